/*
 * Loads a paged order list, 20 rows per page with state "5", from the OrderList endpoint into a
 * RecyclerView inside a SmartRefreshLayout, with one panel for an empty result and one for a
 * failed request. The first page is requested as soon as initDatas runs; pull-to-refresh,
 * load-more, a tap on the error panel, ChangeOrder and Updata then reset or advance page and call
 * OnReceivedInfo. The fields page, isRefrensh, isLoad, isEnd and requestSeq link those triggers to
 * the response callbacks. The host activity must be a MineOrderActivity, because each request
 * reads the project id through a cast to it.
 */
package com.fenlenor.shop.Mine.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.ReceivedAdapter;
import com.fenlenor.shop.Mine.Bean.OrderTrackingBean;
import com.fenlenor.shop.Mine.MineOrderActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.Gson;

public class ReceivedFragment extends BaseFragment {

    /**
     * Sent as order_type on every request; ChangeOrder replaces it and reloads.
     */
    private String orderType = "0";
    /**
     * A 1-based page number sent to the server; onSucess also checks it to decide whether to build
     * a new adapter.
     */
    private int page = 1;
    private int sign = 1;
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    // 1 while a load-more request is in flight, blocks further load-more requests
    private int isEnd = 0;
    /**
     * Incremented for each request sent; a callback acts only while the number it captured still
     * equals this field.
     */
    private int requestSeq = 0;
    /**
     * Rows from every page loaded so far; this same list is passed to each new ReceivedAdapter.
     */
    private List<OrderTrackingBean.Data> receivedlist = new ArrayList<>();
    /**
     * The last project id read from the host; it keeps its previous value when the host returns
     * null, and it is passed to each new adapter.
     */
    private String projectId = "";
    @BindView(R.id.recy_received)
    RecyclerView recyReceived;
    @BindView(R.id.refresh_received)
    SmartRefreshLayout refreshReceived;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;

