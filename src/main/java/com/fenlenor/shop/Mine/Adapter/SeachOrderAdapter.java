/*
 * Shows a list of orders as RecyclerView rows, each inflated from item_mine_whole and bound
 * through the ButterKnife ViewHolder. onBindViewHolder takes one OrderTrackingBean.Data entry and
 * picks which warning and extra-price views show from its order_state string. It then fills the
 * total, pay and discount rows from its price_list, builds action buttons in a FlowLayout and
 * nests a TrackingDetailsAdapter for the sub-orders. Button taps call back into the hosting
 * MineOrderActivity, and taps on the row or its nested lists open OrderDetailsActivity for that
 * order number. The context given to the constructor must be that activity for the buttons to
 * work.
 */
package com.fenlenor.shop.Mine.Adapter;


import android.annotation.SuppressLint;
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
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.IsClickUtils;

import java.util.ArrayList;
import java.util.List;

//全款
public class SeachOrderAdapter extends RecyclerView.Adapter<SeachOrderAdapter.ViewHolder> {
    /**
     * Used to inflate rows, build the nested layout managers and adapters, start
     * OrderDetailsActivity and, through a cast, call MineOrderActivity.
     */
    private Context context;
    /**
     * Kept by reference, not copied. getItemCount and every bind read it directly, so callers
     * change it in place and then notify the adapter.
     */
    private List<OrderTrackingBean.Data> wholelist;
    /**
     * Passed unchanged to every nested TrackingDetailsAdapter and not read anywhere else here.
     */
    private String projectId;

