/*
 * Shows a list of strings, one per row, each in the tx_company_name text of an item_shop_label
 * layout. ButterKnife fills the holder's field through SeachLabelAdapter$ViewHolder_ViewBinding.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.R;

import java.util.List;

public class SeachLabelAdapter extends RecyclerView.Adapter<SeachLabelAdapter.ViewHolder>{

    private Context context;
    /**
     * Kept by reference and never null-checked, so it must be non-null; getItemCount reads its
     * size directly.
     */
    private List<String> list;

    public SeachLabelAdapter(Context context,List<String> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txCompanyName.setText(list.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_label, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.tx_company_name)
        TextView txCompanyName;
        public ViewHolder(View itemView){
            super(itemView);
            // Fills txCompanyName, which must happen before onBindViewHolder writes to it.
            ButterKnife.bind(this,itemView);
        }
    }

}
