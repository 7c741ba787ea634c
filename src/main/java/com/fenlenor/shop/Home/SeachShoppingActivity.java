/*
 * Runs a product and shop search screen with a keyword box, saved history, local suggestions and
 * server recommendations. Results appear in a paged list under SmartRefreshLayout, either products
 * through onSeach or shops through onShopSeach, chosen by the isDp flag. Each way of starting a
 * search (suggestion tap, history tag, recommendation tag, search button) resets the shared filter
 * fields first and then calls one of those two methods, which read the keyword, sort flags, page
 * number and comma-joined filter strings from fields. Filters come from drop-down panels
 * (category, service flag, brand) and from two bottom popups (city, and shop plus category), and
 * each keeps a working selection that is copied to the applied one only on confirm. onCity and
 * onShops run once from initDatas and fill the lists those popups later show.
 */
package com.fenlenor.shop.Home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.Adapter.AssociationAdapter;
import com.fenlenor.shop.Home.Adapter.BrandEntryAdapter;
import com.fenlenor.shop.Home.Adapter.CategoryEntryAdapter;
import com.fenlenor.shop.Home.Adapter.CityAdapter;
import com.fenlenor.shop.Home.Adapter.EnterprisesEntryAdapter;
import com.fenlenor.shop.Home.Adapter.LetterAdapter;
import com.fenlenor.shop.Home.Adapter.ProvinceAdapter;
import com.fenlenor.shop.Home.Adapter.SeachDpAdapter;
import com.fenlenor.shop.Home.Adapter.SeachShoppingAdapter;
import com.fenlenor.shop.Home.Adapter.SelectShopsAdapter;
import com.fenlenor.shop.Home.Bean.EnterprisesEntryBean;
import com.fenlenor.shop.Home.Bean.SCityBean;
import com.fenlenor.shop.Home.Bean.SeachCategoryBean;
import com.fenlenor.shop.Home.Bean.SeachDpBean;
import com.fenlenor.shop.Home.Bean.SeachShoppingBean;
import com.fenlenor.shop.Home.Bean.SearchCityBean;
import com.fenlenor.shop.Home.Bean.SearchShopsBean;
import com.fenlenor.shop.Home.Bean.ShopCommendBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.SoftKeyBoardListener;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.net.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;

/**
 * Relies on members inherited from Baseacivity: the baseacivity context used by the popups and
 * adapters, showloading and loadDiss around each result request, and the setLayout, initDatas and
 * processLogic hooks overridden below.
 */
public class SeachShoppingActivity extends Baseacivity {


    @BindView(R.id.lin_shop_back)
    LinearLayout linShopBack;
    @BindView(R.id.lin_seach_talbar)
    LinearLayout linSeachTalbar;
    @BindView(R.id.lin_seach)
    RelativeLayout linSeach;
    @BindView(R.id.tx_seach)
    TextView txSeach;
    @BindView(R.id.edi_seach)
    EditText ediSeach;
    @BindView(R.id.tx_seach_shop)
    TextView tx_seach_shop;
    @BindView(R.id.lin_seach_shop)
    LinearLayout lin_seach_shop;
    @BindView(R.id.ima_seach_delete)
    ImageView imaSeachDelete;
    @BindView(R.id.rela_association)
    RelativeLayout relaAssociation;
    @BindView(R.id.recy_association)
    RecyclerView recyAssociation;
    @BindView(R.id.rela_seach_result)
    RelativeLayout relaSeachResult;
    @BindView(R.id.tx_seach_result)
    TextView txSeachResult;
    @BindView(R.id.lin_seach_result)
    LinearLayout linSeachResult;
    @BindView(R.id.rela_hository_delete)
    RelativeLayout relaHositoryDelete;
    @BindView(R.id.rela_hository)
    RelativeLayout relaHository;
    @BindView(R.id.flo_hository)
    TagFlowLayout floHository;
    @BindView(R.id.lin_seach_help)
    LinearLayout lin_seach_help;
    @BindView(R.id.rela_commend_seach)
    RelativeLayout rela_commend_seach;
    @BindView(R.id.flo_commend_seach)
    TagFlowLayout flo_commend_seach;
    @BindView(R.id.refresh_search)
    SmartRefreshLayout refreshSearch;
    @BindView(R.id.lin_seach_num)
    LinearLayout linSeachNum;
    @BindView(R.id.tx_seach_num)
    TextView txSeachNum;
    @BindView(R.id.rela_seach_price)
    RelativeLayout relaSeachPrice;
    @BindView(R.id.tx_seach_price)
    TextView txSeachPrice;
    @BindView(R.id.ima_seachprice)
    ImageView ima_seachprice;
    @BindView(R.id.lin_seach_city)
    LinearLayout lin_seach_city;
    @BindView(R.id.tx_seach_city)
    TextView tx_seach_city;
    @BindView(R.id.tx_seach_citynum)
    TextView tx_seach_citynum;
    @BindView(R.id.ima_city_down)
    ImageView ima_city_down;
    @BindView(R.id.lin_seach_shopsel)
    LinearLayout lin_seach_shopsel;
    @BindView(R.id.tx_seach_shopsel)
    TextView tx_seach_shopsel;
    @BindView(R.id.ima_seach_shopsel)
    ImageView ima_seach_shopsel;
    @BindView(R.id.lin_seach_category)
    LinearLayout linSeachCategory;
    @BindView(R.id.tx_seach_category)
    TextView txSeachCategory;
    @BindView(R.id.ima_seachcate_down)
    ImageView imaSeachcateDown;
    @BindView(R.id.view_category_mb)
    View viewCategoryMb;
    @BindView(R.id.lin_seach_reset)
    LinearLayout linSeachReset;
    @BindView(R.id.view_center)
    View viewCenter;
    @BindView(R.id.lin_seach_entry)
    LinearLayout linSeachEntry;
    @BindView(R.id.lin_category_entry)
    LinearLayout linCategoryEntry;
    @BindView(R.id.rela_seach)
    RelativeLayout relaSeach;
    @BindView(R.id.view_seach)
    View viewSeach;
    @BindView(R.id.refresh_search_category)
    SmartRefreshLayout refreshSearchCategory;
    @BindView(R.id.recy_seach_category)
    RecyclerView recySeachCategory;
    @BindView(R.id.lin_seach_nowork)
    LinearLayout linSeachNowork;
    @BindView(R.id.lin_no_seach)
    LinearLayout linNoSeach;
    @BindView(R.id.recy_shopping)
    RecyclerView recyShopping;
    @BindView(R.id.lin_seach_enterprise)
    LinearLayout linSeachEnterprise;
    @BindView(R.id.tx_seach_enterpirse)
    TextView txSeachEnterpirse;
    @BindView(R.id.ima_seachenter_down)
    ImageView imaSeachenterDown;
    @BindView(R.id.lin_enterprises_entry)
    LinearLayout linEnterprisesEntry;
    @BindView(R.id.view_enterprises_mb)
    View viewEnterprisesMb;
    @BindView(R.id.lin_seach_enterprises_reset)
    LinearLayout linSeachEnterprisesReset;
    @BindView(R.id.lin_seach_enterprises_entry)
    LinearLayout linSeachEnterprisesEntry;
    @BindView(R.id.view_center_enterprises)
    View viewCenterEnterprises;
    @BindView(R.id.recy_seach_enterprises)
    RecyclerView recySeachEnterprises;
    @BindView(R.id.refresh_search_enterprises)
    SmartRefreshLayout refreshSearchEnterprises;
    @BindView(R.id.lin_seach_brand)
    LinearLayout linSeachBrand;
    @BindView(R.id.tx_seach_brand)
    TextView txSeachBrand;
    @BindView(R.id.ima_seachbrand_down)
    ImageView imaSeachbrandDown;
    @BindView(R.id.lin_brand_entry)
    LinearLayout linBrandEntry;
    @BindView(R.id.view_brand_mb)
    View viewBrandMb;
    @BindView(R.id.lin_seach_brand_reset)
    LinearLayout linSeachBrandReset;
    @BindView(R.id.lin_seach_brand_entry)
    LinearLayout linSeachBrandEntry;
    @BindView(R.id.view_center_brand)
    View viewCenterBrand;
    @BindView(R.id.recy_seach_brand)
    RecyclerView recySeachBrand;
    @BindView(R.id.refresh_search_brand)
    SmartRefreshLayout refreshSearchBrand;
    @BindView(R.id.recy_shopseach)
    RecyclerView recy_shopseach;


    /**
     * The current keyword, read by every request method. The text watcher overwrites it on each
     * non-empty edit, so it holds whatever has been typed even before the search button is tapped.
     * Clearing the result chip or the delete icon sets it back to an empty string.
     */
    private String SeachShopping = "";// 搜索词
    /**
     * Page number of the result list, shared by onSeach and onShopSeach. Pull-up adds one to it,
     * and both request methods force it back to 1 unless isLoad is set, so every search other than
     * a load-more starts again from the first page.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * isRefrensh and isLoad mark a pull-down or pull-up in progress. The gesture handlers set them
     * and the response callbacks clear them. isEnd becomes 1 when a load-more is sent, which
     * blocks a second one until the reply or an error sets it back to 0.
     */
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    private int isEnd = 0;

    /**
     * These five fields, and the enterprises and brand groups below, repeat the page, in-progress
     * and end fields for the category, service-flag and brand drop-down panels, which each page
     * their own list.
     */
    private int catepage = 1;
    private int catesign = 1;
    private boolean isCateRefrensh = false;
    private boolean isCateLoad = false;
    private int isCateEnd = 0;

    private int enterprisespage = 1;
    private int enterprisessign = 1;
    private boolean isEnterprisesRefrensh = false;
    private boolean isEnterprisesLoad = false;
    private int isEnterprisesEnd = 0;

    private int brandpage = 1;
    private int brandsign = 1;
    private boolean isBrandRefrensh = false;
    private boolean isBrandLoad = false;
    private int isBrandEnd = 0;

    /**
     * isnum adds a descending sales sort. isDp switches the screen to shop results. isprice cycles
     * through 0 (no price sort), 1 (ascending) and 2 (descending). iscate, isenterprises and
     * isbrand are set to true when their panel is opened.
     */
    private boolean isnum = false;
    private boolean isDp = false;
    private int isprice = 0;
    private boolean iscate = false;
    private boolean isenterprises = false;
    private boolean isbrand = false;

    /**
     * Set from the intent. Value "a" opens the keyboard for typing. Value "b" runs a search at
     * once, using the "name" and "spuId" extras.
     */
    private String type;
    private String shoptype;
    private String projectId, project_name, material_id,from;
    /**
     * Comma-joined category ids, sent as spu_id only when not empty. The category reset button
     * sets it to "-1". onSeach sends that value as it is, while onCateList takes "-1" to mean
     * there is no selection to restore.
     */
    private String spuId = "";// 分类查询ID
    /**
     * The three category ids and recommend_id default to 0 when the intent lacks them. Tapping a
     * recommendation tag overwrites all four. Each search sends the category ids as they stand, 0
     * included.
     */
    private int category_first_id;//一级分类查询ID
    private int category_second_id;//二级分类查询ID
    private int category_third_id;//三级分类查询ID
    private int recommend_id;//推荐查询ID
    /**
     * temporarylist holds the positions in spuList ticked while the category panel is open, and
     * catelist holds the applied ones. The enter and brand pairs below work the same way for
     * service flags and brands, holding the values passed to AddEnterId and AddBrandId.
     */
    private List<Integer> temporarylist = new ArrayList<>();// 临时ID
    private List<Integer> catelist = new ArrayList<>();// 分类ID
    private List<Integer> entertemporarylist = new ArrayList<>();// 临时ID
    private List<Integer> enterlist = new ArrayList<>();
    private List<Integer> brandtemporarylist = new ArrayList<>();// 临时ID
    private List<Integer> brandlist = new ArrayList<>();

    /**
     * city_provincelist and provinceselectlist are parallel by index, and only the entry at
     * province_position is true. citymap maps a province index to its city list, so index 0 in all
     * three refers to the same province.
     */
    private List<SearchCityBean> city_provincelist=new ArrayList<>();
    private List<Boolean> provinceselectlist=new ArrayList<>();
    private HashMap<Integer, List<SCityBean>> citymap=new HashMap<>();

    /**
     * shopmap maps a group title to its shops, and shopselectmap holds a parallel true/false list
     * for each group. shopselectlist holds the names of picked shops, at most 5. cityselectlist
     * holds the names of picked cities.
     */
    private HashMap<String,List<SearchShopsBean>> shopmap= new HashMap<>();
    private HashMap<String, List<Boolean>> shopselectmap = new HashMap<>();
    private List<String> shopselectlist = new ArrayList<>();
    private List<String> cityselectlist = new ArrayList<>();

