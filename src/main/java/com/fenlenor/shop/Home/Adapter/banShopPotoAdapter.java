/*
 * Shows banner images, one per row, each scaled to the screen width with its height capped at
 * 350dp. Each bitmap is loaded at its original size into a SimpleTarget, and when it arrives the
 * ImageView's layout params are sized from the bitmap's aspect ratio before the bitmap is set. A
 * per-bind token in the view's tag drops results that arrive after the holder has been bound
 * again. Taps report the position to the OnItemClickListener.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenlenor.shop.Home.Bean.HomeBannerBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

public class banShopPotoAdapter extends RecyclerView.Adapter<banShopPotoAdapter.ViewHolder> {
    private Context context;
    private ArrayList<HomeBannerBean> list;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private banShopPotoAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(banShopPotoAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public banShopPotoAdapter(Context context, ArrayList<HomeBannerBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // list must be non-null; the constructor stores it without a check.
        return list.size();
    }

    /**
     * Width in pixels of the default display, read again on each call.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        return width;
    }

    @Override
    public void onBindViewHolder(@NonNull banShopPotoAdapter.ViewHolder holder, final int position) {

        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().apply(new RequestOptions().dontTransform().dontAnimate()).load(list.get(position).getBanImge());
        final Object bindToken = new Object();
        holder.imaBanShop.setTag(bindToken);
        // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the bitmap's real
        // width and height drive the scaling below.
        builder.into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // A newer bind has replaced the tag, so this result belongs to an earlier row and
                // must not resize or fill the view.
                if (holder.imaBanShop.getTag() != bindToken) {
                    return;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // For example a 1080px screen and a 750x500 bitmap give 1080*500/750 = 720.
                int finalHeight = getScreenWidth() *height/width;
                ViewGroup.LayoutParams layoutParams = holder.imaBanShop.getLayoutParams();

                // 按屏幕宽度等比缩放，高度不超过 350dp
                if (finalHeight <= DensityUtils.dip2px(context,350)){
                    layoutParams.height = finalHeight;
                    layoutParams.width = getScreenWidth();
                    holder.imaBanShop.setImageBitmap(bitmap);
                } else {
                    layoutParams.height = DensityUtils.dip2px(holder.itemView.getContext(),350);
                    // Taller images are capped at 350dp and the width shrinks in the same ratio:
                    // with 350dp as 1050px and a finalHeight of 2160 on a 1080px screen, the width
                    // is 1080*1050/2160 = 525.
                    layoutParams.width = getScreenWidth()*DensityUtils.dip2px(holder.itemView.getContext(),350)/finalHeight;
                    holder.imaBanShop.setImageBitmap(bitmap);

                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before the first tap.
                mOnItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public banShopPotoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ban_shop, parent, false);
        return new banShopPotoAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imaBanShop;

        public ViewHolder(View view) {
            super(view);
            imaBanShop = view.findViewById(R.id.ima_ban_shop);
        }
    }
}
