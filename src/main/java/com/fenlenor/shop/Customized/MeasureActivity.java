/*
 * Collects the measurement details for one customized order (time, headcount, contact name, phone,
 * address, remark and attachments) and submits them to the server. processLogic reads the order
 * number, asynchronously fetches the order detail to learn next_workflow, and wires the click
 * handlers. submitMeasure validates the form and opens a confirmation popup whose wording depends
 * on next_workflow. Confirming uploads every attachment in parallel through onUpImage, and the
 * last successful upload calls onMeasureShop. Attachments come from the gallery (addVouch) or the
 * document picker (onActivityResult) and are held in lists that must stay index-aligned.
 */
package com.fenlenor.shop.Customized;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.net.HttpRequest;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Customized.Adapter.MeasurePhotoAdapter;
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
import com.fenlenor.shop.Utils.PhoneClass;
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
import java.net.FileNameMap;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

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

/**
 * 照片测量
 */
public class MeasureActivity extends Baseacivity {

    RelativeLayout rela_measure_back;  //返回
    TextView tx_cust_code;  //订单编号
    LinearLayout lin_cust_copy;  //订单编号复制
    RelativeLayout rela_making_stime;  //测量时间
    TextView tx_making_stime;  //测量时间
    EditText edi_measure_num;  //测量人数
    EditText edi_measure_name;  //联系人姓名
    EditText edi_measure_phone;  //手机号
    EditText edi_measure_address;  //测量详细地址
    RecyclerView recy_measure;  //图片列表
    EditText edi_measure_mark;  //测量备注
    LinearLayout lin_measure_sure;  //提交

    /**
     * Order number taken from the "ordersn" intent extra; it is shown on screen, copied to the
     * clipboard and sent with both server requests.
     */
    private String ordersn = "";

    private ClipboardManager clipboardManager;
    /**
     * Starting value handed to the time picker, either now or the time already shown.
     */
    private String currentTime;

    private MeasurePhotoAdapter measurePhotoAdapter;//图片adapter
    /**
     * Maximum number of images the gallery may return; addVouch sets it before opening the
     * gallery.
     */
    private int photo_num;

    /**
     * Every attachment in the order picked, whatever its source; it feeds the adapter and the
     * uploads, and index i matches medialist index i.
     */
    private ArrayList<File> priclist = new ArrayList<>();
    /**
     * Gallery picks only; addVouch uses its size to cap gallery picks at 5.
     */
    private ArrayList<File> filelist = new ArrayList<>();
    /**
     * Document-picker picks only; delVouch removes from it alongside priclist.
     */
    private ArrayList<File> photolist = new ArrayList<>();
    /**
     * Upload metadata per attachment, in priclist order; each url is filled in by onUpImage and
     * the list is sent as JSON in measure_attach.
     */
    private ArrayList<FileBean> medialist = new ArrayList<>();
    /**
     * Request code that ties the document picker result back in onActivityResult.
     */
    private static final int READ_REQUEST_CODE = 4;
    /**
     * Next stage code from the order detail; it stays "" until that request succeeds, and
     * onNextpupo chooses the popup height and text from it.
     */
    private String next_workflow = "";
    private PopupWindow popupWindow;

    /**
     * Snapshot of the form taken in submitMeasure; onMeasureShop reads it later, possibly after
     * the uploads finish.
     */
    private String measure_time = "";
    private String measure_user_num = "";
    private String measure_contact_user = "";
    private String measure_contact_number = "";
    private String measure_contact_address = "";
    private String measure_remark = "";
    /**
     * Number of finished uploads; OkHttp callbacks update it from background threads under a lock
     * on the activity.
     */
    private int uploadsSuccessfulNumber = 0;


    @Override
    public int setLayout() {
        return R.layout.activity_measure;
    }

