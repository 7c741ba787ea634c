/*
 * Lists uploaded files by name and reports a tap on a row back to the caller by its position. The
 * caller fills the list through updataList. A listener must be registered with
 * setOnItemClickListener before any row is tapped, because the row click calls it directly.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;

import java.util.ArrayList;

public class InvoiceLoadAdapter extends RecyclerView.Adapter<InvoiceLoadAdapter.ViewHolder> {
    private ArrayList<FileBean> items;
    private InvoiceLoadAdapter.OnItemClickListener mOnItemClickListener;

    public InvoiceLoadAdapter(Context context) {
        this.context = context;
    }

    /**
     * Used for inflating rows in place of the parent's context.
     */
    Context context;

    @Override
    public InvoiceLoadAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invoice_load, viewGroup, false);
        InvoiceLoadAdapter.ViewHolder viewHolder = new InvoiceLoadAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final InvoiceLoadAdapter.ViewHolder holder, final int position) {
        // Only the name of each FileBean is shown.
        holder.tx_invoice_load_name.setText(items.get(position).getName());

        // position is the index at bind time and is captured by the listener, so it stays at that
        // value until the row is bound again.
        holder.rela_invoice_load_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {

        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tx_invoice_load_name;
        RelativeLayout rela_invoice_load_name;

        public ViewHolder(View view) {
            super(view);
            tx_invoice_load_name = view.findViewById(R.id.tx_invoice_load_name);
            rela_invoice_load_name = view.findViewById(R.id.rela_invoice_load_name);
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void updataList(ArrayList<FileBean> list){
        // Null is stored as an empty list; otherwise the caller's list object itself is kept, not
        // a copy.
        items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }
}
