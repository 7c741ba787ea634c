/*
 * Payment center screen: it shows the order total and offers only the payment rows that the
 * payment_module extra enables (Alipay, public transfer and the rela_paycenter_dai row), then acts
 * on the confirm button. For Alipay it asks the server for pay parameters (GetPayParams when type
 * is "buy", GetCustPayParams otherwise) and runs the Alipay PayTask on a background thread.
 * mHandler brings the result back to the main thread. After a short delay it queries the server
 * for the trade status and moves to the success, order or home page. The transfer and
 * rela_paycenter_dai choices hand off to TransferActivity or DaiFuActivity. initDatas fills the
 * fields that processLogic's listeners and the request methods read: paytype, type, state,
 * egoutype, batch_code and ordersn.
 */
package com.fenlenor.shop.Customized;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.Bean.OrderBuyQueryPayBean;
import com.fenlenor.shop.Home.Bean.PayBuyBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Mine.PaySuccessfulActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.DoubleUtil;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PayResult;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;

import com.google.gson.Gson;
import app.net.HttpRequest;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//支付中心
public class PayCenterActivity extends Baseacivity {
    RelativeLayout rela_paycenter_back,rela_paycenter_alipay,rela_paycenter_trans,rela_paycenter_dai;
    TextView tx_paycenter_money,tx_custpay_waring;
    ImageView ima_paycenter_alipay,ima_paycenter_trans,ima_paycenter_dai;
    LinearLayout lin_custpay_waring;
    Button but_paycenter;
    /**
     * 1 = Alipay, 2 = public transfer (对公转账), 3 = the rela_paycenter_dai row (他人代付). It starts at
     * 1, so confirming without tapping a row pays through Alipay, unless the Alipay row is hidden,
     * in which case it starts at 0 and no method is chosen.
     */
    private int paytype =1;
    /**
     * Order keys from the intent. For the buy requests and the transfer page, state 0 selects
     * batch_code and any other state selects ordersn; the cust requests always send ordersn.
     */
    private String batch_code,ordersn;
    /**
     * "buy" routes payment and status queries through onPay and onPayQueryPay, and any other value
     * uses the cust methods; it must be present, since equals is called on it directly.
     */
    private String type;
    /**
     * Only read by the leave dialog, where "order" also opens MainActivity; it must not be null
     * when that button is pressed.
     */
    private String from;
    /**
     * Matched by substring, so one string such as "zftpay,offline" can enable several rows at
     * once.
     */
    private String payment_module;
    /**
     * Used only to pick the amount's text size; the text itself shows the raw total_price string.
     */
    private double totleprice;

