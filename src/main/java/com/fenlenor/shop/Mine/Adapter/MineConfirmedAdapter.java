/*
 * Fills the rows of an order list. Each row shows an order's first sub-order name, its state, a
 * flow of action buttons, a nested list of sub-orders and a set of price lines. onBindViewHolder
 * reads the order at the row's position and sets text and visibility. The action buttons and the
 * row itself start other activities or call methods on the hosting activity, which must be a
 * MineOrderActivity because context is cast to it. Touches ending on the nested lists are
 * forwarded as a click on the whole row, so taps inside those lists also open the order details.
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
import com.fenlenor.shop.Mine.Bean.MineConfirmedBean;
import com.fenlenor.shop.Mine.MineOrderActivity;
import com.fenlenor.shop.Mine.OrderDetailsActivity;
import com.fenlenor.shop.Mine.RefundActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.IsClickUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 待确认订单
 */
public class MineConfirmedAdapter extends RecyclerView.Adapter<MineConfirmedAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and to start activities. It is cast to MineOrderActivity when a
     * cancel, pay, receipt or apply-for-after-sale action is clicked.
     */
    private Context    context;
    /**
     * Kept by reference, not copied. getItemCount reads its size, so it must not be null, and
     * changes to it show only after a notify call.
     */
    private List<MineConfirmedBean.Data> confirmedlist;
    /**
     * Passed unchanged to each nested TrackingDetailsAdapter.
     */
    private String projectId="";
    /**
     * Each holds the value from the most recent price entry of that name seen in any bind, so the
     * value is shared by all rows. The row's text views are set from these fields at the moment of
     * binding.
     */
    private String total_order_price,pay_total_order_price,pay_actual_price,total_discount_price,total_actual_price;//商品总金额，需支付，实付款

    public MineConfirmedAdapter(Context context, List<MineConfirmedBean.Data> confirmedBeanList,String projectId){
        this.context=context;
        this.confirmedlist=confirmedBeanList;
        this.projectId=projectId;
    }

    @Override
    public int getItemCount() {
        return confirmedlist.size();
    }

    /**
     * Binds the order at position. The first sub-order's name becomes the row title, so every
     * order must have at least one sub-order or get(0) throws.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //主子订单样式
        holder.txMineWholeName.setText(confirmedlist.get(position).getSub_order().get(0).getSname());/*订单类型*/
        holder.txWholeState.setText(confirmedlist.get(position).getOrder_state_word());/*订单状态*/

        // Orders whose state code is "2" show the state description as a warning and hide the
        // extra-price list and two money rows. The money rows are hidden again below for every
        // order and may be shown again by the price loop, so for these orders only the hidden
        // extra-price list lasts.
        if(confirmedlist.get(position).getOrder_state().equals("2")){
            holder.txCustomizedWarning.setVisibility(View.VISIBLE);
            holder.txCustomizedWarning.setText(confirmedlist.get(position).getOrder_state_desc());
            holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            holder.linWholePayMoney.setVisibility(View.GONE);
            holder.linWholeTotalMoney.setVisibility(View.GONE);

        }else {
            holder.txCustomizedWarning.setVisibility(View.GONE);
            holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
        }

        /*订单状态*/
        if(confirmedlist.get(position).getAction().size()>0){
            // The flow is built only when the order has actions. The action keys are copied into a
            // new list before they are handed to the FlowLayout.
            holder.floWholeState.setVisibility(View.VISIBLE);
            List<String> stateList=new ArrayList<>(confirmedlist.get(position).getAction());
            holder.floWholeState.setAlignByCenter(0);
            // Each action key becomes a button inflated from flow_order_state. The five known keys
            // map to fixed labels, and pay and receipt get the highlight color and background. A
            // key that matches none of the five keeps whatever label the layout gives it.
            holder.floWholeState.setAdapter(stateList, R.layout.flow_order_state, new FlowLayout.ItemView() {
                @Override
                public void getCover(Object item, FlowLayout.ViewHolder holder, View parent, int index) {
                    TextView textView=   (TextView) holder.getView(R.id.tv_text);
                    LinearLayout linView=  (LinearLayout) holder.getView(R.id.lin_order_state);
                    if(item.toString().equals("show_afs")){/*售后详情*/
                        textView.setText("售后详情"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linView.setBackgroundResource(R.drawable.cancle_order);
                    }else   if(item.toString().equals("to_afs")){/*申请售后*/
                        textView.setText("申请售后"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linView.setBackgroundResource(R.drawable.cancle_order);
                    }else   if(item.toString().equals("cancel")){/*取消*/
                        textView.setText("取消订单"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linView.setBackgroundResource(R.drawable.cancle_order);
                    }else   if(item.toString().equals("pay")){/*付款*/
                        textView.setText("付款"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); linView.setBackgroundResource(R.drawable.seach_entry);
                    }else   if(item.toString().equals("receiv")){/*确认收货*/
                        textView.setText("确认收货"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); linView.setBackgroundResource(R.drawable.seach_entry);
                    }
                    // The click handler picks the action from the label text set above, not from
                    // the key, so the labels there and in the checks below must stay identical.
                    linView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The action runs only when IsClickUtils.ischeck() returns true.
                            if (IsClickUtils.ischeck()) {
                                if( textView.getText().toString().equals("取消订单")){
                                    ((MineOrderActivity)context).CancleOrder("confirmed",confirmedlist.get(position).getOrdersn());
                                }else  if( textView.getText().toString().equals("付款") ){
                                    ((MineOrderActivity)context).PayOrder("confirmed",confirmedlist.get(position).getOrdersn());
                                }else  if( textView.getText().toString().equals("确认收货") ){
                                    ((MineOrderActivity)context).ReceiptOrder("confirmed",confirmedlist.get(position).getOrdersn());
                                }else  if( textView.getText().toString().equals("售后详情") ){
                                    // The after-sale details screen is opened directly with
                                    // aftertype "2" and the order number. Cancel, pay and receipt
                                    // go through MineOrderActivity with the list name "confirmed",
                                    // and apply-for-after-sale passes only the order number.
                                    Intent intent=new Intent(context, RefundActivity.class);/*售后详情*/
                                    intent.putExtra("aftertype", "2");
                                    intent.putExtra("ordersn", confirmedlist.get(position).getOrdersn());
                                    context.startActivity(intent);
                                }else  if( textView.getText().toString().equals("申请售后") ){/*申请售后*/
                                    ((MineOrderActivity)context).CheckOrder( confirmedlist.get(position).getOrdersn());
                                }
                            }
                        }
                    });
                }
            });
        }else {
            holder.floWholeState.setVisibility(View.GONE);
        }

        // A new layout manager and a new TrackingDetailsAdapter are created on every bind, so the
        // nested list always shows the current order's sub-orders.
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);//商品信息
        holder.recyMineWhole.setLayoutManager(linearLayout);
        // With nested scrolling off, drags in the inner list are not passed into nested scrolling
        // with the outer list.
        holder.recyMineWhole.setNestedScrollingEnabled(false);
        holder.recyMineWhole.setHasFixedSize(true);
        TrackingDetailsAdapter trackingAdapter = new TrackingDetailsAdapter(context, confirmedlist.get(position).getSub_order(),projectId);
        holder.recyMineWhole.setAdapter(trackingAdapter);

        // Tapping the row opens OrderDetailsActivity with this order's number under "ordersn".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("ordersn",confirmedlist.get(position).getOrdersn());
                context.startActivity(intent);
            }
        });

        // All four price rows start hidden on each bind, so a reused row does not keep another
        // order's prices. The loop then shows only the rows whose names appear in the order's
        // price list.
        holder.linWholeTotalMoney.setVisibility(View.GONE);
        holder.linWholePayMoney.setVisibility(View.GONE);
        holder.linOrderDiscount.setVisibility(View.GONE);
        holder.linWholeMoney.setVisibility(View.GONE);
        // Entries with a null or empty name are skipped, and unknown names are ignored.
        // "pay_total_order_price" and "pay_actual_price" both write the same pay row, so when both
        // appear the later entry's label and value win. For example, 需支付 followed by 实付款 leaves
        // 实付款.
        for(MineConfirmedBean.Data.PriceList priceList:confirmedlist.get(position).getPrice_list()){
            if( priceList.getName()!=null&&!priceList.getName().isEmpty()){
                if(priceList.getName().equals("total_order_price")){/*商品总金额*/
                    total_order_price=priceList.getVal();
                    holder.linWholeTotalMoney.setVisibility(View.VISIBLE);
                    holder.txWholeTotalPrice.setText(total_order_price);
                }else  if(priceList.getName().equals("pay_total_order_price")){/*需支付*/
                    pay_total_order_price=priceList.getVal();
                    holder.linWholePayMoney.setVisibility(View.VISIBLE);
                    holder.txWholePayName.setText("需支付");
                    holder.txWholePayPrice.setText(pay_total_order_price);
                }else  if(priceList.getName().equals("pay_actual_price")){/*实付款*/
                    pay_actual_price=priceList.getVal();
                    holder.linWholePayMoney.setVisibility(View.VISIBLE);
                    holder.txWholePayName.setText("实付款");
                    holder.txWholePayPrice.setText(pay_actual_price);
                }else  if(priceList.getName().equals("total_discount_price")){/*优惠*/
                    total_discount_price=priceList.getVal();
                    holder.linOrderDiscount.setVisibility(View.VISIBLE);
                    holder.txDiscount.setText(total_discount_price);
                }else  if(priceList.getName().equals("total_actual_price")){/*实付款*/
                    total_actual_price=priceList.getVal();
                    holder.linWholeMoney.setVisibility(View.VISIBLE);
                    holder.txWholePrice.setText(total_actual_price);
                }
            }
        }

        // Returns false so the inner list still handles the touch itself. On ACTION_UP the row's
        // click also fires and opens the order details, so any gesture that ends inside the list,
        // including a drag, does so.
        holder.recyMineWhole.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    holder.itemView.performClick();
                }
                return false;
            }
        });

        // Same forwarding for the extra-price list, so a gesture ending there also opens the order
        // details.
        holder.recyMineWholeOtherPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    holder.itemView.performClick();
                }
                return false;
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates item_mine_whole with the parent for layout params but without attaching it,
        // because RecyclerView attaches rows itself.
        View view= LayoutInflater.from(context).inflate(R.layout.item_mine_whole,viewGroup,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tx_mine_whole_name)
        TextView txMineWholeName;/*订单类型*/
        @BindView(R.id.tx_whole_state)
        TextView txWholeState;/*订单状态*/
        @BindView(R.id.recy_mine_whole)
        RecyclerView recyMineWhole;/*子订单*/
        @BindView(R.id.tx_customized_warning)
        TextView txCustomizedWarning;/*定制异常*/
        @BindView(R.id.tx_whole_total_name)
        TextView txWholeTotalName;/*商品总金额*/
        @BindView(R.id.tx_mine_whole_price)
        TextView txMineWholePrice;/*商品总金额*/
        @BindView(R.id.lin_mine_whole_money)
        LinearLayout linMineWholeMoney;/*商品总金额*/
        @BindView(R.id.recy_mine_whole_other_price)
        RecyclerView recyMineWholeOtherPrice;
        @BindView(R.id.tx_whole_pay_name)
        TextView txWholePayName;/*需支付*/
        @BindView(R.id.tx_whole_pay_price)
        TextView txWholePayPrice;/*需支付*/
        @BindView(R.id.lin_whole_pay_money)
        LinearLayout linWholePayMoney;/*需支付*/
        @BindView(R.id.tx_whole_total_price)
        TextView txWholeTotalPrice;/*商品总金额*/
        @BindView(R.id.lin_whole_total_money)
        LinearLayout linWholeTotalMoney;/*商品总金额*/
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
