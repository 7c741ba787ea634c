/*
 * Success screen shown after a report is sent; its button calls SettingActivity.finishAll() and
 * then finishes itself, while the empty onBackPressed override keeps the back key from closing it.
 */
package com.fenlenor.shop.Mine;

import android.widget.Button;

import butterknife.BindView;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.R;

/**
 * 提交成功页
 */
public class reportSucceedActivity extends Baseacivity {


    @BindView(R.id.activity_report_succeed_button)
    Button mButton;


    @Override
    public int setLayout() {
        return R.layout.activity_report_succeed;
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void processLogic() {

        mButton.setOnClickListener(v -> {
            SettingActivity.finishAll();
            finish();
        });
        
    }

    @Override
    public void onBackPressed() {

    }


}
