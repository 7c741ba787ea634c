package com.fenlenor.shop.Customized;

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

import androidx.appcompat.widget.y0_2;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.RealCall;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order details screen for customized orders. In the part shown, it handles payment results and a
 * close countdown on the main-thread handler, downloads and opens PDFs, builds the progress step
 * list, and restores window opacity after popups.
 */
public class CustOrderDetailsActivity extends Baseacivity {

    /**
     * Message code for a payment result in mHandler. Whoever posts it must put a Map<String,
     * String> in obj, because the handler casts obj to that type.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.nest_order_details)
    NestedScrollView nestOrderDetails;
    @BindView(R.id.rela_order_details_back)
    RelativeLayout relaOrderDetailsBack;
    @BindView(R.id.tx_order_buynum)
    TextView txOrderBuynum;
    @BindView(R.id.tx_order_buyall)
    TextView tx_order_buyall;

    @BindView(R.id.line_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.line_no_wifi)
    LinearLayout linNoWork;

    @BindView(R.id.line_buy_copy)
    LinearLayout lin_buy_copy;
    @BindView(R.id.tx_buy_code)
    TextView tx_buy_code;
    @BindView(R.id.tx_buy_type)
    TextView tx_buy_type;
    @BindView(R.id.tx_buy_ordertime)
    TextView tx_buy_ordertime;
    @BindView(R.id.tx_buy_remark)
    TextView tx_buy_remark;

    @BindView(R.id.rela_cust_state)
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
    @BindView(R.id.ima_customized_process)
    ImageView ima_order_customized_process;
    @BindView(R.id.tx_customized_process)
    TextView tx_order_customized_process;
    @BindView(R.id.lin_order_customized_state)
    LinearLayout lin_order_customized_state;
    @BindView(R.id.tx_order_details_pay_money)
    TextView tx_order_pay_price;
    @BindView(R.id.lin_order_details_pay_money)
    LinearLayout lin_order_details_pay_money;
    @BindView(R.id.lin_cust_state)
    LinearLayout lin_cust_state;
    @BindView(R.id.ima_cust_state)
    ImageView ima_cust_state;
    @BindView(R.id.recy_cust_state)
    RecyclerView recy_cust_state;

    @BindView(R.id.lin_order_details_info)
    LinearLayout lin_order_details_info;
    @BindView(R.id.lin_order_info)
    LinearLayout lin_order_info;
    //订单追问
    @BindView(R.id.lin_order_details_info_again)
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
    @BindView(R.id.rela_order_details_bottom)
    RelativeLayout relaOrderDetailsBottom;
    @BindView(R.id.tx_order_details_two)
    TextView tx_order_details_two;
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
    @BindView(R.id.ima_order_customized)
    ImageView imaCustomized;
    //    购物按钮
    @BindView(R.id.ima_order_shop)
    ImageView imaOrderShopping;
    @BindView(R.id.lin_order_details_serviece)
    LinearLayout lin_order_details_serviece;
    @BindView(R.id.tx_order_details_install)
    TextView tx_order_details_install;
    @BindView(R.id.rela_custshop_service)
    RelativeLayout rela_custshop_service;
    @BindView(R.id.rela_custtj_service)
    RelativeLayout rela_custtj_service;


    @BindView(R.id.tx_order_details_install_one)
    TextView tx_order_install_one;
    @BindView(R.id.tx_order_details_install_two)
    TextView tx_order_install_two;
    @BindView(R.id.tx_order_details_install_three)
    TextView tx_order_install_three;
    @BindView(R.id.rela_order_details_price)
    RelativeLayout rela_order_details_price;
    @BindView(R.id.rela_additional)
    RelativeLayout rela_additional;
    @BindView(R.id.tx_additional)
    TextView tx_additional;
    @BindView(R.id.recy_order_state)
    RecyclerView recy_order_state;


    @BindView(R.id.tx_install_time)
    TextView tx_install_time;


    @BindView(R.id.tx_install_remark)
    TextView tx_install_remark;

    private String ordersn;
    @BindView(R.id.tx_order_details_warning)
    TextView tx_order_details_warning;
    @BindView(R.id.tx_order_pupo)
    TextView tx_order_pupo;
    @BindView(R.id.line_order_details_deliver)
    RelativeLayout relaOrderDetailsDeliver;
    @BindView(R.id.nest_order_details_deliver)
    RecyclerView recyDeliver;
    @BindView(R.id.tx_order_details_deliver_remark)
    TextView txDeliverRemark;
    @BindView(R.id.tx_order_details_ad_one)
    TextView txTrackingName;
    @BindView(R.id.tx_order_details_ad_two)
    TextView txTrackingSupply;
    @BindView(R.id.tx_order_details_cn)
    TextView txTrackingPrice;
    @BindView(R.id.tx_order_details_en_one)
    TextView txWholePayName;
    @BindView(R.id.tx_order_details_en_two)
    TextView txWholePayPrice;

    @BindView(R.id.lin_count_down)
    LinearLayout lin_count_down;
    @BindView(R.id.tx_count_down)
    TextView tx_count_down;
    private CustOrderDetailsAdapter custOrderDetailsAdapter;
    private CustNormalAdapter custNormalAdapter;
    private CustAddendumAdapter custAddendumAdapter;
    private ClipboardManager clipboardManager;
    private String buy_num;
    private String s_accid;
    private String sname;
    private String source;
    private String scode;
    private String order_time;
    private String status;
    private String total_amount;
    private String total_actual_amount;
    private String total_todo_payment_amount;
    private String payment_amount;
    private String refund_amount_balance;
    private String remark;
    private String mall_id;
    private String egoutype;

    private String sku_name;
    private String sku_attribute;
    private String sku_img;
    private String sku_id;
    private int refund;
    private int complete_ass_id;
    private int ass_id;
    private int repair;
    private LinearLayoutManager hozimanager;
    private String copyordersn;
    private CountDownTimer countDownTimer;
    private List<String> state;
    private String payment_module;

    private String supply_cycle;
    private String custState;

    private ArrayList<String> statelist = new ArrayList<>();
    private ArrayList<Integer> speedNolist = new ArrayList<>();
    private ArrayList<Integer> speedlist = new ArrayList<>();
    private ArrayList<CustOrderDetailsBean> items;
    private Boolean IStages = false;
    private Boolean BILLPRICE = false;

    private List<String> resonlist = new ArrayList<>();
    private List<Boolean> resonselect = new ArrayList<>();
    private String creason = "";
    private int normal_number;


    private int normal_change = 0;
    private int checktype = 0;
    private int CUST_CHANGE = 100050;
    private CustStateListAdapter custStateListAdapter;
    private int measureindex = 0;
    private int proofingindex = 0;
    private int makeindex = 0;
    private int installindex = 0;
    private int deliveryindex = 0;
    private String Wrningshow;
    private JSONArray workflow_configs;
    private CustOrderStateAdapter custOrderStateAdapter;
    public Observer<StatusCode> loginObserver = null;
    private Boolean cust_State_show = false;
    private int isAfter = 0;


    /**
     * Handler() with no Looper binds to the thread that builds the activity, which is the main
     * thread, so handleMessage runs on the UI thread. This anonymous subclass holds a reference to
     * the activity for as long as its messages are queued.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // The cast is unchecked; any other obj type throws ClassCastException here.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功，查询后端
                        showloading();
                        // Success is acted on only through onPayQueryPay, which runs 1500 ms later
                        // on the main looper. The loading indicator stays up in the meantime.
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
                // Countdown tick whose obj is the remaining seconds as an Integer. Each tick shows
                // h and reposts h - 1 one second later under the same code, so the first message
                // must use this code too. For example, h = 3 shows 3, 2, 1, 0; the tick with 0
                // sets RESULT_OK and finishes, about 3 s after the first tick.
                case 888888:
                    int h = (Integer) msg.obj;
                    onShopTimeShow(h);
                    // A fresh message is needed because the looper recycles msg once handleMessage
                    // returns, so msg cannot be sent again.
                    Message message1 = Message.obtain();
                    message1.arg1 = 0;
                    message1.arg2 = 1;
                    message1.what = 888888;
                    message1.obj = h - 1;
                    if (h > 0) {
                        sendMessageDelayed(message1, 1000);// 延迟1秒,再次发送handler通知刷新UI
                    }else if (h==0){
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
            }
        }

    };

    /**
     * The most recently downloaded file. It is overwritten on every DownFile call.
     */
    private File file;

