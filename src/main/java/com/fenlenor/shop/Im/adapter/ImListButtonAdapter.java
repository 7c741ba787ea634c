/*
 * Lists the text choices of a bubble as tappable rows and reports the tapped row's position and
 * text to one listener. The screen fills the list through updataList and acts on the text it gets
 * back.
 */
package com.fenlenor.shop.Im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;

import java.util.ArrayList;

/** The choices of a session's long-press bubble (置顶该聊天, 删除该聊天, ...), one row each. */
public class ImListButtonAdapter extends RecyclerView.Adapter<ImListButtonAdapter.ViewHolder> {
    private final Context context;
    private ArrayList<String> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, String text);
    }

    public ImListButtonAdapter(Context context) {
        this.context = context;
    }

    public void updataList(ArrayList<String> items) {
        // A null list becomes empty, giving zero rows; a given list is kept as is, without
        // copying.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_im_button, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(items.get(position));
        // Every row except the last shows a divider below it; with three items, rows 0 and 1 show
        // it and row 2 hides it. It is set on every bind because holders are recycled.
        holder.line.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time so the reported text matches the current list; clicks on a row
            // being removed are ignored.
            int p = holder.getAdapterPosition();
            if (onItemClickListener != null && p != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(p, items.get(p));
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        View line;

        public ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.tx_im_button);
            line = view.findViewById(R.id.view_im_button_line);
        }
    }
}
