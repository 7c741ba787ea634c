/*
 * Shows a list of enterprise brands, each with a logo loaded by Glide and a name. Tapping a row
 * records a statistics entry and opens BrandDetailActivity with that brand's id.
 */
package com.fenlenor.shop.Home.Adapter;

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
import com.fenlenor.shop.Home.Bean.EnterprisesListBean;
import com.fenlenor.shop.Home.BrandDetailActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;

import java.util.List;

public class EnterBrandAdapter extends RecyclerView.Adapter<EnterBrandAdapter.ViewHolder>{
    private Context context;
    private List<EnterprisesListBean.Data> enterlist;

    public EnterBrandAdapter(Context context, List<EnterprisesListBean.Data> enterlist){
        this.context = context;
        this.enterlist = enterlist;
    }

    @Override
    public int getItemCount() {
        return enterlist.size();
    }

    /**
     * Swaps the backing list but does not call notifyDataSetChanged, so the caller has to trigger
     * the redraw.
     */
    public void onEnterBandSelect(List<EnterprisesListBean.Data> enterlist) {
        this.enterlist = enterlist;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The logo URL is BaseUrl.PictureURL followed by the item's logo path.
        Glide.with(context).load(BaseUrl.PictureURL + enterlist.get(position).getLogo()).into(holder.imaBrand);
        holder.txBrandName.setText(enterlist.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //新增统计项   名企详情
                StatisticsBase.insertData("名企详情");
                // The listener uses the position captured at bind time to pick the id it sends as
                // the "id" extra.
                Intent intent = new Intent(context, BrandDetailActivity.class);
                intent.putExtra("id", enterlist.get(position).getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_enter_brand, parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imaBrand;
        TextView txBrandName;
         public ViewHolder(View itemview){
             super(itemview);
             imaBrand = itemview.findViewById(R.id.ima_brand);
             txBrandName = itemview.findViewById(R.id.tx_brand_name);
         }
    }
}
