/*
 * Runs the password-reset screen, taking the phone number from the launching Intent and watching
 * four inputs so the confirm button turns from grey to active only when none is blank. A separate
 * button checks the phone number and opens a graphical-code dialog; once that dialog reports
 * success, the button locks itself behind a 60-second countdown. Submitting validates every field,
 * then chains two requests: the MD5-hashed SMS code is verified first, and the ticket from that
 * reply is sent with the MD5-hashed new password to reset it. On success the screen opens
 * LoginActivity and closes. The countdown timer is the only object kept across calls, and
 * onDestroy cancels it.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.Bean.ResetPasswordBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.BaseEditText_two;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.MD5Util;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PhoneClass;
import com.fenlenor.shop.Utils.Reg_Graphical_code_Dialog;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.HashMap;

import com.google.gson.JsonElement;
import com.google.gson.Gson;
import app.net.HttpRequest;

/**
 * des：密码修改
 **/
public class Change_password_Activity extends Baseacivity {
    /**
     * 关闭
     */
    private ImageView mFinish;
    /**
     * 手机号
     */
    private EditText mEd_Phone;
    /**
     * 手机号提示图标
     */
    private ImageView mImage_phone;
    /**
     * 确认修改按钮
     */
    private Button mButton;
    /**
     * 验证码
     */
    private BaseEditText_two mEd_Code;
    /**
     * 验证码提示图标
     */
    private ImageView mImage_code;
    /**
     * 获取验证码
     */
    private Button mbutton_get_code;
    /**
     * 密码
     */
    private BaseEditText_two mEd_Password;
    /**
     * 密码提示图标
     */
    private ImageView mImage_password;
    /**
     * 密码隐藏按钮
     */
    private ImageView mImage_password_hidden;
    /**
     * 再次输入密码
     */
    private BaseEditText_two mEd_Password_two;
    /**
     * 确认密码提示图标
     */
    private ImageView mImage_password_two;
    /**
     * 确认密码隐藏按钮
     */
    private ImageView mImage_password_two_hidden;
    /**
     * 开关闭
     */
    private boolean mEd_Password_boolean = true;
    /**
     * 开关闭
     */
    private boolean mEd_Password_two_boolean = true;
    /**
     * 修改验证码dialog
     */
    private Reg_Graphical_code_Dialog mCode_dialog;
    /**
     * 手机号
     */
    private String mPhone = "";
    private String mType = "";
    /**
     * 倒计时
     */
    private CountDownTimer mTimer;

    @Override
    public void processLogic() {

    }

