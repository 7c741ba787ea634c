/*
 * Shows a list of photo paths as images, each loaded by Glide from BaseUrl.PictureURL followed by
 * the path and drawn with rounded corners. Rows keep no other state, and each bind starts a new
 * load into the row's ImageView.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.R;

import java.util.List;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ShopDetailsCommentAdapter extends RecyclerView.Adapter<ShopDetailsCommentAdapter.ViewHolder> {
    private List<String> list;

    private Context context;

    public ShopDetailsCommentAdapter(Context context,List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ShopDetailsCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopdetails_photo,viewGroup,false);
        ShopDetailsCommentAdapter.ViewHolder holder = new ShopDetailsCommentAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ShopDetailsCommentAdapter.ViewHolder viewHolder, int i) {
        // Calling into on an ImageView makes Glide cancel any earlier request on it, so a recycled
        // row does not receive the previous photo. The corner radius of 15 is in pixels.
        Glide.with(context).load(BaseUrl.PictureURL+list.get(i)).apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).override(0,0)).into(viewHolder.imaShopdetailsPhoto);
    }
    /**
     * The constructor's ButterKnife.bind sets imaShopdetailsPhoto.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ima_shopdetails_photo)
        ImageView imaShopdetailsPhoto;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
