/*
 * Shows the paged list of orders requested with state 1 inside a pull-to-refresh layout, and
 * switches between that list, an empty-content panel and a network-error panel. Pull-to-refresh,
 * load-more, a tap on the error panel, initDatas, ChangeOrder and Updata all lead to
 * onConfirmedInfo, which posts the page, order type and optional project id to the order list
 * endpoint. The flags isRefrensh, isLoad and isEnd keep refresh and load-more from overlapping.
 * requestSeq lets only the newest request's callback touch the views, and rows accumulate in
 * confirmedlist until a reload from page 1 clears it.
 */
package com.fenlenor.shop.Mine.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.MineConfirmedAdapter;
import com.fenlenor.shop.Mine.Bean.MineConfirmedBean;
import com.fenlenor.shop.Mine.MineOrderActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.net.HttpRequest;

import com.google.gson.JsonElement;

import com.google.gson.Gson;

public class ConfirmedFragment extends BaseFragment {

    @BindView(R.id.recy_confirmed)
    RecyclerView recyConfirmed;

    @BindView(R.id.refresh_confirmed)
    SmartRefreshLayout refreshConfirmed;

    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;

    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;

    /**
     * Sent as order_type; ChangeOrder replaces it and then reloads from page 1.
     */
    private String orderType="0";

    /**
     * One-based page number sent with each request; refresh and every reload reset it to 1, and
     * load-more increments it.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * True from a pull-to-refresh until its response succeeds; while it is set, load-more is
     * refused.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending; while it is set, a pull-to-refresh only closes
     * its header and does not reload.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 when a load-more starts and back to 0 when it succeeds, so a second load-more
     * gesture during a pending one only closes the footer.
     */
    private int isEnd = 0;
    /**
     * Incremented for each request; a callback whose captured number no longer matches was
     * overtaken by a newer request and is ignored. Example: a load-more takes 3, then ChangeOrder
     * takes 4, so the reply for 3 is dropped.
     */
    private int requestSeq = 0;

    /**
     * Rows of every page fetched since the last reset; this list is handed to the adapter.
     */
    private List<MineConfirmedBean.Data> confirmedlist = new ArrayList<>();

    /**
     * Last project id read from the host activity; it is passed to the adapter and kept between
     * requests.
     */
    private String projectId = "";

    public ConfirmedFragment() {
        // Required empty public constructor
    }

    @Override
    public int setLayout(){
        return R.layout.fragment_confirmed;
    }



    @Override
    public void initView(View root, @Nullable Bundle savedInstanceState){
    }

    @Override
    public void processLogic(){
        onClick();

    }

