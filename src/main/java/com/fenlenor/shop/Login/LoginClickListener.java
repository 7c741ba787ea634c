/*
 * Routes a click to one of two FilesLoginActivity handlers, chosen by the mode fixed at
 * construction, and passes the clicked view along.
 */
package com.fenlenor.shop.Login;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener{

    public final int mode;
    public final FilesLoginActivity activity;

    public LoginClickListener(FilesLoginActivity activity,int mode){
        this.mode = mode;
        this.activity = activity;
    }

    // mode picks which handler of the activity receives the click
    @Override
    public void onClick(View view) {
        switch (mode){
            case 0:
                activity.dismissPopu(view);
                break;
            // Every mode other than 0, negative values included, opens the main activity.
            default:
                activity.openMainActivity(view);
        }
    }
}