    /**
     * 下载文件并用PDF阅读器打开
     *
     * @param dir 下载服务器上文件的路径
     * @param fileUrl 保存到本地的文件名
     */
    private void DownFile(String dir, String fileUrl) {
        // The indicator shown here is dismissed on every exit path, by loadDiss in onFailure and
        // in the finally block.
        showUpdataloading();
        Request.Builder builder = new Request.Builder();
        builder.g(dir);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.a(60, TimeUnit.SECONDS);
        clientBuilder.b(60, TimeUnit.SECONDS);
        OkHttpClient client = androidx.activity.result.d.l(clientBuilder, 60, TimeUnit.SECONDS, clientBuilder);
        // The token stored under "token" is passed with the "Authorization" name when the request
        // is built.
        String token = MyApplication.tjhdshop.getString("token", "");
        Request request = y0_2.j(builder.c, "Authorization", token, "Authorization", token, builder);
        RealCall.b(client, request, false).H(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                ToastUtil.show(CustOrderDetailsActivity.this, "文件下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //注意该路径要在res中的xml中注册
                InputStream is = null;
                // The body is streamed in 2048-byte chunks, so the whole file never has to fit in
                // memory.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.g.c();

                    // mkdir creates only the last path level. If the parent is missing, the
                    // directory stays absent and FileOutputStream fails with an IOException, which
                    // the catch below handles.
                    final File dir = new File(CacheDataManager.getFilesPath(CustOrderDetailsActivity.this));
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    file = new File(CacheDataManager.getFilesPath(CustOrderDetailsActivity.this), fileUrl);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // FileOutputStream truncates, so an existing file with the same name is
                    // replaced, not appended to.
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // The indicator is dismissed before the chooser opens; the finally block calls
                    // loadDiss again.
                    loadDiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    Uri fileUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //SDK版本>=24时，使用FileProvider获取文件Uri
                        fileUri = FileProvider.b(CustOrderDetailsActivity.this, file, "com.fenlenor.shop.fileprovider");
                    } else {
                        fileUri = Uri.fromFile(file);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The MIME type is always application/pdf, whatever was downloaded, so the
                    // chooser lists apps that accept PDFs.
                    intent.setDataAndType(fileUri, "application/pdf");
                    startActivity(Intent.createChooser(intent, "示例商城"));
                } catch (IOException e) {
                    loadDiss();
                    e.printStackTrace();
                } finally {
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
        // Builds the progress steps. "下单" is always dropped. An entry with an integer skip is kept
        // only when skip is 0 and is_show is not 0. An entry without one is kept whatever its
        // is_show. Non-object entries, and entries missing state, is_show or flow_name, are
        // dropped by the outer catch.
        ArrayList<CustStateBean> data = new ArrayList<>();
        // Created once outside the loop and always appended as the last step, even if no "验收"
        // entry exists. In that case it keeps CustStateBean's initial state and name.
        CustStateBean deliverBean = new CustStateBean();

        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject obj = new JSONObject(array.get(i).toString());
                int sab_is = obj.getInt("state");
                int show = obj.getInt("is_show");
                String flow_name = obj.getString("flow_name");
                // skip is read in its own try, so a missing skip does not drop the entry; it goes
                // to the inner catch instead.
                try {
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
                // "验收" passes its state to the final "完成" step even when that entry was itself
                // filtered out by skip or is_show. If several match, the last one wins.
                if (flow_name.equals("验收")) {
                    deliverBean.setState(sab_is);
                    deliverBean.setFlow_name("完成");
                }
            } catch (JSONException e) {
            }
        }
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
        // For a non-negative time all three checks hold, so every part is always appended.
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
     * These static forwarders let code outside the class reach the private dismiss handlers.
     * params should be the window's current attributes, since setAttributes replaces the whole
     * set.
     */
    public static void applyPopuStageParams(CustOrderDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.onPopuStageDismiss(params);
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
        getWindow().addFlags(2);
        getWindow().setAttributes(params);
    }

    /**
     * 查看弹窗关闭后恢复窗口透明度
     */
    private void onCheckPupoDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0F;
        getWindow().addFlags(2);
        getWindow().setAttributes(params);
    }

}
