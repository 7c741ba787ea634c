/*
 * Collects a report form (name, phone, email, title, content) plus picked images and submits it to
 * the server. processLogic checks the five fields in order, then onOSSLoad either calls
 * reportCreate at once when no image was picked, or gets upload credentials through OSSClientUtil,
 * uploads mFiles with OSSUploadFiles and hands the uploaded list to reportCreate as JSON. selector
 * requests media permissions before opening PictureSelector and appends each picked image to
 * mFiles. maxSelectNum is shared state that shrinks with each pick and grows with each removal, so
 * the picker's limit tracks what is left. A successful submit opens reportSucceedActivity and
 * finishes this screen.
 */
package com.fenlenor.shop.Mine;

import app.net.HttpRequest;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;

import butterknife.BindView;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.PhotoDetailsActivity;
import com.fenlenor.shop.Mine.Adapter.uploadReportAdapter;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.LoadingDialog;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;
import com.fenlenor.shop.Utils.oss_upload_file.OSSClientUtil;
import com.fenlenor.shop.Utils.oss_upload_file.OSSUploadFiles;

import com.alibaba.sdk.android.oss.OSSClient;

import com.luck.picture.lib.basic.PictureSelectionModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.luck.picture.lib.entity.LocalMedia;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.google.gson.JsonElement;
import com.google.gson.Gson;
import com.luck.picture.lib.config.SelectMimeType;

/**
 * 举报提交页
 */
public class reportActivity extends Baseacivity {

    @BindView(R.id.activity_report_finish)
    ImageView mFinish;
    @BindView(R.id.activity_report_name)
    EditText mEditName;
    @BindView(R.id.activity_report_phone)
    EditText mEditPhone;
    @BindView(R.id.activity_report_email)
    EditText mEditEmail;
    @BindView(R.id.activity_report_title)
    EditText mEditTitle;
    @BindView(R.id.activity_report_content)
    EditText mEditContent;
    @BindView(R.id.activity_report_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.activity_report_button)
    Button mButton;

    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 0x01;
    private LoadingDialog loadingDialog;

    /**
     * Hints in the same order as mEdits, so index i of the check loop picks the message for the
     * first empty field.
     */
    private final String[] mEditsHint = {"请输入姓名", "请输入手机号码", "请输入邮箱", "请输入举报标题", "请输入举报内容"};

    @Override
    public int setLayout() {
        return R.layout.activity_report;
    }

    /**
     * Picker limit for the next selection, starting at 18; for example, picking 5 leaves 13, and
     * removing one afterwards makes it 14.
     */
    private int maxSelectNum = 18;
    /**
     * Every picked image in pick order; shown in the grid, passed to the preview screen and
     * uploaded on submit.
     */
    private ArrayList<FileBean> mFiles = new ArrayList<>();
    private uploadReportAdapter mAdapter;

    /**
     * Filled in initDatas in the same order as mEditsHint; the validation loop relies on that
     * pairing.
     */
    private ArrayList<EditText> mEdits = new ArrayList<>();

    @Override
    public void initDatas() {
        // Three-column image grid with vertical scrolling turned off inside the grid itself.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new uploadReportAdapter(this);
        mAdapter.updataList(null);
        mRecycler.setAdapter(mAdapter);

        // Order must match mEditsHint: name, phone, email, title, content.
        mEdits.add(mEditName);
        mEdits.add(mEditPhone);
        mEdits.add(mEditEmail);
        mEdits.add(mEditTitle);
        mEdits.add(mEditContent);
    }

