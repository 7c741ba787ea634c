/*
 * Shows the line items of an order in a RecyclerView, one row per JSON string. The owner hands the
 * list over through updataList, which triggers a full rebind. Each bind parses its string and
 * fills the image, quantity, name, unit price, SKU id and paid unit price.
 */
package com.fenlenor.shop.Business.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class StandOrderDetailsAdapter extends RecyclerView.Adapter<StandOrderDetailsAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until updataList is first called. Each entry is a JSON object held as text and parsed
     * again on every bind.
     */
    private List<String> list;

    public StandOrderDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while no list has been given, so binding never runs on the null list.
        return list == null ? 0 : list.size();
    }

    public void updataList(List<String> paras) {
        // A null argument becomes an empty list, so the adapter shows zero rows instead of holding
        // null.
        if (paras == null) {
            paras = new ArrayList<>();
        }
        list = paras;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull StandOrderDetailsAdapter.ViewHolder holder, int position) {
        String s = list.get(position);
        try {
            // Text that is not a JSON object throws here and skips the rest of the block, so this
            // bind sets none of that row's views.
            JSONObject object = new JSONObject(s);
            String sku_id = Utils.getStrVal(object,"sku_id");
            String sku_name = Utils.getStrVal(object,"sku_name");
            String sku_img = Utils.getStrVal(object,"sku_img");
            String buy_num = Utils.getStrVal(object,"buy_num");
            String sku_amount = Utils.getStrVal(object,"sku_amount");
            String actual_sku_amount = Utils.getStrVal(object,"actual_sku_amount");

            // The image URL is BaseUrl.PictureURL followed by sku_img, drawn with 15 px rounded
            // corners; override(0, 0) is passed as given.
            Glide.with(context).load(BaseUrl.PictureURL+sku_img).apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).override(0, 0)).into(holder.ima_stand_shopping);

            // Quantity shows as X followed by buy_num, so buy_num 3 gives X3.
            holder.tx_stand_num.setText("X"+buy_num);
            holder.tx_stand_name.setText(sku_name);
            holder.tx_stand_price.setText("单价：¥"+sku_amount);
            holder.tx_stand_skuid.setText("SKUID: "+sku_id);
            holder.tx_stand_allprice.setText("商品实付单价: ¥"+actual_sku_amount);

        } catch (JSONException e) {

        }

    }

    @NonNull
    @Override
    public StandOrderDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_standard_details, parent, false);
        return new StandOrderDetailsAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ima_stand_shopping;
        TextView tx_stand_num,tx_stand_name,tx_stand_skuid,tx_stand_price,tx_stand_allprice;

        public ViewHolder(@NonNull View view) {
            super(view);

            ima_stand_shopping = view.findViewById(R.id.ima_stand_shopping);
            tx_stand_num = view.findViewById(R.id.tx_stand_num);
            tx_stand_name = view.findViewById(R.id.tx_stand_name);
            tx_stand_skuid = view.findViewById(R.id.tx_stand_skuid);
            tx_stand_price = view.findViewById(R.id.tx_stand_price);
            tx_stand_allprice = view.findViewById(R.id.tx_stand_allprice);

        }
    }
}
