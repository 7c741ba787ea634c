/*
 * Lets the user fill in or edit return shipping details for an after-sale order, attach photos of
 * the shipping slip, and submit them. The caller's intent supplies the order id, the store's
 * return address and contact, any earlier courier name, tracking number and remark, and a JSON
 * array of photos already on the server. Two index-aligned lists hold the photos. One has URLs for
 * display, the other has the values sent to the server. Submitting first uploads every photo that
 * is still a local file, one OkHttp request per file. Once the count of ready photos reaches the
 * list size, it posts the form with the photo list as JSON.
 */
package com.fenlenor.shop.Aftersale;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import com.fenlenor.shop.Aftersale.adapter.ReturnInfoPhotoAdapter;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.UploadBean;
import com.fenlenor.shop.Mine.reportActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;

import com.luck.picture.lib.basic.PictureSelectionModel;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.hjq.permissions.XXPermissions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import app.net.HttpRequest;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public class ReturnInfoActivity extends Baseacivity {

    /**
     * Store return address, contact name and phone, read from the intent. They are shown read-only
     * and used for the clipboard text; the address is also sent on submit.
     */
    private String address;
    private String name;
    private String phone;

    /**
     * Courier name, remark and tracking number. They start from the intent and are kept current by
     * the text watchers, because onCommitInfo reads these fields, not the views.
     */
    private String return_name;
    private String return_mark;
    private String return_number;
    private ClipboardManager clipboardManager;
    RelativeLayout rela_return_back;
    LinearLayout lin_return_copy;
    TextView tx_return_address, tx_return_name, tx_return_phone;
    EditText edi_return_name, edi_return_number, edi_return_mark;
    RecyclerView recy_return_photo;
    Button but_return_info;
    private String saleid;
    private ReturnInfoPhotoAdapter returnInfoPhotoAdapter;
    /**
     * Display list for the photo grid. Each entry holds either a local file path or
     * BaseUrl.PictureURL plus a server token.
     */
    private ArrayList<FileBean> priclist = new ArrayList<>();
    /**
     * Parallel list at the same indexes as priclist, holding either the local path or the bare
     * server token; this is what gets serialized as media. Every add and remove must touch both
     * lists so their indexes stay aligned.
     */
    private ArrayList<FileBean> medialist = new ArrayList<>();
    private String photo;
    /**
     * Counts photos that are ready on the server during one submit. It is reset before each upload
     * pass and compared against medialist.size() by countUpload.
     */
    private int uploadsSuccessfulNumber;

    @Override
    public int setLayout() {
        return R.layout.activity_return_info;
    }

    @Override
    public void processLogic() {
        Intent intent = getIntent();
        saleid = intent.getStringExtra("id");
        address = intent.getStringExtra("address");
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        return_name = intent.getStringExtra("return_name");
        return_mark = intent.getStringExtra("return_mark");
        return_number = intent.getStringExtra("return_number");
        photo = intent.getStringExtra("photo");
        // A null photo extra means no earlier photos; the grid then stays on the empty list set in
        // initDatas.
        if (photo != null){
            try {
                JSONArray normspecArray = new JSONArray(photo);
                JSONObject picture;
                // 遍历图片数组
                for (int i = 0; i < normspecArray.length(); i++) {
                    // Each array element is re-parsed as an object. The same url goes into
                    // priclist with the picture host prefix and into medialist bare, so the two
                    // lists differ for these entries.
                    picture = new JSONObject(normspecArray.get(i).toString());
                    priclist.add(new FileBean(BaseUrl.PictureURL + Utils.getStrVal(picture, "url"), Utils.getStrVal(picture, "name"), Utils.getStrVal(picture, "type"), Utils.getStrVal(picture, "size")));
                    medialist.add(new FileBean(Utils.getStrVal(picture, "url"), Utils.getStrVal(picture, "name"), Utils.getStrVal(picture, "type"), Utils.getStrVal(picture, "size")));
                }
                // If parsing throws partway, entries added before the failure stay in both lists,
                // but this refresh is skipped.
                returnInfoPhotoAdapter.updataList(priclist);
            } catch (JSONException e) {
            }
        }
        
        
        // Setting text on the edit fields happens before onClik adds the watchers, so these
        // initial values do not pass through them. The fields already hold the same values from
        // the intent.
        tx_return_address.setText(address);
        tx_return_name.setText(name);
        tx_return_phone.setText(phone);
        edi_return_name.setText(return_name);
        edi_return_number.setText(return_number);
        edi_return_mark.setText(return_mark);
        //获取剪切板服务
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        onClik();
    }

    @Override
    public void initDatas() {

        rela_return_back = findViewById(R.id.rela_return_back);
        lin_return_copy = findViewById(R.id.lin_return_copy);
        tx_return_address = findViewById(R.id.tx_return_address);
        tx_return_name = findViewById(R.id.tx_return_name);
        tx_return_phone = findViewById(R.id.tx_return_phone);
        edi_return_name = findViewById(R.id.edi_return_name);
        edi_return_number = findViewById(R.id.edi_return_number);
        edi_return_mark = findViewById(R.id.edi_return_mark);
        recy_return_photo = findViewById(R.id.recy_return_photo);
        but_return_info = findViewById(R.id.but_return_info);

        // Three-column photo grid; SpaceItemDecoration(5) adds the gap between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recy_return_photo.setLayoutManager(gridLayoutManager);
        recy_return_photo.addItemDecoration(new SpaceItemDecoration(5));
        recy_return_photo.setHasFixedSize(true);
        //  设置不滚动
        recy_return_photo.setNestedScrollingEnabled(false);
        //  加载适配器
        returnInfoPhotoAdapter = new ReturnInfoPhotoAdapter(this);
        // Starts the adapter with a null list, before processLogic supplies any photos.
        returnInfoPhotoAdapter.updataList(null);
        recy_return_photo.setAdapter(returnInfoPhotoAdapter);
    }

    private void onClik() {

        rela_return_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        //复制地址
        lin_return_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(ReturnInfoActivity.this, "复制成功");
                // Copies a labelled block of store name, phone and the address as currently shown,
                // one per line. The success toast is shown before the clipboard write.
                ClipData clipData = ClipData.newPlainText("text", "收货人：" + name + "\n手机号：" + phone + "\n收货地址：" + tx_return_address.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
            }
        });

        edi_return_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                return_name = s.toString();

            }
        });
        // Shows the cursor only while the field has focus and moves it to the end of the existing
        // text on focus. The same pattern is repeated for the tracking-number and remark fields.
        edi_return_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_return_name.setCursorVisible(false);
                } else {
                    edi_return_name.setCursorVisible(true);
                    edi_return_name.setSelection(edi_return_name.getText().toString().length());
                }
            }
        });


        edi_return_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                return_number = s.toString();

            }
        });
        edi_return_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_return_number.setCursorVisible(false);
                } else {
                    edi_return_number.setCursorVisible(true);
                    edi_return_number.setSelection(edi_return_number.getText().toString().length());
                }
            }
        });


        edi_return_mark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                return_mark = s.toString();

            }
        });
        edi_return_mark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_return_mark.setCursorVisible(false);
                } else {
                    edi_return_mark.setCursorVisible(true);
                    edi_return_mark.setSelection(edi_return_mark.getText().toString().length());
                }
            }
        });
        but_return_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Blocks the confirmation dialog until at least one photo, either loaded from the
                // intent or picked, is in the list.
                if (priclist.size() == 0) {
                    ToastUtil.show(ReturnInfoActivity.this.baseacivity, "请选择物流照片");
                    return;
                }
                //埋点
                StatisticsBase.insertData("提交");
                hideInput();
                onAddPupo();
            }
        });
    }

    /**
     * Builds and shows the confirm-submit dialog; its confirm button starts the upload-then-submit
     * sequence.
     */
    private void onAddPupo() {
        // 获取PopupWindow实例
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_send, null, false);
        //控制弹框的宽度
        int width = new DensityUtils().dip2px(this, 270);
        int height = new DensityUtils().dip2px(this, 170);
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setContentView(contentView);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        // 设置点击popupwindow外屏幕其它地方不消失
        popupWindow.setOutsideTouchable(false);

        // Dims the activity window to half opacity while the dialog is open; the dismiss listener
        // below restores it.
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);

        LinearLayout lin_launch_cancle = contentView.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure = contentView.findViewById(R.id.lin_launch_sure);
        TextView txSendTitle = contentView.findViewById(R.id.tx_send_title);
        TextView txLauch = contentView.findViewById(R.id.tx_lauch);
        TextView txDetermine = contentView.findViewById(R.id.tx_determine);
        txSendTitle.setText("确认提交？");
        txLauch.setText("退货信息填写完整有助于我们快速为您处理");
        txDetermine.setText("确认");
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
                if (priclist.size() < 0) {
                    ToastUtil.show(ReturnInfoActivity.this.baseacivity, "请上传物流单图片");
                    return;
                }
                // Entries whose display URL starts with "https:" or differs from the sent URL count
                // as already on the server and are not uploaded again. Every other entry is uploaded
                // by onUpImage, which writes the returned token into both lists at the same index.
                if (priclist.size() > 0) {
                    uploadsSuccessfulNumber = 0;
                    showloading();
                    // Example with three photos where index 0 came from the intent and indexes 1
                    // and 2 were picked locally: index 0 calls countUpload and the counter becomes
                    // 1, which is not 3; indexes 1 and 2 start uploads. Each successful upload
                    // then raises the counter, and the one that reaches 3 submits. If every entry
                    // is already on the server, the last pass through this branch submits.
                    for (int i = 0; i < priclist.size(); i++) {
                        if (!priclist.get(i).getUrl().startsWith("https:") && priclist.get(i).getUrl().equals(medialist.get(i).getUrl())) {
                            onUpImage(i);
                        } else if (countUpload()) {
                            Gson jsonConverter = new Gson();
                            onCommitInfo(jsonConverter.toJson(medialist));
                        }
                    }
                } else {
                    // An empty string tells onCommitInfo to leave out the media parameter.
                    onCommitInfo("");
                }


            }
        });


        // 关闭事件
        popupWindow.setOnDismissListener(() -> applyWindowParams(this, attributes));

        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_return_info, null);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    /**
     * Posts the return info. id and return_address are always sent. Courier name, tracking number
     * and remark are sent only when non-null and non-empty. img must not be null, because isEmpty
     * is called on it.
     */
    private void onCommitInfo(String img) {
        //提交退货信息
        HashMap params = new HashMap<>(Map.of("device_source", "mall"));
        params.put("id", saleid);
        params.put("return_address", address);
        if (return_name != null && !return_name.isEmpty()) {
            params.put("express_name", return_name);
        }
        if (return_number != null && !return_number.isEmpty()) {
            params.put("express_code", return_number);
        }
        if (return_mark != null && !return_mark.isEmpty()) {
            params.put("remark", return_mark);
        }

        if (!img.isEmpty()) {
            params.put("media", img);
        }

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.orderAssreturnGoods;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement body) {
                // The response body is passed through as its JSON text; onSucess does not read it.
                return body.toString();
            }

            @Override
            public void onSucess(String result) {
                ToastUtil.show(ReturnInfoActivity.this.baseacivity, "退货申请已提交,请耐心等待！");
                // RESULT_OK lets the caller tell that the return info was submitted.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void error(final String toast, final int code) {
                loadDiss();
                // Server error text is shown only when the device reports a connection. Otherwise
                // a generic network message is shown, whatever the code.
                if (NetStateUtils.getAPNType(ReturnInfoActivity.this.baseacivity) != 0 && NetStateUtils.isNetworkConnected(ReturnInfoActivity.this.baseacivity)) {
                    // Either of these codes is handled as an expired session and opens the login
                    // screen; this activity stays open.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(ReturnInfoActivity.this.baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(ReturnInfoActivity.this.baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(ReturnInfoActivity.this.baseacivity, toast);
                    }
                } else {
                    ToastUtil.show(ReturnInfoActivity.this.baseacivity, "网络异常，请稍后再试");
                }

            }
        });

    }

    //隐藏键盘
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window decor has not been created yet, so there may be
        // no window token to hide the keyboard from.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    //添加凭证
    public void addVouch(final int position) {
        // Shows an explanation banner while the system permission prompt is up; both callbacks
        // dismiss it.
        TopWindowUtils.show(this, "相机、存储权限使用说明:", "示例商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。拒绝或取消授权不影响使用其他服务");
        XXPermissions permissionRequest = XXPermissions.with(this);
        permissionRequest.permission(Manifest.permission.READ_MEDIA_AUDIO);
        permissionRequest.permission(Manifest.permission.READ_MEDIA_IMAGES);
        permissionRequest.permission(Manifest.permission.READ_MEDIA_VIDEO);
        permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean z) {
                // z is true only when every requested permission was granted; otherwise the user
                // is sent to the app's permission settings for the ones in list.
                if (z) {
                    PictureSelectionModel pictureSelector = PictureSelector.create(ReturnInfoActivity.this).openGallery(SelectMimeType.ofImage());
                    pictureSelector.setImageEngine(GlideEngine.createGlideEngine());
                    // Caps the total at nine photos. For example, with 3 already present, up to 6
                    // more can be picked.
                    pictureSelector.setMaxSelectNum(9 - priclist.size());
                    pictureSelector.forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> arrayList) {
                            for (int i = 0; i < arrayList.size(); i++) {
                                String type = "", name;
                                try {
                                    // Extension is the text after the last dot and name is the
                                    // text after the last slash. For example, /storage/DCIM/a.jpg
                                    // gives type jpg and name a.jpg. If the path is null the
                                    // exception leaves name empty and type at its default.
                                    type = arrayList.get(i).getRealPath().substring(arrayList.get(i).getRealPath().lastIndexOf(".") + 1);
                                    name = arrayList.get(i).getRealPath().substring(arrayList.get(i).getRealPath().lastIndexOf("/") + 1, arrayList.get(i).getRealPath().length());
                                } catch (Exception e) {
                                    name = "";
                                }

                                // New picks go into both lists with the same local path, which is
                                // what marks them for upload on submit.
                                priclist.add(new FileBean(arrayList.get(i).getRealPath(), name, type, reportActivity.getFileLength(arrayList.get(i).getRealPath())));
                                medialist.add(new FileBean(arrayList.get(i).getRealPath(), name, type, reportActivity.getFileLength(arrayList.get(i).getRealPath())));
                            }
                            returnInfoPhotoAdapter.updataList(priclist);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    ToastUtil.show(ReturnInfoActivity.this, "获取部分权限成功，但部分权限未正常授予");
                    XXPermissions.startPermissionActivity(ReturnInfoActivity.this, list);
                }
                TopWindowUtils.dismiss();
            }

            @Override
            public void onDenied(List<String> list, boolean z) {
                hideInput();
                if (z) {
                    ToastUtil.show(ReturnInfoActivity.this, "被永久拒绝，请手动授予相机与读写权限");
                    XXPermissions.startPermissionActivity(ReturnInfoActivity.this, list);
                } else {
                    ToastUtil.show(ReturnInfoActivity.this, "权限获取失败");
                }
                TopWindowUtils.dismiss();
            }
        });
    }

    //删除凭证
    public void delVouch(int position) {
        priclist.remove(position);
        medialist.remove(position);
        returnInfoPhotoAdapter.updataList(priclist);

    }

    /**
     * Synchronized because it is called from the UI-thread submit loop and from OkHttp response
     * threads. Pre-increment then compare: with three photos, the third call is the one that
     * returns true, and that call is the one that submits.
     */
    private synchronized boolean countUpload() {
        return ++uploadsSuccessfulNumber == medialist.size();
    }

    /**
     * Static entry point used by the popup dismiss listener to restore full window opacity.
     */
    public static void applyWindowParams(ReturnInfoActivity activity, WindowManager.LayoutParams params) {
        activity.resetWindowAlpha(params);
    }

    private void resetWindowAlpha(WindowManager.LayoutParams attrs) {
        // Restores full opacity on the same attributes object that was dimmed. FLAG_DIM_BEHIND is
        // added again rather than cleared.
        attrs.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attrs);
    }

    //图片上传
    private void onUpImage(int i) {
        final int position = i;
        // A new client is built per upload, with 60-second connect and write timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        OkHttpClient client = builder.writeTimeout(60L, TimeUnit.SECONDS).build();
        File file;
        // medialist still holds the local path at this index, because only entries whose display
        // URL is that same path are uploaded.
        file = new File(medialist.get(position).getUrl());
        // The content type comes from the file name's extension through judgeType.
        RequestBody body = RequestBody.create(MediaType.parse(judgeType(medialist.get(position).getUrl())), file);

        MultipartBody.Builder builder1 = new MultipartBody.Builder();

        builder1.setType(MultipartBody.FORM);
        builder1.addPart(MultipartBody.Part.createFormData("file", medialist.get(position).getName(), body));

        builder1.build();

        // Extra plain form fields are sent next to the file part; currently only device_source.
        Map<String, String> mapp = new HashMap<>();
        mapp.put("device_source", "mall");
        for (Map.Entry<String, String> entry : mapp.entrySet()) {
            builder1.addFormDataPart(entry.getKey(), entry.getValue());
        }
        Request.Builder rbuilder = new Request.Builder();
        rbuilder.url(BaseUrl.UploadURL + "?service=App.Oss.UploadImage");
        rbuilder.method("POST", builder1.build());
        // The stored login token goes in the Authorization header, or an empty string if none is
        // saved.
        String token = MyApplication.tjhdshop.getString("token", "");
        client.newCall(rbuilder.header("Authorization", token).build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                // On network failure the loading indicator is closed and the exception text is
                // shown. The counter is not advanced, so this submit pass does not post the form.
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(ReturnInfoActivity.this.baseacivity, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Reads the whole body as the shared BaseResponse envelope; the upload result is
                // inside its data element.
                BaseResponse baseresponse = new Gson().fromJson(response.body().string(), BaseResponse.class);
                // Only errcode 200 replaces the local path with the file token (prefixed with
                // BaseUrl.PictureURL in priclist) and counts the upload. Submission runs once
                // every entry is on the server.
                if (baseresponse.getErrcode() == 200) {
                    UploadBean uploadBean = new Gson().fromJson(baseresponse.getData(), UploadBean.class);
                    priclist.get(position).setUrl(BaseUrl.PictureURL + uploadBean.getFile_token());
                    medialist.get(position).setUrl(uploadBean.getFile_token());
                    if (countUpload()) {

                        Gson jsonConverter = new Gson();
                        onCommitInfo(jsonConverter.toJson(medialist));
                    }

                } else {
                    // A non-200 errcode stops the loading indicator and leaves the path local, so
                    // the next submit tries this file again.
                    loadDiss();
                    runOnUiThread(() -> ToastUtil.show(ReturnInfoActivity.this.baseacivity, "图片上传失败"));
                }

            }
        });

    }

    //判断后缀
    private static String judgeType(String path) {

        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(path);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }

}
