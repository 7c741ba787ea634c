/*
 * Shows a filtered, paged list of orders from the bus_mallOrder endpoint, 20 per page, inside a
 * pull-to-refresh layout. Updata stores the filter values and reloads from page 1, and
 * pull-to-refresh, load-more and the retry view reuse those stored filters when they call
 * OnReceivedInfo. Each order is kept as the JSON text of one element of the response's data array,
 * and receivedlist is handed to the adapter whole. The isRefrensh, isLoad and isEnd flags and the
 * requestSeq counter keep refresh and load-more apart and let only the newest response change the
 * views. Each accepted success also calls loadDiss on the host StandardOrderActivity.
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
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

import app.net.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;

public class ReceivedStandFragment extends BaseFragment {
    @BindView(R.id.recy_received)
    RecyclerView recyReceived;
    @BindView(R.id.refresh_received)
    SmartRefreshLayout refreshReceived;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    private BusinessStandWholeAdapter shopWholeAdapter;
    private String orderType = "0";
    /**
     * Page number sent to the server, starting at 1; it is reset on full reloads and only
     * load-more increments it.
     */
    private int page = 1;
    private int sign = 1;
    private boolean isRefrensh = false;// 是否下拉刷新
    private boolean isLoad = false;// 是否加载刷新
    /**
     * Set to 1 while a load-more request is pending and back to 0 on its success, so extra
     * load-more callbacks in between are ignored.
     */
    private int isEnd = 0;
    /**
     * Incremented for every request. A callback whose captured value no longer matches is dropped,
     * e.g. load-more seq 2 returning after refresh seq 3.
     */
    private int requestSeq = 0;
    private String egoutype;
    /**
     * JSON text of every order loaded so far, one entry per element of each response's data array.
     */
    private List<String> receivedlist = new ArrayList<>();
    /**
     * Filter values set by Updata. All start empty, so before any Updata call a request carries
     * only an empty state, page and pageSize.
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
    public int setLayout() {
        return R.layout.fragment_received;
    }

    @Override
    public void initView(View view, Bundle savedInstanceSaved) {
    }

    private void onClick() {
        refreshReceived.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshReceived.finishLoadMore();
                refreshReceived.setDisableContentWhenRefresh(true);
                // An APN type of 0 or no connection counts as offline: load-more is disabled and
                // the refresh closes without a request.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refreshReceived.setEnableLoadMore(false);
                    //结束下拉刷新
                    refreshReceived.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                    return;
                }
                // A load-more request is pending, so the refresh stops here instead of resetting
                // page underneath it.
                if (isLoad) {//上拉加载时禁止下拉刷新
                    refreshReceived.finishRefresh();
                    return;
                }

                // Runs only after the offline and pending-load checks, so a refresh that returns
                // early never reaches cancelAll.
                CountDownManager.getInstance().cancelAll();

                refreshReceived.setEnableLoadMore(true);
                isRefrensh = true;
                page = 1;
                receivedlist.clear();
                OnReceivedInfo();
                // Closes the header after 1.5 s even if the response is slow or is dropped by the
                // sequence check.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshReceived.finishRefresh();
                    }
                }, 1500);
            }
        });
        refreshReceived.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshReceived.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshReceived.finishLoadMore();
                    return;
                }
                if (isRefrensh) {//下拉刷新时禁止上拉加载
                    return;
                }
                // For example, page 2 is requested and isEnd becomes 1; a second swipe before the
                // reply sends nothing, and page stays 2.
                if (isEnd == 0) {
                    isLoad = true;
                    page++;
                    isEnd = 1;
                    OnReceivedInfo();
                }
            }
        });
        // Retries from page 1 with the stored filters and re-enables the load-more that the error
        // handler switched off.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshReceived.setEnableLoadMore(true);
                page = 1;
                receivedlist.clear();

                OnReceivedInfo();
            }
        });
    }

    /**
     * Every argument except tid must be non-null, because OnReceivedInfo calls isEmpty on them.
     * Empty strings leave that filter out, but state is always sent. It resets page without
     * checking the network or setting isRefrensh.
     */
    public void Updata(String key_word, String sku_id, String mall_name, String uname, String umobile, String state, String order_time_b,String order_time_e,String tid) {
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
        receivedlist.clear();
        OnReceivedInfo();
    }


    @Override
    public void initDatas() {
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyReceived.setLayoutManager(layoutManager);
        recyReceived.setHasFixedSize(true);
        recyReceived.setNestedScrollingEnabled(false);
        // Nothing here requests data; the list stays empty until a refresh, a retry or Updata.
        shopWholeAdapter = new BusinessStandWholeAdapter(getActivity());
        shopWholeAdapter.updataList(null);

        recyReceived.setAdapter(shopWholeAdapter);
    }

    @Override
    public void processLogic() {
        onClick();
    }

    /**
     * 按筛选条件分页获取订单列表，只提交非空的条件
     */
    private void OnReceivedInfo() {

        // Only non-empty filters go into the map. For example, Updata("", "", "", "", "", "2", "",
        // "", null) sends only state "2", page and pageSize 20.
        HashMap<String, Object> map = new HashMap<>();
        if (!key_word.isEmpty()) {
            map.put("key_word", key_word);
        }
        if (!sku_id.isEmpty()){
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
        if (tid != null && !tid.isEmpty()) {
            map.put("tid", tid);
        }

        map.put("state", state);
        map.put("page", page);
        map.put("pageSize", 20);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_mallOrder;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        // Captures this request's sequence number for the stale-response checks in both callbacks.
        final int seq = ++requestSeq;
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String response) {
                // Stale or detached responses stop here. Past this point, the host must be a
                // StandardOrderActivity, because the cast used to call loadDiss throws for any
                // other activity.
                if (seq != requestSeq || getActivity() == null) return;
                ((StandardOrderActivity)getActivity()).loadDiss();
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshReceived.setVisibility(View.VISIBLE);
                // Closes the indicator that started this request and releases the load-more guard.
                if (isLoad) {
                    isLoad = false;
                    refreshReceived.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshReceived.finishRefresh();
                }

                // size stays 0 if the body has no data array. The JSONException is swallowed and
                // nothing is appended, so the screen shows the earlier rows, or the empty view if
                // there are none.
                int size = 0;
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("data");

                    for (int i =0; i<array.length();i++){
                        // Each element is stored as its JSON text rather than mapped to a bean.
                        receivedlist.add(array.get(i).toString());
                    }

                    size = array.length();
                } catch (JSONException e) {
                }

                // Decides on the accumulated list, not on this page alone. For example, 20 items
                // then 7 items gives 27 rows and the no-more-data footer; an empty later page
                // (size 0) also only marks the end.
                if (!receivedlist.isEmpty()) {
                    shopWholeAdapter.updataList(receivedlist);
                    if (size<20){
                        refreshReceived.finishLoadMoreWithNoMoreData();
                        refreshReceived.setEnableScrollContentWhenLoaded(true);
                    }else {
                        refreshReceived.resetNoMoreData();
                        refreshReceived.setEnableScrollContentWhenLoaded(true);
                    }
                } else {
                    // Reached only when no page so far has produced rows, including a first page
                    // that failed to parse.
                    linNoWork.setVisibility(View.GONE);
                    linNoContent.setVisibility(View.VISIBLE);
                    refreshReceived.setVisibility(View.GONE);

                }
            }

            @Override
            public String convert(JsonElement body) {
                // Passes the body on as text, so onSucess can parse it with org.json.
                return body.toString();
            }

            @Override
            public void error(String msg, int code) {
                if (seq != requestSeq || getActivity() == null) return;
                // Any failure replaces the list with the no-network view and disables load-more
                // until the retry view is tapped.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshReceived.setVisibility(View.GONE);

                refreshReceived.setEnableLoadMore(false);
                // Offline failures get a network toast. Otherwise, codes 10101 and 401 open
                // LoginActivity, and any other code shows the server's message.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(getActivity(), msg);
                    }
                }
            }
        });
    }
}
