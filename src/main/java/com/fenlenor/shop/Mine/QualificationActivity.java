/*
 * Shows a menu screen whose back row closes it and whose three data rows each start their own
 * activity. processLogic attaches listeners to the rows that initDatas looks up, so initDatas must
 * run first or the listeners would be set on null fields.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.R;

public class QualificationActivity extends Baseacivity {
    RelativeLayout relaQualificationBack;
    RelativeLayout relaQualiData;
    RelativeLayout relaLicenseData;
    RelativeLayout relaSoftwareData;

    /**
     * 初始化view
     */
    @Override
    public void initDatas() {
        relaQualificationBack = findViewById(R.id.rela_qualification_back);
        relaQualiData = findViewById(R.id.rela_quali_data);
        relaLicenseData = findViewById(R.id.rela_license_data);
        relaSoftwareData = findViewById(R.id.rela_software_data);
    }

    @Override
    public void processLogic() {
        // finish removes this screen and returns to whichever one started it.
        relaQualificationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        relaQualiData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row starts a plain intent with no extras, and this screen stays on the back
                // stack underneath it.
                Intent intent = new Intent(QualificationActivity.this, QualiDataActivity.class);
                startActivity(intent);
            }
        });
        relaLicenseData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QualificationActivity.this, LicenseDataActivity.class);
                startActivity(intent);

            }
        });
        relaSoftwareData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QualificationActivity.this, SoftwareDataActivity.class);
                startActivity(intent);

            }
        });
    }
    /**
     * 设置布局
     */
    @Override
    public int setLayout() {
        // Every row id looked up in initDatas must exist in this layout; otherwise findViewById
        // returns null and processLogic fails on setOnClickListener.
        return R.layout.activity_qualification;
    }

}
