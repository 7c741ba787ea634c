/*
 * Binds the view fields of MineFragment to views in a root view, and releases them again. The
 * constructor looks up each view by its layout id, checks its type, and stores it in the fragment
 * field of the same role. unbind() then sets each of those fields back to null. The binding keeps
 * the fragment in target between the two calls. A second unbind() is rejected, so each binding can
 * be released only once.
 */
package com.fenlenor.shop.Home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled in, so unbind() can reach them later; it is set
     * back to null on unbind, and that null is what marks the binding as already released.
     */
    private MineFragment target;

    /**
     * Every id looked up below must exist somewhere under source and be of the class named in that
     * lookup, or findRequiredViewAsType throws an IllegalStateException whose message includes the
     * quoted field description. Because the assignments run in order, a failure partway through
     * leaves the earlier fields of target already set and the later ones untouched, so a layout
     * edit that removes or retypes one of these views must be matched here.
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // The third argument is only text for the error message, so a mismatch such as a TextView
        // in the layout where RelativeLayout.class is expected surfaces as an exception that names
        // 'relaMineTitle' rather than the raw id.
        target.relaMineTitle = Utils.findRequiredViewAsType(source, R.id.rela_mine_title, "field 'relaMineTitle'", RelativeLayout.class);
        target.imaMineSetting = Utils.findRequiredViewAsType(source, R.id.ima_mine_setting, "field 'imaMineSetting'", ImageView.class);
        target.txMineName = Utils.findRequiredViewAsType(source, R.id.tx_mine_name, "field 'txMineName'", TextView.class);
        target.relaProjectFind = Utils.findRequiredViewAsType(source, R.id.rela_project_find, "field 'relaProjectFind'", RelativeLayout.class);
        target.linMineShopall = Utils.findRequiredViewAsType(source, R.id.lin_mine_shopall, "field 'linMineShopall'", LinearLayout.class);
        target.lin_mine_cust_shopall = Utils.findRequiredViewAsType(source, R.id.lin_mine_cust_shopall, "field 'lin_mine_cust_shopall'", LinearLayout.class);
        // From here the bindings come in sets per order state: an ImageView, a count TextView, a
        // LinearLayout holder and the RelativeLayout row, for example ima_confir, tx_confir_num,
        // lin_confir_circle and rela_mine_confirmed. Adding a new state means adding all of its
        // pieces both here and in unbind().
        target.imaConfir = Utils.findRequiredViewAsType(source, R.id.ima_confir, "field 'imaConfir'", ImageView.class);
        target.txConfirNum = Utils.findRequiredViewAsType(source, R.id.tx_confir_num, "field 'txConfirNum'", TextView.class);
        target.linConfirCircle = Utils.findRequiredViewAsType(source, R.id.lin_confir_circle, "field 'linConfirCircle'", LinearLayout.class);
        target.relaMineConfirmed = Utils.findRequiredViewAsType(source, R.id.rela_mine_confirmed, "field 'relaMineConfirmed'", RelativeLayout.class);
        // Two rows with separate ids follow, one plain and one whose id contains cust, and the
        // same pairing recurs later for shop-all, refund and evaluate entries. Each entry of a
        // pair is bound to its own field, so changing one leaves the other alone.
        target.relaMineOrder = Utils.findRequiredViewAsType(source, R.id.rela_mine_order, "field 'relaMineOrder'", RelativeLayout.class);
        target.relaMineCustOrder = Utils.findRequiredViewAsType(source, R.id.rela_mine_cust_order, "field 'relaMineCustOrder'", RelativeLayout.class);
        target.imaMeasure = Utils.findRequiredViewAsType(source, R.id.ima_measure, "field 'imaMeasure'", ImageView.class);
        target.txMeasureNum = Utils.findRequiredViewAsType(source, R.id.tx_measure_num, "field 'txMeasureNum'", TextView.class);
        target.linMeasureCircle = Utils.findRequiredViewAsType(source, R.id.lin_measure_circle, "field 'linMeasureCircle'", LinearLayout.class);
        target.relaMineMeasure = Utils.findRequiredViewAsType(source, R.id.rela_mine_measure, "field 'relaMineMeasure'", RelativeLayout.class);
        target.imaPay = Utils.findRequiredViewAsType(source, R.id.ima_pay, "field 'imaPay'", ImageView.class);
        target.txPayNum = Utils.findRequiredViewAsType(source, R.id.tx_pay_num, "field 'txPayNum'", TextView.class);
        target.linPayCircle = Utils.findRequiredViewAsType(source, R.id.lin_pay_circle, "field 'linPayCircle'", LinearLayout.class);
        target.relaMinePay = Utils.findRequiredViewAsType(source, R.id.rela_mine_pay, "field 'relaMinePay'", RelativeLayout.class);
        target.imaShipped = Utils.findRequiredViewAsType(source, R.id.ima_shipped, "field 'imaShipped'", ImageView.class);
        target.txShippedNum = Utils.findRequiredViewAsType(source, R.id.tx_shipped_num, "field 'txShippedNum'", TextView.class);
        target.linShippedCircle = Utils.findRequiredViewAsType(source, R.id.lin_shipped_circle, "field 'linShippedCircle'", LinearLayout.class);
        target.relaMineDeliver = Utils.findRequiredViewAsType(source, R.id.rela_mine_deliver, "field 'relaMineDeliver'", RelativeLayout.class);
        target.imaReceived = Utils.findRequiredViewAsType(source, R.id.ima_received, "field 'imaReceived'", ImageView.class);
        target.txReceivedNum = Utils.findRequiredViewAsType(source, R.id.tx_received_num, "field 'txReceivedNum'", TextView.class);
        target.linReceivedCircle = Utils.findRequiredViewAsType(source, R.id.lin_received_circle, "field 'linReceivedCircle'", LinearLayout.class);
        target.relaMineReceiving = Utils.findRequiredViewAsType(source, R.id.rela_mine_receiving, "field 'relaMineReceiving'", RelativeLayout.class);
        // Field names in this list mix camel case and underscores; the quoted description always
        // repeats the field name exactly, which is what an error message will show.
        target.rela_mine_finish = Utils.findRequiredViewAsType(source, R.id.rela_mine_finish, "field 'rela_mine_finish'", RelativeLayout.class);
        target.relaMineRefund = Utils.findRequiredViewAsType(source, R.id.rela_mine_refund, "field 'relaMineRefund'", RelativeLayout.class);
        target.relaShopType = Utils.findRequiredViewAsType(source, R.id.rela_shop_type, "field 'relaShopType'", RelativeLayout.class);
        // Bound as RecyclerView, so the layout element behind this id has to be a RecyclerView or
        // a subclass of it for the type check to pass.
        target.recyMineCommodity = Utils.findRequiredViewAsType(source, R.id.recy_mine_commodity, "field 'recyMineCommodity'", RecyclerView.class);
        // The NestedScrollView and the SmartRefreshLayout bound below are container views. They
        // are looked up in the same way as the rows, so they must also be present under source.
        target.nestMine = Utils.findRequiredViewAsType(source, R.id.nest_mine, "field 'nestMine'", NestedScrollView.class);
        target.txProject = Utils.findRequiredViewAsType(source, R.id.tx_project, "field 'txProject'", TextView.class);
        target.txShopType = Utils.findRequiredViewAsType(source, R.id.tx_shop_type, "field 'txShopType'", TextView.class);
        target.txProjectNum = Utils.findRequiredViewAsType(source, R.id.tx_project_num, "field 'txProjectNum'", TextView.class);
        target.linProjectCircle = Utils.findRequiredViewAsType(source, R.id.lin_project_circle, "field 'linProjectCircle'", LinearLayout.class);
        // SmartRefreshLayout comes from the refresh library imported above; the view in the layout
        // must be that class or a subclass, or this lookup throws.
        target.refreshMine = Utils.findRequiredViewAsType(source, R.id.refresh_mine, "field 'refreshMine'", SmartRefreshLayout.class);
        // Both LinearLayouts bound here are found by their own ids. Whether they are shown or
        // hidden is left to the fragment; this class does not change visibility.
        target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
        target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
        target.imaMineHead = Utils.findRequiredViewAsType(source, R.id.ima_mine_head, "field 'imaMineHead'", ImageView.class);
        // A second RecyclerView, separate from recyMineCommodity; each has its own id, so the two
        // lists can be changed independently.
        target.recyNeedwith = Utils.findRequiredViewAsType(source, R.id.recy_needwith, "field 'recyNeedwith'", RecyclerView.class);
        target.lin_brand_mine = Utils.findRequiredViewAsType(source, R.id.lin_brand_mine, "field 'lin_brand_mine'", LinearLayout.class);
        target.lin_finish_circle = Utils.findRequiredViewAsType(source, R.id.lin_finish_circle, "field 'lin_finish_circle'", LinearLayout.class);
        target.tx_finish_num = Utils.findRequiredViewAsType(source, R.id.tx_finish_num, "field 'tx_finish_num'", TextView.class);
        // The setting-style rows start around here and are plain RelativeLayout lookups with no
        // count text attached.
        target.rela_adress = Utils.findRequiredViewAsType(source, R.id.rela_adress, "field 'rela_adress'", RelativeLayout.class);
        target.rela_modify = Utils.findRequiredViewAsType(source, R.id.rela_modify, "field 'rela_modify'", RelativeLayout.class);
        target.rela_password = Utils.findRequiredViewAsType(source, R.id.rela_password, "field 'rela_password'", RelativeLayout.class);
        // The id is rela_cancellation while the field is relaCancelLation. Only the id has to
        // match the layout, and the description string follows the field name.
        target.relaCancelLation = Utils.findRequiredViewAsType(source, R.id.rela_cancellation, "field 'relaCancelLation'", RelativeLayout.class);
        target.rela_mine_commodity = Utils.findRequiredViewAsType(source, R.id.rela_mine_commodity, "field 'rela_mine_commodity'", RelativeLayout.class);
        target.rela_mine_quotation = Utils.findRequiredViewAsType(source, R.id.rela_mine_quotation, "field 'rela_mine_quotation'", RelativeLayout.class);
        target.lin_quotation_circle = Utils.findRequiredViewAsType(source, R.id.lin_quotation_circle, "field 'lin_quotation_circle'", LinearLayout.class);
        target.tx_quotation_num = Utils.findRequiredViewAsType(source, R.id.tx_quotation_num, "field 'tx_quotation_num'", TextView.class);
        // The id keeps a capital C, rela_mine_Customized, and must match the layout id with
        // exactly that case.
        target.rela_mine_Customized = Utils.findRequiredViewAsType(source, R.id.rela_mine_Customized, "field 'rela_mine_Customized'", RelativeLayout.class);
        target.lin_customized_circle = Utils.findRequiredViewAsType(source, R.id.lin_customized_circle, "field 'lin_customized_circle'", LinearLayout.class);
        target.tx_customized_num = Utils.findRequiredViewAsType(source, R.id.tx_customized_num, "field 'tx_customized_num'", TextView.class);
        target.rela_mine_complete = Utils.findRequiredViewAsType(source, R.id.rela_mine_complete, "field 'rela_mine_complete'", RelativeLayout.class);
        target.lin_complete_circle = Utils.findRequiredViewAsType(source, R.id.lin_complete_circle, "field 'lin_complete_circle'", LinearLayout.class);
        target.tx_complete_num = Utils.findRequiredViewAsType(source, R.id.tx_complete_num, "field 'tx_complete_num'", TextView.class);
        target.rela_mine_refund_cust = Utils.findRequiredViewAsType(source, R.id.rela_mine_refund_cust, "field 'rela_mine_refund_cust'", RelativeLayout.class);
        target.rela_brand_aftersale = Utils.findRequiredViewAsType(source, R.id.rela_brand_aftersale, "field 'rela_brand_aftersale'", RelativeLayout.class);
        target.rela_evaluate = Utils.findRequiredViewAsType(source, R.id.rela_evaluate, "field 'rela_evaluate'", RelativeLayout.class);
        target.rela_mine_cancle = Utils.findRequiredViewAsType(source, R.id.rela_mine_cancle, "field 'rela_mine_cancle'", RelativeLayout.class);
        target.lin_cancle_circle = Utils.findRequiredViewAsType(source, R.id.lin_cancle_circle, "field 'lin_cancle_circle'", LinearLayout.class);
        target.tx_cancle_num = Utils.findRequiredViewAsType(source, R.id.tx_cancle_num, "field 'tx_cancle_num'", TextView.class);
        // Message icon, holder and count text follow the same three-part shape as the order
        // states, without a RelativeLayout row of their own.
        target.ima_mine_message = Utils.findRequiredViewAsType(source, R.id.ima_mine_message, "field 'ima_mine_message'", ImageView.class);
        target.lin_mine_message_circle = Utils.findRequiredViewAsType(source, R.id.lin_mine_message_circle, "field 'lin_mine_message_circle'", LinearLayout.class);
        target.tx_mine_message_num = Utils.findRequiredViewAsType(source, R.id.tx_mine_message_num, "field 'tx_mine_message_num'", TextView.class);
        target.lin_cust_evaluate_circle = Utils.findRequiredViewAsType(source, R.id.lin_cust_evaluate_circle, "field 'lin_cust_evaluate_circle'", LinearLayout.class);
        target.tx_cust_evaluate_num = Utils.findRequiredViewAsType(source, R.id.tx_cust_evaluate_num, "field 'tx_cust_evaluate_num'", TextView.class);
        target.lin_evaluate_circle = Utils.findRequiredViewAsType(source, R.id.lin_evaluate_circle, "field 'lin_evaluate_circle'", LinearLayout.class);
        target.tx_evaluate_num = Utils.findRequiredViewAsType(source, R.id.tx_evaluate_num, "field 'tx_evaluate_num'", TextView.class);
        target.rela_mine_evaluate = Utils.findRequiredViewAsType(source, R.id.rela_mine_evaluate, "field 'rela_mine_evaluate'", RelativeLayout.class);
        target.rela_mine_cust_evaluate = Utils.findRequiredViewAsType(source, R.id.rela_mine_cust_evaluate, "field 'rela_mine_cust_evaluate'", RelativeLayout.class);
        target.lin_refund_circle = Utils.findRequiredViewAsType(source, R.id.lin_refund_circle, "field 'lin_refund_circle'", LinearLayout.class);
        target.tx_refund_num = Utils.findRequiredViewAsType(source, R.id.tx_refund_num, "field 'tx_refund_num'", TextView.class);
        target.lin_refund_cust_circle = Utils.findRequiredViewAsType(source, R.id.lin_refund_cust_circle, "field 'lin_refund_cust_circle'", LinearLayout.class);
        target.tx_refund_cust_num = Utils.findRequiredViewAsType(source, R.id.tx_refund_cust_num, "field 'tx_refund_cust_num'", TextView.class);
        // The id, activity_setting_report, differs from the field name relativeReport. A search by
        // field name will not find this id in the layout, so look it up by the id instead.
        target.relativeReport = Utils.findRequiredViewAsType(source, R.id.activity_setting_report, "field 'relativeReport'", RelativeLayout.class);
        target.rela_setting_message = Utils.findRequiredViewAsType(source, R.id.rela_setting_message, "field 'rela_setting_message'", RelativeLayout.class);
        // The clear row and the TextView after it are separate lookups; nothing here links the
        // size text to the row beyond both being children of source.
        target.relaClear = Utils.findRequiredViewAsType(source, R.id.rela_clear, "field 'relaClear'", RelativeLayout.class);
        target.txClearSize = Utils.findRequiredViewAsType(source, R.id.tx_clear_size, "field 'txClearSize'", TextView.class);
        target.relaAppInfo = Utils.findRequiredViewAsType(source, R.id.rela_app_info, "field 'relaAppInfo'", RelativeLayout.class);
        target.relaQualification = Utils.findRequiredViewAsType(source, R.id.rela_qualification, "field 'relaQualification'", RelativeLayout.class);
        target.relaPrivacy = Utils.findRequiredViewAsType(source, R.id.rela_privacy, "field 'relaPrivacy'", RelativeLayout.class);
        target.rela_setting_rule = Utils.findRequiredViewAsType(source, R.id.rela_setting_rule, "field 'rela_setting_rule'", RelativeLayout.class);
        // Last binding. If it succeeds, every field named in this constructor refers to a view
        // inside source.
        target.linLoginOut = Utils.findRequiredViewAsType(source, R.id.lin_login_out, "field 'linLoginOut'", LinearLayout.class);
    }

    /**
     * Drops the references to the views so that the fragment no longer points at views from a root
     * that has gone away. The binding cannot be used again after this call.
     */
    @Override
    public void unbind() {
        // Copied into a local first because the field is cleared just below, while the clearing
        // lines still need the fragment.
        MineFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once
        // for each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field nulling, so the binding counts as released even if a later line
        // were to fail.
        this.target = null;

        // The lines from here mirror the constructor in the same order. A field bound there but
        // not nulled here would keep pointing at an old view after unbind.
        target.relaMineTitle = null;
        target.imaMineSetting = null;
        target.txMineName = null;
        target.relaProjectFind = null;
        target.linMineShopall = null;
        target.lin_mine_cust_shopall = null;
        target.imaConfir = null;
        target.txConfirNum = null;
        target.linConfirCircle = null;
        target.relaMineConfirmed = null;
        target.relaMineOrder = null;
        target.relaMineCustOrder = null;
        target.imaMeasure = null;
        target.txMeasureNum = null;
        target.linMeasureCircle = null;
        target.relaMineMeasure = null;
        target.imaPay = null;
        target.txPayNum = null;
        target.linPayCircle = null;
        target.relaMinePay = null;
        target.imaShipped = null;
        target.txShippedNum = null;
        target.linShippedCircle = null;
        target.relaMineDeliver = null;
        target.imaReceived = null;
        target.txReceivedNum = null;
        target.linReceivedCircle = null;
        target.relaMineReceiving = null;
        target.rela_mine_finish = null;
        target.relaMineRefund = null;
        target.relaShopType = null;
        target.recyMineCommodity = null;
        target.nestMine = null;
        target.txProject = null;
        target.txShopType = null;
        target.txProjectNum = null;
        target.linProjectCircle = null;
        // The refresh layout and scroll container are released like any other view field; no
        // listener removal happens here.
        target.refreshMine = null;
        target.linNoContent = null;
        target.linNoWork = null;
        target.imaMineHead = null;
        target.recyNeedwith = null;
        target.lin_brand_mine = null;
        target.lin_finish_circle = null;
        target.tx_finish_num = null;
        target.rela_adress = null;
        target.rela_modify = null;
        target.rela_password = null;
        target.relaCancelLation = null;
        target.rela_mine_commodity = null;
        target.rela_mine_quotation = null;
        target.lin_quotation_circle = null;
        target.tx_quotation_num = null;
        target.rela_mine_Customized = null;
        target.lin_customized_circle = null;
        target.tx_customized_num = null;
        target.rela_mine_complete = null;
        target.lin_complete_circle = null;
        target.tx_complete_num = null;
        target.rela_mine_refund_cust = null;
        target.rela_brand_aftersale = null;
        target.rela_evaluate = null;
        target.rela_mine_cancle = null;
        target.lin_cancle_circle = null;
        target.tx_cancle_num = null;
        target.ima_mine_message = null;
        target.lin_mine_message_circle = null;
        target.tx_mine_message_num = null;
        target.lin_cust_evaluate_circle = null;
        target.tx_cust_evaluate_num = null;
        target.lin_evaluate_circle = null;
        target.tx_evaluate_num = null;
        target.rela_mine_evaluate = null;
        target.rela_mine_cust_evaluate = null;
        target.lin_refund_circle = null;
        target.tx_refund_num = null;
        target.lin_refund_cust_circle = null;
        target.tx_refund_cust_num = null;
        // This releases the field whose id is activity_setting_report, using the field name and
        // not the id.
        target.relativeReport = null;
        target.rela_setting_message = null;
        target.relaClear = null;
        target.txClearSize = null;
        target.relaAppInfo = null;
        target.relaQualification = null;
        target.relaPrivacy = null;
        target.rela_setting_rule = null;
        // Last field cleared. After this the fragment keeps none of the views bound in the
        // constructor.
        target.linLoginOut = null;
    }
}
