/*
 * Shows one after-sale repair record. initDatas reads the record id from the launching intent, and
 * postAssRepairShow posts that id to the server. analysis parses the JSON reply into the text
 * views, and displayPictures turns its media into a three-column image grid. Pull-to-refresh
 * reruns the same request, and finishRefresh ends the refresh animation on both success and error.
 * analysis stores ordersn and order_type in fields, which the order-code click handler later reads
 * to pick the order screen to open. doLogin, fed by onGetYXToken, logs into the NIM service and,
 * on success, requests the record again.
 */
package com.fenlenor.shop.Aftersale.repair;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenlenor.shop.Aftersale.repair.data.DateUtil;
import com.fenlenor.shop.Aftersale.repair.data.Utils_Json;
import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Customized.CustOrderDetailsActivity;
import com.fenlenor.shop.Home.Bean.YXUserBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Im.BadgeNumberManager;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.AfterSaleDeliverAdapter;
import com.fenlenor.shop.Mine.Bean.OrderFileBean;
import com.fenlenor.shop.Mine.BuyOrderDetailsActivity;
import com.fenlenor.shop.Mine.OrderPhotoActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpRequest;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

@SuppressLint("NonConstantResourceId")
public class RepairDetailsActivity extends Baseacivity implements OnRefreshListener {

    @BindView(R.id.activity_repair_details_finish)
    ImageView mFinish;
    @BindView(R.id.activity_repair_details_code_linear)
    LinearLayout mCodeLinear;
    @BindView(R.id.activity_repair_details_code)
    TextView mCodeTv;
    @BindView(R.id.activity_repair_details_sku_name)
    TextView mSkuNameTv;
    @BindView(R.id.activity_repair_details_remark)
    LinearLayout mRemarkLinear;
    @BindView(R.id.activity_repair_details_remark_content)
    TextView mRemarkContentTv;
    @BindView(R.id.activity_repair_details_remark_time)
    TextView mRemarkTimeTv;
    @BindView(R.id.activity_repair_details_address)
    TextView mAddressTv;
    @BindView(R.id.activity_repair_details_phone)
    TextView mPhoneTv;
    @BindView(R.id.activity_repair_details_visit_date)
    TextView mVisitDateTv;
    @BindView(R.id.activity_repair_details_content)
    TextView mContentTv;
    @BindView(R.id.activity_repair_details_time)
    TextView mTimeTv;
    @BindView(R.id.activity_repair_details_smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.activity_repair_details_recycler)
    RecyclerView mRecycler;
    /**
     * Stays empty until the first successful response. The code-row click compares it with "1", so
     * a tap before data arrives opens CustOrderDetailsActivity with an empty ordersn.
     */
    private String order_type = "";
    private String ordersn = "";

    private String egoutype = "";

