/*
 * Shows one purchase order, fetched by its order number, and turns the server's state code,
 * after-sale flags and payment data into visible sections and action buttons. Startup fires three
 * independent requests: after-sale flags, order detail and cancel reasons. The detail callback
 * rebuilds the whole screen each time it runs, and cancel, receipt, a failed payment query, the
 * retry view and a fresh IM login all reload it the same way. Paying and cancelling first ask
 * whether the order sits in a multi-shop batch, which decides through payType and cancleType
 * whether later calls send ordersn or batch_code. Payment runs the Alipay SDK on a worker thread
 * and reports back through mHandler, which then asks the server for the final status. Attachments
 * open in a photo viewer or are downloaded and handed to another app, and the two service buttons
 * open an IM chat once the NIM online-status observer fires.
 */
package com.fenlenor.shop.Mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.fenlenor.shop.Aftersale.AfterSaleDetailsActivity;
import com.fenlenor.shop.Aftersale.AfterSaleTypesActivity;
import com.fenlenor.shop.Aftersale.repair.RequestRepairActivity;
import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Business.ChangeShopInfoActivity;
import com.fenlenor.shop.Business.SendShopActivity;
import com.fenlenor.shop.Customized.PayCenterActivity;
import com.fenlenor.shop.Customized.TransferActivity;
import com.fenlenor.shop.Home.Adapter.OrderButtonAdapter;
import com.fenlenor.shop.Home.Bean.AddCart;
import com.fenlenor.shop.Home.Bean.AddCartBean;
import com.fenlenor.shop.Home.Bean.OrderBuyQueryPayBean;
import com.fenlenor.shop.Home.Bean.PayBuyBean;
import com.fenlenor.shop.Home.Bean.YXUserBean;
import com.fenlenor.shop.Home.EvaluatedActivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Im.BadgeNumberManager;
import com.fenlenor.shop.Im.bean.IMOrderBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.AfterSaleDeliverAdapter;
import com.fenlenor.shop.Mine.Adapter.BuyOrderDetailsAdapter;
import com.fenlenor.shop.Mine.Adapter.CancleResonAdapter;
import com.fenlenor.shop.Mine.Adapter.OrderDeliverAdapter;
import com.fenlenor.shop.Mine.Adapter.PopuShopPayAdapter;
import com.fenlenor.shop.Mine.Bean.BuyOderDetailBean;
import com.fenlenor.shop.Mine.Bean.HasCaleBean;
import com.fenlenor.shop.Mine.Bean.OrderFileBean;
import com.fenlenor.shop.Mine.Bean.PopuShopPayBean;
import com.fenlenor.shop.Mine.Bean.QueryPayBean;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.BubblePopupWindow;
import com.fenlenor.shop.Utils.CacheDataManager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.FileTypeUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PayResult;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Yunxin.ChatListActivity;

import app.net.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * Every action ends in one of four ways: a reload through onOrderDetails, a child screen, a popup,
 * or finish with RESULT_OK so the caller learns the order changed.
 */
public class BuyOrderDetailsActivity extends Baseacivity {
    @BindView(R.id.rela_order_details_back)
    RelativeLayout relaOrderDetailsBack;
    /**
     * Project row; it is made visible only when the detail reports has_project, and
     * tx_buyorder_project then holds project_name.
     */
    @BindView(R.id.rela_tx_buyorder_project)
    RelativeLayout rela_tx_buyorder_project;
    @BindView(R.id.tx_buyorder_project)
    TextView tx_buyorder_project;

    /**
     * Buyer action bar. When the action list is non-empty it is shown for any egoutype other than
     * 1, and rela_shoporder_bottom takes its place for egoutype 1.
     */
    @BindView(R.id.rela_order_details_bottom)
    RelativeLayout relaOrderDetailsBottom;
    /**
     * Set visible on every successful detail load; nothing in this class hides it again.
     */
    @BindView(R.id.lin_order_details_info)
    LinearLayout lin_order_details_info;
    /**
     * Outer bottom area. Each detail load hides it first and each no-network error hides it; it
     * comes back only for a non-seller egoutype with at least one action label.
     */
    @BindView(R.id.rela_order_bottom)
    RelativeLayout rela_order_bottom;

    /**
     * Status header. Its background drawable marks state 5 as cancelled, 4 as completed, and 1, 2
     * and 3 with the warning drawable.
     */
    @BindView(R.id.rela_order_state)
    RelativeLayout relaOrderState;
    @BindView(R.id.ima_order_process)
    ImageView imaOrderProcess;
    /**
     * Status title, set to 已取消, 已完成, 待发货, 待收货 or 待付款 for states 5, 4, 2, 3 and 1.
     */
    @BindView(R.id.tx_order_details_process)
    TextView txOrderDetailsProcess;
    /**
     * Heading of the delivery attachment grid; it is hidden together with recyDeliver when
     * d_attach is null, the text "null", empty, or fails to parse.
     */
    @BindView(R.id.rela_order_details_one)
    TextView rela_order_details_one;
    /**
     * Shown only when the delivery remark holds real text; otherwise it and txDeliverRemark are
     * hidden.
     */
    @BindView(R.id.tx_order_details_one)
    TextView tx_order_details_two;
    /**
     * The "more" toggle. It is visible only after the action list was cut down to three labels,
     * and its popup content is chosen from isAfter.
     */
    @BindView(R.id.tx_order_pupo)
    TextView tx_order_pupo;


    /**
     * Delivery block. Each state branch sets its visibility first, then the d_time check near the
     * end of the detail callback decides the final value: visible whenever logistics carries a
     * d_time.
     */
    @BindView(R.id.rela_order_details_deliver)
    RelativeLayout relaOrderDetailsDeliver;
    /**
     * Shipping time, filled from logistics d_time in states 3 and 4.
     */
    @BindView(R.id.tx_buyorder_sendtime)
    TextView tx_buyorder_sendtime;
    /**
     * Receipt time, filled from logistics r_time, shown only for state 4.
     */
    @BindView(R.id.tx_buyorder_taketime)
    TextView tx_buyorder_taketime;
    @BindView(R.id.rela_tx_buyorder_sendtime)
    RelativeLayout rela_tx_buyorder_sendtime;
    @BindView(R.id.rela_tx_buyorder_taketime)
    RelativeLayout rela_tx_buyorder_taketime;

    /**
     * Shown only for cancelled orders (state 5) and hidden in every other state branch.
     */
    @BindView(R.id.rela_buyorder_cancletime)
    RelativeLayout rela_buyorder_cancletime;
    @BindView(R.id.tx_buyorder_cancletime)
    TextView tx_buyorder_cancletime;

    /**
     * Payment time row; shown together with view_pay_defout in states 2, 3 and 4, hidden in states
     * 1 and 5.
     */
    @BindView(R.id.rela_tx_buyorder_paytime)
    RelativeLayout rela_tx_buyorder_paytime;
    @BindView(R.id.view_pay_defout)
    View view_pay_defout;
    @BindView(R.id.tx_buyorder_paytime)
    TextView tx_buyorder_paytime;



    /**
     * Three-column grid of delivery attachments parsed from logistics d_attach.
     */
    @BindView(R.id.rela_order_details_deliver_one)
    RecyclerView recyDeliver;
    @BindView(R.id.tx_deliver_remark)
    TextView txDeliverRemark;

    /**
     * Receiver block; name, phone and address come from the logistics object on every load.
     */
    @BindView(R.id.rela_order_details_adress)
    RelativeLayout rela_order_details_adress;
    @BindView(R.id.tx_order_details_peoname)
    TextView txOrderDetailsPeoname;
    @BindView(R.id.tx_order_details_peophone)
    TextView txOrderDetailsPeophone;
    @BindView(R.id.tx_order_details_adress)
    TextView txOrderDetailsAdress;

    @BindView(R.id.rela_order_details_price)
    RelativeLayout rela_order_details_price;
    /**
     * Shop block with the shop name; the product rows below it are rebuilt on every load.
     */
    @BindView(R.id.lin_buyorder_details_shop)
    LinearLayout lin_buyorder_details_shop;
    @BindView(R.id.tx_order_details_shopname)
    TextView txOrderDetailsShopname;
    /**
     * Second place the project name appears; it is written and made visible only when has_project
     * is true.
     */
    @BindView(R.id.rela_order_details_proname)
    TextView tx_order_details_proname;

    /**
     * Product rows, given a new BuyOrderDetailsAdapter over the mall list on each load.
     */
    @BindView(R.id.recy_order_details)
    RecyclerView recyOrderDetails;

    /**
     * Hint line shared by the state texts, the cancel reason and the countdown. Whatever writes
     * last wins, so a running countdown replaces the state text on every tick and hides the line
     * when it finishes.
     */
    @BindView(R.id.tx_order_details_state)
    TextView txOrderDetailsState;

    /**
     * Payer rows, shown only for payment_type 8, holding the paying user's mobile and name.
     */
    @BindView(R.id.tx_name_trpay_one)
    TextView tx_name_trpay_one;
    @BindView(R.id.tx_fk_trpay_one)
    TextView tx_fk_trpay_one;
    @BindView(R.id.rela_trpay_one)
    RelativeLayout rela_trpay_one;
    @BindView(R.id.tx_type_trpay_one)
    TextView tx_type_trpay_one;

    /**
     * Amount block; hidden for cancelled orders, shown for the other four states.
     */
    @BindView(R.id.lin_order_details_pay_money)
    LinearLayout lin_order_details_pay_money;
    @BindView(R.id.lin_order_details_serviece)
    LinearLayout lin_order_details_serviece;

    /**
     * Goods total with a ¥ prefix, from total_amount.
     */
    @BindView(R.id.tx_shop_buyprice)
    TextView tx_shop_buyprice;
    /**
     * Discount; a zero value is shown as "¥x" and anything else as "-¥x".
     */
    @BindView(R.id.tx_shop_buyyh)
    TextView tx_shop_buyyh;
    /**
     * Payment line. Paid states put payment_amount here under 实付款; state 1 puts
     * total_actual_amount under 需付款. No ¥ prefix is added.
     */
    @BindView(R.id.tx_wholePay_price)
    TextView txWholePayPrice;
    @BindView(R.id.tx_wholePay_name)
    TextView txWholePayName;
    /**
     * Each bottom button is hidden at the start of a detail load and shown again only when its
     * label is still in the trimmed action list.
     */
    @BindView(R.id.lin_order_cancel)
    LinearLayout linOrderCancel;
    @BindView(R.id.lin_order_payment)
    LinearLayout linOrderPayment;
    @BindView(R.id.lin_order_receipt)
    LinearLayout linOrderReceipt;

    @BindView(R.id.lin_order_change)
    LinearLayout lin_order_change;
    @BindView(R.id.lin_order_info)
    LinearLayout lin_order_info;
    @BindView(R.id.lin_order_afterdetails)
    LinearLayout lin_order_afterdetails;

    @BindView(R.id.lin_order_maintenance)
    LinearLayout lin_order_maintenance;
    @BindView(R.id.lin_order_after)
    LinearLayout lin_order_after;
    @BindView(R.id.lin_order_evaluat)
    LinearLayout lin_order_evaluat;
    @BindView(R.id.lin_order_invoice)
    LinearLayout lin_order_invoice;
    @BindView(R.id.lin_order_again)
    LinearLayout lin_order_again;

    /**
     * Horizontal strip of order attachments parsed from the detail's attach JSON.
     */
    @BindView(R.id.recy_sample)
    RecyclerView recy_sample;

    /**
     * Pay-amount strip, shown for state 1 with total_actual_amount and a ¥ prefix.
     */
    @BindView(R.id.lin_order_paymoney)
    LinearLayout linOrderPayMoney;
    @BindView(R.id.tx_order_pay_price)
    TextView tx_order_pay_price;

    /**
     * Shop chat button; it needs scode and s_accid from a loaded detail.
     */
    @BindView(R.id.rela_shop_service)
    RelativeLayout rela_shop_service;
    /**
     * Platform chat button; it sends no scode and uses the state text and first item for the order
     * card.
     */
    @BindView(R.id.rela_tj_service)
    RelativeLayout rela_tj_service;
    /**
     * Retry view. Any detail error and the no-network branch of several requests show it in place
     * of the content.
     */
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;

    @BindView(R.id.nest_order_details)
    NestedScrollView nestOrderDetails;
    /**
     * Amount-change row; made visible only while placing buttons, for the 修改商品信息 label with an
     * egoutype other than 1.
     */
    @BindView(R.id.lin_change_money)
    LinearLayout lin_change_money;
    @BindView(R.id.tx_change_price)
    TextView tx_change_price;

    /**
     * Seller bottom area, shown instead of relaOrderDetailsBottom when egoutype is 1 and the
     * action list is non-empty.
     */
    @BindView(R.id.rela_shoporder_bottom)
    RelativeLayout rela_shoporder_bottom;
    /**
     * Copy button; it puts copyordersn, the ordersn echoed by the last detail response, on the
     * clipboard.
     */
    @BindView(R.id.lin_buy_copy)
    LinearLayout lin_buy_copy;
    @BindView(R.id.tx_buy_code)
    TextView tx_buy_code;
    @BindView(R.id.tx_buy_ordertime)
    TextView tx_buy_ordertime;
    /**
     * Buyer remark row; shown only when remark is non-null, not the text "null" and not empty.
     */
    @BindView(R.id.rela_buyorder_remark)
    RelativeLayout rela_buy_remark;
    @BindView(R.id.tx_buyorder_remark)
    TextView tx_buy_remark;

    /**
     * Order type, 项目订单 or 普通订单 depending on has_project.
     */
    @BindView(R.id.tx_buy_type)
    TextView tx_buy_type;
    @BindView(R.id.tx_sample_type)
    TextView tx_sample_type;











