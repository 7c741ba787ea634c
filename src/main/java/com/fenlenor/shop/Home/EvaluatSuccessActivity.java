/*
 * Offers two exits, home or the evaluation list. Each click records a statistics event, opens the
 * target screen and finishes this one so Back does not lead here again.
 */
package com.fenlenor.shop.Home;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;

public class EvaluatSuccessActivity extends Baseacivity {
    LinearLayout lin_success_home,lin_success_evaluate;

    @Override
    public void initDatas() {
        lin_success_home = findViewById( R.id.lin_success_home );
        lin_success_evaluate = findViewById( R.id.lin_success_evaluate );
    }

    @Override
    public int setLayout() {
        return R.layout.activity_evaluat_success;
    }

    @Override
    public void processLogic() {

        lin_success_home.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("去首页");
                Intent gointon = new Intent( baseacivity,MainActivity.class );
                startActivity( gointon );
                finish();
            }
        } );


        lin_success_evaluate.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("查看评价");
                Intent seeintent = new Intent( baseacivity,EvaluationListActivity.class );
                // The back key passes the same select value of 1, so both routes open
                // EvaluationListActivity with the same extra.
                seeintent.putExtra( "select",1 );
                startActivity( seeintent );
                finish();
            }
        } );

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is replaced by the same route as the view-evaluations button, but without the
        // statistics event; returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//这里是监听返回键
            //直接拦截返回键
            Intent intent = new Intent(baseacivity,EvaluationListActivity.class);
            intent.putExtra( "select",1 );
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
