/*
 * Shows a merchant's customized orders in five status tabs, lets the merchant filter them, and
 * carries out the per-order workflow steps. Search criteria sit in shared string fields. The
 * search popup's text watchers and pickers write them, and every refresh (tab switch, resume, or a
 * finished server call) hands them to the current tab fragment's Updata. Confirming a workflow
 * goes through onCustOrderDetails, which fetches the order, then ConfirmPupo, which shows the
 * steps and starts a 20-second CountDownHandler countdown that unlocks the confirm button.
 * ShowTemplatePupo may swap in a template and restart that countdown, and onMakeConfig posts the
 * chosen steps. The remaining public methods open entry screens or post order completion.
 */
package com.fenlenor.shop.Customized;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.net.HttpRequest;

import com.google.android.material.tabs.TabLayout;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Customized.Adapter.BusCustStateAdapter;
import com.fenlenor.shop.Customized.Adapter.BusCustTemAdapter;
import com.fenlenor.shop.Customized.Adapter.TemplateAdapter;
import com.fenlenor.shop.Customized.Bean.TemPlateBean;
import com.fenlenor.shop.Customized.Fragment.CancelledBusCustFragment;
import com.fenlenor.shop.Customized.Fragment.CompletedBusCustFragment;
import com.fenlenor.shop.Customized.Fragment.CustomizedBusFragment;
import com.fenlenor.shop.Customized.Fragment.QuotationBusCustFragment;
import com.fenlenor.shop.Customized.Fragment.WholeBusCustFragment;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.AutoHeightViewPager;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.HorizontalMarginDecoration;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PhoneClass;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Utils.selectTimeUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * processLogic reads the fragments list and typeSelect that initDatas fills, so it depends on
 * initDatas having run first.
 */
public  class BusinessCustActivity extends Baseacivity {

    // 倒计时
    public static class CountDownHandler extends Handler
    {
        /**
         * Held weakly so that queued countdown messages do not, by themselves, keep the activity
         * reachable.
         */
        public final WeakReference<BusinessCustActivity> mainActivityWeakReference;

        /**
         * The argument is the activity whose confirm button the countdown updates, not a
         * reference.
         */
        public CountDownHandler(BusinessCustActivity mainActivityWeakReference) {
            this.mainActivityWeakReference = new WeakReference<>(mainActivityWeakReference);
        }

        /**
         * Each message with what 13000 carries the seconds left in obj. While that is above zero,
         * the button stays locked and shows the count, and the next message is posted one second
         * later with one less. The senders queue 20 after a one-second delay. So the label reads
         * 20s at one second, 19s at two seconds, down to 1s at twenty seconds, and the tick
         * carrying 0 unlocks the button about 21 seconds after the countdown was scheduled.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            BusinessCustActivity mainActivity = mainActivityWeakReference.get();
            if (msg.what == 13000){
                // Every sender in this class puts an Integer in obj, so this cast unboxes it.
                int second = (int) msg.obj;

                // The follow-up message is built on every tick but only sent while second is above
                // 0, so the chain ends with the tick that carries 0.
                Message message = Message.obtain();
                message.what = 13000;
                message.obj = second -1;
                if (second>0){
                    // isTemplate is the flag the confirm button's click listener in ConfirmPupo
                    // checks before submitting anything.
                    mainActivity.isTemplate = false;
                    mainActivity.lin_confirm_sure.setBackgroundResource(R.drawable.intelligent_but);
                    mainActivity.tx_tem_sure.setText("确认订制流程("+second+"s)");
                    mainActivity.tx_tem_sure.setTextColor(Color.parseColor("#999999"));
                    sendMessageDelayed(message, 1000L);
                }else if (second == 0){
                    // Reached once per chain, on the tick carrying 0; only this branch makes
                    // confirming possible.
                    mainActivity.isTemplate = true;
                    mainActivity.lin_confirm_sure.setBackgroundResource(R.drawable.seach_screen);
                    mainActivity.tx_tem_sure.setText("确认订制流程");
                    mainActivity.tx_tem_sure.setTextColor(Color.parseColor("#000000"));
                }
            }


        }
    }


    RelativeLayout rela_busCust_back;
    TextView tx_busCust_search;
    TabLayout tab_busCust_order;
    AutoHeightViewPager vp_busCust_order;
    /**
     * Tab titles and fragments are appended in pairs, so index i of each list is tab i, the same
     * number kept in typeSelect.
     */
    private ArrayList<String> tabtitlelist = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private WholeBusCustFragment wholeBusCustFragment;
    private QuotationBusCustFragment quotationBusCustFragment;
    private CustomizedBusFragment customizedBusFragment;
    private CompletedBusCustFragment completedBusCustFragment;
    private CancelledBusCustFragment cancelledBusCustFragment;
    /**
     * popuConfirmShow is a field because its confirm and close listeners and the dismiss in the
     * confirm branch all reach it after ConfirmPupo returns.
     */
    private PopupWindow popuSearchShopShow,popuConfirmShow;
    /**
     * tx_order_state belongs to the open search popup; the status picker writes the chosen label
     * into it, and the search button reads it back.
     */
    private TextView tx_order_state,tx_order_time,tx_confirshop_template,tx_tem_sure;
    /**
     * Search criteria shared by all tabs; they are rebuilt as empty strings whenever a tab other
     * than "all" is selected, and by the reset button.
     */
    private String key_word = "";
    private String sku_id  = "";
    private String mall_name = "";
    private String uname = "";
    private String umobile  = "";
    /**
     * Status code sent with every refresh; it starts from typeSelect in initDatas and is
     * overwritten by tab switches and the status picker.
     */
    private String state = "";
    /**
     * Day bounds built from the date picker as the picked day followed by 00:00:00 and 23:59:59.
     */
    private String order_time_b = "";
    private String order_time_e = "";
    /**
     * Sub-step code used with state "2"; "0" is written when plain "in progress" is picked.
     */
    private String flow = "" ;
    /**
     * Index of the visible tab, 0 to 4; every refresh dispatch switches on it.
     */
    private int typeSelect ;
    /**
     * Order filter from the launching intent; no code in this class clears it.
     */
    private String tid = "";
    /**
     * Label text last picked in the status popup; a non-empty value makes the search popup rebuild
     * its status label.
     */
    private String states = "";
    /**
     * Set by the search button; while true, returning to tab 0 keeps the criteria instead of
     * clearing them.
     */
    private boolean isSearch = false;
    /**
     * Raw picker text in yyyy年MM月dd日 form, kept so the picker can reopen on the last chosen day.
     */
    private String installation_date ;
    private LinearLayout lin_confirshop_template_two,lin_confirm_sure;
    private CountDownHandler mCountDownHandler;
    /**
     * Second step row of the confirm popup; ShowTemplatePupo refills it with the picked template's
     * steps.
     */
    private RecyclerView recy_template_two;
    /**
     * JSON array string of the template last picked in ShowTemplatePupo; each element carries id,
     * flow_name, is_show and type.
     */
    private String flow_config_two;
    /**
     * JSON of the order's own workflow steps, unfiltered, as the details gave them.
     */
    private String flow_config_one;
    /**
     * Label of the chosen template; ConfirmPupo empties it, and ShowTemplatePupo seeds it from the
     * label shown and updates it on each pick.
     */
    private String template_name = "";
    // 确认倒计时按钮是否能点击
    private boolean isTemplate = false;

