/*
 * Fetches the tender notice for the id passed in the Intent and renders the HTML returned by the
 * server in a WebView. initDatas configures the WebView, reads the id and calls onBidNotice, whose
 * callback either shows a toast, opening LoginActivity for codes 10101 or 401, or loads the
 * returned markup.
 */
package com.fenlenor.shop.Bid;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.net.HttpRequest;
import com.google.gson.JsonElement;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.HashMap;

public class BidNoticeActivity extends Baseacivity {
    private RelativeLayout rela_bid_notice_back;//返回
    private WebView webView_bid_notice;
    private WebSettings settings;
    private int id;
    @Override
    public int setLayout() {
        return R.layout.activity_bid_notice;
    }

    @Override
    public void initDatas() {
        rela_bid_notice_back=findViewById(R.id.rela_bid_notice_back);
        webView_bid_notice=findViewById(R.id.webView_bid_notice);
        settings =  webView_bid_notice.getSettings();
        //设置是否支持JS脚本
        settings.setJavaScriptEnabled(true);
        //支持DOM存储
        settings.setDomStorageEnabled(true);
        //自适应父控件
        settings.setUseWideViewPort(true);
        //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        // 设置支持内容访问
        settings.setAllowContentAccess(true);
        // 设置支持缩放
        settings.setSupportZoom(true);
        // 设置显示缩放按钮
        settings.setBuiltInZoomControls(true);
        //自适应屏幕大小
        settings.setUseWideViewPort(true);
        // When the extra is missing, id is 0 and the request is still sent with that value.
        id=getIntent().getIntExtra("id",0);
        onBidNotice();
    }

    /**
     * 招标层详情--招标公示
     */   
    private void onBidNotice(){
        HashMap<String, Object> mapParams=new HashMap<>();
        mapParams.put("id",id);
        HttpRequest.Builder builder=new HttpRequest.Builder();
        builder.baseUrl=BaseUrl.Base_New_URL;
        builder.apiUrl=BaseUrl.BidShowNodify;
        builder.params=mapParams;
        builder.method=2;
        builder.headers=HeaderUtils.getInstance();
        HttpRequest httpRequest=new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msg, int code) {
                // The connection is checked before the server code, so an offline device gets the
                // network toast and not the server message.
                if (NetStateUtils.getAPNType(BidNoticeActivity.this) == 0 ||!NetStateUtils.isNetworkConnected(BidNoticeActivity.this)){
                    ToastUtil.show(BidNoticeActivity.this, "网络异常，请稍后再试");
                }else {
                    if (code == 10101||code==401){
                        ToastUtil.show(BidNoticeActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(BidNoticeActivity.this,LoginActivity.class));
                    }else {
                        ToastUtil.show(BidNoticeActivity.this, msg);
                    }
                }
            }

            @Override
            public String convert(JsonElement value) {
                // A JSON string primitive is unwrapped to its text; any other element is kept as
                // its JSON text.
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }

            @Override
            public void onSucess(String response) {
                // The pattern matches one literal backslash, so every backslash is removed; for
                // example, <a href=\"x\"> becomes <a href="x">.
                String html = response.replaceAll("\\\\","");
                // With a null base URL the markup is loaded as UTF-8 text/html with no page
                // origin.
                webView_bid_notice.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
        });
    }

    @Override
    public void processLogic() {
  rela_bid_notice_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
