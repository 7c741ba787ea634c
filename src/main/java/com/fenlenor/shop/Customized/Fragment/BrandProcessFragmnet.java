/*
 * Lists rows from BaseUrl.orderAsslist with state "2" and the order type given to Updata, in pages
 * of 20, inside a RecyclerView wrapped by a SmartRefreshLayout. Updata, pull-to-refresh and a tap
 * on lin_no_work reset page to 1, clear afterlist and call onProcessInfo. A load-more pull raises
 * page first. Each accepted response appends its "data" elements to afterlist and passes the whole
 * list to the adapter. The shared flags isLoad, isRefrensh and isEnd keep a refresh and a
 * load-more from overlapping. Callbacks of requests older than requestSeq are ignored entirely.
 * initView must run before initDatas and processLogic.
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
import com.fenlenor.shop.Aftersale.adapter.After_saleAdapter;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Login.LoginActivity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;

public class BrandProcessFragmnet extends BaseFragment {

    private RecyclerView recy_after;
    /**
     * 1-based page number sent with each request. It is raised before a load-more request, reset
     * to 1 by refresh, Updata and retry, and lowered by one when the latest load-more fails.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * Stays true between a pull-to-refresh and its response, and keeps load-more from
     * starting.
     */
    private boolean isRefrensh = false;
    /**
     * True from a load-more pull until the latest response or error. While it is set,
     * pull-to-refresh is closed without a request.
     */
    private boolean isLoad = false;
    /**
     * Sent as order_type and passed to the adapter. Only Updata sets it, so earlier requests carry
     * null.
     */
    private String aftertype;
    /**
     * 1 while a load-more request is outstanding, so repeated pulls don't fetch the same page
     * twice. Cleared when the load-more response arrives.
     */
    private int isEnd = 0;
    /**
     * Number of the latest request sent. Responses to earlier requests are ignored.
     */
    private int requestSeq = 0;
    /**
     * Rows collected across pages, each the JSON text of one "data" element. It is cleared before
     * every page-1 request.
     */
    private List<String> afterlist = new ArrayList<>();
    private After_saleAdapter after_saleAdapter;
    private LinearLayout lin_no_content, lin_no_work;
    private SmartRefreshLayout refresh_after;


    private void onProcessInfo() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("device_source", "mall");
        map.put("page", page);
        map.put("order_type", aftertype);
        map.put("pageSize", "20");
        // Must match the 20 checked in onSucess to tell a full page from the last.
        map.put("state", "2");

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;                           // 设置请求接口基类地址
        builder.apiUrl = BaseUrl.orderAsslist;                 // 设置接口地址
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        // Numbered after the builder is filled but before the send. A callback whose number is
        // older than requestSeq does nothing.
        final int seq = ++requestSeq;
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public void error(String error, int code) {
                        // A stale failure is ignored completely, including its message. Only the
                        // latest request's failure resets flags and notifies the user.
                        if (seq != requestSeq) {
                            return;
                        }
                        if (isLoad) {
                            isLoad = false;
                            // Steps back so the next pull asks for the same page again. For
                            // example, a failure on page 3 sets page to 2, and the next pull
                            // requests 3 again.
                            page = page - 1;
                            refresh_after.finishLoadMore();
                            isEnd = 0;
                        }
                        if (isRefrensh) {
                            isRefrensh = false;
                            refresh_after.finishRefresh();
                        }
                        // With no APN type (0) or no connection, a generic network message is
                        // shown. Codes 10101 and 401 show a relogin message and open
                        // LoginActivity. Any other failure shows the server's text.
                        if (NetStateUtils.getAPNType(getActivity()) != 0) {
                            if (NetStateUtils.isNetworkConnected(getActivity())) {

                                if (code == 10101 || code == 401) {
                                    ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                } else {
                                    ToastUtil.show(getActivity(), error);
                                }
                            } else {
                                ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                            }
                        } else {
                            ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public String convert(JsonElement value) {
                        // Passes the raw JSON text to onSucess, which parses it with org.json.
                        return value.toString();
                    }

                    @Override
                    public void onSucess(String result) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // Hides both placeholders before parsing. The empty branch below may show
                        // lin_no_content again.
                        lin_no_work.setVisibility(View.GONE);
                        lin_no_content.setVisibility(View.GONE);
                        refresh_after.setVisibility(View.VISIBLE);
                        if (isLoad) {
                            isLoad = false;
                            refresh_after.finishLoadMore();
                            isEnd = 0;
                        }
                        if (isRefrensh) {
                            isRefrensh = false;
                            refresh_after.finishRefresh();
                        }
                        // If the text cannot be parsed or lacks "data", the exception is
                        // swallowed. The flags are already reset and the list is left unchanged.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    afterlist.add(jsonArray.get(i).toString());
                                }
                                after_saleAdapter.updataList(afterlist, aftertype);
                                // With 7 rows the footer shows no more data. With exactly 20 rows,
                                // load-more stays available.
                                if (jsonArray.length() < 20) {
                                    refresh_after.finishLoadMoreWithNoMoreData();
                                    refresh_after.setEnableAutoLoadMore(true);
                                } else {
                                    refresh_after.setNoMoreData(false);
                                    refresh_after.setEnableAutoLoadMore(true);
                                }
                            } else {
                                // The empty view appears only when no rows were loaded at all.
                                // Otherwise an empty page just ends the data.
                                if (afterlist.size() == 0) {
                                    lin_no_work.setVisibility(View.GONE);
                                    lin_no_content.setVisibility(View.VISIBLE);
                                    refresh_after.setVisibility(View.GONE);
                                }
                                refresh_after.finishLoadMoreWithNoMoreData();
                                refresh_after.setEnableAutoLoadMore(true);
                            }
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     * Clears the list and resets page before fetching, so the new order type's rows replace the
     * old ones.
     */
    public void Updata(String ordertype, String smallord_type) {
        aftertype = ordertype;
        page = 1;
        afterlist.clear();
        onProcessInfo();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_after;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        // Binds the views used by all later methods.
        refresh_after = v.findViewById(R.id.refresh_after);
        recy_after = v.findViewById(R.id.recy_after);
        lin_no_content = v.findViewById(R.id.lin_no_content);
        lin_no_work = v.findViewById(R.id.lin_no_work);
    }

    @Override
    public void initDatas() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recy_after.setLayoutManager(llm);
        recy_after.setHasFixedSize(true);
        recy_after.setNestedScrollingEnabled(false);
        // The adapter starts empty and later receives the whole list on each page.
        after_saleAdapter = new After_saleAdapter(getActivity(), "process");
        after_saleAdapter.updataList(null, null);
        recy_after.setAdapter(after_saleAdapter);
    }

    @Override
    public void processLogic() {
        // 下拉刷新
        refresh_after.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes any load-more footer before handling the refresh.
                refresh_after.finishLoadMore();
                refresh_after.setEnableRefresh(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0) {
                    if (NetStateUtils.isNetworkConnected(getActivity())) {
                        if (isLoad) {
                            refresh_after.finishRefresh();
                        } else {
                            refresh_after.setEnableLoadMore(true);
                            isRefrensh = true;
                            page = 1;
                            afterlist.clear();
                            onProcessInfo();
                            // Closes the indicator after 1.5 s whether or not a response has come.
                            // isRefrensh still blocks load-more until the response.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refresh_after.finishRefresh();
                                }
                            }, 1500);
                        }
                    } else {
                        // Offline, load-more is disabled until a successful refresh enables it
                        // again.
                        refresh_after.setEnableLoadMore(false);
                        refresh_after.finishRefresh();
                        ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                    }
                } else {
                    refresh_after.setEnableLoadMore(false);
                    refresh_after.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                }
            }
        });

        // 上拉加载更多
        refresh_after.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh_after.setEnableLoadMore(true);

                if (NetStateUtils.getAPNType(getActivity()) != 0) {
                    if (NetStateUtils.isNetworkConnected(getActivity())) {
                        // A load-more starts only when no refresh is pending and no earlier
                        // load-more is out. Repeated pulls before the response just close the
                        // footer.
                        if (!isRefrensh && isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            isEnd = 1;
                            onProcessInfo();
                        } else {
                            refresh_after.finishLoadMore();
                        }
                    } else {
                        ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                        refresh_after.finishLoadMore();
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_after.finishLoadMore();
                }
            }
        });

        // 重新加载
        lin_no_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries from page 1 without touching isRefrensh or the refresh indicator.
                page = 1;
                afterlist.clear();
                onProcessInfo();
            }
        });
    }
}
