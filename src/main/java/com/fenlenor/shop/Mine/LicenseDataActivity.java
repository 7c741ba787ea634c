/*
 * Shows a fixed license image and opens QualiPhotoActivity when it is tapped, while the back bar
 * finishes the activity. initDatas finds the views and sets the image before processLogic attaches
 * the listeners.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.R;

public class LicenseDataActivity extends Baseacivity {

    RelativeLayout relaLicesenBack;
    ImageView imaLicense;
    @Override
    public int setLayout() {
        return R.layout.activity_licensedata;
    }

    @Override
    public void initDatas() {
        relaLicesenBack = findViewById(R.id.rela_licesen_back);
        imaLicense = findViewById(R.id.ima_license);
        imaLicense.setBackgroundResource(R.mipmap.licesen);
    }

    @Override
    public void processLogic() {
        relaLicesenBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        imaLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LicenseDataActivity.this, QualiPhotoActivity.class);
                // The extra is a string "2", not an integer, so the receiving screen has to read
                // it with getStringExtra.
                intent.putExtra("quaType", "2");
                startActivity(intent);
            }
        });

    }
}
