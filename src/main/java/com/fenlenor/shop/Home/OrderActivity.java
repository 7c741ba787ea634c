package com.fenlenor.shop.Home;

import com.google.gson.JsonElement;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import com.google.gson.Gson;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Customized.CustMineActivity;
import com.fenlenor.shop.Customized.PayCenterActivity;
import com.fenlenor.shop.Customized.TransferActivity;
import com.fenlenor.shop.Home.Adapter.OrderAdressListAdapter;
import com.fenlenor.shop.Home.Adapter.OrderChangeAdapter;
import com.fenlenor.shop.Home.Adapter.OrderChangeAdressAdapter;
import com.fenlenor.shop.Home.Bean.OrderBean;
import com.fenlenor.shop.Home.Bean.OrderBuyQueryPayBean;
import com.fenlenor.shop.Home.Bean.OrderChangeBean;
import com.fenlenor.shop.Home.Bean.OrderCorderBean;
import com.fenlenor.shop.Home.Bean.PayBuyBean;
import com.fenlenor.shop.Home.Bean.ProjectBean;
import com.fenlenor.shop.Home.Bean.userInvoiceBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.AdressProvinceAdapter;
import com.fenlenor.shop.Mine.AdressAddActivity;
import com.fenlenor.shop.Mine.AdressMangerActivity;
import com.fenlenor.shop.Mine.Bean.AdressCityBean;
import com.fenlenor.shop.Mine.Bean.AdressInfoBean;
import com.fenlenor.shop.Mine.Bean.UploadBean;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Mine.InvoiceHeadActivity;
import com.fenlenor.shop.Mine.PaySuccessfulActivity;
import com.fenlenor.shop.Mine.reportActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PayResult;
import com.fenlenor.shop.Utils.PhoneClass;
import com.fenlenor.shop.Utils.SoftKeyBoardListener;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;
import com.fenlenor.shop.Yunxin.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields shared by network callbacks, popups and public methods.
 * shoppinglist is the displayed order: each entry is one address group, each group holds buckets,
 * and each bucket holds OrderChangeBean items; one bucket gathers a shop's items of type 1 or 3,
 * while every type 2 item gets a bucket of its own. Methods taking pricposiion or toppsition
 * together with shoptopsition index a group and a bucket in it, so callers must pass indexes that
 * match the current shoppinglist.
 */
public class OrderActivity extends Baseacivity {

    @BindView(R.id.rela_order_back)
    RelativeLayout relaOrderBack;
    @BindView(R.id.tx_order_title)
    TextView txOrderTitle;
    @BindView(R.id.rela_order_title)
    RelativeLayout relaOrderTitle;
    @BindView(R.id.tx_shop_price_money)
    TextView txShopPriceMoney;
    @BindView(R.id.tx_shop_price_all)
    TextView txShopPriceAll;
    @BindView(R.id.lin_shopcart_all_price)
    LinearLayout linShopcartAllPrice;
    @BindView(R.id.tx_discount)
    TextView txDiscount;
    @BindView(R.id.lin_order_discount)
    LinearLayout linOrderDiscount;
    @BindView(R.id.tx_shop_warning)
    TextView txShopWarning;
    @BindView(R.id.lin_select_num)
    LinearLayout linSelectNum;
    @BindView(R.id.tx_select_num)
    TextView txSelectNum;
    @BindView(R.id.rela_order_select)
    RelativeLayout relaOrderSelect;
    @BindView(R.id.recy_order)
    RecyclerView recyOrder;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    @BindView(R.id.tx_invoice)
    TextView tx_invoice;
    @BindView(R.id.rela_invoice)
    RelativeLayout rela_invoice;
    //PopupWindow
    private PopupWindow popuChangeAdress, popuAdressList, popuAdressAdd, popuInstruct;
    /**
     * Region picker opened from the add-address popup; like the other popup fields it is checked
     * in dispatchTouchEvent, which blocks touches to the page while it shows.
     */
    PopupWindow CpopupWindow;
    //发票弹窗
    private PopupWindow popuInvoice;
    //系统页面
    private NestedScrollView nest_order_adress;
    /**
     * Header address views are found with findViewById in initDatas; onClick attaches listeners to
     * several of them, so it depends on initDatas having run first.
     */
    private RelativeLayout rela_order_adress;
    private RelativeLayout rela_order_adress_defult, rela_order_adress_no;
    private TextView tx_order_peoname, tx_order_peophone, tx_order_adress;
    private ImageView ima_order_add;
    private RelativeLayout rela_more_adress;
    private RelativeLayout rela_change_adress_default;
    //跳转的data数据
    private String data = "";
    private String ordertype;
    /**
     * Value of the iscart intent extra, sent unchanged as is_cart when the order is submitted; it
     * is null when the extra is missing.
     */
    private String iscart;

    private List<String> projectlist = new ArrayList<>();
    //将单个项目的所有商品放在一个小list中
    private List<List<String>> shoplist = new ArrayList<>();
    private List<List<OrderBean.OrderList>> shoplists = new ArrayList<>();
    //三级list
    private List<List<List<OrderChangeBean>>> shoppinglist = new ArrayList<>();

    //基类使用属性
    private Dialog loadingDialog;

    //popu使用适配器
    private OrderAdressListAdapter orderAdressListAdapter;
    /**
     * Adapter for recyOrder, created anew on each successful order load. Every later change to
     * shoppinglist or invoicelist is pushed to it through updataList or notifyDataSetChanged, so
     * it must exist before any popup or public method edits the lists.
     */
    private OrderChangeAdapter orderAdapter;

    /**
     * Request codes for startActivityForResult: ORDER_ADD comes back from AdressAddActivity,
     * ORDER_CHANGE from AdressMangerActivity and ORDER_INVOICE from InvoiceHeadActivity, and
     * onActivityResult branches on them.
     */
    private int ORDER_ADD = 10002;
    private int ORDER_CHANGE = 10003;
    private int ORDER_INVOICE = 10005;
    /**
     * Addresses keyed by project id. It is replaced by the map from the order response and written
     * by the ORDER_ADD result; the null checks before clear and put guard against the response map
     * being null.
     */
    private Map<String, ProjectBean> adresslist = new HashMap<>();
    //表头地址列表
    private String orderAdressName, orderAdressPhone, orderAdressPosition, orderAdressDetailed;
    /**
     * Index into shoppinglist of the address group that the next ORDER_CHANGE or ORDER_ADD result
     * applies to. The header buttons set it to 0; ChangeAdress, DefaultAdress and AddAdress set it
     * to the group they were called for.
     */
    private int statePosition;
    //支付失败标记
    private int payFailed = 0;
    //当前商品sku总数
    private int sku_nums = 0;
    /**
     * Shop type from the SHOPTYPE preference, or null when that preference is empty. It picks the
     * screen opened after a failed payment and makes DefaultAdress return early for "3".
     */
    private String egoutype;
    //专票信息是否展开
    private boolean invoice_project_show = false;
    //发票列表
    private List<userInvoiceBean> invoicelist = new ArrayList<>();
    /**
     * Committed per-item list built from the order response. It is only replaced by deep copies
     * made with Gson round trips, so it shares no bean objects with ordercopylist and serves as
     * the restore point when the change-address popup is cancelled.
     */
    private List<OrderChangeBean> orderchangelist = new ArrayList<>();
    /**
     * Working copy edited while the change-address popup is open; changeadressshoplist holds
     * references to its beans, so moves made there rewrite these beans in place, and
     * doConfirmChangeAdress rebuilds shoppinglist from these same objects.
     */
    private List<OrderChangeBean> ordercopylist = new ArrayList<>();
    //返回收货地址列表
    private List<AdressInfoBean> AdressInfoList = new ArrayList<>();
    /**
     * Id of the last address chosen in the address manager; onOrderCorder sends it only when the
     * header address id is null or empty.
     */
    private String address_id;
    /**
     * Position of the highlighted row in AdressInfoList inside the address list popup; it is reset
     * to 0 on each open and after each reload, so the first saved address is the default pick.
     */
    private int adress_select;
    /**
     * Full address text returned by the address manager; it is shown in the header and copied into
     * the items' default_address.
     */
    private String adressinfo;
    //更换地址,已选择地址另存一份
    private boolean is_change_adress = false;
    /**
     * is_change_adress records that items are split over more than one address; it controls the
     * header rows and is passed to the adapter. popu_change_adress is set when a pick in the
     * change popup actually moved an item, and only then does confirming set is_change_adress.
     */
    private boolean popu_change_adress = false;
    /**
     * Working grouping used by the change popup: one inner list per distinct address id, rebuilt
     * from ordercopylist each time the popup opens and edited by chooseChangeAdress.
     */
    private List<List<OrderChangeBean>> changeadressshoplist = new ArrayList<>();
    //增加地址使用
    List<AdressCityBean> adressAddlist = new ArrayList<>();

    /**
     * Ids of the province, city and area chosen in the picker, kept as strings for OnAdressAdd;
     * they are set only once a full area pick is made.
     */
    String provinceid, cityid, areaid;
    /**
     * Indexes into adressAddlist of the current province, city and area picks; the lower levels
     * are reset to 0 whenever a higher level is chosen.
     */
    int AddProPosition = 0;
    int CityPosition = 0;
    int AreaPosition = 0;
    /**
     * Position label in the add-address popup; the picker writes the joined province, city and
     * area names here, and the add button refuses to submit while it is empty.
     */
    TextView tx_adress_position;
    /**
     * Fields of the add-address popup, reassigned each time that popup is inflated; OnAdressAdd
     * reads them, so it works on the most recently opened popup.
     */
    private EditText edi_adress_name, edi_adress_phone, edi_adress_detailed;
    //发票
    private String shop_invoice_type;
    /**
     * Views of the invoice popup, reassigned by onPopuInvoice on every open. Invoiceshow and the
     * ORDER_INVOICE result write to them, so both need the popup to have been inflated at least
     * once.
     */
    private LinearLayout lin_popu_invoice_ordinary, lin_popu_invoice_value, lin_popu_invoice_type;
    private TextView tx_popu_invoice_ordinary, tx_popu_invoice_value, tx_popu_invoice_mine, tx_popu_invoice_project;
    private LinearLayout lin_nvoice_project, lin_popu_invoice_mine, lin_popu_invoice_project, lin_popu_invoice_mineall, lin_popu_invoice_name, lin_popu_invoice_projectall;
    private EditText edi_popu_invoice_name, edi_popu_invoice_phone, edi_popu_invoice_yx;
    private EditText edi_popu_invoice_tt, edi_popu_invoice_code, edi_popu_invoice_adress, edi_popu_invoice_project_phone, edi_popu_invoice_project_bank, edi_popu_invoice_project_bankcode;
    private TextView tx_order_invoice_state;
    private ImageView ima_order_invoice_state;
    /**
     * Invoice being edited in the popup. onPopuInvoice points it at the first invoicelist entry of
     * the bucket, so watcher edits change that entry directly; submit and the no-invoice button
     * then copy it to each sku of the bucket.
     */
    private userInvoiceBean invoice_testbean = new userInvoiceBean();
    //是否从发票跳转
    private int invoice_result = 1;
    /**
     * Last successful order response; onOrderCorder reads its total count and order price, and the
     * payment center screen receives the same price.
     */
    private OrderBean shopOrderBean;
    //软键盘判断
    private SoftKeyBoardListener softKeyBoardListener;
    //地址使用
    private OrderBean.DefaultBean defaultAdress;

