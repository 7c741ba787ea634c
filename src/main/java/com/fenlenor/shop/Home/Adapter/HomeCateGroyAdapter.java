/*
 * Shows home-page product categories as equal-width tiles. Each row's width is forced to the value
 * given to updataList, and its image is the first URL in the category's JSON image list. Tapping
 * the image reports the position to the registered listener.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Bean.HomeInfoBean;
import com.fenlenor.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页 产品分类
 */
public class HomeCateGroyAdapter extends RecyclerView.Adapter<HomeCateGroyAdapter.ViewHolder> {
    /**
     * Categories kept as passed to the constructor; the item count follows its size.
     */
    private List<HomeInfoBean.Head> list;
    private Context context;

    public HomeCateGroyAdapter(Context context, List<HomeInfoBean.Head> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Width in pixels for every tile; it stays 0 until updataList is called.
     */
    private int itemWidth;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void updataList(int itemWidth) {
        this.itemWidth = itemWidth;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Each bind writes itemWidth into the row's layout params, so updataList(216) makes every
        // tile 216 px wide.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = itemWidth;
        holder.itemView.setLayoutParams(lp);

        String url = "";

        try {
            String img_url = list.get(position).getImg_url();
            // img_url is JSON array text, and only element 0's "url" is used. Malformed text, an
            // empty array or a missing key throws, leaving url as "", so only BaseUrl.PictureURL
            // is requested and the logo placeholder shows.
            JSONArray jsonArray = new JSONArray(img_url);
            JSONObject jobj = new JSONObject(jsonArray.get(0).toString());
            url = jobj.getString("url");

        } catch (JSONException e) {
        }

        Glide.with(context).load(BaseUrl.PictureURL + url).apply(new RequestOptions().placeholder(R.mipmap.logo)).into(holder.circleHomeCategory);
        holder.txHomeCategory.setText(list.get(position).getName());

        // Only the image is clickable, not the whole tile; the position captured at bind time is
        // reported.
        holder.circleHomeCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_category, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.circle_home_category)
        CircleImageView circleHomeCategory;
        @BindView(R.id.tx_home_category)
        TextView txHomeCategory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
