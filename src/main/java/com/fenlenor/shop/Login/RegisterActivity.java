/*
 * Registers a new account from a phone number, SMS code and a password typed twice, then signs the
 * new account straight in. initDatas binds the views and builds the clickable login link and
 * agreement links. processLogic wires the text watchers that grey out or activate the register
 * button, the SMS-code button (captcha dialog plus a 60 s countdown) and the register click. After
 * a successful register a fixed chain runs: initUrl logs in by password and stores the token,
 * onIsShoptype loads the account role and IM settings, onGetYXToken fetches an IM token, and
 * doLogin signs into the IM SDK before opening MainActivity. The loading dialog ialog spans that
 * whole chain, and its failure paths dismiss it.
 */
package com.fenlenor.shop.Login;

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
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.LoadingDialog;
import com.fenlenor.shop.Utils.LoginEditText;
import com.fenlenor.shop.Utils.MD5Util;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PhoneClass;
import com.fenlenor.shop.Utils.Reg_Graphical_code_Dialog;
import com.fenlenor.shop.Utils.ToastUtil;

import app.net.HttpRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import com.google.gson.JsonElement;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

/**
 * 注册界面
 **/

public class RegisterActivity extends Baseacivity {

    private Button mButton, mGYButton, mbutton_get_code;
    private CheckBox check;
    private TextView mPolicy, tx_regis_login, mTv_finish;
    private BaseEditTextClear mEd_Code, mEd_Name, mEd_Password, mEd_Password_two;
    private LoginEditText mEd_Phone;
    private ImageView mClose, mImage_phone, mImage_name, mImage_code, mImage_password, mImage_password_yincang, mImage_password_two_yincang, mImage_password_two;
    /**
     * Visibility state of the two password fields: true means the text is masked. Each eye icon
     * click flips its flag, so the first click reveals the text and the second masks it again.
     */
    private boolean mEd_Password_boolean = true, mEd_Password_two_boolean = true;
    /**
     * Loading dialog for the post-register login chain. showdialog creates it just before initUrl
     * runs, and the callbacks of initUrl, onIsShoptype, onGetYXToken and doLogin all dismiss it,
     * so it must exist before any of those requests start.
     */
    private LoadingDialog ialog;
    private Reg_Graphical_code_Dialog mCode_dialog;
    /**
     * Countdown that locks the SMS-code button after a code is sent. show_code_loading replaces
     * it, and onDestroy cancels it so no tick updates a destroyed screen.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Launcher for the registration screen opened by mGYButton. Its result goes to finishIfOk.
     */
    private ActivityResultLauncher<Intent> registerResult;

