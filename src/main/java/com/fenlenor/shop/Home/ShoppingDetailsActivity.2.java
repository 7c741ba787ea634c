package com.fenlenor.shop.Home;

import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.ShopCalcularAdapter;
import com.fenlenor.shop.Home.Bean.AddCartBean;
import com.fenlenor.shop.Home.Bean.CalcularCustBean;
import com.fenlenor.shop.Home.Bean.ShoppingDetailsBean;
import com.fenlenor.shop.Home.Bean.isDeliveryBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

public class ShoppingDetailsActivity extends Baseacivity {
    private PopupWindow ShowTipsWindow;
    @BindView(R.id.lin_cart_circle)
    LinearLayout linCartCircle;
    @BindView(R.id.tx_ShoppingCartNum)
    TextView txShoppingCartNum;
    private String id, sku_id;
    private ShoppingDetailsBean shoppingDetailsBeans;
    private RoundImageView ima_cal_shopping;
    private TextView tx_calcular_bz_title,tx_calcular_title3,tx_calcular_cust_title;
    private String calculartype, sku_unit, scode, address_id;
    private JSONArray calculator_attribute_array,input_params;
    private org.json.JSONObject calculator_attribute;
    private ArrayList<String> calcularinfolist = new ArrayList<>();
    private ArrayList<String> cal_imagelist;
    private TabLayout tab_calcular_type;
    private ArrayList<String> tabtitlelist;
    private int tabselect,isSelect;
    private ShopCalcularAdapter shopCalcularAdapter;
    private String buynums, project_id;
    private List<String> markslist = new ArrayList<>();
    private List<String> calcularlist = new ArrayList<>();
    private List<String> numberlist = new ArrayList<>();
    private ArrayList<CalcularCustBean> calcularquantitylist = new ArrayList<>();

