package com.fenlenor.shop.Customized;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.fenlenor.shop.Aftersale.ObjectDismissRouterTwo;
import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Bean.OrderBuyQueryPayBean;
import com.fenlenor.shop.Home.Bean.PayBuyBean;
import com.fenlenor.shop.Home.Bean.YXUserBean;
import com.fenlenor.shop.Im.bean.IMOrderBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.OrderFileBean;
import com.fenlenor.shop.Mine.OrderPhotoActivity;
import com.fenlenor.shop.Mine.PaySuccessfulActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.FileTypeUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Yunxin.ChatListActivity;
import app.net.HttpRequest;
import ma.b0_2;
import ma.e_2;
import json.JsonParser;
import z8.j_2;
import z8.o_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for one customized order: pays through the Alipay SDK and checks the result, opens
 * customer-service chat, shows order files, shows the staged-payment popup and shows the
 * auto-cancel countdown.
 */
public class CustOrderDetailsActivity extends Baseacivity {

    @BindView(R.id.tx_order_details_warning)
    TextView tx_order_details_warning;

    @BindView(R.id.lin_order_check)
    LinearLayout lin_order_check;

    @BindView(R.id.lin_order_install)
    LinearLayout lin_order_install;

    @BindView(R.id.lin_order_info)
    LinearLayout lin_order_info;

    @BindView(R.id.lin_order_addition)
    LinearLayout lin_order_addition;

    @BindView(R.id.lin_order_cancel)
    LinearLayout linOrderCancel;
    @BindView(R.id.lin_order_payment)
    LinearLayout linOrderPayment;

    private String s_accid;
    private String sku_name;
    private String sku_img;
    private String custState;
    private String status;
    private String ordersn;
    private String total_amount;
    private String order_time;
    /**
     * Array of JSON objects, each read for an int "id" and an int "state"; onPayQueryPay counts
     * the entries whose id is 5.
     */
    private JSONArray workflow_configs;
    private Boolean IStages;
    private Boolean BILLPRICE;
    /**
     * These lists, the two flags and the timer are reset before the details are reloaded after a
     * failed payment query, so the reload starts from empty.
     */
    private ArrayList<String> statelist = new ArrayList<>();
    private ArrayList<Integer> speedNolist = new ArrayList<>();
    private ArrayList<Integer> speedlist = new ArrayList<>();

    private List<String> state;

    private CountDownTimer countDownTimer;

