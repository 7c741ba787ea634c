/*
 * Shows a paged list of purchase orders from the BuyOrder endpoint in a RecyclerView inside a
 * SmartRefreshLayout, with list, empty and no-network panels. initDatas builds the adapter once
 * and reads the SHOPTYPE preference, and processLogic wires refresh, load-more and retry. Data
 * loads when a caller runs Updata or ChangeOrder, or when the user pulls. Each request shows the
 * host's loading indicator and each accepted reply dismisses it, so the host must be a
 * BuyOrderActivity. The flags isLoad, isRefrensh and isEnd keep refresh and load-more apart, and
 * requestSeq lets only the newest reply update the views.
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

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.net.HttpRequest;

import com.scwang.smart.refresh.layout.api.RefreshLayout;


public class WholeBuyFragment extends BaseFragment {
    @BindView(R.id.recy_whole)
    RecyclerView recyWhole;
    @BindView(R.id.refresh_whole)
    SmartRefreshLayout refreshWhole;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;

    private String orderType = "0";
    /**
     * One-based page number; each request asks for 20 rows.
     */
    private int page = 1;
    private int sign = 1;
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    /**
     * Set to 1 while a load-more reply is pending and reset to 0 by a successful one, so repeated
     * footer pulls send only one page request at a time.
     */
    private int isEnd = 0;
    /**
     * Numbered per request; callbacks compare against it to discard replies from superseded
     * requests.
     */
    private int requestSeq = 0;
    private BuyWholeAdapter buyWholeAdapter;
    /**
     * Rows from every page loaded so far; the adapter receives this whole list after each
     * successful page.
     */
    private List<BuyOrderListBean.Data> wholelist = new ArrayList<>();
    private String egoutype;

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initDatas() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyWhole.setLayoutManager(layoutManager);
        recyWhole.setHasFixedSize(true);
        recyWhole.setNestedScrollingEnabled(false);
        // The adapter is created once here with no rows; later replies push the whole accumulated
        // list through updataList instead of rebuilding the adapter.
        buyWholeAdapter = new BuyWholeAdapter(getActivity(), "whole");
        buyWholeAdapter.updataList(null);
        recyWhole.setAdapter(buyWholeAdapter);


        // egoutype is set only when the stored value is non-empty; otherwise it stays null.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
        }


    }


    @Override
    public void processLogic() {

        onClick();

    }

    private void onClick() {
        //刷新
        refreshWhole.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes a running load-more footer first, so only one indicator shows.
                refreshWhole.finishLoadMore();
                refreshWhole.setEnableScrollContentWhenRefreshed(true);
                // When offline, the refresh ends at once and load-more stays disabled until a
                // refresh or retry re-enables it.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refreshWhole.setEnableLoadMore(false);
                    refreshWhole.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                    return;
                }
                // With a load-more pending, the refresh only closes its header and leaves the rows
                // alone.
                if (isLoad) {
                    refreshWhole.finishRefresh();
                } else {
                    // Cancels every countdown held by CountDownManager before the rows are cleared
                    // and reloaded.
                    CountDownManager.getInstance().cancelAll();
                    refreshWhole.setEnableLoadMore(true);
                    isRefrensh = true;
                    page = 1;
                    wholelist.clear();
                    ((BuyOrderActivity) getActivity()).showloading();
                    onWholeInfo();
                    // Closes the header after 1.5 s even before a reply arrives; onSucess also
                    // closes it when the reply comes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshWhole.finishRefresh();
                        }
                    }, 1500);
                }

            }
        });
        //加载
        refreshWhole.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshWhole.setEnableScrollContentWhenLoaded(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshWhole.finishLoadMore();
                    return;
                }
                // A page is requested only when no refresh is pending and isEnd is 0. For example,
                // after page 2 has loaded, a pull sends page 3, and later pulls close the footer
                // until that reply arrives.
                if (!isRefrensh) {
                    if (isEnd == 0) {
                        isLoad = true;
                        page = page + 1;
                        isEnd = 1;
                        ((BuyOrderActivity) getActivity()).showloading();
                        onWholeInfo();
                    } else {
                        refreshWhole.finishLoadMore();
                    }
                } else {
                    refreshWhole.finishLoadMore();
                }
            }
        });

        // Retry from the no-network panel: it re-enables load-more, which error() disabled, and
        // reloads from page 1.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshWhole.setEnableLoadMore(true);
                page = 1;
                wholelist.clear();
                ((BuyOrderActivity) getActivity()).showloading();
                onWholeInfo();
            }
        });
    }


    /**
     * Stores the order type and reloads from page 1; replies to earlier requests are then ignored
     * via requestSeq.
     */
    public void ChangeOrder(String orderType) {
        this.orderType = orderType;
        page = 1;
        wholelist.clear();
        ((BuyOrderActivity) getActivity()).showloading();
        onWholeInfo();
    }

    /**
     * Reloads from page 1. Unlike ChangeOrder, it skips the loading indicator when the fragment
     * has no activity, but the request is still sent.
     */
    public void Updata() {
        wholelist.clear();
        page = 1;
        if ((BuyOrderActivity) getActivity() != null) {
            ((BuyOrderActivity) getActivity()).showloading();
        }
        onWholeInfo();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_whole;
    }

    private void onWholeInfo() {

        // Fixed parameters are an empty key_word, state "0" and user_source "1"; page and pageSize
        // go in as integers, hence the raw map.
        HashMap map = new HashMap<>(); map.put("key_word", ""); map.put("state", "0");
        map.put("user_source", "1");
        map.put("page", page); map.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyOrder;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        // For example, if Updata starts request 4 while request 3 is pending, request 3's reply
        // sees 3 != 4 and is dropped, leaving the indicator for request 4's reply to dismiss.
        final int seq = ++requestSeq;
        new HttpRequest(builder).send(new BaseHttpCallBack<BuyOrderListBean>() {

            @Override
            public BuyOrderListBean convert(JsonElement body) {
                return new Gson().fromJson(body, BuyOrderListBean.class);
            }

            @Override
            public void onSucess(BuyOrderListBean bean) {
                if (seq != requestSeq || getActivity() == null) return;
                if (getActivity() != null) {
                    ((BuyOrderActivity) getActivity()).loadDiss();
                }
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshWhole.setVisibility(View.VISIBLE);

                // Ends the load-more and resets isEnd, so the next footer pull may request another
                // page.
                if (isLoad) {
                    isLoad = false;
                    refreshWhole.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshWhole.finishRefresh();
                }
                // A null bean is handled the same way as an empty page.
                if (bean != null && bean.getData().size() > 0) {
                    wholelist.addAll(bean.getData());
                    buyWholeAdapter.updataList(wholelist);
                    // A full page of 20 resets the no-more-data state; a short page, for example 7
                    // rows, marks the end.
                    if (bean.getData().size() < 20) {
                        refreshWhole.finishLoadMoreWithNoMoreData();
                        refreshWhole.setEnableFooterFollowWhenNoMoreData(true);
                    } else {
                        refreshWhole.resetNoMoreData();
                        refreshWhole.setEnableFooterFollowWhenNoMoreData(true);
                    }
                } else {
                    // The no-content panel appears only when no page has produced rows; otherwise
                    // the existing rows stay and only the end is marked.
                    if (wholelist.size() == 0) {
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refreshWhole.setVisibility(View.GONE);
                    }
                    refreshWhole.finishLoadMoreWithNoMoreData();
                    refreshWhole.setEnableFooterFollowWhenNoMoreData(true);
                }

            }

            @Override
            public void error(String msg, int code) {
                if (seq != requestSeq || getActivity() == null) return;
                if (getActivity() != null) {
                    ((BuyOrderActivity) getActivity()).loadDiss();
                }
                // Any failure hides the list behind the no-network panel and disables load-more
                // until a retry.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshWhole.setVisibility(View.GONE);
                refreshWhole.setEnableLoadMore(false);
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
