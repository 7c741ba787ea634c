/*
 * Feeds a RecyclerView with order rows. Each row shows a product image, name, quantity and supply
 * cycle, a state label, an amount line, and up to three action buttons. The buttons are chosen
 * from the order's state, its workflow step and the egoutype value. updataList supplies the list
 * and egoutype, fills the time cache and redraws. onBindViewHolder then derives the actions,
 * starts a per-position countdown through CountDownManager, and wires every click back to the
 * hosting CustMineActivity, which the context must be. Button clicks are dispatched by comparing
 * the button's text, so the labels built in the state branches, styled in getCover and matched in
 * onClick must be identical strings.
 */
package com.fenlenor.shop.Customized.Adapter;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.Aftersale.bean.AfterSaleShopBean;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Customized.Bean.BuyCustOrderListBean;
import com.fenlenor.shop.Customized.CustMineActivity;
import com.fenlenor.shop.Customized.CustOrderDetailsActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

public class CustWholeAdapter extends RecyclerView.Adapter<CustWholeAdapter.ViewHolder> {
    /**
     * Must be a CustMineActivity: every click handler and the countdown finish cast it to that
     * class.
     */
    private Context context;
    /**
     * Null until updataList runs, so the list must be supplied before the RecyclerView asks
     * getItemCount.
     */
    private List<BuyCustOrderListBean.Data> wholecustlist;
    /**
     * types is only passed through to CustMineActivity callbacks. egoutype is compared with "1",
     * "2" and "3" to choose which name fields and which actions a row gets.
     */
    private String types,egoutype;
    /**
     * Maps a row position to its last formatted countdown text. It is written by initTimeCache and
     * by the countdown callbacks.
     */
    private final SparseArray<String> timeCache = new SparseArray<>();
    /**
     * Request code for the detail screen started from a row tap.
     */
    private int CUST_CHANGE = 100050;
    public CustWholeAdapter(Context context,String types){
        this.context=context;
        this.types=types;
    }

    @Override
    public int getItemCount() {
        return wholecustlist.size();
    }


    /**
     * A null list becomes an empty one. A null egoutype (SHOPTYPE unset) matches none of the
     * role values.
     */
    public void updataList(List<BuyCustOrderListBean.Data> custOrderListBeanlistitem,String egoutype){
        wholecustlist=custOrderListBeanlistitem==null?new ArrayList<>():custOrderListBeanlistitem;
        this.egoutype=egoutype;
        // The cache is filled before notifyDataSetChanged, so every position has a text before its
        // row is bound.
        initTimeCache();
        notifyDataSetChanged();
    }

