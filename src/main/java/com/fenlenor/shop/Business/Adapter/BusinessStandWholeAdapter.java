/*
 * Shows one card per order, where each order arrives as a JSON string. updataList stores the list,
 * fills timeCache with each order's formatted schedule_time and refreshes the view.
 * onBindViewHolder parses the same string again to fill the card, choose state colors and action
 * tags, and start a countdown under the card's position in the shared CountDownManager singleton.
 * Countdown ticks write timeCache and the card's countdown text, and onViewRecycled cancels the
 * countdown stored under the holder's position. The context must be a StandardOrderActivity,
 * because tag clicks and countdown completion call into it by cast.
 */
package com.fenlenor.shop.Business.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Business.StandardOrderActivity;
import com.fenlenor.shop.Business.StandardOrderDetailsActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

public class BusinessStandWholeAdapter extends RecyclerView.Adapter<BusinessStandWholeAdapter.ViewHolder> {
    /**
     * Used for inflation, Glide loads and starting the details screen, and cast to
     * StandardOrderActivity for the tag and countdown callbacks.
     */
    Context context;
     /**
      * Each entry is one order as a raw JSON string; it is null until updataList runs and is never
      * set back to null afterwards.
      */
     private List<String> wholelist;
    // 缓存时间状态
    private final SparseArray<String> timeCache = new SparseArray<>();

    public BusinessStandWholeAdapter(Context context) {
        this.context = context;
    }

