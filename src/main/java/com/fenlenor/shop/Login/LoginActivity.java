/*
 * Runs the shop's login screen, which takes either a phone number and password (plus an image
 * captcha when the server asks for one) or a phone number and SMS code. Text watchers recolor the
 * two submit buttons, and onloginclick and onsmsloginclick read that color back to decide whether
 * to act. A successful login stores the token, then onIsShoptype fetches the account's role and
 * profile into preferences and may configure IM notifications. With an IM account and no first
 * login, onGetYXToken and doLogin sign into the IM SDK before navigating; otherwise onIsShoptype
 * navigates itself, and the "change" intent extra picks the destination. The loading dialog ialog
 * and the clickable state of both submit buttons are shared across these asynchronous callbacks,
 * and the error handlers of the login, role and IM-token requests restore them.
 */
package com.fenlenor.shop.Login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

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
import com.fenlenor.shop.Aftersale.repair.data.Utils_Json;
import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.HeadEvent;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.Bean.MIneInfoBean;
import com.fenlenor.shop.Home.Bean.YXUserBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Im.ImMessageListActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.BaseEditText;
import com.fenlenor.shop.Utils.BaseEditText_two;
import com.fenlenor.shop.Utils.BasePhoneEditText;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.HttpUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.LoadingDialog;
import com.fenlenor.shop.Utils.LoginEditText;
import com.fenlenor.shop.Utils.MD5Util;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PhoneClass;
import com.fenlenor.shop.Utils.Reg_Graphical_code_Dialog;
import com.fenlenor.shop.Utils.ToastUtil;

import app.net.HttpRequest;

import constants.CommonConstants;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

/**
 * Plugs into Baseacivity through setLayout, initDatas and processLogic; all setup happens in
 * initDatas, and processLogic is left empty.
 */
public class LoginActivity extends Baseacivity {

    private TextView mTv_registered;
    /**
     * Set from the optional first_login flag of a successful login response, defaulting to false;
     * when true, onIsShoptype skips the IM sign-in and opens FilesLoginActivity instead of the
     * main screen.
     */
    private Boolean first_login = false;
    private RelativeLayout rela_register;

    /**
     * Launches RegisterActivity so that a RESULT_OK from it can close this screen; assigned in
     * initResult.
     */
    private ActivityResultLauncher<Intent> registerResult;

    /**
     * Loading dialog replaced on each showdialog call; the request callbacks and onStop dismiss
     * whichever instance is current, so it must be shown before any request whose callback
     * dismisses it.
     */
    private LoadingDialog ialog;
    /**
     * phone and pass are filled only by onloginclick, with the phone stripped of spaces and the
     * password raw; change is the caller's "change" extra, read once in initDatas and used after
     * login to pick the destination, null meaning the plain main screen.
     */
    private String phone,pass,change;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long firstTime = 0;


    private LinearLayout linLoginClose;

    private Button mLinearLayout1_Go_toforgotpassword;
    private Button mLinearLayout1_Go_toTextLogin;
    private Button mLinearLayout2_Go_toLogin;
    private LinearLayout mLineaLayout1,mLineaLayout2,mCode_linear;
    private ImageView mCode_image,mCode_refresh;
    private EditText mCode_edittext;
    private LoginEditText mname;
    private BaseEditText mpass;
    private ImageView mPass_Delete;
    private Button login;

    private CheckBox policy_check;

    private BasePhoneEditText mLinearLayout2_edittext;
    private BaseEditText_two mCode2_Edittext;
    private Button mCode2_Button_getcode,
            mCode2_Button;

    private Button mCode2_toforgotpassword;

    private TextView mPolicy;

