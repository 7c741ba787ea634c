/*
 * Lists product parameters as name/value rows, with the first row styled as a header. The list
 * given to the constructor is held by reference and read on every count and bind. ViewHolder saves
 * each row's original text colors and background when it is created. onBindViewHolder puts those
 * back on non-header rows, so a recycled header holder does not carry its header styling onto
 * another row.
 */
package com.fenlenor.shop.Home.Adapter;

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

import com.fenlenor.shop.Home.Bean.ShoppingDetailsBean;
import com.fenlenor.shop.R;

import java.util.List;

public class ShopParameterAdapter extends RecyclerView.Adapter<ShopParameterAdapter.ViewHolder> {

    private Context context;
    /**
     * Not null-checked: if the constructor got null, getItemCount throws NullPointerException.
     */
    private List<ShoppingDetailsBean.Info.ParameterBean> list;

    public ShopParameterAdapter(Context context,List<ShoppingDetailsBean.Info.ParameterBean> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first row is styled as a header, with dark text on a grey background. Other rows
        // are given back the layout's colors, since holders are recycled.
        if (position==0){
            holder.txShopParameter.setTextColor(Color.parseColor("#333333"));
            holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#F3F3F3")));
        } else {
            holder.txShopParameter.setTextColor(holder.defaultTextColors);
            holder.itemView.setBackground(holder.defaultBackground);
        }
        // Position 0 is filled from the list as well, so the header shows the first entry's name
        // and value rather than a fixed title.
        holder.txShopParameter.setText(list.get(position).getName());
        holder.txShopParameterDetails.setText(list.get(position).getValue());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_parameter, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tx_shop_parameter)
        TextView txShopParameter;
        @BindView(R.id.view_parameter)
        View viewParameter;
        @BindView(R.id.tx_shop_parameter_details)
        TextView txShopParameterDetails;
        /**
         * Captured once in the constructor, before any bind changes the styling, so it always
         * holds the layout's own text colors.
         */
        final ColorStateList defaultTextColors;
        final Drawable defaultBackground;
        public ViewHolder(View itemview){
            super(itemview);
            // ButterKnife.bind must run before the defaults are read, because txShopParameter is
            // null until then.
            ButterKnife.bind(this, itemview);
            defaultTextColors = txShopParameter.getTextColors();
            // This is null when the layout sets no background, and setBackground(null) then simply
            // clears the header grey.
            defaultBackground = itemview.getBackground();
        }
    }
}
