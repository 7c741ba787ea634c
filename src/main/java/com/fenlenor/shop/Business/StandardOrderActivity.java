/*
 * Shows a seller's standard work orders in five tabs (all, awaiting payment, awaiting shipment,
 * awaiting receipt, completed), each backed by a prebuilt fragment that reloads through Updata
 * with the activity's current filter fields. The intent picks the first tab and may carry a phone
 * filter and a tid. Switching tabs rewrites the filter fields and refreshes that tab. A search
 * popup edits the same fields, and a nested state popup sets the state code. Confirming a search
 * always lands on the all tab. onResume and updateNeed reload whichever tab typeSelect names.
 */
package com.fenlenor.shop.Business;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Business.Adapter.BusStateAdapter;
import com.fenlenor.shop.Business.Fragment.CompletedStandFragment;
import com.fenlenor.shop.Business.Fragment.PayMentStandFragment;
import com.fenlenor.shop.Business.Fragment.ReceivedStandFragment;
import com.fenlenor.shop.Business.Fragment.WholeStandFragment;
import com.fenlenor.shop.Business.Fragment.shippedStandFragment;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.AutoHeightViewPager;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.PhoneClass;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.selectTimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 标准工单
 */
public class StandardOrderActivity extends Baseacivity {

    /**
     * Titles and fragments are added in pairs, so index i in both lists is tab i and page i.
     */
    private ArrayList<String> tabtitlelist = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Each page fragment is kept in its own field so a tab index can be mapped to the right Updata
     * call.
     */
    private WholeStandFragment wholeStandFragment;
    private PayMentStandFragment payMentStandFragment;
    private shippedStandFragment shipStandFragment;
    private ReceivedStandFragment receivedStandFragment;
    private CompletedStandFragment completedStandFragment;

    RelativeLayout rela_stand_back;
    TabLayout tab_stand_order;
    TextView tx_stand_search;
    AutoHeightViewPager vp_stand_order;

    /**
     * Held in a field so the listeners built in ShowSearchPopu can dismiss the current search
     * popup.
     */
    private PopupWindow popuSearchShopShow;
    private String key_word = "";   //搜索关键词
    private String sku_id = "";     //商品id
    private String mall_name = "";  //商户名称
    private String uname = "";      //联系人
    private String umobile = "";    //联系方式
    private String state = "";      //工单状态
    private String order_time_b = "";   //下单时间
    private String order_time_e = "";   //下单时间
    /**
     * Taken from the intent and passed unchanged to every Updata call. It is null when the extra
     * is absent.
     */
    private String tid = "";

    /**
     * Set true only by a confirmed search and false when the user moves to tabs 1 to 4. While
     * true, switching to tab 0 keeps the filters, and both popups preselect the chosen state.
     */
    private boolean isSearch = false;
    /**
     * Index of the tab whose fragment is reloaded by onResume and updateNeed. It is kept in step
     * by onPageSelected.
     */
    private int typeSelect;
    /**
     * Chinese label picked in the state popup. Empty means no state is picked yet, and the state
     * popup's confirm button refuses that case.
     */
    private String states = "";

    @Override
    public int setLayout() {
        return R.layout.activity_standard_order;
    }

