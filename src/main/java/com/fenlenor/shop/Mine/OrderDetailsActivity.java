/*
 * Shows one order, fetched by the ordersn passed in the intent, and runs the actions a user can
 * take on it. initDatas reads ordersn and calls onOrderDetails, whose success callback fills the
 * status header, address, items, measurement, customization, production, delivery, price and bill
 * sections, then turns on action buttons from the server's action list. Cancel, pay, payment query
 * and receipt each post to the server and on success reset statelist, speedNolist, speedlist,
 * IStages, BILLPRICE and button visibility before fetching again, because onOrderDetails appends
 * to those lists and only ever turns buttons on. Countdowns and Alipay results both arrive through
 * mHandler on the main thread. Tapping a file in any of the three attachment grids asks for
 * storage permission, then opens a photo viewer or a video screen, or downloads the file and hands
 * it to an external app.
 */
package com.fenlenor.shop.Mine;

import app.net.HttpRequest;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.MeasureDetailsPriceAdapter;
import com.fenlenor.shop.Mine.Adapter.OrderDeliverAdapter;
import com.fenlenor.shop.Mine.Adapter.OrderDetailsAdapter;
import com.fenlenor.shop.Mine.Adapter.OrderDetailsInfoAdapter;
import com.fenlenor.shop.Mine.Adapter.OrderDetailsPriceAdapter;
import com.fenlenor.shop.Mine.Adapter.OrderStateAdapter;
import com.fenlenor.shop.Mine.Bean.OrderDetailsBean;
import com.fenlenor.shop.Mine.Bean.OrderFileBean;
import com.fenlenor.shop.Mine.Bean.PayDataBean;
import com.fenlenor.shop.Mine.Bean.QueryPayBean;
import com.fenlenor.shop.Mine.Bean.SelectSaleShopBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CacheDataManager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.FileTypeUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PayResult;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

import com.google.gson.JsonElement;
import com.google.gson.Gson;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import com.google.gson.reflect.TypeToken;

//订单详情
public class OrderDetailsActivity extends Baseacivity {
    //订单编号
    private String ordersn;
    //头部商品状态
    private ArrayList<String> statelist = new ArrayList<>();
    //头部状态对应未选中的图标
    private ArrayList<Integer> speedNolist = new ArrayList<>();
    //头部状态对应选中的图标
    private ArrayList<Integer> speedlist = new ArrayList<>();
    //头部状态横向布局
    private LinearLayoutManager hozimanager;

    //传入的显示倒计时的文字
    private String Wrningshow;

    //下载的文件
    private File file;

    //商品是否显示分期
    private Boolean IStages = false;
    //是否已读取分期价格
    private Boolean BILLPRICE = false;
    /**
     * Icon and label for the first bill step; onOrderDetails sets the icon and text colour from
     * that step's state "0", "1" or "2" and the label from its val.
     */
    @BindView(R.id.ima_deposit)
    ImageView imaDeposit;
    @BindView(R.id.tx_deposit)
    TextView txDeposit;
    /**
     * Icon and label for the second bill step, filled the same way from the step at index 1.
     */
    @BindView(R.id.ima_balance_payment)
    ImageView imaBalancePayment;
    @BindView(R.id.tx_balance_payment)
    TextView txBalancePayment;
    /**
     * Container for the two bill steps; it is visible only when the order has a bill with at least
     * one step.
     */
    @BindView(R.id.lin_order_product_info)
    LinearLayout linOrderProducInfo;

    /**
     * Back button; its listener finishes the activity.
     */
    @BindView(R.id.rela_order_details_back)
    RelativeLayout relaOrderDetailsBack;
    @BindView(R.id.rela_order_details_title)
    RelativeLayout relaOrderDetailsTitle;
    @BindView(R.id.tx_order_details_title)
    TextView txOrderDetailsTitle;

    /**
     * Panel shown when a request fails; tapping it clears the step lists and flags and fetches the
     * order again.
     */
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    /**
     * Empty-content panel; every branch of this activity hides it.
     */
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;

    /**
     * Scroll view holding all order sections; shown on a successful fetch and hidden on a failed
     * one.
     */
    @BindView(R.id.nest_order_details)
    NestedScrollView nestOrderDetails;

    /**
     * Status text for regular orders; while a regular countdown runs, onShopTimeShow rewrites it
     * every second.
     */
    @BindView(R.id.tx_order_details_state)
    TextView txOrderDetailsState;

    /**
     * Status icon for regular orders, chosen per order_state in onOrderDetails.
     */
    @BindView(R.id.ima_order_process)
    ImageView imaOrderProcess;
    @BindView(R.id.tx_order_details_process)
    TextView txOrderDetailsProcess;
    /**
     * Status header for regular orders; hidden when the order is customized.
     */
    @BindView(R.id.rela_order_state)
    RelativeLayout relaOrderState;

    /**
     * Status text for customized orders; while a customized countdown runs, onProjectTimeShow
     * rewrites it every second.
     */
    @BindView(R.id.tx_order_details_warning)
    TextView txOrderDetailsWarning;

    /**
     * Price block; shown for every regular order and for customized orders only in some states.
     */
    @BindView(R.id.rela_order_details_price)
    RelativeLayout relaOrderDetailsPrice;

    /**
     * Horizontal step bar for customized orders, filled from statelist and the two icon lists.
     */
    @BindView(R.id.recy_order_state)
    RecyclerView recyOrderState;

    /**
     * Address block holding the consignee name, phone and address filled from the logistics R
     * entries.
     */
    @BindView(R.id.rela_order_details_adress)
    RelativeLayout relaOrderDetailsAdress;
    @BindView(R.id.tx_order_details_peoname)
    TextView txOrderDetailsPeoname;
    @BindView(R.id.tx_order_details_peophone)
    TextView txOrderDetailsPeophone;
    @BindView(R.id.tx_order_details_adress)
    TextView txOrderDetailsAdress;

    /**
     * Project name; hidden when project_id is "0", otherwise filled from the project_name
     * logistics entry.
     */
    @BindView(R.id.tx_order_details_proname)
    TextView txOrderDetailsProname;


    /**
     * Item list for the order, backed by the order_mall entries.
     */
    @BindView(R.id.recy_order_details)
    RecyclerView recyOrderDetails;
    /**
     * Shop name, taken from the first order_mall entry.
     */
    @BindView(R.id.tx_order_details_shopname)
    TextView txOrderDetailsShopname;
    @BindView(R.id.lin_order_details_adress)
    LinearLayout linOrderDetailsInfo;
    /**
     * Measurement section; customized orders in most states make it visible.
     */
    @BindView(R.id.rela_order_details_measure)
    LinearLayout linOrderDetailsMeasure;
    /**
     * Measurement rows, given an adapter only when the measure list is not empty.
     */
    @BindView(R.id.recy_order_details_measure)
    RecyclerView recyOrderDetailsMeasure;
    /**
     * Full price list; entries copied into summary rows are removed from the list that backs it.
     */
    @BindView(R.id.recy_order_details_price)
    RecyclerView recyOrderDetailsPrice;
    /**
     * Order info rows, backed by order_info.
     */
    @BindView(R.id.recy_order_details_info)
    RecyclerView recyOrderDetailsInfo;
    /**
     * Total row, shown when a total_order_price entry exists.
     */
    @BindView(R.id.lin_order_details_total_money)
    LinearLayout linOrderDetailsTotalMoney;
    @BindView(R.id.tx_whole_total_price)
    TextView txWholeTotalPrice;
    /**
     * Discount row, shown only for order_state "3" or "5".
     */
    @BindView(R.id.lin_order_discount)
    LinearLayout linOrderDiscount;
    @BindView(R.id.tx_discount)
    TextView txDiscount;
    /**
     * Amount-to-pay row, shown for pay entries unless order_state is "29" or "28".
     */
    @BindView(R.id.lin_order_details_paymoney)
    LinearLayout linOrderDetailsPayMoney;
    /**
     * Note under the paid amount; shown when a billed order's bill_state is 2 and hidden
     * otherwise.
     */
    @BindView(R.id.tx_product_warnning)
    TextView txProductWarnning;
    /**
     * Label of the amount row, switched between several texts depending on which price entry set
     * the amount.
     */
    @BindView(R.id.tx_whole_paymoney)
    TextView txWholePayName;
    /**
     * Amount in that row, written from a price entry with its leading character dropped.
     */
    @BindView(R.id.tx_whole_payprice)
    TextView txWholePayPrice;
    /**
     * "Already paid" text for the current bill period, shown with its divider while bill_state is
     * not 2.
     */
    @BindView(R.id.tx_product_price)
    TextView txProductPrice;
    @BindView(R.id.view_product_price)
    View viewProductPrice;
    /**
     * Cancel button, turned on by the "cancel" action.
     */
    @BindView(R.id.lin_order_cancel)
    LinearLayout linOrderCancel;
    /**
     * Receipt button, turned on by the "receiv" action.
     */
    @BindView(R.id.lin_order_receipt)
    LinearLayout linOrderReceipt;
    /**
     * Refund button, turned on by the "to_afs" action.
     */
    @BindView(R.id.lin_order_refund)
    LinearLayout linOrderRefund;
    /**
     * After-sale button, turned on by the "show_afs" action.
     */
    @BindView(R.id.lin_order_afterSale)
    LinearLayout linOrderAfter;
    /**
     * Pay button, turned on by the "pay" action.
     */
    @BindView(R.id.lin_order_payment)
    LinearLayout linOrderPayment;
    /**
     * Bottom amount shown next to the pay button in payable states.
     */
    @BindView(R.id.lin_order_pay_money)
    LinearLayout linOrderPayMoney;
    /**
     * Amount shown in that bottom row, copied from pay_total_order_price or bill_price.
     */
    @BindView(R.id.tx_order_pay_price)
    TextView txOrderPayPrice;
    @BindView(R.id.tx_order_pay)
    TextView txOrderPayName;

    /**
     * Bottom action bar; visible only when the server returns at least one action.
     */
    @BindView(R.id.rela_order_detail_bottom)
    RelativeLayout relaOrderDetailsBottom;
    // 个性定制
    @BindView(R.id.lin_order_customized_state)
    LinearLayout linOrderCustomizedState;
    /**
     * Status header background for customized orders, styled per order_state.
     */
    @BindView(R.id.rela_order_details_state_customized)
    RelativeLayout relaOrderDetailsState;

