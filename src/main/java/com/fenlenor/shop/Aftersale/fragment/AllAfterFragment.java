/*
 * Lists after-sale records from the orderAsslist endpoint with state "0" and 20 items per page,
 * using the same refresh and paging flow as the other after-sale list. Every trigger leads to
 * onAfterInfo: a pull-to-refresh, a load-more, the lin_no_work tap and Updata, which sets the
 * order type. Each successful page is added to afterlist as JSON strings, and the full list is
 * passed to an After_saleAdapter built with an empty type string. The fields isRefrensh, isLoad
 * and isEnd stop the two gestures from starting over each other. requestSeq discards callbacks
 * from superseded requests, and the views looked up in initView must be bound before any request
 * goes out.
 */
package com.fenlenor.shop.Aftersale.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Map;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Aftersale.adapter.After_saleAdapter;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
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

import com.google.gson.JsonElement;

public class AllAfterFragment extends BaseFragment {
    private RecyclerView recy_after;
    private After_saleAdapter after_saleAdapter;
    private SmartRefreshLayout refresh_after;
    /**
     * The page number sent with each request, starting at 1. It is raised before a load-more and
     * taken back on that load-more's error, so page 4 failing returns it to 3.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * Set while a pull-to-refresh waits for its reply; load-more is refused while it is set.
     */
    private boolean isRefrensh = false;
    /**
     * Set while a load-more waits for its reply; a refresh begun during that time only closes the
     * header.
     */
    private boolean isLoad = false;
    /**
     * 0 allows load-more to start a request and 1 blocks it. It returns to 0 once a load-more
     * response or error arrives.
     */
    private int isEnd = 0;
    /**
     * Increases by one for each request, and callbacks whose stamp differs from it return without
     * touching views or fields.
     */
    private int requestSeq = 0;
    /**
     * Items loaded since the last reset to page 1, kept as JSON strings and handed whole to the
     * adapter.
     */
    private List<String> afterlist = new ArrayList<>();
    /**
     * Value of order_type in each request; null until Updata sets it.
     */
    private String aftertype;
    private LinearLayout lin_no_work,lin_no_content;

    @Override
    public int setLayout() {
        return R.layout.fragment_after;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        lin_no_content = view.findViewById(R.id.lin_no_content);
        lin_no_work = view.findViewById(R.id.lin_no_work);
        refresh_after = view.findViewById(R.id.refresh_after);
        recy_after = view.findViewById(R.id.recy_after);
    }

