/*
 * Shows one titled group per JSON string, each holding a vertical nested list of cases. Every
 * string is parsed as an object with a "title" and an "item" array. The array's elements are
 * turned back into strings and handed to a new ExampleDetailsAdapter, which parses each one again.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 案例拆分
 */
public class ExampleBrandAdapter extends RecyclerView.Adapter<ExampleBrandAdapter.ViewHolder> {
    private Context context;
    /**
     * Raw JSON text per group, kept as passed in; the item count follows its size.
     */
    private List<String> brandCaselist;

    public ExampleBrandAdapter(Context context, List<String> brandCaselist) {
        this.context = context;
        this.brandCaselist = brandCaselist;
    }


    @Override
    public int getItemCount() {
        return brandCaselist.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ArrayList<String> list = new ArrayList<>();
        JSONObject jobj = null;
        try {
            // A missing "title" or a non-array "item" throws and the catch only logs, so the title
            // is shown only after both have been read.
            jobj = new JSONObject(brandCaselist.get(position));
            String title = jobj.getString("title");
            JSONArray jsonArray = jobj.getJSONArray("item");
            holder.txExampleCity.setText(title);
            for (int i = 0; i < jsonArray.length(); i++) {
                // toString on a JSONObject element gives its JSON text, which
                // ExampleDetailsAdapter parses as one card.
                String a = jsonArray.get(i).toString();
                list.add(a);
            }

            // A new layout manager and adapter are set on every bind, replacing whatever a
            // recycled holder showed.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            holder.recyBrandExample.setLayoutManager(manager);
            holder.recyBrandExample.setHasFixedSize(true);
            // Nested scrolling is off so the inner list does not scroll by itself inside the outer
            // list.
            holder.recyBrandExample.setNestedScrollingEnabled(false);
            ExampleDetailsAdapter adapter = new ExampleDetailsAdapter(context, list);
            holder.recyBrandExample.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_example_brand, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txExampleCity;
        RecyclerView recyBrandExample;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txExampleCity = itemView.findViewById(R.id.tx_example_city);
            recyBrandExample = itemView.findViewById(R.id.recy_brand_example);
        }
    }
}
