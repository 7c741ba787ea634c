/*
 * Shows a paged list of project-service orders fetched 20 per page, with pull-to-refresh,
 * load-more and a retry panel after failure. onProjectOrder requests the current page. Its success
 * callback appends the rows to projeclist, which the adapter shares, and switches among the list,
 * the empty view and the no-network view. The flags isRefrensh, isLoad and isEnd keep the two
 * gestures apart: a refresh is skipped while a load is pending, and a load is skipped while a
 * refresh is pending or an earlier load is unanswered. initDatas sends the first request and
 * processLogic attaches the listeners.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.ProjectOrderAdapter;
import com.fenlenor.shop.Mine.Bean.ProjectOrderBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import app.net.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

//工程服务订单
public class ProjectOrderActivity extends Baseacivity {
    @BindView(R.id.rela_projectorder_back)
    RelativeLayout relaProjectorderBack;
    @BindView(R.id.rela_projectorder_title)
    RelativeLayout relaProjectorderTitle;
    @BindView(R.id.recy_projectorder)
    RecyclerView recyProjectorder;
    @BindView(R.id.refresh_projectorder)
    SmartRefreshLayout refreshProjectorder;
    //无内容
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    //无网络
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    /**
     * Page number sent with the next request; it starts at 1 and is reset to 1 on refresh and on
     * retry.
     */
    private int page = 1;
    private int sign = 1;
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    /**
     * 0 lets load-more send a request; it is set to 1 once a load request is sent and set back to
     * 0 only when a response succeeds.
     */
    private int isEnd = 0;
    //工程订单数据
    private List<ProjectOrderBean.Data> projeclist = new ArrayList<>();
    private void onClick(){
        relaProjectorderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //刷新
        refreshProjectorder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes any open load-more footer first, so the header and footer are never both
                // spinning.
                refreshProjectorder.finishLoadMore();
                refreshProjectorder.setEnableScrollContentWhenRefreshed(true);
                int netType = NetStateUtils.getAPNType(ProjectOrderActivity.this);
                // netType 0 or no connection: load-more is disabled, the header closes at once and
                // a toast is shown; no request is sent.
                if (netType == 0 || !NetStateUtils.isNetworkConnected(ProjectOrderActivity.this)) {
                    refreshProjectorder.setEnableLoadMore(false);
                    refreshProjectorder.finishRefresh();
                    ToastUtil.show(ProjectOrderActivity.this, "网络连接失败，请检查网络连接");
                }else {
                    // A pending page load wins, and the refresh just closes.
                    if (isLoad){
                        refreshProjectorder.finishRefresh();
                    }else {
                        refreshProjectorder.setEnableLoadMore(true);
                        isRefrensh = true;
                        // Resetting to page 1 and clearing the list before the request means the
                        // response's start index is 0, so the adapter is fully redrawn rather than
                        // appended to.
                        page = 1;
                        projeclist.clear();
                        onProjectOrder();
                        // Closes the header after 1500 ms even if the response has not arrived
                        // yet; a successful response also closes it through the isRefrensh branch.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshProjectorder.finishRefresh();
                            }
                        }, 1500);
                    }
                }
            }
        });
        //加载
        refreshProjectorder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshProjectorder.setEnableScrollContentWhenLoaded(true);
                int netType = NetStateUtils.getAPNType(ProjectOrderActivity.this);
                if (netType == 0 || !NetStateUtils.isNetworkConnected(ProjectOrderActivity.this)) {
                    ToastUtil.show(ProjectOrderActivity.this, "网络异常，请稍后再试");
                    refreshProjectorder.finishLoadMore();
                } else {
                    // Example: with page 2 loaded and no refresh pending, page becomes 3, isEnd
                    // blocks further loads, and the request is sent. In any other case the footer
                    // simply closes.
                    if ( !isRefrensh && isEnd == 0){
                        isLoad = true;
                        page = page + 1;
                        isEnd = 1;
                        onProjectOrder();
                    } else {
                        refreshProjectorder.finishLoadMore();
                    }
                }
            }
        });

        //无网络状态
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry restarts from page 1 with an empty list. It sets neither flag, so the
                // success callback leaves the refresh header and load-more footer alone.
                refreshProjectorder.setEnableLoadMore(true);
                page = 1;
                projeclist.clear();
                onProjectOrder();
            }
        });
    }
    private void onProjectOrder(){
        //工程服务订单
        Map<String, Object> map = new HashMap<>();
        // The fixed pageSize of 20 matches the threshold below that is used to detect the last
        // page.
        map.put("device_source","mall");
        map.put("page",page);
        map.put("pageSize",20);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.ProjectOrderList;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<ProjectOrderBean>() {
            @Override
            public void error(String message, int code) {
                // Any failure hides the list, including rows already loaded, shows the no-network
                // panel and disables load-more until a refresh or retry.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshProjectorder.setVisibility(View.GONE);
                refreshProjectorder.setEnableLoadMore(false);
                int netType = NetStateUtils.getAPNType(ProjectOrderActivity.this);
                if (netType == 0 || !NetStateUtils.isNetworkConnected(ProjectOrderActivity.this)) {
                    ToastUtil.show(ProjectOrderActivity.this, "网络异常，请稍后再试");
                } else {
                    // Codes 10101 and 401 are treated as an expired login: a toast is shown and
                    // the login screen opens, while this screen stays on the stack.
                    if (code != 10101 && code != 401) {
                        ToastUtil.show(ProjectOrderActivity.this, message);
                    } else {
                        ToastUtil.show(ProjectOrderActivity.this, "账号已失效，请重新登录");
                        Intent intent = new Intent(ProjectOrderActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public ProjectOrderBean convert(JsonElement response) {
                // Parses the whole JSON response into ProjectOrderBean with Gson.
                return new Gson().fromJson(response, ProjectOrderBean.class);
            }

            @Override
            public void onSucess(ProjectOrderBean bean) {
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshProjectorder.setVisibility(View.VISIBLE);
                // Clears whichever gesture was pending and closes its header or footer, so the
                // next refresh or load can proceed.
                if (isLoad){
                    isLoad = false;
                    refreshProjectorder.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh){
                    isRefrensh = false;
                    refreshProjectorder.finishRefresh();
                }

                //工程服务数据
                if (bean.getData().size() > 0){
                    // start is the row count before appending. Example: 20 rows loaded and page 2
                    // returns 20, so rows 20 to 39 are reported as inserted. The first non-empty
                    // response creates the adapter on the shared list, and after a clear the start
                    // of 0 triggers a full redraw instead.
                    int start = projeclist.size();
                    projeclist.addAll(bean.getData());
                    if (recyProjectorder.getAdapter() == null) {
                   LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProjectOrderActivity.this);
                    recyProjectorder.setLayoutManager(linearLayoutManager);
                    recyProjectorder.setHasFixedSize(true);
                    recyProjectorder.setNestedScrollingEnabled(false);
                    ProjectOrderAdapter projectOrderAdapter = new ProjectOrderAdapter(ProjectOrderActivity.this,projeclist);
                    recyProjectorder.setAdapter(projectOrderAdapter);
                    } else if (start > 0) {
                        recyProjectorder.getAdapter().notifyItemRangeInserted(start, bean.getData().size());
                    } else {
                        recyProjectorder.getAdapter().notifyDataSetChanged();
                    }
                    // A short page (under 20) marks the footer as having no more data. A full page
                    // of 20 clears that mark so a further load can run; if that next page is
                    // empty, the else branch below marks the end.
                    if (bean.getData().size() < 20) {
                        refreshProjectorder.finishLoadMoreWithNoMoreData();
                        refreshProjectorder.setEnableFooterFollowWhenNoMoreData(true);
                    }else {
                        refreshProjectorder.resetNoMoreData();
                        refreshProjectorder.setEnableFooterFollowWhenNoMoreData(true);
                    }
                }else {
                    // An empty page shows the no-content view only when nothing has been loaded at
                    // all; otherwise the existing rows stay visible.
                    if (projeclist.size() == 0) {
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refreshProjectorder.setVisibility(View.GONE);
                    }
                    refreshProjectorder.finishLoadMoreWithNoMoreData();
                    refreshProjectorder.setEnableFooterFollowWhenNoMoreData(true);
                }
            }
        });
    }
    @Override
    public int setLayout() {
        return R.layout.activity_project_order;
    }

    @Override
    public void initDatas() {
        //工程订单数据
        onProjectOrder();
    }

    @Override
    public void processLogic() {
        //点击事件
        onClick();
    }
}
