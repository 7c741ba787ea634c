/*
 * Binds the views of a CustOrderDetailsActivity screen to fields on that activity, and later
 * releases them. A constructor takes the activity and a root view. It looks up each view by its
 * resource id through ButterKnife's Utils and writes the result straight into a field on the
 * activity, so the activity reads its views from its own fields rather than searching the
 * hierarchy itself. Every lookup is required: a missing id makes construction fail at once, and so
 * does a view of the wrong class for the typed lookups. unbind() reverses this by nulling each
 * field the constructor set and marking the binding as cleared, and it may run only once per
 * binding.
 */
package com.fenlenor.shop.Customized;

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
 * Keeps hold of the activity between binding and unbinding. Implementing Unbinder gives the
 * activity a single unbind() call that drops every view reference at once when the views are no
 * longer needed.
 */
public class CustOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is non-null from construction until unbind() runs
   * and null afterwards, and that null check is the only state unbind() inspects.
   */
  private CustOrderDetailsActivity target;

  /**
   * Convenience form that binds against the activity's whole window instead of a chosen subtree.
   */
  public CustOrderDetailsActivity_ViewBinding(CustOrderDetailsActivity target) {
    // The decor view is the root of the window's hierarchy, so every id in the activity's layout
    // is reachable from it. The layout must already be set on the activity when this runs;
    // otherwise the first lookup below finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills each view field on the target from views under source. Lookups run in the listed order
   * and stop at the first failure. For example, if both rela_order_details_back and lin_no_work
   * were absent from the layout, the exception would name relaOrderDetailsBack, because it comes
   * first.
   */
  public CustOrderDetailsActivity_ViewBinding(CustOrderDetailsActivity target, View source) {
    // Stored before any lookup. If a lookup throws, the constructor never returns and no caller
    // holds this binding, while the fields already assigned on the activity keep their views.
    this.target = target;

    // Each call searches source for the id and throws if it is absent. It then casts the found
    // view to the given class and throws if the view is not of that class. The quoted text only
    // labels the field in those error messages and has no effect on a successful lookup.
    target.relaOrderDetailsBack = Utils.findRequiredViewAsType(source, R.id.rela_order_details_back, "field 'relaOrderDetailsBack'", RelativeLayout.class);
    target.ima_order_customized_process = Utils.findRequiredViewAsType(source, R.id.ima_order_customized_process, "field 'ima_order_customized_process'", ImageView.class);
    target.tx_order_customized_process = Utils.findRequiredViewAsType(source, R.id.tx_order_customized_process, "field 'tx_order_customized_process'", TextView.class);
    target.lin_order_customized_state = Utils.findRequiredViewAsType(source, R.id.lin_order_customized_state, "field 'lin_order_customized_state'", LinearLayout.class);
    target.rela_order_details_state = Utils.findRequiredViewAsType(source, R.id.rela_order_details_state, "field 'rela_order_details_state'", RelativeLayout.class);
    // RecyclerViews are only located here. No adapter or layout manager is set in this class, so
    // the activity must supply those before any items appear.
    target.recy_order_state = Utils.findRequiredViewAsType(source, R.id.recy_order_state, "field 'recy_order_state'", RecyclerView.class);
    target.recy_cust_state = Utils.findRequiredViewAsType(source, R.id.recy_cust_state, "field 'recy_cust_state'", RecyclerView.class);
    target.txOrderDetailsPeoname = Utils.findRequiredViewAsType(source, R.id.tx_order_details_peoname, "field 'txOrderDetailsPeoname'", TextView.class);
    target.lin_cust_state = Utils.findRequiredViewAsType(source, R.id.lin_cust_state, "field 'lin_cust_state'", LinearLayout.class);
    target.ima_cust_state = Utils.findRequiredViewAsType(source, R.id.ima_cust_state, "field 'ima_cust_state'", ImageView.class);
    target.tx_cust_state = Utils.findRequiredViewAsType(source, R.id.tx_cust_state, "field 'tx_cust_state'", TextView.class);
    target.txOrderDetailsPeophone = Utils.findRequiredViewAsType(source, R.id.tx_order_details_peophone, "field 'txOrderDetailsPeophone'", TextView.class);
    // Text views are found but left as the layout defines them; filling them with order data is up
    // to the activity once the constructor has returned.
    target.txOrderDetailsAdress = Utils.findRequiredViewAsType(source, R.id.tx_order_details_adress, "field 'txOrderDetailsAdress'", TextView.class);
    target.txOrderDetailsShopname = Utils.findRequiredViewAsType(source, R.id.tx_order_details_shopname, "field 'txOrderDetailsShopname'", TextView.class);
    target.relaOrderDetailsDeliver = Utils.findRequiredViewAsType(source, R.id.rela_order_details_deliver, "field 'relaOrderDetailsDeliver'", RelativeLayout.class);
    target.txWholePayName = Utils.findRequiredViewAsType(source, R.id.tx_whole_pay_name, "field 'txWholePayName'", TextView.class);
    target.txWholePayPrice = Utils.findRequiredViewAsType(source, R.id.tx_whole_pay_price, "field 'txWholePayPrice'", TextView.class);
    target.lin_order_details_pay_money = Utils.findRequiredViewAsType(source, R.id.lin_order_details_pay_money, "field 'lin_order_details_pay_money'", LinearLayout.class);
    target.tx_order_details_warning = Utils.findRequiredViewAsType(source, R.id.tx_order_details_warning, "field 'tx_order_details_warning'", TextView.class);
    // Like every entry, this overwrites the activity's field unconditionally, so binding a second
    // time against another root replaces the views set by the first binding.
    target.linOrderCancel = Utils.findRequiredViewAsType(source, R.id.lin_order_cancel, "field 'linOrderCancel'", LinearLayout.class);
    target.lin_order_check = Utils.findRequiredViewAsType(source, R.id.lin_order_check, "field 'lin_order_check'", LinearLayout.class);
    target.linOrderPayment = Utils.findRequiredViewAsType(source, R.id.lin_order_payment, "field 'linOrderPayment'", LinearLayout.class);
    target.linOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.lin_order_pay_money, "field 'linOrderPayMoney'", LinearLayout.class);
    target.relaOrderDetailsBottom = Utils.findRequiredViewAsType(source, R.id.rela_order_details_bottom, "field 'relaOrderDetailsBottom'", RelativeLayout.class);
    target.rela_order_details_price = Utils.findRequiredViewAsType(source, R.id.rela_order_details_price, "field 'rela_order_details_price'", RelativeLayout.class);
    target.txDeliverRemark = Utils.findRequiredViewAsType(source, R.id.tx_deliver_remark, "field 'txDeliverRemark'", TextView.class);
    target.recyDeliver = Utils.findRequiredViewAsType(source, R.id.recy_deliver, "field 'recyDeliver'", RecyclerView.class);
    // The class passed here is checked against the real view at runtime. The layout element must
    // be a NestedScrollView or a subclass of it, because a plain ScrollView is not one and would
    // make this lookup throw.
    target.nestOrderDetails = Utils.findRequiredViewAsType(source, R.id.nest_order_details, "field 'nestOrderDetails'", NestedScrollView.class);
    // linNoContent and linNoWork are only located. This class never changes any visibility, so
    // which of them shows is left to the layout and to the activity.
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.lin_order_details_info = Utils.findRequiredViewAsType(source, R.id.lin_order_details_info, "field 'lin_order_details_info'", LinearLayout.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
    // Bound as a TextView, not a RelativeLayout. The view with this id in the layout therefore has
    // to be a TextView or a subclass for the cast check to pass, and the activity's field must
    // accept a TextView.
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
    target.rela_shop_buyprice = Utils.findRequiredViewAsType(source, R.id.rela_shop_buyprice, "field 'rela_shop_buyprice'", RelativeLayout.class);
    target.tx_buyorder_paytime = Utils.findRequiredViewAsType(source, R.id.tx_buyorder_paytime, "field 'tx_buyorder_paytime'", TextView.class);
    target.rela_tx_buyorder_paytime_two = Utils.findRequiredViewAsType(source, R.id.rela_tx_buyorder_paytime_two, "field 'rela_tx_buyorder_paytime_two'", RelativeLayout.class);
    target.tx_buyorder_paytime_two = Utils.findRequiredViewAsType(source, R.id.tx_buyorder_paytime_two, "field 'tx_buyorder_paytime_two'", TextView.class);
    target.rela_tx_buyorder_paytime_three = Utils.findRequiredViewAsType(source, R.id.rela_tx_buyorder_paytime_three, "field 'rela_tx_buyorder_paytime_three'", RelativeLayout.class);
    target.tx_buyorder_paytime_three = Utils.findRequiredViewAsType(source, R.id.tx_buyorder_paytime_three, "field 'tx_buyorder_paytime_three'", TextView.class);
    target.rela_tx_buyorder_paytime_four = Utils.findRequiredViewAsType(source, R.id.rela_tx_buyorder_paytime_four, "field 'rela_tx_buyorder_paytime_four'", RelativeLayout.class);
    target.tx_buyorder_paytime_four = Utils.findRequiredViewAsType(source, R.id.tx_buyorder_paytime_four, "field 'tx_buyorder_paytime_four'", TextView.class);
    target.tx_buy_remark = Utils.findRequiredViewAsType(source, R.id.tx_buy_remark, "field 'tx_buy_remark'", TextView.class);
    target.tx_buy_type = Utils.findRequiredViewAsType(source, R.id.tx_buy_type, "field 'tx_buy_type'", TextView.class);
    target.tx_buy_ordertime = Utils.findRequiredViewAsType(source, R.id.tx_buy_ordertime, "field 'tx_buy_ordertime'", TextView.class);
    target.tx_shop_buyprice = Utils.findRequiredViewAsType(source, R.id.tx_shop_buyprice, "field 'tx_shop_buyprice'", TextView.class);
    target.tx_shop_buyyh = Utils.findRequiredViewAsType(source, R.id.tx_shop_buyyh, "field 'tx_shop_buyyh'", TextView.class);
    target.tx_order_pay_price = Utils.findRequiredViewAsType(source, R.id.tx_order_pay_price, "field 'tx_order_pay_price'", TextView.class);
    target.rela_order_details_install = Utils.findRequiredViewAsType(source, R.id.rela_order_details_install, "field 'rela_order_details_install'", RelativeLayout.class);
    target.tx_order_details_install = Utils.findRequiredViewAsType(source, R.id.tx_order_details_install, "field 'tx_order_details_install'", TextView.class);
    target.tx_order_install_one = Utils.findRequiredViewAsType(source, R.id.tx_order_install_one, "field 'tx_order_install_one'", TextView.class);
    target.recy_install = Utils.findRequiredViewAsType(source, R.id.recy_install, "field 'recy_install'", RecyclerView.class);
    target.tx_order_install_two = Utils.findRequiredViewAsType(source, R.id.tx_order_install_two, "field 'tx_order_install_two'", TextView.class);
    target.tx_install_remark = Utils.findRequiredViewAsType(source, R.id.tx_install_remark, "field 'tx_install_remark'", TextView.class);
    target.tx_order_install_three = Utils.findRequiredViewAsType(source, R.id.tx_order_install_three, "field 'tx_order_install_three'", TextView.class);
    target.tx_install_time = Utils.findRequiredViewAsType(source, R.id.tx_install_time, "field 'tx_install_time'", TextView.class);
    target.rela_order_buyprice = Utils.findRequiredViewAsType(source, R.id.rela_order_buyprice, "field 'rela_order_buyprice'", RelativeLayout.class);
    target.tx_order_buyall = Utils.findRequiredViewAsType(source, R.id.tx_order_buyall, "field 'tx_order_buyall'", TextView.class);
    target.tx_order_buyprice = Utils.findRequiredViewAsType(source, R.id.tx_order_buyprice, "field 'tx_order_buyprice'", TextView.class);
    target.rela_paid_buyprice = Utils.findRequiredViewAsType(source, R.id.rela_paid_buyprice, "field 'rela_paid_buyprice'", RelativeLayout.class);
    target.tx_paid_buyprice = Utils.findRequiredViewAsType(source, R.id.tx_paid_buyprice, "field 'tx_paid_buyprice'", TextView.class);
    target.rela_additional = Utils.findRequiredViewAsType(source, R.id.rela_additional, "field 'rela_additional'", RelativeLayout.class);
    target.tx_additional = Utils.findRequiredViewAsType(source, R.id.tx_additional, "field 'tx_additional'", TextView.class);
    target.rela_paynum = Utils.findRequiredViewAsType(source, R.id.rela_paynum, "field 'rela_paynum'", RelativeLayout.class);
    target.rela_shop_buyyh = Utils.findRequiredViewAsType(source, R.id.rela_shop_buyyh, "field 'rela_shop_buyyh'", RelativeLayout.class);
    target.tx_paynum = Utils.findRequiredViewAsType(source, R.id.tx_paynum, "field 'tx_paynum'", TextView.class);
    target.rela_buyorder_paidtime = Utils.findRequiredViewAsType(source, R.id.rela_buyorder_paidtime, "field 'rela_buyorder_paidtime'", RelativeLayout.class);
    target.tx_buyorder_paidtime = Utils.findRequiredViewAsType(source, R.id.tx_buyorder_paidtime, "field 'tx_buyorder_paidtime'", TextView.class);
    target.rela_buyorder_paidresult = Utils.findRequiredViewAsType(source, R.id.rela_buyorder_paidresult, "field 'rela_buyorder_paidresult'", RelativeLayout.class);
    target.tx_buyorder_paidresult = Utils.findRequiredViewAsType(source, R.id.tx_buyorder_paidresult, "field 'tx_buyorder_paidresult'", TextView.class);
    // ImageViews are only found and cast here; this class loads no image into them and sets no
    // click handling.
    target.imaOrderShopping = Utils.findRequiredViewAsType(source, R.id.ima_order_shopping, "field 'imaOrderShopping'", ImageView.class);
    target.imaCustomized = Utils.findRequiredViewAsType(source, R.id.ima_customized, "field 'imaCustomized'", ImageView.class);
    target.txTrackingName = Utils.findRequiredViewAsType(source, R.id.tx_tracking_name, "field 'txTrackingName'", TextView.class);
    target.txOrderMoney = Utils.findRequiredViewAsType(source, R.id.tx_order_money, "field 'txOrderMoney'", TextView.class);
    target.txTrackingPrice = Utils.findRequiredViewAsType(source, R.id.tx_tracking_price, "field 'txTrackingPrice'", TextView.class);
    target.txOrderBuynum = Utils.findRequiredViewAsType(source, R.id.tx_order_buynum, "field 'txOrderBuynum'", TextView.class);
    target.txTrackingSupply = Utils.findRequiredViewAsType(source, R.id.tx_tracking_supply, "field 'txTrackingSupply'", TextView.class);
    // Two RecyclerViews bound back to back, each into its own field, so the activity can give each
    // one a separate adapter.
    target.recy_normal = Utils.findRequiredViewAsType(source, R.id.recy_normal, "field 'recy_normal'", RecyclerView.class);
    target.recy_addnormal = Utils.findRequiredViewAsType(source, R.id.recy_addnormal, "field 'recy_addnormal'", RecyclerView.class);
    target.lin_custorder_form = Utils.findRequiredViewAsType(source, R.id.lin_custorder_form, "field 'lin_custorder_form'", LinearLayout.class);
    target.lin_custadd_form = Utils.findRequiredViewAsType(source, R.id.lin_custadd_form, "field 'lin_custadd_form'", LinearLayout.class);
    target.lin_nomal_change = Utils.findRequiredViewAsType(source, R.id.lin_nomal_change, "field 'lin_nomal_change'", LinearLayout.class);
    target.tx_nomal_change = Utils.findRequiredViewAsType(source, R.id.tx_nomal_change, "field 'tx_nomal_change'", TextView.class);
    target.ima_nomal_change = Utils.findRequiredViewAsType(source, R.id.ima_nomal_change, "field 'ima_nomal_change'", ImageView.class);
    target.rela_shoporder_bottom = Utils.findRequiredViewAsType(source, R.id.rela_shoporder_bottom, "field 'rela_shoporder_bottom'", RelativeLayout.class);
    target.lin_order_install = Utils.findRequiredViewAsType(source, R.id.lin_order_install, "field 'lin_order_install'", LinearLayout.class);
    target.lin_order_info = Utils.findRequiredViewAsType(source, R.id.lin_order_info, "field 'lin_order_info'", LinearLayout.class);
    target.lin_order_addition = Utils.findRequiredViewAsType(source, R.id.lin_order_addition, "field 'lin_order_addition'", LinearLayout.class);
    target.tx_order_addition = Utils.findRequiredViewAsType(source, R.id.tx_order_addition, "field 'tx_order_addition'", TextView.class);
    target.tx_custorder_form = Utils.findRequiredViewAsType(source, R.id.tx_custorder_form, "field 'tx_custorder_form'", TextView.class);
    target.tx_order_pupo = Utils.findRequiredViewAsType(source, R.id.tx_order_pupo, "field 'tx_order_pupo'", TextView.class);
    target.rela_cust_remark = Utils.findRequiredViewAsType(source, R.id.rela_cust_remark, "field 'rela_cust_remark'", RelativeLayout.class);
    // Bottom bars like this one are looked up no matter which kind of order the screen ends up
    // showing. The layout must contain all of them, since a required lookup has no optional
    // fallback.
    target.rela_custorder_bottom = Utils.findRequiredViewAsType(source, R.id.rela_custorder_bottom, "field 'rela_custorder_bottom'", RelativeLayout.class);
    target.rela_custshop_service = Utils.findRequiredViewAsType(source, R.id.rela_custshop_service, "field 'rela_custshop_service'", RelativeLayout.class);
    target.lin_order_details_serviece = Utils.findRequiredViewAsType(source, R.id.lin_order_details_serviece, "field 'lin_order_details_serviece'", LinearLayout.class);
    target.rela_custtj_service = Utils.findRequiredViewAsType(source, R.id.rela_custtj_service, "field 'rela_custtj_service'", RelativeLayout.class);
    target.recy_order_details_model = Utils.findRequiredViewAsType(source, R.id.recy_order_details_model, "field 'recy_order_details_model'", RecyclerView.class);
    target.lin_order_afterdetails = Utils.findRequiredViewAsType(source, R.id.lin_order_afterdetails, "field 'lin_order_afterdetails'", LinearLayout.class);
    target.lin_order_maintenance = Utils.findRequiredViewAsType(source, R.id.lin_order_maintenance, "field 'lin_order_maintenance'", LinearLayout.class);
    target.lin_order_after = Utils.findRequiredViewAsType(source, R.id.lin_order_after, "field 'lin_order_after'", LinearLayout.class);
    target.lin_order_evaluat = Utils.findRequiredViewAsType(source, R.id.lin_order_evaluat, "field 'lin_order_evaluat'", LinearLayout.class);
    target.lin_order_cust_again = Utils.findRequiredViewAsType(source, R.id.lin_order_cust_again, "field 'lin_order_cust_again'", LinearLayout.class);
    target.lin_order_cust_invoice = Utils.findRequiredViewAsType(source, R.id.lin_order_cust_invoice, "field 'lin_order_cust_invoice'", LinearLayout.class);
    // The countdown container and its text are only located; nothing in this class starts, updates
    // or stops any timer.
    target.lin_count_down = Utils.findRequiredViewAsType(source, R.id.lin_count_down, "field 'lin_count_down'", LinearLayout.class);
    target.tx_count_down = Utils.findRequiredViewAsType(source, R.id.tx_count_down, "field 'tx_count_down'", TextView.class);

    // The four trpay groups that follow share one shape: a type TextView, a RelativeLayout
    // container, then fk and name TextViews, with the suffix one to four. A fifth group would need
    // matching lookups here, matching fields on the activity, and four matching nulls in unbind().
    target.tx_type_trpay_one = Utils.findRequiredViewAsType(source, R.id.tx_type_trpay_one, "field 'tx_type_trpay_one'", TextView.class);
    target.rela_trpay_one = Utils.findRequiredViewAsType(source, R.id.rela_trpay_one, "field 'rela_trpay_one'", RelativeLayout.class);
    target.tx_fk_trpay_one = Utils.findRequiredViewAsType(source, R.id.tx_fk_trpay_one, "field 'tx_fk_trpay_one'", TextView.class);
    target.tx_name_trpay_one = Utils.findRequiredViewAsType(source, R.id.tx_name_trpay_one, "field 'tx_name_trpay_one'", TextView.class);

    target.tx_type_trpay_two = Utils.findRequiredViewAsType(source, R.id.tx_type_trpay_two, "field 'tx_type_trpay_two'", TextView.class);
    target.rela_trpay_two = Utils.findRequiredViewAsType(source, R.id.rela_trpay_two, "field 'rela_trpay_two'", RelativeLayout.class);
    target.tx_fk_trpay_two = Utils.findRequiredViewAsType(source, R.id.tx_fk_trpay_two, "field 'tx_fk_trpay_two'", TextView.class);
    target.tx_name_trpay_two = Utils.findRequiredViewAsType(source, R.id.tx_name_trpay_two, "field 'tx_name_trpay_two'", TextView.class);

    target.tx_type_trpay_three = Utils.findRequiredViewAsType(source, R.id.tx_type_trpay_three, "field 'tx_type_trpay_three'", TextView.class);
    target.rela_trpay_three = Utils.findRequiredViewAsType(source, R.id.rela_trpay_three, "field 'rela_trpay_three'", RelativeLayout.class);
    target.tx_fk_trpay_three = Utils.findRequiredViewAsType(source, R.id.tx_fk_trpay_three, "field 'tx_fk_trpay_three'", TextView.class);
    target.tx_name_trpay_three = Utils.findRequiredViewAsType(source, R.id.tx_name_trpay_three, "field 'tx_name_trpay_three'", TextView.class);

    // Last of the four groups. Its ids must exist in the layout just like the others', even if the
    // screen never shows this slot.
    target.tx_type_trpay_four = Utils.findRequiredViewAsType(source, R.id.tx_type_trpay_four, "field 'tx_type_trpay_four'", TextView.class);
    target.rela_trpay_four = Utils.findRequiredViewAsType(source, R.id.rela_trpay_four, "field 'rela_trpay_four'", RelativeLayout.class);
    target.tx_fk_trpay_four = Utils.findRequiredViewAsType(source, R.id.tx_fk_trpay_four, "field 'tx_fk_trpay_four'", TextView.class);
    target.tx_name_trpay_four = Utils.findRequiredViewAsType(source, R.id.tx_name_trpay_four, "field 'tx_name_trpay_four'", TextView.class);
    // Unlike the other entries, this one uses findRequiredView, which returns a plain View with no
    // class check. Any kind of view with this id satisfies it, and only a missing id throws.
    target.view_pay_defout = Utils.findRequiredView(source, R.id.view_pay_defout, "field 'view_pay_defout'");
  }

  /**
   * Releases the activity's references to the bound views so they are not kept after the screen is
   * gone. It may run once, and it clears each view field the constructor set.
   */
  @Override
  public void unbind() {
    // Copied to a local first so the field can be cleared before the per-view nulling below, while
    // the local still reaches the activity for the rest of the call.
    CustOrderDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing, which surfaces
    // a duplicate unbind in the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so from this point the binding itself no longer references the
    // activity; only the local copy does, until the method returns.
    this.target = null;
    // From here on the activity's fields read null. Any activity code that touches these views
    // after unbind() would throw NullPointerException, so all view work must finish before this is
    // called.
    target.relaOrderDetailsBack=null;
    target.ima_order_customized_process=null;
    target.tx_order_customized_process=null;
    target.lin_order_customized_state=null;
    target.rela_order_details_state=null;
    target.recy_order_state=null;
    target.recy_cust_state=null;
    target.txOrderDetailsPeoname=null;
    target.lin_cust_state=null;
    target.ima_cust_state=null;
    target.tx_cust_state=null;
    target.txOrderDetailsPeophone=null;
    target.txOrderDetailsAdress=null;
    target.txOrderDetailsShopname=null;
    target.relaOrderDetailsDeliver=null;
    target.txWholePayName=null;
    target.txWholePayPrice=null;
    target.lin_order_details_pay_money=null;
    target.tx_order_details_warning=null;
    target.linOrderCancel=null;
    target.lin_order_check=null;
    target.linOrderPayment=null;
    target.linOrderPayMoney=null;
    target.relaOrderDetailsBottom=null;
    target.rela_order_details_price=null;
    target.txDeliverRemark=null;
    target.recyDeliver=null;
    target.nestOrderDetails=null;
    target.linNoContent=null;
    target.lin_order_details_info=null;
    target.linNoWork=null;
    target.rela_order_details_one=null;
    target.tx_order_details_two=null;
    target.rela_tx_buyorder_project=null;
    target.rela_order_details_adress=null;
    target.tx_buyorder_project=null;
    target.lin_buy_copy=null;
    target.lin_buyorder_details_shop=null;
    target.tx_buy_code=null;
    target.rela_buyorder_cancletime=null;
    target.tx_buyorder_cancletime=null;
    target.rela_tx_buyorder_paytime=null;
    // The nulling follows the same sequence as the lookups in the constructor. Each line only
    // drops one reference, so the order has no effect on the outcome.
    target.rela_shop_buyprice=null;
    target.tx_buyorder_paytime=null;
    target.rela_tx_buyorder_paytime_two=null;
    target.tx_buyorder_paytime_two=null;
    target.rela_tx_buyorder_paytime_three=null;
    target.tx_buyorder_paytime_three=null;
    target.rela_tx_buyorder_paytime_four=null;
    target.tx_buyorder_paytime_four=null;
    target.tx_buy_remark=null;
    target.tx_buy_type=null;
    target.tx_buy_ordertime=null;
    target.tx_shop_buyprice=null;
    target.tx_shop_buyyh=null;
    target.tx_order_pay_price=null;
    target.rela_order_details_install=null;
    target.tx_order_details_install=null;
    target.tx_order_install_one=null;
    target.recy_install=null;
    target.tx_order_install_two=null;
    target.tx_install_remark=null;
    target.tx_order_install_three=null;
    target.tx_install_time=null;
    target.rela_order_buyprice=null;
    target.tx_order_buyall=null;
    target.tx_order_buyprice=null;
    target.rela_paid_buyprice=null;
    target.tx_paid_buyprice=null;
    target.rela_additional=null;
    target.tx_additional=null;
    target.rela_paynum=null;
    target.rela_shop_buyyh=null;
    target.tx_paynum=null;
    target.rela_buyorder_paidtime=null;
    target.tx_buyorder_paidtime=null;
    target.rela_buyorder_paidresult=null;
    target.tx_buyorder_paidresult=null;
    // The list mirrors the constructor's lookups field for field. A field bound above but left out
    // here would keep its view alive on the activity after unbind().
    target.imaOrderShopping=null;
    target.imaCustomized=null;
    target.txTrackingName=null;
    target.txOrderMoney=null;
    target.txTrackingPrice=null;
    target.txOrderBuynum=null;
    target.txTrackingSupply=null;
    target.recy_normal=null;
    target.recy_addnormal=null;
    target.lin_custorder_form=null;
    target.lin_custadd_form=null;
    target.lin_nomal_change=null;
    target.tx_nomal_change=null;
    target.ima_nomal_change=null;
    target.rela_shoporder_bottom=null;
    target.lin_order_install=null;
    target.lin_order_info=null;
    target.lin_order_addition=null;
    target.tx_order_addition=null;
    target.tx_custorder_form=null;
    target.tx_order_pupo=null;
    target.rela_cust_remark=null;
    target.rela_custorder_bottom=null;
    target.rela_custshop_service=null;
    target.lin_order_details_serviece=null;
    target.rela_custtj_service=null;
    target.recy_order_details_model=null;
    target.lin_order_afterdetails=null;
    target.lin_order_maintenance=null;
    target.lin_order_after=null;
    target.lin_order_evaluat=null;
    target.lin_order_cust_again=null;
    target.lin_order_cust_invoice=null;
    target.lin_count_down=null;
    target.tx_count_down=null;
    // The trpay groups are cleared in the same order they were bound, four fields per slot from
    // one to four.
    target.tx_type_trpay_one=null;
    target.rela_trpay_one=null;
    target.tx_fk_trpay_one=null;
    target.tx_name_trpay_one=null;
    target.tx_type_trpay_two=null;
    target.rela_trpay_two=null;
    target.tx_fk_trpay_two=null;
    target.tx_name_trpay_two=null;
    target.tx_type_trpay_three=null;
    target.rela_trpay_three=null;
    target.tx_fk_trpay_three=null;
    target.tx_name_trpay_three=null;
    target.tx_type_trpay_four=null;
    target.rela_trpay_four=null;
    target.tx_fk_trpay_four=null;
    target.tx_name_trpay_four=null;
    // The one untyped binding is cleared like the rest. After this line, none of the fields set by
    // the constructor still holds a view.
    target.view_pay_defout=null;

  }
}
