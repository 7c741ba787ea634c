/*
 * Shows the invoice status of one order, named by the ordersn and order_type intent extras, and
 * lets the user apply for, change, cancel, reissue or download its invoice. onInvoiceInfo fetches
 * the order and any invoice application, fills shared fields (invoice_id, invoice_attach,
 * payment_time, shop_invoice_type) and shows or hides the action buttons by the returned
 * state_word. The apply, change and reissue buttons open the form popup built in onPopuInvoice,
 * whose listeners write the invoice fields; submit copies them into invoiceBean and posts them in
 * onVoiceSend. Every successful post calls onInvoiceInfo again, so the screen is always redrawn
 * from a fresh server response. Attachments are downloaded through onDownPupo, a storage
 * permission request, and then saveImages or DownFile.
 */
package com.fenlenor.shop.Mine;

import app.net.HttpRequest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import androidx.core.content.FileProvider;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Aftersale.repair.data.Utils_Json;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.Bean.userInvoiceBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CacheDataManager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.FileTypeUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Yunxin.util.ImUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.hjq.permissions.XXPermissions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hjq.permissions.OnPermissionCallback;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.BitmapCallback;

/**
 * Screen built on Baseacivity: setLayout names the layout, initDatas binds views and reads the
 * extras, and processLogic starts the first load. processLogic relies on ordersn and order_type
 * set in initDatas, so it must run after it.
 */
public class InvoiceApplyActivity extends Baseacivity {

    /**
     * Layout for this screen. Each popup method also inflates this same layout, once per popup
     * shown, only to get an anchor view for showAtLocation.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_invoice_apply;
    }

    RelativeLayout rela_invoice_apply_back;//返回
    ImageView ima_invoice_apply_type, ima_invoice_apply_shopping;
    ImageView ima_customized;//标志
    TextView tx_invoice_apply_type, tx_invoice_apply_money, tx_invoice_apply_state, tx_invoice_apply_looktype, tx_invoice_apply_look;
    TextView tx_invoice_apply_shop, tx_invoice_apply_qb, tx_invoice_apply_stime, tx_invoice_apply_etime, tx_invoice_apply_shopname;
    TextView tx_invoice_apply_shopstate, tx_invoice_apply_name, tx_invoice_apply_order_money, tx_invoice_applytracking_price;
    TextView tx_invoice_apply_buynum, tx_order_shop_type, tx_invoice_applytracking_supply, tx_invoice_apply_code, tx_invoice_apply_dtime;
    /**
     * Action buttons at the bottom of the screen. onInvoiceInfo sets their visibility from
     * state_word: only "go" when nothing is applied for, cancel and change while the application
     * is in progress, and load and replace once the invoice is issued.
     */
    LinearLayout lin_invoice_apply_go, lin_invoice_apply_cancle, lin_invoice_apply_change, lin_invoice_apply_load, lin_invoice_apply_replace;
    LinearLayout lin_invoice_apply_money, lin_invoice_apply_state, lin_invoice_apply_name;

    /**
     * Form popup for applying, changing or reissuing. onPopuInvoice creates a new one on each call
     * and replaces this reference; submit and the close button both dismiss it.
     */
    private PopupWindow popuInvoice;
    /**
     * Views inside the form popup. They are looked up again each time onPopuInvoice builds a
     * popup, and onActivityResult writes into them, so they must already be bound when the header
     * picker returns.
     */
    private LinearLayout lin_popu_invoice_ordinary, lin_popu_invoice_value, lin_invoice_select;//选择抬头
    private TextView tx_popu_invoice_ordinary, tx_popu_invoice_value;

    private LinearLayout lin_popu_invoice_type;
    private LinearLayout lin_popu_invoice_mine, lin_popu_invoice_project, lin_popu_invoice_mineall, lin_popu_invoice_projectall, lin_nvoice_project;
    private TextView tx_popu_invoice_mine, tx_popu_invoice_project;
    private EditText edi_popu_invoice_name, edi_popu_invoice_phone, edi_popu_invoice_yx;
    private EditText edi_popu_invoice_tt, edi_popu_invoice_code, edi_popu_invoice_adress, edi_popu_invoice_project_phone, edi_popu_invoice_project_bank, edi_popu_invoice_project_bankcode;

    /**
     * Label and icon of the expand/collapse toggle for the extra company fields. They are kept as
     * fields because Invoiceshow and the type and sub-type listeners all reset them.
     */
    private TextView tx_order_invoice_state;//展开收起

    private ImageView ima_order_invoice_state;

    /**
     * True while the extra company section (address, phone, bank) is expanded. The toggle flips
     * it; Invoiceshow and the company button set it explicitly.
     */
    private boolean invoice_project_show = false;

    /**
     * Invoice notice popup. A new one is built on every tap of the notice link.
     */
    private PopupWindow popuInstruct;

    //开票信息
    private int invoice_type = 1;//开票类型 1、普通发票 2、增值税专票
    /**
     * Only matters when invoice_type is 1; for invoice_type 2 the form always shows and submits
     * the company fields, whatever this holds.
     */
    private int invoice_sub_type = 1;//开票子类型 1、个人 2、单位
    /**
     * Shared by both the personal name box and the company title box; the watcher on each writes
     * here, so the last one edited wins until submit re-reads the box that matches the chosen
     * type.
     */
    private String invoice_title = "";//开票抬头
    private String payee_register_no = "";//单位税号
    private String payee_address = "";//地址
    private String payee_tel = "";//电话
    private String payee_bank_account = "";//银行账户
    private String payee_bank_name = "";//开户银行
    private String receive_email = "";//邮箱
    private String receive_tel = "";//手机号
    /**
     * Set by the detail/category buttons and sent inside invoiceBean. The close button resets it
     * to the detail value.
     */
    private String invoice_content = "商品明细";//发票内容
    /**
     * Only ever set to the electronic or paper string in this class. Submit turns it into 2 or 1
     * for invoiceBean, and onVoiceSend combines it with invoice_type into the numeric invoice_type
     * field.
     */
    private String receive_type = "电子";//发票形式
    /**
     * Kinds of invoice the shop accepts, as returned by the info request. Submit checks it for the
     * digit ("1" to "4") that onVoiceSend would send for the chosen combination.
     */
    private String shop_invoice_type;//店铺开票类型

    /**
     * Request code for InvoiceHeadActivity; onActivityResult only handles results carrying this
     * code.
     */
    private int ORDER_INVOICE = 10005;//开票抬头信息
    /**
     * Id of the current application, taken from apply.id in onInvoiceInfo. Cancel, change and
     * reissue all send it; a response without an apply object leaves the previous value in place.
     */
    private int invoice_id = 0;//发票id

    /**
     * Order payment time from the last info load. The apply and reissue buttons pass it to
     * Utils.checkDateDifference and refuse to open the form when that returns true.
     */
    private String payment_time = "";
    /**
     * ordersn starts as the intent extra and is overwritten by the value in each response.
     * invoice_attach holds the apply object's attachment list as JSON text (objects with name and
     * url) and is set to an empty string when there is no application.
     */
    private String ordersn, order_type, invoice_attach;

    /**
     * Which button opened the form: 1 apply, 2 change, 3 reissue. onVoiceSend sends id 0 only for
     * 1 and the stored invoice_id for the others.
     */
    private int invoice_change = 1;
    /**
     * 1 when the form is opened from a button, 2 after a header has been picked. Invoiceshow
     * expands the extra company section only when it is 2, so picked address and bank data are
     * visible.
     */
    private int invoice_result = 1;

    /**
     * Created once and overwritten field by field on every submit, then serialized with Gson into
     * the user_invoice parameter.
     */
    private userInvoiceBean invoiceBean;

    /**
     * Binds the screen's views and reads the order identifiers; no request is sent here.
     */
    @Override
    public void initDatas() {
        rela_invoice_apply_back = findViewById(R.id.rela_invoice_apply_back);

        ima_invoice_apply_type = findViewById(R.id.ima_invoice_apply_type);
        tx_invoice_apply_type = findViewById(R.id.tx_invoice_apply_type);

        lin_invoice_apply_money = findViewById(R.id.lin_invoice_apply_money);
        tx_invoice_apply_money = findViewById(R.id.tx_invoice_apply_money);

        lin_invoice_apply_state = findViewById(R.id.lin_invoice_apply_state);
        tx_invoice_apply_state = findViewById(R.id.tx_invoice_apply_state);
        tx_invoice_apply_looktype = findViewById(R.id.tx_invoice_apply_looktype);
        tx_invoice_apply_look = findViewById(R.id.tx_invoice_apply_look);

        tx_invoice_apply_shop = findViewById(R.id.tx_invoice_apply_shop);
        tx_invoice_apply_qb = findViewById(R.id.tx_invoice_apply_qb);
        tx_invoice_apply_stime = findViewById(R.id.tx_invoice_apply_stime);
        tx_invoice_apply_etime = findViewById(R.id.tx_invoice_apply_etime);
        tx_invoice_apply_shopname = findViewById(R.id.tx_invoice_apply_shopname);
        tx_invoice_apply_shopstate = findViewById(R.id.tx_invoice_apply_shopstate);
        ima_invoice_apply_shopping = findViewById(R.id.ima_invoice_apply_shopping);
        lin_invoice_apply_name = findViewById(R.id.lin_invoice_apply_name);
        ima_customized = findViewById(R.id.ima_customized);

        tx_invoice_apply_name = findViewById(R.id.tx_invoice_apply_name);
        tx_invoice_apply_order_money = findViewById(R.id.tx_invoice_apply_order_money);
        tx_invoice_applytracking_price = findViewById(R.id.tx_invoice_applytracking_price);
        tx_invoice_apply_buynum = findViewById(R.id.tx_invoice_apply_buynum);

        tx_order_shop_type = findViewById(R.id.tx_order_shop_type);
        tx_invoice_applytracking_supply = findViewById(R.id.tx_invoice_applytracking_supply);
        tx_invoice_apply_code = findViewById(R.id.tx_invoice_apply_code);
        tx_invoice_apply_dtime = findViewById(R.id.tx_invoice_apply_dtime);

        lin_invoice_apply_go = findViewById(R.id.lin_invoice_apply_go);
        lin_invoice_apply_cancle = findViewById(R.id.lin_invoice_apply_cancle);
        lin_invoice_apply_change = findViewById(R.id.lin_invoice_apply_change);
        lin_invoice_apply_load = findViewById(R.id.lin_invoice_apply_load);
        lin_invoice_apply_replace = findViewById(R.id.lin_invoice_apply_replace);

        //接值
        Intent intent = getIntent();
        // Both extras go straight into the info request. order_type "1" selects standard-product
        // parsing and labels everywhere below; any other value is handled as a custom-made order.
        ordersn = intent.getStringExtra("ordersn");
        order_type = intent.getStringExtra("order_type");

        // One bean for the whole screen life; every submit refills all of its fields before
        // sending.
        invoiceBean = new userInvoiceBean();
    }

