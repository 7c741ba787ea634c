/*
 * Shows a merchant's view of one customized order. It fetches the order detail, draws prices,
 * goods, payments, acceptance, skip records and workflow steps, and shows only the action buttons
 * that fit the step in progress. onCustOrderDetails is the hub: every request here that changes
 * the order ends its success path by clearing statelist and calling it again, and so does a
 * RESULT_OK return from any step form. The workflow JSON kept in workflow_config is read by three
 * popups (confirm a template, add a step, skip the current step); a 20-second countdown in
 * CountDownHandler locks each popup's submit by way of the shared isTemplate flag. Picked
 * attachments sit in priclist and medialist side by side, are uploaded one request per file, and
 * are posted together once every upload in the batch has succeeded.
 */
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
import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Customized.Adapter.TemplateAdapter;
import com.fenlenor.shop.Customized.Bean.AddPlateBean;
import com.fenlenor.shop.Customized.Bean.TemPlateBean;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.Utils.Utils;
import java.net.FileNameMap;
import java.net.URLConnection;
import android.content.ClipData;
import app.net.HttpRequest;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Customized.Bean.BusFileBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import java.util.HashMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.fenlenor.shop.Customized.Bean.CustOrderDetailBean;
import com.fenlenor.shop.Customized.Bean.SkipProcessBean;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import android.Manifest;
import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Home.Bean.YXUserBean;
import com.fenlenor.shop.Mine.OrderPhotoActivity;
import com.fenlenor.shop.Mine.OrderVideoActivity;
import com.fenlenor.shop.Utils.FileTypeUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.fenlenor.shop.Aftersale.repair.adapter.ClickDispatcher;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Business.Adapter.MultiArgClickListener;
import com.fenlenor.shop.Customized.Bean.CustStateBean;
import com.fenlenor.shop.Mine.Bean.UploadBean;
import com.fenlenor.shop.Yunxin.util.FileUtils;
import android.graphics.Color;
import com.luck.picture.lib.basic.PictureSelector;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.fenlenor.shop.Mine.reportActivity;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Yunxin.util.bottom_menu.BottomMenuFragment;
import com.fenlenor.shop.Yunxin.util.bottom_menu.MenuItem;
import com.fenlenor.shop.Yunxin.util.bottom_menu.MenuItemOnClickListener;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import android.os.Handler;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import java.lang.ref.WeakReference;

/**
 * Overrides the setLayout, initDatas and processLogic hooks of Baseacivity. initDatas registers
 * the result launcher, creates the countdown handler, binds the views and creates the adapters.
 * processLogic then reads the order number, starts the first detail request and wires the
 * listeners, so it relies on everything initDatas has created.
 */
public class BusCustOrderDetailsActivity extends Baseacivity {


    /**
     * ima_cust_state and ima_nomal_change swap between the sale_mxs and sale_mxx images when their
     * sections are expanded or collapsed; ima_cust_shopping receives the product image through
     * Glide.
     */
    ImageView ima_cust_state, ima_nomal_change, ima_cust_shopping;
    /**
     * initDatas binds most of these with findViewById. ConfirmPupo assigns tx_confirshop_template
     * and tx_tem_sure, and SkipPupo assigns tx_skip_determine. CountDownHandler writes to
     * tx_tem_sure and tx_skip_determine, so those fields are only usable once their popup has been
     * built at least once.
     */
    TextView tx_cust_state, tx_buy_code, tx_confirshop_template, tx_custorder_form, tx_cust_name, tx_count_down, tx_buy_type, tx_tracking_supply, tx_shop_buyprice,
            tx_buy_ordertime, tx_cust_skuid, tx_cust_details_peophone, tx_cust_details_adress, tx_whole_pay_price, tx_skip_determine, tx_tem_sure, tx_order_buyprice,
            tx_buyorder_paytime_two, tx_buyorder_paytime_three, tx_buyorder_paytime_four, tx_order_payallprice, tx_nomal_change,
            tx_shop_buyyh, tx_shop_buyzx, tx_order_payprice, tx_paynum, tx_buy_remark, tx_order_details_add, tx_standard_canclereason, tx_standard_cancletime,
            tx_buyorder_paidtime, tx_buyorder_paidresult, tx_ordertime, tx_cust_details_proname, tx_order_cancleprice;
    /**
     * ConfirmPupo assigns recy_template_two and onShowTemplateConfirm fills it. initDatas gives
     * each of the others a layout manager. recy_details_abnormal gets a new adapter on every
     * refresh whose response has skip records.
     */
    RecyclerView recy_cust_state, recy_order_details_model, recy_order_state, recy_template_two, recy_normal, recy_addnormal, recy_details_abnormal;
    /**
     * rela_custorder_bottom is the action bar. Every refresh hides it and shows it again only when
     * at least one action applies. The three paytime rows, together with rela_buy_ordertime, show
     * up to four payment times in order.
     */
    RelativeLayout rela_order_details_back, rela_cust_remark, rela_ordertime, rela_order_details_price_custom, rela_order_details_price_cancle, rela_order_details_price,
            rela_standard_canclereason, rela_standard_cancletime, rela_buyorder_paidtime, rela_buyorder_paidresult,
            rela_buy_ordertime, rela_order_payallprice, rela_order_payprice, rela_custorder_bottom, rela_paynum, rela_shop_buyzx, rela_tx_buyorder_paytime_two, rela_tx_buyorder_paytime_three, rela_tx_buyorder_paytime_four,
            rela_tx_buyorder_project;
    /**
     * lin_order_confirm, lin_order_measure, lin_order_proofing, lin_order_pay, lin_order_produce,
     * lin_order_install, lin_order_addition, lin_order_comple and lin_order_info are the per-step
     * action buttons. The detail success handler hides all of them, then shows the ones named in
     * its tieelists. ConfirmPupo assigns lin_confirm_sure and lin_confirshop_template_two.
     */
    LinearLayout lin_cust_state, lin_order_customized_state, lin_order_info, lin_order_details_abnormal,
            lin_order_details_info, lin_order_pay, lin_skip_sure, lin_confirshop_template_two, lin_order_addition, lin_count_down, lin_confirm_sure, lin_adress_copy, lin_buy_copy
            , lin_nomal_change, lin_order_produce, lin_order_proofing, lin_order_measure, lin_order_install, lin_order_confirm, lin_order_comple, lin_custadd_form,lin_custorder_form;
    /**
     * lin_order_skip opens the skip popup. lin_order_addtion is the button shown for the quote
     * form, a different view from lin_order_addition, which the addendum action uses.
     */
    LinearLayout lin_order_skip, lin_order_addtion;
    /**
     * onSucess sets this visible on each successful detail response.
     */
    NestedScrollView nest_order_details;
    /**
     * Assigned each time AddProcessPupo builds the add-step popup. The 13001 countdown writes to
     * tx_add_determine and lin_add_sure, and onAddProcessTemplateClick reads tx_add_template to
     * preselect the step already chosen.
     */
    private TextView tx_add_determine, tx_add_template;
    private LinearLayout lin_add_sure;

    /**
     * Receives the progress labels in statelist together with the order status on each refresh.
     */
    private CustOrderStateAdapter custOrderStateAdapter;
    /**
     * Shows the records of finished steps collected in items. Each of its four file-click listener
     * types leads to onFileShow.
     */
    private BusStateDetailsAdapter custOrderDetailsAdapter;
    /**
     * Replaced by a new instance holding the skip records on each refresh that has any.
     */
    private BusAbnormalAdapter busAbnormalAdapter;
    private CustNormalAdapter custNormalAdapter;
    private CustAddendumAdapter custAddendumAdapter;
    /**
     * Rebuilt on every successful detail response. It holds one entry per finished, non-skipped
     * measure, proofing, production, install or delivery step, in reverse workflow order.
     */
    private ArrayList<CustOrderDetailsBean> items;
    /**
     * Filled with the steps that showcustState keeps from workflow_config.
     */
    private BusCustomizedListAdapter custStateListAdapter;

    /**
     * Only one timer runs at a time: startCountdown cancels the previous one before creating the
     * next, and onDestroy cancels the last.
     */
    private CountDownTimer countDownTimer;
    /**
     * Runs the three 20-second submit lockouts, keyed by message codes 13000, 13001 and 13002. It
     * is created in initDatas and reaches the activity only through a WeakReference.
     */
    private CountDownHandler mCountDownHandler;

    /**
     * Obtained in processLogic. Both copy actions put a plain-text clip on it.
     */
    private ClipboardManager clipboardManager;
    /**
     * Receiver name, phone and address read from the logistics object of the latest response.
     * onCopyReceiver joins them into one three-line clip.
     */
    private String r_name;
    private String r_tel;
    private String r_address;
    /**
     * Shared by openFilePicker and onActivityResult; results that carry any other request code are
     * ignored.
     */
    private final static int READ_REQUEST_CODE = 4;

    private String ordersn, sku_img, order_time, status, supply_cycle, sku_name, sku_id_true, flow_config_two, next_workflow, remark, custState, order_workflow;
    /**
     * workflow_config is the order's list of steps. Its entries are read for id, flow, state,
     * flow_name, is_show, type and an optional skip. The code treats state 1 as the step in
     * progress and state 2 as a finished step. workflow_config_templete goes unfiltered to the
     * template chooser.
     */
    private JSONArray workflow_config, workflow_config_templete;

    /**
     * Kept in fields so that the submit and cancel handlers, which run outside the method that
     * built each popup, can dismiss it.
     */
    private PopupWindow popuConfirmShow;
    private PopupWindow popuAddShow;

    /**
     * normal_number is the count of normal goods lines, used in the collapsed goods label.
     * addtypes is stored by initBottom or deleteTypeFilePopu and sent as type by onAttachAddOne.
     */
    private int normal_number, addtypes;

    /**
     * processLogic hands it to the NIM online-status observer, and onPause removes it again.
     */
    public Observer<StatusCode> loginObserver = null;


    /**
     * Progress labels for custOrderStateAdapter. onCustOrderDetails only appends to this list, so
     * each caller that reloads after a submit clears it first. Otherwise the labels of the
     * previous response would stay in front of the new ones.
     */
    private List<String> statelist = new ArrayList<String>();
    /**
     * isTemplate is the submit gate for all three popups. Each countdown sets it false while
     * counting and true when it reaches zero. onConfirmSubmit, onAddProcessConfirm and onSkipSure
     * do nothing while it is false. One flag serves all three, so the latest countdown message
     * decides its value. cust_State_show is the expanded state of the step list.
     */
    private Boolean cust_State_show = false, isTemplate = false;

    //模版名字
    private String template_name = "", addProcess_name = "";
    /**
     * normal_change toggles the goods list between expanded (1) and collapsed (0). Each refresh
     * starts the five index fields at the last position of their record arrays; they count down as
     * finished steps are matched to records.
     */
    private int normal_change = 0, measureindex = 0, proofingindex = 0, makeindex = 0, installindex = 0, deliveryindex = 0;

    private File file;
    /**
     * priclist and medialist run side by side: entry i of each describes the same picked file, and
     * onUpImage(i) writes the uploaded token into medialist entry i. initBottom clears both, and
     * each pick appends to them.
     */
    private ArrayList<File> priclist = new ArrayList<>();

    private ArrayList<FileBean> medialist = new ArrayList<>();
    /**
     * Counts the uploads in the current batch that returned errcode 200. It is reset to 0 before a
     * batch starts and compared with priclist.size() to decide when to post the attachments.
     */
    private int uploadsSuccessfulNumber;
    /**
     * Registered by initResult from initDatas. Every step form is launched through it, so a
     * RESULT_OK return reloads the order.
     */
    private ActivityResultLauncher<Intent> registerResult;

    /**
     * Public static forwarders such as this one let listener objects built elsewhere reach a
     * private handler of a given activity. This one preselects the current step and opens the step
     * chooser.
     */
    public static void onAddProcessSelectClick(BusCustOrderDetailsActivity activity, View view) {
        activity.onAddProcessTemplateClick(view);
    }

    /**
     * Builds the bottom popup that inserts a new step after the one in progress. The parameter
     * shadows the workflow_config field: it is the list of JSON strings from onAddFlowClick,
     * without flows 1, 11 and 8. The same list goes on to onAddProcessConfirm, which rebuilds the
     * posted config from it. Submit stays locked until a step is chosen in ShowAddPupo and the
     * 13001 countdown that onShowAddConfirm starts reaches zero.
     */
    private void AddProcessPupo(List<String> workflow_config) {

        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_business_addprocess, null, false);

        DensityUtils densityUtils = new DensityUtils();

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 500dp converted to pixels; the width fills the screen.
        int height = densityUtils.dip2px(baseacivity, 500);

        popuAddShow = new PopupWindow(contentView, width, height);

        popuAddShow.setAnimationStyle(R.style.PopupcularAnim);
        popuAddShow.setContentView(contentView);

        // Neither focusable nor closed by outside touches, so the popup closes only through its
        // close button or a submit that passes the checks.
        popuAddShow.setFocusable(false);
        popuAddShow.setOutsideTouchable(false);

        //设置背景透明度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity to half opacity while the popup is up. The dismiss listener passes
        // this same params object to onAddProcessDismiss, which sets alpha back to 1.0.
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

        // Each opening starts with submit locked and no step chosen, whatever an earlier opening
        // left behind.
        isTemplate = false;
        addProcess_name = "";

        //处理流程显示
        String line_num = "";
        // Keeps the flow_name of the last entry whose state is 1 and skips entries that fail to
        // parse. With no such entry, the title below names an empty step.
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


        // The title asks for confirmation to add a step after the step found above.
        tx_add_title.setText("您在操作添加流程，当前流程为“" + line_num + "”，确认在当前流程后新增流程？");

        //显示流程
        LinearLayoutManager linearManager = new LinearLayoutManager(baseacivity);
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为水平布局

        recy_template.setLayoutManager(linearManager);
        recy_template.setHasFixedSize(true);
        recy_template.setNestedScrollingEnabled(false);

        // Item spacing of 20dp and 25dp. At density 3.0 these become 60px and 75px.
        int halfMargin = dpToPx(20);
        int halfMargins = dpToPx(25);
        HorizontalMarginDecoration wrapImgDecoration = new HorizontalMarginDecoration(halfMargin, halfMargins);
        recy_template.addItemDecoration(wrapImgDecoration);


        // Shows the filtered steps in a horizontal row, as they stand before the insert.
        BusCustAddAdapter addAdapter = new BusCustAddAdapter(baseacivity, workflow_config);
        recy_template.setAdapter(addAdapter);

        // The select row reopens the step chooser. Submit posts through onAddProcessConfirm with
        // this same filtered list, and close only dismisses.
        rela_add_select.setOnClickListener(v -> onAddProcessSelectClick(this, v));
        lin_add_sure.setOnClickListener(v -> submitAddProcess(this, workflow_config, v));

        lin_add_close.setOnClickListener(v -> dismissAddProcessClick(this, v));

        // 监听窗口任务晓得时候，将窗口透明度调回
        popuAddShow.setOnDismissListener(() -> restoreAddProcessAlpha(this, params));

        // A new copy of the activity layout, inflated without a parent, is passed only as the
        // anchor argument. The popup sits at the bottom edge with no offset.
        final View views = LayoutInflater.from(baseacivity).inflate(R.layout.activity_buscust_details, null);

