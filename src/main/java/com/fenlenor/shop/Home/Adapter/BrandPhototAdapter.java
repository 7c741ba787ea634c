/*
 * Lists brand photos, each given as a JSON string, and can show a card for a linked product under
 * a photo. A bind loads the small image from img_attr first and offers a button that swaps in the
 * full image. If the entry's "sku" is an object, its fields fill the product card, and tapping the
 * card opens ShoppingDetailsActivity with its id and sku_id. A required JSON field that is missing
 * ends the bind early without any error being shown.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

/**
 * 品牌图片列表 适配器
 */
public class BrandPhototAdapter extends RecyclerView.Adapter<BrandPhototAdapter.ViewHolder> {

    private List<String> list;
    private Context context;

    public BrandPhototAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Returns the full screen width in pixels from the system display metrics, whatever context
     * this adapter holds.
     */
    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        try {
            // Each entry must hold an img_attr object with image_height, image_width, image_q_url
            // and image_url. If any is missing, the catch at the end skips the rest of the bind,
            // and the row keeps whatever its holder last displayed.
            JSONObject jsonobj = new JSONObject(list.get(position));
            JSONObject img_attr = jsonobj.getJSONObject("img_attr");
            int image_height = img_attr.getInt("image_height");
            int image_width = img_attr.getInt("image_width");
            String image_q_url = img_attr.getString("image_q_url");
            final String image_url = img_attr.getString("image_url");


            JSONObject sku;
            JSONArray spu = null;

            //"sku" 可能是对象，也可能是数组
            try {
                // sku is tried first as an object. If it is an array instead, it is kept in spu
                // and sku stays null. If it is absent, both lookups fail and sku is null as well.
                // A null sku hides the product card below.
                sku = jsonobj.getJSONObject("sku");
            } catch (JSONException e) {
                try {
                    spu = jsonobj.getJSONArray("sku");
                    sku = null;
                } catch (JSONException ex) {
                    sku = null;
                }
            }

            Glide.with(context).load(BaseUrl.PictureURL + image_q_url).into(holder.imaPhotoDetails);
            // The full-image button is made visible on every bind because a tap hides it, and a
            // recycled holder would otherwise come back without it.
            holder.linPhotoSee.setVisibility(View.VISIBLE);
            holder.linPhotoSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Loading image_url into the same ImageView replaces the thumbnail. Hiding the
                    // button means the full image is fetched at most once per bind.
                    Glide.with(context).load(BaseUrl.PictureURL + image_url).into(holder.imaPhotoDetails);
                    holder.linPhotoSee.setVisibility(View.GONE);
                }
            });

            if (sku != null) {
                holder.relaBrandPhotoDetails.setVisibility(View.VISIBLE);
                // All nine of these keys must be present in sku. A missing one abandons the bind
                // through the outer catch, leaving the card visible with the holder's earlier
                // contents.
                String img = sku.getString("img");
                String name = sku.getString("name");
                String type = sku.getString("type");
                String deputy_name = sku.getString("deputy_name");
                String sale_price = sku.getString("sale_price");
                String sale_num = sku.getString("sale_num");
                String sname = sku.getString("sname");
                final String id = sku.getString("id");
                final String sku_id = sku.getString("sku_id");


                holder.txBrandCompany.setText(sname);
                Glide.with(context).load(BaseUrl.PictureURL + img).into(holder.imaBrandShopping);
                // Type "2" shows no price but shows the deputy name and the customized badge. Type
                // "3" shows no price and hides both. Any other type shows sale_price with the
                // deputy name and no badge.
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
                holder.txBrandShopNum.setText("销量" + sale_num);
                holder.txBrandShopName.setText(name);


                holder.relaBrandPhotoDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id and sku_id extras are passed as the strings they were in the
                        // JSON.
                        Intent i = new Intent(context, ShoppingDetailsActivity.class);
                        i.putExtra("id", id);
                        i.putExtra("sku_id", sku_id);
                        context.startActivity(i);
                    }
                });
            } else {
                // An entry whose sku is an array or missing hides the card, so a recycled row does
                // not show the previous entry's product.
                holder.relaBrandPhotoDetails.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
        }

    }

    @Override
    public BrandPhototAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_brand_photo, parent, false);
        BrandPhototAdapter.ViewHolder holder = new BrandPhototAdapter.ViewHolder(v);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imaPhotoDetails;
        TextView txBrandCompany;
        RoundImageView imaBrandShopping;
        TextView txBrandShopName;
        TextView txBrandType;
        TextView txBrandShopPrice;
        TextView txBrandShopNum;
        ImageView imaCustomized;
        LinearLayout linPhotoSee;
        RelativeLayout relaBrandPhotoDetails;
        LinearLayout linBrandDetails;


        public ViewHolder(View v) {
            super(v);
            imaPhotoDetails = v.findViewById(R.id.ima_photo_details);
            txBrandCompany = v.findViewById(R.id.tx_brand_company);
            imaBrandShopping = v.findViewById(R.id.ima_brand_shopping);
            txBrandShopName = v.findViewById(R.id.tx_brand_shop_name);
            txBrandType = v.findViewById(R.id.tx_brand_type);
            txBrandShopPrice = v.findViewById(R.id.tx_brand_shop_price);
            txBrandShopNum = v.findViewById(R.id.tx_brand_shop_num);
            linPhotoSee = v.findViewById(R.id.lin_photo_see);
            relaBrandPhotoDetails = v.findViewById(R.id.rela_brand_photo_details);
            imaCustomized = v.findViewById(R.id.ima_customized);
        }
    }


}
