/*
 * Shows one shop's page and searches that shop's goods. The shop header (photo, name, star level,
 * three score values and a closing notice) comes from one request, and its success sends the first
 * paged goods request. The search box, keyword history, sales and price sorting, the city filter
 * popup and the category filter popup all write into shared fields (SeachShopping,
 * makeDetailPosts, address_id, spuId, page). Each change resets page to 1, clears mData and calls
 * onShopSkuList, which sends those fields as parameters. Replies append raw item JSON to mData
 * with a parallel cartlist of flags, and a sequence counter drops replies of superseded list
 * requests.
 */
package com.fenlenor.shop.Business;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Business.Adapter.CityStandAdapter;
import com.fenlenor.shop.Business.Adapter.ProvinceStandAdapter;
import com.fenlenor.shop.Business.Adapter.StandShopAdapter;
import com.fenlenor.shop.Home.Bean.AddCart;
import com.fenlenor.shop.Home.Bean.AddCartBean;
import com.fenlenor.shop.Home.Bean.SCityBean;
import com.fenlenor.shop.Home.Bean.SeachShoppingBean;
import com.fenlenor.shop.Home.Bean.SearchCityBean;
import com.fenlenor.shop.Home.Bean.makeDetailPost;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.SoftKeyBoardListener;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zhy.view.flowlayout.FlowLayout;

import app.net.HttpRequest;


import com.google.gson.Gson;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

/**
 * All screen state lives in this activity's fields, and the handlers below read and reset them
 * directly. The three PopupWindow fields are rebuilt on every open and also decide whether
 * dispatchTouchEvent lets touches through.
 */
public class StandShopActivity extends Baseacivity {


    EditText edi_stand_seach;
    ImageView ima_stand_seach_delete,ima_stand_shop_photo,ima_stand_seachprice,ima_stand_city_down,ima_stand_seach_shopsel;
    LinearLayout lin_stand_shop_back,lin_stand_shop,lin_stand_seach_city,lin_stand_cancle_day,lin_no_seach,lin_stand_seach_result,lin_stand_seach_shopsel,lin_stand_seach_num;
    RelativeLayout rela_stand_title_seach,rela_stand_seach_result,rela_stand_hository,rela_stand_shopping,rela_stand_seach,rela_stand_hository_delete,rela_stand_seach_price;
    TextView tx_stand_seach_result,tx_stand_seach,tx_stand_shopping_name,tx_stand_quality_num,tx_stand_time_num,tx_stand_shop_service_num,tx_stand_cancle_day,tx_stand_seach_num,tx_stand_seach_price,tx_stand_seach_citynum,tx_stand_seach_shopsel,tx_stand_seach_city;
    SmartRefreshLayout refresh_stand_search;
    TagFlowLayout flo_stand_hository;
    RecyclerView recy_stand_shopping;

    /**
     * Star drawables by level range: levels 1–5 use group 1, 6–10 group 2, 11–15 group 3, and any
     * higher level group 4. Each array repeats one drawable, so every slot shown in a row uses the
     * same icon.
     */
    private int [] levelImagesGroup1 = {R.mipmap.rating_one, R.mipmap.rating_one, R.mipmap.rating_one, R.mipmap.rating_one, R.mipmap.rating_one};
    private int [] levelImagesGroup2 = {R.mipmap.rating_two, R.mipmap.rating_two, R.mipmap.rating_two, R.mipmap.rating_two, R.mipmap.rating_two};
    private int [] levelImagesGroup3 = {R.mipmap.rating_three, R.mipmap.rating_three, R.mipmap.rating_three, R.mipmap.rating_three, R.mipmap.rating_three};
    private int [] levelImagesGroup4 = {R.mipmap.rating_four, R.mipmap.rating_four, R.mipmap.rating_four, R.mipmap.rating_four, R.mipmap.rating_four};

    /**
     * The five star slots are filled in initDatas. updateLevelImages shows the first few and sets
     * the rest INVISIBLE, so the row keeps its width.
     */
    private ImageView[] imageViews = new ImageView[5];

    /**
     * This 1-based page number is sent with a pageSize of 20. Every new search, sort or filter
     * resets it to 1, load-more raises it, and a failed load-more lowers it again.
     */
    private int page=1;
    private int sign=1;
    /**
     * Set during pull-to-refresh. While it is set, load-more pulls are ignored. The list response
     * or error clears it.
     */
    private boolean isRefrensh = false; // 是否刷新
    /**
     * Set during load-more. While it is set, a pull-to-refresh ends at once without reloading. The
     * list response or error clears it.
     */
    private boolean isLoad = false; // 是否加载
    private int isEnd=0;
    /**
     * Raised on every onShopSkuList call. Each callback keeps its own value and returns early once
     * a newer request exists. Example: a sort tap while page 2 is loading sends request 4, so the
     * page 2 reply (request 3) is dropped.
     */
    private int requestSeq=0;

    /**
     * Holds the raw JSON text of each goods item in display order and is handed to
     * StandShopAdapter. It is cleared before every page-1 request.
     */
    private List<String> mData =new ArrayList<>();

    /**
     * Holds one flag per mData item at the same index. Each flag starts false when the item loads,
     * and CartAdd sets it true. Before each append it is cut to mData's length, so both lists stay
     * aligned.
     */
    List<Boolean> cartlist=new ArrayList<>();
    private String scode;
    private String phone;
    /**
     * The active keyword, sent as "word"; empty means no keyword. The text box is emptied after a
     * search, so this field, not the box, holds the term that is in effect.
     */
    private String SeachShopping ="";

    /**
     * Keyword history for every phone number, stored as one JSON text under "history". historylist
     * is the current phone's entry: newest first, at most 20 terms, no repeats.
     */
    private HashMap<String,List<String>> historymap=new HashMap<>();
    private List<String> historylist=new ArrayList<>();
    /**
     * Sort entries sent as JSON "orderby". The sales handler removes any sale_price entry and the
     * price handler removes any sale_num entry, so at most one entry is present at a time.
     */
    private ArrayList<makeDetailPost> makeDetailPosts=new ArrayList<>();

    private StandShopAdapter standShopAdapter;

    /**
     * Categories from the shop info reply, kept in server order. The category popup shows them,
     * and spuId joins the selected ones in this order.
     */
    private List<SeachShoppingBean.SpuList> spu_list=new ArrayList<>();
    /**
     * Category ids picked in the popup, at most 5. They reach the query only when the popup's
     * apply button copies them into spuId.
     */
    private List<String> spuselectlist=new ArrayList<>();

    /**
     * Comma-joined ids of the applied category filter. When empty, spu_id is left out of the
     * request.
     */
    private String spuId="";
    /**
     * Comma-joined ids of the applied city filter. When empty, service_address is left out of the
     * request.
     */
    private String address_id="";
    private String shopname="";

    /**
     * 1 means ascending price and 2 means descending. Each price tap cycles the value 0→1→2→0.
     */
    private int isprice=0;//0 不选择

