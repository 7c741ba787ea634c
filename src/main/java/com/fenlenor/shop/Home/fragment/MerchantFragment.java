/*
 * Merchant home screen: shows the stored nickname, count badges on order tiles, and tiles that
 * open the order, custom-order and product screens. initView binds every view, initDatas reads the
 * nickname from MyApplication.tjhdshop, and processLogic sends the statistics request and then
 * attaches the click listeners, so both of the later steps rely on initView having run. Each tile
 * checks the stored "token" and opens LoginActivity when it is empty; otherwise it starts its
 * target activity with an int "typeSelect" extra. The statistics callback maps five server
 * counters onto five badges, capping the displayed number at "99+".
 */
package com.fenlenor.shop.Home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.HttpRequest;

import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Business.ProductCenterActivity;
import com.fenlenor.shop.Business.StandardOrderActivity;
import com.fenlenor.shop.Customized.BusinessCustActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;

/**
 * 功能：商家 fragment
 */
public class MerchantFragment extends BaseFragment {
    //=======================我的订单======================================================================================

    TextView tx_merchant_name;

    /**
     * Standard-order tiles; they open StandardOrderActivity with typeSelect 1, 2, 3 and 0 in this
     * order.
     */
    RelativeLayout rela_merchant_pay;
    RelativeLayout rela_merchant_fh;
    RelativeLayout rela_merchant_sh;
    RelativeLayout rela_merchant_wc;

    /**
     * rela_merchant_dqr, dzz and ywc open BusinessCustActivity with typeSelect 1, 2 and 3;
     * rela_merchant_zs opens ProductCenterActivity with 1.
     */
    RelativeLayout rela_merchant_dqr;
    RelativeLayout rela_merchant_dzz;
    RelativeLayout rela_merchant_ywc;
    RelativeLayout rela_merchant_zs;

    /**
     * rela_merchant_xj opens ProductCenterActivity with typeSelect 2; rela_merchant_all opens
     * BusinessCustActivity with 0.
     */
    RelativeLayout rela_merchant_xj;
    RelativeLayout rela_merchant_all;

    /**
     * Badge for the pay tile: the circle shows only when mall_order.topay is positive, and the
     * number goes in tx_pay_num.
     */
    LinearLayout lin_pay_circle;
    TextView tx_pay_num;

    /**
     * Badge fed by mall_order.ing.
     */
    LinearLayout lin_fh_circle;
    TextView tx_fh_num;

    /**
     * Badge fed by mall_order.receipt.
     */
    LinearLayout lin_sh_circle;
    TextView tx_sh_num;

    LinearLayout lin_dqr_circle;
    TextView tx_dqr_num;

    /**
     * Badge fed by customized_order.ing. The wc, ywc, zs, xj and all tiles have no badge.
     */
    LinearLayout lin_dzz_circle;
    TextView tx_dzz_num;

    @Override
    public int setLayout() {
        return R.layout.fragment_merchant;
    }

    @Override
    public void initView(View vie, Bundle bun) {

        tx_merchant_name = vie.findViewById(R.id.tx_merchant_name);

        //我的订单
        rela_merchant_pay = vie.findViewById(R.id.rela_merchant_pay);
        rela_merchant_fh = vie.findViewById(R.id.rela_merchant_fh);
        rela_merchant_sh = vie.findViewById(R.id.rela_merchant_sh);
        rela_merchant_wc = vie.findViewById(R.id.rela_merchant_wc);

        rela_merchant_dqr = vie.findViewById(R.id.rela_merchant_dqr);
        rela_merchant_dzz = vie.findViewById(R.id.rela_merchant_dzz);
        rela_merchant_ywc = vie.findViewById(R.id.rela_merchant_ywc);
        rela_merchant_zs = vie.findViewById(R.id.rela_merchant_zs);

        rela_merchant_xj = vie.findViewById(R.id.rela_merchant_xj);
        rela_merchant_all = vie.findViewById(R.id.rela_merchant_all);
        //订单个数小红点
        lin_pay_circle = vie.findViewById(R.id.lin_pay_circle);
        tx_pay_num = vie.findViewById(R.id.tx_pay_num);
        lin_fh_circle = vie.findViewById(R.id.lin_fh_circle);
        tx_fh_num = vie.findViewById(R.id.tx_fh_num);
        lin_sh_circle = vie.findViewById(R.id.lin_sh_circle);
        tx_sh_num = vie.findViewById(R.id.tx_sh_num);
        lin_dqr_circle = vie.findViewById(R.id.lin_dqr_circle);
        tx_dqr_num = vie.findViewById(R.id.tx_dqr_num);
        lin_dzz_circle = vie.findViewById(R.id.lin_dzz_circle);
        tx_dzz_num = vie.findViewById(R.id.tx_dzz_num);
    }

