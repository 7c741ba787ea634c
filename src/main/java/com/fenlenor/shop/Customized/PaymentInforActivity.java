/*
 * Shows the payment details of a customized order and lets the merchant submit the amount the
 * customer should pay next. processLogic reads the order number and payType from the launching
 * Intent, starts an asynchronous detail request and sets up the listeners. When the details arrive
 * they fill the three amount labels and pre-fill the editable amount, which then caps what the
 * user may type. Confirming a positive amount opens a dimmed confirmation popup, and accepting it
 * posts the amount, sets RESULT_OK and closes the screen.
 */
package com.fenlenor.shop.Customized;

import com.google.gson.JsonElement;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listener.ChangeSampleClickListener;
import app.listener.DialogClickListener;
import app.listener.ItemClickListener;
import app.net.HttpRequest;
import com.fenlenor.shop.Aftersale.ObjectDismissRouterOne;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付信息
 */
public class PaymentInforActivity extends Baseacivity {
    private RelativeLayout rela_payment_info_back;
    private String ordersn;
    private TextView tx_cust_code;
    private LinearLayout lin_cust_copy;
    private ClipboardManager clipboardManager;
    private TextView tx_cust_allprice;
    private TextView tx_cust_pay_price;
    private TextView tx_cust_remain_price;
    private EditText edi_change_price;
    private LinearLayout lin_payment_info_sure;
    private String total_actual_amount;
    /**
     * Amount strings copied as returned by the detail request; they stay null until that request
     * succeeds.
     */
    private String payment_amount;
    /**
     * Remaining unpaid amount from the server; it is the upper bound the text watcher enforces on
     * the input, so no cap applies while it is still null.
     */
    private String total_todo_payment_amount;
    private PopupWindow popupWindow;
    private String next_workflow;
    private String payType;//1本次支付  2最后尾款
    private TextView tx_pay_warning;