    @Override
    public void processLogic() {

        mButton.setOnClickListener(view -> {

            // Stops at the first field whose trimmed text is empty, so a field holding only spaces
            // counts as empty and only one hint is shown per tap.
            for (int i = 0; i < mEdits.size(); i++) {
                if (getText(mEdits.get(i)).equals("")) {
                    ToastUtil.show(this, mEditsHint[i]);
                    return;
                }
            }
            StatisticsBase.insertData("提交");
            onOSSLoad();
        });

        mAdapter.setOnItemClickListener(new uploadReportAdapter.OnItemClickListener() {


            @Override
            public void onAdd() {
                selector();
            }

            @Override
            public void onRemove() {
                // Gives back one slot to the picker limit after the adapter removes an image.
                maxSelectNum += 1;
            }

            @Override
            public void onShow(int position) {
                // Opens the preview with the tapped position, the total count and the local path
                // of every picked file, flagged with "local" as true.
                Intent intent = new Intent(reportActivity.this, PhotoDetailsActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("total", mFiles.size());
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < mFiles.size(); i++) {
                    strings.add(mFiles.get(i).getUrl());
                }
                intent.putStringArrayListExtra("Abbreviation", strings);
                intent.putExtra("local", true);
                startActivity(intent);
            }
        });

        mFinish.setOnClickListener(v -> finish());

    }

    private String getText(EditText editText) {
        return editText.getText().toString().trim();
    }
    /**
     * 上传图片
     */
    private void onOSSLoad() {
        // With nothing picked, no dialog or upload is started and the request is sent with an
        // empty string, which reportCreate treats as no files.
        if (mFiles.size() == 0) {
            reportCreate("");
        } else {
            showDialog();
            OSSUploadFiles mUploadFiles = new OSSUploadFiles();
            OSSClientUtil mClient = new OSSClientUtil(this);

            // Upload starts only once credentials arrive; the client, access key id and the
            // "report/" prefix are passed through with mFiles starting at index 0.
            mClient.setOnOSSClientCallback(new OSSClientUtil.onOSSClientCallback() {
                @Override
                public void onCallback(OSSClient credentialProvider, String accesskeyid) {
                    mUploadFiles.uploadFiles(credentialProvider, mFiles, 0, accesskeyid, "report/");
                }

                @Override
                public void onFailure() {
                    // Without credentials nothing is uploaded; the dialog closes as on an upload failure.
                    dismissDialog();
                }
            });
            mClient.getOSSAccredit();

            mUploadFiles.setOnOSSCallback(new OSSUploadFiles.onOSSCallback() {

                @Override
                public void onProgressNumber() {

                }

                @Override
                public void onSuccess(ArrayList<FileBean> files, int name) {
                    Gson gson = new Gson();
                    String json = gson.toJson(files);
                    reportCreate(json);
                }

                @Override
                public void onFailure() {
                    dismissDialog();
                }
            });
        }
    }

    /**
     * 提交举报请求
     *
     * @param json 已上传文件的 JSON，为空时不附带文件
     */
    private void reportCreate(String json) {
        // All five values are trimmed the same way as in validation, so what was checked is what
        // is sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("report_name", getText(mEditName));
        map.put("report_phone", getText(mEditPhone));
        map.put("report_email", getText(mEditEmail));
        map.put("report_title", getText(mEditTitle));
        map.put("report_content", getText(mEditContent));
        // Adds report_files only when json is non-empty; the no-image path passes "" and so sends
        // the text fields alone.
        if (!json.equals("")) {
            map.put("report_files", json);
        }

        // POSTs nothing by itself: the builder collects base URL, endpoint, params, method code
        // and shared headers, and send performs the request.
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = "https://api2.shop.example/bim/";
        builder.apiUrl = BaseUrl.reportCreate;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest build = new HttpRequest(builder);

        build.send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String data) {
                // On success the next screen opens and this one finishes without dismissing the
                // loading dialog first.
                startActivity(new Intent(reportActivity.this, reportSucceedActivity.class));
                finish();
            }

