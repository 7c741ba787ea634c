/*
 * Shows a paged list of customized orders in a pull-to-refresh RecyclerView, fetched from the
 * BuyCustOrder endpoint with state "2". Pulling down restarts at page 1, pulling up requests the
 * next page, tapping the error view retries, and outside calls to Updata or ChangeOrder reset and
 * reload. Every path goes through onCustWholeInfo, whose callbacks append each page to
 * wholecustlist, push the whole list to the adapter, and switch between the list, the empty view
 * and the error view. The gesture flags isLoad, isRefrensh and isEnd are shared across these
 * paths, and requestSeq numbers each request so that only the newest reply is acted on.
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

import com.google.gson.Gson;

import com.google.gson.JsonElement;

public class PayCustFragment extends BaseFragment {
    private CustWholeAdapter custWholeAdapter;

   
    /**
     * Bound in initView; onClick and initDatas dereference them, so they depend on initView having
     * run first.
     */
    SmartRefreshLayout refresh_whole_cust;
    RecyclerView recy_whole_cust;
   
    LinearLayout linNoContent;
    LinearLayout linNoWork;
    
    /**
     * A 1-based page number that each reload resets to 1 and each accepted load-more raises by
     * one.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * Set by a pull-down refresh and cleared by the newest request's reply, whether it succeeds or
     * fails; while it is true, both a second refresh and load-more are refused.
     */
    private boolean isRefrensh = false;
    /**
     * isLoad and isEnd are set together when a load-more request goes out and cleared together in
     * onSucess, which keeps a single load-more request pending at a time.
     */
    private boolean isLoad = false;
    private int isEnd = 0;
    /**
     * Raised by every request, and a reply is acted on only if no later request has been sent; for
     * example, a refresh sent as 3 and overtaken by Updata's 4 is ignored when it returns.
     */
    private int requestSeq = 0;
    private String egoutype;
    /**
     * Holds all pages received since the last reset; the adapter is always given the whole list.
     */
    private List<BuyCustOrderListBean.Data> wholecustlist = new ArrayList<>();

    
    private void onClick() {
        refresh_whole_cust.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends any running load-more indicator so it never overlaps the refresh indicator.
                refresh_whole_cust.finishLoadMore();
                refresh_whole_cust.setEnableRefresh(true);
                // With no connection, load-more is disabled and the refresh ends at once, leaving
                // page and the list untouched.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refresh_whole_cust.setEnableLoadMore(false);
                    refresh_whole_cust.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");

                    return;
                }

                // A refresh is dropped while a load-more or another refresh is pending, so page and
                // the list are never moved by two requests at once.
                if (isLoad || isRefrensh) {
                    refresh_whole_cust.finishRefresh();
                    return;
                }

                refresh_whole_cust.setEnableLoadMore(true);
                isRefrensh = true;
                page = 1;
                wholecustlist.clear();
                onCustWholeInfo();


                // Ends the refresh animation after 1.5 seconds even if no reply has arrived;
                // onSucess also ends it on arrival.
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
            public void onLoadMore(RefreshLayout refreshlayout) {
                refresh_whole_cust.setEnableLoadMore(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_whole_cust.finishLoadMore();
                    return;
                }
                // isEnd == 0 means no load-more is pending; once page 3 is requested, isEnd is 1
                // and further pulls only close the indicator until that reply succeeds.
                if (!isRefrensh && isEnd == 0) {
                    isLoad = true;
                    page++;
                    isEnd = 1;
                    onCustWholeInfo();

                } else {
                    refresh_whole_cust.finishLoadMore();
                }
            }
        });

        // Retry from the error view: restarts at page 1, and the request it sends supersedes any
        // earlier one through requestSeq.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh_whole_cust.setEnableLoadMore(true);
                page=1;
                wholecustlist.clear();
                onCustWholeInfo();
            }
        });
    }


    private void onCustWholeInfo() {
        // The pre-increment gives this request its own number, which both callbacks compare
        // against the latest value.
        final int seq = ++requestSeq;
        // For this list, state is always "2".
        HashMap params = new HashMap(); params.put("key_word", ""); params.put("state", "2");
        // Because equals is called on egoutype, Updata must have set it first; only the value "2"
        // adds user_source.
        if (egoutype.equals("2")){
            params.put("user_source", "1");
        }
        // pageSize 20 is also the count onSucess uses to tell whether this was the last page.
        params.put("page", page); params.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyCustOrder;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<BuyCustOrderListBean>() {
            @Override
            public void error(String msg, int code) {
                // A reply from an overtaken request returns before it touches the flags or the
                // views.
                if (seq != requestSeq) return;
                // Clearing the flag here means a failed refresh does not block the next pull-down.
                isRefrensh = false;
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.GONE);
                refresh_whole_cust.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())){
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                }else {
                    // Either code is handled as an invalid login: LoginActivity is opened and the
                    // server message is skipped.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    ToastUtil.show(getActivity(), msg);
                }
            }

            @Override
            public BuyCustOrderListBean convert(JsonElement xService) {
                BuyCustOrderListBean bean = new Gson().fromJson(xService, BuyCustOrderListBean.class);
                return bean;
            }

            @Override
            public void onSucess(BuyCustOrderListBean bean) {
                if (seq != requestSeq) return;
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.VISIBLE);

                //如果是上拉加载。则在成功时将是否加载中设为否
                if (isLoad) {
                    isLoad = false;
                    refresh_whole_cust.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_whole_cust.finishRefresh();
                }
                // A non-empty page is appended; 20 items keep paging open, while 7 items mark the
                // end of the data.
                if (bean != null && bean.getData().size() > 0) {
                    wholecustlist.addAll(bean.getData());
                    custWholeAdapter.updataList(wholecustlist, egoutype);
                    if (bean.getData().size() < 20) {
                        refresh_whole_cust.finishLoadMoreWithNoMoreData();
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    } else {
                        refresh_whole_cust.setNoMoreData(false);
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    }
                } else {
                    // An empty page after earlier pages only closes paging; the empty view appears
                    // only if the list is still empty since the last reset.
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
     * Reloads page 1 with the stored egoutype; the new request number makes any reply still
     * pending stale.
     */
    public void ChangeOrder(String egoutype2) {
        wholecustlist.clear();
        page = 1;
        onCustWholeInfo();
    }
  /**
   * Stores the type that decides user_source and that is passed to the adapter, then restarts at
   * page 1.
   */
  public void Updata(String egoutype) {
        this.egoutype=egoutype;
        wholecustlist.clear();
        page = 1;
        onCustWholeInfo();
    }

    @Override
    public void initDatas() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recy_whole_cust.setLayoutManager(manager);
        recy_whole_cust.setHasFixedSize(true);
        recy_whole_cust.setNestedScrollingEnabled(false);
        // The adapter starts empty; the first successful reply supplies the list and egoutype.
        custWholeAdapter = new CustWholeAdapter(getActivity(),"paycust");
        custWholeAdapter.updataList(null,null);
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

  
    @Override
    public int setLayout() {
        return R.layout.fragment_whole_cust;
    }
}