    private String Wrningshow;
    /**
     * Last detail payload. It stays null until the first detail load succeeds, which onhasApplyAss
     * checks before reloading; BuyAgain, the after-sale button and onSkipPay read it later.
     */
    private BuyOderDetailBean buybean;
    /**
     * egoutype is copied from the SHOPTYPE preference in initDatas. Value 1 selects the seller
     * texts, adds 修改商品信息 and 填写发货信息 and moves the actions to the seller bar; value 2 adds 再次购买 to
     * cancelled orders and can add 确认收货. source is an intent extra; the value payload makes a
     * successful IM login refresh the launcher badge.
     */
    private String egoutype; private String source;
    /**
     * Copies of detail fields taken on each successful load, except ordersn, which comes from the
     * intent and keys most requests. batch_code keys the batch-level pay and cancel calls, s_accid
     * is the IM account looked up for shop chat, and sku_img and sku_name come from the first mall
     * item and feed the receipt popup, chat card and repair screen.
     */
    private String copyordersn,s_accid,ordersn,sname,status,scode,batch_code,total_actual_amount
            ,payment_amount,refund_amount_balance,order_time,total_amount,sku_img,sku_name;
    private ClipboardManager clipboardManager;

    /**
     * Filled by onhasApplyAss. A positive ass_id wins over complete_ass_id when opening after-sale
     * details, and either one being positive can add the 售后详情 label.
     */
    private int ass_id,complete_ass_id; //售后id
    /**
     * refund 0 lets the after-sale button open AfterSaleTypesActivity, and 1, 2 and 4 give toasts;
     * 0 or 1 also add the 申请售后 label.
     */
    private int refund; //申请售后
    /**
     * repair 1 blocks the repair screen with a deadline toast, and repair 2 keeps 申请维修 out of
     * completed-order labels.
     */
    private int repair; //维修状态
    /**
     * evaluate_state 1 adds the 评价 label and, for completed orders, keeps 售后详情 out.
     */
    private int evaluate_state;//评价状态

    /**
     * These three lists are cleared, and IStages and BILLPRICE set to false, before each reload
     * started by retry, cancel, receipt or a failed payment query.
     */
    private ArrayList<String> statelist = new ArrayList<>(); //状态
    private ArrayList<Integer> speedNolist = new ArrayList<>();
    private ArrayList<Integer> speedlist = new ArrayList<>();

    private Boolean IStages = false;
    private Boolean BILLPRICE = false;
    /**
     * Holds the single running countdown. startCountdown cancels the previous one before creating
     * a new one, and every reload path, doLogin and onDestroy cancel it, so ticks from an earlier
     * load stop writing to the hint line.
     */
    private CountDownTimer countDownTimer;

    /**
     * resonlist holds the server's cancel reasons. resonselect gets one flag per reason each time
     * the reason popup opens and is emptied by its close, cancel and confirm buttons; creason is
     * the last tapped reason, which onCancel sends.
     */
    private List<String> resonlist = new ArrayList<>();//取消理由弹窗
    private List<Boolean> resonselect = new ArrayList<>();//取消理由弹窗
    private String creason = "";

    /**
     * Request code for the edit and shipping screens; a RESULT_OK under this code closes this
     * screen as well.
     */
    private int ORDER_CHANGE=10000004; //修改订单
    /**
     * Each consult unregisters the observer held here before storing a new one, and onPause
     * unregisters the one held at that moment.
     */
    public Observer<StatusCode> loginObserver = null;
    private File file;

    /**
     * Holds whichever multi-shop popup opened last, so the lambdas built with it can dismiss it.
     */
    private PopupWindow popuShopPay;

    private LinearLayoutManager hozimanager;

    /**
     * Tells the "more" popup which labels the trim in onOrderDetails dropped from the front of the
     * button list, so it is computed from the full list before trimming. The tx_order_pupo
     * listener reads it as: 1 = after-sale details and repair, 2 = after-sale details, 3 = repair,
     * 4 = invoice, 101 = invoice, after-sale details and repair, 102 = invoice and after-sale
     * details, 103 = invoice and repair. If a load contains neither after-sale label, it is 4
     * with the invoice and 0 without.
     */
    private int isAfter = 0; //更多弹窗的按钮组合
    /**
     * Only the multi-shop pay popup sets this to 2; onPay and onSkipPay read it to choose between
     * ordersn and batch_code.
     */
    private String payType = "1";//1按订单号支付 2按批次号支付
    /**
     * onTodoPayList sets 1 on the single-order path and the multi-shop popup sets 2, each just
     * before the reason popup opens.
     */
    private String cancleType = "1";//1按订单号取消 2按批次号取消

    /**
     * The what value of Alipay result messages; the same value is removed from the queue before
     * the retry reload, after a failed payment query and in onDestroy.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only status 9000 counts as success; any other status shows the failure toast
                    // without a reload. On success the loading dialog stays up and the server is
                    // asked 1.5 seconds later, since the order state shown afterwards comes from
                    // onPayQueryPay, whose callbacks dismiss the dialog.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showloading();
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new Runnable() {
                                    public void run() {
                                        //支付查询
                                        onPayQueryPay();
                                    }
                                }, 1500
                        );

                    } else {
                        ToastUtil.show(BuyOrderDetailsActivity.this,"支付失败");
                    }

                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * The argument is counted in seconds: ss is 1, so mi is 60 and hh is 3600. For 3725, hour is
     * 1, minute is (3725 - 3600) / 60 = 2 and second is 125 - 120 = 5, giving "01小时02分05秒". Parts
     * under 10 get a leading zero and larger hours are not capped, so 360000 gives "100小时00分00秒";
     * a part that comes out negative is left out.
     */
    public static String formatTime(int ms) {
        int ss = 1;
        int mi = 60 * ss;
        int hh = 60 * mi;
        int hour = ms / hh;
        int minute = (ms - hour * hh) / mi;
        int second = (ms - hour * hh - minute * mi) / ss;
        StringBuffer sb = new StringBuffer();
        if(hour >= 0){
            String s = String.valueOf(hour);
            if(hour < 10){
                s = "0" + s;
            }
            sb.append(s+"小时");
        }
        if(minute >= 0){
            String s = String.valueOf(minute);
            if(minute < 10){
                s = "0" + s;
            }
            sb.append(s+"分");
        }
        if(second >= 0){
            String s = String.valueOf(second);
            if(second < 10){
                s = "0" + s;
            }
            sb.append(s+"秒");
        }
        return sb.toString();
    }
    @Override
    public int setLayout() {
        return R.layout.activity_buyorder_details;
    }