            @Override
            public void error(String e, int rspCode) {
                // On error the dialog closes and the server's message is shown, leaving the form
                // filled so the user can submit again.
                dismissDialog();
                ToastUtil.show(reportActivity.this, e);
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }
        });
    }

    private void selector() {
        // The whole picker flow runs only when IsClickUtils.ischeck() returns true.
        if (IsClickUtils.ischeck()) {
            // An explanation banner stays visible while the permission request is pending; both
            // the granted and denied paths dismiss it.
            TopWindowUtils.show(this, "相机、存储权限使用说明:", "示例商城需要申请相机、存储权限用于填写举报信息。拒绝或取消授权不影响使用其他服务");

            XXPermissions mPermission = XXPermissions.with(this);
            mPermission.permission(Manifest.permission.READ_MEDIA_AUDIO);
            mPermission.permission(Manifest.permission.READ_MEDIA_IMAGES);
            mPermission.permission(Manifest.permission.READ_MEDIA_VIDEO);
            mPermission.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            mPermission.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean alens) {
                    // The second argument is true only when every requested permission was
                    // granted; otherwise the user is sent to the permission page.
                    if (alens) {
                        PictureSelector picker = PictureSelector.create(reportActivity.this);
                        PictureSelectionModel file = picker.openGallery(SelectMimeType.ofImage());
                        file.setImageEngine(GlideEngine.createGlideEngine());
                        // Passes the remaining slots so the total picked across several openings
                        // cannot pass the current limit.
                        file.setMaxSelectNum(maxSelectNum);

                        file.forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                for (int i = 0; i < result.size(); i++) {
                                    String replaceContent = "";
                                    String imagename = "";
                                    try {
                                        // For a path like /storage/a/pic.jpg this gives extension
                                        // "jpg" and name "pic.jpg"; with no dot lastIndexOf is -1,
                                        // so the whole path becomes the extension, and any
                                        // exception leaves both as "".
                                        replaceContent = result.get(i).getRealPath().substring(result.get(i).getRealPath().lastIndexOf(".") + 1);
                                        imagename = result.get(i).getRealPath().substring(result.get(i).getRealPath().lastIndexOf("/") + 1, result.get(i).getRealPath().length());
                                    } catch (Exception e) {
                                    }
                                    mFiles.add(new FileBean(result.get(i).getRealPath(), imagename, replaceContent, getFileLength(result.get(i).getRealPath())));
                                }
                                // Limit drops by the number just picked, then the grid is
                                // refreshed with the full list.
                                maxSelectNum = maxSelectNum - result.size();
                                mAdapter.updataList(mFiles);
                            }
                        });
                    } else {
                        ToastUtil.show(reportActivity.this, "获取部分权限成功，但部分权限未正常授予");
                        XXPermissions.startPermissionActivity(reportActivity.this, permissions);
                    }
                    TopWindowUtils.dismiss();

                }

                @Override
                public void onDenied(List<String> denied, boolean quick) {
                    ToastUtil.show(reportActivity.this, "权限获取失败");
                    TopWindowUtils.dismiss();
                }

            });
        }
    }

    /**
     * Returns the file size in bytes as a decimal string, or "0" when the path is not an existing
     * regular file or reading fails; the channel is closed in finally whenever it was opened.
     */
    public static String getFileLength(String path) {
        FileChannel fc = null;
        long fileLength = 0;
        try {
            File f = new File(path);
            if (f.exists() && f.isFile()) {
                FileInputStream fis = new FileInputStream(f);
                fc = fis.getChannel();
                fileLength = fc.size();
            } else {
                Log.e("getFileSize", "file doesn't exist or is not a file");
            }
        } catch (FileNotFoundException e) {
            Log.e("getFileSize", e.getMessage());
        } catch (IOException e) {
            Log.e("getFileSize", e.getMessage());
        } finally {
            if (null != fc) {
                try {
                    fc.close();
                } catch (IOException e) {
                    Log.e("getFileSize", e.getMessage());
                }
            }
        }
        return String.valueOf(fileLength);
    }

    /**
     * Non-cancelable loading dialog on a transparent window, so the user cannot dismiss it during
     * upload or submit.
     */
    private void showDialog() {
        loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading, "提交中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.show();
    }

    /**
     * Checks both null and showing state, since failure paths may run when no dialog was ever
     * created.
     */
    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

}
