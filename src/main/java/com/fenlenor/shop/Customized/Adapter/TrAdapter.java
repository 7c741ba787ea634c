/*
 * Lists the goods of an order, one row per JSON string, showing the image, name, quantity and
 * amount due. A marker image is shown for every order type except "1". upDataList sets the list
 * and the order type together and redraws. Because items starts empty, nothing binds before that
 * call.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

public class TrAdapter extends RecyclerView.Adapter<TrAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty so the adapter can be attached before any data arrives.
     */
    private List<String> items = new ArrayList<>();
    private String order_type;

    public TrAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * order_type must be non-null, since onBindViewHolder calls equals on it for every row.
     */
    public void upDataList(ArrayList<String> list, String order_type) {
        items = list == null ? new ArrayList<>() : list;
        this.order_type = order_type;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String json = items.get(position);

        try {
            // Invalid JSON skips the rest of this block, so the row keeps whatever its views held
            // before.
            JSONObject jsObject = new JSONObject(json);

            // Type "1" hides the marker image; any other value shows it.
            if (order_type.equals("1")) {
                holder.ima_customized.setVisibility(View.GONE);
            } else {
                holder.ima_customized.setVisibility(View.VISIBLE);
            }

            // The image URL is BaseUrl.PictureURL with the sku_img value appended.
            Glide.with(context).load(BaseUrl.PictureURL + Utils.getStrVal(jsObject, "sku_img")).into(holder.ima_tr_shop);
            holder.tx_tr_name.setText(Utils.getStrVal(jsObject, "sku_name"));
            // E.g. a buy_num of "2" shows as "X2".
            holder.tx_tr_num.setText("X" + Utils.getStrVal(jsObject, "buy_num"));
            holder.tx_tr_money.setText("需付款 ¥" + Utils.getStrVal(jsObject, "todo_payment_amount"));


        } catch (JSONException e) {

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_tr_shop, parent, false);
        return new ViewHolder(itemView);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView ima_tr_shop;
        TextView tx_tr_name;
        TextView tx_tr_num;
        TextView tx_tr_money;
        ImageView ima_customized;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ima_tr_shop = itemView.findViewById(R.id.ima_tr_shop);
            ima_customized = itemView.findViewById(R.id.ima_customized);
            tx_tr_num = itemView.findViewById(R.id.tx_tr_num);
            tx_tr_name = itemView.findViewById(R.id.tx_tr_name);
            tx_tr_money = itemView.findViewById(R.id.tx_tr_money);

        }
    }
}
