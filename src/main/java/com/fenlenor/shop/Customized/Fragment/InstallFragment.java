/*
 * Shows a paged list of customized orders in a pull-to-refresh RecyclerView, fetched from the
 * BuyCustOrder endpoint with state "3". Pulling down restarts at page 1, pulling up requests the
 * next page, tapping the error view retries page 1, and outside calls to Updata or ChangeOrder
 * reset and reload. Every path sends its request through onCustWholeInfo. Its callbacks append
 * each page to wholecustlist, hand the whole list to the adapter, and switch between the list, the
 * empty view and the error view. The flags isLoad, isRefrensh and isEnd coordinate the gestures,
 * and listGeneration discards replies that arrive after a reset.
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

public class InstallFragment extends BaseFragment {
    private CustWholeAdapter custWholeAdapter;

   
    /**
     * These are bound in initView, and onClick and initDatas dereference them, so both rely on
     * initView having run first.
     */
    SmartRefreshLayout refresh_whole_cust;
    RecyclerView recy_whole_cust;
   
    LinearLayout linNoContent;
    LinearLayout linNoWork;
    
    /**
     * Page numbers start at 1: every full reload resets this to 1 and each accepted load-more
     * raises it by one.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * Set by a pull-down refresh and cleared by a successful reply; onLoadMore refuses to page
     * while it is true.
     */
    private boolean isRefrensh = false;
    /**
     * isLoad and isEnd are set together when a load-more request goes out and cleared together in
     * onSucess, so the load-more gesture has at most one page request pending.
     */
    private boolean isLoad = false;
    private int isEnd = 0;
    private String egoutype;
    /**
     * Holds every page received since the last reset; the adapter always receives this whole list,
     * not only the newest page.
     */
    private List<BuyCustOrderListBean.Data> wholecustlist = new ArrayList<>();
    /**
     * Advanced by Updata and ChangeOrder so replies to requests sent before the reset are ignored.
     */
    private int listGeneration = 0;

    
    private void onClick() {
        refresh_whole_cust.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends any running load-more indicator so the two indicators are not active
                // together.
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

                // A pending load-more would otherwise have its page reset and its list cleared
                // underneath it, so the refresh is ended instead.
                if (isLoad) {
                    refresh_whole_cust.finishRefresh();
                    return;
                }

                refresh_whole_cust.setEnableLoadMore(true);
                isRefrensh = true;
                page = 1;
                wholecustlist.clear();
                onCustWholeInfo();


                // Ends the refresh animation after 1.5 seconds whether or not the reply has
                // arrived; onSucess also ends it on arrival.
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
                // isEnd == 0 means no load-more is pending; after the request for page 2 goes out,
                // page is 2 and isEnd is 1, so further pulls only close the indicator until that
                // reply succeeds.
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

        // Retry from the error view: restarts at page 1 and leaves isLoad and isRefrensh as they
        // were.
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
        // Captures the generation at send time, and both callbacks compare it with the current
        // value to drop replies that predate a later Updata or ChangeOrder.
        final int generation = listGeneration;
        // The raw HashMap carries both String and int values; for this list, state is always "3".
        HashMap params = new HashMap(); params.put("key_word", ""); params.put("state", "3");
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
                if (generation != listGeneration) {
                    return;
                }
                // Any error swaps the list for the retry view and disables load-more until a later
                // reload re-enables it.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.GONE);
                refresh_whole_cust.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())){
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                }else {
                    // Either code is handled as an invalid login: LoginActivity is opened and the
                    // server message is not shown.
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
                if (generation != listGeneration) {
                    return;
                }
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
                // A non-empty page is appended; a reply of 20 items leaves paging open, while 7
                // items marks the end of the data.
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
                    // An empty page that follows earlier pages only closes paging; the empty view
                    // appears only if nothing has loaded since the last reset.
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
     * Advances the generation so replies still in flight are dropped, then reloads page 1 with the
     * stored egoutype.
     */
    public void ChangeOrder(String egoutype2) {
        listGeneration++;
        wholecustlist.clear();
        page = 1;
        onCustWholeInfo();
    }
  /**
   * Stores the type that decides user_source and that is passed to the adapter, then restarts at
   * page 1 under a new generation.
   */
  public void Updata(String egoutype) {
        this.egoutype=egoutype;
        listGeneration++;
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
        // The adapter starts with no data; the first successful reply supplies both the list and
        // egoutype.
        custWholeAdapter = new CustWholeAdapter(getActivity(),"install");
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
