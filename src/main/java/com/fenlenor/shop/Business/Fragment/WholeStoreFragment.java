/*
 * Shows a paged list of buy orders in a RecyclerView inside a pull-to-refresh layout hosted by
 * MainActivity, fetching 20 orders per page. initDatas sets up the adapter and loads page 1.
 * processLogic wires the refresh, load-more and retry listeners, and each of them either resets or
 * advances page and then calls onWholeInfo. The reply callback appends to wholelist, hands the
 * whole list to the adapter and switches between the list, empty and error panels. The flags
 * isRefrensh, isLoad and isEnd are shared by the listeners and the callback so that refresh and
 * load-more do not overlap, and requestSeq lets only the newest request's reply change the screen.
 */
package com.fenlenor.shop.Business.Fragment;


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
import com.fenlenor.shop.Business.Adapter.ShopWholeAdapter;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.BuyOrderListBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

public class WholeStoreFragment extends BaseFragment {

    @BindView(R.id.recy_whole)
    RecyclerView recyWhole;
    @BindView(R.id.refresh_whole)
    SmartRefreshLayout refreshWhole;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWorks;
    /**
     * Read from the SHOPTYPE preference in initDatas and passed to the adapter; it stays null when
     * the stored value is empty.
     */
    private String egoutype;
    private ShopWholeAdapter shopWholeAdapter;
    private String orderType="0";

    /**
     * 1-based page number sent to the server; set to 1 whenever the list is cleared and increased
     * only by load-more.
     */
    private int page=1;
    private int sign=1;
    /**
     * True from the start of a pull-to-refresh until its successful reply; load-more is refused
     * while it is set.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is outstanding; a pull-to-refresh that starts meanwhile only
     * closes its indicator.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 when load-more starts and back to 0 only in the success callback of a load.
     */
    private int isEnd=0;
    /**
     * Bumped for each request; each callback compares it with its captured value. For example, a
     * refresh sends seq 3 and Updata then sends seq 4, so the reply for 3 returns without touching
     * the screen.
     */
    private int requestSeq=0;
    /**
     * Holds every page fetched so far; it is cleared before each page-1 request so pages are not
     * duplicated.
     */
    private List<BuyOrderListBean.Data> wholelist=new ArrayList<>();


    @Override
    public int setLayout() {
        return R.layout.fragment_whole;
    }