    /**
     * Dismisses the loading dialog first, then parses the record and fills every view. If the try
     * block throws, orderJson or addressJson stays null, and the getStrVal calls below are passed
     * null.
     */
    @SuppressLint("SetTextI18n")
    private void analysis(String result) {
        loadDiss();
        String skuName = "";
        JSONObject orderJson = null;
        JSONObject addressJson = null;
        try {
            orderJson = new JSONObject(result);
            // Only the first SKU entry supplies the name. With an empty array, skuName stays "".
            JSONArray asrSkuJsonArray = Utils_Json.getJSONArrayVal(orderJson, "ass_sku");

            if (asrSkuJsonArray.length() > 0) {
                JSONObject skuJson = asrSkuJsonArray.getJSONObject(0);
                skuName = Utils_Json.getStrVal(skuJson, "sku_name");
            }
            String repairAddress = Utils_Json.getStrVal(orderJson, "repair_address");
            // repair_address holds a JSON string nested inside the record, so it is parsed a
            // second time into its own object. That object is the source of phone, name and
            // address.
            addressJson = new JSONObject(repairAddress);
        } catch (JSONException e) {
        }
        // ordersn and order_type are kept in fields because the order-code click handler in
        // processLogic reads them later.
        ordersn = Utils_Json.getStrVal(orderJson, "ordersn");
        String shopRemark = Utils_Json.getStrVal(orderJson, "shop_remark");
        String shopRemarkTime = Utils_Json.getStrVal(orderJson, "shop_remark_time");
        order_type = Utils_Json.getStrVal(orderJson, "order_type");

        String phone = Utils_Json.getStrVal(addressJson, "phone");
        String name = Utils_Json.getStrVal(addressJson, "name");
        String address = Utils_Json.getStrVal(addressJson, "address");
        String repairOrderDate = Utils_Json.getStrVal(orderJson, "repair_order_date");
        String desc = Utils_Json.getStrVal(orderJson, "desc");
        String applyTime = Utils_Json.getStrVal(orderJson, "apply_time");
        JSONArray media = Utils_Json.getJSONArrayVal(orderJson, "media");
        mCodeTv.setText(ordersn);
        mSkuNameTv.setText(skuName);
        // The remark block depends only on the remark time. An empty time hides the block even
        // when remark text is present.
        if (shopRemarkTime.isEmpty()) {
            mRemarkLinear.setVisibility(View.GONE);
        } else {
            mRemarkLinear.setVisibility(View.VISIBLE);
            mRemarkContentTv.setText(shopRemark);
            mRemarkTimeTv.setText(DateUtil.timeConversion(shopRemarkTime));
        }
        mAddressTv.setText(address);
        // Name and phone share one view, separated by four spaces, for example "Li    138…".
        mPhoneTv.setText(name + "    " + phone);
        // The visit date is formatted with timeYearConversion, while the remark and apply times
        // use timeConversion.
        mVisitDateTv.setText(DateUtil.timeYearConversion(repairOrderDate));
        mContentTv.setText(desc);
        mTimeTv.setText(DateUtil.timeConversion(applyTime));
        displayPictures(media);
    }