    @Override
    public void initDatas() {
        rela_measure_back = findViewById(R.id.rela_measure_back);  //返回
        tx_cust_code = findViewById(R.id.tx_cust_code);  //订单编号
        lin_cust_copy = findViewById(R.id.lin_cust_copy);  //订单编号复制
        rela_making_stime = findViewById(R.id.rela_making_stime);  //测量时间
        tx_making_stime = findViewById(R.id.tx_making_stime);  //测量时间
        edi_measure_num = findViewById(R.id.edi_measure_num);  //测量人数
        edi_measure_name = findViewById(R.id.edi_measure_name);  //联系人姓名
        edi_measure_phone = findViewById(R.id.edi_measure_phone);  //手机号
        edi_measure_address = findViewById(R.id.edi_measure_address);  //测量详细地址
        recy_measure = findViewById(R.id.recy_measure);  //图片列表
        edi_measure_mark = findViewById(R.id.edi_measure_mark);  //测量备注
        lin_measure_sure = findViewById(R.id.lin_measure_sure);  //提交
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Three-column grid; with nested scrolling off, the list does not scroll on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(baseacivity, 3);
        recy_measure.setLayoutManager(gridLayoutManager);
        recy_measure.setHasFixedSize(true);
        recy_measure.setNestedScrollingEnabled(false);

        //测量附件
        measurePhotoAdapter = new MeasurePhotoAdapter(baseacivity);
        // Starts with null because nothing is picked yet; later calls always pass priclist.
        measurePhotoAdapter.updataList(null);
        recy_measure.setAdapter(measurePhotoAdapter);
    }

    @Override
    public void processLogic() {
        ordersn = getIntent().getStringExtra("ordersn");
        tx_cust_code.setText(ordersn);

        // Runs first so next_workflow is usually known before the user confirms; because it is
        // asynchronous, an early submit still sees "".
        onCustOrderDetails();

        onClick();
    }

    private void onClick() {
        // 返回
        rela_measure_back.setOnClickListener(this::finishPage);

        // 复制
        lin_cust_copy.setOnClickListener(this::copyOrderNumber);

        //测量时间选择
        rela_making_stime.setOnClickListener(this::pickMeasureTime);

        //测量提交
        lin_measure_sure.setOnClickListener(this::submitMeasure);
    }

    //返回
    private void finishPage(View view) {
        finish();
    }

    //复制订单
    public void copyOrderNumber(View view) {
        if (IsClickUtils.ischeck()) {
            ToastUtil.show(baseacivity, "复制成功");
            // The clip carries a label prefix before the order number, not just the bare number.
            ClipData clipData = ClipData.newPlainText("text", "订单编号：" + ordersn);
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    //时间选择
    private void pickMeasureTime(View view) {
        if (IsClickUtils.ischeck()) {
            // Seeds the picker with the current time in the year/month/day character format when
            // no time is chosen yet; otherwise the shown text is reused, which by then is in dash
            // format.
            if (tx_making_stime.getText().toString().isEmpty()) {
                Date d = new Date(System.currentTimeMillis());
                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                currentTime = simpleDateFormat.format(d);
            } else {
                currentTime = tx_making_stime.getText().toString();
            }
            selectTimeUtil selectTimeUtil = new selectTimeUtil(baseacivity);
            selectTimeUtil.showDateDialog("选择时间", new boolean[]{true, true, true, true, true, false}, "yyyy-MM-dd HH:mm", currentTime);
            selectTimeUtil.setOnTimeCallback(new selectTimeUtil.onTimeCallback() {
                @Override
                public void onTimeSelect(String date) {
                    // Year and month characters become dashes, the day character is dropped, and
                    // ":00" seconds are appended, so the field holds a yyyy-MM-dd HH:mm:ss style
                    // value that becomes measure_time.
                    date = date.replace("年", "-").replace("月", "-").replace("日", "");
                    tx_making_stime.setText(date + ":00");
                }
            });
        }
    }

    //测量提交
    public void submitMeasure(View view) {
        // Logged on every tap, even when validation fails below.
        StatisticsBase.insertData("商家提交测量信息");
        measure_time = tx_making_stime.getText().toString();
        measure_user_num = edi_measure_num.getText().toString();
        measure_contact_user = edi_measure_name.getText().toString();
        measure_contact_number = edi_measure_phone.getText().toString();
        measure_contact_address = edi_measure_address.getText().toString();
        measure_remark = edi_measure_mark.getText().toString();


        // Checks run in order and the first failure shows its toast and stops; the confirmation
        // popup opens only when all pass. The phone must be non-empty and also pass
        // PhoneClass.isChinaPhoneLegal.
        if (measure_time.isEmpty()) {
            ToastUtil.show(baseacivity, "请选择测量时间");
        } else if (measure_user_num.isEmpty()) {
            ToastUtil.show(baseacivity, "请输入测量人数");
        } else if (measure_contact_user.isEmpty()) {
            ToastUtil.show(baseacivity, "请输入联系人");
        } else if (measure_contact_number.isEmpty()) {
            ToastUtil.show(baseacivity, "请输入11位手机号");
        } else if (!PhoneClass.isChinaPhoneLegal(measure_contact_number)) {
            ToastUtil.show(baseacivity, "请输入正确的手机号");
        } else if (measure_contact_address.isEmpty()) {
            ToastUtil.show(baseacivity, "请输入联系人地址");
        } else if (priclist.isEmpty() && measure_remark.isEmpty()) {
            ToastUtil.show(baseacivity, "请提交文件或备注");
        } else {
            onNextpupo();
        }
    }

    // 是否是最后流程
    private void onCustOrderDetails() {
        // Asks for the order detail only to read next_workflow; the rest of the response is
        // ignored.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_detail;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest getSeckillAreaRequest = new HttpRequest(builder);

        getSeckillAreaRequest.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String errorMessage, int code) {
                // No network gives a network toast; otherwise codes 10101 and 401 open
                // LoginActivity, and any other code shows the server message.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, errorMessage);
                    }
                }
            }

