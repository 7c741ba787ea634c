/*
 * Shows one order per row, with a nested TrackingDetailsAdapter for the row's sub-orders, price
 * lines taken from the order's price_list, and its action codes turned into buttons in a
 * FlowLayout. Button taps cast the context to MineOrderActivity and call its order methods, or
 * open RefundActivity for after-sale details. A tap on the row, or a release over either nested
 * list, opens OrderDetailsActivity with the order number. projectId is not used here; it is passed
 * unchanged to every nested adapter.
 */
package com.fenlenor.shop.Mine.Adapter;

import com.fenlenor.shop.R;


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
import com.fenlenor.shop.Utils.IsClickUtils;

import java.util.ArrayList;
import java.util.List;

public class StagesAdapter extends RecyclerView.Adapter<StagesAdapter.ViewHolder> {
    private Context context;
    private List<OrderTrackingBean.Data> stageslist;
    /**
     * Handed to each TrackingDetailsAdapter, where "0" and any other value show prices
     * differently.
     */
    private String projectId;
    /**
     * Shared by all rows: each bind overwrites them with the values it reads from price_list and
     * then sets the text views from them.
     */
    private String total_order_price,bill_price,pay_actual_price,total_discount_price,total_actual_price;
    /**
     * The list is stored by reference, not copied, and must not be null, because getItemCount
     * reads its size directly.
     */
    public StagesAdapter(Context context, List<OrderTrackingBean.Data> stageslist,String projectId) {
        this.context = context;
        this.stageslist =stageslist;
        this.projectId = projectId;
    }

