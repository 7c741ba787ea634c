/*
 * Lists bid inventory items from JSON strings and lets the user type a unit price for each row.
 * Each price is kept in a position-keyed SparseArray, so a recycled row shows the price it was
 * given. Every non-empty edit is also passed to BidActivity.CombinePrice with the row position, so
 * the context must be a BidActivity or the cast fails on the first edit. The current TextWatcher
 * is kept in the EditText's tag so that a rebind can detach it before the view is reused. Losing
 * focus reformats the typed price through DoubleUtil.keepDecimal.
 */
package com.fenlenor.shop.Bid.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Bid.BidActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DoubleUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

//清单适配器
public class BidInventoryAdapter extends RecyclerView.Adapter<BidInventoryAdapter.ViewHolder> {
    // 创建Context
    private Context context;
    private ArrayList<String> mData;//数据源
    // Prices typed so far by position, so a rebound row shows its own price.
    private SparseArray<String> prices = new SparseArray<>();
    public BidInventoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    //刷新数据
    public void updataList(ArrayList<String> mData) {
        // A null list becomes empty, so getItemCount returns 0 instead of throwing.
        if (mData == null)//初始化没数据没传就先new一下方式空指针
            mData = new ArrayList<>();
        this.mData = mData;
        //不然适配器不知道数据已经改变，不然列表不会刷新
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder( ViewHolder holder,int p) {
       // The watcher below captures this position, so its edits are stored under the row it was
       // bound for.
       int position=p;
        try {
            JSONObject map = new JSONObject(mData.get(position));
            String inventory = map.getString("name");
            String standar="";
            try {
                // A missing params key makes getString throw; the empty catch keeps "" so the
                // params row is hidden.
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

            holder.tx_bid_inventory_name.setText(inventory);
            // getString yields the text "null" for a JSON null, so that value is hidden like an
            // empty one.
            if(standar!=null&&!standar.equals("")&&!standar.equals("null")){
                holder.lin_bid_parameter.setVisibility(View.VISIBLE);
                holder.tx_bid_parameter.setText(standar);
            }else {
                holder.lin_bid_parameter.setVisibility(View.GONE);
            }
            holder.tx_bid_unit.setText(unit);
            holder.tx_bid_number.setText(number);

            if(mark!=null&&!mark.equals("")&&!mark.equals("null")){
                holder.lin_bid_notes.setVisibility(View.VISIBLE);
                holder.tx_bid_notes.setText(mark);
            }else {
                holder.lin_bid_notes.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // On a parse failure the text views keep what the recycled holder last showed, but the
            // price field below is still bound.
            e.printStackTrace();
        }
        // This must run before setText. Otherwise the previous row's watcher would fire, store
        // this row's price under the old position and report it to BidActivity.
        if(holder.edi_bid_price.getTag()!=null && holder.edi_bid_price.getTag() instanceof TextWatcher){

            //清除当前edittext已经设置的watcher
            holder.edi_bid_price.removeTextChangedListener((TextWatcher) holder.edi_bid_price.getTag());
        }
        // Restores the saved price, or clears the field when none was typed. No watcher is
        // attached yet, so this does not call CombinePrice.
        holder.edi_bid_price.setText(prices.get(position, ""));

        TextWatcher watcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is not recorded, so clearing the field leaves the last stored price
                // in prices.
                if(s != null&&!s.toString().equals("")){
                    prices.put(position, s.toString());
                    ((BidActivity)context).CombinePrice(position,s.toString());
                }
            }
        };
        holder.edi_bid_price.addTextChangedListener(watcher);
        holder.edi_bid_price.setTag(watcher);
        // setOnFocusChangeListener replaces the previous listener, so unlike the watcher it needs
        // no removal.
        holder.edi_bid_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {//两个参数，一个是当前的view,另一个是布尔类型，当前的状态是否是焦点状态
                if(!hasFocus){
                    holder. edi_bid_price.setCursorVisible(false);
                    if (!holder.edi_bid_price.getText().toString().equals("")) {
                        // This setText triggers the watcher, so the reformatted price is what gets
                        // stored and sent to CombinePrice.
                        holder.edi_bid_price.setText(DoubleUtil.keepDecimal(holder.edi_bid_price.getText().toString()));
                    }
                }else{
                    holder.  edi_bid_price.setCursorVisible(true);
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bid_inventory, parent,false);
        return new ViewHolder(view);
    }

    //创建ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tx_bid_inventory_name;
        private TextView tx_bid_parameter;
        private TextView tx_bid_unit;
        private TextView tx_bid_number;
        private TextView tx_bid_notes;
        private LinearLayout lin_bid_notes;
        private LinearLayout lin_bid_parameter;
        private EditText edi_bid_price;
        public ViewHolder(View view)
        {
            super(view);
            tx_bid_inventory_name=view.findViewById(R.id.tx_bid_inventory_name);
            tx_bid_parameter=view.findViewById(R.id.tx_bid_parameter);
            tx_bid_unit=view.findViewById(R.id.tx_bid_unit);
            tx_bid_number=view.findViewById(R.id.tx_bid_number);
            lin_bid_notes=view.findViewById(R.id.lin_bid_notes);
            lin_bid_parameter=view.findViewById(R.id.lin_bid_parameter);
            tx_bid_notes=view.findViewById(R.id.tx_bid_notes);
            edi_bid_price=view.findViewById(R.id.edi_bid_price);
        }
    }

}
