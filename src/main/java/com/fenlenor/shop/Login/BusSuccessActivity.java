/*
 * Success screen with two buttons. One opens MainActivity and closes this screen; the other copies
 * a fixed link text to the clipboard and confirms with a toast. initDatas finds the buttons, then
 * processLogic fetches the clipboard service and attaches listener objects, so the clipboard
 * exists before any copy click can arrive.
 */
package com.fenlenor.shop.Login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import app.listener.ChangeSampleClickListener;
import app.listener.ItemClickListener;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.ToastUtil;

public class BusSuccessActivity extends Baseacivity {

    private ClipboardManager clipboardManager;

    Button but_sucess_home,but_sucess_copy;

    // 供点击监听器回调
    public static void onCopyClick(BusSuccessActivity activity, View view) {
        activity.copyLinkToClipboard(view);
    }

    // 供点击监听器回调
    public static void onHomeClick(BusSuccessActivity activity, View view) {
        activity.navigateHome(view);
    }

    @Override
    public void initDatas() {
        but_sucess_home= findViewById(R.id.but_sucess_home);
        but_sucess_copy=findViewById(R.id.but_sucess_copy);

    }

    @Override
    public int setLayout() {
        return R.layout.activity_bus_success;
    }

    @Override
    public void processLogic() {
        // Must run before onClick registers the listeners, because copyLinkToClipboard uses this
        // manager.
        clipboardManager= (ClipboardManager) getSystemService(baseacivity.CLIPBOARD_SERVICE);
        onClick();
    }
    /**
     * 注册点击事件
     */
    private void onClick(){
        // Both listeners receive this activity and the same code 17; which static entry point each
        // one ends up calling is decided inside those listener classes.
        but_sucess_home.setOnClickListener(new ItemClickListener(this, 17));
        but_sucess_copy.setOnClickListener(new ChangeSampleClickListener(this, 17));
    }



    private void navigateHome(View view) {

        Intent intent=new Intent(baseacivity, MainActivity.class);
        startActivity(intent);
        // Finishing after the start removes this screen from the back stack, so back from
        // MainActivity does not return here.
        BusSuccessActivity.this.finish();

    }

    private void copyLinkToClipboard(View view) {
        // The toast appears before the clip is actually set.
        ToastUtil.show(baseacivity,"复制成功");
        String companyUrl = "链接地址：https://shop.example/#/";
        ClipData clipData = ClipData.newPlainText("text", companyUrl);
        clipboardManager.setPrimaryClip(clipData);
    }
}
