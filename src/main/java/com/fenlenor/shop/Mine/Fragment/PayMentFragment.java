/*
 * Shows a paged list of order-tracking entries with state "3" for the current order type, fetched
 * from the OrderList endpoint, in a RecyclerView inside a SmartRefreshLayout. initDatas sends the
 * first request at once, and processLogic wires pull-to-refresh, load-more and retry, each of
 * which sets `page` and calls onPayMentInfo. A reply for page 1 installs a new PayMentAdapter over
 * the accumulated paymentlist, and later pages only notify it. requestSeq discards replies from
 * superseded requests, and isRefrensh, isLoad and isEnd keep refresh and load-more from
 * overlapping. The host must be a MineOrderActivity, which supplies the optional project id.
 */
package com.fenlenor.shop.Mine.Fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.PayMentAdapter;
import com.fenlenor.shop.Mine.Bean.OrderTrackingBean;
import com.fenlenor.shop.Mine.MineOrderActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.net.HttpRequest;

import com.google.gson.JsonElement;

import com.google.gson.Gson;

public class PayMentFragment extends BaseFragment {
    @BindView(R.id.recy_payment)
    RecyclerView recyPayment;
    @BindView(R.id.refresh_payment)
    SmartRefreshLayout refreshPayment;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;

    /**
     * Sent as order_type with every request and replaced by ChangeOrder.
     */
    private String orderType = "0";
    /**
     * One-based page number; reset to 1 by refresh, retry, ChangeOrder and Updata, and increased
     * by load-more.
     */
    private int page = 1;
    private int sign = 1;

    /**
     * Set while a refresh is pending; load-more gestures are closed during that time.
     */
    private boolean isRefrensh = false;
    /**
     * Set while a load-more page is pending; refresh gestures are then only closed.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 while a load-more is in flight, so repeated gestures do not advance the page twice;
     * reset to 0 on success.
     */
    private int isEnd = 0;
    /**
     * Incremented per request so that each callback can tell whether a newer request has replaced
     * it.
     */
    private int requestSeq = 0;
    private List<OrderTrackingBean.Data> paymentlist = new ArrayList<>();
    /**
     * The last project id read from the host activity and passed to the adapter; it keeps its
     * previous value when the host returns null.
     */
    private String projectId = "";

