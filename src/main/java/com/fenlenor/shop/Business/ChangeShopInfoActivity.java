/*
 * Loads one purchase order, lets the user edit its goods lines' unit prices and quantities and the
 * sample flag, and submits the edited order. processLogic reads the "ordersn" extra and requests
 * the order detail; the detail's onSucess copies each goods line into malllist, which backs
 * ChangeShopAdapter and is the state shared by ChangeActual, CommBuyNum and Reset. Those three
 * methods take an index into malllist, change that line, then recompute total_amount and amount
 * and rewrite the summary texts. The confirm button checks minimum quantities and the amount
 * limit, then opens a confirmation popup, and only that popup's confirm calls onChangeShop.
 * onChangeShop posts malllist as JSON, then returns RESULT_OK and finishes.
 */
package com.fenlenor.shop.Business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.fenlenor.shop.Business.Adapter.ChangeShopAdapter;
import com.fenlenor.shop.Business.Bean.ChangeShopBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.BuyOderDetailBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.DoubleUtil;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：改价
 */
public class ChangeShopInfoActivity extends Baseacivity {

    private RelativeLayout rela_change_shop_back, rela_tx_buyorder_project, rela_change_sample;
    private TextView tx_buyorder_project, tx_order_details_process, tx_buy_code, tx_send_all, tx_buy_type, tx_buy_ordertime,
            tx_consigee, tx_send_phone, tx_send_adress, tx_modify_buyprice, tx_modify_buyyh, tx_change_price, tx_change_sample;
    private LinearLayout lin_buy_copy, lin_change_shop_all, lin_send_all, lin_change_prices, lin_change_sure;
    private ImageView ima_send_all;

    private ClipboardManager clipboardManager;
    /**
     * total_amount is the sum of list prices, total_actual_amount is the server's original amount
     * kept for the confirmation text, and amount is the current edited total; all stay null until
     * the detail request succeeds.
     */
    private String total_amount, total_actual_amount, amount;
    private RecyclerView recy_change;
    private ChangeShopAdapter changeShopAdapter;
    /**
     * Kept so Reset can restore a line's original quantity and prices from getMall() at the same
     * index, which works because malllist is built in getMall() order.
     */
    private BuyOderDetailBean buyoderbean;
    private PopupWindow popuSample;
    /**
     * order_sample is 2 for a sample order and 1 otherwise; order_type holds the sample popup's
     * pending choice until that popup is confirmed.
     */
    private int order_type, order_sample;
    private List<ChangeShopBean> malllist = new ArrayList<>();

    /**
     * 0 while the extra order information is collapsed, 1 while it is shown; toggled by
     * lin_send_all.
     */
    private int send = 0;
    private String ordersn;

    @Override
    public int setLayout() {
        return R.layout.activity_change_shopinfo;
    }

    @Override
    public void initDatas() {
        rela_change_shop_back = findViewById(R.id.rela_change_shop_back);
        rela_tx_buyorder_project = findViewById(R.id.rela_tx_buyorder_project);
        tx_buyorder_project = findViewById(R.id.tx_buyorder_project);
        tx_order_details_process = findViewById(R.id.tx_order_details_process);
        tx_buyorder_project = findViewById(R.id.tx_buyorder_project);
        tx_buy_code = findViewById(R.id.tx_buy_code);
        lin_buy_copy = findViewById(R.id.lin_buy_copy);

        lin_change_shop_all = findViewById(R.id.lin_change_shop_all);
        lin_send_all = findViewById(R.id.lin_send_all);
        tx_send_all = findViewById(R.id.tx_send_all);
        ima_send_all = findViewById(R.id.ima_send_all);
        tx_buy_type = findViewById(R.id.tx_buy_type);
        tx_buy_ordertime = findViewById(R.id.tx_buy_ordertime);

        tx_consigee = findViewById(R.id.tx_consigee);
        tx_send_phone = findViewById(R.id.tx_send_phone);
        tx_send_adress = findViewById(R.id.tx_send_adress);
        recy_change = findViewById(R.id.recy_change);
        tx_modify_buyprice = findViewById(R.id.tx_modify_buyprice);  //总计
        tx_modify_buyyh = findViewById(R.id.tx_modify_buyyh);    //优惠
        tx_change_price = findViewById(R.id.tx_change_price);    //改价
        lin_change_prices = findViewById(R.id.lin_change_prices);
        lin_change_sure = findViewById(R.id.lin_change_sure);
        rela_change_sample = findViewById(R.id.rela_change_sample);
        tx_change_sample = findViewById(R.id.tx_change_sample);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recy_change.setLayoutManager(linearLayoutManager);
        recy_change.setNestedScrollingEnabled(false);
        recy_change.setHasFixedSize(true);

        changeShopAdapter = new ChangeShopAdapter(this);

        // The adapter starts without data; the detail request's onSucess supplies malllist later.
        changeShopAdapter.updataList(null);
        recy_change.setAdapter(changeShopAdapter);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void processLogic() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // ordersn must be read before onOrderDetails runs, because both the detail request and the
        // later change request send it.
        ordersn = getIntent().getStringExtra("ordersn");
        onOrderDetails();
        onClick();
    }

