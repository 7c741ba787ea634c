/*
 * Shows a bank-transfer payment voucher for an order on the "buy" or cust path. initDatas reads
 * the intent extras, starts a countdown on CountDownHandler that unlocks the close button, and
 * requests the details from one of two endpoints chosen by type. The success callback fills shared
 * String fields, the list adapter and the text views. processLogic wires the close button, a long
 * screenshot saved once storage permissions are granted, and copying of the account fields to the
 * clipboard. Closing opens a dimmed popup that leads to the home screen or an order list, and
 * applyWindowParams restores the window's alpha when the popup is dismissed.
 */
package com.fenlenor.shop.Customized;

import com.google.gson.JsonElement;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.net.HttpRequest;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Customized.Adapter.TransferAdapter;
import com.fenlenor.shop.Customized.Adapter.TransferCustAdapter;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.NoScrollRecyclerView;
import com.fenlenor.shop.Utils.ScreenLongBitmapHelper;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * processLogic attaches listeners to views that initDatas looks up, so initDatas must have run
 * first or those fields are still null.
 */
public class TransferActivity extends Baseacivity{

    RelativeLayout rela_trans_close_back, rela_trans_close;
    NestedScrollView nest_screenshot;
    RelativeLayout rela_screenshot;
    TextView tx_trans_close, tx_trans_adress, tx_trans_phone, tx_trans_open, tx_trans_money, tx_trans_time, tx_trans_proname, tx_trans_dutynum, tx_trans_account;
    private TransferAdapter transferAdapter;
    private TransferCustAdapter transferCustAdapter;
    NoScrollRecyclerView recy_trans,recy_custtrans;
    LinearLayout lin_screenshot, lin_account_info;

    private ClipboardManager clipboardManager;
    /**
     * The account fields stay null until a details request succeeds, and the text views and the
     * clipboard text read them as they stand. type picks the buy or cust path both in initDatas
     * and in the popup's order button.
     */
    private String order_time, enterprise, tax_number, address, phone, bank, account_number, pay_amount_total, batch_code, type, from;
    private String ordersn;
    /**
     * Read from the intent with default 0. In the buy request it decides whether batch_code is
     * sent under the key "batch_code" (0) or "ordersn" (any other value).
     */
    private int state;

    private static final int REQUEST_CODE_SCREENSHOT = 100;
    private MediaProjectionManager mediaProjectionManager;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;
    private String fileName = "screenshot.png"; // 保存截图文件名

    /**
     * Drives the close countdown. GET_COUNTDOWN_TIME is the what-code used both to queue the ticks
     * and to remove them in onDestroy.
     */
    private CountDownHandler mCountDownHandler;
    private final static int GET_COUNTDOWN_TIME = 0x000A0C67;

    RelativeLayout rela_transfer_bottom;
    @Override
    public int setLayout() {
        return R.layout.activity_transfer;
    }

    @Override
    public void initDatas() {
        rela_trans_close_back = findViewById(R.id.rela_trans_close_back);
        rela_trans_close = findViewById(R.id.rela_trans_close);
        nest_screenshot = findViewById(R.id.nest_screenshot);
        rela_screenshot = findViewById(R.id.rela_screenshot);

        tx_trans_close = findViewById(R.id.tx_trans_close);
        tx_trans_money = findViewById(R.id.tx_trans_money);
        tx_trans_time = findViewById(R.id.tx_trans_time);
        tx_trans_proname = findViewById(R.id.tx_trans_proname);
        tx_trans_dutynum = findViewById(R.id.tx_trans_dutynum);
        tx_trans_adress = findViewById(R.id.tx_trans_adress);
        tx_trans_phone = findViewById(R.id.tx_trans_phone);
        tx_trans_open = findViewById(R.id.tx_trans_open);
        tx_trans_account = findViewById(R.id.tx_trans_account);
        recy_trans = findViewById(R.id.recy_trans);
        recy_custtrans = findViewById(R.id.recy_custtrans);
        lin_screenshot = findViewById(R.id.lin_screenshot);
        lin_account_info = findViewById(R.id.lin_account_info);
        rela_transfer_bottom = findViewById(R.id.rela_transfer_bottom);


        Intent intent = getIntent();
        batch_code = intent.getStringExtra("batch_code");
        type = intent.getStringExtra("type");//buy  cust
        from = intent.getStringExtra("from");
        // When the extra is missing, state is 0, so the buy path then sends the "batch_code" key.
        state = intent.getIntExtra("state", 0);

        mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);


