/*
 * Shows the signed-in shop's after-sale orders in five ViewPager tabs (all, applications, in
 * progress, processed, repair) and puts live counts on tabs 1 to 3. It also runs the
 * cancel-application and confirm-amount dialogs, and fetches an order's detail to open the edit
 * screen or the return-shipping screen. initDatas reads the intent and the stored shop type, and
 * processLogic builds the tabs and wires the listeners. Two fields carry state between steps:
 * typeSelect holds the current tab index and types holds its text key. Every refresh calls a
 * fragment's Updata with aftertype and usertype, and the count request goes out again after most
 * refreshes of tabs 1 to 3.
 */
package com.fenlenor.shop.Aftersale;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.fenlenor.shop.Aftersale.fragment.AfterFragment;
import com.fenlenor.shop.Aftersale.fragment.AllAfterFragment;
import com.fenlenor.shop.Aftersale.fragment.MaintenanceFragment;
import com.fenlenor.shop.Aftersale.fragment.ProcessFragmnet;
import com.fenlenor.shop.Aftersale.fragment.ProcessedFragmnet;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Customized.BrandRefundActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.AutoHeightViewPager;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpRequest;
import com.google.gson.JsonElement;

/**
 * desc       : 售后订单列表页面
 */
public class AfterSaleListActivity extends Baseacivity {

    RelativeLayout rela_afterlist_back;
    TextView tx_refund_title_cust;
    TabLayout tab_after_sale;
    AutoHeightViewPager vp_after_sale;
    /**
     * Tab labels in the same order as fragments. onAfterAssstatis rewrites entries 1 to 3 in
     * place, so the index here must match the tab and page position.
     */
    private ArrayList<String> tablist = new ArrayList<>();
    /**
     * Pages for the ViewPager adapter. The index is the tab position that typeSelect,
     * onPageSelected, updateNeed and onResume use to pick which fragment's Updata to call.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private AllAfterFragment allAfterFragment;//全部
    private AfterFragment afterFragment;//售后申请
    private ProcessFragmnet processFragmnet;//处理中
    private ProcessedFragmnet processedFragmnet;//已处理
    private MaintenanceFragment maintenanceFragment;//维修

    /**
     * Taken from the "aftertype" intent extra and never changed afterwards. It is sent as
     * order_type to the count request and passed to every fragment's Updata, and it is null when
     * the extra is absent.
     */
    private String aftertype;//类型
    /**
     * Text key of the tab being acted on: "" for all, "after", "process", "processed" or
     * "maintenance". The dialogs, returnShop and changeSale overwrite it with their caller's
     * value. The cancel and confirm success handlers read it to decide which tab to reselect and
     * reload.
     */
    private String types;//类型
    /**
     * Shop type read from the "SHOPTYPE" preference. It stays null when that entry is empty, and
     * "2" hides the custom-refund entry in the title bar.
     */
    private String usertype;//用户类型
    /**
     * Tab counters filled from the count response. They start at 0, and if a later response fails
     * to parse they keep their previous values, so the labels show the last good counts.
     */
    private int apply;
    private int ing;
    private int complete;

    /**
     * Image path of the first after-sale SKU, stored by onSaleDetils on each successful detail
     * fetch.
     */
    private String sku_img;
    /**
     * Index of the tab currently shown, 0 to 4. It is seeded from the "select" intent extra and
     * updated by onPageSelected and after a cancel or confirm.
     */
    private int typeSelect = 0;

    //恢复窗口透明度
    public void restoreAfterAddWindow(WindowManager.LayoutParams arrtibutes) {
        arrtibutes.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(arrtibutes);
    }

    //恢复窗口透明度
    private void restoreAfterConfirmWindow(WindowManager.LayoutParams arrtibutes) {
        arrtibutes.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(arrtibutes);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_afterlist;
    }

