/*
 * Lists the sub-orders of one order; each row shows the SKU image, name, quantity, supply cycle
 * and price. The adapter holds the SubOrderBean list for the rows plus one OrderDetailsBean.Public
 * shared by all rows, whose project id decides whether a struck-through market price appears.
 * onCreateViewHolder inflates item_tracking_details, and the ViewHolder binds its views.
 * onBindViewHolder fills the common fields, then branches on sku_type "1", "2" or "3" to choose
 * which price, attribute and customised-mark views are visible.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Mine.Bean.OrderDetailsBean;
import com.fenlenor.shop.Mine.Bean.SubOrderBean;
import com.fenlenor.shop.R;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ViewHolder> {

    private Context context;
    private List<SubOrderBean> list;
    /**
     * Order-level data read on every bind of a type "1" row. It must be non-null and hold a
     * project id before such a row is bound.
     */
    private OrderDetailsBean.Public aPublic;
    public OrderDetailsAdapter(Context context, List<SubOrderBean> list, OrderDetailsBean.Public aPublic) {
        this.context=context;
        this.list=list;
        this.aPublic=aPublic;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The image URL is BaseUrl.PictureURL followed by the SKU image path, drawn with 15-pixel
        // rounded corners.
        Glide.with(context).load(BaseUrl.PictureURL+list.get(position).getSku_img()).apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                .into(holder.imaOrderShopping);

        holder.txTrackingName.setText(list.get(position).getSku_name());
        // The quantity is prefixed with X, so buy_num 3 shows as "X3". The supply cycle is wrapped
        // in its label and day unit, so 7 shows as "供货周期 7天".
        holder.txOrderBuynum.setText("X"+list.get(position).getBuy_num());
        holder.txTrackingSupply.setText("供货周期 "+list.get(position).getSupply_cycle()+"天");
        // sku_type is compared as a string. A value other than "1", "2" or "3" leaves the price
        // and visibility views untouched by this bind.
        if (list.get(position).getSku_type().equals("1")){
            holder.txOrderMoney.setVisibility(View.VISIBLE);//会员专享
            holder.txOrderShopType.setVisibility(View.VISIBLE);//会员专享
            holder.txOrderShopType.setText(list.get(position).getSku_attribute());
            holder.imaCustomized.setVisibility(View.GONE);//定制

            //没有项目没有市场价格
            if (aPublic.getProject_id().equals("0")){
                // With project id "0" the market price is hidden. The actual price is then shown
                // as given even if it is zero, and only a null or empty one becomes "暂无金额".
                holder.txProjectPrice.setVisibility(View.GONE);//市场价格
                if (list.get(position).getActual_sku_price() != null && !list.get(position).getActual_sku_price().isEmpty()){
                    holder.txTrackingPrice.setText(list.get(position).getActual_sku_price());
                }
                else {
                    holder.txTrackingPrice.setText("暂无金额");
                }
            }
            //有项目有市场价格
            else {
                holder.txProjectPrice.setVisibility(View.VISIBLE);//市场价格
                if (list.get(position).getSku_price() != null && !list.get(position).getSku_price().isEmpty()){
                    holder.txProjectPrice.setText("¥ "+list.get(position).getSku_price());
                    // Strike-through is added to the paint's other flags. For example,
                    // sku_price "120" shows a struck-through "¥ 120" beside the actual price.
                    holder.txProjectPrice.setPaintFlags(holder.txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    holder.txTrackingPrice.setText(list.get(position).getActual_sku_price());
                }else {
                    holder.txProjectPrice.setText("暂无金额");
                    holder.txProjectPrice.setPaintFlags(holder.txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    holder.txTrackingPrice.setText("暂无金额");
                }
            }
        }
        else if (list.get(position).getSku_type().equals("2")){
            // A non-empty actual price must parse as a number, since parseDouble throws otherwise.
            // A value equal to zero, such as "0.00", shows "暂无金额", while "35.5" is shown
            // unchanged.
            if (list.get(position).getActual_sku_price() != null && !list.get(position).getActual_sku_price().isEmpty()){
                if (Double.parseDouble(list.get(position).getActual_sku_price()) == 0){
                    holder.txTrackingPrice.setText("暂无金额");
                }else {
                    holder.txTrackingPrice.setText(list.get(position).getActual_sku_price());
                }
            }
            else {
                holder.txTrackingPrice.setText("暂无金额");
            }
            // Type "2" rows hide the member tag, attribute and market price, and show the
            // customised image instead.
            holder.txOrderMoney.setVisibility(View.GONE);//会员专享 没有规格
            holder.txOrderShopType.setVisibility(View.GONE);//会员专享 没有规格
            holder.imaCustomized.setVisibility(View.VISIBLE);//定制图片
            holder.txProjectPrice.setVisibility(View.GONE);//市场价格
        }
        else if (list.get(position).getSku_type().equals("3")){
            // Same price rule as type "2": a null, empty or zero price gives "暂无金额", and any other
            // number is shown as given.
            if (list.get(position).getActual_sku_price() != null && !list.get(position).getActual_sku_price().isEmpty()){
                if (Double.parseDouble(list.get(position).getActual_sku_price()) == 0){
                    holder.txTrackingPrice.setText("暂无金额");
                }else {
                    holder.txTrackingPrice.setText(list.get(position).getActual_sku_price());
                }
            }
            else {
                holder.txTrackingPrice.setText("暂无金额");
            }
            // Type "3" rows differ from type "2" only in visibility: the member tag and attribute
            // are shown, and the customised image and market price are hidden.
            holder.txOrderMoney.setVisibility(View.VISIBLE);//会员专享
            holder.txOrderShopType.setVisibility(View.VISIBLE);//会员专享
            holder.txOrderShopType.setText(list.get(position).getSku_attribute());
            holder.imaCustomized.setVisibility(View.GONE);//定制
            holder.txProjectPrice.setVisibility(View.GONE);//市场价格
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout's params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tracking_details,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ima_order_shopping)
        ImageView imaOrderShopping;
        @BindView(R.id.ima_customized)
        ImageView imaCustomized;
        @BindView(R.id.tx_tracking_name)
        TextView txTrackingName;
        @BindView(R.id.tx_order_buynum)
        TextView txOrderBuynum;
        @BindView(R.id.lin_tracking_name)
        LinearLayout linTrackingName;
        @BindView(R.id.tx_order_money)
        TextView txOrderMoney;
        @BindView(R.id.tx_tracking_price)
        TextView txTrackingPrice;
        @BindView(R.id.lin_tracking_price)
        LinearLayout linTrackingPrice;
        @BindView(R.id.tx_order_shop_type)
        TextView txOrderShopType;
        @BindView(R.id.flo_tracking_label)
        FlowLayout floTrackingLabel;
        @BindView(R.id.tx_tracking_supply)
        TextView txTrackingSupply;
        @BindView(R.id.tx_project_price)
        TextView txProjectPrice;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
