/*
 * Shows a paged list of order records fetched from the BuyOrder endpoint with state "3", inside a
 * pull-to-refresh layout. Pull-down, load-more, a tap on the error panel, Updata and ChangeOrder
 * each set the page and call OnReceivedInfo. That method posts the request, and its reply switches
 * the screen between the list, an empty panel and an error panel. The listeners and the callback
 * share the flags isRefrensh, isLoad and isEnd so that a refresh and a load-more do not overlap.
 * The requestSeq counter lets only the newest reply touch the views.
 */
package com.fenlenor.shop.Business.Fragment;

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
import com.fenlenor.shop.Business.Adapter.ShopWholeAdapter;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.BuyOrderListBean;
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

import app.net.HttpRequest;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

public class ReceivedStoreFragment extends BaseFragment {
    
    @BindView(R.id.recy_received)
    RecyclerView recyReceived;
    @BindView(R.id.refresh_received)
    SmartRefreshLayout refreshReceived;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    private String orderType = "0";
    private ShopWholeAdapter shopWholeAdapter;
    /**
     * One-based page number; each request asks for 20 rows of this page.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * Set by a pull-down and cleared when its reply succeeds; while it is set, load-more returns
     * without requesting.
     */
    private boolean isRefrensh = false;
    //是否加载
    private boolean isLoad = false;
    //列表是否结束
    private int isEnd = 0;
    /**
     * Each request takes the next value, and its callback keeps that value. For example, a refresh
     * sends seq 4 and then a retry tap sends seq 5; when reply 4 arrives, requestSeq is 5, so that
     * reply is dropped.
     */
    private int requestSeq = 0;
    /**
     * Holds every page loaded since the last reset, and the adapter is given this same list.
     */
    private List<BuyOrderListBean.Data> receivedlist = new ArrayList<>();
    /**
     * Stays null unless the stored SHOPTYPE value is non-empty; it is passed to the adapter as is.
     */
    private String egoutype;

    @Override
    public int setLayout() {
        return R.layout.fragment_received;
    }

