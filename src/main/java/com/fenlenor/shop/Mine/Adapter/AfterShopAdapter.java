/*
 * Lists the products inside one after-sale order, nested in a row of AfterSaleAdapter. Each
 * product shows its picture, name, attribute and quantity. Tapping one opens the same
 * AfterSaleDetailActivity as tapping the parent row, using the afs_id passed into the constructor.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Mine.AfterSaleDetailActivity;
import com.fenlenor.shop.Mine.Bean.AfterNotesBean;
import com.fenlenor.shop.R;

import java.util.List;

/**
 * 售后商品列表
 */

public class AfterShopAdapter extends RecyclerView.Adapter<AfterShopAdapter.ViewHolder>{

    private Context context;
    private List<AfterNotesBean.Data.Attach> list;
    /**
     * The parent order's id, shared by all rows here, so every product leads to the same detail
     * screen.
     */
    private String afs_id;

    public AfterShopAdapter(Context context, List<AfterNotesBean.Data.Attach> list, String afs_id) {
        this.context = context;
        this.list = list;
        this.afs_id = afs_id;
    }

    @Override
    public AfterShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_aftershop,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AfterShopAdapter.ViewHolder holder, int position) {
        // The picture is loaded from PictureURL plus the stored path with Glide's default options.
        // The quantity is prefixed with x, so an afs_num of 3 shows as x3.
        Glide.with(context).load(BaseUrl.PictureURL+list.get(position).getSku_img()).into(holder.imaAftersale);
        holder.txAftersaleCommodity.setText(list.get(position).getSku_name());
        holder.txAftersaleClassify.setText(list.get(position).getSku_attribute());
        holder.txAftersaleNum.setText("x"+list.get(position).getAfs_num());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //售后单详情
                Intent intent = new Intent(context, AfterSaleDetailActivity.class);
                intent.putExtra("afs_id",afs_id);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list is used as given and must not be null, since its size is read here.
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
