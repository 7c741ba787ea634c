/*
 * Displays home-page products in a RecyclerView and forwards row taps to a single listener. Each
 * bind loads the product image from BaseUrl.PictureURL joined with the item's img path, shows or
 * hides a corner icon loaded from its own address, and fills the name, a "¥ " label and the price.
 * Items of type "2" show the price followed by " 起", with the last character made smaller by
 * setTextWithLastCharDifferent. setOnItemClickListener must be called before any row is tapped.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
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
import com.fenlenor.shop.Home.Bean.HomeShoppingBean;
import com.fenlenor.shop.R;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.ViewHolder> {

    private Context context;
    /**
     * The same list object the caller passed in; the caller must notify the adapter after changing
     * it.
     */
    private List<HomeShoppingBean.Data> list;
    //声明自定义的接口
    private OnItemClickListener mOnItemClickListener;

    public CommodityAdapter(Context context, List<HomeShoppingBean.Data> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 使最后一个字符的大小与其他字符的大小不一样
     *
     * @param textView           TextView控件
     * @param text               文本
     * @param size               文本内容的大小（单位是dp）
     * @param istext             文本内容的粗体（true 是粗体，false不是粗体）
     * @param textsizelastnumber 文本最后一个字符的大小
     * @param islast             文本最后一个字符的粗体（true 是粗体，false不是粗体）
     */
    public static void setTextWithLastCharDifferent(TextView textView, String text, int size, boolean istext, int textsizelastnumber, boolean islast) {
        SpannableString spannableString = new SpannableString(text);
        // The last character spans lastIndex - 1 to lastIndex. With "99 起" (length 4), indexes 0
        // to 2 take size and istext, and index 3 takes textsizelastnumber and islast.
        int lastIndex = text.length();
        // A single character gets only the last-character styling, and an empty string gets no
        // spans.
        if (lastIndex > 1) {
            StyleSpan boldSpan = new StyleSpan(istext ? Typeface.BOLD : Typeface.NORMAL);
            spannableString.setSpan(boldSpan, 0, lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true flag makes the size count in dp rather than pixels.
            spannableString.setSpan(new AbsoluteSizeSpan(size, true), 0, lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (lastIndex > 0) {
            StyleSpan boldSpan1 = new StyleSpan(islast ? Typeface.BOLD : Typeface.NORMAL);
            spannableString.setSpan(boldSpan1, lastIndex - 1, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(textsizelastnumber, true), lastIndex - 1, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_commodity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //设置图片
        Glide.with(context).load(BaseUrl.PictureURL + list.get(position).getImg()).into(holder.imaHomeCommodity);
        // Both a null and an empty icon address hide the icon.
        if (list.get(position).getRight_top_icon() != null && !list.get(position).getRight_top_icon().equals(""))
        //设置图片以下是右上角图标
        {
            holder.imaPlatform.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).getRight_top_icon()).into(holder.imaPlatform);
        } else {
            // Clearing cancels any pending load into this recycled view, so an icon from an
            // earlier row cannot appear on a row without one.
            Glide.with(context).clear(holder.imaPlatform);
            holder.imaPlatform.setVisibility(View.GONE);
        }
        //设置标题
        holder.txHomeCommodity.setText(list.get(position).getName());
        holder.txHomeCommodityMoney.setText("¥ ");

        // getType must be non-null; any type other than "2" shows the sale price as plain text.
        if (list.get(position).getType().equals("2")) {
            // With sale price "99" this gives "99 起": 14 dp bold digits and space, then a 10 dp
            // normal last character.
            String textvalue = list.get(position).getSale_price() + " 起";
            setTextWithLastCharDifferent(holder.txHomeCommodityPrice, textvalue, 14, true, 10, false);
        } else {
            //设置金额
            holder.txHomeCommodityPrice.setText(list.get(position).getSale_price());
        }
        //设置点击事件
        holder.relaHomeCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; with no listener set this throws, since
                // the field has no default.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ima_home_commodity)
        RoundImageView imaHomeCommodity;
        @BindView(R.id.ima_platform)
        ImageView imaPlatform;
        @BindView(R.id.tx_home_commodity)
        TextView txHomeCommodity;
        @BindView(R.id.tx_home_commodity_price)
        TextView txHomeCommodityPrice;
        @BindView(R.id.rela_home_commodity)
        RelativeLayout relaHomeCommodity;
        @BindView(R.id.tx_home_commodity_money)
        TextView txHomeCommodityMoney;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through CommodityAdapter$ViewHolder_ViewBinding, which
            // throws if an id is missing from item_home_commodity.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
