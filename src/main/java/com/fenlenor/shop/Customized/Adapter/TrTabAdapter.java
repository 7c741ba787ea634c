/*
 * Shows label/value rows for a payment screen and runs a live countdown in the row labelled
 * 剩余支付时间. upDataList replaces the TrTableBean list, records the order type and clears the saved
 * remaining seconds. onBindViewHolder fills each row and, for the countdown row, starts a timer in
 * the shared CountDownManager keyed by the row's position. Each tick rewrites the value text and
 * saves the seconds left, so a rebind resumes instead of restarting. When time runs out, the
 * adapter stops every countdown and asks the hosting TrPayActivity to cancel, choosing the call by
 * order type.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Customized.Bean.TrTableBean;
import com.fenlenor.shop.Customized.TrPayActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TrTabAdapter extends RecyclerView.Adapter<TrTabAdapter.ViewHolder> {
    private Context context;
    private List<TrTableBean> items = new ArrayList<>();
    private String order_type;

    // 缓存每个位置的时间值
    private final SparseArray<String> timeCache = new SparseArray<>();
    // 缓存每个位置的剩余秒数
    private final SparseIntArray remainingCache = new SparseIntArray();

    public TrTabAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * order_type must be non-null by the time a countdown finishes, since onFinish calls equals on
     * it.
     */
    public void upDataList(ArrayList<TrTableBean> list, String order_type) {
        items = list == null ? new ArrayList<>() : list;
        this.order_type = order_type;
        // A new list brings the server's own remaining time.
        remainingCache.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Non-recyclable holders keep the tick callback's captured holder tied to this row.
        holder.setIsRecyclable(false);

        // The 代付金额 row is bold; both branches set the same color and differ only in weight.
        if (items.get(position).getType_name().equals("代付金额")) {
            holder.tx_table_two.setTextColor(Color.parseColor("#1C1C1C"));
            holder.tx_table_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.tx_table_two.setTextColor(Color.parseColor("#1C1C1C"));
            holder.tx_table_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (items.get(position).getType_name().equals("剩余支付时间")) {
            // 缓存初始剩余时间
            int startSeconds = remainingCache.get(position, Integer.parseInt(items.get(position).getTime()));
            timeCache.put(position, Utils.formatSeconds(startSeconds));

            // The row position is the key under which CountDownManager tracks this timer.
            CountDownManager.getInstance().startCountDown(position, startSeconds,
                    new CountDownManager.CountDownCallback() {
                        @Override
                        public void onTick(int remainingSeconds) {
                            String displayTime = Utils.formatSeconds(remainingSeconds);
                            timeCache.put(position, displayTime); // 更新缓存
                            remainingCache.put(position, remainingSeconds);
                            // 检查ViewHolder是否仍绑定到当前position
                            if (holder.getAdapterPosition() == position) {
                                holder.tx_table_two.setText(displayTime);
                            }
                        }

                        @Override
                        public void onFinish() {
                            timeCache.put(position, "00:00:00");
                            if (holder.getAdapterPosition() == position) {
                                // cancelAll stops every running countdown, not only this row's,
                                // before handing off to the activity.
                                CountDownManager.getInstance().cancelAll();
                                // Type "1" calls onCancel and any other type calls onCustCancel,
                                // so the context must be a TrPayActivity.
                                if (order_type.equals("1")) {
                                    ((TrPayActivity)context).onCancel();
                                } else {
                                    ((TrPayActivity)context).onCustCancel();
                                }


                            }
                        }
                    });
        }

        holder.tx_table_one.setText(items.get(position).getType_name());
        // This also sets the countdown row's value, so that row shows getType_attribute until the
        // first tick replaces it.
        holder.tx_table_two.setText(items.get(position).getType_attribute());
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_tr_tab, parent, false);
        return new ViewHolder(itemView);

    }


    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled holder may report NO_POSITION, and then no countdown is cancelled.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            CountDownManager.getInstance().cancelCountDown(position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tx_table_one;
        TextView tx_table_two;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tx_table_one = itemView.findViewById(R.id.tx_table_one);
            tx_table_two = itemView.findViewById(R.id.tx_table_two);
        }
    }
}