    @Override
    public void initDatas() {
        rela_afterlist_back = findViewById(R.id.rela_afterlist_back);
        tx_refund_title_cust = findViewById(R.id.tx_refund_title_cust);
        tab_after_sale = findViewById(R.id.tab_after_sale);
        vp_after_sale = findViewById(R.id.vp_after_sale);
        Intent inte = getIntent();
        // Both extras are read before processLogic runs: aftertype feeds every request and reload,
        // and typeSelect picks the tab selected at startup.
        aftertype = inte.getStringExtra("aftertype");
        typeSelect = inte.getIntExtra("select", 0);
        // An empty preference value is treated like a missing one. usertype then stays null, and
        // the entry below stays visible.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
            usertype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
        }
        // Only the shop type "2" hides the custom-refund shortcut; null and any other value show
        // it.
        if ("2".equals(usertype)) tx_refund_title_cust.setVisibility(View.GONE);
        else tx_refund_title_cust.setVisibility(View.VISIBLE);
    }

    /****
     * 添加popu提示弹框
     *****/
    public void onAddPupo(String types, String id) {
        // Logs a statistics event, stores the caller's types key, and shows a centered yes/no
        // dialog. Only the confirm button goes on to onAfterCancle with the given id; the other
        // button simply closes the dialog.
        StatisticsBase.insertData("取消申请");
        this.types = types;
        View popView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);
        // The dialog is 270 by 170 dp, converted to pixels for the current screen density.
        int width = new DensityUtils().dip2px(baseacivity, 270);
        int height = new DensityUtils().dip2px(baseacivity, 170);
        PopupWindow popuwindow = new PopupWindow(popView, width, height);
        popuwindow.setContentView(popView);
        int izx = R.style.PopupcularAnim;
        popuwindow.setAnimationStyle(izx);
        //设置窗口外不可点击
        popuwindow.setOutsideTouchable(false);
        //设置全局灰色
        WindowManager.LayoutParams arrtibutes = getWindow().getAttributes();
        // Halves the window's alpha so the page behind the dialog looks greyed. The same
        // attributes object is later handed to the dismiss listener to restore alpha to 1.0.
        arrtibutes.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(arrtibutes);

        LinearLayout lin_cancle = popView.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_sure = popView.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title = popView.findViewById(R.id.tx_send_title);
        TextView tx_lauch = popView.findViewById(R.id.tx_lauch);
        TextView tx_determine = popView.findViewById(R.id.tx_determine);
        TextView tx_cancel = popView.findViewById(R.id.tx_cancel);
        tx_cancel.setText("我再想想");
        tx_send_title.setText("温馨提示");
        tx_lauch.setText("取消申请后不可恢复，确认取消么？");
        tx_determine.setText("取消申请");
        //取消
        lin_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwindow.dismiss();
            }
        });
        // The dialog is closed before the network call starts, so its dismiss listener restores
        // the window alpha right away and does not wait for the response.
        lin_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwindow.dismiss();
                //确定
                onAfterCancle(id);
            }
        });
        // Runs on every way the dialog closes, whether by cancel, by confirm or by a system
        // dismissal, so the dimming is always undone.
        popuwindow.setOnDismissListener(() -> restoreAfterAddWindow(arrtibutes));
        View v = LayoutInflater.from(baseacivity).inflate(R.layout.activity_afterlist, null);
        //设置窗口显示的位置
        popuwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }


    /******
     * 添加popu
     *******/
    public void onConfirmPupo(String types, String id, String imgUrl) {
        // Bottom-anchored, full-width, 400 dp high confirmation sheet for agreeing to the refund
        // amount. It stores types, and only the confirm button calls onConfirmAmount with the id.
        // The close and cancel buttons only dismiss it.
        this.types = types;
        View popView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_shopping_takeover, null, false);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Width MATCH_PARENT fills the screen; only the height is converted from dp to pixels.
        int height = new DensityUtils().dip2px(baseacivity, 400);
        PopupWindow popuwindow = new PopupWindow(popView, width, height);
        int izx = R.style.PopupcularAnim;
        popuwindow.setAnimationStyle(izx);
        popuwindow.setContentView(popView);
        popuwindow.setOutsideTouchable(false);
        //设置全局灰色
        WindowManager.LayoutParams arrtibutes = getWindow().getAttributes();
        arrtibutes.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(arrtibutes);

        TextView tx_title = popView.findViewById(R.id.tx_title);
        TextView tx_take_mark = popView.findViewById(R.id.tx_take_mark);
        TextView tx_determine = popView.findViewById(R.id.tx_determine);
        LinearLayout lin_shopping_close = popView.findViewById(R.id.lin_shopping_close);
        ImageView ima_shopping_close = popView.findViewById(R.id.ima_shopping_close);
        ImageView ima_shopping = popView.findViewById(R.id.ima_shopping);
        TextView tx_shopping_name = popView.findViewById(R.id.tx_shopping_name);
        LinearLayout lin_shopping_cancle = popView.findViewById(R.id.lin_shopping_cancle);
        LinearLayout lin_shopping_delete = popView.findViewById(R.id.lin_shopping_delete);

        ima_shopping.setVisibility(View.GONE);
        tx_title.setText("温馨提示");
        tx_take_mark.setText("确认后不可恢复，是否确认金额？");
        tx_determine.setText("确认金额");
        tx_shopping_name.setText("为了保证您的权益，请您确认退款责任和退款金额后再操作确认。");
        //图片加载
        Glide.with(baseacivity).load(BaseUrl.PictureURL+imgUrl).into(ima_shopping);
        //关闭点击事件
        lin_shopping_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwindow.dismiss();
            }
        });
        //取消
        lin_shopping_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwindow.dismiss();
            }
        });
        //确定
        lin_shopping_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwindow.dismiss();
                // The sheet is dismissed before the request is sent, as in onAddPupo.
                onConfirmAmount(id);
            }
        });
        // Undoes the 0.5 alpha set above whenever the sheet closes.
        popuwindow.setOnDismissListener(() -> restoreAfterConfirmWindow(arrtibutes));
        View v = LayoutInflater.from(baseacivity).inflate(R.layout.activity_afterlist, null);
        //设置窗口显示的位置
        popuwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void processLogic() {

        // The five tabs are built in a fixed order: 0 all, 1 application, 2 in progress, 3
        // processed, 4 repair. Every index-based branch in this class depends on that order.
        tablist.add("全部");
        allAfterFragment = new AllAfterFragment();
        fragments.add(allAfterFragment);

        tablist.add("售后申请");
        afterFragment = new AfterFragment();
        fragments.add(afterFragment);

        tablist.add("处理中");
        processFragmnet = new ProcessFragmnet();
        fragments.add(processFragmnet);

        tablist.add("已处理");
        processedFragmnet = new ProcessedFragmnet();
        fragments.add(processedFragmnet);

        tablist.add("维修");
        maintenanceFragment = new MaintenanceFragment();
        fragments.add(maintenanceFragment);

        // The adapter serves the fragment instances kept in fields, so the Updata calls elsewhere
        // reach the same objects the pager shows.
        final FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        vp_after_sale.setAdapter(fragmentPagerAdapter);
        // Gives each tab a custom text view the first time it is selected or unselected. It then
        // switches the text style between the selected and unselected appearances.
        tab_after_sale.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs start without a custom view, so one is inflated lazily here before its
                // text1 is styled.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
                tv.setTextAppearance(AfterSaleListActivity.this, R.style.TabLayoutcalSelected);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
                tv.setTextAppearance(AfterSaleListActivity.this, R.style.TabLayoutTextUnSelected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The adapter does not override getPageTitle, so the tabs that setupWithViewPager creates
        // have no text. The loop below fills the titles from tablist.
        tab_after_sale.setupWithViewPager(vp_after_sale);
        // A limit of 5 with 5 pages keeps every page's fragment alive, so switching tabs does not
        // destroy a fragment that is later sent Updata.
        vp_after_sale.setOffscreenPageLimit(tablist.size());
        for (int i = 0; i < tablist.size(); i++) {
            TabLayout.Tab tabAt = tab_after_sale.getTabAt(i);
            //将text加入tab
            tabAt.setText(tablist.get(i));
        }
        // Expects typeSelect to be a valid index from 0 to 4. For example, an intent extra of 2
        // opens on the in-progress tab.
        tab_after_sale.getTabAt(typeSelect).select();
        vp_after_sale.setCanSwipe(true);
        // Fetches the counts once at startup so tabs 1 to 3 show numbers before any page change.
        onAfterAssstatis();
        onClick();
    }

    private void onClick() {
        // Wires the back button and page-change handling, plus the shortcut to the custom-refund
        // screen.
        rela_afterlist_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vp_after_sale.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the new position, so that onResume and updateNeed later reload the same
                // tab.
                typeSelect = position;
                vp_after_sale.requestLayout();
                // Each position logs a statistics event, sets the matching types key and reloads
                // its fragment. Only positions 1 to 3 also refresh the counts; position 0 (all)
                // and position 4 (repair) do not.
                if (position == 0) {
                    StatisticsBase.insertData("全部售后");
                    types = "";
                    allAfterFragment.Updata(aftertype, usertype);
                } else if (position == 1) {
                    StatisticsBase.insertData("售后申请");
                    types = "after";
                    afterFragment.Updata(aftertype, usertype);
                    onAfterAssstatis();
                } else if (position == 2) {
                    StatisticsBase.insertData("处理中");
                    types = "process";
                    processFragmnet.Updata(aftertype, usertype);
                    onAfterAssstatis();
                } else if (position == 3) {
                    StatisticsBase.insertData("已处理");
                    types = "processed";
                    processedFragmnet.Updata(aftertype, usertype);
                    onAfterAssstatis();
                } else if (position == 4) {
                    StatisticsBase.insertData("维修");
                    types = "maintenance";
                    maintenanceFragment.Updata(aftertype, usertype);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Opens BrandRefundActivity with aftertype fixed to "2", whatever aftertype this screen
        // was opened with.
        tx_refund_title_cust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseacivity, BrandRefundActivity.class);
                intent.putExtra("aftertype", "2");//定制类2
                startActivity(intent);
            }
        });
    }

    /*****
     * 售后单统计数据
     ****/
    private void onAfterAssstatis() {
        // Requests the counts of applications, in-progress and processed orders for the current
        // aftertype. It then rewrites the labels of tabs 1 to 3 from the reply.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("device_source", "mall");
        parms.put("order_type", aftertype);
        HttpRequest.Builder request = new HttpRequest.Builder();
        request.baseUrl = BaseUrl.Base_New_URL;
        request.apiUrl = BaseUrl.orderAssstatis;
        request.params = parms;
        request.method = 2;
        request.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(request);
        httpRequest.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String errorinfo, int errcode) {
                // The shape of this error handler is repeated in every request of this class. When
                // the device reports a connected network, error codes 10101 and 401 show a
                // re-login message and open LoginActivity, and any other code shows the server's
                // message. With no connection, a generic network message is shown instead.
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    // errcode is widened to float to compare with 10101f. Because 10101 is exactly
                    // representable as a float, only the code 10101 matches.
                    if (errcode == 10101f || errcode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, errorinfo);
                    }
                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement response) {
                return response.toString();
            }

            @Override
            public void onSucess(String behivorResponse) {
                JSONObject object;
                try {
                    // The keys apply, ing and complete are each read as an int. If any key is
                    // missing or not a number, parsing stops at that key: the counters read before
                    // it keep their new values and the rest keep their old ones.
                    object = new JSONObject(behivorResponse);
                    apply = object.getInt("apply");
                    ing = object.getInt("ing");
                    complete = object.getInt("complete");
                } catch (JSONException e) {
                }

                // A zero count shows the bare label, and any other count is appended in
                // parentheses. For example, apply = 3 gives "售后申请(3)", and apply = 0 gives "售后申请".
                if (apply == 0) {
                    tablist.set(1, "售后申请");
                } else {
                    tablist.set(1, "售后申请" + "(" + apply + ")");
                }

                if (ing == 0) {
                    tablist.set(2, "处理中");
                } else {
                    tablist.set(2, "处理中" + "(" + ing + ")");
                }

                if (complete == 0) {
                    tablist.set(3, "已处理");
                } else {
                    tablist.set(3, "已处理" + "(" + complete + ")");
                }
                // Only the labels of tabs 1 to 3 are pushed to the TabLayout; tabs 0 and 4 keep
                // the text set in processLogic.
                tab_after_sale.getTabAt(1).setText(tablist.get(1));
                tab_after_sale.getTabAt(2).setText(tablist.get(2));
                tab_after_sale.getTabAt(3).setText(tablist.get(3));
            }
        });
    }

    /*****售后取消******/
    private void onAfterCancle(String id) {
        // Sends the cancel request for one after-sale id. On success it shows a toast and reloads
        // the tab identified by the types key the dialog stored.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("device_source", "mall");
        parms.put("id", id);
        HttpRequest.Builder request = new HttpRequest.Builder();
        request.baseUrl = BaseUrl.Base_New_URL;
        request.apiUrl = BaseUrl.orderAsscancle;
        request.params = parms;
        request.method = 2;
        request.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(request);
        httpRequest.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String errorinfo, int errcode) {
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    if (errcode == 10101f || errcode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, errorinfo);
                    }
                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement response) {
                return response.toString();
            }

            @Override
            public void onSucess(String behivorResponse) {
                ToastUtil.show(baseacivity, "售后单已成功取消");
                // Only the "" key (all tab) and the "after" key have follow-up steps: the tab is
                // reselected, its fragment is reloaded, and for "after" the counts are refreshed
                // too. Any other key gets the toast alone.
                if (types.isEmpty()) {//全部
                    typeSelect = 0;
                    tab_after_sale.getTabAt(typeSelect).select();
                    allAfterFragment.Updata(aftertype, usertype);
                } else if (types.equals("after")) {//售后申请
                    typeSelect = 1;
                    tab_after_sale.getTabAt(typeSelect).select();
                    afterFragment.Updata(aftertype, usertype);
                    onAfterAssstatis();
                }
            }
        });
    }

    /*****售后金额确认******/
    private void onConfirmAmount(String id) {
        // Sends the amount confirmation for one after-sale id. The success handling matches
        // onAfterCancle: a toast, then a reload for the "" and "after" keys only.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("device_source", "mall");
        parms.put("id", id);
        HttpRequest.Builder request = new HttpRequest.Builder();
        request.baseUrl = BaseUrl.Base_New_URL;
        request.apiUrl = BaseUrl.orderAssconfirmAmount;
        request.params = parms;
        request.method = 2;
        request.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(request);
        httpRequest.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String errorinfo, int errcode) {
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    if (errcode == 10101f || errcode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, errorinfo);
                    }
                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement response) {
                return response.toString();
            }

            @Override
            public void onSucess(String behivorResponse) {
                ToastUtil.show(baseacivity, "售后单金额确认成功");
                // Selecting the tab programmatically can also fire onPageSelected. That handler
                // reloads the fragment too, so the explicit Updata here may be a second reload of
                // the same page.
                if (types.isEmpty()) {//全部
                    typeSelect = 0;
                    tab_after_sale.getTabAt(typeSelect).select();
                    allAfterFragment.Updata(aftertype, usertype);
                } else if (types.equals("after")) {//售后申请
                    typeSelect = 1;
                    tab_after_sale.getTabAt(typeSelect).select();
                    afterFragment.Updata(aftertype, usertype);
                    onAfterAssstatis();
                }
            }
        });
    }


    /***
     * 返修回寄信息
     ***/
    public void returnShop(String types, String id, String number) {
        // Entry for the return-shipping flow. It stores types and fetches the order's detail;
        // number decides which screen the fetched detail opens.
        this.types = types;
        onSaleDetils(id, number);
    }

    /***
     * 修改申请
     ***/
    public void changeSale(String types, String id, String number) {
        // Same as returnShop but also logs a statistics event. Passing "1" as number opens the
        // edit-application screen.
        StatisticsBase.insertData("修改申请");
        this.types = types;
        onSaleDetils(id, number);
    }

    //售后单详情
    private void onSaleDetils(String orderid, String number) {
        // Loads one after-sale order by id and routes on number. "1" opens AfterSaleTypesActivity
        // with the order fields, SKU list and media. "2" opens ReturnInfoActivity with the return
        // address. "3" opens ReturnInfoActivity with the address plus the merchant's shipment
        // details. Any other value opens nothing.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("device_source", "mall");
        parms.put("id", orderid);
        HttpRequest.Builder request = new HttpRequest.Builder();
        request.baseUrl = BaseUrl.Base_New_URL;
        request.apiUrl = BaseUrl.orderAssshow;
        request.params = parms;
        request.method = 2;
        request.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(request);
        httpRequest.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String errorinfo, int errcode) {
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    if (errcode == 10101f || errcode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, errorinfo);
                    }
                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement response) {
                return response.toString();
            }

            @Override
            public void onSucess(String behivorRespons) {
                //解析返回结果
                try {
                    // Any JSONException outside the two inner try blocks, for example a missing
                    // "media" or "ass_sku" array, ends the handler quietly and no screen opens.
                    JSONObject object = new JSONObject(behivorRespons);
                    //ID
                    String id = Utils.getStrVal(object, "id");
                    String uu_code = Utils.getStrVal(object, "uu_code");
                    String sname = Utils.getStrVal(object, "sname");
                    //订单编号
                    String ordersn = Utils.getStrVal(object, "ordersn");
                    //订单类型
                    String order_type = Utils.getStrVal(object, "order_type");
                    //订单状态
                    String order_state = Utils.getStrVal(object, "order_state");
                    //收货状态
                    String receipt_state = Utils.getStrVal(object, "receipt_state");
                    //退货理由
                    String reason = Utils.getStrVal(object, "reason");
                    String desc = Utils.getStrVal(object, "desc");
                    //状态
                    String state = Utils.getStrVal(object, "state");
                    //状态描述
                    String state_word = Utils.getStrVal(object, "state_word");
                    //申请金额
                    String apply_amount = Utils.getStrVal(object, "apply_amount");
                    //责任
                    String liability_judgment = Utils.getStrVal(object, "liability_judgment");
                    //退款备注
                    String refund_remark = Utils.getStrVal(object, "refund_remark");
                    //处理类型描述
                    String type_word = Utils.getStrVal(object, "type_word");
                    //认定责任描述
                    String liability_judgment_word = Utils.getStrVal(object, "liability_judgment_word");
                    //订单售后应退金额
                    String ass_amount = Utils.getStrVal(object, "ass_amount");
                    String order_payment_amount = Utils.getStrVal(object, "order_payment_amount");
                    //余额
                    String order_refund_amount_balance = Utils.getStrVal(object, "order_refund_amount_balance");
                    //审核信息
                    String shop_audit_content = Utils.getStrVal(object, "shop_audit_content");

                    //媒体
                    JSONArray meType = object.getJSONArray("media");
                    // ass_sku must hold at least one entry. On an empty array, get(0) throws
                    // JSONException and the outer catch skips the navigation.
                    JSONArray skuType = object.getJSONArray("ass_sku");
                    JSONObject skuTypeObo = new JSONObject(skuType.get(0).toString());
                    sku_img = Utils.getStrVal(skuTypeObo, "sku_img");
                    //回寄信息
                    String address = "";//地址
                    String name = "";//收件人
                    String phone = "";//收件电话
                    // return_address is optional. When it is absent the address, name and phone
                    // are passed on as empty strings.
                    try {
                        JSONObject returnShop = object.getJSONObject("return_address");
                        address = Utils.getStrVal(returnShop, "address");
                        name = Utils.getStrVal(returnShop, "uname");
                        phone = Utils.getStrVal(returnShop, "umobile");
                    } catch (JSONException e) {
                    }
                    // These defaults survive when return_goods is absent, so for number "3" the
                    // express fields go out empty and no photo extra is added.
                    JSONArray imaType = null;
                    String return_name = "";//名字
                    String return_number = "";//单号
                    String return_mark = "";//备注
                    //商家已发货
                    try {
                        JSONObject imageType = object.getJSONObject("return_goods");
                        imaType = imageType.getJSONArray("media");//图片
                        return_name = Utils.getStrVal(imageType, "express_name");//名字
                        return_number = Utils.getStrVal(imageType, "express_code");//单号
                        return_mark = Utils.getStrVal(imageType, "remark");//备注
                    } catch (JSONException e) {
                    }

                    // For the edit screen, "state" carries order_state rather than state, and
                    // "pay_amount" carries apply_amount; number itself is forwarded as
                    // "changenum".
                    if (number.equals("1")) {//修改申请
                        Intent intent = new Intent(baseacivity, AfterSaleTypesActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("ordersn", ordersn);
                        intent.putExtra("sname", sname);
                        intent.putExtra("order_type", order_type);
                        intent.putExtra("state", order_state);
                        intent.putExtra("receipt_state", receipt_state);
                        intent.putExtra("pay_amount", apply_amount);
                        intent.putExtra("refund_amount_balance", order_refund_amount_balance);
                        intent.putExtra("reason", reason);
                        intent.putExtra("type_word", type_word);
                        intent.putExtra("skulist", skuType.toString());
                        intent.putExtra("desc", desc);
                        intent.putExtra("changenum", number);
                        intent.putExtra("media", meType.toString());
                        startActivity(intent);
                    } else if (number.equals("2")) {
                        //跳转回寄信息界面
                        Intent intent = new Intent(baseacivity, ReturnInfoActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("address", address);
                        intent.putExtra("name", name);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                    } else if (number.equals("3")) {//商家已发货
                        //跳转回寄信息界面
                        Intent intent = new Intent(baseacivity, ReturnInfoActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("address", address);
                        intent.putExtra("name", name);
                        intent.putExtra("phone", phone);
                        intent.putExtra("return_name", return_name);
                        intent.putExtra("return_mark", return_mark);
                        intent.putExtra("return_number", return_number);
                        // The photo extra is added only when return_goods held a media array; if
                        // it did not, the receiving screen gets no "photo" key at all.
                        if(imaType!=null){
                            intent.putExtra("photo", imaType.toString());
                        }
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                }

            }
        });
    }

    // 打开软键盘
    public void showSoftKeyboard(View view, Context mContext) {
        // The view is focused first, because showSoftInput acts on the view that should receive
        // input. SHOW_IMPLICIT marks the request as not explicitly made by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideInput() {
        // peekDecorView returns null when the window has no decor view yet. The null check skips
        // hiding in that case rather than asking for a window token from a null view.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void updateNeed() {
        // Reloads the fragment of the current tab and resets types to that tab's key. For tabs 1
        // to 3 it also refreshes the counts; for example, with typeSelect 2 it sets "process",
        // reloads processFragmnet and requests the counts.
        if (typeSelect == 0) {//全部
            types = "";
            allAfterFragment.Updata(aftertype, usertype);
        } else if (typeSelect == 1) {//售后申请
            types = "after";
            afterFragment.Updata(aftertype, usertype);
            onAfterAssstatis();
        } else if (typeSelect == 2) {//处理中
            types = "process";
            processFragmnet.Updata(aftertype, usertype);
            onAfterAssstatis();
        } else if (typeSelect == 3) {//已处理
            types = "processed";
            processedFragmnet.Updata(aftertype, usertype);
            onAfterAssstatis();
        } else if (typeSelect == 4) {//维修
            types = "maintenance";
            maintenanceFragment.Updata(aftertype, usertype);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls CountDownManager's cancelAll before reloading the current tab, with the same
        // branching as updateNeed.
        CountDownManager.getInstance().cancelAll();
        if (typeSelect == 0) {//全部
            types = "";
            allAfterFragment.Updata(aftertype, usertype);
        } else if (typeSelect == 1) {//售后申请
            types = "after";
            afterFragment.Updata(aftertype, usertype);
            onAfterAssstatis();
        } else if (typeSelect == 2) {//处理中
            types = "process";
            processFragmnet.Updata(aftertype, usertype);
            onAfterAssstatis();
        } else if (typeSelect == 3) {//已处理
            types = "processed";
            processedFragmnet.Updata(aftertype, usertype);
            onAfterAssstatis();
        } else if (typeSelect == 4) {//维修
            types = "maintenance";
            maintenanceFragment.Updata(aftertype, usertype);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelAll is called again when the activity is destroyed, after super.onDestroy().
        CountDownManager.getInstance().cancelAll();
    }

}
