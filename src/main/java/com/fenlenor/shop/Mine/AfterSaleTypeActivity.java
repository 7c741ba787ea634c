/*
 * Lets the user pick an after-sale type for the order passed in as ordersn. Both choices open
 * RefundReasonActivity with that ordersn and an apply_type, "3" for refund only and "2" for return
 * and refund. Each then finishes this screen, so going back from the reason screen skips it. The
 * explanation link opens AftersaleExplainActivity and keeps this screen open.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.R;

//选择售后类型
public class AfterSaleTypeActivity extends Baseacivity {
    private RelativeLayout relaSaletypeBack; //返回
    private RelativeLayout relaSaletype;    //仅退款
    private RelativeLayout relaReturnGood;  //退货退款
    private TextView txAftersaleExplain;    //售后说明

    /**
     * Read from the launching intent and forwarded unchanged to the reason screen.
     */
    private String ordersn;


    @Override
    public int setLayout() {
        return R.layout.activity_aftersale_type;
    }

    @Override
    public void initDatas() {
        relaSaletypeBack=findViewById(R.id.rela_saletype_back);
        relaSaletype=findViewById(R.id.rela_saletype);
        relaReturnGood=findViewById(R.id.rela_return_good);
        txAftersaleExplain=findViewById(R.id.tx_aftersale_explain);

        ordersn=getIntent().getStringExtra("ordersn");
    }

    @Override
    public void processLogic() {
        onClick();
    }

    private void onClick(){
        //返回键
        relaSaletypeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //选择仅退款
        relaSaletype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AfterSaleTypeActivity.this,RefundReasonActivity.class);
                intent.putExtra("ordersn",ordersn);
                // The refund-only choice sends apply_type "3"; the return-and-refund choice below
                // sends "2".
                intent.putExtra("apply_type","3");
                startActivity(intent);
                // Closing after the start removes this chooser from the back stack.
                finish();
            }
        });
        //选择退货退款
        relaReturnGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AfterSaleTypeActivity.this,RefundReasonActivity.class);
                intent.putExtra("ordersn",ordersn);
                intent.putExtra("apply_type","2");
                startActivity(intent);
                finish();
            }
        });

        //售后说明
        txAftersaleExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AfterSaleTypeActivity.this,AftersaleExplainActivity.class));
            }
        });
    }
}
