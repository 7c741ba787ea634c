/*
 * Lets the user pick one of three account roles (shop, buyer, customer, tracked as 1, 2 and 3) and
 * switches the account to that role on the server. initDatas restores the last stored role and the
 * allowed roles from shared preferences, processLogic wires the role cards and the confirm button,
 * and confirming runs ChangeAuth followed by onIsShoptype. onIsShoptype stores the returned
 * profile and IM data, applies NIM status bar notification settings and restarts MainActivity on
 * the "mine" tab. A second path, onGetYXToken then doLogin, refreshes the NIM token and logs into
 * NIM before the same restart.
 */
package com.fenlenor.shop.Mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimPermissionRequester;
import com.netease.nimlib.sdk.NimPermissionResultCallback;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusBarNotificationFilter;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.Bean.YXUserBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Im.ImMessageListActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import app.net.HttpRequest;

import java.util.HashMap;
import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Role selection screen. processLogic dereferences the views that initDatas looks up, so initDatas
 * must run first or the click wiring throws a NullPointerException.
 */
public class EgouTypeActivity extends Baseacivity {

    /**
     * The three tappable role cards for shop, buyer and customer, in that order across each of
     * these field groups.
     */
    private RelativeLayout rela_shop,rela_buy,rela_pp;
    /**
     * Tick icons, swapped between egou_type_yes and egou_type_no to mark which card is selected.
     */
    private ImageView ima_shop,ima_buy,ima_pp;
    /**
     * Card labels, set bold when their card is selected and normal otherwise.
     */
    private TextView text_shop,text_buy,text_pp;
    /**
     * Confirm button; tapping it sends the role held in egou_Type.
     */
    private LinearLayout lin_egou_sure;

    /**
     * Selected role: 1 is shop, 2 is buyer, 3 is customer. initDatas overwrites it only when
     * SHOPTYPE is empty, "1", "2" or "3"; any other stored value leaves it at 1.
     */
    private int egou_Type=1;

    /**
     * Sends the selected role to the server. The loading dialog stays up on success because
     * onIsShoptype dismisses it when it finishes; only the error path dismisses it here.
     */
    private void ChangeAuth() {
        showloading();
        HashMap<String, Object> map = new HashMap<>();
        // Maps egou_Type to the server role name, for example 3 becomes "customer". A value
        // outside 1 to 3 adds no "auth" entry, and the request is sent with an empty map.
        if (egou_Type==1){
            map.put("auth","shop");
        }else if (egou_Type==2){
            map.put("auth","user");
        }else if (egou_Type==3){
            map.put("auth","customer");
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.ChangeAuth;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public void error(String message, int code) {
                        loadDiss();
                        // The error code is trusted only when the device reports both a non-zero
                        // APN type and a connected network; otherwise every failure is shown as a
                        // network problem.
                        if (0 != NetStateUtils.getAPNType(EgouTypeActivity.this) && NetStateUtils.isNetworkConnected(EgouTypeActivity.this)) {
                            // Code 10101 or 401 means the session has expired. The login screen
                            // opens on top of this one, which is left running.
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(EgouTypeActivity.this, "账号已失效，请重新登录");
                                startActivity(new Intent(EgouTypeActivity.this, LoginActivity.class));
                            } else {
                                ToastUtil.show(EgouTypeActivity.this, message);
                            }
                        } else {
                            ToastUtil.show(EgouTypeActivity.this, "网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public String convert(JsonElement value) {
                        // The response body is passed through as raw JSON text; onSucess ignores
                        // it and reloads the role data instead.
                        return value.toString();
                    }

                    @Override
                    public void onSucess(String s) {
                        // Re-reads the account's roles so that local storage matches the role the
                        // server now holds.
                        onIsShoptype();
                    }
                });

    }
    /**
     * Asks the server for a fresh NIM token for accid, stores it, then logs into NIM with it. The
     * map is a raw HashMap, so any value type is accepted.
     */
    private void onGetYXToken(String accid) {
        HashMap map = new HashMap<>(); map.put("accid", accid);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.refreshYXToken;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<YXUserBean>() {
                    @Override
                    public void error(String message, int code) {
                        loadDiss();
                        if (0 != NetStateUtils.getAPNType(EgouTypeActivity.this) && NetStateUtils.isNetworkConnected(EgouTypeActivity.this)) {
                            // Unlike the other error handlers, this one closes every activity
                            // through AppManager before it opens the login screen.
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(EgouTypeActivity.this, "账号异地登录");
                                AppManager.getAppManager().finishAllActivity();
                                startActivity(new Intent(EgouTypeActivity.this, LoginActivity.class));
                            } else {
                                ToastUtil.show(EgouTypeActivity.this, message);
                            }
                        } else {
                            ToastUtil.show(EgouTypeActivity.this, "网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public YXUserBean convert(JsonElement value) {
                        // Parses the response into YXUserBean with Gson; onSucess reads only its
                        // token.
                        return new Gson().fromJson(value, YXUserBean.class);
                    }

                    @Override
                    public void onSucess(YXUserBean s) {
                        // Persists the token before the login attempt, so the token is stored even
                        // if doLogin later fails.
                        KvDataUtil.PutYXtoken(s.getToken());
                        doLogin(accid,s.getToken());
                    }
                });

    }

