package com.fenlenor.shop.Home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.Adapter.CalcularAdapter;
import com.fenlenor.shop.Home.Adapter.ShopCalcularAdapter;
import com.fenlenor.shop.Home.Adapter.ShopCalcularNormalAdapter;
import com.fenlenor.shop.Home.Adapter.ShopEvaAdapter;
import com.fenlenor.shop.Home.Adapter.ShopNormalAdapter;
import com.fenlenor.shop.Home.Adapter.ShopRemarkAdapter;
import com.fenlenor.shop.Home.Bean.CalcularCustBean;
import com.fenlenor.shop.Home.Bean.ShoppingDetailsBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.net.HttpRequest;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

import http.ResponseBody;

public class ShoppingDetailsActivity extends Baseacivity {

    private int iscalcular = 0;
    @BindView(R.id.ima_shopping_details_back)
    ImageView imaShopdetailsBack;
    private PopupWindow canumPupo;
    @BindView(R.id.tx_details_num)
    TextView txDetailsNum;
    @BindView(R.id.rela_details)
    RelativeLayout relaDetails;
    @BindView(R.id.tx_details_price)
    TextView txDetailsPrice;
    @BindView(R.id.tx_details_money)
    TextView txShopDetailsMoney;
    private String id;
    private String state;
    private String sku_ids;
    @BindView(R.id.rela_shopping_shop)
    RelativeLayout rela_shopping_shop;
    @BindView(R.id.tx_shopping_details_name)
    TextView txShopDetailsName;
    @BindView(R.id.rela_title)
    RelativeLayout relaParameter;
    @BindView(R.id.tx_shopping_details_type)
    TextView txShopDetailsType;
    @BindView(R.id.tx_shopping_details_project_price)
    TextView txProjectPrice;
    @BindView(R.id.ima_shopping_details_project_price)
    ImageView imaProjectPrice;
    @BindView(R.id.tx_shopping_details_volume)
    TextView txVolume;
    @BindView(R.id.tx_shopping_details_time_num)
    TextView txTimeNum;
    @BindView(R.id.tx_quality_num)
    TextView txQualityNum;
    @BindView(R.id.tx_shopkeeper_one)
    TextView txShopkeeperOne;
    @BindView(R.id.tx_shopkeeper_two)
    TextView txShopkeeperTwo;
    @BindView(R.id.tx_shopkeeper_Three)
    TextView txShopkeeperThree;
    @BindView(R.id.rela_shop)
    RelativeLayout relaShop;
    @BindView(R.id.tx_xq)
    TextView txXq;
    @BindView(R.id.view_shop)
    View viewShopLabel;
    @BindView(R.id.tx_shopping)
    TextView txShopping;
    @BindView(R.id.view_shopping)
    View viewCommitLabel;
    @BindView(R.id.tx_details_picture)
    TextView txDetails;
    @BindView(R.id.view_details)
    View viewDetailsLabel;
    @BindView(R.id.tx_shopping_details_parameter)
    TextView txParameter;
    @BindView(R.id.tx_shopping_details_detail)
    TextView txDetail;
    @BindView(R.id.tx_shop_people_name)
    TextView txShopPeopleName;
    @BindView(R.id.tx_shopping_commit)
    TextView txShopCommit;
    @BindView(R.id.cir_ima_shop_people)
    CircleImageView cirimaShopPeople;
    @BindView(R.id.rela_evaluat)
    RelativeLayout relaEvaluate;
    @BindView(R.id.tx_commit)
    TextView txCommit;
    @BindView(R.id.rela_details_entry)
    RelativeLayout relaDetailsEntry;
    @BindView(R.id.tx_shopping_type)
    TextView txShopType;
    @BindView(R.id.rela_type_select)
    RelativeLayout relaShopTypeSelect;

    @BindView(R.id.rela_cart_details)
    RelativeLayout relaShoppingDetails;
    @BindView(R.id.tx_shopping_name)
    TextView txShoppingName;
    @BindView(R.id.ima_calculator)
    ImageView imaCalculator;

    @BindView(R.id.rela_cart)
    RelativeLayout relaShoppingCart;
    @BindView(R.id.lin_shopping_add)
    LinearLayout linShoppingcartAdd;
    @BindView(R.id.tx_cart_num1)
    TextView txShoppingCartNum;


    @BindView(R.id.lin_pay)
    LinearLayout linShoppingPay;
    @BindView(R.id.tx_carts_name)
    TextView txShoppingcartAdd;
    @BindView(R.id.rela_carts)
    RelativeLayout relaShoppings;
    @BindView(R.id.tx_pay_invalid)
    TextView txShoppingPayInvalid;//失效
    @BindView(R.id.tx_cart_num)
    TextView txShoppingPurchasecartNum;

    private RoundImageView ima_cal_shopping;

    private EditText txNumber;

    @BindView(R.id.rela_shopping)
    RelativeLayout relaShopping;
    @BindView(R.id.lin_ido_add)
    LinearLayout linPurchaseAdd;
    @BindView(R.id.rela_ido)
    RelativeLayout relaPurchaseBottom;

