/*
 * Shows a server-backed, paged list of standard orders inside a pull-to-refresh layout, with one
 * view for an empty result and one for a failed request. The host activity passes search filters
 * through Updata, while the refresh, load-more and retry handlers set up in processLogic reset or
 * advance page and call onWholeInfo. onWholeInfo posts the filters, state, page and a page size of
 * 20, appends each returned element's JSON text to wholelist and gives the whole list to the
 * adapter. The isRefrensh, isLoad and isEnd flags keep refresh and load-more from overlapping,
 * requestSeq lets only the newest reply act, and a refresh also cancels every countdown held by
 * CountDownManager. The host must be a StandardOrderActivity, since its loading indicator is
 * reached through casts.
 */
package com.fenlenor.shop.Business.Fragment;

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
import com.fenlenor.shop.Business.Adapter.BusinessStandWholeAdapter;
import com.fenlenor.shop.Business.StandardOrderActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import app.net.HttpRequest;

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

public class WholeStandFragment extends BaseFragment {
    @BindView(R.id.recy_whole)
    RecyclerView recyWhole;
    @BindView(R.id.refresh_whole)
    SmartRefreshLayout refreshWhole;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWorks;
    private String orderType = "0";

    /**
     * 1-based page sent with each request; reset to 1 when the list is rebuilt and raised by one
     * per load-more.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * True from a pull-to-refresh until its reply; while it is set, load-more triggers are
     * ignored.
     */
    private boolean isRefrensh = false;
    /**
     * True from a load-more until its reply; while it is set, a pull-to-refresh is closed at once
     * without a request.
     */
    private boolean isLoad = false;
    /**
     * 0 lets a load-more start; set to 1 when one starts and back to 0 when its reply succeeds or
     * arrives after the view is gone.
     */
    private int isEnd = 0;
    private String egoutype;
    /**
     * JSON text of every order received since the last reset; pages are appended and the full list
     * goes to the adapter.
     */
    private List<String> wholelist = new ArrayList<>();
    /**
     * Search filters stored by Updata; empty ones are left out of the request, except state, which
     * is always sent.
     */
    private String key_word = "";
    private String sku_id = "";
    private String mall_name = "";
    private String uname = "";
    private String umobile = "";
    private String state = "";
    private String order_time_b = "";
    private String order_time_e = "";
    private String tid = "";
    private BusinessStandWholeAdapter shopWholeAdapter;
    /**
     * Raised once per request; a reply whose captured number no longer matches belongs to a
     * replaced request and is dropped.
     */
    private int requestSeq = 0;

    @Override
    public void initView(View convertView, Bundle savedInstanceState) {

    }

    /**
     * Stores the new filters, restarts at page 1 with an empty list and requests it; showloading
     * is called only when the fragment is attached.
     */
    public void Updata(String key_word, String sku_id, String mall_name, String uname, String umobile, String state,
                       String order_time_b, String order_time_e, String tid) {
        this.key_word = key_word;
        this.state = state;
        this.sku_id = sku_id;
        this.mall_name = mall_name;
        this.uname = uname;
        this.umobile = umobile;
        this.order_time_b = order_time_b;
        this.order_time_e = order_time_e;
        this.tid = tid;
        page = 1;
        wholelist.clear();
        if ((StandardOrderActivity) getActivity() != null) {
            ((StandardOrderActivity) getActivity()).showloading();
        }
        onWholeInfo();

    }

    @Override
    public void initDatas() {

        // onWholeInfo's success handler uses shopWholeAdapter, so this setup has to run before any
        // reply arrives; the adapter starts with no data.
        LinearLayoutManager recy_manager = new LinearLayoutManager(getActivity());
        recyWhole.setLayoutManager(recy_manager);
        recyWhole.setHasFixedSize(true);
        recyWhole.setNestedScrollingEnabled(false);
        shopWholeAdapter = new BusinessStandWholeAdapter(getActivity());
        shopWholeAdapter.updataList(null);
        recyWhole.setAdapter(shopWholeAdapter);
    }