    private void initTimeCache() {
        for (int i = 0; i < wholecustlist.size(); i++) {
            // Every entry must have a non-null schedule, since getSchedule() is dereferenced here
            // and again in onBindViewHolder.
            int seconds = wholecustlist.get(i).getSchedule().getSchedule_time();
            // Keys are list positions, matching the positions the countdown callbacks later write
            // under.
            timeCache.put(i, Utils.formatSeconds(seconds));
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder is kept out of the recycle pool, so the views captured by the listeners and
        // the countdown callback below are not handed to another position.
        holder.setIsRecyclable(false);
        // Both values stay empty when logistics is null, when its string form is not a JSON
        // object, or when a key is absent. The address text and the d_time check below read them.
        String r_address = "", d_time = "";
        if (wholecustlist.get(position).getLogistics() != null) {
            try {
                // The logistics object is reparsed from its toString() form, so that form must be
                // JSON text. Each key has its own try, so one missing key does not blank the
                // other.
                JSONObject jsonObject = new JSONObject((wholecustlist.get(position).getLogistics()).toString());
                try {
                    r_address = jsonObject.getString("r_address");
                } catch (JSONException e) {
                }
                try {
                    d_time = jsonObject.getString("d_time");
                } catch (JSONException e) {
                }
            } catch (JSONException e) {
            }
        }
        // For egoutype "2" or "3" the row shows the name from getSname. Any other value, including
        // null, shows the order time and the parsed address instead.
        if ("2".equals(egoutype) || "3".equals(egoutype)) {
            holder.txMineWholeName.setVisibility(View.VISIBLE);
            holder.tx_mine_whole_time.setVisibility(View.GONE);
            holder.tx_cust_address.setVisibility(View.GONE);
            holder.txMineWholeName.setText(wholecustlist.get(position).getSname());
        } else {
            holder.txMineWholeName.setVisibility(View.GONE);
            holder.tx_mine_whole_time.setVisibility(View.VISIBLE);
            holder.tx_cust_address.setVisibility(View.VISIBLE);
            holder.tx_mine_whole_time.setText(wholecustlist.get(position).getOrder_time());
            holder.tx_cust_address.setText("地址： " + r_address);
        }
        // The countdown strip is shown only for scheduled orders, but the countdown below is
        // started for every row.
        if (wholecustlist.get(position).getSchedule().isSchedule()) {
            holder.lin_count_down.setVisibility(View.VISIBLE);
        } else {
            holder.lin_count_down.setVisibility(View.GONE);
        }
        // Starts a countdown keyed by position, using the schedule time in seconds. onTick formats
        // each remaining value and refreshes the cache, but updates the view only if the holder is
        // still bound to the same adapter position.
        CountDownManager.getInstance().startCountDown(
                position,
                wholecustlist.get(position).getSchedule().getSchedule_time(),
                new CountDownManager.CountDownCallback() {
                    @Override
                    public void onTick(int remainingSeconds) {
                        String time = Utils.formatSeconds(remainingSeconds);
                        timeCache.put(position, time);

                        // 仅在当前ViewHolder可见时更新
                        if (holder.getAdapterPosition() == position) {
                            // updateTime picks its wording from the order state, so rows in states
                            // other than "1" and "2" keep their countdown text unchanged.
                            holder.updateTime(wholecustlist.get(position).getState(),time);
                        }
                    }

                    @Override
                    public void onFinish() {
                        timeCache.put(position, "00:00:00");
                        // When a still-bound scheduled row reaches zero, the activity's updateNeed
                        // is called. Rows whose holder has moved only get "00:00:00" in the cache.
                        if (holder.getAdapterPosition() == position && wholecustlist.get(position).getSchedule().isSchedule()) {
                            CustMineActivity custMineActivity = (CustMineActivity) context;
                            custMineActivity.updateNeed();
                        }
                    }
                }
        );
        if (wholecustlist.get(position).isHas_project()) {
            holder.lin_buy_project.setVisibility(View.VISIBLE);
        } else {
            holder.lin_buy_project.setVisibility(View.GONE);
        }
        holder.txWholeState.setText(wholecustlist.get(position).getState_word());
        // isAfter is a layout code sent to OrderPuposhow. Each state branch sets it to 2, but the
        // checks after the branches replace it in most cases; it survives only when after-sale
        // details appear without an invoice.
        int isAfter = 0;
        // Action labels, kept in the order they are added; a later step may drop the earliest
        // ones.
        List<String> strings = new ArrayList<>();
        // getState() must not be null, since equals is called on it. States other than 1, 2, 99
        // and 98 add no actions and leave the color and amount views at their current settings.
        if (wholecustlist.get(position).getState().equals("1")) {
            if ("1".equals(egoutype)) {
                strings.add("填写订制清单");
            } else {
                strings.add("取消订单");
            }
            isAfter = 2;
            holder.txWholeState.setTextColor(Color.parseColor("#FFA200"));
            holder.linWholePayMoney.setVisibility(View.GONE);
            holder.tx_cust_addprice.setVisibility(View.GONE);
            holder.tx_order_pupo.setVisibility(View.GONE);
        } else if (wholecustlist.get(position).getState().equals("2")) {
            holder.tx_order_pupo.setVisibility(View.GONE);
            holder.linWholePayMoney.setVisibility(View.VISIBLE);
            holder.tx_whole_pay_name.setText("订单总金额");
            holder.tx_whole_pay_price.setText(wholecustlist.get(position).getTotal_actual_amount());
            // getRefund_amount_balance must be a numeric string, because Double.parseDouble throws
            // on null or other text. Any positive balance adds the invoice action.
            if (Double.parseDouble(wholecustlist.get(position).getRefund_amount_balance()) > 0) {
                strings.add("查看发票");
            }
            // Within state 2, workflow step 5, 7, 8 or 9 picks the action and the amount shown.
            // Other steps keep the order total set just above and add no action.
            if (wholecustlist.get(position).getTodo_workflow() == 5) {
                if (!"1".equals(egoutype)) {
                    // Outside egoutype "1", step 5 shows the amount still due and a pay action
                    // only when that amount is positive. With nothing due, the amount line is
                    // hidden.
                    if (Double.parseDouble(wholecustlist.get(position).getTodo_payment_amount()) > 0) {
                        strings.add("去付款");
                        holder.tx_whole_pay_name.setText("需付款");
                        holder.tx_whole_pay_price.setText(wholecustlist.get(position).getTodo_payment_amount());
                    } else {
                        holder.linWholePayMoney.setVisibility(View.GONE);
                    }
                } else {
                    holder.tx_whole_pay_name.setText("订单总金额");
                    holder.tx_whole_pay_price.setText(wholecustlist.get(position).getTotal_actual_amount());
                }
                holder.txWholeState.setTextColor(Color.parseColor("#FFA200"));
                isAfter = 2;
            } else if (wholecustlist.get(position).getTodo_workflow() == 7) {
                if ("1".equals(egoutype)) {
                    // d_time counts as set only when it is non-empty and not the literal text
                    // "null". A set value asks for installation info; otherwise the row asks for
                    // goods info.
                    if ((d_time != null && !d_time.equals("") && !d_time.equals("null"))) {
                        strings.add("填写安装信息");
                    } else {
                        strings.add("填写货品信息");
                    }
                } else {
                    holder.tx_cust_addprice.setVisibility(View.GONE);
                }
                holder.txWholeState.setTextColor(Color.parseColor("#FFA200"));
                isAfter = 2;
                holder.linWholePayMoney.setVisibility(View.VISIBLE);
                holder.tx_whole_pay_name.setText("订单总金额");
                holder.tx_whole_pay_price.setText(wholecustlist.get(position).getTotal_actual_amount());
            } else if (wholecustlist.get(position).getTodo_workflow() == 8) {
                if (!"1".equals(egoutype)) {
                    strings.add("确认验收");
                }
                holder.txWholeState.setTextColor(Color.parseColor("#FFA200"));
                isAfter = 2;
                holder.linWholePayMoney.setVisibility(View.VISIBLE);
                holder.tx_whole_pay_name.setText("订单总金额：");
                holder.tx_whole_pay_price.setText(wholecustlist.get(position).getTotal_actual_amount());
            } else if (wholecustlist.get(position).getTodo_workflow() == 9) {
                if ("1".equals(egoutype)) {
                    strings.add("补充增项");
                }
                holder.txWholeState.setTextColor(Color.parseColor("#FFA200"));
                isAfter = 2;
                holder.linWholePayMoney.setVisibility(View.VISIBLE);
                holder.tx_whole_pay_name.setText("订单总金额");
                holder.tx_whole_pay_price.setText(wholecustlist.get(position).getTotal_actual_amount());
            }

        } else if (wholecustlist.get(position).getState().equals("99")) {//已完成
            // A completed order collects up to six actions, in this order: invoice when the
            // balance is positive, after-sale details when either ass_id or complete_ass_id is
            // positive (added once even if both are), repair unless repair is 2, an after-sale
            // request when refund is 0 or 1, a review when evaluate_state is 1, and buy-again
            // every time.
            if (Double.parseDouble(wholecustlist.get(position).getRefund_amount_balance()) > 0) {
                strings.add("查看发票");
            }
            if (wholecustlist.get(position).getAss_id() > 0) {
                strings.add("售后详情");
            }else if(wholecustlist.get(position).getComplete_ass_id() > 0){
                strings.add("售后详情");
            }
            if (wholecustlist.get(position).getRepair() != 2) {
                strings.add("申请维修");
            }
            if (wholecustlist.get(position).getRefund() == 0 || wholecustlist.get(position).getRefund() == 1) {
                strings.add("申请售后");
            }
            if(wholecustlist.get(position).getEvaluate_state()==1){
                strings.add("评价");
            }
            strings.add("再次购买");
            isAfter = 2;
            holder.txWholeState.setTextColor(Color.parseColor("#666666"));
            holder.tx_cust_addprice.setVisibility(View.GONE);

            holder.linWholePayMoney.setVisibility(View.VISIBLE);
            holder.tx_whole_pay_name.setText("订单总金额");
            holder.tx_whole_pay_price.setText(wholecustlist.get(position).getTotal_actual_amount());
        } else if (wholecustlist.get(position).getState().equals("98")) {//已取消
            // A cancelled order offers buy-again only for egoutype "2", and its state text is
            // replaced with the fixed cancelled label.
            if ("2".equals(egoutype)) {
                strings.add("再次购买");
            }
            isAfter = 2;
            holder.txWholeState.setText("已取消");
            holder.txWholeState.setTextColor(Color.parseColor("#CCCCCC"));
            holder.linWholePayMoney.setVisibility(View.GONE);
            holder.tx_cust_addprice.setVisibility(View.GONE);
            holder.tx_order_pupo.setVisibility(View.GONE);
        }
        // The code comes from which after-sale and invoice actions were collected and how many
        // there are. Example: a completed order with all six actions has both after-sale actions
        // and an invoice, and 6 > 5, so isAfter becomes 101. A list of invoice, after-sale
        // details, repair and buy-again has size 4, which is not > 4, so it becomes 104.
        if (strings.contains("售后详情") && strings.contains("申请售后")) {
            if (strings.contains("查看发票")) {
                if (strings.size() > 5) {
                    isAfter = 101;
                } else {
                    isAfter = 102;
                }
            } else {
                isAfter = 1;
            }

        } else if (strings.contains("售后详情")) {
            if (strings.contains("查看发票")) {
                if (strings.size() > 4) {
                    isAfter = 102;
                } else {
                    isAfter = 104;
                }
            }
        } else if (strings.contains("申请售后")) {
            if (strings.contains("查看发票")) {
                if (strings.size() > 4) {
                    isAfter = 103;
                } else {
                    isAfter = 104;
                }
            } else {
                isAfter = 3;
            }
        } else {
            isAfter = 0;
        }
        // At most three buttons are shown. remove(0) drops the earliest labels, so the six-action
        // example keeps the after-sale request, review and buy-again, and the overflow view
        // tx_order_pupo is made visible.
        if (strings.size() > 3) {
            while (strings.size() > 3) {
                strings.remove(0);
            }
            holder.tx_order_pupo.setVisibility(View.VISIBLE);
        } else {
            holder.tx_order_pupo.setVisibility(View.GONE);
        }
        if (strings.size() > 0) {
            holder.floWholeState.setVisibility(View.VISIBLE);
            holder.floWholeState.setAlignByCenter(0);
            // Each label is drawn with the flow_cust_state layout; getCover styles it and attaches
            // its click handler.
            holder.floWholeState.setAdapter(strings, R.layout.flow_cust_state, new FlowLayout.ItemView() {
                @Override
                public void getCover(Object coverBean, FlowLayout.ViewHolder helper, View itemView, int index) {
                    TextView textView = (TextView) helper.getView(R.id.tv_text);
                    LinearLayout linLayout = (LinearLayout) helper.getView(R.id.lin_order_state);

                    // Labels for after-sale details, repair, the after-sale request, cancel and
                    // review get dark text and the cancle_order background. All other listed
                    // labels get orange text and the seach_entry background.
                    if (coverBean.toString().equals("售后详情")) {
                        textView.setText("售后详情");
                        textView.setTextColor(Color.parseColor("#454545"));
                        linLayout.setBackgroundResource(R.drawable.cancle_order);
                    } else if (coverBean.toString().equals("申请维修")) {
                        textView.setText("申请维修");
                        textView.setTextColor(Color.parseColor("#454545"));
                        linLayout.setBackgroundResource(R.drawable.cancle_order);
                    } else if (coverBean.toString().equals("申请售后")) {
                        textView.setText("申请售后");
                        textView.setTextColor(Color.parseColor("#454545"));
                        linLayout.setBackgroundResource(R.drawable.cancle_order);
                    } else if (coverBean.toString().equals("取消订单")) {
                        textView.setText("取消订单");
                        textView.setTextColor(Color.parseColor("#454545"));
                        linLayout.setBackgroundResource(R.drawable.cancle_order);
                    } else if (coverBean.toString().equals("评价")) {
                        textView.setText("评价");
                        textView.setTextColor(Color.parseColor("#454545"));
                        linLayout.setBackgroundResource(R.drawable.cancle_order);
                    } else if (coverBean.toString().equals("去付款")) {
                        textView.setText("去付款");
                        textView.setTextColor(Color.parseColor("#FFA200"));
                        linLayout.setBackgroundResource(R.drawable.seach_entry);
                    } else if (coverBean.toString().equals("确认验收")) {
                        textView.setText("确认验收");
                        textView.setTextColor(Color.parseColor("#FFA200"));
                        linLayout.setBackgroundResource(R.drawable.seach_entry);
                    } else if (coverBean.toString().equals("填写订制清单")) {
                        textView.setText("填写订制清单");
                        textView.setTextColor(Color.parseColor("#FFA200"));
                        linLayout.setBackgroundResource(R.drawable.seach_entry);
                    } else if (coverBean.toString().equals("填写安装信息")) {
                        textView.setText("填写安装信息");
                        textView.setTextColor(Color.parseColor("#FFA200"));
                        linLayout.setBackgroundResource(R.drawable.seach_entry);
                    } else if (coverBean.toString().equals("填写货品信息")) {
                        textView.setText("填写货品信息");
                        textView.setTextColor(Color.parseColor("#FFA200"));
                        linLayout.setBackgroundResource(R.drawable.seach_entry);
                    } else if (coverBean.toString().equals("补充增项")) {
                        textView.setText("补充增项");
                        textView.setTextColor(Color.parseColor("#FFA200"));
                        linLayout.setBackgroundResource(R.drawable.seach_entry);
                    } else if (coverBean.toString().equals("再次购买")) {
                        textView.setText("再次购买");
                        textView.setTextColor(Color.parseColor("#FFA200"));
                        linLayout.setBackgroundResource(R.drawable.seach_entry);
                    } else if (coverBean.toString().equals("查看发票")) {
                        textView.setText("查看发票");
                        textView.setTextColor(Color.parseColor("#FFA200"));
                        linLayout.setBackgroundResource(R.drawable.seach_entry);
                    }
                    linLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks are ignored while IsClickUtils.ischeck() returns false, and
                            // also once the list is empty.
                            if (!IsClickUtils.ischeck()) {
                                return;
                            }
                            if (wholecustlist.isEmpty()) {
                                return;
                            }
                            // The branch is chosen by the button's displayed text, so it relies on
                            // getCover having set that text. Most branches pass types and this
                            // row's ordersn to CustMineActivity.
                            if (textView.getText().toString().equals("取消订单")) {
                                CustMineActivity wholeMineActivity = (CustMineActivity) context;
                                wholeMineActivity.CancleOrder(types, wholecustlist.get(position).getOrdersn());
                            } else if (textView.getText().toString().equals("去付款")) {
                                CustMineActivity wholeMineActivity = (CustMineActivity) context;
                                // Payment passes the workflow step as a string, along with its
                                // config, the amount due and the payment module.
                                wholeMineActivity.PayOrder(types, wholecustlist.get(position).getOrdersn(),
                                        String.valueOf(wholecustlist.get(position).getTodo_workflow()),
                                        wholecustlist.get(position).getWorkflow_config(),
                                        wholecustlist.get(position).getTodo_payment_amount(),
                                        wholecustlist.get(position).getPayment_module());
                            } else if (textView.getText().toString().equals("确认验收")) {
                                CustMineActivity wholeMineActivity = (CustMineActivity) context;
                                wholeMineActivity.CheckOrder(types, wholecustlist.get(position).getOrdersn(), wholecustlist.get(position).getSku_img(),
                                        wholecustlist.get(position).getSku_name());
                            } else if (textView.getText().toString().equals("填写订制清单")) {
                                CustMineActivity wholeMineActivity = (CustMineActivity) context;
                                wholeMineActivity.AddInventory(types, wholecustlist.get(position).getOrdersn());
                            } else if (textView.getText().toString().equals("填写安装信息")) {
                                CustMineActivity wholeMineActivity = (CustMineActivity) context;
                                wholeMineActivity.AddInstall(types, wholecustlist.get(position).getOrdersn());
                            } else if (textView.getText().toString().equals("填写货品信息")) {
                                CustMineActivity wholeMineActivity = (CustMineActivity) context;
                                wholeMineActivity.AddInfo(types, wholecustlist.get(position).getOrdersn());
                            } else if (textView.getText().toString().equals("补充增项")) {
                                CustMineActivity wholeMineActivity = (CustMineActivity) context;
                                wholeMineActivity.Additional(types, wholecustlist.get(position).getOrdersn());
                            } else if (textView.getText().toString().equals("售后详情")) {
                                // Uses ass_id when it is positive, otherwise complete_ass_id,
                                // matching the test that added this action.
                                if(wholecustlist.get(position).getAss_id()>0){
                                    CustMineActivity wholeMineActivity = (CustMineActivity) context;
                                    wholeMineActivity.AfterDetails(types, wholecustlist.get(position).getAss_id(), wholecustlist.get(position).getOrdersn());
                                }else{
                                    CustMineActivity wholeMineActivity = (CustMineActivity) context;
                                    wholeMineActivity.AfterDetails(types, wholecustlist.get(position).getComplete_ass_id(), wholecustlist.get(position).getOrdersn());
                                }
                            } else if (textView.getText().toString().equals("申请维修")) {
                                // A repair value of 1 only shows a notice that the repair period
                                // has passed. Any other value that reaches here opens the repair
                                // request; the action is never added for 2.
                                if(wholecustlist.get(position).getRepair()==1){
                                    ToastUtil.show(context,"已过维修期限，如有问题请联系客服。");
                                }else{
                                    CustMineActivity wholeMineActivity = (CustMineActivity) context;
                                    wholeMineActivity.Maintenacnce(types, wholecustlist.get(position).getOrdersn(), wholecustlist.get(position).getSku_name());
                                }

                            }else if (textView.getText().toString().equals("申请售后")) {
                                // Refund values 1, 2 and 4 show notices about an expired period,
                                // an after-sale in progress or a completed refund. Other non-zero
                                // values do nothing, and only 0 opens the request.
                                if(wholecustlist.get(position).getRefund()!=0){
                                    if(wholecustlist.get(position).getRefund()==1){
                                        ToastUtil.show(context,"当前订单已过售后期限，如有疑问请联系客服。");
                                    }else if(wholecustlist.get(position).getRefund()==2){
                                        ToastUtil.show(context,"当前订单已在售后，如有疑问请联系客服。");
                                    }else if(wholecustlist.get(position).getRefund()==4){
                                        ToastUtil.show(context,"当前订单已完成退款，如有疑问请联系客服。");
                                    }
                                }else{
                                    // The request carries this order as a one-item list of
                                    // AfterSaleShopBean serialized to JSON with Gson. ordersn
                                    // serves as the sub-order number, and payment_amount fills
                                    // both amount fields.
                                    List<AfterSaleShopBean> afterSaleShopBeans = new ArrayList<>();
                                    AfterSaleShopBean afterSaleShopBean = new AfterSaleShopBean();
                                    afterSaleShopBean.setBuy_num(wholecustlist.get(position).getBuy_num());
                                    afterSaleShopBean.setOrdersub_sn(wholecustlist.get(position).getOrdersn());
                                    afterSaleShopBean.setSku_attribute(wholecustlist.get(position).getSku_attribute());
                                    afterSaleShopBean.setSku_img(wholecustlist.get(position).getSku_img());
                                    afterSaleShopBean.setSku_name(wholecustlist.get(position).getSku_name());
                                    afterSaleShopBean.setSupply_cycle(wholecustlist.get(position).getSupply_cycle());
                                    afterSaleShopBean.setTotal_actual_amount(wholecustlist.get(position).getPayment_amount());
                                    afterSaleShopBean.setActual_sku_amount(wholecustlist.get(position).getPayment_amount());
                                    afterSaleShopBeans.add(afterSaleShopBean);
                                    Gson converter = new Gson();
                                    String s = converter.toJson(afterSaleShopBeans);

                                    CustMineActivity wholeMineActivity = (CustMineActivity) context;
                                    wholeMineActivity.AfterSale(types, wholecustlist.get(position).getOrdersn(), s, wholecustlist.get(position).getSname(), wholecustlist.get(position).getPayment_amount(),wholecustlist.get(position).getRefund_amount_balance());
                                }

                            } else if (textView.getText().toString().equals("评价")) {
                                CustMineActivity wholeMineActivity = (CustMineActivity) context;
                                wholeMineActivity.Evaluation(wholecustlist.get(position).getOrdersn());
                            }else if (textView.getText().toString().equals("再次购买")) {
                                CustMineActivity wholeMineActivity = (CustMineActivity) context;
                                wholeMineActivity.BuyAgain(wholecustlist.get(position));
                            }else if (textView.getText().toString().equals("查看发票")) {
                                CustMineActivity wholeMineActivity = (CustMineActivity) context;
                                wholeMineActivity.Checkinvoice(wholecustlist.get(position).getOrdersn());
                            }
                        }
                    });
                }
            });
        } else {
            holder.floWholeState.setVisibility(View.GONE);
        }

        // Copied into a final local because the anonymous listener below can only capture
        // effectively final variables.
        int finalIsAfter = isAfter;
        holder.tx_order_pupo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overflow view passes ass_id when positive, else complete_ass_id, plus the
                // whole list, the layout code and this position.
                if (wholecustlist.get(position).getAss_id() > 0) {
                    CustMineActivity wholeMineActivity = (CustMineActivity) context;
                    wholeMineActivity.OrderPuposhow(holder.tx_order_pupo, types, wholecustlist.get(position).getAss_id(), wholecustlist, finalIsAfter, position);
                } else {
                    CustMineActivity wholeMineActivity = (CustMineActivity) context;
                    wholeMineActivity.OrderPuposhow(holder.tx_order_pupo, types, wholecustlist.get(position).getComplete_ass_id(), wholecustlist, finalIsAfter, position);
                }
            }
        });
        // The image URL is BaseUrl.PictureURL followed by sku_img, with corners rounded by 15
        // pixels.
        Glide.with(context).load(BaseUrl.PictureURL + wholecustlist.get(position).getSku_img()).apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).override(0, 0)).into(holder.imaOrderShopping);

        holder.txTrackingName.setText(wholecustlist.get(position).getSku_name());
        holder.txOrderBuynum.setText("X" + wholecustlist.get(position).getBuy_num());
        holder.txTrackingSupply.setText("供货周期 " + wholecustlist.get(position).getSupply_cycle() + "天");
        holder.imaCustomized.setVisibility(View.VISIBLE);

        // A row tap records a statistics entry and opens the detail screen for this ordersn,
        // expecting a result under CUST_CHANGE.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("订单详情");
                Intent intent = new Intent(context, CustOrderDetailsActivity.class);
                intent.putExtra("ordersn", wholecustlist.get(position).getOrdersn());
                CustMineActivity buyMineActivity = (CustMineActivity) context;
                buyMineActivity.startActivityForResult(intent, CUST_CHANGE);
            }
        });
    }
    /**
     * Formats a non-negative count of seconds as HH:MM:SS, each part zero-padded to two digits,
     * with hours not capped at 24. Example: 3725 gives 1 hour, (3725 - 3600) / 60 = 2 minutes and
     * 5 seconds, so "01:02:05"; 90000 gives "25:00:00".
     */
    public static String formatTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds - hours * 3600) / 60;
        seconds = seconds - hours * 3600 - minutes * 60;
        StringBuffer stringBuffer = new StringBuffer();
        if (hours >= 0) {
            String h = String.valueOf(hours);
            if (hours < 10) {
                h = "0" + h;
            }
            stringBuffer.append(h + ":");
        }
        if (minutes >= 0) {
            String m = String.valueOf(minutes);
            if (minutes < 10) {
                m = "0" + m;
            }
            stringBuffer.append(m + ":");
        }
        if (seconds >= 0) {
            String s = String.valueOf(seconds);
            if (seconds < 10) {
                s = "0" + s;
            }
            stringBuffer.append(s);
        }
        return stringBuffer.toString();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_buy_custwhole without attaching it to the parent, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_buy_custwhole, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels the countdown registered under this holder's adapter position. A holder with no
        // position leaves its countdown running.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            CountDownManager.getInstance().cancelCountDown(position);
        }
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields through the matching binding
     * class when the holder is built.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_mine_whole_name)
        TextView txMineWholeName;
        @BindView(R.id.tx_mine_whole_time)
        TextView tx_mine_whole_time;
        @BindView(R.id.tx_whole_state)
        TextView txWholeState;
        @BindView(R.id.lin_whole_pay_money)
        LinearLayout linWholePayMoney;
        @BindView(R.id.flo_whole_state)
        FlowLayout floWholeState;
        @BindView(R.id.ima_order_shopping)
        ImageView imaOrderShopping;
        @BindView(R.id.ima_customized)
        ImageView imaCustomized;
        @BindView(R.id.lin_buy_project)
        LinearLayout lin_buy_project;
        @BindView(R.id.tx_tracking_name)
        TextView txTrackingName;
        @BindView(R.id.tx_cust_address)
        TextView tx_cust_address;
        @BindView(R.id.tx_order_money)
        TextView txOrderMoney;
        @BindView(R.id.tx_tracking_price)
        TextView txTrackingPrice;
        @BindView(R.id.tx_order_buynum)
        TextView txOrderBuynum;
        @BindView(R.id.tx_tracking_supply)
        TextView txTrackingSupply;
        @BindView(R.id.tx_whole_pay_name)
        TextView tx_whole_pay_name;
        @BindView(R.id.tx_whole_pay_price)
        TextView tx_whole_pay_price;
        @BindView(R.id.tx_cust_addprice)
        TextView tx_cust_addprice;
        @BindView(R.id.tx_order_pupo)
        TextView tx_order_pupo;
        @BindView(R.id.lin_count_down)
        LinearLayout lin_count_down;
        @BindView(R.id.tx_count_down)
        TextView tx_count_down;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        /**
         * State "1" puts a waiting-for-seller-confirmation label before the time, and state "2"
         * appends an automatic acceptance notice after it. Any other state leaves the text as it
         * is. state must not be null.
         */
        public void updateTime(String state, String text) {
            if(state.equals("1")){
                tx_count_down.setText("等待卖家确认" + text);
            }else if(state.equals("2")){
                tx_count_down.setText(text+"后将自动确认验收");
            }

        }
    }
}