    /**
     * Registers the listeners on the refresh layout and the retry panel; it runs from
     * processLogic, after the views are bound.
     */
    private void onClick() {
        //刷新
        refreshWhole.setOnRefreshListener(new OnRefreshListener() {//setOnRefreshListener
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes any load-more indicator first so that it is not left showing while the
                // list reloads.
                refreshWhole.finishLoadMore();
                refreshWhole.setDisableContentWhenRefresh(true);
                if (NetStateUtils.getAPNType(getActivity())!=0&& NetStateUtils.isNetworkConnected(getActivity())) {
                    // A refresh while a load-more is pending would reset page under that request,
                    // so in that case only the indicator is closed.
                    if (isLoad==false){
                        refreshWhole.setEnableLoadMore(true);
                        isRefrensh = true;
                        page=1;
                        wholelist.clear();
                        ((MainActivity) getActivity()).showloading();
                        onWholeInfo();
                        // Closes the refresh indicator after 1.5 s even if the reply is slow or is
                        // dropped by the sequence check.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshWhole.finishRefresh();
                            }
                        }, 1500);
                    }else {
                        refreshWhole.finishRefresh();
                    }

                } else {
                    // With no network, load-more is switched off so paging cannot start until a
                    // later refresh turns it back on.
                    refreshWhole.setEnableLoadMore(false);
                    refreshWhole.finishRefresh();
                    ToastUtil.show(getActivity(), "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");

                }
            }
        });
        //加载
        refreshWhole.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshWhole.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(getActivity())!=0&& NetStateUtils.isNetworkConnected(getActivity())) {
                    // Starts only when no refresh is pending and no earlier load is in flight;
                    // after two full pages page goes from 2 to 3.
                    if (isRefrensh == false && isEnd == 0) {
                        isLoad = true;
                        page++;
                        isEnd = 1;//回调为空前不能继续上啦以免重复加载
                        ((MainActivity) getActivity()).showloading();
                        onWholeInfo();
                    }
                }else {
                    ToastUtil.show(getActivity(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    refreshWhole.finishLoadMore();
                }
            }
        });


        // The retry panel restarts from page 1 and turns load-more back on, because the error path
        // switched it off.
        linNoWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                page=1;
                wholelist.clear();
                refreshWhole.setEnableLoadMore(true);
                ((MainActivity) getActivity()).showloading();
                onWholeInfo();
            }
        });

    }

    /**
     * Sends the order-list request with an empty key_word, state "0", the current page and a page
     * size of 20, using the shared headers.
     */
    private void onWholeInfo() {
        HashMap pmap = new HashMap(); pmap.put("key_word", ""); pmap.put("state","0");
        pmap.put("page", page); pmap.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyOrder;
        builder.params = pmap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        // Captured before sending so that both callbacks can tell whether a newer request has
        // replaced this one.
        final int seq = ++requestSeq;
        httpRequest.send(new BaseHttpCallBack<BuyOrderListBean>() {
            @Override
            public void error(String errorMsg, int errorCode) {
                // Drops stale replies and replies that arrive after the fragment has left its
                // activity, since the UI calls below need the activity.
                if (seq != requestSeq || getActivity() == null) {
                    return;
                }
                ((MainActivity) getActivity()).loadDiss();
                // On error the retry panel replaces the list and load-more is disabled until a
                // retry or refresh.
                linNoWorks.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshWhole.setVisibility(View.GONE);
                refreshWhole.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity())!=0&& NetStateUtils.isNetworkConnected(getActivity())) {
                    //账号失效
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(getActivity(), "\u8d26\u53f7\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), errorMsg);
                    }
                }else {
                    ToastUtil.show(getActivity(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                }

            }

            @Override
            public void onSucess(BuyOrderListBean data) {
                if (seq != requestSeq || getActivity() == null) {
                    return;
                }
                ((MainActivity) getActivity()).loadDiss();
                linNoWorks.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshWhole.setVisibility(View.VISIBLE);
                // The flags are cleared and the indicators closed before the data is looked at, so
                // isEnd returns to 0 even when the page is empty.
                if (isLoad) {
                    isLoad = false;
                    refreshWhole.finishLoadMore();
                    isEnd=0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshWhole.finishRefresh();
                }

                if (data != null  && data.getData().size()>0) {

                    // New rows are appended, and the full accumulated list is passed to the
                    // adapter, not only this page.
                    wholelist.addAll(data.getData());
                    //对adapter接口数据处理
                    shopWholeAdapter.updataList(wholelist);

                    // A short page ends paging. For example, 13 rows is fewer than 20, so no more
                    // data is shown; a full page of 20 resets that state so the next load-more is
                    // allowed.
                    if (data.getData().size()<20){//不够20个条目后不能继续上啦
                        refreshWhole.finishLoadMoreWithNoMoreData();
                        refreshWhole.setEnableScrollContentWhenLoaded(true);
                    }else {
                        refreshWhole.resetNoMoreData();
                        refreshWhole.setEnableScrollContentWhenLoaded(true);
                    }


                }else {
                    // An empty or null reply shows the empty panel only when nothing was loaded
                    // before. If page 3 comes back empty after 40 rows, the list stays visible and
                    // is only marked as having no more data.
                    if (wholelist.size()==0){
                        linNoWorks.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refreshWhole.setVisibility(View.GONE);
                    }
                    refreshWhole.finishLoadMoreWithNoMoreData();
                    refreshWhole.setEnableScrollContentWhenLoaded(true);
                }


            }

            @Override
            public BuyOrderListBean convert(JsonElement body) {
                // Gson maps the response body straight onto BuyOrderListBean.
                return new Gson().fromJson(body, BuyOrderListBean.class);
            }
        });

    }

    @Override
    public void initDatas() {
        // egoutype is assigned only when the SHOPTYPE preference holds a non-empty value.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {

            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");

        }
        LinearLayoutManager linuLayoutManager = new LinearLayoutManager(getActivity());
        recyWhole.setLayoutManager(linuLayoutManager);
        recyWhole.setHasFixedSize(true);
        recyWhole.setNestedScrollingEnabled(false);
        // The adapter is built here with egoutype, so the SHOPTYPE value read above is fixed for
        // this adapter's lifetime.
        shopWholeAdapter = new ShopWholeAdapter(getActivity(), "whole",egoutype);
        shopWholeAdapter.updataList(null);
        recyWhole.setAdapter(shopWholeAdapter);
        ((MainActivity) getActivity()).showloading();
        onWholeInfo();

    }

    /**
     * Stores the given order type and reloads from page 1 with a cleared list.
     */
    public void ChangeOrder(String orderType) {

        this.orderType=orderType;
        page=1;
        wholelist.clear();
        ((MainActivity) getActivity()).showloading();
        onWholeInfo();

    }

    /**
     * Reloads from page 1. The loading dialog is skipped when the fragment is detached, but the
     * request is still sent and its reply is then dropped by the null check in the callback.
     */
    public void Updata() {
        page=1;
        wholelist.clear();
        if ((MainActivity) getActivity()!=null){
            ((MainActivity) getActivity()).showloading();
        }
        onWholeInfo();
    }



    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

    }


    /**
     * Only wires the listeners; the first load is started from initDatas.
     */
    @Override
    public void processLogic() {
        onClick();
    }
}
