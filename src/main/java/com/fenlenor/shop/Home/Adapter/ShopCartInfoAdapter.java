/*
 * Shows one row per shop in a shopping-cart group, where each shop is a list of cart items, and
 * nests a ShopCartCommodityAdapter list for those items. shoplists and
 * shopSelectlists.getShopSelBeans() are parallel by index. proPosition, the group's position,
 * travels with the shop index to the child adapter and to the ShopCartActivity selection
 * callbacks. The edits flag picks between icons and blocks some taps while editing.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Home.Bean.CartSelectBean;
import com.fenlenor.shop.Home.Bean.ShopCartInfoBean;
import com.fenlenor.shop.Home.ShopCartActivity;
import com.fenlenor.shop.Home.ShopRecommendActiviyty;
import com.fenlenor.shop.R;

import java.util.List;

public class ShopCartInfoAdapter extends RecyclerView.Adapter<ShopCartInfoAdapter.ViewHolder> {
    private Context context;
    /**
     * Outer index is the shop and the inner list holds its items; every inner list needs at least
     * one item, because binding reads the first one for the shop name.
     */
    private List<List<ShopCartInfoBean.CartInfo>> shoplists;
    private CartSelectBean shopSelectlists;
    private int proPosition;
    private Boolean edits;

    public ShopCartInfoAdapter(Context context, List<List<ShopCartInfoBean.CartInfo>> shoplists, CartSelectBean shopSelectlists, int proPosition, Boolean edits) {
        this.context = context;
        this.shoplists = shoplists;
        this.shopSelectlists = shopSelectlists;
        this.proPosition = proPosition;
        this.edits = edits;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopinfo,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return shoplists.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.txShopName.setText(shoplists.get(i).get(0).getSname());
        // Shop selection value 1 shows shop_cart_select. Otherwise the loop counts items whose
        // state is not "3"; when that count equals the item count, no item has state "3", and the
        // icon is select_invalid in edit mode or shop_cart_no outside it. Any item with state "3"
        // gives shop_cart_no in both modes.
        if (shopSelectlists.getShopSelBeans().get(i).getShopsel()==1){
            viewHolder.imaShopSelect.setBackgroundResource(R.mipmap.shop_cart_select);
        }else {
            int a=0;
            for (int k=0;k<shoplists.get(i).size();k++){
                if (!shoplists.get(i).get(k).getState().equals("3")){
                    a++;
                }
            }
            if (a==shoplists.get(i).size()){
                if (!edits) {
                    viewHolder.imaShopSelect.setBackgroundResource(R.mipmap.shop_cart_no);
                }else {
                    viewHolder.imaShopSelect.setBackgroundResource(R.mipmap.select_invalid);
                }
            }else {
                viewHolder.imaShopSelect.setBackgroundResource(R.mipmap.shop_cart_no);
            }
        }
        int temp = 0;
        String unit="";
        String spu_id = "";
        // Joins the unit and spu id of every spu-related item with commas, and temp marks that one
        // was found. For items A (related, unit "kg", spu "11"), B (not related) and C (related,
        // "m", "12") this gives "kg,m" and "11,12", and the recommend row is shown.
        for (int k=0;k<shoplists.get(i).size();k++){
            if (shoplists.get(i).get(k).isSpu_related()){
                if (temp==0) {
                    unit = shoplists.get(i).get(k).getUnit();
                    spu_id = shoplists.get(i).get(k).getSpu_id();
                }else {
                    unit = unit+","+shoplists.get(i).get(k).getUnit();
                    spu_id = spu_id+","+shoplists.get(i).get(k).getSpu_id();
                }
                temp = 1;
            }
        }
        if (temp != 0){
            viewHolder.lin_commodity_recommend.setVisibility(View.VISIBLE);
        }else {
            viewHolder.lin_commodity_recommend.setVisibility(View.GONE);
        }
        // The loop reassigns unit and spu_id, and the click lambda can only capture effectively
        // final variables, so the values are copied into new locals.
        String finalSpu_id = spu_id;
        String finalUnit = unit;
        viewHolder.linShopSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Value 1 calls CanShop with 2, and values 2 and 3 call SelShop with 1. Value 3 is
                // ignored while editing, and any other value does nothing. The index i is the one
                // given at bind time. The cast needs context to be a ShopCartActivity.
                if (shopSelectlists.getShopSelBeans().get(i).getShopsel()==1) {
                    ((ShopCartActivity) context).CanShop(proPosition, i, 2,edits);
                }else if (shopSelectlists.getShopSelBeans().get(i).getShopsel()==2){
                    ((ShopCartActivity) context).SelShop(proPosition,i,1,edits);
                }else if (shopSelectlists.getShopSelBeans().get(i).getShopsel()==3){
                    if (edits){
                        return;
                    }
                    ((ShopCartActivity) context).SelShop(proPosition,i,1,edits);
                }
            }
        });
        viewHolder.lin_commodity_recommend.setOnClickListener(v -> startRecommendPage(finalSpu_id, finalUnit, v));
        // Each bind makes a new layout manager and child adapter, so a recycled holder shows the
        // items of the shop it is now bound to.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        viewHolder.recyShopInfo.setLayoutManager(layoutManager);
        viewHolder.recyShopInfo.setNestedScrollingEnabled(false);
        viewHolder.recyShopInfo.setHasFixedSize(true);
        ShopCartCommodityAdapter adapter = new ShopCartCommodityAdapter(context,shoplists.get(i),shopSelectlists.getShopSelBeans().get(i),proPosition,i,edits);
        viewHolder.recyShopInfo.setAdapter(adapter);
    }

    // Opens the recommendation page for the comma-joined spu ids and units of the shop
    private void startRecommendPage(String spuId, String unit, View v) {
        Intent intent = new Intent(context, ShopRecommendActiviyty.class);
        intent.putExtra("spu_id", spuId);
        intent.putExtra("unit", unit);
        intent.putExtra("retype", "1");
        context.startActivity(intent);
    }

    /**
     * The constructor's ButterKnife.bind fills these fields through the matching _ViewBinding
     * class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ima_shop_select)
        ImageView imaShopSelect;
        @BindView(R.id.lin_shop_Select)
        LinearLayout linShopSelect;
        @BindView(R.id.tx_shop_name)
        TextView txShopName;
        @BindView(R.id.recy_shop_info)
        RecyclerView recyShopInfo;
        @BindView(R.id.lin_commodity_recommend)
        LinearLayout lin_commodity_recommend;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
