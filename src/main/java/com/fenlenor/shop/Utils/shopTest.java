/*
 * Holds an Activity and starts MainActivity from it with an explicit intent, so that activity must
 * still be usable when startMain runs.
 */
package com.fenlenor.shop.Utils;

import android.app.Activity;
import android.content.Intent;

import com.fenlenor.shop.Home.MainActivity;

public class shopTest {
    Activity mActivity;

    public shopTest( Activity activity ){
        mActivity=activity;
    }

    public void startMain() {
        Intent intent = new Intent(mActivity, MainActivity.class);
        mActivity.startActivity(intent);
    }

}
