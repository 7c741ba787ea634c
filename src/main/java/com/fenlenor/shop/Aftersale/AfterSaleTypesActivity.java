/*
 * Lets the user pick an after-sale type and the items of one order, then opens ApplyRefundActivity
 * with that choice. processLogic reads the order context from the intent and requests per-item
 * after-sale counts. The success callback parses the skulist extra, trims each item's quantity by
 * what was already returned, sets default selections and builds the adapter. Selections live in
 * shopselect, index-aligned with list, and change through ShopSelect, while the two option rows
 * set after_type. The submit button checks the type, the selection and, for unreceived orders, the
 * requested amount before skuList serialises the chosen items; a RESULT_OK from the next screen
 * closes this one with the same result.
 */
package com.fenlenor.shop.Aftersale;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;


import com.google.gson.reflect.TypeToken;
import com.fenlenor.shop.Aftersale.adapter.AfterSaleShopAdapter;
import com.fenlenor.shop.Aftersale.bean.AfterSaleShopBean;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DoubleUtil;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class AfterSaleTypesActivity extends Baseacivity {
    private AfterSaleShopAdapter afterSaleShopAdapter;

    private RelativeLayout rela_saletype_back, rela_sale_one, rela_sale_two;

    private ImageView ima_after_select, ima_after_select_two;
    private TextView tx_after_shoptitle, tx_after_shopname;
    private RecyclerView recy_after_sale;
    private Button but_refund;
    private String id, ordersn, order_type, state, pay_amount, reason, sname, skulist, changenum,
            receipt_state, type_word, ass_amount;
    //售后类型：1(已收到货)售后类型:退货退款/换货，2（未收到货）售后类型：退款

    private String after_type = "0";//0未选择/1售后维修/2退款退货
    /**
     * Holds the items parsed from the skulist extra. It stays null until the stats request
     * succeeds; after that it is the same object passed to the adapter, so removals during the
     * merge apply to both.
     */
    private List<AfterSaleShopBean> list;
    /**
     * Selection flags kept index-aligned with list: skuList and ShopSelect index both lists by the
     * same position, which is why the merge removes entries from both together. It starts empty,
     * so before the response arrives the submit handler counts no selection and never reaches
     * skuList.
     */
    private List<Boolean> shopselect = new ArrayList<>();

    private List<String> ass_numlist;//各个商品可退货数
    /**
     * desc and media pass through unchanged to ApplyRefundActivity. refund_amount_money is the
     * amount requested for an unreceived order; it is seeded from pay_amount when changenum is "1"
     * and is otherwise set through return_after_money.
     */
    private String desc, media, refund_amount_balance, refund_amount_money;
    private ActivityResultLauncher<Intent> registerResult;

    @Override
    public int setLayout() {
        return R.layout.activity_after_sale_type;
    }

    /**
     * Registers the launcher for ApplyRefundActivity; the AndroidX API requires this before the
     * activity reaches STARTED, which is why initDatas calls it first. When the child reports
     * RESULT_OK, this screen passes RESULT_OK to its own caller and closes, so a finished
     * application unwinds both screens. Any other result leaves the user here to change the
     * choice.
     */
    private void initResult() {
        registerResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    public void initDatas() {
        initResult();
        rela_saletype_back = findViewById(R.id.rela_saletype_back);
        rela_sale_one = findViewById(R.id.rela_sale_one);
        ima_after_select = findViewById(R.id.ima_after_select);
        rela_sale_two = findViewById(R.id.rela_sale_two);
        ima_after_select_two = findViewById(R.id.ima_after_select_two);
        tx_after_shoptitle = findViewById(R.id.tx_after_shoptitle);
        tx_after_shopname = findViewById(R.id.tx_after_shopname);
        recy_after_sale = findViewById(R.id.recy_after_sale);
        but_refund = findViewById(R.id.but_refund);

    }

    /**
     * Reads the order context from the launching intent, sets which options and which title are
     * shown, then starts the stats request and wires the click listeners. order_type is
     * dereferenced without a null check, so the caller must supply it.
     */
    @Override
    public void processLogic() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        ordersn = intent.getStringExtra("ordersn");
        sname = intent.getStringExtra("sname");
        order_type = intent.getStringExtra("order_type");//1为已收货/2未收获
        state = intent.getStringExtra("state");
        pay_amount = intent.getStringExtra("pay_amount");
        refund_amount_balance = intent.getStringExtra("refund_amount_balance");
        type_word = intent.getStringExtra("type_word");
        receipt_state = intent.getStringExtra("receipt_state");
        reason = intent.getStringExtra("reason");
        desc = intent.getStringExtra("desc");
        media = intent.getStringExtra("media");
        changenum = intent.getStringExtra("changenum");//为1时售后金额默认为实付金额
        // With changenum "1" the requested amount starts at pay_amount, so the unreceived-order
        // check passes without user input as long as pay_amount is within refund_amount_balance.
        // Otherwise the check asks for an amount until return_after_money stores one.
        if (changenum != null && changenum.equals("1")) {
            refund_amount_money = pay_amount;
        } else {
            refund_amount_money = null;
        }
        skulist = intent.getStringExtra("skulist");
        // Option two is made visible first so each branch below only has to hide it. An unreceived
        // order or a state "2" exchange request hides it, leaving only option one. When state is
        // null the title keeps its layout text.
        rela_sale_two.setVisibility(View.VISIBLE);
        if (order_type.equals("2")) {//未收货
            tx_after_shoptitle.setText("您需要售后的商品");
            rela_sale_two.setVisibility(View.GONE);
        } else {//已收货
            if (state != null) {
                if (state.equals("2")) {//申请换货，不可选退款
                    tx_after_shoptitle.setText("您需要售后的商品");
                    rela_sale_two.setVisibility(View.GONE);
                } else if (state.equals("3")) {
                    tx_after_shoptitle.setText("您需要售后的商品");
                } else {
                    tx_after_shoptitle.setText("请选择您需要售后的商品");
                }
            }
        }
        tx_after_shopname.setText(sname);
        // The stats request runs asynchronously, and the listeners are attached right after it,
        // before the list and adapter exist.
        onorderAssStaic();
        onClick();
    }


    /**
     * The two option rows act as a radio pair: each click sets after_type, marks its own row,
     * unmarks the other and refreshes the button look.
     */
    private void onClick() {
        rela_saletype_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rela_sale_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                after_type = "1";
                rela_sale_one.setBackgroundResource(R.drawable.after_saletype_yes);
                ima_after_select.setVisibility(View.VISIBLE);
                rela_sale_two.setBackgroundResource(R.drawable.after_saletype_no);
                ima_after_select_two.setVisibility(View.GONE);
                showButtom();
            }
        });
        rela_sale_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                after_type = "2";
                rela_sale_one.setBackgroundResource(R.drawable.after_saletype_no);
                ima_after_select.setVisibility(View.GONE);
                rela_sale_two.setBackgroundResource(R.drawable.after_saletype_yes);
                ima_after_select_two.setVisibility(View.VISIBLE);
                showButtom();
            }
        });
        but_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: a type must be chosen, then at least one item must be
                // flagged in shopselect. Only unreceived orders also check the amount; received
                // orders go straight to skuList.
                if (after_type.equals("0")) {
                    ToastUtil.show(baseacivity, "请选择售后类型");
                } else {
                    int selectnum = 0;
                    for (int i = 0; i < shopselect.size(); i++) {
                        if (shopselect.get(i)) {
                            selectnum = selectnum + 1;
                        }
                    }
                    if (selectnum == 0) {
                        ToastUtil.show(baseacivity, "请选择售后商品");
                    } else {
                        if (order_type.equals("2")) {//未收货退款
                            if (refund_amount_money == null || refund_amount_money.isEmpty()) {
                                ToastUtil.show(baseacivity, "请输入申请售后金额");
                            } else {
                                try {
                                    // Both strings are parsed here, and a non-numeric amount lands
                                    // in the NumberFormatException toast. Example with
                                    // refund_amount_balance "50": "0.005" is below the 0.01 floor,
                                    // "60" exceeds the balance, and "30" is accepted.
                                    double refund_money = Double.parseDouble(refund_amount_money);
                                    double refund_balance = Double.parseDouble(refund_amount_balance);
                                    if (refund_money < 0.01) {
                                        ToastUtil.show(baseacivity, "申请售后金额不能小于0.01");
                                    } else if (refund_money > refund_balance) {
                                        ToastUtil.show(baseacivity, "申请售后金额不能大于可售后金额");
                                    } else {
                                        // The accepted amount stands in for the balance while the
                                        // intent is built, so ApplyRefundActivity receives the
                                        // requested amount as refund_amount_balance.
                                        String balance = refund_amount_balance;
                                        refund_amount_balance = refund_amount_money;
                                        skuList();
                                        // Restoring the original value means later attempts, for
                                        // instance after the child screen closes without
                                        // RESULT_OK, are checked against the real ceiling rather
                                        // than against the last request.
                                        refund_amount_balance = balance;
                                    }
                                } catch (NumberFormatException e) {
                                    ToastUtil.show(baseacivity, "请输入正确申请售后金额");
                                }
                            }
                        } else {//已收货
                            skuList();
                        }
                    }
                }
            }
        });

    }

    //收集已选的售后商品并打开申请售后页面
    private void skuList() {
        // Copies only the flagged items, in list order, and serialises them with Gson as the
        // skulist extra. The next screen therefore sees the merged buy_num, ass_nums and
        // ass_amount values, not the raw extra this screen received.
        ArrayList<AfterSaleShopBean> refundlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (shopselect.get(i)) {
                refundlist.add(list.get(i));
            }
        }
        Gson jsonConverter = new Gson();
        String sku_list = jsonConverter.toJson(refundlist);
        Intent intent = new Intent(baseacivity, ApplyRefundActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("state", state);
        intent.putExtra("type", after_type);
        intent.putExtra("order_type", order_type);
        intent.putExtra("ordersn", ordersn);
        intent.putExtra("receipt_state", receipt_state);
        intent.putExtra("reason", reason);
        intent.putExtra("skulist", sku_list);
        intent.putExtra("pay_amount", pay_amount);
        intent.putExtra("refund_amount_balance", refund_amount_balance);
        intent.putExtra("desc", desc);
        intent.putExtra("media", media);
        // Launching through registerResult routes the child's result to the callback set in
        // initResult.
        registerResult.launch(intent);
    }

    /**
     * Changes only the button's colours. The greyed text and background mark the state the click
     * handler would reject (no type chosen or no item flagged); the handler does its own checks,
     * so the button stays clickable either way.
     */
    private void showButtom() {
        int selectnum = 0;
        for (int i = 0; i < shopselect.size(); i++) {
            if (shopselect.get(i)) {
                selectnum = selectnum + 1;
            }
        }
        if (after_type.equals("0") || selectnum <= 0) {
            but_refund.setTextColor(Color.parseColor("#40333333"));
            but_refund.setBackgroundResource(R.drawable.login_but_bg_hui);
        } else {
            but_refund.setTextColor(Color.parseColor("#333333"));
            but_refund.setBackgroundResource(R.drawable.login_but_bg);
        }

    }

    /**
     * Sets one item's flag and re-sends the whole state to the adapter so the rows redraw.
     * position must be a valid index into shopselect, which exists only after the stats response
     * has filled it.
     */
    public void ShopSelect(int position, boolean flag) {
        shopselect.set(position, flag);
        afterSaleShopAdapter.updataList(list, order_type, shopselect, state, ass_numlist, type_word, refund_amount_balance, refund_amount_money);
        showButtom();
    }

    /**
     * Posts the order number (method 2) to the after-sale stats endpoint. On success the callback
     * parses the skulist extra, sets the default flags and type, and merges the server counts into
     * the items. Only then does it create the adapter and attach it.
     */
    private void onorderAssStaic() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.orderAssStaic;
        builder.params = map;
        builder.headers = HeaderUtils.getInstance();
        builder.method = 2;
        HttpRequest httpRequest = new HttpRequest(builder);
        BaseHttpCallBack<String> data = new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String result) {
                // ass_numlist is rebuilt here and gets one entry per item left in the list,
                // holding its returnable count as a string.
                ass_numlist = new ArrayList<>();
                Gson jsonConverter = new Gson();
                Type reference = new TypeToken<List<AfterSaleShopBean>>() {
                }.getType();
                List<AfterSaleShopBean> aftershoplist = jsonConverter.fromJson(skulist, reference);
                list = aftershoplist;
                if (order_type.equals("1")) {//已收货
                    // With a type_word, each item is pre-flagged unless its own ass_nums from the
                    // extra is "0". The type follows the word: the return-and-refund label selects
                    // option two, anything else option one. These flags are added before the merge
                    // below, so removals keep both lists aligned.
                    if (type_word != null) {
                        for (int i = 0; i < aftershoplist.size(); i++) {
                            String ass_nums = aftershoplist.get(i).getAss_nums();
                            if ("0".equals(ass_nums)) {
                                shopselect.add(false);
                            } else {
                                shopselect.add(true);
                            }
                        }
                        if (type_word.equals("退款退货")) {//退款退货
                            after_type = "2";
                            rela_sale_one.setBackgroundResource(R.drawable.after_saletype_no);
                            ima_after_select.setVisibility(View.GONE);
                            rela_sale_two.setBackgroundResource(R.drawable.after_saletype_yes);
                            ima_after_select_two.setVisibility(View.VISIBLE);
                        } else {//售后部
                            after_type = "1";
                            rela_sale_one.setBackgroundResource(R.drawable.after_saletype_yes);
                            ima_after_select.setVisibility(View.VISIBLE);
                            rela_sale_two.setBackgroundResource(R.drawable.after_saletype_no);
                            ima_after_select_two.setVisibility(View.GONE);
                        }
                        showButtom();
                    } else {
                        // Without a type_word, states "2" and "3" flag every item, and state "2"
                        // also forces option one, matching the option two that processLogic hid.
                        // Other states start with nothing flagged.
                        if ("2".equals(state) || "3".equals(state)) {
                            for (int i = 0; i < aftershoplist.size(); i++) {
                                shopselect.add(true);
                            }
                            if (state.equals("2")) {//售后部
                                after_type = "1";
                                rela_sale_one.setBackgroundResource(R.drawable.after_saletype_yes);
                                ima_after_select.setVisibility(View.VISIBLE);
                                rela_sale_two.setBackgroundResource(R.drawable.after_saletype_no);
                                ima_after_select_two.setVisibility(View.GONE);
                            }
                        } else {
                            for (int i = 0; i < aftershoplist.size(); i++) {
                                shopselect.add(false);
                            }
                        }
                        showButtom();
                    }
                    try {
                        JSONObject reasonmap = new JSONObject(result);
                        ass_amount = Utils.getStrVal(reasonmap, "ass_amount");
                        // ass_nums maps each ordersub_sn to its counts. getInt throws on a missing
                        // field, and the catch below then skips the rest of the merge.
                        JSONObject ass_nums = reasonmap.getJSONObject("ass_nums");
                        for (int i = 0; i < aftershoplist.size(); i++) {
                            Iterator<String> iterator = ass_nums.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                JSONObject value = ass_nums.getJSONObject(key);
                                int val_all = value.getInt("ass_nums");//商品总能退数量
                                int val_succsee = value.getInt("complete_ass_nums");//商品已退数量
                                int val_waite = value.getInt("apply_ass_nums");//商品审核中数量
                                // Only the entry whose key equals the item's ordersub_sn changes
                                // that item. The remaining quantity is buy_num minus
                                // complete_ass_nums; for buy_num 3, complete 1 and
                                // actual_sku_amount "10.5", the item becomes buy_num 2 with
                                // ass_amount "21.0".
                                if (aftershoplist.get(i).getOrdersub_sn().equals(key)) {
                                    int surplus_nums = aftershoplist.get(i).getBuy_num() - val_succsee;
                                    // A fully returned item (remaining 0) is dropped from both
                                    // lists. i-- combined with the loop's i++ makes the next pass
                                    // look at the item that slid into this index, and break
                                    // abandons the now stale key iteration.
                                    if (surplus_nums == 0) {
                                        aftershoplist.remove(i);
                                        shopselect.remove(i);
                                        i--;
                                        break;
                                    } else {
                                        double price_one = Double.parseDouble(aftershoplist.get(i).getActual_sku_amount());
                                        Double one_double = (double) surplus_nums;
                                        Double money_double = DoubleUtil.mul(one_double, price_one);
                                        String money = String.valueOf(money_double);
                                        aftershoplist.get(i).setBuy_num(surplus_nums);
                                        // After a match, a missing ass_nums becomes the new
                                        // buy_num, and an empty or "0" value becomes "1", so a
                                        // matched item does not keep an empty or "0" count.
                                        if (aftershoplist.get(i).getAss_nums() == null) {
                                            aftershoplist.get(i).setAss_nums(aftershoplist.get(i).getBuy_num() + "");
                                        } else if (aftershoplist.get(i).getAss_nums().isEmpty() || aftershoplist.get(i).getAss_nums().equals("0")) {
                                            aftershoplist.get(i).setAss_nums("1");
                                        }
                                        aftershoplist.get(i).setAss_amount(money);
                                    }
                                }
                            }
                        }
                        // Second pass for items no key matched: those whose ass_nums is still
                        // missing, empty or "0" default to their full buy_num, with an amount of
                        // buy_num times the unit price; buy_num 2 at "4.5" gives "9.0". Every
                        // remaining item then adds its buy_num to ass_numlist, keeping that list
                        // aligned with the items.
                        for (int i = 0; i < aftershoplist.size(); i++) {
                            if (aftershoplist.get(i).getAss_nums() == null || aftershoplist.get(i).getAss_nums().isEmpty() || aftershoplist.get(i).getAss_nums().equals("0")) {
                                aftershoplist.get(i).setAss_nums(aftershoplist.get(i).getBuy_num() + "");
                                double price_one = Double.parseDouble(aftershoplist.get(i).getActual_sku_amount());
                                Double one_double = (double) aftershoplist.get(i).getBuy_num();
                                Double money_double = DoubleUtil.mul(one_double, price_one);
                                String money = String.valueOf(money_double);
                                aftershoplist.get(i).setAss_amount(money);
                            }
                            ass_numlist.add(aftershoplist.get(i).getBuy_num() + "");
                        }
                    } catch (JSONException e) {
                    }
                } else {//未收货
                    // Unreceived orders skip the merge; only ass_amount is read from the response.
                    try {
                        JSONObject reasonmap = new JSONObject(result);
                        ass_amount = Utils.getStrVal(reasonmap, "ass_amount");
                    } catch (JSONException e) {
                    }
                    // Only the first item is adjusted: its count becomes "1" and its total becomes
                    // pay_amount. get(0) expects the skulist extra to hold at least one item.
                    // Option one is chosen and every item is flagged, so the button is ready at
                    // once.
                    aftershoplist.get(0).setAss_nums("1");
                    aftershoplist.get(0).setTotal_actual_amount(pay_amount);
                    ass_numlist.add("1");
                    after_type = "1";
                    rela_sale_one.setBackgroundResource(R.drawable.after_saletype_yes);
                    ima_after_select.setVisibility(View.VISIBLE);
                    rela_sale_two.setBackgroundResource(R.drawable.after_saletype_no);
                    ima_after_select_two.setVisibility(View.GONE);
                    for (int i = 0; i < aftershoplist.size(); i++) {
                        shopselect.add(true);
                    }
                    showButtom();
                }
                // The adapter is built only here, after the list, flags and counts are final;
                // ShopSelect depends on it existing.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AfterSaleTypesActivity.this);
                recy_after_sale.setLayoutManager(linearLayoutManager);
                recy_after_sale.setHasFixedSize(true);
                recy_after_sale.setNestedScrollingEnabled(false);
                afterSaleShopAdapter = new AfterSaleShopAdapter(AfterSaleTypesActivity.this);
                afterSaleShopAdapter.updataList(aftershoplist, order_type, shopselect, state, ass_numlist, type_word, refund_amount_balance, refund_amount_money);
                recy_after_sale.setAdapter(afterSaleShopAdapter);
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void error(String msg, int code) {
                // Connectivity is checked first, so an offline device gets the network toast
                // whatever code came back. Otherwise codes 10101 and 401 open LoginActivity, and
                // any other code shows the server message.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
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
        };
        httpRequest.send(data);
    }

    /**
     * Stores the amount the unreceived-order check validates. It does not refresh the adapter; the
     * next ShopSelect call is what passes the new value to it.
     */
    public void return_after_money(String change_money) {
        refund_amount_money = change_money;
    }
}
