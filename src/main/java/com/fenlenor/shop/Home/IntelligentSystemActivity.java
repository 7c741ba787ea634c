/*
 * Runs a quoting screen that holds up to five quote cards in cardSystemlist, shows them in a
 * horizontal snapping RecyclerView and prices each one through a server quote call. initDatas
 * starts one of two chains. Either a standard product card is built from intent extras, or
 * onCustTempleteDetail fetches a customized template and builds one. In both cases onCity then
 * loads the region tree, blanks that card's city and calls onQuotemake. Popups and public setters
 * edit the card at card_position, and each confirm re-posts that card through onQuotemake.
 * SystemLoad covers the screen with a loading overlay, which the quote callback removes through
 * startScrollAnimation once bj_position reaches the number of quotes requested.
 */
package com.fenlenor.shop.Home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import app.net.HttpRequest;

import transform.ScreenshotTransformation;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.CitySysAdapter;
import com.fenlenor.shop.Home.Adapter.CustParamasAdapter;
import com.fenlenor.shop.Home.Adapter.IntellSystemAdapter;
import com.fenlenor.shop.Home.Adapter.IntelligentSystemTypeAdapter;
import com.fenlenor.shop.Home.Adapter.ProvinceSysAdapter;
import com.fenlenor.shop.Home.Adapter.RequirePupoAdapter;
import com.fenlenor.shop.Home.Adapter.SystemUnitAdapter;
import com.fenlenor.shop.Home.Adapter.TwoCustAdapter;
import com.fenlenor.shop.Home.Adapter.TwoSpuAdapter;
import com.fenlenor.shop.Home.Adapter.popuTaxTateItem;
import com.fenlenor.shop.Home.Bean.OverlapItemDecoration;
import com.fenlenor.shop.Home.Bean.SCityBean;
import com.fenlenor.shop.Home.Bean.SearchCityBean;
import com.fenlenor.shop.Home.Bean.SysParamsCustBean;
import com.fenlenor.shop.Home.Bean.SystemCardBean;
import com.fenlenor.shop.Home.Bean.SystemCustBean;
import com.fenlenor.shop.Home.Bean.TempleteBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ScreenLongBitmapHelper;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Yunxin.adapter.OneCategoryAdapter;
import com.fenlenor.shop.Yunxin.data.OneCateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//智能报价
public class IntelligentSystemActivity extends Baseacivity {
    /**
     * Hidden in landscape and shown again in portrait by onConfigurationChanged, together with the
     * top bar and the bottom bar.
     */
    View view_gound;
    /**
     * SystemLoad screenshots this view into the loading background, and startScrollAnimation sets
     * its background colour once the overlay goes away.
     */
    RelativeLayout rela_all;//截屏 布局
    /**
     * rela_system_loadshow, view_system_ground, rela_system_ground and
     * ima_intelligent_system_ground form the loading overlay. SystemLoad makes all of them visible
     * together, and the end of the fifth step of startScrollAnimation hides all of them together.
     */
    RelativeLayout rela_system_loadshow;//加载页面
    RelativeLayout rela_intelligent_system_allback;//最顶部
    RelativeLayout rela_intelligent_system_back;
    TextView tx_intelligent_system_reset;//重置
    LinearLayout lin_intelligent_system_close;
    LinearLayout lin_intelligent_system_type;
    TextView tx_intelligent_system_type;
    RelativeLayout rela_intelligent_system_sx;
    TextView tx_intelligent_system_sx;
    TextView tx_intelligent_system_city;
    ImageView ima_intelligent_system_shopping;//商品图标
    ImageView ima_customized;
    TextView tx_tracking_name;//跟踪商品
    TextView tx_intelligent_system_shopsx;//商品属性
    TextView tx_intelligent_system_price;//商品报价
    LinearLayout lin_tx_intelligent_system_type;
    RelativeLayout rela_intelligent_system_cust;//专属报价
    LinearLayout lin_intelligent_system_screen;
    RelativeLayout rela_system_bottom;//底部
    LinearLayout lin_system_addshop;//添加商品
    LinearLayout lin_system_intelligent;//智能重报
    /**
     * Receives the climbing percentage from startNumberAnimation whenever that method is called
     * with view_type 1.
     */
    TextView tx_intelligent_system_loading;//加载百分比
    View view_system_ground;//渐变块
    RelativeLayout rela_system_ground;//渐变块
    ImageView ima_intelligent_system_ground;//渐变块
    ImageView ima_intelligent_system_loading;
    /**
     * Card pager. processLogic gives it the horizontal layout, snapping and overlap decoration,
     * and the scroll listener in onClick keeps card_position on the first visible card.
     */
    RecyclerView recy_intell_system;
    /**
     * Page indicator such as "2/3". It is shown only while more than one card exists.
     */
    LinearLayout lin_system_page;
    TextView tx_system_page;
    /**
     * Card adapter. Every change to cardSystemlist reaches it through updataList, together with
     * the landscape flag.
     */
    private IntellSystemAdapter intellSystemAdapter;
    /**
     * The edit popups. Each one dims the window to half alpha when shown and restores full alpha
     * in its dismiss listener.
     */
    PopupWindow popuRequireShow,popuCityShow,popuAddShopShow,popWRequireShow;
    /**
     * These views live inside the add-product popup and are rebound each time onAddShop inflates
     * it, so they always refer to the latest popup.
     */
    private RecyclerView recy_intelligent_category, recy_intelligent_type,recy_twointelligent_category,recy_twointelligent_cust;
    private LinearLayout lin_intelligent_sure, lin_list_nocontent;
    private Button but_intelligent_next;
    private OneCategoryAdapter categoryAdapter;
    /**
     * cate_position indexes the category lists. type_position is the picked second-level item, or
     * -1 when nothing is picked, which keeps the next button inert. spu_id holds the product id on
     * the standard path and the plan id on the customized path, where it is sent as plan_id. unit
     * is the chosen unit id.
     */
    private int cate_position = 0, type_position = -1, spu_id,unit,templete_id;
    /**
     * require_sx holds the chosen conditions as comma-joined "title:value" pairs, edited by
     * SeletType and DeletType. vals holds comma-joined value ids.
     */
    private String spu_icon, spu_name, vals, category_source, require_sx,type;
    /**
     * 0 for portrait and 1 for landscape. Passed to the card adapter with every list update.
     */
    private int landscape = 0;//是否横屏
    private List<SearchCityBean> city_provincelist = new ArrayList<>();//省份列表
    /**
     * Runs parallel to city_provincelist, with true only at province_position.
     */
    private List<Boolean> provinceselectlist = new ArrayList<>();
    private int province_position = 0;
    /**
     * Keyed by a province's index in city_provincelist. Each value is that province's city list,
     * filled by onCity.
     */
    private HashMap<Integer, List<SCityBean>> citymap = new HashMap<>();
    /**
     * Current city choice in the city popup. An empty value means no city is chosen, which blocks
     * the popup's confirm.
     */
    private String cityselectName = "";//定位
    private CitySysAdapter cityAdapter;
    private ProvinceSysAdapter provinceAdapter;
    /**
     * Index of the card that every popup edits. It follows the first visible card while scrolling
     * and is reset to 0 whenever a new card is inserted at the front.
     */
    private int card_position = 0;
    /**
     * New cards are inserted at index 0. The add button refuses a sixth card.
     */
    private List<SystemCardBean> cardSystemlist = new ArrayList<>();
    /**
     * Starts empty and is cleared again before each customized load from the add popup, so the
     * only entry is the last template loaded. That entry maps an inventory item's index to the
     * item's parameter names and their options, and CustSelectParams reads it.
     */
    List<HashMap<Integer, HashMap<String, List<SysParamsCustBean>>>> cust_paramaslist = new ArrayList<>();
    /**
     * oneCateSelectlist, oneCatelist, twoCatelist and twoCustlist are filled together by onQuote,
     * one entry per top category, so cate_position indexes all four lists.
     */
    private ArrayList<Boolean> oneCateSelectlist = new ArrayList<>();//一级分类
    private ArrayList<OneCateBean> oneCatelist = new ArrayList<>();//分类列表
    /**
     * Raw JSON text of each category's "spu" array, parsed again whenever tabs are toggled.
     */
    private ArrayList<String> twoCatelist = new ArrayList<>();//二级列表
    /**
     * Gson JSON of a flat TempleteBean list per category. Each template contributes a type-0 row
     * with its name, followed by a type-1 row for each of its plans.
     */
    private ArrayList<String> twoCustlist = new ArrayList<>();//二级列表
    /**
     * JSON text of each attribute whose group_id is not 1. The group_id 1 attribute is read as the
     * unit list instead.
     */
    private ArrayList<String> intelligent_typelist = new ArrayList<>();//检索条件
    /**
     * Names of the attributes whose require is 1. Confirming in the add popup needs each of these
     * names to occur in require_sx.
     */
    private ArrayList<String> intelligent_requirelist = new ArrayList<>();//必选
    /**
     * Maps a position in intelligent_typelist to the chosen value id, or to -1 for no choice.
     * SeletType and DeletType replace this object with the map they are handed.
     */
    private HashMap<Integer, Integer> intelligent_map = new HashMap<>();
    /**
     * True while a standard product is picked and false while a customized template is picked. The
     * next button branches on it.
     */
    private boolean isSpu = true;
    /**
     * provinceName starts as 全国 and is replaced by selectProvince. It prefixes the city name
     * stored on a card.
     */
    private String attrs = "", provinceName = "全国", estimated_price;
    private TextView tx_spu_name,tx_cust_name,tx_determine;
    private LinearLayout lin_spu_name,lin_cust_name;
    View view_spu_name,view_cust_name;
    /**
     * Tax rate picked in the tax popup. It starts from the name passed in and changes on each item
     * click.
     */
    String selectedTaxRateName = "";
    /**
     * 页面点击事件
     */
    private void onClick() {
        // Wires the header and bottom buttons and the pager's scroll listener. processLogic calls
        // it after the pager and its adapter exist.
        rela_intelligent_system_back.setOnClickListener(v -> {
            StatisticsBase.insertData("退出报价");
            Leave();
        });
        // Opens the reset confirmation. Confirming there finishes the activity; the cards are not
        // cleared in place.
        tx_intelligent_system_reset.setOnClickListener(v -> {
            StatisticsBase.insertData("报价重置");
            onRestPupo();
        });
        lin_system_addshop.setOnClickListener(v -> {
            // Over the limit only a toast appears. Otherwise the picker state is emptied first,
            // because onQuote appends categories to these lists and would double them.
            // type_position -1 makes the next button ignore clicks until a product is picked.
            if (cardSystemlist.size() >= 5) {
                ToastUtil.show(baseacivity, "最多报价5个商品");
            } else {
                oneCateSelectlist.clear();
                oneCatelist.clear();
                twoCatelist.clear();
                twoCustlist.clear();
                intelligent_typelist.clear();
                intelligent_map.clear();
                intelligent_requirelist.clear();
                cate_position = 0;
                type_position = -1;
                isSpu = true;
                StatisticsBase.insertData("报价添加商品");
                onAddShop();
            }
        });
        // Shows the overlay and re-posts every card. bj_position is zeroed first and each call is
        // told the total, so the overlay ends only after the last success. With 3 cards the
        // counter goes 1, 2, 3, and the third response finishes the batch.
        lin_system_intelligent.setOnClickListener(v -> {
            StatisticsBase.insertData("重新报价");
            SystemLoad();
            bj_position = 0;
            for (int i = 0; i < cardSystemlist.size(); i++) {
                onQuotemake(i, cardSystemlist.size());
            }
        });
        recy_intell_system.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // card_position follows the first visible item, so every popup edits that card.
                // The label is 1-based: position 1 of 3 cards reads "2/3".
                int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                card_position = pos;
                tx_system_page.setText(pos+1+"/"+cardSystemlist.size());
            }
        });
    }
    /**
     * 加载动画
     */
    private void SystemLoad() {
        // Posting to rela_all defers the screenshot until the view has been laid out. The
        // screenshot, passed through ScreenshotTransformation, becomes the overlay background, a
        // loading GIF plays, and the percentage climbs from 0 to 20 in one second.
        // startScrollAnimation later carries it from 20 to 100.
        rela_all.post(() -> {
            Bitmap bitmap = ScreenLongBitmapHelper.getInstance().screenshotView(rela_all);
            view_system_ground.setVisibility(View.VISIBLE);
            ima_intelligent_system_ground.setVisibility(View.VISIBLE);
            rela_system_ground.setVisibility(View.VISIBLE);
            rela_system_loadshow.setVisibility(View.VISIBLE);
            startNumberAnimation(0, 20, 1000, 1);
            Glide.with(this)
                    .asGif()
                    .load(R.mipmap.intelligent_loading)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(ima_intelligent_system_loading);
            Glide.with(baseacivity)
                    .load(bitmap)
                    .transform(new ScreenshotTransformation(null))
                    .into(ima_intelligent_system_ground);
        });
    }
    /**
     * 智能检索
     */
    public void popuRequireShow() {
        // The popup edits the shown card's own attributes, rebuilt from its attrs, vals and
        // require_sx, not those of the product picked last.
        SystemCardBean card = cardSystemlist.get(card_position);
        require_sx = card.getRequire_sx();
        // The map is rebuilt from scratch. Keys run 0, 1, 2 over the non-unit attributes in order,
        // each starting at -1 and set to the card's chosen id when one of that attribute's value
        // ids appears in the card's vals.
        intelligent_typelist.clear();
        intelligent_map.clear();
        try {
            JSONArray jsonArray = new JSONArray(card.getAttrs());
            int type_L = -1;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = new JSONObject(jsonArray.get(i).toString());
                if (object.getInt("group_id") != 1) {
                    type_L++;
                    intelligent_typelist.add(jsonArray.get(i).toString());
                    intelligent_map.put(type_L, -1);
                    JSONArray valsArray = object.getJSONArray("vals");
                    for (int j = 0; j < valsArray.length(); j++) {
                        JSONObject val_data = new JSONObject(valsArray.get(j).toString());
                        // Wrapping both sides in commas matches whole ids only. With vals "12,5"
                        // the text ",12,5," contains ",5," but not ",2,".
                        if (("," + card.getVals() + ",").contains("," + val_data.getInt("id") + ",")){
                            intelligent_map.put(type_L, val_data.getInt("id"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
        View view_popu = LayoutInflater.from(baseacivity).inflate(R.layout.popu_intellgent_require,
                null, false);
        // Full width and 500 dp high, shown at the bottom. It is neither focusable nor closed by
        // outside touches, so only its own buttons dismiss it.
        popuRequireShow = new PopupWindow(view_popu, ViewGroup.LayoutParams.MATCH_PARENT, new DensityUtils().dip2px(baseacivity, 500));
        popuRequireShow.setAnimationStyle(R.style.PopupcularAnim);
        popuRequireShow.setContentView(view_popu);
        popuRequireShow.setFocusable(false);
        popuRequireShow.setOutsideTouchable(false);
        // Dims the whole window to half alpha. The same lp object is set back to 1.0 in the
        // dismiss listener.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        LinearLayout lin_require_close = view_popu.findViewById(R.id.lin_require_close);
        RecyclerView recy_popu = view_popu.findViewById(R.id.recy_popu_require);
        LinearLayout lin_refund = view_popu.findViewById(R.id.lin_require_refund);
        recy_popu.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_popu.setHasFixedSize(true);
        recy_popu.setNestedScrollingEnabled(false);
        // The adapter gets the same map object. Selections come back through SeletType and
        // DeletType, which may swap intelligent_map for the adapter's map.
        RequirePupoAdapter requirePupoAdapter = new RequirePupoAdapter(baseacivity, intelligent_typelist, intelligent_map);
        recy_popu.setAdapter(requirePupoAdapter);
        lin_require_close.setOnClickListener(v -> popuRequireShow.dismiss());
        lin_refund.setOnClickListener(v -> {
            popuRequireShow.dismiss();
            // Joins the chosen ids in key order and skips -1 entries, so the map {0:7, 1:-1, 2:9}
            // yields "7,9".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < intelligent_map.size(); i++) {
                if (intelligent_map.get(i) != -1) {
                    if (builder.length() == 0) {
                        builder = new StringBuilder(String.valueOf(intelligent_map.get(i)));
                    } else {
                        builder.append(",");
                        builder.append(String.valueOf(intelligent_map.get(i)));
                    }
                }
            }
            // The edited card keeps the popup's require_sx and is re-quoted alone, with a batch
            // total of 1.
            cardSystemlist.get(card_position).setVals(builder.toString());
            cardSystemlist.get(card_position).setRequire_sx(require_sx);
            onQuotemake(card_position, 1);
        });
        popuRequireShow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        // showAtLocation is given a freshly inflated copy of the activity layout as its parent,
        // with bottom gravity.
        View parentView = LayoutInflater.from(baseacivity).inflate(R.layout.activity_intelligent_system, null);
        popuRequireShow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Lets the user pick a tax rate for the current card, reusing the condition popup layout with
     * its title changed. The options are the card's tax_rate_list, which onQuotemake fills from
     * the keys of the last quote's tax_rate object. Confirming needs a non-empty choice, stores it
     * on the card and re-quotes, and onQuotemake then sends it as tax_rate.
     */
    public void popuWTaxRateShow(String selectname) {
        selectedTaxRateName = selectname;
        View view_popu = LayoutInflater.from(baseacivity).inflate(R.layout.popu_intellgent_require,
                null, false);
        popWRequireShow = new PopupWindow(view_popu, ViewGroup.LayoutParams.MATCH_PARENT, new DensityUtils().dip2px(baseacivity, 500));
        popWRequireShow.setAnimationStyle(R.style.PopupcularAnim);
        popWRequireShow.setContentView(view_popu);
        popWRequireShow.setFocusable(false);
        popWRequireShow.setOutsideTouchable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        LinearLayout lin_require_close = view_popu.findViewById(R.id.lin_require_close);
        RecyclerView recy_popu = view_popu.findViewById(R.id.recy_popu_require);
        LinearLayout lin_refund = view_popu.findViewById(R.id.lin_require_refund);
        TextView tx_title = view_popu.findViewById(R.id.tx_title);
        tx_title.setText("商品税率");
        recy_popu.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_popu.setHasFixedSize(true);
        recy_popu.setNestedScrollingEnabled(false);
        popuTaxTateItem popuTaxTate = new popuTaxTateItem();
        popuTaxTate.updataList(cardSystemlist.get(card_position).getTax_rate_list(),selectedTaxRateName,"税率");
        recy_popu.setAdapter(popuTaxTate);
        // A click only changes the field. The card keeps its old rate until confirm, and closing
        // the popup leaves the card untouched.
        popuTaxTate.setOnItemClickListener(name -> selectedTaxRateName = name);
        lin_require_close.setOnClickListener(v -> popWRequireShow.dismiss());
        lin_refund.setOnClickListener(v -> {
            if (selectedTaxRateName.isEmpty()) {
                ToastUtil.show(baseacivity, "请选择商品税率");
                return;
            }
            popWRequireShow.dismiss();
            cardSystemlist.get(card_position).setTax_rate(selectedTaxRateName);
            onQuotemake(card_position, 1);
        });
        popWRequireShow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        View parentView = LayoutInflater.from(baseacivity).inflate(R.layout.activity_intelligent_system, null);
        popWRequireShow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }
    /**
     * 供货城市
     */
    public void popuCityShow() {
        // Starts from the card's stored city name. Both adapters are built over the shared region
        // lists, and selectProvince and selectCity update them while the popup is open.
        cityselectName = cardSystemlist.get(card_position).getCity().getName();
        View view_popu = LayoutInflater.from(baseacivity).inflate(R.layout.popu_intelligent_system_city,
                null, false);
        LinearLayout lin_sysytemcity_close = view_popu.findViewById(R.id.lin_sysytemcity_close);
        RecyclerView recy_province = view_popu.findViewById(R.id.recy_search_province);//省份
        RecyclerView recy_city = view_popu.findViewById(R.id.recy_search_city);//城市
        LinearLayout lin_content = view_popu.findViewById(R.id.lin_apply_refund);
        recy_province.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_province.setHasFixedSize(true);
        recy_province.setNestedScrollingEnabled(false);
        provinceAdapter = new ProvinceSysAdapter(baseacivity, city_provincelist, provinceselectlist);
        recy_province.setAdapter(provinceAdapter);
        recy_city.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_city.setHasFixedSize(true);
        recy_city.setNestedScrollingEnabled(false);
        // Shows the cities of province_position, which is 0 after each onCity.
        cityAdapter = new CitySysAdapter(baseacivity, citymap.get(province_position), cityselectName);
        recy_city.setAdapter(cityAdapter);
        popuCityShow = new PopupWindow(view_popu, ViewGroup.LayoutParams.MATCH_PARENT, new DensityUtils().dip2px(baseacivity, 500));
        popuCityShow.setAnimationStyle(R.style.PopupcularAnim);
        popuCityShow.setContentView(view_popu);
        popuCityShow.setFocusable(false);
        popuCityShow.setOutsideTouchable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        lin_sysytemcity_close.setOnClickListener(v -> {
            popuCityShow.dismiss();
            //未选择城市时恢复默认选中
            if (cardSystemlist.get(card_position).getCity().getId().equals("0")) {
                cityselectName = "";
                province_position = 0;
                for (int i = 0; i < provinceselectlist.size(); i++) {
                    provinceselectlist.set(i, i == province_position);
                }
                recy_province.scrollToPosition(0);
                provinceAdapter.updataList(city_provincelist, provinceselectlist);
                cityAdapter.updataList(citymap.get(province_position), cityselectName);
            }
        });
        lin_content.setOnClickListener(v -> {
            if (cityselectName.isEmpty()) {
                ToastUtil.show(baseacivity, "请选择供货城市");
                return;
            }
            // The stored name joins province and city with a dash, so province "P" and city "C"
            // become "P-C".
            cardSystemlist.get(card_position).getCity().setName(provinceName + "-" + cityselectName);
            // The id is found by scanning every province's cities for a name contained in
            // cityselectName. When several names match, the last one visited sets the id. With no
            // match, the card keeps its previous id.
            for (Map.Entry<Integer, List<SCityBean>> entry : citymap.entrySet()) {
                List<SCityBean> cityList = entry.getValue();
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityselectName.contains(cityList.get(i).getName())) {
                        cardSystemlist.get(card_position).getCity().setId(cityList.get(i).getId());
                    }
                }
            }
            // Re-quotes the card before the popup closes. onQuotemake now sends the id as
            // address_id unless it is still "0".
            onQuotemake(card_position, 1);
            popuCityShow.dismiss();
        });
        popuCityShow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        View parentView = LayoutInflater.from(baseacivity).inflate(R.layout.activity_intelligent_system, null);
        popuCityShow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }
    /**
     * 检索条件添加商品
     */
    private void onAddShop() {
        // Builds the two-step add-product popup: a category step with a product tab and a
        // customized tab, then a condition step. onQuote fills the categories asynchronously and
        // wires the item clicks that set spu_id, attrs, unitAddDataList and the condition lists
        // used below.
        View view_popu = LayoutInflater.from(baseacivity).inflate(R.layout.popu_intelligent_system_addshop,
                null, false);
        popuAddShopShow = new PopupWindow(view_popu, ViewGroup.LayoutParams.MATCH_PARENT, new DensityUtils().dip2px(baseacivity, 500));
        popuAddShopShow.setAnimationStyle(R.style.PopupcularAnim);
        popuAddShopShow.setContentView(view_popu);
        popuAddShopShow.setFocusable(false);
        popuAddShopShow.setOutsideTouchable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        LinearLayout lin_addshop_close = view_popu.findViewById(R.id.lin_addshop_close);
        recy_intelligent_category = view_popu.findViewById(R.id.recy_intelligent_category);
        recy_twointelligent_category = view_popu.findViewById(R.id.recy_twointelligent_category);
        recy_twointelligent_cust = view_popu.findViewById(R.id.recy_twointelligent_cust);
        but_intelligent_next = view_popu.findViewById(R.id.but_intelligent_next);
        RelativeLayout rela_intelligent_category = view_popu.findViewById(R.id.rela_intelligent_category);
        RelativeLayout rela_intelligent_type = view_popu.findViewById(R.id.rela_intelligent_type);
        recy_intelligent_type = view_popu.findViewById(R.id.recy_intelligent_type);
        LinearLayout lin_intelligent_cancle = view_popu.findViewById(R.id.lin_intelligent_cancle);
        lin_intelligent_sure = view_popu.findViewById(R.id.lin_intelligent_sure);
        tx_spu_name = view_popu.findViewById(R.id.tx_spu_name);
        tx_cust_name = view_popu.findViewById(R.id.tx_cust_name);
        tx_determine = view_popu.findViewById(R.id.tx_determine);
        lin_spu_name = view_popu.findViewById(R.id.lin_spu_name);
        view_spu_name = view_popu.findViewById(R.id.view_spu_name);
        lin_cust_name = view_popu.findViewById(R.id.lin_cust_name);
        view_cust_name = view_popu.findViewById(R.id.view_cust_name);
        lin_list_nocontent = view_popu.findViewById(R.id.lin_list_nocontent);
        // Both action buttons start with the inactive drawable and faded text. A product or
        // template click activates the next button, and SeletType can activate the confirm button.
        lin_intelligent_sure.setBackgroundResource(R.drawable.intelligent_but);
        but_intelligent_next.setBackgroundResource(R.drawable.intelligent_but);
        but_intelligent_next.setTextColor(Color.parseColor("#40000000"));
        tx_determine.setTextColor(Color.parseColor("#40000000"));
        LinearLayoutManager manager = new LinearLayoutManager(baseacivity);
        recy_intelligent_type.setLayoutManager(manager);
        recy_intelligent_type.setHasFixedSize(true);
        recy_intelligent_type.setNestedScrollingEnabled(false);
        IntelligentSystemTypeAdapter adapter = new IntelligentSystemTypeAdapter(baseacivity);
        recy_intelligent_type.setAdapter(adapter);
        onQuote();
        //选择分类
        lin_spu_name.setOnClickListener(v -> {
            tx_spu_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view_spu_name.setVisibility(View.VISIBLE);
            tx_cust_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            view_cust_name.setVisibility(View.GONE);
            try {
                if (new JSONArray(twoCatelist.get(cate_position)).length() == 0) {
                    recy_twointelligent_category.setVisibility(View.GONE);
                    recy_twointelligent_cust.setVisibility(View.GONE);
                    lin_list_nocontent.setVisibility(View.VISIBLE);
                } else {
                    recy_twointelligent_category.setVisibility(View.VISIBLE);
                    recy_twointelligent_cust.setVisibility(View.GONE);
                    lin_list_nocontent.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
            }
        });
        //选择专属报价
        lin_cust_name.setOnClickListener(v -> {
            tx_spu_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            view_spu_name.setVisibility(View.GONE);
            tx_cust_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view_cust_name.setVisibility(View.VISIBLE);
            try {
                if (new JSONArray(twoCustlist.get(cate_position)).length() == 0) {
                    recy_twointelligent_category.setVisibility(View.GONE);
                    recy_twointelligent_cust.setVisibility(View.GONE);
                    lin_list_nocontent.setVisibility(View.VISIBLE);
                } else {
                    recy_twointelligent_category.setVisibility(View.GONE);
                    recy_twointelligent_cust.setVisibility(View.VISIBLE);
                    lin_list_nocontent.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
            }
        });
        but_intelligent_next.setOnClickListener(v -> {
            // Clicks are ignored until a product or template is picked. A product opens the
            // condition step with the lists that its click built.
            if (type_position != -1) {
                if (isSpu) {
                    rela_intelligent_category.setVisibility(View.GONE);
                    rela_intelligent_type.setVisibility(View.VISIBLE);
                    adapter.updataList(intelligent_typelist, intelligent_map);
                } else {
                    // The popup closes first. If any card is already customized (type "2"), only a
                    // toast follows, so at most one customized card exists. Otherwise the region
                    // state and card_position are reset before onCustTempleteDetail, because
                    // onCity appends to those lists and quotes card 0.
                    popuAddShopShow.dismiss();
                    for (int i = 0; i < cardSystemlist.size(); i++) {
                        if (cardSystemlist.get(i).getType().equals("2")) {
                            ToastUtil.show(baseacivity, "请先删除现有订制报价或重置");
                            return;
                        }
                    }
                    SystemLoad();
                    city_provincelist.clear();
                    provinceselectlist.clear();
                    citymap.clear();
                    cust_paramaslist.clear();
                    province_position = 0;
                    card_position = 0;
                    onCustTempleteDetail();
                }
            }
        });
        lin_intelligent_cancle.setOnClickListener(v -> {
            rela_intelligent_category.setVisibility(View.VISIBLE);
            rela_intelligent_type.setVisibility(View.GONE);
        });
        lin_intelligent_sure.setOnClickListener(v -> {
            // Needs at least one condition. Every required attribute name must also occur in
            // require_sx, tested as a plain substring of the whole string.
            if (require_sx.isEmpty()) {
                ToastUtil.show(baseacivity, "请最少选择一个条件");
                return;
            }
            if (!intelligent_requirelist.isEmpty()) {
                boolean allRequired = true;
                for (int i = 0; i < intelligent_requirelist.size(); i++) {
                    if (!require_sx.contains(intelligent_requirelist.get(i))) {
                        allRequired = false;
                    }
                }
                if (!allRequired) {
                    ToastUtil.show(baseacivity, "请选择必选项");
                    return;
                }
            }
            // Joins the chosen ids from the map the same way as in popuRequireShow.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < intelligent_map.size(); i++) {
                if (intelligent_map.get(i) != -1) {
                    if (builder.length() == 0) {
                        builder = new StringBuilder(String.valueOf(intelligent_map.get(i)));
                    } else {
                        builder.append(",");
                        builder.append(String.valueOf(intelligent_map.get(i)));
                    }
                }
            }
            popuAddShopShow.dismiss();
            // The new card is standard (type "1"), carries the unit options parsed from the picked
            // product, and goes to index 0 so that card_position 0 points at it.
            SystemCardBean systemCardBean = new SystemCardBean();
            systemCardBean.setSpu_id(spu_id);
            systemCardBean.setUnit_id(unit);
            systemCardBean.setVals(builder.toString());
            systemCardBean.setCategory_source(category_source);
            systemCardBean.setRequire_sx(require_sx);
            systemCardBean.setSpu_icon(spu_icon);
            systemCardBean.setSpu_name(spu_name);
            systemCardBean.setAttrs(attrs);
            systemCardBean.setType("1");
            systemCardBean.setUnit_vals(unitAddDataList);
            cardSystemlist.add(0, systemCardBean);
            SystemLoad();
            // Cleared because onCity appends to them. onCity then blanks the city on card 0 and
            // quotes it with a batch total of 1.
            city_provincelist.clear();
            provinceselectlist.clear();
            citymap.clear();
            province_position = 0;
            card_position = 0;
            onCity();
        });
        lin_addshop_close.setOnClickListener(v -> popuAddShopShow.dismiss());
        popuAddShopShow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        View parentView = LayoutInflater.from(baseacivity).inflate(R.layout.activity_intelligent_system, null);
        popuAddShopShow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }
    /**
     * 报价接口
     */
    private void onQuotemake(int card_position,int all_position) {
        // Posts one card's inputs to the quote endpoint. Here card_position is the parameter, not
        // the field, and all_position is how many successful replies the current batch waits for.
        HashMap<String, Object> params = new HashMap<>();
        params.put("spu_id", cardSystemlist.get(card_position).getSpu_id());
        params.put("unit", cardSystemlist.get(card_position).getUnit_id());
        params.put("type", cardSystemlist.get(card_position).getType());
        params.put("vals", cardSystemlist.get(card_position).getVals());
        // A city id of "0" means no city, so address_id is left out.
        if (!cardSystemlist.get(card_position).getCity().getId().equals("0")){
            params.put("address_id", cardSystemlist.get(card_position).getCity().getId());
        }
        // tax_rate is sent only after a rate has been chosen in popuWTaxRateShow.
        String taxRateName = cardSystemlist.get(card_position).getTax_rate();
        if (taxRateName != null && !taxRateName.isEmpty()){
            params.put("tax_rate", taxRateName);
        }
        Log.e("quote_vals", cardSystemlist.get(card_position).getVals());
        Log.e("quote_vals",new Gson().toJson(params));
        HttpRequest.Builder httpRequest = new HttpRequest.Builder();
        httpRequest.baseUrl = BaseUrl.Base_New_URL;
        httpRequest.apiUrl = BaseUrl.quotemake;
        httpRequest.params = params;
        httpRequest.method = 2;
        httpRequest.headers = HeaderUtils.getInstance();
        new HttpRequest(httpRequest).send(new BaseHttpCallBack<String>() {
                    @Override
                    public void onSucess(String data) {
                        // Counts successes in the batch. Failures go to error and do not add to
                        // the count.
                        bj_position++;
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The price is also kept in the field, which therefore holds the price
                            // from the latest reply.
                            estimated_price = Utils.getStrVal(jsonObject, "estimated_price");
                            String sku_nums = Utils.getStrVal(jsonObject, "sku_nums");
                            cardSystemlist.get(card_position).setEstimated_price(estimated_price);
                            cardSystemlist.get(card_position).setSku_nums(sku_nums);
                            ArrayList<String> tax_rate_list = new ArrayList<>();
                            // Each key of the tax_rate object becomes one option for
                            // popuWTaxRateShow. Without that object the list stays empty.
                            try {
                                JSONObject taxRateObj = jsonObject.getJSONObject("tax_rate");
                                Iterator<String> iterator = taxRateObj.keys();

                                while (iterator.hasNext()) {
                                    tax_rate_list.add(iterator.next()); // 每个键就是一个税率
                                }
                            } catch (JSONException e) {
                            }
                            cardSystemlist.get(card_position).setTax_rate_list(tax_rate_list);
                            // The batch's last reply ends the overlay. Inside the runnable,
                            // IntelligentSystemActivity.this.card_position is the field, so the
                            // pager scrolls to the card being viewed, not the one just quoted. The
                            // page label appears only with more than one card.
                            if (bj_position==all_position ){
                                view_system_ground.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        startScrollAnimation();
                                        bj_position = 0;
                                        LinearLayoutManager manager = (LinearLayoutManager) recy_intell_system.getLayoutManager();
                                        manager.scrollToPosition(IntelligentSystemActivity.this.card_position);
                                        if (cardSystemlist.size()>1){
                                            lin_system_page.setVisibility(View.VISIBLE);
                                            tx_system_page.setText(IntelligentSystemActivity.this.card_position+1+"/"+cardSystemlist.size());
                                        }else {
                                            lin_system_page.setVisibility(View.GONE);
                                        }
                                        // The adapter receives the whole list after each finished
                                        // batch, so new prices and tax lists appear together.
                                        intellSystemAdapter.updataList(cardSystemlist,landscape);
                                        recy_intell_system.requestLayout();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void error(String msg, int errorCode) {
                        // With a live connection, codes 10101 and 401 toast and open
                        // LoginActivity, and any other code shows the server's message. Without a
                        // connection, a network toast is shown instead.
                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (errorCode == 10101 || errorCode == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                Intent intent = new Intent(baseacivity, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtil.show(baseacivity, msg);
                            }
                        } else {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public String convert(JsonElement result) {
                        return result.toString();
                    }
                });
    }
    /**
     * Unit options of the product picked in the add popup. They are built from its group_id 1
     * attribute, with the first option marked selected, and attached to the new card on confirm.
     */
    private List<SystemCardBean.Unit_data> unitAddDataList;
    //计数器 ，计算当前上报价个数
    private int bj_position;
    /**
     * 专属报价
     */
    private void onCustTempleteDetail() {
        // Loads a customized plan and turns it into a type "2" card. The template and plan ids go
        // out as templete_id and plan_id, and the reply overwrites the spu_id and unit fields.
        HashMap<String, Object> params = new HashMap<>();
        params.put("templete_id", templete_id);
        params.put("plan_id", spu_id);
        HttpRequest.Builder httpRequest = new HttpRequest.Builder();
        httpRequest.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        httpRequest.apiUrl = BaseUrl.customizedInventoryTempletePlanDetail;
        httpRequest.params = params;
        httpRequest.method = 2;
        httpRequest.headers = HeaderUtils.getInstance();
        new HttpRequest(httpRequest).send(new BaseHttpCallBack<String>() {
                    @Override
                    public void onSucess(String data) {
                        //专属报价 key：清单序号 value：参数实体
                        HashMap<Integer,HashMap<String, List<SysParamsCustBean>>> paramsCust = new HashMap<>();
                        ArrayList<SystemCustBean> normalCustlist = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String category_source = Utils.getStrVal(jsonObject, "category_source");
                            String spu_name = Utils.getStrVal(jsonObject, "name");
                            String spu_iconarray = Utils.getStrVal(jsonObject, "icon");
                            // The icon is a JSON array, and the first element's url is used. A
                            // failure anywhere in parsing aborts the whole card, and no city load
                            // or quote follows.
                            JSONArray jsonArray = new JSONArray(spu_iconarray);
                            JSONObject spu = new JSONObject(jsonArray.get(0).toString());
                            String spu_icon = Utils.getStrVal(spu, "url");
                            //商品计量单位
                            ArrayList<SystemCardBean.Unit_data> unitDataList = new ArrayList<>();
                            unit = jsonObject.getInt("spu_unit_val");
                            spu_id = jsonObject.getInt("spu_id");
                            int unit_id = jsonObject.getInt("spu_unit_val");
                            JSONObject spu_unit = jsonObject.getJSONObject("spu_unit");
                            JSONArray spu_unit_vals = spu_unit.getJSONArray("vals");
                            String attribute_val = "";
                            // Finds the label of the unit whose id equals spu_unit_val; if no id
                            // matches, the label stays empty. The card gets only this one unit,
                            // marked selected.
                            for (int i = 0; i < spu_unit_vals.length(); i++) {
                                JSONObject val_data = new JSONObject(spu_unit_vals.get(i).toString());
                                if (val_data.getInt("id") == unit_id){
                                    attribute_val = val_data.getString("attribute_val");
                                }
                            }
                            SystemCardBean.Unit_data unit_data = new SystemCardBean.Unit_data();
                            unit_data.setUnit_id(jsonObject.getInt("spu_unit_val"));
                            unit_data.setAttribute_val(attribute_val);
                            unit_data.setSelect(true);
                            unitDataList.add(unit_data);
                            StringBuilder custvals = new StringBuilder();
                            JSONArray plan_array_data = Utils.getJSONArrayVal(jsonObject,"plan_data");
                            // Each inventory_data item of every plan becomes one SystemCustBean
                            // and one paramsCust entry keyed by the item's index k.
                            for (int i = 0; i < plan_array_data.length(); i++) {
                                JSONArray jsonArrayplan = Utils.getJSONArrayVal(new JSONObject(plan_array_data.get(i).toString()),"inventory_data");
                                for (int k = 0; k < jsonArrayplan.length(); k++) {
                                    HashMap<String, List<SysParamsCustBean>> custMap = new HashMap<>();
                                    SystemCustBean custBean = new SystemCustBean();
                                    JSONObject cust = new JSONObject(jsonArrayplan.get(k).toString());
                                    StringBuilder cust_id = new StringBuilder();
                                    custBean.setName(Utils.getStrVal(cust,"name"));
                                    custBean.setUnit(Utils.getStrVal(cust,"unit"));
                                    custBean.setUnit_price(Utils.getStrVal(cust,"unit_price"));
                                    custBean.setLoss_rate(Utils.getStrVal(cust,"loss_rate"));
                                    custBean.setNums(Utils.getStrVal(cust,"nums"));
                                    JSONArray multiSelect = Utils.getJSONArrayVal(cust,"params_data");
                                    String cust_params = "";
                                    boolean ischoices = false;
                                    for (int j = 0; j < multiSelect.length(); j++) {
                                        JSONObject cust_data = new JSONObject(multiSelect.get(j).toString());
                                        String name = Utils.getStrVal(cust_data,"name");
                                        JSONArray data_vals = Utils.getJSONArrayVal(cust_data,"vals_data");
                                        // An item counts as having choices once any of its
                                        // parameters offers more than one value.
                                        if (data_vals.length()>1){
                                            ischoices = true;
                                        }
                                        ArrayList<SysParamsCustBean> custParams = new ArrayList<>();
                                        for (int i1 = 0; i1 < data_vals.length(); i1++) {
                                            JSONObject val_obj = new JSONObject(data_vals.get(i1).toString());
                                            String val = val_obj.getString("val");
                                            int ids = val_obj.getInt("id");
                                            // The first value of each parameter is the default.
                                            // Its id goes into both custvals (the card's vals) and
                                            // cust_id (the item's id), and "name:val" goes into
                                            // cust_params. Example: parameter A with ids 3 "x" and
                                            // 4 "y", plus parameter B with id 8 "z", gives cust_id
                                            // "3,8", cust_params "A:x,B:z" and ischoices true.
                                            if (i1==0){
                                                if (custvals.length() == 0) {
                                                    custvals = new StringBuilder(String.valueOf(ids));
                                                } else {
                                                    custvals.append(",");
                                                    custvals.append(String.valueOf(ids));
                                                }
                                                if (cust_id.length() == 0) {
                                                    cust_id = new StringBuilder(String.valueOf(ids));
                                                } else {
                                                    cust_id.append(",");
                                                    cust_id.append(String.valueOf(ids));
                                                }
                                                if (cust_params.isEmpty()){
                                                    cust_params = name +":"+val;
                                                }else {
                                                    cust_params = cust_params + "," +name +":"+val;
                                                }
                                            }
                                            // Every value, default or not, is kept as an option
                                            // under its parameter name for CustSelectParams.
                                            SysParamsCustBean paramsCustBean = new SysParamsCustBean();
                                            paramsCustBean.setId(ids);
                                            paramsCustBean.setVal(val);
                                            custParams.add(paramsCustBean);
                                        }
                                        custMap.put(name,custParams);
                                    }
                                    custBean.setParams(cust_params);
                                    custBean.setId(cust_id.toString());
                                    custBean.setIschoices(ischoices);
                                    normalCustlist.add(custBean);
                                    paramsCust.put(k,custMap);
                                }
                            }
                            // This lands as the list's only entry, since the list was empty before
                            // the load.
                            cust_paramaslist.add(paramsCust);
                            vals = custvals.toString();
                            SystemCardBean systemCardBean = new SystemCardBean();
                            systemCardBean.setSpu_id(spu_id);
                            systemCardBean.setUnit_id(unit);
                            systemCardBean.setVals(vals);
                            systemCardBean.setCategory_source(category_source);
                            systemCardBean.setRequire_sx("");
                            systemCardBean.setSpu_icon(spu_icon);
                            systemCardBean.setSpu_name(spu_name);
                            systemCardBean.setType("2");
                            systemCardBean.setUnit_vals(unitDataList);
                            systemCardBean.setCust_normal(normalCustlist);
                            // plan_data is stored as JSON text, or as an empty string when there
                            // are no plans. startActivityParity forwards it.
                            if (plan_array_data.length() == 0){
                                systemCardBean.setPlan_data("");
                            }else {
                                systemCardBean.setPlan_data(plan_array_data.toString());
                            }
                            // Front insertion matches the card_position 0 set by the caller.
                            // onCity then quotes this card.
                            cardSystemlist.add(0,systemCardBean);
                            onCity();
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void error(String msg, int errorCode) {
                        // Same error handling as the quote call. On failure no card is added.
                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (errorCode == 10101 || errorCode == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                Intent intent = new Intent(baseacivity, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtil.show(baseacivity, msg);
                            }
                        } else {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public String convert(JsonElement result) {
                        return result.toString();
                    }
                });
    }
    /**
     * 地区列表
     */
    private void onCity() {
        // Fetches the province and city tree, appends it to the region lists, gives the card at
        // card_position an empty city and quotes it. It only appends, so callers clear the lists
        // and set province_position beforehand.
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        builder.apiUrl = BaseUrl.GetAddressList;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
                    @Override
                    public void onSucess(String data) {
                        try {
                            JSONArray jsonArray = new JSONArray(data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                SearchCityBean searchCityBean = new SearchCityBean();
                                JSONObject object = new JSONObject(jsonArray.get(i).toString());
                                searchCityBean.setId(Utils.getStrVal(object, "id"));
                                searchCityBean.setName(Utils.getStrVal(object, "name"));
                                city_provincelist.add(searchCityBean);
                                // The province at province_position is marked selected; after a
                                // reset that is the first province.
                                if (i==province_position){
                                    provinceselectlist.add(true);
                                }else {
                                    provinceselectlist.add(false);
                                }
                                JSONArray cityarray = Utils.getJSONArrayVal(object, "children");
                                ArrayList<SCityBean> cityBar = new ArrayList<>();
                                // The first province gets a single city named 全国 with a fixed id,
                                // instead of its children.
                                if (i == 0) {
                                    SCityBean sCityBean = new SCityBean();
                                    sCityBean.setId("3573");
                                    sCityBean.setName("全国");
                                    cityBar.add(sCityBean);
                                } else {
                                    for (int j = 0; j < cityarray.length(); j++) {
                                        SCityBean sCityBean = new SCityBean();
                                        JSONObject cityobject = new JSONObject(cityarray.get(j).toString());
                                        sCityBean.setId(Utils.getStrVal(cityobject, "id"));
                                        sCityBean.setName(Utils.getStrVal(cityobject, "name"));
                                        cityBar.add(sCityBean);
                                    }
                                }
                                citymap.put(i, cityBar);
                            }
                            // The card starts with id "0" and an empty name, so its first quote is
                            // sent without address_id.
                            SystemCardBean.SearchCity city = new SystemCardBean.SearchCity();
                            city.setId("0");
                            city.setName("");
                            cardSystemlist.get(card_position).setCity(city);
                            onQuotemake(card_position,1);
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void error(String msg, int errorCode) {
                        // Same error handling as the quote call. On failure no quote is requested.
                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (errorCode == 10101 || errorCode == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                Intent intent = new Intent(baseacivity, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtil.show(baseacivity, msg);
                            }
                        } else {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }
                    @Override
                    public String convert(JsonElement result) {
                        return result.toString();
                    }
                });
    }
    /**
     * 分类列表
     */
    private void onQuote() {
        // Fetches the category tree for the add popup, with a loading view shown until the reply.
        // It fills the four category lists, then builds the three lists and their click handlers.
        showloading();
        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.Builder httpRequest = new HttpRequest.Builder();
        httpRequest.baseUrl = BaseUrl.Base_New_URL;
        httpRequest.apiUrl = BaseUrl.quotespuList;
        httpRequest.params = params;
        httpRequest.method = 2;
        httpRequest.headers = HeaderUtils.getInstance();
        new HttpRequest(httpRequest).send(new BaseHttpCallBack<String>() {
                    @Override
                    public void onSucess(String data) {
                        // The loading view closes before parsing; the error path closes it too.
                        loadDiss();
                        try {
                            Gson gson = new Gson();
                            JSONArray jsonArray = new JSONArray(data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = new JSONObject(jsonArray.get(i).toString());
                                OneCateBean cateBean = new OneCateBean(object.getInt("id"), object.getString("name"));
                                oneCatelist.add(cateBean);
                                // Tab state for the first category, which starts selected. An
                                // empty product array hides the grid. If both arrays are empty,
                                // the empty view shows under the product tab. If only products are
                                // empty, the customized tab and its list are shown instead.
                                if (i == 0) {
                                    oneCateSelectlist.add(true);
                                    JSONArray spu_array = new JSONArray(object.getJSONArray("spu").toString());
                                    if (spu_array.length() == 0) {
                                        recy_twointelligent_category.setVisibility(View.GONE);
                                        tx_spu_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                        view_spu_name.setVisibility(View.GONE);
                                    } else {
                                        recy_twointelligent_category.setVisibility(View.VISIBLE);
                                    }
                                    JSONArray spu_array2 = new JSONArray(object.getJSONArray("customized_templete").toString());
                                    if (spu_array2.length() == 0) {
                                        recy_twointelligent_cust.setVisibility(View.GONE);
                                        tx_cust_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                        view_cust_name.setVisibility(View.GONE);
                                        if (spu_array.length() == 0) {
                                            lin_list_nocontent.setVisibility(View.VISIBLE);
                                            tx_spu_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                            view_spu_name.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (spu_array.length() == 0) {
                                            tx_cust_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                            view_cust_name.setVisibility(View.VISIBLE);
                                            recy_twointelligent_category.setVisibility(View.GONE);
                                            recy_twointelligent_cust.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    oneCateSelectlist.add(false);
                                }
                                twoCatelist.add(object.getJSONArray("spu").toString());
                                // Flattens the templates: a type-0 row with the template name,
                                // then a type-1 row holding each plan_list entry's JSON text.
                                List<TempleteBean> templeteList = new ArrayList<>();
                                JSONArray jsonArrayDetail = new JSONArray(object.getJSONArray("customized_templete").toString());
                                for (int k = 0; k < jsonArrayDetail.length(); k++) {
                                    JSONObject object1 = new JSONObject(jsonArrayDetail.get(k).toString());
                                    TempleteBean TempleteBean = new TempleteBean(0, Utils.getStrVal(object1, "name"));
                                    templeteList.add(TempleteBean);
                                    JSONArray jsonArray_data = object1.getJSONArray("plan_list");
                                    for (int n = 0; n < jsonArray_data.length(); n++) {
                                        TempleteBean TempleteBean2 = new TempleteBean(1, jsonArray_data.get(n).toString());
                                        templeteList.add(TempleteBean2);
                                    }
                                }
                                twoCustlist.add(gson.toJson(templeteList));
                            }
                        } catch (JSONException e) {
                        }
                        // The lists are wired even when parsing failed, over whatever entries were
                        // read.
                        LinearLayoutManager manager = new LinearLayoutManager(baseacivity);
                        recy_intelligent_category.setLayoutManager(manager);
                        recy_intelligent_category.setHasFixedSize(true);
                        recy_intelligent_category.setNestedScrollingEnabled(false);
                        categoryAdapter = new OneCategoryAdapter(baseacivity, oneCatelist, oneCateSelectlist);
                        recy_intelligent_category.setAdapter(categoryAdapter);
                        GridLayoutManager manager2 = new GridLayoutManager(baseacivity, 3);
                        recy_twointelligent_category.setLayoutManager(manager2);
                        recy_twointelligent_category.addItemDecoration(new RecyclerViewSpacesDkeyItem(15));
                        recy_twointelligent_category.setHasFixedSize(true);
                        recy_twointelligent_category.setNestedScrollingEnabled(false);
                        // Both adapters start from cate_position and type_position as they stand
                        // now. Later changes reach them through updataList.
                        TwoSpuAdapter twoSpuAdapter = new TwoSpuAdapter(baseacivity, twoCatelist, cate_position, type_position);
                        recy_twointelligent_category.setAdapter(twoSpuAdapter);
                        LinearLayoutManager manager3 = new LinearLayoutManager(baseacivity);
                        recy_twointelligent_cust.setLayoutManager(manager3);
                        recy_twointelligent_cust.setHasFixedSize(true);
                        recy_twointelligent_cust.setNestedScrollingEnabled(false);
                        TwoCustAdapter twoCustAdapter = new TwoCustAdapter(baseacivity, twoCustlist, cate_position, type_position);
                        recy_twointelligent_cust.setAdapter(twoCustAdapter);
                        categoryAdapter.setOnItemClickListener(new OneCategoryAdapter.OnItemClickListener() {
                            @SuppressLint("NotifyDataSetChanged")
                            @Override
                            public void onItemClick(int position) {
                                // Reselecting the current category does nothing. A new category
                                // moves the selection flag, clears the picked item in both
                                // adapters and reapplies the tab rules used for the first
                                // category.
                                if (cate_position != position) {
                                    for (int i = 0; i < oneCateSelectlist.size(); i++) {
                                        if (i == position) {
                                            oneCateSelectlist.set(i, true);
                                        } else {
                                            oneCateSelectlist.set(i, false);
                                        }
                                    }
                                    cate_position = position;
                                    type_position = -1;
                                    twoSpuAdapter.updataList(cate_position, type_position);
                                    twoCustAdapter.updataList(cate_position, -1);
                                    categoryAdapter.updataList(oneCateSelectlist);
                                    try {
                                        JSONArray spu_array = new JSONArray(twoCatelist.get(cate_position));
                                        if (spu_array.length() == 0) {
                                            recy_twointelligent_category.setVisibility(View.GONE);
                                            tx_spu_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                            view_spu_name.setVisibility(View.GONE);
                                        } else {
                                            tx_spu_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                            view_spu_name.setVisibility(View.VISIBLE);
                                            tx_cust_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                            view_cust_name.setVisibility(View.GONE);
                                            recy_twointelligent_category.setVisibility(View.VISIBLE);
                                            recy_twointelligent_cust.setVisibility(View.GONE);
                                            lin_list_nocontent.setVisibility(View.GONE);
                                        }
                                        JSONArray spu_array2 = new JSONArray(twoCustlist.get(cate_position));
                                        if (spu_array2.length() == 0) {
                                            recy_twointelligent_cust.setVisibility(View.GONE);
                                            if (spu_array.length() == 0) {
                                                tx_spu_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                                view_spu_name.setVisibility(View.VISIBLE);
                                                lin_list_nocontent.setVisibility(View.VISIBLE);
                                            }
                                            tx_cust_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                            view_cust_name.setVisibility(View.GONE);
                                        } else {
                                            if (spu_array.length() == 0) {
                                                tx_cust_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                                view_cust_name.setVisibility(View.VISIBLE);
                                                recy_twointelligent_category.setVisibility(View.GONE);
                                                recy_twointelligent_cust.setVisibility(View.VISIBLE);
                                                lin_list_nocontent.setVisibility(View.GONE);
                                            }
                                        }
                                    } catch (JSONException e) {
                                    }
                                }
                            }
                        });
                        twoSpuAdapter.setOnItemClickListener(new TwoSpuAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, int tow_position, String Attrs, String category_sources, String tempstr, String icon) {
                                // Acts when coming from a template or when picking a different
                                // product. position is stored as spu_id and tow_position as
                                // type_position. The condition state and require_sx are then
                                // cleared and rebuilt from Attrs.
                                if (!isSpu || type_position != tow_position) {
                                    isSpu = true;
                                    spu_id = position;
                                    category_source = category_sources;
                                    spu_name = tempstr;
                                    spu_icon = icon;
                                    type_position = tow_position;
                                    intelligent_typelist.clear();
                                    intelligent_map.clear();
                                    intelligent_requirelist.clear();
                                    require_sx = "";
                                    attrs = Attrs;
                                    // The next button turns active and reads 下一步 (next), leading
                                    // to the condition step.
                                    but_intelligent_next.setBackgroundResource(R.drawable.seach_screen);
                                    but_intelligent_next.setText("下一步");
                                    but_intelligent_next.setTextColor(Color.parseColor("#000000"));
                                    // Passing -1 to the template adapter clears its highlight, so
                                    // only one item is highlighted across both lists.
                                    twoSpuAdapter.updataList(cate_position, type_position);
                                    twoCustAdapter.updataList(cate_position, -1);
                                    try {
                                        JSONArray jsonArray = new JSONArray(Attrs);
                                        int type_L = -1;
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            try {
                                                JSONObject object = new JSONObject(jsonArray.get(i).toString());
                                                int require = object.getInt("require");
                                                int group_id = object.getInt("group_id");
                                                // The group_id 1 attribute supplies the unit
                                                // options, with the first one selected and its id
                                                // taken as unit. Every other attribute becomes a
                                                // condition starting at -1, and required names are
                                                // collected. Each attribute is parsed in its own
                                                // try, so one bad entry skips only itself.
                                                if (group_id == 1) {
                                                    String valstr = object.getJSONArray("vals").toString();
                                                    unitAddDataList = new ArrayList<>();
                                                    JSONArray unitarray = new JSONArray(valstr);
                                                    for (int j = 0; j < unitarray.length(); j++) {
                                                        JSONObject unit_data = new JSONObject(unitarray.get(j).toString());
                                                        SystemCardBean.Unit_data unit_data1 =new SystemCardBean.Unit_data();
                                                        unit_data1.setUnit_id(unit_data.getInt("id"));
                                                        unit_data1.setAttribute_val(unit_data.getString("attribute_val"));
                                                        if (j==0){
                                                            unit_data1.setSelect(true);
                                                        }else {
                                                            unit_data1.setSelect(false);
                                                        }
                                                        unitAddDataList.add(unit_data1);
                                                    }
                                                    // With an empty vals array this get(0) throws, the
                                                    // inner catch skips the attribute, and unit keeps
                                                    // its earlier value.
                                                    JSONObject val_data = new JSONObject(unitarray.get(0).toString());
                                                    unit = val_data.getInt("id");
                                                }else {
                                                    type_L++;
                                                    intelligent_typelist.add(jsonArray.get(i).toString());
                                                    intelligent_map.put(type_L, -1);
                                                    if (require == 1) {
                                                        String vals = Utils.getStrVal(object, "attribute_name");
                                                        intelligent_requirelist.add(vals);
                                                    }
                                                }

                                            } catch (JSONException e) {
                                            }
                                        }

                                    } catch (JSONException e) {
                                    }
                                }
                            }
                        });
                        twoCustAdapter.setOnItemClickListener(new TwoCustAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int obj_spu_id, int obj_temple_id, int i) {
                                // Picking a template switches to the customized path. The next
                                // button reads 开始报价 (start quote) and, unless a customized card
                                // already exists, goes straight to onCustTempleteDetail without a
                                // condition step.
                                if (isSpu || type_position != i) {
                                    isSpu = false;
                                    spu_id = obj_spu_id;
                                    templete_id = obj_temple_id;
                                    type_position = i;
                                    intelligent_typelist.clear();
                                    intelligent_requirelist.clear();
                                    intelligent_map.clear();
                                    require_sx = "";
                                    but_intelligent_next.setBackgroundResource(R.drawable.seach_screen);
                                    but_intelligent_next.setText("开始报价");
                                    but_intelligent_next.setTextColor(Color.parseColor("#000000"));
                                    // The product grid loses its highlight, the mirror of what a
                                    // product pick does to the template list.
                                    twoSpuAdapter.updataList(cate_position, -1);
                                    twoCustAdapter.updataList(cate_position, type_position);

                                }
                            }
                        });
                    }

                    @Override
                    public void error(String msg, int errorCode) {
                        // Closes the loading view before the usual error handling.
                        loadDiss();
                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (errorCode == 10101 || errorCode == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                Intent intent = new Intent(baseacivity, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtil.show(baseacivity, msg);
                            }
                        } else {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public String convert(JsonElement result) {
                        return result.toString();
                    }
                });
    }
    private int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name and returns its pixel size,
        // or 0 when no such resource exists.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
    @Override
    public void initDatas() {
        // Draws a transparent status bar over a left-to-right gradient between two fixed colours
        // on the decor view, binds the views, and shows the loading overlay before any request
        // starts.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int startColor = Color.parseColor("#FECD39");
        int endColor = Color.parseColor("#FEC334");
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor});
        getWindow().getDecorView().setBackground(gradientDrawable);
        view_gound = findViewById(R.id.view_gound);
        rela_all = findViewById(R.id.rela_all);
        rela_system_loadshow = findViewById(R.id.rela_system_loadshow);
        rela_intelligent_system_allback = findViewById(R.id.rela_intelligent_system_allback);
        rela_intelligent_system_back = findViewById(R.id.rela_intelligent_system_back);
        tx_intelligent_system_reset = findViewById(R.id.tx_intelligent_system_reset);
        lin_intelligent_system_close = findViewById(R.id.lin_intelligent_system_close);
        lin_intelligent_system_type = findViewById(R.id.lin_intelligent_system_type);
        tx_intelligent_system_type = findViewById(R.id.tx_intelligent_system_type);
        rela_intelligent_system_sx = findViewById(R.id.rela_intelligent_system_sx);
        tx_intelligent_system_sx = findViewById(R.id.tx_intelligent_system_sx);
        tx_intelligent_system_city = findViewById(R.id.tx_intelligent_system_city);
        ima_intelligent_system_shopping = findViewById(R.id.ima_intelligent_system_shopping);
        ima_customized = findViewById(R.id.ima_customized);
        tx_tracking_name = findViewById(R.id.tx_tracking_name);
        tx_intelligent_system_shopsx = findViewById(R.id.tx_intelligent_system_shopsx);
        tx_intelligent_system_price = findViewById(R.id.tx_intelligent_system_price);
        lin_tx_intelligent_system_type = findViewById(R.id.lin_tx_intelligent_system_type);
        rela_intelligent_system_cust = findViewById(R.id.rela_intelligent_system_cust);
        lin_intelligent_system_screen = findViewById(R.id.lin_intelligent_system_screen);
        rela_system_bottom = findViewById(R.id.rela_system_bottom);
        lin_system_addshop = findViewById(R.id.lin_system_addshop);
        lin_system_intelligent = findViewById(R.id.lin_system_intelligent);
        tx_intelligent_system_loading = findViewById(R.id.tx_intelligent_system_loading);
        view_system_ground = findViewById(R.id.view_system_ground);
        rela_system_ground = findViewById(R.id.rela_system_ground);
        ima_intelligent_system_ground = findViewById(R.id.ima_intelligent_system_ground);
        ima_intelligent_system_loading = findViewById(R.id.ima_intelligent_system_loading);
        recy_intell_system = findViewById(R.id.recy_intell_system);
        lin_system_page = findViewById(R.id.lin_system_page);
        tx_system_page = findViewById(R.id.tx_system_page);
        SystemLoad();
        Intent intent = getIntent();
        // "1" means a standard product described by the extras. Any other value means a customized
        // template identified by id and templete_id.
        type = intent.getStringExtra("type");
        if (type.equals("1")){//智能报价
            spu_id = intent.getIntExtra("id",0);
            spu_name = intent.getStringExtra("spu_name");
            spu_icon = intent.getStringExtra("spu_icon");
            category_source = intent.getStringExtra("category_source");
            require_sx = intent.getStringExtra("require_sx");
            vals = intent.getStringExtra("vals");
            attrs = intent.getStringExtra("attrs");
            // The "unit" extra is a JSON array of unit options. The first option is marked
            // selected and its id becomes unit. An empty array throws at get(0), leaving unit
            // unchanged.
            String unit_vals = intent.getStringExtra("unit");
            ArrayList<SystemCardBean.Unit_data> unitDataList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(unit_vals);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                    SystemCardBean.Unit_data unit_data1 =new SystemCardBean.Unit_data();
                    unit_data1.setUnit_id(jsonObject.getInt("id"));
                    unit_data1.setAttribute_val(jsonObject.getString("attribute_val"));
                    if (i==0){
                        unit_data1.setSelect(true);
                    }else {
                        unit_data1.setSelect(false);
                    }
                    unitDataList.add(unit_data1);
                }
                JSONObject val_data = new JSONObject(jsonArray.get(0).toString());
                unit = val_data.getInt("id");

            } catch (JSONException e) {
            }
            // Uses the same condition parsing as a product click, but the map is pre-seeded with
            // the ids found in vals, so the condition popup opens with the passed choices already
            // selected.
            try {
                JSONArray jsonArray = new JSONArray(attrs);
                int type_L = -1;
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject object = new JSONObject(jsonArray.get(i).toString());
                        int require = object.getInt("require");
                        int group_id = object.getInt("group_id");
                        if (group_id != 1) {
                            type_L++;
                            intelligent_typelist.add(jsonArray.get(i).toString());
                            intelligent_map.put(type_L, -1);
                            JSONArray valsArray = object.getJSONArray("vals");
                            for (int j = 0; j < valsArray.length(); j++) {
                                JSONObject val_data = new JSONObject(valsArray.get(j).toString());
                                // Comma-wrapped match, as in popuRequireShow.
                                if (("," + vals + ",").contains("," + val_data.getInt("id") + ",")){
                                    intelligent_map.put(type_L, val_data.getInt("id"));
                                }
                            }
                            // The local vals declared inside this block hides the field only
                            // there, so the card still gets the field's passed ids.
                            if (require == 1) {
                                String vals = Utils.getStrVal(object, "attribute_name");
                                intelligent_requirelist.add(vals);
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            } catch (JSONException e) {
            }
            SystemCardBean systemCardBean = new SystemCardBean();
            systemCardBean.setSpu_id(spu_id);
            systemCardBean.setUnit_id(unit);
            systemCardBean.setVals(vals);
            systemCardBean.setCategory_source(category_source);
            systemCardBean.setRequire_sx(require_sx);
            systemCardBean.setSpu_icon(spu_icon);
            systemCardBean.setSpu_name(spu_name);
            systemCardBean.setAttrs(attrs);
            systemCardBean.setType(type);
            systemCardBean.setUnit_vals(unitDataList);
            // This is the only card, so it sits at index 0. onCity then quotes it.
            cardSystemlist.add(systemCardBean);
            onCity();
        }else {
            spu_id = intent.getIntExtra("id",0);
            templete_id = intent.getIntExtra("templete_id",0);
            onCustTempleteDetail();
        }
    }
    /**
     * 监听活动横竖屏切换
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // In landscape the top bar, bottom bar and view_gound are hidden so the cards fill the
        // screen, and portrait brings them back. The card adapter is told the new flag in both
        // cases.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = 1;
            rela_intelligent_system_allback.setVisibility(View.GONE);
            rela_system_bottom.setVisibility(View.GONE);
            view_gound.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = 0;
            rela_intelligent_system_allback.setVisibility(View.VISIBLE);
            rela_system_bottom.setVisibility(View.VISIBLE);
            view_gound.setVisibility(View.VISIBLE);
        }
        intellSystemAdapter.updataList(cardSystemlist,landscape);
    }

    /**
     * 重置报价
     */
    public void onRestPupo() {
        // Centered reset confirmation. Confirming finishes with result code 100, distinct from the
        // RESULT_OK that Leave returns. Cancelling only closes the dialog.
        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);
        int width = new DensityUtils().dip2px(baseacivity, 270);
        int hight = new DensityUtils().dip2px(baseacivity, 170);
        PopupWindow popupWindow = new PopupWindow(contentView, width, hight);
        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setOutsideTouchable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        LinearLayout cancels = contentView.findViewById(R.id.lin_launch_cancle);
        LinearLayout deletes = contentView.findViewById(R.id.lin_launch_sure);
        TextView title = contentView.findViewById(R.id.tx_send_title);
        TextView tx_lauch = contentView.findViewById(R.id.tx_lauch);
        TextView tx_determine = contentView.findViewById(R.id.tx_determine);
        TextView tx_cancel = contentView.findViewById(R.id.tx_cancel);
        tx_cancel.setText("再考虑一下");
        title.setText("温馨提示");
        tx_lauch.setText("重置后，您的智慧询采数据将清空？");
        tx_determine.setText("重置报价");
        cancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        deletes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setResult(100);
                finish();
            }
        });
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        View layoutHead =  LayoutInflater.from(baseacivity).inflate(R.layout.activity_intelligent_system, null);//获取xml中定义的最外层的布局View对象
        popupWindow.showAtLocation(layoutHead, Gravity.CENTER, 0, 0);
    }

    /**
     * 横屏
     */
    public void onScreen(){
        // landscape is set to 1 before rotating, and rotation is requested only from portrait.
        // Repeated calls do nothing because of the flag check, and onShuScreen reverses the
        // change.
        if (landscape == 0){
            landscape = 1;
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
            }
        }
    }
    /** 竖屏 */
    public void onShuScreen(){
        if (landscape == 1){
            landscape = 0;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    @Override
    public int setLayout() {
        return R.layout.activity_intelligent_system;
    }

    @Override
    public void processLogic() {
        // Horizontal pager. OverlapItemDecoration(35) overlaps the cards, LinearSnapHelper settles
        // on one card, and 35 px side padding with clipToPadding off lets the neighbouring cards
        // show at the edges.
        LinearLayoutManager manager = new LinearLayoutManager(IntelligentSystemActivity.this, LinearLayoutManager.HORIZONTAL, false);

        recy_intell_system.setLayoutManager(manager);
        recy_intell_system.addItemDecoration(new OverlapItemDecoration(35));

        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recy_intell_system);
        recy_intell_system.setPadding(35, 0, 35, 0);
        // 确保 RecyclerView 不会裁剪子视图
        recy_intell_system.setClipToPadding(false);
        intellSystemAdapter = new IntellSystemAdapter(baseacivity);
        recy_intell_system.setAdapter(intellSystemAdapter);
        // Lets a nested list inside a card take horizontal swipes. The down point is saved. On a
        // move, if horizontal distance exceeds vertical distance (dx 30 and dy 10 count as
        // horizontal) and the card under the finger contains that list, the pager is asked not to
        // intercept. This listener never intercepts itself.
        recy_intell_system.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private float startX, startY;
            private boolean isHorizontalMove = false;
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = e.getX();
                        startY = e.getY();
                        isHorizontalMove = false; // 重置标志
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = e.getX();
                        float moveY = e.getY();
                        float xDiff = moveX - startX;
                        float yDiff = moveY - startY;

                        // 判断为水平滑动
                        if (Math.abs(xDiff) > Math.abs(yDiff)) {
                            isHorizontalMove = true; // 标记为水平滑动
                        }
                        View childView = rv.findChildViewUnder(e.getX(), e.getY());
                        // Cards without the nested list keep normal pager swiping.
                        if (childView != null && childView.findViewById(R.id.recy_normal_recy_normal) != null && isHorizontalMove) {
                            // 请求父视图不拦截触摸事件
                            rv.requestDisallowInterceptTouchEvent(true);
                            return false; // 不拦截事件，继续传递
                        }
                        break;
                }
                return false; // 允许其他事件继续处理
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        // Listeners are attached last, once the pager and its adapter exist.
        onClick();
    }

    public void selectCity(String cityName, String cityCode) {
        //再次点击已选城市时取消选择
        if (cityselectName.equals(cityName)) {
            cityselectName = "";
        } else {
            cityselectName = cityName;
        }
        cityAdapter.updataList(citymap.get(province_position), cityselectName);
    }

    public void selectProvince(int position, String name) {
        // Switching province clears the city choice, leaves exactly one province flag set and
        // shows that province's cities. provinceName later prefixes the stored city name.
        provinceName = name;
        province_position = position;
        cityselectName = "";
        for (int i = 0; i < provinceselectlist.size(); i++) {
            provinceselectlist.set(i, i == province_position);
        }
        provinceAdapter.updataList(city_provincelist, provinceselectlist);
        cityAdapter.updataList(citymap.get(province_position), cityselectName);
    }

    //父布局与子布局之间的参数选择
    public void SeletType(HashMap<Integer, Integer> intelligent_maps, String title, String vals, int i) {
        // The map passed in replaces intelligent_map, so the confirm handlers read the adapter's
        // choices. When require_sx is empty the first pair is written as is; otherwise the title's
        // pair is replaced or appended.
        intelligent_map = intelligent_maps;
        if (require_sx.isEmpty()) {
            require_sx = title + ":" + vals;
        } else {
            // The title's own pair is found by indexOfPair. end is the index of the
            // ':' after it, and endfull is the next ',' searched from end+1, so only the value
            // between them is replaced. Example: "A:x,B:y" with title "A" and value "z" gives
            // start 0, end 1, endfull 3, and so "A:" + "z" + ",B:y" = "A:z,B:y".
            int start = indexOfPair(title);
            if (start != -1) {
                int end = start + title.length();
                int endfull = require_sx.indexOf(",", end + 1);
                if (endfull == -1) {
                    String textone = require_sx.substring(0, end + 1);
                    require_sx = textone + vals;
                } else {
                    String textone = require_sx.substring(0, end + 1);
                    String texttow = require_sx.substring(endfull);
                    require_sx = textone + vals + texttow;
                }

            } else {
                // A title not yet present is appended, so "A:x" with title B and value y becomes
                // "A:x,B:y".
                require_sx = require_sx + "," + title + ":" + vals;
            }
        }
        // Unless i is 1, the add popup's confirm button turns active.
        if (i!=1){
            lin_intelligent_sure.setBackgroundResource(R.drawable.seach_screen);
            tx_determine.setTextColor(Color.parseColor("#222222"));
        }
    }

    /**
     * Returns the index where the pair for title starts in require_sx, or -1 when there is none.
     */
    private int indexOfPair(String title) {
        // Matching "title:" at the start, or ",title:" elsewhere, avoids hits inside another
        // title. For "AB:x,B:y" and title "B" it returns 5, not 1.
        if (require_sx.startsWith(title + ":")) {
            return 0;
        }
        int i = require_sx.indexOf("," + title + ":");
        return i == -1 ? -1 : i + 1;
    }

    /**
     * Removes the pair for title from require_sx and adopts the adapter's map. start is where the
     * pair for title starts, and end is the next comma from there.
     */
    public void DeletType(HashMap<Integer, Integer> maps, String title, String vals, int i) {
        // Both examples below are traced through indexOfPair and the comma search.
        intelligent_map = maps;
        //查找标题的角标
        int start = indexOfPair(title);
        //查找逗号角标
        int end = require_sx.indexOf(",", start);
        // A last pair is dropped together with the comma before it. From "A:x,B:y", removing B
        // gives start 4, text "A:x," and then "A:x". If it was the only pair, the string becomes
        // empty and, unless i is 1, the confirm button returns to its inactive look.
        if (end == -1) {
            //截取前面内容
            String text = require_sx.substring(0, start);
            if (text.isEmpty()) {
                require_sx = "";
                if (i!=1){
                    lin_intelligent_sure.setBackgroundResource(R.drawable.intelligent_but);
                    tx_determine.setTextColor(Color.parseColor("#40000000"));
                }
            } else {
                require_sx = text.substring(0,text.length() - 1);
            }
        } else {
            //截取前面内容
            String textone = require_sx.substring(0, start);
            //截取后面内容
            String texttow = require_sx.substring(end + 1);
            // A pair followed by another loses itself and its comma. From "A:x,B:y,C:z", removing
            // B gives start 4 and end 7, so "A:x," plus "C:z" becomes "A:x,C:z".
            if (texttow.isEmpty()) {
                require_sx = textone;
            } else {
                require_sx = textone + texttow;
            }
        }
    }

    public void Leave() {

        // Exit confirmation. Unlike the edit popups it is focusable. Confirming returns RESULT_OK
        // and finishes the activity.
        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_shopping_delete, null, false);
        int width = new DensityUtils().dip2px(baseacivity, 270);
        int hight = new DensityUtils().dip2px(baseacivity, 140);
        PopupWindow popupWindow = new PopupWindow(contentView, width, hight);
        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        LinearLayout cancels = contentView.findViewById(R.id.lin_shopcart_cancle);
        cancels.setBackgroundResource(R.drawable.pay_successful_no);
        LinearLayout deletes = contentView.findViewById(R.id.lin_shopcart_delete);
        TextView title = contentView.findViewById(R.id.tx_title);
        TextView tx_lauch = contentView.findViewById(R.id.tx_cancel);
        TextView tx_determine = contentView.findViewById(R.id.tx_determine);
        title.setText("退出后报价数据不可恢复？");
        tx_lauch.setText("我再想想");
        tx_lauch.setTextColor(Color.parseColor("#222222"));
        tx_determine.setText("退出");
        cancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        deletes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        View layoutHead = LayoutInflater.from(baseacivity).inflate(R.layout.activity_intelligent_system, null);//获取xml中定义的最外层的布局View对象
        popupWindow.showAtLocation(layoutHead, Gravity.CENTER, 0, 0);
    }

    public void CustParams(String id, String text){
        // Stores the pending choice from the parameter popup and redraws it there. Nothing reaches
        // the card until the popup's confirm in CustSelectParams.
        cust_selsetId = id;
        cust_selsetparams = text;
        custParamasAdapter.updataList(id,text);
    }

    private String cust_selsetId,cust_selsetparams;
    private int cust_selposition;
    private CustParamasAdapter custParamasAdapter;
    private PopupWindow popuCustSlectShow;
    public void CustSelectParams(int position,String cust_id, String cust_params){
        // Opens the parameter popup for inventory item position of the customized card, starting
        // from that item's id list and "name:val" text. The names come from the keys of a HashMap,
        // so their order follows the map, not the reply.
        cust_selposition = position;
        cust_selsetId = cust_id;
        cust_selsetparams = cust_params;
        // Reads index 0 because cust_paramaslist holds only the last customized load.
        HashMap<String, List<SysParamsCustBean>> params = cust_paramaslist.get(0).get(position);
        List<String> cust_names = new ArrayList<>();
        for (Map.Entry<String, List<SysParamsCustBean>> entry : params.entrySet()) {
            cust_names.add(entry.getKey());
        }
        View view_popu = LayoutInflater.from(baseacivity).inflate(R.layout.popu_intellgent_require,
                null, false);
        popuCustSlectShow = new PopupWindow(view_popu, ViewGroup.LayoutParams.MATCH_PARENT, new DensityUtils().dip2px(baseacivity, 500));
        popuCustSlectShow.setAnimationStyle(R.style.PopupcularAnim);
        popuCustSlectShow.setContentView(view_popu);
        popuCustSlectShow.setFocusable(false);
        popuCustSlectShow.setOutsideTouchable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        LinearLayout lin_require_close = view_popu.findViewById(R.id.lin_require_close);
        RecyclerView recy_popu = view_popu.findViewById(R.id.recy_popu_require);
        LinearLayout lin_refund = view_popu.findViewById(R.id.lin_require_refund);
        recy_popu.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_popu.setHasFixedSize(true);
        recy_popu.setNestedScrollingEnabled(false);
        custParamasAdapter = new CustParamasAdapter(baseacivity, cust_names,params,cust_id,cust_params);
        recy_popu.setAdapter(custParamasAdapter);
        lin_require_close.setOnClickListener(v -> popuCustSlectShow.dismiss());
        lin_refund.setOnClickListener(v -> {
            popuCustSlectShow.dismiss();
            // Confirm writes the pending choice into the item on the card at card_position, then
            // rebuilds the card's vals by joining every item's id list: items "3,8" and "5" give
            // "3,8,5". The card is then re-quoted alone.
            cardSystemlist.get(card_position).getCust_normal().get(cust_selposition).setParams(cust_selsetparams);
            cardSystemlist.get(card_position).getCust_normal().get(cust_selposition).setId(cust_selsetId);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < cardSystemlist.get(card_position).getCust_normal().size(); i++) {
                if (builder.length() == 0) {
                    builder = new StringBuilder(cardSystemlist.get(card_position).getCust_normal().get(i).getId());
                } else {
                    builder.append(",");
                    builder.append(cardSystemlist.get(card_position).getCust_normal().get(i).getId());
                }
            }
            vals = builder.toString();
            cardSystemlist.get(card_position).setVals(vals);
            onQuotemake(card_position, 1);
        });
        popuCustSlectShow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        View parentView = LayoutInflater.from(baseacivity).inflate(R.layout.activity_intelligent_system, null);
        popuCustSlectShow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }
    /**
     *  删除当前报价卡片
     */
    public void deleteIntell() {
        // Removes the card being viewed and steps card_position back one, never below 0. Deleting
        // position 2 of 3 leaves position 1, and deleting position 0 leaves 0.
        cardSystemlist.remove(card_position);
        card_position = Math.max(0, card_position - 1);
        // The page label stays only while two or more cards remain.
        if (cardSystemlist.size()>1){
            lin_system_page.setVisibility(View.VISIBLE);
        }else {
            lin_system_page.setVisibility(View.GONE);
        }
        intellSystemAdapter.updataList(cardSystemlist,landscape);
    }
    /**
     * 计量单位弹窗
     */
    public void showPopupMenu(View view, List<SystemCardBean.Unit_data> unitDataList) {
        // Drop-down listing a card's unit options under the tapped view. A click selects by
        // matching the label, flags only the matching unit, stores the list and id on the card at
        // card_position, and re-quotes it. If no label matches, the id sent is 0.
        View popupView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_system_unit, null);
        RecyclerView recycleView = popupView.findViewById(R.id.recy_order_button);
        recycleView.setLayoutManager(new LinearLayoutManager(baseacivity));
        recycleView.setHasFixedSize(true);
        recycleView.setNestedScrollingEnabled(false);
        SystemUnitAdapter adapter = new SystemUnitAdapter(baseacivity);
        adapter.updataList(unitDataList);
        recycleView.setAdapter(adapter);
        final PopupWindow MenupopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        MenupopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置透明背景
        MenupopupWindow.setFocusable(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        popupView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // With no item animator, the card list redraws without change animations when its data
        // updates.
        recy_intell_system.setItemAnimator(null);
        adapter.setOnItemClickListener(new SystemUnitAdapter.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(int position,String name,int tag) {
                MenupopupWindow.dismiss();
                int id = 0;
                for (int i = 0; i < unitDataList.size(); i++) {
                    //选中的计量单位
                    if (unitDataList.get(i).getAttribute_val().equals(name)) {
                        id = unitDataList.get(i).getUnit_id();
                        unitDataList.get(i).setSelect(true);
                    }else {
                        unitDataList.get(i).setSelect(false);
                    }
                }
                cardSystemlist.get(card_position).setUnit_vals(unitDataList);
                cardSystemlist.get(card_position).setUnit_id(id);
                onQuotemake(card_position,1);
            }
        });
        // Heights are raw pixels, not dp: 90 for one unit, 145 for two, and 200 for three or more.
        if (unitDataList.size()==1){
            LinearLayout.LayoutParams Wparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // 宽度设置为 MATCH_PARENT
                    LinearLayout.LayoutParams.WRAP_CONTENT  // 高度可以根据内容自适应
            );
            Wparams.height = 90;
            recycleView.setLayoutParams(Wparams);
        }else if (unitDataList.size() == 2){
            LinearLayout.LayoutParams Wparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // 宽度设置为 MATCH_PARENT
                    LinearLayout.LayoutParams.WRAP_CONTENT  // 高度可以根据内容自适应
            );
            Wparams.height = 145;
            recycleView.setLayoutParams(Wparams);
        }else {
            LinearLayout.LayoutParams Wparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // 宽度设置为 MATCH_PARENT
                    LinearLayout.LayoutParams.WRAP_CONTENT  // 高度可以根据内容自适应
            );
            Wparams.height = 200;
            recycleView.setLayoutParams(Wparams);
        }
        MenupopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置透明背景
        MenupopupWindow.setAnimationStyle(android.R.style.Animation_Dialog); // 设置弹出动画
        // 显示 PopupWindow
        MenupopupWindow.showAsDropDown(view, 0, 0, Gravity.START);
    }
    /**
     * Hands the current card's quote inputs to SmartPriceComparisonActivity. spu_id and unit_id go
     * as strings and unit_vals as JSON. attrs is the card's own attribute list.
     */
    public void startActivityParity(String type) {
        Intent intent = new Intent(baseacivity, SmartPriceComparisonActivity.class);
        intent.putExtra("spu_id",""+cardSystemlist.get(card_position).getSpu_id());
        intent.putExtra("type",cardSystemlist.get(card_position).getType());
        intent.putExtra("vals",cardSystemlist.get(card_position).getVals());
        // address_id is passed even when it is "0", unlike onQuotemake, which leaves it out.
        intent.putExtra("address_id",cardSystemlist.get(card_position).getCity().getId());
        intent.putExtra("productType",type);
        intent.putExtra("tax_rate",cardSystemlist.get(card_position).getTax_rate());
        List<SystemCardBean.Unit_data> unit_vals =  cardSystemlist.get(card_position).getUnit_vals();
        intent.putExtra("unit_vals", new Gson().toJson(unit_vals));
        intent.putExtra("unit_id",""+cardSystemlist.get(card_position).getUnit_id());
        intent.putExtra("attrs",cardSystemlist.get(card_position).getAttrs());
        intent.putExtra("plan_data", cardSystemlist.get(card_position).getPlan_data());
        startActivity(intent);
    }

    public void startScrollAnimation() {
        // 创建属性动画来控制 view_system_ground 的滚动
        float segmentHeight = view_system_ground.getHeight() / 5f;  // 每个阶段移动的高度，即总高度的20%

        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        startNumberAnimation(20, 100, 2300, 1);
        // 动画连续执行 5 次，每次移动 20%
        for (int i = 0; i < 5; i++) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view_system_ground, "translationY", i * segmentHeight, (i + 1) * segmentHeight);
            animator.setDuration(500); // 每个阶段的持续时间

            final int index = i;
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Only the end of the fifth step hides the overlay views and sets rela_all's
                    // background.
                    if (index == 4) {  // 最后一段动画结束时隐藏加载相关视图
                        view_system_ground.setVisibility(View.GONE);
                        ima_intelligent_system_ground.setVisibility(View.GONE);
                        rela_system_ground.setVisibility(View.GONE);
                        rela_system_loadshow.setVisibility(View.GONE);
                        rela_all.setBackgroundResource(R.color.home_system);
                    }
                }
            });

            animators.add(animator);
        }

        // 按顺序播放动画
        animatorSet.playSequentially(animators);
        animatorSet.start();
    }
    private void startNumberAnimation(int start, int end, long duration,int view_type) {
        // Counts from start to end over duration, speeding up as it goes because of the
        // AccelerateInterpolator. view_type 1 writes "n%" to the loading label; any other value
        // writes the bare number into the price label.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            int currentNumber = (int) animation.getAnimatedValue();
            if (view_type==1){
                tx_intelligent_system_loading.setText(String.valueOf(currentNumber)+"%");
            }else {
                tx_intelligent_system_price.setText(String.valueOf(currentNumber));
            }
        });
        valueAnimator.start();
    }

}