    //搜索弹框
    private void ShowSearchPopu() {

        // A fresh popup is built on each call. The date picker callback calls this method again to
        // reopen it, so every field is refilled from the saved criteria rather than kept from an
        // earlier popup.
        View inflate = LayoutInflater.from(baseacivity).inflate(R.layout.popu_business_searchshop, null, false);
        DensityUtils densityUtils = new DensityUtils();
        // The popup is 500 dp tall, converted to pixels for the current screen.
        int height = densityUtils.dip2px(baseacivity, 500);
        popuSearchShopShow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popuSearchShopShow.setAnimationStyle(R.style.PopupcularAnim);
        popuSearchShopShow.setContentView(inflate);
        popuSearchShopShow.setFocusable(true);
        popuSearchShopShow.setOutsideTouchable(false);

        // 设置背景颜色变暗
        WindowManager.LayoutParams lps = getWindow().getAttributes();
        // Dims the activity behind the popup to half opacity; the dismiss listener below puts
        // alpha back to 1.
        lps.alpha =0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lps);

        LinearLayout lin_searchshop_close = inflate.findViewById(R.id.lin_searchshop_close);
        EditText edi_order_num = inflate.findViewById(R.id.edi_order_num);
        EditText edi_order_skuid = inflate.findViewById(R.id.edi_order_skuid);
        EditText edi_order_shopname = inflate.findViewById(R.id.edi_order_shopname);
        EditText edi_order_usename = inflate.findViewById(R.id.edi_order_usename);
        EditText edi_order_usephone = inflate.findViewById(R.id.edi_order_usephone);
        tx_order_state = inflate.findViewById(R.id.tx_order_state);
        tx_order_time = inflate.findViewById(R.id.tx_order_time);
        LinearLayout lin_search_rest = inflate.findViewById(R.id.lin_search_rest);
        LinearLayout lin_bus_search = inflate.findViewById(R.id.lin_bus_search);

        // Prefills from the fields, which the text watchers keep current even when the popup was
        // closed without searching.
        edi_order_num.setText(key_word);
        edi_order_skuid.setText(sku_id);
        edi_order_shopname.setText(mall_name);
        edi_order_usename.setText(uname);
        edi_order_usephone.setText(umobile);

        // The status label is rebuilt after a search has been applied or a status has been picked.
        // The codes are: state "0" for all, "1" pending, "2" in progress with a flow sub-code,
        // "99" completed and "98" cancelled.
        if (isSearch || !states.isEmpty()){
            // The "all" code shows an empty label, which the search button turns back into "0".
            if (state.equals("0")){
                tx_order_state.setText("");
            }else if (state.equals("1")){
                tx_order_state.setText("待确认");
            }else if (state.equals("2")){
                String s = "";
                if (flow.equals("2")){
                    s = "测量";
                }else if (flow.equals("3")){
                    s = "报价";
                }else if (flow.equals("4")) {
                    s = "打样";
                }else if (flow.equals("5")){
                    s = "付款";
                }else if (flow.equals("6")){
                    s = "生产";
                }else if (flow.equals("7")){
                    s = "安装";
                }else if (flow.equals("8")) {
                    s = "验收";
                }else if (flow.equals("9")) {
                    s = "增项";
                }else if (flow.equals("12")) {
                    s = "发货";
                }
                // A sub-code with no name gives the plain label. For example, flow "0", written
                // when plain "in progress" is picked, shows 订制中, while flow "3" shows 订制中-报价.
                if (s.isEmpty()){
                    tx_order_state.setText("订制中");
                }else {
                    tx_order_state.setText("订制中-".concat(s));
                }
            }else if (state.equals("99")){
                tx_order_state.setText("已完成");
            }else if (state.equals("98")){
                tx_order_state.setText("已取消");
            }
        }

        // Shows the stored start bound, so after a pick the field reads the day followed by
        // 00:00:00.
        tx_order_time.setText(order_time_b);

        // Reset clears the criteria and fields but leaves isSearch, states and tid alone, and
        // keeps the popup open. state goes to "0", the "all" code, rather than to an empty string.
        lin_search_rest.setOnClickListener(v -> {
            key_word = "";
            state = "0";
            sku_id  = "";
            mall_name = "";
            uname = "";
            umobile  = "";
            order_time_b = "";
            order_time_e = "";
            flow = "";


            edi_order_num.setText("");
            edi_order_skuid.setText(sku_id);
            edi_order_shopname.setText(mall_name);
            edi_order_usename.setText(uname);
            edi_order_usephone.setText(umobile);
            tx_order_state.setText("");
            tx_order_time.setText(order_time_b);

        });

