/*
 * Shows a paged list of customized orders fetched from the server, each kept as the raw JSON text
 * of one element of the response's "data" array and handed to BusCustWholeAdapter. initView binds
 * the views that initDatas and the listeners set up in onClick then use, so it has to run first.
 * Updata (filters from the host), pull-to-refresh, load-more and the retry panel each reset or
 * advance page and then call onCustWholeInfo, which posts the filters with page and a pageSize of
 * 20. The fields page, isLoad, isRefrensh, isEnd, requestSeq and wholecustlist are shared by these
 * paths, and only the callback of the latest request is applied.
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

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpRequest;

import com.google.gson.JsonElement;

public class CustomizedBusFragment extends BaseFragment {
    SmartRefreshLayout refresh_whole_cust;
    RecyclerView recy_whole_cust;
    LinearLayout linNoContent, linNoWork;
    /**
     * Next page number to request, starting at 1; it goes back to 1 on every reload and is raised
     * only by load-more.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * True from a pull-to-refresh until a successful reply clears it; while it is set, load-more
     * sends no request.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is pending; while it is set, a pull-to-refresh is closed at
     * once without a new request.
     */
    private boolean isLoad = false;
    private int isEnd = 0;//0; 没有触底  1：触底
    /**
     * Raised for each request; each callback compares its captured value with this and returns
     * early if a newer request has started. For example, Updata sends #1 and a refresh sends #2,
     * so a late reply to #1 is dropped and cannot append rows to the reset list.
     */
    private int requestSeq = 0;
    private BusCustWholeAdapter custWholeAdapter;
    private List<String> wholecustlist = new ArrayList<>();
    private String egoutype;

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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recy_whole_cust.setLayoutManager(linearLayoutManager);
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

    private String key_word = "", sku_id = "", mall_name = "", uname = "", umobile = ""
            , state = "", order_time_b = "", order_time_e = "", tid = "", flow = "";

    /**
     * Stores the filter values, then reloads from page 1 with an emptied list. Every filter except
     * tid and flow must be non-null, because onCustWholeInfo calls isEmpty on them. The loading
     * indicator is shown only while the fragment has an activity, which is cast to
     * BusinessCustActivity.
     */
    public void Updata(String key_word, String sku_id, String mall_name, String uname, String umobile
            , String state, String order_time_b, String order_time_e, String tid, String flow) {
        this.key_word = key_word;
        this.state = state;
        this.sku_id = sku_id;
        this.mall_name = mall_name;
        this.uname = uname;
        this.umobile = umobile;
        this.order_time_b = order_time_b;
        this.order_time_e = order_time_e;
        this.tid = tid;
        this.flow = flow;
        page = 1;
        wholecustlist.clear();
        if (((BusinessCustActivity) getActivity()) != null) {
            ((BusinessCustActivity) getActivity()).showloading();
        }
        onCustWholeInfo();
    }

    private void onClick() {
        refresh_whole_cust.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Any load-more animation is ended first, so the two indicators are not shown
                // together.
                refresh_whole_cust.finishLoadMore();
                refresh_whole_cust.setEnableRefresh(true);
                // An APN type of 0 or no connection counts as offline. In that case load-more is
                // disabled and the refresh is closed with a toast instead of sending a request.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refresh_whole_cust.setEnableLoadMore(false);
                    refresh_whole_cust.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                } else {
                    // A pending load-more takes precedence: the refresh is simply closed and no
                    // second request is sent.
                    if (isLoad) {
                        refresh_whole_cust.finishRefresh();
                    } else {
                        CountDownManager.getInstance().cancelAll();
                        refresh_whole_cust.setEnableLoadMore(true);
                        // Marks the refresh so that load-more is refused; the success callback
                        // clears the flag and closes the indicator.
                        isRefrensh = true;
                        page = 1;
                        wholecustlist.clear();
                        ((BusinessCustActivity) getActivity()).showloading();
                        onCustWholeInfo();
                        // Closes the refresh indicator after 1500 ms even if the reply has not
                        // arrived; the success callback closes it as well.
                        new Handler().postDelayed(new Runnable() {
                            @Override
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
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_whole_cust.finishLoadMore();
                } else {
                    // During a refresh, the load-more is closed without a request. isEnd blocks a
                    // second page request while one is pending: it is set to 1 here and put back
                    // to 0 only in onSucess, so further load-more gestures before then send
                    // nothing.
                    if (!isRefrensh) {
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
        // The retry panel shown after an error reloads from page 1 with load-more enabled again.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh_whole_cust.setEnableLoadMore(true);
                page = 1;
                wholecustlist.clear();
                ((BusinessCustActivity) getActivity()).showloading();
                onCustWholeInfo();
            }
        });
    }

    /**
     * Builds the request from the stored filters, adding each optional one only when it is
     * non-empty; state is always "2" and flow is always sent. Pages hold 20 rows, and the page
     * number comes from the page field.
     */
    private void onCustWholeInfo() {
        HashMap<String, Object> paramap = new HashMap<>();
        if (!key_word.isEmpty()) {
            paramap.put("key_word", key_word);
        }
        if (!sku_id.isEmpty()) {
            paramap.put("sku_id", sku_id);
        }
        if (!mall_name.isEmpty()) {
            paramap.put("mall_name", mall_name);
        }

        if (!uname.isEmpty()) {
            paramap.put("uname", uname);
        }

        if (!umobile.isEmpty()) {
            paramap.put("umobile", umobile);
        }
        if (!order_time_b.isEmpty()) {
            paramap.put("order_time_b", order_time_b);
        }
        if (!order_time_e.isEmpty()) {
            paramap.put("order_time_e", order_time_e);
        }
        // tid is the only filter that is also checked for null.
        if (tid != null && !tid.isEmpty()) {
            paramap.put("tid", tid);
        }
        paramap.put("state", "2");
        paramap.put("flow", flow);

        //添加分页参数并创建请求
        paramap.put("page", page); paramap.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        // Taken after the params are built; both callbacks below compare it with requestSeq.
        final int seq = ++requestSeq;
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_list;
        builder.params = paramap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement t) {
                // The body is passed on as JSON text and parsed in onSucess.
                return t.toString();
            }

            @Override
            public void error(String errorMsg, int errorCode) {
                if (seq != requestSeq) {
                    return;
                }
                if (getActivity() != null) {
                    ((BusinessCustActivity) getActivity()).loadDiss();
                }
                // Any failure replaces the list with the retry panel and disables load-more.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.GONE);
                refresh_whole_cust.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    return;
                }
                // Error code 10101 or 401 sends the user to LoginActivity; any other error shows
                // the server message.
                if (errorCode == 10101 || errorCode == 401) {
                    ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ToastUtil.show(getActivity(), errorMsg);
                }
            }

            @Override
            public void onSucess(String result) {
                // Stale replies, and replies that arrive after the fragment is detached or before
                // the views are bound, are ignored.
                if (seq != requestSeq || getActivity() == null || refresh_whole_cust == null) {
                    return;
                }
                ((BusinessCustActivity) getActivity()).loadDiss();
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.VISIBLE);
                // Closes whichever gesture started this request; clearing isEnd lets the next
                // load-more fetch another page.
                if (isLoad) {
                    isLoad = false;
                    refresh_whole_cust.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_whole_cust.finishRefresh();
                }
                // Counts the rows in this page only and is used for the end-of-data check. It
                // stays 0 if parsing fails, and then the list is left unchanged.
                int totalList = 0;
                try {
                    JSONObject json = new JSONObject(result);
                    JSONArray array = json.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        // Rows are appended, and the whole accumulated list is passed to the
                        // adapter each time; after a reset it holds only the pages loaded since.
                        wholecustlist.add(array.get(i).toString());
                    }
                    totalList = array.length();
                } catch (JSONException e2) {
                }
                if (!wholecustlist.isEmpty()) {
                    custWholeAdapter.updataList(wholecustlist);
                    // Fewer than 20 rows means this is the last page: 13 rows marks no more data,
                    // while exactly 20 keeps load-more open, and a following empty page (count 0)
                    // then ends it.
                    if (totalList < 20) {
                        refresh_whole_cust.finishLoadMoreWithNoMoreData();
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    } else {
                        refresh_whole_cust.setNoMoreData(false);
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    }
                } else {
                    // If nothing has been loaded on any page since the last reset, the empty panel
                    // is shown instead of the list.
                    linNoWork.setVisibility(View.GONE);
                    linNoContent.setVisibility(View.VISIBLE);
                    refresh_whole_cust.setVisibility(View.GONE);
                }
            }
        });
    }

}