    private void GetCalculator() {
        HashMap<String, Object> params_data = new HashMap<String,Object>();
        // isSelect must be a valid index into the sku list.
        params_data.put("sku_code",shoppingDetailsBeans.getSku().get(isSelect).getSku_code());
        q6.a_2.a_3 builder = new q6.a_2.a_3();
        builder.d = BaseUrl.Base_New_URL_LOGIN;
        builder.e = BaseUrl.GetCalculator;
        builder.b = params_data;
        builder.a = 2;
        builder.c = HeaderUtils.getInstance();
        new q6.a_2(builder).a(new BaseHttpCallBack<String>() {
            @Override
            public void error(String message, int code) {
                ToastUtil.show(ShoppingDetailsActivity.this, message);
            }
            @Override
            public String convert(z8.o_2 json) {
                return json.toString();
            }
            @Override
            public void onSucess(String bean) {
                // The tabs and their titles are cleared first, so a repeated response does not
                // stack duplicate tabs.
                tab_calcular_type.k();
                tabtitlelist.clear();
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(bean);
                    calculartype = Utils.getStrVal(jsonObject, "type");
                    String name = Utils.getStrVal(jsonObject, "name");
                    sku_unit = Utils.getStrVal(jsonObject, "sku_unit");
                    tx_calcular_title3.setText("请输入" + name);
                    tx_calcular_bz_title.setText(name);
                    tx_calcular_cust_title.setText(name);

                    // Type "1" keeps just the first element of calculator_attribute, as an object.
                    // Any other type keeps the whole array.
                    if (calculartype.equals("1")) {
                        JSONArray calculator_attribute_a = Utils.getJSONArrayVal(jsonObject, "calculator_attribute");
                        calculator_attribute = new org.json.JSONObject(calculator_attribute_a.get(0).toString());
                    } else {
                        calculator_attribute_array = Utils.getJSONArrayVal(jsonObject, "calculator_attribute");
                    }

                    String input_type = Utils.getStrVal(jsonObject, "input_type");
                    // When input_type is "1", the tab row is hidden.
                    tab_calcular_type.setVisibility(input_type.equals("1") ? View.GONE : View.VISIBLE);
                    input_params = Utils.getJSONArrayVal(jsonObject, "input_params");

                    // Every input param needs a "name". A missing key throws JSONException, which
                    // ends the rest of this update, including the icon and field list.
                    for (int i = 0; i < input_params.length(); i++) {
                        org.json.JSONObject input_param = new org.json.JSONObject(input_params.get(i).toString());
                        tabtitlelist.add(input_param.getString("name"));
                    }
                    for (int i = 0; i < tabtitlelist.size(); i++) {
                        TabLayout.Tab tab = tab_calcular_type.i();
                        tab.c(tabtitlelist.get(i));
                        tab_calcular_type.b(tab, tab_calcular_type.a.isEmpty());
                    }
                    // The selection resets to the first input param, and that param supplies the
                    // icon and the field list shown below.
                    tabselect = 0;
                    tab_calcular_type.h(tabselect).a();

                    org.json.JSONObject input_param_one = new org.json.JSONObject(input_params.get(tabselect).toString());
                    JSONArray icon = Utils.getJSONArrayVal(input_param_one, "icon");
                    // Only the first icon of the param is used. Its url is a path appended to
                    // PictureURL when loaded.
                    org.json.JSONObject icon_url = new org.json.JSONObject(icon.get(0).toString());
                    cal_imagelist.add(icon_url.getString("url"));

                    JSONArray input_params_array = Utils.getJSONArrayVal(input_param_one, "input_params");
                    for (int j = 0; j < input_params_array.length(); j++) {
                        calcularinfolist.add(input_params_array.get(j).toString());
                        // Each field gets an empty number entry, so the two lists passed to the
                        // adapter stay the same length.
                        numberlist.add("");
                    }

                    shopCalcularAdapter.updataList(calcularinfolist, numberlist);
                    Glide.h(baseacivity).d(BaseUrl.PictureURL +
                                    cal_imagelist.get(0))
                            .B(ima_cal_shopping);
                } catch (JSONException e) {
                }
            }
        });
    }

    private void HasCalculator(String orderShops) {
        HashMap<String, Object> params_data = new HashMap<>();
        params_data.put("mall_code", orderShops);
        q6.a_2.a_3 builder = new q6.a_2.a_3();
        builder.d = BaseUrl.Base_New_URL_LOGIN;
        builder.e = BaseUrl.HasCalculator;
        builder.b = params_data;
        builder.a = 2;
        builder.c = HeaderUtils.getInstance();
        new q6.a_2(builder).a(new BaseHttpCallBack<String>() {
            @Override
            public void error(String message, int code) {
                ToastUtil.show(ShoppingDetailsActivity.this, message);
            }
            @Override
            public String convert(z8.o_2 json) {
                return json.toString();
            }
            @Override
            public void onSucess(String bean) {
                try {
                    // A response that is not a JSON array adds a single "0". Either way, shop info
                    // is loaded only after this list is filled.
                    JSONArray jsonArray = new JSONArray(bean);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        calcularlist.add(jsonArray.get(i).toString());
                    }
                } catch (JSONException e) {
                    calcularlist.add("0");
                }
                onShopingInfo();
            }
        });
    }

    private void OnGetTotal() {
        HashMap<String, Object> params_data = new HashMap<>();
        params_data.put("device_source", "mall");
        q6.a_2.a_3 builder = new q6.a_2.a_3();
        builder.d = BaseUrl.BaseURL;
        builder.e = BaseUrl.GetTotal;
        builder.b = params_data;
        builder.a = 1;
        builder.c = HeaderUtils.getInstance();
        new q6.a_2(builder).a(new BaseHttpCallBack<AddCartBean>() {
            @Override
            public void error(String message, int code) {
                // The network state is checked before the error code, so an offline failure shows
                // the network message instead of the server's.
                if (NetStateUtils.getAPNType(ShoppingDetailsActivity.this) == 0 ||
                        !NetStateUtils.isNetworkConnected(ShoppingDetailsActivity.this)) {
                    ToastUtil.show(ShoppingDetailsActivity.this, "网络异常，请稍后再试");
                } else {
                    // Codes 10101 and 401 both mean the session has expired. The login screen is
                    // told it was opened from the shop detail.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(ShoppingDetailsActivity.this, "账号已失效，请重新登录");
                        Intent intent = new Intent(ShoppingDetailsActivity.this, LoginActivity.class);
                        intent.putExtra("change", "shopdetail");
                        startActivity(intent);
                    } else {
                        ToastUtil.show(ShoppingDetailsActivity.this, message);
                    }
                }
            }
            @Override
            public AddCartBean convert(z8.o_2 json) {
                return (AddCartBean) v3.d.U(json, AddCartBean.class);
            }
            @Override
            public void onSucess(AddCartBean bean) {
                // A total of zero or less hides the badge. total_nums must parse as an int, or
                // parseInt throws.
                if (Integer.parseInt(bean.getTotal_nums()) > 0) {
                    linCartCircle.setVisibility(View.VISIBLE);
                    txShoppingCartNum.setText(bean.getTotal_nums());
                } else {
                    linCartCircle.setVisibility(View.GONE);
                }
            }
        });
    }

    private void ShowTips() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_adress_delete, null, false);
        LinearLayout lin_adress_cancel = contentView.findViewById(R.id.lin_adress_cancel);
        LinearLayout lin_adress_ok = contentView.findViewById(R.id.lin_adress_ok);
        View view_two = contentView.findViewById(R.id.view_two);
        TextView tx_popu_delete = contentView.findViewById(R.id.tx_popu_delete);
        TextView tx_ok = contentView.findViewById(R.id.tx_ok);
        // The cancel button and its divider are hidden, leaving a single return button.
        lin_adress_cancel.setVisibility(View.GONE);
        view_two.setVisibility(View.GONE);
        tx_popu_delete.setText("当前商品已下架，请【返回】选择其他商品，给您带来的不便请谅解");
        tx_ok.setText("返回");
        ShowTipsWindow = new PopupWindow(contentView,
                new DensityUtils().dp2px(this, 330), new DensityUtils().dp2px(this, 150));
        ShowTipsWindow.setAnimationStyle(R.style.PopupcularAnim);  //设置加载动画
        // The popup takes no focus and ignores outside touches, so the OK button, which also
        // closes the screen, is the way out.
        ShowTipsWindow.setFocusable(false);
        ShowTipsWindow.setOutsideTouchable(false);
        //设置半透明窗口
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is dimmed to half alpha. The same lp object is restored to full alpha when
        // the popup is dismissed.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        ShowTipsWindow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
        });

        lin_adress_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowTipsWindow.dismiss();
                finish();
            }
        });
        ShowTipsWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    private void enterFullScreenMode() {
        View decorView = getWindow().getDecorView();
        // Sticky immersive mode hides both system bars. A swipe shows them briefly, and they hide
        // again.
        int option = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
    }

    private void exitFullScreenMode() {
        View decorView = getWindow().getDecorView();
        // The layout flags are kept so the content still draws behind the bars. The light status
        // bar flag switches to dark status icons.
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
    }

    // Pads the content view's bottom by the height the soft keyboard covers
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(View decorView, View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // The keyboard height is the screen height minus the bottom of the visible frame.
                // For example, 2340 px minus a frame bottom of 1500 gives 840 px of bottom
                // padding. It is zero when the visible frame reaches the screen bottom.
                int keyboardHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels - rect.bottom;
                if (keyboardHeight != 0) {
                    // This listener runs on every global layout pass, so padding is reset only
                    // when the value changes. Left, top and right padding are always forced to
                    // zero.
                    if (contentView.getPaddingBottom() != keyboardHeight) {
                        contentView.setPadding(0, 0, 0, keyboardHeight);
                    }
                } else if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        };
    }

    private void isDelivery() {
        HashMap<String, Object> params_data = new HashMap<>();
        params_data.put("address_id", address_id);
        params_data.put("scode", scode);
        q6.a_2.a_3 builder = new q6.a_2.a_3();
        builder.d = BaseUrl.Base_New_URL;
        builder.e = BaseUrl.IsDelivery;
        builder.b = params_data;
        builder.a = 2;
        builder.c = HeaderUtils.getInstance();
        new q6.a_2(builder).a(new BaseHttpCallBack<isDeliveryBean>() {
            @Override
            public void error(String message, int code) {
                ToastUtil.show(ShoppingDetailsActivity.this, message);
            }
            @Override
            public isDeliveryBean convert(z8.o_2 json) {
                return (isDeliveryBean) v3.d.U(json, isDeliveryBean.class);
            }

            @Override
            public void onSucess(isDeliveryBean bean) {
                if (bean.isIs_delivery()){
                    Intent intent = new Intent(ShoppingDetailsActivity.this, OrderActivity.class);
                    z8.j_2 jsonConverter = new z8.j_2();
                    HashMap<String,Object> params_data = new HashMap<>();
                    params_data.put("id", id);
                    params_data.put("sku_id",sku_id);
                    params_data.put("buy_num",buynums);
                    params_data.put("project_id",project_id);
                    params_data.put("project_name","");
                    params_data.put("selected","1");
                    // calculartype must already be set by GetCalculator when this response
                    // arrives. Type "1" sends an empty inventory, and other types send
                    // calcularquantitylist.
                    if (calculartype.equals("1")) {
                        params_data.put("inventory","");
                    } else {
                        params_data.put("inventory",jsonConverter.i(calcularquantitylist));
                    }
                    if (markslist.isEmpty()) {
                        params_data.put("remark","");
                    } else {
                        // Remarks are joined with ";", so ["a","b"] becomes "a;b". An empty list
                        // sends "".
                        String marks = "";
                        for (int i = 0; i < markslist.size(); i++) {
                            if (i == 0) {
                                marks = markslist.get(i);
                            } else {
                                marks = marks + ";" + markslist.get(i);
                            }
                        }
                        params_data.put("remark",marks);
                    }
                    // All order fields travel to OrderActivity as one string extra under "data".
                    intent.putExtra("data",jsonConverter.i(params_data));
                    intent.putExtra("ordertype", "shopping");
                    intent.putExtra("iscart","0");
                    startActivity(intent);
                    // This screen is closed after the order opens, so back does not return here.
                    finish();
                }else {
                    // When delivery is not available, the user stays on this screen with a toast.
                    ToastUtil.show(ShoppingDetailsActivity.this, "当前地址暂时无货");
                }
            }
        });
    }
}
