/*
 * Shows one category of custom plans, picked by cate_position from twoCatelist, where each entry
 * is the text of a JSON array. getItemCount parses that text with org.json to get the count, and
 * onBindViewHolder parses it again with Gson into TempleteBean objects. Type-0 entries show plain
 * text. Other entries carry their own JSON with an icon, a plan name and ids; they are highlighted
 * when their position equals type_position and report taps to the OnItemClickListener.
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
import com.fenlenor.shop.Home.Bean.TempleteBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class TwoCustAdapter extends RecyclerView.Adapter<TwoCustAdapter.ViewHolder> {
    private Context context;
    /**
     * Each element is the JSON array text for one category; only the element at cate_position is
     * read.
     */
    private ArrayList<String> twoCatelist;
    /**
     * Row position drawn with the selected background; a value that matches no row highlights
     * nothing.
     */
    private int type_position;
    private int cate_position;

    public interface OnItemClickListener {
        void onItemClick(int cust_id, int templete_id, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public TwoCustAdapter(Context context, ArrayList<String> twoCatelist, int cate_position, int position) {
        this.context = context;
        this.twoCatelist = twoCatelist;
        this.cate_position = cate_position;
        this.type_position = position;
    }

    @Override
    public int getItemCount() {
        // 防止 twoCatelist 为 null 或 JSON 解析失败
        try {
            if (twoCatelist != null) {
                // For example an entry "[{...},{...}]" gives 2. Only malformed JSON is caught here
                // and yields 0; a cate_position outside the list is not caught.
                return new JSONArray(twoCatelist.get(cate_position)).length();
            }
        } catch (JSONException e) {
            // 忽略异常，返回0项
        }
        return 0;
    }

    /**
     * Keeps the same list and only moves the category and the highlighted row, then redraws every
     * row.
     */
    public void updataList(int cate_position, int position) {
        this.cate_position = cate_position;
        this.type_position = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Holders are not recycled, so a row's listener and background are not left on another
        // position's row.
        holder.setIsRecyclable(false);

        try {
            // The whole category is parsed again on every bind, once for each row shown.
            ArrayList<TempleteBean> allModuleItems = new Gson().fromJson(twoCatelist.get(cate_position), new TypeToken<ArrayList<TempleteBean>>(){}.getType());

            if (allModuleItems.get(position).getType() == 0) {
                holder.tx_cust_name.setVisibility(View.VISIBLE);
                holder.lin_ima_cust_list.setVisibility(View.GONE);
                holder.tx_cust_name.setText(allModuleItems.get(position).getJson());
            } else {
                holder.tx_cust_name.setVisibility(View.GONE);
                holder.lin_ima_cust_list.setVisibility(View.VISIBLE);

                // getJson holds a JSON object whose icon field is itself a JSON array in string
                // form; only the url of its first element is used, appended to BaseUrl.PictureURL.
                JSONObject json = new JSONObject(allModuleItems.get(position).getJson());
                String icon = Utils.getStrVal(json, "icon");
                JSONArray iconJA = new JSONArray(icon);
                JSONObject iconJO = new JSONObject(iconJA.get(0).toString());
                String url = Utils.getStrVal(iconJO, "url");
                Glide.with(context).load(BaseUrl.PictureURL + url).into(holder.ima_cust_list);
                holder.tx_cust_list.setText(json.getString("plan_name"));

                // Held as locals so the click lambda sends this row's values.
                int cust_id = json.getInt("id");
                int templete_id = json.getInt("templete_id");

                if (type_position == position) {
                    holder.lin_ima_cust_list.setBackgroundResource(R.drawable.spu_shopping_add);
                } else {
                    holder.lin_ima_cust_list.setBackgroundResource(0);
                }

                holder.itemView.setOnClickListener(v ->
                        mOnItemClickListener.onItemClick(cust_id, templete_id, position));
            }
        } catch (JSONException e) {
            // 解析失败时忽略
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cust_list, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ima_cust_list;
        TextView tx_cust_list;
        LinearLayout lin_ima_cust_list;
        TextView tx_cust_name;

        public ViewHolder(View view) {
            super(view);
            ima_cust_list = view.findViewById(R.id.ima_cust_list);
            tx_cust_list = view.findViewById(R.id.tx_cust_list);
            lin_ima_cust_list = view.findViewById(R.id.lin_ima_cust_list);
            tx_cust_name = view.findViewById(R.id.tx_cust_name);
        }
    }
}