    /**
     * Customization price text from the "label-0" entry.
     */
    @BindView(R.id.tx_customized_price)
    TextView txCustomizedPrice;
    /**
     * Customization description from the "label-1" entry.
     */
    @BindView(R.id.tx_customized_info)
    TextView txCustomizedInfo;
    /**
     * Customization section; hidden when the customized list is empty.
     */
    @BindView(R.id.rela_order_details_customized_state)
    RelativeLayout relaOrderDetailsCustomized;

    //生产定制图片
    @BindView(R.id.recy_order_state_customized)
    RecyclerView recyCustomized;
    /**
     * Delivery section; some states turn it on, and an empty logistics D list turns it off again.
     */
    @BindView(R.id.rela_order_details_deliver)
    RelativeLayout relaOrderDetailsDeliver;
    /**
     * Delivery remark from the "d_remark" entry.
     */
    @BindView(R.id.tx_deliver_remark)
    TextView txDeliverRemark;
    //生产商生产定制的图片
    @BindView(R.id.recy_deliver)
    RecyclerView recyDeliver;

    //生产过程
    @BindView(R.id.rela_order_details_customized_process)
    RelativeLayout relaOrderProductionCustomized;
    /**
     * Production description, taken from the first bill attachment entry.
     */
    @BindView(R.id.tx_customized_production_info)
    TextView txCustomizedProductionInfo;
    /**
     * Status icon for customized orders, chosen per order_state.
     */
    @BindView(R.id.ima_order_customized_process)
    ImageView imaOrderCustomizedProcess;
    /**
     * Status word for customized orders, from order_status word.
     */
    @BindView(R.id.tx_order_customized_process)
    TextView txOrderCustomizedProcess;
    /**
     * Grid of production files parsed from the second bill attachment entry.
     */
    @BindView(R.id.recy_production_customized)
    RecyclerView recyProductionCustomized;
    /**
     * Shop service entry; its click listener is empty.
     */
    @BindView(R.id.rela_shop_service)
    RelativeLayout rela_shop_service;//商家服务
    /**
     * Platform service entry; its click listener is empty.
     */
    @BindView(R.id.rela_tj_service)
    RelativeLayout rela_tj_service;//平台服务

    /**
     * Bill step row; its click listener is set in onOrderDetails and opens the stage popup.
     */
    @BindView(R.id.lin_stages)
    LinearLayout linStages;


    /**
     * Runs on the main thread because the no-argument Handler binds to the Looper of the thread
     * creating the activity. It receives three kinds of message: SDK_PAY_FLAG from the pay thread,
     * 888888 for the regular-order countdown and 66666 for the customized-order countdown. Each
     * countdown message carries the remaining seconds in obj and schedules the next tick, so only
     * one chain should run at a time; the action callbacks remove both codes before fetching
     * again.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Payment result posted by the worker thread in onPay; obj is the map returned by
                // payV2.
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 向服务端查询支付结果
                        onPayQueryPay();
                    } else {
                        // Any other status only shows a failure toast; the server is not queried
                        // in that case.
                        ToastUtil.show(OrderDetailsActivity.this, "支付失败");
                    }
                    break;
                // One tick of the regular-order countdown, which writes into txOrderDetailsState.
                case 888888:
                    //这里是时间轮询
                    int arg11 = (int) msg.obj;//大
                    // Shows the current value before scheduling the next one, so the text counts
                    // down by one each second.
                    onShopTimeShow(arg11);
                    // Message.obtain takes a message from the pool; a new message is needed
                    // because the one being handled is recycled after handleMessage returns.
                    Message message_a11 = Message.obtain();
                    message_a11.arg1 = 0;
                    message_a11.arg2 = 1;
                    message_a11.what = 888888;
                    message_a11.obj = arg11 - 1;//小

                    // Values above zero schedule the next tick one second later. At exactly zero
                    // the page reloads, and negative values stop the chain silently. Example:
                    // starting at 2, ticks show 2秒, 1秒 and then an empty time, and the zero tick
                    // triggers the reload.
                    if (arg11 > 0) {
                        sendMessageDelayed(message_a11, 1000);
                    } else if (arg11 == 0) {
                        // Cleared before fetching because onOrderDetails appends the step entries
                        // again; without this the customized step bar would show every step twice.
                        statelist.clear();
                        speedNolist.clear();
                        speedlist.clear();
                        //重新请求一次商品状态/
                        IStages = false;
                        BILLPRICE = false;
                        // Hidden here because onOrderDetails only turns these buttons on, so an
                        // action missing from the new response would otherwise stay visible.
                        linOrderPayMoney.setVisibility(View.GONE);
                        linOrderCancel.setVisibility(View.GONE);
                        linOrderPayment.setVisibility(View.GONE);
                        linOrderReceipt.setVisibility(View.GONE);
                        linOrderRefund.setVisibility(View.GONE);
                        linOrderAfter.setVisibility(View.GONE);
                        onOrderDetails();

                    }
                    break;
                // One tick of the customized-order countdown, the same as above but written into
                // txOrderDetailsWarning.
                case 66666:
                    //这里是时间轮询
                    int arg1 = (int) msg.obj;//大
                    onProjectTimeShow(arg1);
                    Message message_a1 = Message.obtain();
                    message_a1.what = 66666;
                    message_a1.obj = arg1 - 1;//小

                    // Same rule as the regular countdown: keep ticking above zero, reload at zero,
                    // do nothing below zero.
                    if (arg1 > 0) {
                        sendMessageDelayed(message_a1, 1000);
                    } else if (arg1 == 0) {
                        // Reset for the same reason as the regular countdown, so the reload
                        // rebuilds the step lists and buttons from scratch.
                        statelist.clear();
                        speedNolist.clear();
                        speedlist.clear();
                        //重新请求一次商品状态/
                        IStages = false;
                        BILLPRICE = false;
                        linOrderPayMoney.setVisibility(View.GONE);
                        linOrderCancel.setVisibility(View.GONE);
                        linOrderPayment.setVisibility(View.GONE);
                        linOrderReceipt.setVisibility(View.GONE);
                        linOrderRefund.setVisibility(View.GONE);
                        linOrderAfter.setVisibility(View.GONE);

                        onOrderDetails();

                    }
                    break;
            }
        }
    };
    /**
     * what code for payment results, kept apart from the two countdown codes so the switch can
     * tell them apart.
     */
    private static final int SDK_PAY_FLAG = 1;

    //生产过程中倒计时转换
    public static String formatTime(int totalSeconds) {
        // Splits the seconds into days, hours, minutes and seconds and leaves out any part that is
        // zero. Example: 90061 = 86400 + 3600 + 60 + 1 gives "1天1小时1分1秒", 3600 gives "1小时", and 0
        // gives an empty string.
        int days = totalSeconds / 86400;
        totalSeconds -= (days * 86400);
        int hours = totalSeconds / 3600;
        totalSeconds -= (hours * 3600);
        int minutes = totalSeconds / 60;
        totalSeconds -= (minutes * 60);
        int seconds = totalSeconds;

        StringBuffer buffer = new StringBuffer();

        if (days > 0) {
            buffer.append(days + "天");
        }
        if (hours > 0) {
            buffer.append(hours + "小时");
        }
        if (minutes > 0) {
            buffer.append(minutes + "分");
        }
        if (seconds > 0) {
            buffer.append((seconds) + "秒");
        }
        return buffer.toString();
    }

