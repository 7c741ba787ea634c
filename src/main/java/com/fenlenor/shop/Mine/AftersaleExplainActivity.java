/*
 * Shows the after-sale explanation page; its only behaviour is the back button, which finishes the
 * activity.
 */
package com.fenlenor.shop.Mine;

import android.view.View;
import android.widget.RelativeLayout;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.R;

//售后说明
public class AftersaleExplainActivity extends Baseacivity {
    private RelativeLayout relaAfterexplainBack;

    @Override
    public int setLayout() {
        return R.layout.activity_aftersale_explain;
    }

    @Override
    public void initDatas() {
        relaAfterexplainBack=findViewById(R.id.rela_afterexplain_back);
    }

    @Override
    public void processLogic() {
        // Nothing else here reacts to input, so this listener is the page's only logic.
        relaAfterexplainBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