        // The phone is checked only when one was typed; a bad number stops the search before any
        // state changes.
        lin_bus_search.setOnClickListener(v -> {
            if (!umobile.isEmpty()){
                if (!PhoneClass.isChinaPhoneLegal(umobile)){
                    ToastUtil.show(baseacivity,"请输入正确的手机号");
                    return;
                }
            }

            isSearch = true;
            tx_busCust_search.setText("已搜索");
            tx_busCust_search.setTextColor(Color.parseColor("#FFA200"));

            // With no status label the search falls back to the "all" code.
            if (tx_order_state.getText().toString().isEmpty()){
                state = "0";
            }

            popuSearchShopShow.dismiss();

            // On tab 0 the list is refreshed directly. Otherwise, selecting tab 0 moves the pager
            // and fires onPageSelected, and because isSearch is already true there, it keeps these
            // criteria and runs the same Updata.
            if (typeSelect==0){
                wholeBusCustFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e,tid,flow);
            }else{
                typeSelect = 0;
                tab_busCust_order.getTabAt(0).select();
            }


        });

        lin_searchshop_close.setOnClickListener(v -> {
            popuSearchShopShow.dismiss();
        });

        // The status picker opens above this popup and writes its result into tx_order_state here.
        tx_order_state.setOnClickListener(v -> {
            if (IsClickUtils.ischeck()){
                ShowStatePupo();
            }

        });

        // The search popup is closed first, and the picker callback reopens a new one through
        // ShowSearchPopu with the new date filled in.
        tx_order_time.setOnClickListener(v -> {
            if (IsClickUtils.ischeck()){
                popuSearchShopShow.dismiss();
                String defaultTime ;
                // Starts the picker on today's date, in the picker's own format, until a day has
                // been picked; after that it starts on installation_date.
                if (tx_order_time.getText().toString().isEmpty()){
                    Date date = new Date(System.currentTimeMillis());
                    defaultTime = new SimpleDateFormat("yyyy年MM月dd日").format(date);
                }else {
                    defaultTime = installation_date;
                }

                selectTimeUtil selectTimeUtil = new selectTimeUtil(baseacivity);
                boolean[] type = {true, true, true, false, false, false};
                selectTimeUtil.showDateDialog("选择时间", type, "yyyy年MM月dd日", defaultTime);
                selectTimeUtil.setOnTimeCallback(new selectTimeUtil.onTimeCallback() {
                    @Override
                    public void onTimeSelect(String time) {
                        installation_date = time;
                        // Turns the picker text into dash form; for example YYYY年MM月DD日 becomes
                        // YYYY-MM-DD before the time-of-day bounds are appended.
                        time = time.replace("年", "-").replace("月", "-").replace("日", "");
                        order_time_b = time + " 00:00:00";
                        order_time_e = time + " 23:59:59";
                        ShowSearchPopu();
                    }
                });

            }



        });

