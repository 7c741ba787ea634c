/*
 * Shows a paged list of reviews from BaseUrl.Evaluatlist with tab_type 2, at twenty rows per page.
 * onEvaluation is the single fetch path. Pull-to-refresh, Updata and the retry view reset page to
 * 1 and clear the rows, while load-more increments page and appends to them. Responses are checked
 * against requestSeq, so only the latest request can change the screen. The flags isRefrensh,
 * isLoad and isEnd keep a refresh and a load-more from overlapping. Rows are kept as raw JSON
 * strings and handed to EvaluatLIstAdapter.
 */
package com.fenlenor.shop.Home.fragment;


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
import com.fenlenor.shop.Home.Adapter.EvaluatLIstAdapter;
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

public class ReviewedFragment extends BaseFragment {

    private int page = 1;
    private int sign = 1;
    private boolean isRefrensh = false;//是否是刷新数据
    private boolean isLoad = false;//是否是加载数据
    private int isEnd = 0;
    /**
     * Incremented for every request. A callback whose captured number no longer matches belongs to
     * an older request and is ignored.
     */
    private int requestSeq = 0;
    private SmartRefreshLayout refresh_evaluated;//刷新
    private RecyclerView recy_evaluated;
    /**
     * lin_no_content is the empty-state view, shown when nothing has loaded. lin_no_work refetches
     * page 1 when clicked.
     */
    private LinearLayout lin_no_content, lin_no_work;

    private EvaluatLIstAdapter evaluatLIstAdapter;
    /**
     * Holds every row received since the last reset, each as the JSON text of one array element.
     * The adapter is given this same list after each page.
     */
    private List<String> evaluatlist = new ArrayList<>();

    /**
     * Clearing first stops the refetched rows from being appended after the old ones. page goes
     * back to 1 so the list is refetched from the start.
     */
    public void Updata() {
        page = 1;
        evaluatlist.clear();
        onEvaluation();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        refresh_evaluated = view.findViewById(R.id.refresh_evaluated);
        recy_evaluated = view.findViewById(R.id.recy_evaluated);

        lin_no_content = view.findViewById(R.id.lin_no_content);
        lin_no_work = view.findViewById(R.id.lin_no_work);


    }

    @Override
    public int setLayout() {
        return R.layout.fragment_evaluated;
    }

    @Override
    public void initDatas() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recy_evaluated.setLayoutManager(linearLayoutManager);
        recy_evaluated.setHasFixedSize(true);
        recy_evaluated.setNestedScrollingEnabled(false);
        evaluatLIstAdapter = new EvaluatLIstAdapter(getActivity(), "revie");
        evaluatLIstAdapter.updataList(null);
        recy_evaluated.setAdapter(evaluatLIstAdapter);
    }

    @Override
    public void processLogic() {
        //下拉刷新
        refresh_evaluated.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh_evaluated.finishLoadMore();
                refresh_evaluated.setDisableContentWhenRefresh(true);

                if (NetStateUtils.getAPNType(getActivity()) == 0
                        || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refresh_evaluated.setEnableLoadMore(false);
                    refresh_evaluated.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                    return;
                }
                if (isLoad) {
                    refresh_evaluated.finishRefresh();
                    return;
                }
                // Load-more is turned back on here because the offline branch above turns it off.
                refresh_evaluated.setEnableLoadMore(true);
                isRefrensh = true;
                page = 1;
                // Clearing before the request keeps the page-1 rows from being appended after the
                // old list.
                evaluatlist.clear();
                onEvaluation();
                // Ends the refresh animation after 1500 ms whether or not the response has
                // arrived. onSucess also ends it when the response comes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh_evaluated.finishRefresh();
                    }
                }, 1500);
            }
        });

        refresh_evaluated.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh_evaluated.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0
                        || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_evaluated.finishLoadMore();
                    return;
                }
                // isEnd acts as a busy flag. It is set to 1 before the request and put back to 0
                // when the request answers, so repeated load-more events during a fetch are
                // dropped.
                if (isRefrensh || isEnd != 0) return;
                isLoad = true;
                // page moves ahead before the request is sent. error moves it back, so a failed
                // page is requested again.
                page++;
                isEnd = 1;
                onEvaluation();
            }
        });

        // Tapping this view refetches page 1 into an emptied list.
        lin_no_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                evaluatlist.clear();
                onEvaluation();
            }
        });
    }


    private void onEvaluation() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);

        map.put("tab_type", "2");

        // adds the page size to the params and creates the request builder
        map.put("pageSize", "20"); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.Evaluatlist;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        // Both callbacks compare this captured number with requestSeq. If a refresh starts request
        // 5 while load-more request 4 is still pending, the answer to 4 finds requestSeq at 5 and
        // returns early.
        final int seq = ++requestSeq;
        httpRequest.send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String data) {
                if (seq != requestSeq) return;

                // A successful answer hides both placeholder views before any rows are parsed.
                lin_no_work.setVisibility(View.GONE);
                lin_no_content.setVisibility(View.GONE);
                refresh_evaluated.setVisibility(View.VISIBLE);
                if (isLoad) {
                    isLoad = false;
                    refresh_evaluated.finishLoadMore();
                    isEnd = 0;
                }

                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_evaluated.finishRefresh();

                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // If the data field is missing or is not an array, JSONException is thrown and
                    // caught below, so the rows stay as they were.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {

                            // Concatenating with "" turns each element, object or not, into its
                            // JSON text.
                            evaluatlist.add(jsonArray.get(i) + "");
                        }
                        evaluatLIstAdapter.updataList(evaluatlist);
                        // A page shorter than 20 rows counts as the last one. For example, 13 rows
                        // on page 3 marks no more data, while exactly 20 rows keeps load-more
                        // open.
                        if (jsonArray.length() < 20) {
                            refresh_evaluated.finishLoadMoreWithNoMoreData();
                            refresh_evaluated.setEnableScrollContentWhenLoaded(true);
                        } else {
                            refresh_evaluated.setNoMoreData(false);
                            refresh_evaluated.setEnableScrollContentWhenLoaded(true);
                        }
                    } else {
                        // The empty-state view appears only when nothing has been loaded at all.
                        // An empty later page just ends load-more.
                        if (evaluatlist.size() == 0) {
                            lin_no_work.setVisibility(View.GONE);
                            lin_no_content.setVisibility(View.VISIBLE);
                            refresh_evaluated.setVisibility(View.GONE);

                        }

                        refresh_evaluated.finishLoadMoreWithNoMoreData();
                        refresh_evaluated.setEnableScrollContentWhenLoaded(true);
                    }


                } catch (JSONException e) {

                }


            }

            @Override
            public void error(String msg, int code) {
                if (seq != requestSeq) return;
                // Undoes the load-more step. With page at 3, a failure sets it back to 2 and
                // clears isEnd, so the next pull-up asks for page 3 again.
                if (isLoad) {
                    isLoad = false;
                    isEnd = 0;
                    page--;
                    refresh_evaluated.finishLoadMore();
                }

                // Offline errors show only a generic toast and not the server message.
                if (NetStateUtils.getAPNType(getActivity()) == 0
                        || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    return;
                }
                // 10101 and 401 send the user to LoginActivity. Other codes show the server
                // message.
                if (code == 10101 || code == 401) {
                    ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ToastUtil.show(getActivity(), msg);
                }
            }

            @Override
            public String convert(JsonElement responseBody) {
                // The response is kept as its JSON text, which onSucess then parses with org.json.
                return responseBody.toString();
            }
        });

    }
}
