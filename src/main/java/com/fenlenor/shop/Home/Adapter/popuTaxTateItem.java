/*
 * Shows a list of strings and marks at most one of them, selectedName, with a different image.
 * When type is 税率, each string is parsed as a fraction and shown as a whole percentage. updataList
 * must supply the list, the selection and the type before binding. Each row's click listener is a
 * MultiArgClickListener built with this adapter, the name and the holder. onTaxItemClick, reached
 * through handleItemClick, toggles the selection and passes the new selected name to the
 * registered listener.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Business.Adapter.MultiArgClickListener;
import com.fenlenor.shop.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class popuTaxTateItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> mData;
    private OnItemClickListener mListener;

    private static final int TYPE_ITEM = 0;
    /**
     * Compared with each row by equals; it becomes "" when the current selection is clicked again.
     */
    private String selectedName;
    /**
     * Must be non-null before binding, because onBindViewHolder calls equals on it.
     */
    private String type;

    @Override
    public int getItemCount() {
        return mData.size() == 0 ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {

        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
           String name=mData.get(position);
            if(name.equals(selectedName)){
                ((ItemViewHolder) holder).mImageView.setImageResource(R.mipmap.cancle_yes);
            }else{
                ((ItemViewHolder) holder).mImageView.setImageResource(R.mipmap.cancle_no);
            }
            if(type.equals("税率")){
                try {
                    double f=Double.parseDouble(name);
                    // Shifts the decimal point two places and truncates: "0.13" gives 13 and
                    // "13%", while "0.065" gives 6.5, which truncates to "6%". A string that is
                    // not a number shows empty text.
                    int d=BigDecimal.valueOf(f).movePointRight(2).intValue();
                    String text=d+"%";
                    ((ItemViewHolder) holder).mNameTv.setText(text);
                }catch (NumberFormatException e) {
                    ((ItemViewHolder) holder).mNameTv.setText("");
                }
            }else{
                ((ItemViewHolder) holder).mNameTv.setText(name);
            }
            holder.itemView.setOnClickListener(new MultiArgClickListener(this, name, holder, 2));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tax_tate_item, parent, false);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mNameTv;
        public ItemViewHolder(View view) {
            super(view);
            mImageView  = view.findViewById(R.id.adapter_tax_tate_item_image);
            mNameTv=view.findViewById(R.id.adapter_tax_tate_item_tv);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * A null list becomes empty, so no rows are shown. A non-null list is kept by reference.
     */
    public void updataList(ArrayList<String> list,String string,String t){
        if(list == null) {
            mData = new ArrayList<>();
        }else {
            mData = list;
        }
        this.selectedName=string;
        this.type=t;
        notifyDataSetChanged();
    }

    // Entry point used by the item click listener
    public static void handleItemClick(popuTaxTateItem adapter, String name, RecyclerView.ViewHolder holder, View v) {
        adapter.onTaxItemClick(name, holder, v);
    }

    private void onTaxItemClick(String name, RecyclerView.ViewHolder holder, View v) {
        // Clicking the selected row clears the selection and only swaps this holder's image.
        // Choosing a different row rebinds everything, so the previously selected row loses its
        // mark.
        if(name.equals(selectedName)) {
            selectedName="";
            ((ItemViewHolder) holder).mImageView.setImageResource(R.mipmap.cancle_no);
        }else {
            selectedName=name;
            notifyDataSetChanged();
        }
        // Called on every click, so a listener must be set first; it receives "" when the
        // selection was cleared.
        mListener.onItemClick(selectedName);
    }
}
