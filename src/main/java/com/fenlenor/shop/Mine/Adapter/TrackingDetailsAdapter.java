/*
 * Shows one sub-order per row: an image loaded by Glide from BaseUrl.PictureURL plus the item's
 * image path, its name, quantity, supply cycle and price. An order_type of "2" shows the
 * customised marker and hides the attribute text; other types show the attribute. For those other
 * types, a non-"0" projectId also shows sku_price struck through next to the actual price. A price
 * that parses to zero shows a placeholder instead of an amount.
 */
package com.fenlenor.shop.Mine.Adapter;

import com.fenlenor.shop.R;

import android.content.Context;
import android.graphics.Paint;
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
import com.fenlenor.shop.Mine.Bean.SubOrderBean;

import java.util.List;

public class TrackingDetailsAdapter extends RecyclerView.Adapter<TrackingDetailsAdapter.ViewHolder> {
    private Context context;
    private List<SubOrderBean> list;
    private String projectId;
    
    
    public TrackingDetailsAdapter(Context context, List<SubOrderBean> list,String projectId) {
        this.context = context;
        this.list = list;
        this.projectId = projectId;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The image path is appended to BaseUrl.PictureURL, and RoundedCorners(15) rounds the
        // corners by 15 pixels.
        Glide.with(context).load(BaseUrl.PictureURL+list.get(position).getSku_img()).apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).into(holder.imaOrderShopping);
        holder.txTrackingName.setText(list.get(position).getSku_name());
        // Quantity is shown as "X" followed by the number, for example "X3".
        holder.txOrderBuynum.setText("X"+list.get(position).getBuy_num());
        // Reads "supply cycle N days", for example "供货周期 7天" for a value of 7.
        holder.txTrackingSupply.setText("供货周期 "+list.get(position).getSupply_cycle()+"天");
        // Hidden at the start of every bind and shown again only on the projectId branch below, so
        // reused rows do not keep it.
        holder.txProjectPrice.setVisibility(View.GONE);
        // getOrder_type() must not be null; any value other than "2" takes this branch.
        if (!list.get(position).getOrder_type().equals("2")) {
            // parseDouble throws on null or non-numeric text. "0.00" parses to 0 and shows the "no
            // amount" placeholder with the money sign hidden.
            if (Double.parseDouble(list.get(position).getActual_sku_price()) == 0) {
                holder.txTrackingPrice.setText("暂无金额");
                holder.txOrderMoney.setVisibility(View.GONE);
            } else {
                // Both branches show the actual price. A non-"0" projectId adds sku_price with a
                // "¥ " prefix, for example "¥ 120".
                if (projectId.equals("0")){
                    holder.txTrackingPrice.setText(list.get(position).getActual_sku_price());
                }else {
                    holder.txTrackingPrice.setText(list.get(position).getActual_sku_price());
                    holder.txProjectPrice.setVisibility(View.VISIBLE);
                    holder.txProjectPrice.setText("¥ "+list.get(position).getSku_price());
                    // Strike-through is added to the paint's other flags, which are kept.
                    holder.txProjectPrice.setPaintFlags(holder.txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // The money sign is shown only when a real amount is displayed.
                holder.txOrderMoney.setVisibility(View.VISIBLE);
            }
              holder.txOrderShopType.setVisibility(View.VISIBLE);
              holder.txOrderShopType.setText(list.get(position).getSku_attribute());
              // The customised marker is hidden for non-"2" types and shown in the branch below.
              holder.imaCustomized.setVisibility(View.GONE);
        } else {
            // Same zero check as above: "0" or "0.0" shows the placeholder.
            if (Double.parseDouble(list.get(position).getActual_sku_price()) == 0) {
                holder.txTrackingPrice.setText("暂无金额");
                holder.txOrderMoney.setVisibility(View.GONE);
            } else {
                holder.txTrackingPrice.setText(list.get(position).getActual_sku_price());
                holder.txOrderMoney.setVisibility(View.VISIBLE);
            }
              // Type "2" rows swap the attribute text for the customised marker and never show the
              // struck-through price.
              holder.txOrderShopType.setVisibility(View.GONE);
              holder.imaCustomized.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public TrackingDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tracking_details, parent, false);
        return new TrackingDetailsAdapter.ViewHolder(view);
    }
    /**
     * The fields are package-private so the binding class in the same package can assign them.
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
            // Fills the fields through TrackingDetailsAdapter$ViewHolder_ViewBinding; the Unbinder
            // is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
