/*
 * Shows a paged list of orders fetched with a fixed state filter of "4", the current order type
 * and, when the host activity has one, its project id. Pull-to-refresh, load-more, the retry panel
 * and the public ChangeOrder and Updata methods each reset or advance the page counter and then
 * call onShippedInfo to send the request. The flags isRefrensh, isLoad and isEnd are shared
 * between the listeners and the response callbacks, and they keep a refresh and a load-more from
 * running at the same time. requestSeq lets only the newest response change the views. Rows pile
 * up in shippedlist, which is given to a new adapter whenever page 1 arrives.
 */
package com.fenlenor.shop.Mine.Fragment;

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
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.ShippedAdapter;
import com.fenlenor.shop.Mine.Bean.OrderTrackingBean;
import com.fenlenor.shop.Mine.MineOrderActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.net.HttpRequest;

import com.google.gson.JsonElement;
import com.google.gson.Gson;

/**
 * description ： 已发货
 */

public class shippedFragment extends BaseFragment {
    @BindView(R.id.recy_shipped)
    RecyclerView recyShipped;
    @BindView(R.id.refresh_shipped)
    SmartRefreshLayout refreshShipped;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;//暂无记录
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;//无网络
    /**
     * Sent as order_type; it stays "0" until ChangeOrder replaces it.
     */
    private String orderType="0";
    /**
     * One-based; every reload path resets it to 1, and only load-more increments it.
     */
    private int page = 1;   //设置页码
    private int sign=1;
    /**
     * True while a pull-to-refresh request is pending; load-more will not start while it is set,
     * and only a successful response clears it.
     */
    private boolean isRefrensh=false;
    private boolean isLoad=false;
    /**
     * 0 allows a load-more and 1 blocks it; it is set when a load-more request starts and cleared
     * when that request succeeds, so a second scroll cannot advance page twice.
     */
    private int isEnd=0;
    /**
     * Incremented for each request; callbacks compare it with their captured value. For example, a
     * refresh sends seq 3 and then ChangeOrder sends seq 4; when seq 3 answers, 3 != 4, so its
     * result is dropped.
     */
    private int requestSeq=0;
    /**
     * Holds rows from every page loaded so far; it is cleared before each page-1 reload.
     */
    private List<OrderTrackingBean.Data> shippedlist=new ArrayList<>();
    /**
     * Last project id read from the host activity; it keeps its previous value, starting empty,
     * when the activity returns null.
     */
    private String projectId="";

