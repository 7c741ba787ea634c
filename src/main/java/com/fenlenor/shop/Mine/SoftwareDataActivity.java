/*
 * Shows a fixed software image with a back button that finishes the screen; tapping the image
 * opens QualiPhotoActivity with quaType set to "3".
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.R;

public class SoftwareDataActivity extends Baseacivity {
    RelativeLayout relaSoftdataBack;
    ImageView imaSoftdata;

    @Override
    public void initDatas() {
        relaSoftdataBack = findViewById(R.id.rela_softdata_back);
        imaSoftdata = findViewById(R.id.ima_softdata);
        // The picture is applied as the view's background, not as its source image.
        imaSoftdata.setBackgroundResource(R.mipmap.software);
    }

    @Override
    public void processLogic() {
        relaSoftdataBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imaSoftdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra is put as the String "3", so a receiver reading it as an int would not
                // find it.
                Intent intent = new Intent(SoftwareDataActivity.this, QualiPhotoActivity.class);
                intent.putExtra("quaType", "3");
                startActivity(intent);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_software;
    }
}
