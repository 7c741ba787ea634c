/*
 * Shows the details of an order that a user pays on behalf of someone else, and drives that
 * payment through the Alipay SDK. processLogic reads the order keys from the Intent and calls
 * onPayQrDetail, which fetches the order, fills two RecyclerView adapters and shows or hides the
 * pay controls according to payment_state. The confirm button asks the server for payment
 * parameters: onPay handles orden_type "1" and onCustPay handles any other value. Either one runs
 * PayTask.payV2 on a worker thread and hands the result to mHandler. On a "9000" status the
 * handler waits 1500 ms, asks the server for the trade status, and then opens a success,
 * order-list or home screen. The fields batch_code, ordersn, orden_type, workflow_id and
 * pay_amount are shared state that the requests read.
 */
package com.fenlenor.shop.Customized;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import app.net.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Customized.Adapter.TrAdapter;
import com.fenlenor.shop.Customized.Adapter.TrTabAdapter;
import com.fenlenor.shop.Customized.Bean.TrTableBean;
import com.fenlenor.shop.Home.Bean.OrderBuyQueryPayBean;
import com.fenlenor.shop.Home.Bean.PayBuyBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.QueryPayBean;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PayResult;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Baseacivity; setLayout, initDatas and processLogic hold this screen's setup, while the
 * baseacivity context and showloading/loadDiss used throughout come from the superclass.
 */
public class TrPayActivity extends Baseacivity {

    RelativeLayout rela_trpay_back;
    TextView tx_trpay_money, tx_trpay_retime, tx_trpay_name, tx_trpay_phone, tx_trpay_time, tx_trpay_adress;
    RecyclerView recy_trpay;

    Button but_trpay;
    LinearLayout lin_trpay,lin_trpay_ali;
    TableRow tab_trpay_retime;
    ImageView ima_tr_isend;
    private String ordersn;

    RecyclerView recy_table;

    private TrTabAdapter tabAdapter;
    /**
     * Label/value rows for the detail table. They are cleared before every detail request and
     * refilled in a fixed order when it succeeds.
     */
    private ArrayList<TrTableBean> trtable_list = new ArrayList<>();
    /**
     * Order list entries kept as raw JSON text, one per element of order_list; the list is cleared
     * only when a detail response arrives.
     */
    private ArrayList<String> sku_list = new ArrayList<>();
    private TrAdapter trAdapter;
    /**
     * The what value that tags Alipay results sent to mHandler, both when sending and when
     * matching in handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * onPayQrDetail fills pay_amount, which is only used in the success text of the query
     * callbacks; the other three come from the Intent and select the endpoints and request
     * parameters.
     */
    private String pay_amount, batch_code,orden_type,workflow_id;

    @Override
    public int setLayout() {
        return R.layout.activity_trpay;
    }

    @Override
    public void initDatas() {
        rela_trpay_back = findViewById(R.id.rela_trpay_back);
        tx_trpay_money = findViewById(R.id.tx_trpay_money);
        recy_table = findViewById(R.id.recy_table);
        tab_trpay_retime = findViewById(R.id.tab_trpay_retime);
        tx_trpay_retime = findViewById(R.id.tx_trpay_retime);
        tx_trpay_name = findViewById(R.id.tx_trpay_name);
        tx_trpay_phone=findViewById(R.id.tx_trpay_phone);
        tx_trpay_time = findViewById(R.id.tx_trpay_time);
        tx_trpay_adress = findViewById(R.id.tx_trpay_adress);
        ima_tr_isend = findViewById(R.id.ima_tr_isend);
        lin_trpay_ali = findViewById(R.id.lin_trpay_ali);
        recy_trpay = findViewById(R.id.recy_trpay);
        lin_trpay = findViewById(R.id.lin_trpay);
        but_trpay = findViewById(R.id.but_trpay);
        // Each RecyclerView needs its own LinearLayoutManager, because one layout manager instance
        // cannot be attached to two RecyclerViews.
        LinearLayoutManager manager = new LinearLayoutManager(baseacivity);
        recy_trpay.setLayoutManager(manager);
        recy_trpay.setHasFixedSize(true);  //item高度
        recy_trpay.setNestedScrollingEnabled(false);  //禁止滑动
        // trAdapter shows the order_list entries and tabAdapter shows the label/value rows; only
        // onPayQrDetail fills either one.
        trAdapter = new TrAdapter(baseacivity);
        recy_trpay.setAdapter(trAdapter);
        LinearLayoutManager manager2 = new LinearLayoutManager(baseacivity);
        recy_table.setLayoutManager(manager2);
        recy_table.setHasFixedSize(true);  //item高度
        recy_table.setNestedScrollingEnabled(false);  //禁止滑动
        tabAdapter = new TrTabAdapter(baseacivity);
        recy_table.setAdapter(tabAdapter);
    }
    @Override
    public void processLogic() {
        Intent intent = getIntent();
        // Precondition: orden_type must be present, because several methods call equals on it
        // directly. The keys are read before onPayQrDetail since that method puts them in its
        // request, and orden_type "2" also needs the "wf" extra as workflow_id.
        orden_type = intent.getStringExtra("orden_type");
        batch_code = intent.getStringExtra("batch_code");
        ordersn = intent.getStringExtra("ordersn");
        workflow_id = intent.getStringExtra("wf");

        onPayQrDetail();
        // Listeners are attached right after the detail request is sent, not when it returns, so
        // until a response arrives pay_amount may still be null.
        onClick();
    }

