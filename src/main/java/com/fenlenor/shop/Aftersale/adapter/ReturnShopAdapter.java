/*
 * Binds each after-sale item to a row showing its image, name, attributes, quantity and supply
 * cycle. The row also shows the item's amount when the order type is "1". updataList supplies both
 * the items and the order type, and it must be called before the list is laid out. getItemCount
 * and onBindViewHolder read items without a null check, and binding calls equals on order_type.
 */
package com.fenlenor.shop.Aftersale.adapter;



import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Aftersale.bean.AfterSaleShopBean;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ReturnShopAdapter extends RecyclerView.Adapter<ReturnShopAdapter.ViewHolder> {
    private Context context;
    private List<AfterSaleShopBean> items;
    /**
     * Compared with "1" on every bind to decide whether the amount is shown; it is set only
     * through updataList.
     */
    private java.lang.String order_type;

    public ReturnShopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updataList(List<AfterSaleShopBean> list,java.lang.String order_type) {
        // A null list becomes empty, giving zero rows; otherwise the caller's list is held by
        // reference.
        this.items = list == null ? new ArrayList<>() : list;
        this.order_type=order_type;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ReturnShopAdapter.ViewHolder holder, int i) {
        java.lang.String sku_name = items.get(i).getSku_name();
        java.lang.String sku_img = items.get(i).getSku_img();
        java.lang.String sku_attribute = items.get(i).getSku_attribute();
        java.lang.String ass_nums = items.get(i).getAss_nums();
        java.lang.String supply_cycle=items.get(i).getSupply_cycle();
        java.lang.String actual_sku_amount=items.get(i).getActual_sku_amount();
        // sku_img is a path appended to BaseUrl.PictureURL to form the address Glide loads.
        Glide.with(context).load(BaseUrl.PictureURL + sku_img).into(holder.imaAftersale);
        holder.txAftersaleCommodity.setText(sku_name);
        // For other order types the amount view is hidden, not just emptied, so a reused row shows
        // no leftover price.
        if (order_type.equals("1")){
            holder.tx_saleshop_amount.setVisibility(View.VISIBLE);
            // Concatenation turns a null amount into the text "¥null".
            holder.tx_saleshop_amount.setText("¥" + actual_sku_amount);
        }else{
            holder.tx_saleshop_amount.setVisibility(View.GONE);
        }
        holder.txAftersaleClassify.setText(sku_attribute);
        // A quantity of "2" is shown as "x2".
        holder.txAftersaleNum.setText("x" + ass_nums);
        // The supply cycle label is followed by the count in days, so supply_cycle "7" shows as
        // "供货周期  7天".
        holder.tx_aftersale_supply.setText("供货周期  "+supply_cycle+"天");
    }


    @Override
    public ReturnShopAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; the parent is used only for
        // layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply_shop, viewGroup, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder { //item_apply_shop
        private ImageView imaAftersale;
        private TextView txAftersaleCommodity;
        private TextView txAftersaleClassify;
        private TextView txAftersaleNum;
        private TextView tx_aftersale_supply;
        private TextView tx_saleshop_amount;
        public ViewHolder(View itemView) {
            super(itemView);
            imaAftersale = itemView.findViewById(R.id.ima_aftersale);
            txAftersaleCommodity = itemView.findViewById(R.id.tx_aftersale_commodity);
            tx_saleshop_amount= itemView.findViewById(R.id.tx_saleshop_amount);
            txAftersaleClassify = itemView.findViewById(R.id.tx_aftersale_classify);
            txAftersaleNum = itemView.findViewById(R.id.tx_aftersale_num);
            tx_aftersale_supply = itemView.findViewById(R.id.tx_aftersale_supply);
        }
    }


}
