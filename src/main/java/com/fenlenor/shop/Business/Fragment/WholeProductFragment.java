/*
 * Shows a server-backed, paged list of shop items inside a pull-to-refresh layout, with one view
 * for an empty result and one for a failed request. The host activity passes filter values through
 * Updata, while the refresh, load-more and retry handlers set up in processLogic reset or advance
 * page and then call onWholeInfo. onWholeInfo posts the filters with the page and a page size of
 * 20, appends each returned element's JSON text to wholelist and gives the whole list to the
 * adapter. The isRefrensh, isLoad and isEnd flags keep a refresh and a load-more from overlapping,
 * and requestSeq lets only the newest reply change the views. The host must be a
 * ProductCenterActivity, because its loading indicator is shown and dismissed through casts.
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
import com.fenlenor.shop.Business.Adapter.BusinessProWholeAdapter;
import com.fenlenor.shop.Business.ProductCenterActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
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

public class WholeProductFragment extends BaseFragment {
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
     * 1-based page sent with each request; reset to 1 whenever the list is rebuilt and raised by
     * one for each load-more.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * True from a pull-to-refresh until its successful reply; while it is set, load-more triggers
     * are ignored.
     */
    private boolean isRefrensh = false;
    /**
     * True from a load-more until its successful reply; while it is set, a pull-to-refresh is
     * closed at once without a request.
     */
    private boolean isLoad = false;
    /**
     * 0 lets a load-more start; it is set to 1 when one starts and set back to 0 in the success
     * handler, so one extra page is requested at a time.
     */
    private int isEnd = 0;
    private String egoutype;
    /**
     * JSON text of every item received since the last reset; each successful page is appended, and
     * the full list goes to the adapter.
     */
    private List<String> wholelist = new ArrayList<>();
    /**
     * Raised once per request; a reply whose captured number no longer matches has been overtaken
     * by a newer request and is dropped.
     */
    private int requestSeq = 0;
    /**
     * Filter values stored by Updata; any that are empty strings are left out of the request.
     */
    private String spu_id = "";
    private String sku_id = "";
    private String sku_name = "";
    private String sale_price_min = "";
    private String sale_price_max = "";
    private String state = "";
    private String sku_type = "";
    private BusinessProWholeAdapter shopWholeAdapter;
    @Override

    public void initView(View convertView, Bundle savedInstanceState) {

    }

    /**
     * Stores the new filters, restarts at page 1 with an empty list and requests that page;
     * showloading is called only when the fragment is attached to an activity.
     */
    public void Updata(String spu_id, String sku_id, String sku_name, String sale_price_min, String sale_price_max,String state,String sku_type){
        this.spu_id = spu_id;
        this.state = state;
        this.sku_id = sku_id;
        this.sku_name = sku_name;
        this.sale_price_min = sale_price_min;
        this.sale_price_max = sale_price_max;
        this.sku_type = sku_type;
        page = 1;
        wholelist.clear();
        if ((ProductCenterActivity)getActivity() != null){
            ((ProductCenterActivity) getActivity()).showloading();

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
        shopWholeAdapter = new BusinessProWholeAdapter(getActivity());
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
                // Any running load-more is closed first so the footer and header indicators are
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
                    // A load-more still waiting for its reply blocks the refresh, so page and
                    // wholelist are not reset underneath it.
                    if (isLoad) {
                        refreshWhole.finishRefresh();
                        return;
                    }
                    refreshWhole.setEnableLoadMore(true);
                    isRefrensh = true;
                    page = 1;
                    wholelist.clear();
                    ((ProductCenterActivity) getActivity()).showloading();
                    onWholeInfo();
                    // The header is closed after 1.5 seconds even if no reply has come; the
                    // success handler closes it too when it runs.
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
                    // to 1 here so repeated triggers before the reply do nothing. Example: with
                    // page at 2, a trigger sends page 3.
                    if (!isRefrensh && isEnd == 0) {
                        isLoad = true;
                        page = page + 1;
                        isEnd = 1;
                        ((ProductCenterActivity) getActivity()).showloading();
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
                ((ProductCenterActivity) getActivity()).showloading();
                onWholeInfo();
            }
        });
    }

    @Override
    public void processLogic() {
        onClick();

    }
    /**
     * Builds form parameters from the non-empty filters plus page and a fixed page size of 20,
     * sends them with the shared headers, and handles the reply in callbacks that first check this
     * is still the newest request.
     */
    private void onWholeInfo (){
        HashMap<String, Object> params = new HashMap<>();
        // The number is captured before sending so both callbacks can tell whether a later call
        // has replaced this one.
        final int seq = ++requestSeq;
        if (!spu_id.isEmpty()) {

            params.put("spu_id", spu_id);
        }
        if (!sku_id.isEmpty()) {

            params.put("sku_id", sku_id);
        }
        if (!sku_name.isEmpty()) {

            params.put("mall_name", sku_name);
        }
        if (!sale_price_min.isEmpty()) {

            params.put("uname", sale_price_min);
        }
        if (!sale_price_max.isEmpty()) {

            params.put("umobile", sale_price_max);
        }
        if (!sku_type.isEmpty()) {

            params.put("sku_type", sku_type);
        }
        params.put("state", "all");
        params.put("page", page); params.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.shopmalllist;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String data) {
                // Replies from replaced requests, or ones arriving after the fragment has left its
                // activity, change nothing.
                if (seq != requestSeq || getActivity() == null) {
                    return;
                }
                ((ProductCenterActivity) getActivity()).loadDiss();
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
                    // Each element of the data array is stored as its JSON text; if the body fails
                    // to parse, nothing is added and size stays 0.
                    JSONArray array_banner = new JSONObject(data).getJSONArray("data");
                    for (int i = 0; i < array_banner.length(); i++) {
                        wholelist.add(array_banner.get(i).toString());
                    }
                    size = array_banner.length();
                } catch (JSONException e) {
                }

                // wholelist holds every page since the last reset, so the empty view appears only
                // when page 1 had nothing; an empty later page just marks the end of the list.
                if (!wholelist.isEmpty()) {
                    shopWholeAdapter.updataList(wholelist);
                    // A page shorter than 20 means nothing follows: 13 items ends paging, while
                    // exactly 20 keeps load-more open.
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
                if (seq != requestSeq || getActivity() == null) {
                    return;
                }
                ((ProductCenterActivity) getActivity()).loadDiss();

                // On failure the list is hidden and the retry view shown; load-more stays off
                // until a retry or refresh turns it back on.
                linNoWorks.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshWhole.setVisibility(View.GONE);
                refreshWhole.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else {
                    // Codes 10101 and 401 are treated as an expired login and open the login
                    // screen; any other code shows the server's message.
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
