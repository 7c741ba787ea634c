/*
 * Shows the stages of one order as rows in a RecyclerView: install, production, proofing,
 * measurement and delivery. Each row's data is parsed on every bind from a JSON array held by its
 * CustOrderDetailsBean. updataList supplies the beans and a status string, and it must run before
 * any row is bound, because every bind branch reads status. Each bind takes the array element at
 * the bean's index and fills the text views. It then builds a nested horizontal BusFilesAdapter
 * from that element's attachment array and wires the additional panel to a step method. Each step
 * method caps extra uploads at five minus the count of non-"native" attachments, then opens the
 * host activity's bottom panel; attachment taps go to listeners set through the
 * setOnItemClickListener overloads.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Customized.Bean.BusFileBean;
import com.fenlenor.shop.Customized.Bean.CustOrderDetailsBean;
import com.fenlenor.shop.Customized.BusCustOrderDetailsActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row view types come straight from CustOrderDetailsBean.getType(). The constants 2 to 6 select
 * the five stage layouts and the literal 100 selects a placeholder row, matching the checks in
 * onCreateViewHolder.
 */
public class BusStateDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used for the nested layout managers, the BusFilesAdapter instances and toasts. It is also
     * cast to BusCustOrderDetailsActivity when an additional panel is tapped, so it has to be that
     * activity for those taps to work.
     */
    private Context context;

    /**
     * Each bean supplies three things read during binding: the raw JSON array string, an index
     * into that array and the row's view type. The field is null until updataList runs.
     */
    private ArrayList<CustOrderDetailsBean> items;


    //安装类型
    private static final int TYPE_INSTALL = 2;
    //生产类型
    private static final int TYPE_PRODUCTION = 3;
    //打样类型
    private static final int TYPE_MAKING = 4;
    //测量类型
    private static final int TYPE_MEASURE = 5;

    //发货信息
    private static final int TYPE_DELIVERY = 6;


    /**
     * Every bind branch compares this with "99" to hide or show the additional panel, and each new
     * BusFilesAdapter receives it. It is assigned only in updataList, so a non-null value must be
     * supplied there before any row is bound.
     */
    private String status;

    /**
     * Only the context is stored here; getItemCount reports zero rows until updataList provides a
     * list.
     */
    public BusStateDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returning zero while items is null keeps RecyclerView from calling getItemViewType or
     * onBindViewHolder before updataList has run.
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The bean's type is returned unchanged, so onCreateViewHolder must recognise it. Any value
     * other than 2 to 6 or 100 falls through to that method's final return of null.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * The branches test the holder's class rather than the view type, then cast holder to that
     * class. Every branch follows the same order: re-parse the bean's JSON, take the element at
     * getIndex(), set the title and fields, toggle the remark and additional views, rebuild the
     * attachment list, and set the additional click with the row's attachment count and workflow
     * id. A DefaultHolder matches no branch and keeps its layout as inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {


        CustOrderDetailsBean customizedOrder = items.get(position);
        if (holder instanceof InstallViewHolder) {        //安装信息


            // A JSONException anywhere in this branch ends the bind for this row without notice.
            // It can come from the outer array, an index past the array's end, or a malformed
            // attachment array. Views not yet set by then keep whatever the recycled holder showed
            // before.
            try {

                String orderJson = customizedOrder.getJson();


                // The full array is parsed again on every bind, and only the element at the bean's
                // index is used. org.json's getJSONObject throws JSONException when that index is
                // outside the array, and the catch below absorbs it.
                JSONArray listOrder = new JSONArray(orderJson);
                // Passing the element through toString and a new JSONObject gives this bind its
                // own parsed object to read fields from.
                JSONObject loginResult = new JSONObject(listOrder.getJSONObject(customizedOrder.getIndex()).toString());

                String install_time = Utils.getStrVal(loginResult, "install_time");
                String install_user_nums = Utils.getStrVal(loginResult, "install_user_nums");
                String order_workflow_id = Utils.getStrVal(loginResult, "order_workflow_id");
                String install_contact_user = Utils.getStrVal(loginResult, "install_contact_user");
                String install_contact_number = Utils.getStrVal(loginResult, "install_contact_number");
                String install_contact_address = Utils.getStrVal(loginResult, "install_contact_address");
                String install_remark = Utils.getStrVal(loginResult, "install_remark");
                String install_attach = Utils.getStrVal(loginResult, "install_attach");

                // Index 0 shows the plain title, and later elements get a 1-based suffix. For
                // example, index 2 shows "安装信息-3".
                if (customizedOrder.getIndex() == 0) {
                    ((InstallViewHolder) holder).tx_order_details_install.setText("安装信息");
                } else {
                    ((InstallViewHolder) holder).tx_order_details_install.setText("安装信息-" + (customizedOrder.getIndex() + 1));
                }

                ((InstallViewHolder) holder).tx_install_time.setText(install_time);
                ((InstallViewHolder) holder).tx_install_address.setText(install_contact_address);
                ((InstallViewHolder) holder).tx_install_number.setText(install_user_nums);
                ((InstallViewHolder) holder).tx_install_person.setText(install_contact_user);
                ((InstallViewHolder) holder).tx_install_phone.setText(install_contact_number);


                // An empty remark hides both the label and the value, so no blank line is left.
                // Otherwise both are shown and the text is set. Both visibilities are set in each
                // case because the holder may be recycled from a row in the opposite state.
                if (install_remark.isEmpty()) {
                    ((InstallViewHolder) holder).tx_order_install_two.setVisibility(View.GONE);
                    ((InstallViewHolder) holder).tx_install_remark.setVisibility(View.GONE);
                } else {
                    ((InstallViewHolder) holder).tx_order_install_two.setVisibility(View.VISIBLE);
                    ((InstallViewHolder) holder).tx_install_remark.setVisibility(View.VISIBLE);
                    ((InstallViewHolder) holder).tx_install_remark.setText(install_remark);

                }


                // Status "99" hides the additional panel and any other value shows it. Both cases
                // are set explicitly so a recycled view never carries over the previous row's
                // visibility.
                if (status.equals("99")) {
                    ((InstallViewHolder) holder).lin_additional.setVisibility(View.GONE);
                } else {
                    ((InstallViewHolder) holder).lin_additional.setVisibility(View.VISIBLE);
                }

                // 统计已上传（非 native）的附件数
                int flag = 0;
                ((InstallViewHolder) holder).recy_install.setAdapter(null);
                // flag starts at 0 and stays 0 when the attach string is empty, so a row without
                // attachments allows the full five extra uploads.
                if (!install_attach.isEmpty()) {

                    List<BusFileBean> files = new ArrayList<>();
                    // The attach value is itself a string holding a JSON array, so it is parsed a
                    // second time. A value that is not an array throws and ends this row's bind.
                    JSONArray install_attach_array = new JSONArray(install_attach);
                    for (int i = 0; i < install_attach_array.length(); i++) {
                        BusFileBean file = new BusFileBean();
                        // Each element is re-created as a JSONObject through toString. Its url and
                        // property are then read with the same helper used for the row fields.
                        JSONObject install_attach_object = new JSONObject(install_attach_array.get(i).toString());
                        String install_attach_url = Utils.getStrVal(install_attach_object, "url");
                        String install_attach_property = Utils.getStrVal(install_attach_object, "property");

                        // Entries whose property is "native" are listed but not counted. For
                        // example, three entries with properties native, a and b give flag 2, and
                        // the additional click then allows 5 - 2 = 3 more.
                        if (!install_attach_property.equals("native")) {
                            ++flag;
                        }

                        file.setUrl(install_attach_url);
                        file.setProperty(install_attach_property);

                        // Every entry goes into the list in array order, whether counted or not.
                        // Positions reported by BusFilesAdapter therefore index into this same
                        // list.
                        files.add(file);

                    }

                    // A new files adapter is created on every bind, so it always reflects this
                    // row's attachments. When the attachment string is empty, the adapter cleared
                    // above stays unset and the inner list shows nothing.
                    BusFilesAdapter adapter = new BusFilesAdapter(context, files,order_workflow_id,status);
                    ((InstallViewHolder) holder).recy_install.setAdapter(adapter);

                    // The callback captures this row's own files list, so it always passes the
                    // list that produced the clicked position. It reads
                    // mOnItemInstallClickListener at click time, not at bind time.
                    adapter.setOnItemClickListener(new BusFilesAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                            // There is no null check before this call, so
                            // setOnItemClickListener(OnItemInstallClickListener) has to be called
                            // before any install attachment is tapped.
                            mOnItemInstallClickListener.onItemClick(position,files);

                        }
                    });

                }

                // The lambda below can only capture an effectively final value, and flag changes
                // inside the loop, so the count is copied into this final local.
                final int attachCount = flag;


                ((InstallViewHolder) holder).lin_additional.setOnClickListener(v -> onAddAttachmentStep7(attachCount, order_workflow_id, v));


            } catch (JSONException e) {

            }

        } else if (holder instanceof ProductionViewHolder) {        //生产信息


            // Same parse-then-fill order and silent JSONException handling as the install branch;
            // only the field keys, views and step code differ.
            try {
                String orderJson = customizedOrder.getJson();


                JSONArray listOrder = new JSONArray(orderJson);
                JSONObject loginResult = new JSONObject(listOrder.getJSONObject(customizedOrder.getIndex()).toString());

                String make_time_b = Utils.getStrVal(loginResult, "make_time_b");
                String make_time_e = Utils.getStrVal(loginResult, "make_time_e");
                String make_remark = Utils.getStrVal(loginResult, "make_remark");
                String make_attach = Utils.getStrVal(loginResult, "make_attach");

                // The workflow id goes both to the files adapter and to the additional click, so
                // extra uploads are tied to this element of the array.
                String order_workflow_id = Utils.getStrVal(loginResult, "order_workflow_id");

                // After the title, the start and end values are split for display. When a value is
                // at least 19 characters long, characters 0 to 9 go to the first view and
                // characters 11 to 18 go to the second, skipping index 10. So a value shaped like
                // yyyy-MM-dd HH:mm:ss shows its date and time apart. A shorter value goes whole
                // into the first view and leaves the second empty.
                if (customizedOrder.getIndex() == 0) {
                    ((ProductionViewHolder) holder).tx_order_details_production.setText("生产信息");
                } else {
                    ((ProductionViewHolder) holder).tx_order_details_production.setText("生产信息-" + (customizedOrder.getIndex() + 1));
                }

                ((ProductionViewHolder) holder).tx_production_starttime_one.setText(make_time_b.length() >= 19 ? make_time_b.substring(0, 10) : make_time_b);
                ((ProductionViewHolder) holder).tx_production_starttime_two.setText(make_time_b.length() >= 19 ? make_time_b.substring(11, 19) : "");
                ((ProductionViewHolder) holder).tx_production_endttime_one.setText(make_time_e.length() >= 19 ? make_time_e.substring(0, 10) : make_time_e);
                ((ProductionViewHolder) holder).tx_production_endtime_two.setText(make_time_e.length() >= 19 ? make_time_e.substring(11, 19) : "");

                // The label and the value are hidden together when make_remark is empty and shown
                // together otherwise.
                if (make_remark.isEmpty()) {

                    ((ProductionViewHolder) holder).tx_production_remark_name.setVisibility(View.GONE);
                    ((ProductionViewHolder) holder).tx_production_remark.setVisibility(View.GONE);
                } else {
                    ((ProductionViewHolder) holder).tx_production_remark_name.setVisibility(View.VISIBLE);
                    ((ProductionViewHolder) holder).tx_production_remark.setVisibility(View.VISIBLE);
                    ((ProductionViewHolder) holder).tx_production_remark.setText(make_remark);

                }


                if (status.equals("99")) {
                    ((ProductionViewHolder) holder).lin_additional.setVisibility(View.GONE);
                } else {
                    ((ProductionViewHolder) holder).lin_additional.setVisibility(View.VISIBLE);
                }

                // Counting and listing work as for install attachments; only the target
                // RecyclerView and the listener differ.
                int flag = 0;
                ((ProductionViewHolder) holder).recy_production.setAdapter(null);
                if (!make_attach.isEmpty()) {

                    List<BusFileBean> files = new ArrayList<>();
                    JSONArray production_attach_array = new JSONArray(make_attach);
                    for (int i = 0; i < production_attach_array.length(); i++) {
                        BusFileBean file = new BusFileBean();
                        JSONObject production_attach_object = new JSONObject(production_attach_array.get(i).toString());
                        String production_attach_url = Utils.getStrVal(production_attach_object, "url");
                        String production_attach_property = Utils.getStrVal(production_attach_object, "property");

                        if (!production_attach_property.equals("native")) {
                            ++flag;
                        }

                        file.setUrl(production_attach_url);
                        file.setProperty(production_attach_property);

                        files.add(file);

                    }

                    // Built with this element's workflow id and the adapter-wide status, like the
                    // other rows' files adapters.
                    BusFilesAdapter adapter = new BusFilesAdapter(context, files,order_workflow_id,status);
                    ((ProductionViewHolder) holder).recy_production.setAdapter(adapter);

                    adapter.setOnItemClickListener(new BusFilesAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                            // Production attachment taps go to mOnItemProduceClickListener, which
                            // is called here without a null check.
                            mOnItemProduceClickListener.onItemClick(position,files);

                        }
                    });

                }

                // Passed to onAddAttachmentStep6, which sends step code "6" to the host activity.
                final int attachCount = flag;

                ((ProductionViewHolder) holder).lin_additional.setOnClickListener(v -> onAddAttachmentStep6(attachCount, order_workflow_id, v));

            } catch (JSONException e) {

            }


        } else if (holder instanceof MarkingViewHolder) {      //打样信息

            try {

                String orderJson = customizedOrder.getJson();


                JSONArray listOrder = new JSONArray(orderJson);
                JSONObject loginResult = new JSONObject(listOrder.getJSONObject(customizedOrder.getIndex()).toString());

                // Proofing rows have a single time value, shown as is with no date and time split.
                String proofing_time = Utils.getStrVal(loginResult, "proofing_time");
                String proofing_remark = Utils.getStrVal(loginResult, "proofing_remark");
                String proofing_attach = Utils.getStrVal(loginResult, "proofing_attach");

                String order_workflow_id = Utils.getStrVal(loginResult, "order_workflow_id");

                if (customizedOrder.getIndex() == 0) {
                    ((MarkingViewHolder) holder).tx_order_details_making.setText("打样信息");
                } else {
                    ((MarkingViewHolder) holder).tx_order_details_making.setText("打样信息-" + (customizedOrder.getIndex() + 1));
                }

                ((MarkingViewHolder) holder).tx_making_time.setText(proofing_time);

                // The remark is shown or hidden with its label, the same way as in the other rows.
                if (proofing_remark.isEmpty()) {

                    ((MarkingViewHolder) holder).tx_making_remark_name.setVisibility(View.GONE);
                    ((MarkingViewHolder) holder).tx_making_remark.setVisibility(View.GONE);
                } else {
                    ((MarkingViewHolder) holder).tx_making_remark_name.setVisibility(View.VISIBLE);
                    ((MarkingViewHolder) holder).tx_making_remark.setVisibility(View.VISIBLE);
                    ((MarkingViewHolder) holder).tx_making_remark.setText(proofing_remark);

                }


                if (status.equals("99")) {
                    ((MarkingViewHolder) holder).lin_additional.setVisibility(View.GONE);
                } else {
                    ((MarkingViewHolder) holder).lin_additional.setVisibility(View.VISIBLE);
                }

                int flag = 0;
                ((MarkingViewHolder) holder).recy_making.setAdapter(null);
                // An empty proofing_attach leaves flag at 0 and the nested list without an
                // adapter.
                if (!proofing_attach.isEmpty()) {

                    List<BusFileBean> files = new ArrayList<>();
                    JSONArray proofing_attach_array = new JSONArray(proofing_attach);
                    for (int i = 0; i < proofing_attach_array.length(); i++) {
                        BusFileBean file = new BusFileBean();
                        JSONObject proofing_attach_object = new JSONObject(proofing_attach_array.get(i).toString());
                        String proofing_attach_url = Utils.getStrVal(proofing_attach_object, "url");
                        String proofing_attach_property = Utils.getStrVal(proofing_attach_object, "property");

                        if (!proofing_attach_property.equals("native")) {
                            ++flag;
                        }

                        file.setUrl(proofing_attach_url);
                        file.setProperty(proofing_attach_property);

                        files.add(file);

                    }

                    BusFilesAdapter adapter = new BusFilesAdapter(context, files,order_workflow_id,status);
                    ((MarkingViewHolder) holder).recy_making.setAdapter(adapter);

                    adapter.setOnItemClickListener(new BusFilesAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                            // Proofing attachment taps go to mOnItemMarkClickListener. Delivery
                            // rows use the same listener below.
                            mOnItemMarkClickListener.onItemClick(position,files);

                        }
                    });

                }


                // Passed to onAddAttachmentStep4, which sends step code "4".
                final int attachCount = flag;

                ((MarkingViewHolder) holder).lin_additional.setOnClickListener(v -> onAddAttachmentStep4(attachCount, order_workflow_id, v));

            } catch (JSONException e) {

            }


        } else if (holder instanceof MeasureViewHolder) {        //测量信息


            try {

                String orderJson = customizedOrder.getJson();


                JSONArray listOrder = new JSONArray(orderJson);
                JSONObject loginResult = new JSONObject(listOrder.getJSONObject(customizedOrder.getIndex()).toString());

                String measure_time = Utils.getStrVal(loginResult, "measure_time");
                // Unlike the install row, the people count is read from the key measure_user_num,
                // without a trailing s.
                String measure_user_num = Utils.getStrVal(loginResult, "measure_user_num");
                String measure_contact_user = Utils.getStrVal(loginResult, "measure_contact_user");
                String measure_contact_number = Utils.getStrVal(loginResult, "measure_contact_number");
                String measure_contact_address = Utils.getStrVal(loginResult, "measure_contact_address");
                String measureremark = Utils.getStrVal(loginResult, "measure_remark");
                String measure_attach = Utils.getStrVal(loginResult, "measure_attach");

                String order_workflow_id = Utils.getStrVal(loginResult, "order_workflow_id");

                // Numbering follows the same rule; for example, index 1 shows "测量信息-2".
                if (customizedOrder.getIndex() == 0) {
                    ((MeasureViewHolder) holder).tx_order_details_measure.setText("测量信息");
                } else {
                    ((MeasureViewHolder) holder).tx_order_details_measure.setText("测量信息-" + (customizedOrder.getIndex() + 1));
                }

                ((MeasureViewHolder) holder).tx_measure_time.setText(measure_time);
                ((MeasureViewHolder) holder).tx_measure_address.setText(measure_contact_address);
                ((MeasureViewHolder) holder).tx_measure_number.setText(measure_user_num);
                ((MeasureViewHolder) holder).tx_measure_person.setText(measure_contact_user);
                ((MeasureViewHolder) holder).tx_measure_phone.setText(measure_contact_number);


                if (measureremark.isEmpty()) {

                    ((MeasureViewHolder) holder).tx_measure_remark_name.setVisibility(View.GONE);
                    ((MeasureViewHolder) holder).tx_measure_remark.setVisibility(View.GONE);
                } else {
                    ((MeasureViewHolder) holder).tx_measure_remark_name.setVisibility(View.VISIBLE);
                    ((MeasureViewHolder) holder).tx_measure_remark.setVisibility(View.VISIBLE);
                    ((MeasureViewHolder) holder).tx_measure_remark.setText(measureremark);

                }


                if (status.equals("99")) {
                    ((MeasureViewHolder) holder).lin_additional.setVisibility(View.GONE);
                } else {
                    ((MeasureViewHolder) holder).lin_additional.setVisibility(View.VISIBLE);
                }

                int flag = 0;
                ((MeasureViewHolder) holder).recy_measure.setAdapter(null);
                // The same non-"native" counting applies, so measurement rows share the five-item
                // cap.
                if (!measure_attach.isEmpty()) {

                    List<BusFileBean> files = new ArrayList<>();
                    JSONArray measure_attach_array = new JSONArray(measure_attach);
                    for (int i = 0; i < measure_attach_array.length(); i++) {
                        BusFileBean file = new BusFileBean();
                        JSONObject measure_attach_object = new JSONObject(measure_attach_array.get(i).toString());
                        String measure_attach_url = Utils.getStrVal(measure_attach_object, "url");
                        String measure_attach_property = Utils.getStrVal(measure_attach_object, "property");

                        if (!measure_attach_property.equals("native")) {
                            ++flag;
                        }

                        file.setUrl(measure_attach_url);
                        file.setProperty(measure_attach_property);

                        files.add(file);

                    }

                    BusFilesAdapter adapter = new BusFilesAdapter(context, files,order_workflow_id,status);
                    ((MeasureViewHolder) holder).recy_measure.setAdapter(adapter);

                    adapter.setOnItemClickListener(new BusFilesAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                            // Measurement taps use mOnItemMeasureClickListener. It is the field
                            // set by the first setOnItemClickListener overload.
                            mOnItemMeasureClickListener.onItemClick(position,files);

                        }
                    });

                }


                // Passed to onAddAttachmentStep2, which sends step code "2".
                final int attachCount = flag;

                ((MeasureViewHolder) holder).lin_additional.setOnClickListener(v -> onAddAttachmentStep2(attachCount, order_workflow_id, v));

            } catch (JSONException e) {

            }


        } else if (holder instanceof DeliveryHolder) {    //发货信息

            try {

                String orderJson = customizedOrder.getJson();


                JSONArray listOrder = new JSONArray(orderJson);
                JSONObject loginResult = new JSONObject(listOrder.getJSONObject(customizedOrder.getIndex()).toString());

                // Delivery rows read only a time, a remark, the attachments and the workflow id.
                String delivery_time = Utils.getStrVal(loginResult, "delivery_time");
                String delivery_remark = Utils.getStrVal(loginResult, "delivery_remark");
                String delivery_attach = Utils.getStrVal(loginResult, "delivery_attach");

                String order_workflow_id = Utils.getStrVal(loginResult, "order_workflow_id");

                if (customizedOrder.getIndex() == 0) {
                    ((BusStateDetailsAdapter.DeliveryHolder) holder).tx_order_details_deliver.setText("发货信息");
                } else {
                    ((BusStateDetailsAdapter.DeliveryHolder) holder).tx_order_details_deliver.setText("发货信息-" + (customizedOrder.getIndex() + 1));
                }

                ((BusStateDetailsAdapter.DeliveryHolder) holder).tx_deliver_time.setText(delivery_time);

                if (delivery_remark.isEmpty()) {

                    ((BusStateDetailsAdapter.DeliveryHolder) holder).tx_deliver_remark_name.setVisibility(View.GONE);
                    ((BusStateDetailsAdapter.DeliveryHolder) holder).tx_deliver_remark.setVisibility(View.GONE);
                } else {
                    ((BusStateDetailsAdapter.DeliveryHolder) holder).tx_deliver_remark_name.setVisibility(View.VISIBLE);
                    ((BusStateDetailsAdapter.DeliveryHolder) holder).tx_deliver_remark.setVisibility(View.VISIBLE);
                    ((BusStateDetailsAdapter.DeliveryHolder) holder).tx_deliver_remark.setText(delivery_remark);

                }


                if (status.equals("99")) {
                    ((BusStateDetailsAdapter.DeliveryHolder) holder).lin_additional.setVisibility(View.GONE);
                } else {
                    ((BusStateDetailsAdapter.DeliveryHolder) holder).lin_additional.setVisibility(View.VISIBLE);
                }

                int flag = 0;
                ((BusStateDetailsAdapter.DeliveryHolder) holder).recy_deliver.setAdapter(null);
                // When delivery_attach is empty, flag stays 0 and the nested list keeps the null
                // adapter set just above.
                if (!delivery_attach.isEmpty()) {

                    List<BusFileBean> files = new ArrayList<>();
                    JSONArray delivery_attach_array = new JSONArray(delivery_attach);
                    for (int i = 0; i < delivery_attach_array.length(); i++) {
                        BusFileBean file = new BusFileBean();
                        JSONObject delivery_attach_object = new JSONObject(delivery_attach_array.get(i).toString());
                        String delivery_attach_url = Utils.getStrVal(delivery_attach_object, "url");
                        String delivery_attach_property = Utils.getStrVal(delivery_attach_object, "property");

                        if (!delivery_attach_property.equals("native")) {
                            ++flag;
                        }

                        file.setUrl(delivery_attach_url);
                        file.setProperty(delivery_attach_property);

                        files.add(file);

                    }

                    BusFilesAdapter adapter = new BusFilesAdapter(context, files,order_workflow_id,status);
                    ((BusStateDetailsAdapter.DeliveryHolder) holder).recy_deliver.setAdapter(adapter);

                    adapter.setOnItemClickListener(new BusFilesAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                            // Delivery attachment taps are routed to mOnItemMarkClickListener, the
                            // same listener as proofing rows. That callback therefore receives
                            // files from both kinds of row.
                            mOnItemMarkClickListener.onItemClick(position,files);

                        }
                    });

                }

                // Passed to onAddAttachmentStep12, which sends step code "12".
                final int attachCount = flag;

                ((BusStateDetailsAdapter.DeliveryHolder) holder).lin_additional.setOnClickListener(v -> onAddAttachmentStep12(attachCount, order_workflow_id, v));

            } catch (JSONException e) {

            }

        }

    }

    /**
     * Each known type inflates its own layout with attachToRoot false, so RecyclerView adds the
     * view itself. Each holder's constructor sets up its nested horizontal list.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        //安装信息
        if (viewType == TYPE_INSTALL) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cust_install, parent, false);
            return new InstallViewHolder(v);
        }
        //生产信息
        else if (viewType == TYPE_PRODUCTION) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cust_production, parent, false);
            return new ProductionViewHolder(v);
        }

        //打样信息
        else if (viewType == TYPE_MAKING) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cust_making, parent, false);
            return new MarkingViewHolder(v);
        }
        //测量信息
        else if (viewType == TYPE_MEASURE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cust_measure, parent, false);
            return new MeasureViewHolder(v);
        }
        //发货信息
        else if (viewType == TYPE_DELIVERY) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cust_delivery, parent, false);
            return new DeliveryHolder(v);
        } else if (viewType == 100) {
            // Type 100 gets the item_view layout and a DefaultHolder, which onBindViewHolder
            // leaves untouched.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view, parent, false);
            return new DefaultHolder(v);
        }

        return null;
    }

    /**
     * The four overloads differ only in the listener's parameter type, and each stores into its
     * own field, so all four can be set independently. The four interfaces share one method shape,
     * so a bare lambda argument would be ambiguous for the compiler. Callers pass a typed instance
     * or a cast lambda instead.
     */
    public void setOnItemClickListener(OnItemMeasureClickListener listener) {

        this.mOnItemMeasureClickListener = listener;

    }

    /**
     * The caller's list reference is kept rather than copied, and null becomes an empty list.
     * notifyDataSetChanged rebinds every row, which also applies the new status to each additional
     * panel and attachment adapter.
     */
    public void updataList(ArrayList<CustOrderDetailsBean> items, String status) {

        this.items = items == null ? new ArrayList<>() : items;
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * Holds the callback for taps in production rows' attachment lists.
     */
    private OnItemProduceClickListener mOnItemProduceClickListener;

    public void setOnItemClickListener(OnItemProduceClickListener listener) {

        this.mOnItemProduceClickListener = listener;

    }

    /**
     * Receives taps from both proofing and delivery attachment lists.
     */
    private OnItemMarkClickListener mOnItemMarkClickListener;

    public void setOnItemClickListener(OnItemMarkClickListener listener) {

        this.mOnItemMarkClickListener = listener;

    }

    /**
     * Holds the callback for taps in install rows' attachment lists.
     */
    private OnItemInstallClickListener mOnItemInstallClickListener;

    /**
     * Assigned by the overload that takes OnItemMeasureClickListener, which is declared above the
     * other three.
     */
    private OnItemMeasureClickListener mOnItemMeasureClickListener;

    public void setOnItemClickListener(OnItemInstallClickListener listener) {

        this.mOnItemInstallClickListener = listener;

    }


    /**
     * 生产信息.
     **/
    public class ProductionViewHolder extends RecyclerView.ViewHolder {

        /**
         * 生产信息.
         **/
        TextView tx_order_details_production;
        /**
         * 生产开始日期
         **/
        TextView tx_production_starttime_one;
        /**
         * 生产开始时间
         **/
        TextView tx_production_starttime_two;
        /**
         * 生产完成日期
         **/
        TextView tx_production_endttime_one;
        /**
         * 生产完成时间
         **/
        TextView tx_production_endtime_two;
        /**
         * 生产图列表
         **/
        RecyclerView recy_production;
        /**
         * 生产说明
         **/
        TextView tx_production_remark;
        /**
         * 生产说明名称
         **/
        TextView tx_production_remark_name;
        /**
         * 追加信息
         **/
        LinearLayout lin_additional;

        /**
         * The views are looked up once here. The holder is an inner class, so it can build its
         * nested list's layout manager from the adapter's context.
         */
        public ProductionViewHolder(View itemView) {
            super(itemView);
            tx_order_details_production = itemView.findViewById(R.id.tx_order_details_production);
            tx_production_starttime_one = itemView.findViewById(R.id.tx_production_starttime_one);
            tx_production_starttime_two = itemView.findViewById(R.id.tx_production_starttime_two);
            tx_production_endttime_one = itemView.findViewById(R.id.tx_production_endttime_one);
            tx_production_endtime_two = itemView.findViewById(R.id.tx_production_endtime_two);
            recy_production = itemView.findViewById(R.id.recy_production);
            tx_production_remark = itemView.findViewById(R.id.tx_production_remark);
            tx_production_remark_name = itemView.findViewById(R.id.tx_production_remark_name);
            lin_additional = itemView.findViewById(R.id.lin_additional);

            // The horizontal LinearLayoutManager lays attachments out side by side, in the order
            // of the files list built during binding.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recy_production.setLayoutManager(layoutManager);
            // setHasFixedSize tells RecyclerView that content changes do not alter the strip's own
            // size. Turning off nested scrolling keeps the strip out of the outer list's scroll
            // handling.
            recy_production.setHasFixedSize(true);
            recy_production.setNestedScrollingEnabled(false);

        }
    }

    /**
     * 安装信息
     **/
    public class InstallViewHolder extends RecyclerView.ViewHolder {

        /**
         * 安装信息
         **/
        TextView tx_order_details_install;
        /**
         * 安装时间
         **/
        TextView tx_install_time;
        /**
         * 安装人数
         **/
        TextView tx_install_number;
        /**
         * 联系人
         **/
        TextView tx_install_person;
        /**
         * 联系电话
         **/
        TextView tx_install_phone;
        /**
         * 安装地点
         **/
        TextView tx_install_address;
        /**
         * 安装图
         **/
        RecyclerView recy_install;
        /**
         * 安装说明
         **/
        TextView tx_install_remark;
        /**
         * 安装说明名称
         **/
        TextView tx_order_install_two;
        /**
         * 追加信息
         **/
        LinearLayout lin_additional;


        /**
         * Same setup as the production holder. tx_order_install_two is the remark label that
         * binding hides or shows together with tx_install_remark.
         */
        public InstallViewHolder(View itemView) {
            super(itemView);
            tx_order_details_install = itemView.findViewById(R.id.tx_order_details_install);
            tx_install_time = itemView.findViewById(R.id.tx_install_time);
            tx_install_number = itemView.findViewById(R.id.tx_install_number);
            tx_install_person = itemView.findViewById(R.id.tx_install_person);
            tx_install_phone = itemView.findViewById(R.id.tx_install_phone);
            tx_install_address = itemView.findViewById(R.id.tx_install_address);
            recy_install = itemView.findViewById(R.id.recy_install);
            tx_install_remark = itemView.findViewById(R.id.tx_install_remark);
            tx_order_install_two = itemView.findViewById(R.id.tx_order_install_two);
            // Every stage layout uses the id lin_additional for its additional panel, so each
            // holder looks it up by the same R.id.
            lin_additional = itemView.findViewById(R.id.lin_additional);


            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recy_install.setLayoutManager(layoutManager);
            recy_install.setHasFixedSize(true);
            recy_install.setNestedScrollingEnabled(false);

        }
    }


    /**
     * 打样信息ViewHolder.
     **/
    public class MarkingViewHolder extends RecyclerView.ViewHolder {

        /**
         * 打样信息.
         **/
        TextView tx_order_details_making;
        /**
         * 打样回复时间
         **/
        TextView tx_making_time;
        /**
         * 打样图
         **/
        RecyclerView recy_making;
        /**
         * 打样说明
         **/
        TextView tx_making_remark;

        /**
         * 打样说明名称
         **/
        TextView tx_making_remark_name;

        /**
         * 追加信息
         **/
        LinearLayout lin_additional;

        /**
         * Same nested-list setup as the other stage holders, with recy_making as the horizontal
         * strip.
         */
        public MarkingViewHolder(View itemView) {
            super(itemView);
            tx_order_details_making = itemView.findViewById(R.id.tx_order_details_making);
            tx_making_time = itemView.findViewById(R.id.tx_making_time);
            recy_making = itemView.findViewById(R.id.recy_making);
            tx_making_remark = itemView.findViewById(R.id.tx_making_remark);
            tx_making_remark_name = itemView.findViewById(R.id.tx_making_remark_name);
            lin_additional = itemView.findViewById(R.id.lin_additional);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recy_making.setLayoutManager(layoutManager);
            recy_making.setHasFixedSize(true);
            recy_making.setNestedScrollingEnabled(false);

        }
    }

    /**
     * 测量信息ViewHolder.
     **/
    public class MeasureViewHolder extends RecyclerView.ViewHolder {

        /**
         * 测量信息
         **/
        TextView tx_order_details_measure;
        /**
         * 测量时间
         **/
        TextView tx_measure_time;
        /**
         * 测量人数
         **/
        TextView tx_measure_number;
        /**
         * 联系人
         **/
        TextView tx_measure_person;
        /**
         * 联系电话
         **/
        TextView tx_measure_phone;
        /**
         * 测量地点
         **/
        TextView tx_measure_address;
        /**
         * 测量图
         **/
        RecyclerView recy_measure;
        /**
         * 测量说明
         **/
        TextView tx_measure_remark;

        /**
         * 测量说明名称
         **/
        TextView tx_measure_remark_name;

        /**
         * 补充信息
         **/
        LinearLayout lin_additional;

        /**
         * The measurement holder mirrors the install holder's fields: time, count, contact, phone,
         * address, remark, attachments and additional panel.
         */
        public MeasureViewHolder(View itemView) {
            super(itemView);
            tx_order_details_measure = itemView.findViewById(R.id.tx_order_details_measure);
            tx_measure_time = itemView.findViewById(R.id.tx_measure_time);
            tx_measure_number = itemView.findViewById(R.id.tx_measure_number);
            tx_measure_person = itemView.findViewById(R.id.tx_measure_person);
            tx_measure_phone = itemView.findViewById(R.id.tx_measure_phone);
            tx_measure_address = itemView.findViewById(R.id.tx_measure_address);
            recy_measure = itemView.findViewById(R.id.recy_measure);
            tx_measure_remark = itemView.findViewById(R.id.tx_measure_remark);
            tx_measure_remark_name = itemView.findViewById(R.id.tx_measure_remark_name);
            lin_additional = itemView.findViewById(R.id.lin_additional);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recy_measure.setLayoutManager(layoutManager);
            recy_measure.setHasFixedSize(true);
            recy_measure.setNestedScrollingEnabled(false);

        }
    }

    /**
     * 发货信息ViewHolder.
     **/
    public class DeliveryHolder extends RecyclerView.ViewHolder {

        /**
         * 发货信息.
         **/
        TextView tx_order_details_deliver;

        /**
         * 发货时间
         **/
        TextView tx_deliver_time;

        /**
         * 发货图
         **/
        RecyclerView recy_deliver;
        /**
         * 发货说明
         **/
        TextView tx_deliver_remark;

        /**
         * 发货说明名称
         **/
        TextView tx_deliver_remark_name;

        /**
         * 补充信息
         **/
        LinearLayout lin_additional;


        /**
         * The delivery holder finds its remark label before the remark value, but binding always
         * toggles the two together.
         */
        public DeliveryHolder(View itemView) {
            super(itemView);
            tx_order_details_deliver = itemView.findViewById(R.id.tx_order_details_deliver);
            tx_deliver_time = itemView.findViewById(R.id.tx_deliver_time);
            recy_deliver = itemView.findViewById(R.id.recy_deliver);
            tx_deliver_remark_name = itemView.findViewById(R.id.tx_deliver_remark_name);
            tx_deliver_remark = itemView.findViewById(R.id.tx_deliver_remark);
            lin_additional = itemView.findViewById(R.id.lin_additional);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recy_deliver.setLayoutManager(layoutManager);
            recy_deliver.setHasFixedSize(true);
            recy_deliver.setNestedScrollingEnabled(false);
        }
    }

    /**
     * All four listener interfaces share this shape. They receive the tapped position and the
     * files list built during the row's most recent bind, so files.get(position) is the tapped
     * attachment.
     */
    public interface OnItemProduceClickListener {
        void onItemClick(int position, List<BusFileBean> files);

    }

    public interface OnItemMeasureClickListener {
        void onItemClick(int position, List<BusFileBean> files);

    }

    public interface OnItemMarkClickListener {
        void onItemClick(int position, List<BusFileBean> files);

    }

    public interface OnItemInstallClickListener {
        void onItemClick(int position, List<BusFileBean> files);

    }

    /**
     * Has no views of its own; type 100 rows only show the item_view layout.
     */
    public class DefaultHolder extends RecyclerView.ViewHolder {

        public DefaultHolder(View itemView) {
            super(itemView);
        }

    }


    /**
     * Static entry point for the row listener, which passes the adapter with the row's attachment
     * count and work-flow id.
     */
    static void onAddAttachmentStep4(BusStateDetailsAdapter adapter, int flag, String orderWorkflowId, View v) {
        // Delegates to the private instance method, so the five-item cap and step code "4" apply
        // exactly as for a proofing row's click.
        adapter.onAddAttachmentStep4(flag, orderWorkflowId, v);
    }

    // 已有附件不少于5个时不能再补录，否则打开补录面板，最多可补 5 - flag 个
    private void onAddAttachmentStep2(int flag, String orderWorkflowId, View v) {
        // flag is the non-"native" total captured when the row was bound. For example, flag 5 or
        // more shows the toast and stops, while flag 1 opens the panel with 4.
        if (flag >= 5) {
            ToastUtil.show(context, "最多补入5个资料");
            return;
        }

        ((BusCustOrderDetailsActivity) context).initBottom(5 - flag, orderWorkflowId, 1, "2");
    }

    /**
     * Same cap as onAddAttachmentStep2; the only argument that differs is the step code "4".
     */
    private void onAddAttachmentStep4(int flag, String orderWorkflowId, View v) {
        if (flag >= 5) {
            ToastUtil.show(context, "最多补入5个资料");
            return;
        }

        ((BusCustOrderDetailsActivity) context).initBottom(5 - flag, orderWorkflowId, 1, "4");
    }

    /**
     * For example, a delivery row with two counted attachments calls initBottom(3, id, 1, "12").
     */
    private void onAddAttachmentStep12(int flag, String orderWorkflowId, View v) {
        if (flag >= 5) {
            ToastUtil.show(context, "最多补入5个资料");
            return;
        }

        ((BusCustOrderDetailsActivity) context).initBottom(5 - flag, orderWorkflowId, 1, "12");
    }

    /**
     * The cast below needs the adapter's context to be a BusCustOrderDetailsActivity; any other
     * Context throws ClassCastException at that point.
     */
    private void onAddAttachmentStep6(int flag, String orderWorkflowId, View v) {
        if (flag >= 5) {
            ToastUtil.show(context, "最多补入5个资料");
            return;
        }

        ((BusCustOrderDetailsActivity) context).initBottom(5 - flag, orderWorkflowId, 1, "6");
    }

    /**
     * The install row's click uses step code "7". With flag 0, it passes the full allowance of 5
     * to initBottom.
     */
    private void onAddAttachmentStep7(int flag, String orderWorkflowId, View v) {
        if (flag >= 5) {
            ToastUtil.show(context, "最多补入5个资料");
            return;
        }

        ((BusCustOrderDetailsActivity) context).initBottom(5 - flag, orderWorkflowId, 1, "7");
    }


}
