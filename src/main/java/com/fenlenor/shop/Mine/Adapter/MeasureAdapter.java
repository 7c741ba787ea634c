/*
 * Fills the rows of an order list for measurement orders, each row built from one
 * OrderTrackingBean.Data entry. onBindViewHolder sets the title and state text. It then shows
 * either a state-specific warning with a breakdown of named prices or the plain money row, builds
 * action buttons in a FlowLayout, and nests a TrackingDetailsAdapter for the sub-orders. Button
 * taps go to methods of MineOrderActivity or open RefundActivity. A tap anywhere else on the row,
 * including on its inner lists, opens OrderDetailsActivity.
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

//量房订单
public class MeasureAdapter extends RecyclerView.Adapter<MeasureAdapter.ViewHolder> {
    /**
     * These five price strings belong to the adapter, not to a row. Each bind overwrites whichever
     * ones its price list names, so between binds they hold values from the most recently bound
     * rows.
     */
    private String pay_actual_price;
    private String pay_total_order_price;
    private String total_actual_price;
    private String total_discount_price;
    private String total_order_price;
    private Context context;
    /**
     * Held by reference and read on every bind; its size is the item count, so the caller must
     * notify the adapter after changing it.
     */
    private List<OrderTrackingBean.Data> measurelist;
    /**
     * Passed unchanged to every nested TrackingDetailsAdapter.
     */
    private String projectId;

    public MeasureAdapter(Context context, List<OrderTrackingBean.Data> measureInfos, String projectId) {
        this.context = context;
        this.measurelist = measureInfos;
        this.projectId = projectId;
    }

    @Override
    public MeasureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_whole, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MeasureAdapter.ViewHolder holder, final int position) {
        // The title comes from the first sub-order, so each entry needs a non-empty sub-order list
        // or get(0) throws.
        holder.txMineWholeName.setText(measurelist.get(position).getSub_order().get(0).getSname());
        holder.txWholeState.setText(measurelist.get(position).getOrder_state_word());
        // The optional pay, discount and actual-price rows start hidden on every bind. Holders are
        // recycled and would otherwise keep rows shown for an earlier order; only matching price
        // entries below make them visible again.
        holder.linWholePayMoney.setVisibility(View.GONE);
        holder.linOrderDiscount.setVisibility(View.GONE);
        holder.linWholeMoney.setVisibility(View.GONE);
        // Order state "4" switches the row to the warning layout, and any other value takes the
        // plain money layout in the else branch. equals is called on the state, so it must not be
        // null.
        if (measurelist.get(position).getOrder_state().equals("4")) {
            holder.txCustomizedWarning.setVisibility(View.VISIBLE);
            holder.txCustomizedWarning.setText(measurelist.get(position).getOrder_state_desc());
            holder.linMineWholeMoney.setVisibility(View.GONE);
            if (measurelist.get(position).getPrice_list() != null && measurelist.get(position).getPrice_list().size() > 0) {
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
                // Each entry is matched by name: null or empty names are skipped, unknown names
                // are ignored, and a later entry with the same name overwrites an earlier one.
                // pay_actual_price and pay_total_order_price share one row, so the last of the two
                // wins. For example, pay_actual_price 100 followed by pay_total_order_price 120
                // leaves the row reading 需支付 (to pay) 120.
                for (OrderTrackingBean.Data.PriceList priceList : measurelist.get(position).getPrice_list()) {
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
                            holder.linWholeMoney.setVisibility(View.VISIBLE);
                            holder.txWholePrice.setText(total_actual_price);
                        }
                    }
                }
            } else {
                holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            }
            // In this state the total row stays hidden whatever the price list holds.
            holder.linWholeTotalMoney.setVisibility(View.GONE);
        } else {
            // Outside state "4" the warning and the price breakdown list are hidden. The optional
            // rows keep the hidden state set above.
            holder.txCustomizedWarning.setVisibility(View.GONE);
            holder.linMineWholeMoney.setVisibility(View.VISIBLE);
            holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
        }
        // The action list must not be null, and an empty one hides the button area. The copy gives
        // the FlowLayout its own list of codes.
        if (measurelist.get(position).getAction().size() > 0) {
            holder.floWholeState.setVisibility(View.VISIBLE);
            List<String> strings = new ArrayList<>(measurelist.get(position).getAction());
            holder.floWholeState.setAlignByCenter(0);
            // For each action code the FlowLayout inflates flow_order_state and calls getCover
            // with that code, so every button is set up here.
            holder.floWholeState.setAdapter(strings, R.layout.flow_order_state, new FlowLayout.ItemView() {
                @Override
                public void getCover(Object item, FlowLayout.ViewHolder viewHolder, View itemView, int index) {
                    TextView textView = (TextView) viewHolder.getView(R.id.tv_text);
                    LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.lin_order_state);
                    // Codes map to a label, text colour and background. pay and receiv get the
                    // #FFA200 colour with the seach_entry background, the others #454545 with
                    // cancle_order, and an unrecognised code keeps the layout's defaults.
                    if (item.toString().equals("show_afs")) {
                        textView.setText("售后详情"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linearLayout.setBackgroundResource(R.drawable.cancle_order);
                    } else if (item.toString().equals("to_afs")) {
                        textView.setText("申请售后"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linearLayout.setBackgroundResource(R.drawable.cancle_order);
                    } else if (item.toString().equals("cancel")) {
                        textView.setText("取消订单"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linearLayout.setBackgroundResource(R.drawable.cancle_order);
                    } else if (item.toString().equals("pay")) {
                        textView.setText("付款"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); linearLayout.setBackgroundResource(R.drawable.seach_entry);
                    } else if (item.toString().equals("receiv")) {
                        textView.setText("确认收货"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); linearLayout.setBackgroundResource(R.drawable.seach_entry);
                    }
                    // The click handler chooses its action from the label text, not from the code,
                    // so these labels must stay identical to the ones set above.
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps act only when IsClickUtils.ischeck() returns true.
                            if (IsClickUtils.ischeck()) {
                                // These casts require the adapter's context to be a
                                // MineOrderActivity. Each call passes the type "measure" with the
                                // order number at the position captured when the row was bound.
                                if (textView.getText().toString().equals("取消订单")) {
                                    ((MineOrderActivity) context).CancleOrder("measure", measurelist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("付款")) {
                                    ((MineOrderActivity) context).PayOrder("measure", measurelist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("确认收货")) {
                                    ((MineOrderActivity) context).ReceiptOrder("measure", measurelist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("售后详情")) {
                                    // After-sales details open RefundActivity directly, with
                                    // aftertype "2" and the order number as extras.
                                    Intent intent = new Intent(context, RefundActivity.class);
                                    intent.putExtra("aftertype", "2");
                                    intent.putExtra("ordersn", measurelist.get(position).getOrdersn());
                                    context.startActivity(intent);
                                } else if (textView.getText().toString().equals("申请售后")) {
                                    ((MineOrderActivity) context).CheckOrder(measurelist.get(position).getOrdersn());
                                }
                            }
                        }
                    });
                }
            });
        }else {
            holder.floWholeState.setVisibility(View.GONE);
        }
        // A new layout manager and a new adapter are created on every bind. Nested scrolling is
        // off, so the sub-order list does not start its own nested scroll inside the row.
        LinearLayoutManager linearLayoutManager_data = new LinearLayoutManager(context);
        holder.recyMineWhole.setLayoutManager(linearLayoutManager_data);
        holder.recyMineWhole.setNestedScrollingEnabled(false);
        holder.recyMineWhole.setHasFixedSize(true);
        TrackingDetailsAdapter trackingDetailsAdapter = new TrackingDetailsAdapter(context, measurelist.get(position).getSub_order(), projectId);
        holder.recyMineWhole.setAdapter(trackingDetailsAdapter);

        // Tapping the row opens the order details for this entry's order number.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("ordersn", measurelist.get(position).getOrdersn());
                context.startActivity(intent);
            }
        });

        // The inner list takes touch events that would otherwise reach the row, so a finger lift
        // on it is forwarded as a row click. Returning false still lets the list handle the event
        // itself.
        holder.recyMineWhole.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    holder.itemView.performClick();
                }
                return false;
            }
        });
        // The price breakdown list forwards a finger lift to the row the same way.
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
    public int getItemCount() {
        // One row per entry in the list given to the constructor.
        return measurelist.size();
    }

    /**
     * ButterKnife.bind assigns these fields in the constructor through
     * MeasureAdapter$ViewHolder_ViewBinding, so every bound id must exist in item_mine_whole.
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
            ButterKnife.bind(this, itemView);
        }
    }
}
