/*
 * Lists groups of OrderChangeBean for choosing a delivery address, and each row nests an
 * OrderChangePopuShopAdapter over that group's beans. In change mode each row also shows the
 * receiver name, phone and address from the group's first bean; otherwise that block is hidden.
 * The constructor takes the list and the flag, and updatalist replaces both and redraws every row.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.OrderChangeBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class OrderChangeAdressAdapter extends RecyclerView.Adapter<OrderChangeAdressAdapter.ViewHolder> {

    private Context context;
    private List<List<OrderChangeBean>> changeshoplist;
    private Boolean is_change_adress;

    /**
     * The list is stored as given, and getItemCount reads its size without a null check, so it
     * must be non-null here. updatalist, by contrast, swaps null for an empty list.
     */
    public OrderChangeAdressAdapter(Context context,List<List<OrderChangeBean>> orderGroupList,boolean is_change_adress){
        this.context=context;
        this.changeshoplist=orderGroupList;
        this.is_change_adress=is_change_adress;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_change_address_shop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        // The flag is a Boolean but is only ever set from boolean parameters, so unboxing it
        // cannot meet null. Each row's address comes from get(0) of its group, so in change mode a
        // group needs at least one bean.
        if (is_change_adress){
            holder.rela_change_adress_default.setVisibility(View.VISIBLE);
            holder.tx_username.setText(changeshoplist.get(position).get(0).getDefault_address().getR_name());//收货人姓名
            holder.tx_userphone.setText(changeshoplist.get(position).get(0).getDefault_address().getR_tel());//收货人电话
            holder.tx_useradress.setText(changeshoplist.get(position).get(0).getDefault_address().getR_address());//收货人地址

        }else {
            holder.rela_change_adress_default.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.recy_change_adress.setLayoutManager(linearLayoutManager);
        holder.recy_change_adress.setNestedScrollingEnabled(false);//禁止滑动
        holder.recy_change_adress.setHasFixedSize(true);
        // A fresh nested adapter is built on every bind and receives the group together with its
        // row index.
        OrderChangePopuShopAdapter orderChangePopuShopAdapter=new OrderChangePopuShopAdapter(context,changeshoplist.get(position),position);
        holder.recy_change_adress.setAdapter(orderChangePopuShopAdapter);


    }

    @Override
    public int getItemCount() {
        return changeshoplist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rela_change_adress_default;
        TextView tx_username,tx_userphone,tx_useradress;
        RecyclerView recy_change_adress;
        View view_change_adress_default;

        public ViewHolder(View itemView) {
            super(itemView);
            rela_change_adress_default=itemView.findViewById(R.id.rela_change_adress_default);
            tx_username=itemView.findViewById(R.id.tx_username);
            tx_userphone=itemView.findViewById(R.id.tx_userphone);
            tx_useradress=itemView.findViewById(R.id.tx_useradress);
            recy_change_adress=itemView.findViewById(R.id.recy_change_adress);
            view_change_adress_default=itemView.findViewById(R.id.view_change_adress_default);
        }
    }

    public void updatalist(List<List<OrderChangeBean>> orderGroupList,boolean is_change_adress){
        // Null becomes an empty list, so getItemCount then returns 0 instead of throwing.
        this.changeshoplist=orderGroupList == null ? new ArrayList<>() : orderGroupList;
        this.is_change_adress=is_change_adress;
        notifyDataSetChanged();

    }
}
