/*
 * Runs a merchant screen that lists products in three tabs: all, on sale and off the shelf. Each
 * tab is a fragment that reloads through Updata, which takes one shared set of filter fields. A
 * bottom search popup edits those fields. Its category lists are fetched from the server the first
 * time it opens. Confirming a search always shows the results on the first tab. Confirm dialogs
 * send audit or take-down requests for one SKU, then reload the current tab with the same filters.
 */
package com.fenlenor.shop.Business;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Business.Adapter.BusProductAdapter;
import com.fenlenor.shop.Business.Adapter.ProductSpuAdapter;
import com.fenlenor.shop.Business.Fragment.OffShelfFragment;
import com.fenlenor.shop.Business.Fragment.SellFragment;
import com.fenlenor.shop.Business.Fragment.WholeProductFragment;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.AutoHeightViewPager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Yunxin.adapter.OneCategoryAdapter;
import com.fenlenor.shop.Yunxin.data.OneCateBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpRequest;
import com.google.gson.JsonElement;

public class ProductCenterActivity extends Baseacivity {

    /**
     * View references are bound in initDatas, so they are null until that runs.
     */
    RelativeLayout rela_product_back;
    TextView tx_product_search;
    TabLayout tab_product_order;
    AutoHeightViewPager vp_product_order;

    /**
     * Tab titles, kept in the same order as fragments: index 0 all, 1 on sale, 2 off shelf. That
     * index is what typeSelect and the page positions refer to.
     */
    private ArrayList<String> tabtitlelist = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Kept in a field so onSearchConfirm and the close buttons can dismiss the popup that
     * ShowProductSearchPopu built last.
     */
    private PopupWindow popuProSearchShopShow;

    private WholeProductFragment wholeProductFragment;
    private SellFragment sellFragment;
    private OffShelfFragment offShelfFragment;
    /**
     * Index of the current tab (0 to 2). It starts from the "typeSelect" intent extra, defaulting
     * to 0, and is updated by onPageSelected and onSearchConfirm.
     */
    private int typeSelect;
    /**
     * Filter values passed to every Updata call, always in this order. An empty string means no
     * filter. state is set to "all", "1" or "2" by page selection; sku_type is "1" or "2" once a
     * product type is chosen.
     */
    private String spu_id = "";
    private String sku_id = "";
    private String sku_name = "";
    private String sale_price_min = "";
    private String sale_price_max = "";
    private String state = "";
    private String sku_type = "";

    /**
     * True while a confirmed search is active. It keeps tab 0 from clearing the filters when it is
     * selected. It also lets the search button reopen the popup without fetching the categories
     * again.
     */
    private boolean isSearch = false;

    //商品搜索
    private TextView tx_order_state;

    /**
     * Three parallel lists filled by onShowproSearch, one entry per category at the same index:
     * the category bean, whether it is selected, and its spu array as raw JSON text.
     */
    private OneCategoryAdapter categoryAdapter;
    private ProductSpuAdapter productSpuAdapter;
    private ArrayList<OneCateBean> oneCatelist = new ArrayList<>();
    private ArrayList<Boolean> oneCateSelectlist = new ArrayList<>();
    private ArrayList<String> twoCatelist = new ArrayList<>();
    /**
     * Selected category index and selected spu type inside it; -1 means no spu type is chosen.
     */
    private int cate_position = 0;
    private int type_position = -1;
    /**
     * Row that shows the chosen product type. It belongs to the search popup, and
     * ShowShopStatePupo makes it visible after a type is confirmed.
     */
    RelativeLayout rela_procate;

    @Override
    public int setLayout() {
        return R.layout.activity_product_center;
    }

