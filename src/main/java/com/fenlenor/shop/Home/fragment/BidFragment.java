/*
 * Shows a paged, filterable list of bids from a remote API and keeps the refresh layout, the empty
 * view and the no-network view in step with each response. initView sets up the RecyclerView and
 * sends the first request. processLogic wires the filter dialog, the search screen,
 * pull-to-refresh, load-more and the retry tap; each one changes page, state or key_word and then
 * calls onBidList. onBidList sends the current filters with the page number, and its callback
 * appends rows to the shared bidlist, so every fresh query must set page to 1 and clear bidlist
 * first.
 */
package com.fenlenor.shop.Home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Bid.Adapter.BidListAdapter;
import com.fenlenor.shop.Bid.Bean.BidListBean;
import com.fenlenor.shop.Bid.SearchActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.BidDialog;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

public class BidFragment extends BaseFragment {
    private LinearLayout lin_bid_screen, lin_bid_seach;
    private TextView tx_bid_seach, tx_message_screen;
    private ImageView ima_bid_screen;
    private SmartRefreshLayout swip_bidlist;
    private LinearLayoutManager managers;
    private RecyclerView recy_bidlist;
    private BidListAdapter bidListAdapter;
    private LinearLayout linNoContent, linNoWork;
    /**
     * Warning flag picked in the filter dialog; it is handed back to the dialog and drives the
     * filter icon, but it is never put into the request map.
     */
    private Boolean warning_status = false;
    private String state = "";
    private String key_word = "";
    private BidDialog bidDialog;
    /**
     * Set only by onRefresh and cleared in onSucess; while it is true, onLoadMore ignores the
     * gesture.
     */
    private boolean isRefrensh = false;//是否下拉刷新
    private boolean isLoad = false;//是否加载更多
    /**
     * Set to 1 by onLoadMore and returned to 0 only in onSucess when isLoad was set.
     */
    private int isEnd = 0; // 0:可加载  1:加载中
    /**
     * One-based page index sent with each request; load-more increments it and every fresh query
     * resets it to 1.
     */
    private int page = 1;
    /**
     * Rows from every page loaded since the last reset; the adapter is given this same list after
     * each append.
     */
    private ArrayList<BidListBean.Data> bidlist = new ArrayList<>();
    private int BID_REFRESH = 10033;//刷新请求码
    private int BID_SEARCH = 10034;//搜索请求码

    @Override
    public void initDatas() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        lin_bid_screen = view.findViewById(R.id.lin_bid_screen);
        lin_bid_seach = view.findViewById(R.id.lin_bid_seach);
        tx_bid_seach = view.findViewById(R.id.tx_bid_seach);
        tx_message_screen = view.findViewById(R.id.tx_message_screen);
        ima_bid_screen = view.findViewById(R.id.ima_bid_screen);

        swip_bidlist = view.findViewById(R.id.swip_bidlist);
        recy_bidlist = view.findViewById(R.id.recy_bidlist);

        linNoContent = view.findViewById(R.id.lin_no_content);
        linNoWork = view.findViewById(R.id.lin_no_work);