            @Override
            public String convert(JsonElement body) {
                // Returns the raw JSON text so onSucess can parse it with org.json.
                return body.toString();
            }

            @Override
            public void onSucess(String data) {
                try {
                    JSONObject obj = new JSONObject(data);
                    // A parse failure is swallowed and next_workflow keeps its previous value.
                    next_workflow = Utils.getStrVal(obj, "next_workflow");
                } catch (JSONException e) {
                }
            }
        });
    }

    // 提交测量
    private void onMeasureShop() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        // measure_attach is sent only when attachments exist, as Gson JSON of medialist, including
        // the urls the uploads wrote in.
        if (medialist.size() > 0) {
            String json = new Gson().toJson(medialist);
            map.put("measure_attach", json);
        }
        map.put("measure_time", measure_time);
        map.put("measure_user_num", measure_user_num);
        map.put("measure_contact_user", measure_contact_user);
        map.put("measure_contact_number", measure_contact_number);
        map.put("measure_contact_address", measure_contact_address);
        // The remark is optional and is left out when empty.
        if (!measure_remark.isEmpty()) map.put("measure_remark", measure_remark);


        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_measure;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest getSeckillAreaRequest = new HttpRequest(builder);

        getSeckillAreaRequest.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String errorMessage, int code) {
                // Hides the loading indicator that was shown before the uploads started; the
                // success path does the same.
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, errorMessage);
                    }
                }
            }
            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void onSucess(String data) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");

                // Reports RESULT_OK to the caller before closing the screen.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    //提交确认弹窗
    private void onNextpupo() {

        @SuppressLint("InflateParams")
        View popupView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);

        // Stage "11" gets a 200dp tall popup; every other value, including "", gets 170dp. The
        // width is always 270dp.
        if (next_workflow.equals("11")) {
            popupWindow = new PopupWindow(popupView, new DensityUtils().dip2px(baseacivity, 270), new DensityUtils().dip2px(baseacivity, 200));
        } else {
            popupWindow = new PopupWindow(popupView, new DensityUtils().dip2px(baseacivity, 270), new DensityUtils().dip2px(baseacivity, 170));
        }

        popupWindow.setAnimationStyle(R.style.PopupcularAnim);  // 出入场动画
        popupWindow.setContentView(popupView);
        popupWindow.setOutsideTouchable(false);
        // 背景颜色变暗
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);


        LinearLayout lin_launch_cancle = popupView.findViewById(R.id.lin_launch_cancle);//取消
        LinearLayout lin_launch_sure = popupView.findViewById(R.id.lin_launch_sure);//确定
        TextView tx_send_title = popupView.findViewById(R.id.tx_send_title);  //"温馨提示"标题
        TextView tx_lauch = popupView.findViewById(R.id.tx_lauch);  //提交后测量信息将同步到用户端;\n定制流程将继续流转到"+next_workflow等字符串
        TextView tx_determine = popupView.findViewById(R.id.tx_determine);  //"确定"


        tx_send_title.setText("温馨提示");
        // "8" and "11" get the final-stage message. Other codes map to a stage name, and an
        // unknown code or "" leaves the quotes empty.
        if (next_workflow.equals("8") || next_workflow.equals("11")) {
            tx_lauch.setText("提交后测量信息将同步到用户端;\n当前已是最终流程，确认提交？\n\n提交后请尽快联系用户验收，感谢配合。");
        } else {
            tx_lauch.setText("提交后测量信息将同步到用户端;\n" +
                    "定制流程将继续流转到“" +
                    (next_workflow.equals("1") ? "下单" : next_workflow.equals("2") ? "测量" : next_workflow.equals("3") ? "报价" : next_workflow.equals("4") ? "打样" : next_workflow.equals("5") ? "付款" : next_workflow.equals("6") ? "生产" : next_workflow.equals("7") ? "安装" : next_workflow.equals("9") ? "增项" : next_workflow.equals("12") ? "发货" : "") +
                    "”确认提交？");
        }
        tx_determine.setText("确定");

        // 取消
        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //提交
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                // Resets the counter, shows loading and starts one upload per attachment at once;
                // without attachments the form is submitted directly.
                if (priclist.size() > 0) {
                    uploadsSuccessfulNumber = 0;
                    showloading();
                    for (int i = 0; i < priclist.size(); i++) {
                        onUpImage(i);
                    }
                } else {
                    onMeasureShop();
                }
            }
        });


        //PopupWindow关闭后的回调
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha(lp));
        // 显示PopupWindow
        @SuppressLint("InflateParams")
        View rootview = LayoutInflater.from(baseacivity).inflate(R.layout.activity_measure, null);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    // 恢复背景透明度
    public void restoreWindowAlpha(WindowManager.LayoutParams lp) {
        // Restores full opacity and removes the dim flag that onNextpupo added.
        lp.alpha = 1.0f;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    //////////////////////////////////   图片和文件 start  //////////////////////////////////

    private void onUpImage(int i) {

        // Each upload builds its own client with 60-second connect, read and write timeouts.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);//设置超时时间
        OkHttpClient client = clientBuilder.readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();


        // Content type comes from the file name through judgeType; for example, a name with no
        // known extension becomes application/octet-stream.
        RequestBody fileBody = RequestBody.create(MediaType.parse(judgeType(priclist.get(i).getPath())), priclist.get(i));

        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        requestBody.addPart(MultipartBody.Part.createFormData("file", priclist.get(i).getName(), fileBody));
        requestBody.build();

        //多参数
        Map<String, String> params = new HashMap<>();
        // Every upload also sends device_source=mall as an extra form field next to the file part.
        params.put("device_source", "mall");


        for (String key : params.keySet()) {
            requestBody.addFormDataPart(key, params.get(key));
        }

        Request.Builder builder = new Request.Builder();

        String url;
        // Files that FileUtils.isImageFile accepts go to the image upload service, and all others
        // go to the file upload service.
        if (FileUtils.isImageFile(priclist.get(i))) {
            url = "?service=App.Oss.UploadImage";
        } else {
            url = "?service=App.Oss.UploadFile";
        }

        String URL = BaseUrl.UploadURL + url;

        builder.url(URL)
                .method("POST", requestBody.build());
        // Token read from MyApplication.tjhdshop and sent as-is in Authorization; it is empty when
        // none is stored.
        String token = MyApplication.tjhdshop.getString("token", "");

        client.newCall(builder.addHeader("Authorization", token).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs this on a background thread, so the toast is posted to the UI
                // thread. The other uploads keep running, but the counter can no longer reach
                // priclist.size(), so the form is not submitted.
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(baseacivity, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // errcode 200 means success; data is turned back into a string and parsed as
                // UploadBean, and its file_token becomes the attachment url.
                BaseResponse baseResponse = new Gson().fromJson(response.body().string(), BaseResponse.class);
                if (baseResponse.getErrcode() == 200) {
                    String result = String.valueOf(baseResponse.getData());
                    UploadBean upLoadBean = new Gson().fromJson(result, UploadBean.class);
                    String PicUrl = upLoadBean.getFile_token();

                    // Writes by index i, which relies on medialist staying aligned with priclist
                    // from the moment the uploads start.
                    medialist.get(i).setUrl(PicUrl);
                    boolean allUploaded;
                    // The lock makes each callback count exactly once, so only the callback that
                    // brings the count to priclist.size() calls onMeasureShop; with 3 files, only
                    // the third success submits.
                    synchronized (MeasureActivity.this) {
                        uploadsSuccessfulNumber++;
                        allUploaded = uploadsSuccessfulNumber == priclist.size();
                    }

                    if (allUploaded) {
                        onMeasureShop();
                    }
                } else {
                    loadDiss();
                    runOnUiThread(() -> ToastUtil.show(baseacivity, "上传失败"));
                }
            }
        });
    }

    /**
     * Looks up the MIME type from the file name in the JDK file-name map, falling back to
     * application/octet-stream when no type is found.
     */
    private static String judgeType(String url) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(url);
        if (type == null) {
            type = "application/octet-stream";
        }
        return type;
    }
    //////////////////////////////////   图片和文件 end  //////////////////////////////////







    //////////////////////////////////   选择图片 start  //////////////////////////////////
    //选择商品图片
    public void addVouch(int i) {
        // 是否到头
        if ((10 - priclist.size()) >= 5) {
            // With at least 5 of the 10 total slots free, the only limit is 5 gallery images minus
            // those already picked. For example, priclist 2 and filelist 2 gives 10-2=8, which is
            // at least 5, so photo_num = 3.
            photo_num = 5 - filelist.size();
        } else {
            // Otherwise the smaller of free total slots and free gallery slots wins. For example,
            // priclist 7 and filelist 4 gives a=3 and b=1, so photo_num = 1.
            int a = 10 - priclist.size();
            int b = 5 - filelist.size();

            if (a > b) {
                photo_num = b;
            } else {
                photo_num = a;
            }
        }

        // Shows the purpose banner before asking for permissions; each callback below dismisses
        // it.
        TopWindowUtils.show(baseacivity,"相机、存储权限使用说明:","星禾商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。拒绝或取消授权不影响使用其他服务");
        //申请媒体权限，全部授予后打开相册

        XXPermissions.with(baseacivity)
                .permission(Manifest.permission.READ_MEDIA_AUDIO)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .permission(Manifest.permission.READ_MEDIA_VIDEO)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> grantedPermissions, boolean isAll) {
                        // The gallery opens only when every requested permission is granted. If
                        // only some are granted, a toast appears and XXPermissions opens the
                        // permission settings page for the app.
                        if (isAll) {
                            PictureSelector.create(baseacivity)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setMaxSelectNum(photo_num)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // Each picked image goes into priclist, filelist and
                                            // medialist in one step, so indexes stay aligned.
                                            for (int i = 0; i < result.size(); i++) {
                                                priclist.add(new File(result.get(i).getRealPath()));
                                                filelist.add(new File(result.get(i).getRealPath()));

                                                String file_type = "", file_name = "";
                                                try {
                                                    // The type is the text after the last dot and the
                                                    // name is the text after the last slash; for
                                                    // example, ".../x/IMG_1.jpg" gives "jpg" and
                                                    // "IMG_1.jpg". A path with no dot yields the whole
                                                    // path as the type, and any exception leaves both
                                                    // values "".
                                                    file_type = result.get(i).getRealPath().substring(result.get(i).getRealPath().lastIndexOf(".") + 1);
                                                    file_name = result.get(i).getRealPath().substring(result.get(i).getRealPath().lastIndexOf("/") + 1, result.get(i).getRealPath().length());
                                                } catch (Exception e) {
                                                }
                                                medialist.add(new FileBean(result.get(i).getRealPath(), file_name, file_type, reportActivity.getFileLength(result.get(i).getRealPath())));
                                            }

                                            // Refreshes the grid with the full attachment list.
                                            measurePhotoAdapter.updataList(priclist);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        } else {
                            ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                            XXPermissions.startPermissionActivity(baseacivity, grantedPermissions);
                        }
                        TopWindowUtils.dismiss();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> deniedPermissions, boolean neverAskAgain) {
                        hideInput();
                        ToastUtil.show(baseacivity, "权限获取失败");
                        TopWindowUtils.dismiss();
                    }
                });
    }

    // 删除商品图片
    public void delVouch(int pos) {

        // Removes the first gallery entry whose file name matches the deleted attachment, so the
        // gallery count used by addVouch drops. The match is by name only, not by full path.
        for (int j = 0; j < filelist.size(); j++) {
            // 同步移除相册选择的图片
            if (priclist.get(pos).getName().equals(filelist.get(j).getName())) {
                filelist.remove(j);
                break;
            }
        }

        // The same name match is applied to the document-picker list.
        for (int j = 0; j < photolist.size(); j++) {
            // 同步移除文件选择器选择的文件
            if (priclist.get(pos).getName().equals(photolist.get(j).getName())) {
                photolist.remove(j);
                break;
            }
        }

        // priclist and medialist lose the same index together so the uploads stay aligned.
        priclist.remove(pos);
        medialist.remove(pos);

        measurePhotoAdapter.updataList(priclist);
    }

    //关闭键盘
    public void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView can return null before the window is set up, and in that case nothing is
        // hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    //////////////////////////////////   选择图片 end  //////////////////////////////////








    //////////////////////////////////   选择其它文件 start  //////////////////////////////////
    public void initBottom(int finalI) {
        // Builds a bottom menu with a single "choose file" item.
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        ArrayList<MenuItem> menuItems = new ArrayList<>();
        MenuItem menu1 = new MenuItem();
        menu1.setText("选择文件");
        menu1.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menu1) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                if (IsClickUtils.ischeck()) {
                    // The document picker returns one file per use, so only the 10-attachment
                    // total is checked here, not the gallery cap.
                    if (priclist.size() >= 10) {
                        ToastUtil.show(baseacivity, "最多选择10个文件");
                    } else {
                        //向用户明示权限申请的目的
                        TopWindowUtils.show(baseacivity,"存储权限使用说明:","星禾商城需要申请存储、用于选择文件。拒绝或取消授权不影响使用其他服务");

                        //申请媒体权限后打开文件选择器
                        XXPermissions.with(baseacivity)
                                .permission(Manifest.permission.READ_MEDIA_AUDIO)
                                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                                .permission(Manifest.permission.READ_MEDIA_VIDEO)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(@NonNull List<String> grantedPermissions, boolean isAll) {
                                        // The picker opens even when only some permissions were
                                        // granted, because isAll is not checked.
                                        openFilePicker();
                                        TopWindowUtils.dismiss();
                                    }

                                    @Override
                                    public void onDenied(@NonNull List<String> deniedPermissions, boolean neverAskAgain) {
                                        ToastUtil.show(baseacivity, "权限获取失败");
                                        TopWindowUtils.dismiss();
                                    }
                                });
                    }
                }
            }
        });
        menuItems.add(menu1);
        bottomMenuFragment.setMenuItems(menuItems);
        bottomMenuFragment.show(baseacivity.getFragmentManager(), "BottomMenuFragment");
    }

    /**
     * 选择其它文件
     */
    public void openFilePicker() {
        // Lets the user open any document type; the result arrives in onActivityResult under
        // READ_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*"); // 允许选择任何类型的文件
        startActivityForResult(intent, READ_REQUEST_CODE);
    }

    @SuppressLint("Range")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Only a successful result for this request with data is handled; cancelled picks and
        // other request codes are ignored apart from the super call.
        if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK && resultData != null) {
            Uri uri = resultData.getData();
            File file = null;
            try {
                // FileUtils.getFileFromUritwo resolves the picked Uri to a File; an IOException
                // leaves file null, so nothing is added.
                file = FileUtils.getFileFromUritwo(baseacivity, uri);
            } catch (IOException e) {

            }
            if (file != null) {
                // Adds the file to priclist, photolist and medialist together; the metadata comes
                // from FileUtils rather than from parsing the path.
                priclist.add(file);
                photolist.add(file);
                medialist.add(new FileBean(file.getAbsolutePath(), file.getName(), FileUtils.getFileType(file), FileUtils.getFileSize(file)));

                measurePhotoAdapter.updataList(priclist);
            }
        }
    }
    //////////////////////////////////   选择其它文件 end  //////////////////////////////////
}
