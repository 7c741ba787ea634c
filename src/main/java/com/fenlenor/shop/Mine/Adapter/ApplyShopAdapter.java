/*
 * Lists the products of one refundable order inside a row of ApplyAdapter, showing each
 * sub-order's picture, name, attribute and bought quantity. No click handler is set here, so taps
 * on a product are not handled by this adapter.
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
import com.fenlenor.shop.Mine.Bean.RefundListBean;
import com.fenlenor.shop.R;

import java.util.List;

/**
 * 申请退款商品列表
 */

public class ApplyShopAdapter extends RecyclerView.Adapter<ApplyShopAdapter.ViewHolder>{

    private Context context;
    /**
     * Used as given by ApplyAdapter. It must not be null, since getItemCount reads its size.
     */
    private List<RefundListBean.Data.SubOrder> list;

    public ApplyShopAdapter(Context context, List<RefundListBean.Data.SubOrder> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ApplyShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply_shop,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The picture comes from PictureURL plus the stored path with Glide's default options.
        Glide.with(context).load(BaseUrl.PictureURL+list.get(position).getSku_img()).into(holder.imaAftersale);
        holder.txAftersaleCommodity.setText(list.get(position).getSku_name());
        holder.txAftersaleClassify.setText(list.get(position).getSku_attribute());
        // The quantity gets an x prefix, so a buy_num of 2 shows as x2.
        holder.txAftersaleNum.setText("x"+list.get(position).getBuy_num());


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView imaAftersale;
        private TextView txAftersaleCommodity,txAftersaleClassify,txAftersaleNum;

        public ViewHolder(View view) {
            super(view);
            imaAftersale = view.findViewById(R.id.ima_aftersale);
            txAftersaleCommodity = view.findViewById(R.id.tx_aftersale_commodity);
            txAftersaleClassify = view.findViewById(R.id.tx_aftersale_classify);
            txAftersaleNum = view.findViewById(R.id.tx_aftersale_num);
        }
    }
}
