/*
 * Shows the shopping cart as one row per project, each row holding a nested ShoppingInfoAdapter
 * list of its shops. projectlist, projectNamelist, shoppinglist and cartSelectlist are parallel by
 * position, and shoppinglist nests project, then shop, then cart item. The three setters swap the
 * shared data or the edit flag in place. Taps on a project's select control call back into
 * MainActivity with that position.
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
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.R;

import java.util.List;

public class ShopCartProjectAdapter extends RecyclerView.Adapter<ShopCartProjectAdapter.ViewHolder> {
    private Context context;
    private List<String> projectlist;
    private List<List<List<ShopCartInfoBean.CartInfo>>> shoppinglist;
    private List<String> projectNamelist;
    private List<CartSelectBean> cartSelectlist;
    private boolean edits;

    /**
     * context must be a MainActivity, because the select tap casts it to one.
     */
    public ShopCartProjectAdapter(Context context, List<String> projectlist, List<List<List<ShopCartInfoBean.CartInfo>>> shoppinglist,List<String> projectNamelist,List<CartSelectBean>cartSelectlist,Boolean edits) {
        this.context = context;
        this.projectlist = projectlist;
        this.shoppinglist = shoppinglist;
        this.projectNamelist = projectNamelist;
        this.cartSelectlist = cartSelectlist;
        this.edits = edits;
    }
    /**
     * The setters change no rows themselves. New values show only when rows are bound again, for
     * example after the owner calls a notify method.
     */
    public void ChangeEdi(Boolean edits){
        this.edits =edits;
    };
    public void UpBuyNum(List<List<List<ShopCartInfoBean.CartInfo>>> shoppinglist){
        this.shoppinglist =shoppinglist;
    };
    public void UpProject(List<CartSelectBean> cartSelectlist){
        this.cartSelectlist =cartSelectlist;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_cart_project,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return projectlist.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A project id of "0" hides the project name, count and select control and shows the
        // retail label instead; the selection icon and nested list are still set below for that
        // row.
        if(!projectlist.get(position).equals("0")){
            holder.txRetailName.setVisibility(View.GONE);
            holder.linProjectSelect.setVisibility(View.VISIBLE);
            holder.txProjectName.setVisibility(View.VISIBLE);
            holder.txProjectNum.setVisibility(View.VISIBLE);
            holder.txProjectName.setText(projectNamelist.get(position));
            // b counts items of type "2" across all shops of the project, while the first number
            // shown is the count of shops. Two shops with three and one items, one of them of type
            // "2", give 全部商品2 (包含订制品1).
            int b=0;
            for (int i=0;i<shoppinglist.get(position).size();i++){
                for (int k=0;k<shoppinglist.get(position).get(i).size();k++){
                    if (shoppinglist.get(position).get(i).get(k).getType().equals("2")){
                        b++;
                    }
                }
            }
            holder.txProjectNum.setText("全部商品"+shoppinglist.get(position).size()+" (包含订制品"+b+")");
        }else {
            holder.txRetailName.setVisibility(View.VISIBLE);
            holder.linProjectSelect.setVisibility(View.GONE);
            holder.txProjectName.setVisibility(View.GONE);
            holder.txProjectNum.setVisibility(View.GONE);
        }
        // Project selection value 1 shows shop_cart_select. Otherwise, when no item in any shop
        // has state "3", the icon is select_invalid while editing and shop_cart_no outside it; any
        // such item gives shop_cart_no.
        if (cartSelectlist.get(position).getProjectsel()==1){
            holder.imaProjectSelect.setBackgroundResource(R.mipmap.shop_cart_select);
        }else {
            int a=0;
            for (int i=0;i<shoppinglist.get(position).size();i++){
                for (int k=0;k<shoppinglist.get(position).get(i).size();k++){
                    if (shoppinglist.get(position).get(i).get(k).getState().equals("3")){
                        a++;
                    }
                }
            }
            if (a==0){
                if (!edits) {
                    holder.imaProjectSelect.setBackgroundResource(R.mipmap.shop_cart_no);
                }else {
                    holder.imaProjectSelect.setBackgroundResource(R.mipmap.select_invalid);
                }
            }else {
                holder.imaProjectSelect.setBackgroundResource(R.mipmap.shop_cart_no);
            }
        }
        holder.linProjectSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Value 1 calls CanProject with 2, and values 2 and 3 call SelProject with 1.
                // Value 3 is ignored while editing, and other values do nothing. position is the
                // one captured at bind time.
                if (cartSelectlist.get(position).getProjectsel()==1) {
                    ((MainActivity) context).CanProject(position,2,edits);
                }else if (cartSelectlist.get(position).getProjectsel()==2){
                    ((MainActivity) context).SelProject(position,1,edits);
                }else if (cartSelectlist.get(position).getProjectsel()==3){
                    if (edits){
                        return;
                    }
                    ((MainActivity) context).SelProject(position,1,edits);
                }
            }
        });
        // Each bind builds a fresh layout manager and child adapter from this project's shops and
        // its selection bean, so a recycled row never keeps the previous project's list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.recyProjectShop.setLayoutManager(layoutManager);
        holder.recyProjectShop.setNestedScrollingEnabled(false);
        holder.recyProjectShop.setHasFixedSize(true);
        ShoppingInfoAdapter adapter = new ShoppingInfoAdapter(context,shoppinglist.get(position),cartSelectlist.get(position),position,edits);
        holder.recyProjectShop.setAdapter(adapter);
    }
    /**
     * The constructor's ButterKnife.bind fills these fields through the matching _ViewBinding
     * class.
     */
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
