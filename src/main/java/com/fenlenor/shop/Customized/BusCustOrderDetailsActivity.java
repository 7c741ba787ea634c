package com.fenlenor.shop.Customized;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Customized.Adapter.BusAbnormalAdapter;
import com.fenlenor.shop.Customized.Adapter.BusCustAddAdapter;
import com.fenlenor.shop.Customized.Adapter.BusCustTemAdapter;
import com.fenlenor.shop.Customized.Adapter.BusCustomizedListAdapter;
import com.fenlenor.shop.Customized.Adapter.BusShowAddAdapter;
import com.fenlenor.shop.Customized.Adapter.BusStateDetailsAdapter;
import com.fenlenor.shop.Customized.Adapter.CustAddendumAdapter;
import com.fenlenor.shop.Customized.Adapter.CustNormalAdapter;
import com.fenlenor.shop.Customized.Adapter.CustOrderStateAdapter;
import com.fenlenor.shop.Customized.Bean.CustOrderDetailsBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CacheDataManager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HorizontalMarginDecoration;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order details screen for a business customised order. Its popups for adding a process and
 * choosing a template write their choices into fields of this activity, which the confirm handlers
 * read afterwards.
 */
public class BusCustOrderDetailsActivity extends Baseacivity {


    ImageView ima_cust_state, ima_nomal_change, ima_cust_shopping;
    TextView tx_cust_state, tx_buy_code, tx_confirshop_template, tx_custorder_form, tx_cust_name, tx_count_down, tx_buy_type, tx_tracking_supply, tx_shop_buyprice,
            tx_buy_ordertime, tx_cust_skuid, tx_cust_details_peophone, tx_cust_details_adress, tx_whole_pay_price, tx_skip_determine, tx_tem_sure, tx_order_buyprice,
            tx_buyorder_paytime_two, tx_buyorder_paytime_three, tx_buyorder_paytime_four, tx_order_payallprice, tx_nomal_change,
            tx_shop_buyyh, tx_shop_buyzx, tx_order_payprice, tx_paynum, tx_buy_remark, tx_order_details_add, tx_standard_canclereason, tx_standard_cancletime,
            tx_buyorder_paidtime, tx_buyorder_paidresult, tx_ordertime, tx_cust_details_proname, tx_order_cancleprice;
    RecyclerView recy_cust_state, recy_order_details_model, recy_order_state, recy_template_two, recy_normal, recy_addnormal, recy_details_abnormal;
    RelativeLayout rela_order_details_back, rela_cust_remark, rela_ordertime, rela_order_details_price_custom, rela_order_details_price_cancle, rela_order_details_price,
            rela_standard_canclereason, rela_standard_cancletime, rela_buyorder_paidtime, rela_buyorder_paidresult,
            rela_buy_ordertime, rela_order_payallprice, rela_order_payprice, rela_custorder_bottom, rela_paynum, rela_shop_buyzx, rela_tx_buyorder_paytime_two, rela_tx_buyorder_paytime_three, rela_tx_buyorder_paytime_four,
            rela_tx_buyorder_project;
    LinearLayout lin_cust_state, lin_order_customized_state, lin_order_info, lin_order_details_abnormal,
            lin_order_details_info, lin_order_pay, lin_skip_sure, lin_confirshop_template_two, lin_order_addition, lin_count_down, lin_confirm_sure, lin_adress_copy, lin_buy_copy
            , lin_nomal_change, lin_order_produce, lin_order_proofing, lin_order_measure, lin_order_install, lin_order_confirm, lin_order_comple, lin_custadd_form,lin_custorder_form;
    LinearLayout lin_order_skip, lin_order_addtion;
    NestedScrollView nest_order_details;
    private TextView tx_add_determine, tx_add_template;
    private LinearLayout lin_add_sure;

    private CustOrderStateAdapter custOrderStateAdapter;
    private BusStateDetailsAdapter custOrderDetailsAdapter;
    private BusAbnormalAdapter busAbnormalAdapter;
    private CustNormalAdapter custNormalAdapter;
    private CustAddendumAdapter custAddendumAdapter;
    private ArrayList<CustOrderDetailsBean> items;
    private BusCustomizedListAdapter custStateListAdapter;

    private CountDownTimer countDownTimer;
    private CountDownHandler mCountDownHandler;

