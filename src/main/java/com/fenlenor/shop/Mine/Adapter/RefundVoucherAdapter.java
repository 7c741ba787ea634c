/*
 * Lists the feedback entries of an after-sale detail, one row per entry, with the entry's label as
 * a heading. A value starting with "[" is split into picture paths and shown in a nested
 * three-column grid backed by RefundVoucherPhotoAdapter. Any other value is shown as plain text.
 * updataList must be called before layout, because items is null until then.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Mine.Bean.AfterDetailBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RefundVoucherAdapter extends RecyclerView.Adapter<RefundVoucherAdapter.ViewHolder> {

    private Context context;
    private List<AfterDetailBean.FeedbackInfo> items;

    public RefundVoucherAdapter(Context context){
        super();
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updataList(List<AfterDetailBean.FeedbackInfo> data) {
        items= data == null ? new ArrayList<AfterDetailBean.FeedbackInfo>(): data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tx_vocher_types.setText(items.get(position).getLable());
        // The bracketed value loses its first and last characters and is split on commas. Each
        // piece is passed on whole, so `["p1","p2"]` gives `"p1"` and `"p2"`, and the photo
        // adapter trims each of those.
        if(items.get(position).getVal().startsWith("[")){
            holder.tx_refund_vocher.setVisibility(View.GONE);
            holder.recy_refund_vocher.setVisibility(View.VISIBLE);
            List<String> list= Arrays.asList(items.get(position).getVal().substring(1, items.get(position).getVal().length() - 1).split(","));
            GridLayoutManager layoutManager = new GridLayoutManager(context,3);
            //设置布局管理器
            holder.recy_refund_vocher.setLayoutManager(layoutManager);
            // Holders are reused, so the spacing is added only once. Adding it on every bind would
            // stack the gaps.
            if (holder.recy_refund_vocher.getItemDecorationCount() == 0) {
                holder.recy_refund_vocher.addItemDecoration(new SpaceItemDecoration(15));
            }
            holder.recy_refund_vocher.setHasFixedSize(true);
            holder.recy_refund_vocher.setNestedScrollingEnabled(false);
            // Each bind builds a new child adapter for this row's pictures.
            RefundVoucherPhotoAdapter adapter = new RefundVoucherPhotoAdapter(context);
            adapter.updataList(list);
            holder.recy_refund_vocher.setAdapter(adapter);
        }else{
            holder.tx_refund_vocher.setVisibility(View.VISIBLE);
            holder.recy_refund_vocher.setVisibility(View.GONE);
            holder.tx_refund_vocher.setText(items.get(position).getVal());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_refund_vocher, parent, false);

        return new ViewHolder(convertView);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tx_vocher_types;
        private TextView tx_refund_vocher;
        private RecyclerView recy_refund_vocher;
        public ViewHolder(View itemView) {
            super(itemView);
            tx_vocher_types=itemView.findViewById(R.id.tx_vocher_types);
            tx_refund_vocher=itemView.findViewById(R.id.tx_refund_vocher);
            recy_refund_vocher=itemView.findViewById(R.id.recy_refund_vocher);
        }
    }
}
