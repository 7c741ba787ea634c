/*
 * Loads the buy orders requested with state "5" from the buy-order endpoint, 20 at a time, and
 * shows them through a BuyWholeAdapter. It also switches between the list, an empty placeholder
 * and a network-error placeholder. initDatas builds the RecyclerView and adapter once, and
 * processLogic attaches the pull-to-refresh, load-more and retry listeners. Each listener resets
 * or advances page and then calls onCancelledInfo, whose callback appends to cancelledlist. The
 * flags isRefrensh, isLoad and isEnd keep refresh and load-more from overlapping, and requestSeq
 * lets each callback discard responses from any request but the newest. ChangeOrder and Updata let
 * the hosting BuyOrderActivity restart the list from page 1.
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
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.BuyWholeAdapter;
import com.fenlenor.shop.Mine.Bean.BuyOrderListBean;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.net.HttpRequest;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

public class CancelledBuyFragment extends BaseFragment {

    @BindView(R.id.recy_cancelled)
    RecyclerView recyCancelled;
    @BindView(R.id.refresh_cancelled)
    SmartRefreshLayout refreshCancelled;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    private String orderType = "0";
    /**
     * One-based page number sent with each request. It is set back to 1 whenever cancelledlist is
     * cleared and is incremented only by load-more.
     */
    private  int page = 1;
    private int sign = 1;
    /**
     * True from a pull-to-refresh until a response succeeds. While it is set, load-more is
     * ignored, and it tells onSucess to close the refresh animation.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending. A pull-to-refresh that starts meanwhile is closed
     * at once instead of resetting the list under it.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 when a load-more is sent and back to 0 in onSucess, so repeated load-more triggers
     * cannot advance page twice for one response.
     */
    private int isEnd = 0;
    /**
     * Counter stamped on every request. With refresh sending seq 3 and then Updata sending seq 4,
     * a late reply to 3 fails the seq check and is dropped.
     */
    private int requestSeq = 0;
    /**
     * Holds every page fetched since the last reset. The whole list is handed to the adapter after
     * each non-empty page.
     */
    private List<BuyOrderListBean.Data> cancelledlist = new ArrayList<>();
    private BuyWholeAdapter buyWholeAdapter;
    private String egoutype;

    /**
     * Requests the current page and, in the callback, updates the list, the placeholders and the
     * footer state. Callers must set page and clear cancelledlist first when starting over.
     */
    private void onCancelledInfo() {

        Map<String, String> params = new HashMap<>();
        params.put("key_word","");
        params.put("state", "5");
        params.put("user_source", "1");
        // The page size is fixed at 20, and onSucess relies on that number to detect the last
        // page.
        params.put("page", page + "");
        params.put("pageSize","20");

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyOrder;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        // The sequence number is captured per request so both callbacks can tell whether a newer
        // request has been sent since.
        final int seq = ++requestSeq;
        new HttpRequest(builder).send(new BaseHttpCallBack<BuyOrderListBean>() {
            @Override
            public void error(String msg, int code) {
                if (seq != requestSeq) return;
                // On any failure the retry placeholder replaces the list and load-more is
                // disabled, until a refresh or a retry tap re-enables it.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshCancelled.setVisibility(View.GONE);
                refreshCancelled.setEnableLoadMore(false);
                // With a connection present, the error came from the server. Codes 10101 and 401
                // are treated as an expired login and open LoginActivity, and other codes show the
                // server's message. Without a connection, a generic network message is shown.
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity()) ) {
                    if (code == 10101||code == 401){
                        ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }else {
                        ToastUtil.show(getActivity(), msg);
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                }
            }

            @Override
            public BuyOrderListBean convert(JsonElement body) {
                BuyOrderListBean buyOrderListBean = new Gson().fromJson(body, BuyOrderListBean.class);
                return buyOrderListBean;
            }

            @Override
            public void onSucess(BuyOrderListBean BuyOrderListBean) {
                if (seq != requestSeq) return;
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshCancelled.setVisibility(View.VISIBLE);
                // Closes the load-more footer and clears isEnd so the next scroll to the bottom
                // can request another page.
                if (isLoad) {
                    isLoad = false;
                    refreshCancelled.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshCancelled.finishRefresh();
                }
                // A non-empty page is appended. A page shorter than 20 marks the end: with 45
                // orders, pages of 20, 20 and 5 arrive, and the third one calls
                // finishLoadMoreWithNoMoreData. A full page resets the no-more-data state.
                if (BuyOrderListBean.getData().size() > 0) {
                    cancelledlist.addAll(BuyOrderListBean.getData());
                    buyWholeAdapter.updataList(cancelledlist);
                    if (BuyOrderListBean.getData().size() < 20) {
                        refreshCancelled.finishLoadMoreWithNoMoreData();
                        refreshCancelled.setEnableFooterFollowWhenNoMoreData(true);
                    } else {
                        refreshCancelled.resetNoMoreData();
                        refreshCancelled.setEnableFooterFollowWhenNoMoreData(true);
                    }
                } else {
                    // An empty page shows the empty placeholder only when nothing has been
                    // accumulated, i.e. the first page was empty. Either way the footer is marked
                    // as having no more data.
                    if (cancelledlist.size() == 0) {
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refreshCancelled.setVisibility(View.GONE);
                    }
                    refreshCancelled.finishLoadMoreWithNoMoreData();
                    refreshCancelled.setEnableFooterFollowWhenNoMoreData(true);
                }
            }
        });
    }

    @Override
    public void initDatas() {
        // One-time list setup. The adapter is attached with an empty list and is later fed through
        // updataList by onSucess.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyCancelled.setLayoutManager(manager);
        recyCancelled.setHasFixedSize(true);  //让RecyclerView避免重新计算大小。
        recyCancelled.setNestedScrollingEnabled(false);
        buyWholeAdapter = new BuyWholeAdapter(getActivity(),"cancel");
        buyWholeAdapter.updataList(null);
        recyCancelled.setAdapter(buyWholeAdapter);
        if (MyApplication.tjhdshop.getString("SHOPTYPE","")!=null&&!MyApplication.tjhdshop.getString("SHOPTYPE","").equals("")) {
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
        }
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_cancelled;
    }

    private void onClick() {
        refreshCancelled.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Any open load-more footer is closed before the refresh is handled.
                refreshCancelled.finishLoadMore();
                refreshCancelled.setEnableScrollContentWhenRefreshed(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // A pending load-more wins, and the refresh is ended immediately so its reset
                    // does not interleave with the page being appended.
                    if (isLoad) {
                        refreshCancelled.finishRefresh();
                    } else {
                        //取消所有倒计时
                        CountDownManager.getInstance().cancelAll();

                        refreshCancelled.setEnableLoadMore(true);
                        isRefrensh = true;
                        // Resets to the first page and shows the host's loading indicator. The
                        // cast requires the host to be a BuyOrderActivity.
                        page = 1;
                        cancelledlist.clear();
                        ((BuyOrderActivity) getActivity()).showloading();
                        onCancelledInfo();
                        // Closes the refresh animation after 1500 ms even if no response has
                        // arrived by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshCancelled.finishRefresh();
                            }
                        }, 1500);
                    }
                } else {
                    // Without a connection, load-more is turned off and the refresh is closed with
                    // a message.
                    refreshCancelled.setEnableLoadMore(false);
                    refreshCancelled.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                }
            }
        });
        refreshCancelled.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshCancelled.setEnableScrollContentWhenLoaded(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // Load-more proceeds only when no refresh is pending and no other load-more is
                    // outstanding.
                    if (!isRefrensh) {
                        if (isEnd == 0) {
                            isLoad = true;
                            page++;
                            isEnd = 1;
                            ((BuyOrderActivity) getActivity()).showloading();
                            onCancelledInfo();
                        }
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshCancelled.finishLoadMore();
                }
            }
        });
        // Tapping the retry placeholder re-enables load-more and reloads from the first page.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCancelled.setEnableLoadMore(true);
                page = 1;
                cancelledlist.clear();
                ((BuyOrderActivity) getActivity()).showloading();
                onCancelledInfo();
            }
        });
    }

    @Override
    public void processLogic() {
        onClick();
    }

    //订单类型选择
    public void ChangeOrder(String ordertype) {
        // Stores the chosen type, then restarts from page 1 with the loading indicator shown.
        orderType = ordertype;
        page = 1;
        cancelledlist.clear();
        ((BuyOrderActivity) getActivity()).showloading();
        onCancelledInfo();
    }

    public void Updata(){
        page = 1;
        cancelledlist.clear();
        // The host is checked for null before showing the loading indicator, but the request is
        // sent either way.
        if (((BuyOrderActivity)getActivity())!=null){
            ((BuyOrderActivity)getActivity()).showloading();
        }
        onCancelledInfo();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }
}
