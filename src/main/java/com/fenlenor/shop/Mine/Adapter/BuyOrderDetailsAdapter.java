/*
 * Renders the goods lines of one order detail as RecyclerView rows inflated from
 * item_tracking_details. The list passed to the constructor is kept as given and read by position
 * in onBindViewHolder. That method fills the image, name, quantity, supply cycle, price and
 * attribute views. View lookup is left to ButterKnife: the ViewHolder constructor calls
 * ButterKnife.bind, which fills the annotated fields through the matching _ViewBinding class. An
 * amount that parses to zero shows a placeholder text and hides the money view.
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
import com.fenlenor.shop.Mine.Bean.BuyOderDetailBean;
import com.fenlenor.shop.R;

import java.util.List;

public class BuyOrderDetailsAdapter extends RecyclerView.Adapter<BuyOrderDetailsAdapter.ViewHolder> {
    private Context context;
    private List<BuyOderDetailBean.Mall> list;

    /**
     * Stores the list reference without copying it. The list must not be null, since getItemCount
     * calls size on it.
     */
    public BuyOrderDetailsAdapter(Context context, List<BuyOderDetailBean.Mall> list) {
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
        // The quantity is prefixed with X, so a buy_num of 3 shows as X3.
        holder.txOrderBuynum.setText("X" + list.get(position).getBuy_num());
        holder.txTrackingSupply.setText("供货周期 " + list.get(position).getSupply_cycle() + "天");
        // The amount string is parsed only for this test. "0" or "0.00" gives 0 and takes the
        // placeholder branch, while "12.50" is shown exactly as the string. A null or non-numeric
        // amount makes parseDouble throw, and the exception escapes from binding.
        if (Double.parseDouble(list.get(position).getActual_sku_amount()) == 0) {
            holder.txTrackingPrice.setText("暂无金额");
            // Visibility is set in both branches because holders are reused. Otherwise a row bound
            // with a zero amount would leave the money view hidden for a later row that has a
            // price.
            holder.txOrderMoney.setVisibility(View.GONE);
        } else {
            holder.txTrackingPrice.setText(list.get(position).getActual_sku_amount());
            holder.txOrderMoney.setVisibility(View.VISIBLE);
        }
        // These views are reset on every bind, so a recycled row never keeps a state left over
        // from another position.
        holder.txOrderShopType.setVisibility(View.VISIBLE);
        holder.txOrderShopType.setText(list.get(position).getSku_attribute());
        holder.imaCustomized.setVisibility(View.GONE);

    }

    @Override
    public BuyOrderDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent only supplies layout params, and RecyclerView attaches the
        // row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tracking_details, parent, false);
        return new BuyOrderDetailsAdapter.ViewHolder(view);
    }


    /**
     * The fields are package-private, not private, because the binder class in this package
     * assigns them directly.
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
            // Finds the _ViewBinding class for this holder and fills every @BindView field. A
            // layout without one of the ids throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
