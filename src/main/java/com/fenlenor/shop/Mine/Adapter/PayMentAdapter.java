/*
 * Binds one page of order records to RecyclerView rows and fills in the price, action and
 * sub-order parts of each row. onCreateViewHolder inflates the item layout, and the ViewHolder
 * binds its widgets by id. onBindViewHolder first resets the price rows, then shows only those for
 * which the record's price_list has a matching name, and then builds the action buttons and the
 * nested sub-order list. Taps on the action buttons are passed on to the hosting MineOrderActivity
 * or start RefundActivity. A tap anywhere else on the row opens OrderDetailsActivity for that
 * order number.
 */
package com.fenlenor.shop.Mine.Adapter;


import android.content.Context;
import android.content.Intent;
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
import java.util.List;

public class PayMentAdapter extends RecyclerView.Adapter<PayMentAdapter.ViewHolder> {


    /**
     * Used to inflate views, start activities and, for most of the action buttons, to be cast to
     * MineOrderActivity, so the adapter must be created from that activity.
     */
    private Context context;
    /**
     * Kept by reference rather than copied, so item count and binding follow later changes the
     * caller makes to this list.
     */
    private List<OrderTrackingBean.Data> paymentlist;
    /**
     * Passed unchanged to every nested TrackingDetailsAdapter; this adapter does not read it
     * itself.
     */
    private String projectId;
    /**
     * Adapter-wide slots that each bind overwrites with values from price_list; they hold whatever
     * the most recently bound row contained, not per-row data.
     */
    private String total_order_price, pay_total_order_price, pay_actual_price, total_discount_price, total_actual_price;

    public PayMentAdapter(Context context, List<OrderTrackingBean.Data> paymentlist, String projectId) {
        this.context = context;
        this.paymentlist = paymentlist;
        this.projectId = projectId;

    }


