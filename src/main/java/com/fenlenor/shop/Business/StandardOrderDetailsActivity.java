/*
 * Loads one order's details by the "ordersn" extra and fills the price, state, address,
 * attachment, delivery and cancellation views from the JSON reply. initDatas must run before
 * processLogic, because the reply handler in onOrderDetails writes into views and adapters that
 * initDatas looks up and creates. onOrderDetails runs again whenever the state needs refreshing:
 * after a child screen returns RESULT_OK, after the messaging login succeeds, and after
 * attachments are added or deleted. Adding images follows one chain: addAdditional, then
 * initBottom, addVouch and the picker, then one onUpImage per file. When every upload has
 * succeeded, onAttachAddOne posts the list and triggers a reload. priclist, medialist, addtypes,
 * property_num and countDownTimer are the shared state that ties these steps together.
 */
package com.fenlenor.shop.Business;

import app.net.HttpRequest;
import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.MediaType;
import com.luck.picture.lib.basic.PictureSelectionModel;
import okhttp3.OkHttpClient;
import com.luck.picture.lib.config.SelectMimeType;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Business.Adapter.BusStandFilesAdapter;
import com.fenlenor.shop.Business.Adapter.StandOrderDetailsAdapter;
import com.fenlenor.shop.Business.Adapter.StandOrderStateAdapter;
import com.fenlenor.shop.Customized.Bean.BusFileBean;
import com.fenlenor.shop.Home.Bean.YXUserBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.AfterSaleDeliverAdapter;
import com.fenlenor.shop.Mine.Bean.OrderFileBean;
import com.fenlenor.shop.Mine.Bean.UploadBean;
import com.fenlenor.shop.Mine.OrderPhotoActivity;
import com.fenlenor.shop.Mine.OrderVideoActivity;
import com.fenlenor.shop.Mine.reportActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CacheDataManager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.FileTypeUtils;
import com.fenlenor.shop.Utils.FullScreenLayoutManager;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;
import com.fenlenor.shop.Yunxin.util.FileUtils;
import com.fenlenor.shop.Yunxin.util.bottom_menu.BottomMenuFragment;
import com.fenlenor.shop.Yunxin.util.bottom_menu.MenuItem;
import com.fenlenor.shop.Yunxin.util.bottom_menu.MenuItemOnClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;

//标准单详情
public class StandardOrderDetailsActivity extends Baseacivity {

    /**
     * Passed to observeOnlineStatus with true in processLogic and with false in onPause, so
     * registration and removal use the same reference.
     */
    public Observer<StatusCode> loginObserver = null;
    LinearLayout lin_order_copy;
    LinearLayout lin_order_info;
    LinearLayout lin_adress_copy;
    RelativeLayout rela_standard_details_back;
    RelativeLayout rela_standard_bottom;
    LinearLayout lin_order_change;
    NestedScrollView nest_standard_details;
    LinearLayout lin_additional;
    LinearLayout lin_count_down;

    RecyclerView recy_sample;
    RecyclerView recy_bus_stand_state;
    RecyclerView recy_bus_stand_shop;
    private StandOrderDetailsAdapter standOrderDetailsAdapter;
    private StandOrderStateAdapter standOrderStateAdapter;
    RelativeLayout relaOrderDetailsDeliver;
    TextView tx_deliver_remark;
    RecyclerView recyDeliver;

    TextView tx_standard_actualprice;
    TextView tx_standard_totalprice;
    TextView tx_standard_total_actualprice;
    TextView tx_pay_price;
    TextView tx_pay_price_name;

    TextView tx_standard_time;
    TextView tx_standard_ordersn;
    TextView tx_standard_type;
    RelativeLayout rela_standard_paytime;
    TextView tx_standard_paytime;
    RelativeLayout rela_standard_mark;
    TextView tx_standard_mark;

    TextView tx_standard_details_proname;
    TextView tx_standard_details_peophone;
    TextView tx_standard_details_adress;
    RelativeLayout rela_standard_cancletime;
    TextView tx_standard_cancletime;

    RelativeLayout rela_standard_canclereason;
    TextView tx_standard_canclereason;

    RelativeLayout rela_standard_sendtime;
    TextView tx_standard_sendtime;

    RelativeLayout rela_standard_detime;
    TextView tx_standard_detime;
    TextView tx_count_down;
    /**
     * Set only from the "logistics" object in onOrderDetails and read by copyAddress. Until the
     * first reply arrives they are null, and string concatenation then copies the word "null".
     */
    private String r_name, r_tel, r_address;
    /**
     * Read from the launching intent in processLogic and sent with every request, the copy action
     * and both child screens. A missing extra leaves it null.
     */
    private String ordersn;
    /**
     * Target of the most recent download. DownFile reassigns it on the OkHttp callback thread
     * before writing, opening or deleting it.
     */
    private File file;
    /**
     * Holds the four state labels added at the end of initDatas. Each reply hands the list to the
     * state adapter together with the current state string.
     */
    private List<String> stateList = new ArrayList<>();
    /**
     * At most one timer is kept. startCountdown cancels the previous one before replacing it, and
     * onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;
    private ClipboardManager clipboardManager;
    /**
     * Sent as the "type" field by onAttachAddOne. initBottom sets it (addAdditional passes 1), and
     * so does deleteTypeFile, so the most recent of the two calls decides the value.
     */
    private int addtypes;
    /**
     * Counts delivery attachments whose "property" is non-empty and not "native". It is recomputed
     * only when d_time is non-empty, and addAdditional uses it to cap supplementary images at
     * five.
     */
    private int property_num = 0;
    /**
     * Parallel to medialist: index i in both lists refers to the same picked file. initBottom
     * clears both before each pick so the indexes stay aligned.
     */
    private ArrayList<File> priclist = new ArrayList<>();
    /**
     * Entries are created with the local path, name, suffix and length. onUpImage then replaces
     * each URL with the returned file token before the whole list is serialised for
     * onAttachAddOne.
     */
    private ArrayList<FileBean> medialist = new ArrayList<>();

