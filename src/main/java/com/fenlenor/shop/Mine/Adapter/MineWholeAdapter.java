/*
 * Shows one card per whole order in the user's order list, built from OrderTrackingBean.Data
 * entries. For each row, onBindViewHolder first resets the state colour and hides the optional
 * money rows. A branch on order_state then sets the warning text, grey state colour and extra
 * price list. A pass over price_list then shows the labelled money rows it names. Action codes
 * become buttons in a FlowLayout, and their clicks go through the hosting MineOrderActivity or
 * open RefundActivity. Sub-orders are listed by a nested TrackingDetailsAdapter, and touches on
 * the nested lists are forwarded to the row click, which opens OrderDetailsActivity.
 */
package com.fenlenor.shop.Mine.Adapter;


import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import java.util.List;

public class MineWholeAdapter extends RecyclerView.Adapter<MineWholeAdapter.ViewHolder> {
    /**
     * Held by reference; getItemCount and every bind read it directly, so rows reflect whatever
     * the list holds when each row is bound.
     */
    private List<OrderTrackingBean.Data> wholelist;
    /**
     * Used to inflate rows and start activities, and cast to MineOrderActivity when an action
     * button is clicked, so those clicks need this to be that activity.
     */
    private Context context;
    /**
     * The price strings are shared across all rows and overwritten by each bind. They only ever
     * hold the values last seen in the most recently bound row. projectId is passed unchanged to
     * every nested TrackingDetailsAdapter.
     */
    private String projectId,total_order_price,pay_total_order_price,bill_price,pay_actual_price,total_actual_price,total_discount_price;

    public MineWholeAdapter(Context context, List<OrderTrackingBean.Data> wholelist, String projectId) {
        this.context = context;
        this.wholelist = wholelist;
        this.projectId = projectId;
    }

    @Override
    public int getItemCount() {
        return wholelist.size();
    }