    @Override
    public void initDatas() {
        // Uses an empty string when no "nickname" is stored, so the view is blank rather than
        // showing null.
        tx_merchant_name.setText(MyApplication.tjhdshop.getString("nickname",""));
    }

    @Override
    public void processLogic() {
        //统计订单状态数量
        onOrderNum();

        // Listeners are attached right after the request is sent, not after it answers, so the
        // tiles work even if the statistics call fails.
        onClick();
    }



    /**
     * Every listener follows one pattern: a null or empty stored "token" sends the user to
     * LoginActivity; otherwise the target activity starts with its typeSelect code. Different
     * activities read the same number, so its meaning depends on the target.
     */
    private void onClick(){

        //====================我的订单=================================================================
        //待付款
        rela_merchant_pay.setOnClickListener(v -> {
            // The token is read again on each click, so logging in or out takes effect without
            // rebuilding the fragment.
            if (MyApplication.tjhdshop.getString("token", "") == null || MyApplication.tjhdshop.getString("token", "").equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }else{
                Intent mIntent = new Intent(getActivity(), StandardOrderActivity.class);
                mIntent.putExtra("typeSelect",1);
                startActivity(mIntent);
            }
        });
        //待发货
        rela_merchant_fh.setOnClickListener(v -> {
            if (MyApplication.tjhdshop.getString("token", "") == null || MyApplication.tjhdshop.getString("token", "").equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }else{
                Intent mIntent = new Intent(getActivity(), StandardOrderActivity.class);
                mIntent.putExtra("typeSelect",2);
                startActivity(mIntent);
            }
        });
        //待收货
        rela_merchant_sh.setOnClickListener(v -> {
            if (MyApplication.tjhdshop.getString("token", "") == null || MyApplication.tjhdshop.getString("token", "").equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }else{
                Intent mIntent = new Intent(getActivity(), StandardOrderActivity.class);
                mIntent.putExtra("typeSelect",3);
                startActivity(mIntent);
            }
        });
        //完成
        rela_merchant_wc.setOnClickListener(v -> {
            if (MyApplication.tjhdshop.getString("token", "") == null || MyApplication.tjhdshop.getString("token", "").equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }else{
                Intent mIntent = new Intent(getActivity(), StandardOrderActivity.class);
                // The completed tile passes 0, while the pay, ship and receive tiles pass 1 to 3.
                mIntent.putExtra("typeSelect",0);
                startActivity(mIntent);
            }
        });


        //=====================定制订单====================================================================
        //待确认
        rela_merchant_dqr.setOnClickListener(v -> {
            if (MyApplication.tjhdshop.getString("token", "") == null || MyApplication.tjhdshop.getString("token", "").equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }else{
                Intent mIntent = new Intent(getActivity(), BusinessCustActivity.class);
                mIntent.putExtra("typeSelect",1);
                startActivity(mIntent);
            }
        });
        //待制造
        rela_merchant_dzz.setOnClickListener(v -> {
            if (MyApplication.tjhdshop.getString("token", "") == null || MyApplication.tjhdshop.getString("token", "").equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }else{
                Intent mIntent = new Intent(getActivity(), BusinessCustActivity.class);
                mIntent.putExtra("typeSelect",2);
                startActivity(mIntent);
            }
        });
        //已完成
        rela_merchant_ywc.setOnClickListener(v -> {
            if (MyApplication.tjhdshop.getString("token", "") == null || MyApplication.tjhdshop.getString("token", "").equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }else{
                Intent mIntent = new Intent(getActivity(), BusinessCustActivity.class);
                mIntent.putExtra("typeSelect",3);
                startActivity(mIntent);
            }
        });
        //全部
        rela_merchant_all.setOnClickListener(v -> {
            if (MyApplication.tjhdshop.getString("token", "") == null || MyApplication.tjhdshop.getString("token", "").equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }else{
                Intent mIntent = new Intent(getActivity(), BusinessCustActivity.class);
                // Uses the same 0 code as the completed standard-order tile, but
                // BusinessCustActivity reads it.
                mIntent.putExtra("typeSelect",0);
                startActivity(mIntent);
            }
        });


        //=====================我的产品================================================================================
        //在售
        rela_merchant_zs.setOnClickListener(v -> {
            if (MyApplication.tjhdshop.getString("token", "") == null || MyApplication.tjhdshop.getString("token", "").equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }else{
                Intent mIntent = new Intent(getActivity(), ProductCenterActivity.class);
                mIntent.putExtra("typeSelect",1);
                startActivity(mIntent);
            }
        });
        //下架
        rela_merchant_xj.setOnClickListener(v -> {
            if (MyApplication.tjhdshop.getString("token", "") == null || MyApplication.tjhdshop.getString("token", "").equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }else{
                Intent mIntent = new Intent(getActivity(), ProductCenterActivity.class);
                // Passes 2 here, against 1 for rela_merchant_zs.
                mIntent.putExtra("typeSelect",2);
                startActivity(mIntent);
            }
        });


    }


