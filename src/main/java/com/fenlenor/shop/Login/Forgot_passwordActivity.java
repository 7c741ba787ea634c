/*
 * First step of password recovery. It takes a phone number, possibly prefilled from the intent's
 * "phone" extra, and opens the verification-code screen once the number passes
 * PhoneClass.isChinaPhoneLegal. A text watcher grays the submit button while the field is empty.
 * The click handler reads that gray background as the disabled state, so the watcher and the
 * handler must stay in step.
 */
package com.fenlenor.shop.Login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.BasePhoneEditText;
import com.fenlenor.shop.Utils.PhoneClass;
import com.fenlenor.shop.Utils.ToastUtil;

public class Forgot_passwordActivity extends Baseacivity {


    private BasePhoneEditText mPhoneEditText;
    private ImageView mFinish;
    private Button mButton;

    @Override
    public void initDatas() {
        // Views must be found before initData writes into the field; the watcher is attached after
        // the prefill, so the prefilled text does not recolor the button, and its starting
        // background comes from the layout.
        initView();
        initData();
        initViewOper();

    }


    @Override
    public int setLayout() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void processLogic() {

    }

    private void initData() {
        Intent intent=getIntent();
        String phone=intent.getStringExtra("phone");
        mPhoneEditText.setText(phone);
    }

    private void initView() {
        mPhoneEditText=findViewById(R.id.activity_forgot_password_edittext);
        mFinish=findViewById(R.id.activity_forgot_password_finish);
        mButton=findViewById(R.id.activity_forgot_password_button);
    }

    private void initViewOper() {

        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Any character, even a single space, counts as non-empty and enables the button.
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


    public void onloginclick(View view) {
        Drawable drawable = mButton.getBackground();
        // Comparing constant states tells whether the button currently wears the gray drawable;
        // when it does, the field is empty and the tap is ignored.
        Drawable.ConstantState state = drawable.getConstantState();

        Drawable drawableNew = this.getResources().getDrawable(R.drawable.login_but_bg_hui);
        Drawable.ConstantState stateNew = drawableNew.getConstantState();

        if (state.equals(stateNew)) {
            return;
        }

        // Spaces are stripped only for validation: "138 0000 0000" is checked as "13800000000".
        // The next screen still receives the text as typed and strips the spaces itself.
        String phonestr=getTvText(mPhoneEditText).replaceAll(" ","");

        if(PhoneClass.isChinaPhoneLegal(phonestr)){
            Intent intent =new Intent(Forgot_passwordActivity.this, Forgot_passwordActivityCode.class);
            intent.putExtra("phone",getTvText(mPhoneEditText));
            startActivity(intent);
        }else{
            // An invalid number keeps the user here with a toast and nothing is started.
            ToastUtil.show(this,"请输入正确的手机号码");
        }

    }

}
