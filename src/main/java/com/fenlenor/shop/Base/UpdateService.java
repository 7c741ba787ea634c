/*
 * Downloads a file with the system DownloadManager into the app's external Downloads folder and,
 * once that download completes, opens it as an APK with the package installer. download enqueues
 * the request and registers a completion receiver on the application context. The receiver acts
 * only on its own download id, unregisters itself and then starts the install.
 */
package com.fenlenor.shop.Base;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.fenlenor.shop.Utils.ToastUtil;

/** Downloads a new version of the app with the system's DownloadManager, then opens the installer on it. */
public class UpdateService {

    private final Activity activity;
    /**
     * Set by enqueue and compared with every completion broadcast, so completions of other
     * downloads are ignored.
     */
    private long downloadId = -1;

    public UpdateService(Activity activity) {
        this.activity = activity;
    }

    public void download(String url, String fileName) {
        // The application context outlives the activity, so the receiver and the install still
        // work after the screen closes.
        final Context app = activity.getApplicationContext();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null || url == null || url.isEmpty()) {
            ToastUtil.show(activity, "下载失败");
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file lands in the app's own external files under Downloads, named fileName.
        request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadId = dm.enqueue(request);
        ToastUtil.show(activity, "正在下载新版本");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id != downloadId) return;
                // Unregisters only after its own completion, so one receiver serves exactly one
                // download.
                app.unregisterReceiver(this);
                Uri apk = dm.getUriForDownloadedFile(id);
                // DownloadManager gives no Uri when the download did not succeed, so that case
                // ends with a toast.
                if (apk == null) {
                    ToastUtil.show(app, "下载失败");
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                // NEW_TASK is needed to start an activity from a non-activity context; the read
                // grant lets the installer open the download's content Uri.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                app.startActivity(install);
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The registerReceiver overload that takes an export flag exists only from API 33; older
        // versions use the plain one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }
}