    @Override
    public void initDatas() {
        rela_product_back = findViewById(R.id.rela_product_back);
        tx_product_search = findViewById(R.id.tx_product_search);
        tab_product_order = findViewById(R.id.tab_product_order);
        vp_product_order = findViewById(R.id.vp_product_order);

        // The value is later passed to getTabAt in processLogic, so it must be 0, 1 or 2; any
        // other value gives a null tab there.
        typeSelect = getIntent().getIntExtra("typeSelect", 0);

        // Each title is added next to its fragment so that both lists share the same index.
        tabtitlelist.add("全部");
        wholeProductFragment = new WholeProductFragment();
        fragments.add(wholeProductFragment);
        tabtitlelist.add("售卖中");
        sellFragment = new SellFragment();
        fragments.add(sellFragment);
        tabtitlelist.add("已下架");
        offShelfFragment = new OffShelfFragment();
        fragments.add(offShelfFragment);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only the visible tab, with the current filters, each time the screen returns to
        // the foreground. For example, after a search, typeSelect is 0 and the all-products
        // fragment reloads with the search values.
        if (typeSelect == 0) {
            wholeProductFragment.Updata(spu_id, sku_id, sku_name, sale_price_min, sale_price_max, state, sku_type);
        } else if (typeSelect == 1) {
            sellFragment.Updata(spu_id, sku_id, sku_name, sale_price_min, sale_price_max, state, sku_type);
        } else if (typeSelect == 2) {
            offShelfFragment.Updata(spu_id, sku_id, sku_name, sale_price_min, sale_price_max, state, sku_type);
        }

    }

