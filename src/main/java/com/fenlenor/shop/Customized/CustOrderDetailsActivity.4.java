package com.fenlenor.shop.Customized;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Customized.Adapter.CustAddendumAdapter;
import com.fenlenor.shop.Customized.Adapter.CustNormalAdapter;
import com.fenlenor.shop.Customized.Adapter.CustOrderDetailsAdapter;
import com.fenlenor.shop.Customized.Adapter.CustOrderStateAdapter;
import com.fenlenor.shop.Customized.Adapter.CustStateListAdapter;
import com.fenlenor.shop.Customized.Bean.CustOrderDetailBean;
import com.fenlenor.shop.Customized.Bean.CustOrderDetailsBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import converter.JsonConverter;
import converter.ResponseBody;
import factory.RequestFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.net.HttpRequest;
import options.ImageOptions;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import transform.CornerRadiusTransform;

/**
 * Detail page for a customized order. Each response decides which sections and actions are
 * visible, driven by the order status ("1" pending, "2" in progress, "99" completed, "98"
 * cancelled) and by the current workflow step.
 */
public class CustOrderDetailsActivity extends Baseacivity {
    private ArrayList<CustOrderDetailsBean> items;
    private String ordersn , custState, s_accid, payment_module, status, remark, order_time,
            sname, sku_img, sku_name, mall_id, sku_attribute, buy_num, supply_cycle, scode, sku_id,
            copyordersn, total_amount, total_actual_amount, refund_amount_balance, payment_amount,
            total_todo_payment_amount, egoutype;
    private int ass_id, complete_ass_id, repair, refund, normal_number;
    private CustOrderDetailsAdapter custOrderDetailsAdapter;
    private CustOrderStateAdapter custOrderStateAdapter;
    private CustStateListAdapter custStateListAdapter;
    private CustNormalAdapter custNormalAdapter;
    private JSONArray workflow_configs;
    private List<String> state;
    private CustAddendumAdapter custAddendumAdapter;
    @BindView(R.id.imaCustomized)
    ImageView imaCustomized;
    @BindView(R.id.ima_order_customized_process)
    ImageView ima_order_customized_process;
    @BindView(R.id.linNoWork)
    LinearLayout linNoWork;
    @BindView(R.id.linNoContent)
    LinearLayout linNoContent;
    @BindView(R.id.imaOrderShopping)
    ImageView imaOrderShopping;
    @BindView(R.id.txOrderDetailsPeoname)
    TextView txOrderDetailsPeoname;
    @BindView(R.id.txOrderDetailsPeophone)
    TextView txOrderDetailsPeophone;
    @BindView(R.id.txOrderDetailsAdress)
    TextView txOrderDetailsAdress;
    @BindView(R.id.txOrderDetailsShopname)
    TextView txOrderDetailsShopname;
    @BindView(R.id.txTrackingSupply)
    TextView txTrackingSupply;
    @BindView(R.id.txTrackingName)
    TextView txTrackingName;
    @BindView(R.id.txOrderBuynum)
    TextView txOrderBuynum;
    @BindView(R.id.nestOrderDetails)
    NestedScrollView nestOrderDetails;
    @BindView(R.id.relaOrderDetailsBottom)
    RelativeLayout relaOrderDetailsBottom;
    @BindView(R.id.relaOrderDetailsDeliver)
    RelativeLayout relaOrderDetailsDeliver;
    @BindView(R.id.lin_buyorder_details_shop)
    LinearLayout lin_buyorder_details_shop;
    @BindView(R.id.lin_order_afterdetails)
    LinearLayout lin_order_afterdetails;
    @BindView(R.id.lin_cust_state)
    LinearLayout lin_cust_state;
    @BindView(R.id.lin_order_details_info)
    LinearLayout lin_order_details_info;
    @BindView(R.id.lin_order_customized_state)
    LinearLayout lin_order_customized_state;
    @BindView(R.id.lin_order_check)
    LinearLayout lin_order_check;
    @BindView(R.id.lin_order_install)
    LinearLayout lin_order_install;
    @BindView(R.id.lin_order_info)
    LinearLayout lin_order_info;
    @BindView(R.id.rela_shoporder_bottom)
    RelativeLayout rela_shoporder_bottom;
    @BindView(R.id.linOrderCancel)
    LinearLayout linOrderCancel;
    @BindView(R.id.linOrderPayment)
    LinearLayout linOrderPayment;
    @BindView(R.id.rela_order_details_state)
    RelativeLayout rela_order_details_state;
    @BindView(R.id.rela_order_details_price)
    RelativeLayout rela_order_details_price;
    @BindView(R.id.rela_order_details_adress)
    RelativeLayout rela_order_details_adress;
    @BindView(R.id.rela_order_details_install)
    RelativeLayout rela_order_details_install;
    @BindView(R.id.recy_order_details_model)
    RecyclerView recy_order_details_model;
    @BindView(R.id.recy_order_state)
    RecyclerView recy_order_state;
    @BindView(R.id.recy_normal)
    RecyclerView recy_normal;
    @BindView(R.id.recy_addnormal)
    RecyclerView recy_addnormal;
    @BindView(R.id.txWholePayName)
    TextView txWholePayName;
    @BindView(R.id.txWholePayPrice)
    TextView txWholePayPrice;
    @BindView(R.id.rela_cust_remark)
    RelativeLayout rela_cust_remark;
    @BindView(R.id.rela_tx_buyorder_paytime)
    RelativeLayout rela_tx_buyorder_paytime;
    @BindView(R.id.rela_buyorder_paidtime)
    RelativeLayout rela_buyorder_paidtime;
    @BindView(R.id.rela_buyorder_paidresult)
    RelativeLayout rela_buyorder_paidresult;
    @BindView(R.id.rela_tx_buyorder_project)
    RelativeLayout rela_tx_buyorder_project;
    @BindView(R.id.rela_buyorder_cancletime)
    RelativeLayout rela_buyorder_cancletime;
    @BindView(R.id.rela_shop_buyprice)
    RelativeLayout rela_shop_buyprice;
    @BindView(R.id.rela_paid_buyprice)
    RelativeLayout rela_paid_buyprice;
    @BindView(R.id.rela_shop_buyyh)
    RelativeLayout rela_shop_buyyh;
    @BindView(R.id.rela_paynum)
    RelativeLayout rela_paynum;
    @BindView(R.id.lin_order_details_pay_money)
    LinearLayout lin_order_details_pay_money;
    @BindView(R.id.lin_order_addition)
    LinearLayout lin_order_addition;
    @BindView(R.id.lin_order_maintenance)
    LinearLayout lin_order_maintenance;
    @BindView(R.id.lin_order_after)
    LinearLayout lin_order_after;
    @BindView(R.id.lin_order_evaluat)
    LinearLayout lin_order_evaluat;
    @BindView(R.id.lin_order_cust_again)
    LinearLayout lin_order_cust_again;
    @BindView(R.id.lin_order_cust_invoice)
    LinearLayout lin_order_cust_invoice;
    @BindView(R.id.rela_custorder_bottom)
    RelativeLayout rela_custorder_bottom;
    @BindView(R.id.rela_additional)
    RelativeLayout rela_additional;
    @BindView(R.id.tx_additional)
    TextView tx_additional;
    @BindView(R.id.rela_trpay_one)
    RelativeLayout rela_trpay_one;
    @BindView(R.id.rela_trpay_two)
    RelativeLayout rela_trpay_two;
    @BindView(R.id.rela_trpay_three)
    RelativeLayout rela_trpay_three;
    @BindView(R.id.rela_trpay_four)
    RelativeLayout rela_trpay_four;
    @BindView(R.id.rela_tx_buyorder_paytime_two)
    RelativeLayout rela_tx_buyorder_paytime_two;
    @BindView(R.id.rela_tx_buyorder_paytime_three)
    RelativeLayout rela_tx_buyorder_paytime_three;
    @BindView(R.id.rela_tx_buyorder_paytime_four)
    RelativeLayout rela_tx_buyorder_paytime_four;
    @BindView(R.id.lin_count_down)
    LinearLayout lin_count_down;
    @BindView(R.id.lin_nomal_change)
    LinearLayout lin_nomal_change;
    @BindView(R.id.lin_custadd_form)
    LinearLayout lin_custadd_form;