    /**
     * Restyles the open invoice popup from a bean. Type 1 highlights the ordinary tab and then
     * shows the personal fields for sub type 1 or the enterprise fields for sub type 2; type 2
     * shows the enterprise fields with the sub type row hidden. With invoice_result 1, a fresh
     * open, the extra enterprise block stays folded; with 2, a return from the header picker, it
     * unfolds. Other type or sub type values leave the views as they were.
     */
    private void Invoiceshow(userInvoiceBean tesbean) {

        if (tesbean.getInvoice_type() == 1) {
            //普票
            lin_popu_invoice_ordinary.setBackgroundResource(R.drawable.invoice_background);
            tx_popu_invoice_ordinary.setTextColor(Color.parseColor("#FBB700"));
            lin_popu_invoice_value.setBackgroundResource(R.drawable.seach_reset);
            tx_popu_invoice_value.setTextColor(Color.parseColor("#111111"));
            lin_popu_invoice_type.setVisibility(View.VISIBLE);

            // When this runs after the popup's text watchers are attached, as from
            // onActivityResult, each setText passes through them, so the title and codes are
            // filtered by their regexes and written back into invoice_testbean.
            if (tesbean.getInvoice_sub_type() == 1) {
                lin_popu_invoice_mine.setBackgroundResource(R.drawable.invoice_background);
                tx_popu_invoice_mine.setTextColor(Color.parseColor("#FBB700"));
                lin_popu_invoice_project.setBackgroundResource(R.drawable.seach_reset);
                tx_popu_invoice_project.setTextColor(Color.parseColor("#111111"));
                lin_popu_invoice_name.setVisibility(View.VISIBLE);
                lin_popu_invoice_projectall.setVisibility(View.GONE);
                edi_popu_invoice_name.setText(tesbean.getInvoice_title());
                edi_popu_invoice_phone.setText(tesbean.getReceive_tel());
                edi_popu_invoice_yx.setText(tesbean.getReceive_email());

            } else if (tesbean.getInvoice_sub_type() == 2) {
                lin_popu_invoice_mine.setBackgroundResource(R.drawable.seach_reset);
                tx_popu_invoice_mine.setTextColor(Color.parseColor("#111111"));
                lin_popu_invoice_project.setBackgroundResource(R.drawable.invoice_background);
                tx_popu_invoice_project.setTextColor(Color.parseColor("#FBB700"));
                lin_popu_invoice_name.setVisibility(View.GONE);
                lin_popu_invoice_projectall.setVisibility(View.VISIBLE);
                edi_popu_invoice_tt.setText(tesbean.getInvoice_title());
                edi_popu_invoice_code.setText(tesbean.getPayee_register_no());
                edi_popu_invoice_adress.setText(tesbean.getPayee_address());
                edi_popu_invoice_project_phone.setText(tesbean.getPayee_tel());
                edi_popu_invoice_project_bank.setText(tesbean.getPayee_bank_name());
                edi_popu_invoice_project_bankcode.setText(tesbean.getPayee_bank_account());
                //从发票抬头返回时展开专票信息
                if (invoice_result == 1) {
                    // Folds the extra enterprise block and keeps invoice_project_show in step, so
                    // the next tap on the toggle unfolds it.
                    lin_nvoice_project.setVisibility(View.GONE);
                    invoice_project_show = false;
                    tx_order_invoice_state.setText("展开");
                    ima_order_invoice_state.setBackgroundResource(R.mipmap.sale_mxx);
                } else {
                    invoice_project_show = true;
                    tx_order_invoice_state.setText("收起");
                    ima_order_invoice_state.setBackgroundResource(R.mipmap.sale_mxs);
                    lin_nvoice_project.setVisibility(View.VISIBLE);
                }
            }

        } else if (tesbean.getInvoice_type() == 2) {
            //专票
            lin_popu_invoice_ordinary.setBackgroundResource(R.drawable.seach_reset);
            tx_popu_invoice_ordinary.setTextColor(Color.parseColor("#111111"));
            lin_popu_invoice_value.setBackgroundResource(R.drawable.invoice_background);
            tx_popu_invoice_value.setTextColor(Color.parseColor("#FBB700"));
            lin_popu_invoice_type.setVisibility(View.GONE);
            lin_popu_invoice_name.setVisibility(View.GONE);
            lin_popu_invoice_projectall.setVisibility(View.VISIBLE);
            edi_popu_invoice_tt.setText(tesbean.getInvoice_title());
            edi_popu_invoice_code.setText(tesbean.getPayee_register_no());
            edi_popu_invoice_adress.setText(tesbean.getPayee_address());
            edi_popu_invoice_project_phone.setText(tesbean.getPayee_tel());
            edi_popu_invoice_project_bank.setText(tesbean.getPayee_bank_name());
            edi_popu_invoice_project_bankcode.setText(tesbean.getPayee_bank_account());

            //从发票抬头返回时展开专票信息
            if (invoice_result == 1) {
                lin_nvoice_project.setVisibility(View.GONE);
                invoice_project_show = false;
                tx_order_invoice_state.setText("展开");
                ima_order_invoice_state.setBackgroundResource(R.mipmap.sale_mxx);
            } else {
                invoice_project_show = true;
                tx_order_invoice_state.setText("收起");
                ima_order_invoice_state.setBackgroundResource(R.mipmap.sale_mxs);
                lin_nvoice_project.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Posts a new address with id "0" and is_default 0, built from the add popup's fields and the
     * picker's ids. On success it reloads the saved addresses with valtype "2", which refreshes
     * the already open address list in place, and closes the add popup; on failure the popup stays
     * open with its input intact.
     */
    private void OnAdressAdd(int ProPosition, int shoptopsition) {
        // 显示loading
        loadingDialog.show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", "0");
        params.put("province_id", provinceid);
        params.put("city_id", cityid);
        params.put("area_id", areaid);
        params.put("address", edi_adress_detailed.getText().toString());


        params.put("name", edi_adress_name.getText().toString().trim());
        params.put("mobile", edi_adress_phone.getText().toString().trim());
        params.put("is_default", 0);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.AdressAdd;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement response) {
                return new Gson().fromJson(response, String.class);
            }

            @Override
            public void onSucess(String str) {
                // 关闭 loading
                loadingDialog.dismiss();
                onAdressInfo(ProPosition, shoptopsition, "2");
                popuAdressAdd.dismiss();
            }

            @Override
            public void error(String e, int state) {
                // 关闭 loading
                loadingDialog.dismiss();
                // Failures are checked in this order: no network first, then state 10101 or 401
                // shows the login prompt and opens LoginActivity, and any other state shows the
                // server's message.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || NetStateUtils.isNetworkConnected(baseacivity) == false) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else if (state == 10101 || state == 401) {
                    ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                    startActivity(new Intent(baseacivity, LoginActivity.class));

                } else {
                    ToastUtil.show(baseacivity, e);
                }
            }
        });
    }

    /**
     * Fetches the province, city and area tree once at start. choose() indexes into adressAddlist,
     * so if this call failed the picker opens with an empty province list.
     */
    private void OnCityInfo() {
        showloading();
        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.CityInfo;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<List<AdressCityBean>>() {
            @Override
            public List<AdressCityBean> convert(JsonElement response) {
                return new Gson().fromJson(response, new TypeToken<List<AdressCityBean>>(){}.getType());
            }

            @Override
            public void onSucess(List<AdressCityBean> list) {
                loadDiss();
                // The whole tree is kept; the picker reads provinces, their getCitys() and each
                // city's getAreas() from it by index.
                adressAddlist = list;
            }

            @Override
            public void error(String e, int state) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || NetStateUtils.isNetworkConnected(baseacivity) == false) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else if (state == 10101 || state == 401) {
                    ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                    startActivity(new Intent(baseacivity, LoginActivity.class));

                } else {
                    ToastUtil.show(baseacivity, e);
                }
            }
        });
    }

    /**
     * Shows the region picker as one popup with three lists, one visible at a time. A single
     * listener handles all levels: province clicks call it with (p,-1,-1), the city adapter built
     * for that province with (AddProPosition,c,-1), and the area adapter with
     * (AddProPosition,CityPosition,a). Picking province 2, city 0, area 3 thus produces the calls
     * (2,-1,-1), (2,0,-1) and (2,0,3); the last stores the three ids, writes the label and closes
     * the popup.
     */
    private void choose() {
        View popu = LayoutInflater.from(baseacivity).inflate(R.layout.popu_select_adress, null, false);
        ImageView ima_popu_close = popu.findViewById(R.id.ima_popu_close);
        TextView tx_adress_province = popu.findViewById(R.id.tx_adress_province);
        TextView tx_adress_city = popu.findViewById(R.id.tx_adress_city);
        TextView tx_adress_area = popu.findViewById(R.id.tx_adress_area);
        RecyclerView recy_adress_province = popu.findViewById(R.id.recy_adress_province);
        RecyclerView recy_adress_city = popu.findViewById(R.id.recy_adress_city);
        RecyclerView recy_adress_area = popu.findViewById(R.id.recy_adress_area);
        recy_adress_province.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_adress_province.setHasFixedSize(true);
        recy_adress_province.setNestedScrollingEnabled(false);
        // The province list shows the whole adressAddlist; the city and area lists get adapters
        // only once a higher level is picked.
        AdressProvinceAdapter provinceAdapter = new AdressProvinceAdapter(baseacivity, adressAddlist);
        recy_adress_province.setAdapter(provinceAdapter);

        AdressChooseListener chooseListener = new AdressChooseListener() {
            @Override
            public void onItemClick(int ProPosition, int CityPosittion, int AreaPosittion) {
                // The adapters report -1 for levels not picked: (p,-1,-1) is a province, (p,c,-1)
                // a city, (p,c,a) an area. For city and area picks, the province index comes from
                // AddProPosition stored by the province step, not from the first argument.
                if (CityPosittion == -1 && AreaPosittion == -1) {
                    //选中省份
                    AddProPosition = ProPosition;
                    // Picking a province previews its first city and that city's first area in the
                    // labels, so each province must have at least one city and each city at least
                    // one area.
                    CityPosition = 0;
                    AreaPosition = 0;
                    tx_adress_province.setVisibility(View.VISIBLE);
                    tx_adress_province.setText(adressAddlist.get(ProPosition).getName());
                    tx_adress_city.setVisibility(View.VISIBLE);
                    tx_adress_city.setText(adressAddlist.get(ProPosition).getCitys().get(0).getName());
                    tx_adress_area.setVisibility(View.VISIBLE);
                    tx_adress_area.setText(adressAddlist.get(ProPosition).getCitys().get(0).getAreas().get(0).getName());
                    //更新市数据
                    recy_adress_city.setLayoutManager(new LinearLayoutManager(baseacivity));
                    recy_adress_city.setHasFixedSize(true);
                    recy_adress_city.setNestedScrollingEnabled(false);
                    AdressProvinceAdapter cityadapter = new AdressProvinceAdapter(baseacivity, adressAddlist.get(ProPosition).getCitys());
                    recy_adress_city.setAdapter(cityadapter);
                    // The new city adapter passes AddProPosition, so the next call takes the city
                    // branch with the province stored here.
                    cityadapter.setOnItemClickListener(position -> onItemClick(AddProPosition, position, -1));


                    recy_adress_province.setVisibility(View.GONE);
                    recy_adress_city.setVisibility(View.VISIBLE);
                    recy_adress_area.setVisibility(View.GONE);
                    // update() re-lays out the popup after the visible list is swapped.
                    CpopupWindow.update();
                } else if (CityPosittion != -1 && AreaPosittion == -1) {
                    //选中市
                    CityPosition = CityPosittion;
                    AreaPosition = 0;
                    tx_adress_city.setVisibility(View.VISIBLE);
                    // The labels change to the chosen city and its first area; the province label
                    // from the previous step stays.
                    tx_adress_city.setText(adressAddlist.get(AddProPosition).getCitys().get(CityPosittion).getName());
                    tx_adress_area.setText(adressAddlist.get(AddProPosition).getCitys().get(CityPosittion).getAreas().get(0).getName());
                    //更新区域数据
                    recy_adress_area.setLayoutManager(new LinearLayoutManager(baseacivity));
                    recy_adress_area.setHasFixedSize(true);
                    recy_adress_area.setNestedScrollingEnabled(false);
                    AdressProvinceAdapter areaadapter = new AdressProvinceAdapter(baseacivity, adressAddlist.get(AddProPosition).getCitys().get(CityPosittion).getAreas());
                    recy_adress_area.setAdapter(areaadapter);
                    // Reads the CityPosition field at click time, which holds the city just
                    // picked.
                    areaadapter.setOnItemClickListener(position -> onItemClick(AddProPosition, CityPosition, position));

                    recy_adress_province.setVisibility(View.GONE);
                    recy_adress_city.setVisibility(View.GONE);
                    recy_adress_area.setVisibility(View.VISIBLE);
                    CpopupWindow.update();
                } else if (CityPosittion != -1 && AreaPosittion != -1) {
                    // Final level: AreaPosition is stored and the three ids are turned into
                    // strings with toString(), so getId() must not return null at any level.
                    AreaPosition = AreaPosittion;
                    tx_adress_area.setVisibility(View.VISIBLE);
                    tx_adress_area.setText(adressAddlist.get(AddProPosition).getCitys().get(CityPosition).getAreas().get(AreaPosition).getName());
                    provinceid = adressAddlist.get(AddProPosition).getId().toString();
                    cityid = adressAddlist.get(AddProPosition).getCitys().get(CityPosition).getId().toString();
                    areaid = adressAddlist.get(AddProPosition).getCitys().get(CityPosition).getAreas().get(AreaPosition).getId().toString();
                    // The label is the plain concatenation of the three names, e.g. names P, C and
                    // A give "PCA"; the add button only checks that it is non-empty.
                    tx_adress_position.setText(tx_adress_province.getText().toString() + tx_adress_city.getText().toString() + tx_adress_area.getText().toString());

                    // Closing here ends the pick; the add-address popup underneath stays open with
                    // the new label.
                    CpopupWindow.dismiss();

                }

            }
        };
        // Entry point of the listener: a province click starts the chain of calls.
        provinceAdapter.setOnItemClickListener(position -> chooseListener.onItemClick(position, -1, -1));

        //  popwindow 显示的view的宽与高
        new DensityUtils();
        // Popup height is 500 dp converted to pixels; the width spans the screen.
        int height = DensityUtils.dp2px(baseacivity, 500);
        //创建一个popwindow  或是 popwindow 设置 设置宽与高
        CpopupWindow = new PopupWindow(popu, ViewGroup.LayoutParams.MATCH_PARENT, height);
        CpopupWindow.setAnimationStyle(R.style.PopupcularAnim);
        //设置popupwindow是否获取焦点
        CpopupWindow.setFocusable(false);
        //设置popupwindow是否点击外层隐藏
        CpopupWindow.setOutsideTouchable(false);
        // Dims everything behind the popup by lowering the window alpha to half while the picker
        // shows.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;             //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        //关闭地址选择
        ima_popu_close.setOnClickListener(view -> CpopupWindow.dismiss());
        // A fresh inflation of the activity layout is used as the anchor for showAtLocation, with
        // the popup pinned to the bottom.
        View parent = LayoutInflater.from(baseacivity).inflate(R.layout.activity_order, null);
        CpopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /** A pick in the province, city and area popup: (p,-1,-1), (p,c,-1) or (p,c,a). */
    private interface AdressChooseListener {
        void onItemClick(int ProPosition, int CityPosittion, int AreaPosittion);
    }

    /**
     * Hides the soft keyboard through the decor view's window token and does nothing while the
     * decor view does not exist yet; onPause, the picker opener and the add button call it.
     */
    private void initcloseKeyBoard() {
        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //根据文件名判断上传类型
    private static String judgeType(String path) {
        // Maps the name's extension through the platform's file name map; a name whose extension
        // has no entry gets "application/octet-stream". The result is the media type of the
        // multipart file part in onUpImage.
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(path);
        return contentTypeFor == null ? "application/octet-stream" : contentTypeFor;
    }

    /**
     * Shows the saved addresses for one item of the change popup, where ProPosition and
     * shoptopsition index that item in changeadressshoplist. AdressInfoList must already be
     * loaded, which onAdressInfo does before calling this.
     */
    private void onPopuAdressList(int ProPosition, int shoptopsition) {
        View popu = LayoutInflater.from(baseacivity).inflate(R.layout.popu_change_adress_list, null, false);
        LinearLayout lin_adresslist_close = popu.findViewById(R.id.lin_adresslist_close);
        RecyclerView recy_adresslist = popu.findViewById(R.id.recy_adresslist);
        LinearLayout lin_adresslist = popu.findViewById(R.id.lin_adresslist);
        // The selection starts at the first address each time the popup opens.
        adress_select = 0;
        recy_adresslist.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_adresslist.setHasFixedSize(true);
        recy_adresslist.setNestedScrollingEnabled(false);
        orderAdressListAdapter = new OrderAdressListAdapter(baseacivity, AdressInfoList, adress_select, ProPosition, shoptopsition);
        recy_adresslist.setAdapter(orderAdressListAdapter);
        orderAdressListAdapter.setOnItemClickListener(new OrderAdressListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int Position) {
                // Row clicks only move the highlight; nothing changes until the confirm row calls
                // chooseChangeAdress.
                adress_select = Position;
                orderAdressListAdapter.updatalist(AdressInfoList, adress_select);
            }
        });

        //  popwindow 显示的view的宽与高
        new DensityUtils();
        int height = DensityUtils.dip2px(baseacivity, 500);
        //创建一个popwindow  或是 popwindow 设置 设置宽与高
        popuAdressList = new PopupWindow(popu, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popuAdressList.setAnimationStyle(R.style.PopupcularAnim);
        popuAdressList.setContentView(popu);
        //设置popupwindow是否获取焦点
        popuAdressList.setFocusable(false);
        //设置popupwindow是否点击外层隐藏
        popuAdressList.setOutsideTouchable(false);
        // The popup is not focusable and ignores outside touches, while dispatchTouchEvent keeps
        // the page from taking touches as long as it shows.
        popuAdressList.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;             //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        //关闭地址列表
        lin_adresslist_close.setOnClickListener((this::doDismissAdressList));
        // Confirm passes the item position captured when the popup opened, together with the
        // current adress_select.
        lin_adresslist.setOnClickListener(v -> {
            chooseChangeAdress(ProPosition, shoptopsition, v);
        });
        View parent = LayoutInflater.from(baseacivity).inflate(R.layout.activity_order, null);
        popuAdressList.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Closing the list without confirming leaves changeadressshoplist and the item's address as
     * they were.
     */
    void doDismissAdressList(View view) {
        popuAdressList.dismiss();
    }

    /**
     * Moves one item of the change popup to the chosen address. Its bean in ordercopylist gets the
     * new address, the item leaves its old group (or the group is removed when it held only that
     * item), and it is put first in the group with that address id or in a new group at the top.
     * Example: groups [[A1,A2],[B1]] with A2 moved to B give [[A1],[A2,B1]]; moving B1 to A
     * instead gives [[B1,A1,A2]].
     */
    private void chooseChangeAdress(int ProPosition, int shoptopsition, View it) {

        //判断之前使用的地址与所选地址是否相同,相同关闭即可
        if (!changeadressshoplist.get(ProPosition).get(shoptopsition).getDefault_address().getId().equals(AdressInfoList.get(adress_select).getId())) {
            // Choosing the address the item already has skips all of this and just closes the
            // list. A real move marks the popup as changed and hides the single default-address
            // row, since items now carry their own addresses.
            popu_change_adress = true;
            rela_change_adress_default.setVisibility(View.GONE);
            //更改orderCopyList中的数据信息
            String skuid = changeadressshoplist.get(ProPosition).get(shoptopsition).getSku_id();
            OrderChangeBean changeBean = new OrderChangeBean();
            for (int i = 0; i < ordercopylist.size(); i++) {
                if (ordercopylist.get(i).getSku_id().equals(skuid)) {
                    changeBean = ordercopylist.get(i);
                    changeBean.getDefault_address().setId(AdressInfoList.get(adress_select).getId());
                    changeBean.getDefault_address().setR_name(AdressInfoList.get(adress_select).getName());
                    changeBean.getDefault_address().setR_tel(AdressInfoList.get(adress_select).getMobile_true());
                    changeBean.getDefault_address().setR_address(AdressInfoList.get(adress_select).getInfo());
                    break;
                }
            }

            //对列表进行更改
            //删除
            if (changeadressshoplist.get(ProPosition).size() > 1) {
                // Removal happens before the target search, so an emptied group can no longer
                // match and the index found below refers to the shortened list.
                changeadressshoplist.get(ProPosition).remove(shoptopsition);
            } else {
                changeadressshoplist.remove(ProPosition);
            }
            //添加
            boolean addtype = false;
            // The target group is the first one whose first item has the new address id.
            int addPosition = 0;
            for (int i = 0; i < changeadressshoplist.size(); i++) {
                if (changeadressshoplist.get(i).get(0).getDefault_address().getId().equals(changeBean.getDefault_address().getId())) {
                    addtype = true;
                    addPosition = i;
                    break;
                }
            }
            if (!addtype) {
                List<OrderChangeBean> tem = new ArrayList<>();
                tem.add(changeBean);
                changeadressshoplist.add(0, tem);
            } else {
                changeadressshoplist.get(addPosition).add(0, changeBean);
            }

            // The popup adapter gets the regrouped list with the flag set to true.
            orderChangeAdressAdapter.updatalist(changeadressshoplist, true);

        }

        popuAdressList.dismiss();
    }

    //改变收货地址
    private OrderChangeAdressAdapter orderChangeAdressAdapter;

    private void onPopuChangeAdress() {
        // Regrouping starts from an empty list on each open, so the popup mirrors the current
        // ordercopylist.
        changeadressshoplist.clear();
        //得到元素定义
        View popu = LayoutInflater.from(baseacivity).inflate(R.layout.popu_change_adress, null, false);
        LinearLayout lin_change_adress_close = popu.findViewById(R.id.lin_change_adress_close);
        rela_change_adress_default = popu.findViewById(R.id.rela_change_adress_default);
        TextView tx_username = popu.findViewById(R.id.tx_username);
        TextView tx_userphone = popu.findViewById(R.id.tx_userphone);
        TextView tx_useradress = popu.findViewById(R.id.tx_useradress);
        RecyclerView recy_change_adress = popu.findViewById(R.id.recy_change_adress);
        LinearLayout lin_change_adress = popu.findViewById(R.id.lin_change_adress);

        //设置默认地址信息
        if (is_change_adress) {
            // Once items are split the single default-address row is hidden; otherwise it shows
            // the header address, which needs defaultAdress to be non-null here.
            rela_change_adress_default.setVisibility(View.GONE);
        } else {
            rela_change_adress_default.setVisibility(View.VISIBLE);
            tx_username.setText(defaultAdress.getR_name());
            tx_userphone.setText(defaultAdress.getR_tel());
            tx_useradress.setText(defaultAdress.getR_address());
        }

        //按地址对商品分组
        for (int i = 0; i < ordercopylist.size(); i++) {
            // Groups ordercopylist by address id in first-seen group order; j ends at the matching
            // group or at the list size. A later item of an existing group is inserted at its
            // front, e.g. items A1, B1, A2 give [[A2,A1],[B1]].
            int j = 0;
            boolean type = false;
            for (; j < changeadressshoplist.size(); j++) {
                //如果地址已存在， 加入同地址商品中
                if (ordercopylist.get(i).getDefault_address().getId().equals(changeadressshoplist.get(j).get(0).getDefault_address().getId())) {
                    type = true;
                    break;
                }
            }
            OrderChangeBean changeBean = ordercopylist.get(i);
            if (!type) {
                List<OrderChangeBean> tem = new ArrayList<>();
                tem.add(changeBean);
                changeadressshoplist.add(tem);
            } else {
                changeadressshoplist.get(j).add(0, changeBean);
            }
        }
        recy_change_adress.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_change_adress.setHasFixedSize(true);
        recy_change_adress.setNestedScrollingEnabled(false);
        // The popup adapter shares changeadressshoplist, so chooseChangeAdress edits the list and
        // then calls updatalist.
        orderChangeAdressAdapter = new OrderChangeAdressAdapter(baseacivity, changeadressshoplist, is_change_adress);
        recy_change_adress.setAdapter(orderChangeAdressAdapter);

        //  popwindow 显示的view的宽与高
        new DensityUtils();
        int height = DensityUtils.dip2px(baseacivity, 500);
        //创建一个popwindow  或是 popwindow 设置 设置宽与高
        popuChangeAdress = new PopupWindow(popu, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popuChangeAdress.setAnimationStyle(R.style.PopupcularAnim);
        popuChangeAdress.setContentView(popu);
        //设置popupwindow是否获取焦点
        popuChangeAdress.setFocusable(false);
        //设置popupwindow是否点击外层隐藏
        popuChangeAdress.setOutsideTouchable(false);
        popuChangeAdress.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // The window dims to half while this popup shows; the dismiss listener below restores full
        // alpha.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;             //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        //关闭收货地址更换列表
        lin_change_adress_close.setOnClickListener((this::doCloseChangeAdress));
        lin_change_adress.setOnClickListener(this::doConfirmChangeAdress);
        //popupwindow被隐藏时执行，背景变为透明
        popuChangeAdress.setOnDismissListener(() -> {
            // Restoring alpha here covers both the close row and the confirm row, since both end
            // by dismissing.
            lp.alpha = 1.0f; //0.0-1.0
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        // Anchored on its own content view at the bottom of the screen.
        popuChangeAdress.showAtLocation(popu, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Click target for the more-addresses row; it reopens the change popup from the current
     * ordercopylist.
     */
    void doShowChangeAdressPopup(View view) {
        onPopuChangeAdress();
    }

    /**
     * Opens the address manager for the whole order. statePosition 0 means the result is compared
     * with, and applied to, the first address group.
     */
    void doOpenAddressManager(View view) {
        StatisticsBase.insertData("地址");
        statePosition = 0;
        Intent intent = new Intent(this, AdressMangerActivity.class);
        intent.putExtra("role", "change");
        intent.putExtra("type", "order_change");
        intent.putExtra("title", "收货地址");
        startActivityForResult(intent, ORDER_CHANGE);
    }

    /**
     * Same request as doOpenAddressManager, used by the header card when an address is already
     * shown.
     */
    public void doOpenAddressManagerFromPopup(View view) {
        StatisticsBase.insertData("地址");
        statePosition = 0;
        Intent intent = new Intent(this, AdressMangerActivity.class);
        intent.putExtra("role", "change");
        intent.putExtra("type", "order_change");
        intent.putExtra("title", "收货地址");
        startActivityForResult(intent, ORDER_CHANGE);
    }

    /**
     * Hides the keyboard, then opens the region picker; the add-address fields keep their text.
     */
    void doOpenAdressChoose(View view) {
        initcloseKeyBoard();
        choose();
    }

    /**
     * Closes the add-address popup without saving, hiding the keyboard first.
     */
    void doCloseAdressAdd(View view) {
        hideInput();
        popuAdressAdd.dismiss();
    }

    /**
     * Commits the change popup. invoicelist is rebuilt with one default entry per sku, so invoice
     * choices made earlier are dropped. shoplist gets the distinct shop ids of each address group
     * and shoppinglist is rebuilt as group, bucket, item from changeadressshoplist, with
     * attachments, remarks and sample flags of the reused beans cleared. Finally orderchangelist
     * becomes a deep copy of ordercopylist, so a later cancel restores this state.
     */
    void doConfirmChangeAdress(View view) {
        shoplist.clear();
        shoppinglist.clear();
        invoicelist.clear();
        if (popu_change_adress) {
            // Only a popup pick that really moved an item marks the order as split; confirming an
            // unchanged popup keeps the previous value.
            is_change_adress = true;
        }
        //初始化发票列表
        for (int i = 0; i < ordercopylist.size(); i++) {
            // Default invoice entries have an empty title, which onOrderCorder treats as no
            // invoice.
            userInvoiceBean invoicetem = new userInvoiceBean();
            invoicetem.setSku_ids(ordercopylist.get(i).getSku_id());
            invoicetem.setInvoice_type(1);
            invoicetem.setInvoice_sub_type(1);
            invoicetem.setInvoice_title("");
            invoicetem.setPayee_register_no("");
            invoicetem.setPayee_address("");
            invoicetem.setPayee_tel("");
            invoicetem.setPayee_bank_account("");
            invoicetem.setPayee_bank_name("");
            invoicetem.setReceive_email("");
            invoicetem.setReceive_tel("");
            invoicetem.setReceive_type(2);
            invoicetem.setInvoice_content("商品明细");
            invoicelist.add(invoicetem);
        }


        // Flattens the groups into one list; the bucket search below scans it for each shop and
        // filters by the group's address.
        List<OrderChangeBean> list = new ArrayList<>();
        for (int i = 0; i < changeadressshoplist.size(); i++) {
            for (int j = 0; j < changeadressshoplist.get(i).size(); j++) {
                list.add(changeadressshoplist.get(i).get(j));
            }
        }

        //每个地址分组下的店铺
        for (int i = 0; i < changeadressshoplist.size(); i++) {
            // Distinct shop ids of this group in first-seen order, e.g. sids s1, s2, s1 give
            // [s1,s2]; shoplist.get(i) lines up with changeadressshoplist.get(i).
            List<String> weridshop = new ArrayList<>();
            for (int j = 0; j < changeadressshoplist.get(i).size(); j++) {
                if (!weridshop.contains(changeadressshoplist.get(i).get(j).getSid())) {
                    weridshop.add(changeadressshoplist.get(i).get(j).getSid());
                }
            }
            shoplist.add(weridshop);
        }

        //先对种类更改
        for (int i = 0; i < changeadressshoplist.size(); i++) {

            // For each shop of the group, items of type 1 or 3 share one bucket and each type 2
            // item gets its own bucket after it; a shop with items of types 1, 2, 3, 2 gives
            // [[t1,t3],[t2],[t2]]. An item matches only if both its shop id and its address id
            // equal those of the group.
            List<List<OrderChangeBean>> weridproject = new ArrayList<>();

            //处理并清洗数据
            for (int j = 0; j < shoplist.get(i).size(); j++) {

                List<OrderChangeBean> tem = new ArrayList<>();
                for (int u = 0; u < list.size(); u++) {
                    //判断sid
                    if (list.get(u).getSid().equals(shoplist.get(i).get(j))
                            && list.get(u).getDefault_address().getId().equals(changeadressshoplist.get(i).get(0).getDefault_address().getId())
                            && (list.get(u).getType().equals("1") || list.get(u).getType().equals("3"))) {
                        // tem2 ends up as the shared bean from the flattened list, so the resets
                        // below also change ordercopylist and changeadressshoplist.
                        OrderChangeBean tem2 = new OrderChangeBean();
                        tem2 = list.get(u);
                        tem2.setAttach("");
                        tem2.setRemark("");
                        tem2.setOrder_sample(false);
                        tem.add(tem2);
                    }

                }
                // A shop with only type 2 items adds no empty shared bucket.
                if (!tem.isEmpty()) {
                    weridproject.add(tem);
                }
                for (int u = 0; u < list.size(); u++) {
                    //判断sid
                    if (list.get(u).getSid().equals(shoplist.get(i).get(j))
                            && list.get(u).getDefault_address().getId().equals(changeadressshoplist.get(i).get(0).getDefault_address().getId())
                            && list.get(u).getType().equals("2")) {
                        List<OrderChangeBean> tem1 = new ArrayList<>();
                        OrderChangeBean tem2 = new OrderChangeBean();
                        tem2 = list.get(u);
                        tem2.setAttach("");
                        tem2.setRemark("");
                        tem2.setOrder_sample(false);
                        tem1.add(tem2);
                        weridproject.add(tem1);
                    }
                }
            }
            shoppinglist.add(weridproject);
        }

        // The snapshot is taken after the rebuild; the Gson round trip gives orderchangelist
        // separate bean objects, so later popup edits to ordercopylist do not reach it.
        orderchangelist.clear();
        Gson gson = new Gson();
        String jsonArray = gson.toJson(ordercopylist);
        orderchangelist = gson.fromJson(jsonArray, new TypeToken<List<OrderChangeBean>>() {
        }.getType());
        // Adapter and header rows are refreshed only after both lists are in step; onTiTleShow
        // reads the is_change_adress value set above.
        orderAdapter.updataList(shoppinglist, invoicelist, is_change_adress);

        onTiTleShow();
        popuChangeAdress.dismiss();
    }

    //放弃更改,用原列表恢复副本
    void doCloseChangeAdress(View view) {
        // Replaces ordercopylist with a fresh deep copy of orderchangelist, which also drops any
        // address edits chooseChangeAdress made on the old beans; shoppinglist and the main
        // adapter are left as they were.
        ordercopylist.clear();
        Gson gson = new Gson();
        ordercopylist = gson.fromJson(gson.toJson(orderchangelist), new TypeToken<List<OrderChangeBean>>() {
        }.getType());
        popuChangeAdress.dismiss();
    }


    /**
     * Wires the back button, the header address rows, the submit bar and the retry panel, using
     * views found in initDatas.
     */
    private void onClick() {

        relaOrderBack.setOnClickListener(v -> finish());

        rela_order_adress_no.setOnClickListener(this::doOpenAddressManager);
        rela_order_adress_defult.setOnClickListener(this::doOpenAddressManagerFromPopup);
        rela_more_adress.setOnClickListener(this::doShowChangeAdressPopup);
        // Submit handler: it runs only when IsClickUtils.ischeck() returns true and requires a
        // header address with non-empty text; a null defaultAdress and an empty address text show
        // the same prompt.
        linSelectNum.setOnClickListener(v -> {
            if (IsClickUtils.ischeck()) {
                if (defaultAdress != null) {
                    if (defaultAdress.getR_address() == null || defaultAdress.getR_address().equals("")) {
                        ToastUtil.show(OrderActivity.this, "请选择收货地址");
                        return;
                    }
                    StatisticsBase.insertData("提交订单");
                    //提交数据请求
                    List<OrderCorderBean> list = new ArrayList<>();
                    // Flattens shoppinglist into one OrderCorderBean per item, in group, bucket,
                    // item order. Each item carries its own address_id from its default_address,
                    // so a split order sends different ids per item while the top-level address_id
                    // stays the header's.
                    for (int i = 0; i < shoppinglist.size(); i++) {
                        //第i个地址分组
                        for (int j = 0; j < shoppinglist.get(i).size(); j++) {
                            //店铺
                            for (int u = 0; u < shoppinglist.get(i).get(j).size(); u++) {
                                //商品
                                OrderCorderBean item = new OrderCorderBean();
                                item.setId(shoppinglist.get(i).get(j).get(u).getId());
                                item.setSku_id(shoppinglist.get(i).get(j).get(u).getSku_id());
                                item.setSid(shoppinglist.get(i).get(j).get(u).getSid());
                                item.setBuy_num(shoppinglist.get(i).get(j).get(u).getBuy_num());
                                item.setProject_id(shoppinglist.get(i).get(j).get(u).getProject_id());
                                item.setProject_name(shoppinglist.get(i).get(j).get(u).getProject_name());
                                item.setType(shoppinglist.get(i).get(j).get(u).getType());
                                // A null or empty remark is sent as an empty string.
                                if (shoppinglist.get(i).get(j).get(u).getRemark() != null && !shoppinglist.get(i).get(j).get(u).getRemark().isEmpty()) {
                                    item.setRemark(shoppinglist.get(i).get(j).get(u).getRemark());
                                } else {
                                    item.setRemark("");
                                }
                                item.setSpec(shoppinglist.get(i).get(j).get(u).getDeputy_name());
                                // The inventory is sent as text with every backslash removed: the
                                // regex written as four backslashes in Java source matches one
                                // backslash, so escaped quotes in the text lose their escapes.
                                item.setInventory(shoppinglist.get(i).get(j).get(u).getInventory().toString().replaceAll("\\\\", ""));
                                item.setMaterial_code(shoppinglist.get(i).get(j).get(u).getMaterial_code());
                                item.setAttach(shoppinglist.get(i).get(j).get(u).getAttach());
                                item.setOrder_sample(shoppinglist.get(i).get(j).get(u).isOrder_sample());
                                item.setAddress_id(shoppinglist.get(i).get(j).get(u).getDefault_address().getId());
                                list.add(item);
                            }
                        }
                    }
                    Gson gson = new Gson();
                    String temdata = gson.toJson(list);
                    // The header address id goes first; onOrderCorder falls back to address_id
                    // when it is null or empty.
                    onOrderCorder(temdata, defaultAdress.getId());
                } else {
                    ToastUtil.show(OrderActivity.this, "请选择收货地址");
                }
            }
        });


        // Retry after a failed load clears the lists onOrderInfo appends to, so the reload does
        // not stack a second copy of groups, buckets or invoices.
        linNoWork.setOnClickListener(v -> {
            projectlist.clear();
            shoplist.clear();
            shoplists.clear();
            shoppinglist.clear();
            if (adresslist != null) {
                adresslist.clear();
            }
            invoicelist.clear();
            orderchangelist.clear();
            onOrderInfo();
        });


    }

    /**
     * Submits the order: the flattened items as JSON in data, the address id, is_cart, and totals
     * from shopOrderBean, so a successful load must have happened. On success the response decides
     * the next screen: no order_list means nothing to pay; otherwise batch_code or ordersn plus
     * payment_module pick the payment route.
     */
    private void onOrderCorder(String data, String adressid) {
        // 显示loading
        showloading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("data", data);
        if (adressid != null && !adressid.isEmpty()) {
            params.put("address_id", adressid);
        } else {
            params.put("address_id", address_id);
        }
        params.put("is_cart", iscart);
        params.put("total_buy_num", String.valueOf(shopOrderBean.getTotal()));
        params.put("total_price", shopOrderBean.getOrder_price());
        // Entries with an empty title are the "no invoice" defaults and are not sent. The removal
        // works on a copy, so invoicelist keeps those entries.
        List<userInvoiceBean> sendlist = new ArrayList<>(invoicelist);
        // Entries that are null or have an empty title are dropped from the copy; if none remain,
        // user_invoice is sent as an empty string rather than an empty JSON array.
        Iterator<userInvoiceBean> iterator = sendlist.iterator();
        while (iterator.hasNext()) {
            userInvoiceBean element = iterator.next();
            if (element == null || element.getInvoice_title().isEmpty()) {
                iterator.remove();
            }
        }
        if (!sendlist.isEmpty()) {
            Gson gson = new Gson();
            String temdata = gson.toJson(sendlist);
            params.put("user_invoice", temdata);
        } else {
            params.put("user_invoice", "");
        }

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.OrderCorder;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement response) {
                // The raw JSON text of the response data is passed on and parsed with org.json
                // below.
                return response.toString();
            }

            @Override
            public void onSucess(String str) {
                // 关闭 loading
                loadDiss();
                try {
                    // Any JSONException outside the inner catches, such as a missing
                    // payment_module, is swallowed: the loading dialog is already closed and the
                    // screen stays as it is.
                    JSONObject object = new JSONObject(str);
                    //判断是否需要支付
                    JSONArray order_list = null;
                    // A missing order_list throws and is swallowed, leaving null, which takes the
                    // no-payment branch.
                    try {
                        order_list = object.getJSONArray("order_list");
                    } catch (JSONException e) {

                    }
                    if (order_list != null && order_list.length() != 0) {
                        try {
                            // batch_code is preferred; when it is missing it becomes "" and
                            // ordersn is read instead. Later branches test batch_code against ""
                            // to choose between the two values and between state 0 and 1.
                            batch_code = object.getString("batch_code");
                        } catch (JSONException e) {
                            batch_code = "";
                            try {
                                ordersn = object.getString("ordersn");
                            } catch (JSONException ex) {
                            }
                        }
                        payment_module = object.getString("payment_module");
                        // Counts how many of three payment names occur as substrings of
                        // payment_module. "zftpay,offline" gives 2 and opens the payment center;
                        // "zftpay" alone gives 1 and pays directly; "offline" alone gives 1 but
                        // fails the zftpay test, so it goes to the transfer screen. A module
                        // containing none of the names also reaches the transfer branch.
                        int paysize = 0;
                        if (payment_module.contains("zftpay")) {
                            paysize += 1;
                        }
                        if (payment_module.contains("offline")) {
                            paysize += 1;
                        }
                        if (payment_module.contains("zfthelppay")) {
                            paysize += 1;
                        }
                        // With two or more routes the user chooses on the payment center screen;
                        // state 1 marks an ordersn and state 0 a batch_code, and this screen
                        // finishes.
                        if (paysize >= 2) {
                            //支付中心页面
                            Intent intent = new Intent(baseacivity, PayCenterActivity.class);
                            if (batch_code.equals("")) {
                                ordersn = object.getString("ordersn");
                                intent.putExtra("ordersn", ordersn);
                                intent.putExtra("state", 1);
                            } else {
                                intent.putExtra("batch_code", batch_code);
                                intent.putExtra("state", 0);
                            }
                            intent.putExtra("payment_module", payment_module);
                            intent.putExtra("type", "buy");
                            intent.putExtra("from", "order");
                            intent.putExtra("total_price", shopOrderBean.getOrder_price());
                            startActivity(intent);
                            finish();
                        } else if (payment_module.contains("zftpay")) {
                            // A single zftpay route pays in place; onPay's int argument 1 sends
                            // the value as ordersn, 0 as batch_code.
                            if (batch_code.equals("")) {
                                ordersn = object.getString("ordersn");
                                onPay(ordersn, 1);
                            } else {
                                onPay(batch_code, 0);
                            }
                        } else {
                            //转账
                            Intent intent = new Intent(baseacivity, TransferActivity.class);
                            if (batch_code.equals("")) {
                                ordersn = object.getString("ordersn");
                                // The transfer screen receives an ordersn under the batch_code key
                                // as well, told apart by state 1.
                                intent.putExtra("batch_code", ordersn);
                                intent.putExtra("state", 1);
                            } else {
                                intent.putExtra("batch_code", batch_code);
                                intent.putExtra("state", 0);
                            }
                            intent.putExtra("type", "buy");
                            intent.putExtra("from", "order");
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        // A missing or empty order_list is treated as submitted with nothing to
                        // pay, and the user goes to CustMineActivity with select 0.
                        ToastUtil.show(OrderActivity.this, "提交成功");
                        Intent intent = new Intent(OrderActivity.this, CustMineActivity.class);
                        intent.putExtra("select", 0);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            public void error(String e, int state) {
                // 关闭 loading
                loadDiss();

                // Without network the submit failure switches to the no-network panel and hides
                // the list and bars; tapping that panel reloads the order.
                if (NetStateUtils.getAPNType(OrderActivity.this) == 0 || NetStateUtils.isNetworkConnected(OrderActivity.this) == false) {
                    linNoWork.setVisibility(View.VISIBLE);
                    relaOrderSelect.setVisibility(View.GONE);
                    linOrderDiscount.setVisibility(View.GONE);
                    relaOrderTitle.setVisibility(View.GONE);
                    recyOrder.setVisibility(View.GONE);
                    ToastUtil.show(OrderActivity.this, "网络异常，请稍后再试");
                } else if (state == 10101 || state == 401) {
                    // An expired login only opens LoginActivity; this screen stays underneath with
                    // its state unchanged.
                    ToastUtil.show(OrderActivity.this, "账号已失效，请重新登录");
                    startActivity(new Intent(OrderActivity.this, LoginActivity.class));

                } else if (state == 40001) {
                    // State 40001 shows the server message, clears every list onOrderInfo fills
                    // along with the header address, then reloads the order.
                    ToastUtil.show(OrderActivity.this, e);
                    projectlist.clear();
                    shoplist.clear();
                    shoplists.clear();
                    shoppinglist.clear();
                    if (adresslist != null) {
                        adresslist.clear();
                    }
                    invoicelist.clear();
                    orderchangelist.clear();
                    defaultAdress = null;
                    onOrderInfo();
                } else {
                    ToastUtil.show(OrderActivity.this, e);
                }
            }
        });

    }

    /**
     * While any of the six popups is showing, touches to the activity's own window are dropped by
     * returning false, so the page under the dimmed area cannot be scrolled or tapped; the popups
     * are separate windows and still receive their touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //有弹窗显示时不分发触摸事件
        if (popuInvoice != null && popuInvoice.isShowing()) {
            return false;
        }
        if (popuInstruct != null && popuInstruct.isShowing()) {
            return false;
        }
        if (popuChangeAdress != null && popuChangeAdress.isShowing()) {
            return false;
        }
        if (popuAdressList != null && popuAdressList.isShowing()) {
            return false;
        }
        if (popuAdressAdd != null && popuAdressAdd.isShowing()) {
            return false;
        }
        if (CpopupWindow != null && CpopupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Same steps as initcloseKeyBoard: the keyboard is hidden through the decor view's token when
     * that view exists.
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * Finds the header views, builds the loading dialog and reads the intent extras. data is the
     * payload for the order preview request and may be null, in which case onOrderInfo leaves it
     * out.
     */
    @Override
    public void initDatas() {

        nest_order_adress = findViewById(R.id.nest_order_adress);
        rela_order_adress = findViewById(R.id.rela_order_adress);
        rela_order_adress_defult = findViewById(R.id.rela_order_adress_defult);
        rela_order_adress_no = findViewById(R.id.rela_order_adress_no);
        tx_order_peoname = findViewById(R.id.tx_order_peoname);
        tx_order_peophone = findViewById(R.id.tx_order_peophone);
        tx_order_adress = findViewById(R.id.tx_order_adress);
        ima_order_add = findViewById(R.id.ima_order_add);
        rela_more_adress = findViewById(R.id.rela_more_adress);
        // Dialog used directly by the address requests; the order, upload and city requests use
        // showloading and loadDiss instead.
        loadingDialog = new Dialog(baseacivity, R.style.CustomDialogStyle);
        // 设置Dialog的布局文件
        loadingDialog.setContentView(R.layout.view_loading);
        // The user cannot dismiss the loading dialog with back or outside taps.
        loadingDialog.setCancelable(false);
        Intent intent = getIntent();
        data = intent.getStringExtra("data");
        ordertype = intent.getStringExtra("ordertype");
        iscart = intent.getStringExtra("iscart");
        // egoutype stays null unless SHOPTYPE holds a non-empty value.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
        }
    }

    /**
     * Writes the current address id, name, phone and text into each bean's default_address; used
     * when the order is not split, so ordercopylist and orderchangelist match the rewritten
     * shoppinglist.
     */
    private void setListAdress(List<OrderChangeBean> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).getDefault_address().setId(address_id);
            list.get(i).getDefault_address().setR_name(orderAdressName);
            list.get(i).getDefault_address().setR_tel(orderAdressPhone);
            list.get(i).getDefault_address().setR_address(adressinfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择地址之后返回修改地址
        if (requestCode == ORDER_ADD) {
            // ORDER_ADD results are used whenever data is present, with no resultCode check. The
            // address is stored in adresslist under the project id of the first item of group
            // statePosition, and address_id must be decimal text for Integer.parseInt.
            if (data != null) {
                orderAdressName = data.getStringExtra("orderAdressName");
                orderAdressPhone = data.getStringExtra("orderAdressPhone");
                orderAdressPosition = data.getStringExtra("orderAdressPosition");
                orderAdressDetailed = data.getStringExtra("orderAdressDetailed");
                address_id = data.getStringExtra("address_id");
                ProjectBean bean = new ProjectBean();
                bean.setR_name(orderAdressName);
                bean.setR_tel(orderAdressPhone);
                bean.setR_address(orderAdressPosition + orderAdressDetailed);
                bean.setId(Integer.parseInt(address_id));
                if (adresslist == null) {
                    adresslist = new HashMap<>();
                }
                // put replaces any address stored earlier for the same project id.
                adresslist.put(shoppinglist.get(statePosition).get(0).get(0).getProject_id(), bean);
                orderAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == ORDER_CHANGE && resultCode == RESULT_OK) {
            // A chosen address replaces the header address, creating defaultAdress when there was
            // none, and the header card is shown in place of the no-address row.
            if (data != null) {
                orderAdressName = data.getStringExtra("name");
                orderAdressPhone = data.getStringExtra("phone");
                adressinfo = data.getStringExtra("adressinfo");
                address_id = data.getStringExtra("address_id");

                if (defaultAdress == null) {
                    defaultAdress = new OrderBean.DefaultBean();
                }
                defaultAdress.setR_address(adressinfo);
                defaultAdress.setR_name(orderAdressName);
                defaultAdress.setR_tel(orderAdressPhone);
                defaultAdress.setId(address_id);
                rela_order_adress.setVisibility(View.VISIBLE);
                rela_order_adress_no.setVisibility(View.GONE);
                tx_order_peoname.setText(orderAdressName);
                tx_order_peophone.setText(orderAdressPhone);
                tx_order_adress.setText(adressinfo);

                //如果地址不同,对数据状态进行更改
                if (!address_id.equals(shoppinglist.get(statePosition).get(0).get(0).getDefault_address().getId())) {
                    // Only an address that differs from that of group statePosition changes the
                    // lists. In a split order only that group moves; otherwise every item takes
                    // the new address and the order stays one group.
                    if (is_change_adress) {
                        //判断新地址是否已有分组
                        int j = 0;
                        // Looks for a group already using the new address; when none is found, j
                        // ends equal to the group count.
                        boolean type = false;
                        for (; j < shoppinglist.size(); j++) {
                            if (address_id.equals(shoppinglist.get(j).get(0).get(0).getDefault_address().getId())) {
                                type = true;
                                break;
                            }
                        }
                        //需要变更的商品
                        List<List<OrderChangeBean>> shoplist = shoppinglist.get(statePosition);
                        // The local shoplist is the group being moved and shadows the field of the
                        // same name; its items get the new address in place.
                        for (int u = 0; u < shoplist.size(); u++) {
                            for (int v = 0; v < shoplist.get(u).size(); v++) {
                                shoplist.get(u).get(v).getDefault_address().setId(address_id);
                                shoplist.get(u).get(v).getDefault_address().setR_name(orderAdressName);
                                shoplist.get(u).get(v).getDefault_address().setR_tel(orderAdressPhone);
                                shoplist.get(u).get(v).getDefault_address().setR_address(adressinfo);
                            }
                        }
                        //如果地址已存在,合并到该地址分组
                        if (type) {
                            // Merging walks the moved buckets from last to first and inserts each
                            // at the front of the target, so buckets whose shops are new to the
                            // target keep their order: b0, b1 end up as b0, b1 ahead of the
                            // target's own buckets.
                            for (int i = shoplist.size() - 1; i >= 0; i--) {
                                //判断之前是否含有sid信息
                                boolean sidtype = false;
                                int postion = 0;
                                // Finds a bucket of the target group from the same shop; without a
                                // break the last matching bucket wins.
                                for (int u = 0; u < shoppinglist.get(j).size(); u++) {
                                    //转移商品 sid相同
                                    if (shoplist.get(i).get(0).getSid().equals(shoppinglist.get(j).get(u).get(0).getSid())) {
                                        sidtype = true;
                                        postion = u;
                                    }
                                }
                                //如果之前含有sid信息,判断商品类型是否为1/3
                                if (sidtype) {
                                    // Same shop found: if that bucket is a shared type 1/3 bucket,
                                    // the moved 1/3 items join its front and type 2 items get
                                    // their own buckets at the group's front; if it is a type 2
                                    // bucket, the moved 1/3 items are gathered into a new bucket
                                    // placed first. A bucket from a shop not yet in the target
                                    // group is moved whole.
                                    if (shoppinglist.get(j).get(postion).get(0).getType().equals("1") || shoppinglist.get(j).get(postion).get(0).getType().equals("3")) {
                                        for (int u = shoplist.get(i).size() - 1; u >= 0; u--) {
                                            if (shoplist.get(i).get(u).getType().equals("1") || shoplist.get(i).get(u).getType().equals("3")) {
                                                shoppinglist.get(j).get(postion).add(0, shoplist.get(i).get(u));
                                            } else {
                                                List<OrderChangeBean> temcas = new ArrayList<>();
                                                temcas.add(shoplist.get(i).get(u));
                                                shoppinglist.get(j).add(0, temcas);
                                            }
                                        }
                                    } else {
                                        List<OrderChangeBean> temca = new ArrayList<>();
                                        for (int u = shoplist.get(i).size() - 1; u >= 0; u--) {
                                            if (shoplist.get(i).get(u).getType().equals("1") || shoplist.get(i).get(u).getType().equals("3")) {
                                                temca.add(shoplist.get(i).get(u));
                                            } else {
                                                List<OrderChangeBean> temcas = new ArrayList<>();
                                                temcas.add(shoplist.get(i).get(u));
                                                shoppinglist.get(j).add(0, temcas);
                                            }
                                        }
                                        shoppinglist.get(j).add(0, temca);
                                    }
                                } else {
                                    //转移商品 sid不同
                                    shoppinglist.get(j).add(0, shoplist.get(i));
                                }

                            }
                            //删除对应的statePosition数据
                            shoppinglist.remove(statePosition);
                        } else {
                            //移除原分组,再以新地址放到首位
                            shoppinglist.remove(statePosition);
                            // With no group for the new address, the moved group is removed and
                            // reinserted at the top.
                            shoppinglist.add(0, shoplist);
                        }
                        // Merging can leave a single group, which ends the split state, and
                        // onTiTleShow then shows the header card again.
                        if (shoppinglist.size() == 1) {
                            is_change_adress = false;
                        } else {
                            is_change_adress = true;
                        }
                        onTiTleShow();
                    } else {
                        //未拆分地址时,全部商品改为新地址
                        for (int i = 0; i < shoppinglist.size(); i++) {
                            // Unsplit order: every item in shoppinglist takes the new address, and
                            // setListAdress keeps both flat lists in step so the change popup
                            // later groups them under it.
                            for (int u = 0; u < shoppinglist.get(i).size(); u++) {
                                for (int v = 0; v < shoppinglist.get(i).get(u).size(); v++) {
                                    shoppinglist.get(i).get(u).get(v).getDefault_address().setId(address_id);
                                    shoppinglist.get(i).get(u).get(v).getDefault_address().setR_name(orderAdressName);
                                    shoppinglist.get(i).get(u).get(v).getDefault_address().setR_tel(orderAdressPhone);
                                    shoppinglist.get(i).get(u).get(v).getDefault_address().setR_address(adressinfo);
                                }
                            }
                        }
                        setListAdress(ordercopylist);
                        setListAdress(orderchangelist);

                    }
                    // The adapter is refreshed only when the address differed; choosing the same
                    // address only updates the header.
                    orderAdapter.updataList(shoppinglist, invoicelist, is_change_adress);
                }
            }
        } else if (requestCode == ORDER_INVOICE && resultCode == RESULT_OK) {
            // Invoice header picked in InvoiceHeadActivity: the fields go into invoice_testbean
            // and into the popup's edit fields, and invoice_result 2 makes Invoiceshow unfold the
            // enterprise block. Missing int extras read as 0, which matches no branch in
            // Invoiceshow.
            if (data != null) {
                int invoice_type = data.getIntExtra("invoice_type", 0);
                int invoice_sub_type = data.getIntExtra("invoice_sub_type", 0);
                String invoice_title = data.getStringExtra("invoice_title");
                String payee_register_no = data.getStringExtra("payee_register_no");
                String payee_address = data.getStringExtra("payee_address");
                String payee_tel = data.getStringExtra("payee_tel");
                String payee_bank_account = data.getStringExtra("payee_bank_account");
                String payee_bank_name = data.getStringExtra("payee_bank_name");
                String receive_tel = data.getStringExtra("receive_tel");
                invoice_testbean.setInvoice_type(invoice_type);
                invoice_testbean.setInvoice_sub_type(invoice_sub_type);
                invoice_testbean.setInvoice_title(invoice_title);
                invoice_testbean.setPayee_register_no(payee_register_no);
                invoice_testbean.setPayee_address(payee_address);
                invoice_testbean.setPayee_tel(payee_tel);
                invoice_testbean.setPayee_bank_account(payee_bank_account);
                invoice_testbean.setPayee_bank_name(payee_bank_name);
                invoice_testbean.setReceive_tel(receive_tel);
                // Setting the fields runs their watchers, which write the values back into
                // invoice_testbean after the regex filters; the name and title fields both write
                // invoice_title with the same text.
                edi_popu_invoice_name.setText(invoice_title);
                edi_popu_invoice_phone.setText(receive_tel);

                edi_popu_invoice_tt.setText(invoice_title);
                edi_popu_invoice_code.setText(payee_register_no);
                edi_popu_invoice_adress.setText(payee_address);
                edi_popu_invoice_project_phone.setText(payee_tel);
                edi_popu_invoice_project_bank.setText(payee_bank_name);
                edi_popu_invoice_project_bankcode.setText(payee_bank_account);
                // invoice_result stays 2 until the popup is opened again, which resets it to 1.
                invoice_result = 2;
                Invoiceshow(invoice_testbean);
            }
        }

    }

    //获取收货地址列表
    public void onAdressInfo(int ProPosition, int shoptopsition, String valtype) {
        // 显示loading
        loadingDialog.show();

        // Loads the saved addresses into AdressInfoList. valtype "1" opens the list popup for the
        // given item; any other value resets the highlight to the first row and refreshes
        // orderAdressListAdapter, so that popup must have been built earlier, as in the
        // add-address flow.
        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.AdressInfo;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<List<AdressInfoBean>>() {
            @Override
            public List<AdressInfoBean> convert(JsonElement response) {
                return new Gson().fromJson(response, new TypeToken<List<AdressInfoBean>>(){}.getType());
            }

            @Override
            public void onSucess(List<AdressInfoBean> list) {
                // 关闭 loading
                loadingDialog.dismiss();
                AdressInfoList = list;
                // The list is replaced as a whole, so a newly added address shows up after the
                // refresh.
                if (valtype.equals("1")) {
                    //地址列表
                    onPopuAdressList(ProPosition, shoptopsition);
                } else {
                    adress_select = 0;
                    orderAdressListAdapter.updatalist(AdressInfoList, adress_select);
                }


            }

            @Override
            public void error(String e, int state) {
                // 关闭 loading
                loadingDialog.dismiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || NetStateUtils.isNetworkConnected(baseacivity) == false) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else if (state == 10101 || state == 401) {
                    ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                    startActivity(new Intent(baseacivity, LoginActivity.class));

                } else {
                    ToastUtil.show(baseacivity, e);
                }
            }
        });
    }

    /**
     * Hides the keyboard whenever the screen pauses.
     */
    @Override
    public void onPause() {
        super.onPause();

        initcloseKeyBoard();
    }

    /**
     * Add-address popup for one item of the change flow; the positions are passed through to
     * OnAdressAdd and then onAdressInfo. It is focusable so its fields can take input, unlike the
     * address list popups.
     */
    public void onPopuAdressAdd(int ProPosition, int shoptopsition) {
        View popu = LayoutInflater.from(baseacivity).inflate(R.layout.popu_change_adress_add, null, false);
        LinearLayout lin_adressadd_close = popu.findViewById(R.id.lin_adressadd_close);
        edi_adress_name = popu.findViewById(R.id.edi_adress_name);
        edi_adress_phone = popu.findViewById(R.id.edi_adress_phone);
        RelativeLayout rela_adress_position = popu.findViewById(R.id.rela_adress_position);
        tx_adress_position = popu.findViewById(R.id.tx_adress_position);
        edi_adress_detailed = popu.findViewById(R.id.edi_adress_detailed);
        LinearLayout lin_adressadd = popu.findViewById(R.id.lin_adressadd);
        //  popwindow 显示的view的宽与高
        new DensityUtils();
        int height = DensityUtils.dip2px(baseacivity, 600);
        //创建一个popwindow  或是 popwindow 设置 设置宽与高
        popuAdressAdd = new PopupWindow(popu, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popuAdressAdd.setAnimationStyle(R.style.PopupcularAnim);
        popuAdressAdd.setContentView(popu);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;             //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popuAdressAdd.setFocusable(true);
        popuAdressAdd.setTouchable(true);
        popuAdressAdd.setOutsideTouchable(false);
        popuAdressAdd.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popuAdressAdd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Touches inside the popup's visible rectangle pass through by returning false; anything
        // outside is consumed by returning true, e.g. a touch with a negative y above the popup
        // does nothing.
        popuAdressAdd.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                Rect frame = new Rect();
                view.getLocalVisibleRect(frame);

                if (frame.contains(x, y)) {
                    return false;
                }
                return true;//处理事件
            }
        });
        //关闭新增地址
        lin_adressadd_close.setOnClickListener(this::doCloseAdressAdd);
        rela_adress_position.setOnClickListener(this::doOpenAdressChoose);
        lin_adressadd.setOnClickListener(v -> {
            initcloseKeyBoard();
            // Checks run in order and stop at the first failure: name present, phone present,
            // phone accepted by PhoneClass.isChinaPhoneLegal, region picked, detail present; only
            // then is the request sent.
            if (edi_adress_name.getText().toString().isEmpty()) {
                ToastUtil.show(baseacivity, "请输入收货人姓名");
            } else if (edi_adress_phone.getText().toString().isEmpty()) {
                ToastUtil.show(baseacivity, "请输入手机号码");
            } else if (!PhoneClass.isChinaPhoneLegal(edi_adress_phone.getText().toString())) {
                ToastUtil.show(baseacivity, "请输入正确的手机号码");
            } else if (tx_adress_position.getText().toString().isEmpty()) {
                ToastUtil.show(baseacivity, "请选择省市区");
            } else if (edi_adress_detailed.getText().toString().isEmpty()) {
                ToastUtil.show(baseacivity, "请输入详细地址");
            } else {
                hideInput();
                OnAdressAdd(ProPosition, shoptopsition);
            }

        });
        popuAdressAdd.showAtLocation(popu, Gravity.BOTTOM, 0, 0);
    }

    //发票
    public void onPopuInvoice(List<OrderChangeBean> list) {
        // Opens the invoice popup for one bucket of items; its sku ids select which invoicelist
        // entries the popup edits. The bean shown is the first matching invoicelist entry; edits
        // go into it as typed and are copied to every sku of the bucket only by submit or the
        // no-invoice button.
        List<String> sku_ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            sku_ids.add(list.get(i).getSku_id());
        }
        // Only the first item's shop invoice types are read, so the list must not be empty;
        // buckets hold items of a single shop, as built in onOrderInfo and doConfirmChangeAdress.
        shop_invoice_type = list.get(0).getShop_invoice_type();
        //默认false
        invoice_project_show = false;
        // A fresh open folds the enterprise extras; only a return from the header picker,
        // invoice_result 2, unfolds them.
        invoice_result = 1;
        View popu = LayoutInflater.from(baseacivity).inflate(R.layout.popu_order_invoice, null, false);
        LinearLayout lin_order_invoice_close = popu.findViewById(R.id.lin_order_invoice_close);
        TextView tx_invoice_notice = popu.findViewById(R.id.tx_invoice_notice);
        lin_popu_invoice_ordinary = popu.findViewById(R.id.lin_popu_invoice_ordinary);
        tx_popu_invoice_ordinary = popu.findViewById(R.id.tx_popu_invoice_ordinary);
        lin_popu_invoice_value = popu.findViewById(R.id.lin_popu_invoice_value);
        tx_popu_invoice_value = popu.findViewById(R.id.tx_popu_invoice_value);
        LinearLayout lin_invoice_select = popu.findViewById(R.id.lin_invoice_select);
        //普票
        lin_popu_invoice_type = popu.findViewById(R.id.lin_popu_invoice_type);
        lin_popu_invoice_mine = popu.findViewById(R.id.lin_popu_invoice_mine);
        tx_popu_invoice_mine = popu.findViewById(R.id.tx_popu_invoice_mine);
        lin_popu_invoice_project = popu.findViewById(R.id.lin_popu_invoice_project);
        tx_popu_invoice_project = popu.findViewById(R.id.tx_popu_invoice_project);
        //个人
        lin_popu_invoice_mineall = popu.findViewById(R.id.lin_popu_invoice_mineall);
        lin_popu_invoice_name = popu.findViewById(R.id.lin_popu_invoice_name);
        edi_popu_invoice_name = popu.findViewById(R.id.edi_popu_invoice_name);
        edi_popu_invoice_phone = popu.findViewById(R.id.edi_popu_invoice_phone);
        edi_popu_invoice_yx = popu.findViewById(R.id.edi_popu_invoice_yx);
        //企业
        lin_popu_invoice_projectall = popu.findViewById(R.id.lin_popu_invoice_projectall);
        edi_popu_invoice_tt = popu.findViewById(R.id.edi_popu_invoice_tt);
        edi_popu_invoice_code = popu.findViewById(R.id.edi_popu_invoice_code);
        lin_nvoice_project = popu.findViewById(R.id.lin_nvoice_project);
        edi_popu_invoice_adress = popu.findViewById(R.id.edi_popu_invoice_adress);
        edi_popu_invoice_project_phone = popu.findViewById(R.id.edi_popu_invoice_project_phone);
        edi_popu_invoice_project_bank = popu.findViewById(R.id.edi_popu_invoice_project_bank);
        edi_popu_invoice_project_bankcode = popu.findViewById(R.id.edi_popu_invoice_project_bankcode);

        // Focus goes to the personal name field and the keyboard is asked to show for it.
        edi_popu_invoice_name.requestFocus();
        edi_popu_invoice_name.setFocusableInTouchMode(true);

        edi_popu_invoice_phone.setFocusableInTouchMode(true);

        edi_popu_invoice_yx.setFocusableInTouchMode(true);

        edi_popu_invoice_tt.setFocusableInTouchMode(true);

        edi_popu_invoice_code.setFocusableInTouchMode(true);

        edi_popu_invoice_adress.setFocusableInTouchMode(true);

        edi_popu_invoice_project_phone.setFocusableInTouchMode(true);

        edi_popu_invoice_project_bank.setFocusableInTouchMode(true);

        edi_popu_invoice_project_bankcode.setFocusableInTouchMode(true);


        //显示软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(edi_popu_invoice_name, InputMethodManager.SHOW_IMPLICIT);
        }
        TextView tx_popu_invoice_remark = popu.findViewById(R.id.tx_popu_invoice_remark);
        LinearLayout lin_order_invoice_state = popu.findViewById(R.id.lin_order_invoice_state);
        tx_order_invoice_state = popu.findViewById(R.id.tx_order_invoice_state);
        ima_order_invoice_state = popu.findViewById(R.id.ima_order_invoice_state);

        LinearLayout lin_popu_invoice_mx = popu.findViewById(R.id.lin_popu_invoice_mx);
        TextView tx_popu_invoice_mx = popu.findViewById(R.id.tx_popu_invoice_mx);
        LinearLayout lin_popu_invoice_lb = popu.findViewById(R.id.lin_popu_invoice_lb);
        TextView tx_popu_invoice_lb = popu.findViewById(R.id.tx_popu_invoice_lb);
        LinearLayout lin_popu_invoice_zz = popu.findViewById(R.id.lin_popu_invoice_zz);
        TextView tx_popu_invoice_zz = popu.findViewById(R.id.tx_popu_invoice_zz);
        LinearLayout lin_popu_invoice_dz = popu.findViewById(R.id.lin_popu_invoice_dz);
        TextView tx_popu_invoice_dz = popu.findViewById(R.id.tx_popu_invoice_dz);
        Button but_invoice = popu.findViewById(R.id.but_invoice);
        Button but_invoice_no = popu.findViewById(R.id.but_invoice_no);

        // The no-invoice button is made visible on every open.
        but_invoice_no.setVisibility(View.VISIBLE);
        //需要单独判断弹窗使用数据

        for (int i = 0; i < invoicelist.size(); i++) {
            // If no entry matches, invoice_testbean keeps whatever bean it held before, including
            // one from another bucket.
            if (sku_ids.contains(invoicelist.get(i).getSku_ids())) {
                invoice_testbean = invoicelist.get(i);
                break;
            }
        }
        // Invoiceshow runs before the watchers are attached below, so filling the fields here does
        // not write back into the bean.
        Invoiceshow(invoice_testbean);

        //  popwindow 显示的view的宽与高
        new DensityUtils();
        int height = DensityUtils.dip2px(baseacivity, 600);
        //创建一个popwindow  或是 popwindow 设置 设置宽与高
        popuInvoice = new PopupWindow(popu, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popuInvoice.setAnimationStyle(R.style.PopupcularAnim);
        popuInvoice.setContentView(popu);
        popuInvoice.setFocusable(true);
        popuInvoice.setTouchable(true);
        //设置popupwindow是否点击外层隐藏
        popuInvoice.setOutsideTouchable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;             //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        // Same inside and outside touch filter as the add-address popup.
        popuInvoice.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                Rect frame = new Rect();
                view.getLocalVisibleRect(frame);

                if (frame.contains(x, y)) {
                    return false;
                }
                return true;//处理事件
            }
        });

        lin_order_invoice_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popuInvoice.dismiss();
            }
        });
        //说明
        tx_invoice_notice.setOnClickListener(v -> {
            if (IsClickUtils.ischeck()) {
                onPopuInstruct();
            }
        });
        //抬头选择
        lin_invoice_select.setOnClickListener(v -> {
            StatisticsBase.insertData("发票抬头");
            Intent intent = new Intent(baseacivity, InvoiceHeadActivity.class);
            intent.putExtra("type", "order");
            startActivityForResult(intent, ORDER_INVOICE);
        });
        //普票
        lin_popu_invoice_ordinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to ordinary only when special is selected. With sub type 1 the
                // enterprise fields of the bean are cleared and the personal fields shown; with
                // sub type 2 the enterprise fields keep their values.
                if (invoice_testbean.getInvoice_type() == 2) {
                    invoice_testbean.setInvoice_type(1);
                    lin_popu_invoice_ordinary.setBackgroundResource(R.drawable.invoice_background);
                    tx_popu_invoice_ordinary.setTextColor(Color.parseColor("#FBB700"));
                    lin_popu_invoice_value.setBackgroundResource(R.drawable.seach_reset);
                    tx_popu_invoice_value.setTextColor(Color.parseColor("#111111"));
                    lin_popu_invoice_type.setVisibility(View.VISIBLE);
                    lin_popu_invoice_name.setVisibility(View.VISIBLE);
                    lin_popu_invoice_projectall.setVisibility(View.GONE);

                    if (invoice_testbean.getInvoice_sub_type() == 1) {
                        invoice_testbean.setInvoice_title("");
                        invoice_testbean.setPayee_register_no("");
                        invoice_testbean.setPayee_address("");
                        invoice_testbean.setPayee_tel("");
                        invoice_testbean.setPayee_bank_account("");
                        invoice_testbean.setPayee_bank_name("");
                        lin_popu_invoice_name.setVisibility(View.VISIBLE);
                        lin_popu_invoice_projectall.setVisibility(View.GONE);
                        lin_popu_invoice_mine.setBackgroundResource(R.drawable.invoice_background);
                        tx_popu_invoice_mine.setTextColor(Color.parseColor("#FBB700"));
                        lin_popu_invoice_project.setBackgroundResource(R.drawable.seach_reset);
                        tx_popu_invoice_project.setTextColor(Color.parseColor("#111111"));
                        edi_popu_invoice_name.setText(invoice_testbean.getInvoice_title());
                        edi_popu_invoice_phone.setText(invoice_testbean.getReceive_tel());
                        edi_popu_invoice_yx.setText(invoice_testbean.getReceive_email());
                    } else {
                        lin_popu_invoice_name.setVisibility(View.GONE);
                        lin_popu_invoice_projectall.setVisibility(View.VISIBLE);
                        lin_popu_invoice_mine.setBackgroundResource(R.drawable.seach_reset);
                        tx_popu_invoice_mine.setTextColor(Color.parseColor("#111111"));
                        lin_popu_invoice_project.setBackgroundResource(R.drawable.invoice_background);
                        tx_popu_invoice_project.setTextColor(Color.parseColor("#FBB700"));
                        edi_popu_invoice_tt.setText(invoice_testbean.getInvoice_title());
                        edi_popu_invoice_code.setText(invoice_testbean.getPayee_register_no());
                        edi_popu_invoice_adress.setText(invoice_testbean.getPayee_address());
                        edi_popu_invoice_project_phone.setText(invoice_testbean.getPayee_tel());
                        edi_popu_invoice_project_bank.setText(invoice_testbean.getPayee_bank_name());
                        edi_popu_invoice_project_bankcode.setText(invoice_testbean.getPayee_bank_account());
                    }
                }
            }
        });
        //专票
        lin_popu_invoice_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to special keeps the sub type value; if it is 1 the enterprise fields
                // are cleared and the extras folded, if it is 2 the entered enterprise data is
                // kept.
                if (invoice_testbean.getInvoice_type() == 1) {
                    invoice_testbean.setInvoice_type(2);
                    lin_popu_invoice_ordinary.setBackgroundResource(R.drawable.seach_reset);
                    tx_popu_invoice_ordinary.setTextColor(Color.parseColor("#111111"));
                    lin_popu_invoice_value.setBackgroundResource(R.drawable.invoice_background);
                    tx_popu_invoice_value.setTextColor(Color.parseColor("#FBB700"));
                    lin_popu_invoice_type.setVisibility(View.GONE);
                    lin_popu_invoice_name.setVisibility(View.GONE);
                    lin_popu_invoice_projectall.setVisibility(View.VISIBLE);
                    if (invoice_testbean.getInvoice_sub_type() == 1) {
                        invoice_testbean.setInvoice_title("");
                        invoice_testbean.setPayee_register_no("");
                        invoice_testbean.setPayee_address("");
                        invoice_testbean.setPayee_tel("");
                        invoice_testbean.setPayee_bank_account("");
                        invoice_testbean.setPayee_bank_name("");
                        lin_nvoice_project.setVisibility(View.GONE);
                        tx_order_invoice_state.setText("展开");
                        ima_order_invoice_state.setBackgroundResource(R.mipmap.sale_mxx);
                    }
                    edi_popu_invoice_tt.setText(invoice_testbean.getInvoice_title());
                    edi_popu_invoice_code.setText(invoice_testbean.getPayee_register_no());
                    edi_popu_invoice_adress.setText(invoice_testbean.getPayee_address());
                    edi_popu_invoice_project_phone.setText(invoice_testbean.getPayee_tel());
                    edi_popu_invoice_project_bank.setText(invoice_testbean.getPayee_bank_name());
                    edi_popu_invoice_project_bankcode.setText(invoice_testbean.getPayee_bank_account());

                }
            }
        });
        //普票个人
        lin_popu_invoice_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The personal sub type clears the title and all enterprise fields; the receive
                // phone and email are kept.
                if (invoice_testbean.getInvoice_sub_type() == 2) {
                    invoice_testbean.setInvoice_sub_type(1);
                    lin_popu_invoice_mine.setBackgroundResource(R.drawable.invoice_background);
                    tx_popu_invoice_mine.setTextColor(Color.parseColor("#FBB700"));
                    lin_popu_invoice_project.setBackgroundResource(R.drawable.seach_reset);
                    tx_popu_invoice_project.setTextColor(Color.parseColor("#111111"));
                    lin_popu_invoice_name.setVisibility(View.VISIBLE);
                    lin_popu_invoice_projectall.setVisibility(View.GONE);
                    invoice_testbean.setInvoice_title("");
                    invoice_testbean.setPayee_register_no("");
                    invoice_testbean.setPayee_address("");
                    invoice_testbean.setPayee_tel("");
                    invoice_testbean.setPayee_bank_account("");
                    invoice_testbean.setPayee_bank_name("");
                    edi_popu_invoice_name.setText(invoice_testbean.getInvoice_title());
                    edi_popu_invoice_phone.setText(invoice_testbean.getReceive_tel());
                    edi_popu_invoice_yx.setText(invoice_testbean.getReceive_email());
                }
            }
        });
        //普票企业
        lin_popu_invoice_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enterprise sub type keeps the current title and folds the extras.
                if (invoice_testbean.getInvoice_sub_type() == 1) {
                    invoice_testbean.setInvoice_sub_type(2);
                    lin_popu_invoice_mine.setBackgroundResource(R.drawable.seach_reset);
                    tx_popu_invoice_mine.setTextColor(Color.parseColor("#111111"));
                    lin_popu_invoice_project.setBackgroundResource(R.drawable.invoice_background);
                    tx_popu_invoice_project.setTextColor(Color.parseColor("#FBB700"));
                    lin_popu_invoice_name.setVisibility(View.GONE);
                    lin_nvoice_project.setVisibility(View.GONE);
                    lin_popu_invoice_projectall.setVisibility(View.VISIBLE);
                    invoice_project_show = false;
                    tx_order_invoice_state.setText("展开");
                    ima_order_invoice_state.setBackgroundResource(R.mipmap.sale_mxx);
                    edi_popu_invoice_tt.setText(invoice_testbean.getInvoice_title());
                    edi_popu_invoice_code.setText(invoice_testbean.getPayee_register_no());
                    edi_popu_invoice_adress.setText(invoice_testbean.getPayee_address());
                    edi_popu_invoice_project_phone.setText(invoice_testbean.getPayee_tel());
                    edi_popu_invoice_project_bank.setText(invoice_testbean.getPayee_bank_name());
                    edi_popu_invoice_project_bankcode.setText(invoice_testbean.getPayee_bank_account());
                }
            }
        });

        // Allows only Latin letters and CJK ideographs in the personal name. An invalid text loses
        // its last character and is set again, which re-enters this watcher until the text matches
        // or is empty: "a1b" becomes "a1" and then "a".
        edi_popu_invoice_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if (!s.toString().isEmpty()) {
                        String content = s.toString();
                        String regex = "^[a-zA-Z\\u4e00-\\u9fa5]+$";
                        if (!content.matches(regex)) {
                            content = content.substring(0, content.length() - 1);
                            edi_popu_invoice_name.setText(content);
                            edi_popu_invoice_name.setSelection(edi_popu_invoice_name.getText().length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including the filtered re-sets, ends with the title stored in the
                // bean; this field and the enterprise title field both write invoice_title.
                invoice_testbean.setInvoice_title(s.toString());
            }
        });
        // The cursor shows only while the field is focused, and gaining focus moves it to the end;
        // the other invoice fields repeat this pattern.
        edi_popu_invoice_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_name.setCursorVisible(false);
                } else {
                    edi_popu_invoice_name.setCursorVisible(true);
                    edi_popu_invoice_name.setSelection(edi_popu_invoice_name.getText().toString().length());
                }
            }
        });

        edi_popu_invoice_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Phone and email are stored unfiltered; only submit checks the email, and only
                // when it is not empty.
                invoice_testbean.setReceive_tel(s.toString());
            }
        });
        edi_popu_invoice_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_phone.setCursorVisible(false);
                } else {
                    edi_popu_invoice_phone.setCursorVisible(true);
                    edi_popu_invoice_phone.setSelection(edi_popu_invoice_phone.getText().toString().length());
                }
            }
        });

        edi_popu_invoice_yx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invoice_testbean.setReceive_email(s.toString());
            }
        });
        edi_popu_invoice_yx.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_yx.setCursorVisible(false);
                } else {
                    edi_popu_invoice_yx.setCursorVisible(true);
                    edi_popu_invoice_yx.setSelection(edi_popu_invoice_yx.getText().toString().length());
                }
            }
        });
        edi_popu_invoice_tt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s != null) {
                    if (!s.toString().isEmpty()) {
                        String content = s.toString();
                        // The enterprise title uses the same letters-and-ideographs filter and
                        // trimming as the personal name.
                        String regex = "^[a-zA-Z\\u4e00-\\u9fa5]+$";
                        if (!content.matches(regex)) {
                            content = content.substring(0, content.length() - 1);
                            edi_popu_invoice_tt.setText(content);
                            edi_popu_invoice_tt.setSelection(edi_popu_invoice_tt.getText().length());
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                invoice_testbean.setInvoice_title(s.toString());
            }
        });
        edi_popu_invoice_tt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_tt.setCursorVisible(false);
                } else {
                    edi_popu_invoice_tt.setCursorVisible(true);
                    edi_popu_invoice_tt.setSelection(edi_popu_invoice_tt.getText().toString().length());
                }
            }
        });
        edi_popu_invoice_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if (!s.toString().isEmpty()) {
                        String content = s.toString();
                        // The tax number allows ASCII letters and digits only; "91-A" is trimmed
                        // to "91-" and then to "91".
                        String regex = "^[a-zA-Z0-9]+$";
                        if (!content.matches(regex)) {
                            content = content.substring(0, content.length() - 1);
                            edi_popu_invoice_code.setText(content);
                            edi_popu_invoice_code.setSelection(edi_popu_invoice_code.getText().length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                invoice_testbean.setPayee_register_no(s.toString());
            }
        });
        edi_popu_invoice_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_code.setCursorVisible(false);
                } else {
                    edi_popu_invoice_code.setCursorVisible(true);
                    edi_popu_invoice_code.setSelection(edi_popu_invoice_code.getText().toString().length());
                }
            }
        });

        edi_popu_invoice_adress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if (!s.toString().isEmpty()) {
                        String content = s.toString();
                        // The address, like the bank name below, allows letters, digits and CJK
                        // ideographs, so spaces and punctuation are trimmed away from the end.
                        String regex = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";
                        if (!content.matches(regex)) {
                            content = content.substring(0, content.length() - 1);
                            edi_popu_invoice_adress.setText(content);
                            edi_popu_invoice_adress.setSelection(edi_popu_invoice_adress.getText().length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                invoice_testbean.setPayee_address(s.toString());
            }
        });
        edi_popu_invoice_adress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_adress.setCursorVisible(false);
                } else {
                    edi_popu_invoice_adress.setCursorVisible(true);
                    edi_popu_invoice_adress.setSelection(edi_popu_invoice_adress.getText().toString().length());
                }
            }
        });


        edi_popu_invoice_project_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The enterprise phone and the bank account below are stored without filtering.
                invoice_testbean.setPayee_tel(s.toString());
            }
        });
        edi_popu_invoice_project_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_project_phone.setCursorVisible(false);
                } else {
                    edi_popu_invoice_project_phone.setCursorVisible(true);
                    edi_popu_invoice_project_phone.setSelection(edi_popu_invoice_project_phone.getText().toString().length());
                }
            }
        });


        edi_popu_invoice_project_bank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if (!s.toString().isEmpty()) {
                        String content = s.toString();
                        String regex = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";
                        if (!content.matches(regex)) {
                            content = content.substring(0, content.length() - 1);
                            edi_popu_invoice_project_bank.setText(content);
                            edi_popu_invoice_project_bank.setSelection(edi_popu_invoice_project_bank.getText().length());
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                invoice_testbean.setPayee_bank_name(s.toString());
            }
        });
        edi_popu_invoice_project_bank.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_project_bank.setCursorVisible(false);
                } else {
                    edi_popu_invoice_project_bank.setCursorVisible(true);
                    edi_popu_invoice_project_bank.setSelection(edi_popu_invoice_project_bank.getText().toString().length());
                }
            }
        });

        edi_popu_invoice_project_bankcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invoice_testbean.setPayee_bank_account(s.toString());
            }
        });
        edi_popu_invoice_project_bankcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_popu_invoice_project_bankcode.setCursorVisible(false);
                } else {
                    edi_popu_invoice_project_bankcode.setCursorVisible(true);
                    edi_popu_invoice_project_bankcode.setSelection(edi_popu_invoice_project_bankcode.getText().toString().length());

                }
            }
        });

        //专票信息展开/收起
        lin_order_invoice_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the extra enterprise block, keeping the flag, the label and the arrow
                // icon in step.
                if (invoice_project_show) {
                    invoice_project_show = false;
                    tx_order_invoice_state.setText("展开");
                    ima_order_invoice_state.setBackgroundResource(R.mipmap.sale_mxx);
                    lin_nvoice_project.setVisibility(View.GONE);
                } else {
                    invoice_project_show = true;
                    tx_order_invoice_state.setText("收起");
                    ima_order_invoice_state.setBackgroundResource(R.mipmap.sale_mxs);
                    lin_nvoice_project.setVisibility(View.VISIBLE);
                }
            }
        });
        lin_popu_invoice_mx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    // The content choice changes the bean at once; it reaches invoicelist only
                    // through submit or the no-invoice button.
                    invoice_testbean.setInvoice_content("商品明细");
                    lin_popu_invoice_mx.setBackgroundResource(R.drawable.invoice_background);
                    tx_popu_invoice_mx.setTextColor(Color.parseColor("#FBB700"));
                    lin_popu_invoice_lb.setBackgroundResource(R.drawable.seach_reset);
                    tx_popu_invoice_lb.setTextColor(Color.parseColor("#111111"));
                }
            }
        });
        lin_popu_invoice_lb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invoice_testbean.setInvoice_content("商品类别");
                lin_popu_invoice_mx.setBackgroundResource(R.drawable.seach_reset);
                tx_popu_invoice_mx.setTextColor(Color.parseColor("#111111"));
                lin_popu_invoice_lb.setBackgroundResource(R.drawable.invoice_background);
                tx_popu_invoice_lb.setTextColor(Color.parseColor("#FBB700"));

            }
        });

        lin_popu_invoice_zz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // receive_type 1 and 2 select the two delivery forms that submit checks against
                // the shop's invoice types.
                invoice_testbean.setReceive_type(1);
                lin_popu_invoice_zz.setBackgroundResource(R.drawable.invoice_background);
                tx_popu_invoice_zz.setTextColor(Color.parseColor("#FBB700"));
                lin_popu_invoice_dz.setBackgroundResource(R.drawable.seach_reset);
                tx_popu_invoice_dz.setTextColor(Color.parseColor("#111111"));
            }
        });
        lin_popu_invoice_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invoice_testbean.setReceive_type(2);
                lin_popu_invoice_zz.setBackgroundResource(R.drawable.seach_reset);
                tx_popu_invoice_zz.setTextColor(Color.parseColor("#111111"));
                lin_popu_invoice_dz.setBackgroundResource(R.drawable.invoice_background);
                tx_popu_invoice_dz.setTextColor(Color.parseColor("#FBB700"));
            }
        });

        //不开发票
        but_invoice_no.setOnClickListener(new View.OnClickListener() {
            // Resets the bean to the same defaults onOrderInfo uses, copies it to every sku of the
            // bucket and closes the popup. Those entries have an empty title, so onOrderCorder
            // leaves them out of user_invoice.
            @Override
            public void onClick(View view) {
                invoice_testbean.setInvoice_type(1);
                invoice_testbean.setInvoice_sub_type(1);
                invoice_testbean.setInvoice_title("");
                invoice_testbean.setPayee_register_no("");
                invoice_testbean.setPayee_address("");
                invoice_testbean.setPayee_tel("");
                invoice_testbean.setPayee_bank_account("");
                invoice_testbean.setPayee_bank_name("");
                invoice_testbean.setReceive_email("");
                invoice_testbean.setReceive_tel("");
                invoice_testbean.setReceive_type(2);
                invoice_testbean.setInvoice_content("商品明细");
                for (int i = 0; i < invoicelist.size(); i++) {
                    if (sku_ids.contains(invoicelist.get(i).getSku_ids())) {
                        // Each sku gets its own Gson copy, so later edits to invoice_testbean do
                        // not change entries already written.
                        userInvoiceBean copy = new Gson().fromJson(new Gson().toJson(invoice_testbean), userInvoiceBean.class);
                        copy.setSku_ids(invoicelist.get(i).getSku_ids());
                        invoicelist.set(i, copy);
                    }
                }
                popuInvoice.dismiss();
                orderAdapter.notifyDataSetChanged();
            }
        });

        //提交
        but_invoice.setOnClickListener(new View.OnClickListener() {
            // Checks that the shop allows the chosen kind by a substring test on
            // shop_invoice_type: ordinary electronic needs "4", ordinary paper "2", special
            // electronic "3", special paper "1", so "1,2" allows only the two paper kinds. Then
            // required fields: a personal ordinary invoice needs a name and a valid email if one
            // is given; enterprise and special invoices need a title and a tax number. The first
            // failure shows a toast and leaves the popup open.
            @Override
            public void onClick(View view) {


                if (invoice_testbean.getInvoice_type() == 1) {
                    if (invoice_testbean.getReceive_type() == 2) {
                        //商家可否开电子普票
                        if (shop_invoice_type == null || !shop_invoice_type.contains("4")) {
                            ToastUtil.show(baseacivity, "店铺暂不支持此类型发票");
                            return;
                        }
                    } else {
                        //商家可否开纸质普票
                        if (shop_invoice_type == null || !shop_invoice_type.contains("2")) {
                            ToastUtil.show(baseacivity, "店铺暂不支持此类型发票");
                            return;
                        }
                    }
                    if (invoice_testbean.getInvoice_sub_type() == 1) {
                        //个人
                        if (invoice_testbean.getInvoice_title().isEmpty()) {
                            ToastUtil.show(baseacivity, "请填写您的姓名");
                            return;
                        } else if (!invoice_testbean.getReceive_email().isEmpty() && !Utils.isValidEmail(invoice_testbean.getReceive_email())) {
                            ToastUtil.show(baseacivity, "邮箱格式错误");
                            return;
                        }

                    } else if (invoice_testbean.getInvoice_sub_type() == 2) {
                        //企业
                        if (invoice_testbean.getInvoice_title().isEmpty()) {
                            ToastUtil.show(baseacivity, "请填写抬头名称");
                            return;
                        } else if (invoice_testbean.getPayee_register_no().isEmpty()) {
                            ToastUtil.show(baseacivity, "请填写单位税号");
                            return;
                        }
                    }
                } else if (invoice_testbean.getInvoice_type() == 2) {
                    //判断专票
                    if (invoice_testbean.getReceive_type() == 2) {
                        //商家可否开电子专票
                        if (shop_invoice_type == null || !shop_invoice_type.contains("3")) {
                            ToastUtil.show(baseacivity, "店铺暂不支持此类型发票");
                            return;
                        }
                    } else {
                        //商家可否开纸质专票
                        if (shop_invoice_type == null || !shop_invoice_type.contains("1")) {
                            ToastUtil.show(baseacivity, "店铺暂不支持此类型发票");
                            return;
                        }
                    }

                    if (invoice_testbean.getInvoice_title().isEmpty()) {
                        ToastUtil.show(baseacivity, "请填写抬头名称");
                        return;
                    } else if (invoice_testbean.getPayee_register_no().isEmpty()) {
                        ToastUtil.show(baseacivity, "请填写单位税号");
                        return;
                    }


                }
                // Every sku of this popup is given a copy of the bean that keeps its own sku id.
                for (int i = 0; i < invoicelist.size(); i++) {
                    // Every invoicelist entry of this bucket's skus is replaced, not only the
                    // first.
                    if (sku_ids.contains(invoicelist.get(i).getSku_ids())) {
                        userInvoiceBean copy = new Gson().fromJson(new Gson().toJson(invoice_testbean), userInvoiceBean.class);
                        copy.setSku_ids(invoicelist.get(i).getSku_ids());
                        invoicelist.set(i, copy);
                    }
                }
                // The adapter reads invoicelist, so it is refreshed after the copies are written.
                popuInvoice.dismiss();
                orderAdapter.notifyDataSetChanged();
            }
        });
        //popupwindow被隐藏时执行，背景变为透明
        popuInvoice.setOnDismissListener(() -> {
            // Restores full window alpha when the invoice popup closes by any route.
            lp.alpha = 1.0f; //0.0-1.0
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });

        // The anchor is a fresh inflation of the activity layout, as for the other bottom popups.
        View parent = LayoutInflater.from(baseacivity).inflate(R.layout.activity_order, null);
        popuInvoice.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Full-screen, focusable notes popup opened from the invoice popup; both the close row and the
     * button only dismiss it.
     */
    private void onPopuInstruct() {
        View popu = LayoutInflater.from(baseacivity).inflate(R.layout.popu_order_instruct, null, false);
        popuInstruct = new PopupWindow(popu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popuInstruct.setAnimationStyle(R.style.PopupcularAnim);
        popuInstruct.setContentView(popu);
        //设置popupwindow是否获取焦点
        popuInstruct.setFocusable(true);

        LinearLayout lin_order_instruct_close = popu.findViewById(R.id.lin_order_instruct_close);
        Button but_instruct = popu.findViewById(R.id.but_instruct);
        //关闭发票说明
        lin_order_instruct_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popuInstruct.dismiss();
            }
        });
        but_instruct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popuInstruct.dismiss();
            }
        });
        View parent = LayoutInflater.from(baseacivity).inflate(R.layout.activity_order, null);
        popuInstruct.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Split orders hide the header address card and show the more-addresses row. Otherwise the
     * card shows, and the more-addresses row appears only when the order has more than one item,
     * since one item cannot be split.
     */
    private void onTiTleShow() {
        if (is_change_adress) {
            rela_order_adress_defult.setVisibility(View.GONE);
            rela_more_adress.setVisibility(View.VISIBLE);
        } else {
            rela_order_adress_defult.setVisibility(View.VISIBLE);
            if (sku_nums > 1) {
                rela_more_adress.setVisibility(View.VISIBLE);
            } else {
                rela_more_adress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the order preview and region requests, installs the keyboard listener and wires the
     * click handlers; the two requests run independently of each other.
     */
    @Override
    public void processLogic() {

        onOrderInfo();
        OnCityInfo();
        setSoftKeyBoardListener();
        onClick();

    }

    /**
     * Loads the order preview, with method 1 on BaseURL unlike the other HttpRequest calls here,
     * and builds all screen state from it. It appends to invoicelist, orderchangelist, shoplist
     * and shoppinglist, so callers must clear them before a reload.
     */
    private void onOrderInfo() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("device_source", "mall");
        if (data != null) {
            params.put("data", data);
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.CorderConfirm;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<OrderBean>() {
            @Override
            public OrderBean convert(JsonElement response) {
                return new Gson().fromJson(response, OrderBean.class);
            }

            @Override
            public void onSucess(OrderBean bean) {

                // A total count of 0 means nothing is left to buy; the screen closes after a
                // toast.
                if (bean.getTotal() == 0) {
                    //数量为0
                    ToastUtil.show(OrderActivity.this, "商品无效，请重新选择");
                    finish();
                } else {
                    linNoWork.setVisibility(View.GONE);
                    relaOrderSelect.setVisibility(View.VISIBLE);
                    relaOrderTitle.setVisibility(View.VISIBLE);
                    recyOrder.setVisibility(View.VISIBLE);
                    //设置表头
                    shopOrderBean = bean;
                    // An order price of zero hides the currency view and shows a no-amount label;
                    // the price text must parse as a number.
                    if (Double.parseDouble(bean.getOrder_price()) == 0) {
                        txShopPriceMoney.setVisibility(View.GONE);
                        txShopPriceAll.setText("暂无金额");

                    } else {
                        txShopPriceMoney.setVisibility(View.VISIBLE);
                        txShopPriceAll.setText(bean.getOrder_price());

                    }
                    // The discount row is shown only when the discount is above 0; otherwise its
                    // visibility is left as it was.
                    if (Double.parseDouble(bean.getOrder_discount_price()) > 0) {
                        linOrderDiscount.setVisibility(View.VISIBLE);
                        txDiscount.setText(bean.getOrder_discount_price());
                    }
                    linSelectNum.setVisibility(View.VISIBLE);
                    linShopcartAllPrice.setVisibility(View.VISIBLE);
                    txShopWarning.setVisibility(View.GONE);
                    if (bean.getList().size() > 0) {
                        for (int i = 0; i < bean.getList().size(); i++) {
                            // One default invoice entry per item, keyed by sku id; an empty title
                            // means no invoice.
                            userInvoiceBean invoicetem = new userInvoiceBean();
                            invoicetem.setSku_ids(bean.getList().get(i).getSku_id());
                            invoicetem.setInvoice_type(1);
                            invoicetem.setInvoice_sub_type(1);
                            invoicetem.setInvoice_title("");
                            invoicetem.setPayee_register_no("");
                            invoicetem.setPayee_address("");
                            invoicetem.setPayee_tel("");
                            invoicetem.setPayee_bank_account("");
                            invoicetem.setPayee_bank_name("");
                            invoicetem.setReceive_email("");
                            invoicetem.setReceive_tel("");
                            invoicetem.setReceive_type(2);
                            invoicetem.setInvoice_content("商品明细");
                            invoicelist.add(invoicetem);
                        }
                        adresslist = bean.getProject_address();
                        defaultAdress = bean.getDefault_address();
                        // sku_nums counts the items, so onTiTleShow offers splitting only for
                        // orders with more than one item.
                        sku_nums = bean.getList().size();
                        //处理地址信息
                        onTiTleShow();
                        // Every item gets a copy of the header address, or a placeholder with id
                        // "-1" and empty texts when there is none; defaltadressid holds the same
                        // id.
                        String defaltadressid = "-1";
                        for (int i = 0; i < bean.getList().size(); i++) {
                            OrderChangeBean orderChange = new OrderChangeBean();
                            orderChange.setId(bean.getList().get(i).getId());
                            orderChange.setSku_id(bean.getList().get(i).getSku_id());
                            orderChange.setType(bean.getList().get(i).getType());
                            orderChange.setSname(bean.getList().get(i).getSname());
                            orderChange.setSid(bean.getList().get(i).getSid());
                            orderChange.setName(bean.getList().get(i).getName());
                            orderChange.setUnit(bean.getList().get(i).getUnit());
                            orderChange.setBrand_name(bean.getList().get(i).getBrand_name());
                            orderChange.setDeputy_name(bean.getList().get(i).getDeputy_name());
                            orderChange.setSale_price(bean.getList().get(i).getSale_price());
                            orderChange.setBatch_price(bean.getList().get(i).getBatch_price());
                            orderChange.setSupply_cycle(bean.getList().get(i).getSupply_cycle());
                            orderChange.setImg(bean.getList().get(i).getImg());
                            orderChange.setState(bean.getList().get(i).getState());
                            orderChange.setMinimum(bean.getList().get(i).getMinimum());
                            orderChange.setProject_id(bean.getList().get(i).getProject_id());
                            orderChange.setProject_name(bean.getList().get(i).getProject_name());
                            orderChange.setBuy_num(bean.getList().get(i).getBuy_num());
                            orderChange.setMcode(bean.getList().get(i).getMcode());
                            orderChange.setTotal_price(bean.getList().get(i).getTotal_price());
                            orderChange.setTotal_discount_price(bean.getList().get(i).getTotal_discount_price());
                            orderChange.setRemark_arr(bean.getList().get(i).getRemark_arr());
                            orderChange.setRemark(bean.getList().get(i).getRemark());
                            orderChange.setMaterial_code(bean.getList().get(i).getMaterial_code());
                            orderChange.setShop_invoice_type(bean.getList().get(i).getShop_invoice_type());
                            orderChange.setSelected(bean.getList().get(i).getSelected());
                            orderChange.setSku_state(bean.getList().get(i).getSku_state());
                            orderChange.setInventory(bean.getList().get(i).getInventory());
                            orderChange.setAttach("");
                            orderChange.setOrder_sample(false);
                            // This local shadows the field of the same name, so the field is
                            // reached as OrderActivity.this.defaultAdress.
                            OrderChangeBean.DefaultBean defaultAdress = new OrderChangeBean.DefaultBean();
                            if (OrderActivity.this.defaultAdress != null) {
                                defaultAdress.setId(OrderActivity.this.defaultAdress.getId());
                                defaultAdress.setR_address(OrderActivity.this.defaultAdress.getR_address());
                                defaultAdress.setR_name(OrderActivity.this.defaultAdress.getR_name());
                                defaultAdress.setR_tel(OrderActivity.this.defaultAdress.getR_tel());
                            } else {
                                defaultAdress.setId("-1");
                                defaultAdress.setR_address("");
                                defaultAdress.setR_name("");
                                defaultAdress.setR_tel("");
                            }
                            orderChange.setDefault_address(defaultAdress);
                            orderchangelist.add(orderChange);

                        }
                        // Shows the header card or the no-address row, depending on whether the
                        // response had a default address.
                        if (OrderActivity.this.defaultAdress != null) {
                            rela_order_adress.setVisibility(View.VISIBLE);
                            rela_order_adress_no.setVisibility(View.GONE);
                            defaltadressid = OrderActivity.this.defaultAdress.getId();
                            tx_order_peoname.setText(OrderActivity.this.defaultAdress.getR_name());
                            tx_order_peophone.setText(OrderActivity.this.defaultAdress.getR_tel());
                            tx_order_adress.setText(OrderActivity.this.defaultAdress.getR_address());
                        } else {
                            rela_order_adress.setVisibility(View.GONE);
                            rela_order_adress_no.setVisibility(View.VISIBLE);
                            tx_order_peoname.setText("");
                            tx_order_peophone.setText("");
                            tx_order_adress.setText("");
                        }

                        // Cuts orderchangelist into runs of items whose address id equals
                        // defaltadressid. Since every item was just given that same id, all items
                        // land in one run and changeList1 ends up as a single group.
                        List<List<OrderChangeBean>> changeList1 = new ArrayList<List<OrderChangeBean>>();
                        List<OrderChangeBean> changeList2 = new ArrayList<>();

                        for (int i = 0; i < orderchangelist.size(); i++) {
                            //判断地址是否相同
                            if (orderchangelist.get(i).getDefault_address().getId().equals(defaltadressid)) {
                                changeList2.add(orderchangelist.get(i));
                            } else {
                                changeList1.add(changeList2);
                                changeList2 = new ArrayList<>();
                                changeList2.add(orderchangelist.get(i));
                            }
                        }
                        changeList1.add(changeList2);
                        //每个地址分组下的店铺
                        for (int i = 0; i < changeList1.size(); i++) {
                            // Distinct shop ids of each group in first-seen order, as in
                            // doConfirmChangeAdress.
                            List<String> weridproject = new ArrayList<>();
                            for (int j = 0; j < changeList1.get(i).size(); j++) {
                                if (!weridproject.contains(changeList1.get(i).get(j).getSid())) {
                                    weridproject.add(changeList1.get(i).get(j).getSid());
                                }
                            }
                            shoplist.add(weridproject);
                        }
                        for (int i = 0; i < changeList1.size(); i++) {
                            // Buckets per shop as in doConfirmChangeAdress but without the address
                            // filter: one shared bucket of type 1/3 items, then a single-item
                            // bucket per type 2 item. The beans are the orderchangelist objects
                            // themselves.
                            List<List<OrderChangeBean>> weridproject = new ArrayList<>();
                            //处理并清洗数据
                            for (int j = 0; j < shoplist.get(i).size(); j++) {

                                List<OrderChangeBean> tem = new ArrayList<>();
                                for (int u = 0; u < orderchangelist.size(); u++) {
                                    //判断sid
                                    if (orderchangelist.get(u).getSid().equals(shoplist.get(i).get(j)) && (orderchangelist.get(u).getType().equals("1") || orderchangelist.get(u).getType().equals("3"))) {
                                        tem.add(orderchangelist.get(u));
                                    }

                                }
                                if (!tem.isEmpty()) {
                                    weridproject.add(tem);
                                }
                                for (int u = 0; u < orderchangelist.size(); u++) {
                                    //判断sid
                                    if (orderchangelist.get(u).getSid().equals(shoplist.get(i).get(j)) && orderchangelist.get(u).getType().equals("2")) {
                                        List<OrderChangeBean> tem1 = new ArrayList<>();
                                        tem1.add(orderchangelist.get(u));
                                        weridproject.add(tem1);
                                    }
                                }
                            }
                            shoppinglist.add(weridproject);
                        }
                        //采用深拷贝复制一份列表,提供使用
                        Gson gson = new Gson();
                        // ordercopylist is a Gson copy, so the change popup edits separate objects
                        // while shoppinglist keeps the ones on screen.
                        String jsonArray = gson.toJson(orderchangelist);
                        ordercopylist = gson.fromJson(jsonArray, new TypeToken<List<OrderChangeBean>>() {
                        }.getType());


                        LinearLayoutManager sv = new LinearLayoutManager(OrderActivity.this);
                        recyOrder.setLayoutManager(sv);
                        recyOrder.setNestedScrollingEnabled(false);
                        recyOrder.setHasFixedSize(true);
                        // A new adapter is built on each successful load and receives the lists by
                        // reference through updataList.
                        orderAdapter = new OrderChangeAdapter(baseacivity);
                        orderAdapter.updataList(shoppinglist, invoicelist, is_change_adress);
                        recyOrder.setAdapter(orderAdapter);
                        // Scrolls the page back to the top once the list is filled.
                        nest_order_adress.scrollTo(0, 0);

                    } else {
                        //数量为0
                        ToastUtil.show(OrderActivity.this, "商品全部失效，请重新下单");
                        // A non-zero total with an empty list also closes the screen after a
                        // toast.
                        finish();
                    }

                }


            }

            @Override
            public void error(String e, int state) {
                // Any load failure shows the retry panel and hides the list and bars before the
                // specific message.
                linNoWork.setVisibility(View.VISIBLE);
                relaOrderSelect.setVisibility(View.GONE);
                linOrderDiscount.setVisibility(View.GONE);
                relaOrderTitle.setVisibility(View.GONE);
                recyOrder.setVisibility(View.GONE);

                if (NetStateUtils.getAPNType(OrderActivity.this) == 0 || NetStateUtils.isNetworkConnected(OrderActivity.this) == false) {
                    ToastUtil.show(OrderActivity.this, "网络异常，请稍后再试");
                } else if (state == 10101 || state == 401) {
                    ToastUtil.show(OrderActivity.this, "账号已失效，请重新登录");
                    startActivity(new Intent(OrderActivity.this, LoginActivity.class));

                } else if (state == 40001) {
                    // State 40001 clears the grouped lists and the header address but does not
                    // reload; the user reloads from the retry panel shown above.
                    ToastUtil.show(OrderActivity.this, "有商品失效，请重新下单");
                    projectlist.clear();
                    shoplist.clear();
                    shoplists.clear();
                    shoppinglist.clear();
                    if (adresslist != null) {
                        adresslist.clear();
                    }
                    defaultAdress = null;
                } else {
                    ToastUtil.show(OrderActivity.this, e);
                }
            }
        });
    }


    @Override
    public int setLayout() {
        return R.layout.activity_order;
    }

    /************************************************************************************/
    /*软键盘判断*/

    private void setSoftKeyBoardListener() {
        // Hides the bottom submit bar while the keyboard is up and shows it again when it closes.
        // After a failed payment, payFailed makes the next keyboard show hide the keyboard at once
        // and clear the flag.
        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //显示软键盘时执行
                relaOrderSelect.setVisibility(View.GONE);

                if (payFailed == 1) {
                    payFailed = 0;
                    hideInput();
                }

            }

            @Override
            public void keyBoardHide(int height) {
                //隐藏软键盘时执行
                relaOrderSelect.setVisibility(View.VISIBLE);
            }
        });
    }

    /***********************************************************************************/
    /*
    支付
    0 按支付批次号,其他按订单号
     */
    private void onPay(String batch_code, int adressid) {
        // Asks the server for payment parameters; the int argument only chooses the key, 0 sending
        // the string as batch_code and any other value as ordersn. When is_pay is true the
        // returned params go to PayTask; otherwise no payment is needed and SHOPTYPE decides the
        // next screen.
        HashMap<String, Object> params = new HashMap<>();
        if (adressid == 0) {
            params.put("batch_code", batch_code);
        } else {
            params.put("ordersn", batch_code);
        }

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetPayParams;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<PayBuyBean>() {
            @Override
            public PayBuyBean convert(JsonElement response) {
                return new Gson().fromJson(response, PayBuyBean.class);
            }

            @Override
            public void onSucess(PayBuyBean payBuyBean) {
                if (payBuyBean.getIs_pay()) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // PayTask 对象
                            PayTask alipay = new PayTask(OrderActivity.this);
                            // payV2 blocks until the payment flow returns a result, so it runs on
                            // a new thread and its result map is posted to mHandler, which handles
                            // it on the main thread.
                            Map<String, String> result = alipay.payV2(payBuyBean.getParams(), true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // Only the result map crosses threads; the toast and navigation happen
                            // in mHandler.
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
                        String shoptype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
                        // SHOPTYPE "1" does nothing here and the screen stays; "2" and "3" report
                        // success and open CustMineActivity with select 0; an empty preference
                        // also leaves the screen as it is.
                        if (shoptype.equals("1")) {

                        } else if (shoptype.equals("2")) {
                            ToastUtil.show(OrderActivity.this, "提交成功");
                            Intent intent = new Intent(OrderActivity.this, CustMineActivity.class);
                            intent.putExtra("select", 0);
                            startActivity(intent);
                            finish();
                        } else if (shoptype.equals("3")) {
                            ToastUtil.show(OrderActivity.this, "提交成功");
                            Intent intent = new Intent(OrderActivity.this, CustMineActivity.class);
                            intent.putExtra("select", 0);
                            startActivity(intent);
                            finish();
                        }
                    }
                }

            }

            @Override
            public void error(String e, int state) {

                if (NetStateUtils.getAPNType(OrderActivity.this) == 0 || NetStateUtils.isNetworkConnected(OrderActivity.this) == false) {
                    ToastUtil.show(OrderActivity.this, "网络异常，请稍后再试");
                } else if (state == 10101 || state == 401) {
                    ToastUtil.show(OrderActivity.this, "账号已失效，请重新登录");
                    startActivity(new Intent(OrderActivity.this, LoginActivity.class));

                } else {
                    ToastUtil.show(OrderActivity.this, e);
                }

            }
        });


    }

    /**
     * Identifiers from the submit response, read again by onPayQueryPay: batch_code is "" when the
     * response had none, and ordersn is then the one to use.
     */
    private String batch_code;
    private String payment_module;
    /**
     * Message.what value that marks a payment result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private String ordersn;

    /**
     * Created while the activity is constructed, so it handles messages on the main thread, where
     * the toast and the navigation are done.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // A status of "9000" leads to the server query; any other status counts as
                    // failure: a toast, payFailed set, and a screen chosen by egoutype, where "2"
                    // opens BuyOrderActivity, "3" opens MainActivity with selcetChange "brand",
                    // and anything else plain MainActivity. This screen finishes in each failure
                    // case.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端查询。
                        onPayQueryPay();
                    } else {
                        ToastUtil.show(OrderActivity.this, "支付失败");
                        payFailed = 1;

                        if ("2".equals(egoutype)) {
                            Intent intent = new Intent(OrderActivity.this, BuyOrderActivity.class);
                            startActivity(intent);
                            finish();
                        } else if ("3".equals(egoutype)) {
                            Intent intent = new Intent(OrderActivity.this, MainActivity.class);
                            intent.putExtra("selcetChange", "brand");
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(OrderActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void onPayQueryPay() {
        HashMap<String, Object> params = new HashMap<>();

        //商品支付批次号与订单号参数只需传其中一种
        if (batch_code == null || batch_code.equals("")) {
            // Confirms payment with the server using exactly one identifier: ordersn when
            // batch_code is null or empty, batch_code otherwise.
            params.put("ordersn", ordersn);
        } else {
            params.put("batch_code", batch_code);
        }

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.OrderBuyQueryPay;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<OrderBuyQueryPayBean>() {
            @Override
            public OrderBuyQueryPayBean convert(JsonElement response) {
                return new Gson().fromJson(response, OrderBuyQueryPayBean.class);
            }

            @Override
            public void onSucess(OrderBuyQueryPayBean payBuyBean) {

                // Only trade_status "2" counts as paid; any other status and any request error
                // follow the same egoutype routing as a failed payment.
                if (payBuyBean.getTrade_status().equals("2")) {
                    //商品交易支付完成
                    ToastUtil.show(OrderActivity.this, "支付成功");
                    Intent intent = new Intent(OrderActivity.this, PaySuccessfulActivity.class);
                    intent.putExtra("paytype", "buy");
                    intent.putExtra("content", "请耐心等待商家发货");
                    startActivity(intent);
                    finish();

                } else {
                    ToastUtil.show(OrderActivity.this, "支付失败");
                    if ("2".equals(egoutype)) {
                        Intent intent = new Intent(OrderActivity.this, BuyOrderActivity.class);
                        startActivity(intent);
                        finish();
                    } else if ("3".equals(egoutype)) {
                        Intent intent = new Intent(OrderActivity.this, MainActivity.class);
                        intent.putExtra("selcetChange", "brand");
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(OrderActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void error(String e, int state) {
                ToastUtil.show(OrderActivity.this, "支付失败");
                if ("2".equals(egoutype)) {
                    Intent intent = new Intent(OrderActivity.this, BuyOrderActivity.class);
                    startActivity(intent);
                    finish();
                } else if ("3".equals(egoutype)) {
                    Intent intent = new Intent(OrderActivity.this, MainActivity.class);
                    intent.putExtra("selcetChange", "brand");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(OrderActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });


    }

    /************************************************************************************/
    //图片上传方法
    private int uploadsSuccessfulNumber;

    // 保存上传图片信息
    private ArrayList<File> priclist = new ArrayList<>();
    /**
     * priclist and medialist line up by index: entry i is a selected file and its metadata, and
     * upload i writes the returned token into medialist entry i. Both are cleared at the start of
     * each addVouch, and uploadsSuccessfulNumber counts the uploads of the current batch that
     * succeeded.
     */
    private ArrayList<FileBean> medialist = new ArrayList<>();

    /**
     * Adds attachments to one bucket. size is the count already attached, so up to 5 - size images
     * can be picked, e.g. 2 attached allow 3 more. A permission banner shows while permissions are
     * requested; when the grant flag is true the gallery opens, otherwise the settings page for
     * the listed permissions is shown. Picked files are uploaded in parallel and merged into the
     * bucket once all have succeeded.
     */
    public void addVouch(int size, int pricposiion, int shoptopsition) {
        priclist.clear();
        medialist.clear();

        TopWindowUtils.show(baseacivity, "相机、存储权限使用说明:", "示例商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。拒绝或取消授权不影响使用其他服务");

        XXPermissions request = XXPermissions.with(baseacivity);
        request.permission("android.permission.READ_MEDIA_AUDIO");//读取音频权限
        request.permission("android.permission.READ_MEDIA_IMAGES");//读取照片权限
        request.permission("android.permission.READ_MEDIA_VIDEO");//读取视频权限
        request.permission("android.permission.WRITE_EXTERNAL_STORAGE");//写入权限
        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean b) {
                if (b) {
                    // 进入相册
                    PictureSelector pictureSelector = PictureSelector.create(baseacivity);
                    PictureSelectionModel builder = pictureSelector.openGallery(SelectMimeType.ofImage());
                    builder.setImageEngine(GlideEngine.createGlideEngine());
                    builder.setMaxSelectNum(5 - size);
                    builder.forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // 结果回调
                            for (int i = 0; i < result.size(); i++) {
                                // The name is the part after the last '/' and the type the part
                                // after the last '.': "/d/pic.png" gives name "pic.png" and type
                                // "png"; with no '.' lastIndexOf gives -1 and the type is the
                                // whole path.
                                priclist.add(new File(result.get(i).getPath()));
                                String name = "";
                                String type = "";
                                try {
                                    type = result.get(i).getPath().substring(result.get(i).getPath().lastIndexOf(".") + 1);
                                    name = result.get(i).getPath().substring(result.get(i).getPath().lastIndexOf("/") + 1, result.get(i).getPath().length());
                                } catch (Exception r) {

                                }

                                FileBean st = new FileBean(result.get(i).getPath(), name, type, reportActivity.getFileLength(result.get(i).getPath()));
                                medialist.add(st);
                            }
                            // The counter is reset before the uploads start, and one request per
                            // file goes out at once.
                            uploadsSuccessfulNumber = 0;
                            showloading();
                            for (int i = 0; i < priclist.size(); i++) {
                                onUpImage(i, pricposiion, shoptopsition);
                            }

                        }

                        @Override
                        public void onCancel() {
                            // 取消

                        }

                    });
                } else {
                    ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                    XXPermissions.startPermissionActivity(baseacivity, list);
                }
                TopWindowUtils.dismiss();
            }

            @Override
            public void onDenied(List<String> list, boolean b) {
                ToastUtil.show(baseacivity, "权限获取失败");
                TopWindowUtils.dismiss();
            }
        });


    }

    /**
     * Removes attachment vouchposiion from every item of the bucket by parsing its attach JSON,
     * dropping that index and writing the rest back. Items whose attach text is not a JSON array
     * are skipped, and vouchposiion must be within each parsed list.
     */
    public void delVouch(int pricposiion, int shoptopsition, int vouchposiion) {
        for (int i = 0; i < shoppinglist.get(pricposiion).get(shoptopsition).size(); i++) {
            String onelist = shoppinglist.get(pricposiion).get(shoptopsition).get(i).getAttach();
            List<FileBean> tem = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(onelist);
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonObject2 = new JSONObject(jsonArray.get(j).toString());
                    FileBean st = new FileBean(Utils.getStrVal(jsonObject2, "url"), Utils.getStrVal(jsonObject2, "name"), Utils.getStrVal(jsonObject2, "type"), Utils.getStrVal(jsonObject2, "size"));
                    tem.add(st);
                }

                // remove(int) drops by position, so attachments after vouchposiion move down by
                // one in the rewritten JSON.
                tem.remove(vouchposiion);
                Gson gson = new Gson();
                String jsonArrays = gson.toJson(tem);
                shoppinglist.get(pricposiion).get(shoptopsition).get(i).setAttach(jsonArrays);

            } catch (JSONException e) {
            }
        }
        // The adapter is refreshed once, after every item of the bucket is rewritten.
        orderAdapter.updataList(shoppinglist, invoicelist, is_change_adress);
    }

    /**
     * Uploads one picked file as multipart form data with a "file" part and device_source "mall",
     * using its own client with 60-second connect and read timeouts. Image files go to the image
     * upload service and others to the file upload service, with the stored token as the
     * Authorization header. The callbacks run on OkHttp's threads, so the adapter refresh and the
     * failure toast go through runOnUiThread.
     */
    private void onUpImage(int posiion, int pricposiion, int shoptopsition) {
        // 连接与读取超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(60L, unit);
        builder.readTimeout(60L, unit); OkHttpClient okHttpClient = builder.build();
        //  参数二   type 类型   参数三  File  文件地址
        RequestBody requestFile = RequestBody.create(MediaType.parse(judgeType(priclist.get(posiion).getPath())), priclist.get(posiion));

        // The form holds the file part followed by the extra device_source field.
        MultipartBody.Builder builder1 = new MultipartBody.Builder();

        builder1.setType(MultipartBody.FORM);
        //参数分别为，请求key，文件名称  RequestBody
        builder1.addPart(MultipartBody.Part.createFormData("file", priclist.get(posiion).getName(), requestFile));
        builder1.build();
        Map<String, String> params = new HashMap<>();
        params.put("device_source", "mall");
        for (Map.Entry<String, String> entry : params.entrySet()) {

            builder1.addFormDataPart(entry.getKey(), entry.getValue());
        }
        MultipartBody body = builder1.build();
        String url = null;
        //图片使用图片上传,其他材料使用文件上传
        if (FileUtils.isImageFile(priclist.get(posiion))) {
            //图片
            url = BaseUrl.UploadURL + "?service=App.Oss.UploadImage";
        } else {
            //文件
            url = BaseUrl.UploadURL + "?service=App.Oss.UploadFile";
        }

        Request.Builder RequestBuilder = new Request.Builder();
        RequestBuilder.url(url);
        RequestBuilder.method("POST", body);
        //TOKEN
        String token = MyApplication.tjhdshop.getString("token", "");
        // The call is queued asynchronously, so each file's result is handled on its own as it
        // arrives.
        okHttpClient.newCall(RequestBuilder.addHeader("Authorization", token).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(baseacivity, e.toString()));


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once and parsed as BaseResponse; errcode 200 counts as success.
                BaseResponse mBase = new Gson().fromJson(response.body().string(), BaseResponse.class);

                int code = mBase.getErrcode();
                if (code == 200) {
                    // 从返回数据中取出file_token作为附件地址
                    UploadBean uploadBean = new Gson().fromJson(mBase.getData(), UploadBean.class);
                    // The token is stored at this file's index, so medialist keeps the picked
                    // order however the uploads finish.
                    medialist.get(posiion).setUrl(uploadBean.getFile_token());
                    // Uploads finish on network threads, so the count is kept under a lock.
                    boolean allUploaded;
                    synchronized (OrderActivity.this) {
                        uploadsSuccessfulNumber++;
                        allUploaded = uploadsSuccessfulNumber == medialist.size();
                    }
                    // Only the call that brings the count to medialist's size merges. Each item of
                    // the bucket gets the whole batch: an empty attach becomes the batch JSON and
                    // an existing one is parsed and extended, e.g. 2 stored files plus 3 new give
                    // 5.
                    if (allUploaded) {
                        loadDiss();
                        for (int i = 0; i < shoppinglist.get(pricposiion).get(shoptopsition).size(); i++) {
                            String onelist = shoppinglist.get(pricposiion).get(shoptopsition).get(i).getAttach();
                            if (onelist.isEmpty()) {
                                Gson gson = new Gson();
                                String jsonArray = gson.toJson(medialist);
                                shoppinglist.get(pricposiion).get(shoptopsition).get(i).setAttach(jsonArray);
                            } else {
                                //存在附件,把之前的取出来
                                List<FileBean> tem = new ArrayList<>();
                                try {
                                    JSONArray jsonArray = new JSONArray(onelist);
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonObject2 = new JSONObject(jsonArray.get(j).toString());
                                        FileBean st = new FileBean(Utils.getStrVal(jsonObject2, "url"), Utils.getStrVal(jsonObject2, "name"), Utils.getStrVal(jsonObject2, "type"), Utils.getStrVal(jsonObject2, "size"));
                                        tem.add(st);
                                    }
                                    // New files follow the existing ones, so earlier attachment
                                    // positions stay the same for delVouch.
                                    tem.addAll(medialist);
                                    Gson gson = new Gson();
                                    String jsonArrays = gson.toJson(tem);
                                    shoppinglist.get(pricposiion).get(shoptopsition).get(i).setAttach(jsonArrays);
                                } catch (JSONException e) {

                                }

                            }
                        }

                        // The merged JSON is written on the network thread; only the adapter
                        // refresh is posted to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                orderAdapter.updataList(shoppinglist, invoicelist, is_change_adress);
                            }
                        });


                    }
                } else {
                    // A failed upload closes the loading dialog and shows a toast; the counter
                    // then never reaches the batch size, so none of the batch is merged.
                    runOnUiThread(() -> {
                        loadDiss();
                        ToastUtil.show(baseacivity, "上传失败");
                    });
                }

            }
        });
    }

    //是否样品
    public void IsSample(int pricposiion, int shoptopsition, boolean is_sample) {
        // Sets the sample flag on every item of the bucket and clears their attachments, then
        // refreshes the adapter.
        for (int i = 0; i < shoppinglist.get(pricposiion).get(shoptopsition).size(); i++) {
            shoppinglist.get(pricposiion).get(shoptopsition).get(i).setOrder_sample(is_sample);
            shoppinglist.get(pricposiion).get(shoptopsition).get(i).setAttach("");
        }
        orderAdapter.updataList(shoppinglist, invoicelist, is_change_adress);
    }

    /**
     * Opens the address manager for group toppsition; onActivityResult moves or rewrites that
     * group when the returned address differs from its current one.
     */
    public void ChangeAdress(int toppsition) {
        StatisticsBase.insertData("地址");
        statePosition = toppsition;
        Intent intent = new Intent(this, AdressMangerActivity.class);
        intent.putExtra("role", "change");
        intent.putExtra("type", "order_change");
        intent.putExtra("title", "收货地址");
        startActivityForResult(intent, ORDER_CHANGE);
    }

    //默认地址
    public void DefaultAdress(int toppsition, OrderBean.DefaultBean data) {
        // Does nothing when egoutype is "3". Otherwise opens the address manager with role
        // "other", passing the current address as JSON under defa when one is given; the result is
        // handled as ORDER_CHANGE for group toppsition.
        if ("3".equals(egoutype)) {
            //品牌商  不执行
            return;
        }
        StatisticsBase.insertData("地址");
        statePosition = toppsition;
        Intent intent = new Intent(this, AdressMangerActivity.class);
        intent.putExtra("role", "other");
        intent.putExtra("type", "order_change");
        intent.putExtra("title", "收货地址");
        if (data != null) {
            Gson gson = new Gson();
            //将地址数据转换成json串发给地址选择界面
            String adressdata = gson.toJson(data);
            intent.putExtra("defa", adressdata);
        }
        startActivityForResult(intent, ORDER_CHANGE);
    }

    /**
     * Opens AdressAddActivity prefilled with the given name, phone, city and address; its result
     * comes back as ORDER_ADD for group toppsition.
     */
    public void AddAdress(int toppsition, String r_name, String r_tel, String r_city, String r_address) {
        StatisticsBase.insertData("地址");
        statePosition = toppsition;
        Intent intent = new Intent(this, AdressAddActivity.class);
        intent.putExtra("type", "order_add");
        intent.putExtra("r_name", r_name);
        intent.putExtra("r_tel", r_tel);
        intent.putExtra("city", r_city);
        intent.putExtra("address", r_address);

        startActivityForResult(intent, ORDER_ADD);
    }

    /**
     * Stores the remark on items of the bucket whose project id, shop id and sku id all match;
     * with no match nothing changes. Remarks are read at submit, and doConfirmChangeAdress clears
     * them when it rebuilds the buckets.
     */
    public void AddRemark(String remark, String project_id, String sid, String sku_id, int pricposiion, int shoptopsition) {
        for (int i = 0; i < shoppinglist.get(pricposiion).get(shoptopsition).size(); i++) {
            if (shoppinglist.get(pricposiion).get(shoptopsition).get(i).getProject_id().equals(project_id) && shoppinglist.get(pricposiion).get(shoptopsition).get(i).getSid().equals(sid) && shoppinglist.get(pricposiion).get(shoptopsition).get(i).getSku_id().equals(sku_id)) {
                shoppinglist.get(pricposiion).get(shoptopsition).get(i).setRemark(remark);
            }
        }
    }

    /****************************************************************************************************************/
}
