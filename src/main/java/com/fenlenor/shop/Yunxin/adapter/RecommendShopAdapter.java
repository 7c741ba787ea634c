/*
 * Lists recommended products from IMSkuBean records, loading each image from BaseUrl.PictureURL
 * followed by the item's img path. Items whose type is "1" show their sales count and sale price
 * and hide the customized badge. Any other type shows the badge and a supply cycle in days instead
 * of a price. The list starts null and counts as empty until updataList supplies one, which
 * redraws all rows. Row clicks go to the registered listener by position.
 */
package com.fenlenor.shop.Yunxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Im.bean.IMSkuBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;

import org.raphets.roundimageview.RoundImageView;

public class RecommendShopAdapter extends RecyclerView.Adapter<RecommendShopAdapter.ViewHolder> {
    private Context context;
    private ArrayList<IMSkuBean> items;

    public RecommendShopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // items stays null until the first updataList call, so a fresh adapter shows zero rows.
        return items == null ? 0 : items.size();
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void updataList(ArrayList<IMSkuBean> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // The passed list replaces items as the same reference, so later changes the caller makes
        // to it appear on the next redraw. Passing null leaves the adapter empty, since
        // getItemCount treats null as zero.
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecommendShopAdapter.ViewHolder holder, final int position) {
        Glide.with(context).load(BaseUrl.PictureURL + items.get(position).getImg()).into(holder.ima_commend_shopping);

        holder.tx_tracking_name.setText(items.get(position).getName());
        // For example, type "1" with sale_num 20 and sale_price 9.9 shows the sales label with 20
        // and the price ¥9.9. Type "2" with supply_cycle 7 shows a 7-day supply cycle and hides
        // the price.
        if (items.get(position).getType().equals("1")) {
            holder.ima_customized.setVisibility(View.GONE);
            holder.tx_recommend_cycle.setText("销量" + items.get(position).getSale_num());
            holder.tx_recommend_price.setVisibility(View.VISIBLE);
            holder.tx_recommend_price.setText("¥" + items.get(position).getSale_price());
        } else {
            holder.ima_customized.setVisibility(View.VISIBLE);
            holder.tx_recommend_cycle.setText("供货周期：" + items.get(position).getSupply_cycle() + "天");
            holder.tx_recommend_price.setVisibility(View.GONE);
        }

        holder.lin_recommend.setOnClickListener(v -> mOnItemClickListener.onItemClick(position));
    }

    @Override
    public RecommendShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_shop, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView ima_commend_shopping;
        ImageView ima_customized;
        TextView tx_tracking_name, tx_recommend_cycle, tx_recommend_price;
        LinearLayout lin_recommend;

        public ViewHolder(View view) {
            super(view);
            ima_commend_shopping = view.findViewById(R.id.ima_commend_shopping);
            ima_customized = view.findViewById(R.id.ima_customized);
            tx_tracking_name = view.findViewById(R.id.tx_tracking_name);
            tx_recommend_cycle = view.findViewById(R.id.tx_recommend_cycle);
            tx_recommend_price = view.findViewById(R.id.tx_recommend_price);
            lin_recommend = view.findViewById(R.id.lin_recommend);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
