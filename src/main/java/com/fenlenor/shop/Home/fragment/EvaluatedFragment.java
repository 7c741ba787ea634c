/*
 * Shows a paged list of evaluation entries from the server, with pull-to-refresh, pull-up
 * load-more and a tap-to-retry panel. initView finds the views, initDatas attaches the adapter,
 * and processLogic wires the gestures; every path ends in onEvaluation, which requests one page of
 * 20 and appends the returned items to evaluatlist. The fields page, isRefrensh, isLoad, isEnd and
 * requestSeq are shared between the gesture handlers and the reply callbacks. They keep a refresh
 * and a load-more from overlapping, and they make sure only the newest reply changes the list.
 */
package com.fenlenor.shop.Home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import app.net.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;

public class EvaluatedFragment extends BaseFragment {
    /**
     * Tapping lin_no_work also reloads from page 1.
     */
    private LinearLayout lin_no_content, lin_no_work;//没有数据  没有网络
    private SmartRefreshLayout refresh_evaluated;//下拉刷新上拉加载
    private RecyclerView recy_evaluated;
    //参数设置
    private int page = 1, sign = 1;
    /**
     * Each flag marks which gesture owns the pending request: a refresh is refused while isLoad is
     * set, load-more is refused while isRefrensh is set, and the reply clears whichever one is
     * set.
     */
    private boolean isRefrensh = false, isLoad = false;
    /**
     * Stays 1 while a load-more request is pending, so a second load-more gesture is ignored until
     * its reply or error sets it back to 0.
     */
    private int isEnd = 0;
    /**
     * Raised on every request, so a reply can tell whether a newer request was sent after it; for
     * example, if request 3 is still pending when request 4 goes out, the reply to 3 is ignored.
     */
    private int requestSeq = 0;
    private EvaluatLIstAdapter evaluatLIstAdapter;
    /**
     * Holds each item's raw JSON text in page order, and the adapter is given this same list on
     * every successful page.
     */
    private List<String> evaluatlist = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.fragment_evaluated;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refresh_evaluated = view.findViewById(R.id.refresh_evaluated);
        recy_evaluated = view.findViewById(R.id.recy_evaluated);
        lin_no_content = view.findViewById(R.id.lin_no_content);
        lin_no_work = view.findViewById(R.id.lin_no_work);
    }

    @Override
    public void initDatas() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recy_evaluated.setLayoutManager(layoutManager);
        recy_evaluated.setHasFixedSize(true);
        recy_evaluated.setNestedScrollingEnabled(false);
        evaluatLIstAdapter = new EvaluatLIstAdapter(getActivity(), "evaluat");
        evaluatLIstAdapter.updataList(null);
        recy_evaluated.setAdapter(evaluatLIstAdapter);
    }

    @Override
    public void processLogic() {


        refresh_evaluated.setOnRefreshListener(new OnRefreshListener() {//刷新监听
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Stops any running load-more animation before the refresh begins.
                refresh_evaluated.finishLoadMore();
                refresh_evaluated.setDisableContentWhenRefresh(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // While a load-more is pending, the refresh is ended at once, so page and the
                    // list are not reset under that request.
                    if (isLoad) {
                        refresh_evaluated.finishRefresh();
                    } else {
                        refresh_evaluated.setEnableLoadMore(true);
                        isRefrensh = true;
                        // page is reset and the list cleared before the request is sent, so the
                        // reply replaces the old items instead of adding to them.
                        page = 1;
                        evaluatlist.clear();
                        onEvaluation();
                        // The refresh indicator closes after 1500 ms whether or not a reply has
                        // arrived; an earlier reply closes it first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refresh_evaluated.finishRefresh();
                            }
                        }, 1500);
                    }
                } else {
                    // With no network, load-more is turned off until a later refresh that has a
                    // connection turns it back on.
                    refresh_evaluated.setEnableLoadMore(false);
                    refresh_evaluated.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                }
            }
        });

        refresh_evaluated.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh_evaluated.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // Load-more starts only when no refresh is pending and isEnd shows no other
                    // load-more in flight; otherwise the gesture sends nothing.
                    if (!isRefrensh) {//且未下拉
                        if (isEnd == 0) {//没在上拉
                            isLoad = true;
                            // For example, page 2 becomes 3 here, and an error for that request
                            // brings it back to 2.
                            page++;
                            isEnd = 1;//在上拉加载
                            onEvaluation();
                        }
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_evaluated.finishLoadMore();
                }
            }
        });

        lin_no_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry resets the list but not the flags; any older reply still pending is
                // dropped because of requestSeq.
                page = 1;
                evaluatlist.clear();
                onEvaluation();
            }
        });

    }

    /**
     * Sends the current page with tab_type "1" and pageSize "20", along with the shared headers,
     * and tags the request with a new sequence number so its callbacks can detect that they are
     * stale.
     */
    private void onEvaluation(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("tab_type", "1");
        params.put("pageSize", "20");
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.Evaluatlist;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);

        final int seq = ++requestSeq;
        httpRequest.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                // Drops a failure that belongs to a request that has since been replaced, so it
                // cannot undo the state of the newer one.
                if (seq != requestSeq) return;
                // Undoes the page increment made by load-more and reopens load-more, so the same
                // page is requested again next time.
                if (isLoad) {
                    isLoad = false;
                    isEnd = 0;
                    page--;
                    refresh_evaluated.finishLoadMore();
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_evaluated.finishRefresh();
                }
                // The network is checked again to decide which message to show: without a
                // connection a generic network toast is shown, and with one the server's code
                // decides.
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // These two codes open LoginActivity after a toast; any other code just shows
                    // the server's message.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), msg);
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement value) {
                // Passes the reply body through as JSON text, which onSucess then parses with
                // org.json.
                return value.toString();
            }

            @Override
            public void onSucess(String result) {
                // Stale replies are dropped here for the same reason as in error.
                if (seq != requestSeq) return;
                // A reply that is current hides both placeholder panels and shows the list again,
                // even if an earlier empty reply had hidden it.
                lin_no_work.setVisibility(View.GONE);
                lin_no_content.setVisibility(View.GONE);
                refresh_evaluated.setVisibility(View.VISIBLE);

                if (isLoad) {
                    isLoad = false;
                    refresh_evaluated.finishLoadMore();
                    isEnd = 0;//未在上拉加载
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_evaluated.finishRefresh();
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without a "data" array throws here; the catch below swallows it, so
                    // the flags are already reset but the list stays as it was.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    int jsonArrayLength = jsonArray.length();

                    if (jsonArrayLength > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            evaluatlist.add(jsonArray.get(i).toString());
                        }
                        evaluatLIstAdapter.updataList(evaluatlist);

                        // A short page marks the end of the list; for example, 13 items close
                        // load-more. Exactly 20 keeps it open, and if the next page then comes
                        // back empty, the else branch below marks the end.
                        if (jsonArray.length() < 20) {
                            refresh_evaluated.finishLoadMoreWithNoMoreData();
                            refresh_evaluated.setEnableScrollContentWhenLoaded(true);
                        } else {
                            refresh_evaluated.setNoMoreData(false);
                            refresh_evaluated.setEnableScrollContentWhenLoaded(true);
                        }
                    } else {//数据已为空
                        // The no-content panel appears only when the very first page is empty; an
                        // empty later page keeps the items already shown and just marks that there
                        // is no more data.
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
        });


    }

    /**
     * Empties the list and requests again from the first page.
     */
    public void Updata() {
        // The list is reset without touching isLoad or isRefrensh; any reply still pending is
        // discarded because onEvaluation raises requestSeq.
        page = 1;
        evaluatlist.clear();
        onEvaluation();
    }


}
