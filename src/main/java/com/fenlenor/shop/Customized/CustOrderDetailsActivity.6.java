package com.fenlenor.shop.Customized;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import json.JsonConverter;
import json.ResponseBody;
import parser.JsonParser;
import app.net.HttpRequest;
import helper.RequestFactory;
import butterknife.BindView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Customized.Adapter.CustAddendumAdapter;
import com.fenlenor.shop.Customized.Adapter.CustNormalAdapter;
import com.fenlenor.shop.Customized.Adapter.CustOrderDetailsAdapter;
import com.fenlenor.shop.Customized.Adapter.CustOrderStateAdapter;
import com.fenlenor.shop.Customized.Adapter.CustStateListAdapter;
import com.fenlenor.shop.Home.Bean.AddCart;
import com.fenlenor.shop.Home.Bean.AddCartBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Im.BadgeNumberManager;
import com.fenlenor.shop.Im.bean.IMOrderBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.HasCaleBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Yunxin.ChatListActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制购订单详情
 * */
public class CustOrderDetailsActivity extends Baseacivity {

    private List<String> state;

    private String  ordersn,egoutype,source;
    private int ass_id;
    @BindView(R.id.recy_order_state)
    RecyclerView recy_order_state;
    @BindView(R.id.recy_cust_state)
    RecyclerView recy_cust_state;
    @BindView(R.id.recy_normal)
    RecyclerView recy_normal;
    @BindView(R.id.recy_addnormal)
    RecyclerView recy_addnormal;
    @BindView(R.id.tx_count_down)
    TextView tx_count_down;
    @BindView(R.id.lin_count_down)
    LinearLayout lin_count_down;
    @BindView(R.id.recy_order_details_model)
    RecyclerView recy_order_details_model;

    private ClipboardManager clipboardManager;


    private int CUST_CHANGE;
    private String custState;
    private String buy_num,sku_id,remark,order_time,total_amount,sku_name,sku_img;

    private JSONArray workflow_configs;//客服聊天状态

    private CountDownTimer countDownTimer; // 倒计时
    private int refund,repair,complete_ass_id;
    private String status;
    public Observer<StatusCode> loginObserver;
    private String mall_id,scode;
    @SuppressLint("HandlerLeak")
    private Handler mHandler;

    private CustOrderDetailsAdapter custOrderDetailsAdapter;

    private void onUserInfo(List<String> chatAccountIds, String accountId, String tid){

        // 调用API接口，获取用户名片
        NIMClient.getService(UserService.class).fetchUserInfo(chatAccountIds).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> users) {

                JsonConverter jc = new JsonConverter();

                // 获取用户信息成功
                String todo="";
                // Only statuses "1", "2", "99" and "98" map to a to-do text; any other status
                // sends an empty one. status must be non-null here, since equals is called on it.
                if (status.equals("1")){
                    todo="待确认";
                }else if (status.equals("2")){
                    todo=todoState(workflow_configs,custState);
                }else if (status.equals("99")){
                    todo="已完成";
                }else if (status.equals("98")){
                    todo="已取消";
                }

                String itemParams=jc.toJson(new IMOrderBean(
                        ordersn,
                        total_amount,
                        todo,
                        order_time,
                        sku_name,
                        sku_img));

                Intent i = new Intent(CustOrderDetailsActivity.this, ChatListActivity.class);
                i.putExtra("custom_type", "customized_order");
                i.putExtra("params", itemParams);
                // The chat is opened with tid as the target. The name and avatar come from the
                // first card returned for chatAccountIds.
                i.putExtra("accId", tid);
                i.putExtra("name", users.get(0).getName());
                i.putExtra("avatar", users.get(0).getAvatar());
                startActivity(i);

            }

