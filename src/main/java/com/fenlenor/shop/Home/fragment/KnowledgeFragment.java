/*
 * Shows a refreshable list of encyclopedia entries for one tab, fetched from the knowledgeList
 * endpoint and flattened into header and item rows for KnowledgeAdapter. Updata and
 * pull-to-refresh both clear mData, show the host's loading dialog and call onKnowledge, whose
 * callback fills mData and switches between the list and the empty view. A sequence counter shared
 * by each request and its callbacks lets only the newest request's result reach the screen. The
 * host must be a KnowledgeActivity, since the callbacks cast to it to show and dismiss loading.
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Adapter.KnowledgeAdapter;
import com.fenlenor.shop.Home.Bean.KnowledgeBean;
import com.fenlenor.shop.Home.KnowledgeActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;

/**
 * 功能：百科
 */
public class KnowledgeFragment extends BaseFragment {

    RecyclerView recy_knowledge;
    SmartRefreshLayout refresh_knowledge;
    LinearLayout linNoContent;

    /**
     * Created once in initView and reused; each successful load hands it the whole mData list.
     */
    private KnowledgeAdapter knowledgeAdapter;

    /**
     * Flattened rows in response order: one type-0 row per group's spu, followed by one type-1 row
     * per entry of that group's list. It is cleared before every request, so results replace
     * rather than append.
     */
    private ArrayList<KnowledgeBean> mData = new ArrayList<>();
    private int page = 1;
    /**
     * Sent as the "tab_id" request parameter; set only by Updata.
     */
    private int tab_id;

    private int sign = 1;
    /**
     * Set by pull-to-refresh so the success callback knows to end the refresh animation; cleared
     * there.
     */
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    private int isEnd = 0;
    /**
     * Incremented once per request; a callback whose captured seq no longer matches drops its
     * result.
     */
    private int requestSeq = 0;


    @Override
    public int setLayout() {
        return R.layout.fragment_knowledge;
    }

    @Override
    public void initView(View vie, Bundle bun) {
        recy_knowledge = vie.findViewById(R.id.recy_knowledge);
        linNoContent = vie.findViewById(R.id.lin_no_content);
        refresh_knowledge = vie.findViewById(R.id.refresh_knowledge);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recy_knowledge.setLayoutManager(linearLayoutManager);

        knowledgeAdapter = new KnowledgeAdapter(getActivity());
        // Given null as its first list; real rows arrive from the success callback.
        knowledgeAdapter.updataList(null);
        recy_knowledge.setAdapter(knowledgeAdapter);


    }

    /**
     * Switches to tab ID and reloads; clearing mData first means the response rebuilds the list
     * for this tab alone.
     */
    public void Updata(int ID) {
        tab_id = ID;
        mData.clear();
        // Skips the loading dialog when the fragment has no activity; when it has one, the cast
        // requires a KnowledgeActivity host.
        if ((KnowledgeActivity) getActivity() != null) {
            ((KnowledgeActivity) getActivity()).showloading();
        }
        onKnowledge();
    }

    @Override
    public void initDatas() {

    }


    @Override
    public void processLogic() {
        //刷新
        refresh_knowledge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends any running load-more so it is not left spinning while the refresh runs.
                refresh_knowledge.finishLoadMore();
                refresh_knowledge.setDisableContentWhenRefresh(true);
                // Requires both a non-zero APN type and a connected network; otherwise the refresh
                // is cancelled at once with a toast.
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    isRefrensh = true;
                    page = 1;
                    mData.clear();
                    if ((KnowledgeActivity) getActivity() != null) {
                        ((KnowledgeActivity) getActivity()).showloading();
                    }
                    onKnowledge();
                    // Ends the refresh indicator after 1.5 s whatever the request does, so it also
                    // stops when the error callback runs, which never calls finishRefresh.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            refresh_knowledge.finishRefresh();
                        }
                    }, 1500);
                } else {
                    // When offline, load-more is disabled as well as ending the refresh.
                    refresh_knowledge.setEnableLoadMore(false);
                    refresh_knowledge.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                }
            }
        });


    }

    //=====================网络请求==================================================================================
    private void onKnowledge() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tab_id", tab_id);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.knowledgeList;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        // Captured per request. If Updata runs for tab 3 and then tab 5, seq is 1 and then 2. A
        // late reply to the first request finds requestSeq == 2 and returns without touching the
        // views.
        final int seq = ++requestSeq;
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public void onSucess(String s) {
                        if (seq != requestSeq) return;
                        if (getActivity() != null) {
                            ((KnowledgeActivity) getActivity()).loadDiss();
                        }
                        // Ends the refresh here too, so a fast reply closes it before the 1.5 s
                        // timer fires.
                        if (isRefrensh) {
                            isRefrensh = false;
                            refresh_knowledge.finishRefresh();
                        }
                        if (s != null) {
                            try {
                                // Expects a top-level array of groups, each with a "spu" object
                                // and a "list" array. For example, [{spu:A, list:[x, y]}] becomes
                                // the rows (0,A), (1,x), (1,y).
                                JSONArray jsonArray = new JSONArray(s);
                                // A JSONException stops the loop but keeps the rows added before
                                // it, and those rows are still shown below.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());

                                    JSONObject spu = jsonObject.getJSONObject("spu");
                                    KnowledgeBean mKnowledge = new KnowledgeBean(0, spu.toString());//spu
                                    mData.add(mKnowledge);

                                    JSONArray itemList = jsonObject.getJSONArray("list");
                                    for (int j = 0; j < itemList.length(); j++) {
                                        KnowledgeBean knowledge = new KnowledgeBean(1, itemList.get(j).toString());//item
                                        mData.add(knowledge);
                                    }


                                }
                            } catch (JSONException e) {
                            }


                            // An empty result shows linNoContent and hides the refresh layout. The
                            // adapter is not updated in that branch, so it keeps its previous rows
                            // while hidden.
                            if (!mData.isEmpty()) {
                                linNoContent.setVisibility(View.GONE);
                                refresh_knowledge.setVisibility(View.VISIBLE);
                                knowledgeAdapter.updataList(mData);
                            } else {
                                linNoContent.setVisibility(View.VISIBLE);
                                refresh_knowledge.setVisibility(View.GONE);
                            }

                        } else {
                            // A null body applies the same visibility rule to mData as it stands;
                            // Updata and refresh clear mData before each request.
                            if (!mData.isEmpty()) {
                                linNoContent.setVisibility(View.GONE);
                                refresh_knowledge.setVisibility(View.VISIBLE);
                                knowledgeAdapter.updataList(mData);
                            } else {
                                linNoContent.setVisibility(View.VISIBLE);
                                refresh_knowledge.setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    public String convert(JsonElement response) {
                        // Passes the response JSON through as text so onSucess can parse it with
                        // org.json.
                        return response.toString();
                    }

                    @Override
                    public void error(String msg, int code) {
                        if (seq != requestSeq) return;
                        if (getActivity() != null) {
                            ((KnowledgeActivity) getActivity()).loadDiss();
                        }
                        // With the network up, codes 10101 and 401 are treated as an expired
                        // login: a toast is shown, then LoginActivity opens. Any other code shows
                        // the server's msg.
                        if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                            if (code != 10101 && code != 401){
                                ToastUtil.show(getActivity(), msg);
                            }else {
                                ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }

                        }else{
                            // Without a network, a generic network-error toast replaces the server
                            // message.
                            ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                        }
                    }
                });
    }

}