    @Override
    public void initDatas() {
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "")!=null&&!MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")){
            egoutype=MyApplication.tjhdshop.getString("SHOPTYPE","");
        }
        LinearLayoutManager mRecyclerLayoutManager = new LinearLayoutManager(getActivity());
        recyReceived.setLayoutManager(mRecyclerLayoutManager);
        recyReceived.setHasFixedSize(true);
        recyReceived.setNestedScrollingEnabled(false);
        shopWholeAdapter = new ShopWholeAdapter(getActivity(), "received",egoutype);
        // The adapter starts with null before it is attached; rows appear only after a successful
        // reply calls updataList with the list.
        shopWholeAdapter.updataList(null);
        recyReceived.setAdapter(shopWholeAdapter);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void processLogic() {
        // No request is sent from here; the first fetch comes from a listener firing or from a
        // caller using Updata or ChangeOrder.
        onClick();

    }

    private void onClick() {

        refreshReceived.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends any load-more animation so both indicators are never running at once.
                refreshReceived.finishLoadMore();
                refreshReceived.setDisableContentWhenRefresh(true);
                // The device counts as offline when the APN type is 0 or no connection is
                // reported; load-more is then disabled and the spinner closed at once.
                if (NetStateUtils.getAPNType(getActivity())==0||!NetStateUtils.isNetworkConnected(getActivity())){
                    refreshReceived.setEnableLoadMore(false);
                    refreshReceived.finishRefresh();
                    ToastUtil.show(getActivity(),"网络连接失败，请检查网络连接");
                }else {
                    // A pending load-more wins: the refresh is closed without a request, so the
                    // page and list are not reset under it.
                    if (isLoad) {
                        refreshReceived.finishRefresh();
                    } else {
                        refreshReceived.setEnableLoadMore(true);
                        isRefrensh = true;
                        // Restart at page 1 with an empty list; otherwise the new first page would
                        // be appended after the old rows.
                        page = 1;
                        receivedlist.clear();
                        OnReceivedInfo();
                        // Closes the spinner after 1.5 s whether or not the reply has arrived;
                        // onSucess also closes it when a reply comes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshReceived.finishRefresh();
                            }
                        }, 1500);
                    }
                }
            }
        });
        /**
         * 上拉加载
         */
        refreshReceived.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                refreshReceived.setDisableContentWhenLoading(true);

                if (NetStateUtils.getAPNType(getActivity())==0||!NetStateUtils.isNetworkConnected(getActivity())){
                    ToastUtil.show(getActivity(),"网络异常，请稍后再试");
                    refreshReceived.finishLoadMore();
                }else {
                    // A pending refresh blocks load-more, so page 1 and the next page cannot
                    // interleave in the list.
                    if (isRefrensh) {
                        return;
                    } else {
                        // isEnd works as a lock. If page 2 is requested, isEnd becomes 1 and a
                        // second trigger returns. After page 2's reply sets isEnd to 0, the next
                        // trigger asks for page 3.
                        if (isEnd==0){
                            isLoad = true;
                            page += 1;
                            isEnd=1;
                            OnReceivedInfo();
                        }else {
                            return;
                        }
                    }
                }

            }
        });

        // Retry from the error panel re-enables load-more and reloads from page 1.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshReceived.setEnableLoadMore(true);
                page = 1;
                receivedlist.clear();
                OnReceivedInfo();
            }
        });

    }

    /**
     * Sends an empty key_word, state "3", the current page and pageSize 20 with method 2 and the
     * shared headers.
     */
    private void OnReceivedInfo() {
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("key_word", "");
        objectHashMap.put("state", "3");
        objectHashMap.put("page", page); objectHashMap.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyOrder;
        builder.params = objectHashMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        final int seq = ++requestSeq;
        new HttpRequest(builder).send(new BaseHttpCallBack<BuyOrderListBean>() {
            @Override
            public void error(String errorInfo, int code) {
                // Drops the reply if a newer request has been sent or the fragment is no longer
                // attached to an activity.
                if (seq != requestSeq || getActivity() == null) return;
                // Any failure hides the list and the empty panel, shows the error panel and turns
                // off load-more.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshReceived.setVisibility(View.GONE);
                refreshReceived.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity())==0||!NetStateUtils.isNetworkConnected(getActivity())){
                    ToastUtil.show(getActivity(),"网络异常，请稍后再试");
                }else {
                    // Codes 10101 and 401 count as an expired login and open LoginActivity; any
                    // other code shows the server's message.
                    if (code==10101||code==401){
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }else {
                        ToastUtil.show(getActivity(), errorInfo);
                    }
                }
            }

            @Override
            public BuyOrderListBean convert(JsonElement t) {
                return new Gson().fromJson(t, BuyOrderListBean.class);
            }
            @Override
            public void onSucess(BuyOrderListBean response) {
                if (seq != requestSeq || getActivity() == null) return;
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshReceived.setVisibility(View.VISIBLE);
                // Clears whichever operation was pending. Resetting isEnd here is what lets the
                // next load-more run.
                if (isLoad) {//执行加载操作
                    isLoad = false;
                    refreshReceived.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshReceived.finishRefresh();
                }

                // A non-empty page is appended. With 20 rows, resetNoMoreData keeps load-more
                // open; with 7 rows, fewer than 20, the list is marked as ended.
                if (response.getData().size() > 0) {
                    receivedlist.addAll(response.getData());
                    shopWholeAdapter.updataList(receivedlist);
                    if (response.getData().size()<20){
                        refreshReceived.finishLoadMoreWithNoMoreData();
                        refreshReceived.setEnableScrollContentWhenLoaded(true);
                    }else {
                        refreshReceived.resetNoMoreData();
                        refreshReceived.setEnableScrollContentWhenLoaded(true);
                    }
                }else {
                    // An empty page shows the empty panel only if nothing was loaded before;
                    // otherwise the earlier rows stay and the list is just marked as ended.
                    if (receivedlist.size()==0){
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refreshReceived.setVisibility(View.GONE);
                    }
                    refreshReceived.finishLoadMoreWithNoMoreData();
                    refreshReceived.setEnableScrollContentWhenLoaded(true);
                }
            }
        });
    }

    /**
     * Reloads from page 1 for outside callers; the refresh and load flags are left as they are.
     */
    public void Updata() {
        page = 1;
        receivedlist.clear();
        OnReceivedInfo();
    }

    /**
     * Stores the type and reloads from page 1.
     */
    public void ChangeOrder(String type) {
        orderType = type;
        page = 1;
        receivedlist.clear();
        OnReceivedInfo();
    }
}
