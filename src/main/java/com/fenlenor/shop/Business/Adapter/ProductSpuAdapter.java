/*
 * Shows the SPU entries of one category, each as an image and a name, and reports taps to a
 * listener. twoCatelist holds one JSON array string per category; cate_position picks the array
 * shown and type_position marks the selected entry. updataList only moves those two indexes, and
 * every count and every bind re-parses the chosen string. A tap passes the entry's id, position,
 * category_source, name and img_url to OnItemClickListener.
 */
package com.fenlenor.shop.Business.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品SPU
 */
public class ProductSpuAdapter extends RecyclerView.Adapter<ProductSpuAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Each string is a JSON array of objects carrying id, name, category_source and img_url.
     */
    private ArrayList<String> twoCatelist;
    /**
     * cate_position indexes twoCatelist and type_position indexes the chosen array; neither is
     * range-checked here.
     */
    private int cate_position=0, type_position=0;
    public ProductSpuAdapter(Context context, ArrayList<String> twoCatelist, int cate_position, int type_position) {
        this.context = context;
        this.twoCatelist = twoCatelist;
        this.cate_position = cate_position;
        this.type_position = type_position;
    }

    @Override
    public int getItemCount() {
        // A null list, or a selected string that fails to parse as a JSON array, gives 0 rows.
        int num = 0;
        try {
            if(twoCatelist != null){
                JSONArray jb = new JSONArray(twoCatelist.get(cate_position));
                num = jb.length();
            }
        } catch (JSONException e) {
        }
        return num;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int id, int poi, String cate, String name, String spuimpurl); // 定义点击事件接口
    }

    /**
     * Keeps the same data, changes only which array and which entry are used, then redraws every
     * row.
     */
    public void updataList(int cate_position, int type_position) {
        this.cate_position = cate_position;
        this.type_position = type_position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            JSONArray jb = new JSONArray(twoCatelist.get(cate_position));
            // Each element is turned back into text and parsed again as an object.
            JSONObject jo = new JSONObject(jb.get(position).toString());
            String name = Utils.getStrVal(jo, "name");
            // getInt throws if id is missing or not numeric; that jumps to the catch below and
            // leaves the row's views as they were.
            int spuId = jo.getInt("id");
            String categorySource = Utils.getStrVal(jo, "category_source");
            String imgUrl = Utils.getStrVal(jo, "img_url");
            // img_url is a path appended to BaseUrl.PictureURL to form the full image address.
            Glide.with(context)
                    .load(BaseUrl.PictureURL + imgUrl)
                    .into(holder.ima_category_list);
            holder.tx_category_list.setText(name);
            // Only the entry at type_position gets the highlight background; resource 0 removes
            // the background from every other row.
            if(type_position == position){
                holder.lin_ima_category_list.setBackgroundResource(R.drawable.spu_shopping_add);
            }else {
                holder.lin_ima_category_list.setBackgroundResource(0);
            }
            // setOnItemClickListener must have been called before any tap, since the listener is
            // used without a null check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 当项被点击时，调用接口方法
                    mOnItemClickListener.onItemClick(spuId,position,categorySource,name,imgUrl);
                }
            });
        } catch (JSONException e) {

        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_spu_list,parent,false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView ima_category_list;
        TextView tx_category_list;
        LinearLayout lin_ima_category_list;
        public ViewHolder(View itemView)
        {
            super(itemView);
            ima_category_list = itemView.findViewById(R.id.ima_category_list);
            tx_category_list = itemView.findViewById(R.id.tx_category_list);
            lin_ima_category_list = itemView.findViewById(R.id.lin_ima_category_list);
        }
    }


}
