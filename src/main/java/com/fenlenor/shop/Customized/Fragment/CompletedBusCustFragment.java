/*
 * Shows a paged list of completed orders, state "99", in a RecyclerView inside a
 * SmartRefreshLayout. Pull-to-refresh, load-more, tapping the error view and Updata all set the
 * page and list state, show the host's loading dialog and call onCustWholeInfo. The callback
 * appends the response's "data" items as JSON strings and switches among the list, empty and error
 * views. The host must be a BusinessCustActivity, because every loading call casts getActivity()
 * to it. The views bound in initView must exist before initDatas and the listeners set up by
 * processLogic use them.
 */
package com.fenlenor.shop.Customized.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;

public class CompletedBusCustFragment extends BaseFragment {
    SmartRefreshLayout refresh_whole_cust;
    RecyclerView recy_whole_cust;
    LinearLayout linNoContent;
    LinearLayout linNoWork;

    /**
     * One-based page number sent in the request; refresh, retry and Updata reset it to 1, and only
     * load-more increments it.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * Set by pull-to-refresh and cleared by the next accepted success; while it is true, load-more
     * requests are refused.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is outstanding, and refresh is refused meanwhile; onSucess
     * clears it.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 when a load-more starts, which blocks further load-more until onSucess sets it back
     * to 0.
     */
    private int isEnd = 0;
    private String egoutype;
    private BusCustWholeAdapter custWholeAdapter;
    /**
     * Items gathered over all pages so far, each the JSON text of one element of the response's
     * "data" array; the adapter receives the whole list.
     */
    private List<String> wholecustlist = new ArrayList<>();
    /**
     * Raised by each request; callbacks compare their captured value with it and ignore older
     * replies. For example, if a page-2 request got seq 3 and Updata then sends seq 4, the seq-3
     * reply is dropped.
     */
    private int requestSeq = 0;
    //筛选条件
    private String key_word = "";
    /**
     * An empty string keeps that filter out of the request body; Updata replaces all of them
     * together.
     */
    private String sku_id = "";
    private String mall_name = "";
    private String uname = "";
    private String umobile = "";
    private String state = "";
    private String order_time_b = "";
    private String order_time_e = "";
    private String tid = "";
    private String flow = "";

    @Override
    public int setLayout() {
        return R.layout.fragment_whole_cust;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refresh_whole_cust = view.findViewById(R.id.refresh_whole_cust);
        recy_whole_cust = view.findViewById(R.id.recy_whole_cust);
        linNoContent = view.findViewById(R.id.lin_no_content);
        linNoWork = view.findViewById(R.id.lin_no_work);
    }

