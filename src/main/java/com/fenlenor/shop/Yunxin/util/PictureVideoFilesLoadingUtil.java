package com.fenlenor.shop.Yunxin.util;

import android.app.Activity;

import com.fenlenor.shop.Yunxin.util.file.FileLoadingDialog;

import java.io.File;

/** Opens a chat file: at once when it was downloaded before, else after downloading it. */
public class PictureVideoFilesLoadingUtil {
    private PictureVideoFilesLoadingUtil() {
    }

    public static void FileLoading(Activity activity, String url, String name) {
        File local = new File(ImUtils.getInnerSDCardPath() + name);
        if (local.isFile() && local.length() > 0) {
            FileLoadingDialog.OpenFile(activity, local.getAbsolutePath());
            return;
        }
        FileLoadingDialog dialog = new FileLoadingDialog(activity, url, name);
        dialog.setCancelable(false);
        dialog.show();
    }
}
