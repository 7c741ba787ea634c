/*
 * Searches orders by keyword and shows the results as a paged list with pull-to-refresh. Typing
 * shows the submit and clear controls; submitting freezes the keyword into a result bar and starts
 * at page 1, while refresh, load-more and the retry panel resend the same keyword. Every request
 * goes through onSeach, whose success callback appends to wholelist, the list the adapter shows,
 * and switches between the list, the empty panel and the offline panel. The handlers and the
 * callback share page, isLoad, isRefrensh, isEnd and searchSeq to keep refresh and load-more from
 * overlapping and to drop stale replies.
 */
package com.fenlenor.shop.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.SeachOrderAdapter;
import com.fenlenor.shop.Mine.Bean.OrderTrackingBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

/**
 * 搜索订单
 */
public class SeachOrderActivity extends Baseacivity {
    LinearLayout linShopBack;
    RelativeLayout RelaOrderSeach;
    EditText ediOrderSeach;
    ImageView imaOrderSeachDelete;
    TextView txOrderSeach;
    LinearLayout linOrderSeachResult;
    TextView txOrderSeachResult;
    SmartRefreshLayout refreshOrderSearch;//刷新
    LinearLayout linNoSeach;
    LinearLayout linNoWork;
    RecyclerView recyOrderShopping;
    /**
     * This is the keyword sent by every request. The text watcher sets it only for non-empty text,
     * so emptying the box after a submit leaves the submitted keyword in place for refresh and
     * load-more.
     */
    String SeachOrder;
    /**
     * Page numbers start at 1. Submit, refresh and retry reset it to 1, and each load-more raises
     * it by one.
     */
    private int page = 1;
    private int sign = 1;
    private boolean isRefrensh = false;//是否在刷新
    private boolean isLoad = false;//是否在加载
    /**
     * Load-more starts a request only while this is 0 and then sets it to 1. A successful
     * load-more reply or a new submit sets it back to 0, so a second load-more while one is
     * pending only closes the footer.
     */
    private int isEnd = 0;//是否加载完毕
    /**
     * Raised on each submitted keyword; responses sent for an earlier keyword are ignored.
     */
    private int searchSeq = 0;
    /**
     * Optional extra from the starting intent. It is sent as a request parameter only when present
     * and is also passed to the adapter.
     */
    private String project_id;
    /**
     * 查询数据
     **/
    private List<OrderTrackingBean.Data> wholelist = new ArrayList<>();
    /**
     * Attaches all handlers; processLogic calls it after initDatas has found the views.
     */
    private void onClick() {
        linShopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                finish();
            }
        });
        linOrderSeachResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the frozen keyword reopens the box so a new keyword can be typed. The
                // results already shown are not cleared here.
                linOrderSeachResult.setVisibility(View.GONE);
                SeachOrder="";
                ediOrderSeach.setHint("输入商品名称/订单编号");
                ediOrderSeach.setEnabled(true);
                ediOrderSeach.setInputType(InputType.TYPE_CLASS_TEXT);
                showSoftKeyboard(ediOrderSeach, SeachOrderActivity.this);
            }
        });
        imaOrderSeachDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying SeachOrder as well makes the submit check fail until new text is typed.
                ediOrderSeach.setText("");
                SeachOrder="";
                ediOrderSeach.setHint("输入商品名称/订单编号");
                imaOrderSeachDelete.setVisibility(View.GONE);
                txOrderSeach.setVisibility(View.GONE);
            }
        });

        ediOrderSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(final Editable s) {
                if (s.toString().length() > 0) {
                    txOrderSeach.setVisibility(View.VISIBLE);
                    imaOrderSeachDelete.setVisibility(View.VISIBLE);
                    SeachOrder=s.toString();

                } else {
                    imaOrderSeachDelete.setVisibility(View.GONE);
                    txOrderSeach.setVisibility(View.GONE);
                }
            }
        });
        txOrderSeach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SeachOrder != null && SeachOrder.length() > 0){
                    imaOrderSeachDelete.setVisibility(View.GONE);
                    txOrderSeach.setVisibility(View.GONE);
                    linOrderSeachResult.setVisibility(View.VISIBLE);
                    txOrderSeachResult.setText(SeachOrder);
                    hideInput();
                    // Emptying the box fires afterTextChanged with empty text. That hides both
                    // controls but keeps SeachOrder, which is the keyword sent below.
                    ediOrderSeach.setText("");
                    ediOrderSeach.setHint("");
                    page = 1;
                    searchSeq++;
                    // A page or refresh still on its way for the old keyword is dropped, so its
                    // marks and indicators are cleared here.
                    isLoad = false;
                    isRefrensh = false;
                    isEnd = 0;
                    refreshOrderSearch.finishLoadMore();//结束加载
                    refreshOrderSearch.finishRefresh();//结束刷新
                    onSeach(SeachOrder);
                    wholelist.clear();
                }
            }
        });
        // Pull-to-refresh reloads page 1 of the current keyword. When offline it stops at once and
        // disables load-more; while a load-more is pending it ends the gesture without sending
        // anything.
        refreshOrderSearch.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshOrderSearch.finishLoadMore();//结束加载
                refreshOrderSearch.setEnableScrollContentWhenRefreshed(true);
                int case_ = NetStateUtils.getAPNType(SeachOrderActivity.this);
                if (case_ == 0 || !NetStateUtils.isNetworkConnected(SeachOrderActivity.this)) {
                    refreshOrderSearch.setEnableLoadMore(false);
                    refreshOrderSearch.finishRefresh();//结束刷新
                    ToastUtil.show(SeachOrderActivity.this, "网络连接失败，请检查网络连接");
                } else {
                    if (isLoad) {
                        refreshOrderSearch.finishRefresh();//结束刷新
                    } else {
                        refreshOrderSearch.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        wholelist.clear();
                        onSeach(SeachOrder);//请求接口
                        // The indicator closes after 1.5 seconds even if no reply has arrived. A
                        // later reply still clears isRefrensh and calls finishRefresh again.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                refreshOrderSearch.finishRefresh();//结束刷新
                            }
                        }, 1500);
                    }
                }
            }
        });
        // Load-more asks for the next page only when online, with no refresh running and isEnd at
        // 0; otherwise it just ends the footer animation. For example, on page 1 with isEnd at 0
        // it sets page to 2 and isEnd to 1 before sending.
        refreshOrderSearch.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshOrderSearch.setEnableScrollContentWhenLoaded(true);
                int case_ = NetStateUtils.getAPNType(SeachOrderActivity.this);
                if (case_ == 0 || !NetStateUtils.isNetworkConnected(SeachOrderActivity.this)) {
                    ToastUtil.show(SeachOrderActivity.this, "网络异常，请稍后再试");
                    refreshOrderSearch.finishLoadMore();//结束加载
                } else {
                    if (!isRefrensh) {
                        if (isEnd == 0) {
                            isLoad = true;
                            page++;
                            isEnd = 1;
                            onSeach(SeachOrder);//请求接口

                        } else {
                            refreshOrderSearch.finishLoadMore();//结束加载
                        }
                    } else {
                        refreshOrderSearch.finishLoadMore();//结束加载
                    }

                }
            }
        });
        // The offline panel retries page 1 of the current keyword and turns load-more back on,
        // since the error callback turned it off.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshOrderSearch.setEnableLoadMore(true);
                page = 1;
                wholelist.clear();
                onSeach(SeachOrder);//请求接口
            }
        });
    }

    /**
     * 搜索订单数据
     */
    private void onSeach(String SeachOrder) {
        // Builds the order-list request from fixed filters plus the keyword, the page and a page
        // size of 20. That size must match the size check in onSucess that detects the last page.
        HashMap builder = new HashMap<>(); builder.put("device_source", "mall"); builder.put("key_word", SeachOrder);
        if (project_id != null) {
            builder.put("project_id", project_id);
        }
        builder.put("order_type", "0");
        builder.put("is_banner", "0");
        builder.put("state", "0");
        builder.put("page", page); builder.put("pageSize", 20); HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        requestBuilder.baseUrl = BaseUrl.BaseURL;
        requestBuilder.apiUrl = BaseUrl.OrderList;
        requestBuilder.params = builder;
        requestBuilder.method = 1;
        requestBuilder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(requestBuilder);
        // Captured when the request is sent, so the reply can be compared with the field once it
        // arrives.
        final int seq = searchSeq;
        request.send(new BaseHttpCallBack<OrderTrackingBean>() {
            @Override
            public OrderTrackingBean convert(JsonElement responseBody) {
                return new Gson().fromJson(responseBody, OrderTrackingBean.class);
            }

            @Override
            public void onSucess(OrderTrackingBean response) {
                if (seq != searchSeq) {
                    return;
                }
                // A current reply, even an empty one, hides the offline and empty panels before
                // the code decides what to show.
                linNoWork.setVisibility(View.GONE);
                linNoSeach.setVisibility(View.GONE);
                refreshOrderSearch.setVisibility(View.VISIBLE);
                // Clears whichever in-flight mark this reply answers. Setting isEnd back to 0
                // allows the next load-more.
                if (isLoad) {
                    isLoad = false;
                    refreshOrderSearch.finishLoadMore();//结束加载
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshOrderSearch.finishRefresh();//结束刷新
                }
                if(response!=null&&response.getData().size()>0) {
                    // start is the row count before appending. For example, a 20-row page 2 after
                    // a 20-row page 1 gives start 20 and inserts rows 20 to 39.
                    int start = wholelist.size();
                    wholelist.addAll(response.getData());
                    // The adapter is null only until the first non-empty reply, which creates it
                    // around wholelist. A start of 0 with an existing adapter means a submit,
                    // refresh or retry cleared the list, so the whole list is redrawn.
                    if (recyOrderShopping.getAdapter() == null) {
                    LinearLayoutManager nearLayoutManager = new LinearLayoutManager(SeachOrderActivity.this);
                    recyOrderShopping.setLayoutManager(nearLayoutManager);
                    recyOrderShopping.setHasFixedSize(true);
                    recyOrderShopping.setNestedScrollingEnabled(false);
                    // The adapter shows the whole accumulated list, so after page 2 it holds all
                    // 40 rows, not just the newest 20. It is made once; later pages are added to it.
                    SeachOrderAdapter seachOrderAdapter = new SeachOrderAdapter(SeachOrderActivity.this, wholelist, project_id);
                    recyOrderShopping.setAdapter(seachOrderAdapter);
                    } else if (start > 0) {
                        recyOrderShopping.getAdapter().notifyItemRangeInserted(start, response.getData().size());
                    } else {
                        recyOrderShopping.getAdapter().notifyDataSetChanged();
                    }
                    // Fewer than 20 rows marks the last page. For example, 7 rows on page 3 ends
                    // load-more with the no-more-data footer, while a full page resets that state
                    // so paging can go on.
                    if (response.getData().size() < 20) {
                        refreshOrderSearch.finishLoadMoreWithNoMoreData();
                        refreshOrderSearch.setEnableFooterFollowWhenNoMoreData(true);
                    } else {
                        refreshOrderSearch.resetNoMoreData();
                        refreshOrderSearch.setEnableFooterFollowWhenNoMoreData(true);
                    }
                }else {
                    // An empty reply shows the no-result panel only when nothing has been loaded
                    // yet. On later pages it just ends paging and keeps the list.
                    if (wholelist.size() == 0) {
                        linNoWork.setVisibility(View.GONE);
                        linNoSeach.setVisibility(View.VISIBLE);
                        refreshOrderSearch.setVisibility(View.GONE);
                    }
                    refreshOrderSearch.finishLoadMoreWithNoMoreData();
                    refreshOrderSearch.setEnableFooterFollowWhenNoMoreData(true);
                }
            }

            @Override
            public void error(String msg, int code) {
                // Any failure replaces the list with the offline panel and disables load-more
                // until a retry. The toast depends on whether the device is offline, the session
                // was rejected (code 10101 or 401, which also opens login) or the server sent its
                // own message.
                linNoWork.setVisibility(View.VISIBLE);
                linNoSeach.setVisibility(View.GONE);
                refreshOrderSearch.setVisibility(View.GONE);
                refreshOrderSearch.setEnableLoadMore(false);
                int case_ = NetStateUtils.getAPNType(SeachOrderActivity.this);
                if (case_ == 0 || !NetStateUtils.isNetworkConnected(SeachOrderActivity.this)) {
                    ToastUtil.show(SeachOrderActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(SeachOrderActivity.this, "账号已失效，请重新登录");
                        Intent intent = new Intent(SeachOrderActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(SeachOrderActivity.this, msg);
                    }
                }
            }
        });
    }
    /**
     * 隐藏弹出软键盘
     */
    public void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(
                INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window has a decor view; then there is no window
        // token, and nothing is hidden.
        View v =  this.getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void initDatas() {
        // Read before anything else so onSeach and the adapter can use it.
        project_id = getIntent().getStringExtra("project_id");
        linShopBack=  findViewById(R.id.lin_shop_back);
        RelaOrderSeach=findViewById(R.id.rela_order_seach);
        ediOrderSeach=findViewById(R.id.edi_order_seach);
        imaOrderSeachDelete=findViewById(R.id.ima_order_seach_delete);
        txOrderSeach=findViewById(R.id.tx_order_seach);
        linOrderSeachResult=findViewById(R.id.lin_order_seach_result);
        txOrderSeachResult=findViewById(R.id.tx_order_seach_result);
        refreshOrderSearch=findViewById(R.id.refresh_order_search);
        linNoSeach=findViewById(R.id.lin_no_seach);
        linNoWork=findViewById(R.id.lin_seach_nowork);

        recyOrderShopping = findViewById(R.id.recy_order_shopping);
        // The list gets its layout manager here, and the first non-empty reply attaches the
        // adapter later.
        LinearLayoutManager nearLayoutManager = new LinearLayoutManager(this);
        recyOrderShopping.setLayoutManager(nearLayoutManager);
        recyOrderShopping.setNestedScrollingEnabled(false);
        recyOrderShopping.setHasFixedSize(true);

    }

    @Override
    public void processLogic() {
        onClick();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_seachorder;
    }
    public void showSoftKeyboard(View view, Context context) {
        // The view is focused first because the input method shows only for the focused view.
        // SHOW_IMPLICIT marks the request as not coming directly from the user.
        view.requestFocus();
        InputMethodManager mInputMethodManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
