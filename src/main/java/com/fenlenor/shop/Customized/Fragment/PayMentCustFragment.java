/*
 * Shows a paged list of custom orders requested with state "6", twenty per page, in a
 * pull-to-refresh list. Updata, ChangeOrder, a pull-down refresh and a tap on the network-error
 * panel all set page back to 1, clear wholecustlist and call onCustWholeInfo. A pull-up load
 * instead advances page and appends the new rows. The isLoad, isRefrensh and isEnd flags keep a
 * refresh and a load-more from overlapping, and only the latest request's successful reply clears
 * them. requestSeq tags each request, so only the reply to the newest one changes the views or the
 * list.
 */
package com.fenlenor.shop.Customized.Fragment;

import app.net.HttpRequest;

import com.fenlenor.shop.Base.BaseFragment;


import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

public class PayMentCustFragment extends BaseFragment {
    SmartRefreshLayout refresh_whole_cust;
    RecyclerView recy_whole_cust;
    LinearLayout linNoContent;
    LinearLayout linNoWork;

    private CustWholeAdapter custWholeAdapter;
    private int page = 1;
    private int sign = 1;
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    /**
     * Set to 1 when a load-more starts and back to 0 by onSucess, so a second pull-up while a page
     * is loading sends no request.
     */
    private int isEnd = 0; //是否执行分页，0-是，1-否
    /**
     * Incremented by each onCustWholeInfo call, and each callback compares the seq it captured
     * against it. If a refresh (seq 3) starts while page 2 (seq 2) is still in flight, the page-2
     * reply is dropped.
     */
    private int requestSeq = 0;
    /**
     * Rows gathered across pages. Each reset clears it before asking for page 1, and onSucess
     * appends every non-empty page and then passes the whole list to the adapter.
     */
    private List<BuyCustOrderListBean.Data> wholecustlist = new ArrayList<>();
    /**
     * Assigned only in Updata. onCustWholeInfo calls equals on it, so Updata has to run before any
     * other path sends a request.
     */
    private String egoutype;

    /**
     * Stores the type, which adds user_source=1 to the request when it is "2" and is also passed
     * to the adapter, then reloads from page 1.
     */
    public void Updata(String type) {

        egoutype = type;

        page = 1;
        wholecustlist.clear();

        onCustWholeInfo();
    }

    /**
     * Reloads from page 1 with the current egoutype. The type argument is not read.
     */
    public void ChangeOrder(String type) {
        page = 1;
        wholecustlist.clear();

        onCustWholeInfo();
    }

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
    public void processLogic() {
        onClick();
    }

    @Override
    public void initDatas() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recy_whole_cust.setLayoutManager(manager);
        //设置固定大小
        recy_whole_cust.setHasFixedSize(true);
        recy_whole_cust.setNestedScrollingEnabled(false);

        // The adapter is built in "payment" mode and is given a null list and type until the first
        // reply arrives.
        custWholeAdapter = new CustWholeAdapter(getActivity(), "payment");
        custWholeAdapter.updataList(null, null);

        recy_whole_cust.setAdapter(custWholeAdapter);
    }

    private void onClick() {

        refresh_whole_cust.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh_whole_cust.finishLoadMore();
                refresh_whole_cust.setEnableRefresh(true);

                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {

                    // A load-more in flight takes priority: the refresh closes at once and no
                    // request is sent, so page and the list are not reset under the pending page.
                    if (isLoad) {

                        refresh_whole_cust.finishRefresh();

                    } else {

                        refresh_whole_cust.setEnableLoadMore(true);
                        isRefrensh = true;
                        // Setting isRefrensh makes onLoadMore refuse to page until onSucess clears
                        // it.
                        page = 1;
                        wholecustlist.clear();

                        onCustWholeInfo(); //加载数据

                        //设置延迟
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Fallback close 1500 ms after the request is sent, in case no
                                // successful reply closes the indicator sooner.
                                refresh_whole_cust.finishRefresh();
                            }
                        }, 1500);
                    }
                } else {
                    // With no network, load-more stays disabled until a refresh made with network
                    // turns it back on.
                    refresh_whole_cust.setEnableLoadMore(false);
                    refresh_whole_cust.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                }

            }
        });

        refresh_whole_cust.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //这里请求接口数据

                refresh_whole_cust.setEnableLoadMore(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {

                    if (!isRefrensh) {

                        // Page advances only once per outstanding load. From page 2, a pull-up
                        // sets page 3 and isEnd 1, and further pull-ups do nothing until onSucess
                        // sets isEnd back to 0.
                        if (isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            isEnd = 1;

                            onCustWholeInfo(); //加载数据
                        }
                    } else {
                        refresh_whole_cust.finishLoadMore();
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_whole_cust.finishLoadMore();
                }
            }
        });

        // Retry from the error panel reloads page 1 without touching the refresh flags.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                wholecustlist.clear();

                onCustWholeInfo(); //加载数据
            }
        });
    }


    /**
     * Posts a request with an empty key_word, state "6", the current page and pageSize 20, and
     * routes the reply to the callbacks below. It reads page and egoutype from fields, so callers
     * set those first.
     */
    private void onCustWholeInfo() {
        final int seq = ++requestSeq;

        HashMap<String, Object> map = new HashMap<>(); map.put("key_word", ""); map.put("state", "6");

        if (egoutype.equals("2")) {
            map.put("user_source","1");
        }

        map.put("page", page); map.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();

        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyCustOrder;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        new HttpRequest(builder).send(new BaseHttpCallBack<BuyCustOrderListBean>() {
            @Override
            public void error(String err, int code) {
                // A newer request has been sent since this one, so this reply must not touch the
                // views.
                if (seq != requestSeq) return;
                // An error shows the retry panel, hides both the list and the empty panel, and
                // turns off load-more.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.GONE);

                refresh_whole_cust.setEnableLoadMore(false);

                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // Codes 10101 and 401 count as an expired login and open LoginActivity. Any
                    // other code shows the server's message.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), err);
                    }

                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                }

            }

            @Override
            public BuyCustOrderListBean convert(JsonElement rawResponse) {
                // Gson maps the raw JSON body onto BuyCustOrderListBean.
                return new Gson().fromJson(rawResponse, BuyCustOrderListBean.class);
            }

            @Override
            public void onSucess(BuyCustOrderListBean customizedlist) {
                if (seq != requestSeq) return;
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.VISIBLE);
                refresh_whole_cust.setEnableLoadMore(true);

                // Closes whichever gesture started this request and reopens paging.
                if (isLoad) {
                    isLoad = false;

                    refresh_whole_cust.finishLoadMore();

                    isEnd = 0; //恢复执行分页
                }

                if (isRefrensh) {

                    isRefrensh = false; //恢复之前的的刷新

                    refresh_whole_cust.finishRefresh();
                }

                if (customizedlist != null && customizedlist.getData().size() > 0) {

                    wholecustlist.addAll(customizedlist.getData());
                    custWholeAdapter.updataList(wholecustlist, egoutype);

                    // A page shorter than pageSize 20 is the last one, so 13 rows marks no more
                    // data. Exactly 20 rows keeps load-more open, which means a total of 40 needs
                    // one more, empty, request to reach the end.
                    if (customizedlist.getData().size() < 20) {
                        refresh_whole_cust.finishLoadMoreWithNoMoreData();
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    } else {
                        refresh_whole_cust.setNoMoreData(false);
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    }

                } else {

                    // An empty page shows the empty panel only when nothing has been loaded yet. A
                    // later empty page just ends paging.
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
}
