/*
 * Lists the goods of an order, each row showing a picture, name, attribute text and bought
 * quantity from SelectSaleShopBean.OrderSub. updataList must be called before the RecyclerView
 * asks for its count, since getItemCount reads the list's size directly. updataList swaps in the
 * list, replacing null with an empty one, and redraws every row.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Mine.Bean.SelectSaleShopBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;

public class noFundShopAdapter extends RecyclerView.Adapter<noFundShopAdapter.ViewHolder> {
    private ArrayList<SelectSaleShopBean.OrderSub> items;
    private Context context;

    public noFundShopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updataList(ArrayList<SelectSaleShopBean.OrderSub> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The picture address is BaseUrl.PictureURL joined with the item's sku_img text, so
        // sku_img is read as a path relative to that base; Glide loads it asynchronously into the
        // row's image.
        Glide.with(context).load(BaseUrl.PictureURL+items.get(position).getSku_img()).into(holder.imaNofundphoto);
        holder.txNofundname.setText(items.get(position).getSku_name());
        holder.txNofundType.setText(items.get(position).getSku_attribute());
        holder.txNofundBuy.setText(items.get(position).getBuy_num());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nofundshop, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imaNofundphoto;
        private TextView txNofundname,txNofundType,txNofundBuy;

        /**
         * Looks up the four views once per holder, so binding a row does no view lookups.
         */
        public ViewHolder(View view) {
            super(view);
            this.imaNofundphoto = view.findViewById(R.id.ima_nofund_photo);
            this.txNofundname = view.findViewById(R.id.tx_nofund_name);
            this.txNofundType = view.findViewById(R.id.tx_nofund_type);
            this.txNofundBuy = view.findViewById(R.id.tx_nofund_buy);

        }
    }
}
