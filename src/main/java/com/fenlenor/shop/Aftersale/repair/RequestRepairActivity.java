/*
 * Collects an after-sale repair request for one order. The order number, order type and item name
 * arrive as Intent extras, the user picks an address in the address manager and a visit date in a
 * date dialog, and may attach images from the gallery. Submitting checks that an address and a
 * date are set, then uploads each chosen image in its own multipart request. Once every upload
 * succeeds, it posts the order data, the address JSON, an optional description and the token list
 * to the repair endpoint. mFiles is the one list behind the image grid, the preview and the
 * uploads.
 */
package com.fenlenor.shop.Aftersale.repair;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import butterknife.BindView;

import com.fenlenor.shop.Aftersale.AfterSaleSuccessfulActivity;
import com.fenlenor.shop.Aftersale.repair.data.Utils_Json;
import com.fenlenor.shop.Aftersale.repair.data.repairAddress;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Business.AddInstallActivity;
import com.fenlenor.shop.Home.PhotoDetailsActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.uploadReportAdapter;
import com.fenlenor.shop.Mine.AdressMangerActivity;
import com.fenlenor.shop.Mine.Bean.UploadBean;
import com.fenlenor.shop.Mine.reportActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;
import com.fenlenor.shop.Utils.selectTimeUtil;

import com.luck.picture.lib.basic.PictureSelectionModel;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.hjq.permissions.XXPermissions;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;
import app.net.HttpRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * 描述：申请售后
 */
@SuppressLint("NonConstantResourceId")
public class RequestRepairActivity extends Baseacivity {


    @BindView(R.id.activity_request_repair_finish)
    ImageView mFinish;

    @BindView(R.id.activity_request_repair_code)
    TextView mCodeTv;
    @BindView(R.id.activity_request_repair_sku)
    TextView mSkuNameTv;

    /**
     * Tapping this row opens the address manager; the hint, address and phone views below change
     * only after a result comes back.
     */
    @BindView(R.id.activity_request_repair_address_linear)
    LinearLayout mAddressLinear;
    @BindView(R.id.activity_request_repair_address_hint)
    TextView mAddressHintTv;
    @BindView(R.id.activity_request_repair_address)
    TextView mAddressTv;
    @BindView(R.id.activity_request_repair_phone)
    TextView mPhoneTv;

    /**
     * Tapping this row opens the date dialog; mDateTv shows the picked text and also seeds the
     * next dialog.
     */
    @BindView(R.id.activity_request_repair_date_linear)
    LinearLayout mDateLinear;
    @BindView(R.id.activity_request_repair_date_tv)
    TextView mDateTv;

    @BindView(R.id.activity_request_repair_content)
    EditText mContentEdit;


    /**
     * Three-column image grid fed from mFiles through mAdapter.
     */
    @BindView(R.id.activity_request_repair_content_recycler)
    RecyclerView mRecycler;

    @BindView(R.id.activity_request_repair_button)
    Button mButton;



    /**
     * Order number from the Intent, shown in mCodeTv and sent unchanged as ordersn.
     */
    private String ordersn;
    /**
     * Picked date as yyyy-MM-dd, set by setSelectedDate; while it is empty, submit stops with a
     * toast.
     */
    private String mTime = "";

    /**
     * How many more images the picker may return: it starts at 9, drops by the number of each pick
     * and rises by one on each remove.
     */
    private int maxSelectNum = 9;

    /**
     * Launcher for the address manager, registered in setLayout; its results go to
     * onAddressResult.
     */
    private androidx.activity.result.ActivityResultLauncher<Intent> registerResult;
    /**
     * Null until an address comes back, and submit stops while it is null; it is sent as JSON
     * under repair_address.
     */
    private repairAddress mrepairAddress = null;
    /**
     * Picked images, with the local path in url; index i here is also index i of mMedia during an
     * upload.
     */
    private ArrayList<FileBean> mFiles = new ArrayList<>();
    /**
     * The copy of mFiles made at each submit and sent as media. Uploads put their file_token in this
     * copy, so mFiles keeps the local paths for the grid, the preview and a later submit.
     */
    private ArrayList<FileBean> mMedia = new ArrayList<>();


    /**
     * Set to 0 at the start of each submit and compared with mFiles.size() to find the last
     * successful upload.
     */
    private int uploadsSuccessfulNumber;//上传成功的图片数量

    private uploadReportAdapter mAdapter;
    private String order_type;


    /**
     * Static entry that ClickDispatcher case 0 calls, so the button listener can reach the private
     * submit method.
     */
    public static void onSubmitClick(RequestRepairActivity activity, View view) {
        activity.submit(view);
    }

    /**
     * Bound to the back icon in processLogic.
     */
    private void close(View view) {
        finish();
    }

