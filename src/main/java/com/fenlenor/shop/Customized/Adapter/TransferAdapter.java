/*
 * Lists orders, one card per JSON string. Each card shows the shop name, order number, total, an
 * optional project line and a nested list of the order's goods. updataList supplies the strings
 * and redraws. onBindViewHolder parses one order, fills the card and gives the inner RecyclerView
 * a new LinearLayoutManager and a TransferShopAdapter built from the mall array entries.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class TransferAdapter extends RecyclerView.Adapter<TransferAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until updataList runs; getItemCount reads its size directly, so updataList must be
     * called before the list is laid out.
     */
    private List<String> projectlist;

    public TransferAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return projectlist.size();
    }

    public void updataList(ArrayList<String> projectlist) {
        // A null list becomes empty, which shows no cards.
        this.projectlist = projectlist == null ? new ArrayList<>() : projectlist;
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // These defaults remain for any field not reached when parsing fails partway.
        String ordersn = "";
        String order_name = "";
        String total_actual_amount = "";
        String project_name = "";
        Boolean has_project = false;
        ArrayList<String> ordershoplist = new ArrayList();
        // A JSONException stops parsing where it happens; fields already read keep their values,
        // the rest keep their defaults, and the card is still filled below.
        try {
            JSONObject jsObject = new JSONObject(projectlist.get(position));
            order_name = Utils.getStrVal(jsObject, "sname");
            ordersn = Utils.getStrVal(jsObject, "ordersn");
            total_actual_amount = Utils.getStrVal(jsObject, "total_actual_amount");
            project_name = Utils.getStrVal(jsObject, "project_name");
            //数组
            JSONArray array = Utils.getJSONArrayVal(jsObject, "mall");
            // optBoolean gives false when has_project is missing or not a boolean, so the goods
            // loop below still runs.
            has_project = jsObject.optBoolean("has_project");
            for (int i = 0; i < array.length(); i++) {
                // Each mall entry is passed on in its string form, e.g. a JSONObject becomes its
                // JSON text, for the inner adapter to parse.
                ordershoplist.add(array.get(i).toString());
            }

        } catch (JSONException e) {

        }
        holder.tx_order_shopname.setText(order_name);
        // E.g. an ordersn of "123" shows as "订单编号：123".
        holder.tx_order_shopnumber.setText("订单编号：" + ordersn);
        holder.tx_shopall_price.setText(total_actual_amount);

        // The project line appears only when has_project parsed as true.
        if (has_project) {
            holder.lin_buy_project.setVisibility(View.VISIBLE);
            holder.tx_buy_project.setText(project_name);
        } else {
            holder.lin_buy_project.setVisibility(View.GONE);
        }


        // A new layout manager and inner adapter are created on every bind, so the inner list
        // always holds this position's goods.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.recy_order_shopping.setLayoutManager(layoutManager);
        // Nested scrolling is turned off for the goods list, so it does not start nested scrolls
        // with the outer list.
        holder.recy_order_shopping.setNestedScrollingEnabled(false);
        holder.recy_order_shopping.setHasFixedSize(true);

        TransferShopAdapter transferShopAdapter = new TransferShopAdapter(context, ordershoplist);
        holder.recy_order_shopping.setAdapter(transferShopAdapter);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_trandsfer, parent, false);
        return new ViewHolder(itemView);

    }

    /**
     * Holds the card's text views, the project row and the inner goods RecyclerView from
     * item_trandsfer.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recy_order_shopping;
        TextView tx_order_shopname;
        TextView tx_order_shopnumber;
        TextView tx_shopall_price;

        LinearLayout lin_buy_project;
        TextView tx_buy_project;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tx_order_shopname = itemView.findViewById(R.id.tx_order_shopname);
            tx_order_shopnumber = itemView.findViewById(R.id.tx_order_shopnumber);
            recy_order_shopping = itemView.findViewById(R.id.recy_order_shopping);
            lin_buy_project = itemView.findViewById(R.id.lin_buy_project);
            tx_buy_project = itemView.findViewById(R.id.tx_buy_project);
            tx_shopall_price = itemView.findViewById(R.id.tx_shopall_price);

        }
    }

}
