/*
 * Shows a product's parameter list as name/value rows and highlights the first row with darker
 * text and a light grey background. The holder is bound with ButterKnife and remembers its row's
 * original text colors and background. A reused holder can then be put back to its normal look
 * when it shows any later row.
 */
package com.fenlenor.shop.Business.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Business.Bean.BusShoppingDetailsBean;
import com.fenlenor.shop.R;

import java.util.List;

public class BusShopParameterAdapter extends RecyclerView.Adapter<BusShopParameterAdapter.ViewHolder> {
    private Context context;
    private List<BusShoppingDetailsBean.MallDTO.ParameterBean> list;
    /**
     * The list is kept as given and getItemCount reads its size, so it must not be null.
     */
    public BusShopParameterAdapter(Context context, List<BusShoppingDetailsBean.MallDTO.ParameterBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {
        // Holders are reused, so the else branch has to restore a holder that once showed row 0.
        // Without it, the highlight would appear on other rows.
        if (position==0)
        {
            holder.txShopParameter.setTextColor(Color.parseColor("#333333"));
            holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#F3F3F3")));
        }
        else
        {
            holder.txShopParameter.setTextColor(holder.defaultTextColors);
            holder.itemView.setBackground(holder.defaultBackground);
        }
        holder.txShopParameter.setText(list.get(position).getName());
        holder.txShopParameterDetails.setText(list.get(position).getValue());
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_shop_parameter, parent, false);
        return new ViewHolder(v);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tx_shop_parameter)
        TextView txShopParameter;//key
        @BindView(R.id.view_parameter)
        View viewParameter;
        @BindView(R.id.tx_shop_parameter_details)
        TextView txShopParameterDetails;//value
        ColorStateList defaultTextColors;
        Drawable defaultBackground;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding, before any bind changes them, so they hold the layout's
            // default colors and background.
            defaultTextColors = txShopParameter.getTextColors();
            defaultBackground = itemView.getBackground();
        }
    }
}
