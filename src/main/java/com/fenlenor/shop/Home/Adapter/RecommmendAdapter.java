/*
 * Shows recommended products as cards. Each card is parsed from one JSON string in mData and shows
 * an image, a name, a price, a sales count and an add-to-cart icon. cartlist holds one Boolean per
 * card, parallel to mData, and both are replaced together through updataList. A tap on the cart
 * icon calls ShopRecommendActiviyty.CartAdd with the product's codes. A tap on the card opens
 * ShoppingDetailsActivity. Image heights depend on position, and onViewRecycled resets full-span
 * when rows sit in a StaggeredGridLayoutManager.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.ShopRecommendActiviyty;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommmendAdapter extends RecyclerView.Adapter<RecommmendAdapter.ViewHolder> {
    List<String> mData;
    Context context;
    /**
     * When an entry is true, the icon shows shop_recommend_cart_no and taps on it are ignored.
     * When it is false, the normal cart icon shows and a tap starts CartAdd.
     */
    List<Boolean> cartlist;//加入购物车加载状态

    /**
     * mData stays null until updataList is called, and getItemCount reports 0 for that case.
     */
    public RecommmendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * A null data list becomes empty. cartlist is stored as given and must cover every index of
     * mData, because binding reads cartlist.get(position).
     */
    public void updataList(List<String> mData, List<Boolean> cartlist) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        this.mData = mData;
        this.cartlist = cartlist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Keeps this holder out of the recycling pool, so its views are not reused for another
        // card.
        holder.setIsRecyclable(false);
        try {
            final JSONObject json = new JSONObject(mData.get(position));
            ViewGroup.LayoutParams params = holder.ima_shop_recommend.getLayoutParams();
            // Only position 1 gets a taller 190dp image. Positions 0, 2 and beyond all get 165dp,
            // converted to pixels by dip2px.
            if (position == 0) {
                DensityUtils densityUtils = new DensityUtils();
                params.height = densityUtils.dip2px(context, 165);
            } else if (position == 1) {
                DensityUtils densityUtils = new DensityUtils();
                params.height = densityUtils.dip2px(context, 190);
            } else {
                DensityUtils densityUtils = new DensityUtils();
                params.height = densityUtils.dip2px(context, 165);
            }
            holder.ima_shop_recommend.setLayoutParams(params);
            // The image URL is BaseUrl.PictureURL followed by sku_img, and the logo shows until
            // the image loads.
            Glide.with(context).load(BaseUrl.PictureURL + Utils.getStrVal(json, "sku_img")).apply(new RequestOptions().placeholder(R.mipmap.logo)).into(holder.ima_shop_recommend);
            holder.tx_shop_recommend.setText(Utils.getStrVal(json, "sku_name"));
            // This price text is overwritten just below according to type.
            holder.tx_shop_recommend_price.setText(Utils.getStrVal(json, "sale_price"));
            holder.tx_shop_recommend_num.setText("销量 " + Utils.getStrVal(json, "sale_num"));

            // Type "2" hides tx_shop_recommend_prices and replaces the price with text meaning no
            // amount. Every other type shows that view again and restores sale_price.
            if (Utils.getStrVal(json, "type").equals("2")) {
                holder.tx_shop_recommend_prices.setVisibility(View.GONE);
                holder.tx_shop_recommend_price.setText("暂无金额");
            } else {
                holder.tx_shop_recommend_prices.setVisibility(View.VISIBLE);
                holder.tx_shop_recommend_price.setText(Utils.getStrVal(json, "sale_price"));
            }

            if (cartlist.get(position)) {
                holder.ima_shop_recommend_cart.setBackgroundResource(R.mipmap.shop_recommend_cart_no);
            } else {
                holder.ima_shop_recommend_cart.setBackgroundResource(R.mipmap.shop_recommend_cart);
            }

            //加入购物车按钮
            holder.ima_shop_recommend_cart.setOnClickListener(v -> {
                // The tap proceeds only when IsClickUtils.ischeck() returns true and this card's
                // cartlist entry is false. The activity then receives the position plus sid,
                // mall_code, sku_code, minimum and type. The context must be a
                // ShopRecommendActiviyty for the cast.
                if (IsClickUtils.ischeck()) {
                    if (!cartlist.get(position)) {
                        ((ShopRecommendActiviyty) context).CartAdd(position, Utils.getStrVal(json, "sid"), Utils.getStrVal(json, "mall_code"), Utils.getStrVal(json, "sku_code"), Utils.getStrVal(json, "minimum"), Utils.getStrVal(json, "type"));
                    }
                }
            });
            //跳转到详情页
            holder.itemView.setOnClickListener(view -> {
                // The details screen receives the product's mall_code as "id" and its sku_code as
                // "sku_id".
                Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                intent.putExtra("id", Utils.getStrVal(json, "mall_code"));
                intent.putExtra("sku_id", Utils.getStrVal(json, "sku_code"));
                context.startActivity(intent);
            });

        } catch (JSONException e) {
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View sview = LayoutInflater.from(context).inflate(R.layout.item_shop_recommend, viewGroup, false);
        ViewHolder vh = new ViewHolder(sview);
        return vh;
    }


    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // The item's params are StaggeredGridLayoutManager.LayoutParams only when that manager
        // lays out the list. setFullSpan(false) then makes a reused view take a single column
        // again.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(false);//设置非占满一行
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rela_shop_recommend;
        ImageView ima_shop_recommend;
        TextView tx_shop_recommend;
        TextView tx_shop_recommend_price;
        TextView tx_shop_recommend_prices;
        ImageView ima_shop_recommend_cart;
        TextView tx_shop_recommend_num;


        public ViewHolder(View itemView) {
            super(itemView);
            rela_shop_recommend = itemView.findViewById(R.id.rela_shop_recommend);
            ima_shop_recommend = itemView.findViewById(R.id.ima_shop_recommend);
            tx_shop_recommend = itemView.findViewById(R.id.tx_shop_recommend);
            tx_shop_recommend_price = itemView.findViewById(R.id.tx_shop_recommend_price);
            tx_shop_recommend_prices = itemView.findViewById(R.id.tx_shop_recommend_prices);
            ima_shop_recommend_cart = itemView.findViewById(R.id.ima_shop_recommend_cart);
            tx_shop_recommend_num = itemView.findViewById(R.id.tx_shop_recommend_num);
        }


    }
}
