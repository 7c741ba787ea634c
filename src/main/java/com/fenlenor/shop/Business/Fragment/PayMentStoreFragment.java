/*
 * Shows a paged list of orders in a RecyclerView inside a pull-to-refresh layout, fetching 20
 * orders per page from the BuyOrder endpoint. initDatas builds the adapter, and processLogic
 * attaches the refresh, load-more and retry listeners. Those listeners, ChangeOrder and Updata
 * each reset or advance page and then call onPayMentInfo. Results accumulate in paymentlist, which
 * is cleared before every reload from page 1 and handed whole to the adapter after each non-empty
 * page. The isRefrensh, isLoad and isEnd flags and the requestSeq counter keep refresh and
 * load-more from overlapping, and let only the newest response change the views.
 */
package com.fenlenor.shop.Business.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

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
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Business.Adapter.ShopWholeAdapter;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.BuyOrderListBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import app.net.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

public class PayMentStoreFragment extends BaseFragment {
    @BindView(R.id.recy_payment)
    RecyclerView recyPayment;
    @BindView(R.id.refresh_payment)
    SmartRefreshLayout refreshPayment;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    private ShopWholeAdapter shopWholeAdapter;
    private String orderType = "0";
    /**
     * Page number sent to the server, starting at 1; it is reset to 1 on every full reload and
     * only the load-more handler increments it.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * Set when a pull-to-refresh request starts and cleared when its response succeeds; while it
     * is set, load-more callbacks are ignored.
     */
    private boolean isRefrensh = false;// 是否下拉刷新
    /**
     * Set by load-more and cleared on its successful response; while it is set, pull-to-refresh is
     * closed at once without a request.
     */
    private boolean isLoad = false;// 是否加载刷新
    /**
     * Guard for load-more: it becomes 1 when a load-more request is sent and returns to 0 only on
     * a successful response, so repeated callbacks in between cannot advance page twice.
     */
    private int isEnd = 0;
    /**
     * Incremented for every request, and each callback drops its response unless it still matches.
     * For example, a page-2 load-more (seq 4) that is answered after a refresh (seq 5) is ignored.
     */
    private int requestSeq = 0;
    /**
     * Shop type read from preferences in initDatas; it stays null when the stored SHOPTYPE is
     * empty.
     */
    private String egoutype;
    /**
     * Every order loaded so far across pages; after each non-empty page the adapter is given this
     * whole list, not just the latest page.
     */
    private List<BuyOrderListBean.Data> paymentlist = new ArrayList<>();


    @Override
    public int setLayout() {
        return R.layout.fragment_payment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceSaved) {
    }

