/*
 * Loads buy orders with state 2 from the BuyOrder endpoint, 20 per page, into a BuyWholeAdapter
 * that initDatas creates once. It uses the same pattern as the whole-order list: listeners reset
 * or advance page and the flags, onShippedInfo sends the request, and a requestSeq check drops
 * every response except the newest. Each page is appended to shippedlist and the whole list is
 * handed to the adapter through updataList. The host must be a BuyOrderActivity: showloading is
 * called before requests and loadDiss when a current response arrives.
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

public class shippedBuyFragment extends BaseFragment {

    /**
     * Bound by shippedBuyFragment_ViewBinding; linNoContent marks an empty result and linNoWork
     * marks an error with tap-to-retry.
     */
    @BindView(R.id.recy_shipped)
    RecyclerView recyShipped;
    @BindView(R.id.refresh_shipped)
    SmartRefreshLayout refreshShipped;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;

    /**
     * Replaced by ChangeOrder.
     */
    private String orderType = "0";
    /**
     * One-based page: load-more adds 1, and refresh, retry, ChangeOrder and Updata reset it to 1.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * Set while a refresh is pending, so that load-more is refused until onSucess clears it.
     */
    private boolean isRefrensh = false;
    /**
     * Set while a load-more is pending; a refresh attempted meanwhile is ended immediately.
     */
    private boolean isLoad = false;
    /**
     * Load-more gate: it becomes 1 when a page request starts and returns to 0 in onSucess after a
     * load-more.
     */
    private int isEnd = 0;
    /**
     * Incremented per request; callbacks carrying an older number return without touching the
     * views.
     */
    private int requestSeq = 0;
    /**
     * Every page loaded so far; it is cleared on reload and passed whole to the adapter after each
     * non-empty page.
     */
    private List<BuyOrderListBean.Data> shippedlist = new ArrayList<>();

    /**
     * Created in initDatas; onSucess calls updataList on it, so it must exist before any response
     * is handled.
     */
    private BuyWholeAdapter buyWholeAdapter;
    /**
     * Set from the SHOPTYPE setting only when that value is non-empty; otherwise it stays null.
     */
    private String egoutype;


    @Override
    public int setLayout() {
        return R.layout.fragment_shipped;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void processLogic() {

        onClick();
    }

    private void onClick() {
        refreshShipped.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Ends any running load-more before the refresh starts.
                refreshShipped.finishLoadMore();
                refreshShipped.setEnableScrollContentWhenRefreshed(true);
                // Offline: load-more is disabled and the refresh ends with a network error toast.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refreshShipped.setEnableLoadMore(false);
                    refreshShipped.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                } else {
                    // A pending load-more wins, so its response is not appended to a list that the
                    // refresh has just cleared.
                    if (isLoad) {
                        refreshShipped.finishRefresh();
                        return;
                    }
                    // Calls cancelAll on the shared CountDownManager before the rows are cleared
                    // and fetched again.
                    CountDownManager.getInstance().cancelAll();
                    refreshShipped.setEnableLoadMore(true);
                    isRefrensh = true;
                    page = 1;
                    shippedlist.clear();
                    ((BuyOrderActivity) getActivity()).showloading();
                    onShippedInfo();
                    // Ends the spinner after 1500 ms even if the response never arrives or fails,
                    // since the error path does not finish the refresh.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshShipped.finishRefresh();
                        }
                    }, 1500);
                }
            }
        });

        refreshShipped.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                refreshShipped.setEnableScrollContentWhenLoaded(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshShipped.finishLoadMore();
                } else {
                    // A page is fetched only when no refresh is pending and isEnd is 0; otherwise
                    // the footer animation just ends.
                    if (!isRefrensh) {
                        if (isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            isEnd = 1;
                            ((BuyOrderActivity) getActivity()).showloading();

                            onShippedInfo();
                        } else {
                            refreshShipped.finishLoadMore();
                        }
                    } else {
                        refreshShipped.finishLoadMore();
                    }
                }

            }
        });


        // Retry from the error panel: clear the list, show the host loader and refetch page 1.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                shippedlist.clear();
                ((BuyOrderActivity) getActivity()).showloading();


                onShippedInfo();

            }
        });

    }

    private void onShippedInfo() {

        // The request carries an empty key_word, state 2, user_source 1, and the page and page
        // size added below.
        HashMap map = new HashMap<>(); map.put("key_word", "");
                map.put("state", "2");
        map.put("user_source", "1");

        map.put("page", page); map.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyOrder;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        // Captured so that the callbacks can tell whether a newer request has replaced this one.
        final int seq = ++requestSeq;
        new HttpRequest(builder).send(new BaseHttpCallBack<BuyOrderListBean>() {
            @Override
            public BuyOrderListBean convert(JsonElement body) {
                return new Gson().fromJson(body, BuyOrderListBean.class);
            }

            @Override
            public void error(String message, int code) {
                // Stale or detached responses are ignored, including the host loader dismissal.
                if (seq != requestSeq || getActivity() == null) return;

                // Dismisses the host loader shown before the request.
                if (getActivity() != null) {
                    ((BuyOrderActivity) getActivity()).loadDiss();
                }

                // The error panel replaces the list and empty panel, and load-more is switched
                // off.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshShipped.setVisibility(View.GONE);
                refreshShipped.setEnableLoadMore(false);

                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else {
                    // Codes 10101 and 401 lead to LoginActivity with a re-login message; other
                    // codes show the server message.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), message);
                    }
                }

            }

            @Override
            public void onSucess(BuyOrderListBean data) {
                if (seq != requestSeq || getActivity() == null) return;

                if (getActivity() != null) {
                    ((BuyOrderActivity) getActivity()).loadDiss();
                }

                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshShipped.setVisibility(View.VISIBLE);

                // Clears the flag of whichever action started this request, ends its animation and
                // reopens the load-more gate.
                if (isLoad) {
                    isLoad = false;
                    refreshShipped.finishLoadMore();
                    isEnd = 0;
                }

                if (isRefrensh) {
                    isRefrensh = false;

                    refreshShipped.finishRefresh();
                }


                // A non-empty page is appended and the full accumulated list is handed to the
                // adapter.
                if (data.getData().size() > 0) {

                    shippedlist.addAll(data.getData());
                    buyWholeAdapter.updataList(shippedlist);

                    // A page shorter than the 20 requested is the last one; for example, 45 orders
                    // arrive as pages of 20, 20 and 5, and the 5 marks no more data.
                    if (data.getData().size() < 20) {
                        refreshShipped.finishLoadMoreWithNoMoreData();
                        refreshShipped.setEnableFooterFollowWhenNoMoreData(true);
                    } else {
                        refreshShipped.resetNoMoreData();
                        refreshShipped.setEnableFooterFollowWhenNoMoreData(true);
                    }

                } else {

                    // The empty panel is shown only when no earlier page loaded anything.
                    if (shippedlist.size() == 0) {
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refreshShipped.setVisibility(View.GONE);
                    }

                    refreshShipped.finishLoadMoreWithNoMoreData();
                    refreshShipped.setEnableFooterFollowWhenNoMoreData(true);
                }
            }
        });
    }


    /**
     * Stores the given status and reloads from page 1 behind the host loader.
     */
    public void ChangeOrder(String orderStatus) {
        orderType = orderStatus;
        page = 1;
        shippedlist.clear();
        ((BuyOrderActivity) getActivity()).showloading();

        onShippedInfo();
    }

    /**
     * Reloads from page 1; showloading is skipped when the fragment has no activity.
     */
    public void Updata() {

        page = 1;
        shippedlist.clear();
        if ((BuyOrderActivity) getActivity() != null) {
            ((BuyOrderActivity) getActivity()).showloading();
        }
        onShippedInfo();
    }


    /**
     * Sets up the list with a vertical layout manager and a BuyWholeAdapter in "shipped" mode that
     * starts with a null list, then reads SHOPTYPE.
     */
    @Override
    public void initDatas() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyShipped.setLayoutManager(layoutManager);
        recyShipped.setHasFixedSize(true);
        recyShipped.setNestedScrollingEnabled(false);

        buyWholeAdapter = new BuyWholeAdapter(getActivity(), "shipped");
        buyWholeAdapter.updataList(null);
        recyShipped.setAdapter(buyWholeAdapter);


        // The stored value is read up to three times, and egoutype is only assigned when it is
        // non-empty.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null) {
            if (!MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
                egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
            }
        }


    }


}
