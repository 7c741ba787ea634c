/*
 * Lists the products of one category, chosen by cate_position from twoCatelist, where each entry
 * is the text of a JSON array of product objects. Each bind parses that array with org.json, takes
 * the element at the row's position and shows its image and name. A tap hands the id, position,
 * attr array as text, category_source, name and img_url to the OnItemClickListener. The row whose
 * position equals type_position gets the selected background.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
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
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwoSpuAdapter extends RecyclerView.Adapter<TwoSpuAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> twoCatelist;
    private int type_position;
    private int cate_position;

    public interface OnItemClickListener {
        void onItemClick(int spu_id,int position,String attr,String category_source,String name,String img_url);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The list argument is stored as twoCatelist; cate_position picks the category and position
     * picks the highlighted row.
     */
    public TwoSpuAdapter(Context context, ArrayList<String> allModuleItems, int cate_position, int position) {
        this.context = context;
        this.twoCatelist = allModuleItems;
        this.cate_position = cate_position;
        this.type_position = position;
    }

    @Override
    public int getItemCount() {
        // 防止 twoCatelist 为 null 或 JSON 解析失败
        try {
            if (twoCatelist != null) {
                // Malformed JSON gives 0 rows; a cate_position past the end of the list is not
                // caught.
                return new JSONArray(twoCatelist.get(cate_position)).length();
            }
        } catch (JSONException e) {
            // 忽略异常，返回 0
        }
        return 0;
    }

    public void updataList(int cate_position, int position) {
        this.cate_position = cate_position;
        this.type_position = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            // Parsed on each bind; with a category string "[{"id":7,...},{...}]", a row bound at
            // position 1 reads the second object.
            JSONArray josn = new JSONArray(twoCatelist.get(cate_position));
            JSONObject json = new JSONObject(josn.get(position).toString());
            String name = Utils.getStrVal(json, "name");
            int spu_id = json.getInt("id");
            // attr must be an array, or getJSONArray throws and the row falls into the reset
            // branch; it reaches the listener in its string form.
            JSONArray attr = json.getJSONArray("attr");
            String category_source = Utils.getStrVal(json, "category_source");
            String img_url = Utils.getStrVal(json, "img_url");

            Glide.with(context)
                    .load(BaseUrl.PictureURL + img_url)
                    .into(holder.ima_category_list);

            holder.tx_category_list.setText(name);

            // A tap does not change type_position; the highlight moves only through updataList.
            if (type_position == position) {
                holder.lin_ima_category_list.setBackgroundResource(R.drawable.spu_shopping_add);
            } else {
                holder.lin_ima_category_list.setBackgroundResource(0);
            }

            holder.itemView.setOnClickListener(v ->
                    mOnItemClickListener.onItemClick(spu_id, position, attr.toString(), category_source, name, img_url));
        } catch (JSONException e) {
            // Holders here stay recyclable, so a row that fails to parse clears the image, text,
            // highlight and click listener left from the row it last showed.
            Glide.with(context).clear(holder.ima_category_list);
            holder.tx_category_list.setText("");
            holder.lin_ima_category_list.setBackgroundResource(0);
            holder.itemView.setOnClickListener(null);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_spu_list, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ima_category_list;
        TextView tx_category_list;
        LinearLayout lin_ima_category_list;

        public ViewHolder(View view) {
            super(view);
            ima_category_list = view.findViewById(R.id.ima_category_list);
            tx_category_list = view.findViewById(R.id.tx_category_list);
            lin_ima_category_list = view.findViewById(R.id.lin_ima_category_list);
        }
    }
}