    /**
     * Each media entry is converted with Gson into an OrderFileBean. Its URL goes to mFileList for
     * the photo viewer, and the bean goes to files for the adapter. An entry that is not a JSON
     * object is skipped in both lists, so grid positions and viewer indexes stay aligned.
     */
    private void displayPictures(JSONArray jsonArray) {
        Gson converter = new Gson();
        ArrayList<OrderFileBean> files = new ArrayList<>();
        ArrayList<String> mFileList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject json = jsonArray.getJSONObject(i);
                OrderFileBean fileBean = converter.fromJson(json.toString(), OrderFileBean.class);
                mFileList.add(fileBean.getUrl());
                files.add(fileBean);
            } catch (JSONException e) {
            }
        }

        // A new layout manager and adapter are made on every response, so a refresh replaces the
        // grid rather than adding to it.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecycler.setLayoutManager(manager);
        AfterSaleDeliverAdapter adapter = new AfterSaleDeliverAdapter(this, files);
        mRecycler.setAdapter(adapter);
        // Open the photo viewer at the tapped picture
        adapter.setOnItemClickListener(position -> {
                if (IsClickUtils.ischeck()) {
                    Intent intent = new Intent(this, OrderPhotoActivity.class);
                    // The viewer gets the tapped index together with the full URL list and its
                    // size. With three pictures, tapping the second sends position 1 and total 3.
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("photo", mFileList);
                    intent.putExtra("total", mFileList.size());
                    startActivity(intent);
                }
        });
    }

    /**
     * Ends the animation only while a pull refresh is running. After the first load, which no pull
     * started, the call does nothing.
     */
    private void finishRefresh() {
        if (mSmartRefresh.getState() == RefreshState.Refreshing) {
            mSmartRefresh.finishRefresh();
        }
    }

    /**
     * Posts accid to get a fresh NIM token. On success the token is stored through KvDataUtil and
     * passed with accid to doLogin. On error, a network failure gets the network toast. Code 10101
     * or 401 closes every activity and opens LoginActivity, and any other code shows the server
     * message.
     */
    private void onGetYXToken(String accid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accid", accid);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.refreshYXToken;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<YXUserBean>() {
            @Override
            public void error(String message, int code) {
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "\u8d26\u53f7\u5f02\u5730\u767b\u5f55");
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, message);
                    }
                }
            }

            @Override
            public YXUserBean convert(JsonElement body) {
                return new Gson().fromJson(body, YXUserBean.class);
            }

            @Override
            public void onSucess(YXUserBean data) {
                KvDataUtil.PutYXtoken(data.getToken());
                doLogin(accid, data.getToken());
            }
        });
    }

    /**
     * Shows the loading dialog, then posts the record id. convert keeps the raw JSON text so
     * analysis can parse it with org.json. Both paths dismiss the dialog, success through
     * analysis, and both end any running refresh.
     */
    private void postAssRepairShow() {
        showloading();
        HashMap<String, Object> map = new HashMap<>();
        // id is read from the intent in initDatas, so this call depends on initDatas having run
        // first.
        map.put("id", id);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.orderAssRepairShow;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String message, int code) {
                loadDiss();
                finishRefresh();
                // Connectivity is checked before the code, so an offline failure always gets the
                // generic network toast, whatever code arrives.
                if (NetStateUtils.getAPNType(RepairDetailsActivity.this) == 0 || !NetStateUtils.isNetworkConnected(RepairDetailsActivity.this)) {
                    ToastUtil.show(RepairDetailsActivity.this, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                } else {
                    // Unlike the token error path, this opens LoginActivity without finishing the
                    // other activities.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(RepairDetailsActivity.this, "\u8d26\u53f7\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                        startActivity(new Intent(RepairDetailsActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(RepairDetailsActivity.this, message);
                    }
                }
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void onSucess(String data) {
                analysis(data);
                finishRefresh();
            }
        });
    }

    private String id;
    private String source;

    /**
     * Logs into NIM with the given account and token. On success it reloads the record, and when
     * the screen was opened with source "payload" it sets the app badge to NIM's total unread
     * count. The failure and exception callbacks are empty, so a failed login leaves the screen as
     * it is.
     */
    public void doLogin(String account, String token) {
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                postAssRepairShow();
                // source is null when the intent carried no "source" extra, so it is checked
                // before equals.
                if (source != null) {
                    if (source.equals("payload")) {
                        BadgeNumberManager.setBadgeNumber(RepairDetailsActivity.this.baseacivity, NIMClient.getService(MsgService.class).getTotalUnreadCount());
                    }
                }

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

    @Override
    public void initDatas() {

        if(MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("") ){
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
        }
        mSmartRefresh.setOnRefreshListener(this);
        id = getIntent().getStringExtra("id");
        source = getIntent().getStringExtra("source");
        postAssRepairShow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a back press, opens MainActivity first when isPushActivity reports true, then
        // finishes. The event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (AppManager.getAppManager().isPushActivity()) {
                startActivity(new Intent(baseacivity, MainActivity.class));
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        postAssRepairShow();
    }

    @Override
    public void processLogic() {
        // Same navigation as the back key: MainActivity is opened first when isPushActivity is
        // true, and finish runs in both branches.
        mFinish.setOnClickListener(v -> {
            if (AppManager.getAppManager().isPushActivity()) {
                startActivity(new Intent(baseacivity, MainActivity.class));
                finish();
            } else {
                finish();
            }
        });
        mCodeLinear.setOnClickListener(v -> {
            Intent intent;
            // An order_type of "1" opens BuyOrderDetailsActivity. Any other value, including the
            // empty default before the first load, opens CustOrderDetailsActivity, and both
            // receive the stored ordersn.
            if (order_type.equals("1")) {
                intent = new Intent(baseacivity, BuyOrderDetailsActivity.class);
            } else {
                intent = new Intent(baseacivity, CustOrderDetailsActivity.class);
            }
            intent.putExtra("ordersn", ordersn);
            startActivity(intent);

        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_repair_details;
    }
}
