package com.fenlenor.shop.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts; one toast at a time, the newest text replacing the last. */
public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context.getApplicationContext() == null ? context : context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