    /**
     * Loads the account's default role and role list and writes that role's profile into shared
     * preferences and KvDataUtil. Any JSONException that escapes the inner catches ends in the
     * outer catch, which shows the message and skips navigation. Values committed before the
     * exception stay stored.
     */
    private void onIsShoptype() {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetAuth;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public void error(String message, int code) {
                        loadDiss();
                        if (0 != NetStateUtils.getAPNType(EgouTypeActivity.this) && NetStateUtils.isNetworkConnected(EgouTypeActivity.this)) {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(EgouTypeActivity.this, "账号已失效，请重新登录");
                                startActivity(new Intent(EgouTypeActivity.this, LoginActivity.class));
                            } else {
                                ToastUtil.show(EgouTypeActivity.this, message);
                            }
                        } else {
                            ToastUtil.show(EgouTypeActivity.this, "网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public String convert(JsonElement value) {
                        return value.toString();
                    }

                    @Override
                    public void onSucess(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // default_auth and auth are required. If either is missing, getString
                            // or getJSONArray throws and the outer catch handles it.
                            String default_auth = json.getString("default_auth");
                            JSONArray array0 = json.getJSONArray("auth");
                            // Stored as JSON array text; initDatas parses it on the next visit to
                            // decide which role cards to show.
                            MyApplication.edit.putString("auths", array0.toString()).commit();
                            // Stays null unless the role branch finds a msg_config.app object;
                            // null skips all notification setup below.
                            JSONObject configObject = null;
                            // Buyer branch: SHOPTYPE and the default role become "2". The nickname
                            // is required, while the avatar and the IM block are optional.
                            if (default_auth.equals("user")){
                                MyApplication.edit.putString("SHOPTYPE","2").commit();
                                KvDataUtil.PutDefault("2");
                                JSONObject jsonObject = json.getJSONObject("user");
                                String nickname = jsonObject.getString("nickname");
                                String avatar="";
                                // A missing avatar leaves an empty string, so "head" is stored as
                                // BaseUrl.PictureURL on its own.
                                try {
                                    avatar = jsonObject.getString("avatar");
                                }catch (JSONException e){
                                }
                                // name and accid are stored before msg_config is read. If
                                // msg_config or app is missing, the IM name and accid are still
                                // kept but configObject stays null.
                                try {
                                    JSONObject jsonObject2 = json.getJSONObject("im");
                                    String name = jsonObject2.getString("name");
                                    String accid = jsonObject2.getString("accid");
                                    KvDataUtil.PutYXname(name);
                                    KvDataUtil.PutYXaccid(accid);
                                    JSONObject jsonObject3 = jsonObject2.getJSONObject("msg_config");
                                    configObject = jsonObject3.getJSONObject("app");
                                }catch (JSONException e){
                                }


                                MyApplication.edit.putString("nickname", nickname).commit();
                                MyApplication.edit.putString("head", BaseUrl.PictureURL+avatar).commit();
                            }else if (default_auth.equals("shop")){
                                MyApplication.edit.putString("SHOPTYPE","1").commit();
                                KvDataUtil.PutDefault("1");
                                JSONObject jsonObject = json.getJSONObject("shop");
                                String shop_name = jsonObject.getString("show_name");
                                String shopcode = jsonObject.getString("scode");
                                String logopic="";
                                try {
                                    logopic = jsonObject.getString("logo");
                                }catch (JSONException e){

                                }
                                // The shop code is stored before the optional IM block is read, so
                                // it is saved even if that block is incomplete.
                                KvDataUtil.PutSJScode(shopcode);

                                // All im_kf fields are read before any of them are stored. One
                                // missing key therefore stores none of them, and the permission
                                // flag is set to "1001" instead of "1000".
                                try {
                                    JSONObject jsonObject2 = json.getJSONObject("im_kf");
                                    JSONObject jsonObject3 = jsonObject2.getJSONObject("im_user_info");
                                    String name = jsonObject3.getString("name");
                                    String accid = jsonObject3.getString("accid");
                                    String icon = jsonObject3.getString("icon");
                                    JSONObject jsonObject4 = jsonObject3.getJSONObject("msg_config");
                                    configObject = jsonObject4.getJSONObject("app");
                                    KvDataUtil.PutSJname(name);
                                    KvDataUtil.PutSJaccid(accid);
                                    KvDataUtil.PutSJicon(icon);
                                    KvDataUtil.PutSJPermiss("1000");
                                }catch (JSONException e){

                                    KvDataUtil.PutSJPermiss("1001");
                                }

                                MyApplication.edit.putString("nickname", shop_name).commit();
                                MyApplication.edit.putString("head", BaseUrl.PictureURL+logopic).commit();

                            }else if (default_auth.equals("customer")){
                                MyApplication.edit.putString("SHOPTYPE","3").commit();
                                KvDataUtil.PutDefault("3");
                                JSONObject jsonObject = json.getJSONObject("customer");
                                String customer_name = jsonObject.getString("customer_name");
                                String logopic="";
                                try {
                                    logopic = jsonObject.getString("logo");
                                }catch (JSONException e){

                                }

                                MyApplication.edit.putString("nickname", customer_name).commit();
                                MyApplication.edit.putString("head", BaseUrl.PictureURL+logopic).commit();
                            }

                            // All four flags are read with getBoolean. A missing key throws into
                            // the outer catch, which skips navigation after the profile has
                            // already been committed.
                            if (configObject!=null){
                                //是否启用消息提示：false未启用
                                boolean msg_tips = configObject.getBoolean("msg_tips");
                                //消息提示方式：震动：true
                                boolean msg_tips_type_vibration = configObject.getBoolean("msg_tips_type_vibration");
                                //消息提示方式：响铃：true
                                boolean msg_tips_type_bell = configObject.getBoolean("msg_tips_type_bell");
                                //通知栏显示消息：true
                                boolean msg_show_type_notification_bar = configObject.getBoolean("msg_show_type_notification_bar");

                                // Turns NIM notifications on or off as a whole, following
                                // msg_tips.
                                NIMClient.toggleNotification(msg_tips);
                                StatusBarNotificationConfig config = new StatusBarNotificationConfig();

                                // Sets which screen a tapped notification opens:
                                // ImMessageListActivity for buyers. The shop role leaves
                                // notificationEntrance at its default.
                                if (default_auth.equals("user")){
                                    config.notificationEntrance = ImMessageListActivity.class; // 点击通知栏跳转到该Activity
                                }else if (default_auth.equals("customer")){
                                    config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity
                                }


                                config.notificationSmallIconId = R.mipmap.about;
                                // Runs for each message NIM is about to notify. It raises the
                                // global FROMNOTIFICATION flag and keeps NIM's default policy, so
                                // no message is filtered out.
                                config.notificationFilter = new StatusBarNotificationFilter() {
                                    @Override
                                    public StatusBarNotificationFilter.FilterPolicy apply(IMMessage message) {

                                        MyApplication.FROMNOTIFICATION=true;
                                        return StatusBarNotificationFilter.FilterPolicy.DEFAULT;
                                    }
                                };
                                config.ring = msg_tips_type_bell;
                                config.vibrate = msg_tips_type_vibration;
                                // Inverted because the server sends "show in notification bar"
                                // while NIM expects "hide content".
                                config.hideContent = !msg_show_type_notification_bar;
                                config.notificationFoldStyle = NotificationFoldStyle.CONTACT;

                                // Called by NIM when posting notifications needs a runtime
                                // permission. It asks for POST_NOTIFICATIONS through XXPermissions
                                // on the activity MyApplication returns.
                                config.postNotificationsRequester = new NimPermissionRequester() {
                                    @Override
                                    public void requestPermission(String blockedPermission, NimPermissionResultCallback callback) {
                                        final Activity activity = MyApplication.getActivity();


                                        XXPermissions request = XXPermissions.with(activity);
                                        request.permission("android.permission.POST_NOTIFICATIONS");
                                        request.request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean allGranted) {
                                                // FROMNOTIFICATION follows whether every requested
                                                // permission was granted. A denial goes to onDenied,
                                                // which leaves the flag unchanged.
                                                if (allGranted){
                                                    MyApplication.FROMNOTIFICATION=true;
                                                }else {
                                                    MyApplication.FROMNOTIFICATION=false;
                                                }

                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean doNoAskAgain) {
                                            }
                                        });
                                    }
                                };

                                // Applies the assembled config to NIM, then stores the four flags
                                // in KvDataUtil for later reads.
                                NIMClient.updateStatusBarNotificationConfig(config);
                                KvDataUtil.PutNewMessage(msg_tips);
                                KvDataUtil.PutRing(msg_tips_type_bell);
                                KvDataUtil.PutVibrate(msg_tips_type_vibration);
                                KvDataUtil.PutNotification(msg_show_type_notification_bar);
                            }


