/*
 * Lists comparison offers as rows of name, price and a button, each row backed by one JSONObject.
 * The caller fills it through upDataList and registers a handler with setOnItemClickListener.
 * Pressing a row's button passes that row's whole object to the handler.
 */
package com.fenlenor.shop.Home.Adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Aftersale.repair.data.Utils_Json;
import com.fenlenor.shop.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class PriceComparisonTitleAdapter extends RecyclerView.Adapter<PriceComparisonTitleAdapter.Viewholder> {
    /**
     * Null until upDataList runs, so that call must come before the list first asks for its count.
     */
    private ArrayList<JSONObject> mData;
    private OnItemClickListener mListener;

    @Override
    public int getItemCount() {
        return mData.size();
    }
    @NonNull
    @Override
    public PriceComparisonTitleAdapter.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_price_comparison_title, parent, false);
        PriceComparisonTitleAdapter.Viewholder holder = new PriceComparisonTitleAdapter.Viewholder(mView);
        return holder;
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    /**
     * Receives the JSON object of the row whose button was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(JSONObject obj);
    }

    //每次有新的数据的到刷新
    @SuppressLint("NotifyDataSetChanged")
    public void upDataList (ArrayList<JSONObject>mData){
        // Null becomes an empty list; a non-null list is held by reference.
        this.mData= mData==null?new ArrayList<>():mData;
        notifyDataSetChanged();
    }

    public class Viewholder extends RecyclerView.ViewHolder{
        TextView mNameTv,mPriceTv,mButton;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.adapter_price_comparison_title_name);
            mPriceTv = itemView.findViewById(R.id.adapter_price_comparison_title_price);
            mButton = itemView.findViewById(R.id.adapter_price_comparison_title_button);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull PriceComparisonTitleAdapter.Viewholder holder, @SuppressLint("RecyclerView") int position) {
        JSONObject jsonObject = mData.get(position);
        String mName = Utils_Json.getStrVal(jsonObject, "sname");
        // The sale_price value is shown as returned, with only a '¥' prefix and no number
        // formatting.
        String mPrice = Utils_Json.getStrVal(jsonObject, "sale_price");
        holder.mNameTv.setText(mName);
        holder.mPriceTv.setText("¥" + mPrice);

        // mListener is read when the tap happens, not at bind time, so a listener set after
        // binding still receives clicks.
        holder.mButton.setOnClickListener(v -> mListener.onItemClick(jsonObject));

    }
}
