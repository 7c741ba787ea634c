/*
 * Loads the user's orders page by page, 20 at a time, from the OrderList endpoint into a
 * RecyclerView, with pull-to-refresh, load-more and a tap-to-retry panel. The refresh and
 * load-more listeners, the retry panel, ChangeOrder and Updata all set the shared page, flag and
 * list fields and then call onWholeInfo; its callback reads those fields back to finish the right
 * animation and pick which panel to show. Every request takes a new requestSeq number, and a
 * callback whose number is no longer current is dropped, so only the newest request changes the
 * list. The host activity must be a MineOrderActivity, because onWholeInfo casts to it.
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
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.MineWholeAdapter;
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

public class WholeFragment extends BaseFragment {


    /**
     * Bound by WholeFragment_ViewBinding: the refresh layout wraps the list, linNoContent is shown
     * when nothing has loaded, and linNoWork is shown after an error and retries when tapped.
     */
    @BindView(R.id.recy_whole)
    RecyclerView recyWhole;
    @BindView(R.id.refresh_whole)
    SmartRefreshLayout refreshWhole;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;

    /**
     * Sent as order_type and replaced by ChangeOrder; reload paths leave it unchanged.
     */
    private String orderType = "0";
    /**
     * One-based page index: load-more increments it and every reload path sets it back to 1.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * True while a pull-to-refresh request is in flight; load-more is refused until onSucess
     * clears it.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is in flight; a refresh started meanwhile is ended at once,
     * so page 1 cannot be cleared under a pending append.
     */
    private boolean isLoad = false;
    /**
     * Load-more gate: 0 lets a load-more start, the load-more sets it to 1, and onSucess sets it
     * back to 0 after a load-more.
     */
    private int isEnd = 0;
    /**
     * Example: a refresh sends seq 3 and then ChangeOrder sends seq 4, so the seq-3 response
     * arrives to requestSeq 4 and is ignored.
     */
    private int requestSeq = 0;
    /**
     * Holds every page loaded so far and is given to the adapter when the adapter is created;
     * reloads clear and refill it in place rather than assigning a new list.
     */
    private List<OrderTrackingBean.Data> wholelist = new ArrayList<>();

    /**
     * Last project id read from the host; it keeps its earlier value when the host returns null
     * and is passed to the adapter at creation.
     */
    private String projectId="";

    @Override
    public int setLayout() {
        return R.layout.fragment_whole;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }


    @Override
    public void processLogic() {

        onClick();

    }

    private void onClick() {
        refreshWhole.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends any load-more animation first, so both indicators are never running at
                // once.
                refreshWhole.finishLoadMore();
                refreshWhole.setEnableScrollContentWhenRefreshed(true);
                // Offline: load-more is disabled and the refresh ends at once with a network error
                // toast.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refreshWhole.setEnableLoadMore(false);
                    refreshWhole.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                } else {
                    if (isLoad) {
                        refreshWhole.finishRefresh();
                        return;
                    }
                    refreshWhole.setEnableLoadMore(true);
                    isRefrensh = true;
                    page = 1;
                    wholelist.clear();
                    onWholeInfo();
                    // Ends the spinner after 1500 ms whatever the response does; the error
                    // callback never calls finishRefresh.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshWhole.finishRefresh();
                        }
                    }, 1500);
                }
            }
        });

        refreshWhole.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                refreshWhole.setEnableScrollContentWhenLoaded(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshWhole.finishLoadMore();
                } else {
                    // A page is only requested when no refresh is in flight and isEnd is 0;
                    // otherwise the footer animation is simply ended.
                    if (!isRefrensh) {
                        if (isEnd == 0) {
                            isLoad = true;

                            // Example: after the first 20 rows page is 1, so this request asks for
                            // page 2.
                            page = page + 1;
                            isEnd = 1;

                            onWholeInfo();
                        } else {
                            refreshWhole.finishLoadMore();
                        }
                    } else {
                        refreshWhole.finishLoadMore();
                    }
                }

            }
        });

        // Retry from the error panel: reload from page 1 and turn load-more back on, since the
        // error path disabled it.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                wholelist.clear();
                refreshWhole.setEnableLoadMore(true);

                onWholeInfo();
            }
        });


    }

    private void onWholeInfo() {
        // Builds the request from the current orderType and page, sends it, and applies the result
        // only if this is still the newest request.
        HashMap map = new HashMap<>(); map.put(
                "device_source", "mall");

        // The project_id parameter is only sent when the host returns a non-null id.
        if(((MineOrderActivity)getActivity()).getProjectID() != null){
            projectId = ((MineOrderActivity)getActivity()).getProjectID();
            map.put("project_id", projectId);
        }
        map.put("order_type", orderType);
        map.put("state", "0");


        // pageSize 20 matches the "fewer than 20" check in onSucess that decides the last page.
        map.put("page", page); map.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.OrderList;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        // Captured per request so that each callback can compare its own number with requestSeq.
        final int seq = ++requestSeq;
        new HttpRequest(builder).send(new BaseHttpCallBack<OrderTrackingBean>() {
            @Override
            public OrderTrackingBean convert(JsonElement body) {
                return new Gson().fromJson(body, OrderTrackingBean.class);
            }

            @Override
            public void error(String msg, int code) {
                // Stale responses and responses after the fragment has left its activity are
                // dropped before any view is touched.
                if (seq != requestSeq || getActivity() == null) return;
                // The retry panel replaces both the list and the empty panel, and load-more stays
                // off until a retry re-enables it.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshWhole.setVisibility(View.GONE);
                refreshWhole.setEnableLoadMore(false);

                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else {
                    // Codes 10101 and 401 show a re-login message and open LoginActivity; any
                    // other code shows the server message.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), msg);
                    }
                }
            }

            @Override
            public void onSucess(OrderTrackingBean data) {
                if (seq != requestSeq || getActivity() == null) return;

                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshWhole.setVisibility(View.VISIBLE);

                // Clears whichever in-flight flag started this request and ends its animation,
                // reopening the isEnd gate after a load-more.
                if (isLoad) {
                    isLoad = false;
                    refreshWhole.finishLoadMore();
                    isEnd = 0;
                }

                if (isRefrensh) {
                    isRefrensh = false;

                    refreshWhole.finishRefresh();
                }

                // A null body or an empty page falls through to the no-more-data branch.
                if (data != null && (data.getData().size() > 0)) {

                    wholelist.addAll(data.getData());

                    // The first non-empty response creates the layout manager and adapter; later
                    // ones only notify the existing adapter.
                    if (recyWhole.getAdapter() == null) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        recyWhole.setLayoutManager(layoutManager);
                        recyWhole.setHasFixedSize(true);
                        recyWhole.setNestedScrollingEnabled(false);

                        // The adapter is created once over the whole accumulated list, with the
                        // projectId captured when the first successful request was made.
                        MineWholeAdapter wholeAdapter = new MineWholeAdapter(getActivity(), wholelist,projectId);
                        recyWhole.setAdapter(wholeAdapter);
                    } else {
                        recyWhole.getAdapter().notifyDataSetChanged();
                    }
                    // Example with 37 orders: page 1 returns 20 rows and resets no-more-data, then
                    // page 2 returns 17 rows and marks the footer as finished.
                    if (data.getData().size() < 20) {
                        refreshWhole.finishLoadMoreWithNoMoreData();
                        refreshWhole.setEnableFooterFollowWhenNoMoreData(true);
                    } else {
                        refreshWhole.resetNoMoreData();
                        refreshWhole.setEnableFooterFollowWhenNoMoreData(true);
                    }

                } else {
                    // The empty panel appears only when nothing has been loaded; an empty later
                    // page leaves earlier rows on screen.
                    if (wholelist.size() == 0) {
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refreshWhole.setVisibility(View.GONE);
                    }

                    refreshWhole.finishLoadMoreWithNoMoreData();
                    refreshWhole.setEnableFooterFollowWhenNoMoreData(true);
                }
            }
        });
    }


    /**
     * Switches the order type and reloads from page 1 with the list cleared.
     */
    public void ChangeOrder(String orderStatus) {
        orderType = orderStatus;
        page = 1;
        wholelist.clear();
        onWholeInfo();
    }

    /**
     * Reloads the current order type from page 1.
     */
    public void Updata() {
        page = 1;
        wholelist.clear();
        onWholeInfo();
    }



    /**
     * Sends the first request for page 1.
     */
    @Override
    public void initDatas() {
        onWholeInfo();
    }


}