    //初始化时间缓存
    private void initTimeCache() {
        // An entry whose JSON fails to parse, or lacks schedule or schedule_time, is skipped
        // silently and gets no cache entry; keys written by earlier calls are not cleared here.
        for (int i = 0; i < wholelist.size(); i++) {
            String orderJson = wholelist.get(i); // 获取当前订单的 JSON 字符串
            try {
                JSONObject orderObject = new JSONObject(orderJson); // 将字符串转换为 JSONObject

                // 从 JSON 中提取 schedule 对象
                JSONObject scheduleObject = orderObject.getJSONObject("schedule");
                int schedule_time = scheduleObject.getInt("schedule_time");

                // timeCache is keyed by adapter position, not by order number, and holds the
                // remaining time as Utils.formatSeconds text.
                timeCache.put(i, Utils.formatSeconds(schedule_time));
            } catch (JSONException e) {
            }
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 until updataList has been called, so the list shows nothing before data
        // arrives.
        return (wholelist == null) ? 0 : wholelist.size();
    }

    //更新全部标准商品数据
    public void updataList(List<String> newsotreList) {
        // A null argument becomes an empty list, so getItemCount and initTimeCache never see null;
        // a non-null list is kept by reference, not copied.
        wholelist = (newsotreList == null) ? new ArrayList<>() : newsotreList;

        // 初始化缓存
        initTimeCache();

        // The cache is filled before the refresh so it already matches the new list when binding
        // starts.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, @SuppressLint("RecyclerView") int position) {
        // This holder may be reused for another position; the countdown callbacks below check the
        // holder's current position before updating it, and listeners are set again on each bind.
        viewholder.setIsRecyclable(true);
        String orderJson = wholelist.get(position); // 获取当前订单的 JSON 字符串
        try {
            JSONObject orderObject = new JSONObject(orderJson); // 将字符串转换为 JSONObject

            // 从 JSON 中提取基本订单信息
            String ordersn = Utils.getStrVal(orderObject, "ordersn");
            String state = Utils.getStrVal(orderObject, "state");
            String state_word = Utils.getStrVal(orderObject, "state_word");
            String total_actual_amount = Utils.getStrVal(orderObject, "total_actual_amount");
            String order_time = Utils.getStrVal(orderObject, "order_time");

            // 从 JSON 中提取 schedule 对象
            JSONObject scheduleObject = orderObject.getJSONObject("schedule");
            // getJSONObject and getInt throw JSONException when schedule, schedule_time or
            // logistics is missing; that skips the rest of this bind and reaches the catch at the
            // end.
            int schedule_time = scheduleObject.getInt("schedule_time");
            Boolean schedule = scheduleObject.getBoolean("schedule");

            // 从 JSON 中提取 logistics 对象
            JSONObject logisticsObject = orderObject.getJSONObject("logistics");
            String r_region = Utils.getStrVal(logisticsObject, "r_region");

            // 从 JSON 中提取 mall 数组
            JSONArray mallArray = Utils.getJSONArrayVal(orderObject, "mall");
            // Only the first item of the mall array is shown; an empty array makes get(0) throw
            // JSONException, which is handled like any other parse failure.
            JSONObject mallObject = new JSONObject(mallArray.get(0).toString());

            // 从 mallObject 中提取其他字段
            String sku_id = Utils.getStrVal(mallObject, "sku_id");
            String sku_name = Utils.getStrVal(mallObject, "sku_name");
            String sku_img = Utils.getStrVal(mallObject, "sku_img");
            String buy_num = Utils.getStrVal(mallObject, "buy_num");
            String actual_sku_amount = Utils.getStrVal(mallObject, "actual_sku_amount");
            viewholder.tx_stand_order.setText(ordersn);
            viewholder.tx_stand_state.setText(state_word);
            viewholder.tx_stand_time.setText(order_time);
            viewholder.tx_stand_adress.setText(r_region);
            viewholder.tx_stand_num.setText("X" + buy_num);
            viewholder.tx_stand_name.setText(sku_name);
            viewholder.tx_stand_price.setText("¥" + actual_sku_amount);
            viewholder.tx_stand_skuid.setText("SKUID: " + sku_id);
            viewholder.tx_stand_allprice.setText("订单总金额: ¥" + total_actual_amount);

            //加载商品
            Glide.with(context)
                    .load(BaseUrl.PictureURL + sku_img)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).override(0, 0))
                    .into(viewholder.ima_stand_shopping);

            // The countdown row is shown only for scheduled orders, but the timer below is started
            // for every bound order either way.
            if (schedule) {
                viewholder.lin_count_down.setVisibility(View.VISIBLE);
            } else {
                viewholder.lin_count_down.setVisibility(View.GONE);
            }


            //统用计时器
            CountDownManager.getInstance().startCountDown(position, schedule_time, new CountDownManager.CountDownCallback() {
                @Override
                public void onTick(int secondsLeft) {
                    // Each tick stores the formatted remaining seconds under this position,
                    // whether or not any holder still shows it.
                    String formattedTime = Utils.formatSeconds(secondsLeft);
                    timeCache.put(position, formattedTime);

                    // After reuse this holder may show another order, so it is written only while
                    // its adapter position still equals the captured position. updateTime then
                    // changes the text only for states 1 and 3.
                    if (viewholder.getAdapterPosition() == position) {
                        viewholder.updateTime(state, formattedTime);
                    }
                }

                @Override
                public void onFinish() {
                    // On expiry the cache holds zero. updateNeed is called only for scheduled
                    // orders whose holder still shows this position, so a countdown that ends off
                    // screen makes no call.
                    timeCache.put(position, "00:00:00");
                    if (viewholder.getAdapterPosition() == position) {
                        if (schedule) {
                            ((StandardOrderActivity) context).updateNeed();
                        }
                    }
                }
            });

            //处理商品状态
            List<String> tag_state = new ArrayList<>();
            // The state code sets the status color and whether the order total is shown. Only
            // states 1 and 2 add an action tag, so for every other state the tag list stays empty
            // and the tag row is hidden. A state outside 1 to 5 leaves the color and total
            // visibility as the view already had them.
            if (state.equals("1")) {
                tag_state.add("修改商品信息");
                viewholder.tx_stand_state.setTextColor(Color.parseColor("#FFA200"));
                viewholder.tx_stand_allprice.setVisibility(View.VISIBLE);
            } else if (state.equals("2")) {
                tag_state.add("填写发货信息");
                viewholder.tx_stand_state.setTextColor(Color.parseColor("#FFA200"));
                viewholder.tx_stand_allprice.setVisibility(View.VISIBLE);
            } else if (state.equals("3")) {
                viewholder.tx_stand_state.setTextColor(Color.parseColor("#FFA200"));
                viewholder.tx_stand_allprice.setVisibility(View.VISIBLE);
            } else if (state.equals("4")) {
                viewholder.tx_stand_state.setTextColor(Color.parseColor("#222222"));
                viewholder.tx_stand_allprice.setVisibility(View.VISIBLE);
            } else if (state.equals("5")) {
                viewholder.tx_stand_state.setTextColor(Color.parseColor("#999999"));
                viewholder.tx_stand_allprice.setVisibility(View.GONE);
            }
            if (tag_state.size() > 0) {
                viewholder.flo_stand_state.setVisibility(View.VISIBLE);
                viewholder.flo_stand_state.setAlignByCenter(0);
                // The flow layout builds one view per tag through getCover, which styles each tag
                // by its label text.
                viewholder.flo_stand_state.setAdapter(tag_state, R.layout.flow_order_state, new FlowLayout.ItemView() {
                    @Override
                    public void getCover(Object item, FlowLayout.ViewHolder helper, View view, int pos) {
                        TextView tv_text = (TextView) helper.getView(R.id.tv_text);
                        LinearLayout lin_order_state = (LinearLayout) helper.getView(R.id.lin_order_state);
                        if (item.toString().equals("售后详情")) {
                            tv_text.setText("售后详情");
                            tv_text.setTextColor(Color.parseColor("#454545"));
                            lin_order_state.setBackgroundResource(R.drawable.cancle_order);
                        } else if (item.toString().equals("修改商品信息")) {
                            tv_text.setText("修改商品信息");
                            tv_text.setTextColor(Color.parseColor("#FFA200"));
                            lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                        } else if (item.toString().equals("填写发货信息")) {
                            tv_text.setText("填写发货信息");
                            tv_text.setTextColor(Color.parseColor("#FFA200"));
                            lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                        }
                        // Clicks are told apart by the label on the tag, so these label strings
                        // must match the ones added to tag_state above.
                        lin_order_state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The action runs only when IsClickUtils.ischeck() returns true.
                                // The ordersn passed on is the one captured when this card was
                                // bound.
                                if (IsClickUtils.ischeck()) {
                                    if (wholelist.isEmpty()) {
                                        return;
                                    }
                                    if (tv_text.getText().toString().equals("修改商品信息")) {
                                        //修改商品
                                        ((StandardOrderActivity) context).ChangeShop(ordersn);
                                    } else if (tv_text.getText().toString().equals("填写发货信息")) {
                                        //填写发货信息
                                        ((StandardOrderActivity) context).SendShop(ordersn);
                                    }
                                }
                            }
                        });
                    }
                });
            } else {
                // The row is hidden when there is no action tag. This includes reused holders that
                // showed tags for an earlier order.
                viewholder.flo_stand_state.setVisibility(View.GONE);
            }
            //跳转到详情页面
            viewholder.itemView.setOnClickListener(v -> startOrderDetails(ordersn, v));
        } catch (JSONException e) {
            // A parse failure is logged with its position. The card keeps whatever earlier steps
            // of this bind, or an earlier binding of the holder, had already set.
            Log.e("BusinessStandWholeAdapter", "Failed to bind order at position " + position, e);
        }
    }



    /**
     * Opens the order details screen and passes the order number under the extra key ordersn.
     */
    void startOrderDetails(String ordersn, View v) {
        Intent intent = new Intent(context, StandardOrderDetailsActivity.class);
        intent.putExtra("ordersn", ordersn);
        context.startActivity(intent);
    }


    // 创建自定义布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated against the parent but not attached, because RecyclerView adds it
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_business_stand, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    /**
     * Looks up every view of item_business_stand once, so binding needs no findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rela_stand_card;
        TextView tx_stand_state;
        TextView tx_stand_order;
        TextView tx_stand_time;
        TextView tx_stand_adress;
        RoundImageView ima_stand_shopping;
        TextView tx_stand_num;
        TextView tx_stand_name;
        TextView tx_stand_price;
        TextView tx_stand_skuid;
        TextView tx_stand_allprice;
        FlowLayout flo_stand_state;
        LinearLayout lin_count_down;
        TextView tx_count_down;

        public ViewHolder(View v) {
            super(v);
            rela_stand_card = v.findViewById(R.id.rela_stand_card);
            tx_stand_state = v.findViewById(R.id.tx_stand_state);
            tx_stand_order = v.findViewById(R.id.tx_stand_order);
            tx_stand_time = v.findViewById(R.id.tx_stand_time);
            tx_stand_adress = v.findViewById(R.id.tx_stand_adress);
            ima_stand_shopping = v.findViewById(R.id.ima_stand_shopping);
            tx_stand_num = v.findViewById(R.id.tx_stand_num);
            tx_stand_name = v.findViewById(R.id.tx_stand_name);
            tx_stand_price = v.findViewById(R.id.tx_stand_price);
            tx_stand_skuid = v.findViewById(R.id.tx_stand_skuid);
            tx_stand_allprice = v.findViewById(R.id.tx_stand_allprice);
            flo_stand_state = v.findViewById(R.id.flo_stand_state);
            lin_count_down = v.findViewById(R.id.lin_count_down);
            tx_count_down = v.findViewById(R.id.tx_count_down);
        }

        /**
         * State 1 shows the customer's remaining time to pay and state 3 the remaining time to
         * confirm receipt. Any other state leaves the countdown text unchanged.
         */
        public void updateTime(String state, String time) {
            if (state.equals("1")) {
                tx_count_down.setText("用户剩余付款时间" + time);
            } else if (state.equals("3")) {
                tx_count_down.setText("用户剩余收货时间" + time);
            }
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // Countdowns are stored under the adapter position passed to startCountDown, so the same
        // key cancels this card's timer. A holder that no longer has a position, for example after
        // its item was removed, cancels nothing here.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            CountDownManager.getInstance().cancelCountDown(position);
        }
    }
}
