/*
 * Collects production details for one customised order and submits them: a start and end time, up
 * to five photos or files, and a remark. The order number comes from the launching Intent, and the
 * order detail request stores next_workflow, which later sets the text and height of the
 * confirmation popup. Picked files go into priclist, with their metadata in medialist at the same
 * index. Confirming the popup uploads every file on its own OkHttp call. Each upload writes its
 * returned token into medialist, and when the success count reaches priclist.size() the whole form
 * is posted to the order make endpoint.
 */
package com.fenlenor.shop.Customized;

import com.luck.picture.lib.entity.LocalMedia;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.luck.picture.lib.basic.PictureSelectionModel;

import app.net.HttpRequest;

import com.google.gson.JsonElement;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;

import com.google.gson.Gson;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Customized.Adapter.ProDucePhotoAdapter;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.UploadBean;
import com.fenlenor.shop.Mine.reportActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;
import com.fenlenor.shop.Utils.selectTimeUtil;
import com.fenlenor.shop.Yunxin.util.FileUtils;
import com.fenlenor.shop.Yunxin.util.bottom_menu.BottomMenuFragment;
import com.fenlenor.shop.Yunxin.util.bottom_menu.MenuItem;
import com.fenlenor.shop.Yunxin.util.bottom_menu.MenuItemOnClickListener;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//个性化定制：新增生产信息
public class ProduceActivity extends Baseacivity {
    /**
     * Request code that ties openFilePicker to the branch in onActivityResult that takes in the
     * chosen document.
     */
    private static final int READ_REQUEST_CODE = 4;

    /**
     * Read from the Intent extra "ordersn" in processLogic and sent with both the detail request
     * and the final submission.
     */
    private String ordersn;
    /**
     * The make_time and make_remark fields are captured when the submit button is tapped and read
     * later by onProduceShop, after all uploads have finished on background threads.
     */
    private String make_time_b;
    private String make_time_e;
    private String make_remark;
    /**
     * Starting value handed to the time picker: the current time when the field is empty,
     * otherwise the text already shown.
     */
    private String currentSTime, currentETime;
    /**
     * Set only by a successful order detail response; onNextpupo compares it against string codes
     * to choose the popup size and message.
     */
    private String next_workflow;

    /**
     * How many more items the picker may return, computed in addVouch as 5 minus the items already
     * chosen; for example, 2 chosen leaves 3.
     */
    private int photo_num;
    /**
     * Reset to 0 before each upload round and raised under a lock on the activity by each
     * successful upload callback.
     */
    private int uploadsSuccessfulNumber;

    /**
     * Held in a field so the popup's own button listeners can dismiss it.
     */
    private PopupWindow popupWindow;
    private ClipboardManager clipboardManager;

    RelativeLayout rela_produce_back, rela_making_stime, rela_making_endtime;
    TextView tx_cust_code, tx_making_stime, tx_making_endtime;
    LinearLayout lin_cust_copy, lin_produce_sure;
    RecyclerView recy_making;
    EditText edi_produce_mark;

    /**
     * Shows priclist in a three-column grid; it is refreshed with the whole list after every add
     * or delete.
     */
    private ProDucePhotoAdapter proDucePhotoAdapter;

