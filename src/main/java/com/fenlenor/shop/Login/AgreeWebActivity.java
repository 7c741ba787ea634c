/*
 * Shows a web page whose address arrives in the launching intent's "url" extra, inside a WebView
 * with a progress bar and a back button. initDatas reads the address first. processLogic then
 * starts the load and configures the WebView. It also attaches clients that log each request and
 * drive the progress bar, and wires the back button to close the screen.
 */
package com.fenlenor.shop.Login;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.R;

import com.google.gson.Gson;

public class AgreeWebActivity extends Baseacivity {
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.rela_agreeweb_back)
    RelativeLayout relaAgreewebBack;
    @BindView(R.id.rela_agreeweb)
    RelativeLayout relaAgreeweb;
    @BindView(R.id.progressBar_web)
    ProgressBar progressBarWeb;

    /**
     * Set in initDatas and read in processLogic, so it is null when the intent carries no "url"
     * extra.
     */
    private String Agreeurl;

    @Override
    public void initDatas() {
        Agreeurl = getIntent().getStringExtra("url");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_agreeweb;
    }

    @Override
    public void processLogic() {
        web.loadUrl(Agreeurl);

        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // An HTTPS page may not pull in plain HTTP subresources.
        web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // 开启 DOM storage API 功能
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setUseWideViewPort(true);
        web.setInitialScale(1);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        web.getSettings().setTextZoom(100);
        // Passing true also drops cached files on disk, so each visit fetches the page afresh;
        // clearing history leaves the WebView with no back or forward entries.
        web.clearCache(true);
        web.clearHistory();

        // Every override only logs the address and then returns the default behaviour, so the
        // WebView itself still loads each navigation and resource.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.e("WebView", "Loading URL  44444: " + url);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("WebView", "Loading URL: " + url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Serialises the whole request object with Gson just to log it.
                Log.e("WebView", "Loading URL  33333: " + new Gson().toJson(request));
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e("WebView", "Loading URL  222: " + request.getUrl().toString());

                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        web.setWebChromeClient(new WebChromeClient() { // 设置WebChromeClient

            @Override
            public void onProgressChanged(WebView view, int newProgress) { // 获得网页加载进度newProgress（0-100之间）
                super.onProgressChanged(view, newProgress);
                // Example: a report of 40 shows the bar at 40, and only the final 100 report hides
                // it, so the bar stays visible until the page reports completion.
                if (newProgress == 100) { // 网页加载完时隐藏ProgressBar
                    progressBarWeb.setVisibility(View.GONE);
                } else { // 加载中
                    progressBarWeb.setVisibility(View.VISIBLE);
                    progressBarWeb.setProgress(newProgress); // 更新网页加载进度
                }
            }
        });
        // Finishing returns to whichever screen started this one.
        relaAgreewebBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