    @Override
    public void initDatas() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // When SHOPTYPE is empty, egoutype keeps its current value, which on a fresh activity is
        // null.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "")!=null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")){
            egoutype= MyApplication.tjhdshop.getString("SHOPTYPE", "");

        }
        Intent intent = getIntent();
        // ordersn keys the detail, after-sale, receipt and payment-query requests and is passed to
        // every child screen opened from here.
        ordersn = intent.getStringExtra("ordersn");

        source = intent.getStringExtra("source");


        //售后申请标识
        onhasApplyAss(ordersn);
        onOrderDetails();
        onCancelReasonList();//取消原因列表
    }

    @Override
    public void processLogic() {
        onClick();

    }

    /**
     * Wires each static listener once. The listeners read fields at click time, so they act on
     * whatever the most recent detail load stored.
     */
    private void onClick() {

        relaOrderDetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppManager reports isPushActivity, MainActivity is opened first, so
                // finishing does not leave the user with no screen below; otherwise the screen
                // just closes.
                if (AppManager.getAppManager().isPushActivity()) {
                    Intent intent = new Intent(baseacivity, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    finish();
                }
            }
        });

        linOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click passes only when IsClickUtils.ischeck returns true; StatisticsBase then
                // logs the label before the action starts.
                if (IsClickUtils.ischeck()){
                    StatisticsBase.insertData("取消订单");
                    // Cancel and pay both go through onTodoPayList, which asks the server whether
                    // the batch holds one order or several shops before any popup opens.
                    onTodoPayList("cancle"); //取消订单
                }
            }
        });

        linOrderReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsClickUtils.ischeck()){
                    StatisticsBase.insertData("确认收货");
                    // The popup shows the first mall item of the last load, whatever the number of
                    // items in the order.
                    onReceiptPupo(sku_img,sku_name); //确认收货

                }
            }
        });
        lin_order_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsClickUtils.ischeck()) {
                    Intent intent=new Intent(BuyOrderDetailsActivity.this,ChangeShopInfoActivity.class);
                    intent.putExtra("ordersn",ordersn);
                    // onActivityResult closes this screen with RESULT_OK when the child returns
                    // RESULT_OK under ORDER_CHANGE.
                    startActivityForResult(intent,ORDER_CHANGE);
                }
            }
        });
        lin_order_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsClickUtils.ischeck()) {
                    Intent intent=new Intent(BuyOrderDetailsActivity.this, SendShopActivity.class);
                    intent.putExtra("ordersn",ordersn);
                    startActivityForResult(intent,ORDER_CHANGE);
                }
            }
        });
        linOrderPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsClickUtils.ischeck()){
                    StatisticsBase.insertData("去付款");
                    onTodoPayList("pay"); //去付款


                }
            }
        });

        lin_buy_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.show(BuyOrderDetailsActivity.this,"复制成功");
                // copyordersn is set by the detail callback, so before the first successful load
                // the clip carries null text.
                ClipData clipData = ClipData.newPlainText("text",copyordersn);
                clipboardManager.setPrimaryClip(clipData);
            }
        });

        tx_order_pupo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> stringlist = new ArrayList<>();
                // Turns isAfter into the labels of the "more" popup; an isAfter of 0 or any other
                // unlisted value gives an empty list.
                if (isAfter==1){
                    stringlist.add("售后详情");
                    stringlist.add("申请维修");
                }else if (isAfter==2){
                    stringlist.add("售后详情");
                }else if (isAfter==3){
                    stringlist.add("申请维修");
                }else if (isAfter==4){
                    stringlist.add("查看发票");
                }else if (isAfter==101){
                    stringlist.add("查看发票");
                    stringlist.add("售后详情");
                    stringlist.add("申请维修");
                }else if (isAfter==102){
                    stringlist.add("查看发票");
                    stringlist.add("售后详情");
                }else if (isAfter==103){
                    stringlist.add("查看发票");
                    stringlist.add("申请维修");
                }

                final BubblePopupWindow window = new BubblePopupWindow(baseacivity);
                View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_evaluat_view, null);
                RecyclerView recy = contentView.findViewById(R.id.recy_order_button);

                recy.setLayoutManager(new LinearLayoutManager(baseacivity));
                recy.setHasFixedSize(true);
                recy.setNestedScrollingEnabled(false);

                OrderButtonAdapter adapter = new OrderButtonAdapter(baseacivity);
                adapter.updataList(stringlist);
                recy.setAdapter(adapter);

                adapter.setOnItemClickListener(new OrderButtonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos, String title) {
                        // The popup items repeat the bottom-button rules: 售后详情 prefers ass_id over
                        // complete_ass_id, 申请维修 is blocked when repair is 1, and 查看发票 opens
                        // InvoiceApplyActivity.
                        if (title.equals("售后详情")){
                            StatisticsBase.insertData("售后详情");
                            Intent intent = new Intent(baseacivity, AfterSaleDetailsActivity.class);
                            if (ass_id>0){
                                intent.putExtra("id", String.valueOf(ass_id));
                            }else {
                                intent.putExtra("id", String.valueOf(complete_ass_id));
                            }
                            startActivity(intent);

                        }else if (title.equals("申请维修")){
                            if (repair==1)
                            {
                                ToastUtil.show(baseacivity,"已过维修期限，如有问题请联系客服。");

                            }else {
                                StatisticsBase.insertData("申请维修");

                                //申请维修的跳转
                                Intent intent = new Intent(baseacivity, RequestRepairActivity.class);
                                intent.putExtra("ordersn", ordersn);
                                intent.putExtra("order_type", "1");
                                intent.putExtra("skuName", sku_name);
                                startActivity(intent);
                            }

                        }else if (title.equals("查看发票")){
                            Intent intent = new Intent(baseacivity, InvoiceApplyActivity.class);
                            intent.putExtra("ordersn", ordersn);
                            intent.putExtra("order_type", "1");
                            startActivity(intent);

                        }
                    }
                });

                // One, two or three entries give a height of 60, 80 or 100 dp; any other count,
                // including 0, leaves the window at its default height.
                if (stringlist.size() == 1) {
                    DensityUtils densityUtils2 = new DensityUtils();
                    int heght = DensityUtils.dip2px(baseacivity, 60);//弹窗高度
                    window.setHeight(heght);
                } else if (stringlist.size() == 2) {
                    DensityUtils densityUtils2 = new DensityUtils();
                    int heght = DensityUtils.dip2px(baseacivity, 80);//弹窗高度
                    window.setHeight(heght);
                } else if (stringlist.size() == 3) {
                    DensityUtils densityUtils2 = new DensityUtils();
                    int heght = DensityUtils.dip2px(baseacivity, 100);//弹窗高度
                    window.setHeight(heght);
                }

                DensityUtils densityUtils2 = new DensityUtils();
                int width = DensityUtils.dip2px(baseacivity, 110);//弹窗宽度
                window.setWidth(width);//弹窗宽度
                window.setBubbleView(contentView);//设置自己的自定义样式
                // The bubble opens above the toggle at offset 0, with a fixed width of 110 dp.
                window.show(tx_order_pupo, Gravity.TOP, 0);
            }
        });
        rela_shop_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("商家客服");
                // Type 1 is the shop chat: scode is sent to the consult endpoint and the shop's IM
                // account s_accid is looked up later.
                onConsult("1",scode);
            }
        });
        rela_tj_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("示例客服");

                // Type 2 passes no scode, so onConsult leaves that key out of the request.
                onConsult("2","");
            }
        });
        lin_order_afterdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("售后详情");

                Intent intent = new Intent(baseacivity, AfterSaleDetailsActivity.class);
                // ass_id is used when positive, otherwise complete_ass_id; both are 0 until
                // onhasApplyAss succeeds, so an early tap sends "0".
                if (ass_id>0){
                    intent.putExtra("id", String.valueOf(ass_id));

                }else {
                    intent.putExtra("id", String.valueOf(complete_ass_id));
                }
                startActivity(intent);
            }
        });
        lin_order_maintenance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //申请维修
                if (repair==1)
                {
                    ToastUtil.show(baseacivity,"已过维修期限，如有问题请联系客服。");
                }else {
                    StatisticsBase.insertData("申请维修");

                    //申请维修的跳转
                    Intent intent = new Intent(baseacivity, RequestRepairActivity.class);
                    intent.putExtra("ordersn", ordersn);
                    intent.putExtra("order_type", "1");
                    intent.putExtra("skuName", sku_name);
                    startActivity(intent);
                }
            }
        });
        lin_order_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //申请售后
                if (refund == 0){
                    StatisticsBase.insertData("申请售后");

                    // The full mall list goes as JSON, so the next screen gets every item of the
                    // order, not just the first.
                    String skulist = new Gson().toJson(buybean.getMall());
                    //售后的跳转
                    Intent intent = new Intent(baseacivity, AfterSaleTypesActivity.class);
                    intent.putExtra("ordersn", ordersn);
                    intent.putExtra("sname", sname);
                    intent.putExtra("state", status);
                    // payment_amount and refund_amount_balance travel as the strings the detail
                    // returned, with no parsing here.
                    intent.putExtra("pay_amount", payment_amount);
                    intent.putExtra("refund_amount_balance", refund_amount_balance);
                    intent.putExtra("order_type","1");
                    intent.putExtra("skulist",skulist);
                    startActivity(intent);

                } else if (refund == 1) {
                    //当前订单已过售后期限，如有疑问请联系客服。
                    ToastUtil.show(baseacivity,"当前订单已过售后期限，如有疑问请联系客服。");

                } else if (refund == 2) {
                    //当前订单已在售后，如有疑问请联系客服。
                    ToastUtil.show(baseacivity,"当前订单已在售后，如有疑问请联系客服。");

                }else if (refund == 4) {

                    //当前订单已完成退款，如有疑问请联系客服。
                    ToastUtil.show(baseacivity,"当前订单已完成退款，如有疑问请联系客服。");

                }
            }


        });

        lin_order_evaluat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("去评价");

                // eva_type and order_type are both 1, the same order_type this screen passes to
                // the invoice and repair screens.
                Intent intent = new Intent(baseacivity, EvaluatedActivity.class);
                intent.putExtra("ordersn", ordersn);
                intent.putExtra("order_type", "1");
                intent.putExtra("eva_type", "1");
                startActivity(intent);
            }
        });
        lin_order_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(baseacivity, InvoiceApplyActivity.class);
                intent.putExtra("ordersn", ordersn);
                intent.putExtra("order_type", "1");
                startActivity(intent);
            }
        });
        lin_order_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuyAgain();
            }
        });

        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops any queued Alipay result before resetting, so a result already in the
                // queue cannot start a payment query after the retry.
                mHandler.removeMessages(SDK_PAY_FLAG);

                statelist.clear();//状态
                speedNolist.clear();
                speedlist.clear();

                IStages = false;
                BILLPRICE = false;

                linOrderCancel.setVisibility(View.GONE);
                linOrderPayment.setVisibility(View.GONE);
                linOrderReceipt.setVisibility(View.GONE);
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                }
                // Reloading only the detail keeps the after-sale flags and cancel reasons from the
                // earlier requests.
                onOrderDetails();
            }
        });


    }

    //咨询
    private void onConsult(String Customer,String id) {
        // Asks the server for the chat target tid of the current IM user, adding scode only for
        // shop chat. A response without tid or with bad JSON throws JSONException, which is
        // swallowed, so the tap then does nothing visible.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_accid",KvDataUtil.GetYXAccid());
        if (!id.isEmpty()){
            map.put("scode",id);
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetConsult;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public void error(String msg, int code) {
                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            // Across this class, codes 10101 and 401 mean an expired login and
                            // open LoginActivity; other codes show the server message when a
                            // network is present, and a missing network gives a generic toast.
                            if (code==10101||code==401){
                                ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            }else {
                                ToastUtil.show(baseacivity,msg);
                            }
                        }else {
                            ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                        }
                    }
                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        try {
                            JSONObject o = new JSONObject(data);
                            String tid = o.getString("tid");
                            onCustomerService(Customer,tid);
                        } catch (JSONException e) {

                        }
                    }
                });

    }
    //进入客服方法
    private void onCustomerService(String Customer,String tid) {
        // Only one observer should stay registered, so the previous one is removed before a new
        // one replaces it; without this, each tap would add another observer and one status event
        // could open several chats.
        if (loginObserver != null) {
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, false);
        }
        loginObserver = new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode code) {
                // wontAutoLogin marks a status the SDK will not recover from by itself, so the
                // user is sent to log in instead of into a chat. Nothing opens until the SDK
                // delivers a status event to this observer.
                if (code.wontAutoLogin()) {
                    ToastUtil.show(BuyOrderDetailsActivity.this,"账号已失效，请重新登录");
                    startActivity(new Intent(BuyOrderDetailsActivity.this, LoginActivity.class));
                } else {
                    // Shop chat needs the shop account's display name and avatar, so it goes
                    // through onUserInfo; platform chat opens at once with a fixed title.
                    if (Customer.equals("1")){
                        ArrayList<String> list = new ArrayList<>();
                        list.add(s_accid);
                        onUserInfo(list,Customer,tid);
                    }else {
                        // Maps state codes 1 to 5 to their labels for the order card; any other
                        // code leaves the label empty.
                        String STATE_ZHIFU = "";
                        if (status.equals("1")) {
                            STATE_ZHIFU = "待付款";
                        } else if (status.equals("2")) {
                            STATE_ZHIFU = "待发货";
                        } else if (status.equals("3")) {
                            STATE_ZHIFU = "待收货";
                        } else if (status.equals("4")) {
                            STATE_ZHIFU = "已完成";
                        } else if (status.equals("5")) {
                            STATE_ZHIFU = "已取消";
                        }
                        // The order card carries ordersn, total_amount, the state label,
                        // order_time and the first item's name and image, serialized with Gson for
                        // ChatListActivity.
                        IMOrderBean bean = new IMOrderBean(ordersn,total_amount,STATE_ZHIFU,order_time,sku_name,sku_img);
                        String params = new Gson().toJson(bean);

                        Intent intent = new Intent(baseacivity, ChatListActivity.class);
                        intent.putExtra("custom_type", "customized_order");
                        intent.putExtra("params", params);
                        intent.putExtra("accId", tid);
                        intent.putExtra("name", "示例商城官方客服");
                        startActivity(intent);
                    }
                }
            }
        };

        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, true);
    }
    //获取云信token
    private void onGetYXToken(String accid) {
        // Refreshes the IM token for accid, stores it with KvDataUtil and logs in with it. Codes
        // 10101 and 401 close every activity before opening login, a stronger reaction than the
        // other requests in this class.
        HashMap<String, Object> map = new HashMap<>();
        map.put("accid",accid);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.refreshYXToken;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<YXUserBean>() {
                    @Override
                    public void error(String msg, int code) {
                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (code==10101||code==401){
                                ToastUtil.show(baseacivity,"账号异地登录");
                                AppManager.getAppManager().finishAllActivity();
                                startActivity(new Intent(baseacivity, LoginActivity.class));

                            }else {
                                ToastUtil.show(baseacivity,msg);
                            }
                        }else {
                            ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                        }

                    }

                    @Override
                    public YXUserBean convert(JsonElement body) {
                        YXUserBean bean = new Gson().fromJson(body, YXUserBean.class);
                        return bean;
                    }

                    @Override
                    public void onSucess(YXUserBean bean) {
                        // The token is stored before the login starts, so it is saved even if
                        // doLogin later fails.
                        KvDataUtil.PutYXtoken(bean.getToken());
                        doLogin(accid,bean.getToken());
                    }
                });

    }
    //登陆到云信
    public void doLogin(String accid, String token) {
        // 登录
        LoginInfo info = new LoginInfo(accid, token);
        // On success the startup requests run again: the countdown is cancelled, after-sale flags
        // and the detail reload, and cancel reasons are fetched again. Login failures and
        // exceptions are ignored without any message.
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo loginInfo) {
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                }
                onhasApplyAss(ordersn);
                onOrderDetails();
                onCancelReasonList();
                // Only a launch marked payload refreshes the launcher badge, using the SDK's total
                // unread count.
                if (source !=null && source.equals("payload")){
                    //设置消息数量
                    BadgeNumberManager.setBadgeNumber(baseacivity,NIMClient.getService(MsgService.class).getTotalUnreadCount());
                }
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        };
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }

    //取消订单
    private void onCancel() {
        // cancleType 1 cancels the single order by ordersn, and 2 cancels the whole batch by
        // batch_code; creason is whatever reason was last tapped in the reason popup.
        HashMap<String, Object> map = new HashMap<>();
        if (cancleType.equals("1"))
        {
            map.put("ordersn",ordersn);
        }else {
            map.put("batch_code",batch_code);
        }

        map.put("cancel_reason",creason);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.MineOrderCancel;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public void error(String msg, int code) {
                        // Server errors only show a toast and leave the screen as it is, while a
                        // missing network swaps in the retry view.
                        if (NetStateUtils.getAPNType(BuyOrderDetailsActivity.this) != 0 && NetStateUtils.isNetworkConnected(BuyOrderDetailsActivity.this)) {
                            if (code==10101||code==401){
                                ToastUtil.show(BuyOrderDetailsActivity.this,"账号已失效，请重新登录");
                                startActivity(new Intent(BuyOrderDetailsActivity.this, LoginActivity.class));

                            }else {
                                ToastUtil.show(BuyOrderDetailsActivity.this,msg);
                            }
                        }else {
                            linNoWork.setVisibility(View.VISIBLE);
                            linNoContent.setVisibility(View.GONE);
                            nestOrderDetails.setVisibility(View.GONE);
                            rela_order_bottom.setVisibility(View.GONE);
                            ToastUtil.show(BuyOrderDetailsActivity.this,"网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        ToastUtil.show(BuyOrderDetailsActivity.this,"订单已取消");

                        // A successful cancel clears per-load state and cancels the countdown
                        // before reloading, so the state-1 cancel countdown stops at once.
                        statelist.clear();//状态
                        speedNolist.clear();
                        speedlist.clear();

                        IStages = false;
                        BILLPRICE = false;

                        linOrderCancel.setVisibility(View.GONE);
                        linOrderPayment.setVisibility(View.GONE);
                        linOrderReceipt.setVisibility(View.GONE);
                        if (countDownTimer!=null){
                            countDownTimer.cancel();
                        }
                        onOrderDetails();
                    }
                });
    }

    //确认收货
    private void onReceipt() {
        // Confirms receipt for this ordersn; the response is parsed as QueryPayBean but only
        // success itself matters, since the screen reloads to show the new state.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn",ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyReceiving;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<QueryPayBean>() {
                    @Override
                    public void error(String msg, int code) {
                        if (NetStateUtils.getAPNType(BuyOrderDetailsActivity.this) != 0 && NetStateUtils.isNetworkConnected(BuyOrderDetailsActivity.this)) {
                            if (code==10101||code==401){
                                ToastUtil.show(BuyOrderDetailsActivity.this,"账号已失效，请重新登录");
                                startActivity(new Intent(BuyOrderDetailsActivity.this, LoginActivity.class));
                            }else {
                                ToastUtil.show(BuyOrderDetailsActivity.this,msg);
                            }
                        }else {
                            linNoWork.setVisibility(View.VISIBLE);
                            linNoContent.setVisibility(View.GONE);
                            nestOrderDetails.setVisibility(View.GONE);
                            rela_order_bottom.setVisibility(View.GONE);
                            ToastUtil.show(BuyOrderDetailsActivity.this,"网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public QueryPayBean convert(JsonElement body) {
                        QueryPayBean bean = new Gson().fromJson(body, QueryPayBean.class);
                        return bean;
                    }

                    @Override
                    public void onSucess(QueryPayBean queryPayBean) {
                        ToastUtil.show(BuyOrderDetailsActivity.this,"订单已确认收货");

                        statelist.clear();//状态
                        speedNolist.clear();
                        speedlist.clear();

                        IStages = false;
                        BILLPRICE = false;

                        linOrderCancel.setVisibility(View.GONE);
                        linOrderPayment.setVisibility(View.GONE);
                        linOrderReceipt.setVisibility(View.GONE);
                        if (countDownTimer!=null){
                            countDownTimer.cancel();
                        }
                        //重新加载
                        onOrderDetails();
                    }
                });
    }

    //确认收货弹窗
    private void onReceiptPupo(String img, String name) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_shopping_takeover, null, false);
        DensityUtils densityUtils = new DensityUtils();
        // 400 dp high and full width, anchored to the bottom of the screen.
        int heght = DensityUtils.dip2px(this, 400);//弹窗高度

        //弹框
        final PopupWindow popuwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, heght);
        // Outside touches do not close it; only the close, cancel and confirm controls do.
        popuwindow.setAnimationStyle(R.style.PopupcularAnim);
        popuwindow.setContentView(contentView);
        popuwindow.setOutsideTouchable(false); //点击空白处不消失弹窗

        //黑色区域设置
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dimming works through the window's alpha set to 0.5, and the dismiss listener puts it
        // back to 1 on every exit path.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        LinearLayout linClose = contentView.findViewById(R.id.lin_shopping_close);
        ImageView imaClose = contentView.findViewById(R.id.ima_shopping_close);
        ImageView imaShopping = contentView.findViewById(R.id.ima_shopping);
        TextView txShoppingName = contentView.findViewById(R.id.tx_shopping_name);
        LinearLayout linCancle = contentView.findViewById(R.id.lin_shopping_cancle);
        LinearLayout linDelete = contentView.findViewById(R.id.lin_shopping_delete);

        txShoppingName.setText(name);
        // The image URL is PictureURL followed by the relative sku_img path stored from the first
        // mall item.
        Glide.with(this).load(BaseUrl.PictureURL + img).into(imaShopping);

        linClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popuwindow.dismiss();
            }
        });
        linCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popuwindow.dismiss();
            }
        });
        linDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before the request restores the window alpha through the dismiss
                // listener, so the screen is not left dim while onReceipt runs.
                popuwindow.dismiss();
                onReceipt();
            }
        });

        //当弹窗消失时将背景色恢复回来
        popuwindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });

        View rooView = LayoutInflater.from(this).inflate(R.layout.activity_buyorder_details, null);
        popuwindow.showAtLocation(rooView, Gravity.BOTTOM, 0, 0);
    }



    //支付
    private void onPay() {
        // Fetches Alipay order parameters for either the order or the whole batch, as payType
        // says. is_pay false ends the screen as already paid without starting the SDK.
        HashMap<String, Object> map = new HashMap<>();
        if (payType.equals("1")){
            map.put("ordersn", ordersn);
        }else {
            map.put("batch_code", batch_code);
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetPayParams;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<PayBuyBean>() {
                    @Override
                    public void error(String msg, int code) {
                        if (NetStateUtils.getAPNType(BuyOrderDetailsActivity.this) != 0 && NetStateUtils.isNetworkConnected(BuyOrderDetailsActivity.this)) {
                            if (code==10101||code==401){
                                ToastUtil.show(BuyOrderDetailsActivity.this,"账号已失效，请重新登录");
                                startActivity(new Intent(BuyOrderDetailsActivity.this, LoginActivity.class));

                            }else {
                                ToastUtil.show(BuyOrderDetailsActivity.this,msg);
                            }
                        }else {
                            linNoWork.setVisibility(View.VISIBLE);
                            linNoContent.setVisibility(View.GONE);
                            nestOrderDetails.setVisibility(View.GONE);
                            rela_order_bottom.setVisibility(View.GONE);
                            ToastUtil.show(BuyOrderDetailsActivity.this,"网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public PayBuyBean convert(JsonElement body) {
                        return new Gson().fromJson(body, PayBuyBean.class);

                    }

                    @Override
                    public void onSucess(PayBuyBean payBuyBean) {
                        // payV2 blocks until the payment flow returns, so it runs on a new thread,
                        // and its result map comes back to the main thread through mHandler with
                        // what set to SDK_PAY_FLAG.
                        if (payBuyBean.getIs_pay()){
                            final Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(BuyOrderDetailsActivity.this);
                                    Map<String, String> result = alipay.payV2(payBuyBean.getParams(), true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }else {
                            // RESULT_OK tells the caller that the order changed before this screen
                            // closes.
                            ToastUtil.show(BuyOrderDetailsActivity.this,"支付成功");
                            setResult(RESULT_OK);
                            finish();
                        }

                    }
                });
    }

    //全部取消原因列表
    private void onCancelReasonList() {
        // The reasons are appended to resonlist rather than replacing it, so every call adds its
        // list after whatever is already there; doLogin calls this again.
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.CancelReasonList;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<List<String>>() {
                    @Override
                    public void error(String msg, int code) {
                        if (NetStateUtils.getAPNType(BuyOrderDetailsActivity.this) != 0 && NetStateUtils.isNetworkConnected(BuyOrderDetailsActivity.this)) {
                            if (code==10101||code==401){
                                ToastUtil.show(BuyOrderDetailsActivity.this,"账号已失效，请重新登录");
                                startActivity(new Intent(BuyOrderDetailsActivity.this, LoginActivity.class));
                            }else {
                                ToastUtil.show(BuyOrderDetailsActivity.this,msg);
                            }
                        }else {
                            ToastUtil.show(BuyOrderDetailsActivity.this,"网络异常，请稍后再试");

                        }
                    }

                    @Override
                    public List<String> convert(JsonElement body) {
                        List<String> list = new Gson().fromJson(body, new TypeToken<List<String>>(){}.getType());
                        return list;
                    }

                    @Override
                    public void onSucess(List<String> bean) {
                        resonlist.addAll(bean);
                    }
                });
    }

    //订单详情
    private void onOrderDetails() {
        // Loads the detail and rebuilds the screen. It resets buttons and sections, stores detail
        // fields, builds the action labels for the state code, picks the "more" popup content,
        // trims the labels to three and finally shows the buttons that remain.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn",ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyOrderDetail;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<BuyOderDetailBean>() {
                    @Override
                    public void error(String msg, int code) {
                        // Any error, server or network, replaces the content with the retry view
                        // before the toast is shown.
                        linNoWork.setVisibility(View.VISIBLE);
                        linNoContent.setVisibility(View.GONE);
                        nestOrderDetails.setVisibility(View.GONE);
                        rela_order_bottom.setVisibility(View.GONE);
                        if (NetStateUtils.getAPNType(BuyOrderDetailsActivity.this) != 0 && NetStateUtils.isNetworkConnected(BuyOrderDetailsActivity.this)) {
                            if (code==10101||code==401){
                                ToastUtil.show(BuyOrderDetailsActivity.this,"账号已失效，请重新登录");
                                startActivity(new Intent(BuyOrderDetailsActivity.this, LoginActivity.class));

                            }else {
                                ToastUtil.show(BuyOrderDetailsActivity.this,msg);
                            }
                        }else {
                            ToastUtil.show(BuyOrderDetailsActivity.this,"网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public BuyOderDetailBean convert(JsonElement body) {
                        BuyOderDetailBean bean = new Gson().fromJson(body, BuyOderDetailBean.class);
                        return bean;
                    }

                    @Override
                    public void onSucess(BuyOderDetailBean buyOderDetailBean) {
                        // Every button and state-dependent row starts hidden here, so a reload
                        // never keeps a button from the previous state.
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.GONE);
                        nestOrderDetails.setVisibility(View.VISIBLE);
                        rela_order_bottom.setVisibility(View.GONE);

                        linOrderCancel.setVisibility(View.GONE);
                        linOrderPayment.setVisibility(View.GONE);
                        linOrderReceipt.setVisibility(View.GONE);
                        lin_order_change.setVisibility(View.GONE);
                        lin_change_money.setVisibility(View.GONE);
                        lin_order_info.setVisibility(View.GONE);
                        lin_order_afterdetails.setVisibility(View.GONE);
                        lin_order_maintenance.setVisibility(View.GONE);
                        lin_order_after.setVisibility(View.GONE);
                        lin_order_evaluat.setVisibility(View.GONE);
                        lin_order_again.setVisibility(View.GONE);
                        lin_order_invoice.setVisibility(View.GONE);
                        txOrderDetailsState.setVisibility(View.GONE);

                        relaOrderState.setVisibility(View.VISIBLE);
                        rela_order_details_price.setVisibility(View.VISIBLE);
                        rela_order_details_adress.setVisibility(View.VISIBLE);
                        lin_order_details_info.setVisibility(View.VISIBLE);
                        lin_buyorder_details_shop.setVisibility(View.VISIBLE);
                        lin_order_afterdetails.setVisibility(View.GONE);
                        lin_order_maintenance.setVisibility(View.GONE);
                        lin_order_after.setVisibility(View.GONE);



                        // Fields are copied before the branches run, because the click handlers
                        // and child screens read the copies, not the bean.
                        buybean = buyOderDetailBean;
                        sname = buybean.getSname();
                        batch_code = buybean.getBatch_code();
                        status = buybean.getState();
                        scode = buybean.getScode();
                        evaluate_state =buybean.getEvaluate_state();
                        total_actual_amount = buybean.getTotal_actual_amount();
                        payment_amount = buybean.getPayment_amount();
                        refund_amount_balance = buybean.getRefund_amount_balance();
                        total_amount = buybean.getTotal_amount();//商品原价
                        s_accid = buybean.getS_accid();
                        // Labels are added in a fixed order per state, and that order matters: the
                        // trim further down keeps only the last three, so the first ones added go
                        // to the "more" popup.
                        ArrayList<String> stringlist = new ArrayList<>();
                        // States: 5 cancelled, 4 completed, 2 awaiting shipment, 3 awaiting
                        // receipt, 1 awaiting payment. Any other code gets no state-specific setup
                        // and no labels.
                        if (buybean.getState().equals("5")) {
                            relaOrderState.setBackgroundResource(R.drawable.order_details_cancel);
                            imaOrderProcess.setBackgroundResource(R.mipmap.buyorder_details_cancel);

                            relaOrderDetailsDeliver.setVisibility(View.GONE);
                            tx_order_pupo.setVisibility(View.GONE);
                            txOrderDetailsProcess.setText("已取消");

                            //取消理由
                            Gson gson = new Gson();
                            // cancel holds a JSON string that is parsed into the Cancel bean here;
                            // its reason is shown after the prefix 取消原因：.
                            BuyOderDetailBean.Cancel cancel = gson.fromJson(buybean.getCancel(), BuyOderDetailBean.Cancel.class);
                            txOrderDetailsState.setVisibility(View.VISIBLE);
                            txOrderDetailsState.setText("取消原因："+cancel.getCancel_reason());

                            // A cancelled order offers only 再次购买, and only for egoutype 2; any
                            // other type leaves the label list empty, which hides the bottom bar.
                            if (egoutype.equals("2")) {
                                stringlist.add("再次购买");
                            }

                            rela_buyorder_cancletime.setVisibility(View.VISIBLE);

                            rela_tx_buyorder_paytime.setVisibility(View.GONE);
                            view_pay_defout.setVisibility(View.GONE);
                            rela_tx_buyorder_sendtime.setVisibility(View.GONE);
                            rela_tx_buyorder_taketime.setVisibility(View.GONE);

                            lin_order_details_pay_money.setVisibility(View.GONE);



                            tx_shop_buyprice.setText("¥"+buyOderDetailBean.getTotal_amount());
                            // The discount string is parsed as a double only to choose the sign:
                            // "0.00" shows as "¥0.00", while "5.50" shows as "-¥5.50". A string
                            // that is not a number throws NumberFormatException.
                            if (Double.parseDouble(buyOderDetailBean.getTotal_discount_amount())==0){
                                tx_shop_buyyh.setText("¥"+buyOderDetailBean.getTotal_discount_amount());
                            }else {
                                tx_shop_buyyh.setText("-¥"+buyOderDetailBean.getTotal_discount_amount());
                            }

                        } else if (buybean.getState().equals("4")) {
                            //交易成功
                            relaOrderState.setBackgroundResource(R.drawable.order_details_completed);
                            // Completed orders show the delivery block together with the send and
                            // receive times.
                            imaOrderProcess.setBackgroundResource(R.mipmap.order_details_completed);
                            relaOrderDetailsDeliver.setVisibility(View.VISIBLE);
                            txOrderDetailsProcess.setText("已完成");

                            // A positive refund_amount_balance adds 查看发票: "12.50" adds it, while
                            // "0.00" does not.
                            if (Double.parseDouble(refund_amount_balance)>0){
                                stringlist.add("查看发票");
                            }
                            // After-sale details are offered only while evaluate_state is not 1,
                            // so an order waiting for review shows 评价 instead.
                            if (ass_id>0 && evaluate_state !=1)
                            {
                                stringlist.add("售后详情");

                            }else if (complete_ass_id >0 && evaluate_state !=1){
                                stringlist.add("售后详情");
                            }

                            // Any repair value except 2 adds 申请维修; value 1 still adds it, and the
                            // click then shows the deadline toast.
                            if (repair != 2){
                                stringlist.add("申请维修");
                            }

                            if (refund == 0 ||refund==1)
                            {
                                stringlist.add("申请售后");
                            }
                            if (evaluate_state==1)
                            {
                                stringlist.add("评价");
                            }

                            // 再次购买 is always the last completed-order label, so it always survives
                            // the trim to three.
                            stringlist.add("再次购买");

                            txOrderDetailsState.setVisibility(View.VISIBLE);
                            if (egoutype.equals("1")){
                                txOrderDetailsState.setText("用户已收货，订单完成");
                            }else {
                                txOrderDetailsState.setText("订单完成，感谢您购买本次商品");

                            }
                            rela_tx_buyorder_paytime.setVisibility(View.VISIBLE);
                            view_pay_defout.setVisibility(View.VISIBLE);
                            tx_buyorder_paytime.setText(buyOderDetailBean.getPayment_time());
                            // Codes 1 to 8 map to payment labels; any other code leaves the label
                            // empty. Only code 8 shows the payer rows.
                            String payment_type = buyOderDetailBean.getPayment_type();
                            String u_type = "";
                            if (payment_type.equals("1")){
                                u_type = "支付宝";
                            }else if (payment_type.equals("2")){
                                u_type = "微信";
                            }else if (payment_type.equals("3")){
                                u_type = "银联";
                            }else if (payment_type.equals("4")){
                                u_type = "线下付款";
                            }else if (payment_type.equals("5")){
                                u_type = "对公转账";
                            }else if (payment_type.equals("6")){
                                u_type = "管理员系统支付";
                            }else if (payment_type.equals("7")){
                                u_type = "免支付";
                            }else if (payment_type.equals("8")){
                                u_type = "支付宝-好友代付";

                            }
                            tx_type_trpay_one.setText(u_type);
                            if (payment_type.equals("8"))
                            {
                                rela_trpay_one.setVisibility(View.VISIBLE);
                                tx_fk_trpay_one.setText(buyOderDetailBean.getPayment_user_mobile());
                                tx_name_trpay_one.setText(buyOderDetailBean.getPayment_user_name());

                            }else {
                                rela_trpay_one.setVisibility(View.GONE);
                            }




                            rela_tx_buyorder_sendtime.setVisibility(View.VISIBLE);
                            // Both times come from the logistics object; r_time is shown only for
                            // completed orders.
                            tx_buyorder_sendtime.setText(buybean.getLogistics().getD_time());
                            rela_tx_buyorder_taketime.setVisibility(View.VISIBLE);
                            tx_buyorder_taketime.setText(buybean.getLogistics().getR_time());
                            rela_buyorder_cancletime.setVisibility(View.GONE);

                            lin_order_details_pay_money.setVisibility(View.VISIBLE);


                            tx_shop_buyprice.setText("¥"+buyOderDetailBean.getTotal_amount());
                            if (Double.parseDouble(buyOderDetailBean.getTotal_discount_amount())==0){
                                tx_shop_buyyh.setText("¥"+buyOderDetailBean.getTotal_discount_amount());
                            }else {
                                tx_shop_buyyh.setText("-¥"+buyOderDetailBean.getTotal_discount_amount());

                            }
                            txWholePayName.setText("实付款");
                            // payment_amount is shown as received, without a ¥ prefix.
                            txWholePayPrice.setText(buyOderDetailBean.getPayment_amount());



                        } else if (buybean.getState().equals("2")) {
                            relaOrderState.setBackgroundResource(R.drawable.order_details_warning);
                            imaOrderProcess.setBackgroundResource(R.mipmap.order_details_process);
                            //待发货
                            relaOrderDetailsDeliver.setVisibility(View.GONE);
                            tx_order_pupo.setVisibility(View.GONE);
                            txOrderDetailsProcess.setText("待发货");

                            // Awaiting-shipment labels: invoice when a refund balance exists,
                            // after-sale details when either after-sale id is positive, and 申请售后
                            // when refund is 0 or 1. Every one of the three branches adds 申请售后
                            // under the same refund check.
                            if (Double.parseDouble(refund_amount_balance)>0){
                                stringlist.add("查看发票");
                            }
                            if (ass_id>0)
                            {
                                stringlist.add("售后详情");
                                if (refund == 0 ||refund==1)
                                {
                                    stringlist.add("申请售后");
                                }
                            }else if (complete_ass_id >0){
                                stringlist.add("售后详情");
                                if (refund == 0 ||refund==1)
                                {
                                    stringlist.add("申请售后");
                                }
                            }else if(refund == 0 ||refund==1){
                                stringlist.add("申请售后");
                            }


                            txOrderDetailsState.setVisibility(View.VISIBLE);
                            // For egoutype 1, 填写发货信息 is appended last, so the seller's shipping
                            // button survives any trim.
                            if (egoutype.equals("1")){
                                stringlist.add("填写发货信息");
                                txOrderDetailsState.setText("用户已付款，请尽快配送商品");
                            }else {
                                txOrderDetailsState.setText("您已付款，商家会尽快为您配送商品");

                            }
                            rela_tx_buyorder_paytime.setVisibility(View.VISIBLE);
                            view_pay_defout.setVisibility(View.VISIBLE);
                            tx_buyorder_paytime.setText(buyOderDetailBean.getPayment_time());
                            String payment_type = buyOderDetailBean.getPayment_type();
                            String u_type = "";
                            if (payment_type.equals("1")){
                                u_type = "支付宝";
                            }else if (payment_type.equals("2")){
                                u_type = "微信";
                            }else if (payment_type.equals("3")){
                                u_type = "银联";
                            }else if (payment_type.equals("4")){
                                u_type = "线下付款";
                            }else if (payment_type.equals("5")){
                                u_type = "对公转账";
                            }else if (payment_type.equals("6")){
                                u_type = "管理员系统支付";
                            }else if (payment_type.equals("7")){
                                u_type = "免支付";
                            }else if (payment_type.equals("8")){
                                u_type = "支付宝-好友代付";

                            }
                            tx_type_trpay_one.setText(u_type);
                            if (payment_type.equals("8"))
                            {
                                rela_trpay_one.setVisibility(View.VISIBLE);
                                tx_fk_trpay_one.setText(buyOderDetailBean.getPayment_user_mobile());
                                tx_name_trpay_one.setText(buyOderDetailBean.getPayment_user_name());

                            }else {
                                rela_trpay_one.setVisibility(View.GONE);
                            }



                            // Send, receive and cancel time rows stay hidden until the order
                            // ships.
                            rela_tx_buyorder_sendtime.setVisibility(View.GONE);
                            rela_tx_buyorder_taketime.setVisibility(View.GONE);
                            rela_buyorder_cancletime.setVisibility(View.GONE);

                            lin_order_details_pay_money.setVisibility(View.VISIBLE);


                            tx_shop_buyprice.setText("¥"+buyOderDetailBean.getTotal_amount());
                            if (Double.parseDouble(buyOderDetailBean.getTotal_discount_amount())==0){
                                tx_shop_buyyh.setText("¥"+buyOderDetailBean.getTotal_discount_amount());
                            }else {
                                tx_shop_buyyh.setText("-¥"+buyOderDetailBean.getTotal_discount_amount());

                            }
                            txWholePayName.setText("实付款");
                            txWholePayPrice.setText(buyOderDetailBean.getPayment_amount());

                        } else if (buybean.getState().equals("3")) {
                            //待收货
                            relaOrderState.setBackgroundResource(R.drawable.order_details_warning);
                            imaOrderProcess.setBackgroundResource(R.mipmap.order_details_process);
                            relaOrderDetailsDeliver.setVisibility(View.VISIBLE);
                            tx_order_pupo.setVisibility(View.GONE);
                            txOrderDetailsProcess.setText("待收货");

                            // Awaiting receipt: the same invoice and after-sale rules as awaiting
                            // shipment, but 确认收货 is added only when there is no after-sale record
                            // and egoutype is 2.
                            if (Double.parseDouble(refund_amount_balance)>0){
                                stringlist.add("查看发票");
                            }
                            if (ass_id>0)
                            {
                                stringlist.add("售后详情");
                                if (refund == 0 ||refund==1)
                                {
                                    stringlist.add("申请售后");
                                }
                            }else if (complete_ass_id >0){
                                stringlist.add("售后详情");
                                if (refund == 0 ||refund==1)
                                {
                                    stringlist.add("申请售后");
                                }
                            }else {
                                if (refund == 0 ||refund==1)
                                {
                                    stringlist.add("申请售后");
                                }

                                if (egoutype.equals("2")) {
                                    stringlist.add("确认收货");
                                }
                            }

                            // Only the seller sees a fixed state text here; for buyers the line
                            // stays hidden unless the countdown below shows it.
                            if (egoutype.equals("1")){
                                txOrderDetailsState.setVisibility(View.VISIBLE);
                                txOrderDetailsState.setText("您已发货，等待用户收货");
                            }
                            rela_tx_buyorder_paytime.setVisibility(View.VISIBLE);
                            view_pay_defout.setVisibility(View.VISIBLE);
                            tx_buyorder_paytime.setText(buyOderDetailBean.getPayment_time());
                            String payment_type = buyOderDetailBean.getPayment_type();
                            String u_type = "";
                            if (payment_type.equals("1")){
                                u_type = "支付宝";
                            }else if (payment_type.equals("2")){
                                u_type = "微信";
                            }else if (payment_type.equals("3")){
                                u_type = "银联";
                            }else if (payment_type.equals("4")){
                                u_type = "线下付款";
                            }else if (payment_type.equals("5")){
                                u_type = "对公转账";
                            }else if (payment_type.equals("6")){
                                u_type = "管理员系统支付";
                            }else if (payment_type.equals("7")){
                                u_type = "免支付";
                            }else if (payment_type.equals("8")){
                                u_type = "支付宝-好友代付";

                            }
                            tx_type_trpay_one.setText(u_type);
                            if (payment_type.equals("8"))
                            {
                                rela_trpay_one.setVisibility(View.VISIBLE);
                                tx_fk_trpay_one.setText(buyOderDetailBean.getPayment_user_mobile());
                                tx_name_trpay_one.setText(buyOderDetailBean.getPayment_user_name());

                            }else {
                                rela_trpay_one.setVisibility(View.GONE);
                            }


                            rela_tx_buyorder_sendtime.setVisibility(View.VISIBLE);
                            tx_buyorder_sendtime.setText(buybean.getLogistics().getD_time());
                            rela_tx_buyorder_taketime.setVisibility(View.GONE);
                            rela_buyorder_cancletime.setVisibility(View.GONE);

                            lin_order_details_pay_money.setVisibility(View.VISIBLE);


                            tx_shop_buyprice.setText("¥"+buyOderDetailBean.getTotal_amount());
                            if (Double.parseDouble(buyOderDetailBean.getTotal_discount_amount())==0){
                                tx_shop_buyyh.setText("¥"+buyOderDetailBean.getTotal_discount_amount());
                            }else {
                                tx_shop_buyyh.setText("-¥"+buyOderDetailBean.getTotal_discount_amount());

                            }
                            txWholePayName.setText("实付款");
                            txWholePayPrice.setText(buyOderDetailBean.getPayment_amount());
                            // With a schedule, the countdown replaces the hint text with the time
                            // left before automatic receipt.
                            if (buyOderDetailBean.getSchedule().isSchedule()){
                                startCountdown(buyOderDetailBean.getSchedule().getSchedule_time(),buyOderDetailBean.getState());

                            }

                        } else if (buybean.getState().equals("1")) {
                            // Awaiting payment: sellers get only 修改商品信息, everyone else gets 取消订单
                            // and 去付款; neither list can reach the trim.
                            if (egoutype.equals("1")){
                                stringlist.add("修改商品信息");

                            }else {
                                stringlist.add("取消订单");
                                stringlist.add("去付款");
                            }
                            relaOrderState.setBackgroundResource(R.drawable.order_details_warning);
                            imaOrderProcess.setBackgroundResource(R.mipmap.order_details_process);
                            //待付款
                            linOrderPayMoney.setVisibility(View.VISIBLE);
                            tx_order_pay_price.setText("¥"+buybean.getTotal_actual_amount());
                            relaOrderDetailsDeliver.setVisibility(View.GONE);
                            tx_order_pupo.setVisibility(View.GONE);
                            txOrderDetailsProcess.setText("待付款");

                            rela_tx_buyorder_paytime.setVisibility(View.GONE);
                            view_pay_defout.setVisibility(View.GONE);
                            rela_tx_buyorder_sendtime.setVisibility(View.GONE);
                            rela_tx_buyorder_taketime.setVisibility(View.GONE);
                            rela_buyorder_cancletime.setVisibility(View.GONE);

                            lin_order_details_pay_money.setVisibility(View.VISIBLE);


                            tx_shop_buyprice.setText("¥"+buyOderDetailBean.getTotal_amount());
                            if (Double.parseDouble(buyOderDetailBean.getTotal_discount_amount())==0){
                                tx_shop_buyyh.setText("¥"+buyOderDetailBean.getTotal_discount_amount());
                            }else {
                                tx_shop_buyyh.setText("-¥"+buyOderDetailBean.getTotal_discount_amount());

                            }
                            // Unpaid orders show total_actual_amount as the amount due and in the
                            // change-amount text.
                            txWholePayName.setText("需付款 ");
                            txWholePayPrice.setText(buybean.getTotal_actual_amount());

                            tx_change_price.setText("¥"+buybean.getTotal_actual_amount());

                            // With a schedule, the countdown shows the time left before automatic
                            // cancellation.
                            if (buyOderDetailBean.getSchedule().isSchedule()){
                                startCountdown(buyOderDetailBean.getSchedule().getSchedule_time(),buyOderDetailBean.getState());

                            }
                        }

                        //根据按钮组合决定更多弹窗的内容
                        if (stringlist.contains("售后详情") && stringlist.contains("申请售后"))
                        {
                            // Worked case for a completed order with refund balance 10.00, ass_id
                            // 5, evaluate_state 0, repair 0 and refund 0: the labels are 查看发票,
                            // 售后详情, 申请维修, 申请售后, 再次购买. Five is not more than five, so isAfter is
                            // 102, and the trim keeps 申请维修, 申请售后, 再次购买 while the popup offers 查看发票
                            // and 售后详情.
                            if (stringlist.contains("查看发票")){
                                if (stringlist.size() > 5) {
                                    isAfter = 101;
                                }else {
                                    isAfter = 102;
                                }
                            }else {
                                isAfter = 1;
                            }
                        }else {
                            // Starts at 4 with an invoice label, else 0, then lets the after-sale
                            // labels override. Worked case: 查看发票, 申请维修, 申请售后, 评价, 再次购买 contains
                            // 申请售后 and the invoice with five labels, so isAfter is 103. The trim
                            // keeps the last three and the popup offers the invoice and repair.
                            isAfter = stringlist.contains("查看发票") ? 4 : 0;
                            if (stringlist.contains("售后详情")){
                                if (stringlist.contains("查看发票")){
                                    isAfter = 102;
                                }else {
                                    isAfter = 2;
                                }
                            }
                            if (stringlist.contains("申请售后")){
                                if (stringlist.contains("查看发票")){
                                    if (stringlist.size() >= 5) {
                                        isAfter = 103;
                                    }else {
                                        isAfter = 4;
                                    }
                                }else {
                                    isAfter = 3;
                                }

                            }
                        }

                        //更改布局状态
                        if (stringlist.size() > 3) {
                            // Removing index 0 until three labels remain keeps the last three
                            // added; with five labels the first two are dropped.
                            while (stringlist.size() > 3) {
                                stringlist.remove(0);
                            }
                            tx_order_pupo.setVisibility(View.VISIBLE);

                        } else {
                            tx_order_pupo.setVisibility(View.GONE);
                        }
                        // The receiver fields are filled for every state, cancelled orders
                        // included.
                        txOrderDetailsPeoname.setText(buybean.getLogistics().getR_name());
                        txOrderDetailsPeophone.setText(buybean.getLogistics().getR_tel());
                        txOrderDetailsAdress.setText(buybean.getLogistics().getR_address());



                        // attach is a JSON array of file objects; an empty or null value leaves
                        // the strip untouched, and a parse error is swallowed the same way.
                        String attach = buybean.getAttach();

                        if (attach!= null && !attach.isEmpty())
                        {
                            try {
                                JSONArray array = new JSONArray(attach);

                                ArrayList<OrderFileBean> attachList = new ArrayList<>();
                                Gson gson = new Gson();

                                for (int i = 0; i < array.length(); i++) {
                                    attachList.add(gson.fromJson(array.get(i).toString(), OrderFileBean.class));
                                }


                                LinearLayoutManager layoutManager = new LinearLayoutManager(baseacivity);
                                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平
                                recy_sample.setLayoutManager(layoutManager);
                                // The recycler survives reloads, so the spacing decoration is
                                // added only once; without the check, every reload would widen the
                                // gaps.
                                if (recy_sample.getItemDecorationCount() == 0) {
                                    recy_sample.addItemDecoration(new SpaceItemDecoration(10));
                                }
                                recy_sample.setHasFixedSize(true);
                                recy_sample.setNestedScrollingEnabled(false);

                                AfterSaleDeliverAdapter adapter = new AfterSaleDeliverAdapter(baseacivity, attachList);
                                recy_sample.setAdapter(adapter);
                                adapter.setOnItemClickListener(new AfterSaleDeliverAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int pos) {
                                        if (IsClickUtils.ischeck())
                                        {
                                            // The explanation banner is shown before the
                                            // permission request and dismissed in both the granted
                                            // and the denied callback.
                                            TopWindowUtils.show(baseacivity,"文件管理权限使用说明:","示例商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");

                                            XXPermissions request = XXPermissions.with(baseacivity);
                                            request.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                                            //发起请求
                                            request.request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(List<String> granted, boolean isAll) {
                                                    // isAll is true only when every requested permission
                                                    // was granted; a partial grant opens the system
                                                    // permission page for the user to finish.
                                                    if (isAll)
                                                    {
                                                        // Images open the viewer at the clicked image's
                                                        // index among the images alone: for a.jpg, b.pdf,
                                                        // c.png, clicking c.png gives [a.jpg, c.png] with
                                                        // position 1. Other files, MP4 aside, are downloaded
                                                        // under their display name; a click on an MP4 does
                                                        // nothing here.
                                                        if (FileTypeUtils.Image(attachList.get(pos).getUrl()))
                                                        {
                                                            ArrayList<String> objectlist = new ArrayList<>();
                                                            int position = 0;
                                                            for (int i = 0; i < attachList.size(); i++) {
                                                                if (FileTypeUtils.Image(attachList.get(i).getUrl()))
                                                                {
                                                                    objectlist.add(attachList.get(i).getUrl());
                                                                }
                                                            }
                                                            for (int i = 0; i < objectlist.size(); i++) {
                                                                if (objectlist.get(i).equals(attachList.get(pos).getUrl())) {
                                                                    position = i;
                                                                }
                                                            }
                                                            Intent intent = new Intent(baseacivity, OrderPhotoActivity.class);
                                                            intent.putExtra("position", position);
                                                            intent.putStringArrayListExtra("photo", objectlist);
                                                            intent.putExtra("total", objectlist.size());
                                                            startActivity(intent);
                                                        }else if (!FileTypeUtils.MP4((attachList.get(pos).getUrl())))
                                                        {
                                                            //既不是图片也不是视频的文件点击下载
                                                            DownFile(BaseUrl.UploadURL + attachList.get(pos).getUrl(),attachList.get(pos).getName());
                                                        }
                                                    }else {
                                                        ToastUtil.show(baseacivity,"获取部分权限成功，但部分权限未正常授予");
                                                        XXPermissions.startPermissionActivity(baseacivity,granted);
                                                    }
                                                    TopWindowUtils.dismiss();
                                                }

                                                @Override
                                                public void onDenied(List<String> denied, boolean never) {
                                                    ToastUtil.show(baseacivity,"权限获取失败");
                                                    TopWindowUtils.dismiss();
                                                }
                                            });
                                        }

                                    }


                                });
                            } catch (JSONException e) {

                            }

                        }

                        txOrderDetailsShopname.setText(buyOderDetailBean.getSname());
                        // get(0) assumes the mall list holds at least one item; that item's image
                        // and name feed the receipt popup, chat card and repair screen.
                        sku_img = buyOderDetailBean.getMall().get(0).getSku_img();
                        sku_name = buyOderDetailBean.getMall().get(0).getSku_name();
                        LinearLayoutManager manager = new LinearLayoutManager(BuyOrderDetailsActivity.this);
                        recyOrderDetails.setLayoutManager(manager);
                        recyOrderDetails.setNestedScrollingEnabled(false);
                        recyOrderDetails.setHasFixedSize(true);
                        BuyOrderDetailsAdapter adapter = new BuyOrderDetailsAdapter(BuyOrderDetailsActivity.this, buyOderDetailBean.getMall());
                        recyOrderDetails.setAdapter(adapter);

                        // This check runs after the state branch, so any order whose logistics has
                        // a d_time shows the delivery block, even when the branch hid it.
                        if (buybean.getLogistics().getD_time() != null) {
                            try {

                                relaOrderDetailsDeliver.setVisibility(View.VISIBLE);
                                rela_order_details_one.setVisibility(View.VISIBLE);
                                recyDeliver.setVisibility(View.VISIBLE);

                                String s = buybean.getLogistics().getD_attach();
                                // The text "null" is treated like a missing value, since the
                                // server may send it as a string.
                                if (s != null && !s.equals("null") && !s.isEmpty())
                                {
                                    ArrayList<OrderFileBean> attachlist = new ArrayList<>();
                                    JSONArray jsonArray;
                                    try {
                                        jsonArray = new JSONArray(s);
                                    } catch (JSONException e) {
                                        jsonArray = new JSONArray();
                                    }

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        OrderFileBean bean = new OrderFileBean();
                                        // Each element may be an object with a url key or a plain
                                        // string; a failed object parse falls back to the string
                                        // form, and an error there hides the whole delivery block
                                        // through the outer catch.
                                        try {
                                            bean.setUrl(new JSONObject(jsonArray.get(i).toString()).getString("url"));
                                        } catch (JSONException e) {
                                            bean.setUrl(jsonArray.getString(i));
                                        }
                                        attachlist.add(bean);
                                    }

                                    // The delivery grid has three columns and 15 spacing, with the
                                    // decoration added only once for the same reason as the
                                    // attachment strip.
                                    GridLayoutManager manager1 = new GridLayoutManager(BuyOrderDetailsActivity.this,3);
                                    recyDeliver.setLayoutManager(manager1);
                                    if (recyDeliver.getItemDecorationCount() == 0) {
                                        recyDeliver.addItemDecoration(new SpaceItemDecoration(15));
                                    }
                                    recyDeliver.setHasFixedSize(true);
                                    recyDeliver.setNestedScrollingEnabled(false);

                                    OrderDeliverAdapter adapter1 = new OrderDeliverAdapter(BuyOrderDetailsActivity.this, attachlist);
                                    recyDeliver.setAdapter(adapter1);
                                    adapter1.setOnItemClickListener(new OrderDeliverAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int pos) {
                                            if (IsClickUtils.ischeck())
                                            {
                                                TopWindowUtils.show(BuyOrderDetailsActivity.this,"文件管理权限使用说明:","示例商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");

                                                XXPermissions request = XXPermissions.with(BuyOrderDetailsActivity.this);
                                                request.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                                                //发起请求
                                                request.request(new OnPermissionCallback() {
                                                    @Override
                                                    public void onGranted(List<String> granted, boolean isAll) {
                                                        if (isAll)
                                                        {
                                                            // Same viewer and download rules as the order
                                                            // attachments, except that the download is named
                                                            // after the URL, since these entries carry no
                                                            // display name; DownFile keeps only its last path
                                                            // segment.
                                                            if (FileTypeUtils.Image(attachlist.get(pos).getUrl()))
                                                            {
                                                                ArrayList<String> objectlist = new ArrayList<>();
                                                                int position = 0;
                                                                for (int i = 0; i < attachlist.size(); i++) {
                                                                    if (FileTypeUtils.Image(attachlist.get(i).getUrl()))
                                                                    {
                                                                        objectlist.add(attachlist.get(i).getUrl());
                                                                    }
                                                                }
                                                                for (int i = 0; i < objectlist.size(); i++) {
                                                                    if (objectlist.get(i).equals(attachlist.get(pos).getUrl())) {
                                                                        position = i;
                                                                    }
                                                                }
                                                                Intent intent = new Intent(BuyOrderDetailsActivity.this, OrderPhotoActivity.class);
                                                                intent.putExtra("position", position);
                                                                intent.putStringArrayListExtra("photo", objectlist);
                                                                intent.putExtra("total", objectlist.size());
                                                                startActivity(intent);
                                                            }else if (!FileTypeUtils.MP4((attachlist.get(pos).getUrl())))
                                                            {
                                                                //既不是图片也不是视频的文件点击下载
                                                                DownFile(BaseUrl.UploadURL + attachlist.get(pos).getUrl(),attachlist.get(pos).getUrl());
                                                            }
                                                        }else {
                                                            ToastUtil.show(BuyOrderDetailsActivity.this,"获取部分权限成功，但部分权限未正常授予");
                                                            XXPermissions.startPermissionActivity(BuyOrderDetailsActivity.this,granted);
                                                        }
                                                        TopWindowUtils.dismiss();
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> denied, boolean never) {
                                                        ToastUtil.show(BuyOrderDetailsActivity.this,"权限获取失败");
                                                        TopWindowUtils.dismiss();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }else {
                                    rela_order_details_one.setVisibility(View.GONE);
                                    recyDeliver.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {
                                relaOrderDetailsDeliver.setVisibility(View.GONE);
                                rela_order_details_one.setVisibility(View.GONE);
                                recyDeliver.setVisibility(View.GONE);
                            }

                            // The remark row hides for null, the text "null" and empty; a remark
                            // shows both the heading view and the text.
                            if (buybean.getLogistics().getD_remark() != null && !buybean.getLogistics().getD_remark().equals("null") && !buybean.getLogistics().getD_remark().equals(""))
                            {
                                tx_order_details_two.setVisibility(View.VISIBLE);
                                txDeliverRemark.setText(buybean.getLogistics().getD_remark());

                            }else {
                                tx_order_details_two.setVisibility(View.GONE);
                                txDeliverRemark.setVisibility(View.GONE);
                            }
                        } else {
                            relaOrderDetailsDeliver.setVisibility(View.GONE);
                            rela_order_details_one.setVisibility(View.GONE);
                            recyDeliver.setVisibility(View.GONE);
                        }


                        //是否项目订单
                        if (buyOderDetailBean.isHas_project()){
                            // Project orders show the project name in two places and the type text
                            // 项目订单.
                            rela_tx_buyorder_project.setVisibility(View.VISIBLE);
                            tx_order_details_proname.setVisibility(View.VISIBLE);
                            tx_order_details_proname.setText(buyOderDetailBean.getProject_name());
                            tx_buyorder_project.setText(buyOderDetailBean.getProject_name());
                            tx_buy_type.setText("项目订单");
                        }else {
                            rela_tx_buyorder_project.setVisibility(View.GONE);
                            tx_buy_type.setText("普通订单");
                        }

                        tx_sample_type.setText(buyOderDetailBean.getType_word());

                        // copyordersn and order_time are taken from the response, not the intent,
                        // so the copy button and the chat card use the server's values.
                        copyordersn = buyOderDetailBean.getOrdersn();
                        order_time = buyOderDetailBean.getOrder_time();
                        tx_buy_code.setText(buyOderDetailBean.getOrdersn());
                        tx_buy_ordertime.setText(buyOderDetailBean.getOrder_time());
                        if (buyOderDetailBean.getRemark()!=null&&!buyOderDetailBean.getRemark().equals("null")&&!buyOderDetailBean.getRemark().equals(""))
                        {
                            rela_buy_remark.setVisibility(View.VISIBLE);
                            tx_buy_remark.setText(buyOderDetailBean.getRemark());

                        }else {
                            rela_buy_remark.setVisibility(View.GONE);
                        }

                        //是否显示底部
                        if (stringlist.size() > 0) {
                            // Seller type 1 never sees rela_order_bottom, but still gets
                            // rela_shoporder_bottom when labels exist; with no labels only
                            // rela_order_bottom is hidden here.
                            if (egoutype.equals("1")){
                                //卖家订单，不显示底部
                                rela_order_bottom.setVisibility(View.GONE);

                            }else {
                                rela_order_bottom.setVisibility(View.VISIBLE);
                            }

                            if (egoutype.equals("1")){
                                rela_shoporder_bottom.setVisibility(View.VISIBLE);
                                relaOrderDetailsBottom.setVisibility(View.GONE);
                            }else {
                                rela_shoporder_bottom.setVisibility(View.GONE);
                                relaOrderDetailsBottom.setVisibility(View.VISIBLE);
                            }
                            // Each surviving label shows exactly one button; labels without a
                            // matching branch show nothing.
                            for (int i = 0; i < stringlist.size(); i++) {
                                if (stringlist.get(i).equals("取消订单")) {
                                    linOrderCancel.setVisibility(View.VISIBLE);
                                } else if (stringlist.get(i).equals("去付款")) {
                                    linOrderPayment.setVisibility(View.VISIBLE);
                                } else if (stringlist.get(i).equals("确认收货")) {
                                    linOrderReceipt.setVisibility(View.VISIBLE);
                                }else if (stringlist.get(i).equals("修改商品信息")) {
                                    lin_order_change.setVisibility(View.VISIBLE);
                                    if (!egoutype.equals("1")){
                                        lin_change_money.setVisibility(View.VISIBLE);
                                    }
                                }else if (stringlist.get(i).equals("填写发货信息")) {
                                    lin_order_info.setVisibility(View.VISIBLE);
                                }else if (stringlist.get(i).equals("售后详情")) {
                                    lin_order_afterdetails.setVisibility(View.VISIBLE);
                                }else if (stringlist.get(i).equals("申请维修")) {
                                    lin_order_maintenance.setVisibility(View.VISIBLE);
                                }else if (stringlist.get(i).equals("申请售后")) {
                                    lin_order_after.setVisibility(View.VISIBLE);
                                }else if (stringlist.get(i).equals("评价")) {
                                    lin_order_evaluat.setVisibility(View.VISIBLE);
                                }else if (stringlist.get(i).equals("再次购买")) {
                                    lin_order_again.setVisibility(View.VISIBLE);
                                }else if (stringlist.get(i).equals("查看发票")) {
                                    lin_order_invoice.setVisibility(View.VISIBLE);
                                }

                            }

                        }else {
                            rela_order_bottom.setVisibility(View.GONE);
                        }

                    }
                });
    }

    //文件下载
    private void DownFile(String imageurl,String name) {
        // Downloads the URL with the stored token as Authorization, saves it under the app's files
        // path and offers it to another app through a chooser. The OkHttp callbacks run off the
        // main thread, so the toasts go through runOnUiThread.
        showUpdataloading();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write timeouts are all 60 seconds, set on a client built only for this
        // download.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);


        OkHttpClient httpClient = builder.writeTimeout(60, TimeUnit.SECONDS)
                .build();


        //文件地址
        Request.Builder requestbuilder = new Request.Builder();
        requestbuilder.url(imageurl);
        // The raw token from preferences is sent as the Authorization header with no prefix.
        String token = MyApplication.tjhdshop.getString("token","");
        requestbuilder.addHeader("Authorization",token);

        Request request = requestbuilder.build();



        Call call = httpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure only dismisses the loading dialog and shows a toast; nothing
                // is written to disk.
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(BuyOrderDetailsActivity.this,"文件下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx response stops before any file is created; the finally block still
                    // runs loadDiss.
                    if (!response.isSuccessful()) {
                        runOnUiThread(() -> ToastUtil.show(BuyOrderDetailsActivity.this, "文件下载失败"));
                        response.close();
                        return;
                    }
                    is = response.body().byteStream();

                    // mkdir creates only the last folder level, so the files path's parent must
                    // already exist.
                    File newfile = new File(CacheDataManager.getFilesPath(BuyOrderDetailsActivity.this));
                    if (!newfile.exists()) {//判断文件夹是否存在
                        newfile.mkdir();//创建文件夹
                    }

                    // Only the last segment of name is kept, so "docs/report.pdf" becomes
                    // report.pdf inside the folder. The canonical-path check rejects names that
                    // still leave the folder: ".." resolves to the parent, throws IOException and
                    // ends in the catch with loadDiss.
                    File file = new File(newfile, new File(name).getName());//生成文件
                    if (!file.getCanonicalPath().startsWith(newfile.getCanonicalPath() + File.separator)) {
                        throw new IOException("文件名无效");
                    }
                    // This local file is separate from the file field; an existing file of the
                    // same name is overwritten by the stream below.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // The stream copies 2048 bytes at a time until read returns -1.
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    loadDiss();
                    //打开文件
                    Intent intent_four = new Intent(Intent.ACTION_VIEW);
                    intent_four.addCategory(Intent.CATEGORY_DEFAULT);
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        //7.0以下使用方法
                        uri = Uri.fromFile(file);
                    } else {
                        uri = FileProvider.getUriForFile(BuyOrderDetailsActivity.this, "com.fenlenor.shop.fileprovider", file);
                    }

                    // The read grant lets the chosen app open the content URI; NEW_TASK is needed
                    // for a start from this background callback.
                    intent_four.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent_four.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type comes from the file's extension, falling back to "*/*" when it is
                    // unknown, so the chooser offers apps that accept this kind of file.
                    String ext = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    intent_four.setDataAndType(uri, mimeType != null ? mimeType : "*/*");
                    startActivity(Intent.createChooser(intent_four, "示例商城"));

                } catch (IOException e) {
                    // On an IO error or an invalid name the dialog closes and nothing is opened;
                    // the finally block closes both streams.
                    loadDiss();
                    e.printStackTrace();
                } finally {
                    loadDiss();
                    if (is != null) is.close();
                    if (fos != null) fos.close();
                }
            }
        });
    }

    //查询支付状态
    private void onPayQueryPay() {
        // Asks the server for the payment result by ordersn, even when payType chose the batch,
        // after a 9000 status from Alipay.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn",ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.OrderBuyQueryPay;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<OrderBuyQueryPayBean>() {
                    @Override
                    public void error(String msg, int code) {
                        loadDiss();

                        if (NetStateUtils.getAPNType(BuyOrderDetailsActivity.this) != 0 && NetStateUtils.isNetworkConnected(BuyOrderDetailsActivity.this)) {
                            // A server error other than expired login counts as failed payment:
                            // the queued result is dropped, state is reset and the detail reloads
                            // to show the server's state.
                            if (code==10101||code==401){
                                ToastUtil.show(BuyOrderDetailsActivity.this,"账号已失效，请重新登录");
                                startActivity(new Intent(BuyOrderDetailsActivity.this, LoginActivity.class));

                            }else {
                                ToastUtil.show(BuyOrderDetailsActivity.this,"支付失败");
                                mHandler.removeMessages(SDK_PAY_FLAG);

                                statelist.clear();//状态
                                speedNolist.clear();
                                speedlist.clear();

                                IStages = false;
                                BILLPRICE = false;

                                linOrderCancel.setVisibility(View.GONE);
                                linOrderPayment.setVisibility(View.GONE);
                                linOrderReceipt.setVisibility(View.GONE);
                                if (countDownTimer!=null){
                                    countDownTimer.cancel();
                                }
                                onOrderDetails();
                            }
                        }else {
                            ToastUtil.show(BuyOrderDetailsActivity.this,"网络异常，请稍后再试");

                        }
                    }

                    @Override
                    public OrderBuyQueryPayBean convert(JsonElement body) {
                        OrderBuyQueryPayBean bean = new Gson().fromJson(body, OrderBuyQueryPayBean.class);

                        return bean;
                    }

                    @Override
                    public void onSucess(OrderBuyQueryPayBean bean) {
                        loadDiss();

                        // trade_status 2 opens PaySuccessfulActivity and closes this screen; any
                        // other value shows a failure toast without reloading.
                        if (bean.getTrade_status().equals("2"))
                        {
                            ToastUtil.show(BuyOrderDetailsActivity.this.baseacivity,"支付成功");
                            Intent intent = new Intent(BuyOrderDetailsActivity.this, PaySuccessfulActivity.class);
                            intent.putExtra("paytype","buy");
                            intent.putExtra("content","请耐心等待商家发货");
                            startActivity(intent);
                            finish();
                        }else{
                            ToastUtil.show(BuyOrderDetailsActivity.this.baseacivity,"支付失败");

                        }

                    }
                });
    }

    //再次购买走的接口
    public void BuyAgain() {
        // Checks which of the order's SKUs are still on sale, puts the rest in the cart, then
        // opens the cart tab. SKU ids are joined with commas: 101, 102 and 103 become
        // "101,102,103".
        HashMap<String, Object> map = new HashMap<>();

        String sku_code = "";
        for (int i = 0; i < buybean.getMall().size(); i++) {
            if (sku_code.isEmpty()) {
                sku_code = buybean.getMall().get(i).getSku_id();
            } else {
                sku_code += ("," + buybean.getMall().get(i).getSku_id());
            }

        }
        map.put("sku_code", sku_code);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.hasSale;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<List<HasCaleBean>>() {
                    @Override
                    public void error(String msg, int code) {
                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (code==10101||code==401){
                                ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                                Intent intent = new Intent(baseacivity, LoginActivity.class);
                                intent.putExtra("change","shopdetail");
                                startActivity(intent);                            }else {
                                ToastUtil.show(baseacivity,msg);
                            }
                        }else {
                            ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public List<HasCaleBean> convert(JsonElement body) {
                        List<HasCaleBean> bean = new Gson().fromJson(body, new TypeToken<List<HasCaleBean>>(){}.getType());
                        return bean;
                    }

                    @Override
                    public void onSucess(List<HasCaleBean> hasCaleBeans) {
                        //下架商品集合
                        ArrayList<String> list = new ArrayList<>();
                        // number counts SKUs whose has_cale is false, and list collects their ids.
                        int number = 0;
                        for (int i = 0; i < hasCaleBeans.size(); i++) {
                            if (hasCaleBeans.get(i).getHas_cale())
                            {
                                //没下架
                            }else {
                                //已下架
                                list.add(hasCaleBeans.get(i).getSku_id());
                                number ++;
                            }
                        }
                        // When every checked SKU is off sale, nothing goes to the cart; an empty
                        // reply also lands here, since 0 equals 0.
                        if (number == hasCaleBeans.size())
                        {
                            ToastUtil.show(baseacivity,"商品已下架");

                        }else {
                            //添加购物车接口
                            HashMap<String, Object> map = new HashMap<>();

                            List<AddCart> addcardlistList = new ArrayList<>();

                            for (int i = 0; i < buybean.getMall().size(); i++) {
                                if (list.contains(buybean.getMall().get(i).getSku_id())){
                                    //下架
                                }else {
                                    // Each item still on sale becomes a selected cart entry of
                                    // type 1 with its buy_num as text and an empty project.
                                    AddCart addCart = new AddCart();
                                    addCart.setSid(buybean.getScode());
                                    addCart.setId(buybean.getMall().get(i).getMall_id());
                                    addCart.setSku_id(buybean.getMall().get(i).getSku_id());
                                    addCart.setNums(buybean.getMall().get(i).getBuy_num()+"");
                                    addCart.setProject_id("");
                                    addCart.setProject_name("");
                                    addCart.setSelected(true);
                                    addCart.setType("1");
                                    addCart.setRemark(buybean.getMall().get(i).getRemark());
                                    addcardlistList.add(addCart);
                                }
                            }


                            // The entries go as one JSON string under data.
                            map.put("data", new Gson().toJson(addcardlistList));
                            HttpRequest.Builder builder = new HttpRequest.Builder();
                            // Unlike the other requests here, this one uses BaseURL and method 1.
                            builder.baseUrl = BaseUrl.BaseURL;
                            builder.apiUrl = BaseUrl.AddCart;
                            builder.params = map;
                            builder.method = 1;
                            builder.headers = HeaderUtils.getInstance();
                            new HttpRequest(builder)
                                    .send(new BaseHttpCallBack<AddCartBean>() {
                                        @Override
                                        public void error(String msg, int code) {
                                            if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                                                if (code==10101||code==401){
                                                    ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                                                    Intent intent = new Intent(baseacivity, LoginActivity.class);
                                                    intent.putExtra("change","shopdetail");
                                                    startActivity(intent);                            }else {
                                                    ToastUtil.show(baseacivity,msg);
                                                }
                                            }else {
                                                ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                                            }
                                        }

                                        @Override
                                        public AddCartBean convert(JsonElement body) {
                                            AddCartBean bean = new Gson().fromJson(body, AddCartBean.class);
                                            return bean;
                                        }

                                        @Override
                                        public void onSucess(AddCartBean bean) {
                                            ToastUtil.show(baseacivity,"加入购物车成功");
                                            // selcetChange cart asks MainActivity to open the cart
                                            // tab, and this screen closes.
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
    //修改订单结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from the edit or shipping screen ends this screen as well and passes
        // RESULT_OK on to its caller.
        if (requestCode==ORDER_CHANGE && resultCode==RESULT_OK)
        {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    //取消原因弹窗
    private void onCancelPupo() {

        //弹框
        final PopupWindow popuwindow;

        // Shows the cancel reasons as a single-choice list; confirm requires exactly one selected
        // reason and then calls onCancel with the current cancleType.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_shopping_cancle, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int with = densityUtils.dip2px(this, 450);//弹窗高度
        popuwindow =new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,with);
        popuwindow.setAnimationStyle(R.style.PopupcularAnim);
        popuwindow.setContentView(contentView);
        popuwindow.setOutsideTouchable(false); //点击空白处不消失弹窗
        //黑色区域设置
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha=0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        LinearLayout linClose = contentView.findViewById(R.id.lin_shopping_close);
        ImageView imaClose = contentView.findViewById(R.id.ima_shopping_close);
        RecyclerView recyclerView = contentView.findViewById(R.id.recy_cancle_reson);
        LinearLayout linCancle = contentView.findViewById(R.id.lin_shopcart_cancle);
        LinearLayout linDelete = contentView.findViewById(R.id.lin_shopcart_delete);


        // One false flag is added per reason. This lines up with resonlist only because each
        // button path empties resonselect before the popup closes.
        for (int i = 0; i < resonlist.size(); i++) {
            resonselect.add(false);
        }

        RecyclerView recyclerView1 = recyclerView;
        RecyclerView v_recycleview = recyclerView1;
        v_recycleview.setLayoutManager(new LinearLayoutManager(this));
        v_recycleview.setHasFixedSize(true);
        v_recycleview.setNestedScrollingEnabled(false);

        CancleResonAdapter adapter = new CancleResonAdapter(this);
        adapter.updataList(resonlist,resonselect);
        v_recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new CancleResonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Tapping flips the tapped flag and clears all others: for reasons A, B and C,
                // tapping B gives [false, true, false], and tapping B again gives all false.
                for (int i = 0; i < resonselect.size(); i++) {
                    if (i == pos) {
                        if (resonselect.get(i)) {
                            resonselect.set(i, false);
                        } else {
                            resonselect.set(i, true);
                        }
                    } else {
                        resonselect.set(i, false);
                    }
                }

                // creason takes the tapped reason even when the tap deselects it; confirm still
                // checks the flags, so all-false stops with a toast.
                creason = resonlist.get(pos);

                adapter.updataList(resonlist,resonselect);
            }
        });

        linClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resonselect.clear();
                popuwindow.dismiss();
            }
        });
        linCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resonselect.clear();
                popuwindow.dismiss();
            }
        });

        linDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // number counts selected flags; with single choice it is 0 or 1.
                int number = 0;
                for (int i = 0; i < resonselect.size(); i++) {
                    if (resonselect.get(i)){
                        number ++;
                    }
                }
                if (number == 0){
                    ToastUtil.show(BuyOrderDetailsActivity.this,"请选择取消原因");
                }else {

                    // The popup is dismissed and the flags cleared before the request, so a
                    // reopened popup starts with fresh flags.
                    popuwindow.dismiss();

                    resonselect.clear();
                    onCancel();
                }
            }
        });

        //当弹窗消失时将背景色恢复回来
        popuwindow.setOnDismissListener(() -> {
            lp.alpha=1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });


        View rooView = LayoutInflater.from(this).inflate(R.layout.activity_buyorder_details, null);
        popuwindow.showAtLocation(rooView, Gravity.BOTTOM, 0, 0);
    }
    //多店铺订单取消弹窗
    private void onPopuShopCancle(String s) {
        // Lists each shop's part of the batch from pay_todo_list and, on confirm, switches to
        // batch cancel and opens the reason popup. Bad JSON leaves the list empty, but the popup
        // still opens.
        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_shop_cancle, null, false);
        LinearLayout linClose = contentView.findViewById(R.id.lin_shopcancle_close);
        RecyclerView recyclerView = contentView.findViewById(R.id.recy_shopcancle);
        LinearLayout linShoppay = contentView.findViewById(R.id.lin_shopcancle);

        ArrayList<PopuShopPayBean> list = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(s);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = new JSONObject(array.get(i).toString());
                PopuShopPayBean bean = new PopuShopPayBean();

                // Utils.getStrVal reads each key as text from the object.
                bean.setPay_amount(Utils.getStrVal(object,"pay_amount"));
                bean.setOrder_sub(Utils.getStrVal(object,"order_sub"));
                bean.setSname(Utils.getStrVal(object,"sname"));
                bean.setScode(Utils.getStrVal(object,"scode"));
                list.add(bean);
            }
        } catch (JSONException e) {

        }
        RecyclerView recyclerView1 = recyclerView;
        recyclerView1.setLayoutManager(new LinearLayoutManager(baseacivity));
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setAdapter(new PopuShopPayAdapter(baseacivity,list));

        DensityUtils densityUtils = new DensityUtils();
        // 500 dp high, full width, not focusable and not closed by outside touches.
        int with = densityUtils.dip2px(baseacivity, 500);//弹窗高度

        //弹框
        popuShopPay =new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,with);
        popuShopPay.setAnimationStyle(R.style.PopupcularAnim);
        popuShopPay.setContentView(contentView);
        popuShopPay.setFocusable(false);
        popuShopPay.setOutsideTouchable(false); //点击空白处不消失弹窗

        //黑色区域设置
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha=0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        linClose.setOnClickListener(v -> popuShopPay.dismiss());
        // cancleType 2 makes onCancel send batch_code; the reason popup opens before this one is
        // dismissed.
        linShoppay.setOnClickListener(v -> {
            if (IsClickUtils.ischeck()){
                cancleType="2";
                onCancelPupo();
                popuShopPay.dismiss();
            }
        });

        //当弹窗消失时将背景色恢复回来
        popuShopPay.setOnDismissListener(() -> {
            lp.alpha=1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });

        View rooView = LayoutInflater.from(baseacivity).inflate(R.layout.activity_buy_order, null);
        popuShopPay.showAtLocation(rooView, Gravity.BOTTOM, 0, 0);
    }
    //多店铺订单支付弹窗
    private void onPopuShopPay(String ss) {
        // Lists each shop's part of the batch and, on confirm, switches to batch payment and calls
        // onSkipPay with more; this popup stays open while that runs.
        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_shop_pay, null, false);
        LinearLayout linClose = contentView.findViewById(R.id.lin_shoppay_close);
        RecyclerView recyclerView = contentView.findViewById(R.id.recy_shoppay);
        LinearLayout linShoppay = contentView.findViewById(R.id.lin_shoppay);

        ArrayList<PopuShopPayBean> list = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(ss);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = new JSONObject(array.get(i).toString());
                PopuShopPayBean bean = new PopuShopPayBean();

                bean.setPay_amount(Utils.getStrVal(object,"pay_amount"));
                bean.setOrder_sub(Utils.getStrVal(object,"order_sub"));
                bean.setSname(Utils.getStrVal(object,"sname"));
                bean.setScode(Utils.getStrVal(object,"scode"));
                list.add(bean);
            }
        } catch (JSONException e) {

        }
        RecyclerView recyclerView1 = recyclerView;
        recyclerView1.setLayoutManager(new LinearLayoutManager(baseacivity));
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setAdapter(new PopuShopPayAdapter(baseacivity,list));

        DensityUtils densityUtils = new DensityUtils();
        int with = densityUtils.dip2px(baseacivity, 500);//弹窗高度

        //弹框
        popuShopPay =new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,with);
        popuShopPay.setAnimationStyle(R.style.PopupcularAnim);
        popuShopPay.setContentView(contentView);
        popuShopPay.setFocusable(false);
        popuShopPay.setOutsideTouchable(false); //点击空白处不消失弹窗

        //黑色区域设置
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha=0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        linClose.setOnClickListener(v -> popuShopPay.dismiss());
        linShoppay.setOnClickListener(v -> {
            if (IsClickUtils.ischeck()){
                // payType 2 makes onSkipPay and onPay send batch_code instead of ordersn.
                payType="2";
                onSkipPay("more");
            }
        });

        //当弹窗消失时将背景色恢复回来
        popuShopPay.setOnDismissListener(() -> {
            lp.alpha=1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });

        View rooView = LayoutInflater.from(baseacivity).inflate(R.layout.activity_buy_order, null);
        popuShopPay.showAtLocation(rooView, Gravity.BOTTOM, 0, 0);
    }

    //分期弹窗
    private void onPopuStage(String one,String two) {
        // Centered 270 by 220 dp popup showing two texts; it is focusable and closes on outside
        // touch, unlike the other popups here.
        View contentView = LayoutInflater.from(BuyOrderDetailsActivity.this).inflate(R.layout.popu_product, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int wight = DensityUtils.dip2px(this, 270);//弹窗宽度
        DensityUtils densityUtils1 = new DensityUtils();
        int heght = DensityUtils.dip2px(this, 220);//弹窗高度

        //弹框
        PopupWindow popuwindow = new PopupWindow(contentView, wight, heght);
        popuwindow.setAnimationStyle(R.style.PopupcularAnim);
        popuwindow.setContentView(contentView);
        popuwindow.setFocusable(true);
        popuwindow.setOutsideTouchable(true); //点击空白处消失弹窗

        //黑色区域设置
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        ImageView imageClose = contentView.findViewById(R.id.ima_product_close);
        TextView txRule = contentView.findViewById(R.id.tx_product_rule);
        TextView txBalance = contentView.findViewById(R.id.tx_balance_payment);

        txRule.setText(one);
        txBalance.setText(two);

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwindow.dismiss();
            }
        });

        //当弹窗消失时将背景色恢复回来
        popuwindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });

        View rooView = LayoutInflater.from(BuyOrderDetailsActivity.this).inflate(R.layout.activity_order_details, null);
        popuwindow.showAtLocation(rooView, Gravity.CENTER, 0, 0);
    }


    private void onProjectTimeShow(Integer id){

    }
    //电商倒计时
    private void onShopTimeShow(Integer id){
        // formatTime counts in seconds, so 90 gives the hint "剩00小时01分30秒 自动取消订单".
        String s = formatTime(id);
        txOrderDetailsState.setText("剩"+s+" 自动取消订单");
    }
    //支付选中方式
    private void onSkipPay(String type) {
        // Asks the server whether payment is still needed for the order or batch. type more goes
        // straight to the Alipay flow; otherwise payment_module decides between the pay center,
        // direct Alipay and the transfer screen.
        HashMap<String, Object> map = new HashMap<>();
        if (payType.equals("1")){
            map.put("ordersn", ordersn);
        }else {
            map.put("batch_code", batch_code);
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.skipPay;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public void error(String msg, int code) {
                        ToastUtil.show(baseacivity,msg);
                    }

                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            // A missing is_pay key or bad JSON throws and is swallowed, so nothing
                            // happens.
                            boolean is_pay = object.getBoolean("is_pay");
                            if (is_pay){
                                if (type.equals("more")){
                                    //多店铺合并支付
                                    onPay();
                                }else {

                                    // number counts how many of zftpay, offline and zfthelppay
                                    // appear in payment_module: "zftpay,offline" gives 2 and opens
                                    // PayCenterActivity, "zftpay" alone calls onPay, and "offline"
                                    // alone opens TransferActivity.
                                    int number = 0;
                                    if (buybean.getPayment_module().contains("zftpay")){
                                        number +=1;
                                    }
                                    if (buybean.getPayment_module().contains("offline")){
                                        number +=1;
                                    }
                                    if (buybean.getPayment_module().contains("zfthelppay")){
                                        number +=1;
                                    }
                                    if (number >= 2)
                                    {
                                        Intent intent = new Intent(baseacivity, PayCenterActivity.class);
                                        intent.putExtra("ordersn", ordersn);
                                        intent.putExtra("payment_module", buybean.getPayment_module());
                                        intent.putExtra("type", "buy");
                                        intent.putExtra("from", "orderlist");
                                        intent.putExtra("total_price",total_actual_amount);
                                        intent.putExtra("state",1);
                                        startActivity(intent);
                                    }else if (buybean.getPayment_module().contains("zftpay")){
                                        onPay();
                                    } else {
                                        Intent intent = new Intent(baseacivity, TransferActivity.class);
                                        if (payType.equals("1")){
                                            // With payType 1 the order number travels under the
                                            // batch_code key.
                                            intent.putExtra("batch_code", ordersn);
                                        }else {
                                            intent.putExtra("batch_code", batch_code);
                                        }
                                        intent.putExtra("type", "buy");
                                        intent.putExtra("from", "orderlist");
                                        intent.putExtra("state",1);

                                        startActivity(intent);

                                    }
                                }
                            }else {
                                //已支付
                                ToastUtil.show(baseacivity,"支付成功");
                                // is_pay false takes the paid path: a toast, RESULT_OK and finish.
                                setResult(RESULT_OK);
                                finish();
                            }

                        } catch (JSONException e) {

                        }
                    }
                });
    }
    //支付详情
    private void onTodoPayList(String ss) {
        // Fetches the batch's combined orders to choose between the single-order and multi-shop
        // flows; the loading dialog closes in both callbacks.
        showloading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("batch_code",batch_code);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetTodoPayList;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public void error(String msg, int code) {
                        loadDiss();
                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (code==10101||code==401){
                                ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));

                            }else {
                                ToastUtil.show(baseacivity,msg);
                            }
                        }else {
                            ToastUtil.show(baseacivity,"网络异常，请稍后再试");

                        }
                    }

                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        loadDiss();
                        try {
                            JSONObject object = new JSONObject(data);
                            // Both arrays must be present; a missing one throws and is swallowed
                            // after the dialog is dismissed.
                            JSONArray purchaseList = object.getJSONArray("combination_order");
                            JSONArray payList = object.getJSONArray("pay_todo_list");
                            if (ss.equals("pay"))
                            {
                                // More than one combined order means several shops, so the
                                // per-shop popup opens with pay_todo_list.
                                if (purchaseList.length() >1)
                                {
                                    //多商铺选中支付
                                    onPopuShopPay(payList.toString());

                                }else {
                                    onSkipPay("one");

                                }
                            }else {
                                // A single order cancels by ordersn, so cancleType is reset to 1
                                // before the reason popup opens.
                                if (purchaseList.length()>1)
                                {
                                    //多商铺选中取消
                                    onPopuShopCancle(payList.toString());
                                }else {
                                    cancleType = "1";
                                    onCancelPupo();
                                }
                            }

                        } catch (JSONException e) {
                        }
                    }
                });
    }

    //获取商家客服信息并进入聊天
    private void onUserInfo(List<String> list,String Customer,String tid) {
        // Looks up the shop's IM profile so the chat can show its name and avatar, then opens
        // ChatListActivity with a mall_order card.
        NIMClient.getService(UserService.class).fetchUserInfo(list).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                String STATE_ZHIFU = "";
                if (status.equals("1")) {
                    STATE_ZHIFU = "待付款";
                } else if (status.equals("2")) {
                    STATE_ZHIFU = "待发货";
                } else if (status.equals("3")) {
                    STATE_ZHIFU = "待收货";
                } else if (status.equals("4")) {
                    STATE_ZHIFU = "已完成";
                } else if (status.equals("5")) {
                    STATE_ZHIFU = "已取消";

                }
                IMOrderBean bean = new IMOrderBean(ordersn,total_amount,STATE_ZHIFU,order_time,sku_name,sku_img);
                String params = new Gson().toJson(bean);

                Intent intent = new Intent(BuyOrderDetailsActivity.this, ChatListActivity.class);
                intent.putExtra("custom_type", "mall_order");
                intent.putExtra("params", params);
                intent.putExtra("accId", tid);
                // get(0) assumes the lookup returned at least one profile for s_accid.
                intent.putExtra("name", param.get(0).getName());
                intent.putExtra("avatar", param.get(0).getAvatar());
                startActivity(intent);

            }

            @Override
            public void onFailed(int code) {
                // Failures and exceptions both show the same toast and open no chat.
                ToastUtil.show(BuyOrderDetailsActivity.this, "客服已休息");

            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.show(BuyOrderDetailsActivity.this, "客服已休息");
            }
        });
    }

    //判断是否申请售后
    private void onhasApplyAss(String s) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", s);
        // order_type 1 is the same value this screen passes to the evaluation, invoice and repair
        // screens.
        map.put("order_type", "1");
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.hasApplyAss;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public void error(String msg, int code) {
                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (code==10101||code==401){
                                ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));

                            }else {
                                ToastUtil.show(baseacivity,msg);
                            }
                        }else {
                            ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);

                            // The four keys are read in order with getInt. A missing or
                            // non-numeric key throws, and the fields after it keep their previous
                            // values (0 on the first load). The detail request goes out at the
                            // same time; if a detail was already loaded, it is loaded again so
                            // the button list uses these values.
                            refund = object.getInt("refund");//退款状态
                            repair = object.getInt("repair");//维修状态
                            ass_id = object.getInt("ass_id");
                            complete_ass_id = object.getInt("complete_ass_id");
                            if (buybean != null) {
                                onOrderDetails();
                            }

                        } catch (JSONException e) {

                        }
                    }
                });

    }
    //开启倒计时
    private void startCountdown(int time,String state) {
        // Cancels any earlier timer first, so only one countdown writes to the hint line.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Ticks come once per 1000 ms; the callback gets a ready-made total_second text from
        // Utils.createCountDownTimer.
        countDownTimer = Utils.createCountDownTimer(time, 1000, new Utils.CountDownCallback() {
            @Override
            public void onTick(int display, String total_second) {

                txOrderDetailsState.setVisibility(View.VISIBLE);

                // Only states 1 and 3 have text; other states make the line visible without
                // changing its text.
                if (state.equals("1"))
                {
                    txOrderDetailsState.setText(total_second+"后将取消订单");
                }else if (state.equals("3"))
                {
                    txOrderDetailsState.setText(total_second+"后将自动收货");

                }

            }

            @Override
            public void onFinish() {
                // When the countdown ends the hint is hidden, not reloaded; the new state appears
                // after the next reload.
                txOrderDetailsState.setVisibility(View.GONE);

            }
        });
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops ticks that would write to views of a destroyed activity.
        super.onDestroy();

        // removeCallbacksAndMessages(null) clears everything queued on mHandler, including pay
        // results still waiting.
        mHandler.removeMessages(SDK_PAY_FLAG);
        mHandler.removeCallbacksAndMessages(null);

        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }
    //系统按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same push-launch handling as the back arrow, then the event still
        // goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (AppManager.getAppManager().isPushActivity()) {
                startActivity(new Intent(baseacivity, MainActivity.class));
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public  void onPause(){
        super.onPause();
        // With the observer removed on pause, a status event that arrives while another screen is
        // in front cannot open a chat from here; the next consult tap registers a new observer.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, false);
    }

}
