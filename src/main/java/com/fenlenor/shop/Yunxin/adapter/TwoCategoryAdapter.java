/*
 * Shows the second-level categories under one chosen top-level category. twoCatelist holds one
 * JSON array string per top-level index, and cate_position picks which string is used. Both the
 * count and each bound row re-parse that string, and each row reads img_url, name and id from the
 * element at its position. updataList switches to another top-level index and redraws. A row click
 * hands the element's id to the listener, not the row position.
 */
package com.fenlenor.shop.Yunxin.adapter;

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

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwoCategoryAdapter extends RecyclerView.Adapter<TwoCategoryAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> twoCatelist;
    private int cate_position;

    public TwoCategoryAdapter(Context context, ArrayList<String> twoCatelist, int cate_position) {
        this.context = context;
        this.twoCatelist = twoCatelist;
        this.cate_position = cate_position;
    }

    @Override
    public int getItemCount() {
        try {
            // An array string with three objects gives a count of 3. If the chosen string does not
            // parse as a JSON array, the count falls back to zero and no rows are shown.
            return twoCatelist != null ? new JSONArray(twoCatelist.get(cate_position)).length() : 0;
        } catch (JSONException e) {
            return 0;
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void updataList(int cate_pos) {
        // The new index must lie within twoCatelist, as both getItemCount and onBindViewHolder
        // read it with get.
        cate_position = cate_pos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            JSONArray jary = new JSONArray(twoCatelist.get(cate_position));
            // A missing img_url, name or id key throws JSONException. That ends the binding for
            // this row before its click handler is set.
            final JSONObject j = new JSONObject(jary.get(position).toString());
            Glide.with(context).load(BaseUrl.PictureURL + j.getString("img_url")).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).dontAnimate()).into(holder.ima_category_list);
            holder.tx_category_list.setText(j.getString("name"));

            int spu_id = j.getInt("id");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the element's id value, even though its parameter is
                    // named position.
                    mOnItemClickListener.onItemClick(spu_id);
                }
            });
        } catch (JSONException e) {
        }
    }

    @Override
    public TwoCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_two_cate, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ima_category_list;
        TextView tx_category_list;

        public ViewHolder(View view) {
            super(view);
            ima_category_list = view.findViewById(R.id.ima_category_list);
            tx_category_list = view.findViewById(R.id.tx_category_list);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
