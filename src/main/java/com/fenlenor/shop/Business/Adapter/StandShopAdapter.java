/*
 * Lists shop items, held as JSON strings, in a RecyclerView, with a parallel list of cart flags
 * indexed by the same position. updataList replaces both lists and rebinds. Each bind parses the
 * row, fills image, name, subtitle, price and sales count, picks the cart icon from the flag and
 * attaches two listeners. A cart tap goes through PositionClickListener to handleCartClick, which
 * asks the hosting StandShopActivity to add the item. A row tap goes through PopupClickListener to
 * openShoppingDetails.
 */
package com.fenlenor.shop.Business.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Business.StandShopActivity;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.Utils;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StandShopAdapter extends RecyclerView.Adapter<StandShopAdapter.ViewHolder> {

    /**
     * Uses the same indexing as mData and is read at every bind and cart tap, so it must hold at
     * least as many entries as mData.
     */
    List<Boolean> cartlist;
    Context context;
    List<String> mData;

    /**
     * The context must be a StandShopActivity, since cart taps cast it to one.
     */
    public StandShopAdapter(Context context) {
        this.context = context;
    }

    /**
     * These static entry points let the click listeners reach this adapter's private handlers.
     */
    public static void onCartClick(StandShopAdapter adapter, int position, JSONObject object, View view) {
        adapter.handleCartClick(position, object, view);
    }

    public static void onItemClick(StandShopAdapter adapter, JSONObject object, View view) {
        adapter.openShoppingDetails(object, view);
    }

    private void handleCartClick(int position, JSONObject object, View view) {
        if (IsClickUtils.ischeck()) {
            // Only an item whose flag is false is added. A true flag makes the tap do nothing, and
            // so does a failed ischeck gate.
            if (!cartlist.get(position)) {
                ((StandShopActivity) context).CartAdd(position, Utils.getStrVal(object, "sid"), Utils.getStrVal(object, "mall_code"), Utils.getStrVal(object, "sku_code"), Utils.getStrVal(object, "minimum"), Utils.getStrVal(object, "type"));
            }
        }
    }

    private void openShoppingDetails(JSONObject object, View view) {
        // The detail screen receives mall_code as id and sku_code as sku_id.
        Intent intent = new Intent(context, ShoppingDetailsActivity.class);
        intent.putExtra("id", Utils.getStrVal(object, "mall_code"));
        intent.putExtra("sku_id", Utils.getStrVal(object, "sku_code"));
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void updataList(List<String> paras, List<Boolean> cart) {
        // A null item list becomes empty, but the cart list is stored as given, null included.
        if (paras == null) {
            paras = new ArrayList<>();
        }
        mData = paras;
        cartlist = cart;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull StandShopAdapter.ViewHolder holder, int position) {
        // Holders are not recycled, so the listeners built below stay tied to the row they were
        // bound for.
        holder.setIsRecyclable(false);

        try {
            JSONObject object = new JSONObject(mData.get(position));
            String sku_img = Utils.getStrVal(object, "sku_img");

            // If the image fails to load, the app logo shows instead.
            Glide.with(context).load(BaseUrl.PictureURL + sku_img).apply(new RequestOptions().error(R.mipmap.logo)).into(holder.ima_stand_shopping);
            holder.tx_stand_shop_name.setText(Utils.getStrVal(object, "sku_name"));
            holder.tx_stand_type.setText(Utils.getStrVal(object, "deputy_name"));
            holder.tx_stand_price.setText("¥" + Utils.getStrVal(object, "sale_price"));
            holder.tx_stand_num.setText("销量 " + Utils.getStrVal(object, "sale_num"));

            // The customized badge shows only when type is exactly 2.
            if (Utils.getStrVal(object,"type").equals("2")){
                holder.ima_customized.setVisibility(View.VISIBLE);
            }else{
                holder.ima_customized.setVisibility(View.GONE);
            }
            if (cartlist.get(position)) {
                holder.ima_stand_cart.setBackgroundResource(R.mipmap.shop_recommend_cart_no);
            } else {
                holder.ima_stand_cart.setBackgroundResource(R.mipmap.shop_recommend_cart);
            }
            // The position and parsed object are captured now; a later updataList rebinds the rows
            // and replaces these listeners.
            holder.ima_stand_cart.setOnClickListener(new PositionClickListener(this, position, object, 0));

            holder.itemView.setOnClickListener(new PopupClickListener(0, this, object));

        } catch (JSONException ignore) {

        }
    }

    @NonNull
    @Override
    public StandShopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_stand, parent, false);
        return new StandShopAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ima_stand_shopping;
        LinearLayout lin_stand_shop_name;
        ImageView ima_customized;
        TextView tx_stand_shop_name, tx_stand_type, tx_stand_price,tx_stand_num;
        ImageView ima_stand_cart;

        public ViewHolder(@NonNull View view) {
            super(view);
            ima_stand_shopping = view.findViewById(R.id.ima_stand_shopping);
            lin_stand_shop_name = view.findViewById(R.id.lin_stand_shop_name);
            ima_customized = view.findViewById(R.id.ima_customized);
            tx_stand_shop_name = view.findViewById(R.id.tx_stand_shop_name);
            tx_stand_type = view.findViewById(R.id.tx_stand_type);
            tx_stand_price = view.findViewById(R.id.tx_stand_price);
            ima_stand_cart = view.findViewById(R.id.ima_stand_cart);
            tx_stand_num = view.findViewById(R.id.tx_stand_num);

        }
    }
}
