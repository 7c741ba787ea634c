/*
 * Clears the cached OSS credential JSON when the alarm fires, so the next request fetches fresh
 * credentials.
 */
package com.fenlenor.shop.Utils.oss_upload_file;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive( Context context, Intent intent ) {

        KvDataUtil.PutOSSAccredit("");

    }

}