        popuAddShow.showAtLocation(views, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Copies the order number; forwards to onCopyOrderSn.
     */
    public static void forwardCopyOrderSn(BusCustOrderDetailsActivity activity, View view) {
        activity.onCopyOrderSn(view);
    }

    /**
     * Opens the proofing form through onProofingClick.
     */
    public static void forwardProofingClick(BusCustOrderDetailsActivity activity, View view) {
        activity.onProofingClick(view);
    }

    /**
     * Closes the skip popup and stops its countdown through onSkipClose.
     */
    public static void dismissSkipPopup(BusCustOrderDetailsActivity activity, PopupWindow popup, View view) {
        activity.onSkipClose(popup, view);
    }

    // 下载文件后用系统应用打开
    private void DownFile(String url, String name) {
        // Downloads url into the app files directory under name and offers viewer apps in a
        // chooser. onFileShow calls it for files that are neither images nor MP4. The call is
        // asynchronous and both callbacks run off the main thread, so toasts are posted with
        // runOnUiThread.
        showUpdataloading();
        // Every download builds its own client with 60-second connect, read and write timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(60, unit);
        builder.readTimeout(60, unit);
        builder.writeTimeout(60, unit);
        OkHttpClient client = builder.build();
        // Sends the stored login token as the Authorization header; an empty string is used when
        // none is stored.
        String token = MyApplication.tjhdshop.getString("token", "");
        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", token)
                .build();
        // enqueue returns at once; the loading view shown above stays until a callback hides it.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(baseacivity, "文件下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed and reported as a failure without writing any file.
                if (!response.isSuccessful()) {
                    loadDiss();
                    runOnUiThread(() -> ToastUtil.show(baseacivity, "文件下载失败"));
                    response.close();
                    return;
                }
                // The body is copied in 2048-byte chunks until read returns -1.
                byte[] buf = new byte[2048];
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    File dir = new File(CacheDataManager.getFilesPath(baseacivity));
                    // mkdir creates only the last level of the directory; the target file is then
                    // created if it is absent.
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    // Reuses the given name inside the files directory. FileOutputStream truncates
                    // an existing file, so a second download with the same name overwrites the
                    // first. Each download keeps its own target file.
                    File file = new File(CacheDataManager.getFilesPath(baseacivity), name);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // FileOutputStream truncates an existing file before writing.
                    fos = new FileOutputStream(file);
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    loadDiss();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(baseacivity, "com.fenlenor.shop.fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The read grant lets the chosen viewer open the content URI; without it the
                    // viewer cannot read the file.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The type is taken from the extension of the name.
                    intent.setDataAndType(uri, judgeType(name));
                    startActivity(Intent.createChooser(intent, "示例商城"));
                } catch (IOException e) {
                    loadDiss();
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including an IOException: it hides the loading view
                    // again and closes whichever streams were opened.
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

    /**
     * Closes the add-step popup through onAddProcessCancel.
     */
    public static void dismissAddProcessClick(BusCustOrderDetailsActivity activity, View view) {
        activity.onAddProcessCancel(view);
    }

    /**
     * Confirms the step chosen in the chooser through onShowAddConfirm; the chooser is dismissed
     * only when a step was chosen.
     */
    public static void dismissAddStatePopup(BusCustOrderDetailsActivity activity, PopupWindow popup, View view) {
        activity.onShowAddConfirm(popup, view);
    }

    /**
     * Restores full window opacity through onDeleteTypeFileDismiss.
     */
    public static void restoreAlphaOnDeleteDismiss(BusCustOrderDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.onDeleteTypeFileDismiss(params);
    }

    /**
     * Submits the add-step popup with its filtered step list through onAddProcessConfirm.
     */
    public static void submitAddProcess(BusCustOrderDetailsActivity activity, List workflow_config, View view) {
        activity.onAddProcessConfirm(workflow_config, view);
    }

    /**
     * Opens the addendum form (state 2) through onAdditionClick.
     */
    public static void forwardAdditionClick(BusCustOrderDetailsActivity activity, View view) {
        activity.onAdditionClick(view);
    }

    /**
     * Opens the template chooser through onConfirmTemplateClick, with the list as the choices.
     */
    public static void confirmAddProcess(BusCustOrderDetailsActivity activity, List workflow_config, View view) {
        activity.onConfirmTemplateClick(workflow_config, view);
    }

    /**
     * Restores window opacity when the add-step popup closes.
     */
    public static void restoreAddProcessAlpha(BusCustOrderDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.onAddProcessDismiss(params);
    }

    /**
     * Copies the receiver block through onCopyReceiver.
     */
    public static void forwardCopyReceiver(BusCustOrderDetailsActivity activity, View view) {
        activity.onCopyReceiver(view);
    }

    /**
     * Confirms the chosen template through onShowTemplateConfirm; this also restarts the confirm
     * countdown.
     */
    public static void dismissTemplatePopup(BusCustOrderDetailsActivity activity, PopupWindow popup, View view) {
        activity.onShowTemplateConfirm(popup, view);
    }

    /**
     * Opens the install form through onInstallClick.
     */
    public static void forwardInstallClick(BusCustOrderDetailsActivity activity, View view) {
        activity.onInstallClick(view);
    }

    // 选择要新增的流程
    private void ShowAddPupo() {
        // Lists the eight step kinds that can be added and records the tapped one in
        // addProcess_name. This list is local and shadows the statelist field, so it never touches
        // the progress labels. Confirming through lin_bus_state goes to onShowAddConfirm, which
        // requires a choice. The close button only dismisses, so no countdown starts.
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

        // The adapter receives the current choice so it can mark it, and updataList marks again
        // after each tap.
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
        lin_bus_state.setOnClickListener(v -> dismissAddStatePopup(this, popupWindow, v));

        popupWindow.showAtLocation(LayoutInflater.from(baseacivity).inflate(R.layout.activity_buscust_details, null),
                Gravity.BOTTOM, 0, 0);
    }

    // 选择流程模版
    private void ShowTemplatePupo(List<String> templateList, String template_name) {
        // Lists template names and keeps the tapped one: its name goes to the template_name field
        // and its step JSON to flow_config_two. The parameter template_name shadows the field, so
        // the field is set explicitly here and inside the click callback. Confirming calls
        // onShowTemplateConfirm, which rejects an empty choice.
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
        this.template_name = template_name;

        recy_bus_state.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_bus_state.setHasFixedSize(true);
        recy_bus_state.setNestedScrollingEnabled(false);

        // The adapter's click callback returns both the display name and the step JSON for the
        // tapped template.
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
        lin_bus_state.setOnClickListener(v -> dismissTemplatePopup(this, popupWindow, v));

        popupWindow.showAtLocation(LayoutInflater.from(baseacivity).inflate(R.layout.activity_buscust_details, null),
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the popup for skipping the step in progress. It asks for a typed reason, names the
     * step the order will move to, and locks submit for 20 seconds through message 13002. It is
     * focusable so the reason field can take the soft keyboard.
     */
    private void SkipPupo() {//异常跳过
        LayoutInflater inflater = LayoutInflater.from(baseacivity);
        View popuView = inflater.inflate(R.layout.popu_business_skip, null);

        // 创建PopupWindow 对象 ，需要设置宽高
        DensityUtils densityUtils =new DensityUtils();
        // 500dp converted to pixels; the width fills the screen.
        int height=DensityUtils.dip2px(baseacivity,500);
        PopupWindow popuShow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        // 设置popwindow 进出动画
        popuShow.setAnimationStyle(R.style.PopupcularAnim);
        // 设置 popwindow 显示view
        popuShow.setContentView(popuView);
        popuShow.setFocusable(true);
        popuShow.setTouchable(true);
        popuShow.setOutsideTouchable(false);
        // 设置弹出和软键盘交互的模式.
        popuShow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // ADJUST_RESIZE lets the popup shrink when the keyboard opens, keeping the reason field in
        // view.
        popuShow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popuShow.showAtLocation(popuView, Gravity.BOTTOM, 0, 0);
        // Returns true, which consumes the event, for touches outside the view's visible
        // rectangle. Touches inside return false and reach the popup's own views.
        popuShow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect = new Rect();
                v.getLocalVisibleRect(rect);
                return !rect.contains((int) event.getX(), (int) event.getY());
            }
        });
        // Dims the activity to half opacity. onSkipDismiss restores it through the dismiss
        // listener, using the same params object.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        LinearLayout lin_skip_close = popuView.findViewById(R.id.lin_skip_close);
        TextView tx_skip_title =popuView.findViewById(R.id.tx_skip_title);
        EditText edi_skip_remark = popuView.findViewById(R.id.edi_skip_remark);
        lin_skip_sure =popuView.findViewById(R.id.lin_skip_sure);
        tx_skip_determine =popuView.findViewById(R.id.tx_skip_determine);
        // Requests focus and an implicit keyboard so typing can start at once. A null
        // InputMethodManager only means no keyboard is requested.
        edi_skip_remark.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edi_skip_remark, InputMethodManager.SHOW_IMPLICIT);
        }

        // Starts the lockout. After one second the handler shows 20, then counts down one per
        // second and unlocks at 0, about 21 seconds after opening.
        Message message = mCountDownHandler.obtainMessage();
        message.what = 13002;
        message.obj = 20;
        mCountDownHandler.sendMessageDelayed(message, 1000);

        String skip_name="";
        // Looks for the entry whose flow equals custState and whose state is 1, and takes the
        // flow_name of the entry after it. If that entry is {flow 3, state 1} and the next has
        // flow_name 付款, the title names 付款. If the match is the last entry, get(i+1) throws
        // JSONException, the catch swallows it and skip_name stays empty.
        for(int i=0;i<workflow_config.length();i++){
            try {
                String temp_js =workflow_config.get(i).toString();
                JSONObject temp_json = new JSONObject(temp_js);
                String flow = temp_json.getString("flow");
                int state = temp_json.getInt("state");
                if(flow.equals(custState)&&state==1){
                    String next_temp_js =workflow_config.get(i+1).toString();
                    JSONObject next_temp_json = new JSONObject(next_temp_js);
                    skip_name = Utils.getStrVal(next_temp_json,"flow_name");
                    break;
                }
            } catch (JSONException e) {
            }
        }
        tx_skip_title.setText("您在操作订单异常跳过，异常跳过后当前订制流程将继续流转到“"+skip_name+"”，流转后不可恢复，确认提交？");

        // Close also drops the 13002 messages. Submit hands the reason field and the popup to
        // onSkipSure.
        lin_skip_close.setOnClickListener(v -> onSkipClose(popuShow, v));
        lin_skip_sure.setOnClickListener(v -> onSkipSure(edi_skip_remark, popuShow, v));
        // 关闭时恢复背景透明度
        popuShow.setOnDismissListener(() -> onSkipDismiss(params));
    }

    /**
     * Multiplies dp by the display density and rounds: 25dp at density 2.75 gives 68.75, which
     * rounds to 69px.
     */
    private int dpToPx(int dp) {
        final float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * registerForActivityResult has to be called before the activity reaches STARTED, which is why
     * initDatas calls this first. A RESULT_OK return from any launched form reloads the order
     * through onRegisterResult.
     */
    private void initResult() {
        registerResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onRegisterResult(result));
    }

    /**
     * Looks up a MIME type from the file name's extension in the JDK file name map. An unknown
     * extension falls back to application/octet-stream. DownFile uses it for the viewer intent,
     * and onUpImage for the upload part type.
     */
    private static String judgeType(String fileName) {
        String type;
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        type = fileNameMap.getContentTypeFor(fileName);
        if (type == null) type = "application/octet-stream";
        return type;
    }

    /**
     * Seeds addProcess_name with the step already shown, so the chooser opens with it marked.
     */
    private void onAddProcessTemplateClick(View view) {
        addProcess_name=tx_add_template.getText().toString();
        ShowAddPupo();
    }

    /**
     * Inserts the chosen step right after the step in progress and posts the whole list as the new
     * config with stage 2. It does nothing while isTemplate is false. flow_list is the filtered
     * list from onAddFlowClick, and a list of 20 or more entries is refused before anything is
     * built. Entries that fail to parse are left out of the posted list.
     */
    private void onAddProcessConfirm(List<String> flow_list, View view) {
        if(isTemplate){
            if(flow_list.size()>=20){
                ToastUtil.show(baseacivity,"最多添加20个模块");
                return;
            }
            ArrayList<AddPlateBean> templatelist = new ArrayList<>();
            // state counts payment steps (id 5) in the list. state4 becomes the index just after
            // the last entry with state 1. stateIn counts addendum steps (id 9) up to and
            // including that entry. state2 and state3 count the payment and quote (id 3) steps
            // after it.
            int state = 0,state2=0,state3=0,state4=0,stateIn=0;
            for (int i = 0; i < flow_list.size(); i++) {
                try {
                    JSONObject temp_json = new JSONObject(flow_list.get(i));
                    AddPlateBean addPlateBean = new AddPlateBean();
                    int temp_state =temp_json.getInt("state");
                    int temp_id =temp_json.getInt("id");
                    addPlateBean.setFlow_name(Utils.getStrVal(temp_json,"flow_name"));
                    addPlateBean.setId(temp_json.getInt("id"));
                    addPlateBean.setIs_show(temp_json.getInt("is_show"));
                    addPlateBean.setType(temp_json.getInt("type"));
                    addPlateBean.setFlow(temp_json.getInt("flow"));
                    addPlateBean.setSkip(temp_json.optInt("skip", 0));
                    addPlateBean.setState(temp_state);

                    // This check runs before state4 is updated below, so the step in progress
                    // counts as well when it is itself an addendum.
                    if(temp_id==9&&state4==0){
                        ++stateIn;
                    }

                    if(temp_id==5){
                        ++state;
                    }
                    // Example: entries [measure state 2, quote state 1, payment state 0] give
                    // state4 = 2, state2 = 1, state3 = 0 and stateIn = 0.
                    if(temp_state==1){
                        state4 = i+1;
                    }else {
                        if(state4>0&&temp_id==5){
                            ++state2;
                        }
                        if(state4>0&&temp_id==3){
                            ++state3;
                        }
                    }
                    templatelist.add(addPlateBean);
                } catch (JSONException e) {

                }
            }


            // Rules for the chosen kind. An addendum needs no quote after the step in progress and
            // at least one payment after it. A quote needs no addendum up to the step in progress
            // and at least one payment after it. Adding a payment is refused once five exist. The
            // example above allows either an addendum or a quote.
            if(state3>=1&&addProcess_name.equals("增项")){
                ToastUtil.show(baseacivity,"增项后不可加报价");
                return;
            }
            if(state2==0&&addProcess_name.equals("增项")){
                ToastUtil.show(baseacivity,"请先在增项后添加最少一个付款");
                return;
            }
            if(stateIn>=1&&addProcess_name.equals("报价")){
                ToastUtil.show(baseacivity,"增项后不可加报价");
                return;
            }
            if(state2==0&&addProcess_name.equals("报价")){
                ToastUtil.show(baseacivity,"报价后请最少添加一个付款");
                return;
            }
            if(state>=5&&addProcess_name.equals("付款")){
                ToastUtil.show(baseacivity,"请正确配置流程");
                return;
            }
            AddPlateBean addPlateBean = new AddPlateBean();
            addPlateBean.setType(2);
            addPlateBean.setIs_show(1);
            addPlateBean.setState(0);
            addPlateBean.setSkip(0);
            addPlateBean.setFlow_name(addProcess_name);
            if(addProcess_name.equals("测量")){
                addPlateBean.setId(2);
                addPlateBean.setFlow(2);
            }else if(addProcess_name.equals("发货")){
                addPlateBean.setId(12);
                addPlateBean.setFlow(12);
            }else if(addProcess_name.equals("报价")){
                addPlateBean.setId(3);
                addPlateBean.setFlow(3);
            }else if(addProcess_name.equals("打样")){
                addPlateBean.setId(4);
                addPlateBean.setFlow(4);
            }else if(addProcess_name.equals("安装")){
                addPlateBean.setId(7);
                addPlateBean.setFlow(7);
            }else if(addProcess_name.equals("生产")){
                addPlateBean.setId(6);
                addPlateBean.setFlow(6);
            }else if(addProcess_name.equals("付款")){
                addPlateBean.setId(5);
                addPlateBean.setFlow(5);
            }
            else if(addProcess_name.equals("增项")){
                addPlateBean.setId(9);
                addPlateBean.setFlow(9);
            }
            // 新模块插入到当前进行中的流程之后
            templatelist.add(state4,addPlateBean);

            // With no entry in state 1, state4 stays 0 and the new step goes to the front. The
            // list is serialized with Gson and posted, and the popup closes without waiting for
            // the response.
            Gson jsonConverter = new Gson();
            onMakeConfig(ordersn,jsonConverter.toJson(templatelist),"2");
            popuAddShow.dismiss();
        }
    }

