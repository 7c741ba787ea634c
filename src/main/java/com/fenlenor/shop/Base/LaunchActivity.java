/*
 * Runs the launch screen: it checks the installed build against the server's version data, shows a
 * forced or optional update popup when needed, and otherwise continues startup through init(). On
 * the first start, init() shows a privacy-consent popup. On later starts it fetches the account's
 * role profile, stores role and IM details in preferences, applies the IM notification settings,
 * and refreshes the IM token and logs in when an IM account was found. Every startup path ends by
 * sending message 123456 to CountDownHandler. The handler counts down on the close button and then
 * opens MainActivity, passing on any deep-link parameters from uriData. initDatas() must run
 * before processLogic() or init(), because they use mCountDownHandler, linLauchClose and uriData.
 */
package com.fenlenor.shop.Base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;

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
import com.fenlenor.shop.Aftersale.BaseDismissRouter;
import com.fenlenor.shop.Home.Bean.YXUserBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Im.ImMessageListActivity;
import com.fenlenor.shop.Login.AgreeWebActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.HttpUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

import app.net.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

public class LaunchActivity extends Baseacivity {
    private ImageView ivLaunch;
    private LinearLayout linLauchClose;
    private CountDownHandler mCountDownHandler;
    private TextView txLauchClose;
    private PopupWindow updatepopupWindow;
    private Uri uriData;
    /**
     * Becomes true once the APK download has started. While it is true, the cancel and close
     * controls only show a toast instead of dismissing the popup, and the update buttons do not
     * ask for permission again.
     */
    private  boolean IsUpdate=false;

