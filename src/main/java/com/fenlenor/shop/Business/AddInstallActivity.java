/*
 * Records an installation for one order: it shows the order number passed in the "ordersn" extra,
 * lets the user copy it, pick an install date, attach files and add a remark, then submits.
 * Attachments live in parallel lists, where priclist is what the grid shows and what gets
 * uploaded, and medialist holds the matching entry at the same index. Submitting checks for at
 * least one attachment and a date, then asks for confirmation. It then uploads every attachment in
 * parallel with OkHttp, and once all uploads succeed, onInstall posts the installation and
 * finishes with RESULT_OK. Gallery picks go through addVouch, document picks through initBottom,
 * openFilePicker and onActivityResult, and removals through delVouch.
 */
package com.fenlenor.shop.Business;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import com.hjq.permissions.XXPermissions;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.hjq.permissions.OnPermissionCallback;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Business.Adapter.InstallPhotoAdapter;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.UploadBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.selectTimeUtil;
import com.fenlenor.shop.Yunxin.util.FileUtils;
import com.fenlenor.shop.Yunxin.util.bottom_menu.BottomMenuFragment;
import com.fenlenor.shop.Yunxin.util.bottom_menu.MenuItem;
import com.fenlenor.shop.Yunxin.util.bottom_menu.MenuItemOnClickListener;

import app.net.HttpRequest;

import com.google.gson.Gson;

import com.luck.picture.lib.entity.LocalMedia;

import com.luck.picture.lib.config.SelectMimeType;


import com.google.gson.JsonElement;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.luck.picture.lib.basic.PictureSelectionModel;

import com.luck.picture.lib.basic.PictureSelector;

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

public class AddInstallActivity extends Baseacivity {
    private RelativeLayout rela_install_back,rela_install_time;
    private TextView tx_install_code,tx_install_time;
    private LinearLayout lin_buy_copy;
    private EditText edi_install_mark;
    private Button but_install;
    private RecyclerView recy_install_photo;
    private InstallPhotoAdapter installPhotoAdapter;
    private ClipboardManager clipboardManager;
    /**
     * Order number read from the launching intent; it is displayed, copied to the clipboard and
     * sent as the "ordersn" parameter.
     */
    private String ordersn;

    /**
     * Every attachment in display order; its indexes must stay aligned with medialist, because
     * uploads write back by index.
     */
    private ArrayList<File> priclist=new ArrayList<>();
    /**
     * Only the files picked from the gallery; its size lowers how many more images the gallery
     * picker allows.
     */
    private ArrayList<File> filelist = new ArrayList<>();
    /**
     * Only the files picked through the document picker; the "选择文件" menu refuses new picks once
     * this reaches 5.
     */
    private ArrayList<File> photolist=new ArrayList<>();
    /**
     * Same index as priclist; it holds the local path when a file is added, and each successful
     * upload overwrites that entry with the server file token.
     */
    private ArrayList<String> medialist=new ArrayList<>();
    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1;//相册
    /**
     * Uploads finished in the current submission; it is reset to 0 on confirm and compared against
     * priclist.size() to decide when to submit.
     */
    private int uploadsSuccessfulNumber;
    /**
     * Empty until a date is chosen, then stored in the converted "yyyy-MM-dd" form that is sent to
     * the server.
     */
    private String installation_date="";
    /**
     * Request code for the document picker; onActivityResult only handles results carrying this
     * code.
     */
    private static final int READ_REQUEST_CODE = 4;


    @Override
    public int setLayout() {
        return R.layout.activity_add_install;
    }

    /**
     * Binds the views and sets up a three-column photo grid; the adapter is handed null before any
     * attachment exists.
     */
    @Override
    public void initDatas() {
        rela_install_back=findViewById(R.id.rela_install_back);
        tx_install_code=findViewById(R.id.tx_install_code);
        lin_buy_copy=findViewById(R.id.lin_buy_copy);
        recy_install_photo=findViewById(R.id.recy_install_photo);
        rela_install_time=findViewById(R.id.rela_install_time);
        tx_install_time=findViewById(R.id.tx_install_time);
        edi_install_mark=findViewById(R.id.edi_install_mark);
        but_install=findViewById(R.id.but_install);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recy_install_photo.setLayoutManager(gridLayoutManager);
        recy_install_photo.addItemDecoration(new SpaceItemDecoration(5));
        recy_install_photo.setHasFixedSize(true);
        recy_install_photo.setNestedScrollingEnabled(false);
        installPhotoAdapter=new InstallPhotoAdapter(this);
        installPhotoAdapter.updataList(null);
        recy_install_photo.setAdapter(installPhotoAdapter);
    }

    @Override
    public void processLogic() {
        clipboardManager = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
        Intent intent = getIntent();
        ordersn = intent.getStringExtra("ordersn");
        tx_install_code.setText(ordersn);
        onClick();
    }

