/*
 * Lists service agents as selectable rows and reports taps to one listener by position. Each
 * bean's type chooses the row layout: 0 gives a plain TJ row with only a selection mark, and 1
 * gives an SJ row that also shows nickname and category list. A parallel list of Boolean flags,
 * indexed like the beans, decides each row's background and whether its mark is visible.
 * updataList swaps in new flags and redraws, while the beans themselves stay as passed to the
 * constructor. Both row kinds go through their dispatch method to the same onItemClick(position).
 */
package com.fenlenor.shop.Yunxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Business.Adapter.BusAdapterClickListener;
import com.fenlenor.shop.Business.Adapter.AdapterClickListener;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Yunxin.data.KfListBean;

import java.util.ArrayList;

public class KfSwitchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type constants set in the constructor: 0 for the TJ row and 1 for the SJ row.
     * onCreateViewHolder compares against the same literals rather than these fields.
     */
    private final int KF_CATE;
    private final int KF_TJ;
    private Context context;
    private ArrayList<KfListBean> items;
    /**
     * One selection flag per row, read at the same position as items, so it must be at least as
     * long as items or binding throws.
     */
    private ArrayList<Boolean> kfselectlist;
    private OnItemClickListener mOnItemClickListener;

    public static class SJViewHolder extends RecyclerView.ViewHolder {
        ImageView ima_switch_sj;
        RelativeLayout rela_sj;
        TextView tx_kf_cate;
        TextView tx_kf_name;

        public SJViewHolder(View view) {
            super(view);
            this.rela_sj = view.findViewById(R.id.rela_sj);
            this.tx_kf_name = view.findViewById(R.id.tx_kf_name);
            this.tx_kf_cate = view.findViewById(R.id.tx_kf_cate);
            this.ima_switch_sj = view.findViewById(R.id.ima_switch_sj);
        }
    }

    public static class TJViewHolder extends RecyclerView.ViewHolder {
        ImageView ima_switch_tj;
        RelativeLayout rela_tj;

        public TJViewHolder(View view) {
            super(view);
            this.rela_tj = view.findViewById(R.id.rela_tj);
            this.ima_switch_tj = view.findViewById(R.id.ima_switch_tj);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public KfSwitchAdapter(Context context, ArrayList<KfListBean> items, ArrayList<Boolean> kfselectlist) {
        this.KF_TJ = 0;
        this.KF_CATE = 1;
        this.context = context;
        this.items = items;
        this.kfselectlist = kfselectlist;
    }

    // Entry points for the item click listeners.
    public static void dispatchKfCategoryClick(KfSwitchAdapter adapter, int position, View view) {
        adapter.onKfCategoryClick(position, view);
    }

    public static void dispatchKfItemClick(KfSwitchAdapter adapter, int position, View view) {
        adapter.onKfItemClick(position, view);
    }

    private void onKfCategoryClick(int position, View view) {
        // mOnItemClickListener is used without a null check, so setOnItemClickListener must run
        // before any row is tapped. The listener gets only the position, not which row kind was
        // tapped.
        this.mOnItemClickListener.onItemClick(position);
    }

    private void onKfItemClick(int position, View view) {
        this.mOnItemClickListener.onItemClick(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        ArrayList<KfListBean> items = this.items;
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // The bean's own type becomes the view type; only 0 and 1 lead to a holder in
        // onCreateViewHolder.
        return this.items.get(position).getType();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TJViewHolder) {
            // A selected row gets the switch_yes background and a visible ima_switch_tj. An
            // unselected one gets adress_delete with the image gone, so both states are reset on
            // every bind of a recycled holder.
            if (this.kfselectlist.get(position).booleanValue()) {
                ((TJViewHolder) viewHolder).rela_tj.setBackgroundResource(R.drawable.switch_yes);
                ((TJViewHolder) viewHolder).ima_switch_tj.setVisibility(View.VISIBLE);
            } else {
                ((TJViewHolder) viewHolder).rela_tj.setBackgroundResource(R.drawable.adress_delete);
                ((TJViewHolder) viewHolder).ima_switch_tj.setVisibility(View.GONE);
            }
            ((TJViewHolder) viewHolder).rela_tj.setOnClickListener(new AdapterClickListener(this, position, 4));
        } else if (viewHolder instanceof SJViewHolder) {
            // The SJ row follows the same selection rule as the TJ row, using its own background
            // and image views.
            if (this.kfselectlist.get(position).booleanValue()) {
                ((SJViewHolder) viewHolder).rela_sj.setBackgroundResource(R.drawable.switch_yes);
                ((SJViewHolder) viewHolder).ima_switch_sj.setVisibility(View.VISIBLE);
            } else {
                ((SJViewHolder) viewHolder).rela_sj.setBackgroundResource(R.drawable.adress_delete);
                ((SJViewHolder) viewHolder).ima_switch_sj.setVisibility(View.GONE);
            }
            ((SJViewHolder) viewHolder).tx_kf_name.setText(this.items.get(position).getNickname());
            ((SJViewHolder) viewHolder).tx_kf_cate.setText("擅长品类：" + this.items.get(position).getCategory_list());
            ((SJViewHolder) viewHolder).rela_sj.setOnClickListener(new BusAdapterClickListener(this, position, 5));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new TJViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_tj_switch, viewGroup, false));
        }
        // Any view type other than 0 or 1 yields no holder.
        if (viewType != 1) {
            return null;
        }
        return new SJViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_sj_switch, viewGroup, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Only the selection flags are replaced, while items keeps the list given to the constructor.
     * A null argument becomes an empty list, which makes every bind index past its end.
     */
    public void updataList(ArrayList<Boolean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.kfselectlist = list;
        notifyDataSetChanged();
    }
}
