/*
 * Shows a paged list of orders from the bus_mallOrder endpoint, narrowed by the search fields last
 * passed to Updata, with pull-to-refresh, load-more and a tap-to-retry error view. Updata, a
 * refresh or a retry tap each set page to 1, clear completedlist and call onCompletedInfo, while
 * load-more advances page instead. onCompletedInfo sends the filters with the page and a page size
 * of 20, and its callbacks ignore any reply that is not from the latest request. On success each
 * item is kept as its JSON text and the whole accumulated list goes to the adapter. A page shorter
 * than 20 ends load-more.
 */
package com.fenlenor.shop.Business.Fragment;

import android.annotation.SuppressLint;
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
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Business.Adapter.BusinessStandWholeAdapter;
import com.fenlenor.shop.Business.StandardOrderActivity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpRequest;

import com.google.gson.JsonElement;

/**
 * 已完成
 **/
@SuppressLint("NonConstantResourceId")
public class CompletedStandFragment extends BaseFragment {
    @BindView(R.id.recy_completed)
    RecyclerView recyCompleted;
    @BindView(R.id.refresh_completed)
    SmartRefreshLayout refreshCompleted;
    /**
     * Shown instead of the list when a successful reply leaves completedlist empty.
     */
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    /**
     * Shown on a request error or an unparsable body; tapping it reloads from page 1.
     */
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    private String orderType = "0";
    /**
     * 1-based page number sent with each request; every full reload sets it to 1 and load-more
     * increments it.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * Set while a pull-to-refresh request is pending and cleared in onSucess; while it is set,
     * load-more does not send anything.
     */
    private boolean isRefrensh = false;
    /**
     * Set while a load-more request is pending; a refresh started during that time only closes its
     * spinner.
     */
    private boolean isLoad = false;
    /**
     * Load-more gate: 0 lets load-more send a request, 1 while one is waiting; it goes back to 0
     * only when that request succeeds.
     */
    private int isEnd = 0;
    /**
     * Incremented for each request; a callback whose captured number no longer matches belongs to
     * an older request and returns at once. Example: a load-more takes seq 3 and a refresh then
     * takes seq 4, so the reply for 3 is ignored.
     */
    private int requestSeq = 0;
    private BusinessStandWholeAdapter shopWholeAdapter;
    /**
     * Rows of every page loaded so far, each the JSON text of one element of the reply's data
     * array.
     */
    private List<String> completedlist = new ArrayList<>();
    private String egoutype;
    /**
     * Search filters: each empty one is left out of the request, except state, which is always
     * sent.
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
    @Override
    public void initView(View root, Bundle savedInstanceState) {

    }

    @Override
    public int setLayout() {
        return R.layout.fragment_completed;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void processLogic() {
        onClick();
    }
    /**
     * Replaces every filter and reloads from page 1. key_word, sku_id, mall_name, uname, umobile,
     * order_time_b and order_time_e are later checked with isEmpty and so must not be null; only
     * tid is checked for null.
     */
    public void Updata(String key_word, String sku_id, String mall_name, String uname, String umobile, String state, String order_time_b, String order_time_e, String tid) {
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
        completedlist.clear();
        onCompletedInfo();
    }
    @Override
    public void initDatas() {
        // egoutype stays null when SHOPTYPE is missing or empty.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "")!=null &&
                !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
        }
        LinearLayoutManager oilwelllinearLayoutManagerro = new LinearLayoutManager(getActivity());
        recyCompleted.setLayoutManager(oilwelllinearLayoutManagerro);
        recyCompleted.setHasFixedSize(true);
        recyCompleted.setNestedScrollingEnabled(false);
        shopWholeAdapter = new BusinessStandWholeAdapter(getActivity());
        shopWholeAdapter.updataList(null);
        recyCompleted.setAdapter(shopWholeAdapter);
    }
    private void onClick() {
        // Pull-to-refresh closes any open load-more first, then reloads from page 1 when the
        // device is online.
        refreshCompleted.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            refreshCompleted.finishLoadMore();
            refreshCompleted.setDisableContentWhenRefresh(true);
            if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                // A load-more is still pending, so this refresh does not touch the page counter
                // and only closes its spinner.
                if (isLoad){
                    refreshCompleted.finishRefresh();
                }else {
                    CountDownManager.getInstance().cancelAll();
                    refreshCompleted.setEnableLoadMore(true);
                    isRefrensh = true;
                    page = 1;
                    completedlist.clear();
                    onCompletedInfo();
                    // The spinner closes after 1500 ms even if no reply has come; onSucess also
                    // closes it when the reply arrives.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshCompleted.finishRefresh();
                        }
                    }, 1500);
                }

            } else {
                // Offline: load-more stays disabled until a later refresh or a retry tap turns it
                // back on.
                refreshCompleted.setEnableLoadMore(false);
                refreshCompleted.finishRefresh();
                ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
            }
        });
        refreshCompleted.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshCompleted.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // 去网络获取数据
                    if (!isRefrensh && (isEnd == 0)) {
                        // Reached only when no refresh is pending and isEnd is 0. page is advanced
                        // before the call so that onCompletedInfo asks for the next page.
                        isLoad = true;
                        page++;
                        isEnd = 1;
                        onCompletedInfo();
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshCompleted.finishLoadMore();
                }
            }
        });
        // A retry tap turns load-more back on, since the error path disables it, and reloads from
        // page 1 with the current filters.
        linNoWork.setOnClickListener(v -> {
            refreshCompleted.setEnableLoadMore(true);
            page = 1;
            completedlist.clear();
            onCompletedInfo();
        });
    }
    /**
     * Reads page and the filters at call time, so callers set them before calling.
     */
    private void onCompletedInfo() {
        HashMap<String, Object> map = new HashMap<>();
        if (!key_word.isEmpty()) {
            map.put("key_word", key_word);
        }
        if (!sku_id.isEmpty()) {
            map.put("sku_id", sku_id);
        }
        if (!mall_name.isEmpty()) {
            map.put("mall_name", mall_name);
        }
        if (!uname.isEmpty()) {
            map.put("uname", uname);
        }
        if (!umobile.isEmpty()) {
            map.put("umobile", umobile);
        }
        if (!order_time_b.isEmpty()) {
            map.put("order_time_b", order_time_b);
        }
        if (!order_time_e.isEmpty()) {
            map.put("order_time_e", order_time_e);
        }
        if(tid!=null&&!tid.isEmpty()){
            map.put("tid", tid);
        }
        map.put("state", state);
        // The page size of 20 is the same number onSucess compares against to decide whether more
        // pages exist.
        map.put("page", page); map.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_mallOrder;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        // Each request keeps its own number so both callbacks can tell whether a newer request has
        // been sent since.
        final int seq = ++requestSeq;
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String message, int code) {
                // Stale replies, and replies that arrive after the fragment has left its activity,
                // change nothing.
                if (seq != requestSeq || getActivity() == null) {
                    return;
                }
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshCompleted.setVisibility(View.GONE);
                refreshCompleted.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // Codes 10101 and 401 are treated as an expired session and open
                    // LoginActivity; any other code shows the server's message.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), message);
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement body) {
                // The body is passed on as JSON text and parsed in onSucess.
                return body.toString();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSucess(String data) {
                // Past this check the host is cast to StandardOrderActivity, so this fragment must
                // be placed in one or the cast throws.
                if (seq != requestSeq || getActivity() == null) {
                    return;
                }
                ((StandardOrderActivity) getActivity()).loadDiss();
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshCompleted.setVisibility(View.VISIBLE);
                // Closing the load-more spinner and resetting isEnd lets the next load-more send a
                // request.
                if (isLoad) {
                    isLoad = false;
                    refreshCompleted.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshCompleted.finishRefresh();
                }
                // Item count of this page alone, not of the accumulated list.
                int size = 0;
                // Each element of "data" is stored as its JSON text. If the body cannot be parsed,
                // the network-error view with its retry is shown instead.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        completedlist.add(jsonArray.get(i).toString());
                    }
                    size = jsonArray.length();
                } catch (JSONException e) {
                    linNoWork.setVisibility(View.VISIBLE);
                    linNoContent.setVisibility(View.GONE);
                    refreshCompleted.setVisibility(View.GONE);
                    refreshCompleted.setEnableLoadMore(false);
                    return;
                }
                // completedlist is tested, not size, so an empty later page keeps the earlier rows
                // on screen and, with size 0 below 20, still ends load-more.
                if (!completedlist.isEmpty()) {
                    shopWholeAdapter.updataList(completedlist);
                    // A page shorter than 20 is taken as the last one. Example: page 3 returns 7
                    // rows, so load-more shows no more data, while a full page of 20 clears that
                    // state.
                    if (size < 20) {
                        refreshCompleted.finishLoadMoreWithNoMoreData();
                        refreshCompleted.setEnableScrollContentWhenLoaded(true);
                    } else {
                        refreshCompleted.resetNoMoreData();
                        refreshCompleted.setEnableScrollContentWhenLoaded(true);
                    }
                } else {
                    // Nothing has loaded at all, so the empty-result view replaces the list.
                    linNoWork.setVisibility(View.GONE);
                    linNoContent.setVisibility(View.VISIBLE);
                    refreshCompleted.setVisibility(View.GONE);
                }
            }
        });
    }
}