    private ClipboardManager clipboardManager;
    private String r_name;
    private String r_tel;
    private String r_address;
    /**
     * Request code 4. It must differ from any other request code this activity uses so results are
     * not mixed up.
     */
    private final static int READ_REQUEST_CODE = 4;

    private String ordersn, sku_img, order_time, status, supply_cycle, sku_name, sku_id_true, flow_config_two, next_workflow, remark, custState, order_workflow;
    private JSONArray workflow_config, workflow_config_templete;

    private PopupWindow popuConfirmShow;
    private PopupWindow popuAddShow;

    private int normal_number, addtypes;

    public Observer<StatusCode> loginObserver = null;


    private List<String> statelist = new ArrayList<String>();
    private Boolean cust_State_show = false, isTemplate = false;

    //模版名字
    private String template_name = "", addProcess_name = "";
    private int normal_change = 0, measureindex = 0, proofingindex = 0, makeindex = 0, installindex = 0, deliveryindex = 0;

    private File file;
    private ArrayList<File> priclist = new ArrayList<>();

    private ArrayList<FileBean> medialist = new ArrayList<>();
    private int uploadsSuccessfulNumber;
    private ActivityResultLauncher<Intent> registerResult;

    public static void onAddProcessSelectClick(BusCustOrderDetailsActivity activity, View view) {
        activity.selectAddProcess(view);
    }

    private void AddProcessPupo(List<String> workflow_config) {

        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_business_addprocess, null, false);

        DensityUtils densityUtils = new DensityUtils();

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 500 dp converted to pixels, so the sheet is the same physical height on any screen
        // density.
        int height = densityUtils.dip2px(baseacivity, 500);

        popuAddShow = new PopupWindow(contentView, width, height);

        popuAddShow.setAnimationStyle(R.style.PopupcularAnim);
        popuAddShow.setContentView(contentView);

        // Not focusable and not outside-touchable, so tapping outside does not close it. It closes
        // only through lin_add_close or the handlers behind the other buttons, and the dismiss
        // listener then restores the dim.
        popuAddShow.setFocusable(false);
        popuAddShow.setOutsideTouchable(false);

        //设置背景透明度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window behind the popup. The same params object goes to the dismiss
        // listener, which uses it to restore the alpha, so both must refer to this one instance.
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        getWindow().setAttributes(params);

        LinearLayout lin_add_close = contentView.findViewById(R.id.lin_add_close);
        TextView tx_add_title = contentView.findViewById(R.id.tx_add_title);
        RecyclerView recy_template = contentView.findViewById(R.id.recy_template);
        RelativeLayout rela_add_select = contentView.findViewById(R.id.rela_add_select);
        tx_add_template = contentView.findViewById(R.id.tx_add_template);
        lin_add_sure = contentView.findViewById(R.id.lin_add_sure);
        tx_add_determine = contentView.findViewById(R.id.tx_add_determine);

        // Cleared on every open so an earlier template flag or chosen process name does not carry
        // into this dialog.
        isTemplate = false;
        addProcess_name = "";

        //处理流程显示
        String line_num = "";
        // Every entry is parsed on its own, so an entry that is not valid JSON or lacks "state" is
        // skipped without stopping the loop. If several entries have state 1, the last one wins.
        // If none has it, line_num stays "" and the title shows empty quotes.
        for (int i = 0; i < workflow_config.size(); i++) {
            try {
                String cust_process = workflow_config.get(i);
                JSONObject json_config = new JSONObject(cust_process);
                int state = json_config.getInt("state");
                if (state == 1) {
                    line_num = json_config.getString("flow_name");
                }
            } catch (JSONException ignored) {

            }

        }


        tx_add_title.setText("您在操作添加流程，当前流程为“" + line_num + "”，确认在当前流程后新增流程？");

        //显示流程
        LinearLayoutManager linearManager = new LinearLayoutManager(baseacivity);
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为水平布局

        recy_template.setLayoutManager(linearManager);
        recy_template.setHasFixedSize(true);
        recy_template.setNestedScrollingEnabled(false);

