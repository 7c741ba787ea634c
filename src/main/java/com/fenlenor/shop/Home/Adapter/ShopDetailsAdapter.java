/*
 * Lists a product's detail images one per row at full usable width, each loaded by Glide from
 * BaseUrl.PictureURL plus the bean's image path. Rows whose bean gives a width and height are
 * sized first to keep the aspect ratio. When the bitmap arrives, the ImageView is resized from the
 * bitmap's own size. Taps on an image report the row position to the listener set with
 * setOnItemClickListener.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Bean.ShoppingDetailsBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;

import java.util.List;

public class ShopDetailsAdapter extends RecyclerView.Adapter<ShopDetailsAdapter.ViewHolder> {
    private List<ShoppingDetailsBean.Content.imgBean> list;
    private Context context;
    /**
     * This field is set only through setOnItemClickListener. It must be set before any image is
     * tapped, because the click handler calls it directly.
     */
    private ShopDetailsAdapter.OnItemClickListener listener;


    public ShopDetailsAdapter(Context context,List<ShoppingDetailsBean.Content.imgBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public ShopDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_details,viewGroup,false);
        ShopDetailsAdapter.ViewHolder holder = new ShopDetailsAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the screen width less 30 dp, as converted by DensityUtils.dip2px. Every image is
     * scaled to this width, and the value is recomputed on each call.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        DensityUtils densityUtils = new DensityUtils();
        screenWidth = screenWidth - densityUtils.dip2px(context, 30);
        return screenWidth;
    }

    public interface OnItemClickListener{
        void onItemClick(int i);
    }
    public void setOnItemClickListener(ShopDetailsAdapter.OnItemClickListener li){
        this.listener = li;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both sizes must parse as integers and the width must not be "0", or the parse or the
        // division throws. With a usable width of 990 px and an image 800 wide and 1200 high, the
        // row becomes 990 by 990*1200/800 = 1485. Multiplying before dividing keeps the integer
        // result precise.
        if (list.get(position).getImage_height()!=null&&list.get(position).getImage_width()!=null){
            int h = getScreenWidth()*Integer.parseInt(list.get(position).getImage_height())/Integer.parseInt(list.get(position).getImage_width());
            LinearLayout.LayoutParams params_wo = new LinearLayout.LayoutParams(getScreenWidth(),h);
            holder.itemView.setLayoutParams(params_wo);
        }
        {
            RequestBuilder<Bitmap> listener = Glide.with(context)
                    .asBitmap()
                    .apply(new RequestOptions().dontTransform().dontAnimate())
                    .load(BaseUrl.PictureURL + list.get(position).getImage_q_url());
            // Cancels the load still attached to this recycled holder, so a bitmap requested for
            // an earlier position cannot land in the row after it is rebound.
            Glide.with(context).clear(holder.imageTarget);
            // Integer.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL. The bitmap
            // therefore keeps its source size, and dontTransform leaves it unscaled, which the
            // ratio computed below relies on.
            holder.imageTarget = listener.into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    //计算ImgView的高宽
                    int h =getScreenWidth()*height/width;
                    // 获取ImageView的布局参数
                    ViewGroup.LayoutParams layoutParams = holder.imaShopDetails.getLayoutParams();
                    // 设置新的高度
                    layoutParams.height = h;
                    layoutParams.width = getScreenWidth();
                    holder.imaShopDetails.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    // a cleared bitmap goes back to Glide and must no longer be shown
                    holder.imaShopDetails.setImageDrawable(placeholder);
                }
            });
        }

        holder.imaShopDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the listener field, not the request builder of the same name, which
                // is scoped to the block above.
                listener.onItemClick(position);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ima_shop_details)
        ImageView imaShopDetails;
        /**
         * Holds the row's current load so that the next bind can clear it.
         */
        SimpleTarget<Bitmap> imageTarget;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
