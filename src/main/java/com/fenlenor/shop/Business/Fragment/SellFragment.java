/*
 * Lists items from the shopmalllist endpoint with state "1", 20 at a time, with pull-to-refresh,
 * load-more, a retry panel and a search entry point, Updata, that sets the filters. Each path
 * resets or advances page and calls onWholeInfo. The loading indicator is shown and hidden by
 * casting getActivity() to ProductCenterActivity, so the fragment relies on that host. Each row is
 * kept as the raw JSON text of one element of the reply's "data" array and handed to
 * BusinessProWholeAdapter. Overlapping and stale requests are guarded by the same isRefrensh,
 * isLoad and isEnd flags and requestSeq counter as in ReceivedStoreFragment.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpRequest;

import com.google.gson.JsonElement;

/**
 *商品出售
 */
public class SellFragment extends BaseFragment {
    @BindView(R.id.recy_whole)
    RecyclerView recyWhole;
    @BindView(R.id.refresh_whole)
    SmartRefreshLayout refreshWhole;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWorks;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    private String orderType = "0";
    private BusinessProWholeAdapter shopWholeAdapter;
    private int page = 1;
    private int sign = 1;
    private boolean isRefrensh = false;
    //是否加载
    private boolean isLoad = false;
    //列表是否结束
    private int isEnd = 0;
    /**
     * Each request takes the next value; a callback whose value no longer matches ignores its
     * reply.
     */
    private int requestSeq = 0;
    /**
     * Each entry is one element of "data" turned back into a string, gathered across pages until a
     * reset.
     */
    private List<String> wholelist = new ArrayList<>();
    /**
     * Search filters set only by Updata; an empty string leaves that key out of the request.
     */
    private String spu_id = "";
    private String sku_id = "";
    private String sku_name = "";
    private String sale_price_min = "";
    private String sale_price_max = "";
    private String state = "";
    private String sku_type = "";
    private String egoutype;

    @Override
    public int setLayout() {
        return R.layout.fragment_whole;
    }

