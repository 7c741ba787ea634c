package com.fenlenor.shop.Customized;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import app.net.HttpRequest;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Customized.Adapter.BusStateDetailsAdapter;
import com.fenlenor.shop.Customized.Bean.BusFileBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merchant-side detail screen for a customized order: it shows the order, copies its numbers, and
 * drives the workflow steps through popups, child screens and POST-style requests that reload the
 * details on success.
 */
public class BusCustOrderDetailsActivity extends Baseacivity {
    RelativeLayout rela_order_details_back;
    TextView tx_order_details_add;
    LinearLayout lin_custorder_form, lin_cust_state;
    LinearLayout lin_nomal_change, lin_buy_copy, lin_adress_copy,lin_order_info;
    LinearLayout lin_order_confirm, lin_order_proofing, lin_order_pay, lin_order_measure, lin_order_addtion, lin_order_produce, lin_order_install, lin_order_comple, lin_order_addition, lin_order_skip;
    TextView tx_nomal_change;
    ImageView ima_nomal_change;
    private JSONArray workflow_config, workflow_config_templete;
    private BusStateDetailsAdapter custOrderDetailsAdapter;
    private String ordersn, order_workflow;
    private ClipboardManager clipboardManager;
    private String r_tel, r_name, r_address;
    private int addtypes,normal_number;
    private List<String> statelist = new ArrayList<>();
    private int normal_change = 0;
    private ActivityResultLauncher<Intent> registerResult;


    private void onCopyReceiver(View view) {
        ToastUtil.show(baseacivity, "复制成功");
        // Copies the receiver's name, phone and address as three labelled lines; the toast is
        // shown before the clipboard is written.
        ClipData clipData = ClipData.newPlainText("text", "收货人：" + r_name + "\n手机号：" + r_tel +
                "\n收货地址：" + r_address);
        clipboardManager.setPrimaryClip(clipData);
    }

    private void onCopyOrderSn(View view) {
        // Guarded against rapid repeat taps, unlike the receiver copy.
        if (IsClickUtils.ischeck()) {
            ToastUtil.show(baseacivity, "复制成功");
            ClipData clipData = ClipData.newPlainText("text", "订单编号：" + ordersn);
            clipboardManager.setPrimaryClip(clipData);

        }
    }

    private void onSkipAbnormal(View view) {
        StatisticsBase.insertData("商家异常跳过");
        SkipPupo();
    }

    private void onConfirmFlow(View view) {
        StatisticsBase.insertData("商家确认订单流程");
        List<String> list = new ArrayList<>();
        // workflow_config and workflow_config_templete must be loaded before this runs, since
        // length() on a null array throws.
        for (int i = 0; i < workflow_config.length(); i++) {
            try {
                JSONObject jsonObject = new JSONObject(workflow_config.get(i).toString());
                int flow = jsonObject.getInt("flow");
                // Entries whose flow is 1, 11 or 8 are left out of the list passed to ConfirmPupo;
                // any entry that fails to parse or lacks an int "flow" is dropped silently rather
                // than aborting the loop.
                if (flow == 1 || flow == 11 || flow == 8) {
                    continue;
                }

                list.add(workflow_config.get(i).toString());
            } catch (JSONException ignored) {
            }
        }
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < workflow_config_templete.length(); i++) {
            try {

                // The template list is copied whole, with no flow filtering, so both lists hold
                // JSON text rather than JSONObjects.
                list2.add(workflow_config_templete.get(i).toString());
            } catch (JSONException ignored) {
            }
        }


