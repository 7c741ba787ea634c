/*
 * Shows a confirm screen after a QR code is scanned, and tells the login server whether the
 * signed-in user approves that code. initDatas reads the code from the launching intent, trims it
 * and at once sends a bind request with no confirm value. processLogic then makes the login and
 * cancel buttons repeat the request with confirm set to true or false. onUserBind does the network
 * call through HttpUtils and switches to the UI thread to show toasts and close the activity.
 * onScanLogin and onScanCancle send the same parameters through HttpRequest instead.
 */
package com.fenlenor.shop.Home;

import com.google.gson.Gson;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import app.net.HttpRequest;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.HttpUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ScanCodeLoginActivity extends Baseacivity {
    RelativeLayout relaScanCodeBack,relaScanCodeTitle;
    TextView txScanCodeTitle;

    LinearLayout linScanLogin, linScanCancle;
    ImageView imaComputer;
    /**
     * The scanned code with its last four characters removed; all three request methods send it as
     * the code parameter.
     */
    private String qrcode;

    @Override
    public void initDatas() {
        relaScanCodeBack = findViewById(R.id.rela_scan_code_back);
        txScanCodeTitle = findViewById(R.id.tx_scan_code_title);
        linScanLogin = findViewById(R.id.lin_scan_login);//登录
        linScanCancle = findViewById(R.id.lin_scan_cancle);//取消

        // The intent must carry a "qrcode" extra at least four characters long, or this line or
        // the substring below throws; for example "ABCD1234" becomes "ABCD".
        String qrcode0 = getIntent().getStringExtra("qrcode");
        qrcode = qrcode0.substring(0, qrcode0.length() - 4);
        // Type "0" matches neither confirm branch in onUserBind, so this first request has no
        // confirm parameter, and a 200 reply leaves the screen open.
        onUserBind("0");

    }
    public void onScanCancle() {
        HashMap<String, String> params = new HashMap<>();
        params.put("device_source", "mall");
        params.put("code", qrcode);
        params.put("confirm", "false");
        // Sends an empty token when none is stored under "token".
        params.put("access_token", MyApplication.tjhdshop.getString("token", ""));
        HttpRequest.Builder builer = new HttpRequest.Builder();
        builer.baseUrl = BaseUrl.LoginURL;
        builer.apiUrl = BaseUrl.UserBind;
        builer.params = params;
        builer.method = 1;
        builer.headers = HeaderUtils.getInstance();
        new HttpRequest(builer).send(new BaseHttpCallBack<Boolean>() {
            @Override
            public void error(String msg, int errCode) {

            }
            @Override
            public Boolean convert(JsonElement json) {
                return new Gson().fromJson(json, Boolean.class);
            }

            @Override
            public void onSucess(Boolean data) {
                // The screen closes only when the reply converts to a Boolean; the error callback
                // leaves it open.
                finish();
            }
        });
    }
    public void onScanLogin() {
        HashMap<String, String> params = new HashMap<>();
        params.put("device_source", "mall");
        params.put("code", qrcode);
        params.put("confirm", "true");
        params.put("access_token", MyApplication.tjhdshop.getString("token", ""));
        HttpRequest.Builder builer = new HttpRequest.Builder();
        builer.baseUrl = BaseUrl.LoginURL;
        builer.apiUrl = BaseUrl.UserBind;
        builer.params = params;
        builer.method = 1;
        builer.headers = HeaderUtils.getInstance();
        new HttpRequest(builer).send(new BaseHttpCallBack<Boolean>() {
            @Override
            public void error(String msg, int errCode) {

            }
            @Override
            public Boolean convert(JsonElement json) {
                return new Gson().fromJson(json, Boolean.class);
            }

            @Override
            public void onSucess(Boolean data) {
                ToastUtil.show(ScanCodeLoginActivity.this, "登录成功");
                finish();
            }
        });

    }

    public void onUserBind(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("device_source", "mall");
        // Type "1" confirms and "2" declines; any other value, such as the "0" from initDatas,
        // leaves confirm out.
        if (type.equals("1")) {
            params.put("confirm", "true");
        } else if (type.equals("2")) {
            params.put("confirm", "false");
        }
        params.put("code", qrcode);
        params.put("access_token", MyApplication.tjhdshop.getString("token", ""));

        // The request address is the base login URL and the bind path joined as strings.
        HttpUtils.doGetLogins(BaseUrl.LoginURL+BaseUrl.UserBind,ScanCodeLoginActivity.this, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The toast is posted with runOnUiThread so it runs on the UI thread, whatever
                // thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(ScanCodeLoginActivity.this, "网络连接失败，请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before switching threads because reading it is blocking I/O;
                // the Runnable captures result and type, so both stay effectively final.
                String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing happens on the UI thread; errcode 200 means success, and any
                        // other code shows the server's message.
                        BaseResponse baseResponse = new Gson().fromJson(result,BaseResponse.class);
                        if (baseResponse.getErrcode() == 200) {
                            // On success, "1" shows a toast and closes, "2" closes silently, and
                            // "0" does nothing.
                            if (type.equals("1")) {
                                ToastUtil.show(ScanCodeLoginActivity.this, "登录成功");
                                finish();
                            } else if (type.equals("2")) {
                                finish();
                            }
                        }else {
                            ToastUtil.show(ScanCodeLoginActivity.this, baseResponse.getMsg());
                        }

                    }
                });
            }
        });
    }

    @Override
    public void processLogic() {
        // These listeners use the views found in initDatas, so initDatas must run first; the back
        // button closes the screen without telling the server.
        relaScanCodeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Login and cancel both go through onUserBind, not through onScanLogin or onScanCancle.
        linScanLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserBind("1");
            }
        });
        linScanCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserBind("2");
            }
        });
    }

    @Override
    public int setLayout() {
        // The layout resource whose ids initDatas looks up.
        return R.layout.activity_scan_code;
    }
}