    @Override
    public int getItemCount() {
        return stageslist.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The row title is the name of the first sub-order, so getSub_order() must hold at least
        // one entry.
        holder.txMineWholeName.setText(stageslist.get(position).getSub_order().get(0).getSname());
        holder.txWholeState.setText(stageslist.get(position).getOrder_state_word());
        // Order state is compared as the string "8" and must not be null. Only in this state are
        // the warning, the product price and the extra-price list filled; other states clear them.
        if (stageslist.get(position).getOrder_state().equals("8")) {
            // A bill_state of 2 shows order_state_desc as the warning text; any other value hides
            // the warning.
            if (stageslist.get(position).getBill_state() == 2) {
                holder.txCustomizedWarning.setVisibility(View.VISIBLE);
                holder.txCustomizedWarning.setText(stageslist.get(position).getOrder_state_desc());
            } else {
                holder.txCustomizedWarning.setVisibility(View.GONE);
            }
            holder.txMineWholePrice.setText(stageslist.get(position).getTotal_product_price());
            // The extra-price list is shown only when price_list is non-null and has at least one
            // entry.
            if (stageslist.get(position).getPrice_list()!=null && stageslist.get(position).getPrice_list().size()>0){
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
            }else {
                holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            }
        } else {
            holder.txCustomizedWarning.setVisibility(View.GONE);
            holder.txMineWholePrice.setText("");
            holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
        }

       // price_list, when present, is walked for every order state. Entries with a null, empty or
       // unrecognised name are skipped.
       holder.linWholeTotalMoney.setVisibility(View.GONE);
       holder.linWholePayMoney.setVisibility(View.GONE);
       holder.linOrderDiscount.setVisibility(View.GONE);
       holder.linWholeMoney.setVisibility(View.GONE);
       // The four groups are hidden first because holders are reused. Without this, a row with no
       // matching entry would keep a group that an earlier order made visible.
       if (stageslist.get(position).getPrice_list()!=null){
       for (OrderTrackingBean.Data.PriceList list:stageslist.get(position).getPrice_list()){
           if (list.getName()!=null && !list.getName().isEmpty()){
               if (list.getName().equals("total_order_price")){
                   total_order_price = list.getVal();
                   holder.linWholeTotalMoney.setVisibility(View.VISIBLE);
                   holder.txWholeTotalPrice.setText(total_order_price);
               }else if (list.getName().equals("bill_price")){
                    bill_price = list.getVal();
                   holder.linWholePayMoney.setVisibility(View.VISIBLE);
                   // The label reads "amount due this period".
                   holder.txWholePayName.setText("本期需要支付");
                   holder.txWholePayPrice.setText(bill_price);
               }else if (list.getName().equals("pay_actual_price")){
                   pay_actual_price = list.getVal();
                   holder.linWholePayMoney.setVisibility(View.VISIBLE);
                   // The label reads "amount paid".
                   holder.txWholePayName.setText("实付款");
                   holder.txWholePayPrice.setText(pay_actual_price);
               }else if (list.getName().equals("total_discount_price")){
                   total_discount_price = list.getVal();
                   holder.linOrderDiscount.setVisibility(View.VISIBLE);
                   holder.txDiscount.setText(total_discount_price);
               }else if (list.getName().equals("total_actual_price")){
                  total_actual_price = list.getVal();
                   holder.linWholeMoney.setVisibility(View.VISIBLE);
                   holder.txWholePrice.setText(total_actual_price);
               }
           }
        }
       }

        // getAction() must not be null. An empty list hides the button row.
        if (stageslist.get(position).getAction().size()>0){
            holder.floWholeState.setVisibility(View.VISIBLE);
            // The action codes are copied into a new list before being handed to the FlowLayout.
            final List<String> state = new ArrayList<>(stageslist.get(position).getAction());
                holder.floWholeState.setAlignByCenter(0);
                holder.floWholeState.setAdapter(state, R.layout.flow_order_state, new FlowLayout.ItemView() {
                    @Override
                    public void getCover(Object item, FlowLayout.ViewHolder helper, View view, int index) {
                        // Each action code styles its cell: show_afs, to_afs and cancel get grey
                        // text, and pay and receiv get orange text. Codes not listed leave the
                        // cell's text and style unset here.
                        final TextView textView = (TextView) helper.getView(R.id.tv_text);
                        final LinearLayout layout=(LinearLayout) helper.getView(R.id.lin_order_state);
                        if (item.toString().equals("show_afs")){
                            textView.setText("售后详情"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); layout.setBackgroundResource(R.drawable.cancle_order);
                        }else if (item.toString().equals("to_afs")){
                            textView.setText("申请售后"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); layout.setBackgroundResource(R.drawable.cancle_order);
                        }else if (item.toString().equals("cancel")){
                            textView.setText("取消订单"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); layout.setBackgroundResource(R.drawable.cancle_order);
                        }else if (item.toString().equals("pay")){
                            textView.setText("付款"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); layout.setBackgroundResource(R.drawable.seach_entry);
                        }else if (item.toString().equals("receiv")){
                            textView.setText("确认收货"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); layout.setBackgroundResource(R.drawable.seach_entry);
                        }

                        // The click is dispatched on the label shown, not on the action code, so
                        // the labels here must match those set above exactly.
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Nothing happens unless IsClickUtils.ischeck() returns true.
                                if (IsClickUtils.ischeck()) {
                                    if (textView.getText().toString().equals("取消订单")){
                                        ((MineOrderActivity)context).CancleOrder("payment",stageslist.get(position).getOrdersn());
                                    }else  if (textView.getText().toString().equals("付款")){
                                        ((MineOrderActivity)context).PayOrder("payment",stageslist.get(position).getOrdersn());
                                    }else if (textView.getText().toString().equals("确认收货")){
                                        ((MineOrderActivity)context).ReceiptOrder("payment",stageslist.get(position).getOrdersn());
                                    }else if (textView.getText().toString().equals("售后详情")){
                                        // After-sale details opens RefundActivity with aftertype
                                        // "2" and the order number. The other actions require the
                                        // context to be a MineOrderActivity, or the cast throws
                                        // ClassCastException.
                                        Intent intent = new Intent(context, RefundActivity.class);
                                        intent.putExtra("aftertype","2");
                                        intent.putExtra("ordersn",stageslist.get(position).getOrdersn());
                                        context.startActivity(intent);
                                    } else if (textView.getText().toString().equals("申请售后")){
                                        ((MineOrderActivity)context).CheckOrder(stageslist.get(position).getOrdersn());
                                    }
                                }
                            }
                        });
                    }
                });
        }else {
            holder.floWholeState.setVisibility(View.GONE);
        }
        // Each bind creates a new layout manager and nested adapter. Nested scrolling is off, so
        // the inner list does not take part in the parent's nested scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.recyMineWhole.setLayoutManager(linearLayoutManager);
        holder.recyMineWhole.setNestedScrollingEnabled(false);
        holder.recyMineWhole.setHasFixedSize(true);

        // Each item of this order's sub-order list becomes one nested row.
        TrackingDetailsAdapter trackingDetailsAdapter = new TrackingDetailsAdapter(context, stageslist.get(position).getSub_order(),projectId);
        holder.recyMineWhole.setAdapter(trackingDetailsAdapter);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position passed to this bind to pick the order number sent under
                // "ordersn".
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("ordersn",stageslist.get(position).getOrdersn());
                context.startActivity(intent);
            }
        });

        // Taps on the nested lists open the order like a tap on the item
        holder.recyMineWhole.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent mest) {
                // Only ACTION_UP triggers the row click, and any gesture that ends over the list
                // ends with one, including a drag. Returning false leaves the event for the inner
                // list to handle as well.
                if (mest.getAction()==MotionEvent.ACTION_UP){
                    holder.itemView.performClick();
                }
                return false;
            }
        });


        // The same release-to-open handling is applied to the extra-price list.
        holder.recyMineWholeOtherPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent mest) {
                if (mest.getAction()==MotionEvent.ACTION_UP){
                    holder.itemView.performClick();
                }
                return false;
            }
        });
    }

    @Override
    public StagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params. attachToRoot is false because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_whole, parent, false);
        return new StagesAdapter.ViewHolder(view);
    }

    /**
     * The fields are package-private so that the binding class in the same package can assign
     * them.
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through StagesAdapter$ViewHolder_ViewBinding. The
            // returned Unbinder is not kept, so unbind is never called from here.
            ButterKnife.bind(this, itemView);
        }
    }
}
