/*
 * Lists business customized orders in state "98" from the bus_customizedOrder_list endpoint, 20
 * per page, narrowed by the search filters that Updata stores. Pull-to-refresh restarts at page 1,
 * load-more asks for the next page, and tapping the network-error panel retries. The flags
 * isRefrensh, isLoad and isEnd keep a refresh and a load-more from running together, and
 * requestSeq drops callbacks of superseded requests. Every request first calls showloading on the
 * host activity, cast to BusinessCustActivity, and the current request's callback calls loadDiss,
 * so the fragment must live inside that activity.
 */
package com.fenlenor.shop.Customized.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Customized.Adapter.BusCustWholeAdapter;
import com.fenlenor.shop.Customized.BusinessCustActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpRequest;

import com.google.gson.JsonElement;

public class CancelledBusCustFragment extends BaseFragment {
    SmartRefreshLayout refresh_whole_cust;
    RecyclerView recy_whole_cust;
    LinearLayout linNoContent;
    LinearLayout linNoWork;
    private BusCustWholeAdapter custWholeAdapter;
    private int page=1;
    private int sign=1;
    private boolean isRefrensh=false;
    private boolean isLoad=false;
    /**
     * 0 lets load-more send a request, 1 while one is in flight; a successful reply puts it back
     * to 0.
     */
    private int isEnd=0;
    /**
     * Raised by every request; only the callback holding the latest value acts on its reply.
     */
    private int requestSeq = 0;
    /**
     * All rows loaded across pages as JSON text; cleared whenever loading restarts at page 1.
     */
    private List<String> wholecustlist=new ArrayList<>();
    /**
     * Filter values; an empty string leaves that filter out of the request.
     */
    private String key_word = "";
    private String sku_id = "";
    private String mall_name = "";
    private String uname = "";
    private String umobile = "";
    private String state = "";
    private String order_time_b = "";
    private String order_time_e = "";
    private String tid = "";
    private String flow = "";
    private String egoutype;
    @Override
    public int setLayout() {
        return R.layout.fragment_whole_cust;
    }

    @Override
    public void initDatas() {
        // recy_whole_cust must already be set by initView, or this throws.
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        recy_whole_cust.setLayoutManager(manager);
        recy_whole_cust.setHasFixedSize(true);
        recy_whole_cust.setNestedScrollingEnabled(false);
        custWholeAdapter=new BusCustWholeAdapter(getActivity());
        custWholeAdapter.updataList(null);
        recy_whole_cust.setAdapter(custWholeAdapter);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refresh_whole_cust=view.findViewById(R.id.refresh_whole_cust);
        recy_whole_cust=view.findViewById(R.id.recy_whole_cust);
        linNoContent=view.findViewById(R.id.lin_no_content);
        linNoWork=view.findViewById(R.id.lin_no_work);
    }

    @Override
    public void processLogic() {
        // Only listeners are wired here, so the first load comes from Updata or a pull-to-refresh.
        onClick();
    }

