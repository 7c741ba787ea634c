/*
 * Shows a row of text buttons from a list of strings and reports each tap, with its index and
 * text, to the listener set through setOnItemClickListener. items stays null until updataList
 * runs, so updataList must be called before the list is counted or bound; a null argument becomes
 * an empty list.
 */
package com.fenlenor.shop.Home.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class OrderButtonAdapter extends RecyclerView.Adapter<OrderButtonAdapter.ViewHolder> {

    private Context context;
    private List<String> items;


    private OnItemClickListener mOnItemClickListener ;

    public OrderButtonAdapter(Context context) {
        this.context = context;
    }

    /**
     * 适配器返回item的个数
     */
    @Override
    public int getItemCount() {
        // Throws if updataList has not been called yet, because items starts out null.
        return items.size();
    }



    public interface OnItemClickListener{

        void onItemClick(int position, String s);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public void updataList(List<String> list) {

        // Replacing the list and calling notifyDataSetChanged redraws every button, so each click
        // listener is rebound with a current index.
        this.items = list ==null ?new ArrayList<>():list;
        notifyDataSetChanged();
    }


    /**
     * 在onBindViewHolder方法中对item子布局中的控件进行操作
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tx_button_name.setText(items.get(position));

        // 此处调用了接口
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fails if no listener was set before the first tap. The text passed is read from
                // items at tap time, using the index captured at bind.
                mOnItemClickListener.onItemClick(position,items.get(position));
            }
        });
    }


    @Override
    public  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_order_button,
                parent,false);
        return new  ViewHolder(v);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tx_button_name;

        public ViewHolder(View view) {
            super(view);
            tx_button_name=view.findViewById(R.id.tx_button_name);
        }
    }


}