        // Each watcher copies its box into its criterion on every edit, so typed values survive
        // closing the popup and prefill it next time.
        edi_order_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                key_word = editable.toString();
            }
        });

        edi_order_skuid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                sku_id = editable.toString();
            }
        });

        edi_order_shopname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mall_name = editable.toString();
            }
        });

        edi_order_usename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                uname = editable.toString();
            }
        });

        edi_order_usephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                umobile = editable.toString();
            }
        });


        // Restores full opacity, undoing the dim set when the popup opened.
        popuSearchShopShow.setOnDismissListener(() -> {
            lps.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lps);
        });

        // The popup is positioned with a newly inflated copy of the activity layout as its anchor
        // view.
        View view = LayoutInflater.from(baseacivity).inflate(R.layout.activity_business_cust, null);
        popuSearchShopShow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    // 选择状态弹框
    private void ShowStatePupo() {

        // The row order here is the adapter's order; a clicked position is turned back into a
        // label, and the label into codes, in the listener below.
        List<String> statusStringList = new ArrayList<>();
        statusStringList.add("待确认");
        statusStringList.add("订制中");
        statusStringList.add("已完成");
        statusStringList.add("已取消");
        statusStringList.add("订制中-测量");
        statusStringList.add("订制中-发货");
        statusStringList.add("订制中-报价");
        statusStringList.add("订制中-打样");
        statusStringList.add("订制中-安装");
        statusStringList.add("订制中-生产");
        statusStringList.add("订制中-付款");
        statusStringList.add("订制中-增项");
        statusStringList.add("订制中-完成");


        View inflate = LayoutInflater.from(baseacivity).inflate(R.layout.popu_business_state, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int height = densityUtils.dip2px(baseacivity, 500);
        PopupWindow popuStateShow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popuStateShow.setAnimationStyle(R.style.PopupcularAnim);
        popuStateShow.setContentView(inflate);
        popuStateShow.setFocusable(true);
        popuStateShow.setOutsideTouchable(false);

        LinearLayout lin_searchshop_close = inflate.findViewById(R.id.lin_searchstate_close);
        RecyclerView recy_bus_state = inflate.findViewById(R.id.recy_bus_state);
        LinearLayout lin_bus_state = inflate.findViewById(R.id.lin_bus_state);

        recy_bus_state.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_bus_state.setHasFixedSize(true);
        recy_bus_state.setNestedScrollingEnabled(false);
        // The adapter receives the current state and flow so it can mark the row that matches
        // them.
        BusCustStateAdapter busStateAdapter = new BusCustStateAdapter(baseacivity, statusStringList,state,flow);
        recy_bus_state.setAdapter(busStateAdapter);


        //点击事件
        busStateAdapter.setOnItemClickListener(new BusCustStateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                states  = statusStringList.get(position);


                // 待确认, 已完成 and 已取消 set only state and leave flow as it was. The in-progress rows
                // set both; for example 订制中-发货 gives state "2" and flow "12", which ShowSearchPopu
                // turns back into the same label.
                if (states.equals("待确认")){
                    state = "1";
                } else if (states.equals("订制中")){
                    state = "2";
                    flow = "0";
                } else if (states.equals("已完成")){
                    state = "99";
                }else if (states.equals("已取消")){
                    state = "98";
                }else if (states.equals("订制中-测量")){
                    state = "2";
                    flow = "2";
                }else if (states.equals("订制中-发货")){
                    state = "2";
                    flow = "12";
                }else if (states.equals("订制中-报价")){
                    state = "2";
                    flow = "3";
                }else if (states.equals("订制中-打样")){
                    state = "2";
                    flow = "4";
                }else if (states.equals("订制中-安装")){
                    state = "2";
                    flow = "7";
                }else if (states.equals("订制中-生产")){
                    state = "2";
                    flow = "6";
                }else if (states.equals("订制中-付款")){
                    state = "2";
                    flow = "5";
                }else if (states.equals("订制中-增项")){
                    state = "2";
                    flow = "9";
                }else if (states.equals("订制中-完成")){
                    state = "2";
                    flow = "8";
                }



                // Lets the adapter re-mark the selected row from the new codes.
                busStateAdapter.updataList(state,flow);
            }
        });

        lin_searchshop_close.setOnClickListener(v -> {
            popuStateShow.dismiss();
        });

        // Confirming copies the picked label into the search popup's status field; the codes were
        // already stored when the row was clicked.
        lin_bus_state.setOnClickListener(v -> {
            if (state.isEmpty()){
                ToastUtil.show(baseacivity,"请选择状态");
            }else {
                popuStateShow.dismiss();
                tx_order_state.setText(states);
            }

        });
        View view1 = LayoutInflater.from(baseacivity).inflate(R.layout.activity_business_cust, null);
        popuStateShow.showAtLocation(view1, Gravity.BOTTOM, 0, 0);
    }

    // 选择模版
    private void ShowTemplatePupo(List<String> flow_config,String tem) {


        // Reuses the status popup's layout, with the title changed.
        View inflate = LayoutInflater.from(baseacivity).inflate(R.layout.popu_business_state, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int height = densityUtils.dip2px(baseacivity, 500);
        PopupWindow popuTemplateShow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popuTemplateShow.setAnimationStyle(R.style.PopupcularAnim);
        popuTemplateShow.setContentView(inflate);
        popuTemplateShow.setFocusable(true);
        popuTemplateShow.setOutsideTouchable(false);

        TextView tx_template_title = inflate.findViewById(R.id.tx_title);
        LinearLayout lin_searchshop_close = inflate.findViewById(R.id.lin_searchstate_close);
        RecyclerView recy_bus_state = inflate.findViewById(R.id.recy_bus_state);
        LinearLayout lin_bus_state = inflate.findViewById(R.id.lin_bus_state);
        tx_template_title.setText("选择模版");

        // Seeded with the label already shown, so confirming without a new pick keeps that
        // template name; flow_config_two still holds the last picked steps.
        template_name = tem;

        recy_bus_state.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_bus_state.setHasFixedSize(true);
        recy_bus_state.setNestedScrollingEnabled(false);
        // flow_config holds one JSON string per template, and tem tells the adapter which template
        // to mark as chosen.
        BusCustTemAdapter busCustTemAdapter = new BusCustTemAdapter(baseacivity, flow_config,tem);
        recy_bus_state.setAdapter(busCustTemAdapter);


        //点击事件
        busCustTemAdapter.setOnItemClickListener(new BusCustTemAdapter.OnItemClickListener() {
            // title becomes the template label, and value, the template's JSON step array, is kept
            // for the preview row and for the final submission.
            @Override
            public void onItemClick(int position,String title,String value) {

                template_name  = title;
                flow_config_two = value;
                busCustTemAdapter.updataList(template_name);
            }
        });

        lin_searchshop_close.setOnClickListener(v -> {
            popuTemplateShow.dismiss();
        });

        lin_bus_state.setOnClickListener(v -> {
            // Confirming needs a template name; the running countdown is stopped before the
            // preview is rebuilt.
            if (template_name.isEmpty()){
                ToastUtil.show(baseacivity,"请选择模版");
            }else {

                // 停止倒计时
                mCountDownHandler.removeMessages(13000);


                tx_confirshop_template.setText(template_name);
                lin_confirshop_template_two.setVisibility(View.VISIBLE);

                // The preview drops steps whose id is 1, 11 or 8. Template steps are matched by
                // their id key, whereas onCustOrderDetails filters the order's own steps by their
                // flow key.
                List<String> stringLis = new ArrayList<>();

                try {
                    JSONArray flow_config_array   = new JSONArray(flow_config_two);
                    for (int i = 0; i < flow_config_array.length(); i++) {
                        JSONObject  dataJsonObject = new JSONObject(flow_config_array.get(i).toString());
                        int id = dataJsonObject.getInt("id");
                        if (id!=1 && id!=11 && id != 8){
                            stringLis.add(flow_config_array.get(i).toString());
                        }
                    }
                    // A new adapter replaces the previous preview each time a template is
                    // confirmed.
                    TemplateAdapter templateAdapter = new TemplateAdapter(baseacivity, stringLis);
                    recy_template_two.setAdapter(templateAdapter);
                } catch (JSONException e) {

                }

                // Restarts a full 20-second countdown, so switching templates forces the merchant
                // to wait again; the first tick, one second later, locks the button again.
                Message message = mCountDownHandler.obtainMessage();
                message.what = 13000;    //消息(一个整型值)
                message.obj = 20;   //消息(一个任意对象)

                mCountDownHandler.sendMessageDelayed(message, 1000); // 1 秒后开始倒计时

                popuTemplateShow.dismiss();

            }

        });
        View view1 = LayoutInflater.from(baseacivity).inflate(R.layout.activity_business_cust, null);
        popuTemplateShow.showAtLocation(view1, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_business_cust;
    }

    @Override
    public void initDatas() {

        // The handler is created first because ConfirmPupo and ShowTemplatePupo post to it.
        mCountDownHandler = new CountDownHandler(this);
        rela_busCust_back = findViewById(R.id.rela_busCust_back);
        tx_busCust_search = findViewById(R.id.tx_busCust_search);
        tab_busCust_order = findViewById(R.id.tab_busCust_order);
        vp_busCust_order = findViewById(R.id.vp_busCust_order);

        // typeSelect chooses the starting tab and must be 0 to 4. Each gives an initial state
        // code here.
        typeSelect  = getIntent().getIntExtra("typeSelect",0);

        if (typeSelect==0){
            state="0";
        }else if (typeSelect==1){
            state ="1";
        }else if (typeSelect==2){
            state ="2";
        }else if (typeSelect==3){
            state ="99";
        }else if (typeSelect==4){
            state ="98";
        }

        // getStringExtra returns null when the extra is absent, and tid is not defaulted, unlike
        // phone below.
        tid  = getIntent().getStringExtra("tid");
        String phone  = getIntent().getStringExtra("phone");
        // A phone passed in becomes the starting mobile filter; it is cleared by the first tab
        // switch that resets criteria.
        if (phone==null){
            umobile = "";
        }else{
            umobile = phone;
        }


        // The order of additions fixes the tab positions that typeSelect, the state codes and the
        // refresh dispatches all rely on.
        tabtitlelist.add("全部");
        wholeBusCustFragment  = new WholeBusCustFragment();
        fragments.add(wholeBusCustFragment);
        tabtitlelist.add("待确认");
        quotationBusCustFragment  = new QuotationBusCustFragment();
        fragments.add(quotationBusCustFragment);
        tabtitlelist.add("订制中");
        customizedBusFragment  = new CustomizedBusFragment();
        fragments.add(customizedBusFragment);
        tabtitlelist.add("已完成");
        completedBusCustFragment  = new CompletedBusCustFragment();
        fragments.add(completedBusCustFragment);
        tabtitlelist.add("已取消");
        cancelledBusCustFragment  = new CancelledBusCustFragment();
        fragments.add(cancelledBusCustFragment);


    }

    @Override
    public void processLogic() {

        // Pages come straight from the fragments list, so the typed fields such as
        // wholeBusCustFragment point at the same instances the pager shows.
        vp_busCust_order.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // Selected and unselected tabs are restyled through a custom view, which is attached the
        // first time a tab changes.
        tab_busCust_order.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(baseacivity, R.style.TabLayoutTextSelected);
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
        // setupWithViewPager builds the tabs from the adapter, which supplies no page titles, so
        // the titles are set in the loop below.
        tab_busCust_order.setupWithViewPager(vp_busCust_order);
        // A limit equal to the tab count keeps all five fragments alive, so any of them can
        // receive Updata at any time.
        vp_busCust_order.setOffscreenPageLimit(tabtitlelist.size());

        // 绑定 tab 标题
        for (int i = 0; i < tabtitlelist.size(); i++) {

            tab_busCust_order.getTabAt(i).setText(tabtitlelist.get(i));
        }
        // Runs before onClick() adds the page listener, so this first selection does not trigger
        // the listener's reset and refresh.
        tab_busCust_order.getTabAt(typeSelect).select();

        // Swiping is turned off, so pages change only through tab taps or the search button.
        vp_busCust_order.setCanSwipe(false);

        onClick();


    }

    /**
     * Registers the back, page-change and search listeners; processLogic calls it after the first
     * tab has been selected.
     */
    private void onClick() {

        rela_busCust_back.setOnClickListener(v -> {
            finish();
        });

        vp_busCust_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored first because updateNeed, onResume and the server callbacks dispatch on
                // it.
                typeSelect = position;

                // Asks the auto-height pager to measure again for the page now shown.
                vp_busCust_order.requestLayout();

                // Tab 0 keeps the criteria while isSearch is set, which is how a search made from
                // another tab gets applied. isSearch is not cleared on this tab, so the criteria
                // persist until another tab is chosen.
                if (position==0){
                    StatisticsBase.insertData("全部");
                    if (!isSearch){
                        isSearch = false;
                        states = "";
                        tx_busCust_search.setText("搜索");
                        tx_busCust_search.setTextColor(Color.parseColor("#1C1C1E"));
                        key_word = "";
                        state = "0";
                        sku_id  = "";
                        mall_name = "";
                        uname = "";
                        umobile  = "";
                        order_time_b = "";
                        order_time_e = "";
                        flow = "";
                    }
                    showloading();
                    wholeBusCustFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e, tid,flow);

                }else if(position==1){
                    StatisticsBase.insertData("待确认");
                    isSearch = false;
                    states = "";
                    tx_busCust_search.setText("搜索");
                    tx_busCust_search.setTextColor(Color.parseColor("#1C1C1E"));
                    key_word = "";
                    state = "1";
                    sku_id  = "";
                    mall_name = "";
                    uname = "";
                    umobile  = "";
                    order_time_b = "";
                    order_time_e = "";
                    showloading();
                    quotationBusCustFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e, tid);
                }else if (position==2){
                    StatisticsBase.insertData("订制中");
                    isSearch = false;
                    states = "";
                    tx_busCust_search.setText("搜索");
                    tx_busCust_search.setTextColor(Color.parseColor("#1C1C1E"));
                    key_word = "";
                    state = "2";
                    sku_id  = "";
                    mall_name = "";
                    uname = "";
                    umobile  = "";
                    order_time_b = "";
                    order_time_e = "";
                    flow = "";
                    showloading();
                    customizedBusFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e, tid,flow);

                }else if(position==3){
                    StatisticsBase.insertData("已完成");
                    isSearch = false;
                    states = "";
                    tx_busCust_search.setText("搜索");
                    tx_busCust_search.setTextColor(Color.parseColor("#1C1C1E"));
                    key_word = "";
                    state = "99";
                    sku_id  = "";
                    mall_name = "";
                    uname = "";
                    umobile  = "";
                    order_time_b = "";
                    order_time_e = "";
                    showloading();
                    completedBusCustFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e, tid);

                }else if (position==4){
                    StatisticsBase.insertData("已取消");
                    isSearch = false;
                    states = "";
                    tx_busCust_search.setText("搜索");
                    tx_busCust_search.setTextColor(Color.parseColor("#1C1C1E"));
                    key_word = "";
                    state = "98";
                    sku_id  = "";
                    mall_name = "";
                    uname = "";
                    umobile  = "";
                    order_time_b = "";
                    order_time_e = "";
                    showloading();
                    cancelledBusCustFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e, tid);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // IsClickUtils.ischeck guards the search button, as it does the status and date fields.
        tx_busCust_search.setOnClickListener(v -> {
            if (IsClickUtils.ischeck()){
                ShowSearchPopu();
            }

        });

    }

    // 确认订制流程
    public void ConfirmPupo(String ordersn,List<String> workflow_config,List<String> flow_config) {
        // Called with the order's step JSON strings, already filtered by onCustOrderDetails, and
        // the template JSON strings, which are not filtered.
        StatisticsBase.insertData("商家确认订单流程");

        // Each confirmation starts with no template chosen, so a plain confirm submits the order's
        // own steps.
        template_name = "";

        View inflate = LayoutInflater.from(baseacivity).inflate(R.layout.popu_business_confirm, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int height = densityUtils.dip2px(baseacivity, 500);
        popuConfirmShow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popuConfirmShow.setAnimationStyle(R.style.PopupcularAnim);
        popuConfirmShow.setContentView(inflate);
        popuConfirmShow.setFocusable(true);
        popuConfirmShow.setOutsideTouchable(false);

        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha =0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        LinearLayout lin_confirshop_close = inflate.findViewById(R.id.lin_confirshop_close);
        RecyclerView recy_template = inflate.findViewById(R.id.recy_template);
        // These views are kept in fields because ShowTemplatePupo and the countdown handler update
        // them while the popup is open.
        recy_template_two = inflate.findViewById(R.id.recy_template_two);
        RelativeLayout rela_confirshop_select = inflate.findViewById(R.id.rela_confirshop_select);
        tx_confirshop_template = inflate.findViewById(R.id.tx_confirshop_template);
        lin_confirshop_template_two = inflate.findViewById(R.id.lin_confirshop_template_two);
        lin_confirm_sure = inflate.findViewById(R.id.lin_confirm_sure);
        tx_tem_sure = inflate.findViewById(R.id.tx_determine);

        tx_confirshop_template.setText("");

        // The button is locked, and any chain left from an earlier popup is removed before a new
        // 20-second countdown is queued, so two chains never tick at once.
        isTemplate = false;

        mCountDownHandler.removeMessages(13000);
        Message message = mCountDownHandler.obtainMessage();
        message.what = 13000;    //消息(一个整型值)
        message.obj = 20;   //消息(一个任意对象)

        mCountDownHandler.sendMessageDelayed(message, 1000); // 1 秒后开始倒计时

        // The first row shows the order's own steps, side by side.
        TemplateAdapter templateAdapter = new TemplateAdapter(baseacivity, workflow_config);
        // 设置 RecyclerView 为水平方向
        recy_template.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
// 添加分割线
        int spacing = dpToPx(20); // 选择性的转换 dp 到 px
        // Spacing of 20 dp and 25 dp in pixels; see dpToPx for the rounding.
        int spacings = dpToPx(25); // 选择性的转换 dp 到 px
        recy_template.addItemDecoration(new HorizontalMarginDecoration(spacing,spacings));
        recy_template.setAdapter(templateAdapter);

        // The views are new on each popup, so adding one decoration here does not stack spacing
        // across calls.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recy_template_two.setLayoutManager(linearLayoutManager);

        // 添加分割线
        int spacingall = dpToPx(20); // 选择性的转换 dp 到 px
        int spacingalls = dpToPx(25); // 选择性的转换 dp 到 px
        recy_template_two.addItemDecoration(new HorizontalMarginDecoration(spacingall,spacingalls));


        // Closing the popup also stops the countdown, so no ticks touch the closed popup's views.
        lin_confirshop_close.setOnClickListener(v -> {
            popuConfirmShow.dismiss();
            // 停止倒计时
            mCountDownHandler.removeMessages(13000);
        });

        // Passes the label now shown so the picker can mark the current template.
        rela_confirshop_select.setOnClickListener(v -> {
            ShowTemplatePupo(flow_config,tx_confirshop_template.getText().toString());

        });

        // Clicks do nothing until the countdown has reached 0 and set isTemplate.
        lin_confirm_sure.setOnClickListener(v -> {
            if (isTemplate){
                Gson jsonConverter = new Gson();
                // An empty template label means no template was picked, so the order's own
                // steps are submitted unchanged, all of them, as step objects.
                if (tx_confirshop_template.getText().toString().isEmpty()){
                    onMakeConfig(ordersn,flow_config_one);
                }else {
                    try {
                        // Each template step becomes a TemPlateBean. The first step gets state 2,
                        // the second 1, and the rest 0, so a four-step template is sent with
                        // states 2, 1, 0, 0.
                        JSONArray flow_config_model   = new JSONArray(flow_config_two);
                        int orderIdex = 0;
                        List<TemPlateBean> data = new ArrayList<>();
                        while (orderIdex < flow_config_model.length()) {
                            JSONObject dataJsonObject  = new JSONObject(flow_config_model.get(orderIdex).toString());

                            TemPlateBean workflowConfig = new TemPlateBean();
                            // Utils.getStrVal reads flow_name, while the integer keys use getInt,
                            // which throws JSONException if a key is missing and skips the
                            // submission.
                            workflowConfig.setFlow_name(Utils.getStrVal(dataJsonObject,"flow_name"));
                            workflowConfig.setId(dataJsonObject.getInt("id"));
                            workflowConfig.setIs_show(dataJsonObject.getInt("is_show"));
                            workflowConfig.setType(dataJsonObject.getInt("type"));
                            if (orderIdex  == 0 ){
                                workflowConfig.setState(2);
                            }else if ( orderIdex == 1 ){
                                workflowConfig.setState(1);
                            }else{
                                workflowConfig.setState(0);
                            }

                            data.add(workflowConfig);
                            orderIdex ++;
                        }
                        // Gson serializes the bean list into the JSON array string that
                        // onMakeConfig posts.
                        onMakeConfig(ordersn,jsonConverter.toJson(data));


                    } catch (JSONException e) {

                    }

                }

                // The popup closes after either branch, including when parsing throws and nothing
                // is sent.
                popuConfirmShow.dismiss();


            }

        });


        // Undoes the half-opacity dim set when this popup opened.
        popuConfirmShow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });

        View view = LayoutInflater.from(baseacivity).inflate(R.layout.activity_business_cust, null);
        popuConfirmShow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Rounds to the nearest pixel; for example 20 dp at density 2.75 gives 55 px, and 25 dp gives
     * 68.75, rounded to 69.
     */
    private int dpToPx(int dp) { // 转换 dp 到 px
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    // 商家补充报价
    public void QuotationShop(String ordersn) {
        // The same entry screen handles quotes and additions; the state extra "1" selects quoting
        // here, and AddShop sends "2".
        StatisticsBase.insertData("商家填写报价");
        Intent addIntent = new Intent(baseacivity, AdditionalActivity.class);
        addIntent.putExtra("ordersn",ordersn);
        addIntent.putExtra("state","1");
        startActivity(addIntent);

    }

    // 商家补充增减项
    public void AddShop(String ordersn) {
        // State "2" opens the shared entry screen in additions mode.
        StatisticsBase.insertData("商家填写增减项");
        Intent addIntent = new Intent(baseacivity, AdditionalActivity.class);
        addIntent.putExtra("ordersn",ordersn);
        addIntent.putExtra("state","2");
        startActivity(addIntent);

    }

    // 商家补充测量
    public void MeasureShop(String ordersn) {
        // Each of these launchers logs a statistics event and passes only the order number to its
        // screen; onResume refreshes the list on return.
        StatisticsBase.insertData("商家填写测量");
        Intent measureIntent = new Intent(baseacivity, MeasureActivity.class);
        measureIntent.putExtra("ordersn",ordersn);
        startActivity(measureIntent);

    }

    // 商家补充打样
    public void ProofingShop(String ordersn) {
        StatisticsBase.insertData("商家填写打样");
        Intent measureIntent = new Intent(baseacivity, ProofingActivity.class);
        measureIntent.putExtra("ordersn",ordersn);
        startActivity(measureIntent);
    }

    // 商家发货信息
    public void SendShop(String ordersn) {
        // Opens the shipping entry screen for this order.
        StatisticsBase.insertData("商家填写发货信息");
        Intent shopSendIntent = new Intent(baseacivity, CustSendShopActivity.class);
        shopSendIntent.putExtra("ordersn",ordersn);
        startActivity(shopSendIntent);
    }

    // 商家完成订制弹框
    public void ComplePupo(String ordersn) {
        // A small centered 270 by 170 dp confirmation; unlike the other popups it is not made
        // focusable.
        StatisticsBase.insertData("商家确认完成订制");
        View inflate = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int width = densityUtils.dip2px(baseacivity, 270);
        DensityUtils densityUtils1 = new DensityUtils();
        int height = densityUtils1.dip2px(baseacivity, 170);
        PopupWindow completePupo = new PopupWindow(inflate, width, height);
        completePupo.setAnimationStyle(R.style.PopupcularAnim);
        completePupo.setContentView(inflate);
        completePupo.setOutsideTouchable(false);

        // 设置背景颜色变暗
        WindowManager.LayoutParams lss = getWindow().getAttributes();
        lss.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lss);

        LinearLayout lin_launch_cancle = inflate.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure = inflate.findViewById(R.id.lin_launch_sure);

        TextView tx_send_title = inflate.findViewById(R.id.tx_send_title);
        TextView tx_lauch = inflate.findViewById(R.id.tx_lauch);
        TextView tx_determine = inflate.findViewById(R.id.tx_determine);

        tx_send_title.setText("温馨提示");
        tx_lauch.setText("当前订单已经完成全部订制流程？确认后当前订单将流转到已完成。提交后不可恢复,确认提交？");
        tx_determine.setText("确定");

        lin_launch_cancle.setOnClickListener(v -> {
            completePupo.dismiss();
        });

        // The dialog closes before the completion request is sent; the list refreshes only in that
        // request's success callback.
        lin_launch_sure.setOnClickListener(v -> {
            completePupo.dismiss();
            onCompleShop(ordersn);
        });

        // Restores the opacity dimmed when the dialog opened.
        completePupo.setOnDismissListener(() -> {
            // 恢复背景颜色
            lss.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lss);
        });
        View view1 = LayoutInflater.from(baseacivity).inflate(R.layout.activity_business_cust, null);
        completePupo.showAtLocation(view1, Gravity.CENTER, 0, 0);
    }

    // 商家填写安装信息
    public void InstallShop(String ordersn) {
        StatisticsBase.insertData("商家填写安装信息");
        Intent installIntent = new Intent(baseacivity, InstallActivity.class);
        installIntent.putExtra("ordersn",ordersn);
        startActivity(installIntent);

    }

    // 商家填写生产信息
    public void ProduceShop(String ordersn) {
        StatisticsBase.insertData("商家填写生产信息");
        Intent produceIntent = new Intent(baseacivity, ProduceActivity.class);
        produceIntent.putExtra("ordersn",ordersn);
        startActivity(produceIntent);
    }

    // 商家填写付款信息
    public void PayShop(String ordersn,Boolean is_second) {
        // is_second is unboxed by the if, so it must not be null; true sends payType "2" and false
        // sends "1".
        StatisticsBase.insertData("商家填写付款信息");
        Intent payIntent = new Intent(baseacivity, PaymentInforActivity.class);
        payIntent.putExtra("ordersn",ordersn);
        if (is_second){
            payIntent.putExtra("payType","2");
        }else{
            payIntent.putExtra("payType","1");
        }
        startActivity(payIntent);

    }


    // 查看订制订单详情
    public void onCustOrderDetails(String ordersn) {

        // The order number is the only request parameter; the response drives ConfirmPupo.
        HashMap bizContent = new HashMap<>();
        bizContent.put("ordersn", ordersn);

        HttpRequest.Builder builder1 = new HttpRequest.Builder();
        builder1.baseUrl = BaseUrl.Base_New_URL;
        builder1.apiUrl = BaseUrl.bus_customizedOrder_detail;
        builder1.params = bizContent;
        builder1.method = 2;
        builder1.headers = HeaderUtils.getInstance();
        HttpRequest request1 = new HttpRequest(builder1);

        request1.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msg, int code) {
                // Server messages are shown only when a network is present; codes 10101 and 401
                // send the user to login, and any other code shows the server's message.
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    if (code == 10101 || code == 401) {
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
            public String convert(JsonElement response) {

                // The raw JSON text is passed on unchanged, to be parsed with org.json in
                // onSucess.
                return response.toString();
            }

            @Override
            public void onSucess(String data) {

                try {
                    JSONObject dataJsonObject = new JSONObject(data);

                    // The full step array is kept in flow_config_one for submission without a
                    // template, while the displayed list drops steps whose flow is 1, 11 or 8. For
                    // example, flows 1, 2, 3 and 8 display as 2 and 3.
                    JSONArray workflow_config   = Utils.getJSONArrayVal(dataJsonObject,"workflow_config");
                    flow_config_one = workflow_config.toString();
                    // The templates are copied into strings as they are, one per element, for
                    // ShowTemplatePupo.
                    JSONArray flow_config   = Utils.getJSONArrayVal(dataJsonObject,"workflow_config_templete");


                    List<String> stringList = new ArrayList<>();

                    int orderIdex = 0;
                    while (orderIdex < workflow_config.length()) {

                        JSONObject dataJsonObject2  = new JSONObject(workflow_config.get(orderIdex).toString());

                        int id = dataJsonObject2.getInt("flow");
                        if (id!=1 && id!=11 && id != 8){
                            stringList.add(workflow_config.get(orderIdex).toString());
                        }

                        orderIdex ++;
                    }

                    List<String> stringTwoList = new ArrayList<>();

                    int orderTwoIdex = 0;
                    while (orderTwoIdex < flow_config.length()) {

                        stringTwoList.add(flow_config.get(orderTwoIdex).toString());

                        orderTwoIdex ++;
                    }

                  // The confirm popup opens only after both arrays have been read; a JSONException
                  // skips it and nothing is shown.
                  ConfirmPupo(ordersn,stringList,stringTwoList);

                } catch (JSONException e) {

                }


            }

        });

    }

    /**
     * Refreshes the visible tab with the current criteria; tabs 1, 3 and 4 are sent no flow.
     */
    public void updateNeed(){
        if (typeSelect==0){
            wholeBusCustFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e,tid,flow);
        }else if (typeSelect==1){
            quotationBusCustFragment.Updata( key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e, tid);
        }else if (typeSelect==2){
            customizedBusFragment.Updata( key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e,tid,flow);
        }else if(typeSelect==3){
            completedBusCustFragment.Updata( key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e, tid);
        }else if (typeSelect==4){
            cancelledBusCustFragment.Updata( key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e,tid);

        }
    }

    //商家完成订制流程
    private void onCompleShop(String ordersn) {

        // Marks the order complete on the server; on success the visible tab reloads with the
        // unchanged criteria.
        HashMap bizContent = new HashMap<>();
        bizContent.put("ordersn", ordersn);

        HttpRequest.Builder builder1 = new HttpRequest.Builder();
        builder1.baseUrl = BaseUrl.Base_New_URL;
        builder1.apiUrl = BaseUrl.bus_customizedOrder_complete;
        builder1.params = bizContent;
        builder1.method = 2;
        builder1.headers = HeaderUtils.getInstance();
        HttpRequest request1 = new HttpRequest(builder1);

        request1.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    if (code == 10101 || code == 401) {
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
            public String convert(JsonElement response) {

                return response.toString();
            }

            @Override
            public void onSucess(String data) {
                ToastUtil.show(baseacivity,"提交成功");

                if (typeSelect==0){
                    wholeBusCustFragment.Updata( key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e,tid,flow);
                }else if (typeSelect==1){
                    quotationBusCustFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e, tid);
                }else if (typeSelect==2){
                    customizedBusFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e, tid,flow);
                }else if(typeSelect==3){
                    completedBusCustFragment.Updata( key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e, tid);
                }else if (typeSelect==4){
                    cancelledBusCustFragment.Updata( key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e, tid);

                }

            }

        });

    }

    // 商家拟化订制流程
    private void onMakeConfig(String ordersn,String flowConfig) {

        // flowConfig is a JSON array string, either the order's own steps or the serialized
        // TemPlateBean list.
        HashMap bizContent = new HashMap<>();
        bizContent.put("ordersn", ordersn);
        bizContent.put("flow_config", flowConfig);

        HttpRequest.Builder builder1 = new HttpRequest.Builder();
        builder1.baseUrl = BaseUrl.Base_New_URL;
        builder1.apiUrl = BaseUrl.bus_customizedOrder_makeWorkFlowConfig;
        builder1.params = bizContent;
        builder1.method = 2;
        builder1.headers = HeaderUtils.getInstance();
        HttpRequest request1 = new HttpRequest(builder1);

        request1.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    if (code == 10101 || code == 401) {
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
            public String convert(JsonElement response) {

                return response.toString();
            }

            @Override
            public void onSucess(String data) {
                ToastUtil.show(baseacivity,"确认订制流程成功");

                // After confirming, only the "all" and "pending" tabs are reloaded here.
                if (typeSelect==0){
                    wholeBusCustFragment.Updata( key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e,tid,flow);
                }else if (typeSelect==1){
                    quotationBusCustFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e, tid);
                }


            }

        });


    }

    /**
     * Stops the countdown so no tick runs against a destroyed activity. It also calls cancelAll on
     * the CountDownManager singleton.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // 停止倒计时
        mCountDownHandler.removeMessages(13000);

        // 移除所有倒计时消息
        mCountDownHandler.removeCallbacksAndMessages(null);

        // 停止所有倒计时
        CountDownManager.getInstance().cancelAll();
    }

    /**
     * Runs on first show and on each return, for example after the entry screens launched above
     * finish. It refreshes the visible tab with the saved criteria, after calling cancelAll on
     * CountDownManager.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 停止所有倒计时
        CountDownManager.getInstance().cancelAll();

        if (typeSelect==0){
            wholeBusCustFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e,tid,flow);
        }else if (typeSelect==1){
            quotationBusCustFragment.Updata(key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e,tid);
        }else if (typeSelect==2){
            customizedBusFragment.Updata( key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e,tid,flow);
        }else if(typeSelect==3){
            completedBusCustFragment.Updata( key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e, tid);
        }else if (typeSelect==4){
            cancelledBusCustFragment.Updata( key_word, sku_id, mall_name, uname, umobile, state,order_time_b,order_time_e,tid);

        }
    }
}
