/*
 * Lists rows from BaseUrl.orderAsslist with state "1" and the order type given to Updata, in pages
 * of 20, inside a RecyclerView wrapped by a SmartRefreshLayout. Updata, pull-to-refresh and a tap
 * on lin_no_work all reset page to 1, clear afterlist and call onAfterInfo. A load-more pull
 * raises page and calls it again. Each accepted response appends its "data" elements to afterlist
 * and passes the whole list to the adapter. The listeners and callbacks share the flags isLoad,
 * isRefrensh and isEnd so that a refresh and a load-more do not overlap. initView must run before
 * initDatas and processLogic, because both use the views it binds.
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
import com.fenlenor.shop.Customized.Adapter.BrandAfter_saleAdapter;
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

public class BrandAfterFragment extends BaseFragment {

    private RecyclerView recy_after;
    /**
     * 1-based page number sent with each request. It is raised before a load-more request and
     * reset to 1 by refresh, Updata and retry. A failed load-more steps it back, never below 1.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * Stays true from a pull-to-refresh until its response arrives, and blocks load-more in the
     * meantime.
     */
    private boolean isRefrensh = false;
    /**
     * True from a load-more pull until the latest response or error arrives. While it is set, a
     * pull-to-refresh is closed at once without sending a request.
     */
    private boolean isLoad = false;
    /**
     * Sent as order_type and passed to the adapter with every page. Only Updata sets it, so
     * requests sent before Updata carry null.
     */
    private String aftertype;
    /**
     * Set to 1 while a load-more request is out, so repeated pulls don't request the same page
     * twice. Cleared when a load-more response arrives.
     */
    private int isEnd = 0;
    /**
     * Rows collected across pages, each the JSON text of one element of the response's "data"
     * array. It is cleared before every page-1 request, so only load-more pages append to it.
     */
    private List<String> afterlist = new ArrayList<>();
    private BrandAfter_saleAdapter after_saleAdapter;
    private LinearLayout lin_no_content, lin_no_work;
    private SmartRefreshLayout refresh_after;
    /**
     * Number of the latest request; responses of earlier requests are ignored.
     */
    private int requestSeq = 0;


    private void onAfterInfo() {
        // Raised before the send so each callback can compare its captured number with the latest
        // one. For example, if a refresh sends request 3 while load-more request 2 is still out,
        // the response to 2 is dropped.
        final int seq = ++requestSeq;

        HashMap<String, Object> map = new HashMap<>();
        map.put("device_source", "mall");
        map.put("page", page);
        map.put("order_type", aftertype);
        // Must match the 20 used in onSucess to tell a full page from the last one.
        map.put("pageSize", "20");
        map.put("state", "1");

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;                           // 设置请求接口基类地址
        builder.apiUrl = BaseUrl.orderAsslist;                 // 设置接口地址
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public void error(String error, int code) {
                        // Only the latest request's failure resets the flags, but the message
                        // below is shown for stale failures as well. A failed load-more steps page
                        // back so the next pull asks for the same page again. For example, a
                        // failure on page 3 sets page to 2, and the next pull requests 3 again.
                        if (seq == requestSeq) {
                            if (isLoad) {
                                isLoad = false;
                                refresh_after.finishLoadMore();
                                isEnd = 0;
                                page = Math.max(1, page - 1);
                            }
                            if (isRefrensh) {
                                isRefrensh = false;
                                refresh_after.finishRefresh();
                            }
                        }
                        // With no APN type (0) or no connection, a generic network message is
                        // shown. Codes 10101 and 401 show a relogin message and open
                        // LoginActivity. Any other failure shows the text the server returned.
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
                        // Passes the raw JSON text on; onSucess parses it itself with org.json.
                        return value.toString();
                    }

                    @Override
                    public void onSucess(String result) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // Any accepted response hides both placeholders first. The empty-list
                        // branch below may show lin_no_content again.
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
                        // swallowed. The flags are already reset and the list stays as it was.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    afterlist.add(jsonArray.get(i).toString());
                                }
                                after_saleAdapter.updataList(afterlist, aftertype);
                                // A short page is taken as the last one. With 7 rows the footer
                                // shows no more data. With exactly 20 rows, setNoMoreData(false)
                                // keeps load-more available for the next page.
                                if (jsonArray.length() < 20) {
                                    refresh_after.finishLoadMoreWithNoMoreData();
                                    refresh_after.setEnableAutoLoadMore(true);
                                } else {
                                    refresh_after.setNoMoreData(false);
                                    refresh_after.setEnableAutoLoadMore(true);
                                }
                            } else {
                                // An empty page shows the empty view only when nothing was loaded
                                // before. Otherwise it just marks the end of the data.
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
     * Switches to a new order type. Clearing the list and resetting page before the fetch makes
     * the new type's rows replace the old ones instead of appending to them.
     */
    public void Updata(String ordertype, String smallord_type) {
        aftertype = ordertype;
        page = 1;
        afterlist.clear();
        onAfterInfo();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_after;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        // Binds the views that every other method uses, so it must run first.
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
        // The adapter starts with no rows; onSucess later gives it the whole list each time.
        after_saleAdapter = new BrandAfter_saleAdapter(getActivity(), "after");
        after_saleAdapter.updataList(null, null);
        recy_after.setAdapter(after_saleAdapter);
    }

    @Override
    public void processLogic() {
        // 下拉刷新
        refresh_after.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes any load-more footer before deciding what to do with the refresh.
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
                            onAfterInfo();
                            // Closes the refresh indicator after 1.5 s even if no response has
                            // come. isRefrensh stays true until the response, so load-more remains
                            // blocked until then.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refresh_after.finishRefresh();
                                }
                            }, 1500);
                        }
                    } else {
                        // Offline, load-more is disabled. The next successful refresh turns it
                        // back on.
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
                        // Starts a load-more only when no refresh is pending and no earlier
                        // load-more is still out. For example, after page 1 a pull requests page 2
                        // and sets isEnd to 1. A second pull before that response only closes the
                        // footer.
                        if (!isRefrensh && isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            isEnd = 1;
                            onAfterInfo();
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
                // Retries from page 1 without setting isRefrensh, so no refresh indicator is
                // involved.
                page = 1;
                afterlist.clear();
                onAfterInfo();
            }
        });
    }
}
