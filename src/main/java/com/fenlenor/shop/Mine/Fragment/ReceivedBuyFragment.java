/*
 * Loads a paged order list, 20 rows per page with state "3", from the BuyOrder endpoint into a
 * RecyclerView inside a SmartRefreshLayout, with one panel for an empty result and one for a
 * failed request. Nothing is fetched during setup; a request starts from ChangeOrder, Updata,
 * pull-to-refresh, load-more or a tap on the error panel, and each of these sets page and the
 * accumulated list before calling OnReceivedInfo. The fields page, isRefrensh, isLoad, isEnd and
 * requestSeq are shared between those triggers and the response callbacks, which use them to
 * append pages, close the indicators and drop stale replies. The host activity must be a
 * BuyOrderActivity, because the loading dialog is shown and dismissed through casts to it.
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
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.BuyWholeAdapter;
import com.fenlenor.shop.Mine.Bean.BuyOrderListBean;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.Gson;

public class ReceivedBuyFragment extends BaseFragment {

    private String orderType = "0";
    /**
     * A 1-based page number sent to the server; full reloads reset it to 1, and only load-more
     * increments it.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * True from a pull-to-refresh until its response succeeds; while it is set, load-more requests
     * are refused.
     */
    private boolean isRefrensh = false;
    /**
     * True from a load-more until its response succeeds; while it is set, pull-to-refresh is
     * refused.
     */
    private boolean isLoad = false;
    // 1 while a load-more request is in flight, blocks further load-more requests
    private int isEnd = 0;
    /**
     * Incremented for each request sent; a callback acts only if the number it captured still
     * equals this field.
     */
    private int requestSeq = 0;
    /**
     * Rows from every page loaded so far; it is cleared before each page-1 request and appended to
     * on each non-empty response.
     */
    private List<BuyOrderListBean.Data> receivedlist = new ArrayList<>();
    private String egoutype;
    private BuyWholeAdapter buyWholeAdapter;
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyReceived.setLayoutManager(layoutManager);
        recyReceived.setHasFixedSize(true);
        recyReceived.setNestedScrollingEnabled(false);
        // The adapter gets null here and receives the accumulated list only in the success
        // callback.
        buyWholeAdapter = new BuyWholeAdapter(getActivity(), "received");
        buyWholeAdapter.updataList(null);
        recyReceived.setAdapter(buyWholeAdapter);
        // Copies the SHOPTYPE preference into egoutype only when it is non-empty; otherwise
        // egoutype stays null.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
        }
    }

    @Override
    public void processLogic() {
        onClick();
    }

    /**
     * Sends the request for the current page; the callbacks then use isLoad, isRefrensh and the
     * size of the returned page to decide how the list and indicators change.
     */
    private void OnReceivedInfo() {
        HashMap<String, String> param = new HashMap<>();
        param.put("key_word", "");
        param.put("state", "3");
        param.put("user_source","1");
        param.put("page", String.valueOf(page));
        param.put("pageSize", String.valueOf(20));
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyOrder;
        builder.params = param;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        // Example: Updata sends request 3, then ChangeOrder sends request 4 before 3 answers; the
        // reply to 3 compares 3 with 4 and is discarded.
        final int seq = ++requestSeq;
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<BuyOrderListBean>() {
            @Override
            public void error(String msg, int code) {
                // A stale reply, or a reply after the fragment has left its activity, returns
                // before touching any view.
                if (seq != requestSeq || getActivity() == null) return;
                if (getActivity() != null) {
                    ((BuyOrderActivity) getActivity()).loadDiss();
                }
                // A current failure replaces the list with the error panel and turns off load-more
                // until a refresh or a tap on the panel turns it back on.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshReceived.setVisibility(View.GONE);
                refreshReceived.setEnableLoadMore(false);
                // If the network is unavailable a generic message is shown; otherwise code 10101
                // or 401 opens LoginActivity, and any other code shows the server's message.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), msg);
                    }
                }

            }

            @Override
            public BuyOrderListBean convert(JsonElement t) {
                return new Gson().fromJson(t, BuyOrderListBean.class);
            }

            @Override
            public void onSucess(BuyOrderListBean bean) {
                if (seq != requestSeq || getActivity() == null) return;
                if (getActivity() != null) {
                    ((BuyOrderActivity) getActivity()).loadDiss();
                }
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
                // Rows are appended rather than replaced, so page 2 extends page 1; a full page
                // resets the no-more-data state so paging can go on.
                if (bean.getData().size() > 0) {
                    receivedlist.addAll(bean.getData());
                    buyWholeAdapter.updataList(receivedlist);
                    // a short page means there is nothing more to load
                    if (bean.getData().size() < 20) {
                        refreshReceived.finishLoadMoreWithNoMoreData();
                        refreshReceived.setEnableFooterFollowWhenNoMoreData(true);
                    } else {
                        refreshReceived.resetNoMoreData();
                        refreshReceived.setEnableFooterFollowWhenNoMoreData(true);
                    }
                } else {
                    // An empty page leaves earlier rows in place; the empty panel replaces the
                    // list only when nothing has been loaded at all.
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
     * Registers the pull-to-refresh, load-more and error-panel handlers; each one resets or
     * advances page before it calls OnReceivedInfo.
     */
    private void onClick() {
        refreshReceived.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes any open load-more footer before a refresh begins.
                refreshReceived.finishLoadMore();
                refreshReceived.setEnableScrollContentWhenRefreshed(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refreshReceived.setEnableLoadMore(false);
                    refreshReceived.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                } else {
                    // A refresh is dropped while a load-more is in flight, so the two never change
                    // page or receivedlist at the same time.
                    if (isLoad) {
                        refreshReceived.finishRefresh();
                        return;
                    }
                    // Calls CountDownManager's cancelAll before the list is cleared and reloaded.
                    CountDownManager.getInstance().cancelAll();
                    refreshReceived.setEnableLoadMore(true);
                    isRefrensh = true;
                    page = 1;
                    receivedlist.clear();
                    ((BuyOrderActivity) getActivity()).showloading();
                    OnReceivedInfo();

                    // Closes the refresh header after 1500 ms even if no response has arrived; a
                    // successful response may close it sooner.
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
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshReceived.finishLoadMore();
                } else {
                    // Refused while a refresh is pending or an earlier load-more has not
                    // succeeded; for example, with isEnd at 1 a second swipe only closes the
                    // footer.
                    if (isRefrensh || isEnd != 0) {
                        refreshReceived.finishLoadMore();
                        return;
                    }

                    isLoad = true;
                    // Asks for the next page, so page 1 becomes 2.
                    page++;
                    isEnd = 1;
                    ((BuyOrderActivity) getActivity()).showloading();
                    OnReceivedInfo();
                }
            }
        });

        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns load-more back on after the error callback disabled it, and restarts from
                // page 1.
                refreshReceived.setEnableLoadMore(true);
                page = 1;
                receivedlist.clear();
                ((BuyOrderActivity) getActivity()).showloading();
                OnReceivedInfo();
            }
        });
    }

    /**
     * Stores the type and reloads from page 1 with the loading dialog; unlike Updata, it uses
     * getActivity() without a null check.
     */
    public void ChangeOrder(String type) {
        orderType = type;
        page = 1;
        receivedlist.clear();
        ((BuyOrderActivity) getActivity()).showloading();
        OnReceivedInfo();
    }

    /**
     * Reloads from page 1. The loading dialog appears only when the fragment has an activity, but
     * the request is sent in either case.
     */
    public void Updata() {
        page = 1;
        receivedlist.clear();
        if ((BuyOrderActivity) getActivity() != null)
            ((BuyOrderActivity) getActivity()).showloading();
        OnReceivedInfo();
    }
}