    @BindView(R.id.rela_Standard)
    RelativeLayout relaStandardBottom;
    @BindView(R.id.rela_pay_ido)
    RelativeLayout relaShoppingPurchase;
    @BindView(R.id.ima_select_type)
    ImageView imaShopPhoto;
    @BindView(R.id.rela_shop_details)
    RelativeLayout relaShopDetails;
    @BindView(R.id.nest_scroll)
    NestedScrollView nestShopDetails;
    @BindView(R.id.rela_shop_bar)
    RelativeLayout reShopdetailsBar;
    @BindView(R.id.ima_banner_back)
    ImageView imaBannerBack;
    @BindView(R.id.tx_banner_num)
    TextView txBannerNum;
    @BindView(R.id.rela_bottom)
    RelativeLayout relaBottom;
    @BindView(R.id.lin_banner_num)
    LinearLayout linBannerNum;
    @BindView(R.id.rv_details_parameter)
    RecyclerView recyShopParameter;
    @BindView(R.id.rv_details)
    RecyclerView recyShopDetails;

    @BindView(R.id.lin_top_circle)
    LinearLayout linCartCircle;//购物车
    @BindView(R.id.fou_layout)
    TagFlowLayout floDetailsLabel;//商品标签
    @BindView(R.id.rv_shop_photo)
    RecyclerView recyShopdetailPhoto;//商家照片
    @BindView(R.id.tx_shop_service_num)
    TextView txShopServiceNum;
    @BindView(R.id.lin_banner_invalid)
    LinearLayout linBannerInvalid;
    @BindView(R.id.ban_cart_shop_photo)
    Banner banShopPhoto;
    @BindView(R.id.rela_cart_purchasecart)
    RelativeLayout relaShoppingPurchasecart;//采购清单
    @BindView(R.id.rv_banner)
    RecyclerView recyBanner;
    ImageView imaBrandSelect;
    LinearLayout linBrandSelect;
    LinearLayout lin_brand_buy;

    private JSONArray input_params;
    private String sku_unit;//数量单位
    private String number = "";
    private String sku_id;
    RoundImageView ima_shop_evalute_photo;
    ImageView ima_shop_adress;
    ImageView ima_shop_evalute;
    TextView tx_shop_evaluat,tx_evaluated,tx_evaluat_name,tx_evaluat_type,tx_eva_nodata,tx_shop_evaluat_num;
    RelativeLayout rela_shop_evaluat,rela_shop_evaluat_photo,rela_normal,rela_evaluat_title,rela_evaluat_back;
    private RelativeLayout rela_shop_evalute;
    /**
     * Each rating group holds five copies of one image, one per slot in imageViews, so its length
     * must stay equal to imageViews.length.
     */
    private int[] levelImagesGroup1 = new int[]{R.mipmap.rating_one, R.mipmap.rating_one, R.mipmap.rating_one,
            R.mipmap.rating_one, R.mipmap.rating_one};
    private int[] levelImagesGroup2 = new int[]{R.mipmap.rating_two, R.mipmap.rating_two, R.mipmap.rating_two,
            R.mipmap.rating_two, R.mipmap.rating_two};
    private int[] levelImagesGroup3 = new int[]{R.mipmap.rating_three, R.mipmap.rating_three, R.mipmap.rating_three,
            R.mipmap.rating_three, R.mipmap.rating_three};
    private int[] levelImagesGroup4 = new int[]{R.mipmap.rating_four, R.mipmap.rating_four, R.mipmap.rating_four,
            R.mipmap.rating_four, R.mipmap.rating_four};
    /**
     * Five slots, matching the five entries in each levelImagesGroup array.
     */
    private ImageView[] imageViews = new ImageView[5];
    private ArrayList<String> tabtitlelist = new ArrayList<>();
    private ArrayList<String> cal_imagelist = new ArrayList<>();
    RelativeLayout rela_laborcost;
    TextView tx_shop_evaluat_photonum;
    LinearLayout lin_shop_evaluat_photonum;
    private LinearLayoutManager scrolllinearLayoutManager;

    private String show_calcuar;
    private JSONArray calculator_attribute_array;