    /**
     * Only dismisses; the dismiss listener then restores the window opacity.
     */
    private void onAddProcessCancel(View view) {
        popuAddShow.dismiss();
    }

    /**
     * Sets alpha back to 1.0 on the params object that AddProcessPupo dimmed, and applies it to
     * the window again.
     */
    private void onAddProcessDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * Same opacity restore, reached through forwardCompleDismiss.
     */
    private void onCompleDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * Closes the confirm popup and drops the pending 13000 message, so the countdown stops writing
     * to its views.
     */
    private void onConfirmCancel(View view) {
        popuConfirmShow.dismiss();
        mCountDownHandler.removeMessages(13000);
    }

    /**
     * Opens the template chooser with the template now shown in the confirm popup marked.
     */
    private void onConfirmTemplateClick(List<String> flow_list, View view) {
        ShowTemplatePupo(flow_list,tx_confirshop_template.getText().toString());
    }

    /**
     * Posts a workflow config with stage 1 once the confirm lockout is over. The ordersn parameter
     * is the value ConfirmPupo was opened with and shadows the field. With no template chosen, the
     * current workflow_config is sent unchanged. Otherwise the template's steps are rebuilt with
     * the first marked finished (2), the second in progress (1) and the rest pending (0): four
     * steps become 2, 1, 0, 0.
     */
    private void onConfirmSubmit(String ordersn, List<String> flow_list, View view) {
        if(isTemplate){
            Gson jsonConverter = new Gson();
            if(tx_confirshop_template.getText().toString().isEmpty()){
                onMakeConfig(ordersn,workflow_config.toString(),"1");
            }else {
                // Only flow_name, id, is_show, type and state are set on each template entry.
                try {
                    ArrayList<TemPlateBean> templatelist = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(flow_config_two);
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject temp_json = new JSONObject(jsonArray.get(i).toString());
                        TemPlateBean temPlateBean = new TemPlateBean();
                        temPlateBean.setFlow_name(Utils.getStrVal(temp_json,"flow_name"));
                        temPlateBean.setId(temp_json.getInt("id"));
                        temPlateBean.setIs_show(temp_json.getInt("is_show"));
                        temPlateBean.setType(temp_json.getInt("type"));
                        if(i==0){
                            temPlateBean.setState(2);
                        }else if(i==1){
                            temPlateBean.setState(1);
                        }else {
                            temPlateBean.setState(0);
                        }
                        templatelist.add(temPlateBean);
                    }
                    onMakeConfig(ordersn,jsonConverter.toJson(templatelist),"1");
                } catch (JSONException e) {

                }
            }
            // The popup is dismissed even when the template JSON fails to parse; in that case
            // nothing is posted.
            popuConfirmShow.dismiss();
        }
    }

    /**
     * Restores full opacity after the confirm popup closes.
     */
    private void onConfirmDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * Closes a chooser and drops the 13001 messages.
     */
    private void onShowAddCancel(PopupWindow popuShow, View view) {
        popuShow.dismiss();
        mCountDownHandler.removeMessages(13001);
    }

    /**
     * Requires a chosen step. Pending 13001 messages are removed before a new one is queued, so
     * choosing again restarts the count at 20 instead of leaving two chains that each decrement
     * the label.
     */
    private void onShowAddConfirm(PopupWindow popuShow, View view) {
        if(addProcess_name.isEmpty()){
            ToastUtil.show(baseacivity,"请选择追加模块");
        }else {
            mCountDownHandler.removeMessages(13001);
            tx_add_template.setText(addProcess_name);
            Message message = mCountDownHandler.obtainMessage();
            message.what = 13001;
            message.obj = 20;
            mCountDownHandler.sendMessageDelayed(message, 1000);
            popuShow.dismiss();
        }
    }

    /**
     * Closes a chooser and drops the 13000 messages.
     */
    private void onShowTemplateCancel(PopupWindow popuShow, View view) {
        popuShow.dismiss();
        mCountDownHandler.removeMessages(13000);
    }

    /**
     * Requires a chosen template. It shows the template name, then previews the template's steps,
     * except ids 1, 11 and 8, in recy_template_two. The 13000 countdown restarts from 20 even when
     * the template JSON fails to parse, in which case the preview is left as it was.
     */
    private void onShowTemplateConfirm(PopupWindow popuShow, View view) {
        if(this.template_name.isEmpty()){
            ToastUtil.show(baseacivity,"请选择模版");
        }else {
            mCountDownHandler.removeMessages(13000);
            tx_confirshop_template.setText(this.template_name);
            lin_confirshop_template_two.setVisibility(View.VISIBLE);
            ArrayList<String> list = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(flow_config_two);
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                    int id = jsonObject.getInt("id");
                    if(id!=1&&id!=11&&id!=8){
                        list.add(jsonArray.get(i).toString());
                    }
                }
                TemplateAdapter adapter = new TemplateAdapter(baseacivity,list);
                recy_template_two.setAdapter(adapter);
            } catch (JSONException e) {

            }
            Message message = mCountDownHandler.obtainMessage();
            message.what = 13000;
            message.obj = 20;
            mCountDownHandler.sendMessageDelayed(message, 1000);
            popuShow.dismiss();
        }
    }

    /**
     * Closing drops the 13002 message chain, so the skip lockout stops updating.
     */
    private void onSkipClose(PopupWindow popuShow, View view) {
        popuShow.dismiss();
        mCountDownHandler.removeMessages(13002);
    }

    /**
     * Skips the step in progress once the lockout is over. A reason is required, and so is at
     * least one payment step after the current one. The reason is then sent with skip=1 to the
     * endpoint for custState. The loading view is shown before the request, and each endpoint's
     * callbacks hide it.
     */
    private void onSkipSure(EditText edi_skip_remark, PopupWindow popuShow, View view) {
        if(isTemplate){
            String remark = edi_skip_remark.getText().toString();
            if(remark.isEmpty()){
                ToastUtil.show(baseacivity,"请填写跳过原因");
                return;
            }
            // 统计当前流程之后的付款模块数量
            int payCount = 0;
            int state = 0;
            // Counting starts only after an entry with state 1 has been seen, and that entry
            // itself is never counted, so a payment that is itself the step in progress does not
            // qualify. Flows 1, 11 and 8 are ignored.
            for(int i=0;i<workflow_config.length();i++){
                try {
                    JSONObject temp_json = new JSONObject(workflow_config.get(i).toString());
                    int flow = temp_json.getInt("flow");
                    if(flow!=1&&flow!=11&&flow!=8){
                        int pl_id = temp_json.getInt("id");
                        if(temp_json.getInt("state")==1){
                            ++state;
                        }else if(state>0&&pl_id==5){
                            ++payCount;
                        }
                    }
                } catch (JSONException e) {

                }
            }
            if(payCount==0){
                ToastUtil.show(baseacivity,"当前付款模块不支持跳过");
                return;
            }
            // Endpoint by custState: 2 measure, 3 quote, 4 proofing, 5 payment, 6 production, 7
            // install, 8 acceptance, 9 addendum, 12 delivery. Any other value sends no request.
            showloading();
            if(custState.equals("2")){
                onMeasureShop(remark);
            }else if(custState.equals("3")){
                onQuation(remark);
            }else if(custState.equals("4")){
                onProofingShop(remark);
            }else if(custState.equals("5")){
                onPayShop(remark);
            }else if(custState.equals("6")){
                onProduceShop(remark);
            }else if(custState.equals("7")){
                onInstallShop(remark);
            }else if(custState.equals("8")){
                onAcceptanceShop(remark);
            }else if(custState.equals("9")){
                onAddition(remark);
            }else if(custState.equals("12")){
                onSend(remark);
            }
            popuShow.dismiss();
        }
    }

    /**
     * Restores full opacity after the skip popup closes.
     */
    private void onSkipDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * Restores full opacity after the delete popup closes.
     */
    private void onDeleteTypeFileDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * A RESULT_OK return from any step form clears the labels and reloads the order; any other
     * result changes nothing.
     */
    private void onRegisterResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            statelist.clear();
            onCustOrderDetails();
        }
    }

    /**
     * Closes this screen.
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * Launched through registerResult so that a successful return refreshes this screen. The other
     * step forms below work the same way.
     */
    private void onProofingClick(View view) {
        StatisticsBase.insertData("商家填写打样");
        Intent intent = new Intent(baseacivity, ProofingActivity.class);
        intent.putExtra("ordersn", ordersn);
        registerResult.launch(intent);
    }

    /**
     * Sends payType 1 when a payment step (id 5) follows the step in progress and 2 otherwise,
     * using the same count as onSkipSure. A quote in progress with a pending payment after it
     * gives 1; a payment in progress with none after it gives 2.
     */
    private void onPayInforClick(View view) {
        // 当前流程之后还有付款模块时 payType 为 1
        int payCount = 0;
        int state = 0;
        for(int i=0;i<workflow_config.length();i++){
            try {
                JSONObject temp_json = new JSONObject(workflow_config.get(i).toString());
                int flow = temp_json.getInt("flow");
                if(flow!=1&&flow!=11&&flow!=8){
                    int pl_id = temp_json.getInt("id");
                    int pl_state = temp_json.getInt("state");
                    if(pl_state==1){
                        ++state;
                    }else if(state>0&&pl_id==5){
                        ++payCount;
                    }
                }
            } catch (JSONException e) {

            }
        }
        StatisticsBase.insertData("商家填写付款信息");
        Intent intent = new Intent(baseacivity, PaymentInforActivity.class);
        intent.putExtra("ordersn", ordersn);
        if(payCount>0){
            intent.putExtra("payType", "1");
        }else {
            intent.putExtra("payType", "2");
        }
        registerResult.launch(intent);
    }

    /**
     * Opens the production form for this order.
     */
    private void onProduceClick(View view) {
        StatisticsBase.insertData("商家填写生产信息");
        Intent intent = new Intent(baseacivity, ProduceActivity.class);
        intent.putExtra("ordersn", ordersn);
        registerResult.launch(intent);
    }

    /**
     * Opens the install form for this order.
     */
    private void onInstallClick(View view) {
        StatisticsBase.insertData("商家填写安装信息");
        Intent intent = new Intent(baseacivity, InstallActivity.class);
        intent.putExtra("ordersn", ordersn);
        registerResult.launch(intent);
    }

    /**
     * Opens AdditionalActivity with state 2. onAdditionQuote opens the same screen with state 1.
     */
    private void onAdditionClick(View view) {
        StatisticsBase.insertData("商家填写增减项");
        Intent intent = new Intent(baseacivity, AdditionalActivity.class);
        intent.putExtra("ordersn", ordersn);
        intent.putExtra("state", "2");
        registerResult.launch(intent);
    }

    /**
     * Completion goes through ComplePupo, which calls onCompleShop only when its confirm button is
     * pressed.
     */
    private void onCustSureClick(View view) {
        StatisticsBase.insertData("商家确认订制流程");
        ComplePupo(ordersn);
    }

    /**
     * Opens the delivery form for this order.
     */
    private void onSendClick(View view) {
        StatisticsBase.insertData("商家填写发货信息");
        Intent intent = new Intent(baseacivity, CustSendShopActivity.class);
        intent.putExtra("ordersn", ordersn);
        registerResult.launch(intent);
    }

    /**
     * Collects the steps other than flows 1, 11 and 8 as JSON strings. The add-step popup shows
     * only these and rebuilds the posted config from them.
     */
    private void onAddFlowClick(View view) {//添加
        StatisticsBase.insertData("商家添加流程");
        ArrayList<String> flow_list = new ArrayList<>();
        for(int i=0;i<workflow_config.length();i++){
            try {
                JSONObject temp_json = new JSONObject(workflow_config.get(i).toString());
                int flow = temp_json.getInt("flow");
                if(flow!=1&&flow!=11&&flow!=8){
                    flow_list.add(workflow_config.get(i).toString());
                }
            } catch (JSONException e) {

            }
        }
        AddProcessPupo(flow_list);
    }

    /**
     * Toggles the workflow step list; every refresh collapses it again.
     */
    private void onCustStateClick(View view) {//查看流程折叠
        cust_State_show=!cust_State_show;
        if(cust_State_show){
            tx_cust_state.setText("收起");
            ima_cust_state.setBackgroundResource(R.mipmap.sale_mxs);
            recy_cust_state.setVisibility(View.VISIBLE);
        }else {
            tx_cust_state.setText("展开");
            ima_cust_state.setBackgroundResource(R.mipmap.sale_mxx);
            recy_cust_state.setVisibility(View.GONE);
        }
    }


    /**
     * The toast appears before the clip is set. The clip holds three labelled lines built from the
     * logistics values of the last refresh.
     */
    private void onCopyReceiver(View view) {
        ToastUtil.show(baseacivity, "复制成功");
        ClipData clipData = ClipData.newPlainText("text", "收货人：" + r_name + "\n手机号：" + r_tel +
                "\n收货地址：" + r_address);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * Copies only when IsClickUtils.ischeck() lets the click through.
     */
    private void onCopyOrderSn(View view) {
        if (IsClickUtils.ischeck()) {
            ToastUtil.show(baseacivity, "复制成功");
            ClipData clipData = ClipData.newPlainText("text", "订单编号：" + ordersn);
            clipboardManager.setPrimaryClip(clipData);

        }
    }

    /**
     * Opens the skip popup.
     */
    private void onSkipAbnormal(View view) {
        StatisticsBase.insertData("商家异常跳过");
        SkipPupo();
    }

    /**
     * Gives the confirm popup two lists: the current steps without flows 1, 11 and 8 for the
     * preview, and every entry of workflow_config_templete as template choices. Malformed entries
     * are skipped.
     */
    private void onConfirmFlow(View view) {
        StatisticsBase.insertData("商家确认订单流程");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < workflow_config.length(); i++) {
            try {
                JSONObject jsonObject = new JSONObject(workflow_config.get(i).toString());
                int flow = jsonObject.getInt("flow");
                if (flow == 1 || flow == 11 || flow == 8) {
                    continue;
                }

                list.add(workflow_config.get(i).toString());
            } catch (JSONException ignored) {
            }
        }
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < workflow_config_templete.length(); i++) {
            try {

                list2.add(workflow_config_templete.get(i).toString());
            } catch (JSONException ignored) {
            }
        }


        ConfirmPupo(ordersn, list, list2);
    }




    /**
     * Opens the measure form for this order.
     */
    private void onMeasureClick(View view) {
        StatisticsBase.insertData("商家填写测量");

        Intent intent = new Intent(baseacivity, MeasureActivity.class);
        intent.putExtra("ordersn", ordersn);
        registerResult.launch(intent);
    }


    /**
     * Opens AdditionalActivity with state 1, the form behind the quote action.
     */
    private void onAdditionQuote(View view) {
        StatisticsBase.insertData("商家填写报价");

        Intent intent = new Intent(baseacivity, AdditionalActivity.class);
        intent.putExtra("ordersn", ordersn);
        intent.putExtra("state", "1");

        registerResult.launch(intent);
    }

    /**
     * Submits the confirm popup through onConfirmSubmit with the order number and preview list.
     */
    public static void confirmPupoClick(BusCustOrderDetailsActivity activity, String s1, List list, View view) {
        activity.onConfirmSubmit(s1, list, view);
    }

    /**
     * Restores opacity after the confirm popup closes.
     */
    public static void confirmPupoDismiss(BusCustOrderDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.onConfirmDismiss(params);
    }

    /**
     * Confirms the chosen template through onShowTemplateConfirm.
     */
    public static void templatePupoClick(BusCustOrderDetailsActivity activity, PopupWindow window, View view) {
        activity.onShowTemplateConfirm(window, view);
    }


    /**
     * Skips the acceptance step. The argument is the typed reason, sent as remark with skip 1,
     * while ordersn comes from the field. Success reloads the order. On error the loading view is
     * hidden and one message is shown: the network message when offline, the login screen for
     * codes 10101 or 401, otherwise the server's own message. The skip requests below follow the
     * same pattern.
     */
    private void onAcceptanceShop(String order_sn) {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("ordersn", ordersn);
        mapData.put("skip", "1");
        mapData.put("remark", order_sn);

        HttpRequest.Builder build = new HttpRequest.Builder();
        build.baseUrl = BaseUrl.Base_New_URL;
        build.apiUrl = BaseUrl.bus_customizedOrder_acceptance;
        build.params = mapData;
        // Every HttpRequest in this class uses method 2 and the headers from HeaderUtils.
        build.method = 2;
        build.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(build);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String response) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                statelist.clear();
                onCustOrderDetails();
            }

            @Override
            public String convert(JsonElement body) {

                return body.toString();
            }

            @Override
            public void error(String msg, int errorCode) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                }
            }
        });


    }

    /**
     * Same skip request for the addendum step, sent to the addOn endpoint.
     */
    private void onAddition(String order_sn) {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("ordersn", ordersn);
        mapData.put("skip", "1");
        mapData.put("remark", order_sn);


        HttpRequest.Builder build = new HttpRequest.Builder();
        build.baseUrl = BaseUrl.Base_New_URL;
        build.apiUrl = BaseUrl.bus_customizedOrder_addOn;
        build.params = mapData;
        build.method = 2;
        build.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(build);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String response) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                statelist.clear();
                onCustOrderDetails();
            }

            @Override
            public String convert(JsonElement body) {

                return body.toString();
            }

            @Override
            public void error(String msg, int errorCode) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                }
            }
        });


    }

    /**
     * Posts the attachment JSON for the step held in order_workflow, with the type held in
     * addtypes; initBottom or deleteTypeFilePopu set both. It is reached from onUpImage after the
     * last upload of a batch and from the delete popup. Success reloads the order without a toast.
     */
    private void onAttachAddOne(String cons) {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("ordersn", ordersn);
        mapData.put("addone_attach", cons);
        mapData.put("order_workflow", order_workflow);
        mapData.put("type", addtypes);
        HttpRequest.Builder build = new HttpRequest.Builder();
        build.baseUrl = BaseUrl.Base_New_URL;
        build.apiUrl = BaseUrl.attachAddOne_cust;
        build.params = mapData;
        build.method = 2;
        build.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(build);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String response) {
                loadDiss();
                statelist.clear();
                onCustOrderDetails();
            }

            @Override
            public String convert(JsonElement body) {

                return body.toString();
            }

            @Override
            public void error(String msg, int errorCode) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                }
            }
        });


    }


    /**
     * Wires the fixed buttons and the detail adapter. It must run after initDatas, because it uses
     * custOrderDetailsAdapter and the bound views. Each listener object receives this activity and
     * a small index.
     */
    private void onClick() {
        rela_order_details_back.setOnClickListener(new OrderNavClickListener(this, 0));
        tx_order_details_add.setOnClickListener(new OrderActionClickListener(this, 2));
        lin_cust_state.setOnClickListener(new OrderStateClickListener(this, 1));
        // Expands or collapses the goods list. The collapsed label counts normal_number lines
        // only.
        lin_nomal_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        });
        lin_adress_copy.setOnClickListener(new OrderFlowClickListener(this,3));
        lin_buy_copy.setOnClickListener(new OrderCopyClickListener(this,1));
        lin_order_skip.setOnClickListener(new BusCustOrderClickListener(this,1));
        lin_order_confirm.setOnClickListener(new OrderNavClickListener(this,2));
        lin_order_measure.setOnClickListener(new OrderActionClickListener(this,3));
        lin_order_addtion.setOnClickListener(new OrderStateClickListener(this,2));
        lin_order_proofing.setOnClickListener(new OrderFlowClickListener(this,4));
        lin_order_pay.setOnClickListener(new OrderActionClickListener(this,1));
        lin_order_produce.setOnClickListener(new OrderStateClickListener(this, 0));
        lin_order_install.setOnClickListener(new OrderFlowClickListener(this,2));
        lin_order_addition.setOnClickListener(new OrderCopyClickListener(this,0));
        lin_order_comple.setOnClickListener(new BusCustOrderClickListener(this,0));
        lin_order_info.setOnClickListener(new OrderNavClickListener(this,1));

        // BusStateDetailsAdapter overloads setOnItemClickListener by listener type. All four types
        // (install, mark, measure and produce files) open the tapped file through onFileShow.
        custOrderDetailsAdapter.setOnItemClickListener(new BusStateDetailsAdapter.OnItemInstallClickListener() {
            @Override
            public void onItemClick(int position, List<BusFileBean> list) {
                onFileShow(position, list);
            }
        });
        custOrderDetailsAdapter.setOnItemClickListener(new BusStateDetailsAdapter.OnItemMarkClickListener() {
            @Override
            public void onItemClick(int position, List<BusFileBean> list) {

                onFileShow(position, list);
            }
        });
        custOrderDetailsAdapter.setOnItemClickListener(new BusStateDetailsAdapter.OnItemMeasureClickListener() {
            @Override
            public void onItemClick(int position, List<BusFileBean> list) {

                onFileShow(position, list);
            }
        });

        custOrderDetailsAdapter.setOnItemClickListener(new BusStateDetailsAdapter.OnItemProduceClickListener() {
            @Override
            public void onItemClick(int position, List<BusFileBean> list) {

                onFileShow(position, list);
            }
        });
    }



    /**
     * Posts completion for the order number that ComplePupo passes in. It shows no loading view;
     * success shows a toast and reloads.
     */
    private void onCompleShop(String order_sn) {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("ordersn", order_sn);

        HttpRequest.Builder build = new HttpRequest.Builder();
        build.baseUrl = BaseUrl.Base_New_URL;
        build.apiUrl = BaseUrl.bus_customizedOrder_complete;
        build.params = mapData;
        build.method = 2;
        build.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(build);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String response) {
                ToastUtil.show(baseacivity, "提交成功");
                statelist.clear();
                onCustOrderDetails();
            }

            @Override
            public String convert(JsonElement body) {

                return body.toString();
            }

            @Override
            public void error(String msg, int errorCode) {
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                }
            }
        });


    }

    /**
     * Loads the order and redraws the screen. showloading here is matched by loadDiss in both
     * callbacks. The success handler expects the caller to have cleared statelist, because it only
     * appends.
     */
    private void onCustOrderDetails() {
        showloading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_detail;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String parseException, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, parseException);
                    }
                }
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void onSucess(String response) {
                // A JSONException from any required key (schedule, has_project, next_workflow,
                // logistics) jumps to the empty catch at the end and leaves the screen partly
                // updated. custOrderDetailsAdapter is refreshed afterwards all the same, with
                // whatever items were built.
                loadDiss();
                nest_order_details.setVisibility(View.VISIBLE);
                items = new ArrayList<>();
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);//创建json对象
                    // status picks the top-level branch below: 1 unconfirmed, 2 in progress, 99
                    // finished, 98 cancelled, going by the labels each branch adds. custState
                    // picks the action inside branch 2.
                    status = Utils.getStrVal(jsonObject, "state");
                    custState = Utils.getStrVal(jsonObject, "todo_workflow");

                    ArrayList<String> tieelists = new ArrayList<>();
                    String total_amount = Utils.getStrVal(jsonObject, "total_amount");//商品总额
                    String total_actual_amount = Utils.getStrVal(jsonObject, "total_actual_amount");//合计费用
                    String total_discount_amount = Utils.getStrVal(jsonObject, "total_discount_amount");//优惠
                    String payment_amount = Utils.getStrVal(jsonObject, "payment_amount");//累计付款
                    String refund_amount_balance = Utils.getStrVal(jsonObject, "refund_amount_balance");//累计退款
                    String todo_payment_amount = Utils.getStrVal(jsonObject, "todo_payment_amount");//待付款
                    String total_todo_payment_amount = Utils.getStrVal(jsonObject, "total_todo_payment_amount");//合计未付款
                    String total_mall_amount = Utils.getStrVal(jsonObject, "total_mall_amount");//商品费用
                    String total_addendum_amount = Utils.getStrVal(jsonObject, "total_addendum_amount");//补充增项费用

                    //倒计时
                    JSONObject schedule = jsonObject.getJSONObject("schedule");
                    // When the schedule flag is true, schedule_time goes to startCountdown as
                    // seconds.
                    int schedule_time = schedule.getInt("schedule_time");//总时间
                    Boolean schedule_on = schedule.getBoolean("schedule");//是否显示倒计时
                    sku_img = Utils.getStrVal(jsonObject, "sku_img");
                    sku_name = Utils.getStrVal(jsonObject, "sku_name");
                    sku_id_true = Utils.getStrVal(jsonObject, "sku_id_true");
                    supply_cycle = Utils.getStrVal(jsonObject, "supply_cycle");
                    String project_name = Utils.getStrVal(jsonObject, "project_name");
                    ordersn = Utils.getStrVal(jsonObject, "ordersn");
                    String payment_module = Utils.getStrVal(jsonObject, "payment_module");
                    remark = Utils.getStrVal(jsonObject, "remark");
                    order_time = Utils.getStrVal(jsonObject, "order_time");
                    Boolean has_project = jsonObject.getBoolean("has_project");

                    next_workflow = jsonObject.getString("next_workflow");

                    // 货品清单
                    JSONObject jsonObject2 = null;
                    // inventory is optional; when it is absent the goods section is hidden.
                    try {
                        jsonObject2 = jsonObject.getJSONObject("inventory");
                    } catch (JSONException e) {

                    }
                    // Utils.getJSONArrayVal reads each array. The record arrays (measure,
                    // proofing, make, install, delivery) are later matched to finished steps.
                    workflow_config = Utils.getJSONArrayVal(jsonObject, "workflow_config");
                    workflow_config_templete = Utils.getJSONArrayVal(jsonObject, "workflow_config_templete");
                    JSONArray skip_workflow_list = Utils.getJSONArrayVal(jsonObject, "skip_workflow_list");

                    JSONArray measure = Utils.getJSONArrayVal(jsonObject, "measure");
                    JSONArray proofing = Utils.getJSONArrayVal(jsonObject, "proofing");
                    JSONArray make = Utils.getJSONArrayVal(jsonObject, "make");
                    JSONArray install = Utils.getJSONArrayVal(jsonObject, "install");
                    JSONArray payment = Utils.getJSONArrayVal(jsonObject, "payment");
                    JSONArray acceptance = Utils.getJSONArrayVal(jsonObject, "acceptance");
                    JSONArray delivery = Utils.getJSONArrayVal(jsonObject, "delivery");

                    // logistics is required: a missing object ends parsing here.
                    JSONObject logistics = jsonObject.getJSONObject("logistics");
                    r_name = Utils.getStrVal(logistics, "r_name");
                    r_tel = Utils.getStrVal(logistics, "r_tel");
                    r_address = Utils.getStrVal(logistics, "r_address");

                    // Every action button and the countdown row are hidden first, so no button
                    // from the previous state survives a refresh; the tieelists pass at the end
                    // shows the ones that apply. The step list is collapsed as well.
                    rela_custorder_bottom.setVisibility(View.GONE);
                    lin_order_confirm.setVisibility(View.GONE);
                    lin_order_measure.setVisibility(View.GONE);
                    lin_order_addtion.setVisibility(View.GONE);
                    lin_order_proofing.setVisibility(View.GONE);
                    lin_order_pay.setVisibility(View.GONE);
                    lin_order_produce.setVisibility(View.GONE);
                    lin_order_install.setVisibility(View.GONE);
                    lin_order_addition.setVisibility(View.GONE);
                    lin_order_comple.setVisibility(View.GONE);
                    lin_order_info.setVisibility(View.GONE);
                    lin_order_skip.setVisibility(View.GONE);
                    lin_count_down.setVisibility(View.GONE);
                    lin_cust_state.setVisibility(View.VISIBLE);
                    tx_cust_state.setText("展开");
                    ima_cust_state.setBackgroundResource(R.mipmap.sale_mxx);
                    recy_cust_state.setVisibility(View.GONE);
                    cust_State_show = false;

                    tx_cust_details_proname.setText(r_name);
                    tx_cust_details_peophone.setText(r_tel);
                    tx_cust_details_adress.setText(r_address);
                    // The image URL is PictureURL followed by the relative sku_img, with corners
                    // rounded by 15px.
                    Glide.with(baseacivity)
                            .load(BaseUrl.PictureURL + sku_img)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).override(0, 0)).
                            into(ima_cust_shopping);

                    tx_cust_name.setText(sku_name);
                    tx_cust_skuid.setText("SKUID：" + sku_id_true);
                    tx_tracking_supply.setText("供货周期 " + supply_cycle + "天");

                    // has_project chooses the order type label and whether the project row shows.
                    if (has_project) {
                        rela_tx_buyorder_project.setVisibility(View.VISIBLE);
                        tx_buy_type.setText("项目订单");
                    } else {
                        rela_tx_buyorder_project.setVisibility(View.GONE);
                        tx_buy_type.setText("普通订单");
                    }
                    tx_buy_code.setText(ordersn);
                    tx_ordertime.setText(order_time);

                    // A remark equal to the text null, or an empty remark, hides the remark row.
                    if (remark.equals("null") || remark.isEmpty()) {
                        rela_cust_remark.setVisibility(View.GONE);
                    } else {
                        rela_cust_remark.setVisibility(View.VISIBLE);
                        tx_buy_remark.setText(remark);
                    }

                    // Unconfirmed: confirming the workflow is the only action. The price row shows
                    // 待报价 when total_amount is 0 and the amount otherwise, and step records are
                    // hidden.
                    if (status.equals("1")) {//未确认
                        tieelists.add("确认订制流程");
                        statelist.add("待确认");
                        statelist.add("待订制");
                        statelist.add("待完成");
                        rela_order_details_price_cancle.setVisibility(View.VISIBLE);
                        rela_order_details_price_custom.setVisibility(View.GONE);
                        tx_order_details_add.setVisibility(View.GONE);
                        lin_order_skip.setVisibility(View.GONE);

                        if (Double.parseDouble(total_amount) == 0) {
                            tx_order_cancleprice.setText("待报价");
                        } else {
                            tx_order_cancleprice.setText("¥" + total_amount);
                        }

                        recy_order_details_model.setVisibility(View.GONE);

                        //商品详情
                        if (jsonObject2 != null) {
                            lin_nomal_change.setVisibility(View.VISIBLE);
                            // This goods block is repeated in the 1, 2, 99 and 98 branches. Normal
                            // lines are always listed and addendum lines when present, and both
                            // labels show the combined count: 3 normal plus 2 addendum lines gives
                            // 5.
                            CustOrderDetailBean.Inventory inventory = gson.fromJson(jsonObject2.toString(), CustOrderDetailBean.Inventory.class);
                            normal_number = inventory.getNormal().size();
                            custNormalAdapter.updataList(inventory.getNormal(), status);
                            recy_normal.setAdapter(custNormalAdapter);


                            if (inventory.getAddendum() != null && inventory.getAddendum().size() > 0) {
                                lin_custadd_form.setVisibility(View.VISIBLE);
                                custAddendumAdapter.updataList(inventory.getAddendum());
                                recy_addnormal.setAdapter(custAddendumAdapter);
                                int num_list = normal_number + inventory.getAddendum().size();
                                tx_nomal_change.setText("货品详单（" + num_list + "条）");
                                tx_custorder_form.setText("货品清单（" + num_list + "条）");
                            } else {
                                lin_custadd_form.setVisibility(View.GONE);
                                tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                                tx_custorder_form.setText("货品清单（" + normal_number + "条）");
                            }
                        } else {
                            lin_nomal_change.setVisibility(View.GONE);
                        }

                        //显示倒计时的值
                        if (schedule_on) {
                            // Starts the seller-confirmation countdown for an unconfirmed order.
                            startCountdown(schedule_time, status);
                        }

                    } else if (status.equals("2")) {
                        statelist.add("已报价");
                        statelist.add(todoState(workflow_config, custState));
                        statelist.add("已完成");

                        rela_order_details_price_cancle.setVisibility(View.GONE);
                        rela_order_details_price_custom.setVisibility(View.VISIBLE);
                        rela_order_payprice.setVisibility(View.GONE);
                        rela_order_payallprice.setVisibility(View.VISIBLE);
                        tx_order_details_add.setVisibility(View.VISIBLE);
                        lin_order_skip.setVisibility(View.GONE);
                        // normal_add, pay_add and send_add count skipped quote (id 3), payment (id
                        // 5) and addendum (id 9) steps; workflow_add counts every skipped step. A
                        // missing skip counts as 0, and an entry that fails to parse ends the
                        // count.
                        int normal_add = 0;
                        int pay_add = 0;
                        int send_add = 0;
                        int workflow_add = 0;
                        for (int i = 0; i < workflow_config.length(); i++) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(workflow_config.get(i).toString());
                                String flow_name = Utils.getStrVal(jsonObject1, "flow_name");
                                int state = jsonObject1.getInt("id");
                                int s = 0;
                                try {
                                    s = jsonObject1.getInt("skip");
                                } catch (JSONException e) {

                                }

                                if (state == 3 && s == 1) {
                                    normal_add++;
                                } else if (state == 5 && s == 1) {
                                    pay_add++;
                                } else if (state == 9 && s == 1) {
                                    send_add++;
                                }
                                if (s == 1) {
                                    workflow_add++;
                                }
                            } catch (JSONException e) {
                                break;
                            }
                        }

                        recy_order_details_model.setVisibility(View.VISIBLE);
                        // Each step code adds its form action, plus the skip action while fewer
                        // than 10 steps have been skipped. Quote, payment and addendum also stop
                        // offering skip after 3 skips of their own kind: with 2 skipped payments
                        // and 9 skips in all, skip is offered; a third skipped payment hides it.
                        if (custState.equals("2")) {
                            tieelists.add("填写测量信息");
                            if (workflow_add < 10) {
                                tieelists.add("异常跳过");
                            }
                        } else if (custState.equals("3")) {
                            tieelists.add("填写报价信息");
                            if (normal_add >= 3) {
                                lin_order_skip.setVisibility(View.GONE);
                            } else {
                                if (workflow_add >= 10) {
                                    lin_order_skip.setVisibility(View.GONE);
                                } else {
                                    tieelists.add("异常跳过");
                                    lin_order_skip.setVisibility(View.VISIBLE);
                                }

                            }
                        } else if (custState.equals("4")) {
                            tieelists.add("填写打样信息");
                            if (workflow_add < 10) {
                                tieelists.add("异常跳过");
                            }
                        } else if (custState.equals("5")) {
                            // The payment form is offered only when nothing remains to pay. For
                            // example, "0" or "-1" adds it and "200.00" does not, while the
                            // pending amount row is shown either way. An empty or missing amount
                            // adds nothing.
                            try {
                                if (Double.parseDouble(todo_payment_amount) <=0){
                                    tieelists.add("填写付款信息");
                                }
                            } catch (NumberFormatException ignored) {
                            }

                            // The pending-amount row shows at the payment step whether or not the
                            // form button is offered.
                            rela_order_payprice.setVisibility(View.VISIBLE);
                            if (pay_add >= 3) {
                                lin_order_skip.setVisibility(View.GONE);
                            } else {
                                if (workflow_add >= 10) {
                                    lin_order_skip.setVisibility(View.GONE);
                                } else {
                                    tieelists.add("异常跳过");
                                    lin_order_skip.setVisibility(View.VISIBLE);
                                }
                            }

                        } else if (custState.equals("6")) {
                            tieelists.add("填写生产信息");
                            if (workflow_add < 10) {
                                tieelists.add("异常跳过");
                            }
                        } else if (custState.equals("7")) {
                            tieelists.add("填写安装信息");
                            if (workflow_add < 10) {
                                tieelists.add("异常跳过");
                            }
                        } else if (custState.equals("8")) {
                            //确认完成订单
                            tx_order_details_add.setVisibility(View.GONE);
                            lin_order_skip.setVisibility(View.GONE);
                            // Code 8 adds no action. With the schedule flag on, the countdown
                            // starts with status 2, which labels it as the user's remaining
                            // acceptance time.
                            if (schedule_on) {
                                startCountdown(schedule_time, status);
                            }
                        } else if (custState.equals("9")) {
                            tieelists.add("补充增项");
                            if (send_add >= 3) {
                                lin_order_skip.setVisibility(View.GONE);
                            } else {
                                if (workflow_add >= 10) {
                                    lin_order_skip.setVisibility(View.GONE);
                                } else {
                                    tieelists.add("异常跳过");
                                    lin_order_skip.setVisibility(View.VISIBLE);
                                }
                            }

                        } else if (custState.equals("11")) {
                            // Code 11 adds no action and hides the add-step entry.
                            lin_order_skip.setVisibility(View.GONE);
                            tx_order_details_add.setVisibility(View.GONE);

                        } else if (custState.equals("12")) {
                            tieelists.add("填写发货信息");
                            if (workflow_add < 10) {
                                tieelists.add("异常跳过");
                            }
                        }

                        //商品详情
                        if (jsonObject2 != null) {
                            lin_nomal_change.setVisibility(View.VISIBLE);
                            CustOrderDetailBean.Inventory inventory = gson.fromJson(jsonObject2.toString(), CustOrderDetailBean.Inventory.class);
                            normal_number = inventory.getNormal().size();
                            custNormalAdapter.updataList(inventory.getNormal(), status);
                            recy_normal.setAdapter(custNormalAdapter);


                            if (inventory.getAddendum() != null && inventory.getAddendum().size() > 0) {
                                lin_custadd_form.setVisibility(View.VISIBLE);
                                custAddendumAdapter.updataList(inventory.getAddendum());
                                recy_addnormal.setAdapter(custAddendumAdapter);
                                int num_list = normal_number + inventory.getAddendum().size();
                                tx_nomal_change.setText("货品详单（" + num_list + "条）");
                                tx_custorder_form.setText("货品清单（" + num_list + "条）");
                            } else {
                                lin_custadd_form.setVisibility(View.GONE);
                                tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                                tx_custorder_form.setText("货品清单（" + normal_number + "条）");
                            }
                        } else {
                            lin_nomal_change.setVisibility(View.GONE);
                        }

                    } else if (status.equals("99")) {//已完成
                        // Finished: fixed labels, no pending amounts, no add-step entry, and step
                        // records shown.
                        statelist.add("已报价");
                        statelist.add("已订制");
                        statelist.add("已完成");
                        rela_order_details_price_cancle.setVisibility(View.GONE);
                        rela_order_details_price_custom.setVisibility(View.VISIBLE);
                        rela_order_payprice.setVisibility(View.GONE);
                        rela_order_payallprice.setVisibility(View.GONE);
                        tx_order_details_add.setVisibility(View.GONE);

                        lin_order_skip.setVisibility(View.GONE);
                        recy_order_details_model.setVisibility(View.VISIBLE);
                        //商品详情
                        if (jsonObject2 != null) {
                            lin_nomal_change.setVisibility(View.VISIBLE);
                            CustOrderDetailBean.Inventory inventory = gson.fromJson(jsonObject2.toString(), CustOrderDetailBean.Inventory.class);
                            normal_number = inventory.getNormal().size();
                            custNormalAdapter.updataList(inventory.getNormal(), status);
                            recy_normal.setAdapter(custNormalAdapter);


                            if (inventory.getAddendum() != null && inventory.getAddendum().size() > 0) {
                                lin_custadd_form.setVisibility(View.VISIBLE);
                                custAddendumAdapter.updataList(inventory.getAddendum());
                                recy_addnormal.setAdapter(custAddendumAdapter);
                                int num_list = normal_number + inventory.getAddendum().size();
                                tx_nomal_change.setText("货品详单（" + num_list + "条）");
                                tx_custorder_form.setText("货品清单（" + num_list + "条）");
                            } else {
                                lin_custadd_form.setVisibility(View.GONE);
                                tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                                tx_custorder_form.setText("货品清单（" + normal_number + "条）");
                            }
                        } else {
                            lin_nomal_change.setVisibility(View.GONE);
                        }
                    } else if (status.equals("98")) {
                        // Cancelled: two labels, the step-list toggle hidden, the price row as for
                        // unconfirmed, and records hidden. Any status outside 1, 2, 99 and 98 adds
                        // no labels and no actions.
                        statelist.add("待报价");
                        statelist.add("已取消");
                        rela_order_details_price_cancle.setVisibility(View.VISIBLE);
                        rela_order_details_price_custom.setVisibility(View.GONE);
                        tx_order_details_add.setVisibility(View.GONE);
                        lin_order_skip.setVisibility(View.GONE);
                        lin_cust_state.setVisibility(View.GONE);
                        recy_cust_state.setVisibility(View.GONE);

                        if (Double.parseDouble(total_amount) == 0) {
                            tx_order_cancleprice.setText("待报价");
                        } else {
                            tx_order_cancleprice.setText("¥" + total_amount);
                        }

                        recy_order_details_model.setVisibility(View.GONE);

                        //商品详情
                        if (jsonObject2 != null) {
                            lin_nomal_change.setVisibility(View.VISIBLE);
                            CustOrderDetailBean.Inventory inventory = gson.fromJson(jsonObject2.toString(), CustOrderDetailBean.Inventory.class);
                            normal_number = inventory.getNormal().size();
                            custNormalAdapter.updataList(inventory.getNormal(), status);
                            recy_normal.setAdapter(custNormalAdapter);


                            if (inventory.getAddendum() != null && inventory.getAddendum().size() > 0) {
                                lin_custadd_form.setVisibility(View.VISIBLE);
                                custAddendumAdapter.updataList(inventory.getAddendum());
                                recy_addnormal.setAdapter(custAddendumAdapter);
                                int num_list = normal_number + inventory.getAddendum().size();
                                tx_nomal_change.setText("货品详单（" + num_list + "条）");
                                tx_custorder_form.setText("货品清单（" + num_list + "条）");
                            } else {
                                lin_custadd_form.setVisibility(View.GONE);
                                tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                                tx_custorder_form.setText("货品清单（" + normal_number + "条）");
                            }
                        } else {
                            lin_nomal_change.setVisibility(View.GONE);
                        }
                    }


                    // Pushes this response's labels and the filtered step list to their adapters.
                    custOrderStateAdapter.updataList(statelist, status);
                    custStateListAdapter.updataList(showcustState(workflow_config));

                    // The pending and total-unpaid amounts are always written, whether or not
                    // their rows are visible.
                    tx_order_payprice.setText("¥" + todo_payment_amount);

                    tx_order_payallprice.setText("¥" + total_todo_payment_amount);
                    tx_order_buyprice.setText("¥" + total_actual_amount);
                    tx_shop_buyprice.setText("¥" + total_amount);
                    tx_shop_buyyh.setText("¥" + total_discount_amount);

                    // The addendum fee row shows only for a positive amount.
                    if (Double.parseDouble(total_addendum_amount) > 0) {
                        rela_shop_buyzx.setVisibility(View.VISIBLE);
                        tx_shop_buyzx.setText("¥" + total_addendum_amount);
                    } else {
                        rela_shop_buyzx.setVisibility(View.GONE);
                    }


                    // The payment count goes to tx_paynum. The first four payment times fill the
                    // four time rows in order, and later payments get no row: 2 payments fill rows
                    // one and two.
                    if (payment.length() > 0) {
                        rela_paynum.setVisibility(View.VISIBLE);
                        tx_paynum.setText("" + payment.length());

                        for (int i = 0; i < payment.length(); i++) {

                            JSONObject payment_jsonObject = new JSONObject(payment.get(i).toString());
                            String payment_time = Utils.getStrVal(payment_jsonObject, "payment_time");
                            if (i == 0) {
                                rela_buy_ordertime.setVisibility(View.VISIBLE);
                                tx_buy_ordertime.setText(payment_time);
                            } else if (i == 1) {
                                rela_tx_buyorder_paytime_two.setVisibility(View.VISIBLE);
                                tx_buyorder_paytime_two.setText(payment_time);
                            } else if (i == 2) {
                                rela_tx_buyorder_paytime_three.setVisibility(View.VISIBLE);
                                tx_buyorder_paytime_three.setText(payment_time);
                            } else if (i == 3) {
                                rela_tx_buyorder_paytime_four.setVisibility(View.VISIBLE);
                                tx_buyorder_paytime_four.setText(payment_time);
                            }
                        }
                    } else {
                        rela_paynum.setVisibility(View.GONE);
                        rela_buy_ordertime.setVisibility(View.GONE);
                    }

                    if (acceptance.length() == 0) {
                        rela_buyorder_paidtime.setVisibility(View.GONE);
                        rela_buyorder_paidresult.setVisibility(View.GONE);
                    } else {
                        // Only the last acceptance record is shown, and its feedback row hides
                        // when the feedback is empty.
                        JSONObject jsonObject1 = new JSONObject(acceptance.get(acceptance.length() - 1).toString());
                        String feedback = Utils.getStrVal(jsonObject1, "feedback");
                        String acceptance_time = Utils.getStrVal(jsonObject1, "acceptance_time");

                        rela_buyorder_paidtime.setVisibility(View.VISIBLE);
                        tx_buyorder_paidtime.setText(acceptance_time);
                        if (feedback.isEmpty()) {
                            rela_buyorder_paidresult.setVisibility(View.GONE);
                        } else {
                            rela_buyorder_paidresult.setVisibility(View.VISIBLE);
                            tx_buyorder_paidresult.setText(feedback);
                        }
                    }

                    //合计费用
                    tx_whole_pay_price.setText(payment_amount);

                    // The skip table gets a header row at index 0 and the records numbered from 1,
                    // so two skips give rows 0, 1 and 2. The step name is read from the key
                    // fow_name.
                    if (skip_workflow_list.length() > 0) {
                        lin_order_details_abnormal.setVisibility(View.VISIBLE);
                        ArrayList<SkipProcessBean> skip_list = new ArrayList<>();

                        int j = 0;
                        for (int i = 0; i < skip_workflow_list.length(); i++) {
                            JSONObject jsonObject1 = new JSONObject(skip_workflow_list.get(i).toString());
                            String fowName = Utils.getStrVal(jsonObject1, "fow_name");
                            String etime = Utils.getStrVal(jsonObject1, "etime");
                            String remark = Utils.getStrVal(jsonObject1, "remark");
                            String todo_uname = Utils.getStrVal(jsonObject1, "todo_uname");
                            j = j + 1;
                            skip_list.add(new SkipProcessBean(j, fowName, todo_uname, remark, etime));
                        }
                        skip_list.add(0, new SkipProcessBean(0, "跳过流程", "操作人", "跳过原因", "操作时间"));
                        busAbnormalAdapter = new BusAbnormalAdapter(baseacivity, skip_list);
                        recy_details_abnormal.setAdapter(busAbnormalAdapter);

                    } else {
                        lin_order_details_abnormal.setVisibility(View.GONE);
                    }

                    //订单取消
                    try {
                        // cancel is optional. Without it both cancel rows hide; with it, each row
                        // shows only when its value is non-empty.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("cancel");
                        String cancel_reason = Utils.getStrVal(jsonObject1, "cancel_reason");
                        String cancel_time = Utils.getStrVal(jsonObject1, "cancel_time");
                        if (cancel_reason.isEmpty()) {
                            rela_standard_canclereason.setVisibility(View.GONE);
                        } else {
                            rela_standard_canclereason.setVisibility(View.VISIBLE);
                            tx_standard_canclereason.setText(cancel_reason);
                        }

                        if (cancel_time.isEmpty()) {
                            rela_standard_cancletime.setVisibility(View.GONE);
                        } else {
                            rela_standard_cancletime.setVisibility(View.VISIBLE);
                            tx_standard_cancletime.setText(cancel_time);
                        }
                    } catch (JSONException e) {
                        rela_standard_canclereason.setVisibility(View.GONE);
                        rela_standard_cancletime.setVisibility(View.GONE);
                    }
                    // Each index starts at the last record of its array, or -1 when the array is
                    // empty.
                    measureindex = measure.length() - 1;
                    proofingindex = proofing.length() - 1;
                    makeindex = make.length() - 1;
                    installindex = install.length() - 1;
                    deliveryindex = delivery.length() - 1;

                    //流程状态
                    for (int i = workflow_config.length() - 1; i >= 0; i--) {
                        // Walking from the last step backwards matches each finished, non-skipped
                        // step of a record kind with that kind's newest unused record. Two
                        // finished measure steps with two measure records give the later step
                        // index 1 and the earlier index 0, and items ends up newest first. Each
                        // kind passes its own type code to CustOrderDetailsBean.
                        JSONObject jsonObject1 = new JSONObject(workflow_config.get(i).toString());
                        int config_id = jsonObject1.getInt("id");
                        int config_state = jsonObject1.getInt("state");
                        int skip = 0;
                        try {
                            skip = jsonObject1.getInt("skip");
                        } catch (JSONException e) {

                        }

                        if (config_state == 2) {
                            if (config_id == 2 && skip == 0) {
                                items.add(new CustOrderDetailsBean(5, measure.toString(), measureindex));
                                measureindex = measureindex - 1;
                            } else if (config_id == 4 && skip == 0) {
                                items.add(new CustOrderDetailsBean(4, proofing.toString(), proofingindex));
                                proofingindex = proofingindex - 1;
                            } else if (config_id == 6 && skip == 0) {
                                items.add(new CustOrderDetailsBean(3, make.toString(), makeindex));
                                makeindex = makeindex - 1;
                            } else if (config_id == 7 && skip == 0) {
                                items.add(new CustOrderDetailsBean(2, install.toString(), installindex));
                                installindex = installindex - 1;
                            } else if (config_id == 12 && skip == 0) {
                                items.add(new CustOrderDetailsBean(6, delivery.toString(), deliveryindex));
                                deliveryindex = deliveryindex - 1;
                            }
                        }
                    }


                    //判断底部显示的按钮
                    if (!tieelists.isEmpty()) {
                        // Turns each queued action label into its button; the bar stays hidden
                        // when no action applies.
                        rela_custorder_bottom.setVisibility(View.VISIBLE);
                        for (int h = 0; h < tieelists.size(); h++) {
                            if (tieelists.get(h).equals("确认订制流程")) {
                                lin_order_confirm.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("填写测量信息")) {
                                lin_order_measure.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("填写报价信息")) {
                                lin_order_addtion.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("填写打样信息")) {
                                lin_order_proofing.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("填写付款信息")) {
                                lin_order_pay.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("填写生产信息")) {
                                lin_order_produce.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("填写安装信息")) {
                                lin_order_install.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("补充增项")) {
                                lin_order_addition.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("确认完成订单")) {
                                lin_order_comple.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("填写发货信息")) {
                                lin_order_info.setVisibility(View.VISIBLE);
                            } else if (tieelists.get(h).equals("异常跳过")) {
                                lin_order_skip.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        rela_custorder_bottom.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {

                }

                // Runs after the try block, so the adapter is refreshed even when parsing stopped
                // early.
                custOrderDetailsAdapter.updataList(items, status);
            }
        });
    }

    /**
     * Opens an order file after asking for MANAGE_EXTERNAL_STORAGE through XXPermissions, with an
     * explanation banner up during the request. Images open in a gallery of every image in the
     * list, MP4 files in the video screen, and any other file is downloaded and offered to a
     * viewer.
     */
    private void onFileShow(int position, List<BusFileBean> list) {
        if (IsClickUtils.ischeck()) {
            TopWindowUtils.show(baseacivity, "文件管理权限使用说明:", "示例商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");
            XXPermissions request = XXPermissions.with(baseacivity);
            request.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            request.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean isAll) {
                    // isAll 判断是否所有权限被授予
                    if (isAll) {
                        // 已经获取到权限
                        if (FileTypeUtils.Image(list.get(position).getUrl())) {
                            // The gallery holds image entries only, so the tapped position is
                            // found again by URL. For [a.jpg, b.pdf, c.jpg] and a tap on c.jpg
                            // (position 2), the gallery is [a, c] and Position is 1. When URLs
                            // repeat, the last match wins.
                            ArrayList<String> path = new ArrayList<>();
                            for (int i=0; i<list.size(); i++) {
                                if (FileTypeUtils.Image(list.get(i).getUrl()))
                                    path.add(BaseUrl.PictureURL + list.get(i).getUrl());
                            }
                            int Position = 0;
                            for (int i= 0; i<path.size(); i++) {
                                if (path.get(i).equals(BaseUrl.PictureURL + list.get(position).getUrl())) Position = i;
                            }
                            Intent intent = new Intent(baseacivity, OrderPhotoActivity.class);
                            intent.putExtra("position", Position);
                            intent.putStringArrayListExtra("photo", path);
                            intent.putExtra("total", path.size());
                            startActivity(intent);
                        } else if (FileTypeUtils.MP4(list.get(position).getUrl())) {
                            // Videos stream from the PictureURL address, with the file's name
                            // passed along for display.
                            Intent intent = new Intent(baseacivity, OrderVideoActivity.class);
                            intent.putExtra("videoUrl", BaseUrl.PictureURL + list.get(position).getUrl());
                            intent.putExtra("name", list.get(position).getName());
                            startActivity(intent);
                        } else {
                            // Downloads use UploadURL as the prefix, while image and video viewing
                            // use PictureURL.
                            DownFile(BaseUrl.UploadURL + list.get(position).getUrl(), list.get(position).getName());
                        }
                    } else {
                        // A partial grant opens the system settings page for the listed
                        // permissions.
                        ToastUtil.show(BusCustOrderDetailsActivity.this.baseacivity, "获取部分权限成功，但部分权限未正常授予");
                        // 打开权限设置页
                        XXPermissions.startPermissionActivity(baseacivity, permissions);
                    }
                    // The banner is dismissed on every outcome, grant or denial.
                    TopWindowUtils.dismiss();
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    ToastUtil.show(BusCustOrderDetailsActivity.this.baseacivity, "权限获取失败");
                    TopWindowUtils.dismiss();
                }
            });
        }
    }

    /**
     * Fetches a new NIM token for accid, stores it with KvDataUtil and logs in through doLogin.
     * Unlike the other requests here, codes 10101 or 401 close every activity through AppManager
     * before login opens.
     */
    private void onGetYXToken(String accid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accid",accid);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.refreshYXToken;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<YXUserBean>() {
            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) { //无网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) { //异地登录
                        ToastUtil.show(baseacivity, "账号异地登录");
                        //关闭所有的Activity
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public YXUserBean convert(JsonElement response) {
                return new Gson().fromJson(response, YXUserBean.class);
            }

            @Override
            public void onSucess(YXUserBean yxuserBean) {
                KvDataUtil.PutYXtoken(yxuserBean.getToken());
                doLogin(accid, yxuserBean.getToken());
            }
        });
    }

    /**
     * Skip request for the install step, in the same pattern as onAcceptanceShop.
     */
    private void onInstallShop(String context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        map.put("skip", "1");
        map.put("remark", context);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_install;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) { //无网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) { //账号失效
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(JsonElement response) {
                String str = response.toString();
                return str;
            }

            @Override
            public void onSucess(String string) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                statelist.clear();
                onCustOrderDetails();
            }
        });
    }

    /**
     * Posts a full workflow config. stage only picks the success toast: 1 for confirming a
     * template, anything else for adding a step. No loading view is shown or hidden.
     */
    private void onMakeConfig(String ordersn, String flowconfig, String stage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        map.put("flow_config", flowconfig);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_makeWorkFlowConfig;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request= new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) { //无网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) { //账号失效
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(JsonElement response) {
                String str = response.toString();
                return str;
            }

            @Override
            public void onSucess(String string) {
                if (stage.equals("1"))
                    ToastUtil.show(baseacivity, "确认订制流程成功");
                else
                    ToastUtil.show(baseacivity, "添加流程成功");

                statelist.clear();
                onCustOrderDetails();
            }
        });
    }

    /**
     * Skip request for the measure step.
     */
    private void onMeasureShop(String context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        map.put("skip", "1");
        map.put("remark", context);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_measure;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) { //无网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) { //账号失效
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(JsonElement response) {
                String str = response.toString();
                return str;
            }

            @Override
            public void onSucess(String string) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                statelist.clear();
                onCustOrderDetails();
            }
        });
    }

    /**
     * Skip request for the payment step.
     */
    private void onPayShop(String context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        map.put("skip", "1");
        map.put("remark", context);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_payment;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) { //无网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) { //账号失效
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(JsonElement response) {
                String str = response.toString();
                return str;
            }

            @Override
            public void onSucess(String string) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                statelist.clear();
                onCustOrderDetails();
            }
        });
    }

    /**
     * Skip request for the production step, sent to the make endpoint.
     */
    private void onProduceShop(String context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        map.put("skip", "1");
        map.put("remark", context);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_make;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) { //无网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) { //账号失效
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(JsonElement response) {
                String str = response.toString();
                return str;
            }

            @Override
            public void onSucess(String string) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                statelist.clear();
                onCustOrderDetails();
            }
        });
    }

    /**
     * Skip request for the proofing step.
     */
    private void onProofingShop(String context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        map.put("skip", "1");
        map.put("remark", context);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_proofing;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) { //无网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) { //账号失效
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(JsonElement response) {
                String str = response.toString();
                return str;
            }

            @Override
            public void onSucess(String string) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                statelist.clear();
                onCustOrderDetails();
            }
        });
    }

    /**
     * Skip request for the quote step.
     */
    private void onQuation(String context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        map.put("skip", "1");
        map.put("remark", context);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_quoted;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) { //无网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) { //账号失效
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(JsonElement response) {
                String str = response.toString();
                return str;
            }

            @Override
            public void onSucess(String string) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                statelist.clear();
                onCustOrderDetails();
            }
        });
    }

    /**
     * Uploads priclist entry position as one multipart request. On success it stores the returned
     * file token in the matching medialist entry. addVouch and onActivityResult start one call per
     * entry at once, so the callbacks can run at the same time on OkHttp threads.
     */
    private void onUpImage(final int position) {//多个文件上传

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(60L, unit);
        OkHttpClient client = builder.readTimeout(60L, unit).writeTimeout(60L, unit).build();
        // The part's MIME type comes from the path's extension through judgeType.
        RequestBody body = RequestBody.create(MediaType.parse(judgeType(priclist.get(position).getPath())),
                priclist.get(position));
        final MultipartBody.Builder builder1 = new MultipartBody.Builder();
        builder1.setType(MultipartBody.FORM);
        builder1.addPart(MultipartBody.Part.createFormData("file", priclist.get(position).getName(), body));
        MultipartBody multipartBody = builder1.build();

        HashMap<String, String> params = new HashMap<>();
        String device_source = "mall";
        params.put("device_source", device_source);
        // device_source is added to builder1 after multipartBody was built. The request below
        // calls build() again, so it carries both the file and device_source.
        for (String key : params.keySet()) {
            builder1.addFormDataPart(key, params.get(key));
        }
        // FileUtils.isImageFile decides the target: images go to the image upload service, every
        // other file to the file upload service.
        String UploadsUrl = "";
        if (FileUtils.isImageFile(priclist.get(position))){
            UploadsUrl = "?service=App.Oss.UploadImage";
        } else {
            UploadsUrl = "?service=App.Oss.UploadFile";
        }
        Request.Builder bdy = new Request.Builder();
        bdy.url(BaseUrl.UploadURL + UploadsUrl);
        bdy.method("POST", builder1.build());
        // The stored login token goes in the Authorization header, as in DownFile.
        String token = MyApplication.tjhdshop.getString("token", "");

        client.newCall(bdy.header("Authorization", token).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                // A transport failure hides the loading view and shows the exception text. The
                // counter then cannot reach the total, so this batch's attachments are not posted.
                runOnUiThread(() -> ToastUtil.show(baseacivity, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only errcode 200 counts as success. Any other code adds no token, does not
                // advance the counter, and closes the loading view with a message.
                BaseResponse returnBean = new Gson().fromJson(response.body().string(), BaseResponse.class);
                if (returnBean.getErrcode() == 200) {
                    UploadBean uploadBean = new Gson().fromJson(returnBean.getData(), UploadBean.class);
                    // Synchronized on the activity so that concurrent callbacks update medialist
                    // and the counter one at a time. Only the callback that brings the count up to
                    // priclist.size() posts the list. With 3 files the third success posts all
                    // three tokens, in pick order whatever the finish order.
                    synchronized (BusCustOrderDetailsActivity.this) {
                        medialist.get(position).setUrl(uploadBean.getFile_token());
                        uploadsSuccessfulNumber++;
                        if (uploadsSuccessfulNumber == priclist.size()) {
                            onAttachAddOne(new Gson().toJson(medialist));
                        }
                    }
                } else {
                    loadDiss();
                    runOnUiThread(() -> ToastUtil.show(baseacivity, "文件上传失败"));
                }
            }
        });
    }

    /**
     * Closes the confirm popup through onConfirmCancel.
     */
    public static void forwardConfirmCancel(BusCustOrderDetailsActivity activity, View view){
        
        activity.onConfirmCancel(view);
    }

    /**
     * Restores opacity through onCompleDismiss.
     */
    public static void forwardCompleDismiss(BusCustOrderDetailsActivity activity, WindowManager.LayoutParams lp){
        
        activity.onCompleDismiss(lp);
    }

    /**
     * Opens the completion confirmation.
     */
    public static void forwardCustSureClick(BusCustOrderDetailsActivity activity, View view){
        activity.onCustSureClick(view);
    }

    /**
     * Opens the skip popup.
     */
    public static void forwardSkipAbnormal(BusCustOrderDetailsActivity activity, View view){
        activity.onSkipAbnormal(view);
    }

    /**
     * Finishes the activity.
     */
    public static void forwardBackClick(BusCustOrderDetailsActivity activity, View view){
        
        activity.onBackClick(view);
    }

    /**
     * Opens the delivery form.
     */
    public static void forwardSendClick(BusCustOrderDetailsActivity activity, View view){
        
        activity.onSendClick(view);
    }

    /**
     * Opens the workflow confirmation popup.
     */
    public static void forwardConfirmFlow(BusCustOrderDetailsActivity activity, View view){
        
        activity.onConfirmFlow(view);
    }

    /**
     * Opens the payment form with the payType worked out in onPayInforClick.
     */
    public static void forwardPayInforClick(BusCustOrderDetailsActivity activity, View view){
        
        activity.onPayInforClick(view);
    }


    /**
     * Skip request for the delivery step. The error branch checks for a live network first; the
     * outcomes match those of the other skip requests.
     */
    private void onSend(String action) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ordersn", ordersn);
        hashMap.put("skip", "1");
        hashMap.put("remark", action);

        HttpRequest.Builder build = new HttpRequest.Builder();
        build.baseUrl = BaseUrl.Base_New_URL;
        build.apiUrl = BaseUrl.bus_customizedOrder_delivery;
        build.params = hashMap;
        build.method = 2;
        build.headers = HeaderUtils.getInstance();

        new HttpRequest(build)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(JsonElement itemData) {
                        return itemData.toString();
                    }

                    @Override
                    public void onSucess(String result) {
                        loadDiss();
                        ToastUtil.show(baseacivity, "提交成功");
                        statelist.clear();
                        onCustOrderDetails();
                    }

                    @Override
                    public void error(String msg, int code) {
                        loadDiss();
                        if (NetStateUtils.getAPNType(baseacivity) !=0 &&
                                NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (code == 10101 ||  code == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            }else {
                                ToastUtil.show(baseacivity,msg);
                            }
                        }
                        else{
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }
                });
    }

    /**
     * Opens the add-step popup.
     */
    public static void forwardAddFlowClick(BusCustOrderDetailsActivity activity, View view){
        
        activity.onAddFlowClick(view);
    }

    /**
     * Opens the measure form.
     */
    public static void forwardMeasureClick(BusCustOrderDetailsActivity activity, View view){
        
        activity.onMeasureClick(view);
    }

    /**
     * Opens the production form.
     */
    public static void forwardProduceClick(BusCustOrderDetailsActivity activity, View view){
        
        activity.onProduceClick(view);
    }

    /**
     * Toggles the step list.
     */
    public static void forwardCustStateClick(BusCustOrderDetailsActivity activity, View view){
        
        activity.onCustStateClick(view);
    }

    /**
     * Opens the quote form.
     */
    public static void forwardAdditionQuote(BusCustOrderDetailsActivity activity, View view){
        
        activity.onAdditionQuote(view);
    }


    /**
     * Shows a centered 270x170dp confirmation for completing the order. Confirm dismisses the
     * popup and posts completion for the given order number; cancel only dismisses. The window
     * dims to 0.5, and the dismiss listener object receives the same params.
     */
    public void ComplePupo(final String ordersn){
        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);
        int width = new DensityUtils().dip2px(baseacivity, 270);
        int height = new DensityUtils().dip2px(baseacivity, 170);
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height );
        //设置popuwindow出现和消失动画
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        //设置背后的颜色
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(lp);
        LinearLayout lin_launch_cancle = contentView.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure = contentView.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title = contentView.findViewById(R.id.tx_send_title);
        TextView tx_lauch = contentView.findViewById(R.id.tx_lauch);
        TextView tx_determine = contentView.findViewById(R.id.tx_determine);
        tx_send_title.setText("温馨提示");
        tx_lauch.setText("当前订单已经完成全部订制流程？确认后当前订单将流转到已完成。提交后不可恢复,确认提交？");
        tx_determine.setText("确定");
        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onCompleShop(ordersn);
            }
        });
        // The dismiss listener receives this activity, the dimmed params and index 0.
        popupWindow.setOnDismissListener(new BusCustOrderDismissListener(this, lp, 0));
        //加载一个布局
        final View view = LayoutInflater.from(baseacivity).inflate(R.layout.activity_buscust_details,null);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Builds the workflow confirmation popup. The top row previews flowlist, the template row
     * opens a chooser over new_flowlist, and the bottom row fills once a template is chosen. Each
     * opening clears the template choice and locks submit for the 13000 countdown. The views that
     * CountDownHandler and onShowTemplateConfirm use are stored in fields here, before the first
     * countdown message arrives a second later.
     */
    public void ConfirmPupo(final String ordersn,List<String> flowlist, List<String> new_flowlist){
        template_name = "";
        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_business_confirm, null, false);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = new DensityUtils().dip2px(baseacivity, 500);
        popuConfirmShow = new PopupWindow(contentView, width, height );
        //设置popuwindow出现和消失动画
        popuConfirmShow.setAnimationStyle(R.style.PopupcularAnim);
        popuConfirmShow.setContentView(contentView);
        popuConfirmShow.setFocusable(false);
        popuConfirmShow.setOutsideTouchable(false);
        //设置背后的颜色
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(lp);
        LinearLayout lin_confirshop_close = contentView.findViewById(R.id.lin_confirshop_close);
        RecyclerView recy_template = contentView.findViewById(R.id.recy_template);
        // These field assignments point the countdown and the template handlers at this popup's
        // views; a later opening repoints them.
        recy_template_two = contentView.findViewById(R.id.recy_template_two);
        RelativeLayout rela_confirshop_select = contentView.findViewById(R.id.rela_confirshop_select);
        tx_confirshop_template = contentView.findViewById(R.id.tx_confirshop_template);//选择模板
        lin_confirshop_template_two = contentView.findViewById(R.id.lin_confirshop_template_two);
        lin_confirm_sure = contentView.findViewById(R.id.lin_confirm_sure);//确定
        tx_tem_sure = contentView.findViewById(R.id.tx_determine);//确定
        tx_confirshop_template.setText("");
        isTemplate = false;
        // Starts the confirm lockout: the submit label counts 20 down to 1 and unlocks at 0.
        Message countMessage = mCountDownHandler.obtainMessage();//开始倒计时
        countMessage.what = 13000;
        countMessage.obj = 20;
        mCountDownHandler.sendMessageDelayed(countMessage,1000);
        // Each opening inflates new RecyclerViews, so every decoration is added once to a fresh
        // view.
        recy_template.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        int left1 = dpToPx(20); // 左间距
        int right1 = dpToPx(25); // 右间距
        recy_template.addItemDecoration(new HorizontalMarginDecoration(left1, right1));
        recy_template.setAdapter(new TemplateAdapter(baseacivity,flowlist));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recy_template_two.setLayoutManager(layoutManager);
        int left = dpToPx(20); // 左间距
        int right = dpToPx(25); // 右间距
        recy_template_two.addItemDecoration(new HorizontalMarginDecoration(left, right));
        //关闭
        lin_confirshop_close.setOnClickListener(new OrderDetailsActionClickListener(this, 0));
        //选择模板
        rela_confirshop_select.setOnClickListener(new ClickDispatcher(1, this, new_flowlist));
        //确定提交
        lin_confirm_sure.setOnClickListener(new MultiArgClickListener(this, ordersn, flowlist, 1));
        popuConfirmShow.setOnDismissListener(new BusCustOrderDismissListener(this, lp, 1));
        //加载一个布局
        final View view = LayoutInflater.from(baseacivity).inflate(R.layout.activity_buscust_details,null);
        popuConfirmShow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //配置list
    private List<CustStateBean> showcustState(JSONArray state) {
        // Builds the step list for the workflow row. Entries with is_show 0 and those named 下单 or
        // 完成 are left out, a missing skip counts as 0, and entries missing state, is_show or
        // flow_name are dropped.
        List<CustStateBean> comp_List = new ArrayList<>();
        for (int i = 0; i < state.length(); i++) {
            try {
                JSONObject json = new JSONObject(state.get(i).toString());
                int sort = json.getInt("state");
                int is_show = json.getInt("is_show");

                String flow_name = json.getString("flow_name");
                if (is_show != 0) {
                    int skip = 0 ;
                    try {
                        skip = json.getInt("skip");
                        if (!flow_name.equals("下单") && !flow_name.equals("完成")){
                            CustStateBean custStateBean = new CustStateBean();
                            custStateBean.setState(sort);
                            custStateBean.setFlow_name(flow_name);
                            custStateBean.setSkip(skip);
                            comp_List.add(custStateBean);
                        }
                    } catch (JSONException e) {
                        // 没有 skip 字段时按 0 处理
                        skip = 0;
                        if (!flow_name.equals("下单") && !flow_name.equals("完成")){
                            CustStateBean custStateBean = new CustStateBean();
                            custStateBean.setState(sort);
                            custStateBean.setFlow_name(flow_name);
                            custStateBean.setSkip(skip);
                            comp_List.add(custStateBean);
                        }
                    }
                }
            } catch (JSONException e) {

            }
        }
        return comp_List;
    }

    //倒计时
    private void startCountdown(int seconds, String state) {
        // Restarts the on-screen countdown for seconds seconds with a one-second tick. State 1
        // shows the seller-confirmation text and state 2 the acceptance-time text; any other state
        // shows nothing during ticks. The row hides when the timer finishes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        
        countDownTimer = Utils.createCountDownTimer(seconds, 1000, new Utils.CountDownCallback() {
            @Override
            public void onTick(int secondsLeft, String timeText) {
                if (state.equals("1")) {
                    lin_count_down.setVisibility(View.VISIBLE);
                    tx_count_down.setText("等待卖家确认" + timeText);
                }else if (state.equals("2")){
                    lin_count_down.setVisibility(View.VISIBLE);
                    tx_count_down.setText("用户剩余验收时间" + timeText);
                }
            }

            @Override
            public void onFinish() {
                // 倒计时结束，隐藏倒计时布局
                lin_count_down.setVisibility(View.GONE);
            }
        });

        countDownTimer.start();
    }


    /**
     * Maps a flow code to the in-progress label used in statelist; an unknown code gives an empty
     * string.
     */
    private String todoName(String flow) {
        if (flow.equals("2")){
            return "订制中-测量";
        }else if (flow.equals("12")){
            return "订制中-发货";
        }else if (flow.equals("3")){
            return "订制中-报价";
        }else if (flow.equals("4")){
            return "订制中-打样";
        }else if (flow.equals("7")){
            return "订制中-安装";
        }else if (flow.equals("6")){
            return "订制中-生产";
        }else if (flow.equals("5")){
            return "订制中-付款";
        }else if (flow.equals("9")) {
            return "订制中-增项";
        }else if (flow.equals("8")){
            return "订制中-完成";
        }
        return "";
    }

    private String todoState(JSONArray flow_manage, String flow) {
        String des = "";
        for (int i = 0; i < flow_manage.length(); i++) {
            try {
                JSONObject json = new JSONObject(flow_manage.get(i).toString());
                String flow1 = json.getString("flow");
                if (flow1.equals(flow)){
                    // 流程 11 显示上一个流程的名称
                    if (flow1.equals("11")){
                        JSONObject json1 = new JSONObject(flow_manage.get(i-1).toString());
                        String parentFlow = Utils.getStrVal(json1,"flow");
                        return todoName(parentFlow);
                    }else if (flow1.equals("10")) {
                        return des;
                    }
                    return todoName(flow1);
                }
            } catch (JSONException e) {

            }
        }
        return "";
    }

    /**
     * Opens a bottom menu for adding attachments to a step. It clears both file lists and stores
     * order_workflow and addtypes for the later onAttachAddOne post. Types 4 and 6 offer only
     * photo picking, up to add_num items; any other type offers only the system file picker.
     */
    public void initBottom(int add_num, String order_workflow, int addtypes, String type) {
        priclist.clear();
        medialist.clear();
        this.order_workflow = order_workflow;
        this.addtypes = addtypes;

        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        ArrayList<MenuItem> menuItemList = new ArrayList<>();

        MenuItem menuItem = new MenuItem();
        menuItem.setText("拍照/选择照片");
        menuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem) {
            @Override
            public void onClickMenuItem(View view, MenuItem item) {
                if (IsClickUtils.ischeck()) {
                    addVouch(add_num);
                }
            }
        });

        MenuItem menuItemCamera = new MenuItem();
        menuItemCamera.setText("选择文件");
        menuItemCamera.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItemCamera) {
            @Override
            public void onClickMenuItem(View view, MenuItem item) {
                if (IsClickUtils.ischeck()) {
                    // The explanation banner stays up while permission is requested and is
                    // dismissed in both callbacks.
                    TopWindowUtils.show(baseacivity, "存储权限使用说明:", "示例商城需要申请存储、用于选择文件。拒绝或取消授权不影响使用其他服务");
                    XXPermissions request = XXPermissions.with(baseacivity);
                    request.permission(Manifest.permission.READ_MEDIA_AUDIO);
                    request.permission(Manifest.permission.READ_MEDIA_IMAGES);
                    request.permission(Manifest.permission.READ_MEDIA_VIDEO);
                    request.request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> deniedList, boolean requestAgain) {
                            openFilePicker();
                            TopWindowUtils.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> grantList, boolean requestAgain) {
                            ToastUtil.show(baseacivity, "权限获取失败");
                            TopWindowUtils.dismiss();
                        }
                    });
                }
            }
        });

        // The menu holds a single item chosen by type.
        if (type.equals("4") || type.equals("6")){
            menuItemList.add(menuItem);
        }else {
            menuItemList.add(menuItemCamera);
        }
        bottomMenuFragment.setMenuItems(menuItemList);
        bottomMenuFragment.show(baseacivity.getFragmentManager(), "BottomMenuFragment");
    }

    /**
     * Requests the media and storage permissions, then opens the picture selector limited to
     * add_num items. Picked items are appended to priclist and medialist, the success counter is
     * reset, and every entry is uploaded.
     */
    public void addVouch(int add_num) {
        TopWindowUtils.show(baseacivity, "相机、存储权限使用说明:", "示例商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。拒绝或取消授权不影响使用其他服务");
        XXPermissions request = XXPermissions.with(baseacivity);
        request.permission(Manifest.permission.READ_MEDIA_AUDIO);
        request.permission(Manifest.permission.READ_MEDIA_IMAGES);
        request.permission(Manifest.permission.READ_MEDIA_VIDEO);
        request.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> deniedList, boolean requestAgain) {
                // Only when requestAgain is true is the selector opened; otherwise a partial-grant
                // toast is shown and deniedList is passed to XXPermissions.c.
                if (requestAgain) {
                    // The selector opens only when requestAgain is true; otherwise the settings
                    // page opens for the listed permissions.
                    PictureSelector selector = PictureSelector.create(baseacivity);
                    PictureSelectionModel selectionModel = new PictureSelectionModel(selector, 1);
                    selectionModel.setImageEngine(GlideEngine.createGlideEngine());
                    selectionModel.setMaxSelectNum(add_num);
                    selectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onResult(ArrayList<LocalMedia> data) {
                            // Type and name are cut at the last dot and the last slash:
                            // /sdcard/DCIM/a.jpg gives jpg and a.jpg. A path without a dot yields
                            // the whole path as its type.
                            for (int a = 0; a < data.size(); a++) {
                                priclist.add(new File(data.get(a).getRealPath()));
                                String filetype = "", filename = "";
                                try {
                                    filetype = data.get(a).getRealPath().substring(data.get(a).getRealPath().lastIndexOf(".") + 1);
                                    filename = data.get(a).getRealPath().substring(data.get(a).getRealPath().lastIndexOf("/") + 1, data.get(a).getRealPath().length());
                                } catch (Exception ignored) {
                                }
                                // The file size is read from the same path through
                                // reportActivity.getFileLength.
                                medialist.add(new FileBean(data.get(a).getRealPath(), filename, filetype, reportActivity.getFileLength(data.get(a).getRealPath())));
                            }
                            // The upload loop covers every entry in priclist, not only the ones
                            // just picked.
                            uploadsSuccessfulNumber = 0;
                            showloading();
                            for (int a = 0; a < priclist.size(); a++) {
                                onUpImage(a);
                            }
                        }
                    });
                } else {
                    ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                    XXPermissions.startPermissionActivity(baseacivity, deniedList);
                }
                TopWindowUtils.dismiss();
            }

            @Override
            public void onDenied(List<String> grantList, boolean requestAgain) {
                ToastUtil.show(baseacivity, "权限获取失败");
                TopWindowUtils.dismiss();
            }
        });
    }

    /**
     * 删除附件
     */
    public void deleteTypeFilePopu(String addone_attach, String order_workflow, int addtypes) {
        // Confirms deleting an attachment. On confirm it posts the given addone_attach JSON
        // through onAttachAddOne for the given step and type, with the loading view shown. The
        // popup is focusable and dims the window, and its dismiss listener receives the same
        // params.
        this.order_workflow = order_workflow;
        this.addtypes = addtypes;
        View view = LayoutInflater.from(baseacivity).inflate(R.layout.popu_shopping_delete, null, false);
        final PopupWindow popupWindow = new PopupWindow(view, new DensityUtils().dip2px(baseacivity, 270), new DensityUtils().dip2px(baseacivity, 140));
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        //背景透明度
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //设置按钮单击事件
        LinearLayout lin_shopcart_cancle = view.findViewById(R.id.lin_shopcart_cancle);
        lin_shopcart_cancle.setBackgroundResource(R.drawable.pay_successful_no);
        LinearLayout lin_shopcart_delete = view.findViewById(R.id.lin_shopcart_delete);
        TextView tx_title = view.findViewById(R.id.tx_title);
        TextView tx_cancel = view.findViewById(R.id.tx_cancel);
        TextView tx_determine = view.findViewById(R.id.tx_determine);
        tx_title.setText("是否删除？删除后不可恢复");
        tx_cancel.setText("我再想想");
        tx_cancel.setTextColor(Color.parseColor("#222222"));
        tx_determine.setText("确定删除");

        lin_shopcart_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Dismisses first, then shows loading and posts; the reload on success redraws the
        // attachment lists.
        lin_shopcart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在此处进行删除操作
                popupWindow.dismiss();
                showloading();
                onAttachAddOne(addone_attach);
            }
        });

        popupWindow.setOnDismissListener(new OrderDetailsDismissListener(this, lp, 1));
        View view1 = LayoutInflater.from(baseacivity).inflate(R.layout.activity_buscust_details, null);
        popupWindow.showAtLocation(view1, Gravity.CENTER, 0, 0);
    }

    public void doLogin(String account, String token) {
        // 登录

        LoginInfo info = new LoginInfo(account, token);
        // Success reloads the order; failures and exceptions are left without handling.
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {

                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        onCustOrderDetails();
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                };
        // The login runs asynchronously through the NIM AuthService, and its result arrives in the
        // callback above.
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }

    /**
     * Supplies the layout that Baseacivity uses for this screen.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_buscust_details;
    }

    @Override
    public void initDatas() {
        // Registers the result launcher first, as registerForActivityResult requires, then creates
        // the countdown handler, binds the views and gives every list a layout manager and an
        // empty adapter.
        initResult();

        mCountDownHandler=new CountDownHandler(BusCustOrderDetailsActivity.this);
        rela_order_details_back=findViewById(R.id.rela_order_details_back);
        tx_order_details_add=findViewById(R.id.tx_order_details_add);
        lin_order_customized_state=findViewById(R.id.lin_order_customized_state);
        recy_order_state=findViewById(R.id.recy_order_state);
        recy_cust_state=findViewById(R.id.recy_cust_state);
        lin_cust_state=findViewById(R.id.lin_cust_state);
        tx_cust_state=findViewById(R.id.tx_cust_state);
        ima_cust_state=findViewById(R.id.ima_cust_state);
        ima_cust_shopping=findViewById(R.id.ima_cust_shopping);
        tx_cust_name=findViewById(R.id.tx_cust_name);
        tx_cust_skuid=findViewById(R.id.tx_cust_skuid);
        tx_tracking_supply=findViewById(R.id.tx_tracking_supply);
        lin_custorder_form=findViewById(R.id.lin_custorder_form);
        rela_order_details_price=findViewById(R.id.rela_order_details_price);
        tx_order_payprice=findViewById(R.id.tx_order_payprice);
        tx_order_payallprice=findViewById(R.id.tx_order_payallprice);
        tx_order_buyprice=findViewById(R.id.tx_order_buyprice);
        tx_shop_buyprice=findViewById(R.id.tx_shop_buyprice);
        tx_shop_buyyh=findViewById(R.id.tx_shop_buyyh);
        tx_paynum=findViewById(R.id.tx_paynum);
        tx_whole_pay_price=findViewById(R.id.tx_whole_pay_price);
        tx_cust_details_proname=findViewById(R.id.tx_cust_details_proname);
        lin_adress_copy=findViewById(R.id.lin_adress_copy);
        tx_cust_details_peophone=findViewById(R.id.tx_cust_details_peophone);
        tx_cust_details_adress=findViewById(R.id.tx_cust_details_adress);
        recy_order_details_model=findViewById(R.id.recy_order_details_model);
        lin_order_details_info=findViewById(R.id.lin_order_details_info);
        tx_buy_code=findViewById(R.id.tx_buy_code);
        lin_buy_copy=findViewById(R.id.lin_buy_copy);
        tx_buy_type=findViewById(R.id.tx_buy_type);
        rela_buy_ordertime=findViewById(R.id.rela_buy_ordertime);
        tx_buy_ordertime=findViewById(R.id.tx_buy_ordertime);
        rela_cust_remark=findViewById(R.id.rela_cust_remark);
        tx_buy_remark=findViewById(R.id.tx_buy_remark);
        rela_custorder_bottom=findViewById(R.id.rela_custorder_bottom);
        lin_order_skip=findViewById(R.id.lin_order_skip);
        lin_order_confirm=findViewById(R.id.lin_order_confirm);
        lin_order_measure=findViewById(R.id.lin_order_measure);
        lin_order_addtion=findViewById(R.id.lin_order_addtion);
        lin_order_proofing=findViewById(R.id.lin_order_proofing);
        lin_order_pay=findViewById(R.id.lin_order_pay);
        lin_order_produce=findViewById(R.id.lin_order_produce);
        lin_order_install=findViewById(R.id.lin_order_install);
        lin_order_addition=findViewById(R.id.lin_order_addition);
        lin_order_comple=findViewById(R.id.lin_order_comple);
        lin_order_info=findViewById(R.id.lin_order_info);
        rela_tx_buyorder_project=findViewById(R.id.rela_tx_buyorder_project);

        rela_order_details_price_cancle=findViewById(R.id.rela_order_details_price_cancle);
        rela_order_details_price_custom=findViewById(R.id.rela_order_details_price_custom);
        tx_order_cancleprice=findViewById(R.id.tx_order_cancleprice);
        rela_order_payprice=findViewById(R.id.rela_order_payprice);
        rela_order_payallprice=findViewById(R.id.rela_order_payallprice);
        rela_shop_buyzx=findViewById(R.id.rela_shop_buyzx);
        tx_shop_buyzx=findViewById(R.id.tx_shop_buyzx);
        rela_paynum=findViewById(R.id.rela_paynum);
        lin_nomal_change=findViewById(R.id.lin_nomal_change);
        tx_nomal_change=findViewById(R.id.tx_nomal_change);
        ima_nomal_change=findViewById(R.id.ima_nomal_change);
        recy_normal=findViewById(R.id.recy_normal);
        recy_addnormal=findViewById(R.id.recy_addnormal);
        lin_custadd_form=findViewById(R.id.lin_custadd_form);
        tx_custorder_form=findViewById(R.id.tx_custorder_form);
        lin_order_details_abnormal=findViewById(R.id.lin_order_details_abnormal);
        recy_details_abnormal=findViewById(R.id.recy_details_abnormal);
        nest_order_details=findViewById(R.id.nest_order_details);

        rela_ordertime=findViewById(R.id.rela_ordertime);
        tx_ordertime=findViewById(R.id.tx_ordertime);
        rela_tx_buyorder_paytime_two=findViewById(R.id.rela_tx_buyorder_paytime_two);
        tx_buyorder_paytime_two=findViewById(R.id.tx_buyorder_paytime_two);
        rela_tx_buyorder_paytime_three=findViewById(R.id.rela_tx_buyorder_paytime_three);
        tx_buyorder_paytime_three=findViewById(R.id.tx_buyorder_paytime_three);
        rela_tx_buyorder_paytime_four=findViewById(R.id.rela_tx_buyorder_paytime_four);
        tx_buyorder_paytime_four=findViewById(R.id.tx_buyorder_paytime_four);
        rela_buyorder_paidtime=findViewById(R.id.rela_buyorder_paidtime);
        tx_buyorder_paidtime=findViewById(R.id.tx_buyorder_paidtime);
        rela_buyorder_paidresult=findViewById(R.id.rela_buyorder_paidresult);
        tx_buyorder_paidresult=findViewById(R.id.tx_buyorder_paidresult);
        rela_standard_cancletime=findViewById(R.id.rela_standard_cancletime);
        tx_standard_cancletime=findViewById(R.id.tx_standard_cancletime);
        rela_standard_canclereason=findViewById(R.id.rela_standard_canclereason);
        tx_standard_canclereason=findViewById(R.id.tx_standard_canclereason);
        lin_count_down=findViewById(R.id.lin_count_down);
        tx_count_down=findViewById(R.id.tx_count_down);


        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(baseacivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_order_state.setLayoutManager(linearLayoutManager);
        recy_order_state.setHasFixedSize(true);
        recy_order_state.setNestedScrollingEnabled(false);
        custOrderStateAdapter=new CustOrderStateAdapter(baseacivity);
        // The adapters start with null lists until the first detail response fills them.
        custOrderStateAdapter.updataList(null,null);
        recy_order_state.setAdapter(custOrderStateAdapter);

        LinearLayoutManager linearLayoutStateManager= new LinearLayoutManager(baseacivity);
        linearLayoutStateManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_cust_state.setLayoutManager(linearLayoutStateManager);
        recy_cust_state.setHasFixedSize(true);
        recy_cust_state.setNestedScrollingEnabled(false);
        custStateListAdapter=new BusCustomizedListAdapter(baseacivity);
        custStateListAdapter.updataList(null);
        recy_cust_state.setAdapter(custStateListAdapter);

        LinearLayoutManager linearLayoutManagernormal= new LinearLayoutManager(baseacivity);
        recy_normal.setLayoutManager(linearLayoutManagernormal);
        recy_normal.setHasFixedSize(true);
        recy_normal.setNestedScrollingEnabled(false);
        custNormalAdapter=new CustNormalAdapter(baseacivity);
        custNormalAdapter.updataList(null,null);
        recy_normal.setAdapter(custNormalAdapter);

        LinearLayoutManager linearLayoutaddnormal= new LinearLayoutManager(baseacivity);
        recy_addnormal.setLayoutManager(linearLayoutaddnormal);
        recy_addnormal.setHasFixedSize(true);
        recy_addnormal.setNestedScrollingEnabled(false);
        custAddendumAdapter=new CustAddendumAdapter(baseacivity);
        custAddendumAdapter.updataList(null);
        recy_addnormal.setAdapter(custAddendumAdapter);


        LinearLayoutManager linearLayoutModelManager= new LinearLayoutManager(baseacivity);
        recy_order_details_model.setLayoutManager(linearLayoutModelManager);
        recy_order_details_model.setHasFixedSize(true);
        recy_order_details_model.setNestedScrollingEnabled(false);
        custOrderDetailsAdapter=new BusStateDetailsAdapter(baseacivity);
        custOrderDetailsAdapter.updataList(null,null);
        recy_order_details_model.setAdapter(custOrderDetailsAdapter);

        // The skip table gets no adapter here; the first refresh that has skip records creates
        // one.
        LinearLayoutManager linearLayoutAbnManager= new LinearLayoutManager(baseacivity);
        linearLayoutAbnManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_details_abnormal.setLayoutManager(linearLayoutAbnManager);
        recy_details_abnormal.setHasFixedSize(true);
        recy_details_abnormal.setNestedScrollingEnabled(false);


    }

    @Override
    public void processLogic() {
        // The order number from the intent is what the first detail request sends.
        ordersn=getIntent().getStringExtra("ordersn");

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Starts observing NIM online status with loginObserver; onPause stops it.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, true);//监听云信

        // The first load runs before the listeners are wired, but its callback arrives later,
        // after onClick has run.
        onCustOrderDetails();

        onClick();
    }

    /**
     * Handles the document picker. The picked URI is copied into a File by FileUtils, added to
     * both lists and uploaded together with any entries already there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves both file lists unchanged.
        if (requestCode == READ_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            File pickedFile = null;
            try {
                pickedFile = FileUtils.getFileFromUritwo(baseacivity, uri);
            } catch (IOException e) {
            }
            if (pickedFile != null) {
                priclist.add(pickedFile);
                medialist.add(new FileBean(pickedFile.getAbsolutePath(), pickedFile.getName(),
                        FileUtils.getFileType(pickedFile), FileUtils.getFileSize(pickedFile)));
                // The counter resets before the batch starts, so only this batch's successes count
                // toward the total.
                uploadsSuccessfulNumber = 0;
                showloading();
                for (int i = 0; i < priclist.size(); i++) {
                    onUpImage(i);
                }
            }
        }
    }

    /**
     * Stops the NIM status observation started in processLogic.
     */
    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) below clears every queued message as well. The timer is
        // cancelled so that no tick touches views after destruction.
        mCountDownHandler.removeMessages(13000);
        mCountDownHandler.removeMessages(13001);
        mCountDownHandler.removeMessages(13002);
        mCountDownHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Lets the user pick any openable document; the result comes back to onActivityResult with
     * READ_REQUEST_CODE.
     */
    public void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, READ_REQUEST_CODE);
    }

    /**
     * Runs the three 20-second submit lockouts on the main thread. Each message carries the
     * seconds left in obj. Above zero, the popup's submit stays greyed with the count shown, and
     * count-1 is posted a second later. At zero, submit is restyled as enabled and isTemplate is
     * set true.
     */
    public static class CountDownHandler extends Handler {
        public final WeakReference<BusCustOrderDetailsActivity> mainActivityWeakReference;

        public CountDownHandler(BusCustOrderDetailsActivity mainActivity) {
            this.mainActivityWeakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Holds the activity only through a WeakReference, so queued messages do not keep it
            // alive.
            BusCustOrderDetailsActivity mainActivity = mainActivityWeakReference.get();
            switch (msg.what){
                // Confirm popup countdown, started by ConfirmPupo and onShowTemplateConfirm.
                case 13000:
                    int count= (int) msg.obj;
                    // The next message is prepared before the count is checked; at zero it is not
                    // sent.
                    Message message=Message.obtain();
                    message.what = 13000;
                    message.obj=count-1;
                    if (count>0){
                        mainActivity.isTemplate=false;
                        mainActivity.lin_confirm_sure.setBackgroundResource(R.drawable.intelligent_but);
                        mainActivity.tx_tem_sure.setText("确认订制流程("+count+"s)");
                        mainActivity.tx_tem_sure.setTextColor(Color.parseColor("#999999"));
                        sendMessageDelayed(message,1000);
                    }else if (count==0){
                        mainActivity.isTemplate=true;
                        mainActivity.lin_confirm_sure.setBackgroundResource(R.drawable.seach_screen);
                        mainActivity.tx_tem_sure.setText("确认订制流程");
                        mainActivity.tx_tem_sure.setTextColor(Color.parseColor("#000000"));
                    }


                    break;
                // Add-step popup countdown, started by onShowAddConfirm.
                case 13001:
                    int addcount= (int) msg.obj;
                    Message messageadd=Message.obtain();
                    messageadd.what = 13001;
                    messageadd.obj=addcount-1;
                    if (addcount>0){
                        mainActivity.isTemplate=false;
                        mainActivity.lin_add_sure.setBackgroundResource(R.drawable.intelligent_but);
                        mainActivity.tx_add_determine.setText("提交("+addcount+"s)");
                        mainActivity.tx_add_determine.setTextColor(Color.parseColor("#999999"));
                        sendMessageDelayed(messageadd,1000);
                    }else if (addcount==0){
                        mainActivity.isTemplate=true;
                        mainActivity.lin_add_sure.setBackgroundResource(R.drawable.seach_screen);
                        mainActivity.tx_add_determine.setText("提交");
                        mainActivity.tx_add_determine.setTextColor(Color.parseColor("#000000"));
                    }

                    break;

                // Skip popup countdown, started by SkipPupo.
                case 13002:
                    int skipcount= (int) msg.obj;
                    Message messageskip=Message.obtain();
                    messageskip.what = 13002;
                    messageskip.obj=skipcount-1;
                    if (skipcount>0){
                        mainActivity.isTemplate=false;
                        mainActivity.lin_skip_sure.setBackgroundResource(R.drawable.intelligent_but);
                        mainActivity.tx_skip_determine.setText("提交("+skipcount+"s)");
                        mainActivity.tx_skip_determine.setTextColor(Color.parseColor("#999999"));
                        sendMessageDelayed(messageskip,1000);
                    }else if (skipcount==0){
                        mainActivity.isTemplate=true;
                        mainActivity.lin_skip_sure.setBackgroundResource(R.drawable.seach_screen);
                        mainActivity.tx_skip_determine.setText("提交");
                        mainActivity.tx_skip_determine.setTextColor(Color.parseColor("#000000"));
                    }

                    break;
            }
        }
    }}