    /**
     * Looks up a "tid" for the shop and then passes it with Customer to onCustomerService. A
     * response without "tid" is swallowed, so no chat opens and no message is shown.
     */
    private void onConsult(String Customer, String shopCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_accid", KvDataUtil.GetYXAccid());
        // scode is sent only when non-empty. shopCode must not be null, because isEmpty is called
        // on it.
        if (!shopCode.isEmpty()) {
            map.put("scode", shopCode);
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetConsult;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String tid = jsonObject.getString("tid");
                    onCustomerService(Customer, tid);
                } catch (JSONException e) {
                }
            }

            @Override
            public void error(String errorMsg, int errorCode) {
                // The network state is checked before the error code, so an offline device always
                // gets the network message. Codes 10101 and 401 mean the session is no longer
                // valid and open the login screen. Any other error shows the server's message.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                } else if (errorCode==10101||errorCode==401){
                    ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                    startActivity(new Intent(baseacivity, LoginActivity.class));
                }else {
                    ToastUtil.show(baseacivity,errorMsg);
                }
            }

            @Override
            public String convert(ResponseBody body) {
                return body.toString();
            }
        });
    }

    /**
     * Loads one customized order by ordersn and rebuilds the whole page from the response:
     * addresses, prices, payments, the step timeline, workflow records and the action buttons.
     */
    private void onCustOrderDetails() {
        HashMap<String, Object> map = new HashMap<>();
        // builder.params is set to the same map that was passed to withParam.
        HttpRequest.Builder builder = RequestFactory.withParam(map, "ordersn", ordersn);
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyCustOrderDetail;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String result) {
                // Every action button and optional section is reset here before the status
                // branches run. Only the buttons chosen for this response end up visible, even
                // when the page is reloaded.
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                nestOrderDetails.setVisibility(View.VISIBLE);
                rela_custorder_bottom.setVisibility(View.GONE);
                linOrderCancel.setVisibility(View.GONE);
                linOrderPayment.setVisibility(View.GONE);
                lin_order_check.setVisibility(View.GONE);
                lin_order_addition.setVisibility(View.GONE);
                lin_order_install.setVisibility(View.GONE);
                lin_order_info.setVisibility(View.GONE);
                lin_order_addition.setVisibility(View.GONE);
                lin_order_afterdetails.setVisibility(View.GONE);
                lin_order_maintenance.setVisibility(View.GONE);
                lin_order_after.setVisibility(View.GONE);
                lin_order_evaluat.setVisibility(View.GONE);
                lin_order_cust_again.setVisibility(View.GONE);
                lin_order_cust_invoice.setVisibility(View.GONE);
                lin_count_down.setVisibility(View.GONE);
                recy_order_state.setVisibility(View.VISIBLE);
                lin_cust_state.setVisibility(View.VISIBLE);
                lin_order_customized_state.setVisibility(View.VISIBLE);
                rela_order_details_price.setVisibility(View.VISIBLE);
                rela_order_details_adress.setVisibility(View.VISIBLE);
                lin_order_details_info.setVisibility(View.VISIBLE);
                lin_buyorder_details_shop.setVisibility(View.VISIBLE);
                lin_order_afterdetails.setVisibility(View.GONE);
                lin_order_maintenance.setVisibility(View.GONE);
                lin_order_after.setVisibility(View.GONE);
                // items is rebuilt from scratch for each response, so old workflow entries never
                // carry over.
                items = new ArrayList<>();
                JsonConverter jsonConverter = new JsonConverter();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status = Utils.getStrVal(jsonObject, "state");
                    custState = Utils.getStrVal(jsonObject, "todo_workflow");
                    List<String> list = new ArrayList<>();
                    total_amount = Utils.getStrVal(jsonObject, "total_amount");
                    total_actual_amount = Utils.getStrVal(jsonObject, "total_actual_amount");
                    String total_discount_amount = Utils.getStrVal(jsonObject, "total_discount_amount");
                    payment_amount = Utils.getStrVal(jsonObject, "payment_amount");
                    refund_amount_balance = Utils.getStrVal(jsonObject, "refund_amount_balance");
                    String todo_payment_amount = Utils.getStrVal(jsonObject, "todo_payment_amount");
                    total_todo_payment_amount = Utils.getStrVal(jsonObject, "total_todo_payment_amount");
                    Utils.getStrVal(jsonObject, "total_mall_amount");
                    String total_addendum_amount = Utils.getStrVal(jsonObject, "total_addendum_amount");
                    sname = Utils.getStrVal(jsonObject, "sname");
                    scode = Utils.getStrVal(jsonObject, "scode");
                    sku_img = Utils.getStrVal(jsonObject, "sku_img");
                    sku_name = Utils.getStrVal(jsonObject, "sku_name");
                    sku_id = Utils.getStrVal(jsonObject, "sku_id");
                    mall_id = Utils.getStrVal(jsonObject, "mall_id");
                    sku_attribute = Utils.getStrVal(jsonObject, "sku_attribute");
                    buy_num = Utils.getStrVal(jsonObject, "buy_num");
                    supply_cycle = Utils.getStrVal(jsonObject, "supply_cycle");
                    String project_name = Utils.getStrVal(jsonObject, "project_name");
                    // ordersn is overwritten with the server's value, and copyordersn takes that
                    // same value below.
                    ordersn = Utils.getStrVal(jsonObject, "ordersn");
                    s_accid = Utils.getStrVal(jsonObject, "s_accid");
                    payment_module = Utils.getStrVal(jsonObject, "payment_module");
                    remark = Utils.getStrVal(jsonObject, "remark");
                    order_time = Utils.getStrVal(jsonObject, "order_time");
                    // getBoolean, getInt and getJSONObject throw when a key is missing. The outer
                    // catch then skips all remaining rendering and leaves the views partly
                    // updated.
                    boolean has_project = jsonObject.getBoolean("has_project");
                    int evaluatestate = jsonObject.getInt("evaluate_state");
                    JSONObject saleObject = jsonObject.getJSONObject("schedule");
                    int price_time = saleObject.getInt("schedule_time");
                    Boolean schedule = saleObject.getBoolean("schedule");
                    // inventory and cancel are optional. Each stays null when its key is absent,
                    // while a missing "logistics" object ends parsing.
                    JSONObject inventory = null;
                    try {
                        inventory = jsonObject.getJSONObject("inventory");
                    }catch (JSONException e){
                    }
                    JSONObject cancel=null;
                    try {
                        cancel = jsonObject.getJSONObject("cancel");
                    }catch (JSONException e){
                    }
                    JSONArray workflow_config = Utils.getJSONArrayVal(jsonObject, "workflow_config");
                    workflow_configs = workflow_config;
                    JSONArray measure = Utils.getJSONArrayVal(jsonObject, "measure");
                    JSONArray proofing = Utils.getJSONArrayVal(jsonObject, "proofing");
                    JSONArray make = Utils.getJSONArrayVal(jsonObject, "make");
                    JSONArray install = Utils.getJSONArrayVal(jsonObject, "install");
                    JSONArray payment = Utils.getJSONArrayVal(jsonObject, "payment");
                    JSONArray delivery = Utils.getJSONArrayVal(jsonObject, "delivery");
                    JSONObject logistics = jsonObject.getJSONObject("logistics");
                    JSONArray acceptance = Utils.getJSONArrayVal(jsonObject, "acceptance");
                    String r_name = Utils.getStrVal(logistics, "r_name");
                    String r_tel = Utils.getStrVal(logistics, "r_tel");
                    String r_address = Utils.getStrVal(logistics, "r_address");
                    txOrderDetailsPeoname.setText(r_name);
                    txOrderDetailsPeophone.setText(r_tel);
                    txOrderDetailsAdress.setText(r_address);
                    txOrderDetailsShopname.setText(sname);
                    // The image path from the response is relative and is appended to
                    // BaseUrl.PictureURL.
                    Glide.with(CustOrderDetailsActivity.this).load(BaseUrl.PictureURL + sku_img).
                            apply(ImageOptions.transformOf(new CornerRadiusTransform(15))
                                    .override(0, 0))
                            .into(imaOrderShopping);
                    txTrackingName.setText(sku_name);
                    txOrderBuynum.setText("X" + buy_num);
                    txTrackingSupply.setText("供货周期 " + supply_cycle + "天");
                    imaCustomized.setVisibility(View.VISIBLE);
                    if (has_project) {
                        rela_tx_buyorder_project.setVisibility(View.VISIBLE);
                        tx_buyorder_project.setText(project_name);
                        tx_buy_type.setText("项目订单");
                    } else {
                        rela_tx_buyorder_project.setVisibility(View.GONE);
                        tx_buy_type.setText("普通订单");
                    }
                    copyordersn = ordersn;
                    tx_buy_code.setText(ordersn);
                    tx_buy_ordertime.setText(order_time);
                    // The literal text "null" is treated like an empty remark and hides the remark
                    // row.
                    if (remark.equals("null") || remark.isEmpty()) {
                        rela_cust_remark.setVisibility(View.GONE);
                    } else {
                        rela_cust_remark.setVisibility(View.VISIBLE);
                        tx_buy_remark.setText(remark);
                    }
                    // Only the status values "1", "2", "99" and "98" have a branch. Any other
                    // status fills no step labels and adds no actions.
                    if (status.equals("1")) {
                        // egoutype is read but never assigned in this method, so it must already
                        // hold a value before a response arrives.
                        if (egoutype.equals("1")) {
                            list.add("填写订制清单");
                        } else {
                            list.add("取消订单");
                        }
                        // These labels are appended to the field state, which this method does not
                        // clear.
                        state.add("待确认");
                        state.add("待订制");
                        state.add("待完成");
                        rela_order_details_state.setVisibility(View.GONE);
                        lin_cust_state.setVisibility(View.GONE);
                        rela_tx_buyorder_paytime.setVisibility(View.GONE);
                        rela_buyorder_paidtime.setVisibility(View.GONE);
                        rela_buyorder_paidresult.setVisibility(View.GONE);
                        rela_buyorder_cancletime.setVisibility(View.GONE);
                        recy_order_details_model.setVisibility(View.GONE);
                        tx_order_pupo.setVisibility(View.GONE);
                        tx_order_buyall.setText("订单金额");
                        tx_order_buyprice.setText("待确认");
                        rela_shop_buyprice.setVisibility(View.GONE);
                        rela_paid_buyprice.setVisibility(View.GONE);
                        rela_shop_buyyh.setVisibility(View.GONE);
                        rela_additional.setVisibility(View.GONE);
                        rela_paynum.setVisibility(View.GONE);
                        lin_order_details_pay_money.setVisibility(View.GONE);
                        rela_order_details_install.setVisibility(View.GONE);
                        relaOrderDetailsDeliver.setVisibility(View.GONE);
                        // The list count adds addendum rows to normal rows. For example, 3 normal
                        // and 2 addendum rows give "（5条）". getNormal() must not be null, because
                        // its size is read without a check.
                        if (inventory != null) {
                            lin_nomal_change.setVisibility(View.VISIBLE);
                            CustOrderDetailBean.Inventory inventory1=(CustOrderDetailBean.Inventory) jsonConverter.fromJson(CustOrderDetailBean.Inventory.class, inventory.toString());
                            normal_number=inventory1.getNormal().size();
                            custNormalAdapter.updataList(inventory1.getNormal(), status);
                            recy_normal.setAdapter(custNormalAdapter);
                            // The addendum section is shown only when the addendum list is
                            // non-null and non-empty.
                            if (inventory1.getAddendum()!=null&&inventory1.getAddendum().size()>0){
                                lin_custadd_form.setVisibility(View.VISIBLE);
                                custAddendumAdapter.updataList(inventory1.getAddendum());
                                recy_addnormal.setAdapter(custAddendumAdapter);
                                int normal=normal_number+inventory1.getAddendum().size();
                                tx_nomal_change.setText("货品详单（" + normal + "条）");
                                tx_custorder_form.setText("货品清单（" + normal + "条）");
                            }else {
                                lin_custadd_form.setVisibility(View.GONE);
                                tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                                tx_custorder_form.setText("货品清单（" + normal_number + "条）");
                            }
                        }else {
                            lin_nomal_change.setVisibility(View.GONE);
                        }
                        // The countdown starts only when schedule is true, and it uses
                        // schedule_time from the same object.
                        if (schedule){
                            startCountdown(price_time,status);
                        }
                    } else if (status.equals("2")) {
                        // Double.parseDouble throws NumberFormatException on empty or non-numeric
                        // text. That exception is not a JSONException, so the catch below does not
                        // handle it.
                        if (Double.parseDouble(refund_amount_balance) > 0) {
                            list.add("查看发票");
                        }
                        if (custState.equals("5")){
                            if (!egoutype.equals("1")){
                                if (Double.parseDouble(todo_payment_amount)>0){
                                    list.add("去付款");
                                }
                            }
                        }else if (custState.equals("8")){
                            if (!egoutype.equals("1")){
                                if (schedule){
                                    startCountdown(price_time,status);
                                }
                                list.add("确认验收");
                            }
                        }
                        state.add("已确认");
                        state.add(todoState(workflow_config,custState));
                        state.add("已完成");
                        rela_order_details_state.setVisibility(View.GONE);
                        rela_buyorder_paidtime.setVisibility(View.VISIBLE);
                        rela_buyorder_cancletime.setVisibility(View.GONE);
                        recy_order_details_model.setVisibility(View.VISIBLE);
                        tx_order_pupo.setVisibility(View.GONE);
                        rela_shop_buyprice.setVisibility(View.VISIBLE);
                        rela_paid_buyprice.setVisibility(View.VISIBLE);
                        rela_shop_buyyh.setVisibility(View.VISIBLE);
                        rela_additional.setVisibility(View.VISIBLE);
                        tx_order_buyprice.setText("¥" + total_actual_amount);
                        tx_shop_buyprice.setText("¥" + total_amount);
                        tx_paid_buyprice.setText("¥" + total_todo_payment_amount);
                        // A zero discount is shown without a minus sign. For example, "0.00" shows
                        // as "¥0.00" and "12.50" shows as "-¥12.50". The check compares the parsed
                        // double for exact equality with zero.
                        if (Double.parseDouble(total_discount_amount) == 0.00) {
                            tx_shop_buyyh.setText("¥" + total_discount_amount);
                        } else {
                            tx_shop_buyyh.setText("-¥" + total_discount_amount);
                        }
                        // This overrides the VISIBLE set just above: a zero addendum amount hides
                        // the row.
                        if (Double.parseDouble(total_addendum_amount) == 0.00) {
                            rela_additional.setVisibility(View.GONE);
                        } else {
                            rela_additional.setVisibility(View.VISIBLE);
                            tx_additional.setText("¥" + total_addendum_amount);
                        }
                        // tx_paynum shows the full payment count, but the loop fills at most four
                        // rows (indexes 0 to 3). Five payments show "5" with only four rows.
                        if (payment.length() == 0) {
                            rela_paynum.setVisibility(View.GONE);
                            view_pay_defout.setVisibility(View.GONE);
                        } else {
                            rela_paynum.setVisibility(View.VISIBLE);
                            view_pay_defout.setVisibility(View.VISIBLE);
                            tx_paynum.setText(payment.length() + "");
                            for (int i = 0; i < payment.length(); i++) {
                                JSONObject jsonObject1 = new JSONObject(payment.get(i).toString());
                                String payment_time = Utils.getStrVal(jsonObject1, "payment_time");
                                String payment_type = Utils.getStrVal(jsonObject1, "payment_type");
                                String pay_type = "";
                                // payment_type codes 1 to 8 map to display names. An unknown code
                                // leaves the name empty.
                                if (payment_type.equals("1")) {
                                    pay_type = "支付宝";
                                } else if (payment_type.equals("2")) {
                                    pay_type = "微信";
                                } else if (payment_type.equals("3")) {
                                    pay_type = "银联";
                                } else if (payment_type.equals("4")) {
                                    pay_type = "线下付款";
                                } else if (payment_type.equals("5")) {
                                    pay_type = "对公转账";
                                } else if (payment_type.equals("6")) {
                                    pay_type = "管理员系统支付";
                                } else if (payment_type.equals("7")) {
                                    pay_type = "免支付";
                                } else if (payment_type.equals("8")) {
                                    pay_type = "支付宝-好友代付";
                                }
                                if (i == 0) {
                                    rela_tx_buyorder_paytime.setVisibility(View.VISIBLE);
                                    tx_buyorder_paytime.setText(payment_time);
                                    tx_type_trpay_one.setText(pay_type);
                                    // Type "8" is a payment made by a friend, so this row also
                                    // shows the payer's mobile and name. Every other type hides
                                    // that sub-row.
                                    if (payment_type.equals("8")) {
                                        rela_trpay_one.setVisibility(View.VISIBLE);
                                        tx_fk_trpay_one.setText(Utils.getStrVal(jsonObject1, "payment_user_mobile"));
                                        tx_name_trpay_one.setText(Utils.getStrVal(jsonObject1, "payment_user_name"));
                                    } else {
                                        rela_trpay_one.setVisibility(View.GONE);
                                    }
                                } else if (i == 1) {
                                    rela_tx_buyorder_paytime_two.setVisibility(View.VISIBLE);
                                    tx_buyorder_paytime_two.setText(payment_time);
                                    tx_type_trpay_two.setText(pay_type);
                                    if (payment_type.equals("8")) {
                                        rela_trpay_two.setVisibility(View.VISIBLE);
                                        tx_fk_trpay_two.setText(Utils.getStrVal(jsonObject1, "payment_user_mobile"));
                                        tx_name_trpay_two.setText(Utils.getStrVal(jsonObject1, "payment_user_name"));
                                    } else {
                                        rela_trpay_two.setVisibility(View.GONE);
                                    }
                                } else if (i == 2) {
                                    rela_tx_buyorder_paytime_three.setVisibility(View.VISIBLE);
                                    tx_buyorder_paytime_three.setText(payment_time);
                                    tx_type_trpay_three.setText(pay_type);
                                    if (payment_type.equals("8")) {
                                        rela_trpay_three.setVisibility(View.VISIBLE);
                                        tx_fk_trpay_three.setText(Utils.getStrVal(jsonObject1, "payment_user_mobile"));
                                        tx_name_trpay_three.setText(Utils.getStrVal(jsonObject1, "payment_user_name"));
                                    } else {
                                        rela_trpay_three.setVisibility(View.GONE);
                                    }
                                } else if (i == 3) {
                                    rela_tx_buyorder_paytime_four.setVisibility(View.VISIBLE);
                                    tx_buyorder_paytime_four.setText(payment_time);
                                    tx_type_trpay_four.setText(pay_type);
                                    if (payment_type.equals("8")) {
                                        rela_trpay_four.setVisibility(View.VISIBLE);
                                        tx_fk_trpay_four.setText(Utils.getStrVal(jsonObject1, "payment_user_mobile"));
                                        tx_name_trpay_four.setText(Utils.getStrVal(jsonObject1, "payment_user_name"));
                                    } else {
                                        rela_trpay_four.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        if (custState.equals("5")){
                            if (Double.parseDouble(todo_payment_amount)>0){
                                lin_order_details_pay_money.setVisibility(View.VISIBLE);
                                txWholePayName.setText("需付款 ");
                                txWholePayPrice.setText(todo_payment_amount);
                            }else {
                                lin_order_details_pay_money.setVisibility(View.GONE);
                            }
                        }else {
                            lin_order_details_pay_money.setVisibility(View.VISIBLE);
                            txWholePayName.setText("实付款 ");
                            txWholePayPrice.setText(payment_amount);
                        }
                        //验收结果
                        if (acceptance.length() == 0) {
                            rela_buyorder_paidtime.setVisibility(View.GONE);
                            rela_buyorder_paidresult.setVisibility(View.GONE);
                        } else {
                            JSONObject acceptanceStr = new JSONObject(acceptance.get(acceptance.length() - 1).toString());
                            String feedback = Utils.getStrVal(acceptanceStr, "feedback");
                            String acceptance_time = Utils.getStrVal(acceptanceStr, "acceptance_time");
                            rela_buyorder_paidtime.setVisibility(View.VISIBLE);
                            rela_buyorder_paidresult.setVisibility(View.VISIBLE);
                            tx_buyorder_paidtime.setText(acceptance_time);
                            tx_buyorder_paidresult.setText(feedback);
                        }
                        if (inventory != null) {
                            lin_nomal_change.setVisibility(View.VISIBLE);
                            CustOrderDetailBean.Inventory inventory1=(CustOrderDetailBean.Inventory) jsonConverter.fromJson(CustOrderDetailBean.Inventory.class, inventory.toString());
                            normal_number=inventory1.getNormal().size();
                            custNormalAdapter.updataList(inventory1.getNormal(), status);
                            recy_normal.setAdapter(custNormalAdapter);
                            if (inventory1.getAddendum()!=null&&inventory1.getAddendum().size()>0){
                                lin_custadd_form.setVisibility(View.VISIBLE);
                                custAddendumAdapter.updataList(inventory1.getAddendum());
                                recy_addnormal.setAdapter(custAddendumAdapter);
                                int normal=normal_number+inventory1.getAddendum().size();
                                tx_nomal_change.setText("货品详单（" + normal + "条）");
                                tx_custorder_form.setText("货品清单（" + normal + "条）");
                            }else {
                                lin_custadd_form.setVisibility(View.GONE);
                                tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                                tx_custorder_form.setText("货品清单（" + normal_number + "条）");
                            }
                        }else {
                            lin_nomal_change.setVisibility(View.GONE);
                        }
                    } else if (status.equals("99")) {
                        state.add("已确认");
                        state.add("已订制");
                        state.add("已完成");
                        rela_order_details_state.setVisibility(View.VISIBLE);
                        rela_order_details_state.setBackgroundResource(R.drawable.order_details_completed);
                        ima_order_customized_process.setBackgroundResource(R.mipmap.order_details_completed);
                        tx_order_customized_process.setText("已完成");
                        if (egoutype.equals("1")){
                            tx_order_details_warning.setText("用户已收货，订单完成");
                        }else {
                            tx_order_details_warning.setText("订单完成，感谢您购买本次商品");
                        }
                        if (Double.parseDouble(refund_amount_balance) > 0) {
                            list.add("查看发票");
                        }
                        // After-sales detail is offered when ass_id is positive, or failing that
                        // complete_ass_id. In both cases evaluatestate must not be 1.
                        if (ass_id > 0) {
                            if (evaluatestate != 1) {
                                list.add("售后详情");
                            }
                        } else {
                            if (complete_ass_id > 0) {
                                if (evaluatestate != 1) {
                                    list.add("售后详情");
                                }
                            }
                        }
                        // Repair is offered for every repair value except 2, and after-sales only
                        // for refund 0 or 1. ass_id, complete_ass_id, repair and refund are fields
                        // this method only reads.
                        if (repair != 2) {
                            list.add("申请维修");
                        }
                        if (refund == 0 || refund == 1) {
                            list.add("申请售后");
                        }
                        // An evaluatestate of 1 offers "评价" and at the same time suppresses
                        // "售后详情".
                        if (evaluatestate == 1) {
                            list.add("评价");
                        }
                        list.add("再次购买");
                        rela_buyorder_paidtime.setVisibility(View.VISIBLE);
                        rela_buyorder_cancletime.setVisibility(View.GONE);
                        recy_order_details_model.setVisibility(View.VISIBLE);
                        rela_shop_buyprice.setVisibility(View.VISIBLE);
                        // The pending-amount row is hidden for completed orders, while the total,
                        // discount and addendum rows stay visible.
                        rela_paid_buyprice.setVisibility(View.GONE);
                        rela_shop_buyyh.setVisibility(View.VISIBLE);
                        rela_additional.setVisibility(View.VISIBLE);
                        lin_order_details_pay_money.setVisibility(View.VISIBLE);
                        tx_order_buyprice.setText("¥" + total_actual_amount);
                        tx_shop_buyprice.setText("¥" + total_amount);
                        tx_paid_buyprice.setText("¥" + total_todo_payment_amount);
                        if (Double.parseDouble(total_discount_amount) == 0.00) {
                            tx_shop_buyyh.setText("¥" + total_discount_amount);
                        } else {
                            tx_shop_buyyh.setText("-¥" + total_discount_amount);
                        }
                        if (Double.parseDouble(total_addendum_amount) == 0.00) {
                            rela_additional.setVisibility(View.GONE);
                        } else {
                            rela_additional.setVisibility(View.VISIBLE);
                            tx_additional.setText("¥" + total_addendum_amount);
                        }
                        txWholePayName.setText("实付款 ");
                        txWholePayPrice.setText(payment_amount);
                        // For completed orders the payment count row is always shown, even when
                        // the payment array is empty, in which case it reads "0".
                        rela_paynum.setVisibility(View.VISIBLE);
                        tx_paynum.setText(payment.length() + "");
                        for (int i = 0; i < payment.length(); i++) {
                            JSONObject jsonObject1 = new JSONObject(payment.get(i).toString());
                            String payment_time = Utils.getStrVal(jsonObject1, "payment_time");
                            String payment_type = Utils.getStrVal(jsonObject1, "payment_type");
                            String pay_type = "";
                            if (payment_type.equals("1")) {
                                pay_type = "支付宝";
                            } else if (payment_type.equals("2")) {
                                pay_type = "微信";
                            } else if (payment_type.equals("3")) {
                                pay_type = "银联";
                            } else if (payment_type.equals("4")) {
                                pay_type = "线下付款";
                            } else if (payment_type.equals("5")) {
                                pay_type = "对公转账";
                            } else if (payment_type.equals("6")) {
                                pay_type = "管理员系统支付";
                            } else if (payment_type.equals("7")) {
                                pay_type = "免支付";
                            } else if (payment_type.equals("8")) {
                                pay_type = "支付宝-好友代付";
                            }
                            if (i == 0) {
                                rela_tx_buyorder_paytime.setVisibility(View.VISIBLE);
                                tx_buyorder_paytime.setText(payment_time);
                                tx_type_trpay_one.setText(pay_type);
                                if (payment_type.equals("8")) {
                                    rela_trpay_one.setVisibility(View.VISIBLE);
                                    tx_fk_trpay_one.setText(Utils.getStrVal(jsonObject1, "payment_user_mobile"));
                                    tx_name_trpay_one.setText(Utils.getStrVal(jsonObject1, "payment_user_name"));
                                } else {
                                    rela_trpay_one.setVisibility(View.GONE);
                                }
                            } else if (i == 1) {
                                rela_tx_buyorder_paytime_two.setVisibility(View.VISIBLE);
                                tx_buyorder_paytime_two.setText(payment_time);
                                tx_type_trpay_two.setText(pay_type);
                                if (payment_type.equals("8")) {
                                    rela_trpay_two.setVisibility(View.VISIBLE);
                                    tx_fk_trpay_two.setText(Utils.getStrVal(jsonObject1, "payment_user_mobile"));
                                    tx_name_trpay_two.setText(Utils.getStrVal(jsonObject1, "payment_user_name"));
                                } else {
                                    rela_trpay_two.setVisibility(View.GONE);
                                }
                            } else if (i == 2) {
                                rela_tx_buyorder_paytime_three.setVisibility(View.VISIBLE);
                                tx_buyorder_paytime_three.setText(payment_time);
                                tx_type_trpay_three.setText(pay_type);
                                if (payment_type.equals("8")) {
                                    rela_trpay_three.setVisibility(View.VISIBLE);
                                    tx_fk_trpay_three.setText(Utils.getStrVal(jsonObject1, "payment_user_mobile"));
                                    tx_name_trpay_three.setText(Utils.getStrVal(jsonObject1, "payment_user_name"));
                                } else {
                                    rela_trpay_three.setVisibility(View.GONE);
                                }
                            } else if (i == 3) {
                                rela_tx_buyorder_paytime_four.setVisibility(View.VISIBLE);
                                tx_buyorder_paytime_four.setText(payment_time);
                                tx_type_trpay_four.setText(pay_type);
                                if (payment_type.equals("8")) {
                                    rela_trpay_four.setVisibility(View.VISIBLE);
                                    tx_fk_trpay_four.setText(Utils.getStrVal(jsonObject1, "payment_user_mobile"));
                                    tx_name_trpay_four.setText(Utils.getStrVal(jsonObject1, "payment_user_name"));
                                } else {
                                    rela_trpay_four.setVisibility(View.GONE);
                                }
                            }
                        }
                        //验收结果
                        if (acceptance.length() == 0) {
                            rela_buyorder_paidtime.setVisibility(View.GONE);
                            rela_buyorder_paidresult.setVisibility(View.GONE);
                        } else {
                            JSONObject acceptanceStr = new JSONObject(acceptance.get(acceptance.length() - 1).toString());
                            String feedback = Utils.getStrVal(acceptanceStr, "feedback");
                            String acceptance_time = Utils.getStrVal(acceptanceStr, "acceptance_time");
                            rela_buyorder_paidtime.setVisibility(View.VISIBLE);
                            rela_buyorder_paidresult.setVisibility(View.VISIBLE);
                            tx_buyorder_paidtime.setText(acceptance_time);
                            tx_buyorder_paidresult.setText(feedback);
                        }
                        if (inventory != null) {
                            lin_nomal_change.setVisibility(View.VISIBLE);
                            CustOrderDetailBean.Inventory inventory1=(CustOrderDetailBean.Inventory) jsonConverter.fromJson(CustOrderDetailBean.Inventory.class, inventory.toString());
                            normal_number=inventory1.getNormal().size();
                            custNormalAdapter.updataList(inventory1.getNormal(), status);
                            recy_normal.setAdapter(custNormalAdapter);
                            if (inventory1.getAddendum()!=null&&inventory1.getAddendum().size()>0){
                                lin_custadd_form.setVisibility(View.VISIBLE);
                                custAddendumAdapter.updataList(inventory1.getAddendum());
                                recy_addnormal.setAdapter(custAddendumAdapter);
                                int normal=normal_number+inventory1.getAddendum().size();
                                tx_nomal_change.setText("货品详单（" + normal + "条）");
                                tx_custorder_form.setText("货品清单（" + normal + "条）");
                            }else {
                                lin_custadd_form.setVisibility(View.GONE);
                                tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                                tx_custorder_form.setText("货品清单（" + normal_number + "条）");
                            }
                        }else {
                            lin_nomal_change.setVisibility(View.GONE);
                        }
                    }else if (status.equals("98")){
                        // A cancelled order hides the step timeline and replaces it with the
                        // cancel reason and cancel time from the "cancel" object.
                        recy_order_state.setVisibility(View.GONE);
                        lin_cust_state.setVisibility(View.GONE);
                        rela_order_details_state.setVisibility(View.VISIBLE);
                        rela_order_details_state.setBackgroundResource(R.drawable.order_details_cancel);
                        ima_order_customized_process.setBackgroundResource(R.mipmap.buyorder_details_cancel);
                        tx_order_customized_process.setText("已取消");
                        CustOrderDetailBean.Cancel cancel1=(CustOrderDetailBean.Cancel) jsonConverter.fromJson(CustOrderDetailBean.Cancel.class, cancel.toString());
                        tx_order_details_warning.setText("取消原因："+cancel1.getCancel_reason());
                        // Re-buy after cancellation is offered only for egoutype "2".
                        if (egoutype.equals("2")){
                            list.add("再次购买");
                        }
                        rela_tx_buyorder_paytime.setVisibility(View.GONE);
                        rela_buyorder_paidtime.setVisibility(View.GONE);
                        rela_buyorder_cancletime.setVisibility(View.VISIBLE);
                        tx_buyorder_cancletime.setText(cancel1.getCancel_time());
                        recy_order_details_model.setVisibility(View.GONE);
                        tx_order_pupo.setVisibility(View.GONE);
                        tx_order_buyall.setText("订单金额");
                        tx_order_buyprice.setText("待确认");
                        rela_shop_buyprice.setVisibility(View.GONE);
                        rela_paid_buyprice.setVisibility(View.GONE);
                        rela_shop_buyyh.setVisibility(View.GONE);
                        rela_additional.setVisibility(View.GONE);
                        lin_order_details_pay_money.setVisibility(View.GONE);
                        rela_order_details_install.setVisibility(View.GONE);
                        relaOrderDetailsDeliver.setVisibility(View.GONE);
                        lin_nomal_change.setVisibility(View.GONE);
                    }
                    // isAfter is worked out from the full action list, before it is trimmed to
                    // three below. For example, a completed order with invoice, after-sales
                    // detail, repair, after-sales and re-buy has five actions, which is not more
                    // than 5, so isAfter becomes 102.
                    if (list.contains("售后详情") && list.contains("申请售后")){
                        if (list.contains("查看发票")){
                            if (list.size()>5){
                                isAfter=101;
                            }else {
                                isAfter=102;
                            }
                        }else {
                            isAfter=1;
                        }
                    }else {
                        if (list.contains("售后详情")){
                            if (list.contains("查看发票")){
                                if (list.size()>4){
                                    isAfter=102;
                                }else {
                                    isAfter=104;
                                }
                            }else {
                                isAfter=2;
                            }
                        }
                        if (list.contains("申请售后")){
                            if (list.contains("查看发票")){
                                if (list.size()>4){
                                    isAfter=103;
                                }else {
                                    isAfter=104;
                                }
                            }else {
                                isAfter=3;
                            }
                        }
                    }
                    // Only the last three actions keep a button of their own
                    if (list.size() > 3) {
                        while (list.size() > 3) {
                            list.remove(0);
                        }
                        tx_order_pupo.setVisibility(View.VISIBLE);
                    } else {
                        tx_order_pupo.setVisibility(View.GONE);
                    }
                    custOrderStateAdapter.updataList(state, status);
                    // The step list is rebuilt from workflow_config each time. The top state
                    // adapter also receives status so it can render the labels collected above.
                    custStateListAdapter.updataList(custState(workflow_config));
                    // Each index starts at the last record of its array and is decremented every
                    // time a matching step is found below. Because the loop walks workflow_config
                    // from the end, the latest config entry for a step is paired with the latest
                    // record. For example, with two measure records and two completed id-2 steps,
                    // the later step gets index 1 and the earlier one gets index 0.
                    measureindex=measure.length()-1;
                    proofingindex=proofing.length()-1;
                    makeindex=make.length()-1;
                    installindex=install.length()-1;
                    deliveryindex=delivery.length()-1;
                    // Walking backwards means items holds the most recent completed step first.
                    // Only steps with state 2 and skip 0 produce an item.
                    for (int i = workflow_config.length() - 1; i >= 0; i--) {
                        JSONObject jsonObject1 = new JSONObject(workflow_config.get(i).toString());
                        int sta_id = jsonObject1.getInt("id");
                        // This local state shadows the field of the same name for the rest of the
                        // loop body.
                        int state = jsonObject1.getInt("state");
                        int skip_status = 0;
                        // A missing "skip" key leaves skip_status at 0, so the step counts as not
                        // skipped.
                        try {
                            skip_status = jsonObject1.getInt("skip");
                        }catch (JSONException e){
                        }
                        // The step id decides the item type: 2 gives 5 (measure), 4 gives 4
                        // (proofing), 6 gives 3 (make), 7 gives 2 (install) and 12 gives 6
                        // (delivery). Any other id adds nothing.
                        if (state == 2) {
                            if (sta_id == 2 && skip_status == 0) {
                                items.add(new CustOrderDetailsBean(5,measure.toString(),measureindex));
                                measureindex--;
                            } else if (sta_id == 4&&skip_status == 0) {
                                items.add(new CustOrderDetailsBean(4,proofing.toString(),proofingindex));
                                proofingindex--;
                            } else if (sta_id == 6&&skip_status == 0) {
                                items.add(new CustOrderDetailsBean(3,make.toString(),makeindex));
                                makeindex--;
                            } else if (sta_id == 7&&skip_status == 0) {
                                items.add(new CustOrderDetailsBean(2,install.toString(),installindex));
                                installindex--;
                            }else if (sta_id == 12&&skip_status == 0) {
                                items.add(new CustOrderDetailsBean(6,delivery.toString(),deliveryindex));
                                deliveryindex--;
                            }
                        }
                    }
                    // egoutype "1" uses rela_shoporder_bottom and hides both rela_custorder_bottom
                    // and relaOrderDetailsBottom. Every other egoutype shows the latter two
                    // instead.
                    if (!list.isEmpty()) {
                        if (egoutype.equals("1")) {
                            rela_custorder_bottom.setVisibility(View.GONE);
                        } else {
                            rela_custorder_bottom.setVisibility(View.VISIBLE);
                        }
                        if (egoutype.equals("1")) {
                            rela_shoporder_bottom.setVisibility(View.VISIBLE);
                            relaOrderDetailsBottom.setVisibility(View.GONE);
                        } else {
                            rela_shoporder_bottom.setVisibility(View.GONE);
                            relaOrderDetailsBottom.setVisibility(View.VISIBLE);
                        }
                        // Buttons are matched by the exact label text added above, so a label must
                        // be spelled the same in both places or its button never appears.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).equals("取消订单")) {
                                linOrderCancel.setVisibility(View.VISIBLE);
                            } else if (list.get(i).equals("去付款")) {
                                linOrderPayment.setVisibility(View.VISIBLE);
                            } else if (list.get(i).equals("确认验收")){
                                lin_order_check.setVisibility(View.VISIBLE);
                            } else if (list.get(i).equals("填写订制清单")){
                                // "填写订制清单" and "补充增项" share lin_order_addition and differ only in
                                // its text. If both were in the list, the later one would set the
                                // text.
                                tx_order_addition.setText("填写订制清单");
                                lin_order_addition.setVisibility(View.VISIBLE);
                            } else if (list.get(i).equals("填写安装信息")){
                                lin_order_install.setVisibility(View.VISIBLE);
                            }else if (list.get(i).equals("填写货品信息")){
                                lin_order_info.setVisibility(View.VISIBLE);
                            } else if (list.get(i).equals("补充增项")){
                                tx_order_addition.setText("补充增项");
                                lin_order_addition.setVisibility(View.VISIBLE);
                            }else if (list.get(i).equals("售后详情")){
                                lin_order_afterdetails.setVisibility(View.VISIBLE);
                            }else if (list.get(i).equals("申请维修")){
                                lin_order_maintenance.setVisibility(View.VISIBLE);
                            }else if (list.get(i).equals("申请售后")){
                                lin_order_after.setVisibility(View.VISIBLE);
                            }else if (list.get(i).equals("评价")){
                                lin_order_evaluat.setVisibility(View.VISIBLE);
                            }else if (list.get(i).equals("再次购买")){
                                lin_order_cust_again.setVisibility(View.VISIBLE);
                            }else if (list.get(i).equals("查看发票")){
                                lin_order_cust_invoice.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        rela_custorder_bottom.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                }
                // This runs even after a JSONException. In that case the adapter gets whatever
                // items had been collected, which is empty if parsing failed before the workflow
                // loop.
                custOrderDetailsAdapter.updataList(items);
            }

            @Override
            public void error(String errorMsg, int errorCode) {
                // A failed load hides the order content and bottom bar and shows the no-network
                // view, whatever the error was.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                nestOrderDetails.setVisibility(View.GONE);
                rela_custorder_bottom.setVisibility(View.GONE);
                if (NetStateUtils.getAPNType(CustOrderDetailsActivity.this) == 0 || !NetStateUtils.isNetworkConnected(CustOrderDetailsActivity.this)) {
                    ToastUtil.show(CustOrderDetailsActivity.this,"网络异常，请稍后再试");
                } else if (errorCode==10101||errorCode==401){
                    ToastUtil.show(CustOrderDetailsActivity.this,"账号已失效，请重新登录");
                    startActivity(new Intent(CustOrderDetailsActivity.this, LoginActivity.class));
                }else {
                    ToastUtil.show(CustOrderDetailsActivity.this,errorMsg);
                }
            }

            @Override
            public String convert(ResponseBody body) {
                return body.toString();
            }
        });
    }

}