    /**
     * 点击事件
     */
    private void onClick() {
        rela_change_shop_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                finish();
            }
        });
        //复制
        lin_buy_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(ChangeShopInfoActivity.this, "复制成功");
                ClipData clipData = ClipData.newPlainText("text", ordersn);
                clipboardManager.setPrimaryClip(clipData);
            }
        });
        //点击全部
        lin_send_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips send and switches the panel, label and arrow icon between the
                // expanded and collapsed states.
                if (send == 0) {
                    send = 1;
                    lin_change_shop_all.setVisibility(View.VISIBLE);
                    tx_send_all.setText("收起");
                    ima_send_all.setBackgroundResource(R.mipmap.sale_mxs);
                } else {
                    send = 0;
                    lin_change_shop_all.setVisibility(View.GONE);
                    tx_send_all.setText("全部订单信息");
                    ima_send_all.setBackgroundResource(R.mipmap.sale_mxx);

                }

            }
        });
        //是否拿样
        rela_change_sample.setOnClickListener(v -> {
            if (IsClickUtils.ischeck()) {
                onPupoSample();
            }
        });
        lin_change_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scans every line and stops at the first one whose quantity is below its minimum,
                // e.g. buy_num 3 with minimum 5 shows the toast and submits nothing.
                for (int i = 0; i < malllist.size(); i++) {
                    if (malllist.get(i).getBuy_num() < malllist.get(i).getMinimum()) {
                        ToastUtil.show(baseacivity, "商品数量不能低于起订量");
                        return;
                    }
                }
                // Both values are null until the detail request succeeds, so a tap before then
                // does nothing.
                if (amount == null || total_amount == null) {
                    return;
                }
                // Compares as doubles, e.g. amount "120.00" against total_amount "100.00" is
                // rejected, while an equal amount is allowed through to the popup.
                if (Double.parseDouble(amount) > Double.parseDouble(total_amount)) {
                    ToastUtil.show(baseacivity, "修改金额需要小于或等于商品售价");
                } else {
                    hideInput();
                    onChangePupo();
                }
            }
        });
    }

    /**
     * 保存弹出
     */
    private void onChangePupo() {
        View viewpupo = LayoutInflater.from(this).inflate(R.layout.popu_send, null, false);
        // The popup is 270 by 170 dp, converted to pixels for this screen.
        PopupWindow pp = new PopupWindow(viewpupo, new DensityUtils().dip2px(this, 270), new DensityUtils().dip2px(this, 170));
        pp.setAnimationStyle(R.style.PopupcularAnim);
        pp.setContentView(viewpupo);
        pp.setOutsideTouchable(false);
        // Dims the activity window to half alpha while the popup shows; the dismiss listener below
        // sets it back to 1.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        LinearLayout lin_launch_cancle = viewpupo.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure = viewpupo.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title = viewpupo.findViewById(R.id.tx_send_title);
        TextView tx_lauch = viewpupo.findViewById(R.id.tx_lauch);
        TextView tx_determine = viewpupo.findViewById(R.id.tx_determine);


        tx_send_title.setText("温馨提示");
        // A non-sample order (order_sample 1) always gets the plain message, and so does a sample
        // order whose amount parses to 0; a sample order with a nonzero amount gets an extra
        // warning line.
        if (order_sample == 1) {
            tx_lauch.setText("当前订单金额为“¥" + total_actual_amount + "”提交后本订单金额将修改为“¥" + amount + "”。确认提交？");
        } else {
            if (Double.parseDouble(amount) == 0) {
                tx_lauch.setText("当前订单金额为“¥" + total_actual_amount + "”提交后本订单金额将修改为“¥" + amount + "”。确认提交？");
            } else {
                tx_lauch.setText("当前订单金额为“¥" + total_actual_amount + "”提交后本订单金额将修改为“¥" + amount + "”。您当前为拿样订单，订单金额不为0，是否确认提交？");
            }
        }
        tx_determine.setText("确定");
        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pp.dismiss();
            }
        });
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pp.dismiss();
                onChangeShop();

            }
        });

        // Both buttons call dismiss, so this listener restores the window alpha whether the user
        // cancels or confirms.
        pp.setOnDismissListener(() -> {
            lp.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_change_shopinfo, null);
        pp.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * 改价
     */
    private void onChangeShop() {
        // Sends the order number, the whole malllist with its edited prices and quantities as one
        // JSON string, and order_sample as "true" only when it is 2.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ordersn", ordersn);
        hashMap.put("mall", new Gson().toJson(malllist));
        if (order_sample == 2) {
            hashMap.put("order_sample", "true");
        } else {
            hashMap.put("order_sample", "false");
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_mallOrder_changeAmount;
        builder.params = hashMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msg, int code) {
                // Connectivity is checked first, so an offline device always gets the network
                // message whatever the code; codes 10101 and 401 open LoginActivity without
                // finishing this screen, and other errors show the server's message.
                if (NetStateUtils.getAPNType(ChangeShopInfoActivity.this) == 0 ||
                        !NetStateUtils.isNetworkConnected(ChangeShopInfoActivity.this)) {
                    ToastUtil.show(ChangeShopInfoActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(ChangeShopInfoActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(ChangeShopInfoActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(ChangeShopInfoActivity.this, msg);
                    }
                }
            }

            @Override
            public String convert(JsonElement body) {
                // The success body is only turned into a string; onSucess does not read it.
                return body.toString();
            }

            @Override
            public void onSucess(String json) {
                ToastUtil.show(ChangeShopInfoActivity.this, "操作成功");
                Intent intent = new Intent();
                // The result intent carries no extras; RESULT_OK alone tells a caller that started
                // this screen for a result that the change was accepted.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 订单详情接口
     */
    private void onOrderDetails() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ordersn", ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_mallOrder_detail;
        builder.params = hashMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<BuyOderDetailBean>() {
            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(ChangeShopInfoActivity.this) == 0 ||
                        !NetStateUtils.isNetworkConnected(ChangeShopInfoActivity.this)) {
                    ToastUtil.show(ChangeShopInfoActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(ChangeShopInfoActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(ChangeShopInfoActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(ChangeShopInfoActivity.this, msg);
                    }
                }
            }

            @Override
            public BuyOderDetailBean convert(JsonElement body) {
                // Parses the detail JSON with Gson into BuyOderDetailBean.
                return new Gson().fromJson(body, BuyOderDetailBean.class);
            }

            @Override
            public void onSucess(BuyOderDetailBean buyOderDetailBean) {
                buyoderbean = buyOderDetailBean;
                total_amount = buyOderDetailBean.getTotal_amount();
                total_actual_amount = buyOderDetailBean.getTotal_actual_amount();
                // amount starts equal to the server's actual amount, so confirming without edits
                // submits that amount unchanged.
                amount = buyOderDetailBean.getTotal_actual_amount();

                //总计
                tx_modify_buyprice.setText("¥" + buyOderDetailBean.getTotal_amount());
                //改价格
                tx_change_price.setText(buyOderDetailBean.getTotal_actual_amount());
                //优惠
                if (Double.parseDouble(buyOderDetailBean.getTotal_discount_amount()) == 0) {
                    tx_modify_buyyh.setText("¥" + buyOderDetailBean.getTotal_discount_amount());
                } else {
                    tx_modify_buyyh.setText("-¥" + buyOderDetailBean.getTotal_discount_amount());
                }

                //是否拿样
                if (buyOderDetailBean.getType().equals("2")) {
                    order_sample = 2;
                    tx_change_sample.setText("是");
                } else {
                    order_sample = 1;
                    tx_change_sample.setText("否");
                }

                // Receiver name, phone and address come from the order's logistics part.
                tx_consigee.setText(buyOderDetailBean.getLogistics().getR_name());  //收货人
                tx_send_phone.setText(buyOderDetailBean.getLogistics().getR_tel()); //电话号码
                tx_send_adress.setText(buyOderDetailBean.getLogistics().getR_address());  //收货地址

                //商品采购列表
                for (int i = 0; i < buyOderDetailBean.getMall().size(); i++) {
                    ChangeShopBean changeShopBean = new ChangeShopBean();
                    changeShopBean.setOrdersub_sn(buyOderDetailBean.getMall().get(i).getOrdersub_sn());
                    changeShopBean.setBuy_num(buyOderDetailBean.getMall().get(i).getBuy_num());
                    changeShopBean.setActual_sku_amount(buyOderDetailBean.getMall().get(i).getActual_sku_amount());
                    changeShopBean.setIs_native(buyOderDetailBean.getMall().get(i).getIs_native());
                    changeShopBean.setSku_amount(buyOderDetailBean.getMall().get(i).getSku_amount());
                    changeShopBean.setSku_id(buyOderDetailBean.getMall().get(i).getSku_id());
                    changeShopBean.setSku_img(buyOderDetailBean.getMall().get(i).getSku_img());
                    changeShopBean.setSku_name(buyOderDetailBean.getMall().get(i).getSku_name());
                    changeShopBean.setMinimum(buyOderDetailBean.getMall().get(i).getMinimum());
                    changeShopBean.setTotal_actual_amount(buyOderDetailBean.getMall().get(i).getTotal_actual_amount());
                    changeShopBean.setTotal_amount(buyOderDetailBean.getMall().get(i).getTotal_amount());
                    changeShopBean.setTax_rate(buyOderDetailBean.getMall().get(i).getTax_rate());
                    changeShopBean.setTotal_discount_amount(buyOderDetailBean.getMall().get(i).getTotal_discount_amount());
                    changeShopBean.setIs_add(0);
                    malllist.add(changeShopBean);
                }
                changeShopAdapter.updataList(malllist);


                //是否显示购买项目
                if (buyOderDetailBean.isHas_project()) {
                    rela_tx_buyorder_project.setVisibility(View.VISIBLE);
                    tx_buyorder_project.setText(buyOderDetailBean.getProject_name());
                    tx_buy_type.setText("项目订单");
                } else {
                    rela_tx_buyorder_project.setVisibility(View.GONE);
                    tx_buy_type.setText("普通订单");
                }
                tx_buy_code.setText(buyOderDetailBean.getOrdersn());
                tx_buy_ordertime.setText(buyOderDetailBean.getOrder_time());

            }
        });
    }


    /**
     * 修改改价
     */
    public void ChangeActual(int index, String edit, String amount) {
        malllist.get(index).setActual_sku_amount(edit);
        malllist.get(index).setTotal_actual_amount(amount);

        double totalamount = 0;
        double prices = 0;
        for (int i = 0; i < malllist.size(); i++) {
            // Prices are parsed from strings on every pass, so a line price that is not a number
            // throws NumberFormatException here.
            prices = prices + Double.parseDouble(malllist.get(i).getActual_sku_amount()) * malllist.get(i).getBuy_num();
            totalamount = totalamount + Double.parseDouble(malllist.get(i).getSku_amount()) * malllist.get(i).getBuy_num();
        }
        total_amount = String.valueOf(DoubleUtil.keepDecimals(totalamount));
        // this.amount is needed because the parameter named amount hides the field.
        this.amount = String.valueOf(DoubleUtil.keepDecimals(prices));
        //总计
        tx_modify_buyprice.setText("¥" + total_amount);
        //改价格
        tx_change_price.setText(this.amount);
        //优惠
        tx_modify_buyyh.setText("¥" + DoubleUtil.keepDecimals(totalamount - prices));


    }

    /**
     * 修改数量  点击加减
     */
    public void CommBuyNum(int index, String edit) {
        // The edit text must be an integer string; an empty or non-numeric value throws
        // NumberFormatException. Only buy_num changes here, and the totals are recomputed as in
        // ChangeActual.
        malllist.get(index).setBuy_num(Integer.parseInt(edit));
        double totalamount = 0;
        double prices = 0;
        for (int i = 0; i < malllist.size(); i++) {
            prices = prices + Double.parseDouble(malllist.get(i).getActual_sku_amount()) * malllist.get(i).getBuy_num();
            totalamount = totalamount + Double.parseDouble(malllist.get(i).getSku_amount()) * malllist.get(i).getBuy_num();
        }
        total_amount = String.valueOf(DoubleUtil.keepDecimals(totalamount));
        amount = String.valueOf(DoubleUtil.keepDecimals(prices));
        //总计
        tx_modify_buyprice.setText("¥" + total_amount);
        //改价格
        tx_change_price.setText(amount);
        //优惠
        tx_modify_buyyh.setText("¥" + DoubleUtil.keepDecimals(totalamount - prices));

    }

    /**
     * 重置并刷新当前item
     */
    public void Reset(int index) {
        // Restores the line's quantity, unit price and line total from the stored server response,
        // then hands malllist to the adapter again so the line redraws before the totals are
        // recomputed.
        malllist.get(index).setBuy_num(buyoderbean.getMall().get(index).getBuy_num());
        malllist.get(index).setActual_sku_amount(buyoderbean.getMall().get(index).getActual_sku_amount());
        malllist.get(index).setTotal_actual_amount(buyoderbean.getMall().get(index).getTotal_actual_amount());
        changeShopAdapter.updataList(malllist);
        double totalamount = 0;
        double prices = 0;
        for (int i = 0; i < malllist.size(); i++) {
            prices = prices + Double.parseDouble(malllist.get(i).getActual_sku_amount()) * malllist.get(i).getBuy_num();
            totalamount = totalamount + Double.parseDouble(malllist.get(i).getSku_amount()) * malllist.get(i).getBuy_num();
        }
        total_amount = String.valueOf(DoubleUtil.keepDecimals(totalamount));
        amount = String.valueOf(DoubleUtil.keepDecimals(prices));
        //总计
        tx_modify_buyprice.setText("¥" + total_amount);
        //改价格
        tx_change_price.setText(amount);
        //优惠
        tx_modify_buyyh.setText("¥" + DoubleUtil.keepDecimals(totalamount - prices));


    }

    //隐藏软键盘
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet, and then the keyboard
        // is left alone.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //是否拿样弹出
    private void onPupoSample() {
        View viewpupo = LayoutInflater.from(baseacivity).inflate(R.layout.popu_shopinfo_sample, null, false);
        popuSample = new PopupWindow(viewpupo, ViewGroup.LayoutParams.MATCH_PARENT, new DensityUtils().dip2px(baseacivity, 550));
        popuSample.setAnimationStyle(R.style.PopupcularAnim);
        popuSample.setContentView(viewpupo);
        popuSample.setFocusable(true);
        popuSample.setTouchable(true);
        popuSample.setOutsideTouchable(false);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        // Starts the pending choice from the current flag, so closing the popup without confirming
        // leaves order_sample unchanged.
        order_type = order_sample;

        LinearLayout lin_sample_close = viewpupo.findViewById(R.id.lin_sample_close);
        LinearLayout lin_sample_select = viewpupo.findViewById(R.id.lin_sample_select);
        ImageView ima_sample_select = viewpupo.findViewById(R.id.ima_sample_select);
        LinearLayout lin_sample_select_no = viewpupo.findViewById(R.id.lin_sample_select_no);
        ImageView ima_sample_select_no = viewpupo.findViewById(R.id.ima_sample_select_no);
        LinearLayout lin_sample = viewpupo.findViewById(R.id.lin_sample);

        // The two icons mirror the current flag: sample selected when order_sample is 2,
        // not-sample selected otherwise.
        if (order_sample == 2) {
            ima_sample_select.setBackgroundResource(R.mipmap.state_yes);
            ima_sample_select_no.setBackgroundResource(R.mipmap.state_no);
        } else {
            ima_sample_select.setBackgroundResource(R.mipmap.state_no);
            ima_sample_select_no.setBackgroundResource(R.mipmap.state_yes);
        }
        //选择拿样
        lin_sample_select.setOnClickListener(view -> {
            // The yes and no rows only change order_type and the icons; the screen's flag changes
            // only on confirm.
            order_type = 2;
            ima_sample_select.setBackgroundResource(R.mipmap.state_yes);
            ima_sample_select_no.setBackgroundResource(R.mipmap.state_no);
        });
        //选择不拿样
        lin_sample_select_no.setOnClickListener(view -> {
            order_type = 1;
            ima_sample_select.setBackgroundResource(R.mipmap.state_no);
            ima_sample_select_no.setBackgroundResource(R.mipmap.state_yes);
        });
        //关闭
        lin_sample_close.setOnClickListener(view -> popuSample.dismiss());
        //确认拿样
        lin_sample.setOnClickListener(view -> {
            // Confirm copies the pending choice into order_sample, which onChangeShop and the
            // confirmation text read, and updates the sample label.
            order_sample = order_type;
            if (order_sample == 2) {
                tx_change_sample.setText("是");
            } else if (order_type == 1) {
                tx_change_sample.setText("否");
            }
            popuSample.dismiss();
        });


        popuSample.setOnDismissListener(() -> {
            lp.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        // The popup is full width and 550 dp tall, focusable, and shown at the bottom of the
        // screen.
        popuSample.showAtLocation(viewpupo, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Runs a countdown on messages whose what is 888888 and whose obj is the remaining seconds.
     * Each message shows the time, then posts the same message with one second less after 1000 ms
     * while time is above 0. E.g. obj 2 shows 2, then 1, then 0, and at 0 hides the keyboard, sets
     * RESULT_OK and finishes. A negative time shows and stops without finishing.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 888888) {
                final int time = (int) msg.obj;
                // 展示自定义时间
                onShopTimeShow(time);

                final Message message = Message.obtain();
                message.arg1 = 0;
                message.arg2 = 1;
                message.what = 888888;
                message.obj = time - 1;
                if (time > 0) {
                    sendMessageDelayed(message, 1000);
                } else if (time == 0) {
                    //结束
                    hideInput();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    };

    /**
     * 中间展示时间
     *
     * @param totalSeconds 总时间
     */
    private void onShopTimeShow(Integer totalSeconds) {
        // Writes the formatted countdown into the order process text.
        String processTime = formatTime(totalSeconds);
        tx_order_details_process.setText(processTime);
    }

    /**
     * 格式化时间  时分秒
     *
     * @param ms 总时间（秒）
     * @return 处理完毕的时间
     */
    public static String formatTime(int ms) {
        int ss = 1;
        int mi = ss * 60;
        int hh = mi * 60;

        int hour = ms / hh;
        int minute = (ms - hour * hh) / mi;
        int second = (ms - hour * hh - minute * mi) / ss;

        String strHour = hour < 10 ? "0" + hour : "" + hour;//小于10补0
        String strMinute = minute < 10 ? "0" + minute : "" + minute;
        String strSecond = second < 10 ? "0" + second : "" + second;
        StringBuffer sb = new StringBuffer();
        if (hour >= 0) {
            sb.append(strHour + "小时");
        }
        if (minute >= 0) {
            sb.append(strMinute + "分");
        }
        if (second >= 0) {
            sb.append(strSecond + "秒");
        }
        return sb.toString();
    }

    /**
     * Makes the field focusable, focuses it, opens the soft keyboard for it and puts the visible
     * cursor after the last character.
     */
    private void showInputTips(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        editText.setCursorVisible(true);// 显示光标
        editText.setSelection(editText.length());
    }
}
