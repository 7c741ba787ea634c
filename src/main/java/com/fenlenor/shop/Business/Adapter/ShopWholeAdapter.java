/*
 * Shows the shop's purchase orders as RecyclerView rows, one per BuyOrderListBean.Data in
 * wholelist, which updataList replaces wholesale. For each row, onBindViewHolder picks a status
 * label, an amount and a set of action buttons from the order's state, refund, repair and
 * after-sale fields. It keeps at most three buttons in the FlowLayout and shows tx_order_pupo when
 * some were dropped. Button taps, the tx_order_pupo tap and row taps all call methods on the host
 * cast to MainActivity, mostly passing the order number and the types string, so the context must
 * be a MainActivity. A nested BuyWholeDetailsAdapter lists the order's mall items.
 */
package com.fenlenor.shop.Business.Adapter;

import android.content.Context;
import android.content.Intent;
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
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Mine.Adapter.BuyWholeDetailsAdapter;
import com.fenlenor.shop.Mine.Bean.BuyOrderListBean;
import com.fenlenor.shop.Mine.BuyOrderDetailsActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

public class ShopWholeAdapter extends RecyclerView.Adapter<ShopWholeAdapter.ViewHolder> {
    private Context context;
    /**
     * Handed unchanged as the first argument to most MainActivity callbacks; the adapter never
     * branches on it.
     */
    private String types;
    /**
     * Selects the row header: "3" shows the shop name and gives unpaid orders cancel and pay
     * buttons, "1" shows the order time. It must be non-null, because bind calls equals on it.
     */
    private String SHOPTYPE;
    /**
     * Null until updataList first runs, while getItemCount and every bind read it, so that call
     * must come before the RecyclerView asks for items.
     */
    private List<BuyOrderListBean.Data> wholelist;
    /**
     * Request code passed to startActivityForResult when a row opens BuyOrderDetailsActivity;
     * MainActivity gets it back with that activity's result.
     */
    private int BUY_CHANGE = 10000004;
    private String projectId;

    public ShopWholeAdapter(Context context, String types, String SHOPTYPE) {
        this.context = context;
        this.types = types;
        this.SHOPTYPE = SHOPTYPE;
    }

    /**
     * Turns a count of seconds into an hh:mm:ss string, padding each part to two digits. For
     * example, 3725 gives hour 1, remainder 125, minute 2 and second 5, so "01:02:05". Hours are
     * not wrapped at 24 and print all their digits, so 360000 gives "100:00:00".
     */
    public static String formatTime(int time) {
        int hour = time / 3600;
        time = time - 3600 * hour;
        int minute = time / 60;
        int second = time - minute * 60;
        StringBuffer buffer = new StringBuffer();
        if (hour >= 0) {
            if (hour < 10) {
                buffer.append(("0" + String.valueOf(hour)) + ":");
            } else {
                buffer.append(String.valueOf(hour) + ":");
            }

        }
        if (minute >= 0) {
            if (minute < 10) {
                buffer.append(("0" + String.valueOf(minute)) + ":");
            } else {
                buffer.append(String.valueOf(minute) + ":");
            }

        }
        if (second >= 0) {
            if (second < 10) {
                buffer.append(("0" + String.valueOf(second)));
            } else {
                buffer.append(String.valueOf(second) );
            }

        }
        return buffer.toString();
    }

    @Override
    public int getItemCount() {
        return wholelist.size();
    }

