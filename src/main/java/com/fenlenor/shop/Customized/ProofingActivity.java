/*
 * Lets a merchant submit proofing details for a customized order: a proofing time, attached files
 * and a remark. On start it reads the order number from the intent, shows it, and requests the
 * order detail only to learn next_workflow, which later sets the confirmation popup's height and
 * wording. Files come from the media picker (addVouch) or the system document picker
 * (onActivityResult), and both append to priclist and medialist in the same order, so index i
 * names the same file in each. Confirming uploads every file at once with OkHttp and writes each
 * returned file token into the matching FileBean. Only when the success counter reaches
 * priclist.size() is the form posted; on success the activity sets RESULT_OK and finishes.
 */
package com.fenlenor.shop.Customized;

import com.luck.picture.lib.entity.LocalMedia;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.luck.picture.lib.basic.PictureSelectionModel;

import app.net.HttpRequest;

import com.google.gson.JsonElement;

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
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Customized.Adapter.ProofingPhotoAdapter;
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

public class ProofingActivity extends Baseacivity {
    /**
     * Request code for the document picker started by openFilePicker; onActivityResult acts only
     * on results that carry it.
     */
    private static final int READ_REQUEST_CODE = 4;
    private ClipboardManager clipboardManager;
    /**
     * Preset handed to the time picker: the current time when no time is shown yet, otherwise the
     * text already in tx_making_time.
     */
    private String currentTime;
    EditText edi_proofing_mark;
    LinearLayout lin_cust_copy;
    LinearLayout lin_proofing_sure;
    /**
     * Workflow step code read from the order detail; it stays null until that request succeeds,
     * and onNextpupo reads it to choose the popup size and message.
     */
    private String next_workflow;
    private String ordersn;
    /**
     * Remaining picker capacity, computed in addVouch as 5 minus the files already chosen and
     * passed as the picker's maximum.
     */
    private int photo_num;
    private PopupWindow popupWindow;
    private ProofingPhotoAdapter proofingPhotoAdapter;
    private String proofing_remark;
    private String proofing_time;
    RecyclerView recy_making;
    RelativeLayout rela_making_time;
    RelativeLayout rela_proofing_back;
    TextView tx_cust_code;
    TextView tx_making_time;
    /**
     * Number of uploads answered with errcode 200 in the current submission; reset to 0 on confirm
     * and compared with priclist.size() to decide when to post the form.
     */
    private int uploadsSuccessfulNumber;
    /**
     * Files to upload and to show in the grid; its order is the index used by delVouch, onUpImage
     * and medialist.
     */
    private ArrayList<File> priclist = new ArrayList<>();
    /**
     * Files added through the media picker; delVouch removes the first entry whose name matches
     * the deleted file.
     */
    private ArrayList<File> filelist = new ArrayList<>();
    /**
     * Files added through the document picker; delVouch removes the first same-named entry here as
     * well.
     */
    private ArrayList<File> photolist = new ArrayList<>();
    /**
     * Upload metadata sent as proofing_attach JSON; entry i describes priclist entry i, and its
     * url is filled with the upload's file token.
     */
    private ArrayList<FileBean> medialist = new ArrayList<>();

    @Override // com.fenlenor.shop.Base.Baseacivity
    public int setLayout() {
        return R.layout.activity_proofing;
    }

    @Override // com.fenlenor.shop.Base.Baseacivity
    public void initDatas() {
        this.rela_proofing_back = findViewById(R.id.rela_proofing_back);
        this.tx_cust_code = findViewById(R.id.tx_cust_code);
        this.lin_cust_copy = findViewById(R.id.lin_cust_copy);
        this.rela_making_time = findViewById(R.id.rela_making_time);
        this.tx_making_time = findViewById(R.id.tx_making_time);
        this.recy_making = findViewById(R.id.recy_making);
        this.edi_proofing_mark = findViewById(R.id.edi_proofing_mark);
        this.lin_proofing_sure = findViewById(R.id.lin_proofing_sure);
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Three columns per row; nested scrolling is turned off on the RecyclerView itself.
        this.recy_making.setLayoutManager(new GridLayoutManager(this.baseacivity, 3));
        this.recy_making.setHasFixedSize(true);
        this.recy_making.setNestedScrollingEnabled(false);
        ProofingPhotoAdapter proofingPhotoAdapter = new ProofingPhotoAdapter(this.baseacivity);
        this.proofingPhotoAdapter = proofingPhotoAdapter;
        proofingPhotoAdapter.updataList(null);
        this.recy_making.setAdapter(this.proofingPhotoAdapter);
    }

