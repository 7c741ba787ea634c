/*
 * Shows the project list, fetched in a single request with no paging. initDatas turns off
 * load-more and fetches, pull-to-refresh fetches again, and onProjectData lets other code refetch.
 * onProjectInfo posts a fixed parameter to BaseUrl.ProjectGetList. On success it builds a fresh
 * linear layout and ProjectListAdapter from the returned list. On failure it hides the list and
 * reports the error, opening LoginActivity for the codes 10101 and 401. The refresh listener and
 * the response callback share the flags isRefrensh and isLoad.
 */
package com.fenlenor.shop.Home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Adapter.ProjectListAdapter;
import com.fenlenor.shop.Home.Bean.ProjectInfoBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.HashMap;

import app.net.HttpRequest;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.JsonElement;

public class ProjectFragment extends BaseFragment {

    private int page = 1;
    private boolean isRefrensh = false;//是否是刷新数据
    private boolean isLoad = false;//是否是加载数据
    private int isEnd = 0;
    @BindView(R.id.recy_projectlist)
    RecyclerView recyProjectlist;
    @BindView(R.id.refresh_project)
    SmartRefreshLayout refreshProject;


    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public int setLayout() {
        return R.layout.fragment_project;
    }

    @Override
    public void initDatas() {
        // Load-more stays off, so fetches come only from this call, from pull-to-refresh and from
        // onProjectData.
        refreshProject.setEnableLoadMore(false);
        onProjectInfo();
    }

    @Override
    public void processLogic() {
        refreshProject.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshProject.finishLoadMore();
                refreshProject.setDisableContentWhenRefresh(true);

                // When offline, the refresh is ended at once with a toast and no request is sent.
                if (NetStateUtils.getAPNType(getActivity()) == 0
                        || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refreshProject.setEnableLoadMore(false);
                    refreshProject.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                    return;
                }
                // A refresh that arrives while isLoad is set is ended without sending a new
                // request.
                if (isLoad) {
                    refreshProject.finishRefresh();
                    return;
                }
                isRefrensh = true;
                page = 1;
                onProjectInfo();
                // Ends the refresh animation after 1500 ms even if no response has come, so the
                // spinner cannot hang on a slow or lost request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshProject.finishRefresh();
                    }
                }, 1500);
            }
        });

    }


    private void onProjectInfo() {
        HashMap map = new HashMap();
        map.put("device_source", "mall");

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.ProjectGetList;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<ProjectInfoBean>() {
            @Override
            public void onSucess(ProjectInfoBean data) {
                refreshProject.setVisibility(View.VISIBLE);
                if (isLoad) {
                    isLoad = false;
                    refreshProject.finishLoadMore();
                    isEnd = 0;
                }

                if (isRefrensh) {
                    isRefrensh = false;
                    refreshProject.finishRefresh();

                }

                // A null or empty list leaves the current adapter in place, so the previous rows
                // stay on screen.
                if (data.getData() != null) {
                    if (data.getData().size() > 0) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        recyProjectlist.setLayoutManager(linearLayoutManager);
                        recyProjectlist.setHasFixedSize(true);
                        recyProjectlist.setNestedScrollingEnabled(false);
                        // Each successful response replaces the layout manager and the adapter
                        // instead of updating the existing ones.
                        ProjectListAdapter projectListAdapter = new ProjectListAdapter(getActivity(), data.getData());
                        recyProjectlist.setAdapter(projectListAdapter);
                    }
                }

            }

            @Override
            public void error(String msg, int code) {
                // Any error hides the whole refresh layout. It becomes visible again only on the
                // next successful response.
                refreshProject.setVisibility(View.GONE);
                refreshProject.setEnableLoadMore(false);

                if (NetStateUtils.getAPNType(getActivity()) == 0
                        || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    return;
                }
                // 10101 and 401 are handled as an expired session: the login screen opens with the
                // extra "change" set to "project".
                if (code == 10101 || code == 401) {
                    ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("change", "project");
                    startActivity(intent);
                } else {
                    ToastUtil.show(getActivity(), msg);
                }
            }

            @Override
            public ProjectInfoBean convert(JsonElement responseBody) {
                // Gson parses the raw JSON into ProjectInfoBean here, before onSucess receives it.
                return new Gson().fromJson(responseBody, ProjectInfoBean.class);
            }
        });
    }

    /**
     * Refetches using the same request and the same callbacks as the initial load.
     */
    public void onProjectData() {
        onProjectInfo();
    }

}