    /**
     * Wires the three user actions that reload data; each adjusts page and wholelist before
     * calling onWholeInfo.
     */
    private void onClick() {
        refreshWhole.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Any running load-more is closed first so the header and footer indicators are
                // not active together.
                refreshWhole.finishLoadMore();
                refreshWhole.setDisableContentWhenRefresh(true);
                // A type of 0 from getAPNType or a disconnected state counts as offline: load-more
                // is turned off and the refresh ends without a request.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refreshWhole.setEnableLoadMore(false);
                    refreshWhole.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                } else {
                    // A pending load-more blocks the refresh, so page and wholelist are not reset
                    // while its reply is still due.
                    if (isLoad) {
                        refreshWhole.finishRefresh();
                        return;
                    }
                    // All countdowns are cancelled before page 1 is requested again and the list
                    // is rebuilt.
                    CountDownManager.getInstance().cancelAll();
                    refreshWhole.setEnableLoadMore(true);
                    isRefrensh = true;
                    page = 1;
                    wholelist.clear();
                    ((StandardOrderActivity) getActivity()).showloading();
                    onWholeInfo();
                    // The header is closed after 1.5 seconds even without a reply; the success
                    // handler closes it too.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            refreshWhole.finishRefresh();
                        }
                    }, 1500);
                }
            }
        });
        refreshWhole.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshWhole.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshWhole.finishLoadMore();
                } else {
                    // No load-more starts during a refresh or while another is pending; isEnd goes
                    // to 1 so repeated triggers before the reply do nothing. Example: page 2
                    // becomes 3 and that page is requested.
                    if (!isRefrensh && isEnd == 0) {
                        isLoad = true;
                        page = page + 1;
                        isEnd = 1;
                        ((StandardOrderActivity) getActivity()).showloading();
                        onWholeInfo();
                    }
                }

            }
        });
        // Tapping the failure view retries from page 1 and re-enables load-more, which the error
        // handler turned off.
        linNoWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                refreshWhole.setEnableLoadMore(true);
                page = 1;
                wholelist.clear();
                ((StandardOrderActivity) getActivity()).showloading();
                onWholeInfo();
            }
        });
    }

    @Override
    public void processLogic() {
        onClick();

    }

    /**
     * Builds form parameters from the non-empty filters, state, page and a fixed page size of 20,
     * sends them with the shared headers, and handles the reply in callbacks that check for a
     * newer request first.
     */
    private void onWholeInfo() {
        HashMap<String, Object> params = new HashMap<>();
        if (!key_word.isEmpty()) {

            params.put("key_word", key_word);
        }
        if (!sku_id.isEmpty()) {

            params.put("sku_id", sku_id);
        }
        if (!mall_name.isEmpty()) {

            params.put("mall_name", mall_name);
        }
        if (!uname.isEmpty()) {

            params.put("uname", uname);
        }
        if (!umobile.isEmpty()) {

            params.put("umobile", umobile);
        }
        if (!order_time_b.isEmpty()) {

            params.put("order_time_b", order_time_b);
        }
        if (!order_time_e.isEmpty()) {

            params.put("order_time_e", order_time_e);
        }
        // Only tid is also checked for null, so a null tid is simply left out; the other filters
        // are dereferenced directly.
        if (tid != null && !tid.isEmpty()) {

            params.put("tid", tid);
        }
        // state is sent on every request, even when it is an empty string.
        params.put("state", state);
        params.put("page", page); params.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_mallOrder;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        // The number is captured after the builder is filled but before send, which is all the
        // callbacks rely on.
        final int seq = ++requestSeq;
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String data) {
                if (seq != requestSeq) {
                    return;
                }
                // If the fragment has lost its activity or views, the paging flags are still
                // cleared so a later refresh or load-more is not blocked, but no view is touched.
                if (getActivity() == null || refreshWhole == null) {
                    isLoad = false;
                    isEnd = 0;
                    isRefrensh = false;
                    return;
                }
                ((StandardOrderActivity) getActivity()).loadDiss();
                linNoWorks.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshWhole.setVisibility(View.VISIBLE);
                // A finished load-more clears its flags so the next one can start.
                if (isLoad) {
                    isLoad = false;
                    refreshWhole.finishLoadMore();
                    isEnd = 0;
                }

                if (isRefrensh) {
                    isRefrensh = false;
                    refreshWhole.finishRefresh();
                }
                int size = 0;
                try {
                    // Each element of the data array is kept as JSON text; if parsing fails,
                    // nothing is added and size stays 0.
                    JSONArray array_banner = new JSONObject(data).getJSONArray("data");
                    for (int i = 0; i < array_banner.length(); i++) {
                        wholelist.add(array_banner.get(i).toString());
                    }
                    size = array_banner.length();
                } catch (JSONException e) {
                }

                // Because wholelist spans every page since the reset, the empty view appears only
                // when page 1 had no orders; an empty later page just ends paging.
                if (!wholelist.isEmpty()) {
                    shopWholeAdapter.updataList(wholelist);
                    // Fewer than 20 orders means nothing follows: 7 ends paging, exactly 20 keeps
                    // load-more open.
                    if (size < 20) {
                        refreshWhole.finishLoadMoreWithNoMoreData();
                        refreshWhole.setEnableScrollContentWhenLoaded(true);
                    } else {
                        refreshWhole.resetNoMoreData();
                        refreshWhole.setEnableScrollContentWhenLoaded(true);
                    }

                } else {

                    linNoWorks.setVisibility(View.GONE);
                    linNoContent.setVisibility(View.VISIBLE);
                    refreshWhole.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String msg, int errorCode) {
                // Stale replies and replies after the views are gone are dropped here without
                // touching any flag.
                if (seq != requestSeq || getActivity() == null || refreshWhole == null) {
                    return;
                }
                ((StandardOrderActivity) getActivity()).loadDiss();

                // On failure the list is hidden, the retry view shown and load-more turned off
                // until a retry or refresh.
                linNoWorks.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshWhole.setVisibility(View.GONE);
                refreshWhole.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else {
                    // Codes 10101 and 401 are treated as an expired login and open the login
                    // screen; other codes show the server's message.
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));

                    } else {
                        ToastUtil.show(getActivity(), msg);
                    }
                }
            }

            @Override
            public String convert(JsonElement response) {
                // The raw JSON element is handed on as text and parsed in onSucess.
                return response.toString();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_whole;
    }
}