    @Override
    public void initDatas() {
        rela_stand_back = findViewById(R.id.rela_stand_back);
        tx_stand_search = findViewById(R.id.tx_stand_search);
        tab_stand_order = findViewById(R.id.tab_stand_order);
        vp_stand_order = findViewById(R.id.vp_stand_order);

        //初始化TabLayout选中下标
        Intent intent = getIntent();
        // typeSelect is used as the index of the first page and must be 0 to 4. Values 0 to 4 also
        // set state to the same digit.
        typeSelect = intent.getIntExtra("typeSelect", 0);
        // Any other index leaves state at its empty initial value.
        if (typeSelect == 0) {
            state = "0";
        } else if (typeSelect == 1) {
            state = "1";
        } else if (typeSelect == 2) {
            state = "2";
        } else if (typeSelect == 3) {
            state = "3";
        } else if (typeSelect == 4) {
            state = "4";
        }
        tid = intent.getStringExtra("tid");

        // A missing phone extra becomes an empty string, so the search check umobile.isEmpty()
        // never sees null.
        String phone = intent.getStringExtra("phone");
        if (phone == null) {
            umobile = "";
        } else {
            umobile = phone;
        }

        // The insert order fixes the tab indices 0 to 4, and these match the state codes "0" to
        // "4" set elsewhere.
        tabtitlelist.add("全部");
        wholeStandFragment = new WholeStandFragment();
        fragments.add(wholeStandFragment);
        tabtitlelist.add("待付款");
        payMentStandFragment = new PayMentStandFragment();
        fragments.add(payMentStandFragment);
        tabtitlelist.add("待发货");
        shipStandFragment = new shippedStandFragment();
        fragments.add(shipStandFragment);
        tabtitlelist.add("待收货");
        receivedStandFragment = new ReceivedStandFragment();
        fragments.add(receivedStandFragment);
        tabtitlelist.add("已完成");
        completedStandFragment = new CompletedStandFragment();
        fragments.add(completedStandFragment);
    }

