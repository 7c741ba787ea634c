/*
 * Renders a user's order items as review rows in one of two modes chosen by the types string.
 * "evaluat" shows items awaiting a first review; any other value shows submitted reviews with
 * their audit state and an optional follow-up button. Each item is a JSON string supplied through
 * updataList, and onBindViewHolder parses it and fills the row. It also wires two taps: one opens
 * EvaluatedActivity to write a review or follow-up, and the other, outside "evaluat" mode, opens
 * EvaluateDetailsActivity for the review id.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.EvaluateDetailsActivity;
import com.fenlenor.shop.Home.EvaluatedActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 评价列表
 * */
public class EvaluatLIstAdapter extends RecyclerView.Adapter<EvaluatLIstAdapter.ViewHolder> {

    private Context context;
    /**
     * Stays null until updataList runs, and getItemCount reads it, so the list must be supplied
     * before the adapter is laid out.
     */
    private List<String> evaluatlist;
    /**
     * Compared only against "evaluat"; every other value selects the submitted-review mode.
     */
    private String types;

    public EvaluatLIstAdapter(Context context, String types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluat_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return evaluatlist.size();
    }

    /**
     * A null argument becomes an empty list, so getItemCount returns 0; a given list is kept by
     * reference, not copied, and the whole list is redrawn.
     */
    public void updataList(List<String> evaluatlist) {
        if (evaluatlist == null) {
            this.evaluatlist = new ArrayList<>();
        } else {
            this.evaluatlist = evaluatlist;
        }
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Rows are never reused, so no visibility, text or listener set here carries over to
        // another item; each row that scrolls in is built fresh.
        holder.setIsRecyclable(false);

        String itemShopDetails = evaluatlist.get(position);
        String shopname = "";
        String ordersn = "";
        String sku_name = "";
        int sku_type = 0;
                String sku_deputy_name = "";
        String sku_img = "";
        String content = "";
        int state = 0;
        boolean has_addto = false;
        String media = "";
        JSONArray image = null;
        int id = 0;
        // Fields are read in order, and the first missing or mistyped key jumps to the catch,
        // leaving that field and all later ones at their defaults. For example, a missing "state"
        // also leaves sku_type and id at 0, has_addto false and image null.
        try {
            JSONObject nObject = new JSONObject(itemShopDetails);
            shopname = Utils.getStrVal(nObject, "sname");
            sku_name = Utils.getStrVal(nObject, "sku_name");
            sku_img = Utils.getStrVal(nObject, "sku_img");
            sku_deputy_name = Utils.getStrVal(nObject, "sku_deputy_name");
            content = Utils.getStrVal(nObject, "content");
            ordersn = Utils.getStrVal(nObject, "ordersn");
            state = nObject.getInt("state");
            sku_type = nObject.getInt("sku_type");
            nObject.getInt("type"); // value unused, only required to be present
            id = nObject.getInt("id");
            has_addto = nObject.getBoolean("has_addto");
            media = nObject.getString("media");
            // An empty media string leaves image null, which the review-text logic below treats as
            // having no pictures.
            if (!media.isEmpty()) {
                image = new JSONArray(media);
            }
        } catch (JSONException e) {
            // fields after the failing one keep their defaults
        }


        holder.tx_evaluat_shopname.setText(shopname);

        if (types.equals("evaluat")) {
            holder.tx_evaluat_state.setVisibility(View.GONE);
            holder.lin_evaluat_mark.setVisibility(View.GONE);
            holder.tx_evaluated_name.setText("评价");
            holder.lin_evaluated.setVisibility(View.VISIBLE);
        } else {
            holder.tx_evaluat_state.setVisibility(View.VISIBLE);
            holder.lin_evaluat_mark.setVisibility(View.VISIBLE);
            // has_addto decides whether the follow-up button shows, but states 1 and 2 below hide
            // it regardless.
            if (has_addto) {
                holder.lin_evaluated.setVisibility(View.VISIBLE);
            } else {
                holder.lin_evaluated.setVisibility(View.GONE);
            }
            if (state == 1) {
                holder.tx_evaluat_state.setText("审核中");
                holder.tx_evaluat_state.setTextColor(Color.parseColor("#FFA200"));
                holder.lin_evaluated.setVisibility(View.GONE);
            } else if (state == 2) {
                holder.tx_evaluat_state.setText("已驳回");
                holder.tx_evaluat_state.setTextColor(Color.parseColor("#E30030"));
                holder.lin_evaluated.setVisibility(View.GONE);
            } else if (state == 3) {
                holder.tx_evaluat_state.setVisibility(View.GONE);
            }
        }
        // The image path from the item is appended to BaseUrl.PictureURL to form the load address.
        Glide.with(context).load(BaseUrl.PictureURL + sku_img).into(holder.ima_evaluat); // 商品图片
        holder.tx_evaluat_commodity.setText(sku_name); // 商品名称
        holder.tx_evaluat_type.setText(sku_deputy_name); // 商品款式
        // Falls back to a placeholder when there is neither content nor any picture. With no
        // content but a media array of two entries, it shows the picture count, "图片评价 ( 2）".
        if (content.isEmpty() && image == null) {
            holder.tx_evaluat_mark.setText("暂无评价内容...");
        } else if (content.isEmpty()) {
            if (image.length() == 0) {
                holder.tx_evaluat_mark.setText("暂无评价内容...");
            } else {
                holder.tx_evaluat_mark.setText("图片评价 ( " + image.length() + "）");
            }
        } else {
            holder.tx_evaluat_mark.setText(content);
        }

        // sku_type 1 hides the customized badge; any other value, including the default 0, shows
        // it.
        if (sku_type == 1) {
            holder.ima_customized.setVisibility(View.GONE);
        } else {
            holder.ima_customized.setVisibility(View.VISIBLE);
        }

        // These copies are needed because the anonymous listeners can only capture effectively
        // final locals, and the originals were reassigned inside the try.
        String finalOrdersn = ordersn;
        int finalSku_type = sku_type;
        String finalSku_name = sku_name;
        String finalSku_img = sku_img;
        int finalId = id;

        holder.lin_evaluated.setOnClickListener(new View.OnClickListener() {    // 评价 和 追评
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EvaluatedActivity.class);
                intent.putExtra("ordersn", finalOrdersn);
                // sku_type is sent as a string, and eva_type is "1" for a first review or "2" for
                // a follow-up; only the follow-up also carries the product name, image and review
                // id.
                intent.putExtra("order_type", String.valueOf(finalSku_type));
                if (types.equals("evaluat")) {  // 评价
                    StatisticsBase.insertData("评价");
                    intent.putExtra("eva_type", "1");
                } else {   // 追评
                    StatisticsBase.insertData("追评");
                    intent.putExtra("eva_type", "2");
                    intent.putExtra("sku_name", finalSku_name);
                    intent.putExtra("sku_img", finalSku_img);
                    intent.putExtra("id", finalId);
                }
                context.startActivity(intent);

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {    // 查看评价详情
            @Override
            public void onClick(View v) {
                // In "evaluat" mode a tap on the row body does nothing; only submitted reviews
                // open the detail screen.
                if (!types.equals("evaluat")) {
                    // 查看评价详情界面
                    StatisticsBase.insertData("评价详情");
                    Intent intent = new Intent(context, EvaluateDetailsActivity.class);
                    intent.putExtra("id", finalId);
                    intent.putExtra("user_type", "mine");
                    context.startActivity(intent);
                }
            }
        });

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tx_evaluat_shopname;
        TextView tx_evaluat_state;
        ImageView ima_evaluat;
        ImageView ima_customized;
        TextView tx_evaluat_commodity;
        TextView tx_evaluat_type;
        TextView tx_evaluat_mark;
        LinearLayout lin_evaluated;
        TextView tx_evaluated_name;
        LinearLayout lin_evaluat_mark;

        public ViewHolder(View view) {
            super(view);
            tx_evaluat_shopname = view.findViewById(R.id.tx_evaluat_shopname); // 商铺名字
            tx_evaluat_state = view.findViewById(R.id.tx_evaluat_state); // 评价审核状态
            ima_evaluat = view.findViewById(R.id.ima_evaluat);   // 商品图片

            ima_customized = view.findViewById(R.id.ima_customized);
            tx_evaluat_commodity = view.findViewById(R.id.tx_evaluat_commodity); // 商品名称
            tx_evaluat_type = view.findViewById(R.id.tx_evaluat_type);  // 商品款式
            tx_evaluat_mark = view.findViewById(R.id.tx_evaluat_mark);   // 评价内容
            lin_evaluated = view.findViewById(R.id.lin_evaluated);  // 已评价
            tx_evaluated_name = view.findViewById(R.id.tx_evaluated_name); // 评价和追评
            lin_evaluat_mark = view.findViewById(R.id.lin_evaluat_mark);
        }
    }
}
