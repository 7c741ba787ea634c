/*
 * Pages a buyer's order list from the server into a RecyclerView, 20 rows per request, with
 * pull-to-refresh, load-more and a retry view. The listeners installed by processLogic reset or
 * advance page and then call onCompletedInfo, whose callbacks append rows to completedlist, pass
 * the whole list to buyWholeAdapter and switch between the list, the empty view and the failure
 * view. The flags isRefrensh, isLoad and isEnd keep refresh and load-more from overlapping, and
 * requestSeq makes only the newest request's reply touch the screen. The host must be a
 * BuyOrderActivity, and buyWholeAdapter, created in initDatas, must exist before any reply reaches
 * onSucess.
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

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

/**
 * Description:buyorder
 */

public class CompletedBuyFragment extends BaseFragment {
    /**
     * The four view fields are filled by CompletedBuyFragment_ViewBinding; linNoContent is shown
     * for an empty result and linNoWork after a failed request.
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
     * orderType is replaced by ChangeOrder; egoutype is read from the stored SHOPTYPE value in
     * initDatas.
     */
    private String orderType = "0", egoutype;
    /**
     * page is the 1-based page number sent with each request; each accepted load-more adds one and
     * every reload sets it back to 1.
     */
    private int page = 1, sign = 1;

    private BuyWholeAdapter buyWholeAdapter;
    /**
     * Each flag marks a gesture whose request is still pending; each listener refuses to start
     * while the other one's flag is set, and onSucess clears both and ends the matching animation.
     */
    private boolean isRefrensh = false, isLoad = false;
    /**
     * Set to 1 while a load-more request is pending, so a second load-more gesture only closes the
     * footer; onSucess puts it back to 0.
     */
    private int isEnd = 0;
    /**
     * Each request takes the next value; its callbacks drop the reply if a newer request has
     * started. Example: a refresh sends seq 3, Updata then sends seq 4, and a late reply for 3 is
     * ignored.
     */
    private int requestSeq = 0;
    /**
     * Holds every page loaded since the last reload; emptied before each page-1 request, appended
     * to on each non-empty reply.
     */
    private List<BuyOrderListBean.Data> completedlist = new ArrayList<>();

    private void onClick() {
        refreshCompleted.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any open load-more footer is closed first, so the two animations never run
                // together.
                refreshCompleted.finishLoadMore();
                refreshCompleted.setEnableScrollContentWhenRefreshed(true);
                // Online means a nonzero network type and a live connection; offline, load-more is
                // disabled, the refresh ends and a toast is shown.
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // A pending load-more takes priority: the refresh ends at once without a
                    // request, so page and completedlist still match that load-more.
                    if (isLoad) {
                        refreshCompleted.finishRefresh();
                        return;
                    }

                    CountDownManager.getInstance().cancelAll();

                    refreshCompleted.setEnableLoadMore(true);
                    isRefrensh = true;
                    page = 1;
                    completedlist.clear();
                    ((BuyOrderActivity)getActivity()).showloading();
                    onCompletedInfo();
                    // Runs refreshCompleted.finishRefresh() 1500 ms later whether or not the request has
                    // answered. onSucess also runs it when isRefrensh is set.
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
                // Example: after page 2 returned 20 rows, a swipe up sets page 3 and isEnd 1;
                // another swipe before the reply only closes the footer.
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    if (!isRefrensh) {
                        if (isEnd == 0) {
                            isLoad = true;
                            page++;
                            isEnd = 1;
                            ((BuyOrderActivity)getActivity()).showloading();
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
        // Retry reloads from page 1 without a network check; a successful reply hides this view
        // again.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                completedlist.clear();
                ((BuyOrderActivity)getActivity()).showloading();
                onCompletedInfo();
            }
        });
    }

    /**
     * Sends a fixed filter (empty key_word, state "4", user_source "1") plus page and pageSize 20
     * to BuyOrder on Base_New_URL with method 2 and the shared headers.
     */
    private void onCompletedInfo() {
        HashMap map = new HashMap<>(); map.put("key_word", ""); map.put("state", "4");
        map.put("user_source", "1");
        map.put("page", page); map.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyOrder;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        final int seq = ++requestSeq;
        new HttpRequest(builder).send(new BaseHttpCallBack<BuyOrderListBean>() {
            @Override
            public BuyOrderListBean convert(JsonElement body) {
                return new Gson().fromJson(body, BuyOrderListBean.class);
            }

            @Override
            public void onSucess(BuyOrderListBean buyOrderListBean) {
                // A stale or detached reply returns before touching views; the newer request's own
                // callbacks dismiss the loading view instead.
                if (seq != requestSeq || getActivity() == null) return;
                if (getActivity() != null) {
                    ((BuyOrderActivity) getActivity()).loadDiss();
                }
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshCompleted.setVisibility(View.VISIBLE);
                // Load-more is switched back on here because error turns it off.
                refreshCompleted.setEnableLoadMore(true);
                if (isLoad) {
                    isLoad = false;
                    refreshCompleted.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshCompleted.finishRefresh();
                }
                // Fewer than 20 rows marks the last page. Example: pages of 20, 20 and 7 rows
                // leave 47 rows and a no-more-data footer; a full page of 20 resets that state so
                // another page can load.
                if (buyOrderListBean.getData().size() > 0) {
                    completedlist.addAll(buyOrderListBean.getData());

                    // The adapter gets the whole accumulated list, not only the new page.
                    buyWholeAdapter.updataList(completedlist);

                    if (buyOrderListBean.getData().size() < 20) {
                        refreshCompleted.finishLoadMoreWithNoMoreData();
                        refreshCompleted.setEnableFooterFollowWhenNoMoreData(true);
                    } else {
                        refreshCompleted.resetNoMoreData();
                        refreshCompleted.setEnableFooterFollowWhenNoMoreData(true);
                    }
                } else {
                    // An empty page shows linNoContent only when nothing was loaded before; after
                    // earlier rows it keeps them and just marks no more data.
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
                if (getActivity() != null) {
                    ((BuyOrderActivity) getActivity()).loadDiss();
                }
                // Any failure hides the list behind linNoWork and turns off load-more until a
                // later success.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshCompleted.setVisibility(View.GONE);
                refreshCompleted.setEnableLoadMore(false);
                // When online, code 10101 or 401 shows a toast and opens LoginActivity, and other
                // codes show the server message; offline, a fixed network toast is shown.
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
     * Restarts from page 1 with the new type; the host is cast without a null check, so it must
     * still be attached.
     */
    public void ChangeOrder(String type) {
        orderType = type;
        page = 1;
        completedlist.clear();
        ((BuyOrderActivity)getActivity()).showloading();
        onCompletedInfo();
    }

    /**
     * Same reload, but the loading view is only shown while a host is attached; the reply is
     * dropped anyway if the host is gone by then.
     */
    public void Updata() {
        page = 1;
        completedlist.clear();
        if((BuyOrderActivity)getActivity()!=null){
            ((BuyOrderActivity)getActivity()).showloading();
        }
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
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyCompleted.setLayoutManager(manager);
        recyCompleted.setHasFixedSize(true);
        recyCompleted.setNestedScrollingEnabled(false);
        // The adapter is created with the "completed" tag and no rows; onSucess fills it later
        // through updataList.
        buyWholeAdapter = new BuyWholeAdapter(getActivity(), "completed");
        buyWholeAdapter
                .updataList(null);

        recyCompleted.setAdapter(buyWholeAdapter);

        // egoutype is set only when the stored SHOPTYPE is non-empty; otherwise it stays null.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
        }
    }

    @Override
    public void processLogic() {
        onClick();
    }
}
