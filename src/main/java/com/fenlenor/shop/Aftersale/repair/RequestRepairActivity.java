package com.fenlenor.shop.Aftersale.repair;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.y0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b1.q0_2;

import be.a0_2;
import be.d0_2;
import be.e0_2;
import be.e_2;
import be.f0_2;
import be.f_2;
import be.v_2;
import be.w;
import be.x_2;
import be.z_2;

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

import j3.g_2;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ma.b0_2;

import org.json.JSONException;
import org.json.JSONObject;

import z8.j_2;
import z8.o_2;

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

    @BindView(R.id.activity_request_repair_address_linear)
    LinearLayout mAddressLinear;
    @BindView(R.id.activity_request_repair_address_hint)
    TextView mAddressHintTv;
    @BindView(R.id.activity_request_repair_address)
    TextView mAddressTv;
    @BindView(R.id.activity_request_repair_phone)
    TextView mPhoneTv;

    @BindView(R.id.activity_request_repair_date_linear)
    LinearLayout mDateLinear;
    @BindView(R.id.activity_request_repair_date_tv)
    TextView mDateTv;

    @BindView(R.id.activity_request_repair_content)
    EditText mContentEdit;


    @BindView(R.id.activity_request_repair_content_recycler)
    RecyclerView mRecycler;

    @BindView(R.id.activity_request_repair_button)
    Button mButton;



    private String ordersn;
    private String mTime = "";

    /**
     * Remaining number of images the picker may still return. It starts at 9, drops by the size of
     * each picked batch and rises by one on each removal.
     */
    private int maxSelectNum = 9;

    private androidx.activity.result.ActivityResultLauncher<Intent> registerResult;
    private repairAddress mrepairAddress = null;
    private ArrayList<FileBean> mFiles = new ArrayList<>();


    /**
     * Reset to 0 at the start of every submit. Only successful uploads increment it.
     */
    private int uploadsSuccessfulNumber;//上传成功的图片数量

    private uploadReportAdapter mAdapter;
    private String order_type;


    /**
     * Static entry point for the submit button, reached through ClickDispatcher action 0.
     */
    public static void onSubmitClick(RequestRepairActivity activity, View view) {
        activity.submit(view);
    }

    private void close(View view) {
        finish();
    }

    /**
     * A repair address and a visit date are required. The description and the images are optional.
     */
    private void submit(View view) {
        if (mrepairAddress == null) {
            ToastUtil.show(baseacivity, "请选择维修地址");
            return;
        }

        // mTime stays empty until a date has been picked through setSelectedDate.
        if (mTime.isEmpty()) {
            ToastUtil.show(baseacivity, "请选择希望上门时间");
            return;

        }
        StatisticsBase.insertData("提交");
        onOSSLoad();
    }

    private void address(View view) {
        Intent intent = new Intent(RequestRepairActivity.this, AdressMangerActivity.class);
        intent.putExtra("role", "other");
        intent.putExtra("type", "order_change");
        intent.putExtra("title", "选择地址");
        registerResult.launch(intent);
    }

    /**
     * The dialog opens on the date already shown, or on today when nothing is shown yet. The
     * pattern is day-level, so only year, month and day are enabled.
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
     * The displayed "yyyy年MM月dd日" text is kept for the view. The server copy becomes "yyyy-MM-dd"
     * by turning 年 and 月 into '-' and dropping 日.
     */
    private void setSelectedDate(String time) {
        mTime = time.replace("年", "-").replace("月", "-").replace("日", "");
        mDateTv.setText(time);
    }

    /**
     * Only RESULT_OK with data changes the address. A cancelled pick keeps any earlier choice.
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
     * With no images the request is sent at once with empty media, and orderAssApplyRepair then
     * leaves "media" out. Otherwise every file is uploaded at the same time and the last success
     * sends the request.
     */
    private void onOSSLoad() {
        uploadsSuccessfulNumber = 0;
        showSaveLoading();
        if (mFiles.isEmpty()) {
            orderAssApplyRepair("");
            return;
        }
        for (int i = 0; i < mFiles.size(); i++) {
            onUpImage(i);
        }
    }

    /**
     * A successful upload overwrites the local path at this position with the returned file_token.
     * After all uploads succeed, mFiles holds tokens, and these are serialized as media.
     */
    private void onUpImage(int position) {
        String postRul = BaseUrl.UploadURL + "?service=App.Oss.UploadImage";

        x_2.b_2 clientBuilder = new x_2.b_2();
        clientBuilder.a(60L, TimeUnit.SECONDS);
        x_2 httpClient = androidx.activity.result.d.l(clientBuilder, 60L, TimeUnit.SECONDS, clientBuilder);


        File file = new File(mFiles.get(position).getUrl());
        d0_2 fileBody = e0_2.e(v_2.b(AddInstallActivity.judgeType(file.getPath())), file);
        w.a_2 bodyBuilder = new w.a_2();
        bodyBuilder.d(w.f);
        bodyBuilder.b(w.b_2.b("file", file.getName(), fileBody));
        bodyBuilder.c();

        //如果有其他键值对在这里添加
        HashMap<String, String> mapParams = new HashMap<>();
        // Extra form fields sent alongside the file part.
        mapParams.put("device_source", "mall");
        for (String key : mapParams.keySet()) { //追加表单信息
            bodyBuilder.a(key, mapParams.get(key));
        }


        a0_2.a_2 requestBuilder = new a0_2.a_2();
        requestBuilder.g(postRul);
        requestBuilder.c("POST", bodyBuilder.c());
        String token = MyApplication.tjhdshop.getString("token", "");

        // The stored login token is sent in the Authorization header.
        z_2.b(httpClient, y0_2.j(requestBuilder.c, "Authorization", token, "Authorization", token, requestBuilder), false).H(new f_2() {
            @Override
            public void onFailure(e_2 call, IOException e) {
                // A failed upload only dismisses the loading state and does not count toward
                // completion.
                loadDiss();
            }

            @Override
            public void onResponse(e_2 call, f0_2 response) throws IOException {
                BaseResponse entity = (BaseResponse) y0_2.l(BaseResponse.class, response.g.z());
                // Any errcode other than 200 leaves the counter unchanged. The apply request is
                // sent only when every file has reported 200.
                if (entity.getErrcode() == 200) {
                    UploadBean urlBean = (UploadBean) v3.d.U(entity.getData(), UploadBean.class);
                    mFiles.get(position).setUrl(urlBean.getFile_token());

                    uploadsSuccessfulNumber++;
                    // The count is compared to mFiles.size(), so the request goes out once per
                    // submit, after the final upload succeeds, in whatever order the uploads
                    // finish.
                    if (uploadsSuccessfulNumber == mFiles.size()) {
                        orderAssApplyRepair(new j_2().i(mFiles));
                    }
                }
            }
        });

    }

    /**
     * The address is sent as a JSON string of repairAddress. desc and media are added only when
     * non-empty.
     */
    private void orderAssApplyRepair(String media) {
        loadDiss();
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("ordersn", ordersn);
        maps.put("order_type", order_type);


        maps.put("repair_order_date", mTime);
        maps.put("repair_address", new j_2().i(mrepairAddress));
        String desc = mContentEdit.getText().toString().trim();
        if (!desc.isEmpty()) {
            maps.put("desc", desc);
        }
        if (!media.isEmpty()) {
            maps.put("media", media);
        }

        q6.a_2.a_3 builder = new q6.a_2.a_3();
        builder.d = BaseUrl.Base_New_URL;
        builder.e = BaseUrl.orderAssApplyRepair;
        builder.b = maps;
        builder.a = 2;
        builder.c = HeaderUtils.getInstance();
        new q6.a_2(builder).a(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(o_2 body) {
                        return body.toString();
                    }
                    @Override
                    public void onSucess(String jsonValues) {
                        // When parsing fails, object stays null. The success page is opened either
                        // way.
                        JSONObject object = null;
                        try {
                            object = new JSONObject(jsonValues);
                        } catch (JSONException e) {
                        }
                        Utils_Json.getStrVal(object, "id");
                        Intent intent = new Intent(baseacivity, AfterSaleSuccessfulActivity.class);
                        intent.putExtra("type", "repair");
                        intent.putExtra("order_type", order_type);
                        // The form is finished after the success page starts, so Back does not
                        // return to an already submitted form.
                        startActivity(intent);
                        finish();
                    }
                    @Override
                    public void error(String message, int code) {
                        // Connectivity is checked first, so an offline failure shows the generic
                        // network message instead of the server message.
                        if (NetStateUtils.getAPNType(RequestRepairActivity.this) == 0 || !NetStateUtils.isNetworkConnected(RequestRepairActivity.this)) {
                            ToastUtil.show(RequestRepairActivity.this, "网络异常，请稍后再试");
                        } else {
                            // Codes 10101 and 401 are both treated as an expired session and send
                            // the user to LoginActivity.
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

        // registerForActivityResult must be called before the activity is started, so the launcher
        // cannot be registered from a click handler.
        registerResult = registerForActivityResult(new c.c_2(), result -> {
            onAddressResult(result);
        });
        return R.layout.activity_request_repair;
    }

    @Override
    public void initDatas() {
        // Three columns with vertical scrolling turned off, so the image grid never scrolls by
        // itself.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mAdapter = new uploadReportAdapter(this);
        mAdapter.updataList(null);
        mRecycler.setAdapter(mAdapter);

        // ordersn and order_type are sent back unchanged in the apply request.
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
                // One removed image frees one picker slot.
                maxSelectNum++;
            }

            @Override
            public void onShow(int i) {
                // The preview receives the current entries of mFiles, with "local" set to true.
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
        mButton.setOnClickListener(new ClickDispatcher(this, 0));
        mAddressLinear.setOnClickListener(view -> address(view));
        mDateLinear.setOnClickListener(view -> date(view));
    }


    /**
     * Nothing happens unless IsClickUtils.ischeck() passes. The permission notice is shown before
     * the request and dismissed in both the granted and the denied callbacks.
     */
    private void selector() {
        if (IsClickUtils.ischeck()) {
            TopWindowUtils.show(baseacivity, "相机、存储权限使用说明:", "示例商城需要申请相机、存储权限用于填写举报信息。拒绝或取消授权不影响使用其他服务");
            b0_2 permissionRequest = new b0_2(baseacivity);
            permissionRequest.a("android.permission.READ_MEDIA_AUDIO");
            permissionRequest.a("android.permission.READ_MEDIA_IMAGES");
            permissionRequest.a("android.permission.READ_MEDIA_VIDEO");
            permissionRequest.a("android.permission.WRITE_EXTERNAL_STORAGE");
            permissionRequest.b(new ma.e_2() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // The picker opens only when every requested permission is granted. Partial
                    // grants show a notice and hand the permission list to b0_2.c instead.
                    if (all) {
                        q0_2 pictureSelectorStyle = new q0_2(baseacivity);
                        g_2 pictureSelectionModel = new g_2(pictureSelectorStyle, 1);
                        pictureSelectionModel.k(GlideEngine.createGlideEngine());
                        // This limits a single pick to the slots left, so a picked batch plus the
                        // earlier ones stays within 9.
                        pictureSelectionModel.l(maxSelectNum);
                        pictureSelectionModel.d(new mb.j_2<kb.a_2>() {
                            @Override
                            public void onResult(ArrayList<kb.a_2> arrayList) {
                                for (int i = 0; i < arrayList.size(); i++) {
                                    String format = "";
                                    String filename = "";
                                    try {
                                        // For "/a/b/img.jpg" the format is "jpg" and the filename
                                        // is "img.jpg". With no '.' or '/', lastIndexOf gives -1,
                                        // so the whole path is used. A null path leaves both
                                        // values as "".
                                        format = arrayList.get(i).c.substring(arrayList.get(i).c.lastIndexOf(".") + 1);
                                    } catch (Exception ignored) {
                                    }
                                    try {
                                        filename = arrayList.get(i).c.substring(arrayList.get(i).c.lastIndexOf("/") + 1, arrayList.get(i).c.length());
                                    } catch (Exception ignored) {
                                    }

                                    FileBean fileBean = new FileBean(arrayList.get(i).c,
                                            filename,
                                            format,
                                            reportActivity.getFileLength(arrayList.get(i).c));
                                    mFiles.add(fileBean);
                                }
                                // Slots are reduced by the number actually returned, which may be
                                // fewer than the limit.
                                maxSelectNum -= arrayList.size();
                                mAdapter.updataList(mFiles);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } else {
                        ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                        b0_2.c(baseacivity, permissions);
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
