/*
 * Shows one product's details and lets the user pick a sku, quantity and remarks, run a formula
 * calculator, chat with the seller, add to cart or to a project list, or go to checkout. onResume
 * starts the load chain: HasCalculator fills calcularlist and then calls onShopingInfo, which
 * stores the product in shoppingDetailsBeans and fills the page. Nearly every later method reads
 * shoppingDetailsBeans and the selected sku index isSelect, so each assumes that load has
 * succeeded. Popups and network callbacks share many list fields, and public methods such as
 * Quantity, CalcularQuan and AddShopRemark let other code write user input into them.
 */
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

import com.google.gson.JsonElement;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import com.bumptech.glide.Glide;
import com.fenlenor.shop.Home.Bean.AddCartBean;
import com.fenlenor.shop.Home.Bean.isDeliveryBean;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.Utils;
import android.graphics.Paint;
import androidx.annotation.NonNull;
import com.fenlenor.shop.Business.StandShopActivity;
import com.fenlenor.shop.Home.Adapter.banShopPotoAdapter;
import com.fenlenor.shop.Home.Bean.AddCart;
import com.fenlenor.shop.Home.Bean.HomeBannerBean;
import com.fenlenor.shop.Point.StatisticsBase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenlenor.shop.Mine.AdressMangerActivity;
import android.view.ViewGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Home.Adapter.ShopDetailsAdapter;
import com.fenlenor.shop.Home.Adapter.ShopDetailsCommentAdapter;
import com.fenlenor.shop.Home.Adapter.ShopParameterAdapter;
import com.fenlenor.shop.Utils.HttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import java.io.IOException;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.fenlenor.shop.Home.Adapter.PopuShopNormalAdapter;
import com.fenlenor.shop.Im.bean.IMSkuBean;
import com.fenlenor.shop.Yunxin.ChatListActivity;
import com.fenlenor.shop.Utils.CalculationFunction;
import com.fenlenor.shop.Utils.DoubleUtil;
import com.fenlenor.shop.Utils.IsClickUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import com.fenlenor.shop.Aftersale.BaseDismissRouter;
import android.content.Context;
import android.view.MotionEvent;
import com.fenlenor.shop.Mine.Bean.OrderFileBean;
import com.fenlenor.shop.Mine.OrderPhotoActivity;
import com.fenlenor.shop.Utils.FileTypeUtils;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.bumptech.glide.request.RequestOptions;

public class ShoppingDetailsActivity extends Baseacivity {

    /**
     * Calculator flag for the current sku: 0 when its sku_id_true is in calcularlist, 1 when it is
     * not. initDatas also sets it to 1 for the project and purchase modes, and onShopingInfo and
     * the sku tag handler rewrite it whenever the selected sku changes.
     */
    private int iscalcular = 0;
    @BindView(R.id.ima_shopdetails_back)
    ImageView imaShopdetailsBack;
    /**
     * Minimum-order confirmation popup built by onCanumPupo; held in a field so its button
     * handlers, created before the popup is shown, can dismiss it.
     */
    private PopupWindow canumPupo;
    @BindView(R.id.tx_details_num)
    TextView txDetailsNum;
    @BindView(R.id.rela_details)
    RelativeLayout relaDetails;
    @BindView(R.id.tx_details_price)
    TextView txDetailsPrice;
    @BindView(R.id.tx_shop_details_money)
    TextView txShopDetailsMoney;
    /**
     * Product id from the Intent extra "id"; sent with the product info, cart, project-list and
     * order requests.
     */
    private String id;
    /**
     * Non-null marks the product as unavailable. It comes from the Intent extra "state", or
     * becomes "invalid" in onShopingInfo when the selected sku's status is not 1; while it is set
     * the add-to-cart and buy buttons return at once and the bottom bar uses the greyed-out
     * backgrounds.
     */
    private String state;
    /**
     * Sku id chosen inside the calculator popup (getSku_id of an entry in calcularshoplist); it
     * only becomes sku_id when the user confirms a purchase or the minimum-order dialog.
     */
    private String sku_ids;
    @BindView(R.id.rela_shopping_shop)
    RelativeLayout rela_shopping_shop;
    @BindView(R.id.tx_shop_details_name)
    TextView txShopDetailsName;
    @BindView(R.id.rela_parameter)
    RelativeLayout relaParameter;
    @BindView(R.id.tx_shop_details_type)
    TextView txShopDetailsType;
    @BindView(R.id.tx_project_price)
    TextView txProjectPrice;
    @BindView(R.id.ima_project_price)
    ImageView imaProjectPrice;
    @BindView(R.id.tx_volume)
    TextView txVolume;
    @BindView(R.id.tx_time_num)
    TextView txTimeNum;
    @BindView(R.id.tx_quality_num)
    TextView txQualityNum;
    @BindView(R.id.tx_shopkeeper_one)
    TextView txShopkeeperOne;
    @BindView(R.id.tx_shopkeeper_two)
    TextView txShopkeeperTwo;
    @BindView(R.id.tx_shopkeeper_three)
    TextView txShopkeeperThree;
    @BindView(R.id.rela_shop)
    RelativeLayout relaShop;
    @BindView(R.id.tx_xq)
    TextView txXq;
    @BindView(R.id.view_shop_label)
    View viewShopLabel;
    @BindView(R.id.tx_shopping)
    TextView txShopping;
    @BindView(R.id.view_commit_label)
    View viewCommitLabel;
    @BindView(R.id.tx_details)
    TextView txDetails;
    @BindView(R.id.view_details_label)
    View viewDetailsLabel;
    @BindView(R.id.tx_parameter)
    TextView txParameter;
    @BindView(R.id.tx_detail)
    TextView txDetail;
    @BindView(R.id.tx_shop_people_name)
    TextView txShopPeopleName;
    @BindView(R.id.tx_shop_commit)
    TextView txShopCommit;
    @BindView(R.id.cirima_shop_people)
    CircleImageView cirimaShopPeople;
    @BindView(R.id.rela_evaluate)
    RelativeLayout relaEvaluate;
    @BindView(R.id.tx_commit)
    TextView txCommit;
    @BindView(R.id.rela_details_entry)
    RelativeLayout relaDetailsEntry;
    @BindView(R.id.tx_shop_type)
    TextView txShopType;
    @BindView(R.id.rela_shop_type_select)
    RelativeLayout relaShopTypeSelect;

    @BindView(R.id.rela_shopping_details)
    RelativeLayout relaShoppingDetails;
    @BindView(R.id.tx_shopping_name)
    TextView txShoppingName;
    @BindView(R.id.ima_calculator)
    ImageView imaCalculator;

    @BindView(R.id.rela_shopping_cart)
    RelativeLayout relaShoppingCart;
    @BindView(R.id.lin_shoppingcart_add)
    LinearLayout linShoppingcartAdd;
    @BindView(R.id.tx_shopping_cart_num)
    TextView txShoppingCartNum;


    @BindView(R.id.lin_shopping_pay)
    LinearLayout linShoppingPay;
    @BindView(R.id.tx_shoppingcart_add)
    TextView txShoppingcartAdd;
    @BindView(R.id.rela_shoppings)
    RelativeLayout relaShoppings;
    @BindView(R.id.tx_shopping_pay_invalid)
    TextView txShoppingPayInvalid;//失效
    @BindView(R.id.tx_shopping_purchasecart_num)
    TextView txShoppingPurchasecartNum;

    /**
     * Picture of the current calculator input group; bound in showCalcular, so it is null until
     * that popup has been built, and GetCalculator and the tab listener load images into it.
     */
    private RoundImageView ima_cal_shopping;

    /**
     * Quantity box of the sku popup; reassigned each time showShoppingType runs, so it is null
     * before the first popup and points at the latest popup afterwards, which is why the
     * activity's layout listener checks it for null.
     */
    private EditText txNumber;

    @BindView(R.id.rela_shopping)
    RelativeLayout relaShopping;
    @BindView(R.id.lin_purchase_add)
    LinearLayout linPurchaseAdd;
    @BindView(R.id.rela_purchase_bottom)
    RelativeLayout relaPurchaseBottom;

    @BindView(R.id.rela_standard_bottom)
    RelativeLayout relaStandardBottom;
    @BindView(R.id.rela_shopping_purchase)
    RelativeLayout relaShoppingPurchase;
    @BindView(R.id.ima_shop_photo)
    ImageView imaShopPhoto;
    @BindView(R.id.rela_shop_details)
    RelativeLayout relaShopDetails;
    @BindView(R.id.nest_shop_details)
    NestedScrollView nestShopDetails;
    @BindView(R.id.re_shopdetails_bar)
    RelativeLayout reShopdetailsBar;
    @BindView(R.id.ima_banner_back)
    ImageView imaBannerBack;
    @BindView(R.id.tx_banner_num)
    TextView txBannerNum;
    @BindView(R.id.rela_bottom)
    RelativeLayout relaBottom;
    @BindView(R.id.lin_banner_num)
    LinearLayout linBannerNum;
    @BindView(R.id.recy_shop_parameter)
    RecyclerView recyShopParameter;
    @BindView(R.id.recy_shop_details)
    RecyclerView recyShopDetails;

    @BindView(R.id.lin_cart_circle)
    LinearLayout linCartCircle;//购物车
    @BindView(R.id.flo_details_label)
    TagFlowLayout floDetailsLabel;//商品标签
    @BindView(R.id.recy_shopdetail_photo)
    RecyclerView recyShopdetailPhoto;//商家照片
    @BindView(R.id.tx_shop_service_num)
    TextView txShopServiceNum;
    @BindView(R.id.lin_banner_invalid)
    LinearLayout linBannerInvalid;
    @BindView(R.id.ban_shop_photo)
    Banner banShopPhoto;
    @BindView(R.id.rela_shopping_purchasecart)
    RelativeLayout relaShoppingPurchasecart;//采购清单
    @BindView(R.id.recy_banner)
    RecyclerView recyBanner;
    ImageView imaBrandSelect;
    LinearLayout linBrandSelect;
    LinearLayout lin_brand_buy;

    /**
     * Input groups returned by GetCalculator; entry i belongs to the tab at position i and carries
     * a name (the tab title), an icon array and its own input_params array of fields.
     */
    private JSONArray input_params;
    private String sku_unit;//数量单位
    /**
     * Last non-empty text seen in the quantity box, kept as a string and parsed with
     * Integer.parseInt when validated; the empty string means nothing has been typed yet, which
     * skips the minimum and 99999 checks.
     */
    private String number = "";
    /**
     * Sku code of the chosen sku. It starts as the Intent extra "sku_id", is replaced by
     * getSku_code when a spec tag is tapped, and is what isShowSkuPhoto matches and what order
     * payloads send.
     */
    private String sku_id;
    RoundImageView ima_shop_evalute_photo;
    ImageView ima_shop_adress;
    ImageView ima_shop_evalute;
    TextView tx_shop_evaluat,tx_evaluated,tx_evaluat_name,tx_evaluat_type,tx_eva_nodata,tx_shop_evaluat_num;
    RelativeLayout rela_shop_evaluat,rela_shop_evaluat_photo,rela_normal,rela_evaluat_title,rela_evaluat_back;
    private RelativeLayout rela_shop_evalute;
    /**
     * Each group holds five copies of one rating icon; updateLevelImages chooses a group per block
     * of five levels and shows as many of its icons as the level needs.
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
     * The five rating slots, filled by findViewById in initDatas; updateLevelImages indexes 0 to 4
     * directly.
     */
    private ImageView[] imageViews = new ImageView[5];
    private ArrayList<String> tabtitlelist = new ArrayList<>();
    private ArrayList<String> cal_imagelist = new ArrayList<>();
    RelativeLayout rela_laborcost;
    TextView tx_shop_evaluat_photonum;
    LinearLayout lin_shop_evaluat_photonum;
    /**
     * Horizontal layout manager of the banner list; the banner scroll listeners ask it for the
     * first visible item to print the "n/total" counter.
     */
    private LinearLayoutManager scrolllinearLayoutManager;
    /**
     * The one scroll listener currently attached to recyBanner. Keeping it lets each banner
     * builder remove the previous one first; otherwise every rebuild would add another listener
     * whose total refers to an older image list, and they would overwrite each other's counter
     * text.
     */
    private RecyclerView.OnScrollListener bannerScrollListener;

    /**
     * Intent extra "show_calcuar"; when it is "0" the first successful product load opens the
     * calculator and then sets it to "1", so later reloads from onResume do not open it again.
     */
    private String show_calcuar;
    /**
     * Calculator attributes used when calculartype is not "1"; each entry supplies nums,
     * conversion_factor_formula, loss_rate, unit_price, name, unit and val for one result row.
     */
    private JSONArray calculator_attribute_array;

    private PopupWindow ShowTipsWindow;
    private String address;
    private String address_id;
    /**
     * Quantity from the last calculation: the rounded-up count in mode "1", or the last
     * attribute's quantity in the multi-attribute mode. Buy and cart handlers turn it into buynums
     * with String.valueOf, so 37.0 is sent as "37.0".
     */
    private Double buynumber;
    /**
     * Quantity text attached to cart requests (setNums) and order payloads (buy_num). It is set to
     * the minimum order on load, from the quantity box on confirm, to the minimum for type "3"
     * skus, or from buynumber after a calculation.
     */
    private String buynums;
    private PopupWindow calPopupWindow;
    private CalcularAdapter calcularAdapter;
    /**
     * First entry of calculator_attribute when calculartype is "1"; it supplies
     * conversion_factor_formula (one formula per tab), the loss_coefficient_config ranges and the
     * default loss_coefficient.
     */
    private JSONObject calculator_attribute;
    /**
     * Position in calcularshoplist of the sku highlighted in the calculator popup; also picks the
     * name printed on the result panels.
     */
    private int calcunum;
    private String conversion_factor_formula;
    /**
     * Shop type read in onResume from the stored "SHOPTYPE" value, or "2" when no token is stored.
     * Where the code checks it, "1" hides the calculator icon, the spec tags in the sku popup, the
     * bottom bar and, in onResume, the detail entry, evaluation row and shopping row.
     */
    private String egoutype;
    private TagFlowLayout flowLayout;
    /**
     * Index into shoppingDetailsBeans.getSku() of the selected sku. It starts at 0, is set from
     * the server's selected flag on load, and changes on spec tag taps, calculator tag taps and
     * minimum-order confirmation; almost every price, name and popup read indexes with it, so it
     * must stay within the sku list.
     */
    private int isSelect;
    /**
     * Whether tapping the quantity box may focus it and open the keyboard: 1 allows it, 0 keeps it
     * unfocusable. Any non-empty text change sets it to 1, so handlers that must block editing set
     * it to 0 after their setText calls.
     */
    private int isclicks;
    /**
     * True when the latest summary evaluation request reported a total above 0; the evaluation row
     * opens the full list only while it is true.
     */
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
    /**
     * Raw body of the last product info response.
     */
    private String reuslts;
    /**
     * Shop id taken from info.getSid() after loading; sent to the delivery check and passed to the
     * shop screen.
     */
    private String scode;
    private ShopCalcularAdapter shopCalcularAdapter;
    private ShopCalcularNormalAdapter shopCalcularNormalAdapter;
    private ShopNormalAdapter shopNormalAdapter;
    private ShopRemarkAdapter shopRemarkAdapter;
    private ShopEvaAdapter shopevaluatAdapter;
    private ShoppingDetailsBean shoppingDetailsBeans;
    /**
     * Display mode from the Intent extra "shoptype". The values compared in this class are
     * "project", "purchase" and "panoweb"; null selects the default layout and price rules.
     */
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
    /**
     * Intent extra "usertype"; when it is "brand" the page shows the address row and the brand buy
     * button, and buy flows go through isDelivery with the chosen address instead of opening the
     * order screen directly.
     */
    private String usertype;
    /**
     * Thumbnail URLs (getImage_q_url) of the description images, index-aligned with the full-size
     * list next to it; both go to the photo viewer.
     */
    private ArrayList<String> Abbreviation = new ArrayList<>();
    /**
     * Full-size URLs (getImage_url) of the description images, index-aligned with Abbreviation.
     */
    private ArrayList<String> Original = new ArrayList<>();
    /**
     * Remark rows typed in the remark popup. Cart, order and delivery flows join them with ";"
     * (["a","b"] becomes "a;b"), while onProjectAdd sends them as a JSON array; an empty string in
     * any row blocks confirmation.
     */
    private List<String> markslist = new ArrayList<>();
    private int SELECT_PROJECT = 10005;
    /**
     * Set to 1 when the product has no gallery images, so the banner shows the selected sku's
     * image instead and is rebuilt through isShowSkuPhoto each time the sku changes.
     */
    private int isbanner = 0;
    /**
     * Sku ids (compared with getSku_id_true) that have a calculator, filled by HasCalculator. It
     * is only appended to, so repeated resumes add repeated entries; the contains checks that read
     * it give the same answer either way.
     */
    private List<String> calcularlist = new ArrayList<>();
    /**
     * Skus that have a calculator, collected from the product just before showCalcular; they
     * become the tags inside the calculator popup and are cleared by that popup's back and confirm
     * handlers and by onShowCalcularDismiss.
     */
    private List<ShoppingDetailsBean.Sku> calcularshoplist = new ArrayList<>();
    /**
     * User values for the current calculator inputs, index-aligned with calcularinfolist; "" marks
     * an input not filled yet and stops the calculation. Quantity(position, value) writes into it.
     */
    private List<String> numberlist = new ArrayList<>();
    /**
     * JSON text of each input of the selected tab; each has a type whose character is replaced in
     * the formula by the user's value, plus the name and unit used in the summary line.
     */
    private ArrayList<String> calcularinfolist = new ArrayList<>();
    /**
     * One CalcularCustBean per attribute after a multi-attribute calculation; CalcularQuan edits
     * it and the buy handlers send it as inventory.
     */
    private ArrayList<CalcularCustBean> calcularquantitylist = new ArrayList<>();
    /**
     * Running money total of the multi-attribute calculation; reset before each new calculation,
     * by the result panel's back button and inside CalcularQuan.
     */
    private Double buycalcularmoney = 0.0;
    /**
     * Request code of the address picker; onActivityResult only reads results carrying it.
     */
    private int ORDER_CHANGE = 10003;
    /**
     * Set to 1 once the address picker has been opened; from then on the back paths return the
     * shown address and address_id with RESULT_OK.
     */
    private int brandchanges = 0;
    /**
     * Position of the selected calculator tab; picks the matching formula from each
     * conversion_factor_formula array and the matching group from input_params.
     */
    private int tabselect = 0;
    /**
     * Calculator mode from GetCalculator: "1" uses one formula with a loss coefficient, any other
     * value uses the per-attribute list in calculator_attribute_array. It also decides whether
     * isDelivery sends calcularquantitylist as inventory.
     */
    private String calculartype = "1";
    /**
     * True while the full evaluation list covers the page, so back returns to the details instead
     * of closing.
     */
    private boolean isevaluat = false;
    /**
     * 1 while the landscape inventory popup is open; stops a second tap from opening another and
     * is reset by that popup's back button.
     */
    private int landscape = 0;
    /**
     * Page number of the full evaluation list; reset to 1 before every first-page request and
     * raised by one on each load-more.
     */
    private int page = 1;
    private int sign = 1;
    /**
     * True while a pull-to-refresh request is running; load-more is refused meanwhile and the
     * response clears it.
     */
    private boolean isRefrensh = false;
    /**
     * True while a load-more request is running; a refresh arriving meanwhile just ends its own
     * animation.
     */
    private boolean isLoad = false;
    /**
     * Set to 1 when a load-more request starts and back to 0 when it answers, so a second
     * load-more cannot start in between.
     */
    private int isEnd = 0;
    /**
     * JSON text of each evaluation in the full list, grown page by page and handed to
     * shopevaluatAdapter.
     */
    private List<String> evaluatlist = new ArrayList<>();


