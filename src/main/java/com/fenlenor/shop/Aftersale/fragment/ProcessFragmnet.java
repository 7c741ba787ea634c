/*
 * Shows a paged list of after-sale orders in state 2 from the orderAsslist endpoint, 20 per page,
 * through an After_saleAdapter inside a SmartRefreshLayout. initView must set the view fields
 * before initDatas and processLogic use them. Updata, pull-to-refresh and a tap on lin_no_work
 * reset to page 1, clear afterlist and call onProcessInfo, while load-more advances page. Each
 * successful reply appends its items to the shared afterlist and hands the whole list to the
 * adapter. The isLoad, isRefrensh and isEnd flags track which gesture is waiting for a reply, and
 * requestSeq lets only the latest request's callbacks change the flags or the list.
 */
package com.fenlenor.shop.Aftersale.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpRequest;

import com.google.gson.JsonElement;

public class ProcessFragmnet extends BaseFragment {
    private SmartRefreshLayout refresh_after;
    private RecyclerView recy_after;
    private After_saleAdapter after_saleAdapter;
    /**
     * 1-based page number that is sent. Updata, refresh and the retry tap reset it to 1, load-more
     * raises it by one, and a failed load-more lowers it again.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * Set while a pull-to-refresh request is outstanding; load-more is refused until a reply
     * clears it.
     */
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    /**
     * 0 lets load-more send a request; 1 blocks further load-more until the reply to that page
     * resets it to 0.
     */
    private int isEnd = 0;
    /**
     * Incremented for every request. Suppose a load-more sends seq 2 and a refresh then sends seq
     * 3: when seq 2 answers, 2 != 3, so its callback returns without touching anything.
     */
    private int requestSeq = 0;
    private String aftertype;
    private LinearLayout lin_no_content, lin_no_work;
    /**
     * Items from every page fetched since the last reset, each kept as its JSON text.
     */
    private List<String> afterlist = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.fragment_after;
    }

    @Override
    public void initDatas() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recy_after.setLayoutManager(linearLayoutManager);
        recy_after.setHasFixedSize(true);
        recy_after.setNestedScrollingEnabled(false);
        after_saleAdapter = new After_saleAdapter(getActivity(), "process");
        // The adapter starts with no list and no type until the first reply arrives.
        after_saleAdapter.updataList(null, null);
        recy_after.setAdapter(after_saleAdapter);
    }

    public void Updata(String type, String id) {
        aftertype = type;
        // A pending load-more is abandoned here. Its footer is closed and its flags are cleared so
        // the next load-more is not blocked. Its late reply is then dropped by the requestSeq
        // check, because onProcessInfo increments the sequence.
        if (isLoad) {
            isLoad = false;
            isEnd = 0;
            refresh_after.finishLoadMore();
        }
        page = 1;
        // Cleared before fetching so that the page-1 reply replaces the old items instead of being
        // appended to them.
        afterlist.clear();
        onProcessInfo();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refresh_after = view.findViewById(R.id.refresh_after);
        recy_after = view.findViewById(R.id.recy_after);
        lin_no_content = view.findViewById(R.id.lin_no_content);
        lin_no_work = view.findViewById(R.id.lin_no_work);

    }

    @Override
    public void processLogic() {
        refresh_after.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes any load-more footer first, so the two animations never run together.
                refresh_after.finishLoadMore();
                refresh_after.setDisableContentWhenRefresh(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // While a load-more reply is outstanding, the refresh is declined and its
                    // animation is closed at once. This keeps page and afterlist from being reset
                    // under the pending page.
                    if (isLoad) {
                        refresh_after.finishRefresh();
                    } else {
                        //刷新时，取消定时器
                        CountDownManager.getInstance().cancelAll();
                        refresh_after.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        afterlist.clear();
                        onProcessInfo();
                        // Closes the animation after 1500 ms whether or not the reply has come.
                        // onSucess and error also close it if isRefrensh is still set.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //关闭刷新动画
                                refresh_after.finishRefresh();
                            }
                        }, 1500);
                    }
                } else {
                    // Offline, the footer is disabled so load-more cannot fire; only a later
                    // successful refresh turns it back on.
                    refresh_after.setEnableLoadMore(false);
                    refresh_after.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                }
            }
        });
        refresh_after.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refresh_after.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // Skipped while a refresh is pending or while a page request has not yet
                    // answered.
                    if (!isRefrensh && isEnd == 0) {
                        isLoad = true;
                        // The page is advanced before sending and stepped back if the request
                        // fails.
                        page += 1;
                        isEnd = 1;
                        onProcessInfo();
                    }
                } else {
                    // page and the flags are left unchanged, so a later load-more asks for the
                    // same page.
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_after.finishLoadMore();
                }
            }
        });
        // Retry from the error placeholder. It reloads page 1 and leaves the load and refresh
        // flags as they are.
        lin_no_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                afterlist.clear();
                onProcessInfo();
            }
        });
    }

    /**
     * @远程->处理中
     * device_source------------来源
     * page---------------------页码
     * order_type---------------查询类型
     * pageSize-----------------分页“一页”数量
     * state--------------------2
     */
    private void onProcessInfo() {
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("device_source", "mall");
        postBody.put("page", page);
        postBody.put("order_type", aftertype);
        // The success handler treats a batch shorter than 20 as the last page, so this size and
        // that check must stay equal.
        postBody.put("pageSize", "20");
        postBody.put("state", "2");
        // Captured before sending. Any later request increments requestSeq and makes this callback
        // stale.
        final int seq = ++requestSeq;

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.orderAsslist;
        builder.params = postBody;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement body) {
                // Returns the raw JSON text; onSucess parses it again with org.json.
                return body.toString();
            }

            @Override
            public void onSucess(String data) {
                if (seq != requestSeq) {
                    return;
                }
                // Placeholders are hidden and the list is shown before parsing, so the empty check
                // below can show lin_no_content again.
                lin_no_work.setVisibility(View.GONE);
                lin_no_content.setVisibility(View.GONE);
                refresh_after.setVisibility(View.VISIBLE);
                if (isLoad) {
                    isLoad = false;
                    refresh_after.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_after.finishRefresh();
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing or non-array "data" throws JSONException, which is caught below.
                    // afterlist and the adapter then stay as they were.
                    JSONArray array = jsonObject.getJSONArray("data");

                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            afterlist.add(array.get(i).toString());
                        }
                        after_saleAdapter.updataList(afterlist, aftertype);
                        // With 45 items in total, pages 1 and 2 each return 20 and keep load-more
                        // open, and page 3 returns 5 < 20 and marks the end.
                        if (array.length() < 20) {
                            refresh_after.finishLoadMoreWithNoMoreData();
                            refresh_after.setEnableScrollContentWhenLoaded(true);
                        } else {
                            // Re-arms the footer after a refresh, in case an earlier page had
                            // already marked the end.
                            refresh_after.setNoMoreData(false);
                            refresh_after.setEnableScrollContentWhenLoaded(true);
                        }
                    } else {
                        //没有数据了加载更多的提示文字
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
            public void error(String message, int code) {
                if (seq != requestSeq) {
                    return;
                }
                if (isLoad) {
                    isLoad = false;
                    // Steps page back so the next load-more asks for the same page again: if page
                    // 3 fails, page returns to 2 and the next attempt sends 3.
                    page = page - 1;
                    refresh_after.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_after.finishRefresh();
                }
                // When offline, a generic message replaces the server message.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    return;
                }
                // Either code is treated as an expired login and opens LoginActivity. The fragment
                // itself stays as it is.
                if (code == 10101 || code == 401) {
                    ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ToastUtil.show(getActivity(), message);
                }
            }
        });

    }

}
