/*
 * Shows the items of one category as tiles with an image and a name. Tapping a tile's image opens
 * SeachShoppingActivity for that item. CategoryTwoAdapter creates one per section and places it in
 * a three-column grid.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Bean.CategoryBean;
import com.fenlenor.shop.Home.SeachShoppingActivity;
import com.fenlenor.shop.R;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import com.bumptech.glide.load.DecodeFormat;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {
    private Context context;
    private List<CategoryBean.Spu.Lists> list;

    /**
     * The list is held by reference and is not copied.
     */
    public CategoryListAdapter(Context context, List<CategoryBean.Spu.Lists> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The image address is BaseUrl.PictureURL followed by the item's img value, and Glide
        // loads it into the tile.
        Glide.with(context).load(BaseUrl.PictureURL + list.get(position).getImg()).apply(RequestOptions.formatOf(DecodeFormat.DEFAULT)).into(holder.imaCategoryList);
        holder.txCategoryList.setText(list.get(position).getName());
        // Only the image listens for taps; tapping the name text opens nothing.
        holder.imaCategoryList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SeachShoppingActivity.class);
                // The extras give the search screen a mode flag of "b", a fixed source label, the
                // tapped item's name, and its id under spuId.
                intent.putExtra("type", "b");
                intent.putExtra("from", "分类");
                intent.putExtra("name",list.get(position).getName());
                intent.putExtra("spuId", list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_categorylist, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ima_category_list)
        ImageView imaCategoryList;
        @BindView(R.id.tx_category_list)
        TextView txCategoryList;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
