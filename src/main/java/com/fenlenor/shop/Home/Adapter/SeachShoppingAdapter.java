/*
 * Shows product search results. Each row loads the product image, colours keyword matches in the
 * name and picks a price layout from the item's type string ("2", "3" or anything else), then
 * shows sales and the seller name. The list, shop type and keyword are fixed when the adapter is
 * built. Taps go to the listener set with setOnItemClickListener, which receives the position from
 * the bind. The static helper setTextWithLastCharDifferent styles a string's last character apart
 * from the rest, as for the "起" price suffix.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Bean.SeachShoppingBean;
import com.fenlenor.shop.R;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

/**
 * 商品列表Adapter
 */
public class SeachShoppingAdapter extends RecyclerView.Adapter<SeachShoppingAdapter.ViewHolder>{
    private Context context;
    /**
     * Held by reference and read directly in getItemCount, so it must be non-null.
     */
    private List<SeachShoppingBean.Data> list;
    /**
     * Only whether this is null matters: non-null switches ordinary items to the batch price with
     * the sale price struck through.
     */
    private String shoptype;
    /**
     * onBindViewHolder calls isEmpty on this, so it must be non-null; an empty keyword turns
     * highlighting off.
     */
    private String keyword;

    public SeachShoppingAdapter(Context context,List<SeachShoppingBean.Data> list,String shoptype,String keyword) {
        super();
        this.context = context;
        this.list=list;
        this.shoptype =shoptype;
        this.keyword=keyword;
    }

    public static class ViewHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.ima_seach_shopping)
        RoundImageView imaSeachShopping;
        @BindView(R.id.tx_seach_shop_name)
        TextView txSeachShopName;
        @BindView(R.id.ima_customized)
        ImageView imaCustomized;
        @BindView(R.id.tx_seach_type)
        TextView txSeachType;
        @BindView(R.id.tx_seach_shop_price)
        TextView txSeachShopPrice;
        @BindView(R.id.tx_seach_shop_num)
        TextView txSeachShopNum;
        @BindView(R.id.recy_shop_enter)
        RecyclerView recyShopEnter;
        @BindView(R.id.tx_seach_company)
        TextView txSeachCompany;
        @BindView(R.id.rela_seach_shop)
        RelativeLayout relaSeachShop;
        @BindView(R.id.ima_project_price)
        ImageView imaProjectPrice;
        @BindView(R.id.tx_project_price)
        TextView txProjectPrice;
        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Sizes are in dp, because each AbsoluteSizeSpan gets dip=true. For example, "¥ 12 起" with
     * sizes 15 and 10 gives characters 0–4 15dp and the final "起" 10dp.
     */
    public static void setTextWithLastCharDifferent(TextView textView, String input, int normalTextSize, boolean normalTextBold, int lastCharTextSize, boolean lastCharTextBold) {
        SpannableString spannableString = new SpannableString(input);
        int inputLength = input.length();
        // A single character gets only the last-character spans; an empty string gets no spans and
        // is set unchanged.
        if (inputLength > 1){
            StyleSpan normalStyleSpan = new StyleSpan(normalTextBold ? Typeface.BOLD : Typeface.NORMAL);
            spannableString.setSpan(normalStyleSpan, 0, inputLength - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(normalTextSize, true), 0, inputLength - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (inputLength > 0) {
            StyleSpan lastCharStyleSpan = new StyleSpan(lastCharTextBold ? Typeface.BOLD : Typeface.NORMAL);
            spannableString.setSpan(lastCharStyleSpan, inputLength - 1, inputLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(lastCharTextSize, true), inputLength - 1, inputLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(context).load(BaseUrl.PictureURL + list.get(position).getImg()).into(holder.imaSeachShopping);

        SpannableString ss = new SpannableString(list.get(position).getName());
        // Matching ignores case and never overlaps, because each search resumes after the previous
        // hit. For example, "aaaa" with keyword "aa" colours characters 0–2 and 2–4.
        if (!keyword.isEmpty()){
            String text = list.get(position).getName().toLowerCase();
            String search = keyword.toLowerCase();
            int index = text.indexOf(search);
            while (index >= 0) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA200")), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(search, index + keyword.length());
            }
        }
        holder.txSeachShopName.setText(ss);

        // Every branch sets the visibility of txSeachType, imaCustomized, imaProjectPrice and
        // txProjectPrice, because a recycled holder keeps the settings from its previous item.
        if(list.get(position).getType().equals("2")){
            // The price ends with "起", which the helper draws smaller, and the customized marker
            // is shown.
            setTextWithLastCharDifferent(holder.txSeachShopPrice, "¥ " + list.get(position).getSale_price() + " 起", 15, false,10,false);
            holder.txSeachType.setText(list.get(position).getDeputy_name());
            holder.txSeachType.setVisibility(View.VISIBLE);
            holder.imaCustomized.setVisibility(View.VISIBLE);
            holder.imaProjectPrice.setVisibility(View.GONE);
            holder.txProjectPrice.setVisibility(View.GONE);
        }else if(list.get(position).getType().equals("3")){
            // No price: only the "暂无金额" text appears, and every extra view is hidden.
            holder.txSeachShopPrice.setText("暂无金额");
            holder.imaProjectPrice.setVisibility(View.GONE);
            holder.txProjectPrice.setVisibility(View.GONE);
            holder.txSeachType.setVisibility(View.GONE);
            holder.imaCustomized.setVisibility(View.GONE);
        }else{
            if(shoptype!=null){
                holder.imaProjectPrice.setVisibility(View.VISIBLE);
                holder.txProjectPrice.setVisibility(View.VISIBLE);
                holder.txSeachShopPrice.setText("¥ " + list.get(position).getBatch_price());
                holder.txProjectPrice.setText("¥ " + list.get(position).getSale_price());
                // Adds the strike-through flag to the existing paint flags, so the sale price
                // appears crossed out next to the batch price.
                holder.txProjectPrice.setPaintFlags(holder.txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                holder.imaProjectPrice.setVisibility(View.GONE);
                holder.txProjectPrice.setVisibility(View.GONE);
                holder.txSeachShopPrice.setText("¥ " + list.get(position).getSale_price());
            }
            holder.txSeachType.setText(list.get(position).getDeputy_name());
            holder.txSeachType.setVisibility(View.VISIBLE);
            holder.imaCustomized.setVisibility(View.GONE);
        }
        // Set the same way for every type, outside the branches.
        holder.txSeachShopNum.setText("销量"+list.get(position).getSale_num());
        holder.txSeachCompany.setText(list.get(position).getSname());

        // The click uses the position from this bind, and mOnItemClickListener must already be set
        // when a row is tapped.
        holder.relaSeachShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //回调
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    //声明自定义的监听接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener mOnItemClickListener;    //声明自定义的监听器
    //自定义方法，设置监听器
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_seach_shop, parent, false);
        return new ViewHolder(view);
    }

}
