/*
 * Shows a horizontally scrolling list of photo URLs passed in by intent and lets the user save one
 * to the device. initDatas reads the extras, builds the list and scrolls to the chosen photo;
 * tapping an item closes the screen, while a save tap shows an explanation banner and requests
 * storage and media permissions. Only when all are granted does the URL go to saveImage(String),
 * which downloads it as a Bitmap and hands it to saveImage(Bitmap, String) to write a file, add it
 * to MediaStore and ask the media scanner to index it.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zhy.http.okhttp.callback.BitmapCallback;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Mine.Adapter.OrderPhotoAdapter;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Yunxin.util.ImUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.zhy.http.okhttp.builder.GetBuilder;

public class OrderPhotoActivity extends Baseacivity {
    /**
     * Filled by OrderPhotoActivity_ViewBinding from recy_photo_details; initDatas dereferences it,
     * so binding must run before initDatas.
     */
    @BindView(R.id.recy_photo_details)
    RecyclerView recyPhotoDetails;

    private ArrayList<String> photolist;
    private int photoposition;
    private int total;

    @Override
    public int setLayout() {
        return R.layout.activity_photo_details;
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        // Falls back to 0 when no position extra was sent, so the list then opens at the first
        // photo.
        photoposition = intent.getIntExtra("position", 0);
        total = intent.getIntExtra("total", 0);
        photolist = intent.getStringArrayListExtra("photo");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyPhotoDetails.setLayoutManager(linearLayoutManager);
        recyPhotoDetails.setHasFixedSize(true);
        recyPhotoDetails.setNestedScrollingEnabled(false);
        OrderPhotoAdapter photoAdapter = new OrderPhotoAdapter(this, photolist);
        recyPhotoDetails.setAdapter(photoAdapter);
        // Runs after setAdapter, so the item exists; for position 2 the third photo shows first.
        linearLayoutManager.scrollToPosition(photoposition);
        photoAdapter.setOnItemClickListener(new OrderPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                finish();
            }

            @Override
            public void onItemSaveClick(String imageurl) {
                if (IsClickUtils.ischeck()) {
                    // The banner is shown before the permission request, and both callbacks below
                    // dismiss it however the request ends.
                    TopWindowUtils.show(OrderPhotoActivity.this, "存储权限使用说明:", "示例商城需要申请存储权限用于保存图片。拒绝或取消授权不影响使用其他服务");
                    XXPermissions request = XXPermissions.with(OrderPhotoActivity.this);
                    request.permission("android.permission.READ_MEDIA_AUDIO");
                    request.permission("android.permission.READ_MEDIA_IMAGES");
                    request.permission("android.permission.READ_MEDIA_VIDEO");
                    request.permission("android.permission.WRITE_EXTERNAL_STORAGE");
                    request.request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is true only when every requested permission was granted; a
                            // partial grant skips the save, shows a toast and opens the settings
                            // page for the listed permissions.
                            if (all) {
                                saveImage(imageurl);
                            } else {
                                ToastUtil.show(OrderPhotoActivity.this, "获取部分权限成功，但部分权限未正常授予");
                                XXPermissions.startPermissionActivity(OrderPhotoActivity.this, permissions);
                            }
                            TopWindowUtils.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            ToastUtil.show(OrderPhotoActivity.this, "权限获取失败");
                            TopWindowUtils.dismiss();
                        }
                    });
                }
            }
        });
    }

    private void saveImage(String imageurl) {
        // The error callback and both outcomes of the file write in saveImage(Bitmap, String) call
        // loadDiss to end what is started here.
        showSaveLoading();
        GetBuilder imageTask = new GetBuilder();
        imageTask.url(imageurl);
        imageTask.build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
            }

            @Override
            public void onResponse(Bitmap bitmap, int id) {
                // The file name is the current time in milliseconds, for example
                // "1700000000000.jpg". A repeated name makes FileOutputStream
                // write over the earlier file at that path.
                long number = System.currentTimeMillis();
                saveImage(bitmap, number + "");
            }
        });
    }

    @Override
    public void processLogic() {

    }

    public void saveImage(Bitmap bm, String picName) {
        // The target is DCIM/Camera under the path from ImUtils.getInnerSDCardPath(). It is not
        // created here, so when it is missing FileOutputStream throws and the catch branch reports
        // failure.
        String saveImgPath = ImUtils.getInnerSDCardPath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        String picpath = null;
        File appDir = null;
        FileOutputStream fos = null;
        try {
            appDir = new File(saveImgPath, picName + ".jpg");
            picpath = appDir.toString();
            fos = new FileOutputStream(picpath);
            // PNG is lossless, so Bitmap.compress ignores the quality value of 90.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
            loadDiss();
            ToastUtil.show(OrderPhotoActivity.this, "图片保存失败");
            return;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 将图片保存到手机
        MediaStore.Images.Media.insertImage(getContentResolver(), bm, picpath, null);
        // The scan broadcast on the file URI asks the media scanner to index the written file so
        // gallery apps can list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(appDir);
        intent.setData(uri);
        sendBroadcast(intent);
        loadDiss();
        // 发送保存成功的消息
        ToastUtil.show(OrderPhotoActivity.this, "图片保存成功");
    }
}
