/*
 * Renders the order confirmation list as one card per entry of shoppinglist. Each card shows a
 * delivery address, an item count, and a nested list of its goods drawn by OrderShoppingAdapter.
 * projectlist, indexed by the same position, decides where the address comes from: "0" means the
 * shared default address, and any other value is a key into adresslist. Taps on the address area
 * call back into the hosting OrderActivity, which must be the context. ChangeAdress, ChangeRemark
 * and ProjectAdress only swap the stored data, so the caller has to trigger a rebind for the cards
 * to change.
 */
package com.fenlenor.shop.Home.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Home.Bean.OrderBean;
import com.fenlenor.shop.Home.Bean.ProjectBean;
import com.fenlenor.shop.Home.Bean.userInvoiceBean;
import com.fenlenor.shop.Home.OrderActivity;
import com.fenlenor.shop.R;

import java.util.List;
import java.util.Map;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    private Context context;
    /**
     * Three levels: the card's position, then the groups within the card, then the goods within a
     * group.
     */
    private List<List<List<OrderBean.OrderList>>> shoppinglist;//订单数据
    /**
     * One entry per card, at the same index as shoppinglist; "0" selects defaultBean, and other
     * values are keys into adresslist.
     */
    private List<String> projectlist;
    private OrderBean.DefaultBean defaultBean;//默认地址
    private Map<String, ProjectBean> adresslist;//地址
    /**
     * Compared with "3" on every bind, so it must not be null.
     */
    private String egoutype;
    private List<userInvoiceBean> invoicelist;//发票


    public OrderAdapter(Context context, List<String> projectlist,
                        List<List<List<OrderBean.OrderList>>> shoppinglist,
                        Map<String, ProjectBean> adresslist,
                        OrderBean.DefaultBean defaultBean,
                        String egoutype,
                        List<userInvoiceBean> invoicelist) {
        this.context = context;
        this.projectlist = projectlist;
        this.shoppinglist = shoppinglist;
        this.adresslist = adresslist;
        this.defaultBean = defaultBean;
        this.egoutype = egoutype;
        this.invoicelist = invoicelist;
    }

    //更改默认地址
    public void ChangeAdress(OrderBean.DefaultBean defaultBean) {
        this.defaultBean = defaultBean;
    }

    public void ChangeRemark(List<List<List<OrderBean.OrderList>>> shoppinglist) {
        this.shoppinglist = shoppinglist;
    }

    public void ProjectAdress(Map<String, ProjectBean> adresslist) {
        this.adresslist = adresslist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (!projectlist.get(position).equals("0")) {
            // The project name comes from the first goods of the first group, so a card's list
            // must not be empty at either level.
            holder.txOrderProname.setText(shoppinglist.get(position).get(0).get(0).getProject_name());
            holder.txOrderProname.setVisibility(View.VISIBLE);
            // A project key with no entry in adresslist, or a null map, shows the no-address hint
            // instead.
            if (adresslist != null && adresslist.get(projectlist.get(position)) != null) {
                holder.txOrderNoadress.setVisibility(View.GONE);
                holder.txOrderPeoname.setText(adresslist.get(projectlist.get(position)).getR_name());
                holder.txOrderPeophoto.setText(adresslist.get(projectlist.get(position)).getR_tel());
                holder.txOrderAdress.setText(adresslist.get(projectlist.get(position)).getR_address());
            } else {
                holder.txOrderNoadress.setVisibility(View.VISIBLE);
            }
        } else {
            holder.txOrderProname.setVisibility(View.GONE);
            if (defaultBean != null) {
                holder.txOrderNoadress.setVisibility(View.GONE);
                holder.txOrderPeoname.setText(defaultBean.getR_name());
                holder.txOrderPeophoto.setText(defaultBean.getR_tel());
                holder.txOrderAdress.setText(defaultBean.getR_address());
            } else {
                holder.txOrderNoadress.setVisibility(View.VISIBLE);
            }
        }

        //类型为3时隐藏地址编辑图标
        if (egoutype.equals("3")) {
            holder.ima_order_add.setVisibility(View.GONE);
        } else {
            holder.ima_order_add.setVisibility(View.VISIBLE);
        }

        //计算订单的商品数
        int num = 0;
        // Goods are counted across all groups of the card. For example, groups [[a, b], [c]] with
        // c of type "2" give num 3 and cutnum 1.
        int cutnum = 0;
        for (int i = 0; i < shoppinglist.get(position).size(); i++) {
            for (int j = 0; j < shoppinglist.get(position).get(i).size(); j++) {
                num++;
                //如果有订制品数量加1
                if(shoppinglist.get(position).get(i).get(j).getType().equals("2")){
                    cutnum++;
                }
            }
        }

        holder.txOrderShopnum.setText("全部商品" + num + " (包含订制品" + cutnum + ")");
        //进入编辑地址界面
        holder.relaOrderAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the same address choice as the bind. A project card passes its stored
                // name, phone, city and street to AddAdress, or empty strings if none is stored
                // yet. A default card passes defaultBean, which may be null.
                if (!projectlist.get(position).equals("0")) {
                    if (adresslist != null && adresslist.get(projectlist.get(position)) != null) {
                        ((OrderActivity) context).AddAdress(position, adresslist.get(projectlist.get(position)).getR_name(), adresslist.get(projectlist.get(position)).getR_tel(),
                                adresslist.get(projectlist.get(position)).getCity(), adresslist.get(projectlist.get(position)).getAddress());
                    } else {
                        ((OrderActivity) context).AddAdress(position, "", "", "", "");
                    }
                } else {
                    ((OrderActivity) context).DefaultAdress(position, defaultBean);
                }

            }
        });
        // The inner list gets a fresh layout manager and adapter on every bind, with this card's
        // groups, its position and the shared invoice list. Nested scrolling is off so that the
        // outer list does the scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.recyOrderinfo.setLayoutManager(layoutManager);
        holder.recyOrderinfo.setNestedScrollingEnabled(false);
        holder.recyOrderinfo.setHasFixedSize(true);
        OrderShoppingAdapter adapter = new OrderShoppingAdapter(context, shoppinglist.get(position), position, invoicelist);
        holder.recyOrderinfo.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return shoppinglist.size();
    }


    /**
     * ButterKnife.bind fills these fields through OrderAdapter$ViewHolder_ViewBinding, so every id
     * must exist in item_order.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_order_proname)
        TextView txOrderProname;
        @BindView(R.id.tx_order_peoname)
        TextView txOrderPeoname;
        @BindView(R.id.tx_order_peophoto)
        TextView txOrderPeophoto;
        @BindView(R.id.tx_order_adress)
        TextView txOrderAdress;
        @BindView(R.id.tx_order_shopnum)
        TextView txOrderShopnum;
        @BindView(R.id.recy_orderinfo)
        RecyclerView recyOrderinfo;
        @BindView(R.id.rela_order_adress)
        RelativeLayout relaOrderAdress;
        @BindView(R.id.tx_order_noadress)
        TextView txOrderNoadress;
        @BindView(R.id.ima_order_add)
        ImageView ima_order_add;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

}
