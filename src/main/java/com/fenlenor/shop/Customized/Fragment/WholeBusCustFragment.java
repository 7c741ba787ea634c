/*
 * Shows a paged list of customized orders inside BusinessCustActivity, filtered by the values last
 * passed to Updata. Pull-to-refresh, load-more, the retry view and Updata each reset or advance
 * page and then call onCustWholeInfo, which posts the filters with page and a page size of 20.
 * Each response appends every element of its data array, as JSON text, to wholecustlist and gives
 * the whole list to the adapter; a page shorter than 20 marks the end of the list. The flags
 * isRefrensh, isLoad and isEnd keep refresh and load-more from running at once, and requestSeq
 * drops responses from any request that a later one has replaced. Failures swap the list for a
 * retry view and send expired sessions to LoginActivity.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpRequest;

import com.google.gson.JsonElement;

public class WholeBusCustFragment extends BaseFragment {
    LinearLayout linNoContent, linNoWork;
    SmartRefreshLayout refresh_whole_cust;
    RecyclerView recy_whole_cust;
    private BusCustWholeAdapter custWholeAdapter;
    /**
     * Page number sent with each request; load-more adds one, while refresh, the retry view and
     * Updata set it back to 1.
     */
    private int page = 1, sign = 1;
    /**
     * isRefrensh stays true from the start of a refresh until a successful response; isLoad does
     * the same for a load-more, and each gesture is refused while the other flag is set.
     */
    private boolean isRefrensh = false, isLoad = false;
    /**
     * 1 while a load-more is in flight, so repeated load-more events do not skip pages; only a
     * successful response sets it back to 0.
     */
    private int isEnd = 0;
    /**
     * Raised by every request; a callback whose captured number no longer matches is from an older
     * request and is dropped.
     */
    private int requestSeq = 0;
    private String egoutype;
    /**
     * Rows from all loaded pages, each kept as the JSON text of one order; cleared whenever page
     * goes back to 1 so pages are not appended twice.
     */
    private List<String> wholecustlist = new ArrayList<>();
    /**
     * Filter values from Updata; all start empty, and the empty ones other than state and flow are
     * left out of the request.
     */
    private String key_word = "", sku_id = "", mall_name = "", uname = "", umobile = "", state = "", order_time_b = "", order_time_e = "", tid = "", flow = "";

    @Override
    public void initDatas() {
    }

    @Override
    public void processLogic() {
        onClick();
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        refresh_whole_cust = rootView.findViewById(R.id.refresh_whole_cust);
        recy_whole_cust = rootView.findViewById(R.id.recy_whole_cust);
        linNoContent = rootView.findViewById(R.id.lin_no_content);
        linNoWork = rootView.findViewById(R.id.lin_no_work);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recy_whole_cust.setLayoutManager(manager);
        recy_whole_cust.setHasFixedSize(true);
        recy_whole_cust.setNestedScrollingEnabled(false);

        custWholeAdapter = new BusCustWholeAdapter(getActivity());

        custWholeAdapter.updataList(null);
        recy_whole_cust.setAdapter(custWholeAdapter);

    }

    @Override
    public int setLayout() {
        return R.layout.fragment_whole_cust;
    }

    private void onClick() {

        refresh_whole_cust.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh_whole_cust.finishLoadMore();
                refresh_whole_cust.setEnableRefresh(true);
                // With no network the refresh ends at once and load-more is switched off, so the
                // stale list cannot be paged further.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refresh_whole_cust.setEnableLoadMore(false);
                    refresh_whole_cust.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                } else {
                    // A load-more is in flight, so the refresh only closes its header; resetting
                    // page now would mix page 1 into the pending append.
                    if (isLoad) {
                        refresh_whole_cust.finishRefresh();
                    } else {
                        CountDownManager.getInstance().cancelAll();
                        refresh_whole_cust.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        wholecustlist.clear();
                        ((BusinessCustActivity) getActivity()).showloading();
                        onCustWholeInfo();
                        // Closes the refresh header after 1.5 s even when the response is slower;
                        // onSucess also closes it if it arrives first.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                refresh_whole_cust.finishRefresh();
                            }
                        }, 1500);
                    }
                }
            }
        });
        refresh_whole_cust.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refresh_whole_cust.setEnableLoadMore(true);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(),
                            "网络异常，请稍后再试");
                    refresh_whole_cust.finishLoadMore();
                } else {
                    if (!isRefrensh) {
                        // Only one load-more at a time: page goes from 1 to 2 and isEnd blocks
                        // further events until that page arrives.
                        if (isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            isEnd = 1;
                            ((BusinessCustActivity) getActivity()).showloading();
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
            public void onClick(View v) {
                page = 1;
                wholecustlist.clear();
                refresh_whole_cust.setEnableLoadMore(true);
                ((BusinessCustActivity) getActivity()).showloading();
                onCustWholeInfo();
            }
        });
    }

    private void onCustWholeInfo() {
        // Example: a load-more takes seq 2, then Updata takes seq 3 before page 2 returns; the
        // page 2 response sees 2 != 3 and is ignored.
        final int seq = ++requestSeq;
        HashMap<String, Object> map = new HashMap<>();
        // Example: with only key_word "abc" set, the body holds key_word, state, flow, page and
        // pageSize.
        if (!key_word.isEmpty())
            map.put("key_word", key_word);
        if (!sku_id.isEmpty())
            map.put("sku_id", sku_id);
        if (!mall_name.isEmpty())
            map.put("mall_name", mall_name);
        if (!uname.isEmpty())
            map.put("uname", uname);
        if (!umobile.isEmpty())
            map.put("umobile", umobile);
        if (!order_time_b.isEmpty())
            map.put("order_time_b", order_time_b);
        if (!order_time_e.isEmpty())
            map.put("order_time_e", order_time_e);
        if (null != tid && !tid.isEmpty())
            map.put("tid", tid);
        // Sent even when empty, unlike the filters above.
        map.put("state", state);
        map.put("flow", flow);

        // The page size of 20 here must match the size < 20 end-of-list check in onSucess.
        map.put("page", page); map.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_list;
        builder.params = map; // 添加参数
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance(); // 添加请求头
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void onSucess(String datas) {
                if (seq != requestSeq) return;
                // The fragment is no longer attached, so the views and the activity cast below are
                // skipped.
                if (getActivity() == null) {
                    return;
                }
                ((BusinessCustActivity) getActivity()).loadDiss();
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.VISIBLE);
                // A finished load-more clears its flags, which lets the next load-more event
                // request the following page.
                if (isLoad) {
                    isLoad = false;
                    refresh_whole_cust.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_whole_cust.finishRefresh();
                }

                // Counts only this response's rows, while wholecustlist holds every page; if data
                // is missing or not an array the catch leaves size at 0 and adds nothing.
                int size = 0;
                try {
                    JSONObject jsonObject = new JSONObject(datas);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        wholecustlist.add(jsonArray.get(i).toString());
                    }
                    size = jsonArray.length();
                } catch (JSONException e) {
                }

                // An empty list after the append means no rows at all, so the empty-content view
                // replaces the list.
                if (!wholecustlist.isEmpty()) {

                    custWholeAdapter.updataList(wholecustlist);
                    // Example: 20 rows means a full page and more may follow; 7 rows, or 0 rows on
                    // a later page, marks the list as finished.
                    if (size < 20) {
                        refresh_whole_cust.finishLoadMoreWithNoMoreData();
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    } else {
                        refresh_whole_cust.setNoMoreData(false);
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    }
                } else {
                    linNoWork.setVisibility(View.GONE);
                    linNoContent.setVisibility(View.VISIBLE);
                    refresh_whole_cust.setVisibility(View.GONE);
                }

            }

            @Override
            public void error(String error, int errorCode) {
                if (seq != requestSeq) return;
                if (getActivity() != null) {
                    ((BusinessCustActivity) getActivity()).loadDiss();
                }
                // Any failure hides the list and shows the retry view, whose click reloads from
                // page 1.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.GONE);
                refresh_whole_cust.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else {
                    // Both codes are treated as an expired login: a toast, then LoginActivity is
                    // opened.
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));

                    } else {
                        ToastUtil.show(getActivity(), error);
                    }
                }
            }

            @Override
            public String convert(JsonElement data) {
                return data.toString();
            }
        });
    }

    /**
     * Parameters map to request fields by position, not by name: mall_wid goes to sku_id,
     * distributor to uname, dis_phone to umobile, distributor_state to state, the two times to
     * order_time_b and order_time_e, order_id to tid and order_location to flow.
     */
    public void Updata(String keyword, String mall_wid, String mall_name, String distributor, String dis_phone, String distributor_state, String distribution_time, String distribution_time1, String order_id, String order_location) {
        this.key_word = keyword;
        this.state = distributor_state;
        this.sku_id = mall_wid;
        this.mall_name = mall_name;
        this.uname = distributor;
        this.umobile = dis_phone;
        this.order_time_b = distribution_time;
        this.order_time_e = distribution_time1;
        this.tid = order_id;
        this.flow = order_location;
        // New filters restart paging, so page 1 is fetched and earlier rows are dropped before the
        // request.
        page = 1;
        wholecustlist.clear();

        if (getActivity() != null) {
            ((BusinessCustActivity) getActivity()).showloading();
        }

        onCustWholeInfo();
    }
}
