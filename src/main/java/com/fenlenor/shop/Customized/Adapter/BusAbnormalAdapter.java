/*
 * Shows process records as a table whose first row serves as the header. So that all reason cells
 * share one height, every remark is measured offscreen in a throwaway view. The tallest measured
 * height is then applied to the reason view of each bound row. That height is recomputed in the
 * constructor and in updataList, before any rebind.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Customized.Bean.SkipProcessBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class BusAbnormalAdapter extends RecyclerView.Adapter<BusAbnormalAdapter.ViewHolder> {

    private Context context;
    private List<SkipProcessBean> items;
    /**
     * Pixel height given to every reason cell; it stays 0 when the list is empty.
     */
    private int maxItemHeight = 0;

    /**
     * The list must be non-null here, because it is iterated immediately to compute maxItemHeight.
     */
    public BusAbnormalAdapter(Context context, List<SkipProcessBean> items) {
        this.context = context;
        this.items = items;
        calculateMaxItemHeight();
    }

    // 计算最大高度
    private void calculateMaxItemHeight() {
        // Each item inflates a throwaway view to measure its text, so the cost grows with list
        // size. maxItemHeight is reset first, so it holds the largest height of the current list.
        maxItemHeight = 0;
        for (SkipProcessBean item : items) {
            // The view is inflated without a parent, since only its TextView is measured and it is
            // never attached.
            View view = LayoutInflater.from(context).inflate(R.layout.item_bus_abnormal, null);
            TextView txReason = view.findViewById(R.id.tx_reason);
            txReason.setMaxWidth(Resources.getSystem().getDisplayMetrics().widthPixels); // 设置最大宽度
            txReason.setText(item.getRemark());
            // Width is UNSPECIFIED and capped only by setMaxWidth, as in the cell: each item is a
            // column of the horizontal table, as wide as its content, so the text wraps at screen
            // width there too.
            txReason.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int measuredHeight = txReason.getMeasuredHeight();

            // For example, remark heights of 40, 96 and 58 px leave maxItemHeight at 96.
            if (measuredHeight > maxItemHeight) {
                maxItemHeight = measuredHeight;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The height is recalculated before notifyDataSetChanged so that rebinding rows already read
     * the new value.
     */
    public void updataList(List<SkipProcessBean> items) {
        this.items = items == null ? new ArrayList<>() : items;
        calculateMaxItemHeight(); // 更新列表后再次计算最大高度
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.setIsRecyclable(false);
        // Row 0 shows 序号 on the header background, but its other cells still read items.get(0), so
        // the first list entry supplies the rest of the header's texts.
        if (position == 0) {
            holder.tx_serial.setText("序号");
            holder.itemView.setBackgroundResource(R.color.bid_search);
        } else {
            // Concatenating with "" turns the process number into a string before it is shown.
            holder.tx_serial.setText(items.get(position).getProcess_num() + "");
        }
        holder.tx_process.setText(items.get(position).getFow_name());
        holder.tx_reason.setText(items.get(position).getRemark());
        // 设置最大宽度为屏幕宽度
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        holder.tx_reason.setMaxWidth(screenWidth);
        holder.tx_time.setText(items.get(position).getEtime());
        holder.tx_operator.setText(items.get(position).getTodo_uname());

        // 设置 tx_reason 的高度为最大高度
        ViewGroup.LayoutParams params = holder.tx_reason.getLayoutParams();
        // A fixed height replaces the layout's own height, so shorter remarks are padded to match
        // the tallest one.
        params.height = maxItemHeight; // 设置最大高度
        holder.tx_reason.setLayoutParams(params);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bus_abnormal, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tx_serial, tx_process, tx_reason, tx_time, tx_operator;

        public ViewHolder(View itemView) {
            super(itemView);
            tx_serial = itemView.findViewById(R.id.tx_serial);
            tx_process = itemView.findViewById(R.id.tx_process);
            tx_reason = itemView.findViewById(R.id.tx_reason);
            tx_time = itemView.findViewById(R.id.tx_time);
            tx_operator = itemView.findViewById(R.id.tx_operator);
        }
    }
}