    /**
     * Group titles in the order onShops read them from the response. Both the title column and the
     * grouped shop list in the shop popup are built from this list.
     */
    private List<String> titleshoplist = new ArrayList<>();

    /**
     * spu_list holds the categories returned with product results, and the shop popup shows them
     * as tags. spuselectlist holds the spu ids tapped there, at most 5.
     */
    private List<SeachShoppingBean.SpuList> spu_list = new ArrayList<>();
    private List<String> spuselectlist = new ArrayList<>();

    /**
     * Rows accumulated across pages. A new search clears them, and a load-more adds to them.
     */
    private List<SeachShoppingBean.Data> seachShoppinglist = new ArrayList<>();

    private List<SeachDpBean> seachDPlist = new ArrayList<>();

    /**
     * Request code for the product detail screen. onActivityResult compares against it to forward
     * a confirmed choice to the caller.
     */
    private int SELECT_PROJECT=10005;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;

    private SelectShopsAdapter selectShopsAdapter;
    private LetterAdapter letterAdapter;

    /**
     * The shop popup, city popup and history-delete popup. dispatchTouchEvent checks all three to
     * block touches on the screen behind them.
     */
    private PopupWindow popuShopShow;
    private PopupWindow popuCityShow;
    private PopupWindow popupWindow;
    private RecyclerView recy_select_shop;

    private CategoryEntryAdapter categoryEntryAdapter;

    private List<SeachCategoryBean.Data> spuList = new ArrayList<>();
    private EnterprisesEntryAdapter enterprisesEntryAdapter;

    private BrandEntryAdapter brandEntryAdapter;
    private List<SeachCategoryBean.Data> brandDataList = new ArrayList<>();

    /**
     * historylist holds the current user's saved keywords, newest first. historymap maps each
     * phone value to its list and is stored as JSON under the "history" preference key, so users
     * on one device keep separate histories.
     */
    private List<String> historylist = new ArrayList<>();
    private HashMap<String, List<String>> historymap = new HashMap<>();
    private String phone;

    /**
     * skuName is the list of names loaded from preferences and used for local suggestions.
     * assoclist holds the names that contain the typed text, in the same order as skuName.
     */
    private AssociationAdapter associationAdapter;
    private List<String> skuName = new ArrayList<>();
    private ArrayList<String> assoclist =new ArrayList<>();

    private SeachDpAdapter seachDpAdapter;

    /**
     * address_id and sid are comma-joined city ids and shop sids. Both are sent to the server even
     * when empty. province_position is the province currently shown in the city popup.
     */
    private int province_position=0;
    private String address_id="";
    private String sid="";

    private SoftKeyBoardListener softKeyBoardListener;
    @Override
    public int setLayout() {
        return R.layout.activity_seach_shopping;
    }

