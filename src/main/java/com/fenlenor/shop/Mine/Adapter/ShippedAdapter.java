/*
 * Lists the orders of the shipped tab, one row per order, each with its shop name, status text, a
 * nested list of sub-orders, price lines and a row of action buttons. Price lines are filled only
 * for order state "6", by matching named entries of price_list to rows. Action codes from the
 * order become labelled buttons; a press is dispatched on the button's displayed label to
 * MineOrderActivity or to RefundActivity. Tapping the row, or lifting a finger over either nested
 * list, opens OrderDetailsActivity for that order's ordersn.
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
import java.util.Iterator;
import java.util.List;

public class ShippedAdapter extends RecyclerView.Adapter<ShippedAdapter.ViewHolder> {
    private Context context;
    private List<OrderTrackingBean.Data> shippedlist;
    /**
     * These price strings are written only inside the price_list loop during binding and are
     * shared by all rows.
     */
    private String total_order_price;
    private String total_discount_price;
    private String total_actual_price;
    private String pay_actual_price;
    private String pay_total_order_price;
    private String projectId;

    /**
     * The list is kept by reference, so later changes to it are shared with the caller. Action
     * buttons cast context to MineOrderActivity.
     */
    public ShippedAdapter(Context context, List<OrderTrackingBean.Data> shippedlist, String projectId) {
        this.context = context;
        this.shippedlist = shippedlist;
        this.projectId = projectId;
    }

    @Override
    public int getItemCount() {
        return shippedlist.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The shop name comes from the first sub-order, so every order needs at least one entry in
        // sub_order.
        holder.txMineWholeName.setText(shippedlist.get(position).getSub_order().get(0).getSname());
        holder.txWholeState.setText(shippedlist.get(position).getOrder_state_word());
        // The warning, the product price and the pay, discount and actual-price lines start
        // cleared; they are filled only for order state "6". The adapter's price fields always
        // hold the values of the most recently bound row.
        holder.txCustomizedWarning.setVisibility(View.GONE);
        holder.txMineWholePrice.setText("");
        holder.linWholePayMoney.setVisibility(View.GONE);
        holder.linOrderDiscount.setVisibility(View.GONE);
        holder.linWholeMoney.setVisibility(View.GONE);
        // order_state must be non-null here, since equals is called on it.
        if (shippedlist.get(position).getOrder_state().equals("6")) {
            holder.txMineWholePrice.setText(shippedlist.get(position).getTotal_product_price());
            // A null or empty price_list hides the extra-price list; otherwise it is shown and the
            // named entries are applied.
            if (shippedlist.get(position).getPrice_list() != null && shippedlist.get(position).getPrice_list().size() > 0) {
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
                // Entries with a null, empty or unknown name are skipped. pay_actual_price and
                // pay_total_order_price share one pay row, so if both appear the later entry sets
                // its label and value.
                for (Iterator<OrderTrackingBean.Data.PriceList> iterator = shippedlist.get(position).getPrice_list().iterator(); iterator.hasNext();){
                    OrderTrackingBean.Data.PriceList data = iterator.next();
                    if (data.getName() != null && !data.getName().isEmpty()) {
                        if (data.getName().equals("total_order_price")) {
                            total_order_price = data.getVal();
                            holder.txWholeTotalPrice.setText(total_order_price);
                        } else if (data.getName().equals("pay_actual_price")) {
                            pay_actual_price = data.getVal();
                            holder.linWholePayMoney.setVisibility(View.VISIBLE);
                            holder.txWholePayName.setText("实付款");
                            holder.txWholePayPrice.setText(pay_actual_price);
                        } else if (data.getName().equals("pay_total_order_price")) {
                            pay_total_order_price = data.getVal();
                            holder.linWholePayMoney.setVisibility(View.VISIBLE);
                            holder.txWholePayName.setText("需支付");
                            holder.txWholePayPrice.setText(pay_total_order_price);
                        } else if (data.getName().equals("total_discount_price")) {
                            total_discount_price = data.getVal();
                            holder.linOrderDiscount.setVisibility(View.VISIBLE);
                            holder.txDiscount.setText(total_discount_price);
                        } else if (data.getName().equals("total_actual_price")) {
                            total_actual_price = data.getVal();
                            holder.linWholeMoney.setVisibility(View.VISIBLE);
                            holder.txWholePrice.setText(total_actual_price);
                        }
                    }
                }
            } else {
                holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            }
            // In state "6" the total row is always hidden. Other states never touch it or the
            // extra-price list, so both keep whatever visibility the view already had.
            holder.linWholeTotalMoney.setVisibility(View.GONE);
        }
        // getAction must be non-null. An empty list hides the action bar.
        if (shippedlist.get(position).getAction().size() > 0) {
            holder.floWholeState.setVisibility(View.VISIBLE);
            // The action codes are copied into a new ArrayList, which the FlowLayout adapter
            // receives.
            ArrayList<String> port = new ArrayList<String>(shippedlist.get(position).getAction());
            holder.floWholeState.setAlignByCenter(0);
            holder.floWholeState.setAdapter(port, R.layout.flow_order_state, new FlowLayout.ItemView() {
                @Override
                public void getCover(Object s, FlowLayout.ViewHolder helper, View contentView, int poi) {
                    TextView textView = (TextView) helper.getView(R.id.tv_text);
                    LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.lin_order_state);
                    // Grey labels on the cancle_order background are for after-sale and cancel
                    // actions; orange on seach_entry is for pay and receive. An unknown code keeps
                    // the layout's default text and matches no branch in the click handler.
                    if (s.toString().equals("show_afs")) {
                        textView.setText("售后详情"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linearLayout.setBackgroundResource(R.drawable.cancle_order);
                    } else if (s.toString().equals("to_afs")) {
                        textView.setText("申请售后"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linearLayout.setBackgroundResource(R.drawable.cancle_order);
                    } else if (s.toString().equals("cancel")) {
                        textView.setText("取消订单"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linearLayout.setBackgroundResource(R.drawable.cancle_order);
                    } else if (s.toString().equals("pay")) {
                        textView.setText("付款"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); linearLayout.setBackgroundResource(R.drawable.seach_entry);
                    } else if (s.toString().equals("receiv")) {
                        textView.setText("确认收货"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); linearLayout.setBackgroundResource(R.drawable.seach_entry);
                    }
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Presses are acted on only when IsClickUtils.ischeck() returns true.
                            if (IsClickUtils.ischeck()) {
                                // Dispatch compares the shown Chinese label, so a label edited
                                // above must be edited here as well. Every branch but 售后详情 casts
                                // context to MineOrderActivity.
                                if (textView.getText().toString().equals("取消订单")) {
                                    ((MineOrderActivity) context).CancleOrder("shipped", shippedlist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("付款")) {
                                    ((MineOrderActivity) context).PayOrder("shipped", shippedlist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("确认收货")) {
                                    ((MineOrderActivity) context).ReceiptOrder("shipped",shippedlist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("售后详情")) {
                                    // Opens the after-sale screen with aftertype "2" and this
                                    // order's ordersn.
                                    Intent intent = new Intent(context, RefundActivity.class);
                                    intent.putExtra("aftertype", "2");
                                    intent.putExtra("ordersn", shippedlist.get(position).getOrdersn());
                                    context.startActivity(intent);
                                } else if (textView.getText().toString().equals("申请售后")) {
                                    ((MineOrderActivity) context).CheckOrder(shippedlist.get(position).getOrdersn());
                                }
                            }
                        }
                    });
                }
            });
        } else {
            holder.floWholeState.setVisibility(View.GONE);
        }
        // A new layout manager and TrackingDetailsAdapter are made on every bind, so the sub-order
        // list always reflects this row's sub_order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.recyMineWhole.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, drags over the product list scroll the outer list.
        holder.recyMineWhole.setNestedScrollingEnabled(false);
        holder.recyMineWhole.setHasFixedSize(true);
        TrackingDetailsAdapter trackingDetailsAdapter = new TrackingDetailsAdapter(context, shippedlist.get(position).getSub_order(), projectId);
        holder.recyMineWhole.setAdapter(trackingDetailsAdapter);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("ordersn", shippedlist.get(position).getOrdersn());
                context.startActivity(intent);
            }
        });
        holder.recyMineWhole.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every finger lift over the product list, including the end of a scroll, triggers
                // the row click and opens order details.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    holder.itemView.performClick();
                }
                // Returning false lets the inner list still handle the touch itself.
                return false;
            }
        });
        // Same forwarding for the extra-price list, so tapping a price line also opens the
        // details.
        holder.recyMineWholeOtherPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    holder.itemView.performClick();
                }
                return false;
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from item_mine_whole, which must contain every id bound in ViewHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_whole, parent, false);
        ViewHolder myViewHolder = new ViewHolder(view);
        return myViewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Fields are package-private so ShippedAdapter$ViewHolder_ViewBinding can assign them when
         * ButterKnife.bind runs in the constructor.
         */
        @BindView(R.id.tx_mine_whole_name)
        TextView txMineWholeName;
        @BindView(R.id.tx_whole_state)
        TextView txWholeState; //订单状态
        @BindView(R.id.recy_mine_whole)
        RecyclerView recyMineWhole; //订单商品
        @BindView(R.id.tx_customized_warning)
        TextView txCustomizedWarning;
        @BindView(R.id.tx_whole_total_name)
        TextView txWholeTotalName;
        @BindView(R.id.tx_mine_whole_price)
        TextView txMineWholePrice; //商品总金额数
        @BindView(R.id.lin_mine_whole_money)
        LinearLayout linMineWholeMoney;
        @BindView(R.id.recy_mine_whole_other_price)
        RecyclerView recyMineWholeOtherPrice;//附加金额
        @BindView(R.id.tx_whole_pay_name)
        TextView txWholePayName;
        @BindView(R.id.tx_whole_pay_price)
        TextView txWholePayPrice;
        @BindView(R.id.lin_whole_pay_money)
        LinearLayout linWholePayMoney;
        @BindView(R.id.tx_whole_total_price)
        TextView txWholeTotalPrice; //订单总金额展示的内容
        @BindView(R.id.lin_whole_total_money)
        LinearLayout linWholeTotalMoney; //订单总金额展示的内容
        @BindView(R.id.flo_whole_state)
        FlowLayout floWholeState; //操作
        @BindView(R.id.rela_order_info)
        RelativeLayout relaOrderInfo;
        @BindView(R.id.tx_discount)
        TextView txDiscount;//折扣价
        @BindView(R.id.lin_order_discount)
        LinearLayout linOrderDiscount;//折扣价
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
            ButterKnife.bind(this, view);
        }
    }
}
