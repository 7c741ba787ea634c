/*
 * Lists after-sale service orders. Each row shows the service number, the type and a status label
 * whose text and color come from the state code, and it nests a product list built by
 * AfterShopAdapter. The hosting screen passes rows through updataList, which replaces the list and
 * redraws everything. Tapping a row, or any product inside it, opens AfterSaleDetailActivity with
 * that row's afs_id.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Mine.AfterSaleDetailActivity;
import com.fenlenor.shop.Mine.Bean.AfterNotesBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;

/**
 * 售后列表
 */

public class AfterSaleAdapter extends RecyclerView.Adapter<AfterSaleAdapter.ViewHolder>{

    private Context context;
    /**
     * Null until updataList runs, and getItemCount reads it directly, so updataList must be called
     * before the list is laid out.
     */
    private ArrayList<AfterNotesBean.Data> items;


    public AfterSaleAdapter(Context context) {
        this.context = context;
    }

    //通知数据变化
    public void updataList(ArrayList<AfterNotesBean.Data> list){
        // A null list becomes an empty one, so the count is 0 and nothing fails. The given list is
        // kept by reference, so later changes to it show up after the next redraw.
        items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public AfterSaleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_aftersale,parent,false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final AfterSaleAdapter.ViewHolder holder, final int position) {
        holder.txAftersaleNum.setText("服务单号 "+items.get(position).getAfs_code());//服务单号
        holder.txAftersaleType.setText(items.get(position).getApply_type());//服务类型
        // States 1, 2, 5 and 6 read as in progress, in orange. States 99, 21 and 22 read as
        // refunded with the amount appended, so an amount of 25.00 gives "已退款 25.00". States 3 and
        // 4 read as rejected by the merchant, in red, and 98 reads as cancelled. Codes outside
        // these lists set no text or color here. equals is called on the state, so it must not be
        // null.
        if (items.get(position).getAfs_state().equals("1")||
                items.get(position).getAfs_state().equals("2")||
                items.get(position).getAfs_state().equals("5")||
                items.get(position).getAfs_state().equals("6")){

            holder.txAftersaleTypes.setText("处理中");
            holder.txAftersaleTypes.setTextColor(Color.parseColor("#FFA200"));

        }else if (items.get(position).getAfs_state().equals("99") ||
                items.get(position).getAfs_state().equals("21")||
                items.get(position).getAfs_state().equals("22")){

            holder.txAftersaleTypes.setText("已退款 "+items.get(position).getAfs_amount());
            holder.txAftersaleTypes.setTextColor(Color.parseColor("#111111"));

        }else if (items.get(position).getAfs_state().equals("3")||
                items.get(position).getAfs_state().equals("4")){
            holder.txAftersaleTypes.setText("商家拒绝");
            holder.txAftersaleTypes.setTextColor(Color.parseColor("#FF5050"));

        }else if (items.get(position).getAfs_state().equals("98")){
            holder.txAftersaleTypes.setText("已取消");
            holder.txAftersaleTypes.setTextColor(Color.parseColor("#FFA200"));
        }

        /** 设置商品项 **/
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.recyAftersale.setLayoutManager(manager);
        holder.recyAftersale.setHasFixedSize(true);
        holder.recyAftersale.setNestedScrollingEnabled(false);
        /** 设置适配器 **/
        AfterShopAdapter adapter = new AfterShopAdapter(context,items.get(position).getAttach(),items.get(position).getAfs_id());
        holder.recyAftersale.setAdapter(adapter);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //售后单详情
                Intent intent = new Intent(context, AfterSaleDetailActivity.class);
                // The position captured at bind time picks the row whose afs_id is sent as the
                // "afs_id" extra.
                intent.putExtra("afs_id",items.get(position).getAfs_id());
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView txAftersaleNum,txAftersaleType;
        private RecyclerView recyAftersale;
        private TextView txAftersaleTypes;

        public ViewHolder( View view) {
            super(view);
            txAftersaleNum = view.findViewById(R.id.tx_aftersale_num);
            txAftersaleType = view.findViewById(R.id.tx_aftersale_type);
            recyAftersale = view.findViewById(R.id.recy_aftersale);
            txAftersaleTypes = view.findViewById(R.id.tx_aftersale_type);
        }
    }
}