    @Override
    public void initDatas() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recy_after.setLayoutManager(linearLayoutManager);
        recy_after.setHasFixedSize(true);
        recy_after.setNestedScrollingEnabled(false);
        // Unlike the other list, the adapter here is built with an empty type string.
        after_saleAdapter = new After_saleAdapter(getActivity(), "");
        // Installed with no data first; the success callback feeds it through the same method
        // later.
        after_saleAdapter.updataList(null,null);
        recy_after.setAdapter(after_saleAdapter);
    }

    @Override
    public void processLogic() {
        refresh_after.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Any load-more footer still open is closed first.
                refresh_after.finishLoadMore();
                refresh_after.setDisableContentWhenRefresh(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // While a load-more is outstanding, the refresh only closes its header and the
                    // list is not reset.
                    if (isLoad) {
                        refresh_after.finishRefresh();
                    } else {
                        // Cancels every countdown held by the shared CountDownManager before the
                        // list is cleared.
                        CountDownManager.getInstance().cancelAll();
                        // Load-more is enabled again here because the offline branch disables it.
                        refresh_after.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        afterlist.clear();
                        onAfterInfo();
                        // A fallback that closes the header after 1500 ms; a reply that comes
                        // sooner closes it in its own callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refresh_after.finishRefresh();
                            }
                        }, 1500);

                    }
                } else {
                    // Without a connection the list is kept, load-more is switched off and the
                    // header closes at once.
                    refresh_after.setEnableLoadMore(false);
                    refresh_after.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");

                }
            }
        });

        refresh_after.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh_after.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // A pending refresh or isEnd at 1 blocks the request, and the footer is left
                    // open in that case.
                    if (!isRefrensh && isEnd == 0) {
                        isLoad = true;
                        // For example, with two pages loaded this asks for page 3.
                        page = page + 1;
                        isEnd = 1;
                        onAfterInfo();

                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_after.finishLoadMore();
                }
            }
        });
        lin_no_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from page 1; the gesture flags are left as they are.
                page = 1;
                afterlist.clear();
                onAfterInfo();
            }
        });
    }
    /**
     * Sets the order type and restarts at page 1. A pending load-more's flags are reset and its
     * footer closed, and its reply is later ignored because the new request takes a newer stamp.
     */
    public void Updata(String type,String text){
        this.aftertype = type;
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            refresh_after.finishLoadMore();
        }
        page = 1;
        afterlist.clear();
        onAfterInfo();
    }

    /**
     * Sends one list request for the current page and aftertype with HeaderUtils headers; both
     * callbacks return early unless their stamp is still the newest.
     */
    private void onAfterInfo() {
        final int seq = ++requestSeq;
        HashMap<String, Object> map = new HashMap<>(Map.of("device_source", "mall"));
        map.put("page", page);
        // The < 20 test in onSucess relies on this size to detect the last page.
        map.put("pageSize", "20");
        map.put("order_type", aftertype);
        // This list asks for state "0".
        map.put("state", "0");
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.orderAsslist;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String json) {
                if (seq != requestSeq) {
                    return;
                }
                // The list is shown before parsing, so a reply without a data array leaves it
                // visible and unchanged.
                lin_no_work.setVisibility(View.GONE);
                lin_no_content.setVisibility(View.GONE);
                refresh_after.setVisibility(View.VISIBLE);
                // Ends whichever gesture is pending and allows the next load-more.
                if (isLoad) {
                    isLoad = false;
                    refresh_after.finishLoadMore();
                    isEnd=0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_after.finishRefresh();
                }

                try {
                    JSONObject object = new JSONObject(json);

                    JSONArray afterarr = object.getJSONArray("data");
                    if (afterarr.length() > 0) {
                        for (int i = 0; i < afterarr.length(); i++) {
                            afterlist.add(afterarr.get(i).toString());
                        }

                        after_saleAdapter.updataList(afterlist, aftertype);
                        // Example: 20 items leave load-more open, while 7 items mark the footer as
                        // having no more data.
                        if (afterarr.length() < 20) {
                            refresh_after.finishLoadMoreWithNoMoreData();
                            refresh_after.setEnableScrollContentWhenLoaded(true);
                        } else {
                            // A full page clears a no-more-data mark left by an earlier short
                            // page.
                            refresh_after.setNoMoreData(false);
                            refresh_after.setEnableScrollContentWhenLoaded(true);
                        }
                    } else {
                        // The empty view replaces the list only when no earlier page loaded any
                        // items; an empty later page keeps the rows already shown.
                        if (afterlist.size() == 0) {
                            lin_no_work.setVisibility(View.GONE);
                            lin_no_content.setVisibility(View.VISIBLE);
                            refresh_after.setVisibility(View.GONE);
                        }
                        refresh_after.finishLoadMoreWithNoMoreData();
                        refresh_after.setEnableScrollContentWhenLoaded(true);
                    }
                } catch (JSONException e) {
                }

            }

            @Override
            public void error(String msg, int code) {
                if (seq != requestSeq) {
                    return;
                }
                // Takes back the page that failed, so the next load-more repeats it.
                if (isLoad) {
                    isLoad = false;
                    page = page - 1;
                    refresh_after.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_after.finishRefresh();
                }
                // When online, codes 10101 and 401 send the user to LoginActivity and other codes
                // show the server message; when offline, a network toast is shown.
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), msg);
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement body) {
                // Turns the Gson body into text for org.json parsing in onSucess.
                String json = body.toString();
                return json;
            }
        });
    }

}