    //统计订单状态数量

    private void onOrderNum(){

        // The request carries no params, only the headers from HeaderUtils.
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.statisticOrder;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public void onSucess(String s) {
                        try {
                            // All five counters are read before any badge changes. A missing key
                            // therefore throws JSONException and leaves every badge as it was; the
                            // catch ignores the exception.
                            JSONObject json = new JSONObject(s);
                            JSONObject mall_order = json.getJSONObject("mall_order");
                            JSONObject customized_order = json.getJSONObject("customized_order");

                            int p1 = mall_order.getInt("topay");
                            int p2 = mall_order.getInt("ing");
                            int p3 = mall_order.getInt("receipt");

                            int p4 = customized_order.getInt("todo");
                            int p5 = customized_order.getInt("ing");


                            // Each counter follows one rule: a positive value shows its circle, a
                            // value above 99 shows "99+", and any other positive value shows the
                            // count itself. For example, 7 shows "7", 150 shows "99+", and 0 or a
                            // negative value hides the circle.
                            if (p1 > 0){
                                lin_pay_circle.setVisibility(View.VISIBLE);
                                if (p1 > 99){
                                    tx_pay_num.setText("99+");
                                }else{
                                    // Concatenating with "" turns the int into its decimal text;
                                    // setText(int) would instead treat the value as a string
                                    // resource id.
                                    tx_pay_num.setText(""+p1);
                                }

                            }else{
                                lin_pay_circle.setVisibility(View.GONE);
                            }
                            if (p2 > 0){
                                lin_fh_circle.setVisibility(View.VISIBLE);
                                if (p2 > 99){
                                    tx_fh_num.setText("99+");
                                }else{
                                    tx_fh_num.setText(""+p2);
                                }

                            }else{
                                lin_fh_circle.setVisibility(View.GONE);
                            }
                            if (p3 > 0){
                                lin_sh_circle.setVisibility(View.VISIBLE);
                                if (p3 > 99){
                                    tx_sh_num.setText("99+");
                                }else{
                                    tx_sh_num.setText(""+p3);
                                }

                            }else{
                                lin_sh_circle.setVisibility(View.GONE);
                            }
                            if (p4 > 0){
                                lin_dqr_circle.setVisibility(View.VISIBLE);
                                if (p4 > 99){
                                    tx_dqr_num.setText("99+");
                                }else{
                                    tx_dqr_num.setText(""+p4);
                                }
                            }else{
                                lin_dqr_circle.setVisibility(View.GONE);
                            }
                            if (p5 > 0){
                                lin_dzz_circle.setVisibility(View.VISIBLE);
                                if (p5 > 99){
                                    tx_dzz_num.setText("99+");
                                }else{
                                    tx_dzz_num.setText(""+p5);
                                }
                            }else{
                                lin_dzz_circle.setVisibility(View.GONE);
                            }




                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public String convert(JsonElement response) {
                        // Hands the raw response JSON to onSucess as a string for org.json to
                        // parse.
                        return response.toString();
                    }

                    @Override
                    public void error(String msg, int code) {
                        // Uses the same connectivity test as the refresh path: a non-zero APN type
                        // and a connected network.
                        if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {

                            // Any code other than 10101 or 401 toasts the server's msg.
                            if (code != 10101 && code != 401){
                                ToastUtil.show(getActivity(),msg);
                                new Intent(getActivity(), LoginActivity.class);
                            }else {
                                // Codes 10101 and 401 open LoginActivity with the extra "change"
                                // set to "changes", and show no toast.
                                Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                                mIntent.putExtra("change","changes");
                                startActivity(mIntent);
                            }
                        }else{
                            // When offline, a generic network-error toast replaces the server
                            // message.
                            ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                        }
                    }
                });
    }


}
