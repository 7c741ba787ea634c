/*
 * Shows the subject-qualification thumbnail; tapping it opens QualiPhotoActivity with quaType "1",
 * and the back area finishes the screen. Views are looked up in initDatas before processLogic
 * attaches the listeners.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.R;

/***
 * 资料
 *
 */
public class QualiDataActivity extends Baseacivity{

    RelativeLayout relaQualidataBack;
    //主体认证
    ImageView imaQualidata;
    @Override
    public int setLayout() {
        return R.layout.activity_qualidata;
    }

    @Override
    public void initDatas() {
        relaQualidataBack = findViewById(R.id.rela_qualidata_back);
        //主体认证
        imaQualidata = findViewById(R.id.ima_qualidata);
        // The same drawable that QualiPhotoActivity shows for quaType "1", so the thumbnail and
        // the full-size image match.
        imaQualidata.setBackgroundResource(R.mipmap.quali);
    }

    @Override
    public void processLogic() {
        relaQualidataBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //主体资格
        imaQualidata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QualiDataActivity.this,QualiPhotoActivity.class);
                // "1" selects R.mipmap.quali in QualiPhotoActivity.
                intent.putExtra("quaType","1");
                startActivity(intent);
            }
        });
    }
}