    /**
     * registerForActivityResult has to be called before the activity reaches STARTED, so the
     * launcher is created during setup in initDatas rather than at click time.
     */
    private void initResult() {
        registerResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::finishIfOk);

    }

    /**
     * When the launched registration screen reports RESULT_OK, this screen closes too. Any other
     * result code, such as the user backing out, leaves it open.
     */
    private void finishIfOk(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            finish();
        }

    }


    @Override
    public int setLayout() {
        return R.layout.activity_registered;
    }

    @Override
    public void initDatas() {
        // Binds every view used later by processLogic and the listeners, so these lookups must
        // finish before any listener is attached.
        fullScreen();
        initResult();
        mClose = findViewById(R.id.ima_login_close);
        mEd_Phone = findViewById(R.id.activity_registered_phone);
        mEd_Code = findViewById(R.id.activity_registered_code);
        mEd_Password = findViewById(R.id.activity_registered_password);
        mEd_Password_two = findViewById(R.id.activity_registered_passwordtwo);
        mButton = findViewById(R.id.activity_registered_button);
        mbutton_get_code = findViewById(R.id.activity_registered_getcode);
        mPolicy = findViewById(R.id.activity_registered_privacy);
        check = findViewById(R.id.activity_registered_check);
        // Starts unchecked, so the register button can only turn active after the user ticks the
        // agreement box and fills all four fields.
        check.setChecked(false);
        mImage_phone = findViewById(R.id.activity_registered_phone_gt);
        mImage_code = findViewById(R.id.activity_registered_code_gt);
        mImage_password = findViewById(R.id.activity_registered_password_gt);
        mImage_password_two = findViewById(R.id.activity_registered_passwordtwo_gt);
        mImage_password_yincang = findViewById(R.id.activity_registered_password_yincang);
        mImage_password_two_yincang = findViewById(R.id.activity_registered_passwordtwo_yincang);
        tx_regis_login = findViewById(R.id.tx_regis_login);
        mGYButton = findViewById(R.id.activity_registered_gy);
        // The string has 9 characters: four, then a space at index 4, then four more. The range
        // 5..9 used below therefore covers only the last four characters, which become the
        // underlined link back to login.
        SpannableString spannableString = new SpannableString("已有账号 登录账号");
        // The underline span and the clickable span below cover the same 5..9 range and paint the
        // same colour, so the link text looks the same whether or not the clickable span is
        // drawing.
        spannableString.setSpan(new UnderlineSpan() {//下划线
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#FFC700"));
            }
        }, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Going back to login just closes this screen, which returns the user to whatever
                // activity opened it.
                finish();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#FFC700"));  //注册超链接颜色
                ds.bgColor = Color.TRANSPARENT; //点击超链接背景色
            }
        }, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tx_regis_login.setText(spannableString);
        tx_regis_login.setMovementMethod(LinkMovementMethod.getInstance());//如果不加链接无法点击
        tx_regis_login.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮


        // The agreement line is built from three spans appended in order: plain lead-in text, then
        // the privacy-policy link, then the service-agreement link. Each link span covers its
        // whole string (0..length).
        SpannableString versionassistund = new SpannableString("阅读并同意");
        /*协议*/
        SpannableString untime = new SpannableString("《示例商城平台隐私政策》");
        untime.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent mIntent = new Intent(RegisterActivity.this, AgreeWebActivity.class);
                // Both agreement links open the same web screen on BaseUrl.AgreementURL and differ
                // only in the hash route appended to it.
                mIntent.putExtra("url", BaseUrl.AgreementURL + "#/egPrivacyPolicy");
                startActivity(mIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 0, untime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString versionaly = new SpannableString("《示例商城平台服务协议》");
        versionaly.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent mIntent = new Intent(RegisterActivity.this, AgreeWebActivity.class);
                mIntent.putExtra("url", BaseUrl.AgreementURL + "#/egServiceAgreement");
                startActivity(mIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 0, versionaly.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mPolicy.append(versionassistund);
        mPolicy.append(untime);
        mPolicy.append(versionaly);
        // As with the login link, the clickable spans react only with LinkMovementMethod, and the
        // highlight colour keeps a tapped link from staying tinted.
        mPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        mPolicy.setHighlightColor(getResources().getColor(R.color.main_bg_color));

    }

    @Override
    public void processLogic() {
        // The close icon just finishes the screen. Nothing typed is saved.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Ticking the box activates the register button only if all four trimmed fields are
        // non-empty. Unticking always greys it out, whatever the fields hold.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 当复选框被点击时触发的逻辑
                if (isChecked) {
                    String phone = mEd_Phone.getText().toString().trim();
                    String code = mEd_Code.getText().toString().trim();
                    String pasword = mEd_Password.getText().toString().trim();
                    String pasword_two = mEd_Password_two.getText().toString().trim();
                    if (!pasword_two.equals("") && !phone.equals("") && !code.equals("") && !pasword.equals("")) {
                        mButton.setBackgroundResource(R.drawable.login_but_bg);
                        mButton.setTextColor(Color.parseColor("#333333"));
                    }
                } else {
                    mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
                    mButton.setTextColor(Color.parseColor("#50333333"));
                }
            }
        });
        // The four watchers repeat one rule from each field's side: the button looks active only
        // when phone, code, password and confirmation are all non-empty after trim and the box is
        // ticked. A field holding only spaces counts as empty. The grey background this sets is
        // what the register click later reads as disabled.
        mEd_Phone.addTextChangedListener(new LoginEditText(this) {
            @Override
            public void afterTextChanged(Editable s) {
                String code = mEd_Code.getText().toString().trim();
                String pasword = mEd_Password.getText().toString().trim();
                String pasword_two = mEd_Password_two.getText().toString().trim();
                if (!s.toString().equals("") && !code.equals("") && !pasword.equals("") && !pasword_two.equals("") && check.isChecked()) {
                    mButton.setBackgroundResource(R.drawable.login_but_bg);
                    mButton.setTextColor(Color.parseColor("#333333"));
                } else {
                    mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
                    mButton.setTextColor(Color.parseColor("#50333333"));
                }

                // Runs LoginEditText's own afterTextChanged after the button state is updated, so
                // this phone watcher adds to its behaviour instead of replacing it.
                super.afterTextChanged(s);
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
                String phone = mEd_Phone.getText().toString().trim();
                String pasword = mEd_Password.getText().toString().trim();
                String pasword_two = mEd_Password_two.getText().toString().trim();
                if (!s.toString().equals("") && !phone.equals("") && !pasword.equals("") && !pasword_two.equals("") && check.isChecked()) {
                    mButton.setBackgroundResource(R.drawable.login_but_bg);
                    mButton.setTextColor(Color.parseColor("#333333"));
                } else {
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
                String phone = mEd_Phone.getText().toString().trim();
                String code = mEd_Code.getText().toString().trim();
                String pasword_two = mEd_Password_two.getText().toString().trim();
                if (!s.toString().equals("") && !phone.equals("") && !code.equals("") && !pasword_two.equals("") && check.isChecked()) {
                    mButton.setBackgroundResource(R.drawable.login_but_bg);
                    mButton.setTextColor(Color.parseColor("#333333"));
                } else {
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
                String phone = mEd_Phone.getText().toString().trim();
                String code = mEd_Code.getText().toString().trim();
                String pasword = mEd_Password.getText().toString().trim();
                if (!s.toString().equals("") && !phone.equals("") && !code.equals("") && !pasword.equals("") && check.isChecked()) {
                    mButton.setBackgroundResource(R.drawable.login_but_bg);
                    mButton.setTextColor(Color.parseColor("#333333"));
                } else {
                    mButton.setBackgroundResource(R.drawable.login_but_bg_hui);
                    mButton.setTextColor(Color.parseColor("#50333333"));
                }
            }
        });

        mImage_password_yincang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // HideReturnsTransformationMethod shows the text as typed, and
                // PasswordTransformationMethod masks it. The icon switches with the flag so it
                // always shows the current state.
                if (mEd_Password_boolean) {
                    mEd_Password_boolean = false;
                    mEd_Password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示文
                    mImage_password_yincang.setImageResource(R.mipmap.act_login_xs);
                } else {
                    mEd_Password_boolean = true;
                    mEd_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    mImage_password_yincang.setImageResource(R.mipmap.act_login_yincang);
                }
            }
        });
        // Same toggle as above for the confirmation field, with its own flag so the two fields can
        // be revealed separately.
        mImage_password_two_yincang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEd_Password_two_boolean) {
                    mEd_Password_two_boolean = false;
                    mEd_Password_two.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示文
                    mImage_password_two_yincang.setImageResource(R.mipmap.act_login_xs);
                } else {
                    mEd_Password_two_boolean = true;
                    mEd_Password_two.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    mImage_password_two_yincang.setImageResource(R.mipmap.act_login_yincang);
                }
            }
        });
        mbutton_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces inside the number are removed as well as trimmed, so a number typed in
                // groups separated by spaces is validated and sent as one run of digits.
                String phone = mEd_Phone.getText().toString().trim().replaceAll(" ", "");
                if (phone.equals("")) {
                    ToastUtil.show(RegisterActivity.this, "请输入手机号");
                    mImage_phone.setVisibility(View.VISIBLE);
                } else {
                    // Only a number that passes PhoneClass.isChinaPhoneLegal opens the captcha
                    // dialog, with the scene string "smsregister". An empty or rejected number
                    // shows a toast and the phone error icon instead.
                    if (PhoneClass.isChinaPhoneLegal(phone)) {
                        mImage_phone.setVisibility(View.GONE);
                        show_code_loading(phone,"smsregister");
                    } else {
                        ToastUtil.show(RegisterActivity.this, "请输入正确的手机号");
                        mImage_phone.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        mGYButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens BusRegisterActivity through the launcher, so finishIfOk can close this
                // screen when that flow succeeds.
                registerResult.launch(new Intent(baseacivity, BusRegisterActivity.class));
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whether the button is enabled is read back from its background. If the current
                // drawable shares its ConstantState with the grey drawable, the click is ignored.
                // This keeps the watchers and this check in step without a separate flag.
                Drawable drawable = mButton.getBackground();
                Drawable.ConstantState constantState = getResources().getDrawable(R.drawable.login_but_bg_hui).getConstantState();
                if (drawable.getConstantState().equals(constantState)) {
                    return;
                }
                String phone = mEd_Phone.getText().toString().trim().replaceAll(" ", "");
                String code = mEd_Code.getText().toString().trim();
                String password = mEd_Password.getText().toString().trim();
                String password_two = mEd_Password_two.getText().toString().trim();

                // The tap is recorded by StatisticsBase before validation, so failed attempts are
                // counted too.
                StatisticsBase.insertData("立即注册");

                // pd turns true at the first failed field. Every failed field still shows its
                // error icon, but only the first failure shows a toast. Example: with phone and
                // code both empty, only "请输入手机号" is shown, while the phone and code icons both
                // become visible.
                boolean pd = false;

                if (phone.equals("")) {
                    ToastUtil.show(RegisterActivity.this, "请输入手机号");
                    mImage_phone.setVisibility(View.VISIBLE);
                    pd = true;
                } else {
                    if (PhoneClass.isChinaPhoneLegal(phone)) {
                        mImage_phone.setVisibility(View.GONE);
                    } else {
                        ToastUtil.show(RegisterActivity.this, "请输入正确的手机号");
                        mImage_phone.setVisibility(View.VISIBLE);
                        pd = true;
                    }

                }
                if (code.equals("")) {
                    if (pd == false) {
                        ToastUtil.show(RegisterActivity.this, "请输入验证码");
                    }
                    mImage_code.setVisibility(View.VISIBLE);
                    pd = true;
                } else {
                    mImage_code.setVisibility(View.GONE);
                }

                if (password.equals("")) {
                    if (pd == false) {
                        ToastUtil.show(RegisterActivity.this, "请输入密码");
                    }
                    mImage_password.setVisibility(View.VISIBLE);
                    pd = true;
                } else {
                    // Both passwords must pass PhoneClass.Verify_password. The toast says this
                    // means 8 to 16 characters with digits and letters.
                    if (PhoneClass.Verify_password(password)) {
                        mImage_password.setVisibility(View.GONE);
                    } else {
                        if (pd == false) {
                            ToastUtil.show(RegisterActivity.this, "请输入至少含数字和字母的8-16位密码");
                        }
                        mImage_password.setVisibility(View.VISIBLE);
                        pd = true;
                    }
                }

                if (password_two.equals("")) {
                    if (pd == false) {
                        ToastUtil.show(RegisterActivity.this, "请再次输入密码");
                    }
                    mImage_password_two.setVisibility(View.VISIBLE);
                    pd = true;
                } else {
                    if (PhoneClass.Verify_password(password_two)) {
                        mImage_password_two.setVisibility(View.GONE);
                    } else {
                        if (pd == false) {
                            ToastUtil.show(RegisterActivity.this, "请输入至少含数字和字母的8-16位密码");
                        }
                        mImage_password_two.setVisibility(View.VISIBLE);
                        pd = true;
                    }
                }

                if (pd) {
                    return;
                }
                // Equality is checked only after every field is valid on its own, so a mismatch
                // toast never hides an earlier field error.
                if (!password.equals(password_two)) {
                    ToastUtil.show(RegisterActivity.this, "两次输入密码不一致");
                    mImage_password_two.setVisibility(View.VISIBLE);
                    return;
                } else {
                    mImage_password_two.setVisibility(View.GONE);
                }
                HashMap<String, Object> mpmap = new HashMap<>();
                mpmap.put("device_source", "mall");
                mpmap.put("phone", phone);
                mpmap.put("code", code);
                // Both passwords are sent as MD5 hashes, not plain text. The plain password is
                // kept in finalPassword because initUrl hashes it again itself for the login
                // request.
                mpmap.put("password1", MD5Util.encrypt(password));
                mpmap.put("password2", MD5Util.encrypt(password_two));
                final String finalPhone = phone;
                final String finalPassword = password;
                HttpRequest.Builder builder = new HttpRequest.Builder();
                builder.baseUrl = BaseUrl.LoginURL;
                builder.apiUrl = BaseUrl.register;
                builder.params = mpmap;
                // method = 2 is the request mode used by every HttpRequest in this screen.
                builder.method = 2;

                HttpRequest httpRequest = new HttpRequest(builder);

                httpRequest.send(new BaseHttpCallBack<String>() {
                    @Override
                    public void error(String msg, int code) {
                        // A failed register only shows the server message. The loading dialog has
                        // not been created at this point, so there is nothing to dismiss.
                        ToastUtil.show(RegisterActivity.this, msg);
                    }

                    @Override
                    public String convert(JsonElement body) {

                        return body.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        ToastUtil.show(RegisterActivity.this, "注册成功");
                        showdialog();
                        initUrl(finalPhone, finalPassword, "password");


                    }
                });
            }
        });

        mEd_Phone.setOnclearClickListener(new LoginEditText.OnclearClickListener() {
            @Override
            public void OnclearClick() {

            }
        });
    }

    /**
     * Loads the logged-in account's role and profile with the token saved by initUrl (sent through
     * HeaderUtils headers). It stores the role and profile in preferences and KvDataUtil, applies
     * the IM notification settings when present, and then either opens MainActivity or continues
     * to onGetYXToken.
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
            public void error(String msg, int code) {
                ialog.dismiss();
                // A missing or disconnected network takes priority over the server code. Only when
                // the network is up do codes 10101 or 401 send the user to LoginActivity, and any
                // other code shows the server message.
                if (NetStateUtils.getAPNType(RegisterActivity.this) == 0 || !NetStateUtils.isNetworkConnected(RegisterActivity.this)) {
                    ToastUtil.show(RegisterActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(RegisterActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(RegisterActivity.this, msg);
                    }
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
                    // default_auth picks one of three branches. "user" stores SHOPTYPE "2", "shop"
                    // stores "1" and "customer" stores "3". Any other value stores no type or
                    // profile and goes on with empty IM data.
                    String auth = jsonObject.getString("default_auth");

                    JSONArray array = jsonObject.getJSONArray("auth");
                    MyApplication.edit.putString("auths", array.toString()).commit();
                    // Yxaccid and obje stay empty or null unless a branch parses its IM block in
                    // full. An empty Yxaccid later skips the IM login entirely.
                    String Yxaccid = "";
                    JSONObject obje = null;
                    if (auth.equals("user")) {

                        MyApplication.edit.putString("SHOPTYPE", "2").commit();
                        KvDataUtil.PutDefault("2");
                        JSONObject auth_user = jsonObject.getJSONObject("user");
                        String nickname = auth_user.getString("nickname");
                        String avatar = "";
                        // Optional fields such as the avatar or logo are read inside their own try
                        // blocks. When missing they stay "", and the stored head becomes just
                        // BaseUrl.PictureURL.
                        try {
                            avatar = auth_user.getString("avatar");
                        } catch (JSONException e) {

                        }
                        // The user's IM block is optional. If any part of it is missing, the catch
                        // leaves obje null and Yxaccid empty, though name and accid may already
                        // have been saved to KvDataUtil.
                        try {
                            JSONObject auth_user_im = jsonObject.getJSONObject("im");
                            String name = auth_user_im.getString("name");
                            String accid = auth_user_im.getString("accid");
                            KvDataUtil.PutYXname(name);
                            KvDataUtil.PutYXaccid(accid);
                            JSONObject o = auth_user_im.getJSONObject("msg_config");
                            obje = o.getJSONObject("app");
                            Yxaccid = accid;
                        } catch (JSONException e) {

                        }
                        MyApplication.edit.putString("nickname", nickname).commit();
                        MyApplication.edit.putString("head", BaseUrl.PictureURL + avatar).commit();
                    } else if (auth.equals("shop")) {
                        MyApplication.edit.putString("SHOPTYPE", "1").commit();
                        KvDataUtil.PutDefault("1");
                        JSONObject jsonshop = jsonObject.getJSONObject("shop");
                        String shopname = jsonshop.getString("show_name");
                        String scode = jsonshop.getString("scode");
                        String logo = "";
                        try {
                            logo = jsonshop.getString("logo");
                        } catch (JSONException e) {

                        }
                        KvDataUtil.PutSJScode(scode);
                        // For a shop, the SJPermiss flag records whether the im_kf block parsed:
                        // "1000" when all its fields are present, "1001" when any lookup fails.
                        // The customer branch never sets obje or Yxaccid, so a customer always
                        // goes straight to MainActivity.
                        try {
                            JSONObject kf = jsonObject.getJSONObject("im_kf");
                            JSONObject kfinfo = kf.getJSONObject("im_user_info");
                            String name = kfinfo.getString("name");
                            String accid = kfinfo.getString("accid");
                            String icon = kfinfo.getString("icon");
                            JSONObject nobjt = kfinfo.getJSONObject("msg_config");
                            JSONObject app = nobjt.getJSONObject("app");

                            KvDataUtil.PutSJname(name);
                            KvDataUtil.PutSJaccid(accid);
                            KvDataUtil.PutSJicon(icon);
                            KvDataUtil.PutSJPermiss("1000");
                            obje = app;
                            Yxaccid = accid;
                        } catch (JSONException e) {
                            KvDataUtil.PutSJPermiss("1001");
                        }
                        MyApplication.edit.putString("nickname", shopname).commit();
                        MyApplication.edit.putString("head", BaseUrl.PictureURL + logo).commit();
                    } else if (auth.equals("customer")) {
                        MyApplication.edit.putString("SHOPTYPE", "3").commit();
                        KvDataUtil.PutDefault("3");
                        JSONObject auth_customer = jsonObject.getJSONObject("customer");
                        String customer_name = auth_customer.getString("customer_name");
                        String logo = "";
                        try {
                            logo = auth_customer.getString("logo");
                        } catch (JSONException e) {

                        }
                        MyApplication.edit.putString("nickname", customer_name).commit();
                        MyApplication.edit.putString("head", BaseUrl.PictureURL + logo).commit();
                    }
                    if (obje != null) {
                        // These four flags are read with getBoolean, so a missing key throws
                        // JSONException. That lands in the outer catch, which dismisses the dialog
                        // and shows the login-failed toast.
                        boolean msg_tips = obje.getBoolean("msg_tips");
                        boolean msg_tips_type_vibration = obje.getBoolean("msg_tips_type_vibration");
                        boolean msg_tips_type_bell = obje.getBoolean("msg_tips_type_bell");
                        boolean msg_show_type_detail = obje.getBoolean("msg_show_type_notification_bar");

                        NIMClient.toggleNotification(msg_tips);

                        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
                        // The notification tap target depends on the role: users open
                        // ImMessageListActivity and customers open MainActivity. A shop account
                        // leaves notificationEntrance at its default.
                        if (auth.equals("user")) {
                            config.notificationEntrance = ImMessageListActivity.class;
                        } else if (auth.equals("customer")) {
                            config.notificationEntrance = MainActivity.class;
                        }
                        config.notificationSmallIconId = R.mipmap.about;

                        // Every incoming message passes through this filter, which marks
                        // MyApplication.FROMNOTIFICATION and always returns DEFAULT, so no message
                        // is suppressed here.
                        config.notificationFilter = new StatusBarNotificationFilter() {
                            @Override
                            public FilterPolicy apply(IMMessage iMMessage) {
                                MyApplication.FROMNOTIFICATION = true;
                                return FilterPolicy.DEFAULT;
                            }
                        };

                        config.ring = msg_tips_type_bell;
                        config.vibrate = msg_tips_type_vibration;
                        config.hideContent = !msg_show_type_detail;
                        config.notificationFoldStyle = NotificationFoldStyle.CONTACT;
                        // When the IM SDK asks for notification permission, the request goes
                        // through XXPermissions on the current activity from MyApplication.
                        // FROMNOTIFICATION becomes true only when all requested permissions are
                        // granted.
                        config.postNotificationsRequester = new NimPermissionRequester() {
                            @Override
                            public void requestPermission(String permission, NimPermissionResultCallback callback) {
                                Activity activity = MyApplication.getActivity();
                                XXPermissions request = XXPermissions.with(activity);
                                request.permission(Manifest.permission.POST_NOTIFICATIONS);
                                request.request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            MyApplication.FROMNOTIFICATION = true;
                                        } else {
                                            MyApplication.FROMNOTIFICATION = false;
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                    }
                                });
                            }
                        };
                        NIMClient.updateStatusBarNotificationConfig(config);
                        // The same four flags are also saved through KvDataUtil after the SDK
                        // config is applied, so they are kept alongside the applied settings.
                        KvDataUtil.PutNewMessage(msg_tips);
                        KvDataUtil.PutRing(msg_tips_type_bell);
                        KvDataUtil.PutVibrate(msg_tips_type_vibration);
                        KvDataUtil.PutNotification(msg_show_type_detail);
                    }
                    // With no IM account the login ends here and goes to MainActivity. Otherwise
                    // the dialog stays up while the IM token is fetched.
                    if (Yxaccid.isEmpty()) {
                        ialog.dismiss();
                        Intent intent = new Intent(baseacivity, MainActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        onGetYXToken(Yxaccid);
                    }
                } catch (JSONException e) {
                    ialog.dismiss();
                    ToastUtil.show(RegisterActivity.this, "登陆失败");
                }
            }
        });
    }

    /**
     * Posts the IM accid to refreshYXToken, parses the reply into YXUserBean and saves the token
     * before handing it to doLogin. Both requests in this chain depend on the headers from
     * HeaderUtils carrying the token stored by initUrl.
     */
    private void onGetYXToken(String yaccid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accid", yaccid);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.refreshYXToken;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        HttpRequest httpRequest = new HttpRequest(builder);

        httpRequest.send(new BaseHttpCallBack<YXUserBean>() {
            @Override
            public void error(String msg, int code) {
                ialog.dismiss();
                if (NetStateUtils.getAPNType(RegisterActivity.this) == 0 || !NetStateUtils.isNetworkConnected(RegisterActivity.this)) {
                    ToastUtil.show(RegisterActivity.this, "网络异常，请稍后再试");
                } else {

                    // Unlike onIsShoptype, code 10101 here closes every activity through
                    // AppManager before opening LoginActivity, so nothing is left on the back
                    // stack.
                    if (code == 10101) {
                        ToastUtil.show(RegisterActivity.this, "账号异地登录");
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(RegisterActivity.this, msg);
                    }
                }

            }

            @Override
            public YXUserBean convert(JsonElement body) {
                return new Gson().fromJson(body, YXUserBean.class);
            }

            @Override
            public void onSucess(YXUserBean data) {
                KvDataUtil.PutYXtoken(data.getToken());
                doLogin(yaccid, data.getToken());
            }
        });

    }

    /**
     * Signs into the IM SDK with the accid and the token just fetched. On failure or exception the
     * dialog is only dismissed and the user stays on this screen, already logged in to the app but
     * not to IM.
     */
    public void doLogin(String accId, String token) {
        LoginInfo info = new LoginInfo(accId, token);
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // A successful IM login dismisses the loading dialog and moves on to
                // MainActivity.
                ialog.dismiss();

                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(int code) {
                ialog.dismiss();
            }

            @Override
            public void onException(Throwable exception) {
                ialog.dismiss();
            }
        };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    /**
     * Non-cancellable by back or outside touch, so the user cannot leave the screen partway
     * through the login chain. Only the chain's callbacks close it.
     */
    private void showdialog() {
        ialog = new LoadingDialog(RegisterActivity.this, R.layout.view_tips_loading, "登录中...");
        ialog.setCancelable(false);
        ialog.setCanceledOnTouchOutside(false);
        ialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ialog.show();

    }

    /**
     * Logs in right after registering. The body always carries the phone and the MD5 of the
     * password. types selects the endpoint: "password" picks PasswordLogin and anything else picks
     * SmsLogin. The only caller here passes "password".
     */
    private void initUrl(String phone, String password, String types) {
        HashMap<String, Object> map = new HashMap<>();
        //设备来源
        map.put("device_source", "mall");
        map.put("phone", phone);
        map.put("password", MD5Util.encrypt(password));
        String upUrl = "?s=User.Auth.PasswordLogin";
        if (types.equals("password")) {
            upUrl = "?s=User.Auth.PasswordLogin";
        } else {
            upUrl = "?s=User.Auth.SmsLogin";
        }
        // This is an OkHttp callback, which runs on a background thread. The body is read there,
        // and all UI work, including the dismiss calls, is posted with runOnUiThread.
        HttpUtils.doPost(BaseUrl.LoginURL + upUrl, RegisterActivity.this, map, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ialog.dismiss();
                        ToastUtil.show(RegisterActivity.this, "网络异常，请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply that does not start with the {"ret": prefix is treated as a
                        // network error without parsing. Within the envelope, only errcode 200
                        // counts as success, and any other errcode shows the server msg.
                        if (result.startsWith("{\"ret\":")) {
                            BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                            String msg = baseResponse.getMsg();
                            baseResponse.getData();
                            if (baseResponse.getErrcode() == 200) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONObject obj = jsonObject.getJSONObject("data");
                                    String access_token = obj.getString("access_token");
                                    // The access token and phone are committed before onIsShoptype
                                    // runs, because that request's headers come from HeaderUtils.
                                    MyApplication.edit.putString("token", access_token).commit();
                                    MyApplication.edit.putString("phone", phone).commit();
                                    KvDataUtil.PutPhone(phone);
                                    MyApplication.edit.putString("firsthead", "1").commit();
                                    onIsShoptype();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ialog.dismiss();
                                    ToastUtil.show(RegisterActivity.this, "登陆失败");
                                }
                            } else {
                                ialog.dismiss();
                                ToastUtil.show(RegisterActivity.this, msg);
                            }
                        } else {
                            ialog.dismiss();
                            ToastUtil.show(RegisterActivity.this, "网络请求错误！！");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling the running countdown stops onTick and onFinish from touching the code button
        // after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Shows the captcha dialog for the given phone and scene. The dialog reports back through
     * onMyClick, and only the description "smsregister" starts the lockout on the SMS-code button.
     */
    private void show_code_loading(String phone, String scene) {
        mCode_dialog = new Reg_Graphical_code_Dialog(RegisterActivity.this, R.layout.reg_graphical_code_dialog, phone,scene);
        mCode_dialog.setCancelable(false);
        mCode_dialog.setCanceledOnTouchOutside(false);
        mCode_dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        mCode_dialog.show();
        mCode_dialog.setOnMyClickListener(new Reg_Graphical_code_Dialog.OnMyClickListener() {
            @Override
            public void onMyClick(String description) {
                if (description.equals("smsregister")){
                    // While the countdown runs the button is unclickable, so a second timer cannot
                    // be started over the first. onFinish restores the click, the colour and the
                    // original label.
                    mbutton_get_code.setClickable(false);
                    mbutton_get_code.setTextColor(Color.parseColor("#CCCCCC"));
                    mCountDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division turns the remaining milliseconds into whole
                            // seconds, for example 45300 ms shows as 45. The 1000 ms interval
                            // updates the label roughly once a second for the 60000 ms lockout.
                            mbutton_get_code.setText(millisUntilFinished / 1000 + " 秒后可重新获取");
                        }

                        @Override
                        public void onFinish() {
                            mbutton_get_code.setClickable(true);
                            mbutton_get_code.setTextColor(Color.parseColor("#409dfe"));
                            mbutton_get_code.setText("获取验证码");
                        }
                    }.start();

                }
            }
        });
    }

}
