/*
 * Activity that fetches a remote document into a folder on the device and opens it with a viewer.
 * On creation it shows an explanation window and asks for all-files access through baseacivity,
 * and only a full grant starts the work. A worker thread either reuses an existing file or calls
 * downLoad. It then posts DOWNLOAD_SUCCESS with the File, or DOWNLOAD_ERROR, to handler, which
 * finishes the activity in either case. The progress dialog is created in the permission callback,
 * updated by downLoad and dismissed after each outcome.
 */
package com.fenlenor.shop.Utils;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.fenlenor.shop.Base.Baseacivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class Download_doc extends FragmentActivity {

    /**
     * Used as the context for the explanation window, the permission request, the dialog and the
     * toasts; its intent supplies the URL and name extras.
     */
    public Baseacivity baseacivity;
    private ProgressDialog mProgressDialog;
    private File docFile;
    /**
     * The what codes for messages sent to handler; a success message carries the downloaded File
     * in obj.
     */
    public static final int DOWNLOAD_SUCCESS = 6;
    /**
     * 下载失败的消息
     */
    public static final int DOWNLOAD_ERROR = 7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The explanation window stays up during the request and is dismissed in both callbacks.
        TopWindowUtils.show(baseacivity, "文件管理权限使用说明:","示例商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");
        XXPermissions permissionRequest = XXPermissions.with(baseacivity);
        permissionRequest.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is true only when every requested permission was granted. A partial grant
                // sends the user to the permission settings instead of downloading.
                if (all) {
                    Intent intent = baseacivity.getIntent();
                    String docurl = intent.getStringExtra("docurl");
                    String name = intent.getStringExtra("name");
                    mProgressDialog = new ProgressDialog(baseacivity, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setTitle("下载中...");
                    mProgressDialog.setProgressNumberFormat("%1d kb/%2d kb");
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                    // Takes the last 14 characters of the URL; a shorter URL throws here. When the
                    // name extra is empty, the file name is whatever follows the last "/" in those
                    // characters, e.g. "/123456789.pdf" gives "123456789.pdf".
                    String houzhui = docurl.substring(docurl.length() - 14);
                    if (name.equals("")) {
                        String name2 = getFileName(houzhui);
                        docFile = new File(Utils.getInnerSDCardPath()+"/示例商城/",name2);
                    }else {
                        docFile = new File(Utils.getInnerSDCardPath()+"/示例商城/",name);
                    }

                    // Creates the download folder before the worker writes into it.
                    File file = new File(Utils.getInnerSDCardPath()+"/示例商城/");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    new Thread() {
                        public void run() {
                            // Canonical paths resolve "..", so a name like "../x.pdf" that lands
                            // outside the folder is reported as a failure before anything is
                            // written.
                            if (!isInsideDir(new File(Utils.getInnerSDCardPath()+"/示例商城/"), docFile)) {
                                Message msg = Message.obtain();
                                msg.what = DOWNLOAD_ERROR;
                                handler.sendMessage(msg);
                                mProgressDialog.dismiss();
                                return;
                            }
                            File file = new File(docFile.getAbsolutePath());
                            // A file already at the target path counts as downloaded and is opened
                            // without a network request.
                            if (file.exists()) {
                                Message msg = Message.obtain();
                                msg.obj = file;
                                msg.what = DOWNLOAD_SUCCESS;
                                handler.sendMessage(msg);
                                mProgressDialog.dismiss();
                                return;
                            }
                            // Blocks this worker until the transfer ends; null stands for any
                            // failure and becomes DOWNLOAD_ERROR.
                            File downLoad = downLoad(docurl, docFile.getAbsolutePath(), mProgressDialog);
                            Message msg = Message.obtain();
                            if (downLoad != null) {
                                msg.obj = downLoad;
                                msg.what = DOWNLOAD_SUCCESS;
                            } else {
                                msg.what = DOWNLOAD_ERROR;
                            }
                            handler.sendMessage(msg);
                            mProgressDialog.dismiss();
                        }

                        ;
                    }.start();
                }else {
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

    /**
     * Created while the activity is constructed, so the worker's messages are handled on that
     * thread's looper, where the viewer is started and the activity finished.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == DOWNLOAD_SUCCESS) {
                File file = (File) msg.obj;
                Intent in = new Intent(Intent.ACTION_VIEW);
                in.addCategory(Intent.CATEGORY_DEFAULT);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromFile(file);
                // The MIME type is always PDF, whatever the file's extension.
                in.setDataAndType(uri, "application/pdf");
                // A chooser lets the user pick the viewer, and the activity finishes right after
                // starting it.
                startActivity(Intent.createChooser(in, "示例科技"));
                finish();
            } else if (msg.what == DOWNLOAD_ERROR) {
                ToastUtil.show(baseacivity, "下载失败");
                finish();
            }
        }
    };

    /**
     * 下载
     */
    public static File downLoad(String path, String filePath, ProgressDialog pd) {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            //下载url里的东西  要设置请求头
            conn.setRequestProperty("Accept-Encoding", "identity");
            //设置连接超时时间
            conn.setConnectTimeout(5000);
            //获取请求网络的状态码
            int code = conn.getResponseCode();
            // Any status other than 200 skips the transfer and ends with null.
            if (code == 200) {
                //初始化进度条最大值
                int max = conn.getContentLength();
                // Progress runs in kilobytes; an unknown length of -1 gives a maximum of 0.
                pd.setMax(max / 1024);

                //获取网络文件的流
                is = conn.getInputStream();
                //初始Sd卡文件
                File file = new File(filePath);
                // Writes to a ".part" sibling and renames only after a complete read. An
                // interrupted transfer therefore never leaves a file at the final path, which the
                // caller would otherwise treat as finished.
                File partFile = new File(filePath + ".part");
                //初始化文件的输出流
                fos = new FileOutputStream(partFile);
                //初始化存储大小
                int dowmloadSize = 0;
                int len;
                byte[] bs = new byte[1024];
                //循环将网络的输入流，写入本地的输出流中
                //读取到几个字节
                while ((len = is.read(bs)) != -1) {
                    fos.write(bs, 0, len);
                    // Running byte total, divided by 1024 to set the progress bar in kilobytes.
                    dowmloadSize += len;
                    //设置进度条当前进度
                    pd.setProgress(dowmloadSize / 1024);
                }
                //刷新io流
                fos.flush();
                //关闭流
                fos.close();
                is.close();
                // A failed rename returns null and leaves the ".part" file behind.
                if (partFile.renameTo(file)) {
                    return file;
                }
            }
        } catch (Exception e) {
            // Every exception, whether a bad URL, a timeout or an I/O error, is logged and the
            // method returns null.
            e.printStackTrace();
        } finally {
            // Runs on every exit path, including after an exception mid-transfer, so the streams
            // and connection are released either way.
            closeQuietly(fos);
            closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * Closes a possibly null stream, logging an IOException instead of throwing it.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // Appending the separator stops a sibling folder whose name merely starts with the
            // same text from passing the prefix test.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If either path can't be resolved, the file is treated as outside the folder.
            return false;
        }
    }

    /**
     * 获取网络文件的文件名
     */
    public static String getFileName(String url) {
        // Returns the text after the last "/", or the whole string when there is none.
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
