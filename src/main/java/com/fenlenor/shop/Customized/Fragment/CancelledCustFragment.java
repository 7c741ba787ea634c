/*
 * Loads the buyer's order list filtered by state "98" from the BuyCustOrder endpoint, 20 rows per
 * page, and shows it in a RecyclerView inside a SmartRefreshLayout. Pull-to-refresh, the retry
 * view, ChangeOrder and Updata all clear the list and refetch page 1, while load-more asks for the
 * next page and appends it. Every request goes through onCustWholeInfo, which stamps it with
 * requestSeq so that only the newest request's callbacks change the list or views. The host
 * CustMineActivity shows a loading overlay before each request and dismisses it on the response.
 * The views bound in initView are used by initDatas and onClick, so they must be bound first.
 */
package com.fenlenor.shop.Customized.Fragment;

import app.net.HttpRequest;


import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Customized.Adapter.CustWholeAdapter;
import com.fenlenor.shop.Customized.Bean.BuyCustOrderListBean;
import com.fenlenor.shop.Customized.CustMineActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CountDownManager;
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

public class CancelledCustFragment extends BaseFragment {
    SmartRefreshLayout refresh_whole_cust;
    RecyclerView recy_whole_cust;
    LinearLayout linNoContent, linNoWork;
    /**
     * One-based page number sent with each request; every full reload resets it to 1 and only
     * load-more increments it.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * True while a pull-to-refresh request is pending; it blocks load-more and is cleared only in
     * onSucess.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending; it makes pull-to-refresh return early and is
     * cleared in onSucess.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 when load-more starts and reset to 0 only in onSucess; while it is nonzero, further
     * load-more events return without a request.
     */
    private int isEnd = 0;
    /**
     * Incremented by each request; callbacks compare their captured value with it and drop any
     * reply that is not the latest.
     */
    private int requestSeq = 0;
    private CustWholeAdapter custWholeAdapter;
    /**
     * Holds every page fetched since the last reset, and the whole list is handed to the adapter
     * after each successful page.
     */
    private List<BuyCustOrderListBean.Data> wholecustlist = new ArrayList<>();
    /**
     * Filter set by Updata; the value "2" adds user_source=1 to the request, and it is also passed
     * to the adapter.
     */
    private String egoutype;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refresh_whole_cust = view.findViewById(R.id.refresh_whole_cust);
        recy_whole_cust = view.findViewById(R.id.recy_whole_cust);
        linNoContent = view.findViewById(R.id.lin_no_content);
        linNoWork = view.findViewById(R.id.lin_no_work);
    }

    @Override
    public void initDatas() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recy_whole_cust.setLayoutManager(layoutManager);
        recy_whole_cust.setHasFixedSize(true);
        recy_whole_cust.setNestedScrollingEnabled(false);
        custWholeAdapter = new CustWholeAdapter(getActivity(), "cancelled");
        // The adapter starts with no rows until the first response arrives.
        custWholeAdapter.updataList(null, null);
        recy_whole_cust.setAdapter(custWholeAdapter);
    }

    @Override
    public void processLogic() {
        onClick();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_whole_cust;
    }

    private void onClick() {
        refresh_whole_cust.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Stops any load-more animation so the refresh gesture owns the layout.
                refresh_whole_cust.finishLoadMore();
                refresh_whole_cust.setEnableRefresh(true);
                // Offline: stop the spinner, disable load-more and send no request.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refresh_whole_cust.setEnableLoadMore(false);
                    refresh_whole_cust.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                    return;
                }
                // A refresh while a page is being appended is ignored, so a page-1 reset cannot
                // mix with the pending appended page.
                if (isLoad) {
                    refresh_whole_cust.finishRefresh();
                    return;
                }
                // Cancels everything registered with CountDownManager before the list is cleared
                // and refetched.
                CountDownManager.getInstance().cancelAll();
                refresh_whole_cust.setEnableLoadMore(true);
                isRefrensh = true;
                page = 1;
                // Cleared before the request because onSucess appends to this list.
                wholecustlist.clear();
                ((CustMineActivity) getActivity()).showloading();
                onCustWholeInfo();
                // Ends the refresh animation after 1500 ms even if the response has not arrived
                // yet.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh_whole_cust.finishRefresh();
                    }
                }, 1500);
            }
        });
        refresh_whole_cust.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh_whole_cust.setEnableLoadMore(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_whole_cust.finishLoadMore();
                    return;
                }
                // Skips the request while a refresh is pending or while an earlier load-more has
                // not succeeded; only the refresh case stops the animation.
                if (isRefrensh || isEnd != 0) {
                    if (isRefrensh) refresh_whole_cust.finishLoadMore();
                    return;
                }
                isLoad = true;
                // Example: after page 1 returned 20 rows, this sends page 2.
                page = page + 1;
                isEnd = 1;
                ((CustMineActivity) getActivity()).showloading();
                onCustWholeInfo();
            }
        });
        // Retry view shown on error; tapping it reloads from page 1.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh_whole_cust.setEnableLoadMore(true);
                page = 1;
                wholecustlist.clear();
                ((CustMineActivity) getActivity()).showloading();
                onCustWholeInfo();
            }
        });
    }


    /**
     * Restarts the list from page 1 with the current filter.
     */
    public void ChangeOrder(String ordertype) {
        page = 1;
        wholecustlist.clear();
        ((CustMineActivity) getActivity()).showloading();
        onCustWholeInfo();
    }

    /**
     * Stores the filter and reloads from page 1; the loading overlay is shown only when a host
     * activity is attached.
     */
    public void Updata(String egoutype){
        this.egoutype=egoutype;
        page = 1;
        wholecustlist.clear();
        if ((CustMineActivity) getActivity()!=null){
            ((CustMineActivity) getActivity()).showloading();
        }

        onCustWholeInfo();
    }

    /**
     * 订单
     */
    private void onCustWholeInfo() {
        // Captured so that this request's callbacks can tell whether a newer request has replaced
        // it.
        final int seq = ++requestSeq;
        // Fixed request filter: empty key_word and state "98".
        HashMap<String, Object> params = new HashMap<>(); params.put("key_word", ""); params.put("state", "98");
        if ("2".equals(egoutype)) {
            params.put("user_source", "1");
        }
        // pageSize 20 matches the "< 20" test in onSucess that detects the last page.
        params.put("page", page); params.put("pageSize", 20); final HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyCustOrder;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest http = new HttpRequest(builder);
        http.send(new BaseHttpCallBack<BuyCustOrderListBean>() {
            @Override
            public BuyCustOrderListBean convert(JsonElement responseBody) {
                BuyCustOrderListBean homeDateBean = new Gson().fromJson(responseBody, BuyCustOrderListBean.class);
                return homeDateBean;
            }

            @Override
            public void error(String msg, int code) {
                // Ignores a reply that a newer request has superseded.
                if (seq != requestSeq) return;

                if (getActivity() != null) {
                    ((CustMineActivity) getActivity()).loadDiss();
                }
                // Any error replaces the list with the retry view and disables load-more.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.GONE);
                refresh_whole_cust.setEnableLoadMore(false);
                // With no network only the network toast is shown; otherwise the server code
                // decides the message.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    return;
                }

                // Codes 10101 and 401 mean the login has expired and send the user to
                // LoginActivity; any other code shows the server message.
                if (code == 10101 || code == 401) {//账号已失效
                    ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ToastUtil.show(getActivity(), msg);
                }
            }

            @Override
            public void onSucess(BuyCustOrderListBean data) {
                // Stale replies are dropped so they cannot append rows to a list that was already
                // reset.
                if (seq != requestSeq) return;
                if (getActivity() != null) {
                    ((CustMineActivity) getActivity()).loadDiss();
                }
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.VISIBLE);
                // Ends the load-more animation and resets isEnd so that the next load-more can
                // run.
                if (isLoad) {
                    isLoad = false;
                    refresh_whole_cust.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_whole_cust.finishRefresh();
                }
                // A full page of 20 rows keeps load-more open; a short page, such as 13 rows,
                // marks the end of the data.
                if (data != null && data.getData().size() > 0) {
                    wholecustlist.addAll(data.getData());
                    custWholeAdapter.updataList(wholecustlist,egoutype);
                    if (data.getData().size() < 20) {
                        refresh_whole_cust.finishLoadMoreWithNoMoreData();
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    } else {
                        refresh_whole_cust.setNoMoreData(false);
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    }

                } else {
                    // An empty page shows the empty view only if nothing has been loaded; rows
                    // from earlier pages stay visible and are marked as complete.
                    if (wholecustlist.size() == 0) {
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refresh_whole_cust.setVisibility(View.GONE);
                    }

                    refresh_whole_cust.finishLoadMoreWithNoMoreData();
                    refresh_whole_cust.setEnableAutoLoadMore(true);

                }
            }
        });
    }



}
