/*
 * Drives a brand page as a fixed list of three rows: position 0 shows products, 1 shows cases and
 * 2 shows album sections. Each row is a nested vertical RecyclerView with its own adapter, or a
 * placeholder when its list is empty. The album row passes the section-to-count map on to
 * AlbumBrandAdapter and sizes a spacer view to a height set from outside. AlbumChange and
 * SetHeight only store new values, which reach the screen the next time the album row is bound.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;

import java.util.HashMap;
import java.util.List;

public class BrandDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Lists of JSON strings, kept by reference, so changes made by their owner appear on the next
     * bind.
     */
    private List<String> skulist, albumlist, brandCaselist;
    /**
     * Pixel height applied to the album row's spacer; it stays 0 until SetHeight is called.
     */
    private int OtherHeight;
    /**
     * Section position to page count, handed unchanged to AlbumBrandAdapter on each album-row
     * bind.
     */
    private HashMap<Integer, Integer> albmap;
    private final int SHOP_VIEW_TYPE = 0, EXAMPLE_VIEW_TYPE = 1,
            OTHER_VIEW_TYPE = 2;

    public BrandDetailAdapter(Context context, List<String> skulist, List<String> albumlist, List<String> brandCaselist,
                              HashMap<Integer, Integer> albmap) {
        this.context = context;
        this.skulist = skulist;
        this.albumlist = albumlist;
        this.brandCaselist = brandCaselist;
        this.albmap = albmap;
        OtherHeight = 0;
    }

    /**
     * 改变相册显示个数
     */
    public void AlbumChange(HashMap<Integer, Integer> albmap) {
        // Only the reference is replaced and no notify call is made here, so the album row keeps
        // its old counts until it is bound again.
        this.albmap = albmap;
    }

    /**
     * 设置高度
     */
    public void SetHeight(int height) {
        // Takes effect only when the album row is next bound, where it becomes the spacer's layout
        // height.
        OtherHeight = height;
    }


    @Override
    public int getItemViewType(int position) {
        // The type follows position alone. Positions past 2 fall back to the product type, though
        // getItemCount caps the list at three rows.
        if (position == 0) {
            return SHOP_VIEW_TYPE;
        } else if (position == 1) {
            return EXAMPLE_VIEW_TYPE;
        }else if (position==2){
            return OTHER_VIEW_TYPE;
        }else{
            return SHOP_VIEW_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The final else mirrors the product case, so an unknown type still gets a valid holder.
        if (viewType == SHOP_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_shopbrand, viewGroup, false);
            return new BrandDetailAdapter.ShopViewHolder(view);
        } else if (viewType == EXAMPLE_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_examplebrand, viewGroup, false);
            return new BrandDetailAdapter.ExampleViewHolder(view);
        }else if (viewType==OTHER_VIEW_TYPE){
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_album_brand, viewGroup, false);
            return new BrandDetailAdapter.AlbumViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_shopbrand, viewGroup, false);
            return new BrandDetailAdapter.ShopViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is by holder class, which matches the type chosen for the position.
        if (viewHolder instanceof ShopViewHolder) {//商品
            ShopViewHolder shopViewHolder = (ShopViewHolder) viewHolder;
            // An empty product list shows the placeholder in place of the list.
            if (skulist.size() == 0) {//没有商品
                shopViewHolder.recyBrandShopping.setVisibility(View.GONE);
                shopViewHolder.relaNoShopbrand.setVisibility(View.VISIBLE);
            } else {//有数据
                shopViewHolder.recyBrandShopping.setVisibility(View.VISIBLE);
                shopViewHolder.relaNoShopbrand.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);//设置适配器
                shopViewHolder.recyBrandShopping.setLayoutManager(linearLayoutManager);
                // With nested scrolling off, the inner list moves with the outer one instead of
                // scrolling on its own.
                shopViewHolder.recyBrandShopping.setNestedScrollingEnabled(false);
                shopViewHolder.recyBrandShopping.setHasFixedSize(true);
                // A new inner adapter is built on every bind, so each bind shows the list's
                // current contents.
                BrandShopAdapter brandShopAdapter=new BrandShopAdapter(context,skulist);
                shopViewHolder.recyBrandShopping.setAdapter(brandShopAdapter);
            }
        } else if (viewHolder instanceof ExampleViewHolder) {//案例
            ExampleViewHolder exampleViewHolder = (ExampleViewHolder) viewHolder;
            // An empty case list hides the list and shows the no-case text.
            if (brandCaselist.size() == 0) {
                exampleViewHolder.recyExample.setVisibility(View.GONE);
                exampleViewHolder.txNoExample.setVisibility(View.VISIBLE);
            }else {
                exampleViewHolder.recyExample.setVisibility(View.VISIBLE);
                exampleViewHolder.txNoExample.setVisibility(View.GONE);
                LinearLayoutManager manager = new LinearLayoutManager(context);//设置适配器
                exampleViewHolder.recyExample.setLayoutManager(manager);
                exampleViewHolder.recyExample.setNestedScrollingEnabled(false);
                exampleViewHolder.recyExample.setHasFixedSize(true);
                ExampleBrandAdapter exampleBrandAdapter=new ExampleBrandAdapter(context,brandCaselist);
                exampleViewHolder.recyExample.setAdapter(exampleBrandAdapter);
            }
        } else if (viewHolder instanceof AlbumViewHolder) {//相册
            AlbumViewHolder albumViewHolder = (AlbumViewHolder) viewHolder;
            // An empty album list hides the list and shows the no-album text.
            if (albumlist.size() == 0) {
                albumViewHolder.recyAlbum.setVisibility(View.GONE);
                albumViewHolder.txNoAlbum.setVisibility(View.VISIBLE);
            } else {
                albumViewHolder.recyAlbum.setVisibility(View.VISIBLE);
                albumViewHolder.txNoAlbum.setVisibility(View.GONE);
                LinearLayoutManager manager = new LinearLayoutManager(context);//设置适配器
                albumViewHolder.recyAlbum.setLayoutManager(manager);
                albumViewHolder.recyAlbum.setNestedScrollingEnabled(false);
                albumViewHolder.recyAlbum.setHasFixedSize(true);
                // The map is read at bind time, which is how a map set through AlbumChange reaches
                // the sections.
                AlbumBrandAdapter albumAdapter=new AlbumBrandAdapter(context,albumlist,albmap);
                albumViewHolder.recyAlbum.setAdapter(albumAdapter);

            }
            // Runs whether or not there are albums, so the spacer height applies in both cases.
            ViewGroup.LayoutParams layoutParams = albumViewHolder.ViewHeight.getLayoutParams();
            layoutParams.height = OtherHeight;
            albumViewHolder.ViewHeight.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        // Always three rows whatever the list sizes; an empty list turns its row into a
        // placeholder instead of removing it.
        return 3;
    }

    public static class ShopViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyBrandShopping;
        RelativeLayout relaNoShopbrand;

        public ShopViewHolder(View itemView) {
            super(itemView);
            recyBrandShopping = itemView.findViewById(R.id.recy_brand_shopping);
            relaNoShopbrand = itemView.findViewById(R.id.rela_no_shopbrand);
        }
    }

    public static class ExampleViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyExample;
        TextView txNoExample;

        public ExampleViewHolder(View itemView) {
            super(itemView);
            recyExample = itemView.findViewById(R.id.recy_example);
            txNoExample = itemView.findViewById(R.id.tx_no_example);
        }
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyAlbum;
        TextView txNoAlbum;
        /**
         * Spacer whose height comes from OtherHeight.
         */
        View ViewHeight;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            recyAlbum = itemView.findViewById(R.id.recy_album);
            txNoAlbum = itemView.findViewById(R.id.tx_no_album);
            ViewHeight = itemView.findViewById(R.id.View_height);
        }
    }
}