    @Override
    public void initDatas() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recy_whole_cust.setLayoutManager(manager);
        recy_whole_cust.setHasFixedSize(true);
        recy_whole_cust.setNestedScrollingEnabled(false);
        custWholeAdapter = new BusCustWholeAdapter(getActivity());
        custWholeAdapter.updataList(null);
        recy_whole_cust.setAdapter(custWholeAdapter);
    }

    @Override
    public void processLogic() {
        onClick();
    }


    private void onClick() {
        refresh_whole_cust.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Stops any running load-more indicator before the refresh starts.
                refresh_whole_cust.finishLoadMore();
                refresh_whole_cust.setEnableRefresh(true);
                // With no network (APN type 0 or not connected), no request is made: load-more is
                // disabled and the refresh indicator is closed.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refresh_whole_cust.setEnableLoadMore(false);
                    refresh_whole_cust.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                    return;
                }

                // A pending load-more would append to the list, so resetting the page and clearing
                // the list now would mix the two results.
                if (isLoad) {
                    refresh_whole_cust.finishRefresh();
                    return;
                }

                CountDownManager.getInstance().cancelAll();
                refresh_whole_cust.setEnableLoadMore(true);
                isRefrensh = true;
                page = 1;
                // The list is cleared before the request because onSucess only appends, so page 1
                // is rebuilt from nothing.
                wholecustlist.clear();
                ((BusinessCustActivity) getActivity()).showloading();
                onCustWholeInfo();
                // Closes the refresh indicator after 1500 ms whether or not a reply has arrived;
                // onSucess also closes it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh_whole_cust.finishRefresh();
                    }
                }, 1500);
            }
        });

        refresh_whole_cust.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh_whole_cust.setEnableLoadMore(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_whole_cust.finishLoadMore();
                    return;
                }

                if (isRefrensh) {
                    refresh_whole_cust.finishLoadMore();
                    return;
                }

                // While an earlier load-more has not succeeded, this returns without calling
                // finishLoadMore, so the indicator stays until that success.
                if (isEnd != 0)
                    return;

                isLoad = true;
                page++;
                isEnd = 1;
                ((BusinessCustActivity) getActivity()).showloading();
                onCustWholeInfo();
            }
        });

        // Retry from the error view reloads page 1 and re-enables load-more, but leaves the
        // isRefrensh, isLoad and isEnd flags as they are.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh_whole_cust.setEnableLoadMore(true);
                page = 1;
                wholecustlist.clear();
                ((BusinessCustActivity) getActivity()).showloading();
                onCustWholeInfo();
            }
        });
    }

    /**
     * Builds the body from the non-empty filters, fixes state to "99", adds page and pageSize 20,
     * and sends it with header data from HeaderUtils. The reply either fills the list or shows the
     * error view.
     */
    private void onCustWholeInfo() {
        HashMap<String, Object> body = new HashMap<>();
        if (!key_word.isEmpty()) body.put("key_word", key_word);
        if (!sku_id.isEmpty()) body.put("sku_id", sku_id);
        if (!mall_name.isEmpty()) body.put("mall_name", mall_name);
        if (!uname.isEmpty()) body.put("uname", uname);
        if (!umobile.isEmpty()) body.put("umobile", umobile);
        if (!order_time_b.isEmpty()) body.put("order_time_b", order_time_b);
        if (!order_time_e.isEmpty()) body.put("order_time_e", order_time_e);
        // Only tid is null-checked, so the other filter fields must be non-null, or isEmpty
        // throws.
        if (tid != null && !tid.isEmpty()) body.put("tid", tid);
        body.put("state", "99");// 已完成
        body.put("page", page); body.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        // Taken before sending, so this request is now the newest one and the replies of all
        // earlier requests will be ignored.
        final int seq = ++requestSeq;
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_list;
        builder.params = body;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement body) {
                // Hands on the raw JSON text; onSucess parses it.
                return body.toString();
            }

            @Override
            public void error(String error, int errCode) {
                if (seq != requestSeq) return;
                if (getActivity() != null) {
                    ((BusinessCustActivity) getActivity()).loadDiss();
                }
                // Shows the retry view and hides the list and empty views; load-more stays
                // disabled until a refresh or a retry turns it back on.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.GONE);
                refresh_whole_cust.setEnableLoadMore(false);

                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else if (errCode == 10101 || errCode == 401) {
                    ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ToastUtil.show(getActivity(), error);
                }
            }

            @Override
            public void onSucess(String data) {
                if (seq != requestSeq) return;
                if (getActivity() != null)
                    ((BusinessCustActivity) getActivity()).loadDiss();
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.VISIBLE);
                // Reopens load-more (isEnd 0) once a load-more reply arrives.
                if (isLoad) {
                    isLoad = false;
                    refresh_whole_cust.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_whole_cust.finishRefresh();
                }
                int size = 0;
                try {
                    // Each element of "data" is appended as its string form. If parsing fails,
                    // size stays 0 and the list keeps its earlier items, with a toast.
                    JSONObject obj1 = new JSONObject(data);
                    JSONArray array = obj1.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        wholecustlist.add(array.get(i).toString());
                    }
                    size = array.length();
                } catch (JSONException e) {
                    if (getActivity() != null)
                        ToastUtil.show(getActivity(), "数据加载失败，请稍后再试");
                }
                // The list is empty only if page 1 returned nothing or failed to parse with no
                // earlier items; the empty view replaces the list.
                if (wholecustlist.isEmpty()) {
                    linNoWork.setVisibility(View.GONE);
                    linNoContent.setVisibility(View.VISIBLE);
                    refresh_whole_cust.setVisibility(View.GONE);
                } else {
                    custWholeAdapter.updataList(wholecustlist);
                    // A page shorter than pageSize means the last page. For example, 7 items show
                    // the no-more-data footer, while 20 items leave load-more open. If the last
                    // page holds exactly 20, the next request returns 0 items, and since the list
                    // is not empty, size 0 < 20 ends it.
                    if (size < 20) {
                        refresh_whole_cust.finishLoadMoreWithNoMoreData();
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    } else {
                        refresh_whole_cust.setNoMoreData(false);
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    }
                }
            }
        });
    }

    /**
     * Replaces every filter and reloads from page 1. All arguments except tid must be non-null,
     * because onCustWholeInfo calls isEmpty on them. Replies to earlier requests are then dropped
     * through requestSeq.
     */
    public void Updata(String key_word, String sku_id, String mall_name,
                       String uname, String umobile, String state, String order_time_b,
                       String order_time_e, String tid) {
        this.key_word = key_word;
        this.state = state;
        this.sku_id=sku_id;
        this.mall_name=mall_name;
        this.uname = uname;
        this.umobile = umobile;
        this.order_time_b = order_time_b;
        this.order_time_e = order_time_e;
        this.tid = tid;
        page = 1;
        wholecustlist.clear();
        // The loading dialog is skipped when the fragment has no activity, but the request is
        // still sent.
        if ((BusinessCustActivity) getActivity() != null)
            ((BusinessCustActivity) getActivity()).showloading();
        onCustWholeInfo();
    }
}
