/*
 * Lists category entries by name and lets the user toggle each one between an unselected and a
 * selected look. Selection is read from a list of row positions held by the adapter. A tap
 * restyles the row at once and reports the position to the hosting SeachShoppingActivity through
 * AddEnterId or DeleteEnterId, so the context passed in must be that activity.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Home.Bean.EnterprisesEntryBean;
import com.fenlenor.shop.Home.SeachShoppingActivity;
import com.fenlenor.shop.R;

import java.util.List;

/*
 * 类目入驻
 * */
public class EnterprisesEntryAdapter extends RecyclerView.Adapter<EnterprisesEntryAdapter.ViewHolder> {

    private Context context;
    private List<EnterprisesEntryBean> list;
    /**
     * Holds positions, not ids, of the selected rows; onBindViewHolder and the click handler both
     * test membership in it.
     */
    private List<Integer> selectlist;

    public EnterprisesEntryAdapter(Context context, List<EnterprisesEntryBean> list, List<Integer> selectlist) {
        this.context = context;
        this.list = list;
        this.selectlist = selectlist;
    }

    @Override
    public EnterprisesEntryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_entry, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EnterprisesEntryAdapter.ViewHolder holder, final int position) {
        holder.txCategoryEntryName.setText(list.get(position).getName());

        // The unselected style is set first on every bind, so a recycled row that was selected
        // before does not keep the highlight.
        holder.linCategoryentry.setBackgroundResource(R.drawable.home_seach);
        holder.txCategoryEntryName.setTextColor(Color.parseColor("#666666"));

        if(selectlist.size()>0){
            for (int i = 0; i < selectlist.size(); i++) {
                // Example: with selectlist [0, 3], the row at position 3 matches and gets the
                // selected background and text color.
                if(selectlist.get(i) == position){
                    holder.linCategoryentry.setBackgroundResource(R.drawable.seach_entry);
                    holder.txCategoryEntryName.setTextColor(Color.parseColor("#FFC700"));
                }
            }
        }

        holder.linCategoryentry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decision uses the list as it stands at tap time and the position captured at
                // bind time.
                if(selectlist.contains(position)){
                    holder.linCategoryentry.setBackgroundResource(R.drawable.home_seach);
                    holder.txCategoryEntryName.setTextColor(Color.parseColor("#666666"));
                    SeachShoppingActivity activity = (SeachShoppingActivity) context;
                    activity.DeleteEnterId(position);
                }else {
                    holder.linCategoryentry.setBackgroundResource(R.drawable.seach_entry);
                    holder.txCategoryEntryName.setTextColor(Color.parseColor("#FFC700"));
                    SeachShoppingActivity activity = (SeachShoppingActivity) context;
                    activity.AddEnterId(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only swaps the reference; no notify call is made here, so rows already drawn keep their
     * style until the caller refreshes them.
     */
    public void setSelect(List<Integer> list){
        selectlist = list;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tx_category_entry_name)
        TextView txCategoryEntryName;
        @BindView(R.id.lin_categoryentry)
        LinearLayout linCategoryentry;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
