/*
 * Shows an after-sale screen with two tabs: one lists orders that can be applied for (type "1")
 * and the other lists after-sale records (type "2"). Both tabs are fetched in pages of 20 from the
 * same list endpoint, with an optional keyword. Each tab has its own search box, refresh layout,
 * adapter, growing list, page counter and busy flags, and the two halves of the code mirror each
 * other. The "aftertype" extra picks the tab that is shown and loaded first, and the other tab is
 * fetched on its first selection, which isfrist tracks. Refresh, search and close set the page
 * back to 1 and clear the list before asking again, while load-more raises the page and appends.
 */
package com.fenlenor.shop.Mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Aftersale.AfterSaleTypesActivity;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.AfterSaleAdapter;
import com.fenlenor.shop.Mine.Adapter.ApplyAdapter;
import com.fenlenor.shop.Mine.Bean.AfterNotesBean;
import com.fenlenor.shop.Mine.Bean.RefreshRefundEvent;
import com.fenlenor.shop.Mine.Bean.RefundListBean;
import com.fenlenor.shop.Mine.Bean.SelectSaleShopBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * The layout comes from setLayout, views are bound and the first tab is loaded in initDatas, and
 * listeners are attached in processLogic.
 */
public class RefundActivity extends Baseacivity {
    //申请售后
    private RelativeLayout relaRefundBack,relaAfterRecords,relaApplyService;
    /**
     * The three view* fields are markers: the apply and records markers show only under the
     * selected tab, and viewAfterSeach is one overlay shared by both tabs, shown while either
     * search box is in search mode.
     */
    private View viewAfterSeach,viewAfterRecords,viewApplyService;
    /**
     * Tab labels are restyled on every switch, 16sp #333333 bold for the selected tab and 14sp
     * #666666 plain for the other; txRefundClose and txRefundCloseTwo are the close texts beside
     * each search box.
     */
    private TextView txAfterRecords,txApplyService,txRefundClose,txRefundCloseTwo;
    //搜索部分
    private RelativeLayout relaRefundSeach,relaRefundSeachTwo;
    private EditText ediOrderSeach,ediOrderSeachTwo;
    private ImageView imaOrderSeachDelete,imaOrderSeachDeleteTwo;
    /**
     * Keyword for the apply tab, sent as key_word; the first box's TextWatcher keeps it equal to
     * the box text, and the "ordersn" extra fills it when the apply tab opens first.
     */
    private String key_word = "";
    /**
     * True from the moment the first search box gains focus until Enter or close; a switch back to
     * the apply tab uses it to reopen the keyboard and overlay.
     */
    private boolean isSeach = false;
     //申请售后
    private SmartRefreshLayout refreshRefundSearchOne;
    private RecyclerView recyRefundShopOne;
    /**
     * One-based page of the apply list asked for last; load-more raises it before sending and a
     * failed load lowers it again.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * Set while an apply-list pull-to-refresh or load-more is waiting for its answer; each gesture
     * is refused while the other flag is set, and the answer or error clears it.
     */
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    private int isEnd = 0;
    private ApplyAdapter applyAdapter;
    /**
     * Stays 0 until the tab not shown first has been loaded (or findDetail has loaded the records
     * tab); tab clicks load the other tab only while it is 0, and the refresh event uses it to
     * choose what to reload.
     */
    private int isfrist = 0;
    /**
     * "1" opens on the apply tab; any other value opens on the records tab.
     */
    private String aftertype;
    //售后记录
    private SmartRefreshLayout refreshRefundSearchTwo;
    private RecyclerView recyRefundShopTwo;
    /**
     * Keyword for the records tab, kept in sync by the second box's TextWatcher and also set by
     * findDetail.
     */
    private String key_wordtwo = "";
    private boolean isSeachtwo = false;
    /**
     * These notes* fields hold the records-list page counter and busy flags and follow the same
     * rules as page, isRefrensh, isLoad and isEnd for the apply list.
     */
    private int notespage = 1;
    private int notessign = 1;
    private boolean isnotesRefrensh = false;
    private boolean isnotesLoad = false;
    private int isnotesEnd = 0;
    private AfterSaleAdapter afterSaleAdapter;
    @Override
    public void initDatas() {
        relaRefundBack = findViewById(R.id.rela_refund_back);
        //申请售后
        relaApplyService = findViewById(R.id.rela_apply_service);
        viewApplyService = findViewById(R.id.view_apply_service);
        txApplyService = findViewById(R.id.tx_apply_service);
        //售后记录
        relaAfterRecords = findViewById(R.id.rela_after_records);
        viewAfterRecords = findViewById(R.id.view_after_records);
        txAfterRecords = findViewById(R.id.tx_after_records);
        //搜索部分
        relaRefundSeach = findViewById(R.id.rela_refund_seach);
        ediOrderSeach = findViewById(R.id.edi_order_seach);
        imaOrderSeachDelete = findViewById(R.id.ima_order_seach_delete);
        relaRefundSeachTwo = findViewById(R.id.rela_refund_seach_two);
        ediOrderSeachTwo = findViewById(R.id.edi_order_seach_two);
        imaOrderSeachDeleteTwo = findViewById(R.id.ima_order_seach_delete_two);

        //申请售后
        txRefundClose = findViewById(R.id.tx_refund_close);
        txRefundCloseTwo = findViewById(R.id.tx_refund_close_two);
        refreshRefundSearchOne = findViewById(R.id.refresh_refund_search_one);
        recyRefundShopOne = findViewById(R.id.recy_refund_shop_one);
        //售后记录
        refreshRefundSearchTwo = findViewById(R.id.refresh_refund_search_two);
        recyRefundShopTwo = findViewById(R.id.recy_refund_shop_two);
        viewAfterSeach = findViewById(R.id.view_after_seach);

        //申请售后
        LinearLayoutManager layoutManagerOne = new LinearLayoutManager(this);
        recyRefundShopOne.setLayoutManager(layoutManagerOne);
        recyRefundShopOne.setHasFixedSize(true);
        recyRefundShopOne.setNestedScrollingEnabled(false);
        applyAdapter = new ApplyAdapter(this);
        // Both adapters start with updataList(null); onSucess later hands them the whole list
        // built so far.
        applyAdapter.updataList(null);
        recyRefundShopOne.setAdapter(applyAdapter);
        //售后记录
        LinearLayoutManager layoutManagerTwo = new LinearLayoutManager(this);
        recyRefundShopTwo.setLayoutManager(layoutManagerTwo);
        recyRefundShopTwo.setHasFixedSize(true);
        recyRefundShopTwo.setNestedScrollingEnabled(false);
        afterSaleAdapter = new AfterSaleAdapter(this);
        afterSaleAdapter.updataList(null);
        recyRefundShopTwo.setAdapter(afterSaleAdapter);

        Intent intent = getIntent();
        // Only the exact string "1" selects the apply branch below; every other value falls to the
        // records branch.
        aftertype = intent.getStringExtra("aftertype");
        if(aftertype.equals("1")){
            //申请售后
            viewApplyService.setVisibility(View.VISIBLE);
            txApplyService.setTextSize(16);
            txApplyService.setTextColor(Color.parseColor("#333333"));
            //售后记录
            txAfterRecords.setTextSize(14);
            txAfterRecords.setTextColor(Color.parseColor("#666666"));
            viewAfterRecords.setVisibility(View.GONE);
            txApplyService.getPaint().setFakeBoldText(true);
            txAfterRecords.getPaint().setFakeBoldText(false);
            // The extra is used only when it is non-null and non-empty, and it becomes the keyword
            // of the tab shown first; the search box text itself is not set here.
            if(intent.getStringExtra("ordersn") != null && !intent.getStringExtra("ordersn").equals("")){
               key_word = intent.getStringExtra("ordersn");
            }

            // Shows the apply search bar and list and hides the records ones, so that only one
            // tab's content is on screen.
            relaRefundSeach.setVisibility(View.VISIBLE);
            refreshRefundSearchOne.setVisibility(View.VISIBLE);
            relaRefundSeachTwo.setVisibility(View.GONE);
            refreshRefundSearchTwo.setVisibility(View.GONE);

        }else {
            //申请售后
            viewApplyService.setVisibility(View.GONE);
            txApplyService.setTextSize(14);
            txApplyService.setTextColor(Color.parseColor("#666666"));
            //售后记录
            txAfterRecords.setTextSize(16);
            txAfterRecords.setTextColor(Color.parseColor("#333333"));
            viewAfterRecords.setVisibility(View.VISIBLE);
            txApplyService.getPaint().setFakeBoldText(false);
            txAfterRecords.getPaint().setFakeBoldText(true);

            if(intent.getStringExtra("ordersn") != null && !intent.getStringExtra("ordersn").equals("")){
                key_wordtwo = intent.getStringExtra("ordersn");
            }

            relaRefundSeach.setVisibility(View.GONE);
            refreshRefundSearchOne.setVisibility(View.GONE);
            relaRefundSeachTwo.setVisibility(View.VISIBLE);
            refreshRefundSearchTwo.setVisibility(View.VISIBLE);

        }
        // isfrist is still 0 on this first pass, so exactly one request goes out, for the tab
        // picked by aftertype.
        if(isfrist == 0){
            if(aftertype.equals("1")){
                onAfterLister();
            }else {
                //售后记录
                onAfterNotes();
            }
        }
    }