    //照片-视频数据
    private ArrayList<File> priclist = new ArrayList<>();
    /**
     * priclist is the upload source and the shown list, kept index-aligned with medialist;
     * filelist gets the same files as priclist when they come from the media picker.
     */
    private ArrayList<File> filelist = new ArrayList<>();
    /**
     * Files added through the document picker in onActivityResult; delVouch removes entries by
     * file name.
     */
    private ArrayList<File> photolist = new ArrayList<>();
    /**
     * One FileBean per priclist entry at the same index; onUpImage fills in each URL by index, so
     * the two lists must grow and shrink together.
     */
    private ArrayList<FileBean> medialist = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_produce;
    }

    @Override
    public void initDatas() {
        // Binds the views and sets up the three-column photo grid; processLogic runs afterwards
        // and depends on these fields being set.
        rela_produce_back = findViewById(R.id.rela_produce_back);//返回按钮
        tx_cust_code = findViewById(R.id.tx_cust_code);//单号
        lin_cust_copy = findViewById(R.id.lin_cust_copy);//复制单号
        rela_making_stime = findViewById(R.id.rela_making_stime);//开始生产时间
        tx_making_stime = findViewById(R.id.tx_making_stime);
        rela_making_endtime = findViewById(R.id.rela_making_endtime);//结束生产时间
        tx_making_endtime = findViewById(R.id.tx_making_endtime);
        recy_making = findViewById(R.id.recy_making);//生产信息图片
        edi_produce_mark = findViewById(R.id.edi_produce_mark);//生产备注
        lin_produce_sure = findViewById(R.id.lin_produce_sure);//确定提交按钮


        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);//复制粘贴板

        //照片Recy
        GridLayoutManager manager = new GridLayoutManager(baseacivity, 3);
        recy_making.setLayoutManager(manager);
        recy_making.setHasFixedSize(true);
        recy_making.setNestedScrollingEnabled(false);
        proDucePhotoAdapter = new ProDucePhotoAdapter(baseacivity);
        // Starts the adapter with no data until the first file is picked.
        proDucePhotoAdapter.updataList(null);
        recy_making.setAdapter(proDucePhotoAdapter);
    }

    @Override
    public void processLogic() {
        //订单号
        ordersn = getIntent().getStringExtra("ordersn");
        tx_cust_code.setText(ordersn);

        // The detail request is sent at startup so next_workflow is normally known before the user
        // reaches the confirmation popup.
        onCustOrderDetails();//定制订单详情--判断下一步
        onClick();//点击事件
    }

    //判断类型
    private static String judgeType(String path) {
        // Looks up the MIME type from the file name through the JDK's default FileNameMap; a name
        // such as "a.png" gives "image/png", and a name with no match falls back to
        // "application/octet-stream".
        String mime = URLConnection.getFileNameMap().getContentTypeFor(path);
        return mime != null ? mime : "application/octet-stream";
    }

    /**
     * Wires every button. The copy and time pickers only act when IsClickUtils.ischeck() returns
     * true, and the submit handler validates the form before opening the confirmation popup.
     */
    private void onClick() {
        rela_produce_back.setOnClickListener(v -> finish());//返回
        lin_cust_copy.setOnClickListener(v -> {//复制单号
            if (IsClickUtils.ischeck()) {
                ToastUtil.show(baseacivity, "复制成功");
                // The clipboard gets the order number with a label prefix, not the bare number.
                ClipData mClipData = ClipData.newPlainText("text", "订单编号：" + ordersn);
                clipboardManager.setPrimaryClip(mClipData);
            }
        });
        rela_making_stime.setOnClickListener(v -> {//开始生产时间
            if (IsClickUtils.ischeck()) {
                // An empty field opens the picker at the current time; otherwise it reopens at the
                // time already chosen.
                if (tx_making_stime.getText().toString().isEmpty()) {
                    Date currentDate = new Date(System.currentTimeMillis());
                    SimpleDateFormat s = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                    currentSTime = s.format(currentDate);
                } else {
                    currentSTime = tx_making_stime.getText().toString();
                }

                final selectTimeUtil util = new selectTimeUtil(baseacivity);
                util.showDateDialog("选择时间",
                        new boolean[]{true, true, true, true, true, false},
                        "yyyy-MM-dd HH:mm", currentSTime);//默认当前时间
                util.setOnTimeCallback(new selectTimeUtil.onTimeCallback() {
                    @Override
                    public void onTimeSelect(String time) {
                        // Any 年, 月 and 日 markers in the picker result become dashes or are
                        // dropped. The start picker has seconds turned off, so ":00" is appended
                        // to give the "yyyy-MM-dd HH:mm:ss" form that compareDates parses at
                        // submit time.
                        String timeStr = time.replace("年", "-").replace("月", "-").replace("日", "");

                        tx_making_stime.setText(timeStr + ":00");
                    }
                });
            }
        });
        rela_making_endtime.setOnClickListener(v -> {//结束生产时间
            if (IsClickUtils.ischeck()) {
                if (tx_making_endtime.getText().toString().isEmpty()) {
                    Date currentDate = new Date(System.currentTimeMillis());
                    SimpleDateFormat s = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                    currentETime = s.format(currentDate);
                } else {
                    currentETime = tx_making_endtime.getText().toString();
                }

                final selectTimeUtil util = new selectTimeUtil(baseacivity);
                util.showDateDialog("选择时间",
                        new boolean[]{true, true, true, true, true, true},
                        "yyyy-MM-dd HH:mm:ss", currentETime);//默认当前时间
                util.setOnTimeCallback(new selectTimeUtil.onTimeCallback() {
                    @Override
                    public void onTimeSelect(String time) {
                        // The end picker includes seconds, so its result is used as is after the
                        // same marker replacement.
                        String timeStr = time.replace("年", "-").replace("月", "-").replace("日", "");

                        tx_making_endtime.setText(timeStr);
                    }
                });
            }
        });
        lin_produce_sure.setOnClickListener(v -> {//确定提交
            // The statistics event is recorded on every tap, before any validation, so rejected
            // attempts are counted too.
            StatisticsBase.insertData("商家提交生产信息");

            // Checks run in order: start time, end time, start before end, at least one file,
            // non-empty remark; the first failure shows a toast and returns.
            make_time_b = tx_making_stime.getText().toString();
            make_time_e = tx_making_endtime.getText().toString();
            make_remark = edi_produce_mark.getText().toString();

            if (make_time_b.isEmpty()) {
                ToastUtil.show(baseacivity, "请选择开始时间");
                return;
            }
            if (make_time_e.isEmpty()) {
                ToastUtil.show(baseacivity, "请选择结束时间");
                return;
            }
            try {
                // A result of zero or more means the start is not before the end, so equal times
                // are rejected as well.
                if (Utils.compareDates(make_time_b, make_time_e, "yyyy-MM-dd HH:mm:ss") >= 0) {
                    ToastUtil.show(baseacivity, "请选择正确开始时间");
                    return;
                }
            } catch (ParseException e) {
                // If either time cannot be parsed, the ordering check is skipped and validation
                // goes on to the file and remark checks.
                e.printStackTrace();
            }
            if (priclist.isEmpty()) {
                ToastUtil.show(baseacivity, "请上传生产信息");
                return;
            }
            if (make_remark.isEmpty()) {
                ToastUtil.show(baseacivity, "请输入生产备注");
                return;
            }
            // Passing validation only opens the confirmation popup; uploads begin after the user
            // confirms there.
            onNextpupo();
        });
    }

    public void restoreParams(WindowManager.LayoutParams params) {
        // Undoes the 0.5 alpha dimming applied when the popup opened; it is called from the
        // popup's dismiss listener.
        params.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    //订单详情
    private void onCustOrderDetails() {
        // Fetches the order detail and keeps only next_workflow. Network errors give a network
        // toast, codes 10101 and 401 show a re-login toast and open LoginActivity, and any other
        // error shows the server message.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_detail;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String data) {
                try {
                    // A response that is not valid JSON is ignored, which leaves next_workflow
                    // unchanged.
                    JSONObject object = new JSONObject(data);
                    //判断下一步
                    next_workflow = Utils.getStrVal(object, "next_workflow");
                } catch (JSONException e) {
                }
            }

            @Override
            public void error(String data, int error) {
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (error == 10101 || error == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, data);
                    }
                }
            }

            @Override
            public String convert(JsonElement tResponse) {
                // Returns the raw JSON text so onSucess can parse it with JSONObject.
                return tResponse.toString();
            }
        });
    }

    /**
     * Builds the confirmation popup from next_workflow and dims the window while it is open.
     * Confirming resets the success counter, shows the loading view and starts one upload per file
     * in priclist.
     */
    private void onNextpupo() {
        //加载 提交确认浮层布局
        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);

        //初始化PopUpWindow
        if (next_workflow.equals("11")) {
            // Stage "11" gets a 200dp-high popup, presumably for its longer final-stage text;
            // every other stage gets 170dp.
            popupWindow = new PopupWindow(contentView,
                    new DensityUtils().dip2px(baseacivity, 270), new DensityUtils().dip2px(baseacivity, 200));
        } else {
            popupWindow = new PopupWindow(contentView,
                    new DensityUtils().dip2px(baseacivity, 270), new DensityUtils().dip2px(baseacivity, 170));
        }

        //设置动画
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        // 加载弹出框的布局
        popupWindow.setContentView(contentView);

        // Outside touches do not dismiss the popup, so the user must choose cancel or confirm.
        popupWindow.setOutsideTouchable(false);

        //设置背景色
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window behind the popup; restoreParams puts alpha back to 1 when the
        // popup is dismissed.
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);

        //取消
        LinearLayout lin_launch_cancle =
                (LinearLayout) contentView.findViewById(R.id.lin_launch_cancle);
        //确认
        LinearLayout lin_launch_sure
                = (LinearLayout) contentView.findViewById(R.id.lin_launch_sure);

        TextView tx_send_title = contentView.findViewById(R.id.tx_send_title);
        TextView tx_lauch = contentView.findViewById(R.id.tx_lauch);
        TextView tx_determine = contentView.findViewById(R.id.tx_determine);

        tx_send_title.setText("温馨提示");
        // Stages "8" and "11" get the final-step message. Every other code is mapped to a stage
        // label, and an unmapped code leaves the quotes empty.
        if (next_workflow.equals("8")||next_workflow.equals("11")) {
            tx_lauch.setText("提交后测量信息将同步到用户端;" +
                    "\n当前已是最终流程，确认提交？" +
                    "\n\n提交后请尽快联系用户验收，感谢配合。");
        } else {
            tx_lauch.setText("提交后测量信息将同步到用户端;" +
                    "\n订制流程将继续流转到“" + (next_workflow.equals("1") ? "下单" :
                    next_workflow.equals("2") ? "测量" :
                            next_workflow.equals("3") ? "报价" :
                                    next_workflow.equals("4") ? "打样" :
                                            next_workflow.equals("5") ? "付款" :
                                                    next_workflow.equals("6") ? "生产" :
                                                            next_workflow.equals("7") ? "安装" :
                                                                    next_workflow.equals("9") ? "增项" :
                                                                            next_workflow.equals("12") ? "发货" : "") + "”确认提交？");
        }
        tx_determine.setText("确定");

        //取消-点击
        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //确定-点击
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The counter must be zero before the loop, because each successful callback
                // compares it against priclist.size() to decide when to submit.
                uploadsSuccessfulNumber = 0;

                // Loading stays visible until the final submission returns or an upload fails.
                showloading();//显示loading

                //逐个上传图片
                for (int i = 0; i < priclist.size(); i++) {
                    onUpImage(i);//oss图片
                }
            }
        });

        //关闭事件
        popupWindow.setOnDismissListener(() -> restoreParams(params));
        // The dialog is centred on the screen, and the window's decor view is passed only as the
        // anchor for showAtLocation.
        View anchorView = getWindow().getDecorView();
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    private void onUpImage(final int i) {
        // Uploads the file at index i as multipart form data and stores the returned file token in
        // medialist at index i. The last successful upload, counted by comparing against
        // priclist.size(), starts onProduceShop from OkHttp's callback thread.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        //创建requestBody封装配置参数
        MediaType MEDIA_TYPE_PNG = MediaType.parse(judgeType(priclist.get(i).getPath()));//判断类型
        // The part's content type follows the file name, using the same lookup as judgeType.
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, priclist.get(i));//oss上传

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);//表单格式

        // Sends the file under the form field "file", named after the file itself.
        builder.addPart(MultipartBody.Part.createFormData("file", priclist.get(i).getName(), fileBody));//上传的文件
        builder.build();
        HashMap<String, String> data = new HashMap<>();
        // Every extra key in this map becomes a plain form field next to the file.
        data.put("device_source", "mall");
        Set<String> set = data.keySet();
        for (String key : set) {
            builder.addFormDataPart(key, data.get(key));
        }

        String url;
        // Images go to the image service and everything else to the generic file service, both on
        // the same upload host.
        if (FileUtils.isImageFile(priclist.get(i))) { // 判断是否是图片
            url = "?service=App.Oss.UploadImage";
        } else {
            url = "?service=App.Oss.UploadFile";
        }

        Request.Builder builderTwo = new Request.Builder();
        builderTwo.url(BaseUrl.UploadURL + url);
        builderTwo.method("POST", builder.build());

        //请求头
        String token = MyApplication.tjhdshop.getString("token", "");
        // Sends the stored token as the Authorization header, or an empty string when none is
        // saved.
        builderTwo.header("Authorization", token);

        Request request = builderTwo.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure hides the loading view and shows the exception text; the
                // toast is posted to the UI thread because this runs on an OkHttp thread.
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(baseacivity, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed as a BaseResponse, and errcode 200 is the only code treated
                // as success.
                BaseResponse baseResponse = new Gson().fromJson(response.body().string(), BaseResponse.class);

                if (baseResponse.getErrcode() == 200) {//上传成功
                    UploadBean uploadBean =
                            new Gson().fromJson(baseResponse.getData(), UploadBean.class);
                    String photoUrl = uploadBean.getFile_token();
                    // Writing by index relies on medialist still matching priclist, so the lists
                    // must not change while uploads run.
                    medialist.get(i).setUrl(photoUrl);
                    final int done;
                    // Callbacks may finish on different threads; the increment and its read happen
                    // under one lock so exactly one callback sees the final count.
                    synchronized (ProduceActivity.this) {
                        done = ++uploadsSuccessfulNumber;//上传成功的个数
                    }
                    // For example, with three files the third success sees done == 3 and submits;
                    // a failed upload never adds to the count, so submission does not happen that
                    // round.
                    if (done == priclist.size()) {//上传完毕
                        onProduceShop();//提交生产
                    }
                } else {
                    // A rejected upload hides the loading view but does not cancel the other
                    // uploads still in flight.
                    loadDiss();
                    runOnUiThread(() -> ToastUtil.show(baseacivity, "上传失败，请稍后再试"));
                }
            }
        });
    }

    //提交生产---------------------------------------------
    private void onProduceShop() {
        // Posts the order number, both times, the remark and, when present, the media list
        // serialised as JSON under make_attach. On success it returns RESULT_OK and closes the
        // activity; errors are handled the same way as in the detail request.
        HashMap<String, Object> map = new HashMap<>();

        map.put("ordersn", ordersn);
        map.put("make_time_b", make_time_b);
        map.put("make_time_e", make_time_e);
        // Each FileBean should carry its uploaded URL by now, because this runs only after every
        // upload succeeded.
        if (medialist.size() > 0) {
            Gson gson = new Gson();  //创建 Gson 对象
            String medialist = gson.toJson(this.medialist);
            map.put("make_attach", medialist);
        }
        map.put("make_remark", make_remark);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_make;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String data) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                // Reports RESULT_OK to the launching screen before finishing.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void error(String data, int error) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (error == 10101 || error == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, data);
                    }
                }
            }

            @Override
            public String convert(JsonElement tResponse) {
                return tResponse.toString();
            }
        });
    }

    //添加照片
    public void addVouch(final int type) {
        // Opens the media picker once permissions are granted, capped at the remaining slots out
        // of five, and appends the picks to priclist, filelist and medialist. The type argument is
        // not read here.
        photo_num = 5 - priclist.size();

        // The permission explanation banner stays up while the request is pending and is dismissed
        // in both the granted and denied callbacks.
        TopWindowUtils.show(baseacivity, "相机、存储权限使用说明:", "示例商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。拒绝或取消授权不影响使用其他服务");

        // Asks for the media read permissions and external storage write permission together in
        // one XXPermissions request.
        XXPermissions request = XXPermissions.with(baseacivity);
        request.permission(Manifest.permission.READ_MEDIA_AUDIO);
        request.permission(Manifest.permission.READ_MEDIA_IMAGES);
        request.permission(Manifest.permission.READ_MEDIA_VIDEO);
        request.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean z) {
                // The selector opens only when z is true. Otherwise the user is told that some
                // permissions are missing, and the list is passed to XXPermissions.c.
                if (z) {
                    PictureSelectionModel selector = new PictureSelectionModel(PictureSelector.create(baseacivity), 1);
                    selector.setImageEngine(GlideEngine.createGlideEngine());
                    selector.setMaxSelectNum(photo_num);
                    selector.forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onResult(ArrayList<LocalMedia> arrayList) {
                            for (int i = 0; i < arrayList.size(); i++) {
                                // The real path is used twice, so priclist and filelist hold
                                // separate File objects for the same path.
                                priclist.add(new File(arrayList.get(i).getRealPath()));
                                filelist.add(new File(arrayList.get(i).getRealPath()));

                                String ext = "";
                                String name = "";
                                try {
                                    // The extension is the text after the last "." and the name is
                                    // the text after the last "/"; any exception leaves both as
                                    // empty strings.
                                    ext = arrayList.get(i).getRealPath().substring(
                                            arrayList.get(i).getRealPath().lastIndexOf(".") + 1);
                                    name = arrayList.get(i).getRealPath().substring(
                                            arrayList.get(i).getRealPath().lastIndexOf("/") + 1, arrayList.get(i).getRealPath().length());
                                } catch (Exception e) {
                                }
                                // Appending one FileBean per picked item keeps medialist
                                // index-aligned with priclist.
                                medialist.add(new FileBean(arrayList.get(i).getRealPath(), name,
                                        ext, reportActivity.getFileLength(arrayList.get(i).getRealPath())));
                            }

                            // The adapter receives the whole list again rather than only the new
                            // items.
                            proDucePhotoAdapter.updataList(priclist);
                        }
                    });
                } else {
                    ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                    XXPermissions.startPermissionActivity(baseacivity, list);
                }
                // Runs whether or not the selector opened, so the banner closes in both cases.
                TopWindowUtils.dismiss();
            }

            @Override
            public void onDenied(List<String> list, boolean z) {
                // Hides the keyboard before showing the failure toast.
                hideInput();
                ToastUtil.show(baseacivity, "权限获取失败");

                TopWindowUtils.dismiss();
            }
        });
    }

    //删除照片
    public void delVouch(final int position) {
        // Removes the item at position from every list. filelist and photolist are matched by file
        // name, and only the first match is removed. These lookups read priclist.get(position), so
        // they must run before priclist.remove.
        for (int i = 0; i < filelist.size(); i++) {
            if (priclist.get(position).getName().equals(filelist.get(i).getName())) {//名字相同
                filelist.remove(i);
                break;
            }
        }
        for (int a = 0; a < photolist.size(); a++) {
            if (priclist.get(position).getName().equals(photolist.get(a).getName())) {//名字相同
                photolist.remove(a);
                break;
            }
        }
        // priclist and medialist are removed at the same index so later uploads still write each
        // URL to the right FileBean.
        priclist.remove(position);
        medialist.remove(position);
        proDucePhotoAdapter.updataList(priclist);
    }

    // 隐藏软键盘
    public void hideInput() {
        // Hides the soft keyboard for the window's decor view when there is one.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        // peekDecorView returns null when the window has no decor view yet, so there is no token
        // to hide the keyboard from.
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //选择图片底部弹窗
    public void initBottom(final int bePos) {
        // Shows a bottom menu with a single take-or-pick item. It refuses once five items are
        // chosen, otherwise calls addVouch with the given position.
        final BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        ArrayList<MenuItem> menuItems = new ArrayList<>();

        //用相机
        MenuItem takePic = new MenuItem();
        takePic.setText("拍照/选择照片");
        takePic.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, takePic) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                if (IsClickUtils.ischeck()) {
                    // Checks the five-item limit before asking for permissions; addVouch then caps
                    // the picker at the remaining slots.
                    if (priclist.size() >= 5) {
                        ToastUtil.show(baseacivity, "最多选择5张图片");
                        return;
                    }
                    addVouch(bePos);
                }
            }
        });
        menuItems.add(takePic);

        bottomMenuFragment.setMenuItems(menuItems);//添加集合到底部弹窗
        // Uses the framework FragmentManager, so BottomMenuFragment must be a framework Fragment.
        bottomMenuFragment.show(baseacivity.getFragmentManager(), "BottomMenuFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from openFilePicker with RESULT_OK are handled; the super call lets other
        // request codes reach the base class.
        if (requestCode == READ_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                File file = null;
                try {
                    // The content URI is turned into a File through FileUtils; an IOException
                    // shows a toast and leaves file null, so nothing is added.
                    file = FileUtils.getFileFromUritwo(baseacivity, uri);
                } catch (IOException e) {
                    ToastUtil.show(baseacivity, "文件读取失败");
                }

                // Adds the file to priclist and photolist and builds its FileBean from the file's
                // path, name, type and size, keeping medialist aligned with priclist.
                if (file != null) {
                    priclist.add(file);
                    photolist.add(file);
                    medialist.add(new FileBean(file.getAbsolutePath(), file.getName(), FileUtils.getFileType(file), FileUtils.getFileSize(file)));
                    proDucePhotoAdapter.updataList(priclist);
                }
            }
        }
    }

    //获取文件
    public void openFilePicker() {
        // Opens the system document picker; the result comes back to onActivityResult under
        // READ_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*"); // 任意类型的文件
        startActivityForResult(intent, READ_REQUEST_CODE);
    }
}
