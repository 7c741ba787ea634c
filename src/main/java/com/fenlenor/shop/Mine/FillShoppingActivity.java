/*
 * Runs a screen where the user fills in a return or after-sales description and attaches up to
 * three voucher images, some possibly prefilled from an "auditlist" intent extra. On submit it
 * checks the text and image list, then fills medialist: server images add their stored path
 * directly, and local files are uploaded one at a time with OkHttp, each success adding the
 * returned file token. Whichever addition makes medialist as long as priclist sends the feedback
 * request, which on success returns RESULT_OK and closes the screen. addVouch and delVouch change
 * priclist and refresh the grid adapter.
 */
package com.fenlenor.shop.Mine;

import app.net.HttpRequest;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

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

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.FillVoucherAdapter;
import com.fenlenor.shop.Mine.Bean.AfterDetailBean;
import com.fenlenor.shop.Mine.Bean.UploadBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;

import com.luck.picture.lib.basic.PictureSelectionModel;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.hjq.permissions.XXPermissions;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.fenlenor.shop.Utils.SpaceItemDecoration;

/**
 * 填写退货
 */
@SuppressWarnings("all")
public class FillShoppingActivity extends Baseacivity {

    private RelativeLayout relaFillshopBack;//返回
    private EditText ediRefundReason;//退款描述
    private Button butRefund;//提交
    private RecyclerView recyFillVouchers;//退款凭证列表

    private FillVoucherAdapter fillVoucherAdapter;//退款凭证适配器

