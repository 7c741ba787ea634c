/*
 * Shows a read-only list of bid line items, each given as one JSON object string. updataList swaps
 * in the whole list and redraws every row. onBindViewHolder parses the row's string on each bind
 * and fills name, unit, quantity and a yuan-prefixed unit price. The params and remark rows are
 * shown only when those values are present. mData is null until updataList is first called, and
 * getItemCount reads it directly, so the list must be set before the RecyclerView asks for a
 * count.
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

public class BidDetailsAdapter extends RecyclerView.Adapter<BidDetailsAdapter.ViewHolder> {
    /**
     * Each entry is the JSON text of one item, with name, unit, nums and unit_price keys and
     * optional params and remark keys.
     */
    private ArrayList<String> mData;//数据源
    Context context;
    public BidDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    //刷新数据
    public void updataList(ArrayList<String> mData) {
        if (mData == null)//初始化没数据没传就先new一下方式空指针
            mData = new ArrayList<>();
        // The caller's list is kept by reference, so later changes to it reach the screen only
        // after another notifyDataSetChanged.
        this.mData = mData;
        //不然适配器不知道数据已经改变，不然列表不会刷新
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BidDetailsAdapter.ViewHolder holder, int position) {
        try {
            // If name, unit, nums or unit_price is missing, the rest of the binding is skipped. The
            // row's views are then cleared.
            JSONObject map = new JSONObject(mData.get(position));
            String inventory = map.getString("name");

            String standar="";
            try {
                // getString throws when the key is absent; the empty catch keeps "" so the params
                // row is hidden instead of the bind failing.
                standar = map.getString("params");
            }catch (JSONException e){

            }
            String unit = map.getString("unit");
            String number = map.getString("nums");
            String money = map.getString("unit_price");
            String mark="";
            try {
                mark = map.getString("remark");
            }catch (JSONException e){

            }

            holder.tx_biddetails_project_name.setText(inventory);
            // getString returns a JSON null as the text "null", so that text is treated like a
            // missing or empty value and the params row is hidden.
            if(standar!=null&&!standar.equals("")&&!standar.equals("null")){
                holder.lin_bid_parameter.setVisibility(View.VISIBLE);
                holder.tx_bid_parameter.setText(standar);
            }else {
                holder.lin_bid_parameter.setVisibility(View.GONE);
            }
            holder.tx_bid_unit.setText(unit);
            holder.tx_bid_num.setText(number);
            // Made visible and filled on every successful bind; for example, unit_price "12.50"
            // shows as "¥ 12.50".
            holder.lin_bid_money.setVisibility(View.VISIBLE);
            holder.tx_bid_money.setText("¥ "+money);

            if(mark!=null&&!mark.equals("")&&!mark.equals("null")){
                holder.lin_bid_mark.setVisibility(View.VISIBLE);
                holder.tx_bid_mark.setText(mark);
            }else {
                holder.lin_bid_mark.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Blanking each field stops a recycled holder from showing the previous row's values
            // when this row's JSON is bad.
            holder.tx_biddetails_project_name.setText("");
            holder.tx_bid_unit.setText("");
            holder.tx_bid_num.setText("");
            holder.tx_bid_money.setText("");
            holder.lin_bid_parameter.setVisibility(View.GONE);
            holder.lin_bid_mark.setVisibility(View.GONE);
        }

    }

    @Override
    public BidDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is still
        // passed so the root's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bid_details, parent,false);
        return new BidDetailsAdapter.ViewHolder(view);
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
         * Looks up every child view once per holder, so binds reuse these references instead of
         * searching the view tree.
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