        // Item spacing for the horizontal process list, given in dp and converted to pixels.
        int halfMargin = dpToPx(20);
        int halfMargins = dpToPx(25);
        HorizontalMarginDecoration wrapImgDecoration = new HorizontalMarginDecoration(halfMargin, halfMargins);
        recy_template.addItemDecoration(wrapImgDecoration);


        BusCustAddAdapter addAdapter = new BusCustAddAdapter(baseacivity, workflow_config);
        recy_template.setAdapter(addAdapter);

        // The listeners go through the static forwarders, which only call the matching instance
        // method on the activity passed in.
        rela_add_select.setOnClickListener(v -> onAddProcessSelectClick(this, v));
        lin_add_sure.setOnClickListener(v -> submitAddProcess(this, workflow_config, v));

        lin_add_close.setOnClickListener(v -> dismissAddProcessClick(this, v));

        // 监听窗口任务晓得时候，将窗口透明度调回
        popuAddShow.setOnDismissListener(() -> restoreAddProcessAlpha(this, params));

        // Inflated only to give showAtLocation a view to pass in. The popup is placed at the
        // bottom with no offset.
        final View views = LayoutInflater.from(baseacivity).inflate(R.layout.activity_buscust_details, null);

        popuAddShow.showAtLocation(views, Gravity.BOTTOM, 0, 0);
    }

    public static void dismissTemplateClickOrder(BusCustOrderDetailsActivity activity, View view) {
        activity.onOrderFourteen(view);
    }

    public static void onOrderClickSeven(BusCustOrderDetailsActivity activity, View view) {
        activity.onOrderSeven(view);
    }

    public static void dismissSkipPopup(BusCustOrderDetailsActivity activity, PopupWindow popup, View view) {
        activity.dismissSkipWindow(popup, view);
    }

    // 下载文件后用系统应用打开
    private void DownFile(String url, String name) {
        showUpdataloading();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // 60-second connect, read and write limits, so a stalled download ends in onFailure rather
        // than hanging.
        builder.connectTimeout(60, unit);
        builder.readTimeout(60, unit);
        builder.writeTimeout(60, unit);
        OkHttpClient client = builder.build();
        // The stored token is sent as the Authorization value exactly as stored. With no saved
        // token the header is an empty string.
        String token = MyApplication.tjhdshop.getString("token", "");
        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", token)
                .build();
        // OkHttp runs both callbacks on its own worker thread, not on the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                ToastUtil.show(baseacivity, "文件下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buf = new byte[2048];
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    File dir = new File(CacheDataManager.getFilesPath(baseacivity));
                    // mkdir creates only the last directory level, so the parent of the files path
                    // must already exist.
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    // Reuses the given name inside the files directory. FileOutputStream truncates
                    // an existing file, so a second download with the same name overwrites the
                    // first. The field keeps the most recent file.
                    file = new File(CacheDataManager.getFilesPath(baseacivity), name);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    fos = new FileOutputStream(file);
                    int len;
                    // Copies the body in 2048-byte chunks until read returns -1.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    loadDiss();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(baseacivity, file, "com.fenlenor.shop.fileprovider");
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The type is always application/pdf, whatever extension the name has.
                    intent.setDataAndType(uri, "application/pdf");
                    startActivity(Intent.createChooser(intent, "示例商城"));
                } catch (IOException e) {
                    loadDiss();
                    e.printStackTrace();
                } finally {
                    loadDiss();
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        });
    }

    public static void dismissAddProcessClick(BusCustOrderDetailsActivity activity, View view) {
        activity.dismissAddProcess(view);
    }

    public static void dismissAddStatePopup(BusCustOrderDetailsActivity activity, PopupWindow popup, View view) {
        activity.dismissAddStateWindow(popup, view);
    }

    public static void restoreAlphaOnDeleteDismiss(BusCustOrderDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.restoreAlphaAfterDelete(params);
    }

    public static void submitAddProcess(BusCustOrderDetailsActivity activity, List workflow_config, View view) {
        activity.submitAddProcessItems(workflow_config, view);
    }

    public static void onOrderClickNine(BusCustOrderDetailsActivity activity, View view) {
        activity.onOrderNine(view);
    }

    public static void confirmAddProcess(BusCustOrderDetailsActivity activity, List workflow_config, View view) {
        activity.confirmAddProcessItems(workflow_config, view);
    }

    public static void restoreAddProcessAlpha(BusCustOrderDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.restoreWindowAlpha(params);
    }

    public static void onOrderClickSix(BusCustOrderDetailsActivity activity, View view) {
        activity.onOrderSix(view);
    }

    public static void dismissTemplatePopup(BusCustOrderDetailsActivity activity, PopupWindow popup, View view) {
        activity.dismissTemplateWindow(popup, view);
    }

    public static void onOrderClickFive(BusCustOrderDetailsActivity activity, View view) {
        activity.onOrderFive(view);
    }

    // 选择要新增的流程
    private void ShowAddPupo() {
        // A local list that shadows the statelist field. These eight process names are the only
        // choices this popup offers.
        ArrayList<String> statelist = new ArrayList<>();
        statelist.add("测量");
        statelist.add("发货");
        statelist.add("报价");
        statelist.add("打样");
        statelist.add("安装");
        statelist.add("生产");
        statelist.add("付款");
        statelist.add("增项");

        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_business_state, null, false);

        DensityUtils densityUtils = new DensityUtils();

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = densityUtils.dip2px(baseacivity, 500);

        PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);

        LinearLayout lin_searchstate_close = contentView.findViewById(R.id.lin_searchstate_close);
        RecyclerView recy_bus_state = contentView.findViewById(R.id.recy_bus_state);
        LinearLayout lin_bus_state = contentView.findViewById(R.id.lin_bus_state);

        recy_bus_state.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_bus_state.setHasFixedSize(true);
        recy_bus_state.setNestedScrollingEnabled(false);

        BusShowAddAdapter busShowAddAdapter = new BusShowAddAdapter(baseacivity, statelist, addProcess_name);
        recy_bus_state.setAdapter(busShowAddAdapter);
        busShowAddAdapter.setOnItemClickListener(new BusShowAddAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                addProcess_name = statelist.get(position);
                busShowAddAdapter.updataList(addProcess_name);
            }
        });

        lin_searchstate_close.setOnClickListener(v -> popupWindow.dismiss());
        // lin_bus_state is the confirm action and goes through the static forwarder to
        // dismissAddStateWindow.
        lin_bus_state.setOnClickListener(v -> dismissAddStatePopup(this, popupWindow, v));

        popupWindow.showAtLocation(LayoutInflater.from(baseacivity).inflate(R.layout.activity_buscust_details, null),
                Gravity.BOTTOM, 0, 0);
    }

    // 选择流程模版
    private void ShowTemplatePupo(List<String> templateList, String template_name) {
        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_business_state, null, false);

        DensityUtils densityUtils = new DensityUtils();

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = densityUtils.dip2px(baseacivity, 500);

        PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);

        TextView tx_title = contentView.findViewById(R.id.tx_title);
        LinearLayout lin_searchstate_close = contentView.findViewById(R.id.lin_searchstate_close);
        RecyclerView recy_bus_state = contentView.findViewById(R.id.recy_bus_state);
        LinearLayout lin_bus_state = contentView.findViewById(R.id.lin_bus_state);

        tx_title.setText("选择模版");
        // Starts from the caller's current template so the adapter highlights it when the popup
        // opens.
        this.template_name = template_name;

        recy_bus_state.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_bus_state.setHasFixedSize(true);
        recy_bus_state.setNestedScrollingEnabled(false);

        BusCustTemAdapter busCustTemAdapter = new BusCustTemAdapter(baseacivity, templateList, template_name);
        recy_bus_state.setAdapter(busCustTemAdapter);
        busCustTemAdapter.setOnItemClickListener(new BusCustTemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String name, String flowConfig) {
                BusCustOrderDetailsActivity.this.template_name = name;
                flow_config_two = flowConfig;
                busCustTemAdapter.updataList(BusCustOrderDetailsActivity.this.template_name);
            }
        });

        lin_searchstate_close.setOnClickListener(v -> popupWindow.dismiss());
        // Confirm goes through dismissTemplateWindow, which reads the template_name and
        // flow_config_two set above.
        lin_bus_state.setOnClickListener(v -> dismissTemplatePopup(this, popupWindow, v));

        popupWindow.showAtLocation(LayoutInflater.from(baseacivity).inflate(R.layout.activity_buscust_details, null),
                Gravity.BOTTOM, 0, 0);
    }

}
