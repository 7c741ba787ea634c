/*
 * Shows one card per group in a three-level list of OrderChangeBean, each card with an optional
 * delivery-address header and a nested list handled by OrderChangeShoppingAdapter. updataList
 * supplies the groups, the invoice list and the address-change flag together and redraws every
 * card; until it is called getItemCount returns 0. The flag decides which headers appear and which
 * card background is used, and it is passed on to each nested adapter along with the invoice list.
 * Tapping a header calls ChangeAdress on the hosting OrderActivity with that card's position.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.OrderChangeBean;
import com.fenlenor.shop.Home.Bean.userInvoiceBean;
import com.fenlenor.shop.Home.OrderActivity;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class OrderChangeAdapter extends RecyclerView.Adapter<OrderChangeAdapter.ViewHolder> {
    private Context context;
    /**
     * The outer index is the card position. Each card's list is handed whole to the nested
     * adapter, and the address shown comes from element [0][0] of it.
     */
    private List<List<List<OrderChangeBean>>> shoppinglist;
    private List<userInvoiceBean> invoicelist;
    private boolean is_change_adress;//是否打开修改地址
    /**
     * The context must be an OrderActivity, because the header click casts it to one.
     */
    public OrderChangeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_change, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Holders of this adapter are kept out of RecyclerView's recycled view pool, and a new
        // nested adapter is built on every bind.
        holder.setIsRecyclable(false);
        // Only the first card loses its header, and only outside change mode. For example, with
        // the flag false and two cards, card 0 has no header and card 1 shows its own address. A
        // shown header reads the first bean of the first inner list, so an empty group throws
        // here.
        if (!is_change_adress&&position==0){//是否打开修改地址
            holder.rela_order_adress.setVisibility(View.GONE);
        }else {
            holder.rela_order_adress.setVisibility(View.VISIBLE);
            holder.tx_order_peoname.setText(shoppinglist.get(position).get(0).get(0).getDefault_address().getR_name());//收货人姓名
            holder.tx_order_peophone.setText(shoppinglist.get(position).get(0).get(0).getDefault_address().getR_tel());//收货人电话
            holder.tx_order_adress.setText(shoppinglist.get(position).get(0).get(0).getDefault_address().getR_address());//收货人地址
        }
        if (is_change_adress){
            holder.lin_order_change.setBackgroundResource(R.drawable.shop_entry_background);
        }else {
            holder.lin_order_change.setBackgroundResource(R.color.bid_search);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.recy_order_change.setLayoutManager(linearLayoutManager);
        holder.recy_order_change.setNestedScrollingEnabled(false);//禁止滑动
        holder.recy_order_change.setHasFixedSize(true);
        OrderChangeShoppingAdapter orderChangeShoppingAdapter=new OrderChangeShoppingAdapter(context,shoppinglist.get(position),position,invoicelist,is_change_adress);
        holder.recy_order_change.setAdapter(orderChangeShoppingAdapter);
        // The position is captured at bind time, so ChangeAdress receives this card's index into
        // shoppinglist.
        holder.rela_order_adress.setOnClickListener(view -> ((OrderActivity) context).ChangeAdress(position));
    }

    @Override
    public int getItemCount() {
        return shoppinglist == null ? 0 : shoppinglist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_order_change;
        RelativeLayout rela_order_adress;
        TextView tx_order_peoname,tx_order_peophone,tx_order_adress;
        RecyclerView recy_order_change;

        public ViewHolder(View itemView) {
            super(itemView);
            lin_order_change = itemView.findViewById(R.id.lin_order_change);
            rela_order_adress = itemView.findViewById(R.id.rela_order_adress);
            tx_order_peoname = itemView.findViewById(R.id.tx_order_peoname);
            tx_order_peophone = itemView.findViewById(R.id.tx_order_peophone);
            tx_order_adress = itemView.findViewById(R.id.tx_order_adress);
            recy_order_change = itemView.findViewById(R.id.recy_order_change);
        }
    }

    public void updataList(List<List<List<OrderChangeBean>>> orderGroupList,List<userInvoiceBean> invoice,boolean is_change_adress) {

        // A null list becomes empty so getItemCount returns 0. The invoice list is stored as
        // given, null included, and reaches every nested adapter.
        this.shoppinglist = orderGroupList == null ? new ArrayList<>() : orderGroupList;
        this.invoicelist=invoice;
        this.is_change_adress=is_change_adress;
        notifyDataSetChanged();
    }
}