                            // On success all activities are closed and MainActivity is started
                            // with selcetChange set to "mine", so the app reopens on the "mine"
                            // tab under the new role.
                            loadDiss();
                            AppManager.getAppManager().finishAllActivity();
                            startActivity(new Intent(EgouTypeActivity.this, MainActivity.class).putExtra("selcetChange", "mine"));
                            finish();


                        } catch (JSONException e) {
                            // A JSON failure shows the exception message and keeps the user on
                            // this screen.
                            loadDiss();
                            ToastUtil.show(EgouTypeActivity.this, e.getMessage());
                        }


                    }
                });

    }

    /**
     * Logs into NIM with the account id and token. Success restarts MainActivity on the "mine"
     * tab. Failure or exception only dismisses the loading dialog and shows no message.
     */
    public void doLogin(String acc,String token) {
        String account = acc;
        String tocken = token;
        LoginInfo info = new LoginInfo(account, tocken);

        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                loadDiss();
                AppManager.getAppManager().finishAllActivity();
                startActivity(new Intent(EgouTypeActivity.this, MainActivity.class).putExtra("selcetChange", "mine"));
                finish();
            }

            @Override
            public void onFailed(int code) {
                loadDiss();
            }

            @Override
            public void onException(Throwable exception) {
                loadDiss();
            }
        };
        // The login runs asynchronously; the callback above decides what happens next.
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);

    }

    /**
     * Looks up the views, then restores the selection and card visibility from the stored values
     * "SHOPTYPE" and "auths".
     */
    @Override
    public void initDatas() {

        rela_shop=findViewById(R.id.rela_shop);
        text_shop=findViewById(R.id.text_shop);
        ima_shop=findViewById(R.id.ima_shop);

        rela_buy=findViewById(R.id.rela_buy);
        text_buy=findViewById(R.id.text_buy);
        ima_buy=findViewById(R.id.ima_buy);

        rela_pp=findViewById(R.id.rela_pp);
        text_pp=findViewById(R.id.text_pp);
        ima_pp=findViewById(R.id.ima_pp);

        lin_egou_sure=findViewById(R.id.lin_egou_sure);

        // With no stored role, the buyer card is preselected and egou_Type becomes 2.
        if (MyApplication.tjhdshop.getString("SHOPTYPE","")==null||MyApplication.tjhdshop.getString("SHOPTYPE","").equals("")){
            egou_Type=2;
            rela_shop.setBackgroundResource(R.drawable.shop_type);
            ima_shop.setBackgroundResource(R.mipmap.egou_type_no);
            text_shop.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            rela_buy.setBackgroundResource(R.drawable.shop_type_sure);
            ima_buy.setBackgroundResource(R.mipmap.egou_type_yes);
            text_buy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            rela_pp.setBackgroundResource(R.drawable.shop_type);
            ima_pp.setBackgroundResource(R.mipmap.egou_type_no);
            text_pp.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else {
            // Restores the stored role, for example "3" selects the customer card and sets
            // egou_Type to 3. Any other value changes neither the styling nor egou_Type.
            String data=MyApplication.tjhdshop.getString("SHOPTYPE","");
            if (data.equals("1")){
                egou_Type=1;
                rela_shop.setBackgroundResource(R.drawable.shop_type_sure);
                ima_shop.setBackgroundResource(R.mipmap.egou_type_yes);
                text_shop.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                rela_buy.setBackgroundResource(R.drawable.shop_type);
                ima_buy.setBackgroundResource(R.mipmap.egou_type_no);
                text_buy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                rela_pp.setBackgroundResource(R.drawable.shop_type);
                ima_pp.setBackgroundResource(R.mipmap.egou_type_no);
                text_pp.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }else if (data.equals("2")){
                egou_Type=2;
                rela_shop.setBackgroundResource(R.drawable.shop_type);
                ima_shop.setBackgroundResource(R.mipmap.egou_type_no);
                text_shop.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                rela_buy.setBackgroundResource(R.drawable.shop_type_sure);
                ima_buy.setBackgroundResource(R.mipmap.egou_type_yes);
                text_buy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                rela_pp.setBackgroundResource(R.drawable.shop_type);
                ima_pp.setBackgroundResource(R.mipmap.egou_type_no);
                text_pp.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }else if (data.equals("3")){
                egou_Type=3;
                rela_shop.setBackgroundResource(R.drawable.shop_type);
                ima_shop.setBackgroundResource(R.mipmap.egou_type_no);
                text_shop.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                rela_buy.setBackgroundResource(R.drawable.shop_type);
                ima_buy.setBackgroundResource(R.mipmap.egou_type_no);
                text_buy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                rela_pp.setBackgroundResource(R.drawable.shop_type_sure);
                ima_pp.setBackgroundResource(R.mipmap.egou_type_yes);
                text_pp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        // With no stored role list, only the buyer card is made visible and it is styled as
        // selected. egou_Type is not changed here.
        if (MyApplication.tjhdshop.getString("auths","")==null||MyApplication.tjhdshop.getString("auths","").equals("")){
            rela_buy.setVisibility(View.VISIBLE);
            rela_buy.setBackgroundResource(R.drawable.shop_type_sure);
            ima_buy.setBackgroundResource(R.mipmap.egou_type_yes);
            text_buy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            // Shows a card for each role in the stored array. Unknown entries are ignored, and
            // unparseable text is swallowed. This code only ever makes cards visible, so cards not
            // listed keep whatever visibility the layout gives them.
            String data=MyApplication.tjhdshop.getString("auths","");
            try {
                JSONArray jsonArray=new JSONArray(data);
                for (int i=0;i<jsonArray.length();i++){
                    String zi=jsonArray.get(i).toString();
                    if (zi.equals("user")){
                        rela_buy.setVisibility(View.VISIBLE);
                    }else if (zi.equals("shop")){
                        rela_shop.setVisibility(View.VISIBLE);
                    }else if (zi.equals("customer")){
                        rela_pp.setVisibility(View.VISIBLE);
                    }
                }
            }catch (JSONException e){

            }
        }

    }

    /**
     * Wires the cards so each tap sets egou_Type and restyles all three cards, leaving exactly one
     * shown as selected. Confirm then sends whichever value was last set.
     */
    @Override
    public void processLogic() {
        rela_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                egou_Type=1;
                rela_shop.setBackgroundResource(R.drawable.shop_type_sure);
                ima_shop.setBackgroundResource(R.mipmap.egou_type_yes);
                text_shop.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                rela_buy.setBackgroundResource(R.drawable.shop_type);
                ima_buy.setBackgroundResource(R.mipmap.egou_type_no);
                text_buy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                rela_pp.setBackgroundResource(R.drawable.shop_type);
                ima_pp.setBackgroundResource(R.mipmap.egou_type_no);
                text_pp.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        });

        rela_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buyer and customer taps record a statistics event; the shop tap records
                // none.
                StatisticsBase.insertData("我是买家");
                egou_Type=2;
                rela_shop.setBackgroundResource(R.drawable.shop_type);
                ima_shop.setBackgroundResource(R.mipmap.egou_type_no);
                text_shop.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                rela_buy.setBackgroundResource(R.drawable.shop_type_sure);
                ima_buy.setBackgroundResource(R.mipmap.egou_type_yes);
                text_buy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                rela_pp.setBackgroundResource(R.drawable.shop_type);
                ima_pp.setBackgroundResource(R.mipmap.egou_type_no);
                text_pp.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        });

        rela_pp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("我是品牌方");
                egou_Type=3;
                rela_shop.setBackgroundResource(R.drawable.shop_type);
                ima_shop.setBackgroundResource(R.mipmap.egou_type_no);
                text_shop.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                rela_buy.setBackgroundResource(R.drawable.shop_type);
                ima_buy.setBackgroundResource(R.mipmap.egou_type_no);
                text_buy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                rela_pp.setBackgroundResource(R.drawable.shop_type_sure);
                ima_pp.setBackgroundResource(R.mipmap.egou_type_yes);
                text_pp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        });


        // Sends the current egou_Type to the server through ChangeAuth, which starts the request
        // chain.
        lin_egou_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeAuth();
            }
        });
    }

    /**
     * Supplies the layout for this screen.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_egou_type;
    }
}