    @Override
    public void initDatas() {
        LinearLayoutManager mRecyclerLayoutManager = new LinearLayoutManager(getActivity());
        recyWhole.setLayoutManager(mRecyclerLayoutManager);
        recyWhole.setHasFixedSize(true);
        recyWhole.setNestedScrollingEnabled(false);
        shopWholeAdapter = new BusinessProWholeAdapter(getActivity());
        shopWholeAdapter.updataList(null);
        recyWhole.setAdapter(shopWholeAdapter);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void processLogic() {
        onClick();

    }

    private void onClick() {
        //下拉刷新
        refreshWhole.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshWhole.finishLoadMore();
                refreshWhole.setDisableContentWhenRefresh(true);
                // The device counts as offline when the APN type is 0 or no connection is
                // reported; load-more is then turned off and the spinner closed.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refreshWhole.setEnableLoadMore(false);
                    refreshWhole.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                } else {
                    // A pending load-more wins, so the refresh is closed without resetting the
                    // page or the list.
                    if (isLoad) {
                        refreshWhole.finishRefresh();
                    } else {
                        refreshWhole.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        wholelist.clear();

                        ((ProductCenterActivity) getActivity()).showloading();
                        // The loading indicator shown just before this call is hidden by loadDiss
                        // in the callback of the latest request.
                        onWholeInfo();
                        // The spinner closes after 1.5 s even if no reply has come; onSucess also
                        // closes it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshWhole.finishRefresh();
                            }
                        }, 1500);
                    }
                }
            }
        });
        //上拉加载
        refreshWhole.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                refreshWhole.setDisableContentWhenLoading(true);

                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshWhole.finishLoadMore();
                } else {
                    // Load-more is ignored while a refresh is pending.
                    if (isRefrensh) {
                        return;
                    } else {
                        // isEnd locks load-more from 1 until onSucess resets it to 0, so repeated
                        // triggers cannot skip pages.
                        if (isEnd == 0) {
                            isLoad = true;
                            page += 1;
                            isEnd = 1;
                            ((ProductCenterActivity) getActivity()).showloading();

                            onWholeInfo();
                        } else {
                            return;
                        }
                    }
                }

            }
        });

        //:重新加载
        linNoWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshWhole.setEnableLoadMore(true);
                page = 1;
                wholelist.clear();
                ((ProductCenterActivity) getActivity()).showloading();
                onWholeInfo();
            }
        });

    }

    //出售列表
    private void onWholeInfo() {
        HashMap<String, Object> objectHashMap = new HashMap<>();
        if (!spu_id.isEmpty()){
            objectHashMap.put("spu_id", spu_id);
        }
        if (!sku_id.isEmpty()){
            objectHashMap.put("sku_id", sku_id);
        }
        if (!sku_name.isEmpty()){
            objectHashMap.put("mall_name", sku_name);
        }
        // sale_price_min is sent under "uname" and sale_price_max under "umobile", just as
        // sku_name goes out as "mall_name".
        if (!sale_price_min.isEmpty()){
            objectHashMap.put("uname", sale_price_min);
        }
        if (!sale_price_max.isEmpty()){
            objectHashMap.put("umobile", sale_price_max);
        }
        if (!sku_type.isEmpty()){
            objectHashMap.put("sku_type", sku_type);
        }
        objectHashMap.put("state", "1");
        objectHashMap.put("page", page); objectHashMap.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.shopmalllist;
        builder.params = objectHashMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        final int seq = ++requestSeq;
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String errorInfo, int errcode) {
                // Replies to older requests, or replies after the fragment has detached, are
                // dropped before any view is touched.
                if (seq != requestSeq || getActivity() == null) {
                    return;
                }
                ((ProductCenterActivity) getActivity()).loadDiss();
                // Any failure shows the error panel and disables load-more.
                linNoWorks.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshWhole.setVisibility(View.GONE);
                refreshWhole.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else {
                    // Codes 10101 and 401 count as an expired login and open LoginActivity; any
                    // other code shows the server's message.
                    if (errcode == 10101 || errcode == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), errorInfo);
                    }
                }
            }

            @Override
            public String convert(JsonElement t) {
                // Keeps the raw JSON text; onSucess parses it with org.json.
                return t.toString();
            }

            @Override
            public void onSucess(String response) {
                if (seq != requestSeq || getActivity() == null) {
                    return;
                }
                ((ProductCenterActivity) getActivity()).loadDiss();
                linNoWorks.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshWhole.setVisibility(View.VISIBLE);
                // Clears the pending operation; resetting isEnd lets the next load-more run.
                if (isLoad) {//执行加载操作
                    isLoad = false;
                    refreshWhole.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshWhole.finishRefresh();
                }
                // Counts the rows of this page only and drives the end-of-list check. If "data" is
                // absent or not an array, the count stays 0 and the page is treated as the last.
                int dataResult = 0;
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    JSONArray jsonList = jsonObj.getJSONArray("data");
                        for (int i = 0; i < jsonList.length(); i++) {
                            String job = jsonList.get(i).toString();
                            wholelist.add(job);
                        }
                    dataResult = jsonList.length();
                } catch (JSONException ex) {
                    // keep whatever was parsed before the failure
                }
                // The choice rests on the whole list, not this page. If page 1 had 20 rows and
                // page 2 returns none, 20 rows remain, and since 0 is below 20 the list is marked
                // as ended. Only an empty list overall shows the empty panel.
                if (!wholelist.isEmpty() && wholelist.size() > 0) {
                    shopWholeAdapter.updataList(wholelist);
                    if (dataResult < 20) {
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
        });

    }


    //搜索
    public void Updata(String spuid, String id, String name, String min, String max, String code, String skutype) {
        // A search replaces every filter and restarts from page 1 with an empty list.
        spu_id = spuid;
        state = code;
        sku_id = id;
        sku_name = name;
        sale_price_min = min;
        sale_price_max = max;
        sku_type = skutype;
        page = 1;
        wholelist.clear();
        // The indicator is shown only while attached to an activity, but the request is sent
        // either way.
        if ((ProductCenterActivity) getActivity() != null) {
            ((ProductCenterActivity) getActivity()).showloading();
        }

        onWholeInfo();
    }

}
