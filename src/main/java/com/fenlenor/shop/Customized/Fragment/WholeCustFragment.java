/*
 * Shows the signed-in user's paged customized orders inside CustMineActivity, parsed by Gson into
 * BuyCustOrderListBean rows. Updata sets egoutype and reloads; refresh, load-more, the retry view
 * and ChangeOrder also reset or advance page before calling onCustWholeInfo. Each response appends
 * its rows to wholecustlist and passes the whole list and egoutype to the adapter, and a page
 * shorter than 20 marks the end. The flags isRefrensh, isLoad and isEnd keep refresh and load-more
 * apart, and requestSeq makes callbacks from superseded requests do nothing.
 */
package com.fenlenor.shop.Customized.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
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

import app.net.HttpRequest;

import com.google.gson.Gson;


import com.google.gson.JsonElement;

public class WholeCustFragment extends BaseFragment {
    LinearLayout linNoContent, linNoWork;
    SmartRefreshLayout refresh_whole_cust;
    RecyclerView recy_whole_cust;
    private CustWholeAdapter custWholeAdapter;
    /**
     * Page number sent with each request; only load-more raises it, every other entry point sets
     * it back to 1.
     */
    private int page = 1, sign = 1;
    private boolean isRefrensh = false, isLoad = false;
    /**
     * 1 while a load-more is in flight so extra scroll events do not skip pages; set back to 0
     * only by a successful response.
     */
    private int isEnd = 0;
    /**
     * Raised by every request; callbacks compare against it to ignore responses from older
     * requests.
     */
    private int requestSeq = 0;
    private String egoutype;
    /**
     * Rows from every loaded page; cleared each time page is reset to 1.
     */
    private List<BuyCustOrderListBean.Data> wholecustlist = new ArrayList<>();

    @Override
    public void initDatas() {
    }

    @Override
    public void processLogic() {
        onClick();
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        refresh_whole_cust = rootView.findViewById(R.id.refresh_whole_cust);
        recy_whole_cust = rootView.findViewById(R.id.recy_whole_cust);
        linNoContent = rootView.findViewById(R.id.lin_no_content);
        linNoWork = rootView.findViewById(R.id.lin_no_work);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recy_whole_cust.setLayoutManager(manager);
        recy_whole_cust.setHasFixedSize(true);
        recy_whole_cust.setNestedScrollingEnabled(false);

        // The adapter is built in its "whole" mode and starts with no rows.
        custWholeAdapter = new CustWholeAdapter(getActivity(), "whole");

        custWholeAdapter.updataList(null, null);
        recy_whole_cust.setAdapter(custWholeAdapter);

    }

    @Override
    public int setLayout() {
        return R.layout.fragment_whole_cust;
    }

