/*
 * Shows a read-only list of invited bid items, each given as one JSON object string. The rows use
 * the same item_bid_details layout as bid details but show no price. updataList replaces the list
 * and redraws all rows. onBindViewHolder parses the row on each bind and shows the params and
 * remark rows only when those values are present. The money views are looked up but never written,
 * so they keep the layout's own state.
 */
package com.fenlenor.shop.Bid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BidInviteAdapter extends RecyclerView.Adapter<BidInviteAdapter.ViewHolder> {
    /**
     * Holds the JSON text of each item. It stays null until updataList runs, and getItemCount
     * depends on it being set.
     */
    private ArrayList<String> mData;//数据源
    Context context;
    public BidInviteAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    //刷新数据
    public void updataList(ArrayList<String> mData) {
        // A null list becomes empty, so the count is 0.
        if (mData == null)//初始化没数据没传就先new一下方式空指针
            mData = new ArrayList<>();
        this.mData = mData;
        //不然适配器不知道数据已经改变，不然列表不会刷新
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BidInviteAdapter.ViewHolder holder, int position) {
        try {
            JSONObject map = new JSONObject(mData.get(position));
            String inventory = map.getString("name");
            String standar="";
            try {
                // An absent params key throws and leaves "" behind, which hides the params row.
                standar = map.getString("params");
            }catch (JSONException e){

            }
            String unit = map.getString("unit");
            String number = map.getString("nums");
            String mark="";
            try {
                mark = map.getString("remark");
            }catch (JSONException e){

            }

            holder.tx_biddetails_project_name.setText(inventory);
            // Empty, absent and JSON-null values all hide the params row; getString reads a JSON
            // null back as the text "null".
            if(standar!=null&&!standar.equals("")&&!standar.equals("null")){
                holder.lin_bid_parameter.setVisibility(View.VISIBLE);
                holder.tx_bid_parameter.setText(standar);
            }else {
                holder.lin_bid_parameter.setVisibility(View.GONE);
            }
            holder.tx_bid_unit.setText(unit);
            holder.tx_bid_num.setText(number);
            if(mark!=null&&!mark.equals("")&&!mark.equals("null")){
                holder.lin_bid_mark.setVisibility(View.VISIBLE);
                holder.tx_bid_mark.setText(mark);
            }else {
                holder.lin_bid_mark.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            // The error is only logged, so the recycled holder keeps its previous row's text and
            // visibility.
            e.printStackTrace();
        }

    }

    @Override
    public BidInviteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching, since RecyclerView adds it; parent supplies the
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bid_details, parent,false);
        return new BidInviteAdapter.ViewHolder(view);
    }

    //创建ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView tx_biddetails_project_name;
        TextView tx_bid_parameter;
        TextView tx_bid_unit;
        TextView tx_bid_num;
        TextView tx_bid_money;
        TextView tx_bid_mark;
        LinearLayout lin_bid_money;
        LinearLayout lin_bid_parameter;
        LinearLayout lin_bid_mark;

        /**
         * Finds each child view once, so later binds reuse the references.
         */
        public ViewHolder(View view)
        {
            super(view);
            tx_biddetails_project_name=view.findViewById(R.id.tx_biddetails_project_name);
            tx_bid_parameter=view.findViewById(R.id.tx_bid_parameter);
            tx_bid_unit=view.findViewById(R.id.tx_bid_unit);
            tx_bid_num=view.findViewById(R.id.tx_bid_num);
            tx_bid_money=view.findViewById(R.id.tx_bid_money);
            tx_bid_mark=view.findViewById(R.id.tx_bid_mark);
            lin_bid_money=view.findViewById(R.id.lin_bid_money);
            lin_bid_parameter=view.findViewById(R.id.lin_bid_parameter);
            lin_bid_mark=view.findViewById(R.id.lin_bid_mark);
        }
    }

}