    public SeachOrderAdapter(Context context, List<OrderTrackingBean.Data> wholelist, String projectId) {
        this.context = context;
        this.wholelist = wholelist;
        this.projectId = projectId;
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the constructor got a null list. An empty list shows no
        // rows.
        return wholelist.size();
    }
    @Override
    public SeachOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the row's layout params resolve against it.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_whole, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The name comes from the first sub-order only, so each order needs at least one sub-order
        // or get(0) throws.
        holder.txMineWholeName.setText(wholelist.get(position).getSub_order().get(0).getSname());
        holder.txWholeState.setText(wholelist.get(position).getOrder_state_word());
        // Restores the colors captured when the holder was created, on every bind. Rows are
        // recycled and some states below turn the text grey, so without this reset a grey row
        // would pass its color to the next order shown in that holder.
        holder.txWholeState.setTextColor(holder.defaultStateColors);
        holder.txMineWholePrice.setText(wholelist.get(position).getTotal_product_price());
        // 根据订单状态显示提示和价格
        if (wholelist.get(position).getOrder_state().equals("2")
        ) {
            // order_state is compared as a string and must be non-null. For a value no branch
            // matches, such as "1", the warning and extra-price views are not touched here and
            // keep whatever this holder last showed. State "2" shows order_state_desc as the
            // warning and hides the extra price list.
            holder.txCustomizedWarning.setVisibility(View.VISIBLE);
            holder.txCustomizedWarning.setText(wholelist.get(position).getOrder_state_desc());
            holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            holder.linWholePayMoney.setVisibility(View.GONE);
            holder.linWholeTotalMoney.setVisibility(View.GONE);
        }  else if (wholelist.get(position).getOrder_state().equals("3")
         ) {
            holder.txCustomizedWarning.setVisibility(View.GONE);
            holder.txMineWholePrice.setText(wholelist.get(position).getTotal_product_price());
            // The extra price list shows only when price_list is non-null and non-empty. The same
            // test repeats in each branch below.
            if (wholelist.get(position).getPrice_list()!=null&&wholelist.get(position).getPrice_list().size()>0){
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
            }else {
                holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            }

        }else if (wholelist.get(position).getOrder_state().equals("4")) {
            // State "4" shows the warning text as "2" does, but keeps the extra price list when
            // prices exist.
            holder.txCustomizedWarning.setVisibility(View.VISIBLE);
            holder.txCustomizedWarning.setText(wholelist.get(position).getOrder_state_desc());
            if (wholelist.get(position).getPrice_list()!=null&&wholelist.get(position).getPrice_list().size()>0){
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
            }else {
                holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            }
            holder.linWholeTotalMoney.setVisibility(View.GONE);
        }else if (wholelist.get(position).getOrder_state().equals("5")){
            holder.txCustomizedWarning.setVisibility(View.GONE);
            if (wholelist.get(position).getPrice_list()!=null&&wholelist.get(position).getPrice_list().size()>0){
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
            }else {
                holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            }

            holder.linWholeTotalMoney.setVisibility(View.GONE);
        }
        else if (wholelist.get(position).getOrder_state().equals("6")
                || wholelist.get(position).getOrder_state().equals("7")
                || wholelist.get(position).getOrder_state().equals("99")

        ) {

            holder.txCustomizedWarning.setVisibility(View.GONE);
            // Within this group only "99" turns the state text grey; "6" and "7" keep the default
            // colors restored above.
            if (wholelist.get(position).getOrder_state().equals("99")){
                holder.txWholeState.setTextColor(Color.parseColor("#666666"));
            }
            holder.txMineWholePrice.setText(wholelist.get(position).getTotal_product_price());
            if (wholelist.get(position).getPrice_list()!=null&&wholelist.get(position).getPrice_list().size()>0){
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
            }else {
                holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            }
            holder.linWholeTotalMoney.setVisibility(View.GONE);
        } else if (wholelist.get(position).getOrder_state().equals("8")
        ) {
            // For state "8" the warning shows only when bill_state is 2. Otherwise it is hidden,
            // so a recycled row that last showed a warning loses it.
            if (wholelist.get(position).getBill_state()==2) {
                holder.txCustomizedWarning.setVisibility(View.VISIBLE);
                holder.txCustomizedWarning.setText(wholelist.get(position).getOrder_state_desc());
            } else {
                holder.txCustomizedWarning.setVisibility(View.GONE);
            }
            if (wholelist.get(position).getPrice_list()!=null&&wholelist.get(position).getPrice_list().size()>0){
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
            }else {
                holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            }
        } else if (wholelist.get(position).getOrder_state().equals("29")
        ) {
            holder.txWholeState.setTextColor(Color.parseColor("#666666"));
            holder.txCustomizedWarning.setVisibility(View.GONE);
            holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            holder.linWholePayMoney.setVisibility(View.GONE);
            holder.linWholeTotalMoney.setVisibility(View.GONE);
            // State "29" hid the extra price list just above, and this check shows it again when
            // price_list has entries. The end result therefore depends on price_list alone.
            if (wholelist.get(position).getPrice_list()!=null&&wholelist.get(position).getPrice_list().size()>0){
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
            }else {
                holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            }
        }
        else if (wholelist.get(position).getOrder_state().equals("28")
                ||wholelist.get(position).getOrder_state().equals("27")
                ||wholelist.get(position).getOrder_state().equals("26")
        ) {
            holder.txCustomizedWarning.setVisibility(View.GONE);
            holder.txWholeState.setTextColor(Color.parseColor("#666666"));
            holder.txMineWholePrice.setText(wholelist.get(position).getTotal_product_price());
            if (wholelist.get(position).getPrice_list()!=null&&wholelist.get(position).getPrice_list().size()>0){
                holder.recyMineWholeOtherPrice.setVisibility(View.VISIBLE);
            }else {
                holder.recyMineWholeOtherPrice.setVisibility(View.GONE);
            }
            holder.linWholePayMoney.setVisibility(View.GONE);
        }
        // getAction() must be non-null. An empty action list hides the button strip.
        if (wholelist.get(position).getAction().size() > 0) {
            holder.floWholeState.setVisibility(View.VISIBLE);
            ArrayList<Object> strings = new ArrayList<>(wholelist.get(position).getAction());

            holder.floWholeState.setAlignByCenter(0);
            holder.floWholeState.setAdapter(strings, R.layout.flow_order_state, new FlowLayout.ItemView() {
                @Override
                public void getCover(Object item, FlowLayout.ViewHolder coverHolder, View parent, int position1) {
                    TextView textView = (TextView) coverHolder.getView(R.id.tv_text);
                    LinearLayout linearLayout =(LinearLayout)coverHolder.getView(R.id.lin_order_state);

                    // Maps each action code to a label, a text color and a background: "cancel",
                    // "pay" and "receiv". Any other code leaves the item as the flow_order_state
                    // layout inflates it.
                    if (item.toString().equals("cancel")){
                        textView.setText("取消订单"); textView.setTextColor(android.graphics.Color.parseColor("#454545")); linearLayout.setBackgroundResource(R.drawable.cancle_order);
                    } else if (item.toString().equals("pay")){
                        textView.setText("付款"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); linearLayout.setBackgroundResource(R.drawable.seach_entry);
                    } else if (item.toString().equals("receiv")){
                        textView.setText("确认收货"); textView.setTextColor(android.graphics.Color.parseColor("#FFA200")); linearLayout.setBackgroundResource(R.drawable.seach_entry);
                    }
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap acts only when IsClickUtils.ischeck() returns true. The
                            // action is chosen by matching the label text set above, not the
                            // action code, so the labels here and above must stay identical.
                            // context is cast to MineOrderActivity, which throws
                            // ClassCastException for any other host. position is the value
                            // captured at bind time.
                            if (IsClickUtils.ischeck()) {
                                if (textView.getText().toString().equals("取消订单")) {
                                    ((MineOrderActivity) context).CancleOrder("whole", wholelist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("付款")) {
                                    ((MineOrderActivity) context).PayOrder("whole", wholelist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("确认收货")) {
                                    ((MineOrderActivity) context).ReceiptOrder("whole", wholelist.get(position).getOrdersn());

                                }
                            }
                        }
                    });

                }
            });
        } else {
            holder.floWholeState.setVisibility(View.GONE);
        }

        // 根据价格项填充金额
        holder.linWholeTotalMoney.setVisibility(View.GONE);
        holder.linWholePayMoney.setVisibility(View.GONE);
        holder.linOrderDiscount.setVisibility(View.GONE);
        // The total, pay and discount rows were just hidden, replacing whatever the state branches
        // set for them. Each row shows again only when price_list holds its name. Items are read
        // in list order, and later ones overwrite the shared pay row: with pay_total_order_price
        // followed by pay_actual_price, the row ends as "实付款" with the second value.
        if (wholelist.get(position).getPrice_list() != null) {
            for (OrderTrackingBean.Data.PriceList price : wholelist.get(position).getPrice_list()) {
                if (price.getName() != null && !price.getName().isEmpty()) {
                    if (price.getName().equals("total_order_price")) {
                        // These instance fields are scratch copies shared by all rows and
                        // overwritten on each match. The text shown comes straight from the price
                        // item.
                        total_order_price = price.getVal();
                        holder.linWholeTotalMoney.setVisibility(View.VISIBLE);

                        holder.txWholeTotalPrice.setText(total_order_price);
                    } else  if (price.getName().equals("pay_total_order_price")
                        ) {

                        pay_total_order_price = price.getVal();
                        holder.linWholePayMoney.setVisibility(View.VISIBLE);
                        holder.txWholePayName.setText("需支付");
                        holder.txWholePayPrice.setText(pay_total_order_price);
                    }else  if (price.getName().equals("bill_price")
                        ) {

                        bill_price = price.getVal();
                        holder.linWholePayMoney.setVisibility(View.VISIBLE);
                        holder.txWholePayName.setText("本期需要支付");
                        holder.txWholePayPrice.setText(bill_price);
                    }else  if (price.getName().equals("pay_actual_price")
                        ) {

                        pay_actual_price = price.getVal();
                        holder.linWholePayMoney.setVisibility(View.VISIBLE);
                        holder.txWholePayName.setText("实付款");
                        holder.txWholePayPrice.setText(pay_actual_price);
                    }else  if (price.getName().equals("total_discount_price")
                        ) {

                        total_discount_price = price.getVal();
                        holder.linOrderDiscount.setVisibility(View.VISIBLE);
                        holder.txDiscount.setText(total_discount_price);
                    }
                }
            }
        }

        // Each bind builds a new layout manager and TrackingDetailsAdapter for the sub-orders,
        // because a layout manager can belong to only one RecyclerView. Nested scrolling is turned
        // off so the inner list does not scroll on its own inside the outer one.
        LinearLayoutManager mine = new LinearLayoutManager(context);
        holder.recyMineWhole.setLayoutManager(mine);
        holder.recyMineWhole.setNestedScrollingEnabled(false);
        holder.recyMineWhole.setHasFixedSize(true);

        TrackingDetailsAdapter adapter = new TrackingDetailsAdapter(context, wholelist.get(position).getSub_order(), projectId);
        holder.recyMineWhole.setAdapter(adapter);
        // Opens the order's detail screen, passing its ordersn as the "ordersn" extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("ordersn",wholelist.get(position).getOrdersn());
                context.startActivity(intent);
            }
        });
        // The inner list would otherwise take taps away from the row. On ACTION_UP this forwards a
        // click to the row, and returning false lets the inner list still handle the event. Any
        // gesture that ends in ACTION_UP opens the details, a drag included.
        holder.recyMineWhole.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 调用 onClick 方法
                    holder.itemView.performClick();
                }
                return false;
            }
        });
        // Same forwarding for the extra price list, so taps there also open the details.
        holder.recyMineWholeOtherPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 调用 onClick 方法
                    holder.itemView.performClick();
                }
                return false;
            }
        });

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
        @BindView(R.id.lin_order_measure)
        LinearLayout linOrderMeasure;
        @BindView(R.id.tx_measure_name)
        TextView txMeasureName;
        /**
         * The state view's text colors as the layout defines them. They are read right after
         * binding, before any bind changes the color, and onBindViewHolder restores them on every
         * row.
         */
        ColorStateList defaultStateColors;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultStateColors = txWholeState.getTextColors();
           
        }
    }

    /**
     * Scratch values written while reading price_list in onBindViewHolder. There is one set shared
     * by all rows, and it holds whatever the last bound row matched.
     */
    private String total_order_price, pay_total_order_price, bill_price, pay_actual_price, total_discount_price;
}
