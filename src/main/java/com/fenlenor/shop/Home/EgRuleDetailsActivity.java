/*
 * Shows one content item in a WebView. processLogic reads id, ctime and name from the launching
 * Intent and fills the title and date. onRuleDetails then fetches the item by id and loads its
 * detail HTML. initDatas configures the WebView and installs a touch listener that consumes
 * further content-advancing drags once the bottom is on screen. onDestroy clears cookies and cache
 * before destroying the WebView.
 */
package com.fenlenor.shop.Home;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.HttpRequest;
import com.google.gson.JsonElement;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EgRuleDetailsActivity extends Baseacivity {

    RelativeLayout rela_ruledetails_back;
    TextView tx_ruledetails_title,tx_ruledetails_time;
    WebView webView;

    /**
     * Read from the Intent in processLogic; onRuleDetails sends it as the request parameter, so it
     * must be set before that call.
     */
    private String id;
    @Override
    public void initDatas() {
        rela_ruledetails_back = findViewById( R.id.rela_ruledetails_back );
        tx_ruledetails_title = findViewById( R.id.tx_ruledetails_title );
        tx_ruledetails_time = findViewById( R.id.tx_ruledetails_time );

        webView = findViewById( R.id.web_rule_eg );
        webView.getSettings().setJavaScriptEnabled( true );
        // 支持内置缩放
        webView.getSettings().setSupportZoom(true);
        // 调出缩放控件
        webView.getSettings().setBuiltInZoomControls(true);

        // 设置比例
        webView.getSettings().setUseWideViewPort( true );
        webView.getSettings().setLoadWithOverviewMode( true );
        // Together with wide viewport and overview mode, this lets the page open zoomed out to fit
        // the screen width.
        webView.setInitialScale( 1 );
        webView.getSettings().setLayoutAlgorithm( WebSettings.LayoutAlgorithm.NARROW_COLUMNS );
        // Only this second layout algorithm takes effect, since each call replaces the one set
        // before.
        webView.getSettings().setLayoutAlgorithm( WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING );

        webView.getSettings().setTextZoom( 100 );

        webView.getSettings().setCacheMode( WebSettings.LOAD_DEFAULT );
        webView.getSettings().setDomStorageEnabled( true );
        webView.getSettings().setDatabaseEnabled( true );

        // 内容滚动到底部时拦截触摸事件
        webView.setOnTouchListener( new View.OnTouchListener() {
            private float lastY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A drag that moves the finger up would scroll the content further down.
                boolean down = event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() < lastY;
                lastY = event.getY();
                float contentHeight = webView.getContentHeight();

                // Content height is in CSS pixels, so it is multiplied by the zoom scale to
                // compare with the scroll position in screen pixels. For example, content 1000 at
                // scale 2 gives 2000, and scrollY 1400 plus height 600 reaches it.
                float scale = contentHeight * webView.getScale();

                int webViewContent = webView.getScrollY();
                int webViewHeight = webView.getHeight();
                // Only such a drag is consumed, and only when the visible bottom reaches the scaled
                // content height; taps and drags back up always reach the WebView.
                return down && (int) scale <= webViewContent + webViewHeight;
            }
        } );


    }

    @Override
    public int setLayout() {
        return R.layout.activity_egrule_details;
    }

    @Override
    public void processLogic() {

        id = getIntent().getStringExtra( "id" );
        String ctime = getIntent().getStringExtra( "ctime" );
        String name = getIntent().getStringExtra( "name" );
        tx_ruledetails_title.setText( name );
        // Only the leading date part, such as yyyy-MM-dd, is shown. The merchant's mine tab opens its
        // two rating rules with an empty ctime, which is shown as it is.
        tx_ruledetails_time.setText( ctime.length() >= 10 ? ctime.substring( 0,10 ) : ctime );

        // onRuleDetails runs only after id is read, since it takes id from the field.
        onRuleDetails();
        onClick();
    }

    private void onClick(){
        rela_ruledetails_back.setOnClickListener( view -> finish() );
    }


    private void onRuleDetails(){

        HashMap<String,Object> map = new HashMap<>(  );
        map.put( "id",id );
        map.put( "s","App.Content.GetContentDetail" );

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = "https://api2.mall.example/form/";
        builder.apiUrl = "";
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        HttpRequest httpRequest = new HttpRequest( builder );
        httpRequest.send( new BaseHttpCallBack<String>() {
            @Override
            public void error(String message, int type) {
                // No network wins over any error type; 10101 and 401 toast that the account
                // expired and open login, and anything else toasts the server message.
                if (NetStateUtils.getAPNType( baseacivity )==0||!NetStateUtils.isNetworkConnected( baseacivity )){
                    ToastUtil.show( baseacivity, "网络异常，请稍后再试" );
                }else{
                    if (type==10101||type==401){
                        ToastUtil.show( baseacivity, "账号已失效，请重新登录" );
                        startActivity( new Intent( baseacivity,LoginActivity.class) );
                    }else{
                        ToastUtil.show( baseacivity, message );
                    }
                }
            }

            @Override
            public String convert(JsonElement s) {
                return s.toString();
            }

            @Override
            public void onSucess(String s) {
                if(s!=null){
                    try {
                        JSONObject jsonObject = new JSONObject( s );
                        // detail holds an HTML body. A response that fails to parse leaves the
                        // page blank and shows no message.
                        String detail = Utils.getStrVal( jsonObject, "detail" );


                        // With a null base URL, the HTML string is rendered directly as text/html
                        // in UTF-8 instead of loading an address.
                        webView.loadDataWithBaseURL(null,detail,"text/html","UTF-8",null);

                    } catch (JSONException e) {
                    }
                }


            }
        } );

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // CookieManager is shared across the process, so this clears cookies for every WebView in
        // the app. createInstance must come first so that CookieSyncManager.getInstance has an
        // instance to sync.
        CookieSyncManager.createInstance( baseacivity );
        CookieManager.getInstance().removeAllCookie();

        CookieSyncManager.getInstance().sync();

        // Clients are detached and JavaScript is turned off before destroy, which comes last
        // because the WebView can't be used after it.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);

        webView.clearCache(true);
        webView.destroy();

    }


}
