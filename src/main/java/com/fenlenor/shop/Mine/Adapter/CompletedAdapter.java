/*
 * Shows orders in a RecyclerView, one card per OrderTrackingBean.Data, and turns taps on a card
 * into order actions. onCreateViewHolder inflates item_mine_whole, and the ViewHolder binds its
 * views through ButterKnife. onBindViewHolder then fills the title, state, price rows, action
 * buttons and a nested sub-order list from the entry at that position. Action buttons call back
 * into MineOrderActivity, so the context must be that activity for them to work. A tap anywhere on
 * the card opens OrderDetailsActivity with the order number.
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

public class CompletedAdapter extends RecyclerView.Adapter<CompletedAdapter.ViewHolder> {

    /**
     * Held as passed in; getItemCount and every bind read it directly, so changes the caller makes
     * show up only after a notify.
     */
    private List<OrderTrackingBean.Data> completedlist;
    private Context context;
    /**
     * Shared by all rows. Each bind that meets a matching price entry overwrites the field, so
     * these hold the values from the last price list read, not one value per row.
     */
    private String total_order_price, pay_actual_price, pay_total_order_price, total_discount_price, total_actual_price;
    /**
     * Passed unchanged to each nested TrackingDetailsAdapter.
     */
    private String projectId;

    public CompletedAdapter(Context context, List<OrderTrackingBean.Data> completedlist, String projectId) {
        this.context = context;
        this.completedlist = completedlist;
        this.projectId = projectId;
    }

    @Override
    public int getItemCount() {
        return completedlist.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The card title is the first sub-order's name, so each order needs a non-empty
        // getSub_order list or get(0) throws.
        holder.txMineWholeName.setText(completedlist.get(position).getSub_order().get(0).getSname());
        holder.txWholeState.setText(completedlist.get(position).getOrder_state_word());
        // The warning, the product price and the pay, discount and actual-price rows start
        // cleared and the state its own colour; the price rows are only filled in, and the state
        // greyed, when the order state is "99". getOrder_state must not be null here.
        holder.txCustomizedWarning.setVisibility(View.GONE);
        holder.txWholeState.setTextColor(holder.defaultStateColor);
        holder.txMineWholePrice.setText("");
        holder.linWholePayMoney.setVisibility(View.GONE);
        holder.linOrderDiscount.setVisibility(View.GONE);
        holder.linWholeMoney.setVisibility(View.GONE);
        if (completedlist.get(position).getOrder_state().equals("99")) {
            holder.txWholeState.setTextColor(Color.parseColor("#666666"));
            holder.txMineWholePrice.setText(completedlist.get(position).getTotal_product_price());
            // Entries are matched by name. An entry whose name is null, empty or unknown is
            // skipped. A later entry with the same name overwrites the text set by an earlier one.
            if (completedlist.get(position).getPrice_list() != null && completedlist.get(position).getPrice_list().size() > 0) {
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
                for (OrderTrackingBean.Data.PriceList priceList : completedlist.get(position).getPrice_list()) {
                    if (priceList.getName() != null && !priceList.getName().isEmpty()) {
                        if (priceList.getName().equals("total_order_price")) {
                            total_order_price = priceList.getVal();
                            holder.txWholeTotalPrice.setText(total_order_price);
                        } else if (priceList.getName().equals("pay_actual_price")) {
                            pay_actual_price = priceList.getVal();
                            holder.linWholePayMoney.setVisibility(View.VISIBLE);
                            holder.txWholePayName.setText("实付款");
                            holder.txWholePayPrice.setText(pay_actual_price);
                        } else if (priceList.getName().equals("pay_total_order_price")) {
                            pay_total_order_price = priceList.getVal();
                            holder.linWholePayMoney.setVisibility(View.VISIBLE);
                            holder.txWholePayName.setText("需支付");
                            holder.txWholePayPrice.setText(pay_total_order_price);
                        } else if (priceList.getName().equals("total_discount_price")) {
                            total_discount_price = priceList.getVal();
                            holder.linOrderDiscount.setVisibility(View.VISIBLE);
                            holder.txDiscount.setText(total_discount_price);
                        } else if (priceList.getName().equals("total_actual_price")) {
                            total_actual_price = priceList.getVal();
                            //实际价格
                            holder.linWholeMoney.setVisibility(View.VISIBLE);
                            holder.txWholePrice.setText(total_actual_price);
                        }
                    }
                }
            } else {
                holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            }
            // Runs after the loop, so the total row stays hidden for state "99" even when a
            // total_order_price entry has filled its text.
            holder.linWholeTotalMoney.setVisibility(View.GONE);
        }
        //添加状态
        if (completedlist.get(position).getAction().size() > 0) {
            holder.floWholeState.setVisibility(View.VISIBLE);
            ArrayList<String> stringList = new ArrayList<>(completedlist.get(position).getAction());
            holder.floWholeState.setAlignByCenter(0);
            holder.floWholeState.setAdapter(stringList, R.layout.flow_order_state, new FlowLayout.ItemView() {
                @Override
                public void getCover(Object object, FlowLayout.ViewHolder helper, View view, int index) {
                    TextView textView = (TextView) helper.getView(R.id.tv_text);
                    LinearLayout linOrder = (LinearLayout) helper.getView(R.id.lin_order_state);
                    if (object.toString().equals("show_afs")) {
                        textView.setText("售后详情"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linOrder.setBackgroundResource(R.drawable.cancle_order);
                    } else if (object.toString().equals("to_afs")) {
                        textView.setText("申请售后"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linOrder.setBackgroundResource(R.drawable.cancle_order);
                    } else if (object.toString().equals("cancel")) {
                        textView.setText("取消订单"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linOrder.setBackgroundResource(R.drawable.cancle_order);
                    } else if (object.toString().equals("pay")) {
                        textView.setText("付款"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); linOrder.setBackgroundResource(R.drawable.seach_entry);
                    } else if (object.toString().equals("receiv")) {
                        textView.setText("确认收货"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); linOrder.setBackgroundResource(R.drawable.seach_entry);
                    }
                    // The click handler tests the label shown, not the action code, so the labels
                    // set above and the strings compared below must stay identical.
                    linOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An action runs only when IsClickUtils.ischeck() returns true;
                            // otherwise the tap does nothing.
                            if (IsClickUtils.ischeck()) {
                                // The casts need context to be a MineOrderActivity. The cancel,
                                // pay and receipt actions pass "completed" with the order number,
                                // while 申请售后 passes only the order number to CheckOrder.
                                if (textView.getText().toString().equals("取消订单")) {
                                    ((MineOrderActivity) context).CancleOrder("completed", completedlist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("付款")) {
                                    ((MineOrderActivity) context).PayOrder("completed", completedlist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("确认收货")) {
                                    ((MineOrderActivity) context).ReceiptOrder("completed", completedlist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("售后详情")) {
                                    Intent intent = new Intent(context, RefundActivity.class);
                                    intent.putExtra("aftertype", "2");
                                    intent.putExtra("ordersn", completedlist.get(position).getOrdersn());
                                    context.startActivity(intent);
                                } else if (textView.getText().toString().equals("申请售后")) {
                                    ((MineOrderActivity) context).CheckOrder(completedlist.get(position).getOrdersn());
                                }
                            }
                        }
                    });
                }
            });
        } else {
            holder.floWholeState.setVisibility(View.GONE);
        }
        // A new layout manager and TrackingDetailsAdapter are made on every bind, so a recycled
        // card shows the current entry's sub-orders. Nested scrolling is turned off, so the nested
        // list does not scroll on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.recyMineWhole.setLayoutManager(linearLayoutManager);//从上往下排布
        holder.recyMineWhole.setNestedScrollingEnabled(false);//不可嵌套滚动
        holder.recyMineWhole.setHasFixedSize(true);
        TrackingDetailsAdapter trackingDetailsAdapter = new TrackingDetailsAdapter(context, completedlist.get(position).getSub_order(), projectId);
        holder.recyMineWhole.setAdapter(trackingDetailsAdapter);
        // The listener keeps the position given at this bind, and uses it to read the order number
        // when the card is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("ordersn", completedlist.get(position).getOrdersn());
                context.startActivity(intent);
            }
        });
        // The nested list would otherwise take the tap. On finger lift this forwards a click to
        // the card, and returning false lets the nested list still handle the event. A tap on a
        // sub-order row therefore also opens the order details.
        holder.recyMineWhole.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    holder.itemView.performClick();
                }
                return false;
            }
        });
        // Same forwarding for the extra-price list, so taps there also reach the card.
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent gives the view its layout params, and false leaves attaching to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_whole, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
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
        @BindView(R.id.tx_mine_whole_price)
        TextView txMineWholePrice;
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
        @BindView(R.id.tx_whole_total_name)
        TextView txWholeTotalName;
        @BindView(R.id.lin_mine_whole_money)
        LinearLayout linMineWholeMoney;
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
        /**
         * The state text colour as it comes from the layout, kept so a recycled holder can drop
         * the grey set for state "99".
         */
        final ColorStateList defaultStateColor;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before txWholeState is read, since the field is null until the binding
            // fills it.
            ButterKnife.bind(this, itemView);
            defaultStateColor = txWholeState.getTextColors();
        }
    }
}
