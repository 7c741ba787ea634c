package com.fenlenor.shop.Customized.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Customized.BusCustOrderDetailsActivity;
import com.fenlenor.shop.Customized.BusinessCustActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.Utils;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;


import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class BusCustWholeAdapter extends RecyclerView.Adapter<BusCustWholeAdapter.ViewHolder> {
    Context context;
    /**
     * Null until updataList is first called; getItemCount reports 0 in that state.
     */
    private  List<String> wholelist;
    /**
     * Formatted remaining time keyed by adapter position; seeded by initTimeCache, overwritten on
     * every tick and set to "00:00:00" when a countdown ends.
     */
    private final SparseArray<String> timeCache = new SparseArray<>();
    public BusCustWholeAdapter(Context context) {
        this.context = context;
    }
    /**
     * For each index, reads schedule.schedule_time in seconds and stores Utils.formatSeconds of it
     * at the same index. Entries with bad JSON or no schedule are skipped, so any value already
     * cached at that index stays. The cache is never cleared here.
     */
    private void initTimeCache() {
        for (int i = 0; i < wholelist.size(); i++) {
            String wholelist_ = wholelist.get(i);
            try {
                JSONObject jsonObject = new JSONObject(wholelist_);
                JSONObject schedule = jsonObject.getJSONObject("schedule");
                int seconds = schedule.getInt("schedule_time");
                timeCache.put(i, Utils.formatSeconds(seconds));
            } catch (JSONException e) {
            }
        }
    }
    @Override
    public int getItemCount() {
        return wholelist == null ? 0 : wholelist.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder is kept out of the reuse pool, so each position binds into its own view.
        holder.setIsRecyclable(false);
        String wholelist_ = wholelist.get(position);
        try {
            JSONObject jsonObject = new JSONObject(wholelist_);
            String ordersn = Utils.getStrVal(jsonObject, "ordersn");

            String state = Utils.getStrVal(jsonObject, "state");
            String state_word = Utils.getStrVal(jsonObject, "state_word");
            String todo_workflow_word = Utils.getStrVal(jsonObject, "todo_workflow_word");
            String total_actual_amount = Utils.getStrVal(jsonObject, "total_actual_amount");
            String order_time = Utils.getStrVal(jsonObject, "order_time");
            int todo_workflow = jsonObject.getInt("todo_workflow");
            JSONArray workflow_config = Utils.getJSONArrayVal(jsonObject, "workflow_config");
            // Stays empty unless a logistics object with r_region exists.
            String region = "";

            JSONObject schedule = jsonObject.getJSONObject("schedule");
            int schedule_time = schedule.getInt("schedule_time");
            Boolean is_schedule = schedule.getBoolean("schedule");


            String sku_id = Utils.getStrVal(jsonObject, "sku_id");
            String sku_name = Utils.getStrVal(jsonObject, "sku_name");
            String sku_img = Utils.getStrVal(jsonObject, "sku_img");

            String payment_amount = Utils.getStrVal(jsonObject, "payment_amount");
            String todo_payment_amount = Utils.getStrVal(jsonObject, "todo_payment_amount");

            // Logistics is optional; its absence only leaves region empty instead of aborting the
            // bind.
            try {
                JSONObject logistics = jsonObject.getJSONObject("logistics");
                 region = Utils.getStrVal(logistics, "r_region");
            } catch (JSONException ignored) {
                JSONObject region_null = new JSONObject();
            }

            holder.tx_cust_order.setText(ordersn);
            holder.tx_cust_time.setText(order_time);
            holder.tx_cust_adress.setText(region);
            holder.tx_cust_name.setText(sku_name);
            holder.tx_cust_skuid.setText("SKUID: " + sku_id);
            // The amount is compared as text. "0.00" hides the line, while "12.50" shows it with
            // the ¥ prefix; any other spelling of zero such as "0" would still be shown.
            if(!total_actual_amount.equals("0.00")){
                holder.tx_cust_allprice.setVisibility(View.VISIBLE);
                holder.tx_cust_allprice.setText("订单总金额: ¥" +  total_actual_amount);
            }else {
                holder.tx_cust_allprice.setVisibility(View.GONE);
            }
            if(!payment_amount.equals("0.00")){
                holder.tx_custorder_allprice.setVisibility(View.VISIBLE);
                holder.tx_custorder_allprice.setText("实付总金额: ¥" + payment_amount);
            }else {
                holder.tx_custorder_allprice.setVisibility(View.GONE);
            }

            // The URL is BaseUrl.PictureURL followed by sku_img, drawn with 15 px rounded corners.
            Glide.with(context)
                    .load(BaseUrl.PictureURL + sku_img)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).override(0, 0))
                    .into(holder.ima_cust_shopping);
            // Only the visibility of the countdown row depends on the schedule flag; the countdown
            // itself is started either way.
            if (is_schedule){
                holder.lin_count_down.setVisibility(View.VISIBLE);
            }else {
                holder.lin_count_down.setVisibility(View.GONE);
            }
            // 启动倒计时
            CountDownManager.getInstance().startCountDown(position,
                    schedule_time,
                    new CountDownManager.CountDownCallback() {
                        @Override
                        public void onTick(int secondsLeft) {
                            String formatted = Utils.formatSeconds(secondsLeft);
                            timeCache.put(position, formatted);
                            // The cache is always updated, but text is written only if the holder
                            // still reports this position, to avoid writing into a card now
                            // showing another order.
                            if (holder.getAdapterPosition() == position) {
                                holder.updateTime(state,formatted);
                            }
                        }
                        @Override
                        public void onFinish() {
                            // 缓存存储"00:00:00"
                            timeCache.put(position, "00:00:00");
                            // When time runs out, the activity's updateNeed is called only if this
                            // holder still shows the position and the order is scheduled.
                            if (holder.getAdapterPosition() ==position) {
                                if(is_schedule){
                                    ((BusinessCustActivity) context).updateNeed();
                                }
                            }
                        }
                    });
            // Collects action labels for this card; the label text later decides what a tap does.
            List<String> order_list = new ArrayList<>();

            if (state.equals("1")){
                holder.tx_cust_state.setTextColor(Color.parseColor("#FFA200"));
                order_list.add("确认订制流程");
                holder.tx_cust_state.setText(state_word);
            }else if (state.equals("2")){
                if(todo_workflow == 2) {
                    order_list.add("填写测量信息");
                    holder.tx_cust_state.setTextColor(Color.parseColor("#FFA200"));
                }else if(todo_workflow == 3) {
                    order_list.add("填写报价信息");
                    holder.tx_cust_state.setTextColor(Color.parseColor("#FFA200"));
                }else if(todo_workflow == 4) {
                    order_list.add("填写打样信息");
                    holder.tx_cust_state.setTextColor(Color.parseColor("#FFA200"));
                }else if(todo_workflow == 5) {
                    try {
                        if(Double.parseDouble(todo_payment_amount) <= 0){
                            order_list.add("填写付款信息");
                        }
                    } catch (NumberFormatException ignored) {
                    }
                    holder.tx_cust_state.setTextColor(Color.parseColor("#FFA200"));
                }else if(todo_workflow == 6) {
                    order_list.add("填写生产信息");
                    holder.tx_cust_state.setTextColor(Color.parseColor("#FFA200"));
                }else if(todo_workflow == 7) {
                    order_list.add("填写安装信息");
                    holder.tx_cust_state.setTextColor(Color.parseColor("#FFA200"));
                }else if(todo_workflow == 9) {
                    order_list.add("补充增项");
                    holder.tx_cust_state.setTextColor(Color.parseColor("#FFA200"));
                }else if(todo_workflow == 11) {
                    holder.tx_cust_state.setTextColor(Color.parseColor("#FFA200"));
                }else if(todo_workflow == 12) {
                    order_list.add("填写发货信息");
                    holder.tx_cust_state.setTextColor(Color.parseColor("#FFA200"));
                }
                holder.tx_cust_state.setText(state_word+"-"+todo_workflow_word);
            }else if (state.equals("99")){
                holder.tx_cust_state.setTextColor(Color.parseColor("#222222"));
                holder.tx_cust_state.setText(state_word);
            }else if (state.equals("98")){
                holder.tx_cust_state.setTextColor(Color.parseColor("#999999"));
                holder.tx_cust_state.setText(state_word);
                // State "98" hides both amount lines, overriding the choices made above.
                holder.tx_cust_allprice.setVisibility(View.GONE);
                holder.tx_custorder_allprice.setVisibility(View.GONE);
            }

            // The FlowLayout is shown only when at least one action was collected.
            if (order_list.size()>0){
                holder.flo_cust_state.setVisibility(View.VISIBLE);
                holder.flo_cust_state.setAlignByCenter(0);
                holder.flo_cust_state.setAdapter(order_list, R.layout.flow_order_state, new FlowLayout.ItemView() {
                    @Override
                    public void getCover(Object object, FlowLayout.ViewHolder holder, View contentView, int position) {
                        TextView tv_text  = (TextView) holder.getView(R.id.tv_text);
                        LinearLayout lin_order_state  = (LinearLayout) holder.getView(R.id.lin_order_state);
                        if (object.toString().equals("售后详情")){
                            tv_text.setText("售后详情"); tv_text.setTextColor(Color.parseColor("#454545")); lin_order_state.setBackgroundResource(R.drawable.cancle_order);
                        }else if (object.toString().equals("填写测量信息")){
                            tv_text.setText("填写测量信息"); tv_text.setTextColor(Color.parseColor("#FFA200")); lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                        }else if (object.toString().equals("填写报价信息")){
                            tv_text.setText("填写报价信息"); tv_text.setTextColor(Color.parseColor("#FFA200")); lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                        }else if (object.toString().equals("填写打样信息")){
                            tv_text.setText("填写打样信息"); tv_text.setTextColor(Color.parseColor("#FFA200")); lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                        }else if (object.toString().equals("填写付款信息")){
                            tv_text.setText("填写付款信息"); tv_text.setTextColor(Color.parseColor("#FFA200")); lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                        }else if (object.toString().equals("填写生产信息")){
                            tv_text.setText("填写生产信息"); tv_text.setTextColor(Color.parseColor("#FFA200")); lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                        }else if (object.toString().equals("填写安装信息")){
                            tv_text.setText("填写安装信息"); tv_text.setTextColor(Color.parseColor("#FFA200")); lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                        }else if (object.toString().equals("补充增项")) {
                            tv_text.setText("补充增项"); tv_text.setTextColor(Color.parseColor("#FFA200")); lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                        }else if (object.toString().equals("填写发货信息")){
                            tv_text.setText("填写发货信息"); tv_text.setTextColor(Color.parseColor("#FFA200")); lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                        }else if (object.toString().equals("确认订制流程")){
                            tv_text.setText("确认订制流程"); tv_text.setTextColor(Color.parseColor("#FFA200")); lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                        }else if (object.toString().equals("确认完成订制")){
                            tv_text.setText("确认完成订制"); tv_text.setTextColor(Color.parseColor("#FFA200")); lin_order_state.setBackgroundResource(R.drawable.seach_entry);
                        }

                        lin_order_state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap proceeds only when IsClickUtils.ischeck() returns true.
                                if(IsClickUtils.ischeck()) {
                                    if (wholelist.isEmpty()){
                                    }else {
                                        // The button's displayed text selects which activity
                                        // method receives this card's ordersn.
                                        if (tv_text.getText().equals("填写测量信息")) {
                                            ((BusinessCustActivity) context).MeasureShop(ordersn);
                                        }else if (tv_text.getText().equals("填写报价信息")) {
                                            ((BusinessCustActivity) context).QuotationShop(ordersn);
                                        }else if (tv_text.getText().equals("填写打样信息")) {
                                            ((BusinessCustActivity) context).ProofingShop(ordersn);
                                        }else if (tv_text.getText().equals("填写付款信息")) {
                                            // The flag passed to PayShop is worked out by walking
                                            // workflow_config. Steps with flow 1 or 11 are
                                            // skipped, and a2 counts steps with state 1. After the
                                            // first such step, each step with id 5 raises a3. The
                                            // flag is true only when no id-5 step follows a
                                            // state-1 step. For example, [{flow 2, id 2, state 1},
                                            // {flow 5, id 5, state 0}] gives a2=1 and then a3=1,
                                            // so the flag is false.
                                            boolean a = false;
                                            int a2 = 0;
                                            int a3 = 0;
                                            for (int i = 0; i < workflow_config.length(); i++) {
                                                // An entry that fails to parse, or lacks flow, id or
                                                // state, is skipped without affecting the counters.
                                                try {
                                                    JSONObject jsonObject_ = new JSONObject(workflow_config.get(i).toString());
                                                    int flow = jsonObject_.getInt("flow");
                                                    if (flow != 1 && flow !=11) {
                                                        int id = jsonObject_.getInt("id");
                                                        int w_state = jsonObject_.getInt("state");
                                                        if (w_state == 1) {
                                                            a2++;
                                                        }
                                                        if (a2 > 0) {
                                                            if (id == 5) {
                                                                a3++;
                                                            }
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                }
                                            }
                                            if (a3<=0){
                                                a = true;
                                            }
                                            ((BusinessCustActivity) context).PayShop(ordersn, a);

                                        }else if (tv_text.getText().equals("填写生产信息")) {
                                            ((BusinessCustActivity) context).ProduceShop(ordersn);
                                        }else if (tv_text.getText().equals("填写安装信息")) {
                                            ((BusinessCustActivity) context).InstallShop(ordersn);
                                        }else if (tv_text.getText().equals("补充增项")) {
                                            ((BusinessCustActivity) context).AddShop(ordersn);
                                        }else if (tv_text.getText().equals("填写发货信息")) {
                                            ((BusinessCustActivity) context).SendShop(ordersn);
                                        }else if (tv_text.getText().equals("确认订制流程")) {
                                            ((BusinessCustActivity) context).onCustOrderDetails(ordersn);
                                        }else if (tv_text.getText().equals("确认完成订制")) {
                                            ((BusinessCustActivity) context).ComplePupo(ordersn);
                                        }
                                    }

                                }
                            }
                        });
                    }
                });
            }else {
                holder.flo_cust_state.setVisibility(View.GONE);
            }





            // A tap on the card outside the action buttons opens the details screen with the
            // "ordersn" extra.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, BusCustOrderDetailsActivity.class);
                intent.putExtra("ordersn", ordersn);
                context.startActivity(intent);
            });
        } catch (JSONException e) {
            // A parse failure is logged, and the card keeps whatever was set before the failing
            // read.
            Log.e("fdfdfd", e.toString());
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_business_cust, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rela_cust_card;
        TextView tx_cust_state;
        TextView tx_cust_order;
        TextView tx_cust_time;
        TextView tx_cust_adress;
        RoundImageView ima_cust_shopping;
        ImageView ima_customized;
        TextView tx_cust_name;
        TextView tx_cust_skuid;
        TextView tx_custorder_allprice;
        TextView tx_cust_allprice;
        FlowLayout flo_cust_state;
        LinearLayout lin_count_down;
        TextView tx_count_down;

        public ViewHolder(View itemView) {
            super(itemView);
            rela_cust_card = itemView.findViewById(R.id.rela_cust_card);
            tx_cust_state = itemView.findViewById(R.id.tx_cust_state);
            tx_cust_order = itemView.findViewById(R.id.tx_cust_order);
            tx_cust_time = itemView.findViewById(R.id.tx_cust_time);
            tx_cust_adress = itemView.findViewById(R.id.tx_cust_adress);
            ima_cust_shopping = itemView.findViewById(R.id.ima_cust_shopping);
            ima_customized = itemView.findViewById(R.id.ima_customized);
            tx_cust_name = itemView.findViewById(R.id.tx_cust_name);
            tx_cust_skuid = itemView.findViewById(R.id.tx_cust_skuid);
            tx_custorder_allprice = itemView.findViewById(R.id.tx_custorder_allprice);
            tx_cust_allprice = itemView.findViewById(R.id.tx_cust_allprice);
            flo_cust_state = itemView.findViewById(R.id.flo_cust_state);
            lin_count_down = itemView.findViewById(R.id.lin_count_down);
            tx_count_down = itemView.findViewById(R.id.tx_count_down);
        }
        /**
         * Prefixes the time with a message that depends on the order state. For states other than
         * "1" and "2", the countdown text is left unchanged.
         */
        public void updateTime(String order_state,String time) {
            // 直接更新TextView
            if (order_state.equals("1")) {
                tx_count_down.setText("等待卖家确认" + time);
            }else if (order_state.equals("2")) {
                tx_count_down.setText("用户剩余验收时间" + time);
            }
        }
    }
    /**
     * Cancels the countdown registered under the holder's current position. If the holder reports
     * NO_POSITION, no cancel is issued.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            CountDownManager.getInstance().cancelCountDown(position);
        }
    }
    /**
     * A null list is replaced by an empty one. The given list is kept by reference, and the cache
     * is seeded before the refresh so the rebinding sees it.
     */
    public void updataList(List<String> wholelist_) {
        wholelist = wholelist_ == null ? new ArrayList<>() : wholelist_;
        initTimeCache();
        notifyDataSetChanged();
    }


}
