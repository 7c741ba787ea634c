/*
 * Lists the goods in an after-sale request. For each item it loads the picture with Glide from
 * BaseUrl.PictureURL joined with the item's image path, then shows the item's name, attributes and
 * quantity. updataList replaces the list and redraws every row. It has to be called before the
 * adapter is shown, because items starts out null and getItemCount reads its size.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Mine.Bean.AfterDetailBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class AfterDetailShopAdapter extends RecyclerView.Adapter<AfterDetailShopAdapter.ViewHolder> {

    private Context context;
    private List<AfterDetailBean.Mall> items;

    public AfterDetailShopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 更新列表
     * @param items
     */
    public void updataList(List<AfterDetailBean.Mall> items) {
        // A null list becomes an empty one, so the count is 0 instead of an exception.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }


    /**
     * 用于绑定item的数据
     * @param viewHolder
     * @param i
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Glide ties the request to context's lifecycle and, when given the target view, cancels
        // any earlier load still running into a recycled holder's image.
        Glide.with(context).load(BaseUrl.PictureURL + items.get(i).getSku_img()).into(viewHolder.imaAftersale);
        viewHolder.txAftersaleCommodity.setText(items.get(i).getSku_name());
        viewHolder.txAftersaleClassify.setText(items.get(i).getSku_attribute());
        // Example: an afs_num of 2 displays as "x2".
        viewHolder.txAftersaleNum.setText("x"+items.get(i).getAfs_num());

    }

    /**
     * 用于产生自定义的视图Holder
     * @param viewGroup
     * @param viewType
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Reuses the apply-shop row layout, so the holder looks up that layout's image and text
        // ids.
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply_shop, viewGroup, false);
        return new ViewHolder(view);
    }


    /**
     * 定义自己的Holder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imaAftersale;

        private TextView txAftersaleCommodity;

        private TextView txAftersaleClassify;

        private TextView txAftersaleNum;

        public ViewHolder(View view) {
            super(view);
            imaAftersale = view.findViewById(R.id.ima_aftersale);
            txAftersaleCommodity = view.findViewById(R.id.tx_aftersale_commodity);
            txAftersaleClassify = view.findViewById(R.id.tx_aftersale_classify);
            txAftersaleNum = view.findViewById(R.id.tx_aftersale_num);
        }
    }

}
