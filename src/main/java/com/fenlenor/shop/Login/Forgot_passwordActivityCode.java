/*
 * Second recovery step. It shows which phone the code goes to, requests an SMS code through a
 * dialog, and submits the entered code to the server. On the dialog's "smsreset" reply the
 * get-code button locks for a 60-second countdown, which onDestroy cancels. A successful check
 * returns a ticket that is passed with the phone to Set_newpasswordActivity. Errors are split into
 * no network, expired session (sent to LoginActivity) and the server's own message.
 */
package com.fenlenor.shop.Login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.HttpRequest;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.Bean.VerifyResetSmsBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.BaseEditText_two;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.MD5Util;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.Reg_Graphical_code_Dialog;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.HashMap;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

public class Forgot_passwordActivityCode extends Baseacivity {

    private TextView mTitle_tv;
    private BaseEditText_two mCodeEdittext;
    private ImageView mFinish;
    private Button mButton,mButton_code;
    private String phoneNumber;
    private Reg_Graphical_code_Dialog mCode_dialog;
    /**
     * Set only once the dialog reports a sent code; it stays null otherwise, which onDestroy
     * checks.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public void initDatas() {
        initView();
        initData();
        initViewOper();


    }


    @Override
    public int setLayout() {
        return R.layout.activity_forgot_password_code;
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks from touching the button after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    private void initData() {

        Intent intent=getIntent();
        phoneNumber=intent.getStringExtra("phone");

        // phoneNumber may still hold the spaces typed on the previous screen; it is shown as
        // received.
        mTitle_tv.setText("请通过 "+phoneNumber+" 获取验证码");

    }

    private void initView() {
        mTitle_tv=findViewById(R.id.activity_forgot_password_code_title);
        mCodeEdittext=findViewById(R.id.activity_forgot_password_code_codeEdittext);
        mFinish=findViewById(R.id.activity_forgot_password_code_finish);
        mButton=findViewById(R.id.activity_forgot_password_code_button);

        mButton_code=findViewById(R.id.activity_forgot_password_code_code_button);


        // Starts gray, which onclick treats as disabled until the watcher sees text.
        mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
    }



    private void show_code_loading(String phoneNumber,String type) {
        mCode_dialog = new Reg_Graphical_code_Dialog(this, R.layout.reg_graphical_code_dialog,phoneNumber,type);
        // Neither back nor an outside tap dismisses the dialog, so it closes only through its own
        // handling.
        mCode_dialog.setCancelable(false);
        mCode_dialog.setCanceledOnTouchOutside(false);
        mCode_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mCode_dialog.show();

        mCode_dialog.setOnMyClickListener(new Reg_Graphical_code_Dialog.OnMyClickListener() {
            @Override
            public void onMyClick(String code) {
                // Only the "smsreset" result starts the countdown; any other string leaves the
                // button as it is.
                if(code.equals("smsreset")){
                    mButton_code.setClickable(false);
                    mButton_code.setTextColor(Color.parseColor("#CCCCCC"));
                    // Runs 60000 ms in 1000 ms steps: a tick with 42500 ms left shows 42 by
                    // integer division. onFinish re-enables the button and restores its color and
                    // label.
                    mCountDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mButton_code.setText(millisUntilFinished / 1000 + " 秒后可重新获取");
                        }

                        @Override
                        public void onFinish() {
                            mButton_code.setClickable(true);
                            mButton_code.setTextColor(Color.parseColor("#FFC700"));
                            mButton_code.setText("获取验证码");
                        }
                    }.start();
                }


            }
        });
    }
    private void initViewOper() {
        mCodeEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if(editable.toString().equals("")){
                    mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
                }else{
                    mButton.setBackgroundResource(R.drawable.login_but_bg);
                }

            }
        });

        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void onGatcodeclick(View view) {

        // The dialog gets the number without spaces and the type "smsreset", the same string its
        // callback is compared against.
        String phoneNumber_str=phoneNumber.replaceAll(" ","");

        show_code_loading(phoneNumber_str,"smsreset");

    }

    public void onclick(View view) {

        Drawable drawable = mButton.getBackground();
        Drawable.ConstantState state = drawable.getConstantState();

        Drawable drawableNew = this.getResources().getDrawable(R.drawable.login_but_bg_hui);
        Drawable.ConstantState stateNew = drawableNew.getConstantState();

        // Same gray-background test as on the previous screen: an empty code field means the tap
        // is ignored.
        if (state.equals(stateNew)) {
            return;
        }

        String str=getTvText(mCodeEdittext);

        // A second guard on the text itself, so an empty code is never sent even if the background
        // test passes.
        if(str.equals("")){
            ToastUtil.show(this,"请输入正确的验证码");
            return;
        }


        HashMap<String, Object> params = new HashMap<>();
        params.put("phone",phoneNumber.replaceAll(" ",""));
        // The code is sent as the MD5Util hash rather than as typed, and the phone is sent without
        // spaces.
        params.put("code", MD5Util.encrypt(str));


        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = "https://api.example/bim/login/";
        builder.apiUrl = BaseUrl.VerifyResetSms;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<VerifyResetSmsBean>() {
            @Override
            public void error(String message, int status) {
                // The network check comes first, so with no connection the user sees the network
                // message whatever the status.
                if (NetStateUtils.getAPNType(Forgot_passwordActivityCode.this)==0||
                        !NetStateUtils.isNetworkConnected(Forgot_passwordActivityCode.this)) {
                    ToastUtil.show(Forgot_passwordActivityCode.this,"网络异常，请稍后再试");
                } else if (status == 10101||status == 401) {
                    ToastUtil.show(Forgot_passwordActivityCode.this,"账号已失效，请重新登录");
                    Intent intent =new Intent(Forgot_passwordActivityCode.this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtil.show(Forgot_passwordActivityCode.this,message);
                }
            }

            @Override
            public VerifyResetSmsBean convert(JsonElement body) {

                return new Gson().fromJson(body,VerifyResetSmsBean.class);
            }

            @Override
            public void onSucess(VerifyResetSmsBean data) {

                Intent intent =new Intent(Forgot_passwordActivityCode.this, Set_newpasswordActivity.class);
                // The ticket from this response is what Set_newpasswordActivity later sends with
                // the new password. phoneNumber goes on unchanged, spaces included, and the next
                // screen strips them before sending.
                intent.putExtra("ticket",data.getTicket());
                intent.putExtra("phoneNumber",phoneNumber);
                startActivity(intent);

            }

        });

    }
}
