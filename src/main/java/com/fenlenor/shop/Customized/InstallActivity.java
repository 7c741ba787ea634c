/*
 * Collects installation details for a customized order, lets the user attach gallery photos or any
 * documents, and submits everything to the order-install endpoint. On start it reads the order
 * number from the launching intent and fetches the order detail to learn the next workflow step,
 * which later sets the confirmation popup's height and wording. Attachments live in parallel
 * lists: each picked file goes into priclist and a matching FileBean into medialist at the same
 * index, while filelist and photolist record which files came from the gallery and which from the
 * document picker. On confirmation each attachment is uploaded on its own request, and the install
 * request is sent only after every upload has reported success.
 */
package com.fenlenor.shop.Customized;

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

import androidx.annotation.NonNull;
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

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Customized.Adapter.InstallPhotoAdapter;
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

import app.net.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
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

public class InstallActivity extends Baseacivity {
    RelativeLayout rela_install_back;
    TextView tx_cust_code;
    LinearLayout lin_cust_copy;
    RelativeLayout rela_making_stime;
    TextView tx_making_stime;
    LinearLayout lin_install_sure;
    EditText edi_install_num, edi_install_name, edi_install_phone, edi_install_address, edi_install_mark;
    /**
     * Form values copied from the views when submit is tapped; onInstallShop reads these fields
     * rather than the views, so they hold the values from the last submit attempt.
     */
    private String ordersn, install_time, install_user_nums, install_contact_user, install_contact_number, install_contact_address, install_remark;
    private PopupWindow popupWindow;
    private InstallPhotoAdapter installPhotoAdapter;
    RecyclerView recy_install;
    private ClipboardManager clipboardManager;
    /**
     * Starting value handed to the time picker: either the current time in a Chinese-style date
     * format or whatever text the time label already shows.
     */
    private String currentTime;
    //如果要图片
    private int photo_num;//选择图片的数量
    /**
     * Kept index-aligned with medialist: both are appended together and removed at the same
     * position, and onUpImage writes each upload's token back into medialist using the priclist
     * index.
     */
    private ArrayList<File> priclist = new ArrayList<>();//上传的图片
    /**
     * Gallery-picked subset, matched by file name in delVouch; its size caps how many more gallery
     * photos addVouch allows, at most 5 in total.
     */
    private ArrayList<File> filelist = new ArrayList<>();//中间转换
    /**
     * Document-picker subset, also matched by file name when an attachment is deleted.
     */
    private ArrayList<File> photolist = new ArrayList<>();//中间转换
    /**
     * Counts successful uploads in the current submission; it is reset to 0 before the upload loop
     * and incremented under a lock on the activity, because OkHttp delivers callbacks on
     * background threads.
     */
    private int uploadsSuccessfulNumber;//上传文件成功数量

    //如果要文件
    private static final int READ_REQUEST_CODE = 4;//选择文件的请求码
    /**
     * FileBean metadata for each attachment, serialized as install_attach; its url field is filled
     * with the server's file token once that file's upload succeeds.
     */
    private ArrayList<FileBean> medialist = new ArrayList<>();//上传的文件
    /**
     * Next step code from the order detail; it stays null if the request fails or the JSON cannot
     * be parsed.
     */
    private String next_workflow;

