/*
 * Shows one row per supplier in the cart section of a product details screen, with a select-all
 * icon, the supplier name and a nested list of that supplier's SKUs drawn by
 * ProjectShopInfoAdapter. Row position indexes both skulist and cartSelect.getShopSelBeans(), so
 * the two lists must keep the same order and at least the same length. A tap on the select area
 * does not change the icon itself. It sends the position and the wanted state to the hosting
 * ProjectDetailsActivity, and the icon follows only when the row is bound again from the updated
 * CartSelectBean.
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

public class ProjectShoppingAdapter extends RecyclerView.Adapter<ProjectShoppingAdapter.ViewHolder> {
    private Context context;
    private List<ProjectDetailsBean.SkuData> skulist;
    /**
     * Selection state per supplier, read by row index both when binding and when a tap is handled,
     * so it must reflect the host's latest state whenever rows are rebound.
     */
    private CartSelectBean cartSelect;

    public ProjectShoppingAdapter(Context context, List<ProjectDetailsBean.SkuData> skulist, CartSelectBean cartSelectbean) {
        this.context = context;
        this.skulist = skulist;
        this.cartSelect = cartSelectbean;
    }

    @Override
    public int getItemCount() {
        return skulist.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txShopName.setText(skulist.get(position).getSupplier_name());
        //全选按钮
        if (cartSelect.getShopSelBeans().get(position).getShopsel() == 1) {
            holder.imaShopSelect.setBackgroundResource(R.mipmap.shop_cart_select);
        } else {
            //判断选择自身选中状态
            int a = 0;
            for (int j = 0; j < skulist.get(position).getSku_list().size(); j++) {
                if (!skulist.get(position).getSku_list().get(j).getSku_statuss().equals("1")) {
                    a = a + 1;
                }
            }
            //商品全部失效时显示失效图标
            if (a == skulist.get(position).getSku_list().size()) {
                holder.imaShopSelect.setBackgroundResource(R.mipmap.select_invalid);
            } else {
                holder.imaShopSelect.setBackgroundResource(R.mipmap.shop_cart_no);
            }

        }
        //商品布局
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.recyShopInfo.setLayoutManager(manager);
        // With nested scrolling off, the inner list does not take part in the outer list's
        // scrolling.
        holder.recyShopInfo.setNestedScrollingEnabled(false);
        holder.recyShopInfo.setHasFixedSize(true);
        // The inner adapter receives this supplier's data, its selection bean and the row
        // position, so it works on the same index of the shared CartSelectBean.
        final ProjectShopInfoAdapter projectShopInfoAdapter = new ProjectShopInfoAdapter(context, skulist.get(position), cartSelect.getShopSelBeans().get(position), position);
        holder.recyShopInfo.setAdapter(projectShopInfoAdapter);


        //全选按钮
        holder.linShopSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断选择状态
                if (cartSelect.getShopSelBeans().get(position).getShopsel() == 1) {
                    ((ProjectDetailsActivity) context).ProjectShopSel(position, 2);
                } else {
                    ((ProjectDetailsActivity) context).ProjectShopSel(position, 1);
                }

            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent for its layout params but is not attached,
        // because RecyclerView attaches it itself.
        View sview = LayoutInflater.from(context).inflate(R.layout.item_project_shopping, viewGroup, false);
        ViewHolder vh = new ViewHolder(sview);
        return vh;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lin_shop_Select)
        LinearLayout linShopSelect;
        @BindView(R.id.ima_shop_select)
        ImageView imaShopSelect;
        @BindView(R.id.tx_shop_name)
        TextView txShopName;
        @BindView(R.id.recy_shop_info)
        RecyclerView recyShopInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through ProjectShoppingAdapter$ViewHolder_ViewBinding, so
            // the ids here must exist in item_project_shopping.
            ButterKnife.bind(this, itemView);
        }
    }
}