    private void onClick() {

        refresh_whole_cust.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh_whole_cust.finishLoadMore();
                refresh_whole_cust.setEnableRefresh(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refresh_whole_cust.setEnableLoadMore(false);
                    refresh_whole_cust.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                } else {
                    // While a load-more is pending the refresh only closes its header, so page is
                    // not reset under that request.
                    if (isLoad) {
                        refresh_whole_cust.finishRefresh();
                    } else {
                        CountDownManager.getInstance().cancelAll();
                        refresh_whole_cust.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        wholecustlist.clear();
                        ((CustMineActivity) getActivity()).showloading();
                        onCustWholeInfo();
                        // Closes the refresh header after 1.5 s whether or not the response has
                        // arrived.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                refresh_whole_cust.finishRefresh();
                            }
                        }, 1500);
                    }
                }
            }
        });
        refresh_whole_cust.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refresh_whole_cust.setEnableLoadMore(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(),
                            "网络异常，请稍后再试");
                    refresh_whole_cust.finishLoadMore();
                } else {
                    if (!isRefrensh) {
                        // Example: from page 1 a scroll asks for page 2 and sets isEnd, so a
                        // second scroll before page 2 arrives does nothing.
                        if (isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            isEnd = 1;
                            ((CustMineActivity) getActivity()).showloading();
                            onCustWholeInfo();
                        }
                    } else {
                        refresh_whole_cust.finishLoadMore();
                    }
                }
            }

        });
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                wholecustlist.clear();
                refresh_whole_cust.setEnableLoadMore(true);
                ((CustMineActivity) getActivity()).showloading();
                onCustWholeInfo();
            }
        });
    }

    private void onCustWholeInfo() {
        final int seq = ++requestSeq;
        // key_word is always empty and state is always "0". Only egoutype "2" adds user_source
        // "1". egoutype is set through Updata before the first request.
        HashMap map = new HashMap(); map.put("key_word", ""); map.put("state", "0");
        if("2".equals(egoutype)){
            map.put("user_source","1");
        }
        // The page size of 20 must match the size < 20 end-of-list check in onSucess.
        map.put("page", page); map.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL; // 基础 URL
        builder.apiUrl = BaseUrl.BuyCustOrder; // API 接口路径
        builder.params = map; // 添加参数
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance(); // 添加请求头
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<BuyCustOrderListBean>() {

            @Override
            public void onSucess(BuyCustOrderListBean s) {
                // Example: Updata takes seq 5 while a load-more with seq 4 is pending; the seq 4
                // reply is dropped.
                if (seq != requestSeq) return;
                if (getActivity() != null) {
                    ((CustMineActivity) getActivity()).loadDiss();
                }
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.VISIBLE);
                // A completed load-more clears its flags, allowing the next page to be requested.
                if (isLoad) {
                    isLoad = false;
                    refresh_whole_cust.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_whole_cust.finishRefresh();
                }
                // Rows are appended, then the full list and egoutype go to the adapter.
                if (s != null && s.getData().size() > 0) {
                    wholecustlist.addAll(s.getData());
                    custWholeAdapter.updataList(wholecustlist, egoutype);
                    // Example: 20 rows means more may follow; 12 rows means this was the last
                    // page.
                    if (s.getData().size() < 20) {
                        refresh_whole_cust.finishLoadMoreWithNoMoreData();
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    } else {
                        refresh_whole_cust.setNoMoreData(false);
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    }
                } else {
                    // An empty or missing page ends paging; the empty-content view is shown only
                    // if no earlier page left rows, so an empty later page keeps the existing
                    // list.
                    refresh_whole_cust.finishLoadMoreWithNoMoreData();
                    refresh_whole_cust.setEnableAutoLoadMore(true);
                    if (wholecustlist.size() == 0) {
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refresh_whole_cust.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(String error, int errorCode) {
                if (seq != requestSeq) return;
                if (getActivity() != null) {
                    ((CustMineActivity) getActivity()).loadDiss();
                }
                // Any failure shows the retry view in place of the list and switches off load-more
                // until a reload.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.GONE);
                refresh_whole_cust.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {

                    ToastUtil.show(getActivity(),
                            "网络异常，请稍后再试");
                } else {
                    // Both codes are handled as an expired login: a toast, then LoginActivity.
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));

                    } else {
                        ToastUtil.show(getActivity(), error);
                    }
                }

            }

            @Override
            public BuyCustOrderListBean convert(JsonElement data) {
                BuyCustOrderListBean customizedBean = new Gson().fromJson(data, BuyCustOrderListBean.class);
                return customizedBean;
            }
        });
    }

    /**
     * Stores the type flag that decides whether user_source is sent, then reloads from page 1.
     */
    public void Updata(String egoutype) {
        this.egoutype = egoutype;

        page = 1;
        wholecustlist.clear();
        if (getActivity() != null) {
            ((CustMineActivity) getActivity()).showloading();
        }

        onCustWholeInfo();
    }

    /**
     * Reloads the list from page 1 using the current egoutype.
     */
    public void ChangeOrder(String cust_order_id) {
        page = 1;
        wholecustlist.clear();
        ((CustMineActivity) getActivity()).showloading();
        onCustWholeInfo();
    }
}
