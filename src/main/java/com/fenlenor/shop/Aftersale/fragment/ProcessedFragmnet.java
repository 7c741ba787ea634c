/*
 * Shows a paged list of after-sale orders in state 3 from the orderAsslist endpoint, 20 per page,
 * through an After_saleAdapter inside a SmartRefreshLayout. initView must fill the view fields
 * before initDatas and processLogic use them. Updata, pull-to-refresh and the lin_no_work tap
 * restart at page 1 with an empty afterlist, while load-more requests the next page and appends to
 * it. The isLoad, isRefrensh and isEnd flags record which gesture waits for a reply. requestSeq
 * decides whether a reply may change the list and the page number.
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

public class ProcessedFragmnet extends BaseFragment {
    private SmartRefreshLayout refresh_after;
    private RecyclerView recy_after;
    private After_saleAdapter after_saleAdapter;
    private LinearLayout lin_no_content,lin_no_work;
    /**
     * 1-based page that is sent. It is reset to 1 by Updata, refresh and the retry tap, raised by
     * load-more, and lowered by a failed load-more that is still the latest request.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * True from a pull-to-refresh until its reply; load-more is refused meanwhile.
     */
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    /**
     * Load-more guard: 0 allows a new page request, and 1 blocks it until a response sets it back
     * to 0.
     */
    private int isEnd = 0;
    /**
     * Incremented for each request and compared with the value each callback captured, so only the
     * latest reply updates the list.
     */
    private int requestSeq = 0;
    private String aftertype;
    /**
     * Items gathered across pages since the last reset, each stored as its JSON text.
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
        // The adapter starts with no list and no type until the first reply fills it.
        after_saleAdapter = new After_saleAdapter(getActivity(), "processed");
        after_saleAdapter.updataList(null, null);
        recy_after.setAdapter(after_saleAdapter);
    }

    /**
     * Leaves isLoad and isEnd as they are. A pending load-more reply still clears them, even
     * though its data is then dropped as stale.
     */
    public void Updata(String type, String id) {
        aftertype = type;
        page = 1;
        afterlist.clear();
        onProcessedInfo();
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
                // Any open load-more footer is closed before the refresh goes on.
                refresh_after.finishLoadMore();
                refresh_after.setDisableContentWhenRefresh(true);
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    // A load-more reply is still due, so the refresh is cancelled at once and page
                    // and afterlist stay as they are.
                    if (isLoad) {
                        refresh_after.finishRefresh();
                    } else {
                        //刷新时，取消定时器
                        CountDownManager.getInstance().cancelAll();
                        refresh_after.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        afterlist.clear();
                        onProcessedInfo();
                        // Ends the animation after 1500 ms even if no reply has arrived. A reply
                        // that finds isRefrensh still set also ends it.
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
                    // Load-more stays disabled until a later successful refresh enables it again.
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
                    // No request while a refresh is pending or while the previous page request has
                    // not answered.
                    if (!isRefrensh && isEnd == 0) {
                        isLoad = true;
                        // Incremented before sending and rolled back when the request fails.
                        page += 1;
                        isEnd = 1;
                        onProcessedInfo();
                    }
                } else {
                    // Nothing is sent, so page and the flags are unchanged.
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    refresh_after.finishLoadMore();
                }
            }
        });
        lin_no_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error placeholder. It reloads from page 1 without touching the
                // load or refresh flags.
                page = 1;
                afterlist.clear();
                onProcessedInfo();
            }
        });
    }

    /**
     *
     * @远程->处理完成
     *device_source------------来源
     *page---------------------页码
     *order_type---------------查询类型
     *pageSize-----------------分页“一页”数量
     *state--------------------3
     */
    private void onProcessedInfo(){
        // Taken before the request is built. A refresh, Updata or retry started later makes this
        // value stale.
        final int seq = ++requestSeq;
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("device_source","mall");
        postBody.put("page",page);
        postBody.put("order_type",aftertype);
        // Kept equal to the 20 that the success handler compares batch sizes against.
        postBody.put("pageSize","20");
        postBody.put("state","3");

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.orderAsslist;
        builder.params = postBody;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement body) {
                // Hands on the raw JSON text, which onSucess parses with org.json.
                return body.toString();
            }

            @Override
            public void onSucess(String data) {
                // These view and flag resets run for every reply, stale or not. Only the list
                // update below is skipped for a stale reply.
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
                // A newer request has been sent, so this reply's items are not added.
                if (seq != requestSeq) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing or non-array "data" throws JSONException, which is caught below
                    // and leaves the list unchanged.
                    JSONArray array = jsonObject.getJSONArray("data");

                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            afterlist.add(array.get(i).toString());
                        }
                        after_saleAdapter.updataList(afterlist, aftertype);
                        // With 25 items in total, page 1 returns 20 and keeps load-more open, and
                        // page 2 returns 5 and marks the end.
                        if (array.length() < 20) {
                            refresh_after.finishLoadMoreWithNoMoreData();
                            refresh_after.setEnableScrollContentWhenLoaded(true);
                        } else {
                            // Opens the footer again after a refresh, even if an earlier page had
                            // reached the end.
                            refresh_after.setNoMoreData(false);
                            refresh_after.setEnableScrollContentWhenLoaded(true);
                        }
                    } else {
                        //没有数据了加载更多的提示文字
                        if (afterlist.size()==0){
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
                if (isLoad) {
                    isLoad = false;
                    // page is lowered only for the latest request. A failed load-more overtaken by
                    // a refresh therefore leaves that refresh's page 1 in place instead of
                    // dropping it to 0.
                    if (seq == requestSeq) page = page - 1;
                    refresh_after.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_after.finishRefresh();
                }
                // When offline, a generic toast is shown instead of the server message.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    return;
                }
                // Both codes are handled as an expired login, and LoginActivity is opened on top
                // of this screen.
                if (code == 10101 || code == 401) {
                    ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ToastUtil.show(getActivity(), message);
                }
            }
        });

    }

}