    @Override
    public int setLayout() {
        return R.layout.fragment_shipped;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void processLogic() {
        onClick();
    }

    @Override
    public void initDatas() {
        onShippedInfo();
    }
    private void onClick() {
        //下拉刷新
        refreshShipped.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Stops any pending load-more animation before the refresh starts.
                refreshShipped.finishLoadMore();
                refreshShipped.setEnableScrollContentWhenRefreshed(true);
                // An APN type of 0 or no connection counts as offline: no request is sent, and
                // load-more is disabled.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refreshShipped.setEnableLoadMore(false);
                    refreshShipped.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                } else {
                    // A refresh is ignored while a load-more is pending, so page is not reset
                    // under that response.
                    if (isLoad) {
                        refreshShipped.finishRefresh();
                        return;
                    }
                    refreshShipped.setEnableLoadMore(true);
                    isRefrensh=true;
                    page = 1;
                    shippedlist.clear();
                    onShippedInfo();
                    // The spinner is closed after 1500 ms whatever the outcome; the error path
                    // never calls finishRefresh, so this is what stops it there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshShipped.finishRefresh();
                        }
                    }, 1500);
                }
            }
        });
        //上拉加载
        refreshShipped.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshShipped.setEnableScrollContentWhenLoaded(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // Load-more sends a request only when no refresh is pending and isEnd is 0;
                    // otherwise its animation is ended at once.
                    if( !isRefrensh&&isEnd==0) {
                        isLoad=true;
                        // Page advances before the request, so after page 1 the next request is
                        // for page 2.
                        page = page+ 1;
                        isEnd=1;
                        onShippedInfo();
                    } else {
                        refreshShipped.finishLoadMore();
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshShipped.finishLoadMore();
                }
            }
        });

        //重新加载
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-enables the load-more that the error path turned off, then reloads from page
                // 1.
                refreshShipped.setEnableLoadMore(true);
                page=1;
                shippedlist.clear();
                onShippedInfo();
            }
        });
    }
    /**
     * 我的已发货
     * project_id	项目id
     * order_type	订单类型
     * page	页码
     * pageSize	每页条数
     */
    private void onShippedInfo() {
        HashMap params = new HashMap<>(); params.put("device_source", "mall");
        // The cast requires the host to be a MineOrderActivity, otherwise it throws; project_id is
        // sent only when the activity returns a non-null value.
        if(((MineOrderActivity)getActivity()).getProjectID()!=null){
            projectId = ((MineOrderActivity) getActivity()).getProjectID();
            params.put("project_id", projectId);
        }
        params.put("order_type", orderType);
        params.put("state", "4");
        // The page size of 20 must match the < 20 last-page test in onSucess.
        params.put("page", page); params.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.OrderList;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();

        final int seq = ++requestSeq;
        new HttpRequest(builder).send(new BaseHttpCallBack<OrderTrackingBean>() {
                    @Override
                    public OrderTrackingBean convert(JsonElement responseBody) {
                        OrderTrackingBean info = new Gson().fromJson(responseBody, OrderTrackingBean.class);
                        return info;
                    }

                    @Override
                    public void onSucess(OrderTrackingBean info) {
                        // Drops a response from an older request, or one that arrives after the
                        // fragment has lost its activity.
                        if (seq != requestSeq || getActivity() == null) return;
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.GONE);
                        refreshShipped.setVisibility(View.VISIBLE);
                        // A load-more response ends its animation and sets isEnd back to 0 so the
                        // next load-more can start.
                        if(isLoad){
                            isLoad=false;
                            refreshShipped.finishLoadMore();
                            isEnd=0;
                        }
                        if(isRefrensh){
                            isRefrensh=false;
                            refreshShipped.finishRefresh();
                        }
                        // The layout manager and adapter are rebuilt for the first page; later
                        // pages refresh the existing adapter.
                        if(info.getData().size()>0){
                            shippedlist.addAll(info.getData());
                            // The adapter-null test covers a later page that arrives when no
                            // adapter has been set yet.
                            if(page==1||recyShipped.getAdapter()==null){
                                LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
                                recyShipped.setLayoutManager(layoutManager);
                                recyShipped.setHasFixedSize(true);
                                recyShipped.setNestedScrollingEnabled(false);
                                ShippedAdapter adapter=new ShippedAdapter(getActivity(),shippedlist,projectId);
                                recyShipped.setAdapter(adapter);
                            }else{
                                recyShipped.getAdapter().notifyDataSetChanged();
                            }

                            // A short page means there is no more data; a full page re-arms
                            // load-more. For 35 records, page 1 returns 20 and load-more stays on,
                            // then page 2 returns 15 and the footer shows no more data.
                            if(info.getData().size()<20){
                                refreshShipped.finishLoadMoreWithNoMoreData();
                                refreshShipped.setEnableFooterFollowWhenNoMoreData(true);
                            } else {
                                refreshShipped.resetNoMoreData();
                                refreshShipped.setEnableFooterFollowWhenNoMoreData(true);
                            }
                        }else{
                            // An empty page shows the empty panel only when nothing has loaded
                            // before; otherwise the earlier rows stay and only the footer changes.
                            if (shippedlist.size() == 0) {
                                linNoWork.setVisibility(View.GONE);
                                linNoContent.setVisibility(View.VISIBLE);//还没有任何内容哦
                                refreshShipped.setVisibility(View.GONE);
                            }
                            refreshShipped.finishLoadMoreWithNoMoreData();
                            refreshShipped.setEnableFooterFollowWhenNoMoreData(true);
                        }
                    }
                    @Override
                    public void error(String error, int code) {
                        if (seq != requestSeq || getActivity() == null) return;
                        // Any error hides the list, even when earlier pages were shown, and
                        // disables load-more until the retry panel is tapped.
                        linNoWork.setVisibility(View.VISIBLE);
                        linNoContent.setVisibility(View.GONE);
                        refreshShipped.setVisibility(View.GONE);
                        refreshShipped.setEnableLoadMore(false);
                        // If the network looks up, code 10101 or 401 opens LoginActivity and any
                        // other code shows the server's message; offline gets the generic network
                        // toast.
                        if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtil.show(getActivity(), error);
                            }
                        }else{
                            ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                        }
                    }
                });
    }
    //切换订单类型后重新加载
    public void ChangeOrder(String type){
        orderType=type;
        page=1;
        shippedlist.clear();
        onShippedInfo();
    }
    //重新加载列表
    public void Updata(){
        page=1;
        shippedlist.clear();
        onShippedInfo();
    }
}
