/*
 * Shows a progress dialog that starts downloading url into name via ApiDownloadFile as soon as it
 * is created. When the download finishes, it either passes the saved path to its onLoadingCallback
 * or opens the file in a chooser. onCreate must run initView before initData, because the download
 * listeners and the cancel handler use the progress bar and button found there. A failure shows a
 * toast and closes the dialog, and the cancel button closes it and stops the download.
 */
package com.fenlenor.shop.Yunxin.util.file;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.fenlenor.shop.R;

import java.io.File;

import com.fenlenor.shop.Utils.ToastUtil;

public class FileLoadingDialog extends AlertDialog {
    private ProgressBar progressBar;
    private Activity act;
    private TextView mTvTitle;
    private String url;
    private String name;
    private String title = "";
    private Button mCancel;
    /**
     * When true, a finished download goes to mListener, which must then be set, instead of being
     * opened.
     */
    private boolean isCallback = false;

    private onLoadingCallback mListener;

    public FileLoadingDialog(Activity activity, String url, String name) {
        super(activity);
        this.act = activity;
        this.url = url;
        this.name = name;
    }

    public FileLoadingDialog(Activity act, String url, String name, boolean isCallback, String title) {
        super(act);
        this.act = act;
        this.url = url;
        this.name = name;
        this.isCallback = isCallback;
        this.title = title;
    }


    /**
     * Launches a chooser for an app that can view filePath, using the MIME type MapTable gives for
     * it.
     */
    public static void OpenFile(Activity activity,String filePath) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        /* 调用getMIMEType()来取得MimeType */
        String type = MapTable.getMIMEType(filePath);
        Uri fileUri;
        if (Build.VERSION.SDK_INT> Build.VERSION_CODES.M) {
            fileUri = FileProvider.getUriForFile(activity, "com.fenlenor.shop.fileprovider", new File(filePath));
        } else {
            fileUri = Uri.fromFile(new File(filePath));
        }
        intent.setDataAndType(fileUri, type);
        activity.startActivity(Intent.createChooser(intent, "打开方式"));

    }
    /**
     * The isShowing guard makes repeat calls harmless, e.g. when cancel closes the dialog and the
     * cancelled call then reports onFailure, which closes it again.
     */
    public void closeDialog() {
        if (isShowing()) {
            dismiss();
        }
    }


    public void initData() {
        ApiDownloadFile mApiDownloadFile = new ApiDownloadFile();
        mApiDownloadFile.DownloadFile(url,name);
        mApiDownloadFile.setOnDownloadCallback(new ApiDownloadFile.onDownloadCallback() {
            @Override
            public void onSuccess(String savePath) {
                if (isCallback) {
                    mListener.onSuccess(savePath);
                } else {
                    OpenFile(act, savePath);
                }
                closeDialog();
            }

            @Override
            public void onFailure() {
                // onFailure can arrive on the download worker thread, and a toast must be shown
                // from the UI thread.
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(act, "下载失败");
                    }
                });
                closeDialog();
            }

            @Override
            public void onProgress(int progress) {
                // Receives 0 to 100 from the worker thread; nothing arrives when the server sends
                // no content length.
                progressBar.setProgress(progress);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
                mApiDownloadFile.cancelDownload(name);
            }
        });
    }


    public void initView() {
        progressBar = findViewById(R.id.file_loading_dialog_progressbar);
        mCancel = findViewById(R.id.file_loading_dialog_Cancel);
        mTvTitle = findViewById(R.id.file_loading_dialog_title);
        // An empty title keeps the text set in the layout.
        if (!title.equals("")) {

            mTvTitle.setText(title);
        }
    }

    public void initViewOperate() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_loading_dialog);
        initView();
        initData();
        initViewOperate();
    }

    public void setOnLoadingCallback(onLoadingCallback mListener) {
        this.mListener = mListener;
    }

    public interface onLoadingCallback {
        void onSuccess(String savePath);
    }
}
