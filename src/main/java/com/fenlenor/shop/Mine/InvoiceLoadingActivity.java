/*
 * Shows the attachment list passed in through the "invoice_attach" extra and downloads an item
 * once the user confirms in a popup. initDatas parses the JSON array into mFiles and hands that
 * same list to the adapter, so a clicked position indexes mFiles directly. After the confirm
 * button and a granted storage permission, images go through saveImages and saveImage into the
 * DCIM Camera folder. Videos and other files go through DownFile into the app's files path and are
 * then offered to another app for viewing. childFile guards both save paths against names that
 * resolve outside their target folder.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import com.fenlenor.shop.Aftersale.repair.data.Utils_Json;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Mine.Adapter.InvoiceLoadAdapter;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CacheDataManager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.FileTypeUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;
import com.fenlenor.shop.Yunxin.util.ImUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.hjq.permissions.XXPermissions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.hjq.permissions.OnPermissionCallback;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.BitmapCallback;

public class InvoiceLoadingActivity extends Baseacivity {
    RecyclerView recy_invoice_load;
    RelativeLayout rela_invoice_load_back;
    private InvoiceLoadAdapter invoiceLoadAdapter;
    /**
     * Filled once in initDatas; click positions from the adapter index into this list, so its
     * order must match what the adapter shows.
     */
    private ArrayList<FileBean> mFiles = new ArrayList<>();
    private String invoice_attach;
    private File file;

    @Override
    public int setLayout() {
        return R.layout.activity_invoice_load;
    }

    @Override
    public void initDatas() {
        rela_invoice_load_back = findViewById(R.id.rela_invoice_load_back);
        recy_invoice_load = findViewById(R.id.recy_invoice_load);
        LinearLayoutManager linearLayouts = new LinearLayoutManager(baseacivity);
        recy_invoice_load.setLayoutManager(linearLayouts);
        invoiceLoadAdapter = new InvoiceLoadAdapter(baseacivity);
        recy_invoice_load.setAdapter(invoiceLoadAdapter);
        // Expected to be a JSON array whose elements are objects carrying url, name, type and size
        // strings.
        invoice_attach = getIntent().getStringExtra("invoice_attach");

        // If any element fails to parse, the exception skips updataList, so the list stays empty
        // on screen even though earlier elements were already added to mFiles.
        try {
            JSONArray jsonArray = new JSONArray(invoice_attach);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into text and parsed again, so an element that is
                // not a JSON object throws and ends the whole loop.
                JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                mFiles.add(new FileBean(Utils_Json.getStrVal(jsonObject, "url"),
                        Utils_Json.getStrVal(jsonObject, "name"),
                        Utils_Json.getStrVal(jsonObject, "type"),
                        Utils_Json.getStrVal(jsonObject, "size")));
            }

            invoiceLoadAdapter.updataList(mFiles);
        } catch (JSONException e) {

        }
    }

    @Override
    public void processLogic() {
        rela_invoice_load_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter reports the clicked row index, which onDownPupo uses to read from mFiles.
        invoiceLoadAdapter.setOnItemClickListener(new InvoiceLoadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                onDownPupo(pos);
            }
        });
    }


    /**
     * Builds a fixed 270x170 dp confirmation popup and dims the activity window to half opacity
     * while it is open; the dismiss listener restores full opacity. The download for the given
     * position starts only from the confirm button.
     */
    public void onDownPupo(int position) {
        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);
        // dip2px converts dp to pixels for the current screen density, e.g. 270 dp becomes 810 px
        // at a density of 3.0.
        int poupWindw_width = new DensityUtils().dip2px(baseacivity, 270);// 自定义宽度
        int poupWindw_height = new DensityUtils().dip2px(baseacivity, 170);// 自定义高
        final PopupWindow popupWindow = new PopupWindow(contentView, poupWindw_width,
                poupWindw_height);
        popupWindow.setContentView(contentView);
        // 动画效果
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setOutsideTouchable(false);
        final WindowManager.LayoutParams lp1 = getWindow().getAttributes();
        lp1.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp1);

        LinearLayout lin_Launch_cancle = contentView.findViewById(R.id.lin_launch_cancle); //取消
        LinearLayout lin_launch_sure = contentView.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title = contentView.findViewById(R.id.tx_send_title); //标题
        TextView tx_lauch = contentView.findViewById(R.id.tx_lauch); //提示内容
        TextView tx_determine = contentView.findViewById(R.id.tx_determine);
        TextView tx_cancel = contentView.findViewById(R.id.tx_cancel);
        tx_cancel.setText("取消");
        tx_send_title.setText("温馨提示");
        tx_lauch.setText("文件将在后台下载，请耐心等待！");
        tx_determine.setText("下载");

        lin_Launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed first, so the dismiss listener undims the screen before
                // the permission prompt appears.
                popupWindow.dismiss();

                // Everything below, including the permission request and the download, runs only
                // when IsClickUtils.ischeck() returns true.
                if (IsClickUtils.ischeck()) {
                    // The usage note stays up while the permission request is pending, and both
                    // callback branches dismiss it.
                    TopWindowUtils.show(baseacivity, "文件管理权限使用说明:",
                            "示例商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");
                    XXPermissions permissionrequest = XXPermissions.with(baseacivity);
                    permissionrequest.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
                    permissionrequest.request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> list, boolean isAll) {
                            // The handling is chosen from the stored url. Image urls are fetched
                            // as a bitmap and saved; mp4 urls and everything else are downloaded
                            // byte for byte, with the third argument choosing the MIME type of the
                            // viewer intent. Each path prefixes the relative url with
                            // BaseUrl.PictureURL.
                            if (isAll) {
// 这里会接收到所有授予的权限列表
                                if (FileTypeUtils.Image(mFiles.get(position).getUrl())) {
                                    saveImages(BaseUrl.PictureURL + mFiles.get(position).getUrl(), mFiles.get(position).getName());
                                } else if (FileTypeUtils.MP4(mFiles.get(position).getUrl())) {
                                    DownFile(BaseUrl.PictureURL + mFiles.get(position).getUrl(), mFiles.get(position).getName(), "视频");
                                } else {
                                    DownFile(BaseUrl.PictureURL + mFiles.get(position).getUrl(), mFiles.get(position).getName(), "文档");
                                }


                            } else {
                                // 这里会接收到所有已授予的权限列表
                                ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                                // With only part of the permissions granted, the user is sent to
                                // the settings screen for the returned list, and nothing is
                                // downloaded.
                                XXPermissions.startPermissionActivity(baseacivity, list);
                            }
                            TopWindowUtils.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> deniedList, boolean neverAskAgain) {
// 这里会接收到所有已拒绝的权限列表
                            ToastUtil.show(baseacivity, "权限获取失败");
                            TopWindowUtils.dismiss();
                        }
                    });

                }

            }
        });

        // 设置popupWindow关闭监听，恢复屏幕全透明
        popupWindow.setOnDismissListener(() -> {
            lp1.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp1);
        });
        View mRootview = LayoutInflater.from(baseacivity).inflate(R.layout.activity_invoice_apply, null);
        // Gravity.CENTER with zero offsets places the popup in the middle of the screen; the
        // freshly inflated layout serves only as the anchor argument.
        popupWindow.showAtLocation(mRootview, Gravity.CENTER, 0, 0);
    }

    /**
     * 保存图片
     */
    public void saveImage(Bitmap bmap, String name) {
        // The target folder is the Camera subfolder of DCIM under the path
        // ImUtils.getInnerSDCardPath returns, and the file name is the attachment name with ".jpg"
        // appended.
        String storePath = ImUtils.getInnerSDCardPath() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File appDir = null;
        FileOutputStream fos = null;
        try {
            appDir = childFile(storePath, name + ".jpg");
            storePath = appDir.toString();
            fos = new FileOutputStream(storePath);
            bmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
            appDir = null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // appDir is null when childFile rejected the name or the image could not be written.
        if (appDir == null) {
            loadDiss();
            return;
        }
        //把文件插入到系统图库
        MediaStore.Images.Media.insertImage(baseacivity.getContentResolver(), bmap, storePath, null);
        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.fromFile(appDir);
        // The scan request points at the file just written, so the media database records it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        baseacivity.sendBroadcast(intent);
        // Both exits call loadDiss, which ends the loading state that saveImages started.
        loadDiss();
        ToastUtil.show(baseacivity, "图片保存成功");
    }

    /**
     * Resolves name inside baseDir and throws IOException when the canonical result falls outside
     * it. Example: with base "/sdcard/files", the name "../x.pdf" canonicalizes to
     * "/sdcard/x.pdf", which lacks the prefix "/sdcard/files/" and is rejected, while "a.pdf"
     * gives "/sdcard/files/a.pdf" and passes.
     */
    private static File childFile(String baseDir, String name) throws IOException {
        File dir = new File(baseDir);
        File target = new File(dir, name);
        String dirPath = dir.getCanonicalPath();
        // The trailing separator keeps a sibling such as "/sdcard/files2/a.pdf" from passing the
        // prefix test against "/sdcard/files".
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        if (!target.getCanonicalPath().startsWith(dirPath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    /**
     * Fetches url as a Bitmap and passes it to saveImage; the loading state from showSaveLoading
     * is ended by loadDiss on the error path here and on each exit of saveImage.
     */
    private void saveImages(String url, String name) {
        showSaveLoading();
        GetBuilder builder = new GetBuilder();
        builder.url(url);
        builder.build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        saveImage(response, name);
                    }
                });
    }

    /**
     * Downloads url with a new OkHttp client that has 60-second connect, read and write timeouts,
     * and sends the stored token as the Authorization header. The body is written under the app
     * files path using the attachment name, and a chooser is then opened so another app can show
     * the file.
     */
    private void DownFile(String url, String name, String types) {
        showUpdataloading();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient mOkHttpClient = clientBuilder.writeTimeout(60L, TimeUnit.SECONDS).build();
        String token = MyApplication.tjhdshop.getString("token", "");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.addHeader("Authorization", token).build();
        // enqueue runs these callbacks on an OkHttp worker thread, which is why every toast below
        // goes through runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(baseacivity, "文件下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A status outside 2xx closes the response and returns; the finally block
                    // still runs loadDiss.
                    if (!response.isSuccessful()) {
                        runOnUiThread(() -> ToastUtil.show(baseacivity, "文件下载失败"));
                        response.close();
                        return;
                    }
                    is = response.body().byteStream();
                    // mkdir creates only the last folder level, so the parent of the files path
                    // must already exist.
                    File fileDir = new File(CacheDataManager.getFilesPath(baseacivity));
                    if (!fileDir.exists()) {
                        fileDir.mkdir();
                    }
                    // Each download keeps its own target file. An IOException from a rejected
                    // name goes to the catch below.
                    File file = childFile(CacheDataManager.getFilesPath(baseacivity), name);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // FileOutputStream truncates an existing file, so downloading an item with the
                    // same name again replaces the earlier copy.
                    fos = new FileOutputStream(file);
                    // Copies the body in 2048-byte chunks until read returns -1 at the end of the
                    // stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }

                    fos.flush();

                    loadDiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(baseacivity, "com.fenlenor.shop.fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(baseacivity, "下载成功，文件存储地址：" + uri.toString());
                        }
                    });

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The read grant lets the receiving app open the content URI without a storage
                    // permission of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (types.equals("图片")) {
                        intent.setDataAndType(uri, "image/*");
                    } else if (types.equals("视频")) {
                        intent.setDataAndType(uri, "video/*");
                    } else if (types.equals("文档")) {
                        // The MIME type comes from the file's extension, falling back to "*/*" when it is
                        // unknown, so the chooser offers apps that accept this kind of file.
                        String ext = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                        intent.setDataAndType(uri, mimeType != null ? mimeType : "*/*");
                    }
                    startActivity(Intent.createChooser(intent, "示例商城"));
                } catch (IOException e) {
                    loadDiss();
                    e.printStackTrace();
                } finally {
                    loadDiss();
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        });
    }
}
