/*
 * Shows a four-tab pager of brand after-sale lists and carries out the actions started from those
 * lists. processLogic builds the tab titles and the fragments in matching order and links the
 * TabLayout to the pager. A page listener then stores the chosen index in typeSelect and refreshes
 * that page's fragment, and onResume refreshes the same page again. onAddPupo and onConfirmPupo
 * show a dimmed confirm popup whose confirm button posts a cancel or amount-confirm request; on
 * success the view returns to the first tab and reloads it. changeSale and returnShop fetch one
 * after-sale record and open the matching detail screen.
 */
package com.fenlenor.shop.Customized;

import com.google.gson.JsonElement;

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
import com.fenlenor.shop.Aftersale.AfterSaleTypesActivity;
import com.fenlenor.shop.Aftersale.BaseActivityDismissRouter;
import com.fenlenor.shop.Aftersale.ObjectDismissRouterThree;
import com.fenlenor.shop.Aftersale.ReturnInfoActivity;
import com.fenlenor.shop.Aftersale.fragment.MaintenanceFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Customized.Fragment.BrandAfterFragment;
import com.fenlenor.shop.Customized.Fragment.BrandProcessFragmnet;
import com.fenlenor.shop.Customized.Fragment.BrandProcessedFragmnet;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.AutoHeightViewPager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import app.net.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Call order matters: initDatas binds the views that processLogic uses, and processLogic creates
 * the fragment fields that onResume, the page listener and every request success callback call
 * into.
 */
public class BrandRefundActivity extends Baseacivity {
    /**
     * There is one fragment per tab, and its index in fragments, in tablist and in typeSelect is
     * the same: 0 after, 1 process, 2 processed, 3 maintenance.
     */
    private BrandAfterFragment afterFragment;
    private BrandProcessFragmnet processFragmnet;
    private BrandProcessedFragmnet processedFragmnet;
    private MaintenanceFragment maintenanceFragment;

    RelativeLayout rela_afterlist_back;
    TabLayout tab_after_sale;
    AutoHeightViewPager vp_after_sale;

    /**
     * aftertype comes from the launching intent and usertype from the stored SHOPTYPE value, and
     * both are passed to every Updata call; types holds the list key of the current tab or action,
     * and sku_img is filled from the first ass_sku entry of a fetched record.
     */
    private String aftertype,types,usertype,sku_img;
    private ArrayList<String> tablist = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the tab last selected; it starts at 0, so the first tab opens first and onResume
     * reloads that tab until the user switches.
     */
    private int typeSelect;

    /**
     * Static entry point that lets code holding the activity undo the dimming after the cancel
     * popup; it only forwards to the private method.
     */
    public static void restoreAddPopupWindow(BrandRefundActivity brandRefundActivity, WindowManager.LayoutParams params) {
        brandRefundActivity.restoreAddPopupParams(params);
    }