        managers = new LinearLayoutManager(getActivity());
        recy_bidlist.setLayoutManager(managers);
        recy_bidlist.setHasFixedSize(true);
        recy_bidlist.setNestedScrollingEnabled(false);
        bidListAdapter = new BidListAdapter(getActivity());
        bidListAdapter.updataList(null);
        recy_bidlist.setAdapter(bidListAdapter);
        // The first load uses the initial empty state and keyword, so no filter keys are sent.
        onBidList();


    }

    //获取招标列表
    private void onBidList() {
        HashMap<String, Object> map = new HashMap<>();
        // Empty filter values are left out of the map rather than sent as empty strings.
        if (!state.equals("")) {
            map.put("state", state);
        }
        if (!key_word.equals("")) {
            map.put("key_word", key_word);
        }
        // The page size must match the 20-row threshold in onSucess that detects the last page.
        map.put("pageSize", 20);
        map.put("page", page);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetBidList;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<BidListBean>() {
            @Override
            public void error(String message, int errorCode) {

                // Any failure hides the list and shows the no-network view, whose tap retries from
                // page 1; bidlist is left as it was.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                swip_bidlist.setVisibility(View.GONE);
                // The toast is picked in order: no connection gives a generic network message,
                // codes 10101 or 401 open the login screen, and anything else shows the server's
                // message.
                if(NetStateUtils.getAPNType(getActivity())==0||!NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                }else{
                    if(errorCode==10101||errorCode==401){
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }else{
                        ToastUtil.show(getActivity(), message);
                    }
                }
            }

            @Override
            public BidListBean convert(JsonElement value) {
                // Parses the response JSON into the bean with a new Gson instance.
                return new Gson().fromJson(value, BidListBean.class);
            }

            @Override
            public void onSucess(BidListBean bean) {
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                swip_bidlist.setVisibility(View.VISIBLE);

                // Ends whichever gesture started this request; setting isEnd back to 0 lets
                // load-more fire again.
                if (isLoad) {
                    isLoad = false;
                    swip_bidlist.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    swip_bidlist.finishRefresh();
                }

                // Example: page 1 returns 20 rows, so 20 are appended and resetNoMoreData keeps
                // load-more available; page 2 returns 7, so bidlist holds 27 and the footer is
                // marked as having no more data.
                if (bean.getData().size() > 0) {

                    bidlist.addAll(bean.getData());
                    bidListAdapter.updataList(bidlist);

                    if (bean.getData().size() < 20) {
                        swip_bidlist.finishLoadMoreWithNoMoreData();
                        swip_bidlist.setEnableScrollContentWhenLoaded(true);
                    } else {
                        swip_bidlist.resetNoMoreData();
                        swip_bidlist.setEnableScrollContentWhenLoaded(true);
                    }
                } else {
                    // An empty page with nothing loaded yet shows the empty view; an empty page
                    // after earlier pages keeps the list and only marks the end.
                    if (bidlist.size() == 0) {
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        swip_bidlist.setVisibility(View.GONE);

                    }
                    swip_bidlist.finishLoadMoreWithNoMoreData();
                    swip_bidlist.setEnableScrollContentWhenLoaded(true);
                }

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK under BID_REFRESH reloads from page 1 with the current filters and keyword.
        if(requestCode==BID_REFRESH&&resultCode==Activity.RESULT_OK){
            page=1;
            bidlist.clear();
            onBidList();
        }else if(requestCode==BID_SEARCH&&resultCode==Activity.RESULT_OK){
            // The search screen returns the keyword under "content"; it fills the search bar and
            // becomes the key_word filter.
            key_word = data.getStringExtra("content");
            tx_bid_seach.setText(key_word);
            page=1;
            bidlist.clear();
            onBidList();
        }
    }

    @Override
    public void processLogic() {
        lin_bid_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is seeded with the current state and warning flag so that it opens
                // showing the active filters.
                bidDialog = new BidDialog(getActivity(), state, warning_status);
                bidDialog.setCancelable(false);
                bidDialog.setCanceledOnTouchOutside(false);
                bidDialog.show();
                bidDialog.setOnMyClickListener(new BidDialog.OnMyClickListener() {
                    @Override
                    public void onMyClick(String code, boolean warning) {
                        state = code;
                        warning_status = warning;
                        // The icon shows the inactive image only when the state is empty and the
                        // warning flag is off.
                        if (state.equals("") && !warning_status) {
                            ima_bid_screen.setBackgroundResource(R.mipmap.bid_screen_no);
                        } else {
                            ima_bid_screen.setBackgroundResource(R.mipmap.bid_screen_yes);
                        }

                        // Every confirmation in the dialog restarts the list from page 1.
                        page = 1;
                        bidlist.clear();
                        onBidList();

                    }
                });
                // The window attributes are set after show(): a transparent background, full
                // screen width and full height.
                Window win = bidDialog.getWindow();
                win.setBackgroundDrawableResource(R.color.transparent);
                WindowManager.LayoutParams lp = bidDialog.getWindow().getAttributes();
                // 对话框宽度为屏幕宽度
                lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                lp.height = WindowManager.LayoutParams.FILL_PARENT;
                win.setAttributes(lp);

            }
        });
        //搜索招标信息
        lin_bid_seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // The current keyword is passed so the search screen can show it, along with a
                // hint text and an "encodeKey" extra.
                intent.putExtra("content", key_word);
                intent.putExtra("hint", "输入项目名称/地区/产品类型");
                intent.putExtra("encodeKey", "bid");
                startActivityForResult(intent, BID_SEARCH);

            }
        });

        swip_bidlist.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting a refresh closes any load-more indicator that is still showing.
                swip_bidlist.finishLoadMore();
                swip_bidlist.setDisableContentWhenRefresh(true);

                // With no network the refresh ends at once and load-more is turned off until a
                // later online refresh turns it back on.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    swip_bidlist.setEnableLoadMore(false);
                    swip_bidlist.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                } else {
                    // While a load-more request is pending, the refresh is dropped so that page
                    // and bidlist are not reset under the pending append.
                    if (isLoad) {
                        swip_bidlist.finishRefresh();
                    } else {
                        swip_bidlist.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;

                        bidlist.clear();
                        onBidList();

                        // Closes the refresh indicator after 1500 ms even if no response has come;
                        // onSucess may call finishRefresh again later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swip_bidlist.finishRefresh();
                            }
                        }, 1500);
                    }
                }
            }
        });

        swip_bidlist.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                swip_bidlist.setDisableContentWhenLoading(true);

                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    swip_bidlist.finishLoadMore();
                } else {
                    // Load-more runs only when no refresh is pending and isEnd is 0; page rises
                    // before the request, for example from 1 to 2, and isEnd blocks repeat
                    // gestures until a success.
                    if (!isRefrensh) {
                        if (isEnd == 0) {
                            isLoad = true;
                            page++;
                            isEnd = 1;
                            onBidList();
                        }
                    }
                }
            }
        });
        //重新请求
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the no-network view restarts at page 1 with the current filters
                // and keyword.
                page=1;
                bidlist.clear();
                onBidList();
            }
        });

    }

    @Override
    public int setLayout() {
        return R.layout.fragment_bid;
    }
}