    /**
     * Receives the payV2 result map from the payment thread as a message with what == 1.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler;

    /**
     * Customer "1" first fetches user info for s_accid; any other value opens the chat at once
     * with an order card built from the current fields.
     */
    private void onCustomerService(String Customer, String accId) {
        loginObserver = new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                // When the SDK reports it will not log in again by itself, the user is sent to the
                // login screen and no chat is opened.
                if (statusCode.wontAutoLogin()) {
                    ToastUtil.show(CustOrderDetailsActivity.this, "账号已失效，请重新登录");
                    CustOrderDetailsActivity.this.startActivity(new Intent(CustOrderDetailsActivity.this, LoginActivity.class));
                } else {
                    if (Customer.equals("1")) {
                        List<String> accIds = new ArrayList<>();
                        accIds.add(s_accid);
                        onUserInfo(accIds, Customer, accId);
                    } else {
                        String zt = "";
                        j_2 gson = new j_2();
                        // Status codes: "1" awaiting confirmation, "2" in progress (label comes
                        // from the workflow), "99" completed, "98" cancelled; any other value
                        // leaves the label empty.
                        if (status.equals("1")) {
                            zt = "待确认";
                        } else if (status.equals("2")) {
                            zt = todoState(workflow_configs, custState);
                        } else if (status.equals("99")) {
                            zt = "已完成";
                        } else if (status.equals("98")) {
                            zt = "已取消";
                        }
                        String sMsgJson = gson.i(new IMOrderBean(ordersn, total_amount, zt, order_time, sku_name, sku_img));
                        Intent intent = new Intent(CustOrderDetailsActivity.this, ChatListActivity.class);
                        intent.putExtra("custom_type", "customized_order");
                        intent.putExtra("params", sMsgJson);
                        intent.putExtra("accId", accId);
                        intent.putExtra("name", "示例商城官方客服");
                        CustOrderDetailsActivity.this.startActivity(intent);
                    }
                }
            }
        };
        // The second argument true registers the observer; its handler above runs when an
        // online-status event arrives, not inside this method.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, true);
    }

    private void onFileShow(final int position, final List<OrderFileBean> file) {
        if (IsClickUtils.ischeck()) {
            TopWindowUtils.show(CustOrderDetailsActivity.this, "文件管理权限使用说明:", "示例商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");
            b0_2 request = new b0_2(CustOrderDetailsActivity.this);
            request.a(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            request.b(new e_2() {
                @Override
                public void onGranted(List<String> permissionsGranted, boolean allGranted) {
                    if (allGranted) {
                        // The photo viewer gets only the image files, so p is the tapped file's
                        // index in that image-only list. Example: files [a.pdf, b.jpg, c.png] with
                        // position 2 give img [b.jpg, c.png] and p = 1.
                        if (FileTypeUtils.Image(file.get(position).getUrl())) {
                            ArrayList<String> img = new ArrayList<>();
                            for (int i = 0; i < file.size(); i++) {
                                if (FileTypeUtils.Image(file.get(i).getUrl())) {
                                    img.add(file.get(i).getUrl());
                                }
                            }
                            int p = 0;
                            for (int i = 0; i < img.size(); i++) {
                                // No break here, so if the same URL appears twice, the last match
                                // sets p.
                                if (img.get(i).equals(file.get(position).getUrl())) {
                                    p = i;
                                }
                            }
                            Intent intent = new Intent(CustOrderDetailsActivity.this, OrderPhotoActivity.class);
                            intent.putExtra("position", p);
                            intent.putStringArrayListExtra("photo", img);
                            intent.putExtra("total", img.size());
                            CustOrderDetailsActivity.this.startActivity(intent);
                        } else if (FileTypeUtils.MP4(file.get(position).getUrl())) {
                            //视频文件
                        } else {
                            // Anything that is neither an image nor MP4 is downloaded, with
                            // UploadURL put in front of the stored path.
                            DownFile(BaseUrl.UploadURL + file.get(position).getUrl(), file.get(position).getName());
                        }
                    } else {
                        ToastUtil.show(CustOrderDetailsActivity.this, "获取部分权限成功，但部分权限未正常授予");
                        b0_2.c(CustOrderDetailsActivity.this, permissionsGranted);
                    }
                    // The permission banner is dismissed after every outcome, granted or denied.
                    TopWindowUtils.dismiss();
                }

                @Override
                public void onDenied(List<String> permissionsDenied, boolean someDenied) {
                    ToastUtil.show(CustOrderDetailsActivity.this, "权限获取失败");
                    TopWindowUtils.dismiss();
                }
            });
        }
    }

    private void onGetYXToken(String accid) {
        Map<String, Object> params = new HashMap<>();
        params.put("accid", accid);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.refreshYXToken;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<YXUserBean>() {
            @Override
            public void error(String msg, int code) {
                // A network check comes first, so codes from the server are only read while a
                // connection exists.
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    // 10101 and 401 both mean the session was taken over: every activity is
                    // finished before the login screen opens.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号异地登录");
                        AppManager.getAppManager().finishAllActivity();
                        CustOrderDetailsActivity.this.startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }

            @Override
            public YXUserBean convert(o_2 body) {
                return (YXUserBean) JsonParser.parseObject(body, YXUserBean.class);
            }

            @Override
            public void onSucess(YXUserBean YXtokenBean) {
                // The token is stored before doLogin runs, so later reads see the refreshed value.
                KvDataUtil.PutYXtoken(YXtokenBean.getToken());
                doLogin(accid, YXtokenBean.getToken());
            }
        });
    }

    public Observer<StatusCode> loginObserver;

    private void onPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetCustPayParams;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<PayBuyBean>() {
            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(CustOrderDetailsActivity.this) != 0 && NetStateUtils.isNetworkConnected(CustOrderDetailsActivity.this)) {
                    if (code == 10101) {
                        ToastUtil.show(CustOrderDetailsActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(CustOrderDetailsActivity.this, LoginActivity.class));
                    } else if (code == 401) {
                        ToastUtil.show(CustOrderDetailsActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(CustOrderDetailsActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(CustOrderDetailsActivity.this, msg);
                    }
                } else {
                    ToastUtil.show(CustOrderDetailsActivity.this, "网络异常，请稍后再试");
                }
            }

            @Override
            public PayBuyBean convert(o_2 body) {
                return (PayBuyBean) JsonParser.parseObject(body, PayBuyBean.class);
            }

            @Override
            public void onSucess(PayBuyBean payBuyBean) {
                // When is_pay is false, no payment is needed, and the order is reported to the
                // caller as paid with RESULT_OK.
                if (payBuyBean.getIs_pay()) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(CustOrderDetailsActivity.this);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(payBuyBean.getParams(), true);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtil.show(CustOrderDetailsActivity.this, "支付成功");
                    CustOrderDetailsActivity.this.setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void onPayQueryPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.OrderCustQueryPay;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<List<OrderBuyQueryPayBean>>() {
            @Override
            public void error(String msg, int code) {
                // The loading indicator is dismissed first in both the error and the success path.
                loadDiss();
                if (NetStateUtils.getAPNType(CustOrderDetailsActivity.this) != 0 && NetStateUtils.isNetworkConnected(CustOrderDetailsActivity.this)) {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(CustOrderDetailsActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(CustOrderDetailsActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(CustOrderDetailsActivity.this, "支付失败");
                        // On a failed query, all derived state is cleared, every action area is
                        // hidden and the timer is cancelled before onCustOrderDetails refetches.
                        // Without this, lists would gain duplicate entries and two countdowns
                        // could run at once.
                        statelist.clear();
                        speedNolist.clear();
                        speedlist.clear();
                        state.clear();
                        IStages = false;
                        BILLPRICE = false;
                        linOrderCancel.setVisibility(View.GONE);
                        linOrderPayment.setVisibility(View.GONE);
                        lin_order_check.setVisibility(View.GONE);
                        lin_order_install.setVisibility(View.GONE);
                        lin_order_info.setVisibility(View.GONE);
                        lin_order_addition.setVisibility(View.GONE);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        CustOrderDetailsActivity.this.onCustOrderDetails();
                    }
                } else {
                    ToastUtil.show(CustOrderDetailsActivity.this, "网络异常，请稍后再试");
                }
            }

            @Override
            public List<OrderBuyQueryPayBean> convert(o_2 body) {
                return JsonParser.parseList(body, OrderBuyQueryPayBean.class);
            }

            @Override
            public void onSucess(List<OrderBuyQueryPayBean> orderBuyQueryPayBeans) {
                loadDiss();
                // int_last counts the id-5 entries up to and including the first one whose state
                // is not 2. Example: id-5 states [2, 2, 1, 1] give int_last = 3.
                int int_last = 0;
                try {
                    for (int i = 0; i < workflow_configs.length(); i++) {
                        JSONObject jsonObject = new JSONObject(workflow_configs.get(i).toString());
                        int index = jsonObject.getInt("state");
                        int indexs = jsonObject.getInt("id");
                        if (indexs == 5) {
                            if (index == 2) {
                                int_last += 1;
                            } else {
                                int_last += 1;
                                break;
                            }
                        }
                    }
                    // Success needs exactly int_last payment records from the server, and the last
                    // of them must have trade_status "2". Any other count or status shows a
                    // failure toast.
                    if (int_last == orderBuyQueryPayBeans.size()) {
                        if (orderBuyQueryPayBeans.get(int_last - 1).getTrade_status().equals("2")) {
                            ToastUtil.show(CustOrderDetailsActivity.this, "支付成功");
                            Intent intent = new Intent(CustOrderDetailsActivity.this, PaySuccessfulActivity.class);
                            intent.putExtra("paytype", "cust");
                            intent.putExtra("content", "");
                            CustOrderDetailsActivity.this.startActivity(intent);
                            CustOrderDetailsActivity.this.finish();
                        } else {
                            ToastUtil.show(baseacivity, "支付失败");
                        }
                    } else {
                        ToastUtil.show(CustOrderDetailsActivity.this, "支付失败");
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    private void onPopuStage(String rule, String BalancePayment) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_product, null, false);
        DensityUtils util = new DensityUtils();
        final DensityUtils dm = new DensityUtils();
        // The popup is 270 by 220 dp, converted to pixels for this device.
        int dp = util.dip2px(CustOrderDetailsActivity.this, 270);
        int spx = dm.dip2px(CustOrderDetailsActivity.this, 220);
        final PopupWindow window = new PopupWindow(contentView, dp, spx);
        window.setAnimationStyle(R.style.PopupcularAnim);
        window.setContentView(contentView);
        window.setFocusable(true);
        window.setOutsideTouchable(true);

        // 设置背景颜色变暗
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The activity window is dimmed to half alpha while the popup is shown; the same lp is
        // handed to the dismiss listener.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        ImageView close = (ImageView) contentView.findViewById(R.id.ima_product_close);
        TextView tx_product_rule = (TextView) contentView.findViewById(R.id.tx_product_rule);
        TextView tx_balance_payment = (TextView) contentView.findViewById(R.id.tx_balance_payment);
        tx_product_rule.setText(rule);
        tx_balance_payment.setText(BalancePayment);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        window.setOnDismissListener(new ObjectDismissRouterTwo(CustOrderDetailsActivity.this, lp, 8));

        View parent = LayoutInflater.from(CustOrderDetailsActivity.this).inflate(R.layout.activity_order_details, null);
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private void onShopTimeShow(Integer seconds) {
        String time = formatTime(seconds);
        // seconds is formatted by formatTime and shown as the time left before the order is
        // cancelled automatically.
        tx_order_details_warning.setText("剩" + time + " 自动取消订单");
    }

}
