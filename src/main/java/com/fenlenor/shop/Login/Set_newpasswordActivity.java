/*
 * Last recovery step. It takes the ticket and phone number from the intent, lets the user enter a
 * new password and submits it together with the ticket. The button turns gray while the field is
 * empty, and onclick ignores taps while it is gray. The password must also pass
 * PhoneClass.Verify_password before anything is sent. A "success" status sends the user to
 * LoginActivity; any other status shows a failure toast, and request errors are handled as on the
 * code screen.
 */
package com.fenlenor.shop.Login;



import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.fenlenor.shop.Login.Bean.ResetPasswordBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.BaseEditText;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.MD5Util;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PhoneClass;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.HashMap;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

public class Set_newpasswordActivity extends Baseacivity {

    private TextView mTitle_tv;
    private BaseEditText mPassword;
    private ImageView mFinish;
    private Button mButton;

    /**
     * ticket and phoneNumber come from the intent; passworid holds the password read on the most
     * recent submit.
     */
    private  String ticket,phoneNumber,passworid;

    @Override
    public void initDatas() {
        initView();
        initData();
        initViewOper();


    }


    @Override
    public int setLayout() {
        return R.layout.activity_set_newpassword;
    }

    @Override
    public void processLogic() {

    }

    private void initData() {
        Intent intent=getIntent();
        // The keys "ticket" and "phoneNumber" must match those set by Forgot_passwordActivityCode;
        // a missing extra reads as null.
        ticket = intent.getStringExtra("ticket");
        phoneNumber=intent.getStringExtra("phoneNumber");

        mTitle_tv.setText("请为 "+phoneNumber+" 设置新密码");
    }

    private void initView() {
        mTitle_tv=findViewById(R.id.activity_forgot_password_code_title);
        mPassword=findViewById(R.id.activity_set_newpassword_password);
        mFinish=findViewById(R.id.activity_set_newpassword_finish);
        mButton=findViewById(R.id.activity_set_newpassword_button);

        // Starts gray, so a tap before anything is typed is ignored.
        mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
    }


    private void initViewOper() {
        mPassword.addTextChangedListener(new TextWatcher() {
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

        mPassword.setOnclearClickListener(new BaseEditText.OnclearClickListener() {
            @Override
            public void OnclearClick(String name) {

            }
        });

        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void onclick(View view) {

        Drawable drawable = mButton.getBackground();
        Drawable.ConstantState state = drawable.getConstantState();

        Drawable drawableNew = this.getResources().getDrawable(R.drawable.login_but_bg_hui);
        Drawable.ConstantState stateNew = drawableNew.getConstantState();

        // A gray background means the field is empty, so the tap does nothing.
        if (state.equals(stateNew)) {
            return;
        }


        passworid=getTvText(mPassword);
        if(passworid.equals("")){
            ToastUtil.show(this,"请输入新密码");
            return;
        }

        // A password that fails the check stops here with a toast naming the required form.
        if(!PhoneClass.Verify_password(passworid)){
            ToastUtil.show(this,"请输入至少含数字和字母的8-16位密码");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        // Spaces are removed from the phone and the password is hashed by MD5Util; the ticket is
        // sent as received.
        params.put("phone",phoneNumber.replaceAll(" ",""));
        params.put("password",MD5Util.encrypt(passworid));

        params.put("ticket", ticket); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = "https://api.example/bim/login/";
        builder.apiUrl = BaseUrl.ResetPassword;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<ResetPasswordBean>() {
            @Override
            public void error(String message, int status) {
                // The network check comes first, then status 10101 or 401 as an expired session,
                // and otherwise the server's message.
                if (NetStateUtils.getAPNType(Set_newpasswordActivity.this)==0||
                        !NetStateUtils.isNetworkConnected(Set_newpasswordActivity.this)) {
                    ToastUtil.show(Set_newpasswordActivity.this,"网络异常，请稍后再试");
                } else if (status == 10101||status == 401) {
                    ToastUtil.show(Set_newpasswordActivity.this,"账号已失效，请重新登录");
                    Intent intent =new Intent(Set_newpasswordActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtil.show(Set_newpasswordActivity.this,message);
                }
            }

            @Override
            public ResetPasswordBean convert(JsonElement body) {

                return new Gson().fromJson(body,ResetPasswordBean.class);
            }

            @Override
            public void onSucess(ResetPasswordBean data) {

                // Only the exact string "success" counts as done; any other status keeps the user
                // here with a failure toast.
                if(data.getStatus().equals("success")){
                    Intent intent =new Intent(Set_newpasswordActivity.this, LoginActivity.class);
                    // CLEAR_TOP finishes the activities above an existing LoginActivity in the
                    // task, so the recovery screens do not remain behind it on the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else{
                    ToastUtil.show(Set_newpasswordActivity.this,"修改失败");
                }


            }

        });


    }
}
