/*
 * Fills each card of a RecyclerView of orders from OrderTrackingBean.Data entries: the shop name
 * from the first sub-order, the state text, a price section for orders in state "7", a row of
 * action buttons, and a nested list of sub-orders drawn by TrackingDetailsAdapter. Known action
 * codes get a label, and each button's tap handler picks its work by comparing that label. It then
 * either calls MineOrderActivity with the tag "received" and the order number, or starts
 * RefundActivity. Tapping the card, or lifting a finger on either nested list, opens
 * OrderDetailsActivity for that order.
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

public class ReceivedAdapter extends RecyclerView.Adapter<ReceivedAdapter.ViewHolder> {
    private Context context;
    private List<OrderTrackingBean.Data> receivedlist;
    /**
     * All rows share these price fields, and each bind overwrites them, so they hold the last
     * matching entries of the order bound most recently. projectId is handed unchanged to every
     * TrackingDetailsAdapter.
     */
    private String total_order_price, pay_actual_price, pay_total_order_price, total_discount_price, total_actual_price,projectId;

    /**
     * Four of the five action labels cast context to MineOrderActivity when tapped, so the adapter
     * must be created with that activity.
     */
    public ReceivedAdapter(Context context, List<OrderTrackingBean.Data> receivedlist,String projectId) {
        this.context = context;
        this.receivedlist = receivedlist;
        this.projectId=projectId;
    }

    @Override
    public int getItemCount() {
        return receivedlist.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getSub_order().get(0) needs at least one sub-order per order; an empty list throws
        // IndexOutOfBoundsException.
        holder.txMineWholeName.setText(receivedlist.get(position).getSub_order().get(0).getSname());
        holder.txWholeState.setText(receivedlist.get(position).getOrder_state_word());

        // The customized warning, the product price and the pay, discount and actual-price rows
        // start cleared. Only orders in state "7" have their price section set here; for that
        // state the total-money row is hidden as well.
        holder.txCustomizedWarning.setVisibility(View.GONE);
        holder.txMineWholePrice.setText("");
        holder.linWholePayMoney.setVisibility(View.GONE);
        holder.linOrderDiscount.setVisibility(View.GONE);
        holder.linWholeMoney.setVisibility(View.GONE);
        if (receivedlist.get(position).getOrder_state().equals("7")) {
            holder.txMineWholePrice.setText(receivedlist.get(position).getTotal_product_price());
            // Each price entry is matched by its name. Entries with a null, empty or unknown name
            // are skipped, and a later entry with the same name overwrites an earlier one.
            // pay_actual_price and pay_total_order_price share the pay row. With entries
            // pay_actual_price=10 then pay_total_order_price=5, the row ends as "需支付" (amount due)
            // 5, not "实付款" (amount paid) 10.
            if (receivedlist.get(position).getPrice_list() != null && receivedlist.get(position).getPrice_list().size()>0) {
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
                for (OrderTrackingBean.Data.PriceList priceList : receivedlist.get(position).getPrice_list()) {
                    if (priceList.getName()!=null && !priceList.getName().isEmpty()) {
                        if (priceList.getName().equals("total_order_price")) {
                            total_order_price = priceList.getVal();
                            holder.txWholeTotalPrice.setText(total_order_price);
                        } else if (priceList.getName().equals("pay_actual_price")) {
                            pay_actual_price = priceList.getVal();
                            holder.linWholePayMoney.setVisibility(View.VISIBLE);
                            holder.txWholePayName.setText("实付款");
                            holder.txWholePayPrice.setText(pay_actual_price);
                        } else if (priceList.getName().equals("pay_total_order_price")){
                            pay_total_order_price = priceList.getVal();
                            holder.linWholePayMoney.setVisibility(View.VISIBLE);
                            holder.txWholePayName.setText("需支付");
                            holder.txWholePayPrice.setText(pay_total_order_price);
                        }else if (priceList.getName().equals("total_discount_price")) {
                            total_discount_price = priceList.getVal();
                            holder.linOrderDiscount.setVisibility(View.VISIBLE);
                            holder.txDiscount.setText(total_discount_price);
                        }else if (priceList.getName().equals("total_actual_price")){
                            total_actual_price = priceList.getVal();
                            holder.linWholeMoney.setVisibility(View.VISIBLE);
                            holder.txWholePrice.setText(total_actual_price);
                        }
                    }
                }
            } else {
                // A null or empty price list hides the extra price list. The pay, discount and
                // total rows then stay hidden from the reset above.
                holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            }
            holder.linWholeTotalMoney.setVisibility(View.GONE);
        }
        // getAction() must be non-null here, and an empty list hides the action row. The buttons
        // get a copy of the codes, so FlowLayout never holds the bean's own list.
        if (receivedlist.get(position).getAction().size() > 0) {
            holder.floWholeState.setVisibility(View.VISIBLE);
            List<String> action = new ArrayList<>(receivedlist.get(position).getAction());
            holder.floWholeState.setAlignByCenter(0);
            holder.floWholeState.setAdapter(action, R.layout.flow_order_state, new FlowLayout.ItemView() {
                @Override
                public void getCover(Object o, FlowLayout.ViewHolder itemHolder, View v, int i) {
                    // FlowLayout calls this for each action code, and it maps the code to a label,
                    // a text color and a background. Codes other than these five leave the
                    // template's text and style as they are.
                    TextView textView = (TextView) itemHolder.getView(R.id.tv_text);
                    LinearLayout layout = (LinearLayout) itemHolder.getView(R.id.lin_order_state);
                    if (o.toString().equals("show_afs")) {
                        textView.setText("售后详情"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); layout.setBackgroundResource(R.drawable.cancle_order);
                    }else if (o.toString().equals("to_afs")) {
                        textView.setText("申请售后"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); layout.setBackgroundResource(R.drawable.cancle_order);
                    } else if (o.toString().equals("cancel")) {
                        textView.setText("取消订单"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); layout.setBackgroundResource(R.drawable.cancle_order);
                    }else if (o.toString().equals("pay")) {
                        textView.setText("付款"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); layout.setBackgroundResource(R.drawable.seach_entry);
                    }else if (o.toString().equals("receiv")) {
                        textView.setText("确认收货"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); layout.setBackgroundResource(R.drawable.seach_entry);
                    }
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps go through only when IsClickUtils.ischeck() returns true. The
                            // branch is chosen by the label shown, not by the action code, so a
                            // label changed above must also be changed here. For example, code
                            // "to_afs" shows "申请售后" (apply for after-sale) and leads to CheckOrder
                            // with the order number.
                            if (IsClickUtils.ischeck()){
                                if (textView.getText().toString().equals("取消订单")) {
                                    ((MineOrderActivity) context).CancleOrder("received",receivedlist.get(position).getOrdersn());
                                }
                                else if (textView.getText().toString().equals("付款")) {
                                    ((MineOrderActivity) context).PayOrder("received",receivedlist.get(position).getOrdersn());
                                }
                                else  if (textView.getText().toString().equals("确认收货")) {
                                    ((MineOrderActivity) context).ReceiptOrder("received",receivedlist.get(position).getOrdersn());
                                }
                                else  if (textView.getText().toString().equals("售后详情")) {
                                    // After-sale details skip MineOrderActivity and open
                                    // RefundActivity directly, with aftertype "2" and the order
                                    // number as extras.
                                    Intent intent=new Intent(context,RefundActivity.class);
                                    intent.putExtra("aftertype","2");
                                    intent.putExtra("ordersn",receivedlist.get(position).getOrdersn());
                                    context.startActivity(intent);
                                }
                                else  if (textView.getText().toString().equals("申请售后")) {
                                    ((MineOrderActivity) context).CheckOrder(receivedlist.get(position).getOrdersn());
                                }
                            }
                        }
                    });
                }
            });
        } else {
            holder.floWholeState.setVisibility(View.GONE);
        }
        // A new layout manager and a new TrackingDetailsAdapter are built on every bind, so a
        // recycled card shows the sub-orders of the order it now holds.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.recyMineWhole.setLayoutManager(layoutManager);
        holder.recyMineWhole.setNestedScrollingEnabled(false);
        holder.recyMineWhole.setHasFixedSize(true);
        TrackingDetailsAdapter trackingDetailsAdapter = new TrackingDetailsAdapter(context, receivedlist.get(position).getSub_order(),projectId);
        holder.recyMineWhole.setAdapter(trackingDetailsAdapter);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                // The order number, passed as ordersn, is the only extra the details screen gets
                // from here.
                intent.putExtra("ordersn", receivedlist.get(position).getOrdersn());
                context.startActivity(intent);
            }
        });

        // Touches on the sub-order list go to that list rather than to the card. Each ACTION_UP,
        // including one that ends a drag, is turned into a card click that opens the details.
        // Returning false leaves the event to the list's normal handling.
        holder.recyMineWhole.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    holder.itemView.performClick();
                }
                return false;
            }
        });

        // Same forwarding for the extra price list, so lifting a finger on it also opens the
        // details.
        holder.recyMineWholeOtherPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    holder.itemView.performClick();
                }
                return false;
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_mine_whole, parent,false);
        return new ViewHolder(inflate);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lin_order_discount)
        LinearLayout linOrderDiscount;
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
        @BindView(R.id.lin_order_measure)
        LinearLayout linOrderMeasure;
        @BindView(R.id.tx_measure)
        TextView txMeasure;
        @BindView(R.id.tx_measure_name)
        TextView txMeasureName;
        @BindView(R.id.lin_whole_money)
        LinearLayout linWholeMoney;
        @BindView(R.id.tx_whole_price)
        TextView txWholePrice;

        public ViewHolder(View view) {
            super(view);
            // Must run before onBindViewHolder reads any field. A missing or wrongly typed view in
            // item_mine_whole throws here.
            ButterKnife.bind(this, view);
        }

    }
}