    @Override // com.fenlenor.shop.Base.Baseacivity
    public void processLogic() {
        // The order number from the launching intent keys both the detail request and the final
        // submission, and is also the text that gets copied.
        String stringExtra = getIntent().getStringExtra("ordersn");
        this.ordersn = stringExtra;
        this.tx_cust_code.setText(stringExtra);
        // The detail request is asynchronous, so next_workflow may still be null if the user
        // confirms before it returns.
        onCustOrderDetails();
        onClick();
    }

    private void onClick() {
        this.rela_proofing_back.setOnClickListener(this::onBackClick);
        this.lin_cust_copy.setOnClickListener(this::onCopyClick);
        this.rela_making_time.setOnClickListener(this::onMakingTimeClick);
        this.lin_proofing_sure.setOnClickListener(this::onSureClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCopyClick(View view) {
        // Acts only when IsClickUtils.ischeck() returns true; the clipboard gets the order number
        // behind a fixed label.
        if (IsClickUtils.ischeck()) {
            ToastUtil.show(this.baseacivity, "复制成功");
            this.clipboardManager.setPrimaryClip(ClipData.newPlainText("text", "订单编号：" + this.ordersn));
        }
    }

    private void onMakingTimeClick(View view) {
        if (IsClickUtils.ischeck()) {
            // When no time is shown yet, the picker starts at the current time in the yyyy年MM月dd日
            // HH:mm pattern; otherwise it reopens at the earlier choice.
            if (this.tx_making_time.getText().toString().isEmpty()) {
                this.currentTime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(System.currentTimeMillis()));
            } else {
                this.currentTime = this.tx_making_time.getText().toString();
            }
            selectTimeUtil selecttimeutil = new selectTimeUtil(this.baseacivity);
            selecttimeutil.showDateDialog("选择时间", new boolean[]{true, true, true, true, true, false}, "yyyy-MM-dd HH:mm", this.currentTime);
            selecttimeutil.setOnTimeCallback(new selectTimeUtil.onTimeCallback() {
                @Override // com.fenlenor.shop.Utils.selectTimeUtil.onTimeCallback
                public void onTimeSelect(String str) {
                    // Converts the picked string to dash form and adds seconds: a value shaped
                    // like Y年M月D日 HH:mm becomes Y-M-D HH:mm:00.
                    ProofingActivity.this.tx_making_time.setText(str.replace("年", "-").replace("月", "-").replace("日", "") + ":00");
                }
            });
        }
    }

    private void onSureClick(View view) {
        // The statistics event is recorded before validation, so every tap counts, including taps
        // that fail validation.
        StatisticsBase.insertData("商家提交打样信息");
        this.proofing_time = this.tx_making_time.getText().toString();
        this.proofing_remark = this.edi_proofing_mark.getText().toString();
        // Checks run in order: time, then at least one file, then remark; the first failure shows
        // a toast and stops, and only a complete form opens the confirmation popup.
        if (this.proofing_time.isEmpty()) {
            ToastUtil.show(this.baseacivity, "请选择打样时间");
        } else if (this.priclist.isEmpty()) {
            ToastUtil.show(this.baseacivity, "请上传打样信息");
        } else if (this.proofing_remark.isEmpty()) {
            ToastUtil.show(this.baseacivity, "请输入打样备注");
        } else {
            onNextpupo();
        }
    }

    /**
     * Undoes the dimming set in onNextpupo: alpha back to 1.0 and flag 2, the value of
     * FLAG_DIM_BEHIND, cleared.
     */
    public void onPopupDismiss(WindowManager.LayoutParams attributes) {
        attributes.alpha = 1.0f;
        getWindow().clearFlags(2);
        getWindow().setAttributes(attributes);
    }

    private void onCustOrderDetails() {
        // Requests the order detail but keeps only next_workflow; a JSON parse error is swallowed
        // and leaves the field unchanged.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ordersn", this.ordersn); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_detail;
        builder.params = hashMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement json) {
                return json.toString();
            }

            @Override // com.fenlenor.shop.Base.BaseHttpCallBack
            public void onSucess(String str) {
                try {
                    ProofingActivity.this.next_workflow = Utils.getStrVal(new JSONObject(str), "next_workflow");
                } catch (JSONException unused) {
                }
            }

            @Override // com.fenlenor.shop.Base.BaseHttpCallBack
            public void error(String str, int i) {
                // When getAPNType is non-zero and the network is connected, codes 10101 and 401
                // show an expired-session toast and open LoginActivity, and any other code shows
                // the server message; otherwise a generic network-error toast is shown.
                if (NetStateUtils.getAPNType(ProofingActivity.this.baseacivity) != 0 && NetStateUtils.isNetworkConnected(ProofingActivity.this.baseacivity)) {
                    if (i == 10101 || i == 401) {
                        ToastUtil.show(ProofingActivity.this.baseacivity, "账号已失效，请重新登录");
                        ProofingActivity.this.startActivity(new Intent(ProofingActivity.this.baseacivity, LoginActivity.class));
                        return;
                    }
                    ToastUtil.show(ProofingActivity.this.baseacivity, str);
                    return;
                }
                ToastUtil.show(ProofingActivity.this.baseacivity, "网络异常，请稍后再试");
            }
        });
    }

    private void onNextpupo() {
        PopupWindow popupWindow;
        View inflate = LayoutInflater.from(this.baseacivity).inflate(R.layout.popu_send, null, false);
        // The popup is 270×200 dp when next_workflow is "11" and 270×170 dp for any other value,
        // null included.
        if ("11".equals(this.next_workflow)) {
            DensityUtils densityUtils = new DensityUtils();
            int dip2px = DensityUtils.dip2px(this.baseacivity, 270.0f);
            DensityUtils densityUtils2 = new DensityUtils();
            popupWindow = new PopupWindow(inflate, dip2px, DensityUtils.dip2px(this.baseacivity, 200.0f));
        } else {
            DensityUtils densityUtils3 = new DensityUtils();
            int dip2px2 = DensityUtils.dip2px(this.baseacivity, 270.0f);
            DensityUtils densityUtils4 = new DensityUtils();
            popupWindow = new PopupWindow(inflate, dip2px2, DensityUtils.dip2px(this.baseacivity, 170.0f));
        }
        this.popupWindow = popupWindow;
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        this.popupWindow.setContentView(inflate);
        this.popupWindow.setOutsideTouchable(false);
        // Dims the activity to 0.5 alpha while the popup shows; the dismiss listener passes this
        // same attributes object to onPopupDismiss, so both cancel and confirm restore it.
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);
        LinearLayout linearLayout = inflate.findViewById(R.id.lin_launch_cancle);
        LinearLayout linearLayout2 = inflate.findViewById(R.id.lin_launch_sure);
        TextView textView = inflate.findViewById(R.id.tx_send_title);
        TextView textView2 = inflate.findViewById(R.id.tx_lauch);
        TextView textView3 = inflate.findViewById(R.id.tx_determine);
        textView.setText("温馨提示");
        // Codes "8" and "11" get the final-step message; other codes are mapped to the name of the
        // next step, and an unknown or null code leaves the quotes empty.
        if ("8".equals(this.next_workflow) || "11".equals(this.next_workflow)) {
            textView2.setText("提交后测量信息将同步到用户端;\n当前已是最终流程，确认提交？\n\n提交后请尽快联系用户验收，感谢配合。");
        } else {
            // For example, next_workflow "3" puts 报价 between the quotes, and "12" puts 发货.
            textView2.setText("提交后测量信息将同步到用户端;\n订制流程将继续流转到“" + ("1".equals(this.next_workflow) ? "下单" : "2".equals(this.next_workflow) ? "测量" : "3".equals(this.next_workflow) ? "报价" : "4".equals(this.next_workflow) ? "打样" : "5".equals(this.next_workflow) ? "付款" : "6".equals(this.next_workflow) ? "生产" : "7".equals(this.next_workflow) ? "安装" : "9".equals(this.next_workflow) ? "增项" : "12".equals(this.next_workflow) ? "发货" : "") + "”确认提交？");
        }
        textView3.setText("确定");
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ProofingActivity.this.popupWindow.dismiss();
            }
        });
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Confirm dismisses the popup, resets the counter, shows the loader and starts one
                // upload per index; the uploads run concurrently, so the counter, not call order,
                // decides when the form is posted.
                ProofingActivity.this.popupWindow.dismiss();
                ProofingActivity.this.uploadsSuccessfulNumber = 0;
                ProofingActivity.this.showloading();
                for (int i = 0; i < ProofingActivity.this.priclist.size(); i++) {
                    ProofingActivity.this.onUpImage(i);
                }
            }
        });
        this.popupWindow.setOnDismissListener(() -> onPopupDismiss(attributes));
        // The popup is centered on screen with no offset.
        this.popupWindow.showAtLocation(LayoutInflater.from(this.baseacivity).inflate(R.layout.activity_proofing, null), Gravity.CENTER, 0, 0);
    }

    private void onProofingShop() {
        // Posts order number, proofing time, remark and, when medialist is non-empty, the Gson
        // JSON of medialist as proofing_attach.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ordersn", this.ordersn);
        hashMap.put("proofing_time", this.proofing_time);
        if (this.medialist.size() > 0) {
            hashMap.put("proofing_attach", new Gson().toJson(this.medialist));
        }
        hashMap.put("proofing_remark", this.proofing_remark); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_proofing;
        builder.params = hashMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement json) {
                return json.toString();
            }

            @Override // com.fenlenor.shop.Base.BaseHttpCallBack
            public void onSucess(String str) {
                // Success hides the loader, shows a toast, sets RESULT_OK and closes the screen.
                ProofingActivity.this.loadDiss();
                ToastUtil.show(ProofingActivity.this.baseacivity, "提交成功");
                // RESULT_OK tells the caller that the proofing info was submitted.
                ProofingActivity.this.setResult(RESULT_OK);
                ProofingActivity.this.finish();
            }

            @Override // com.fenlenor.shop.Base.BaseHttpCallBack
            public void error(String str, int i) {
                // Errors hide the loader first, then follow the same session and network rules as
                // the detail request.
                ProofingActivity.this.loadDiss();
                if (NetStateUtils.getAPNType(ProofingActivity.this.baseacivity) != 0 && NetStateUtils.isNetworkConnected(ProofingActivity.this.baseacivity)) {
                    if (i == 10101 || i == 401) {
                        ToastUtil.show(ProofingActivity.this.baseacivity, "账号已失效，请重新登录");
                        ProofingActivity.this.startActivity(new Intent(ProofingActivity.this.baseacivity, LoginActivity.class));
                        return;
                    }
                    ToastUtil.show(ProofingActivity.this.baseacivity, str);
                    return;
                }
                ToastUtil.show(ProofingActivity.this.baseacivity, "网络异常，请稍后再试");
            }
        });
    }

    // Uploads one selected file; once every file is uploaded, the proofing info is submitted.
    private void onUpImage(final int i) {
        // Each upload builds its own client with 60-second connect, read and write timeouts.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(60L, unit);
        OkHttpClient client = clientBuilder.readTimeout(60L, unit).writeTimeout(60L, unit).build();
        // The part's content type comes from judgeType on the file path: "a.jpg" gives image/jpeg,
        // while an unknown extension falls back to application/octet-stream.
        RequestBody fileBody = RequestBody.create(MediaType.parse(judgeType(this.priclist.get(i).getPath())), this.priclist.get(i));
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        // The form carries the file under the part name "file", plus a device_source field set to
        // "mall" by the loop below.
        bodyBuilder.addPart(MultipartBody.Part.createFormData("file", this.priclist.get(i).getName(), fileBody));
        bodyBuilder.build();
        HashMap<String, String> params = new HashMap<>();
        params.put("device_source", "mall");
        for (String key : params.keySet()) {
            bodyBuilder.addFormDataPart(key, params.get(key));
        }
        // Image files go to the UploadImage service and all other files to UploadFile, passed as a
        // query string on UploadURL.
        String service = FileUtils.isImageFile(this.priclist.get(i)) ? "?service=App.Oss.UploadImage" : "?service=App.Oss.UploadFile";
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(BaseUrl.UploadURL + service);
        requestBuilder.method("POST", bodyBuilder.build());
        // The stored login token from shared preferences is sent unchanged in the Authorization
        // header.
        String token = MyApplication.tjhdshop.getString("token", "");
        client.newCall(requestBuilder.header("Authorization", token).build()).enqueue(new Callback() {
            @Override // okhttp3.Callback
            public void onFailure(Call call, IOException iOException) {
                // A transport failure hides the loader and shows the exception text on the UI
                // thread; the counter then cannot reach the total, so the form is not posted for
                // this attempt.
                ProofingActivity.this.loadDiss();
                ProofingActivity.this.runOnUiThread(() -> ToastUtil.show(ProofingActivity.this.baseacivity, iOException.toString()));
            }

            @Override // okhttp3.Callback
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as BaseResponse; errcode 200 means success, and its data is
                // parsed as UploadBean to get the file token.
                BaseResponse baseResponse = new Gson().fromJson(response.body().string(), BaseResponse.class);
                if (baseResponse.getErrcode() == 200) {
                    String file_token = new Gson().fromJson(baseResponse.getData(), UploadBean.class).getFile_token();
                    // The token goes to the medialist entry with the same index as the uploaded
                    // file, which relies on the two lists staying aligned.
                    ProofingActivity.this.medialist.get(i).setUrl(file_token);
                    boolean allDone;
                    // OkHttp calls back on worker threads, so the increment and comparison share
                    // the activity lock; only the callback that makes the count equal the list
                    // size posts the form, e.g. the third success when three files are queued.
                    synchronized (ProofingActivity.this) {
                        ProofingActivity.this.uploadsSuccessfulNumber++;
                        allDone = ProofingActivity.this.uploadsSuccessfulNumber == ProofingActivity.this.priclist.size();
                    }
                    if (allDone) {
                        ProofingActivity.this.onProofingShop();
                    }
                } else {
                    // Any other errcode hides the loader and shows an upload-failed toast; the
                    // form is not posted.
                    ProofingActivity.this.loadDiss();
                    ProofingActivity.this.runOnUiThread(() -> ToastUtil.show(ProofingActivity.this.baseacivity, "上传失败，请稍后再试"));
                }
            }
        });
    }

    private static String judgeType(String str) {
        // Maps the file name's extension through the JDK's file name map, falling back to the
        // generic binary type when no mapping exists.
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(str);
        return contentTypeFor == null ? "application/octet-stream" : contentTypeFor;
    }

    public void delVouch(int i) {
        // Removes the file at grid position i: first the first same-named entry from filelist and
        // from photolist, then index i from priclist and medialist so they stay aligned, and
        // finally refreshes the grid. The name is read from priclist, so these searches must run
        // before priclist.remove(i).
        int i2 = 0;
        while (true) {
            if (i2 >= this.filelist.size()) {
                break;
            } else if (this.priclist.get(i).getName().equals(this.filelist.get(i2).getName())) {
                this.filelist.remove(i2);
                break;
            } else {
                i2++;
            }
        }
        int i3 = 0;
        while (true) {
            if (i3 >= this.photolist.size()) {
                break;
            } else if (this.priclist.get(i).getName().equals(this.photolist.get(i3).getName())) {
                this.photolist.remove(i3);
                break;
            } else {
                i3++;
            }
        }
        this.priclist.remove(i);
        this.medialist.remove(i);
        this.proofingPhotoAdapter.updataList(this.priclist);
    }

    public void addVouch(final int i) {
        // Room left under the five-file limit: with two files already chosen, the picker allows
        // three more.
        this.photo_num = 5 - this.priclist.size();
        // The explanation window is shown before the permission request and dismissed in both the
        // denied and granted callbacks.
        TopWindowUtils.show(this.baseacivity, "相机、存储权限使用说明:", "示例商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。拒绝或取消授权不影响使用其他服务");
        XXPermissions permissionRequest = XXPermissions.with(this.baseacivity);
        permissionRequest.permission("android.permission.READ_MEDIA_AUDIO");
        permissionRequest.permission("android.permission.READ_MEDIA_IMAGES");
        permissionRequest.permission("android.permission.READ_MEDIA_VIDEO");
        permissionRequest.permission("android.permission.WRITE_EXTERNAL_STORAGE");
        permissionRequest.request(new OnPermissionCallback() {
            @Override // com.hjq.permissions.OnPermissionCallback
            public void onDenied(List<String> list, boolean doNotAskAgain) {
                ProofingActivity.this.hideInput();
                ToastUtil.show(ProofingActivity.this.baseacivity, "权限获取失败");
                TopWindowUtils.dismiss();
            }

            @Override // com.hjq.permissions.OnPermissionCallback
            public void onGranted(List<String> list, boolean allGranted) {
                // The picker opens only when every requested permission is granted; a partial
                // grant shows a toast and opens the permission settings screen with the returned
                // list.
                if (allGranted) {
                    PictureSelector selector = PictureSelector.create(ProofingActivity.this.baseacivity);
                    PictureSelectionModel pictureSelectionBuilder = new PictureSelectionModel(selector, 1);
                    pictureSelectionBuilder.setImageEngine(GlideEngine.createGlideEngine());
                    pictureSelectionBuilder.setMaxSelectNum(ProofingActivity.this.photo_num);
                    pictureSelectionBuilder.forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onResult(ArrayList<LocalMedia> arrayList) {
                            // Each picked item adds a File to priclist and filelist and a FileBean
                            // with path, name and extension: "/x/y/pic.png" gives name "pic.png"
                            // and type "png". With no dot, lastIndexOf returns -1, so the
                            // extension is the whole path, and a failure inside either try leaves
                            // an empty string.
                            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                                ProofingActivity.this.priclist.add(new File(arrayList.get(i2).getRealPath()));
                                ProofingActivity.this.filelist.add(new File(arrayList.get(i2).getRealPath()));
                                String str = "";
                                try {
                                    str = arrayList.get(i2).getRealPath().substring(arrayList.get(i2).getRealPath().lastIndexOf(".") + 1);
                                } catch (Exception unused) {
                                }
                                String str2 = "";
                                try {
                                    str2 = arrayList.get(i2).getRealPath().substring(arrayList.get(i2).getRealPath().lastIndexOf("/") + 1, arrayList.get(i2).getRealPath().length());
                                } catch (Exception unused2) {
                                }
                                ProofingActivity.this.medialist.add(new FileBean(arrayList.get(i2).getRealPath(), str2, str, reportActivity.getFileLength(arrayList.get(i2).getRealPath())));
                            }
                            // The grid is refreshed once, after all picked items have been
                            // appended.
                            ProofingActivity.this.proofingPhotoAdapter.updataList(ProofingActivity.this.priclist);
                        }
                    });
                } else {
                    ToastUtil.show(ProofingActivity.this.baseacivity, "获取部分权限成功，但部分权限未正常授予");
                    XXPermissions.startPermissionActivity(ProofingActivity.this.baseacivity, list);
                }
                TopWindowUtils.dismiss();
            }
        });
    }

    public void hideInput() {
        // Hides the soft keyboard using the decor view's window token, and does nothing when the
        // window has no decor view yet.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View peekDecorView = getWindow().peekDecorView();
        if (peekDecorView != null) {
            inputMethodManager.hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
        }
    }

    public void initBottom(final int i) {
        // Builds a one-item bottom menu whose entry leads to addVouch.
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        ArrayList<MenuItem> arrayList = new ArrayList<>();
        MenuItem menuItem = new MenuItem();
        menuItem.setText("拍照/选择照片");
        menuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem) {
            @Override // com.fenlenor.shop.Yunxin.util.bottom_menu.MenuItemOnClickListener
            public void onClickMenuItem(View view, MenuItem menuItem2) {
                if (IsClickUtils.ischeck()) {
                    // Refuses when five files are already chosen; this matches the 5 used to
                    // compute photo_num in addVouch.
                    if (ProofingActivity.this.priclist.size() >= 5) {
                        ToastUtil.show(ProofingActivity.this.baseacivity, "最多选择5张图片");
                    } else {
                        ProofingActivity.this.addVouch(i);
                    }
                }
            }
        });
        arrayList.add(menuItem);
        bottomMenuFragment.setMenuItems(arrayList);
        bottomMenuFragment.show(this.baseacivity.getFragmentManager(), "BottomMenuFragment");
    }

    public void openFilePicker() {
        // Opens the system document picker for any openable file type; the result returns through
        // onActivityResult with READ_REQUEST_CODE.
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        startActivityForResult(intent, READ_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick or a missing intent is ignored.
        if (requestCode == READ_REQUEST_CODE && resultCode == RESULT_OK && intent != null) {
            Uri data = intent.getData();
            File file = null;
            try {
                // Converts the returned Uri to a File; an IOException leaves file null, so nothing
                // is added.
                file = FileUtils.getFileFromUritwo(this.baseacivity, data);
            } catch (IOException unused) {
            }
            if (file != null) {
                // Appends the file to priclist and photolist and its FileBean to medialist, in the
                // same order as the picker path, so the indices stay aligned.
                this.priclist.add(file);
                this.photolist.add(file);
                this.medialist.add(new FileBean(file.getAbsolutePath(), file.getName(), FileUtils.getFileType(file), FileUtils.getFileSize(file)));
                this.proofingPhotoAdapter.updataList(this.priclist);
            }
        }
    }
}