    /**
     * Caches one card's views; the fields are filled by MineWholeAdapter$ViewHolder_ViewBinding
     * during the constructor.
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
        @BindView(R.id.tx_whole_pay_price)
        TextView txWholePayPrice;
        @BindView(R.id.tx_whole_pay_name)
        TextView txWholePayName;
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
        @BindView(R.id.lin_whole_money)
        LinearLayout linWholeMoney;
        @BindView(R.id.tx_whole_price)
        TextView txWholePrice;
        @BindView(R.id.lin_order_measure)
        LinearLayout linOrderMeasure;
        @BindView(R.id.tx_measure_name)
        TextView txMeasureName;
        /**
         * Colour the state text had in the inflated layout, kept so a recycled holder can undo the
         * grey set for states 99 and 26 to 29.
         */
        final ColorStateList defaultStateColor;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before reading txWholeState, which is null until binding fills it.
            ButterKnife.bind(this, itemView);
            defaultStateColor = txWholeState.getTextColors();
        }
    }


    @Override
    public MineWholeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 获取RecyclerView Item的布局
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_mine_whole, viewGroup, false);
        // attachToRoot is false, so RecyclerView adds the row itself.
        return new MineWholeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MineWholeAdapter.ViewHolder holder, final int position) {
        // The card title is the first sub-order's name, so every order needs at least one
        // sub-order.
        holder.txMineWholeName.setText(wholelist.get(position).getSub_order().get(0).getSname());
        holder.txWholeState.setText(wholelist.get(position).getOrder_state_word());
        // Restores the layout colour because this holder may last have shown a grey state.
        holder.txWholeState.setTextColor(holder.defaultStateColor);
        holder.txMineWholePrice.setText(wholelist.get(position).getTotal_product_price());
        // All four money rows are hidden up front so the price loop below only has to show them.
        // Without this, a recycled holder would keep rows from the order it showed before.
        holder.linWholePayMoney.setVisibility(View.GONE);
        holder.linWholeTotalMoney.setVisibility(View.GONE);
        holder.linOrderDiscount.setVisibility(View.GONE);
        holder.linWholeMoney.setVisibility(View.GONE);
       // order_state is compared as a string. A state outside the listed values leaves the warning
       // and extra price list as the holder last had them.
       if (wholelist.get(position).getOrder_state().equals("2")) {
            holder.txCustomizedWarning.setVisibility(View.VISIBLE);
            holder.txCustomizedWarning.setText(wholelist.get(position).getOrder_state_desc());
           // State 2 always hides the extra price list, whatever price_list holds, and shows
           // order_state_desc as the warning.
           holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            holder.linWholePayMoney.setVisibility(View.GONE);
           holder.linWholeTotalMoney.setVisibility(View.GONE);
        } else if (wholelist.get(position).getOrder_state().equals("3")) {
            holder.txCustomizedWarning.setVisibility(View.GONE);
            holder.txMineWholePrice.setText(wholelist.get(position).getTotal_product_price());
           if (wholelist.get(position).getPrice_list() != null && wholelist.get(position).getPrice_list().size()>0)
               holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
            else holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
     }else if (wholelist.get(position).getOrder_state().equals("4")) {
            holder.txCustomizedWarning.setVisibility(View.VISIBLE);
            holder.txCustomizedWarning.setText(wholelist.get(position).getOrder_state_desc());
            if (wholelist.get(position).getPrice_list() != null && wholelist.get(position).getPrice_list().size()>0)
                 holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
            else   holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            holder.linWholeTotalMoney.setVisibility(View.GONE);
        } else if (wholelist.get(position).getOrder_state().equals("5")) {
                holder.txCustomizedWarning.setVisibility(View.GONE);
     if (wholelist.get(position).getPrice_list() != null && wholelist.get(position).getPrice_list().size()>0)
         holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
     else   holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            holder.linWholeTotalMoney.setVisibility(View.GONE);
        } else if (wholelist.get(position).getOrder_state().equals("6")||wholelist.get(position).getOrder_state().equals("7")||wholelist.get(position).getOrder_state().equals("99")) {
            holder.txCustomizedWarning.setVisibility(View.GONE);
            if (wholelist.get(position).getOrder_state().equals("99"))   holder.txWholeState.setTextColor(Color.parseColor("#666666"));
            holder.txMineWholePrice.setText(wholelist.get(position).getTotal_product_price());
            if (wholelist.get(position).getPrice_list() != null && wholelist.get(position).getPrice_list().size()>0)
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
         else      holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            holder.linWholeTotalMoney.setVisibility(View.GONE);
        } else if (wholelist.get(position).getOrder_state().equals("8")) {
            if (wholelist.get(position).getBill_state() == 2) {
          holder.txCustomizedWarning.setVisibility(View.VISIBLE);
          holder.txCustomizedWarning.setText(wholelist.get(position).getOrder_state_desc());
            }
            else
           holder.txCustomizedWarning.setVisibility(View.GONE);

            if (wholelist.get(position).getPrice_list() != null && wholelist.get(position).getPrice_list().size()>0)
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
            else   holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
        }else if (wholelist.get(position).getOrder_state().equals("29")) {
            holder.txWholeState.setTextColor(Color.parseColor("#666666"));
            holder.txCustomizedWarning.setVisibility(View.GONE);
            holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            holder.linWholePayMoney.setVisibility(View.GONE);
            holder.linWholeTotalMoney.setVisibility(View.GONE);
            if (wholelist.get(position).getPrice_list() != null && wholelist.get(position).getPrice_list().size()>0)
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
            else   holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
        }else if (wholelist.get(position).getOrder_state().equals("28")||wholelist.get(position).getOrder_state().equals("27")||wholelist.get(position).getOrder_state().equals("26")) {
            holder.txCustomizedWarning.setVisibility(View.GONE);
            holder.txWholeState.setTextColor(Color.parseColor("#666666"));
            holder.txMineWholePrice.setText(wholelist.get(position).getTotal_product_price());
            if (wholelist.get(position).getPrice_list() != null && wholelist.get(position).getPrice_list().size()>0)
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
            else   holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
             holder.linWholePayMoney.setVisibility(View.GONE);
        }
        // getAction() must be non-null. With no actions, the flow layout is hidden.
        if (wholelist.get(position).getAction().size() > 0) {
            holder.floWholeState.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>(wholelist.get(position).getAction());
            //小于容器宽度时是否居中对齐
            holder.floWholeState.setAlignByCenter(0);
            // getCover runs once per action code. Its argument o is one element of the copied
            // action list, and holder here is the flow item's holder, not the card's.
            holder.floWholeState.setAdapter(list, R.layout.flow_order_state, new FlowLayout.ItemView() {
                @Override
                public void getCover(Object o, FlowLayout.ViewHolder holder, View view, int index) {
                    // Declared final so the click listener below can read the label that was set.
                    final TextView textView = (TextView) holder.getView(R.id.tv_text);
                    LinearLayout linOrderState = (LinearLayout) holder.getView(R.id.lin_order_state);
                    // Known codes set the label, colour and background. Other codes leave the flow
                    // item as inflated, and its click matches none of the cases below.
                    if(o.toString().equals("show_afs")){
                        textView.setText("售后详情"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linOrderState.setBackgroundResource(R.drawable.cancle_order);
                    }else  if(o.toString().equals("to_afs")){
                        textView.setText("申请售后"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linOrderState.setBackgroundResource(R.drawable.cancle_order);
                    }else  if(o.toString().equals("cancel")){
                        textView.setText("取消订单"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linOrderState.setBackgroundResource(R.drawable.cancle_order);
                    }else  if(o.toString().equals("pay")){
                        textView.setText("付款"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); linOrderState.setBackgroundResource(R.drawable.seach_entry);
                    }else  if(o.toString().equals("receiv")){
                        textView.setText("确认收货"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); linOrderState.setBackgroundResource(R.drawable.seach_entry);
                  }
                    // The click handler decides by the displayed label, not the action code, so
                    // any label change must be made here and in the matching branch below.
                    linOrderState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks act only when IsClickUtils.ischeck() returns true.
                            if (IsClickUtils.ischeck()){
                                // Cancel, pay and confirm-receipt pass "whole" and the order
                                // number to MineOrderActivity. Apply-for-after-sales calls
                                // CheckOrder with the order number.
                                if( textView.getText().toString().equals("取消订单")) {
                                    ((MineOrderActivity) context).CancleOrder("whole", wholelist.get(position).getOrdersn());
                                }else if(textView.getText().toString().equals("付款")){
                                    ((MineOrderActivity) context).PayOrder("whole", wholelist.get(position).getOrdersn());
                                }else if(textView.getText().toString().equals("确认收货")){
                                    ((MineOrderActivity) context).ReceiptOrder("whole", wholelist.get(position).getOrdersn());
                                }else if(textView.getText().toString().equals("售后详情")){
                                    // The after-sales-details label opens RefundActivity with
                                    // aftertype "2" and the order number.
                                    Intent intent = new Intent(context, RefundActivity.class);
                                    intent.putExtra("aftertype","2");
                                    intent.putExtra("ordersn",wholelist.get(position).getOrdersn());
                                    context.startActivity(intent);
                              }else if(textView.getText().toString().equals("申请售后")){
                                    ((MineOrderActivity) context).CheckOrder(wholelist.get(position).getOrdersn());
                                }
                            }
                        }
                    });
                }

            });
        }else {
            holder.floWholeState.setVisibility(View.GONE);
        }
        // Each named price entry fills its own labelled row; entries with a null or empty name are
        // skipped. This loop only sets rows VISIBLE; hiding is done at the start of the bind.
        // pay_total_order_price, bill_price and pay_actual_price all write the same pay row, so
        // the last of them in the list wins. For example, with pay_total_order_price then
        // pay_actual_price, the row reads "实付款" with the actual price.
        if (wholelist.get(position).getPrice_list() != null) {
        // Each val string is shown as given, with no formatting or parsing.
        for (OrderTrackingBean.Data.PriceList pricelist : wholelist.get(position).getPrice_list()) {
            if (pricelist.getName() != null && !pricelist.getName().isEmpty()) {
                // Separate ifs, not else-ifs. An entry can still match only one name, since the
                // names differ.
                if (pricelist.getName().equals("total_order_price")){
                    total_order_price = pricelist.getVal();
                holder.linWholeTotalMoney.setVisibility(View.VISIBLE);
                holder.txWholeTotalPrice.setText(total_order_price);
                }
                if (pricelist.getName().equals("pay_total_order_price")){
                    pay_total_order_price = pricelist.getVal();
                    holder.linWholePayMoney.setVisibility(View.VISIBLE);
                    holder.txWholePayName.setText("需支付");
                    holder.txWholePayPrice.setText(pay_total_order_price);
                }
                if (pricelist.getName().equals("bill_price")){
                    bill_price = pricelist.getVal();
                    holder.linWholePayMoney.setVisibility(View.VISIBLE);
                    holder.txWholePayName.setText("本期需要支付");
                    holder.txWholePayPrice.setText(bill_price);
                }
                if (pricelist.getName().equals("pay_actual_price")){
                    pay_actual_price = pricelist.getVal();
                    holder.linWholePayMoney.setVisibility(View.VISIBLE);
                    holder.txWholePayName.setText("实付款");
                    holder.txWholePayPrice.setText(pay_actual_price);
                }
                if (pricelist.getName().equals("total_discount_price")){
                    total_discount_price = pricelist.getVal();
                    holder.linOrderDiscount.setVisibility(View.VISIBLE);
                    holder.txDiscount.setText(total_discount_price);
                }
                if (pricelist.getName().equals("total_actual_price")){
                    total_actual_price = pricelist.getVal();
                    holder.linWholeMoney.setVisibility(View.VISIBLE);
                    holder.txWholePrice.setText(total_actual_price);
                }
            }
        }
        }
        // A new layout manager and TrackingDetailsAdapter are created on every bind. Nested
        // scrolling is off so the outer list scrolls as one.
        LinearLayoutManager layoutManager =new LinearLayoutManager(context);
        holder.recyMineWhole.setLayoutManager(layoutManager);
        holder.recyMineWhole.setNestedScrollingEnabled(false);
        holder.recyMineWhole.setHasFixedSize(true);
        // The nested adapter lists this order's sub_order entries and receives projectId.
        TrackingDetailsAdapter adapter =new TrackingDetailsAdapter(context,wholelist.get(position).getSub_order(),projectId);
        holder.recyMineWhole.setAdapter(adapter);

        // position is the index at bind time; this listener and the action listeners use it to
        // pick the order number.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("ordersn",wholelist.get(position).getOrdersn());
                context.startActivity(intent);
            }
        });
        // The nested list takes taps, so the row click would not fire there. On ACTION_UP the
        // row's click is run by hand. Returning false lets the nested list still handle the event.
        // An ACTION_UP ending a drag inside it also opens the details.
        holder.recyMineWhole.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: // 表示某个按键由下到抬起，可以是一次完整的触摸/按键行为发生的标志
                        //触发点击事件
                        holder.itemView.performClick();
                        break;
                }
                return false;
            }
        });
        // Same forwarding for the extra price list, so taps on it also open the order details.
        holder.recyMineWholeOtherPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: // 表示某个按键由下到抬起，可以是一次完整的触摸/按键行为发生的标志
                        //触发点击事件
                        holder.itemView.performClick();
                        break;
                }
                return false;
            }
        });
    }
}
