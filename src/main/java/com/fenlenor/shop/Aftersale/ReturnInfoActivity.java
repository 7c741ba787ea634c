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

import androidx.appcompat.widget.y0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b1.q0_2;

import be.a0_2;
import be.d0_2;
import be.e0_2;
import be.f0_2;
import be.f_2;
import be.v_2;
import be.w;
import be.x_2;
import be.z_2;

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

import j3.g_2;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ma.b0_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import z8.j_2;
import z8.o_2;

/**
 * Screen for entering return shipping details and logistics photos for an after-sale order.
 * priclist and medialist are parallel lists: the same index is the same photo in both, so every
 * add, remove or URL update must touch both.
 */
public class ReturnInfoActivity extends Baseacivity {

    private String address;
    private String name;
    private String phone;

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
     * Display entries. Photos from the intent get BaseUrl.PictureURL prefixed; photos picked on
     * the device keep their local path.
     */
    private ArrayList<FileBean> priclist = new ArrayList<>();
    /**
     * Entries sent to the server. Photos from the intent keep the bare url; after upload, local
     * paths are replaced by the returned file token.
     */
    private ArrayList<FileBean> medialist = new ArrayList<>();
    private String photo;
    /**
     * Counts loop iterations in the submit loop, not finished uploads. The media list is submitted
     * once it equals medialist.size().
     */
    private int uploadsSuccessfulNumber;

    @Override
    public int setLayout() {
        return R.layout.activity_return_info;
    }

