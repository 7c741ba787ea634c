/*
 * Shows the addresses to choose from for one order. The entry at index 0 is drawn in the
 * default-address layout, and every other entry in the selectable return-address layout. select
 * marks the highlighted index. Proposition and positions identify the project and the order, and
 * are only passed on when the user asks to add an address. Row taps go through the static dispatch
 * methods into private handlers: an address tap reaches the listener set by
 * setOnItemClickListener, and an add tap calls onPopuAdressAdd on the hosting OrderActivity.
 * updatalist replaces the data and the selection and redraws every row.
 */
package com.fenlenor.shop.Home.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.OrderActivity;
import com.fenlenor.shop.Mine.Bean.AdressInfoBean;
import com.fenlenor.shop.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class OrderAdressListAdapter extends RecyclerView.Adapter<OrderAdressListAdapter.ViewHolder> {
    private Context context;
    private List<AdressInfoBean> AdressInfoList;
    /**
     * Must be set before any address row is tapped, because handleItemClick calls it without a
     * null check.
     */
    private OrderAdressListAdapter.OnItemClickListener mListener ;
    private int select;//选取
    private int Proposition;//所属项目
    private int positions;//所属订单

    public OrderAdressListAdapter(Context context, List<AdressInfoBean> list ,int select,int Proposition,int positions) {
        this.context = context;
        this.AdressInfoList = list;
        this.select=select;
        this.Proposition=Proposition;
        this.positions=positions;
    }
    //条目点击监听接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OrderAdressListAdapter.OnItemClickListener listener){
        this.mListener = listener;
    }

    public void updatalist(List<AdressInfoBean> list,int select) {

        // A null list becomes empty, so getItemCount returns 0 and nothing is bound.
        this.AdressInfoList = list ==null ?new ArrayList<>():list;
        this.select=select;
        notifyDataSetChanged();
    }

    /**
     * 适配器返回item的个数
     */
    @Override
    public int getItemCount() {
        // Also guards the null case of a list given to the constructor.
        return AdressInfoList == null ? 0 : AdressInfoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Marks this holder as not recyclable, so it is not handed to another position while the
        // flag stands.
        holder.setIsRecyclable(false);


        // Index 0 is the default address; its row hides the selectable layout, so it cannot be
        // tapped through rela_back_address.
        if(position==0){
            holder.rela_change_adress_default.setVisibility(View.VISIBLE);
            holder.rela_back_address.setVisibility(View.GONE);
            holder.tx_username.setText(AdressInfoList.get(position).getName());
            holder.tx_userphone.setText(AdressInfoList.get(position).getMobile_true());
            holder.tx_useradress.setText(AdressInfoList.get(position).getInfo());
        }else{
            holder.rela_change_adress_default.setVisibility(View.GONE);
            holder.rela_back_address.setVisibility(View.VISIBLE);
            holder.tx_back_name.setText(AdressInfoList.get(position).getName());
            holder.tx_back_phone.setText(AdressInfoList.get(position).getMobile_true());
            holder.tx_back_adress.setText(AdressInfoList.get(position).getInfo());
        }

        // Only the row whose index equals select gets the back_select colour and a visible check
        // mark. Every other row is set back to white with an invisible mark, so no earlier
        // highlight carries over.
        if(select==position){
            holder.rela_back_address.setBackgroundResource(R.color.back_select);
            holder.ima_back.setVisibility(View.VISIBLE);
        }else{
            holder.rela_back_address.setBackgroundResource(R.color.white);
            holder.ima_back.setVisibility(View.INVISIBLE);
        }

        //对地址条目和新增地址设置点击事件
        holder.rela_back_address.setOnClickListener(view -> dispatchItemClick(this, position, view));
        holder.lin_change_adress_add.setOnClickListener(view -> dispatchAddAddressClick(this, view));
    }


    @Override
    public OrderAdressListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_order_address_list, parent, false);
        return new OrderAdressListAdapter.ViewHolder(v);
    }

    /**
     * 自定义ViewHoler,一般是itemView中有什么控件，这里就要声明什么控件。
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout rela_change_adress_default;//默认地址
        TextView tx_username;//默认姓名
        TextView tx_userphone;//默认手机号
        TextView tx_useradress;//默认地址
        LinearLayout lin_change_adress_add;//新增地址
        RelativeLayout rela_back_address;//返回地址
        TextView tx_back_adress;//地址
        TextView tx_back_name;//姓名
        TextView tx_back_phone;//手机号
        ImageView ima_back;//确认

        public ViewHolder(View view) {
            super(view);

            rela_change_adress_default=view.findViewById(R.id.rela_change_adress_default);
            tx_username=view.findViewById(R.id.tx_username);
            tx_userphone=view.findViewById(R.id.tx_userphone);
            tx_useradress=view.findViewById(R.id.tx_useradress);
            lin_change_adress_add=view.findViewById(R.id.lin_change_adress_add);

            rela_back_address=view.findViewById(R.id.rela_back_address);
            tx_back_adress=view.findViewById(R.id.tx_back_adress);
            tx_back_name=view.findViewById(R.id.tx_back_name);
            tx_back_phone=view.findViewById(R.id.tx_back_phone);
            ima_back=view.findViewById(R.id.ima_back);

        }
    }


    /**
     * Static entry points used by the click lambdas; each forwards to the adapter's private
     * handler.
     */
    public static void dispatchItemClick(OrderAdressListAdapter adapter, int position, View view) {
        adapter.handleItemClick(position, view);
    }

    public static void dispatchAddAddressClick(OrderAdressListAdapter adapter, View view) {
        adapter.handleAddAddressClick(view);
    }

    private void handleItemClick(int position, View view) {
        mListener.onItemClick(position);
    }

    /**
     * context must be an OrderActivity. The project and order indices given at construction tell
     * it where the new address belongs.
     */
    private void handleAddAddressClick(View view) {
        ((OrderActivity) context).onPopuAdressAdd(Proposition,positions);
    }

}
