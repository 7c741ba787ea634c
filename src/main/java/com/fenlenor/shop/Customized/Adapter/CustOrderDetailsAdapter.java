/*
 * Shows the stage records of a customized order (measurement, proofing, production, installation
 * and delivery) as cards in a RecyclerView. Each bean carries its stage's whole JSON array, a type
 * and an index. getItemViewType hands the bean's type to onCreateViewHolder, which picks the
 * layout and holder. onBindViewHolder re-parses the array, reads the element at the bean's index
 * and fills the card's text fields, its remark row and a three-column attachment grid. Tapping an
 * attachment reports the grid position and the URL list to a listener registered through one of
 * the overloaded setOnItemClickListener methods. Rows arrive only through updataList.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Customized.Bean.CustOrderDetailsBean;
import com.fenlenor.shop.Mine.Adapter.OrderDeliverAdapter;
import com.fenlenor.shop.Mine.Bean.OrderFileBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制化订单详情适配器
 */
public class CustOrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until updataList runs; getItemCount reports 0 in that state, so no bind happens
     * before data exists.
     */
    private ArrayList<CustOrderDetailsBean> items;
    /**
     * These values are matched against CustOrderDetailsBean.getType() in onCreateViewHolder; the
     * literal 100 there is the only other type that gets a holder.
     */
    private static final int TYPE_DELIVERY = 6;
    private static final int TYPE_INSTALL = 2;
    private static final int TYPE_PRODUCTION = 3;
    private static final int TYPE_MAKING = 4;
    private static final int TYPE_MEASURE = 5;
    /**
     * Kept for building the per-holder grid layout managers and the attachment adapters created on
     * every bind.
     */
    private Context context;
    public CustOrderDetailsAdapter(Context context) {
        this.context=context;
    }
    /**
     * Returns the characters from begin up to, but not including, end, or "" when s is null or
     * shorter than end. For a 19-character value, (0,10) gives the first ten characters and
     * (11,19) the last eight. For a 16-character value, (0,10) still works but (11,19) gives "",
     * because 16 < 19.
     */
    private static String cut(String s, int begin, int end) {
        return s != null && s.length() >= end ? s.substring(begin, end) : "";
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before updataList is
        // called.
        return items == null ? 0 : items.size();
    }
    @Override
    public int getItemViewType(int position) {
        // The bean decides the view type directly, so its type must be one of the TYPE_ constants
        // or 100 for onCreateViewHolder to build a holder.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branching below is on the holder's class, which follows from the view type chosen in
        // onCreateViewHolder.
        CustOrderDetailsBean data=items.get(position);
        if(holder instanceof InstallViewHolder){
            try {
                // data.getJson() holds the whole array of records for this stage, and
                // data.getIndex() says which element this row shows. Rows of the same stage share
                // one string and each parses it again. An index past the end makes getJSONObject
                // throw JSONException, which ends the bind in the catch block below.
                JSONArray array = new JSONArray(data.getJson());
                // The toString round trip builds a separate JSONObject from the array element
                // before fields are read from it.
                JSONObject orderObj=new JSONObject(array.getJSONObject(data.getIndex()).toString());
                String time = Utils.getStrVal(orderObj, "install_time");
                String number = Utils.getStrVal(orderObj, "install_user_nums");
                String person = Utils.getStrVal(orderObj, "install_contact_user");
                String phone = Utils.getStrVal(orderObj, "install_contact_number");
                String address = Utils.getStrVal(orderObj, "install_contact_address");
                String remark = Utils.getStrVal(orderObj, "install_remark");
                String attach = Utils.getStrVal(orderObj, "install_attach");
                // The first record gets the plain heading. Later ones get a 1-based suffix: index
                // 2 shows "安装信息-3".
                if(data.getIndex()==0){
                    ((InstallViewHolder)holder).tx_order_details_install.setText("安装信息");
                }else {
                    ((InstallViewHolder)holder).tx_order_details_install.setText("安装信息-" + (data.getIndex() + 1));
                }
                ((InstallViewHolder)holder).tx_install_time.setText(time);
                ((InstallViewHolder)holder).tx_install_address.setText(address);
                ((InstallViewHolder)holder).tx_install_number.setText(number);
                ((InstallViewHolder)holder).tx_install_person.setText(person);
                ((InstallViewHolder)holder).tx_install_phone.setText(phone);
                // The label and the value are hidden or shown together. Both branches set
                // visibility because holders are recycled, and a hidden remark row would otherwise
                // stay hidden for a later row that has a remark.
                if(remark.isEmpty()){
                    ((InstallViewHolder)holder).tx_order_install_two.setVisibility(View.GONE);
                    ((InstallViewHolder)holder).tx_install_remark.setVisibility(View.GONE);
                }else{
                    ((InstallViewHolder)holder).tx_order_install_two.setVisibility(View.VISIBLE);
                    ((InstallViewHolder)holder).tx_install_remark.setVisibility(View.VISIBLE);
                    ((InstallViewHolder)holder).tx_install_remark.setText(remark);
                }

                ((InstallViewHolder)holder).lin_additional.setVisibility(View.GONE);
                // A fresh list per bind, captured by the click listener below, so a tap always
                // reports the attachments of the row that was bound last into this holder.
                final List<OrderFileBean> list = new ArrayList<>();
                // An empty attach string is read as no attachments. A non-array attach string
                // throws JSONException here. That happens after the text fields are filled but
                // before the attachment adapter is replaced, so a recycled holder keeps the
                // previous row's attachments.
                JSONArray jsonArray1 = new JSONArray(attach.isEmpty() ? "[]" : attach);
                // Each element is re-parsed as its own JSONObject. Only its "url" field is kept,
                // in one OrderFileBean per element, in array order.
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jObj = new JSONObject(jsonArray1.get(i).toString());
                    OrderFileBean bean=new OrderFileBean();
                    bean.setUrl(Utils.getStrVal(jObj,"url"));
                    list.add(bean);
                }
                // A new adapter replaces the grid's previous one on every bind, rather than
                // updating it in place.
                OrderDeliverAdapter orderFileAdapter = new OrderDeliverAdapter(context, list);
                ((InstallViewHolder)holder).recy_install.setAdapter(orderFileAdapter);
                orderFileAdapter.setOnItemClickListener(new OrderDeliverAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // This position is the tapped cell within the attachment grid, not the
                        // outer row, because the inner parameter hides onBindViewHolder's
                        // position.
                        mOnItemInstallClickListener.onItemClick(position,list);
                    }
                });
            } catch (JSONException e) {
                // Any parse failure is only printed. Fields set before the failing step keep their
                // new values and later fields keep whatever the recycled holder showed.
                e.printStackTrace();
            }
        }else if(holder instanceof ProductionViewHolder){
            // Production records have no contact fields, only a start time, an end time, a remark
            // and attachments.
            try {
                JSONArray array = new JSONArray(data.getJson());
                JSONObject orderObj=new JSONObject(array.getJSONObject(data.getIndex()).toString());
                // make_time_b is the start and make_time_e the end, judged by the views they fill.
                String timeb = Utils.getStrVal(orderObj, "make_time_b");
                String timee = Utils.getStrVal(orderObj, "make_time_e");
                String remark = Utils.getStrVal(orderObj, "make_remark");
                String attach = Utils.getStrVal(orderObj, "make_attach");

                if(data.getIndex()==0){
                    ((ProductionViewHolder)holder).tx_order_details_production.setText("生产信息");
                }else {
                    ((ProductionViewHolder)holder).tx_order_details_production.setText("生产信息-" + (data.getIndex() + 1));
                }
                ((ProductionViewHolder)holder).tx_production_starttime_one.setText(cut(timeb,0,10));
                ((ProductionViewHolder)holder).tx_production_starttime_two.setText(cut(timeb,11,19));
                ((ProductionViewHolder)holder).tx_production_endttime_one.setText(cut(timee,0,10));
                ((ProductionViewHolder)holder).tx_production_endtime_two.setText(cut(timee,11,19));
                // Same paired hide or show as in the install branch, here for the production
                // remark label and text.
                if(remark.isEmpty()){
                    ((ProductionViewHolder)holder).tx_production_remark_name.setVisibility(View.GONE);
                    ((ProductionViewHolder)holder).tx_production_remark.setVisibility(View.GONE);
                }else{
                    ((ProductionViewHolder)holder).tx_production_remark_name.setVisibility(View.VISIBLE);
                    ((ProductionViewHolder)holder).tx_production_remark.setVisibility(View.VISIBLE);
                    ((ProductionViewHolder)holder).tx_production_remark.setText(remark);
                }

                ((ProductionViewHolder)holder).lin_additional.setVisibility(View.GONE);
                // Captured by this row's listener, just like the install branch's list.
                final List<OrderFileBean> list = new ArrayList<>();
                // An empty make_attach is read as no attachments. A non-array one throws here,
                // leaving the previous grid adapter in place on a recycled holder.
                JSONArray jsonArray1 = new JSONArray(attach.isEmpty() ? "[]" : attach);
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jObj = new JSONObject(jsonArray1.get(i).toString());
                    OrderFileBean bean=new OrderFileBean();
                    bean.setUrl(Utils.getStrVal(jObj,"url"));
                    list.add(bean);
                }
                // Grid taps from production cards go to the listener set with an
                // OnItemProduceClickListener.
                OrderDeliverAdapter orderFileAdapter = new OrderDeliverAdapter(context, list);
                ((ProductionViewHolder)holder).recy_production.setAdapter(orderFileAdapter);
                orderFileAdapter.setOnItemClickListener(new OrderDeliverAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Position within the production attachment grid, paired with this bind's
                        // URL list.
                        mOnItemProduceClickListener.onItemClick(position,list);
                    }
                });
            } catch (JSONException e) {
                // Failures are printed and the holder keeps any values from before the failing
                // step.
                e.printStackTrace();
            }
        }else if(holder instanceof MarkingViewHolder){
            // The proofing card reads the proofing_ keys: one time, a remark and attachments.
            try {
                JSONArray array = new JSONArray(data.getJson());
                JSONObject orderObj=new JSONObject(array.getJSONObject(data.getIndex()).toString());
                String time = Utils.getStrVal(orderObj, "proofing_time");
                String remark = Utils.getStrVal(orderObj, "proofing_remark");
                String attach = Utils.getStrVal(orderObj, "proofing_attach");
                // Heading numbering works as in the other branches: index 1 gives "打样信息-2".
                if(data.getIndex()==0){
                    ((MarkingViewHolder)holder).tx_order_details_making.setText("打样信息");
                }else{
                    ((MarkingViewHolder)holder).tx_order_details_making.setText("打样信息-"+(data.getIndex()+1));
                }
                ((MarkingViewHolder)holder).tx_making_time.setText(time);
                // Both label and value change visibility together so a recycled card stays
                // consistent.
                if(remark.isEmpty()){
                    ((MarkingViewHolder)holder).tx_making_remark_name.setVisibility(View.GONE);
                    ((MarkingViewHolder)holder).tx_making_remark.setVisibility(View.GONE);
                }else{
                    ((MarkingViewHolder)holder).tx_making_remark_name.setVisibility(View.VISIBLE);
                    ((MarkingViewHolder)holder).tx_making_remark.setVisibility(View.VISIBLE);
                    ((MarkingViewHolder)holder).tx_making_remark.setText(remark);
                }

                ((MarkingViewHolder)holder).lin_additional.setVisibility(View.GONE);
                final List<OrderFileBean> list = new ArrayList<>();
                // An empty proofing_attach becomes an empty grid, not an error.
                JSONArray jsonArray1 = new JSONArray(attach.isEmpty() ? "[]" : attach);
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jObj = new JSONObject(jsonArray1.get(i).toString());
                    OrderFileBean bean=new OrderFileBean();
                    bean.setUrl(Utils.getStrVal(jObj,"url"));
                    list.add(bean);
                }
                // Grid taps from proofing cards go to the listener set with an
                // OnItemMarkClickListener.
                OrderDeliverAdapter orderFileAdapter = new OrderDeliverAdapter(context, list);
                ((MarkingViewHolder)holder).recy_making.setAdapter(orderFileAdapter);
                orderFileAdapter.setOnItemClickListener(new OrderDeliverAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        mOnItemMarkClickListener.onItemClick(position,list);
                    }
                });
            } catch (JSONException e) {
                // Printed only; the card keeps whatever it held before the failing step.
                e.printStackTrace();
            }
        }else if(holder instanceof MeasureViewHolder){
            // The measurement card has the same contact layout as the install card, read from
            // measure_ keys.
            try {
                JSONArray array = new JSONArray(data.getJson());
                JSONObject orderObj=new JSONObject(array.getJSONObject(data.getIndex()).toString());
                String time = Utils.getStrVal(orderObj, "measure_time");
                // The key here is measure_user_num, singular, unlike install_user_nums in the
                // install branch.
                String num = Utils.getStrVal(orderObj, "measure_user_num");
                String contact_user = Utils.getStrVal(orderObj, "measure_contact_user");
                String contact_number = Utils.getStrVal(orderObj, "measure_contact_number");
                String contact_address = Utils.getStrVal(orderObj, "measure_contact_address");
                String remark = Utils.getStrVal(orderObj, "measure_remark");
                String attach = Utils.getStrVal(orderObj, "measure_attach");
                if(data.getIndex()==0){
                    ((MeasureViewHolder)holder).tx_order_details_measure.setText("测量信息");
                }else{
                    ((MeasureViewHolder)holder).tx_order_details_measure.setText("测量信息-"+(data.getIndex()+1));
                }
                ((MeasureViewHolder)holder).tx_measure_time.setText(time);
                ((MeasureViewHolder)holder).tx_measure_address.setText(contact_address);
                ((MeasureViewHolder)holder).tx_measure_number.setText(num);
                ((MeasureViewHolder)holder).tx_measure_person.setText(contact_user);
                ((MeasureViewHolder)holder).tx_measure_phone.setText(contact_number);
                // Hidden and shown together, as in the other branches.
                if(remark.isEmpty()){
                    ((MeasureViewHolder)holder).tx_measure_remark_name.setVisibility(View.GONE);
                    ((MeasureViewHolder)holder).tx_measure_remark.setVisibility(View.GONE);
                }else{
                    ((MeasureViewHolder)holder).tx_measure_remark_name.setVisibility(View.VISIBLE);
                    ((MeasureViewHolder)holder).tx_measure_remark.setVisibility(View.VISIBLE);
                    ((MeasureViewHolder)holder).tx_measure_remark.setText(remark);
                }

                ((MeasureViewHolder)holder).lin_additional.setVisibility(View.GONE);
                final List<OrderFileBean> list = new ArrayList<>();
                // An empty measure_attach gives an empty grid.
                JSONArray jsonArray1 = new JSONArray(attach.isEmpty() ? "[]" : attach);
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jObj = new JSONObject(jsonArray1.get(i).toString());
                    OrderFileBean bean=new OrderFileBean();
                    bean.setUrl(Utils.getStrVal(jObj,"url"));
                    list.add(bean);
                }
                // Grid taps from measurement cards go to the listener set with an
                // OnItemMeasureClickListener.
                OrderDeliverAdapter orderFileAdapter = new OrderDeliverAdapter(context, list);
                ((MeasureViewHolder)holder).recy_measure.setAdapter(orderFileAdapter);
                orderFileAdapter.setOnItemClickListener(new OrderDeliverAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        mOnItemMeasureClickListener.onItemClick(position,list);
                    }
                });
            } catch (JSONException e) {
                // Printed only; the holder keeps partial content.
                e.printStackTrace();
            }
        }else if(holder instanceof DeliveryHolder){
            // The delivery card reads delivery_ keys: one time, a remark and attachments.
            try {
                JSONArray array = new JSONArray(data.getJson());
                JSONObject orderObj=new JSONObject(array.getJSONObject(data.getIndex()).toString());
                String time = Utils.getStrVal(orderObj, "delivery_time");
                String remark = Utils.getStrVal(orderObj, "delivery_remark");
                String attach = Utils.getStrVal(orderObj, "delivery_attach");

                // Index 0 gets "发货信息"; index n gets "发货信息-" followed by n+1.
                if(data.getIndex()==0){
                    ((DeliveryHolder)holder).tx_order_details_deliver.setText("发货信息");
                }else{
                    ((DeliveryHolder)holder).tx_order_details_deliver.setText("发货信息-"+(data.getIndex()+1));
                }
                ((DeliveryHolder)holder).tx_deliver_time.setText(time);
                // Label and value share one visibility, set on both branches because holders are
                // reused.
                if(remark.isEmpty()){
                    ((DeliveryHolder)holder).tx_deliver_remark_name.setVisibility(View.GONE);
                    ((DeliveryHolder)holder).tx_deliver_remark.setVisibility(View.GONE);
                }else{
                    ((DeliveryHolder)holder).tx_deliver_remark_name.setVisibility(View.VISIBLE);
                    ((DeliveryHolder)holder).tx_deliver_remark.setVisibility(View.VISIBLE);
                    ((DeliveryHolder)holder).tx_deliver_remark.setText(remark);
                }

                ((DeliveryHolder)holder).lin_additional.setVisibility(View.GONE);
                final List<OrderFileBean> list = new ArrayList<>();
                // An empty delivery_attach gives an empty attachment grid.
                JSONArray jsonArray1 = new JSONArray(attach.isEmpty() ? "[]" : attach);
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jObj = new JSONObject(jsonArray1.get(i).toString());
                    OrderFileBean bean=new OrderFileBean();
                    bean.setUrl(Utils.getStrVal(jObj,"url"));
                    list.add(bean);
                }
                // A fresh adapter for each bind, so the grid shows only this record's files.
                OrderDeliverAdapter orderFileAdapter = new OrderDeliverAdapter(context, list);
                ((DeliveryHolder)holder).recy_deliver.setAdapter(orderFileAdapter);
                orderFileAdapter.setOnItemClickListener(new OrderDeliverAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Reports the tapped cell and this bind's URL list through
                        // mOnItemMarkClickListener.
                        mOnItemMarkClickListener.onItemClick(position,list);
                    }
                });
            } catch (JSONException e) {
                // Parse failures are printed and end the bind early.
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps each view type to its item layout and holder class. Inflating with the parent but
     * without attaching lets the RecyclerView add the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_DELIVERY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cust_delivery, parent, false);
            holder = new DeliveryHolder(view);
        }
        else if (viewType == TYPE_INSTALL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cust_install, parent, false);
            holder = new InstallViewHolder(view);
        }
        else if (viewType == TYPE_PRODUCTION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cust_production, parent, false);
            holder = new ProductionViewHolder(view);
        }else if (viewType == TYPE_MAKING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cust_making, parent, false);
            holder = new MarkingViewHolder(view);
        }else if (viewType == TYPE_MEASURE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cust_measure, parent, false);
            holder = new MeasureViewHolder(view);
        }else if (viewType == 100) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view, parent, false);
            holder = new DefaultHolder(view);
        }
        return holder;
    }
    /**
     * Caches the install card's views. Its constructor sets up the attachment grid once per
     * holder.
     */
    public class InstallViewHolder extends RecyclerView.ViewHolder {
        TextView tx_order_details_install;
        TextView tx_install_time;
        TextView tx_install_number;
        TextView tx_install_person;
        TextView tx_install_phone;
        TextView tx_install_address;
        RecyclerView recy_install;
        TextView tx_install_remark;
        TextView tx_order_install_two;
        LinearLayout lin_additional;
        public InstallViewHolder(@NonNull View itemView) {
            super(itemView);
            tx_order_details_install=itemView.findViewById(R.id.tx_order_details_install);
            tx_install_time=itemView.findViewById(R.id.tx_install_time);
            tx_install_number=itemView.findViewById(R.id.tx_install_number);
            tx_install_person=itemView.findViewById(R.id.tx_install_person);
            tx_install_phone=itemView.findViewById(R.id.tx_install_phone);
            tx_install_address=itemView.findViewById(R.id.tx_install_address);
            recy_install=itemView.findViewById(R.id.recy_install);
            tx_install_remark=itemView.findViewById(R.id.tx_install_remark);
            tx_order_install_two=itemView.findViewById(R.id.tx_order_install_two);
            lin_additional=itemView.findViewById(R.id.lin_additional);

            // Three attachment cells per row. The grid is set up here rather than in
            // onBindViewHolder, so each rebind of a recycled holder does not add another
            // SpaceItemDecoration.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recy_install.setLayoutManager(gridLayoutManager);
            // Adds spacing between attachment cells. Added once, because decorations stack if
            // added again.
            recy_install.addItemDecoration(new SpaceItemDecoration(15));
            recy_install.setHasFixedSize(true);
            // Turns off nested scrolling so the inner grid does not take scroll gestures from the
            // outer list.
            recy_install.setNestedScrollingEnabled(false);
        }
    }
    /**
     * Holds the production card, with its start and end times each split over two views.
     */
    public class ProductionViewHolder extends RecyclerView.ViewHolder {
        TextView tx_order_details_production;
        TextView tx_production_starttime_one;
        TextView tx_production_starttime_two;
        TextView tx_production_endttime_one;
        TextView tx_production_endtime_two;
        RecyclerView recy_production;
        TextView tx_production_remark;
        TextView tx_production_remark_name;
        LinearLayout lin_additional;
        public ProductionViewHolder(@NonNull View itemView) {
            super(itemView);
            tx_order_details_production=itemView.findViewById(R.id.tx_order_details_production);
            tx_production_starttime_one=itemView.findViewById(R.id.tx_production_starttime_one);
            tx_production_starttime_two=itemView.findViewById(R.id.tx_production_starttime_two);
            tx_production_endttime_one=itemView.findViewById(R.id.tx_production_endttime_one);
            tx_production_endtime_two=itemView.findViewById(R.id.tx_production_endtime_two);
            recy_production=itemView.findViewById(R.id.recy_production);
            tx_production_remark=itemView.findViewById(R.id.tx_production_remark);
            tx_production_remark_name=itemView.findViewById(R.id.tx_production_remark_name);
            lin_additional=itemView.findViewById(R.id.lin_additional);

            // Same grid as the other cards: three columns, spaced and not scrolling, set up once
            // per holder.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recy_production.setLayoutManager(gridLayoutManager);
            recy_production.addItemDecoration(new SpaceItemDecoration(15));
            recy_production.setHasFixedSize(true);
            recy_production.setNestedScrollingEnabled(false);
        }
    }
    /**
     * Holds the proofing card, which is bound from the proofing_ keys.
     */
    public class MarkingViewHolder extends RecyclerView.ViewHolder {
        TextView tx_order_details_making;
        TextView tx_making_time;
        RecyclerView recy_making;
        TextView tx_making_remark;
        TextView tx_making_remark_name;
        LinearLayout lin_additional;
        public MarkingViewHolder(@NonNull View itemView) {
            super(itemView);
            tx_order_details_making=itemView.findViewById(R.id.tx_order_details_making);
            tx_making_time=itemView.findViewById(R.id.tx_making_time);
            recy_making=itemView.findViewById(R.id.recy_making);
            tx_making_remark=itemView.findViewById(R.id.tx_making_remark);
            tx_making_remark_name=itemView.findViewById(R.id.tx_making_remark_name);
            lin_additional=itemView.findViewById(R.id.lin_additional);

            // Set up once, so rebinding the holder does not stack decorations.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recy_making.setLayoutManager(gridLayoutManager);
            recy_making.addItemDecoration(new SpaceItemDecoration(15));
            recy_making.setHasFixedSize(true);
            recy_making.setNestedScrollingEnabled(false);
        }
    }
    /**
     * Holds the measurement card, laid out like the install card.
     */
    public class MeasureViewHolder extends RecyclerView.ViewHolder {
        TextView tx_order_details_measure;
        TextView tx_measure_time;
        TextView tx_measure_number;
        TextView tx_measure_person;
        TextView tx_measure_phone;
        TextView tx_measure_address;
        RecyclerView recy_measure;
        TextView tx_measure_remark;
        TextView tx_measure_remark_name;
        LinearLayout lin_additional;
        public MeasureViewHolder(@NonNull View itemView) {
            super(itemView);
            tx_order_details_measure=itemView.findViewById(R.id.tx_order_details_measure);
            tx_measure_time=itemView.findViewById(R.id.tx_measure_time);
            tx_measure_number=itemView.findViewById(R.id.tx_measure_number);
            tx_measure_person=itemView.findViewById(R.id.tx_measure_person);
            tx_measure_phone=itemView.findViewById(R.id.tx_measure_phone);
            tx_measure_address=itemView.findViewById(R.id.tx_measure_address);
            recy_measure=itemView.findViewById(R.id.recy_measure);
            tx_measure_remark=itemView.findViewById(R.id.tx_measure_remark);
            tx_measure_remark_name=itemView.findViewById(R.id.tx_measure_remark_name);
            lin_additional=itemView.findViewById(R.id.lin_additional);

            // Three-column grid set up once, as in the other holders.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recy_measure.setLayoutManager(gridLayoutManager);
            recy_measure.addItemDecoration(new SpaceItemDecoration(15));
            recy_measure.setHasFixedSize(true);
            recy_measure.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Holds the delivery card: time, remark and attachment grid.
     */
    public class DeliveryHolder extends RecyclerView.ViewHolder {
        TextView tx_order_details_deliver;
        TextView tx_deliver_time;
        RecyclerView recy_deliver;
        TextView tx_deliver_remark;
        TextView tx_deliver_remark_name;
        LinearLayout lin_additional;
        public DeliveryHolder(@NonNull View itemView) {
            super(itemView);
            tx_order_details_deliver=itemView.findViewById(R.id.tx_order_details_deliver);
            tx_deliver_time=itemView.findViewById(R.id.tx_deliver_time);
            recy_deliver=itemView.findViewById(R.id.recy_deliver);
            tx_deliver_remark=itemView.findViewById(R.id.tx_deliver_remark);
            tx_deliver_remark_name=itemView.findViewById(R.id.tx_deliver_remark_name);
            lin_additional=itemView.findViewById(R.id.lin_additional);

            // Set up once per holder so that repeated binds do not add decorations again.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recy_deliver.setLayoutManager(gridLayoutManager);
            recy_deliver.addItemDecoration(new SpaceItemDecoration(15));
            recy_deliver.setHasFixedSize(true);
            recy_deliver.setNestedScrollingEnabled(false);
        }
    }
    /**
     * A holder with no fields, used only for view type 100.
     */
    public class DefaultHolder extends RecyclerView.ViewHolder {
        public DefaultHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    /**
     * Stays null until set. Read only when a measurement attachment is tapped.
     */
    private OnItemMeasureClickListener mOnItemMeasureClickListener;
    //对外提供的设置点击事件的方法
    public void setOnItemClickListener(OnItemMeasureClickListener o) {
        mOnItemMeasureClickListener = o;
    }
    /**
     * Gets the attachment's grid position and the URL list of the card that was tapped.
     */
    public interface OnItemMeasureClickListener {
        void onItemClick(int position, List<OrderFileBean> orderFileBeans);
    }
    /**
     * Keeps the caller's list itself, not a copy, and turns null into an empty list.
     * notifyDataSetChanged then rebinds every row, which re-parses each row's JSON.
     */
    public void updataList(ArrayList<CustOrderDetailsBean> datas) {
        this.items = datas == null ? new ArrayList<CustOrderDetailsBean>() : datas;
        this.notifyDataSetChanged();
    }
    /**
     * Null until set; used by production attachment taps.
     */
    private OnItemProduceClickListener mOnItemProduceClickListener;
    //对外提供的设置点击事件的方法
    public void setOnItemClickListener(OnItemProduceClickListener o) {
        mOnItemProduceClickListener = o;
    }
    public interface OnItemProduceClickListener {
        void onItemClick(int position, List<OrderFileBean> orderFileBeans);
    }
    /**
     * Null until set; used by proofing and delivery attachment taps.
     */
    private OnItemMarkClickListener mOnItemMarkClickListener;
    //对外提供的设置点击事件的方法
    public void setOnItemClickListener(OnItemMarkClickListener o) {
        mOnItemMarkClickListener = o;
    }
    public interface OnItemMarkClickListener {
        void onItemClick(int position, List<OrderFileBean> orderFileBeans);
    }
    /**
     * Null until set; used by install attachment taps.
     */
    private OnItemInstallClickListener mOnItemInstallClickListener;
    //对外提供的设置点击事件的方法
    public void setOnItemClickListener(OnItemInstallClickListener o) {
        mOnItemInstallClickListener = o;
    }
    public interface OnItemInstallClickListener {
        void onItemClick(int position, List<OrderFileBean> orderFileBeans);
    }

}