    private void onClick(){
        rela_install_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInput();
                finish();
            }
        });
        lin_buy_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.show(AddInstallActivity.this, "复制成功");
                ClipData mClipData = ClipData.newPlainText("text", ordersn);
                clipboardManager.setPrimaryClip(mClipData);
            }
        });
        rela_install_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens at today's date, formatted in the same pattern the callback
                // returns.
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                String dateString = format.format(date);
                selectTimeUtil SelectTimeUtil = new selectTimeUtil(AddInstallActivity.this);
                SelectTimeUtil.showDateDialog("选择时间", new boolean[]{true, true, true, false, false, false}, "yyyy年MM月dd日", dateString);
                SelectTimeUtil.setOnTimeCallback(new selectTimeUtil.onTimeCallback() {
                    @Override
                    public void onTimeSelect(String TimeSelect) {
                        installation_date=TimeSelect;
                        // The picked text is turned into a dash-separated date: "YYYY年MM月DD日"
                        // becomes "YYYY-MM-DD", because 年 and 月 become "-" and 日 is dropped.
                        String s=installation_date.replace("年","-").replace("月","-").replace("日","");
                        installation_date=s;
                        tx_install_time.setText(installation_date);
                    }
                });
            }
        });
        but_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission needs at least one attachment and a shown date; the date TextView is
                // only filled by the date callback, so an empty label means no date was picked.
                if(priclist.size()==0)
                {
                    ToastUtil.show(AddInstallActivity.this,"请选择安装照片");
                    return;
                }
                if(tx_install_time.getText().toString().equals("")){
                    ToastUtil.show(AddInstallActivity.this,"请选择安装时间");
                    return;
                }
                hideInput();
                onInstallPupo();
            }
        });
    }
    /**
     * Sends the installation once all uploads have succeeded; it is called from the OkHttp
     * callback of the last upload, not from the UI thread.
     */
    private void onInstall(){
        HashMap<String, Object> map = new HashMap();
        map.put("ordersn", ordersn);
        map.put("installation_date",installation_date);
        // Joins the medialist entries with commas, so three entries a, b and c become "a,b,c";
        // after uploads these entries are file tokens.
        if(medialist.size()>0)
        {
            String attach = "";
            for (int i = 0; i < medialist.size(); i++) {
                if(attach != null){
                    if(attach.equals("")){
                        attach=medialist.get(i);
                    }else {
                        attach=attach+","+medialist.get(i);
                    }
                }
            }
            map.put("attach",attach);
        }
        // The remark is sent only when the user typed something.
        if(!edi_install_mark.getText().toString().equals("")){
            map.put("remark",edi_install_mark.getText().toString());
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.installation;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(JsonElement value) {
                        return value.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        loadDiss();
                        ToastUtil.show(AddInstallActivity.this, "安装成功");
                        // RESULT_OK tells the caller that the install was recorded.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void error(String message, int code) {
                        loadDiss();
                        // With no network type or no connection, a generic network toast is shown.
                        // Otherwise codes 10101 and 401 open the login screen, and any other error
                        // shows the server message.
                        if (NetStateUtils.getAPNType(AddInstallActivity.this) != 0) {
                            if (NetStateUtils.isNetworkConnected(AddInstallActivity.this)) {
                                if (code == 10101 || code == 401) {
                                    ToastUtil.show(AddInstallActivity.this, "账号已失效，请重新登录");
                                    startActivity(new Intent(AddInstallActivity.this, LoginActivity.class));
                                } else {
                                    ToastUtil.show(AddInstallActivity.this, message);
                                }
                            } else {
                                ToastUtil.show(AddInstallActivity.this, "网络异常，请稍后再试");
                            }
                        } else {
                            ToastUtil.show(AddInstallActivity.this, "网络异常，请稍后再试");
                        }
                    }
                });
    }

    /**
     * Shows the confirmation popup and dims the activity to alpha 0.5 while it is open; the
     * dismiss listener restores it. Confirming starts one upload per attachment.
     */
    private void onInstallPupo() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popu_send, null, false);
        PopupWindow window = new PopupWindow(popupView,new DensityUtils().dip2px(this, 270), new DensityUtils().dip2px(this, 170));
        window.setContentView(popupView);
        window.setAnimationStyle(R.style.PopupcularAnim);
        window.setOutsideTouchable(false);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        LinearLayout lin_launch_cancle=popupView.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure=popupView.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title=popupView.findViewById(R.id.tx_send_title);
        TextView tx_lauch=popupView.findViewById(R.id.tx_lauch);
        TextView tx_determine=popupView.findViewById(R.id.tx_determine);
        tx_send_title.setText("确认安装？");
        tx_lauch.setText("提交后安装信息将同步到用户端；订单将流 转到“待用户验收” ");
        tx_determine.setText("确认安装");
        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                showloading();
                // The counter is reset before the loop so a repeated confirmation counts from zero
                // rather than from an earlier partial run.
                uploadsSuccessfulNumber=0;
                for(int i=0;i<priclist.size();i++){
                    onUpImage(i);
                }
            }
        });
        // Restore the window opacity once the popup closes
        window.setOnDismissListener(() -> {
            params.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        });
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_add_install, null);
        window.showAtLocation(rootView, Gravity.CENTER,0,0);
    }
    /**
     * Guesses the MIME type from the file name's extension with the JDK file-name map; a name with
     * no known extension falls back to application/octet-stream.
     */
    public static String judgeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(path);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }

    /**
     * Uploads the attachment at index i as a multipart form with a "file" part and
     * device_source=mall. It uses a new client with 60-second connect, read and write timeouts.
     * Image files go to the UploadImage service and other files to UploadFile, and the stored
     * token is sent as the Authorization header.
     */
    private void onUpImage(int i){
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(60L, unit);
        OkHttpClient okHttpClient = clientBuilder.readTimeout(60L, unit).writeTimeout(60L, unit).build();
        File file = priclist.get(i);
        RequestBody body = RequestBody.create(MediaType.get(judgeType(file.getPath())), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addPart(MultipartBody.Part.createFormData("file", file.getName(), body));
        builder.build();

        // Extra form fields are added from this map, which currently only carries device_source.
        Map<String, String> params = new HashMap<>();
        params.put("device_source", "mall");
        for (String key : params.keySet()) {
            builder.addFormDataPart(key, params.get(key));
        }

        String type = FileUtils.isImageFile(priclist.get(i))?"?service=App.Oss.UploadImage":"?service=App.Oss.UploadFile";
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(BaseUrl.UploadURL+type);
        requestBuilder.method("POST", builder.build());
        String token = MyApplication.tjhdshop.getString("token","");
        okHttpClient.newCall(requestBuilder.addHeader("Authorization", token).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure hides the loading view and shows the exception text on the UI
                // thread; the counter does not advance, so onInstall is not reached in this
                // submission.
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(AddInstallActivity.this,e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed as a BaseResponse; only errcode 200 counts as success, and
                // its data is parsed again as an UploadBean to get the file token.
                BaseResponse Base = new Gson().fromJson(response.body().string(), BaseResponse.class);
                if (Base.getErrcode() == 200) {
                    UploadBean vouch = new Gson().fromJson(Base.getData(), UploadBean.class);
                    String uri = vouch.getFile_token();
                    medialist.set(i, uri);
                    // onInstall runs only after every file in priclist has uploaded. Uploads
                    // finish asynchronously on network threads, so each token replaces the local
                    // path at its own index and the count is kept under a lock.
                    synchronized (AddInstallActivity.this) {
                        uploadsSuccessfulNumber++;
                        if (uploadsSuccessfulNumber == priclist.size()) {
                            onInstall();
                        }
                    }
                } else {
                    // A non-200 errcode hides the loading view and shows an upload-failed toast;
                    // this file is not counted.
                    loadDiss();
                    runOnUiThread(() -> ToastUtil.show(AddInstallActivity.this, "上传失败"));
                }
            }
        });
    }

    /**
     * Shows a permission explanation banner and requests media-read and external-write
     * permissions. When all are granted, it opens the image-only gallery picker, and the banner is
     * dismissed in every branch. Partial grants and denials show a toast, and partial or permanent
     * denials also open the system permission settings.
     */
    public void addVouch(int i) {
        TopWindowUtils.show(this,"相机、存储权限使用说明:","示例商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。拒绝或取消授权不影响使用其他服务");
        XXPermissions request = XXPermissions.with(this);
        request.permission(Manifest.permission.READ_MEDIA_AUDIO);
        request.permission(Manifest.permission.READ_MEDIA_IMAGES);
        request.permission(Manifest.permission.READ_MEDIA_VIDEO);
        request.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean isAll) {
                if (isAll) {
                    PictureSelector pictureSelector = PictureSelector.create(AddInstallActivity.this);
                    PictureSelectionModel selectionModel = pictureSelector.openGallery(SelectMimeType.ofImage());
                    selectionModel.setImageEngine(GlideEngine.createGlideEngine());
                    // Gallery picks are capped at five in total; with two gallery files already
                    // picked, at most three more can be chosen.
                    selectionModel.setMaxSelectNum(5-filelist.size());
                    selectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // Each picked item is appended to priclist, filelist and
                                    // medialist in the same order, keeping priclist and medialist
                                    // aligned index for index.
                                    for (int j = 0; j < result.size(); j++) {
                                        priclist.add(new File(result.get(j).getRealPath()));
                                    }
                                    for (int j = 0; j < result.size(); j++) {
                                        filelist.add(new File(result.get(j).getRealPath()));
                                    }
                                    for (int j = 0; j < result.size(); j++) {
                                        medialist.add(result.get(j).getRealPath());
                                    }
                                    // The adapter is refreshed from priclist after all three lists
                                    // grow.
                                    installPhotoAdapter.updataList(priclist);
                                }
                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    ToastUtil.show(AddInstallActivity.this, "获取部分权限成功，但部分权限未正常授予");
                    XXPermissions.startPermissionActivity(AddInstallActivity.this, permissions);
                }
                TopWindowUtils.dismiss();
            }
            @Override
            public void onDenied(List<String> permissions, boolean isNever) {
                hideInput();
                if (isNever) {
                    ToastUtil.show(AddInstallActivity.this, "被永久拒绝，请手动授予相机与读写权限");
                    XXPermissions.startPermissionActivity(AddInstallActivity.this, permissions);
                } else {
                    ToastUtil.show(AddInstallActivity.this, "权限获取失败");
                }
                TopWindowUtils.dismiss();
            }
        });
    }

    /**
     * Removes the attachment at index i. It also drops the first entry with the same file name
     * from filelist or photolist, which frees a slot under that source's cap of five.
     */
    public void delVouch(int i) {
        for (int j = 0; j < filelist.size(); j++) {
            if (priclist.get(i).getName().equals(filelist.get(j).getName())) {
                filelist.remove(j);
                break;
            }
        }
        for (int j = 0; j < photolist.size(); j++) {
            if (priclist.get(i).getName().equals(photolist.get(j).getName())) {
                photolist.remove(j);
                break;
            }
        }
        // priclist must be shortened after the two name lookups, since they read priclist.get(i);
        // medialist is removed at the same index so both lists stay aligned.
        priclist.remove(i);
        medialist.remove(i);
        installPhotoAdapter.updataList(priclist);

    }

    /**
     * peekDecorView returns null if the window has no decor view yet; in that case nothing is
     * hidden.
     */
    public void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds a two-item bottom menu: the first item opens the gallery flow through addVouch, and
     * the second requests media-read permissions and opens the document picker. Each item acts
     * only when IsClickUtils.ischeck() returns true.
     */
    public void initBottom(int position) {
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        List<MenuItem> menuItemList = new ArrayList<>();
        MenuItem menuItem = new MenuItem();
        menuItem.setText("拍照/选择照片");
        menuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                if (IsClickUtils.ischeck()){
                    addVouch(position);
                }
            }
        });
        menuItemList.add(menuItem);
        MenuItem menuItemtwo = new MenuItem();
        menuItemtwo.setText("选择文件");
        menuItemtwo.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItemtwo) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                if (IsClickUtils.ischeck()){
                    // The cap for the file picker counts only document-picked files held in
                    // photolist, not gallery picks.
                    if(photolist.size() >= 5){
                        ToastUtil.show(baseacivity,"最多选择5个文件");
                        return;
                    }
                    TopWindowUtils.show(baseacivity, "存储权限使用说明:","示例商城需要申请存储、用于选择文件。拒绝或取消授权不影响使用其他服务");
                    XXPermissions request = XXPermissions.with(baseacivity);
                    request.permission(Manifest.permission.READ_MEDIA_AUDIO);
                    request.permission(Manifest.permission.READ_MEDIA_IMAGES);
                    request.permission(Manifest.permission.READ_MEDIA_VIDEO);
                    request.request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean isAll) {
                            // The picker is opened from the grant callback without looking at
                            // isAll.
                            openFilePicker();
                            TopWindowUtils.dismiss();
                        }
                        @Override
                        public void onDenied(List<String> permissions, boolean isNever) {
                            ToastUtil.show(baseacivity, "权限获取失败");
                            TopWindowUtils.dismiss();
                        }
                    });
                }
            }
        });
        menuItemList.add(menuItemtwo);
        bottomMenuFragment.setMenuItems(menuItemList);
        bottomMenuFragment.show(baseacivity.getFragmentManager(), "BottomMenuFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (resultData != null) {
                Uri uri = resultData.getData();
                File file = null;
                try {
                    file = FileUtils.getFileFromUritwo(baseacivity, uri); // 将uri转换为文件
                } catch (IOException e) {
                }
                if(file!=null){
                    priclist.add(file);
                    photolist.add(file);
                    medialist.add(file.getAbsolutePath());
                    installPhotoAdapter.updataList(priclist);
                }
            }
        }
    }

    /**
     * Opens the system document picker for any openable file of any type; the chosen document
     * comes back through onActivityResult with READ_REQUEST_CODE.
     */
    public void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*"); // 设置类型为任意类型，如果需要特定类型可以修改
        startActivityForResult(intent, READ_REQUEST_CODE);
    }
}