    @Override
    public void initDatas() {
        // The first page is requested as soon as data is initialised, before the listeners are
        // registered in processLogic.
        onPayMentInfo();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void processLogic() {
        onClick();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_payment;
    }

    private void onClick() {

        refreshPayment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshPayment.finishLoadMore();
                refreshPayment.setEnableScrollContentWhenRefreshed(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // While a load-more is pending, the refresh is dropped so the page number is
                    // not reset under it.
                    if (isLoad) {
                        //上拉加载
                        refreshPayment.finishRefresh();
                    } else {
                        refreshPayment.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        paymentlist.clear();
                        onPayMentInfo();
                        // Closes the header after 1500 ms even if no reply has arrived.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshPayment.finishRefresh();
                            }
                        }, 1500);
                    }
                } else {
                    // When offline, load-more is disabled and the header is closed without a
                    // request.
                    refreshPayment.setEnableLoadMore(false);
                    refreshPayment.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                }

            }
        });
        refreshPayment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                refreshPayment.setEnableScrollContentWhenLoaded(true);

                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // A load-more during a refresh, or before the previous page has returned, only
                    // closes the footer.
                    if (isRefrensh || isEnd == 1) {
                        refreshPayment.finishLoadMore();
                        return;
                    }
                    isLoad = true;
                    page += 1;
                    isEnd = 1;
                    onPayMentInfo();

                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshPayment.finishLoadMore();
                }


            }
        });

        // Retry restarts at page 1; load-more is enabled again by onSucess.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                paymentlist.clear();
                onPayMentInfo();
            }
        });
    }

    /**
     * Builds the request from device_source, the optional project id, order_type, state "3", the
     * page and a page size of 20, then handles the reply.
     */
    private void onPayMentInfo() {
        HashMap params = new HashMap();
        params.put("device_source", "mall");

        // project_id is sent only when the host activity returns a non-null id.
        if (((MineOrderActivity) getActivity()).getProjectID() != null) {
            projectId = ((MineOrderActivity) getActivity()).getProjectID();
            params.put("project_id", projectId);
        }
        params.put("order_type", orderType);
        params.put("state", "3");

        params.put("page", page);
        params.put("pageSize", 20);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.OrderList;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        final int seq = ++requestSeq;
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<OrderTrackingBean>() {

                    @Override
                    public OrderTrackingBean convert(JsonElement body) {
                        return new Gson().fromJson(body, OrderTrackingBean.class);
                    }

                    @Override
                    public void onSucess(OrderTrackingBean result) {
                        // Ignores replies from superseded requests and replies that arrive after
                        // the fragment has been detached.
                        if (seq != requestSeq || getActivity() == null) return;
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.GONE);
                        refreshPayment.setVisibility(View.VISIBLE);
                        // Re-enables load-more on every success, undoing the disable that error
                        // applies.
                        refreshPayment.setEnableLoadMore(true);
                        if (isLoad) {
                            //加载更多
                            isLoad = false;
                            refreshPayment.finishLoadMore();
                            isEnd = 0;
                        }
                        if (isRefrensh) {
                            //刷新
                            isRefrensh = false;
                            refreshPayment.finishRefresh();
                        }

                        if (result.getData().size() > 0) {
                            paymentlist.addAll(result.getData());
                            // The first page sets a new layout manager and a new adapter over the
                            // whole accumulated list; later pages refresh that adapter.
                            if (page == 1 || recyPayment.getAdapter() == null) {
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                                recyPayment.setLayoutManager(manager);
                                recyPayment.setHasFixedSize(true);
                                recyPayment.setNestedScrollingEnabled(false);
                                PayMentAdapter paymentAdapter = new PayMentAdapter(getActivity(), paymentlist, projectId);
                                recyPayment.setAdapter(paymentAdapter);
                            } else {
                                // Later pages append to the same list the adapter already holds,
                                // so one change notification redraws it.
                                recyPayment.getAdapter().notifyDataSetChanged();
                            }
                            // A page shorter than 20 rows ends paging; a full page of 20 clears
                            // any earlier no-more-data state.
                            if (result.getData().size() < 20) {
                                refreshPayment.finishLoadMoreWithNoMoreData();
                                refreshPayment.setEnableFooterFollowWhenNoMoreData(true);
                            } else {
                                refreshPayment.resetNoMoreData();
                                refreshPayment.setEnableFooterFollowWhenNoMoreData(true);
                            }
                        } else {
                            // The empty-state view appears only when nothing has been loaded at
                            // all; otherwise the existing rows stay visible.
                            if (paymentlist.size() == 0) {
                                linNoWork.setVisibility(View.GONE);
                                linNoContent.setVisibility(View.VISIBLE);
                                refreshPayment.setVisibility(View.GONE);
                            }
                            refreshPayment.finishLoadMoreWithNoMoreData();
                            refreshPayment.setEnableFooterFollowWhenNoMoreData(true);
                        }

                    }

                    @Override
                    public void error(String message, int errorCode) {
                        if (seq != requestSeq || getActivity() == null) return;

                        // A failure swaps the list for the retry view and disables load-more.
                        linNoWork.setVisibility(View.VISIBLE);
                        linNoContent.setVisibility(View.GONE);
                        refreshPayment.setVisibility(View.GONE);
                        refreshPayment.setEnableLoadMore(false);

                        if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                            // Codes 10101 and 401 lead to a toast and LoginActivity; other codes
                            // show the server message.
                            if (errorCode == 10101 || errorCode == 401) {
                                ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            } else {
                                ToastUtil.show(getActivity(), message);
                            }
                        } else {
                            ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                        }
                    }
                });
    }

    /**
     * @param orderType
     * @tips 切换订单Type
     */
    public void ChangeOrder(String orderType) {
        // The new type takes effect in this reload as order_type, starting from page 1 with an
        // empty list.
        this.orderType = orderType;
        page = 1;
        paymentlist.clear();
        onPayMentInfo();
    }

    /**
     * Reloads from page 1 with the current order type and project id.
     */
    public void Updata() {
        page = 1;
        paymentlist.clear();
        onPayMentInfo();
    }
}