        // The first tick is queued after 1 s with obj 3. Trace: 3 shows at 1 s, 2 at 2 s, 1 at 3
        // s, and the tick carrying 0 at 4 s hides the countdown and shows the close button, about
        // four seconds after initDatas.
        mCountDownHandler = new CountDownHandler(TransferActivity.this);
        Message msg = mCountDownHandler.obtainMessage();
        msg.what = GET_COUNTDOWN_TIME;
        msg.obj = 3;
        mCountDownHandler.sendMessageDelayed(msg, 1000);

        //获取系统服务复制文本
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // "buy" selects TransferAdapter, recy_trans and BuyPublicTransfer. Any other type selects
        // TransferCustAdapter, recy_custtrans and CustPublicTransfer. The adapter is attached
        // before the request, and onSucess later hands the parsed list to that same adapter
        // instance.
        if (type.equals("buy")){
            recy_trans.setVisibility(View.VISIBLE);
            recy_custtrans.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseacivity);
            recy_trans.setLayoutManager(linearLayoutManager);
            recy_trans.setHasFixedSize(true);
            transferAdapter = new TransferAdapter(baseacivity);
            transferAdapter.updataList(null);
            recy_trans.setAdapter(transferAdapter);
            onTransferBuyDetails();
        }else {
            recy_trans.setVisibility(View.GONE);
            recy_custtrans.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseacivity);
            recy_custtrans.setLayoutManager(linearLayoutManager);
            recy_custtrans.setHasFixedSize(true);
            transferCustAdapter = new TransferCustAdapter(baseacivity);
            transferCustAdapter.updataList(null);
            recy_custtrans.setAdapter(transferCustAdapter);
            onTransferCustDetails();
        }
    }

    /**
     * A static class that holds the activity only through a WeakReference, so the delayed messages
     * queued on it do not keep a strong reference to the activity.
     */
    public static class CountDownHandler extends Handler {
        public final WeakReference<TransferActivity> mainActivityWeakReference;

        public CountDownHandler(TransferActivity mainActivity) {
            this.mainActivityWeakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            TransferActivity mMainActivity = this.mainActivityWeakReference.get();
            switch (msg.what) {
                case GET_COUNTDOWN_TIME:
                    // obj was stored as a boxed Integer (3, then count-1), so this unboxing cast
                    // relies on every GET_COUNTDOWN_TIME message carrying an Integer.
                    int countdownTime = (int) msg.obj;
                    // The next tick with count-1 is built in advance, but it is sent only in the
                    // positive branch.
                    Message update = Message.obtain();
                    update.arg1 = 0;
                    update.arg2 = 1;
                    update.what = GET_COUNTDOWN_TIME;
                    update.obj = countdownTime - 1;

                    // For a positive count, the label shows the seconds left, the close button
                    // stays hidden and the next tick is queued one second later. Because 0 is
                    // never re-queued, negative counts do not arrive.
                    if(countdownTime > 0) {
                        mMainActivity.rela_trans_close.setVisibility(View.VISIBLE);
                        mMainActivity.rela_trans_close_back.setVisibility(View.GONE);
                        mMainActivity.tx_trans_close.setText(countdownTime + "s后可关闭 ");
                        sendMessageDelayed(update, 1000);
                        return;
                    }
                    // A count of 0 ends the chain: the countdown row is hidden and the real close
                    // button is shown.
                    if(countdownTime == 0) {
                        mMainActivity.rela_trans_close.setVisibility(View.GONE);
                        mMainActivity.rela_trans_close_back.setVisibility(View.VISIBLE);
                        return;
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the queued ticks so that no delayed message touches this activity's views after
        // it is destroyed. removeCallbacksAndMessages(null) also removes anything else pending on
        // this handler.
        mCountDownHandler.removeMessages(GET_COUNTDOWN_TIME);
        mCountDownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The empty override makes the back key do nothing, so the only way to leave is the close
     * button and its popup.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void processLogic() {

        // This view is made visible by CountDownHandler when the count reaches 0. Tapping it opens
        // the confirmation popup instead of finishing directly.
        rela_trans_close_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTransfer();
            }
        });

        //截屏保存
        lin_screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsClickUtils.ischeck()){
                    // An explanation banner stays on screen while the request is pending. Both
                    // onDenied and onGranted call TopWindowUtils.dismiss, so it closes whichever
                    // way the request ends.
                    TopWindowUtils.show(baseacivity, "存储权限使用说明:", "示例商城需要申请存储权限用于保存图片。拒绝或取消授权不影响使用其他服务");
                    // The four permissions are requested together. onGranted's all flag is true
                    // only when every one of them was granted.
                    XXPermissions permissionTargetSdk31 = XXPermissions.with(baseacivity);
                    permissionTargetSdk31.permission("android.permission.READ_MEDIA_AUDIO");
                    permissionTargetSdk31.permission("android.permission.READ_MEDIA_IMAGES");
                    permissionTargetSdk31.permission("android.permission.READ_MEDIA_VIDEO");
                    permissionTargetSdk31.permission("android.permission.WRITE_EXTERNAL_STORAGE");
                    permissionTargetSdk31.request(new OnPermissionCallback() {

                        @Override
                        public void onDenied(List<String> permissions, boolean quick) {
                            ToastUtil.show(baseacivity,"权限获取失败");
                            TopWindowUtils.dismiss();
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // With all permissions granted, a full-length image of the scroll
                            // content and a capture of rela_screenshot are combined by newBitmap,
                            // with the fixed view's image passed as the first argument. The result
                            // is saved under the name "long_screenshot".
                            if (all){
                                StatisticsBase.insertData( "保存页面截图");
                                ScreenLongBitmapHelper instance=ScreenLongBitmapHelper.getInstance();
                                Bitmap newBitmap;

                                Bitmap scrollBitmap=  instance.shotScrollView(nest_screenshot);
                                newBitmap=  instance.newBitmap(instance.screenshotView(rela_screenshot),scrollBitmap);

                                ScreenLongBitmapHelper.saveBitmap(baseacivity,newBitmap,"long_screenshot");
                            } else {
                                // With only some permissions granted, the user is told so and sent
                                // to the permission settings screen through XXPermissions, using
                                // the list this callback received.
                                ToastUtil.show(baseacivity,"获取部分权限成功，但部分权限未正常授予");
                                XXPermissions.startPermissionActivity(baseacivity, permissions);
                            }
                            TopWindowUtils.dismiss();
                        }

                    });
                }
            }
        });

        //复制账户信息
        lin_account_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData( "复制账户信息");
                ToastUtil.show(baseacivity,"复制成功");
                // Builds one labelled line per field from the six account fields set by onSucess.
                // Before a response arrives, those fields are still null and String concatenation
                // writes them as "null". The toast is shown before the clip is actually set.
                ClipData mClipData = ClipData.newPlainText("text", "企业全称："+enterprise+"\n税号："+tax_number+"\n地址："+address+"\n电话："+phone+"\n开户行："+bank+"\n账号："+account_number);
                clipboardManager.setPrimaryClip(mClipData);
            }
        });
    }

    /**
     * Builds a centred 270×170 dp confirmation popup, with both sizes converted to pixels by
     * DensityUtils. The popup ignores outside touches, and the activity window is dimmed behind
     * it.
     */
    private void onTransfer() {
        View popupView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);
        int popupWidth = new DensityUtils().dip2px(baseacivity, 270);
        int popupHeight = new DensityUtils().dip2px(baseacivity, 170);
        PopupWindow window = new PopupWindow(popupView, popupWidth, popupHeight);
        window.setContentView(popupView);
        window.setAnimationStyle(R.style.PopupcularAnim);
        window.setOutsideTouchable(false);
        // The window's own attributes object is changed to alpha 0.5 and then re-applied. The same
        // params object is later passed to applyWindowParams on dismissal to undo the change.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);

        LinearLayout lin_launch_cancle = popupView.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure = popupView.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title = popupView.findViewById(R.id.tx_send_title);
        TextView tx_lauch = popupView.findViewById(R.id.tx_lauch);
        TextView tx_determine = popupView.findViewById(R.id.tx_determine);
        TextView tx_cancel = popupView.findViewById(R.id.tx_cancel);
        tx_cancel.setText("去首页");
        tx_send_title.setText("温馨提示");
        tx_lauch.setText("本页面需作为付款凭证，请截图后保存, 关闭页面后，可在我的页面查看订单信息");
        tx_determine.setText("查看订单");

        // The cancel button, relabelled "go to home page", dismisses the popup, opens MainActivity
        // and finishes this activity.
        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                Intent intent = new Intent(baseacivity, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The confirm button, relabelled "view order", opens BuyOrderActivity on the "buy" path
        // and CustMineActivity otherwise, then finishes this activity.
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                if (type.equals("buy")) {
                    Intent intent = new Intent(baseacivity, BuyOrderActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(baseacivity, CustMineActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Runs on every dismissal, including the one each button triggers before navigating, so
        // the window's alpha is always reset to 1.0.
        window.setOnDismissListener(() -> applyWindowParams(params));

        // Anchored to the decor view with zero offsets, so Gravity.CENTER places the popup in the
        // middle of the window.
        window.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Fetches voucher details for the buy path. The same batch_code value is sent under either
     * "batch_code" (state 0) or "ordersn" (other states), for example state 1 gives {"ordersn":
     * batch_code}.
     */
    private void onTransferBuyDetails() {

        HashMap<String, Object> map = new HashMap<>();
        if (state == 0) {
            map.put("batch_code", batch_code);
        } else {
            map.put("ordersn", batch_code);
        }
        Log.e("fdfdfdf", batch_code);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyPublicTransfer;
        builder.params = map;
        // request method code
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
                    @Override
                    public void onSucess(String result) {
                        // The bottom bar is shown as soon as a response arrives, before parsing,
                        // so it stays visible even when the JSON fails to parse.
                        rela_transfer_bottom.setVisibility(View.VISIBLE);
                        try {
                            JSONObject object = new JSONObject(result);
                            enterprise = Utils.getStrVal(object, "enterprise");
                            tax_number = Utils.getStrVal(object, "tax_number");
                            address = Utils.getStrVal(object, "address");
                            phone = Utils.getStrVal(object, "phone");
                            bank = Utils.getStrVal(object, "bank");
                            account_number = Utils.getStrVal(object, "account_number");
                            pay_amount_total = Utils.getStrVal(object, "pay_amount_total");
                            order_time = Utils.getStrVal(object, "order_time");

                            // Each element of order_list is converted to its JSON text, and the
                            // adapter receives a list of these strings, one per order. An empty
                            // array gives an empty list.
                            JSONArray jsonArray = Utils.getJSONArrayVal(object, "order_list");
                            ArrayList<String> list = new ArrayList<>();
                            for (int j = 0; j < jsonArray.length(); j++) {
                                String itemJson = jsonArray.get(j).toString();
                                list.add(itemJson);
                            }
                            transferAdapter.updataList(list);

                            tx_trans_money.setText(pay_amount_total);
                            tx_trans_time.setText(order_time);
                            tx_trans_proname.setText(enterprise);
                            tx_trans_dutynum.setText(tax_number);
                            tx_trans_adress.setText(address);
                            tx_trans_phone.setText(phone);
                            tx_trans_open.setText(bank);
                            tx_trans_account.setText(account_number);
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public String convert(JsonElement string) {
                        return string.toString();
                    }

                    @Override
                    public void error(String error_msg, int type_error) {
                        // Server errors are reported only when a network is both present and
                        // connected. Otherwise a generic network-error toast is shown.
                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            // Codes 10101 and 401 are treated as an expired login, which opens
                            // LoginActivity without finishing this activity. Any other code shows
                            // the server's message.
                            if (type_error == 10101 || type_error == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, error_msg);
                            }
                        } else {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }
                });
    }
    /**
     * Fetches voucher details for the cust path. Unlike the buy path, batch_code is always sent as
     * "ordersn" whatever state is, and the parsed orders go to transferCustAdapter.
     */
    private void onTransferCustDetails() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", batch_code);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.CustPublicTransfer;
        builder.params = map;
        // request method code
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
                    @Override
                    public void onSucess(String result) {
                        rela_transfer_bottom.setVisibility(View.VISIBLE);
                        try {
                            JSONObject object = new JSONObject(result);
                            enterprise = Utils.getStrVal(object, "enterprise");
                            tax_number = Utils.getStrVal(object, "tax_number");
                            address = Utils.getStrVal(object, "address");
                            phone = Utils.getStrVal(object, "phone");
                            bank = Utils.getStrVal(object, "bank");
                            account_number = Utils.getStrVal(object, "account_number");
                            pay_amount_total = Utils.getStrVal(object, "pay_amount_total");
                            order_time = Utils.getStrVal(object, "order_time");

                            JSONArray jsonArray = Utils.getJSONArrayVal(object, "order_list");
                            ArrayList<String> list = new ArrayList<>();
                            for (int j = 0; j < jsonArray.length(); j++) {
                                String itemJson = jsonArray.get(j).toString();
                                list.add(itemJson);
                            }
                            transferCustAdapter.updataList(list);

                            tx_trans_money.setText(pay_amount_total);
                            tx_trans_time.setText(order_time);
                            tx_trans_proname.setText(enterprise);
                            tx_trans_dutynum.setText(tax_number);
                            tx_trans_adress.setText(address);
                            tx_trans_phone.setText(phone);
                            tx_trans_open.setText(bank);
                            tx_trans_account.setText(account_number);
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public String convert(JsonElement string) {
                        return string.toString();
                    }

                    @Override
                    public void error(String error_msg, int type_error) {
                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (type_error == 10101 || type_error == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, error_msg);
                            }
                        } else {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }
                });
    }

    /**
     * Sets alpha back to 1.0 on the params object that onTransfer dimmed to 0.5, and re-applies it
     * to the window.
     */
    public void applyWindowParams(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }
}