        ConfirmPupo(ordersn, list, list2);
    }




    private void onMeasureClick(View view) {
        StatisticsBase.insertData("商家填写测量");

        Intent intent = new Intent(baseacivity, MeasureActivity.class);
        intent.putExtra("ordersn", ordersn);
        // Launched through registerResult so the measurement result is delivered back to this
        // screen's handler.
        registerResult.launch(intent);
    }


    private void onAdditionQuote(View view) {
        StatisticsBase.insertData("商家填写报价");

        Intent intent = new Intent(baseacivity, AdditionalActivity.class);
        intent.putExtra("ordersn", ordersn);
        // The add-on screen is opened with state "1" for this quote entry point.
        intent.putExtra("state", "1");

        registerResult.launch(intent);
    }

    /**
     * These static forwarders let code outside this class reach the private popup handlers given
     * an activity instance.
     */
    public static void confirmPupoClick(BusCustOrderDetailsActivity activity, String s1, List list, View view) {
        activity.onConfirmPupoClick(s1, list, view);
    }

    public static void confirmPupoDismiss(BusCustOrderDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.onConfirmPupoDismiss(params);
    }

    public static void templatePupoClick(BusCustOrderDetailsActivity activity, PopupWindow window, View view) {
        activity.onTemplatePupoClick(window, view);
    }


    private void onAcceptanceShop(String order_sn) {
        HashMap<String, Object> mapData = new HashMap<>();
        // The order number comes from the field; the parameter, despite its name, is sent as the
        // "remark" text.
        mapData.put("ordersn", ordersn);
        mapData.put("skip", "1");
        mapData.put("remark", order_sn);

        HttpRequest.Builder build = new HttpRequest.Builder();
        build.baseUrl = BaseUrl.Base_New_URL;
        build.apiUrl = BaseUrl.bus_customizedOrder_acceptance;
        build.params = mapData;
        build.method = 2;
        build.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(build);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String response) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                // Cleared before the reload so the refreshed details start from an empty state
                // list.
                statelist.clear();
                onCustOrderDetails();
            }

            @Override
            public String convert(z8.o_2 body) {

                return body.toString();
            }

            @Override
            public void error(String msg, int errorCode) {
                loadDiss();
                // No network takes priority over the server code, so an offline failure never
                // sends the user to login.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    // Codes 10101 and 401 both mean the session is no longer valid and open the
                    // login screen; any other code shows the server message as is.
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                }
            }
        });


    }

    private void onAddition(String order_sn) {
        HashMap<String, Object> mapData = new HashMap<>();
        // As in onAcceptanceShop, the field supplies "ordersn" and the argument becomes "remark".
        mapData.put("ordersn", ordersn);
        mapData.put("skip", "1");
        mapData.put("remark", order_sn);


        HttpRequest.Builder build = new HttpRequest.Builder();
        build.baseUrl = BaseUrl.Base_New_URL;
        build.apiUrl = BaseUrl.bus_customizedOrder_addOn;
        build.params = mapData;
        build.method = 2;
        build.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(build);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String response) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                statelist.clear();
                onCustOrderDetails();
            }

            @Override
            public String convert(z8.o_2 body) {

                return body.toString();
            }

            @Override
            public void error(String msg, int errorCode) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                }
            }
        });


    }

    private void onAttachAddOne(String cons) {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("ordersn", ordersn);
        mapData.put("addone_attach", cons);
        mapData.put("order_workflow", order_workflow);
        // The type and workflow values are whatever addtypes and order_workflow hold at call time,
        // so they must be set before this request is made.
        mapData.put("type", addtypes);
        HttpRequest.Builder build = new HttpRequest.Builder();
        build.baseUrl = BaseUrl.Base_New_URL;
        build.apiUrl = BaseUrl.attachAddOne_cust;
        build.params = mapData;
        build.method = 2;
        build.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(build);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String response) {
                loadDiss();
                statelist.clear();
                onCustOrderDetails();
            }

            @Override
            public String convert(z8.o_2 body) {

                return body.toString();
            }

            @Override
            public void error(String msg, int errorCode) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                }
            }
        });


    }


    private void onClick() {
        // The listener classes are shared, and the integer passed with this selects the action, so
        // each code must stay paired with its view when views are added or moved.
        rela_order_details_back.setOnClickListener(new OrderNavClickListener(this, 0));
        tx_order_details_add.setOnClickListener(new OrderActionClickListener(this, 2));
        lin_cust_state.setOnClickListener(new OrderStateClickListener(this, 1));
        lin_nomal_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // normal_change is 0 while the goods list is collapsed and 1 while it is expanded.
                if (normal_change == 0) {
                    normal_change = 1;
                    lin_custorder_form.setVisibility(View.VISIBLE);
                    ima_nomal_change.setBackgroundResource(R.mipmap.sale_mxs);
                    tx_nomal_change.setText("收起");
                } else {
                    normal_change = 0;
                    lin_custorder_form.setVisibility(View.GONE);
                    // The collapsed label shows the item count, e.g. normal_number 3 gives
                    // "货品详单（3条）".
                    tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                    ima_nomal_change.setBackgroundResource(R.mipmap.sale_mxx);
                }
            }
        });
        lin_adress_copy.setOnClickListener(new OrderFlowClickListener(this,3));
        lin_buy_copy.setOnClickListener(new OrderCopyClickListener(this,1));
        lin_order_skip.setOnClickListener(new BusCustOrderClickListener(this,1));
        lin_order_confirm.setOnClickListener(new OrderNavClickListener(this,2));
        lin_order_measure.setOnClickListener(new OrderActionClickListener(this,3));
        lin_order_addtion.setOnClickListener(new OrderStateClickListener(this,2));
        lin_order_proofing.setOnClickListener(new OrderFlowClickListener(this,4));
        lin_order_pay.setOnClickListener(new OrderActionClickListener(this,1));
        lin_order_produce.setOnClickListener(new OrderStateClickListener(this, 0));
        lin_order_install.setOnClickListener(new OrderFlowClickListener(this,2));
        lin_order_addition.setOnClickListener(new OrderCopyClickListener(this,0));
        lin_order_comple.setOnClickListener(new BusCustOrderClickListener(this,0));
        lin_order_info.setOnClickListener(new OrderNavClickListener(this,1));

        // These four calls are different overloads, one per listener interface of the adapter, so
        // none replaces another; all of them open the file viewer the same way.
        custOrderDetailsAdapter.setOnItemClickListener(new BusStateDetailsAdapter.OnItemInstallClickListener() {
            @Override
            public void onItemClick(int position, List<BusFileBean> list) {
                onFileShow(position, list);
            }
        });
        custOrderDetailsAdapter.setOnItemClickListener(new BusStateDetailsAdapter.OnItemMarkClickListener() {
            @Override
            public void onItemClick(int position, List<BusFileBean> list) {

                onFileShow(position, list);
            }
        });
        custOrderDetailsAdapter.setOnItemClickListener(new BusStateDetailsAdapter.OnItemMeasureClickListener() {
            @Override
            public void onItemClick(int position, List<BusFileBean> list) {

                onFileShow(position, list);
            }
        });

        custOrderDetailsAdapter.setOnItemClickListener(new BusStateDetailsAdapter.OnItemProduceClickListener() {
            @Override
            public void onItemClick(int position, List<BusFileBean> list) {

                onFileShow(position, list);
            }
        });
    }



    private void onCompleShop(String order_sn) {
        HashMap<String, Object> mapData = new HashMap<>();
        // Unlike the acceptance and add-on calls, the argument itself is sent as "ordersn" here,
        // so callers must pass the order number.
        mapData.put("ordersn", order_sn);

        HttpRequest.Builder build = new HttpRequest.Builder();
        build.baseUrl = BaseUrl.Base_New_URL;
        build.apiUrl = BaseUrl.bus_customizedOrder_complete;
        build.params = mapData;
        build.method = 2;
        build.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(build);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String response) {
                ToastUtil.show(baseacivity, "提交成功");
                statelist.clear();
                onCustOrderDetails();
            }

            @Override
            public String convert(z8.o_2 body) {

                return body.toString();
            }

            @Override
            public void error(String msg, int errorCode) {
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                }
            }
        });


    }
}
