/*
 * Lists an order's items for an after-sale request and lets the user pick which items to return
 * and how many of each. initDatas binds the views, reads the order number from the launching
 * intent, sets up two lists and calls onPreView. The response to that request splits the items
 * into returnable rows and non-returnable rows, which are shown in a separate list. Returnable
 * rows are kept in list, with a parallel selectshoplist of checkbox flags. The select-all button,
 * isSelect and SelectNum edit those two lists by index and recompute the count on the submit bar.
 * Tapping the bar passes the checked rows to RefundReasonActivity.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.SelectSaleShopAdapter;
import com.fenlenor.shop.Mine.Adapter.noFundShopAdapter;
import com.fenlenor.shop.Mine.Bean.SelectSaleShopBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectSaleShopActivity extends Baseacivity {

    private RelativeLayout relaSelectsaleBack;
    private RecyclerView recySelectsale;
    private LinearLayout linSelectsale;
    private TextView txSelectsale;
    private TextView txSelectNofund;
    private RecyclerView recyNofund;
    private ImageView imaSaleshopSelect;
    private TextView txSaleshopSelectname;
    private SelectSaleShopAdapter selectSaleShopAdapter;
    private noFundShopAdapter nofundadapter;
    /**
     * Server items whose max_afs_num is above zero; list holds fresh copies of these.
     */
    private ArrayList<SelectSaleShopBean.OrderSub> ordersublist = new ArrayList<>();
    /**
     * Server items whose max_afs_num is zero or below; they are only displayed, in the second
     * list.
     */
    private ArrayList<SelectSaleShopBean.OrderSub> nofundlist = new ArrayList<>();
    /**
     * Rows that are displayed, counted and submitted; index i here always pairs with index i in
     * selectshoplist.
     */
    private ArrayList<SelectSaleShopBean.OrderSub> list = new ArrayList<>();
    /**
     * Checked state for each row of list; onSucess adds one entry per row, so both lists stay the
     * same length.
     */
    private ArrayList<Boolean> selectshoplist = new ArrayList<>();

    private String apply_type,ordersn;

    /**
     * Tracks whether every row is checked; the select-all button flips it and isSelect
     * recalculates it.
     */
    private boolean allsel = false;
    @Override
    public void processLogic() {
        // The listeners use view fields assigned in initDatas, so those fields must already be
        // bound when this runs.
        onClick();
    }

    private void onClick() {
        relaSelectsaleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imaSaleshopSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning select-all off clears every flag and resets the submit bar to its grey
                // zero state.
                if(allsel){
                    allsel = false;
                    imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_no);
                    for (int i = 0; i < selectshoplist.size(); i++) {
                        selectshoplist.set(i,false);
                    }
                    linSelectsale.setBackgroundResource(R.drawable.setting_login_out);
                    txSelectsale.setText("已选0件");
                    txSelectsale.setTextColor(Color.parseColor("#999999"));
                }else{
                    allsel = true;
                    imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_select);
                    int num = 0;
                    // Sums refund_num over all rows; for example, rows with quantities 1 and 3
                    // show "已选 4件". An empty list still gets the active style, with 0.
                    for (int i = 0; i < selectshoplist.size(); i++) {
                        selectshoplist.set(i,true);
                        num = num + list.get(i).getRefund_num();
                    }
                    linSelectsale.setBackgroundResource(R.drawable.login_but_bg);
                    txSelectsale.setText("已选 "+ num +"件");
                    txSelectsale.setTextColor(Color.parseColor("#111111"));
                }
                selectSaleShopAdapter.updataList(list,selectshoplist);
            }
        });

        linSelectsale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the checked rows in display order; when none are checked, the tap does
                // nothing.
                ArrayList<SelectSaleShopBean.OrderSub> selectlist = new ArrayList<>();
                for (int i = 0; i < selectshoplist.size(); i++) {
                    if(selectshoplist.get(i)){
                        selectlist.add(list.get(i));
                    }
                }
                if(selectlist.size()>0){
                    Intent intent = new Intent(SelectSaleShopActivity.this,RefundReasonActivity.class);
                    intent.putExtra("ordersn",ordersn);
                    intent.putExtra("apply_type","2");
                    // An ArrayList goes through putExtra's Serializable overload, so OrderSub must
                    // be serializable for this to work; each row carries its chosen refund_num.
                    intent.putExtra("data",selectlist);
                    startActivity(intent);
                }
            }
        });
    }

    private void onPreView() {
        // Builds a request for the order's item details, keyed by the order number read in
        // initDatas.
        HashMap map = new HashMap<>();
        map.put("device_source","mall");
        map.put("ordersn", ordersn); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.Preview;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<SelectSaleShopBean>() {

            @Override
            public void error(String msg, int code) {
                // Connectivity is checked first, so an offline failure shows the network message
                // whatever code came back. Codes 10101 and 401 open the login screen instead.
                if (NetStateUtils.getAPNType(SelectSaleShopActivity.this) == 0 || !NetStateUtils.isNetworkConnected(SelectSaleShopActivity.this)) {
                    ToastUtil.show(SelectSaleShopActivity.this, "网络异常，请稍后再试");
                } else if (code == 10101 || code == 401) {
                    ToastUtil.show(SelectSaleShopActivity.this, "账号已失效，请重新登录");
                    startActivity(new Intent(SelectSaleShopActivity.this, LoginActivity.class));
                } else {
                    ToastUtil.show(SelectSaleShopActivity.this, msg);
                }
            }

            @Override
            public SelectSaleShopBean convert(JsonElement body) {
                // Maps the response body straight onto SelectSaleShopBean with Gson.
                return new Gson().fromJson(body, SelectSaleShopBean.class);
            }

            @Override
            public void onSucess(SelectSaleShopBean selectSaleShopBean) {
                if(selectSaleShopBean!=null){
                    // An empty order_sub leaves the shop name, both lists and both adapters
                    // untouched.
                    if(selectSaleShopBean.getOrder_sub().size()>0){
                        txSaleshopSelectname.setText(selectSaleShopBean.getSname());
                        for (int i = 0; i < selectSaleShopBean.getOrder_sub().size(); i++) {
                            // Example: items with max_afs_num 2 and 0 go to ordersublist and
                            // nofundlist respectively.
                            if(selectSaleShopBean.getOrder_sub().get(i).getMax_afs_num()>0){
                                ordersublist.add(selectSaleShopBean.getOrder_sub().get(i));
                            }else{
                                nofundlist.add(selectSaleShopBean.getOrder_sub().get(i));
                            }
                        }
                        // Each row is rebuilt as a new OrderSub that copies only the fields set
                        // here, with refund_num starting at 1 and an unchecked flag added beside
                        // it.
                        for (int i = 0; i < ordersublist.size(); i++) {
                            SelectSaleShopBean.OrderSub orderSub = new SelectSaleShopBean.OrderSub();
                            orderSub.setSname(ordersublist.get(i).getSname());
                            orderSub.setSku_name(ordersublist.get(i).getSku_name());
                            orderSub.setSku_img(ordersublist.get(i).getSku_img());
                            orderSub.setSku_attribute(ordersublist.get(i).getSku_attribute());
                            orderSub.setBuy_num(ordersublist.get(i).getBuy_num());
                            orderSub.setOrder_sub_sn(ordersublist.get(i).getOrder_sub_sn());
                            orderSub.setMax_afs_num(ordersublist.get(i).getMax_afs_num());
                            orderSub.setActual_sku_price(ordersublist.get(i).getActual_sku_price());
                            orderSub.setRefund_num(1);
                            list.add(orderSub);
                            selectshoplist.add(false);
                        }
                        // The non-returnable section stays hidden unless at least one item landed
                        // in it.
                        if(nofundlist.size()>0){
                            txSelectNofund.setVisibility(View.VISIBLE);
                            recyNofund.setVisibility(View.VISIBLE);
                            nofundadapter.updataList(nofundlist);
                        }
                        selectSaleShopAdapter.updataList(list,selectshoplist);
                    }
                }
            }
        });
    }

    @Override
    public void initDatas() {
        relaSelectsaleBack = findViewById(R.id.rela_selectsale_back);
        recySelectsale = findViewById(R.id.recy_selectsale);
        linSelectsale = findViewById(R.id.lin_selectsale);
        txSelectsale = findViewById(R.id.tx_selectsale);
        txSelectNofund = findViewById(R.id.tx_select_nofund);
        recyNofund = findViewById(R.id.recy_nofund);
        imaSaleshopSelect = findViewById(R.id.ima_saleshop_select);
        txSaleshopSelectname = findViewById(R.id.tx_saleshop_selectname);

        Intent intent = getIntent();
        apply_type = intent.getStringExtra("apply_type");
        ordersn = intent.getStringExtra("ordersn");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recySelectsale.setLayoutManager(layoutManager);
        recySelectsale.setHasFixedSize(true);
        recySelectsale.setNestedScrollingEnabled(false);
        selectSaleShopAdapter = new SelectSaleShopAdapter(SelectSaleShopActivity.this);
        // Both adapters start with null lists until onSucess supplies data.
        selectSaleShopAdapter.updataList(null,null);
        recySelectsale.setAdapter(selectSaleShopAdapter);

        LinearLayoutManager layout = new LinearLayoutManager(this);
        recyNofund.setLayoutManager(layout);
        recyNofund.setHasFixedSize(true);
        recyNofund.setNestedScrollingEnabled(false);
        nofundadapter = new noFundShopAdapter(SelectSaleShopActivity.this);
        nofundadapter.updataList(null);
        recyNofund.setAdapter(nofundadapter);

        onPreView();
    }

    /**
     * Records one row's checkbox, then recounts: num adds the refund_num of each checked row, and
     * issall stays true only if no row is unchecked. Example: flags true and false with quantities
     * 2 and 1 give num 2 and turn select-all off. pos must be a valid index into selectshoplist,
     * or set throws.
     */
    public void isSelect(int pos,boolean isselect){
        selectshoplist.set(pos,isselect);
        selectSaleShopAdapter.updataList(list,selectshoplist);
        int num = 0;
        boolean issall = true;
        for (int i = 0; i < selectshoplist.size(); i++) {
            if(selectshoplist.get(i)){
                num = num + list.get(i).getRefund_num();
            }else{
                issall = false;
            }
        }
        // A total of zero clears select-all and greys the bar, even if some rows are checked but
        // have a quantity of 0.
        if(num==0){
            allsel = false;
            imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_no);
            linSelectsale.setBackgroundResource(R.drawable.setting_login_out);
            txSelectsale.setText("已选0件");
            txSelectsale.setTextColor(Color.parseColor("#999999"));
        }else{
            // A nonzero total with every flag true is the only case that turns the select-all icon
            // on here.
            if(issall){
                allsel = true;
                imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_select);
            }else{
                allsel = false;
                imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_no);
            }
            linSelectsale.setBackgroundResource(R.drawable.login_but_bg);
            txSelectsale.setText("已选 "+ num +"件");
            txSelectsale.setTextColor(Color.parseColor("#111111"));
        }
    }

    /**
     * Stores a row's new quantity. The label is recounted only when that row is checked, because
     * unchecked rows add nothing to the total. Example: checked rows with 1 and 2, with the second
     * changed to 4, show "已选 5件".
     */
    public void SelectNum(int pos,int num){
        list.get(pos).setRefund_num(num);

        if(selectshoplist.get(pos)){
            int numb = 0;
            for (int i = 0; i < selectshoplist.size(); i++) {
                if(selectshoplist.get(i)){
                    numb = numb + list.get(i).getRefund_num();
                }
            }
            txSelectsale.setText("已选 "+ numb +"件");
        }
        // The adapter is refreshed even for an unchecked row, so the new quantity still appears in
        // that row.
        selectSaleShopAdapter.updataList(list,selectshoplist);
    }

    @Override
    public int setLayout() {
        // Layout holding both lists, the select-all icon, the shop name and the submit bar that
        // the views are looked up from.
        return R.layout.activity_select_sale_shop;
    }
}
