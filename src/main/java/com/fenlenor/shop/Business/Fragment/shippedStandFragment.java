/*
 * Shows a filtered, paged list of standard orders inside a pull-to-refresh layout hosted by
 * StandardOrderActivity, keeping each order as the raw JSON text of one array element. Updata
 * replaces the filter fields and reloads page 1. onShippedInfo sends only the non-empty filters,
 * plus state, page and a page size of 20. Refresh, load-more and retry use the same isRefrensh,
 * isLoad and isEnd flags, and the same requestSeq check for stale replies, as the buy-order list.
 * initDatas only prepares the adapter, so the first fetch comes from Updata, a refresh or a retry.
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Business.Adapter.BusinessStandWholeAdapter;
import com.fenlenor.shop.Business.StandardOrderActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;

public class shippedStandFragment extends BaseFragment {

    @BindView(R.id.recy_shipped)
    RecyclerView recyShipped;
    @BindView(R.id.refresh_shipped)
    SmartRefreshLayout refreshShipped;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    private String egoutype;
    /**
     * Despite its name, this holds a BusinessStandWholeAdapter that receives the list of JSON
     * strings.
     */
    private BusinessStandWholeAdapter shopWholeAdapter;
    private String orderType="0";

    private int page=1;
    private int sign=1;
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    /**
     * Set to 1 when load-more starts and back to 0 only in a successful load reply, so a second
     * load-more cannot start while one is outstanding.
     */
    private int isEnd=0;
    /**
     * Bumped for each request; callbacks whose captured value differs return early, so only the
     * newest filter or page result is shown.
     */
    private int requestSeq=0;
    /**
     * Each entry is the JSON text of one element of the reply's data array, accumulated across
     * pages and cleared before each page-1 request.
     */
    private List<String> shippedlist=new ArrayList<>();

    /**
     * Filter values set by Updata; an empty string means the filter is left out of the request.
     */
    private String key_word="";
    private String sku_id="";//SKU编号
    private String mall_name="";//店铺名称
    private String uname="";//客户名称
    private String umobile="";//客户电话
    private String state="";//订单状态
    private String order_time_b="";//起始时间
    private String order_time_e="";//结束时间
    /**
     * Checked for null before use in the request, unlike the other filters.
     */
    private String tid="";

    @Override
    public int setLayout() {
        return R.layout.fragment_shipped;
    }

    private void onClick() {
        //刷新

        refreshShipped.setOnRefreshListener(new OnRefreshListener() {//setOnRefreshListener
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshShipped.finishLoadMore();
                refreshShipped.setDisableContentWhenRefresh(true);
                if (NetStateUtils.getAPNType(getActivity())!=0&& NetStateUtils.isNetworkConnected(getActivity())) {
                    if (isLoad==false){
                        // Cancels every countdown held by CountDownManager before the list is
                        // cleared and reloaded.
                        CountDownManager.getInstance().cancelAll();
                        refreshShipped.setEnableLoadMore(true);
                        isRefrensh = true;
                        page=1;
                        shippedlist.clear();
                        // Unlike Updata and the retry panel, a refresh reuses the filters stored
                        // by the last Updata call.
                        onShippedInfo();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshShipped.finishRefresh();
                            }
                        }, 1500);
                    }else {
                        refreshShipped.finishRefresh();
                    }

                } else {
                    refreshShipped.setEnableLoadMore(false);
                    refreshShipped.finishRefresh();
                    ToastUtil.show(getActivity(), "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");

                }
            }
        });
        //加载
        refreshShipped.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshShipped.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(getActivity())!=0&& NetStateUtils.isNetworkConnected(getActivity())) {
                    // Starts only when no refresh is pending and no earlier load is in flight;
                    // page then moves to the next page number.
                    if (isRefrensh == false && isEnd == 0) {
                        isLoad = true;
                        page++;
                        isEnd = 1;//回调为空前不能继续上啦以免重复加载
                        onShippedInfo();
                    }
                }else {
                    ToastUtil.show(getActivity(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    refreshShipped.finishLoadMore();
                }
            }
        });


        // The retry panel restarts from page 1 with the current filters and turns load-more back
        // on after the error path switched it off.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                refreshShipped.setEnableLoadMore(true);
                page=1;
                shippedlist.clear();
                onShippedInfo();
            }
        });

    }

    /**
     * Adds a filter only when it is non-empty; state is always sent, even when it is empty.
     */
    private void onShippedInfo() {
        HashMap<String, Object> params = new HashMap<>();
        if (!key_word.isEmpty())params.put("key_word",key_word);
        if (!sku_id.isEmpty()) params.put("sku_id",sku_id);//SKU编号
        if (!mall_name.isEmpty())params.put("mall_name",mall_name);//店铺名称
        if (!uname.isEmpty()) params.put("uname",uname);//客户名称
        if (!umobile.isEmpty()) params.put("umobile",umobile);//客户电话
        if (!order_time_b.isEmpty())params.put("order_time_b",order_time_b);//起始时间
        if (!order_time_e.isEmpty())params.put("order_time_e",order_time_e);//结束时间
        if (tid != null && !tid.isEmpty()) { params.put("tid",tid); }
        params.put("state",state);//订单状态
        params.put("page", page); params.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_mallOrder;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        // Captured before sending so that both callbacks can ignore replies that a newer request
        // has replaced.
        final int seq = ++requestSeq;
        httpRequest.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String errorMsg, int errorCode) {
                if (seq != requestSeq || getActivity() == null) {
                    return;
                }

                // On error the retry panel replaces the list and load-more is disabled until a
                // retry or refresh.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshShipped.setVisibility(View.GONE);
                refreshShipped.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity())!=0&& NetStateUtils.isNetworkConnected(getActivity())) {
                    //账号失效
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(getActivity(), "\u8d26\u53f7\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), errorMsg);
                    }
                }else {
                    ToastUtil.show(getActivity(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                }

            }

            @Override
            public void onSucess(String data) {
                if (seq != requestSeq || getActivity() == null) {
                    return;
                }
                ((StandardOrderActivity) getActivity()).loadDiss();
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshShipped.setVisibility(View.VISIBLE);
                if (isLoad) {
                    isLoad = false;
                    refreshShipped.finishLoadMore();
                    isEnd=0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshShipped.finishRefresh();
                }
                // Counts only this page's rows. It stays 0 when parsing fails or the data array is
                // missing, and that ends paging below.
                int sizelength=0;
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    JSONArray jsonArray=jsonObject.getJSONArray("data");

                    for (int i=0;i<jsonArray.length();i++){

                        // Each array element is stored as its string form, so the adapter parses
                        // the order fields itself.
                        shippedlist.add(jsonArray.get(i).toString());
                    }
                    sizelength=jsonArray.length();
                } catch (JSONException e) {

                }


                // This checks the accumulated list, not this page. If page 3 returns no rows after
                // 40 were loaded, the list stays, the adapter is refreshed and sizelength 0 marks
                // no more data.
                if (!shippedlist.isEmpty()) {

                    //对adapter接口数据处理
                    shopWholeAdapter.updataList(shippedlist);

                    // For example, 13 rows is fewer than 20 and ends paging; a full page of 20
                    // resets the no-more-data state.
                    if (sizelength<20){//不够20个条目后不能继续上啦
                        refreshShipped.finishLoadMoreWithNoMoreData();
                        refreshShipped.setEnableScrollContentWhenLoaded(true);
                    }else {
                        refreshShipped.resetNoMoreData();
                        refreshShipped.setEnableScrollContentWhenLoaded(true);
                    }


                }else {
                        // The empty panel appears only when no order has been loaded at all.
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        refreshShipped.setVisibility(View.GONE);
                }


            }

            @Override
            public String convert(JsonElement body) {
                // Keeps the body as raw JSON text; onSucess parses it with org.json instead of
                // mapping it to a bean.
                return body.toString();
            }
        });

    }

    /**
     * Replaces all filters at once, then clears the list and fetches page 1 with the new values.
     */
    public void Updata(String key_word,String sku_id,String mall_name, String uname, String umobile, String state, String order_time_b, String order_time_e, String tid) {
        this.key_word=key_word;
        this.state=state;
        this.sku_id=sku_id;
        this.mall_name=mall_name;
        this.uname=uname;
        this.umobile=umobile;
        this.order_time_b=order_time_b;
        this.order_time_e=order_time_e;
        this.tid=tid;

        page=1;
        shippedlist.clear();
        onShippedInfo();

    }

    /**
     * Sets up the list and adapter without fetching, so nothing loads until Updata, a refresh or a
     * retry runs.
     */
    @Override
    public void initDatas() {

        if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {

            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");

        }
        LinearLayoutManager linuLayoutManager = new LinearLayoutManager(getActivity());
        recyShipped.setLayoutManager(linuLayoutManager);
        recyShipped.setHasFixedSize(true);
        recyShipped.setNestedScrollingEnabled(false);
        // This adapter takes only the activity, so egoutype is read here but never handed to it.
        shopWholeAdapter = new BusinessStandWholeAdapter(getActivity());
        shopWholeAdapter.updataList(null);
        recyShipped.setAdapter(shopWholeAdapter);


    }





    @Override
    public void initView(View rootView, Bundle savedInstanceState) {


    }


    /**
     * Only wires the listeners; it does not start a load.
     */
    @Override
    public void processLogic() {

        onClick();

    }
}
