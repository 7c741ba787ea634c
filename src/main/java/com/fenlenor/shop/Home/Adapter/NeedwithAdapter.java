/*
 * Shows a list of pending orders. Each row has the first sub-order's image, a state text, and a
 * live countdown. onBindViewHolder builds a CountDownTimer for each row from the second entry of
 * after_time, read as seconds, and stores it in the holder. Both rebinding and onViewRecycled can
 * then cancel it; without that, an old timer would keep writing into a row that now shows another
 * order. When a countdown ends, the row shows the prompt text and calls updateNeed on the hosting
 * MainActivity, so the context must be a MainActivity. Tapping a row opens OrderDetailsActivity
 * with the order's ordersn.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Mine.Bean.OrderTrackingBean;
import com.fenlenor.shop.Mine.OrderDetailsActivity;
import com.fenlenor.shop.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class NeedwithAdapter extends RecyclerView.Adapter<NeedwithAdapter.ViewHolder> {
    private Context context;
    private List<OrderTrackingBean.Data> list;

    public NeedwithAdapter(Context context,List<OrderTrackingBean.Data> list){
        this.context=context;
        this.list=list;
    }


    @NonNull
    @NotNull
    @Override
    public NeedwithAdapter.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.item_needwith,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // Cancel the timer this holder started for its previous order before a new one may replace
        // it.
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        // Only the first sub-order's image is loaded, so each order must hold at least one
        // sub-order or get(0) throws.
        Glide.with(context).load(BaseUrl.PictureURL + list.get(position).getSub_order().get(0).getSku_img()).into(holder.imaMineNeedWith);
        holder.txMineNeedWith.setText(list.get(position).getOrder_state_word());
        if(list.get(position).getAfter_time()!=null && list.get(position).getAfter_time().size()>1){
            // A value containing "-" is never counted down and gets the prompt text at once. For
            // example, "3661" becomes a 3,661,000 ms timer ticking once per second.
            if (!list.get(position).getAfter_time().get(1).contains("-")) {
                holder.timer = new CountDownTimer(Long.parseLong(list.get(position).getAfter_time().get(1)) * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so with 1,500 ms left the row reads one
                        // second.
                        holder.txMineNeedWithTime.setText("剩余时间" + formatTime((int) (millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        holder.txMineNeedWithTime.setText("请尽快完成当前事项");
                        ((MainActivity)context).updateNeed();
                    }
                }.start();
            } else {
                holder.txMineNeedWithTime.setText("请尽快完成当前事项");
            }
        }else{
            holder.txMineNeedWithTime.setText("请尽快完成当前事项");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context,OrderDetailsActivity.class);
                intent.putExtra("ordersn",list.get(position).getOrdersn());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onViewRecycled(@NonNull @NotNull ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
    }
    /**
     * 转化时间显示格式
     */
    public static String formatTime(int times) {
        // Splits a count of seconds into days, hours, minutes and seconds and drops every zero
        // part. For example, 90061 gives 1天1小时1分1秒, 3600 gives 1小时, and 0 gives an empty string.
        int day = times / (60 * 60 * 24);
        int hour = (times - day * 24 * 60 * 60) / (60 * 60);
        int minute = (times - day * 24 * 60 * 60 - hour * 60 * 60) / 60;
        int second = times - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }
        return sb.toString();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView txMineNeedWith;
        ImageView imaMineNeedWith;
        TextView txMineNeedWithTime;
        /**
         * The row's running countdown, or null when none is active; the adapter starts it in
         * onBindViewHolder and cancels it on rebind or recycle.
         */
        CountDownTimer timer;
        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            imaMineNeedWith=itemView.findViewById(R.id.ima_mine_need_with);
            txMineNeedWith=itemView.findViewById(R.id.tx_mine_need_with);
            txMineNeedWithTime=itemView.findViewById(R.id.tx_mine_need_with_time);

        }
    }
}
