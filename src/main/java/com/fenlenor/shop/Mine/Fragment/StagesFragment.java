/*
 * Loads a paged list of orders from the order-list endpoint into a RecyclerView inside a
 * SmartRefreshLayout, and switches between the list, an empty panel and a no-network panel.
 * initDatas fetches the first page and processLogic wires the refresh, load-more and retry
 * listeners. Refresh, retry, ChangeOrder and Updata all reset page to 1 and clear stageslist
 * before calling onPayMentInfo, while load-more advances page. The flags isLoad, isRefrensh and
 * isEnd keep a refresh and a load-more from overlapping, and requestSeq lets only the newest
 * response touch the views. The host activity must be a MineOrderActivity, because every request
 * casts getActivity() to it.
 */
package com.fenlenor.shop.Mine.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.StagesAdapter;
import com.fenlenor.shop.Mine.Bean.OrderTrackingBean;
import com.fenlenor.shop.Mine.MineOrderActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.net.HttpRequest;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class StagesFragment extends BaseFragment {

    @BindView(R.id.recy_stages)
    RecyclerView recyStages;
    @BindView(R.id.refresh_stages)
    SmartRefreshLayout refreshStages;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;

    /**
     * Sent as the order_type parameter; it starts at "0" and is replaced only by ChangeOrder.
     */
    private String orderType = "0";
    /**
     * One-based page number sent with each request; each page asks for 20 rows.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * True from a pull-to-refresh until its response arrives; while it is set, load-more gestures
     * are closed at once.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending; a refresh started then only closes its header and
     * sends nothing.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 while a load-more is in flight and reset to 0 by a successful load, so a second
     * page request cannot stack on the first.
     */
    private int isEnd = 0;
    /**
     * Incremented by every request; a callback whose captured number no longer matches belongs to
     * a superseded request and is ignored.
     */
    private int requestSeq = 0;
    private StagesAdapter stagesAdapter;
    /**
     * Accumulates rows across pages; clearing it and resetting page to 1 always happen together
     * before a reload.
     */
    private List<OrderTrackingBean.Data> stageslist = new ArrayList<>();
    /**
     * Last project id read from the host activity and handed to the adapter; it keeps the previous
     * value when the activity returns null.
     */
    private String projectId = "";

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initDatas() {
        // The first page loads with the default orderType "0" and page 1.
        onPayMentInfo();
    }

    @Override
    public void processLogic() {
        onClick();
    }

    private void onClick() {
        //刷新
        refreshStages.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes any running load-more footer so the two indicators never show together.
                refreshStages.finishLoadMore();
                refreshStages.setEnableScrollContentWhenRefreshed(true);
                // With no network the refresh ends at once, and load-more stays disabled until a
                // later refresh or retry enables it.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refreshStages.setEnableLoadMore(false);
                    refreshStages.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                    return;
                }
                // A pending load-more wins, and the refresh is closed without clearing the rows
                // that load is about to append to.
                if (isLoad) {
                    refreshStages.finishRefresh();
                } else {
                    refreshStages.setEnableLoadMore(true);
                    isRefrensh = true;
                    page = 1;
                    stageslist.clear();
                    onPayMentInfo();
                    // Closes the header after 1.5 s even if the response is slow; onSucess also
                    // closes it when the response arrives.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshStages.finishRefresh();
                        }
                    }, 1500);
                }

            }
        });
        //加载
        refreshStages.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshStages.setEnableScrollContentWhenLoaded(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshStages.finishLoadMore();
                    return;
                }
                // Load-more runs only when no refresh is pending and no earlier page is still
                // loading; otherwise the footer closes right away. Example: on page 2 with isEnd
                // 0, a pull sends page 3 and sets isEnd to 1 until the reply.
                if (!isRefrensh) {
                    if (isEnd == 0) {
                        isLoad = true;
                        page = page + 1;
                        isEnd = 1;
                        onPayMentInfo();
                    } else {
                        refreshStages.finishLoadMore();
                    }
                } else {
                    refreshStages.finishLoadMore();
                }
            }
        });

        // Tapping the no-network panel retries from page 1 and re-enables load-more, which error()
        // turned off.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshStages.setEnableLoadMore(true);
                page = 1;
                stageslist.clear();
                onPayMentInfo();
            }
        });
    }


    /**
     * Switches the order type and reloads from page 1; a still-pending older request is then
     * ignored through requestSeq.
     */
    public void ChangeOrder(String orderType) {
        this.orderType = orderType;
        page = 1;
        stageslist.clear();
        onPayMentInfo();
    }

    /**
     * Reloads from page 1 with the current order type.
     */
    public void Updata() {
        page = 1;
        stageslist.clear();
        onPayMentInfo();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_stages;
    }

    private void onPayMentInfo() {
        // The map is raw because its values mix strings and integers; page and pageSize go in as
        // numbers.
        HashMap map = new HashMap<>(); map.put("device_source", "mall");
        // project_id is sent only when the host activity has one.
        if (((MineOrderActivity) getActivity()).getProjectID() != null) {
            projectId = ((MineOrderActivity) getActivity()).getProjectID();
            map.put("project_id", projectId);
        }
        map.put("order_type", orderType);
        map.put("state", "8");

        map.put("page", page); map.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.OrderList;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        // Captures this request's number. For example, if ChangeOrder starts request 3 while
        // request 2 is pending, request 2's reply sees 2 != 3 and returns early.
        final int seq = ++requestSeq;
        new HttpRequest(builder).send(new BaseHttpCallBack<OrderTrackingBean>() {

            @Override
            public OrderTrackingBean convert(JsonElement body) {
                return new Gson().fromJson(body, OrderTrackingBean.class);
            }

            @Override
            public void onSucess(OrderTrackingBean bean) {
                // Also drops replies that arrive after the fragment has left its activity, when
                // getActivity() is null.
                if (seq != requestSeq || getActivity() == null) return;
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshStages.setVisibility(View.VISIBLE);

                // Clears the load-more state so the next footer pull can request the following
                // page.
                if (isLoad) {
                    isLoad = false;
                    refreshStages.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshStages.finishRefresh();
                }
                // The first page builds the adapter over the whole accumulated list and later
                // pages refresh it, so earlier pages stay listed.
                if (bean.getData().size() > 0) {
                    stageslist.addAll(bean.getData());

                    if (page == 1 || stagesAdapter == null) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        recyStages.setLayoutManager(layoutManager);
                        recyStages.setHasFixedSize(true);
                        recyStages.setNestedScrollingEnabled(false);
                        stagesAdapter = new StagesAdapter(getActivity(), stageslist, projectId);
                        recyStages.setAdapter(stagesAdapter);
                    } else {
                        stagesAdapter.notifyDataSetChanged();
                    }
                    // A full page of 20 means more rows may follow, so the no-more-data state is
                    // reset; a shorter page, for example 13 rows, marks the end.
                    if (bean.getData().size() < 20) {
                        refreshStages.finishLoadMoreWithNoMoreData();
                        refreshStages.setEnableFooterFollowWhenNoMoreData(true);
                    } else {
                        refreshStages.resetNoMoreData();
                        refreshStages.setEnableFooterFollowWhenNoMoreData(true);
                    }
                } else {
                    // An empty page after earlier pages keeps the rows shown and only marks the
                    // end; an empty first page shows the no-content panel.
                    if (stageslist.size() == 0) {
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refreshStages.setVisibility(View.GONE);
                    }
                    refreshStages.finishLoadMoreWithNoMoreData();
                    refreshStages.setEnableFooterFollowWhenNoMoreData(true);
                }

            }

            @Override
            public void error(String msg, int code) {
                // On failure the no-network panel replaces the list, and load-more is disabled
                // until a retry re-enables it.
                if (seq != requestSeq || getActivity() == null) return;
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshStages.setVisibility(View.GONE);
                refreshStages.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else if (code == 10101 || code == 401) {
                    ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ToastUtil.show(getActivity(), msg);
                }
            }

        });
    }

}