    /**
     * Stays empty unless a non-empty SHOPTYPE value is stored; "2" and "3" choose where onPay and
     * onPayQueryPay navigate.
     */
    private String egoutype = "";
    /**
     * Intent extra defaulting to 0 when absent, which selects batch_code over ordersn.
     */
    private int state;
    //定义支付回调
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case SDK_PAY_FLAG:{
                    // The raw map that payV2 returned, sent by either pay thread.
                    @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    @SuppressWarnings("unused")
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showloading();
                        // The status query is posted on this same handler 1500 ms later, so
                        // onDestroy can still drop it if the page closes first.
                        postDelayed(() -> {
                            if (type.equals("buy")){
                                onPayQueryPay();
                            }else{
                                onCustPayQueryPay();
                            }
                        }, 1500);

                    } else {
                        // Any status other than 9000 leaves the user on this page with the current
                        // choice, so confirm can be pressed again.
                        ToastUtil.show(baseacivity,"支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Confirm dialog shown when the back row is tapped; it reuses the shopping-cart delete layout
     * with new texts, so cancel keeps paying and confirm leaves.
     */
    public void Leave() {
        //加载布局文件
        @SuppressLint("InflateParams") View popu_delete = LayoutInflater.from(baseacivity).inflate(R.layout.popu_shopping_delete, null, false);
        // Fixed dialog size of 270 by 140 dp, converted to pixels for this screen's density.
        int width = DensityUtils.dip2px(baseacivity,270);
        int height = DensityUtils.dip2px(baseacivity,140);
        final PopupWindow popuindow = new PopupWindow(popu_delete, width, height);
        popuindow.setContentView(popu_delete);
        popuindow.setAnimationStyle(R.style.PopupcularAnim);
        popuindow.setOutsideTouchable(false);
        // Focusable lets the popup take key input, and outside taps do not close it, so only its
        // buttons (or back) end it.
        popuindow.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Fades this window to half opacity behind the dialog; the dismiss listener below restores
        // it.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        LinearLayout delete_cancel = popu_delete.findViewById(R.id.lin_shopcart_cancle);
        delete_cancel.setBackgroundResource(R.drawable.pay_successful_no);
        LinearLayout delete_determine = popu_delete.findViewById(R.id.lin_shopcart_delete);
        TextView tx_title = popu_delete.findViewById(R.id.tx_title);
        TextView tx_cancel = popu_delete.findViewById(R.id.tx_cancel);
        TextView tx_determine = popu_delete.findViewById(R.id.tx_determine);

        tx_title.setText("确认离开支付中心？");
        tx_cancel.setText("继续支付");
        tx_cancel.setTextColor(Color.parseColor("#222222"));
        tx_determine.setText("确认离开");
        delete_cancel.setOnClickListener(view -> {
            //关闭pop
            popuindow.dismiss();
        });

        // The page is finished in every branch; only when from is "order" is MainActivity opened
        // as well.
        delete_determine.setOnClickListener(view -> {
            //关闭pop
            finish();
            popuindow.dismiss();
            if (from.equals("order")){

                Intent jump = new Intent(baseacivity, MainActivity.class);
                startActivity(jump);
                finish();
            }else {
                finish();
            }
        });

        // Runs for every way the popup closes, including both buttons, so the window opacity
        // always returns to 1.0.
        popuindow.setOnDismissListener(() -> applyWindowParams(lp));

        //第一个参数是PopupWindow在哪个控件上显示
        popuindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    @Override
    public void initDatas() {
        // Binds the views that the click listeners in processLogic change.
        rela_paycenter_back = findViewById(R.id.rela_paycenter_back);
        tx_paycenter_money = findViewById(R.id.tx_paycenter_money);
        rela_paycenter_alipay = findViewById(R.id.rela_paycenter_alipay);
        ima_paycenter_alipay = findViewById(R.id.ima_paycenter_alipay);
        rela_paycenter_trans = findViewById(R.id.rela_paycenter_trans);
        ima_paycenter_trans = findViewById(R.id.ima_paycenter_trans);
        tx_custpay_waring = findViewById(R.id.tx_custpay_waring);
        lin_custpay_waring = findViewById(R.id.lin_custpay_waring);
        but_paycenter = findViewById(R.id.but_paycenter);
        rela_paycenter_dai = findViewById(R.id.rela_paycenter_dai);
        ima_paycenter_dai = findViewById(R.id.ima_paycenter_dai);
        // The stored SHOPTYPE is copied only when it is non-empty, so egoutype otherwise keeps its
        // "" default.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "")!=null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")){
            egoutype=MyApplication.tjhdshop.getString("SHOPTYPE", "");
        }
        Intent ms =getIntent();
        batch_code = ms.getStringExtra("batch_code");
        ordersn = ms.getStringExtra("ordersn");
        payment_module = ms.getStringExtra("payment_module");
        type = ms.getStringExtra("type");
        from = ms.getStringExtra("from");
        state = ms.getIntExtra("state",0);
        String total_price = ms.getStringExtra("total_price");

        // The warning row is shown for every non-"buy" type.
        if (type.equals("buy")){
            lin_custpay_waring.setVisibility(View.GONE);
        }else{
            lin_custpay_waring.setVisibility(View.VISIBLE);
        }
        // Double.parseDouble throws when the total_price extra is missing or not numeric, so
        // callers must always pass a numeric string.
        totleprice = DoubleUtil.keepDecimal_two(Double.parseDouble(total_price));
        tx_paycenter_money.setText(total_price);
        // The visibility of each row depends only on whether its key appears in payment_module; a
        // hidden Alipay row also clears the default choice to 0.
        if (payment_module.contains("zftpay")){
            rela_paycenter_alipay.setVisibility(View.VISIBLE);
        }else{
            rela_paycenter_alipay.setVisibility(View.GONE);
            paytype = 0;
        }
        if (payment_module.contains("offline")){
            rela_paycenter_trans.setVisibility(View.VISIBLE);
        }else{
            rela_paycenter_trans.setVisibility(View.GONE);
        }
        if (payment_module.contains("zfthelppay")){
            rela_paycenter_dai.setVisibility(View.VISIBLE);
        }else{
            rela_paycenter_dai.setVisibility(View.GONE);
        }
        // A larger amount gets a smaller font: "12500.00" shows at 24sp and "980" at 30sp.
        if (totleprice>=10000){
            tx_paycenter_money.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
        }else{
            tx_paycenter_money.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_paycenter;
    }

    @Override
    public void processLogic() {
        // Back goes through the confirm dialog instead of closing the page straight away.
        rela_paycenter_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Leave();
            }
        });
        rela_paycenter_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already chosen does nothing, so the statistic is logged
                // once per change and the icons stay as they are.
                if (paytype!=1){
                    StatisticsBase.insertData("支付宝");
                    paytype = 1;
                    ima_paycenter_alipay.setBackgroundResource(R.mipmap.cancle_yes);
                    ima_paycenter_trans.setBackgroundResource(R.mipmap.cancle_no);
                    ima_paycenter_dai.setBackgroundResource(R.mipmap.cancle_no);
                }
            }
        });
        rela_paycenter_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard as the Alipay row: the icons and the statistic change only when the
                // choice changes.
                if (paytype!=2){
                    StatisticsBase.insertData("对公转账");
                    paytype = 2;
                    ima_paycenter_alipay.setBackgroundResource(R.mipmap.cancle_no);
                    ima_paycenter_trans.setBackgroundResource(R.mipmap.cancle_yes);
                    ima_paycenter_dai.setBackgroundResource(R.mipmap.cancle_no);
                }
            }
        });
        // Dispatches on paytype; with 0 (the Alipay row hidden and nothing tapped) only the
        // statistic is recorded and nothing else happens.
        but_paycenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("确认付款");
                if (paytype == 1){
                    if (type.equals("buy")){
                        onPay();
                    }else{
                        onCustPay();
                    }
                }else if (paytype == 2){
                    Intent jump = new Intent(baseacivity, TransferActivity.class);
                    // The transfer page gets a single key under the name batch_code: the batch
                    // code when state is 0, otherwise the order number.
                    if (state == 0){
                        jump.putExtra("batch_code", batch_code);
                    }else{
                        jump.putExtra("batch_code", ordersn);
                    }
                    jump.putExtra("type", type);
                    jump.putExtra("from", from);
                    jump.putExtra("state", state);
                    startActivity(jump);
                    // This page finishes after handing off, so back from the next page does not
                    // return here.
                    finish();
                }else if (paytype == 3){
                    Intent jump = new Intent(baseacivity, DaiFuActivity.class);
                    jump.putExtra("batch_code", batch_code);
                    jump.putExtra("ordersn", ordersn);
                    // DaiFuActivity always gets both keys, and order_type tells it the kind: "1"
                    // for buy orders, "2" for every other type.
                    if (type.equals("buy")){
                        jump.putExtra("order_type", "1");
                    }else{
                        jump.putExtra("order_type", "2");
                    }
                    startActivity(jump);
                    finish();
                }
            }
        });
        rela_paycenter_dai.setOnClickListener(this::selectDaiPay);
    }

    /**
     * Selects the rela_paycenter_dai row as paytype 3, with the same once-per-change guard as the
     * other rows.
     */
    private void selectDaiPay(View v) {
        if (paytype!=3){
            StatisticsBase.insertData("他人代付");
            paytype = 3;
            ima_paycenter_alipay.setBackgroundResource(R.mipmap.cancle_no);
            ima_paycenter_trans.setBackgroundResource(R.mipmap.cancle_no);
            ima_paycenter_dai.setBackgroundResource(R.mipmap.cancle_yes);
        }
    }

    /**
     * Returns the window to full opacity after the leave dialog closes; the same params object
     * that Leave dimmed is passed in.
     */
    public void applyWindowParams(WindowManager.LayoutParams lp) {
        lp.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Requests Alipay parameters for a non-buy order by ordersn and starts the SDK payment on a
     * worker thread.
     */
    private void onCustPay(){
        HashMap<String, Object> maps = new HashMap<>();

        maps.put("ordersn", ordersn); HttpRequest.Builder params = new HttpRequest.Builder();
        params.baseUrl = BaseUrl.Base_New_URL;
        params.apiUrl = BaseUrl.GetCustPayParams;
        params.params = maps;
        params.method = 2;
        params.headers = HeaderUtils.getInstance();

        HttpRequest request = new HttpRequest(params);
        request.send(new BaseHttpCallBack<PayBuyBean>() {
            @Override
            public void error(String data, int code) {
                // The server message is trusted only when the device reports a connection;
                // otherwise a generic network toast is shown instead.
                if (NetStateUtils.getAPNType(baseacivity)!=0 && NetStateUtils.isNetworkConnected(baseacivity)){
                    // Codes 10101 and 401 open the login page on top, while this page stays in the
                    // back stack.
                    if (code == 10101||code == 401){
                        ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity,data);
                    }
                }else{
                    ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                }
            }

            @Override
            public PayBuyBean convert(JsonElement body) {
                return new Gson().fromJson(body, PayBuyBean.class);
            }

            @Override
            public void onSucess(PayBuyBean payBuyBean) {
                // When is_pay is false no SDK call is made; the order is treated as paid, with
                // only a toast, and the page stays open.
                if (payBuyBean.getIs_pay()){
                    //正常支付
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the user ends the Alipay flow, which is why it
                            // runs off the main thread; true asks the SDK to show its own loading
                            // view.
                            PayTask alipay = new PayTask(baseacivity);
                            Map<String, String> result = alipay.payV2(payBuyBean.getParams(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // The result map goes to mHandler, which reads it on the main thread.
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }else{
                    // No status query or navigation follows this branch.
                    ToastUtil.show(baseacivity,"支付成功");
                }
            }
        });
    }

    /**
     * Asks the server for the trade status of a cust order after Alipay reports 9000, and
     * dismisses the loading dialog that the handler opened.
     */
    private void onCustPayQueryPay(){
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("ordersn", ordersn); HttpRequest.Builder params = new HttpRequest.Builder();
        params.baseUrl = BaseUrl.Base_New_URL;
        params.apiUrl = BaseUrl.OrderCustQueryPay;
        params.params = maps;
        params.method = 2;
        params.headers = HeaderUtils.getInstance();

        HttpRequest request = new HttpRequest(params);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String data, int code) {
                // Dismissing first means both the failure and success paths close the loading
                // dialog opened in handleMessage.
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity)!=0 && NetStateUtils.isNetworkConnected(baseacivity)){
                    if (code == 10101||code == 401){
                        ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity,"支付失败");
                    }
                }else{
                    ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement body) {
                // Kept as raw JSON text because it is parsed by hand as an array in onSucess.
                return body.toString();
            }

            @Override
            public void onSucess(String result) {
                loadDiss();
                try {
                    // The response is a JSON array and only its first element is read. An empty
                    // array or malformed JSON throws JSONException, which shows the failure
                    // toast: the loading dialog is already closed, and the user stays on
                    // this page.
                    JSONArray  mArry = new JSONArray(result);
                    JSONObject jo = new JSONObject(mArry.get(0).toString());
                    // Only trade_status "2" counts as paid; any other value shows the failure
                    // toast and leaves the user here.
                    if (Utils.getStrVal(jo,"trade_status").equals("2")){
                        ToastUtil.show(baseacivity,"支付成功");
                        Intent jump = new Intent(baseacivity, PaySuccessfulActivity.class);
                        // The success page is told "cust" with an empty content line, while buy
                        // orders send the type and a shipping notice.
                        jump.putExtra("paytype", "cust");
                        jump.putExtra("content", "");
                        startActivity(jump);
                        finish();
                    }else {
                        ToastUtil.show(baseacivity,"支付失败");
                    }
                } catch (JSONException ignored) {
                    ToastUtil.show(baseacivity,"支付失败");
                }
            }
        });

    }

    /**
     * Requests Alipay parameters for a buy order, keyed by batch_code when state is 0 or by
     * ordersn otherwise, and starts the payment.
     */
    private void onPay(){
        HashMap<String, Object> maps = new HashMap<>();
        if (state == 0){
            maps.put("batch_code", batch_code);
        }else {
            maps.put("ordersn", ordersn);
        }
        HttpRequest.Builder params = new HttpRequest.Builder();
        params.baseUrl = BaseUrl.Base_New_URL;
        params.apiUrl = BaseUrl.GetPayParams;
        params.params = maps;
        params.method = 2;
        params.headers = HeaderUtils.getInstance();

        HttpRequest request = new HttpRequest(params);
        request.send(new BaseHttpCallBack<PayBuyBean>() {
            @Override
            public void error(String data, int code) {
                if (NetStateUtils.getAPNType(baseacivity)!=0 && NetStateUtils.isNetworkConnected(baseacivity)){
                    if (code == 10101||code == 401){
                        ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity,data);
                    }
                }else{
                    ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                }
            }

            @Override
            public PayBuyBean convert(JsonElement body) {
                return new Gson().fromJson(body, PayBuyBean.class);
            }

            @Override
            public void onSucess(PayBuyBean payBuyBean) {
                // Same thread hand-off as onCustPay; the result comes back to mHandler, which
                // queries through onPayQueryPay because type is "buy".
                if (payBuyBean.getIs_pay()){
                    //正常支付
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(baseacivity);
                            Map<String, String> result = alipay.payV2(payBuyBean.getParams(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }else if (!egoutype.equals("1")) {
                    if (egoutype.equals("2")) {
                        ToastUtil.show(baseacivity,"提交成功");
                        Intent jump = new Intent(baseacivity, CustMineActivity.class);
                        jump.putExtra("select", 0);
                        startActivity(jump);
                        finish();
                    } else if (egoutype.equals("3")) {
                        ToastUtil.show(baseacivity,"提交成功");
                        Intent jump = new Intent(baseacivity, CustMineActivity.class);
                        jump.putExtra("select", 0);
                        startActivity(jump);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Checks whether a buy order was paid, using the same batch_code/ordersn choice as onPay, then
     * leaves this page on every outcome.
     */
    private void onPayQueryPay(){
        HashMap<String, Object> maps = new HashMap<>();
        if (state == 0){
            maps.put("batch_code", batch_code);
        }else {
            maps.put("ordersn", ordersn);
        }
        HttpRequest.Builder params = new HttpRequest.Builder();
        params.baseUrl = BaseUrl.Base_New_URL;
        params.apiUrl = BaseUrl.OrderBuyQueryPay;
        params.params = maps;
        params.method = 2;
        params.headers = HeaderUtils.getInstance();

        HttpRequest request = new HttpRequest(params);
        request.send(new BaseHttpCallBack<OrderBuyQueryPayBean>() {
            @Override
            public void error(String data, int code) {
                // A failed query is handled like an unpaid trade: dismiss loading, show the
                // failure toast, then navigate by shop type.
                loadDiss();
                ToastUtil.show(baseacivity,"支付失败");
                // Type "2" goes to the purchase order list, type "3" goes to MainActivity with
                // selcetChange "brand", and any other type goes to plain MainActivity.
                if (egoutype.equals("2")) {
                    Intent jump = new Intent(baseacivity, BuyOrderActivity.class);
                    startActivity(jump);
                    finish();
                } else if (egoutype.equals("3")) {
                    Intent jump = new Intent(baseacivity, MainActivity.class);
                    jump.putExtra("selcetChange","brand");
                    startActivity(jump);
                    finish();
                }else {
                    Intent jump = new Intent(baseacivity, MainActivity.class);
                    startActivity(jump);
                    finish();
                }
            }

            @Override
            public OrderBuyQueryPayBean convert(JsonElement body) {
                return new Gson().fromJson(body, OrderBuyQueryPayBean.class);
            }

            @Override
            public void onSucess(OrderBuyQueryPayBean orderBuyQueryPayBean) {
                loadDiss();
                // Only trade_status "2" leads to the success page; every other status takes the
                // same routes as the error callback.
                if (orderBuyQueryPayBean.getTrade_status().equals("2")){
                    ToastUtil.show(baseacivity,"支付成功");
                    Intent jump = new Intent(baseacivity, PaySuccessfulActivity.class);
                    // This value is always "buy", since the handler calls this method only for
                    // that type.
                    jump.putExtra("paytype", type);
                    jump.putExtra("content", "请耐心等待商家发货");
                    startActivity(jump);
                    finish();
                }else {
                    ToastUtil.show(baseacivity,"支付失败");
                    if (egoutype.equals("2")) {
                        Intent jump = new Intent(baseacivity, BuyOrderActivity.class);
                        startActivity(jump);
                        finish();
                    } else if (egoutype.equals("3")) {
                        Intent jump = new Intent(baseacivity, MainActivity.class);
                        jump.putExtra("selcetChange","brand");
                        startActivity(jump);
                        finish();
                    }else {
                        Intent jump = new Intent(baseacivity, MainActivity.class);
                        startActivity(jump);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pay result or delayed status query still queued on mHandler.
        mHandler.removeCallbacksAndMessages(null);
    }
}
