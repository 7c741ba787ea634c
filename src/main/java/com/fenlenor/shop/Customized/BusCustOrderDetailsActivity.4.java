package com.fenlenor.shop.Customized;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import app.net.HttpRequest;
import factory.RequestFactory;
import image.ImageOptions;
import json.JsonConverter;
import json.ResponseBody;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Customized.Adapter.BusAbnormalAdapter;
import com.fenlenor.shop.Customized.Adapter.BusCustomizedListAdapter;
import com.fenlenor.shop.Customized.Adapter.BusStateDetailsAdapter;
import com.fenlenor.shop.Customized.Adapter.CustAddendumAdapter;
import com.fenlenor.shop.Customized.Adapter.CustNormalAdapter;
import com.fenlenor.shop.Customized.Adapter.CustOrderStateAdapter;
import com.fenlenor.shop.Customized.Bean.CustOrderDetailBean;
import com.fenlenor.shop.Customized.Bean.CustOrderDetailsBean;
import com.fenlenor.shop.Customized.Bean.SkipProcessBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import transform.CornerRadiusTransform;

/**
 * Order detail screen for one customized order. It fetches the order by ordersn and shows the
 * process steps, goods list, fees, payment and acceptance times, skipped steps, cancel data, and
 * the actions allowed for the current step.
 */
public class BusCustOrderDetailsActivity extends Baseacivity {


    ImageView ima_cust_state;//对号叉号
    LinearLayout lin_cust_state;//订单流程
    RecyclerView recy_cust_state;//订单流程列表
    TextView tx_cust_state;//流程展开文字

    RecyclerView recy_order_details_model;//动态对应的标签列表

    TextView tx_whole_pay_price;//合计费用

    TextView tx_cust_details_proname;//联系人
    TextView tx_cust_details_peophone;//联系人电话
    TextView tx_cust_details_adress;//联系人地址

    RelativeLayout rela_paynum;
    TextView tx_paynum;//支付次数

    RelativeLayout rela_buy_ordertime;
    TextView tx_buy_ordertime;//第一次付款时间

    RelativeLayout rela_tx_buyorder_paytime_two;
    TextView tx_buyorder_paytime_two;//第二次付款时间

    RelativeLayout rela_tx_buyorder_paytime_three;
    TextView tx_buyorder_paytime_three;//第三次付款时间

    RelativeLayout rela_tx_buyorder_paytime_four;
    TextView tx_buyorder_paytime_four;//第四次付款时间

    RelativeLayout rela_buyorder_paidtime;
    TextView tx_buyorder_paidtime;//验货收货时间

    RelativeLayout rela_buyorder_paidresult;
    TextView tx_buyorder_paidresult;//验收结果

    TextView tx_ordertime;//创建时间

    RelativeLayout rela_cust_remark;
    TextView tx_buy_remark;//备注信息

    RelativeLayout rela_standard_canclereason;
    TextView tx_standard_canclereason;//已取消原因
    RelativeLayout rela_standard_cancletime;
    TextView tx_standard_cancletime;//取消时间

    LinearLayout lin_custadd_form;//增项订单
    RecyclerView recy_addnormal;//增项订单列表
    TextView tx_custorder_form;//货品清单

    RelativeLayout rela_tx_buyorder_project;
    TextView tx_buy_type;//订单类型
    TextView tx_buy_code;//订单编号

    ImageView ima_cust_shopping;//商品图片
    TextView tx_cust_name;//商品名
    TextView tx_cust_skuid;//商品skuid
    TextView tx_tracking_supply;//供货周期

    LinearLayout lin_nomal_change;//货品详单
    TextView tx_nomal_change;//货品详单标题
    RecyclerView recy_normal;//货品列表

    //流程跳过列表
    LinearLayout lin_order_details_abnormal;
    RecyclerView recy_details_abnormal;

    RelativeLayout rela_custorder_bottom;//底部操作按钮

    TextView tx_order_cancleprice;//待报价/已取消订单费用

    TextView tx_order_details_add;//添加/修改订单
    LinearLayout lin_order_confirm;//确认订单流程
    LinearLayout lin_order_measure;//填写测量信息
    LinearLayout lin_order_addtion;//填写报价信息
    LinearLayout lin_order_proofing;//填写打样信息
    LinearLayout lin_order_pay;//填写付款信息
    LinearLayout lin_order_produce;//填写生产信息
    LinearLayout lin_order_install;//填写安装信息
    LinearLayout lin_order_addition;//补充增项
    LinearLayout lin_order_comple;//确认完成订单
    LinearLayout lin_order_info;//填写发货信息
    LinearLayout lin_order_skip;//异常跳过

    LinearLayout lin_count_down;//倒计时