    private void onClick(){
        refresh_whole_cust.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh_whole_cust.finishLoadMore();
                refresh_whole_cust.setEnableRefresh(true);
                // Offline means APN type 0 or no connection; load-more is then disabled and
                // nothing is requested.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refresh_whole_cust.setEnableLoadMore(false);
                    refresh_whole_cust.finishRefresh();
                    ToastUtil.show(getActivity(),"网络连接失败，请检查网络连接");
                } else {
                    // A pending load-more takes priority; the refresh is closed at once and page
                    // is left unchanged.
                    if (isLoad){
                        refresh_whole_cust.finishRefresh();
                        return;
                    }
                    // Every timer held by the CountDownManager singleton is cancelled before the
                    // rows are reloaded.
                    CountDownManager.getInstance().cancelAll();
                    refresh_whole_cust.setEnableLoadMore(true);
                    isRefrensh=true;
                    page = 1;
                    wholecustlist.clear();
                    ((BusinessCustActivity)getActivity()).showloading();
                    onCustWholeInfo();
                    // The refresh spinner is closed after 1500 ms even if no reply has come yet.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refresh_whole_cust.finishRefresh();
                        }
                    }, 1500);

                }
            }
        });
        refresh_whole_cust.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh_whole_cust.setEnableLoadMore(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_whole_cust.finishLoadMore();
                } else {
                    // Load-more is ignored during a refresh, and isEnd stops repeated triggers
                    // from raising page more than once per request.
                    if (!isRefrensh) {
                        if (isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            isEnd = 1;
                            ((BusinessCustActivity)getActivity()).showloading();
                            onCustWholeInfo();
                        }
                    } else {
                        refresh_whole_cust.finishLoadMore();
                    }
                }
            }
        });
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry turns load-more back on because the error callback switched it off.
                refresh_whole_cust.setEnableLoadMore(true);
                page = 1;
                wholecustlist.clear();
                ((BusinessCustActivity)getActivity()).showloading();
                onCustWholeInfo();
            }
        });
    }

    private void onCustWholeInfo(){
        // Example: a load-more sends seq 5 and a refresh then sends seq 6; the reply to 5 returns
        // at the check and changes nothing.
        final int seq = ++requestSeq;
        Map<String,Object> param = new HashMap<>();
        if (!key_word.isEmpty()) {
            param.put("key_word", key_word);
        }
        if (!sku_id.isEmpty()) {
            param.put("sku_id", sku_id);
        }
        if (!mall_name.isEmpty()) {
            param.put("mall_name", mall_name);
        }
        if (!uname.isEmpty()) {
            param.put("uname", uname);
        }
        if (!umobile.isEmpty()) {
            param.put("umobile", umobile);
        }
        if (!order_time_b.isEmpty()) {
            param.put("order_time_b", order_time_b);
        }
        if (!order_time_e.isEmpty()) {
            param.put("order_time_e", order_time_e);
        }
        // Only tid is also checked for null; when null it is left out like an empty value.
        if (tid != null) {
            if (!tid.isEmpty()) {
                param.put("tid", tid);
            }
        }
        // The state sent is always "98"; the state field set by Updata is not used in the request.
        param.put("state", "98");
        param.put("page", page);
        // The page size of 20 matches the short-page test in onSucess.
        param.put("pageSize", 20);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_list;
        builder.params = param;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String errorMsg, int errorCode) {
                if (seq != requestSeq) return;
                // The null check covers a reply that arrives after the fragment has been detached.
                if (getActivity() != null) {
                    ((BusinessCustActivity)getActivity()).loadDiss();
                }
                // Any error replaces the list with the network-error panel and disables load-more,
                // even when earlier pages were showing.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.GONE);
                refresh_whole_cust.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else {
                    // Codes 10101 and 401 are taken as an expired login: a toast, then
                    // LoginActivity is started.
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), errorMsg);
                    }
                }
            }

            @Override
            public String convert(JsonElement response) {
                return response.toString();
            }

            @Override
            public void onSucess(String str) {
                if (seq != requestSeq) return;
                if (getActivity() != null) {
                    ((BusinessCustActivity)getActivity()).loadDiss();
                }
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.VISIBLE);
                // num stays 0 if the page has no rows, so the list is then treated as ended.
                int num = 0;
                // The flags are reset before parsing so that a bad body does not leave load-more
                // or refresh locked.
                if (isLoad) {
                    isLoad = false;
                    refresh_whole_cust.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_whole_cust.finishRefresh();
                }
                try {
                    JSONObject object = new JSONObject(str);
                    // A missing or non-array "data" throws and goes to the error panel below.
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        wholecustlist.add(array.get(i).toString());
                    }
                    num = array.length();
                } catch (JSONException e) {
                    linNoWork.setVisibility(View.VISIBLE);
                    linNoContent.setVisibility(View.GONE);
                    refresh_whole_cust.setVisibility(View.GONE);
                    refresh_whole_cust.setEnableLoadMore(false);
                    // Returning here leaves the adapter with the rows it had before.
                    return;
                }

                // The test is on the total list, not on this page: an empty first page shows the
                // empty panel, while an empty later page keeps the rows and ends loading. For 45
                // orders the pages hold 20, 20 and 5, and the 5 triggers no-more-data.
                if (!wholecustlist.isEmpty()) {
                    custWholeAdapter.updataList(wholecustlist);
                    if (num < 20) {
                        refresh_whole_cust.finishLoadMoreWithNoMoreData();
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    } else {
                        refresh_whole_cust.setNoMoreData(false);
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    }
                } else {
                    // The adapter is not updated here, so it still holds whatever it last
                    // received.
                    linNoWork.setVisibility(View.GONE);
                    linNoContent.setVisibility(View.VISIBLE);
                    refresh_whole_cust.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Stores every filter and restarts at page 1; replies to any older request are then dropped
     * through requestSeq.
     */
    public void  Updata(String key_word, String sku_id, String mall_name, String uname, String umobile, String state, String order_time_b, String order_time_e, String tid){

        this.key_word=key_word;
        this.state=state;
        this.sku_id=sku_id;
        this.mall_name=mall_name;
        this.uname=uname;
        this.umobile=umobile;
        this.order_time_b=order_time_b;
        this.order_time_e=order_time_e;
        this.tid=tid;
        page = 1;
        wholecustlist.clear();
        // The request is only sent while the fragment is attached.
        if ((BusinessCustActivity)getActivity()==null)
            return;
        ((BusinessCustActivity) getActivity()).showloading();
        onCustWholeInfo();

    }

}
