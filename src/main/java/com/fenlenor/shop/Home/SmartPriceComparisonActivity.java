/*
 * Runs a price-comparison screen for one product. It reads the product, filter and unit data from
 * the launching Intent, posts them with the current sort list to a quote endpoint, and rebuilds
 * the table from the reply's "detail" array. The table uses three RecyclerViews: a horizontal
 * header with one column per SKU, a left label column, and a content grid whose vertical scrolling
 * is mirrored in both directions with the label column. A loading overlay covers the screen during
 * each request: it shows a screenshot background, a GIF and a rising percentage. The sort buttons
 * and the filter popup change shared fields (makeDetailPosts, post_vals, mode_type, tax_rate,
 * unit_id) and then send the request again. Tapping a header column checks whether the SKU is on
 * sale and, if so, adds it to the cart.
 */
package com.fenlenor.shop.Home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import app.net.HttpRequest;
import transform.ScreenshotTransformation;

import com.fenlenor.shop.Aftersale.repair.data.Utils_Json;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.PriceComparisonContentAdapter;
import com.fenlenor.shop.Home.Adapter.PriceComparisonLeftAdapter;
import com.fenlenor.shop.Home.Adapter.PriceComparisonTitleAdapter;
import com.fenlenor.shop.Home.Adapter.popuHandoffStandardAdapter;
import com.fenlenor.shop.Home.Adapter.popuTaxTateItem;
import com.fenlenor.shop.Home.Bean.AddCart;
import com.fenlenor.shop.Home.Bean.AddCartBean;
import com.fenlenor.shop.Home.Bean.CustomDividerItemDecoration;
import com.fenlenor.shop.Home.Bean.HandoffBean;
import com.fenlenor.shop.Home.Bean.ObservableScrollView;
import com.fenlenor.shop.Home.Bean.SmartPriceBean;
import com.fenlenor.shop.Home.Bean.SystemCardBean;
import com.fenlenor.shop.Home.Bean.makeDetailPost;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.HasCaleBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ScreenLongBitmapHelper;
import com.fenlenor.shop.Utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能比价页面
 */
public class SmartPriceComparisonActivity extends Baseacivity {

    /**
     * Holds the table; its width is set after each response to the larger of the screen-based
     * minimum and the per-column total.
     */
    private LinearLayout mLinLinear;
    private RecyclerView mRecycler, mRecyclerLeft, mRecyclerTitle;
    /**
     * spu_id, type, unit_id and address_id come from the Intent and are sent with every quote
     * request; type "1" selects the standard-product layout, any other value the custom-product
     * layout.
     */
    private String spu_id;
    private String type;
    private String init_vals;
    /**
     * init_vals keeps the Intent's "vals" unchanged, so precise mode can fall back to it;
     * post_vals is the value actually sent and is replaced when the filter popup is confirmed.
     */
    private String init_vals_two;
    private String post_vals_two;
    private String post_vals;
    private TextView mSalesTv, mLevelTv, mSupplyTv, mHandoffTv, mEstimatedPriceTv, mProductTypeTv;
    private LinearLayout mPriceLinear;
    private ImageView mPriceImage;
    private String address_id;
    /**
     * Stored as a decimal string such as "0.13". An empty string leaves it out of the request. The
     * popup shows it as a percentage and converts it back on confirm.
     */
    private String tax_rate;
    private LinearLayout mLinearNoData;
    /**
     * Parsed from the "unit_vals" JSON extra. Used to map unit_id to its display value
     * (unit_value) at start-up, and to map the popup's chosen display value back to unit_id.
     */
    private List<SystemCardBean.Unit_data> unitVals;
    private PopupWindow popupWHandoffShowStandard;
    private ObservableScrollView obser_smart_price;
    private String plan_data;
    /**
     * Minimum table width, derived from the screen width in initView.
     */
    private int mLinLinearWidth = 0;
    /**
     * Width of one SKU column in pixels (120dp). Multiplied by the column count to get the table
     * width.
     */
    private int mLinLinearWidthMarginPx = 0;
    private PriceComparisonTitleAdapter mAdapterTitle;
    private PriceComparisonContentAdapter mAdapter;
    private PriceComparisonLeftAdapter mAdapterLeft;

    /**
     * One JSON object per SKU column, in response order. The header adapter shows these, and a
     * click on one passes it to hasSale.
     */
    private ArrayList<JSONObject> mDataTitle = new ArrayList<>();
    /**
     * Table rows in display order. The view-type numbers are 1 for a data row, 2 and 3 for
     * separators, 4 and 5 for footer rows. Each data row holds one cell per SKU column.
     */
    private ArrayList<SmartPriceBean> mDatas = new ArrayList<>();
    /**
     * Either "精准比价" (precise, sent as quote_type 1) or "模糊比价" (fuzzy, sent as quote_type 2). Set
     * only when the filter popup is confirmed.
     */
    private String mode_type = "精准比价";
    private String unit_value;
    /**
     * Tax-rate keys from the last response's "tax_rate" object, offered by the tax chooser in the
     * popup.
     */
    private ArrayList<String> taxRateList = new ArrayList<>();
    private String unit_id;
    private String attrs;
    View view_system_ground;
    private ImageView ima_intelligent_system_ground;
    RelativeLayout mFinish;
    RelativeLayout rela_all, rela_system_ground;
    ImageView ima_shop_recommed;
    private ImageView ima_intelligent_system_loading;
    private TextView tx_intelligent_system_loading, tx_intelligent_system_price;
    private Boolean spu_related;
    /**
     * Width and on-screen position of the recommend icon, recorded after it becomes visible. The
     * scroll and touch handlers animate the icon away from this position and back to it.
     */
    private int mImageWidth;
    int mInitialTop;
    int mInitialLeft;
    /**
     * True while the recommend icon is pushed aside by a scroll. It is cleared when a touch on
     * either list ends, and that also schedules the icon's return.
     */
    boolean ima_scroll = false;

    /**
     * Ordered sort keys, sent as the "orderby" JSON. The shown flows always keep a "sale_price"
     * entry. The sales, supply and level buttons append or remove their own entries after it.
     */
    private ArrayList<makeDetailPost> makeDetailPosts = new ArrayList<>();

    /**
     * Guards against echo scrolling. Each flag is set only while one list is being scrolled to
     * follow the other, so the follower's own listener does not scroll the first list back.
     */
    private boolean isLeftScrolling = false;
    private boolean isRightScrolling = false;
    /**
     * Value picked in the popup's chooser list. confirmChoose reads it. Both choosers preload it
     * with the current value, so confirming without tapping keeps that value.
     */
    private String selectedName = "";

    @Override
    public void initDatas() {
        // initView must run first, because initData writes to mProductTypeTv and starts a request
        // whose callback uses the adapters created in initView.
        initView();
        initData();
    }

    private void SystemLoad() {
        // Posting moves the screenshot to a later main-thread message, after the view tree has
        // been attached and can be drawn.
        rela_all.post(() -> showSystemLoading());
    }

