/*
 * Lists the SKUs of an order, one per JSON string, showing image, name, attributes, price,
 * quantity and supply cycle. The list is given once in the constructor. onCreateViewHolder
 * inflates item_order_transhop, ButterKnife fills the holder's fields through the generated
 * binding, and onBindViewHolder parses the row's string on each bind.
 */
package com.fenlenor.shop.Customized.Adapter;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferShopAdapter extends RecyclerView.Adapter<TransferShopAdapter.ViewHolder> {

    /**
     * Held by reference from the constructor. getItemCount reads its size, so the list must be
     * non-null, and the caller's edits appear only after the adapter is notified.
     */
    private List<String> ordercomlist;
    private Context context;
    private int shopPosition;
    private int proPosition;

    public TransferShopAdapter(Context context, List<String> ordercomlist) {
        this.context = context;
        this.ordercomlist = ordercomlist;
    }

    @Override
    public int getItemCount() {
        return ordercomlist.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Reset on every bind so a recycled holder keeps none of the last row's text when a field
        // can't be read.
        String skuimg = "", skuname = "", skuattribute = "", actualskuamount = "", supplycycle = "";
        int buynum = 0;
        // Reading stops at the first JSONException. buy_num is read last with getInt, so a missing
        // or non-numeric value leaves the quantity at 0 and keeps the strings already read. Text
        // that is not valid JSON leaves every field at its default.
        try {
            JSONObject JsonObject = new JSONObject(ordercomlist.get(position));
            skuimg = Utils.getStrVal(JsonObject, "sku_img");
            skuname = Utils.getStrVal(JsonObject, "sku_name");
            actualskuamount = Utils.getStrVal(JsonObject, "actual_sku_amount");
            supplycycle = Utils.getStrVal(JsonObject, "supply_cycle");
            skuattribute = Utils.getStrVal(JsonObject, "sku_attribute");
            buynum = JsonObject.getInt("buy_num");

        } catch (JSONException e) {
            // values not read yet keep their defaults
        }

        RequestManager t = Glide.with(context);
        RequestBuilder<Drawable> data = t.load(BaseUrl.PictureURL + skuimg);
        // The URL is BaseUrl.PictureURL followed by sku_img, and the image is drawn with 15-pixel
        // rounded corners.
        data.apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).override(0, 0)).into(holder.imaOrderShopping);

        holder.txOrderShopName.setText(skuname);
        holder.txOrderShopType.setText(skuattribute);
        holder.txOrderShopPrice.setText(actualskuamount);
        // For example, buy_num 2 is shown as "X2".
        holder.txOrderBuynum.setText("X" + buynum);
        holder.txOrdercommoditySupply.setText("供货周期 " + supplycycle + "天");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_order_transhop, parent, false);
        return new ViewHolder(inflate);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ima_order_shopping)
        ImageView imaOrderShopping;
        @BindView(R.id.tx_order_shop_name)
        TextView txOrderShopName;
        @BindView(R.id.tx_order_shop_price)
        TextView txOrderShopPrice;
        @BindView(R.id.tx_order_buynum)
        TextView txOrderBuynum;
        @BindView(R.id.tx_order_shop_type)
        TextView txOrderShopType;
        @BindView(R.id.tx_ordercommodity_supply)
        TextView txOrdercommoditySupply;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields by building
            // TransferShopAdapter$ViewHolder_ViewBinding for this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
