/*
 * Shows the paged list of orders requested with state 2, using a pull-to-refresh layout, an
 * empty-content panel and a network-error panel. Refresh, load-more, a tap on the error panel,
 * initDatas, ChangeOrder and Updata all go through onMeasureInfo, which posts the page, filter and
 * optional project id to the order list endpoint. isRefrensh, isLoad and isEnd keep a refresh and
 * a load-more from running together, and requestSeq discards replies that a newer request has
 * overtaken. Fetched rows collect in measurelist, which is cleared whenever loading restarts at
 * page 1.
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
import com.fenlenor.shop.Mine.Adapter.MeasureAdapter;
import com.fenlenor.shop.Mine.Bean.OrderTrackingBean;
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

public class MeasureFragment extends BaseFragment {

    @BindView(R.id.recy_measure)
    RecyclerView recyMeasure;

    @BindView(R.id.refresh_measure)
    SmartRefreshLayout refreshMeasure;

    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;

    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;

    /**
     * order_type filter sent with every request; ChangeOrder sets it.
     */
    private String orderType="0";

    /**
     * Current one-based page; reset to 1 on every reload and advanced by one for each load-more.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * Set by pull-to-refresh and cleared on its successful reply; it blocks load-more meanwhile.
     */
    private boolean isRefrensh = false;
    /**
     * Marks a pending load-more; a refresh started meanwhile only closes its header.
     */
    private boolean isLoad = false;
    /**
     * Guards against stacked load-mores: 1 from the start of a load-more until its success resets
     * it to 0.
     */
    private int isEnd = 0;
    /**
     * Each request captures the incremented value; a reply carrying an older value is ignored.
     * Example: refresh takes 5, then Updata takes 6, so the reply for 5 is dropped.
     */
    private int requestSeq = 0;

    /**
     * All rows fetched since the last reset, given to MeasureAdapter.
     */
    private List<OrderTrackingBean.Data> measurelist = new ArrayList<>();

    private String projectId = "";

    public MeasureFragment() {
        // Required empty public constructor
    }

    @Override
    public int setLayout(){
        return R.layout.fragment_measure;
    }



    @Override
    public void initView(View root, @Nullable Bundle savedInstanceState){
    }

    @Override
    public void processLogic(){
        onClick();

    }

    private void onClick(){
        refreshMeasure.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshMeasure.finishLoadMore();
                refreshMeasure.setEnableScrollContentWhenRefreshed(true);
                // Offline means an APN type of 0 or no connection; the refresh stops immediately
                // and load-more is switched off.
                if (NetStateUtils.getAPNType(getActivity()) == 0||!NetStateUtils.isNetworkConnected(getActivity())) {
                    refreshMeasure.setEnableLoadMore(false);
                    refreshMeasure.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                } else {
                    // Refreshing is skipped while a load-more is pending, so the list is not
                    // cleared beneath it.
                    if (isLoad) {
                        refreshMeasure.finishRefresh();
                    } else {
                        refreshMeasure.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        measurelist.clear();
                        onMeasureInfo();
                        // Closes the header after 1500 ms regardless of the reply; a successful
                        // reply can close it sooner.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshMeasure.finishRefresh();
                            }
                        }, 1500);
                    }
                }
            }
        });
        refreshMeasure.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshMeasure.setEnableScrollContentWhenLoaded(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0||!NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshMeasure.finishLoadMore();
                } else {
                    // A new page is requested only with no refresh pending and no load-more
                    // already outstanding.
                    if (!isRefrensh && isEnd == 0) {
                        isLoad = true;
                        page = page + 1;
                        isEnd = 1;
                        onMeasureInfo();

                    } else {
                        refreshMeasure.finishLoadMore();
                    }
                }
            }
        });
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the error panel reloads page 1; load-more is switched back on when
                // the reply succeeds.
                page = 1;
                measurelist.clear();
                onMeasureInfo();
            }
        });
    }
    @Override
    public void initDatas(){
        onMeasureInfo();
    }
    /**
     * Builds and sends the order-list request for the current page. The callbacks act only if
     * their captured number is still the latest and the fragment is attached.
     */
    private void onMeasureInfo() {
        //始化请求类
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("device_source", "mall");
        // Casting requires MineOrderActivity as the host; a null project id leaves project_id out
        // and keeps the previous projectId.
        if(((MineOrderActivity)getActivity()).getProjectID() !=null){
            projectId=((MineOrderActivity)getActivity()).getProjectID();
            map.put("project_id",projectId);
        }
        map.put("order_type",orderType );
        // State 2 selects this list's orders; 20 per page is also the last-page threshold used
        // below.
        map.put("state","2");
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
        request.send(new BaseHttpCallBack<OrderTrackingBean>(){
            @Override
            public void error(String msg, int code) {
                if (seq != requestSeq || getActivity() == null) return;
                // A failed request hides the list, shows the tappable error panel and disables
                // load-more.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshMeasure.setVisibility(View.GONE);
                refreshMeasure.setEnableLoadMore(false);

                if (NetStateUtils.getAPNType(getActivity()) == 0||!NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else {
                    // 10101 or 401 means the session is no longer valid: a toast is shown and the
                    // login screen opens; any other code shows msg.
                    if(code == 10101||code == 401){
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                    }else {
                        ToastUtil.show(getActivity(), msg);
                    }

                }
            }
            @Override
            public OrderTrackingBean convert(JsonElement response) {
                return new Gson().fromJson(response, OrderTrackingBean.class);
            }

            @Override
            public void onSucess(OrderTrackingBean bean){
                if (seq != requestSeq || getActivity() == null) return;
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshMeasure.setVisibility(View.VISIBLE);
                // Load-more is re-enabled on every success, which undoes the error callback's
                // disable.
                refreshMeasure.setEnableLoadMore(true);
                if (isLoad) {
                    isLoad = false;
                    refreshMeasure.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshMeasure.finishRefresh();
                }
                // A non-empty page is appended; page 1, or a list with no adapter yet, gets a new
                // MeasureAdapter over measurelist, and later pages only notify the attached
                // adapter.
                if (bean.getData().size() > 0) {
                    measurelist.addAll(bean.getData());
                    if (page == 1 || recyMeasure.getAdapter() == null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        recyMeasure.setLayoutManager(linearLayoutManager);
                        recyMeasure.setHasFixedSize(true);
                        recyMeasure.setNestedScrollingEnabled(false);
                        MeasureAdapter adapter = new MeasureAdapter( getActivity(),measurelist,projectId);
                        recyMeasure.setAdapter(adapter);
                    } else {
                        recyMeasure.getAdapter().notifyDataSetChanged();
                    }

                    // A short page ends paging. Example: 20 rows on page 1 reset no-more-data, and
                    // 7 rows on page 2 show the no-more-data footer.
                    if (bean.getData().size()<20) {
                        refreshMeasure.finishLoadMoreWithNoMoreData();
                        refreshMeasure.setEnableFooterFollowWhenNoMoreData(true);
                    }else{
                        refreshMeasure.resetNoMoreData();
                        refreshMeasure.setEnableFooterFollowWhenNoMoreData(true);
                    }
                } else {
                    // The empty-content panel appears only when nothing has been accumulated;
                    // otherwise the existing rows stay and paging ends.
                    if (measurelist.size()==0){
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refreshMeasure.setVisibility(View.GONE);
                    }
                    refreshMeasure.finishLoadMoreWithNoMoreData();
                    refreshMeasure.setEnableFooterFollowWhenNoMoreData(true);
                }
            }

        });
    }

    /**
     * Switches the filter and restarts at page 1; the new request number invalidates any pending
     * reply.
     */
    public void ChangeOrder(String orderType){
        this.orderType=orderType;
        page = 1;
        measurelist.clear();
        onMeasureInfo();
    }
    /**
     * Restarts the list at page 1 with the current filter.
     */
    public void Updata(){
        page = 1;
        measurelist.clear();
        onMeasureInfo();
    }

}
