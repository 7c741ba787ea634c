/*
 * Registers a business account: it collects a responsible person's name, phone, SMS code and a
 * password entered twice, requests the SMS code, posts the sign-up, then logs the new account in.
 * initDatas binds the views and builds the clickable login and agreement texts. processLogic wires
 * listeners that switch the submit button's background between an active and a grey drawable, and
 * the submit handler reads that background to decide whether to act. After a successful sign-up
 * the calls run in order: initUrl (password login, stores the token), then onIsShoptype (reads the
 * role and profile and sets up notifications), then, only when an IM accid was found, onGetYXToken
 * and doLogin, finishing on BusSuccessActivity. The loading dialog opened by showdialog is shared
 * across that chain and is dismissed at each of its end points.
 */
package com.fenlenor.shop.Login;

import java.util.Map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.net.HttpRequest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimPermissionRequester;
import com.netease.nimlib.sdk.NimPermissionResultCallback;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusBarNotificationFilter;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.Bean.YXUserBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Im.ImMessageListActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.BaseEditTextClear;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.HttpUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.LoadingDialog;
import com.fenlenor.shop.Utils.LoginEditText;
import com.fenlenor.shop.Utils.MD5Util;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PhoneClass;
import com.fenlenor.shop.Utils.Reg_Graphical_code_Dialog;
import com.fenlenor.shop.Utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

/**
 * Keeps view references, two password-visibility flags, the loading dialog and the SMS countdown
 * as shared state for the listeners and network callbacks defined below.
 */
public class BusRegisterActivity extends Baseacivity {

    private ImageView mClose;
    private ImageView mImage_name;
    private ImageView mImage_phone;
    /**
     * Error markers beside the code, password and repeat-password fields: validation sets them
     * VISIBLE when a field fails and GONE when it passes.
     */
    private ImageView mImage_code;
    private ImageView mImage_password;
    private ImageView mImage_password_two;
    /**
     * Tap targets that switch their own password field between masked and plain text; each one
     * shows the icon for the current mode.
     */
    private ImageView mImage_password_yincang;
    private ImageView mImage_password_two_yincang;

    private BaseEditTextClear mEd_Name;//姓名
    private LoginEditText mEd_Phone;//手机
    private BaseEditTextClear mEd_Code;//验证码
    private BaseEditTextClear mEd_Password;
    private BaseEditTextClear mEd_Password_two;
    /**
     * mButton submits the registration; mUserButton only closes the screen.
     */
    private Button mButton,mUserButton;
    private Button mbutton_get_code;//获取验证码
    private TextView tx_regis_login;//已有账号 登录账号
    private TextView mPolicy;
    private CheckBox check;
    private RelativeLayout rela_regis_login;

    private Reg_Graphical_code_Dialog mCode_dialog;//图形验证码弹窗

    /**
     * True means the field is masked. Each tap on the matching eye icon flips it, and the icon and
     * transformation method follow the new value.
     */
    private boolean mEd_Password_boolean = true; //密码显示隐藏
    private boolean mEd_Password_two_boolean = true;