    @Override
    public void initDatas() {
        rela_payment_info_back=findViewById(R.id.rela_payment_info_back);
        tx_cust_code=findViewById(R.id.tx_cust_code);
        lin_cust_copy=findViewById(R.id.lin_cust_copy);
        tx_cust_allprice=findViewById(R.id.tx_cust_allprice);
        tx_cust_pay_price=findViewById(R.id.tx_cust_pay_price);
        tx_cust_remain_price=findViewById(R.id.tx_cust_remain_price);
        edi_change_price=findViewById(R.id.edi_change_price);
        lin_payment_info_sure=findViewById(R.id.lin_payment_info_sure);
        tx_pay_warning=findViewById(R.id.tx_pay_warning);

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    @Override
    public void processLogic() {
        // Both extras come from the launching Intent; payType is compared with "1" and "2" later.
        ordersn=getIntent().getStringExtra("ordersn");
        payType=getIntent().getStringExtra("payType");
        tx_cust_code.setText(ordersn);
        // The request is asynchronous, so the amount fields and total_todo_payment_amount are
        // filled only after processLogic has returned.
        onCustOrderDetails();
        if(payType.equals("1")){
            tx_pay_warning.setText("注：本次支付金额最大可填写为订单剩余金额");
            edi_change_price.setEnabled(true);
            edi_change_price.setFocusable(true);
            edi_change_price.setFocusableInTouchMode(true);
        }
        else {
            tx_pay_warning.setText("注：最后一笔付款，金额不可修改");
            edi_change_price.setEnabled(false);
        }
        onClick();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_payment_info;
    }

    private void onClick() {//返回
        rela_payment_info_back.setOnClickListener(new ItemClickListener(this, 7));
        //复制
        lin_cust_copy.setOnClickListener(new ChangeSampleClickListener(this, 10));
        //输入金额监听
        edi_change_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text and a not-yet-loaded remaining amount both skip the check, so the
                // user can clear the field freely before the details load.
                if(!editable.toString().isEmpty() && total_todo_payment_amount != null){
                    try {
                    // Example: with a remaining amount of "300.00", typing 350 shows the toast and
                    // replaces the text with "300.00". That replacement runs this watcher again,
                    // but 300 is not greater than 300, so the second pass stops.
                    if(Double.parseDouble(editable.toString())>Double.parseDouble(total_todo_payment_amount)){
                        ToastUtil.show(baseacivity,"请填写正确金额");
                        edi_change_price.setText(total_todo_payment_amount);
                        // Moves the cursor to the end of the replaced text so the user can keep
                        // editing there.
                        edi_change_price.setSelection(edi_change_price.getText().toString().length());
                    }
                    } catch (NumberFormatException e) {
                    }
                }
            }
        });
        //确定
        lin_payment_info_sure.setOnClickListener(new DialogClickListener(this, 11));
    }

    /**
     * Public static forwarders like this one let code holding an activity reference call the
     * private instance methods.
     */
    public static void restoreWindow(PaymentInforActivity activity, WindowManager.LayoutParams params) {
        activity.applyWindowParams(params);
    }

    public static void onBackClick(PaymentInforActivity activity, View v) {
        activity.goBack(v);
    }

    private void goBack(View view) {
        finish();
    }

    public static void onCopyOrderClick(PaymentInforActivity activity, View v) {
        activity.copyOrderNumber(v);
    }

    private void copyOrderNumber(View view) {
        // The copy runs only when IsClickUtils.ischeck() returns true.
        if (IsClickUtils.ischeck()) {
            ToastUtil.show(baseacivity, "复制成功");
            // The clip holds a Chinese label followed by the order number, not the bare order
            // number.
            ClipData clipData = ClipData.newPlainText("text", "订单编号：" + ordersn);
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    public static void onConfirmPriceClick(PaymentInforActivity activity, View v) {
        activity.confirmChangePrice(v);
    }

    private void confirmChangePrice(View view) {
        if (IsClickUtils.ischeck()) {
            // Empty input, zero and negative amounts all get the same toast; only a positive
            // amount goes on.
            if (edi_change_price.getText().toString().isEmpty()) {
                ToastUtil.show(baseacivity, "请填写正确金额");
            } else {
                if (Double.parseDouble(edi_change_price.getText().toString())>0) {
                    // Values of payType other than "1" or "2" do nothing after a positive amount
                    // is entered.
                    if(payType.equals("1") || payType.equals("2")){
                        StatisticsBase.insertData("商家提交修改金额");
                        onPayPupo();
                    }
                } else {
                    ToastUtil.show(baseacivity, "请填写正确金额");
                }
            }
        }
    }

    /**
     * Reverses the dimming done in onPayPupo by setting the window alpha back to fully opaque
     * before re-applying the attributes.
     */
    private void applyWindowParams(WindowManager.LayoutParams params) {
        params.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * 获取私制订单详情
     */
    private void onCustOrderDetails() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_detail;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String errorMsg, int errorType) {
                // A missing network takes priority over the error code, so offline failures always
                // show the network toast.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {//没有网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    // Codes 10101 and 401 send the user to LoginActivity without finishing this
                    // screen.
                    if (errorType == 10101 || errorType == 401){//token 失效，需要重新登录
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    }
                    else {
                        ToastUtil.show(baseacivity, errorMsg);
                    }
                }
            }

            @Override
            public String convert(JsonElement body) {

                // Passes the raw JSON text on unchanged; onSucess parses it with org.json.
                return body.toString();
            }

            @Override
            public void onSucess(String json) {
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    next_workflow=Utils.getStrVal(jsonObject,"next_workflow");
                    total_actual_amount=Utils.getStrVal(jsonObject,"total_actual_amount");
                    payment_amount=Utils.getStrVal(jsonObject,"payment_amount");
                    total_todo_payment_amount=Utils.getStrVal(jsonObject,"total_todo_payment_amount");
                    // Each amount label shows the server string with a yuan sign in front and no
                    // reformatting.
                    tx_cust_allprice.setText("¥"+total_actual_amount);
                    tx_cust_pay_price.setText("¥"+payment_amount);
                    tx_cust_remain_price.setText("¥"+total_todo_payment_amount);
                    // Setting the text fires the watcher. Equal to the cap, it passes without a
                    // toast.
                    edi_change_price.setText(total_todo_payment_amount);
                } catch (JSONException e) {
                }
            }
        });
    }
    //弹出二次确定框
    private void onPayPupo() {
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);
        // The 270×170 dp popup size is converted to pixels for this device.
        int width = DensityUtils.dip2px(baseacivity, 270);
        int height = DensityUtils.dip2px(baseacivity, 170);
        popupWindow = new PopupWindow(inflate, width, height);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(inflate);
        // Touches outside the popup do not close it, so the dialog ends only through one of its
        // two buttons.
        popupWindow.setOutsideTouchable(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Half alpha dims the activity behind the popup. This must happen after getAttributes and
        // before the popup shows, and applyWindowParams undoes it.
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        LinearLayout lin_launch_cancle = inflate.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure = inflate.findViewById(R.id.lin_launch_sure);


        TextView tx_send_title = inflate.findViewById(R.id.tx_send_title);//标题
        TextView tx_lauch = inflate.findViewById(R.id.tx_lauch);//备注
        TextView tx_determine= inflate.findViewById(R.id.tx_determine);//确定
        tx_send_title.setText("温馨提示");
        tx_lauch.setText("确认提交?提交后需要用户支付款项");
        tx_determine.setText("确定");
        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the request is sent, so the dismiss listener runs
                // even when the submit fails.
                popupWindow.dismiss();
                onPayShop();
            }
        });
        // The listener receives the same params object that was dimmed above.
        popupWindow.setOnDismissListener(new ObjectDismissRouterOne(this, params, 8));
        View v = getWindow().getDecorView();

        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * 提交金额修改
     */
    private void onPayShop() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn",ordersn);
        // Sends whatever the field holds at the moment of confirmation as the amount still to be
        // paid.
        map.put("todo_payment_amount",edi_change_price.getText().toString());
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_payment;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String errorMsg, int errorType) {
                // loadDiss is called on both the error path and the success path.
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {//没有网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (errorType == 10101 || errorType == 401){//token 失效，需要重新登录
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    }
                    else {
                        ToastUtil.show(baseacivity, errorMsg);
                    }
                }
            }

            @Override
            public String convert(JsonElement body) {

                return body.toString();
            }

            @Override
            public void onSucess(String json) {
                loadDiss();
                ToastUtil.show(baseacivity,"提交成功");
                // RESULT_OK is set before finish so that an activity started for a result receives
                // it.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