    @Override
    public int setLayout() {
     return R.layout.activity_refund;
    }

    @Override
    public void processLogic() {
        onClick();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Attaches every handler: back, the two tab headers, then refresh, load-more and search
     * handlers for the apply tab, followed by the same set for the records tab using the notes*
     * fields and afterlist.
     */
    private void onClick(){
        relaRefundBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        //申请售后
        relaApplyService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads the apply list once when the screen opened on records; because isfrist
                // becomes 1, later switches only toggle visibility and the rows already loaded
                // stay in place.
                if(isfrist == 0 && aftertype.equals("2")){
                    isfrist = 1;
                    onAfterLister();
                }
                viewApplyService.setVisibility(View.VISIBLE);
                txApplyService.setTextSize(16);
                txApplyService.setTextColor(Color.parseColor("#333333"));
                txAfterRecords.setTextSize(14);
                txAfterRecords.setTextColor(Color.parseColor("#666666"));
                viewAfterRecords.setVisibility(View.GONE);
                txApplyService.getPaint().setFakeBoldText(true);
                txAfterRecords.getPaint().setFakeBoldText(false);
                // Restores the apply tab's own search mode: if its box was in search mode the
                // keyboard and overlay come back, otherwise both are hidden. The other tab's close
                // text is hidden because the overlay is shared.
                if(isSeach){
                    showSoftKeyboard(ediOrderSeach,RefundActivity.this);
                    viewAfterSeach.setVisibility(View.VISIBLE);
                    txRefundClose.setVisibility(View.VISIBLE);
                }else {
                    hideInput();
                    viewAfterSeach.setVisibility(View.GONE);
                    txRefundClose.setVisibility(View.GONE);
                }
                txRefundCloseTwo.setVisibility(View.GONE);
                //搜索部分
                relaRefundSeach.setVisibility(View.VISIBLE);
                refreshRefundSearchOne.setVisibility(View.VISIBLE);
                relaRefundSeachTwo.setVisibility(View.GONE);
                refreshRefundSearchTwo.setVisibility(View.GONE);

            }
        });
        //售后记录
        relaAfterRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads the records list once when the screen opened on the apply tab; later
                // switches reuse the rows already loaded.
                if(isfrist == 0 && aftertype.equals("1")){
                    isfrist = 1;
                    //售后记录
                    onAfterNotes();
                }
                viewApplyService.setVisibility(View.GONE);
                txApplyService.setTextSize(14);
                txApplyService.setTextColor(Color.parseColor("#666666"));
                txAfterRecords.setTextSize(16);
                txAfterRecords.setTextColor(Color.parseColor("#333333"));
                viewAfterRecords.setVisibility(View.VISIBLE);
                txApplyService.getPaint().setFakeBoldText(false);
                txAfterRecords.getPaint().setFakeBoldText(true);
                //搜索部分
                if(isSeachtwo){
                    showSoftKeyboard(ediOrderSeachTwo,RefundActivity.this);
                    viewAfterSeach.setVisibility(View.VISIBLE);
                    txRefundCloseTwo.setVisibility(View.VISIBLE);
                }else {
                    hideInput();
                    viewAfterSeach.setVisibility(View.GONE);
                    txRefundCloseTwo.setVisibility(View.GONE);
                }
                txRefundClose.setVisibility(View.GONE);
                relaRefundSeach.setVisibility(View.GONE);
                refreshRefundSearchOne.setVisibility(View.GONE);
                relaRefundSeachTwo.setVisibility(View.VISIBLE);
                refreshRefundSearchTwo.setVisibility(View.VISIBLE);


            }
        });
        refreshRefundSearchOne.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes any open load-more footer before the refresh starts.
                refreshRefundSearchOne.finishLoadMore();
                refreshRefundSearchOne.setEnableScrollContentWhenRefreshed(true);
                int netWorkstate = NetStateUtils.getAPNType(RefundActivity.this);
                // The network counts as up only when getAPNType is non-zero and isNetworkConnected
                // is true; otherwise load-more is switched off and a toast is shown.
                if (netWorkstate != 0 && NetStateUtils.isNetworkConnected(RefundActivity.this)) {
                    // A refresh is refused while a load-more is waiting, so page and refundlist
                    // are not reset under a pending append.
                    if(isLoad){
                        refreshRefundSearchOne.finishRefresh();
                        return;
                    }
                    refreshRefundSearchOne.setEnableLoadMore(true);
                    isRefrensh = true;
                    // The page goes back to 1 and the list is cleared before the request, so the
                    // answer replaces the rows instead of being appended to them.
                    page = 1;
                    refundlist.clear();
                    onAfterLister();
                    // The header is closed after 1500 ms whether or not the answer has come;
                    // onSucess and error also close it when isRefrensh is set.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshRefundSearchOne.finishRefresh();
                        }
                    }, 1500);
                } else {
                    refreshRefundSearchOne.setEnableLoadMore(false);
                    refreshRefundSearchOne.finishRefresh();
                    ToastUtil.show(RefundActivity.this, "网络连接失败，请检查网络连接");
                }
            }
        });
        refreshRefundSearchOne.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshRefundSearchOne.setEnableScrollContentWhenLoaded(true);
                int netWorkstate = NetStateUtils.getAPNType(RefundActivity.this);
                if (netWorkstate != 0 && NetStateUtils.isNetworkConnected(RefundActivity.this)) {
                    // Load-more is refused while a refresh is waiting, because the refresh has
                    // just reset the page to 1.
                    if(isRefrensh){
                        refreshRefundSearchOne.finishLoadMore();
                        return;
                    }
                    // isEnd is set to 1 before each load-more request and back to 0 when its
                    // answer or error arrives, so repeated load-more triggers while a page is in
                    // flight do not increment page twice.
                    if(isEnd == 1){
                        refreshRefundSearchOne.finishLoadMore();
                        return;
                    }
                    isLoad = true;
                    // For example, with page 2 shown, page becomes 3 and is sent; if that request
                    // fails, error lowers it back to 2.
                    page++;
                    isEnd = 1;
                    onAfterLister();
                } else {
                    ToastUtil.show(RefundActivity.this, "网络异常，请稍后再试");
                    refreshRefundSearchOne.finishLoadMore();
                }
            }
        });
        //申请售后
        //搜索
        ediOrderSeach.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enters search mode: the overlay and close text appear, and the
                // delete icon shows only if the box already holds text. Losing focus only hides
                // the cursor.
                if (hasFocus){
                    isSeach = true;
                    viewAfterSeach.setVisibility(View.VISIBLE);
                    txRefundClose.setVisibility(View.VISIBLE);
                    ediOrderSeach.setCursorVisible(true);
                    if(!ediOrderSeach.getText().toString().equals("")){
                        imaOrderSeachDelete.setVisibility(View.VISIBLE);
                    }else {
                        imaOrderSeachDelete.setVisibility(View.GONE);
                    }
                }else{
                    ediOrderSeach.setCursorVisible(false);
                }

            }
        });
        ediOrderSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon is shown only while the box holds text; key_word follows every
                // edit, but a request goes out only on Enter or close.
                if(!editable.toString().equals("")){
                    imaOrderSeachDelete.setVisibility(View.VISIBLE);
                }else {
                    imaOrderSeachDelete.setVisibility(View.GONE);
                }
                key_word = editable.toString();
            }
        });
        ediOrderSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Enter key events are handled, and a call without a key event returns false.
                // The search runs once on ACTION_UP, and both the down and the up event return
                // true, so the box consumes them.
                if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    if(event.getAction() == KeyEvent.ACTION_UP) {
                        hideInput();
                        isSeach = false;
                        viewAfterSeach.setVisibility(View.GONE);
                        txRefundClose.setVisibility(View.GONE);
                        imaOrderSeachDelete.setVisibility(View.GONE);
                        ediOrderSeach.clearFocus();
                        // A new search restarts from page 1 with an empty list, and the answer
                        // fills it.
                        page = 1;
                        refundlist.clear();
                        onAfterLister();
                    }
                    return true;
                }
                return false;
            }
        });
        //清空搜索
        imaOrderSeachDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the keyword and the text without a request, so the list keeps its rows
                // until the next search or close.
                key_word = "";
                ediOrderSeach.setText("");
                imaOrderSeachDelete.setVisibility(View.GONE);
            }
        });
        //关闭搜索
        txRefundClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves search mode, hides the keyboard and reloads the apply list from page 1
                // with an empty keyword.
                key_word = "";
                ediOrderSeach.setText("");
                viewAfterSeach.setVisibility(View.GONE);
                txRefundClose.setVisibility(View.GONE);
                imaOrderSeachDelete.setVisibility(View.GONE);
                ediOrderSeach.clearFocus();
                hideInput();
                isSeach = false;
                page = 1;
                refundlist.clear();
                onAfterLister();
            }
        });
        //售后记录
        refreshRefundSearchTwo.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same refresh flow as the apply list, using isnotesLoad, notespage and afterlist.
                refreshRefundSearchTwo.finishLoadMore();
                refreshRefundSearchTwo.setEnableScrollContentWhenRefreshed(true);
                int netWorkstate = NetStateUtils.getAPNType(RefundActivity.this);
                if (netWorkstate != 0 && NetStateUtils.isNetworkConnected(RefundActivity.this)) {
                    if(isnotesLoad){
                        refreshRefundSearchTwo.finishRefresh();
                        return;
                    }
                    refreshRefundSearchTwo.setEnableLoadMore(true);
                    isnotesRefrensh = true;
                    notespage = 1;
                    afterlist.clear();
                    onAfterNotes();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshRefundSearchTwo.finishRefresh();
                        }
                    }, 1500);
                } else {
                    refreshRefundSearchTwo.setEnableLoadMore(false);
                    refreshRefundSearchTwo.finishRefresh();
                    ToastUtil.show(RefundActivity.this, "网络连接失败，请检查网络连接");
                }
            }
        });
        // Same load-more flow as the apply list, guarded by isnotesRefrensh and isnotesEnd.
        refreshRefundSearchTwo.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshRefundSearchTwo.setEnableScrollContentWhenLoaded(true);
                int netWorkstate = NetStateUtils.getAPNType(RefundActivity.this);
                if (netWorkstate != 0 && NetStateUtils.isNetworkConnected(RefundActivity.this)) {
                    if(isnotesRefrensh){
                        refreshRefundSearchTwo.finishLoadMore();
                        return;
                    }
                    if(isnotesEnd == 1){
                        refreshRefundSearchTwo.finishLoadMore();
                        return;
                    }
                    isnotesLoad = true;
                    notespage++;
                    isnotesEnd = 1;
                    onAfterNotes();
                } else {
                    ToastUtil.show(RefundActivity.this, "网络异常，请稍后再试");
                    refreshRefundSearchTwo.finishLoadMore();
                }
            }
        });
        //搜索
        ediOrderSeachTwo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Focus handling for the records search box, the same as the apply box but with
            // isSeachtwo and the second close text and delete icon.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    isSeachtwo = true;
                    viewAfterSeach.setVisibility(View.VISIBLE);
                    txRefundCloseTwo.setVisibility(View.VISIBLE);
                    ediOrderSeachTwo.setCursorVisible(true);
                    if(!ediOrderSeachTwo.getText().toString().equals("")){
                        imaOrderSeachDeleteTwo.setVisibility(View.VISIBLE);
                    }else {
                        imaOrderSeachDeleteTwo.setVisibility(View.GONE);
                    }
                }else{
                    ediOrderSeachTwo.setCursorVisible(false);
                }

            }
        });
        ediOrderSeachTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!editable.toString().equals("")){
                    imaOrderSeachDeleteTwo.setVisibility(View.VISIBLE);
                }else {
                    imaOrderSeachDeleteTwo.setVisibility(View.GONE);
                }
                key_wordtwo = editable.toString();
            }
        });
        // Enter handling for the records search box: it acts once on ACTION_UP and then reloads
        // the records from page 1 with key_wordtwo.
        ediOrderSeachTwo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    if(event.getAction() == KeyEvent.ACTION_UP) {
                        hideInput();
                        isSeachtwo = false;
                        viewAfterSeach.setVisibility(View.GONE);
                        txRefundCloseTwo.setVisibility(View.GONE);
                        imaOrderSeachDeleteTwo.setVisibility(View.GONE);
                        ediOrderSeachTwo.clearFocus();
                        notespage = 1;
                        afterlist.clear();
                        onAfterNotes();
                    }
                    return true;
                }
                return false;
            }
        });
        //清空搜索
        imaOrderSeachDeleteTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                key_wordtwo = "";
                ediOrderSeachTwo.setText("");
                imaOrderSeachDeleteTwo.setVisibility(View.GONE);
            }
        });
        //关闭搜索
        txRefundCloseTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves records search mode, clears the keyword and reloads the records list from
                // page 1.
                isSeachtwo = false;
                key_wordtwo = "";
                ediOrderSeachTwo.setText("");
                viewAfterSeach.setVisibility(View.GONE);
                txRefundCloseTwo.setVisibility(View.GONE);
                imaOrderSeachDeleteTwo.setVisibility(View.GONE);
                ediOrderSeachTwo.clearFocus();
                hideInput();
                notespage = 1;
                afterlist.clear();
                onAfterNotes();
            }
        });
    }

    /**
     * Apply-list rows collected across pages, and the adapter always receives the whole list;
     * every path that sets page to 1 clears it first.
     */
    private ArrayList<RefundListBean.Data> refundlist = new ArrayList<>();
    /**
     * Asks the after-sale list endpoint for one apply page and appends the answer to refundlist.
     * It also clears the busy flags that refresh and load-more set, so those gestures work again.
     */
    private void onAfterLister(){
        // Both tabs call the same AfsList endpoint; only type ("1" here, "2" in onAfterNotes),
        // keyword and page differ.
        HashMap<String,String> params = new HashMap<>(); params.put("device_source","mall");
                params.put("type","1"
        );
        params.put("key_word",key_word);
        // pageSize 20 is the number onSucess compares against to decide whether more pages exist.
        params.put("page", String.valueOf(page)); params.put("pageSize", String.valueOf(20)); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.AfsList;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        // A new search sets the page back to 1; an answer for a page asked before it is dropped.
        final int sentPage = page;
        new HttpRequest(builder).send(new BaseHttpCallBack<RefundListBean>() {
            @Override
            public void error(String message, int code) {
                if (sentPage != page) {
                    return;
                }
                // A failed load-more gives back its page, so the next load-more asks for the same
                // page again, and isEnd is set back to 0 to allow it.
                if (isLoad) {
                    isLoad = false;
                    page--;
                    refreshRefundSearchOne.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshRefundSearchOne.finishRefresh();
                }
                int netWorkstate = NetStateUtils.getAPNType(RefundActivity.this);
                // When the network is up, code 10101 or 401 shows a session-expired toast and
                // opens LoginActivity, and any other code shows the server message; without
                // network a generic network toast is shown.
                if (netWorkstate != 0 && NetStateUtils.isNetworkConnected(RefundActivity.this)) {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(RefundActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(RefundActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(RefundActivity.this, message);
                    }
                } else {
                    ToastUtil.show(RefundActivity.this, "网络异常，请稍后再试");
                }
            }
            @Override
            public RefundListBean convert(JsonElement response) {
                return new Gson().fromJson(response, RefundListBean.class);
            }
            @Override
            public void onSucess(RefundListBean object) {
                if (sentPage != page) {
                    return;
                }
                // Shows the layout again in case an earlier empty answer hid it.
                refreshRefundSearchOne.setVisibility(View.VISIBLE);
                if (isLoad) {
                    isLoad = false;
                    refreshRefundSearchOne.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshRefundSearchOne.finishRefresh();
                }
                // A non-empty page is appended. For example, with 45 rows the pages bring 20, 20
                // and 5 rows: the 5 is under 20, so the footer switches to no-more-data, while a
                // full page of 20 resets that state so load-more stays possible.
                if(object != null && object.getData().size() > 0){
                    refundlist.addAll(object.getData());
                    applyAdapter.updataList(refundlist);
                    if (object.getData().size() < 20) {
                        refreshRefundSearchOne.finishLoadMoreWithNoMoreData();
                        refreshRefundSearchOne.setEnableFooterFollowWhenNoMoreData(true);
                    }else {
                        refreshRefundSearchOne.resetNoMoreData();
                        refreshRefundSearchOne.setEnableFooterFollowWhenNoMoreData(true);
                    }
                }else {
                    // On an empty page, the layout is hidden only when no rows are loaded at all;
                    // an empty later page only marks the end of the data.
                    if(refundlist.size() == 0){
                        refreshRefundSearchOne.setVisibility(View.GONE);
                    }
                    refreshRefundSearchOne.finishLoadMoreWithNoMoreData();
                    refreshRefundSearchOne.setEnableFooterFollowWhenNoMoreData(true);
                }
            }
        });
    }
    /**
     * Records rows collected across pages, the counterpart of refundlist for afterSaleAdapter.
     */
    private ArrayList<AfterNotesBean.Data> afterlist = new ArrayList<>();
    /**
     * Same request and answer handling as onAfterLister, but with type "2", key_wordtwo, notespage
     * and the notes* flags.
     */
    private void onAfterNotes(){
        HashMap<String,String> params = new HashMap<>(); params.put("device_source","mall");
                params.put("type","2"
        );
        params.put("key_word",key_wordtwo);
        params.put("page", String.valueOf(notespage)); params.put("pageSize", String.valueOf(20)); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.AfsList;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        // A new search sets the page back to 1; an answer for a page asked before it is dropped.
        final int sentPage = notespage;
        new HttpRequest(builder).send(new BaseHttpCallBack<AfterNotesBean>() {
            @Override
            public void error(String message, int code) {
                if (sentPage != notespage) {
                    return;
                }
                if (isnotesLoad) {
                    isnotesLoad = false;
                    // A failed records load-more gives back its page in the same way, so a retry
                    // asks for the same page.
                    notespage--;
                    refreshRefundSearchTwo.finishLoadMore();
                    isnotesEnd = 0;
                }
                if (isnotesRefrensh) {
                    isnotesRefrensh = false;
                    refreshRefundSearchTwo.finishRefresh();
                }
                int netWorkstate = NetStateUtils.getAPNType(RefundActivity.this);
                if (netWorkstate != 0 && NetStateUtils.isNetworkConnected(RefundActivity.this)) {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(RefundActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(RefundActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(RefundActivity.this, message);
                    }
                } else {
                    ToastUtil.show(RefundActivity.this, "网络异常，请稍后再试");
                }
            }
            @Override
            public AfterNotesBean convert(JsonElement response) {
                return new Gson().fromJson(response, AfterNotesBean.class);
            }
            @Override
            public void onSucess(AfterNotesBean object) {
                if (sentPage != notespage) {
                    return;
                }
                refreshRefundSearchTwo.setVisibility(View.VISIBLE);
                if (isnotesLoad) {
                    isnotesLoad = false;
                    refreshRefundSearchTwo.finishLoadMore();
                    isnotesEnd = 0;
                }
                if (isnotesRefrensh) {
                    isnotesRefrensh = false;
                    refreshRefundSearchTwo.finishRefresh();
                }
                // Appends non-empty records pages and uses the same under-20 rule to decide
                // whether load-more can continue.
                if(object != null && object.getData().size() > 0){
                    afterlist.addAll(object.getData());
                    afterSaleAdapter.updataList(afterlist);
                    if (object.getData().size() < 20) {
                        refreshRefundSearchTwo.finishLoadMoreWithNoMoreData();
                        refreshRefundSearchTwo.setEnableFooterFollowWhenNoMoreData(true);
                    }else {
                        refreshRefundSearchTwo.resetNoMoreData();
                        refreshRefundSearchTwo.setEnableFooterFollowWhenNoMoreData(true);
                    }
                }else {
                    if(afterlist.size() == 0){
                        refreshRefundSearchTwo.setVisibility(View.GONE);
                    }
                    refreshRefundSearchTwo.finishLoadMoreWithNoMoreData();
                    refreshRefundSearchTwo.setEnableFooterFollowWhenNoMoreData(true);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshRefundEvent event) {
        if(isfrist == 0){
            if(aftertype.equals("1")){
                page = 1;
                refundlist.clear();
                onAfterLister();
            }else {
                notespage = 1;
                afterlist.clear();
                onAfterNotes();
            }
        }else {
            viewApplyService.setVisibility(View.VISIBLE);
            txApplyService.setTextSize(16);
            txApplyService.setTextColor(Color.parseColor("#333333"));
            txAfterRecords.setTextSize(14);
            txAfterRecords.setTextColor(Color.parseColor("#666666"));
            viewAfterRecords.setVisibility(View.GONE);
            txApplyService.getPaint().setFakeBoldText(true);
            txAfterRecords.getPaint().setFakeBoldText(false);
            if(isSeach){
                showSoftKeyboard(ediOrderSeach,RefundActivity.this);
                viewAfterSeach.setVisibility(View.VISIBLE);
                txRefundClose.setVisibility(View.VISIBLE);
            }else {
                hideInput();
                viewAfterSeach.setVisibility(View.GONE);
                txRefundClose.setVisibility(View.GONE);
            }
            txRefundCloseTwo.setVisibility(View.GONE);
            //搜索部分
            relaRefundSeach.setVisibility(View.VISIBLE);
            refreshRefundSearchOne.setVisibility(View.VISIBLE);
            relaRefundSeachTwo.setVisibility(View.GONE);
            refreshRefundSearchTwo.setVisibility(View.GONE);
            page = 1;
            refundlist.clear();
            onAfterLister();
        }
    }

    /**
     * Asks the Preview endpoint about one order and, on success, opens the next screen for it;
     * this screen's lists and flags are not changed.
     */
    public void CheckOrder(String ordersns){
        HashMap<String,String> params = new HashMap<>(); params.put("device_source","mall");
                params.put("ordersn",ordersns
        );
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.Preview;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<SelectSaleShopBean>() {
            @Override
            public void error(String message, int code) {
                // Uses the same toast and login rules as the list requests; there is no page or
                // flag to roll back here.
                int netWorkstate = NetStateUtils.getAPNType(RefundActivity.this);
                if (netWorkstate != 0 && NetStateUtils.isNetworkConnected(RefundActivity.this)) {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(RefundActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(RefundActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(RefundActivity.this, message);
                    }
                } else {
                    ToastUtil.show(RefundActivity.this, "网络异常，请稍后再试");
                }
            }
            @Override
            public SelectSaleShopBean convert(JsonElement response) {
                return new Gson().fromJson(response, SelectSaleShopBean.class);
            }
            @Override
            public void onSucess(SelectSaleShopBean object) {
                // An order_state of "4" or "6" opens RefundReasonActivity with apply_type "1"; any
                // other state opens AfterSaleTypesActivity. Both screens receive the order number.
                if(object.getOrder_state().equals("4") || object.getOrder_state().equals("6")){
                    Intent intent = new Intent(RefundActivity.this, RefundReasonActivity.class);
                    intent.putExtra("ordersn",ordersns);
                    intent.putExtra("apply_type","1");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(RefundActivity.this, AfterSaleTypesActivity.class);
                    intent.putExtra("ordersn",ordersns);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Switches to the records tab, filtered by the given order number, and reloads it from page 1.
     * When the apply tab came first, isfrist is set so that a later records-tab click does not
     * load the records a second time.
     */
    public void findDetail(String ordersn){
        if(aftertype.equals("1")){
            isfrist = 1;
        }
        key_wordtwo = ordersn;
        // setText fires the records TextWatcher, which sets key_wordtwo to the same value and
        // shows the delete icon; isSeachtwo and the keyboard are left unchanged.
        ediOrderSeachTwo.setText(ordersn);
        viewApplyService.setVisibility(View.GONE);
        txApplyService.setTextSize(14);
        txApplyService.setTextColor(Color.parseColor("#666666"));
        txAfterRecords.setTextSize(16);
        txAfterRecords.setTextColor(Color.parseColor("#333333"));
        viewAfterRecords.setVisibility(View.VISIBLE);
        txApplyService.getPaint().setFakeBoldText(false);
        txAfterRecords.getPaint().setFakeBoldText(true);
        relaRefundSeach.setVisibility(View.GONE);
        refreshRefundSearchOne.setVisibility(View.GONE);
        relaRefundSeachTwo.setVisibility(View.VISIBLE);
        refreshRefundSearchTwo.setVisibility(View.VISIBLE);
        notespage = 1;
        afterlist.clear();
        onAfterNotes();
    }

    //打开輸入法
    public void showSoftKeyboard(View view, Context context) {

        // The view takes focus first, because showSoftInput opens the keyboard for the focused
        // view; SHOW_IMPLICIT asks for it without forcing it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
    //关闭輸入法
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, and in that case there is
        // no token to hide the keyboard from, so nothing is done.
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