    @Override
    public void initDatas() {
        rela_install_back = findViewById(R.id.rela_install_back);
        tx_cust_code = findViewById(R.id.tx_cust_code);
        lin_cust_copy = findViewById(R.id.lin_cust_copy);
        rela_making_stime = findViewById(R.id.rela_making_stime);
        tx_making_stime = findViewById(R.id.tx_making_stime);
        edi_install_num = findViewById(R.id.edi_install_num);
        edi_install_name = findViewById(R.id.edi_install_name);
        edi_install_phone = findViewById(R.id.edi_install_phone);
        edi_install_address = findViewById(R.id.edi_install_address);
        recy_install = findViewById(R.id.recy_install);
        edi_install_mark = findViewById(R.id.edi_install_mark);

        lin_install_sure = findViewById(R.id.lin_install_sure);

        // 获取系统剪贴板
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Three-column grid of attachments; the adapter starts with a null list, and every add or
        // delete passes priclist back through updataList to redraw it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(baseacivity, 3);
        recy_install.setLayoutManager(gridLayoutManager);
        recy_install.setHasFixedSize(true);
        recy_install.setNestedScrollingEnabled(false);
        installPhotoAdapter = new InstallPhotoAdapter(baseacivity);
        installPhotoAdapter.updataList(null);
        recy_install.setAdapter(installPhotoAdapter);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_cust_install;
    }

    @Override
    public void processLogic() {
        // The order number must be read before onCustOrderDetails runs, because that request sends
        // it as the ordersn parameter; copy and submit also use it.
        ordersn = getIntent().getStringExtra("ordersn");
        tx_cust_code.setText(ordersn);

        onCustOrderDetails();

        onClick();
    }

    private void onClick() {
        rela_install_back.setOnClickListener(v -> finish());
        lin_cust_copy.setOnClickListener(this::onCopyOrderClicked);
        rela_making_stime.setOnClickListener(this::onSelectTimeClicked);
        lin_install_sure.setOnClickListener(this::onSubmitClicked);

    }

