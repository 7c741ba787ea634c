/*
 * Draws the innermost level of the brand shop list, one product per row, from JSON strings handed
 * down by BrandShopCateAdapter. A bind reads nine keys, loads the image from the picture server,
 * and fills in the name, price, sales count and shop name. It then makes the row open
 * ShoppingDetailsActivity for that product. How the price and the customized badge are shown
 * depends on the "type" field.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

/**
 * 品牌店铺 商品适配器
 */
public class BrandShoppingAdapter extends RecyclerView.Adapter<BrandShoppingAdapter.ViewHolder> {

    private List<String> list;
    private Context context;

    public BrandShoppingAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // All nine keys are read before any view is touched. An entry missing any of them is
            // therefore only logged, and the holder keeps what it showed before, including its
            // earlier click handler.
            JSONObject jsonObject = new JSONObject(list.get(position));
            String img = jsonObject.getString("img");
            String name = jsonObject.getString("name");
            String type = jsonObject.getString("type");
            String deputy_name = jsonObject.getString("deputy_name");
            String sale_price = jsonObject.getString("sale_price");
            String sale_num = jsonObject.getString("sale_num");
            String sname = jsonObject.getString("sname");
            // id and sku_id are final so the click handler below can capture them.
            final String id = jsonObject.getString("id");
            final String sku_id = jsonObject.getString("sku_id");
            Glide.with(context).load(BaseUrl.PictureURL + img).into(holder.imaBrandShopping);
            holder.txBrandShopName.setText(name);
            // Type "2" hides the price but shows deputy_name and the customized badge. Type "3"
            // hides the price, deputy_name and the badge. Any other value, for example "1", shows
            // sale_price and deputy_name without the badge.
            if (type.equals("2")) {
                holder.txBrandShopPrice.setText("暂无金额");

                holder.txBrandType.setText(deputy_name);
                holder.txBrandType.setVisibility(View.VISIBLE);
                holder.imaCustomized.setVisibility(View.VISIBLE);
            } else if (type.equals("3")) {
                holder.txBrandShopPrice.setText("暂无金额");

                holder.txBrandType.setVisibility(View.GONE);
                holder.imaCustomized.setVisibility(View.GONE);
            } else {
                holder.txBrandShopPrice.setText(sale_price);

                holder.txBrandType.setText(deputy_name);
                holder.txBrandType.setVisibility(View.VISIBLE);
                holder.imaCustomized.setVisibility(View.GONE);
            }
            // sale_num is appended as text after a fixed label, so a value such as "25" appears
            // unchanged.
            holder.txBrandShopNum.setText("销量" + sale_num);
            holder.txBrandCompany.setText(sname);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is recorded through StatisticsBase under a fixed label before the
                    // details screen is started.
                    StatisticsBase.insertData("商品详情");
                    // The activity is started from the adapter's context, and the id and sku_id
                    // strings become the extras "id" and "sku_id".
                    Intent i = new Intent(context, ShoppingDetailsActivity.class);
                    i.putExtra("id", id);
                    i.putExtra("sku_id", sku_id);
                    context.startActivity(i);
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public BrandShoppingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from item_brand_shopping, whose ids the ViewHolder below looks up.
        View v = LayoutInflater.from(context).inflate(R.layout.item_brand_shopping, parent, false);
        BrandShoppingAdapter.ViewHolder holder = new BrandShoppingAdapter.ViewHolder(v);
        return holder;
    }

    /**
     * Holds the row's views, which are looked up once when the holder is created so that binds do
     * not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView imaBrandShopping;
        TextView txBrandShopName;
        TextView txBrandType;
        TextView txBrandShopPrice;
        TextView txBrandShopNum;
        TextView txBrandCompany;
        LinearLayout linBrandShopName;
        ImageView imaCustomized;

        public ViewHolder(View v) {
            super(v);
            imaBrandShopping = v.findViewById(R.id.ima_brand_shopping);
            txBrandShopName = v.findViewById(R.id.tx_brand_shop_name);
            txBrandType = v.findViewById(R.id.tx_brand_type);
            txBrandShopPrice = v.findViewById(R.id.tx_brand_shop_price);
            txBrandShopNum = v.findViewById(R.id.tx_brand_shop_num);
            txBrandCompany = v.findViewById(R.id.tx_brand_company);
            linBrandShopName = v.findViewById(R.id.lin_brand_shop_name);
            imaCustomized = v.findViewById(R.id.ima_customized);
        }
    }

}
