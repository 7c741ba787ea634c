/*
 * Shows one knowledge article. processLogic reads the article id from the launching Intent, and
 * OnKnowledgeShow posts it to the knowledgeShow endpoint, then fills the title, date, read count,
 * like button and a WebView with the returned HTML. Tapping the like area calls isZan, which posts
 * the same id to knowledgeZan and redraws the like button from the returned count. The two
 * requests share id and has_zan: has_zan is set from the show response and then inverted after
 * each successful like request. Both requests show a loading indicator and dismiss it at the start
 * of every callback.
 */
package com.fenlenor.shop.Home;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.HttpRequest;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import com.google.gson.JsonElement;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeDetailsActivity extends Baseacivity {
    RelativeLayout rela_knowledge_details_back;
    TextView tx_knowledge_details_title;
    TextView tx_knowledge_details_titles;
    TextView tx_knowledge_details_time;
    TextView tx_knowledge_details_read;
    TextView tx_dz_num;
    ImageView ima_dz_num;
    WebView web_knowledge_details;
    /**
     * Article id from the "id" Intent extra, 0 when the extra is absent; it is the only parameter
     * sent by both requests.
     */
    private int id;
    RelativeLayout rela_dz;
    /**
     * Liked state, null until the show response sets it; isZan inverts it after each successful
     * like request instead of reading it back from the server.
     */
    private Boolean has_zan;
    TextView tx_knowledge_details_like;

    @Override
    public int setLayout() {
        return R.layout.activity_knowledge_details;
    }

    @Override
    public void initDatas() {
        rela_knowledge_details_back = findViewById(R.id.rela_knowledge_details_back);
        tx_knowledge_details_title = findViewById(R.id.tx_knowledge_details_title);
        tx_knowledge_details_titles = findViewById(R.id.tx_knowledge_details_titles);
        tx_knowledge_details_time = findViewById(R.id.tx_knowledge_details_time);
        web_knowledge_details = findViewById(R.id.web_knowledge_details);
        tx_knowledge_details_read = findViewById(R.id.tx_knowledge_details_read);
        rela_dz = findViewById(R.id.rela_dz);
        ima_dz_num = findViewById(R.id.ima_dz_num);
        tx_dz_num = findViewById(R.id.tx_dz_num);
        tx_knowledge_details_like = findViewById(R.id.tx_knowledge_details_like);
        // JavaScript and DOM storage let the article HTML run scripts and use web storage; the
        // wide viewport, overview mode and initial scale 1 fit wide content to the screen width.
        web_knowledge_details.getSettings().setJavaScriptEnabled(true);
        web_knowledge_details.getSettings().setDomStorageEnabled(true);
        web_knowledge_details.getSettings().setDefaultTextEncodingName("UTF-8");
        web_knowledge_details.getSettings().setSupportZoom(true);
        web_knowledge_details.getSettings().setBuiltInZoomControls(true);
        web_knowledge_details.getSettings().setUseWideViewPort(true);
        web_knowledge_details.getSettings().setLoadWithOverviewMode(true);
        web_knowledge_details.setInitialScale(1);
        web_knowledge_details.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // This call replaces the NARROW_COLUMNS value set just above, so TEXT_AUTOSIZING is the
        // layout algorithm in effect.
        web_knowledge_details.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        web_knowledge_details.getSettings().setTextZoom(100);
        // Load errors are ignored; setting a plain WebViewClient still keeps navigated links
        // inside this WebView rather than handing them to another app.
        web_knowledge_details.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            }
        });
        // Returning true marks every page console message as handled, so none is passed on to the
        // default console handling.
        web_knowledge_details.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return true;
            }
        });
        // The listener consumes the touch only when the scaled content height equals the visible
        // height plus the vertical scroll, e.g. content 1000 at scale 2.0 gives 2000.0, matching
        // height 800 plus scrollY 1200; at any other position the WebView handles the touch
        // itself.
        web_knowledge_details.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float contentHeight = web_knowledge_details.getContentHeight() * web_knowledge_details.getScale(); // webview的高度
				int webcontent = web_knowledge_details.getHeight() + web_knowledge_details.getScrollY(); // 当前webview的高度
				// 已处于底端时消费触摸事件
				return contentHeight == webcontent;
            }
        });
    }

    @Override
    public void processLogic() {
        // The id must be read before OnKnowledgeShow runs, because the request puts it into the
        // parameter map immediately.
        id = getIntent().getIntExtra("id", 0);
        // The show request is sent before the click listeners are attached; a like tap before its
        // response arrives finds has_zan still null, which isZan treats as not liked.
        OnKnowledgeShow();
        onClick();
    }

    private void onClick() {
        //返回
        rela_knowledge_details_back.setOnClickListener(view -> finish());
        //点赞
        rela_dz.setOnClickListener(view -> {
            // isZan runs only when IsClickUtils.ischeck() returns true; otherwise the tap does
            // nothing.
            if (IsClickUtils.ischeck())
                isZan();
        });
    }

    //资料查看
    public void OnKnowledgeShow() {
        // Paired with loadDiss, which both error and onSucess call first.
        showloading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.knowledgeShow;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        // convert turns the response JsonElement into its JSON text, which onSucess then parses
        // again with org.json.
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(JsonElement responseBody) {
                        return responseBody.toString();
                    }

                    @Override
                    public void error(String errorInfo, int errorCode) {
                        loadDiss();
                        // A connectivity problem takes priority: if the APN type is 0 or no
                        // network is connected, the network error message is shown whatever
                        // errorCode says.
                        if (NetStateUtils.getAPNType(baseacivity) == 0 ||
                                !NetStateUtils.isNetworkConnected(baseacivity)) {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        } else {
                            // Codes 10101 and 401 both show the expired-account message and open
                            // LoginActivity without finishing this activity, so it stays on the
                            // back stack.
                            if (10101 == errorCode || 401 == errorCode) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, errorInfo);
                            }
                        }
                    }

                    @Override
                    public void onSucess(String result) {
                        loadDiss();
                        // The WebView is made visible before parsing, so it shows even when
                        // parsing fails below.
                        web_knowledge_details.setVisibility(View.VISIBLE);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing key or wrong type throws JSONException, which the empty
                            // catch swallows, leaving the views set so far and skipping the HTML
                            // load.
                            int browse_nums = jsonObject.getInt("browse_nums");
                            int zan_nums = jsonObject.getInt("zan_nums");
                            has_zan = jsonObject.getBoolean("has_zan");
                            JSONObject jb = jsonObject.getJSONObject("content");
                            String issue = jb.getString("name");
                            String label = jb.getString("label");
                            String mtime = jb.getString("mtime");
                            String detail = jb.getString("detail");
                            tx_knowledge_details_title.setText(label);
                            tx_knowledge_details_titles.setText(issue);
                            // Keeps the first 10 characters of mtime, e.g. a value beginning
                            // "2024-05-01" shows just that part; a shorter mtime throws
                            // StringIndexOutOfBoundsException, which this catch does not handle.
                            tx_knowledge_details_time.setText(mtime.substring(0, 10));
                            //阅读量
                            if (browse_nums > 999999) {
                                tx_knowledge_details_read.setText("阅读 999999");
                            } else {
                                tx_knowledge_details_read.setText("阅读 " + browse_nums);
                            }
                            //点赞量
                            if (has_zan) {
                                if (zan_nums > 999) {
                                    tx_dz_num.setText("已赞 999+");
                                } else if (zan_nums == 0) {
                                    tx_dz_num.setText("已赞 ");
                                } else {
                                    tx_dz_num.setText("已赞 " + zan_nums);
                                }
                                rela_dz.setBackgroundResource(R.drawable.intelligent_but);
                                tx_dz_num.setTextColor(Color.parseColor("#40000000"));
                                ima_dz_num.setBackgroundResource(R.mipmap.knowledge_dz_no);
                                tx_knowledge_details_like.setVisibility(View.GONE);
                            } else {
                                if (zan_nums > 999) {
                                    tx_dz_num.setText("点赞 999+");
                                } else if (zan_nums == 0) {
                                    tx_dz_num.setText("点赞 ");
                                } else {
                                    tx_dz_num.setText("点赞 " + zan_nums);
                                }
                                rela_dz.setBackgroundResource(R.drawable.seach_screen);
                                tx_dz_num.setTextColor(Color.parseColor("#000000"));
                                ima_dz_num.setBackgroundResource(R.mipmap.knowledge_dz);
                                tx_knowledge_details_like.setVisibility(View.VISIBLE);
                            }
                            // detail is loaded as an HTML string with a null base URL, so relative
                            // links and image paths in it have no page address to resolve against.
                            web_knowledge_details.loadDataWithBaseURL(null, detail, "text/html", "UTF-8", null);
                        } catch (JSONException exception) {
                        }
                    }
                });
    }

    /**
     * 点赞
     */
    public void isZan() {
        // Sends the same request shape as OnKnowledgeShow to knowledgeZan; the server response
        // decides only the displayed count, not the liked state.
        showloading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.knowledgeZan;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(JsonElement responseBody) {
                        return responseBody.toString();
                    }

                    @Override
                    public void error(String errorInfo, int errorCode) {
                        loadDiss();
                        if (NetStateUtils.getAPNType(baseacivity) == 0 ||
                                !NetStateUtils.isNetworkConnected(baseacivity)) {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        } else {
                            if (10101 == errorCode || 401 == errorCode) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, errorInfo);
                            }
                        }
                    }

                    @Override
                    public void onSucess(String result) {
                        loadDiss();
                        // Inverts the local state, counting null as false, e.g. null becomes true,
                        // true becomes false and false becomes true, so the server is assumed to
                        // have toggled the like.
                        has_zan = !Boolean.TRUE.equals(has_zan);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only zan_nums is read from the response; a parse failure is
                            // swallowed after has_zan has already been flipped, leaving the button
                            // showing its previous state.
                            int zan_nums = jsonObject.getInt("zan_nums");
                            // Same display rules and styles as the show response, so the two
                            // blocks must be changed together to keep the button consistent.
                            if (has_zan) {
                                if (zan_nums > 999) {
                                    tx_dz_num.setText("已赞 999+");
                                } else if (zan_nums == 0) {
                                    tx_dz_num.setText("已赞 ");
                                } else {
                                    tx_dz_num.setText("已赞 " + zan_nums);
                                }
                                rela_dz.setBackgroundResource(R.drawable.intelligent_but);
                                tx_dz_num.setTextColor(Color.parseColor("#40000000"));
                                ima_dz_num.setBackgroundResource(R.mipmap.knowledge_dz_no);
                                tx_knowledge_details_like.setVisibility(View.GONE);
                            } else {
                                if (zan_nums > 999) {
                                    tx_dz_num.setText("点赞 999+");
                                } else if (zan_nums == 0) {
                                    tx_dz_num.setText("点赞 ");
                                } else {
                                    tx_dz_num.setText("点赞 " + zan_nums);
                                }
                                rela_dz.setBackgroundResource(R.drawable.seach_screen);
                                tx_dz_num.setTextColor(Color.parseColor("#000000"));
                                ima_dz_num.setBackgroundResource(R.mipmap.knowledge_dz);
                                tx_knowledge_details_like.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException exception) {
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The WebView is cleared and destroyed after the base class teardown; it must not be used
        // after destroy(), including by request callbacks that arrive later.
        super.onDestroy();
        web_knowledge_details.clearHistory();
        web_knowledge_details.removeAllViews();
        web_knowledge_details.destroy();
    }
}
