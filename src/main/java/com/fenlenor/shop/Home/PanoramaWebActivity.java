/*
 * Shows one web page in a WebView, titled from the intent. initDatas finds the views, applies the
 * title, configures the WebView and loads the page. processLogic makes the back bar close the
 * screen, while system back first steps back through the page history.
 */
package com.fenlenor.shop.Home;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.R;

/**
 * A panorama (a brand's showroom or a finished case) shown in a WebView. Extras: "panURL", the
 * page to load, and "title", shown in the title bar.
 */
public class PanoramaWebActivity extends Baseacivity {
    private RelativeLayout relaPanoramaBack;
    private TextView txPanoramaTitle;
    private WebView webPanorama;

    @Override
    public int setLayout() {
        return R.layout.activity_panorama_web;
    }

    @Override
    public void initDatas() {
        relaPanoramaBack = findViewById(R.id.rela_panorama_back);
        txPanoramaTitle = findViewById(R.id.tx_panorama_title);
        webPanorama = findViewById(R.id.web_panorama);
        String title = getIntent().getStringExtra("title");
        // A missing title extra yields an empty title.
        txPanoramaTitle.setText(title == null ? "" : title);
        WebSettings settings = webPanorama.getSettings();
        // Script and DOM storage are enabled, and the page is laid out at its viewport width, then
        // zoomed out to fit the screen.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webPanorama.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("panURL");
        // With no panURL, or an empty one, nothing is loaded and the view stays blank.
        if (url != null && !url.isEmpty()) {
            webPanorama.loadUrl(url);
        }
    }

    @Override
    public void processLogic() {
        relaPanoramaBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only when there is no earlier
        // page.
        if (webPanorama.canGoBack()) {
            webPanorama.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        webPanorama.destroy();
        super.onDestroy();
    }
}