    private Reg_Graphical_code_Dialog mCode_dialog;
    /**
     * Resend countdown for the SMS code button, cancelled in onDestroy so its ticks stop touching
     * the views.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Phone number for which the captcha check was last sent; it starts empty, so the first valid
     * number always triggers a check.
     */
    private String LoginNeedCaptchaPhone = "";
    private String captId;


    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }


    /**
     * The AndroidX result API only allows registration before the activity reaches STARTED, so
     * this must stay in the setup path rather than move into the register click handler.
     */
    private void initResult() {
        registerResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleRegisterResult(result));
    }

    private void handleRegisterResult(ActivityResult result) {
        // Only RESULT_OK closes the login screen; a cancelled registration leaves the user here to
        // log in.
        if (result.getResultCode() == Activity.RESULT_OK) {
            finish();
        }
    }


    private void initData(){
        // Prefills the phone saved by the last successful login; with an empty or invalid value no
        // captcha check is sent.
        String phone = MyApplication.tjhdshop.getString("phone", "");
        mname.setText(phone);
        // Passing true lets init_NeedCaptcha skip the request when this number was already
        // checked.
        if (PhoneClass.isChinaPhoneLegal(phone)) init_NeedCaptcha(phone,true);

        // Clearing the phone through its clear icon also wipes the password, so the old password
        // is not left under a new number.
        mname.setOnclearClickListener(new LoginEditText.OnclearClickListener() {
            @Override
            public void OnclearClick() {
                if (getTvText(mpass).length() >= 1){
                    mpass.setText("");
                }
            }
        });
    }

    /**
     * Binds the views by id; it must run before initData and the listener setup, which all
     * dereference these fields.
     */
    private void initView() {
        mLinearLayout1_Go_toforgotpassword = findViewById(R.id.act_login_linearLayout1_Go_toforgotpassword);
        mTv_registered = findViewById(R.id.act_login_registered);
        linLoginClose = findViewById(R.id.lin_login_close);

        mLinearLayout1_Go_toTextLogin = findViewById(R.id.act_login_linearLayout1_Go_toTextLogin);
        mLineaLayout1 = findViewById(R.id.act_login_linearLayout1);
        mLineaLayout2 = findViewById(R.id.act_login_linearLayout2);
        mLinearLayout2_Go_toLogin = findViewById(R.id.act_login_linearLayout2_Go_toLogin);
        mname = findViewById(R.id.act_login_name);
        mpass = findViewById(R.id.act_login_pass);
        mPass_Delete = findViewById(R.id.act_login_pass_delete);
        policy_check = findViewById(R.id.act_login_policy_check);
        mCode_edittext = findViewById(R.id.act_login_code);
        mCode_image = findViewById(R.id.act_login_code_image);
        mCode_refresh = findViewById(R.id.act_login_code_refresh);
        mCode_linear = findViewById(R.id.act_login_code_linear);
        login = findViewById(R.id.act_login_but);


        mLinearLayout2_edittext = findViewById(R.id.act_login_linearLayout2_edittext);
        mCode2_Edittext = findViewById(R.id.act_login_linearLayout2_edittext_code);
        mCode2_Button_getcode = findViewById(R.id.act_login_linearLayout2_Button_code);
        mCode2_Button = findViewById(R.id.act_login_linearLayout2_button);
        mCode2_toforgotpassword = findViewById(R.id.act_login_linearLayout2_Go_toforgotpassword);
        mPolicy = findViewById(R.id.act_login_policy);
        rela_register = findViewById(R.id.rela_register);
        // The password button starts gray, and onloginclick treats that background as disabled
        // until a watcher or the captcha check recolors it.
        login.setBackgroundResource(R.drawable.login_but_bg_hui);
        login.setTextColor(Color.parseColor("#50333333"));

        // The captcha row stays hidden until init_NeedCaptcha learns the server wants one.
        mCode_linear.setVisibility(View.GONE);

    }

    //点击事件
    private void initclick() {
        // All of these share onClickListener, which dispatches on the view id.
        mLinearLayout1_Go_toforgotpassword.setOnClickListener(onClickListener);
        linLoginClose.setOnClickListener(onClickListener);
        rela_register.setOnClickListener(onClickListener);
    }

    private void initViewOpter() {

        mLinearLayout1_Go_toTextLogin.setOnClickListener(onClickListener);
        mLinearLayout2_Go_toLogin.setOnClickListener(onClickListener);
        mCode_image.setOnClickListener(onClickListener);
        mCode_refresh.setOnClickListener(onClickListener);
        mCode2_toforgotpassword.setOnClickListener(onClickListener);

        mCode2_Button_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are stripped before validating; a valid number opens the image-captcha
                // dialog in "smslogin" mode, which is what eventually starts the resend countdown.
                String phone = mLinearLayout2_edittext.getText().toString().trim().replaceAll(" ","");

                if (PhoneClass.isChinaPhoneLegal(phone)){

                    show_code_loading(phone,"smslogin");

                }else ToastUtil.show(LoginActivity.this,"请输入正确的手机号");
            }
        });

        mTv_registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mpass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the password clear icon when the field becomes empty and shows it
                // otherwise.
                if (s.toString().equals("")) mPass_Delete.setVisibility(View.GONE);
                else mPass_Delete.setVisibility(View.VISIBLE);

                String name = mname.getText().toString().trim();
                String sign = mCode_edittext.getText().toString().trim();


                // The password button lights only when every field it needs is filled: phone and
                // password, plus the captcha text while the captcha row is visible. Example: with
                // the row visible and the captcha empty, typing a password still leaves the button
                // gray.
                if(mCode_linear.getVisibility() == View.VISIBLE){
                    if (!s.toString().equals("") && !name.equals("") && !sign.equals("")) set_login_bg(true);
                    else set_login_bg(false);
                }else {
                    if (!s.toString().equals("") && !name.equals(""))  set_login_bg(true);
                    else set_login_bg(false);
                }

            }
        });

        mCode_edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Caps the captcha at 10 characters: pasting 12 keeps the first 10, moves the
                // cursor to the end and shows a toast. The setText re-enters this watcher with
                // length 10, which passes, so it does not loop.
                if (s.length() > 10) {
                    mCode_edittext.setText(s.toString().substring(0, 10));
                    mCode_edittext.setSelection(10);
                    Toast.makeText(LoginActivity.this, "输入字数已达上限", Toast.LENGTH_SHORT)
                            .show();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = mname.getText().toString().trim();
                String pass = mpass.getText().toString().trim();


                // Requires all three fields, matching the visible-captcha rule in the phone and
                // password watchers.
                if (!s.toString().equals("") && !name.equals("") && !pass.equals("")) set_login_bg(true);
                else set_login_bg(false);

            }
        });

        mLinearLayout2_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The SMS submit button lights only when both the phone field and the code field
                // are non-empty; the watcher on mCode2_Edittext applies the same rule from the
                // other side.
                String phone = mCode2_Edittext.getText().toString().trim();

                if (!s.toString().equals("") && !phone.equals("")) mCode2_Button.setBackgroundResource(R.drawable.login_but_bg);
                else mCode2_Button.setBackgroundResource(R.drawable.login_but_bg_hui);

            }
        });

        mCode2_Edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = mLinearLayout2_edittext.getText().toString().trim();

                if (!s.toString().equals("") && !code.equals("")) mCode2_Button.setBackgroundResource(R.drawable.login_but_bg);
                else mCode2_Button.setBackgroundResource(R.drawable.login_but_bg_hui);

            }
        });

        mpass.setOnclearClickListener(new BaseEditText.OnclearClickListener() {
            @Override
            public void OnclearClick(String param) {
                // The clear callback reports "1" or some other value; on "1" the delete icon is
                // shown only if the password is non-empty, and any other value hides it.
                if (param.equals("1")){
                    if (!getTvText(mpass).equals("")){
                        mPass_Delete.setVisibility(View.VISIBLE);
                    }
                }else mPass_Delete.setVisibility(View.GONE);

            }
        });

        mPass_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpass.setText("");
            }
        });

        // Uses a LoginEditText as the TextWatcher so its own text handling still runs through the
        // super calls, with the button-state check added before the final super call.
        mname.addTextChangedListener(new LoginEditText(LoginActivity.this){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pass = mpass.getText().toString().trim();
                String sign = mCode_edittext.getText().toString().trim();


                // Same rule as the password watcher, applied from the phone field.
                if(mCode_linear.getVisibility() == View.VISIBLE){
                    if (!s.toString().equals("") && !pass.equals("") && !sign.equals("")) set_login_bg(true);
                    else set_login_bg(false);
                }else {
                    if (!s.toString().equals("") && !pass.equals(""))  set_login_bg(true);
                    else set_login_bg(false);
                }

                super.afterTextChanged(s);
            }
        });

        mname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //这句代码是将当前焦点赋值给了输入框（我们封装的那个类），这样我们在别的地方也能获取到该输入框是否获取了焦点
                mname.hasFoucs =hasFocus;
                // On gaining focus the clear icon shows only if there is text.
                if (hasFocus) {
                    if (mname.getText().length()>0){
                        mname.setClearIconVisible(true);
                    }else mname.setClearIconVisible(false);
                } else {
                    // Losing focus hides the icon and, for a valid number, asks whether a captcha
                    // is needed; the true flag stops repeated focus changes on the same number
                    // from re-sending the request.
                    mname.setClearIconVisible(false);

                    String phone = mname.getText().toString().trim().replaceAll(" ","");

                    if (PhoneClass.isChinaPhoneLegal(phone)){

                        init_NeedCaptcha(phone,true);

                    }

                }
            }
        });

        // A second watcher on the SMS phone field, an anonymous BasePhoneEditText that only
        // delegates to its parent's afterTextChanged.
        mLinearLayout2_edittext.addTextChangedListener(new BasePhoneEditText(LoginActivity.this){
            @Override
            public void afterTextChanged(Editable s) {

                super.afterTextChanged(s);

            }
        });

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            // Dispatches by view id; ids not listed here do nothing.
            switch (v.getId()) {
                case R.id.act_login_linearLayout1_Go_toTextLogin:{
                    StatisticsBase.insertData("短信验证码登录");

                    mLineaLayout1.setVisibility(View.GONE);
                    mLineaLayout2.setVisibility(View.VISIBLE);

                    // Carries the phone typed in password mode over to the SMS form, spaces
                    // included as typed.
                    mLinearLayout2_edittext.setText(getTvText(mname));

                }
                break;
                case R.id.act_login_linearLayout2_Go_toLogin: {
                    mLineaLayout1.setVisibility(View.VISIBLE);
                    mLineaLayout2.setVisibility(View.GONE);

                }
                break;
                // Tapping the captcha image or the refresh icon passes false, so init_NeedCaptcha
                // refetches even for the number already checked, which yields a new image.
                case R.id.act_login_code_image:{

                    String phone = mname.getText().toString().trim().replaceAll(" ","");

                    if (PhoneClass.isChinaPhoneLegal(phone)){

                        init_NeedCaptcha(phone,false);

                    }else ToastUtil.show(LoginActivity.this,"请输入正确的手机号");

                }
                break;
                case R.id.act_login_code_refresh:{

                    String phone = mname.getText().toString().trim().replaceAll(" ","");

                    if (PhoneClass.isChinaPhoneLegal(phone)){

                        init_NeedCaptcha(phone,false);

                    }else ToastUtil.show(LoginActivity.this,"请输入正确的手机号");

                }
                break;
                // Both forgot-password entries pass along the phone from their own form.
                case R.id.act_login_linearLayout1_Go_toforgotpassword: {
                    StatisticsBase.insertData("忘记密码");
                    Intent intent = new Intent(LoginActivity.this,Forgot_passwordActivity.class);
                    intent.putExtra("phone",getTvText(mname));
                    startActivity(intent);

                }
                break;
                case R.id.act_login_linearLayout2_Go_toforgotpassword: {

                    Intent intent = new Intent(LoginActivity.this,Forgot_passwordActivity.class);
                    intent.putExtra("phone",getTvText(mLinearLayout2_edittext));
                    startActivity(intent);

                }
                break;
                // Closing goes to MainActivity on its home tab and finishes this screen.
                case R.id.lin_login_close: {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.putExtra("selcetChange", "home");
                    startActivity(intent);
                    finish();
                }
                break;
                // Launched through registerResult so that a successful registration also closes
                // login.
                case R.id.rela_register: {
                    StatisticsBase.insertData("注册账号");
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    registerResult.launch(intent);
                }
                break;


            }
        }
    };

    @Override
    public void processLogic() {

    }
    //初始化
    @Override
    public void initDatas() {
        // Null when the caller gave no destination; the navigation in onIsShoptype, onMineInfo and
        // doLogin branches on it.
        change = getIntent().getStringExtra("change");
        //控件初始化
        initView();
        // initData must follow initView, since it writes into mname and attaches its clear
        // listener.
        initData();

        initclick();
        initViewOpter();

        init_Policy();
        initResult();

        //判断哪个获取焦点
        if(mname.getText().toString().trim().equals("")) mname.requestFocus();
        else mpass.requestFocus();
    }

    /**
     * Asks the login server whether this phone must solve an image captcha, then updates the
     * captcha row and the button state from the answer. With needCaptcha true, a phone equal to
     * LoginNeedCaptchaPhone is skipped; with false the request always goes out. The phone is
     * recorded before the request, so even a failed request blocks later true-flag checks of the
     * same number.
     */
    private void init_NeedCaptcha(String phone,boolean needCaptcha){

        if (needCaptcha && LoginNeedCaptchaPhone .equals( phone)) return;

        LoginNeedCaptchaPhone = phone;

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("device_source", "mall");
        // Network failures are ignored, leaving the captcha row as it was.
        HttpUtils.doPost(BaseUrl.LoginURL + BaseUrl.LoginNeedCaptcha, this ,params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread, and views are touched only
                // inside runOnUiThread.
                final String str = response.body().string();

                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject oAuth = null;
                        try {
                            oAuth = new JSONObject(str);
                        } catch (JSONException e) {
                            // A body that is not JSON ends the callback without changing any view.
                            return;
                        }
                        String strVal = Utils_Json.getStrVal(oAuth, "data");

                        String name = mname.getText().toString().trim();
                        String pass = mpass.getText().toString().trim();

                        boolean a = false;

                        // A data value of "false" hides the captcha; anything else is taken as the
                        // captcha image, shown, and makes the captcha text a third required field.
                        // Example: with phone and password filled but the captcha empty, that
                        // answer turns the button gray.
                        if ( strVal.equals("false")){
                            mCode_linear.setVisibility(View.GONE);
                            a = (name.equals("")  || pass.equals("")) ? false : true;

                        } else{
                            show_bitmap(strVal);

                            mCode_linear.setVisibility(View.VISIBLE);
                            String sign = mCode_edittext.getText().toString().trim();


                            a = (name.equals("") || pass.equals("") || sign.equals("")) ? false : true;

                        }

                        set_login_bg(a);
                    }
                });

            }

        });
    }

    /**
     * Paints the password button as enabled or disabled, and onloginclick reads this background
     * back as its enable flag. In #50333333 the leading 50 is the alpha byte, giving the same gray
     * as #333333 at reduced opacity.
     */
    private void set_login_bg(boolean a) {
        if (a){
            login.setBackgroundResource(R.drawable.login_but_bg);
            login.setTextColor(Color.parseColor("#333333"));
        }else {
            login.setBackgroundResource(R.drawable.login_but_bg_hui);
            login.setTextColor(Color.parseColor("#50333333"));
        }
    }

    /**
     * Builds the agreement line from a lead-in, two clickable titles and a closing phrase; each
     * title opens AgreeWebActivity at AgreementURL with its own fragment.
     */
    private void init_Policy() {
        //设置部分文字颜色
        SpannableString foregroundColorSpan = new SpannableString("《示例商城平台隐私政策》");
        foregroundColorSpan.setSpan(new ClickableSpan(){
            @Override
            public void onClick(@NonNull View widget) {

                Intent intent = new Intent(LoginActivity.this,AgreeWebActivity.class);
                intent.putExtra("url",BaseUrl.AgreementURL + "#/egPrivacyPolicy");
                startActivity(intent);

            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link paint, then overrides the color and removes the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_409dfe));
                ds.setUnderlineText(false);
            }
        },0,foregroundColorSpan.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString foregroundColorSpan2 = new SpannableString("《示例商城平台服务协议》");
        foregroundColorSpan2.setSpan(new ClickableSpan(){
            @Override
            public void onClick(@NonNull View widget) {

                Intent intent = new Intent(LoginActivity.this,AgreeWebActivity.class);
                intent.putExtra("url",BaseUrl.AgreementURL + "#/egServiceAgreement");
                startActivity(intent);

            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_409dfe));
                ds.setUnderlineText(false);
            }
        },0,foregroundColorSpan2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString note2 = new SpannableString("中各项条款");
        mPolicy.append(new SpannableString("阅读并同意"));
        mPolicy.append(foregroundColorSpan);
        mPolicy.append(foregroundColorSpan2);
        mPolicy.append(note2);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the titles
        // render but do not respond.
        mPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the color drawn behind a span while it is being pressed.
        mPolicy.setHighlightColor(getResources().getColor(R.color.main_bg_color));
    }

    /**
     * Returns the raw text, untrimmed and with any spaces kept; callers strip spaces themselves.
     */
    @Override
    public String getTvText(TextView tv) {
        return tv.getText().toString();
    }

    //登录
    public void onloginclick(View view) {
        // Acts only when the button's background differs from login_but_bg_hui, compared by
        // ConstantState, so the color set by set_login_bg doubles as the enable switch; a gray
        // button ignores taps entirely.
        Drawable drawable = login.getBackground();

        Drawable drawable2 = getResources().getDrawable(R.drawable.login_but_bg_hui);
        Drawable.ConstantState state2 = drawable2.getConstantState();

        if (!drawable.getConstantState().equals(state2)){

            StatisticsBase.insertData("密码登录");

            // The policy box is checked before the loading dialog appears, so this toast needs no
            // dismiss.
            if (!policy_check.isChecked())  {
                ToastUtil.show(LoginActivity.this,"请阅读并勾选相关协议");
                return;
            }

            InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is closed through the tapped view's window token before the dialog
            // appears.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // The dialog is shown before validation, so each rejected input below must dismiss it.
            showdialog();

            // Spaces are stripped from the phone, but the password is used as typed.
            phone = getTvText(mname).replaceAll(" ","");
            pass =  getTvText(mpass);

            if (phone.equals("")){
                ToastUtil.show(LoginActivity.this, "请输入账号");
                ialog.dismiss();
            }
            else if(pass.equals("")){
                ToastUtil.show(LoginActivity.this, "请输入密码");
                ialog.dismiss();
            }
            else if(!PhoneClass.isChinaPhoneLegal(phone)){
                ToastUtil.show(LoginActivity.this, "您输入的手机号不正确");
                ialog.dismiss();
            }else {
                // Blocks double submits; every failure branch in initUrl turns it back on.
                login.setClickable(false);

                int visibility = mCode_linear.getVisibility();
                Map<String,Object> params = new HashMap<>();
                // The captcha is sent only while its row is visible, that is, when the last check
                // said the server wants one.
                if (visibility == View.VISIBLE) params.put("captcha",mCode_edittext.getText().toString().trim());


                initUrl(phone,pass,"password",params);

            }
        }


    }


    //短信登录
    public void onsmsloginclick(View view) {
        // Same background-as-enable check as onloginclick, applied to the SMS submit button, whose
        // color the two SMS field watchers set.
        Drawable drawable = mCode2_Button.getBackground();

        Drawable drawable2 = getResources().getDrawable(R.drawable.login_but_bg_hui);
        Drawable.ConstantState state2 = drawable2.getConstantState();

        if (!drawable.getConstantState().equals(state2)){
            if (!policy_check.isChecked())  {
                ToastUtil.show(LoginActivity.this,"请阅读并勾选相关协议");
                return;
            }


            InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            showdialog();

            // The SMS code goes to initUrl in the password slot without further checks here.
            String phone = getTvText(mLinearLayout2_edittext).replaceAll(" ","");
            if (PhoneClass.isChinaPhoneLegal(phone)){
                String smsCode = mCode2_Edittext.getText().toString().trim();

                mCode2_Button.setClickable(false);

                Map<String,Object> params = new HashMap<>();

                initUrl(phone,smsCode,"sms",params);

            }else {
                ToastUtil.show(LoginActivity.this, "您输入的手机号不正确");
                ialog.dismiss();
            }


        }


    }

    /**
     * Sends a login request; type "password" targets PasswordLogin and any other type targets
     * SmsLogin. The second argument, password or SMS code, is always sent as its MD5Util.encrypt
     * result under "password". params may already carry the captcha, so the common fields are
     * added into the caller's map.
     */
    private void initUrl(String phone, String pass, String type, Map<String,Object> params){
        params.put("device_source", "mall");
        params.put("phone", phone);
        params.put("password", MD5Util.encrypt(pass));

        String url = "";
        if (type.equals("password")) url = "?s=" + "User.Auth.PasswordLogin";
        else url = "?s=" + "User.Auth.SmsLogin";


        HttpUtils.doPost(BaseUrl.LoginURL + url,this,params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // On failure, the button of the flow that started the request is restored, chosen
                // by type.
                runOnUiThread(new Runnable() {
                    public void run() {
                        ialog.dismiss();
                        if (type.equals("password")) {login.setClickable(true);}
                        else { mCode2_Button.setClickable(true);}
                        ToastUtil.show(LoginActivity.this, "网络请求错误！！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();

                runOnUiThread(new Runnable() {
                    public void run() {
                        // A body that does not start with exactly {"ret": is treated like a
                        // network error before any JSON parsing.
                        if (!str.startsWith("{\"ret\":")) {
                            ToastUtil.show(LoginActivity.this, "网络请求错误！！");
                            ialog.dismiss();
                            if (type.equals("password")) {login.setClickable(true);}
                            else { mCode2_Button.setClickable(true);}
                            return;
                        }


                        BaseResponse baseResponse = new Gson().fromJson(str, BaseResponse.class);
                        String msg = baseResponse.getMsg();
                        Object data = baseResponse.getData();

                        // An errcode of 200 is success; the token is then read again from the raw
                        // JSON, since BaseResponse exposes data only as an Object.
                        if (baseResponse.getErrcode() == 200) {

                            try {
                                JSONObject result = new JSONObject(str);
                                JSONObject data2 = result.getJSONObject("data");
                                String token = data2.getString("access_token");

                                // first_login is optional: a missing or non-boolean value counts
                                // as false.
                                try { first_login = data2.getBoolean("first_login");} catch (JSONException e) { first_login = false; }


                                // Persists the token and phone and sets the global login flag;
                                // onDestroy later posts the header event because of this flag.
                                MyApplication.edit.putString("token", token).commit();
                                MyApplication.edit.putString("phone", phone).commit();
                                KvDataUtil.PutPhone(phone);
                                MyApplication.edit.putString("firsthead", "1").commit();
                                CommonConstants.isLogin = true;

                                // Navigation happens only after onIsShoptype finishes; the loading
                                // dialog stays up meanwhile.
                                onIsShoptype();


                            } catch (JSONException e) {

                                // A success response without data.access_token lands here and is
                                // reported as a failed login.
                                e.printStackTrace();
                                ialog.dismiss();
                                if (type.equals("password")) {login.setClickable(true);}
                                else { mCode2_Button.setClickable(true);}
                                ToastUtil.show(LoginActivity.this, "登陆失败");
                            }
                        } else {

                            ialog.dismiss();
                            // After a rejected attempt the captcha check is forced, so a server
                            // that now requires a captcha gets its row and a fresh image shown.
                            init_NeedCaptcha(phone,false);
                            if (type.equals("password")) {login.setClickable(true);}
                            else { mCode2_Button.setClickable(true);}

                            ToastUtil.show(LoginActivity.this, msg);
                            return;
                        }
                    }

                });
            }
        });
    }

    /**
     * Takes the part after the first comma as base64 image data, so a value shaped like
     * prefix,payload shows payload; a value without a comma leaves the current image unchanged,
     * and anything after a second comma is dropped.
     */
    private void show_bitmap(String result){
        String[] parts = result.split(",");
        if (parts.length < 2) return;
        result = parts[1];
        Bitmap bitmap = Reg_Graphical_code_Dialog.base64ToBitmap(result);
        mCode_image.setImageBitmap(bitmap);
    }

    /**
     * Opens the non-cancelable image-captcha dialog for the given phone; the dialog reports back a
     * mode string, and only "smslogin" starts the 60-second resend lockout on the get-code button.
     */
    private void show_code_loading(String phone,String param){
        mCode_dialog = new Reg_Graphical_code_Dialog(this,R.layout.reg_graphical_code_dialog,phone,param);
        mCode_dialog.setCancelable(false);
        mCode_dialog.setCanceledOnTouchOutside(false);
        mCode_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mCode_dialog.show();

        mCode_dialog.setOnMyClickListener(new Reg_Graphical_code_Dialog.OnMyClickListener() {
            @Override
            public void onMyClick(String param) {

                if (param.equals("smslogin")){
                    mCode2_Button_getcode.setClickable(false);
                    mCode2_Button_getcode.setTextColor(Color.parseColor("#CCCCCC"));

                    // Ticks every 1000 ms over 60000 ms; the label shows the remaining whole
                    // seconds, for example 45999 ms left reads 45, and onFinish restores the
                    // clickable yellow get-code button.
                    mCountDownTimer = new CountDownTimer(60000, 1000) {
                        public void onTick(long millisUntilFinished) {

                            long aa =millisUntilFinished / 1000;
                            mCode2_Button_getcode.setText(aa +" 秒后可重新获取");
                        }
                        public void onFinish() {
                            mCode2_Button_getcode.setClickable(true);
                            mCode2_Button_getcode.setTextColor(Color.parseColor("#FFC700"));
                            mCode2_Button_getcode.setText("获取验证码");
                        }
                    }.start();

                }


            }
        });
    }


    /**
     * Creates a fresh LoadingDialog on each call and stores it in ialog, overwriting the previous
     * reference; back cannot cancel it while a request is pending.
     */
    private void showdialog(){
        ialog = new LoadingDialog(this,R.layout.view_tips_loading,"登录中...");
        ialog.setCancelable(false);
        ialog.setCanceledOnTouchOutside(false);
        ialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ialog.show();
    }

    /**
     * Shared failure exit for JSON errors in onIsShoptype: toast, dismiss the loading dialog and
     * re-enable the password button.
     */
    private void error_toast(){

        ToastUtil.show(LoginActivity.this, "登陆失败");
        ialog.dismiss();
        login.setClickable(true);
        return;
    }


    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy stops the countdown from updating buttons of a
        // finished screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();

        // CommonConstants.isLogin is a shared flag, so the HeadEvent is posted whenever it is true
        // when this screen is destroyed, not only after a login made here.
        if (CommonConstants.isLogin){
            EventBus.getDefault().post(new HeadEvent("1"));
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press within 2000 ms of the last toasted press exits the app; otherwise it shows
        // the toast and restarts the window. Example: presses at t and t+1500 ms exit, while at t
        // and t+2500 ms the second press shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - firstTime > 2000) {
                Toast.makeText(LoginActivity.this, "再按一次退出程序",Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                AppManager.getAppManager().AppExit(LoginActivity.this);
            }
            // Returning true consumes the press, so the default back handling never runs for this
            // screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Dismissing here keeps a visible dialog from outliving the window when the screen is
        // left, for instance after startActivity to the next screen.
        if(ialog != null && ialog.isShowing()){
            ialog.dismiss();
        }

    }



    /**
     * Fetches the account's roles and profile after login, writes them to preferences and
     * KvDataUtil, optionally configures IM notifications, then either signs into IM or navigates.
     */
    private void onIsShoptype() {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetAuth;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String errorMsg, int code) {
                // Errors restore both submit buttons, since either login flow can reach this
                // request.
                ialog.dismiss();
                login.setClickable(true);
                mCode2_Button.setClickable(true);
                // When offline, a generic network toast is shown; codes 10101 and 401 also open a
                // new LoginActivity on top, and other codes show the server's message.
                if (NetStateUtils.getAPNType(LoginActivity.this) == 0  || !NetStateUtils.isNetworkConnected(LoginActivity.this)){

                    ToastUtil.show(LoginActivity.this,"网络异常，请稍后再试");
                }else {
                    if (code == 10101 || code ==401){
                        ToastUtil.show(LoginActivity.this,"账号已失效，请重新登录");
                        Intent intent = new Intent(LoginActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }else ToastUtil.show(LoginActivity.this,errorMsg);
                }
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void onSucess(String bean) {

                JSONObject result = null;
                try {
                    result = new JSONObject(bean);
                    // default_auth selects which profile object is read: "user" stores SHOPTYPE
                    // "2", "shop" "1" and "customer" "3"; any other value writes neither SHOPTYPE
                    // nor a profile.
                    String default_auth = result.getString("default_auth");

                    JSONArray auth = result.getJSONArray("auth");
                    MyApplication.edit.putString("auths", auth.toString()).commit();

                    JSONObject msg_config = null;
                    String imAccount = "";

                    if (default_auth.equals("user")) {
                        MyApplication.edit.putString("SHOPTYPE", "2").commit();

                        KvDataUtil.PutDefault("2");
                        JSONObject user = result.getJSONObject("user");
                        String nickname = user.getString("nickname");
                        String uid = user.getString("uid");
                        String avatar = "";
                        // Avatar and logo fields are optional and default to empty, leaving head
                        // as PictureURL alone.
                        try { avatar = user.getString("avatar"); } catch (JSONException e) {}


                        // The im block is optional and read only for the user role: imAccount is
                        // set once accid is read, and msg_config only if the nested msg_config.app
                        // also exists.
                        try {
                            JSONObject im = result.getJSONObject("im");
                            String name = im.getString("name");
                            String accid = im.getString("accid");
                            KvDataUtil.PutYXname(name);
                            KvDataUtil.PutYXaccid(accid);
                            imAccount = accid;

                            msg_config = im.getJSONObject("msg_config").getJSONObject("app");

                        } catch (JSONException e) {}

                        // uid is stored only for the user role; the shop role stores its scode
                        // through KvDataUtil instead.
                        MyApplication.edit.putString("uid", uid).commit();
                        MyApplication.edit.putString("nickname", nickname).commit();
                        MyApplication.edit.putString("head", BaseUrl.PictureURL + avatar).commit();

                    } else if (default_auth.equals("shop")) {
                        MyApplication.edit.putString("SHOPTYPE", "1").commit();

                        KvDataUtil.PutDefault("1");

                        JSONObject shop = result.getJSONObject("shop");
                        String show_name = shop.getString("show_name");
                        String scode = shop.getString("scode");//商家编码
                        String logo = "";
                        try { logo = shop.getString("logo"); } catch (JSONException e) {}
                        KvDataUtil.PutSJScode(scode);


                        // If im_kf.im_user_info is present, "1000" is stored through PutSJPermiss;
                        // if it is missing, the lookup throws and "1001" is stored.
                        try {
                            JSONObject im_kf = result.getJSONObject("im_kf");
                            JSONObject im_user_info = im_kf.getJSONObject("im_user_info");

                            KvDataUtil.PutSJPermiss("1000");

                        } catch (JSONException e) {
                            KvDataUtil.PutSJPermiss("1001");

                        }


                        MyApplication.edit.putString("nickname", show_name).commit();
                        MyApplication.edit.putString("head", BaseUrl.PictureURL + logo).commit();

                    } else if (default_auth.equals("customer")) {
                        MyApplication.edit.putString("SHOPTYPE", "3").commit();

                        KvDataUtil.PutDefault("3");
                        JSONObject customer = result.getJSONObject("customer");
                        String name = customer.getString("customer_name");
                        String logo = "";
                        try { logo = customer.getString("logo"); } catch (JSONException e) {}

                        MyApplication.edit.putString("nickname", name).commit();
                        MyApplication.edit.putString("head", BaseUrl.PictureURL + logo).commit();


                    }


                    // Applied only when msg_config was read. Each of the four flags is required,
                    // and a missing one throws into the catch below, aborting the login after the
                    // profile was already saved.
                    if (msg_config != null){
                        boolean msg_tips = msg_config.getBoolean("msg_tips");
                        boolean msg_tips_type_vibration = msg_config.getBoolean("msg_tips_type_vibration");
                        boolean msg_tips_type_bell = msg_config.getBoolean("msg_tips_type_bell");
                        boolean msg_show_type_notification_bar = msg_config.getBoolean("msg_show_type_notification_bar");


                        //消息提醒
                        NIMClient.toggleNotification(msg_tips);
                        //通知栏提醒配置
                        StatusBarNotificationConfig config = new StatusBarNotificationConfig();

                        //点击通知栏后进入的页面
                        if (default_auth.equals("user")){
                            config.notificationEntrance = ImMessageListActivity.class;
                        }else if (default_auth.equals("customer")){
                            config.notificationEntrance = MainActivity.class;
                        }

                        //通知栏中显示的小图标
                        config.notificationSmallIconId = R.mipmap.about;
                        // The filter sets FROMNOTIFICATION for every message and keeps the default
                        // policy, so no notification is suppressed.
                        config.notificationFilter = new StatusBarNotificationFilter() {
                            @Override
                            public FilterPolicy apply(IMMessage message) {
                                MyApplication.FROMNOTIFICATION = true;
                                return FilterPolicy.DEFAULT;
                            }
                        };


                        //是否响铃
                        config.ring = msg_tips_type_bell;
                        //震动配置
                        config.vibrate = msg_tips_type_vibration;
                        //是否隐藏消息体
                        config.hideContent = !msg_show_type_notification_bar;
                        //消息折叠样式
                        config.notificationFoldStyle = NotificationFoldStyle.CONTACT;

                        // When the IM SDK asks for POST_NOTIFICATIONS, the request runs against
                        // the current activity from MyApplication; FROMNOTIFICATION becomes true
                        // only when every requested permission is granted, and a denial leaves it
                        // unchanged.
                        config.postNotificationsRequester = new NimPermissionRequester() {
                            @Override
                            public void requestPermission(String permission, NimPermissionResultCallback callback) {
                                Activity currentActivity = MyApplication.getActivity();
                                XXPermissions permissionRequest = XXPermissions.with(currentActivity);
                                permissionRequest.permission(Manifest.permission.POST_NOTIFICATIONS);
                                permissionRequest.request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> allGranted, boolean all) {
                                        if (all){
                                            MyApplication.FROMNOTIFICATION = true;
                                        }else {
                                            MyApplication.FROMNOTIFICATION = false;
                                        }
                                    }

                                    @Override
                                    public void onDenied(List deniedList, boolean never) {

                                    }
                                });
                            }
                        };

                        // Settings are pushed to the SDK and mirrored into KvDataUtil.
                        NIMClient.updateStatusBarNotificationConfig(config);


                        KvDataUtil.PutNewMessage(msg_tips);
                        KvDataUtil.PutRing(msg_tips_type_bell);
                        KvDataUtil.PutVibrate(msg_tips_type_vibration);
                        KvDataUtil.PutNotification(msg_show_type_notification_bar);
                    }


                    // With an IM account and no first login, navigation is deferred to doLogin
                    // once the IM token has been fetched.
                    if (!imAccount.isEmpty() && !first_login) {
                        onGetYXToken(imAccount);
                        return;
                    }
                    // The destination depends on change: "project", "shop" and "changes" open
                    // MainActivity on the project, cart and mine tabs, "shopdetail" just closes
                    // login, and any other non-null value does nothing. A first login opens
                    // FilesLoginActivity without finishing this screen.
                    if (change != null){
                        if (first_login){
                            Intent intent = new Intent(baseacivity, FilesLoginActivity.class);
                            startActivity(intent);
                        }else if (change.equals("project")){
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("selcetChange", "project");
                            startActivity(intent);
                            finish();
                        }else if (change.equals("shop")){
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("selcetChange", "cart");
                            startActivity(intent);
                            finish();
                        }else if (change.equals("changes")){
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("selcetChange", "mine");
                            startActivity(intent);
                            finish();
                        }else if (change.equals("shopdetail")){
                            finish();
                        }
                    }else {
                        if (first_login){
                            Intent intent = new Intent(baseacivity, FilesLoginActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }


                } catch (JSONException e) {
                    // JSON errors re-enable both buttons: error_toast handles the password one,
                    // and this line the SMS one.
                    error_toast();
                    mCode2_Button.setClickable(true);
                }

            }
        });
    }


    /**
     * Loads the user profile, stores the nickname and avatar, then navigates by change using the
     * same mapping as doLogin.
     */
    private void onMineInfo(){


        Map<String, Object> params = new HashMap<>();
        params.put("device_source", "mall");

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.UserURL;
        builder.apiUrl = BaseUrl.GetUser;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();

        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<MIneInfoBean>() {
            @Override
            public void error(String errorMsg, int code) {
                if (NetStateUtils.getAPNType(LoginActivity.this) == 0  || !NetStateUtils.isNetworkConnected(LoginActivity.this)){

                    ToastUtil.show(LoginActivity.this,"网络异常，请稍后再试");
                }else {
                    // Code 10101 here finishes every activity before reopening login.
                    if (code == 10101){
                        ToastUtil.show(LoginActivity.this,"账号异地登录");
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(LoginActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }else {
                        ToastUtil.show(LoginActivity.this,errorMsg);
                    }
                }
            }

            @Override
            public MIneInfoBean convert(JsonElement body) {
                return new Gson().fromJson(body, MIneInfoBean.class);
            }


            @Override
            public void onSucess(MIneInfoBean bean) {
                MyApplication.edit.putString("nickname", bean.getNickname()).commit();
                MyApplication.edit.putString("head",  BaseUrl.PictureURL + bean.getAvatar()).commit();

                if (change != null){
                    if (change.equals("project")){
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra("selcetChange", "project");
                        startActivity(intent);
                        finish();
                    }else if (change.equals("shop")){
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra("selcetChange", "cart");
                        startActivity(intent);
                        finish();
                    }else if (change.equals("changes")){
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra("selcetChange", "mine");
                        startActivity(intent);
                        finish();
                    }else if (change.equals("shopdetail")){
                        finish();
                    }
                }else {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }


            }

        });
    }



    /**
     * Refreshes the IM token for accid, stores it, and passes it to doLogin; errors restore both
     * buttons and, for codes 10101 or 401, close all activities and reopen login.
     */
    private void onGetYXToken(String accid){
        Map<String, Object> params = new HashMap<>();
        params.put("accid", accid);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.refreshYXToken;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<YXUserBean>() {
            @Override
            public void error(String errorMsg, int code) {
                ialog.dismiss();
                login.setClickable(true);
                mCode2_Button.setClickable(true);
                if (NetStateUtils.getAPNType(LoginActivity.this) == 0  || !NetStateUtils.isNetworkConnected(LoginActivity.this)){

                    ToastUtil.show(LoginActivity.this,"网络异常，请稍后再试");
                }else {

                    if (code == 10101 || code ==401){
                        ToastUtil.show(LoginActivity.this,"账号异地登录");
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(LoginActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }else ToastUtil.show(LoginActivity.this,errorMsg);
                }
            }

            @Override
            public YXUserBean convert(JsonElement body) {
                return new Gson().fromJson(body, YXUserBean.class);
            }


            @Override
            public void onSucess(YXUserBean bean) {
                KvDataUtil.PutYXtoken(bean.getToken());
                doLogin(accid,bean.getToken());
            }

        });
    }

    /**
     * Signs into the IM SDK with accid and token. On success the change extra picks the
     * destination as in onIsShoptype; on failure or exception the user still lands on
     * MainActivity, so an IM problem does not block the app login.
     */
    public void doLogin(String accid,String token) {
        LoginInfo info = new LoginInfo(accid, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        if (change != null){
                            if (change.equals("project")){
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                intent.putExtra("selcetChange", "project");
                                startActivity(intent);
                                finish();
                            }else if (change.equals("shop")){
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                intent.putExtra("selcetChange", "cart");
                                startActivity(intent);
                                finish();
                            }else if (change.equals("changes")){
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                intent.putExtra("selcetChange", "mine");
                                startActivity(intent);
                                finish();
                            }else if (change.equals("shopdetail")){
                                finish();
                            }
                        }else {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }

                    @Override
                    public void onFailed(int code) {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                };
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }

}
