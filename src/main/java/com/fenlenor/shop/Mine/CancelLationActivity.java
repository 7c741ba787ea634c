/*
 * Runs the account-cancellation screen: it fetches the cancellation explanation as HTML and
 * renders it in a WebView, and it shows a consent line whose bracketed title opens the notice
 * page. initDatas binds the views and configures the WebView and the consent span. processLogic
 * then sends the explanation request and wires the click handlers, so it depends on the views
 * already being bound. Continuing checks the stored "auths" list, then dims the window and shows a
 * confirmation popup. Confirming sends the cancellation request, and a true reply blanks the
 * stored token and phone, closes the tracked activities and opens login.
 */
package com.fenlenor.shop.Mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.HttpRequest;

import com.fenlenor.shop.Aftersale.ObjectDismissRouterTwo;
import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Login.AgreeWebActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.CancelDetailBean;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.HashMap;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;


import com.google.gson.JsonElement;

//注销账号
public class CancelLationActivity extends Baseacivity {
    RelativeLayout relaCancellationBack;
    LinearLayout linCancelTypeBack,linCancelTypeNext;
    TextView txCancelLationOne,txCancelLationTwo;
    /**
     * Receives the HTML explanation once the request in onCancelDetails succeeds.
     */
    WebView webCancellation;
    /**
     * Static entry point so code outside the class, given an instance and its window attributes,
     * can run the private resetWindow and undo the dimming applied when the popup opens.
     */
    public static void resetWindowAlpha(CancelLationActivity activity, WindowManager.LayoutParams windowParams)
    {
        activity.resetWindow(windowParams);
    }
    /**
     * The sentence is 33 chars long, and indices 19 to 33 cover exactly the bracketed title from 《
     * through 》, so only that part is tappable and styled.
     */
    private SpannableString getClickableSpan(){
        SpannableString spannableString = new SpannableString("点击继续注销按钮，即代表您已阅读并同意《云端商城平台账户注销须知》");  //要分段落的字符串
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
        // range is not absorbed into the span.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(CancelLationActivity.this, AgreeWebActivity.class);
                // The notice page is selected by the fragment appended to the agreement base URL.
                intent.putExtra("url", BaseUrl.AgreementURL+"#/egAccountCancellationNotice");
                startActivity(intent);
            }
        },19,33, 33);
        // Laid over the same range to restyle it: CustomURLSpan's updateDrawState removes the
        // underline and paints the text orange.
        spannableString.setSpan(new CustomURLSpan(""),19, 33, 33);
        return spannableString;
    }
    /**
     * URLSpan subclass used for its drawing: it keeps the base link styling, then drops the
     * underline and recolors the text.
     */
    public class CustomURLSpan extends URLSpan {
        public CustomURLSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false); // 不显示下划线
            ds.setColor(Color.parseColor("#FFA200")); // 文字颜色为橙色
        }
    }
    @Override
    public void initDatas() {
        relaCancellationBack= findViewById(R.id.rela_cancellation_back);
        webCancellation= findViewById(R.id.web_cancellation);
        linCancelTypeBack= findViewById(R.id.lin_cancel_type_back);
        linCancelTypeNext= findViewById(R.id.lin_cancel_type_next);
        txCancelLationOne= findViewById(R.id.tx_cancel_lation_one);
        txCancelLationTwo= findViewById(R.id.tx_cancel_lation_two);
        txCancelLationOne.setText(getClickableSpan());
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        txCancelLationOne.setMovementMethod(LinkMovementMethod.getInstance());
        // JavaScript, DOM storage and database support are enabled for the server-supplied HTML
        // that onSucess loads later.
        webCancellation.getSettings().setJavaScriptEnabled(true);
        webCancellation.getSettings().setSupportZoom(true);
        webCancellation.getSettings().setBuiltInZoomControls(true);
        webCancellation.getSettings().setUseWideViewPort(true);
        webCancellation.getSettings().setLoadWithOverviewMode(true);
        // The initial scale is a percentage, and together with the wide viewport and overview mode
        // this opens the page zoomed out to its full width.
        webCancellation.setInitialScale(1);
        webCancellation.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // This second setLayoutAlgorithm call replaces the first, so TEXT_AUTOSIZING is the one in
        // effect.
        webCancellation.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webCancellation.getSettings().setTextZoom(100);
        webCancellation.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webCancellation.getSettings().setDomStorageEnabled(true);
        webCancellation.getSettings().setDatabaseEnabled(true);
        webCancellation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getContentHeight is in CSS pixels, so it is multiplied by getScale before being
                // compared with the view height plus scroll offset. Only when they are exactly
                // equal, at the bottom, does the listener return true and consume the touch.
                // Otherwise false lets the WebView scroll normally.
                float contentHeight =  webCancellation.getContentHeight();
                float webViewHeight =  webCancellation.getScale() * contentHeight;
                int scrollY =  webCancellation.getScrollY();
                // WebView是否滚动到底部
                return webViewHeight == webCancellation.getHeight() + scrollY;
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_cancellation;
    }

    @Override
    public void processLogic() {
        // The explanation request is asynchronous, so the click handlers are wired before the
        // content arrives.
        onCancelDetails();
        onClick();
    }

    /**
     * Restores full opacity after the popup closes: params is the attributes object that
     * onCancelPupo set to 0.5, so writing 1.0 back and re-applying it undoes the dimming.
     */
    private void resetWindow(WindowManager.LayoutParams windowParams)
    {
        windowParams.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(windowParams);
    }

    /**
     * 注销须知/说明
     */
    private void onCancelDetails() {
        // Only the title value differs from the request CancelNoticeActivity sends to the same
        // RemoveInstructions endpoint.
        HashMap hashmap = new HashMap<>(); hashmap.put("device_source", "mall"); hashmap.put("title", "唐吉e购平台账户注销说明");
        hashmap.put("version", "1.0.0"); HttpRequest.Builder build = new HttpRequest.Builder();
        build.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        build.apiUrl = BaseUrl.RemoveInstructions;
        build.params = hashmap;
        build.method = 2;
        build.headers = HeaderUtils.getInstance();
        new HttpRequest(build).send(new BaseHttpCallBack<CancelDetailBean>() {
            @Override
            public void error(String msg, int code) {
                // Connectivity is checked first, so while offline every failure shows the network
                // message whatever its code. Online, codes 10101 and 401 open login on top of this
                // screen, which stays open, and any other code shows the server's msg.
                if (NetStateUtils.getAPNType(CancelLationActivity.this) == 0 || !NetStateUtils.isNetworkConnected(CancelLationActivity.this)) {
                    ToastUtil.show(CancelLationActivity.this,"网络异常，请稍后再试");
                } else {
                    if (code == 10101||code==401) {
                        ToastUtil.show(CancelLationActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(CancelLationActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(CancelLationActivity.this,msg);
                    }
                }
            }

            @Override
            public CancelDetailBean convert(JsonElement responseBody) {
                return new Gson().fromJson(responseBody, CancelDetailBean.class);
            }

            @Override
            public void onSucess(CancelDetailBean result) {
                // The returned HTML string is rendered directly, with a null base URL, so relative
                // links in it have no site to resolve against.
                webCancellation.loadDataWithBaseURL(null, result.getContent(), "text/html", "UTF-8",null);
            }
        });
    }

    /**
     * 注销账号
     */
    private void onCancelLation() {
        // Sent only after the user confirms in the popup; the reply body is parsed as a bare JSON
        // boolean.
        HashMap hashmap = new HashMap<>(); hashmap.put("device_source", "mall");
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = "https://api.backend.example/bim/";
        builder.apiUrl = BaseUrl.Cancellation;
        builder.params = hashmap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<Boolean>( ) {

            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(CancelLationActivity.this) == 0 || !NetStateUtils.isNetworkConnected(CancelLationActivity.this)) {
                    ToastUtil.show(CancelLationActivity.this,"网络异常，请稍后再试");
                } else {
                    if (code == 10101||code==401) {
                        ToastUtil.show(CancelLationActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(CancelLationActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(CancelLationActivity.this,msg);
                    }
                }
            }

            @Override
            public Boolean convert(JsonElement responseBody) {
                return new Gson().fromJson(responseBody, Boolean.class);
            }

            @Override
            public void onSucess(Boolean result) {
                // A false reply ends silently: no message is shown and the stored values are kept.
                if (result){
                    ToastUtil.show(CancelLationActivity.this,"账号注销成功");
                    // Token and phone are blanked, and each commit writes synchronously before the
                    // activity stack is cleared.
                    MyApplication.edit.putString("token","").commit();
                    MyApplication.edit.putString("phone","").commit();
                    // finishAllActivity closes the tracked activities, this one included, and
                    // login is then started from this finishing activity so it opens as a fresh
                    // screen.
                    AppManager.getAppManager().finishAllActivity();
                    startActivity(new Intent(CancelLationActivity.this.baseacivity, LoginActivity.class));
                }
            }
        });
    }
    /**
     *  点击进入注销部分
     */
    private void onCancelPupo() {
        // The confirmation dialog is a PopupWindow sized 270 by 186 dp, converted to pixels for
        // the current screen.
        View popuView = LayoutInflater.from(this).inflate(R.layout.popu_cancellation, null, false);
        int width =new DensityUtils().dip2px(this,270);
        int height =new DensityUtils().dip2px(this,186);
        final PopupWindow popupWindow = new PopupWindow(popuView, width, height);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(popuView);
        // The popup is not outside-touchable but is focusable, so it receives key input such as
        // back, while the touch interceptor below decides what happens to touches.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Dims the activity window to half opacity while the popup shows; this same params object
        // is handed to the dismiss listener.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);

        LinearLayout linCancellationSure = popuView.findViewById(R.id.lin_cancellation_sure);
        LinearLayout linCancellationCancel = popuView.findViewById(R.id.lin_cancellation_cancel);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // Touches inside the popup's visible rectangle pass through to its buttons, and
                // any touch outside it is consumed, so tapping outside does not close the popup.
                Rect outRect = new Rect();
                v.getLocalVisibleRect(outRect);
                if (outRect.contains((int) event.getX(), (int) event.getY())) {
                    return false; // 继续传递触摸事件
                } else {
                    return true; // 拦截触摸事件
                }
            }
        });
        linCancellationSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first fires the dismiss listener before the cancellation request is
                // sent.
                popupWindow.dismiss();
                onCancelLation();
            }
        });
        linCancellationCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the whole cancellation screen, not only the popup.
                CancelLationActivity.this.finish();
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new ObjectDismissRouterTwo(this, params,15));
        // Centred over the decor view, that is, over the whole window.
        View belowView = getWindow().getDecorView();
        popupWindow.showAtLocation(belowView, Gravity.CENTER, 0, 0);
    }

    private void onClick() {
        relaCancellationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelLationActivity.this.finish();
            }
        });
        linCancelTypeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the button label through StatisticsBase before leaving.
                StatisticsBase.insertData("返回");
                CancelLationActivity.this.finish();
            }
        });
        linCancelTypeNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("继续注销");
                // "auths" is read as a JSON array. More than one entry, e.g. two, blocks
                // cancellation here with a message pointing to the supplier backend, while zero or
                // one entry opens the confirmation popup. A missing value defaults to "", which
                // JSONArray rejects, so the catch leaves the tap doing nothing beyond the
                // statistics call.
                String auths = MyApplication.tjhdshop.getString("auths", "");
                try {
                    JSONArray jsonArray=new JSONArray(auths);
                    if (jsonArray.length()>1){
                        ToastUtil.show(CancelLationActivity.this.baseacivity,"您为卖家请先登录云端供应商后台注销账号");
                    } else {
                        onCancelPupo();
                    }

                } catch (JSONException e) {
                }
            }
        });

    }
}
