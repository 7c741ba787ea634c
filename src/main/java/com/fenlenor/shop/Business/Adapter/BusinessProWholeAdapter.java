/*
 * Shows product rows from a list of JSON strings, parsing each string when its row is bound.
 * Parsed fields fill the texts and a rounded image. type "1" shows the price, and any other type
 * shows a customised marker instead. State "3" or "4" adds one action chip whose tap calls
 * ProductCenterActivity with the row's SKU id. Tapping the row records a statistics event and
 * opens BusinessShopDetailsActivity. The list is null until updataList supplies it, and rows are
 * marked non-recyclable.
 */
package com.fenlenor.shop.Business.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.bumptech.glide.Glide;
import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Business.BusinessShopDetailsActivity;
import com.fenlenor.shop.Business.ProductCenterActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.Utils;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class BusinessProWholeAdapter extends RecyclerView.Adapter<BusinessProWholeAdapter.ViewHolder> {
    Context context;
    /**
     * Each entry is one product as a JSON object string. It is replaced, not merged, by
     * updataList.
     */
    private List<String> wholelist;

    public BusinessProWholeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Before the first updataList the list is null and the adapter reports no rows.
        return wholelist == null ? 0 : wholelist.size();
    }
    @SuppressLint("NotifyDataSetChanged")
    public void updataList(List<String> productList) {
        // A null argument becomes an empty list, so bind code never sees a null list after the
        // first update.
        wholelist = (productList != null) ? productList: new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // RecyclerView will not put this holder back in its pool, so listeners, colours and
        // visibility set for one product are not reused for another.
        holder.setIsRecyclable(false);
        String JsonDta = wholelist.get(position);
        // If the entry is not valid JSON, the exception is logged and the row is left unbound.
        try {
            JSONObject jsonObject = new JSONObject(JsonDta);
            String state_word = Utils.getStrVal(jsonObject,"state_word");
            String state =  Utils.getStrVal(jsonObject,"state");
            String sale_price = ""+Utils.getStrVal(jsonObject,"sale_price");
            String sku_id_true = Utils.getStrVal(jsonObject,"sku_id_true");
            String id = Utils.getStrVal(jsonObject,"id_true");
            String row_title = Utils.getStrVal(jsonObject,"row_title");
            String title = Utils.getStrVal(jsonObject,"name");
            String img = Utils.getStrVal(jsonObject,"img");
            String unit = Utils.getStrVal(jsonObject,"unit");
            String type = Utils.getStrVal(jsonObject,"type");

            // state and type are compared with string literals below, so both must be non-null for
            // the row to bind.
            holder.tx_pro_order.setText(row_title);
            holder.tx_pro_state.setText(state_word);
            holder.tx_pro_unit.setText("单位："+unit);
            holder.tx_pro_name.setText(title);
            holder.tx_pro_skuid.setText("SKUID: "+sku_id_true);
            // For example, a sale_price of "12.50" shows as "¥12.50".
            String Price = "¥"+sale_price;
            holder.tx_pro_allprice.setText(Price);
            // Corners rounded with a radius of 15 pixels.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15)).override(0, 0);
            Glide.with(context)
                    .load(BaseUrl.PictureURL + img)
                    .apply(options)
                    .into(holder.ima_pro_shopping);

            // type "1" shows the price and hides the customised marker; every other type does the
            // reverse.
            if (type.equals("1")) {
                holder.tx_pro_allprice.setVisibility(View.VISIBLE);
                holder.ima_customized.setVisibility(View.GONE);
            } else {
                holder.tx_pro_allprice.setVisibility(View.GONE);
                holder.ima_customized.setVisibility(View.VISIBLE);
            }

            // Holds at most one action. State "3" adds "操作下架" with orange state text. State "4"
            // adds "提交审核" with grey state text. Any other state adds nothing and keeps the state
            // text orange.
            List<String> stringList_label = new ArrayList<>();
            if (state.equals("3")){
                stringList_label.add("操作下架");
                holder.tx_pro_state.setTextColor(Color.parseColor("#FFA200"));
            }else if (state.equals("4")){
                stringList_label.add("提交审核");
                holder.tx_pro_state.setTextColor(Color.parseColor("#999999"));
            }else {
                holder.tx_pro_state.setTextColor(Color.parseColor("#FFA200"));
            }


            // The chip area is shown only when an action exists, otherwise it is removed from the
            // layout.
            if (stringList_label.size() > 0) {
                holder.flo_pro_state.setVisibility(View.VISIBLE);
                holder.flo_pro_state.setAlignByCenter(0);
                holder.flo_pro_state.setAdapter(stringList_label, R.layout.flow_order_state, new FlowLayout.ItemView() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void getCover(final Object o, FlowLayout.ViewHolder helper, View convertView, int position) {
                        TextView textView = (TextView) helper.getView(R.id.tv_text);
                        LinearLayout lin_stay_reimbursement = (LinearLayout) helper.getView(R.id.lin_order_state);
                        if (o.toString().equals("提交审核")){
                            textView.setText("提交审核"); textView.setTextColor(Color.parseColor("#FFA200")); lin_stay_reimbursement.setBackgroundResource(R.drawable.seach_entry);
                        }else if (o.toString().equals("操作下架")){
                            textView.setText("操作下架"); textView.setTextColor(Color.parseColor("#FFA200")); lin_stay_reimbursement.setBackgroundResource(R.drawable.seach_entry);
                        }
                        lin_stay_reimbursement.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("SuspiciousIndentation")
                            @Override
                            public void onClick(View v) {
                                // The action runs only when IsClickUtils.ischeck() returns true
                                // and the list still has entries.
                                if (IsClickUtils.ischeck()) {
                                if (!wholelist.isEmpty()){
                                    // The action is chosen from the chip's displayed text. It
                                    // passes the sku_id_true captured for this row, and the cast
                                    // requires the context to be ProductCenterActivity.
                                    if (textView.getText().toString().equals("提交审核")){
                                        ((ProductCenterActivity)context).onReviewPopu(sku_id_true);
                                    }else if (textView.getText().toString().equals("操作下架")){
                                        ((ProductCenterActivity)context).onShelfPopu(sku_id_true);
                                    }
                                }
                            }}
                        });
                    }
                });
            }else {
                holder.flo_pro_state.setVisibility(View.GONE);
            }

            // Records "商品详情" through StatisticsBase first, then opens the detail screen with
            // id_true as "id" and sku_id_true as "sku_id".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsBase.insertData("商品详情");
                    Intent intent = new Intent(context, BusinessShopDetailsActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("sku_id",sku_id_true);
                    context.startActivity(intent);
                }
            });

        }catch (JSONException e) {
            // The position and exception are logged so a bad entry can be found in the list.
            Log.e("BusinessProWholeAdapter", "Failed to bind product at position " + position, e);
        }
    }

    @Override
    public BusinessProWholeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View LayoutViewHolder = LayoutInflater.from(context).inflate(R.layout.item_business_pro, parent, false);
        BusinessProWholeAdapter.ViewHolder viewHolder = new BusinessProWholeAdapter.ViewHolder(LayoutViewHolder);
        return viewHolder;
    }

    /**
     * Each view is looked up once per row view in the constructor and reused on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rela_pro_card;
        ImageView ima_customized;
        TextView tx_pro_state;
        TextView tx_pro_order;
        RoundImageView ima_pro_shopping;
        TextView tx_pro_name;
        TextView tx_pro_skuid;
        TextView tx_pro_allprice;

        FlowLayout flo_pro_state;
        TextView tx_pro_unit;

        public ViewHolder(View view) {
            super(view);
            rela_pro_card = view.findViewById(R.id.rela_pro_card);
            ima_customized = view.findViewById(R.id.ima_customized);
            tx_pro_state = view.findViewById(R.id.tx_pro_state);

            tx_pro_order = view.findViewById(R.id.tx_pro_order);
            ima_pro_shopping = view.findViewById(R.id.ima_pro_shopping);
            tx_pro_name = view.findViewById(R.id.tx_pro_name);
            tx_pro_skuid = view.findViewById(R.id.tx_pro_skuid);
            tx_pro_allprice = view.findViewById(R.id.tx_pro_allprice);
            tx_pro_unit = view.findViewById(R.id.tx_pro_unit);
            flo_pro_state = view.findViewById(R.id.flo_pro_state);
        }
    }
}
