/*
 * Shows one customized order, identified by the "ordersn" intent extra, and rebuilds the page and
 * its bottom action buttons from the server's detail response. initDatas prepares the list
 * adapters and the shared state list, then fires the after-sale status, cancel-reason and detail
 * requests at the same time, and processLogic wires the click handlers. onCustOrderDetails decides
 * which sections, labels and actions appear from four inputs: the order state ("1", "2", "99" or
 * "98"), the current workflow step, the shop type kept in preferences, and the after-sale fields
 * filled by onhasApplyAss. Cancel, acceptance, failed payment queries and the retry view each
 * clear the shared lists and the timer before calling onCustOrderDetails again. Alipay payment
 * runs PayTask on a worker thread and passes its result to mHandler, which then asks the server
 * whether the order is paid.
 */
package com.fenlenor.shop.Customized;

import com.google.gson.reflect.TypeToken;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import butterknife.BindView;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Customized.Adapter.CustAddendumAdapter;
import com.fenlenor.shop.Customized.Adapter.CustNormalAdapter;
import com.fenlenor.shop.Customized.Adapter.CustOrderDetailsAdapter;
import com.fenlenor.shop.Customized.Adapter.CustOrderStateAdapter;
import com.fenlenor.shop.Customized.Adapter.CustStateListAdapter;
import com.fenlenor.shop.Customized.Bean.CustOrderDetailsBean;
import com.fenlenor.shop.Customized.Bean.CustStateBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CacheDataManager;
import com.fenlenor.shop.Utils.PayResult;
import com.fenlenor.shop.Utils.ToastUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import com.bumptech.glide.Glide;
import com.fenlenor.shop.Aftersale.BaseActivityDismissRouter;
import com.fenlenor.shop.Aftersale.ObjectDismissRouterThree;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.CancleResonAdapter;
import com.fenlenor.shop.Mine.Bean.QueryPayBean;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import app.net.HttpRequest;
import com.google.gson.JsonElement;
import java.util.HashMap;
import android.content.ClipData;
import com.google.gson.Gson;
import com.fenlenor.shop.Aftersale.AfterSaleDetailsActivity;
import com.fenlenor.shop.Aftersale.AfterSaleTypesActivity;
import com.fenlenor.shop.Aftersale.bean.AfterSaleShopBean;
import com.fenlenor.shop.Aftersale.repair.RequestRepairActivity;
import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Business.AddInstallActivity;
import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Home.Adapter.OrderButtonAdapter;
import com.fenlenor.shop.Home.EvaluatedActivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Mine.Bean.OrderFileBean;
import com.fenlenor.shop.Mine.InvoiceApplyActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.Utils.BubblePopupWindow;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Customized.Bean.CustOrderDetailBean;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.Utils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import android.Manifest;
import com.alipay.sdk.app.PayTask;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.fenlenor.shop.Aftersale.ObjectDismissRouterTwo;
import com.fenlenor.shop.Home.Bean.OrderBuyQueryPayBean;
import com.fenlenor.shop.Home.Bean.PayBuyBean;
import com.fenlenor.shop.Home.Bean.YXUserBean;
import com.fenlenor.shop.Im.bean.IMOrderBean;
import com.fenlenor.shop.Mine.OrderPhotoActivity;
import com.fenlenor.shop.Mine.PaySuccessfulActivity;
import com.fenlenor.shop.Utils.FileTypeUtils;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Yunxin.ChatListActivity;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import android.content.Context;
import android.view.KeyEvent;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.fenlenor.shop.Home.Bean.AddCart;
import com.fenlenor.shop.Home.Bean.AddCartBean;
import com.fenlenor.shop.Im.BadgeNumberManager;
import com.fenlenor.shop.Mine.Bean.HasCaleBean;

/**
 * Members used here but not declared here, such as setLayout, initDatas, processLogic,
 * showloading, showUpdataloading, loadDiss and the baseacivity context, come from Baseacivity.
 * Nearly every field below is either a ButterKnife-bound view or a value copied out of the latest
 * detail response, so most handlers depend on onCustOrderDetails having succeeded at least once.
 */
public class CustOrderDetailsActivity extends Baseacivity {

    /**
     * Message code for the Alipay result. onPay sends the literal 1 rather than this constant, so
     * the two must stay equal or the result message reaches no case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Scrolling body of the page. It is hidden and replaced by linNoWork whenever the detail
     * request fails, and shown again on the next successful load.
     */
    @BindView(R.id.nest_order_details)
    NestedScrollView nestOrderDetails;
    @BindView(R.id.rela_order_details_back)
    RelativeLayout relaOrderDetailsBack;
    @BindView(R.id.tx_order_buynum)
    TextView txOrderBuynum;
    @BindView(R.id.tx_order_buyall)
    TextView tx_order_buyall;

    /**
     * linNoContent is hidden on every outcome in this class. linNoWork is the no-network view, and
     * tapping it clears the shared state and repeats the detail request.
     */
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;

    /**
     * Tapping this row copies copyordersn, which is only set after a detail response has been
     * parsed.
     */
    @BindView(R.id.lin_buy_copy)
    LinearLayout lin_buy_copy;
    @BindView(R.id.tx_buy_code)
    TextView tx_buy_code;
    @BindView(R.id.tx_buy_type)
    TextView tx_buy_type;
    @BindView(R.id.tx_buy_ordertime)
    TextView tx_buy_ordertime;
    @BindView(R.id.tx_buy_remark)
    TextView tx_buy_remark;

    /**
     * Coloured status banner. It is shown only for completed ("99") and cancelled ("98") orders,
     * with the background, icon and text chosen per state.
     */
    @BindView(R.id.rela_order_details_state)
    RelativeLayout rela_order_details_state;
    @BindView(R.id.tx_cust_state)
    TextView tx_cust_state;
    @BindView(R.id.lin_order_cust_invoice)
    LinearLayout lin_order_cust_invoice;


    @BindView(R.id.rela_order_details_one)
    TextView rela_order_details_one;

    @BindView(R.id.tx_order_details_peoname)
    TextView txOrderDetailsPeoname;
    @BindView(R.id.tx_order_details_peophone)
    TextView txOrderDetailsPeophone;
    @BindView(R.id.tx_order_details_adress)
    TextView txOrderDetailsAdress;
    @BindView(R.id.rela_order_details_adress)
    RelativeLayout rela_order_details_adress;


    @BindView(R.id.tx_order_details_shopname)
    TextView txOrderDetailsShopname;
    @BindView(R.id.recy_order_details_model)
    RecyclerView recy_order_details_model;
    @BindView(R.id.lin_buyorder_details_shop)
    LinearLayout lin_buyorder_details_shop;


    /**
     * The price block has several rows: order amount, goods amount, discount, add-on amount and
     * amount still to pay. Each branch of the detail parser toggles them individually.
     */
    @BindView(R.id.rela_order_buyprice)
    RelativeLayout rela_order_buyprice;
    @BindView(R.id.tx_order_buyprice)
    TextView tx_order_buyprice;

    @BindView(R.id.rela_shop_buyprice)
    RelativeLayout rela_shop_buyprice;
    @BindView(R.id.tx_shop_buyprice)
    TextView tx_shop_buyprice;
    @BindView(R.id.rela_shop_buyyh)
    RelativeLayout rela_shop_buyyh;

    @BindView(R.id.tx_shop_buyyh)
    TextView tx_shop_buyyh;

    @BindView(R.id.rela_paid_buyprice)
    RelativeLayout rela_paid_buyprice;
    @BindView(R.id.tx_paid_buyprice)
    TextView tx_paid_buyprice;

    /**
     * Shows how many payment records the response holds. Only the first four records get their own
     * time and type rows below.
     */
    @BindView(R.id.rela_paynum)
    RelativeLayout rela_paynum;
    @BindView(R.id.tx_paynum)
    TextView tx_paynum;

    //支付结果
    @BindView(R.id.rela_buyorder_paidresult)
    RelativeLayout rela_buyorder_paidresult;
    @BindView(R.id.tx_buyorder_paidresult)
    TextView tx_buyorder_paidresult;
    //支付时间
    @BindView(R.id.rela_buyorder_paidtime)
    RelativeLayout rela_buyorder_paidtime;
    @BindView(R.id.tx_buyorder_paidtime)
    TextView tx_buyorder_paidtime;
    //自动取消时间
    @BindView(R.id.rela_buyorder_cancletime)
    RelativeLayout rela_buyorder_cancletime;
    @BindView(R.id.tx_buyorder_cancletime)
    TextView tx_buyorder_cancletime;
    //所属项目
    @BindView(R.id.rela_tx_buyorder_project)
    RelativeLayout rela_tx_buyorder_project;
    @BindView(R.id.tx_buyorder_project)
    TextView tx_buyorder_project;

    //支付时间
    @BindView(R.id.rela_tx_buyorder_paytime)
    RelativeLayout rela_tx_buyorder_paytime;
    @BindView(R.id.tx_buyorder_paytime)
    TextView tx_buyorder_paytime;

    //支付时间
    @BindView(R.id.rela_tx_buyorder_paytime_two)
    RelativeLayout rela_tx_buyorder_paytime_two;
    @BindView(R.id.tx_buyorder_paytime_two)
    TextView tx_buyorder_paytime_two;
    //支付时间
    @BindView(R.id.rela_tx_buyorder_paytime_three)
    RelativeLayout rela_tx_buyorder_paytime_three;
    @BindView(R.id.tx_buyorder_paytime_three)
    TextView tx_buyorder_paytime_three;
    //支付时间
    @BindView(R.id.rela_tx_buyorder_paytime_four)
    RelativeLayout rela_tx_buyorder_paytime_four;
    @BindView(R.id.tx_buyorder_paytime_four)
    TextView tx_buyorder_paytime_four;

    @BindView(R.id.lin_order_after)
    LinearLayout lin_order_after;
    //售后单详情
    @BindView(R.id.lin_order_afterdetails)
    LinearLayout lin_order_afterdetails;
    //订单修改
    @BindView(R.id.ima_nomal_change)
    ImageView ima_nomal_change;
    @BindView(R.id.lin_nomal_change)
    LinearLayout lin_nomal_change;
    @BindView(R.id.tx_nomal_change)
    TextView tx_nomal_change;
    @BindView(R.id.recy_addnormal)
    RecyclerView recy_addnormal;

    @BindView(R.id.lin_order_check)
    LinearLayout lin_order_check;
    @BindView(R.id.recy_normal)
    RecyclerView recy_normal;
    @BindView(R.id.tx_order_addition)
    TextView tx_order_addition;
    @BindView(R.id.lin_order_addition)
    LinearLayout lin_order_addition;
    @BindView(R.id.recy_install)
    RecyclerView recy_install;

    /**
     * Extra row for the first payment. It is made visible only when that payment's type is "8",
     * and then shows the payer's name and mobile.
     */
    @BindView(R.id.rela_trpay_one)
    RelativeLayout rela_trpay_one;
    @BindView(R.id.tx_name_trpay_one)
    TextView tx_name_trpay_one;
    @BindView(R.id.tx_type_trpay_one)
    TextView tx_type_trpay_one;
    @BindView(R.id.view_pay_defout)
    View view_pay_defout;

    //自定义——款项二
    @BindView(R.id.rela_trpay_two)
    RelativeLayout rela_trpay_two;
    @BindView(R.id.tx_name_trpay_two)
    TextView tx_name_trpay_two;
    @BindView(R.id.tx_fk_trpay_one)
    TextView tx_fk_trpay_one;
    @BindView(R.id.tx_type_trpay_two)
    TextView tx_type_trpay_two;

    //自定义——款项三
    @BindView(R.id.rela_trpay_three)
    RelativeLayout rela_trpay_three;
    @BindView(R.id.tx_name_trpay_three)
    TextView tx_name_trpay_three;
    @BindView(R.id.tx_fk_trpay_two)
    TextView tx_fk_trpay_two;
    @BindView(R.id.tx_type_trpay_three)
    TextView tx_type_trpay_three;

    //自定义——款项四
    @BindView(R.id.rela_trpay_four)
    RelativeLayout rela_trpay_four;
    @BindView(R.id.tx_name_trpay_four)
    TextView tx_name_trpay_four;
    @BindView(R.id.tx_fk_trpay_three)
    TextView tx_fk_trpay_three;
    @BindView(R.id.tx_fk_trpay_four)
    TextView tx_fk_trpay_four;
    @BindView(R.id.tx_type_trpay_four)
    TextView tx_type_trpay_four;
    //订单进度
    @BindView(R.id.ima_order_customized_process)
    ImageView ima_order_customized_process;
    @BindView(R.id.tx_order_customized_process)
    TextView tx_order_customized_process;
    /**
     * Progress section. It is made visible on each successful load, and its contents come from
     * custOrderStateAdapter and custStateListAdapter.
     */
    @BindView(R.id.lin_order_customized_state)
    LinearLayout lin_order_customized_state;
    @BindView(R.id.tx_order_pay_price)
    TextView tx_order_pay_price;
    @BindView(R.id.lin_order_details_pay_money)
    LinearLayout lin_order_details_pay_money;
    @BindView(R.id.lin_cust_state)
    LinearLayout lin_cust_state;
    @BindView(R.id.ima_cust_state)
    ImageView ima_cust_state;
    /**
     * Horizontal list of workflow steps built by custState(JSONArray). The lin_cust_state toggle
     * collapses or expands it.
     */
    @BindView(R.id.recy_cust_state)
    RecyclerView recy_cust_state;

    @BindView(R.id.lin_order_details_info)
    LinearLayout lin_order_details_info;
    @BindView(R.id.lin_order_info)
    LinearLayout lin_order_info;
    //订单追问
    @BindView(R.id.lin_order_cust_again)
    LinearLayout lin_order_cust_again;
    //取消订单
    @BindView(R.id.lin_order_cancel)
    LinearLayout linOrderCancel;
    //付款
    @BindView(R.id.lin_order_payment)
    LinearLayout linOrderPayment;
    @BindView(R.id.lin_order_pay_money)
    LinearLayout linOrderPayMoney;
    //总金额
    @BindView(R.id.tx_order_money)
    TextView txOrderMoney;
    /**
     * Customer-side action bar inside rela_custorder_bottom. When egoutype is "1" it is swapped
     * for rela_shoporder_bottom.
     */
    @BindView(R.id.rela_order_details_bottom)
    RelativeLayout relaOrderDetailsBottom;
    @BindView(R.id.tx_order_details_two)
    TextView tx_order_details_two;
    /**
     * Outer bottom bar. It is hidden before each rebuild and shown only when the action list is
     * non-empty and egoutype is not "1".
     */
    @BindView(R.id.rela_custorder_bottom)
    RelativeLayout rela_custorder_bottom;
    @BindView(R.id.rela_shoporder_bottom)
    RelativeLayout rela_shoporder_bottom;

    @BindView(R.id.rela_cust_remark)
    RelativeLayout rela_cust_remark;
    //售后单
    @BindView(R.id.lin_order_maintenance)
    LinearLayout lin_order_maintenance;
    //安装单
    @BindView(R.id.lin_order_install)
    LinearLayout lin_order_install;

    //评价
    @BindView(R.id.lin_order_evaluat)
    LinearLayout lin_order_evaluat;
    @BindView(R.id.lin_custorder_form)
    LinearLayout lin_custorder_form;
    @BindView(R.id.tx_custorder_form)
    TextView tx_custorder_form;
    //追加订单
    @BindView(R.id.lin_custadd_form)
    LinearLayout lin_custadd_form;


    @BindView(R.id.rela_order_details_install)
    RelativeLayout rela_order_details_install;
    @BindView(R.id.ima_customized)
    ImageView imaCustomized;
    //    购物按钮
    @BindView(R.id.ima_order_shopping)
    ImageView imaOrderShopping;
    @BindView(R.id.lin_order_details_serviece)
    LinearLayout lin_order_details_serviece;
    @BindView(R.id.tx_order_details_install)
    TextView tx_order_details_install;
    @BindView(R.id.rela_custshop_service)
    RelativeLayout rela_custshop_service;
    @BindView(R.id.rela_custtj_service)
    RelativeLayout rela_custtj_service;


