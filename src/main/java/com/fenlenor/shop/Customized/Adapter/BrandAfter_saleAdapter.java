/*
 * Binds after-sale records, each a JSON object string, into rows that show a shop name, a coloured
 * status label, a strip of action buttons and a nested list of the record's products. The numeric
 * state code picks both the label and which buttons appear. A button tap is routed by the button's
 * own text to a method on the hosting BrandRefundActivity, passing the adapter's types value and
 * the record id. Tapping the row, or lifting a finger on the nested product list, opens
 * AfterSaleDetailsActivity for that id.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.Aftersale.AfterSaleDetailsActivity;
import com.fenlenor.shop.Aftersale.adapter.ApplyShopsAdapter;
import com.fenlenor.shop.Customized.BrandRefundActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandAfter_saleAdapter extends RecyclerView.Adapter<BrandAfter_saleAdapter.ViewHolder> {

    private Context context;
    private List<String> afterlist;
    /**
     * Passed back unchanged as the first argument of every action call made on the hosting
     * activity.
     */
    private String types;
    private String aftertype;

    /**
     * The constructor only stores context and types; rows come from updataList, which has to run
     * before the list is drawn.
     */
    public  BrandAfter_saleAdapter(Context context,String types){
        this.context=context;
        this.types=types;
    }

    @Override
    public int getItemCount() {
        return afterlist.size() ;
    }
    /**
     * A null list becomes an empty one, so the count is 0; notifyDataSetChanged then rebinds every
     * visible row.
     */
    public void updataList(List<String> afterlist,String aftertype) {
        this.afterlist = afterlist == null ? new ArrayList<>() : afterlist;
        this.aftertype=aftertype;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The holder is kept out of the recycle pool, so the listeners and nested adapter built
        // here are not carried over to another position.
        holder.setIsRecyclable(false);
        // Any JSONException ends binding for this row; the row's views, buttons and listeners are
        // then cleared.
        try {
            // Each entry must parse as a JSON object; a parse failure jumps straight to the catch
            // block.
            JSONObject object=new JSONObject(afterlist.get(position));
            final String  id= Utils.getStrVal(object,"id");
            Utils.getStrVal(object,"ordersn");
            String  order_type = Utils.getStrVal(object,"order_type");
            String  sname = Utils.getStrVal(object,"sname");
            String  state = Utils.getStrVal(object,"state");
            String  type = Utils.getStrVal(object,"type");
            String  amount = Utils.getStrVal(object,"amount");

            // A missing or empty "sku" binds the row with no products and no image. Only the first
            // entry's image is passed on, to the confirm-amount action.
            JSONArray array=object.optJSONArray("sku");
            if (array == null) array = new JSONArray();
            final String sku_img = array.length() > 0 ? Utils.getStrVal(new JSONObject(array.get(0).toString()),"sku_img") : "";

            holder.tx_aftersale_name.setText(sname);
            // Holds the button labels for this row. For example, state "4" with type "1" gives
            // 取消申请 and 确认金额, while state "4" with any other type gives only 确认金额.
            final List<String> list = new ArrayList<>();
            if (state.equals("1")) {
                list.add("取消申请");
                list.add("修改申请");
                holder.tx_aftersale_type.setText("待审核");
                holder.tx_aftersale_type.setTextColor(Color.parseColor("#FFA200"));
            } else if (state.equals("2")) {
                list.add("取消申请");
                list.add("去退货");
                holder.tx_aftersale_type.setText("待退货");
                holder.tx_aftersale_type.setTextColor(Color.parseColor("#FFA200"));
            } else if (state.equals("3")) {
                list.add("修改退货信息");
                holder.tx_aftersale_type.setText("退货中");
                holder.tx_aftersale_type.setTextColor(Color.parseColor("#FFA200"));
            } else if (state.equals("4")) {
                if (type.equals("1")) {
                    list.add("取消申请");
                }
                list.add("确认金额");
                holder.tx_aftersale_type.setText("审核确认");
                holder.tx_aftersale_type.setTextColor(Color.parseColor("#FFA200"));
            } else if (state.equals("5") || state.equals("6")) {
                holder.tx_aftersale_type.setText("退款中");
                holder.tx_aftersale_type.setTextColor(Color.parseColor("#FFA200"));
            } else if (state.equals("7")) {
                holder.tx_aftersale_type.setText("已退款");
                holder.tx_aftersale_type.setTextColor(Color.parseColor("#666666"));
            } else if (state.equals("8")) {
                holder.tx_aftersale_type.setText("已取消");
                holder.tx_aftersale_type.setTextColor(Color.parseColor("#CCCCCC"));
            }
            if (list.size() > 0) {
                holder.flo_aftersale_state.setVisibility(View.VISIBLE);
                holder.flo_aftersale_state.setAlignByCenter(0);
                // FlowLayout inflates flow_order_state once per label, and getCover styles each
                // cell and wires its click.
                holder.flo_aftersale_state.setAdapter(list, R.layout.flow_order_state, new FlowLayout.ItemView() {
                    @Override
                    public void getCover(Object object, FlowLayout.ViewHolder holder, View view, int i1) {
                        TextView    textView = (TextView) holder.getView(R.id.tv_text);
                        LinearLayout  linearLayout = (LinearLayout) holder.getView(R.id.lin_order_state);
                        // Cancel and modify cells use the grey cancle_order background; return and
                        // confirm cells use orange text on seach_entry.
                        if (object.toString().equals("取消申请")) {
                            textView.setText("取消申请"); textView.setTextColor(Color.parseColor("#454545")); linearLayout.setBackgroundResource(R.drawable.cancle_order);
                        } else if (object.toString().equals("修改申请")) {
                            textView.setText("修改申请"); textView.setTextColor(Color.parseColor("#454545")); linearLayout.setBackgroundResource(R.drawable.cancle_order);
                        } else if (object.toString().equals("修改退货信息")) {
                            textView.setText("修改退货信息"); textView.setTextColor(Color.parseColor("#454545")); linearLayout.setBackgroundResource(R.drawable.cancle_order);
                        } else if(object.toString().equals("去退货")){
                            textView.setText("去退货"); textView.setTextColor(Color.parseColor("#FFA200")); linearLayout.setBackgroundResource(R.drawable.seach_entry);
                        }else if(object.toString().equals("确认金额")){
                            textView.setText("确认金额"); textView.setTextColor(Color.parseColor("#FFA200")); linearLayout.setBackgroundResource(R.drawable.seach_entry);
                        }
                        // Dispatch compares the cell's displayed text, so these strings must match
                        // the labels added above. The context must be a BrandRefundActivity, or
                        // the cast throws.
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A tap does anything only when IsClickUtils.ischeck() returns
                                // true.
                                if(IsClickUtils.ischeck()){
                                    // 修改申请 calls changeSale with "1". 修改退货信息 and 去退货 both call
                                    // returnShop, passing "3" and "2" respectively.
                                    if(textView.getText().toString().equals("取消申请")){
                                        ((BrandRefundActivity)context).onAddPupo(types,id);
                                    }else if(textView.getText().toString().equals("修改申请")){
                                        ((BrandRefundActivity)context).changeSale(types,id,"1");
                                    }else if(textView.getText().toString().equals("修改退货信息")){
                                        ((BrandRefundActivity)context).returnShop(types,id,"3");
                                    }else if(textView.getText().toString().equals("去退货")){
                                        ((BrandRefundActivity)context).returnShop(types,id,"2");
                                    }else if(textView.getText().toString().equals("确认金额")){
                                        ((BrandRefundActivity)context).onConfirmPupo(types,id,sku_img);
                                    }
                                }
                            }
                        });
                    }

                });
            } else {
                holder.flo_aftersale_state.setVisibility(View.GONE);
            }

            // Each sku entry is passed to ApplyShopsAdapter as its own JSON string, together with
            // the record's order_type and amount.
            List<String> list3 = new ArrayList<>();

            for (int i=0;i<array.length();i++){
                list3.add(array.get(i).toString());
            }

            // A new layout manager and a new nested adapter are created on every bind.
            LinearLayoutManager FourLayoutManager = new LinearLayoutManager(context);
            holder.recy_aftersale.setLayoutManager(FourLayoutManager);
            // Nested scrolling is disabled so the inner list does not take scroll gestures from
            // the outer list.
            holder.recy_aftersale.setNestedScrollingEnabled(false);
            holder.recy_aftersale.setHasFixedSize(true);
            ApplyShopsAdapter applyshopsadapter = new ApplyShopsAdapter(context,  order_type, amount);
            applyshopsadapter.updataList(list3);
            holder.recy_aftersale.setAdapter(applyshopsadapter);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //售后详情
                    Intent intent=new Intent(context, AfterSaleDetailsActivity.class);
                    intent.putExtra("id",id);
                    ((BrandRefundActivity)context).startActivity(intent);
                }
            });
            // On ACTION_UP the touch is turned into a row click, so tapping a product also opens
            // the details screen. Returning false leaves the event to the nested list as well.
            holder.recy_aftersale.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick();
                    }
                    return false;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // Clearing the views and listeners leaves a failed row blank and unresponsive, instead
            // of showing partly bound data.
            holder.tx_aftersale_name.setText("");
            holder.tx_aftersale_type.setText("");
            holder.flo_aftersale_state.setVisibility(View.GONE);
            holder.recy_aftersale.setAdapter(null);
            holder.recy_aftersale.setOnTouchListener(null);
            holder.itemView.setOnClickListener(null);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_aftersale, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the four views that every bind writes to.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tx_aftersale_name,tx_aftersale_type;
        RecyclerView recy_aftersale;
        FlowLayout flo_aftersale_state;
        public ViewHolder(View itemView) {
            super(itemView);
            tx_aftersale_name=itemView.findViewById(R.id.tx_aftersale_name);
            tx_aftersale_type=itemView.findViewById(R.id.tx_aftersale_type);
            recy_aftersale=itemView.findViewById(R.id.recy_aftersale);
            flo_aftersale_state=itemView.findViewById(R.id.flo_aftersale_state);
        }
    }
}