    /**
     * Cancels any running countdown before teardown, so its ticks stop updating the get-code
     * button of a destroyed screen; nulling the field means a second destroy does nothing.
     */
    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_password;
    }


    /**
     * The order matters: initView must find every view first, because initData writes into the
     * phone field and initViewOper attaches listeners to all of them.
     */
    @Override
    public void initDatas() {
        initView();
        initData();
        initViewOper();
    }
    /**
     * 初始化view
     */
    public void initView() {
        mFinish = findViewById(R.id.activity_change_password_finish);
        mEd_Phone = findViewById(R.id.activity_change_password_phone);
        mImage_phone = findViewById(R.id.activity_change_password_phone_gt);
        mButton = findViewById(R.id.activity_change_password_button);
        // The button starts grey. The submit handler compares its background against this same
        // drawable to decide whether to ignore a tap.
        mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
        mEd_Code = findViewById(R.id.activity_change_password_code);
        mImage_code = findViewById(R.id.activity_change_password_code_gt);
        mbutton_get_code = findViewById(R.id.activity_change_password_getcode);
        mEd_Password = findViewById(R.id.activity_change_password_password);
        mImage_password = findViewById(R.id.activity_change_password_password_gt);
        mImage_password_hidden = findViewById(R.id.activity_change_password_password_hidden);
        mEd_Password_two = findViewById(R.id.activity_change_password_passwordtwo);
        mImage_password_two = findViewById(R.id.activity_change_password_passwordtwo_gt);
        mImage_password_two_hidden = findViewById(R.id.activity_change_password_passwordtwo_hidden);

    }

    /**
     * 初始化数据
     */
    public void initData() {

        mPhone = getIntent().getStringExtra("phone");
        mEd_Phone.setText(mPhone);
        // The field stays editable, and every later check reads the field's current text, so a
        // number the user edits here replaces the one passed in.
        mEd_Phone.setEnabled(true);
        mEd_Phone.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * 初始化view事件处理
     */
    public void initViewOper() {
        // Each of the four text watchers applies the same rule after an edit. The button goes grey
        // if this field or any of the other three is blank after trimming, and active otherwise.
        // For example, a code field holding only spaces keeps it grey.
        mEd_Phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mEd_Codes = mEd_Code.getText().toString().trim();
                String mEd_Passwords = mEd_Password.getText().toString().trim();
                String mEd_Passwords_two = mEd_Password_two.getText().toString().trim();
                if (s.toString().equals("") || mEd_Codes.equals("") || mEd_Passwords.equals("") || mEd_Passwords_two.equals("")) {
                    mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
                } else {
                    mButton.setBackgroundResource(R.drawable.login_but_bg);
                }
            }
        });
        mEd_Code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mEd_Phones = mEd_Phone.getText().toString().trim();
                String mEd_Passwords = mEd_Password.getText().toString().trim();
                String mEd_Passwords_two = mEd_Password_two.getText().toString().trim();
                if (s.toString().equals("") || mEd_Phones.equals("") || mEd_Passwords.equals("") || mEd_Passwords_two.equals("")) {
                    mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
                } else {
                    mButton.setBackgroundResource(R.drawable.login_but_bg);
                }
            }
        });

        mEd_Password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mEd_Phones = mEd_Phone.getText().toString().trim();
                String mEd_Codes = mEd_Code.getText().toString().trim();
                String mEd_Passwords_two = mEd_Password_two.getText().toString().trim();
                // Besides greying the button, a blank field here hides the new-password warning
                // icon, which otherwise changes only during the submit checks.
                if (s.toString().equals("") || mEd_Phones.equals("") || mEd_Codes.equals("") || mEd_Passwords_two.equals("")) {
                    mImage_password.setVisibility(View.GONE);
                    mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
                } else {
                    mButton.setBackgroundResource(R.drawable.login_but_bg);
                }
            }
        });
        mEd_Password_two.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mEd_Phones = mEd_Phone.getText().toString().trim();
                String mEd_Codes = mEd_Code.getText().toString().trim();
                String mEd_Passwordss = mEd_Password.getText().toString().trim();
                // Same rule as the new-password watcher: a blank field hides the repeat-password
                // warning icon along with greying the button.
                if (s.toString().equals("") || mEd_Phones.equals("") || mEd_Codes.equals("") || mEd_Passwordss.equals("")) {
                    mImage_password_two.setVisibility(View.GONE);
                    mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
                } else {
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
        //新密码开关闭
        mImage_password_hidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True means the text is masked. The first tap shows plain text and the "visible"
                // icon; the next tap restores masking and the hidden icon.
                if (mEd_Password_boolean) {
                    mEd_Password_boolean = false;
                    mEd_Password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImage_password_hidden.setImageResource(R.mipmap.act_login_xs);
                } else {
                    mEd_Password_boolean = true;
                    mEd_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImage_password_hidden.setImageResource(R.mipmap.act_login_yincang);
                }
            }
        });
        //确认密码开关闭
        mImage_password_two_hidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as above, with its own flag, so each password field is shown or
                // masked independently.
                if (mEd_Password_two_boolean) {
                    mEd_Password_two_boolean = false;
                    mEd_Password_two.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImage_password_two_hidden.setImageResource(R.mipmap.act_login_xs);
                } else {
                    mEd_Password_two_boolean = true;
                    mEd_Password_two.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImage_password_two_hidden.setImageResource(R.mipmap.act_login_yincang);
                }
            }
        });
        mbutton_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sphone = mEd_Phone.getText().toString().trim();
                //判断手机号
                if (sphone.equals("")) {
                    ToastUtil.show(Change_password_Activity.this, "请输入手机号");
                    mImage_phone.setVisibility(View.VISIBLE);
                    return;
                }
                // PhoneClass.isChinaPhoneLegal decides the format. Both failure paths show the red
                // icon and return before any dialog opens.
                if (!PhoneClass.isChinaPhoneLegal(sphone)) {
                    ToastUtil.show(Change_password_Activity.this, "请输入正确的手机号");
                    mImage_phone.setVisibility(View.VISIBLE);
                    return;
                }
                //隐藏手机号红色提示
                mImage_phone.setVisibility(View.GONE);
                // "smsreset" is the type handed to the dialog; the dialog passes it back in
                // onMyClick, where it decides whether the countdown starts.
                show_code_loading(sphone, "smsreset");
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics event is recorded before the grey check, so taps that are then
                // ignored are still counted.
                StatisticsBase.insertData("确认修改");
                //按钮为灰色背景（未填写完整）时不处理
                Drawable background = mButton.getBackground();
                Drawable.ConstantState constantState = getResources().getDrawable(R.drawable.login_but_bg_hui).getConstantState();
                // This works because drawables loaded from the same resource share one
                // ConstantState. A button whose background was last set from login_but_bg_hui
                // matches, and the tap is dropped.
                if (background.getConstantState().equals(constantState)) {
                    return;
                }
                String scode = mEd_Code.getText().toString().trim();
                String spassword = mEd_Password.getText().toString().trim();
                String spassword_two = mEd_Password_two.getText().toString().trim();
                String sphone = mEd_Phone.getText().toString().trim();
                // Starts at 0 and becomes 1 at the first failing check. Every check still runs so
                // each field's red icon is updated, but only the first failure shows a toast.
                // Example: a blank code plus a too-short password shows only "请输入验证码", with both
                // icons visible.
                int flag = 0;
                //判断手机号
                if (sphone.equals("")) {
                    ToastUtil.show(Change_password_Activity.this, "请输入手机号");
                    mImage_phone.setVisibility(View.VISIBLE);
                    flag = 1;
                } else {
                    if (!PhoneClass.isChinaPhoneLegal(sphone)) {
                        ToastUtil.show(Change_password_Activity.this, "请输入正确的手机号");
                        mImage_phone.setVisibility(View.VISIBLE);
                        flag = 1;
                    } else {
                        //隐藏手机号红色提示
                        mImage_phone.setVisibility(View.GONE);
                    }
                }
                //判断验证码
                if (scode.equals("")) {
                    if (flag == 0) {
                        ToastUtil.show(Change_password_Activity.this, "请输入验证码");
                    }
                    flag = 1;
                    mImage_code.setVisibility(View.VISIBLE);
                } else {
                    mImage_code.setVisibility(View.GONE);
                }
                if (spassword.equals("")) {
                    if (flag == 0) {
                        ToastUtil.show(Change_password_Activity.this, "请输入新密码");
                    }
                    flag = 1;
                    mImage_password.setVisibility(View.VISIBLE);
                } else {
                    // PhoneClass.Verify_password decides validity; the toast states the rule as 8
                    // to 16 characters containing both digits and letters.
                    if (PhoneClass.Verify_password(spassword)) {
                        mImage_password.setVisibility(View.GONE);
                    } else {
                        if (flag == 0) {
                            ToastUtil.show(Change_password_Activity.this, "请输入至少含数字和字母的8-16位密码");
                        }
                        flag = 1;
                        mImage_password.setVisibility(View.VISIBLE);
                    }
                }
                if (spassword_two.equals("")) {
                    if (flag == 0) {
                        ToastUtil.show(Change_password_Activity.this, "请再次输入新密码");
                    }
                    flag = 1;
                    mImage_password_two.setVisibility(View.VISIBLE);
                } else {
                    if (PhoneClass.Verify_password(spassword_two)) {
                        mImage_password_two.setVisibility(View.GONE);
                    } else {
                        if (flag == 0) {
                            ToastUtil.show(Change_password_Activity.this, "请输入至少含数字和字母的8-16位密码");
                        }
                        mImage_password_two.setVisibility(View.VISIBLE);
                        flag = 1;
                    }
                }

                // Returns only after all four icons have been updated, so the user sees every
                // problem at once.
                if (flag == 1) {
                    return;
                }
                // The two passwords are compared only after both have passed the format checks; a
                // mismatch marks the repeat field.
                if (!spassword.equals(spassword_two)) {
                    ToastUtil.show(Change_password_Activity.this, "两次输入密码不一致");
                    mImage_password_two.setVisibility(View.VISIBLE);
                    return;
                } else {
                    mImage_password_two.setVisibility(View.GONE);
                }
                // First request: it verifies the SMS code for this phone. The password is not sent
                // until this succeeds.
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("device_source", "mall");
                params.put("phone", sphone);
                // The code travels as its MD5 hash from MD5Util.encrypt, not as typed.
                params.put("code", MD5Util.encrypt(scode));
                HttpRequest.Builder builder = new HttpRequest.Builder();
                builder.baseUrl = "https://api2.mall.example/bim/login/";
                builder.apiUrl = BaseUrl.VerifyResetSms;
                builder.params = params;
                builder.method = 2;
                builder.headers = HeaderUtils.getInstance();
                new HttpRequest(builder).send(new BaseHttpCallBack<ResetPasswordBean>() {
                    @Override
                    public void error(String msg,int code) {
                        // When the device has no connection, a generic network toast replaces the
                        // server message, whatever the error code.
                        if (NetStateUtils.getAPNType(Change_password_Activity.this) == 0 || !NetStateUtils.isNetworkConnected(Change_password_Activity.this)) {
                            ToastUtil.show(Change_password_Activity.this, "网络异常，请稍后再试");
                            return;
                        }
                        // Codes 10101 and 401 open the login screen without finishing this one.
                        // Other errors show the server message and flag the code field, since this
                        // request checks the code.
                        if(code==10101||code==401){
                            ToastUtil.show(Change_password_Activity.this, "账号已失效，请重新登录");
                            startActivity(new Intent(Change_password_Activity.this, LoginActivity.class));
                        }else{
                            ToastUtil.show(Change_password_Activity.this, msg);
                            mImage_code.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public ResetPasswordBean convert(JsonElement body) {
                        return new Gson().fromJson(body, ResetPasswordBean.class);
                    }

                    @Override
                    public void onSucess(ResetPasswordBean bean) {
                        // Passes the phone and password read at tap time, with the password
                        // MD5-hashed, together with the ticket returned by the verification call.
                        OnReset(sphone, MD5Util.encrypt(spassword), bean.getTicket());
                    }
                });

            }
        });

    }

    //修改密码（修改验证码传递）
    private void OnReset(String phone, String password, String string) {
        // Second request: it sends the hashed password with the ticket named by the parameter
        // string, which OnReset receives from the verification reply.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("device_source", "mall");
        params.put("phone", phone);
        params.put("password", password);
        params.put("ticket", string);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = "https://api2.mall.example/bim/login/";
        builder.apiUrl = BaseUrl.ResetPassword;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<ResetPasswordBean>() {
            @Override
            public void error(String msg,int code) {
                if (NetStateUtils.getAPNType(Change_password_Activity.this) == 0 || !NetStateUtils.isNetworkConnected(Change_password_Activity.this)) {
                    ToastUtil.show(Change_password_Activity.this, "网络异常，请稍后再试");
                    return;
                }
                // Same error handling as the verification call, except that no field icon is
                // flagged on other errors.
                if(code==10101||code==401){
                    ToastUtil.show(Change_password_Activity.this, "账号已失效，请重新登录");
                    startActivity(new Intent(Change_password_Activity.this, LoginActivity.class));
                }else{
                    ToastUtil.show(Change_password_Activity.this, msg);
                }
            }

            @Override
            public ResetPasswordBean convert(JsonElement body) {
                return new Gson().fromJson(body, ResetPasswordBean.class);
            }

            @Override
            public void onSucess(ResetPasswordBean bean) {
                // On success, LoginActivity is started with the extra "change" set to "changes",
                // and finish removes this screen from the back stack.
                ToastUtil.show(Change_password_Activity.this, "修改成功");
                Intent intent = new Intent(Change_password_Activity.this, LoginActivity.class);
                intent.putExtra("change", "changes");
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 切换验证码dialog
     *
     * @param sphone 手机号
     * @param ss     验证码类型
     */
    private void show_code_loading(String sphone, String ss) {
        // A new dialog is built on every get-code tap, replacing the earlier reference, and it
        // carries the phone number and type.
        mCode_dialog = new Reg_Graphical_code_Dialog(this, R.layout.reg_graphical_code_dialog, sphone, ss);
        // Back-press and outside taps cannot close it, so only the dialog's own controls dismiss
        // it.
        mCode_dialog.setCancelable(false);//设置是否可以按返回键取消
        mCode_dialog.setCanceledOnTouchOutside(false);
        mCode_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mCode_dialog.show();
        mCode_dialog.setOnMyClickListener(new Reg_Graphical_code_Dialog.OnMyClickListener() {
            @Override
            public void onMyClick(String ss) {
                // Only the "smsreset" type starts the lockout: the button stops taking clicks and
                // turns grey.
                if (ss.equals("smsreset")) {
                    mbutton_get_code.setClickable(false);
                    mbutton_get_code.setTextColor(Color.parseColor("#CCCCCC"));
                    //设置倒计时
                    mTimer = new CountDownTimer(60000L, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division drops the milliseconds, so 45,300 ms left shows "45
                            // 秒可重新获取".
                            mbutton_get_code.setText(millisUntilFinished / 1000 + " 秒可重新获取");
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown ends, the button takes clicks again and its
                            // colour and label are restored, so a new code can be requested.
                            mbutton_get_code.setClickable(true);
                            mbutton_get_code.setTextColor(Color.parseColor("#FFC700"));
                            mbutton_get_code.setText("获取验证码");
                        }
                    }.start();

                }
            }
        });
    }
}
