/*
 * Shows a paged, filterable, searchable list of bid items in a RecyclerView inside a
 * SmartRefreshLayout. onBidList builds a request from the state filter, key_word and page, and its
 * callback appends each page to bidlist, hands the list to BidListAdapter and switches between the
 * list, no-content and no-network views. The filter dialog, the search and details results,
 * pull-to-refresh and a tap on the no-network view each set page to 1 and clear bidlist before
 * calling onBidList, while load-more advances page instead. requestSeq tags each request so that
 * only the newest response changes the screen.
 */
package com.fenlenor.shop.Bid;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;
import com.google.gson.JsonElement;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Bid.Adapter.BidListAdapter;
import com.fenlenor.shop.Bid.Bean.BidListBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.BidDialog;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.google.gson.Gson;

public class BidListActivity extends Baseacivity {
    private RelativeLayout rela_bid_back;//返回
    private LinearLayout lin_bid_screen,lin_bid_seach;//筛选
    private TextView tx_bid_seach,tx_message_screen;
    private ImageView ima_bid_screen;
    private SmartRefreshLayout swip_bidlist;
    private RecyclerView recy_bidlist;
    private BidDialog bidDialog;
    /**
     * Passed to BidDialog and used to pick the filter icon; it is not sent with the list request.
     */
    private Boolean warning_status = false;
    /**
     * An empty string means no state filter, so the key is left out of the request.
     */
    private String state="";
    private String key_word="";
    /**
     * isRefrensh is set while a pull-to-refresh request runs and isLoad while a load-more request
     * runs; each blocks the other gesture and is cleared in onSucess.
     */
    private boolean isRefrensh = false,isLoad=false;
    /**
     * isEnd is 0 when load-more is idle and 1 while a load-more request is running; page is
     * 1-based.
     */
    private int  isEnd=0,page=1;
    /**
     * Incremented for each request; callbacks compare their own copy with it to drop stale
     * responses.
     */
    private int requestSeq=0;
    /**
     * Rows from every page fetched so far; the reload paths clear it before requesting page 1.
     */
    private ArrayList<BidListBean.Data> bidlist=new ArrayList<>();
    private LinearLayoutManager managers;
    private BidListAdapter bidListAdapter;
    /**
     * Request codes matched in onActivityResult: the details screen uses BID_REFRESH, the search
     * screen BID_SEARCH.
     */
    private int BID_REFRESH=10033,BID_SEARCH=10034;
    private LinearLayout linNoContent,linNoWork;
    @Override
    public int setLayout() {
        return R.layout.activity_bid_list;
    }

    @Override
    public void initDatas() {
        rela_bid_back=findViewById(R.id.rela_bid_back);
        lin_bid_screen=findViewById(R.id.lin_bid_screen);
        lin_bid_seach=findViewById(R.id.lin_bid_seach);
        tx_bid_seach=findViewById(R.id.tx_bid_seach);
        tx_message_screen=findViewById(R.id.tx_message_screen);
        ima_bid_screen=findViewById(R.id.ima_bid_screen);
        swip_bidlist=findViewById(R.id.swip_bidlist);
        recy_bidlist=findViewById(R.id.recy_bidlist);
        linNoContent = findViewById(R.id.lin_no_content);
        linNoWork = findViewById(R.id.lin_no_work);
        managers=new LinearLayoutManager(this);
        recy_bidlist.setLayoutManager(managers);
        recy_bidlist.setHasFixedSize(true);//使RecyclerView保持固定的大小
        recy_bidlist.setNestedScrollingEnabled(false);
        bidListAdapter=new BidListAdapter(this);
        bidListAdapter.updataList(null);
        recy_bidlist.setAdapter(bidListAdapter);
        // First load: page 1 with no state filter and no keyword.
        onBidList();
    }

