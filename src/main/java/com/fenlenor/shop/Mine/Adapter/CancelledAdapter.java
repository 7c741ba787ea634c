/*
 * Shows a list of orders as RecyclerView rows, one row per OrderTrackingBean.Data entry.
 * onCreateViewHolder inflates item_mine_whole and ButterKnife fills the holder's view fields.
 * onBindViewHolder then fills the name, state text, price rows and a row of action buttons, and
 * nests a TrackingDetailsAdapter for the order's sub-orders. Action buttons and row taps call back
 * into the hosting MineOrderActivity, or start RefundActivity or OrderDetailsActivity with the
 * order number. Row views are reused, so each bind resets the rows it may show before filling them
 * again.
 */
package com.fenlenor.shop.Mine.Adapter;


import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.Mine.Bean.OrderTrackingBean;
import com.fenlenor.shop.Mine.MineOrderActivity;
import com.fenlenor.shop.Mine.OrderDetailsActivity;
import com.fenlenor.shop.Mine.RefundActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.IsClickUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CancelledAdapter extends RecyclerView.Adapter<CancelledAdapter.ViewHolder>{
    private Context context;
    /**
     * The list is held, not copied; getItemCount and every bind read it directly, so the caller's
     * changes show only after a notify call.
     */
    private List<OrderTrackingBean.Data> cancelledlist;

    /**
     * Shared by all rows: each keeps the last matching price_list value met in any bind, and is
     * only read within the loop that set it.
     */
    private String total_order_price,pay_total_order_price,pay_actual_price,total_discount_price,total_actual_price;

    /**
     * Passed on unchanged to each nested TrackingDetailsAdapter.
     */
    private String projectId;
    public CancelledAdapter(Context context, List<OrderTrackingBean.Data> cancelledlist,String projectId) {
        this.context = context;
        this.cancelledlist = cancelledlist;
        this.projectId = projectId;
    }

    @Override
    public int getItemCount() {
        return cancelledlist.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Uses the first sub-order's name, so every order needs at least one sub-order or this
        // line throws.
        holder.txMineWholeName.setText(cancelledlist.get(position).getSub_order().get(0).getSname());
        holder.txWholeState.setText(cancelledlist.get(position).getOrder_state_word());
        // The state text is always drawn grey, whatever the state.
        holder.txWholeState.setTextColor(Color.parseColor("#666666"));
        // The warning starts hidden and the product price empty. In state "29" the pay row and the
        // total row start hidden too; the price loop below may show them again. Only states 26 to
        // 29 set the other-price list; any other state leaves it as an earlier bind of this holder
        // left it.
        holder.txCustomizedWarning.setVisibility(View.GONE);
        holder.txMineWholePrice.setText("");
        // The order state is compared as a string, so getOrder_state must not return null.
        if(cancelledlist.get(position).getOrder_state().equals("29")){
            holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            holder.linWholePayMoney.setVisibility(View.GONE);
            holder.linWholeTotalMoney.setVisibility(View.GONE);
            if(cancelledlist.get(position).getPrice_list()!=null && cancelledlist.get(position).getPrice_list().size()>0){
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);

            }else {
                holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            }
        }else if(cancelledlist.get(position).getOrder_state().equals("28") || cancelledlist.get(position).getOrder_state().equals("27")||cancelledlist.get(position).getOrder_state().equals("26")){
            // Only states 26 to 28 fill the product price; state 29 and all other states keep the
            // empty text set above.
            holder.txMineWholePrice.setText(cancelledlist.get(position).getTotal_product_price());
            if(cancelledlist.get(position).getPrice_list()!=null && cancelledlist.get(position).getPrice_list().size()>0){
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);

            }else {
                holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            }
            holder.linWholePayMoney.setVisibility(View.GONE);
        }
        // getAction must return a list, not null; an empty list hides the whole button row.
        if(cancelledlist.get(position).getAction().size()>0){
            holder.floWholeState.setVisibility(View.VISIBLE);
            List<String> todolist = new ArrayList<>(cancelledlist.get(position).getAction());
            holder.floWholeState.setAlignByCenter(0);
            // getCover runs for each action key with its index; the key picks the label, text
            // color and background of that button.
            holder.floWholeState.setAdapter(todolist, R.layout.flow_order_state, new FlowLayout.ItemView() {
                @Override
                public void getCover(Object obj, FlowLayout.ViewHolder holder1, View v, int index) {
                    TextView textView = (TextView) holder1.getView(R.id.tv_text);
                    LinearLayout lin_order_state = (LinearLayout) holder1.getView(R.id.lin_order_state);
                    // Keys show_afs, to_afs and cancel get grey text on the cancle_order
                    // background; pay and receiv get orange text on seach_entry. Any other key
                    // leaves the label as the item layout has it.
                    if(obj.toString().equals("show_afs")){
                        textView.setText("售后详情"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); lin_order_state.setBackgroundResource(R.drawable.cancle_order);
                    }else if(obj.toString().equals("to_afs")){
                        textView.setText("申请售后"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); lin_order_state.setBackgroundResource(R.drawable.cancle_order);
                    }else if(obj.toString().equals("cancel")){
                        textView.setText("取消订单"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); lin_order_state.setBackgroundResource(R.drawable.cancle_order);
                    }else if(obj.toString().equals("pay")){
                        textView.setText("付款"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                    }else if(obj.toString().equals("receiv")){
                        textView.setText("确认收货"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                    }
                    // The click handler matches on the label text set above, not on the key, so a
                    // label change must be made in both places.
                    lin_order_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Acts only when IsClickUtils.ischeck() returns true.
                            if(IsClickUtils.ischeck()) {
                                // The cancel, pay and receipt labels call MineOrderActivity with
                                // the literal "cancel" and the order number; context must be that
                                // activity, or the cast throws on the first tap.
                                if(textView.getText().toString().equals("取消订单")){
                                    ((MineOrderActivity)context).CancleOrder("cancel",cancelledlist.get(position).getOrdersn());
                                }else  if(textView.getText().toString().equals("付款")){
                                    ((MineOrderActivity)context).PayOrder("cancel",cancelledlist.get(position).getOrdersn());
                                }else  if(textView.getText().toString().equals("确认收货")){
                                    ((MineOrderActivity)context).ReceiptOrder("cancel",cancelledlist.get(position).getOrdersn());
                                }else  if(textView.getText().toString().equals("售后详情")){
                                    // The after-sales details label opens RefundActivity with
                                    // aftertype "2" and the order number; the apply label instead
                                    // passes the number to CheckOrder.
                                    Intent intent = new Intent(context, RefundActivity.class);
                                    intent.putExtra("aftertype","2");
                                    intent.putExtra("ordersn",cancelledlist.get(position).getOrdersn());
                                    context.startActivity(intent);
                                }else  if(textView.getText().toString().equals("申请售后")){
                                    ((MineOrderActivity)context).CheckOrder(cancelledlist.get(position).getOrdersn());
                                }
                            }
                        }
                    });
                }
            });
        }else {
            holder.floWholeState.setVisibility(View.GONE);
        }
        // price_list, when present, fills the total, pay, discount and actual-price rows.
        holder.linWholeTotalMoney.setVisibility(View.GONE);
        holder.linWholePayMoney.setVisibility(View.GONE);
        holder.linOrderDiscount.setVisibility(View.GONE);
        holder.linWholeMoney.setVisibility(View.GONE);
        // A null price_list leaves all four rows hidden, and entries with a null or empty name are
        // skipped. Example: a list with total_order_price "120" and total_discount_price "20"
        // shows the total row with 120 and the discount row with 20, while the pay and actual rows
        // stay hidden.
        if (cancelledlist.get(position).getPrice_list() != null) {
        Iterator<OrderTrackingBean.Data.PriceList> iterator = cancelledlist.get(position).getPrice_list().iterator();
        while (iterator.hasNext()) {
            OrderTrackingBean.Data.PriceList pricelist = iterator.next();
            if (pricelist.getName() != null && !pricelist.getName().isEmpty()) {
                if (pricelist.getName().equals("total_order_price")) {
                    total_order_price = pricelist.getVal();
                    holder.linWholeTotalMoney.setVisibility(View.VISIBLE);
                    holder.txWholeTotalPrice.setText(total_order_price);
                } else if (pricelist.getName().equals("pay_total_order_price")) {
                    pay_total_order_price = pricelist.getVal();
                    holder.linWholePayMoney.setVisibility(View.VISIBLE);
                    holder.txWholePayName.setText("需支付");
                    holder.txWholePayPrice.setText(pay_total_order_price);
                }else if (pricelist.getName().equals("pay_actual_price")) {
                    pay_actual_price = pricelist.getVal();
                    holder.linWholePayMoney.setVisibility(View.VISIBLE);
                    holder.txWholePayName.setText("实付款");
                    holder.txWholePayPrice.setText(pay_actual_price);
                }else if (pricelist.getName().equals("total_discount_price")) {
                    total_discount_price = pricelist.getVal();
                    holder.linOrderDiscount.setVisibility(View.VISIBLE);
                    holder.txDiscount.setText(total_discount_price);
                } else if (pricelist.getName().equals("total_actual_price")) {
                    total_actual_price = pricelist.getVal();
                    holder.linWholeMoney.setVisibility(View.VISIBLE);
                    holder.txWholePrice.setText(total_actual_price);
                }
            }
        }
        }
        // A new layout manager and TrackingDetailsAdapter are made on every bind, so the nested
        // list shows this order's sub-orders and not those of the order that used this holder
        // before.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        holder.recyMineWhole.setLayoutManager(layoutManager1);
        // With nested scrolling off, the outer order list does the scrolling.
        holder.recyMineWhole.setNestedScrollingEnabled(false);
        holder.recyMineWhole.setHasFixedSize(true);
        TrackingDetailsAdapter trackingDetailsAdapter = new TrackingDetailsAdapter(context,cancelledlist.get(position).getSub_order(),projectId);
        holder.recyMineWhole.setAdapter(trackingDetailsAdapter);
        // Tapping anywhere on the row opens OrderDetailsActivity for this order.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("ordersn",cancelledlist.get(position).getOrdersn());
                context.startActivity(intent);
            }
        });
        // A touch that ends on the nested sub-order list is passed on as a row click; returning
        // false still lets the nested list handle the event itself.
        holder.recyMineWhole.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    holder.itemView.performClick();
                }
                return false;
            }
        });
        // The same forwarding for the other-price list.
        holder.recyMineWholeOtherPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    holder.itemView.performClick();
                }
                return false;
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent but not attached; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_whole, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fields are package-visible so the binding class can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_mine_whole_name)
        TextView txMineWholeName;
        @BindView(R.id.tx_whole_state)
        TextView txWholeState;
        @BindView(R.id.recy_mine_whole)
        RecyclerView recyMineWhole;
        @BindView(R.id.tx_customized_warning)
        TextView txCustomizedWarning;
        @BindView(R.id.tx_whole_total_name)
        TextView txWholeTotalName;
        @BindView(R.id.tx_mine_whole_price)
        TextView txMineWholePrice;
        @BindView(R.id.lin_mine_whole_money)
        LinearLayout linMineWholeMoney;
        @BindView(R.id.recy_mine_whole_other_price)
        RecyclerView recyMineWholeOtherPrice;
        @BindView(R.id.tx_whole_pay_name)
        TextView txWholePayName;
        @BindView(R.id.tx_whole_pay_price)
        TextView txWholePayPrice;
        @BindView(R.id.lin_whole_pay_money)
        LinearLayout linWholePayMoney;
        @BindView(R.id.tx_whole_total_price)
        TextView txWholeTotalPrice;
        @BindView(R.id.lin_whole_total_money)
        LinearLayout linWholeTotalMoney;
        @BindView(R.id.flo_whole_state)
        FlowLayout floWholeState;
        @BindView(R.id.rela_order_info)
        RelativeLayout relaOrderInfo;
        @BindView(R.id.tx_discount)
        TextView txDiscount;
        @BindView(R.id.lin_order_discount)
        LinearLayout linOrderDiscount;
        @BindView(R.id.tx_measure)
        TextView txMeasure;
        @BindView(R.id.lin_order_measure)
        LinearLayout linOrderMeasure;
        @BindView(R.id.tx_measure_name)
        TextView txMeasureName;
        @BindView(R.id.lin_whole_money)
        LinearLayout linWholeMoney;
        @BindView(R.id.tx_whole_price)
        TextView txWholePrice;

        public ViewHolder(View view) {
            super(view);
            // Fills every @BindView field; a missing view id throws here, when the holder is
            // created.
            ButterKnife.bind(this, view);
        }
    }
}
