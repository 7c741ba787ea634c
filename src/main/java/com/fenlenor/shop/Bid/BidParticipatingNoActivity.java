/*
 * Lets the user decline to take part in a bid item: a text box takes an optional remark and a
 * confirm row posts it with the item id. Leaving and declining both go through a DialogUtil
 * confirmation first. On success the screen sets RESULT_OK and finishes, and on failure it shows a
 * toast, opening LoginActivity for codes 10101 or 401.
 */
package com.fenlenor.shop.Bid;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.net.HttpRequest;
import com.google.gson.JsonElement;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DialogUtil;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.HashMap;

public class BidParticipatingNoActivity extends Baseacivity {
    RelativeLayout rela_bid_back;//返回
    EditText edi_bid_partic;
    private int id;
    private int BID_REFRESH=10033;
    LinearLayout lin_bid_partic;


    @Override
    public int setLayout() {
        return R.layout.activity_bid_partic;
    }

    @Override
    public void initDatas() {
        rela_bid_back=findViewById(R.id.rela_bid_back);
        edi_bid_partic=findViewById(R.id.edi_bid_partic);
        lin_bid_partic=findViewById(R.id.lin_bid_partic);
        // When the extra is missing, id is 0 and is still sent with the request.
        id=getIntent().getIntExtra("id",0);
    }


    /**
     * 放弃投标
     */
    private void onBidPartic() {
        HashMap<String, Object> mapParams=new HashMap<>();
        mapParams.put("id",id);
        // An empty remark is left out of the request, so only the id is sent.
        if (!edi_bid_partic.getText().toString().equals("")){
            mapParams.put("remark",edi_bid_partic.getText().toString());
        }
        HttpRequest.Builder builder=new HttpRequest.Builder();
        builder.baseUrl=BaseUrl.Base_New_URL;
        builder.apiUrl=BaseUrl.BidAbandon;
        builder.params=mapParams;
        builder.method=2;
        builder.headers=HeaderUtils.getInstance();
        HttpRequest httpRequest=new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(BidParticipatingNoActivity.this) == 0 ||!NetStateUtils.isNetworkConnected(BidParticipatingNoActivity.this)){
                    ToastUtil.show(BidParticipatingNoActivity.this, "网络异常，请稍后再试");
                }else {
                    if (code == 10101||code==401){
                        ToastUtil.show(BidParticipatingNoActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(BidParticipatingNoActivity.this,LoginActivity.class));
                    }else {
                        ToastUtil.show(BidParticipatingNoActivity.this, msg);
                    }
                }
            }

            @Override
            public String convert(JsonElement value) {
                // The body is kept only as JSON text and is not read; reaching onSucess alone
                // counts as success.
                return value.toString();
            }

            @Override
            public void onSucess(String response) {
                ToastUtil.show(BidParticipatingNoActivity.this, "确认不参与");
                // The result is set before finish() so the calling screen receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void processLogic() {
rela_bid_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving asks for confirmation: the confirm label sits on the negative button and
                // finishes the screen without a request, while the cancel label on the positive
                // button has no listener.
                new DialogUtil(BidParticipatingNoActivity.this)
                        .builder()
                        .setGone()
                        .setTitle("是否取消当前操作？")
                        .setCancelable(false)
                        .setNegativeButton("确认", R.color.text_adress_delete, false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                finish();
                            }
                        })
                        .setPositiveButton("取消", R.color.text_adress_delete, false, null).show();
            }
        });
        lin_bid_partic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decline request is sent only after the user presses confirm in this dialog.
                new DialogUtil(BidParticipatingNoActivity.this)
                        .builder()
                        .setGone()
                        .setTitle("是否确认不参与投标？")
                        .setCancelable(false)
                        .setNegativeButton("确认", R.color.text_adress_delete, false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBidPartic();
                            }
                        })
                        .setPositiveButton("取消", R.color.text_adress_delete, false, null).show();
            }
        });
    }
}
