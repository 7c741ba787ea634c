/*
 * Connects each widget field of a BuyOrderDetailsActivity to the matching view in its layout, and
 * later clears those fields again. A constructor looks up every view by resource id under a root
 * view, checks its type, and stores it in the activity's field of the same name. unbind() then
 * sets every field back to null and drops this object's reference to the activity. Binding must
 * happen after the activity's views exist and before any field is read. unbind() may run only once
 * per binding.
 */
package com.fenlenor.shop.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.fenlenor.shop.R;

/**
 * Implements Unbinder, so code that holds only an Unbinder can release this binding through
 * unbind() without knowing the activity type.
 */
public class BuyOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() uses it as the flag that shows whether the
   * fields are still bound.
   */
  private BuyOrderDetailsActivity target;

  /**
   * Searches the window's decor view, which contains everything the activity has set as its
   * content. The layout must already be inflated, for example by setContentView, or the first
   * required lookup throws.
   */
  public BuyOrderDetailsActivity_ViewBinding(BuyOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up in order under source and assigned one at a time. If a required view is
   * missing, the constructor throws at that lookup. Fields assigned before it keep their views,
   * and fields after it stay untouched, so a partly bound activity is possible.
   */
  public BuyOrderDetailsActivity_ViewBinding(BuyOrderDetailsActivity target, View source) {
    this.target = target;

    // The quoted text is used only to build the error message when the view is absent or has the
    // wrong type, so it should name the field being assigned. Given RelativeLayout.class, the
    // lookup fails unless the found view is a RelativeLayout or a subclass of it.
    target.relaOrderDetailsBack = Utils.findRequiredViewAsType(source, R.id.rela_order_details_back, "field 'relaOrderDetailsBack'", RelativeLayout.class);
    target.imaOrderProcess = Utils.findRequiredViewAsType(source, R.id.ima_order_process, "field 'imaOrderProcess'", ImageView.class);
    target.txOrderDetailsProcess = Utils.findRequiredViewAsType(source, R.id.tx_order_details_process, "field 'txOrderDetailsProcess'", TextView.class);
    target.relaOrderState = Utils.findRequiredViewAsType(source, R.id.rela_order_state, "field 'relaOrderState'", RelativeLayout.class);
    target.txOrderDetailsPeoname = Utils.findRequiredViewAsType(source, R.id.tx_order_details_peoname, "field 'txOrderDetailsPeoname'", TextView.class);
    target.txOrderDetailsPeophone = Utils.findRequiredViewAsType(source, R.id.tx_order_details_peophone, "field 'txOrderDetailsPeophone'", TextView.class);
    target.txOrderDetailsAdress = Utils.findRequiredViewAsType(source, R.id.tx_order_details_adress, "field 'txOrderDetailsAdress'", TextView.class);
    target.txOrderDetailsShopname = Utils.findRequiredViewAsType(source, R.id.tx_order_details_shopname, "field 'txOrderDetailsShopname'", TextView.class);
    // The id passed here ends with an underscore while the field name does not. The lookup uses
    // the id exactly as written, so the layout must declare that id with the trailing underscore.
    target.recyOrderDetails = Utils.findRequiredViewAsType(source, R.id.recy_order_details_, "field 'recyOrderDetails'", RecyclerView.class);
    target.relaOrderDetailsDeliver = Utils.findRequiredViewAsType(source, R.id.rela_order_details_deliver, "field 'relaOrderDetailsDeliver'", RelativeLayout.class);
    target.txWholePayName = Utils.findRequiredViewAsType(source, R.id.tx_whole_pay_name, "field 'txWholePayName'", TextView.class);
    target.txWholePayPrice = Utils.findRequiredViewAsType(source, R.id.tx_whole_pay_price, "field 'txWholePayPrice'", TextView.class);
    // Field names here mix camelCase and underscore styles. The binding only needs each assignment
    // to name an existing field with a compatible type, so renaming a field means changing this
    // line, its message text and the matching line in unbind().
    target.lin_order_details_pay_money = Utils.findRequiredViewAsType(source, R.id.lin_order_details_pay_money, "field 'lin_order_details_pay_money'", LinearLayout.class);
    target.txOrderDetailsState = Utils.findRequiredViewAsType(source, R.id.tx_order_details_state, "field 'txOrderDetailsState'", TextView.class);
    target.linOrderCancel = Utils.findRequiredViewAsType(source, R.id.lin_order_cancel, "field 'linOrderCancel'", LinearLayout.class);
    target.linOrderReceipt = Utils.findRequiredViewAsType(source, R.id.lin_order_receipt, "field 'linOrderReceipt'", LinearLayout.class);
    target.linOrderPayment = Utils.findRequiredViewAsType(source, R.id.lin_order_payment, "field 'linOrderPayment'", LinearLayout.class);
    target.linOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.lin_order_pay_money, "field 'linOrderPayMoney'", LinearLayout.class);
    target.relaOrderDetailsBottom = Utils.findRequiredViewAsType(source, R.id.rela_order_details_bottom, "field 'relaOrderDetailsBottom'", RelativeLayout.class);
    target.rela_order_details_price = Utils.findRequiredViewAsType(source, R.id.rela_order_details_price, "field 'rela_order_details_price'", RelativeLayout.class);
    target.txDeliverRemark = Utils.findRequiredViewAsType(source, R.id.tx_deliver_remark, "field 'txDeliverRemark'", TextView.class);
    target.recyDeliver = Utils.findRequiredViewAsType(source, R.id.recy_deliver, "field 'recyDeliver'", RecyclerView.class);
    // The scroll container is the androidx NestedScrollView, so the layout must use that class or
    // a subclass for this id, not the platform ScrollView.
    target.nestOrderDetails = Utils.findRequiredViewAsType(source, R.id.nest_order_details, "field 'nestOrderDetails'", NestedScrollView.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.lin_order_details_info = Utils.findRequiredViewAsType(source, R.id.lin_order_details_info, "field 'lin_order_details_info'", LinearLayout.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
    // This view is requested as a TextView although its name starts like the RelativeLayout
    // fields. The lookup succeeds only if the layout element with this id is a TextView or a
    // subclass; a RelativeLayout there would throw.
    target.rela_order_details_one = Utils.findRequiredViewAsType(source, R.id.rela_order_details_one, "field 'rela_order_details_one'", TextView.class);
    target.tx_order_details_two = Utils.findRequiredViewAsType(source, R.id.tx_order_details_two, "field 'tx_order_details_two'", TextView.class);
    target.rela_tx_buyorder_project = Utils.findRequiredViewAsType(source, R.id.rela_tx_buyorder_project, "field 'rela_tx_buyorder_project'", RelativeLayout.class);
    target.rela_order_details_adress = Utils.findRequiredViewAsType(source, R.id.rela_order_details_adress, "field 'rela_order_details_adress'", RelativeLayout.class);
    target.tx_buyorder_project = Utils.findRequiredViewAsType(source, R.id.tx_buyorder_project, "field 'tx_buyorder_project'", TextView.class);
    target.lin_buy_copy = Utils.findRequiredViewAsType(source, R.id.lin_buy_copy, "field 'lin_buy_copy'", LinearLayout.class);
    target.lin_buyorder_details_shop = Utils.findRequiredViewAsType(source, R.id.lin_buyorder_details_shop, "field 'lin_buyorder_details_shop'", LinearLayout.class);
    target.tx_buy_code = Utils.findRequiredViewAsType(source, R.id.tx_buy_code, "field 'tx_buy_code'", TextView.class);
    target.rela_buyorder_cancletime = Utils.findRequiredViewAsType(source, R.id.rela_buyorder_cancletime, "field 'rela_buyorder_cancletime'", RelativeLayout.class);
    target.tx_buyorder_cancletime = Utils.findRequiredViewAsType(source, R.id.tx_buyorder_cancletime, "field 'tx_buyorder_cancletime'", TextView.class);
    target.rela_tx_buyorder_paytime = Utils.findRequiredViewAsType(source, R.id.rela_tx_buyorder_paytime, "field 'rela_tx_buyorder_paytime'", RelativeLayout.class);
    target.tx_buyorder_paytime = Utils.findRequiredViewAsType(source, R.id.tx_buyorder_paytime, "field 'tx_buyorder_paytime'", TextView.class);
    target.rela_tx_buyorder_sendtime = Utils.findRequiredViewAsType(source, R.id.rela_tx_buyorder_sendtime, "field 'rela_tx_buyorder_sendtime'", RelativeLayout.class);
    target.tx_buyorder_sendtime = Utils.findRequiredViewAsType(source, R.id.tx_buyorder_sendtime, "field 'tx_buyorder_sendtime'", TextView.class);
    target.rela_tx_buyorder_taketime = Utils.findRequiredViewAsType(source, R.id.rela_tx_buyorder_taketime, "field 'rela_tx_buyorder_taketime'", RelativeLayout.class);
    target.tx_buyorder_taketime = Utils.findRequiredViewAsType(source, R.id.tx_buyorder_taketime, "field 'tx_buyorder_taketime'", TextView.class);
    target.tx_buy_remark = Utils.findRequiredViewAsType(source, R.id.tx_buy_remark, "field 'tx_buy_remark'", TextView.class);
    target.tx_buy_type = Utils.findRequiredViewAsType(source, R.id.tx_buy_type, "field 'tx_buy_type'", TextView.class);
    target.tx_sample_type = Utils.findRequiredViewAsType(source, R.id.tx_sample_type, "field 'tx_sample_type'", TextView.class);
    target.tx_buy_ordertime = Utils.findRequiredViewAsType(source, R.id.tx_buy_ordertime, "field 'tx_buy_ordertime'", TextView.class);
    target.tx_shop_buyprice = Utils.findRequiredViewAsType(source, R.id.tx_shop_buyprice, "field 'tx_shop_buyprice'", TextView.class);
    target.tx_shop_buyyh = Utils.findRequiredViewAsType(source, R.id.tx_shop_buyyh, "field 'tx_shop_buyyh'", TextView.class);
    target.tx_order_pay_price = Utils.findRequiredViewAsType(source, R.id.tx_order_pay_price, "field 'tx_order_pay_price'", TextView.class);
    target.tx_order_details_proname = Utils.findRequiredViewAsType(source, R.id.tx_order_details_proname, "field 'tx_order_details_proname'", TextView.class);
    target.rela_shoporder_bottom = Utils.findRequiredViewAsType(source, R.id.rela_shoporder_bottom, "field 'rela_shoporder_bottom'", RelativeLayout.class);
    target.lin_order_change = Utils.findRequiredViewAsType(source, R.id.lin_order_change, "field 'lin_order_change'", LinearLayout.class);
    target.lin_change_money = Utils.findRequiredViewAsType(source, R.id.lin_change_money, "field 'lin_change_money'", LinearLayout.class);
    target.tx_change_price = Utils.findRequiredViewAsType(source, R.id.tx_change_price, "field 'tx_change_price'", TextView.class);
    target.tx_order_pupo = Utils.findRequiredViewAsType(source, R.id.tx_order_pupo, "field 'tx_order_pupo'", TextView.class);
    target.lin_order_info = Utils.findRequiredViewAsType(source, R.id.lin_order_info, "field 'lin_order_info'", LinearLayout.class);
    target.rela_buy_remark = Utils.findRequiredViewAsType(source, R.id.rela_buy_remark, "field 'rela_buy_remark'", RelativeLayout.class);
    target.rela_order_bottom = Utils.findRequiredViewAsType(source, R.id.rela_order_bottom, "field 'rela_order_bottom'", RelativeLayout.class);
    target.lin_order_details_serviece = Utils.findRequiredViewAsType(source, R.id.lin_order_details_serviece, "field 'lin_order_details_serviece'", LinearLayout.class);
    target.rela_shop_service = Utils.findRequiredViewAsType(source, R.id.rela_shop_service, "field 'rela_shop_service'", RelativeLayout.class);
    target.rela_tj_service = Utils.findRequiredViewAsType(source, R.id.rela_tj_service, "field 'rela_tj_service'", RelativeLayout.class);
    target.lin_order_afterdetails = Utils.findRequiredViewAsType(source, R.id.lin_order_afterdetails, "field 'lin_order_afterdetails'", LinearLayout.class);
    target.lin_order_maintenance = Utils.findRequiredViewAsType(source, R.id.lin_order_maintenance, "field 'lin_order_maintenance'", LinearLayout.class);
    target.lin_order_after = Utils.findRequiredViewAsType(source, R.id.lin_order_after, "field 'lin_order_after'", LinearLayout.class);
    target.lin_order_evaluat = Utils.findRequiredViewAsType(source, R.id.lin_order_evaluat, "field 'lin_order_evaluat'", LinearLayout.class);
    target.lin_order_again = Utils.findRequiredViewAsType(source, R.id.lin_order_again, "field 'lin_order_again'", LinearLayout.class);
    target.lin_order_invoice = Utils.findRequiredViewAsType(source, R.id.lin_order_invoice, "field 'lin_order_invoice'", LinearLayout.class);
    // The binding only stores the RecyclerView reference; nothing in this file sets a layout
    // manager or adapter on it.
    target.recy_sample = Utils.findRequiredViewAsType(source, R.id.recy_sample, "field 'recy_sample'", RecyclerView.class);
    target.tx_type_trpay_one = Utils.findRequiredViewAsType(source, R.id.tx_type_trpay_one, "field 'tx_type_trpay_one'", TextView.class);
    target.rela_trpay_one = Utils.findRequiredViewAsType(source, R.id.rela_trpay_one, "field 'rela_trpay_one'", RelativeLayout.class);
    target.tx_fk_trpay_one = Utils.findRequiredViewAsType(source, R.id.tx_fk_trpay_one, "field 'tx_fk_trpay_one'", TextView.class);
    // This is the last required lookup, so reaching the next statement means every required field
    // above now holds a view of the requested type.
    target.tx_name_trpay_one = Utils.findRequiredViewAsType(source, R.id.tx_name_trpay_one, "field 'tx_name_trpay_one'", TextView.class);
    // Unlike every other field, this one is optional: a layout without the view leaves it null.
    target.view_pay_defout = Utils.findOptionalViewAsType(source, R.id.view_pay_defout, "field 'view_pay_defout'", View.class);
  }

  /**
   * Must be called at most once per binding, and no bound field may be used afterwards, because
   * each one reads null.
   */
  @Override
  public void unbind() {
    // Copied into a local so the instance field can be cleared first while the fields of the same
    // activity are still reachable for nulling.
    BuyOrderDetailsActivity target = this.target;
    // A second call finds the field already null and throws. For example, calling unbind() twice
    // on one binding fails on the second call without touching any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the widget fields, so the binding no longer points at the activity even while
    // the field nulling below is still running.
    this.target = null;

    // Each assignment drops the activity's reference to a view. After this, code that touches
    // these fields, for example in a late callback, gets a NullPointerException. The list must
    // mirror the constructor one for one; a field bound there but left out here keeps its view
    // after unbind().
    target.relaOrderDetailsBack = null;
    target.imaOrderProcess = null;
    target.txOrderDetailsProcess = null;
    target.relaOrderState = null;
    target.txOrderDetailsPeoname = null;
    target.txOrderDetailsPeophone = null;
    target.txOrderDetailsAdress = null;
    target.txOrderDetailsShopname = null;
    target.recyOrderDetails = null;
    target.relaOrderDetailsDeliver = null;
    target.txWholePayName = null;
    target.txWholePayPrice = null;
    target.lin_order_details_pay_money = null;
    target.txOrderDetailsState = null;
    target.linOrderCancel = null;
    target.linOrderReceipt = null;
    target.linOrderPayment = null;
    target.linOrderPayMoney = null;
    target.relaOrderDetailsBottom = null;
    target.rela_order_details_price = null;
    target.txDeliverRemark = null;
    target.recyDeliver = null;
    target.nestOrderDetails = null;
    target.linNoContent = null;
    target.lin_order_details_info = null;
    target.linNoWork = null;
    target.rela_order_details_one = null;
    target.tx_order_details_two = null;
    target.rela_tx_buyorder_project = null;
    target.rela_order_details_adress = null;
    target.tx_buyorder_project = null;
    target.lin_buy_copy = null;
    target.lin_buyorder_details_shop = null;
    target.tx_buy_code = null;
    target.rela_buyorder_cancletime = null;
    target.tx_buyorder_cancletime = null;
    target.rela_tx_buyorder_paytime = null;
    target.tx_buyorder_paytime = null;
    target.rela_tx_buyorder_sendtime = null;
    target.tx_buyorder_sendtime = null;
    target.rela_tx_buyorder_taketime = null;
    target.tx_buyorder_taketime = null;
    target.tx_buy_remark = null;
    target.tx_buy_type = null;
    target.tx_sample_type = null;
    target.tx_buy_ordertime = null;
    target.tx_shop_buyprice = null;
    target.tx_shop_buyyh = null;
    target.tx_order_pay_price = null;
    target.tx_order_details_proname = null;
    target.rela_shoporder_bottom = null;
    target.lin_order_change = null;
    target.lin_change_money = null;
    target.tx_change_price = null;
    target.tx_order_pupo = null;
    target.lin_order_info = null;
    target.rela_buy_remark = null;
    target.rela_order_bottom = null;
    target.lin_order_details_serviece = null;
    target.rela_shop_service = null;
    target.rela_tj_service = null;
    target.lin_order_afterdetails = null;
    target.lin_order_maintenance = null;
    target.lin_order_after = null;
    target.lin_order_evaluat = null;
    target.lin_order_again = null;
    target.lin_order_invoice = null;
    target.recy_sample = null;
    target.tx_type_trpay_one = null;
    target.rela_trpay_one = null;
    target.tx_fk_trpay_one = null;
    target.tx_name_trpay_one = null;
    // The optional field is cleared the same way as the required ones. Since it may already be
    // null when the layout lacks the view, this assignment is harmless in both cases.
    target.view_pay_defout = null;
  }
}
