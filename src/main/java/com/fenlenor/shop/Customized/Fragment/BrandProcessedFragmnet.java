/*
 * Shows a paged list of after-sale records in state "3" for one order type, fetched 20 rows at a
 * time from the orderAsslist endpoint into a RecyclerView. Pull-to-refresh, load-more, tapping the
 * network-error panel and Updata each set the page counter and call onProcessedInfo, which appends
 * every returned row's JSON text to afterlist and hands the whole list to the adapter. The flags
 * isRefrensh, isLoad and isEnd keep a refresh and a load-more from overlapping, and requestSeq
 * lets only the newest request's callback change state. aftertype holds null until Updata sets it.
 */
package com.fenlenor.shop.Customized.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpRequest;

import com.google.gson.JsonElement;

public class BrandProcessedFragmnet extends BaseFragment {
    private SmartRefreshLayout refresh_after;
    private RecyclerView recy_after;
    private LinearLayout lin_no_work,lin_no_content;
    private After_saleAdapter after_saleAdapter;
    /**
     * One-based page number sent to the server; load-more raises it and a failed load-more lowers
     * it again.
     */
    private int page=1;
    private int sign=1;
    private boolean isRefrensh=false;
    private boolean isLoad=false;
    /**
     * 0 lets load-more start a request, 1 while one is in flight; both callbacks of the current
     * request put it back to 0.
     */
    private int isEnd=0;
    /**
     * Incremented by every request; a callback whose captured number no longer matches returns
     * without doing anything.
     */
    private int requestSeq = 0;
    /**
     * Rows from every page loaded so far, each kept as its JSON text; cleared whenever loading
     * restarts at page 1.
     */
    private List<String> afterlist=new ArrayList<>();
    private String aftertype;

    @Override
    public int setLayout() {
        return R.layout.fragment_after;
    }

    @Override
    public void initDatas() {
        // recy_after must already have been found by initView, or this throws.
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        recy_after.setLayoutManager(manager);
        recy_after.setHasFixedSize(true);
        recy_after.setNestedScrollingEnabled(false);
        after_saleAdapter=new After_saleAdapter(getActivity(),"processed");
        after_saleAdapter.updataList(null,null);
        recy_after.setAdapter(after_saleAdapter);

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refresh_after=view.findViewById(R.id.refresh_after);
        recy_after=view.findViewById(R.id.recy_after);
        lin_no_content=view.findViewById(R.id.lin_no_content);
        lin_no_work=view.findViewById(R.id.lin_no_work);
    }

    @Override
    public void processLogic() {
        refresh_after.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh_after.finishLoadMore();
                refresh_after.setEnableRefresh(true);
                // Offline means APN type 0 or no connection; load-more is then turned off and no
                // request is sent.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refresh_after.setEnableLoadMore(false);
                    refresh_after.finishRefresh();
                    ToastUtil.show(getActivity(),"网络连接失败，请检查网络连接");
                } else {
                    // A load-more already in flight wins, so the refresh ends at once and page is
                    // left alone.
                    if (isLoad){
                        refresh_after.finishRefresh();
                        return;
                    }
                    refresh_after.setEnableLoadMore(true);
                    isRefrensh=true;
                    page = 1;
                    // The list is emptied before the request so the response replaces the rows
                    // instead of being appended to the old ones.
                    afterlist.clear();
                    onProcessedInfo();
                    // The spinner is closed after 1500 ms even if the response has not arrived; a
                    // response that does arrive also closes it through isRefrensh.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refresh_after.finishRefresh();
                        }
                    }, 1500);

                }
            }
        });
        refresh_after.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh_after.setEnableLoadMore(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_after.finishLoadMore();
                } else {
                    // Load-more is ignored while a refresh is pending, and the isEnd check stops a
                    // second trigger from raising page twice, for example going from 2 to 4 before
                    // page 2 has arrived.
                    if (!isRefrensh) {
                        if (isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            isEnd = 1;
                            onProcessedInfo();
                        }
                    } else {
                        refresh_after.finishLoadMore();
                    }
                }
            }
        });
        lin_no_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry starts over at page 1 without setting isRefrensh, so load-more stays
                // possible during it.
                page = 1;
                afterlist.clear();
                onProcessedInfo();
            }
        });

    }


    private void onProcessedInfo(){
        // Example: a refresh sends seq 3 and Updata then sends seq 4; the reply to 3 fails the
        // check at the top of its callback and is dropped.
        final int seq = ++requestSeq;
        Map<String,Object> param = new HashMap<>();
        param.put("device_source",  "mall");
        param.put("page",page);
        param.put("order_type",aftertype);
        // The page size of 20 matches the short-page test in onSucess.
        param.put("pageSize","20");
        param.put("state", "3");
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.orderAsslist;
        builder.params = param;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String errorMsg, int errorCode) {
                if (seq != requestSeq) return;
                if (isLoad){
                    isLoad=false;
                    // Rolling page back makes the next load-more ask for the same page again, for
                    // example 3 goes back to 2.
                    page = page - 1;
                    refresh_after.finishLoadMore();
                    isEnd=0;
                }
                if (isRefrensh){
                    isRefrensh=false;
                    refresh_after.finishRefresh();
                }
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else {
                    // Codes 10101 and 401 are taken as an expired login: a toast is shown and
                    // LoginActivity is opened.
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), errorMsg);
                    }
                }
            }

            @Override
            public String convert(JsonElement response) {
                // The raw JSON text is passed on unchanged for onSucess to parse.
                return response.toString();
            }

            @Override
            public void onSucess(String str) {
                if (seq != requestSeq) return;
                // Any successful reply hides both the error and the empty panels before the rows
                // are handled.
                lin_no_work.setVisibility(View.GONE);
                lin_no_content.setVisibility(View.GONE);
                refresh_after.setVisibility(View.VISIBLE);
                if (isLoad){
                    isLoad=false;
                    refresh_after.finishLoadMore();
                    isEnd=0;
                }
                if (isRefrensh){
                    isRefrensh=false;
                    refresh_after.finishRefresh();
                }
                // The flags were already reset above, so a JSONException here, for a missing or
                // non-array "data", only skips the list update.
                try {
                    JSONObject json = new JSONObject(str);
                    JSONArray array = json.getJSONArray("data");
                    if (array.length()>0){
                        for (int i=0;i<array.length();i++){
                            afterlist.add(array.get(i).toString());

                        }
                        after_saleAdapter.updataList(afterlist,aftertype);
                        // A page shorter than 20 is the last one; for 47 rows the pages are 20, 20
                        // and 7, and the 7 ends loading. A full last page leaves load-more open,
                        // and the empty page that follows then ends it in the else branch.
                        if (array.length()<20) {
                            refresh_after.finishLoadMoreWithNoMoreData();
                            refresh_after.setEnableAutoLoadMore(true);
                        } else {
                            refresh_after.setNoMoreData(false);
                            refresh_after.setEnableAutoLoadMore(true);
                        }
                    }else {
                        // The empty panel appears only when nothing has been loaded at all; an
                        // empty later page keeps the rows already shown.
                        if (afterlist.size() == 0){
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
     * Stores the order type and reloads from page 1; the flags are not touched, so an older
     * request still in flight is dropped through requestSeq.
     */
    public void  Updata(String order_type,String str){
        aftertype=order_type;
        page = 1;
        afterlist.clear();
        onProcessedInfo();
    }

}
