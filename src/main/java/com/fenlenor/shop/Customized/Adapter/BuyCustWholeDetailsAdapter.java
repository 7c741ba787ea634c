/*
 * Shows the goods lines of a purchase order. For each BuyOrderListBean.Data.Mall it loads the
 * product image with rounded corners and fills the name, quantity, supply cycle and attribute
 * texts. The list given to the constructor is read directly by getItemCount and onBindViewHolder.
 * Rows inflate item_tracking_details, and the holder constructor binds their views through
 * ButterKnife.
 */
package com.fenlenor.shop.Customized.Adapter;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Mine.Bean.BuyOrderListBean;
import com.fenlenor.shop.R;

import java.util.List;

public class BuyCustWholeDetailsAdapter extends RecyclerView.Adapter<BuyCustWholeDetailsAdapter.ViewHolder> {

    private Context context;
    private List<BuyOrderListBean.Data.Mall> list;

    public BuyCustWholeDetailsAdapter(Context context, List<BuyOrderListBean.Data.Mall> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ima_order_shopping)
        ImageView imaOrderShopping;
        @BindView(R.id.ima_customized)
        ImageView imaCustomized;
        @BindView(R.id.lin_tracking_name)
        LinearLayout linTrackingName;

        @BindView(R.id.tx_order_money)
        TextView txOrderMoney;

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
        @BindView(R.id.tx_tracking_name)
        TextView txTrackingName;
        @BindView(R.id.tx_tracking_price)
        TextView txTrackingPrice;
        @BindView(R.id.tx_project_price)
        TextView txProjectPrice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(BuyCustWholeDetailsAdapter.ViewHolder holder, final int position) {
        // The image URL is PictureURL plus the item's image path, with corners rounded at a
        // 15-pixel radius.
        Glide.with(context).load(BaseUrl.PictureURL + list.get(position).getSku_img()).apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).override(0, 0)).into(holder.imaOrderShopping);
        holder.txTrackingName.setText(list.get(position).getSku_name());
        // The quantity is prefixed with "X", so a buy_num of 3 reads "X3".
        holder.txOrderBuynum.setText("X" + list.get(position).getBuy_num());
        // The supply cycle sits between a fixed label and a day suffix, so 7 reads "供货周期 7天".
        holder.txTrackingSupply.setText("供货周期 " + list.get(position).getSupply_cycle() + "天");
        // The attribute text and the customized marker are made visible on every row, whatever the
        // item holds.
        holder.txOrderShopType.setVisibility(View.VISIBLE);
        holder.txOrderShopType.setText(list.get(position).getSku_attribute());
        holder.imaCustomized.setVisibility(View.VISIBLE);

    }

    @Override
    public BuyCustWholeDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tracking_details, parent, false);
        BuyCustWholeDetailsAdapter.ViewHolder holder = new BuyCustWholeDetailsAdapter.ViewHolder(view);
        return holder;
    }
}
