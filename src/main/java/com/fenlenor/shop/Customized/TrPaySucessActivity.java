/*
 * Confirms a completed payment step by showing a message passed in the Intent's "content" extra.
 * Its next button is wired through ClickDispatcher, and onNextClick opens MainActivity and
 * finishes this screen.
 */
package com.fenlenor.shop.Customized;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlenor.shop.Aftersale.repair.ClickDispatcher;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.R;

public class TrPaySucessActivity extends Baseacivity {
    TextView tx_trsuccess_content;
    LinearLayout lin_trsuccess_next;
    @Override
    public void initDatas() {
        tx_trsuccess_content=findViewById(R.id.tx_trsuccess_content);
        lin_trsuccess_next=findViewById(R.id.lin_trsuccess_next);
    }

    @Override
    public void processLogic() {
        // A missing extra yields null, which TextView displays as empty text.
        String content=getIntent().getStringExtra("content");
        tx_trsuccess_content.setText(content);
        lin_trsuccess_next.setOnClickListener(new ClickDispatcher(this, 11));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_trpay_sucess;
    }

    public static void onNextClick(TrPaySucessActivity activity, View v) {
        activity.goToMain(v);
    }

    private void goToMain(View view) {
        Intent intent=new Intent(baseacivity, MainActivity.class);
        startActivity(intent);
        // Finishing here keeps this screen from staying on the back stack beneath MainActivity.
        finish();
    }
}
