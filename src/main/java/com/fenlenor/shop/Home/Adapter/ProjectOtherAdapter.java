/*
 * Lists the materials of one project. Each row shows the material name, an optional spec, the
 * quantity with its unit, and a nested list of supplier offers. Each row builds a
 * ProjectOtherDetailsAdapter from that material's sku data and the CartSelectBean at the same
 * index in otherSelectlist, so the two lists must line up position for position. Tapping a row's
 * select-shop area makes the hosting ProjectDetailsActivity open SeachShoppingActivity with the
 * material's ids, and waits for a result under request code 10005.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Home.Bean.CartSelectBean;
import com.fenlenor.shop.Home.Bean.ProjectDetailsBean;
import com.fenlenor.shop.Home.ProjectDetailsActivity;
import com.fenlenor.shop.Home.SeachShoppingActivity;
import com.fenlenor.shop.R;

import java.util.List;

public class ProjectOtherAdapter extends RecyclerView.Adapter<ProjectOtherAdapter.ViewHolder> {
    private Context context;
    private List<ProjectDetailsBean.ResData> resDataList;
    /**
     * Holds one CartSelectBean per material, indexed by the same position as resDataList, so it
     * needs at least as many entries as that list.
     */
    private List<CartSelectBean> otherSelectlist;
    private String projectId,projectName;
    /**
     * Request code passed to startActivityForResult, so the host activity can recognise this
     * search when its result comes back.
     */
    private int SELECT_PROJECT = 10005;

    public ProjectOtherAdapter(Context context, List<ProjectDetailsBean.ResData> resDataList, String projectId,String projectName,List<CartSelectBean> otherSelectlist ) {
        this.context = context;
        this.resDataList = resDataList;
        this.projectId = projectId;
        this.projectName = projectName;
        this.otherSelectlist=otherSelectlist;
    }

    @Override
    public int getItemCount() {
        return resDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_other_name)
        TextView txOtherName;
        @BindView(R.id.tx_other_type)
        TextView txOtherType;
        @BindView(R.id.tx_other_num)
        TextView txOtherNum;
        @BindView(R.id.recy_other)
        RecyclerView recyOther;
        @BindView(R.id.lin_other_selectshop)
        LinearLayout linOtherSelectshop;
        @BindView(R.id.view_other)
        View viewOther;
        @BindView(R.id.tx_other_specifications)
        TextView txOtherSpecifications;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txOtherName.setText(resDataList.get(position).getName());

        // The spec text and its label are shown only for a non-null, non-empty spec. Otherwise
        // both are set GONE, which also hides them on a recycled row that showed a spec before.
        if (resDataList.get(position).getSpec()!=null&&!resDataList.get(position).getSpec().equals("")){
            holder.txOtherSpecifications.setVisibility(View.VISIBLE);
            holder.txOtherType.setVisibility(View.VISIBLE);
            holder.txOtherType.setText(resDataList.get(position).getSpec());
        }else {
            holder.txOtherSpecifications.setVisibility(View.GONE);
            holder.txOtherType.setVisibility(View.GONE);
        }
        holder.txOtherNum.setText(resDataList.get(position).getQuantity() + resDataList.get(position).getUnit());
        // A new layout manager and adapter are made on every bind, so a recycled row never keeps
        // the previous material's suppliers.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.recyOther.setLayoutManager(manager);
        holder.recyOther.setNestedScrollingEnabled(false);//禁止滑动
        holder.recyOther.setHasFixedSize(true);//如果Item夠简单，高度是確定的，打开FixSize将提高性能。
        // The supplier adapter receives this row's position as proPosition, which it passes back
        // to ProjectDetailsActivity along with the supplier position.
        ProjectOtherDetailsAdapter detailsAdapter = new ProjectOtherDetailsAdapter(context,resDataList.get(position).getSku_data(),otherSelectlist.get(position),position);
        holder.recyOther.setAdapter(detailsAdapter);

        holder.linOtherSelectshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the material's res ids with commas; for example, ids a1, b2 and c3 give
                // "a1,b2,c3". An empty id list leaves materialIds as an empty string.
                String materialIds = "";
                for (int i = 0; i < resDataList.get(position).getRes_id().size(); i++) {
                    if (i == 0) {
                        materialIds = resDataList.get(position).getRes_id().get(0);
                    } else {
                        materialIds = materialIds + "," + resDataList.get(position).getRes_id().get(i);
                    }

                }
                // The search screen gets shoptype "project", type "b", the material name, the
                // project id and name, and the joined ids. Because context is cast to
                // ProjectDetailsActivity, a tap throws ClassCastException if any other host uses
                // this adapter.
                Intent intent = new Intent(context, SeachShoppingActivity.class);
                intent.putExtra("shoptype", "project");
                intent.putExtra("type","b");
                intent.putExtra("name",resDataList.get(position).getName());
                intent.putExtra("projectId",projectId);
                intent.putExtra("project_name",projectName);
                intent.putExtra("material_id",materialIds);
                ((ProjectDetailsActivity)context).startActivityForResult(intent, SELECT_PROJECT);
            }
        });
    }



    @Override
    public ProjectOtherAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_other, viewGroup, false);
        return new ProjectOtherAdapter.ViewHolder(view);
    }

}
