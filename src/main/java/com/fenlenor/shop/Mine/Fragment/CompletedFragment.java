/*
 * Pages an order list, filtered by orderType and the host's project ID, into a RecyclerView, 20
 * rows per request, with pull-to-refresh, load-more and a retry view. initDatas sends the first
 * page-1 request; the listeners from processLogic reset or advance page and call onCompletedInfo,
 * whose callbacks append to completedlist and switch between the list, empty view and failure
 * view. isRefrensh, isLoad and isEnd keep refresh and load-more from overlapping, and requestSeq
 * lets only the newest reply change the screen. The host must be a MineOrderActivity.
 */
package com.fenlenor.shop.Mine.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.CompletedAdapter;
import com.fenlenor.shop.Mine.Bean.OrderTrackingBean;
import com.fenlenor.shop.Mine.MineOrderActivity;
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

public class CompletedFragment extends BaseFragment{
    /**
     * The four view fields are filled by CompletedFragment_ViewBinding; linNoWork is shown after a
     * failed request and linNoContent for an empty result.
     */
    @BindView(R.id.recy_completed)
    RecyclerView recyCompleted;
    @BindView(R.id.refresh_completed)
    SmartRefreshLayout refreshCompleted;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    /**
     * Sent as order_type with every request; ChangeOrder replaces it.
     */
    private String orderType = "0";

    /**
     * page is the 1-based page number sent with each request; an accepted load-more adds one and
     * every reload sets it to 1.
     */
    private int page = 1, sign = 1;
    /**
     * Each flag marks a refresh or load-more still waiting for its reply; each listener refuses to
     * start while the other is set, and onSucess clears them.
     */
    private boolean isRefrensh = false, isLoad = false;
    /**
     * 1 while a load-more request is pending, so a second gesture only closes the footer; onSucess
     * puts it back to 0.
     */
    private int isEnd = 0;
    /**
     * Each request takes the next value; callbacks of an older request return without touching
     * views. Example: Updata sends seq 5 while seq 4 is pending, and the reply to 4 is ignored.
     */
    private int requestSeq = 0;
    private List<OrderTrackingBean.Data> completedlist = new ArrayList<>();
    /**
     * Keeps the last non-null project ID from the host; if the host later returns null, the old
     * value stays here but project_id is left out of the request.
     */
    private String projectId = "";