    @BindView(R.id.tx_order_install_one)
    TextView tx_order_install_one;
    @BindView(R.id.tx_order_install_two)
    TextView tx_order_install_two;
    @BindView(R.id.tx_order_install_three)
    TextView tx_order_install_three;
    @BindView(R.id.rela_order_details_price)
    RelativeLayout rela_order_details_price;
    @BindView(R.id.rela_additional)
    RelativeLayout rela_additional;
    @BindView(R.id.tx_additional)
    TextView tx_additional;
    /**
     * Horizontal header with three state labels, filled from the state field through
     * custOrderStateAdapter.
     */
    @BindView(R.id.recy_order_state)
    RecyclerView recy_order_state;


    @BindView(R.id.tx_install_time)
    TextView tx_install_time;


    @BindView(R.id.tx_install_remark)
    TextView tx_install_remark;

    /**
     * Order number. It starts as the intent extra, every request sends it, and each successful
     * detail parse overwrites it with the "ordersn" the server returns.
     */
    private String ordersn;
    @BindView(R.id.tx_order_details_warning)
    TextView tx_order_details_warning;
    /**
     * "More" link. It is visible only when the action list had more than three entries; it opens a
     * bubble menu whose entries depend on isAfter.
     */
    @BindView(R.id.tx_order_pupo)
    TextView tx_order_pupo;
    @BindView(R.id.rela_order_details_deliver)
    RelativeLayout relaOrderDetailsDeliver;
    @BindView(R.id.recy_deliver)
    RecyclerView recyDeliver;
    @BindView(R.id.tx_deliver_remark)
    TextView txDeliverRemark;
    @BindView(R.id.tx_tracking_name)
    TextView txTrackingName;
    @BindView(R.id.tx_tracking_supply)
    TextView txTrackingSupply;
    @BindView(R.id.tx_tracking_price)
    TextView txTrackingPrice;
    @BindView(R.id.tx_whole_pay_name)
    TextView txWholePayName;
    @BindView(R.id.tx_whole_pay_price)
    TextView txWholePayPrice;

    /**
     * Countdown bar driven by startCountdown. It appears on the first tick and is hidden again
     * when the timer finishes or the page reloads.
     */
    @BindView(R.id.lin_count_down)
    LinearLayout lin_count_down;
    @BindView(R.id.tx_count_down)
    TextView tx_count_down;
    /**
     * Adapter for the completed workflow steps built from the items list. Its four click-listener
     * types all route to onFileShow.
     */
    private CustOrderDetailsAdapter custOrderDetailsAdapter;
    /**
     * custNormalAdapter lists the regular inventory rows and custAddendumAdapter lists the add-on
     * rows. Both are refilled from the "inventory" object when it is present.
     */
    private CustNormalAdapter custNormalAdapter;
    private CustAddendumAdapter custAddendumAdapter;
    /**
     * Obtained once in initDatas and used only by the copy-order-number handler.
     */
    private ClipboardManager clipboardManager;
    /**
     * Quantity as text. BuyAgain sends it to the cart unchanged, while the after-sale handler
     * parses it with Integer.parseInt.
     */
    private String buy_num;
    /**
     * Seller chat account. onCustomerService passes it to the user-info lookup when the shop's
     * service is chosen.
     */
    private String s_accid;
    private String sname;
    private String source;
    /**
     * Shop code. onConsult sends it when asking for the shop's service session, and BuyAgain uses
     * it as the cart item's sid.
     */
    private String scode;
    private String order_time;
    /**
     * Top-level order state string: "1", "2", "99" or "98" each select a branch of the detail
     * parser and a status text for chat messages.
     */
    private String status;
    private String total_amount;
    private String total_actual_amount;
    /**
     * Total still to pay. It is passed to PayCenterActivity and shown in the "to pay" price row.
     */
    private String total_todo_payment_amount;
    private String payment_amount;
    /**
     * Parsed as a double. A value above 0 adds the invoice action for states "2" and "99", and the
     * value is forwarded to the after-sale screen.
     */
    private String refund_amount_balance;
    private String remark;
    private String mall_id;
    /**
     * Shop type read from the "SHOPTYPE" preference in initDatas. When it equals "1" the shop
     * bottom bar replaces the customer bar and several customer actions are left out; when it
     * equals "2" a cancelled order offers buy-again.
     */
    private String egoutype;

    private String sku_name;
    private String sku_attribute;
    private String sku_img;
    /**
     * SKU code. BuyAgain sends it to check sale status and adds it to the cart.
     */
    private String sku_id;
    /**
     * After-sale flag from onhasApplyAss, 0 until that reply arrives. 0 opens the after-sale flow;
     * 1, 2 and 4 each show a different toast; 0 or 1 also adds the after-sale action to a
     * completed order.
     */
    private int refund;
    /**
     * complete_ass_id and ass_id are after-sale record ids from onhasApplyAss. The details screen
     * opens ass_id when it is above 0 and otherwise complete_ass_id.
     */
    private int complete_ass_id;
    private int ass_id;
    /**
     * Repair flag from onhasApplyAss. Any value other than 2 adds the repair action; 1 makes
     * tapping that action show a toast instead of opening the repair screen.
     */
    private int repair;
    private LinearLayoutManager hozimanager;
    private String copyordersn;
    /**
     * The single countdown timer. Every reload path and startCountdown cancel it first, so only
     * one timer updates lin_count_down at a time.
     */
    private CountDownTimer countDownTimer;
    /**
     * Three header labels for the current order state. onCustOrderDetails appends three entries on
     * each successful parse, so each reload path clears it before asking again.
     */
    private List<String> state;
    /**
     * Comma-free substring checks for "zftpay", "offline" and "zfthelppay" decide how the pay
     * button proceeds.
     */
    private String payment_module;

    private String supply_cycle;
    private String custState;

    /**
     * These three lists and the two Boolean flags are only cleared and reset, together with state,
     * before a reload.
     */
    private ArrayList<String> statelist = new ArrayList<>();
    private ArrayList<Integer> speedNolist = new ArrayList<>();
    private ArrayList<Integer> speedlist = new ArrayList<>();
    private ArrayList<CustOrderDetailsBean> items;
    private Boolean IStages = false;
    private Boolean BILLPRICE = false;

    /**
     * Cancel reasons from onCancelReasonList. resonselect holds one selection flag per reason
     * while the cancel popup is open.
     */
    private List<String> resonlist = new ArrayList<>();
    private List<Boolean> resonselect = new ArrayList<>();
    /**
     * Reason sent by onCancel. It holds the text of the last tapped reason.
     */
    private String creason = "";
    /**
     * Count of regular inventory rows from the latest parse. The collapsed label of the goods
     * toggle uses it.
     */
    private int normal_number;


    /**
     * 0 when the goods list is collapsed and 1 when it is expanded; each tap on lin_nomal_change
     * switches it.
     */
    private int normal_change = 0;
    /**
     * Acceptance feedback choice in the check popup: 0 means nothing chosen, 1 maps to "满意" and 2
     * to "有待提高" in onCheck.
     */
    private int checktype = 0;
    /**
     * Request code for the child screens that edit the order. A RESULT_OK reply to it closes this
     * screen.
     */
    private int CUST_CHANGE = 100050;
    /**
     * custStateListAdapter shows the detailed workflow steps; custOrderStateAdapter shows the
     * three header labels together with status.
     */
    private CustStateListAdapter custStateListAdapter;
    /**
     * Per-step cursors into the measure, proofing, make, install and delivery arrays. Each starts
     * at the array's last index and counts down as matching workflow entries are found.
     */
    private int measureindex = 0;
    private int proofingindex = 0;
    private int makeindex = 0;
    private int installindex = 0;
    private int deliveryindex = 0;
    private String Wrningshow;
    private JSONArray workflow_configs;
    private CustOrderStateAdapter custOrderStateAdapter;
    /**
     * Online-status observer registered by onCustomerService. The previous one is unregistered
     * before a new one is made, and onPause unregisters it.
     */
    public Observer<StatusCode> loginObserver = null;
    /**
     * Expanded or collapsed state of the workflow step list.
     */
    private Boolean cust_State_show = false;
    /**
     * Code chosen after each parse that decides which items the "more" bubble menu offers: 1, 2
     * and 3 cover after-sale details and repair, and 101 to 104 add the invoice item.
     */
    private int isAfter = 0;
    /**
     * False while a detail request is in flight or has failed, true once a response was applied.
     * onhasApplyAss reads it to decide whether to trigger a reload.
     */
    private boolean detailsShown = false;


    /**
     * Created during field initialisation on the main thread, so its messages run on the UI
     * thread. That lets the pay thread and the countdown messages update views through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the Map returned by PayTask.payV2 in onPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功，查询后端
                        showloading();
                        // A separate main-looper handler runs the query 1.5 seconds later. The
                        // loading view shown just before stays up until onPayQueryPay's callback
                        // calls loadDiss.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onPayQueryPay();
                            }
                        }, 1500);
                    } else {
                        //支付失败
                        ToastUtil.show(CustOrderDetailsActivity.this, "支付失败");
                    }
                    break;
                // Self-rescheduling second countdown: msg.obj holds the remaining seconds, and
                // each message shows them and then posts h - 1 one second later.
                case 888888:
                    // Example: obj = 2 shows 2, then 1, then 0; at 0 the screen finishes with
                    // RESULT_OK. A negative value shows once and then stops without finishing.
                    int h = (Integer) msg.obj;
                    onShopTimeShow(h);
                    // The next message is built before the branch so it carries h - 1. It is only
                    // sent while h is above 0.
                    Message message1 = Message.obtain();
                    message1.arg1 = 0;
                    message1.arg2 = 1;
                    message1.what = 888888;
                    message1.obj = h - 1;
                    if (h > 0) {
                        sendMessageDelayed(message1, 1000);// 延迟1秒,再次发送handler通知刷新UI
                    }else if (h==0){
                        // At zero the caller receives RESULT_OK, the same signal the edit screens
                        // use.
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
            }
        }

    };

    /**
     * Most recent downloaded file. DownFile's response callback writes it and then passes it to
     * the viewer chooser.
     */
    private File file;

