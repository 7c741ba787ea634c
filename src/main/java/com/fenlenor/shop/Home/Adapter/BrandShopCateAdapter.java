/*
 * Forms the middle level of the brand shop list. Each entry is a JSON string holding a category
 * title and a "sku" array, and the array's elements are passed as JSON strings to a nested
 * BrandShoppingAdapter that draws the products. BrandShopAdapter creates this adapter for each of
 * its rows.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌店铺 分类商品适配器
 */
public class BrandShopCateAdapter extends RecyclerView.Adapter<BrandShopCateAdapter.ViewHolder> {


    private List<String> list;
    private Context context;

    public BrandShopCateAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        List<String> skulist = new ArrayList<>();

        try {
            // The title is shown before the sku array is read. An entry with a title but no sku
            // therefore shows its heading, while the product list keeps whatever adapter it had
            // before, if any.
            JSONObject jsonObject = new JSONObject(list.get(position));
            String title = jsonObject.getString("title");

            holder.txBrandShopCate.setText(title);
            JSONArray jsonArray = jsonObject.getJSONArray("sku");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is stored as its JSON text. An empty sku array gives a
                // category heading with no products under it.
                skulist.add(jsonArray.get(i).toString());
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            holder.recyBrandShopping.setLayoutManager(layoutManager);
            holder.recyBrandShopping.setHasFixedSize(true);
            // With nested scrolling off, the product list does not scroll by itself inside the
            // outer lists.
            holder.recyBrandShopping.setNestedScrollingEnabled(false);
            BrandShoppingAdapter brandShoppingAdapter = new BrandShoppingAdapter(context, skulist);
            holder.recyBrandShopping.setAdapter(brandShoppingAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public BrandShopCateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_brand_shop_category, parent, false);
        BrandShopCateAdapter.ViewHolder holder = new BrandShopCateAdapter.ViewHolder(v);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txBrandShopCate;
        RecyclerView recyBrandShopping;

        public ViewHolder(View v) {
            super(v);

            txBrandShopCate = v.findViewById(R.id.tx_brand_shop_cate);
            recyBrandShopping = v.findViewById(R.id.recy_brand_shopping);
        }
    }


}
