package com.fenlenor.shop.Home;

import android.content.Intent;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.y0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.Adapter.ShopCalcularAdapter;
import com.fenlenor.shop.Home.Adapter.ShopCalcularNormalAdapter;
import com.fenlenor.shop.Home.Bean.CalcularCustBean;
import com.fenlenor.shop.Home.Bean.ShoppingDetailsBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CalculationFunction;
import com.fenlenor.shop.Utils.DoubleUtil;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonConverter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

//商品详情页面
public class ShoppingDetailsActivity extends Baseacivity {

    private ShoppingDetailsBean shoppingDetailsBeans;

    @BindView(R.id.ima_project_price)
    ImageView imaProjectPrice;
    @BindView(R.id.tx_details_num)
    TextView txDetailsNum;
    @BindView(R.id.tx_details_price)
    TextView txDetailsPrice;
    @BindView(R.id.tx_project_price)
    TextView txProjectPrice;
    @BindView(R.id.tx_shop_details_money)
    TextView txShopDetailsMoney;
    @BindView(R.id.tx_shop_details_name)
    TextView txShopDetailsName;
    @BindView(R.id.tx_shop_type)
    TextView txShopType;
    TextView tx_shop_adress;

    private String shoptype;
    private String id;
    private PopupWindow calPopupWindow;
    private List<String> markslist = new ArrayList<>();
    private RelativeLayout rela_calcular_stand;
    private TextView tx_calcular_title3;
    private TabLayout tab_calcular_type;
    private RoundImageView ima_cal_shopping;
    private int calcunum;
    private int isbanner = 0;
    private int isSelect;
    /**
     * Candidate SKUs for the calculator. calcunum indexes this list, while isSelect indexes
     * shoppingDetailsBeans.getSku().
     */
    private List<ShoppingDetailsBean.Sku> calcularshoplist = new ArrayList<>();
    private JSONObject calculator_attribute;
    private JSONArray calculator_attribute_array;
    private String calculartype;
    private String usertype;
    /**
     * Parallel to calcularinfolist: one entered value per input, "" until filled.
     */
    private List<String> numberlist = new ArrayList<>();
    private ArrayList<String> calcularinfolist = new ArrayList<>();
    private JSONArray input_params;
    private ArrayList<String> cal_imagelist;
    /**
     * Current tab index, shared by input_params and every formula array.
     */
    private int tabselect;
    private ShopCalcularAdapter shopCalcularAdapter;
    private String sku_unit;
    private String buynums;
    /**
     * sku_ids is the SKU picked in the popup. sku_id is the one used for buying.
     */
    private String sku_id;
    private String project_id;
    private Double buynumber;
    private String conversion_factor_formula;
    private String sku_ids;
    private Double expressionnum;
    private ShopCalcularNormalAdapter shopCalcularNormalAdapter;
    private TextView tx_calcular_cust_title;
    private ArrayList<CalcularCustBean> calcularquantitylist = new ArrayList<>();
    /**
     * Running total of the formula path, reset to 0.00 on open and on going back.
     */
    private Double buycalcularmoney;
    private TextView tx_custbuy_money;
    private TextView tx_calcular_bz_title;


