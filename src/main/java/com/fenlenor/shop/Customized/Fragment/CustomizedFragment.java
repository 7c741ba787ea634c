/*
 * Shows a paged list of customized orders, parsed with Gson into BuyCustOrderListBean and shown by
 * CustWholeAdapter together with egoutype. initView binds the views used by initDatas and onClick,
 * so it runs first. Updata, ChangeOrder, pull-to-refresh, load-more and the retry panel each reset
 * or advance page and then call onCustWholeInfo. Only the callback of the newest request, tracked
 * by requestSeq, changes the list, and the flags isLoad, isRefrensh and isEnd keep a refresh and a
 * load-more from both sending requests.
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

import app.net.HttpRequest;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

public class CustomizedFragment extends BaseFragment {
    SmartRefreshLayout refresh_whole_cust;
    RecyclerView recy_whole_cust;
    LinearLayout linNoContent, linNoWork;
    /**
     * Page to request next; it is 1 after every reload and is raised only by load-more.
     */
    private int page = 1;
    private int sign = 1;
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    private int isEnd = 0;//0; 没有触底  1：触底
    private CustWholeAdapter custWholeAdapter;
    private List<BuyCustOrderListBean.Data> wholecustlist = new ArrayList<>();
    private String egoutype;
    /**
     * Raised for each request; callbacks of any earlier request return without touching the views
     * or the list.
     */
    private int requestSeq = 0;

    @Override
    public int setLayout() {
        return R.layout.fragment_whole_cust;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refresh_whole_cust = view.findViewById(R.id.refresh_whole_cust);
        recy_whole_cust = view.findViewById(R.id.recy_whole_cust);
        linNoContent = view.findViewById(R.id.lin_no_content);
        linNoWork = view.findViewById(R.id.lin_no_work);
    }

    @Override
    public void initDatas() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recy_whole_cust.setLayoutManager(linearLayoutManager);
        recy_whole_cust.setHasFixedSize(true);
        recy_whole_cust.setNestedScrollingEnabled(false);

        custWholeAdapter = new CustWholeAdapter(getActivity(), "cust");
        // The list starts empty until the first request returns.
        custWholeAdapter.updataList(null, null);
        recy_whole_cust.setAdapter(custWholeAdapter);
    }

    @Override
    public void processLogic() {
        onClick();
    }

    /**
     * Reloads from page 1 with the current egoutype. It casts the host to CustMineActivity without
     * a null check, so the fragment must be attached.
     */
    public void ChangeOrder(String type) {
        page = 1;
        wholecustlist.clear();
        ((CustMineActivity) getActivity()).showloading();
        onCustWholeInfo();
    }

    /**
     * Stores egoutype, which decides the user_source parameter and is passed to the adapter, then
     * reloads from page 1. The loading indicator is shown only while the fragment has an activity.
     */
    public void Updata(String egoutype) {
        this.egoutype = egoutype;
        page = 1;
        wholecustlist.clear();
        if (((CustMineActivity) getActivity()) != null) {
            ((CustMineActivity) getActivity()).showloading();
        }
        onCustWholeInfo();
    }

    private void onClick() {
        refresh_whole_cust.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh_whole_cust.finishLoadMore();
                refresh_whole_cust.setEnableRefresh(true);
                // An APN type of 0 or no connection is treated as offline: load-more is disabled
                // and the refresh is ended with a toast.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refresh_whole_cust.setEnableLoadMore(false);
                    refresh_whole_cust.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                } else {
                    // If a load-more is pending, the refresh is ended without a request, so a
                    // reload does not start while a page is still on its way.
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
                        // Ends the refresh animation after 1500 ms whether or not the reply has
                        // come back.
                        new Handler().postDelayed(new Runnable() {
                            @Override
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
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_whole_cust.finishLoadMore();
                } else {
                    // While a refresh runs, load-more ends at once. isEnd is set to 1 here and
                    // reset only on success, so repeated load-more gestures before the reply send
                    // nothing.
                    if (!isRefrensh) {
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
        // The retry panel shown after an error re-enables load-more and reloads from page 1.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh_whole_cust.setEnableLoadMore(true);
                page = 1;
                wholecustlist.clear();
                ((CustMineActivity) getActivity()).showloading();
                onCustWholeInfo();
            }
        });
    }

    /**
     * egoutype is set through Updata before this runs; a null one (SHOPTYPE unset) adds no source.
     */
    private void onCustWholeInfo() {
        // Captured before the request is built; both callbacks compare it with requestSeq.
        final int seq = ++requestSeq;
        // key_word is always sent empty and state is always "2".
        HashMap paramap = new HashMap(); paramap.put("key_word", ""); paramap.put("state", "2");
        if ("2".equals(egoutype)) {
            paramap.put("user_source", "1");
        }
        //添加分页参数并创建请求
        paramap.put("page", page); paramap.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyCustOrder;
        builder.params = paramap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<BuyCustOrderListBean>() {
            @Override
            public BuyCustOrderListBean convert(JsonElement t) {
                // Gson maps the whole JSON element onto the bean; onSucess reads the rows through
                // getData.
                BuyCustOrderListBean custWholeBean = new Gson().fromJson(t, BuyCustOrderListBean.class);
                return custWholeBean;
            }

            @Override
            public void error(String errorMsg, int errorCode) {
                // Replies to an older request, or replies arriving after the fragment is detached,
                // are dropped.
                if (seq != requestSeq || getActivity() == null) {
                    return;
                }
                ((CustMineActivity) getActivity()).loadDiss();
                // Any failure hides the list, shows the retry panel and disables load-more.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.GONE);
                refresh_whole_cust.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    return;
                }
                // Error code 10101 or 401 sends the user to LoginActivity; other codes show the
                // server message in a toast.
                if (errorCode == 10101 || errorCode == 401) {
                    ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ToastUtil.show(getActivity(), errorMsg);
                }
            }

            @Override
            public void onSucess(BuyCustOrderListBean result) {
                if (seq != requestSeq || getActivity() == null) {
                    return;
                }
                ((CustMineActivity) getActivity()).loadDiss();
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.VISIBLE);
                // Ends whichever gesture started this request; clearing isEnd allows the next
                // load-more.
                if (isLoad) {
                    isLoad = false;
                    refresh_whole_cust.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_whole_cust.finishRefresh();
                }
                if (result != null) {
                    // Rows are appended to the accumulated list, and the full list plus egoutype
                    // go to the adapter.
                    if (!result.getData().isEmpty()) {
                        wholecustlist.addAll(result.getData());
                        custWholeAdapter.updataList(wholecustlist, egoutype);
                        // A page with fewer than 20 rows is the last one: 7 rows marks no more
                        // data, while exactly 20 keeps load-more open, and the next, empty page
                        // ends it in the branch below.
                        if (result.getData().size() < 20) {
                            refresh_whole_cust.finishLoadMoreWithNoMoreData();
                            refresh_whole_cust.setEnableAutoLoadMore(true);
                        } else {
                            refresh_whole_cust.setNoMoreData(false);
                            refresh_whole_cust.setEnableAutoLoadMore(true);
                        }
                    } else {
                        // An empty page keeps the rows already shown; the empty panel appears only
                        // when nothing has been loaded since the last reset.
                        if (wholecustlist.isEmpty()) {
                            linNoWork.setVisibility(View.GONE);
                            linNoContent.setVisibility(View.VISIBLE);
                            refresh_whole_cust.setVisibility(View.GONE);
                        }
                        refresh_whole_cust.finishLoadMoreWithNoMoreData();
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    }
                } else {
                    // A null bean is handled the same way as an empty page.
                    if (wholecustlist.isEmpty()) {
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