    /**
     * 下载文件并用PDF阅读器打开
     *
     * @param dir 下载服务器上文件的路径
     * @param fileUrl 保存到本地的文件名
     */
    private void DownFile(String dir, String fileUrl) {
        // Every exit path of the request (failure, non-2xx status, I/O error or success) reaches
        // loadDiss, the last three through the finally block.
        showUpdataloading();
        Request.Builder builder = new Request.Builder();
        builder.url(dir);
        // A new client is built for each download with 60-second connect, read and write timeouts,
        // so one download never shares settings with HttpRequest calls.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
        // The stored login token is sent as the raw Authorization header value; when none is
        // stored it is an empty string.
        String token = MyApplication.tjhdshop.getString("token", "");
        Request request = builder.header("Authorization", token).build();
        // enqueue runs both callbacks on an OkHttp background thread, which is why the toasts are
        // posted back with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(CustOrderDetailsActivity.this, "文件下载失败");
                    }
                });
            }

            // The response body is copied to disk before the viewer starts, so the Intent only
            // ever points at a complete local file.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //注意该路径要在res中的xml中注册
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx status shows the failure toast and closes the response. The
                    // finally block still runs and dismisses the loading view.
                    if (!response.isSuccessful()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(CustOrderDetailsActivity.this, "文件下载失败");
                            }
                        });
                        response.close();
                        return;
                    }
                    is = response.body().byteStream();

                    // mkdir creates only the last directory level, so the parent path returned by
                    // CacheDataManager must already exist.
                    final File dir = new File(CacheDataManager.getFilesPath(CustOrderDetailsActivity.this));
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    // The server-supplied name is used directly as the file name. A file with the
                    // same name is reused, and FileOutputStream truncates it before writing.
                    file = new File(CacheDataManager.getFilesPath(CustOrderDetailsActivity.this), fileUrl);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    fos = new FileOutputStream(file);
                    // Copies in 2 KB chunks until read returns -1 at the end of the stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    loadDiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    Uri fileUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //SDK版本>=24时，使用FileProvider获取文件Uri
                        fileUri = FileProvider.getUriForFile(CustOrderDetailsActivity.this, "com.fenlenor.shop.fileprovider", file);
                    } else {
                        fileUri = Uri.fromFile(file);
                    }
                    // NEW_TASK lets the viewer start from this context. The read grant lets the
                    // chosen app open the content Uri.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type is taken from the extension of the name, so the chooser lists
                    // apps for that kind of file.
                    String type = URLConnection.guessContentTypeFromName(fileUrl);
                    intent.setDataAndType(fileUri, type == null ? "application/octet-stream" : type);
                    // Always shows a chooser titled with the app name instead of opening a default
                    // app directly.
                    startActivity(Intent.createChooser(intent, "示例商城"));
                } catch (IOException e) {
                    // An I/O error while writing only dismisses loading and logs, so the user sees
                    // no message in that case.
                    loadDiss();
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including the early return for a failed status; the
                    // streams are closed here whether they were opened or not.
                    loadDiss();
                    if (is != null)
                        is.close();
                    if (fos != null)
                        fos.close();
                }

            }

        });

    }

    /**
     * 定制进度
     */
    private List<CustStateBean> custState(JSONArray array) {
        ArrayList<CustStateBean> data = new ArrayList<>();
        CustStateBean deliverBean = new CustStateBean();

        // Entries lacking state, is_show or flow_name throw in the outer try and are left out
        // without any message.
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject obj = new JSONObject(array.get(i).toString());
                int sab_is = obj.getInt("state");
                int show = obj.getInt("is_show");
                String flow_name = obj.getString("flow_name");
                try {
                    // A missing "skip" key throws JSONException here, which switches to the catch
                    // branch below that ignores is_show.
                    int skip = obj.getInt("skip");
                    if (!flow_name.equals("下单") && skip == 0) {
                        if (show != 0) {
                            CustStateBean custStateBean = new CustStateBean();
                            custStateBean.setState(sab_is);
                            custStateBean.setFlow_name(flow_name);
                            data.add(custStateBean);
                        }
                    }
                } catch (JSONException e) {
                    if (!flow_name.equals("下单")) {
                        CustStateBean custStateBean = new CustStateBean();
                        custStateBean.setState(sab_is);
                        custStateBean.setFlow_name(flow_name);
                        data.add(custStateBean);
                    }
                }
                // The "验收" entry also copies its state into the trailing "完成" item, whether or not
                // the entry itself was kept.
                if (flow_name.equals("验收")) {
                    deliverBean.setState(sab_is);
                    deliverBean.setFlow_name("完成");
                }
            } catch (JSONException e) {
            }
        }
        // The "完成" item is always appended last. Example: [下单 state 2, 测量 state 2, 验收 state 1],
        // all shown and not skipped, gives 测量(2), 验收(1), 完成(1); without any "验收" entry the last
        // item keeps the bean's default state and name.
        data.add(deliverBean);
        return data;
    }

    /**
     * 把秒转换成时分秒格式
     */
    public static String formatTime(int time) {
        int hour = time / 3600;
        int minute = (time - hour * 3600) / 60;
        int second = time - hour * 3600 - minute * 60;
        StringBuffer sb = new StringBuffer();
        // These checks only matter for negative input: -5 gives hour 0 and minute 0 (integer
        // division truncates toward zero) and second -5, which is dropped, so the result is
        // "00小时00分". Hours of 100 or more print all their digits.
        if (hour >= 0) {
            String strHour = String.valueOf(hour);
            if (hour < 10) {
                strHour = "0" + strHour;
            }
            sb.append(strHour + "小时");
        }
        if (minute >= 0) {
            String strMonth = String.valueOf(minute);
            if (minute < 10) {
                strMonth = "0" + strMonth;
            }
            sb.append(strMonth + "分");
        }
        if (second >= 0) {
            String strSecond = String.valueOf(second);
            if (second < 10) {
                strSecond = "0" + strSecond;
            }
            sb.append(strSecond + "秒");
        }
        return sb.toString();
    }


    /**
     * Public static wrappers give code holding an activity reference a way to reach the private
     * window-restore methods below.
     */
    public static void applyPopuStageParams(CustOrderDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.restorePopuStageWindow(params);
    }

    public static void applyCancelPupoParams(CustOrderDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.onCancelPupoDismiss(params);
    }

    public static void applyCheckPupoParams(CustOrderDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.onCheckPupoDismiss(params);
    }

    /**
     * 取消弹窗关闭后恢复窗口透明度
     */
    private void onCancelPupoDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0F;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * 查看弹窗关闭后恢复窗口透明度
     */
    private void onCheckPupoDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0F;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * 恢复窗口背景透明度
     */
    private void restorePopuStageWindow(WindowManager.LayoutParams lp) {
        lp.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 取消订单
     */
    private void onCancel() {
        HashMap<String, Object> paramss = new HashMap<>();
        // creason holds the text of the last tapped reason; onCancelPupo only calls this after at
        // least one flag is set.
        paramss.put("ordersn", ordersn);
        paramss.put("cancel_reason", creason); HttpRequest.Builder builder_favorite = new HttpRequest.Builder();
        builder_favorite.baseUrl = BaseUrl.Base_New_URL;
        builder_favorite.apiUrl = BaseUrl.MineCustOrderCancel;
        builder_favorite.params = paramss;
        builder_favorite.method = 2;
        builder_favorite.headers = HeaderUtils.getInstance();
        new HttpRequest(builder_favorite).send(new BaseHttpCallBack<QueryPayBean>() {
            @Override
            public void error(String msg, int code) {

                // APN type 0 or no connection counts as offline. In that case this request also
                // swaps the whole page for the retry view, unlike the other action requests.
                if (NetStateUtils.getAPNType(CustOrderDetailsActivity.this) == 0 || !NetStateUtils.isNetworkConnected(CustOrderDetailsActivity.this)) {
                    linNoWork.setVisibility(View.VISIBLE);
                    linNoContent.setVisibility(View.GONE);
                    nestOrderDetails.setVisibility(View.GONE);
                    rela_custorder_bottom.setVisibility(View.GONE);
                    ToastUtil.show(CustOrderDetailsActivity.this, "网络异常，请稍后再试");
                } else {
                    // Both 10101 and 401 are treated as an expired login. The login screen is
                    // opened on top and this screen stays in the back stack.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(CustOrderDetailsActivity.this, "账号已失效，请重新登录");
                        Intent in = new Intent(CustOrderDetailsActivity.this, LoginActivity.class);
                        startActivity(in);
                    } else {
                        ToastUtil.show(CustOrderDetailsActivity.this, msg);
                    }
                }
            }

            @Override
            public QueryPayBean convert(JsonElement value) {
                return new Gson().fromJson(value, QueryPayBean.class);
            }

            @Override
            public void onSucess(QueryPayBean data) {
                ToastUtil.show(CustOrderDetailsActivity.this, "订单已取消");
                // Stops any pending countdown message so it cannot finish the screen after the
                // order is already cancelled.
                mHandler.removeMessages(888888);
                statelist.clear();
                speedNolist.clear();
                speedlist.clear();
                state.clear();
                IStages = false;
                BILLPRICE = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                onCustOrderDetails();
            }
        });
    }

    /**
     * 取消订单——弹窗
     */
    private void onCancelPupo() {
        View pview = LayoutInflater.from(this).inflate(R.layout.popu_shopping_cancle, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int pxh = densityUtils.dip2px(this, 450);
        PopupWindow popupWindow = new PopupWindow(pview, ViewGroup.LayoutParams.MATCH_PARENT, pxh);
        popupWindow.setContentView(pview);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        //是否消失
        popupWindow.setOutsideTouchable(false);
        //背景透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window behind the popup. The dismiss listener restores it.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //关闭
        LinearLayout iconclose = pview.findViewById(R.id.lin_shopping_close);
        ImageView img = pview.findViewById(R.id.ima_shopping_close);
        //取消原因
        RecyclerView recyclerView = pview.findViewById(R.id.recy_cancle_reson);
        //取消订单
        LinearLayout cancle = pview.findViewById(R.id.lin_shopcart_cancle);
        //确认取消
        LinearLayout delete = pview.findViewById(R.id.lin_shopcart_delete);
        //状态
        for (int i = 0; i < resonlist.size(); i++) {
            // One false flag is added per reason. Every close button clears resonselect so the
            // next opening starts with one flag per reason again.
            resonselect.add(false);
        }
        //取消原因
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        CancleResonAdapter adapter = new CancleResonAdapter(CustOrderDetailsActivity.this);
        adapter.updataList(resonlist, resonselect);
        recyclerView.setAdapter(adapter);
        // Keeps at most one flag true: the tapped row toggles and all others are cleared. creason
        // takes the tapped text even when the tap deselected it, and the confirm button checks the
        // flags.
        adapter.setOnItemClickListener(new CancleResonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                for (int i = 0; i < resonselect.size(); i++) {
                    if (i == position) {
                        if (resonselect.get(i)) {
                            resonselect.set(i, false);
                        } else {
                            resonselect.set(i, true);
                        }
                    } else {
                        resonselect.set(i, false);
                    }
                }
                //信息
                creason = resonlist.get(position);
                // The adapter receives the same list objects again after the flags change, so the
                // rows redraw with the new selection.
                adapter.updataList(resonlist, resonselect);
            }
        });
        //关闭图标
        iconclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resonselect.clear();
                popupWindow.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resonselect.clear();
                popupWindow.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts selected flags. Because of the single-choice rule the count is 0 or 1.
                int acc = 0;
                for (int i = 0; i < resonselect.size(); i++) {
                    if (resonselect.get(i)) {
                        acc = acc + 1;
                    }
                }
                if (acc == 0) {
                    ToastUtil.show(CustOrderDetailsActivity.this, "请选择取消原因");
                } else {
                    // The dialog closes and the flags are cleared before the request, so a slow
                    // reply does not leave the dialog open.
                    popupWindow.dismiss();
                    resonselect.clear();
                    onCancel();
                }
            }
        });
        //pop消失
        popupWindow.setOnDismissListener(new BaseActivityDismissRouter(CustOrderDetailsActivity.this, lp, 5));
        //在activity的根布局显示
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_custbuyorder_details, null);//获取根布局
        // The popup is anchored to a freshly inflated copy of this screen's layout rather than to
        // the displayed view, aligned to the bottom.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    //取消订单原因
    private void onCancelReasonList() {
        // Loads cancel reasons and appends them to resonlist rather than replacing it, so each
        // completed call adds its reasons to those already there.
        HttpRequest.Builder builder_favorite = new HttpRequest.Builder();
        builder_favorite.baseUrl = BaseUrl.Base_New_URL;
        builder_favorite.apiUrl = BaseUrl.CancelCustReasonList;
        builder_favorite.method = 2;
        builder_favorite.headers = HeaderUtils.getInstance();
        new HttpRequest(builder_favorite).send(new BaseHttpCallBack<List<String>>() {
            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(CustOrderDetailsActivity.this) == 0 || !NetStateUtils.isNetworkConnected(CustOrderDetailsActivity.this)) {
                    ToastUtil.show(CustOrderDetailsActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(CustOrderDetailsActivity.this, "账号已失效，请重新登录");
                        Intent in = new Intent(CustOrderDetailsActivity.this, LoginActivity.class);
                        startActivity(in);
                    } else {
                        ToastUtil.show(CustOrderDetailsActivity.this, msg);
                    }
                }
            }

            @Override
            public List<String> convert(JsonElement value) {
                return new Gson().fromJson(value, new TypeToken<List<String>>(){}.getType());
            }

            @Override
            public void onSucess(List<String> data) {
                // The list is read only when the cancel popup opens, so reasons that arrive later
                // still appear the next time it opens.
                resonlist.addAll(data);
            }
        });
    }


    //确定收货
    private void onCheck() {
        // Records acceptance: checktype 1 sends "满意" and any other value sends "有待提高". The popup
        // calls this only with 1 or 2.
        HashMap<String, Object> paramss = new HashMap<>();
        paramss.put("ordersn", ordersn);
        if (checktype == 1) {
            paramss.put("feedback", "满意");
        } else {
            paramss.put("feedback", "有待提高");
        }

        HttpRequest.Builder builder_favorite = new HttpRequest.Builder();
        builder_favorite.baseUrl = BaseUrl.Base_New_URL;
        builder_favorite.apiUrl = BaseUrl.Acceptance;
        builder_favorite.params = paramss;
        builder_favorite.method = 2;
        builder_favorite.headers = HeaderUtils.getInstance();
        new HttpRequest(builder_favorite).send(new BaseHttpCallBack<QueryPayBean>() {
            @Override
            public void error(String msg, int code) {

                if (NetStateUtils.getAPNType(CustOrderDetailsActivity.this) == 0 || !NetStateUtils.isNetworkConnected(CustOrderDetailsActivity.this)) {
                    ToastUtil.show(CustOrderDetailsActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(CustOrderDetailsActivity.this, "账号已失效，请重新登录");
                        Intent in = new Intent(CustOrderDetailsActivity.this, LoginActivity.class);
                        startActivity(in);
                    } else {
                        ToastUtil.show(CustOrderDetailsActivity.this, msg);
                    }
                }
            }

            @Override
            public QueryPayBean convert(JsonElement value) {
                return new Gson().fromJson(value, QueryPayBean.class);
            }

            @Override
            public void onSucess(QueryPayBean data) {
                // On success the check button and the whole bottom bar are hidden at once, then
                // the shared state is cleared and the details reloaded to show the new state.
                ToastUtil.show(CustOrderDetailsActivity.this, "订单已确认验收");
                lin_order_check.setVisibility(View.GONE);
                rela_custorder_bottom.setVisibility(View.GONE);
                statelist.clear();
                speedNolist.clear();
                speedlist.clear();
                state.clear();
                IStages = false;
                BILLPRICE = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                onCustOrderDetails();
            }
        });
    }


    /**
     * 确定收货——弹窗
     */
    private void onCheckPupo(String goodimg, String goodname) {
        // Acceptance dialog: a 420 dp bottom popup showing the product image and name, with a
        // satisfied / not-satisfied choice that must be made before confirming.
        View pview = LayoutInflater.from(this).inflate(R.layout.popu_shopping_check, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int pxh = densityUtils.dip2px(this, 420);
        PopupWindow popupWindow = new PopupWindow(pview, ViewGroup.LayoutParams.MATCH_PARENT, pxh);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(pview);
        //是否消失
        popupWindow.setOutsideTouchable(false);
        //背景透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //关闭
        LinearLayout iconclose = pview.findViewById(R.id.lin_check_close);
        ImageView img = pview.findViewById(R.id.ima_check_close);
        //商品图片
        ImageView goodsimage = pview.findViewById(R.id.ima_shopping);
        //商品名称
        TextView goodsname = pview.findViewById(R.id.tx_shopping_name);
        //配送时间
        LinearLayout check_typeone = pview.findViewById(R.id.lin_check_typeone);
        LinearLayout check_typetwo = pview.findViewById(R.id.lin_check_typetwo);
        ImageView ima_check_typeone = pview.findViewById(R.id.ima_check_typeone);
        ImageView ima_check_typetwo = pview.findViewById(R.id.ima_check_typetwo);
        //取消
        LinearLayout cancle = pview.findViewById(R.id.lin_check_install);
        //确认验收
        LinearLayout lin_check = pview.findViewById(R.id.lin_check);

        goodsname.setText(goodname);
        // Image paths in responses are relative and are joined to BaseUrl.PictureURL before
        // loading.
        Glide.with(CustOrderDetailsActivity.this)
                .load(BaseUrl.PictureURL + goodimg)
                .into(goodsimage);

        // The choice is reset each time the dialog opens, so a previous answer is never sent
        // again.
        checktype = 0;

        //关闭图标
        iconclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //满意
        check_typeone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting "satisfied" sets checktype to 1 and swaps both icons; tapping it again
                // while already 1 changes nothing.
                if (checktype == 2 || checktype == 0) {
                    checktype = 1;
                    ima_check_typeone.setBackgroundResource(R.mipmap.check_accpt);
                    ima_check_typetwo.setBackgroundResource(R.mipmap.check_defult);
                }
            }
        });
        //不满意
        check_typetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the previous handler for "not satisfied", setting checktype to 2.
                if (checktype == 1 || checktype == 0) {
                    checktype = 2;
                    ima_check_typeone.setBackgroundResource(R.mipmap.check_defult);
                    ima_check_typetwo.setBackgroundResource(R.mipmap.check_refuse);
                }
            }
        });
        //取消
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //确认验收
        lin_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming with checktype still 0 only shows a hint; otherwise the dialog closes
                // and onCheck sends the answer.
                if (checktype == 0) {
                    ToastUtil.show(CustOrderDetailsActivity.this, "请选择配送时间及安装沟通是否满意");
                } else {
                    popupWindow.dismiss();
                    onCheck();
                }
            }
        });
        //pop消失
        popupWindow.setOnDismissListener(new ObjectDismissRouterThree(CustOrderDetailsActivity.this, lp, 5));
        //在activity的根布局显示
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_custbuyorder_details, null);//获取根布局
        // Anchored like the cancel popup, to a new copy of this screen's layout.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Registers every click handler on the page. It needs custOrderDetailsAdapter, which initDatas
     * creates, and most handlers read fields that only a successful detail load fills.
     */
    private void onClick() {
        relaOrderDetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppManager reports isPushActivity, MainActivity is started before this
                // screen closes; otherwise the screen just closes.
                if (AppManager.getAppManager().isPushActivity()) {
                    Intent i = new Intent(baseacivity, MainActivity.class);
                    startActivity(i);
                    CustOrderDetailsActivity.this.finish();
                } else {
                    CustOrderDetailsActivity.this.finish();
                }
            }
        });//返回键
        lin_cust_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and then shows or hides the step list with the matching label and
                // arrow.
                cust_State_show = !cust_State_show;
                if (cust_State_show) {
                    tx_cust_state.setText("收起");
                    ima_cust_state.setBackgroundResource(R.mipmap.sale_mxs);
                    recy_cust_state.setVisibility(View.VISIBLE);
                } else {
                    tx_cust_state.setText("展开");
                    ima_cust_state.setBackgroundResource(R.mipmap.sale_mxx);
                    recy_cust_state.setVisibility(View.GONE);
                }
            }
        });//状态列表
        lin_nomal_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // normal_change 0 expands the goods form and 1 collapses it. The collapsed label
                // is rebuilt from normal_number.
                if (normal_change == 0) {
                    normal_change = 1;
                    lin_custorder_form.setVisibility(View.VISIBLE);
                    ima_nomal_change.setBackgroundResource(R.mipmap.sale_mxs);
                    tx_nomal_change.setText("收起");
                } else {
                    normal_change = 0;
                    lin_custorder_form.setVisibility(View.GONE);
                    tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                    ima_nomal_change.setBackgroundResource(R.mipmap.sale_mxx);
                }
            }
        });//常规订制
        lin_buy_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(CustOrderDetailsActivity.this, "复制成功");
                // copyordersn is set on each successful load; before that the clip text is null.
                ClipData clip = ClipData.newPlainText("text", copyordersn);
                clipboardManager.setPrimaryClip(clip);
            }
        });//复制订单号
        linOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Proceeds only when IsClickUtils.ischeck() returns true.
                // StatisticsBase.insertData records the action label.
                if (IsClickUtils.ischeck()) {
                    StatisticsBase.insertData("取消订单");
                    onCancelPupo();
                }
            }
        });//取消订单
        lin_order_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsClickUtils.ischeck()) {
                    StatisticsBase.insertData("确认验收");
                    onCheckPupo(sku_img, sku_name);
                }
            }
        });//确认验收
        linOrderPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsClickUtils.ischeck()) {
                    StatisticsBase.insertData("去付款");
                    // Counts how many of the three payment module keys appear in payment_module.
                    // Example: "zftpay,offline" gives 2 and opens the payment centre.
                    int size = 0;//判断有多少种支付方式
                    if (payment_module.contains("zftpay")) {
                        size++;
                    }
                    if (payment_module.contains("offline")) {
                        size++;
                    }
                    if (payment_module.contains("zfthelppay")) {
                        size++;
                    }
                    // Two or more methods send the user to PayCenterActivity with the amount still
                    // to pay. Only "zftpay" pays directly through onPay. Any other mix, including
                    // only "offline" or only "zfthelppay", opens TransferActivity.
                    if (size >= 2) {
                        Intent intent = new Intent(baseacivity, PayCenterActivity.class);
                        intent.putExtra("ordersn", ordersn);
                        intent.putExtra("payment_module", payment_module);
                        intent.putExtra("type", "cust");
                        intent.putExtra("from", "orderlist");
                        intent.putExtra("total_price", total_todo_payment_amount);
                        intent.putExtra("state", 1);
                        startActivity(intent);
                    } else if (payment_module.contains("zftpay")) {
                        onPay();
                    } else {
                        // TransferActivity receives the order number under the key "batch_code".
                        Intent intent = new Intent(baseacivity, TransferActivity.class);
                        intent.putExtra("batch_code", ordersn);
                        intent.putExtra("type", "cust");
                        intent.putExtra("from", "orderlist");
                        startActivity(intent);
                    }
                }
            }
        });//去付款
        lin_order_addition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustOrderDetailsActivity.this, AdditionalActivity.class);
                intent.putExtra("ordersn", ordersn);
                // The button text set during parsing picks the mode: "填写订制清单" sends state "1", and
                // any other text (set to "补充增项") sends "5".
                if (tx_order_addition.getText().toString().equals("填写订制清单")) {
                    intent.putExtra("state", "1");
                } else {
                    intent.putExtra("state", "5");
                }
                // A RESULT_OK reply to CUST_CHANGE is handled in onActivityResult, which closes
                // this screen.
                startActivityForResult(intent, CUST_CHANGE);
            }
        });
        lin_order_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustOrderDetailsActivity.this, AddInstallActivity.class);
                intent.putExtra("ordersn", ordersn);
                // lin_order_install and lin_order_info open their editors with the same request
                // code, so a successful save also closes this screen.
                startActivityForResult(intent, CUST_CHANGE);
            }
        });//运输安装
        lin_order_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustOrderDetailsActivity.this, CustSendShopActivity.class);
                intent.putExtra("ordersn", ordersn);
                startActivityForResult(intent, CUST_CHANGE);
            }
        });//填写/补充商家订单

        // The adapter overloads setOnItemClickListener by listener type; all four kinds of step
        // open the tapped file through onFileShow.
        custOrderDetailsAdapter.setOnItemClickListener(new CustOrderDetailsAdapter.OnItemInstallClickListener() {
            @Override
            public void onItemClick(int position, List<OrderFileBean> fileList) {
                onFileShow(position, fileList);
            }
        });//运输安装
        custOrderDetailsAdapter.setOnItemClickListener(new CustOrderDetailsAdapter.OnItemMarkClickListener() {
            @Override
            public void onItemClick(int position, List<OrderFileBean> fileList) {
                onFileShow(position, fileList);
            }
        });//打标
        custOrderDetailsAdapter.setOnItemClickListener(new CustOrderDetailsAdapter.OnItemMeasureClickListener() {
            @Override
            public void onItemClick(int position, List<OrderFileBean> fileList) {
                onFileShow(position, fileList);
            }
        });//测量
        custOrderDetailsAdapter.setOnItemClickListener(new CustOrderDetailsAdapter.OnItemProduceClickListener() {
            @Override
            public void onItemClick(int position, List<OrderFileBean> fileList) {
                onFileShow(position, fileList);
            }
        });//生产

        //更多
        tx_order_pupo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> state = new ArrayList<>();
                // isAfter, computed at the end of each parse, lists the actions that were trimmed
                // from the bottom bar. Example: 102 offers invoice and after-sale details.
                if (isAfter == 1) {
                    state.add("售后详情");
                    state.add("申请维修");
                } else if (isAfter == 2) {
                    state.add("售后详情");
                } else if (isAfter == 3) {
                    state.add("申请维修");
                } else if (isAfter == 101) {
                    state.add("查看发票");
                    state.add("售后详情");
                    state.add("申请维修");
                } else if (isAfter == 103) {
                    state.add("查看发票");
                    state.add("申请维修");
                } else if (isAfter == 102) {
                    state.add("查看发票");
                    state.add("售后详情");
                } else if (isAfter == 104) {
                    state.add("查看发票");
                }
                // The bubble menu is rebuilt on each tap from the local list; this local state
                // hides the field of the same name.
                BubblePopupWindow bpWindow = new BubblePopupWindow(baseacivity);
                // 获取布局文件
                View view1 = LayoutInflater.from(baseacivity).inflate(R.layout.popu_evaluat_view, null);
                // 获取组件
                RecyclerView evaluatbackrect = view1.findViewById(R.id.recy_order_button);
                evaluatbackrect.setLayoutManager(new LinearLayoutManager(baseacivity));
                evaluatbackrect.setHasFixedSize(true);
                evaluatbackrect.setNestedScrollingEnabled(false);
                OrderButtonAdapter buttonAdapter = new OrderButtonAdapter(baseacivity);
                buttonAdapter.updataList(state);
                evaluatbackrect.setAdapter(buttonAdapter);
                buttonAdapter.setOnItemClickListener(new OrderButtonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos, String s) {
                        if (s.equals("售后详情")) {
                            StatisticsBase.insertData("售后详情");
                            Intent intent = new Intent(baseacivity, AfterSaleDetailsActivity.class);
                            // A current after-sale record (ass_id above 0) takes priority over a
                            // completed one.
                            if (ass_id > 0) {
                                intent.putExtra("id", String.valueOf(ass_id));
                            } else {
                                intent.putExtra("id", String.valueOf(complete_ass_id));
                            }
                            startActivity(intent);
                        } else if (s.equals("申请维修")) {
                            // Matches the bottom-bar repair button: repair 1 shows the expired
                            // toast and any other value opens the repair request.
                            if (repair == 1) {
                                ToastUtil.show(baseacivity, "已过维修期限，如有问题请联系客服。");
                            } else {
                                StatisticsBase.insertData("申请维修");
                                Intent intent = new Intent(baseacivity, RequestRepairActivity.class);
                                intent.putExtra("ordersn", ordersn);
                                intent.putExtra("order_type", "2");
                                intent.putExtra("skuName", sku_name);
                                startActivity(intent);
                            }
                        } else if (s.equals("查看发票")) {
                            Intent intent = new Intent(baseacivity, InvoiceApplyActivity.class);
                            intent.putExtra("ordersn", ordersn);
                            intent.putExtra("order_type", "2");
                            startActivity(intent);
                        }
                    }
                });
                // Height grows by 20 dp per entry: 60, 80 or 100 dp for one to three entries. An
                // empty list keeps the window's default height.
                if (state.size() == 1) {
                    DensityUtils densityUtils = new DensityUtils();
                    bpWindow.setHeight(densityUtils.dip2px(baseacivity, 60));
                } else if (state.size() == 2) {
                    DensityUtils densityUtils = new DensityUtils();
                    bpWindow.setHeight(densityUtils.dip2px(baseacivity, 80));
                } else if (state.size() == 3) {
                    DensityUtils densityUtils = new DensityUtils();
                    bpWindow.setHeight(densityUtils.dip2px(baseacivity, 100));
                }
                DensityUtils densityUtils = new DensityUtils();
                // Width is fixed at 110 dp, and the menu appears above the "more" link.
                bpWindow.setWidth(densityUtils.dip2px(baseacivity, 110));
                bpWindow.setBubbleView(view1);
                bpWindow.show(tx_order_pupo, Gravity.TOP, 0);
            }
        });
        //商家客服
        rela_custshop_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("商家客服");
                // "1" asks for the shop's service and sends scode. The platform button below sends
                // "2" and an empty code, so onConsult omits scode.
                onConsult("1", scode);
            }
        });
        //平台客服
        rela_custtj_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("平台客服");
                onConsult("2", "");
            }
        });
        //售后详情
        lin_order_afterdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("售后详情");
                Intent intent = new Intent(baseacivity, AfterSaleDetailsActivity.class);
                if (ass_id > 0) {
                    intent.putExtra("id", String.valueOf(ass_id));
                } else {
                    intent.putExtra("id", String.valueOf(complete_ass_id));
                }
                startActivity(intent);
            }
        });
        //申请维修
        lin_order_maintenance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same repair rule as the bubble menu: repair 1 only shows a toast.
                if (repair == 1) {
                    ToastUtil.show(baseacivity, "已过维修期限，如有问题请联系客服。");
                } else {
                    StatisticsBase.insertData("申请维修");
                    Intent intent = new Intent(baseacivity, RequestRepairActivity.class);
                    intent.putExtra("ordersn", ordersn);
                    intent.putExtra("order_type", "2");
                    intent.putExtra("skuName", sku_name);
                    startActivity(intent);
                }
            }
        });

        //申请售后/售后异常
        lin_order_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refund 0 starts the after-sale flow. Values 1, 2 and 4 show their own toast, and
                // any other value does nothing.
                if (refund == 0) {
                    StatisticsBase.insertData("申请售后");
                    List<AfterSaleShopBean> afterSaleBeanList = new ArrayList<>();
                    AfterSaleShopBean afterSaleBean = new AfterSaleShopBean();
                    // The single SKU is wrapped in a one-item list. Both the total and the per-SKU
                    // amount take payment_amount.
                    afterSaleBean.setBuy_num(Integer.parseInt(buy_num));
                    afterSaleBean.setOrdersub_sn(ordersn);
                    afterSaleBean.setSku_attribute(sku_attribute);
                    afterSaleBean.setSku_img(sku_img);
                    afterSaleBean.setSku_name(sku_name);
                    afterSaleBean.setSupply_cycle(supply_cycle);
                    afterSaleBean.setTotal_actual_amount(payment_amount);
                    afterSaleBean.setActual_sku_amount(payment_amount);
                    afterSaleBeanList.add(afterSaleBean);
                    // The list travels as a JSON string under "skulist", so the receiving screen
                    // must decode it with matching field names.
                    String listRef = new Gson().toJson(afterSaleBeanList);
                    Intent intent = new Intent(baseacivity, AfterSaleTypesActivity.class);
                    intent.putExtra("ordersn", ordersn);
                    intent.putExtra("sname", sname);
                    intent.putExtra("state", status);
                    intent.putExtra("pay_amount", payment_amount);//实付金额
                    intent.putExtra("refund_amount_balance", refund_amount_balance);//退款余额
                    intent.putExtra("order_type", "2");
                    intent.putExtra("receipt_state", "2");
                    intent.putExtra("skulist", listRef);
                    startActivity(intent);
                } else if (refund == 1) {
                    ToastUtil.show(baseacivity, "当前订单已过售后期限，如有疑问请联系客服。");
                } else if (refund == 2) {
                    ToastUtil.show(baseacivity, "当前订单已在售后，如有疑问请联系客服。");
                } else if (refund == 4) {
                    ToastUtil.show(baseacivity, "当前订单已完成退款，如有疑问请联系客服。");
                }
            }
        });

        //去评价
        lin_order_evaluat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("去评价");
                Intent intent = new Intent(baseacivity, EvaluatedActivity.class);
                intent.putExtra("ordersn", ordersn);
                intent.putExtra("order_type", "2");
                intent.putExtra("eva_type", "1");
                startActivity(intent);
            }
        });
        //查看发票
        lin_order_cust_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseacivity, InvoiceApplyActivity.class);
                intent.putExtra("ordersn", ordersn);
                intent.putExtra("order_type", "2");
                startActivity(intent);
            }
        });
        //再次购买
        lin_order_cust_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyAgain();
            }
        });
        //联网失败重连
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry uses the same reset as the other reload paths: shared lists cleared, flags
                // reset and the timer cancelled before asking again.
                statelist.clear();
                speedNolist.clear();
                speedlist.clear();
                state.clear();
                IStages = false;
                BILLPRICE = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                onCustOrderDetails();
            }
        });
    }

    /**
     * Asks the server for a chat session for the current user, with scode when a shop is chosen.
     * The returned "tid" becomes the chat target in onCustomerService.
     */
    private void onConsult(String Customer, String shopCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_accid", KvDataUtil.GetYXAccid());
        // The platform path passes an empty code, so only the shop path sends scode.
        if (!shopCode.isEmpty()) {
            map.put("scode", shopCode);
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetConsult;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String result) {
                try {
                    // The body arrives as raw JSON text because convert returns body.toString(). A
                    // reply without "tid" is dropped silently and no chat opens.
                    JSONObject jsonObject = new JSONObject(result);
                    String tid = jsonObject.getString("tid");
                    onCustomerService(Customer, tid);
                } catch (JSONException e) {
                }
            }

            @Override
            public void error(String errorMsg, int errorCode) {
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                } else if (errorCode==10101||errorCode==401){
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
        });
    }

    /**
     * Fetches the order and rebuilds the page in a fixed order: reset visibilities, read fields,
     * fill the branch for the state, choose isAfter and trim actions, fill the adapters, build the
     * step items, then show matching buttons.
     */
    private void onCustOrderDetails() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn); HttpRequest.Builder builder = new HttpRequest.Builder();
        // Cleared before sending so that onhasApplyAss does not start a second reload while this
        // one is pending.
        detailsShown = false;
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyCustOrderDetail;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String result) {
                detailsShown = true;
                // Every action button and optional row is hidden first; the branches below only
                // turn on what applies, so a reload never keeps buttons from the previous state.
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                nestOrderDetails.setVisibility(View.VISIBLE);
                rela_custorder_bottom.setVisibility(View.GONE);
                linOrderCancel.setVisibility(View.GONE);
                linOrderPayment.setVisibility(View.GONE);
                lin_order_check.setVisibility(View.GONE);
                lin_order_addition.setVisibility(View.GONE);
                lin_order_install.setVisibility(View.GONE);
                lin_order_info.setVisibility(View.GONE);
                lin_order_addition.setVisibility(View.GONE);
                lin_order_afterdetails.setVisibility(View.GONE);
                lin_order_maintenance.setVisibility(View.GONE);
                lin_order_after.setVisibility(View.GONE);
                lin_order_evaluat.setVisibility(View.GONE);
                lin_order_cust_again.setVisibility(View.GONE);
                lin_order_cust_invoice.setVisibility(View.GONE);
                lin_count_down.setVisibility(View.GONE);
                recy_order_state.setVisibility(View.VISIBLE);
                lin_cust_state.setVisibility(View.VISIBLE);
                lin_order_customized_state.setVisibility(View.VISIBLE);
                rela_order_details_price.setVisibility(View.VISIBLE);
                rela_order_details_adress.setVisibility(View.VISIBLE);
                lin_order_details_info.setVisibility(View.VISIBLE);
                lin_buyorder_details_shop.setVisibility(View.VISIBLE);
                lin_order_afterdetails.setVisibility(View.GONE);
                lin_order_maintenance.setVisibility(View.GONE);
                lin_order_after.setVisibility(View.GONE);
                // A new list each time, filled by the workflow loop and passed to
                // custOrderDetailsAdapter after parsing, even when parsing stopped early.
                items = new ArrayList<>();
                Gson jsonConverter = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Amount fields are read as strings and later parsed with Double.parseDouble
                    // where the code compares them with zero.
                    status = Utils.getStrVal(jsonObject, "state");
                    custState = Utils.getStrVal(jsonObject, "todo_workflow");
                    List<String> list = new ArrayList<>();
                    total_amount = Utils.getStrVal(jsonObject, "total_amount");
                    total_actual_amount = Utils.getStrVal(jsonObject, "total_actual_amount");
                    String total_discount_amount = Utils.getStrVal(jsonObject, "total_discount_amount");
                    payment_amount = Utils.getStrVal(jsonObject, "payment_amount");
                    refund_amount_balance = Utils.getStrVal(jsonObject, "refund_amount_balance");
                    String todo_payment_amount = Utils.getStrVal(jsonObject, "todo_payment_amount");
                    total_todo_payment_amount = Utils.getStrVal(jsonObject, "total_todo_payment_amount");
                    Utils.getStrVal(jsonObject, "total_mall_amount");
                    String total_addendum_amount = Utils.getStrVal(jsonObject, "total_addendum_amount");
                    sname = Utils.getStrVal(jsonObject, "sname");
                    scode = Utils.getStrVal(jsonObject, "scode");
                    sku_img = Utils.getStrVal(jsonObject, "sku_img");
                    sku_name = Utils.getStrVal(jsonObject, "sku_name");
                    sku_id = Utils.getStrVal(jsonObject, "sku_id");
                    mall_id = Utils.getStrVal(jsonObject, "mall_id");
                    sku_attribute = Utils.getStrVal(jsonObject, "sku_attribute");
                    buy_num = Utils.getStrVal(jsonObject, "buy_num");
                    supply_cycle = Utils.getStrVal(jsonObject, "supply_cycle");
                    String project_name = Utils.getStrVal(jsonObject, "project_name");
                    ordersn = Utils.getStrVal(jsonObject, "ordersn");
                    s_accid = Utils.getStrVal(jsonObject, "s_accid");
                    payment_module = Utils.getStrVal(jsonObject, "payment_module");
                    remark = Utils.getStrVal(jsonObject, "remark");
                    order_time = Utils.getStrVal(jsonObject, "order_time");
                    // has_project, evaluate_state, schedule and logistics are read with strict
                    // getters. If any is missing, JSONException ends the parse here, the views set
                    // so far stay, and the adapter still gets the empty items list.
                    boolean has_project = jsonObject.getBoolean("has_project");
                    int evaluatestate = jsonObject.getInt("evaluate_state");
                    // "schedule" holds the countdown: schedule_time is passed to startCountdown
                    // when schedule is true.
                    JSONObject saleObject = jsonObject.getJSONObject("schedule");
                    int price_time = saleObject.getInt("schedule_time");
                    Boolean schedule = saleObject.getBoolean("schedule");
                    // inventory and cancel are optional and stay null when absent. The inventory
                    // blocks check for null before use.
                    JSONObject inventory = null;
                    try {
                        inventory = jsonObject.getJSONObject("inventory");
                    }catch (JSONException e){
                    }
                    JSONObject cancel=null;
                    try {
                        cancel = jsonObject.getJSONObject("cancel");
                    }catch (JSONException e){
                    }
                    // Kept in workflow_configs so the chat and payment-query callbacks can use the
                    // same configuration later.
                    JSONArray workflow_config = Utils.getJSONArrayVal(jsonObject, "workflow_config");
                    workflow_configs = workflow_config;
                    JSONArray measure = Utils.getJSONArrayVal(jsonObject, "measure");
                    JSONArray proofing = Utils.getJSONArrayVal(jsonObject, "proofing");
                    JSONArray make = Utils.getJSONArrayVal(jsonObject, "make");
                    JSONArray install = Utils.getJSONArrayVal(jsonObject, "install");
                    JSONArray payment = Utils.getJSONArrayVal(jsonObject, "payment");
                    JSONArray delivery = Utils.getJSONArrayVal(jsonObject, "delivery");
                    // Delivery contact and address come from the nested "logistics" object.
                    JSONObject logistics = jsonObject.getJSONObject("logistics");
                    JSONArray acceptance = Utils.getJSONArrayVal(jsonObject, "acceptance");
                    String r_name = Utils.getStrVal(logistics, "r_name");
                    String r_tel = Utils.getStrVal(logistics, "r_tel");
                    String r_address = Utils.getStrVal(logistics, "r_address");
                    txOrderDetailsPeoname.setText(r_name);
                    txOrderDetailsPeophone.setText(r_tel);
                    txOrderDetailsAdress.setText(r_address);
                    txOrderDetailsShopname.setText(sname);
                    // The product image is drawn with 15 px rounded corners.
                    Glide.with(CustOrderDetailsActivity.this).load(BaseUrl.PictureURL + sku_img).
                            apply(RequestOptions.bitmapTransform(new RoundedCorners(15))
                                    .override(0, 0))
                            .into(imaOrderShopping);
                    txTrackingName.setText(sku_name);
                    txOrderBuynum.setText("X" + buy_num);
                    txTrackingSupply.setText("供货周期 " + supply_cycle + "天");
                    imaCustomized.setVisibility(View.VISIBLE);
                    // A project order shows the project row and the "项目订单" label; otherwise the
                    // row is hidden and "普通订单" is shown.
                    if (has_project) {
                        rela_tx_buyorder_project.setVisibility(View.VISIBLE);
                        tx_buyorder_project.setText(project_name);
                        tx_buy_type.setText("项目订单");
                    } else {
                        rela_tx_buyorder_project.setVisibility(View.GONE);
                        tx_buy_type.setText("普通订单");
                    }
                    // copyordersn follows the order number returned by the server, which is also
                    // shown in the code row.
                    copyordersn = ordersn;
                    tx_buy_code.setText(ordersn);
                    tx_buy_ordertime.setText(order_time);
                    // A remark equal to the text "null" is treated like an empty one and hides the
                    // row.
                    if (remark.equals("null") || remark.isEmpty()) {
                        rela_cust_remark.setVisibility(View.GONE);
                    } else {
                        rela_cust_remark.setVisibility(View.VISIBLE);
                        tx_buy_remark.setText(remark);
                    }
                    // State "1": no payments exist yet. Prices read "待确认", the payment rows are
                    // hidden, and the only action is the custom-list button when egoutype is "1"
                    // or cancel otherwise.
                    if (status.equals("1")) {
                        if (egoutype.equals("1")) {
                            list.add("填写订制清单");
                        } else {
                            list.add("取消订单");
                        }
                        // Header labels for this state. Each reload path clears state first, so
                        // there are exactly three.
                        state.add("待确认");
                        state.add("待订制");
                        state.add("待完成");
                        rela_order_details_state.setVisibility(View.GONE);
                        lin_cust_state.setVisibility(View.GONE);
                        rela_tx_buyorder_paytime.setVisibility(View.GONE);
                        rela_buyorder_paidtime.setVisibility(View.GONE);
                        rela_buyorder_paidresult.setVisibility(View.GONE);
                        rela_buyorder_cancletime.setVisibility(View.GONE);
                        recy_order_details_model.setVisibility(View.GONE);
                        tx_order_pupo.setVisibility(View.GONE);
                        // The total row is relabelled and shows "待确认" instead of an amount.
                        tx_order_buyall.setText("订单金额");
                        tx_order_buyprice.setText("待确认");
                        rela_shop_buyprice.setVisibility(View.GONE);
                        rela_paid_buyprice.setVisibility(View.GONE);
                        rela_shop_buyyh.setVisibility(View.GONE);
                        rela_additional.setVisibility(View.GONE);
                        rela_paynum.setVisibility(View.GONE);
                        lin_order_details_pay_money.setVisibility(View.GONE);
                        rela_order_details_install.setVisibility(View.GONE);
                        relaOrderDetailsDeliver.setVisibility(View.GONE);
                        // The same inventory block appears in the "2" and "99" branches. Example:
                        // 3 regular and 2 add-on rows label the toggle "货品详单（5条）" and show the
                        // add-on list; with no add-ons it reads "（3条）" and the add-on list is
                        // hidden.
                        if (inventory != null) {
                            lin_nomal_change.setVisibility(View.VISIBLE);
                            CustOrderDetailBean.Inventory inventory1=jsonConverter.fromJson(inventory.toString(), CustOrderDetailBean.Inventory.class);
                            normal_number=inventory1.getNormal().size();
                            custNormalAdapter.updataList(inventory1.getNormal(), status);
                            recy_normal.setAdapter(custNormalAdapter);
                            if (inventory1.getAddendum()!=null&&inventory1.getAddendum().size()>0){
                                lin_custadd_form.setVisibility(View.VISIBLE);
                                custAddendumAdapter.updataList(inventory1.getAddendum());
                                recy_addnormal.setAdapter(custAddendumAdapter);
                                int normal=normal_number+inventory1.getAddendum().size();
                                tx_nomal_change.setText("货品详单（" + normal + "条）");
                                tx_custorder_form.setText("货品清单（" + normal + "条）");
                            }else {
                                lin_custadd_form.setVisibility(View.GONE);
                                tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                                tx_custorder_form.setText("货品清单（" + normal_number + "条）");
                            }
                        }else {
                            lin_nomal_change.setVisibility(View.GONE);
                        }
                        // The countdown starts only when the server marks the schedule as active;
                        // its text depends on status.
                        if (schedule){
                            startCountdown(price_time,status);
                        }
                    } else if (status.equals("2")) {
                        // State "2": the order is in production. A positive refund balance adds
                        // the invoice action first, before any pay or acceptance action.
                        if (Double.parseDouble(refund_amount_balance) > 0) {
                            list.add("查看发票");
                        }
                        // Step "5" with a positive amount still to pay adds the pay action. Step
                        // "8" adds acceptance and may start the auto-acceptance countdown. Both
                        // apply only when egoutype is not "1".
                        if (custState.equals("5")){
                            if (!egoutype.equals("1")){
                                if (Double.parseDouble(todo_payment_amount)>0){
                                    list.add("去付款");
                                }
                            }
                        }else if (custState.equals("8")){
                            if (!egoutype.equals("1")){
                                if (schedule){
                                    startCountdown(price_time,status);
                                }
                                list.add("确认验收");
                            }
                        }
                        state.add("已确认");
                        state.add(todoState(workflow_config,custState));
                        state.add("已完成");
                        rela_order_details_state.setVisibility(View.GONE);
                        rela_buyorder_paidtime.setVisibility(View.VISIBLE);
                        rela_buyorder_cancletime.setVisibility(View.GONE);
                        recy_order_details_model.setVisibility(View.VISIBLE);
                        tx_order_pupo.setVisibility(View.GONE);
                        rela_shop_buyprice.setVisibility(View.VISIBLE);
                        rela_paid_buyprice.setVisibility(View.VISIBLE);
                        rela_shop_buyyh.setVisibility(View.VISIBLE);
                        rela_additional.setVisibility(View.VISIBLE);
                        // Amounts are shown with a "¥" prefix as received, with no reformatting.
                        tx_order_buyprice.setText("¥" + total_actual_amount);
                        tx_shop_buyprice.setText("¥" + total_amount);
                        tx_paid_buyprice.setText("¥" + total_todo_payment_amount);
                        // A discount equal to zero is shown as "¥0.00"; any other value gets a
                        // minus sign. Example: "20.00" shows "-¥20.00".
                        if (Double.parseDouble(total_discount_amount) == 0.00) {
                            tx_shop_buyyh.setText("¥" + total_discount_amount);
                        } else {
                            tx_shop_buyyh.setText("-¥" + total_discount_amount);
                        }
                        // The add-on row is hidden when the add-on total is zero.
                        if (Double.parseDouble(total_addendum_amount) == 0.00) {
                            rela_additional.setVisibility(View.GONE);
                        } else {
                            rela_additional.setVisibility(View.VISIBLE);
                            tx_additional.setText("¥" + total_addendum_amount);
                        }
                        // With no payments the count row and its divider are hidden. Otherwise the
                        // first four records fill fixed rows and the count still includes any
                        // beyond four.
                        if (payment.length() == 0) {
                            rela_paynum.setVisibility(View.GONE);
                            view_pay_defout.setVisibility(View.GONE);
                        } else {
                            rela_paynum.setVisibility(View.VISIBLE);
                            view_pay_defout.setVisibility(View.VISIBLE);
                            // The number of payment records, shown as text.
                            tx_paynum.setText(payment.length() + "");
                            for (int i = 0; i < payment.length(); i++) {
                                JSONObject jsonObject1 = new JSONObject(payment.get(i).toString());
                                String payment_time = Utils.getStrVal(jsonObject1, "payment_time");
                                String payment_type = Utils.getStrVal(jsonObject1, "payment_type");
                                String pay_type = "";
                                // Payment type codes map to labels; an unlisted code leaves the
                                // type label empty.
                                if (payment_type.equals("1")) {
                                    pay_type = "支付宝";
                                } else if (payment_type.equals("2")) {
                                    pay_type = "微信";
                                } else if (payment_type.equals("3")) {
                                    pay_type = "银联";
                                } else if (payment_type.equals("4")) {
                                    pay_type = "线下付款";
                                } else if (payment_type.equals("5")) {
                                    pay_type = "对公转账";
                                } else if (payment_type.equals("6")) {
                                    pay_type = "管理员系统支付";
                                } else if (payment_type.equals("7")) {
                                    pay_type = "免支付";
                                } else if (payment_type.equals("8")) {
                                    pay_type = "支付宝-好友代付";
                                }
                                // Rows are fixed views chosen by index i from 0 to 3. Type "8"
                                // also reveals that row's payer name and mobile.
                                if (i == 0) {
                                    rela_tx_buyorder_paytime.setVisibility(View.VISIBLE);
                                    tx_buyorder_paytime.setText(payment_time);
                                    tx_type_trpay_one.setText(pay_type);
                                    if (payment_type.equals("8")) {
                                        rela_trpay_one.setVisibility(View.VISIBLE);
                                        tx_fk_trpay_one.setText(Utils.getStrVal(jsonObject1, "payment_user_mobile"));
                                        tx_name_trpay_one.setText(Utils.getStrVal(jsonObject1, "payment_user_name"));
                                    } else {
                                        rela_trpay_one.setVisibility(View.GONE);
                                    }
                                } else if (i == 1) {
                                    rela_tx_buyorder_paytime_two.setVisibility(View.VISIBLE);
                                    tx_buyorder_paytime_two.setText(payment_time);
                                    tx_type_trpay_two.setText(pay_type);
                                    if (payment_type.equals("8")) {
                                        rela_trpay_two.setVisibility(View.VISIBLE);
                                        tx_fk_trpay_two.setText(Utils.getStrVal(jsonObject1, "payment_user_mobile"));
                                        tx_name_trpay_two.setText(Utils.getStrVal(jsonObject1, "payment_user_name"));
                                    } else {
                                        rela_trpay_two.setVisibility(View.GONE);
                                    }
                                } else if (i == 2) {
                                    rela_tx_buyorder_paytime_three.setVisibility(View.VISIBLE);
                                    tx_buyorder_paytime_three.setText(payment_time);
                                    tx_type_trpay_three.setText(pay_type);
                                    if (payment_type.equals("8")) {
                                        rela_trpay_three.setVisibility(View.VISIBLE);
                                        tx_fk_trpay_three.setText(Utils.getStrVal(jsonObject1, "payment_user_mobile"));
                                        tx_name_trpay_three.setText(Utils.getStrVal(jsonObject1, "payment_user_name"));
                                    } else {
                                        rela_trpay_three.setVisibility(View.GONE);
                                    }
                                } else if (i == 3) {
                                    rela_tx_buyorder_paytime_four.setVisibility(View.VISIBLE);
                                    tx_buyorder_paytime_four.setText(payment_time);
                                    tx_type_trpay_four.setText(pay_type);
                                    if (payment_type.equals("8")) {
                                        rela_trpay_four.setVisibility(View.VISIBLE);
                                        tx_fk_trpay_four.setText(Utils.getStrVal(jsonObject1, "payment_user_mobile"));
                                        tx_name_trpay_four.setText(Utils.getStrVal(jsonObject1, "payment_user_name"));
                                    } else {
                                        rela_trpay_four.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        // At step "5" the bottom amount shows what is still due, or is hidden when
                        // nothing is due. At any other step it shows the amount already paid.
                        if (custState.equals("5")){
                            if (Double.parseDouble(todo_payment_amount)>0){
                                lin_order_details_pay_money.setVisibility(View.VISIBLE);
                                txWholePayName.setText("需付款 ");
                                txWholePayPrice.setText(todo_payment_amount);
                            }else {
                                lin_order_details_pay_money.setVisibility(View.GONE);
                            }
                        }else {
                            // Any step other than "5" shows "实付款" and payment_amount.
                            lin_order_details_pay_money.setVisibility(View.VISIBLE);
                            txWholePayName.setText("实付款 ");
                            txWholePayPrice.setText(payment_amount);
                        }
                        //验收结果
                        if (acceptance.length() == 0) {
                            rela_buyorder_paidtime.setVisibility(View.GONE);
                            rela_buyorder_paidresult.setVisibility(View.GONE);
                        } else {
                            // Only the last acceptance record is shown, with its feedback and
                            // time.
                            JSONObject acceptanceStr = new JSONObject(acceptance.get(acceptance.length() - 1).toString());
                            String feedback = Utils.getStrVal(acceptanceStr, "feedback");
                            String acceptance_time = Utils.getStrVal(acceptanceStr, "acceptance_time");
                            rela_buyorder_paidtime.setVisibility(View.VISIBLE);
                            rela_buyorder_paidresult.setVisibility(View.VISIBLE);
                            tx_buyorder_paidtime.setText(acceptance_time);
                            tx_buyorder_paidresult.setText(feedback);
                        }
                        if (inventory != null) {
                            lin_nomal_change.setVisibility(View.VISIBLE);
                            CustOrderDetailBean.Inventory inventory1=jsonConverter.fromJson(inventory.toString(), CustOrderDetailBean.Inventory.class);
                            normal_number=inventory1.getNormal().size();
                            custNormalAdapter.updataList(inventory1.getNormal(), status);
                            recy_normal.setAdapter(custNormalAdapter);
                            if (inventory1.getAddendum()!=null&&inventory1.getAddendum().size()>0){
                                lin_custadd_form.setVisibility(View.VISIBLE);
                                custAddendumAdapter.updataList(inventory1.getAddendum());
                                recy_addnormal.setAdapter(custAddendumAdapter);
                                int normal=normal_number+inventory1.getAddendum().size();
                                tx_nomal_change.setText("货品详单（" + normal + "条）");
                                tx_custorder_form.setText("货品清单（" + normal + "条）");
                            }else {
                                lin_custadd_form.setVisibility(View.GONE);
                                tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                                tx_custorder_form.setText("货品清单（" + normal_number + "条）");
                            }
                        }else {
                            lin_nomal_change.setVisibility(View.GONE);
                        }
                    } else if (status.equals("99")) {
                        // State "99", completed: the fixed header labels plus a banner, then
                        // actions added in a fixed order that matters for trimming: invoice,
                        // after-sale details, repair, after-sale, rate, buy again.
                        state.add("已确认");
                        state.add("已订制");
                        state.add("已完成");
                        rela_order_details_state.setVisibility(View.VISIBLE);
                        rela_order_details_state.setBackgroundResource(R.drawable.order_details_completed);
                        ima_order_customized_process.setBackgroundResource(R.mipmap.order_details_completed);
                        tx_order_customized_process.setText("已完成");
                        // The completion message differs when egoutype is "1".
                        if (egoutype.equals("1")){
                            tx_order_details_warning.setText("用户已收货，订单完成");
                        }else {
                            tx_order_details_warning.setText("订单完成，感谢您购买本次商品");
                        }
                        if (Double.parseDouble(refund_amount_balance) > 0) {
                            list.add("查看发票");
                        }
                        // After-sale details are offered when either record id is above 0, and
                        // only when evaluate_state is not 1.
                        if (ass_id > 0) {
                            if (evaluatestate != 1) {
                                list.add("售后详情");
                            }
                        } else {
                            if (complete_ass_id > 0) {
                                if (evaluatestate != 1) {
                                    list.add("售后详情");
                                }
                            }
                        }
                        // Repair is offered unless repair is 2; refund 0 or 1 offers after-sale;
                        // evaluate_state 1 offers rating. Buy again is always added.
                        if (repair != 2) {
                            list.add("申请维修");
                        }
                        if (refund == 0 || refund == 1) {
                            list.add("申请售后");
                        }
                        if (evaluatestate == 1) {
                            list.add("评价");
                        }
                        list.add("再次购买");
                        rela_buyorder_paidtime.setVisibility(View.VISIBLE);
                        rela_buyorder_cancletime.setVisibility(View.GONE);
                        recy_order_details_model.setVisibility(View.VISIBLE);
                        rela_shop_buyprice.setVisibility(View.VISIBLE);
                        // A completed order hides the "to pay" row and always shows the paid
                        // amount below.
                        rela_paid_buyprice.setVisibility(View.GONE);
                        rela_shop_buyyh.setVisibility(View.VISIBLE);
                        rela_additional.setVisibility(View.VISIBLE);
                        lin_order_details_pay_money.setVisibility(View.VISIBLE);
                        tx_order_buyprice.setText("¥" + total_actual_amount);
                        tx_shop_buyprice.setText("¥" + total_amount);
                        tx_paid_buyprice.setText("¥" + total_todo_payment_amount);
                        if (Double.parseDouble(total_discount_amount) == 0.00) {
                            tx_shop_buyyh.setText("¥" + total_discount_amount);
                        } else {
                            tx_shop_buyyh.setText("-¥" + total_discount_amount);
                        }
                        if (Double.parseDouble(total_addendum_amount) == 0.00) {
                            rela_additional.setVisibility(View.GONE);
                        } else {
                            rela_additional.setVisibility(View.VISIBLE);
                            tx_additional.setText("¥" + total_addendum_amount);
                        }
                        txWholePayName.setText("实付款 ");
                        txWholePayPrice.setText(payment_amount);
                        // Unlike state "2", the count row is shown even when there are no payment
                        // records, displaying "0".
                        rela_paynum.setVisibility(View.VISIBLE);
                        tx_paynum.setText(payment.length() + "");
                        for (int i = 0; i < payment.length(); i++) {
                            JSONObject jsonObject1 = new JSONObject(payment.get(i).toString());
                            String payment_time = Utils.getStrVal(jsonObject1, "payment_time");
                            String payment_type = Utils.getStrVal(jsonObject1, "payment_type");
                            String pay_type = "";
                            if (payment_type.equals("1")) {
                                pay_type = "支付宝";
                            } else if (payment_type.equals("2")) {
                                pay_type = "微信";
                            } else if (payment_type.equals("3")) {
                                pay_type = "银联";
                            } else if (payment_type.equals("4")) {
                                pay_type = "线下付款";
                            } else if (payment_type.equals("5")) {
                                pay_type = "对公转账";
                            } else if (payment_type.equals("6")) {
                                pay_type = "管理员系统支付";
                            } else if (payment_type.equals("7")) {
                                pay_type = "免支付";
                            } else if (payment_type.equals("8")) {
                                pay_type = "支付宝-好友代付";
                            }
                            if (i == 0) {
                                rela_tx_buyorder_paytime.setVisibility(View.VISIBLE);
                                tx_buyorder_paytime.setText(payment_time);
                                tx_type_trpay_one.setText(pay_type);
                                if (payment_type.equals("8")) {
                                    rela_trpay_one.setVisibility(View.VISIBLE);
                                    tx_fk_trpay_one.setText(Utils.getStrVal(jsonObject1, "payment_user_mobile"));
                                    tx_name_trpay_one.setText(Utils.getStrVal(jsonObject1, "payment_user_name"));
                                } else {
                                    rela_trpay_one.setVisibility(View.GONE);
                                }
                            } else if (i == 1) {
                                rela_tx_buyorder_paytime_two.setVisibility(View.VISIBLE);
                                tx_buyorder_paytime_two.setText(payment_time);
                                tx_type_trpay_two.setText(pay_type);
                                if (payment_type.equals("8")) {
                                    rela_trpay_two.setVisibility(View.VISIBLE);
                                    tx_fk_trpay_two.setText(Utils.getStrVal(jsonObject1, "payment_user_mobile"));
                                    tx_name_trpay_two.setText(Utils.getStrVal(jsonObject1, "payment_user_name"));
                                } else {
                                    rela_trpay_two.setVisibility(View.GONE);
                                }
                            } else if (i == 2) {
                                rela_tx_buyorder_paytime_three.setVisibility(View.VISIBLE);
                                tx_buyorder_paytime_three.setText(payment_time);
                                tx_type_trpay_three.setText(pay_type);
                                if (payment_type.equals("8")) {
                                    rela_trpay_three.setVisibility(View.VISIBLE);
                                    tx_fk_trpay_three.setText(Utils.getStrVal(jsonObject1, "payment_user_mobile"));
                                    tx_name_trpay_three.setText(Utils.getStrVal(jsonObject1, "payment_user_name"));
                                } else {
                                    rela_trpay_three.setVisibility(View.GONE);
                                }
                            } else if (i == 3) {
                                rela_tx_buyorder_paytime_four.setVisibility(View.VISIBLE);
                                tx_buyorder_paytime_four.setText(payment_time);
                                tx_type_trpay_four.setText(pay_type);
                                if (payment_type.equals("8")) {
                                    rela_trpay_four.setVisibility(View.VISIBLE);
                                    tx_fk_trpay_four.setText(Utils.getStrVal(jsonObject1, "payment_user_mobile"));
                                    tx_name_trpay_four.setText(Utils.getStrVal(jsonObject1, "payment_user_name"));
                                } else {
                                    rela_trpay_four.setVisibility(View.GONE);
                                }
                            }
                        }
                        //验收结果
                        if (acceptance.length() == 0) {
                            rela_buyorder_paidtime.setVisibility(View.GONE);
                            rela_buyorder_paidresult.setVisibility(View.GONE);
                        } else {
                            JSONObject acceptanceStr = new JSONObject(acceptance.get(acceptance.length() - 1).toString());
                            String feedback = Utils.getStrVal(acceptanceStr, "feedback");
                            String acceptance_time = Utils.getStrVal(acceptanceStr, "acceptance_time");
                            rela_buyorder_paidtime.setVisibility(View.VISIBLE);
                            rela_buyorder_paidresult.setVisibility(View.VISIBLE);
                            tx_buyorder_paidtime.setText(acceptance_time);
                            tx_buyorder_paidresult.setText(feedback);
                        }
                        if (inventory != null) {
                            lin_nomal_change.setVisibility(View.VISIBLE);
                            CustOrderDetailBean.Inventory inventory1=jsonConverter.fromJson(inventory.toString(), CustOrderDetailBean.Inventory.class);
                            normal_number=inventory1.getNormal().size();
                            custNormalAdapter.updataList(inventory1.getNormal(), status);
                            recy_normal.setAdapter(custNormalAdapter);
                            if (inventory1.getAddendum()!=null&&inventory1.getAddendum().size()>0){
                                lin_custadd_form.setVisibility(View.VISIBLE);
                                custAddendumAdapter.updataList(inventory1.getAddendum());
                                recy_addnormal.setAdapter(custAddendumAdapter);
                                int normal=normal_number+inventory1.getAddendum().size();
                                tx_nomal_change.setText("货品详单（" + normal + "条）");
                                tx_custorder_form.setText("货品清单（" + normal + "条）");
                            }else {
                                lin_custadd_form.setVisibility(View.GONE);
                                tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                                tx_custorder_form.setText("货品清单（" + normal_number + "条）");
                            }
                        }else {
                            lin_nomal_change.setVisibility(View.GONE);
                        }
                    }else if (status.equals("98")){
                        // State "98", cancelled: the progress views are hidden and the banner
                        // shows the cancel reason. The "cancel" object must be present here
                        // because it is read without a null check.
                        recy_order_state.setVisibility(View.GONE);
                        lin_cust_state.setVisibility(View.GONE);
                        rela_order_details_state.setVisibility(View.VISIBLE);
                        rela_order_details_state.setBackgroundResource(R.drawable.order_details_cancel);
                        ima_order_customized_process.setBackgroundResource(R.mipmap.buyorder_details_cancel);
                        tx_order_customized_process.setText("已取消");
                        CustOrderDetailBean.Cancel cancel1=jsonConverter.fromJson(cancel.toString(), CustOrderDetailBean.Cancel.class);
                        tx_order_details_warning.setText("取消原因："+cancel1.getCancel_reason());
                        // A cancelled order offers buy again only when egoutype is "2".
                        if (egoutype.equals("2")){
                            list.add("再次购买");
                        }
                        rela_tx_buyorder_paytime.setVisibility(View.GONE);
                        rela_buyorder_paidtime.setVisibility(View.GONE);
                        rela_buyorder_cancletime.setVisibility(View.VISIBLE);
                        tx_buyorder_cancletime.setText(cancel1.getCancel_time());
                        recy_order_details_model.setVisibility(View.GONE);
                        tx_order_pupo.setVisibility(View.GONE);
                        tx_order_buyall.setText("订单金额");
                        tx_order_buyprice.setText("待确认");
                        rela_shop_buyprice.setVisibility(View.GONE);
                        rela_paid_buyprice.setVisibility(View.GONE);
                        rela_shop_buyyh.setVisibility(View.GONE);
                        rela_additional.setVisibility(View.GONE);
                        lin_order_details_pay_money.setVisibility(View.GONE);
                        rela_order_details_install.setVisibility(View.GONE);
                        relaOrderDetailsDeliver.setVisibility(View.GONE);
                        lin_nomal_change.setVisibility(View.GONE);
                    }
                    // Chooses isAfter from the full list before trimming, so the "more" menu can
                    // offer what drops off the bar. Example: [查看发票, 售后详情, 申请维修, 申请售后, 再次购买] has 5
                    // entries, which is not above 5, so 102; trimming then leaves repair,
                    // after-sale and buy again, and the menu offers invoice and after-sale
                    // details.
                    if (list.contains("售后详情") && list.contains("申请售后")){
                        if (list.contains("查看发票")){
                            if (list.size()>5){
                                isAfter=101;
                            }else {
                                isAfter=102;
                            }
                        }else {
                            isAfter=1;
                        }
                    }else {
                        if (list.contains("售后详情")){
                            if (list.contains("查看发票")){
                                if (list.size()>4){
                                    isAfter=102;
                                }else {
                                    isAfter=104;
                                }
                            }else {
                                isAfter=2;
                            }
                        }
                        // When after-sale details were not added, this check runs last and sets
                        // the value. Example: [查看发票, 申请维修, 申请售后, 评价, 再次购买] gives 103, and the two
                        // trimmed items match that menu.
                        if (list.contains("申请售后")){
                            if (list.contains("查看发票")){
                                if (list.size()>4){
                                    isAfter=103;
                                }else {
                                    isAfter=104;
                                }
                            }else {
                                isAfter=3;
                            }
                        }
                    }
                    // Only the last three actions keep a button of their own
                    if (list.size() > 3) {
                        // Removes from the front, so the first-added actions go into the menu and
                        // the last three keep buttons.
                        while (list.size() > 3) {
                            list.remove(0);
                        }
                        tx_order_pupo.setVisibility(View.VISIBLE);
                    } else {
                        tx_order_pupo.setVisibility(View.GONE);
                    }
                    // Both adapters receive the current labels and steps only after the branch for
                    // the state is finished.
                    custOrderStateAdapter.updataList(state, status);
                    custStateListAdapter.updataList(custState(workflow_config));
                    // Each cursor starts at the last element of its array; it is -1 for an empty
                    // array.
                    measureindex=measure.length()-1;
                    proofingindex=proofing.length()-1;
                    makeindex=make.length()-1;
                    installindex=install.length()-1;
                    deliveryindex=delivery.length()-1;
                    // Walks the workflow config from the end, so the newest completed steps come
                    // first in items.
                    for (int i = workflow_config.length() - 1; i >= 0; i--) {
                        JSONObject jsonObject1 = new JSONObject(workflow_config.get(i).toString());
                        int sta_id = jsonObject1.getInt("id");
                        // This local state int hides the state field inside the loop.
                        int state = jsonObject1.getInt("state");
                        int skip_status = 0;
                        try {
                            // A missing "skip" counts as 0, so the step is not skipped.
                            skip_status = jsonObject1.getInt("skip");
                        }catch (JSONException e){
                        }
                        // Only completed (state 2), unskipped steps with ids 2, 4, 6, 7 or 12 add
                        // a row. Each row carries a type code, its whole array and the current
                        // cursor. Example: config [id 2 done, id 6 done, id 7 pending] gives [make
                        // at make's last index, measure at measure's last index].
                        if (state == 2) {
                            // The cursor then moves back one, so a second config entry with the
                            // same id points at the earlier array element.
                            if (sta_id == 2 && skip_status == 0) {
                                items.add(new CustOrderDetailsBean(5,measure.toString(),measureindex));
                                measureindex--;
                            } else if (sta_id == 4&&skip_status == 0) {
                                items.add(new CustOrderDetailsBean(4,proofing.toString(),proofingindex));
                                proofingindex--;
                            } else if (sta_id == 6&&skip_status == 0) {
                                items.add(new CustOrderDetailsBean(3,make.toString(),makeindex));
                                makeindex--;
                            } else if (sta_id == 7&&skip_status == 0) {
                                items.add(new CustOrderDetailsBean(2,install.toString(),installindex));
                                installindex--;
                            }else if (sta_id == 12&&skip_status == 0) {
                                items.add(new CustOrderDetailsBean(6,delivery.toString(),deliveryindex));
                                deliveryindex--;
                            }
                        }
                    }
                    // An empty action list hides the whole bottom bar. Otherwise egoutype "1"
                    // shows the shop bar and any other value shows the customer bar.
                    if (!list.isEmpty()) {
                        if (egoutype.equals("1")) {
                            rela_custorder_bottom.setVisibility(View.GONE);
                        } else {
                            rela_custorder_bottom.setVisibility(View.VISIBLE);
                        }
                        if (egoutype.equals("1")) {
                            rela_shoporder_bottom.setVisibility(View.VISIBLE);
                            relaOrderDetailsBottom.setVisibility(View.GONE);
                        } else {
                            rela_shoporder_bottom.setVisibility(View.GONE);
                            relaOrderDetailsBottom.setVisibility(View.VISIBLE);
                        }
                        // Each remaining label turns on its button. Labels without a match are
                        // ignored.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).equals("取消订单")) {
                                linOrderCancel.setVisibility(View.VISIBLE);
                            } else if (list.get(i).equals("去付款")) {
                                linOrderPayment.setVisibility(View.VISIBLE);
                            } else if (list.get(i).equals("确认验收")){
                                lin_order_check.setVisibility(View.VISIBLE);
                            } else if (list.get(i).equals("填写订制清单")){
                                // The button text is stored here and read back by the click
                                // handler to choose state "1" or "5" for AdditionalActivity.
                                tx_order_addition.setText("填写订制清单");
                                lin_order_addition.setVisibility(View.VISIBLE);
                            } else if (list.get(i).equals("填写安装信息")){
                                lin_order_install.setVisibility(View.VISIBLE);
                            }else if (list.get(i).equals("填写货品信息")){
                                lin_order_info.setVisibility(View.VISIBLE);
                            } else if (list.get(i).equals("补充增项")){
                                tx_order_addition.setText("补充增项");
                                lin_order_addition.setVisibility(View.VISIBLE);
                            }else if (list.get(i).equals("售后详情")){
                                lin_order_afterdetails.setVisibility(View.VISIBLE);
                            }else if (list.get(i).equals("申请维修")){
                                lin_order_maintenance.setVisibility(View.VISIBLE);
                            }else if (list.get(i).equals("申请售后")){
                                lin_order_after.setVisibility(View.VISIBLE);
                            }else if (list.get(i).equals("评价")){
                                lin_order_evaluat.setVisibility(View.VISIBLE);
                            }else if (list.get(i).equals("再次购买")){
                                lin_order_cust_again.setVisibility(View.VISIBLE);
                            }else if (list.get(i).equals("查看发票")){
                                lin_order_cust_invoice.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        rela_custorder_bottom.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                }
                // Runs after the try block as well, so the step list refreshes even when parsing
                // stopped early.
                custOrderDetailsAdapter.updataList(items);
            }

            @Override
            public void error(String errorMsg, int errorCode) {
                // Any failure replaces the page with the retry view before the error is reported,
                // so detailsShown stays false.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                nestOrderDetails.setVisibility(View.GONE);
                rela_custorder_bottom.setVisibility(View.GONE);
                if (NetStateUtils.getAPNType(CustOrderDetailsActivity.this) == 0 || !NetStateUtils.isNetworkConnected(CustOrderDetailsActivity.this)) {
                    ToastUtil.show(CustOrderDetailsActivity.this,"网络异常，请稍后再试");
                } else if (errorCode==10101||errorCode==401){
                    ToastUtil.show(CustOrderDetailsActivity.this,"账号已失效，请重新登录");
                    startActivity(new Intent(CustOrderDetailsActivity.this, LoginActivity.class));
                }else {
                    ToastUtil.show(CustOrderDetailsActivity.this,errorMsg);
                }
            }

            @Override
            public String convert(JsonElement body) {
                // Passes the raw JSON text on to onSucess, which parses it with org.json.
                return body.toString();
            }
        });
    }

    /**
     * Opens a chat through the online-status observer. The chat screen starts from onEvent, so it
     * only opens when the SDK delivers a status event to this observer, and onPause removes the
     * observer.
     */
    private void onCustomerService(String Customer, String accId) {
        // The old observer is removed first so that two observers never both open a chat.
        if (loginObserver != null) {
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, false);
        }
        loginObserver = new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                // A status that will not log in again sends the user to the login screen instead
                // of opening the chat.
                if (statusCode.wontAutoLogin()) {
                    ToastUtil.show(CustOrderDetailsActivity.this, "账号已失效，请重新登录");
                    CustOrderDetailsActivity.this.startActivity(new Intent(CustOrderDetailsActivity.this, LoginActivity.class));
                } else {
                    // "1" fetches the seller's profile so the chat can show the seller's name and
                    // avatar. The platform path opens at once with a fixed display name.
                    if (Customer.equals("1")) {
                        List<String> accIds = new ArrayList<>();
                        accIds.add(s_accid);
                        onUserInfo(accIds, Customer, accId);
                    } else {
                        // The status text uses the same mapping as onUserInfo: "待确认", the workflow
                        // text, "已完成" or "已取消"; any other state leaves it empty.
                        String zt = "";
                        Gson gson = new Gson();
                        if (status.equals("1")) {
                            zt = "待确认";
                        } else if (status.equals("2")) {
                            zt = todoState(workflow_configs, custState);
                        } else if (status.equals("99")) {
                            zt = "已完成";
                        } else if (status.equals("98")) {
                            zt = "已取消";
                        }
                        // The order card sent to the chat is JSON built from the order number,
                        // total, status text, order time and SKU name and image.
                        String sMsgJson = gson.toJson(new IMOrderBean(ordersn, total_amount, zt, order_time, sku_name, sku_img));
                        Intent intent = new Intent(CustOrderDetailsActivity.this, ChatListActivity.class);
                        intent.putExtra("custom_type", "customized_order");
                        intent.putExtra("params", sMsgJson);
                        intent.putExtra("accId", accId);
                        intent.putExtra("name", "示例商城官方客服");
                        CustOrderDetailsActivity.this.startActivity(intent);
                    }
                }
            }
        };
        // true registers the observer. The matching unregister happens in onPause and in the next
        // call here.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, true);
    }

    /**
     * Shows a tapped workflow file after the storage permission is granted. Images open in the
     * photo viewer, MP4 files do nothing, and other files are downloaded and offered to an
     * external viewer.
     */
    private void onFileShow(final int position, final List<OrderFileBean> file) {
        if (IsClickUtils.ischeck()) {
            // An explanation banner stays on top while the permission request is shown and is
            // dismissed in both result callbacks.
            TopWindowUtils.show(CustOrderDetailsActivity.this, "文件管理权限使用说明:", "示例商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");
            XXPermissions request = XXPermissions.with(CustOrderDetailsActivity.this);
            request.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            request.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted, boolean allGranted) {
                    if (allGranted) {
                        // For images, the viewer receives every image in the same step's list, not
                        // only the tapped one.
                        if (FileTypeUtils.Image(file.get(position).getUrl())) {
                            ArrayList<String> img = new ArrayList<>();
                            for (int i = 0; i < file.size(); i++) {
                                if (FileTypeUtils.Image(file.get(i).getUrl())) {
                                    img.add(file.get(i).getUrl());
                                }
                            }
                            // Finds the tapped image's place among the images only. Example: files
                            // [a.jpg, b.pdf, c.png] with position 2 gives img [a.jpg, c.png] and p
                            // = 1. If a URL repeats, its last match wins.
                            int p = 0;
                            for (int i = 0; i < img.size(); i++) {
                                if (img.get(i).equals(file.get(position).getUrl())) {
                                    p = i;
                                }
                            }
                            Intent intent = new Intent(CustOrderDetailsActivity.this, OrderPhotoActivity.class);
                            intent.putExtra("position", p);
                            intent.putStringArrayListExtra("photo", img);
                            intent.putExtra("total", img.size());
                            CustOrderDetailsActivity.this.startActivity(intent);
                        } else if (FileTypeUtils.MP4(file.get(position).getUrl())) {
                            //视频文件
                        } else {
                            // Other files are fetched from UploadURL plus the relative URL and
                            // saved under the file's own name.
                            DownFile(BaseUrl.UploadURL + file.get(position).getUrl(), file.get(position).getName());
                        }
                    } else {
                        // A partial grant opens the system permission page for the app after the
                        // toast.
                        ToastUtil.show(CustOrderDetailsActivity.this, "获取部分权限成功，但部分权限未正常授予");
                        XXPermissions.startPermissionActivity(CustOrderDetailsActivity.this, permissionsGranted);
                    }
                    TopWindowUtils.dismiss();
                }

                @Override
                public void onDenied(List<String> permissionsDenied, boolean someDenied) {
                    ToastUtil.show(CustOrderDetailsActivity.this, "权限获取失败");
                    TopWindowUtils.dismiss();
                }
            });
        }
    }

    /**
     * Asks the server for a fresh chat token for accid, stores it, then logs in with doLogin.
     */
    private void onGetYXToken(String accid) {
        Map<String, Object> params = new HashMap<>();
        params.put("accid", accid);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.refreshYXToken;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<YXUserBean>() {
            @Override
            public void error(String msg, int code) {
                // Only when the device is online are error codes checked; 10101 or 401 closes
                // every activity before opening login.
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号异地登录");
                        AppManager.getAppManager().finishAllActivity();
                        CustOrderDetailsActivity.this.startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }

            @Override
            public YXUserBean convert(JsonElement body) {
                return new Gson().fromJson(body, YXUserBean.class);
            }

            @Override
            public void onSucess(YXUserBean YXtokenBean) {
                // The new token is stored and then passed to doLogin in its second parameter.
                KvDataUtil.PutYXtoken(YXtokenBean.getToken());
                doLogin(accid, YXtokenBean.getToken());
            }
        });
    }

    /**
     * Fetches the Alipay order string. If the server says payment is needed, PayTask runs;
     * otherwise the order counts as paid and the screen closes with RESULT_OK.
     */
    private void onPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetCustPayParams;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<PayBuyBean>() {
            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(CustOrderDetailsActivity.this) != 0 && NetStateUtils.isNetworkConnected(CustOrderDetailsActivity.this)) {
                    if (code == 10101) {
                        ToastUtil.show(CustOrderDetailsActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(CustOrderDetailsActivity.this, LoginActivity.class));
                    } else if (code == 401) {
                        ToastUtil.show(CustOrderDetailsActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(CustOrderDetailsActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(CustOrderDetailsActivity.this, msg);
                    }
                } else {
                    ToastUtil.show(CustOrderDetailsActivity.this, "网络异常，请稍后再试");
                }
            }

            @Override
            public PayBuyBean convert(JsonElement body) {
                return new Gson().fromJson(body, PayBuyBean.class);
            }

            @Override
            public void onSucess(PayBuyBean payBuyBean) {
                if (payBuyBean.getIs_pay()) {
                    // payV2 blocks until the payment UI returns, so it runs on its own thread. The
                    // result Map goes back to the main thread through mHandler.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(CustOrderDetailsActivity.this);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(payBuyBean.getParams(), true);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // A plain thread is started for each payment attempt, and nothing keeps a
                    // reference to it.
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    // No payment was needed, so success is reported without opening the Alipay UI.
                    ToastUtil.show(CustOrderDetailsActivity.this, "支付成功");
                    CustOrderDetailsActivity.this.setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Checks whether the expected payment has been recorded. The number of payment steps reached
     * in workflow_configs must equal the number of records returned, and the last record must have
     * trade_status "2".
     */
    private void onPayQueryPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.OrderCustQueryPay;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<List<OrderBuyQueryPayBean>>() {
            @Override
            public void error(String msg, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(CustOrderDetailsActivity.this) != 0 && NetStateUtils.isNetworkConnected(CustOrderDetailsActivity.this)) {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(CustOrderDetailsActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(CustOrderDetailsActivity.this, LoginActivity.class));
                    } else {
                        // A non-auth error counts as a failed payment: the action buttons are
                        // hidden, the state is reset and the details are reloaded.
                        ToastUtil.show(CustOrderDetailsActivity.this, "支付失败");
                        statelist.clear();
                        speedNolist.clear();
                        speedlist.clear();
                        state.clear();
                        IStages = false;
                        BILLPRICE = false;
                        linOrderCancel.setVisibility(View.GONE);
                        linOrderPayment.setVisibility(View.GONE);
                        lin_order_check.setVisibility(View.GONE);
                        lin_order_install.setVisibility(View.GONE);
                        lin_order_info.setVisibility(View.GONE);
                        lin_order_addition.setVisibility(View.GONE);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        CustOrderDetailsActivity.this.onCustOrderDetails();
                    }
                } else {
                    ToastUtil.show(CustOrderDetailsActivity.this, "网络异常，请稍后再试");
                }
            }

            @Override
            public List<OrderBuyQueryPayBean> convert(JsonElement body) {
                return new Gson().fromJson(body, new TypeToken<List<OrderBuyQueryPayBean>>(){}.getType());
            }

            @Override
            public void onSucess(List<OrderBuyQueryPayBean> orderBuyQueryPayBeans) {
                loadDiss();
                // Counts entries with id 5 up to and including the first one that is not in state
                // 2. Example: three id-5 entries in states 2, 1 and 0 give int_last 2.
                int int_last = 0;
                try {
                    for (int i = 0; i < workflow_configs.length(); i++) {
                        JSONObject jsonObject = new JSONObject(workflow_configs.get(i).toString());
                        int index = jsonObject.getInt("state");
                        int indexs = jsonObject.getInt("id");
                        if (indexs == 5) {
                            if (index == 2) {
                                int_last += 1;
                            } else {
                                int_last += 1;
                                break;
                            }
                        }
                    }
                    // With int_last 2 the server must return exactly two records, and the second
                    // one decides success. Any other count reports failure.
                    if (int_last == orderBuyQueryPayBeans.size()) {
                        // Success opens PaySuccessfulActivity and closes this screen, so no reload
                        // is needed.
                        if (orderBuyQueryPayBeans.get(int_last - 1).getTrade_status().equals("2")) {
                            ToastUtil.show(CustOrderDetailsActivity.this, "支付成功");
                            Intent intent = new Intent(CustOrderDetailsActivity.this, PaySuccessfulActivity.class);
                            intent.putExtra("paytype", "cust");
                            intent.putExtra("content", "");
                            CustOrderDetailsActivity.this.startActivity(intent);
                            CustOrderDetailsActivity.this.finish();
                        } else {
                            ToastUtil.show(baseacivity, "支付失败");
                        }
                    } else {
                        ToastUtil.show(CustOrderDetailsActivity.this, "支付失败");
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Centred 270 x 220 dp popup showing a rule text and a balance-payment text. Unlike the bottom
     * popups, it is focusable and closes on an outside tap.
     */
    private void onPopuStage(String rule, String BalancePayment) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_product, null, false);
        DensityUtils util = new DensityUtils();
        final DensityUtils dm = new DensityUtils();
        int dp = util.dip2px(CustOrderDetailsActivity.this, 270);
        int spx = dm.dip2px(CustOrderDetailsActivity.this, 220);
        final PopupWindow window = new PopupWindow(contentView, dp, spx);
        window.setAnimationStyle(R.style.PopupcularAnim);
        window.setContentView(contentView);
        // With focus and outside touch both enabled, a tap outside or the back key dismisses it
        // and runs the restore listener.
        window.setFocusable(true);
        window.setOutsideTouchable(true);

        // 设置背景颜色变暗
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        ImageView close = contentView.findViewById(R.id.ima_product_close);
        TextView tx_product_rule = contentView.findViewById(R.id.tx_product_rule);
        TextView tx_balance_payment = contentView.findViewById(R.id.tx_balance_payment);
        tx_product_rule.setText(rule);
        tx_balance_payment.setText(BalancePayment);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        window.setOnDismissListener(new ObjectDismissRouterTwo(CustOrderDetailsActivity.this, lp, 8));

        // Anchored to a fresh inflation of a different layout, activity_order_details, centred on
        // screen.
        View parent = LayoutInflater.from(CustOrderDetailsActivity.this).inflate(R.layout.activity_order_details, null);
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Formats the remaining seconds with formatTime for the auto-cancel warning. Example: 65 shows
     * "剩00小时01分05秒 自动取消订单".
     */
    private void onShopTimeShow(Integer seconds) {
        String time = formatTime(seconds);
        tx_order_details_warning.setText("剩" + time + " 自动取消订单");
    }

    /**
     * Fetches the seller's profile and opens the chat with the consult "tid" as target and the
     * seller's name and avatar. accountId carries the Customer code and is not read here.
     */
    private void onUserInfo(List<String> chatAccountIds, String accountId, String tid){

        // 调用API接口，获取用户名片
        NIMClient.getService(UserService.class).fetchUserInfo(chatAccountIds).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> users) {

                Gson jc = new Gson();

                // 获取用户信息成功
                String todo="";
                // The same status text mapping as in onCustomerService, kept here because this
                // runs in a later callback.
                if (status.equals("1")){
                    todo="待确认";
                }else if (status.equals("2")){
                    todo=todoState(workflow_configs,custState);
                }else if (status.equals("99")){
                    todo="已完成";
                }else if (status.equals("98")){
                    todo="已取消";
                }

                // The order card JSON has the same field order as in onCustomerService, so both
                // chat entries send the same structure.
                String itemParams=jc.toJson(new IMOrderBean(
                        ordersn,
                        total_amount,
                        todo,
                        order_time,
                        sku_name,
                        sku_img));

                Intent i = new Intent(CustOrderDetailsActivity.this, ChatListActivity.class);
                i.putExtra("custom_type", "customized_order");
                i.putExtra("params", itemParams);
                // The chat target is tid from onConsult, not the seller account; the seller
                // account is used only for the profile.
                i.putExtra("accId", tid);
                // Name and avatar come from the first profile returned, since exactly one account
                // id was requested.
                i.putExtra("name", users.get(0).getName());
                i.putExtra("avatar", users.get(0).getAvatar());
                startActivity(i);

            }

            @Override
            public void onFailed(int code) {
                // Any failure or exception shows the same "service is resting" toast and opens no
                // chat.
                ToastUtil.show(CustOrderDetailsActivity.this,"客服已休息");
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.show(CustOrderDetailsActivity.this,"客服已休息");
            }
        });
    }

    // 查询订单的售后状态
    private void onhasApplyAss( final  String ordersn ) {

        // Sends the order number with order_type "2", the same type the after-sale, repair and
        // invoice screens receive.
        HashMap map = new HashMap(); map.put("ordersn", ordersn); map.put("order_type", "2");

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.hasApplyAss;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msgStr, int msgCode) {

                if (NetStateUtils.getAPNType(baseacivity)==0
                        ||!NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                }else {
                    if (msgCode==10101|| msgCode == 401) {
                        ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    }else {
                        ToastUtil.show(baseacivity,msgStr);
                    }
                }

            }

            @Override
            public String convert(JsonElement responseBody) {
                return responseBody.toString();
            }

            @Override
            public void onSucess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Fields are read in order, so if a key is missing the fields after it keep
                    // their earlier values.
                    refund = jsonObject.getInt("refund");
                    repair = jsonObject.getInt("repair");
                    ass_id = jsonObject.getInt("ass_id");
                    complete_ass_id = jsonObject.getInt("complete_ass_id");

                }catch (JSONException jsex){

                }
                // Rebuild the actions when the details were already shown with older values.
                if (detailsShown) {
                    // state is cleared before the reload because a successful parse appends three
                    // new labels.
                    state.clear();
                    onCustOrderDetails();
                }

            }
        });
    }

    /**
     * Replaces any running timer with a new one from Utils.createCountDownTimer, using num as
     * given and a 1000 interval. status picks the text: "1" shows waiting for the seller, "2"
     * shows time to auto-acceptance.
     */
    private void startCountdown(int num,String status) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The timer is stored before start, so the reload paths and onDestroy can cancel it.
        countDownTimer = Utils.createCountDownTimer(num, 1000, new Utils.CountDownCallback() {
            @Override
            public void onTick(int seconds, String formattedTime) {
                lin_count_down.setVisibility(View.VISIBLE);
                // status is the value passed at start, not the field, so a later reload does not
                // change this timer's text.
                if (status.equals("1")){
                    tx_count_down.setText("等待卖家确认" + formattedTime);
                }else if (status.equals("2")){
                    tx_count_down.setText(formattedTime+"后将自动确认验收");
                }

            }

            @Override
            public void onFinish() {
                // On finish the bar is hidden. The timer is cancelled here as well even though it
                // has already run out.
                lin_count_down.setVisibility(View.GONE);
                countDownTimer.cancel();
            }
        }).start();

    }

    // 根据流程配置生成订制中的状态文字
    private String  todoState(JSONArray workflow_configs,String id){

        // Returns the in-production label for a step id by finding the config entry whose id, read
        // as a string, equals it. No match returns an empty string.
        for (int i = 0; i < workflow_configs.length(); i++) {
            try {

                String flow_name="";
                // Each entry is parsed separately, so one bad entry only skips itself.
                JSONObject jsonObject_temp = new JSONObject(workflow_configs.get(i).toString());
                // getString turns a numeric id into text, so id 6 compares equal to "6".
                if (jsonObject_temp.getString("id").equals(id)){
                    // Step "11" borrows the previous entry's name. Example: [{id 6, 生产}, {id 11}]
                    // gives "订制中-生产". When step 11 is the first entry, get(-1) throws, the catch
                    // absorbs it, and the search continues.
                    if (id.equals("11")){
                        JSONObject jsonObject=new JSONObject(workflow_configs.get(i-1).toString());
                        flow_name=Utils.getStrVal(jsonObject,"flow_name");
                        return "订制中-"+flow_name;
                    }else if (id.equals("8")){
                        return "订制中-完成";
                    }else if (id.equals("1")||id.equals("10")) {
                        return "";
                    }
                    // Steps other than "11", "8", "1" and "10" use their own flow_name. "8" gives
                    // "订制中-完成", and "1" or "10" give an empty string.
                    flow_name=Utils.getStrVal(jsonObject_temp,"flow_name");
                    return "订制中-"+flow_name;

                }

            }catch (JSONException jsex){

            }
        }
        // Reached when no entry matches, so the middle header label is empty.
        return "";
    }

    /**
     * Layout for this screen. The popups also inflate a copy of it as their anchor.
     */
    @Override
    public int setLayout() {

        return R.layout.activity_custbuyorder_details;
    }


    /**
     * Reads the extras, sets up the five lists with empty data, creates state, then starts three
     * requests whose replies may arrive in any order.
     */
    @Override
    public void initDatas() {

        Intent intent = getIntent();
        ordersn  = intent.getStringExtra("ordersn");
        source  = intent.getStringExtra("source");
        // egoutype is set only when the preference holds a non-empty value; otherwise it keeps its
        // previous value.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
        }
        // Kept in a field for the copy button.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        // Both status lists scroll horizontally. The goods, add-on and step lists use the default
        // vertical layout.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_order_state.setLayoutManager(layoutManager);
        recy_order_state.setHasFixedSize(true);
        recy_order_state.setNestedScrollingEnabled(false);
        custOrderStateAdapter=new CustOrderStateAdapter(this);
        // Each adapter is first given null data so it can be attached before any response arrives.
        custOrderStateAdapter.updataList(null,null);
        recy_order_state.setAdapter(custOrderStateAdapter);

        LinearLayoutManager layoutManager1=new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_cust_state.setLayoutManager(layoutManager1);
        recy_cust_state.setHasFixedSize(true);
        recy_cust_state.setNestedScrollingEnabled(false);
        custStateListAdapter=new CustStateListAdapter(this);
        custStateListAdapter.updataList(null);
        recy_cust_state.setAdapter(custStateListAdapter);

        LinearLayoutManager layoutManager2=new LinearLayoutManager(this);
        recy_normal.setLayoutManager(layoutManager2);
        recy_normal.setHasFixedSize(true);
        recy_normal.setNestedScrollingEnabled(false);
        custNormalAdapter=new CustNormalAdapter(this);
        custNormalAdapter.updataList(null,null);
        recy_normal.setAdapter(custNormalAdapter);

        LinearLayoutManager layoutManager3=new LinearLayoutManager(this);
        recy_addnormal.setLayoutManager(layoutManager3);
        recy_addnormal.setHasFixedSize(true);
        recy_addnormal.setNestedScrollingEnabled(false);
        custAddendumAdapter=new CustAddendumAdapter(this);
        custAddendumAdapter.updataList(null);
        recy_addnormal.setAdapter(custAddendumAdapter);

        LinearLayoutManager layoutManager4=new LinearLayoutManager(this);
        recy_order_details_model.setLayoutManager(layoutManager4);
        recy_order_details_model.setHasFixedSize(true);
        recy_order_details_model.setNestedScrollingEnabled(false);
        custOrderDetailsAdapter=new CustOrderDetailsAdapter(this);
        custOrderDetailsAdapter.updataList(null);
        recy_order_details_model.setAdapter(custOrderDetailsAdapter);


        // Must exist before onCustOrderDetails or onhasApplyAss reply, since both use it.
        state = new ArrayList<>();

        // If the after-sale reply arrives after the details, it reloads them; if it arrives first,
        // the details read its values directly.
        onhasApplyAss(ordersn);
        onCancelReasonList();
        onCustOrderDetails();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A successful edit in any child started with CUST_CHANGE closes this screen and passes
        // RESULT_OK to whoever started it.
        if (requestCode == CUST_CHANGE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(1);
        mHandler.removeMessages(888888);
        // Clears every pending message on mHandler, including the countdown, so no message arrives
        // after destruction; the timer is cancelled too.
        mHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back from a screen for which AppManager reports isPushActivity starts MainActivity
            // first, then closes this screen.
            if (AppManager.getAppManager().isPushActivity()){
                startActivity(new Intent(baseacivity, MainActivity.class));
            }

            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removing the observer when paused stops a status event from opening the chat while this
     * screen is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 取消监听
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, false);
    }



    /**
     * Logs into the chat service with accid and the token given in tel. On success it cancels the
     * timer and repeats the three requests from initDatas. Failure and exceptions are ignored.
     */
    public void doLogin(String accid, String tel){

        // The second argument is the token, although the parameter is named tel.
        LoginInfo info = new LoginInfo(accid, tel);
        RequestCallback callback = new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo loginInfo) {

                if (countDownTimer!=null){
                    countDownTimer.cancel();
                }
                // Reloads after-sale status, cancel reasons and details the same way as initDatas.
                // onCancelReasonList appends to resonlist again.
                onhasApplyAss(ordersn);

                onCancelReasonList();
                onCustOrderDetails();

                // When the screen was opened with source "payload", the app badge is set to the
                // current unread count.
                if (source!=null&&source.equals("payload")){

                    BadgeNumberManager.setBadgeNumber(baseacivity, NIMClient.getService(MsgService.class).getTotalUnreadCount());
                }

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        };

        // 调用登录接口
        NIMClient.getService(AuthService.class)
                .login(info)
                .setCallback(callback);
    }

    /**
     * Buy again: checks whether the SKU is still on sale, then adds one cart item copied from this
     * order and opens the cart tab.
     */
    public void BuyAgain() {

        final HashMap<String, Object> params = new HashMap<>();

        // Sends sku_id as "sku_code" to the sale-status check.
        params.put("sku_code", sku_id); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.hasSale;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<List<HasCaleBean>>() {

            @Override
            public void error(String msgStr, int msgCode) {

                if (NetStateUtils.getAPNType(baseacivity)==0
                        ||!NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                }else {
                    if (msgCode==10101|| msgCode == 401) {
                        ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        intent.putExtra("change","shopdetail");
                        startActivity(intent);
                    }else {
                        ToastUtil.show(baseacivity,msgStr);
                    }
                }

            }

            @Override
            public List<HasCaleBean> convert(JsonElement responseBody) {

                return new Gson().fromJson(responseBody, new TypeToken<List<HasCaleBean>>(){}.getType());
            }

            @Override
            public void onSucess(List<HasCaleBean> response) {

                // Counts entries not on sale. If every entry is off sale, including the empty list
                // where 0 equals 0, the item is reported as off the shelf.
                int num=0;

                for(int i=0;i<response.size();i++){

                    if (!response.get(i).getHas_cale()){
                        num++;
                    }
                }

                if (num==response.size()){
                    ToastUtil.show(baseacivity,"商品已下架");

                }else {


                    HashMap<String, Object> params = new HashMap<>();
                    // The cart item copies the shop, product id, SKU, quantity and remark from
                    // this order, with type "2", no project and selected.
                    AddCart addCart = new AddCart();
                    addCart.setSid(scode);
                    addCart.setId(mall_id);
                    addCart.setSku_id(sku_id);
                    addCart.setNums(buy_num);
                    addCart.setProject_id("");
                    addCart.setProject_name("");
                    addCart.setSelected(true);
                    addCart.setType("2");
                    addCart.setRemark(remark);
                    List<AddCart> addCartList = new ArrayList<>();
                    addCartList.add(addCart);
                    Gson jc = new Gson();
                    params.put("data", jc.toJson(addCartList));

                    HttpRequest.Builder builder = new HttpRequest.Builder();
                    // The cart request uses BaseUrl.BaseURL, not Base_New_URL like the other
                    // calls, and sends the item list as a JSON string in "data".
                    builder.baseUrl = BaseUrl.BaseURL;
                    builder.apiUrl = BaseUrl.AddCart;
                    builder.params = params;
                    builder.method = 1;
                    builder.headers = HeaderUtils.getInstance();
                    HttpRequest httpRequest = new HttpRequest(builder);
                    httpRequest.send(new BaseHttpCallBack<AddCartBean>() {
                        @Override
                        public void error(String msgStr, int msgCode) {
                            if (NetStateUtils.getAPNType(baseacivity)==0
                                    ||!NetStateUtils.isNetworkConnected(baseacivity)) {
                                ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                            }else {
                                if (msgCode==10101|| msgCode == 401) {
                                    ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                                    Intent intent = new Intent(baseacivity, LoginActivity.class);
                                    intent.putExtra("change","shopdetail");
                                    startActivity(intent);
                                }else {
                                    ToastUtil.show(baseacivity,msgStr);
                                }
                            }
                        }

                        @Override
                        public AddCartBean convert(JsonElement responseBody) {
                            return new Gson().fromJson(responseBody, AddCartBean.class);
                        }

                        @Override
                        public void onSucess(AddCartBean response) {
                            // On success MainActivity opens with selcetChange "cart" and this
                            // screen closes.
                            ToastUtil.show(baseacivity,"加入购物车成功");
                            Intent intent = new Intent(baseacivity, MainActivity.class);
                            intent.putExtra("selcetChange","cart");
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Only wires the click handlers; the data loading starts in initDatas.
     */
    @Override
    public void processLogic() {

        onClick();
    }}
