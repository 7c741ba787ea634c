/*
 * Renders the goods lines of an entry in the order list as RecyclerView rows. It uses the same
 * item_tracking_details layout and the same field set as BuyOrderDetailsAdapter. Unlike that
 * adapter it never parses the amount: the actual_sku_amount string goes straight into the price
 * view and the money view is always shown. A zero amount therefore appears as its own string, such
 * as "0.00", rather than as a placeholder. ButterKnife fills the holder's views through the
 * matching _ViewBinding class.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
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
import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Mine.Bean.BuyOrderListBean;
import com.fenlenor.shop.R;

import java.util.List;

public class BuyWholeDetailsAdapter extends RecyclerView.Adapter<BuyWholeDetailsAdapter.ViewHolder> {
    private Context context;
    private List<BuyOrderListBean.Data.Mall> list;

    /**
     * Keeps the caller's list reference. getItemCount calls size on it, so the list must not be
     * null.
     */
    public BuyWholeDetailsAdapter(Context context, List<BuyOrderListBean.Data.Mall> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Product image with rounded corners
        Glide.with(context).load(BaseUrl.PictureURL + list.get(position).getSku_img()).apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).into(holder.imaOrderShopping);
        holder.txTrackingName.setText(list.get(position).getSku_name());
        // Quantity text is X followed by buy_num, so a buy_num of 2 shows as X2.
        holder.txOrderBuynum.setText("X" + list.get(position).getBuy_num());
        holder.txTrackingSupply.setText("供货周期 " + list.get(position).getSupply_cycle() + "天");
        // The amount is shown as a raw string with no numeric check, so a non-numeric value is
        // displayed as is rather than throwing.
        holder.txTrackingPrice.setText(list.get(position).getActual_sku_amount());
        // The money view is made visible on every bind, so a reused holder always shows it.
        holder.txOrderMoney.setVisibility(View.VISIBLE);
        holder.txOrderShopType.setVisibility(View.VISIBLE);
        holder.txOrderShopType.setText(list.get(position).getSku_attribute());
        // The customised badge is hidden on every bind, whatever state a reused holder was in.
        holder.imaCustomized.setVisibility(View.GONE);
    }

    @Override
    public BuyWholeDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, so RecyclerView adds it to the parent
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tracking_details, parent, false);
        return new BuyWholeDetailsAdapter.ViewHolder(view);
    }


    /**
     * The fields are package-private so that the binder class in this package can assign them
     * directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ima_order_shopping)
        ImageView imaOrderShopping;
        @BindView(R.id.ima_customized)
        ImageView imaCustomized;
        @BindView(R.id.tx_tracking_name)
        TextView txTrackingName;
        @BindView(R.id.lin_tracking_name)
        LinearLayout linTrackingName;
        @BindView(R.id.tx_order_money)
        TextView txOrderMoney;
        @BindView(R.id.tx_tracking_price)
        TextView txTrackingPrice;
        @BindView(R.id.lin_tracking_price)
        LinearLayout linTrackingPrice;
        @BindView(R.id.tx_order_buynum)
        TextView txOrderBuynum;
        @BindView(R.id.tx_order_shop_type)
        TextView txOrderShopType;
        @BindView(R.id.flo_tracking_label)
        FlowLayout floTrackingLabel;
        @BindView(R.id.tx_tracking_supply)
        TextView txTrackingSupply;
        @BindView(R.id.tx_project_price)
        TextView txProjectPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView through this holder's _ViewBinding class.
            // A layout without one of the ids throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