    private void restoreAddPopupParams(WindowManager.LayoutParams params) {
        // Undoes the 0.5 alpha set when the popup opened; setAttributes is what pushes the changed
        // params back to the window, since editing the params object alone doesn't redraw it.
        params.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * Same reset as restoreAddPopupWindow, kept as a separate entry point for the amount-confirm
     * popup.
     */
    public static void restoreConfirmPopupWindow(BrandRefundActivity brandRefundActivity, WindowManager.LayoutParams params) {
        brandRefundActivity.restoreConfirmPopupParams(params);
    }

    private void restoreConfirmPopupParams(WindowManager.LayoutParams params) {
        params.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }
    /**
     * 取消售后申请确认弹窗
     */
    public void onAddPupo(String types,String id){
        // Records the caller's list key, then builds a centered 270 by 170 dp dialog whose confirm
        // button cancels the after-sale order with the given id.
        this.types = types;
        View popu_send = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send,null,false);
        DensityUtils densityUtils = new DensityUtils();
        int width = densityUtils.dip2px(baseacivity,270); //定义宽度
        int height = densityUtils.dip2px(baseacivity,170);  //定义高度

        /**
         * 创建PopupWindow对象，指定宽度和高度
         */
        PopupWindow popupWindow = new PopupWindow(popu_send, width, height);
        popupWindow.setContentView(popu_send);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setOutsideTouchable(false); //点击窗口外侧是否消失

        /**
         * 设置窗口背景半透明
         */
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims by making the whole activity window half transparent; it stays that way until
        // restore code sets alpha back to 1.
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        LinearLayout lin_launch_cancle = popu_send.findViewById(R.id.lin_launch_cancle);  //取消按钮
        LinearLayout lin_launch_sure = popu_send.findViewById(R.id.lin_launch_sure); //确认按钮
        TextView tx_send_title = popu_send.findViewById(R.id.tx_send_title);
        TextView tx_lauch = popu_send.findViewById(R.id.tx_lauch);
        TextView tx_determine = popu_send.findViewById(R.id.tx_determine);
        TextView tx_cancel = popu_send.findViewById(R.id.tx_cancel);
        tx_cancel.setText("我再想想");
        tx_send_title.setText("温馨提示");
        tx_lauch.setText("取消申请后不可恢复，确认取消么？");
        tx_determine.setText("取消申请");
        /**
         * 取消按钮
         */
        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //使PopupWindow窗口消失
                popupWindow.dismiss();
            }
        });

        /**
         * 确认按钮
         */
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //使PopupWindow窗口消失
                popupWindow.dismiss();

                // The popup is dismissed before the request is sent, so its dismiss listener runs
                // before any network result arrives.
                onAfterCancle(id);
            }
        });
        // The dismiss listener receives this activity, the same params object that was dimmed and
        // the value 4; it fires whichever button closed the popup.
        popupWindow.setOnDismissListener(new BaseActivityDismissRouter(this, params, 4));

        View rootView = getWindow().getDecorView();
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0 ,0);
    }
    /**
     * Posts the cancel request with method 2, the record id and device_source "mall"; the response
     * body is only turned into a string, never parsed.
     */
    private void onAfterCancle(String id) {
        HashMap params = new HashMap(); params.put("device_source", "mall"); params.put("id", id);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.orderAsscancle;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msg, int code) {
                // Errors are checked in order: no network first, then code 10101 or 401, which
                // shows the expired-login toast and opens the login screen; any other error shows
                // the server message as it is.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || (!NetStateUtils.isNetworkConnected(baseacivity))) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                }
            }

            @Override
            public String convert(JsonElement value) {
                return value.toString();
            }

            @Override
            public void onSucess(String s) {
                ToastUtil.show(baseacivity, "售后单已成功取消");
                // A cancelled record leaves the current list, so the view returns to tab 0 and
                // reloads it; if another tab was showing, selecting tab 0 also moves the pager,
                // and the page listener reloads the first list as well.
                typeSelect = 0;
                tab_after_sale.getTabAt(typeSelect).select();
                afterFragment.Updata(aftertype,usertype);
            }
        });

    }

    /**
     * 确认金额弹窗
     */
    public void onConfirmPupo(String types,String id,String sku_img){
        // Builds a full-width, 300 dp tall bottom sheet asking the user to confirm the refund
        // amount for the given id; its close and cancel buttons only dismiss it.
        this.types = types;
        View pupo_shopping_takeover = LayoutInflater.from(baseacivity).inflate(R.layout.popu_shopping_takeover,null,false);

        DensityUtils densityUtils = new DensityUtils();
        // The sheet is full width, 300dp tall, and shown at the bottom.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = densityUtils.dip2px(baseacivity,300);

        PopupWindow popupWindow = new PopupWindow(pupo_shopping_takeover, width, height);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(pupo_shopping_takeover);
        popupWindow.setOutsideTouchable(false);
        final WindowManager.LayoutParams param = getWindow().getAttributes();
        param.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(param);
        TextView tx_title = pupo_shopping_takeover.findViewById(R.id.tx_title);
        TextView tx_take_mark = pupo_shopping_takeover.findViewById(R.id.tx_take_mark);
        TextView tx_determine = pupo_shopping_takeover.findViewById(R.id.tx_determine);
        LinearLayout lin_shopping_close = pupo_shopping_takeover.findViewById(R.id.lin_shopping_close);
        ImageView ima_shopping_close = pupo_shopping_takeover.findViewById(R.id.ima_shopping_close);
        ImageView ima_shopping = pupo_shopping_takeover.findViewById(R.id.ima_shopping);
        TextView tx_shopping_name = pupo_shopping_takeover.findViewById(R.id.tx_shopping_name);
        LinearLayout lin_shopping_cancle = pupo_shopping_takeover.findViewById(R.id.lin_shopping_cancle);
        LinearLayout lin_shopping_delete = pupo_shopping_takeover.findViewById(R.id.lin_shopping_delete);

        // The product image is hidden in this sheet, so only the texts show.
        ima_shopping.setVisibility(View.GONE);
        tx_title.setText("温馨提示");
        tx_shopping_name.setText("确认后不可恢复，是否确认金额？");
        tx_determine.setText("确认金额");
        tx_take_mark.setText("为了保证您的权益，请您确认退款责任和退款金额后再操作确认。");
        Glide.with(baseacivity).load(BaseUrl.PictureURL+sku_img).into(ima_shopping);
        /**
         * 关闭按钮
         */
        lin_shopping_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
            }
        });
        /**
         * 取消按钮
         */
        lin_shopping_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
            }
        });
        /**
         * 确认按钮
         */
        lin_shopping_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //使PopupWindow窗口消失
                popupWindow.dismiss();

                onConfirmAmount(id);

            }
        });
        // Dismissal is set up as in the cancel popup, with the amount popup's own listener class
        // and the dimmed param object.
        popupWindow.setOnDismissListener(new ObjectDismissRouterThree(this, param, 4));

        View rootView = getWindow().getDecorView();
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Same request shape as onAfterCancle but to the amount-confirm endpoint; success handling
     * also returns to tab 0 and reloads it.
     */
    private void onConfirmAmount(String id) {
        HashMap params = new HashMap(); params.put("device_source", "mall"); params.put("id", id);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.orderAssconfirmAmount;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msg, int code) {
                // Same error order as the cancel request: network check, then expired login for
                // 10101 or 401, then the server message.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || (!NetStateUtils.isNetworkConnected(baseacivity))) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                }
            }

            @Override
            public String convert(JsonElement value) {
                return value.toString();
            }

            @Override
            public void onSucess(String s) {
                // A confirmed amount moves the record out of its list, so the first tab is
                // selected and reloaded, as after a cancel.
                ToastUtil.show(baseacivity, "售后单金额确认成功");
                typeSelect = 0;
                tab_after_sale.getTabAt(typeSelect).select();
                afterFragment.Updata(aftertype,usertype);
            }
        });

    }

    /**
     * changeSale and returnShop do the same work: they store the list key and fetch the record,
     * and changenum alone decides which screen opens.
     */
    public void changeSale(String types,String id,String changenum){
        this.types = types;
        onSaleDetils(id,changenum);
    }
    public void returnShop(String types,String id,String changenum){
        this.types = types;
        onSaleDetils(id,changenum);
    }
    /**
     * 售后详情
     */
    private void onSaleDetils(String id,String changenum) {
        // Fetches one after-sale record by id and opens a screen chosen by changenum. 1 opens the
        // after-sale type screen with order and item data, 2 the return info screen with the
        // return address, and 3 the same screen plus the shipping details already sent. Any other
        // value opens nothing, and a null changenum throws when compared.
        HashMap params = new HashMap(); params.put("device_source", "mall"); params.put("id", id);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.orderAssshow;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(baseacivity) == 0 || (!NetStateUtils.isNetworkConnected(baseacivity))) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                }
            }

            @Override
            public String convert(JsonElement value) {

                return value.toString();
            }

            @Override
            public void onSucess(String value) {

                try {
                    JSONObject jsonObject = new JSONObject(value);
                    String id = Utils.getStrVal(jsonObject,"id");
                    String uu_code = Utils.getStrVal(jsonObject,"uu_code");
                    String sname = Utils.getStrVal(jsonObject,"sname");
                    String ordersn = Utils.getStrVal(jsonObject,"ordersn");
                    String order_type = Utils.getStrVal(jsonObject,"order_type");
                    String order_state = Utils.getStrVal(jsonObject,"order_state");
                    String receipt_state = Utils.getStrVal(jsonObject,"receipt_state");
                    String reason = Utils.getStrVal(jsonObject,"reason");
                    String desc = Utils.getStrVal(jsonObject,"desc");
                    String state = Utils.getStrVal(jsonObject,"state");
                    String state_word = Utils.getStrVal(jsonObject,"state_word");
                    String apply_amount = Utils.getStrVal(jsonObject,"apply_amount");
                    String liability_judgment = Utils.getStrVal(jsonObject,"liability_judgment");
                    String refund_remark = Utils.getStrVal(jsonObject,"refund_remark");
                    String type_word = Utils.getStrVal(jsonObject,"type_word");
                    String liability_judgment_word = Utils.getStrVal(jsonObject,"liability_judgment_word");
                    String ass_amount = Utils.getStrVal(jsonObject,"ass_amount");
                    String order_payment_amount = Utils.getStrVal(jsonObject,"order_payment_amount");
                    String order_refund_amount_balance = Utils.getStrVal(jsonObject,"order_refund_amount_balance");
                    // ass_sku and media must be present. If either is missing, or ass_sku is
                    // empty, a JSONException jumps to the outer catch, which shows a message, and
                    // no screen opens.
                    String shop_audit_content = Utils.getStrVal(jsonObject,"shop_audit_content");
                    // ass_sku and media are required. If either is missing, or ass_sku is empty, a
                    // JSONException jumps to the outer catch, which shows a message, and no
                    // screen opens.
                    JSONArray ass_sku = jsonObject.getJSONArray("ass_sku");
                    JSONArray media = jsonObject.getJSONArray("media");
                    // Only the first item is read here, and its sku_img is kept in the field.
                    JSONObject array = new JSONObject(ass_sku.get(0).toString());
                    sku_img = Utils.getStrVal(array, "sku_img");

                    String address  ="";
                    String name   ="";
                    String phone   ="";
                    // return_address is optional: when it is missing, address and name fall back
                    // to empty strings and phone keeps its empty starting value.
                    try {
                        JSONObject return_address = jsonObject.getJSONObject("return_address");
                        address = Utils.getStrVal(return_address, "address");
                        name = Utils.getStrVal(return_address, "uname");
                        phone = Utils.getStrVal(return_address, "umobile");
                    } catch (JSONException e) {
                        address = "";
                        name = "";
                    }
                    JSONArray returnmedia = null;
                    String return_name  ="";
                    String return_number   ="";
                    String return_mark   ="";

                    // return_goods is optional too; without it returnmedia stays null, so no photo
                    // extra is sent, and the shipping texts stay empty.
                    try {
                        JSONObject return_goods = jsonObject.getJSONObject("return_goods");
                        returnmedia = return_goods.getJSONArray("media");
                        return_name = Utils.getStrVal(return_goods, "express_name");
                        return_number = Utils.getStrVal(return_goods, "express_code");
                        return_mark = Utils.getStrVal(return_goods, "remark");
                    } catch (JSONException e) {
                        returnmedia = null;
                        return_name = "";
                        return_number = "";
                    }
                    if(changenum.equals("1")){
                        Intent intent = new Intent(baseacivity, AfterSaleTypesActivity.class);
                        intent.putExtra("id",id);
                        intent.putExtra("ordersn",ordersn);
                        intent.putExtra("sname",sname);
                        intent.putExtra("order_type",order_type);
                        // Some keys are renamed on the way out: order_state is sent as state,
                        // order_payment_amount as pay_amount and order_refund_amount_balance as
                        // refund_amount_balance, while the two arrays go as JSON text.
                        intent.putExtra("state",order_state);
                        intent.putExtra("receipt_state",receipt_state);
                        intent.putExtra("pay_amount",order_payment_amount);
                        intent.putExtra("refund_amount_balance",order_refund_amount_balance);
                        intent.putExtra("type_word",type_word);
                        intent.putExtra("reason",reason);
                        intent.putExtra("skulist",ass_sku.toString());
                        intent.putExtra("desc",desc);
                        intent.putExtra("media",media.toString());
                        startActivity(intent);
                    }else if(changenum.equals("2")){
                        Intent intent = new Intent(baseacivity, ReturnInfoActivity.class);
                        intent.putExtra("id",id);
                        intent.putExtra("address",address);
                        intent.putExtra("name",name);
                        intent.putExtra("phone",phone);
                        startActivity(intent);
                    }else if(changenum.equals("3")){
                        Intent intent = new Intent(baseacivity, ReturnInfoActivity.class);
                        intent.putExtra("id",id);
                        intent.putExtra("address",address);
                        intent.putExtra("name",name);
                        intent.putExtra("phone",phone);
                        intent.putExtra("return_name",return_name);
                        intent.putExtra("return_mark",return_mark);
                        intent.putExtra("return_number",return_number);
                        // The photo extra is added only when return_goods held a media array, so
                        // the next screen must cope with it being absent.
                        if(returnmedia!=null) {
                            intent.putExtra("photo", returnmedia.toString());
                        }
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    ToastUtil.show(baseacivity, "数据异常，请稍后再试");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the tab that was showing, so a list is fresh after returning from a detail or
        // login screen; a typeSelect above 3 reloads nothing.
        if(typeSelect==0){
            this.types = "after";
            afterFragment.Updata(aftertype,usertype);
        }else if(typeSelect==1){
            this.types = "process";
            processFragmnet.Updata(aftertype,usertype);
        }else if(typeSelect==2){
            this.types = "processed";
            processedFragmnet.Updata(aftertype,usertype);
        }else if(typeSelect==3){
            this.types = "maintenance";
            maintenanceFragment.Updata(aftertype,usertype);
        }
    }
    /**
     * 隐藏键盘方法
     */
    public void hideInput() {
        //获取InputMethodManager系统服务
        InputMethodManager inputMethodManager = ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE));
        // peekDecorView gives null while the window has no decor view yet, and in that case no
        // keyboard is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    public void showSoftKeyboard(View view, Context context) {
        // Focus is requested first because the input method shows only for a focused view;
        // SHOW_IMPLICIT lets the system decline when the user did not ask for input.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void initDatas() {
        // These views must be bound here, before processLogic and the listeners use them.
        rela_afterlist_back = findViewById(R.id.rela_afterlist_back);
        tab_after_sale = findViewById(R.id.tab_after_sale);
        vp_after_sale = findViewById(R.id.vp_after_sale);
        Intent intent = getIntent();
        aftertype = intent.getStringExtra("aftertype");
        // usertype stays null unless a non-empty SHOPTYPE value is stored.
        if(MyApplication.tjhdshop.getString("SHOPTYPE","")!=null&&!MyApplication.tjhdshop.getString("SHOPTYPE","").equals("")) {
            usertype = MyApplication.tjhdshop.getString("SHOPTYPE","");
        }

    }

    @Override
    public void processLogic() {
        // Each title is added together with its fragment, so tablist and fragments keep the same
        // indexes.
        tablist.add("售后申请");
        afterFragment = new BrandAfterFragment();
        fragments.add(afterFragment);
        tablist.add("处理中");
        processFragmnet = new BrandProcessFragmnet();
        fragments.add(processFragmnet);
        tablist.add("已处理");
        processedFragmnet = new BrandProcessedFragmnet();
        fragments.add(processedFragmnet);
        tablist.add("维修");
        maintenanceFragment = new MaintenanceFragment();
        fragments.add(maintenanceFragment);
        // The adapter hands out the very instances held in the fragment fields, which lets the
        // activity call Updata on them directly.
        vp_after_sale.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

        });

        // This listener does nothing; the page listener that does the work is added in onClick.
        vp_after_sale.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        tab_after_sale.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // The custom view is created on first use, so both select and unselect can style
                // the same text1 view.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView text = tab.getCustomView().findViewById(android.R.id.text1);
                text.setTextAppearance(baseacivity, R.style.TabLayoutTextSelected);
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView text = tab.getCustomView().findViewById(android.R.id.text1);
                text.setTextAppearance(baseacivity, R.style.TabLayoutTextUnSelected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter, which supplies no page titles, so
        // the tab texts have to be set after it, from tablist.
        tab_after_sale.setupWithViewPager(vp_after_sale);
        // A limit of 4 with 4 pages keeps every fragment alive, since no page is more than 3
        // positions away from the current one.
        vp_after_sale.setOffscreenPageLimit(tablist.size());
        for (int i = 0; i < tablist.size(); i++) {
            tab_after_sale.getTabAt(i).setText(tablist.get(i));
        }
        // Selects the starting tab, which is 0 unless typeSelect was changed earlier.
        tab_after_sale.getTabAt(typeSelect).select();
        vp_after_sale.setCanSwipe(true);

        // Adds the back button handler and the page listener that tracks typeSelect and refreshes
        // lists.
        onClick();
    }

    private void onClick() {
        rela_afterlist_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 切换页面时刷新对应列表
        vp_after_sale.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The index is stored first so onResume knows which list to reload; the pager is
                // then asked to lay out again for the new page.
                typeSelect = i;
                vp_after_sale.requestLayout();
                if(i==0){
                    types = "after";
                    afterFragment.Updata(aftertype,usertype);
                }else if(i==1){
                    types = "process";
                    processFragmnet.Updata(aftertype,usertype);
                }else if(i==2){
                    types = "processed";
                    processedFragmnet.Updata(aftertype,usertype);
                }else if(i==3){
                    types = "maintenance";
                    maintenanceFragment.Updata(aftertype,usertype);
                }
            }
        });
    }

    @Override
    public int setLayout() {
        // Layout holding the back button, the tab strip and the pager that initDatas looks up.
        return R.layout.activity_afterlist;
    }
}