    /**
     * Online-status observer for the IM SDK, registered in onshopService and removed in onPause.
     * On an event it needs a stored token: a status whose wontAutoLogin is true opens login, any
     * other asks the server for a consult session with this shop and then opens chat through
     * onUserInfo.
     */
    public Observer<StatusCode> loginObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // getString with a "" default is checked for both null and empty; the same token test
            // is used throughout the class.
            if (MyApplication.tjhdshop.getString("token","") != null &&
                    !MyApplication.tjhdshop.getString("token","").equals("")) {
                if (code.wontAutoLogin()) {
                    startActivity(new Intent(ShoppingDetailsActivity.this, LoginActivity.class));
                } else {
                    HashMap<String,Object> params = new HashMap<>();
                    params.put("user_accid", KvDataUtil.GetYXAccid());
                    // The shop id comes from the loaded product, so this path expects
                    // onShopingInfo to have succeeded before the service button was tapped.
                    params.put("scode", shoppingDetailsBeans.getInfo().getSid());
                    params.put("device_source", "mall");
                    HttpRequest.Builder builder = new HttpRequest.Builder();
                    builder.baseUrl = BaseUrl.Base_New_URL;
                    builder.apiUrl = BaseUrl.GetConsult;
                    builder.params = params;
                    builder.method = 2;
                    builder.headers = HeaderUtils.getInstance();
                    HttpRequest request = new HttpRequest(builder);
                    request.send(new BaseHttpCallBack<String>() {
                        @Override
                        public void error(String error, int code) {
                            // Connectivity is checked first so an offline failure shows the
                            // network message rather than the server's text; codes 10101 and 401
                            // both lead to the login screen.
                            if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                                ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                                return;
                            }
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, error);
                            }
                        }

                        @Override
                        public String convert(JsonElement body) {
                            return body.toString();
                        }

                        @Override
                        public void onSucess(String s) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                // The returned tid becomes the chat account id, while the seller's
                                // account from the product is looked up for name and avatar; a
                                // body without tid lands in the empty catch and nothing opens.
                                String tid = obj.getString("tid");
                                List<String> accidS = new ArrayList<>();
                                accidS.add(shoppingDetailsBeans.getInfo().getS_accid());
                                onUserInfo(accidS, tid);
                            } catch (JSONException e) {
                            }
                        }
                    });
                }
            } else {
                startActivity(new Intent(ShoppingDetailsActivity.this, LoginActivity.class));
            }
        }
    };
    /**
     * Raw result of the mode "1" formula before the loss factor is applied.
     */
    private Double expressionnum = 0.0;

    /**
     * Fetches the calculator of the selected sku's code and rebuilds the popup from it: titles,
     * mode, attributes, one tab per input group, and the inputs and picture of the first group. It
     * writes into views bound by showCalcular, so it must only run after that popup has been
     * built; showCalcular and the calculator tag handler are its callers.
     */
    private void GetCalculator() {
        HashMap<String, Object> params_data = new HashMap<String,Object>();
        params_data.put("sku_code",shoppingDetailsBeans.getSku().get(isSelect).getSku_code());
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        builder.apiUrl = BaseUrl.GetCalculator;
        builder.params = params_data;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String message, int code) {
                ToastUtil.show(ShoppingDetailsActivity.this, message);
            }
            @Override
            public String convert(JsonElement json) {
                return json.toString();
            }
            @Override
            public void onSucess(String bean) {
                // Tabs and titles are cleared first because this runs again whenever another sku
                // is tapped in the calculator, and the new configuration may have a different
                // number of groups.
                tab_calcular_type.removeAllTabs();
                tabtitlelist.clear();
                try {
                    JSONObject jsonObject = new JSONObject(bean);
                    calculartype = Utils.getStrVal(jsonObject, "type");
                    String name = Utils.getStrVal(jsonObject, "name");
                    sku_unit = Utils.getStrVal(jsonObject, "sku_unit");
                    tx_calcular_title3.setText("请输入" + name);
                    tx_calcular_bz_title.setText(name);
                    tx_calcular_cust_title.setText(name);

                    // In mode "1" only the first attribute object is read; other modes keep the
                    // whole array for the per-attribute calculation.
                    if (calculartype.equals("1")) {
                        JSONArray calculator_attribute_a = Utils.getJSONArrayVal(jsonObject, "calculator_attribute");
                        calculator_attribute = new JSONObject(calculator_attribute_a.get(0).toString());
                    } else {
                        calculator_attribute_array = Utils.getJSONArrayVal(jsonObject, "calculator_attribute");
                    }

                    String input_type = Utils.getStrVal(jsonObject, "input_type");
                    // An input_type of "1" hides the tab strip; the first group is still loaded
                    // below.
                    tab_calcular_type.setVisibility(input_type.equals("1") ? View.GONE : View.VISIBLE);
                    input_params = Utils.getJSONArrayVal(jsonObject, "input_params");

                    for (int i = 0; i < input_params.length(); i++) {
                        JSONObject input_param = new JSONObject(input_params.get(i).toString());
                        tabtitlelist.add(input_param.getString("name"));
                    }
                    for (int i = 0; i < tabtitlelist.size(); i++) {
                        TabLayout.Tab tab = tab_calcular_type.newTab();
                        tab.setText(tabtitlelist.get(i));
                        // Only the first tab added is created selected (the tab count is still 0),
                        // and selecting it fires onTabSelected for position 0.
                        tab_calcular_type.addTab(tab, tab_calcular_type.getTabCount() == 0);
                    }
                    tabselect = 0;
                    // Selecting the tab that is already selected reaches onTabReselected, which
                    // does nothing, so the first group is loaded by the code below rather than by
                    // the listener.
                    tab_calcular_type.getTabAt(tabselect).select();
                    // Cleared again here because the onTabSelected call fired by the first addTab
                    // can already have filled these lists for tab 0 when tabselect held an older
                    // position; without this, the first group's inputs would be listed twice.
                    calcularinfolist.clear();
                    numberlist.clear();
                    cal_imagelist.clear();

                    JSONObject input_param_one = new JSONObject(input_params.get(tabselect).toString());
                    JSONArray icon = Utils.getJSONArrayVal(input_param_one, "icon");
                    JSONObject icon_url = new JSONObject(icon.get(0).toString());
                    // Only the first icon of the group is used; its url is relative and gets
                    // BaseUrl.PictureURL in front when loaded.
                    cal_imagelist.add(icon_url.getString("url"));

                    JSONArray input_params_array = Utils.getJSONArrayVal(input_param_one, "input_params");
                    for (int j = 0; j < input_params_array.length(); j++) {
                        calcularinfolist.add(input_params_array.get(j).toString());
                        // One "" per input keeps numberlist the same length as calcularinfolist,
                        // so Quantity(position, value) can set by index.
                        numberlist.add("");
                    }

                    shopCalcularAdapter.updataList(calcularinfolist, numberlist);
                    Glide.with(baseacivity).load(BaseUrl.PictureURL +
                                    cal_imagelist.get(0))
                            .into(ima_cal_shopping);
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Asks which skus of this product have a calculator and stores their ids in calcularlist, then
     * loads the product. onShopingInfo is called only from onSucess, so the product load always
     * follows the filled calcularlist and the calculator icon can be decided; a failure through
     * error() only shows a toast.
     */
    private void HasCalculator(String orderShops) {
        HashMap<String, Object> params_data = new HashMap<>();
        params_data.put("mall_code", orderShops);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        builder.apiUrl = BaseUrl.HasCalculator;
        builder.params = params_data;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String message, int code) {
                ToastUtil.show(ShoppingDetailsActivity.this, message);
            }
            @Override
            public String convert(JsonElement json) {
                return json.toString();
            }
            @Override
            public void onSucess(String bean) {
                try {
                    JSONArray jsonArray = new JSONArray(bean);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        calcularlist.add(jsonArray.get(i).toString());
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON array adds the string "0" and still goes on to
                    // load the product.
                    calcularlist.add("0");
                }
                onShopingInfo();
            }
        });
    }

    /**
     * Fetches the cart item count for the badge on the cart button; the error path uses the same
     * offline, login and message order as the other requests.
     */
    private void OnGetTotal() {
        HashMap<String, Object> params_data = new HashMap<>();
        params_data.put("device_source", "mall");
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.GetTotal;
        builder.params = params_data;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<AddCartBean>() {
            @Override
            public void error(String message, int code) {
                if (NetStateUtils.getAPNType(ShoppingDetailsActivity.this) == 0 ||
                        !NetStateUtils.isNetworkConnected(ShoppingDetailsActivity.this)) {
                    ToastUtil.show(ShoppingDetailsActivity.this, "网络异常，请稍后再试");
                } else {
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
            public AddCartBean convert(JsonElement json) {
                return new Gson().fromJson(json, AddCartBean.class);
            }
            @Override
            public void onSucess(AddCartBean bean) {
                // The count arrives as text and is parsed; only a positive count shows the badge,
                // so "0" hides it.
                if (Integer.parseInt(bean.getTotal_nums()) > 0) {
                    linCartCircle.setVisibility(View.VISIBLE);
                    txShoppingCartNum.setText(bean.getTotal_nums());
                } else {
                    linCartCircle.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows a centred dialog saying the product is no longer on sale, with only a return button,
     * which dismisses it and closes the screen. The popup is neither focusable nor closed by
     * outside taps, so that button is the way out.
     */
    private void ShowTips() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_adress_delete, null, false);
        LinearLayout lin_adress_cancel = contentView.findViewById(R.id.lin_adress_cancel);
        LinearLayout lin_adress_ok = contentView.findViewById(R.id.lin_adress_ok);
        View view_two = contentView.findViewById(R.id.view_two);
        TextView tx_popu_delete = contentView.findViewById(R.id.tx_popu_delete);
        TextView tx_ok = contentView.findViewById(R.id.tx_ok);
        lin_adress_cancel.setVisibility(View.GONE);
        view_two.setVisibility(View.GONE);
        tx_popu_delete.setText("当前商品已下架，请【返回】选择其他商品，给您带来的不便请谅解");
        tx_ok.setText("返回");
        ShowTipsWindow = new PopupWindow(contentView,
                new DensityUtils().dp2px(this, 330), new DensityUtils().dp2px(this, 150));
        ShowTipsWindow.setAnimationStyle(R.style.PopupcularAnim);  //设置加载动画
        ShowTipsWindow.setFocusable(false);
        ShowTipsWindow.setOutsideTouchable(false);
        //设置半透明窗口
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        // The activity window is dimmed to 0.5 alpha while the dialog shows; the dismiss listener
        // below sets alpha back to 1.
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

    /**
     * Hides the status and navigation bars; sticky immersive mode lets a swipe show them briefly
     * and then hides them again. Used while the landscape inventory popup is on screen.
     */
    private void enterFullScreenMode() {
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
    }

    /**
     * Brings the bars back with dark status-bar icons, keeping the layout flags so the content
     * stays laid out behind the bars as it was in full-screen mode.
     */
    private void exitFullScreenMode() {
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
    }

    // Pads the content view's bottom by the height the soft keyboard covers
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(View decorView, View contentView) {
        // The keyboard height is the screen height minus the bottom of the visible frame: on a
        // 2400-pixel screen whose visible frame ends at 1500, the content gets 900 pixels of
        // bottom padding. Padding is only set when it differs, because setPadding causes a new
        // layout and the listener would otherwise keep firing.
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int keyboardHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels - rect.bottom;
                if (keyboardHeight != 0) {
                    if (contentView.getPaddingBottom() != keyboardHeight) {
                        contentView.setPadding(0, 0, 0, keyboardHeight);
                    }
                } else if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        };
    }

    /**
     * Checks with the server whether shop scode delivers to address_id. When it does, it opens
     * OrderActivity with the current sku, buynums, project and joined remarks as JSON and closes
     * this screen; otherwise it shows a toast that the address has no stock.
     */
    private void isDelivery() {
        HashMap<String, Object> params_data = new HashMap<>();
        params_data.put("address_id", address_id);
        params_data.put("scode", scode);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.IsDelivery;
        builder.params = params_data;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<isDeliveryBean>() {
            @Override
            public void error(String message, int code) {
                ToastUtil.show(ShoppingDetailsActivity.this, message);
            }
            @Override
            public isDeliveryBean convert(JsonElement json) {
                return new Gson().fromJson(json, isDeliveryBean.class);
            }

            @Override
            public void onSucess(isDeliveryBean bean) {
                if (bean.isIs_delivery()){
                    Intent intent = new Intent(ShoppingDetailsActivity.this, OrderActivity.class);
                    Gson jsonConverter = new Gson();
                    HashMap<String,Object> params_data = new HashMap<>();
                    params_data.put("id", id);
                    params_data.put("sku_id",sku_id);
                    params_data.put("buy_num",buynums);
                    params_data.put("project_id",project_id);
                    params_data.put("project_name","");
                    params_data.put("selected","1");
                    // In calculator mode "1" no inventory list is sent; otherwise the
                    // per-attribute results of the last calculation are serialised with Gson.
                    if (calculartype.equals("1")) {
                        params_data.put("inventory","");
                    } else {
                        params_data.put("inventory",jsonConverter.toJson(calcularquantitylist));
                    }
                    if (markslist.isEmpty()) {
                        params_data.put("remark","");
                    } else {
                        // Joins remarks with ";": ["red","2m"] becomes "red;2m".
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
                    intent.putExtra("data",jsonConverter.toJson(params_data));
                    intent.putExtra("ordertype", "shopping");
                    intent.putExtra("iscart","0");
                    startActivity(intent);
                    finish();
                }else {
                    ToastUtil.show(ShoppingDetailsActivity.this, "当前地址暂时无货");
                }
            }
        });
    }


    /**
     * Rebuilds the banner from the images of skus whose code equals the argument; with unique
     * codes that is one picture and the counter reads "1/1". When no sku matches, nothing changes
     * and the previous banner stays.
     */
    private void isShowSkuPhoto(String sku_id) {
        ArrayList<HomeBannerBean> bannerimage = new ArrayList<>();
        ArrayList<String> imagelist = new ArrayList<>();
        for (int i = 0; i < shoppingDetailsBeans.getSku().size(); i++) {
            if (sku_id.equals(shoppingDetailsBeans.getSku().get(i).getSku_code())) {
                HomeBannerBean homeBannerBean = new HomeBannerBean();
                homeBannerBean.setBanImge(BaseUrl.PictureURL + shoppingDetailsBeans.getSku().get(i).getImg());
                bannerimage.add(homeBannerBean);
                imagelist.add(shoppingDetailsBeans.getSku().get(i).getImg());
            }
        }

        if (bannerimage.size() != 0) {
            txBannerNum.setText("1/" + bannerimage.size());
            linBannerNum.setVisibility(View.VISIBLE);
            recyBanner.setVisibility(View.VISIBLE);
            banShopPotoAdapter banShopPotoAdapter = new banShopPotoAdapter(ShoppingDetailsActivity.this, bannerimage);
            recyBanner.setAdapter(banShopPotoAdapter);
            banShopPotoAdapter.setOnItemClickListener(new banShopPotoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(ShoppingDetailsActivity.this, PhotoDetailsActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("total", bannerimage.size());
                    intent.putStringArrayListExtra("Abbreviation", imagelist);
                    startActivity(intent);
                }
            });
            // Drops the listener of the previous banner before adding one bound to this image
            // list.
            if (bannerScrollListener != null) {
                recyBanner.removeOnScrollListener(bannerScrollListener);
            }
            bannerScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The counter is the first visible index plus one over the image count: with
                    // four images and the second in view it reads "2/4".
                    int firstVisibleItemPosition = scrolllinearLayoutManager.findFirstVisibleItemPosition();
                    txBannerNum.setText(firstVisibleItemPosition + 1 + "/" + bannerimage.size());
                }
            };
            recyBanner.addOnScrollListener(bannerScrollListener);
        }

    }

    // Static entry points that forward to the popup and click handlers below
    public static void dispatchShowShoppingTypeDismiss(ShoppingDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.onShowShoppingTypeDismiss(params);
    }

    public static void dispatchCanumPupoDismiss(ShoppingDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.onCanumPupoDismiss(params);
    }

    public static void dispatchOpenStandShop(ShoppingDetailsActivity activity, View view) {
        activity.openStandShop(view);
    }

    // Restores the window opacity once the tips popup is closed
    private void onShowTipsDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    // Restores the window opacity once the minimum order popup is closed
    private void onCanumPupoDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * 商家店铺
     */
    private void openStandShop(View view) {
        // Records a statistics event and opens the shop screen for scode; reached through
        // dispatchOpenStandShop from the shop row.
        StatisticsBase.insertData("商家店铺");
        Intent intent = new Intent(baseacivity, StandShopActivity.class);
        intent.putExtra("scode", scode);
        startActivity(intent);
    }

    // Restores the window opacity once the remark popup is closed
    void onMoreRemarkDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * The landscape inventory popup entered full screen when shown; closing it brings the system
     * bars back.
     */
    private void onPopuCustShowDismiss() {
        exitFullScreenMode();
    }

    // Opens the calculator picture in the photo viewer
    void openCalcularPhoto(View view) {
        // Shows the calculator picture alone in the photo viewer: position 0 of a one-item list.
        Intent intent = new Intent(baseacivity, PhotoDetailsActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("total", 1);
        intent.putStringArrayListExtra("Abbreviation", cal_imagelist);
        startActivity(intent);
    }

    // Clears the calculator selections and restores the window opacity
    void onShowCalcularDismiss(WindowManager.LayoutParams params) {
        // Resets every calculator list so the next opening starts empty; calcularshoplist is
        // rebuilt by the callers before showCalcular, and the others are refilled by
        // GetCalculator.
        calcularshoplist.clear();
        numberlist.clear();
        calcularinfolist.clear();
        cal_imagelist.clear();
        calcularquantitylist.clear();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }

    // Restores the window opacity once the specification popup is closed
    private void onShowShoppingTypeDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    public static void dispatchShowTipsDismiss(ShoppingDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.onShowTipsDismiss(params);
    }

    /**
     * Asks whether to add sku index i at the minimum order calcularnums; shown when a calculated
     * quantity does not exceed that minimum. Confirming selects that sku, refreshes the page's
     * name, price and spec text, sets buynums to the minimum and adds to cart; cancelling only
     * clears the calculator inputs.
     */
    private void onCanumPupo(String calcularnums, int i) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popu_shopping_delete, null, false);
        PopupWindow popup = new PopupWindow(inflate, DensityUtils.dip2px(this, 300), DensityUtils.dip2px(this, 180));
        popup.setAnimationStyle(R.style.PopupcularAnim);
        popup.setContentView(inflate);
        popup.setOutsideTouchable(false);
        popup.setFocusable(false);
        canumPupo = popup;

        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The window is dimmed while the dialog shows; onCanumPupoDismiss sets alpha back to 1
        // when it closes.
        getWindow().setAttributes(lp);


        LinearLayout cancel = inflate.findViewById(R.id.lin_shopcart_cancle);
        LinearLayout delete = inflate.findViewById(R.id.lin_shopcart_delete);
        TextView titexname = inflate.findViewById(R.id.tx_determine);
        TextView title = inflate.findViewById(R.id.tx_title);

        titexname.setText("加入购物车");
        title.setText("当前商品的起订量是" + calcularnums + "，是否按照最小起订量去加入购物车？");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the typed calculator values before closing.
                numberlist.clear();
                canumPupo.dismiss();

            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sku picked in the calculator becomes the page's selected sku, and its id
                // becomes sku_id.
                isSelect = i;
                sku_id = sku_ids;
                if (isbanner == 1) {
                    isShowSkuPhoto(sku_ids);
                }
                // With a non-null shoptype only "panoweb" updates the price here; other modes keep
                // the price text already shown.
                if (shoptype != null) {
                    if (shoptype.equals("panoweb")) {
                        if (project_id.equals("0")) {
                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                            imaProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setVisibility(View.GONE);
                        } else {
                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                            imaProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setText("¥" + " " + shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                            // The sale price text gets a strike-through flag next to the batch
                            // price, while both of these views are set GONE.
                            txProjectPrice.setPaintFlags(txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线
                        }

                    }
                } else {
                    if (project_id.equals("0")) {
                        txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                        imaProjectPrice.setVisibility(View.GONE);
                        txProjectPrice.setVisibility(View.GONE);
                    } else {
                        txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                        imaProjectPrice.setVisibility(View.GONE);
                        txProjectPrice.setVisibility(View.GONE);
                        txProjectPrice.setText("¥" + " " + shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                        txProjectPrice.setPaintFlags(txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线
                    }
                }


                txShopDetailsMoney.setVisibility(View.VISIBLE);
                txDetailsNum.setText("单位 " + shoppingDetailsBeans.getInfo().getUnit());
                txShopDetailsName.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());


                // Keeps the sku selected flags matching isSelect: only that index is true.
                for (int i = 0; i < shoppingDetailsBeans.getSku().size(); i++) {
                    if (i == isSelect) {
                        shoppingDetailsBeans.getSku().get(i).setSelected(true);
                    } else {
                        shoppingDetailsBeans.getSku().get(i).setSelected(false);
                    }
                }


                // Type "2" skus are labelled by name, others by deputy name, the same rule as the
                // spec tags.
                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")) {
                    txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());
                } else {
                    txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getDeputy_name());
                }

                // The minimum becomes the cart quantity: a computed 8 against a minimum of 10 is
                // added as "10".
                buynums = calcularnums;
                numberlist.clear();
                canumPupo.dismiss();
                onAddShoppingCart();
            }
        });
        canumPupo.setOnDismissListener(() -> onCanumPupoDismiss(lp));
        View view = LayoutInflater.from(this).inflate(R.layout.activity_shop_details, null);
        canumPupo.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 获取到所购买商品的规格参数详情，添加到购物车
     */
    private void onAddShoppingCart() {
        // Adds the selected sku to the cart: one AddCart entry is wrapped in a list, serialised to
        // JSON and posted as "data" with device_source "mall". On success the badge shows the cart
        // total returned by the server.
        HashMap<String, String> p = new HashMap<>(); p.put("device_source", "mall");
        AddCart addShopcar = new AddCart();
        addShopcar.setSid(shoppingDetailsBeans.getInfo().getSid());
        addShopcar.setId(id);
        addShopcar.setSku_id(shoppingDetailsBeans.getSku().get(isSelect).getSku_code());
        addShopcar.setNums(buynums);
        addShopcar.setProject_id(project_id);
        addShopcar.setProject_name(project_name);
        addShopcar.setSelected(true);
        // Inventory is sent empty here, even after a calculator run.
        addShopcar.setInventory("");

        GsonBuilder converterBuilder = new GsonBuilder();
        // Without disableHtmlEscaping Gson writes characters such as <, > and = in remarks as
        // unicode escapes; with it they are sent as typed.
        converterBuilder.disableHtmlEscaping();
        Gson jsonConverter = converterBuilder.create();
        if (markslist.isEmpty()) {
            addShopcar.setRemark("");
        } else {
            String data = "";
            for (int i = 0; i < markslist.size(); i++) {
                if (i == 0) {
                    data = markslist.get(i);
                } else {
                    data = new StringBuilder(data).append(";").append(markslist.get(i)).toString();
                }
            }
            addShopcar.setRemark(data);
        }
        // Sku code and type both come from isSelect, so isSelect must point at the sku being added
        // when this runs.
        addShopcar.setType(shoppingDetailsBeans.getSku().get(isSelect).getType());
        List<AddCart> data2 = new ArrayList<>();
        data2.add(addShopcar);
        String json = jsonConverter.toJson(data2);
        p.put("data", json); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.AddCart;
        builder.params = p;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<AddCartBean>() {
            @Override
            public AddCartBean convert(JsonElement data) {
                return new Gson().fromJson(data, AddCartBean.class);
            }

            @Override
            public void onSucess(AddCartBean data) {
                ToastUtil.show(ShoppingDetailsActivity.this, "加入购物车成功");
                linCartCircle.setVisibility(View.VISIBLE);
                txShoppingCartNum.setText(data.getTotal_nums());
            }

            @Override
            public void error(String message, int codes) {
                // Offline first, then codes 10101 or 401 open login with change=shopdetail, else
                // the server message is shown.
                if (NetStateUtils.getAPNType(ShoppingDetailsActivity.this) == 0
                        || !NetStateUtils.isNetworkConnected(ShoppingDetailsActivity.this)) {
                    ToastUtil.show(ShoppingDetailsActivity.this, "网络异常，请稍后再试");
                } else if (codes == 10101 || codes == 401) {
                    ToastUtil.show(ShoppingDetailsActivity.this, "账号已失效，请重新登录");
                    Intent intent2 = new Intent(ShoppingDetailsActivity.this, LoginActivity.class);
                    intent2.putExtra("change", "shopdetail");
                    startActivity(intent2);
                } else {
                    ToastUtil.show(ShoppingDetailsActivity.this, message);
                }
            }
        });
    }

    /**
     * Attaches every listener of the page. It runs from processLogic and uses views found in
     * initDatas, such as rela_evaluat_back, refresh_evaluated, lin_brand_buy and rela_shop_adress,
     * so those lookups must have happened first or these calls would hit null.
     */
    private void onClick() {
        imaShopdetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // After the address picker was used, closing returns the address text and id
                    // to the caller.
                    if (brandchanges==1){
                        Intent intent = new Intent();
                        intent.putExtra("adress", tx_shop_adress.getText().toString());
                        intent.putExtra("address_id", address_id);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else {
                        finish();
                    }
            }
        });
        imaBannerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (brandchanges==1){
                    Intent intent = new Intent();
                    intent.putExtra("adress", tx_shop_adress.getText().toString());
                    intent.putExtra("address_id", address_id);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    finish();
                }
            }
        });
        relaShoppingDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the description section and marks the Details tab, matching what the
                // scroll listener shows past 1900 pixels.
                nestShopDetails.scrollTo(0,relaDetails.getTop());
                viewShopLabel.setVisibility(View.GONE);
                viewCommitLabel.setVisibility(View.GONE);
                viewDetailsLabel.setVisibility(View.VISIBLE);
                imaBannerBack.setVisibility(View.GONE);
                // Dark #111111 marks the active tab, grey #666666 the others; the same colours are
                // used by the scroll listener.
                txShopping.setTextColor(Color.parseColor("#666666"));
                txCommit.setTextColor(Color.parseColor("#666666"));
                txDetail.setTextColor(Color.parseColor("#111111"));
            }
        });
        relaShoppings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to the top with the product tab marked and the floating back button shown
                // again.
                nestShopDetails.fullScroll(View.FOCUS_UP);
                viewShopLabel.setVisibility(View.VISIBLE);
                viewCommitLabel.setVisibility(View.GONE);
                viewDetailsLabel.setVisibility(View.GONE);
                imaBannerBack.setVisibility(View.VISIBLE);
                txShopping.setTextColor(Color.parseColor("#111111"));
                txCommit.setTextColor(Color.parseColor("#666666"));
                txDetail.setTextColor(Color.parseColor("#666666"));
            }
        });

        nestShopDetails.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bar fades in over the first 250 pixels: at scrollY 125 its alpha is 0.5. The
                // tab marks follow fixed pixel bands: below 30 the bar is hidden and not
                // clickable, 30 to 1899 marks the product tab, 1900 and beyond marks Details,
                // whatever the real section heights are.
                reShopdetailsBar.setAlpha(scrollY / 250f);
                if (0 <= scrollY && scrollY < 30){
                    imaBannerBack.setVisibility(View.VISIBLE);
                    reShopdetailsBar.setVisibility(View.GONE);
                    reShopdetailsBar.setClickable(false);
                }else if (30<=scrollY && scrollY<1900){
                    reShopdetailsBar.setVisibility(View.VISIBLE);
                    reShopdetailsBar.setClickable(true);
                    viewShopLabel.setVisibility(View.VISIBLE);
                    viewCommitLabel.setVisibility(View.GONE);
                    viewDetailsLabel.setVisibility(View.GONE);
                    imaBannerBack.setVisibility(View.GONE);
                    txShopping.setTextColor(Color.parseColor("#111111"));
                    txCommit.setTextColor(Color.parseColor("#666666"));
                    txDetail.setTextColor(Color.parseColor("#666666"));
                }else {
                    reShopdetailsBar.setVisibility(View.VISIBLE);
                    reShopdetailsBar.setClickable(true);
                    viewShopLabel.setVisibility(View.GONE);
                    viewCommitLabel.setVisibility(View.GONE);
                    viewDetailsLabel.setVisibility(View.VISIBLE);
                    imaBannerBack.setVisibility(View.GONE);
                    txShopping.setTextColor(Color.parseColor("#666666"));
                    txCommit.setTextColor(Color.parseColor("#666666"));
                    txDetail.setTextColor(Color.parseColor("#111111"));
                }

            }
        });

        relaShopTypeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens before the product has loaded or when it has no skus; project
                // mode opens the popup in its "projectselect" form.
                if (shoppingDetailsBeans != null && shoppingDetailsBeans.getSku().size() > 0) {
                    StatisticsBase.insertData("选择规格");
                    if (shoptype != null && shoptype.equals("project")) {
                        showShoppingType("projectselect");
                    } else {
                        showShoppingType("select");
                    }
                }
            }
        });

        // Layout shrinks when the keyboard opens and grows back when it closes;
        // the quantity is checked once the keyboard is closed.
        relaShop.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom means the keyboard opened, so the cursor moves to the end of
                // the quantity. A larger bottom means it closed, and for type "1" skus the typed
                // value is checked: with a minimum of 10, "5" is reset to "10"; 1000 to 99999
                // keeps the value in smaller text; above 99999 it becomes "99999". Both checks
                // need non-zero old and new bottoms, which skips the first layout.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > 0) {
                    if (txNumber != null) {
                        txNumber.setSelection(txNumber.getText().length());
                    }
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > 0) {
                    if (!number.isEmpty() && shoppingDetailsBeans.getSku().get(isSelect).getType().equals("1")) {
                        if (Integer.parseInt(number) < Integer.parseInt(shoppingDetailsBeans.getSku().get(isSelect).getMinimum())) {
                            ToastUtil.show(ShoppingDetailsActivity.this, "数量不能低于起订量");
                            txNumber.setText(shoppingDetailsBeans.getSku().get(isSelect).getMinimum());
                            txNumber.setTextSize(12);
                        } else if (1000 <= Integer.parseInt(number) && Integer.parseInt(number) <= 99999) {
                            txNumber.setTextSize(10);
                        } else if (Integer.parseInt(number) > 99999) {
                            txNumber.setText("99999");
                            txNumber.setTextSize(10);
                            ToastUtil.show(ShoppingDetailsActivity.this, "最多订购99999件商品");
                        }
                    }
                }
            }
        });
        rela_evaluat_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the full list and reloads the summary card with page size 1.
                isevaluat = false;
                nestShopDetails.setVisibility(View.VISIBLE);
                reShopdetailsBar.setVisibility(View.VISIBLE);
                rela_evaluat_title.setVisibility(View.GONE);
                refresh_evaluated.setVisibility(View.GONE);
                page = 1;
                evaluatlist.clear();
                onEvaluateList(1);
            }
        });
        rela_shop_evaluat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full evaluation list at page 1 with 20 per page; when there are no
                // evaluations the row does nothing.
                if (iscomments){
                    isevaluat = true;
                    nestShopDetails.setVisibility(View.GONE);
                    reShopdetailsBar.setVisibility(View.GONE);
                    rela_evaluat_title.setVisibility(View.VISIBLE);
                    refresh_evaluated.setVisibility(View.VISIBLE);
                    page = 1;
                    evaluatlist.clear();
                    StatisticsBase.insertData("评价");
                    onEvaluateList(20);
                }
            }
        });
        rela_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the screen to landscape and shows the inventory popup only from portrait;
                // landscape=1 blocks repeated taps until the popup's back button resets it.
                if (landscape==0){
                    landscape=1;
                    int orientation1 = baseacivity.getResources().getConfiguration().orientation;
                    if (orientation1 == Configuration.ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        popuCustShow();
                    }
                }
            }
        });

        refresh_evaluated.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends any load-more animation first. When online and no load-more is pending,
                // page 1 is requested again and the refresh animation is stopped after 1500 ms
                // even if the answer is still pending; offline, load-more is disabled and a toast
                // is shown.
                refresh_evaluated.finishLoadMore();
                refresh_evaluated.setDisableContentWhenRefresh(true);
                if (NetStateUtils.getAPNType(baseacivity)!=0&&NetStateUtils.isNetworkConnected(baseacivity)){
                    if (isLoad) {
                        refresh_evaluated.finishRefresh();
                    } else {
                        refresh_evaluated.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        evaluatlist.clear();
                        onEvaluateList(20);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //完成刷新
                                refresh_evaluated.finishRefresh();
                            }
                        }, 1500);
                    }
                }else {
                    refresh_evaluated.setEnableLoadMore(false);
                    refresh_evaluated.finishRefresh();
                    ToastUtil.show(baseacivity,"网络连接失败，请检查网络连接");
                }

            }
        });
        refresh_evaluated.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the next page only when online, no refresh is running and isEnd is 0;
                // isEnd is set to 1 here and back to 0 by the response, so fast repeated pulls ask
                // for one page at a time.
                refresh_evaluated.setDisableContentWhenLoading(true);
               if (NetStateUtils.getAPNType(baseacivity)!=0&&NetStateUtils.isNetworkConnected(baseacivity)) {
                   if (!isRefrensh) {
                       if (isEnd == 0) {
                           isLoad = true;
                           page = page + 1;
                           isEnd = 1;
                           onEvaluateList(20);
                       }
                   }
               }else {
                   ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                   refresh_evaluated.finishLoadMore();
               }
            }
        });
        linShoppingcartAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unavailable product (state set) ignores the tap.
                if (state!=null){
                    return;
                }
                StatisticsBase.insertData("加入购物车");
                showShoppingType("cart");
            }
        });

        linShoppingPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state!=null){
                    return;
                }
                StatisticsBase.insertData("立即购买");
                showShoppingType("buy");
            }
        });


        // The brand buy button opens the popup without the state check of the standard buttons.
        lin_brand_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShoppingType("buy");
            }
        });


        linPurchaseAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type "3" skus every remark row must be filled first: with no rows or any
                // empty row the remark popup opens, and with all rows filled the sku goes to the
                // project list. Other types go there directly.
                if (shoppingDetailsBeans == null) {
                    return;
                } else if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("3")) {
                    if (markslist.isEmpty()) {
                        onMoreRemark("projectselect");
                    } else {
                        int emptyCount = 0;
                        for (int i = 0; i < markslist.size(); i++) {
                            if (markslist.get(i).equals("")) {
                                emptyCount++;
                            }
                        }
                        if (emptyCount > 0) {
                            onMoreRemark("projectselect");
                        } else {
                            onProjectAdd();
                        }
                    }
                } else {
                    onProjectAdd();
                }
            }
        });

        relaShoppingPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShoppingDetailsActivity.this, ProjectDetailsActivity.class);
                startActivity(intent);
            }
        });

        relaShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored token the cart screen is replaced by login with
                // change=shopdetail.
                if (MyApplication.tjhdshop.getString("token","")==null||MyApplication.tjhdshop.getString("token","").equals("")){
                    ToastUtil.show(ShoppingDetailsActivity.this,"账号已失效，请重新登录");
                    Intent intent = new Intent(ShoppingDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("change","shopdetail");
                    startActivity(intent);
                }else {
                    StatisticsBase.insertData("购物车");
                    Intent intent = new Intent(ShoppingDetailsActivity.this, ShopCartActivity.class);
                    startActivity(intent);
                }
            }
        });

        linBrandSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("名企优选");
                Intent intent = new Intent(ShoppingDetailsActivity.this, EnterprisesListActivity.class);
                startActivity(intent);
            }
        });
        imaCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the skus that have calculators into calcularshoplist for the popup's
                // tags; the popup's close paths clear the list, so a new opening starts from an
                // empty list.
                for (int j = 0; j < shoppingDetailsBeans.getSku().size(); j++) {
                    if (calcularlist.contains(shoppingDetailsBeans.getSku().get(j).getSku_id_true())) {
                        calcularshoplist.add(shoppingDetailsBeans.getSku().get(j));
                    }
                }
                showCalcular();
            }
        });

        rela_shop_adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // brandchanges is set before launching, so any later back press returns the
                // address even if the picker is cancelled.
                Intent intent = new Intent(ShoppingDetailsActivity.this, AdressMangerActivity.class);
                //给到下一个页面什么值
                brandchanges =1;
                intent.putExtra("role","brand_home");
                intent.putExtra("type","order_change");
                startActivityForResult(intent,ORDER_CHANGE);
            }


        });

        rela_shopping_shop.setOnClickListener(view -> dispatchOpenStandShop(this, view));
        rela_shopping_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("客服");
                onshopService();
            }
        });
        rela_brand_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onshopService();
            }
        });
    }

    /**
     * 商品评价列表
     * @param pageSize 为1时只取首条评价和总数
     */
    private void onEvaluateList(int pageSize){
        // Loads evaluations for sku_id_true at the current page. Page size 1 fills the summary
        // card (through the Base_New_URL_LOGIN host), any other size appends to the full list; the
        // error path ends a running refresh or load-more and shows a login or server message.
        HashMap<String, Object> log = new HashMap<>();
        log.put("page",page);
        log.put("pageSize",pageSize);
        log.put("sku_id",sku_id_true);
        String urls = (pageSize == 1? BaseUrl.Base_New_URL_LOGIN:BaseUrl.Base_New_URL);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = urls;
        builder.apiUrl = BaseUrl.mallEvaluateList;
        builder.params = log;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String errorMsg, int code) {
                if (isLoad){
                    isLoad = false;
                    refresh_evaluated.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh){
                    isRefrensh = false;
                    refresh_evaluated.finishRefresh();
                }
                if (code == 10101 || code == 401){
                    ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                    startActivity(new Intent(baseacivity, LoginActivity.class));
                }else {
                    ToastUtil.show(baseacivity,errorMsg);
                }
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void onSucess(String ands) {
                try {
                    JSONObject jsonObject = new JSONObject(ands);
                    // A body without total or with broken JSON ends in the empty catch, leaving
                    // the views as they were.
                    int total = jsonObject.getInt("total");
                    // Summary card: a total of 0 shows the empty text and sets iscomments false;
                    // otherwise the first evaluation's avatar, name, content, bought sku and first
                    // photo are shown.
                    if (pageSize == 1){
                        if (total == 0){
                            tx_shop_evaluat_num.setText("评价("+0+")");
                            rela_shop_evalute.setVisibility(View.GONE);
                            tx_eva_nodata.setVisibility(View.VISIBLE);
                            iscomments = false;
                        }else {
                            iscomments = true;
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            JSONObject jsonObject1 = new JSONObject(jsonArray.get(0).toString());
                            String user_avatar = Utils.getStrVal(jsonObject1, "user_avatar");
                            String user_name = Utils.getStrVal(jsonObject1, "user_name");
                            String content = Utils.getStrVal(jsonObject1, "content");
                            int order_type = jsonObject1.getInt("order_type");
                            JSONObject skuObject = jsonObject1.getJSONObject("sku");
                            String deputy_name = Utils.getStrVal(skuObject, "deputy_name");
                            String name = Utils.getStrVal(skuObject, "name");
                            JSONArray photoImage = null;
                            String media = "";
                            // media is optional; an absent key leaves it empty, which hides the
                            // photo area.
                            try {
                                media = jsonObject1.getString("media");
                            } catch (JSONException e) {
                            }
                            if (!media.isEmpty()){
                                try {
                                    photoImage = new JSONArray(media);
                                } catch (JSONException e) {
                                }
                            }else {
                                rela_shop_evaluat_photo.setVisibility(View.GONE);
                            }
                            if (photoImage != null && photoImage.length() > 0){
                                rela_shop_evaluat_photo.setVisibility(View.VISIBLE);
                                JSONObject jsonObject2 = new JSONObject(photoImage.get(0).toString());
                                String url = Utils.getStrVal(jsonObject2, "url");
                                Glide.with(baseacivity).load(BaseUrl.PictureURL+url).into(ima_shop_evalute_photo);
                                // The photo count appears only with two or more photos: three
                                // photos show the first picture with "3".
                                if (photoImage.length() > 1){
                                    lin_shop_evaluat_photonum.setVisibility(View.VISIBLE);
                                    tx_shop_evaluat_photonum.setText(photoImage.length()+"");
                                }else{
                                    lin_shop_evaluat_photonum.setVisibility(View.GONE);
                                }

                            }else{
                                rela_shop_evaluat_photo.setVisibility(View.GONE);
                            }


                            // Counts of 99 or more show as "99+": 98 reads "评价(98)", while 99 and
                            // 120 both read "评价(99+)".
                            if (total >=99){
                                tx_shop_evaluat_num.setText("评价(99+)");
                            }else{
                                tx_shop_evaluat_num.setText("评价("+total+")");
                            }
                            rela_shop_evalute.setVisibility(View.VISIBLE);
                            tx_eva_nodata.setVisibility(View.GONE);
                            Glide.with(baseacivity).load(user_avatar).into(ima_shop_evalute);
                            tx_evaluat_name.setText(user_name);
                            // order_type 1 puts the sku's deputy name after the bought label;
                            // other types use its name.
                            if (order_type == 1){
                                tx_evaluat_type.setText("已购"+deputy_name);
                            }else{
                                tx_evaluat_type.setText("已购"+name);
                            }
                            tx_shop_evaluat.setText(content);
                        }
                    }else{
                        if (total >=99){
                            tx_evaluated.setText("全部评价(99+)");
                        }else {
                            tx_evaluated.setText("全部评价("+total+")");
                        }
                        // Ends whichever animation started this request and reopens load-more by
                        // setting isEnd to 0.
                        if (isLoad){
                            isLoad = false;
                            refresh_evaluated.finishLoadMore();
                            isEnd = 0;
                        }
                        if (isRefrensh){
                            isRefrensh = false;
                            refresh_evaluated.finishRefresh();
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length() > 0){
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String s = jsonArray.get(i).toString();
                                evaluatlist.add(s);
                            }
                            shopevaluatAdapter.updataList(evaluatlist);
                            // A page shorter than 20 is taken as the last one: with 47
                            // evaluations, pages of 20, 20 and 7 end on the third. A full page
                            // clears the no-more-data state so further pulls keep working.
                            if (jsonArray.length() < 20){
                                refresh_evaluated.finishLoadMoreWithNoMoreData();
                                refresh_evaluated.setEnableScrollContentWhenLoaded(true);
                            }else {
                                refresh_evaluated.resetNoMoreData();
                                refresh_evaluated.setEnableScrollContentWhenLoaded(true);
                            }
                        }else {
                            // An empty page on an empty list hides the list view entirely.
                            if (evaluatlist.size() == 0){
                                recy_evaluated.setVisibility(View.GONE);
                            }
                            refresh_evaluated.finishLoadMoreWithNoMoreData();
                            refresh_evaluated.setEnableScrollContentWhenLoaded(true);
                        }
                    }

                } catch (JSONException e) {

                }

            }

        });
    }



    /**
     * 更多规格
     */
    private void onMoreRemark(String types){
        // Opens the remark popup. Confirming needs every row filled, then acts on types: "cart"
        // adds to cart, "select" or "buy" opens the order screen with project_id "0", anything
        // else (such as "projectselect") just closes and keeps markslist. That is how the purchase
        // button works: its first tap opens this popup, and a tap after the rows were filled
        // passes its check and calls onProjectAdd.
        markslist.clear();
        View inflate = LayoutInflater.from(this).inflate(R.layout.popu_shopping_more, null, false);
        new DensityUtils();
        int dip2px = DensityUtils.dip2px(this, 520);
        PopupWindow popupWindow = new PopupWindow(inflate,ViewGroup.LayoutParams.MATCH_PARENT, dip2px);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(inflate);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        RelativeLayout rela_more_close = inflate.findViewById(R.id.rela_more_close);
        RelativeLayout rela_more_select = inflate.findViewById(R.id.rela_more_select);
        RecyclerView recy_shop_remarks = inflate.findViewById(R.id.recy_shop_remarks);

        LinearLayout lin_more_add = inflate.findViewById(R.id.lin_more_add);
        // The popup starts with one empty row; markslist was cleared above, so earlier remarks are
        // dropped each time it opens.
        markslist.add("");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy_shop_remarks.setLayoutManager(linearLayoutManager);
        recy_shop_remarks.setHasFixedSize(true);
        recy_shop_remarks.setNestedScrollingEnabled(false);
        shopRemarkAdapter = new ShopRemarkAdapter(this, markslist);
        recy_shop_remarks.setAdapter(shopRemarkAdapter);

        rela_more_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < markslist.size(); i++) {
                    if (markslist.get(i).equals("")){
                        ToastUtil.show(ShoppingDetailsActivity.this,"请填写更多规格信息");
                        return;
                    }
                }
                // Each path closes the popup; onMoreRemarkDismiss then sets the window alpha back
                // to 1.
                if (types.equals("cart")){
                    onAddShoppingCart();
                    popupWindow.dismiss();
                }else if (types.equals("select") || types.equals("buy")){

                    // Without a token login opens and the popup still closes.
                    if (MyApplication.tjhdshop.getString("token","") == null || MyApplication.tjhdshop.getString("token","").equals("")){
                        ToastUtil.show(ShoppingDetailsActivity.this,"账号已失效，请重新登录");
                        Intent intent = new Intent(ShoppingDetailsActivity.this, LoginActivity.class);
                        intent.putExtra("change","shopdetail");
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(ShoppingDetailsActivity.this, OrderActivity.class);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id",id);
                        map.put("sku_id",sku_id);
                        map.put("buy_num",buynums);
                        map.put("project_id","0");
                        map.put("project_name","");
                        map.put("selected","1");
                        map.put("inventory","");
                        // This local reuses the name types and hides the method parameter from
                        // here down; it holds the joined remark, e.g. ["a","b"] gives "a;b".
                        String types = "";
                        if (markslist.isEmpty()){
                            map.put("remark","");
                        }else{
                            for (int i = 0; i < markslist.size(); i++) {
                                if (i == 0){
                                    types = markslist.get(i);
                                }else{
                                    types += ";"+markslist.get(i);
                                }
                            }
                            map.put("remark",types);
                        }

                        intent.putExtra("data", new Gson().toJson(map));
                        intent.putExtra("ordertype","shopping");
                        intent.putExtra("iscart","0");
                        startActivity(intent);
                        finish();
                    }
                    popupWindow.dismiss();
                }else {
                    popupWindow.dismiss();
                }


            }
        });
        rela_more_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        lin_more_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds an empty row at the end; OnDeleteMore removes rows by index.
                markslist.add(markslist.size(),"");
                shopRemarkAdapter.updata(markslist);
                shopRemarkAdapter.notifyDataSetChanged();
            }
        });
        popupWindow.setOnDismissListener(() -> onMoreRemarkDismiss(params)); //pop窗口关闭监听
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_shop_details, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM,0,0);
    }


    /**
     * 加入项目清单
     */
    private void onProjectAdd(){
        // Adds the selected sku to the project list given by project_id and material_id. Remarks
        // go as a Gson JSON array (["a","b"] stays a list) rather than the ";" string used for
        // cart and orders. On success the screen returns RESULT_OK and closes.
        HashMap<String, Object> log = new HashMap<>();
        log.put("device_source","mall");
        log.put("project_id",project_id);
        log.put("sid",shoppingDetailsBeans.getInfo().getSid());
        log.put("product_id",id);
        log.put("sku_id",shoppingDetailsBeans.getSku().get(isSelect).getSku_code());
        if (!markslist.isEmpty()){
            log.put("remark",new Gson().toJson(markslist));
        }else {
            log.put("remark","");
        }
        log.put("material_id",material_id);


        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.SelectedAppointMall;
        builder.params = log;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<Boolean>() {
            @Override
            public void error(String errorMsg, int code) {
                if (NetStateUtils.getAPNType(ShoppingDetailsActivity.this) == 0 ||(! NetStateUtils.isNetworkConnected(ShoppingDetailsActivity.this))){
                    ToastUtil.show(ShoppingDetailsActivity.this,"网络异常，请稍后再试");
                }else{
                    if (code == 10101 || code == 401){
                        ToastUtil.show(ShoppingDetailsActivity.this,"账号已失效，请重新登录");
                        Intent intent = new Intent(ShoppingDetailsActivity.this, LoginActivity.class);
                        intent.putExtra("change","shopdetail");
                        startActivity(intent);
                    }else{
                        ToastUtil.show(ShoppingDetailsActivity.this,errorMsg);
                    }
                }

            }

            @Override
            public Boolean convert(JsonElement body) {
                return  new Gson().fromJson(body, Boolean.class);
            }

            @Override
            public void onSucess(Boolean s) {
                ToastUtil.show(ShoppingDetailsActivity.this,"成功加入采购清单");
                // This screen closes right after setting RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

        });
    }



    private void onShopingInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("sku_id", sku_id);
        map.put("device_source", "mall");
        // Loads the product through HttpUtils.doGets with an OkHttp Callback; its methods run off
        // the main thread, so the body is read there and every view update is posted with
        // runOnUiThread.
        HttpUtils.doGets(BaseUrl.EGBaseURL + BaseUrl.ShopingInfo, this,map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                // A transport failure shows the exception text; the page keeps its previous
                // content.
                runOnUiThread(() -> ToastUtil.show(ShoppingDetailsActivity.this, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response httpResponse) throws IOException {
                loadDiss();
                // A response body can be read only once, so it is kept in a final local for the UI
                // runnable and in reuslts.
                final String result = httpResponse.body().string();
                reuslts = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A body that does not begin with the ret key shows a request error toast;
                        // a parsed errcode other than 200 leaves the page unchanged with no
                        // message.
                        if (!result.startsWith("{\"ret\":")) {
                            ToastUtil.show(ShoppingDetailsActivity.this, "网络请求错误！！");
                        } else {
                            Gson jsonConverter = new Gson();
                            BaseResponse baseResponse = jsonConverter.fromJson(result, BaseResponse.class);
                            if (baseResponse.getErrcode() == 200) {
                                ShoppingDetailsBean shoppingDetailsBean = jsonConverter.fromJson(baseResponse.getData(), ShoppingDetailsBean.class);
                                // From here the product is in shoppingDetailsBeans, which all
                                // later handlers read.
                                nestShopDetails.setVisibility(View.VISIBLE);
                                shoppingDetailsBeans = shoppingDetailsBean;

                                scode = shoppingDetailsBeans.getInfo().getSid();
                                //模块类型    配置不一样
                                if (null != shoptype && shoptype.equals("project")) {
                                    // Project mode: project bottom bar shown, standard bottom and
                                    // brand buy button hidden; relaBottom is hidden when egoutype
                                    // is "1".
                                    if (egoutype.equals("1")) {
                                        relaBottom.setVisibility(View.GONE);
                                    } else {
                                        relaBottom.setVisibility(View.VISIBLE);
                                    }

                                    relaPurchaseBottom.setVisibility(View.VISIBLE);
                                    //标准库底部
                                    relaStandardBottom.setVisibility(View.GONE);
                                    //品牌版底部不显示
                                    lin_brand_buy.setVisibility(View.GONE);
                                    imaProjectPrice.setVisibility(View.GONE);
                                    txProjectPrice.setVisibility(View.GONE);
                                    //普通采购
                                }else  if (null != shoptype&&shoptype.equals("purchase")) {
                                    // Purchase mode: no bottom bars and no spec row, so the page
                                    // only displays the product.
                                    relaBottom.setVisibility(View.GONE);
                                    relaPurchaseBottom.setVisibility(View.GONE);
                                    //标准库底部
                                    relaStandardBottom.setVisibility(View.GONE);

                                    relaShopTypeSelect.setVisibility(View.GONE);
                                    imaProjectPrice.setVisibility(View.GONE);
                                    txProjectPrice.setVisibility(View.GONE);
                                } else if (null != usertype && usertype.equals("brand")) {
                                    // Brand users: standard bottom hidden, brand buy button shown.
                                    if (egoutype.equals("1")) {
                                        relaBottom.setVisibility(View.GONE);
                                    } else {
                                        relaBottom.setVisibility(View.VISIBLE);
                                    }
                                    relaPurchaseBottom.setVisibility(View.GONE);
                                    //标准库底部
                                    relaStandardBottom.setVisibility(View.GONE);
                                    //品牌版底部显示
                                   lin_brand_buy.setVisibility(View.VISIBLE);
                                    //详情中导航显示 都不显示
                                    if (!project_id.equals("0")){
                                        imaProjectPrice.setVisibility(View.GONE);
                                        txProjectPrice.setVisibility(View.GONE);
                                    }else {
                                        imaProjectPrice.setVisibility(View.GONE);
                                        txProjectPrice.setVisibility(View.GONE);
                                    }
                                }else {
                                    // Default mode: standard bottom bar shown, brand buy button
                                    // hidden.
                                    if (egoutype.equals("1")) {
                                        relaBottom.setVisibility(View.GONE);
                                    } else {
                                        relaBottom.setVisibility(View.VISIBLE);
                                    }
                                    relaPurchaseBottom.setVisibility(View.GONE);
                                    //标准库底部
                                    relaStandardBottom.setVisibility(View.VISIBLE);
                                    //品牌版底部不显示
                                    lin_brand_buy.setVisibility(View.GONE);
                                    if (!project_id.equals("0")){
                                        imaProjectPrice.setVisibility(View.GONE);
                                        txProjectPrice.setVisibility(View.GONE);
                                    }else {
                                        imaProjectPrice.setVisibility(View.GONE);
                                        txProjectPrice.setVisibility(View.GONE);
                                    }
                                }
                                // A week_return of "1" shows lin_shop_prompt.
                                if (shoppingDetailsBean.getInfo().getWeek_return().equals("1")) {
                                    lin_shop_prompt.setVisibility(View.VISIBLE);
                                } else {
                                    lin_shop_prompt.setVisibility(View.GONE);
                                }


                                // A state from the Intent applies the unavailable styles before
                                // the skus are examined; the sku loop below can also set it.
                                if (state != null) {
                                    //失效  选择失效    规格禁掉，
                                    linBannerInvalid.setVisibility(View.VISIBLE);
                                    //隐藏选择型号
                                    relaShopTypeSelect.setVisibility(View.GONE);
                                    linShoppingcartAdd.setBackgroundResource(R.drawable.shopping_cart_add_invalid);
                                    txShoppingcartAdd.setTextColor(Color.parseColor("#40FFC700"));
                                    linShoppingPay.setBackgroundResource(R.drawable.seach_screen_invalid);
                                    txShoppingPayInvalid.setTextColor(Color.parseColor("#30333333"));
                                }
                                //去详情中图片添加集合
                                if (shoppingDetailsBean.getImg().size() > 0) {

                                ArrayList<HomeBannerBean> homeBannerBeanlist = new ArrayList<>();
                                ArrayList<String> imagelist=new ArrayList<>();
                                for (int i = 0; i < shoppingDetailsBean.getImg().size(); i++) {
                                    HomeBannerBean homeBannerBean = new HomeBannerBean();
                                    homeBannerBean.setBanImge(BaseUrl.PictureURL +shoppingDetailsBean.getImg().get(i));
                                    homeBannerBeanlist.add(homeBannerBean);
                                    imagelist.add(shoppingDetailsBean.getImg().get(i));
                                }
                                    // Gallery images fill the banner with an "n/total" counter and
                                    // tap-to-zoom; the banner is rebuilt on every load.
                                    if (homeBannerBeanlist.size() != 0) {
                                        txBannerNum.setText("1/" + homeBannerBeanlist.size());
                                        linBannerNum.setVisibility(View.VISIBLE);
                                        recyBanner.setVisibility(View.VISIBLE);
                                        banShopPotoAdapter banShopPotoAdapter = new banShopPotoAdapter(ShoppingDetailsActivity.this, homeBannerBeanlist);
                                        recyBanner.setAdapter(banShopPotoAdapter);
                                        banShopPotoAdapter.setOnItemClickListener(new banShopPotoAdapter.OnItemClickListener() {
                                            //放大图片
                                            @Override
                                            public void onItemClick(int position) {
                                                Intent intent = new Intent(ShoppingDetailsActivity.this, PhotoDetailsActivity.class);
                                                intent.putExtra("position", position);
                                                intent.putExtra("total", homeBannerBeanlist.size());
                                                intent.putStringArrayListExtra("Abbreviation", imagelist);
                                                startActivity(intent);
                                            }
                                        });

                                        if (bannerScrollListener != null) {
                                            recyBanner.removeOnScrollListener(bannerScrollListener);
                                        }
                                        bannerScrollListener = new RecyclerView.OnScrollListener() {
                                            @Override
                                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                                super.onScrollStateChanged(recyclerView, newState);
                                            }

                                            @Override
                                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                                super.onScrolled(recyclerView, dx, dy);

                                                txBannerNum.setText(scrolllinearLayoutManager.findFirstVisibleItemPosition() + 1 + "/" + homeBannerBeanlist.size());
                                            }
                                        };
                                        recyBanner.addOnScrollListener(bannerScrollListener);


                                    }
                                }else {
                                  // Without gallery images the banner shows the image of the sku
                                  // whose code is sku_id, and isbanner makes later sku changes
                                  // rebuild it.
                                  isbanner=1;
                                 isShowSkuPhoto(sku_id);
                                }

                                // The sku the server flags as selected becomes isSelect and fills
                                // name, spec, price, calculator icon and availability; when
                                // several are flagged the last one wins, and when none is,
                                // isSelect keeps its value and these views are left as they were.
                                for (int i = 0; i < shoppingDetailsBean.getSku().size(); i++) {
                                    //当后台给出selected表示该规格选中
                                    if (shoppingDetailsBean.getSku().get(i).isSelected() == true) {
                                        isSelect = i;
                                        //初始中规格的名字
                                        txShopDetailsName.setText(shoppingDetailsBean.getSku().get(i).getName());

                                        //初始中规格的区别名  假如规格type=2   规格替换
                                        if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2") ) {
                                            // Same naming rule as the spec tags: name for type
                                            // "2", deputy name otherwise.
                                            txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());
                                        } else {
                                            txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getDeputy_name());
                                        }

                                        //skuID
                                        sku_id_true=shoppingDetailsBean.getSku().get(i).getSku_id_true();
                                        //集合中的标准库可以求算
                                        if (calcularlist.contains(shoppingDetailsBean.getSku().get(i).getSku_id_true())){
                                            // The calculator icon appears only when this sku has a
                                            // calculator and egoutype is not "1".
                                            iscalcular=0;
                                            if (egoutype.equals("1")) {
                                                imaCalculator.setVisibility(View.GONE);
                                            } else {
                                                imaCalculator.setVisibility(View.VISIBLE);
                                            }
                                        }else {
                                            iscalcular=1;
                                            imaCalculator.setVisibility(View.GONE);
                                        }


                                        if (null != usertype&&usertype.equals("brand")) {
                                            // Brand users see the address row instead of the
                                            // detail entry; the pin icon shows whether an address
                                            // came with the Intent.
                                            rela_shop_adress.setVisibility(View.VISIBLE);
                                            relaDetailsEntry.setVisibility(View.GONE);
                                            if (null != address&&!address.equals("")) {
                                                tx_shop_adress.setText(address);
                                                ima_shop_adress.setBackgroundResource(R.mipmap.pp_adress_yes);
                                            } else {
                                                tx_shop_adress.setText("");
                                                ima_shop_adress.setBackgroundResource(R.mipmap.pp_adress_no);
                                            }

                                        }
                                        //初始中规格的价格

                                        if (shoppingDetailsBean.getSku().get(i).getType().equals("2")||shoppingDetailsBean.getSku().get(i).getType().equals("3")){//关联组件  标准计费规格
                                            // Types "2" and "3" show the customised inventory
                                            // list, labour costs, the unit "项" and a price ending
                                            // in "起".
                                            rela_normal.setVisibility(View.VISIBLE);
                                            rela_laborcost.setVisibility(View.VISIBLE);
                                            if (shoppingDetailsBean.getSku().get(i).getCustomized_inventory().size()>0){
                                                recy_normal.setVisibility(View.VISIBLE);
                                                lin_normal_not.setVisibility(View.GONE);
                                                shopNormalAdapter.updataList(shoppingDetailsBean.getSku().get(i).getCustomized_inventory());
                                                recy_normal.setAdapter(shopNormalAdapter);
                                            }else {
                                                recy_normal.setVisibility(View.GONE);
                                                lin_normal_not.setVisibility(View.VISIBLE);
                                            }
                                            if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().size()>0){
                                                // The labour panel is hidden when the first cost
                                                // entry's four values all parse to 0, e.g. "0",
                                                // "0.00", "0", "0"; any non-zero value shows all
                                                // four with ¥.
                                                if (Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime())==0
                                                        &&Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift())==0
                                                        &&Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height())==0
                                                        &&Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime())==0  ){
                                                    rela_laborcost.setVisibility(View.GONE);
                                                }else {
                                                    rela_laborcost.setVisibility(View.VISIBLE);
                                                    tx_day_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime());
                                                    tx_night_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift());
                                                    tx_height_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height());
                                                    tx_work_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime());
                                                }
                                            }else {
                                                rela_laborcost.setVisibility(View.GONE);
                                              tx_day_money.setText("——");
                                                tx_night_money.setText("——");
                                                tx_height_money.setText("——");
                                                tx_work_money.setText("——");
                                            }
                                            txDetailsNum.setText("单位  项");
                                            txShopDetailsMoney.setVisibility(View.VISIBLE);
                                            // Price plus "起" with the last character smaller:
                                            // "120起" shows "120" at 25 dp and "起" at 17 dp.
                                            setTextWithLastCharDifferent(txDetailsPrice, shoppingDetailsBeans.getSku().get(isSelect).getSale_price()+"起", 25, false, 17, false);

                                            imaProjectPrice.setVisibility(View.GONE);
                                            txProjectPrice.setVisibility(View.GONE);
                                        }
                                        else {
                                            if (null != shoptype) {

                                                if (shoptype.equals("project")||shoptype.equals("purchase")) {
                                                // Project and purchase modes show the batch price;
                                                // panoweb and the default mode show the batch price
                                                // only with a project id other than "0", else the
                                                // sale price.
                                                txDetailsPrice.setText(shoppingDetailsBean.getSku().get(i).getBatch_price());
                                                imaProjectPrice.setVisibility(View.GONE);
                                                txProjectPrice.setVisibility(View.GONE);
                                                txProjectPrice.setText("¥ " + shoppingDetailsBean.getSku().get(i).getSale_price());
                                                //采购价格删除线
                                                txProjectPrice.setPaintFlags(txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                }else   if (shoptype.equals("panoweb")) {

                                                    if (!project_id.equals("0")){
                                                        txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                                                        imaProjectPrice.setVisibility(View.GONE);
                                                        txProjectPrice.setVisibility(View.GONE);

                                                        txProjectPrice.setText("¥ " + shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                                        //采购价格删除线
                                                        txProjectPrice.setPaintFlags(txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                                    }else {//标准库
                                                        txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                                        imaProjectPrice.setVisibility(View.GONE);
                                                        txProjectPrice.setVisibility(View.GONE);
                                                    }
                                                }

                                            } else {
                                                if (!project_id.equals("0")){
                                                    txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                                                    imaProjectPrice.setVisibility(View.GONE);
                                                    txProjectPrice.setVisibility(View.GONE);

                                                    txProjectPrice.setText("¥ " + shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                                    //采购价格删除线
                                                    txProjectPrice.setPaintFlags(txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                                }else {//标准库
                                                    txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());

                                                    imaProjectPrice.setVisibility(View.GONE);
                                                    txProjectPrice.setVisibility(View.GONE);
                                                }
                                            }
                                            txShopDetailsMoney.setVisibility(View.VISIBLE);
                                            //初始规格选中的单位
                                            txDetailsNum.setText("单位 " + shoppingDetailsBean.getInfo().getUnit());
                                        }
                                        if (shoppingDetailsBean.getSku().get(i).getSku_status()!=1){
                                            // A sku status other than 1 marks the product
                                            // unavailable; in panoweb mode the delisted dialog
                                            // also opens.
                                            state="invalid";
                                            //失效  选择失效    规格禁掉，
                                            linBannerInvalid.setVisibility(View.VISIBLE);
                                            //隐藏选择型号
                                            relaShopTypeSelect.setVisibility(View.GONE);
                                            //隐藏计算器
                                            imaCalculator.setVisibility(View.GONE);
                                            linShoppingcartAdd.setBackgroundResource(R.drawable.shopping_cart_add_invalid);
                                            txShoppingcartAdd.setTextColor(Color.parseColor("#40FFC700"));
                                            linShoppingPay.setBackgroundResource(R.drawable.seach_screen_invalid);
                                            txShoppingPayInvalid.setTextColor(Color.parseColor("#30333333"));


                                            if (null != shoptype&&shoptype.equals("panoweb")){
                                              ShowTips();
                                            }
                                        }

                                    }

                                }
                                //初始显示的最小起订量

                                for (int i = 0; i < shoppingDetailsBean.getSku().size(); i++) {
                                    // Starting quantity: "1" for type "2" skus, otherwise the
                                    // sku's minimum order.
                                    if (shoppingDetailsBean.getSku().get(i).isSelected() == true) {
                                        //规格替换
                                        if (shoppingDetailsBeans.getSku().get(i).getType().equals("2") ){
                                            buynums = "1";
                                        }else {
                                            buynums = shoppingDetailsBean.getSku().get(i).getMinimum();
                                        }
                                    }
                                }
                                // Tag names become chips; tapping one opens BrandDetailActivity
                                // with that tag's id. A product without tags hides the flow
                                // layout.
                                if (shoppingDetailsBean.getTag().size() > 0) {

                                //flowLayout 标签展示
                                List<String> stringlist=new ArrayList<>();
                                for (int i=0;i<shoppingDetailsBean.getTag().size();i++){
                                  stringlist.add(shoppingDetailsBean.getTag().get(i).getName());
                                }

                                floDetailsLabel.setAdapter(new TagAdapter<String>(stringlist) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, String s) {
                                        View view = LayoutInflater.from(ShoppingDetailsActivity.this).inflate(R.layout.flow_shop_details, parent, false);

                                        TextView tv = view.findViewById(R.id.tv_text);
                                        tv.setText(s);
                                        return view;
                                    }
                                });
                                floDetailsLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        //点击事件
                                        Intent intent = new Intent(ShoppingDetailsActivity.this, BrandDetailActivity.class);
                                        intent.putExtra("id", shoppingDetailsBean.getTag().get(position).getId());
                                        startActivity(intent);
                                        return true;
                                    }
                                });
                            }else {
                                    //不显示相应的标签
                                    floDetailsLabel.setVisibility(View.GONE);
                                }
                                //店铺信息
                                String level = shoppingDetailsBean.getShop_info().getLevel();

                                //店铺是否会注销通知
                                String cancel_state = shoppingDetailsBean.getShop_info().getCancel_state();
                                // The closing notice shows only for cancel_state "2" with at least
                                // one day left, e.g. "2" with 15 shows a 15-day notice. The level
                                // string read above must be numeric, since updateLevelImages gets
                                // Integer.parseInt(level).
                                int countdown_day = shoppingDetailsBean.getShop_info().getCountdown_day();

                                if (cancel_state.equals("2")&&countdown_day>0){
                                    lin_cancle_day.setVisibility(View.VISIBLE);
                                    tx_cancle_day.setText("当前店铺注销公示中，预计"+countdown_day+"天后关店");
                                }else {
                                    lin_cancle_day.setVisibility(View.GONE);
                                }

                                //店铺等级星星
                                updateLevelImages(Integer.parseInt(level));

                                // Shop icon with 15-pixel rounded corners from Glide's
                                // RoundedCorners transform.
                                Glide.with(ShoppingDetailsActivity.this).load(BaseUrl.PictureURL + shoppingDetailsBean.getShop_info().getIcon()).transform(new RoundedCorners(15)).into(imaShopPhoto);
                                txShoppingName.setText(shoppingDetailsBean.getShop_info().getName());
                                // The score list is read at indexes 0, 1 and 2, so it must have at
                                // least three entries; labels and levels come from the same
                                // entries.
                                txShopkeeperOne.setText(shoppingDetailsBean.getShop_info().getScore().get(0).getLable());
                                txShopkeeperTwo.setText(shoppingDetailsBean.getShop_info().getScore().get(1).getLable());
                                txShopkeeperThree.setText(shoppingDetailsBean.getShop_info().getScore().get(2).getLable());

                                txQualityNum.setText(shoppingDetailsBean.getShop_info().getScore().get(0).getLevel());
                                txTimeNum.setText(shoppingDetailsBean.getShop_info().getScore().get(1).getLevel());
                                txShopServiceNum.setText(shoppingDetailsBean.getShop_info().getScore().get(2).getLevel());

                                //评价
                                if (shoppingDetailsBean.getComment().size()>0){//显示评价内容
                                    // The first comment in the product data fills the older
                                    // comment block, with its images in a horizontal list.
                                    Glide.with(ShoppingDetailsActivity.this).load(BaseUrl.PictureURL + shoppingDetailsBean.getComment().get(0).getAvatar()).into(cirimaShopPeople);
                                    txShopPeopleName.setText(shoppingDetailsBean.getComment().get(0).getUname());
                                    txShopDetailsType.setText(shoppingDetailsBean.getComment().get(0).getSku());
                                    //评价的内容
                                    txShopCommit.setText(shoppingDetailsBean.getComment().get(0).getContent());

                                    LinearLayoutManager manager = new LinearLayoutManager(ShoppingDetailsActivity.this);//设置水平或者垂直
                                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    recyShopdetailPhoto.setLayoutManager(manager);
                                    recyShopdetailPhoto.setHasFixedSize(true);
                                    recyShopdetailPhoto.setNestedScrollingEnabled(false);
                                    //照片的集合
                                    ShopDetailsCommentAdapter shopDetailsCommentAdapter = new ShopDetailsCommentAdapter(ShoppingDetailsActivity.this, shoppingDetailsBean.getComment().get(0).getImg());
                                    recyShopdetailPhoto.setAdapter(shopDetailsCommentAdapter);
                                }
                                if (shoppingDetailsBean.getContent() != null&&shoppingDetailsBean.getContent().getImg() != null&&shoppingDetailsBean.getContent().getImg().size()>0) {
                                    // Description images get a vertical list and tap-to-zoom with
                                    // the thumbnail and full-size lists; text-only content just
                                    // fills the text.
                                    txDetails.setText(shoppingDetailsBean.getContent().getTxt());
                                    LinearLayoutManager manager = new LinearLayoutManager(ShoppingDetailsActivity.this);
                                    recyShopDetails.setLayoutManager(manager);
                                    recyShopDetails.setHasFixedSize(true);
                                    recyShopDetails.setNestedScrollingEnabled(false);
                                    ShopDetailsAdapter shopDetailsAdapter = new ShopDetailsAdapter(ShoppingDetailsActivity.this, shoppingDetailsBean.getContent().getImg());
                                    recyShopDetails.setAdapter(shopDetailsAdapter);
                                    // Both URL lists are cleared before filling so reloads from
                                    // onResume do not duplicate them.
                                    Abbreviation.clear();
                                    Original.clear();
                                    for (int i = 0; i < shoppingDetailsBean.getContent().getImg().size(); i++) {
                                        Abbreviation.add(shoppingDetailsBean.getContent().getImg().get(i).getImage_q_url());
                                        Original.add(shoppingDetailsBean.getContent().getImg().get(i).getImage_url());
                                    }

                                    shopDetailsAdapter.setOnItemClickListener(new ShopDetailsAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            Intent intent = new Intent(ShoppingDetailsActivity.this, PhotoDetailsActivity.class);
                                            intent.putExtra("position", position);
                                            intent.putExtra("total", shoppingDetailsBean.getContent().getImg().size());
                                            intent.putStringArrayListExtra("Abbreviation", Abbreviation);
                                            intent.putStringArrayListExtra("Original", Original);
                                            startActivity(intent);
                                        }
                                    });
                                }else  if (shoppingDetailsBean.getContent() != null&&!shoppingDetailsBean.getContent().getTxt().equals("")) {
                                    txDetails.setText(shoppingDetailsBean.getContent().getTxt());
                                }
                                //初始显示的参数
                                if (shoppingDetailsBeans.getInfo().getParams().size() > 0) {
                                    // A header row "参数名称"/"参数内容" is inserted at index 0 of a copy,
                                    // leaving the bean's own list untouched.
                                    LinearLayoutManager manager = new LinearLayoutManager(ShoppingDetailsActivity.this);
                                    recyShopParameter.setLayoutManager(manager);
                                    recyShopParameter.setHasFixedSize(true);
                                    recyShopParameter.setNestedScrollingEnabled(false);
                                    List<ShoppingDetailsBean.Info.ParameterBean> parameterBeans=new ArrayList<>();
                                    parameterBeans.addAll(shoppingDetailsBeans.getInfo().getParams());
                                    ShoppingDetailsBean.Info.ParameterBean parameterBean=new ShoppingDetailsBean.Info.ParameterBean();
                                    parameterBean.setName("参数名称");
                                    parameterBean.setValue("参数内容");
                                    parameterBeans.add(0,parameterBean);
                                    ShopParameterAdapter shopParameterAdapter = new ShopParameterAdapter(ShoppingDetailsActivity.this, parameterBeans);
                                    recyShopParameter.setAdapter(shopParameterAdapter);
                                }
                                //评价内容
                                page=1;
                                // Loads the evaluation summary for the sku chosen above.
                                evaluatlist.clear();
                                onEvaluateList(1);
 // With show_calcuar "0" the calculator opens once after loading; it is set to "1" first so later
 // reloads skip this.
 if (show_calcuar!=null&&show_calcuar.equals("0")){//为0时展示计费，只展示一次
     show_calcuar="1";
     for (int i=0;i<shoppingDetailsBeans.getSku().size();i++){
         if (calcularlist.contains(shoppingDetailsBeans.getSku().get(i).getSku_id_true())){
             calcularshoplist.add(shoppingDetailsBeans.getSku().get(i));
         }
     }
     showCalcular();
 }

                            }


                        }

                    }
                });
            }
        });
    }
    private void onUserInfo(List<String> accounts, String id_true) {
        //获取用户的name 头像
        NIMClient.getService(UserService.class)
                .fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                    // Builds an IMSkuBean for the selected sku (type "1" is tagged "1"/标准品, any
                    // other type "2"/订制品), serialises it and opens the chat list with it, the
                    // consult tid as accId and the first returned user's name and avatar. Failures
                    // and exceptions both show the same toast.
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                        Gson jsonConverter = new Gson();
                        String custom_messge;
                        if(shoppingDetailsBeans.getSku().get(isSelect).getType().equals("1")) {
                            custom_messge = jsonConverter.toJson(new IMSkuBean(shoppingDetailsBeans.getSku().get(isSelect).getSku_id_true(), "1", "标准品", shoppingDetailsBeans.getInfo().getSid(), shoppingDetailsBeans.getInfo().getSname(), shoppingDetailsBeans.getSku().get(isSelect).getUnit(),
                                    shoppingDetailsBeans.getSku().get(isSelect).getName(), shoppingDetailsBeans.getSku().get(isSelect).getImg(), shoppingDetailsBeans.getSku().get(isSelect).getSale_price(), "", shoppingDetailsBeans.getSku().get(isSelect).getSupply_cycle(), "",
                                    shoppingDetailsBeans.getSku().get(isSelect).getMinimum(), shoppingDetailsBeans.getSku().get(isSelect).getSale_num(), "",shoppingDetailsBeans.getSku().get(isSelect).getId_true(),shoppingDetailsBeans.getSku().get(isSelect).getSku_id(),shoppingDetailsBeans.getSku().get(isSelect).getId()));
                        }else {
                            custom_messge = jsonConverter.toJson(new IMSkuBean(shoppingDetailsBeans.getSku().get(isSelect).getSku_id_true(), "2", "订制品", shoppingDetailsBeans.getInfo().getSid(), shoppingDetailsBeans.getInfo().getSname(), shoppingDetailsBeans.getSku().get(isSelect).getUnit(),
                                    shoppingDetailsBeans.getSku().get(isSelect).getName(), shoppingDetailsBeans.getSku().get(isSelect).getImg(), shoppingDetailsBeans.getSku().get(isSelect).getSale_price(), "", shoppingDetailsBeans.getSku().get(isSelect).getSupply_cycle(), "",
                                    shoppingDetailsBeans.getSku().get(isSelect).getMinimum(), shoppingDetailsBeans.getSku().get(isSelect).getSale_num(), "",shoppingDetailsBeans.getSku().get(isSelect).getId_true(),shoppingDetailsBeans.getSku().get(isSelect).getSku_id(),shoppingDetailsBeans.getSku().get(isSelect).getId()));
                        }
                        Intent intent = new Intent(ShoppingDetailsActivity.this, ChatListActivity.class);
                        intent.putExtra("custom_type", "sku");
                        intent.putExtra("params", custom_messge);
                        // Brand users also pass the address and its id to the chat screen.
                        if(usertype != null&&usertype.equals("brand")){
                            intent.putExtra("usertype", "brand");
                            intent.putExtra("address", address);
                            intent.putExtra("address_id", address_id);
                        }
                        intent.putExtra("accId", id_true);
                        // The fetched list is read at index 0, so the seller account must resolve
                        // to at least one user.
                        intent.putExtra("name",param.get(0).getName());
                        intent.putExtra("avatar",param.get(0).getAvatar());
                        startActivity(intent);
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtil.show(ShoppingDetailsActivity.this, "客服已休息");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtil.show(ShoppingDetailsActivity.this, "客服已休息");
                    }
                });

    }

    private void onshopService() {
        // Registers loginObserver; chat continues in its onEvent when the SDK reports a status.
        // Each tap registers again, and onPause removes the registration.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, true);
    }

    /**
     * Full-screen popup listing the selected sku's customised inventory, or an empty-state view
     * when it has none.
     */
    private void popuCustShow() {
        View popuView = LayoutInflater.from(this).inflate(R.layout.popu_shopping_addition, null, false);
        RelativeLayout popuCustBack = popuView.findViewById(R.id.rela_shop_popu_back);
        RecyclerView popuCustRecy = popuView.findViewById(R.id.recy_popu_normal);
        LinearLayout popuCustNot = popuView.findViewById(R.id.lin_popunormal_not);
        popuCustRecy.setLayoutManager(new LinearLayoutManager(this));
        popuCustRecy.setHasFixedSize(true);
        popuCustRecy.setNestedScrollingEnabled(false);
        PopuShopNormalAdapter popuShopNormalAdapter = new PopuShopNormalAdapter(this);
        //为recyclerview添加适配器类
        popuCustRecy.setAdapter(popuShopNormalAdapter);
        if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory().size() > 0) {
            popuCustRecy.setVisibility(View.VISIBLE);
            popuCustNot.setVisibility(View.GONE);
            popuShopNormalAdapter.updataList(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory());
        } else {
            popuCustNot.setVisibility(View.VISIBLE);
            popuCustRecy.setVisibility(View.GONE);
        }
        //初始化PopupWindow
        popuCustShow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popuCustShow.setContentView(popuView);
        popuCustShow.setFocusable(false);
        popuCustShow.setOutsideTouchable(false);
        // Full screen is entered before showing; the dismiss listener leaves it, and the back
        // button also returns the screen to portrait and resets landscape.
        enterFullScreenMode();
        popuCustBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuCustShow.dismiss();
                landscape=0;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        popuCustShow.setOnDismissListener(() -> {
            onPopuCustShowDismiss();
        });
        //设置窗口的位置
        View rootview = LayoutInflater.from(baseacivity).inflate(R.layout.activity_shop_details, null);
        popuCustShow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }


    /***
     * TextView显示两种字体
     * @param fontOne  第一种字体大小
     * @param fontTwo  第二种字体大小
     */
    public static void setTextWithLastCharDifferent(TextView textView, String content, int fontOne, boolean istrueOne, int fontTwo, boolean istrueTwo) {
        //fontOne 和  fontTwo 单位为dp
        // 创建SpannableString
        SpannableString spannableString = new SpannableString(content);
        // Splits the text into body and last character: for "99.5起" (length 5) characters 0 to 3
        // get fontOne and istrueOne, character 4 gets fontTwo and istrueTwo. Sizes are in dp since
        // the size spans pass true. A one-character text gets only the second style; an empty text
        // gets none.
        int length = content.length();
        if (length > 1) {// 如果文本长度大于1，将前n-1个字符设置为第一个字号
            StyleSpan boldSpan = new StyleSpan(istrueOne ? Typeface.BOLD : Typeface.NORMAL);
            spannableString.setSpan(boldSpan, 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置加粗样式
            AbsoluteSizeSpan firstCharSpan = new AbsoluteSizeSpan(fontOne, true); // 第一个字号
            spannableString.setSpan(firstCharSpan, 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (length > 0) { // 将最后一个字符设置为第二个字号
            StyleSpan boldSpan = new StyleSpan(istrueTwo ? Typeface.BOLD : Typeface.NORMAL);
            spannableString.setSpan(boldSpan, length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置加粗样式
            AbsoluteSizeSpan lastCharSpan = new AbsoluteSizeSpan(fontTwo, true); // 最后一个字号
            spannableString.setSpan(lastCharSpan, length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } // 填充SpannableString到TextView
        textView.setText(spannableString);
    }


    //计算器方案
    private void showCalcular() {
        // Builds the calculator popup. calcularshoplist must already hold the calculator skus,
        // because the shop name is read from it at calcunum. Fields such as tab_calcular_type,
        // tx_calcular_title3 and ima_cal_shopping are assigned from the new view so the
        // asynchronous GetCalculator can fill them. The start button computes quantity and price;
        // the result buttons add to cart or buy.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_calcular, null, false);
        calPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        calPopupWindow.setContentView(contentView); // 设置View
        calPopupWindow.setAnimationStyle(R.style.PopupcularAnim);
        calPopupWindow.setFocusable(true);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        // The window is dimmed to 0.5 alpha while the popup shows; lp is passed to the dismiss
        // listener set at the end.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        LinearLayout lin_calcular_close = contentView.findViewById(R.id.lin_calcular_close);
        LinearLayout lin_calcular = contentView.findViewById(R.id.lin_calcular);
        tx_calcular_title3 = contentView.findViewById(R.id.tx_calcular_title3);
        TextView tx_calcular_shopname = contentView.findViewById(R.id.tx_calcular_shopname);
        TagFlowLayout flo_calcular_type = contentView.findViewById(R.id.flo_calcular_type);
        tab_calcular_type = contentView.findViewById(R.id.tab_calcular_type);
        RelativeLayout rela_cal_ima = contentView.findViewById(R.id.rela_cal_ima);
        ima_cal_shopping = contentView.findViewById(R.id.ima_cal_shopping);
        rela_cal_ima.setOnClickListener(new ShoppingClickListener(ShoppingDetailsActivity.this, 5));
        tab_calcular_type.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The lists are cleared before the position check, so a selection that returns
                // early leaves them empty; GetCalculator refills them itself after selecting tab
                // 0.
                numberlist.clear();
                calcularquantitylist.clear();
                calcularinfolist.clear();
                cal_imagelist.clear();
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(ShoppingDetailsActivity.this, R.style.TabLayoutcalSelected);
                if (tab.getPosition() == tabselect) {
                    return;
                }
                try {
                    tabselect = tab.getPosition();
                    // Loads the tapped group's picture and inputs, with one "" per input, and
                    // hands both lists to the adapter.
                    JSONObject jsonObject = new JSONObject(input_params.get(tabselect).toString());
                    JSONArray icon = Utils.getJSONArrayVal(jsonObject, "icon");
                    JSONObject jsonObject1 = new JSONObject(icon.get(0).toString());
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
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(ShoppingDetailsActivity.this, R.style.TabLayoutTextUnSelected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });
        RecyclerView recy_calcular_type = contentView.findViewById(R.id.recy_calcular_type);
        RelativeLayout rela_calcular_start = contentView.findViewById(R.id.rela_calcular_start);
        recy_calcular_type.setLayoutManager(new LinearLayoutManager(this));
        shopCalcularAdapter = new ShopCalcularAdapter(this);
        shopCalcularAdapter.updataList(null, null);
        recy_calcular_type.setAdapter(shopCalcularAdapter);
        RelativeLayout rela_calcular_stand = contentView.findViewById(R.id.rela_calcular_stand);
        TextView tx_buy_unit = contentView.findViewById(R.id.tx_buy_unit);
        TextView tx_buy_money = contentView.findViewById(R.id.tx_buy_money);
        tx_calcular_bz_title = contentView.findViewById(R.id.tx_calcular_bz_title);
        TextView tx_calcular_buyname = contentView.findViewById(R.id.tx_calcular_buyname);
        TextView tx_calcular_info = contentView.findViewById(R.id.tx_calcular_info);
        LinearLayout lin_calcular_back = contentView.findViewById(R.id.lin_calcular_back);
        LinearLayout lin_calcular_cart_add = contentView.findViewById(R.id.lin_calcular_cart_add);
        TextView tx_calcular_cart_add = contentView.findViewById(R.id.tx_calcular_cart_add);
        //公式方案
        LinearLayout lin_calcular_cust = contentView.findViewById(R.id.lin_calcular_cust);
        tx_custbuy_money = contentView.findViewById(R.id.tx_custbuy_money);
        tx_calcular_cust_title = contentView.findViewById(R.id.tx_calcular_cust_title);
        TextView tx_calcular_cust_buyname = contentView.findViewById(R.id.tx_calcular_cust_buyname);
        TextView tx_calcular_custinfo = contentView.findViewById(R.id.tx_calcular_custinfo);
        RecyclerView recy_calcular_normal = contentView.findViewById(R.id.recy_calcular_normal);
        recy_calcular_normal.setLayoutManager(new LinearLayoutManager(this));
        recy_calcular_normal.setHasFixedSize(true);
        recy_calcular_normal.setNestedScrollingEnabled(false);
        shopCalcularNormalAdapter = new ShopCalcularNormalAdapter(this);
        shopCalcularNormalAdapter.updataList(null, null);
        recy_calcular_normal.setAdapter(shopCalcularNormalAdapter);
        LinearLayout lin_calcular_cust_back = contentView.findViewById(R.id.lin_calcular_cust_back);
        LinearLayout lin_calcular_cust_buy = contentView.findViewById(R.id.lin_calcular_cust_buy);
        // Brand users see the add button labelled as buy, matching its handler, which routes brand
        // users to checkout.
        if (usertype != null && usertype.equals("brand")) {
            tx_calcular_cart_add.setText("立即购买");
        }
        // GetCalculator is asynchronous, so the tabs and inputs appear after this method returns.
        GetCalculator();
        sku_ids = shoppingDetailsBeans.getSku().get(isSelect).getSku_id();
        buycalcularmoney = 0.00;
        List<String> calcularstrlist = new ArrayList<>();
        // Finds the selected sku's position among the calculator skus for calcunum (the last match
        // wins; with no match calcunum keeps its old value) and builds the tag labels, choosing
        // name or deputy name by the selected sku's type for every label.
        for (int i = 0; i < calcularshoplist.size(); i++) {
            if (calcularshoplist.get(i).getSku_id().equals(shoppingDetailsBeans.getSku().get(isSelect).getSku_id())) {
                calcunum = i;
                sku_ids = calcularshoplist.get(i).getSku_id();
            }
            if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")) {
                calcularstrlist.add(calcularshoplist.get(i).getName());
            } else {
                calcularstrlist.add(calcularshoplist.get(i).getDeputy_name());
            }
        }
        tx_calcular_shopname.setText(calcularshoplist.get(calcunum).getName());
        flo_calcular_type.setAdapter(new TagAdapter<String>(calcularstrlist) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(ShoppingDetailsActivity.this).inflate(R.layout.flow_type, parent, false);
                LinearLayout lin_type = view.findViewById(R.id.lin_type);
                TextView tv_text = view.findViewById(R.id.tv_text);
                tv_text.setText(s);
                // The tag at calcunum is drawn with the highlight background and yellow text.
                if (position == calcunum) {
                    lin_type.setBackgroundResource(R.drawable.seach_entry); tv_text.setTextColor(Color.parseColor("#FFC700"));
                } else {
                    lin_type.setBackgroundResource(R.drawable.home_seach); tv_text.setTextColor(Color.parseColor("#666666"));
                }
                return view;

            }
        });
        flo_calcular_type.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Handled only when IsClickUtils.ischeck() returns true. The tapped sku resets the
                // calculator lists, becomes the page's isSelect by matching sku_id, and its
                // calculator is fetched again.
                if (IsClickUtils.ischeck()) {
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
                    // Redraws the tags so the highlight follows calcunum.
                    flo_calcular_type.onChanged();
                }
                return true;
            }
        });
        rela_calcular_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard and requires every input to be filled. Mode "1" picks the
                // tab's formula, replaces each input's type letter with its value and evaluates
                // it; the result times the loss factor is rounded up to a whole quantity and
                // priced at sale_price. Other modes evaluate one formula per attribute.
                hideInput();
                for (int i = 0; i < numberlist.size(); i++) {
                    if (numberlist.get(i).equals("")) {
                        ToastUtil.show(ShoppingDetailsActivity.this, "请完善输入信息");
                        return;
                    }
                }
                try {
                    if (calculartype.equals("1")) {
                        JSONArray factor_formula = Utils.getJSONArrayVal(calculator_attribute, "conversion_factor_formula");
                        conversion_factor_formula = factor_formula.get(tabselect).toString();
                        StringBuilder message = new StringBuilder();
                        // Formulas containing ROUND or CEILING have the word replaced with "--"
                        // and go to Roundmain or Ceilingmain; others keep only the text before the
                        // first comma and go to main.
                        if (conversion_factor_formula.contains("ROUND")) {
                            String replaceString = conversion_factor_formula.replaceAll("ROUND", "--");
                            for (int i = 0; i < calcularinfolist.size(); i++) {
                                JSONObject jsonObject = new JSONObject(calcularinfolist.get(i));
                                String key = jsonObject.getString("type");
                                for (int j = 0; j < replaceString.length(); j++) {
                                    String value = replaceString.substring(j, j + 1);
                                    if (value.equals(key)) {
                                        // Substitution: for a formula "a*b" with inputs of type a
                                        // and b filled as 2 and 3, the text becomes "2*3".
                                        // replaceAll treats the type as a regular expression and
                                        // replaces every occurrence.
                                        replaceString = replaceString.replaceAll(key, numberlist.get(i));
                                    }
                                }
                                // The summary line lists each input as name, value kept by
                                // DoubleUtil.keepDecimal and unit, separated by commas.
                                if (i == 0) {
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
                            String factorFormula = conversion_factor_formula.split(",")[0];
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
                            // Loss factor: the first range whose min and max contain the result
                            // gives loss_coefficient/100 + 1, e.g. a result of 35 with range 0..50
                            // at "5" gives 1.05. With no matching range, or no range list at all,
                            // the default loss_coefficient is used the same way.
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
                        // The product goes through String into BigDecimal so rounding works on the
                        // printed decimal value rather than the binary double.
                        Double finalNumber = DoubleUtil.mul(expressionnum, loss_rate);
                        String s = String.valueOf(finalNumber);
                        BigDecimal bd = new BigDecimal(s);
                        // Rounds up to a whole quantity: 35 × 1.05 = 36.75 becomes 37, while 37.0
                        // stays 37; with a sale price of 12.5 the total is 462.5.
                        BigDecimal goodsnum = bd.setScale(0, RoundingMode.CEILING);
                        buynumber = Double.parseDouble(String.valueOf(goodsnum.intValue()));
                        // Only the mode "1" result panel is shown; the input panel and the
                        // per-attribute panel are hidden.
                        rela_calcular_stand.setVisibility(View.VISIBLE);
                        lin_calcular_cust.setVisibility(View.GONE);
                        lin_calcular.setVisibility(View.GONE);
                        tx_buy_unit.setText(goodsnum.intValue() + sku_unit);
                        double money = DoubleUtil.mul((double) goodsnum.intValue(), Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getSale_price()));
                        tx_buy_money.setText(DoubleUtil.keepDecimals(money) + "元");
                        tx_calcular_buyname.setText(calcularshoplist.get(calcunum).getName());
                        tx_calcular_info.setText(message);
                    } else {
                        // Multi-attribute mode: each attribute with nums above 0 uses that fixed
                        // quantity; the rest evaluate their tab formula and multiply by loss_rate
                        // + 1 (loss_rate is added directly, so "0.1" means ×1.1). Each quantity is
                        // capped at 99999 and priced at its unit_price into buycalcularmoney.
                        StringBuilder messages = new StringBuilder();
                        ArrayList<Boolean> update_lists = new ArrayList<>();
                        Double buymoney = null;
                        for (int i = 0; i < calculator_attribute_array.length(); i++) {
                            CalcularCustBean calcularCustBean = new CalcularCustBean();
                            JSONObject jsonObject = new JSONObject(calculator_attribute_array.get(i).toString());
                            int j = jsonObject.getInt("nums");
                            double k;//每一个公式的结果
                            if (j > 0) {
                                update_lists.add(true);
                                k = j;
                            } else {
                                update_lists.add(false);
                                JSONArray conversionFactorFormula = Utils.getJSONArrayVal(jsonObject, "conversion_factor_formula");
                                // Backslashes are stripped from the formula before it is
                                // evaluated.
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
                                    String factorFormula = conversion_factor_formula.split(",")[0];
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
                            // The input summary is rebuilt for every attribute and comes out the
                            // same each time.
                            for (int l = 0; l < calcularinfolist.size(); l++) {
                                if (l == 0) {
                                    messages = new StringBuilder(new JSONObject(calcularinfolist.get(l)).getString("name") + DoubleUtil.keepDecimal(numberlist.get(l)) + new JSONObject(calcularinfolist.get(l)).getString("unit"));
                                } else {
                                    messages.append(",").append(new JSONObject(calcularinfolist.get(l)).getString("name")).append(DoubleUtil.keepDecimal(numberlist.get(l))).append(new JSONObject(calcularinfolist.get(l)).getString("unit"));
                                }
                            }
                            // Quantity text from DoubleUtil.keepDecimals_four; a value above 99999
                            // is replaced by "99999".
                            String calcutype = DoubleUtil.keepDecimals_four(k);
                            if (Double.parseDouble(calcutype) > 99999) {
                                calcutype = "99999";
                            }
                            buynumber = Double.parseDouble(calcutype);
                            double dv = buynumber;
                            buycalcularmoney = DoubleUtil.add(buycalcularmoney, DoubleUtil.mul(dv, Double.parseDouble(jsonObject.getString("unit_price"))));
                            // The displayed total is taken after the last attribute, once all
                            // amounts are summed: quantities 10 and 4 at unit prices 3 and 2.5
                            // give 40.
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
                        // update_lists tells the adapter which rows came from fixed nums (true)
                        // rather than from a formula.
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
        // Closes the popup and clears the calculator lists.
        lin_calcular_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Brand users buy here: token check, then sku_ids and buynumber become sku_id and
                // buynums and isDelivery checks the address. Others add to cart: the calculated
                // quantity must exceed the sku's minimum, otherwise the minimum-order dialog
                // opens; with a minimum of 10, a result of 10 opens the dialog and 11 is added.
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
                            if (tx_shop_adress.getText().toString().equals("")) {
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
                            buy_shoppinglist.put("inventory", "");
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
                            Gson jsonConverter = new Gson();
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
                        // Finds the sku whose code equals sku_ids and updates the page for it the
                        // same way as the minimum-order dialog does.
                        if (shoppingDetailsBeans.getSku().get(i).getSku_code().equals(sku_ids)) {
                            if (buynumber > Integer.parseInt(shoppingDetailsBeans.getSku().get(i).getMinimum())) {
                                isSelect = i;
                                sku_id = sku_ids;
                                if (isbanner == 1) {
                                    isShowSkuPhoto(sku_ids);
                                }
                                if (shoptype != null) {
                                    if (shoptype.equals("panoweb")) {
                                        if (!project_id.equals("0")) {
                                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                                            imaProjectPrice.setVisibility(View.GONE);
                                            txProjectPrice.setVisibility(View.GONE);
                                            txProjectPrice.setText("¥ " + shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                            txProjectPrice.setPaintFlags(txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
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
                                        txProjectPrice.setPaintFlags(txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    } else {
                                        txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                        imaProjectPrice.setVisibility(View.GONE);
                                        txProjectPrice.setVisibility(View.GONE);
                                    }
                                }
                                txShopDetailsMoney.setVisibility(View.VISIBLE);
                                txDetailsNum.setText("单位 " + shoppingDetailsBeans.getInfo().getUnit());
                                txShopDetailsName.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());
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
                                // The Double is sent as text, so 11.0 becomes "11.0".
                                buynums = String.valueOf(buynumber);
                                calPopupWindow.dismiss();
                                calcularshoplist.clear();
                                numberlist.clear();
                                calcularinfolist.clear();
                                cal_imagelist.clear();
                                calcularquantitylist.clear();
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
                // Going back to the inputs discards the per-attribute results and resets the
                // running total, so the next calculation starts from 0.
                calcularquantitylist.clear();
                buycalcularmoney = 0.00;
                rela_calcular_stand.setVisibility(View.GONE);
                lin_calcular_cust.setVisibility(View.GONE);
                lin_calcular.setVisibility(View.VISIBLE);
            }
        });
        //公式方案购买
        lin_calcular_cust_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buys the multi-attribute result: brand users go through the address and delivery
                // check, others open OrderActivity directly with calcularquantitylist nested as
                // the inventory value of the JSON.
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
                            if (tx_shop_adress.getText().toString().equals("")) {
                                ToastUtil.show(ShoppingDetailsActivity.this, "请选择收货地址");
                                return;
                            }
                            isDelivery();
                        } else {
                            Gson jsonConverter = new Gson();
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
                } else {
                    sku_id = sku_ids;
                    buynums = String.valueOf(buynumber);
                    Gson jsonConverter = new Gson();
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

    /**
     * 规格选择弹窗
     * @param type 弹窗入口：cart、select、buy、projectselect 等
     */
    private void showShoppingType(final String type) {
        // Builds the 520 dp sku popup for the selected sku: picture, price, supply cycle and
        // quantity controls depend on the sku type, and the buttons shown depend on the entry
        // type. Tag taps switch sku and update the page, the step buttons keep the value between
        // the minimum and 99999, and confirm routes to cart, remark popup, delivery check or order
        // screen.
        View view = LayoutInflater.from(this).inflate(R.layout.popu_shopping_select, null, false);
        DensityUtils d = new DensityUtils();
        int height = DensityUtils.dip2px(this, 520);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.setAnimationStyle(R.style.PopupcularAnim);
        window.setContentView(view);
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The window is dimmed while the popup shows; params goes to the dismiss router set below.
        getWindow().setAttributes(params);

        ImageView ima_photo = view.findViewById(R.id.ima_popu_photo);
        ImageView imaClose = view.findViewById(R.id.ima_popu_close);
        LinearLayout linClose = view.findViewById(R.id.lin_popu_close);
        TextView txPrice = view.findViewById(R.id.tx_popu_price);
        TextView txSupplyTime = view.findViewById(R.id.tx_popu_supply_time);
        TextView txProjectPrices = view.findViewById(R.id.tx_project_price);
        ImageView imaProjectPrices = view.findViewById(R.id.ima_project_price);

        // The quantity box is kept in a field so the activity's layout listener can check the
        // typed value when the keyboard closes.
        txNumber = view.findViewById(R.id.tx_popu_num);
        txNumber.setSelection(txNumber.length());

        TextView txMinimum = view.findViewById(R.id.tx_minimum);
        TextView txReduce = view.findViewById(R.id.tx_reduce);
        TextView txNumAdd = view.findViewById(R.id.tx_num_add);
        TextView txProducts = view.findViewById(R.id.tx_products);
        TextView txShopMoney = view.findViewById(R.id.tx_shop_money);
        TextView txShopCustomized = view.findViewById(R.id.tx_shop_customized);
        TextView txShopCartAddnum = view.findViewById(R.id.tx_shop_cart_addnum);
        TextView txTypeSelect = view.findViewById(R.id.tx_type_select);
        flowLayout = view.findViewById(R.id.flo_details_type);
        LinearLayout linReduce = view.findViewById(R.id.lin_num_reduce);
        LinearLayout linAdd = view.findViewById(R.id.lin_num_add);
        LinearLayout linTypeSelect = view.findViewById(R.id.lin_type_select);
        LinearLayout linShoppingNumber = view.findViewById(R.id.lin_shopping_number);
        LinearLayout linTypeCartAdd = view.findViewById(R.id.lin_type_cart_add);
        RelativeLayout relaShop = view.findViewById(R.id.rela_popu_shop);
        rela_test = view.findViewById(R.id.rela_test);

        RelativeLayout rela_select=view.findViewById(R.id.rela_type_select);
        // egoutype "1" hides the spec tags.
        if (egoutype.equals("1")){
            rela_select.setVisibility(View.GONE);
        }else{
            rela_select.setVisibility(View.VISIBLE);
        }

        final View viewOne = view.findViewById(R.id.view_fe);
        final NestedScrollView scrollView=view.findViewById(R.id.scrollView);

        Glide.with(this).load(BaseUrl.PictureURL + shoppingDetailsBeans.getSku().get(isSelect).getImg()).apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).override(0, 0)).into(ima_photo);

        //判断类型
        if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("1")){
            // Type "1": editable quantity starting at the minimum, price from getPrice, or the
            // batch price when a project is set.
            txPrice.setVisibility(View.VISIBLE);
            txMinimum.setVisibility(View.VISIBLE);
            txShopCustomized.setVisibility(View.GONE);
            rela_normal.setVisibility(View.GONE);
            rela_laborcost.setVisibility(View.GONE);
            txShopMoney.setText("¥");
            txNumber.setText(shoppingDetailsBeans.getSku().get(isSelect).getMinimum());
            txMinimum.setText("(起订量"+shoppingDetailsBeans.getSku().get(isSelect).getMinimum()+")");
            if (project_id.equals("0")){
                txPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getPrice());
                imaProjectPrices.setVisibility(View.GONE);
                txProjectPrices.setVisibility(View.GONE);
            }else{
                txPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                imaProjectPrices.setVisibility(View.GONE);
                txProjectPrices.setVisibility(View.GONE);
                txProjectPrices.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getPrice());
                txProjectPrices.setPaintFlags(txProjectPrices.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            txReduce.setTextColor(Color.parseColor("#cccccc"));
            txNumAdd.setTextColor(Color.parseColor("#444444"));
            txNumber.setFocusable(true);
            txNumber.setFocusableInTouchMode(true);
            txNumber.requestFocus();
        }else{
            if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("3")){
                // Type "3": no amount; the quantity row and minimum appear only when project_id is
                // "0".
                txPrice.setVisibility(View.GONE);
                txShopCustomized.setVisibility(View.GONE);
                txShopMoney.setText("暂无金额");
                rela_normal.setVisibility(View.GONE);
                rela_laborcost.setVisibility(View.GONE);
                txShopCartAddnum.setVisibility(View.GONE);
                linShoppingNumber.setVisibility(View.GONE);
                txMinimum.setVisibility(View.GONE);
                if (project_id.equals("0")){
                    txShopCartAddnum.setVisibility(View.VISIBLE);
                    linShoppingNumber.setVisibility(View.VISIBLE);
                    txMinimum.setVisibility(View.VISIBLE);
                    txMinimum.setText("(起订量"+shoppingDetailsBeans.getSku().get(isSelect).getMinimum()+")");
                    txNumber.setText(shoppingDetailsBeans.getSku().get(isSelect).getMinimum());
                    txReduce.setTextColor(Color.parseColor("#cccccc"));
                    txNumAdd.setTextColor(Color.parseColor("#444444"));
                }
            }else{
                // Other types: price ending in "起", customised inventory and labour costs,
                // quantity fixed at the minimum and unfocusable, both step buttons greyed.
                txPrice.setVisibility(View.VISIBLE);
                txShopCustomized.setVisibility(View.GONE);
                linShoppingNumber.setVisibility(View.VISIBLE);
                txShopMoney.setText("¥");
                String price =shoppingDetailsBeans.getSku().get(isSelect).getSale_price()+"起";
                setTextWithLastCharDifferent(txPrice, price, 25, false,17,false);
                rela_normal.setVisibility(View.VISIBLE);
                rela_laborcost.setVisibility(View.VISIBLE);

                if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory().size()>0){
                    recy_normal.setVisibility(View.VISIBLE);
                    lin_normal_not.setVisibility(View.GONE);
                    shopNormalAdapter.updataList(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory());
                    recy_normal.setAdapter(shopNormalAdapter);
                }else{
                    recy_normal.setVisibility(View.GONE);
                    lin_normal_not.setVisibility(View.VISIBLE);
                }

                if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().size()>0){
                    if (Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime())==0&&
                            Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift())==0&&
                            Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height())==0&&
                            Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime())==0){

                        rela_laborcost.setVisibility(View.GONE);
                    }else{
                        rela_laborcost.setVisibility(View.VISIBLE);
                        tx_day_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime());
                        tx_night_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift());
                        tx_height_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height());
                        tx_work_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime());
                    }

                }else{
                    rela_laborcost.setVisibility(View.GONE);
                    tx_day_money.setText("——");
                    tx_night_money.setText("——");
                    tx_height_money.setText("——");
                    tx_work_money.setText("——");
                }

                txNumber.setText(shoppingDetailsBeans.getSku().get(isSelect).getMinimum());
                txMinimum.setText("(起订量"+shoppingDetailsBeans.getSku().get(isSelect).getMinimum()+")");
                txMinimum.setVisibility(View.VISIBLE);
                txReduce.setTextColor(Color.parseColor("#cccccc"));
                txNumAdd.setTextColor(Color.parseColor("#cccccc"));
                txNumber.setFocusable(false);
            }
        }

        String supply="供货周期  "+shoppingDetailsBeans.getSku().get(isSelect).getSupply_cycle()+"天";
        txSupplyTime.setText(supply);

        // The entry type decides the buttons: "cart" shows only confirm; "select" adds a separate
        // cart button unless the user is a brand user; "projectselect" also hides the quantity
        // rows; other values show only confirm.
        if (type.equals("cart")){
            viewOne.setVisibility(View.GONE);
            linTypeCartAdd.setVisibility(View.GONE);
            txTypeSelect.setText("确定");
        }else{
            if (type.equals("select")){
                if (usertype != null && usertype.equals("brand")){
                    viewOne.setVisibility(View.GONE);
                    linTypeCartAdd.setVisibility(View.GONE);
                    txTypeSelect.setText("立即购买");
                }else{
                    viewOne.setVisibility(View.VISIBLE);
                    linTypeCartAdd.setVisibility(View.VISIBLE);
                    txTypeSelect.setText("立即购买");
                }
            }else{
                if (type.equals("projectselect")){
                    txShopCartAddnum.setVisibility(View.GONE);
                    linShoppingNumber.setVisibility(View.GONE);
                    txMinimum.setVisibility(View.GONE);
                    viewOne.setVisibility(View.GONE);
                    linTypeCartAdd.setVisibility(View.GONE);
                    txTypeSelect.setText("确定");
                }else{
                    viewOne.setVisibility(View.GONE);
                    linTypeCartAdd.setVisibility(View.GONE);
                    txTypeSelect.setText("确定");
                }
            }
        }

        final ArrayList<String> list = new ArrayList<>();

        // Tag labels follow the page rule: name for type "2", deputy name otherwise.
        for (int i = 0; i < shoppingDetailsBeans.getSku().size(); i++) {
            if (shoppingDetailsBeans.getSku().get(i).getType().equals("2")){
                list.add(shoppingDetailsBeans.getSku().get(i).getName());
            }else{
                list.add(shoppingDetailsBeans.getSku().get(i).getDeputy_name());
            }

        }
        flowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(ShoppingDetailsActivity.this).inflate(R.layout.flow_type, parent, false);
                LinearLayout layout = view.findViewById(R.id.lin_type);
                final TextView txName = view.findViewById(R.id.tv_text);
                txName.setText(s);

                // The tag at isSelect is highlighted; flowLayout.onChanged redraws it after a tap.
                if (position == isSelect) {
                    layout.setBackgroundResource(R.drawable.seach_entry); txName.setTextColor(Color.parseColor("#FFC700"));
                } else {
                    layout.setBackgroundResource(R.drawable.home_seach); txName.setTextColor(Color.parseColor("#666666"));
                }
                return view;
            }
        });

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Switching sku resets isclicks, updates sku_id and sku_id_true, reloads the
                // evaluation summary and, when the banner shows sku images, rebuilds it. The
                // keyboard is hidden, then the popup and page are redrawn for the new type.
                isSelect = position;
                isclicks=0;
                sku_id=shoppingDetailsBeans.getSku().get(isSelect).getSku_code();
                sku_id_true=shoppingDetailsBeans.getSku().get(isSelect).getSku_id_true();
                page=1;
                evaluatlist.clear();
                onEvaluateList(1);

                if (isbanner==1){
                    isShowSkuPhoto(sku_id);
                }


                Glide.with(ShoppingDetailsActivity.this).load(BaseUrl.PictureURL + shoppingDetailsBeans.getSku().get(isSelect).getImg()).apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).override(0,0)).into(ima_photo);

                txNumber.clearFocus();
                txNumber.setFocusable(false);
                // Hiding the keyboard makes relaShop grow, which triggers the layout listener's
                // quantity check.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(txNumber.getWindowToken(), 0);

                //判断类型
                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("1")){
                    txPrice.setVisibility(View.VISIBLE);
                    txMinimum.setVisibility(View.VISIBLE);
                    rela_normal.setVisibility(View.GONE);
                    rela_laborcost.setVisibility(View.GONE);
                    txShopCustomized.setVisibility(View.GONE);
                    txShopMoney.setText("¥");
                    txNumber.setText(shoppingDetailsBeans.getSku().get(isSelect).getMinimum());
                    txMinimum.setText("(起订量"+shoppingDetailsBeans.getSku().get(isSelect).getMinimum()+")");
                    if (project_id.equals("0")){
                        txPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getPrice());
                        txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getPrice());
                        imaProjectPrices.setVisibility(View.GONE);
                        txProjectPrices.setVisibility(View.GONE);
                    }else{
                        txPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                        imaProjectPrices.setVisibility(View.GONE);
                        txProjectPrices.setVisibility(View.GONE);
                        txProjectPrices.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getPrice());
                        txProjectPrices.setPaintFlags(txProjectPrices.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                        imaProjectPrice.setVisibility(View.GONE);
                        txProjectPrice.setVisibility(View.GONE);
                        txProjectPrice.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getPrice());
                        txProjectPrice.setPaintFlags(txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    txReduce.setTextColor(Color.parseColor("#cccccc"));
                    txNumAdd.setTextColor(Color.parseColor("#444444"));
                    // Type "1" quantities can be edited by tap again.
                    isclicks=1;
                    if (!type.equals("projectselect")){
                        txShopCartAddnum.setVisibility(View.VISIBLE);
                        linShoppingNumber.setVisibility(View.VISIBLE);
                        txMinimum.setVisibility(View.VISIBLE);
                    }
                }else{
                    if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("3")){
                        txPrice.setVisibility(View.GONE);
                        imaProjectPrices.setVisibility(View.GONE);
                        txProjectPrices.setVisibility(View.GONE);
                        txShopCustomized.setVisibility(View.VISIBLE);
                        rela_normal.setVisibility(View.GONE);
                        rela_laborcost.setVisibility(View.GONE);
                        txShopCustomized.setText("更多规格，请下单后备注说明");
                        txShopMoney.setText("暂无金额");
                        txShopCartAddnum.setVisibility(View.GONE);
                        linShoppingNumber.setVisibility(View.GONE);
                        txMinimum.setVisibility(View.GONE);
                        if (!type.equals("projectselect")){
                            txShopCartAddnum.setVisibility(View.VISIBLE);
                            linShoppingNumber.setVisibility(View.VISIBLE);
                            txMinimum.setVisibility(View.VISIBLE);
                            txMinimum.setText("(起订量"+shoppingDetailsBeans.getSku().get(isSelect).getMinimum()+")");
                            txNumber.setText(shoppingDetailsBeans.getSku().get(isSelect).getMinimum());
                            txReduce.setTextColor(Color.parseColor("#cccccc"));
                            txNumAdd.setTextColor(Color.parseColor("#444444"));
                        }
                        isclicks=1;
                    }else{
                        txPrice.setVisibility(View.VISIBLE);
                        imaProjectPrices.setVisibility(View.GONE);
                        txProjectPrices.setVisibility(View.GONE);
                        txShopCustomized.setVisibility(View.GONE);
                        txShopMoney.setText("¥");
                        String price =shoppingDetailsBeans.getSku().get(isSelect).getSale_price()+"起";
                        setTextWithLastCharDifferent(txPrice, price, 25, false,17,false);
                        rela_normal.setVisibility(View.VISIBLE);
                        rela_laborcost.setVisibility(View.VISIBLE);
                        if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory().size()>0){
                            recy_normal.setVisibility(View.VISIBLE);
                            lin_normal_not.setVisibility(View.GONE);
                            shopNormalAdapter.updataList(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory());
                            recy_normal.setAdapter(shopNormalAdapter);
                        }else{
                            recy_normal.setVisibility(View.GONE);
                            lin_normal_not.setVisibility(View.VISIBLE);
                        }

                        if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().size()>0){
                            if (Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime())==0&&
                                    Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift())==0&&
                                    Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height())==0&&
                                    Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime())==0){

                                rela_laborcost.setVisibility(View.GONE);
                            }else{
                                rela_laborcost.setVisibility(View.VISIBLE);
                                tx_day_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime());
                                tx_night_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift());
                                tx_height_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height());
                                tx_work_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime());
                            }

                        }else{
                            rela_laborcost.setVisibility(View.GONE);
                            tx_day_money.setText("——");
                            tx_night_money.setText("——");
                            tx_height_money.setText("——");
                            tx_work_money.setText("——");
                        }
                        txNumber.setText(shoppingDetailsBeans.getSku().get(isSelect).getMinimum());
                        txMinimum.setVisibility(View.GONE);
                        txReduce.setTextColor(Color.parseColor("#cccccc"));
                        txNumAdd.setTextColor(Color.parseColor("#cccccc"));
                        // isclicks is set after the setText above, because that setText runs
                        // afterTextChanged, which sets it to 1.
                        isclicks=0;
                        if (!type.equals("projectselect")){
                            txShopCartAddnum.setVisibility(View.VISIBLE);
                            linShoppingNumber.setVisibility(View.VISIBLE);
                            txMinimum.setVisibility(View.VISIBLE);
                            txMinimum.setText("(起订量"+shoppingDetailsBeans.getSku().get(isSelect).getMinimum()+")");
                        }
                        if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory().size()>0){
                            recy_normal.setVisibility(View.VISIBLE);
                            lin_normal_not.setVisibility(View.GONE);
                            shopNormalAdapter.updataList(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory());
                            recy_normal.setAdapter(shopNormalAdapter);
                        }else{
                            recy_normal.setVisibility(View.GONE);
                            lin_normal_not.setVisibility(View.VISIBLE);
                        }

                        if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().size()>0){
                            if (Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime())==0&&
                                    Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift())==0&&
                                    Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height())==0&&
                                    Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime())==0){

                                rela_laborcost.setVisibility(View.GONE);
                            }else{
                                rela_laborcost.setVisibility(View.VISIBLE);
                                tx_day_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime());
                                tx_night_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift());
                                tx_height_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height());
                                tx_work_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime());
                            }

                        }else{
                            rela_laborcost.setVisibility(View.GONE);
                            tx_day_money.setText("——");
                            tx_night_money.setText("——");
                            tx_height_money.setText("——");
                            tx_work_money.setText("——");
                        }
                    }
                }

                String supply="供货周期  "+shoppingDetailsBeans.getSku().get(isSelect).getSupply_cycle()+"天";
                txSupplyTime.setText(supply);

                // Page price: types "2" and "3" show the "起" price and customised sections; other
                // types use the mode and project rules for batch or sale price.
                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")||shoppingDetailsBeans.getSku().get(isSelect).getType().equals("3")){
                    txDetailsNum.setText("单位  项");
                    txShopDetailsMoney.setVisibility(View.VISIBLE);
                    String price =shoppingDetailsBeans.getSku().get(isSelect).getSale_price()+"起";
                    setTextWithLastCharDifferent(txDetailsPrice, price, 25, false,17,false);
                    imaProjectPrice.setVisibility(View.GONE);
                    txProjectPrice.setVisibility(View.GONE);
                    rela_normal.setVisibility(View.VISIBLE);
                    rela_laborcost.setVisibility(View.VISIBLE);
                    if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory().size()>0){
                        recy_normal.setVisibility(View.VISIBLE);
                        lin_normal_not.setVisibility(View.GONE);
                        shopNormalAdapter.updataList(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory());
                        recy_normal.setAdapter(shopNormalAdapter);
                    }else{
                        recy_normal.setVisibility(View.GONE);
                        lin_normal_not.setVisibility(View.VISIBLE);
                    }

                    if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().size()>0){
                        if (Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime())==0&&
                                Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift())==0&&
                                Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height())==0&&
                                Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime())==0){

                            rela_laborcost.setVisibility(View.GONE);
                        }else{
                            rela_laborcost.setVisibility(View.VISIBLE);
                            tx_day_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime());
                            tx_night_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift());
                            tx_height_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height());
                            tx_work_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime());
                        }

                    }else{
                        rela_laborcost.setVisibility(View.GONE);
                        tx_day_money.setText("——");
                        tx_night_money.setText("——");
                        tx_height_money.setText("——");
                        tx_work_money.setText("——");
                    }
                }else{
                    rela_normal.setVisibility(View.GONE);
                    rela_laborcost.setVisibility(View.GONE);
                    if (shoptype != null) {
                        if (shoptype.equals("project") || shoptype.equals("purchase")) {//项目与采购单
                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                            imaProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                            txProjectPrice.setPaintFlags(txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            if (shoptype.equals("panoweb")) {//panoweb
                                if (!project_id.equals("0")) {//存在项目
                                    txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                                    imaProjectPrice.setVisibility(View.GONE);
                                    txProjectPrice.setVisibility(View.GONE);
                                    txProjectPrice.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                    txProjectPrice.setPaintFlags(txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                } else {
                                    txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                    imaProjectPrice.setVisibility(View.GONE);
                                    txProjectPrice.setVisibility(View.GONE);
                                }
                            }
                        }
                    }else{
                        if (!project_id.equals("0")) {//存在项目，显示批量价
                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                            imaProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                            txProjectPrice.setPaintFlags(txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }else{//无项目ID，正常显示
                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                            imaProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setVisibility(View.GONE);
                        }
                    }
                    txShopDetailsMoney.setVisibility(View.VISIBLE);
                }

                // The calculator icon follows the new sku.
                if (calcularlist.contains(shoppingDetailsBeans.getSku().get(isSelect).getSku_id_true())){//改变计算器状态
                    iscalcular=0;
                    if (egoutype.equals("1")){
                        imaCalculator.setVisibility(View.GONE);
                    }else {
                        imaCalculator.setVisibility(View.VISIBLE);

                    }
                }else{
                    iscalcular=1;
                    imaCalculator.setVisibility(View.GONE);
                }

                txDetailsNum.setText("单位 "+shoppingDetailsBeans.getInfo().getUnit());
                txShopDetailsName.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());

                for (int i = 0; i <shoppingDetailsBeans.getSku().size() ; i++) {
                    if (i==isSelect){
                        shoppingDetailsBeans.getSku().get(i).setSelected(true);
                    }else{
                        shoppingDetailsBeans.getSku().get(i).setSelected(false);
                    }

                }
                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")){
                    txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());
                }else{
                    txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getDeputy_name());
                }

                flowLayout.onChanged();
                return true;
            }
        });


        linReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens for an empty box; type "2" quantities are fixed.
                if (txNumber.length() == 0) {
                    return;
                }

                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")){
                    return;
                }else{
                    // Steps down only above the minimum and greys the minus when it reaches it:
                    // with minimum 10, 12 becomes 11 with minus active, 11 becomes 10 with minus
                    // grey.
                    if (Integer.parseInt(txNumber.getText().toString())>Integer.parseInt(shoppingDetailsBeans.getSku().get(isSelect).getMinimum())){
                        if (Integer.parseInt(txNumber.getText().toString())==(Integer.parseInt(shoppingDetailsBeans.getSku().get(isSelect).getMinimum())+1)){
                            txReduce.setTextColor(Color.parseColor("#cccccc"));
                        }else{
                            txReduce.setTextColor(Color.parseColor("#444444"));
                        }
                        txNumber.setText((Integer.parseInt(txNumber.getText().toString()) - 1) + "");
                    }else{
                        txReduce.setTextColor(Color.parseColor("#cccccc"));
                    }
                    txNumAdd.setTextColor(Color.parseColor("#444444"));

                }



            }
        });

        ima_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> list = new ArrayList<String>();

                list.add(shoppingDetailsBeans.getSku().get(isSelect).getImg());

                Intent intent = new Intent(ShoppingDetailsActivity.this, PhotoDetailsActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("total",1);
                intent.putStringArrayListExtra("Abbreviation", list);
                startActivity(intent);

            }
        });

        linAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (txNumber.length() == 0) {
                    return;
                }

                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")){
                    return;
                }else{
                    // Capped at 99999: 99998 becomes 99999 and greys the plus; below that it adds
                    // 1.
                    if (Integer.parseInt(txNumber.getText().toString())+1>=99999){
                        txNumber.setText("99999");
                        txNumAdd.setTextColor(Color.parseColor("#cccccc"));
                        txReduce.setTextColor(Color.parseColor("#444444"));
                    }else{
                        txNumber.setText((Integer.parseInt(txNumber.getText().toString()) + 1) + "");
                        txReduce.setTextColor(Color.parseColor("#444444"));
                        txNumAdd.setTextColor(Color.parseColor("#444444"));
                    }

                }



            }
        });

        txNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isclicks 1 lets a tap focus the box and open the keyboard.
                if (isclicks==0){
                    txNumber.setFocusable(false);
                    txNumber.clearFocus();
                }else{
                    txNumber.setFocusable(true);
                    txNumber.setFocusableInTouchMode(true);
                    txNumber.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager)  getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(txNumber, 1);
                }
            }
        });
        txNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Records the text in number and sets isclicks to 1 for any non-empty change,
                // including setText from code; at 99999 or more the plus is greyed.
                if (s != null && !s.toString().equals("")){
                    isclicks=1;
                    number = s.toString();
                    if (Integer.parseInt(number) >=99999 ){
                        txNumAdd.setTextColor(Color.parseColor("#cccccc"));
                        txReduce.setTextColor(Color.parseColor("#444444"));
                    }else{
                        txReduce.setTextColor(Color.parseColor("#444444"));
                        txNumAdd.setTextColor(Color.parseColor("#444444"));
                    }
                }
            }
        });

        txNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cursor shows only while focused and jumps to the end on focus.
                if (!hasFocus) {
                    txNumber.setCursorVisible(false);
                } else {
                    txNumber.setCursorVisible(true);
                    txNumber.setSelection(txNumber.getText().toString().length());
                }
            }
        });

        linTypeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm checks type "1" quantities again (minimum and 99999) and stops on a
                // violation. Type "3" goes to the remark popup with the minimum as quantity;
                // others take the box value and add to cart, buy (token check, then delivery check
                // for brand users or the order screen), or just close for other entries.
                if (!number.isEmpty() && shoppingDetailsBeans.getSku().get(isSelect).getType().equals("1")){
                    if (Integer.parseInt(number) < Integer.parseInt(shoppingDetailsBeans.getSku().get(isSelect).getMinimum())){
                        ToastUtil.show(ShoppingDetailsActivity.this,"数量不能低于起订量");
                        txNumber.setText(shoppingDetailsBeans.getSku().get(isSelect).getMinimum());
                        txNumber.setTextSize(12f);
                        return;
                    }else if (Integer.parseInt(number) > 99999){
                        txNumber.setText("99999");
                        txNumber.setTextSize(10f);
                        ToastUtil.show(ShoppingDetailsActivity.this,"最多订购99999件商品");
                        return;
                    }
                }
                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("3")){
                    buynums=shoppingDetailsBeans.getSku().get(isSelect).getMinimum();
                    window.dismiss();
                    onMoreRemark(type);
                }else{
                    buynums=txNumber.getText().toString();
                    if (type.equals("cart")){
                        onAddShoppingCart();
                        window.dismiss();
                    }else{
                        if (type.equals("select") || type.equals("buy")){
                            if (MyApplication.tjhdshop.getString("token", "") != null && !MyApplication.tjhdshop.getString("token", "").equals("")) {
                                if (usertype != null && usertype.equals("brand")){
                                    if (tx_shop_adress.getText().toString().equals("")) {
                                        ToastUtil.show(ShoppingDetailsActivity.this, "请选择收货地址");
                                        return;
                                    }
                                    isDelivery();
                                }else{
                                    Intent intent = new Intent(ShoppingDetailsActivity.this, OrderActivity.class);
                                    HashMap<String,String> params = new HashMap<>();
                                    params.put("id", id);
                                    params.put("sku_id", sku_id);
                                    params.put("buy_num", buynums);
                                    params.put("project_id", project_id);
                                    params.put("project_name", "");
                                    params.put("selected", "1");
                                    params.put("inventory", "");
                                    String mark ="";
                                    if (markslist.isEmpty()) {
                                        params.put("remark","");
                                    } else {
                                        for (int i = 0; i <markslist.size() ; i++) {
                                            if (i==0){
                                                mark=markslist.get(i);
                                            }else{
                                                mark=new StringBuilder(mark).append(";").append(markslist.get(i)).toString();
                                            }
                                        }
                                        params.put("remark",mark);
                                    }
                                    intent.putExtra("data",new Gson().toJson(params));
                                    intent.putExtra("ordertype", "shopping");
                                    intent.putExtra("iscart", "0");
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                ToastUtil.show(ShoppingDetailsActivity.this, "账号已失效，请重新登录");
                                Intent intent = new Intent(ShoppingDetailsActivity.this, LoginActivity.class);
                                intent.putExtra("change", "shopdetail");
                                startActivity(intent);
                            }


                        }
                        window.dismiss();
                    }
                }
            }
        });

        // Cart button of the "select" entry: updates page price and names for the chosen sku,
        // closes the popup, then adds to cart, or for type "3" opens the remark popup in cart mode
        // with the minimum as quantity.
        linTypeCartAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")||shoppingDetailsBeans.getSku().get(isSelect).getType().equals("3")){
                    txDetailsNum.setText("单位  项");
                    txShopDetailsMoney.setVisibility(View.VISIBLE);
                    String price =shoppingDetailsBeans.getSku().get(isSelect).getSale_price()+"起";
                    setTextWithLastCharDifferent(txDetailsPrice, price, 25, false,17,false);
                    imaProjectPrice.setVisibility(View.GONE);
                    txProjectPrice.setVisibility(View.GONE);

                }else{
                    if (shoptype != null) {
                        if (shoptype.equals("project") || shoptype.equals("purchase")) {//项目与采购单
                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                            imaProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                            txProjectPrice.setPaintFlags(txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            if (shoptype.equals("panoweb")) {//panoweb
                                if (!project_id.equals("0")) {//存在项目
                                    txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                                    imaProjectPrice.setVisibility(View.GONE);
                                    txProjectPrice.setVisibility(View.GONE);
                                    txProjectPrice.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                    txProjectPrice.setPaintFlags(txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                } else {
                                    txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                    imaProjectPrice.setVisibility(View.GONE);
                                    txProjectPrice.setVisibility(View.GONE);
                                }
                            }
                        }
                    }else{
                        if (!project_id.equals("0")) {//存在项目，显示批量价
                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                            imaProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                            txProjectPrice.setPaintFlags(txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }else{//无项目ID，正常显示
                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                            imaProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setVisibility(View.GONE);
                        }
                    }
                    txShopDetailsMoney.setVisibility(View.VISIBLE);
                    txDetailsNum.setText("单位 "+shoppingDetailsBeans.getInfo().getUnit());
                }

                txShopDetailsName.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());

                for (int i = 0; i <shoppingDetailsBeans.getSku().size() ; i++) {
                    if (i==isSelect){
                        shoppingDetailsBeans.getSku().get(i).setSelected(true);
                    }else{
                        shoppingDetailsBeans.getSku().get(i).setSelected(false);
                    }

                }
                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")){
                    txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());
                }else{
                    txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getDeputy_name());
                }

                window.dismiss();

                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("3")){
                    buynums=shoppingDetailsBeans.getSku().get(isSelect).getMinimum();
                    onMoreRemark("cart");
                }else{
                    buynums=txNumber.getText().toString();
                    onAddShoppingCart();
                }

            }
        });

        window.setOnDismissListener(new BaseDismissRouter(ShoppingDetailsActivity.this, params, 14));


        linClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();

            }
        });


        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_shop_details, null);
        window.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // Lets the popup's child views take focus before their container, so the quantity box can
        // receive focus.
        rela_test.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Attaches all listeners through onClick.
     */
    @Override
    public void processLogic() {
        onClick();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shop_details;
    }

    /**
     * Looks up the views not bound by annotation, prepares the evaluation, banner and inventory
     * lists, and reads the Intent extras.
     */
    @Override
    public void initDatas() {
        lin_shop_prompt = findViewById(R.id.lin_shop_prompt);
        imaBrandSelect = findViewById(R.id.ima_brand_select);
        linBrandSelect = findViewById(R.id.lin_brand_select);
        rela_shop_adress = findViewById(R.id.rela_shop_adress);
        ima_shop_adress = findViewById(R.id.ima_shop_adress);
        tx_shop_adress = findViewById(R.id.tx_shop_adress);
        rela_normal = findViewById(R.id.rela_normal);
        recy_normal = findViewById(R.id.recy_normal);
        lin_normal_not = findViewById(R.id.lin_normal_not);
        lin_brand_buy = findViewById(R.id.lin_brand_buy);


        rela_shop_evaluat = findViewById(R.id.rela_shop_evaluat);
        tx_shop_evaluat_num = findViewById(R.id.tx_shop_evaluat_num);
        ima_shop_evalute = findViewById(R.id.ima_shop_evalute);
        tx_evaluat_name = findViewById(R.id.tx_evaluat_name);
        tx_shop_evaluat = findViewById(R.id.tx_shop_evaluat);
        tx_evaluat_type = findViewById(R.id.tx_evaluat_type);
        rela_shop_evaluat_photo = findViewById(R.id.rela_shop_evaluat_photo);
        ima_shop_evalute_photo = findViewById(R.id.ima_shop_evalute_photo);
        lin_shop_evaluat_photonum = findViewById(R.id.lin_shop_evaluat_photonum);
        tx_shop_evaluat_photonum = findViewById(R.id.tx_shop_evaluat_photonum);
        lin_cancle_day = findViewById(R.id.lin_cancle_day);
        tx_cancle_day = findViewById(R.id.tx_cancle_day);
        imageViews[0] = findViewById(R.id.ima_rating1);
        imageViews[1] = findViewById(R.id.ima_rating2);
        imageViews[2] = findViewById(R.id.ima_rating3);
        imageViews[3] = findViewById(R.id.ima_rating4);
        imageViews[4] = findViewById(R.id.ima_rating5);
        rela_laborcost = findViewById(R.id.rela_laborcost);
        tx_day_money = findViewById(R.id.tx_day_money);
        tx_night_money = findViewById(R.id.tx_night_money);
        tx_height_money = findViewById(R.id.tx_height_money);
        tx_work_money = findViewById(R.id.tx_work_money);


        rela_evaluat_title = findViewById(R.id.rela_evaluat_title);
        rela_evaluat_back = findViewById(R.id.rela_evaluat_back);
        refresh_evaluated = findViewById(R.id.refresh_evaluated);
        recy_evaluated = findViewById(R.id.recy_evaluated);
        tx_evaluated = findViewById(R.id.tx_evaluated);
        tx_eva_nodata = findViewById(R.id.tx_eva_nodata);
        rela_shop_evalute = findViewById(R.id.rela_shop_evalute);
        LinearLayoutManager leevaluatManager = new LinearLayoutManager(this);
        recy_evaluated.setLayoutManager(leevaluatManager);
        recy_evaluated.setHasFixedSize(true);
        recy_evaluated.setNestedScrollingEnabled(false);
        shopevaluatAdapter = new ShopEvaAdapter(this);
        shopevaluatAdapter.updataList(null);
        recy_evaluated.setAdapter(shopevaluatAdapter);

        rela_shopping_service = findViewById(R.id.rela_shopping_service);
        rela_brand_service = findViewById(R.id.rela_brand_service);
        // The bar starts fully transparent; the scroll listener raises its alpha.
        reShopdetailsBar.setAlpha(0);


        Intent intent=getIntent();
        id=intent.getStringExtra("id");
        sku_id=intent.getStringExtra("sku_id");
        shoptype=intent.getStringExtra("shoptype");
        state=intent.getStringExtra("state");
        usertype=intent.getStringExtra("usertype");
        address=intent.getStringExtra("address");
        address_id=intent.getStringExtra("address_id");
        project_id=intent.getStringExtra("projectId");
        show_calcuar=intent.getStringExtra("show_calcuar");
        // project_id defaults to "0" because many branches call project_id.equals("0") on it
        // directly.
        if(project_id==null){
            project_id="0";
        }
        project_name=intent.getStringExtra("project_name");
        material_id=intent.getStringExtra("material_id");
        if(shoptype!=null){
            // Project and purchase modes mark the calculator as unavailable from the start.
            if(shoptype.equals("project")||shoptype.equals("purchase")){
                iscalcular=1;
            }
        }



        scrolllinearLayoutManager = new LinearLayoutManager(this);
        scrolllinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyBanner.setLayoutManager(scrolllinearLayoutManager);
        recyBanner.setHasFixedSize(true);
        recyBanner.setNestedScrollingEnabled(false);
        // PagerSnapHelper stops the banner on whole images, which keeps the first-visible index
        // used by the counter on the image in view.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyBanner);

        LinearLayoutManager normallinearLayoutManager = new LinearLayoutManager(this);
        recy_normal.setLayoutManager(normallinearLayoutManager);
        recy_normal.setHasFixedSize(true);
        recy_normal.setNestedScrollingEnabled(false);
        shopNormalAdapter = new ShopNormalAdapter(this);
        shopNormalAdapter.updataList(null);
        recy_normal.setAdapter(shopNormalAdapter);


    }

    /**
     * Every resume shows the loading view and reloads: the cart count, then HasCalculator, which
     * loads the product. With egoutype "1" the detail entry, evaluation row and shopping row are
     * hidden and no request is made.
     */
    @Override
    public void onResume() {
        super.onResume();
        showloading();
        if (MyApplication.tjhdshop.getString("token","")!=null&&!MyApplication.tjhdshop.getString("token","").equals("")){
            egoutype= MyApplication.tjhdshop.getString("SHOPTYPE","");
            if(egoutype.equals("1")){
                relaDetailsEntry.setVisibility(View.GONE);
                rela_shop_evaluat.setVisibility(View.GONE);
                relaShopping.setVisibility(View.GONE);
            }else {
                OnGetTotal();
                HasCalculator(id);
            }
        }else {
            // Without a token the default shop type "2" is used and the page still loads.
            egoutype="2";
            OnGetTotal();
            HasCalculator(id);
        }


    }

    /**
     * Removes loginObserver so status events do not open chat while the screen is not in front.
     */
    @Override
    public void onPause() {  //退出登录的状态码
        super.onPause();
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, false);
    }

    /**
     * Address picker result: shows the chosen address and keeps its id for the delivery check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ORDER_CHANGE && resultCode == RESULT_OK && data != null) {
            tx_shop_adress.setText(data.getStringExtra("adress"));
            address_id = data.getStringExtra("address_id");
        }
    }

    /**
     * Back first closes the full evaluation list, then returns the address if the picker was used,
     * else closes.
     */
    @Override
    public void onBackPressed() {
        if (isevaluat) {
            //从评价列表返回商品详情
            isevaluat = false;
            nestShopDetails.setVisibility(View.VISIBLE);
            reShopdetailsBar.setVisibility(View.VISIBLE);
            rela_evaluat_title.setVisibility(View.GONE);
            refresh_evaluated.setVisibility(View.GONE);
            page = 1;
            evaluatlist.clear();
            onEvaluateList(1);
        } else if (brandchanges == 1) {
            Intent intent = new Intent();
            intent.putExtra("adress", tx_shop_adress.getText().toString());
            intent.putExtra("address_id", address_id);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * 等级图标，每5级换一组图标
     */
    private void updateLevelImages(int level) {
        // Level n uses group (n-1)/5 and shows ((n-1)%5)+1 icons: level 7 gives index 6, group 1
        // and count 1, so two icons of group 2 show and three slots turn INVISIBLE. Levels above
        // 20 stay in group 4; level 0 gives index -1, which integer division puts in group 0 with
        // count -1, so no icon shows.
        int index = level - 1;
        int group = index / 5;
        int count = index % 5;
        int[] images;
        if (group == 0) {
            images = levelImagesGroup1;
        } else if (group == 1) {
            images = levelImagesGroup2;
        } else if (group == 2) {
            images = levelImagesGroup3;
        } else {
            images = levelImagesGroup4;
        }
        for (int i = 0; i < 5; i++) {
            if (i <= count) {
                imageViews[i].setImageResource(images[i]);
                imageViews[i].setVisibility(View.VISIBLE);
            } else {
                imageViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    //键盘收起
    public void hideInput() {
        // Hides the keyboard using the window's decor view, when that view exists.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();//返回最顶层的view,即decorview
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 计算器自动
     */
    public void CalcularQuan(int position,String quantity){
        // Sets the quantity of row position and re-sums all rows as quantity × unit_price: rows 2
        // × 10 and 3 × 5 give 35. The total is taken at index calculator_attribute_array.length()
        // - 1, so the list must have one row per attribute. Nothing happens before a calculation
        // has filled the list.
        if(!calcularquantitylist.isEmpty()){
            CalcularCustBean calcularCustBean=calcularquantitylist.get(position);
            calcularCustBean.setQuantities(quantity);
            calcularquantitylist.set(position,calcularCustBean);
            buycalcularmoney=0.0;
            Double total = null;
            for (int i=0;i< calcularquantitylist.size();i++){
                buycalcularmoney = DoubleUtil.add(buycalcularmoney,DoubleUtil.mul(Double.parseDouble(calcularquantitylist.get(i).getQuantities()),Double.parseDouble(calcularquantitylist.get(i).getUnit_price())));
                if(i==calculator_attribute_array.length()-1){
                    total=DoubleUtil.keepDecimal_Thousand(buycalcularmoney);
                }
            }
            tx_custbuy_money.setText(DoubleUtil.keepDecimals(total));
        }
    }
    /**
     * 计算器多规格数量
     */
    public void Quantity(int position,String quantity){
        // Stores a calculator input value by position; numberlist must already hold an entry
        // there.
        numberlist.set(position,quantity);
    }

    /**
     * 计算器添加备注
     */
    public void AddShopRemark(String tx,int position){
        // Stores a remark row by position; markslist must already hold that row.
        markslist.set(position,tx);
    }
    /**
     * 计算器删除备注
     */
    public void OnDeleteMore(int position){
        // Removes the remark row and refreshes the remark list.
        markslist.remove(position);
        shopRemarkAdapter.updata(markslist);
        shopRemarkAdapter.notifyDataSetChanged();
    }

    /**
     * While the calculator popup is showing, the activity window drops every touch; the popup's
     * own window still receives its touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((calPopupWindow != null && calPopupWindow.isShowing())) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 申请文件管理权限后查看订单图片
     */
    public void showphoto(int position, ArrayList<OrderFileBean> list) {
        // Runs only when IsClickUtils.ischeck() allows it: shows an explanation window, requests
        // MANAGE_EXTERNAL_STORAGE, and on a full grant opens the order photo viewer. The
        // explanation window is closed in both outcomes.
        if (IsClickUtils.ischeck()) {
            TopWindowUtils.show(baseacivity, "\u6587\u4ef6\u7ba1\u7406\u6743\u9650\u4f7f\u7528\u8bf4\u660e:",
                    "\u793a\u4f8b\u5546\u57ce\u9700\u8981\u7533\u8bf7\u6587\u4ef6\u7ba1\u7406\u6743\u9650\u7528\u4e8e\u67e5\u770b\u8ba2\u5355\u6587\u4ef6\u3002\u62d2\u7edd\u6216\u53d6\u6d88\u6388\u6743\u4e0d\u5f71\u54cd\u4f7f\u7528\u5176\u4ed6\u670d\u52a1");
            XXPermissions permissionRequest = XXPermissions.with(baseacivity);
            permissionRequest.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
            permissionRequest.request(new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    ToastUtil.show(ShoppingDetailsActivity.this.baseacivity, "\u6743\u9650\u83b7\u53d6\u5931\u8d25");
                    TopWindowUtils.dismiss();
                }

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        // Only a tapped image opens the viewer; the viewer gets just the image
                        // files, with the tapped one's index found among them: files [pdf, img1,
                        // img2] with img2 tapped give photolist [img1, img2] and position 1.
                        if (FileTypeUtils.Image(list.get(position).getUrl())) {
                            //只取图片文件
                            ArrayList<String> photolist = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                if (FileTypeUtils.Image(list.get(i).getUrl())) {
                                    photolist.add(list.get(i).getUrl());
                                }
                            }
                            int photoposition = 0;
                            for (int i = 0; i < photolist.size(); i++) {
                                if (photolist.get(i).equals(list.get(position).getUrl())) {
                                    photoposition = i;
                                }
                            }
                            Intent intent = new Intent(ShoppingDetailsActivity.this.baseacivity,
                                    OrderPhotoActivity.class);
                            intent.putExtra("position", photoposition);
                            intent.putStringArrayListExtra("photo", photolist);
                            intent.putExtra("total", photolist.size());
                            ShoppingDetailsActivity.this.startActivity(intent);
                        }
                    } else {
                        ToastUtil.show(ShoppingDetailsActivity.this.baseacivity,
                                "\u83b7\u53d6\u90e8\u5206\u6743\u9650\u6210\u529f\uff0c\u4f46\u90e8\u5206\u6743\u9650\u672a\u6b63\u5e38\u6388\u4e88");
                        // With a partial grant the permission settings open for the permissions
                        // that were granted in the callback list.
                        XXPermissions.startPermissionActivity(ShoppingDetailsActivity.this.baseacivity, permissions);
                    }
                    TopWindowUtils.dismiss();
                }
            });
        }
    }
}