    private void onClick() {
        refreshCompleted.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshCompleted.finishLoadMore();
                refreshCompleted.setEnableScrollContentWhenRefreshed(true);
                // Offline, load-more is disabled, the refresh ends and a toast is shown.
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // A pending load-more takes priority and this refresh ends without a request.
                    if (isLoad) {
                        refreshCompleted.finishRefresh();
                        return;
                    }

                    // Re-enables load-more that an offline refresh or a failed request turned off.
                    refreshCompleted.setEnableLoadMore(true);
                    isRefrensh = true;
                    page = 1;
                    completedlist.clear();
                    onCompletedInfo();
                    // Runs refreshCompleted.finishRefresh() 1500 ms later whether or not the request has
                    // answered.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            refreshCompleted.finishRefresh();
                        }
                    }, 1500);
                } else {
                    refreshCompleted.setEnableLoadMore(false);
                    refreshCompleted.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                }
            }
        });
        refreshCompleted.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshCompleted.setEnableScrollContentWhenLoaded(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // Example: after a full page 1, a swipe up sets page 2 and isEnd 1; a second
                    // swipe before the reply only closes the footer.
                    if (!isRefrensh) {
                        if (isEnd == 0) {
                            isLoad = true;
                            page++;
                            isEnd = 1;
                            onCompletedInfo();
                        } else {
                            refreshCompleted.finishLoadMore();
                        }
                    } else {
                        refreshCompleted.finishLoadMore();
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshCompleted.finishLoadMore();
                }
            }
        });
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry turns load-more back on before reloading page 1, with no network check.
                refreshCompleted.setEnableLoadMore(true);
                page = 1;
                completedlist.clear();
                onCompletedInfo();
            }
        });
    }

    /**
     * Sends device_source "mall", the optional project_id, order_type, state "97", page and
     * pageSize 20 to OrderList on BaseURL with method 1.
     */
    private void onCompletedInfo() {
        HashMap map = new HashMap<>(); map.put("device_source", "mall");
        // The host is cast to MineOrderActivity, so any other host fails here.
        if (((MineOrderActivity) getActivity()).getProjectID() != null) {
            projectId = ((MineOrderActivity) getActivity()).getProjectID();
            map.put("project_id", projectId);
        }
        map.put("order_type", orderType);
        map.put("state", "97");
        map.put("page", page); map.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.OrderList;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        final int seq = ++requestSeq;
        new HttpRequest(builder).send(new BaseHttpCallBack<OrderTrackingBean>() {
            @Override
            public OrderTrackingBean convert(JsonElement body) {
                return new Gson().fromJson(body, OrderTrackingBean.class);
            }

            @Override
            public void onSucess(OrderTrackingBean orderTrackingBean) {
                // A stale or detached reply stops here.
                if (seq != requestSeq || getActivity() == null) return;
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshCompleted.setVisibility(View.VISIBLE);
                if (isLoad) {
                    isLoad = false;
                    refreshCompleted.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshCompleted.finishRefresh();
                }
                // Every non-empty reply is appended to completedlist before it is shown.
                if (orderTrackingBean.getData().size() > 0) {
                    completedlist.addAll(orderTrackingBean.getData());

                    // The first page builds the layout manager and adapter over the whole
                    // accumulated completedlist, so the adapter holds this same list that later
                    // clear() calls empty; later pages refresh that adapter.
                    if (page == 1 || recyCompleted.getAdapter() == null) {
                        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                        recyCompleted.setLayoutManager(manager);
                        recyCompleted.setHasFixedSize(true);
                        recyCompleted.setNestedScrollingEnabled(false);
                        CompletedAdapter adapter = new CompletedAdapter(getActivity(), completedlist, projectId);
                        recyCompleted.setAdapter(adapter);
                    } else {
                        recyCompleted.getAdapter().notifyDataSetChanged();
                    }

                    // Fewer than 20 rows marks the last page. Example: 20 then 13 rows leave 33
                    // rows with a no-more-data footer; exactly 20 resets that state.
                    if (orderTrackingBean.getData().size() < 20) {
                        refreshCompleted.finishLoadMoreWithNoMoreData();
                        refreshCompleted.setEnableFooterFollowWhenNoMoreData(true);
                    } else {
                        refreshCompleted.resetNoMoreData();
                        refreshCompleted.setEnableFooterFollowWhenNoMoreData(true);
                    }
                } else {
                    // An empty page shows linNoContent only when nothing was loaded; otherwise
                    // earlier rows stay and the footer says no more data.
                    if (completedlist.size() == 0) {
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refreshCompleted.setVisibility(View.GONE);
                    }
                    refreshCompleted.finishLoadMoreWithNoMoreData();
                    refreshCompleted.setEnableFooterFollowWhenNoMoreData(true);
                }
            }

            @Override
            public void error(String message, int code) {
                if (seq != requestSeq || getActivity() == null) return;
                // Any failure shows linNoWork, hides the list and disables load-more.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshCompleted.setVisibility(View.GONE);
                refreshCompleted.setEnableLoadMore(false);
                // Online, code 10101 or 401 shows a toast and opens LoginActivity, and other codes
                // show the server message; offline, a fixed network toast is shown.
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), message);
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                }
            }
        });
    }


    /**
     * The new type applies from page 1; completedlist is emptied now, and the adapter sharing it
     * is rebuilt when page 1 returns rows.
     */
    public void ChangeOrder(String type) {
        orderType = type;
        page = 1;
        completedlist.clear();
        onCompletedInfo();
    }

    /**
     * Reloads from page 1 with the current orderType and project ID.
     */
    public void Updata() {
        page = 1;
        completedlist.clear();
        onCompletedInfo();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_completed;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initDatas() {
        onCompletedInfo();
    }

    @Override
    public void processLogic() {
        onClick();
    }
}
