/*
 * Shows repair requests, each held as a JSONObject, as rows of a RecyclerView. upDataList swaps in
 * the backing list and redraws all rows. onCreateViewHolder inflates the single row layout, and
 * onBindViewHolder fills it with the order number, the sname field, the first SKU's image and
 * name, and the formatted apply time. Tapping a row hands that request's id to the listener given
 * to setOnItemClickListener, which must be set before any row is tapped.
 */
package com.fenlenor.shop.Aftersale.repair.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Aftersale.repair.data.DateUtil;
import com.fenlenor.shop.Aftersale.repair.data.Utils_Json;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Yunxin.util.ImUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepairListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;

    private Activity act;
    private OnItemClickListener mListener;
    private ArrayList<JSONObject> items;
    //回调接口，将条目点击事件传递出去
    public interface OnItemClickListener {
        void onItemClick(String id);
    }
    public RepairListAdapter(Activity act){
        this.act = act;
    }

    @Override
    public int getItemCount() {
        // Until upDataList is first called, items is null and the list has no rows.
        return items == null ? 0 : items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof ItemViewHolder) {
            JSONObject json = items.get(position);
            String id = Utils_Json.getStrVal(json, "id");
            String ordersn = Utils_Json.getStrVal(json, "ordersn");
            String sname = Utils_Json.getStrVal(json, "sname");
            JSONArray skuA = Utils_Json.getJSONArrayVal(json, "sku");
            JSONObject sku_obj = null;
            // Only the first SKU is shown. With a missing or empty sku array, sku_obj stays null
            // and getStrVal returns empty strings for its image and name.
            if (skuA.length() != 0) {
                // If the first element is not an object, the exception is swallowed and sku_obj
                // stays null.
                try {
                    sku_obj = skuA.getJSONObject(0);
                } catch (JSONException e) {
                }
            }

            String sku_img = Utils_Json.getStrVal(sku_obj, "sku_img");
            String sku_name = Utils_Json.getStrVal(sku_obj, "sku_name");
            // timeConversion turns a value such as 2022-04-20 08:05:00 into 2022年04月20日 08:05:00,
            // and any other format is shown exactly as received.
            String apply_time = Utils_Json.getStrVal(json, "apply_time"); //申请时间

            ((ItemViewHolder) holder).mTvCode.setText("订单编号："+ordersn);
            ((ItemViewHolder) holder).mTvName.setText(sname);
            // Glide binds this load to the activity's lifecycle. With an empty sku_img, the URL is
            // only the picture base URL.
            Glide.with(act)
                    .load(BaseUrl.PictureURL+sku_img)
                    .apply(ImUtils.mOptions)
                    .into(((ItemViewHolder) holder).mImage);
            ((ItemViewHolder) holder).mTvSkuName.setText(sku_name);
            ((ItemViewHolder) holder).mTvTime.setText("维修申请时间："+ DateUtil.timeConversion(apply_time));

            // id is captured for each bind, so a recycled view reports the row it currently shows.
            // mListener is read only at tap time, so it must be non-null by then.
            holder.itemView.setOnClickListener(v -> mListener.onItemClick(id));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // getItemViewType always returns TYPE_ITEM, so this branch is the one taken.
        if (viewType == TYPE_ITEM) {
            View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_repair_list_item, parent, false);
            return new ItemViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }


    /**
     * Looks up the row's views once per inflated layout, so binding a recycled row does no
     * findViewById calls.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCode,mTvName,mTvSkuName,mTvTime;
        ImageView mImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvCode = itemView.findViewById(R.id.adapter_repair_list_item_code);
            mTvName = itemView.findViewById(R.id.adapter_repair_list_item_name);
            mImage = itemView.findViewById(R.id.adapter_repair_list_item_sku_image);
            mTvSkuName = itemView.findViewById(R.id.adapter_repair_list_item_sku_name);
            mTvTime = itemView.findViewById(R.id.adapter_repair_list_item_time);
        }
    }


    /**
     * set the item click listener.
     * @param listener onItemClick listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    /**
     * set when request new data.
     * @param jsonArray new data
     */
    public void upDataList(ArrayList<JSONObject> jsonArray){
        // A null argument becomes an empty list, so old rows are cleared rather than kept.
        if (jsonArray==null){
            jsonArray = new ArrayList<>();
        }
        // The caller's list is held by reference, so later changes the caller makes to it appear
        // after the next redraw.
        this.items = jsonArray;
        this.notifyDataSetChanged();
    }
}
