/*
 * Shows the app's version name and opens the service agreement and privacy policy pages in
 * AgreeWebActivity; the back row closes the screen. The layout comes from setLayout, the version
 * text is filled in initDatas, and the click handlers are attached in processLogic, all of them
 * hooks of Baseacivity.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.BuildConfig;
import com.fenlenor.shop.Login.AgreeWebActivity;
import com.fenlenor.shop.R;

/**
 * "About us", opened from the settings and the Mine tab: the app's version, and links to the
 * service agreement and the privacy policy (the same pages the login screen opens).
 */
public class AboutUsActivity extends Baseacivity {

    @Override
    public int setLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initDatas() {
        TextView version = findViewById(R.id.tx_about_version);
        // The version name comes from BuildConfig at build time, so it matches the installed build
        // without any lookup.
        version.setText("版本号 V" + BuildConfig.VERSION_NAME);
    }

    @Override
    public void processLogic() {
        LinearLayout back = findViewById(R.id.lin_about_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RelativeLayout service = findViewById(R.id.rela_about_service);
        service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both pages share AgreementURL and differ only in the fragment appended after it.
                openPage(BaseUrl.AgreementURL + "#/egServiceAgreement");
            }
        });
        RelativeLayout privacy = findViewById(R.id.rela_about_privacy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPage(BaseUrl.AgreementURL + "#/egPrivacyPolicy");
            }
        });
    }

    private void openPage(String url) {
        Intent intent = new Intent(AboutUsActivity.this, AgreeWebActivity.class);
        // The address travels under the "url" extra key, which must stay the key AgreeWebActivity
        // reads.
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