    /**
     * Starts the first load and registers the button listeners.
     */
    @Override
    public void processLogic() {
        // Paired with loadDiss, which the info request's success and error callbacks both call.
        showloading();
        onInvoiceInfo();
        onClick();
    }

    //关闭弹窗
    private void restoreWindowOnDownPupo(WindowManager.LayoutParams params) {
        WindowManager.LayoutParams params1 = params;
        params1.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params1);
    }

    //关闭弹窗
    private void restoreWindowOnPopuInvoice(WindowManager.LayoutParams params) {
        WindowManager.LayoutParams params1 = params;
        params1.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params1);
    }

    //关闭弹窗
    public void restoreWindowOnCanclePupo(WindowManager.LayoutParams params) {
        WindowManager.LayoutParams params1 = params;
        params1.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params1);
    }

    /**
     * Registers the screen's button listeners. Each form-opening button first sets invoice_change
     * and invoice_result, which onVoiceSend and Invoiceshow read later.
     */
    private void onClick() {
        rela_invoice_apply_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Apply: opens the form as a new application (invoice_change 1), unless
        // Utils.checkDateDifference reports the payment time as past the allowed window.
        lin_invoice_apply_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result means the window has passed; the form is then not opened and a
                // toast is shown instead.
                if (!Utils.checkDateDifference(payment_time)) {
                    invoice_change = 1;
                    invoice_result = 1;
                    onPopuInvoice(invoice_type, invoice_sub_type, receive_type, invoice_content, invoice_title, payee_register_no
                            , payee_address, payee_tel, payee_bank_name, payee_bank_account, receive_tel, receive_email);
                } else {
                    ToastUtil.show(baseacivity, "您已超出开票时间");
                }

            }
        });

        // Cancel goes through a confirm popup; the server call happens only on its confirm button.
        lin_invoice_apply_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oncanclePupo();
            }
        });

        // Change: unlike apply and reissue, it has no payment-time check and opens the form
        // directly with invoice_change 2, so submit sends the existing invoice_id.
        lin_invoice_apply_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoice_change = 2;
                invoice_result = 1;
                onPopuInvoice(invoice_type, invoice_sub_type, receive_type, invoice_content, invoice_title, payee_register_no
                        , payee_address, payee_tel, payee_bank_name, payee_bank_account, receive_tel, receive_email);
            }
        });

        // Download: a list with exactly one attachment goes straight to the download confirm; any
        // other length, including an empty list, hands the raw JSON to InvoiceLoadingActivity. If
        // invoice_attach is not JSON array text, the exception is caught and the tap does nothing.
        lin_invoice_apply_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // For example "[{...}]" has length 1 and opens the confirm; "[{...},{...}]"
                    // has length 2 and opens the list screen.
                    if (new JSONArray(invoice_attach).length()==1){
                        onDownPupo();
                    }else {
                        Intent intent = new Intent(baseacivity, InvoiceLoadingActivity.class);
                        intent.putExtra("invoice_attach", invoice_attach);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                }
            }
        });

        // Reissue: same time check as apply, but invoice_change 3, so the submitted request
        // carries the current invoice_id instead of 0.
        lin_invoice_apply_replace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.checkDateDifference(payment_time)) {
                    invoice_change = 3;
                    invoice_result = 1;
                    onPopuInvoice(invoice_type, invoice_sub_type, receive_type, invoice_content, invoice_title, payee_register_no
                            , payee_address, payee_tel, payee_bank_name, payee_bank_account, receive_tel, receive_email);
                } else {
                    ToastUtil.show(baseacivity, "您已超出换票时间");
                }
            }
        });

    }

    //更改发票
    private void onInvoiceChange() {
        showloading();
        // Field values are sent as they stand at call time; nothing here re-reads the form boxes.
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_source", "mall");
        map.put("id", invoice_id);//发票id
        map.put("type", invoice_type);//1、普通发票   2、增值税专票
        map.put("sub_type", invoice_sub_type);//1、个人   2、单位
        map.put("title", invoice_title);//开票抬头
        map.put("payee_register_no", payee_register_no);//单位税号
        map.put("payee_address", payee_address);//地址
        map.put("payee_tel", payee_tel);//电话  Telephone
        map.put("payee_bank_account", payee_bank_account);//银行账户  BankAccount
        map.put("payee_bank_name", payee_bank_name);//开户银行   BankNames
        map.put("receive_email", receive_email);//邮箱   Mailbox
        map.put("receive_tel", receive_tel);//手机号
        map.put("invoice_content", invoice_content);//发票内容

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;//地址
        builder.apiUrl = BaseUrl.invoicechange;//接口
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String value) {
                // No loadDiss here: the reload's own callback dismisses it. The reload runs before
                // the toast, and the toast does not wait for it.
                onInvoiceInfo();
                ToastUtil.show(baseacivity, "操作成功");
            }

            @Override
            public void error(String msg, int type) {
                loadDiss();
                // A missing connection is reported first and the server message is skipped.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                    return;
                }
                // Error codes 10101 and 401 are handled alike: a toast and a jump to
                // LoginActivity. Any other code shows the server's message.
                switch (type) {
                    case 10101:
                    case 401:
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                        break;
                    default:
                        ToastUtil.show(baseacivity, msg);
                        break;
                }
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }
        });
    }

    /**
     * 获取发票信息
     */
    private void onInvoiceInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_source", "mall");
        map.put("ordersn", ordersn);
        map.put("order_type", order_type);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;//地址
        builder.apiUrl = BaseUrl.invoiceinfo;//接口
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String value) {
                // Dismissed before parsing, so a malformed body cannot leave the indicator
                // showing.
                loadDiss();
                // Holds the invoice object's sub_type; only 1 is labelled personal, so the default
                // 0 (no invoice object, or a parse failure earlier in the order block) is shown as
                // company.
                int day = 0;
                String sku_img = "", sname = "", sku_name = "", invoice_month = "", supply_cycle = "";
                String sku_attribute = "", order_time = "";
                String state_word = "", invoice_amount = "", htime_start = "", htime_end = "";
                int state = 0, buy_num = 0;
                // Stays null when the response has no "invoice" object; the title lookups below
                // pass it on as is.
                JSONObject itemobj_invoice = null;

                //解析发票信息，解析失败的部分保持默认值
                try {
                    JSONObject dataObject = new JSONObject(value);
                    // Read before any nested block, so it is set even when apply, invoice or order
                    // parsing fails.
                    shop_invoice_type = Utils_Json.getStrVal(dataObject,"shop_invoice_type");

                    //没有开票申请时视为未开票
                    try {
                        // getJSONObject throws when "apply" is missing, which the catch treats as
                        // not invoiced. Because the catch assigns state_word, a failure after the
                        // first fields (for example a missing "id") also ends as not invoiced, and
                        // invoice_id keeps its previous value.
                        JSONObject itemobj = dataObject.getJSONObject("apply");
                        state_word = Utils_Json.getStrVal(itemobj, "state_word");
                        invoice_amount = Utils_Json.getStrVal(itemobj, "invoice_amount");
                        invoice_month = Utils_Json.getStrVal(itemobj, "invoice_type");
                        htime_start = Utils_Json.getStrVal(itemobj, "complete_time");
                        htime_end = Utils_Json.getStrVal(itemobj, "send_time");
                        // Note that invoice_month above is read from the "invoice_type" key, and
                        // the start and end times from complete_time and send_time.
                        invoice_id = itemobj.getInt("id");
                        invoice_attach = Utils_Json.getStrVal(itemobj, "invoice_attach");
                    } catch (JSONException e) {
                        state_word = "未开票";
                        invoice_attach = "";
                    }

                    // The invoice object is optional; only the title and sub_type are read from it
                    // later.
                    try {
                        itemobj_invoice = dataObject.getJSONObject("invoice");
                    } catch (JSONException e) {
                        itemobj_invoice = null;
                    }

                    try {
                        // Order parsing has its own catch: a failure stops the remaining reads but
                        // keeps what was already assigned, and the redraw still follows.
                        JSONObject item_order = dataObject.getJSONObject("order");
                        //标准品订单
                        if (order_type.equals("1")) {
                            sname = Utils_Json.getStrVal(item_order, "sname");
                            ordersn = Utils_Json.getStrVal(item_order, "ordersn");
                            payment_time = Utils_Json.getStrVal(item_order, "payment_time");
                            order_time = Utils_Json.getStrVal(item_order, "order_time");
                            state = item_order.getInt("state");
                            // An empty "mall" array throws here, so sku fields and buy_num stay at
                            // their defaults while sname, ordersn, payment_time, order_time and
                            // state have already been set.
                            JSONArray item_order_array = item_order.getJSONArray("mall");
                            JSONObject item_order_arr = new JSONObject(item_order_array.get(0).toString());
                            sku_name = Utils_Json.getStrVal(item_order_arr, "sku_name");
                            sku_img = Utils_Json.getStrVal(item_order_arr, "sku_img");
                            sku_attribute = Utils_Json.getStrVal(item_order_arr, "sku_attribute");
                            supply_cycle = Utils_Json.getStrVal(item_order_arr, "supply_cycle");
                            buy_num = item_order_arr.getInt("buy_num");

                            // States 1 to 4 get a label, orange for open and grey for done; any
                            // other state leaves the label as it was.
                            if (state == 1) {
                                tx_invoice_apply_shopstate.setText("待付款");
                                tx_invoice_apply_shopstate.setTextColor(Color.parseColor("#FFA200"));
                            } else if (state == 2) {
                                tx_invoice_apply_shopstate.setText("待发货");
                                tx_invoice_apply_shopstate.setTextColor(Color.parseColor("#FFA200"));
                            } else if (state == 3) {
                                tx_invoice_apply_shopstate.setText("待收货");
                                tx_invoice_apply_shopstate.setTextColor(Color.parseColor("#FFA200"));
                            } else if (state == 4) {
                                tx_invoice_apply_shopstate.setText("已完成");
                                tx_invoice_apply_shopstate.setTextColor(Color.parseColor("#999999"));
                            }
                        }
                        //订制品订单
                        else {
                            sname = Utils_Json.getStrVal(item_order, "sname");
                            ordersn = Utils_Json.getStrVal(item_order, "ordersn");
                            payment_time = Utils_Json.getStrVal(item_order, "payment_time");
                            order_time = Utils_Json.getStrVal(item_order, "order_time");
                            // Custom orders read the same keys but from the order object, and
                            // buy_num too.
                            state = item_order.getInt("state");
                            sku_name = Utils_Json.getStrVal(item_order, "sku_name");
                            sku_img = Utils_Json.getStrVal(item_order, "sku_img");
                            sku_attribute = Utils_Json.getStrVal(item_order, "sku_attribute");
                            supply_cycle = Utils_Json.getStrVal(item_order, "supply_cycle");
                            buy_num = item_order.getInt("buy_num");

                            // Custom orders use 1, 2 and 99; other values, for example 3, leave
                            // the label unchanged.
                            if (state == 1) {
                                tx_invoice_apply_shopstate.setText("待确认");
                                tx_invoice_apply_shopstate.setTextColor(Color.parseColor("#FFA200"));
                            } else if (state == 2) {
                                tx_invoice_apply_shopstate.setText("订制中");
                                tx_invoice_apply_shopstate.setTextColor(Color.parseColor("#FFA200"));
                            } else if (state == 99) {
                                tx_invoice_apply_shopstate.setText("已完成");
                                tx_invoice_apply_shopstate.setTextColor(Color.parseColor("#999999"));
                            }
                        }
                        //抬头类型 1、个人
                        day = itemobj_invoice != null ? itemobj_invoice.getInt("sub_type") : 0;
                    } catch (JSONException e) {
                    }

                } catch (JSONException e) {

                }

                // Three cases by the server's state text: in progress, issued, and anything else
                // (including the not-invoiced default set above), which shows the apply button
                // only.
                if (state_word.equals("开票中")) {
                    ima_invoice_apply_type.setBackgroundResource(R.mipmap.invoice_going);
                    tx_invoice_apply_type.setText(state_word);
                    tx_invoice_apply_type.setTextColor(Color.parseColor("#111111"));

                    lin_invoice_apply_money.setVisibility(View.GONE);
                    lin_invoice_apply_state.setVisibility(View.VISIBLE);
                    tx_invoice_apply_state.setText(invoice_month);
                    // For example sub_type 1 shows the personal label; 2, or 0 when missing, shows
                    // the company label.
                    if (day == 1) {
                        tx_invoice_apply_looktype.setText("个人");
                    } else {
                        tx_invoice_apply_looktype.setText("单位");
                    }
                    String title = Utils_Json.getStrVal(itemobj_invoice, "title");
                    tx_invoice_apply_look.setText(title);

                    // While in progress, download is offered only for custom orders that already
                    // have attachment text; standard orders never show it here.
                    if (order_type.equals("1")) {
                        tx_invoice_apply_shop.setText("标准品");
                        lin_invoice_apply_load.setVisibility(View.GONE);
                        ima_customized.setVisibility(View.GONE);
                    } else {
                        tx_invoice_apply_shop.setText("订制品");
                        if (invoice_attach != null && !invoice_attach.isEmpty()) {
                            lin_invoice_apply_load.setVisibility(View.VISIBLE);
                        } else {
                            lin_invoice_apply_load.setVisibility(View.GONE);
                        }
                        ima_customized.setVisibility(View.VISIBLE);
                    }

                    tx_invoice_apply_qb.setText("¥" + invoice_amount);
                    tx_invoice_apply_stime.setText(htime_start);
                    tx_invoice_apply_etime.setText(htime_end);


                    // In progress: can cancel or change, not apply again or reissue.
                    lin_invoice_apply_go.setVisibility(View.GONE);
                    lin_invoice_apply_cancle.setVisibility(View.VISIBLE);
                    lin_invoice_apply_change.setVisibility(View.VISIBLE);
                    lin_invoice_apply_replace.setVisibility(View.GONE);

                } else if (state_word.equals("已开票")) {
                    ima_invoice_apply_type.setBackgroundResource(R.mipmap.invoice_end);
                    tx_invoice_apply_type.setText(state_word);
                    tx_invoice_apply_type.setTextColor(Color.parseColor("#111111"));

                    lin_invoice_apply_money.setVisibility(View.VISIBLE);
                    lin_invoice_apply_state.setVisibility(View.VISIBLE);
                    tx_invoice_apply_money.setText("¥" + invoice_amount);

                    tx_invoice_apply_state.setText(invoice_month);
                    if (day == 1) {
                        tx_invoice_apply_looktype.setText("个人");
                    } else {
                        tx_invoice_apply_looktype.setText("单位");
                    }
                    String title = Utils_Json.getStrVal(itemobj_invoice, "title");
                    tx_invoice_apply_look.setText(title);

                    if (order_type.equals("1")) {
                        tx_invoice_apply_shop.setText("标准品");
                        ima_customized.setVisibility(View.GONE);
                    } else {
                        tx_invoice_apply_shop.setText("订制品");
                        ima_customized.setVisibility(View.VISIBLE);
                    }

                    tx_invoice_apply_qb.setText("¥" + invoice_amount);
                    tx_invoice_apply_stime.setText(htime_start);
                    tx_invoice_apply_etime.setText(htime_end);

                    lin_invoice_apply_go.setVisibility(View.GONE);
                    lin_invoice_apply_cancle.setVisibility(View.GONE);
                    lin_invoice_apply_change.setVisibility(View.GONE);
                    // Shown even when invoice_attach is empty; the download listener then finds no
                    // valid JSON array or an empty list.
                    lin_invoice_apply_load.setVisibility(View.VISIBLE);
                    lin_invoice_apply_replace.setVisibility(View.VISIBLE);

                } else {
                    ima_invoice_apply_type.setBackgroundResource(R.mipmap.invoice_off);
                    tx_invoice_apply_type.setText(state_word);
                    tx_invoice_apply_type.setTextColor(Color.parseColor("#999999"));

                    lin_invoice_apply_money.setVisibility(View.GONE);
                    lin_invoice_apply_state.setVisibility(View.GONE);

                    if (order_type.equals("1")) {
                        ima_customized.setVisibility(View.GONE);
                    } else {
                        ima_customized.setVisibility(View.VISIBLE);
                    }

                    // The custom-order marker still follows order_type here even though the
                    // product-type text is not set in this branch.
                    lin_invoice_apply_go.setVisibility(View.VISIBLE);
                    lin_invoice_apply_cancle.setVisibility(View.GONE);
                    lin_invoice_apply_change.setVisibility(View.GONE);
                    lin_invoice_apply_load.setVisibility(View.GONE);
                    lin_invoice_apply_replace.setVisibility(View.GONE);
                }

                // Product card and order info are filled in every branch, with empty defaults for
                // anything that failed to parse.
                tx_invoice_apply_shopname.setText(sname);
                // The image URL is PictureURL plus the relative sku_img path, drawn with 15-pixel
                // rounded corners.
                Glide.with(baseacivity).load(BaseUrl.PictureURL + sku_img).apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).into(ima_invoice_apply_shopping);
                tx_invoice_apply_name.setText(sku_name);
                // For example buy_num 2 shows "x2", and a supply_cycle of 7 becomes the cycle text
                // with 7 followed by the day unit.
                tx_invoice_apply_buynum.setText("x" + buy_num);
                tx_invoice_applytracking_supply.setText("供货周期" + supply_cycle + "天");
                tx_order_shop_type.setText(sku_attribute);
                // Shows ordersn as returned by the server, which also replaced the intent value.
                tx_invoice_apply_code.setText(ordersn);
                tx_invoice_apply_dtime.setText(order_time);
            }

            @Override
            public void error(String msg, int type) {
                // Same handling as the other requests: network check first, then login redirect
                // for 10101 or 401, else the server message.
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                    return;
                }
                switch (type) {
                    case 10101:
                    case 401:
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                        break;
                    default:
                        ToastUtil.show(baseacivity, msg);
                        break;
                }
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }
        });
    }

    //Popu 发票须知
    private void onPopuInstruct() {
        View view_popu = LayoutInflater.from(baseacivity).inflate(R.layout.popu_order_instruct, null, false);
        popuInstruct = new PopupWindow(view_popu,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popuInstruct.setAnimationStyle(R.style.PopupcularAnim);
        popuInstruct.setContentView(view_popu);
        popuInstruct.setFocusable(true);//获得焦点
        // 初始化按钮
        LinearLayout lin_order_instruct_close = view_popu.findViewById(R.id.lin_order_instruct_close);
        Button but_instruct = view_popu.findViewById(R.id.but_instruct);

        lin_order_instruct_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuInstruct.dismiss();
            }
        });

        but_instruct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuInstruct.dismiss();
            }
        });

        // A freshly inflated, unattached copy of the screen layout is used only as the anchor for
        // showAtLocation.
        View rootview = LayoutInflater.from(baseacivity).inflate(R.layout.activity_invoice_apply, null);
        popuInstruct.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    //Popu 开票
    private void onPopuInvoice(int invoiceType, int sub_type, String receiveType, String invoiceContent, String
            invoiceTitle, String registerNo, String address, String tel, String bankName
            , String bankAccount, String receiveTel, String receiveEmail) {
        View view_popu = LayoutInflater.from(baseacivity).inflate(R.layout.popu_order_invoice, null, false);
        LinearLayout lin_order_invoice_close = view_popu.findViewById(R.id.lin_order_invoice_close);//关闭
        TextView tx_invoice_notice = view_popu.findViewById(R.id.tx_invoice_notice);//发票须知

        lin_popu_invoice_ordinary = view_popu.findViewById(R.id.lin_popu_invoice_ordinary);
        tx_popu_invoice_ordinary = view_popu.findViewById(R.id.tx_popu_invoice_ordinary);
        lin_popu_invoice_value = view_popu.findViewById(R.id.lin_popu_invoice_value);
        tx_popu_invoice_value = view_popu.findViewById(R.id.tx_popu_invoice_value);

        lin_invoice_select = view_popu.findViewById(R.id.lin_invoice_select);//选择开票抬头

        lin_popu_invoice_type = view_popu.findViewById(R.id.lin_popu_invoice_type);
        lin_popu_invoice_mine = view_popu.findViewById(R.id.lin_popu_invoice_mine);
        tx_popu_invoice_mine = view_popu.findViewById(R.id.tx_popu_invoice_mine);
        lin_popu_invoice_project = view_popu.findViewById(R.id.lin_popu_invoice_project);
        tx_popu_invoice_project = view_popu.findViewById(R.id.tx_popu_invoice_project);

        lin_popu_invoice_mineall = view_popu.findViewById(R.id.lin_popu_invoice_mineall);
        edi_popu_invoice_name = view_popu.findViewById(R.id.edi_popu_invoice_name);
        edi_popu_invoice_phone = view_popu.findViewById(R.id.edi_popu_invoice_phone);
        edi_popu_invoice_yx = view_popu.findViewById(R.id.edi_popu_invoice_yx);

        lin_popu_invoice_projectall = view_popu.findViewById(R.id.lin_popu_invoice_projectall);
        edi_popu_invoice_tt = view_popu.findViewById(R.id.edi_popu_invoice_tt);
        edi_popu_invoice_code = view_popu.findViewById(R.id.edi_popu_invoice_code);
        //展开收起
        lin_nvoice_project = view_popu.findViewById(R.id.lin_nvoice_project);
        edi_popu_invoice_adress = view_popu.findViewById(R.id.edi_popu_invoice_adress);
        edi_popu_invoice_project_phone = view_popu.findViewById(R.id.edi_popu_invoice_project_phone);
        edi_popu_invoice_project_bank = view_popu.findViewById(R.id.edi_popu_invoice_project_bank);
        edi_popu_invoice_project_bankcode = view_popu.findViewById(R.id.edi_popu_invoice_project_bankcode);
        //获取焦点
        edi_popu_invoice_name.requestFocus();
        edi_popu_invoice_name.setFocusableInTouchMode(true);
        edi_popu_invoice_phone.setFocusableInTouchMode(true);
        edi_popu_invoice_yx.setFocusableInTouchMode(true);
        edi_popu_invoice_tt.setFocusableInTouchMode(true);
        edi_popu_invoice_code.setFocusableInTouchMode(true);
        edi_popu_invoice_adress.setFocusableInTouchMode(true);
        edi_popu_invoice_project_phone.setFocusableInTouchMode(true);
        edi_popu_invoice_project_bank.setFocusableInTouchMode(true);
        edi_popu_invoice_project_bankcode.setFocusableInTouchMode(true);

        // getSystemService can return null, so the keyboard request is skipped in that case.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edi_popu_invoice_name, InputMethodManager.SHOW_IMPLICIT);
        }

        TextView tx_popu_invoice_remark = view_popu.findViewById(R.id.tx_popu_invoice_remark);//备注提示
        LinearLayout lin_order_invoice_state = view_popu.findViewById(R.id.lin_order_invoice_state);//展开收起
        tx_order_invoice_state = view_popu.findViewById(R.id.tx_order_invoice_state);
        ima_order_invoice_state = view_popu.findViewById(R.id.ima_order_invoice_state);

        LinearLayout lin_popu_invoice_mx = view_popu.findViewById(R.id.lin_popu_invoice_mx);
        TextView tx_popu_invoice_mx = view_popu.findViewById(R.id.tx_popu_invoice_mx);
        LinearLayout lin_popu_invoice_lb = view_popu.findViewById(R.id.lin_popu_invoice_lb);
        TextView tx_popu_invoice_lb = view_popu.findViewById(R.id.tx_popu_invoice_lb);
        LinearLayout lin_popu_invoice_zz = view_popu.findViewById(R.id.lin_popu_invoice_zz);
        TextView tx_popu_invoice_zz = view_popu.findViewById(R.id.tx_popu_invoice_zz);
        LinearLayout lin_popu_invoice_dz = view_popu.findViewById(R.id.lin_popu_invoice_dz);
        TextView tx_popu_invoice_dz = view_popu.findViewById(R.id.tx_popu_invoice_dz);

        Button but_invoice = view_popu.findViewById(R.id.but_invoice);//提交

        // Sets highlights, visible sections and box texts from invoice_type, invoice_sub_type and
        // invoice_result. The box texts fire the watchers below only if they were attached first,
        // and here they are not yet, so the filters do not run on this prefill.
        Invoiceshow();

        //设置弹窗大小
        DensityUtils utils = new DensityUtils();
        // Height is a fixed 600 dp converted to pixels by DensityUtils.dip2px; width fills the
        // screen.
        int height = DensityUtils.dip2px(baseacivity, 600);
        popuInvoice = new PopupWindow(view_popu,
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        popuInvoice.setAnimationStyle(R.style.PopupcularAnim);
        popuInvoice.setContentView(view_popu);
        popuInvoice.setFocusable(true);//获得焦点
        popuInvoice.setTouchable(true);//可触摸
        // Outside taps are also consumed by the interceptor below, so the form closes only through
        // its own buttons or dismissal paths.
        popuInvoice.setOutsideTouchable(false);//是否允许外部点击
        //改变透明度
        WindowManager.LayoutParams params_pupo = getWindow().getAttributes();
        params_pupo.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params_pupo);
        //拦截弹窗外部的触摸事件
        popuInvoice.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                Rect rect = new Rect();
                v.getLocalVisibleRect(rect);
                // For example a rectangle of 0..1080 by 0..1800 and a touch at y = -40 is outside,
                // so true is returned and the touch is swallowed; a touch at y = 900 returns false
                // and reaches the form.
                return !rect.contains((int) event.getX(), (int) event.getY());
            }
        });

        // Close discards the edit: type, sub-type, form, content, title and company fields go back
        // to defaults, while receive_tel and receive_email are kept for the next opening.
        lin_order_invoice_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoice_type = 1;
                invoice_sub_type = 1;
                receive_type = "电子";
                invoice_content = "商品明细";
                invoice_title = "";
                payee_register_no = "";
                payee_address = "";
                payee_tel = "";
                payee_bank_name = "";
                payee_bank_account = "";
                popuInvoice.dismiss();
            }
        });

        // The notice opens only when IsClickUtils.ischeck() allows it, the same guard used by the
        // download confirm.
        tx_invoice_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsClickUtils.ischeck()) {
                    onPopuInstruct();
                }
            }
        });

        // Opens the saved-header picker; its result lands in onActivityResult, which fills this
        // popup's boxes, so the popup has to still be open.
        lin_invoice_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("发票抬头");
                Intent intent = new Intent(baseacivity, InvoiceHeadActivity.class);
                intent.putExtra("type", "order");
                startActivityForResult(intent, ORDER_INVOICE);
            }
        });

        //普通发票
        lin_popu_invoice_ordinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when switching away from type 2; tapping the already selected ordinary
                // type does nothing.
                if (invoice_type == 2) {
                    invoice_type = 1;
                    lin_popu_invoice_ordinary.setBackgroundResource(R.drawable.invoice_background);
                    tx_popu_invoice_ordinary.setTextColor(Color.parseColor("#FBB700"));
                    lin_popu_invoice_value.setBackgroundResource(R.drawable.seach_reset);
                    tx_popu_invoice_value.setTextColor(Color.parseColor("#111111"));

                    lin_popu_invoice_type.setVisibility(View.VISIBLE);
                    lin_popu_invoice_mineall.setVisibility(View.VISIBLE);
                    lin_popu_invoice_projectall.setVisibility(View.GONE);

                    // With sub-type 1 the company values are cleared and the personal section
                    // refilled; with sub-type 2 the company values are kept and shown again.
                    if (invoice_sub_type == 1) {
                        invoice_title = "";
                        payee_register_no = "";
                        payee_address = "";
                        payee_tel = "";
                        payee_bank_name = "";
                        payee_bank_account = "";

                        lin_popu_invoice_mineall.setVisibility(View.VISIBLE);
                        lin_popu_invoice_projectall.setVisibility(View.GONE);

                        lin_popu_invoice_mine.setBackgroundResource(R.drawable.invoice_background);
                        tx_popu_invoice_mine.setTextColor(Color.parseColor("#FBB700"));
                        lin_popu_invoice_project.setBackgroundResource(R.drawable.seach_reset);
                        tx_popu_invoice_project.setTextColor(Color.parseColor("#111111"));

                        edi_popu_invoice_name.setText(invoice_title);
                        edi_popu_invoice_phone.setText(receive_tel);
                        edi_popu_invoice_yx.setText(receive_email);

                    } else {

                        lin_popu_invoice_mineall.setVisibility(View.GONE);
                        lin_popu_invoice_projectall.setVisibility(View.VISIBLE);

                        lin_popu_invoice_mine.setBackgroundResource(R.drawable.seach_reset);
                        tx_popu_invoice_mine.setTextColor(Color.parseColor("#111111"));
                        lin_popu_invoice_project.setBackgroundResource(R.drawable.invoice_background);
                        tx_popu_invoice_project.setTextColor(Color.parseColor("#FBB700"));

                        edi_popu_invoice_tt.setText(invoice_title);
                        edi_popu_invoice_code.setText(payee_register_no);
                        edi_popu_invoice_adress.setText(payee_address);
                        edi_popu_invoice_project_phone.setText(payee_tel);
                        edi_popu_invoice_project_bank.setText(payee_bank_name);
                        edi_popu_invoice_project_bankcode.setText(payee_bank_account);
                    }
                }
            }
        });
        //增值税专票
        lin_popu_invoice_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to the special VAT type hides the personal/company choice and always
                // shows the company section.
                if (invoice_type == 1) {
                    invoice_type = 2;
                    lin_popu_invoice_ordinary.setBackgroundResource(R.drawable.seach_reset);
                    tx_popu_invoice_ordinary.setTextColor(Color.parseColor("#111111"));
                    lin_popu_invoice_value.setBackgroundResource(R.drawable.invoice_background);
                    tx_popu_invoice_value.setTextColor(Color.parseColor("#FBB700"));

                    lin_popu_invoice_type.setVisibility(View.GONE);
                    lin_popu_invoice_mineall.setVisibility(View.GONE);
                    lin_popu_invoice_projectall.setVisibility(View.VISIBLE);

                    // If the sub-type was personal, the company values are cleared and the extra
                    // section collapsed; invoice_sub_type itself stays 1, which submit ignores for
                    // type 2.
                    if (invoice_sub_type == 1) {
                        invoice_title = "";
                        payee_register_no = "";
                        payee_address = "";
                        payee_tel = "";
                        payee_bank_name = "";
                        payee_bank_account = "";

                        lin_nvoice_project.setVisibility(View.GONE);
                        tx_order_invoice_state.setText("展开");
                        ima_order_invoice_state.setBackgroundResource(R.mipmap.sale_mxx);
                    }
                    // Setting these texts fires their watchers, which write the same values back
                    // into the shared fields.
                    edi_popu_invoice_tt.setText(invoice_title);
                    edi_popu_invoice_code.setText(payee_register_no);
                    edi_popu_invoice_adress.setText(payee_address);
                    edi_popu_invoice_project_phone.setText(payee_tel);
                    edi_popu_invoice_project_bank.setText(payee_bank_name);
                    edi_popu_invoice_project_bankcode.setText(payee_bank_account);
                }
            }
        });
        //个人
        lin_popu_invoice_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when switching from company; clears every company value and the title,
                // but keeps the personal phone and email.
                if (invoice_sub_type == 2) {
                    invoice_sub_type = 1;
                    lin_popu_invoice_mine.setBackgroundResource(R.drawable.invoice_background);
                    tx_popu_invoice_mine.setTextColor(Color.parseColor("#FBB700"));
                    lin_popu_invoice_project.setBackgroundResource(R.drawable.seach_reset);
                    tx_popu_invoice_project.setTextColor(Color.parseColor("#111111"));

                    lin_popu_invoice_mineall.setVisibility(View.VISIBLE);
                    lin_popu_invoice_projectall.setVisibility(View.GONE);

                    invoice_title = "";
                    payee_register_no = "";
                    payee_address = "";
                    payee_tel = "";
                    payee_bank_name = "";
                    payee_bank_account = "";

                    edi_popu_invoice_name.setText(invoice_title);
                    edi_popu_invoice_phone.setText(receive_tel);
                    edi_popu_invoice_yx.setText(receive_email);
                }
            }
        });
        //单位
        lin_popu_invoice_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when switching from personal; collapses the extra section and starts
                // the company boxes empty.
                if (invoice_sub_type == 1) {
                    invoice_sub_type = 2;
                    lin_popu_invoice_mine.setBackgroundResource(R.drawable.seach_reset);
                    tx_popu_invoice_mine.setTextColor(Color.parseColor("#111111"));
                    lin_popu_invoice_project.setBackgroundResource(R.drawable.invoice_background);
                    tx_popu_invoice_project.setTextColor(Color.parseColor("#FBB700"));

                    lin_popu_invoice_mineall.setVisibility(View.GONE);
                    // Collapsing here matches invoice_project_show being set to false just below.
                    lin_nvoice_project.setVisibility(View.GONE);
                    lin_popu_invoice_projectall.setVisibility(View.VISIBLE);
                    invoice_project_show = false;
                    tx_order_invoice_state.setText("展开");
                    ima_order_invoice_state.setBackgroundResource(R.mipmap.sale_mxx);

                    invoice_title = "";
                    payee_register_no = "";
                    payee_address = "";
                    payee_tel = "";
                    payee_bank_name = "";
                    payee_bank_account = "";

                    edi_popu_invoice_tt.setText(invoice_title);
                    edi_popu_invoice_code.setText(payee_register_no);
                    edi_popu_invoice_adress.setText(payee_address);
                    edi_popu_invoice_project_phone.setText(payee_tel);
                    edi_popu_invoice_project_bank.setText(payee_bank_name);
                    edi_popu_invoice_project_bankcode.setText(payee_bank_account);
                }

            }
        });

        //个人的抬头
        edi_popu_invoice_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change is checked against the whole text; on a mismatch the last character
                // is removed. The nested setText fires this watcher again, so trimming repeats
                // until the text matches or is empty: pasting "ab1c" becomes "ab1", then "ab".
                if (s != null && !s.toString().isEmpty()) {
                    String str = s.toString();
                    // 正则表达式，只允许字母和汉字
                    String regEx = "^[a-zA-Z\u4e00-\u9fa5]+$";
                    // Only Latin letters and CJK ideographs in the range 4E00 to 9FA5 pass, so
                    // digits, spaces and punctuation are never kept.
                    if (!str.matches(regEx)) {
                        edi_popu_invoice_name.setText(str.substring(0, str.length() - 1));
                        edi_popu_invoice_name.setSelection(edi_popu_invoice_name.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the filter's own setText, ends with the box text copied
                // into the shared title field.
                invoice_title = s.toString();
            }
        });
        // The caret is shown only while the box has focus and is moved to the end on focus. The
        // other boxes below repeat this listener.
        edi_popu_invoice_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_name.setCursorVisible(false);
                } else {
                    edi_popu_invoice_name.setCursorVisible(true);
                    edi_popu_invoice_name.setSelection(edi_popu_invoice_name.getText().toString().length());
                }
            }
        });

        //个人的手机号
        edi_popu_invoice_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // No filter on the phone: any text is copied, and submit does not check its
                // format.
                receive_tel = s.toString();
            }
        });
        edi_popu_invoice_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_phone.setCursorVisible(false);
                } else {
                    edi_popu_invoice_phone.setCursorVisible(true);
                    edi_popu_invoice_phone.setSelection(edi_popu_invoice_phone.getText().toString().length());
                }
            }
        });

        //个人的邮箱
        edi_popu_invoice_yx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                receive_email = s.toString();
            }
        });
        edi_popu_invoice_yx.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_yx.setCursorVisible(false);
                } else {
                    edi_popu_invoice_yx.setCursorVisible(true);
                    edi_popu_invoice_yx.setSelection(edi_popu_invoice_yx.getText().toString().length());
                }
            }
        });

        //单位的抬头
        edi_popu_invoice_tt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same trimming filter as the personal name box, writing the company title into
                // the same invoice_title field.
                if (s != null && !s.toString().isEmpty()) {
                    String str = s.toString();
                    // 正则表达式，只允许字母和汉字
                    String regEx = "^[a-zA-Z\u4e00-\u9fa5]+$";
                    if (!str.matches(regEx)) {
                        edi_popu_invoice_tt.setText(str.substring(0, str.length() - 1));
                        edi_popu_invoice_tt.setSelection(edi_popu_invoice_tt.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                invoice_title = s.toString();
            }
        });
        edi_popu_invoice_tt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_tt.setCursorVisible(false);
                } else {
                    edi_popu_invoice_tt.setCursorVisible(true);
                    edi_popu_invoice_tt.setSelection(edi_popu_invoice_tt.getText().toString().length());
                }
            }
        });

        //单位的单位税号
        edi_popu_invoice_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.toString().isEmpty()) {
                    String str = s.toString();
                    // 正则表达式，匹配所有字母和数字
                    String regEx = "^[a-zA-Z0-9]+$";
                    if (!str.matches(regEx)) {
                        edi_popu_invoice_code.setText(str.substring(0, str.length() - 1));
                        edi_popu_invoice_code.setSelection(edi_popu_invoice_code.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                payee_register_no = s.toString();
            }
        });
        edi_popu_invoice_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_code.setCursorVisible(false);
                } else {
                    edi_popu_invoice_code.setCursorVisible(true);
                    edi_popu_invoice_code.setSelection(edi_popu_invoice_code.getText().toString().length());
                }
            }
        });

        //单位的地址
        edi_popu_invoice_adress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.toString().isEmpty()) {
                    String str = s.toString();
                    // 正则表达式，匹配字母、数字和汉字
                    String regEx = "^[a-zA-Z0-9\u4e00-\u9fa5]+$";
                    if (!str.matches(regEx)) {
                        edi_popu_invoice_adress.setText(str.substring(0, str.length() - 1));
                        edi_popu_invoice_adress.setSelection(edi_popu_invoice_adress.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                payee_address = s.toString();
            }
        });
        edi_popu_invoice_adress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_adress.setCursorVisible(false);
                } else {
                    edi_popu_invoice_adress.setCursorVisible(true);
                    edi_popu_invoice_adress.setSelection(edi_popu_invoice_adress.getText().toString().length());
                }
            }
        });

        //单位的电话
        edi_popu_invoice_project_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Company phone has no filter and is optional at submit.
                payee_tel = s.toString();
            }
        });
        edi_popu_invoice_project_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_project_phone.setCursorVisible(false);
                } else {
                    edi_popu_invoice_project_phone.setCursorVisible(true);
                    edi_popu_invoice_project_phone.setSelection(edi_popu_invoice_project_phone.getText().toString().length());
                }
            }
        });

        //单位的银行
        edi_popu_invoice_project_bank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Bank name uses the same letters, digits and CJK filter as the address.
                if (s != null && !s.toString().isEmpty()) {
                    String str = s.toString();
                    // 正则表达式，匹配字母、数字和汉字
                    String regEx = "^[a-zA-Z0-9\u4e00-\u9fa5]+$";
                    if (!str.matches(regEx)) {
                        edi_popu_invoice_project_bank.setText(str.substring(0, str.length() - 1));
                        edi_popu_invoice_project_bank.setSelection(edi_popu_invoice_project_bank.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                payee_bank_name = s.toString();
            }
        });
        edi_popu_invoice_project_bank.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_project_bank.setCursorVisible(false);
                } else {
                    edi_popu_invoice_project_bank.setCursorVisible(true);
                    edi_popu_invoice_project_bank.setSelection(edi_popu_invoice_project_bank.getText().toString().length());
                }
            }
        });

        //单位的银行账号
        edi_popu_invoice_project_bankcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bank account has no filter and is optional at submit.
                payee_bank_account = s.toString();
            }
        });
        edi_popu_invoice_project_bankcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_project_bankcode.setCursorVisible(false);
                } else {
                    edi_popu_invoice_project_bankcode.setCursorVisible(true);
                    edi_popu_invoice_project_bankcode.setSelection(edi_popu_invoice_project_bankcode.getText().toString().length());
                }
            }
        });

        //展开收起
        lin_order_invoice_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the extra company section; the text and icon always follow
                // invoice_project_show.
                if (invoice_project_show) {
                    invoice_project_show = false;
                    tx_order_invoice_state.setText("展开");
                    ima_order_invoice_state.setBackgroundResource(R.mipmap.sale_mxx);
                    lin_nvoice_project.setVisibility(View.GONE);
                } else {
                    invoice_project_show = true;
                    tx_order_invoice_state.setText("收起");
                    ima_order_invoice_state.setBackgroundResource(R.mipmap.sale_mxs);
                    lin_nvoice_project.setVisibility(View.VISIBLE);
                }
            }
        });

        //发票明细
        lin_popu_invoice_mx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content choice: detail or category, sent as the literal text in invoice_content.
                invoice_content = "商品明细";
                lin_popu_invoice_mx.setBackgroundResource(R.drawable.invoice_background);
                tx_popu_invoice_mx.setTextColor(Color.parseColor("#FBB700"));
                lin_popu_invoice_lb.setBackgroundResource(R.drawable.seach_reset);
                tx_popu_invoice_lb.setTextColor(Color.parseColor("#111111"));
            }
        });

        //发票类别
        lin_popu_invoice_lb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoice_content = "商品类别";
                lin_popu_invoice_mx.setBackgroundResource(R.drawable.seach_reset);
                tx_popu_invoice_mx.setTextColor(Color.parseColor("#111111"));
                lin_popu_invoice_lb.setBackgroundResource(R.drawable.invoice_background);
                tx_popu_invoice_lb.setTextColor(Color.parseColor("#FBB700"));
            }
        });

        //纸质发票
        lin_popu_invoice_zz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Form choice: paper here, electronic below; submit and onVoiceSend read
                // receive_type by comparing these strings.
                receive_type = "纸质";
                lin_popu_invoice_zz.setBackgroundResource(R.drawable.invoice_background);
                tx_popu_invoice_zz.setTextColor(Color.parseColor("#FBB700"));
                lin_popu_invoice_dz.setBackgroundResource(R.drawable.seach_reset);
                tx_popu_invoice_dz.setTextColor(Color.parseColor("#111111"));
            }
        });

        //电子发票
        lin_popu_invoice_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receive_type = "电子";
                lin_popu_invoice_zz.setBackgroundResource(R.drawable.seach_reset);
                tx_popu_invoice_zz.setTextColor(Color.parseColor("#111111"));
                lin_popu_invoice_dz.setBackgroundResource(R.drawable.invoice_background);
                tx_popu_invoice_dz.setTextColor(Color.parseColor("#FBB700"));
            }
        });

        //开票提交
        but_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates and fills invoiceBean; any failed check shows a toast and returns with
                // the popup still open.
                if (invoice_type == 1) {
                    if (receive_type.equals("电子")) {
                        // The shop must list the code onVoiceSend would send: ordinary electronic
                        // needs "4", ordinary paper "2", special electronic "3", special paper
                        // "1". contains is a substring test, so for example "2,4" allows both
                        // ordinary forms and rejects the special type.
                        if (shop_invoice_type.isEmpty()||!shop_invoice_type.contains("4")){
                            ToastUtil.show(baseacivity, "店铺暂不支持此类型发票");
                            return;
                        }
                    } else {
                        if (shop_invoice_type.isEmpty()||!shop_invoice_type.contains("2")){
                            ToastUtil.show(baseacivity, "店铺暂不支持此类型发票");
                            return;
                        }
                    }

                    // Personal: values are re-read from the boxes, the name is required, and the
                    // email is checked only when filled in.
                    if (invoice_sub_type == 1) {
                        invoice_title = edi_popu_invoice_name.getText().toString();
                        receive_tel = edi_popu_invoice_phone.getText().toString();
                        receive_email = edi_popu_invoice_yx.getText().toString();
                        if (invoice_title.isEmpty()) {
                            ToastUtil.show(baseacivity, "请填写您的姓名");
                            return;
                        }
                        // For example an empty email passes, while "a@b" is checked by
                        // Utils.isValidEmail.
                        if (!receive_email.isEmpty() && !Utils.isValidEmail(receive_email)) {
                            ToastUtil.show(baseacivity, "邮箱格式错误");
                            return;
                        }
                    } else if (invoice_sub_type == 2) {
                        // Ordinary invoice for a company: title and tax number are required;
                        // address, phone and bank details may be empty.
                        invoice_title = edi_popu_invoice_tt.getText().toString();
                        payee_register_no = edi_popu_invoice_code.getText().toString();
                        payee_address = edi_popu_invoice_adress.getText().toString();
                        payee_tel = edi_popu_invoice_project_phone.getText().toString();
                        payee_bank_account = edi_popu_invoice_project_bankcode.getText().toString();
                        payee_bank_name = edi_popu_invoice_project_bank.getText().toString();
                        if (invoice_title.isEmpty()) {
                            ToastUtil.show(baseacivity, "请填写抬头名称");
                            return;
                        }
                        if (payee_register_no.isEmpty()) {
                            ToastUtil.show(baseacivity, "请填写单位税号");
                            return;
                        }
                    }
                } else if (invoice_type == 2) {
                    if (receive_type.equals("电子")) {
                        if (shop_invoice_type.isEmpty()||!shop_invoice_type.contains("3")){
                            ToastUtil.show(baseacivity, "店铺暂不支持此类型发票");
                            return;
                        }
                    } else {
                        if (shop_invoice_type.isEmpty()||!shop_invoice_type.contains("1")){
                            ToastUtil.show(baseacivity, "店铺暂不支持此类型发票");
                            return;
                        }
                    }
                    // Special VAT invoice: the company boxes are always read with the same two
                    // required fields, whatever invoice_sub_type holds.
                    invoice_title = edi_popu_invoice_tt.getText().toString();
                    payee_register_no = edi_popu_invoice_code.getText().toString();
                    payee_address = edi_popu_invoice_adress.getText().toString();
                    payee_tel = edi_popu_invoice_project_phone.getText().toString();
                    payee_bank_account = edi_popu_invoice_project_bankcode.getText().toString();
                    payee_bank_name = edi_popu_invoice_project_bank.getText().toString();
                    if (invoice_title.isEmpty()) {
                        ToastUtil.show(baseacivity, "请填写抬头名称");
                        return;
                    }
                    if (payee_register_no.isEmpty()) {
                        ToastUtil.show(baseacivity, "请填写单位税号");
                        return;
                    }
                }
                // Every bean field is overwritten, so nothing from an earlier submit carries over.
                invoiceBean.setInvoice_type(invoice_type);
                invoiceBean.setInvoice_sub_type(invoice_sub_type);
                invoiceBean.setInvoice_title(invoice_title);
                invoiceBean.setReceive_tel(receive_tel);
                invoiceBean.setReceive_email(receive_email);
                invoiceBean.setPayee_register_no(payee_register_no);
                invoiceBean.setPayee_address(payee_address);
                invoiceBean.setPayee_tel(payee_tel);
                invoiceBean.setPayee_bank_name(payee_bank_name);
                invoiceBean.setPayee_bank_account(payee_bank_account);
                invoiceBean.setInvoice_content(invoice_content);
                // The bean stores the form as a number: electronic becomes 2, paper 1.
                if (receive_type.equals("电子")) {
                    invoiceBean.setReceive_type(2);
                } else {
                    invoiceBean.setReceive_type(1);
                }

                // Dismissing first runs the dismiss listener, which restores the window before the
                // request starts.
                popuInvoice.dismiss();
                onVoiceSend();
            }
        });

        // Every way the popup closes passes the same params object back so alpha returns to 1.0.
        popuInvoice.setOnDismissListener(() -> restoreWindowOnPopuInvoice(params_pupo));

        // Bottom-aligned, using a detached copy of the layout only as an anchor.
        View rootview = LayoutInflater.from(baseacivity).inflate(R.layout.activity_invoice_apply, null);
        popuInvoice.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    //开票
    private void onVoiceSend() {
        // Posts the application built from invoiceBean. A new application (invoice_change 1) sends
        // id 0; change and reissue send the stored invoice_id.
        showloading();
        Gson converter = new Gson();

        HashMap<String, Object> map = new HashMap<>();
        map.put("device_source", "mall");
        // For example after tapping reissue (3) with invoice_id 57, the request carries id 57.
        if (invoice_change == 1) {
            map.put("id", 0);//发票id
        } else {
            map.put("id", invoice_id);//发票id
        }
        map.put("ordersn", ordersn);//订单编号
        // The whole bean is sent as one JSON string inside the parameters, not as separate fields.
        map.put("user_invoice", converter.toJson(invoiceBean));//发票内容
        map.put("order_type", order_type);//订单类型

        // Combined code from type and form: ordinary electronic 4, ordinary paper 2, special
        // electronic 3, special paper 1. If invoice_type is neither 1 nor 2 (for example 0 from a
        // missing picker extra) the key is left out.
        if (invoice_type == 1 && receive_type.equals("电子")) {
            map.put("invoice_type", 4);//发票类型
        } else if (invoice_type == 1 && receive_type.equals("纸质")) {
            map.put("invoice_type", 2);
        } else if (invoice_type == 2 && receive_type.equals("电子")) {
            map.put("invoice_type", 3);
        } else if (invoice_type == 2 && receive_type.equals("纸质")) {
            map.put("invoice_type", 1);
        }

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;//地址
        builder.apiUrl = BaseUrl.invoicesend;//接口
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String value) {
                // The reload dismisses the loading indicator started here.
                onInvoiceInfo();
                ToastUtil.show(baseacivity, "操作成功");
            }

            @Override
            public void error(String msg, int type) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                    return;
                }
                switch (type) {
                    case 10101:
                    case 401:
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                        break;
                    default:
                        ToastUtil.show(baseacivity, msg);
                        break;
                }
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

        });
    }

    //"1、普通发票   2、增值税专票
    private void Invoiceshow() {
        //普通发票
        if (invoice_type == 1) {
            // Invoiceshow keeps the popup in step with the fields: ordinary type highlighted and
            // the personal/company choice visible.
            lin_popu_invoice_ordinary.setBackgroundResource(R.drawable.invoice_background);
            tx_popu_invoice_ordinary.setTextColor(Color.parseColor("#FBB700"));
            lin_popu_invoice_value.setBackgroundResource(R.drawable.seach_reset);
            tx_popu_invoice_value.setTextColor(Color.parseColor("#111111"));

            lin_popu_invoice_type.setVisibility(View.VISIBLE);

            // Sub-type 1 shows the personal boxes; 2 shows the company ones. Any other value, such
            // as 0 from a picker result without that extra, changes neither section.
            if (invoice_sub_type == 1) {
                lin_popu_invoice_mine.setBackgroundResource(R.drawable.invoice_background);
                tx_popu_invoice_mine.setTextColor(Color.parseColor("#FBB700"));
                lin_popu_invoice_project.setBackgroundResource(R.drawable.seach_reset);
                tx_popu_invoice_project.setTextColor(Color.parseColor("#111111"));

                lin_popu_invoice_mineall.setVisibility(View.VISIBLE);
                lin_popu_invoice_projectall.setVisibility(View.GONE);

                edi_popu_invoice_name.setText(invoice_title);
                edi_popu_invoice_phone.setText(receive_tel);
                edi_popu_invoice_yx.setText(receive_email);
            } else if (invoice_sub_type == 2) {

                lin_popu_invoice_mine.setBackgroundResource(R.drawable.seach_reset);
                tx_popu_invoice_mine.setTextColor(Color.parseColor("#111111"));
                lin_popu_invoice_project.setBackgroundResource(R.drawable.invoice_background);
                tx_popu_invoice_project.setTextColor(Color.parseColor("#FBB700"));

                lin_popu_invoice_mineall.setVisibility(View.GONE);
                lin_popu_invoice_projectall.setVisibility(View.VISIBLE);

                edi_popu_invoice_tt.setText(invoice_title);
                edi_popu_invoice_code.setText(payee_register_no);
                edi_popu_invoice_adress.setText(payee_address);
                edi_popu_invoice_project_phone.setText(payee_tel);
                edi_popu_invoice_project_bank.setText(payee_bank_name);
                edi_popu_invoice_project_bankcode.setText(payee_bank_account);
                // After a header pick (invoice_result 2) the extra section is expanded so the
                // filled address and bank details are visible; otherwise it starts collapsed.
                if (invoice_result == 1) {
                    lin_nvoice_project.setVisibility(View.GONE);
                    invoice_project_show = false;
                    tx_order_invoice_state.setText("展开");
                    ima_order_invoice_state.setBackgroundResource(R.mipmap.sale_mxx);
                } else {
                    invoice_project_show = true;
                    tx_order_invoice_state.setText("收起");
                    ima_order_invoice_state.setBackgroundResource(R.mipmap.sale_mxs);
                    lin_nvoice_project.setVisibility(View.VISIBLE);
                }
            }
        }
        //增值税
        else if (invoice_type == 2) {
            // Special VAT type: the personal/company choice is hidden and the company section
            // shown directly.
            lin_popu_invoice_ordinary.setBackgroundResource(R.drawable.seach_reset);
            tx_popu_invoice_ordinary.setTextColor(Color.parseColor("#111111"));
            lin_popu_invoice_value.setBackgroundResource(R.drawable.invoice_background);
            tx_popu_invoice_value.setTextColor(Color.parseColor("#FBB700"));

            lin_popu_invoice_type.setVisibility(View.GONE);

            lin_popu_invoice_mineall.setVisibility(View.GONE);
            lin_popu_invoice_projectall.setVisibility(View.VISIBLE);

            edi_popu_invoice_tt.setText(invoice_title);
            edi_popu_invoice_code.setText(payee_register_no);
            edi_popu_invoice_adress.setText(payee_address);
            edi_popu_invoice_project_phone.setText(payee_tel);
            edi_popu_invoice_project_bank.setText(payee_bank_name);
            edi_popu_invoice_project_bankcode.setText(payee_bank_account);
            // Same expand rule as for ordinary company invoices.
            if (invoice_result == 1) {
                lin_nvoice_project.setVisibility(View.GONE);
                invoice_project_show = false;
                tx_order_invoice_state.setText("展开");
                ima_order_invoice_state.setBackgroundResource(R.mipmap.sale_mxx);
            } else {
                invoice_project_show = true;
                tx_order_invoice_state.setText("收起");
                ima_order_invoice_state.setBackgroundResource(R.mipmap.sale_mxs);
                lin_nvoice_project.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the header picker, only on success and only when data was returned;
        // anything else leaves the form as it was.
        if (requestCode == ORDER_INVOICE && resultCode == Activity.RESULT_OK && data != null) {
            // Missing int extras become 0, which neither Invoiceshow nor onVoiceSend treats as a
            // valid type.
            invoice_type = data.getIntExtra("invoice_type", 0);
            invoice_sub_type = data.getIntExtra("invoice_sub_type", 0);
            invoice_title = data.getStringExtra("invoice_title");
            payee_register_no = data.getStringExtra("payee_register_no");
            payee_address = data.getStringExtra("payee_address");
            payee_tel = data.getStringExtra("payee_tel");
            payee_bank_account = data.getStringExtra("payee_bank_account");
            payee_bank_name = data.getStringExtra("payee_bank_name");
            // The email is not part of the result; the value already typed stays in receive_email.
            receive_tel = data.getStringExtra("receive_tel");

            // These setText calls fire the box watchers, so the same character filters apply to
            // picked values; the title goes into both boxes and invoice_title ends with whatever
            // the last watcher wrote.
            edi_popu_invoice_name.setText(invoice_title);
            edi_popu_invoice_phone.setText(receive_tel);
            edi_popu_invoice_yx.setText(receive_email);

            edi_popu_invoice_tt.setText(invoice_title);
            edi_popu_invoice_code.setText(payee_register_no);
            edi_popu_invoice_adress.setText(payee_address);
            edi_popu_invoice_project_phone.setText(payee_tel);
            edi_popu_invoice_project_bank.setText(payee_bank_name);
            edi_popu_invoice_project_bankcode.setText(payee_bank_account);
            // Set before Invoiceshow so the extra company section opens to show the picked data.
            invoice_result = 2;

            // Redraws highlights and visibility for the picked type and sub-type.
            Invoiceshow();
        }

    }

    // 隐藏输入法
    public void hideInput() {
        // Hides the keyboard using the window token of the decor view, skipping the call when the
        // decor view has not been created.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void onDownPupo() {
        // Confirm popup before downloading the single attachment: a fixed 270 by 170 dp box that
        // dims the window and restores it on dismiss.
        View view_popu = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);

        //设置弹窗大小
        DensityUtils utils = new DensityUtils();
        // Both sizes go through DensityUtils.dip2px; the DensityUtils instances themselves are not
        // used.
        int width = DensityUtils.dip2px(baseacivity, 270);
        DensityUtils utils1 = new DensityUtils();
        int height = DensityUtils.dip2px(baseacivity, 170);
        PopupWindow popupWindow = new PopupWindow(view_popu,
                width, height);
        popupWindow.setContentView(view_popu);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        //点击外部不消失
        popupWindow.setOutsideTouchable(false);

        //点击外部变暗
        WindowManager.LayoutParams params_pupo = getWindow().getAttributes();
        // The same params object is passed to restoreWindowOnDownPupo when the popup closes.
        params_pupo.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params_pupo);

        //关闭
        LinearLayout lin_launch_cancle = view_popu.findViewById(R.id.lin_launch_cancle);
        //确定
        LinearLayout lin_launch_sure = view_popu.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title = view_popu.findViewById(R.id.tx_send_title);
        TextView tx_lauch = view_popu.findViewById(R.id.tx_lauch);
        TextView tx_determine = view_popu.findViewById(R.id.tx_determine);
        TextView tx_cancel = view_popu.findViewById(R.id.tx_cancel);

        // The shared popu_send layout is reused, so its texts are set for the download message
        // here.
        tx_cancel.setText("取消");
        tx_send_title.setText("温馨提示");
        tx_lauch.setText("文件将在后台下载，请耐心等待！");
        tx_determine.setText("下载");

        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Confirm closes the popup and the keyboard, then shows a top banner explaining the
        // storage request before asking for MANAGE_EXTERNAL_STORAGE through XXPermissions.
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                hideInput();
                if (IsClickUtils.ischeck()) {
                    //提示说明
                    TopWindowUtils.show(baseacivity, "文件管理权限使用说明:", "星河商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");
                    XXPermissions request = XXPermissions.with(baseacivity);
                    request.permission(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    request.request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Only a full grant downloads; a partial grant shows a toast and opens
                            // the app's permission settings.
                            if (all) {
                                String loading_name = "", loading_url = "";
                                try {
                                    JSONArray jsonArray = new JSONArray(invoice_attach);
                                    // Only the first attachment is used, which matches the caller
                                    // opening this popup only for a one-element list.
                                    JSONObject itemobje = new JSONObject(jsonArray.get(0).toString());
                                    loading_name = Utils_Json.getStrVal(itemobje, "name");
                                    loading_url = Utils_Json.getStrVal(itemobje, "url");
                                } catch (JSONException e) {
                                }

                                // Images are saved into the gallery through saveImages; MP4 files
                                // and everything else go through DownFile, with the type string
                                // choosing the viewer's MIME type.
                                if (FileTypeUtils.Image(loading_url)){
                                    saveImages(BaseUrl.PictureURL + loading_url,loading_name);
                                }else if (FileTypeUtils.MP4(loading_url)){
                                    DownFile(BaseUrl.PictureURL + loading_url, loading_name, "视频");
                                }else {
                                    DownFile(BaseUrl.PictureURL + loading_url, loading_name, "文档");
                                }
                            } else {
                                ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                                XXPermissions.startPermissionActivity(baseacivity, permissions);
                            }
                            // The explanation banner is dismissed after either result, as it is in
                            // onDenied.
                            TopWindowUtils.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Denial only shows a toast; nothing is downloaded.
                            ToastUtil.show(baseacivity, "权限获取失败");
                            TopWindowUtils.dismiss();
                        }
                    });
                }

            }
        });

        // Restores the window alpha whichever button closed the popup.
        popupWindow.setOnDismissListener(() -> restoreWindowOnDownPupo(params_pupo));

        View rootview = LayoutInflater.from(baseacivity).inflate(R.layout.activity_invoice_apply, null);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    //pupo按钮 取消申请
    public void oncanclePupo() {
        // Confirm popup for cancelling the application, built like the download confirm but with
        // cancel texts; only its confirm button calls the server.
        View view_popu = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);

        //设置弹窗大小
        DensityUtils utils = new DensityUtils();
        int width = DensityUtils.dip2px(baseacivity, 270);
        DensityUtils utils1 = new DensityUtils();
        int height = DensityUtils.dip2px(baseacivity, 170);
        PopupWindow popupWindow = new PopupWindow(view_popu,
                width, height);
        popupWindow.setContentView(view_popu);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        //点击外部不消失
        popupWindow.setOutsideTouchable(false);

        //点击外部变暗
        WindowManager.LayoutParams params_pupo = getWindow().getAttributes();
        params_pupo.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params_pupo);

        //关闭
        LinearLayout lin_launch_cancle = view_popu.findViewById(R.id.lin_launch_cancle);
        //确定
        LinearLayout lin_launch_sure = view_popu.findViewById(R.id.lin_launch_sure);

        TextView tx_send_title = view_popu.findViewById(R.id.tx_send_title);
        TextView tx_lauch = view_popu.findViewById(R.id.tx_lauch);
        TextView tx_determine = view_popu.findViewById(R.id.tx_determine);
        TextView tx_cancel = view_popu.findViewById(R.id.tx_cancel);

        // Same popu_send layout as the download confirm, with the labels changed to "think again"
        // and "cancel application".
        tx_cancel.setText("我再想想");
        tx_send_title.setText("温馨提示");
        tx_lauch.setText("取消后，如需开票，请您再次提交申请确认取消么？");
        tx_determine.setText("取消申请");

        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                hideInput();
                // The keyboard is hidden first, then the cancel request starts.
                oninvoicedelete();
            }
        });

        // Both buttons dismiss, and dismissal restores the window alpha.
        popupWindow.setOnDismissListener(() -> restoreWindowOnCanclePupo(params_pupo));

        View rootview = LayoutInflater.from(baseacivity).inflate(R.layout.activity_invoice_apply, null);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    //发票取消
    private void oninvoicedelete() {
        // Cancels the application by invoice_id and reloads, so the screen falls back to the
        // not-invoiced state when the server no longer returns an apply object.
        showloading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_source", "mall");
        // Uses the id from the last info load; nothing else is sent besides the device source.
        map.put("id", invoice_id);//id

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;//地址
        builder.apiUrl = BaseUrl.invoicecancle;//接口
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String value) {
                // The reload dismisses the loading indicator started here.
                ToastUtil.show(baseacivity, "取消开票成功");
                onInvoiceInfo();
            }

            @Override
            public void error(String msg, int type) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                    return;
                }
                switch (type) {
                    case 10101:
                    case 401:
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                        break;
                    default:
                        ToastUtil.show(baseacivity, msg);
                        break;
                }
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }
        });
    }

    //图片下载
    private void saveImages(String pic,String pic_name) {
        // Downloads the image as a Bitmap through the GetBuilder request, then writes it in
        // saveImage. A failed download only dismisses the loading indicator, without a toast.
        showSaveLoading();
        GetBuilder builder = new GetBuilder();
        builder.url(pic);
        builder.build().execute(new BitmapCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
            }

            @Override
            public void onResponse(Bitmap response, int id) {
                // The original attachment name is passed on; saveImage adds ".jpg" to it.
                saveImage(response,pic_name);
            }
        });
    }

    /**
     * 保存bitmap到本地
     *
     * @param bitmap
     */
    public void saveImage(Bitmap bitmap, String name) {
        // Writes the bitmap into DCIM/Camera under ImUtils.getInnerSDCardPath(), also inserts it
        // into MediaStore, then asks the media scanner to index the written file.
        File file = null;
        String fileName = null;
        FileOutputStream fos = null;
        // The folder path ends with a separator, and resolveInside keeps the final file inside it.
        String path = ImUtils.getInnerSDCardPath() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator
                + "Camera" + File.separator;
        try {
            // A name that resolves outside the folder makes resolveInside throw; the generic catch
            // then shows the save-failed toast and returns.
            file = resolveInside(path, name + ".jpg");
            fileName = file.toString();
            fos = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);

        } catch (Exception e) {
            e.printStackTrace();
            loadDiss();
            ToastUtil.show(baseacivity, "图片保存失败");
            return;
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when the file write above succeeded.
        MediaStore.Images.Media.insertImage(baseacivity.getContentResolver(), bitmap, fileName, null);
        // 最后通知图库更新
        if (file != null) {
            // Broadcasts the file URI so the gallery picks up the new file.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            baseacivity.sendBroadcast(intent);
        }
        // Success toast only after both the write and the gallery notifications.
        loadDiss();
        ToastUtil.show(baseacivity, "图片保存成功");
    }

    /**
     * Returns dir/name resolved to a canonical path, or throws IOException when that path is not
     * strictly inside dir.
     */
    private static File resolveInside(String dir, String name) throws IOException {
        // Canonical paths resolve ".." segments and symbolic links before the comparison.
        File base = new File(dir).getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        // The trailing separator makes the check exact: with base /a/b, "x.pdf" gives /a/b/x.pdf
        // and passes, "../x.pdf" gives /a/x.pdf and fails, and a sibling such as /a/bc would also
        // fail.
        if (!target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    //文件下载
    private File file;

    private void DownFile(String loading_url, String loading_name, String type) {
        // Streams a file into the app's files folder and offers to open it. Each call builds its
        // own OkHttpClient and sends the stored token as the Authorization header.
        showUpdataloading();

        //构建请求客户端
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write timeouts are 60 seconds each.
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client = builder.writeTimeout(60L, TimeUnit.SECONDS).build();
        //创建一个请求对象，带上登录令牌
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(loading_url);
        // The token comes from MyApplication.tjhdshop under "token", with an empty default when
        // none is stored.
        String token = MyApplication.tjhdshop.getString("token", "");

        //发送请求获取响应
        client.newCall(requestBuilder.addHeader("Authorization", token).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //下载文件可以先获取流，然后将流写成文件
                InputStream is = null;
                // The file is copied in chunks of 2048 bytes at most.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-success status closes the response and returns; the finally block
                    // still runs and dismisses the loading indicator.
                    if (!response.isSuccessful()) {
                        runOnUiThread(() -> ToastUtil.show(baseacivity, "文件下载失败"));
                        response.close();
                        return;
                    }
                    is = response.body().byteStream();

                    //判断文件存放路径是否存在，不存在则创建
                    File path = new File(CacheDataManager.getFilesPath(baseacivity));
                    // mkdir creates only the last folder level of the files path.
                    if (!path.exists()) {
                        path.mkdir();
                    }
                    //指定文件保存路径
                    File file = resolveInside(CacheDataManager.getFilesPath(baseacivity), loading_name);
                    //判断文件是否存在，不存在则创建
                    if (!file.exists()) {
                        // A failed createNewFile is only logged; the FileOutputStream below tries
                        // to create the file again.
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The stream replaces any existing file of the same name.
                    fos = new FileOutputStream(file);
                    // read returns -1 at the end of the body; each chunk writes only the len bytes
                    // actually read.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    loadDiss();
                    //调用系统的隐式（就功能而言）意图打开文件
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    //设置开打开方式
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    //设置意图过滤器的数据和类型(MIME)
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(baseacivity, "com.fenlenor.shop.fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    // Copied into an effectively final variable so the Runnable can capture it.
                    Uri finalUri = uri;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The toast shows the content or file URI, not a plain path.
                            ToastUtil.show(baseacivity, "下载成功，文件存储地址：" + finalUri.toString());
                        }
                    });
                    // 在新的任务栈中打开
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // NEW_TASK lets the viewer start in its own task; GRANT_READ_URI_PERMISSION
                    // lets it read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // DownFile is called only with 视频 or 文档 in this class, and images go through
                    // saveImages.
                    if (type.equals("图片")) {
                        intent.setDataAndType(uri, "image/*");
                    } else if (type.equals("视频")) {
                        intent.setDataAndType(uri, "video/*");
                    } else if (type.equals("文档")) {
                        // The MIME type comes from the file's extension, falling back to "*/*" when it is
                        // unknown, so the chooser offers apps that accept this kind of file.
                        String ext = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
                        // For example "invoice.pdf" gives "pdf" and usually "application/pdf"; a
                        // name with no dot makes lastIndexOf return -1, so the whole name becomes
                        // the extension and the lookup usually yields null.
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                        intent.setDataAndType(uri, mimeType != null ? mimeType : "*/*");
                    }
                    // A chooser is always shown, even when only one app can open the file.
                    startActivity(Intent.createChooser(intent, "星河商城"));
                } catch (IOException e) {
                    loadDiss();
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including the early return, closing whichever streams
                    // were opened.
                    loadDiss();
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Connection or timeout failures dismiss the indicator and show the
                // download-failed toast on the UI thread.
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(baseacivity, "文件下载失败"));
            }
        });
    }
}