    //获取订单详情
    private void onCustOrderDetails() {
        // Asks the detail endpoint about this order only to capture next_workflow; nothing else in
        // the response is used.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ordersn", ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_detail;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A JSONException is swallowed, which leaves next_workflow unchanged, so the
                    // popup falls back to the generic wording with an empty step name.
                    next_workflow = Utils.getStrVal(jsonObject, "next_workflow");
                } catch (JSONException e) {
                }
            }

            @Override
            public String convert(JsonElement result) {
                return result.toString();
            }

            @Override
            public void error(String errmsg, int errcode) {
                // Connectivity is checked first, so an offline device gets the network message
                // instead of the server's errmsg; only after that do codes 10101 and 401 open the
                // login screen, and this activity is not finished.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (errcode == 10101 || errcode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, errmsg);
                    }
                }
            }
        });

    }

    //复制
    private void onCopyOrderClicked(View view) {
        // Runs only when IsClickUtils.ischeck() returns true; the copied text puts a label in
        // front of the order number.
        if (IsClickUtils.ischeck()) {
            ToastUtil.show(baseacivity, "复制成功");
            ClipData clip = ClipData.newPlainText("text", "订单编号：" + ordersn);
            clipboardManager.setPrimaryClip(clip);
        }
    }

    //时间
    private void onSelectTimeClicked(View view) {
        if (IsClickUtils.ischeck()) {
            // An empty label seeds the picker with the current time formatted as yyyy年MM月dd日
            // HH:mm; otherwise the label's own text is passed back in.
            if (tx_making_stime.getText().toString().isEmpty()) {
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                currentTime = format.format(date);
            } else {
                currentTime = tx_making_stime.getText().toString();
            }

            selectTimeUtil selectTimeUtil = new selectTimeUtil(baseacivity);
            selectTimeUtil.showDateDialog("选择时间", new boolean[]{true, true, true, true, true, false}, "yyyy-MM-dd HH:mm", currentTime);//时间选择器
            selectTimeUtil.setOnTimeCallback(new selectTimeUtil.onTimeCallback() {
                @Override
                public void onTimeSelect(String date) {
                    // Any 年 and 月 become dashes and 日 is dropped, so a value shaped like
                    // yyyy年MM月dd日 HH:mm is shown as yyyy-MM-dd HH:mm:00, which is the string
                    // submit later sends as install_time.
                    String time = date.replace("年", "-").replace("月", "-").replace("日", "");
                    tx_making_stime.setText(time + ":00");
                }
            });
        }
    }

    //提交
    private void onSubmitClicked(View view) {
        // The statistic is recorded on every tap, before any validation.
        StatisticsBase.insertData("商家提交安装信息");
        install_time = tx_making_stime.getText().toString();
        install_user_nums = edi_install_num.getText().toString();
        install_contact_user = edi_install_name.getText().toString();
        install_contact_number = edi_install_phone.getText().toString();
        install_contact_address = edi_install_address.getText().toString();
        install_remark = edi_install_mark.getText().toString();
        // Checks run in a fixed order and only the first failing one shows its toast; an empty
        // phone gets the 11-digit hint, and a non-empty one must also pass
        // PhoneClass.isChinaPhoneLegal.
        if (install_time.isEmpty()) {
            ToastUtil.show(baseacivity, "请选择安装时间");
        } else if (install_user_nums.isEmpty()) {
            ToastUtil.show(baseacivity, "请输入安装人数");
        } else if (install_contact_user.isEmpty()) {
            ToastUtil.show(baseacivity, "请输入联系人");
        } else if (install_contact_number.isEmpty()) {
            ToastUtil.show(baseacivity, "请输入11位手机号");
        } else if (!PhoneClass.isChinaPhoneLegal(install_contact_number)) {
            ToastUtil.show(baseacivity, "请输入正确的手机号");
        } else if (install_contact_address.isEmpty()) {
            ToastUtil.show(baseacivity, "请输入联系人地址");
        } else if (priclist.isEmpty() && install_remark.isEmpty()) {
            ToastUtil.show(baseacivity, "请提交文件或备注");
        } else {
            // Nothing is sent yet; the popup's confirm button starts the uploads or the request.
            onNextpupo();
        }
    }

    //弹窗
    public void restoreWindowAlpha(WindowManager.LayoutParams layoutParams) {
        // Undoes the 0.5 dimming set in onNextpupo by writing alpha 1 back through the same
        // LayoutParams object.
        layoutParams.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }
    /**
     * next_workflow is filled by the order-detail request; until then it counts as "". Workflow
     * "11" gets the taller 200dp popup, and both "8" and "11" show the final-step text.
     */
    private void onNextpupo() {
        View view = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);//引入弹窗布局
        String next_workflow = this.next_workflow == null ? "" : this.next_workflow;
        if (next_workflow.equals("11")) {
            popupWindow = new PopupWindow(view, new DensityUtils().dip2px(baseacivity, 270), new DensityUtils().dip2px(baseacivity, 200));
        } else {
            popupWindow = new PopupWindow(view, new DensityUtils().dip2px(baseacivity, 270), new DensityUtils().dip2px(baseacivity, 170));
        }
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(view);// 设置要显示的view
        popupWindow.setOutsideTouchable(false);// 点击外部不关闭
        // Dims the whole activity window to half opacity while the popup is open; the dismiss
        // listener below restores it, whichever button closed the popup.
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(windowParams);

        LinearLayout lin_launch_cancle = view.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure = view.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title = view.findViewById(R.id.tx_send_title);
        TextView tx_lauch = view.findViewById(R.id.tx_lauch);
        TextView tx_determine = view.findViewById(R.id.tx_determine);
        tx_send_title.setText("温馨提示");
        if (next_workflow.equals("8") || next_workflow.equals("11")) {
            tx_lauch.setText("提交后测量信息将同步到用户端;\n当前已是最终流程，确认提交？\n\n提交后请尽快联系用户验收，感谢配合。");
        } else {
            // Maps the remaining step codes to the step name shown in quotes; any other code,
            // including the empty fallback for null, leaves the quotes empty.
            String next;
            if (next_workflow.equals("1")) {
                next = "下单";
            } else if (next_workflow.equals("2")) {
                next = "测量";
            } else if (next_workflow.equals("3")) {
                next = "报价";
            } else if (next_workflow.equals("4")) {
                next = "打样";
            } else if (next_workflow.equals("5")) {
                next = "付款";
            } else if (next_workflow.equals("6")) {
                next = "生产";
            } else if (next_workflow.equals("7")) {
                next = "安装";
            } else if (next_workflow.equals("9")) {
                next = "增项";
            } else if (next_workflow.equals("12")) {
                next = "发货";
            } else {
                next = "";
            }
            tx_lauch.setText("提交后测量信息将同步到用户端;\n订制流程将继续流转到“" + next + "”确认提交？");
        }
        tx_determine.setText("确定");
        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // With attachments it shows a loader, resets the counter and starts every upload
                // at once, and the install request waits until onUpImage has counted all
                // successes; without attachments the request goes out directly.
                if (!priclist.isEmpty()) {
                    showloading();
                    uploadsSuccessfulNumber = 0;
                    for (int i = 0; i < priclist.size(); i++) {
                        onUpImage(i);
                    }
                } else {
                    onInstallShop();
                }
            }
        });
        //消失时恢复窗口透明度
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha(windowParams));
        View rootview = LayoutInflater.from(baseacivity).inflate(R.layout.activity_cust_install, null);//获取当前页面布局
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }
    //上传文件 图片
    private static String judgeType(String file_path) {
        // Looks up the MIME type from the file name with the JDK's built-in table and falls back
        // to application/octet-stream for unknown extensions, so RequestBody always receives a
        // type.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(file_path);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }
    private void onUpImage(int index) {
        // A new client is built for each file, with 60-second connect and read timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(60, TimeUnit.SECONDS)//设置读取超时时间
                .build();

        RequestBody fileBody = RequestBody.create(MediaType.parse(judgeType(priclist.get(index).getPath())), priclist.get(index));

        //文件上传funtion
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        //加入文件

        builder.addPart(MultipartBody.Part.createFormData("file", priclist.get(index).getName(), fileBody));
        builder.build();
        HashMap<String, String> head = new HashMap<>();
        head.put("device_source", "mall");
        for (String key : head.keySet()) {
            builder.addFormDataPart(key, head.get(key));
        }

        String url;
        //上传图片还是其他文件
        if (FileUtils.isImageFile(priclist.get(index))) {
            //请求地址
            url = "?service=App.Oss.UploadImage";
        } else {
            //请求地址
            url = "?service=App.Oss.UploadFile";
        }

        Request.Builder builder1 = new Request.Builder();
        builder1.url(BaseUrl.UploadURL + url);
        builder1.method("POST", builder.build());
        // The stored token is sent as-is in the Authorization header; when none is stored the
        // header value is an empty string.
        String token = MyApplication.tjhdshop.getString("token", "");
        builder1.addHeader("Authorization", token);

        Call call = okHttpClient.newCall(builder1.build());

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure hides the loader and shows the exception text; the toast is
                // posted to the UI thread because this callback runs off it. Uploads already in
                // flight carry on.
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(baseacivity, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Success means errcode 200 in the response envelope; data is then parsed as
                // UploadBean to get the file token.
                BaseResponse baseResponse = new Gson().fromJson(response.body().string(), BaseResponse.class);
                if (baseResponse.getErrcode() == 200) {
                    UploadBean uploadBean = new Gson().fromJson(baseResponse.getData(), UploadBean.class);
                    String file_token = uploadBean.getFile_token();
                    // Writes the token into the FileBean at the same index, which depends on
                    // medialist staying aligned with priclist.
                    medialist.get(index).setUrl(file_token);

                    // The lock makes the increment and the comparison one step across callback
                    // threads, so only the success that completes the count triggers
                    // onInstallShop; with 3 files, the third success sees 3 == 3. A failed upload
                    // never increments, so the request is not sent.
                    synchronized (InstallActivity.this) {
                        uploadsSuccessfulNumber++;
                        if (uploadsSuccessfulNumber == priclist.size()) {
                            onInstallShop();
                        }
                    }
                } else {
                    // An error code hides the loader and reports failure; the counter is reset
                    // only when the next confirmation starts a new upload round.
                    loadDiss();
                    runOnUiThread(() -> ToastUtil.show(baseacivity, "上传失败"));
                }

            }
        });
    }

    private void onInstallShop() {
        // Sends the form values captured at submit time; install_attach and install_remark are
        // added only when non-empty, so a submission without files leaves out the attachment
        // field.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ordersn", ordersn);//订制单号
        if (medialist.size() > 0) {
            // Gson serializes the whole medialist, including the file tokens written during
            // upload.
            params.put("install_attach", new Gson().toJson(medialist));//安装文件
        }
        params.put("install_time", install_time);//安装时间
        params.put("install_user_nums", install_user_nums);//安装人数
        params.put("install_contact_user", install_contact_user);//联系人
        params.put("install_contact_number", install_contact_number);//联系人手机号
        params.put("install_contact_address", install_contact_address);//详细地址
        if (!install_remark.isEmpty()) {
            params.put("install_remark", install_remark);//备注
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_install;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String result) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                // RESULT_OK tells the calling screen that the install info was submitted, and then
                // this screen closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public String convert(JsonElement result) {
                return result.toString();
            }

            @Override
            public void error(String errmsg, int errcode) {
                // The loader is hidden before any message, which covers the case where the uploads
                // showed it.
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (errcode == 10101 || errcode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, errmsg);
                    }
                }
            }
        });

    }