    /**
     * 获取招投标列表
     */
    private void onBidList() {
        HashMap<String, Object> mapParams=new HashMap<>();
        if (!state.equals("")){
            mapParams.put("state",state);
        }
        if (!key_word.equals("")){
            mapParams.put("key_word",key_word);
        }
        // The page size of 20 must match the "< 20" last-page test in onSucess.
        mapParams.put("pageSize",20);
        mapParams.put("page",page);
        // Captures this request's number. Example: a refresh starts as seq 3, then a filter change
        // starts seq 4; when seq 3's response arrives, requestSeq is 4 and it is ignored.
        final int seq=++requestSeq;
        HttpRequest.Builder builder=new HttpRequest.Builder();
        builder.baseUrl=BaseUrl.Base_New_URL;
        builder.apiUrl=BaseUrl.GetBidList;
        builder.params=mapParams;
        builder.method=2;
        builder.headers=HeaderUtils.getInstance();
        HttpRequest httpRequest=new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<BidListBean>() {
            @Override
            public void error(String msg,int code) {
                // A response from an older request must not overwrite the views of a newer one.
                if (seq != requestSeq) {
                    return;
                }
                // Any failure hides the list and shows the no-network view, which can be tapped to
                // retry.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                swip_bidlist.setVisibility(View.GONE);
                // The device's connection is checked first; only when connected does the server
                // code decide, with 10101 or 401 sending the user to LoginActivity.
                if (NetStateUtils.getAPNType(BidListActivity.this) == 0 ||!NetStateUtils.isNetworkConnected(BidListActivity.this)){
                    ToastUtil.show(BidListActivity.this, "网络异常，请稍后再试");
                }else {
                    if (code == 10101||code==401){
                        ToastUtil.show(BidListActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(BidListActivity.this,LoginActivity.class));
                    }else {
                        ToastUtil.show(BidListActivity.this, msg);
                    }
                }
            }

            @Override
            public BidListBean convert(JsonElement value) {
                return new Gson().fromJson(value, BidListBean.class);
            }

            @Override
            public void onSucess(BidListBean response) {
                if (seq != requestSeq) {
                    return;
                }
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                swip_bidlist.setVisibility(View.VISIBLE);
                // Closing a load-more sets isEnd back to 0 so the next load-more gesture is
                // accepted.
                if(isLoad){
                    isLoad = false;
                    swip_bidlist.finishLoadMore();
                    isEnd = 0;
                }
                if(isRefrensh){
                    isRefrensh = false;
                    swip_bidlist.finishRefresh();
                }
                // Rows are appended because a load-more page continues the list; every reload path
                // has already cleared bidlist.
                if (response.getData().size()>0){
                    bidlist.addAll(response.getData());
                    bidListAdapter.updataList(bidlist);
                    // A short page marks the end. Example: with 45 items, pages 1 and 2 return 20
                    // each and page 3 returns 5, so no more data is signalled.
                    if (response.getData().size() < 20) {
                        swip_bidlist.finishLoadMoreWithNoMoreData();
                        swip_bidlist.setEnableScrollContentWhenLoaded(true);
                    } else {
                        swip_bidlist.resetNoMoreData();
                        swip_bidlist.setEnableScrollContentWhenLoaded(true);
                    }
                }else {
                    // An empty first page shows the no-content view; an empty later page keeps the
                    // existing rows and only stops load-more.
                    if (bidlist.size()==0){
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

    /**
     * 去详情
     */
    public void ToDetails(int id) {
        // The details screen is started for a result; RESULT_OK under BID_REFRESH reloads the list
        // from page 1.
        Intent intent = new Intent(BidListActivity.this, BidDetailsActivity.class);
        intent.putExtra("id", id);
        startActivityForResult(intent, BID_REFRESH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both results restart from page 1 with a cleared list; other codes or results change
        // nothing.
        if (requestCode==BID_REFRESH&&resultCode==RESULT_OK) {
            page = 1;
            bidlist.clear();
            onBidList();
        }else if(requestCode==BID_SEARCH&&resultCode==RESULT_OK){
            // The search screen returns its text in "content", which becomes the keyword and is
            // shown in the search bar.
            key_word=data.getStringExtra("content");
            tx_bid_seach.setText(key_word);
            page = 1;
            bidlist.clear();
            onBidList();
        }

    }

    @Override
    public void processLogic() {
        rela_bid_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lin_bid_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built with the current state and warning_status so it opens
                // showing the active choice.
                bidDialog = new BidDialog(BidListActivity.this,state,warning_status);
                bidDialog.setCancelable(false);
                bidDialog.setCanceledOnTouchOutside(false);
                bidDialog.show();
                bidDialog.setOnMyClickListener(new BidDialog.OnMyClickListener() {
                    @Override
                    public void onMyClick(String malu,boolean status) {
                        state = malu;
                        warning_status=status;
                        // The icon shows the "no filter" image only when there is no state and the
                        // warning switch is off.
                        if (state.equals("")&&!warning_status){
                            ima_bid_screen.setBackgroundResource(R.mipmap.bid_screen_no);
                        }else {
                            ima_bid_screen.setBackgroundResource(R.mipmap.bid_screen_yes);
                        }
                        page = 1;
                        bidlist.clear();
                        onBidList();
                    }
                });
                // The dialog window is given a transparent background, the display width and full
                // height after show().
                Window dialogWindow = bidDialog.getWindow();
                dialogWindow.setBackgroundDrawableResource(R.color.transparent);
                WindowManager.LayoutParams lp = bidDialog.getWindow().getAttributes();
                lp.width = getWindowManager().getDefaultDisplay().getWidth();
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
        });
        lin_bid_seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(BidListActivity.this, SearchActivity.class);
                // The current keyword is passed so the search screen opens with it; the result
                // returns under BID_SEARCH.
                intent.putExtra("content", key_word);
                intent.putExtra("hint", "输入项目名称/地区/产品类型");
                intent.putExtra("encodeKey", "bid");
                startActivityForResult(intent, BID_SEARCH);
            }
        });
        swip_bidlist.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Any running load-more is ended before a refresh begins.
                swip_bidlist.finishLoadMore();
                swip_bidlist.setDisableContentWhenRefresh(true);
                // When offline, load-more is disabled and the refresh indicator is closed straight
                // away.
                if (NetStateUtils.getAPNType(BidListActivity.this) == 0 ||
                        !NetStateUtils.isNetworkConnected(BidListActivity.this)) {
                    swip_bidlist.setEnableLoadMore(false);
                    swip_bidlist.finishRefresh();
                    ToastUtil.show(BidListActivity.this, "网络连接失败，请检查网络连接");
                } else {
                    // A refresh gesture during load-more is ended without a request, so pages are
                    // not mixed.
                    if (isLoad) {
                        swip_bidlist.finishRefresh();
                    } else {
                        swip_bidlist.setEnableLoadMore(true);
                        isRefrensh = true;

                        page = 1;
                        bidlist.clear();
                        onBidList();

                        // The indicator is also closed after 1500 ms, whether or not the response
                        // has arrived.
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
                if (NetStateUtils.getAPNType(BidListActivity.this) == 0 || !NetStateUtils.isNetworkConnected(BidListActivity.this)) {
                    ToastUtil.show(BidListActivity.this, "网络异常，请稍后再试");
                    swip_bidlist.finishLoadMore();
                } else {
                    // A load-more request starts only when no refresh is running and isEnd is 0;
                    // page is advanced before the request is sent.
                    if (!isRefrensh) {//未处于下拉刷新
                        if (isEnd == 0) {//如果处于空闲状态
                            isLoad = true;
                            page = page + 1;
                            isEnd = 1;
                            onBidList();
                        }
                    }
                }
            }
        });
        // Tapping the no-network view retries from page 1.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                bidlist.clear();
                onBidList();
            }
        });
    }

}
