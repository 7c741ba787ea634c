/*
 * Builds the outer level of a three-level brand shop list. Each entry is a JSON string with a
 * title and an "spu" array, and each array element is handed as a JSON string to a nested
 * BrandShopCateAdapter, which in turn nests BrandShoppingAdapter. Every bind creates a fresh inner
 * adapter and layout manager for its row.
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
 * 品牌店铺 类别适配器
 */
public class BrandShopAdapter extends RecyclerView.Adapter<BrandShopAdapter.ViewHolder> {

    private List<String> skulist;
    private Context context;

    public BrandShopAdapter(Context context, List<String> skulist) {
        this.context = context;
        this.skulist = skulist;
    }

    @Override
    public int getItemCount() {
        return skulist.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A new list per bind keeps one row's categories from reaching another row's nested
        // adapter.
        List<String> spulist = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(skulist.get(position));
            String title = jsonObject.getString("title");
            JSONArray jsonArray = jsonObject.getJSONArray("spu");
            holder.txBrandShopName.setText(title);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Calling toString on an element turns a JSONObject back into JSON text, so the
                // inner adapter can parse it again. For example, an spu array of two objects gives
                // two category rows.
                spulist.add(jsonArray.get(i).toString());
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            holder.recyBrandShopCategory.setLayoutManager(layoutManager);
            holder.recyBrandShopCategory.setHasFixedSize(true);
            // Nested scrolling is turned off so the inner list scrolls together with the outer one
            // rather than on its own.
            holder.recyBrandShopCategory.setNestedScrollingEnabled(false);
            BrandShopCateAdapter brandShoppingAdapter = new BrandShopCateAdapter(context, spulist);
            holder.recyBrandShopCategory.setAdapter(brandShoppingAdapter);

        } catch (JSONException e) {
            // A missing title or spu, or malformed text, is logged here. The title is only set
            // after both are read, so such a row keeps what its holder last showed.
            e.printStackTrace();
        }

    }

    @Override
    public BrandShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_brand_shop, parent, false);
        BrandShopAdapter.ViewHolder holder = new BrandShopAdapter.ViewHolder(v);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txBrandShopName;
        RecyclerView recyBrandShopCategory;

        public ViewHolder(View v) {
            super(v);
            txBrandShopName = v.findViewById(R.id.tx_brand_shop_name);
            recyBrandShopCategory = v.findViewById(R.id.recy_brand_shop_category);
        }
    }


}