    private void onClick() {
        refreshPayment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes any open load-more footer first, so it is not left showing while the
                // refresh runs.
                refreshPayment.finishLoadMore();
                refreshPayment.setDisableContentWhenRefresh(true);
                // An APN type of 0 or no connection counts as offline: load-more is disabled and
                // the refresh closes without sending a request.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refreshPayment.setEnableLoadMore(false);
                    //结束下拉刷新
                    refreshPayment.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                    return;
                }
                // A load-more request is still pending, so the refresh is dropped instead of
                // resetting page underneath it.
                if (isLoad) {//上拉加载时禁止下拉刷新
                    refreshPayment.finishRefresh();
                    return;
                }
                // Re-enables load-more, which an earlier offline refresh or the error handler may
                // have switched off.
                refreshPayment.setEnableLoadMore(true);
                isRefrensh = true;
                page = 1;
                paymentlist.clear();
                onPayMentInfo();
                // Closes the header after 1.5 s whatever happens to the response, so it does not
                // stay open when the request is slow or its reply is dropped by the sequence
                // check.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshPayment.finishRefresh();
                    }
                }, 1500);
            }
        });
        refreshPayment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshPayment.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshPayment.finishLoadMore();
                    return;
                }
                if (isRefrensh) {//下拉刷新时禁止上拉加载
                    return;
                }
                // For example, page 2 is requested and isEnd becomes 1; a second swipe before the
                // reply finds isEnd at 1 and sends nothing, so page stays 2.
                if (isEnd == 0) {
                    isLoad = true;
                    page++;
                    isEnd = 1;
                    onPayMentInfo();
                }
            }
        });
        // Tapping the no-network view retries from page 1 and turns load-more back on after the
        // error handler disabled it.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshPayment.setEnableLoadMore(true);
                page = 1;
                paymentlist.clear();
                onPayMentInfo();
            }
        });
    }

    /**
     * Public entry point for the host. Unlike pull-to-refresh, it neither checks the network nor
     * sets isRefrensh, so failures appear only through the error callback.
     */
    public void ChangeOrder(String orderType) {
        this.orderType = orderType;
        page = 1;
        paymentlist.clear();
        onPayMentInfo();
    }

    /**
     * Same reload as ChangeOrder, but the order type is left unchanged.
     */
    public void Updata() {
        page = 1;
        paymentlist.clear();
        onPayMentInfo();
    }


    @Override
    public void initDatas() {
        // egoutype is assigned only when the stored SHOPTYPE is non-empty.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")){
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE","");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyPayment.setLayoutManager(layoutManager);
        recyPayment.setHasFixedSize(true);
        recyPayment.setNestedScrollingEnabled(false);
        // The adapter receives the literal "payment" and the shop type. Nothing here requests
        // data, so the list keeps its initial null contents until a refresh, a retry, ChangeOrder
        // or Updata.
        shopWholeAdapter = new ShopWholeAdapter(getActivity(),"payment",egoutype);
        shopWholeAdapter.updataList(null);

        recyPayment.setAdapter(shopWholeAdapter);
    }

    @Override
    public void processLogic() {
        onClick();
    }

    /**
     * 分页获取订单列表
     */
    private void onPayMentInfo() {
        // Keyword and state are fixed. The page size of 20 is also the threshold the success
        // handler uses to detect the last page.
        HashMap<String, Object> map = new HashMap<>();
        map.put("key_word", "");
        map.put("state", "1");
        map.put("page", page);
        map.put("pageSize", 20);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyOrder;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        // Captures this request's sequence number. Both callbacks return early unless it is still
        // the latest and the fragment is still attached to an activity.
        final int seq = ++requestSeq;
        new HttpRequest(builder).send(new BaseHttpCallBack<BuyOrderListBean>() {
            @Override
            public void onSucess(BuyOrderListBean response) {
                if (seq != requestSeq || getActivity() == null) return;
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshPayment.setVisibility(View.VISIBLE);
                // Closes whichever indicator started this request and releases the load-more
                // guard, so the next page can be requested.
                if (isLoad) {
                    isLoad = false;
                    refreshPayment.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshPayment.finishRefresh();
                }

                // A non-empty page is appended, and fewer than 20 items marks the end. For
                // example, 13 items shows the no-more-data footer, while exactly 20 clears that
                // state so another load-more can fetch the next page.
                if (response.getData().size()>0){
                    paymentlist.addAll(response.getData());
                    shopWholeAdapter.updataList(paymentlist);
                    if (response.getData().size()<20){
                        refreshPayment.finishLoadMoreWithNoMoreData();
                        refreshPayment.setEnableScrollContentWhenLoaded(true);
                    }else {
                        refreshPayment.resetNoMoreData();
                        refreshPayment.setEnableScrollContentWhenLoaded(true);
                    }
                }else {
                    // The empty view appears only when nothing was loaded before. An empty later
                    // page, such as page 3 after two full pages, keeps the existing rows and only
                    // marks that there is no more data.
                    if (paymentlist.size() == 0){
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refreshPayment.setVisibility(View.GONE);
                    }
                    refreshPayment.finishLoadMoreWithNoMoreData();
                    refreshPayment.setEnableScrollContentWhenLoaded(true);
                    return;
                }
            }

            @Override
            public BuyOrderListBean convert(JsonElement body) {
                // Maps the body onto BuyOrderListBean with Gson; onSucess then reads its getData()
                // list.
                return new Gson().fromJson(body, BuyOrderListBean.class);
            }

            @Override
            public void error(String msg, int code) {
                if (seq != requestSeq || getActivity() == null) return;
                // Any failure replaces the list with the no-network view and disables load-more
                // until the retry view is tapped.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshPayment.setVisibility(View.GONE);

                refreshPayment.setEnableLoadMore(false);
                // Offline failures get a network toast. Otherwise, codes 10101 and 401 open
                // LoginActivity, and any other code shows the server's message.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                }else {
                    if(code == 10101 || code == 401){
                        ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }else {
                        ToastUtil.show(getActivity(), msg);
                    }
                }
            }
        });
    }

}