    /**
     * Created only by showdialog after sign-up succeeds. The callbacks in initUrl, onIsShoptype,
     * onGetYXToken and doLogin dismiss it, so none of them may run before showdialog.
     */
    private LoadingDialog ialog;
    /**
     * Set when an SMS code is sent successfully and cancelled in onDestroy so its ticks stop
     * touching the views once the screen is gone.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public int setLayout() {
        return R.layout.activity_bus_register;
    }

    @Override
    public void initDatas() {
        // Called first so the layout is full screen before any view is bound.
        fullScreen();

        mClose = findViewById(R.id.ima_login_close);

        mEd_Name = findViewById(R.id.activity_registered_name);
        mEd_Phone = findViewById(R.id.activity_registered_phone);
        mEd_Code = findViewById(R.id.activity_registered_code);
        mEd_Password = findViewById(R.id.activity_registered_password);
        mEd_Password_two = findViewById(R.id.activity_registered_passwordtwo);
        mButton = findViewById(R.id.activity_registered_button);
        mUserButton = findViewById(R.id.activity_registered_user);
        mbutton_get_code = findViewById(R.id.activity_registered_getcode);
        mPolicy = findViewById(R.id.activity_registered_privacy);
        check = findViewById(R.id.activity_registered_check);
        // Starts unchecked. No text watcher can make the submit button active until the user ticks
        // the agreement box.
        check.setChecked(false);

        mImage_phone = findViewById(R.id.activity_registered_phone_gt);
        mImage_code = findViewById(R.id.activity_registered_code_gt);
        mImage_password = findViewById(R.id.activity_registered_password_gt);
        mImage_password_two = findViewById(R.id.activity_registered_passwordtwo_gt);
        mImage_password_yincang = findViewById(R.id.activity_registered_password_yincang);
        mImage_password_two_yincang = findViewById(R.id.activity_registered_passwordtwo_yincang);

        //已有账号 登录账号
        tx_regis_login = findViewById(R.id.tx_regis_login);
        // The text is nine characters: four, a space, then four more. The span range 5 to 9
        // therefore covers exactly the last four characters, and only they are underlined and
        // clickable.
        String login = "已有账号 登录账号";
        SpannableString spannableString = new SpannableString(login);
        // Both this span and the clickable span below set the same underline and colour. The
        // clickable span resets the paint in its own updateDrawState, so the colour holds even
        // after the link styling is applied.
        UnderlineSpan underlineSpan = new UnderlineSpan(){
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置下划线，true 为有下划线
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#FFC700"));
            }
        };
        spannableString.setSpan(underlineSpan, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Closes the screen with RESULT_OK, which lets the caller tell that the user chose
                // to log in rather than just backed out.
                setResult(Activity.RESULT_OK);
                finish();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#FFC700"));
                // A zero background colour keeps the link from being drawn with a filled
                // background.
                ds.bgColor = 0;
            }
        };
        spannableString.setSpan(clickableSpan, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tx_regis_login.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan never receives taps. The transparent
        // highlight hides the press flash.
        tx_regis_login.setMovementMethod(LinkMovementMethod.getInstance());
        tx_regis_login.setHighlightColor(Color.TRANSPARENT);

        //协议
        SpannableString spiv = new SpannableString("阅读并同意");
        SpannableString spiv_t = new SpannableString("《示例商城平台隐私政策》");
        ClickableSpan clickableSpan_t = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(baseacivity, AgreeWebActivity.class);
                intent.putExtra("url", BaseUrl.AgreementURL+"#/egPrivacyPolicy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole title, from 0 to its length, so a tap anywhere on the
        // bracketed text opens the page.
        spiv_t.setSpan(clickableSpan_t, 0,spiv_t.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spiv_te = new SpannableString("《示例商城平台卖家服务协议》");
        ClickableSpan clickableSpan_te = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(baseacivity, AgreeWebActivity.class);
                intent.putExtra("url", BaseUrl.AgreementURL+"#/egSellerServiceAgreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        };
        spiv_te.setSpan(clickableSpan_te, 0,spiv_te.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mPolicy.append(spiv);
        mPolicy.append(spiv_t);
        mPolicy.append(spiv_te);
        // Needed here as well so the two title spans can be tapped. The highlight uses the app
        // background colour.
        mPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        mPolicy.setHighlightColor(getResources().getColor(R.color.main_bg_color));
    }

    @Override
    public void processLogic() {
        // All listener wiring lives in onClick, which this hook only forwards to.
        onClick();
    }

    /**
     * The shared rule is: the submit button is active only when all five trimmed fields are
     * non-empty and the agreement box is checked. Each field's watcher re-evaluates this using its
     * own new text plus the other four fields.
     */
    private void onClick(){
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //阅读并同意
        check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                String phone_nmae = mEd_Name.getText().toString().trim();
                String phone_digits = mEd_Phone.getText().toString().trim();
                String phone_code = mEd_Code.getText().toString().trim();
                String psw = mEd_Password.getText().toString().trim();
                String psw_two = mEd_Password_two.getText().toString().trim();

                if(!phone_nmae.equals("") && !psw_two.equals("") && !phone_digits.equals("")
                        && !phone_code.equals("") && !psw.equals("")){
                    mButton.setBackgroundResource(R.drawable.login_but_bg);
                    mButton.setTextColor(Color.parseColor("#333333"));
                }
            }else {
                mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
                mButton.setTextColor(Color.parseColor("#50333333"));
            }
        });

        // Example: a name, an 11-digit phone, a code and both passwords are typed and the box is
        // ticked, so the button turns active. Deleting the last character of the name makes s
        // empty, and the else branch greys the button again.
        mEd_Name.addTextChangedListener(new LoginEditText(baseacivity){
            @Override
            public void afterTextChanged(Editable s) {
                String phone_digits = mEd_Phone.getText().toString().trim();
                String phone_code = mEd_Code.getText().toString().trim();
                String psw = mEd_Password.getText().toString().trim();
                String psw_two = mEd_Password_two.getText().toString().trim();

                if(!phone_digits.equals("") && !s.toString().equals("") && !phone_code.equals("")
                        && !psw.equals("") && !psw_two.equals("") && check.isChecked()){
                    mButton.setBackgroundResource(R.drawable.login_but_bg);
                    mButton.setTextColor(Color.parseColor("#333333"));
                }else {
                    mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
                    mButton.setTextColor(Color.parseColor("#50333333"));
                }
                // Hands the event to LoginEditText's own afterTextChanged once the button state is
                // already set.
                super.afterTextChanged(s);
            }
        });

        mEd_Phone.addTextChangedListener(new LoginEditText(baseacivity){

            @Override
            public void afterTextChanged(Editable s) {
                String phone_nmae = mEd_Name.getText().toString().trim();
                String phone_code = mEd_Code.getText().toString().trim();
                String psw = mEd_Password.getText().toString().trim();
                String psw_two = mEd_Password_two.getText().toString().trim();

                if(!phone_nmae.equals("") && !s.toString().equals("") && !phone_code.equals("")
                        && !psw.equals("") && !psw_two.equals("") && check.isChecked()){
                    mButton.setBackgroundResource(R.drawable.login_but_bg);
                    mButton.setTextColor(Color.parseColor("#333333"));
                }else {
                    mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
                    mButton.setTextColor(Color.parseColor("#50333333"));
                }
                super.afterTextChanged(s);
            }
        });

        // The code and both password fields use plain TextWatchers. Only afterTextChanged carries
        // logic, applying the same five-field-plus-checkbox rule.
        mEd_Code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone_nmae = mEd_Name.getText().toString().trim();
                String phone_digits = mEd_Phone.getText().toString().trim();
                String psw = mEd_Password.getText().toString().trim();
                String psw_two = mEd_Password_two.getText().toString().trim();

                if(!phone_nmae.equals("") && !s.toString().equals("") && !phone_digits.equals("")
                        && !psw.equals("") && !psw_two.equals("") && check.isChecked()){
                    mButton.setBackgroundResource(R.drawable.login_but_bg);
                    mButton.setTextColor(Color.parseColor("#333333"));
                }else {
                    mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
                    mButton.setTextColor(Color.parseColor("#50333333"));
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
                String phone_nmae = mEd_Name.getText().toString().trim();
                String phone_digits = mEd_Phone.getText().toString().trim();
                String phone_code = mEd_Code.getText().toString().trim();
                String psw_two = mEd_Password_two.getText().toString().trim();

                if(!phone_nmae.equals("") && !s.toString().equals("") && !phone_digits.equals("")
                        && !phone_code.equals("") && !psw_two.equals("") && check.isChecked()){
                    mButton.setBackgroundResource(R.drawable.login_but_bg);
                    mButton.setTextColor(Color.parseColor("#333333"));
                }else {
                    mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
                    mButton.setTextColor(Color.parseColor("#50333333"));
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
                String phone_nmae = mEd_Name.getText().toString().trim();
                String phone_digits = mEd_Phone.getText().toString().trim();
                String phone_code = mEd_Code.getText().toString().trim();
                String psw = mEd_Password.getText().toString().trim();

                if(!phone_nmae.equals("") && !s.toString().equals("") && !phone_digits.equals("")
                        && !phone_code.equals("") && !psw.equals("") && check.isChecked()){
                    mButton.setBackgroundResource(R.drawable.login_but_bg);
                    mButton.setTextColor(Color.parseColor("#333333"));
                }else {
                    mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
                    mButton.setTextColor(Color.parseColor("#50333333"));
                }
            }
        });

        mImage_password_yincang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Masked now, so switch to plain text. HideReturnsTransformationMethod shows the
                // characters, and PasswordTransformationMethod in the else branch masks them
                // again.
                if(mEd_Password_boolean) {
                    mEd_Password_boolean = false;
                    //密码可见
                    mEd_Password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImage_password_yincang.setImageResource(R.mipmap.act_login_xs);
                }else{
                    mEd_Password_boolean = true;
                    //密码不可见
                    mEd_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImage_password_yincang.setImageResource(R.mipmap.act_login_yincang);
                }
            }
        });


        mImage_password_two_yincang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the first password, driven by its own flag so the two fields
                // switch independently.
                if(mEd_Password_two_boolean) {
                    mEd_Password_two_boolean = false;
                    //密码可见
                    mEd_Password_two.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImage_password_two_yincang.setImageResource(R.mipmap.act_login_xs);
                }else{
                    mEd_Password_two_boolean = true;
                    //密码不可见
                    mEd_Password_two.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImage_password_two_yincang.setImageResource(R.mipmap.act_login_yincang);
                }
            }
        });

        mbutton_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless IsClickUtils.ischeck() returns true.
                if(IsClickUtils.ischeck()){
                    // Spaces are stripped before checking, so "138 0000 0000" is tested and sent
                    // as "13800000000".
                    String et = mEd_Phone.getText().toString().trim().replaceAll(" ", "");
                    if (TextUtils.isEmpty(et)) {
                        ToastUtil.show(baseacivity, "请输入手机号");
                        mImage_phone.setVisibility(View.VISIBLE);
                        return;
                    }
                    // A non-empty number that fails PhoneClass.isChinaPhoneLegal shows the marker
                    // and stops here, so no request is sent and the button stays clickable.
                    if (!PhoneClass.isChinaPhoneLegal(et)) {
                        ToastUtil.show(baseacivity, "请输入正确的手机号");
                        mImage_phone.setVisibility(View.VISIBLE);
                        return;
                    }else{
                        mImage_phone.setVisibility(View.GONE);
                    }
                    //手机验证码
                    mbutton_get_code.setClickable(false);
                    mbutton_get_code.setTextColor(Color.parseColor("#CCCCCC"));
                    OnSmsRegister(et);//请求发送
                }
            }
        });

        mUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's enabled state lives only in its background drawable. Comparing
                // ConstantState with the grey drawable's means taps on a grey button do nothing.
                Drawable.ConstantState Hui = getResources().getDrawable(R.drawable.login_but_bg_hui).getConstantState();
                if(!mButton.getBackground().getConstantState().equals(Hui)){
                    String mEdName = mEd_Name.getText().toString().trim();
                    String mEdPhone = mEd_Phone.getText().toString().trim().replaceAll(" ", "");
                    String mEdCode = mEd_Code.getText().toString().trim();
                    String mEdPassword = mEd_Password.getText().toString().trim();
                    String mEdPassword_two = mEd_Password_two.getText().toString().trim();
                    // istof becomes true at the first failed check. Every later check still runs
                    // so that each marker is updated, but most later toasts are shown only while
                    // istof is still false, so usually just the first problem is announced.
                    Boolean istof = false;

                    if (mEdName.equals("")) {
                        ToastUtil.show(baseacivity, "请输入企业负责人");
                        istof = true;
                    }

                    // Records the tap with StatisticsBase once the button is active, whether or
                    // not validation later passes.
                    StatisticsBase.insertData("立即注册");

                    if (mEdPhone.equals("")) {
                        if (!istof) {
                            ToastUtil.show(baseacivity, "请输入企业负责人手机号");
                        }
                        mImage_phone.setVisibility(View.VISIBLE);
                        istof = true;
                    } else {
                        // The phone check uses the space-stripped value, the same one later sent
                        // to the server.
                        if (PhoneClass.isChinaPhoneLegal(mEdPhone)) {
                            mImage_phone.setVisibility(View.GONE);
                        } else {
                            ToastUtil.show(baseacivity, "请输入正确的手机号");
                            mImage_phone.setVisibility(View.VISIBLE);
                            istof = true;
                        }
                    }

                    if (mEdCode.equals("")) {
                        if (!istof) {
                            ToastUtil.show(baseacivity, "请输入验证码");
                        }
                        mImage_code.setVisibility(View.VISIBLE);
                        istof = true;
                    } else {
                            mImage_code.setVisibility(View.GONE);
                    }

                    if (mEdPassword.equals("")) {
                        if (!istof) {
                            ToastUtil.show(baseacivity, "请输入密码");
                        }
                        mImage_password.setVisibility(View.VISIBLE);
                        istof = true;
                    } else {
                        // Both password fields go through PhoneClass.Verify_password. The toast
                        // text gives the rule users are told: 8 to 16 characters containing digits
                        // and letters.
                        if(PhoneClass.Verify_password(mEdPassword)){
                            mImage_password.setVisibility(View.GONE);
                        }else {
                            if (!istof) {
                                ToastUtil.show(baseacivity, "请输入至少含数字和字母的8-16位密码");
                            }
                            mImage_password.setVisibility(View.VISIBLE);
                            istof = true;
                        }
                    }

                    if (mEdPassword_two.equals("")) {
                        if (!istof) {
                            ToastUtil.show(baseacivity, "请再次输入密码");
                        }
                        mImage_password_two.setVisibility(View.VISIBLE);
                        istof = true;
                    } else {
                        if(PhoneClass.Verify_password(mEdPassword_two)){
                            mImage_password_two.setVisibility(View.GONE);
                        }else {
                            if (!istof) {
                                ToastUtil.show(baseacivity, "请输入至少含数字和字母的8-16位密码");
                            }
                            mImage_password_two.setVisibility(View.VISIBLE);
                            istof = true;
                        }
                    }

                    // The match check runs only after every field passes. A mismatch shows a toast
                    // and marks the second field but sends nothing.
                    if (!istof) {
                        if(mEdPassword.equals(mEdPassword_two)){
                            mImage_password_two.setVisibility(View.GONE);
                            // The sign-up body sends the password hashed with MD5Util.encrypt.
                            // initUrl hashes the login password the same way, so both requests
                            // carry the same form.
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("device_source", "shop");
                            params.put("mobile", mEdPhone);
                            params.put("captcha", mEdCode);
                            params.put("password", MD5Util.encrypt(mEdPassword));
                            params.put("nickname", mEdName); HttpRequest.Builder builder = new HttpRequest.Builder();
                            builder.baseUrl = BaseUrl.Base_New_URL;
                            builder.apiUrl = BaseUrl.signUp;
                            builder.params = params;
                            builder.method = 2;
                            // Server errors are shown as toasts. On success the response body is
                            // returned only as a string and is not read.
                            new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
                                @Override
                                public void error(String error,int code) {
                                    ToastUtil.show(baseacivity,error);
                                }

                                @Override
                                public String convert(JsonElement body) {
                                    return body.toString();
                                }

                                @Override
                                public void onSucess(String data) {
                                    ToastUtil.show(baseacivity, "注册成功");
                                    // The dialog must exist before initUrl, because every later
                                    // callback in the chain dismisses it.
                                    showdialog();
                                    // Logs in straight away with the same phone and plain
                                    // password. initUrl hashes the password itself.
                                    initUrl(mEdPhone,mEdPassword,"password");
                                }
                            });
                        }else {
                            ToastUtil.show(baseacivity, "两次输入密码不一致");
                            mImage_password_two.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    private void initUrl(String mEdPhone,String mEdPassword,String type) {
        // The login body uses device_source "mall", while sign-up and SMS requests use "shop". The
        // phone and the hashed password are sent either way.
        HashMap<String, Object> hashMap = new HashMap<>(Map.of("device_source","mall",
                "phone", mEdPhone));
        hashMap.put("password", MD5Util.encrypt(mEdPassword));

        String path = "";
        // Only type "password" selects the password-login route. Any other value selects the
        // SMS-login route, though the body still carries the password field.
        if(type.equals("password")){
            path = "?s=User.Auth.PasswordLogin";
        }else {
            path = "?s=User.Auth.SmsLogin";
        }

        HttpUtils.doPost(BaseUrl.LoginURL + path, baseacivity, hashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run off the main thread, so the dialog and toast are posted
                // with runOnUiThread.
                runOnUiThread(() -> {
                    ialog.dismiss();
                    ToastUtil.show(baseacivity, "网络请求错误！！");
                });
            }

            @Override
            public void onResponse(Call call, Response res) throws IOException {
                // The body is read to a string on the callback thread, before switching threads,
                // and the runnable captures only that string.
                String result = res.body().string();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response is parsed only if it starts with {"ret":. Anything else,
                        // such as an HTML error page, is reported as a network error.
                        if (result.startsWith("{\"ret\":")) {
                            BaseResponse baseBean = new Gson().fromJson(result, BaseResponse.class);
                            String errorString = baseBean.getMsg();
                            baseBean.getData();

                            // Errcode 200 is the success case. The token is read from
                            // data.access_token with org.json, because only the message and code
                            // are taken from BaseResponse.
                            if (baseBean.getErrcode() == 200) {
                                try {
                                    JSONObject jsonObject1 = new JSONObject(result);
                                    JSONObject jsonObject = jsonObject1.getJSONObject("data");
                                    String access_token = jsonObject.getString("access_token");
                                    // commit() writes synchronously, so the token is stored before
                                    // onIsShoptype sends its headers.
                                    MyApplication.edit.putString("token", access_token).commit();//存储token
                                    MyApplication.edit.putString("phone", mEdPhone).commit();
                                    KvDataUtil.PutPhone(mEdPhone);
                                    MyApplication.edit.putString("firsthead", "1").commit();

                                    onIsShoptype();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ialog.dismiss();
                                    ToastUtil.show(baseacivity, "登陆失败");
                                }
                            } else {
                                ialog.dismiss();
                                ToastUtil.show(baseacivity, errorString);
                            }
                        } else {
                            ialog.dismiss();
                            ToastUtil.show(baseacivity, "网络请求错误！！");
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取验证码请求
     *
     * @param mobile 手机号
     */
    private void OnSmsRegister(String mobile) {

        // Uses device_source "shop" like the sign-up request. Only the phone number is sent.
        HashMap<String, Object> params = new HashMap<>(Map.of("device_source", "shop","mobile",mobile));
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.sendSmsCaptcha;
        builder.params = params;
        builder.method = 2;
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String error,int code) {
                ToastUtil.show(baseacivity,error);
                mbutton_get_code.setClickable(true);
                mbutton_get_code.setTextColor(Color.parseColor("#FFC700"));
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void onSucess(String data) {
                ToastUtil.show(baseacivity, "短信发送成功");

                // A 60-second countdown ticking each second. The button stays unclickable
                // throughout, which stops another timer from being started while this one runs.
                mCountDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates: 42500 ms left shows "42".
                        mbutton_get_code.setText(millisUntilFinished / 1000 + " 秒后可重新获取");
                    }

                    @Override
                    public void onFinish() {
                        mbutton_get_code.setClickable(true);
                        mbutton_get_code.setTextColor(Color.parseColor("#FFC700"));
                        mbutton_get_code.setText("获取验证码");
                    }
                }.start();
            }
        });
    }

    //获取云信token
    private void onGetYXToken(String yxaccid) {
        // The request carries the accid taken from onIsShoptype and the headers from
        // HeaderUtils.getInstance().
        HashMap<String, Object> param = new HashMap<>(Map.of("accid",yxaccid));
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.refreshYXToken;
        builder.params = param;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<YXUserBean>() {
            @Override
            public void error(String error,int code) {
                ialog.dismiss();
                int isNet = NetStateUtils.getAPNType(baseacivity);
                // APN type 0 or no connection counts as offline and gets a generic network
                // message. Server errors are handled only when the device is online.
                if (isNet == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    // Code 10101 closes every activity through AppManager and opens LoginActivity,
                    // leaving no other screen behind it.
                    if(code == 10101){
                        ToastUtil.show(baseacivity,"账号异地登录");
                        AppManager.getAppManager().finishAllActivity();
                        Intent ILogin = new Intent(baseacivity, LoginActivity.class);
                        startActivity(ILogin);
                        return;
                    }
                    ToastUtil.show(baseacivity,error);
                }
            }

            @Override
            public YXUserBean convert(JsonElement body) {
                return  new Gson().fromJson(body,YXUserBean.class);
            }

            @Override
            public void onSucess(YXUserBean data) {
                // The token is saved before the IM login, so it is kept even if that login fails.
                KvDataUtil.PutYXtoken(data.getToken());
                doLogin(yxaccid, data.getToken());
            }
        });
    }

    //获取用户类型
    private void onIsShoptype() {
        // This request sends no body. It relies on the token that initUrl stored and that
        // HeaderUtils supplies in the headers.
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetAuth;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String error,int code) {
                ialog.dismiss();
                int isNet = NetStateUtils.getAPNType(baseacivity);
                if (isNet == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    // Codes 10101 and 401 open LoginActivity, but this screen is not finished.
                    if(code == 10101 || code == 401){
                        //登录失效，重新登录
                        ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                        Intent I = new Intent(baseacivity, LoginActivity.class);
                        startActivity(I);
                        return;
                    }
                    ToastUtil.show(baseacivity,error);
                }
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void onSucess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // default_auth decides the role: "user" stores SHOPTYPE "2", "shop" stores "1"
                    // and "customer" stores "3". Any other value stores only the auths array, and
                    // nothing else is saved.
                    String default_auth = jsonObject.getString("default_auth");
                    JSONArray authJson = jsonObject.getJSONArray("auth");
                    // The raw auth array is stored as a JSON string for later reads.
                    MyApplication.edit.putString("auths", authJson.toString()).commit();

                    String nickname = "", head_logo = "";
                    String yx_accid = "";
                    JSONObject config = null;//消息配置
                    if (default_auth.equals("user")) {
                        //采购商
                        MyApplication.edit.putString("SHOPTYPE", "2").commit();
                        KvDataUtil.PutDefault("2");
                        JSONObject deauth = jsonObject.getJSONObject("user");//用户的
                        nickname = deauth.getString("nickname");//昵称
                        // Avatar and logo reads are wrapped on their own. If one is missing,
                        // head_logo stays empty and the stored head becomes just
                        // BaseUrl.PictureURL.
                        try {
                            head_logo = deauth.getString("avatar");
                        } catch (JSONException e) {
                        }
                        // If any IM key is missing, the catch leaves config null and yx_accid
                        // empty, so IM login is skipped. If only msg_config is missing, the name
                        // and accid are already stored, yet yx_accid still stays empty.
                        try {
                            JSONObject deauth_user = jsonObject.getJSONObject("im");//云信账号信息
                            String yxname = deauth_user.getString("name");
                            String accid = deauth_user.getString("accid");
                            KvDataUtil.PutYXname(yxname);
                            KvDataUtil.PutYXaccid(accid);

                            config = deauth_user.getJSONObject("msg_config").getJSONObject("app");
                            yx_accid = accid;
                        } catch (JSONException e) {}

                        MyApplication.edit.putString("nickname", nickname).commit();
                        MyApplication.edit.putString("head", BaseUrl.PictureURL + head_logo).commit();
                    } else if (default_auth.equals("shop")) {
                        //供应商
                        MyApplication.edit.putString("SHOPTYPE", "1").commit();
                        KvDataUtil.PutDefault("1");
                        JSONObject deauth = jsonObject.getJSONObject("shop");
                        nickname = deauth.getString("show_name");//店铺名称
                        // scode is a required read. If it is missing, the outer catch reports a
                        // failed login.
                        String deauth_supplier_main_sub_id = deauth.getString("scode");//商户id
                        try {head_logo = deauth.getString("logo");//logo
                        } catch (JSONException e) {}

                        KvDataUtil.PutSJScode(deauth_supplier_main_sub_id);
                        // The shop IM data is nested one level deeper, under im_kf.im_user_info.
                        // Any missing key jumps to the catch before the KvDataUtil writes.
                        try {
                            JSONObject deauth_user = jsonObject.getJSONObject("im_kf");//云信账号信息
                            JSONObject im_user_info = deauth_user.getJSONObject("im_user_info");
                            String yxname = im_user_info.getString("name");//云信昵称
                            String accid = im_user_info.getString("accid");//云信accid
                            String accid_icon_url = im_user_info.getString("icon");//云信头像
                            config = im_user_info.getJSONObject("msg_config").getJSONObject("app");
                            KvDataUtil.PutSJname(yxname);
                            KvDataUtil.PutSJaccid(accid);
                            KvDataUtil.PutSJicon(accid_icon_url);
                            // PutSJPermiss stores "1000" when the IM block parsed fully and "1001"
                            // when any of it was missing.
                            KvDataUtil.PutSJPermiss("1000");
                            yx_accid = accid;
                        } catch (JSONException e) {
                            KvDataUtil.PutSJPermiss("1001");
                        }
                        MyApplication.edit.putString("nickname", nickname).commit();
                        MyApplication.edit.putString("head", BaseUrl.PictureURL + head_logo).commit();
                    }else if(default_auth.equals("customer")){
                        //客户
                        MyApplication.edit.putString("SHOPTYPE", "3").commit();
                        KvDataUtil.PutDefault("3");
                        // The customer branch never reads IM data, so config stays null and
                        // yx_accid stays empty, and the flow goes straight to BusSuccessActivity.
                        JSONObject deauth = jsonObject.getJSONObject("customer");
                        nickname = deauth.getString("customer_name");
                        try {
                            head_logo = deauth.getString("logo");//logo
                        } catch (JSONException e) {}

                        MyApplication.edit.putString("nickname", nickname).commit();
                        MyApplication.edit.putString("head", BaseUrl.PictureURL + head_logo).commit();
                    }

                    // config is non-null only when a user or shop IM block parsed completely.
                    if (config != null) {
                        //配置所有的通知信息
                        boolean msg_tips = config.getBoolean("msg_tips");//服务通知
                        boolean msg_tips_type_vibration = config.getBoolean("msg_tips_type_vibration");//振动
                        boolean msg_tips_type_bell = config.getBoolean("msg_tips_type_bell");//铃声
                        boolean msg_show_type_notification_bar = config.getBoolean("msg_show_type_notification_bar");//通知栏
                        NIMClient.toggleNotification(msg_tips);//通知开关

                        StatusBarNotificationConfig  sbnConfig = new StatusBarNotificationConfig();
                        // The notification entrance is the IM message list for "user" and
                        // MainActivity for "customer". For "shop" it is left as the
                        // StatusBarNotificationConfig default.
                        if (default_auth.equals("user")) {
                            sbnConfig.notificationEntrance = ImMessageListActivity.class;
                        }else if(default_auth.equals("customer")){
                            sbnConfig.notificationEntrance = MainActivity.class;
                        }

                        sbnConfig.notificationSmallIconId = R.mipmap.about;
                        // 设置通知栏点击规则
                        StatusBarNotificationFilter filter = new StatusBarNotificationFilter() {
                            @Override
                            public FilterPolicy apply(IMMessage message) {
                                MyApplication.FROMNOTIFICATION = true;
                                return FilterPolicy.DEFAULT;
                            }
                        };
                        sbnConfig.notificationFilter = filter;
                        sbnConfig.ring = msg_tips_type_bell;//声音
                        sbnConfig.vibrate = msg_tips_type_vibration;//振动
                        // The bar shows message content only when msg_show_type_notification_bar
                        // is true, so hideContent is its inverse.
                        sbnConfig.hideContent = !msg_show_type_notification_bar;//通知栏是否显示内容
                        sbnConfig.notificationFoldStyle = NotificationFoldStyle.CONTACT;
                        // When the NIM SDK asks for notification permission, the request goes
                        // through XXPermissions on MyApplication.getActivity().
                        sbnConfig.postNotificationsRequester = new NimPermissionRequester() {
                            @Override
                            public void requestPermission(String s, NimPermissionResultCallback nimPermissionResultCallback) {
                                Activity activity = MyApplication.getActivity();
                                XXPermissions request = XXPermissions.with(activity);
                                request.permission(Manifest.permission.POST_NOTIFICATIONS);
                                request.request(new OnPermissionCallback() {
                                    @Override
                                    public void onDenied(List<String> list, boolean b) {}
                                    @Override
                                    public void onGranted(List<String> list, boolean all) {
                                        // When every permission is granted, FROMNOTIFICATION
                                        // becomes true; a partial grant sets it false. A denial
                                        // leaves it as it was.
                                        if (all) {
                                            MyApplication.FROMNOTIFICATION = true;
                                        }else {
                                            MyApplication.FROMNOTIFICATION = false;
                                        }
                                    }
                                });
                            }
                        };

                        // The config is applied to the SDK, then the same four flags are copied
                        // into KvDataUtil.
                        NIMClient.updateStatusBarNotificationConfig(sbnConfig);
                        KvDataUtil.PutNewMessage(msg_tips);
                        KvDataUtil.PutRing(msg_tips_type_bell);
                        KvDataUtil.PutVibrate(msg_tips_type_vibration);
                        KvDataUtil.PutNotification(msg_show_type_notification_bar);
                    }

                    // An empty accid skips the IM steps and ends on BusSuccessActivity. Otherwise
                    // the chain continues in onGetYXToken and then doLogin.
                    if (yx_accid.isEmpty()) {
                        ialog.dismiss();
                        Intent ILogin = new Intent(baseacivity, BusSuccessActivity.class);
                        startActivity(ILogin);
                        finish();
                    }else {
                        //获取云信token
                        onGetYXToken(yx_accid);
                    }
                } catch (JSONException e) {
                    // Required keys such as default_auth, auth or the role object end up here.
                    ialog.dismiss();
                    ToastUtil.show(baseacivity, "登陆失败");
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops pending onTick and onFinish calls from updating the button
        // after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    private void showdialog() {
        // The dialog cannot be closed by back or by touching outside it, so only the login chain's
        // callbacks dismiss it. The transparent window background shows only the layout's own
        // shape.
        ialog = new LoadingDialog(baseacivity, R.layout.view_tips_loading,
                "登录中...");
        ialog.setCancelable(false);
        ialog.setCanceledOnTouchOutside(false);
        ialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        ialog.show();
    }

    public void doLogin(String account, String token) {

        // The NIM login uses the accid from onIsShoptype and the token from onGetYXToken.
        final LoginInfo info = new LoginInfo(account, token);

        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        ialog.dismiss();
                        Intent ILogin = new Intent(baseacivity, BusSuccessActivity.class);
                        startActivity(ILogin);
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        // Failure and exception both go through onSuccess(null), so the dialog
                        // closes and BusSuccessActivity opens whatever the IM login result.
                        onSuccess(null);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        onSuccess(null);
                    }
                };

        // The callback is attached to the future that AuthService.login returns, and the result
        // arrives through it later.
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }
}
