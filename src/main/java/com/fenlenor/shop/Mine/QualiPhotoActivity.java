/*
 * Displays one qualification image at full size, chosen by the quaType extra, and closes when the
 * image is tapped.
 */
package com.fenlenor.shop.Mine;

import android.view.View;
import android.widget.ImageView;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.R;

/**
 *资质资料大图
 */
public class QualiPhotoActivity extends Baseacivity {
    //图片
    ImageView imaQuaPhoto;
    //类型
    private String quaType;

    @Override
    public int setLayout() {
        return R.layout.activity_quali_photo;
    }

    @Override
    public void initDatas() {
        quaType = getIntent().getStringExtra("quaType");
        imaQuaPhoto = findViewById(R.id.ima_qua_photo);
        // "1", "2" and "3" select the quali, licesen and software images. Any other value leaves
        // the view's background unchanged. The extra must be present, since equals is called on
        // it.
        if (quaType.equals("1")) {
            imaQuaPhoto.setBackgroundResource(R.mipmap.quali);
        }else if (quaType.equals("2")){
            imaQuaPhoto.setBackgroundResource(R.mipmap.licesen);
        }else if (quaType.equals("3")){
            imaQuaPhoto.setBackgroundResource(R.mipmap.software);
        }
    }

    @Override
    public void processLogic() {
        imaQuaPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