    @Override
    public int getItemCount() {
        // The list must not be null, or the RecyclerView's first layout pass fails here.
        return paymentlist.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The heading comes from the first sub-order, so each record needs at least one entry in
        // sub_order.
        holder.txMineWholeName.setText(paymentlist.get(position).getSub_order().get(0).getSname());
        holder.txWholeState.setText(paymentlist.get(position).getOrder_state_word());
        // State "3" hides the warning and shows the product total, and state "5" hides only the
        // warning; rows in any other state leave these views as they were set before.
        if (paymentlist.get(position).getOrder_state().equals("3")) {
            holder.txCustomizedWarning.setVisibility(View.GONE);
            holder.txMineWholePrice.setText(paymentlist.get(position).getTotal_product_price());
            // The extra-price list is shown only for a non-null, non-empty price_list; an empty
            // list hides it in the same way a null one does.
            if (paymentlist.get(position).getPrice_list() != null && paymentlist.get(position).getPrice_list().size() > 0) {
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
            } else {
                holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            }
        } else if (paymentlist.get(position).getOrder_state().equals("5")) {
            holder.txCustomizedWarning.setVisibility(View.GONE);
            if (paymentlist.get(position).getPrice_list() != null && paymentlist.get(position).getPrice_list().size() > 0) {
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
            } else {
                holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            }
        }
        // All four optional money rows are hidden before the loop, so that a recycled holder does
        // not keep rows from an earlier order; only the names found below make them visible again.
        holder.linWholeTotalMoney.setVisibility(View.GONE);
        holder.linWholePayMoney.setVisibility(View.GONE);
        holder.linOrderDiscount.setVisibility(View.GONE);
        holder.linWholeMoney.setVisibility(View.GONE);
        // Entries with a null or empty name, or with a name not checked below, are skipped without
        // changing any view.
        if (paymentlist.get(position).getPrice_list() != null) {
        for (OrderTrackingBean.Data.PriceList priceList : paymentlist.get(position).getPrice_list()) {
            if (priceList.getName() != null && !priceList.getName().isEmpty()) {
                if (priceList.getName().equals("total_order_price")){
                    total_order_price=priceList.getVal();
                    holder.linWholeTotalMoney.setVisibility(View.VISIBLE);
                holder.txWholeTotalPrice.setText(total_order_price);
                }else if (priceList.getName().equals("pay_total_order_price")){
                    // pay_total_order_price and pay_actual_price share one row, so whichever comes
                    // later in the list sets both the label and the value. For example,
                    // [pay_total_order_price=100, pay_actual_price=80] leaves the row showing
                    // "实付款" and 80.
                    pay_total_order_price=priceList.getVal();
                    holder.linWholePayMoney.setVisibility(View.VISIBLE);
                    holder.txWholePayName.setText("需支付");
                    holder.txWholePayPrice.setText(pay_total_order_price);
                }else if (priceList.getName().equals("pay_actual_price")){
                    pay_actual_price=priceList.getVal();
                    holder.linWholePayMoney.setVisibility(View.VISIBLE);
                    holder.txWholePayName.setText("实付款");
                    holder.txWholePayPrice.setText(pay_actual_price);
                }else if (priceList.getName().equals("total_discount_price")){
                    total_discount_price=priceList.getVal();
                    holder.linOrderDiscount.setVisibility(View.VISIBLE);
                    holder.txDiscount.setText(total_discount_price);
                }else if (priceList.getName().equals("total_actual_price")){
                    total_actual_price=priceList.getVal();
                    holder.linWholeMoney.setVisibility(View.VISIBLE);
                    holder.txWholePrice.setText(total_actual_price);
                }
            }

        }
        }
        // getAction must not return null; an empty list hides the button strip completely.
        if (paymentlist.get(position).getAction().size() > 0) {
            holder.floWholeState.setVisibility(View.VISIBLE);
            // The actions are copied into a new list before being given to the FlowLayout, so
            // later changes to the record's list do not reach the strip.
            List<String> data = new ArrayList<>(paymentlist.get(position).getAction());
            holder.floWholeState.setAlignByCenter(0);
            holder.floWholeState.setAdapter(data, R.layout.flow_order_state, new FlowLayout.ItemView() {
                @Override
                public void getCover(Object o, FlowLayout.ViewHolder viewHolder, View view, int index) {
                    TextView textView = (TextView) viewHolder.getView(R.id.tv_text);
                    LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.lin_order_state);


                    // Each known action code gets a label, a text color and a background; an
                    // unknown code keeps whatever the flow_order_state layout or an earlier use of
                    // the view set.
                    if (o.toString().equals("show_afs")) {
                    textView.setText("售后详情"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linearLayout.setBackgroundResource(R.drawable.cancle_order);
                    }else if (o.toString().equals("to_afs")) {
                        textView.setText("申请售后"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linearLayout.setBackgroundResource(R.drawable.cancle_order);
                    } else if (o.toString().equals("cancel")) {

                        textView.setText("取消订单"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linearLayout.setBackgroundResource(R.drawable.cancle_order);
                    } else if (o.toString().equals("pay")) {


                        textView.setText("付款"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); linearLayout.setBackgroundResource(R.drawable.seach_entry);
                    } else if (o.toString().equals("receiv")) {

                        textView.setText("确认收货"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); linearLayout.setBackgroundResource(R.drawable.seach_entry);
                    }
                    // The click handler chooses its action from the label text, not from the
                    // action code, so the labels set above and the strings compared below have to
                    // stay identical.
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Any tap that IsClickUtils.ischeck() rejects does nothing at all.
                            if (IsClickUtils.ischeck()) {
                                if (textView.getText().toString().equals("取消订单")) {
                                    ((MineOrderActivity) context).CancleOrder("payment", paymentlist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("付款")) {
                                    ((MineOrderActivity) context).PayOrder("payment", paymentlist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("确认收货")) {
                                    ((MineOrderActivity) context).ReceiptOrder("payment", paymentlist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("售后详情")) {
                                    // The after-sales details screen gets aftertype "2" and the
                                    // order number; the other branches call methods on
                                    // MineOrderActivity and pass the "payment" tag where the
                                    // method expects one.
                                    Intent intent = new Intent(context, RefundActivity.class);
                                    intent.putExtra("aftertype", "2");
                                    intent.putExtra("ordersn", paymentlist.get(position).getOrdersn());
                                    context.startActivity(intent);
                                } else if (textView.getText().toString().equals("申请售后")) {

                                    ((MineOrderActivity) context).CheckOrder(paymentlist.get(position).getOrdersn());
                                }
                            }
                        }
                    });
                }
            });
        } else {

            holder.floWholeState.setVisibility(View.GONE);
        }


        // A new layout manager and a new sub-order adapter are created on every bind, because a
        // recycled holder may belong to a different order each time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.recyMineWhole.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so that the outer list handles all scrolling and the
        // inner list simply lays out every sub-order.
        holder.recyMineWhole.setNestedScrollingEnabled(false);
        holder.recyMineWhole.setHasFixedSize(true);
        TrackingDetailsAdapter trackingDetailsAdapter = new TrackingDetailsAdapter(context, paymentlist.get(position).getSub_order(), projectId);
        holder.recyMineWhole.setAdapter(trackingDetailsAdapter);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                    // The order number is the only extra passed, so OrderDetailsActivity has to
                    // load everything else itself.
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("ordersn", paymentlist.get(position).getOrdersn());
                    context.startActivity(intent);

            }
        });

        // Taps on the nested lists open the order like a tap on the item
        holder.recyMineWhole.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the finger-up event forwards a click, so a drag does not open the order
                // until it ends. Returning false leaves the event to the nested list's own
                // handling.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    holder.itemView.performClick();
                }
                return false;
            }
        });
        holder.recyMineWholeOtherPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    holder.itemView.performClick();
                }
                return false;
            }
        });
    }

    @Override
    public PayMentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed in for layout parameters, with attachToRoot false, because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_whole, parent, false);
        return new PayMentAdapter.ViewHolder(view);
    }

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
            // Fills every annotated field from the inflated row before the adapter's first bind
            // reads them.
            ButterKnife.bind(this, view);
        }
    }
}
