/*
 * Fills the after-sale list. Each row is one JSON string describing a request, parsed on every
 * bind into the shop name, a status label, action buttons and a nested list of its products.
 * updataList sets the rows and fills timeCache with a formatted countdown for each position.
 * Binding then starts a CountDownManager timer keyed by that same position. Its ticks rewrite
 * timeCache and the row's countdown text, and its finish asks the hosting AfterSaleListActivity to
 * refresh. Button taps call that activity and row taps open AfterSaleDetailsActivity, so the
 * constructor's context has to be an AfterSaleListActivity.
 */
package com.fenlenor.shop.Aftersale.adapter;


import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.Aftersale.AfterSaleDetailsActivity;
import com.fenlenor.shop.Aftersale.AfterSaleListActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class After_saleAdapter extends RecyclerView.Adapter<After_saleAdapter.ViewHolder> {
    private Context context;
    /**
     * Passed unchanged as the first argument of every AfterSaleListActivity call made from an
     * action button.
     */
    private String types;
    private List<String> afterlist;
    private String aftertype;
    /**
     * Formatted countdown text by adapter position. It is filled from each row's schedule_time on
     * updataList, overwritten by timer ticks, and set to "00:00:00" when a timer finishes.
     */
    private final SparseArray<String> timeCache = new SparseArray<>();

    public After_saleAdapter(Context context, String types) {
        this.context = context;
        this.types = types;
    }

    /**
     * Walks afterlist in order and stores Utils.formatSeconds(schedule.schedule_time) under each
     * index. A row whose JSON lacks schedule or schedule_time is skipped, leaving whatever that
     * index already held.
     */
    private void initTimeCache() {
        for (int i = 0; i < afterlist.size(); i++) {
            String item = afterlist.get(i);
            try {
                JSONObject jsonobject = new JSONObject(item);
                JSONObject schedule = jsonobject.getJSONObject("schedule");
                int time = schedule.getInt("schedule_time");
                timeCache.put(i, Utils.formatSeconds(time));
            } catch (JSONException e) {
                // 可不做处理
            }
        }
    }

    @Override
    public int getItemCount() {
        // afterlist is set only by updataList, so that must run before the adapter is asked for
        // its count.
        return afterlist.size();
    }

    /**
     * A null list becomes an empty one, and a given list is kept by reference. The time cache is
     * refilled before notifyDataSetChanged redraws every row.
     */
    public void updataList(List<String> afterlist, String aftertype) {
        this.afterlist = (afterlist == null) ? new ArrayList<>() : afterlist;
        this.aftertype = aftertype;

        initTimeCache();

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This holder may be reused for another position; the countdown callbacks below check the
        // holder's current position before updating it, and listeners are set again on each bind.
        holder.setIsRecyclable(true);
        try {
            // A missing key ("schedule" and the like) throws here. The rest of the bind is then
            // skipped and the row keeps what it showed before. A missing or empty "sku" array binds
            // the row with no products and no image.
            JSONObject jsonobject = new JSONObject(afterlist.get(position));
            String id = Utils.getStrVal(jsonobject, "id");
            String ordersn = Utils.getStrVal(jsonobject, "ordersn");
            String order_type = Utils.getStrVal(jsonobject, "order_type");
            String sname = Utils.getStrVal(jsonobject, "sname");
            String state = Utils.getStrVal(jsonobject, "state");
            String type = Utils.getStrVal(jsonobject, "type");
            String amount = Utils.getStrVal(jsonobject, "amount");
            // schedule_time is the starting count handed to the timer, and the schedule flag only
            // decides whether the countdown strip is shown. The timer is started either way.
            JSONObject schedule = jsonobject.getJSONObject("schedule");
            int time = schedule.getInt("schedule_time");
            Boolean isSchedule = schedule.getBoolean("schedule");
            JSONArray jsonarray = jsonobject.optJSONArray("sku");
            if (jsonarray == null) jsonarray = new JSONArray();
            // Only the first product's sku_img is taken, and it goes to onConfirmPupo when the
            // confirm-amount button is tapped. With sku [{"sku_img":"a.jpg"},{"sku_img":"b.jpg"}]
            // the value is "a.jpg".
            String sku_img = jsonarray.length() > 0 ? Utils.getStrVal(new JSONObject(jsonarray.get(0).toString()), "sku_img") : "";
            if (isSchedule) {
                holder.lin_count_down.setVisibility(View.VISIBLE);
            } else {
                holder.lin_count_down.setVisibility(View.GONE);
            }

            // One timer per adapter position. The callbacks capture this bind's position, state
            // and isSchedule, so getAdapterPosition is compared with position before the holder is
            // touched. If the holder now shows another row, only timeCache is updated.
            CountDownManager.getInstance().startCountDown(position, time,
                    new CountDownManager.CountDownCallback() {
                        @Override
                        public void onTick(int count) {
                            String time = Utils.formatSeconds(count);
                            timeCache.put(position, time);
                            if (holder.getAdapterPosition() == position) {
                                holder.updateTime(state, time);
                            }
                        }

                        @Override
                        public void onFinish() {
                            timeCache.put(position, "00:00:00");
                            if (holder.getAdapterPosition() == position) {
                                // The refresh request is made only for rows whose schedule flag is
                                // set and whose holder is still bound to this position.
                                if (isSchedule) {
                                    ((AfterSaleListActivity) context).updateNeed();
                                }
                            }
                        }
                    });
            holder.tx_aftersale_name.setText(sname);
            List<String> parr = new ArrayList<>();
            // State codes pick the label, its colour and the buttons. 1 is pending review (cancel,
            // modify), 2 awaiting return (cancel, go return), 3 returning (modify return info),
            // and 4 review confirmation (confirm amount, plus cancel when type is 1). 5 and 6 are
            // refunding, 7 refunded and 8 cancelled, and these four get no buttons. Any other code
            // leaves the label as the holder last showed it.
            if (state.equals("1")) {
                parr.add("取消申请");
                parr.add("修改申请");
                holder.tx_aftersale_type.setText("待审核");
                holder.tx_aftersale_type.setTextColor(Color.parseColor("#FFA200"));
            } else if (state.equals("2")) {
                parr.add("取消申请");
                parr.add("去退货");
                holder.tx_aftersale_type.setText("待退货");
                holder.tx_aftersale_type.setTextColor(Color.parseColor("#FFA200"));
            } else if (state.equals("3")) {
                parr.add("修改退货信息");
                holder.tx_aftersale_type.setText("退货中");
                holder.tx_aftersale_type.setTextColor(Color.parseColor("#FFA200"));
            } else if (state.equals("4")) {
                if (type.equals("1")) {
                    parr.add("取消申请");
                }
                parr.add("确认金额");
                holder.tx_aftersale_type.setText("审核确认");
                holder.tx_aftersale_type.setTextColor(Color.parseColor("#FFA200"));
            } else if (state.equals("5") || state.equals("6")) {
                holder.tx_aftersale_type.setText("退款中");
                holder.tx_aftersale_type.setTextColor(Color.parseColor("#FFA200"));
            } else if (state.equals("7")) {
                holder.tx_aftersale_type.setText("已退款");
                holder.tx_aftersale_type.setTextColor(Color.parseColor("#666666"));
            } else if (state.equals("8")) {
                holder.tx_aftersale_type.setText("已取消");
                holder.tx_aftersale_type.setTextColor(Color.parseColor("#CCCCCC"));
            }

            // With no buttons, for example state 7, the flow layout is hidden rather than left as
            // an empty strip.
            if (parr.size() > 0) {
                holder.flo_aftersale_state.setVisibility(View.VISIBLE);
                holder.flo_aftersale_state.setAlignByCenter(0);
                // Each label becomes one button inflated from flow_order_state. Go return and
                // confirm amount are orange on the seach_entry background, and the others are dark
                // grey on cancle_order.
                holder.flo_aftersale_state.setAdapter(parr, R.layout.flow_order_state, new FlowLayout.ItemView() {
                    @Override
                    public void getCover(Object item, FlowLayout.ViewHolder ViewHolder, View view, int position) {
                        TextView textView = (TextView) ViewHolder.getView(R.id.tv_text);
                        LinearLayout linLayout = (LinearLayout) ViewHolder.getView(R.id.lin_order_state);
                        if (item.toString().equals("取消申请")) {
                            textView.setText("取消申请"); textView.setTextColor(Color.parseColor("#454545")); linLayout.setBackgroundResource(R.drawable.cancle_order);
                        } else if (item.toString().equals("修改申请")) {
                            textView.setText("修改申请"); textView.setTextColor(Color.parseColor("#454545")); linLayout.setBackgroundResource(R.drawable.cancle_order);
                        } else if (item.toString().equals("修改退货信息")) {
                            textView.setText("修改退货信息"); textView.setTextColor(Color.parseColor("#454545")); linLayout.setBackgroundResource(R.drawable.cancle_order);
                        } else if (item.toString().equals("去退货")) {
                            textView.setText("去退货"); textView.setTextColor(Color.parseColor("#FFA200")); linLayout.setBackgroundResource(R.drawable.seach_entry);
                        } else if (item.toString().equals("确认金额")) {
                            textView.setText("确认金额"); textView.setTextColor(Color.parseColor("#FFA200")); linLayout.setBackgroundResource(R.drawable.seach_entry);
                        }
                        // The handler reads the button's own text back to choose the activity
                        // call, so these labels must match the ones set above exactly. Modify
                        // application passes "1", modify return info "3" and go return "2" as the
                        // last argument.
                        linLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Nothing happens when IsClickUtils.ischeck() returns false.
                                if (IsClickUtils.ischeck()) {
                                    if (textView.getText().toString().equals("取消申请")) {
                                        ((AfterSaleListActivity) context).onAddPupo(types, id);
                                    } else if (textView.getText().toString().equals("修改申请")) {
                                        ((AfterSaleListActivity) context).changeSale(types, id, "1");
                                    } else if (textView.getText().toString().equals("修改退货信息")) {
                                        ((AfterSaleListActivity) context).returnShop(types, id, "3");
                                    } else if (textView.getText().toString().equals("去退货")) {
                                        ((AfterSaleListActivity) context).returnShop(types, id, "2");
                                    } else if (textView.getText().toString().equals("确认金额")) {
                                        ((AfterSaleListActivity) context).onConfirmPupo(types, id, sku_img);
                                    }
                                }
                            }
                        });
                    }
                });
            } else {
                holder.flo_aftersale_state.setVisibility(View.GONE);
            }

            // Each product object is passed on as its JSON text, and the nested adapter parses it
            // again per row.
            List<String> shoplist = new ArrayList<>();
            for (int i = 0; i < jsonarray.length(); i++) {
                shoplist.add(jsonarray.get(i).toString());
            }
            // A new layout manager and ApplyShopsAdapter are built on every bind, so a reused
            // holder never keeps the previous request's products, order_type or amount.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            holder.recy_aftersale.setLayoutManager(layoutManager);//给RecyclerView添加布局管理器
            holder.recy_aftersale.setNestedScrollingEnabled(false);
            holder.recy_aftersale.setHasFixedSize(true);//设置item的宽高是固定的，优化性能
            ApplyShopsAdapter applyShopsAdapter = new ApplyShopsAdapter(context, order_type, amount);
            applyShopsAdapter.updataList(shoplist);
            holder.recy_aftersale.setAdapter(applyShopsAdapter);

            // Opens the detail screen with this request's id as the "id" extra, after passing
            // "售后详情" to StatisticsBase.insertData.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsBase.insertData("售后详情");
                    Intent intent = new Intent(context, AfterSaleDetailsActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                }
            });

            // The nested list would otherwise take taps inside its area. On ACTION_UP it forwards
            // a click to the row, and returning false still lets the nested list handle the touch.
            holder.recy_aftersale.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick();
                    }
                    return false;
                }
            });
        } catch (JSONException e) {

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_aftersale, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tx_aftersale_name;
        TextView tx_aftersale_type;
        RecyclerView recy_aftersale;
        FlowLayout flo_aftersale_state;
        LinearLayout lin_count_down;
        TextView tx_count_down;

        public ViewHolder(View itemView) {
            super(itemView);
            tx_aftersale_name = itemView.findViewById(R.id.tx_aftersale_name);
            tx_aftersale_type = itemView.findViewById(R.id.tx_aftersale_type);
            recy_aftersale = itemView.findViewById(R.id.recy_aftersale);
            flo_aftersale_state = itemView.findViewById(R.id.flo_aftersale_state);
            lin_count_down = itemView.findViewById(R.id.lin_count_down);
            tx_count_down = itemView.findViewById(R.id.tx_count_down);
        }

        /**
         * Only states 1 and 3 show the remaining time, prefixed with "等待审核". For other states the
         * countdown text is left unchanged.
         */
        public void updateTime(String state, String time) {
            if (state.equals("1") || state.equals("3")) {
                tx_count_down.setText("等待审核" + time);
            }
        }
    }

    /**
     * Cancels the leaving row's timer by position. When the holder no longer has an adapter
     * position, no cancel call is made.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // 取消计时
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            CountDownManager.getInstance().cancelCountDown(pos);
        }
    }
}