    /**
     * Checks run in order, address first and then date; each failure shows a toast and stops. Only
     * after both pass is the tap recorded with StatisticsBase and the upload started.
     */
    private void submit(View view) {
        if (mrepairAddress == null) {
            ToastUtil.show(baseacivity, "请选择维修地址");
            return;
        }

        if (mTime.isEmpty()) {
            ToastUtil.show(baseacivity, "请选择希望上门时间");
            return;

        }
        StatisticsBase.insertData("提交");
        onOSSLoad();
    }

    /**
     * Launches through registerResult, so the picked address comes back to onAddressResult; the
     * extras pass a role, a type and a title to the address manager.
     */
    public void address(View view) {
        Intent intent = new Intent(RequestRepairActivity.this, AdressMangerActivity.class);
        intent.putExtra("role", "other");
        intent.putExtra("type", "order_change");
        intent.putExtra("title", "选择地址");
        registerResult.launch(intent);
    }

    /**
     * Starts the dialog from the text already in mDateTv, or from today's date in the same
     * yyyy年MM月dd日 pattern when nothing was picked yet.
     */
    private void date(View view) {
        String time = mDateTv.getText().toString().trim();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String timeDate = simpleDateFormat.format(date);

        selectTimeUtil SelectTimeUtil = new selectTimeUtil(this);
        SelectTimeUtil.showDateDialog("选择时间", new boolean[]{true, true, true, false, false, false},
                "yyyy年MM月dd日", time.isEmpty() ? timeDate : time);
        SelectTimeUtil.setOnTimeCallback(selected -> setSelectedDate(selected));

    }

    /**
     * Keeps the shown text and stores a dashed copy for the request: a yyyy年MM月dd日 text becomes
     * yyyy-MM-dd, because 年 and 月 turn into dashes and 日 is dropped.
     */
    private void setSelectedDate(String time) {
        mTime = time.replace("年", "-").replace("月", "-").replace("日", "");
        mDateTv.setText(time);
    }

    /**
     * Only RESULT_OK with non-null data changes anything, so a cancelled pick keeps the earlier
     * address. The name, phone, address_id and adressinfo extras fill both the labels and
     * mrepairAddress, which lets submit go on.
     */
    private void onAddressResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                mAddressHintTv.setText("更换");
                mAddressTv.setVisibility(View.VISIBLE);
                mPhoneTv.setVisibility(View.VISIBLE);

                String adressinfo = data.getStringExtra("adressinfo");
                String address_id = data.getStringExtra("address_id");
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");

