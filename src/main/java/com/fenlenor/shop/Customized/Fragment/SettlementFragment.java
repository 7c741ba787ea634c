/*
 * Shows a paged list of customised orders fetched from BaseUrl.BuyCustOrder with state "5", using
 * pull-to-refresh and load-more on a SmartRefreshLayout. initView binds views, initDatas attaches
 * an empty CustWholeAdapter in "settlement" mode, and processLogic wires the listeners. Refresh,
 * load-more, the retry view, ChangeOrder and Updata set page and call onCustWholeInfo, whose
 * callback appends each page to wholecustlist and refreshes the adapter. The flags isRefrensh,
 * isLoad and isEnd keep refresh and load-more from overlapping, and no loading overlay is shown.
 */
package com.fenlenor.shop.Customized.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Customized.Adapter.CustWholeAdapter;
import com.fenlenor.shop.Customized.Bean.BuyCustOrderListBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

public class SettlementFragment extends BaseFragment {
    /**
     * linNoContent marks an empty result and linNoWork a failed request; tapping linNoWork
     * retries.
     */
    LinearLayout linNoContent, linNoWork;
    RecyclerView recy_whole_cust;
    SmartRefreshLayout refresh_whole_cust;

    private CustWholeAdapter custWholeAdapter;
    /**
     * One-based page number; full reloads reset it and load-more increments it.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * Set during pull-to-refresh until a successful reply; load-more is refused meanwhile.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more page is pending; refresh bails out while it is set.
     */
    private boolean isLoad = false;
    /**
     * 0/1 guard set when load-more sends a request and cleared on success, which prevents
     * duplicate page requests.
     */
    private int isEnd = 0;
    /**
     * Set by Updata; must be non-null before onCustWholeInfo runs because equals is called on it.
     */
    private String egoutype;
    /**
     * Incremented on every request; only the response to the latest one is applied.
     */
    private int requestSeq = 0;

    /**
     * Rows from every loaded page; cleared before reloads since success only appends.
     */
    private List<BuyCustOrderListBean.Data> wholecustlist = new ArrayList<>();


    @Override
    public void initDatas() {
        //整单定制
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recy_whole_cust.setLayoutManager(layoutManager);
        recy_whole_cust.setHasFixedSize(true);
        recy_whole_cust.setNestedScrollingEnabled(false);

        //整单定制
        custWholeAdapter = new CustWholeAdapter(getActivity(), "settlement");
        custWholeAdapter.updataList(null, null);
        recy_whole_cust.setAdapter(custWholeAdapter);

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refresh_whole_cust = view.findViewById(R.id.refresh_whole_cust);
        recy_whole_cust = view.findViewById(R.id.recy_whole_cust);
        linNoContent = view.findViewById(R.id.lin_no_content);
        linNoWork = view.findViewById(R.id.lin_no_work);
    }

    @Override
    public void processLogic() {
        onClick();
    }

    private void onClick() {
        //下拉刷新
        refresh_whole_cust.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes a running load-more so only the refresh indicator remains.
                refresh_whole_cust.finishLoadMore();
                refresh_whole_cust.setEnableRefresh(true);
                // Offline refresh closes immediately, disables load-more and sends nothing.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refresh_whole_cust.setEnableLoadMore(false);
                    refresh_whole_cust.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                    return;
                }
                // Refresh is refused while a load-more page is pending.
                if (isLoad) {
                    refresh_whole_cust.finishRefresh();
                    return;
                }
                refresh_whole_cust.setEnableLoadMore(true);
                isRefrensh = true;
                page = 1;
                wholecustlist.clear();
                onCustWholeInfo();

                // Ensures the refresh indicator closes within 1500 ms even if no reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh_whole_cust.finishRefresh();
                    }
                }, 1500);
            }
        });
        //加载更多
        refresh_whole_cust.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refresh_whole_cust.setEnableLoadMore(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_whole_cust.finishLoadMore();
                } else {
                    // Load-more is declined during a refresh; otherwise it sends the next page
                    // only when isEnd is 0, so page 2 becomes 3 once until that reply.
                    if (!isRefrensh) {
                        if (isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            isEnd = 1;
                            onCustWholeInfo();
                        }
                    } else {
                        refresh_whole_cust.finishLoadMore();
                    }
                }
            }
        });

        // Retry reloads page 1 and re-enables load-more, which error() turned off.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh_whole_cust.setEnableLoadMore(true);
                page = 1;
                wholecustlist.clear();
                onCustWholeInfo();
            }
        });
    }

    private void onCustWholeInfo() {
        // Captures this request's number so onSucess can drop replies that a newer request
        // superseded.
        final int seq = ++requestSeq;
        Map<String, String> params = new HashMap<>();
        params.put("key_word", "");
        params.put("state", "5");
        // user_source=1 is added only when egoutype is "2".
        if (egoutype.equals("2")) {
            params.put("user_source", "1");
        }
        params.put("page", String.valueOf(page));
        // Must stay equal to the 20 compared against in onSucess.
        params.put("pageSize", "20");
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyCustOrder;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<BuyCustOrderListBean>() {
            @Override
            public void error(String s, int i) {
                // A failure swaps the list for the retry view and disables load-more.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.GONE);
                refresh_whole_cust.setEnableLoadMore(false);
                // Offline gets a network toast, codes 10101 or 401 send the user to LoginActivity,
                // and other failures show the server message s.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else if (i == 10101 || i == 401) {
                    ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ToastUtil.show(getActivity(), s);
                }
            }

            @Override
            public BuyCustOrderListBean convert(JsonElement responseBody) {
                return new Gson().fromJson(responseBody, BuyCustOrderListBean.class);
            }


            @Override
            public void onSucess(BuyCustOrderListBean buyCustOrderListBean) {
                if (seq != requestSeq) {
                    return;
                }
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.VISIBLE);

                // Ends the load-more indicator and reopens isEnd for the next page.
                if (isLoad) {
                    isLoad = false;
                    refresh_whole_cust.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_whole_cust.finishRefresh();
                }

                // Non-empty pages are appended and the full list is given to the adapter again.
                if (buyCustOrderListBean != null && buyCustOrderListBean.getData().size() > 0) {
                    wholecustlist.addAll(buyCustOrderListBean.getData());
                    custWholeAdapter.updataList(wholecustlist, egoutype);
                    // Example: 12 rows means the last page and no more data; 20 rows keeps
                    // load-more enabled.
                    if (buyCustOrderListBean.getData().size() < 20) {
                        refresh_whole_cust.finishLoadMoreWithNoMoreData();
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    } else {
                        refresh_whole_cust.setNoMoreData(false);
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    }
                } else {
                    // An empty reply shows the empty view only if no rows were loaded before;
                    // otherwise the earlier rows stay.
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

    @Override
    public int setLayout() {
        return R.layout.fragment_whole_cust;
    }

    /**
     * Reloads page 1 with the current egoutype.
     */
    public void ChangeOrder(String key) {
        page = 1;
        wholecustlist.clear();
        onCustWholeInfo();
    }

    /**
     * Stores the type the request and adapter read, then reloads from page 1.
     */
    public void Updata(String egoutype) {
        this.egoutype = egoutype;
        page = 1;
        wholecustlist.clear();
        onCustWholeInfo();
    }

}
