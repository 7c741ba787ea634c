/*
 * Lists orders that can be refunded. Each row shows the shop, the order number and a nested
 * product list from ApplyShopAdapter, plus apply and details links shown according to the order's
 * active actions. The host must be a RefundActivity, because the links call its CheckOrder and
 * findDetail with the order number. Tapping the order number opens OrderDetailsActivity instead.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Mine.Bean.RefundListBean;
import com.fenlenor.shop.Mine.OrderDetailsActivity;
import com.fenlenor.shop.Mine.RefundActivity;
import com.fenlenor.shop.R;

import java.util.ArrayList;

/**
 * 申请退款
 */

public class ApplyAdapter extends RecyclerView.Adapter<ApplyAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until updataList runs, which must happen before the list is laid out.
     */
    private ArrayList<RefundListBean.Data> items;
    /**
     * Written during each bind: "1" when the row just bound has actions and "0" when it has none,
     * so it holds the last bound row's value.
     */
    private String fundstate = "1";


    public ApplyAdapter(Context context) {
        this.context = context;
    }

    //通知数据变化
    public void updataList(ArrayList<RefundListBean.Data> list){
        items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so it changes whenever a row moves.
        return i;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply,parent,false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txApplyShopname.setText(items.get(position).getSname());//店铺名称
        holder.txApplyOrdernum.setText("订单编号"+items.get(position).getOrdersn()+">");//订单编号
        // All three optional views are hidden first, because a recycled holder may still show
        // another order's links.
        holder.linApply.setVisibility(View.GONE);
        holder.linApplyDetails.setVisibility(View.GONE);
        holder.txApplyNoavail.setVisibility(View.GONE);

        if (items.get(position).getActive().size()!=0){
            fundstate = "1";
            // Each action entry is applied in turn: show_afs reveals the details link, and to_afs
            // reveals the apply link in orange. Any other entry hides both links, including any
            // that an earlier entry showed. For example, [show_afs, to_afs] shows both links,
            // while [to_afs, other] shows neither.
            for (int i = 0;i<items.get(position).getActive().size();i++){
                if (items.get(position).getActive().get(i).equals("show_afs")){
                    holder.linApplyDetails.setVisibility(View.VISIBLE);
                }else if (items.get(position).getActive().get(i).equals("to_afs")){
                    holder.linApply.setVisibility(View.VISIBLE);
                    holder.txApplyApply.setTextColor(Color.parseColor("#FFA200"));
                    holder.linApply.setBackgroundResource(R.drawable.seach_entry);
                }else {
                    holder.linApplyDetails.setVisibility(View.GONE);
                    holder.linApply.setVisibility(View.GONE);
                }
            }
        }else {
            fundstate = "0";
            holder.linApplyDetails.setVisibility(View.GONE);
            holder.linApply.setVisibility(View.GONE);
        }


        // The not-available notice shows only when desc is non-empty; desc must not be null.
        if (items.get(position).getDesc().equals("")){
            holder.txApplyNoavail.setVisibility(View.GONE);
        }else {
            holder.txApplyNoavail.setVisibility(View.VISIBLE);
        }

        /** 设置商品项 **/
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.recyApply.setLayoutManager(manager);
        holder.recyApply.setHasFixedSize(true);
        holder.recyApply.setNestedScrollingEnabled(false);
        /** 设置适配器 **/
        ApplyShopAdapter adapter = new ApplyShopAdapter(context,items.get(position).getSub_order());
        holder.recyApply.setAdapter(adapter);

        holder.txApplyOrdernum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转订单详情
                Intent intent = new Intent(context,OrderDetailsActivity.class);
                intent.putExtra("ordersn",items.get(position).getOrdersn());
                context.startActivity(intent);
            }
        });

        holder.linApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Orders with no actions return early. Otherwise the cast requires the context to
                // be a RefundActivity, and a different host would throw ClassCastException on tap.
                if (items.get(position).getActive().size()==0){
                    return;
                }
                ((RefundActivity)context).CheckOrder(items.get(position).getOrdersn());

            }
        });

        holder.linApplyDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RefundActivity)context).findDetail(items.get(position).getOrdersn());
            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView txApplyShopname,txApplyOrdernum;
        private RecyclerView recyApply;
        private TextView txApplyNoavail;
        private LinearLayout linApply,linApplyDetails;
        private TextView txApplyApply,tx_apply_d;//申请退款 退款详情


        public ViewHolder(View view) {
            super(view);
            txApplyShopname = view.findViewById(R.id.tx_apply_shopname);
            txApplyOrdernum = view.findViewById(R.id.tx_apply_ordernum);
            recyApply = view.findViewById(R.id.recy_apply);
            txApplyNoavail = view.findViewById(R.id.tx_apply_noavail);
            linApply = view.findViewById(R.id.lin_apply);
            linApplyDetails = view.findViewById(R.id.lin_apply_details);
            txApplyApply = view.findViewById(R.id.tx_apply_apply);
            tx_apply_d = view.findViewById(R.id.tx_apply_d);
        }
    }
}