    /**
     * Reads the launch extras, loads stored suggestion names, prepares the fixed lists and the
     * suggestion click path, then follows the "a" or "b" start mode. It also sends the one-time
     * city and shop requests and attaches the keyboard listener that drives the history and
     * recommendation view.
     */
    @Override
    public void initDatas() {
        // Any of these string extras may be null. The caller must pass "type" and "from", because
        // type.equals runs below and many listeners call from.equals.
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        shoptype = intent.getStringExtra("shoptype");
        projectId=intent.getStringExtra("projectId");
        project_name=intent.getStringExtra("project_name");
        material_id=intent.getStringExtra("material_id");
        from=intent.getStringExtra("from");

        category_first_id=intent.getIntExtra("category_first_id",0);
        category_second_id=intent.getIntExtra("category_second_id",0);
        category_third_id=intent.getIntExtra("category_third_id",0);
        recommend_id=intent.getIntExtra("recommend_id",0);

        // The phone value is the key for this user's entry in the history map.
        phone = MyApplication.tjhdshop.getString("phone", "");
        // The stored value is a JSON array of names. If nothing is stored, Gson yields null, which
        // is why the text watcher checks skuName != null before filtering.
        String skuNameList = MyApplication.tjhdshop.getString("skuName", "");
        Type skuname = new TypeToken<List<String>>() {
        }.getType();
        skuName = new Gson().fromJson(skuNameList,skuname);


        LinearLayoutManager layoutManager = new LinearLayoutManager(SeachShoppingActivity.this);
        recyAssociation.setLayoutManager(layoutManager);
        recyAssociation.setHasFixedSize(true);
        recyAssociation.setNestedScrollingEnabled(false);
        associationAdapter = new AssociationAdapter(SeachShoppingActivity.this);
        recyAssociation.setAdapter(associationAdapter);
        // Tapping a suggestion turns it into the keyword. It shows the keyword as the result chip,
        // empties the box, hides the keyboard, the history and the recommendations, saves the
        // keyword to history, clears every filter, and starts the search for the current mode.
        associationAdapter.setOnItemClickListener(new AssociationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SeachShopping = assoclist.get(position);
                imaSeachDelete.setVisibility(View.GONE);
                relaAssociation.setVisibility(View.GONE);
                txSeach.setVisibility(View.GONE);
                linSeachResult.setVisibility(View.VISIBLE);
                txSeachResult.setText(SeachShopping);
                ediSeach.setText("");
                ediSeach.setHint("");
                hideInput();
                lin_seach_help.setVisibility(View.GONE);
                relaHository.setVisibility(View.GONE);
                rela_commend_seach.setVisibility(View.GONE);
                // New keywords go to the front, repeats are left where they are, and the list is
                // capped at 20. For example, with 20 saved terms a new one is inserted at index 0,
                // making 21, and the last is dropped to leave 20. A term already present does not
                // move.
                if (historylist == null) {
                    historylist = new ArrayList<>();
                    historylist.add(SeachShopping);
                } else if (!historylist.contains(SeachShopping)) {
                    historylist.add(0, SeachShopping);
                    if (historylist.size() > 20) {
                        historylist.remove(historylist.size() - 1);
                    }
                }
                // The user's entry is replaced with the updated list, and the whole map is written
                // back as JSON. commit writes it synchronously, so the history is saved before the
                // next keyboard-show reads it again.
                if (historymap != null && !historymap.isEmpty()) {
                    historymap.remove(phone);
                }
                historymap.put(phone, historylist);
                Gson converter = new Gson();
                converter.toJson(historymap);
                MyApplication.edit.putString("history", converter.toJson(historymap)).commit();

                // A new keyword clears every filter tied to the previous results: the category
                // label and spuId, the city label and address_id, the shop label and sid, all
                // selection lists, and the category and brand page data. Those lists all depended
                // on the old keyword.
                txSeachCategory.setTextColor(Color.parseColor("#666666"));
                imaSeachcateDown.setBackgroundResource(R.mipmap.seach_down_no);
                spuId = "";

                address_id="";
                tx_seach_city.setTextColor(Color.parseColor("#666666"));
                tx_seach_citynum.setVisibility(View.GONE);
                ima_city_down.setBackgroundResource(R.mipmap.search_city_no);

                sid="";
                tx_seach_shopsel.setTextColor(Color.parseColor("#666666"));
                ima_seach_shopsel.setBackgroundResource(R.mipmap.search_shop_select_no);

                province_position=0;
                cityselectlist.clear();
                shopselectlist.clear();
                spuselectlist.clear();
                spu_list.clear();

                catepage = 1;
                spuList.clear();
                catelist.clear();
                temporarylist.clear();

                txSeachBrand.setTextColor(Color.parseColor("#666666"));
                imaSeachbrandDown.setBackgroundResource(R.mipmap.seach_down_no);

                brandpage = 1;
                brandDataList.clear();
                brandlist.clear();
                brandtemporarylist.clear();
                // In shop mode recommend_id is zeroed, because only a recommendation tag should
                // send one. Product mode clears the product rows and calls onSeach with the new
                // keyword.
                if (isDp) {
                    recommend_id=0;
                    seachDPlist.clear();
                    onShopSeach();
                }else {
                    seachShoppinglist.clear();
                    onSeach(SeachShopping);
                }

            }
        });

        // The category and brand panels use two-column grids with a 15 spacing decoration. Their
        // adapters are set later, when onCateList or onBrand returns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recySeachCategory.setLayoutManager(gridLayoutManager);
        recySeachCategory.addItemDecoration(new SpaceItemDecoration(15));
        recySeachCategory.setHasFixedSize(true);
        recySeachCategory.setNestedScrollingEnabled(false);

        GridLayoutManager gridLayoutManager_brand = new GridLayoutManager(this, 2);
        recySeachBrand.setLayoutManager(gridLayoutManager_brand);
        recySeachBrand.addItemDecoration(new SpaceItemDecoration(15));
        recySeachBrand.setHasFixedSize(true);
        recySeachBrand.setNestedScrollingEnabled(false);

        // The shop result adapter is created once, with an empty list. onShopSeach later gives it
        // the whole accumulated seachDPlist through updataList, instead of replacing the adapter.
        LinearLayoutManager dplayoutManager = new LinearLayoutManager(this);
        recy_shopseach.setLayoutManager(dplayoutManager);
        recy_shopseach.setHasFixedSize(true);
        recy_shopseach.setNestedScrollingEnabled(false);
        seachDpAdapter=new SeachDpAdapter(baseacivity);
        seachDpAdapter.updataList(null,"");
        recy_shopseach.setAdapter(seachDpAdapter);

        // In mode "a" the result area stays hidden and the keyboard request is posted 100 ms
        // later, so it runs after initDatas has returned and the screen is set up. The shown
        // keyboard then triggers keyBoardShow, which fills in the history and recommendations.
        if (type.equals("a")) {
            relaSeach.setVisibility(View.GONE);
            linSeachResult.setVisibility(View.GONE);
            txSeach.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSoftKeyboard(ediSeach, SeachShoppingActivity.this);
                }
            }, 100);

        } else if (type.equals("b")) {
            relaSeach.setVisibility(View.VISIBLE);
            linSeachResult.setVisibility(View.VISIBLE);
            txSeach.setVisibility(View.GONE);
            lin_seach_help.setVisibility(View.GONE);
            relaHository.setVisibility(View.GONE);
            rela_commend_seach.setVisibility(View.GONE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            String name = intent.getStringExtra("name");
            ediSeach.setHint("");
            spuId = intent.getStringExtra("spuId");
            SeachShopping = name;
            txSeachResult.setText(SeachShopping);
            onSeach(SeachShopping);

        }

        // City and shop lists are fetched once per screen. Their results are appended, so calling
        // these again would add duplicate entries.
        onCity();
        onShops();

        setSoftKeyBoardListener();

    }

    /**
     * Uses the keyboard appearing as the signal to enter editing mode: the result chip hides, the
     * box refills with the keyword and the cursor goes to its end. History is reloaded from
     * preferences and recommendations are fetched again on every show. Hiding the keyboard changes
     * nothing.
     */
    private void setSoftKeyBoardListener() {
        softKeyBoardListener=new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                linSeachResult.setVisibility(View.GONE);
                imaSeachDelete.setVisibility(View.VISIBLE);
                txSeach.setVisibility(View.VISIBLE);
                // Setting the text fires afterTextChanged, so a non-empty keyword also brings back
                // its suggestion panel.
                ediSeach.setText(SeachShopping);
                ediSeach.setSelection(SeachShopping.length());

                // The map is read from preferences each time, so changes saved by the search paths
                // appear here. When no map parses, an empty one is created so later put calls have
                // a target. historylist becomes this user's entry and is null when there is none.
                String jsonHsitory = MyApplication.tjhdshop.getString("history", "");
                Gson jsonConverter=new Gson();
                Type type = new TypeToken<HashMap<String, List<String>>>() {
                }.getType();
                historymap= (HashMap<String, List<String>>) jsonConverter.fromJson(jsonHsitory, (type));

                if (historymap != null) {
                    historylist = historymap.get(phone);
                } else {
                    historymap = new HashMap<>();
                }
                // The help area is shown first. onRecommend then shows or hides the recommendation
                // block inside it when its reply arrives.
                lin_seach_help.setVisibility(View.VISIBLE);
                onRecommend();
                if (historylist != null && !historylist.isEmpty()) {
                    relaHository.setVisibility(View.VISIBLE);
                    floHository.setVisibility(View.VISIBLE);
                    // Each history term becomes a tag inflated from flow_history. The tag click
                    // below runs the same reset-and-search sequence as the search button, but does
                    // not change the history order.
                    floHository.setAdapter(new TagAdapter<String>(historylist) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {

                            View view = LayoutInflater.from(SeachShoppingActivity.this).inflate(R.layout.flow_history, parent, false);
                            TextView textView = view.findViewById(R.id.tv_text);
                            textView.setText(s);
                            return view;
                        }
                    });
                    floHository.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int i, FlowLayout parent) {
                            // Sets the analytics module and page to the screen the user came from,
                            // for the two known values. Any other value leaves them unchanged.
                            // insertData then records this event under its label.
                            if(from.equals("首页")) {
                                StatisticsBase.setCurrent_module("首页");
                                StatisticsBase.setCurrent_page("首页");
                            }else if(from.equals("分类")){
                                StatisticsBase.setCurrent_module("分类");
                                StatisticsBase.setCurrent_page("分类");
                            }
                            StatisticsBase.insertData("搜索历史记录");
                            SeachShopping = historylist.get(i);
                            imaSeachDelete.setVisibility(View.GONE);
                            txSeach.setVisibility(View.GONE);
                            linSeachResult.setVisibility(View.VISIBLE);
                            txSeachResult.setText(SeachShopping);
                            ediSeach.setText("");
                            ediSeach.setHint("");
                            hideInput();
                            lin_seach_help.setVisibility(View.GONE);
                            relaHository.setVisibility(View.GONE);
                            rela_commend_seach.setVisibility(View.GONE);

                            txSeachCategory.setTextColor(Color.parseColor("#666666"));
                            imaSeachcateDown.setBackgroundResource(R.mipmap.seach_down_no);
                            spuId = "";

                            address_id="";
                            tx_seach_city.setTextColor(Color.parseColor("#666666"));
                            tx_seach_citynum.setVisibility(View.GONE);
                            ima_city_down.setBackgroundResource(R.mipmap.search_city_no);

                            sid="";
                            tx_seach_shopsel.setTextColor(Color.parseColor("#666666"));
                            ima_seach_shopsel.setBackgroundResource(R.mipmap.search_shop_select_no);

                            province_position=0;
                            cityselectlist.clear();
                            shopselectlist.clear();
                            spuselectlist.clear();
                            spu_list.clear();

                            catepage = 1;
                            spuList.clear();
                            catelist.clear();
                            temporarylist.clear();

                            txSeachBrand.setTextColor(Color.parseColor("#666666"));
                            imaSeachbrandDown.setBackgroundResource(R.mipmap.seach_down_no);

                            brandpage = 1;
                            brandDataList.clear();
                            brandlist.clear();
                            brandtemporarylist.clear();

                            if (isDp) {
                                recommend_id=0;
                                seachDPlist.clear();
                                onShopSeach();
                            } else {
                                seachShoppinglist.clear();
                                onSeach(SeachShopping);
                            }
                            // Returning true marks the tag click as handled.
                            return true;


                        }
                    });

                } else {
                    // With no history for this user, the history header and tags are hidden, so
                    // only recommendations can appear.
                    relaHository.setVisibility(View.GONE);
                    floHository.setVisibility(View.GONE);
                }

            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
    }

    /**
     * Registers all click, text and refresh listeners once the views are bound.
     */
    @Override
    public void processLogic() {
        onClick();
    }

    /**
     * Wires every control on the screen. Most handlers end by clearing the relevant result list
     * and calling onSeach or onShopSeach, so any change of sort or filter starts again from page
     * 1.
     */
    private void onClick() {
        linShopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the result chip goes back to typing. It clears the keyword and the sales and
        // price sorts but keeps the city, shop and category filters. Opening the keyboard then
        // triggers keyBoardShow, which writes the now empty keyword back into the box.
        linSeachResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linSeachResult.setVisibility(View.GONE);
                ediSeach.setText("");
                ediSeach.setHint("请输入搜索关键词");
                SeachShopping="";
                isnum = false;
                txSeachNum.setTextColor(Color.parseColor("#666666"));

                isprice = 0;
                txSeachPrice.setTextColor(Color.parseColor("#666666"));
                ima_seachprice.setBackgroundResource(R.mipmap.search_price_no);

                ediSeach.setEnabled(true);
                ediSeach.setInputType(InputType.TYPE_CLASS_TEXT);
                showSoftKeyboard(ediSeach,SeachShoppingActivity.this);
            }
        });

        // Clears the typed text and keyword and hides the delete icon, the suggestions and the
        // search button, without changing any results already shown.
        imaSeachDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ediSeach.setText("");
                ediSeach.setHint("请输入搜索关键词");
                SeachShopping="";
                imaSeachDelete.setVisibility(View.GONE);
                relaAssociation.setVisibility(View.GONE);
                txSeach.setVisibility(View.GONE);
            }
        });

        // Logs the event, hides the keyboard, and asks for confirmation in a popup before any
        // history is removed.
        relaHositoryDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(from.equals("首页")) {
                    StatisticsBase.setCurrent_module("首页");
                    StatisticsBase.setCurrent_page("首页");
                }else if(from.equals("分类")){
                    StatisticsBase.setCurrent_module("分类");
                    StatisticsBase.setCurrent_page("分类");
                }
                StatisticsBase.insertData("删除历史记录");
                hideInput();
                onDePupo();
            }
        });

        ediSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each non-empty edit updates the keyword and rebuilds the suggestions by substring
            // match over skuName, in stored order. For example, with names "steel pipe", "pipe
            // clamp" and "valve", typing "pipe" keeps the first two. The panel is shown even when
            // nothing matches. Emptying the box hides the buttons but leaves the keyword and the
            // panel as they were.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    txSeach.setVisibility(View.VISIBLE);
                    imaSeachDelete.setVisibility(View.VISIBLE);
                    SeachShopping = s.toString();
                    assoclist.clear();
                    if (skuName != null && skuName.size() > 0) {
                        for (int i = 0; i < skuName.size(); i++) {
                            String a = skuName.get(i);
                            if (a.contains(SeachShopping)) {
                                assoclist.add(skuName.get(i));
                            }
                        }
                        relaAssociation.setVisibility(View.VISIBLE);
                        associationAdapter.updataList(assoclist, SeachShopping);
                    }
                } else {
                    imaSeachDelete.setVisibility(View.GONE);
                    txSeach.setVisibility(View.GONE);
                }
            }
        });

        ediSeach.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }

        });

        // Opens the city popup only after onCity has loaded at least one province, so the popup's
        // lists and citymap index 0 exist.
        lin_seach_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!city_provincelist.isEmpty()) {
                    if (from.equals("首页")) {
                        StatisticsBase.setCurrent_module("首页");
                        StatisticsBase.setCurrent_page("首页");
                    } else if (from.equals("分类")) {
                        StatisticsBase.setCurrent_module("分类");
                        StatisticsBase.setCurrent_page("分类");
                    }
                    StatisticsBase.insertData("城市");
                    popuCityShow();
                }
            }
        });

        // The shop and category popup applies only to product results and does nothing in shop
        // mode.
        lin_seach_shopsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDp){
                    popuShopShow();
                }
            }
        });

        /**
         * 搜索点击事件
         */
        txSeach.setOnClickListener(new View.OnClickListener() {
            // The search button only acts on a non-empty keyword. It repeats the suggestion-tap
            // sequence and also sets the province highlight back to index 0, so the next city
            // popup opens on the first province.
            @Override
            public void onClick(View v) {
                if (SeachShopping !=null&&SeachShopping.length()>0) {
                    imaSeachDelete.setVisibility(View.GONE);
                    relaAssociation.setVisibility(View.GONE);
                    txSeach.setVisibility(View.GONE);
                    linSeachResult.setVisibility(View.VISIBLE);
                    txSeachResult.setText(SeachShopping);
                    ediSeach.setText("");
                    ediSeach.setHint("");
                    hideInput();
                    lin_seach_help.setVisibility(View.GONE);
                    relaHository.setVisibility(View.GONE);
                    rela_commend_seach.setVisibility(View.GONE);

                    if (historylist == null) {
                        historylist = new ArrayList<>();
                        historylist.add(SeachShopping);
                    } else if (!historylist.contains(SeachShopping)) {
                        historylist.add(0, SeachShopping);
                        if (historylist.size() > 20) {
                            historylist.remove(historylist.size() - 1);
                        }
                    }
                    if (historymap != null && !historymap.isEmpty()) {
                        historymap.remove(phone);
                    }
                    historymap.put(phone, historylist);
                    Gson converter = new Gson();
                    converter.toJson(historymap);
                    MyApplication.edit.putString("history", converter.toJson(historymap)).commit();

                    txSeachCategory.setTextColor(Color.parseColor("#666666"));
                    imaSeachcateDown.setBackgroundResource(R.mipmap.seach_down_no);
                    spuId = "";

                    address_id="";
                    tx_seach_city.setTextColor(Color.parseColor("#666666"));
                    tx_seach_citynum.setVisibility(View.GONE);
                    ima_city_down.setBackgroundResource(R.mipmap.search_city_no);

                    sid="";
                    tx_seach_shopsel.setTextColor(Color.parseColor("#666666"));
                    ima_seach_shopsel.setBackgroundResource(R.mipmap.search_shop_select_no);

                    province_position=0;
                    for(int i=0;i<provinceselectlist.size();i++){
                        provinceselectlist.set(i,i==province_position);
                    }

                    cityselectlist.clear();
                    shopselectlist.clear();
                    spuselectlist.clear();
                    spu_list.clear();

                    catepage = 1;
                    spuList.clear();
                    catelist.clear();
                    temporarylist.clear();

                    txSeachBrand.setTextColor(Color.parseColor("#666666"));
                    imaSeachbrandDown.setBackgroundResource(R.mipmap.seach_down_no);

                    brandpage = 1;
                    brandDataList.clear();
                    brandlist.clear();
                    brandtemporarylist.clear();

                    if(isDp) {
                        recommend_id = 0;
                        seachDPlist.clear();
                        onShopSeach();
                    }else{
                        seachShoppinglist.clear();
                        onSeach(SeachShopping);
                    }
                }
            }
        });
        // Pull-down first checks connectivity and, if offline, disables load-more until a later
        // refresh succeeds. If a load-more is still running, the refresh ends at once so two
        // requests never share the page counter. Otherwise the list restarts at page 1. The
        // spinner is stopped after 1500 ms even if the reply is slower, and the reply stops it too
        // when isRefrensh is set.
        refreshSearch.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshSearch.finishLoadMore();
                refreshSearch.setDisableContentWhenRefresh(true);
                if (NetStateUtils.getAPNType(SeachShoppingActivity.this) == 0 || !NetStateUtils.isNetworkConnected(SeachShoppingActivity.this)) {
                    refreshSearch.setEnableLoadMore(false);
                    refreshSearch.finishRefresh();
                    ToastUtil.show(SeachShoppingActivity.this, "网络连接失败，请检查网络连接");
                } else {
                    if (isLoad) {
                        refreshSearch.finishRefresh();
                    } else {
                        refreshSearch.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        if (isDp) {
                            seachDPlist.clear();
                            onShopSeach();
                        }else {
                            seachShoppinglist.clear();
                            onSeach(SeachShopping);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshSearch.finishRefresh();
                            }
                        }, 1500);
                    }
                }
            }
        });

        /**
         * 上拉加载
         */
        refreshSearch.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Pull-up asks for the next page only when no refresh is running and isEnd is 0. It
            // then sets isEnd to 1, so repeated triggers before the reply cannot advance page
            // twice. For example, page 2 is on screen, pull-up requests page 3, and further pulls
            // are ignored until the reply clears isEnd.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshSearch.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(SeachShoppingActivity.this) == 0 || !NetStateUtils.isNetworkConnected(SeachShoppingActivity.this)) {
                    ToastUtil.show(SeachShoppingActivity.this, "网络异常，请稍后再试");
                    refreshSearch.finishLoadMore();
                } else {
                    if (!isRefrensh && isEnd == 0) {
                        isLoad = true;
                        page = page + 1;
                        isEnd = 1;
                        if(isDp){
                            onShopSeach();
                        }else{
                            onSeach(SeachShopping);
                        }

                    }
                }
            }
        });

        /**
         * 上拉加载
         */
        refreshSearchCategory.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Pull-up in the category panel advances catepage and sets the load flags. onCateList
            // reads catepage on its next call and clears the flags when it returns.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshSearchCategory.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(SeachShoppingActivity.this) == 0 || !NetStateUtils.isNetworkConnected(SeachShoppingActivity.this)) {
                    ToastUtil.show(SeachShoppingActivity.this, "网络异常，请稍后再试");
                    refreshSearchCategory.finishLoadMore();
                } else {
                    if (!isCateRefrensh) {
                        if (isCateEnd == 0) {
                            isCateLoad = true;
                            catepage = catepage + 1;
                            isCateEnd = 1;
                        }
                    }
                }
            }
        });

        /**
         * 上拉加载
         */
        refreshSearchBrand.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Pull-up in the brand panel follows the category panel: it advances brandpage and
            // sets the flags, which onBrand reads and clears.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshSearchBrand.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(SeachShoppingActivity.this) == 0 || !NetStateUtils.isNetworkConnected(SeachShoppingActivity.this)) {
                    ToastUtil.show(SeachShoppingActivity.this, "网络异常，请稍后再试");
                    refreshSearchBrand.finishLoadMore();
                } else {
                    if (!isBrandRefrensh) {
                        if (isBrandEnd == 0) {
                            isBrandLoad = true;
                            brandpage = brandpage + 1;
                            isBrandEnd = 1;
                        }
                    }
                }
            }
        });

        /**
         * 销量
         */
        linSeachNum.setOnClickListener(new View.OnClickListener() {
            // Toggles the descending sales sort, colours the label to match, and re-runs the
            // current mode's search. isLoad is false here, so that search starts from page 1.
            @Override
            public void onClick(View v) {
                if (from.equals("首页")) {
                    StatisticsBase.setCurrent_module("首页");
                    StatisticsBase.setCurrent_page("首页");
                }else if(from.equals("分类")){
                    StatisticsBase.setCurrent_module("分类");
                    StatisticsBase.setCurrent_page("分类");
                }
                StatisticsBase.insertData("销量");
                if (isnum) {
                    isnum = false;
                    txSeachNum.setTextColor(Color.parseColor("#666666"));
                } else {
                    isnum = true;
                    txSeachNum.setTextColor(Color.parseColor("#FFC700"));
                }
                if (isDp) {
                    seachDPlist.clear();
                    onShopSeach();
                }else {
                    seachShoppinglist.clear();
                    onSeach(SeachShopping);
                }
            }
        });

        // Price sorting applies only to product results. Each tap moves isprice 0 → 1 → 2 → 0,
        // which onSeach sends as no sort, "asc" or "desc", with the label and arrow icon updated
        // to match.
        relaSeachPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isDp) {
                    if (from.equals("首页")) {
                        StatisticsBase.setCurrent_module("首页");
                        StatisticsBase.setCurrent_page("首页");
                    }else if(from.equals("分类")){
                        StatisticsBase.setCurrent_module("分类");
                        StatisticsBase.setCurrent_page("分类");
                    }
                    StatisticsBase.insertData("价格");
                    if (isprice == 0) {
                        isprice = 1;
                        txSeachPrice.setTextColor(Color.parseColor("#FFC700"));
                        ima_seachprice.setBackgroundResource(R.mipmap.search_price_up);
                    } else if (isprice == 1) {
                        isprice = 2;
                        txSeachPrice.setTextColor(Color.parseColor("#FFC700"));
                        ima_seachprice.setBackgroundResource(R.mipmap.search_price_down);
                    } else if (isprice == 2) {
                        isprice = 0;
                        txSeachPrice.setTextColor(Color.parseColor("#666666"));
                        ima_seachprice.setBackgroundResource(R.mipmap.search_price_no);
                    }
                    seachShoppinglist.clear();
                    onSeach(SeachShopping);
                }


            }
        });

        // 在商品搜索和店铺搜索之间切换，并清空筛选条件
        lin_seach_shop.setOnClickListener(v -> {
            isnum = false;
            txSeachNum.setTextColor(Color.parseColor("#666666"));
            isprice = 0;
            txSeachPrice.setTextColor(Color.parseColor("#666666"));
            ima_seachprice.setBackgroundResource(R.mipmap.search_price_no);
            sid = "";
            tx_seach_shopsel.setTextColor(Color.parseColor("#666666"));
            ima_seach_shopsel.setBackgroundResource(R.mipmap.search_shop_select_no);
            address_id = "";
            tx_seach_city.setTextColor(Color.parseColor("#666666"));
            tx_seach_citynum.setVisibility(View.GONE);
            ima_city_down.setBackgroundResource(R.mipmap.search_city_no);
            province_position = 0;
            cityselectlist.clear();
            shopselectlist.clear();
            spuselectlist.clear();
            spu_list.clear();
            catepage = 1;
            spuList.clear();
            catelist.clear();
            temporarylist.clear();
            spuId = "";
            page = 1;
            // Flips between product and shop results, shows the matching list and searches the
            // same keyword in the new mode. Brand and service-flag selections are not cleared by
            // this switch.
            if (isDp) {
                isDp = false;
                tx_seach_shop.setTextColor(Color.parseColor("#666666"));
                recy_shopseach.setVisibility(View.GONE);
                recyShopping.setVisibility(View.VISIBLE);
                seachShoppinglist.clear();
                onSeach(SeachShopping);
            } else {
                isDp = true;
                tx_seach_shop.setTextColor(Color.parseColor("#FFC700"));
                recy_shopseach.setVisibility(View.VISIBLE);
                recyShopping.setVisibility(View.GONE);
                seachDPlist.clear();
                onShopSeach();
            }
        });

        // Opening the category panel copies the applied positions into the working list, so ticks
        // made and not confirmed in an earlier opening are dropped. The first opening for a
        // keyword fetches the categories, and later openings only redraw them. Opening one panel
        // closes the other two.
        linSeachCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linCategoryEntry.getVisibility() == View.VISIBLE) {
                    linCategoryEntry.setVisibility(View.GONE);
                } else {
                    if (catelist.size() > 0) {
                        txSeachCategory.setTextColor(Color.parseColor("#FFC700"));
                        imaSeachcateDown.setBackgroundResource(R.mipmap.seach_down);
                    } else {
                        txSeachCategory.setTextColor(Color.parseColor("#666666"));
                        imaSeachcateDown.setBackgroundResource(R.mipmap.seach_down_no);
                    }
                    temporarylist.clear();
                    temporarylist.addAll(catelist);
                    if (spuList.isEmpty()) {
                        onCateList();
                    } else {
                        categoryEntryAdapter.setSelect(catelist);
                        categoryEntryAdapter.notifyDataSetChanged();
                    }
                    linCategoryEntry.setVisibility(View.VISIBLE);
                    linEnterprisesEntry.setVisibility(View.GONE);
                    linBrandEntry.setVisibility(View.GONE);
                    iscate = true;
                }
            }
        });

        // Tapping the dark mask closes the panel without applying. The working ticks are
        // overwritten the next time the panel opens.
        viewCategoryMb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linCategoryEntry.setVisibility(View.GONE);
            }
        });

        // Reset clears both category lists, marks spuId as "-1" so onCateList restores no ticks,
        // and searches again.
        linSeachReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                catelist.clear();
                temporarylist.clear();
                spuId = "-1";
                linCategoryEntry.setVisibility(View.GONE);
                txSeachCategory.setTextColor(Color.parseColor("#666666"));
                imaSeachcateDown.setBackgroundResource(R.mipmap.seach_down_no);
                seachShoppinglist.clear();
                onSeach(SeachShopping);
            }
        });

        // Confirm turns the ticked positions into spuList ids, joined in spuList order. For
        // example, with ids "11", "12", "13" and ticked positions [2, 0], spuId becomes "11,13".
        // It then colours the label and searches.
        linSeachEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spuList != null) {
                    spuId = "";
                    catelist.clear();
                    catelist.addAll(temporarylist);
                    for (int i = 0; i < spuList.size(); i++) {
                        if (catelist.contains(i)) {
                            if (spuId.equals("")) {
                                spuId = spuList.get(i).getId();
                            } else {
                                spuId = spuId + "," + spuList.get(i).getId();
                            }
                        }
                    }
                    linCategoryEntry.setVisibility(View.GONE);
                    txSeachCategory.setTextColor(Color.parseColor("#FFC700"));
                    imaSeachcateDown.setBackgroundResource(R.mipmap.seach_down);
                    seachShoppinglist.clear();
                    onSeach(SeachShopping);
                } else {
                    ToastUtil.show(SeachShoppingActivity.this, "暂无分类筛选");
                }
            }
        });

        // Opening the service-flag panel restores the working list from the applied one only when
        // something is applied, and then redraws the existing adapter. Otherwise the label is
        // greyed and the working list stays as it is.
        linSeachEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linEnterprisesEntry.getVisibility() == View.VISIBLE) {
                    linEnterprisesEntry.setVisibility(View.GONE);
                } else {
                    if (enterlist.size() > 0) {
                        txSeachEnterpirse.setTextColor(Color.parseColor("#FFC700"));
                        imaSeachenterDown.setBackgroundResource(R.mipmap.seach_down);
                        entertemporarylist.clear();
                        entertemporarylist.addAll(enterlist);
                        enterprisesEntryAdapter.setSelect(enterlist);
                        enterprisesEntryAdapter.notifyDataSetChanged();
                    } else {
                        txSeachEnterpirse.setTextColor(Color.parseColor("#666666"));
                        imaSeachenterDown.setBackgroundResource(R.mipmap.seach_down_no);
                    }
                    linEnterprisesEntry.setVisibility(View.VISIBLE);
                    linCategoryEntry.setVisibility(View.GONE);
                    linBrandEntry.setVisibility(View.GONE);
                    isenterprises = true;
                }
            }
        });

        viewEnterprisesMb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linEnterprisesEntry.setVisibility(View.GONE);
            }
        });

        // Reset and confirm for the service-flag panel. Confirm copies the working list into
        // enterlist, which onSeach joins into the service_flag parameter.
        linSeachEnterprisesReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entertemporarylist.clear();
                enterlist.clear();
                linEnterprisesEntry.setVisibility(View.GONE);
                txSeachEnterpirse.setTextColor(Color.parseColor("#666666"));
                imaSeachenterDown.setBackgroundResource(R.mipmap.seach_down_no);
                seachShoppinglist.clear();
                onSeach(SeachShopping);
            }
        });

        linSeachEnterprisesEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterlist.clear();
                enterlist.addAll(entertemporarylist);
                linEnterprisesEntry.setVisibility(View.GONE);
                txSeachEnterpirse.setTextColor(Color.parseColor("#FFC700"));
                imaSeachenterDown.setBackgroundResource(R.mipmap.seach_down);
                seachShoppinglist.clear();
                onSeach(SeachShopping);
            }
        });

        // Opening the brand panel works like the service-flag panel: it restores and redraws only
        // when brands are applied, and closes the other two panels.
        linSeachBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linBrandEntry.getVisibility() == View.VISIBLE) {
                    linBrandEntry.setVisibility(View.GONE);
                } else {
                    if (brandlist.size() > 0) {
                        txSeachBrand.setTextColor(Color.parseColor("#FFC700"));
                        imaSeachbrandDown.setBackgroundResource(R.mipmap.seach_down);
                        brandtemporarylist.clear();
                        brandtemporarylist.addAll(brandlist);
                        brandEntryAdapter.setSelect(brandlist);
                        brandEntryAdapter.notifyDataSetChanged();
                    } else {
                        txSeachBrand.setTextColor(Color.parseColor("#666666"));
                        imaSeachbrandDown.setBackgroundResource(R.mipmap.seach_down_no);
                    }
                    linBrandEntry.setVisibility(View.VISIBLE);
                    linCategoryEntry.setVisibility(View.GONE);
                    linEnterprisesEntry.setVisibility(View.GONE);
                    isbrand = true;
                }
            }
        });

        viewBrandMb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linBrandEntry.setVisibility(View.GONE);
            }
        });

        // Reset and confirm for the brand panel. Confirm copies the working list into brandlist,
        // which onSeach joins into the brand parameter.
        linSeachBrandReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brandtemporarylist.clear();
                brandlist.clear();
                linBrandEntry.setVisibility(View.GONE);
                txSeachBrand.setTextColor(Color.parseColor("#666666"));
                imaSeachbrandDown.setBackgroundResource(R.mipmap.seach_down_no);
                seachShoppinglist.clear();
                onSeach(SeachShopping);
            }
        });

        linSeachBrandEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brandlist.clear();
                brandlist.addAll(brandtemporarylist);
                linBrandEntry.setVisibility(View.GONE);
                txSeachBrand.setTextColor(Color.parseColor("#FFC700"));
                imaSeachbrandDown.setBackgroundResource(R.mipmap.seach_down);
                seachShoppinglist.clear();
                onSeach(SeachShopping);
            }
        });

        // The network-error view doubles as a retry button, re-running the current mode's search
        // from page 1.
        linSeachNowork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDp) {
                    seachDPlist.clear();
                    onShopSeach();
                }else {
                    seachShoppinglist.clear();
                    onSeach(SeachShopping);
                }
            }
        });
    }

    /**
     * Hides the keyboard using the decor view's window token. peekDecorView returns null before
     * the window has a decor view, hence the check.
     */
    public void hideInput(){
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            im.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    /**
     * Shows a centred 270 by 140 dp confirmation popup and dims the screen to half opacity until
     * it is dismissed. Confirm clears historylist in place, which is the same list stored in
     * historymap for this user, saves the map and redraws the empty tags. It is only reachable
     * while history is shown, so historylist and historymap are already set.
     */
    private void onDePupo() {
        View view = LayoutInflater.from(SeachShoppingActivity.this).inflate(R.layout.popu_shopping_delete, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int width = densityUtils.dip2px(this, 270);
        int height = densityUtils.dip2px(this, 140);
        popupWindow = new PopupWindow(view, width
                , height);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(false);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        LinearLayout linear_cancle = view.findViewById(R.id.lin_shopcart_cancle);
        linear_cancle.setBackgroundResource(R.drawable.seach_reset);
        LinearLayout linear_delete = view.findViewById(R.id.lin_shopcart_delete);
        TextView tv = view.findViewById(R.id.tx_title);
        TextView tx_cancel = view.findViewById(R.id.tx_cancel);
        tx_cancel.setTextColor(Color.parseColor("#333333"));
        TextView tx_delete = view.findViewById(R.id.tx_determine);
        tv.setText("确认删除全部历史搜索?");
        tx_cancel.setText("取消");
        tx_delete.setText("确认删除");
        linear_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭
               popupWindow.dismiss();
            }
        });
        linear_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               popupWindow.dismiss();
                historylist.clear();
                relaHository.setVisibility(View.GONE);
                relaAssociation.setVisibility(View.GONE);
                relaSeach.setVisibility(View.GONE);
                historymap.put(phone, historylist);
                Gson converter = new Gson();
                converter.toJson(historymap);
                MyApplication.edit.putString("history", converter.toJson(historymap)).commit();
                floHository.setAdapter(new TagAdapter<String>(historylist) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        View view = LayoutInflater.from(SeachShoppingActivity.this).inflate(R.layout.flow_history, parent, false);
                        TextView textView = view.findViewById(R.id.tv_text);
                        textView.setText(s);
                        return view;
                    }
                });
            }
        });
        //popowindow消失的监听
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        //相对于根节点布局来显示的
        View rootLayout = LayoutInflater.from(SeachShoppingActivity.this).inflate(R.layout.activity_seach_shopping, null);
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);


    }

    /**
     * Fetches the recommended keywords and shows them as tags. Each element must carry the integer
     * fields read below: a missing one throws JSONException, which hides the whole block. An empty
     * array or a null reply also hides it.
     */
    private void onRecommend() {
        HttpRequest.Builder httpBuilder =new HttpRequest.Builder();
        httpBuilder.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        httpBuilder.apiUrl = BaseUrl.seachRecommendList;
        httpBuilder.method = 2;
        httpBuilder.headers = HeaderUtils.getInstance();
        new HttpRequest(httpBuilder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(SeachShoppingActivity.this.baseacivity) == 0 || !NetStateUtils.isNetworkConnected(SeachShoppingActivity.this.baseacivity)) {
                    ToastUtil.show(SeachShoppingActivity.this.baseacivity, "网络异常，请稍后再试");
                } else {
                    // Offline errors show a network toast. Codes 10101 and 401 show a
                    // login-expired toast and open LoginActivity. Any other error shows the server
                    // message.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(SeachShoppingActivity.this.baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(SeachShoppingActivity.this.baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(SeachShoppingActivity.this.baseacivity, msg);
                    }
                }
            }

            @Override
            public String convert(JsonElement body) {
                // The raw JSON text is passed to onSucess, which parses it with org.json.
                return body.toString();
            }

            @Override
            public void onSucess(String data) {
                try {
                if (data != null) {
                        JSONArray array=new JSONArray(data);
                        if(array.length()>0) {
                            rela_commend_seach.setVisibility(View.VISIBLE);
                            List<ShopCommendBean> commendlist = new ArrayList<>();
                            for(int i=0;i<array.length();i++){
                                JSONObject object=new JSONObject(array.get(i).toString());
                                ShopCommendBean commendBean=new ShopCommendBean();
                                commendBean.setCategory_id(object.getInt("category_id"));
                                commendBean.setCategory_first_id(object.getInt("category_first_id"));
                                commendBean.setCategory_second_id(object.getInt("category_second_id"));
                                commendBean.setCategory_third_id(object.getInt("category_third_id"));
                                commendBean.setId(object.getInt("id"));
                                commendBean.setSpu_id(object.getInt("spu_id"));
                                commendBean.setShow_name(Utils.getStrVal(object,"show_name"));
                                commendlist.add(commendBean);
                            }
                            flo_commend_seach.setAdapter(new TagAdapter<ShopCommendBean>(commendlist) {
                                @Override
                                public View getView(FlowLayout parent, int position, ShopCommendBean s) {
                                    View view = LayoutInflater.from(SeachShoppingActivity.this).inflate(R.layout.flow_history, parent, false);
                                    TextView textView = view.findViewById(R.id.tv_text);
                                    textView.setText(s.getShow_name());
                                    return view;
                                }
                            });

                            flo_commend_seach.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int i, FlowLayout parent) {
                                    if(from.equals("首页")) {
                                        StatisticsBase.setCurrent_module("首页");
                                        StatisticsBase.setCurrent_page("首页");
                                    }else if(from.equals("分类")){
                                        StatisticsBase.setCurrent_module("分类");
                                        StatisticsBase.setCurrent_page("分类");
                                    }
                                    StatisticsBase.insertData("推荐您搜索");
                                    // A recommendation supplies the keyword, the three category
                                    // ids, recommend_id and spuId together. The other filters are
                                    // reset as on the search button. This tap always calls
                                    // onSeach, even when isDp is set.
                                    SeachShopping = commendlist.get(i).getShow_name();
                                    category_first_id=commendlist.get(i).getCategory_first_id();
                                    category_second_id=commendlist.get(i).getCategory_second_id();
                                    category_third_id=commendlist.get(i).getCategory_third_id();
                                    recommend_id=commendlist.get(i).getId();

                                    spuId = commendlist.get(i).getSpu_id()+"";

                                    imaSeachDelete.setVisibility(View.GONE);
                                    txSeach.setVisibility(View.GONE);
                                    linSeachResult.setVisibility(View.VISIBLE);
                                    txSeachResult.setText(SeachShopping);
                                    ediSeach.setText("");
                                    ediSeach.setHint("");
                                    hideInput();
                                    lin_seach_help.setVisibility(View.GONE);
                                    relaHository.setVisibility(View.GONE);
                                    rela_commend_seach.setVisibility(View.GONE);

                                    txSeachCategory.setTextColor(Color.parseColor("#666666"));
                                    imaSeachcateDown.setBackgroundResource(R.mipmap.seach_down_no);

                                    address_id="";
                                    tx_seach_city.setTextColor(Color.parseColor("#666666"));
                                    tx_seach_citynum.setVisibility(View.GONE);
                                    ima_city_down.setBackgroundResource(R.mipmap.search_city_no);

                                    sid="";
                                    tx_seach_shopsel.setTextColor(Color.parseColor("#666666"));
                                    ima_seach_shopsel.setBackgroundResource(R.mipmap.search_shop_select_no);

                                    province_position=0;
                                    cityselectlist.clear();
                                    shopselectlist.clear();
                                    spuselectlist.clear();
                                    spu_list.clear();

                                    catepage = 1;
                                    spuList.clear();
                                    catelist.clear();
                                    temporarylist.clear();

                                    txSeachBrand.setTextColor(Color.parseColor("#666666"));
                                    imaSeachbrandDown.setBackgroundResource(R.mipmap.seach_down_no);

                                    brandpage = 1;
                                    brandDataList.clear();
                                    brandlist.clear();
                                    brandtemporarylist.clear();
                                    seachShoppinglist.clear();
                                    onSeach(SeachShopping);
                                    return true;
                                }
                            });
                        }else{
                            rela_commend_seach.setVisibility(View.GONE);
                        }
                    } else {
                        rela_commend_seach.setVisibility(View.GONE);
                    }
                }catch (JSONException e){
                    rela_commend_seach.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * 搜索请求
     */
    private void onSeach(String SeachShopping) {
        showloading();
        // Only a load-more request keeps the advanced page; every other search starts at page 1.
        if (!isLoad) {
            page = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Sales sort is always descending. Price sort depends on isprice, and both sorts can be
        // sent together.
        if (isnum) {
            map.put("sale_num", "desc");
        }
        if (isprice == 1) {
            map.put("sale_price", "asc");
        } else if (isprice == 2) {
            map.put("sale_price", "desc");
        }
        map.put("word", SeachShopping);
        if (!spuId.equals("")) {
            map.put("spu_id", spuId);
        }
        // Joins the applied service flags with commas. For example, enterlist [3, 7] gives "3,7".
        // Brands are joined the same way below.
        if (enterlist.size() > 0) {
            String lid = "";
            for (int i = 0; i < enterlist.size(); i++) {
                if (lid.equals("")) {
                    lid = String.valueOf(enterlist.get(i));
                } else {
                    lid = lid + "," + String.valueOf(enterlist.get(i));
                }
            }
            map.put("service_flag", lid);
        }
        if (brandlist.size() > 0) {
            String brandid = "";
            for (int i = 0; i < brandlist.size(); i++) {
                if (brandid.equals("")) {
                    brandid = String.valueOf(brandlist.get(i));
                } else {
                    brandid = brandid + "," + String.valueOf(brandlist.get(i));
                }
            }
            map.put("brand", brandid);
        }
        // Category ids are sent even when 0, and address_id and sid even when empty, so the server
        // always receives these keys.
        map.put("category_first_id", category_first_id);
        map.put("category_second_id", category_second_id);
        map.put("category_third_id", category_third_id);

        map.put("address_id", address_id);
        map.put("sid", sid);
        map.put("page", page); map.put("pageSize", 20); HttpRequest.Builder httpBuilder = new HttpRequest.Builder();
        httpBuilder.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        httpBuilder.apiUrl = BaseUrl.SeachInfo;
        httpBuilder.params = map;
        httpBuilder.method = 2;
        httpBuilder.headers = HeaderUtils.getInstance();
        new HttpRequest(httpBuilder).send(new BaseHttpCallBack<SeachShoppingBean>() {
            @Override
            public void error(String msg, int code) {
                loadDiss();
                isLoad = false;
                isEnd = 0;
                isRefrensh = false;
                refreshSearch.finishLoadMore();
                refreshSearch.finishRefresh();
                linSeachNowork.setVisibility(View.VISIBLE);
                linNoSeach.setVisibility(View.GONE);
                relaSeach.setVisibility(View.GONE);
                refreshSearch.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(SeachShoppingActivity.this) == 0 || !NetStateUtils.isNetworkConnected(SeachShoppingActivity.this)) {
                    ToastUtil.show(SeachShoppingActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(SeachShoppingActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(SeachShoppingActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(SeachShoppingActivity.this, msg);
                    }
                }
            }

            @Override
            public SeachShoppingBean convert(JsonElement body) {
                return new Gson().fromJson(body, SeachShoppingBean.class);
            }

            @Override
            public void onSucess(SeachShoppingBean data) {
                loadDiss();
                linSeachNowork.setVisibility(View.GONE);
                linNoSeach.setVisibility(View.GONE);
                relaSeach.setVisibility(View.VISIBLE);
                if (isLoad) {
                    isLoad = false;
                    refreshSearch.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshSearch.finishRefresh();
                }
                if (data.getData().size() > 0) {
                    seachShoppinglist.addAll(data.getData());

                    // The first page sets a new layout manager and adapter over the whole
                    // accumulated list; later pages refresh that adapter, so the list keeps its place.
                    if (page == 1 || recyShopping.getAdapter() == null) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(SeachShoppingActivity.this);
                        recyShopping.setLayoutManager(layoutManager);
                        recyShopping.setHasFixedSize(true);
                        recyShopping.setNestedScrollingEnabled(false);
                        SeachShoppingAdapter seachShoppingAdapter = new SeachShoppingAdapter(SeachShoppingActivity.this, seachShoppinglist,shoptype,SeachShopping);
                        recyShopping.setAdapter(seachShoppingAdapter);
                        seachShoppingAdapter.setOnItemClickListener(new SeachShoppingAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // When the screen was opened with a shoptype, the detail screen is
                                // opened for a result together with the project extras.
                                // onActivityResult then passes a confirmed choice up. Otherwise
                                // the detail screen opens as a plain view.
                                if (shoptype!= null) {
                                    Intent intent=new Intent(SeachShoppingActivity.this, ShoppingDetailsActivity.class);
                                    intent.putExtra("id", seachShoppinglist.get(position).getId());
                                    intent.putExtra("sku_id", seachShoppinglist.get(position).getSku_id());
                                    intent.putExtra("shoptype", shoptype);
                                    intent.putExtra("projectId", projectId);
                                    intent.putExtra("project_name", project_name);
                                    intent.putExtra("material_id", material_id);
                                    startActivityForResult(intent,SELECT_PROJECT);
                                } else {
                                    Intent intent=new Intent(SeachShoppingActivity.this, ShoppingDetailsActivity.class);
                                    intent.putExtra("id", seachShoppinglist.get(position).getId());
                                    intent.putExtra("sku_id", seachShoppinglist.get(position).getSku_id());
                                    startActivity(intent);
                                }

                            }
                        });
                    } else {
                        recyShopping.getAdapter().notifyDataSetChanged();
                    }

                    // A reply shorter than the page size of 20 means this is the last page, so the
                    // footer shows no more data. For example, 13 rows stop paging, while 20 rows
                    // reset the footer so another pull can ask for the next page. A following
                    // empty reply then reaches the else branch below.
                    if (data.getData().size() < 20) {
                        refreshSearch.finishLoadMoreWithNoMoreData();
                        refreshSearch.setEnableScrollContentWhenLoaded(true);
                    } else {
                        refreshSearch.resetNoMoreData();
                        refreshSearch.setEnableScrollContentWhenLoaded(true);
                    }
                } else {
                    refreshSearch.finishLoadMoreWithNoMoreData();
                    refreshSearch.setEnableScrollContentWhenLoaded(true);
                }

                // The category tags shown in the shop popup are taken from the first reply that
                // has any, and kept until a new search, a city apply or a shop apply clears
                // spu_list.
                if(spu_list.isEmpty()){
                    if(data.getSpu_list().isEmpty()){
                        spu_list=new ArrayList<>();
                    }else{
                        spu_list.addAll(data.getSpu_list());
                    }
                }

                // With no rows at all, the empty-result view replaces the list. The refresh layout
                // is hidden too, so a new search or a filter change is needed to try again.
                if(seachShoppinglist.isEmpty()){
                    linSeachNowork.setVisibility(View.GONE);
                    linNoSeach.setVisibility(View.VISIBLE);
                    refreshSearch.setVisibility(View.GONE);
                }else{
                    linSeachNowork.setVisibility(View.GONE);
                    linNoSeach.setVisibility(View.GONE);
                    refreshSearch.setVisibility(View.VISIBLE);
                }

                String query=data.getQuery();
            }
        });
    }

    /**
     * 店铺搜索请求
     */
    private void onShopSeach() {
        showloading();
        // Only a load-more request keeps the advanced page; every other search starts at page 1.
        if (!isLoad) {
            page = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        if (isnum) {
            map.put("sale_num", "desc");
        }
        map.put("recommend_id",recommend_id);
        map.put("address_id", address_id);
        map.put("word", SeachShopping);
        map.put("page", page); map.put("pageSize", 20); HttpRequest.Builder httpBuilder = new HttpRequest.Builder();
        httpBuilder.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        httpBuilder.apiUrl =BaseUrl.GetShopSeach;
        httpBuilder.params = map;
        httpBuilder.method = 2;
        httpBuilder.headers = HeaderUtils.getInstance();
        new HttpRequest(httpBuilder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msg, int code) {
                loadDiss();
                isLoad = false;
                isEnd = 0;
                isRefrensh = false;
                refreshSearch.finishLoadMore();
                refreshSearch.finishRefresh();
                linSeachNowork.setVisibility(View.VISIBLE);
                linNoSeach.setVisibility(View.GONE);
                relaSeach.setVisibility(View.GONE);
                refreshSearch.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(SeachShoppingActivity.this.baseacivity) == 0 || !NetStateUtils.isNetworkConnected(SeachShoppingActivity.this.baseacivity)) {
                    ToastUtil.show(SeachShoppingActivity.this.baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(SeachShoppingActivity.this.baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(SeachShoppingActivity.this.baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(SeachShoppingActivity.this.baseacivity, msg);
                    }
                }
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void onSucess(String data) {
                loadDiss();
                linSeachNowork.setVisibility(View.GONE);
                linNoSeach.setVisibility(View.GONE);
                relaSeach.setVisibility(View.VISIBLE);
                if (isLoad) {
                    isLoad = false;
                    refreshSearch.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshSearch.finishRefresh();
                }
                // A reply without a "data" array throws JSONException, which is caught with no
                // further change, so the views stay as set just above.
                try {
                    JSONObject object=new JSONObject(data);
                    JSONArray array=object.getJSONArray("data");
                    if (array.length() > 0) {
                        Type type = new TypeToken<List<SeachDpBean>>() {}.getType();
                        List<SeachDpBean> seachDPlist1 = new Gson().fromJson(String.valueOf(array),type);
                        seachDPlist.addAll(seachDPlist1);
                        seachDpAdapter.updataList(seachDPlist, SeachShopping);

                        if (array.length() < 20) {
                            refreshSearch.finishLoadMoreWithNoMoreData();
                            refreshSearch.setEnableScrollContentWhenLoaded(true);
                        } else {
                            refreshSearch.resetNoMoreData();
                            refreshSearch.setEnableScrollContentWhenLoaded(true);
                        }
                    } else {
                        refreshSearch.finishLoadMoreWithNoMoreData();
                        refreshSearch.setEnableScrollContentWhenLoaded(true);
                    }

                    if(seachDPlist.isEmpty()){
                        linSeachNowork.setVisibility(View.GONE);
                        linNoSeach.setVisibility(View.VISIBLE);
                        refreshSearch.setVisibility(View.GONE);
                    }else{
                        linSeachNowork.setVisibility(View.GONE);
                        linNoSeach.setVisibility(View.GONE);
                        refreshSearch.setVisibility(View.VISIBLE);
                    }
                }catch (JSONException e){

                }

            }
        });
    }

    /**
     * Loads provinces with their "children" cities once. Each province index gets one entry in
     * city_provincelist, provinceselectlist and citymap, so the three stay aligned. Only the
     * province at province_position, 0 at this point, starts highlighted.
     */
    private void onCity() {
        HttpRequest.Builder httpBuilder = new HttpRequest.Builder();
        httpBuilder.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        httpBuilder.apiUrl = BaseUrl.GetAddressList;
        httpBuilder.method = 2;
        httpBuilder.headers = HeaderUtils.getInstance();
        new HttpRequest(httpBuilder).send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(SeachShoppingActivity.this.baseacivity) == 0 || !NetStateUtils.isNetworkConnected(SeachShoppingActivity.this.baseacivity)) {
                    ToastUtil.show(SeachShoppingActivity.this.baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(SeachShoppingActivity.this.baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(SeachShoppingActivity.this.baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(SeachShoppingActivity.this.baseacivity, msg);
                    }
                }
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void onSucess(String data) {
                try {
                    JSONArray jsonArray=new JSONArray(data);
                    for(int i=0;i<jsonArray.length();i++){
                        SearchCityBean searchCityBean=new SearchCityBean();
                        JSONObject object=new JSONObject(jsonArray.get(i).toString());
                        searchCityBean.setId(Utils.getStrVal(object,"id"));
                        searchCityBean.setName(Utils.getStrVal(object,"name"));
                        city_provincelist.add(searchCityBean);
                        provinceselectlist.add(i==province_position);
                        JSONArray array=Utils.getJSONArrayVal(object,"children");
                        List<SCityBean> citylist = new ArrayList<>();
                        // The first province gets one fixed entry with id "3573" instead of its
                        // children. Every other province uses its own children list.
                        if(i==0){
                            SCityBean cityBean = new SCityBean();
                            cityBean.setId("3573");
                            cityBean.setName("全国");
                            citylist.add(cityBean);
                        }else {
                            for (int j = 0; j < array.length(); j++) {
                                SCityBean cityBean = new SCityBean();
                                JSONObject jsonObject = new JSONObject(array.get(j).toString());
                                cityBean.setId(Utils.getStrVal(jsonObject, "id"));
                                cityBean.setName(Utils.getStrVal(jsonObject, "name"));
                                citylist.add(cityBean);
                            }
                        }
                        citymap.put(i, citylist);
                    }
                } catch (JSONException e) {

                }


            }
        });
    }

    /**
     * Reads an object whose keys are group titles and whose values are arrays of shops. Every key
     * adds a title, but only array values create entries in shopmap and shopselectmap, with all
     * shops starting unselected.
     */
    private void onShops() {
        HttpRequest.Builder httpBuilder = new HttpRequest.Builder();
        httpBuilder.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        httpBuilder.apiUrl = BaseUrl.GetShopList;
        httpBuilder.method = 2;
        httpBuilder.headers = HeaderUtils.getInstance();
        new HttpRequest(httpBuilder).send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(SeachShoppingActivity.this.baseacivity) == 0 || !NetStateUtils.isNetworkConnected(SeachShoppingActivity.this.baseacivity)) {
                    ToastUtil.show(SeachShoppingActivity.this.baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(SeachShoppingActivity.this.baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(SeachShoppingActivity.this.baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(SeachShoppingActivity.this.baseacivity, msg);
                    }
                }
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void onSucess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) { //遍历JSONObject
                        String key = keys.next();
                        Object value = jsonObject.get(key);
                        titleshoplist.add(key);
                        if (value instanceof JSONArray) {
                            JSONArray jsonArray = (JSONArray) value;
                            List<SearchShopsBean> shoplist = new ArrayList<>();
                            // This local list of flags shadows the field of the same name, which
                            // holds selected shop names. Each group gets its own flag list, stored
                            // under the group's key.
                            List<Boolean> shopselectlist=new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                SearchShopsBean searchShopsBean=new SearchShopsBean();
                                JSONObject object=jsonArray.getJSONObject(i);
                                searchShopsBean.setSid(Utils.getStrVal(object,"sid"));
                                searchShopsBean.setLogo(Utils.getStrVal(object,"logo"));
                                searchShopsBean.setName(Utils.getStrVal(object,"name"));
                                shoplist.add(searchShopsBean);

                                shopselectlist.add(false);
                            }
                            shopmap.put(key, shoplist);
                            shopselectmap.put(key,shopselectlist);
                        }
                    }
                } catch (JSONException e) {

                }

            }
        });
    }

    /**
     * 品牌筛选列表请求
     */
    private void onBrand() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_source", "mall");
        map.put("type", "brand");
        map.put("word", SeachShopping);
        map.put("page", brandpage); map.put("pageSize", 10); HttpRequest.Builder httpBuilder = new HttpRequest.Builder();
        httpBuilder.baseUrl = BaseUrl.EGBaseURL;
        httpBuilder.apiUrl = BaseUrl.ColumnsList;
        httpBuilder.params = map;
        httpBuilder.method = 1;
        httpBuilder.headers = HeaderUtils.getInstance();
        new HttpRequest(httpBuilder).send(new BaseHttpCallBack<SeachCategoryBean>() {
            @Override
            public void error(String msg, int code) {
                refreshSearchBrand.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(SeachShoppingActivity.this) == 0 || !NetStateUtils.isNetworkConnected(SeachShoppingActivity.this)) {
                    ToastUtil.show(SeachShoppingActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(SeachShoppingActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(SeachShoppingActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(SeachShoppingActivity.this, msg);
                    }
                }
            }

            @Override
            public SeachCategoryBean convert(JsonElement body) {
                return new Gson().fromJson(body, SeachCategoryBean.class);
            }

            @Override
            public void onSucess(SeachCategoryBean data) {
                if (isBrandLoad) {
                    isBrandLoad = false;
                    refreshSearchBrand.finishLoadMore();
                    isBrandEnd = 0;
                }
                if (isBrandRefrensh) {
                    isBrandRefrensh = false;
                    refreshSearchBrand.finishRefresh();
                }
                if (data.getData().size() > 0) {
                    brandDataList.addAll(data.getData());
                    brandEntryAdapter = new BrandEntryAdapter(SeachShoppingActivity.this, brandDataList, brandlist);
                    recySeachBrand.setAdapter(brandEntryAdapter);
                    if (data.getData().size() < 20) {
                        refreshSearchBrand.finishLoadMoreWithNoMoreData();
                        refreshSearchBrand.setEnableScrollContentWhenLoaded(true);
                    } else {
                        refreshSearchBrand.resetNoMoreData();
                        refreshSearchBrand.setEnableScrollContentWhenLoaded(true);
                    }
                } else {
                    refreshSearchBrand.finishLoadMoreWithNoMoreData();
                    refreshSearchBrand.setEnableScrollContentWhenLoaded(true);
                }
            }
        });
    }

    /**
     * 分类筛选列表请求
     */
    private void onCateList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_source", "mall");
        map.put("type", "spu");
        map.put("word", SeachShopping);
        map.put("page", catepage); map.put("pageSize", 10); HttpRequest.Builder httpBuilder = new HttpRequest.Builder();
        httpBuilder.baseUrl = BaseUrl.EGBaseURL;
        httpBuilder.apiUrl = BaseUrl.ColumnsList;
        httpBuilder.params = map;
        httpBuilder.method = 1;
        httpBuilder.headers = HeaderUtils.getInstance();
        new HttpRequest(httpBuilder).send(new BaseHttpCallBack<SeachCategoryBean>() {
            @Override
            public void error(String msg, int code) {
                refreshSearchCategory.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(SeachShoppingActivity.this) == 0 || !NetStateUtils.isNetworkConnected(SeachShoppingActivity.this)) {
                    ToastUtil.show(SeachShoppingActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(SeachShoppingActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(SeachShoppingActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(SeachShoppingActivity.this, msg);
                    }
                }
            }

            @Override
            public SeachCategoryBean convert(JsonElement body) {
                return new Gson().fromJson(body, SeachCategoryBean.class);
            }

            @Override
            public void onSucess(SeachCategoryBean data) {
                if (isCateLoad) {
                    isCateLoad = false;
                    refreshSearchCategory.finishLoadMore();
                    isCateEnd = 0;
                }
                if (isCateRefrensh) {
                    isCateRefrensh = false;
                    refreshSearchCategory.finishRefresh();
                }
                if (data.getData().size() > 0) {
                    spuList.addAll(data.getData());
                    // 按已选的spuId回显选中的分类
                    if (!spuId.equals("-1")) {
                        // Each id in spuId adds the index of the matching spuList entry to
                        // catelist. For example, spuId "12,13" against ids "11", "12", "13" adds
                        // positions 1 and 2.
                        String[] ids = spuId.split(",");
                        for (int i = 0; i < ids.length; i++) {
                            for (int j = 0; j < spuList.size(); j++) {
                                if (ids[i].equals(spuList.get(j).getId())) {
                                    catelist.add(j);
                                }
                            }
                        }
                    }
                    temporarylist.clear();
                    temporarylist.addAll(catelist);
                    categoryEntryAdapter = new CategoryEntryAdapter(SeachShoppingActivity.this, spuList, catelist);
                    recySeachCategory.setAdapter(categoryEntryAdapter);
                    if (data.getData().size() < 20) {
                        refreshSearchCategory.finishLoadMoreWithNoMoreData();
                        refreshSearchCategory.setEnableScrollContentWhenLoaded(true);
                    } else {
                        refreshSearchCategory.resetNoMoreData();
                        refreshSearchCategory.setEnableScrollContentWhenLoaded(true);
                    }
                } else {
                    refreshSearchCategory.finishLoadMoreWithNoMoreData();
                    refreshSearchCategory.setEnableScrollContentWhenLoaded(true);
                }
            }
        });
    }

    /**
     * 服务标识筛选列表请求
     */
    private void onEnterprise() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_source", "mall");
        map.put("type", "service_flag");
        map.put("word", SeachShopping);
        map.put("page", enterprisespage); map.put("pageSize", 10); HttpRequest.Builder httpBuilder = new HttpRequest.Builder();
        httpBuilder.baseUrl = BaseUrl.EGBaseURL;
        httpBuilder.apiUrl = BaseUrl.ColumnsList;
        httpBuilder.params = map;
        httpBuilder.method = 1;
        httpBuilder.headers = HeaderUtils.getInstance();
        new HttpRequest(httpBuilder).send(new BaseHttpCallBack<List<EnterprisesEntryBean>>() {
            @Override
            public void error(String msg, int code) {
                refreshSearchEnterprises.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(SeachShoppingActivity.this) == 0 || !NetStateUtils.isNetworkConnected(SeachShoppingActivity.this)) {
                    ToastUtil.show(SeachShoppingActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(SeachShoppingActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(SeachShoppingActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(SeachShoppingActivity.this, msg);
                    }
                }
            }

            @Override
            public List<EnterprisesEntryBean> convert(JsonElement body) {
                return new Gson().fromJson(body, new TypeToken<List<EnterprisesEntryBean>>(){}.getType());
            }

            @Override
            public void onSucess(List<EnterprisesEntryBean> data) {
                if (isEnterprisesLoad) {
                    isEnterprisesLoad = false;
                    refreshSearchEnterprises.finishLoadMore();
                    isEnterprisesEnd = 0;
                }
                if (isEnterprisesRefrensh) {
                    isEnterprisesRefrensh = false;
                    refreshSearchEnterprises.finishRefresh();
                }
                if (data.size() > 0) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(SeachShoppingActivity.this, 2);
                    recySeachEnterprises.setLayoutManager(gridLayoutManager);
                    recySeachEnterprises.addItemDecoration(new SpaceItemDecoration(15));
                    recySeachEnterprises.setHasFixedSize(true);
                    recySeachEnterprises.setNestedScrollingEnabled(false);
                    enterprisesEntryAdapter = new EnterprisesEntryAdapter(SeachShoppingActivity.this, data, enterlist);
                    recySeachEnterprises.setAdapter(enterprisesEntryAdapter);
                }
            }
        });
    }

    /**
     * Builds a 500 dp bottom popup with a province list and the city list of province_position,
     * with cities ticked by name from cityselectlist. It is not focusable and dims the screen
     * until dismissed. Ticks are made through selectProvince and selectCity, and the filter
     * changes only when the apply button runs.
     */
    private void popuCityShow() {
        View view = LayoutInflater.from(baseacivity).inflate(R.layout.popu_search_shop_city, null, false);
        LinearLayout lin_shoptype_close = view.findViewById(R.id.lin_shoptype_close);
        RecyclerView recy_search_province = view.findViewById(R.id.recy_search_province);
        RecyclerView recy_search_city = view.findViewById(R.id.recy_search_city);
        LinearLayout lin_apply_cancle = view.findViewById(R.id.lin_apply_cancle);
        LinearLayout lin_apply_refund = view.findViewById(R.id.lin_apply_refund);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseacivity);
        recy_search_province.setLayoutManager(linearLayoutManager);
        recy_search_province.setHasFixedSize(true);
        recy_search_province.setNestedScrollingEnabled(false);
        provinceAdapter=new ProvinceAdapter(baseacivity,city_provincelist,provinceselectlist);
        recy_search_province.setAdapter(provinceAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(baseacivity);
        recy_search_city.setLayoutManager(layoutManager);
        recy_search_city.setHasFixedSize(true);
        recy_search_city.setNestedScrollingEnabled(false);
        cityAdapter = new CityAdapter(baseacivity,citymap.get(province_position),cityselectlist);
        recy_search_city.setAdapter(cityAdapter);

        DensityUtils densityUtils = new DensityUtils();
        int height = densityUtils.dip2px(baseacivity, 500);
        popuCityShow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, height);
        popuCityShow.setAnimationStyle(R.style.PopupcularAnim);
        popuCityShow.setContentView(view);
        popuCityShow.setFocusable(false);
        popuCityShow.setOutsideTouchable(false);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        // Closing without an applied city filter throws away the unapplied ticks and resets the
        // popup to the first province. When address_id is set, the ticks are kept so they match
        // the applied filter.
        lin_shoptype_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuCityShow.dismiss();
                if(address_id.isEmpty()){
                    cityselectlist.clear();
                    province_position=0;
                    for(int i=0;i<provinceselectlist.size();i++){
                        provinceselectlist.set(i,i==province_position);
                    }
                    recy_search_province.scrollToPosition(0);
                    provinceAdapter.updataList(city_provincelist,provinceselectlist);
                    cityAdapter.updataList(citymap.get(province_position),cityselectlist);
                }

            }
        });

        // The cancel button clears the ticks and address_id and resets to the first province, but
        // leaves the popup open and does not search.
        lin_apply_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                address_id="";
                cityselectlist.clear();
                province_position=0;
                for(int i=0;i<provinceselectlist.size();i++){
                    provinceselectlist.set(i,i==province_position);
                }
                recy_search_province.scrollToPosition(0);
                provinceAdapter.updataList(city_provincelist,provinceselectlist);
                cityAdapter.updataList(citymap.get(province_position),cityselectlist);

            }
        });

        // With no ticks, apply clears the city filter. Otherwise each ticked name is matched
        // against every province's cities and the matching ids are appended to address_id, so a
        // name found in two provinces adds both ids. The label shows the count, for example "(2)".
        // The search then re-runs and the popup closes.
        lin_apply_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityselectlist.isEmpty()){
                    address_id="";
                    tx_seach_city.setTextColor(Color.parseColor("#666666"));
                    tx_seach_citynum.setVisibility(View.GONE);
                    ima_city_down.setBackgroundResource(R.mipmap.search_city_no);
                }else{
                    tx_seach_city.setTextColor(Color.parseColor("#FFA200"));
                    tx_seach_citynum.setVisibility(View.VISIBLE);
                    tx_seach_citynum.setText("("+cityselectlist.size()+")");
                    ima_city_down.setBackgroundResource(R.mipmap.search_city_yes);
                    for (Map.Entry<Integer, List<SCityBean>> entry : citymap.entrySet()) {
                        List<SCityBean> list=entry.getValue();
                        for(int i=0;i<list.size();i++) {
                            if(cityselectlist.contains(list.get(i).getName())) {
                                if (address_id.equals("")) {
                                    address_id = list.get(i).getId();
                                } else {
                                    address_id = address_id+","+list.get(i).getId();
                                }
                            }
                        }
                    }
                }

                if (isDp) {
                    seachDPlist.clear();
                    onShopSeach();
                }else{
                    seachShoppinglist.clear();
                    spu_list.clear();
                    onSeach(SeachShopping);
                }
                popuCityShow.dismiss();
            }
        });


        popuCityShow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        View rootLayout = LayoutInflater.from(baseacivity).inflate(R.layout.activity_seach_shopping, null);
        popuCityShow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds a 500 dp bottom popup with two views. The filter view holds category tags from
     * spu_list and an entry row for shops. The shop view holds a column of group titles and the
     * grouped shop list. Picks are stored in spuselectlist and shopselectlist, and only the apply
     * button turns them into spuId and sid and searches.
     */
    private void popuShopShow() {
        View view = LayoutInflater.from(baseacivity).inflate(R.layout.popu_select_shop, null, false);
        LinearLayout lin_selectshop_close = view.findViewById(R.id.lin_selectshop_close);
        RelativeLayout rela_select_shopnum = view.findViewById(R.id.rela_select_shopnum);
        TextView tx_select_title = view.findViewById(R.id.tx_select_title);
        TextView tx_select_shopnum = view.findViewById(R.id.tx_select_shopnum);
        TextView tx_select_shop = view.findViewById(R.id.tx_select_shop);
        TagFlowLayout flo_select_shop = view.findViewById(R.id.flo_select_shop);
        LinearLayout lin_select_shop_cancle = view.findViewById(R.id.lin_select_shop_cancle);
        LinearLayout lin_select_shop = view.findViewById(R.id.lin_select_shop);

        NestedScrollView nest_select_shopnum= view.findViewById(R.id.nest_select_shopnum);
        recy_select_shop = view.findViewById(R.id.recy_select_shop);
        RecyclerView recy_select_num = view.findViewById(R.id.recy_select_num);
        LinearLayout lin_select_shopnum_bottom = view.findViewById(R.id.lin_select_shopnum_bottom);
        LinearLayout lin_select_shop_bottom = view.findViewById(R.id.lin_select_shop_bottom);
        LinearLayout lin_select_shopsel=view.findViewById(R.id.lin_select_shopsel);

        tx_select_title.setText("筛选");

        LinearLayoutManager layoutManager_select = new LinearLayoutManager(baseacivity);
        recy_select_shop.setLayoutManager(layoutManager_select);
        selectShopsAdapter=new SelectShopsAdapter(baseacivity,shopmap,titleshoplist,shopselectmap);
        recy_select_shop.setAdapter(selectShopsAdapter);

        // In a horizontal grid the span count is the number of rows, so setting it to the group
        // count stacks every title in one column. GridLayoutManager rejects a span count below 1,
        // so the count is kept at 1 or more while onShops has loaded no group.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(baseacivity, Math.max(1, titleshoplist.size()));
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_select_num.setLayoutManager(gridLayoutManager);
        letterAdapter=new LetterAdapter(baseacivity,titleshoplist);
        recy_select_num.setAdapter(letterAdapter);


        // A tag is highlighted when its spu id is in spuselectlist. onChanged redraws the tags
        // after each toggle.
        flo_select_shop.setAdapter(new TagAdapter<SeachShoppingBean.SpuList>(spu_list) {
            @Override
            public View getView(FlowLayout parent, int position, SeachShoppingBean.SpuList s) {
                View view = LayoutInflater.from(baseacivity).inflate(R.layout.flow_type, parent, false);
                LinearLayout linTxt = view.findViewById(R.id.lin_type);
                TextView tv = view.findViewById(R.id.tv_text);
                tv.setText(s.getSpu_name());
                if (spuselectlist.contains(s.getSpu_id())) {
                    linTxt.setBackgroundResource(R.drawable.seach_entry); tv.setTextColor(Color.parseColor("#FFC700"));
                } else {
                    linTxt.setBackgroundResource(R.drawable.home_seach); tv.setTextColor(Color.parseColor("#666666"));
                }
                return view;
            }
        });

        flo_select_shop.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                if (spuselectlist.contains(spu_list.get(i).getSpu_id())) {
                    spuselectlist.remove(spu_list.get(i).getSpu_id());
                } else {
                    // A sixth category is refused with a toast, so spuselectlist never holds more
                    // than 5 ids.
                    if (spuselectlist.size() == 5) {
                        ToastUtil.show(baseacivity, "最多选择5个分类");
                    } else {
                        spuselectlist.add(spu_list.get(i).getSpu_id());
                    }
                }
                flo_select_shop.onChanged();
                return true;
            }
        });


        if (!shopselectlist.isEmpty()){
            tx_select_shopnum.setText("(已选"+shopselectlist.size()+")");
            tx_select_shopnum.setTextColor(Color.parseColor("#111111"));
            tx_select_shop.setVisibility(View.VISIBLE);
            tx_select_shop.setText(TextUtils.join(",",shopselectlist));
        }else{
            tx_select_shopnum.setText("(已选 0)");
            tx_select_shopnum.setTextColor(Color.parseColor("#999999"));
            tx_select_shop.setVisibility(View.GONE);
        }

        DensityUtils densityUtils = new DensityUtils();
        int height = densityUtils.dip2px(baseacivity, 500);
        popuShopShow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, height);
        popuShopShow.setAnimationStyle(R.style.PopupcularAnim);
        popuShopShow.setContentView(view);
        popuShopShow.setFocusable(false);
        popuShopShow.setOutsideTouchable(false);
        // A transparent background is set on the popup window itself, while the screen behind is
        // dimmed through the window alpha below.
        popuShopShow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        // Closing without an applied shop filter unticks every shop, and without an applied
        // category filter clears the category ticks. Applied selections are kept so the next
        // opening shows them.
        lin_selectshop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuShopShow.dismiss();
                if(sid.isEmpty()){
                    shopselectlist.clear();
                    tx_select_shopnum.setText("(已选 0)");
                    tx_select_shopnum.setTextColor(Color.parseColor("#999999"));
                    tx_select_shop.setVisibility(View.GONE);

                    for (Map.Entry<String, List<Boolean>> entry : shopselectmap.entrySet()) {
                        List<Boolean> list=entry.getValue();
                        for(int i=0;i<list.size();i++) {
                            list.set(i,false);
                        }
                    }
                }
                if(spuId.isEmpty()){
                    spuselectlist.clear();
                    flo_select_shop.onChanged();
                }
            }
        });

        // Tapping the count row in the shop view goes back to the filter view by swapping which
        // lists and bottom bars are visible.
        rela_select_shopnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tx_select_title.setText("筛选");
                nest_select_shopnum.setVisibility(View.GONE);
                recy_select_num.setVisibility(View.VISIBLE);
                recy_select_shop.setVisibility(View.VISIBLE);
                lin_select_shopnum_bottom.setVisibility(View.GONE);
                lin_select_shop_bottom.setVisibility(View.VISIBLE);
            }
        });

        // The entry row switches to the shop view and refreshes the "selected" count and the
        // joined names from shopselectlist.
        lin_select_shopsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tx_select_title.setText("选择店铺");
                nest_select_shopnum.setVisibility(View.VISIBLE);
                recy_select_num.setVisibility(View.GONE);
                recy_select_shop.setVisibility(View.GONE);
                lin_select_shopnum_bottom.setVisibility(View.VISIBLE);
                lin_select_shop_bottom.setVisibility(View.GONE);
                if (!shopselectlist.isEmpty()){
                    tx_select_shopnum.setText("(已选"+shopselectlist.size()+")");
                    tx_select_shopnum.setTextColor(Color.parseColor("#111111"));
                    tx_select_shop.setVisibility(View.VISIBLE);
                    tx_select_shop.setText(TextUtils.join(",",shopselectlist));
                }else{
                    tx_select_shopnum.setText("(已选 0)");
                    tx_select_shopnum.setTextColor(Color.parseColor("#999999"));
                    tx_select_shop.setVisibility(View.GONE);
                }
            }
        });

        // Cancel clears the shop and category ticks and the sid and spuId values, but does not
        // search. The current results stay until another search runs.
        lin_select_shop_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopselectlist.clear();
                tx_select_shopnum.setText("(已选 0)");
                tx_select_shopnum.setTextColor(Color.parseColor("#999999"));
                tx_select_shop.setVisibility(View.GONE);

                for (Map.Entry<String, List<Boolean>> entry : shopselectmap.entrySet()) {
                    List<Boolean> list=entry.getValue();
                    for(int i=0;i<list.size();i++) {
                        list.set(i,false);
                    }
                }
                selectShopsAdapter.updataList(titleshoplist,shopselectmap);

                spuselectlist.clear();
                flo_select_shop.onChanged();
                sid="";
                spuId="";
            }
        });

        lin_select_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Apply rebuilds sid from every shop whose name is picked, across all groups, and
                // spuId from the picked ids in spu_list order. For example, picks "12" and "15"
                // give spuId "12,15". The label is highlighted when either is set, and spu_list is
                // cleared so the next reply refills the tags.
                if (shopselectlist.isEmpty()){
                    sid="";
                }else{
                    sid="";
                    for (Map.Entry<String, List<SearchShopsBean>> entry : shopmap.entrySet()) {
                        List<SearchShopsBean> list=entry.getValue();
                        for(int i=0;i<list.size();i++) {
                            if(shopselectlist.contains(list.get(i).getName())) {
                                if (sid.equals("")) {
                                    sid = list.get(i).getSid();
                                } else {
                                    sid = sid+","+list.get(i).getSid();
                                }
                            }
                        }
                    }
                }
                if (spuselectlist.isEmpty()) {
                    spuId="";
                }else{
                    spuId="";
                    for(int i=0;i<spu_list.size();i++) {
                        if(spuselectlist.contains(spu_list.get(i).getSpu_id())) {
                            if (spuId.equals("")) {
                                spuId = spu_list.get(i).getSpu_id();
                            } else {
                                spuId = spuId+","+spu_list.get(i).getSpu_id();
                            }
                        }
                    }
                }
                if(shopselectlist.isEmpty()&&spuselectlist.isEmpty()){
                    tx_seach_shopsel.setTextColor(Color.parseColor("#666666"));
                    ima_seach_shopsel.setBackgroundResource(R.mipmap.search_shop_select_no);
                }else{
                    tx_seach_shopsel.setTextColor(Color.parseColor("#FFA200"));
                    ima_seach_shopsel.setBackgroundResource(R.mipmap.search_shop_select);
                }

                seachShoppinglist.clear();
                spu_list.clear();
                onSeach(SeachShopping);
                popuShopShow.dismiss();
            }
        });

        popuShopShow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        View rootLayout = LayoutInflater.from(baseacivity).inflate(R.layout.activity_seach_shopping, null);
        popuShopShow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Toggles one city name and redraws the current province's cities. There is no limit on the
     * number of cities.
     */
    public void selectCity(String name){
        if(cityselectlist.contains(name)){
            cityselectlist.remove(name);
        }else{
            cityselectlist.add(name);
        }
        cityAdapter.updataList(citymap.get(province_position),cityselectlist);
    }

    /**
     * Switching province clears the city ticks and address_id, so ticks made through this path all
     * belong to one province. Only the chosen index stays highlighted.
     */
    public void selectProvince(int position){
        this.address_id="";
        this.province_position=position;
        this.cityselectlist.clear();
        for(int i=0;i<provinceselectlist.size();i++){
            provinceselectlist.set(i,i==position);
        }
        provinceAdapter.updataList(city_provincelist,provinceselectlist);
        cityAdapter.updataList(citymap.get(province_position),cityselectlist);
    }

    /**
     * Scrolls the grouped shop list to a group. recy_select_shop is set only once popuShopShow has
     * built the popup, so the popup must have been opened first. runOnUiThread makes the call work
     * from any thread.
     */
    public void selectShopTitle(int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recy_select_shop.smoothScrollToPosition(position);
            }
        });

    }

    /**
     * Toggles a shop by name and keeps its flag in shopselectmap in step. A sixth pick is refused
     * with a toast. For example, with 5 names picked, tapping a new shop changes nothing, while
     * tapping a picked one removes it.
     */
    public void selectShops(String key,int position){
        if(shopselectlist.contains(shopmap.get(key).get(position).getName())){
            shopselectlist.remove(shopmap.get(key).get(position).getName());
            shopselectmap.get(key).set(position,false);
            selectShopsAdapter.updataList(titleshoplist,shopselectmap);
        }else{
            if(shopselectlist.size()==5){
                ToastUtil.show(baseacivity,"最多选择5个店铺");
            }else{
                shopselectlist.add(shopmap.get(key).get(position).getName());
                shopselectmap.get(key).set(position,true);
                selectShopsAdapter.updataList(titleshoplist,shopselectmap);
            }
        }
    }

    /**
     * 修改品牌状态
     */
    public void AddBrandId(int id) {
        if(!brandtemporarylist.contains(id)){
            brandtemporarylist.add(id); // 添加到idlist
        }
        brandEntryAdapter.setSelect(brandtemporarylist);
        brandEntryAdapter.notifyDataSetChanged();
    }

    /**
     * 修改品牌状态
     */
    public void DeleteBrandId(int id) {
        // Removes every copy of the id from the working brand list through the iterator, which
        // avoids modifying the list during a for-each loop, then redraws.
        Iterator<Integer> it = brandtemporarylist.iterator();
        while (it.hasNext()) {
            int temp = it.next();
            if (temp == id) {
                it.remove();
            }
        }
        brandEntryAdapter.setSelect(brandtemporarylist);
        brandEntryAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the keyboard whenever the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideInput();
    }

    /**
     * Adds a spuList position to the working category list without duplicates. The category
     * confirm button maps these positions to ids.
     */
    public void AddCategoryId(int id) {
        if(!temporarylist.contains(id)){
            temporarylist.add(id); // 添加到idlist
        }
        categoryEntryAdapter.setSelect(temporarylist);
        categoryEntryAdapter.notifyDataSetChanged();
    }

    /**
     * Removes every copy of the position from the working category list and redraws the panel.
     */
    public void DeleteCategoryId(int id) {
        Iterator<Integer> it = temporarylist.iterator();
        while (it.hasNext()) {
            int temp = it.next();
            if (temp == id) {
                it.remove();
            }
        }
        categoryEntryAdapter.setSelect(temporarylist);
        categoryEntryAdapter.notifyDataSetChanged();
    }

    /**
     * The service-flag pair follows the same pattern on entertemporarylist.
     * enterprisesEntryAdapter must have been set by onEnterprise first.
     */
    public void AddEnterId(int id) {
        if(!entertemporarylist.contains(id)){
            entertemporarylist.add(id); // 添加到idlist
        }
        enterprisesEntryAdapter.setSelect(entertemporarylist);
        enterprisesEntryAdapter.notifyDataSetChanged();
    }

    public void DeleteEnterId(int id) {
        Iterator<Integer> it = entertemporarylist.iterator();
        while (it.hasNext()) {
            int temp = it.next();
            if (temp == id) {
                it.remove();
            }
        }
        enterprisesEntryAdapter.setSelect(entertemporarylist);
        enterprisesEntryAdapter.notifyDataSetChanged();
    }

    /**
     * While any of the three popups is showing, every touch on this window is dropped, so the
     * dimmed screen behind cannot be used. The popups have their own windows and still receive
     * their touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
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
     * 弹出软键盘和光标
     * @param editText 输入框
     * @param mContext   上下文
     */
    public void showSoftKeyboard(View editText, Context mContext){
        editText.requestFocus();
        InputMethodManager inputMethodManager=(InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText,InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * When a detail screen opened with SELECT_PROJECT returns RESULT_OK, this screen passes
     * RESULT_OK to its own caller and closes, so a choice made in the detail screen returns
     * straight through this screen.
     */
    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent data) {
        super.onActivityResult(requestcode, resultcode, data);
        if(requestcode==SELECT_PROJECT){
            if(resultcode==RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