    @Override
    public void processLogic() {

        // Returns the prebuilt fragments, so the instances held in the fields are the ones shown
        // in the pager.
        vp_stand_order.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The listener is added before setupWithViewPager, so it also sees the selection changes
        // that setup and the initial select() cause.
        tab_stand_order.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {//选中

                // The custom tab view is created lazily on the first select or unselect, then its
                // android.R.id.text1 TextView is restyled.
                if (null == tab.getCustomView()) {//获得tab对应的View
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                //获得tab上的Textview
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(baseacivity, R.style.TabLayoutTextSelected);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//未选中
                if (null == tab.getCustomView()) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(baseacivity, R.style.TabLayoutTextUnSelected);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter, which supplies no titles. The
        // loop below must run after it to set the text.
        tab_stand_order.setupWithViewPager(vp_stand_order);
        // A limit equal to the page count keeps all five pages retained, so Updata on any stored
        // fragment reaches a page that still exists.
        vp_stand_order.setOffscreenPageLimit(tabtitlelist.size());

        for (int i = 0; i < tabtitlelist.size(); i++) {
            tab_stand_order.getTabAt(i).setText(tabtitlelist.get(i));
        }
        // Opens the tab named by the intent. Only indices 0 to 4 exist here.
        tab_stand_order.getTabAt(typeSelect).select();
        vp_stand_order.setCanSwipe(false);

        // Wires the back, page-change and search listeners once the pager and tabs are ready.
        onClick();
    }

    private void onClick() {
        rela_stand_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vp_stand_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Recording the index here is what lets onResume and updateNeed refresh the
                // visible tab.
                typeSelect = position;
                // Asks the pager to measure again, since the new page's content may have a
                // different height.
                vp_stand_order.requestLayout();
                // On the all tab, filters are cleared only when no search is active. After a
                // confirmed search, selecting tab 0 keeps key_word, state and the rest, and
                // reloads with them.
                if (position == 0) {
                    if (!isSearch) {
                        isSearch = false;
                        states = "";
                        tx_stand_search.setText("搜索");
                        tx_stand_search.setTextColor(Color.parseColor("#1C1C1E"));

                        key_word = "";
                        state = "0";
                        sku_id = "";
                        mall_name = "";
                        uname = "";
                        umobile = "";
                        order_time_b = "";
                        order_time_e = "";
                    }
                    StatisticsBase.insertData("全部");
                    showloading();
                    wholeStandFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state, order_time_b, order_time_e, tid);
                } else if (position == 1) {
                    isSearch = false;
                    states = "";
                    tx_stand_search.setText("搜索");
                    tx_stand_search.setTextColor(Color.parseColor("#1C1C1E"));

                    key_word = "";
                    state = "1";
                    sku_id = "";
                    mall_name = "";
                    uname = "";
                    umobile = "";
                    order_time_b = "";
                    order_time_e = "";
                    StatisticsBase.insertData("待付款");
                    showloading();
                    payMentStandFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state, order_time_b, order_time_e, tid);
                } else if (position == 2) {
                    isSearch = false;
                    states = "";
                    tx_stand_search.setText("搜索");
                    tx_stand_search.setTextColor(Color.parseColor("#1C1C1E"));

                    key_word = "";
                    state = "2";
                    sku_id = "";
                    mall_name = "";
                    uname = "";
                    umobile = "";
                    order_time_b = "";
                    order_time_e = "";
                    StatisticsBase.insertData("待发货");
                    showloading();
                    shipStandFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state, order_time_b, order_time_e, tid);
                } else if (position == 3) {
                    isSearch = false;
                    states = "";
                    tx_stand_search.setText("搜索");
                    tx_stand_search.setTextColor(Color.parseColor("#1C1C1E"));

                    key_word = "";
                    state = "3";
                    sku_id = "";
                    mall_name = "";
                    uname = "";
                    umobile = "";
                    order_time_b = "";
                    order_time_e = "";
                    StatisticsBase.insertData("待收货");
                    showloading();
                    receivedStandFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state, order_time_b, order_time_e, tid);
                } else if (position == 4) {
                    isSearch = false;
                    states = "";
                    tx_stand_search.setText("搜索");
                    tx_stand_search.setTextColor(Color.parseColor("#1C1C1E"));

                    key_word = "";
                    state = "4";
                    sku_id = "";
                    mall_name = "";
                    uname = "";
                    umobile = "";
                    order_time_b = "";
                    order_time_e = "";
                    StatisticsBase.insertData("已完成");
                    showloading();
                    completedStandFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state, order_time_b, order_time_e, tid);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the search popup only when IsClickUtils.ischeck() returns true.
        tx_stand_search.setOnClickListener(v -> {
            if (IsClickUtils.ischeck()) {
                ShowSearchPopu();
            }
        });
    }

    /**
     * 订单搜索框
     */
    private void ShowSearchPopu() {
        //1.构建一个popupwindow对象
        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_business_searchshop, null, false);

        DensityUtils densityUtils = new DensityUtils();
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = densityUtils.dip2px(baseacivity, 500);

        // A new popup is built on every call, including when a date pick reopens it, so all of its
        // content comes from the activity fields.
        popuSearchShopShow = new PopupWindow(contentView, width, height);
        popuSearchShopShow.setAnimationStyle(R.style.PopupcularAnim);
        popuSearchShopShow.setContentView(contentView);
        popuSearchShopShow.setFocusable(true);
        popuSearchShopShow.setOutsideTouchable(false);

        // The activity window's alpha drops to 0.5 while the popup shows. The dismiss listener
        // sets it back to 1.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        LinearLayout lin_searchshop_close = contentView.findViewById(R.id.lin_searchshop_close);
        EditText edi_order_num = contentView.findViewById(R.id.edi_order_num);
        EditText edi_order_skuid = contentView.findViewById(R.id.edi_order_skuid);
        EditText edi_order_shopname = contentView.findViewById(R.id.edi_order_shopname);
        EditText edi_order_usename = contentView.findViewById(R.id.edi_order_usename);
        EditText edi_order_usephone = contentView.findViewById(R.id.edi_order_usephone);
        // Stored in fields because ShowStatePupo and the date callback write to these views after
        // this method returns.
        tx_order_state = contentView.findViewById(R.id.tx_order_state);
        tx_order_time = contentView.findViewById(R.id.tx_order_time);
        LinearLayout lin_search_rest = contentView.findViewById(R.id.lin_search_rest);
        LinearLayout lin_bus_search = contentView.findViewById(R.id.lin_bus_search);

        // Prefills each box from the fields, so reopening the popup shows the values last typed or
        // searched.
        edi_order_num.setText(key_word);
        edi_order_skuid.setText(sku_id);
        edi_order_shopname.setText(mall_name);
        edi_order_usename.setText(uname);
        edi_order_usephone.setText(umobile);
        // The state label is restored only during an active search. Code "0" shows blank, meaning
        // no state filter, and codes "1" to "5" map to the same labels the state popup lists.
        if (isSearch) {
            if (state.equals("0")) {
                tx_order_state.setText("");
            } else if (state.equals("1")) {
                tx_order_state.setText("待付款");
            } else if (state.equals("2")) {
                tx_order_state.setText("待发货");
            } else if (state.equals("3")) {
                tx_order_state.setText("待收货");
            } else if (state.equals("4")) {
                tx_order_state.setText("已完成");
            } else if (state.equals("5")) {
                tx_order_state.setText("已取消");
            }
        }
        // Shows the start-of-day timestamp built by the date callback, not the picker's own text
        // format.
        tx_order_time.setText(order_time_b);

        // Each watcher copies its box into a field as the user types, so values survive this popup
        // being rebuilt and are ready when search is pressed.
        edi_order_num.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable edt) {
                key_word = edt.toString();
            }
        });
        edi_order_skuid.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable edt) {
                sku_id = edt.toString();
            }
        });
        edi_order_shopname.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable edt) {
                mall_name = edt.toString();
            }
        });
        edi_order_usename.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable edt) {
                uname = edt.toString();
            }
        });
        edi_order_usephone.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable edt) {
                umobile = edt.toString();
            }
        });

        tx_order_state.setOnClickListener(view -> {
            if (IsClickUtils.ischeck()) {
                ShowStatePupo();
            }
        });

        // The search popup is closed while the date dialog is open. The dialog starts at today
        // when no date is shown, otherwise at the last picked date kept in installation_date.
        tx_order_time.setOnClickListener(view -> {
            if (IsClickUtils.ischeck()) {
                popuSearchShopShow.dismiss();
                String time;
                if (tx_order_time.getText().toString().isEmpty()) {
                    Date date = new Date(System.currentTimeMillis());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                    time = format.format(date);
                } else {
                    time = installation_date;
                }

                selectTimeUtil selectTimeUtil = new selectTimeUtil(baseacivity);
                boolean[] type = new boolean[]{true, true, true, false, false, false};
                selectTimeUtil.showDateDialog("选择时间", type, "yyyy年MM月dd日", time);

                selectTimeUtil.setOnTimeCallback(new selectTimeUtil.onTimeCallback() {
                    public void onTimeSelect(String time) {
                        // installation_date keeps the picker's yyyy年MM月dd日 text for the next
                        // dialog. The replaces turn Y年M月D日 into Y-M-D, so the filter spans Y-M-D
                        // 00:00:00 to Y-M-D 23:59:59. The popup is then rebuilt to show the new
                        // value.
                        installation_date = time;
                        String time1 = time.replace("年", "-").replace("月", "-").replace("日", "");
                        order_time_b = time1 + " 00:00:00";
                        order_time_e = time1 + " 23:59:59";

                        ShowSearchPopu();
                    }
                });

            }
        });

        // Clears every filter field and its view. The state code returns to "0" and the label
        // empties, so a later search treats it as no state filter.
        lin_search_rest.setOnClickListener(v -> {
            key_word = "";
            state = "0";
            sku_id = "";
            mall_name = "";
            uname = "";
            umobile = "";
            order_time_b = "";
            order_time_e = "";
            edi_order_num.setText("");
            edi_order_skuid.setText(sku_id);
            edi_order_shopname.setText(mall_name);
            edi_order_usename.setText(uname);
            edi_order_usephone.setText(umobile);
            tx_order_state.setText("");
            tx_order_time.setText(order_time_b);
        });
        lin_bus_search.setOnClickListener(v -> {
            // The search goes ahead only with an empty phone or one that
            // PhoneClass.isChinaPhoneLegal accepts. Otherwise a toast asks for a valid number and
            // the popup stays open.
            if (umobile.isEmpty() || PhoneClass.isChinaPhoneLegal(umobile)) {
                isSearch = true;
                tx_stand_search.setText("已搜索");
                tx_stand_search.setTextColor(Color.parseColor("#FFA200"));

                // A blank state label means no state was confirmed, so the code is forced to "0"
                // even if a state-popup item was tapped without pressing confirm.
                if (tx_order_state.getText().toString().isEmpty()) {
                    state = "0";
                }

                popuSearchShopShow.dismiss();
                // Reselecting the tab that is already shown does not fire onPageSelected, so tab 0
                // reloads directly. From any other tab, selecting tab 0 lets onPageSelected reload
                // it while isSearch keeps the filters.
                if (typeSelect == 0) {
                    wholeStandFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state, order_time_b, order_time_e, tid);
                } else {
                    typeSelect = 0;
                    tab_stand_order.getTabAt(0).select();
                }
            } else {
                ToastUtil.show(baseacivity, "请输入正确的手机号");
            }
        });
        lin_searchshop_close.setOnClickListener(v -> {
            popuSearchShopShow.dismiss();
        });

        // Restores full window alpha whichever way the popup closes: close button, search, or date
        // selection.
        popuSearchShopShow.setOnDismissListener(() -> {
            //设置popupwindow消失后，背景颜色变淡
            lp.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });

        //将布局文件填充到当前列表
        View v = LayoutInflater.from(baseacivity).inflate(R.layout.activity_standard_order, null);
        //显示PopupWindow
        popuSearchShopShow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 搜索 -- 状态搜索
     */
    private TextView tx_order_state;
    /**
     * Set by ShowSearchPopu each time it builds a popup, and read by the state and date listeners.
     */
    private TextView tx_order_time;
    /**
     * Last date picked, in yyyy年MM月dd日 form. It stays null until the first pick, and it is read
     * only when the date view is non-empty.
     */
    private String installation_date;
    /**
     * Lets the user pick one order state from a list and confirm it into the search popup's state
     * label.
     */
    private void ShowStatePupo() {
        // List position p maps to state code p + 1 in the click handler below, so cancelled is
        // code "5".
        ArrayList<String> statelist = new ArrayList<>();
        statelist.add("待付款");
        statelist.add("待发货");
        statelist.add("待收货");
        statelist.add("已完成");
        statelist.add("已取消");

        View v = LayoutInflater.from(baseacivity).inflate(R.layout.popu_business_state, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = densityUtils.dip2px(baseacivity, 500);

        // This local popup hides the field of the same name, so the dismiss calls here close only
        // the state list and leave the search popup open beneath it.
        PopupWindow popuSearchShopShow = new PopupWindow(v, width, height);
        popuSearchShopShow.setAnimationStyle(R.style.PopupcularAnim);
        popuSearchShopShow.setContentView(v);
        popuSearchShopShow.setFocusable(true);
        popuSearchShopShow.setOutsideTouchable(false);

        LinearLayout lin_searchstate_close = v.findViewById(R.id.lin_searchstate_close);
        RecyclerView recy_bus_state = v.findViewById(R.id.recy_bus_state);
        LinearLayout lin_bus_state = v.findViewById(R.id.lin_bus_state);

        LinearLayoutManager layoutManager = new LinearLayoutManager(baseacivity);
        recy_bus_state.setLayoutManager(layoutManager);
        recy_bus_state.setHasFixedSize(true);
        recy_bus_state.setNestedScrollingEnabled(false);

        // The adapter preselects the current code only during an active search. Otherwise it gets
        // an empty code and starts with nothing chosen.
        String state1 = "";
        if (isSearch) {
            state1 = state;
        }
        BusStateAdapter adapter = new BusStateAdapter(baseacivity, statelist, state1);
        recy_bus_state.setAdapter(adapter);

        adapter.setOnItemClickListener(new BusStateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap writes both the label into states and the code into state straight away.
                // Confirm only copies the label to tx_order_state.
                states = statelist.get(position);
                if (states.equals("待付款")) {
                    state = "1";
                } else if (states.equals("待发货")) {
                    state = "2";
                } else if (states.equals("待收货")) {
                    state = "3";
                } else if (states.equals("已完成")) {
                    state = "4";
                } else if (states.equals("已取消")) {
                    state = "5";
                }

                // Passes the new code back to the adapter so it can redraw the selection.
                adapter.updataList(state);
            }
        });

        lin_searchstate_close.setOnClickListener(view -> {
            popuSearchShopShow.dismiss();
        });

        // Refuses to confirm until a state has been tapped. states is also cleared whenever the
        // user switches to tabs 1 to 4.
        lin_bus_state.setOnClickListener(view -> {
            if (states.isEmpty()) {
                ToastUtil.show(baseacivity, "请选择状态");
            } else {
                popuSearchShopShow.dismiss();
                tx_order_state.setText(states);
            }
        });

        //将布局文件填充到当前列表
        View view = LayoutInflater.from(baseacivity).inflate(R.layout.activity_standard_order, null);
        //显示PopupWindow
        popuSearchShopShow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 更换商品
     */
    public void ChangeShop(String ordersn) {
        // Opens the replacement screen for the given order number. Coming back triggers onResume,
        // which reloads the current tab.
        Intent intent = new Intent(baseacivity, ChangeShopInfoActivity.class);
        intent.putExtra("ordersn", ordersn);
        startActivity(intent);
    }

    /**
     * 发货
     */
    public void SendShop(String ordersn) {
        // Opens the shipping screen for the given order number. The list is refreshed by onResume
        // on return.
        Intent intent = new Intent(baseacivity, SendShopActivity.class);
        intent.putExtra("ordersn", ordersn);
        startActivity(intent);
    }

    /**
     * Reloads only the tab at typeSelect, reusing the current filters. Unlike onResume, it leaves
     * running countdowns alone.
     */
    public void updateNeed() {
        if (typeSelect == 0) {
            wholeStandFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state, order_time_b, order_time_e, tid);
        } else if (typeSelect == 1) {
            payMentStandFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state, order_time_b, order_time_e, tid);
        } else if (typeSelect == 2) {
            shipStandFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state, order_time_b, order_time_e, tid);
        } else if (typeSelect == 3) {
            receivedStandFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state, order_time_b, order_time_e, tid);
        } else if (typeSelect == 4) {
            completedStandFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state, order_time_b, order_time_e, tid);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every countdown registered with the shared CountDownManager so none keeps running
        // after the screen is gone.
        CountDownManager.getInstance().cancelAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Countdowns are cancelled before the reload, so the refreshed list can start its own
        // without the old ones still running. The reload then uses the current tab and filters,
        // which is how changes made on the order screens show up.
        CountDownManager.getInstance().cancelAll();
        if (typeSelect == 0) {
            wholeStandFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state, order_time_b, order_time_e, tid);
        } else if (typeSelect == 1) {
            payMentStandFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state, order_time_b, order_time_e, tid);
        } else if (typeSelect == 2) {
            shipStandFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state, order_time_b, order_time_e, tid);
        } else if (typeSelect == 3) {
            receivedStandFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state, order_time_b, order_time_e, tid);
        } else if (typeSelect == 4) {
            completedStandFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state, order_time_b, order_time_e, tid);
        }
    }
}