    RelativeLayout rela_order_payprice;
    TextView tx_order_payprice;//待付款
    RelativeLayout rela_order_payallprice;
    TextView tx_order_payallprice;//合计未付款
    TextView tx_order_buyprice;//实际付款

    RelativeLayout rela_order_details_price_custom;//业务员其他状态订单费用
    RelativeLayout rela_order_details_price_cancle;//未确认支付待报价费用/已取消
    TextView tx_shop_buyprice;//商品费用
    TextView tx_shop_buyyh;//商品优惠
    RelativeLayout rela_shop_buyzx;
    TextView tx_shop_buyzx;//增项费用


    NestedScrollView nest_order_details;//智能上拉下滚

    private String status;
    private JSONArray workflow_config, workflow_config_templete;
    private String remark, sku_id_true, ordersn, supply_cycle, order_time, sku_name, sku_img, next_workflow;
    private String r_name,r_tel,r_address;
    /**
     * Detail entries built from workflow_config on each response and handed to
     * custOrderDetailsAdapter.
     */
    private ArrayList<CustOrderDetailsBean> items;
    //流程显示
    private List<String> statelist = new ArrayList<>();
    //流程详情
    private BusStateDetailsAdapter custOrderDetailsAdapter;
    //订单展开状态适配
    private BusCustomizedListAdapter custStateListAdapter;
    //订单异常操作
    private BusAbnormalAdapter busAbnormalAdapter;
    //订单最上层状态适配
    private CustOrderStateAdapter custOrderStateAdapter;
    //商品显示信息
    private CustNormalAdapter custNormalAdapter;
    //商品增项
    private CustAddendumAdapter custAddendumAdapter;

    //详情list显示
    private Boolean cust_State_show;
    /**
     * Number of normal goods rows from the last parsed inventory. It is used in the list titles.
     */
    private int normal_number;//货品清单条数
    /**
     * Positions into the measure, proofing, make, install and delivery arrays. They are reset from
     * each response before the workflow walk.
     */
    private int measureindex = 0, proofingindex = 0, makeindex = 0, installindex = 0, deliveryindex = 0;
    private String custState;

