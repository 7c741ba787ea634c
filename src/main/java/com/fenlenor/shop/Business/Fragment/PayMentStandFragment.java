/*
 * Shows a paged order list for a StandardOrderActivity host, with pull-down refresh, pull-up
 * loading and filter changes through Updata. Each path sets page and calls onPayMentInfo. That
 * method posts the non-empty filters, the given state and page size 20, appends every returned
 * "data" element as a JSON string to paymentlist, and passes the whole list to the adapter. The
 * flags isRefrensh, isLoad and isEnd keep a refresh and a load-more from overlapping, and
 * requestSeq makes callbacks from overtaken requests return without touching the views. A refresh
 * also cancels every timer held by CountDownManager before it reloads.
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

import app.net.HttpRequest;

import com.google.gson.JsonElement;

public class PayMentStandFragment extends BaseFragment {


    @BindView(R.id.recy_payment)
    RecyclerView recyPayment;
    @BindView(R.id.refresh_payment)
    SmartRefreshLayout refreshPayment;

    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;

    @BindView(R.id.lin_no_work)
    LinearLayout  linNoWork;


    private String orderType = "0";
    /**
     * 1-based page number; refresh, retry and Updata reset it to 1, and each accepted pull-up
     * raises it by one.
     */
    private int page = 1;
    private int sign = 1;
    private BusinessStandWholeAdapter shopWholeAdapter;
    /**
     * True from a pull-down until its response succeeds; pull-ups are ignored while it is set.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending; a pull-down then only closes its indicator, and
     * Updata cancels the pending load-more.
     */
    private boolean isLoad = false;
    /**
     * 1 while a load-more request is in flight. It is cleared in onSucess or when Updata replaces
     * the filters, so further load-more gestures are ignored until then.
     */
    private int isEnd = 0;
    /**
     * Incremented for each request so that callbacks can tell whether a newer request has replaced
     * theirs.
     */
    private int requestSeq = 0;
    /**
     * Rows of all loaded pages as raw JSON strings; cleared whenever page goes back to 1.
     */
    private List<String> paymentlist = new ArrayList<>();
    /**
     * Filter values stored by Updata; an empty string leaves the matching parameter out of the
     * request.
     */
    private String key_word = "";

    private String sku_id = "";
    private String mall_name = "";
    private String uname = "";
    private String umobile = "";
    private String state = "";
    private String order_time_b = "";
    private String order_time_e = "";
    private String egoutype;

    /**
     * Updata may store null here, so onPayMentInfo checks for null before isEmpty.
     */
    private String tid = "";


    @Override
    public int setLayout() {
        return R.layout.fragment_payment;
    }

    /**
     * Installs the pull-down, pull-up and retry listeners; the retry view is the one that error
     * shows.
     */
    private void onClick() {

        /**
         * 下来刷新
         */

        refreshPayment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPayment.finishLoadMore();
                refreshPayment.setDisableContentWhenRefresh(true);
                // A request is sent only when a non-zero network type and a connection are both
                // reported; otherwise load-more is disabled and the refresh closed at once.
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    if (isLoad){
                        refreshPayment.finishRefresh();
                    }else {
                        // Timers registered with CountDownManager are cancelled before the list is
                        // cleared and rebuilt.
                        CountDownManager.getInstance().cancelAll();
                        refreshPayment.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        paymentlist.clear();
                        onPayMentInfo();
                        // Closes the refresh indicator after 1.5 seconds whether or not the
                        // response has arrived.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshPayment.finishRefresh();
                            }
                        },1500);
                    }

                } else {
                    refreshPayment.setEnableLoadMore(false);//传入false表示刷新失败
                    refreshPayment.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                }
            }
        });


        /**
         * 上拉加载
         */
        refreshPayment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshPayment.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // Ignored while a refresh or an earlier load-more is still pending.
                    if (isRefrensh || isEnd == 1) {

                    } else {
                        isLoad = true;
                        // The next page is requested and its rows are appended; after page 2, for
                        // example, this asks for page 3.
                        page++;
                        isEnd = 1;

                        onPayMentInfo();

                    }

                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refreshPayment.finishLoadMore();
                }

            }
        });

        // Retry after an error restarts from page 1 with the current filters.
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
     * 分页请求订单列表
     */
    private void onPayMentInfo(){

        // Only non-empty filters are sent, and each keeps its own key.
        HashMap<String,Object> requestParams = new HashMap<>();
        if (!key_word.isEmpty()){
            requestParams.put("key_word",key_word);
        }
        if (!sku_id.isEmpty()){
            requestParams.put("sku_id",sku_id);
        }
        if (!mall_name.isEmpty()){
            requestParams.put("mall_name",mall_name);
        }
        if (!uname.isEmpty()){
            requestParams.put("uname",uname);

        }

        if (!umobile.isEmpty()){
            requestParams.put("umobile",umobile);
        }

        if (!order_time_b.isEmpty()){
            requestParams.put("order_time_b",order_time_b);
        }

        if (!order_time_e.isEmpty()){
            requestParams.put("order_time_e",order_time_e);
        }
        if (tid != null && !tid.isEmpty()) {
            requestParams.put("tid",tid);
        }

        // state is sent as stored, even when it is empty.
        requestParams.put("state",state);

        requestParams.put("page", page);
        requestParams.put("pageSize", 20);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_mallOrder;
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
                // Returns when a newer request has started or the fragment is no longer attached
                // to an activity.
                if (seq != requestSeq || getActivity() == null) return;
                // Shows the retry view and disables load-more until a refresh or a retry enables
                // it again.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshPayment.setVisibility(View.GONE);
                refreshPayment.setEnableLoadMore(false);//传入false表示刷新失败
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // Codes 10101 and 401 open LoginActivity; any other code shows the server
                    // message.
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
                // Only the newest response, received while attached, updates the views.
                if (seq != requestSeq || getActivity() == null) return;
                ((StandardOrderActivity) getActivity()).loadDiss();

                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refreshPayment.setVisibility(View.VISIBLE);
                int getOderMsg = 0;
                // Closes the indicator that started this request and clears its flags so the next
                // gesture is accepted.
                if (isLoad){
                    isLoad = false;
                    refreshPayment.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh){
                    isRefrensh = false;
                    refreshPayment.finishRefresh();
                }

                // If "data" is missing or malformed, nothing is appended and getOderMsg stays 0.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    for (int i = 0;i < dataArray.length();i++){
                        paymentlist.add(dataArray.get(i).toString());
                    }
                    getOderMsg = dataArray.length();
                }catch (JSONException e){

                }
                if (!paymentlist.isEmpty()){
                    shopWholeAdapter.updataList(paymentlist);
                    // Fewer than 20 rows means the last page: 12 rows switch the footer to no more
                    // data, while 20 keep loading possible.
                    if (getOderMsg < 20){
                        refreshPayment.finishLoadMoreWithNoMoreData();
                        refreshPayment.setEnableScrollContentWhenLoaded(true);
                    }else {
                        refreshPayment.resetNoMoreData();
                        refreshPayment.setEnableScrollContentWhenLoaded(true);
                    }
                }else {
                    // An empty list after loading shows the empty view instead of the list.
                    linNoWork.setVisibility(View.GONE);
                    linNoContent.setVisibility(View.VISIBLE);
                    refreshPayment.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Replaces every filter and reloads from page 1. A pending load-more is closed first, so its
     * flags do not make this page-1 response be handled as a load-more or block the next pull-up.
     */
    public void Updata(String key_Word,String skuid,String mallname,String Uname,String Umobile,String State,String Order_time_b,String Order_time_e,String Tid){
        key_word = key_Word;
        state = State;
        sku_id = skuid;
        mall_name = mallname;
        uname = Uname;
        umobile = Umobile;
        order_time_b = Order_time_b;
        order_time_e = Order_time_e;
        tid = Tid;
        if (isLoad){
            isLoad = false;
            isEnd = 0;
            refreshPayment.finishLoadMore();
        }
        page = 1;
        paymentlist.clear();

        onPayMentInfo();
    }
    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initDatas() {

        // egoutype takes SHOPTYPE from MyApplication.tjhdshop only when that value is non-empty;
        // otherwise it stays null.
        if (MyApplication.tjhdshop.getString("SHOPTYPE","") != null && !MyApplication.tjhdshop.getString("SHOPTYPE","").equals("")){
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE","");
        }



        // Sets up a vertical list with an adapter that starts from null; the adapter must exist
        // before onSucess calls updataList on it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyPayment.setLayoutManager(layoutManager);    // 布局管理器。
        recyPayment.setHasFixedSize(true);              // 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        recyPayment.setNestedScrollingEnabled(false);
        shopWholeAdapter = new BusinessStandWholeAdapter(getActivity());
        shopWholeAdapter.updataList(null);
        recyPayment.setAdapter(shopWholeAdapter);
    }

    /**
     * Only installs the listeners; the first request comes from a gesture, a retry tap or Updata.
     */
    @Override
    public void processLogic() {
        onClick();//点击事件
    }

}
