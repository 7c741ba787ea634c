/*
 * Lists the products of one after-sale request. Each item is a JSON string parsed on bind into an
 * image, name, attributes and quantity. order_type and amount come from the constructor and apply
 * to every row, so each product shows the same refund amount. After_saleAdapter builds a fresh
 * instance for each request row it binds.
 */
package com.fenlenor.shop.Aftersale.adapter;



import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyShopsAdapter extends RecyclerView.Adapter<ApplyShopsAdapter.ViewHolder> {
    private Context context;
    /**
     * Set only by updataList, which must run before the count is read.
     */
    private List<String> items;
    private String order_type;
    private String amount;

    public ApplyShopsAdapter(Context context,String order_type,String amount) {
        this.context = context;
        this.order_type = order_type;
        this.amount = amount;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updataList(List<String> items) {
        this.items = (items == null) ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Defaults used when parsing fails. The row is still bound, with empty texts and an image
        // path of BaseUrl.PictureURL alone.
        String ass_nums = "";
        String sku = "";
        String name = "";
        String classify = "";
        try {
            JSONObject shop = new JSONObject(items.get(i));
            sku = Utils.getStrVal(shop, "sku_img");
            name = Utils.getStrVal(shop, "sku_name");
            classify = Utils.getStrVal(shop, "sku_attribute");
            ass_nums = Utils.getStrVal(shop, "ass_nums");
        } catch (JSONException e) {

        }
        // Order type 1 hides the customized badge and 2 shows it. Any other value leaves the badge
        // as the reused holder had it.
        if(order_type.equals("1")){
            holder.ima_customized.setVisibility(View.GONE);
        }else if(order_type.equals("2")){
            holder.ima_customized.setVisibility(View.VISIBLE);
        }
        // sku_img is appended to BaseUrl.PictureURL, so "a.jpg" loads BaseUrl.PictureURL +
        // "a.jpg".
        Glide.with(context).load(BaseUrl.PictureURL+sku).into(holder.imaAftersale);
        holder.txAftersaleCommodity.setText(name);
        holder.txAftersaleClassify.setText(classify);
        holder.tx_aftersale_tk.setVisibility(View.VISIBLE);
        holder.tx_aftersale_tk.setText("退款金额："+amount);
        // Quantity shows as "x" followed by ass_nums, for example "x2" when ass_nums is 2.
        holder.txAftersaleNum.setText("x" + ass_nums);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_apply_shop, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imaAftersale;
        private ImageView ima_customized;
        private TextView txAftersaleCommodity;
        private TextView txAftersaleClassify;
        private TextView txAftersaleNum;
        private TextView tx_aftersale_tk;

        public ViewHolder(View itemView) {
            super(itemView);
            imaAftersale = itemView.findViewById(R.id.ima_aftersale);
            ima_customized = itemView.findViewById(R.id.ima_customized);
            txAftersaleCommodity = itemView.findViewById(R.id.tx_aftersale_commodity);
            txAftersaleClassify = itemView.findViewById(R.id.tx_aftersale_classify);
            txAftersaleNum = itemView.findViewById(R.id.tx_aftersale_num);
            tx_aftersale_tk = itemView.findViewById(R.id.tx_aftersale_tk);
        }
    }
}
