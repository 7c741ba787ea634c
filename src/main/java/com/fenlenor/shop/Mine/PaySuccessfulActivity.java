/*
 * Payment confirmation screen: the optional "content" extra replaces the message text, and the
 * "paytype" extra decides where the view-order button leads. initDatas looks up the views.
 * processLogic reads both extras and then attaches the listeners, so the views must already be
 * bound when it runs. Each button records a statistics event, starts the next screen and finishes
 * this one, so the confirmation does not stay on the back stack.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Customized.CustMineActivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;

//支付成功
public class PaySuccessfulActivity extends Baseacivity {
    private String paytype;
    private String content;
    //查看订单
    LinearLayout lin_success_order;
    LinearLayout lin_success_next;
    TextView tx_success_content;

    private void onClick(){
        lin_success_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("查看订单");
                // "buy" opens the purchase order list and "cust" opens the customised-order
                // screen. Any other non-null value does nothing, and the screen stays open.
                if (paytype.equals("buy")) {
                    Intent intent = new Intent(PaySuccessfulActivity.this, BuyOrderActivity.class);
                    startActivity(intent);
                    finish();
                }else if (paytype.equals("cust")){
                    Intent intent = new Intent(PaySuccessfulActivity.this, CustMineActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        lin_success_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("继续逛逛");
                // Continue shopping always returns to MainActivity, whatever the pay type.
                Intent intent = new Intent(PaySuccessfulActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    @Override
    public int setLayout() {
        return R.layout.activity_paysuccessful;
    }

    @Override
    public void initDatas() {
        lin_success_order = findViewById(R.id.lin_success_order);
        lin_success_next = findViewById(R.id.lin_success_next);
        tx_success_content = findViewById(R.id.tx_success_content);
    }

    @Override
    public void processLogic() {
        paytype = getIntent().getStringExtra("paytype");
        content = getIntent().getStringExtra("content");
        // A missing or empty message leaves the layout's default text in place.
        if (content != null && ! content.equals("")){
            tx_success_content.setText(content);
        }
        //点击事件
        onClick();
    }
}