    private void initData() {
        // Sorting by sale price ascending is the starting state, and it is the first entry of the
        // orderby list.
        makeDetailPost postLeft = new makeDetailPost("sale_price", "asc");
        makeDetailPosts.add(postLeft);

        Intent intent = getIntent();
        spu_id = intent.getStringExtra("spu_id");
        type = intent.getStringExtra("type");
        init_vals = intent.getStringExtra("vals");
        post_vals = init_vals;
        init_vals_two = init_vals;
        post_vals_two = init_vals;
        address_id = intent.getStringExtra("address_id");
        final String productType = intent.getStringExtra("productType");
        tax_rate = intent.getStringExtra("tax_rate");
        final String unit_vals = this.getIntent().getStringExtra("unit_vals");
        unitVals = (List<SystemCardBean.Unit_data>) new Gson().fromJson(unit_vals, new TypeToken<List<SystemCardBean.Unit_data>>() {
        }.getType());
        unit_id = intent.getStringExtra("unit_id");
        attrs = intent.getStringExtra("attrs");
        plan_data = intent.getStringExtra("plan_data");
        // Scans every unit and keeps the display value of the last one whose id, turned into a
        // string, equals unit_id. If none matches, unit_value stays null.
        for (int i = 0; i < unitVals.size(); i++) {
            if (unit_id.equals(unitVals.get(i).getUnit_id() + "")) {
                unit_value = unitVals.get(i).getAttribute_val();
            }
        }
        mProductTypeTv.setText(productType);
        // First quote request; later ones come from the sort buttons and the popup's confirm
        // button.
        postQuoteMakeDetail();
    }