    /**
     * Masks the middle digits of a phone number, for example 13812345678 becomes 138****5678. Null
     * or anything shorter than 11 characters comes back unchanged.
     */
    static public String maskPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() < 11) {
            // 如果输入的电话号码为空或长度小于11，则直接返回原始号码
            return phoneNumber;
        }
        // Keeps the first three characters and everything from index 7 on, so exactly four
        // characters are replaced and the length never changes: a 13-character input gives 3 + 4 +
        // 6 = 13.
        String top = phoneNumber.substring(0, 3);
        String bottom = phoneNumber.substring(7);
        String maskedNumber = top + "****" + bottom;
        return maskedNumber;
    }

    private void onClick() {
        rela_trpay_back.setOnClickListener(v -> onBackClick(v));
        but_trpay.setOnClickListener(v -> onConfirmPayClick(v));
    }
    private void onBackClick(View v){
        finish();
    }
    public void onConfirmPayClick(View v){
        // The pay flow starts only when IsClickUtils.ischeck() returns true; the tap is then
        // recorded through StatisticsBase before the endpoint is chosen.
        if (IsClickUtils.ischeck()) {
            StatisticsBase.insertData("确认付款");
            // orden_type "1" uses the GetPayParams endpoint, keyed by batch_code or ordersn; any
            // other value uses GetCustPayParams, keyed only by ordersn.
            if(orden_type.equals("1")){
                onPay();
            }else{
                onCustPay();
            }
        }
    }
    //取消订单
    public void onCancel(){
        // Cancels by batch_code when a non-empty one was passed and by ordersn otherwise, the same
        // choice onPay and onPayQrDetail make. On success the details are reloaded so the view
        // reflects the new payment_state.
        HashMap<String, Object> map = new HashMap<>();
        if(batch_code!=null&&!batch_code.isEmpty()) {
            map.put("batch_code", batch_code);
        }else{
            map.put("ordersn", ordersn);
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.MineOrderCancel;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<QueryPayBean>() {

                    @Override
                    public void error(String message, int code) {
                        // Errors split three ways. If both NetStateUtils checks report a network,
                        // codes 10101 and 401 show a re-login prompt and open LoginActivity
                        // without finishing this screen, and other codes show the server message.
                        // Without a network, a generic network-error toast is shown. Most
                        // callbacks below repeat this pattern.
                        if(NetStateUtils.getAPNType(baseacivity)!=0&&NetStateUtils.isNetworkConnected(baseacivity)){
                            if (code == 10101||code==401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, message);
                            }
                        }else{
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public QueryPayBean convert(JsonElement body) {
                        // Gson maps the body onto QueryPayBean; onSucess never reads the bean,
                        // since only the success itself triggers the reload.
                        return new Gson().fromJson(body, QueryPayBean.class);
                    }

                    @Override
                    public void onSucess(QueryPayBean orderListBean) {
                        onPayQrDetail();
                    }
                });
    }
    /**
     * Same flow as onCancel, but always keyed by ordersn and sent to MineCustOrderCancel; success
     * also reloads the details.
     */
    public void onCustCancel(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.MineCustOrderCancel;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<QueryPayBean>() {

                    @Override
                    public void error(String message, int code) {
                        if(NetStateUtils.getAPNType(baseacivity)!=0&&NetStateUtils.isNetworkConnected(baseacivity)){
                            if (code == 10101||code==401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, message);
                            }
                        }else{
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public QueryPayBean convert(JsonElement body) {
                        return new Gson().fromJson(body, QueryPayBean.class);
                    }

                    @Override
                    public void onSucess(QueryPayBean orderListBean) {
                        onPayQrDetail();
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This clears pending pay results and any other messages queued on mHandler, including
        // the delayed query posted in handleMessage.
        mHandler.removeMessages(SDK_PAY_FLAG);
        mHandler.removeCallbacksAndMessages(null);
        // Asks the CountDownManager singleton to cancel all of its countdowns when the screen is
        // destroyed.
        CountDownManager.getInstance().cancelAll();
    }

    private void onCustPay() {
        HashMap<String, Object> map = new HashMap<>();
        // Requests Alipay parameters keyed only by ordersn, even when a batch_code was passed in.
        map.put("ordersn",ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetCustPayParams;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<PayBuyBean>() {

                    @Override
                    public void error(String message, int code) {
                        if(NetStateUtils.getAPNType(baseacivity)!=0&&NetStateUtils.isNetworkConnected(baseacivity)){
                            if (code == 10101||code==401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, message);
                            }
                        }else{
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public PayBuyBean convert(JsonElement body) {
                        return new Gson().fromJson(body, PayBuyBean.class);
                    }

                    @Override
                    public void onSucess(PayBuyBean payBuyBean) {

                        // When getIs_pay is true, getParams holds the order string for the SDK.
                        // When it is false, only a success toast is shown and the screen stays
                        // open, unlike onPay.
                        if(payBuyBean.getIs_pay()) {

                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 blocks until the Alipay flow ends, so it runs on a new
                                    // thread. Its result map reaches mHandler through a Message
                                    // instead of touching views from the worker thread. The true
                                    // argument asks the SDK to show its own loading UI.
                                    PayTask alipay = new PayTask(baseacivity);
                                    Map<String, String> result = alipay.payV2(payBuyBean.getParams(), true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }else{
                            ToastUtil.show(baseacivity,"支付成功");
                        }
                    }
                });

    }

    private void onPay() {
        HashMap<String, Object> map = new HashMap<>();
        // batch_code takes priority over ordersn whenever it is non-empty, matching onPayQrDetail
        // and onPayQueryPay.
        if(batch_code!=null&&!batch_code.isEmpty()) {
            map.put("batch_code", batch_code);
        }else{
            map.put("ordersn",ordersn);
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetPayParams;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<PayBuyBean>() {

                    @Override
                    public void error(String message, int code) {
                        if(NetStateUtils.getAPNType(baseacivity)!=0&&NetStateUtils.isNetworkConnected(baseacivity)){
                            if (code == 10101||code==401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, message);
                            }
                        }else{
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public PayBuyBean convert(JsonElement body) {
                        return new Gson().fromJson(body, PayBuyBean.class);
                    }

                    @Override
                    public void onSucess(PayBuyBean payBuyBean) {

                        if(payBuyBean.getIs_pay()) {

                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // Same worker-thread and Message hand-off as in onCustPay, so
                                    // both pay paths meet in mHandler.handleMessage.
                                    PayTask alipay = new PayTask(baseacivity);
                                    Map<String, String> result = alipay.payV2(payBuyBean.getParams(), true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }else{
                            // When no SDK payment is needed, the order is treated as submitted:
                            // CustMineActivity opens with select set to 0 and this screen closes.
                            ToastUtil.show(baseacivity,"提交成功");
                            Intent intent = new Intent(baseacivity, CustMineActivity.class);
                            intent.putExtra("select", 0);
                            startActivity(intent);
                            finish();
                        }
                    }
                });

    }
    //查询付款结果
    private void onCustPayQueryPay() {
        // The body is converted to raw JSON text and parsed by hand below, because the response is
        // read as an array, not a single object.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.OrderCustQueryPay;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {

                    @Override
                    public void error(String message, int code) {
                        // loadDiss closes the indicator that handleMessage opened before the
                        // delayed query; it runs on both outcomes.
                        loadDiss();
                        if(NetStateUtils.getAPNType(baseacivity)!=0&&NetStateUtils.isNetworkConnected(baseacivity)){
                            if (code == 10101||code==401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, "支付失败");
                            }
                        }else{
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void onSucess(String queryPayList) {
                        loadDiss();
                        try {
                            // Only the first element's trade_status is checked. An empty array
                            // makes get(0) throw a JSONException, which is reported as a failure.
                            JSONArray obj = new JSONArray(queryPayList);
                            JSONObject j0 = new JSONObject(obj.get(0).toString());
                            // trade_status "2" is the only value accepted as paid. The success
                            // page text embeds pay_amount, so "12.50" gives 您已为好友支付了12.50元
                            // followed by the notify line.
                            if(Utils.getStrVal(j0, "trade_status").equals("2")){
                                ToastUtil.show(baseacivity, "支付成功");
                                Intent intent = new Intent(baseacivity, TrPaySucessActivity.class);
                                intent.putExtra("content","您已为好友支付了"+pay_amount+"元\n赶快通知TA吧！");
                                startActivity(intent);
                                finish();
                            }else{
                                ToastUtil.show(baseacivity, "支付失败");
                            }

                        } catch (JSONException e) {
                            ToastUtil.show(baseacivity, "支付失败");
                        }
                    }
                });
    }
    //查询付款结果
    private void onPayQueryPay() {
        HashMap<String, Object> map = new HashMap<>();
        // Keyed the same way as onPay, so the query looks up the same order or batch that was just
        // paid.
        if(batch_code!=null&&!batch_code.isEmpty()) {
            map.put("batch_code", batch_code);
        }else{
            map.put("ordersn", ordersn);
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.OrderBuyQueryPay;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<OrderBuyQueryPayBean>() {

                    @Override
                    public void error(String message, int code) {
                        // Any error here, with or without a network, toasts a failure, opens
                        // MainActivity and closes this screen, unlike the other error callbacks
                        // that leave the user here.
                        loadDiss();
                            ToastUtil.show(baseacivity, "支付失败");
                            Intent intent = new Intent(baseacivity, MainActivity.class);
                            startActivity(intent);
                            finish();
                    }

                    @Override
                    public OrderBuyQueryPayBean convert(JsonElement body) {
                        return new Gson().fromJson(body, OrderBuyQueryPayBean.class);
                    }

                    @Override
                    public void onSucess(OrderBuyQueryPayBean orderBuyQueryPayBean) {
                        loadDiss();
                         // A status other than "2" is not toasted as a failure; the user is sent
                         // to BuyOrderActivity instead, and this screen closes on both outcomes.
                         if(orderBuyQueryPayBean.getTrade_status().equals("2")){
                             ToastUtil.show(baseacivity, "支付成功");
                             Intent intent = new Intent(baseacivity, TrPaySucessActivity.class);
                             intent.putExtra("content","您已为好友支付了"+pay_amount+"元\n赶快通知TA吧！");
                             startActivity(intent);
                            finish();
                        }else{
                             Intent intent = new Intent(baseacivity, BuyOrderActivity.class);
                             startActivity(intent);
                             finish();
                         }
                    }
                });
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The loading indicator stays up through the delay and is dismissed by
                        // loadDiss in whichever query callback runs.
                        showloading();
                        // 延迟后向服务端查询支付结果
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The query is chosen by orden_type the same way onConfirmPayClick
                                // chose the pay endpoint: "1" goes to onPayQueryPay, anything else
                                // to onCustPayQueryPay.
                                if(orden_type.equals("1")){
                                    onPayQueryPay();
                                }else{
                                    onCustPayQueryPay();
                                }
                            }
                        }, 1500);
                    }else {
                        // Any status other than "9000" only shows a failure toast; the screen and
                        // its data stay as they were.
                        ToastUtil.show(baseacivity, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void onPayQrDetail() {
        // The table rows are cleared before the request is sent, while sku_list is cleared only
        // once a success response arrives.
        trtable_list.clear();
        showloading();
        HashMap<String, Object> map = new HashMap<>();
        if(batch_code!=null&&!batch_code.isEmpty()) {
            map.put("batch_code", batch_code);
        }else{
            map.put("ordersn", ordersn);
        }
        // order_type is always sent; workflow_id is added only when orden_type is "2".
        map.put("order_type", orden_type);
        if(orden_type.equals("2")) {
            map.put("workflow_id", workflow_id);
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.payQrDetail;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {

                    @Override
                    public void error(String message, int code) {
                        loadDiss();
                        if(NetStateUtils.getAPNType(baseacivity)!=0&&NetStateUtils.isNetworkConnected(baseacivity)){
                            if (code == 10101||code==401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, message);
                            }
                        }else{
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                        // Unlike the pay and cancel callbacks, a failed detail load closes the
                        // screen after the toast.
                        finish();
                    }

                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void onSucess(String queryPayList) {
                        loadDiss();
                        sku_list.clear();
                        try {
                            JSONObject obj = new JSONObject(queryPayList);
                            String address = Utils.getStrVal(obj, "address");
                            // Only pay_amount is kept in a field, for the success text of the
                            // query callbacks; the other values are local to this response.
                            pay_amount = Utils.getStrVal(obj, "pay_amount");
                            String uname = Utils.getStrVal(obj, "uname");
                            String umobile = Utils.getStrVal(obj, "umobile");
                            String ctime = Utils.getStrVal(obj, "ctime");
                            String expired_date=Utils.getStrVal(obj, "expired_date");
                            String payment_state=Utils.getStrVal(obj, "payment_state");
                            // The amount row always comes first and gets a ¥ prefix, so "12.50"
                            // becomes ¥12.50.
                            trtable_list.add(new TrTableBean("代付金额", "¥" + pay_amount));

                            // WAIT_BUYER_PAY shows the pay section and hides the status image.
                            // STATE_FINISHED and STATE_CLOSED do the reverse, each with its own
                            // image. Any other state leaves visibility as it was.
                            if(payment_state.equals("WAIT_BUYER_PAY")){
                                ima_tr_isend.setVisibility(View.GONE);
                                lin_trpay_ali.setVisibility(View.VISIBLE);
                                lin_trpay.setVisibility(View.VISIBLE);
                                try {
                                    // The inner catch ignores a missing or malformed schedule
                                    // object, so only the remaining-time row is skipped and
                                    // parsing goes on. That row is added only when schedule is
                                    // true and orden_type is "1", with schedule_time passed as the
                                    // third TrTableBean argument.
                                    JSONObject j0 = obj.getJSONObject("schedule");
                                    Boolean schedule = j0.getBoolean("schedule");
                                    if(schedule&&orden_type.equals("1")){
                                        trtable_list.add(new TrTableBean("剩余支付时间", "", String.valueOf(j0.getInt("schedule_time"))));
                                    }
                                } catch (JSONException e) {
                                }
                            }else if (payment_state.equals("STATE_FINISHED")){
                                ima_tr_isend.setVisibility(View.VISIBLE);
                                lin_trpay_ali.setVisibility(View.GONE);
                                lin_trpay.setVisibility(View.GONE);
                                ima_tr_isend.setBackgroundResource(R.mipmap.tr_pay);
                            }else if (payment_state.equals("STATE_CLOSED")){
                                ima_tr_isend.setVisibility(View.VISIBLE);
                                lin_trpay_ali.setVisibility(View.GONE);
                                lin_trpay.setVisibility(View.GONE);
                                ima_tr_isend.setBackgroundResource(R.mipmap.tr_cancle);
                            }
                                // Each order_list element is stored as its JSON text, and
                                // trAdapter receives these strings.
                                JSONArray order_list = Utils.getJSONArrayVal(obj, "order_list");
                                for (int i = 0; i < order_list.length(); i++) {
                                    Object o = order_list.get(i);
                                    sku_list.add(o.toString());
                                }
                            // After the amount row and the optional remaining-time row, these rows
                            // follow in fixed order. The phone number passes through
                            // maskPhoneNumber and ctime keeps only its first 16 characters.
                            trtable_list.add(new TrTableBean("下单人", uname));
                            trtable_list.add(new TrTableBean("下单手机号", maskPhoneNumber(umobile)));
                            trtable_list.add(new TrTableBean("下单时间", ctime.substring(0, 16)));
                            trtable_list.add(new TrTableBean("收货地址", address));

                            // Both adapters get orden_type along with their lists. A JSONException
                            // anywhere above skips these two calls, so neither adapter is
                            // refreshed.
                            trAdapter.upDataList(sku_list,orden_type);
                            tabAdapter.upDataList(trtable_list,orden_type);

                        } catch (JSONException e) {
                        }
                    }
                });
    }
}
