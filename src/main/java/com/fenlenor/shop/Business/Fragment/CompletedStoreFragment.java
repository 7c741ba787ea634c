/*
 * Shows a paged list of orders from the BuyOrder endpoint, always requested with state "4" and an
 * empty key_word, with pull-to-refresh, load-more and a tap-to-retry error view. ChangeOrder,
 * Updata, a refresh or a retry tap set page to 1, clear completedlist and call onCompletedInfo,
 * while load-more advances page instead. Gson parses each reply into BuyOrderListBean. A reply
 * updates the screen only when it belongs to the latest request, and its entries are appended to
 * the list given to the adapter. A page with fewer than 20 entries ends load-more.
 */
package com.fenlenor.shop.Business.Fragment;


import android.annotation.SuppressLint;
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

import app.net.HttpRequest;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

/**
 * 已完成
 **/
@SuppressLint("NonConstantResourceId")
public class CompletedStoreFragment extends BaseFragment {
    @BindView(R.id.recy_completed)
    RecyclerView recyCompleted;
    @BindView(R.id.refresh_completed)
    SmartRefreshLayout refreshCompleted;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    private String orderType = "0";
    private int page = 1;
    private int sign = 1;
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    /**
     * Load-more gate: 0 lets a new page request go out, 1 while one is waiting; it is reset to 0
     * only in onSucess.
     */
    private int isEnd = 0;
    /**
     * Number of the latest request; replies carrying an older number are ignored.
     */
    private int requestSeq = 0;
    private ShopWholeAdapter shopWholeAdapter;
    /**
     * Entries from all pages loaded so far, cleared whenever loading restarts from page 1.
     */
    private List<BuyOrderListBean.Data> completedlist = new ArrayList<>();
    private String egoutype;

    @Override
    public void initView(View root, Bundle savedInstanceState) {

    }

    @Override
    public int setLayout() {
        return R.layout.fragment_completed;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void processLogic() {
        onClick();
    }

    /**
     * Stores the given order type, then reloads from page 1 in the same way as Updata.
     */
    public void ChangeOrder(String orderType) {
        this.orderType = orderType;
        page = 1;
        completedlist.clear();
        onCompletedInfo();
    }
    /**
     * Reloads from page 1 with the same fixed request parameters.
     */
    public void Updata() {
        page = 1;
        completedlist.clear();
        onCompletedInfo();
    }
    @Override
    public void initDatas() {
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "")!=null &&
                !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
        }
        LinearLayoutManager oilwelllinearLayoutManagerro = new LinearLayoutManager(getActivity());
        recyCompleted.setLayoutManager(oilwelllinearLayoutManagerro);
        recyCompleted.setHasFixedSize(true);
        recyCompleted.setNestedScrollingEnabled(false);
        // The adapter gets the "completed" tag and egoutype, which is null when SHOPTYPE is
        // missing or empty.
        shopWholeAdapter = new ShopWholeAdapter(getActivity(),"completed",egoutype);
        shopWholeAdapter.updataList(null);
        recyCompleted.setAdapter(shopWholeAdapter);
    }

    private void onClick() {
        refreshCompleted.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            refreshCompleted.finishLoadMore();
            refreshCompleted.setDisableContentWhenRefresh(true);
            if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                // A load-more is still pending, so this refresh only closes its spinner.
                if (isLoad){
                    refreshCompleted.finishRefresh();
                }else {
                    refreshCompleted.setEnableLoadMore(true);
                    isRefrensh = true;
                    page = 1;
                    completedlist.clear();
                    onCompletedInfo();
                    // Closes the refresh spinner after 1500 ms whether or not the reply has
                    // arrived.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshCompleted.finishRefresh();
                        }
                    }, 1500);
                }

            } else {
                refreshCompleted.setEnableLoadMore(false);
                refreshCompleted.finishRefresh();
                ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
            }
        });
        refreshCompleted.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshCompleted.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // 去网络获取数据
                    if (!isRefrensh && (isEnd == 0)) {
                        // Reached only when no refresh is pending and isEnd is 0; page is advanced
                        // before the call so that the next page is requested.
                        isLoad = true;
                        page++;
                        isEnd = 1;
                        onCompletedInfo();
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshCompleted.finishLoadMore();
                }
            }
        });
        // A retry tap turns load-more back on, since the error path disables it, and reloads from
        // page 1.
        linNoWork.setOnClickListener(v -> {
            refreshCompleted.setEnableLoadMore(true);
            page = 1;
            completedlist.clear();
            onCompletedInfo();
        });
    }

    private void onCompletedInfo() {
        // Each request sends an empty key_word, state "4", the current page and a page size of 20;
        // no caller input changes the first two.
        HashMap map = new HashMap(); map.put("key_word", "");
                map.put("state", "4");
        map.put("page", page); map.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyOrder;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        // Each request takes a new number that both callbacks compare with requestSeq. Example: a
        // load-more with seq 2 followed by a refresh with seq 3 means the reply for 2 is ignored.
        final int seq = ++requestSeq;
        new HttpRequest(builder).send(new BaseHttpCallBack<BuyOrderListBean>() {
            @Override
            public void error(String message, int code) {
                if (seq != requestSeq || getActivity() == null) return;
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshCompleted.setVisibility(View.GONE);
                refreshCompleted.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // Codes 10101 and 401 open LoginActivity; any other code shows the server's
                    // message.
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

            @Override
            public BuyOrderListBean convert(JsonElement body) {
                // Gson maps the body onto BuyOrderListBean, whose data list onSucess reads.
                BuyOrderListBean res = new Gson().fromJson(body, BuyOrderListBean.class);
                return res;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSucess(BuyOrderListBean data) {
                if (seq != requestSeq || getActivity() == null) return;
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshCompleted.setVisibility(View.VISIBLE);
                // Ending the pending load-more and resetting isEnd lets the next one send a
                // request.
                if (isLoad) {
                    isLoad = false;
                    refreshCompleted.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshCompleted.finishRefresh();
                }
                // New entries are appended, and a page under 20 entries marks the end. Example: 20
                // entries on page 1 keep load-more open, and 5 on page 2 close it.
                if (data.getData().size() > 0) {
                    completedlist.addAll(data.getData());
                    shopWholeAdapter.updataList(completedlist);
                    if (data.getData().size() < 20) {
                        refreshCompleted.finishLoadMoreWithNoMoreData();
                        refreshCompleted.setEnableScrollContentWhenLoaded(true);
                    } else {
                        refreshCompleted.resetNoMoreData();
                        refreshCompleted.setEnableScrollContentWhenLoaded(true);
                    }
                } else {
                    // An empty page shows the empty-result view only when nothing was loaded
                    // before; load-more is ended in both cases.
                    if (completedlist.size() == 0) {
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refreshCompleted.setVisibility(View.GONE);
                    }
                    refreshCompleted.finishLoadMoreWithNoMoreData();
                    refreshCompleted.setEnableScrollContentWhenLoaded(true);
                }
            }
        });
    }
}
