/*
 * Shows a paged list of orders requested with state "2", fetched 20 per page, through
 * pull-to-refresh, load-more at the bottom and a retry panel. Each path adjusts page and the flags
 * isRefrensh, isLoad and isEnd, then calls onShippedInfo, whose callback clears the flags, appends
 * rows to shippedlist and chooses between the list, the empty panel and the retry panel. A
 * sequence number makes the callback ignore any response that is not from the latest request.
 * initDatas must run before any success callback, because the callback uses the adapter it
 * creates.
 */
package com.fenlenor.shop.Business.Fragment;


import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.google.gson.JsonElement;

/*
* 已发货
* */

public class shippedStoreFragment extends BaseFragment {

    /**
     * These four views are assigned by shippedStoreFragment_ViewBinding, which looks each one up
     * by its id.
     */
    @BindView(R.id.recy_shipped)
    RecyclerView recyShipped;
    @BindView(R.id.refresh_shipped)
    SmartRefreshLayout refreshShipped;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    private ShopWholeAdapter shopWholeAdapter;
    private String orderType="0";
    /**
     * The page number is 1-based and is sent as "page". Refresh, retry, ChangeOrder and Updata
     * reset it to 1, and load-more increments it.
     */
    private int page=1;
    private int sign=1;
    /**
     * isRefrensh is true while a refresh request is pending, and load-more ignores swipes until it
     * clears.
     */
    private boolean isRefrensh=false;
    private boolean isLoad=false;
    /**
     * isEnd is 1 while a load-more request is pending, which blocks a second load-more until a
     * success sets it back to 0.
     */
    private int isEnd=0;
    /**
     * Incremented once for each request, so only the newest request's callback acts on the UI.
     */
    private int requestSeq=0;
    private List<BuyOrderListBean.Data> shippedlist=new ArrayList<>();
    /**
     * Stays null unless the stored "SHOPTYPE" value is non-empty; it is passed to the adapter.
     */
    private String egoutype;
    @Override
    public int setLayout() { return R.layout.fragment_shipped;}

    @Override
    public void initView(View view, Bundle savedInstanceState) { }

    @Override
    public void processLogic() {
        onClick();
    }

