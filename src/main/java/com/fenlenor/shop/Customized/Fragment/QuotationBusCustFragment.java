/*
 * Lists business custom-order quotations requested with state "1", twenty per page, filtered by
 * search fields that Updata stores. Updata, a pull-down refresh and the error panel each reset to
 * page 1 and clear wholecustlist, while a pull-up advances page and appends. Each request path
 * shows the hosting BusinessCustActivity's loading indicator, and the reply callbacks dismiss it.
 * Rows are kept as the raw JSON text of each element in the reply's data array and are handed to
 * BusCustWholeAdapter. The isLoad, isRefrensh and isEnd flags stop a refresh and a load-more from
 * overlapping, and the requestSeq guard lets only the latest request's reply update the list and
 * views.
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

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpRequest;

import com.google.gson.JsonElement;

public class QuotationBusCustFragment extends BaseFragment {
    SmartRefreshLayout refresh_whole_cust;
    RecyclerView recy_whole_cust;
    LinearLayout linNoContent;

    LinearLayout linNoWork;

    private BusCustWholeAdapter custWholeAdapter;
    private int page = 1;
    private int sign = 1;
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    /**
     * Set to 1 while a load-more request is pending. onLoadMore ignores pull-ups until onSucess
     * sets it back to 0.
     */
    private int isEnd = 0; //是否执行分页，0-是，1-否
    /**
     * Incremented by each onCustWholeInfo call, and callbacks holding an older seq return at once.
     * This stops a page-3 reply that arrives after a refresh has started from appending to the
     * refreshed list.
     */
    private int requestSeq = 0;
    /**
     * Each entry is one element of the reply's data array serialized as JSON text. The adapter
     * receives the whole accumulated list after every page.
     */
    private List<String> wholecustlist = new ArrayList<>();

    /**
     * The filters start as empty strings, and onCustWholeInfo sends only the non-empty ones, so a
     * filter set to "" is left out of the request rather than sent blank.
     */
    private String key_word = "",sku_id = "",mall_name = "",uname = "",umobile = "",state = "",
            order_time_b = "",order_time_e = "",tid="",flow="";
    private String egoutype;

    /**
     * Replaces every filter with the given values, resets to page 1 and reloads. key_word through
     * order_time_e must be non-null because onCustWholeInfo calls isEmpty on them, whereas tid is
     * null-checked there.
     */
    public void Updata(String key_word, String sku_id, String mall_name, String uname, String umobile,
                       String state, String order_time_b, String order_time_e, String tid) {

        this.key_word = key_word;
        this.state = state;
        this.sku_id = sku_id;
        this.mall_name = mall_name;
        this.uname = uname;
        this.umobile = umobile;
        this.order_time_b = order_time_b;
        this.order_time_e = order_time_e;
        this.tid = tid;

        page = 1;
        wholecustlist.clear();

        // The loading indicator is shown only while the fragment is attached to an activity. The
        // request is sent either way.
        if ((BusinessCustActivity) getActivity() != null)
        ((BusinessCustActivity) getActivity()).showloading();
        onCustWholeInfo();
    }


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
    public void processLogic() {
        onClick();
    }

    @Override
    public void initDatas() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recy_whole_cust.setLayoutManager(manager);
        //设置固定大小
        recy_whole_cust.setHasFixedSize(true);
        recy_whole_cust.setNestedScrollingEnabled(false);

        // The adapter holds a null list until the first page arrives.
        custWholeAdapter = new BusCustWholeAdapter(getActivity());
        custWholeAdapter.updataList(null);

        recy_whole_cust.setAdapter(custWholeAdapter);
    }

    private void onClick() {

        refresh_whole_cust.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh_whole_cust.finishLoadMore();
                refresh_whole_cust.setEnableRefresh(true);

                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {

                    // A pending load-more makes the refresh close at once, without resetting page
                    // or the list.
                    if (isLoad) {

                        refresh_whole_cust.finishRefresh();

                    } else {
                        // Calls cancelAll on the shared CountDownManager before the rows are
                        // cleared and reloaded.
                        CountDownManager.getInstance().cancelAll();
                        refresh_whole_cust.setEnableLoadMore(true);
                        // Blocks onLoadMore from paging until onSucess clears the flag.
                        isRefrensh = true;
                        page = 1;
                        wholecustlist.clear();

                        ((BusinessCustActivity) getActivity()).showloading();
                        onCustWholeInfo(); //加载数据

                        //设置延迟
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Fallback close 1500 ms after sending, independent of when the
                                // reply arrives.
                                refresh_whole_cust.finishRefresh();
                            }
                        }, 1500);
                    }
                } else {
                    // With no network, load-more stays disabled until a later refresh or a retry
                    // turns it back on.
                    refresh_whole_cust.setEnableLoadMore(false);
                    refresh_whole_cust.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                }

            }
        });

        refresh_whole_cust.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //这里请求接口数据

                refresh_whole_cust.setEnableLoadMore(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {

                    if (!isRefrensh) {

                        // Page advances once per outstanding load. From page 1, a pull-up requests
                        // page 2 and sets isEnd to 1, so repeated pull-ups send nothing until that
                        // reply succeeds.
                        if (isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            isEnd = 1;

                            ((BusinessCustActivity) getActivity()).showloading();

                            onCustWholeInfo(); //加载数据
                        }
                    } else {
                        refresh_whole_cust.finishLoadMore();
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_whole_cust.finishLoadMore();
                }
            }
        });

        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-enables load-more, which the error callback turned off, then reloads
                // page 1 behind the loading indicator.
                refresh_whole_cust.setEnableLoadMore(true);
                page = 1;
                wholecustlist.clear();

                ((BusinessCustActivity) getActivity()).showloading();
                onCustWholeInfo(); //加载数据
            }
        });
    }


    /**
     * Builds the request from the filter fields, skipping empty ones, then adds state "1", page
     * and pageSize 20 and posts it. For example, with only uname "abc" set and page 2, the params
     * are uname, state, page and pageSize.
     */
    private void onCustWholeInfo() {
        final int seq = ++requestSeq;

        HashMap<String, Object> map = new HashMap<>();

        if (!key_word.isEmpty()) {
            map.put("key_word", key_word);
        }

        if (!sku_id.isEmpty()) {
            map.put("sku_id", sku_id);
        }

        if (!mall_name.isEmpty()) {
            map.put("mall_name", mall_name);
        }

        if (!uname.isEmpty()) {
            map.put("uname", uname);
        }

        if (!umobile.isEmpty()) {
            map.put("umobile", umobile);
        }

        if (!order_time_b.isEmpty()) {
            map.put("order_time_b", order_time_b);
        }

        if (!order_time_e.isEmpty()) {
            map.put("order_time_e", order_time_e);
        }

        // tid is the only filter that is null-checked; the other filters above are expected to be
        // non-null.
        if (tid != null && !tid.isEmpty()) {
            map.put("tid", tid);
        }

        map.put("state", "1");

        map.put("page", page); map.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();

        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_list;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String err, int code) {
                // This reply belongs to a superseded request, so it is ignored and the newer
                // request's callback handles the loading indicator.
                if (seq != requestSeq) return;

                // getActivity returns null once the fragment is detached, and the dismiss is
                // skipped in that case.
                if (getActivity() != null) {
                    ((BusinessCustActivity) getActivity()).loadDiss();
                }

                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.GONE);

                // Load-more stays off until the retry panel or a refresh enables it again.
                refresh_whole_cust.setEnableLoadMore(false);

                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // Codes 10101 and 401 both count as an expired login: a message is shown and
                    // LoginActivity opens. Other codes show the server's message.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), err);
                    }

                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement rawResponse) {
                // Keeps the body as its JSON text, which onSucess parses with org.json.
                return rawResponse.toString();
            }

            @Override
            public void onSucess(String customizedlist) {
                if (seq != requestSeq) return;
                if (getActivity() != null)
                ((BusinessCustActivity) getActivity()).loadDiss();

                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                refresh_whole_cust.setVisibility(View.VISIBLE);

                if (isLoad) {
                    isLoad = false;

                    refresh_whole_cust.finishLoadMore();

                    isEnd = 0; //恢复执行分页
                }

                if (isRefrensh) {

                    isRefrensh = false; //恢复之前的的刷新

                    refresh_whole_cust.finishRefresh();
                }
                // jsonSize is the number of rows in this reply, or 0 if the text has no data array
                // or fails to parse. The end-of-list check below uses this count rather than the
                // list total.
                int jsonSize = 0;
                try {
                    JSONArray jsonArray = new JSONObject(customizedlist).getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        wholecustlist.add(jsonArray.get(i).toString());
                    }
                    jsonSize = jsonArray.length();
                } catch (JSONException e) {
                }

                // The list stays on screen whenever any rows exist across all pages. If page 3
                // returns 0 rows after 40, the list is kept and, since 0 is below 20, paging is
                // marked as having no more data.
                if (!wholecustlist.isEmpty()) {

                    custWholeAdapter.updataList(wholecustlist);

                    if (jsonSize < 20) {
                        refresh_whole_cust.finishLoadMoreWithNoMoreData();
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    } else {
                        refresh_whole_cust.setNoMoreData(false);
                        refresh_whole_cust.setEnableAutoLoadMore(true);
                    }

                } else {

                    // Nothing has been loaded at all, so the empty panel replaces the list.
                    // Load-more state is left unchanged.
                    linNoWork.setVisibility(View.GONE);
                    linNoContent.setVisibility(View.VISIBLE);
                    refresh_whole_cust.setVisibility(View.GONE);
                }
            }
        });
    }
}