    /**
     * A null argument becomes an empty list, so getItemCount returns zero rather than failing. The
     * list is stored by reference, not copied, and every row is then redrawn.
     */
    public void updataList(List<BuyOrderListBean.Data> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        this.wholelist = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Tells RecyclerView not to reuse this holder for another position while it is so marked.
        // The views, nested adapter and listeners bound below therefore stay with this row.
        holder.setIsRecyclable(false);
        // Only "3" and "1" set the header; any other SHOPTYPE leaves both header views with
        // whatever visibility they already had.
        if (SHOPTYPE.equals("3")) {
            holder.txMineWholeName.setVisibility(View.VISIBLE);
            holder.tx_mine_whole_time.setVisibility(View.GONE);
            holder.txMineWholeName.setText(wholelist.get(position).getSname());
        } else if (SHOPTYPE.equals("1")) {
            holder.txMineWholeName.setVisibility(View.GONE);
            holder.tx_mine_whole_time.setVisibility(View.VISIBLE);
            holder.tx_mine_whole_time.setText("下单时间：" + wholelist.get(position).getOrder_time());
        }

        //判断是否关联项目
        if (wholelist.get(position).isHas_project()) {
            holder.lin_buy_project.setVisibility(View.VISIBLE);
            holder.tx_buy_project.setText(wholelist.get(position).getProject_name());
        } else {
            holder.lin_buy_project.setVisibility(View.GONE);
        }

        // Labels of this row's action buttons, in the order they are added. getCover later styles
        // and sets the text of each button from its label, and the click handler dispatches on
        // that text. A new label therefore needs a matching branch in both places.
        List<Object> objectList = new ArrayList<>();
        // State is compared as a string from "1" to "5", so getState() must be non-null. Any other
        // value adds no buttons and leaves the status and amount views as they were. For an unpaid
        // order, SHOPTYPE "3" gets cancel and pay, and any other type gets only the edit-goods
        // button.
        if (wholelist.get(position).getState().equals("1")) {
            if (SHOPTYPE.equals("3")) {
                objectList.add("取消订单");
                objectList.add("去付款");
            } else {
                objectList.add("修改商品信息");
            }

            holder.txWholeState.setTextColor(Color.parseColor("#FFA200"));
            holder.txWholeState.setText("待付款");
            holder.linWholePayMoney.setVisibility(View.VISIBLE);
            holder.tx_whole_pay_name.setText("需付款");
            holder.tx_whole_pay_price.setText(wholelist.get(position).getTotal_actual_amount());
            holder.tx_order_pupo.setVisibility(View.GONE);
        } else if (wholelist.get(position).getState().equals("2")) {
            // Double.parseDouble throws on null or non-numeric text, so the refund balance must
            // hold a number. A positive balance adds the view-invoice button.
            if (Double.parseDouble(wholelist.get(position).getRefund_amount_balance()) > 0) {
                objectList.add("查看发票");
            }
            // The three branches differ only in adding the after-sale details button when ass_id
            // or complete_ass_id is positive. In each branch the apply-after-sale button appears
            // only for refund 0 or 1.
            if (wholelist.get(position).getAss_id() > 0) {
                objectList.add("售后详情");
                if (wholelist.get(position).getRefund() == 0 || wholelist.get(position).getRefund() == 1) {
                    objectList.add("申请售后");
                }

            } else if (wholelist.get(position).getComplete_ass_id() > 0) {
                objectList.add("售后详情");
                if (wholelist.get(position).getRefund() == 0 || wholelist.get(position).getRefund() == 1) {
                    objectList.add("申请售后");
                }
            } else {
                if (wholelist.get(position).getRefund() == 0 || wholelist.get(position).getRefund() == 1) {
                    objectList.add("申请售后");
                }
            }

            holder.txWholeState.setText("待发货");
            holder.txWholeState.setTextColor(Color.parseColor("#FFA200"));
            holder.linWholePayMoney.setVisibility(View.VISIBLE);
            holder.tx_whole_pay_name.setText("实付款");
            holder.tx_whole_pay_price.setText(wholelist.get(position).getTotal_actual_amount());
            holder.tx_order_pupo.setVisibility(View.GONE);
        } else if (wholelist.get(position).getState().equals("3")) {
            if (Double.parseDouble(wholelist.get(position).getRefund_amount_balance()) > 0) {
                objectList.add("查看发票");
            }
            // Same rules as state "2", except that confirm-receipt is added, and only when neither
            // after-sale id is positive.
            if (wholelist.get(position).getAss_id() > 0) {
                objectList.add("售后详情");
                if (wholelist.get(position).getRefund() == 0 || wholelist.get(position).getRefund() == 1) {
                    objectList.add("申请售后");
                }

            } else if (wholelist.get(position).getComplete_ass_id() > 0) {
                objectList.add("售后详情");
                if (wholelist.get(position).getRefund() == 0 || wholelist.get(position).getRefund() == 1) {
                    objectList.add("申请售后");
                }
            } else {
                if (wholelist.get(position).getRefund() == 0 || wholelist.get(position).getRefund() == 1) {
                    objectList.add("申请售后");
                }
                objectList.add("确认收货");
            }

            holder.txWholeState.setText("待收货");
            holder.txWholeState.setTextColor(Color.parseColor("#FFA200"));
            holder.linWholePayMoney.setVisibility(View.VISIBLE);
            holder.tx_whole_pay_name.setText("实付款");
            holder.tx_whole_pay_price.setText(wholelist.get(position).getTotal_actual_amount());
            holder.tx_order_pupo.setVisibility(View.GONE);
        } else if (wholelist.get(position).getState().equals("4")) {
            if (Double.parseDouble(wholelist.get(position).getRefund_amount_balance()) > 0) {
                objectList.add("查看发票");
            }

            // Completed orders add labels in this order: invoice, after-sale details, repair
            // (unless repair is 2), apply after-sale (refund 0 or 1), review (evaluate_state 1),
            // and always buy-again. An order meeting every condition reaches six labels before
            // trimming.
            if (wholelist.get(position).getAss_id() > 0) {
                objectList.add("售后详情");
            } else if (wholelist.get(position).getComplete_ass_id() > 0) {
                objectList.add("售后详情");
            }
            if (wholelist.get(position).getRepair() != 2) {
                objectList.add("申请维修");
            }
            if (wholelist.get(position).getRefund() == 0 || wholelist.get(position).getRefund() == 1) {
                objectList.add("申请售后");
            }

            if (wholelist.get(position).getEvaluate_state() == 1) {
                objectList.add("评价");
            }
            objectList.add("再次购买");
            holder.txWholeState.setText("已完成");
            holder.txWholeState.setTextColor(Color.parseColor("#666666"));
            holder.linWholePayMoney.setVisibility(View.VISIBLE);
            holder.tx_whole_pay_name.setText("实付款");
            holder.tx_whole_pay_price.setText(wholelist.get(position).getTotal_actual_amount());
        } else if (wholelist.get(position).getState().equals("5")) {
            // Cancelled orders get no labels, so the flow layout is hidden below, and the amount
            // row is hidden here.
            holder.txWholeState.setText("已取消");
            holder.txWholeState.setTextColor(Color.parseColor("#CCCCCC"));
            holder.linWholePayMoney.setVisibility(View.GONE);
            holder.tx_order_pupo.setVisibility(View.GONE);
        }
        // Summarises the after-sale buttons before trimming can drop them. It is 1 when both
        // details and apply are present, 2 for details only, 3 for apply only and 0 for neither,
        // and each is raised by 100 when view-invoice is present. For example, details, apply and
        // invoice together give 101. The value goes to OrderPuposhow.
        int isAfter = 0;
        if (objectList.contains("售后详情") && objectList.contains("申请售后")) {
            isAfter = 1;
            if (objectList.contains("查看发票")) {
                isAfter = 101;
            }
        } else {
            if (objectList.contains("售后详情")) {
                isAfter = 2;
                if (objectList.contains("查看发票")) {
                    isAfter = 102;
                }

            }
            if (objectList.contains("申请售后")) {
                isAfter = 3;
                if (objectList.contains("查看发票")) {
                    isAfter = 103;
                }
            }
        }


        // Keeps only the last three labels by removing from the front, and shows tx_order_pupo.
        // For example, the six completed-order labels (invoice, details, repair, apply, review,
        // buy-again) trim to apply, review, buy-again.
        if (objectList.size() > 3) {
            while (objectList.size() > 3) {
                objectList.remove(0);
            }
            holder.tx_order_pupo.setVisibility(View.VISIBLE);
        } else {
            holder.tx_order_pupo.setVisibility(View.GONE);
        }

        if (objectList.size() > 0) {
            holder.floWholeState.setVisibility(View.VISIBLE);
            holder.floWholeState.setAlignByCenter(0);
            // getCover runs for each label on a flow_cust_state item. It sets the text, color and
            // background, and the text it writes is what the click listener later compares.
            holder.floWholeState.setAdapter(objectList, R.layout.flow_cust_state, new FlowLayout.ItemView() {
                @Override
                public void getCover(Object object, FlowLayout.ViewHolder itemHolder,
                                     View view, int index) {
                    TextView textView = (TextView) itemHolder.getView(R.id.tv_text);
                    LinearLayout lin_order_state = (LinearLayout) itemHolder.getView(R.id.lin_order_state);
                    // Neutral actions get grey text on the cancle_order background, the others
                    // orange text on seach_entry. A label with no branch here gets neither text
                    // nor style.
                    if (object.toString().equals("售后详情")) {
                        textView.setText("售后详情"); textView.setTextColor(Color.parseColor("#454545"));
                                lin_order_state.setBackgroundResource(R.drawable.cancle_order);
                    } else if (object.toString().equals("申请维修")) {
                        textView.setText("申请维修"); textView.setTextColor(Color.parseColor("#454545"));
                                lin_order_state.setBackgroundResource(R.drawable.cancle_order);
                    } else if (object.toString().equals("申请售后")) {
                        textView.setText("申请售后"); textView.setTextColor(Color.parseColor("#454545"));
                                lin_order_state.setBackgroundResource(R.drawable.cancle_order);
                    } else if (object.toString().equals("取消订单")) {
                        textView.setText("取消订单"); textView.setTextColor(Color.parseColor("#454545"));
                                lin_order_state.setBackgroundResource(R.drawable.cancle_order);
                    } else if (object.toString().equals("评价")) {
                        textView.setText("评价"); textView.setTextColor(Color.parseColor("#454545"));
                                lin_order_state.setBackgroundResource(R.drawable.cancle_order);
                    } else if (object.toString().equals("去付款")) {
                        textView.setText("去付款"); textView.setTextColor(Color.parseColor("#FFA200"));
                                lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                    } else if (object.toString().equals("确认收货")) {
                        textView.setText("确认收货"); textView.setTextColor(Color.parseColor("#FFA200"));
                                lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                    } else if (object.toString().equals("修改商品信息")) {
                        textView.setText("修改商品信息"); textView.setTextColor(Color.parseColor("#FFA200"));
                                lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                    } else if (object.toString().equals("填写发货信息")) {
                        textView.setText("填写发货信息"); textView.setTextColor(Color.parseColor("#FFA200"));
                                lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                    } else if (object.toString().equals("查看发票")) {
                        textView.setText("查看发票"); textView.setTextColor(Color.parseColor("#FFA200"));
                                lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                    } else if (object.toString().equals("再次购买")) {
                        textView.setText("再次购买"); textView.setTextColor(Color.parseColor("#FFA200"));
                                lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                    }


                    lin_order_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Nothing happens unless IsClickUtils.ischeck() returns true. An empty
                            // list ends the tap, because every branch reads wholelist at position,
                            // the value captured when this row was bound.
                            if (IsClickUtils.ischeck()) {
                                if (wholelist.isEmpty()) {
                                    return;
                                }
                                // Dispatches on the button's shown text. The confirm-receipt and
                                // repair branches read the first mall item, so the order needs at
                                // least one.
                                if (textView.getText().toString().equals("取消订单")) {
                                    ((MainActivity) context).CancleOrder(types,
                                            wholelist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("去付款")) {
                                    ((MainActivity) context).PayOrder(types,
                                            wholelist.get(position).getOrdersn(), wholelist.get(position).getTotal_actual_amount(), wholelist.get(position).getPayment_module());
                                } else if (textView.getText().toString().equals("确认收货")) {
                                    ((MainActivity) context).ReceiptOrder(types,
                                            wholelist.get(position).getOrdersn(),
                                            wholelist.get(position).getMall().get(0).getSku_img(),
                                            wholelist.get(position).getMall().get(0).getSku_name());
                                } else if (textView.getText().toString().equals("修改商品信息")) {
                                    ((MainActivity) context).ChangeOrder(types,
                                            wholelist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("填写发货信息")) {
                                    ((MainActivity) context).SendOrder(types,
                                            wholelist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("售后详情")) {
                                    // ass_id is used when positive, otherwise complete_ass_id,
                                    // which matches how the details button was added.
                                    if (wholelist.get(position).getAss_id() > 0) {
                                        ((MainActivity) context).AfterDetails(types,
                                                wholelist.get(position).getAss_id(),
                                                wholelist.get(position).getOrdersn());
                                    } else {
                                        ((MainActivity) context).AfterDetails(types,
                                                wholelist.get(position).getComplete_ass_id(),
                                                wholelist.get(position).getOrdersn());
                                    }

                                } else if (textView.getText().toString().equals("申请维修")) {
                                    //判断是否过了维修期限
                                    if (wholelist.get(position).getRepair() == 1) {
                                        // Repair 1 stops with a past-deadline toast. Any other
                                        // repair value goes on to Maintenacnce with ass_id and the
                                        // first mall item's name.
                                        ToastUtil.show(context, "已过维修期限，如有问题请联系客服。");
                                        return;
                                    }
                                    ((MainActivity) context).Maintenacnce(types,
                                            wholelist.get(position).getAss_id(),
                                            wholelist.get(position).getOrdersn(), wholelist.get(position).getMall().get(0).getSku_name());
                                } else if (textView.getText().toString().equals("申请售后")) {
                                    //判断是否申请过售后，是否过了申请期限
                                    if (wholelist.get(position).getRefund() != 0) {
                                        // Only refund 0 reaches AfterSale. 1, 2 and 4 each show
                                        // their toast, and any other non-zero value returns
                                        // silently. Since the button is added only for refund 0 or
                                        // 1, refund 1 is the one that ends in a toast here.
                                        if (wholelist.get(position).getRefund() == 1) {
                                            ToastUtil.show(context, "当前订单已过售后期限，如有疑问请联系客服。");
                                        } else if (wholelist.get(position).getRefund() == 2) {
                                            ToastUtil.show(context, "当前订单已在售后，如有疑问请联系客服。");
                                        } else if (wholelist.get(position).getRefund() == 4) {
                                            ToastUtil.show(context, "当前订单已完成退款，如有疑问请联系客服。");
                                        }
                                        return;
                                    }
                                    // The order's mall items are serialised to a JSON string with
                                    // Gson and passed along with state, shop name and amounts.
                                    String mall = new Gson().toJson(wholelist.get(position).getMall());
                                    ((MainActivity) context).AfterSale(types,
                                            wholelist.get(position).getOrdersn(),
                                            wholelist.get(position).getState(),
                                            mall,
                                            wholelist.get(position).getSname(), wholelist.get(position).getPayment_amount(), wholelist.get(position).getRefund_amount_balance());
                                } else if (textView.getText().toString().equals("评价")) {
                                    ((MainActivity) context).Evaluation(wholelist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("查看发票")) {
                                    ((MainActivity) context).Checkinvoice(wholelist.get(position).getOrdersn());
                                } else if (textView.getText().toString().equals("再次购买")) {
                                    // Buying again is done on the order's details, as a row tap opens them.
                                    holder.itemView.performClick();
                                }
                            }
                        }
                    });
                }
            });
        } else {
            // No labels, as for cancelled orders, so the whole button area is hidden.
            holder.floWholeState.setVisibility(View.GONE);
        }

        // Copied into a final local so the anonymous listener below can capture it.
        int finalIsAfter = isAfter;
        holder.tx_order_pupo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes ass_id when positive, otherwise complete_ass_id. It also passes the whole
                // list, position and the pre-trim isAfter code, which still reflects buttons that
                // trimming removed.
                if(wholelist.get(position).getAss_id()>0){
                    ((MainActivity)context).OrderPuposhow(holder.tx_order_pupo,types,
                        wholelist.get(position).getAss_id(), wholelist, finalIsAfter, position);
                }else {
                    ((MainActivity)context).OrderPuposhow(holder.tx_order_pupo,types,
                        wholelist.get(position).getComplete_ass_id(), wholelist, finalIsAfter, position);
                }

            }
        });

        // A new layout manager and BuyWholeDetailsAdapter are built on every bind. Nested
        // scrolling is off, so the inner list does not scroll separately inside the outer one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.recyMineWhole.setLayoutManager(linearLayoutManager);
        holder.recyMineWhole.setNestedScrollingEnabled(false);
        holder.recyMineWhole.setHasFixedSize(true);
        BuyWholeDetailsAdapter detailsAdapter = new BuyWholeDetailsAdapter(context, wholelist.get(position).getMall());
        holder.recyMineWhole.setAdapter(detailsAdapter);
        // A row tap opens BuyOrderDetailsActivity for this order number, with BUY_CHANGE as the
        // request code; buy-again reaches it by performClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BuyOrderDetailsActivity.class);
                intent.putExtra("ordersn", wholelist.get(position).getOrdersn());//订单号
                ((MainActivity) context).startActivityForResult(intent, BUY_CHANGE);
            }
        });
        // Forwards a finger lift on the nested list to the row's click, so tapping a line item
        // also opens the order details. Returning false still leaves the event to the nested
        // RecyclerView.
        holder.recyMineWhole.setOnTouchListener(new View.OnTouchListener() {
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
        // Inflates item_shop_whole against parent without attaching it, as RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_whole, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fields are package-private and filled by ButterKnife.bind in the constructor, which fails if
     * the layout lacks any annotated id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_mine_whole_name)
        TextView txMineWholeName;
        @BindView(R.id.tx_mine_whole_time)
        TextView tx_mine_whole_time;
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