    private void onClick(){
        refreshConfirmed.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshConfirmed.finishLoadMore();
                refreshConfirmed.setEnableScrollContentWhenRefreshed(true);
                // An APN type of 0 or no connection counts as offline: load-more is disabled and
                // the refresh ends at once with a toast.
                if (NetStateUtils.getAPNType(getActivity()) == 0||!NetStateUtils.isNetworkConnected(getActivity())) {
                    refreshConfirmed.setEnableLoadMore(false);
                    refreshConfirmed.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                } else {
                    // A load-more is still pending, so the refresh is dropped rather than clearing
                    // the list underneath it.
                    if (isLoad) {
                        refreshConfirmed.finishRefresh();
                    } else {
                        refreshConfirmed.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        confirmedlist.clear();
                        onConfirmedInfo();
                        // The header is closed after 1500 ms whether or not the response has
                        // arrived; onSucess may close it earlier.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshConfirmed.finishRefresh();
                            }
                        }, 1500);
                    }
                }
            }
        });
        refreshConfirmed.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshConfirmed.setEnableScrollContentWhenLoaded(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0||!NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshConfirmed.finishLoadMore();
                } else {
                    // Load-more runs only when no refresh is pending and no earlier load-more is
                    // outstanding; otherwise the footer is simply closed.
                    if (!isRefrensh && isEnd == 0) {
                        isLoad = true;
                        page = page + 1;
                        isEnd = 1;
                        onConfirmedInfo();

                    } else {
                        refreshConfirmed.finishLoadMore();
                    }
                }
            }
        });
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the error panel: the error callback disabled load-more, so it is
                // turned back on before page 1 is reloaded.
                refreshConfirmed.setEnableLoadMore(true);
                page = 1;
                confirmedlist.clear();
                onConfirmedInfo();
            }
        });
    }
    @Override
    public void initDatas(){
        onConfirmedInfo();
    }
    /**
     * Builds and sends one order-list request for the current page and filter. The request is
     * numbered before it is sent, and both callbacks return early if that number is stale or the
     * fragment has no activity.
     */
    private void onConfirmedInfo() {
        //始化请求类
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("device_source", "mall");
        // The host must be MineOrderActivity, or the cast throws. project_id is sent only when the
        // activity returns a non-null value, and a null leaves the previous projectId in place.
        if(((MineOrderActivity)getActivity()).getProjectID() !=null){
            projectId=((MineOrderActivity)getActivity()).getProjectID();
            map.put("project_id",projectId);
        }
        map.put("order_type",orderType );
        // Page size 20 is also the threshold used below to detect the last page.
        map.put("state","1");
        map.put("page", page+"");
        map.put("pageSize", "20");

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl= BaseUrl.BaseURL;
        builder.apiUrl= BaseUrl.OrderList;
        builder.params = map;//参数列表
        builder.method = 1;//请求方式
        builder.headers= HeaderUtils.getInstance();
        final int seq = ++requestSeq;
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<MineConfirmedBean>(){
            @Override
            public void error(String msg, int code) {
                if (seq != requestSeq || getActivity() == null) return;
                // Any failure replaces the list with the tappable error panel and disables
                // load-more until a retry.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshConfirmed.setVisibility(View.GONE);
                refreshConfirmed.setEnableLoadMore(false);

                if (NetStateUtils.getAPNType(getActivity()) == 0||!NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else {
                    // Codes 10101 and 401 are treated as an expired session, which shows a toast
                    // and opens the login screen; other errors show the server message.
                    if(code == 10101||code == 401){
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                    }else {
                        ToastUtil.show(getActivity(), msg);
                    }

                }
            }
            @Override
            public MineConfirmedBean convert(JsonElement response) {
                return new Gson().fromJson(response, MineConfirmedBean.class);
            }

            @Override
            public void onSucess(MineConfirmedBean bean){
                if (seq != requestSeq || getActivity() == null) return;
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshConfirmed.setVisibility(View.VISIBLE);
                // Ends the pending load-more and clears isEnd so the next one may start.
                if (isLoad) {
                    isLoad = false;
                    refreshConfirmed.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshConfirmed.finishRefresh();
                }
                // A non-empty page is appended. The first page gets a new adapter over the full
                // accumulated list; later pages refresh that adapter.
                if (bean.getData().size() > 0) {
                    confirmedlist.addAll(bean.getData());
                    if (page == 1 || recyConfirmed.getAdapter() == null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        recyConfirmed.setLayoutManager(linearLayoutManager);
                        recyConfirmed.setHasFixedSize(true);
                        recyConfirmed.setNestedScrollingEnabled(false);
                        MineConfirmedAdapter adapter = new MineConfirmedAdapter( getActivity(),confirmedlist,projectId);
                        recyConfirmed.setAdapter(adapter);
                    } else {
                        recyConfirmed.getAdapter().notifyDataSetChanged();
                    }

                    // Fewer than 20 rows marks the last page. Example: with 35 orders, page 1
                    // returns 20, so no-more-data is reset, and page 2 returns 15, so the footer
                    // shows that nothing more is available.
                    if (bean.getData().size()<20) {
                        refreshConfirmed.finishLoadMoreWithNoMoreData();
                        refreshConfirmed.setEnableFooterFollowWhenNoMoreData(true);
                    }else{
                        refreshConfirmed.resetNoMoreData();
                        refreshConfirmed.setEnableFooterFollowWhenNoMoreData(true);
                    }
                } else {
                    // An empty page with nothing accumulated shows the empty-content panel; after
                    // earlier pages, it only marks the end of the list.
                    if (confirmedlist.size()==0){
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refreshConfirmed.setVisibility(View.GONE);
                    }
                    refreshConfirmed.finishLoadMoreWithNoMoreData();
                    refreshConfirmed.setEnableFooterFollowWhenNoMoreData(true);
                }
            }

        });
    }
    public void ConfirCancleOrder(int size){

    }

    /**
     * Reloads from page 1 under the new filter; the new request number makes any reply still in
     * flight stale.
     */
    public void ChangeOrder(String orderType){
        this.orderType=orderType;

        page = 1;
        confirmedlist.clear();
        onConfirmedInfo();
    }
    /**
     * Reloads page 1 with the current filter and project.
     */
    public void Updata(){
        page = 1;
        confirmedlist.clear();
        onConfirmedInfo();
    }

}
