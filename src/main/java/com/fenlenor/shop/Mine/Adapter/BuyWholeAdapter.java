/*
 * Shows a list of purchase orders in a RecyclerView, one row per order, and turns each order's
 * state and after-sale fields into a set of action buttons. updataList replaces the data and
 * refills a per-index cache of formatted countdown times. onBindViewHolder fills the row, starts a
 * countdown for that index through the shared CountDownManager, builds the button labels and wires
 * their clicks to methods of the hosting BuyOrderActivity. onViewRecycled cancels the countdown of
 * a row that leaves the screen. The context must be that activity, since every action casts it,
 * and updataList must run before layout because getItemCount reads the list directly.
 */
package com.fenlenor.shop.Mine.Adapter;


import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.SparseArray;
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
import com.fenlenor.shop.Mine.Bean.BuyOrderListBean;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Mine.BuyOrderDetailsActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

public class BuyWholeAdapter extends RecyclerView.Adapter<BuyWholeAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and as the BuyOrderActivity that receives every button action, the
     * countdown finish and the details launch.
     */
    private Context context;

    /**
     * Null until updataList is first called, and never null after that because a null argument is
     * replaced by an empty list.
     */
    private List<BuyOrderListBean.Data> wholelist;
    /**
     * Passed unchanged as the first argument of most BuyOrderActivity actions and of
     * OrderPuposhow.
     */
    private String types;
    /**
     * Request code given to startActivityForResult when a row opens the order details screen.
     */
    private int BUY_CHANGE = 10000004;

    /**
     * 存储时间字符串的缓存
     */
    private final SparseArray<String> timeCache = new SparseArray<>();

    private String projectId;

    /**
     * Leaves the list unset, so updataList has to follow before the adapter is attached.
     */
    public BuyWholeAdapter(Context context, String types) {
        this.context = context;
        this.types = types;

    }

    @Override
    public int getItemCount() {
        // Throws if called before updataList, since wholelist starts out null.
        return wholelist.size();
    }

    public void updataList(List<BuyOrderListBean.Data> lists) {
        if (lists == null) {
            lists = new ArrayList<>();
        }
        // The caller's list is stored as is, not copied.
        this.wholelist = lists;

        // 初始化时间缓存
        initTimeCache();
        // Rebinds every visible row, so each of them calls startCountDown again.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BuyWholeAdapter.ViewHolder holder, int position) {
        // This holder may be reused for another position; the countdown callbacks below check the
        // holder's current position before updating it, and listeners are set again on each bind.
        holder.setIsRecyclable(true);

        holder.txMineWholeName.setText(wholelist.get(position).getSname());

        // Visibility is set in both branches because a reused holder may still show the previous
        // order's project line.
        if (wholelist.get(position).isHas_project()) {
            holder.lin_buy_project.setVisibility(View.VISIBLE);
            holder.tx_buy_project.setText(wholelist.get(position).getProject_name());
        } else {
            holder.lin_buy_project.setVisibility(View.GONE);
        }

        if (wholelist.get(position).getSchedule().isSchedule()) {//true是倒计时状态
            holder.lin_count_down.setVisibility(View.VISIBLE);
        } else {
            holder.lin_count_down.setVisibility(View.GONE);
        }

        // 启动倒计时管理器
        CountDownManager.getInstance().startCountDown(
                position, wholelist.get(position).getSchedule().getSchedule_time(), new CountDownManager.CountDownCallback() {
                    @Override
                    public void onTick(int remainingTime) {
                        // The tick is formatted by Utils.formatSeconds and cached under the
                        // position captured at bind time.
                        String formattedTime = Utils.formatSeconds(remainingTime);
                        timeCache.put(position, formattedTime);

                        // 只有当 ViewHolder 仍在当前位置时才更新 UI
                        if (holder.getAdapterPosition() == position) {
                            // updateTime writes text only for states "1" and "3", so ticks for
                            // other states change nothing on screen.
                            holder.updateTime(wholelist.get(position).getState(), formattedTime);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Only the cache gets the zero time; the countdown text view is not
                        // touched here.
                        String finalTime = "00:00:00";
                        timeCache.put(position, finalTime);

                        // The activity is asked to refresh only if this holder still shows the
                        // same position and the item is still flagged as counting down, so a
                        // reused holder's timer does not trigger a reload.
                        if (holder.getAdapterPosition() == position && wholelist.get(position).getSchedule().isSchedule()) {
                            ((BuyOrderActivity) context).updateNeed();
                        }
                    }
                });


// 初始化 orderButtonList
        List<String> orderButtonList = new ArrayList<>();
        //订单状态：1=待付款；2=待发货；3=待收货；4=已完成；5=已取消
        if (wholelist.get(position).getState().equals("1")) {
            orderButtonList.add("取消订单");
            orderButtonList.add("去付款");
            holder.txWholeState.setTextColor(Color.parseColor("#FFA200"));
            holder.txWholeState.setText("待付款");
            holder.linWholePayMoney.setVisibility(View.VISIBLE);
            holder.tx_whole_pay_name.setText("需付款");
            // Unpaid orders show the total actual amount as what is due, while states 2 to 4 show
            // the payment amount as what was paid.
            holder.tx_whole_pay_price.setText(wholelist.get(position).getTotal_actual_amount());
            holder.tx_order_pupo.setVisibility(View.GONE);
        } else if (wholelist.get(position).getState().equals("2")) {
            // getRefund_amount_balance must hold a number string; a null or non-numeric value
            // makes parseDouble throw and the bind fails.
            if (Double.parseDouble(wholelist.get(position).getRefund_amount_balance()) > 0) {
                orderButtonList.add("查看发票");
            }
            // An open after-sale id takes precedence over a completed one; either adds "售后详情", and
            // "申请售后" is added only while refund is 0 or 1.
            if (wholelist.get(position).getAss_id() > 0) {
                orderButtonList.add("售后详情");
                if (wholelist.get(position).getRefund() == 0 || wholelist.get(position).getRefund() == 1) {
                    orderButtonList.add("申请售后");
                }
            } else {
                if (wholelist.get(position).getComplete_ass_id() > 0) {
                    orderButtonList.add("售后详情");
                    if (wholelist.get(position).getRefund() == 0 || wholelist.get(position).getRefund() == 1) {
                        orderButtonList.add("申请售后");
                    }
                } else {
                    if (wholelist.get(position).getRefund() == 0 || wholelist.get(position).getRefund() == 1) {
                        orderButtonList.add("申请售后");
                    }
                }
            }
            holder.txWholeState.setText("待发货");
            holder.txWholeState.setTextColor(Color.parseColor("#FFA200"));
            holder.linWholePayMoney.setVisibility(View.VISIBLE);
            holder.tx_whole_pay_name.setText("实付款");
            holder.tx_whole_pay_price.setText(wholelist.get(position).getPayment_amount());
            holder.tx_order_pupo.setVisibility(View.GONE);
        } else if (wholelist.get(position).getState().equals("3")) {
            if (Double.parseDouble(wholelist.get(position).getRefund_amount_balance()) > 0) {
                orderButtonList.add("查看发票");
            }
            if (wholelist.get(position).getAss_id() > 0) {
                orderButtonList.add("售后详情");
                if (wholelist.get(position).getRefund() == 0 || wholelist.get(position).getRefund() == 1) {
                    orderButtonList.add("申请售后");
                }
            } else {
                if (wholelist.get(position).getComplete_ass_id() > 0) {
                    orderButtonList.add("售后详情");
                    if (wholelist.get(position).getRefund() == 0 || wholelist.get(position).getRefund() == 1) {
                        orderButtonList.add("申请售后");
                    }
                } else {
                    if (wholelist.get(position).getRefund() == 0 || wholelist.get(position).getRefund() == 1) {
                        orderButtonList.add("申请售后");
                    }
                    // In state 3, "确认收货" appears only when the order has no after-sale record of
                    // either kind.
                    orderButtonList.add("确认收货");
                }
            }
            holder.txWholeState.setText("待收货");
            holder.txWholeState.setTextColor(Color.parseColor("#FFA200"));
            holder.linWholePayMoney.setVisibility(View.VISIBLE);
            holder.tx_whole_pay_name.setText("实付款");
            holder.tx_whole_pay_price.setText(wholelist.get(position).getPayment_amount());
            holder.tx_order_pupo.setVisibility(View.GONE);
        } else if (wholelist.get(position).getState().equals("4")) {
            if (Double.parseDouble(wholelist.get(position).getRefund_amount_balance()) > 0) {
                orderButtonList.add("查看发票");
            }
            if (wholelist.get(position).getAss_id() > 0) {
                orderButtonList.add("售后详情");
            } else {
                if (wholelist.get(position).getComplete_ass_id() > 0) {
                    orderButtonList.add("售后详情");
                }
            }


            // The repair button is hidden only when repair is 2; with repair 1 it still shows, and
            // the click handler answers with a toast.
            if (wholelist.get(position).getRepair() != 2) {
                orderButtonList.add("申请维修");
            }
            if (wholelist.get(position).getRefund() == 0 || wholelist.get(position).getRefund() == 1) {
                orderButtonList.add("申请售后");
            }

            if (wholelist.get(position).getEvaluate_state() == 1) {
                orderButtonList.add("评价");
            }
            // Completed orders end with "再次购买", so it survives the trim to the last three labels
            // below.
            orderButtonList.add("再次购买");
            holder.txWholeState.setText("已完成");
            holder.txWholeState.setTextColor(Color.parseColor("#666666"));
            holder.linWholePayMoney.setVisibility(View.VISIBLE);
            holder.tx_whole_pay_name.setText("实付款");
            holder.tx_whole_pay_price.setText(wholelist.get(position).getPayment_amount());
        } else if (wholelist.get(position).getState().equals("5")) {
            orderButtonList.add("再次购买");
            holder.txWholeState.setText("已取消");
            holder.txWholeState.setTextColor(Color.parseColor("#CCCCCC"));
            // Cancelled orders hide the amount line entirely.
            holder.linWholePayMoney.setVisibility(View.GONE);
            holder.tx_order_pupo.setVisibility(View.GONE);
        }


        // isAfter encodes which after-sale and invoice labels the row has and is handed to
        // OrderPuposhow when tx_order_pupo is tapped. Example: state 2 with a positive refund
        // balance, ass_id 5 and refund 0 gives [查看发票, 售后详情, 申请售后], size 3, which is not above 5,
        // so isAfter is 102.
        int isAfter = 0;
        if (orderButtonList.contains("售后详情") && orderButtonList.contains("申请售后")) {//售后详情和申请售后
            if (orderButtonList.contains("查看发票")) {//售后详情和申请售后 还有查看发票
                if (orderButtonList.size() > 5) {
                    isAfter = 101;
                } else {
                    isAfter = 102;
                }
            } else {
                isAfter = 1;//售后详情和申请售后 没有查看发票
            }
        } else {//不同时包含 售后详情和申请售后
            // In this branch the two labels are not both present, so at most one of the following
            // checks matches; with neither label isAfter stays 0.
            if (orderButtonList.contains("售后详情")) {//包含售后详情，不包含申请售后
                if (orderButtonList.contains("查看发票")) {//包含售后详情，包含查看发票 不包含申请售后
                    isAfter = 102;
                } else {
                    isAfter = 2;//包含售后详情，不包含查看发票 不包含申请售后
                }
            }
            if (orderButtonList.contains("申请售后")) {
                if (orderButtonList.contains("查看发票")) {//包含申请售后，包含查看发票 不包含售后详情
                    // Example: state 4 with a positive refund balance, no after-sale ids, repair
                    // 0, refund 0 and evaluate_state 1 yields five labels, so isAfter is 103; with
                    // repair 2 and no evaluation it yields three labels and isAfter 4.
                    if (orderButtonList.size() >= 5) {
                        isAfter = 103;
                    } else {
                        isAfter = 4;
                    }
                } else {
                    isAfter = 3;//包含申请售后，不包含查看发票 不包含售后详情
                }
            }
        }

        // Labels are removed from the front, so the last three are kept and tx_order_pupo is
        // shown. Example: [查看发票, 申请维修, 申请售后, 评价, 再次购买] becomes [申请售后, 评价, 再次购买].
        if (orderButtonList.size() > 3) {
            while (orderButtonList.size() > 3) {  //过滤数组只留三个值
                orderButtonList.remove(0);
            }
            holder.tx_order_pupo.setVisibility(View.VISIBLE);
        } else {
            holder.tx_order_pupo.setVisibility(View.GONE);
        }


        if (orderButtonList.size() > 0) {
            holder.floWholeState.setVisibility(View.VISIBLE);
            holder.floWholeState.setAlignByCenter(0);
            // getCover receives one label as holders and styles its item: the after-sale, repair,
            // cancel and evaluate labels get grey text on one background, and pay, receipt,
            // buy-again and invoice get orange text on another.
            holder.floWholeState.setAdapter(orderButtonList, R.layout.flow_order_state, new FlowLayout.ItemView() {

                @Override
                public void getCover(Object holders, FlowLayout.ViewHolder mViewHolder, View view, int postion) {
                    TextView tv_text = (TextView) mViewHolder.getView(R.id.tv_text);
                    LinearLayout lin_order_state = (LinearLayout) mViewHolder.getView(R.id.lin_order_state);
                    if (holders.toString().equals("售后详情")) {
                        tv_text.setText("售后详情"); tv_text.setTextColor(android.graphics.Color.parseColor("#454545")); lin_order_state.setBackgroundResource(R.drawable.cancle_order);
                    } else if (holders.toString().equals("申请维修")) {
                        tv_text.setText("申请维修"); tv_text.setTextColor(android.graphics.Color.parseColor("#454545")); lin_order_state.setBackgroundResource(R.drawable.cancle_order);
                    } else if (holders.toString().equals("申请售后")) {
                        tv_text.setText("申请售后"); tv_text.setTextColor(android.graphics.Color.parseColor("#454545")); lin_order_state.setBackgroundResource(R.drawable.cancle_order);
                    } else if (holders.toString().equals("取消订单")) {
                        tv_text.setText("取消订单"); tv_text.setTextColor(android.graphics.Color.parseColor("#454545")); lin_order_state.setBackgroundResource(R.drawable.cancle_order);
                    } else if (holders.toString().equals("评价")) {
                        tv_text.setText("评价"); tv_text.setTextColor(android.graphics.Color.parseColor("#454545")); lin_order_state.setBackgroundResource(R.drawable.cancle_order);
                    } else if (holders.toString().equals("去付款")) {
                        tv_text.setText("去付款"); tv_text.setTextColor(android.graphics.Color.parseColor("#FFA200")); lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                    } else if (holders.toString().equals("确认收货")) {
                        tv_text.setText("确认收货"); tv_text.setTextColor(android.graphics.Color.parseColor("#FFA200")); lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                    } else if (holders.toString().equals("再次购买")) {
                        tv_text.setText("再次购买"); tv_text.setTextColor(android.graphics.Color.parseColor("#FFA200")); lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                    } else if (holders.toString().equals("查看发票")) {
                        tv_text.setText("查看发票"); tv_text.setTextColor(android.graphics.Color.parseColor("#FFA200")); lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                    }

                    // The click dispatches on the text just set on tv_text, so these labels must
                    // match the ones added above character for character; each branch reads the
                    // order at the position captured at bind time.
                    lin_order_state.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (IsClickUtils.ischeck()) {
                                if (!wholelist.isEmpty()) {
                                    // "确认收货" reads getMall().get(0), so an order offered that
                                    // button needs at least one product.
                                    if (tv_text.getText().toString().equals("取消订单")) {
                                        ((BuyOrderActivity) context).CancleOrder(types, wholelist.get(position).getOrdersn(), wholelist.get(position).getBatch_code());
                                    } else if (tv_text.getText().toString().equals("去付款")) {
                                        ((BuyOrderActivity) context).PayOrder(types, wholelist.get(position).getOrdersn(), wholelist.get(position).getTotal_actual_amount(), wholelist.get(position).getPayment_module(), wholelist.get(position).getBatch_code());
                                    } else if (tv_text.getText().toString().equals("确认收货")) {
                                        ((BuyOrderActivity) context).ReceiptOrder(types, wholelist.get(position).getOrdersn(), wholelist.get(position).getMall().get(0).getSku_img(), wholelist.get(position).getMall().get(0).getSku_name());
                                    } else if (tv_text.getText().toString().equals("售后详情")) {
                                        // Same precedence as when the label was added: the open
                                        // after-sale id if positive, otherwise the completed one.
                                        if (wholelist.get(position).getAss_id() > 0) {
                                            ((BuyOrderActivity) context).AfterDetails(types, wholelist.get(position).getAss_id(), wholelist.get(position).getOrdersn());
                                        } else {
                                            ((BuyOrderActivity) context).AfterDetails(types, wholelist.get(position).getComplete_ass_id(), wholelist.get(position).getOrdersn());
                                        }
                                    } else if (tv_text.getText().toString().equals("申请维修")) {
                                        // Only repair values other than 2 reach this button; 1
                                        // shows a toast, and any other value opens the repair
                                        // request with ass_id and the first product's name.
                                        if (wholelist.get(position).getRepair() == 1) {
                                            ToastUtil.show(context, "已过维修期限，如有问题请联系客服。");
                                        } else {
                                            ((BuyOrderActivity) context).Maintenacnce(types, wholelist.get(position).getAss_id(), wholelist.get(position).getOrdersn(), wholelist.get(position).getMall().get(0).getSku_name());
                                        }
                                    } else if (tv_text.getText().toString().equals("申请售后")) {
                                        // The label is added only for refund 0 or 1, so only the
                                        // first two branches are reached from it; for 0 the
                                        // product list is serialised to JSON with Gson and passed
                                        // to AfterSale with the order's amounts.
                                        if (wholelist.get(position).getRefund() == 0) {
                                            List<BuyOrderListBean.Data.Mall> shangp = wholelist.get(position).getMall();
                                            Gson converter = new Gson();
                                            String alllist = converter.toJson(shangp);
                                            ((BuyOrderActivity) context).AfterSale(types, wholelist.get(position).getOrdersn(), wholelist.get(position).getState(), alllist, wholelist.get(position).getSname(), wholelist.get(position).getPayment_amount(), wholelist.get(position).getRefund_amount_balance());
                                        } else if (wholelist.get(position).getRefund() == 1) {
                                            ToastUtil.show(context, "当前订单已过售后期限，如有疑问请联系客服。");
                                        } else if (wholelist.get(position).getRefund() == 2) {
                                            ToastUtil.show(context, "当前订单已在售后，如有疑问请联系客服。");
                                        } else if (wholelist.get(position).getRefund() == 4) {
                                            ToastUtil.show(context, "当前订单已完成退款，如有疑问请联系客服。");
                                        }
                                    } else if (tv_text.getText().toString().equals("评价")) {
                                        ((BuyOrderActivity) context).Evaluation(wholelist.get(position).getOrdersn());
                                    } else if (tv_text.getText().toString().equals("再次购买")) {
                                        ((BuyOrderActivity) context).BuyAgain(wholelist.get(position));
                                    } else if (tv_text.getText().toString().equals("查看发票")) {
                                        ((BuyOrderActivity) context).Checkinvoice(wholelist.get(position).getOrdersn());
                                    }
                                }
                            }
                        }
                    });

                }
            });
        } else {
            // With no labels the flow layout is hidden; a state outside "1" to "5" adds no labels
            // and ends here.
            holder.floWholeState.setVisibility(View.GONE);
        }

        int finalIsAfter = isAfter;
        // isAfter is copied to a final local so the anonymous listener can capture it; the same
        // open-then-completed id precedence is applied here.
        holder.tx_order_pupo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wholelist.get(position).getAss_id() > 0) {
                    ((BuyOrderActivity) context).OrderPuposhow(holder.tx_order_pupo, types, wholelist.get(position).getAss_id(), wholelist, finalIsAfter, position);
                } else {
                    ((BuyOrderActivity) context).OrderPuposhow(holder.tx_order_pupo, types, wholelist.get(position).getComplete_ass_id(), wholelist, finalIsAfter, position);

                }
            }
        });
        // A new layout manager and detail adapter are created on every bind, so the nested product
        // list shows the products of the order now at this position.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        //设置布局管理器
        holder.recyMineWhole.setLayoutManager(layoutManager);
        // With nested scrolling off, the outer list handles scrolling when a drag starts on the
        // product list.
        holder.recyMineWhole.setNestedScrollingEnabled(false);
        holder.recyMineWhole.setHasFixedSize(true);
        BuyWholeDetailsAdapter hAdapter = new BuyWholeDetailsAdapter(context, wholelist.get(position).getMall());
        //设置Adapter
        holder.recyMineWhole.setAdapter(hAdapter);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap records a statistics event, then opens the order details for its order
                // number with BUY_CHANGE as the request code.
                StatisticsBase.insertData("订单详情");
                Intent intent = new Intent(context, BuyOrderDetailsActivity.class);
                intent.putExtra("ordersn", wholelist.get(position).getOrdersn());
                ((BuyOrderActivity) context).startActivityForResult(intent, BUY_CHANGE);
            }
        });

        /**
         * 处理点击事件与rv子view点击事件冲突
         */
        holder.recyMineWhole.setOnTouchListener((v, event) -> {
            // Returning false leaves the touch to the nested list, while ACTION_UP also fires the
            // row's click so taps on products open the order details too.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                holder.itemView.performClick();
            }
            return false;
        });

    }

    /**
     * 初始化时间缓存
     */
    private void initTimeCache() {
        // Stores one formatted string per index from each item's schedule time, so the cache
        // matches the new list before any timer ticks.
        for (int i = 0; i < wholelist.size(); i++) {
            // getSchedule must be non-null for every item, as it is read for each index here.
            String formattedTime = Utils.formatSeconds(wholelist.get(i).getSchedule().getSchedule_time());
            timeCache.put(i, formattedTime);
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds, pads each part to two digits and joins them
     * with colons. Example: 3725 gives 1, 2 and 5, so "01:02:05"; hours above 99 are kept in full,
     * 360000 giving "100:00:00".
     */
    public static String formatTime(int timeSeconds) {
        StringBuffer sb_time = new StringBuffer();
        int hour = timeSeconds / 3600;
        int minute = (timeSeconds - hour * 3600) / 60;
        int second = timeSeconds - hour * 3600 - minute * 60;
        if (hour >= 0) {
            if (hour < 10) {
                sb_time.append("0" + hour + ":");
            } else {
                sb_time.append(hour + ":");
            }
        }
        if (minute >= 0) {
            if (minute < 10) {
                sb_time.append("0" + minute + ":");
            } else {
                sb_time.append(minute + ":");
            }
        }
        if (second >= 0) {
            if (second < 10) {
                sb_time.append("0" + second);
            } else {
                sb_time.append(second);
            }
        }

        return sb_time.toString();
    }

    @Override
    public BuyWholeAdapter.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_buy_whole, parent, false);
        BuyWholeAdapter.ViewHolder viewHolder = new BuyWholeAdapter.ViewHolder(view);

        return viewHolder;
    }

    // 回收时停止对应位置的计时器
    @Override
    public void onViewRecycled(BuyWholeAdapter.ViewHolder holder) {
        super.onViewRecycled(holder);

        // 通过当前ViewHolder的位置获取对应的计时器并停止它
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            CountDownManager.getInstance().cancelCountDown(position);
        }
    }

    /**
     * Holds one order row's views; the generated binding fills the fields when ButterKnife.bind
     * runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_mine_whole_name)
        TextView txMineWholeName;
        @BindView(R.id.tx_whole_state)
        TextView txWholeState;
        @BindView(R.id.recy_mine_whole)
        RecyclerView recyMineWhole;
        @BindView(R.id.lin_whole_pay_money)
        LinearLayout linWholePayMoney;
        @BindView(R.id.flo_whole_state)
        FlowLayout floWholeState;
        @BindView(R.id.rela_order_info)
        RelativeLayout relaOrderInfo;
        @BindView(R.id.lin_buy_project)
        LinearLayout lin_buy_project;
        @BindView(R.id.tx_buy_project)
        TextView tx_buy_project;
        @BindView(R.id.tx_whole_pay_name)
        TextView tx_whole_pay_name;
        @BindView(R.id.tx_whole_pay_price)
        TextView tx_whole_pay_price;
        @BindView(R.id.tx_order_pupo)
        TextView tx_order_pupo;
        @BindView(R.id.lin_count_down)
        LinearLayout lin_count_down;
        @BindView(R.id.tx_count_down)
        TextView tx_count_down;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        /**
         * Only states "1" and "3" have countdown text; for any other state the previous text
         * remains.
         */
        public void updateTime(String state, String time) {
            if (state.equals("1")) {
                tx_count_down.setText(time + "后将取消订单");
            } else if (state.equals("3")) {
                tx_count_down.setText(time + "后将自动收货");
            }
        }
    }
}
