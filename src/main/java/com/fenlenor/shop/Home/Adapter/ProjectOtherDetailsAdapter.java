/*
 * Lists the suppliers that offer one material. Each row shows the supplier name, a selection icon
 * and a nested list of that supplier's skus. Selection state comes from one CartSelectBean whose
 * shop entries line up with skylist by position, and the icon shows selected, invalid or
 * unselected. A tap on the select area changes no state here. Instead it calls
 * ProjectDetailsActivity.OtherShopSel with the material position, the supplier position and an
 * action code.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Home.Bean.CartSelectBean;
import com.fenlenor.shop.Home.Bean.ProjectDetailsBean;
import com.fenlenor.shop.Home.ProjectDetailsActivity;
import com.fenlenor.shop.R;

import java.util.List;

public class ProjectOtherDetailsAdapter extends RecyclerView.Adapter<ProjectOtherDetailsAdapter.ViewHolder> {
    private Context context;
    private List<ProjectDetailsBean.ResData.SkuData> skylist;
    /**
     * Selection state for this material; getShopSelBeans() is indexed by the same position as
     * skylist.
     */
    private CartSelectBean cartSelectBean;
    /**
     * Position of the parent material row in ProjectOtherAdapter, sent back with every
     * OtherShopSel call and passed to each nested sku adapter.
     */
    private int proPosition;

    public ProjectOtherDetailsAdapter(Context context, List<ProjectDetailsBean.ResData.SkuData> skylist, CartSelectBean cartSelectBean, int proPosition) {
        this.context = context;
        this.skylist = skylist;
        this.cartSelectBean = cartSelectBean;
        this.proPosition = proPosition;
    }

    @Override
    public int getItemCount() {
        return skylist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ima_shop_select)
        ImageView imaShopSelect;
        @BindView(R.id.lin_shop_Select)
        LinearLayout linShopSelect;
        @BindView(R.id.tx_shop_name)
        TextView txShopName;
        @BindView(R.id.recy_shop_info)
        RecyclerView recyShopInfo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder ,final int position) {

        holder.txShopName.setText(skylist.get(position).getSupplier_name());


        // A shopsel of 1 shows the selected icon. Any other value picks between the invalid and
        // unselected icons, based on sku status.
        if(cartSelectBean.getShopSelBeans().get(position).getShopsel()==1){
            holder.imaShopSelect.setBackgroundResource(R.mipmap.shop_cart_select);
        }else {
            // Counts the skus whose status is not "1". If every sku is counted, for example 3 of
            // 3, the supplier shows as invalid, while 2 of 3 shows the plain unselected icon. An
            // empty sku list gives 0 of 0 and so also shows as invalid.
            int skuStatusNum=0;
            for(int i=0;i<skylist.get(position).getSku_list().size();i++){
                if(!skylist.get(position).getSku_list().get(i).getSku_status().equals("1")){
                    skuStatusNum++;
                }
            }
            if(skuStatusNum==(skylist.get(position).getSku_list().size())){
                holder.imaShopSelect.setBackgroundResource(R.mipmap.select_invalid);
            }else {
                holder.imaShopSelect.setBackgroundResource(R.mipmap.shop_cart_no);
            }
        }

        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.recyShopInfo.setLayoutManager(manager);
        holder.recyShopInfo.setNestedScrollingEnabled(false);//禁止滑动
        holder.recyShopInfo.setHasFixedSize(true);//如果Item夠简单，高度是確定的，打开FixSize将提高性能。
        // The nested adapter gets this supplier's skus, its commodity selection list and its buy
        // number, plus both the material position and the supplier position.
        ProjectOtherInfoAdapter adapter = new ProjectOtherInfoAdapter(context,skylist.get(position).getSku_list(),cartSelectBean.getShopSelBeans().get(position).getCommoditySelBeans(),cartSelectBean.getShopSelBeans().get(position).getBuynum(),proPosition,position);
        holder.recyShopInfo.setAdapter(adapter);

        holder.linShopSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends 2 when the supplier's shopsel is 1 and sends 1 otherwise. The icon is not
                // changed here, so it updates only when the row is bound again.
                if(cartSelectBean.getShopSelBeans().get(position).getShopsel()==1){
                    ((ProjectDetailsActivity)context).OtherShopSel(proPosition,position,2);
                }else {
                    ((ProjectDetailsActivity)context).OtherShopSel(proPosition,position,1);
                }

            }
        });
    }



    @Override
    public ProjectOtherDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates the supplier row against the parent without attaching it, because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_shopping, viewGroup, false);
        return new ProjectOtherDetailsAdapter.ViewHolder(view);
    }

}