                mAddressTv.setText(adressinfo);
                mPhoneTv.setText(name + "  " + phone);
                mrepairAddress = new repairAddress(address_id, phone, name, adressinfo);
            }
        }
    }

    /**
     * Shows the loading dialog first. With no images it sends the request at once with an empty
     * media string, otherwise it copies mFiles into a fresh mMedia and starts one upload per
     * index.
     */
    private void onOSSLoad() {
        // Reset here so that successes counted in an earlier submit cannot send this submit's
        // request early.
        uploadsSuccessfulNumber = 0;
        showSaveLoading();
        if (mFiles.isEmpty()) {
            orderAssApplyRepair("");
            return;
        }
        mMedia = new ArrayList<>();
        for (FileBean f : mFiles) mMedia.add(new FileBean(f.getUrl(), f.getName(), f.getType(), f.getSize()));
        // Every upload is enqueued before any result arrives, so the callbacks can finish in any
        // order.
        for (int i = 0; i < mFiles.size(); i++) {
            onUpImage(i);
        }
    }

    /**
     * A successful upload puts the returned file_token at this position of mMedia. After all uploads
     * succeed, mMedia holds tokens, and these are serialized as media.
     */
    private void onUpImage(int position) {
        // The upload URL is the base upload URL with the service name as a query parameter.
        String postRul = BaseUrl.UploadURL + "?service=App.Oss.UploadImage";

        // Each upload builds its own client with 60-second connect and write timeouts.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient httpClient = clientBuilder.writeTimeout(60L, TimeUnit.SECONDS).build();


        // The local path comes from mFiles at this position; the token for the same position goes
        // into mMedia, so both lists must keep the same order and length while uploads run.
        File file = new File(mFiles.get(position).getUrl());
        // The part's media type comes from AddInstallActivity.judgeType applied to the file path.
        RequestBody fileBody = RequestBody.create(MediaType.parse(AddInstallActivity.judgeType(file.getPath())), file);
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        bodyBuilder.addPart(MultipartBody.Part.createFormData("file", file.getName(), fileBody));
        bodyBuilder.build();

        //如果有其他键值对在这里添加
        HashMap<String, String> mapParams = new HashMap<>();
        // Sent as an extra form field next to the file; any pair added to mapParams becomes a form
        // part too.
        mapParams.put("device_source", "mall");
        for (String key : mapParams.keySet()) { //追加表单信息
            bodyBuilder.addFormDataPart(key, mapParams.get(key));
        }


        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(postRul);
        requestBuilder.method("POST", bodyBuilder.build());
        // The stored login token, or an empty string when none is stored, goes in the
        // Authorization header.
        String token = MyApplication.tjhdshop.getString("token", "");

        httpClient.newCall(requestBuilder.header("Authorization", token).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once and parsed into BaseResponse, and its errcode picks the
                // branch.
                BaseResponse entity = new Gson().fromJson(response.body().string(), BaseResponse.class);
                // Any errcode other than 200 leaves the counter unchanged and ends the submit with a
                // message. The apply request is sent only when every file has reported 200.
                if (entity.getErrcode() == 200) {
                    UploadBean urlBean = new Gson().fromJson(entity.getData(), UploadBean.class);
                    mMedia.get(position).setUrl(urlBean.getFile_token());

                    // The count is compared to mFiles.size(), so the request goes out once per
                    // submit, after the final upload succeeds, in whatever order the uploads
                    // finish. Uploads finish on network threads, so the count is kept under a lock.
                    synchronized (RequestRepairActivity.this) {
                        uploadsSuccessfulNumber++;
                        if (uploadsSuccessfulNumber == mFiles.size()) {
                            orderAssApplyRepair(new Gson().toJson(mMedia));
                        }
                    }
                } else {
                    loadDiss();
                    // The toast is posted with runOnUiThread because OkHttp runs these callbacks
                    // on its own dispatcher threads.
                    runOnUiThread(() -> ToastUtil.show(baseacivity, "上传失败"));
                }
            }
        });

    }

    /**
     * Called either directly with an empty string or from the last upload callback with the JSON
     * array of mMedia. An empty description or empty media is left out of the params, so the
     * server gets only what the user entered.
     */
    private void orderAssApplyRepair(String media) {
        loadDiss();
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("ordersn", ordersn);
        maps.put("order_type", order_type);


        maps.put("repair_order_date", mTime);
        // The address goes out as one JSON string built from mrepairAddress, not as separate
        // fields.
        maps.put("repair_address", new Gson().toJson(mrepairAddress));
        String desc = mContentEdit.getText().toString().trim();
        if (!desc.isEmpty()) {
            maps.put("desc", desc);
        }
        if (!media.isEmpty()) {
            maps.put("media", media);
        }

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.orderAssApplyRepair;
        builder.params = maps;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(JsonElement body) {
                        // Keeps the response body as raw JSON text for onSucess.
                        return body.toString();
                    }
                    @Override
                    public void onSucess(String jsonValues) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(jsonValues);
                        } catch (JSONException e) {
                        }
                        Utils_Json.getStrVal(object, "id");
                        // On success it opens the after-sale success page with type repair and the
                        // order type, and finish removes this screen from the back stack.
                        Intent intent = new Intent(baseacivity, AfterSaleSuccessfulActivity.class);
                        intent.putExtra("type", "repair");
                        intent.putExtra("order_type", order_type);
                        startActivity(intent);
                        finish();
                    }
                    @Override
                    public void error(String message, int code) {
                        // Network state is checked first, so an offline device gets the network
                        // message whatever the code is. Otherwise code 10101 or 401 shows a login
                        // message and opens LoginActivity, and any other code shows the server's
                        // message.
                        if (NetStateUtils.getAPNType(RequestRepairActivity.this) == 0 || !NetStateUtils.isNetworkConnected(RequestRepairActivity.this)) {
                            ToastUtil.show(RequestRepairActivity.this, "网络异常，请稍后再试");
                        } else {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(RequestRepairActivity.this, "账号已失效，请重新登录");
                                startActivity(new Intent(RequestRepairActivity.this, LoginActivity.class));
                            } else {
                                ToastUtil.show(RequestRepairActivity.this, message);
                            }
                        }
                    }
                });

    }

    @Override
    public int setLayout() {

        // The launcher is registered here so that it exists before address() can launch it;
        // registerForActivityResult has to run before the activity is started.
        registerResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            onAddressResult(result);
        });
        return R.layout.activity_request_repair;
    }

    @Override
    public void initDatas() {
        // Vertical scrolling is turned off for the grid, so the grid does not scroll on its own.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mAdapter = new uploadReportAdapter(this);
        mAdapter.updataList(null);
        mRecycler.setAdapter(mAdapter);

        // The three extras are read once here; ordersn and order_type are later sent unchanged
        // with the request.
        ordersn = getIntent().getStringExtra("ordersn");
        order_type = getIntent().getStringExtra("order_type");
        String skuName = getIntent().getStringExtra("skuName");
        mCodeTv.setText(ordersn);
        mSkuNameTv.setText(skuName);

    }

    @Override
    public void processLogic() {
        mAdapter.setOnItemClickListener(new uploadReportAdapter.OnItemClickListener() {
            @Override
            public void onAdd() {
                selector();
            }

            @Override
            public void onRemove() {
                // Each removed image frees one picker slot.
                maxSelectNum++;
            }

            // Opens the preview at the tapped index, with the local paths of all picked images,
            // their count and the local flag set to true.
            @Override
            public void onShow(int i) {
                Intent intent = new Intent(baseacivity, PhotoDetailsActivity.class);
                intent.putExtra("position", i);
                intent.putExtra("total", mFiles.size());
                ArrayList<String> urls = new ArrayList<>();
                for (int j = 0; j < mFiles.size(); j++) {
                    urls.add(mFiles.get(j).getUrl());
                }
                intent.putStringArrayListExtra("Abbreviation", urls);
                intent.putExtra("local", true);
                startActivity(intent);
            }
        });
        mFinish.setOnClickListener(view -> close(view));
        // Submit goes through ClickDispatcher with action 0, which calls onSubmitClick.
        mButton.setOnClickListener(new ClickDispatcher(this, 0));
        mAddressLinear.setOnClickListener(view -> address(view));
        mDateLinear.setOnClickListener(view -> date(view));
    }


    /**
     * IsClickUtils.ischeck gates the whole flow. When it passes, an explanation banner is shown,
     * then media and storage permissions are requested, and the banner is dismissed in both
     * onGranted and onDenied.
     */
    private void selector() {
        if (IsClickUtils.ischeck()) {
            TopWindowUtils.show(baseacivity, "相机、存储权限使用说明:", "示例商城需要申请相机、存储权限用于填写举报信息。拒绝或取消授权不影响使用其他服务");
            XXPermissions permissionRequest = XXPermissions.with(baseacivity);
            permissionRequest.permission("android.permission.READ_MEDIA_AUDIO");
            permissionRequest.permission("android.permission.READ_MEDIA_IMAGES");
            permissionRequest.permission("android.permission.READ_MEDIA_VIDEO");
            permissionRequest.permission("android.permission.WRITE_EXTERNAL_STORAGE");
            permissionRequest.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // The gallery opens only when all requested permissions are granted, showing
                    // images only and limited to maxSelectNum; a partial grant opens the
                    // permission settings screen instead.
                    if (all) {
                        PictureSelector pictureSelectorStyle = PictureSelector.create(baseacivity);
                        PictureSelectionModel pictureSelectionModel = pictureSelectorStyle.openGallery(SelectMimeType.ofImage());
                        pictureSelectionModel.setImageEngine(GlideEngine.createGlideEngine());
                        pictureSelectionModel.setMaxSelectNum(maxSelectNum);
                        pictureSelectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> arrayList) {
                                // For each pick, the format is the text after the last dot of the
                                // real path and the name is the text after the last slash. For
                                // example, /sdcard/DCIM/a.jpg gives jpg and a.jpg. A path without
                                // a dot gives the whole path as format, because lastIndexOf
                                // returns -1 and the substring starts at 0. If either substring
                                // throws, that value stays empty.
                                for (int i = 0; i < arrayList.size(); i++) {
                                    String format = "";
                                    String filename = "";
                                    try {
                                        format = arrayList.get(i).getRealPath().substring(arrayList.get(i).getRealPath().lastIndexOf(".") + 1);
                                    } catch (Exception ignored) {
                                    }
                                    try {
                                        filename = arrayList.get(i).getRealPath().substring(arrayList.get(i).getRealPath().lastIndexOf("/") + 1, arrayList.get(i).getRealPath().length());
                                    } catch (Exception ignored) {
                                    }

                                    // Each FileBean holds the path, name, format and the length
                                    // from reportActivity.getFileLength.
                                    FileBean fileBean = new FileBean(arrayList.get(i).getRealPath(),
                                            filename,
                                            format,
                                            reportActivity.getFileLength(arrayList.get(i).getRealPath()));
                                    mFiles.add(fileBean);
                                }
                                // New picks are added to mFiles after the earlier ones, and the
                                // picker limit drops by the number returned.
                                maxSelectNum -= arrayList.size();
                                mAdapter.updataList(mFiles);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } else {
                        ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                        XXPermissions.startPermissionActivity(baseacivity, permissions);
                    }

                    TopWindowUtils.dismiss();
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    ToastUtil.show(baseacivity, "权限获取失败");
                    TopWindowUtils.dismiss();
                }
            });
        }
    }
}