    /**
     * Index of the selected province. It indexes city_provincelist and provinceselectlist and is
     * also the citymap key. 0 is the first scope entry.
     */
    private int province_position=0;
    private List<SearchCityBean> city_provincelist=new ArrayList<>();
    private List<Boolean> provinceselectlist=new ArrayList<>();
    private ProvinceStandAdapter provinceAdapter;
    /**
     * Cities per province index. Key 0 holds one fixed entry instead of the server's children (see
     * onShopInfo).
     */
    private HashMap<Integer, List<SCityBean>> citymap=new HashMap<>();
    private CityStandAdapter cityAdapter;
    /**
     * Names, not ids, of the picked cities. selectProvince clears it, so it only holds picks made
     * since the last province change.
     */
    private List<String> cityselectlist=new ArrayList<>();

    /**
     * The delete-history confirmation. It and the two filter popups below are checked in
     * dispatchTouchEvent.
     */
    private PopupWindow popupWindow;
    private PopupWindow popuCityShow;
    private PopupWindow popuShopShow;

    private SoftKeyBoardListener softKeyBoardListener;

    @Override
    public int setLayout() {
        return R.layout.activity_standard_shop;
    }

    @Override
    public void initDatas() {
        lin_stand_shop=findViewById(R.id.lin_stand_shop);
        rela_stand_title_seach=findViewById(R.id.rela_stand_title_seach);
        rela_stand_seach_result=findViewById(R.id.rela_stand_seach_result);
        lin_stand_shop_back=findViewById(R.id.lin_stand_shop_back);
        edi_stand_seach=findViewById(R.id.edi_stand_seach);
        ima_stand_seach_delete=findViewById(R.id.ima_stand_seach_delete);
        lin_stand_seach_result=findViewById(R.id.lin_stand_seach_result);
        tx_stand_seach_result=findViewById(R.id.tx_stand_seach_result);
        tx_stand_seach=findViewById(R.id.tx_stand_seach);

        rela_stand_shopping=findViewById(R.id.rela_stand_shopping);
        ima_stand_shop_photo=findViewById(R.id.ima_stand_shop_photo);
        tx_stand_shopping_name=findViewById(R.id.tx_stand_shopping_name);

        imageViews[0]=findViewById(R.id.ima_stand_rating1);
        imageViews[1]=findViewById(R.id.ima_stand_rating2);
        imageViews[2]=findViewById(R.id.ima_stand_rating3);
        imageViews[3]=findViewById(R.id.ima_stand_rating4);
        imageViews[4]=findViewById(R.id.ima_stand_rating5);

        tx_stand_quality_num=findViewById(R.id.tx_stand_quality_num);
        tx_stand_time_num=findViewById(R.id.tx_stand_time_num);
        tx_stand_shop_service_num=findViewById(R.id.tx_stand_shop_service_num);

        lin_stand_cancle_day=findViewById(R.id.lin_stand_cancle_day);
        tx_stand_cancle_day=findViewById(R.id.tx_stand_cancle_day);

        rela_stand_seach=findViewById(R.id.rela_stand_seach);
        lin_stand_seach_num=findViewById(R.id.lin_stand_seach_num);
        tx_stand_seach_num=findViewById(R.id.tx_stand_seach_num);
        rela_stand_seach_price=findViewById(R.id.rela_stand_seach_price);
        tx_stand_seach_price=findViewById(R.id.tx_stand_seach_price);
        ima_stand_seachprice=findViewById(R.id.ima_stand_seachprice);
        lin_stand_seach_city=findViewById(R.id.lin_stand_seach_city);
        tx_stand_seach_city=findViewById(R.id.tx_stand_seach_city);
        tx_stand_seach_citynum=findViewById(R.id.tx_stand_seach_citynum);
        ima_stand_city_down=findViewById(R.id.ima_stand_city_down);
        lin_stand_seach_shopsel=findViewById(R.id.lin_stand_seach_shopsel);
        tx_stand_seach_shopsel=findViewById(R.id.tx_stand_seach_shopsel);
        ima_stand_seach_shopsel=findViewById(R.id.ima_stand_seach_shopsel);

        refresh_stand_search=findViewById(R.id.refresh_stand_search);
        recy_stand_shopping=findViewById(R.id.recy_stand_shopping);
        lin_no_seach=findViewById(R.id.lin_no_seach);

        rela_stand_hository=findViewById(R.id.rela_stand_hository);
        rela_stand_hository_delete=findViewById(R.id.rela_stand_hository_delete);
        flo_stand_hository=findViewById(R.id.flo_stand_hository);

        // The list scrolls vertically with nested scrolling off. The adapter starts with null
        // lists until the first goods reply passes mData and cartlist.
        LinearLayoutManager linearLayout=new LinearLayoutManager(baseacivity);
        recy_stand_shopping.setLayoutManager(linearLayout);
        recy_stand_shopping.setHasFixedSize(true);
        recy_stand_shopping.setNestedScrollingEnabled(false);
        standShopAdapter=new StandShopAdapter(baseacivity);
        standShopAdapter.updataList(null, null);
        recy_stand_shopping.setAdapter(standShopAdapter);
    }

    @Override
    public void processLogic() {
            // scode identifies the shop in every request here, and phone is the key of this user's
            // keyword history. onShopInfo is called before the listeners are set, but its reply
            // arrives asynchronously through the callback.
            scode= getIntent().getStringExtra("scode");
            phone= MyApplication.tjhdshop.getString("phone", "");
            showloading();
            onShopInfo();
            setSoftKeyBoardListener();
            onClick();
    }

