/*
 * Shows the products of an after-sale record as read-only rows. onCreateViewHolder inflates
 * item_tracking_details for each row. The ViewHolder constructor lets ButterKnife fill its
 * annotated fields, and onBindViewHolder then copies the name, image, price, quantity, supply
 * cycle and attribute of the AfterSaleShopBean at that position into them. The list is kept by
 * reference, and its current size is the row count. order_type is fixed at construction and only
 * switches the customized badge on or off.
 */
package com.fenlenor.shop.Aftersale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.Aftersale.bean.AfterSaleShopBean;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.R;

import java.util.List;

public class AfterDetailShopAdapter extends RecyclerView.Adapter<AfterDetailShopAdapter.ViewHolder> {

    private Context context;
    private List<AfterSaleShopBean> data;
    /**
     * Compared with equals on every bind, so it must not be null. "1" hides imaCustomized and "2"
     * shows it. Any other value leaves the badge as inflated or as a recycled row last had it.
     */
    private String order_type;

    public AfterDetailShopAdapter(Context context, List<AfterSaleShopBean> data, String order_type) {
        this.context = context;
        this.data = data;
        this.order_type = order_type;

    }

    @Override
    public AfterDetailShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_tracking_details;
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(AfterDetailShopAdapter.ViewHolder holder, int i) {
        // The image URL is BaseUrl.PictureURL followed by the bean's sku_img. Glide rounds the
        // corners with a radius of 15.
        Glide.with(context).load(BaseUrl.PictureURL + data.get(i).getSku_img())
                .transform(new RoundedCorners(15)).into(holder.imaOrderShopping);
        holder.txTrackingName.setText(data.get(i).getSku_name());
        // The amount is shown as the bean gives it, after a yuan sign. For example, "99.00" shows
        // as ¥99.00, and the quantity 2 shows as X2.
        holder.txTrackingPrice.setText("¥" + data.get(i).getActual_sku_amount());
        holder.txOrderBuynum.setText("X" + data.get(i).getAss_nums());
        // A supply cycle of 7 is shown as 供货周期 7天.
        holder.txTrackingSupply.setText("供货周期 " + data.get(i).getSupply_cycle() + "天");
        // Set visible on every bind so the attribute line is shown whatever state a recycled row
        // had.
        holder.txOrderShopType.setVisibility(View.VISIBLE);
        holder.txOrderShopType.setText(data.get(i).getSku_attribute());

        if (order_type.equals("1")) {
            holder.imaCustomized.setVisibility(View.GONE);
        } else if (order_type.equals("2")) {
            holder.imaCustomized.setVisibility(View.VISIBLE);
        }

    }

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

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind uses the generated AfterDetailShopAdapter$ViewHolder_ViewBinding to
            // fill the annotated fields. The returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }
}