    private String afs_id;//退款/售后编号
    /**
     * Voucher images shown in the grid: files built from prefilled server paths plus files picked
     * from the gallery. Its size caps how many more may be picked (3 minus size) and is the target
     * medialist must reach before feedback is sent.
     */
    private ArrayList<File> priclist=new ArrayList<>();
    /**
     * Rebuilt on each submit with one entry per voucher, a server path or an upload token. Upload
     * entries arrive in completion order, not priclist order.
     */
    private ArrayList<String> medialist=new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_fill_shop;
    }

    @Override
    public void initDatas() {
        hideInput();
        relaFillshopBack = findViewById(R.id.rela_fillshop_back);
        ediRefundReason = findViewById(R.id.edi_refund_reason);
        butRefund = findViewById(R.id.but_refund);
        recyFillVouchers = findViewById(R.id.recy_fill_vouchers);
        /*退款凭证*/
        GridLayoutManager manager = new GridLayoutManager(FillShoppingActivity.this,
                3);
        // Three images per row, as set by the GridLayoutManager above.
        recyFillVouchers.setLayoutManager(manager);
        recyFillVouchers.addItemDecoration(new SpaceItemDecoration(15));
        recyFillVouchers.setHasFixedSize(true);
        recyFillVouchers.setNestedScrollingEnabled(false);

        fillVoucherAdapter=new FillVoucherAdapter(this);
        // The adapter starts with null and gets priclist only further down, when the intent
        // carries audit entries.
        fillVoucherAdapter.updataList(null);
        recyFillVouchers.setAdapter(fillVoucherAdapter);

        Intent intent=getIntent();
        afs_id=intent.getStringExtra("afs_id");
        // Each audit value is either a bracketed list of quoted image paths or plain text for the
        // description. If several are plain text, the last one is the text kept in the box.
        List<AfterDetailBean.FeedbackInfo> auditlist= (List<AfterDetailBean.FeedbackInfo>) intent.getSerializableExtra("auditlist");
        if(auditlist.size()>0){
            for (int i=0; i<auditlist.size(); i++) {
                if(auditlist.get(i).getVal().startsWith("[")){
                   // Worked example: the value ["a.jpg","b.jpg"] loses its brackets, giving
                   // "a.jpg","b.jpg", and the comma split yields "a.jpg" and "b.jpg" with their
                   // quotes still on.
                   List<String> list= Arrays.asList(auditlist.get(i).getVal().substring(1, auditlist.get(i).getVal().length()-1).split(","));
                    for (int j = 0; j < list.size(); j++) {
                        // The quotes are cut from each piece, so "a.jpg" becomes a File at
                        // BaseUrl.PictureURL + a.jpg.
                        priclist.add(new File(BaseUrl.PictureURL+list.get(j).substring(1, list.get(j).length()-1)));
                    }
                }else{
                    ediRefundReason.setText(auditlist.get(i).getVal());
                }
            }

            // priclist reaches the adapter only when the audit list is not empty.
            fillVoucherAdapter.updataList(priclist);
        }
    }


    @Override
    public void processLogic() {
        onClick();
    }

    //监听
    private void onClick() {
        // 返回
        relaFillshopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 提交
        butRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared on each tap so the size check counts only entries from this submit.
                medialist.clear();
                // Only an exactly empty description is rejected; text that is only spaces passes.
                if (ediRefundReason.getText().toString().equals("")) {
                    ToastUtil.show(FillShoppingActivity.this, "请填写退回描述信息");
                    return;
                }if (priclist.size()==0) {
                    ToastUtil.show(FillShoppingActivity.this, "请上传退回凭证");
                    return;
                }for (int i = 0; i < priclist.size(); i++) {
                    // Paths built from auditlist start with BaseUrl.PictureURL (a File keeps one
                    // slash of its "//") and are not uploaded again; only the part after it is
                    // sent. Other paths are local picks and go through onUpImage.
                    if (priclist.get(i).getPath().startsWith("https:")) {
                        medialist.add(priclist.get(i).getPath().substring(BaseUrl.PictureURL.length() - 1, priclist.get(i).getPath().length()));

                        // Checked on each remote entry, so if every voucher is remote the feedback
                        // goes out once, at the last one. With mixed vouchers, the last addition,
                        // here or in an upload callback, sends it.
                        if(medialist.size()==priclist.size()){
                            onToFeedback();
                        }
                    }else{
                        // The upload is asynchronous; the loop goes on without waiting for it.
                        onUpImage(i);
                    }
                }
            }
        });
    }

    private void onToFeedback() {
        HashMap<String, String> params=new HashMap();
        params.put("device_source", "mall");
        params.put("afs_id", afs_id);
        params.put("content",ediRefundReason.getText().toString());
        // Images are sent as one JSON array string, e.g. ["a.jpg","tok1"].
        params.put("imgs",new Gson().toJson(medialist));

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.ToFeedback;
        builder.params = params;
        builder.method=1;
        builder.headers= HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        // The reply is parsed as a list of strings, but success only shows a toast, sets RESULT_OK
        // and closes.
        httpRequest.send(new BaseHttpCallBack<List<String>>() {
            @Override
            public void onSucess(List<String> data) {
                ToastUtil.show(FillShoppingActivity.this, "上传成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public List<String> convert(JsonElement body) {
                return new Gson().fromJson(body, new TypeToken<List<String>>(){}.getType());
            }

            @Override
            public void error(String msg, int code) {
                // Connectivity is checked first, so with no network the server code and message
                // are not shown.
                if(NetStateUtils.getAPNType(FillShoppingActivity.this)==0 || !NetStateUtils.isNetworkConnected(FillShoppingActivity.this)){
                    ToastUtil.show(FillShoppingActivity.this,"网络异常，请稍后再试");
                }else{
                    // Codes 10101 and 401 open the login screen; this activity is not finished and
                    // stays on the back stack.
                    if(code==10101 || code==401){
                        ToastUtil.show(FillShoppingActivity.this,"账号已失效，请重新登录");
                        startActivity(new Intent(FillShoppingActivity.this, LoginActivity.class));
                    }else{
                        ToastUtil.show(FillShoppingActivity.this,msg);
                    }
                }
            }

        });
    }

    //图片上传
    private void onUpImage(int position) {
        // A new client is built for each image, with 60-second connect and write timeouts; the
        // read timeout keeps OkHttp's default.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(60L, unit);
        OkHttpClient okHttpClient = clientBuilder.writeTimeout(60L, unit).build();
        String filePath = priclist.get(position).getPath();
        String fileType = judgeType(filePath);
        // The MIME type is guessed from the path's extension by judgeType.
        RequestBody fileBody = RequestBody.create(MediaType.parse(fileType), priclist.get(position));

        MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
        multiBuilder.setType(MultipartBody.FORM);
        multiBuilder.addPart(MultipartBody.Part.createFormData("file", priclist.get(position).getName(), fileBody));
        multiBuilder.build();

//        add提交的参数
        HashMap<String, String> parms = new HashMap<>();
        parms.put("device_source", "mall");
        // Adds device_source as a plain form field next to the file part.
        Set<String> mapKey = parms.keySet();
        for (String s : mapKey) {
            multiBuilder.addFormDataPart(s, parms.get(s));
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(BaseUrl.UploadURL + "?service=App.Oss.UploadImage");
        requestBuilder.method("POST", multiBuilder.build());


        // Token read from the app's stored settings under "token", "" if absent, and sent as the
        // Authorization header as is.
        String token = MyApplication.tjhdshop.getString("token", "");
        okHttpClient.newCall(requestBuilder.addHeader("Authorization", token).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp runs callbacks on a background thread, so UI work is posted to the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtil.show(FillShoppingActivity.this, e.toString());
                    }
                });
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only errcode 200 goes on to read the upload result; other codes add nothing to
                // medialist.
                BaseResponse res = new Gson().fromJson(response.body().string(), BaseResponse.class);
                if (res.getErrcode()==200){
                    final UploadBean upbean = new Gson().fromJson(res.getData(), UploadBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // medialist is changed on the main thread, as in the click loop, so
                            // appends and the size check happen one at a time.
                            medialist.add(upbean.getFile_token());
                            if(medialist.size()==priclist.size()){
                                onToFeedback();
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 判断文件的 MIME type
     *
     * @param filePath 文件路径
     * @return MIME type
     */
    private static String judgeType(String filePath) {
        // The type comes from the JDK's file-name table, keyed by extension. A name it does not
        // list gets application/octet-stream, so the upload still has a valid media type.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(filePath);
        if (type == null)
            type = "application/octet-stream";
        return type;
    }

    /**
     * 选择凭证图片
     */
    private  final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM=1;
    public void addVouch(int position){
        // An explanation banner is shown during the request and dismissed in both the granted and
        // denied callbacks.
        TopWindowUtils.show(FillShoppingActivity.this,"相机、存储权限使用说明:","示例商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。拒绝或取消授权不影响使用其他服务");
        XXPermissions permissionRequest = XXPermissions.with(FillShoppingActivity.this);
        // All four permissions are requested together, and the gallery opens only when every one
        // of them is granted.
        permissionRequest.permission(Manifest.permission.READ_MEDIA_AUDIO);
        permissionRequest.permission(Manifest.permission.READ_MEDIA_IMAGES);
        permissionRequest.permission(Manifest.permission.READ_MEDIA_VIDEO);
        permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if(all){
                    PictureSelector pictureSelectorHost = PictureSelector.create(FillShoppingActivity.this);
                    // The picker is opened with REQUEST_CODE_CHOOSE_PHOTO_ALBUM, and its results
                    // arrive through the forResult listener below.
                    PictureSelectionModel mediaItemOrderFlowClickListener = pictureSelectorHost.openGallery(REQUEST_CODE_CHOOSE_PHOTO_ALBUM);
                    mediaItemOrderFlowClickListener.setImageEngine(GlideEngine.createGlideEngine());
                    // Worked example: with one voucher already listed, at most 3 - 1 = 2 more can
                    // be picked.
                    mediaItemOrderFlowClickListener.setMaxSelectNum(3 - priclist.size());

                    mediaItemOrderFlowClickListener.forResult(new OnResultCallbackListener<LocalMedia>() {

                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Every selected item is added.
                            for (LocalMedia media : result) {
                                // Files are built from each item's real path, so they go through
                                // onUpImage on submit instead of the server-path branch.
                                priclist.add(new File(media.getRealPath()));
                            }
                            fillVoucherAdapter.updataList(priclist);
                        }

                        @Override
                        public void onCancel() {
//                取消
                        }
                    });
                }else{
                    ToastUtil.show(FillShoppingActivity.this,"获取部分权限成功，但部分权限未正常授予");
                    // On a partial grant the library's permission settings page is opened for the
                    // permissions passed in.
                    XXPermissions.startPermissionActivity(FillShoppingActivity.this, permissions);
                }
                TopWindowUtils.dismiss();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
//未授权
                ToastUtil.show(FillShoppingActivity.this,"权限获取失败");
                TopWindowUtils.dismiss();
            }
        });
    }

    /**
     * 删除指定图片
     *
     * @param position 点击位置
     */
    public void delVouch(int position) {
        // position must be a valid index into priclist, or remove throws
        // IndexOutOfBoundsException.
        priclist.remove(position);
        fillVoucherAdapter.updataList(priclist);
    }

    //隐藏键盘
    public void hideInput(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView does not create the decor view, so if it does not exist yet nothing is
        // hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


}