    /**
     * Shows a fixed 270 x 170 dp confirm dialog for sending a SKU to audit. It dims the window
     * while the dialog is open, and confirming dismisses the dialog before calling onReview with
     * the given id.
     */
    public void onReviewPopu(String sku_id_true) {
        View v = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int w = densityUtils.dip2px(baseacivity, 270);
        int h = densityUtils.dip2px(baseacivity, 170);
        PopupWindow popuPoints = new PopupWindow(v, w, h);
        popuPoints.setContentView(v);
        popuPoints.setAnimationStyle(R.style.PopupcularAnim); //设置动画
        popuPoints.setOutsideTouchable(false); //如果我们想让PopupWindow在外面触摸它后消失，这是应该使用的方法
        // Window alpha 0.5 dims the screen behind the popup. The dismiss listener sets it back to
        // 1, so every path that closes the popup restores the screen.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);

        LinearLayout lin_launch_cancle = v.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure = v.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title = v.findViewById(R.id.tx_send_title);
        TextView tx_lauch = v.findViewById(R.id.tx_lauch);
        TextView tx_determine = v.findViewById(R.id.tx_determine);
        TextView tx_cancel = v.findViewById(R.id.tx_cancel);
        tx_cancel.setText("取消");
        tx_send_title.setText("提交审核");
        tx_lauch.setText("商品审核通过后将按照上架时间自动上架，是否提交审核");
        tx_determine.setText("提交");

        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popuPoints.dismiss();
            }
        });
        // Dismissing first lets the dismiss listener restore the window before onReview shows its
        // loading indicator.
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuPoints.dismiss();
                onReview(sku_id_true);
            }
        });

        //添加pop窗口关闭事件
        popuPoints.setOnDismissListener(() -> {
            attributes.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(attributes);
        });
        popuPoints.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * Same dialog layout and dimming as onReviewPopu, but with take-down wording; confirming calls
     * onShelf instead.
     */
    public void onShelfPopu(String sku_id_true) {
        View v = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int w = densityUtils.dip2px(baseacivity, 270);
        int h = densityUtils.dip2px(baseacivity, 170);
        PopupWindow popuPoints = new PopupWindow(v, w, h);
        popuPoints.setContentView(v);
        popuPoints.setAnimationStyle(R.style.PopupcularAnim); //设置动画
        popuPoints.setOutsideTouchable(false); //如果我们想让PopupWindow在外面触摸它后消失，这是应该使用的方法
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);

        LinearLayout lin_launch_cancle = v.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure = v.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title = v.findViewById(R.id.tx_send_title);
        TextView tx_lauch = v.findViewById(R.id.tx_lauch);
        TextView tx_determine = v.findViewById(R.id.tx_determine);
        TextView tx_cancel = v.findViewById(R.id.tx_cancel);
        tx_cancel.setText("取消");
        tx_send_title.setText("操作下架");
        tx_lauch.setText("商品下架后,用户将无法查看或购买,确认下架？");
        tx_determine.setText("确认下架");

        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popuPoints.dismiss();
            }
        });
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuPoints.dismiss();
                onShelf(sku_id_true);
            }
        });

        //添加pop窗口关闭事件
        popuPoints.setOnDismissListener(() -> {
            attributes.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(attributes);
        });
        popuPoints.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    @Override
    public void processLogic() {
        // The adapter reads straight from fragments, so the page count is always the three
        // fragments added in initDatas.
        vp_product_order.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        tab_product_order.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab gets the custom text view the first time it changes selection, so the
                // styled TextView exists before its appearance is set.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView _textView = tab.getCustomView().findViewById(android.R.id.text1);
                _textView.setTextAppearance(baseacivity, R.style.TabLayoutTextSelected);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(baseacivity, R.style.TabLayoutTextUnSelected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // setupWithViewPager rebuilds the tabs from the adapter, which supplies no page titles.
        // The titles are therefore set in the loop below, which must run after this call.
        tab_product_order.setupWithViewPager(vp_product_order);
        // A limit equal to the tab count (3) keeps all three fragments alive, so calling Updata on
        // any of them stays valid after switching tabs.
        vp_product_order.setOffscreenPageLimit(tabtitlelist.size());

        for (int i = 0; i < tabtitlelist.size(); i++) {
            TabLayout.Tab tabAt = tab_product_order.getTabAt(i);
            tabAt.setText(tabtitlelist.get(i));
        }

        // The initial tab is selected before onClick() adds the page-change listener, so this
        // first selection does not run onPageSelected's reload; the load on entry comes from
        // onResume.
        tab_product_order.getTabAt(typeSelect).select();
        vp_product_order.setCanSwipe(false);
        onClick();
    }

    /**
     * Wires the back button, the tab-change reload and the search button.
     */
    private void onClick() {
        rela_product_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        vp_product_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // typeSelect is updated first so that later onResume, onReview and onShelf
                // refreshes target this page.
                typeSelect = position;
                vp_product_order.requestLayout();
                // Tab 0 clears the filters only when no search is active; this is how confirmed
                // results reach it. Tabs 1 and 2 always drop the search, reset the button to its
                // idle text and colour, and load with state "1" or "2".
                if (position == 0) {
                    if (!isSearch) {
                        isSearch = false;
                        tx_product_search.setText("搜索");
                        tx_product_search.setTextColor(Color.parseColor("#1C1C1E"));
                        spu_id = "";
                        state = "all";
                        sku_id = "";
                        sku_name = "";
                        sale_price_min = "";
                        sale_price_max = "";
                        sku_type = "";
                    }

                    StatisticsBase.insertData("全部商品");
                    showloading();//加载提示
                    wholeProductFragment.Updata(spu_id, sku_id, sku_name, sale_price_min, sale_price_max, state, sku_type);
                } else if (position == 1) {
                    isSearch = false;
                    tx_product_search.setText("搜索");
                    tx_product_search.setTextColor(Color.parseColor("#1C1C1E"));
                    spu_id = "";
                    state = "1";
                    sku_id = "";
                    sku_name = "";
                    sale_price_min = "";
                    sale_price_max = "";
                    sku_type = "";

                    StatisticsBase.insertData("售卖中");
                    showloading();//加载提示
                    sellFragment.Updata(spu_id, sku_id, sku_name, sale_price_min, sale_price_max, state, sku_type);
                } else if (position == 2) {
                    isSearch = false;
                    tx_product_search.setText("搜索");
                    tx_product_search.setTextColor(Color.parseColor("#1C1C1E"));
                    spu_id = "";
                    state = "2";
                    sku_id = "";
                    sku_name = "";
                    sale_price_min = "";
                    sale_price_max = "";
                    sku_type = "";

                    StatisticsBase.insertData("已下架");
                    showloading();//加载提示
                    offShelfFragment.Updata(spu_id, sku_id, sku_name, sale_price_min, sale_price_max, state, sku_type);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Acts only when IsClickUtils.ischeck() returns true.
        tx_product_search.setOnClickListener(v -> {
            if (IsClickUtils.ischeck()) {
                // With no active search, the category lists are emptied and refetched, and the
                // popup opens once the fetch succeeds. With an active search, the popup reopens
                // over the lists and selections already held.
                if (!isSearch) {
                    oneCatelist.clear();
                    oneCateSelectlist.clear();
                    twoCatelist.clear();
                    cate_position = 0;
                    type_position = -1;
                    onShowproSearch();
                } else {
                    ShowProductSearchPopu();
                }

            }

        });
    }

    /**
     * Builds a full-width, 600 dp, focusable bottom popup. It is prefilled from the current filter
     * fields and writes every edit straight back into those fields.
     */
    private void ShowProductSearchPopu() {
        View v = LayoutInflater.from(baseacivity).inflate(R.layout.popu_business_productsearchshop, null, false);
        DensityUtils _densityUtils = new DensityUtils();
        int _height = _densityUtils.dip2px(baseacivity, 600);
        popuProSearchShopShow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, _height);
        popuProSearchShopShow.setAnimationStyle(R.style.PopupcularAnim); //设置动画
        popuProSearchShopShow.setContentView(v);
        popuProSearchShopShow.setFocusable(true);
        popuProSearchShopShow.setOutsideTouchable(false); //如果我们想让PopupWindow在外面触摸它后消失，这是应该使用的方法
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);

        LinearLayout lin_searchshop_close = v.findViewById(R.id.lin_searchshop_close);
        EditText edi_order_skuid = v.findViewById(R.id.edi_order_skuid);
        EditText edi_order_shopname = v.findViewById(R.id.edi_order_shopname);
        tx_order_state = v.findViewById(R.id.tx_order_state);
        EditText edi_order_price_low = v.findViewById(R.id.edi_order_price_low);
        EditText edi_order_price_height = v.findViewById(R.id.edi_order_price_height);
        rela_procate = v.findViewById(R.id.rela_procate);
        RecyclerView recy_cate = v.findViewById(R.id.recy_cate);
        RecyclerView recy_spu = v.findViewById(R.id.recy_spu);
        RecyclerView recy_cust = v.findViewById(R.id.recy_cust);
        LinearLayout lin_search_rest = v.findViewById(R.id.lin_search_rest);
        LinearLayout lin_bus_search = v.findViewById(R.id.lin_bus_search);

        // Setting the text here runs before the watchers are attached below, so prefilling does
        // not feed back into the fields.
        edi_order_skuid.setText(sku_id);
        edi_order_shopname.setText(sku_name);
        edi_order_price_low.setText(sale_price_min);
        edi_order_price_height.setText(sale_price_max);

        // Maps sku_type to its label: "1" gives 标准品 and "2" gives 订制品. The product-type row is
        // shown only when a type is set.
        if (sku_type.isEmpty()) {
            tx_order_state.setText("");
            rela_procate.setVisibility(View.GONE);
        } else {

            if (sku_type.equals("1")) {
                tx_order_state.setText("标准品");
                rela_procate.setVisibility(View.VISIBLE);
            } else if (sku_type.equals("2")) {
                tx_order_state.setText("订制品");
                rela_procate.setVisibility(View.VISIBLE);
            }
        }

        // Category pickers appear only after a successful category fetch; with an empty list, all
        // three recyclers are hidden. In the non-empty branch recy_cust's visibility is left as
        // the layout sets it.
        if (oneCatelist.isEmpty()) {
            recy_cate.setVisibility(View.GONE);
            recy_spu.setVisibility(View.GONE);
            recy_cust.setVisibility(View.GONE);
        } else {
            recy_cate.setVisibility(View.VISIBLE);
            recy_spu.setVisibility(View.VISIBLE);
            recy_cate.setLayoutManager(new LinearLayoutManager(baseacivity));
            recy_cate.setHasFixedSize(true);
            recy_cate.setNestedScrollingEnabled(false);
            categoryAdapter = new OneCategoryAdapter(baseacivity, oneCatelist, oneCateSelectlist);
            recy_cate.setAdapter(categoryAdapter);

            recy_spu.setLayoutManager(new GridLayoutManager(baseacivity, 3));
            recy_spu.addItemDecoration(new SpaceItemDecoration(5));
            // The spu grid gets all categories' spu JSON plus the selected category and type
            // indexes to know which group and item to show.
            productSpuAdapter = new ProductSpuAdapter(baseacivity, twoCatelist, cate_position, type_position);
            recy_spu.setAdapter(productSpuAdapter);
            // Posts a layout request so the grid measures again after its items are bound.
            recy_spu.post(() -> requestRecyclerLayout(recy_spu));

            categoryAdapter.setOnItemClickListener(new OneCategoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping the category that is already selected does nothing. Otherwise only
                    // the tapped index becomes true, and the spu choice resets to -1, because it
                    // belonged to the old category.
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

                        productSpuAdapter.updataList(cate_position, type_position);
                        categoryAdapter.updataList(oneCateSelectlist);
                    }
                }
            });

            // Picking a spu records the first callback argument as spu_id and the item's type
            // index as type_position, then redraws the grid with that item marked.
            productSpuAdapter.setOnItemClickListener((position, product_type, product_id, product_name, product_img) -> {
                spu_id = String.valueOf(position);
                type_position = product_type;
                productSpuAdapter.updataList(cate_position, type_position);
            });



        }

        // Each watcher copies its text into the matching field as the user types. Edits therefore
        // stay in the fields even if the popup is closed without confirming.
        edi_order_skuid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sku_id = s.toString();
            }
        });

        edi_order_shopname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sku_name = s.toString();
            }
        });

        edi_order_price_low.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sale_price_min = s.toString();
            }
        });

        edi_order_price_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sale_price_max = s.toString();
            }
        });

        // Opens the product-type picker, again only when IsClickUtils.ischeck() passes.
        tx_order_state.setOnClickListener(v1 -> {
            if (IsClickUtils.ischeck()) {
                ShowShopStatePupo();
            }

        });

        lin_searchshop_close.setOnClickListener(v1 -> {
            popuProSearchShopShow.dismiss();
        });

        // Reset clears every filter, selects category 0 with no spu, and hides the type row. The
        // adapters exist only when categories were loaded, so they are updated only then.
        lin_search_rest.setOnClickListener(v2 -> {
            spu_id = "";
            state = "all";
            sku_id = "";
            sku_name = "";
            sale_price_min = "";
            sale_price_max = "";
            sku_type = "";

            for (int i = 0; i < oneCateSelectlist.size(); i++) {
                if (i == 0) {
                    oneCateSelectlist.set(i, true);
                } else {
                    oneCateSelectlist.set(i, false);
                }
            }

            cate_position = 0;
            type_position = -1;
            if (!oneCatelist.isEmpty()) {
                productSpuAdapter.updataList(0, -1);
                categoryAdapter.updataList(oneCateSelectlist);
            }
            rela_procate.setVisibility(View.GONE);

            // Writing the empty values into the edit texts also runs their watchers, which store
            // the same empty strings back.
            edi_order_skuid.setText(sku_id);
            edi_order_shopname.setText(sku_name);
            edi_order_price_low.setText(sale_price_min);
            edi_order_price_height.setText(sale_price_max);
            tx_order_state.setText("");
        });

        lin_bus_search.setOnClickListener(v3 -> onSearchConfirm(v3));
        lin_searchshop_close.setOnClickListener(v3 -> popuProSearchShopShow.dismiss());

        //添加pop窗口关闭事件
        popuProSearchShopShow.setOnDismissListener(() -> {
            attributes.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(attributes);
        });
        popuProSearchShopShow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private static void requestRecyclerLayout(RecyclerView view) {
        view.requestLayout();
    }

    /**
     * Applies the edited filters and marks a search as active.
     */
    public void onSearchConfirm(View view) {
        // The range is checked only when both bounds are given. For example, min "50" and max "20"
        // gives 20 < 50, so a toast is shown and nothing else changes. A single bound passes
        // unchecked.
        if (!sale_price_min.isEmpty() && !sale_price_max.isEmpty()) {
            if (Double.parseDouble(sale_price_max) < Double.parseDouble(sale_price_min)) {
                ToastUtil.show(baseacivity, "最高售价必须大于最低售价");
                return;
            }
        }

        isSearch = true;
        tx_product_search.setText("已搜索");
        tx_product_search.setTextColor(Color.parseColor("#FFA200"));

        // Tapping an item in the type picker writes sku_type right away. If that picker was closed
        // without confirming, the label stays empty, and this drops the type.
        if (tx_order_state.getText().toString().isEmpty()) {
            sku_type = "";
        }

        popuProSearchShopShow.dismiss();
        // On tab 0 the results load directly. From another tab, state becomes "all" and tab 0 is
        // selected; onPageSelected then loads with the kept filters, because isSearch is already
        // true.
        if (typeSelect == 0) {
            wholeProductFragment.Updata(spu_id, sku_id, sku_name, sale_price_min, sale_price_max, state, sku_type);
        } else {
            state = "all";
            typeSelect = 0;
            tab_product_order.getTabAt(0).select();
        }
    }

    /**
     * Bottom picker with two product types, 标准品 mapped to "1" and 订制品 mapped to "2". Unlike the
     * other popups it does not dim the window.
     */
    private void ShowShopStatePupo() {
        ArrayList<String> statelist = new ArrayList<>();
        statelist.add("标准品");
        statelist.add("订制品");

        View v = LayoutInflater.from(baseacivity).inflate(R.layout.popu_business_state, null, false);
        DensityUtils _densityUtils = new DensityUtils();
        int _height = _densityUtils.dip2px(baseacivity, 600);
        PopupWindow popuBusShopState = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, _height);
        popuBusShopState.setAnimationStyle(R.style.PopupcularAnim); //设置动画
        popuBusShopState.setContentView(v);
        popuBusShopState.setFocusable(true);
        popuBusShopState.setOutsideTouchable(false); //如果我们想让PopupWindow在外面触摸它后消失，这是应该使用的方法

        TextView tx_title = v.findViewById(R.id.tx_title);
        LinearLayout lin_searchstate_close = v.findViewById(R.id.lin_searchstate_close);
        RecyclerView recy_bus_state = v.findViewById(R.id.recy_bus_state);
        LinearLayout lin_bus_state = v.findViewById(R.id.lin_bus_state);

        tx_title.setText("商品类型");

        recy_bus_state.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_bus_state.setHasFixedSize(true);
        recy_bus_state.setNestedScrollingEnabled(false);

        String select_starts = "";
        // The current type is preselected only during an active search; otherwise the list starts
        // with nothing selected.
        if (isSearch) {
            select_starts = sku_type;
        }

        BusProductAdapter busProductAdapter = new BusProductAdapter(baseacivity, statelist, select_starts);
        recy_bus_state.setAdapter(busProductAdapter);

        busProductAdapter.setOnItemClickListener(position -> {
            String selctState = statelist.get(position);
            if (selctState.equals("标准品")) {
                sku_type = "1";
            } else if (selctState.equals("订制品")) {
                sku_type = "2";
            }

            busProductAdapter.updataList(sku_type);
        });

        lin_searchstate_close.setOnClickListener(view -> popuBusShopState.dismiss());

        // Confirm requires a type. It then shows the type row and sets its label, which
        // onSearchConfirm later reads to decide whether the type counts.
        lin_bus_state.setOnClickListener(v1 -> {
            if (sku_type.isEmpty()) {
                ToastUtil.show(baseacivity, "请选择商品类型");
            } else {
                popuBusShopState.dismiss();
                rela_procate.setVisibility(View.VISIBLE);
                if (sku_type.equals("1")) {
                    tx_order_state.setText("标准品");
                } else if (sku_type.equals("2")) {
                    tx_order_state.setText("订制品");
                }
            }
        });

        // The popup is anchored to a freshly inflated copy of the screen layout, not to the view
        // currently shown.
        View root = LayoutInflater.from(baseacivity).inflate(R.layout.activity_product_center, null);
        popuBusShopState.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends the SKU id to the audit endpoint. On success it reloads whichever tab typeSelect
     * points at, with the current filters.
     */
    private void onReview(String sku_id_true) {
        showloading();
        HashMap<String, Object> par = new HashMap<>();
        par.put("sku_id", sku_id_true);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.applyAuditSku;
        builder.params = par;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest h = new HttpRequest(builder);
        h.send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement responseBody) {
                return responseBody.toString();
            }

            @Override
            public void onSucess(String code) {
                loadDiss();
                ToastUtil.show(baseacivity, "商品已提交审核");

                if (typeSelect == 0) {
                    wholeProductFragment.Updata(spu_id, sku_id, sku_name, sale_price_min, sale_price_max, state, sku_type);
                } else if (typeSelect == 1) {
                    sellFragment.Updata(spu_id, sku_id, sku_name, sale_price_min, sale_price_max, state, sku_type);
                } else if (typeSelect == 2) {
                    offShelfFragment.Updata(spu_id, sku_id, sku_name, sale_price_min, sale_price_max, state, sku_type);
                }
            }

            // Connectivity is checked before the error code. With no network, a generic network
            // message is shown whatever the code is. Codes 10101 and 401 send the user to
            // LoginActivity, and any other code shows the server's message.
            @Override
            public void error(String msg, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                    return;
                }

                if (code == 10101 || code == 401) {
                    ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                    startActivity(new Intent(baseacivity, LoginActivity.class));
                } else {
                    ToastUtil.show(baseacivity, msg);
                }
            }

        });
    }

    /**
     * Same request and error handling as onReview, but it calls the take-down endpoint and shows a
     * different success toast.
     */
    private void onShelf(String sku_id_true) {
        showloading();
        HashMap<String, Object> par = new HashMap<>();
        par.put("sku_id", sku_id_true);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.toHiddenSku;
        builder.params = par;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest h = new HttpRequest(builder);
        h.send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement responseBody) {
                return responseBody.toString();
            }

            @Override
            public void onSucess(String code) {
                loadDiss();
                ToastUtil.show(baseacivity, "下架成功");

                if (typeSelect == 0) {
                    wholeProductFragment.Updata(spu_id, sku_id, sku_name, sale_price_min, sale_price_max, state, sku_type);
                } else if (typeSelect == 1) {
                    sellFragment.Updata(spu_id, sku_id, sku_name, sale_price_min, sale_price_max, state, sku_type);
                } else if (typeSelect == 2) {
                    offShelfFragment.Updata(spu_id, sku_id, sku_name, sale_price_min, sale_price_max, state, sku_type);
                }
            }

            @Override
            public void error(String msg, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                    return;
                }

                if (code == 10101 || code == 401) {
                    ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                    startActivity(new Intent(baseacivity, LoginActivity.class));
                } else {
                    ToastUtil.show(baseacivity, msg);
                }
            }

        });
    }

    /**
     * Fetches the category list for the search popup and opens the popup once parsing succeeds.
     * The search click handler has already cleared the three lists, so entries are appended to
     * empty lists.
     */
    private void onShowproSearch() {
        showloading();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.shop_SpuList;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest h = new HttpRequest(builder);
        h.send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement responseBody) {
                return responseBody.toString();
            }

            @Override
            public void onSucess(String code) {
                loadDiss();
                try {
                    // The body must be a JSON array of objects, each with category_id, name and an
                    // spu array. For example, two elements give two entries in each list, with
                    // only index 0 marked selected, matching cate_position 0.
                    JSONArray jsonArray = new JSONArray(code);
                    for (int a = 0; a < jsonArray.length(); a++) {
                        JSONObject jsonObject = new JSONObject(jsonArray.get(a).toString());
                        OneCateBean cateBean = new OneCateBean(jsonObject.getInt("category_id"), jsonObject.getString("name"));
                        oneCatelist.add(cateBean);

                        if (a == 0) {
                            oneCateSelectlist.add(true);
                        } else {
                            oneCateSelectlist.add(false);
                        }

                        // The spu array is stored as raw JSON text at the same index as its
                        // category, for ProductSpuAdapter to read.
                        twoCatelist.add(jsonObject.getJSONArray("spu").toString());
                    }
                    // If any element fails to parse, the JSONException skips this call, so the
                    // popup does not open. The lists keep whatever entries were added before the
                    // bad element.
                    ShowProductSearchPopu();
                } catch (JSONException e) {
                }
            }

            @Override
            public void error(String msg, int code) {
                // The loading indicator is cleared before the same network, expired-login and
                // server-message handling used by onReview.
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                    return;
                }

                if (code == 10101 || code == 401) {
                    ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                    startActivity(new Intent(baseacivity, LoginActivity.class));
                } else {
                    ToastUtil.show(baseacivity, msg);
                }

            }

        });
    }
}