    /**
     * Requests the detail for ordersn and fills the whole screen from the reply. The loading
     * indicator is dismissed first in both the error and the success callback, so it never stays
     * up after a reply.
     */
    private void onCustOrderDetails() {
        showloading();
        HashMap<String, Object> map = new HashMap<>();
        HttpRequest.Builder builder = RequestFactory.createBuilder(
                map,
                "ordersn",
                ordersn
        );
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_detail;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String parseException, int code) {
                loadDiss();
                // Connectivity is checked before the error code, so with no network the network
                // message is shown whatever the code is.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    // 10101 and 401 both lead to the re-login message and open LoginActivity.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, parseException);
                    }
                }
            }

            @Override
            public String convert(ResponseBody body) {
                // The raw body text is handed to onSucess and parsed there.
                return body.toString();
            }

            @Override
            public void onSucess(String response) {
                loadDiss();
                // The scroll content becomes visible as soon as a reply arrives, before parsing.
                nest_order_details.setVisibility(View.VISIBLE);
                // A new list per response, so entries from an earlier load are not kept.
                items = new ArrayList<>();
                JsonConverter gson = new JsonConverter();
                try {
                    // Keys read with getJSONObject, getInt, getBoolean or getString (schedule and
                    // its fields, has_project, next_workflow, logistics) must be present. A
                    // missing one throws JSONException, and everything after it on this screen is
                    // left unfilled.
                    JSONObject jsonObject = new JSONObject(response);//创建json对象
                    status = Utils.getStrVal(jsonObject, "state");
                    custState = Utils.getStrVal(jsonObject, "todo_workflow");

                    // Action labels for the bottom bar. They are collected per state below and
                    // turned into buttons near the end.
                    ArrayList<String> tieelists = new ArrayList<>();
                    String total_amount = Utils.getStrVal(jsonObject, "total_amount");//商品总额
                    String total_actual_amount = Utils.getStrVal(jsonObject, "total_actual_amount");//合计费用
                    String total_discount_amount = Utils.getStrVal(jsonObject, "total_discount_amount");//优惠
                    String payment_amount = Utils.getStrVal(jsonObject, "payment_amount");//累计付款
                    String refund_amount_balance = Utils.getStrVal(jsonObject, "refund_amount_balance");//累计退款
                    String todo_payment_amount = Utils.getStrVal(jsonObject, "todo_payment_amount");//待付款
                    String total_todo_payment_amount = Utils.getStrVal(jsonObject, "total_todo_payment_amount");//合计未付款
                    String total_mall_amount = Utils.getStrVal(jsonObject, "total_mall_amount");//商品费用
                    String total_addendum_amount = Utils.getStrVal(jsonObject, "total_addendum_amount");//补充增项费用

                    //倒计时
                    JSONObject schedule = jsonObject.getJSONObject("schedule");
                    int schedule_time = schedule.getInt("schedule_time");//总时间
                    Boolean schedule_on = schedule.getBoolean("schedule");//是否显示倒计时
                    sku_img = Utils.getStrVal(jsonObject, "sku_img");
                    sku_name = Utils.getStrVal(jsonObject, "sku_name");
                    sku_id_true = Utils.getStrVal(jsonObject, "sku_id_true");
                    supply_cycle = Utils.getStrVal(jsonObject, "supply_cycle");
                    String project_name = Utils.getStrVal(jsonObject, "project_name");
                    // ordersn is replaced by the value from the response, so later uses of it
                    // carry the server's order number.
                    ordersn = Utils.getStrVal(jsonObject, "ordersn");
                    String payment_module = Utils.getStrVal(jsonObject, "payment_module");
                    remark = Utils.getStrVal(jsonObject, "remark");
                    order_time = Utils.getStrVal(jsonObject, "order_time");
                    Boolean has_project = jsonObject.getBoolean("has_project");

                    next_workflow = jsonObject.getString("next_workflow");

                    // 货品清单
                    JSONObject jsonObject2 = null;
                    // inventory is optional. When it is absent, jsonObject2 stays null and each
                    // state branch hides the goods section.
                    try {
                        jsonObject2 = jsonObject.getJSONObject("inventory");
                    } catch (JSONException e) {

                    }
                    workflow_config = Utils.getJSONArrayVal(jsonObject, "workflow_config");
                    workflow_config_templete = Utils.getJSONArrayVal(jsonObject, "workflow_config_templete");
                    JSONArray skip_workflow_list = Utils.getJSONArrayVal(jsonObject, "skip_workflow_list");

                    JSONArray measure = Utils.getJSONArrayVal(jsonObject, "measure");
                    JSONArray proofing = Utils.getJSONArrayVal(jsonObject, "proofing");
                    JSONArray make = Utils.getJSONArrayVal(jsonObject, "make");
                    JSONArray install = Utils.getJSONArrayVal(jsonObject, "install");
                    JSONArray payment = Utils.getJSONArrayVal(jsonObject, "payment");
                    JSONArray acceptance = Utils.getJSONArrayVal(jsonObject, "acceptance");
                    JSONArray delivery = Utils.getJSONArrayVal(jsonObject, "delivery");

                    JSONObject logistics = jsonObject.getJSONObject("logistics");
                    r_name = Utils.getStrVal(logistics, "r_name");
                    r_tel = Utils.getStrVal(logistics, "r_tel");
                    r_address = Utils.getStrVal(logistics, "r_address");

                    // Every action button and the countdown are hidden first, so only the ones the
                    // branch for this state enables end up visible. The process list also starts
                    // collapsed each time.
                    rela_custorder_bottom.setVisibility(View.GONE);
                    lin_order_confirm.setVisibility(View.GONE);
                    lin_order_measure.setVisibility(View.GONE);
                    lin_order_addtion.setVisibility(View.GONE);
                    lin_order_proofing.setVisibility(View.GONE);
                    lin_order_pay.setVisibility(View.GONE);
                    lin_order_produce.setVisibility(View.GONE);
                    lin_order_install.setVisibility(View.GONE);
                    lin_order_addition.setVisibility(View.GONE);
                    lin_order_comple.setVisibility(View.GONE);
                    lin_order_info.setVisibility(View.GONE);
                    lin_order_skip.setVisibility(View.GONE);
                    lin_count_down.setVisibility(View.GONE);
                    lin_cust_state.setVisibility(View.VISIBLE);
                    tx_cust_state.setText("展开");
                    ima_cust_state.setBackgroundResource(R.mipmap.sale_mxx);
                    recy_cust_state.setVisibility(View.GONE);
                    // The process list starts collapsed after every load.
                    cust_State_show = false;

                    tx_cust_details_proname.setText(r_name);
                    tx_cust_details_peophone.setText(r_tel);
                    tx_cust_details_adress.setText(r_address);
                    // sku_img is appended to PictureURL, so the response gives a path relative to
                    // it.
                    com.bumptech.glide.Glide.with(baseacivity)
                            .load(BaseUrl.PictureURL + sku_img)
                            .apply(ImageOptions.transform(new CornerRadiusTransform(15)).override(0, 0)).
                            into(ima_cust_shopping);

                    tx_cust_name.setText(sku_name);
                    // The SKU id and supply cycle are shown with fixed prefix and suffix text
                    // around the raw values.
                    tx_cust_skuid.setText("SKUID：" + sku_id_true);
                    tx_tracking_supply.setText("供货周期 " + supply_cycle + "天");

                    // has_project picks both the order type text and whether the project row is
                    // visible.
                    if (has_project) {
                        rela_tx_buyorder_project.setVisibility(View.VISIBLE);
                        tx_buy_type.setText("项目订单");
                    } else {
                        rela_tx_buyorder_project.setVisibility(View.GONE);
                        tx_buy_type.setText("普通订单");
                    }
                    tx_buy_code.setText(ordersn);
                    tx_ordertime.setText(order_time);

                    // The literal text "null" is handled like an empty remark and hides the row.
                    if (remark.equals("null") || remark.isEmpty()) {
                        rela_cust_remark.setVisibility(View.GONE);
                    } else {
                        rela_cust_remark.setVisibility(View.VISIBLE);
                        tx_buy_remark.setText(remark);
                    }

                    // Unconfirmed order. The only action is confirming the process, the fee shows
                    // in the quote row, and the tag list is hidden.
                    if (status.equals("1")) {//未确认
                        tieelists.add("确认订制流程");
                        statelist.add("待确认");
                        statelist.add("待订制");
                        statelist.add("待完成");
                        rela_order_details_price_cancle.setVisibility(View.VISIBLE);
                        rela_order_details_price_custom.setVisibility(View.GONE);
                        tx_order_details_add.setVisibility(View.GONE);
                        lin_order_skip.setVisibility(View.GONE);

                        // total_amount must be numeric text. Zero shows 待报价 in place of a price.
                        if (Double.parseDouble(total_amount) == 0) {
                            tx_order_cancleprice.setText("待报价");
                        } else {
                            tx_order_cancleprice.setText("¥" + total_amount);
                        }

                        recy_order_details_model.setVisibility(View.GONE);

                        //商品详情
                        if (jsonObject2 != null) {
                            lin_nomal_change.setVisibility(View.VISIBLE);
                            CustOrderDetailBean.Inventory inventory = gson.fromJson(CustOrderDetailBean.Inventory.class, jsonObject2.toString());
                            normal_number = inventory.getNormal().size();
                            custNormalAdapter.updataList(inventory.getNormal(), status);
                            recy_normal.setAdapter(custNormalAdapter);


                            // A null or empty addendum list hides its section and counts only
                            // normal rows. With 3 normal rows and 2 addendum rows both titles read
                            // 5条.
                            if (inventory.getAddendum() != null && inventory.getAddendum().size() > 0) {
                                lin_custadd_form.setVisibility(View.VISIBLE);
                                custAddendumAdapter.updataList(inventory.getAddendum());
                                recy_addnormal.setAdapter(custAddendumAdapter);
                                int num_list = normal_number + inventory.getAddendum().size();
                                tx_nomal_change.setText("货品详单（" + num_list + "条）");
                                tx_custorder_form.setText("货品清单（" + num_list + "条）");
                            } else {
                                lin_custadd_form.setVisibility(View.GONE);
                                tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                                tx_custorder_form.setText("货品清单（" + normal_number + "条）");
                            }
                        } else {
                            lin_nomal_change.setVisibility(View.GONE);
                        }

                        //显示倒计时的值
                        if (schedule_on) {
                            // The countdown starts only when the server sets schedule.
                            // schedule_time is passed on as received.
                            startCountdown(schedule_time, status);
                        }

                    } else if (status.equals("2")) {
                        statelist.add("已报价");
                        statelist.add(todoState(workflow_config, custState));
                        statelist.add("已完成");

                        rela_order_details_price_cancle.setVisibility(View.GONE);
                        rela_order_details_price_custom.setVisibility(View.VISIBLE);
                        rela_order_payprice.setVisibility(View.GONE);
                        rela_order_payallprice.setVisibility(View.VISIBLE);
                        tx_order_details_add.setVisibility(View.VISIBLE);
                        lin_order_skip.setVisibility(View.GONE);
                        int normal_add = 0;
                        int pay_add = 0;
                        int send_add = 0;
                        int workflow_add = 0;
                        // Counts skipped steps, both per id for 3, 5 and 9 and in total across the
                        // whole config. The branches below use these counts to decide whether 异常跳过
                        // is offered.
                        for (int i = 0; i < workflow_config.length(); i++) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(workflow_config.get(i).toString());
                                String flow_name = Utils.getStrVal(jsonObject1, "flow_name");
                                int state = jsonObject1.getInt("id");
                                int s = 0;
                                try {
                                    // A step without a skip key counts as not skipped.
                                    s = jsonObject1.getInt("skip");
                                } catch (JSONException e) {

                                }

                                if (state == 3 && s == 1) {
                                    normal_add++;
                                } else if (state == 5 && s == 1) {
                                    pay_add++;
                                } else if (state == 9 && s == 1) {
                                    send_add++;
                                }
                                if (s == 1) {
                                    workflow_add++;
                                }
                            } catch (JSONException e) {
                                // A malformed entry ends the count early, and the counts reached
                                // so far are still used.
                                break;
                            }
                        }

                        recy_order_details_model.setVisibility(View.VISIBLE);
                        // custState selects the action for the current step. 8 and 11 add no
                        // action label and hide the add/modify entry.
                        if (custState.equals("2")) {
                            tieelists.add("填写测量信息");
                            // Skipping is offered only while fewer than 10 steps in total have
                            // been skipped.
                            if (workflow_add < 10) {
                                tieelists.add("异常跳过");
                            }
                        } else if (custState.equals("3")) {
                            tieelists.add("填写报价信息");
                            // For step 3 the skip action is withheld once this step itself has
                            // been skipped 3 times, or once 10 steps in total have been. For
                            // example, normal_add 2 with workflow_add 4 still shows it.
                            if (normal_add >= 3) {
                                lin_order_skip.setVisibility(View.GONE);
                            } else {
                                if (workflow_add >= 10) {
                                    lin_order_skip.setVisibility(View.GONE);
                                } else {
                                    tieelists.add("异常跳过");
                                    lin_order_skip.setVisibility(View.VISIBLE);
                                }

                            }
                        } else if (custState.equals("4")) {
                            tieelists.add("填写打样信息");
                            if (workflow_add < 10) {
                                tieelists.add("异常跳过");
                            }
                        } else if (custState.equals("5")) {
                            // The payment form is offered only when nothing remains to pay. For
                            // example, "0" or "-1" adds it and "200.00" does not, while the
                            // pending amount row is shown either way. The text must parse as a
                            // number.
                            if (Double.parseDouble(todo_payment_amount) <=0){
                                tieelists.add("填写付款信息");
                            }

                            rela_order_payprice.setVisibility(View.VISIBLE);
                            // Same rule for step 5, counted with pay_add.
                            if (pay_add >= 3) {
                                lin_order_skip.setVisibility(View.GONE);
                            } else {
                                if (workflow_add >= 10) {
                                    lin_order_skip.setVisibility(View.GONE);
                                } else {
                                    tieelists.add("异常跳过");
                                    lin_order_skip.setVisibility(View.VISIBLE);
                                }
                            }

                        } else if (custState.equals("6")) {
                            tieelists.add("填写生产信息");
                            if (workflow_add < 10) {
                                tieelists.add("异常跳过");
                            }
                        } else if (custState.equals("7")) {
                            tieelists.add("填写安装信息");
                            if (workflow_add < 10) {
                                tieelists.add("异常跳过");
                            }
                        } else if (custState.equals("8")) {
                            //确认完成订单
                            tx_order_details_add.setVisibility(View.GONE);
                            lin_order_skip.setVisibility(View.GONE);
                            // In step 8 the countdown may run, using the same schedule fields as
                            // an unconfirmed order.
                            if (schedule_on) {
                                startCountdown(schedule_time, status);
                            }
                        } else if (custState.equals("9")) {
                            tieelists.add("补充增项");
                            // Same rule for step 9, counted with send_add.
                            if (send_add >= 3) {
                                lin_order_skip.setVisibility(View.GONE);
                            } else {
                                if (workflow_add >= 10) {
                                    lin_order_skip.setVisibility(View.GONE);
                                } else {
                                    tieelists.add("异常跳过");
                                    lin_order_skip.setVisibility(View.VISIBLE);
                                }
                            }

                        } else if (custState.equals("11")) {
                            lin_order_skip.setVisibility(View.GONE);
                            tx_order_details_add.setVisibility(View.GONE);

                        } else if (custState.equals("12")) {
                            tieelists.add("填写发货信息");
                            if (workflow_add < 10) {
                                tieelists.add("异常跳过");
                            }
                        }

                        //商品详情
                        if (jsonObject2 != null) {
                            lin_nomal_change.setVisibility(View.VISIBLE);
                            CustOrderDetailBean.Inventory inventory = gson.fromJson(CustOrderDetailBean.Inventory.class, jsonObject2.toString());
                            normal_number = inventory.getNormal().size();
                            custNormalAdapter.updataList(inventory.getNormal(), status);
                            recy_normal.setAdapter(custNormalAdapter);


                            if (inventory.getAddendum() != null && inventory.getAddendum().size() > 0) {
                                lin_custadd_form.setVisibility(View.VISIBLE);
                                custAddendumAdapter.updataList(inventory.getAddendum());
                                recy_addnormal.setAdapter(custAddendumAdapter);
                                int num_list = normal_number + inventory.getAddendum().size();
                                tx_nomal_change.setText("货品详单（" + num_list + "条）");
                                tx_custorder_form.setText("货品清单（" + num_list + "条）");
                            } else {
                                lin_custadd_form.setVisibility(View.GONE);
                                tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                                tx_custorder_form.setText("货品清单（" + normal_number + "条）");
                            }
                        } else {
                            lin_nomal_change.setVisibility(View.GONE);
                        }

                    } else if (status.equals("99")) {//已完成
                        // Finished order. No actions are added, and the unpaid rows are hidden.
                        statelist.add("已报价");
                        statelist.add("已订制");
                        statelist.add("已完成");
                        rela_order_details_price_cancle.setVisibility(View.GONE);
                        rela_order_details_price_custom.setVisibility(View.VISIBLE);
                        rela_order_payprice.setVisibility(View.GONE);
                        rela_order_payallprice.setVisibility(View.GONE);
                        tx_order_details_add.setVisibility(View.GONE);

                        lin_order_skip.setVisibility(View.GONE);
                        recy_order_details_model.setVisibility(View.VISIBLE);
                        //商品详情
                        if (jsonObject2 != null) {
                            lin_nomal_change.setVisibility(View.VISIBLE);
                            CustOrderDetailBean.Inventory inventory = gson.fromJson(CustOrderDetailBean.Inventory.class, jsonObject2.toString());
                            normal_number = inventory.getNormal().size();
                            custNormalAdapter.updataList(inventory.getNormal(), status);
                            recy_normal.setAdapter(custNormalAdapter);


                            if (inventory.getAddendum() != null && inventory.getAddendum().size() > 0) {
                                lin_custadd_form.setVisibility(View.VISIBLE);
                                custAddendumAdapter.updataList(inventory.getAddendum());
                                recy_addnormal.setAdapter(custAddendumAdapter);
                                int num_list = normal_number + inventory.getAddendum().size();
                                tx_nomal_change.setText("货品详单（" + num_list + "条）");
                                tx_custorder_form.setText("货品清单（" + num_list + "条）");
                            } else {
                                lin_custadd_form.setVisibility(View.GONE);
                                tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                                tx_custorder_form.setText("货品清单（" + normal_number + "条）");
                            }
                        } else {
                            lin_nomal_change.setVisibility(View.GONE);
                        }
                    } else if (status.equals("98")) {
                        // Cancelled order. The process section is hidden entirely, and the fee row
                        // shows either 待报价 or total_amount.
                        statelist.add("待报价");
                        statelist.add("已取消");
                        rela_order_details_price_cancle.setVisibility(View.VISIBLE);
                        rela_order_details_price_custom.setVisibility(View.GONE);
                        tx_order_details_add.setVisibility(View.GONE);
                        lin_order_skip.setVisibility(View.GONE);
                        lin_cust_state.setVisibility(View.GONE);
                        recy_cust_state.setVisibility(View.GONE);

                        // Same zero check as the unconfirmed state; total_amount must be numeric
                        // text.
                        if (Double.parseDouble(total_amount) == 0) {
                            tx_order_cancleprice.setText("待报价");
                        } else {
                            tx_order_cancleprice.setText("¥" + total_amount);
                        }

                        recy_order_details_model.setVisibility(View.GONE);

                        //商品详情
                        if (jsonObject2 != null) {
                            lin_nomal_change.setVisibility(View.VISIBLE);
                            CustOrderDetailBean.Inventory inventory = gson.fromJson(CustOrderDetailBean.Inventory.class, jsonObject2.toString());
                            normal_number = inventory.getNormal().size();
                            custNormalAdapter.updataList(inventory.getNormal(), status);
                            recy_normal.setAdapter(custNormalAdapter);


                            if (inventory.getAddendum() != null && inventory.getAddendum().size() > 0) {
                                lin_custadd_form.setVisibility(View.VISIBLE);
                                custAddendumAdapter.updataList(inventory.getAddendum());
                                recy_addnormal.setAdapter(custAddendumAdapter);
                                int num_list = normal_number + inventory.getAddendum().size();
                                tx_nomal_change.setText("货品详单（" + num_list + "条）");
                                tx_custorder_form.setText("货品清单（" + num_list + "条）");
                            } else {
                                lin_custadd_form.setVisibility(View.GONE);
                                tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                                tx_custorder_form.setText("货品清单（" + normal_number + "条）");
                            }
                        } else {
                            lin_nomal_change.setVisibility(View.GONE);
                        }
                    }


                    // statelist is filled by the branch above and handed to the top state adapter
                    // together with status.
                    custOrderStateAdapter.updataList(statelist, status);
                    // The expandable process list is rebuilt from workflow_config on every
                    // response.
                    custStateListAdapter.updataList(showcustState(workflow_config));

                    // These amounts are written for every state. Which of their rows are visible
                    // was decided in the state branch.
                    tx_order_payprice.setText("¥" + todo_payment_amount);

                    tx_order_payallprice.setText("¥" + total_todo_payment_amount);
                    tx_order_buyprice.setText("¥" + total_actual_amount);
                    tx_shop_buyprice.setText("¥" + total_amount);
                    tx_shop_buyyh.setText("¥" + total_discount_amount);

                    // The addendum fee row appears only for an amount above zero, and the text
                    // must be numeric.
                    if (Double.parseDouble(total_addendum_amount) > 0) {
                        rela_shop_buyzx.setVisibility(View.VISIBLE);
                        tx_shop_buyzx.setText("¥" + total_addendum_amount);
                    } else {
                        rela_shop_buyzx.setVisibility(View.GONE);
                    }


                    // The count shows every payment, but only the first four payment times have
                    // rows.
                    if (payment.length() > 0) {
                        rela_paynum.setVisibility(View.VISIBLE);
                        // Concatenating with "" passes text. setText with a bare int would look
                        // the number up as a string resource.
                        tx_paynum.setText("" + payment.length());

                        for (int i = 0; i < payment.length(); i++) {

                            JSONObject payment_jsonObject = new JSONObject(payment.get(i).toString());
                            String payment_time = Utils.getStrVal(payment_jsonObject, "payment_time");
                            if (i == 0) {
                                rela_buy_ordertime.setVisibility(View.VISIBLE);
                                tx_buy_ordertime.setText(payment_time);
                            } else if (i == 1) {
                                rela_tx_buyorder_paytime_two.setVisibility(View.VISIBLE);
                                tx_buyorder_paytime_two.setText(payment_time);
                            } else if (i == 2) {
                                rela_tx_buyorder_paytime_three.setVisibility(View.VISIBLE);
                                tx_buyorder_paytime_three.setText(payment_time);
                            } else if (i == 3) {
                                rela_tx_buyorder_paytime_four.setVisibility(View.VISIBLE);
                                tx_buyorder_paytime_four.setText(payment_time);
                            }
                        }
                    } else {
                        // With no payments, the count row and the first time row are hidden.
                        rela_paynum.setVisibility(View.GONE);
                        rela_buy_ordertime.setVisibility(View.GONE);
                    }

                    if (acceptance.length() == 0) {
                        rela_buyorder_paidtime.setVisibility(View.GONE);
                        rela_buyorder_paidresult.setVisibility(View.GONE);
                    } else {
                        // Only the last acceptance record is shown. An empty feedback hides the
                        // result row while the time row stays.
                        JSONObject jsonObject1 = new JSONObject(acceptance.get(acceptance.length() - 1).toString());
                        String feedback = Utils.getStrVal(jsonObject1, "feedback");
                        String acceptance_time = Utils.getStrVal(jsonObject1, "acceptance_time");

                        rela_buyorder_paidtime.setVisibility(View.VISIBLE);
                        tx_buyorder_paidtime.setText(acceptance_time);
                        if (feedback.isEmpty()) {
                            rela_buyorder_paidresult.setVisibility(View.GONE);
                        } else {
                            rela_buyorder_paidresult.setVisibility(View.VISIBLE);
                            tx_buyorder_paidresult.setText(feedback);
                        }
                    }

                    //合计费用
                    tx_whole_pay_price.setText(payment_amount);

                    // Skipped steps are listed with a header row. Without any, the section is
                    // hidden.
                    if (skip_workflow_list.length() > 0) {
                        lin_order_details_abnormal.setVisibility(View.VISIBLE);
                        ArrayList<SkipProcessBean> skip_list = new ArrayList<>();

                        int j = 0;
                        for (int i = 0; i < skip_workflow_list.length(); i++) {
                            JSONObject jsonObject1 = new JSONObject(skip_workflow_list.get(i).toString());
                            String fowName = Utils.getStrVal(jsonObject1, "fow_name");
                            String etime = Utils.getStrVal(jsonObject1, "etime");
                            String remark = Utils.getStrVal(jsonObject1, "remark");
                            String todo_uname = Utils.getStrVal(jsonObject1, "todo_uname");
                            // Data rows are numbered from 1 in response order.
                            j = j + 1;
                            skip_list.add(new SkipProcessBean(j, fowName, todo_uname, remark, etime));
                        }
                        // The header is inserted at position 0 after the loop, with number 0, so
                        // it does not shift the numbering of data rows.
                        skip_list.add(0, new SkipProcessBean(0, "跳过流程", "操作人", "跳过原因", "操作时间"));
                        busAbnormalAdapter = new BusAbnormalAdapter(baseacivity, skip_list);
                        recy_details_abnormal.setAdapter(busAbnormalAdapter);

                    } else {
                        lin_order_details_abnormal.setVisibility(View.GONE);
                    }

                    //订单取消
                    try {
                        // A missing cancel object hides both cancel rows. When it is present, an
                        // empty reason or time hides only that row.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("cancel");
                        String cancel_reason = Utils.getStrVal(jsonObject1, "cancel_reason");
                        String cancel_time = Utils.getStrVal(jsonObject1, "cancel_time");
                        if (cancel_reason.isEmpty()) {
                            rela_standard_canclereason.setVisibility(View.GONE);
                        } else {
                            rela_standard_canclereason.setVisibility(View.VISIBLE);
                            tx_standard_canclereason.setText(cancel_reason);
                        }

                        if (cancel_time.isEmpty()) {
                            rela_standard_cancletime.setVisibility(View.GONE);
                        } else {
                            rela_standard_cancletime.setVisibility(View.VISIBLE);
                            tx_standard_cancletime.setText(cancel_time);
                        }
                    } catch (JSONException e) {
                        rela_standard_canclereason.setVisibility(View.GONE);
                        rela_standard_cancletime.setVisibility(View.GONE);
                    }
                    // Each index is the array length minus one, so an empty array gives -1. A
                    // matching step then still adds an item carrying -1.
                    measureindex = measure.length() - 1;
                    proofingindex = proofing.length() - 1;
                    makeindex = make.length() - 1;
                    installindex = install.length() - 1;
                    deliveryindex = delivery.length() - 1;

                    //流程状态
                    for (int i = workflow_config.length() - 1; i >= 0; i--) {
                        JSONObject jsonObject1 = new JSONObject(workflow_config.get(i).toString());
                        int config_id = jsonObject1.getInt("id");
                        int config_state = jsonObject1.getInt("state");
                        int skip = 0;
                        try {
                            // As above, a missing skip key means the step was not skipped.
                            skip = jsonObject1.getInt("skip");
                        } catch (JSONException e) {

                        }

                        // Only steps whose state is 2 and whose skip is 0 add a detail item, and
                        // only for ids 2, 4, 6, 7 and 12. The first number given to
                        // CustOrderDetailsBean differs per kind and is passed as is.
                        if (config_state == 2) {
                            if (config_id == 2 && skip == 0) {
                                items.add(new CustOrderDetailsBean(5, measure.toString(), measureindex));
                                measureindex = measureindex - 1;
                            } else if (config_id == 4 && skip == 0) {
                                items.add(new CustOrderDetailsBean(4, proofing.toString(), proofingindex));
                                proofingindex = proofingindex - 1;
                            } else if (config_id == 6 && skip == 0) {
                                items.add(new CustOrderDetailsBean(3, make.toString(), makeindex));
                                makeindex = makeindex - 1;
                            } else if (config_id == 7 && skip == 0) {
                                items.add(new CustOrderDetailsBean(2, install.toString(), installindex));
                                installindex = installindex - 1;
                            } else if (config_id == 12 && skip == 0) {
                                items.add(new CustOrderDetailsBean(6, delivery.toString(), deliveryindex));
                                deliveryindex = deliveryindex - 1;
                            }
                        }
                    }


                    //判断底部显示的按钮
                    if (!tieelists.isEmpty()) {
                        rela_custorder_bottom.setVisibility(View.VISIBLE);
                        for (int h = 0; h < tieelists.size(); h++) {
                            if (tieelists.get(h).equals("确认订制流程")) {
                                lin_order_confirm.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("填写测量信息")) {
                                lin_order_measure.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("填写报价信息")) {
                                lin_order_addtion.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("填写打样信息")) {
                                lin_order_proofing.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("填写付款信息")) {
                                lin_order_pay.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("填写生产信息")) {
                                lin_order_produce.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("填写安装信息")) {
                                lin_order_install.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("补充增项")) {
                                lin_order_addition.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("确认完成订单")) {
                                lin_order_comple.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("填写发货信息")) {
                                lin_order_info.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("异常跳过")) {
                                lin_order_skip.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        rela_custorder_bottom.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {

                }

                // This runs after the catch, so the detail adapter is updated with whatever items
                // were built, even when parsing stopped early.
                custOrderDetailsAdapter.updataList(items, status);
            }
        });
    }
}
