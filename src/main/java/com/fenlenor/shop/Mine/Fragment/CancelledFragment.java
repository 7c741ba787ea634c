/*
 * Loads the orders requested with state "98" from the order-list endpoint, 20 at a time. Requests
 * are filtered by the current order type and, when the hosting MineOrderActivity supplies one, by
 * project id, and results are shown through a CancelledAdapter. initDatas sends the first request,
 * and processLogic attaches refresh, load-more and retry listeners that reset or advance page
 * before calling onCancelledInfo again. Flags isRefrensh, isLoad and isEnd keep refresh and
 * load-more from overlapping, and requestSeq makes callbacks ignore every response but the newest.
 * ChangeOrder and Updata restart the list from page 1.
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
import com.fenlenor.shop.Mine.Adapter.CancelledAdapter;
import com.fenlenor.shop.Mine.Bean.OrderTrackingBean;
import com.fenlenor.shop.Mine.MineOrderActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.net.HttpRequest;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

public class CancelledFragment extends BaseFragment {

    @BindView(R.id.recy_cancelled)
    RecyclerView recyCancelled;
    @BindView(R.id.refresh_cancelled)
    SmartRefreshLayout refreshCancelled;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    /**
     * Sent as order_type. It is "0" until ChangeOrder replaces it.
     */
    private String orderType = "0";
    /**
     * One-based page number. It is reset to 1 together with clearing cancelledlist and incremented
     * by load-more.
     */
    private  int page = 1;
    private int sign = 1;
    /**
     * True from a pull-to-refresh until a response succeeds. Load-more is refused while it is set.
     */
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    /**
     * 1 while a load-more is outstanding, and reset to 0 in onSucess, so one response advances
     * page once.
     */
    private int isEnd = 0;
    /**
     * Incremented per request. A callback whose captured seq differs has been superseded and
     * returns without touching the UI.
     */
    private int requestSeq = 0;
    /**
     * Every page fetched since the last reset. The adapter is built over it on page 1, and later
     * pages append here and then call notifyDataSetChanged.
     */
    private List<OrderTrackingBean.Data> cancelledlist = new ArrayList<>();

    /**
     * The last project id read from the host. It keeps its previous value when the host returns
     * null, and it is passed to the adapter.
     */
    private String projectId = "";

    private void onCancelledInfo() {

        Map<String, String> params = new HashMap<>();
        params.put("device_source", "mall");

        // The cast requires a MineOrderActivity host. project_id is only sent when the host
        // returns a non-null id.
        if (((MineOrderActivity)getActivity()).getProjectID()!=null) {
            projectId = ((MineOrderActivity) getActivity()).getProjectID();
            params.put("project_id", projectId);
        }

        params.put("order_type", orderType);
        params.put("state", "98");
        params.put("page", page + "");
        params.put("pageSize","20");

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.OrderList;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        // Captured so the callbacks can compare it with requestSeq when the reply arrives.
        final int seq = ++requestSeq;
        new HttpRequest(builder).send(new BaseHttpCallBack<OrderTrackingBean>() {
            @Override
            public void error(String msg, int code) {
                // Besides stale replies, a reply arriving after the fragment has left its activity
                // is dropped, since the toasts and Intent below need that activity.
                if (seq != requestSeq || getActivity() == null) return;
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshCancelled.setVisibility(View.GONE);
                refreshCancelled.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity()) ) {
                    // Codes 10101 and 401 are handled as an expired login and open LoginActivity.
                    // Other server errors show the message, and with no connection a generic text
                    // is shown.
                    if (code == 10101||code == 401){
                        ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }else {
                        ToastUtil.show(getActivity(), msg);
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                }
            }

            @Override
            public OrderTrackingBean convert(JsonElement body) {
                OrderTrackingBean orderTracking = new Gson().fromJson(body, OrderTrackingBean.class);
                return orderTracking;
            }

            @Override
            public void onSucess(OrderTrackingBean orderTracking) {
                if (seq != requestSeq || getActivity() == null) return;
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshCancelled.setVisibility(View.VISIBLE);
                // Closes the load-more footer and clears isEnd so another page can be requested.
                if (isLoad) {
                    isLoad = false;
                    refreshCancelled.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshCancelled.finishRefresh();
                }
                if (orderTracking.getData().size() > 0) {
                    cancelledlist.addAll(orderTracking.getData());

                    // The first page builds a new layout manager and adapter over the whole
                    // accumulated list; later pages refresh that adapter.
                    if (page == 1 || recyCancelled.getAdapter() == null) {
                        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                        recyCancelled.setLayoutManager(manager);
                        recyCancelled.setHasFixedSize(true);  //让RecyclerView避免重新计算大小。
                        recyCancelled.setNestedScrollingEnabled(false);
                        CancelledAdapter cancelledAdapter = new CancelledAdapter(getActivity(),cancelledlist,projectId);
                        recyCancelled.setAdapter(cancelledAdapter);
                    } else {
                        recyCancelled.getAdapter().notifyDataSetChanged();
                    }

                    // Fewer than 20 rows means the last page. For example, 25 orders arrive as 20
                    // and then 5, and the 5-row page switches the footer to no more data.
                    if (orderTracking.getData().size() < 20) {
                        refreshCancelled.finishLoadMoreWithNoMoreData();
                        refreshCancelled.setEnableFooterFollowWhenNoMoreData(true);
                    } else {
                        refreshCancelled.resetNoMoreData();
                        refreshCancelled.setEnableFooterFollowWhenNoMoreData(true);
                    }
                } else {
                    // An empty reply shows the empty placeholder only when nothing is accumulated.
                    // The footer is marked finished in both cases.
                    if (cancelledlist.size() == 0) {
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refreshCancelled.setVisibility(View.GONE);
                    }
                    refreshCancelled.finishLoadMoreWithNoMoreData();
                    refreshCancelled.setEnableFooterFollowWhenNoMoreData(true);
                }
            }
        });
    }

    @Override
    public void initDatas() {

        // The first page is requested as soon as the fragment initialises its data, without
        // waiting for a gesture.
        onCancelledInfo();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_cancelled;
    }

    private void onClick() {
        refreshCancelled.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshCancelled.finishLoadMore();
                refreshCancelled.setEnableScrollContentWhenRefreshed(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // With a load-more outstanding, the refresh is ended immediately instead of
                    // clearing the list beneath it.
                    if (isLoad) {
                        refreshCancelled.finishRefresh();
                    } else {
                        refreshCancelled.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        cancelledlist.clear();
                        onCancelledInfo();
                        // The refresh animation is closed after 1500 ms even if the reply has not
                        // come.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshCancelled.finishRefresh();
                            }
                        }, 1500);
                    }
                } else {
                    // Without a connection, load-more is disabled and the refresh ends with a
                    // message.
                    refreshCancelled.setEnableLoadMore(false);
                    refreshCancelled.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                }
            }
        });
        refreshCancelled.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshCancelled.setEnableScrollContentWhenLoaded(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    if (!isRefrensh) {
                        // Only one load-more runs at a time. Ignored triggers still close the
                        // footer so its spinner does not stay open.
                        if (isEnd == 0) {
                            isLoad = true;
                            page++;
                            isEnd = 1;
                            onCancelledInfo();
                        } else {
                            refreshCancelled.finishLoadMore();
                        }
                    } else {
                        refreshCancelled.finishLoadMore();
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshCancelled.finishLoadMore();
                }
            }
        });
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry placeholder re-enables load-more and reloads from page 1.
                refreshCancelled.setEnableLoadMore(true);
                page = 1;
                cancelledlist.clear();
                onCancelledInfo();
            }
        });
    }

    @Override
    public void processLogic() {
        onClick();
    }

    //订单类型选择
    public void ChangeOrder(String ordertype) {
        // Stores the new order type, which is sent as order_type, and reloads from the first page.
        orderType = ordertype;
        page = 1;
        cancelledlist.clear();
        onCancelledInfo();
    }

    public void Updata(){
        // Reloads from page 1 with the current order type and project id.
        page = 1;
        cancelledlist.clear();
        onCancelledInfo();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

}