    /**
     * Undoes the 50% dim applied when the receipt popup opened; lp is the same attributes object
     * that was dimmed, so only alpha needs to change back.
     */
    private void restoreWindowAfterReceiptPopup(WindowManager.LayoutParams lp) {
        lp.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Undoes the dim applied when the cancel popup opened.
     */
    private void restoreWindowAfterCancelPopup(WindowManager.LayoutParams lp) {
        lp.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Undoes the dim applied when the stage popup opened.
     */
    public void restoreWindowAfterStagePopup(WindowManager.LayoutParams lp) {
        lp.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    //取消订单
    private void onCancel() {
        // Every request in this activity sends the same two parameters, device_source "mall" and
        // the ordersn, and uses the same base URL, method value and shared headers; only apiUrl
        // and the result bean differ.
        HashMap params = new HashMap<>(); params.put("device_source", "mall");
        params.put("ordersn", ordersn); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.OrderCancel;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<QueryPayBean>() {
            @Override
            public void error(String msg, int code) {
                // No network (APN type 0 or not connected) swaps the page to the retry panel. Code
                // 10101 or 401 sends the user to LoginActivity. Anything else shows the server's
                // message.
                if (NetStateUtils.getAPNType(OrderDetailsActivity.this) == 0 || !NetStateUtils.isNetworkConnected(OrderDetailsActivity.this)) {
                    linNoWork.setVisibility(View.VISIBLE);
                    linNoContent.setVisibility(View.GONE);
                    nestOrderDetails.setVisibility(View.GONE);
                    relaOrderDetailsBottom.setVisibility(View.GONE);
                    ToastUtil.show(OrderDetailsActivity.this, "网络异常，请稍后再试");
                } else if (code == 10101 || code == 401) {
                    ToastUtil.show(OrderDetailsActivity.this, "账号已失效，请重新登录");
                    startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                } else {
                    ToastUtil.show(OrderDetailsActivity.this, msg);
                }
            }

            @Override
            public QueryPayBean convert(JsonElement body) {
                // The body is parsed into QueryPayBean, but the success path does not read any of
                // its fields.
                QueryPayBean cancelPayBean = new Gson().fromJson(body, QueryPayBean.class);
                return cancelPayBean;
            }

            @Override
            public void onSucess(QueryPayBean data) {
                // After a cancel the pending countdown is stopped and all state is reset before
                // fetching, so the page reflects the cancelled order and the old timer does not
                // keep writing into the header.
                ToastUtil.show(OrderDetailsActivity.this, "订单已成功取消");
                mHandler.removeMessages(888888);
                mHandler.removeMessages(66666);
                statelist.clear();
                speedNolist.clear();
                speedlist.clear();
                IStages = false;
                BILLPRICE = false;
                linOrderPayMoney.setVisibility(View.GONE);
                linOrderCancel.setVisibility(View.GONE);
                linOrderPayment.setVisibility(View.GONE);
                linOrderReceipt.setVisibility(View.GONE);
                linOrderRefund.setVisibility(View.GONE);
                linOrderAfter.setVisibility(View.GONE);
                onOrderDetails();
            }

        });

    }

    //取消订单弹窗
    private void onCancelPupo() {
        // Confirm dialog for cancelling; its size is 270×140 dp converted to pixels for this
        // screen.
        View popuview = LayoutInflater.from(this).inflate(R.layout.popu_shopping_delete, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int widht = densityUtils.dip2px(this, 270f);
        int height = densityUtils.dip2px(this, 140f);
        final PopupWindow popupWindow = new PopupWindow(popuview, widht, height);

        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(popuview);
        // Taps outside do not close it, so the user has to choose one of the two buttons.
        popupWindow.setOutsideTouchable(false);

        // Dims the activity by setting window alpha to 0.5; the dismiss listener sets it back to
        // 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        LinearLayout lin_shopcart_cancle = popuview.findViewById(R.id.lin_shopcart_cancle);
        LinearLayout lin_shopcart_delete = popuview.findViewById(R.id.lin_shopcart_delete);
        TextView tx_title = popuview.findViewById(R.id.tx_title);
        TextView tx_cancel = popuview.findViewById(R.id.tx_cancel);
        TextView tx_determine = popuview.findViewById(R.id.tx_determine);
        tx_title.setText("取消订单将无法恢复，请慎重考虑");
        tx_cancel.setText("我再想想");
        tx_determine.setText("取消订单");

        lin_shopcart_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        lin_shopcart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, which restores the window, then sends the cancel request.
                popupWindow.dismiss();
                onCancel();
            }
        });
        popupWindow.setOnDismissListener(() -> restoreWindowAfterCancelPopup(lp));
        View rootView = LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout.activity_order_details, null);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

    }

    /**
     * Layout that the base activity inflates for this screen.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initDatas() {
        // ordersn identifies the order in every request this activity sends.
        ordersn = getIntent().getStringExtra("ordersn");
        onOrderDetails();
    }


    /**
     * Wires every static button; called once from processLogic. Each tap that starts work passes
     * IsClickUtils.ischeck first.
     */
    private void onClick() {
        relaOrderDetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        linOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsClickUtils.ischeck()) {
                    onCancelPupo();
                }
            }
        });
        //收货
        linOrderReceipt.setOnClickListener(new View.OnClickListener() {
            // Opens the receipt confirm dialog; the request is sent only after the user confirms.
            @Override
            public void onClick(View view) {
                if (IsClickUtils.ischeck()) {
                    onReceiptPupo();
                }
            }
        });
        // Does not open a screen directly; CheckOrder asks the server first and picks the screen
        // from the order state it returns.
        linOrderRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsClickUtils.ischeck()) {
                    CheckOrder();
                }

            }
        });
        // Opens RefundActivity with aftertype "2" for this order.
        linOrderAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsClickUtils.ischeck()) {
                    Intent intent = new Intent(OrderDetailsActivity.this, RefundActivity.class);
                    intent.putExtra("aftertype", "2");
                    intent.putExtra("ordersn", ordersn);
                    startActivity(intent);
                }
            }
        });


        //支付
        linOrderPayment.setOnClickListener(new View.OnClickListener() {
            // Asks the server for pay data; onPay decides whether to launch Alipay, refresh or
            // report a failure.
            @Override
            public void onClick(View view) {
                if (IsClickUtils.ischeck()) {
                    onPay();
                }
            }
        });
        //商家的联系方式

        rela_shop_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        //平台的联系方式

        rela_tj_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Retry after a failure; the lists and flags are cleared so the reload does not append
        // duplicate steps.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statelist.clear();
                speedNolist.clear();
                speedlist.clear();
                //重新请求一次商品状态/
                IStages = false;
                BILLPRICE = false;
                onOrderDetails();
            }
        });


    }

    //订单详情
    private void onOrderDetails() {
        // Fetches the order and rebuilds the page in onSucess. Callers must clear statelist,
        // speedNolist, speedlist, IStages and BILLPRICE first, because this method appends to the
        // lists and only sets those flags to true. They must also hide the action buttons, since
        // this method only turns them on.
        HashMap params = new HashMap<>(); params.put("device_source", "mall");
        params.put("ordersn", ordersn); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.OrderGetInfo;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<OrderDetailsBean>() {
            @Override
            public void error(String msg, int code) {
                // Any failure swaps the page to the retry panel first; the checks below only pick
                // the toast and may add a move to login.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                nestOrderDetails.setVisibility(View.GONE);
                relaOrderDetailsBottom.setVisibility(View.GONE);
                if (NetStateUtils.getAPNType(OrderDetailsActivity.this) == 0 || !NetStateUtils.isNetworkConnected(OrderDetailsActivity.this)) {
                    ToastUtil.show(OrderDetailsActivity.this, "网络异常，请稍后再试");
                } else if (code == 10101 || code == 401) {
                    ToastUtil.show(OrderDetailsActivity.this, "账号已失效，请重新登录");
                    startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                } else {
                    ToastUtil.show(OrderDetailsActivity.this, msg);
                }
            }

            @Override
            public OrderDetailsBean convert(JsonElement body) {
                OrderDetailsBean orderDetailsBean = new Gson().fromJson(body, OrderDetailsBean.class);
                return orderDetailsBean;
            }

            @Override
            public void onSucess(OrderDetailsBean data) {
                // The bottom bar starts hidden and is shown again only if the response has at
                // least one action.
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                nestOrderDetails.setVisibility(View.VISIBLE);
                relaOrderDetailsBottom.setVisibility(View.GONE);
                // Any order_type other than "2" takes the regular layout; "2" takes the customized
                // layout with its step bar.
                if (!data.getPublicX().getOrder_type().equals("2")) {
                    //常规商品
                    linOrderCustomizedState.setVisibility(View.GONE);
                    relaOrderState.setVisibility(View.VISIBLE);
                    relaOrderDetailsPrice.setVisibility(View.VISIBLE);
                    // A positive after_time starts a countdown. desc is kept in Wrningshow as a
                    // template whose "$time" is replaced on every tick; otherwise desc is shown as
                    // is.
                    if (data.getOrder_status().getAfter_time().intValue() > 0) {
                        Wrningshow = data.getOrder_status().getDesc();
                        Message message = new Message();
                        message.what = 888888;
                        message.obj = data.getOrder_status().getAfter_time();
                        mHandler.sendMessage(message);
                    } else {
                        txOrderDetailsState.setText(data.getOrder_status().getDesc());
                    }

                    // Styles the header per order_state. "27", "28" and "29" share one style, "99"
                    // shows the delivery section, "2"/"3" may show a bottom pay amount, and
                    // "6"/"7" show the delivery section. Other states keep the layout defaults.
                    if (data.getPublicX().getOrder_state().equals("29")) {

                        relaOrderState.setBackgroundResource(R.drawable.order_details_cancel);
                        imaOrderProcess.setBackgroundResource(R.mipmap.order_details_cancel);
                    } else if (data.getPublicX().getOrder_state().equals("28")) {
                        relaOrderState.setBackgroundResource(R.drawable.order_details_cancel);
                        imaOrderProcess.setBackgroundResource(R.mipmap.order_details_cancel);

                    } else if (data.getPublicX().getOrder_state().equals("27")) {
                        relaOrderState.setBackgroundResource(R.drawable.order_details_cancel);
                        imaOrderProcess.setBackgroundResource(R.mipmap.order_details_cancel);
                    } else if (data.getPublicX().getOrder_state().equals("99")) {
                        relaOrderState.setBackgroundResource(R.drawable.order_details_completed);
                        imaOrderProcess.setBackgroundResource(R.mipmap.order_details_completed);
                        relaOrderDetailsDeliver.setVisibility(View.VISIBLE);
                    } else if (data.getPublicX().getOrder_state().equals("2") || data.getPublicX().getOrder_state().equals("3")) {
                        relaOrderState.setBackgroundResource(R.drawable.order_details_warning);
                        imaOrderProcess.setBackgroundResource(R.mipmap.order_details_process);
                        //预付款
                        if (data.getOrder_status().getState().equals("3")) {
                            // Shows the bottom pay amount only when order_status state is "3".
                            linOrderPayMoney.setVisibility(View.VISIBLE);

                        } else {
                            linOrderPayMoney.setVisibility(View.GONE);

                        }
                        // Copies the pay_total_order_price value into the bottom amount; entries
                        // with null or empty names are skipped, and if the name appears more than
                        // once the last one wins.
                        for (int j = 0; j < data.getOrder_price().size(); j++) {
                            if (data.getOrder_price().get(j).getName() != null && !data.getOrder_price().get(j).getName().isEmpty()) {
                                if (data.getOrder_price().get(j).getName().equals("pay_total_order_price")) {
                                    txOrderPayPrice.setText(data.getOrder_price().get(j).getVal());

                                }
                            }
                        }
                    } else if (data.getPublicX().getOrder_state().equals("6") || data.getPublicX().getOrder_state().equals("7")) {
                        relaOrderState.setBackgroundResource(R.drawable.order_details_warning);
                        imaOrderProcess.setBackgroundResource(R.mipmap.order_details_process);
                        relaOrderDetailsDeliver.setVisibility(View.VISIBLE);
                    }

                } else {
                    //个性定制
                    linOrderCustomizedState.setVisibility(View.VISIBLE);
                    // Customized orders hide the regular header and show the step bar.
                    relaOrderState.setVisibility(View.GONE);

                    // is_bill 1 sets IStages, which inserts one extra step into all three lists
                    // and is also passed to the step adapter.
                    if (data.getPublicX().getIs_bill().intValue() == 1) {
                        IStages = true;
                    }
                    // statelist, speedNolist and speedlist are parallel lists: entry i in each
                    // describes the same step, so every optional entry is added under the same
                    // IStages check. That gives 7 steps without a bill and 8 with one.
                    statelist.add("待确认");
                    statelist.add("待付款");
                    statelist.add("测量中");
                    statelist.add("待付款");
                    if (IStages) {
                        statelist.add("分期中");
                    }
                    statelist.add("待发货");
                    statelist.add("待收货");
                    statelist.add("已完成");


                    speedNolist.add(R.mipmap.to_be_confirmed);
                    speedNolist.add(R.mipmap.pending_payment);
                    speedNolist.add(R.mipmap.measuring);
                    speedNolist.add(R.mipmap.pending_paymentwo);

                    if (IStages) {
                        speedNolist.add(R.mipmap.stages);

                    }
                    speedNolist.add(R.mipmap.to_be_shipped);
                    speedNolist.add(R.mipmap.to_be_received);
                    speedNolist.add(R.mipmap.to_be_completed);

                    speedlist.add(R.mipmap.confirmed);
                    speedlist.add(R.mipmap.payment);
                    speedlist.add(R.mipmap.measure);
                    speedlist.add(R.mipmap.paymentwo);
                    if (IStages) {
                        speedlist.add(R.mipmap.stages);
                    }
                    speedlist.add(R.mipmap.shipped);
                    speedlist.add(R.mipmap.received);
                    speedlist.add(R.mipmap.completed);


                    // A new horizontal manager is built on every fetch and kept in hozimanager so
                    // the state branches below can scroll it.
                    hozimanager = new LinearLayoutManager(OrderDetailsActivity.this);
                    hozimanager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyOrderState.setLayoutManager(hozimanager);
                    recyOrderState.setNestedScrollingEnabled(false);
                    recyOrderState.setHasFixedSize(true);
                    // Gets the step names, both icon lists, the raw order_state and IStages, from
                    // which it draws each step.
                    OrderStateAdapter orderStateAdapter = new OrderStateAdapter(OrderDetailsActivity.this, statelist, data.getPublicX().getOrder_state(), speedNolist, speedlist, IStages);
                    recyOrderState.setAdapter(orderStateAdapter);
                    // Status word for the customized header.
                    txOrderCustomizedProcess.setText(data.getOrder_status().getWord());
                    // Same countdown rule as the regular path, but with code 66666 and the
                    // customized warning text.
                    if (data.getOrder_status().getAfter_time().intValue() > 0) {
                        Wrningshow = data.getOrder_status().getDesc();
                        Message message = new Message();
                        message.what = 66666;
                        message.obj = data.getOrder_status().getAfter_time();
                        mHandler.sendMessage(message);
                    } else {
                        txOrderDetailsWarning.setText(data.getOrder_status().getDesc());
                    }

                    // Per-state layout for customized orders. The scroll targets (0, 1, 3, 5, 6)
                    // are fixed indexes into the step list and stay the same whether or not
                    // IStages added the extra step.
                    if (data.getPublicX().getOrder_state().equals("29")) {

                        // State "29" hides both the price block and the step bar.
                        relaOrderDetailsState.setBackgroundResource(R.drawable.order_details_cancel);
                        imaOrderCustomizedProcess.setBackgroundResource(R.mipmap.order_details_cancel);
                        relaOrderDetailsPrice.setVisibility(View.GONE);
                        recyOrderState.setVisibility(View.GONE);
                    } else if (data.getPublicX().getOrder_state().equals("28")) {
                        relaOrderDetailsState.setBackgroundResource(R.drawable.order_details_cancel);
                        imaOrderCustomizedProcess.setBackgroundResource(R.mipmap.order_details_cancel);
                        relaOrderDetailsPrice.setVisibility(View.VISIBLE);
                        linOrderDetailsMeasure.setVisibility(View.VISIBLE);
                        recyOrderState.setVisibility(View.GONE);
                    } else if (data.getPublicX().getOrder_state().equals("27")) {
                        relaOrderDetailsState.setBackgroundResource(R.drawable.order_details_cancel);
                        imaOrderCustomizedProcess.setBackgroundResource(R.mipmap.order_details_cancel);
                        relaOrderDetailsPrice.setVisibility(View.VISIBLE);
                        linOrderDetailsMeasure.setVisibility(View.VISIBLE);
                        relaOrderDetailsCustomized.setVisibility(View.VISIBLE);
                        recyOrderState.setVisibility(View.GONE);
                    } else if (data.getPublicX().getOrder_state().equals("26")) {
                        relaOrderDetailsState.setBackgroundResource(R.drawable.order_details_cancel);
                        imaOrderCustomizedProcess.setBackgroundResource(R.mipmap.order_details_cancel);
                        relaOrderDetailsPrice.setVisibility(View.VISIBLE);
                        linOrderDetailsMeasure.setVisibility(View.VISIBLE);
                        relaOrderDetailsCustomized.setVisibility(View.VISIBLE);
                        recyOrderState.setVisibility(View.GONE);
                    } else if (data.getPublicX().getOrder_state().equals("99")) {
                        // State "99" shows every section and scrolls the step bar to index 6.
                        relaOrderDetailsState.setBackgroundResource(R.drawable.order_details_completed);
                        imaOrderCustomizedProcess.setBackgroundResource(R.mipmap.order_details_completed);
                        relaOrderDetailsPrice.setVisibility(View.VISIBLE);
                        linOrderDetailsMeasure.setVisibility(View.VISIBLE);
                        relaOrderDetailsCustomized.setVisibility(View.VISIBLE);
                        relaOrderDetailsDeliver.setVisibility(View.VISIBLE);
                        hozimanager.scrollToPosition(6);
                    } else if (data.getPublicX().getOrder_state().equals("2")) {
                        // State "2" scrolls to the first step and hides the price block.
                        relaOrderDetailsState.setBackgroundResource(R.drawable.order_details_process);
                        imaOrderCustomizedProcess.setBackgroundResource(R.mipmap.order_details_process);
                        hozimanager.scrollToPosition(0);
                        relaOrderDetailsPrice.setVisibility(View.GONE);
                    } else if (data.getPublicX().getOrder_state().equals("3")) {
                        // State "3" shows the bottom pay amount, copied from pay_total_order_price
                        // as in the regular path.
                        linOrderPayMoney.setVisibility(View.VISIBLE);
                        for (int i = 0; i < data.getOrder_price().size(); i++) {
                            if (data.getOrder_price().get(i).getName() != null && !data.getOrder_price().get(i).getName().isEmpty()) {
                                if (data.getOrder_price().get(i).getName().equals("pay_total_order_price")) {
                                    txOrderPayPrice.setText(data.getOrder_price().get(i).getVal());

                                }
                            }
                        }
                        relaOrderDetailsState.setBackgroundResource(R.drawable.order_details_process);
                        imaOrderCustomizedProcess.setBackgroundResource(R.mipmap.order_details_process);
                        relaOrderDetailsPrice.setVisibility(View.VISIBLE);
                        linOrderDetailsMeasure.setVisibility(View.VISIBLE);
                        hozimanager.scrollToPosition(0);
                    } else if (data.getPublicX().getOrder_state().equals("4")) {
                        relaOrderDetailsState.setBackgroundResource(R.drawable.order_details_process);
                        imaOrderCustomizedProcess.setBackgroundResource(R.mipmap.order_details_process);
                        relaOrderDetailsPrice.setVisibility(View.VISIBLE);
                        linOrderDetailsMeasure.setVisibility(View.VISIBLE);
                        hozimanager.scrollToPosition(1);
                    } else if (data.getPublicX().getOrder_state().equals("5")) {
                        relaOrderDetailsState.setBackgroundResource(R.drawable.order_details_process);
                        imaOrderCustomizedProcess.setBackgroundResource(R.mipmap.order_details_process);
                        relaOrderDetailsPrice.setVisibility(View.VISIBLE);
                        linOrderDetailsMeasure.setVisibility(View.VISIBLE);
                        relaOrderDetailsCustomized.setVisibility(View.VISIBLE);
                        hozimanager.scrollToPosition(3);
                    } else if (data.getPublicX().getOrder_state().equals("6")) {
                        relaOrderDetailsState.setBackgroundResource(R.drawable.order_details_process);
                        imaOrderCustomizedProcess.setBackgroundResource(R.mipmap.order_details_process);
                        relaOrderDetailsPrice.setVisibility(View.VISIBLE);
                        linOrderDetailsMeasure.setVisibility(View.VISIBLE);
                        relaOrderDetailsCustomized.setVisibility(View.VISIBLE);
                        hozimanager.scrollToPosition(3);
                    } else if (data.getPublicX().getOrder_state().equals("7")) {
                        relaOrderDetailsState.setBackgroundResource(R.drawable.order_details_process);
                        imaOrderCustomizedProcess.setBackgroundResource(R.mipmap.order_details_process);
                        relaOrderDetailsPrice.setVisibility(View.VISIBLE);
                        linOrderDetailsMeasure.setVisibility(View.VISIBLE);
                        relaOrderDetailsCustomized.setVisibility(View.VISIBLE);
                        relaOrderDetailsDeliver.setVisibility(View.VISIBLE);
                        hozimanager.scrollToPosition(5);
                    } else if (data.getPublicX().getOrder_state().equals("8")) {
                        // State "8" shows all sections; while bill_state is not 2, the bottom
                        // amount comes from bill_price instead.
                        relaOrderDetailsState.setBackgroundResource(R.drawable.order_details_process);
                        imaOrderCustomizedProcess.setBackgroundResource(R.mipmap.order_details_process);
                        relaOrderDetailsPrice.setVisibility(View.VISIBLE);
                        linOrderDetailsMeasure.setVisibility(View.VISIBLE);
                        relaOrderDetailsCustomized.setVisibility(View.VISIBLE);
                        relaOrderDetailsDeliver.setVisibility(View.VISIBLE);
                        // bill_state 2 keeps the bottom pay amount hidden in this state.
                        if (data.getPublicX().getBill_state().intValue() != 2) {
                            linOrderPayMoney.setVisibility(View.VISIBLE);
                            for (int i = 0; i < data.getOrder_price().size(); i++) {
                                if (data.getOrder_price().get(i).getName() != null && !data.getOrder_price().get(i).getName().isEmpty()) {
                                    if (data.getOrder_price().get(i).getName().equals("bill_price")) {
                                        txOrderPayPrice.setText(data.getOrder_price().get(i).getVal());
                                    }
                                }
                            }
                        }
                        hozimanager.scrollToPosition(3);
                    }
                }

                // project_id "0" hides the project name; any other value shows it, and the R
                // entries below supply its text.
                if (data.getPublicX().getProject_id().equals("0")) {
                    txOrderDetailsProname.setVisibility(View.GONE);
                } else {
                    txOrderDetailsProname.setVisibility(View.VISIBLE);
                }
                txOrderDetailsProcess.setText(data.getOrder_status().getWord());

                // Reads the first order_mall entry, so the response needs at least one mall entry.
                txOrderDetailsShopname.setText(data.getOrder_mall().get(0).getSname());
                LinearLayoutManager orderDetailsManager = new LinearLayoutManager(OrderDetailsActivity.this);
                recyOrderDetails.setLayoutManager(orderDetailsManager);
                recyOrderDetails.setNestedScrollingEnabled(false);
                recyOrderDetails.setHasFixedSize(true);
                // The item adapter also receives the public block of the order.
                OrderDetailsAdapter orderDetailsAdapter = new OrderDetailsAdapter(OrderDetailsActivity.this, data.getOrder_mall(), data.getPublicX());
                recyOrderDetails.setAdapter(orderDetailsAdapter);
                // The R entries are name/value pairs; each known name fills one address field, and
                // unknown names are ignored.
                for (int i = 0; i < data.getLogistics().getR().size(); i++) {
                    if (data.getLogistics().getR().get(i).getName().equals("r_name")) {
                        txOrderDetailsPeoname.setText(data.getLogistics().getR().get(i).getVal());
                    } else if (data.getLogistics().getR().get(i).getName().equals("r_tel")) {
                        txOrderDetailsPeophone.setText(data.getLogistics().getR().get(i).getVal());
                    } else if (data.getLogistics().getR().get(i).getName().equals("r_address")) {
                        txOrderDetailsAdress.setText(data.getLogistics().getR().get(i).getVal());
                    } else if (data.getLogistics().getR().get(i).getName().equals("project_name")) {
                        txOrderDetailsProname.setText(data.getLogistics().getR().get(i).getVal());
                    }

                }
                // The measurement list gets an adapter only when it has rows; an empty list leaves
                // the recycler without a new adapter.
                if (data.getMeasure().size() > 0) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(OrderDetailsActivity.this);
                    recyOrderDetailsMeasure.setLayoutManager(layoutManager);
                    recyOrderDetailsMeasure.setNestedScrollingEnabled(false);
                    recyOrderDetailsMeasure.setHasFixedSize(true);
                    MeasureDetailsPriceAdapter measureDetailsAdapter = new MeasureDetailsPriceAdapter(OrderDetailsActivity.this, data.getMeasure());
                    recyOrderDetailsMeasure.setAdapter(measureDetailsAdapter);


                }
                // The customized entries are name/value pairs whose val is a JsonElement.
                // "label-0" and "label-1" are plain strings and "label-2" is a JSON array of
                // files.
                if (data.getCustomized().size() > 0) {
                    for (int i = 0; i < data.getCustomized().size(); i++) {
                        if (data.getCustomized().get(i).getName().equals("label-0")) {
                            txCustomizedPrice.setText(data.getCustomized().get(i).getVal().getAsString());
                        } else if (data.getCustomized().get(i).getName().equals("label-1")) {
                            txCustomizedInfo.setText(data.getCustomized().get(i).getVal().getAsString());
                        } else if (data.getCustomized().get(i).getName().equals("label-2")) {
                            // TypeToken keeps the generic List<OrderFileBean> type, which Gson
                            // needs to build typed elements from the array.
                            List<OrderFileBean> list = new Gson().fromJson(data.getCustomized().get(i).getVal(), new TypeToken<List<OrderFileBean>>(){}.getType());
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(OrderDetailsActivity.this, 3);
                            recyCustomized.setLayoutManager(gridLayoutManager);
                            // The spacing decoration is added only on the first fetch; otherwise
                            // each reload would add another 15-unit gap to the grid.
                            if (recyCustomized.getItemDecorationCount() == 0) {
                                recyCustomized.addItemDecoration(new SpaceItemDecoration(15));
                            }
                            recyCustomized.setHasFixedSize(true);
                            recyCustomized.setNestedScrollingEnabled(false);
                            OrderDeliverAdapter imageAdapter = new OrderDeliverAdapter(OrderDetailsActivity.this, list);
                            recyCustomized.setAdapter(imageAdapter);
                            // The captured list is the one parsed from this response, so taps
                            // after a reload use the new files.
                            imageAdapter.setOnItemClickListener(new OrderDeliverAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    if (IsClickUtils.ischeck()) {
                                        // Shows the explanation banner while the permission
                                        // request is pending; both callbacks dismiss it.
                                        TopWindowUtils.show(OrderDetailsActivity.this, "文件管理权限使用说明:", "星河商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");
                                        XXPermissions permissionRequest = XXPermissions.with(OrderDetailsActivity.this);
                                        // Asks for MANAGE_EXTERNAL_STORAGE before any file can be
                                        // opened or downloaded from this grid.
                                        permissionRequest.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                                        permissionRequest.request(new OnPermissionCallback() {
                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                ToastUtil.show(OrderDetailsActivity.this, "权限获取失败");
                                                TopWindowUtils.dismiss();
                                            }

                                            /**
                                             * 权限申请回调方法
                                             *
                                             * @param permissions 申请成功的权限列表
                                             * @param allGranted  是否已经全部获取权限
                                             */
                                            @Override
                                            public void onGranted(List<String> permissions, boolean allGranted) {
                                                // allGranted is false when only part of the request
                                                // was granted; that case shows a toast and opens the
                                                // settings page instead of the file.
                                                if (allGranted) {
                                                    // For an image, the viewer gets only the image URLs,
                                                    // so the tapped position has to be remapped into
                                                    // that shorter list.
                                                    if (FileTypeUtils.Image(list.get(position).getUrl())) {
                                                        ArrayList<String> photo = new ArrayList<>();
                                                        for (int i = 0; i < list.size(); i++) {
                                                            if (FileTypeUtils.Image(list.get(i).getUrl())) {
                                                                photo.add(list.get(i).getUrl());
                                                            }
                                                        }
                                                        // Finds the tapped URL in the image-only list.
                                                        // Example: files [a.pdf, b.jpg, c.png] with a tap on
                                                        // index 2 give photo [b.jpg, c.png] and num 1. If
                                                        // the same URL appears twice, the last match is
                                                        // used.
                                                        int num = 0;
                                                        for (int i = 0; i < photo.size(); i++) {
                                                            if (photo.get(i).equals(list.get(position).getUrl())) {
                                                                num = i;
                                                            }
                                                        }
                                                        Intent intent = new Intent(OrderDetailsActivity.this, OrderPhotoActivity.class);
                                                        intent.putExtra("position", num);
                                                        intent.putStringArrayListExtra("photo", photo);
                                                        intent.putExtra("total", photo.size());
                                                        startActivity(intent);
                                                    } else if (FileTypeUtils.MP4(list.get(position).getUrl())) {
                                                        // Videos open in OrderVideoActivity with the URL
                                                        // prefixed by PictureURL.
                                                        Intent intent = new Intent(OrderDetailsActivity.this, OrderVideoActivity.class);
                                                        intent.putExtra("videoUrl", BaseUrl.PictureURL + list.get(position).getUrl());
                                                        intent.putExtra("name", list.get(position).getName());
                                                        startActivity(intent);

                                                    } else {
                                                        // Spreadsheet, slide, dwg, text and pdf files are
                                                        // downloaded from BaseURL; any other file type is
                                                        // downloaded from UploadURL.
                                                        if (FileTypeUtils.Excel(list.get(position).getUrl()) || FileTypeUtils.Ppt(list.get(position).getUrl()) || FileTypeUtils.Dwg_dwg(list.get(position).getUrl()) || FileTypeUtils.Txt(list.get(position).getUrl())
                                                                || FileTypeUtils.Dwg(list.get(position).getUrl()) || FileTypeUtils.Pdf(list.get(position).getUrl())) {
                                                            DownFile(BaseUrl.BaseURL + list.get(position).getUrl(), list.get(position).getName());
                                                        } else {
                                                            DownFile(BaseUrl.UploadURL + list.get(position).getUrl(), list.get(position).getName());
                                                        }
                                                    }
                                                } else {
                                                    ToastUtil.show(OrderDetailsActivity.this, "获取部分权限成功，但部分权限未正常授予");
                                                    // Sends the user to the system permission page for
                                                    // the permissions that were not granted.
                                                    XXPermissions.startPermissionActivity(OrderDetailsActivity.this, permissions);
                                                }
                                                TopWindowUtils.dismiss();
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                } else {
                    relaOrderDetailsCustomized.setVisibility(View.GONE);
                }

                //生产过程图片
                if (data.getBill() == null || data.getBill().getBill_attach().size() <= 0) {
                    // Production files are shown only when a bill exists and it has attachments.
                    relaOrderProductionCustomized.setVisibility(View.GONE);
                } else {
                    relaOrderProductionCustomized.setVisibility(View.VISIBLE);
                    // Entry 0 holds the description text and entry 1 the JSON file list, so the
                    // attachment list needs at least two entries.
                    txCustomizedProductionInfo.setText(data.getBill().getBill_attach().get(0).getVal().getAsString());
                    List<OrderFileBean> list = new Gson().fromJson(data.getBill().getBill_attach().get(1).getVal(), new TypeToken<List<OrderFileBean>>(){}.getType());
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(OrderDetailsActivity.this, 3);
                    recyProductionCustomized.setLayoutManager(gridLayoutManager);
                    if (recyProductionCustomized.getItemDecorationCount() == 0) {
                        recyProductionCustomized.addItemDecoration(new SpaceItemDecoration(15));
                    }
                    recyProductionCustomized.setHasFixedSize(true);
                    recyProductionCustomized.setNestedScrollingEnabled(false);
                    OrderDeliverAdapter imageAdapter = new OrderDeliverAdapter(OrderDetailsActivity.this, list);
                    recyProductionCustomized.setAdapter(imageAdapter);
                    imageAdapter.setOnItemClickListener(new OrderDeliverAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (IsClickUtils.ischeck()) {
                                TopWindowUtils.show(OrderDetailsActivity.this, "文件管理权限使用说明:", "星河商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");
                                XXPermissions permissionRequest = XXPermissions.with(OrderDetailsActivity.this);
                                permissionRequest.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                                permissionRequest.request(new OnPermissionCallback() {
                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        ToastUtil.show(OrderDetailsActivity.this, "权限获取失败");
                                        TopWindowUtils.dismiss();
                                    }

                                    /**
                                     * 权限申请回调方法
                                     *
                                     * @param permissions 申请成功的权限列表
                                     * @param allGranted  是否已经全部获取权限
                                     */
                                    @Override
                                    public void onGranted(List<String> permissions, boolean allGranted) {
                                        if (allGranted) {
                                            // Images open in the photo viewer using the same
                                            // remapping as the customization grid.
                                            if (FileTypeUtils.Image(list.get(position).getUrl())) {
                                                ArrayList<String> photo = new ArrayList<>();
                                                for (int i = 0; i < list.size(); i++) {
                                                    if (FileTypeUtils.Image(list.get(i).getUrl())) {
                                                        photo.add(list.get(i).getUrl());
                                                    }
                                                }
                                                int num = 0;
                                                for (int i = 0; i < photo.size(); i++) {
                                                    if (photo.get(i).equals(list.get(position).getUrl())) {
                                                        num = i;
                                                    }
                                                }

                                                Intent intent = new Intent(OrderDetailsActivity.this, OrderPhotoActivity.class);
                                                intent.putExtra("position", num);
                                                intent.putStringArrayListExtra("photo", photo);
                                                intent.putExtra("total", photo.size());
                                                startActivity(intent);
                                            } else if (!FileTypeUtils.MP4(list.get(position).getUrl())) {
                                                // Files that are neither images nor MP4 are
                                                // downloaded from UploadURL; in this grid, a tap on
                                                // an MP4 file opens nothing.
                                                DownFile(BaseUrl.UploadURL + list.get(position).getUrl(), list.get(position).getName());
                                            }
                                        } else {
                                            ToastUtil.show(OrderDetailsActivity.this, "获取部分权限成功，但部分权限未正常授予");
                                            XXPermissions.startPermissionActivity(OrderDetailsActivity.this, permissions);
                                        }
                                        TopWindowUtils.dismiss();
                                    }
                                });
                            }
                        }
                    });
                }

                // The D entries are name/value pairs: "d_remark" is text and "d_attach" is a JSON
                // file list. An empty D list hides the delivery section even if a state branch
                // above turned it on.
                if (data.getLogistics().getD().size() > 0) {
                    for (int i = 0; i < data.getLogistics().getD().size(); i++) {
                        if (data.getLogistics().getD().get(i).getName().equals("d_remark")) {
                            txDeliverRemark.setText(data.getLogistics().getD().get(i).getVal().getAsString());
                        } else if (data.getLogistics().getD().get(i).getName().equals("d_attach")) {
                            // Parsed with the same TypeToken as the other file grids.
                            List<OrderFileBean> list = new Gson().fromJson(data.getLogistics().getD().get(i).getVal(), new TypeToken<List<OrderFileBean>>(){}.getType());
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(OrderDetailsActivity.this, 3);
                            recyDeliver.setLayoutManager(gridLayoutManager);
                            if (recyDeliver.getItemDecorationCount() == 0) {
                                recyDeliver.addItemDecoration(new SpaceItemDecoration(15));
                            }
                            recyDeliver.setHasFixedSize(true);
                            recyDeliver.setNestedScrollingEnabled(false);
                            OrderDeliverAdapter imageAdapter = new OrderDeliverAdapter(OrderDetailsActivity.this, list);
                            recyDeliver.setAdapter(imageAdapter);
                            imageAdapter.setOnItemClickListener(new OrderDeliverAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    if (IsClickUtils.ischeck()) {
                                        TopWindowUtils.show(OrderDetailsActivity.this, "文件管理权限使用说明:", "星河商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");
                                        XXPermissions permissionRequest = XXPermissions.with(OrderDetailsActivity.this);
                                        permissionRequest.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                                        permissionRequest.request(new OnPermissionCallback() {
                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                ToastUtil.show(OrderDetailsActivity.this, "权限获取失败");
                                                TopWindowUtils.dismiss();
                                            }

                                            /**
                                             * 权限申请回调方法
                                             *
                                             * @param permissions 申请成功的权限列表
                                             * @param allGranted  是否已经全部获取权限
                                             */
                                            @Override
                                            public void onGranted(List<String> permissions, boolean allGranted) {
                                                if (allGranted) {
                                                    // Same handling as the production grid: images open
                                                    // in the viewer, and files other than MP4 are
                                                    // downloaded from UploadURL.
                                                    if (FileTypeUtils.Image(list.get(position).getUrl())) {
                                                        ArrayList<String> photo = new ArrayList<>();
                                                        for (int i = 0; i < list.size(); i++) {
                                                            if (FileTypeUtils.Image(list.get(i).getUrl())) {
                                                                photo.add(list.get(i).getUrl());
                                                            }
                                                        }
                                                        int num = 0;
                                                        for (int i = 0; i < photo.size(); i++) {
                                                            if (photo.get(i).equals(list.get(position).getUrl())) {
                                                                num = i;
                                                            }
                                                        }
                                                        Intent intent = new Intent(OrderDetailsActivity.this, OrderPhotoActivity.class);
                                                        intent.putExtra("position", num);
                                                        intent.putStringArrayListExtra("photo", photo);
                                                        intent.putExtra("total", photo.size());
                                                        startActivity(intent);
                                                    } else if (!FileTypeUtils.MP4(list.get(position).getUrl())) {
                                                        DownFile(BaseUrl.UploadURL + list.get(position).getUrl(), list.get(position).getName());
                                                    }
                                                } else {
                                                    ToastUtil.show(OrderDetailsActivity.this, "获取部分权限成功，但部分权限未正常授予");
                                                    XXPermissions.startPermissionActivity(OrderDetailsActivity.this, permissions);
                                                }
                                                TopWindowUtils.dismiss();
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                } else {
                    relaOrderDetailsDeliver.setVisibility(View.GONE);
                }

                //全额显示
                LinearLayoutManager layoutManager = new LinearLayoutManager(OrderDetailsActivity.this);
                // The adapter gets the same order_price list object that the loop below removes
                // summary entries from.
                recyOrderDetailsPrice.setLayoutManager(layoutManager);
                recyOrderDetailsPrice.setNestedScrollingEnabled(false);
                recyOrderDetailsPrice.setHasFixedSize(true);
                OrderDetailsPriceAdapter orderDetailsPriceAdapter = new OrderDetailsPriceAdapter(OrderDetailsActivity.this, data.getOrder_price());
                recyOrderDetailsPrice.setAdapter(orderDetailsPriceAdapter);

                //预付款信息
                for (int i = 0; i < data.getOrder_price().size(); i++) {
                    // Scans order_price, copies some entries into the summary rows and removes
                    // them. After each removal i is decremented, so the entry that moved into slot
                    // i is not skipped. Example: [total_order_price, x] removes the total at 0, i
                    // becomes -1 then 0, and x is read next. Entries with null or empty names are
                    // ignored.
                    if (data.getOrder_price().get(i).getName() != null && !data.getOrder_price().get(i).getName().isEmpty()) {
                        if (data.getOrder_price().get(i).getName().equals("pay_actual_price") || data.getOrder_price().get(i).getName().equals("pay_total_order_price") || data.getOrder_price().get(i).getName().equals("bill_price")) {
                            // For states "29" and "28" the pay entries are not copied and stay in
                            // the list.
                            if (!data.getPublicX().getOrder_state().equals("29") && !data.getPublicX().getOrder_state().equals("28")) {
                                linOrderDetailsPayMoney.setVisibility(View.VISIBLE);
                                if (data.getOrder_price().get(i).getName().equals("pay_actual_price")) {
                                    // In state "8" the label and the paid-amount line depend on
                                    // bill_state. Either way the actual-paid entry fills
                                    // txProductPrice and the amount and is then removed.
                                    if (data.getPublicX().getOrder_state().equals("8")) {
                                        if (data.getPublicX().getBill_state().intValue() != 2) {
                                            txWholePayName.setText("本期需支付");
                                            txProductWarnning.setVisibility(View.GONE);
                                            txProductPrice.setVisibility(View.VISIBLE);
                                            viewProductPrice.setVisibility(View.VISIBLE);
                                        } else {
                                            txProductPrice.setVisibility(View.GONE);
                                            viewProductPrice.setVisibility(View.GONE);
                                            txWholePayName.setText("实付款");
                                            txProductWarnning.setVisibility(View.VISIBLE);
                                        }
                                        txProductPrice.setText("已支付" + data.getOrder_price().get(i).getVal());
                                        // substring(1) drops the first character of val, so val
                                        // needs at least one character.
                                        txWholePayPrice.setText(data.getOrder_price().get(i).getVal().substring(1, data.getOrder_price().get(i).getVal().length()));
                                        data.getOrder_price().remove(i);
                                        i--;

                                    } else {
                                        txWholePayName.setText("实付款");
                                        // Once a bill_price entry has set the amount, a later
                                        // pay_actual_price only changes the label and stays in the
                                        // list. Example: [bill_price, pay_actual_price] shows the
                                        // bill amount under the "实付款" label.
                                        if (!BILLPRICE) {
                                            txWholePayPrice.setText(data.getOrder_price().get(i).getVal().substring(1, data.getOrder_price().get(i).getVal().length()));
                                            data.getOrder_price().remove(i);
                                            i--;
                                        }
                                    }

                                } else if (data.getOrder_price().get(i).getName().equals("bill_price")) {
                                    // Marks that the amount now comes from bill_price; callers
                                    // reset this flag before each fetch.
                                    BILLPRICE = true;
                                    txWholePayPrice.setText(data.getOrder_price().get(i).getVal().substring(1, data.getOrder_price().get(i).getVal().length()));
                                    data.getOrder_price().remove(i);
                                    i--;

                                } else {
                                    // pay_total_order_price sets a "需支付" label and the amount.
                                    txWholePayName.setText("需支付");
                                    txWholePayPrice.setText(data.getOrder_price().get(i).getVal().substring(1, data.getOrder_price().get(i).getVal().length()));
                                    data.getOrder_price().remove(i);
                                    i--;

                                }
                            }
                        } else if (data.getOrder_price().get(i).getName().equals("total_order_price")) {
                            // The total is moved into its own row and removed from the list.
                            linOrderDetailsTotalMoney.setVisibility(View.VISIBLE);
                            txWholeTotalPrice.setText(data.getOrder_price().get(i).getVal().substring(1, data.getOrder_price().get(i).getVal().length()));
                            data.getOrder_price().remove(i);
                            i--;
                        } else if (data.getOrder_price().get(i).getName().equals("total_discount_price")) {
                            // The discount is shown only in states "3" and "5"; substring(2) drops
                            // the first two characters of val, and the entry stays in the list.
                            if (data.getPublicX().getOrder_state().equals("3") || data.getPublicX().getOrder_state().equals("5")) {
                                linOrderDiscount.setVisibility(View.VISIBLE);
                                txDiscount.setText(data.getOrder_price().get(i).getVal().substring(2, data.getOrder_price().get(i).getVal().length()));
                            }
                        }

                    }
                }

                //订单信息
                LinearLayoutManager infomanager = new LinearLayoutManager(OrderDetailsActivity.this);
                // Order info rows come straight from order_info, with no filtering.
                recyOrderDetailsInfo.setLayoutManager(infomanager);
                recyOrderDetailsInfo.setNestedScrollingEnabled(false);
                recyOrderDetailsInfo.setHasFixedSize(true);
                OrderDetailsInfoAdapter orderDetailsInfoAdapter = new OrderDetailsInfoAdapter(OrderDetailsActivity.this, data.getOrder_info());
                recyOrderDetailsInfo.setAdapter(orderDetailsInfoAdapter);
                // Bill steps are read at index 0 and index 1, and the popup reads desc at index 0
                // and 1, so a bill with steps needs two of each. A state other than "0", "1" or
                // "2" leaves the icon and colour unchanged.
                if (data.getBill() != null && data.getBill().getBill_steps().getList().size() > 0) {
                    linOrderProducInfo.setVisibility(View.VISIBLE);
                    if (data.getBill().getBill_steps().getList().get(0).getState().equals("0")) {
                        imaDeposit.setBackgroundResource(R.mipmap.product_no_start);
                        txDeposit.setTextColor(Color.parseColor("#999999"));

                    } else if (data.getBill().getBill_steps().getList().get(0).getState().equals("1")) {
                        imaDeposit.setBackgroundResource(R.mipmap.product_now);
                        txDeposit.setTextColor(Color.parseColor("#333333"));

                    } else if (data.getBill().getBill_steps().getList().get(0).getState().equals("2")) {
                        imaDeposit.setBackgroundResource(R.mipmap.produc_end);
                        txDeposit.setTextColor(Color.parseColor("#333333"));

                    }
                    txDeposit.setText(data.getBill().getBill_steps().getList().get(0).getVal());

                    if (data.getBill().getBill_steps().getList().get(1).getState().equals("0")) {
                        imaBalancePayment.setBackgroundResource(R.mipmap.product_no_start);
                        txBalancePayment.setTextColor(Color.parseColor("#999999"));

                    } else if (data.getBill().getBill_steps().getList().get(1).getState().equals("1")) {
                        imaBalancePayment.setBackgroundResource(R.mipmap.product_now);
                        txBalancePayment.setTextColor(Color.parseColor("#333333"));

                    } else if (data.getBill().getBill_steps().getList().get(1).getState().equals("2")) {
                        imaBalancePayment.setBackgroundResource(R.mipmap.produc_end);
                        txBalancePayment.setTextColor(Color.parseColor("#333333"));

                    }
                    txBalancePayment.setText(data.getBill().getBill_steps().getList().get(1).getVal());

                    // The listener captures this response, so the popup shows the descriptions
                    // from the latest fetch.
                    linStages.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onPopuStage(data.getBill().getBill_steps().getDesc().get(0).getVal(), data.getBill().getBill_steps().getDesc().get(1).getVal());
                        }
                    });
                } else {
                    linOrderProducInfo.setVisibility(View.GONE);
                }

                // Each action string turns on one button; unknown strings are ignored. Buttons are
                // only turned on here, so callers hide them before fetching again.
                if (data.getAction().size() > 0) {
                    relaOrderDetailsBottom.setVisibility(View.VISIBLE);

                    for (int i = 0; i < data.getAction().size(); i++) {
                        if (data.getAction().get(i).equals("cancel")) {
                            linOrderCancel.setVisibility(View.VISIBLE);
                        } else if (data.getAction().get(i).equals("pay")) {
                            linOrderPayment.setVisibility(View.VISIBLE);
                        } else if (data.getAction().get(i).equals("receiv")) {
                            linOrderReceipt.setVisibility(View.VISIBLE);
                        } else if (data.getAction().get(i).equals("to_afs")) {
                            linOrderRefund.setVisibility(View.VISIBLE);
                        } else if (data.getAction().get(i).equals("show_afs")) {
                            linOrderAfter.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    relaOrderDetailsBottom.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Popup of 270×220 dp showing the bill rule and payment text passed in.
     */
    private void onPopuStage(String ruledata, String paydata) {
        //阶段弹窗
        View popuview = LayoutInflater.from(this).inflate(R.layout.popu_product, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int widht = densityUtils.dip2px(this, 270f);
        int height = densityUtils.dip2px(this, 220f);
        PopupWindow popupWindow = new PopupWindow(popuview, widht, height);

        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(popuview);
        // Being focusable and touchable outside, it closes on a tap outside the popup as well as
        // through the close icon.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Dims the activity while the popup is open; restoreWindowAfterStagePopup sets alpha back
        // on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        ImageView ima_close = popuview.findViewById(R.id.ima_product_close);
        TextView tx_rule = popuview.findViewById(R.id.tx_product_rule);
        TextView tx_payment = popuview.findViewById(R.id.tx_balance_payment);
        tx_rule.setText(ruledata);
        tx_payment.setText(paydata);
        ima_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(() -> restoreWindowAfterStagePopup(lp));
        View rootView = LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout.activity_order_details, null);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

    }

    /**
     * Fills the "$time" placeholder in Wrningshow with formatTime's output. Example: template "Pay
     * within $time" with 65 seconds gives "Pay within 1分5秒". Needs Wrningshow set before the first
     * tick, which onOrderDetails does before posting the message.
     */
    private void onProjectTimeShow(Integer time) {
        //这里面是时间显示程序
        String formatLongToTimeStr = formatTime(time);
        txOrderDetailsWarning.setText(Wrningshow.replace("$time", formatLongToTimeStr));
    }

    /**
     * Same as onProjectTimeShow, but writes into the regular-order status text.
     */
    private void onShopTimeShow(Integer time) {
        //这里面是时间显示程序
        String formatLongToTimeStr = formatTime(time);
        txOrderDetailsState.setText(Wrningshow.replace("$time", formatLongToTimeStr));
    }


    /**
     * Hook from the base activity, used to wire the click listeners.
     */
    @Override
    public void processLogic() {
        onClick();

    }

    /**
     * Removes pending messages so countdown ticks and a late pay result do not reach views after
     * the activity is gone. The final call clears every pending message and callback on this
     * handler, which also covers the three codes removed before it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(SDK_PAY_FLAG);
        mHandler.removeMessages(888888);
        mHandler.removeMessages(66666);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Gets the pay data for the order. State "1" launches Alipay, state "2" is treated as already
     * paid and reloads the page, and any other state shows a failure toast.
     */
    private void onPay() {
        HashMap params = new HashMap<>(); params.put("device_source", "mall");
        params.put("ordersn", ordersn); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.OrderGetPay;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        // Network and login errors are handled as in onCancel.
        request.send(new BaseHttpCallBack<PayDataBean>() {
            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(OrderDetailsActivity.this) == 0 || !NetStateUtils.isNetworkConnected(OrderDetailsActivity.this)) {
                    linNoWork.setVisibility(View.VISIBLE);
                    linNoContent.setVisibility(View.GONE);
                    nestOrderDetails.setVisibility(View.GONE);
                    relaOrderDetailsBottom.setVisibility(View.GONE);
                    ToastUtil.show(OrderDetailsActivity.this, "网络异常，请稍后再试");
                } else if (code == 10101 || code == 401) {
                    ToastUtil.show(OrderDetailsActivity.this, "账号已失效，请重新登录");
                    startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                } else {
                    ToastUtil.show(OrderDetailsActivity.this, msg);
                }
            }

            @Override
            public PayDataBean convert(JsonElement body) {
                PayDataBean payBean = new Gson().fromJson(body, PayDataBean.class);
                return payBean;
            }

            @Override
            public void onSucess(PayDataBean data) {
                if (data.getState().equals("1")) {
                    // payV2 blocks until the user leaves the payment screen, so it runs on a new
                    // thread, and its result is handed back to the main thread through mHandler.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(OrderDetailsActivity.this);
                            // The order string passed to Alipay is the nested data field of the
                            // response.
                            Map<String, String> result = alipay.payV2(data.getData().getData(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 子线程调起支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                } else if (data.getState().equals("2")) {

                    // Resets state as after a cancel, so the reload shows the new state and new
                    // buttons.
                    ToastUtil.show(OrderDetailsActivity.this, "支付成功");
                    mHandler.removeMessages(888888);
                    mHandler.removeMessages(66666);
                    statelist.clear();
                    speedNolist.clear();
                    speedlist.clear();
                    //重新请求一次商品状态/
                    IStages = false;
                    BILLPRICE = false;
                    linOrderPayMoney.setVisibility(View.GONE);
                    linOrderCancel.setVisibility(View.GONE);
                    linOrderPayment.setVisibility(View.GONE);
                    linOrderReceipt.setVisibility(View.GONE);
                    linOrderRefund.setVisibility(View.GONE);
                    linOrderAfter.setVisibility(View.GONE);
                    onOrderDetails();

                } else {
                    ToastUtil.show(OrderDetailsActivity.this, "支付失败");

                }

            }
        });

    }

    //支付结果查询
    private void onPayQueryPay() {
        // Asks the server whether the payment went through. 0 shows a failure toast, 1 reloads the
        // page, and 2 sends the same query again right away, repeating until another result or an
        // error arrives. Any other value does nothing.
        HashMap params = new HashMap<>(); params.put("device_source", "mall");
        params.put("ordersn", ordersn); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.OrderQueryPay;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<QueryPayBean>() {
            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(OrderDetailsActivity.this) == 0 || !NetStateUtils.isNetworkConnected(OrderDetailsActivity.this)) {
                    ToastUtil.show(OrderDetailsActivity.this, "网络异常，请稍后再试");
                } else if (code == 10101 || code == 401) {
                    ToastUtil.show(OrderDetailsActivity.this, "账号已失效，请重新登录");
                    startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                } else {
                    ToastUtil.show(OrderDetailsActivity.this, msg);
                }
            }

            @Override
            public QueryPayBean convert(JsonElement body) {
                QueryPayBean queryPayBean = new Gson().fromJson(body, QueryPayBean.class);
                return queryPayBean;
            }

            @Override
            public void onSucess(QueryPayBean data) {
                if (data.getData() == 0) {
                    ToastUtil.show(OrderDetailsActivity.this, "支付失败");
                } else if (data.getData() == 1) {
                    ToastUtil.show(OrderDetailsActivity.this, "支付成功");
                    mHandler.removeMessages(888888);
                    mHandler.removeMessages(66666);
                    statelist.clear();
                    speedNolist.clear();
                    speedlist.clear();
                    //重新请求一次商品状态/
                    IStages = false;
                    BILLPRICE = false;
                    linOrderPayMoney.setVisibility(View.GONE);
                    linOrderCancel.setVisibility(View.GONE);
                    linOrderPayment.setVisibility(View.GONE);
                    linOrderReceipt.setVisibility(View.GONE);
                    linOrderRefund.setVisibility(View.GONE);
                    linOrderAfter.setVisibility(View.GONE);
                    onOrderDetails();
                } else if (data.getData() == 2) {
                    onPayQueryPay();
                }
            }
        });
    }

    /**
     * Confirms receipt of the order. On success the receipt button is hidden, countdowns are
     * stopped, the lists and flags are cleared and the page reloads. The other action buttons keep
     * their current visibility.
     */
    private void onReceipt() {
        HashMap params = new HashMap<>(); params.put("device_source", "mall");
        params.put("ordersn", ordersn); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.OrderReceiving;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<QueryPayBean>() {
            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(OrderDetailsActivity.this) == 0 || !NetStateUtils.isNetworkConnected(OrderDetailsActivity.this)) {
                    linNoWork.setVisibility(View.VISIBLE);
                    linNoContent.setVisibility(View.GONE);
                    nestOrderDetails.setVisibility(View.GONE);
                    relaOrderDetailsBottom.setVisibility(View.GONE);
                    ToastUtil.show(OrderDetailsActivity.this, "网络异常，请稍后再试");
                } else if (code == 10101 || code == 401) {
                    ToastUtil.show(OrderDetailsActivity.this, "账号已失效，请重新登录");
                    startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                } else {
                    ToastUtil.show(OrderDetailsActivity.this, msg);
                }
            }

            @Override
            public QueryPayBean convert(JsonElement body) {
                QueryPayBean receiving = new Gson().fromJson(body, QueryPayBean.class);
                return receiving;
            }

            @Override
            public void onSucess(QueryPayBean data) {
                linOrderReceipt.setVisibility(View.GONE);
                mHandler.removeMessages(888888);
                mHandler.removeMessages(66666);
                statelist.clear();
                speedNolist.clear();
                speedlist.clear();
                //重新请求一次商品状态/
                IStages = false;
                BILLPRICE = false;
                onOrderDetails();

            }
        });
    }


    //订单确认收货弹窗
    private void onReceiptPupo() {
        // Receipt confirm dialog; it uses the same layout, size and dim handling as the cancel
        // dialog, with different texts.
        View popuview = LayoutInflater.from(this).inflate(R.layout.popu_shopping_delete, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int widht = densityUtils.dip2px(this, 270f);
        int height = densityUtils.dip2px(this, 140f);
        final PopupWindow popupWindow = new PopupWindow(popuview, widht, height);

        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(popuview);
        popupWindow.setOutsideTouchable(false);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        LinearLayout lin_shopcart_cancle = popuview.findViewById(R.id.lin_shopcart_cancle);
        LinearLayout lin_shopcart_delete = popuview.findViewById(R.id.lin_shopcart_delete);
        TextView tx_title = popuview.findViewById(R.id.tx_title);
        TextView tx_cancel = popuview.findViewById(R.id.tx_cancel);
        TextView tx_determine = popuview.findViewById(R.id.tx_determine);
        tx_title.setText("确认收到货了吗？");
        tx_cancel.setText("取消");
        tx_determine.setText("确认收货");

        lin_shopcart_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        lin_shopcart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, which restores the window, then sends the receipt request.
                popupWindow.dismiss();
                onReceipt();
            }
        });
        popupWindow.setOnDismissListener(() -> restoreWindowAfterReceiptPopup(lp));
        View rootView = LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout.activity_order_details, null);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

    }

    //订单申请退款
    public void CheckOrder(){
        // Asks the Preview endpoint for the order's state before choosing the refund screen.
        HashMap params = new HashMap<>(); params.put("device_source", "mall");
        params.put("ordersn", ordersn); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.Preview;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<SelectSaleShopBean>() {
            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(OrderDetailsActivity.this) == 0 || !NetStateUtils.isNetworkConnected(OrderDetailsActivity.this)) {
                    ToastUtil.show(OrderDetailsActivity.this, "网络异常，请稍后再试");
                } else if (code == 10101 || code == 401) {
                    ToastUtil.show(OrderDetailsActivity.this, "账号已失效，请重新登录");
                    startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                } else {
                    ToastUtil.show(OrderDetailsActivity.this, msg);
                }
            }

            @Override
            public SelectSaleShopBean convert(JsonElement body) {
                SelectSaleShopBean selectSaleShopBean = new Gson().fromJson(body, SelectSaleShopBean.class);
                return selectSaleShopBean;
            }

            @Override
            public void onSucess(SelectSaleShopBean data) {
                //全款退货或者退款
                if(data.getOrder_state().equals("4")||data.getOrder_state().equals("6")){
                    // State "4" or "6" opens RefundReasonActivity with apply_type "1"; any other
                    // state opens AfterSaleTypeActivity to choose the type.
                    Intent intent = new Intent(OrderDetailsActivity.this, RefundReasonActivity.class);
                    intent.putExtra("ordersn",ordersn);
                    intent.putExtra("apply_type", "1");
                    startActivity(intent);

                }else {
                    //生产阶段或者测量阶段
                    Intent intent = new Intent(OrderDetailsActivity.this, AfterSaleTypeActivity.class);
                    intent.putExtra("ordersn", ordersn);
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * Compares canonical paths, which resolve "." and ".." segments and symlinks. A separator is
     * added to the base so a sibling such as /data/files2/x does not pass for /data/files.
     * Example: base /data/files with name "../a.pdf" resolves to /data/a.pdf and fails.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }

    private void DownFile(String url, String name) {
        // Shows the loading view; every exit path below calls loadDiss.
        showUpdataloading();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Downloads can be large, so connect, read and write each allow 60 seconds.
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = clientBuilder.writeTimeout(60L, TimeUnit.SECONDS).build();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // Sends the stored "token" from MyApplication.tjhdshop as Authorization, or an empty value
        // when none is stored.
        String token = MyApplication.tjhdshop.getString("token", "");
        Call call = okHttpClient.newCall(builder.addHeader("Authorization", token).build());
        // Callbacks run on an OkHttp background thread, so toasts are posted back with
        // runOnUiThread.
        call.enqueue(new Callback() {
            //请求失败执行的方法
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure before any response: hide loading and show a toast.
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(OrderDetailsActivity.this, "文件下载失败"));
            }
            //请求成功执行的方法
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                // Body bytes are copied in 2048-byte chunks.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx response shows a toast and returns; the finally block still hides
                    // loading.
                    if (!response.isSuccessful()) {
                        runOnUiThread(() -> ToastUtil.show(OrderDetailsActivity.this, "文件下载失败"));
                        response.close();
                        return;
                    }
                    is = response.body().byteStream();
                    File file_a = new File(CacheDataManager.getFilesPath(OrderDetailsActivity.this));
                    // mkdir creates only the last directory of the path and needs its parent to
                    // exist.
                    if (!file_a.exists()) {
                        file_a.mkdir();
                    }
                    // Each download keeps its own target file, so two downloads never share one.
                    File file = new File(CacheDataManager.getFilesPath(OrderDetailsActivity.this), name);//保存到文件目录下
                    // The file name comes from the server data, so a name that resolves outside
                    // the files directory is refused. The IOException lands in the catch below,
                    // which hides loading without a toast.
                    if (!isInsideDir(file_a, file)) {
                        throw new IOException("Invalid file name: " + name);
                    }
                    // FileOutputStream would also create the file, and a failure here is only
                    // logged before the stream is opened.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Opening the stream without append overwrites any earlier download of the
                    // same name.
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    // Flushes before the file is handed to another app.
                    fos.flush();//写到本地
                    loadDiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);//设置Category属性
                    Uri uri;//定义uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//大于等于24
                        //通过 FileProvider 创建一个 content 类型的 Uri
                        uri = FileProvider.getUriForFile(OrderDetailsActivity.this, "com.fenlenor.shop.fileprovider", file);
                    } else {
                        //把文件路径转换成Uri对象
                        uri = Uri.fromFile(file);
                    }
                    // NEW_TASK plus read permission on the URI let the chosen app open the content
                    // URI.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//添加标志
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type comes from the file's extension, falling back to "*/*" when it is
                    // unknown, so the chooser offers apps that accept this kind of file.
                    String ext = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
                    // If the name has no dot, lastIndexOf returns -1 and the whole name is used as
                    // the extension, which usually has no MIME type. Example: "plan.PDF" gives
                    // "pdf" and application/pdf.
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    intent.setDataAndType(uri, mimeType != null ? mimeType : "*/*");
                    //跳转到外部文件打开界面
                    startActivity(Intent.createChooser(intent, "星河商城"));

                } catch (IOException e) {
                    // Any IO error, including a rejected file name, only hides loading and logs
                    // the stack trace.
                    loadDiss();
                    e.printStackTrace();
                } finally {
                    // Runs on every path, closing whichever streams were opened.
                    loadDiss();
                    if (is != null)
                        is.close();
                    if (fos != null)
                        fos.close();
                }
            }
        });
    }



}
