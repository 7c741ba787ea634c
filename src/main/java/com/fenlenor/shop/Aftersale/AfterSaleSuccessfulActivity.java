/*
 * Shows the confirmation screen after a repair or after-sale request and sends the user on from
 * it. initDatas reads the "type", "id" and "order_type" extras and switches the texts to repair
 * wording when type is "repair". processLogic gives two buttons handlers that log a statistics
 * event under the matching page name, open the next screen and finish this one.
 */
package com.fenlenor.shop.Aftersale;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;

public class AfterSaleSuccessfulActivity extends Baseacivity {
    private LinearLayout lin_success_home,lin_success_after;
    private TextView mHintTv,mContentTv,success_after_tv;
    private String type;
    private String id;
    private String order_type;
    @Override
    public void initDatas() {
        lin_success_home = findViewById(R.id.lin_success_home);
        lin_success_after = findViewById(R.id.lin_success_after);
        success_after_tv = findViewById(R.id.lin_success_after_tv);
        mHintTv = findViewById(R.id.activity_after_successful_hint);
        mContentTv = findViewById(R.id.activity_after_successful_content);
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        order_type = getIntent().getStringExtra("order_type");
        // A null or any other type keeps the layout's own texts, which count as the after-sale
        // case.
        if (type != null && type.equals("repair")) {
            mHintTv.setText("维修申请成功");
            mContentTv.setText("卖家会尽快与您联系");
            success_after_tv.setText("查看维修单");
        }
    }

    @Override
    public void processLogic() {
        lin_success_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repair opens the list screen with order_type as "aftertype" and tab index 4. Any
                // other type opens the detail screen for the request id.
                if(type!=null&&type.equals("repair")){
                    StatisticsBase.setCurrent_page("维修申请成功");
                    StatisticsBase.insertData("查看维修单");
                    Intent intent = new Intent(baseacivity, AfterSaleListActivity.class);
                    intent.putExtra("aftertype", order_type);
                    intent.putExtra("select", 4);
                    startActivity(intent);
                }else{
                    StatisticsBase.setCurrent_page("售后申请成功");
                    StatisticsBase.insertData("查看售后单");
                    Intent intent=new Intent(baseacivity,AfterSaleDetailsActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                    // Only the after-sale branch sets RESULT_OK. Because it runs before finish, a
                    // caller that started this screen for a result sees OK only in that case.
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        lin_success_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page name is set first so the shared "go home" event that follows is logged
                // under the right page.
                if(type!=null&&type.equals("repair")){
                    StatisticsBase.setCurrent_page("维修申请成功");
                }else{
                    StatisticsBase.setCurrent_page("售后申请成功");
                }
                StatisticsBase.insertData("去首页");

                Intent intent = new Intent(AfterSaleSuccessfulActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_after_successful;
    }
}
