/*
 * Shows a list of OrderChangeBean items as rows, each with an image, name, deputy name, quantity,
 * supply cycle and price. The image is loaded with Glide from BaseUrl.PictureURL joined to the
 * item's img path. Items of type "2" show the customized marker and a "起"-suffixed price styled by
 * setTextWithLastCharDifferent; other items show a plain price. Tapping a row casts the context to
 * OrderActivity and calls onAdressInfo, so the adapter must be built with an OrderActivity
 * context.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Bean.OrderChangeBean;
import com.fenlenor.shop.Home.OrderActivity;
import com.fenlenor.shop.R;

import java.util.List;

public class OrderChangePopuShopAdapter extends RecyclerView.Adapter<OrderChangePopuShopAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored as given, not copied; getItemCount and onBindViewHolder read it directly, so the
     * caller's later changes appear on the next bind.
     */
    private List<OrderChangeBean> adressshoplist;
    /**
     * Passed unchanged as the first argument of OrderActivity.onAdressInfo on every row tap;
     * nothing else in this adapter reads it.
     */
    private int Proposition;

    public OrderChangePopuShopAdapter(Context context, List<OrderChangeBean> adressshoplist, int proposition) {
        this.context = context;
        this.adressshoplist = adressshoplist;
        Proposition = proposition;
    }

    @Override
    public int getItemCount() {
        return adressshoplist.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The URL is plain string concatenation, so getImg() must hold a path relative to
        // BaseUrl.PictureURL.
        Glide.with(context).load(BaseUrl.PictureURL + adressshoplist.get(position).getImg()).into(holder.ima_change_adress_shop);
        // For a type "2" item with sale price 18, the text is "¥ 18 起": its first five characters
        // are drawn at 14sp normal weight and "起" at 10sp normal weight.
        if(adressshoplist.get(position).getType().equals("2")){
            holder.ima_customized.setVisibility(View.VISIBLE);
            setTextWithLastCharDifferent(holder.tx_order_allprice, "¥ " + adressshoplist.get(position).getSale_price() + " 起", 14, false, 10, false);
        }else{
            holder.ima_customized.setVisibility(View.GONE);
            holder.tx_order_allprice.setText("¥ " + adressshoplist.get(position).getSale_price());
        }
        holder.tx_cust_name.setText(adressshoplist.get(position).getName());
        holder.tx_order_type.setText(adressshoplist.get(position).getDeputy_name());
        // A buy_num of 3 shows as "X3".
        holder.tx_order_num.setText("X" + adressshoplist.get(position).getBuy_num());
        // A supply_cycle of 7 shows as "供货周期 7天".
        holder.tx_order_gh.setText("供货周期 " + adressshoplist.get(position).getSupply_cycle() + "天");

        // The lambda captures the position from bind time, and "1" is always sent as the third
        // argument.
        holder.lin_change_adress.setOnClickListener(v -> {
            ((OrderActivity) context).onAdressInfo(Proposition, position, "1");
        });
    }

    /**
     * 设置 TextView 最后一个字符的样式（加粗与大小独立控制）
     *
     * @param textView    目标 TextView
     * @param fullText    完整文本内容（如 "¥18 起"）
     * @param sizeSp      除最后一个字符外文字的大小（单位：sp，大部分文字）
     * @param isLastBold  除最后一个字符外文字是否加粗
     * @param lastCharSizeSp 最后一个字符的大小（单位：sp，如 "起" 字）
     * @param isLastCharBold 最后一个字符是否加粗
     */
    public static void setTextWithLastCharDifferent(
            TextView textView,
            String fullText,
            int sizeSp,
            boolean isLastBold,
            int lastCharSizeSp,
            boolean isLastCharBold
    ) {
        // For "¥ 18 起" (length 6), the first pair of spans covers indexes 0 to 5 and the second
        // covers 5 to 6. A one-character text gets only the last-character styles, and an empty
        // text gets no spans but is still set.
        SpannableString spannableString = new SpannableString(fullText);
        int textLength = fullText.length();

        // 前部分（除最后一个字符）的样式
        if (textLength > 1) {
            // 加粗
            spannableString.setSpan(
                    new StyleSpan(isLastBold ? Typeface.BOLD : Typeface.NORMAL),
                    0,
                    textLength - 1, // 排除最后一个字符
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // 大小
            spannableString.setSpan(
                    new AbsoluteSizeSpan(sizeSp, true),
                    0,
                    textLength - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        // 最后一个字符的样式
        if (textLength > 0) {
            // 加粗
            spannableString.setSpan(
                    new StyleSpan(isLastCharBold ? Typeface.BOLD : Typeface.NORMAL),
                    textLength - 1,
                    textLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // 大小
            spannableString.setSpan(
                    new AbsoluteSizeSpan(lastCharSizeSp, true),
                    textLength - 1,
                    textLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        textView.setText(spannableString);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.item_change_address_popushop, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up every row view once when the row is created, so binding does no view searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ima_change_adress_shop;
        ImageView ima_customized;
        TextView tx_order_allprice;
        TextView tx_cust_name;
        TextView tx_order_type;
        TextView tx_order_num;
        TextView tx_order_gh;
        LinearLayout lin_change_adress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ima_change_adress_shop = itemView.findViewById(R.id.ima_change_adress_shop);
            ima_customized = itemView.findViewById(R.id.ima_customized);
            tx_order_allprice = itemView.findViewById(R.id.tx_order_allprice);
            tx_cust_name = itemView.findViewById(R.id.tx_cust_name);
            tx_order_num = itemView.findViewById(R.id.tx_order_num);
            tx_order_type = itemView.findViewById(R.id.tx_order_type);
            tx_order_gh = itemView.findViewById(R.id.tx_order_gh);
            lin_change_adress = itemView.findViewById(R.id.lin_change_adress);
        }
    }
}