    /**
     * Relies on initDatas having run first: returnInfoPhotoAdapter is only created there and is
     * used below.
     */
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
        // photo is a JSON array of objects with url, name, type and size. Without the extra, both
        // lists stay empty.
        if (photo != null){
            try {
                JSONArray normspecArray = new JSONArray(photo);
                JSONObject picture;
                // 遍历图片数组
                for (int i = 0; i < normspecArray.length(); i++) {
                    picture = new JSONObject(normspecArray.get(i).toString());
                    priclist.add(new FileBean(BaseUrl.PictureURL + Utils.getStrVal(picture, "url"), Utils.getStrVal(picture, "name"), Utils.getStrVal(picture, "type"), Utils.getStrVal(picture, "size")));
                    medialist.add(new FileBean(Utils.getStrVal(picture, "url"), Utils.getStrVal(picture, "name"), Utils.getStrVal(picture, "type"), Utils.getStrVal(picture, "size")));
                }
                returnInfoPhotoAdapter.updataList(priclist);
            } catch (JSONException e) {
            }
        }
        
        
        // These are set before onClik() adds the text watchers, so the watchers do not fire for
        // the prefilled values. The fields already hold the intent values.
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

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recy_return_photo.setLayoutManager(gridLayoutManager);
        androidx.activity.result.d.s(5, recy_return_photo);
        recy_return_photo.setHasFixedSize(true);
        //  设置不滚动
        recy_return_photo.setNestedScrollingEnabled(false);
        //  加载适配器
        returnInfoPhotoAdapter = new ReturnInfoPhotoAdapter(this);
        returnInfoPhotoAdapter.updataList(null);
        recy_return_photo.setAdapter(returnInfoPhotoAdapter);
    }

    /**
     * The text watchers copy each edit into return_name, return_number and return_mark, which
     * onCommitInfo reads. The focus listeners show the cursor only while a field is focused and
     * move it to the end of the text.
     */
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
                // Receiver name and phone come from the intent; the address is taken as displayed.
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
                // At least one logistics photo is required before the confirm dialog is shown.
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

        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Dims the activity behind the dialog. The dismiss listener sets alpha back to 1.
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
                // Entries whose display URL starts with "https:" count as already on the server
                // and are not uploaded again. Every other entry is uploaded by onUpImage, which
                // writes the returned token into both lists at the same index.
                if (priclist.size() > 0) {
                    uploadsSuccessfulNumber = 0;
                    showloading();
                    for (int i = 0; i < priclist.size(); i++) {
                        uploadsSuccessfulNumber = uploadsSuccessfulNumber + 1;
                        if (!priclist.get(i).getUrl().startsWith("https:")) {
                            onUpImage(i);
                        } else if (uploadsSuccessfulNumber == medialist.size()) {
                            j_2 jsonConverter = new j_2();
                            onCommitInfo(jsonConverter.i(medialist));
                        }
                    }
                } else {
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
     * img is the JSON of medialist, or "" to omit "media". Express name, express code and remark
     * are sent only when non-null and non-empty.
     */
    private void onCommitInfo(String img) {
        //提交退货信息
        HashMap params = androidx.activity.result.d.r("device_source", "mall");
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

        q6.a_2.a_3 builder = new q6.a_2.a_3();
        builder.d = BaseUrl.Base_New_URL;
        builder.e = BaseUrl.orderAssreturnGoods;
        builder.b = params;
        builder.a = 2;
        builder.c = HeaderUtils.getInstance();
        new q6.a_2(builder).a(new BaseHttpCallBack<String>() {
            @Override
            public String convert(o_2 body) {
                return body.toString();
            }

            @Override
            public void onSucess(String result) {
                ToastUtil.show(ReturnInfoActivity.this.baseacivity, "退货申请已提交,请耐心等待！");
                // -1 is Activity.RESULT_OK, so the caller can tell the return info was submitted.
                setResult(-1);
                finish();
            }

            @Override
            public void error(final String toast, final int code) {
                // Without a network connection the generic network message is shown whatever the
                // code. With one, 10101 and 401 send the user to login; any other code shows the
                // server's message.
                if (NetStateUtils.getAPNType(ReturnInfoActivity.this.baseacivity) != 0 && NetStateUtils.isNetworkConnected(ReturnInfoActivity.this.baseacivity)) {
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
        // peekDecorView returns null if the window has no decor view yet; in that case there is
        // nothing to hide the keyboard from.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    //添加凭证
    public void addVouch(final int position) {
        TopWindowUtils.show(this, "相机、存储权限使用说明:", "示例商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。拒绝或取消授权不影响使用其他服务");
        b0_2 permissionRequest = new b0_2(this);
        permissionRequest.a(Manifest.permission.READ_MEDIA_AUDIO);
        permissionRequest.a(Manifest.permission.READ_MEDIA_IMAGES);
        permissionRequest.a(Manifest.permission.READ_MEDIA_VIDEO);
        permissionRequest.a(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionRequest.b(new ma.e_2() {
            @Override
            public void onGranted(List<String> list, boolean z) {
                // A false z means only part of the requested permissions were granted, as the
                // message below says. The picker opens only when all were granted.
                if (z) {
                    g_2 pictureSelector = new g_2(new q0_2(ReturnInfoActivity.this), 1);
                    pictureSelector.k(GlideEngine.createGlideEngine());
                    // Caps the total at 9 photos. For example, with 4 already chosen the picker
                    // allows 5 more.
                    pictureSelector.l(9 - priclist.size());
                    pictureSelector.d(new mb.j_2<kb.a_2>() {
                        @Override
                        public void onResult(ArrayList<kb.a_2> arrayList) {
                            for (int i = 0; i < arrayList.size(); i++) {
                                String type = "", name;
                                try {
                                    // type is the text after the last "."; with no "." in the
                                    // path, it is the whole path. name is the text after the last
                                    // "/".
                                    type = arrayList.get(i).c.substring(arrayList.get(i).c.lastIndexOf(".") + 1);
                                    name = arrayList.get(i).c.substring(arrayList.get(i).c.lastIndexOf("/") + 1, arrayList.get(i).c.length());
                                } catch (Exception e) {
                                    // If the path is null, both type and name stay empty.
                                    name = "";
                                }

                                priclist.add(new FileBean(arrayList.get(i).c, name, type, reportActivity.getFileLength(arrayList.get(i).c)));
                                medialist.add(new FileBean(arrayList.get(i).c, name, type, reportActivity.getFileLength(arrayList.get(i).c)));
                            }
                            returnInfoPhotoAdapter.updataList(priclist);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    ToastUtil.show(ReturnInfoActivity.this, "获取部分权限成功，但部分权限未正常授予");
                    b0_2.c(ReturnInfoActivity.this, list);
                }
                TopWindowUtils.dismiss();
            }

            @Override
            public void onDenied(List<String> list, boolean z) {
                hideInput();
                // A true z means the permissions were denied permanently, as the message says, so
                // the user is pointed to grant them by hand.
                if (z) {
                    ToastUtil.show(ReturnInfoActivity.this, "被永久拒绝，请手动授予相机与读写权限");
                    b0_2.c(ReturnInfoActivity.this, list);
                } else {
                    ToastUtil.show(ReturnInfoActivity.this, "权限获取失败");
                }
                TopWindowUtils.dismiss();
            }
        });
    }

    //删除凭证
    public void delVouch(int position) {
        // position must be valid in both lists; removing from both keeps them aligned.
        priclist.remove(position);
        medialist.remove(position);
        returnInfoPhotoAdapter.updataList(priclist);

    }

    public static void applyWindowParams(ReturnInfoActivity activity, WindowManager.LayoutParams params) {
        activity.resetWindowAlpha(params);
    }

    private void resetWindowAlpha(WindowManager.LayoutParams attrs) {
        attrs.alpha = 1f;
        // Only alpha is reset to 1; the dim flag stays set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attrs);
    }

    //图片上传
    private void onUpImage(int i) {
        final int position = i;
        x_2.b_2 builder = new x_2.b_2();
        // Uses 60-second timeouts for the upload client.
        builder.a(60, TimeUnit.SECONDS);
        x_2 client = androidx.activity.result.d.l(builder, 60L, TimeUnit.SECONDS, builder);
        File file;
        // medialist still holds the local path at this index, because only entries without an
        // "https:" display URL are uploaded.
        file = new File(medialist.get(position).getUrl());
        d0_2 body = e0_2.e(v_2.b(judgeType(medialist.get(position).getUrl())), file);

        w.a_2 builder1 = new w.a_2();

        builder1.d(w.f);
        // Multipart form with the file under the "file" field, named after the stored file name,
        // plus the device_source field.
        builder1.b(w.b_2.b("file", medialist.get(position).getName(), body));

        builder1.c();

        Map<String, String> mapp = new HashMap<>();
        mapp.put("device_source", "mall");
        for (Map.Entry<String, String> entry : mapp.entrySet()) {
            builder1.a(entry.getKey(), entry.getValue());
        }
        a0_2.a_2 rbuilder = new a0_2.a_2();
        rbuilder.g(BaseUrl.UploadURL + "?service=App.Oss.UploadImage");
        rbuilder.c("POST", builder1.c());
        // Token from stored preferences, "" if none, sent as the Authorization header.
        String token = MyApplication.tjhdshop.getString("token", "");
        z_2.b(client, y0_2.j(rbuilder.c, "Authorization", token, "Authorization", token, rbuilder), false).H(new f_2() {

            @Override
            public void onFailure(be.e_2 call, final IOException e) {
                // A failed upload hides the loading state and shows the exception text; the submit
                // step is not reached for this batch.
                loadDiss();
                ToastUtil.show(ReturnInfoActivity.this.baseacivity, e.toString());
            }

            @Override
            public void onResponse(be.e_2 call, f0_2 response) throws IOException {

                BaseResponse baseresponse = (BaseResponse) y0_2.l(BaseResponse.class, response.g.z());
                // Only errcode 200 replaces the local path with the file token. Submission runs
                // when the counter already equals the list size.
                if (baseresponse.getErrcode() == 200) {
                    UploadBean uploadBean = (UploadBean) v3.d.U(baseresponse.getData(), UploadBean.class);
                    priclist.get(position).setUrl(uploadBean.getFile_token());
                    medialist.get(position).setUrl(uploadBean.getFile_token());
                    if (uploadsSuccessfulNumber == medialist.size()) {

                        j_2 jsonConverter = new j_2();
                        onCommitInfo(jsonConverter.i(medialist));
                    }

                }

            }
        });

    }

    //判断后缀
    private static String judgeType(String path) {

        // The content type is guessed from the file name only, e.g. ".jpg" gives image/jpeg.
        // Unknown names fall back to application/octet-stream.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(path);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }

}
