/*
 * Shows a shopping cart grouped by project: each row is one project with a select toggle, a
 * header, and a nested RecyclerView of its goods backed by a new ShopCartInfoAdapter. Four lists
 * share the row index. projectlist marks the row as a project or, with "0", the retail group.
 * projectNamelist gives its title, shoppinglist holds its goods as lists of CartInfo, and
 * cartSelectlist holds its selection state. Toggle taps go to ShopCartActivity's CanProject or
 * SelProject. ChangeEdi, UpBuyNum and UpProject only replace fields without notifying, so the
 * caller must refresh the adapter.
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
import com.fenlenor.shop.Home.Bean.ShopCartInfoBean;
import com.fenlenor.shop.Home.ShopCartActivity;
import com.fenlenor.shop.R;

import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.ViewHolder> {
    private Context context;
    private List<String>projectlist;//项目数据集合
    private List<List<List<ShopCartInfoBean.CartInfo>>> shoppinglist;//项目商品集合
    private List<String>projectNamelist;
    private List<CartSelectBean>cartSelectlist;//选择项目集合
    /**
     * Edit mode; changes how a project with no state "3" goods shows its toggle, and blocks
     * selecting a projectsel 3 project.
     */
    private  boolean edits;

    public ShopCartAdapter(Context context, List<String> projectlist, List<List<List<ShopCartInfoBean.CartInfo>>> shoppinglist,
                           List<String> projectNamelist,List<CartSelectBean>cartSelectlist,Boolean edits) {
        this.context = context;
        this.projectlist = projectlist;
        this.shoppinglist = shoppinglist;
        this.projectNamelist=projectNamelist;
        this.cartSelectlist=cartSelectlist;
        this.edits=edits;


    }

        /**
         * Only stores the flag; rows already shown keep their look until rebound.
         */
        public void ChangeEdi(Boolean ChangeEdi){

            edits=ChangeEdi;
        }

    public void UpBuyNum( List<List<List<ShopCartInfoBean.CartInfo>>> shoppinglist){

             this.shoppinglist=shoppinglist;
    }

    public void UpProject( List<CartSelectBean>cartSelectlist){

        this.cartSelectlist=cartSelectlist;
    }




    @Override
    public int getItemCount() {
        return projectlist.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // "0" marks the retail group, which shows only its retail label; any other value shows the
        // project header and toggle.
        if(!projectlist.get(position).equals("0")){

            holder.txRetailName.setVisibility(View.GONE);
            holder.linProjectSelect.setVisibility(View.VISIBLE);
            holder.txProjectName.setVisibility(View.VISIBLE);
            holder.txProjectNum.setVisibility(View.VISIBLE);

            holder.txProjectName.setText(projectNamelist.get(position));

            // Counts goods of type "2" across all inner lists. With inner lists of sizes 2 and 1
            // and one type "2" item, the header reads 全部商品2 (包含订制品1), because the first figure is
            // the number of inner lists, not goods.
            int kongnum=0;

            for (int i=0;i<shoppinglist.get(position).size();i++){

                for(int j=0;j<shoppinglist.get(position).get(i).size();j++){

                    if(shoppinglist.get(position).get(i).get(j).getType().equals("2")){
                        kongnum+=1;
                    }
                }
            }

            holder.txProjectNum.setText("全部商品"+shoppinglist.get(position).size()+" (包含订制品"+kongnum+")");

        }
        else{

            holder.txRetailName.setVisibility(View.VISIBLE);
            holder.linProjectSelect.setVisibility(View.GONE);
            holder.txProjectName.setVisibility(View.GONE);
            holder.txProjectNum.setVisibility(View.GONE);
        }

        // Projectsel 1 shows the selected icon; any other value picks the icon from the count of
        // state "3" goods and the edit flag.
        if(cartSelectlist.get(position).getProjectsel()!=1){


            int unum=0;

            for (int i=0;i<shoppinglist.get(position).size();i++){

                for(int j=0;j<shoppinglist.get(position).get(i).size();j++){

                    if(shoppinglist.get(position).get(i).get(j).getState().equals("3")){
                        unum +=1;
                    }
                }
            }

            // With no state "3" goods, the icon is select_invalid in edit mode and shop_cart_no
            // otherwise; with one or more, it is shop_cart_no.
            if(unum==0){

                if(!edits){
                    holder.imaProjectSelect.setBackgroundResource(R.mipmap.shop_cart_no);
                }
                else{

                    holder.imaProjectSelect.setBackgroundResource(R.mipmap.select_invalid);
                }

            }
            else{
                holder.imaProjectSelect.setBackgroundResource(R.mipmap.shop_cart_no);

            }




        }
        else{

            holder.imaProjectSelect.setBackgroundResource(R.mipmap.shop_cart_select);
        }
        // cartSelectlist is read at click time, so after UpProject the handler sees the new list.
        // Projectsel 1 calls CanProject with 2, 2 calls SelProject with 1, and 3 calls SelProject
        // only outside edit mode; other values do nothing.
        holder.linProjectSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //如果项目全选 直接全部不选
                if(cartSelectlist.get(position).getProjectsel()==1){
                   ((ShopCartActivity)context).CanProject(position,2,edits);
                }
                else if(cartSelectlist.get(position).getProjectsel()==2){//项目没选择全选
                    ((ShopCartActivity)context).SelProject(position,1,edits);
                } else if(cartSelectlist.get(position).getProjectsel()==3){//项目全部无效

                     if(edits){//编辑状态下不处理

                     }
                     else{
                         ((ShopCartActivity)context).SelProject(position,1,edits);
                     }

                }
            }
        });
 // 项目商品recy适配
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        holder.recyProjectShop.setLayoutManager(mLinearLayoutManager);
        // Nested scrolling is off so the outer list scrolls the goods.
        holder.recyProjectShop.setNestedScrollingEnabled(false);
        holder.recyProjectShop.setHasFixedSize(true);
        // A new inner adapter is built on every bind, given this project's goods, its
        // CartSelectBean, its index and the current edit flag.
        ShopCartInfoAdapter shopCartInfoAdapter=new ShopCartInfoAdapter(context,shoppinglist.get(position),cartSelectlist.get(position),position,edits);
        holder.recyProjectShop.setAdapter(shopCartInfoAdapter);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_cart_project, parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.ima_project_select)
        ImageView imaProjectSelect;
        @BindView(R.id.lin_project_Select)
        LinearLayout linProjectSelect;
        @BindView(R.id.tx_project_name)
        TextView txProjectName;
        @BindView(R.id.tx_project_num)
        TextView txProjectNum;
        @BindView(R.id.tx_retail_name)
        TextView txRetailName;
        @BindView(R.id.recy_project_shop)
        RecyclerView recyProjectShop;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
