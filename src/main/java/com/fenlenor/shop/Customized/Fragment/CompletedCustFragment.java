/*
 * Shows a paged list of the user's completed custom orders in a RecyclerView inside a
 * SmartRefreshLayout. The server reply is mapped with Gson onto BuyCustOrderListBean, and its Data
 * entries are appended to wholecustlist. Refresh, load-more, retry, ChangeOrder and Updata all
 * change the page and list, then call onCustWholeInfo. The reply switches among the list, empty
 * and error views. egoutype, set by Updata, selects an extra body field and goes to the adapter
 * with each update. Responses are matched to the newest request through requestSeq. The host must
 * be a CustMineActivity.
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

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

public class CompletedCustFragment extends BaseFragment {
    SmartRefreshLayout refresh_whole_cust;
    RecyclerView recy_whole_cust;
    LinearLayout linNoContent;
    LinearLayout linNoWork;

    /**
     * Page sent in the request; it starts at 1, and only load-more increments it.
     */
    private int page = 1;
    private int sign = 1;
    private boolean isRefrensh = false;
    /**
     * Set while a load-more is waiting; refresh is refused meanwhile, and onSucess clears it.
     */
    private boolean isLoad = false;
    /**
     * A value of 1 blocks repeated load-more calls until a success resets it to 0.
     */
    private int isEnd = 0;
    /**
     * Counter compared in the callbacks so that only the latest request updates the views.
     */
    private int requestSeq = 0;
    private String egoutype;
    private CustWholeAdapter custWholeAdapter;
    /**
     * Orders gathered from all pages loaded since the last reset to page 1.
     */
    private List<BuyCustOrderListBean.Data> wholecustlist = new ArrayList<>();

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
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recy_whole_cust.setLayoutManager(manager);
        recy_whole_cust.setHasFixedSize(true);
        recy_whole_cust.setNestedScrollingEnabled(false);
        // The adapter is created with the tag "completed"; its list and egoutype arrive later
        // through updataList.
        custWholeAdapter = new CustWholeAdapter(getActivity(), "completed");
        custWholeAdapter.updataList(null,null);
        recy_whole_cust.setAdapter(custWholeAdapter);
    }

    @Override
    public void processLogic() {
        onClick();
    }


    private void onClick() {
        refresh_whole_cust.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh_whole_cust.finishLoadMore();
                refresh_whole_cust.setEnableRefresh(true);
                // When offline, load-more is disabled, the indicator closes and no request goes
                // out.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refresh_whole_cust.setEnableLoadMore(false);
                    refresh_whole_cust.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                    return;
                }

                // Refresh is skipped while a load-more reply is pending, so the append and the
                // reset cannot interleave.
                if (isLoad) {
                    refresh_whole_cust.finishRefresh();
                    return;
                }

                CountDownManager.getInstance().cancelAll();
                refresh_whole_cust.setEnableLoadMore(true);
                isRefrensh = true;
                page = 1;
                wholecustlist.clear();
                ((CustMineActivity) getActivity()).showloading();
                onCustWholeInfo();
                // The refresh indicator is closed after 1.5 seconds even if no reply has come; a
                // success closes it as well.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh_whole_cust.finishRefresh();
                    }
                }, 1500);
            }
        });

        refresh_whole_cust.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh_whole_cust.setEnableLoadMore(true);
                // Offline load-more shows a toast and stops the footer without changing page.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_whole_cust.finishLoadMore();
                    return;
                }

                if (isRefrensh) {
                    refresh_whole_cust.finishLoadMore();
                    return;
                }

                // A second load-more while one is waiting returns here without starting another
                // request.
                if (isEnd != 0)
                    return;

                isLoad = true;
                page++;
                isEnd = 1;
                ((CustMineActivity) getActivity()).showloading();
                onCustWholeInfo();
            }
        });

        // Tapping the error view reloads page 1; the refresh and load-more flags are not reset.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh_whole_cust.setEnableLoadMore(true);
                page = 1;
                wholecustlist.clear();
                ((CustMineActivity) getActivity()).showloading();
                onCustWholeInfo();
            }
        });
    }

    /**
     * egoutype is set through Updata before the first request. A value of "2" adds user_source
     * "1" to the body.
     */
    private void onCustWholeInfo() {
        // Taken first, so the callbacks can tell whether a newer request has been sent since.
        final int seq = ++requestSeq;
        // key_word is always sent as "", and state is always "99".
        HashMap body = new HashMap(); body.put("key_word", ""); body.put("state", "99");
        if ("2".equals(egoutype)) {
            ((HashMap<String, Object>) body).put("user_source",
                    "1");
        }
        body.put("page", page); body.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyCustOrder;
        builder.params = body;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<BuyCustOrderListBean>() {
            @Override
            public BuyCustOrderListBean convert(JsonElement body) {
                // Gson maps the whole reply onto BuyCustOrderListBean; the success handler reads
                // its data list through getData.
                return new Gson().fromJson(body, BuyCustOrderListBean.class);
            }

            @Override
            public void error(String error, int errCode) {
                // Replies to outdated requests change no views.
                if (seq != requestSeq) return;
                if (getActivity() != null) {
                    ((CustMineActivity) getActivity()).loadDiss();
                }
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.GONE);
                refresh_whole_cust.setEnableLoadMore(false);

                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else if (errCode == 10101 || errCode == 401) {
                    ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ToastUtil.show(getActivity(), error);
                }
            }

            @Override
            public void onSucess(BuyCustOrderListBean body) {
                if (seq != requestSeq) return;
                if ((CustMineActivity) getActivity() != null)
                    ((CustMineActivity) getActivity()).loadDiss();
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.VISIBLE);
                // A load-more reply reopens load-more by setting isEnd back to 0.
                if (isLoad) {
                    isLoad = false;
                    refresh_whole_cust.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_whole_cust.finishRefresh();
                }
                // A non-empty page is appended, and the adapter receives the full list together
                // with the current egoutype.
                if (body != null && body.getData().size() > 0) {
                    wholecustlist.addAll(body.getData());
                    custWholeAdapter.updataList(wholecustlist,egoutype);
                    // Fewer than 20 items marks the last page. For example, 12 items show the
                    // no-more-data footer, while 20 keep load-more open.
                    if (body.getData().size() < 20) {
                        refresh_whole_cust.finishLoadMoreWithNoMoreData();
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    } else {
                        refresh_whole_cust.setNoMoreData(false);
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    }
                } else {
                    // An empty page shows the empty view only when nothing has been loaded yet.
                    // For example, if page 3 returns 0 items after 40 orders, the 40 stay on
                    // screen and the footer says there is no more data.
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

    /**
     * Reloads from page 1 with the current egoutype. getActivity() must be a non-null
     * CustMineActivity, because the cast is not checked.
     */
    public void ChangeOrder(String type) {
        page = 1;
        wholecustlist.clear();
        ((CustMineActivity) getActivity()).showloading();
        onCustWholeInfo();
    }
    /**
     * Stores egoutype for the request body and the adapter, then reloads from page 1. When there
     * is no activity, the loading dialog is skipped but the request still goes out.
     */
    public void Updata(String egoutype){
        this.egoutype=egoutype;
        page = 1;
        wholecustlist.clear();
        if ((CustMineActivity) getActivity()!=null)
            ((CustMineActivity) getActivity()).showloading();
        onCustWholeInfo();
    }
}
