/*
 * Shows a paged product list that is refreshed by pull-down, extended by pull-up and reloaded with
 * new filters through Updata. Every path resets or advances page and then calls onWholeInfo. That
 * method posts the filters with state "2" and page size 20, appends each returned "data" element
 * as a JSON string to wholelist, and hands the whole list to the adapter. The flags isRefrensh,
 * isLoad and isEnd keep a pull-down and a pull-up from running together, and requestSeq lets only
 * the newest response touch the views. The host activity must be a ProductCenterActivity, because
 * the loading dialog is reached through a cast.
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
import com.fenlenor.shop.Business.Adapter.BusinessProWholeAdapter;
import com.fenlenor.shop.Business.ProductCenterActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpRequest;

import com.google.gson.JsonElement;

public class OffShelfFragment extends BaseFragment {


    @BindView(R.id.recy_whole)
    RecyclerView recyWhole;
    @BindView(R.id.refresh_whole)
    SmartRefreshLayout refreshWhole;

    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;

    @BindView(R.id.lin_no_work)
    LinearLayout linNoWorks;


    private String orderType = "0";
    /**
     * 1-based page number sent to the server; refresh, retry and Updata reset it to 1, and each
     * load-more raises it by one.
     */
    private int page = 1;
    private int sign = 1;
    private BusinessProWholeAdapter shopWholeAdapter;
    /**
     * True from a pull-down until its response succeeds; while it is set, load-more gestures are
     * ignored.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending; a pull-down in that state only closes its own
     * indicator.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 when a load-more request starts and back to 0 only in onSucess, so a second pull-up
     * is ignored until a page arrives.
     */
    private int isEnd = 0;
    /**
     * Incremented for each request; a callback whose captured number no longer matches has been
     * overtaken by a newer request and returns early.
     */
    private int requestSeq = 0;
    /**
     * Accumulates rows across pages as raw JSON strings; it is cleared whenever page returns to 1,
     * so page 1 replaces the list instead of extending it.
     */
    private List<String> wholelist = new ArrayList<>();
    /**
     * Filter values set by Updata; an empty string leaves the matching parameter out of the
     * request.
     */
    private String spu_id ="";
    private String sku_id = "";
    private String sku_name = "";
    private String sale_price_min = "";
    private String sale_price_max = "";
    private String state = "";
    private String egoutype;
    private String sku_type="";

    @Override
    public int setLayout() {
        return R.layout.fragment_whole;
    }

    /**
     * Installs the pull-down, pull-up and retry listeners; the retry view is the one that error
     * makes visible.
     */
    private void onClick() {

        /**
         * 下来刷新
         */

        refreshWhole.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshWhole.finishLoadMore();
                refreshWhole.setDisableContentWhenRefresh(true);
                // A request is sent only when the network type is non-zero and a connection is
                // reported; otherwise load-more is disabled and the indicator is closed at once.
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    if (isLoad){
                        refreshWhole.finishRefresh();
                    }else {
                        refreshWhole.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        wholelist.clear();
                        ((ProductCenterActivity) getActivity()).showloading();
                        onWholeInfo();
                        // Closes the refresh indicator after 1.5 seconds even if no response has
                        // arrived yet; onSucess may close it again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshWhole.finishRefresh();
                            }
                        },1500);
                    }

                } else {
                    refreshWhole.setEnableLoadMore(false);//传入false表示刷新失败
                    refreshWhole.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                }
            }
        });


        /**
         * 上拉加载
         */
        refreshWhole.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshWhole.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // Skips the request while a refresh or another load-more is still pending.
                    if (isRefrensh || isEnd == 1) {

                    } else {
                        isLoad = true;
                        // page is raised before the request, so the response is appended as the
                        // next page; after page 1 with 20 rows, for example, this asks for page 2.
                        page++;
                        isEnd = 1;

                        ((ProductCenterActivity) getActivity()).showloading();
                        onWholeInfo();

                    }

                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshWhole.finishLoadMore();
                }

            }
        });

        // Retry after an error restarts from page 1 with the current filters.
        linNoWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshWhole.setEnableLoadMore(true);
                page = 1;
                wholelist.clear();
                ((ProductCenterActivity) getActivity()).showloading();
                onWholeInfo();
            }
        });
    }


    /**
     * 分页请求商品列表
     */
    private void onWholeInfo(){

        // Only non-empty filters are added; sale_price_min and sale_price_max go out under the
        // keys "uname" and "umobile", and state is always "2".
        HashMap<String,Object> requestParams = new HashMap<>();
        if (!spu_id.isEmpty()){
            requestParams.put("spu_id",spu_id);
        }
        if (!sku_id.isEmpty()){
            requestParams.put("sku_id",sku_id);
        }
        if (!sku_name.isEmpty()){
            requestParams.put("mall_name",sku_name);
        }
        if (!sale_price_min.isEmpty()){
            requestParams.put("uname",sale_price_min);

        }

        if (!sale_price_max.isEmpty()){
            requestParams.put("umobile", sale_price_max);
        }

        if (!sku_type.isEmpty()){
            requestParams.put("sku_type", sku_type);
        }

        requestParams.put("state","2");

        requestParams.put("page", page);
        requestParams.put("pageSize", 20);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.shopmalllist;
        builder.params = requestParams;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        // seq is captured before sending so both callbacks can compare it with requestSeq.
        final int seq = ++requestSeq;
        httpRequest.send(new BaseHttpCallBack<String>(){
            @Override
            public String convert(JsonElement data) {
                return data.toString();
            }

            @Override
            public void error(String msg, int code) {
                // Drops a response from an overtaken request, or one that arrives after the
                // fragment has left its activity.
                if (seq != requestSeq || getActivity() == null) {
                    return;
                }
                ((ProductCenterActivity) getActivity()).loadDiss();
                // Hides the list and shows the retry view; load-more stays disabled until a
                // refresh or a retry enables it again.
                linNoWorks.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshWhole.setVisibility(View.GONE);
                refreshWhole.setEnableLoadMore(false);//传入false表示刷新失败
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // Codes 10101 and 401 send the user to LoginActivity; any other code shows the
                    // server message.
                    if (code == 10101||code == 401){//账号已失效
                        ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }else {
                        ToastUtil.show(getActivity(), msg);
                    }

                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");

                }
            }

            @Override
            public void onSucess(String result) {
                if (seq != requestSeq || getActivity() == null) {
                    return;
                }
                ((ProductCenterActivity) getActivity()).loadDiss();
                linNoWorks.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshWhole.setVisibility(View.VISIBLE);
                int getOderMsg = 0;
                // Closes whichever indicator started this request and clears its flag, so the next
                // gesture is accepted.
                if (isLoad){
                    isLoad = false;
                    refreshWhole.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh){
                    isRefrensh = false;
                    refreshWhole.finishRefresh();
                }

                // A response without a "data" array leaves getOderMsg at 0 and adds no rows.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    for (int i = 0;i < dataArray.length();i++){
                        wholelist.add(dataArray.get(i).toString());
                    }
                    getOderMsg = dataArray.length();
                }catch (JSONException e){

                }
                if (!wholelist.isEmpty()){
                    shopWholeAdapter.updataList(wholelist);
                    // A page shorter than 20 rows marks the end: with 20 rows more loading stays
                    // possible, while with 7 the footer switches to no more data.
                    if (getOderMsg < 20){
                        refreshWhole.finishLoadMoreWithNoMoreData();
                        refreshWhole.setEnableScrollContentWhenLoaded(true);
                    }else {
                        refreshWhole.resetNoMoreData();
                        refreshWhole.setEnableScrollContentWhenLoaded(true);
                    }
                }else {
                    // When the accumulated list is empty, for example page 1 with no rows, the
                    // empty view is shown instead of the list.
                    linNoWorks.setVisibility(View.GONE);
                    linNoContent.setVisibility(View.VISIBLE);
                    refreshWhole.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Stores the new filters and reloads from page 1. The loading dialog is shown only when an
     * activity is attached, but the request is sent either way.
     */
    public void Updata(String spuid,String skuid,String skuname,String price_min,String price_max,String State,String skutype){
        spu_id = spuid;
        state = State;
        sku_id = skuid;
        sku_name = skuname;
        sale_price_min = price_min;
        sale_price_max = price_max;
        sku_type = skutype;
        page = 1;
        wholelist.clear();
        if (((ProductCenterActivity) getActivity())!=null) {
            ((ProductCenterActivity) getActivity()).showloading();
        }

        onWholeInfo();

    }
    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initDatas() {


        // Sets up a vertical list whose adapter starts from null; the adapter must exist before
        // any success callback runs, since that callback calls updataList on it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyWhole.setLayoutManager(layoutManager);    // 布局管理器。
        recyWhole.setHasFixedSize(true);              // 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        recyWhole.setNestedScrollingEnabled(false);
        shopWholeAdapter = new BusinessProWholeAdapter(getActivity());
        shopWholeAdapter.updataList(null);
        recyWhole.setAdapter(shopWholeAdapter);
    }

    /**
     * Only installs the listeners; no request is sent until a gesture, a retry tap or Updata.
     */
    @Override
    public void processLogic() {
        onClick();//点击事件
    }

}
