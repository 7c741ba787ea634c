/*
 * Draws the steps of an after-sale process as a vertical timeline. updataList swaps in the step
 * list and a state code, then redraws. It must run before the adapter is shown, because items
 * starts out null and getItemCount reads its size. Only position 0 gets a highlighted icon and
 * fixed darker text colors, and the last row hides its connector view.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Mine.Bean.AfterDetailBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class AfterDetailAdapter extends RecyclerView.Adapter<AfterDetailAdapter.ViewHolder> {

    private Context context;
    private List<AfterDetailBean.StepsDetail> items;
    private String state;

    public AfterDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 更新列表
     * @param items
     * @param state
     */
    public void updataList(List<AfterDetailBean.StepsDetail> items,String state) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.items = items == null ? new ArrayList<>() : items;
        this.state=state;
        notifyDataSetChanged();
    }


    /**
     * 用于绑定item的数据
     * @param viewHolder
     * @param i
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.tx_afterdetail_process.setText(items.get(i).getLabel());
        viewHolder.tx_afterdetail_time.setText(items.get(i).getTime());
        // Reset icon and colors before the position checks, so a recycled holder that last showed
        // row 0 does not keep its highlight.
        viewHolder.ima_afterdetails_state.setBackgroundResource(R.mipmap.after_state_no);
        viewHolder.tx_afterdetail_process.setTextColor(viewHolder.defaultProcessColors);
        viewHolder.tx_afterdetail_time.setTextColor(viewHolder.defaultTimeColors);
        if (i==0){
            // Example: state "3" or "4" puts the refused icon on the top row, and any other state,
            // such as "1", puts the finished icon there.
            if (state.equals("4")||state.equals("3")){
                viewHolder.ima_afterdetails_state.setBackgroundResource(R.mipmap.refund_refuse);
            }else {
                viewHolder.ima_afterdetails_state.setBackgroundResource(R.mipmap.after_detail_end);
            }
            viewHolder.tx_afterdetail_process.setTextColor(Color.parseColor("#111111"));
            viewHolder.tx_afterdetail_time.setTextColor(Color.parseColor("#666666"));
        }
        // Example: with 3 items, row 2 meets 2+1==3 and hides its connector, while rows 0 and 1
        // show theirs. With one item, row 0 is both highlighted and without a connector.
        if (i+1==items.size()){
            viewHolder.view_afterdetails.setVisibility(View.GONE);
        }else {
            viewHolder.view_afterdetails.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用于产生自定义的视图Holder
     * @param viewGroup
     * @param viewType
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_after_details, viewGroup, false);
        return new ViewHolder(view);
    }


    /**
     * 定义自己的Holder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ima_afterdetails_state;

        private TextView tx_afterdetail_process;

        private TextView tx_afterdetail_time;

        private View view_afterdetails;

        private ColorStateList defaultProcessColors;

        private ColorStateList defaultTimeColors;

        public ViewHolder(View view) {
            super(view);
            ima_afterdetails_state = view.findViewById(R.id.ima_afterdetails_state);
            tx_afterdetail_process = view.findViewById(R.id.tx_afterdetail_process);
            tx_afterdetail_time = view.findViewById(R.id.tx_afterdetail_time);
            view_afterdetails = view.findViewById(R.id.view_afterdetails);
            // Saved from the freshly inflated layout before any bind recolors the views, so these
            // hold the layout's own colors that each bind restores.
            defaultProcessColors = tx_afterdetail_process.getTextColors();
            defaultTimeColors = tx_afterdetail_time.getTextColors();
        }
    }

}