    private void onClick() {
        refreshShipped.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Stops any load-more animation before the refresh starts.
                refreshShipped.finishLoadMore();
                refreshShipped.setDisableContentWhenRefresh(true);
                if (NetStateUtils.getAPNType(getActivity())!= 0&&NetStateUtils.isNetworkConnected(getActivity())){
                    // While a load-more is pending, the refresh is dropped and its spinner
                    // stopped, so a page-1 reload cannot mix with the next page.
                    if (isLoad){
                        refreshShipped.finishRefresh();
                    }else{
                        refreshShipped.setEnableLoadMore(true);
                        isRefrensh=true;
                        page=1;
                        // The list is cleared before the request because the success callback only
                        // appends to it.
                        shippedlist.clear();
                        onShippedInfo();
                        // Runs refreshShipped.finishRefresh() after 1.5 s whether or not the request has
                        // answered by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshShipped.finishRefresh();
                            }
                        }, 1500);
                    }
                }else{
                    // When the device is offline, load-more is turned off until a later refresh or
                    // retry enables it again.
                    refreshShipped.setEnableLoadMore(false);
                    refreshShipped.finishRefresh();
                    ToastUtil.show(getActivity(),"网络连接失败，请检查网络连接");
                }
            }
        });
        refreshShipped.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshShipped.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(getActivity())!= 0&&NetStateUtils.isNetworkConnected(getActivity())) {
                    if (!isRefrensh&&isEnd==0){
                        isLoad=true;
                        // For example, after page 1 has loaded, this requests page 2, whose rows
                        // are appended after the first 20.
                        page=page+1;
                        isEnd=1;
                        onShippedInfo();
                    }
                }else{
                    ToastUtil.show(getActivity(),"网络异常，请稍后再试");
                    refreshShipped.finishLoadMore();
                }
            }
        });
        // The retry panel resets every flag and reloads from page 1, which clears an isEnd left at
        // 1 by a failed load-more.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshShipped.setEnableLoadMore(true);
                isLoad=false;
                isRefrensh=false;
                isEnd=0;
                page=1;
                shippedlist.clear();
                onShippedInfo();
            }
        });

    }
    private void onShippedInfo() {
        // Request body: an empty key_word, state "2", the current page and a page size of 20.
        HashMap params = new HashMap(); params.put("key_word", "");
                params.put("state","2");
        params.put("page", page); params.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyOrder;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        // Example: a refresh sends seq 3, then Updata sends seq 4. When the seq-3 reply arrives,
        // requestSeq is 4, so that reply is ignored.
        final int seq = ++requestSeq;
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<BuyOrderListBean>() {
            @Override
            public BuyOrderListBean convert(JsonElement responseBody) {

                return new Gson().fromJson(responseBody, BuyOrderListBean.class);
            }

            @Override
            public void onSucess(BuyOrderListBean response) {
                // Also returns when the fragment is no longer attached to an activity, since the
                // toasts and views below need it.
                if (seq != requestSeq || getActivity() == null) return;
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshShipped.setVisibility(View.VISIBLE);
                if (isLoad) {
                    isLoad = false;
                    refreshShipped.finishLoadMore();
                    isEnd=0;
                }
                if (isRefrensh){
                    isRefrensh=false;
                    refreshShipped.finishRefresh();
                }
                // A page with fewer than 20 rows is treated as the last one. For example, 20 rows
                // re-arm load-more and 7 rows show "no more data".
                if (response.getData().size()>0){//不为空
                    shippedlist.addAll(response.getData());
                    shopWholeAdapter.updataList(shippedlist);
                    if (response.getData().size()<20){
                        refreshShipped.finishLoadMoreWithNoMoreData();
                        refreshShipped.setEnableScrollContentWhenLoaded(true);
                    }else{
                        refreshShipped.resetNoMoreData();
                        refreshShipped.setEnableScrollContentWhenLoaded(true);
                    }
                }else{
                // The empty panel appears only when nothing has been loaded at all; an empty later
                // page only marks the end of the data.
                if (shippedlist.size()==0){
                    linNoWork.setVisibility(View.GONE);
                    linNoContent.setVisibility(View.VISIBLE);
                    refreshShipped.setVisibility(View.GONE);
                }
                    refreshShipped.finishLoadMoreWithNoMoreData();
                    refreshShipped.setEnableScrollContentWhenLoaded(true);
                }
            }

            @Override
            public void error(String msg, int code) {
                if (seq != requestSeq || getActivity() == null) return;
                // Any error hides the list, shows the retry panel and turns off load-more.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshShipped.setVisibility(View.GONE);
                refreshShipped.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity())== 0||!NetStateUtils.isNetworkConnected(getActivity())){
                    ToastUtil.show(getActivity(),"网络异常，请稍后再试");
                }else{
                    // Codes 10101 and 401 open LoginActivity. Any other code shows the server's
                    // message.
                    if (code==10101||code==401){
                        ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }else{
                        ToastUtil.show(getActivity(),msg);
                    }
                }
            }
        });
    }

    @Override
    public void initDatas() {
        // getString falls back to "" when the key is absent, so only a stored non-empty value
        // replaces egoutype.
        if (MyApplication.tjhdshop.getString("SHOPTYPE","")!=null&&!MyApplication.tjhdshop.getString("SHOPTYPE","").equals("")){
            egoutype=MyApplication.tjhdshop.getString("SHOPTYPE","");
        }
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        recyShipped.setLayoutManager(manager);
        recyShipped.setHasFixedSize(true);
        recyShipped.setNestedScrollingEnabled(false);
        shopWholeAdapter = new ShopWholeAdapter(getActivity(),"shipped",egoutype);
        shopWholeAdapter.updataList(null);
        recyShipped.setAdapter(shopWholeAdapter);
    }
    /**
     * Stores the type and reloads from page 1. The request itself always sends state "2".
     */
    public void ChangeOrder(String type) {
        orderType=type;
        page = 1;
        shippedlist.clear();
        onShippedInfo();
    }
    /**
     * Reloads from page 1 without resetting isLoad, isRefrensh or isEnd.
     */
    public void Updata() {
        page = 1;
        shippedlist.clear();
        onShippedInfo();
    }
}