//  相机等
public void addVouch(int position) {
    // Sets the gallery limit to the smaller of two caps: 5 gallery photos minus those already
    // picked, and 10 attachments minus all current ones. With 7 attachments, 2 of them from the
    // gallery, both caps give 3; with 3 attachments all from the gallery, 5-3 gives 2.
    if (10 - priclist.size() >= 5) {
        photo_num = 5 - filelist.size();
    } else if (10 - priclist.size() > 5 - filelist.size()) {
        photo_num = 5 - filelist.size();
    } else {
        photo_num = 10 - priclist.size();
    }

    //显示权限说明弹窗
    TopWindowUtils.show(baseacivity, "相机、存储权限使用说明:", "示例商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。拒绝或取消授权不影响使用其他服务");
    XXPermissions.with(baseacivity)
            .permission(Manifest.permission.READ_MEDIA_AUDIO)
            .permission(Manifest.permission.READ_MEDIA_IMAGES)
            .permission(Manifest.permission.READ_MEDIA_VIDEO)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean all) {
                    // The gallery opens only when every requested permission is granted; a partial
                    // grant shows a toast and opens the system permission page instead.
                    if (all) {
                        PictureSelector.create(baseacivity)//实例化
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setMaxSelectNum(photo_num)//设置最多可以选多少张
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        for (int j = 0; j < result.size(); j++) {

                                            // Each selection goes into both the full list and the
                                            // gallery subset, and its FileBean into medialist, so
                                            // the lists stay in step.
                                            priclist.add(new File(result.get(j).getPath()));
                                            filelist.add(new File(result.get(j).getPath()));

                                            String type = "";
                                            String name = "";
                                            try {
                                                // The type is the text after the last dot and the
                                                // name the text after the last slash; a path ending
                                                // /pics/a.jpg gives type jpg and name a.jpg. A path
                                                // with no dot yields the whole path as its type, and
                                                // any exception leaves both blank.
                                                type = result.get(j).getPath().substring(result.get(j).getPath().lastIndexOf(".") + 1);//图片后缀，jpg等
                                                name = result.get(j).getPath().substring(result.get(j).getPath().lastIndexOf("/") + 1, result.get(j).getPath().length());//图片名称，带后缀
                                            } catch (Exception e) {

                                            }

                                            medialist.add(new FileBean(result.get(j).getPath(), name, type, reportActivity.getFileLength(result.get(j).getPath())));
                                        }
                                        // The grid is refreshed from priclist after all selections
                                        // are added.
                                        installPhotoAdapter.updataList(priclist);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }else {
                        ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                        XXPermissions.startPermissionActivity(baseacivity, permissions);
                    }
                    TopWindowUtils.dismiss();
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, boolean never) {
                    hideInput();
                    ToastUtil.show(baseacivity, "权限获取失败");
                    TopWindowUtils.dismiss();
                }
            });
}
    public void delVouch(int position) {
        //文件
        //去除file里是删除项后面的数据
        for (int i = 0; i < filelist.size(); i++) {
            // The subsets are cleaned first because matching reads priclist.get(position), which
            // must still exist; only the first entry with that file name is removed from each
            // subset.
            if (priclist.get(position).getName().equals(filelist.get(i).getName())) {
                filelist.remove(i);
                break;
            }
        }
        //去除photo里是删除项
        for (int i = 0; i < photolist.size(); i++) {
            if (priclist.get(position).getName().equals(photolist.get(i).getName())) {
                photolist.remove(i);
                break;
            }
        }
        //去除删除项,最多到删除项前面
        priclist.remove(position);

        medialist.remove(position);

        installPhotoAdapter.updataList(priclist);
    }
    public void hideInput() {
        // peekDecorView returns null while the window has no decor yet, and in that case there is
        // no keyboard to hide.
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void initBottom(int i) {
        //选择文件
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        ArrayList<MenuItem> menuItemList1 = new ArrayList<>();
        MenuItem item2 = new MenuItem();
        item2.setText("选择文件");
        //点击回调
        item2.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, item2) {
            @Override
            public void onClickMenuItem(View v, MenuItem item) {
                //选择文件
                if (IsClickUtils.ischeck()) {
                    // Document picking stops at 10 attachments, the same total cap that addVouch
                    // applies to the gallery.
                    if (priclist.size() >= 10) {
                        ToastUtil.show(baseacivity, "最多选择10个文件");
                    } else {
                        //显示权限说明弹窗
                        TopWindowUtils.show(baseacivity, "存储权限使用说明:", "示例商城需要申请存储、用于选择文件。拒绝或取消授权不影响使用其他服务");
                        XXPermissions.with(baseacivity)
                                .permission(Manifest.permission.READ_MEDIA_AUDIO)
                                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                                .permission(Manifest.permission.READ_MEDIA_VIDEO)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                                        // The picker opens even after a partial grant, because
                                        // this callback does not check the all flag.
                                        openFilePicker();
                                        TopWindowUtils.dismiss();
                                    }

                                    @Override
                                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                                        ToastUtil.show(baseacivity, "权限获取失败");
                                        TopWindowUtils.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        menuItemList1.add(item2);

        bottomMenuFragment.setMenuItems(menuItemList1);

        bottomMenuFragment.show(baseacivity.getFragmentManager(), "BottomMenuFragment");
    }
    public void openFilePicker() {
        //选择所有文件
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, READ_REQUEST_CODE);
    }
    //获取选择的文件
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a document-pick result with RESULT_OK is handled here; cancellations and other
        // request codes stop after the base class has seen them.
        if (requestCode == READ_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                File mediaFile = null;
                Uri uri = data.getData();
                try {
                    // FileUtils turns the URI into a File; an IOException leaves mediaFile null,
                    // so nothing is added.
                    mediaFile = FileUtils.getFileFromUritwo(baseacivity, uri);

                } catch (IOException e) {
                }

                if (mediaFile != null) {
                    // Adds the file to the full list, the document subset and medialist together,
                    // which keeps the alignment onUpImage needs.
                    priclist.add(mediaFile);
                    photolist.add(mediaFile);
                    medialist.add(new FileBean(mediaFile.getAbsolutePath(), mediaFile.getName(), FileUtils.getFileType(mediaFile),FileUtils.getFileSize(mediaFile)));
                    installPhotoAdapter.updataList(priclist);
                }
            }
        }
    }

}
