/*
 * Fills each product row of an order from one OrderChangeBean: a rounded image loaded with Glide,
 * the name, the quantity, the supply cycle, and a price area whose layout depends on the bean's
 * type string "1", "2" or "3". Views are bound by ButterKnife from the holder's constructor.
 * setTextWithLastCharDifferent is a static helper, used here for the type "2" price, that gives
 * the final character of a string its own size and weight. The list arrives once through the
 * constructor and is read by position in onBindViewHolder and getItemCount.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.graphics.Paint;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Bean.OrderChangeBean;
import com.fenlenor.shop.R;

import java.util.List;

public class OrderChangeCommodityAdapter extends RecyclerView.Adapter<OrderChangeCommodityAdapter.ViewHolder> {

    private Context context;
    /**
     * Held as passed and never replaced, so it must be non-null for getItemCount.
     */
    private List<OrderChangeBean> ordercomlist;
    private int proPosition;
    private int shopPosition;
    public OrderChangeCommodityAdapter(Context context,List<OrderChangeBean> orderGroupList,int proPosition,int shopPosition){
        this.context=context;
        this.ordercomlist=orderGroupList;
        this.proPosition=proPosition;
        this.shopPosition=shopPosition;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_commodity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        // The image URL is BaseUrl.PictureURL followed by the bean's img value. RoundedCorners(15)
        // rounds the bitmap corners by 15 pixels.
        Glide.with(context).load(BaseUrl.PictureURL + ordercomlist.get(position).getImg()).apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).into(holder.imaOrderShopping);
        holder.txOrderShopName.setText(ordercomlist.get(position).getName());//商品样式名称
        // For example, buy_num 3 shows "X3".
        holder.txOrderBuynum.setText("X" + ordercomlist.get(position).getBuy_num());//购买的商品数量
        holder.txOrdercommoditySupply.setText("供货周期 " + ordercomlist.get(position).getSupply_cycle() + "天");
        // getType() must be non-null because equals is called on it. A type other than "1", "2" or
        // "3" matches no branch, so the price views and icons keep whatever text and visibility
        // the reused holder already had.
        if(ordercomlist.get(position).getType().equals("1")){//购买类型
            holder.txOrderMoney.setVisibility(View.VISIBLE);
            holder.txOrderShopType.setVisibility(View.VISIBLE);
            holder.txOrderShopType.setText(ordercomlist.get(position).getDeputy_name());//商品样式副名称
            // This is compared with equals, so project_id must be non-null; any value other than
            // "0" takes the else branch.
            if (ordercomlist.get(position).getProject_id().equals("0")){
                holder.txProjectPrice.setVisibility(View.GONE);
                holder.txOrderShopPrice.setText(ordercomlist.get(position).getSale_price());//普通商品，展示原金额
            }else {
                holder.txProjectPrice.setVisibility(View.VISIBLE);
                holder.txProjectPrice.setText("¥ "+ordercomlist.get(position).getSale_price());
                // Strike-through is added to the existing paint flags, which are kept.
                // Other branches hide this view, so the flag only shows while the view is visible.
                holder.txProjectPrice.setPaintFlags(holder.txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txOrderShopPrice.setText(ordercomlist.get(position).getBatch_price());//项目商品，原价划线，展示batch_price
            }

            // In this branch the warning text and the custom icon are hidden whatever project_id
            // is.
            holder.txOrderWarnning.setVisibility(View.GONE);
            holder.imaCustomized.setVisibility(View.GONE);

        }else if(ordercomlist.get(position).getType().equals("2")){
            // The string ends in "起", so that last character is drawn at 10dp and the rest at
            // 14dp, neither bold. For example, sale price "120" gives "¥ 120 起", seven characters,
            // with 0–6 at 14dp and 6–7 at 10dp.
            setTextWithLastCharDifferent(holder.txOrderShopPrice,"¥ "+ordercomlist.get(position).getSale_price()+" 起",14,false,10,false);
            holder.txOrderMoney.setVisibility(View.GONE);
            holder.txOrderShopType.setVisibility(View.GONE);//商品样式名称
            holder.txProjectPrice.setVisibility(View.GONE);
            holder.txOrderWarnning.setVisibility(View.GONE);
            holder.imaCustomized.setVisibility(View.VISIBLE);

        }else if (ordercomlist.get(position).getType().equals("3")){
            holder.txOrderShopPrice.setText("暂无金额");//商品订单金额
            holder.txOrderMoney.setVisibility(View.GONE);
            holder.txOrderShopType.setVisibility(View.VISIBLE);//商品样式名称
            String infor="";
            // remark_arr entries are joined with no separator, so ["a", "b"] becomes "ab" and an
            // empty array gives an empty string. getRemark_arr() is called on every pass, so it
            // must return non-null.
            for (int i=0;i<ordercomlist.get(position).getRemark_arr().size();i++){
                infor=infor+ordercomlist.get(position).getRemark_arr().get(i);
            }
            holder.txOrderShopType.setText(infor);//商品样式名称
            holder.txProjectPrice.setVisibility(View.GONE);
            holder.txOrderWarnning.setVisibility(View.GONE);
            holder.imaCustomized.setVisibility(View.GONE);
        }


    }

    /**
     * TextView 字号不统一  最后一个字的字号和粗细不同
     *
     * @param textView       控件
     * @param str            文字内容
     * @param someSize       除最后一个以外，文字的尺寸
     * @param BoldPre        默认前面是否加粗
     * @param lastSize       最后一个字的尺寸
     * @param BoldLast   是否加粗
     */
    public static void setTextWithLastCharDifferent(TextView textView, String str, int someSize,
                                                    boolean BoldPre,int lastSize,boolean BoldLast) {
        // Each AbsoluteSizeSpan is built with dip set to true, so both sizes are in
        // density-independent pixels.
        SpannableString spannableString = new SpannableString(str);
        //TextAppearanceSpan 可以包涵字号，字体，颜色
        int length = str.length();
        // The leading spans cover 0 to length-1, so they exist only with two or more characters.
        // With one character only the last-character spans apply, and an empty string sets empty
        // text with no spans.
        if (length > 1) {
            StyleSpan spanS = new StyleSpan(BoldPre?Typeface.BOLD:Typeface.NORMAL);//设置第一段文字样式，粗体和普通
            spannableString.setSpan(spanS,0,length-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置样式
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(someSize,true);//设置文字大小
            spannableString.setSpan(span, 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps these spans from growing onto text inserted at their
        // edges.
        if (length >= 1) {
            StyleSpan spanS = new StyleSpan(BoldLast?Typeface.BOLD:Typeface.NORMAL);//设置最后一个字样式，粗体和普通
            spannableString.setSpan(spanS,length-1,length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置样式
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(lastSize,true);
            spannableString.setSpan(span2, length - 1, length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        // This throws if the constructor was given a null list.
        return ordercomlist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ima_order_shopping)ImageView imaOrderShopping;
        @BindView(R.id.tx_order_shop_name)TextView txOrderShopName;
        @BindView(R.id.tx_order_shop_price)TextView txOrderShopPrice;
        @BindView(R.id.lin_order_shop_price)LinearLayout linOrderShopPrice;
        @BindView(R.id.tx_order_money)TextView txOrderMoney;
        @BindView(R.id.tx_order_buynum)TextView txOrderBuynum;
        @BindView(R.id.tx_order_shop_type)TextView txOrderShopType;
        @BindView(R.id.flo_ordercommodity_label)FlowLayout floOrdercommodityLabel;
        @BindView(R.id.tx_ordercommodity_supply)TextView txOrdercommoditySupply;
        @BindView(R.id.tx_order_warnning)TextView txOrderWarnning;
        @BindView(R.id.ima_customized)ImageView imaCustomized;
        @BindView(R.id.tx_project_price)TextView txProjectPrice;


        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills every @BindView field through
            // OrderChangeCommodityAdapter$ViewHolder_ViewBinding, and throws if any id is missing
            // from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