            @Override
            public void onFailed(int code) {
                ToastUtil.show(CustOrderDetailsActivity.this,"客服已休息");
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.show(CustOrderDetailsActivity.this,"客服已休息");
            }
        });
    }

    // 查询订单的售后状态
    private void onhasApplyAss( final  String ordersn ) {

        // order_type "2" marks this as a customized order for the after-sale query.
        HashMap map = RequestFactory.createParams("ordersn", ordersn, "order_type","2");

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.hasApplyAss;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msgStr, int msgCode) {

                // The connectivity check comes first, so an offline failure shows the network
                // toast and never the server message.
                if (NetStateUtils.getAPNType(baseacivity)==0
                        ||!NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                }else {
                    // 10101 and 401 both mean the session is gone and lead to the login screen.
                    if (msgCode==10101|| msgCode == 401) {
                        ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    }else {
                        ToastUtil.show(baseacivity,msgStr);
                    }
                }

            }

            @Override
            public String convert(ResponseBody responseBody) {
                return responseBody.toString();
            }

            @Override
            public void onSucess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws on a missing or non-integer key, and the four reads stop
                    // there. Fields read before that key take the new values and the rest keep
                    // their previous ones.
                    refund = jsonObject.getInt("refund");
                    repair = jsonObject.getInt("repair");
                    ass_id = jsonObject.getInt("ass_id");
                    complete_ass_id = jsonObject.getInt("complete_ass_id");

                }catch (JSONException jsex){

                }

            }
        });
    }

    private void startCountdown(int num,String status) {
        // Any running timer is cancelled first, so two timers never write to the same TextView.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = Utils.createCountDownTimer(num, 1000, new Utils.CountDownCallback() {
            @Override
            public void onTick(int seconds, String formattedTime) {
                lin_count_down.setVisibility(View.VISIBLE);
                // Statuses other than "1" and "2" make the row visible without changing its text.
                if (status.equals("1")){
                    RequestFactory.showCountDown("等待卖家确认",formattedTime,tx_count_down);
                }else if (status.equals("2")){
                    tx_count_down.setText(formattedTime+"后将自动确认验收");
                }

            }

            @Override
            public void onFinish() {
                // Hides the countdown row once time runs out.
                lin_count_down.setVisibility(View.GONE);
                countDownTimer.cancel();
            }
        }).start();

    }

    // 根据流程配置生成订制中的状态文字
    private String  todoState(JSONArray workflow_configs,String id){

        for (int i = 0; i < workflow_configs.length(); i++) {
            try {

                String flow_name="";
                // Each entry is re-parsed from its string form. An entry that fails to parse, or
                // lacks "id", throws JSONException, is caught below and skipped, so the loop moves
                // on to the next entry.
                JSONObject jsonObject_temp = new JSONObject(workflow_configs.get(i).toString());
                if (jsonObject_temp.getString("id").equals(id)){
                    if (id.equals("11")){
                        // Id "11" takes its label from the entry just before it. For example, with
                        // [{id:"5",flow_name:"A"},{id:"11"}] the result is "订制中-A". If "11" is the
                        // first entry, get(-1) throws, the exception is caught, and the search
                        // goes on.
                        JSONObject jsonObject=new JSONObject(workflow_configs.get(i-1).toString());
                        flow_name=Utils.getStrVal(jsonObject,"flow_name");
                        return "订制中-"+flow_name;
                    }else if (id.equals("8")){
                        return "订制中-完成";
                    }else if (id.equals("1")||id.equals("10")) {
                        return "";
                    }
                    flow_name=Utils.getStrVal(jsonObject_temp,"flow_name");
                    return "订制中-"+flow_name;

                }

            }catch (JSONException jsex){

            }
        }
        // Also reached when no entry matches the id or the array is empty.
        return "";
    }

    @Override
    public int setLayout() {

        return R.layout.activity_custbuyorder_details;
    }


    @Override
    public void initDatas() {

        Intent intent = getIntent();
        ordersn  = intent.getStringExtra("ordersn");
        source  = intent.getStringExtra("source");
        // SHOPTYPE overrides egoutype only when it is stored and non-empty; otherwise egoutype
        // keeps its current value.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
        }
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        // The two step bars scroll sideways; the other lists are vertical.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_order_state.setLayoutManager(layoutManager);
        recy_order_state.setHasFixedSize(true);
        // Nested scrolling is off so each list moves with the outer page instead of scrolling on
        // its own.
        recy_order_state.setNestedScrollingEnabled(false);
        custOrderStateAdapter=new CustOrderStateAdapter(this);
        // The adapters start with null data so the lists are attached empty and can be filled when
        // the responses arrive.
        custOrderStateAdapter.updataList(null,null);
        recy_order_state.setAdapter(custOrderStateAdapter);

        LinearLayoutManager layoutManager1=new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_cust_state.setLayoutManager(layoutManager1);
        recy_cust_state.setHasFixedSize(true);
        recy_cust_state.setNestedScrollingEnabled(false);
        custStateListAdapter=new CustStateListAdapter(this);
        custStateListAdapter.updataList(null);
        recy_cust_state.setAdapter(custStateListAdapter);

        LinearLayoutManager layoutManager2=new LinearLayoutManager(this);
        recy_normal.setLayoutManager(layoutManager2);
        recy_normal.setHasFixedSize(true);
        recy_normal.setNestedScrollingEnabled(false);
        custNormalAdapter=new CustNormalAdapter(this);
        custNormalAdapter.updataList(null,null);
        recy_normal.setAdapter(custNormalAdapter);

        LinearLayoutManager layoutManager3=new LinearLayoutManager(this);
        recy_addnormal.setLayoutManager(layoutManager3);
        recy_addnormal.setHasFixedSize(true);
        recy_addnormal.setNestedScrollingEnabled(false);
        custAddendumAdapter=new CustAddendumAdapter(this);
        custAddendumAdapter.updataList(null);
        recy_addnormal.setAdapter(custAddendumAdapter);

        LinearLayoutManager layoutManager4=new LinearLayoutManager(this);
        recy_order_details_model.setLayoutManager(layoutManager4);
        recy_order_details_model.setHasFixedSize(true);
        recy_order_details_model.setNestedScrollingEnabled(false);
        custOrderDetailsAdapter=new CustOrderDetailsAdapter(this);
        custOrderDetailsAdapter.updataList(null);
        recy_order_details_model.setAdapter(custOrderDetailsAdapter);


        state = new ArrayList<>();

        // These three requests run asynchronously and in no fixed order. The after-sale fields
        // stay unset until their own response arrives.
        onhasApplyAss(ordersn);
        onCancelReasonList();
        onCustOrderDetails();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A RESULT_OK from the change screen is passed on to this screen's opener, and this screen
        // closes.
        if (requestCode == CUST_CHANGE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(1);
        mHandler.removeMessages(888888);
        // Clears every pending message and callback on the handler, covering the two ids removed
        // above as well.
        mHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            // Stops the timer so no tick touches views after the screen is destroyed.
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // When this screen was opened from a push, the home screen is started first, so
            // pressing back does not leave the app with nothing behind it.
            if (AppManager.getAppManager().isPushActivity()){
                startActivity(new Intent(baseacivity, MainActivity.class));
            }

            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 取消监听
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, false);
    }



    public void doLogin(String accid, String tel){

        LoginInfo info = new LoginInfo(accid, tel);
        RequestCallback callback = new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo loginInfo) {

                // The running countdown is stopped before the details are reloaded, so the new
                // response can start a fresh one.
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                }
                // After the chat login succeeds, the same three requests as in initDatas run
                // again.
                onhasApplyAss(ordersn);

                onCancelReasonList();
                onCustOrderDetails();

                // The app badge is only refreshed from the chat unread count when the screen was
                // opened with source "payload".
                if (source!=null&&source.equals("payload")){

                    BadgeNumberManager.setBadgeNumber(baseacivity, NIMClient.getService(MsgService.class).getTotalUnreadCount());
                }

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        };

        // 调用登录接口
        NIMClient.getService(AuthService.class)
                .login(info)
                .setCallback(callback);
    }


    private CustNormalAdapter custNormalAdapter;
    private CustAddendumAdapter custAddendumAdapter;
    private CustOrderStateAdapter custOrderStateAdapter;
    private CustStateListAdapter  custStateListAdapter;

    public void BuyAgain() {

        final HashMap<String, Object> params = new HashMap<>();

        // First asks whether the SKU is still on sale before anything is added to the cart.
        HttpRequest.Builder builder = RequestFactory.createBuilder(params,"sku_code",sku_id);
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.hasSale;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<List<HasCaleBean>>() {

            @Override
            public void error(String msgStr, int msgCode) {

                if (NetStateUtils.getAPNType(baseacivity)==0
                        ||!NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                }else {
                    if (msgCode==10101|| msgCode == 401) {
                        ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        // The "shopdetail" extra is passed to the login screen along with the
                        // intent.
                        intent.putExtra("change","shopdetail");
                        startActivity(intent);
                    }else {
                        ToastUtil.show(baseacivity,msgStr);
                    }
                }

            }

            @Override
            public List<HasCaleBean> convert(ResponseBody responseBody) {

                return JsonParser.parseList(responseBody,HasCaleBean.class);
            }

            @Override
            public void onSucess(List<HasCaleBean> response) {

                int num=0;

                for(int i=0;i<response.size();i++){

                    if (!response.get(i).getHas_cale()){
                        num++;
                    }
                }

                // The item counts as off-shelf when no entry has has_cale true. An empty response
                // also matches, because 0 equals size 0, and shows the off-shelf toast.
                if (num==response.size()){
                    ToastUtil.show(baseacivity,"商品已下架");

                }else {


                    HashMap<String, Object> params = new HashMap<>();
                    AddCart addCart = new AddCart();
                    addCart.setSid(scode);
                    addCart.setId(mall_id);
                    addCart.setSku_id(sku_id);
                    addCart.setNums(buy_num);
                    // The item goes in with no project. Quantity and remark are copied from this
                    // order, and type "2" is sent for the cart line.
                    addCart.setProject_id("");
                    addCart.setProject_name("");
                    addCart.setSelected(true);
                    addCart.setType("2");
                    addCart.setRemark(remark);
                    List<AddCart> addCartList = new ArrayList<>();
                    addCartList.add(addCart);
                    JsonConverter jc = new JsonConverter();
                    params.put("data", jc.toJson(addCartList));

                    HttpRequest.Builder builder = new HttpRequest.Builder();
                    // Adding to the cart uses BaseURL and method 1, while the sale check uses
                    // Base_New_URL and method 2.
                    builder.baseUrl = BaseUrl.BaseURL;
                    builder.apiUrl = BaseUrl.AddCart;
                    builder.params = params;
                    builder.method = 1;
                    builder.headers = HeaderUtils.getInstance();
                    HttpRequest httpRequest = new HttpRequest(builder);
                    httpRequest.send(new BaseHttpCallBack<AddCartBean>() {
                        @Override
                        public void error(String msgStr, int msgCode) {
                            if (NetStateUtils.getAPNType(baseacivity)==0
                                    ||!NetStateUtils.isNetworkConnected(baseacivity)) {
                                ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                            }else {
                                if (msgCode==10101|| msgCode == 401) {
                                    ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                                    Intent intent = new Intent(baseacivity, LoginActivity.class);
                                    intent.putExtra("change","shopdetail");
                                    startActivity(intent);
                                }else {
                                    ToastUtil.show(baseacivity,msgStr);
                                }
                            }
                        }

                        @Override
                        public AddCartBean convert(ResponseBody responseBody) {
                            return JsonParser.parseObject(responseBody,AddCartBean.class);
                        }

                        @Override
                        public void onSucess(AddCartBean response) {
                            ToastUtil.show(baseacivity,"加入购物车成功");
                            Intent intent = new Intent(baseacivity, MainActivity.class);
                            // Opens the home screen on its cart tab and closes this detail screen.
                            intent.putExtra("selcetChange","cart");
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void processLogic() {

        onClick();
    }
}