    //计算器方案
    private void showCalcular() {
        // Builds and shows the calculator popup. It has one input panel and two result panels:
        // standard for calculator type "1", formula list otherwise.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_calcular, null, false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the full width and wraps
        // its height.
        calPopupWindow = new PopupWindow(contentView, -1, -2);
        calPopupWindow.setContentView(contentView); // 设置View
        calPopupWindow.setAnimationStyle(R.style.PopupcularAnim);
        // The popup must be focusable so its input fields can take the soft keyboard.
        calPopupWindow.setFocusable(true);
        // The window behind is dimmed to alpha 0.5. The same lp object is handed to the dismiss
        // listener.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        LinearLayout lin_calcular_close = (LinearLayout) contentView.findViewById(R.id.lin_calcular_close);
        LinearLayout lin_calcular = (LinearLayout) contentView.findViewById(R.id.lin_calcular);
        tx_calcular_title3 = (TextView) contentView.findViewById(R.id.tx_calcular_title3);
        TextView tx_calcular_shopname = (TextView) contentView.findViewById(R.id.tx_calcular_shopname);
        TagFlowLayout flo_calcular_type = (TagFlowLayout) contentView.findViewById(R.id.flo_calcular_type);
        tab_calcular_type = (TabLayout) contentView.findViewById(R.id.tab_calcular_type);
        RelativeLayout rela_cal_ima = (RelativeLayout) contentView.findViewById(R.id.rela_cal_ima);
        ima_cal_shopping = (RoundImageView) contentView.findViewById(R.id.ima_cal_shopping);
        rela_cal_ima.setOnClickListener(new ShoppingClickListener(ShoppingDetailsActivity.this, 5));
        tab_calcular_type.a(new TabLayout.d() {
            @Override
            public void onTabSelected(TabLayout.g_2 tab) {
                // The per-tab lists are emptied first so they refill in step: one entry in
                // calcularinfolist and one "" in numberlist per input.
                numberlist.clear();
                calcularquantitylist.clear();
                calcularinfolist.clear();
                cal_imagelist.clear();
                if (tab.e == null) {
                    tab.b();
                }
                TextView textView = (TextView) tab.e.findViewById(android.R.id.text1);
                textView.setTextAppearance(ShoppingDetailsActivity.this, R.style.TabLayoutcalSelected);
                // Selecting the tab that is already current leaves the rebuild undone.
                if (tab.d == tabselect) {
                    return;
                }
                try {
                    // tabselect indexes input_params here and each formula array later, so all of
                    // them must share the same tab order.
                    tabselect = tab.d;
                    JSONObject jsonObject = new JSONObject(input_params.get(tabselect).toString());
                    JSONArray icon = Utils.getJSONArrayVal(jsonObject, "icon");
                    JSONObject jsonObject1 = new JSONObject(icon.get(0).toString());
                    // Only the first icon of the tab is kept. It loads as BaseUrl.PictureURL
                    // followed by its path.
                    cal_imagelist.add(jsonObject1.getString("url"));
                    JSONArray making_data = Utils.getJSONArrayVal(jsonObject, "input_params");
                    for (int i = 0; i < making_data.length(); i++) {
                        calcularinfolist.add(making_data.get(i).toString());
                        numberlist.add("");
                    }
                    shopCalcularAdapter.updataList(calcularinfolist, numberlist);
                    Glide.with(baseacivity).load(BaseUrl.PictureURL + cal_imagelist.get(0)).into(ima_cal_shopping);
                } catch (JSONException e) {
                }
            }

            @Override
            public void onTabUnselected(TabLayout.g_2 tab) {
                if (tab.e == null) {
                    tab.b();
                }
                TextView textView = (TextView) tab.e.findViewById(android.R.id.text1);
                textView.setTextAppearance(ShoppingDetailsActivity.this, R.style.TabLayoutTextUnSelected);
            }

            @Override
            public void onTabReselected(TabLayout.g_2 tab) {
            }

        });
        RecyclerView recy_calcular_type = (RecyclerView) contentView.findViewById(R.id.recy_calcular_type);
        RelativeLayout rela_calcular_start = (RelativeLayout) contentView.findViewById(R.id.rela_calcular_start);
        recy_calcular_type.setLayoutManager(new LinearLayoutManager(this));
        shopCalcularAdapter = new ShopCalcularAdapter(this);
        // Both adapters start empty. They are filled on tab selection or after calculating.
        shopCalcularAdapter.updataList(null, null);
        recy_calcular_type.setAdapter(shopCalcularAdapter);
        // This local variable is the one the listeners below use, not the field with the same
        // name.
        RelativeLayout rela_calcular_stand = (RelativeLayout) contentView.findViewById(R.id.rela_calcular_stand);
        TextView tx_buy_unit = (TextView) contentView.findViewById(R.id.tx_buy_unit);
        TextView tx_buy_money = (TextView) contentView.findViewById(R.id.tx_buy_money);
        tx_calcular_bz_title = (TextView) contentView.findViewById(R.id.tx_calcular_bz_title);
        TextView tx_calcular_buyname = (TextView) contentView.findViewById(R.id.tx_calcular_buyname);
        TextView tx_calcular_info = (TextView) contentView.findViewById(R.id.tx_calcular_info);
        LinearLayout lin_calcular_back = (LinearLayout) contentView.findViewById(R.id.lin_calcular_back);
        LinearLayout lin_calcular_cart_add = (LinearLayout) contentView.findViewById(R.id.lin_calcular_cart_add);
        TextView tx_calcular_cart_add = (TextView) contentView.findViewById(R.id.tx_calcular_cart_add);
        //公式方案
        LinearLayout lin_calcular_cust = (LinearLayout) contentView.findViewById(R.id.lin_calcular_cust);
        tx_custbuy_money = (TextView) contentView.findViewById(R.id.tx_custbuy_money);
        tx_calcular_cust_title = (TextView) contentView.findViewById(R.id.tx_calcular_cust_title);
        TextView tx_calcular_cust_buyname = (TextView) contentView.findViewById(R.id.tx_calcular_cust_buyname);
        TextView tx_calcular_custinfo = (TextView) contentView.findViewById(R.id.tx_calcular_custinfo);
        RecyclerView recy_calcular_normal = (RecyclerView) contentView.findViewById(R.id.recy_calcular_normal);
        recy_calcular_normal.setLayoutManager(new LinearLayoutManager(this));
        recy_calcular_normal.setHasFixedSize(true);
        recy_calcular_normal.setNestedScrollingEnabled(false);
        shopCalcularNormalAdapter = new ShopCalcularNormalAdapter(this);
        shopCalcularNormalAdapter.updataList(null, null);
        recy_calcular_normal.setAdapter(shopCalcularNormalAdapter);
        LinearLayout lin_calcular_cust_back = (LinearLayout) contentView.findViewById(R.id.lin_calcular_cust_back);
        LinearLayout lin_calcular_cust_buy = (LinearLayout) contentView.findViewById(R.id.lin_calcular_cust_buy);
        // Brand users see "立即购买" on the cart button, and their button runs the buy path.
        if (usertype != null && usertype.equals("brand")) {
            tx_calcular_cart_add.setText("立即购买");
        }
        GetCalculator();
        // sku_ids defaults to the SKU selected on the page. The loop reads calcularshoplist, so it
        // must run after GetCalculator(). If no entry has the selected sku_id, calcunum keeps its
        // earlier value.
        sku_ids = shoppingDetailsBeans.getSku().get(isSelect).getSku_id();
        buycalcularmoney = 0.00;
        List<String> calcularstrlist = new ArrayList<>();
        for (int i = 0; i < calcularshoplist.size(); i++) {
            if (calcularshoplist.get(i).getSku_id().equals(shoppingDetailsBeans.getSku().get(isSelect).getSku_id())) {
                calcunum = i;
                sku_ids = calcularshoplist.get(i).getSku_id();
            }
            // Labels follow the page's rule: type "2" shows the name, any other type shows
            // deputy_name. The type is read from the page-selected SKU.
            if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")) {
                calcularstrlist.add(calcularshoplist.get(i).getName());
            } else {
                calcularstrlist.add(calcularshoplist.get(i).getDeputy_name());
            }
        }
        tx_calcular_shopname.setText(calcularshoplist.get(calcunum).getName());
        flo_calcular_type.setAdapter(new com.zhy.view.flowlayout.a_2<String>(calcularstrlist) {
            @Override
            public View getView(dd.a_2 parent, int position, String s) {
                View view = LayoutInflater.from(ShoppingDetailsActivity.this).inflate(R.layout.flow_type, parent, false);
                LinearLayout lin_type = (LinearLayout) view.findViewById(R.id.lin_type);
                TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
                tv_text.setText(s);
                if (position == calcunum) {
                    y0_2.u(lin_type, R.drawable.seach_entry, "#FFC700", tv_text);
                } else {
                    y0_2.u(lin_type, R.drawable.home_seach, "#666666", tv_text);
                }
                return view;

            }
        });
        flo_calcular_type.setOnTagClickListener(new TagFlowLayout.c_2() {
            @Override
            public boolean onTagClick(View view, int position, dd.a_2 parent) {
                // A tap changes the selection only when IsClickUtils.ischeck() returns true.
                if (IsClickUtils.ischeck()) {
                    // The tapped position indexes calcularshoplist. isSelect is then mapped back
                    // to the matching index in shoppingDetailsBeans.getSku() by sku_id. If there
                    // is no match, isSelect stays unchanged.
                    calcunum = position;
                    calcularinfolist.clear();
                    cal_imagelist.clear();
                    numberlist.clear();
                    calcularquantitylist.clear();
                    sku_ids = calcularshoplist.get(position).getSku_id();
                    tx_calcular_shopname.setText(calcularshoplist.get(calcunum).getName());
                    for (int v = 0; v < shoppingDetailsBeans.getSku().size(); v++) {
                        if (calcularshoplist.get(position).getSku_id().equals(shoppingDetailsBeans.getSku().get(v).getSku_id())) {
                            isSelect = v;
                        }
                    }
                    GetCalculator();
                    flo_calcular_type.c();
                }
                // Returning true consumes the tap whether or not it was handled.
                return true;
            }
        });
        rela_calcular_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                // Every input must have a value before calculating. numberlist holds one "" per
                // input until it is filled. With no inputs the check passes.
                for (int i = 0; i < numberlist.size(); i++) {
                    if (numberlist.get(i).equals("")) {
                        ToastUtil.show(ShoppingDetailsActivity.this, "请完善输入信息");
                        return;
                    }
                }
                try {
                    // Type "1" computes a single quantity with range-based loss. Any other value
                    // sums every entry in calculator_attribute_array.
                    if (calculartype.equals("1")) {
                        JSONArray factor_formula = Utils.getJSONArrayVal(calculator_attribute, "conversion_factor_formula");
                        conversion_factor_formula = factor_formula.get(tabselect).toString();
                        StringBuilder message = new StringBuilder();
                        if (conversion_factor_formula.contains("ROUND")) {
                            // The function word is swapped for the "--" marker before placeholders
                            // are filled. Filling compares single characters, so the letters of
                            // ROUND could otherwise be taken for an input's type. Roundmain
                            // receives the marked string.
                            String replaceString = conversion_factor_formula.replaceAll("ROUND", "--");
                            // Each input's "type" is a one-character placeholder in the formula.
                            // Only a single character can match, because the inner loop compares
                            // substrings of length 1. With inputs A=3 and B=4, "A*B" becomes
                            // "3*4". numberlist.get(i) must belong to calcularinfolist.get(i).
                            for (int i = 0; i < calcularinfolist.size(); i++) {
                                JSONObject jsonObject = new JSONObject(calcularinfolist.get(i));
                                String key = jsonObject.getString("type");
                                for (int j = 0; j < replaceString.length(); j++) {
                                    String value = replaceString.substring(j, j + 1);
                                    if (value.equals(key)) {
                                        replaceString = replaceString.replaceAll(key, numberlist.get(i));
                                    }
                                }
                                if (i == 0) {
                                    // The summary is name + value + unit for each input, joined by
                                    // commas.
                                    message = new StringBuilder(new JSONObject(calcularinfolist.get(i)).getString("name") + DoubleUtil.keepDecimal(numberlist.get(i)) + new JSONObject(calcularinfolist.get(i)).getString("unit"));
                                } else {
                                    message.append(",").append(new JSONObject(calcularinfolist.get(i)).getString("name")).append(DoubleUtil.keepDecimal(numberlist.get(i))).append(new JSONObject(calcularinfolist.get(i)).getString("unit"));
                                }
                            }
                            try {
                                CalculationFunction cal = new CalculationFunction();
                                expressionnum = cal.Roundmain(replaceString);
                            } catch (IllegalArgumentException e) {
                                ToastUtil.show(baseacivity, "当前操作人多,请您稍后再试");
                                return;
                            }
                        } else if (conversion_factor_formula.contains("CEILING")) {
                            // Same marker step as the ROUND branch, for CEILING, before the string
                            // goes to Ceilingmain.
                            String replaceString = conversion_factor_formula.replaceAll("CEILING", "--");
                            for (int i = 0; i < calcularinfolist.size(); i++) {
                                JSONObject jsonObject = new JSONObject(calcularinfolist.get(i));
                                String key = jsonObject.getString("type");
                                for (int j = 0; j < replaceString.length(); j++) {
                                    String value = replaceString.substring(j, j + 1);
                                    if (value.equals(key)) {
                                        replaceString = replaceString.replaceAll(key, numberlist.get(i));
                                    }
                                }
                                if (i == 0) {
                                    message = new StringBuilder(new JSONObject(calcularinfolist.get(i)).getString("name") + DoubleUtil.keepDecimal(numberlist.get(i)) + new JSONObject(calcularinfolist.get(i)).getString("unit"));
                                } else {
                                    message.append(",").append(new JSONObject(calcularinfolist.get(i)).getString("name")).append(DoubleUtil.keepDecimal(numberlist.get(i))).append(new JSONObject(calcularinfolist.get(i)).getString("unit"));
                                }
                            }
                            try {
                                CalculationFunction cal = new CalculationFunction();
                                expressionnum = cal.Ceilingmain(replaceString);
                            } catch (IllegalArgumentException e) {
                                ToastUtil.show(baseacivity, "当前操作人多,请您稍后再试");
                                return;
                            }

                        } else {
                            String factorFormula = conversion_factor_formula.split(",")[tabselect];
                            for (int i = 0; i < calcularinfolist.size(); i++) {
                                JSONObject jsonObject = new JSONObject(calcularinfolist.get(i));
                                String key = jsonObject.getString("type");
                                for (int j = 0; j < factorFormula.length(); j++) {
                                    String value = factorFormula.substring(j, j + 1);
                                    if (value.equals(key)) {
                                        factorFormula = factorFormula.replaceAll(key, numberlist.get(i));
                                    }
                                }
                                if (i == 0) {
                                    message = new StringBuilder(new JSONObject(calcularinfolist.get(i)).getString("name") + DoubleUtil.keepDecimal(numberlist.get(i)) + new JSONObject(calcularinfolist.get(i)).getString("unit"));
                                } else {
                                    message.append(",").append(new JSONObject(calcularinfolist.get(i)).getString("name")).append(DoubleUtil.keepDecimal(numberlist.get(i))).append(new JSONObject(calcularinfolist.get(i)).getString("unit"));
                                }
                            }
                            try {
                                CalculationFunction cal = new CalculationFunction();
                                expressionnum = cal.main(factorFormula);
                            } catch (IllegalArgumentException E) {
                                ToastUtil.show(baseacivity, "当前操作人多,请您稍后再试");
                                return;
                            }
                        }
                        // 损耗系数：先按数量区间取，取不到时用默认值
                        double loss_rate = 0.0;
                        try {
                            JSONArray jsonArray = calculator_attribute.getJSONArray("loss_coefficient_config");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                int min = jsonObject.getInt("min");
                                int max = jsonObject.getInt("max");
                                if (expressionnum >= min && expressionnum <= max) {
                                    loss_rate = Double.parseDouble(jsonObject.getString("loss_coefficient")) / 100 + 1;
                                    break;
                                }
                            }
                            if (loss_rate == 0.0) {
                                loss_rate = Double.parseDouble(calculator_attribute.getString("loss_coefficient")) / 100 + 1;
                            }
                        } catch (JSONException e) {
                            loss_rate = Double.parseDouble(calculator_attribute.getString("loss_coefficient")) / 100 + 1;
                        }
                        // The loss factor must be applied before rounding up, because rounding
                        // first would drop the loss on the fractional part.
                        Double finalNumber = DoubleUtil.mul(expressionnum, loss_rate);
                        String s = String.valueOf(finalNumber);
                        BigDecimal bd = new BigDecimal(s);
                        // The quantity is rounded up to a whole unit, never down. Expression 40.2
                        // with a factor of 1.05 gives 42.21, which becomes 43. An exact 42.0 stays
                        // 42.
                        BigDecimal goodsnum = bd.setScale(0, RoundingMode.CEILING);
                        buynumber = Double.parseDouble(String.valueOf(goodsnum.intValue()));
                        // The standard result panel replaces the inputs.
                        rela_calcular_stand.setVisibility(View.VISIBLE);
                        lin_calcular_cust.setVisibility(View.GONE);
                        lin_calcular.setVisibility(View.GONE);
                        tx_buy_unit.setText(goodsnum.intValue() + sku_unit);
                        // The price is whole units × sale_price of the selected SKU, so 43 × 12.5
                        // gives 537.5.
                        double v = DoubleUtil.mul((double) goodsnum.intValue(), Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getSale_price()));
                        tx_buy_money.setText(DoubleUtil.keepDecimals(v) + "元");
                        tx_calcular_buyname.setText(calcularshoplist.get(calcunum).getName());
                        tx_calcular_info.setText(message);
                    } else {
                        StringBuilder messages = new StringBuilder();
                        ArrayList<Boolean> update_lists = new ArrayList<>();
                        Double buymoney = null;
                        for (int i = 0; i < calculator_attribute_array.length(); i++) {
                            CalcularCustBean calcularCustBean = new CalcularCustBean();
                            JSONObject jsonObject = new JSONObject(calculator_attribute_array.get(i).toString());
                            int j = jsonObject.getInt("nums");
                            double k;//每一个公式的结果
                            // A positive "nums" is a fixed quantity taken as-is, and its flag in
                            // update_lists is true. Otherwise the quantity comes from this entry's
                            // formula for the current tab, times its loss factor.
                            if (j > 0) {
                                update_lists.add(true);
                                k = j;
                            } else {
                                update_lists.add(false);
                                JSONArray conversionFactorFormula = Utils.getJSONArrayVal(jsonObject, "conversion_factor_formula");
                                // The regex "\\\\" matches one literal backslash, so "A\/B"
                                // becomes "A/B" before the formula is parsed.
                                conversion_factor_formula = conversionFactorFormula.get(tabselect).toString().replaceAll("\\\\", "");
                                if (conversion_factor_formula.contains("ROUND")) {
                                    String replaceString = conversion_factor_formula.replaceAll("ROUND", "--");
                                    for (int l = 0; l < calcularinfolist.size(); l++) {
                                        JSONObject json1 = new JSONObject(calcularinfolist.get(l));
                                        String key = json1.getString("type");
                                        for (int m = 0; m < replaceString.length(); m++) {
                                            String value = replaceString.substring(m, m + 1);
                                            if (value.equals(key)) {
                                                replaceString = replaceString.replaceAll(key, numberlist.get(l));
                                            }
                                        }
                                    }
                                    double RoundMain;
                                    try {
                                        CalculationFunction cal = new CalculationFunction();
                                        RoundMain = cal.Roundmain(replaceString);
                                    } catch (IllegalArgumentException e) {
                                        ToastUtil.show(baseacivity, "当前操作人多,请您稍后再试");
                                        return;
                                    }
                                    // Here loss_rate is added to 1 without dividing by 100, so a
                                    // per-entry value of 0.05 gives a factor of 1.05. The
                                    // calculator-type "1" path divides its loss_coefficient by 100
                                    // instead.
                                    k = DoubleUtil.mul(RoundMain, Double.parseDouble(jsonObject.getString("loss_rate")) + 1);
                                } else if (conversion_factor_formula.contains("CEILING")) {
                                    String replaceString = conversion_factor_formula.replaceAll("CEILING", "--");
                                    for (int l = 0; l < calcularinfolist.size(); l++) {
                                        JSONObject json1 = new JSONObject(calcularinfolist.get(l));
                                        String key = json1.getString("type");
                                        for (int m = 0; m < replaceString.length(); m++) {
                                            String value = replaceString.substring(m, m + 1);
                                            if (value.equals(key)) {
                                                replaceString = replaceString.replaceAll(key, numberlist.get(l));
                                            }
                                        }
                                    }
                                    double Ceilingmain;
                                    try {
                                        CalculationFunction cal = new CalculationFunction();
                                        Ceilingmain = cal.Ceilingmain(replaceString);
                                    } catch (IllegalArgumentException e) {
                                        ToastUtil.show(baseacivity, "当前操作人多,请您稍后再试");
                                        return;
                                    }
                                    k = DoubleUtil.mul(Ceilingmain, Double.parseDouble(jsonObject.getString("loss_rate")) + 1);
                                } else {
                                    String factorFormula = conversion_factor_formula.split(",")[tabselect];
                                    for (int l = 0; l < calcularinfolist.size(); l++) {
                                        JSONObject json1 = new JSONObject(calcularinfolist.get(l));
                                        String key = json1.getString("type");
                                        for (int m = 0; m < factorFormula.length(); m++) {
                                            String value = factorFormula.substring(m, m + 1);
                                            if (value.equals(key)) {
                                                factorFormula = factorFormula.replaceAll(key, numberlist.get(l));
                                            }
                                        }
                                    }
                                    double main;
                                    try {
                                        CalculationFunction cal = new CalculationFunction();
                                        main = cal.main(factorFormula);
                                    } catch (IllegalArgumentException e) {
                                        ToastUtil.show(baseacivity, "当前操作人多,请您稍后再试");
                                        return;
                                    }
                                    k = DoubleUtil.mul(main, Double.parseDouble(jsonObject.getString("loss_rate")) + 1);
                                }
                            }
                            for (int l = 0; l < calcularinfolist.size(); l++) {
                                if (l == 0) {
                                    messages = new StringBuilder(new JSONObject(calcularinfolist.get(l)).getString("name") + DoubleUtil.keepDecimal(numberlist.get(l)) + new JSONObject(calcularinfolist.get(l)).getString("unit"));
                                } else {
                                    messages.append(",").append(new JSONObject(calcularinfolist.get(l)).getString("name")).append(DoubleUtil.keepDecimal(numberlist.get(l))).append(new JSONObject(calcularinfolist.get(l)).getString("unit"));
                                }
                            }
                            // The quantity is kept to four decimals, then capped at 99999, so
                            // 123456.7 becomes 99999. buynumber ends up holding the last entry's
                            // quantity.
                            String calcutype = DoubleUtil.keepDecimals_four(k);
                            if (Double.parseDouble(calcutype) > 99999) {
                                calcutype = "99999";
                            }
                            buynumber = Double.parseDouble(calcutype);
                            double v = buynumber;
                            // The running total adds quantity × unit_price for every entry.
                            // Entries 2.5 × 10 and 3 × 4 give 37. It starts from buycalcularmoney,
                            // which is 0.00 when the popup opens and after lin_calcular_cust_back.
                            buycalcularmoney = DoubleUtil.add(buycalcularmoney, DoubleUtil.mul(v, Double.parseDouble(jsonObject.getString("unit_price"))));
                            // buymoney is assigned only after the last entry, so the shown total
                            // covers all entries.
                            if (i == calculator_attribute_array.length() - 1) {
                                buymoney = Double.valueOf(DoubleUtil.keepDecimal_Thousand(buycalcularmoney));
                            }
                            calcularCustBean.setName(Utils.getStrVal(jsonObject, "name"));
                            calcularCustBean.setUnit(Utils.getStrVal(jsonObject, "unit"));
                            calcularCustBean.setParams(Utils.getStrVal(jsonObject, "val"));
                            calcularCustBean.setQuantities(calcutype + "");
                            calcularCustBean.setUnit_price(Utils.getStrVal(jsonObject, "unit_price"));
                            calcularquantitylist.add(calcularCustBean);
                        }
                        shopCalcularNormalAdapter.updataList(calcularquantitylist, update_lists);
                        rela_calcular_stand.setVisibility(View.GONE);
                        lin_calcular_cust.setVisibility(View.VISIBLE);
                        lin_calcular.setVisibility(View.GONE);
                        tx_custbuy_money.setText(DoubleUtil.keepDecimals(buymoney));
                        tx_calcular_cust_buyname.setText(calcularshoplist.get(calcunum).getName());
                        tx_calcular_custinfo.setText(messages);
                    }
                } catch (JSONException e) {
                }
            }
        });
        lin_calcular_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back dismisses the popup and empties every list, including
                // calcularshoplist. The close button at lin_calcular_close only dismisses.
                calPopupWindow.dismiss();
                calcularshoplist.clear();
                numberlist.clear();
                calcularinfolist.clear();
                cal_imagelist.clear();
                calcularquantitylist.clear();
            }
        });
        lin_calcular_cart_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (usertype != null && usertype.equals("brand")) {
                    // Brand users with no stored token go to login with change="shopdetail" and
                    // nothing is bought. Both a null and an empty token count as missing.
                    if (MyApplication.tjhdshop.getString("token", "") == null || MyApplication.tjhdshop.getString("token", "").equals("")) {
                        ToastUtil.show(ShoppingDetailsActivity.this, "账号已失效，请重新登录");
                        Intent intent = new Intent(ShoppingDetailsActivity.this, LoginActivity.class);
                        intent.putExtra("change", "shopdetail");
                        startActivity(intent);
                    } else {
                        sku_id = sku_ids;
                        buynums = String.valueOf(buynumber);
                        if (usertype != null && usertype.equals("brand")) {
                            // A brand purchase needs the address text to be filled before
                            // isDelivery() runs.
                            if (androidx.activity.result.d.z(tx_shop_adress, "")) {
                                ToastUtil.show(ShoppingDetailsActivity.this, "请选择收货地址");
                                return;
                            }
                            isDelivery();
                        } else {
                            Intent intent = new Intent(ShoppingDetailsActivity.this, OrderActivity.class);
                            Map<String, String> buy_shoppinglist = new HashMap<>();
                            buy_shoppinglist.put("id", id);
                            buy_shoppinglist.put("sku_id", sku_id);
                            buy_shoppinglist.put("buy_num", buynums);
                            buy_shoppinglist.put("project_id", project_id);
                            buy_shoppinglist.put("project_name", "");
                            buy_shoppinglist.put("selected", "1");
                            // The standard path sends an empty "inventory". The formula path sends
                            // calcularquantitylist.
                            buy_shoppinglist.put("inventory", "");
                            // Remarks are joined with ";", so ["a","b"] gives "a;b". With no
                            // remarks, the key is "".
                            if (markslist.isEmpty()) {
                                buy_shoppinglist.put("remark", "");
                            } else {
                                String stringList = "";
                                for (int i = 0; i < markslist.size(); i++) {
                                    if (i == 0) {
                                        stringList = markslist.get(i);
                                    } else {
                                        stringList = stringList + ";" + markslist.get(i);
                                    }
                                }
                                buy_shoppinglist.put("remark", stringList);
                            }
                            JsonConverter jsonConverter = new JsonConverter();
                            // The order screen receives the map as JSON under "data", with
                            // ordertype "shopping" and iscart "0". This screen then finishes.
                            intent.putExtra("data", jsonConverter.toJson(buy_shoppinglist));
                            intent.putExtra("ordertype", "shopping");
                            intent.putExtra("iscart", "0");
                            startActivity(intent);
                            finish();
                        }
                    }
                    calPopupWindow.dismiss();
                    calcularshoplist.clear();
                    numberlist.clear();
                    calcularinfolist.clear();
                    cal_imagelist.clear();
                    calcularquantitylist.clear();
                } else {
                    for (int i = 0; i < shoppingDetailsBeans.getSku().size(); i++) {
                        if (shoppingDetailsBeans.getSku().get(i).getSku_code().equals(sku_ids)) {
                            // The quantity must be strictly above the SKU's minimum. If it equals
                            // or falls below that minimum, the popup closes and onCanumPupo is
                            // given the minimum instead of adding to the cart.
                            if (buynumber > Integer.parseInt(shoppingDetailsBeans.getSku().get(i).getMinimum())) {
                                isSelect = i;
                                sku_id = sku_ids;
                                if (isbanner == 1) {
                                    isShowSkuPhoto(sku_ids);
                                }
                                // A null shoptype takes the same price path as "panoweb". Any
                                // other shoptype leaves the price views as they are.
                                if (shoptype != null) {
                                    if (shoptype.equals("panoweb")) {
                                        // project_id "0" shows sale_price. Any other project shows
                                        // batch_price.
                                        if (!project_id.equals("0")) {
                                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                                            imaProjectPrice.setVisibility(View.GONE);
                                            txProjectPrice.setVisibility(View.GONE);
                                            txProjectPrice.setText("¥ " + shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                            txProjectPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                        } else {
                                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                            imaProjectPrice.setVisibility(View.GONE);
                                            txProjectPrice.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    if (!project_id.equals("0")) {
                                        txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                                        imaProjectPrice.setVisibility(View.GONE);
                                        txProjectPrice.setVisibility(View.GONE);
                                        txProjectPrice.setText("¥ " + shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                        txProjectPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    } else {
                                        txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                        imaProjectPrice.setVisibility(View.GONE);
                                        txProjectPrice.setVisibility(View.GONE);
                                    }
                                }
                                txShopDetailsMoney.setVisibility(View.VISIBLE);
                                txDetailsNum.setText("单位 " + shoppingDetailsBeans.getInfo().getUnit());
                                txShopDetailsName.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());
                                // Exactly one SKU, the one at isSelect, ends up flagged as
                                // selected.
                                for (int j = 0; j < shoppingDetailsBeans.getSku().size(); j++) {
                                    if (j == isSelect) {
                                        shoppingDetailsBeans.getSku().get(j).setSelected(true);
                                    } else {
                                        shoppingDetailsBeans.getSku().get(j).setSelected(false);
                                    }
                                }
                                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")) {
                                    txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());
                                } else {
                                    txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getDeputy_name());
                                }
                                // buynums is set before onAddShoppingCart() runs.
                                buynums = String.valueOf(buynumber);
                                calPopupWindow.dismiss();
                                calcularshoplist.clear();
                                numberlist.clear();
                                calcularinfolist.clear();
                                cal_imagelist.clear();
                                calcularquantitylist.clear();
                                // The lists are cleared and the popup dismissed before the cart
                                // call.
                                onAddShoppingCart();
                            } else {
                                calPopupWindow.dismiss();
                                onCanumPupo(shoppingDetailsBeans.getSku().get(i).getMinimum(), i);
                            }
                        }
                    }
                }
            }
        });
        //隐藏公式方案
        lin_calcular_cust_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                // Returning to the inputs resets the running total to 0.00. Without this, the next
                // calculation would add to the old sum.
                calcularquantitylist.clear();
                buycalcularmoney = 0.00;
                // Exactly one of the three panels is shown: the inputs, the standard result or the
                // formula result.
                rela_calcular_stand.setVisibility(View.GONE);
                lin_calcular_cust.setVisibility(View.GONE);
                lin_calcular.setVisibility(View.VISIBLE);
            }
        });
        //公式方案购买
        lin_calcular_cust_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (usertype != null && usertype.equals("brand")) {
                    if (MyApplication.tjhdshop.getString("token", "") == null || MyApplication.tjhdshop.getString("token", "").equals("")) {
                        ToastUtil.show(ShoppingDetailsActivity.this, "账号已失效，请重新登录");
                        Intent intent = new Intent(ShoppingDetailsActivity.this, LoginActivity.class);
                        intent.putExtra("change", "shopdetail");
                        startActivity(intent);
                    } else {
                        sku_id = sku_ids;
                        buynums = String.valueOf(buynumber);
                        if (usertype != null && usertype.equals("brand")) {
                            if (androidx.activity.result.d.z(tx_shop_adress, "")) {
                                ToastUtil.show(ShoppingDetailsActivity.this, "请选择收货地址");
                                return;
                            }
                            isDelivery();
                        } else {
                            JsonConverter jsonConverter = new JsonConverter();
                            Intent intent = new Intent(ShoppingDetailsActivity.this, OrderActivity.class);
                            Map<String, Object> buy_shoppinglist = new HashMap<>();
                            buy_shoppinglist.put("id", id);
                            buy_shoppinglist.put("sku_id", sku_id);
                            buy_shoppinglist.put("buy_num", buynums);
                            buy_shoppinglist.put("project_id", project_id);
                            buy_shoppinglist.put("project_name", "");
                            buy_shoppinglist.put("selected", "1");
                            // Here "inventory" carries one CalcularCustBean per formula entry,
                            // holding its quantity and unit price.
                            buy_shoppinglist.put("inventory", calcularquantitylist);
                            if (markslist.isEmpty()) {
                                buy_shoppinglist.put("remark", "");
                            } else {
                                String stringList = "";
                                for (int i = 0; i < markslist.size(); i++) {
                                    if (i == 0) {
                                        stringList = markslist.get(i);
                                    } else {
                                        stringList = stringList + ";" + markslist.get(i);
                                    }
                                }
                                buy_shoppinglist.put("remark", stringList);
                            }
                            intent.putExtra("data", jsonConverter.toJson(buy_shoppinglist));
                            intent.putExtra("ordertype", "shopping");
                            intent.putExtra("iscart", "0");
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    JsonConverter jsonConverter = new JsonConverter();
                    Intent intent = new Intent(ShoppingDetailsActivity.this, OrderActivity.class);
                    Map<String, Object> buy_shoppinglist = new HashMap<>();
                    buy_shoppinglist.put("id", id);
                    buy_shoppinglist.put("sku_id", sku_id);
                    buy_shoppinglist.put("buy_num", buynums);
                    buy_shoppinglist.put("project_id", project_id);
                    buy_shoppinglist.put("project_name", "");
                    buy_shoppinglist.put("selected", "1");
                    buy_shoppinglist.put("inventory", calcularquantitylist);
                    if (markslist.isEmpty()) {
                        buy_shoppinglist.put("remark", "");
                    } else {
                        String stringList = "";
                        for (int i = 0; i < markslist.size(); i++) {
                            if (i == 0) {
                                stringList = markslist.get(i);
                            } else {
                                stringList = stringList + ";" + markslist.get(i);
                            }
                        }
                        buy_shoppinglist.put("remark", stringList);
                    }
                    intent.putExtra("data", jsonConverter.toJson(buy_shoppinglist));
                    intent.putExtra("ordertype", "shopping");
                    intent.putExtra("iscart", "0");
                    startActivity(intent);
                    finish();
                }
            }
        });
        calPopupWindow.setOnDismissListener(new ShoppingDetailsDismissListener(this, lp, 1));
        lin_calcular_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calPopupWindow.dismiss();
            }
        });
        // 设置弹出窗体需要软键盘
        calPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View layout = LayoutInflater.from(this).inflate(R.layout.activity_shop_details, null);
        calPopupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0); // 在底部弹出
    }
}