    private PopupWindow ShowTipsWindow;
    private String address;
    private String address_id;
    private Double buynumber;
    private String buynums;
    private PopupWindow calPopupWindow;
    private CalcularAdapter calcularAdapter;
    private JSONObject calculator_attribute;
    private int calcunum;
    private String conversion_factor_formula;
    private String egoutype;
    private TagFlowLayout flowLayout;
    private int isSelect;
    private int isclicks;
    private boolean iscomments;
    LinearLayout lin_cancle_day;
    LinearLayout lin_normal_not;
    LinearLayout lin_shop_prompt;
    private String material_id;
    private PopupWindow popuCustShow;
    private String project_id;
    private String project_name;
    RecyclerView recy_evaluated;
    RecyclerView recy_normal;
    SmartRefreshLayout refresh_evaluated;
    RelativeLayout rela_brand_service;
    private RelativeLayout rela_calcular_stand;
    RelativeLayout rela_shop_adress;
    RelativeLayout rela_shopping_service;
    private RelativeLayout rela_test;
    private String reuslts;
    private String scode;
    private ShopCalcularAdapter shopCalcularAdapter;
    private ShopCalcularNormalAdapter shopCalcularNormalAdapter;
    private ShopNormalAdapter shopNormalAdapter;
    private ShopRemarkAdapter shopRemarkAdapter;
    private ShopEvaAdapter shopevaluatAdapter;
    private ShoppingDetailsBean shoppingDetailsBeans;
    private String shoptype;
    private String sku_id_true;
    private TabLayout tab_calcular_type;
    private TextView tx_calcular_bz_title;
    private TextView tx_calcular_cust_title;
    private TextView tx_calcular_title3;
    TextView tx_cancle_day;
    private TextView tx_custbuy_money;
    private TextView tx_day_money;
    private TextView tx_height_money;
    private TextView tx_night_money;
    TextView tx_shop_adress;
    private TextView tx_work_money;
    private String usertype;
    private ArrayList<String> Abbreviation = new ArrayList<>();
    private ArrayList<String> Original = new ArrayList<>();
    private List<String> markslist = new ArrayList<>();
    private int SELECT_PROJECT = 10005;
    private int isbanner = 0;
    private List<String> calcularlist = new ArrayList<>();
    private List<ShoppingDetailsBean.Sku> calcularshoplist = new ArrayList<>();
    private List<String> numberlist = new ArrayList<>();
    private ArrayList<String> calcularinfolist = new ArrayList<>();
    private ArrayList<CalcularCustBean> calcularquantitylist = new ArrayList<>();
    /**
     * Starts at 0.0 rather than null, so it can be unboxed before the first assignment.
     */
    private Double buycalcularmoney = 0.0;
    private int ORDER_CHANGE = 10003;
    private int brandchanges = 0;
    private int tabselect = 0;
    private String calculartype = "1";
    private boolean isevaluat = false;
    private int landscape = 0;
    private int page = 1;
    private int sign = 1;
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    private int isEnd = 0;
    private List<String> evaluatlist = new ArrayList<>();


    /**
     * Handles IM login status changes. With no stored token the user always goes to the login
     * screen. With a token, a status that will not auto-login also goes to login. Any other status
     * asks the server for a consult session with this shop and passes its tid to onUserInfo.
     */
    public Observer<StatusCode> loginObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // A missing token and an empty token both count as logged out, since the read falls
            // back to "".
            if (MyApplication.tjhdshop.getString("token","") != null &&
                    !MyApplication.tjhdshop.getString("token","").equals("")) {
                // wontAutoLogin() means the IM SDK will not restore the session on its own, so the
                // user has to log in again.
                if (code.wontAutoLogin()) {
                    startActivity(new Intent(ShoppingDetailsActivity.this, LoginActivity.class));
                } else {
                    // Needs shoppingDetailsBeans to be loaded already, because the shop's sid is
                    // read from its info.
                    HashMap<String,Object> params = new HashMap<>();
                    params.put("user_accid", KvDataUtil.GetYXAccid());
                    params.put("scode", shoppingDetailsBeans.getInfo().getSid());
                    // Tags the consult request as coming from the mall client.
                    params.put("device_source", "mall");
                    HttpRequest.Builder builder = new HttpRequest.Builder();
                    builder.baseUrl = BaseUrl.Base_New_URL;
                    builder.apiUrl = BaseUrl.GetConsult;
                    builder.params = params;
                    builder.method = 2;
                    // Carries the shared request headers from HeaderUtils.
                    builder.headers = HeaderUtils.getInstance();
                    HttpRequest request = new HttpRequest(builder);
                    request.send(new BaseHttpCallBack<String>() {
                        @Override
                        public void error(String error, int code) {
                            // Connectivity is checked first, so an offline failure shows the
                            // network message instead of the server's error text.
                            if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                                ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                                return;
                            }
                            // Both 10101 and 401 are treated as an expired account: show the
                            // message and open login.
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                // For any other code the server's error text is shown as is.
                                ToastUtil.show(baseacivity, error);
                            }
                        }

                        @Override
                        public String convert(ResponseBody body) {
                            return body.toString();
                        }

                        @Override
                        public void onSucess(String s) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                // getString throws JSONException when "tid" is absent. It is
                                // caught below, and onUserInfo is then not called.
                                String tid = obj.getString("tid");
                                // Holds only the shop's IM account, taken from the same loaded
                                // details as the sid.
                                List<String> accidS = new ArrayList<>();
                                accidS.add(shoppingDetailsBeans.getInfo().getS_accid());
                                onUserInfo(accidS, tid);
                            } catch (JSONException e) {
                            }
                        }
                    });
                }
            } else {
                // With no token the consult request is never sent; the user is only sent to login.
                startActivity(new Intent(ShoppingDetailsActivity.this, LoginActivity.class));
            }
        }
    };
    private Double expressionnum = 0.0;

}
