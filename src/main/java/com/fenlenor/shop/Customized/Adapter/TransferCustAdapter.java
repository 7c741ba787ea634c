/*
 * Shows one order card per JSON string: shop name, order number, total amount, an optional project
 * row, and one SKU's image, name, attributes, quantity and supply cycle. updataList replaces the
 * list and redraws every row. onCreateViewHolder inflates item_cust_trandsfer, the ViewHolder
 * finds its views once, and onBindViewHolder parses the row's string again on each bind.
 */
package com.fenlenor.shop.Customized.Adapter;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;


import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferCustAdapter extends RecyclerView.Adapter<TransferCustAdapter.ViewHolder>{

    /**
     * Null until updataList runs; getItemCount reads its size, so updataList has to be called
     * before the RecyclerView asks for the count.
     */
    private List<String> projectlist;
    private Context context;

    public TransferCustAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return projectlist.size();
    }

    public void updataList(ArrayList<String> projectlist) {
        // A null argument becomes an empty list, so the count is 0. Otherwise the caller's list is
        // kept by reference, and its later edits appear only after another notify call.
        this.projectlist=projectlist==null? new ArrayList<>() :projectlist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Reset on every bind so a recycled holder never shows the previous row's values when a
        // field can't be read.
        String ordersn="",totalactualamount="",projectname="",skuimg="",
                skuname="",skuattribute="",supplycycle="",sname="";
        int buynum=0;
        boolean hasproject=false;
        ArrayList<String> list=new ArrayList<>();
        // Parsing stops at the first JSONException, and every later value keeps its default. If
        // has_project is missing, the project row is hidden and the SKU fields are still read.
        // Text that is not valid JSON leaves every field at its default.
        try {
            JSONObject JsonObject=new JSONObject(projectlist.get(position));
            sname= Utils.getStrVal(JsonObject,"sname");
            ordersn= Utils.getStrVal(JsonObject,"ordersn");
            totalactualamount= Utils.getStrVal(JsonObject,"total_actual_amount");
            projectname= Utils.getStrVal(JsonObject,"project_name");
            hasproject=JsonObject.optBoolean("has_project");
            skuimg= Utils.getStrVal(JsonObject,"sku_img");
            skuname= Utils.getStrVal(JsonObject,"sku_name");
            supplycycle= Utils.getStrVal(JsonObject,"supply_cycle");
            skuattribute= Utils.getStrVal(JsonObject,"sku_attribute");
            // getInt also accepts a numeric string such as "2"; any other value throws, and the
            // quantity shows as 0.
            buynum=JsonObject.getInt("buy_num");

        } catch (JSONException e) {
            // values not read yet keep their defaults
        }

        holder.tx_order_shopname.setText(sname);
        holder.tx_order_shopnumber.setText("订单编号：" + ordersn);
        holder.tx_shopall_price.setText(totalactualamount);

        // Both branches set visibility because holders are recycled: a row without a project must
        // hide a project row left visible by an earlier bind.
        if (hasproject){
            holder.lin_buy_project.setVisibility(View.VISIBLE);
            holder.tx_buy_project.setText(projectname);
        }else {
            holder.lin_buy_project.setVisibility(View.GONE);
        }

        // The image URL is BaseUrl.PictureURL with sku_img appended, and it is drawn with 15-pixel
        // rounded corners.
        RequestManager t = Glide.with(context);
        RequestBuilder<Drawable> data = t.load(BaseUrl.PictureURL+skuimg);
        data.apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).override(0, 0)).into(holder.imaOrderShopping);

        holder.txOrderShopName.setText(skuname);
        holder.txOrderShopType.setText(skuattribute);
        // For example, buy_num 3 shows "X3", and supply_cycle "7" shows "供货周期 7天".
        holder.txOrderBuynum.setText("X"+buynum);
        holder.txOrdercommoditySupply.setText("供货周期 "+supplycycle+"天");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params apply.
        View inflate= LayoutInflater.from(context).inflate(R.layout.item_cust_trandsfer,parent,false);
        return new ViewHolder(inflate);
    }

    /**
     * Holds the ten views of one row, looked up once here so each bind needs no further searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tx_order_shopname,tx_order_shopnumber,tx_buy_project,tx_shopall_price;
        LinearLayout lin_buy_project;
        ImageView imaOrderShopping;
        TextView txOrderShopName,txOrderShopType,txOrderBuynum;
        TextView txOrdercommoditySupply;

        public ViewHolder(View itemView) {
            super(itemView);

            tx_order_shopname=itemView.findViewById(R.id.tx_order_shopname);
            tx_order_shopnumber=itemView.findViewById(R.id.tx_order_shopnumber);
            lin_buy_project=itemView.findViewById(R.id.lin_buy_project);
            tx_buy_project=itemView.findViewById(R.id.tx_buy_project);
            tx_shopall_price=itemView.findViewById(R.id.tx_shopall_price);
            imaOrderShopping=itemView.findViewById(R.id.ima_order_shopping);
            txOrderShopName=itemView.findViewById(R.id.tx_order_shop_name);
            txOrderShopType=itemView.findViewById(R.id.tx_order_shop_type);
            txOrderBuynum=itemView.findViewById(R.id.tx_order_buynum);
            txOrdercommoditySupply=itemView.findViewById(R.id.tx_ordercommodity_supply);
        }
    }
}