    /**
     * Reset to 0 before a batch of uploads and incremented under a lock on the activity. When it
     * equals priclist.size(), the attachment update is sent.
     */
    private int uploadsSuccessfulNumber;

    /**
     * @description 注册结果回调
     */
    private ActivityResultLauncher<Intent> registerResult;

    /**
     * @description 注册结果回调
     */
    private void initResult() {
        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why initDatas calls this first.
        registerResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onInitResult);
    }

    /**
     * @description 处理返回结果
     */
    private void onInitResult(ActivityResult result) {
        // Only RESULT_OK reloads the order. A cancelled or other result leaves the current view
        // unchanged.
        if(result.getResultCode() == Activity.RESULT_OK)
            onOrderDetails();
    }

    /**
     * Wires six click targets to method references. It runs after onOrderDetails has queued its
     * request, so the views are already bound but may still show no data.
     */
    private void onClick() {
        rela_standard_details_back.setOnClickListener(this::finishPage);
        lin_order_copy.setOnClickListener(this::copyOrderNumber);
        lin_adress_copy.setOnClickListener(this::copyAddress);
        lin_order_change.setOnClickListener(this::openChangeShop);
        lin_order_info.setOnClickListener(this::openSendShop);
        lin_additional.setOnClickListener(this::addAdditional);
    }

    /**
     * @description 获取云信token
     */
    private void onGetYXToken(String accid) {
        // Requests a fresh messaging token for accid. On success it stores the token and passes it
        // to doLogin, which reloads the order once the login succeeds.
        HashMap<String, Object> httpParams = new HashMap<>(); httpParams.put("accid", accid);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.refreshYXToken;
        builder.params = httpParams;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<YXUserBean>() {

                    @Override
                    public void error(String message, int code) {
                        // The connectivity check comes first, so while offline the generic network
                        // message is shown whatever error code came back.
                        if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity))
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        else {
                            // For these two codes this handler closes every tracked activity
                            // before opening the login screen. The handlers in onAttachAddOne and
                            // onOrderDetails open login without closing anything.
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(baseacivity, "账号异地登录");
                                AppManager.getAppManager().finishAllActivity();
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else
                                ToastUtil.show(baseacivity, message);
                        }
                    }

                    @Override
                    public YXUserBean convert(JsonElement responseBody) {
                        return new Gson().fromJson(responseBody, YXUserBean.class);
                    }

                    @Override
                    public void onSucess(YXUserBean data) {
                        // The token is stored before the login attempt, so it is kept even if
                        // doLogin later fails.
                        KvDataUtil.PutYXtoken(data.getToken());
                        doLogin(accid, data.getToken());
                    }
                });
    }

    /**
     * Logs into the messaging service with the given account and token. Only onSuccess does
     * anything, reloading the order details; failure and exception callbacks are empty, so nothing
     * on screen changes in those cases.
     */
    public void doLogin(String account, String token) {
        final LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {

                    @Override
                    public void onSuccess(LoginInfo param) {
                        onOrderDetails();
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                };

        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    private void finishPage(View v) {
        finish();
    }

    /**
     * @param v
     * @description 复制订单编号
     */
    private void copyOrderNumber(View v) {
        // The copy happens only when IsClickUtils.ischeck() returns true. copyAddress has no such
        // check.
        if (IsClickUtils.ischeck()) {
            ToastUtil.show(baseacivity, "复制成功");
            // The clipboard text is the label "订单编号：" followed by ordersn. For example, ordersn
            // "A1" copies "订单编号：A1".
            ClipData app = ClipData.newPlainText("text", "订单编号：" + ordersn);
            clipboardManager.setPrimaryClip(app);
        }
    }

    /**
     * @param v
     * @description 复制地址
     */
    public void copyAddress(View v) {
        ToastUtil.show(baseacivity, "复制成功");
        // Builds three lines (name, phone, address) joined with "\n" from the values the last
        // reply stored.
        ClipData app = ClipData.newPlainText("text", "收货人：" + r_name + "\n" + "手机号：" + r_tel + "\n" + "收货地址：" + r_address);
        clipboardManager.setPrimaryClip(app);
    }

    /**
     * @description 修改购物信息
     */
    private void openChangeShop(View v) {
        // Launched through registerResult, so a RESULT_OK from the change screen triggers
        // onOrderDetails again.
        Intent intent = new Intent(baseacivity, ChangeShopInfoActivity.class);
        intent.putExtra("ordersn", ordersn);
        registerResult.launch(intent);
    }

    /**
     * @description 打开发货页面
     */
    public void openSendShop(View v) {
        // Uses the same launcher as openChangeShop, so returning RESULT_OK from the shipping
        // screen also refreshes the order.
        Intent intent = new Intent(baseacivity, SendShopActivity.class);
        intent.putExtra("ordersn", ordersn);
        registerResult.launch(intent);
    }

    /**
     * @description 补充图片，最多5张
     */
    public void addAdditional(View v) {
        // The local copy shadows the field. For example, property_num 3 gives initBottom(2, 1), so
        // at most two more images can be picked; 5 or more shows the limit message instead.
        int property_num = this.property_num;
        if (property_num >= 5)
            ToastUtil.show(baseacivity, "最多补充5张图片");
        else
            initBottom(5 - property_num, 1);
    }

    /**
     * @param addone_attach
     * @description 更新补充附件信息
     */
    private void onAttachAddOne(String addone_attach) {
        // Posts ordersn, the attachment JSON string and addtypes. Both the end of a successful
        // upload batch and the delete confirmation call it; either way a success hides the loader
        // and reloads the order.
        HashMap<String, Object> httpParams = new HashMap<>();
        httpParams.put("ordersn", ordersn);
        httpParams.put("addone_attach", addone_attach);
        httpParams.put("type", addtypes);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.attachAddOne;
        builder.params = httpParams;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {

                    @Override
                    public void error(String message, int code) {
                        // Hides the loader that either showloading in the upload batch or the
                        // delete confirmation left open, before the error toast.
                        loadDiss();
                        if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity))
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        else {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else
                                ToastUtil.show(baseacivity, message);
                        }
                    }

                    @Override
                    public String convert(JsonElement responseBody) {
                        return responseBody.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        loadDiss();
                        onOrderDetails();
                    }
                });
    }

    /**
     * @description 获取订单详情
     */
    private void onOrderDetails() {
        // The loader stays up until either callback calls loadDiss.
        showloading();
        HashMap<String, Object> httpParams = new HashMap<>();
        httpParams.put("ordersn", ordersn); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_mallOrder_detail;
        builder.params = httpParams;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {

                    @Override
                    public void error(String message, int code) {
                        loadDiss();
                        if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity))
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        else {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else
                                ToastUtil.show(baseacivity, message);
                        }
                    }

                    @Override
                    public String convert(JsonElement responseBody) {
                        return responseBody.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        loadDiss();
                        // The countdown row is hidden on every reload. It reappears only when a
                        // new timer's onTick shows it.
                        nest_standard_details.setVisibility(View.VISIBLE);
                        lin_count_down.setVisibility(View.GONE);
                        // Any JSONException that is not caught by an inner block ends here
                        // silently. Views set before the failing step keep their new values and
                        // the rest keep their old ones.
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String type = Utils.getStrVal(jsonObject, "type");
                            String attach = Utils.getStrVal(jsonObject, "attach");
                            String total_amount = Utils.getStrVal(jsonObject, "total_amount");
                            String total_discount_amount = Utils.getStrVal(jsonObject, "total_discount_amount");
                            String total_actual_amount = Utils.getStrVal(jsonObject, "total_actual_amount");
                            String payment_amount = Utils.getStrVal(jsonObject, "payment_amount");
                            String order_time = Utils.getStrVal(jsonObject, "order_time");
                            String payment_time = Utils.getStrVal(jsonObject, "payment_time");
                            String remark = Utils.getStrVal(jsonObject, "remark");
                            String state = Utils.getStrVal(jsonObject, "state");
                            // getJSONObject throws when "schedule" is missing, which stops
                            // processing before any price text is set.
                            JSONObject schedule = jsonObject.getJSONObject("schedule");
                            int schedule_time = schedule.getInt("schedule_time");
                            Boolean schedule_ = schedule.getBoolean("schedule");

                            tx_standard_totalprice.setText("¥" + total_amount);
                            tx_standard_actualprice.setText("¥" + total_discount_amount);
                            tx_standard_total_actualprice.setText("¥" + total_actual_amount);

                            // The adapter receives all four labels plus the raw state string.
                            standOrderStateAdapter.updataList(stateList, state);
                            // State "1": the amount still due (total_actual_amount) is shown, the
                            // change-info entry is shown, the shipping entry is hidden, and a
                            // countdown starts if the schedule flag is true.
                            if (state.equals("1")) {
                                tx_pay_price_name.setText("需付金额");
                                tx_pay_price.setText(total_actual_amount);
                                rela_standard_bottom.setVisibility(View.VISIBLE);
                                lin_order_change.setVisibility(View.VISIBLE);
                                lin_order_info.setVisibility(View.GONE);

                                if (schedule_)
                                    startCountdown(schedule_time, state);
                            } else if (state.equals("2")) {
                                tx_pay_price_name.setText("实付金额");
                                tx_pay_price.setText(payment_amount);
                                rela_standard_bottom.setVisibility(View.VISIBLE);
                                lin_order_change.setVisibility(View.GONE);
                                lin_order_info.setVisibility(View.VISIBLE);
                            } else {
                                tx_pay_price_name.setText("实付金额");
                                tx_pay_price.setText(payment_amount);
                                rela_standard_bottom.setVisibility(View.GONE);
                                lin_order_change.setVisibility(View.GONE);
                                lin_order_info.setVisibility(View.GONE);

                                if (schedule_)
                                    startCountdown(schedule_time, state);

                                // Only state "4" touches lin_additional here, hiding the add-image
                                // entry.
                                if (state.equals("4"))
                                    lin_additional.setVisibility(View.GONE);
                            }

                            tx_standard_ordersn.setText(ordersn);
                            // Any type other than "1", including an empty value, is labelled as a
                            // sample order.
                            if (type.equals("1"))
                                tx_standard_type.setText("购物订单");
                            else
                                tx_standard_type.setText("拿样订单");
                            tx_standard_time.setText(order_time);
                            // An empty payment_time hides the whole row rather than showing a
                            // blank value.
                            if (payment_time.isEmpty())
                                rela_standard_paytime.setVisibility(View.GONE);
                            else {
                                rela_standard_paytime.setVisibility(View.VISIBLE);
                                tx_standard_paytime.setText(payment_time);
                            }
                            if (remark.isEmpty())
                                rela_standard_mark.setVisibility(View.GONE);
                            else {
                                rela_standard_mark.setVisibility(View.VISIBLE);
                                tx_standard_mark.setText(remark);
                            }
                            // Each element of "mall" is passed to the adapter as its JSON string
                            // form, leaving the parsing to the adapter.
                            JSONArray jsonArray = Utils.getJSONArrayVal(jsonObject, "mall");
                            ArrayList<String> str = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++)
                                str.add(jsonArray.get(i).toString());
                            standOrderDetailsAdapter.updataList(str);

                            // Unlike "cancel", a missing "logistics" object is caught only by the
                            // outer block, which ends processing.
                            JSONObject logistics = jsonObject.getJSONObject("logistics");
                            r_name = Utils.getStrVal(logistics, "r_name");
                            r_tel = Utils.getStrVal(logistics, "r_tel");
                            r_address = Utils.getStrVal(logistics, "r_address");
                            String r_time = Utils.getStrVal(logistics, "r_time");
                            String d_time = Utils.getStrVal(logistics, "d_time");
                            String d_remark = Utils.getStrVal(logistics, "d_remark");

                            tx_standard_details_proname.setText(r_name);
                            tx_standard_details_peophone.setText(r_tel);
                            tx_standard_details_adress.setText(r_address);

                            // "attach" holds a JSON array encoded as a string. Each element is
                            // converted to an OrderFileBean with Gson, and the horizontal list is
                            // rebuilt with a new adapter on every reload.
                            if ((attach != null) && (!attach.isEmpty())) {
                                try {
                                    List<OrderFileBean> orderFileList;

                                    JSONArray attachJsonArray = new JSONArray(attach);
                                    ArrayList<OrderFileBean> orderFileBeans = new ArrayList<>();
                                    // Both names refer to the same list. The click listener reads
                                    // it through orderFileList.
                                    orderFileList = orderFileBeans;
                                    Gson jsonConverter = new Gson();
                                    for (int i = 0; i < attachJsonArray.length(); i++) {
                                        OrderFileBean orderFileBean = jsonConverter.fromJson(attachJsonArray.get(i).toString(), OrderFileBean.class);
                                        orderFileBeans.add(orderFileBean);
                                    }
                                    LinearLayoutManager deliveryLayoutManager = new LinearLayoutManager(baseacivity);
                                    deliveryLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                                    recy_sample.setLayoutManager(deliveryLayoutManager);
                                    // 详情会重复刷新，间距只添加一次
                                    if (recy_sample.getItemDecorationCount() == 0)
                                        recy_sample.addItemDecoration(new SpaceItemDecoration(10));
                                    recy_sample.setHasFixedSize(true);
                                    recy_sample.setNestedScrollingEnabled(false);
                                    AfterSaleDeliverAdapter orderFileAdapter = new AfterSaleDeliverAdapter(baseacivity, orderFileBeans);
                                    recy_sample.setAdapter(orderFileAdapter);
                                    // A tap shows the explanation window and requests
                                    // MANAGE_EXTERNAL_STORAGE. With full grant, an image opens the
                                    // gallery and a non-MP4 file is downloaded; an MP4 entry in
                                    // this list opens nothing.
                                    orderFileAdapter.setOnItemClickListener(new AfterSaleDeliverAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            if (IsClickUtils.ischeck()) {
                                                TopWindowUtils.show(baseacivity, "文件管理权限使用说明:", "示例商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");

                                                XXPermissions permissionRequest = XXPermissions.with(baseacivity);
                                                permissionRequest.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                                                permissionRequest.request(new OnPermissionCallback() {

                                                    @Override
                                                    public void onGranted(List<String> grantedPermissions, boolean isAll) {
                                                        if (isAll) {
                                                            if (FileTypeUtils.Image(orderFileList.get(position).getUrl())) {
                                                                // Finds the tapped image's index among the images
                                                                // only. Example: files [a.jpg, b.pdf, c.jpg] with
                                                                // position 2 give photo [a.jpg, c.jpg] and ipositon
                                                                // 1. If two URLs are equal, the later match wins
                                                                // because the loop does not stop.
                                                                int ipositon = 0;
                                                                ArrayList<String> photo = new ArrayList<>();
                                                                for (int i = 0; i < orderFileList.size(); i++) {
                                                                    if (FileTypeUtils.Image(orderFileList.get(i).getUrl()))
                                                                        photo.add(orderFileList.get(i).getUrl());
                                                                }
                                                                for (int i = 0; i < photo.size(); i++) {
                                                                    if (photo.get(i).equals(orderFileList.get(position).getUrl()))
                                                                        ipositon = i;
                                                                }
                                                                // URLs from this list go to the viewer as stored,
                                                                // without the PictureURL prefix that the delivery
                                                                // list adds.
                                                                Intent intent = new Intent(baseacivity, OrderPhotoActivity.class);
                                                                intent.putExtra("position", ipositon);
                                                                intent.putStringArrayListExtra("photo", photo);
                                                                intent.putExtra("total", photo.size());
                                                                startActivity(intent);
                                                            } else if (!FileTypeUtils.MP4(orderFileList.get(position).getUrl()))
                                                                DownFile(BaseUrl.UploadURL + orderFileList.get(position).getUrl(), orderFileList.get(position).getName());
                                                        } else {
                                                            ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                                                            // With only a partial grant, the permission settings
                                                            // page is opened and the file is not opened.
                                                            XXPermissions.startPermissionActivity(baseacivity, grantedPermissions);
                                                        }
                                                        // The explanation window is dismissed in every grant
                                                        // outcome. onDenied dismisses it as well.
                                                        TopWindowUtils.dismiss();
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> deniedPermissions, boolean isAll) {
                                                        ToastUtil.show(baseacivity, "权限获取失败");
                                                        TopWindowUtils.dismiss();
                                                    }
                                                });
                                            }
                                        }
                                    });

                                } catch (JSONException e) {

                                }
                            }

                            // A non-empty d_time is what decides whether the delivery section is
                            // shown. An empty d_time hides it and leaves property_num at its
                            // previous value.
                            if (!d_time.isEmpty()) {
                                try {
                                    relaOrderDetailsDeliver.setVisibility(View.VISIBLE);
                                    rela_standard_sendtime.setVisibility(View.VISIBLE);
                                    tx_standard_sendtime.setText(d_time);

                                    // The receive-time row is only ever made visible here. An
                                    // empty r_time leaves the row as it already was.
                                    if (!r_time.isEmpty()) {
                                        rela_standard_detime.setVisibility(View.VISIBLE);
                                        tx_standard_detime.setText(r_time);
                                    }
                                    if (!d_remark.isEmpty())
                                        tx_deliver_remark.setText(d_remark);

                                    // Reset before recounting so that repeated reloads do not keep
                                    // adding to the count.
                                    property_num = 0;
                                    String d_attach = Utils.getStrVal(logistics, "d_attach");
                                    if (!d_attach.isEmpty()) {
                                        ArrayList<BusFileBean> orderFileBeans = new ArrayList<>();
                                        JSONArray attachJsonArray = new JSONArray(d_attach);
                                        for (int i = 0; i < attachJsonArray.length(); i++) {
                                            BusFileBean busFileBean = new BusFileBean();
                                            JSONObject json = new JSONObject(attachJsonArray.get(i).toString());
                                            String url = Utils.getStrVal(json, "url");
                                            String property = Utils.getStrVal(json, "property");
                                            // Example: properties ["native", "", "p", "q"] give
                                            // property_num 2, so addAdditional still allows 3 more
                                            // images.
                                            if (!property.isEmpty() && !property.equals("native"))
                                                property_num++;
                                            busFileBean.setUrl(url);
                                            busFileBean.setProperty(property);
                                            orderFileBeans.add(busFileBean);
                                        }

                                        if (!orderFileBeans.isEmpty()) {
                                            recyDeliver.setVisibility(View.VISIBLE);
                                            // The adapter receives the order state along with the
                                            // files, unlike the sample-file adapter.
                                            BusStandFilesAdapter deliveryAdapter = new BusStandFilesAdapter(baseacivity, orderFileBeans, state);
                                            recyDeliver.setAdapter(deliveryAdapter);
                                            deliveryAdapter.setOnItemClickListener(new BusStandFilesAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    if (IsClickUtils.ischeck()) {
                                                        TopWindowUtils.show(baseacivity, "文件管理权限使用说明:", "示例商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");
                                                        XXPermissions permissionRequest = XXPermissions.with(baseacivity);
                                                        permissionRequest.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                                                        permissionRequest.request(new OnPermissionCallback() {

                                                            @Override
                                                            public void onGranted(List<String> grantedPermissions, boolean isAll) {
                                                                if (isAll) {
                                                                    // With full grant, images open in the gallery with
                                                                    // the PictureURL prefix, MP4 files open in the video
                                                                    // screen, and anything else is downloaded with the
                                                                    // UploadURL prefix.
                                                                    if (FileTypeUtils.Image(orderFileBeans.get(position).getUrl())) {
                                                                        int ipositon = 0;
                                                                        ArrayList<String> photo = new ArrayList<>();
                                                                        for (int i = 0; i < orderFileBeans.size(); i++) {
                                                                            if (FileTypeUtils.Image(orderFileBeans.get(i).getUrl()))
                                                                                photo.add(BaseUrl.PictureURL + orderFileBeans.get(i).getUrl());
                                                                        }
                                                                        for (int i = 0; i < photo.size(); i++) {
                                                                            if (photo.get(i).equals(BaseUrl.PictureURL + orderFileBeans.get(position).getUrl()))
                                                                                ipositon = i;
                                                                        }

                                                                        Intent intent = new Intent(baseacivity, OrderPhotoActivity.class);
                                                                        intent.putExtra("position", ipositon);
                                                                        intent.putStringArrayListExtra("photo", photo);
                                                                        intent.putExtra("total", photo.size());
                                                                        startActivity(intent);
                                                                    } else if (FileTypeUtils.MP4(orderFileBeans.get(position).getUrl())) {
                                                                        Intent intent = new Intent(baseacivity, OrderVideoActivity.class);
                                                                        intent.putExtra("videoUrl", BaseUrl.PictureURL + orderFileBeans.get(position).getUrl());
                                                                        intent.putExtra("name", orderFileBeans.get(position).getName());
                                                                        startActivity(intent);
                                                                    } else
                                                                        DownFile(BaseUrl.UploadURL + orderFileBeans.get(position).getUrl(), orderFileBeans.get(position).getName());
                                                                } else {
                                                                    ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                                                                    XXPermissions.startPermissionActivity(baseacivity, grantedPermissions);
                                                                }
                                                                TopWindowUtils.dismiss();
                                                            }

                                                            @Override
                                                            public void onDenied(List<String> deniedPermissions, boolean isAll) {
                                                                ToastUtil.show(baseacivity, "权限获取失败");
                                                                TopWindowUtils.dismiss();
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        } else
                                            recyDeliver.setVisibility(View.INVISIBLE);
                                    } else
                                        recyDeliver.setVisibility(View.INVISIBLE);
                                } catch (JSONException e) {
                                    // A malformed d_attach hides the whole delivery section,
                                    // including the times that were set just above.
                                    relaOrderDetailsDeliver.setVisibility(View.GONE);
                                    recyDeliver.setVisibility(View.INVISIBLE);
                                }

                            } else {
                                relaOrderDetailsDeliver.setVisibility(View.GONE);
                                recyDeliver.setVisibility(View.INVISIBLE);
                            }

                            try {
                                // "cancel" is optional: a missing object or field hides both
                                // cancellation rows instead of ending processing.
                                JSONObject cancel = jsonObject.getJSONObject("cancel");
                                String cancel_reason = Utils.getStrVal(cancel, "cancel_reason");
                                String cancel_time = Utils.getStrVal(cancel, "cancel_time");

                                if (!cancel_reason.isEmpty()) {
                                    rela_standard_canclereason.setVisibility(View.VISIBLE);
                                    tx_standard_canclereason.setText(cancel_reason);
                                } else
                                    rela_standard_canclereason.setVisibility(View.GONE);

                                if (!cancel_time.isEmpty()) {
                                    rela_standard_cancletime.setVisibility(View.VISIBLE);
                                    tx_standard_cancletime.setText(cancel_time);
                                } else
                                    rela_standard_cancletime.setVisibility(View.GONE);

                            } catch (JSONException e) {
                                rela_standard_canclereason.setVisibility(View.GONE);
                                rela_standard_cancletime.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {

                        }
                    }
                });
    }

    /**
     * Downloads url into the app's files directory under fileName, then offers it to other apps
     * through a chooser. The request uses 60-second timeouts and an Authorization header holding
     * the stored token, or "" if none is stored.
     */
    private void DownFile(String url, String fileName) {
        showUpdataloading();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.writeTimeout(60L, TimeUnit.SECONDS).build();
        Request.Builder builder1 = new Request.Builder();
        builder1.url(url);
        String token = MyApplication.tjhdshop.getString("token", "");
        okHttpClient.newCall(builder1.addHeader("Authorization", token).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(baseacivity, "文件下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    inputStream = response.body().byteStream();
                    // mkdir creates only the last directory level, so the parent of the files path
                    // has to exist already.
                    File PartPath = new File(CacheDataManager.getFilesPath(baseacivity));
                    if (!PartPath.exists()) {
                        PartPath.mkdir();
                    }
                    // A file with the same name is reused, and the FileOutputStream below
                    // truncates its old content.
                    file = new File(CacheDataManager.getFilesPath(baseacivity), fileName);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException io) {
                            io.printStackTrace();
                        }
                    }

                    fos = new FileOutputStream(file);
                    // Copies the body in 2048-byte chunks until read returns -1.
                    while ((len = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();

                    loadDiss();
                    //打开文件
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    target.addCategory(Intent.CATEGORY_DEFAULT);
                    Uri contentUri;
                    // From API 24 the file has to be shared as a content URI through FileProvider.
                    // The authority string must match the provider declared in the manifest.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        contentUri = FileProvider.getUriForFile(baseacivity, "com.fenlenor.shop.fileprovider", file);
                    } else {
                        contentUri = Uri.fromFile(file);
                    }
                    // FLAG_ACTIVITY_NEW_TASK is set on the view intent, which is started from the
                    // OkHttp callback rather than from a UI event.
                    target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // 在 Intent 中添加文件路径和 MIME 类型
                    target.setDataAndType(contentUri, judgeType(file.getName()));
                    startActivity(Intent.createChooser(target, "示例商城"));
                    //打开文件结束
                } catch (IOException io) {
                    loadDiss();
                    io.printStackTrace();
                    runOnUiThread(() -> ToastUtil.show(baseacivity, "文件下载失败"));
                    // The partial file is deleted only when the output stream had been opened,
                    // which means the file already existed.
                    if (fos != null)
                        file.delete();
                } finally {
                    // Runs after both paths. The loader is hidden again and both streams are
                    // closed if they were opened.
                    loadDiss();
                    if (inputStream != null)
                        inputStream.close();
                    if (fos != null)
                        fos.close();
                }

            }
        });
    }

    /**
     * @description 开始倒计时
     */
    private void startCountdown(int schedule_time, String state) {
        // Cancelling first keeps an old timer from writing into tx_count_down alongside the new
        // one.
        if (countDownTimer != null) countDownTimer.cancel();
        // Ticks at 1000 ms intervals from schedule_time as the server sent it. The state passed in
        // decides the label for the whole life of this timer.
        countDownTimer = Utils.createCountDownTimer(schedule_time, 1000L, new Utils.CountDownCallback() {
            @Override
            public void onTick(int remainingTime, String formattedTime) {
                // Only states "1" and "3" show text. For other states the timer runs without
                // showing the row.
                if (state.equals("1")) {
                    lin_count_down.setVisibility(View.VISIBLE);
                    tx_count_down.setText("用户剩余付款时间" + formattedTime);
                } else if (state.equals("3")) {
                    lin_count_down.setVisibility(View.VISIBLE);
                    tx_count_down.setText("用户剩余收货时间" + formattedTime);
                }
            }

            @Override
            public void onFinish() {
                // The row hides when the timer ends, but the order is not reloaded.
                lin_count_down.setVisibility(View.GONE);
            }
        });

        countDownTimer.start();
    }

    /**
     * @description 获取存储权限并选择图片
     */
    public void addVouch(int add_num) {
        // Shows the explanation window and requests four media and storage permissions together.
        // Only a full grant opens the image picker, limited to add_num items.
        TopWindowUtils.show(baseacivity, "相机、存储权限使用说明:", "示例商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。拒绝或取消授权不影响使用其他服务");
        XXPermissions permissionRequest = XXPermissions.with(baseacivity);
        permissionRequest.permission(Manifest.permission.READ_MEDIA_AUDIO);
        permissionRequest.permission(Manifest.permission.READ_MEDIA_IMAGES);
        permissionRequest.permission(Manifest.permission.READ_MEDIA_VIDEO);
        permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionRequest.request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> grantedPermissions, boolean isAll) {
                if (isAll) {
                    PictureSelector picSelectorTool = PictureSelector.create(baseacivity);
                    PictureSelectionModel selector = picSelectorTool.openGallery(SelectMimeType.ofImage());
                    selector.setImageEngine(GlideEngine.createGlideEngine());
                    selector.setMaxSelectNum(add_num);
                    selector.forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> arrayList) {
                            for (int i = 0; i < arrayList.size(); i++) {
                                // Each picked path is added to both lists at the same index.
                                // Example: "/a/b.jpg" gives suffix "jpg" and name "b.jpg"; a path
                                // with no "." gives the whole path as its suffix.
                                priclist.add(new File(arrayList.get(i).getRealPath()));
                                String imgsSuffixName = "";
                                String imgsName;
                                try {
                                    imgsSuffixName = arrayList.get(i).getRealPath().substring(arrayList.get(i).getRealPath().lastIndexOf(".") + 1);
                                    imgsName = arrayList.get(i).getRealPath().substring(arrayList.get(i).getRealPath().lastIndexOf("/") + 1, arrayList.get(i).getRealPath().length());
                                } catch (Exception e) {
                                    imgsName = "";
                                }
                                // The length string comes from a static helper on reportActivity
                                // and is stored as given.
                                String fileLength = reportActivity.getFileLength(arrayList.get(i).getRealPath());
                                medialist.add(new FileBean(arrayList.get(i).getRealPath(), imgsName, imgsSuffixName, fileLength));
                            }

                            // One loader and one counter reset cover the whole batch, which is
                            // uploaded in parallel below.
                            uploadsSuccessfulNumber = 0;
                            showloading();
                            // The loop relies on initBottom having cleared priclist, so position i
                            // matches medialist index i.
                            for (int i = 0; i < priclist.size(); i++)
                                onUpImage(i);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                    XXPermissions.startPermissionActivity(baseacivity, grantedPermissions);
                }
                TopWindowUtils.dismiss();
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean isAll) {
                ToastUtil.show(baseacivity, "权限获取失败");
                TopWindowUtils.dismiss();
            }

        });
    }

    /**
     * @param position
     * @description 上传图片
     */
    private void onUpImage(int position) {
        // Uploads one picked file as multipart form data: a "file" part plus "device_source=mall".
        // FileUtils.isImageFile chooses between the image and the file upload services.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.writeTimeout(60L, TimeUnit.SECONDS).build();

        // The MIME type for the file part comes from judgeType on the path's extension.
        String fileType = judgeType(priclist.get(position).getPath());
        // 创建一个 RequestBody 来发送文件
        RequestBody fileBody = RequestBody.create(MediaType.get(fileType), priclist.get(position));
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        // 添加文件到请求体中
        multipartBuilder.addPart(MultipartBody.Part.createFormData("file", priclist.get(position).getName(), fileBody));
        multipartBuilder.build();

        // 添加其他字段到请求体中
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("device_source", "mall");
        for (String key : hashMap.keySet()) {
            String value = hashMap.get(key);
            multipartBuilder.addFormDataPart(key, value);
        }
        MultipartBody requestBody = multipartBuilder.build();
        String imgs = "";
        if (FileUtils.isImageFile(priclist.get(position)))
            imgs = BaseUrl.UploadURL + "?service=App.Oss.UploadImage";
        else
            imgs = BaseUrl.UploadURL + "?service=App.Oss.UploadFile";

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(imgs);
        requestBuilder.method("POST", requestBody);
        String token = MyApplication.tjhdshop.getString("token", "");
        // The request uses the same token header as DownFile. The callback runs on an OkHttp
        // thread, which is why the toasts go through runOnUiThread.
        okHttpClient.newCall(requestBuilder.addHeader("Authorization", token).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure hides the loader and toasts the exception text. The counter then never
                // reaches priclist.size(), so no attachment update is sent.
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(baseacivity, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BaseResponse baseResponse = new Gson().fromJson(response.body().string(), BaseResponse.class);
                // Only errcode 200 counts as success. Any other value hides the loader and reports
                // an upload failure.
                if (baseResponse.getErrcode() == 200) {
                    UploadBean upload = new Gson().fromJson(baseResponse.getData(), UploadBean.class);
                    // The file token is written at the same index as the uploaded file, so
                    // medialist keeps the picker's order whatever order the responses arrive in.
                    medialist.get(position).setUrl(upload.getFile_token());

                    boolean allUploaded;
                    // Parallel callbacks can finish at the same time. Incrementing and comparing
                    // under one lock means exactly one callback sees the final count. Example:
                    // with three files, only the third success sends the update.
                    synchronized (StandardOrderDetailsActivity.this) {
                        uploadsSuccessfulNumber++;
                        allUploaded = uploadsSuccessfulNumber == priclist.size();
                    }
                    if (allUploaded) {
                        Gson jsonConverter = new Gson();
                        // The whole medialist, now holding tokens, is serialised with Gson and
                        // sent as addone_attach.
                        String addone_public = jsonConverter.toJson(medialist);
                        onAttachAddOne(addone_public);
                    }
                } else {
                    loadDiss();
                    runOnUiThread(() -> ToastUtil.show(baseacivity, "上传失败"));
                }
            }
        });
    }

    //根据文件后缀名获得对应的MIME类型。
    private static String judgeType(String file) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(file);
        if (type == null) {
            type = "application/octet-stream";//(未知 不确定 类型)
        }
        return type;
    }

    /**
     * @description 删除附件确认弹窗
     */
    public void deleteTypeFile(String addone_attach, int addtypes) {
        this.addtypes = addtypes;
        PopupWindow popupWindow;
        View popView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_shopping_delete, null, false);
        new DensityUtils();
        int width = DensityUtils.dip2px(baseacivity, 270.0F);
        new DensityUtils();
        int height = DensityUtils.dip2px(baseacivity, 140.0F);
        popupWindow = new PopupWindow(popView, width, height);
        popupWindow.setContentView(popView);
        //设置popupwindow出现和消失动画
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        // Outside touches do not close the popup, and focus lets it take the back key, so only the
        // two buttons or back close it.
        popupWindow.setOutsideTouchable(false);//设置是否允许在外点击使其消失
        popupWindow.setFocusable(true);
        // The same attributes object is dimmed here and later restored by the dismiss listener.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        LinearLayout cancle = popView.findViewById(R.id.lin_shopcart_cancle);
        cancle.setBackgroundResource(R.drawable.pay_successful_no);
        LinearLayout delete = popView.findViewById(R.id.lin_shopcart_delete);
        TextView tx_title = popView.findViewById(R.id.tx_title);
        TextView tx_cancle = popView.findViewById(R.id.tx_cancel);
        TextView tx_determine = popView.findViewById(R.id.tx_determine);
        tx_title.setText("是否删除？删除后不可恢复");
        tx_cancle.setText("我再想想");
        tx_cancle.setTextColor(Color.parseColor("#222222"));
        tx_determine.setText("确定删除");
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showloading();
                onAttachAddOne(addone_attach);
            }
        });
        // Every way of closing the popup, both buttons and the back key, passes through this
        // listener, which restores the window.
        popupWindow.setOnDismissListener(() -> resetWindowAlpha(lp));
        //这里表示需要将popupwindow放在那个activity上
        LayoutInflater inflater = LayoutInflater.from(baseacivity);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * @param params
     * @description 重置窗口透明度
     */
    public void resetWindowAlpha(WindowManager.LayoutParams params) {
        // Undoes the dimming set by deleteTypeFile on the same attributes object.
        params.alpha = 1f;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    //显示选择图片的底部菜单
    public void initBottom(int add_num, int addtypes) {

        // Clearing both lists here keeps them index-aligned for the new batch and drops entries
        // from any earlier pick.
        priclist.clear();
        medialist.clear();
        this.addtypes = addtypes;
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        ArrayList<MenuItem> menuItems = new ArrayList<>();
        MenuItem menuItem = new MenuItem();
        menuItem.setText("拍照/选择照片");
        menuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                // Opens the picker only when IsClickUtils.ischeck() returns true.
                if (IsClickUtils.ischeck())
                    addVouch(add_num);
            }
        });
        menuItems.add(menuItem);
        bottomMenuFragment.setMenuItems(menuItems);
        // Uses the framework fragment manager rather than the support one.
        bottomMenuFragment.show(baseacivity.getFragmentManager(), "BottomMenuFragment");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_standard_details;
    }

    @Override
    public void initDatas() {

        // Registered before any view lookup so the launcher exists before the activity starts.
        initResult();
        rela_standard_details_back = findViewById(R.id.rela_standard_details_back);
        recy_bus_stand_state = findViewById(R.id.recy_bus_stand_state);
        recy_bus_stand_shop = findViewById(R.id.recy_bus_stand_shop);
        tx_standard_totalprice = findViewById(R.id.tx_standard_totalprice);
        tx_standard_actualprice = findViewById(R.id.tx_standard_actualprice);
        tx_standard_total_actualprice = findViewById(R.id.tx_standard_total_actualprice);
        tx_pay_price = findViewById(R.id.tx_pay_price);
        tx_pay_price_name = findViewById(R.id.tx_pay_price_name);
        tx_standard_details_proname = findViewById(R.id.tx_standard_details_proname);

        lin_adress_copy = findViewById(R.id.lin_adress_copy);
        tx_standard_details_peophone = findViewById(R.id.tx_standard_details_peophone);
        tx_standard_details_adress = findViewById(R.id.tx_standard_details_adress);
        tx_standard_ordersn = findViewById(R.id.tx_standard_ordersn);

        lin_order_copy = findViewById(R.id.lin_order_copy);
        tx_standard_time = findViewById(R.id.tx_standard_time);
        rela_standard_paytime = findViewById(R.id.rela_standard_paytime);
        tx_standard_paytime = findViewById(R.id.tx_standard_paytime);
        rela_standard_mark = findViewById(R.id.rela_standard_mark);
        tx_standard_mark = findViewById(R.id.tx_standard_mark);
        rela_standard_bottom = findViewById(R.id.rela_standard_bottom);
        lin_order_change = findViewById(R.id.lin_order_change);
        lin_order_info = findViewById(R.id.lin_order_info);
        nest_standard_details = findViewById(R.id.nest_standard_details);
        relaOrderDetailsDeliver = findViewById(R.id.rela_order_details_deliver);
        tx_deliver_remark = findViewById(R.id.tx_deliver_remark);
        recyDeliver = findViewById(R.id.recy_deliver);
        tx_standard_type = findViewById(R.id.tx_standard_type);
        rela_standard_cancletime = findViewById(R.id.rela_standard_cancletime);
        tx_standard_cancletime = findViewById(R.id.tx_standard_cancletime);
        rela_standard_canclereason = findViewById(R.id.rela_standard_canclereason);
        tx_standard_canclereason = findViewById(R.id.tx_standard_canclereason);

        rela_standard_sendtime = findViewById(R.id.rela_standard_sendtime);
        tx_standard_sendtime = findViewById(R.id.tx_standard_sendtime);
        rela_standard_detime = findViewById(R.id.rela_standard_detime);
        tx_standard_detime = findViewById(R.id.tx_standard_detime);
        lin_count_down = findViewById(R.id.lin_count_down);
        tx_count_down = findViewById(R.id.tx_count_down);
        lin_additional = findViewById(R.id.lin_additional);

        recy_sample = findViewById(R.id.recy_sample);

        // The product list scrolls with the surrounding NestedScrollView instead of on its own.
        LinearLayoutManager shopLayoutManager = new LinearLayoutManager(baseacivity);
        recy_bus_stand_shop.setLayoutManager(shopLayoutManager);
        recy_bus_stand_shop.setNestedScrollingEnabled(false);
        recy_bus_stand_shop.setHasFixedSize(true);
        standOrderDetailsAdapter = new StandOrderDetailsAdapter(baseacivity);
        standOrderDetailsAdapter.updataList(null);
        recy_bus_stand_shop.setAdapter(standOrderDetailsAdapter);

        // The delivery list is set up once here. Each reload only swaps its adapter, unlike the
        // sample list, whose layout manager is replaced on every reload.
        LinearLayoutManager deliveryLayoutManager = new LinearLayoutManager(baseacivity);
        deliveryLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyDeliver.setLayoutManager(deliveryLayoutManager);
        recyDeliver.setHasFixedSize(true);
        recyDeliver.setNestedScrollingEnabled(false);

        FullScreenLayoutManager stateLayoutManager = new FullScreenLayoutManager(this);
        recy_bus_stand_state.setLayoutManager(stateLayoutManager);
        // This is the only place a decoration is added to the state list, so it is not duplicated
        // on reloads.
        recy_bus_stand_state.addItemDecoration(new SpaceItemDecoration(0));
        standOrderStateAdapter = new StandOrderStateAdapter(baseacivity);
        standOrderStateAdapter.updataList(null, "");
        recy_bus_stand_state.setAdapter(standOrderStateAdapter);
        // The labels are added in state order, which the state adapter receives together with the
        // state string on each reload.
        stateList.add("待付款");
        stateList.add("待发货");
        stateList.add("待收货");
        stateList.add("已完成");
    }

    @Override
    public void processLogic() {
        Intent intent = getIntent();
        // Read before the first request, because onOrderDetails sends it.
        ordersn = intent.getStringExtra("ordersn");
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // The observer is registered before the first load. This is the only place it is
        // registered, so returning after onPause does not register it again.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, true);
        onOrderDetails();
        onClick();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the online-status observer added in processLogic.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the last timer so it does not keep ticking after the activity is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // When the activity counts as a push activity, the main screen is started before this
            // one finishes. super.onKeyDown still runs afterwards.
            if (AppManager.getAppManager().isPushActivity())
                startActivity(new Intent(baseacivity, MainActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
