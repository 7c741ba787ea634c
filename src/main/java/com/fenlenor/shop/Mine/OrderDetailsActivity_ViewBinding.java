/*
 * Wires an order details screen's Java fields to views in its layout, then detaches them again.
 * Construction searches one root view and assigns each view it finds straight into a field of the
 * target activity, so the activity must already show a layout holding every listed id. The stored
 * target reference is the state shared by both phases: unbind reads it, clears it, then sets every
 * bound field back to null. Calls therefore go constructor first and unbind at most once
 * afterwards, since a second unbind throws.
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
 * Implementing Unbinder lets a caller release all of these bindings through one unbind call
 * without knowing the field list.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as the sign that the
     * bindings were already cleared.
     */
    private OrderDetailsActivity target;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the window.
     * The layout must already be set when this runs, or the required lookups fail.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Delegates to the two-argument constructor, so both entry points share one list of
        // lookups.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, so the same wiring works with a view other than the decor view as
     * long as it contains every listed id.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        // Stored before any lookup; if a lookup throws, the constructor aborts and no binder
        // reaches the caller, so this half-built state is never seen by unbind.
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class;
        // ButterKnife's required variant throws IllegalStateException when the id is absent or the
        // view has another type, quoting the field text in its message. Assignments run in order,
        // so a failure leaves earlier fields set and later ones untouched.
        target.relaOrderDetailsBack = Utils.findRequiredViewAsType(source, R.id.rela_order_details_back, "field 'relaOrderDetailsBack'", RelativeLayout.class);
        target.txOrderDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tx_order_details_title, "field 'txOrderDetailsTitle'", TextView.class);
        target.relaOrderDetailsTitle = Utils.findRequiredViewAsType(source, R.id.rela_order_details_title, "field 'relaOrderDetailsTitle'", RelativeLayout.class);
        // The check is a class cast, so a subclass of ImageView under this id still binds, but an
        // unrelated widget type makes the lookup throw.
        target.imaOrderCustomizedProcess = Utils.findRequiredViewAsType(source, R.id.ima_order_customized_process, "field 'imaOrderCustomizedProcess'", ImageView.class);
        target.txOrderCustomizedProcess = Utils.findRequiredViewAsType(source, R.id.tx_order_customized_process, "field 'txOrderCustomizedProcess'", TextView.class);
        target.txOrderDetailsWarning = Utils.findRequiredViewAsType(source, R.id.tx_order_details_warning, "field 'txOrderDetailsWarning'", TextView.class);
        target.linOrderCustomizedState = Utils.findRequiredViewAsType(source, R.id.lin_order_customized_state, "field 'linOrderCustomizedState'", LinearLayout.class);
        target.imaOrderProcess = Utils.findRequiredViewAsType(source, R.id.ima_order_process, "field 'imaOrderProcess'", ImageView.class);
        target.txOrderDetailsProcess = Utils.findRequiredViewAsType(source, R.id.tx_order_details_process, "field 'txOrderDetailsProcess'", TextView.class);
        target.relaOrderState = Utils.findRequiredViewAsType(source, R.id.rela_order_state, "field 'relaOrderState'", RelativeLayout.class);
        target.txOrderDetailsProname = Utils.findRequiredViewAsType(source, R.id.tx_order_details_proname, "field 'txOrderDetailsProname'", TextView.class);
        target.txOrderDetailsPeoname = Utils.findRequiredViewAsType(source, R.id.tx_order_details_peoname, "field 'txOrderDetailsPeoname'", TextView.class);
        target.txOrderDetailsPeophone = Utils.findRequiredViewAsType(source, R.id.tx_order_details_peophone, "field 'txOrderDetailsPeophone'", TextView.class);
        target.txOrderDetailsAdress = Utils.findRequiredViewAsType(source, R.id.tx_order_details_adress, "field 'txOrderDetailsAdress'", TextView.class);
        target.relaOrderDetailsAdress = Utils.findRequiredViewAsType(source, R.id.rela_order_details_adress, "field 'relaOrderDetailsAdress'", RelativeLayout.class);
        target.txOrderDetailsShopname = Utils.findRequiredViewAsType(source, R.id.tx_order_details_shopname, "field 'txOrderDetailsShopname'", TextView.class);
        // The id is recy_order_details_ while the field is recyOrderDetails; matching uses only
        // the R.id constant, so the two names need not agree.
        target.recyOrderDetails = Utils.findRequiredViewAsType(source, R.id.recy_order_details_, "field 'recyOrderDetails'", RecyclerView.class);
        // As with every RecyclerView bound here, only the instance is assigned; this class
        // attaches no adapter or layout manager.
        target.recyOrderDetailsMeasure = Utils.findRequiredViewAsType(source, R.id.recy_order_details_measure, "field 'recyOrderDetailsMeasure'", RecyclerView.class);
        target.linOrderDetailsMeasure = Utils.findRequiredViewAsType(source, R.id.lin_order_details_measure, "field 'linOrderDetailsMeasure'", LinearLayout.class);
        target.relaOrderDetailsCustomized = Utils.findRequiredViewAsType(source, R.id.rela_order_details_customized, "field 'relaOrderDetailsCustomized'", RelativeLayout.class);
        target.relaOrderDetailsDeliver = Utils.findRequiredViewAsType(source, R.id.rela_order_details_deliver, "field 'relaOrderDetailsDeliver'", RelativeLayout.class);
        target.recyOrderDetailsPrice = Utils.findRequiredViewAsType(source, R.id.recy_order_details_price, "field 'recyOrderDetailsPrice'", RecyclerView.class);
        target.txWholePayName = Utils.findRequiredViewAsType(source, R.id.tx_whole_pay_name, "field 'txWholePayName'", TextView.class);
        target.txWholePayPrice = Utils.findRequiredViewAsType(source, R.id.tx_whole_pay_price, "field 'txWholePayPrice'", TextView.class);
        target.linOrderDetailsPayMoney = Utils.findRequiredViewAsType(source, R.id.lin_order_details_pay_money, "field 'linOrderDetailsPayMoney'", LinearLayout.class);
        target.txWholeTotalPrice = Utils.findRequiredViewAsType(source, R.id.tx_whole_total_price, "field 'txWholeTotalPrice'", TextView.class);
        target.linOrderDetailsTotalMoney = Utils.findRequiredViewAsType(source, R.id.lin_order_details_total_money, "field 'linOrderDetailsTotalMoney'", LinearLayout.class);
        target.relaOrderDetailsPrice = Utils.findRequiredViewAsType(source, R.id.rela_order_details_price, "field 'relaOrderDetailsPrice'", RelativeLayout.class);
        target.recyOrderDetailsInfo = Utils.findRequiredViewAsType(source, R.id.recy_order_details_info, "field 'recyOrderDetailsInfo'", RecyclerView.class);
        target.linOrderDetailsInfo = Utils.findRequiredViewAsType(source, R.id.lin_order_details_info, "field 'linOrderDetailsInfo'", LinearLayout.class);
        target.relaOrderDetailsState = Utils.findRequiredViewAsType(source, R.id.rela_order_details_state, "field 'relaOrderDetailsState'", RelativeLayout.class);
        target.txOrderDetailsState = Utils.findRequiredViewAsType(source, R.id.tx_order_details_state, "field 'txOrderDetailsState'", TextView.class);
        target.recyOrderState = Utils.findRequiredViewAsType(source, R.id.recy_order_state, "field 'recyOrderState'", RecyclerView.class);
        target.linOrderCancel = Utils.findRequiredViewAsType(source, R.id.lin_order_cancel, "field 'linOrderCancel'", LinearLayout.class);
        target.linOrderReceipt = Utils.findRequiredViewAsType(source, R.id.lin_order_receipt, "field 'linOrderReceipt'", LinearLayout.class);
        target.linOrderPayment = Utils.findRequiredViewAsType(source, R.id.lin_order_payment, "field 'linOrderPayment'", LinearLayout.class);
        target.txOrderPayName = Utils.findRequiredViewAsType(source, R.id.tx_order_pay_name, "field 'txOrderPayName'", TextView.class);
        target.txOrderPayPrice = Utils.findRequiredViewAsType(source, R.id.tx_order_pay_price, "field 'txOrderPayPrice'", TextView.class);
        target.linOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.lin_order_pay_money, "field 'linOrderPayMoney'", LinearLayout.class);
        target.relaOrderDetailsBottom = Utils.findRequiredViewAsType(source, R.id.rela_order_details_bottom, "field 'relaOrderDetailsBottom'", RelativeLayout.class);
        target.txDeliverRemark = Utils.findRequiredViewAsType(source, R.id.tx_deliver_remark, "field 'txDeliverRemark'", TextView.class);
        target.recyDeliver = Utils.findRequiredViewAsType(source, R.id.recy_deliver, "field 'recyDeliver'", RecyclerView.class);
        target.txCustomizedPrice = Utils.findRequiredViewAsType(source, R.id.tx_customized_price, "field 'txCustomizedPrice'", TextView.class);
        target.txCustomizedInfo = Utils.findRequiredViewAsType(source, R.id.tx_customized_info, "field 'txCustomizedInfo'", TextView.class);
        target.recyCustomized = Utils.findRequiredViewAsType(source, R.id.recy_customized, "field 'recyCustomized'", RecyclerView.class);
        // The only NestedScrollView in the list; a layout that puts any type not assignable to
        // NestedScrollView under this id makes the cast, and so the constructor, fail.
        target.nestOrderDetails = Utils.findRequiredViewAsType(source, R.id.nest_order_details, "field 'nestOrderDetails'", NestedScrollView.class);
        target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
        target.linOrderAfter = Utils.findRequiredViewAsType(source, R.id.lin_order_after, "field 'linOrderAfter'", LinearLayout.class);
        target.linOrderRefund = Utils.findRequiredViewAsType(source, R.id.lin_order_refund, "field 'linOrderRefund'", LinearLayout.class);
        target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
        target.txDiscount = Utils.findRequiredViewAsType(source, R.id.tx_discount, "field 'txDiscount'", TextView.class);
        target.linOrderDiscount = Utils.findRequiredViewAsType(source, R.id.lin_order_discount, "field 'linOrderDiscount'", LinearLayout.class);
        target.txCustomizedProductionInfo = Utils.findRequiredViewAsType(source, R.id.tx_customized_production_info, "field 'txCustomizedProductionInfo'", TextView.class);
        target.recyProductionCustomized = Utils.findRequiredViewAsType(source, R.id.recy_production_customized, "field 'recyProductionCustomized'", RecyclerView.class);
        target.relaOrderProductionCustomized = Utils.findRequiredViewAsType(source, R.id.rela_order_production_customized, "field 'relaOrderProductionCustomized'", RelativeLayout.class);
        target.imaDeposit = Utils.findRequiredViewAsType(source, R.id.ima_deposit, "field 'imaDeposit'", ImageView.class);
        target.txDeposit = Utils.findRequiredViewAsType(source, R.id.tx_deposit, "field 'txDeposit'", TextView.class);
        target.imaBalancePayment = Utils.findRequiredViewAsType(source, R.id.ima_balance_payment, "field 'imaBalancePayment'", ImageView.class);
        target.txBalancePayment = Utils.findRequiredViewAsType(source, R.id.tx_balance_payment, "field 'txBalancePayment'", TextView.class);
        target.linStages = Utils.findRequiredViewAsType(source, R.id.lin_stages, "field 'linStages'", LinearLayout.class);
        target.linOrderProducInfo = Utils.findRequiredViewAsType(source, R.id.lin_order_produc_info, "field 'linOrderProducInfo'", LinearLayout.class);
        target.txProductPrice = Utils.findRequiredViewAsType(source, R.id.tx_product_price, "field 'txProductPrice'", TextView.class);
        target.txProductWarnning = Utils.findRequiredViewAsType(source, R.id.tx_product_warnning, "field 'txProductWarnning'", TextView.class);
        // Unlike the other lookups, this call passes no class. The field therefore receives a
        // plain View.
        target.viewProductPrice = Utils.findRequiredView(source, R.id.view_product_price, "field 'viewProductPrice'");
        // These last two fields use snake_case names, and their description strings repeat them
        // exactly, so failure messages show these names.
        target.rela_shop_service = Utils.findRequiredViewAsType(source, R.id.rela_shop_service, "field 'rela_shop_service'", RelativeLayout.class);
        target.rela_tj_service = Utils.findRequiredViewAsType(source, R.id.rela_tj_service, "field 'rela_tj_service'", RelativeLayout.class);
    }

    /**
     * Releases every view reference held in the target's fields; after it returns, any code in the
     * activity that reads one of them gets null.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first while the nulling below still has an
        // object to write to.
        OrderDetailsActivity target = this.target;
        // The first call leaves this.target null, so a second call throws here instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the same order they were bound. Order has no effect, but each
        // field assigned in the constructor needs a matching line here, or its view stays
        // referenced by the activity.
        target.relaOrderDetailsBack = null;
        target.txOrderDetailsTitle = null;
        target.relaOrderDetailsTitle = null;
        target.imaOrderCustomizedProcess = null;
        target.txOrderCustomizedProcess = null;
        target.txOrderDetailsWarning = null;
        target.linOrderCustomizedState = null;
        target.imaOrderProcess = null;
        target.txOrderDetailsProcess = null;
        target.relaOrderState = null;
        target.txOrderDetailsProname = null;
        target.txOrderDetailsPeoname = null;
        target.txOrderDetailsPeophone = null;
        target.txOrderDetailsAdress = null;
        target.relaOrderDetailsAdress = null;
        target.txOrderDetailsShopname = null;
        target.recyOrderDetails = null;
        target.recyOrderDetailsMeasure = null;
        target.linOrderDetailsMeasure = null;
        target.relaOrderDetailsCustomized = null;
        target.relaOrderDetailsDeliver = null;
        target.recyOrderDetailsPrice = null;
        target.txWholePayName = null;
        target.txWholePayPrice = null;
        target.linOrderDetailsPayMoney = null;
        target.txWholeTotalPrice = null;
        target.linOrderDetailsTotalMoney = null;
        target.relaOrderDetailsPrice = null;
        target.recyOrderDetailsInfo = null;
        target.linOrderDetailsInfo = null;
        target.relaOrderDetailsState = null;
        target.txOrderDetailsState = null;
        target.recyOrderState = null;
        target.linOrderCancel = null;
        target.linOrderReceipt = null;
        target.linOrderPayment = null;
        target.txOrderPayName = null;
        target.txOrderPayPrice = null;
        target.linOrderPayMoney = null;
        target.relaOrderDetailsBottom = null;
        target.txDeliverRemark = null;
        target.recyDeliver = null;
        target.txCustomizedPrice = null;
        target.txCustomizedInfo = null;
        target.recyCustomized = null;
        target.nestOrderDetails = null;
        target.linNoContent = null;
        target.linOrderAfter = null;
        target.linOrderRefund = null;
        target.linNoWork = null;
        target.txDiscount = null;
        target.linOrderDiscount = null;
        target.txCustomizedProductionInfo = null;
        target.recyProductionCustomized = null;
        target.relaOrderProductionCustomized = null;
        target.imaDeposit = null;
        target.txDeposit = null;
        target.imaBalancePayment = null;
        target.txBalancePayment = null;
        target.linStages = null;
        target.linOrderProducInfo = null;
        target.txProductPrice = null;
        target.txProductWarnning = null;
        // Cleared like the typed fields even though it was bound as a plain View.
        target.viewProductPrice = null;
        target.rela_shop_service = null;
        target.rela_tj_service = null;
    }
}