    private void postQuoteMakeDetail() {
        // Every request shows the loading overlay again. It is hidden when startScrollAnimation
        // finishes, which runs only for a non-null response, or when the request fails.
        SystemLoad();
        // Request body: product, type, selected value ids, unit id and comparison mode. address_id
        // is left out when it is "0", and tax_rate when it is empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("spu_id", spu_id);
        map.put("type", type);
        map.put("vals", post_vals);
        map.put("unit", unit_id);
        map.put("quote_type", mode_type.equals("精准比价") ? "1" : "2");
        if (!address_id.equals("0")) {
            map.put("address_id", address_id);//收货地址ID
        }
        // Gson serializes the makeDetailPost list in list order, so the server gets sale_price
        // first and then any extra sort keys in the order they were turned on.
        map.put("orderby", new Gson().toJson(makeDetailPosts));
        if (!tax_rate.isEmpty()) {
            map.put("tax_rate", tax_rate);
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.quotemakeDetail;
        builder.method = 2;
        builder.params = map;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {

            @Override
            public String convert(JsonElement body) {
                // Keeps the raw JSON text; onSucess parses it again with org.json.
                return body.toString();
            }

            @SuppressLint({"NewApi", "SetTextI18n"})
            @Override
            public void onSucess(String s) {
                // The title, row and tax lists are rebuilt from scratch on each response. With a
                // null body, count stays 0 and only the footer rows are added.
                mDataTitle.clear();
                mDatas.clear();
                taxRateList.clear();
                int count = 0;

                if (s != null) {
                    // 开始滚动动画
                    startScrollAnimation();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String estimated_price = Utils_Json.getStrVal(jsonObject, "estimated_price");
                        // getBoolean throws if "spu_related" is missing. The outer catch then
                        // skips the whole table build, but the width update and footer rows below
                        // still run.
                        spu_related = jsonObject.getBoolean("spu_related");
                        if (spu_related) {
                            ima_shop_recommed.setVisibility(View.VISIBLE);
                            // Posted so the width and screen position are read after the icon has
                            // been laid out in its now-visible state. These values are the home
                            // position for the scroll animations.
                            ima_shop_recommed.post(new Runnable() {
                                @Override
                                public void run() {
                                    mImageWidth = ima_shop_recommed.getWidth();
                                    // 获取 ImageView 在屏幕上的位置
                                    int[] location = new int[2];
                                    ima_shop_recommed.getLocationOnScreen(location);
                                    mInitialLeft = location[0];
                                    mInitialTop = location[1];
                                }
                            });
                        } else {
                            ima_shop_recommed.setVisibility(View.GONE);
                        }
                        mEstimatedPriceTv.setText("¥" + estimated_price);
                        // A missing or non-object "tax_rate" is ignored and leaves taxRateList
                        // empty; only the object's keys are kept.
                        try {
                            JSONObject taxRate = jsonObject.getJSONObject("tax_rate");
                            Iterator<String> keys = taxRate.keys();
                            while (keys.hasNext()) {
                                String taxRateValue = keys.next();
                                taxRateList.add(taxRateValue);
                            }
                        } catch (JSONException e) {

                        }

                        JSONArray jsonArray = Utils_Json.getJSONArrayVal(jsonObject, "detail");
                        // Number of SKU columns; it sets the table width below.
                        count = jsonArray.length();

                        if (jsonArray.length() == 0) {
                            mLinearNoData.setVisibility(View.VISIBLE);
                        } else {
                            mLinearNoData.setVisibility(View.GONE);
                        }

                        // Largest inventory size among the SKUs; it fixes how many material groups
                        // the custom-product layout gets.
                        int maxInventoryLength = 0;
                        // LinkedHashMap keeps the labels in the array's order, so rows appear in
                        // that order. Type "1" gets the ten-label set with description and prices;
                        // other types get the seven-label set.
                        LinkedHashMap<String, ArrayList<SmartPriceBean.ContentBean>> map = new LinkedHashMap<>();
                        String[] keys = {"具体要求", "SKU图片", "商品描述", "单位", "税率", "除税单价", "含税单价", "供货周期(天)", "店铺等级", "销量"};
                        String[] keys2 = {"SKU名称", "SKU图片", "单位", "税率", "供货周期(天)", "店铺等级", "销量"};
                        if (type.equals("1")) {
                            for (int i = 0; i < keys.length; i++) {
                                map.put(keys[i], new ArrayList<>());
                            }
                        } else {
                            for (int i = 0; i < keys2.length; i++) {
                                map.put(keys2[i], new ArrayList<>());
                            }
                        }

                        // Each SKU adds exactly one cell to every row in the chosen label set. So
                        // cell i of every row belongs to column i, matching mDataTitle's order.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            mDataTitle.add(jsonObject1);
                            boolean has_calculator = jsonObject1.getBoolean("has_calculator");
                            String mall_code = Utils_Json.getStrVal(jsonObject1, "mall_code");
                            String sku_code = Utils_Json.getStrVal(jsonObject1, "sku_code");
                            JSONArray inventoryJsonArray = Utils_Json.getJSONArrayVal(jsonObject1, "inventory");
                            int inventoryLength = inventoryJsonArray.length();
                            if (inventoryLength > maxInventoryLength) {
                                maxInventoryLength = inventoryLength;
                            }
                            String sku_name = Utils_Json.getStrVal(jsonObject1, "sku_name");
                            String sku_img = Utils_Json.getStrVal(jsonObject1, "sku_img");
                            JSONArray sku_attribute = Utils_Json.getJSONArrayVal(jsonObject1, "sku_attribute");
                            String unit = Utils_Json.getStrVal(jsonObject1, "unit");
                            String tax_rate = Utils_Json.getStrVal(jsonObject1, "tax_rate");
                            String none_tax_price = Utils_Json.getStrVal(jsonObject1, "none_tax_price");
                            String sale_price = Utils_Json.getStrVal(jsonObject1, "sale_price");
                            String supply_cycle = Utils_Json.getStrVal(jsonObject1, "supply_cycle");
                            String shop_level = Utils_Json.getStrVal(jsonObject1, "shop_level");
                            String sale_num = Utils_Json.getStrVal(jsonObject1, "sale_num");
                            List<String> attributes = new ArrayList<>();
                            // Numbers the attributes and joins them with line breaks; for example
                            // ["A","B"] becomes "1、A\n2、B".
                            for (int s2 = 0; s2 < sku_attribute.length(); s2++) {
                                attributes.add((s2 + 1) + "、" + sku_attribute.optString(s2, ""));
                            }
                            String concatenatedAttributes = TextUtils.join("\n", attributes);
                            if (type.equals("1")) {
                                // Only the first row's cells carry has_calculator, mall_code and
                                // sku_code; the other cells hold text only.
                                map.get("具体要求").add(new SmartPriceBean.ContentBean("具体要求", sku_name, has_calculator, mall_code, sku_code));
                            } else {
                                map.get("SKU名称").add(new SmartPriceBean.ContentBean("SKU名称", sku_name, has_calculator, mall_code, sku_code));
                            }
                            map.get("SKU图片").add(new SmartPriceBean.ContentBean("SKU图片", sku_img));
                            if (type.equals("1")) {
                                map.get("商品描述").add(new SmartPriceBean.ContentBean("商品描述", concatenatedAttributes));
                            }
                            map.get("单位").add(new SmartPriceBean.ContentBean("单位", unit));
                            map.get("税率").add(new SmartPriceBean.ContentBean("税率", tax_rate));
                            if (type.equals("1")) {
                                map.get("除税单价").add(new SmartPriceBean.ContentBean("除税单价", none_tax_price));
                                map.get("含税单价").add(new SmartPriceBean.ContentBean("含税单价", sale_price));
                            }
                            map.get("供货周期(天)").add(new SmartPriceBean.ContentBean("供货周期(天)", supply_cycle));
                            map.get("店铺等级").add(new SmartPriceBean.ContentBean("店铺等级", shop_level));
                            map.get("销量").add(new SmartPriceBean.ContentBean("销量", sale_num));
                        }
                        // A row is skipped only when its list is empty, which happens only when
                        // the detail array is empty.
                        for (Map.Entry<String, ArrayList<SmartPriceBean.ContentBean>> entry : map.entrySet()) {
                            ArrayList<SmartPriceBean.ContentBean> values = entry.getValue();
                            if (!values.isEmpty()) {
                                mDatas.add(new SmartPriceBean(entry.getKey(), entry.getValue(), 1));
                            }
                        }

                        if (!type.equals("1")) {
                            // Separator row between the product rows and the material rows.
                            mDatas.add(new SmartPriceBean(2));
                            LinkedHashMap<String, ArrayList<SmartPriceBean.ContentBean>> map1 = new LinkedHashMap<>();

                            // Six labels per material index, added in group order. For example,
                            // maxInventoryLength 2 gives 材料1…损耗率1 followed by 材料2…损耗率2.
                            for (int x = 1; x <= maxInventoryLength; x++) {
                                String[] keys1 = {"材料" + x, "材料参数" + x, "单位" + x, "单价" + x, "工程量" + x, "损耗率" + x};
                                for (int i = 0; i < keys1.length; i++) {
                                    map1.put(keys1[i], new ArrayList<>());
                                }
                            }
                            for (int y = 0; y < jsonArray.length(); y++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(y);
                                JSONArray inventory = Utils_Json.getJSONArrayVal(jsonObject1, "inventory");
                                // Every SKU fills every material group. Indexes past the end of a
                                // SKU's inventory make getJSONObject throw, so those cells become
                                // "-". For example, a SKU with one item gets "-" in all six cells
                                // of group 2.
                                for (int z = 0; z < maxInventoryLength; z++) {
                                    JSONObject object = null;

                                    try {
                                        object = inventory.getJSONObject(z);
                                    } catch (JSONException e) {

                                    }
                                    String name = object == null ? "-" : Utils_Json.getStrVal(object, "name");
                                    String params = object == null ? "-" : Utils_Json.getStrVal(object, "params");
                                    String unit = object == null ? "-" : Utils_Json.getStrVal(object, "unit");
                                    String unit_price = object == null ? "-" : Utils_Json.getStrVal(object, "unit_price");
                                    String nums = object == null ? "-" : Utils_Json.getStrVal(object, "nums");
                                    String loss_rate = object == null ? "-" : Utils_Json.getStrVal(object, "loss_rate");
                                    map1.get("材料" + (z + 1)).add(new SmartPriceBean.ContentBean("材料" + (z + 1), name));
                                    map1.get("材料参数" + (z + 1)).add(new SmartPriceBean.ContentBean("材料参数" + (z + 1), params));
                                    map1.get("单位" + (z + 1)).add(new SmartPriceBean.ContentBean("单位" + (z + 1), unit));
                                    map1.get("单价" + (z + 1)).add(new SmartPriceBean.ContentBean("单价" + (z + 1), unit_price));
                                    map1.get("工程量" + (z + 1)).add(new SmartPriceBean.ContentBean("工程量" + (z + 1), nums));
                                    map1.get("损耗率" + (z + 1)).add(new SmartPriceBean.ContentBean("损耗率" + (z + 1), loss_rate));
                                }
                            }
                            for (Map.Entry<String, ArrayList<SmartPriceBean.ContentBean>> entry : map1.entrySet()) {
                                ArrayList<SmartPriceBean.ContentBean> values = entry.getValue();

                                String key = entry.getKey();
                                // 从第二种材料开始，每组材料前加分隔行
                                if (key.matches("(材料)\\d+")) {
                                    // The pattern matches only the bare material-name label, not
                                    // 材料参数n. The digits give the group number, so the separator
                                    // goes before group 2, group 3 and so on.
                                    int i = Integer.parseInt(key.replaceAll("[^\\d]", ""));
                                    if (i > 1) {
                                        mDatas.add(new SmartPriceBean(3));
                                    }
                                }

                                if (!values.isEmpty()) {
                                    mDatas.add(new SmartPriceBean(entry.getKey(), entry.getValue(), 1));
                                }
                            }
                        }
                    } catch (JSONException e) {

                    }

                }
                // Example: 3 SKUs at 360px per column give allWidth 1080, which beats a minimum of
                // 810. With 1 SKU, 360 loses to 810. The adapter gets allWidth, not the clamped
                // width.
                int allWidth = mLinLinearWidthMarginPx * count; // 初始总宽度
                int width = Math.max(allWidth, mLinLinearWidth);
                ViewGroup.LayoutParams params = mLinLinear.getLayoutParams();
                params.width = width;
                mLinLinear.setLayoutParams(params);
                // Footer rows are added on every response, including empty, null or unparsable
                // ones.
                mDatas.add(new SmartPriceBean(4));
                for (int i = 0; i < 6; i++) {
                    SmartPriceBean smartPriceBean = new SmartPriceBean(5);
                    mDatas.add(smartPriceBean);
                }
                mAdapterTitle.upDataList(mDataTitle);
                mAdapter.upDataList(mDatas, allWidth);
                mRecycler.setAdapter(mAdapter);
                // Posted so the left column is filled after mRecycler has had a chance to lay out
                // and bind its rows. It is handed the content adapter's item heights along with
                // the same row list.
                mRecycler.post(() -> {
                    mAdapterLeft.upDataList(mDatas, mAdapter.getItemHeights());
                    mRecyclerLeft.setAdapter(mAdapterLeft);
                });
            }

            @Override
            public void error(String msg, int errorCode) {
                // Hides the overlay here, because startScrollAnimation, which normally hides it,
                // never runs on failure.
                rela_all.post(() -> {
                    view_system_ground.setVisibility(View.GONE);
                    ima_intelligent_system_ground.setVisibility(View.GONE);
                    rela_system_ground.setVisibility(View.GONE);
                });
                // A connected network means the server reported the error: codes 10101 and 401
                // send the user to login, and other codes show the message. Otherwise a generic
                // network-error toast is shown.
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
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
        });
    }

    /**
     * 展示
     * 加载系统图层
     */
    private void showSystemLoading() {
        //截图
        Bitmap bitmap = ScreenLongBitmapHelper.getInstance().screenshotView(rela_all);
        //裁掉状态栏部分
        int statusBarId = rela_all.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android"); int scrollY = statusBarId > 0 ? rela_all.getContext().getResources().getDimensionPixelSize(statusBarId) : 0;
        // Drops the top status-bar-height rows of the screenshot. For example, a 2400px-tall
        // capture with a 96px status bar becomes 2304px tall, starting at y 96.
        bitmap = Bitmap.createBitmap(bitmap, 0, scrollY, bitmap.getWidth(), bitmap.getHeight() - scrollY);
        //加载布局
        view_system_ground.setVisibility(View.VISIBLE);
        ima_intelligent_system_ground.setVisibility(View.VISIBLE);
        rela_system_ground.setVisibility(View.VISIBLE);
        //加载系统页面动画
        startNumberAnimation(0, 20, 1000, 1);
        //开始动画
        Glide.with(SmartPriceComparisonActivity.this)
                .asGif()
                .load(R.mipmap.intelligent_loading) // GIF资源
                .transition(DrawableTransitionOptions.withCrossFade(300)) // 300ms的淡入效果
                .into(ima_intelligent_system_loading);
        //加载截图作为背景
        Glide.with(baseacivity)
                .load(bitmap)
                .transform(new ScreenshotTransformation(null))
                .into(ima_intelligent_system_ground);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_smart_price_comparison;
    }

    private void initView() {
        /* 获取Window对象 */
        Window window = getWindow();
        /* 需要将Window设置为透明且允许绘制系统背景 */
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        /* 设置状态栏背景色 */
        window.setStatusBarColor(Color.WHITE);
        mFinish = findViewById(R.id.activity_smart_price_comparison_finish);
        mPriceLinear = findViewById(R.id.activity_smart_price_comparison_price_linear);
        mPriceImage = findViewById(R.id.activity_smart_price_comparison_price_image);
        mSalesTv = findViewById(R.id.activity_smart_price_comparison_sales);
        mSupplyTv = findViewById(R.id.activity_smart_price_comparison_supply);
        mLevelTv = findViewById(R.id.activity_smart_price_comparison_level);
        mEstimatedPriceTv = findViewById(R.id.activity_smart_price_comparison_estimated_price);
        mProductTypeTv = findViewById(R.id.activity_smart_price_comparison_product_type);
        mRecyclerLeft = findViewById(R.id.activity_smart_price_comparison_Recycler_left);
        mRecyclerTitle = findViewById(R.id.activity_smart_price_comparison_Recycler_title);
        mRecycler = findViewById(R.id.activity_smart_price_comparison_Recycler);
        mHandoffTv = findViewById(R.id.activity_smart_price_comparison_handoff);
        view_system_ground = findViewById(R.id.view_system_ground);
        rela_all = findViewById(R.id.rela_all);
        ima_intelligent_system_ground = findViewById(R.id.ima_intelligent_system_ground);
        mRecyclerLeft.setLayoutManager(new LinearLayoutManager(baseacivity));
        mAdapterLeft = new PriceComparisonLeftAdapter(baseacivity);
        rela_system_ground = findViewById(R.id.rela_system_ground);
        ima_shop_recommed = findViewById(R.id.ima_shop_recommed);
        ima_intelligent_system_loading = findViewById(R.id.ima_intelligent_system_loading);
        tx_intelligent_system_loading = findViewById(R.id.tx_intelligent_system_loading);
        tx_intelligent_system_price = findViewById(R.id.tx_intelligent_system_price);
        mLinearNoData = findViewById(R.id.activity_smart_price_comparison_nodata);
        mLinLinear = findViewById(R.id.activity_smart_price_comparison_lin_linear);
        obser_smart_price = findViewById(R.id.obser_smart_price);
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Example: 1080px wide at density 3 gives 1080 − 270 = 810px of table minimum, and 360px
        // per SKU column. The system display metrics are used rather than the activity's.
        mLinLinearWidth = screenWidth - (int) (90 * density + 0.5f); // 转换 dp 到像素
        mLinLinearWidthMarginPx = (int) (120 * density + 0.5f); // 转换 dp 到像素
        // The header scrolls only horizontally; vertical scrolling is turned off in its layout
        // manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseacivity) {
            @Override
            public boolean canScrollVertically() {
                return false; // 禁止垂直滚动
            }
        };
        int customColor = Color.parseColor("#DBDBDB");
        // 添加自定义 ItemDecoration，并设置颜色
        if (mRecyclerTitle.getItemDecorationCount() == 0) {
            mRecyclerTitle.addItemDecoration(new CustomDividerItemDecoration(DividerItemDecoration.VERTICAL, customColor));
        }
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerTitle.setLayoutManager(layoutManager);
        mAdapterTitle = new PriceComparisonTitleAdapter();
        mAdapterTitle.upDataList(mDataTitle);
        mRecyclerTitle.setAdapter(mAdapterTitle);
        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(baseacivity));
        // The content adapter is given the left list; the content and left lists share the same
        // mDatas.
        mAdapter = new PriceComparisonContentAdapter(baseacivity, mRecyclerLeft);
    }


    @Override
    public void processLogic() {

        // Tapping a header column passes that SKU's JSON object to hasSale.
        mAdapterTitle.setOnItemClickListener(this::hasSale);

        mPriceLinear.setOnClickListener(this::togglePriceSort);

        mSalesTv.setOnClickListener(this::sortBySales);

        mSupplyTv.setOnClickListener(this::sortBySupply);

        mLevelTv.setOnClickListener(this::sortByLevel);

        mHandoffTv.setOnClickListener(this::showStandardPopup);

        mFinish.setOnClickListener(this::closeActivity);

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Trace: the content list scrolls, so the left list is scrolled by the same dx and
                // dy with isLeftScrolling set. The left list's listener then sees the flag and
                // does not scroll the content list back. The second listener mirrors this.
                if (!isRightScrolling) {
                    isLeftScrolling = true; // 标记左侧列表正在滚动
                    mRecyclerLeft.scrollBy(dx, dy); // 同步滚动左侧列表
                    isLeftScrolling = false; // 滚动结束
                }
            }
        });
        mRecyclerLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isLeftScrolling) {
                    isRightScrolling = true; // 标记右侧列表正在滚动
                    mRecycler.scrollBy(dx, dy); // 同步滚动右侧列表
                    isRightScrolling = false; // 滚动结束
                }
            }
        });

        ima_shop_recommed.setOnClickListener(this::openShopRecommend);

        // View.setOnScrollChangeListener exists only from API 23, so older devices keep the icon
        // in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            mRecyclerLeft.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // 滚动时将推荐图标移到一侧
                    if (oldScrollX != 0 || (oldScrollY != 0 && !ima_scroll)) {
                        ima_scroll = true;
                        ima_shop_recommed.setBackgroundResource(R.mipmap.shop_recommend_trans);
                        ima_shop_recommed.animate()
                                .x(mInitialLeft + mImageWidth / 2)
                                .y(mInitialTop)
                                .setDuration(300)
                                .start();
                    }
                }
            });
        }
        mRecyclerLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 检测触摸事件的结束
                if (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 滑动结束，更新状态
                    if (ima_scroll) {
                        ima_scroll = false;
                        ima_shop_recommed.setBackgroundResource(R.mipmap.shop_recommends);
                        // 延迟动画返回初始位置
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            ima_shop_recommed.animate()
                                    .x(mInitialLeft) // 返回初始位置
                                    .y(mInitialTop) // 返回初始位置
                                    .setDuration(300) // 动画持续时间
                                    .start();
                        }, 1000);
                    }
                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                return false; // 允许其他触摸事件传递
            }
        });
        mRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 检测触摸事件的结束
                if (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 滑动结束，更新状态
                    if (ima_scroll) {
                        ima_scroll = false;
                        ima_shop_recommed.setBackgroundResource(R.mipmap.shop_recommends);
                        // 延迟动画返回初始位置
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            ima_shop_recommed.animate()
                                    .x(mInitialLeft) // 返回初始位置
                                    .y(mInitialTop) // 返回初始位置
                                    .setDuration(300) // 动画持续时间
                                    .start();
                        }, 1000);
                    }
                }
                return false; // 允许其他触摸事件传递
            }
        });
    }

    void closeActivity(View view) {
        finish();
    }

    public void sortBySales(View view) {
        handleSorting(mSalesTv, "sale_num");
    }


    public void sortBySupply(View view) {
        handleSorting(mSupplyTv, "supply_cycle");
    }

    private void sortByLevel(View view) {
        handleSorting(mLevelTv, "level");
    }

    /**
     * Toggles one sort key. If it is absent, it is appended ascending and the label turns orange;
     * if present, it is removed and the label turns dark. Example: [sale_price] then a sales tap
     * gives [sale_price, sale_num], and a second tap gives [sale_price]. The loop breaks right
     * after remove, which avoids a ConcurrentModificationException.
     */
    private void handleSorting(TextView view, String salePricerder) {
        boolean isNew = true;
        for (makeDetailPost post : makeDetailPosts) {
            String column = post.getColumn();
            if (salePricerder.equals(column)) {
                isNew = false;
                makeDetailPosts.remove(post);
                break;
            }
        }

        if (isNew) {
            makeDetailPost postLeft = new makeDetailPost(salePricerder, "asc");
            makeDetailPosts.add(postLeft);
            view.setTextColor(Color.parseColor("#FFA200"));
        } else {
            view.setTextColor(Color.parseColor("#1C1C1E"));
        }
        // Each toggle sends a new request with the updated list.
        postQuoteMakeDetail();
    }

    void togglePriceSort(View view) {
        // Arrow rotation records the price direction: 180 means ascending and 0 means descending.
        // Each tap flips both, then sends the request again.
        float rotation = mPriceImage.getRotation();
        for (makeDetailPost post : makeDetailPosts) {
            String column = post.getColumn();
            if ("sale_price".equals(column)) {
                if (rotation == 180) {
                    mPriceImage.setRotation(0);
                    post.setDirection("desc");
                } else {
                    mPriceImage.setRotation(180);
                    post.setDirection("asc");
                }
                break;
            }
        }
        postQuoteMakeDetail();
    }

    private void showTaxChooser(LinearLayout chooseLayout, TextView chooseTitle, popuTaxTateItem item, View view) {
        chooseLayout.setVisibility(View.VISIBLE);
        chooseTitle.setText("选择税率");
        // Preloads the current decimal rate, so confirming without tapping shows the same rate
        // again as a percentage.
        this.selectedName = tax_rate;
        item.updataList(taxRateList, tax_rate, "税率");
    }

    /**
     * Turns a decimal rate into a whole percentage by shifting the point two places and dropping
     * the fraction. For example, "0.13" becomes "13%" and "0.065" becomes "6%". Null, empty or
     * unparsable input gives "".
     */
    private String getTaxRatePercentage(String mode_type) {
        String quote_type = "";
        try {
            if (mode_type != null && !mode_type.isEmpty()) {
                quote_type = BigDecimal.valueOf(Double.parseDouble(mode_type)).movePointRight(2).intValue() + "%";
            }
        } catch (NumberFormatException e) {

        }

        return quote_type;
    }

    private void showUnitChooser(LinearLayout chooseLayout, TextView chooseTitle, popuTaxTateItem item, View view) {
        chooseLayout.setVisibility(View.VISIBLE);
        chooseTitle.setText("选择单位");
        selectedName = unit_value;
        ArrayList<String> unitValues = new ArrayList<>();
        // Offers every unit's display value, with the current unit_value preselected.
        for (int i = 0; i < unitVals.size(); i++) {
            unitValues.add(unitVals.get(i).getAttribute_val());
        }
        item.updataList(unitValues, unit_value, "单位");
    }


    void openShopRecommend(View view) {
        // Passes the unit's display value, not its id, as "unit".
        Intent intent = new Intent(baseacivity, ShopRecommendActiviyty.class);
        intent.putExtra("spu_id", spu_id);
        intent.putExtra("unit", unit_value);
        intent.putExtra("retype", "2");
        startActivity(intent);
    }


    private void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    /**
     * Builds the filter popup from scratch on each call. It shows mode buttons, unit and tax rows,
     * a requirement list and a shared chooser panel. On confirm it writes mode_type, post_vals,
     * unit_id and tax_rate, resets sorting and sends a new request.
     */
    public void PopupWHandoffShowStandard(String title_name) {
        View view = LayoutInflater.from(baseacivity).inflate(R.layout.popupw_handoff_show_standard, null, false);
        WindowManager wm = (WindowManager) baseacivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int height = outMetrics.heightPixels;
        DensityUtils densityUtils = new DensityUtils();
        // Height is the screen height minus 80dp, so part of the dimmed screen stays visible above
        // the popup.
        popupWHandoffShowStandard = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, (height - densityUtils.dip2px(baseacivity, 80)));
        popupWHandoffShowStandard.setAnimationStyle(R.style.PopupcularAnim);
        popupWHandoffShowStandard.setContentView(view);
        popupWHandoffShowStandard.setFocusable(false);
        popupWHandoffShowStandard.setOutsideTouchable(false);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window while the popup is open; the dismiss listener restores alpha
        // 1.0.
        params.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        //----初始化控件----
        LinearLayout finish = view.findViewById(R.id.popupw_handoff_show_standard_finish);
        Button but1 = view.findViewById(R.id.popupw_handoff_show_standard_but1);
        Button but2 = view.findViewById(R.id.popupw_handoff_show_standard_but2);
        TextView unitTV = view.findViewById(R.id.popupw_handoff_show_standard_unit_tv);
        LinearLayout unitLinear = view.findViewById(R.id.popupw_handoff_show_standard_unit_linear);
        TextView rateTV = view.findViewById(R.id.popupw_handoff_show_standard_tax_rate_tv);
        LinearLayout rateLinear = view.findViewById(R.id.popupw_handoff_show_standard_tax_rate_linear);
        RecyclerView Recycler = view.findViewById(R.id.popupw_handoff_show_standard_recycler);
        LinearLayout mButton = view.findViewById(R.id.popupw_handoff_show_standard_button);
        View mView = view.findViewById(R.id.popupw_handoff_show_standard_v);
        LinearLayout chooseLayout = view.findViewById(R.id.popupw_handoff_show_standard_choose_lienar);
        TextView chooseTitle = view.findViewById(R.id.popupw_handoff_show_standard_choose_title);
        LinearLayout chooseFinish = view.findViewById(R.id.popupw_handoff_show_standard_choose_finish);
        RecyclerView chooseRecycler = view.findViewById(R.id.popupw_handoff_show_standard_choose_recycler);
        LinearLayout chooseButton = view.findViewById(R.id.popupw_handoff_show_standard_choose_button);
        TextView title = view.findViewById(R.id.popupw_handoff_show_standard_unit_title);
        TextView recycler_title = view.findViewById(R.id.popupw_handoff_show_standard_recycler_title);
        TextView recycler_title_head = view.findViewById(R.id.popupw_handoff_show_standard_recycler_title_head);
        // Standard products (type "1") ask for unit and tax rate and list attribute values; custom
        // products hide the unit row and list materials under a header row.
        if (title_name.equals("标准品")) {
            title.setText("请选择商品单位和税率");
            unitLinear.setVisibility(View.VISIBLE);
            recycler_title.setText("选择您的具体要求");
            recycler_title_head.setVisibility(View.GONE);
            unitTV.setText(unit_value);
        } else if (title_name.equals("订制品")) {
            title.setText("请选择商品税率");
            unitLinear.setVisibility(View.GONE);
            recycler_title.setText("请勾选您重点关注的材料");
            recycler_title_head.setVisibility(View.VISIBLE);
        }


        // mView's visibility carries the chosen mode inside the popup: visible means precise and
        // hidden means fuzzy. The confirm button reads it to set mode_type.
        if (mode_type.equals("精准比价")) {
            but1.setBackgroundResource(R.drawable.a_round_ffc700);
            but2.setBackgroundResource(R.drawable.a_round_f3f4f6);
            mView.setVisibility(View.VISIBLE);
        } else {
            but2.setBackgroundResource(R.drawable.a_round_ffc700);
            but1.setBackgroundResource(R.drawable.a_round_f3f4f6);
            mView.setVisibility(View.GONE);
        }
        rateTV.setText(getTaxRatePercentage(tax_rate));
        chooseRecycler.setLayoutManager(new LinearLayoutManager(baseacivity));
        chooseRecycler.setHasFixedSize(true);
        chooseRecycler.setNestedScrollingEnabled(false);
        // One chooser adapter serves both the unit and the tax pickers. It starts empty, and each
        // picker refills it when it opens.
        popuTaxTateItem item = new popuTaxTateItem();
        item.updataList(null, "", "");
        chooseRecycler.setAdapter(item);
        item.setOnItemClickListener(this::setSelectedName);
        chooseButton.setOnClickListener(view1 -> confirmChoose(chooseTitle, unitTV, rateTV, chooseLayout, view1));
        chooseFinish.setOnClickListener(view1 -> hideLayout(chooseLayout, view1));
        Recycler.setLayoutManager(new LinearLayoutManager(baseacivity));
        Recycler.setHasFixedSize(true);
        Recycler.setNestedScrollingEnabled(false);
        ArrayList<HandoffBean> handoffBeanList = new ArrayList<>();
        if (title_name.equals("标准品")) {
            try {
                // Each group in attrs with group_id other than "1" becomes a section. A value is
                // checked when its id is in the comma-split init_vals (precise mode) or post_vals
                // (fuzzy mode). For example, "12,15" checks the values with ids 12 and 15.
                JSONArray jsonArray = new JSONArray(attrs);
                String[] split;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String str_name = Utils_Json.getStrVal(jsonObject, "group_id");
                    if (str_name.equals("1")) {
                        continue;
                    }
                    JSONArray jsonArray2 = Utils_Json.getJSONArrayVal(jsonObject, "vals");
                    ArrayList<HandoffBean.Item> list = new ArrayList<>();
                    for (int j2 = 0; j2 < jsonArray2.length(); j2++) {
                        JSONObject json = jsonArray2.getJSONObject(j2);
                        String name = Utils_Json.getStrVal(json, "attribute_val");
                        String id = Utils_Json.getStrVal(json, "id");
                        if (mode_type.equals("精准比价")) {
                            split = init_vals.split(",");
                        } else {
                            split = post_vals.split(",");
                        }
                        boolean isSelected_one = false;
                        for (String s : split) {
                            if (s.equals(id)) {
                                isSelected_one = true;
                                break;
                            }
                        }
                        HandoffBean.Item handoffBean_1 = new HandoffBean.Item(name, id, isSelected_one);
                        list.add(handoffBean_1);
                    }
                    HandoffBean handoffBean = new HandoffBean(jsonObject, list, 1);
                    handoffBeanList.add(handoffBean);
                }

            } catch (JSONException e) {
            }
        } else if (title_name.equals("订制品")) {
            // Header row for the material list; it is never checked and has an empty id.
            HandoffBean handoffBean = new HandoffBean("材料名称", false, "材料参数", "单位", 2, "");
            handoffBeanList.add(handoffBean);
            try {
                JSONArray jsonArray = new JSONArray(plan_data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    JSONArray jsonArray1 = Utils_Json.getJSONArrayVal(jsonObject, "inventory_data");
                    for (int j = 0; j < jsonArray1.length(); j++) {

                        JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                        String name = Utils_Json.getStrVal(jsonObject1, "name");
                        String unit = Utils_Json.getStrVal(jsonObject1, "unit");

                        String[] split;
                        if (mode_type.equals("精准比价")) {
                            split = init_vals_two.split(",");
                        } else {
                            Log.e("fdfdffdf", post_vals);
                            split = post_vals.split(",");
                        }

                        // For each material, keeps only the vals_data entries whose id is in
                        // split. It joins those ids with commas for the bean's id, and the
                        // matching "attr_name:val" pairs for its display text.
                        JSONArray jsonArray2 = Utils_Json.getJSONArrayVal(jsonObject1, "params_data");
                        String stringBuffer = "";
                        String string_Tv = "";
                        for (int s = 0; s < jsonArray2.length(); s++) {
                            JSONArray jsonArray3 = Utils_Json.getJSONArrayVal(jsonArray2.getJSONObject(s), "vals_data");
                            for (int z = 0; z < jsonArray3.length(); z++) {
                                JSONObject json = jsonArray3.getJSONObject(z);
                                String id = Utils_Json.getStrVal(json, "id");
                                if (Arrays.asList(split).contains(id)) {
                                    if (!stringBuffer.isEmpty()) {
                                        stringBuffer += "," + id;
                                    } else {
                                        stringBuffer = id;
                                    }
                                    if (string_Tv.isEmpty()) {
                                        string_Tv = Utils_Json.getStrVal(json, "attr_name") + ":" + Utils_Json.getStrVal(json, "val");
                                    } else {
                                        string_Tv += "," + Utils_Json.getStrVal(json, "attr_name") + ":" + Utils_Json.getStrVal(json, "val");
                                    }
                                }
                            }
                        }
                        boolean isSelected = false;
                        // Only fuzzy mode starts materials checked: a material is checked when any
                        // split value occurs in its joined id string.
                        if (mode_type.equals("模糊比价")) {
                            for (String value : split) {
                                if (stringBuffer.contains(value)) {
                                    isSelected = true;
                                    break;
                                }
                            }
                        }
                        HandoffBean handoffBean1 = new HandoffBean(name, isSelected, string_Tv, unit, 2, stringBuffer);
                        handoffBeanList.add(handoffBean1);
                    }
                }
            } catch (JSONException e) {
            }
        }

        // 方案要求列表
        popuHandoffStandardAdapter popuHandoffStandardAdapter = new popuHandoffStandardAdapter(baseacivity);
        popuHandoffStandardAdapter.upDataList(handoffBeanList);
        Recycler.setAdapter(popuHandoffStandardAdapter);
        finish.setOnClickListener(this::dismissPopupWindow);
        // Switching to precise mode restores standard-product checks from init_vals, or clears
        // every material check for custom products. Switching to fuzzy mode changes only the
        // buttons and keeps the current checks.
        but1.setOnClickListener(view1 -> {
            but1.setBackgroundResource(R.drawable.a_round_ffc700);
            but2.setBackgroundResource(R.drawable.a_round_f3f4f6);
            mView.setVisibility(View.VISIBLE);
            if (title_name.equals("标准品")) {
                for (int k = 0; k < handoffBeanList.size(); k++) {
                    List<HandoffBean.Item> list1 = handoffBeanList.get(k).getData();
                    for (int j1 = 0; j1 < list1.size(); j1++) {
                        String id = list1.get(j1).getId();
                        String[] split1;
                        split1 = init_vals.split(",");
                        boolean isSelected = false;
                        for (String s : split1) {
                            if (s.equals(id)) {
                                isSelected = true;
                                break;
                            }
                        }
                        list1.get(j1).setSelected(isSelected);
                    }
                }
                popuHandoffStandardAdapter.upDataList(handoffBeanList);
            } else if (title_name.equals("订制品")) {
                for (int k = 0; k < handoffBeanList.size(); k++) {
                    handoffBeanList.get(k).setSelected(false);
                }
                popuHandoffStandardAdapter.upDataList(handoffBeanList);
            }
        });
        but2.setOnClickListener(view1 -> {
            but2.setBackgroundResource(R.drawable.a_round_ffc700);
            but1.setBackgroundResource(R.drawable.a_round_f3f4f6);
            mView.setVisibility(View.GONE);
        });
        unitLinear.setOnClickListener(view1 -> showUnitChooser(chooseLayout, chooseTitle, item, view1));
        rateLinear.setOnClickListener(view1 -> showTaxChooser(chooseLayout, chooseTitle, item, view1));
        // Validation order: tax rate first, then unit (standard only), then at least one checked
        // value in a group whose "require" is "1" (standard only), then a non-empty selection.
        // Custom products in precise mode may confirm with nothing checked.
        mButton.setOnClickListener(view1 -> {
            String tax_title = rateTV.getText().toString().trim();
            String unit_title = unitTV.getText().toString().trim();
            if (tax_title.isEmpty()) {
                ToastUtil.show(baseacivity, "请选择税率");
            } else if (title_name.equals("标准品") && unit_title.isEmpty()) {
                ToastUtil.show(baseacivity, "请选择单位");
            } else {
                // The local builder shadows the post_vals field, so the field is written through
                // this.post_vals below.
                StringBuilder post_vals = new StringBuilder();
                boolean null_vals = true;
                if (title_name.equals("标准品")) {
                    boolean require = false;
                    for (int k = 0; k < handoffBeanList.size(); k++) {
                        String stringVal = Utils_Json.getStrVal(handoffBeanList.get(k).getJsonObject(), "require");
                        if (stringVal.equals("1")) {
                            List<HandoffBean.Item> list1 = handoffBeanList.get(k).getData();
                            for (int j1 = 0; j1 < list1.size(); j1++) {
                                if (list1.get(j1).isSelected()) {
                                    require = true;
                                }
                            }
                        }
                        // Collects the ids of checked values from every group, whether required or
                        // not, comma-joined in list order.
                        List<HandoffBean.Item> list1 = handoffBeanList.get(k).getData();
                        for (int j1 = 0; j1 < list1.size(); j1++) {
                            if (list1.get(j1).isSelected()) {
                                if (post_vals.length() > 0) {
                                    post_vals.append(",");
                                }
                                post_vals.append(list1.get(j1).getId());
                            }
                        }
                    }
                    if (!require) {
                        ToastUtil.show(baseacivity, "请最少选择一个必选条件");
                        return;
                    }
                } else {
                    // For materials, each checked bean contributes its already comma-joined id
                    // string.
                    for (HandoffBean bean : handoffBeanList) {
                        if (bean.isSelected()) {
                            if (post_vals.length() > 0) {
                                post_vals.append(",");
                            }
                            post_vals.append(bean.getId());
                        }
                    }
                }
                if (post_vals.length() == 0) {
                    null_vals = true;
                } else {
                    null_vals = false;
                }
                if ((title_name.equals("标准品") || mView.getVisibility() == View.GONE) && null_vals) {
                    if (title_name.equals("标准品")) {
                        ToastUtil.show(baseacivity, "请选择具体要求");
                    } else {
                        ToastUtil.show(baseacivity, "请勾选您重点关注的材料");
                    }
                } else {
                    if (mView.getVisibility() == View.VISIBLE) {
                        mode_type = "精准比价";
                    } else {
                        mode_type = "模糊比价";
                    }
                    // Standard products take the selection and re-derive unit_id from the shown
                    // unit text. Custom products in precise mode go back to init_vals, whatever is
                    // checked; in fuzzy mode they use the checked materials.
                    if (title_name.equals("标准品")) {
                        this.post_vals = "";
                        unit_value = unitTV.getText().toString().trim();
                        for (int z = 0; z < unitVals.size(); z++) {
                            if (unitVals.get(z).getAttribute_val().equals(unit_value)) {
                                unit_id = unitVals.get(z).getUnit_id() + "";
                            }
                        }
                        this.post_vals = post_vals.toString();
                    } else if (mode_type.equals("精准比价")) {
                        this.post_vals = init_vals;
                    } else {
                        this.post_vals = post_vals.toString();
                    }
                    // Converts the shown percentage back to the decimal form sent to the server;
                    // for example, "13%" becomes "0.13".
                    tax_rate = percentToDecimal(rateTV.getText().toString().trim());
                    // Confirming resets sorting to price ascending only: the arrow is set to 180,
                    // the three sort labels go back to dark, and then the new request is sent.
                    makeDetailPosts.clear();
                    //默认加载价格排序
                    makeDetailPost postLeft = new makeDetailPost("sale_price", "asc");
                    makeDetailPosts.add(postLeft);
                    mPriceImage.setRotation(180);
                    mSalesTv.setTextColor(Color.parseColor("#1C1C1E"));
                    mSupplyTv.setTextColor(Color.parseColor("#1C1C1E"));
                    mLevelTv.setTextColor(Color.parseColor("#1C1C1E"));
                    postQuoteMakeDetail();
                    popupWHandoffShowStandard.dismiss();
                }
            }
        });
        popupWHandoffShowStandard.setOnDismissListener(() -> {
            params.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        });
        //获取父视图
        View parentView = LayoutInflater.from(baseacivity).inflate(R.layout.activity_intelligent_system, null);
        popupWHandoffShowStandard.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    void dismissPopupWindow(View view) {
        popupWHandoffShowStandard.dismiss();
    }

    private void confirmChoose(TextView chooseTitle, TextView unitTV, TextView rateTV, LinearLayout chooseLayout, View chooseButton) {
        // An empty selection keeps the chooser open with a prompt. Otherwise the chooser's title
        // decides whether the unit text or the formatted tax rate is updated.
        if (TextUtils.isEmpty(selectedName)) {
            ToastUtil.show(baseacivity, "请选择");
        } else {
            String title = chooseTitle.getText().toString().trim();
            if (title.equals("选择单位")) {
                unitTV.setText(selectedName);
            } else if (title.equals("选择税率")) {
                rateTV.setText(getTaxRatePercentage(selectedName));
            }
            chooseLayout.setVisibility(View.GONE);
        }
    }

    private static void hideLayout(LinearLayout chooseLayout, View view) {
        chooseLayout.setVisibility(View.GONE);
    }

    void showStandardPopup(View clickedView) {
        // Guards against stacking a second popup while one is showing.
        if (popupWHandoffShowStandard == null || !popupWHandoffShowStandard.isShowing()) {
            PopupWHandoffShowStandard(type.equals("1") ? "标准品" : "订制品");
        }
    }

    /**
     * 请求接口进入购物车
     */
    public void hasSale(JSONObject jsonObject) {
        // Asks the server whether the SKU is on sale before adding it to the cart.
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("sku_code", Utils_Json.getStrVal(jsonObject, "sku_code"));
        HttpRequest.Builder hasSaleBuilder = new HttpRequest.Builder();
        hasSaleBuilder.baseUrl = BaseUrl.Base_New_URL;
        hasSaleBuilder.apiUrl = BaseUrl.hasSale;
        hasSaleBuilder.method = 2;
        hasSaleBuilder.params = map1;
        hasSaleBuilder.headers = HeaderUtils.getInstance();
        new HttpRequest(hasSaleBuilder).send(new BaseHttpCallBack<List<HasCaleBean>>() {
            @Override
            public List<HasCaleBean> convert(JsonElement body) {
                return new Gson().fromJson(body, new TypeToken<List<HasCaleBean>>(){}.getType());
            }

            @Override
            public void onSucess(List<HasCaleBean> model) {
                int index = 0;
                // Counts entries with has_cale false. If every entry is false, or the list is
                // empty (0 equals 0), the SKU counts as off the shelf. For example, [false, true]
                // gives 1 against 2, so the add goes ahead.
                for (int i = 0; i < model.size(); i++) {
                    boolean has_cale = model.get(i).getHas_cale();
                    if (!has_cale) {
                        index++;
                    }
                }
                if (index == model.size()) {
                    ToastUtil.show(baseacivity, "商品已下架");
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    String sku_code = Utils_Json.getStrVal(jsonObject, "sku_code");
                    String mall_code = Utils_Json.getStrVal(jsonObject, "mall_code");
                    String sid = Utils_Json.getStrVal(jsonObject, "sid");
                    String minimum = Utils_Json.getStrVal(jsonObject, "minimum");
                    // One cart line with the SKU's minimum quantity, project "0", selected, and
                    // the page's type.
                    AddCart jgshoppingCar = new AddCart();
                    jgshoppingCar.setSid(sid);
                    jgshoppingCar.setId(mall_code);//商品ID
                    jgshoppingCar.setSku_id(sku_code);//sku编码
                    jgshoppingCar.setNums(minimum);
                    jgshoppingCar.setProject_id("0");
                    jgshoppingCar.setProject_name("");
                    jgshoppingCar.setSelected(true);
                    jgshoppingCar.setType(type);
                    jgshoppingCar.setRemark("");
                    List<AddCart> list = new ArrayList<>();
                    list.add(jgshoppingCar);
                    String params = new Gson().toJson(list);
                    map.put("data", params);
                    HttpRequest.Builder builder = new HttpRequest.Builder();
                    builder.baseUrl = BaseUrl.BaseURL;
                    builder.apiUrl = BaseUrl.AddCart;
                    builder.params = map;
                    builder.method = 1;
                    builder.headers = HeaderUtils.getInstance();
                    new HttpRequest(builder).send(new BaseHttpCallBack<AddCartBean>() {
                        @Override
                        public AddCartBean convert(JsonElement body) {
                            return new Gson().fromJson(body, AddCartBean.class);
                        }

                        @Override
                        public void onSucess(AddCartBean model) {
                            ToastUtil.show(baseacivity, "加入购物车成功");

                        }

                        @Override
                        public void error(String msg, int errorCode) {
                            if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                                if (errorCode == 10101 || errorCode == 401) {
                                    ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                    Intent intent = new Intent(baseacivity, LoginActivity.class);
                                    intent.putExtra("change","shopdetail");
                                    startActivity(intent);
                                } else {
                                    ToastUtil.show(baseacivity, msg);
                                }
                            } else {
                                ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                            }
                        }
                    });
                }
            }

            @Override
            public void error(String msg, int errorCode) {
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        intent.putExtra("change","shopdetail");
                        startActivity(intent);
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }
        });
    }

    /**
     * Strips a trailing "%" and divides by 100; for example, "13%" becomes "0.13" and "6%" becomes
     * "0.06". Input without "%", or with an unparsable number, gives "".
     */
    private String percentToDecimal(String percentage) {
        if (percentage != null && percentage.endsWith("%")) {
            try {
                double value = Double.parseDouble(percentage.substring(0, percentage.length() - 1)) / 100.0;
                return value + "";
            } catch (NumberFormatException e) {
                return "";
            }
        }
        return "";
    }

    public void startScrollAnimation() {
        // 获取 view_system_ground 的高度
        int totalHeight = view_system_ground.getHeight();
        float initialY = 0;

        // 创建 AnimatorSet 和每一段的位移动画
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        // The counter runs from 20 to 100 over 2300ms, so it reaches 100 just before the 2500ms
        // wipe ends.
        startNumberAnimation(20, 100, 2300, 1);
        for (int i = 0; i < 5; i++) {
            final int index = i;
            // Splits the height into five equal steps run one after another. For example, a height
            // of 2000 gives 0–400, 400–800, …, 1600–2000, each taking 500ms.
            float startValue = initialY + i * (totalHeight / 5.0f);
            float endValue = initialY + (i + 1) * (totalHeight / 5.0f);

            ValueAnimator animator = ObjectAnimator.ofFloat(view_system_ground, "translationY", startValue, endValue);
            animator.setDuration(500); // 设置每次动画持续时间

            // 添加动画结束监听器
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // 检查是否是最后一次动画结束
                    if (index == 4) { // 最后一次循环的索引是 4
                        view_system_ground.setVisibility(View.GONE);
                        ima_intelligent_system_ground.setVisibility(View.GONE);
                        rela_system_ground.setVisibility(View.GONE);
                    }
                }
            });
            animators.add(animator);
        }
        animatorSet.playSequentially(animators);
        animatorSet.start();
    }

    /**
     * Animates an integer with an accelerating curve. The type parameter shadows the field: 1
     * writes a percentage to the loading text, and any other value writes a plain number to the
     * price text.
     */
    private void startNumberAnimation(int startValue, int endValue, long duration, int type) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new AccelerateInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                // 更新 TextView 内容
                if (type == 1) {
                    tx_intelligent_system_loading.setText(String.valueOf(animatedValue) + "%");
                } else {
                    tx_intelligent_system_price.setText(String.valueOf(animatedValue));
                }
            }
        });

        valueAnimator.start();
    }

}
