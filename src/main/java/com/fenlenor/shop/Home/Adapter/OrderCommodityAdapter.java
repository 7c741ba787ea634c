/*
 * Fills one store's list of ordered commodities on the order screen, with one row per item of the
 * given list. The outer OrderShoppingAdapter creates a new instance for each store group it binds
 * and passes that group's items. onCreateViewHolder inflates the item_order_commodity row, and the
 * holder binds its views. onBindViewHolder then writes the image, name, quantity and supply cycle,
 * and picks the price and label layout from the item's type string. Rows are recycled, so each of
 * the three type branches sets every visibility it depends on.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Bean.OrderBean;
import com.fenlenor.shop.R;

import java.util.List;

public class OrderCommodityAdapter extends RecyclerView.Adapter<OrderCommodityAdapter.ViewHolder> {

    private Context context;
    /**
     * Items of a single store group; the row count and every bound value come from this list.
     */
    private List<OrderBean.OrderList> ordercomlist;//commodity数据
    private int proPosition;
    /**
     * The store card's position in the outer adapter, passed in as its bind position.
     */
    private int shopPosition;


    public OrderCommodityAdapter(Context context, List<OrderBean.OrderList> ordercomlist, int proPosition, int shopPosition) {
        this.context = context;
        this.ordercomlist = ordercomlist;
        this.proPosition = proPosition;
        this.shopPosition = shopPosition;

    }

    @Override
    public int getItemCount() {
        return ordercomlist.size();
    }

    @Override
    public OrderCommodityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView adds the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_commodity, parent, false);
        OrderCommodityAdapter.ViewHolder holder = new OrderCommodityAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderCommodityAdapter.ViewHolder holder, int position) {
        // The item's image path is appended to BaseUrl.PictureURL. Glide loads it with corners
        // rounded by 15 pixels and replaces any earlier load into the same recycled ImageView.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(BaseUrl.PictureURL + ordercomlist.get(position).getImg());
        requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).into(holder.imaOrderShopping);
        holder.txOrderShopName.setText(ordercomlist.get(position).getName());
        // A buy_num of 3 shows as X3.
        holder.txOrderBuynum.setText("X" + ordercomlist.get(position).getBuy_num());
        // A supply cycle of 7 reads 供货周期 7天, meaning seven days.
        holder.txOrdercommoditySupply.setText("供货周期 " + ordercomlist.get(position).getSupply_cycle() + "天");
        // Type "1" items show the money label and the deputy name, and the price layout then
        // depends on project_id. A type string other than "1", "2" or "3" changes no visibility,
        // so the row keeps whatever its previous binding set.
        if (ordercomlist.get(position).getType().equals("1")) {
            holder.txOrderMoney.setVisibility(View.VISIBLE);
            holder.txOrderShopType.setVisibility(View.VISIBLE);
            holder.txOrderShopType.setText(ordercomlist.get(position).getDeputy_name());
            // A project_id of "0" shows only the sale price. Any other value shows the sale price
            // as a struck-through ¥ figure next to the batch price; for example, sale 120 and
            // batch 99 give a struck "¥ 120" and 99.
            if(ordercomlist.get(position).getProject_id().equals("0")){
                holder.txProjectPrice.setVisibility(View.GONE);
                holder.txOrderShopPrice.setText(ordercomlist.get(position).getSale_price());
            }else{
                holder.txProjectPrice.setVisibility(View.VISIBLE);
                holder.txProjectPrice.setText("¥ "+ordercomlist.get(position).getSale_price());
                // Strike-through is added to the paint's other flags. The strike stays
                // on this view after recycling, but every other branch hides the view.
                holder.txProjectPrice.setPaintFlags(holder.txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txOrderShopPrice.setText(ordercomlist.get(position).getBatch_price());
            }
            holder.txOrderWarnning.setVisibility(View.GONE);
            holder.imaCustomized.setVisibility(View.GONE);


        } else if (ordercomlist.get(position).getType().equals("2")) {
            // Type "2" rows have no price, so the placeholder 暂无金额 replaces it and the customized
            // icon is shown.
            holder.txOrderShopPrice.setText("暂无金额");
            holder.txOrderMoney.setVisibility(View.GONE);
            holder.txOrderShopType.setVisibility(View.GONE);
            holder.txProjectPrice.setVisibility(View.GONE);
            holder.txOrderWarnning.setVisibility(View.GONE);
            holder.imaCustomized.setVisibility(View.VISIBLE);

        } else if (ordercomlist.get(position).getType().equals("3")) {
            // Type "3" rows join remark_arr with no separator into the type label, so ["a", "b"]
            // becomes "ab".
            String remarkStr = "";
            holder.txOrderShopPrice.setText("暂无金额");
            holder.txOrderMoney.setVisibility(View.GONE);
            holder.txOrderShopType.setVisibility(View.VISIBLE);
            for (int i = 0; i < ordercomlist.get(position).getRemark_arr().size(); i++) {
                remarkStr = remarkStr + ordercomlist.get(position).getRemark_arr().get(i);

            }
            holder.txOrderShopType.setText(remarkStr);
            holder.txProjectPrice.setVisibility(View.GONE);
            holder.txOrderWarnning.setVisibility(View.GONE);
            holder.imaCustomized.setVisibility(View.GONE);
        }


    }

    /**
     * Views of one commodity row, filled in the constructor by ButterKnife.bind through
     * OrderCommodityAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ima_order_shopping)
        ImageView imaOrderShopping;
        @BindView(R.id.tx_order_shop_name)
        TextView txOrderShopName;
        @BindView(R.id.tx_order_shop_price)
        TextView txOrderShopPrice;
        @BindView(R.id.lin_order_shop_price)
        LinearLayout linOrderShopPrice;
        @BindView(R.id.tx_order_money)
        TextView txOrderMoney;
        @BindView(R.id.tx_order_buynum)
        TextView txOrderBuynum;
        @BindView(R.id.tx_order_shop_type)
        TextView txOrderShopType;
        @BindView(R.id.flo_ordercommodity_label)
        FlowLayout floOrdercommodityLabel;
        @BindView(R.id.tx_ordercommodity_supply)
        TextView txOrdercommoditySupply;
        @BindView(R.id.tx_order_warnning)
        TextView txOrderWarnning;
        @BindView(R.id.ima_customized)
        ImageView imaCustomized;
        @BindView(R.id.tx_project_price)
        TextView txProjectPrice;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