    @Override
    public int setLayout() {
        return R.layout.fragment_received;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initDatas() {
        // Fetches the first page during setup, so the list loads with no user action.
        OnReceivedInfo();
    }

    @Override
    public void processLogic() {
        onClick();
    }

    /**
     * Builds the parameters for the current page and order type; project_id is added only when the
     * host reports one.
     */
    private void OnReceivedInfo() {
            HashMap<String, String> param = new HashMap<>();
            if (((MineOrderActivity)getActivity()).getProjectID() != null) {
                projectId = ((MineOrderActivity) getActivity()).getProjectID();
                param.put("project_id",projectId);
            }
            param.put("device_source", "mall");
            param.put("order_type",orderType);
            param.put("state","5");
            param.put("page",String.valueOf(page));
            param.put("pageSize",String.valueOf(20));
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.baseUrl = BaseUrl.BaseURL;
            builder.apiUrl = BaseUrl.OrderList;
            builder.params = param;
            builder.method = 1;
            builder.headers = HeaderUtils.getInstance();
            // Example: a refresh sends request 7, then ChangeOrder sends 8; when the reply to 7
            // arrives it finds 7 differs from 8 and is ignored.
            final int seq = ++requestSeq;
            HttpRequest request = new HttpRequest(builder);
            request.send(new BaseHttpCallBack<OrderTrackingBean>() {
                @Override
                public void error(String msg, int code) {
                    // A stale reply, or a reply after the fragment has left its activity, returns
                    // before touching any view.
                    if (seq != requestSeq || getActivity() == null) return;
                    // A current failure swaps the list for the error panel and disables load-more
                    // until a refresh or a tap on the panel re-enables it.
                    linNoWork.setVisibility(View.VISIBLE);
                    linNoContent.setVisibility(View.GONE);
                    refreshReceived.setVisibility(View.GONE);
                    refreshReceived.setEnableLoadMore(false);
                    // If the network is unavailable a generic message is shown; otherwise code
                    // 10101 or 401 opens LoginActivity, and any other code shows the server's
                    // message.
                    if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                       ToastUtil.show(getActivity(),"网络异常，请稍后再试");
                    } else {
                        if (code == 10101 || code == 401) {
                            ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }else {
                            ToastUtil.show(getActivity(),msg);
                        }
                    }

                }

                @Override
                public OrderTrackingBean convert(JsonElement t) {
                    return new Gson().fromJson(t, OrderTrackingBean.class);
                }

                @Override
                public void onSucess(OrderTrackingBean bean) {
                    if (seq != requestSeq || getActivity() == null) return;
                    linNoWork.setVisibility(View.GONE);
                    linNoContent.setVisibility(View.GONE);
                    refreshReceived.setVisibility(View.VISIBLE);
                    // Ending a load-more clears isEnd, which allows the next load-more.
                    if (isLoad) {
                        isLoad = false;
                        refreshReceived.finishLoadMore();
                        isEnd = 0;
                    }
                    if (isRefrensh) {
                        isRefrensh = false;
                        refreshReceived.finishRefresh();
                    }
                    // The first page builds a new layout manager and adapter over receivedlist;
                    // later pages refresh that adapter, so the view shows every accumulated row.
                    // Example: pages of 20 and 5 rows give a 25-row adapter and stop paging.
                    if(bean.getData().size() > 0) {
                        receivedlist.addAll(bean.getData());
                        // A missing adapter also forces a new one, so a later page that arrives
                        // before any adapter exists still gets displayed.
                        if (page == 1 || recyReceived.getAdapter() == null) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            recyReceived.setLayoutManager(layoutManager);
                            recyReceived.setHasFixedSize(true);
                            recyReceived.setNestedScrollingEnabled(false);
                            ReceivedAdapter receivedAdapter = new ReceivedAdapter(getActivity(),receivedlist,projectId);
                            recyReceived.setAdapter(receivedAdapter);
                        } else {
                            recyReceived.getAdapter().notifyDataSetChanged();
                        }
                        // a short page means there is nothing more to load
                        if(bean.getData().size() < 20){
                            refreshReceived.finishLoadMoreWithNoMoreData();
                            refreshReceived.setEnableFooterFollowWhenNoMoreData(true);
                        }else {
                            refreshReceived.resetNoMoreData();
                            refreshReceived.setEnableFooterFollowWhenNoMoreData(true);
                        }
                    }else {
                        // An empty page keeps earlier rows; the empty panel is shown only when no
                        // rows have been loaded.
                        if (receivedlist.size() == 0) {
                            linNoWork.setVisibility(View.GONE);
                            linNoContent.setVisibility(View.VISIBLE);
                            refreshReceived.setVisibility(View.GONE);
                        }
                        refreshReceived.finishLoadMoreWithNoMoreData();
                        refreshReceived.setEnableFooterFollowWhenNoMoreData(true);
                    }
                }
            });
    }

    /**
     * Registers the refresh, load-more and error-panel handlers; each one resets or advances page
     * before it calls OnReceivedInfo.
     */
    private void  onClick() {
        refreshReceived.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshReceived.finishLoadMore();
                refreshReceived.setEnableScrollContentWhenRefreshed(true);
                if(NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())){
                    refreshReceived.setEnableLoadMore(false);
                    refreshReceived.finishRefresh();
                    ToastUtil.show(getActivity(),"网络连接失败，请检查网络连接");
                }else {
                    // A refresh is dropped while a load-more is in flight, so the two never change
                    // page or receivedlist at the same time.
                    if (isLoad) {
                        refreshReceived.finishRefresh();
                        return;
                    }
                    refreshReceived.setEnableLoadMore(true);
                    isRefrensh = true;
                    page = 1;
                    receivedlist.clear();
                    OnReceivedInfo();

                    // Closes the refresh header after 1500 ms even if no response has arrived.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshReceived.finishRefresh();
                        }
                    }, 1500);
                }
            }
        });

        refreshReceived.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshReceived.setEnableScrollContentWhenLoaded(true);
                if(NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())){
                    ToastUtil.show(getActivity(),"网络异常，请稍后再试");
                    refreshReceived.finishLoadMore();
                }else {
                    // Refused while a refresh is pending or an earlier load-more has not
                    // succeeded; for example, with isEnd at 1 another swipe only closes the
                    // footer.
                    if (isRefrensh || isEnd != 0) {
                        refreshReceived.finishLoadMore();
                        return;
                    }

                    isLoad = true;
                    // Moves to the next page, so page 2 becomes 3.
                    page++;
                    isEnd = 1;
                    OnReceivedInfo();
                }
            }
        });

        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns load-more back on after the error callback disabled it, and reloads from
                // page 1.
                refreshReceived.setEnableLoadMore(true);
                page = 1;
                receivedlist.clear();
                OnReceivedInfo();
            }
        });
    }
    /**
     * Replaces the order type and reloads from page 1; because page is 1, the reply builds a new
     * adapter.
     */
    public void ChangeOrder( String type) {
        orderType = type;
        page = 1;
        receivedlist.clear();
        OnReceivedInfo();
    }

    /**
     * Reloads page 1 with the current order type and the host's current project id.
     */
    public void Updata()
    {
        page = 1;
        receivedlist.clear();
        OnReceivedInfo();
    }
}