    /**
     * Queries the server's version record with device_source=app. Every failure path, including
     * network errors, unexpected bodies, non-200 codes and JSON errors, falls through to init(),
     * so a broken version check never blocks startup.
     */
    private void CheckVersion(){
        HashMap<String, String> params = new HashMap<>();
        params.put("device_source", "app");
        //请求地址
        String baseUrl = "https://api2.example/bim/version/?s=Tj.App.CheckVersion";
        HttpUtils.doGetLogins(baseUrl, baseacivity, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback's work is posted to the UI thread because init() shows toasts and
                // popups.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        init();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功
                String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This is a plain prefix test rather than a parse: a body that does not
                        // start with a "ret" key, or whose ret is null, is treated as a network
                        // error before Gson is ever used.
                        if (!result.startsWith("{\"ret\":")) {
                            ToastUtil.show(baseacivity, "网络请求错误！！");
                            init();
                        } else if(result.startsWith("{\"ret\":null")){
                            ToastUtil.show(baseacivity, "网络请求错误！！");
                            init();
                        }else{
                            // Gson is used only to read errcode and msg. The data fields are read
                            // again below with org.json from the same result string.
                            BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                            String msg = response.getMsg();
                            Object object = response.getData();
                            int status = response.getErrcode();
                            if (status == 200) {
                                try {
                                    JSONObject jsonObject = null;
                                    JSONObject jsonObject1 = new JSONObject(result);
                                    jsonObject = jsonObject1.getJSONObject("data");
                                    JSONObject jobject = jsonObject.getJSONObject("emandroid");
                                    String version = jobject.getString("version");
                                    // The server's force value is compared as the highest build
                                    // that must update; the version value is the latest build.
                                    String force = jobject.getString("force");//最小版本号
                                    String url = jobject.getString("url");
                                    String content = jobject.getString("content");
                                    //判断强制更新
                                    if (getVersion()!=Integer.parseInt(version)){
                                        if (Integer.parseInt(force)>=getVersion()){
                                            IsUpdate(content,url,true);
                                        }else{
                                            if (Integer.parseInt(version)>getVersion()) {
                                                IsUpdate(content, url, false);
                                            }else{
                                                init();
                                            }
                                        }
                                    }else{
                                        init();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    init();
                                }
                            } else {
                                ToastUtil.show(baseacivity, msg);
                                init();
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * Builds the update popup, dims the activity, and shows the popup 1300 ms later. When ifforce
     * is true, the close icon and the cancel/update row are hidden, so the lone update button is
     * the only way forward.
     */
    private void IsUpdate(String content, final String url, boolean ifforce){
        View view1 = LayoutInflater.from(baseacivity).inflate(R.layout.popu_update_version, null, false);
        // The size is the screen minus fixed pixel margins. For example, a 1080x2340 display gives
        // an 830x1840 popup.
        updatepopupWindow = new PopupWindow(view1,getWindowManager().getDefaultDisplay().getWidth()-250, getWindowManager().getDefaultDisplay().getHeight()-500);
        updatepopupWindow.setAnimationStyle(R.style.PopupcularAnim);
        updatepopupWindow.setContentView(view1);
        LinearLayout lin_select_update = view1.findViewById(R.id.lin_select_update);
        LinearLayout lin_update = view1.findViewById(R.id.lin_update);
        LinearLayout lin_cancle = view1.findViewById(R.id.lin_cancle);
        LinearLayout lin_update_new = view1.findViewById(R.id.lin_update_new);
        TextView tx_version = view1.findViewById(R.id.tx_version);
        TextView tx_update = view1.findViewById(R.id.tx_update);
        TextView tx_update_info = view1.findViewById(R.id.tx_update_info);
        ImageView ima_update_close = view1.findViewById(R.id.ima_update_close);
        //占满屏幕外部
        updatepopupWindow.setFocusable(false);
        updatepopupWindow.setOutsideTouchable(false);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Alpha 0.5 dims the whole activity window. The same LayoutParams object is handed to the
        // dismiss listener, and resetAlphaUpdate sets its alpha back to 1.0.
        layoutParams.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
        tx_update_info.setText(content);
        if (ifforce){
            ima_update_close.setVisibility(View.GONE);
            lin_select_update.setVisibility(View.GONE);
            lin_update.setVisibility(View.VISIBLE);
        }else{
            ima_update_close.setVisibility(View.VISIBLE);
            lin_select_update.setVisibility(View.VISIBLE);
            lin_update.setVisibility(View.GONE);
        }
        updatepopupWindow.setOnDismissListener(new BaseDismissRouter(this,layoutParams,1));
        // Cancel dismisses the popup and resumes startup through init() only when no download is
        // running.
        lin_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!IsUpdate) {
                    updatepopupWindow.dismiss();
                    init();
                }else{
                   ToastUtil.show(baseacivity, "正在下载新版本示例商城，请稍等....");
                }
            }
        });
        // This is the update button of the forced layout. It has the same handler as
        // lin_update_new in the optional layout, so a change to one should be mirrored in the
        // other.
        lin_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsClickUtils.ischeck()){
                    if (!IsUpdate) {
                        // The explanation banner stays up while the MANAGE_EXTERNAL_STORAGE
                        // request is pending and is dismissed on both denial and grant.
                        TopWindowUtils.show(baseacivity,"文件管理权限使用说明:","示例商城需要申请文件管理权限用于安装最新APP。拒绝或取消授权不影响使用其他服务");
                        XXPermissions.with(baseacivity)
                                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onDenied(List<String> permissions, boolean hasPermanentlyDeniedPermission) {
                                        ToastUtil.show(baseacivity, "权限获取失败");
                                        TopWindowUtils.dismiss();
                                    }

                                    @Override
                                    public void onGranted(List<String> permissions, boolean allGranted) {
                                        // IsUpdate is set before the download starts, so repeated
                                        // taps from here on only show the in-progress toast. The
                                        // button label and background also switch to the updating
                                        // state. Both SDK branches make the same download call.
                                        if (allGranted) {
                                            IsUpdate = true;
                                            ToastUtil.show(baseacivity, "正准备下载新版本示例商城，请稍等....");
                                            tx_update.setText("正在更新");
                                            lin_update_new.setBackgroundResource(R.drawable.update_cancle);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                new UpdateService(baseacivity).download(url, "示例商城.apk");
                                            } else {
                                                new UpdateService(baseacivity).download(url, "示例商城.apk");
                                            }
                                        } else {
                                            ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                                            // On a partial grant, XXPermissions opens the system
                                            // permission page for the listed permissions. IsUpdate
                                            // stays false, so the user can tap again after
                                            // granting.
                                            XXPermissions.startPermissionActivity(baseacivity, permissions);
                                        }
                                            TopWindowUtils.dismiss();
                                    }
                                });
                    }else{
                        ToastUtil.show(baseacivity, "正在下载新版本示例商城，请稍等....");
                    }
                }
            }
        });
        lin_update_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request proceeds only when IsClickUtils.ischeck() returns true, which
                // throttles rapid repeat taps.
                if (IsClickUtils.ischeck()){
                    if (!IsUpdate) {
                        TopWindowUtils.show(baseacivity,"文件管理权限使用说明:","示例商城需要申请文件管理权限用于安装最新APP。拒绝或取消授权不影响使用其他服务");
                        XXPermissions.with(baseacivity)
                                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onDenied(List<String> permissions, boolean hasPermanentlyDeniedPermission) {
                                        ToastUtil.show(baseacivity, "权限获取失败");
                                        TopWindowUtils.dismiss();
                                    }

                                    @Override
                                    public void onGranted(List<String> permissions, boolean allGranted) {
                                        if (allGranted) {
                                            IsUpdate = true;
                                            ToastUtil.show(baseacivity, "正准备下载新版本示例商城，请稍等....");
                                            tx_update.setText("正在更新");
                                            lin_update_new.setBackgroundResource(R.drawable.update_cancle);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                new UpdateService(baseacivity).download(url, "示例商城.apk");
                                            } else {
                                                new UpdateService(baseacivity).download(url, "示例商城.apk");
                                            }
                                        } else {
                                            ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                                            XXPermissions.startPermissionActivity(baseacivity, permissions);
                                        }
                                        TopWindowUtils.dismiss();
                                    }
                                });
                    }else{
                        ToastUtil.show(baseacivity, "正在下载新版本示例商城，请稍等....");
                    }
                }
            }
        });
        // The close icon behaves exactly like cancel: it dismisses and calls init() unless a
        // download is running.
        ima_update_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!IsUpdate) {
                    updatepopupWindow.dismiss();
                    init();
                }else {
                    ToastUtil.show(baseacivity, "正在下载新版本示例商城，请稍等....");
                }
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        Handler handler = new Handler();
        // The popup is shown 1300 ms after being built, centred with zero offset.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updatepopupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
            }
        }, 1300);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the update popup is visible, every touch aimed at the activity is swallowed by
        // returning false without dispatching. Controls behind the popup, such as lin_lauch_close,
        // therefore cannot be used to skip the update.
        if (updatepopupWindow!= null && updatepopupWindow.isShowing()){
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

  /**
   * A missing or empty FIRSTSTART value means consent has never been given, so the privacy popup
   * is shown. Otherwise the role profile is fetched. FIRSTSTART is written as "1" only by the
   * accept button in initView().
   */
  private void init() {
        String launch = MyApplication.tjhdshop.getString("FIRSTSTART", "");
        if (launch!=null && !launch.equals("")) {
            onIsShoptype();
        }else{
            initView();
        }
    }

       @Override
    public void initDatas() {
        fullScreen();
        mCountDownHandler = new CountDownHandler(LaunchActivity.this);
        linLauchClose = findViewById(R.id.lin_lauch_close);
        txLauchClose = findViewById(R.id.tx_lauch_close);
        uriData = getIntent().getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCountDownHandler.removeMessages(123456);
        mCountDownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void processLogic() {
           CheckVersion();
           MyApplication.edit.putInt("versionNum",getVersion()).commit();
           // Lets the user skip the remaining countdown. Deep links map as follows: if tag_id is
           // present it becomes extra id; otherwise, if sku_id is present, product_id becomes id
           // and sku_id is copied. For example, ?sku_id=9&product_id=4 gives id "4" and sku_id
           // "9", and tag_id wins when both are present. The same mapping is repeated in
           // CountDownHandler.
           linLauchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                if (uriData != null) {
                    if (uriData.getQueryParameter("tag_id") != null) {
                        intent.putExtra("id", uriData.getQueryParameter("tag_id"));
                    } else if (uriData.getQueryParameter("sku_id") != null) {
                        intent.putExtra("id", uriData.getQueryParameter("product_id"));
                        intent.putExtra("sku_id", uriData.getQueryParameter("sku_id"));
                    }
                }
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Static entry points that let code outside the class run the private alpha resets. The
     * activity and its saved LayoutParams are passed in explicitly.
     */
    public static void resetWindowAlphaForUpdate(LaunchActivity paramActivity, WindowManager.LayoutParams paramLayoutParams){
        paramActivity.resetAlphaUpdate(paramLayoutParams);
    }
    public static void resetWindowAlphaForInitView(LaunchActivity paramActivity, WindowManager.LayoutParams paramLayoutParams){
        paramActivity.resetAlphaInitView(paramLayoutParams);
    }

    /**
     * Shows the first-start privacy popup, sized 280x330 dp, 700 ms after it is built. Declining
     * closes every activity through AppManager. Accepting records consent and starts the countdown
     * directly; on this path the role profile is not fetched.
     */
    private void initView() {
        PopupWindow popupWindow;
        View view = LayoutInflater.from(this).inflate(R.layout.pop_launch, null, false);
        DensityUtils du = new DensityUtils();
        int width = du.dip2px(LaunchActivity.this, 280);
        DensityUtils dn = new DensityUtils();
        int height = dn.dip2px(LaunchActivity.this, 330);
        popupWindow = new PopupWindow(view, width, height);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(view);
        //拿到main布局初始化PopupWindow
        TextView tx_lauch = view.findViewById(R.id.tx_lauch);
        // LinkMovementMethod is required for the ClickableSpans in the text to receive taps;
        // without it, the policy links are inert.
        tx_lauch.setText(getClickableSpan());
        tx_lauch.setMovementMethod(LinkMovementMethod.getInstance());
        //占满屏幕外部
        popupWindow.setOutsideTouchable(false);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_launch, null);
        // Dims the window the same way as the update popup. The dismiss listener receives these
        // params so the alpha can be restored.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
        popupWindow.setOnDismissListener(new DismissDispatcher(this,layoutParams,0));
        LinearLayout lin_launch_cancle = view.findViewById(R.id.lin_launch_cancle);
        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishAllActivity();
            }
        });
        LinearLayout lin_launch_sure = view.findViewById(R.id.lin_launch_sure);
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // commit() writes synchronously, so FIRSTSTART is persisted before navigation. The
                // next launch then takes the onIsShoptype() path.
                MyApplication.edit.putString("FIRSTSTART", "1").commit();
                Message msg = mCountDownHandler.obtainMessage();
                msg.what = 123456;
                // obj is the number of seconds to count down. A delay of 0 makes "关闭 3" appear at
                // once, and MainActivity opens about 3 seconds later.
                msg.obj = 3;
                mCountDownHandler.sendMessageDelayed(msg, 0);
            }
        });
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
            }
        }, 700);
    }

    private void resetAlphaUpdate(WindowManager.LayoutParams paramLayoutParams) {
        // Both reset methods have the same body. Each puts alpha back to 1.0 and re-applies the
        // attributes so the window is no longer dimmed.
        paramLayoutParams.alpha = 1.0f;
        LaunchActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        LaunchActivity.this.getWindow().setAttributes(paramLayoutParams);
    }
    private void resetAlphaInitView(WindowManager.LayoutParams paramLayoutParams) {
        paramLayoutParams.alpha = 1.0f;
        LaunchActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        LaunchActivity.this.getWindow().setAttributes(paramLayoutParams);
    }

    /**
     * Offsets 79–91 and 92–104 are end-exclusive character indices into this exact string. Any
     * edit to the text shifts them, so both ranges must be recounted. Each range carries a
     * ClickableSpan that opens the agreement page and a CustomURLSpan that only sets the link
     * style.
     */
    private SpannableString getClickableSpan() {
        SpannableString span = new SpannableString("尊敬的用户，感谢您选择示例商城，示例商城深知个人信息对您的重要性,并会尽全力保护您的个人信息安全可靠。请您在使用我们提供的各项产品/服务前，认真阅读并充分理解《示例商城平台隐私政策》、《示例商城平台服务协议》的各个条款。如果您不同意本隐私政策，很遗憾我们无法继续为您提供服务。");
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LaunchActivity.this, AgreeWebActivity.class);
                // Both links open the same AgreementURL and differ only in the hash route appended
                // to it.
                intent.putExtra("url", BaseUrl.AgreementURL + "#/egPrivacyPolicy");
                startActivity(intent);
            }
        }, 79, 91, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //设置部分文字点击事件
        span.setSpan(new CustomURLSpan(""), 79, 91, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LaunchActivity.this, AgreeWebActivity.class);
                intent.putExtra("url", BaseUrl.AgreementURL + "#/egServiceAgreement");
                startActivity(intent);
            }
        }, 92, 104, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //设置部分文字点击事件
        span.setSpan(new CustomURLSpan(""), 92, 104, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;

    }

    @Override
    public int setLayout() {
        return R.layout.activity_launch;
    }

    /**
     * Styles the linked policy titles. super.updateDrawState applies the default link colour and
     * underline first, and then both are overridden with no underline and #FFC200.
     */
    public class CustomURLSpan extends URLSpan {
        public CustomURLSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//去除下划线
            ds.setColor(Color.parseColor("#FFC200"));
        }
    }

    /**
     * Holds the activity only weakly, so queued delayed messages do not keep a finished activity
     * alive. Each message 123456 carries the remaining seconds in obj.
     */
    public static class CountDownHandler extends Handler {
        public final WeakReference<LaunchActivity> mainActivityWeakReference;

        public CountDownHandler(LaunchActivity mainActivity) {
            mainActivityWeakReference = new WeakReference<LaunchActivity>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LaunchActivity mainActivity = mainActivityWeakReference.get();
            switch (msg.what) {
                case 123456: {
                    // Trace from 3: "关闭 3" shows immediately, then 2 at +1 s and 1 at +2 s. At +3
                    // s obj is 0, so MainActivity is started and the activity finishes. A negative
                    // obj does nothing.
                    int obj = (Integer) msg.obj;
                    //每隔1s发消息
                    Message message = Message.obtain();
                    message.arg1 = 0;
                    message.arg2 = 1;
                    message.what = 123456;
                    message.obj = obj - 1;
                    if (obj > 0) {
                        // The close row becomes visible only on the first tick. Until then, the
                        // skip button cannot be reached.
                        mainActivity.linLauchClose.setVisibility(View.VISIBLE);
                        mainActivity.txLauchClose.setText("关闭 " + obj);
                        sendMessageDelayed(message, 1000);
                    } else if (obj == 0) {
                        Intent intent = new Intent(mainActivity, MainActivity.class);
                        if (mainActivity.uriData != null) {
                            if (mainActivity.uriData.getQueryParameter("tag_id") != null) {
                                intent.putExtra("id", mainActivity.uriData.getQueryParameter("tag_id"));
                            } else if (mainActivity.uriData.getQueryParameter("sku_id") != null) {
                                intent.putExtra("id", mainActivity.uriData.getQueryParameter("product_id"));
                                intent.putExtra("sku_id", mainActivity.uriData.getQueryParameter("sku_id"));
                            }
                        }
                        mainActivity.startActivity(intent);
                        mainActivity.finish();
                    }
                }
                default:
                    break;
            }
        }
    }

    //获取版本号
    public  Integer getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Fetches the account's role profile with the shared headers. A request error defaults
     * SHOPTYPE to "2" and starts the countdown after 1 s. On success, default_auth chooses the
     * role: "user" maps to SHOPTYPE 2, "shop" to 1 and "customer" to 3. Each role stores nickname,
     * head and optional IM data.
     */
    private void onIsShoptype() {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetAuth;
        builder.method  =2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String message, int error) {
                MyApplication.edit.putString("SHOPTYPE","2").commit();
                Message msg = mCountDownHandler.obtainMessage();
                msg.what = 123456;
                msg.obj = 3;
                mCountDownHandler.sendMessageDelayed(msg, 1000);
            }
            @Override
            public String convert(JsonElement json) {
                return json.toString();
            }
            @Override
            public void onSucess(String data) {
                JSONObject jsonObject10  = null;
                try {
                    jsonObject10 = new JSONObject(data);

                    String default_auth = jsonObject10.getString("default_auth");
                    JSONArray jsonArray = jsonObject10.getJSONArray("auth");
                    // The full auth array is stored whatever the role. An unrecognised
                    // default_auth stores only this and then goes straight to the countdown.
                    MyApplication.edit.putString("auths", jsonArray.toString()).commit();
                    boolean equals = default_auth.equals("user");
                    String name = "";
                    String avatar = "";
                    String imAccount = "";
                    JSONObject jsonObject = null;
                    if (equals) {
                        MyApplication.edit.putString("SHOPTYPE", "2").commit();
                        JSONObject jsonObject2 = jsonObject10.getJSONObject("user");
                        name = jsonObject2.getString("nickname");
                        // A missing avatar is ignored, leaving it "", so head becomes PictureURL
                        // alone.
                        try {
                            avatar = jsonObject2.getString("avatar");
                        } catch (JSONException e) {
                        }
                        // In the user role, the IM name and accid are stored before msg_config is
                        // read. If msg_config or app is missing, imAccount is still set and login
                        // still happens, but jsonObject stays null and the notification settings
                        // are skipped.
                        try {
                            JSONObject jsonObject6 = jsonObject10.getJSONObject("im");
                            String imName = jsonObject6.getString("name");
                            String imAccid = jsonObject6.getString("accid");
                            KvDataUtil.PutYXname(imName);
                            KvDataUtil.PutYXaccid(imAccid);
                            imAccount = imAccid;
                            JSONObject msg_config = jsonObject6.getJSONObject("msg_config");
                            jsonObject = msg_config.getJSONObject("app");

                        } catch (JSONException e) {

                        }
                        MyApplication.edit.putString("nickname", name).commit();
                        MyApplication.edit.putString("head", BaseUrl.PictureURL + avatar).commit();
                    } else {
                        if (default_auth.equals("shop")) {
                            MyApplication.edit.putString("SHOPTYPE", "1").commit();
                            KvDataUtil.PutDefault("1");
                            JSONObject jsonObject3 = jsonObject10.getJSONObject("shop");
                            name = jsonObject3.getString("show_name");
                            String scode = jsonObject3.getString("scode");

                            try {
                                avatar = jsonObject3.getString("logo");
                            } catch (JSONException e) {
                            }
                            KvDataUtil.PutSJScode(scode);
                            // All shop customer-service fields are read before any KvDataUtil
                            // write. A missing key therefore stores nothing from this block,
                            // leaves imAccount empty, and records permission flag "1001" instead
                            // of "1000".
                            try {
                                JSONObject jsonObject5 = jsonObject10.getJSONObject("im_kf");
                                JSONObject im_user_info = jsonObject5.getJSONObject("im_user_info");
                                //客服
                                String shopImName = im_user_info.getString("name");
                                String shopImAccid = im_user_info.getString("accid");
                                String shopImicon = im_user_info.getString("icon");
                                JSONObject msg_config1 = im_user_info.getJSONObject("msg_config");
                                JSONObject app = msg_config1.getJSONObject("app");
                                KvDataUtil.PutSJname(shopImName);
                                KvDataUtil.PutSJaccid(shopImAccid);
                                imAccount = shopImAccid;
                                KvDataUtil.PutSJicon(shopImicon);
                                KvDataUtil.PutSJPermiss("1000");
                                jsonObject = app;
                            } catch (JSONException e) {
                                KvDataUtil.PutSJPermiss("1001");
                            }
                            MyApplication.edit.putString("nickname", name).commit();
                            MyApplication.edit.putString("head", BaseUrl.PictureURL + avatar).commit();
                        } else {
                            // The customer role sets neither imAccount nor jsonObject, so it
                            // always skips IM setup and goes straight to the countdown.
                            if (default_auth.equals("customer")) {
                                MyApplication.edit.putString("SHOPTYPE", "3").commit();
                                JSONObject jsonObject4 = jsonObject10.getJSONObject("customer");
                                name = jsonObject4.getString("customer_name");
                                try {
                                    avatar = jsonObject4.getString("logo");
                                } catch (JSONException e) {
                                }
                                MyApplication.edit.putString("nickname", name).commit();
                                MyApplication.edit.putString("head", BaseUrl.PictureURL + avatar).commit();
                            }
                        }
                    }
                    // jsonObject is non-null only when an app msg_config was read. Each getBoolean
                    // below throws if its key is missing, which falls through to the outer catch,
                    // skips the IM login, and starts the countdown.
                    if(jsonObject!=null) {
                        //消息通知
                        boolean msg_tips = jsonObject.getBoolean("msg_tips");
                        boolean msg_tips_type_vibration = jsonObject.getBoolean("msg_tips_type_vibration");
                        boolean msg_tips_type_bell = jsonObject.getBoolean("msg_tips_type_bell");
                        boolean msg_show_type_notification_bar = jsonObject.getBoolean("msg_show_type_notification_bar");
                        NIMClient.toggleNotification(msg_tips);
                        StatusBarNotificationConfig config;
                        config = new StatusBarNotificationConfig();
                        // For the user role, tapping a notification opens the IM message list.
                        // This block assigns no entrance for the shop role.
                        if (default_auth.equals("user")) {
                            config.notificationEntrance = ImMessageListActivity.class; // 点击通知栏后点转跳到的目标Activity
                        } else {
                            if (default_auth.equals("customer")) {
                                config.notificationEntrance = MainActivity.class; // 点击通知栏后点转跳到的目标Activity
                            }
                        }
                        config.notificationSmallIconId = R.mipmap.about;
                        // The filter never suppresses anything: it always returns DEFAULT and only
                        // flags MyApplication.FROMNOTIFICATION as a side effect.
                        config.notificationFilter = new StatusBarNotificationFilter() {
                            @Override
                            public FilterPolicy apply(IMMessage message) {
                                MyApplication.FROMNOTIFICATION = true;
                                return FilterPolicy.DEFAULT;
                            }
                        };
                        config.ring = msg_tips_type_bell;
                        config.vibrate = msg_tips_type_vibration;
                        // The server flag means "show text in the notification bar", so
                        // hideContent is its negation.
                        config.hideContent = !msg_show_type_notification_bar;
                        config.notificationFoldStyle = NotificationFoldStyle.CONTACT;
                        // When the NIM SDK asks for POST_NOTIFICATIONS, the request is made on
                        // whichever activity MyApplication reports as in the foreground, and
                        // FROMNOTIFICATION records whether it was fully granted.
                        config.postNotificationsRequester = new NimPermissionRequester() {
                            @Override
                            public void requestPermission(String permission, NimPermissionResultCallback callback) {
                                Activity foregroundActivity = MyApplication.getActivity();
                                XXPermissions.with(foregroundActivity)
                                        .permission("android.permission.POST_NOTIFICATIONS")
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onDenied(List permissions, boolean hasPermanentlyDeniedPermission) {
                                            }

                                            @Override
                                            public void onGranted(List<String> permissions, boolean allGranted) {
                                                if (allGranted) {
                                                    MyApplication.FROMNOTIFICATION = true;
                                                } else {
                                                    MyApplication.FROMNOTIFICATION = false;
                                                }
                                            }
                                        });
                            }
                        };
                        //刷新通知栏消息配置
                        NIMClient.updateStatusBarNotificationConfig(config);
                        //是否新消息提醒
                        KvDataUtil.PutNewMessage(msg_tips);
                        //是否响铃
                        KvDataUtil.PutRing(msg_tips_type_bell);
                        //是否震动
                        KvDataUtil.PutVibrate(msg_tips_type_vibration);
                        //是否通知栏显示文本
                        KvDataUtil.PutNotification(msg_show_type_notification_bar);
                    }
                    // With an IM account present, the countdown is left to doLogin's callbacks.
                    // The return stops a second countdown from also being queued here.
                    if (!imAccount.isEmpty()) {
                        onGetYXToken(imAccount);
                        return;
                    }
                    Message msg = mCountDownHandler.obtainMessage();
                    msg.what = 123456;
                    msg.obj = 3;
                    mCountDownHandler.sendMessageDelayed(msg, 1000);
                } catch (JSONException e) {
                    startCountDown();
                }
            }
        });
    }

    /**
     * Starts the standard 3-second countdown after a 1 s delay. It sends the same message as the
     * inline copies elsewhere in this class.
     */
    private void startCountDown() {
        Message msg = mCountDownHandler.obtainMessage();
        msg.what = 123456;
        msg.obj = 3;
        mCountDownHandler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Logs in to NIM with the refreshed token. Success, failure and exception all start the same
     * countdown, so a failed IM login never blocks navigation to MainActivity.
     */
    public void doLogin(String account, String token) {
        // 创建登录信息
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        Message msg = mCountDownHandler.obtainMessage();
                        msg.what = 123456;
                        msg.obj = 3;
                        mCountDownHandler.sendMessageDelayed(msg, 1000);
                    }
                    @Override
                    public void onFailed(int code) {
                        startCountDown();
                    }
                    @Override
                    public void onException(Throwable exception) {
                        startCountDown();
                    }
                };
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }


//根据accid刷新云信token并登录云信
    private void onGetYXToken(String accId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("accid", accId);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.refreshYXToken;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<YXUserBean>() {
            @Override
            public YXUserBean convert(JsonElement json) {
                return new Gson().fromJson(json, YXUserBean.class);
            }

            @Override
            public void error(String info, int code) {
                // The connection is treated as lost when getAPNType returns 0 or no network is
                // connected. In that case a toast is shown and startup continues.
                if (NetStateUtils.getAPNType(LaunchActivity.this) == 0 || !NetStateUtils.isNetworkConnected(LaunchActivity.this)) {
                    ToastUtil.show(LaunchActivity.this, "网络异常，请稍后再试");
                    startCountDown();
                }else{
                    // Codes 10101 and 401 are handled as a login from another device: all
                    // activities close and LoginActivity opens. No countdown is started on this
                    // path.
                    if (code == 10101||code==401) {
                        ToastUtil.show(LaunchActivity.this, "账号异地登录");
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(LaunchActivity.this, info);
                        startCountDown();
                    }
                }
            }

            @Override
            public void onSucess(YXUserBean info) {
                // The token is persisted before the login attempt, so it is kept even if the NIM
                // login then fails.
                KvDataUtil.PutYXtoken(info.getToken());
                doLogin(accId,info.getToken());
            }
        });
    }

}
