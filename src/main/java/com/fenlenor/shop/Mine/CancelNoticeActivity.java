/*
 * Shows the account-cancellation notice: processLogic requests the notice from the
 * RemoveInstructions endpoint and then wires the back button, relying on initDatas having bound
 * the two views first. A successful reply's HTML content is rendered into the WebView, whose
 * settings are left at their defaults here. Failures show a network, re-login or server message.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.net.HttpRequest;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.CancelDetailBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.HashMap;

import com.google.gson.Gson;


import com.google.gson.JsonElement;

//注销须知
public class CancelNoticeActivity extends Baseacivity {
    RelativeLayout relaCancelnoticeBack;
    WebView webCancelNotice;

    @Override
    public void initDatas() {
        relaCancelnoticeBack= findViewById(R.id.rela_cancelnotice_back);
        webCancelNotice= findViewById(R.id.web_cancelnotice);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_cancel_notice;
    }

    @Override
    public void processLogic() {
        onNoticeDetails();
        onClick();
    }

    /**
     * 注销须知
     */
    private void onNoticeDetails() {
        // Same request as the explanation in CancelLationActivity, except that the title names the
        // notice.
        HashMap hashmap = new HashMap<>(); hashmap.put("device_source", "mall"); hashmap.put("title", "唐吉e购平台账户注销须知");
        hashmap.put("version", "1.0.0"); HttpRequest.Builder build = new HttpRequest.Builder();
        build.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        build.apiUrl = BaseUrl.RemoveInstructions;
        build.params = hashmap;
        build.method = 2;
        build.headers = HeaderUtils.getInstance();
        new HttpRequest(build).send(new BaseHttpCallBack<CancelDetailBean>() {
            @Override
            public void error(String msg, int code) {
                // Offline state wins over the code: while disconnected every failure shows the
                // network message. Online, 10101 or 401 opens login on top of this screen, and
                // anything else shows the server's msg.
                if (NetStateUtils.getAPNType(CancelNoticeActivity.this) == 0 || !NetStateUtils.isNetworkConnected(CancelNoticeActivity.this)) {
                    ToastUtil.show(CancelNoticeActivity.this,"网络异常，请稍后再试");
                } else {
                    if (code == 10101||code==401) {
                        ToastUtil.show(CancelNoticeActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(CancelNoticeActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(CancelNoticeActivity.this,msg);
                    }
                }
            }

            @Override
            public CancelDetailBean convert(JsonElement responseBody) {
                return new Gson().fromJson(responseBody, CancelDetailBean.class);
            }

            @Override
            public void onSucess(CancelDetailBean result) {
                // The HTML string is rendered directly, with a null base URL.
                webCancelNotice.loadDataWithBaseURL(null, result.getContent(), "text/html", "UTF-8",null);
            }
        });
    }

    private void onClick() {
        relaCancelnoticeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelNoticeActivity.this.finish();
            }
        });
    }
}