    private void onClick() {
        lin_stand_shop_back.setOnClickListener(v -> {
            if (IsClickUtils.ischeck()) {
                finish();
            }
        });
        edi_stand_seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text swaps the shop header and sort bar for the history panel and
                // copies the text into SeachShopping. Empty text restores the header but leaves
                // SeachShopping unchanged, which lets the search and tag handlers clear the box
                // without losing the active term.
                if(s.toString().length()>0){
                    ima_stand_seach_delete.setVisibility(View.VISIBLE);
                    rela_stand_hository.setVisibility(View.VISIBLE);
                    rela_stand_shopping.setVisibility(View.GONE);
                    rela_stand_seach.setVisibility(View.GONE);
                    lin_stand_shop.setBackgroundResource(R.color.white);
                    rela_stand_title_seach.setBackgroundResource(R.drawable.stand_shop_grey);
                    SeachShopping =s.toString();
                }else {
                    ima_stand_seach_delete.setVisibility(View.GONE);
                    rela_stand_hository.setVisibility(View.GONE);
                    rela_stand_shopping.setVisibility(View.VISIBLE);
                    rela_stand_seach.setVisibility(View.VISIBLE);
                    lin_stand_shop.setBackgroundResource(R.color.bid_search);
                    rela_stand_title_seach.setBackgroundResource(R.drawable.intell_white_round);
                }
            }
        });
        // 清空搜索框
        ima_stand_seach_delete.setOnClickListener(v -> {
            // Unlike deleting the text by typing, this also clears SeachShopping. It sends no
            // request, so the list keeps the previous results until the next search.
            edi_stand_seach.setText("");
            edi_stand_seach.setHint("请输入搜索关键词");
            SeachShopping ="";
            ima_stand_seach_delete.setVisibility(View.GONE);
            tx_stand_seach.setVisibility(View.GONE);
            rela_stand_hository.setVisibility(View.GONE);
            rela_stand_shopping.setVisibility(View.VISIBLE);
            rela_stand_seach.setVisibility(View.VISIBLE);
            lin_stand_shop.setBackgroundResource(R.color.bid_search);
            rela_stand_title_seach.setBackgroundResource(R.drawable.intell_white_round);
        });
        // Tapping the shown term drops the keyword and the sort settings and reopens the keyboard.
        // The city and category filters stay, and no request is sent. The keyboard listener's
        // keyBoardShow then fills the box from the now empty SeachShopping.
        lin_stand_seach_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_stand_seach_result.setVisibility(View.GONE);
                edi_stand_seach.setText("");
                edi_stand_seach.setHint("请输入搜索关键词");
                SeachShopping ="";
                isprice=0;
                makeDetailPosts.clear();
                tx_stand_seach_num.setTextColor(Color.parseColor("#666666"));
                tx_stand_seach_price.setTextColor(Color.parseColor("#666666"));
                ima_stand_seachprice.setBackgroundResource(R.mipmap.search_price_no);
                edi_stand_seach.setEnabled(true);
                edi_stand_seach.setInputType(InputType.TYPE_CLASS_TEXT);
                showSoftKeyboard(edi_stand_seach, baseacivity); // 弹出键盘
            }
        });
        // 搜索，并保存搜索历史
        tx_stand_seach.setOnClickListener(v -> {
            // Nothing happens for an empty term. The box is emptied only after SeachShopping was
            // captured, and the empty-text callback keeps that value.
            if (SeachShopping != null && SeachShopping.length() > 0) {
                ima_stand_seach_delete.setVisibility(View.GONE);
                tx_stand_seach.setVisibility(View.GONE);
                rela_stand_hository.setVisibility(View.GONE);
                rela_stand_shopping.setVisibility(View.VISIBLE);
                rela_stand_seach.setVisibility(View.VISIBLE);
                lin_stand_shop.setBackgroundResource(R.color.bid_search);
                rela_stand_title_seach.setBackgroundResource(R.drawable.intell_white_round);
                edi_stand_seach.setText("");
                edi_stand_seach.setHint("");
                hideInput();
                rela_stand_hository.setVisibility(View.GONE);
                lin_stand_seach_result.setVisibility(View.VISIBLE);
                tx_stand_seach_result.setText(SeachShopping);

                // New terms go to the front; a repeated term is neither added again nor moved.
                // Example: with 20 stored terms, a new one makes 21, and the oldest (the last) is
                // dropped.
                if (historylist == null) {
                    historylist = new ArrayList<>();
                    historylist.add(SeachShopping);
                } else if (!historylist.contains(SeachShopping)) {
                    historylist.add(0, SeachShopping);
                    if (historylist.size() > 20) {
                        historylist.remove(historylist.size() - 1);
                    }
                }
                // The whole map for all phones is written back under one key; only this phone's
                // entry changes. commit writes it before the code goes on.
                if (historymap != null && !historymap.isEmpty()) {
                    historymap.remove(phone);
                }
                historymap.put(phone, historylist);
                Gson converter = new Gson();
                converter.toJson(historymap);
                MyApplication.edit.putString("history", converter.toJson(historymap)).commit();

                // A new search resets sorting, the city filter (province 0, no cities) and the
                // category filter, then loads page 1.
                isprice = 0;
                makeDetailPosts.clear();
                tx_stand_seach_num.setTextColor(Color.parseColor("#666666"));
                tx_stand_seach_price.setTextColor(Color.parseColor("#666666"));
                ima_stand_seachprice.setBackgroundResource(R.mipmap.search_price_no);
                tx_stand_seach_city.setTextColor(Color.parseColor("#666666"));
                tx_stand_seach_citynum.setVisibility(View.GONE);
                ima_stand_city_down.setBackgroundResource(R.mipmap.search_city_no);
                tx_stand_seach_shopsel.setTextColor(Color.parseColor("#666666"));
                ima_stand_seach_shopsel.setBackgroundResource(R.mipmap.search_shop_select_no);
                province_position = 0;
                for (int i = 0; i < provinceselectlist.size(); i++) {
                    provinceselectlist.set(i, i == province_position);
                }
                cityselectlist.clear();
                spuselectlist.clear();
                address_id = "";
                spuId = "";
                page = 1;
                mData.clear();
                showloading();
                onShopSkuList();
            }
        });
        // 按销量排序
        lin_stand_seach_num.setOnClickListener(v -> {
            // Sales and price sorting exclude each other. Any price entry is removed and the price
            // arrow reset before handleSorting toggles the sale_num entry.
            Iterator<makeDetailPost> iterator = makeDetailPosts.iterator();
            while (iterator.hasNext()) {
                if ("sale_price".equals(iterator.next().getColumn())) {
                    iterator.remove();
                    break;
                }
            }
            isprice = 0;
            tx_stand_seach_price.setTextColor(Color.parseColor("#666666"));
            ima_stand_seachprice.setBackgroundResource(R.mipmap.search_price_no);
            handleSorting(tx_stand_seach_num, "sale_num");
        });
        // 按价格排序：不排序 -> 升序 -> 降序
        rela_stand_seach_price.setOnClickListener(v -> {
            // Any sales entry is dropped first and the sales label is set to dark grey. Then
            // isprice steps: from 0 it adds sale_price asc, from 1 it swaps that for desc, from 2
            // it removes it. Example: three taps from 0 give ascending, descending, then no price
            // sort, each reloading page 1.
            Iterator<makeDetailPost> iterator = makeDetailPosts.iterator();
            while (iterator.hasNext()) {
                if ("sale_num".equals(iterator.next().getColumn())) {
                    iterator.remove();
                    break;
                }
            }
            tx_stand_seach_num.setTextColor(Color.parseColor("#1C1C1E"));
            StatisticsBase.insertData("价格");
            if (isprice == 0) {
                isprice = 1;
                tx_stand_seach_price.setTextColor(Color.parseColor("#FFC700"));
                ima_stand_seachprice.setBackgroundResource(R.mipmap.search_price_up);
                makeDetailPosts.add(new makeDetailPost("sale_price", "asc"));
            } else if (isprice == 1) {
                isprice = 2;
                tx_stand_seach_price.setTextColor(Color.parseColor("#FFC700"));
                ima_stand_seachprice.setBackgroundResource(R.mipmap.search_price_down);
                Iterator<makeDetailPost> priceIterator = makeDetailPosts.iterator();
                while (priceIterator.hasNext()) {
                    if ("sale_price".equals(priceIterator.next().getColumn())) {
                        priceIterator.remove();
                        break;
                    }
                }
                makeDetailPosts.add(new makeDetailPost("sale_price", "desc"));
            } else if (isprice == 2) {
                isprice = 0;
                tx_stand_seach_price.setTextColor(Color.parseColor("#666666"));
                ima_stand_seachprice.setBackgroundResource(R.mipmap.search_price_no);
                Iterator<makeDetailPost> priceIterator = makeDetailPosts.iterator();
                while (priceIterator.hasNext()) {
                    if ("sale_price".equals(priceIterator.next().getColumn())) {
                        priceIterator.remove();
                        break;
                    }
                }
            }
            showloading();
            page = 1;
            mData.clear();
            onShopSkuList();
        });
        // Both filter buttons log an event through StatisticsBase and open their popup; neither
        // sends a request by itself.
        lin_stand_seach_city.setOnClickListener(v -> {
            StatisticsBase.insertData("店铺城市");
            popuCityShow();
        });
        lin_stand_seach_shopsel.setOnClickListener(v -> {
            StatisticsBase.insertData("店铺筛选");
            popuShopShow();
        });
        // Deleting needs confirmation in a popup. The history is wiped only from that popup's
        // delete button.
        rela_stand_hository_delete.setOnClickListener(v -> {
            StatisticsBase.insertData("删除店铺历史记录");
            hideInput();
            onDePupo();
        });
        // 下拉刷新
        refresh_stand_search.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Any running load-more animation is stopped first. Refresh goes on only with a
                // network and no load-more in flight; otherwise it ends at once.
                refresh_stand_search.finishLoadMore();
                refresh_stand_search.setDisableContentWhenRefresh(true);
                if(NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)){ // 有网络
                    if (isLoad) { // 若正在上拉加载更多，不再刷新
                        // 结束下拉刷新
                        refresh_stand_search.finishRefresh();
                    } else {
                        // A successful network check turns load-more back on. It is switched off
                        // in the no-network branch below.
                        refresh_stand_search.setEnableLoadMore(true);

                        // 刷新数据
                        isRefrensh = true;
                        page = 1;
                        mData.clear();

                        onShopSkuList();
                        // The refresh spinner closes after 1.5 s whatever the reply. The response
                        // handler also closes it if the reply comes first, and isRefrensh stays
                        // set until then.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // 结束下拉刷新
                                refresh_stand_search.finishRefresh();
                            }
                        }, 1500);
                    }
                }else{ // 无网络
                    // Without a network, load-more is switched off until a later refresh finds a
                    // network again.
                    refresh_stand_search.setEnableLoadMore(false);
                    // 结束下拉刷新
                    refresh_stand_search.finishRefresh();
                    ToastUtil.show(baseacivity,"网络连接失败，请检查网络连接");
                }
            }
        });
        // 上拉加载
        refresh_stand_search.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh_stand_search.setDisableContentWhenLoading(true);
                if(NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)){ // 有网络
                    // Load-more runs only when no refresh is pending and no earlier load-more is
                    // outstanding. Otherwise the pull does nothing here. Example: page goes from 1
                    // to 2 before the request and back to 1 if the request fails.
                    if (!isRefrensh && isEnd==0) { // 未在下拉刷新时，列表到底部再上拉加载
                        isLoad = true;
                        // 加载数据
                        page++;
                        isEnd=1;
                        onShopSkuList();
                    }
                }else{ // 无网络
                    ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                    refresh_stand_search.finishLoadMore();
                }
            }
        });
    }

    public void hideInput() {
        // peekDecorView returns null when the window has no decor yet; then nothing is hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Focus is requested first so the input method targets this view. SHOW_IMPLICIT is an implicit
     * request that the system may decline.
     */
    public void showSoftKeyboard(View view, Context mContext) { //显示键盘
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private void setSoftKeyBoardListener() {
        // Each time the keyboard appears, the screen switches to the history view and reloads
        // history from storage. keyBoardHide does nothing, so the history view stays until a
        // search, a tag tap or a clear.
        softKeyBoardListener=new SoftKeyBoardListener(baseacivity);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //键盘显示
                lin_stand_seach_result.setVisibility(View.GONE);
                ima_stand_seach_delete.setVisibility(View.VISIBLE);
                tx_stand_seach.setVisibility(View.VISIBLE);
                // This fills the box with the active term and puts the cursor at its end. setText
                // also fires afterTextChanged, which picks the layout again.
                edi_stand_seach.setText(SeachShopping);
                edi_stand_seach.setSelection(SeachShopping.length());
                rela_stand_hository.setVisibility(View.VISIBLE);
                rela_stand_shopping.setVisibility(View.GONE);
                rela_stand_seach.setVisibility(View.GONE);
                lin_stand_shop.setBackgroundResource(R.color.white);
                rela_stand_title_seach.setBackgroundResource(R.drawable.stand_shop_grey);

                // A null result is replaced by a new map, and historylist then keeps whatever
                // value it had before.
                String historyList=MyApplication.tjhdshop.getString("history","");
                Gson converter = new Gson();
                historymap=converter.fromJson(historyList, new TypeToken<HashMap<String, List<String>>>() {}.getType());
                if(historymap!=null){
                    historylist=historymap.get(phone);
                }else {
                    historymap=new HashMap<>();
                }

                // The tags show this phone's terms in stored order, newest first. When there are
                // none, the history panel and tags are hidden.
                if(historylist!=null&&!historylist.isEmpty()){
                    rela_stand_hository.setVisibility(View.VISIBLE);
                    flo_stand_hository.setVisibility(View.VISIBLE);
                    flo_stand_hository.setAdapter(new TagAdapter<String>(historylist) {
                        @Override
                        public View getView(FlowLayout parent, int position, String historylist) {
                            View histview = LayoutInflater.from(baseacivity).inflate(R.layout.flow_history, parent,false);
                            TextView textView=histview.findViewById(R.id.tv_text);
                            textView.setText(historylist);
                            return histview;
                        }
                    });
                    flo_stand_hository.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {

                            // Tapping a term searches for it like the search button: it resets the
                            // city and category filters and the page. Unlike the search button, it
                            // keeps the current sort order and price arrow and does not rewrite
                            // the stored history.
                            StatisticsBase.insertData("商家店铺搜索历史记录");

                            SeachShopping=historylist.get(position);

                            ima_stand_seach_delete.setVisibility(View.GONE);
                            tx_stand_seach.setVisibility(View.GONE);
                            rela_stand_hository.setVisibility(View.GONE);
                            rela_stand_shopping.setVisibility(View.VISIBLE);
                            rela_stand_seach.setVisibility(View.VISIBLE);
                            lin_stand_shop.setBackgroundResource(R.color.bid_search);
                            rela_stand_title_seach.setBackgroundResource(R.drawable.intell_white_round);

                            lin_stand_seach_result.setVisibility(View.VISIBLE);
                            tx_stand_seach_result.setText(SeachShopping);

                            edi_stand_seach.setText("");
                            edi_stand_seach.setHint("");
                            hideInput();

                            rela_stand_hository.setVisibility(View.GONE);
                            tx_stand_seach_city.setTextColor(Color.parseColor("#666666"));
                            tx_stand_seach_citynum.setVisibility(View.GONE);
                            ima_stand_city_down.setBackgroundResource(R.mipmap.search_city_no);
                            tx_stand_seach_shopsel.setTextColor(Color.parseColor("#666666"));
                            ima_stand_seach_shopsel.setBackgroundResource(R.mipmap.search_shop_select_no);

                            province_position=0;
                            for (int i = 0; i < provinceselectlist.size(); i++) {
                                provinceselectlist.set(i, i == province_position);
                            }
                            cityselectlist.clear();
                            spuselectlist.clear();
                            address_id="";
                            spuId="";
                            page=1;
                            mData.clear();
                            showloading();
                            onShopSkuList();
                            return true;
                        }
                    });
                }else {
                    rela_stand_hository.setVisibility(View.GONE);
                    flo_stand_hository.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                //键盘隐藏
            }
        });
    }

    /**
     * Sends scode. On success it fills the header and the data the filter popups need (categories,
     * provinces and their cities), then asks for the first page of goods. Error 10101 or 401 opens
     * the login screen; other errors show the server message when a network is present.
     */
    private void onShopInfo() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("scode", scode); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        builder.apiUrl = BaseUrl.shop_Info;
        builder.params = param;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msg, int errorCode) {
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) { // 有网络
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement responseBody) {
                return responseBody.toString();
            }

            @Override
            public void onSucess(String string) {
                // Any JSONException, such as a missing countdown_day, spu_list, score or scope
                // key, or fewer than three score entries, is caught. It skips the remaining steps,
                // including the first goods request.
                try {
                    JSONObject jsonObject1 = new JSONObject(string);
                    String icon=Utils.getStrVal(jsonObject1,"icon");
                    shopname=Utils.getStrVal(jsonObject1,"name");
                    String level= Utils.getStrVal(jsonObject1,"level");
                    String cancel_state= Utils.getStrVal(jsonObject1,"cancel_state");
                    int countdown_day=jsonObject1.getInt("countdown_day");

                    JSONArray jsonArray = jsonObject1.getJSONArray("spu_list");
                    for (int i = 0; i < jsonArray.length(); i++) { // 遍历JSONArray
                        JSONObject object = new JSONObject(jsonArray.get(i).toString());
                        SeachShoppingBean.SpuList spuList=new SeachShoppingBean.SpuList();
                        spuList.setSpu_id(Utils.getStrVal(object,"id"));
                        spuList.setSpu_name(Utils.getStrVal(object,"name"));
                        spu_list.add(spuList);
                    }

                    // The score array is read by position: entries 0, 1 and 2 give the level texts
                    // shown in the three score fields, in that order.
                    JSONArray jsonArrayScore = jsonObject1.getJSONArray("score");
                    JSONObject jsonObject2 = new JSONObject(jsonArrayScore.get(0).toString());
                    JSONObject jsonObject3 = new JSONObject(jsonArrayScore.get(1).toString());
                    JSONObject jsonObject4 = new JSONObject(jsonArrayScore.get(2).toString());
                    String qualityNum=jsonObject2.getString("level");
                    String timeNum=jsonObject3.getString("level");
                    String shopServiceNum=jsonObject4.getString("level");

                    // The closing notice shows only when cancel_state is "2" and countdown_day is
                    // above 0. Example: "2" and 7 shows the notice with 7 days.
                    if(cancel_state.equals("2") && countdown_day>0){
                        lin_stand_cancle_day.setVisibility(View.VISIBLE);
                        tx_stand_cancle_day.setText("当前店铺注销公示中，预计"+countdown_day+"天后关店");
                    }else {
                        lin_stand_cancle_day.setVisibility(View.GONE);
                    }
                    updateLevelImages(Integer.parseInt(level));
                    JSONArray jsonArray1 = jsonObject1.getJSONArray("scope");
                    for (int i = 0; i < jsonArray1.length(); i++) { // 遍历JSONArray
                        SearchCityBean searchCityBean=new SearchCityBean();
                        JSONObject object = new JSONObject(jsonArray1.get(i).toString());
                        searchCityBean.setId(Utils.getStrVal(object,"id"));
                        searchCityBean.setName(Utils.getStrVal(object,"name"));
                        city_provincelist.add(searchCityBean);
                        // Selection flags are built alongside the provinces. A flag is true only
                        // at province_position, which is 0 at this point.
                        provinceselectlist.add(i == province_position);

                        JSONArray array=Utils.getJSONArrayVal(object,"children");
                        List<SCityBean> cityBeans=new ArrayList<>();
                        // The first scope entry gets one fixed city named 全国 with id 3573 instead
                        // of its children. Every other entry lists its children, stored under the
                        // same index as its province.
                        if(i==0){
                            SCityBean cityBean=new SCityBean();
                            cityBean.setId("3573");
                            cityBean.setName("全国");
                            cityBeans.add(cityBean);
                        }else {
                            for (int j = 0; j < array.length(); j++) {
                                SCityBean cityBean=new SCityBean();
                                JSONObject object1 = new JSONObject(array.get(j).toString());
                                cityBean.setId(Utils.getStrVal(object1,"id"));
                                cityBean.setName(Utils.getStrVal(object1,"name"));
                                cityBeans.add(cityBean);
                            }
                        }
                        citymap.put(i, cityBeans);
                    }

                    // icon is appended to BaseUrl.PictureURL to form the address that Glide loads.
                    Glide.with(baseacivity).load(BaseUrl.PictureURL+icon).into(ima_stand_shop_photo);
                    tx_stand_shopping_name.setText(shopname);
                    tx_stand_quality_num.setText(qualityNum);
                    tx_stand_time_num.setText(timeNum);
                    tx_stand_shop_service_num.setText(shopServiceNum);
                    // The first goods request is sent here, and only after the header fields were
                    // all parsed.
                    onShopSkuList();
                } catch (JSONException e) {
                    // Json解析异常
                }
            }
        });
    }

    /**
     * Maps a level to a drawable group and a count: index = stars − 1, group = index / 5, last
     * slot shown = index % 5. Example: level 7 gives index 6, group 1 (second set) and slot 1, so
     * two stars show. Level 20 shows five of group 4, and any group above 3 also uses group 4.
     * Level 0 gives slot −1 in Java, so every slot is hidden.
     */
    private void updateLevelImages(int stars) {
        // 计算组和组内的索引
        int index = stars - 1;
        int groupIndex = index / 5;
        int itemIndex = index % 5;

        // 选择显示的图像组
        int[] levelImages;
        switch (groupIndex) {
            case 0:
                levelImages = levelImagesGroup1;
                break;
            case 1:
                levelImages = levelImagesGroup2;
                break;
            case 2:
                levelImages = levelImagesGroup3;
                break;
            case 3:
            default:
                levelImages = levelImagesGroup4;
                break;
        }

        // 设置ImageView的图像和可见性
        for (int i = 0; i < 5; i++) {
            if (i <= itemIndex) {
                imageViews[i].setImageResource(levelImages[i]);
                imageViews[i].setVisibility(View.VISIBLE);
            } else {
                imageViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Builds the goods query from the shared fields. scode and word are always sent; spu_id,
     * service_address and orderby only when set, plus page and a fixed pageSize of 20.
     */
    private void onShopSkuList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("scode",scode);
        param.put("word", SeachShopping);
        if(!spuId.isEmpty()){
            param.put("spu_id",spuId);
        }
        if(!address_id.isEmpty()){
            param.put("service_address",address_id);
        }
        if(!makeDetailPosts.isEmpty()){
            Gson jsonConverter = new Gson();
            // orderby is the Gson JSON of the sort list, for example a one-entry array for
            // sale_price asc.
            param.put("orderby",jsonConverter.toJson(makeDetailPosts));
        }

        param.put("page", page); param.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        builder.apiUrl = BaseUrl.shop_SkuList;
        builder.params = param;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        // seq is this call's number. The callbacks compare it with requestSeq so that only the
        // newest request touches the flags and the list.
        final int seq = ++requestSeq;
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msg, int errorCode) {
                // The failure of a superseded request changes nothing. Otherwise both flags are
                // cleared, and a failed load-more steps page back so the next pull asks for the
                // same page again.
                if (seq != requestSeq) return;
                loadDiss();
                if (isLoad) {
                    isLoad = false;
                    refresh_stand_search.finishLoadMore();
                    isEnd=0;
                    page--;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_stand_search.finishRefresh();
                }
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) { // 有网络
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement responseBody) {
                return responseBody.toString();
            }

            @Override
            public void onSucess(String string) {
                if (seq != requestSeq) return;
                loadDiss();
                // isEnd returns to 0 only once a load-more request ends, here or in error(). Until
                // then, further load-more pulls are ignored.
                if (isLoad) {
                    isLoad = false;
                    refresh_stand_search.finishLoadMore();
                    isEnd=0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refresh_stand_search.finishRefresh();
                }
                try {
                    JSONObject jsonObject1 = new JSONObject(string);
                    JSONArray jsonArray = jsonObject1.getJSONArray("data");
                    // cartlist is cut to mData's size before appending so the indexes match.
                    // Example: 40 items were shown and a new search cleared mData, so cartlist
                    // drops from 40 to 0 and then both gain 20. On page 2 both are already 20, and
                    // nothing is cut.
                    cartlist.subList(mData.size(), cartlist.size()).clear();
                    for (int i = 0; i < jsonArray.length(); i++) { // 遍历JSONArray
                        mData.add(jsonArray.get(i).toString());
                        cartlist.add(false);
                    }
                    standShopAdapter.updataList(mData,cartlist);

                    // Fewer than 20 items marks the last page, and load-more shows no more data. A
                    // full page resets that state so the next pull loads another page. Example: 45
                    // items arrive as 20, 20 and 5, and the third reply ends paging.
                    if (jsonArray.length()<20) {
                        refresh_stand_search.finishLoadMoreWithNoMoreData();
                        refresh_stand_search.setEnableScrollContentWhenLoaded(true);
                    }else {
                        refresh_stand_search.resetNoMoreData();
                        refresh_stand_search.setEnableScrollContentWhenLoaded(true);
                    }

                    // The empty view replaces the list only when no item at all is loaded, not
                    // when a later page comes back empty.
                    if(mData.isEmpty()){
                        refresh_stand_search.setVisibility(View.GONE);
                        lin_no_seach.setVisibility(View.VISIBLE);
                    }else {
                        refresh_stand_search.setVisibility(View.VISIBLE);
                        lin_no_seach.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // Json解析异常
                }
            }
        });
    }

    /**
     * Shows a centered 270×140 dp confirmation popup and dims the activity window to alpha 0.5
     * until it is dismissed.
     */
    private void onDePupo() {
        View outerView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_shopping_delete, null, false);
        popupWindow = new PopupWindow(outerView, new DensityUtils().dip2px(baseacivity,270),new DensityUtils().dip2px(baseacivity,140));
        //设置窗口的出现/消失效果
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        // 设置窗口的布局
        popupWindow.setContentView(outerView);
        // 设置窗口的软键盘形式，是否可以点击外部消失等等
        popupWindow.setOutsideTouchable(false);
        // 设置背景阴影遮罩效果
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;//透明度0-1
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);

        LinearLayout lin_shopcart_cancle=outerView.findViewById(R.id.lin_shopcart_cancle);
        lin_shopcart_cancle.setBackgroundResource(R.drawable.seach_reset);
        LinearLayout lin_shopcart_delete=outerView.findViewById(R.id.lin_shopcart_delete);
        TextView tx_title=outerView.findViewById(R.id.tx_title);
        TextView tx_cancel=outerView.findViewById(R.id.tx_cancel);
        tx_cancel.setTextColor(Color.parseColor("#333333"));
        TextView tx_determine=outerView.findViewById(R.id.tx_determine);
        tx_title.setText("确认删除全部历史搜索?");
        tx_cancel.setText("取消");
        tx_determine.setText("确认删除");

        lin_shopcart_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        lin_shopcart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting clears the list in place and stores the empty list for this phone. It
                // hides the history panel and the sort bar and binds an empty adapter so the tags
                // disappear.
                popupWindow.dismiss();
                if(historylist==null){
                    historylist=new ArrayList<>();
                }
                historylist.clear();
                rela_stand_hository.setVisibility(View.GONE);
                rela_stand_seach.setVisibility(View.GONE);
                historymap.put(phone,historylist);

                Gson converter = new Gson();
                converter.toJson(historymap);
                MyApplication.edit.putString("history", converter.toJson(historymap)).commit();
                //清空原有FlowLayout布局
                flo_stand_hository.setAdapter(new TagAdapter<String>(historylist) {
                    @Override
                    public View getView(FlowLayout parent, int position, String historylist) {
                        View histview = LayoutInflater.from(baseacivity).inflate(R.layout.flow_history, parent,false);
                        TextView textView=histview.findViewById(R.id.tv_text);
                        textView.setText(historylist);
                        return histview;
                    }
                });
            }
        });

        // Dismissal by either button restores full window alpha. The dim flag stays set, with
        // alpha back at 1.0.
        popupWindow.setOnDismissListener(() -> {
            attributes.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(attributes);
        });
        View rootview = LayoutInflater.from(baseacivity).inflate(R.layout.activity_standard_shop, null);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    //重新排序
    private void handleSorting(TextView textView, String sortField) {
        // Toggles one sort column. If an entry for it exists, it is removed and the label goes
        // dark grey; otherwise a descending entry is appended and the label goes orange. Either
        // way the list restarts at page 1. Example: the first sales tap adds sale_num desc, and
        // the second removes it.
        boolean isOrderByExists = false;
        Iterator<makeDetailPost> iterator = makeDetailPosts.iterator();
        while (iterator.hasNext()) {
            makeDetailPost orderBy = iterator.next();
            if (sortField.equals(orderBy.getColumn())) {
                iterator.remove();
                isOrderByExists = true;
                break;
            }
        }

        if (!isOrderByExists) {
            makeDetailPosts.add(new makeDetailPost(sortField, "desc"));
            textView.setTextColor(Color.parseColor("#FFA200"));
        }else {
            textView.setTextColor(Color.parseColor("#1C1C1E"));
        }
        showloading();
        page = 1;
        mData.clear();
        onShopSkuList();
    }

    /**
     * Builds a new 500 dp bottom popup on each open, with province and city lists. Both adapters
     * get the shared lists, so selectProvince and selectCity edit the same state the popup shows.
     * Picks reach the query only when the apply button sets address_id.
     */
    private void popuCityShow(){
        //设置contentView
        View outerView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_search_shop_city, null, false);
        LinearLayout lin_shoptype_close=outerView.findViewById(R.id.lin_shoptype_close);
        RecyclerView recy_search_province=outerView.findViewById(R.id.recy_search_province);
        RecyclerView recy_search_city=outerView.findViewById(R.id.recy_search_city);
        LinearLayout lin_apply_cancle=outerView.findViewById(R.id.lin_apply_cancle);
        LinearLayout lin_apply_refund=outerView.findViewById(R.id.lin_apply_refund);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(baseacivity);
        recy_search_province.setLayoutManager(linearLayoutManager);
        recy_search_province.setHasFixedSize(true);
        recy_search_province.setNestedScrollingEnabled(false); //滑动流畅
        provinceAdapter=new ProvinceStandAdapter(baseacivity,city_provincelist,provinceselectlist);
        recy_search_province.setAdapter(provinceAdapter);

        LinearLayoutManager linearLayoutManager1=new LinearLayoutManager(baseacivity);
        recy_search_city.setLayoutManager(linearLayoutManager1);
        recy_search_city.setHasFixedSize(true);
        recy_search_city.setNestedScrollingEnabled(false); //滑动流畅
        // The city list shows the cities of the province currently selected, taken from citymap.
        cityAdapter=new CityStandAdapter(baseacivity,citymap.get(province_position),cityselectlist);
        recy_search_city.setAdapter(cityAdapter);

        //创建并显示popWindow 高度底部弹窗
        popuCityShow = new PopupWindow(outerView, LinearLayout.LayoutParams.MATCH_PARENT,new DensityUtils().dip2px(baseacivity,500));
        //设置窗口的出现/消失效果
        popuCityShow.setAnimationStyle(R.style.PopupcularAnim);
        // 设置窗口的布局
        popuCityShow.setContentView(outerView);
        // 设置窗口的软键盘形式，是否可以点击外部消失等等
        popuCityShow.setFocusable(false);
        popuCityShow.setOutsideTouchable(false);
        // 设置背景阴影遮罩效果
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;//透明度0-1
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);

        lin_shoptype_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuCityShow.dismiss();

                // Closing without an applied city filter drops the pending picks and returns to
                // province 0. With a filter applied, the picks are left as they are.
                if(address_id.isEmpty()){
                    cityselectlist.clear();
                    province_position=0;
                    for (int i = 0; i < provinceselectlist.size(); i++) {
                        provinceselectlist.set(i, i == province_position);
                    }
                    recy_search_province.scrollToPosition(0);
                    provinceAdapter.updataList(city_provincelist,provinceselectlist);
                    cityAdapter.updataList(citymap.get(province_position),cityselectlist);
                }
            }
        });

        lin_apply_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears address_id and the picks at once but sends no request. The list
                // changes only after apply.
                address_id="";
                cityselectlist.clear();
                province_position=0;
                for (int i = 0; i < provinceselectlist.size(); i++) {
                    provinceselectlist.set(i, i == province_position);
                }
                recy_search_province.scrollToPosition(0);
                provinceAdapter.updataList(city_provincelist,provinceselectlist);
                cityAdapter.updataList(citymap.get(province_position),cityselectlist);
            }
        });

        lin_apply_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply turns the picked names into a comma-joined id list by scanning every
                // province's cities. A name found in more than one province adds each matching id,
                // and the order follows HashMap iteration. Example: picks A and B with ids 11 and
                // 12 join into one text such as "11,12".
                if(cityselectlist.isEmpty()){
                    address_id="";
                    tx_stand_seach_city.setTextColor(Color.parseColor("#666666"));
                    tx_stand_seach_citynum.setVisibility(View.GONE);
                    ima_stand_city_down.setBackgroundResource(R.mipmap.search_city_no);
                }else {
                    tx_stand_seach_city.setTextColor(Color.parseColor("#FFA200"));
                    tx_stand_seach_citynum.setVisibility(View.VISIBLE);
                    tx_stand_seach_citynum.setText("("+cityselectlist.size()+")");
                    ima_stand_city_down.setBackgroundResource(R.mipmap.search_city_yes);
                    address_id="";
                    for (Map.Entry<Integer, List<SCityBean>> entry : citymap.entrySet())
                    {
                        List<SCityBean> list = entry.getValue();
                        for (int j = 0; j < list.size(); j++) {	//遍历对象
                            if (cityselectlist.contains(list.get(j).getName())) { // 选中的城市，拼接其id
                                if(address_id.equals("")){
                                    address_id=list.get(j).getId();
                                }else {
                                    address_id=address_id+","+list.get(j).getId();
                                }
                            }
                        }
                    }
                }
                // Like the category apply, this reload calls no showloading, unlike the sort
                // handlers.
                page=1;
                mData.clear();
                onShopSkuList();
                popuCityShow.dismiss();
            }
        });
        popuCityShow.setOnDismissListener(() -> {
            attributes.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(attributes);
        });
        View rootview = LayoutInflater.from(baseacivity).inflate(R.layout.activity_seach_shopping, null);
        popuCityShow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Switching province clears address_id and all picked cities, marks only the new index, and
     * rebinds both lists. It must only run after popuCityShow has created provinceAdapter and
     * cityAdapter, which are null before the first open.
     */
    public void selectProvince(int decision){
        address_id="";
        province_position=decision;
        cityselectlist.clear();
        for (int i = 0; i < provinceselectlist.size(); i++) {
            provinceselectlist.set(i, i == decision);
        }
        provinceAdapter.updataList(city_provincelist,provinceselectlist);
        cityAdapter.updataList(citymap.get(province_position),cityselectlist);
    }

    /**
     * Toggles one city name in cityselectlist and rebinds the current province's city list. The
     * same adapter precondition as selectProvince applies.
     */
    public void selectCity(String decision){
        if(cityselectlist.contains(decision)){
            cityselectlist.remove(decision);
        }else {
            cityselectlist.add(decision);
        }
        cityAdapter.updataList(citymap.get(province_position),cityselectlist);
    }

    /**
     * A bottom popup lists the categories as tags. A tag renders highlighted when its id is in
     * spuselectlist, and taps edit only that list. The apply button copies the picks into spuId
     * and reloads page 1.
     */
    private void popuShopShow(){
        //设置contentView
        View outerView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_stand_select_shop, null, false);
        LinearLayout lin_selectshop_close=outerView.findViewById(R.id.lin_selectshop_close);
        TextView tx_select_title=outerView.findViewById(R.id.tx_select_title);
        TextView tx_stand_shopname=outerView.findViewById(R.id.tx_stand_shopname);
        TagFlowLayout tagFlowLayout=outerView.findViewById(R.id.flo_select_shop);
        LinearLayout lin_select_shop_cancle=outerView.findViewById(R.id.lin_select_shop_cancle);
        LinearLayout lin_select_shop=outerView.findViewById(R.id.lin_select_shop);

        tx_select_title.setText("筛选");
        tx_stand_shopname.setText(shopname);
        //加载数据
        tagFlowLayout.setAdapter(new TagAdapter<SeachShoppingBean.SpuList>(spu_list) {

            @Override
            public View getView(FlowLayout parent, int position, SeachShoppingBean.SpuList spu_list) {
                View histview = LayoutInflater.from(baseacivity).inflate(R.layout.flow_type, parent,false);
                LinearLayout lin_type=histview.findViewById(R.id.lin_type);
                TextView textView = histview.findViewById(R.id.tv_text);
                textView.setText(spu_list.getSpu_name());

                if(spuselectlist.contains(spu_list.getSpu_id())){
                    lin_type.setBackgroundResource(R.drawable.seach_entry); textView.setTextColor(Color.parseColor("#FFC700"));
                }else {
                    lin_type.setBackgroundResource(R.drawable.home_seach); textView.setTextColor(Color.parseColor("#666666"));
                }

                return histview;
            }
        });

        //点击事件
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Each tap toggles one id. A sixth pick is refused with a toast. onChanged
                // rebuilds the tags so their colors follow the list.
                if(spuselectlist.contains(spu_list.get(position).getSpu_id())){
                    spuselectlist.remove(spu_list.get(position).getSpu_id());
                }else {
                    if(spuselectlist.size()==5){
                        ToastUtil.show(baseacivity,"最多选择5个分类");
                    }else {
                        spuselectlist.add(spu_list.get(position).getSpu_id());
                    }
                }
                tagFlowLayout.onChanged();
                return true;
            }
        });

        //创建并显示popWindow 高度底部弹窗
        popuShopShow = new PopupWindow(outerView, LinearLayout.LayoutParams.MATCH_PARENT,new DensityUtils().dip2px(baseacivity,500));
        //设置窗口的出现/消失效果
        popuShopShow.setAnimationStyle(R.style.PopupcularAnim);
        // 设置窗口的布局
        popuShopShow.setContentView(outerView);
        // 设置窗口的软键盘形式，是否可以点击外部消失等等
        popuShopShow.setFocusable(false);
        popuShopShow.setOutsideTouchable(false);
        popuShopShow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置背景阴影遮罩效果
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;//透明度0-1
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);

        lin_selectshop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuShopShow.dismiss();
                // Closing without an applied category filter drops the pending picks. With a
                // filter applied, unapplied toggles stay in spuselectlist.
                if(spuId.isEmpty()){
                    spuselectlist.clear();
                    tagFlowLayout.onChanged();
                }
            }
        });

        lin_select_shop_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears both the pending picks and the applied spuId but sends no request;
                // the list changes on the next reload.
                spuselectlist.clear();
                tagFlowLayout.onChanged();
                spuId="";
            }
        });

        lin_select_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are joined in spu_list order, not in pick order. Example: categories 4, 7
                // and 9 with 9 and 4 picked give "4,9".
                if(spuselectlist.isEmpty()){
                    spuId="";
                }else {
                    spuId="";
                    for(int i=0;i<spu_list.size();i++){
                        if(spuselectlist.contains(spu_list.get(i).getSpu_id())){
                            if(spuId.equals("")){
                                spuId=spu_list.get(i).getSpu_id();
                            }else {
                                spuId=spuId+","+spu_list.get(i).getSpu_id();
                            }
                        }
                    }
                }

                if(spuselectlist.isEmpty()){
                    tx_stand_seach_shopsel.setTextColor(Color.parseColor("#666666"));
                    ima_stand_seach_shopsel.setBackgroundResource(R.mipmap.search_shop_select_no);
                }else {
                    tx_stand_seach_shopsel.setTextColor(Color.parseColor("#FFA200"));
                    ima_stand_seach_shopsel.setBackgroundResource(R.mipmap.search_shop_select);
                }
                page=1;
                mData.clear();
                onShopSkuList();
                popuShopShow.dismiss();
            }
        });

        popuShopShow.setOnDismissListener(() -> {
            attributes.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(attributes);
        });
        View rootview = LayoutInflater.from(baseacivity).inflate(R.layout.activity_seach_shopping, null);
        popuShopShow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * While any of the three popups is showing, false is returned, so touches on the activity
     * window reach none of its views. The popups still get their own touches in their own windows.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //如果popup窗口还在，就先return后面的事件。
        if (popuShopShow != null && popuShopShow.isShowing()) {
            return false;
        }
        if (popuCityShow != null && popuCityShow.isShowing()) {
            return false;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Adds one SKU to the cart. An AddCart with fixed defaults (project 0, selected, empty remark
     * and inventory) is wrapped in a one-element list and sent as JSON "data" with device_source
     * "mall". position must be a valid index of the current cartlist, because success sets that
     * flag and rebinds the adapter.
     */
    public void CartAdd(int position,String scode,String sid,String sku_id,String nums,String cartType){
        showloading();
        HashMap<String, Object> param = new HashMap<>();
        param.put("device_source","mall");

        AddCart car=new AddCart();
        car.setSid(scode);
        car.setId(sid);
        car.setSku_id(sku_id);
        car.setNums(nums);
        car.setProject_id("0");
        car.setProject_name("");
        car.setSelected(true);
        car.setInventory("");
        car.setRemark("");
        car.setType(cartType);

        GsonBuilder builder = new GsonBuilder();
        // nulls stay out of the JSON (GsonBuilder's default)
        Gson converter = builder.create();
        List<AddCart> cartList = new ArrayList<>();
        cartList.add(car);
        param.put("data",converter.toJson(cartList));
        HttpRequest.Builder builder2 = new HttpRequest.Builder();
        // This request goes to BaseUrl.BaseURL with method 1, while the shop info and goods
        // requests here use Base_New_URL_LOGIN with method 2.
        builder2.baseUrl = BaseUrl.BaseURL;
        builder2.apiUrl = BaseUrl.AddCart;
        builder2.params = param;
        builder2.method = 1;
        builder2.headers=HeaderUtils.getInstance();
        HttpRequest request2 = new HttpRequest(builder2);

        request2.send(new BaseHttpCallBack<AddCartBean>() {
            @Override
            public void error(String msg, int errorCode) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) { // 有网络
                    if(errorCode==10101||errorCode==401){
                        ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        // The login screen gets change=shopdetail here, which the other login
                        // redirects in this class do not pass.
                        intent.putExtra("change", "shopdetail");
                        startActivity(intent);
                    }else {
                        ToastUtil.show(baseacivity,msg);
                    }
                }else{ // 无网络
                    ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                }
            }
            @Override
            public AddCartBean convert(JsonElement responseBody) {
                return new Gson().fromJson(responseBody, AddCartBean.class);
            }
            @Override
            public void onSucess(AddCartBean addCartBean) {
                loadDiss();
                cartlist.set(position,true);
                ToastUtil.show(baseacivity,"加入购物车成功");
                standShopAdapter.updataList(mData,cartlist);
            }
        });
    }

}
