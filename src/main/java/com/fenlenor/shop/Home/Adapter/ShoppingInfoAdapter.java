/*
 * Shows a shopping cart grouped by shop: each row is one shop's list of CartInfo entries, with a
 * selection icon, the shop name, a nested list of its items and an optional recommend link.
 * Selection state comes from shopSelectlists, whose ShopSelBeans list uses the same positions as
 * shoplists. Clicks on the selection area call MainActivity with proPosition, the shop position
 * and a target state, so context must be a MainActivity. The edits flag switches between normal
 * and edit mode and is passed on to a nested CommodityInfoAdapter, which is rebuilt on every bind.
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
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Home.ShopRecommendActiviyty;
import com.fenlenor.shop.R;

import java.util.List;

public class ShoppingInfoAdapter extends RecyclerView.Adapter<ShoppingInfoAdapter.ViewHolder> {
    private Context context;
    /**
     * Each inner list is one shop's items and must not be empty, because bind reads the shop name
     * from its first entry.
     */
    private List<List<ShopCartInfoBean.CartInfo>> shoplists;
    /**
     * getShopSelBeans() must have an entry for every position in shoplists.
     */
    private CartSelectBean shopSelectlists;
    /**
     * Passed on unchanged to MainActivity and the nested adapter; nothing else in this class reads
     * it.
     */
    private int proPosition;
    private Boolean edits;

    public ShoppingInfoAdapter(Context context, List<List<ShopCartInfoBean.CartInfo>> shoplists, CartSelectBean shopSelectlists, int proPosition, Boolean edits) {
        this.context = context;
        this.shoplists = shoplists;
        this.shopSelectlists = shopSelectlists;
        this.proPosition = proPosition;
        this.edits = edits;
    }

    @Override
    public int getItemCount() {
        return shoplists.size();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txShopName.setText(shoplists.get(position).get(0).getSname());
        // A shopsel of 1 shows the selected icon; any other value picks one of the unselected
        // icons below.
        if (shopSelectlists.getShopSelBeans().get(position).getShopsel()!=1){
            int number =0;
            // Counts the items whose state is not "3"; a null state would throw here.
            for (int i = 0;i<shoplists.get(position).size();i++){
                if (!shoplists.get(position).get(i).getState().equals("3")){
                    number++;
                }
            }
            // When no item has state "3", edit mode shows select_invalid and normal mode shows
            // shop_cart_no. When any item has state "3", it is shop_cart_no in both modes. In edit
            // mode, states "1","2" give select_invalid, and states "1","3" give shop_cart_no.
            if (number==shoplists.get(position).size()){
                if (!edits){
                    holder.imaShopSelect.setBackgroundResource(R.mipmap.shop_cart_no);
                }else{
                    holder.imaShopSelect.setBackgroundResource(R.mipmap.select_invalid);
                }
            }else{
                holder.imaShopSelect.setBackgroundResource(R.mipmap.shop_cart_no);
            }
        }else{
            holder.imaShopSelect.setBackgroundResource(R.mipmap.shop_cart_select);
        }

        //判断此店铺下的商品是否是spurelated True/False
        int index=0;
        // Ids and units of spu-related items are joined with commas in the same order, so the nth
        // unit pairs with the nth id. For example, items with spu 11/unit "box" and spu 12/unit
        // "kg" give "11,12" and "box,kg". index only flags that at least one such item was found.
        String spu_ids ="";
        String units="";
        for (int i=0;i<shoplists.get(position).size();i++){
            if (shoplists.get(position).get(i).isSpu_related()){
                if (index==0){
                    index=1;
                    units=shoplists.get(position).get(i).getUnit();
                    spu_ids = shoplists.get(position).get(i).getSpu_id();
                }else{
                    index=1;
                    units=units+","+shoplists.get(position).get(i).getUnit();
                    spu_ids = spu_ids+","+shoplists.get(position).get(i).getSpu_id();
                }
            }
        }

        // The recommend link shows only when at least one item in the shop is spu-related.
        if (index!=0){
            holder.lin_commodity_recommend.setVisibility(View.VISIBLE);
        }else{
            holder.lin_commodity_recommend.setVisibility(View.GONE);
        }

        holder.linShopSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 1 calls CanShop with 2, and state 2 calls SelShop with 1. State 3 calls
                // SelShop with 1 only outside edit mode, and any other value does nothing.
                if (shopSelectlists.getShopSelBeans().get(position).getShopsel() ==1){
                    ((MainActivity)context).CanShop(proPosition,position,2,edits);
                }else if (shopSelectlists.getShopSelBeans().get(position).getShopsel()==2){
                    ((MainActivity)context).SelShop(proPosition,position,1,edits);
                }else if (shopSelectlists.getShopSelBeans().get(position).getShopsel()==3){
                    if (!edits){
                        ((MainActivity)context).SelShop(proPosition,position,1,edits);
                    }
                }
            }
        });

        // The loop reassigns spu_ids and units, so they are not effectively final; the lambda
        // needs these final copies from this bind.
        final String recommendSpuIds = spu_ids;
        final String recommendUnits = units;
        holder.lin_commodity_recommend.setOnClickListener(v -> {
            startRecommend(recommendSpuIds,recommendUnits);
        });

        // Every bind builds a new layout manager and adapter from this shop's items and selection
        // bean. Nested scrolling is off so that the outer list does the scrolling.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.recyShopInfo.setLayoutManager(manager);
        holder.recyShopInfo.setNestedScrollingEnabled(false);
        holder.recyShopInfo.setHasFixedSize(true);
        CommodityInfoAdapter adapter =new CommodityInfoAdapter(context,shoplists.get(position),shopSelectlists.getShopSelBeans().get(position),proPosition,position,edits);
        holder.recyShopInfo.setAdapter(adapter);
    }

    /**
     * Opens ShopRecommendActiviyty with the comma-joined ids and units and a retype of "1".
     */
    private void startRecommend(String spu_ids, String units) {
        Intent intent = new Intent(context, ShopRecommendActiviyty.class);
        intent.putExtra("spu_id",spu_ids);
        intent.putExtra("unit",units);
        intent.putExtra("retype","1");
        context.startActivity(intent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopinfo, parent, false);
        return new ViewHolder(view);
    }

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

        public ViewHolder(View itemview){
            super(itemview);
            // Fills the @BindView fields through the generated binding class; they stay null until
            // this call.
            ButterKnife.bind(this, itemview);
        }
    }
}
