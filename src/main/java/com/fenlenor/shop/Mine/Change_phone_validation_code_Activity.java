/*
 * Confirms the user's current password and an image captcha before the phone-number change screen
 * opens. On start it reads the uid and phone from the launching intent and fetches a captcha
 * image, decoding it from base64 into an image view. Two text watchers share the mButton_boolean
 * flag with the submit listener, and that flag blocks submission until both fields hold text.
 * Submitting sends the hashed password and the captcha. Success forwards a ticket to
 * Change_phone_Activity, while a failure clears fields, reloads the captcha or opens the login
 * screen, depending on the status.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.VerifyResetPhonePasswordBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.BaseEditText_two;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.MD5Util;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.Reg_Graphical_code_Dialog;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.HashMap;

import com.google.gson.JsonElement;
import com.google.gson.Gson;
import app.net.HttpRequest;

public class Change_phone_validation_code_Activity extends Baseacivity {

    private ImageView mFinish;
    private EditText mPassword;
    private BaseEditText_two mCode;
    private ImageView mCode_image;
    private ImageView mCode_refresh;
    private Button mButton;
    /**
     * Inverted meaning: true blocks the submit button and false allows it; the text watchers set
     * it and the click listener reads it.
     */
    private boolean mButton_boolean = true;
    /**
     * Read from intent extras in initData; if an extra is absent the field stays null and is still
     * put into the request map and the next intent.
     */
    private String mUid;
    private String mPhone;
    private String captId;

    /*验证码*/
    private void init_code() {
        // Fetches a fresh captcha. It runs at start, on a refresh tap and after most failed
        // submissions, and each response replaces the image; a failed fetch only shows a toast and
        // keeps the previous image.
        HashMap map = new HashMap();
        map.put("code", "resetphone");
        map.put("device_source", "mall");
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = "https://api2.mall.example/bim/login/";
        builder.apiUrl = BaseUrl.GetCaptcha;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        // convert hands the raw JSON text to onSucess, which passes it to show_bitmap without
        // parsing it.
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String e, int status) {
                ToastUtil.show(Change_phone_validation_code_Activity.this, e);
            }

            @Override
            public String convert(JsonElement responseBody) {
                return responseBody.toString();
            }

            @Override
            public void onSucess(String data) {
                show_bitmap(data);
            }
        });
    }

    /*显示验证码*/
    private void show_bitmap(String base64) {
        // For a value like "data:image/png;base64,AAAA" the split yields two pieces and only
        // "AAAA" is decoded; with further commas only the second piece is used.
        String[] split = base64.split(",");
        // Text with no comma leaves the current image unchanged rather than failing.
        if (split.length < 2) return;
        Bitmap bitmap = Reg_Graphical_code_Dialog.base64ToBitmap(split[1]);
        mCode_image.setImageBitmap(bitmap);
    }

    public void initData() {
        Intent intent = getIntent();
        mUid = intent.getStringExtra("mUid");
        mPhone = intent.getStringExtra("phone");
        init_code();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_phone_validation_code;
    }

    @Override
    public void initDatas() {
        // initViewOper dereferences the views bound in initView, so initView must run first or the
        // listeners would hit null fields.
        initView();
        initData();
        initViewOper();
    }

    public void initView() {
        mFinish = findViewById(R.id.activity_change_phone_validation_code_finish);
        mPassword = findViewById(R.id.activity_change_phone_validation_code_phone);
        mCode = findViewById(R.id.activity_change_phone_validation_code_code);
        mCode_image = findViewById(R.id.activity_change_phone_validation_code_image);
        mCode_refresh = findViewById(R.id.activity_change_phone_validation_code_refresh);
        mButton = findViewById(R.id.activity_change_phone_validation_code_button);
        // Starts with the blocked look to match mButton_boolean being true.
        mButton.setBackgroundResource(R.drawable.button_transparent_blue);
        mButton_boolean = true;
    }

    @Override
    public void processLogic() {

    }

    public void initViewOper() {
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While blocked, taps do nothing, so no request is sent with an empty field.
                if (mButton_boolean) {
                    return;
                } else {
                    String password = mPassword.getText().toString().trim();
                    String code = mCode.getText().toString().trim();
                    HashMap map = new HashMap();
                    map.put("device_source", "mall");
                    map.put("uid", mUid);
                    // The stored token defaults to "" when none is saved, and the request is still
                    // sent with it.
                    map.put("token", MyApplication.tjhdshop.getString("token", ""));
                    map.put("phone", mPhone);
                    // Only the MD5 digest from MD5Util is sent, never the typed password; the
                    // captcha goes as typed, trimmed.
                    map.put("password", MD5Util.encrypt(password));
                    map.put("captcha", code);
                    HttpRequest.Builder builder = new HttpRequest.Builder();
                    builder.baseUrl = BaseUrl.EGBaseURL;
                    builder.apiUrl = BaseUrl.VerifyResetPhonePassword;
                    builder.params = map;
                    builder.method = 1;
                    builder.headers = HeaderUtils.getInstance();
                    new HttpRequest(builder).send(new BaseHttpCallBack<VerifyResetPhonePasswordBean>() {


                        @Override
                        public void error(String e, int status) {
                            // Connectivity is checked first: if getAPNType returns 0 or no network
                            // is connected, the status is ignored and only the network message is
                            // shown.
                            if (NetStateUtils.getAPNType(Change_phone_validation_code_Activity.this) != 0 &&
                                    NetStateUtils.isNetworkConnected(Change_phone_validation_code_Activity.this)) {
                                // These statuses open LoginActivity without calling finish, so
                                // this screen stays on the back stack.
                                if (status == 10101 || status == 401) {
                                    ToastUtil.show(Change_phone_validation_code_Activity.this, "账号已失效，请重新登录");
                                    Intent intent = new Intent(Change_phone_validation_code_Activity.this, LoginActivity.class);
                                    startActivity(intent);

                                } else if (status == 10030) {
                                    ToastUtil.show(Change_phone_validation_code_Activity.this, "连续错误5次，账号锁定5分钟");
                                    Intent intent = new Intent(Change_phone_validation_code_Activity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else if (status == 10111) {
                                    // Clearing the fields fires the afterTextChanged watchers,
                                    // which set the flag back to blocked, and a new captcha is
                                    // requested for the next attempt.
                                    mPassword.setText("");
                                    mCode.setText("");
                                    init_code();
                                    ToastUtil.show(Change_phone_validation_code_Activity.this, "密码错误，请重新输入");
                                } else if (status == 10036) {
                                    // Only the captcha field is cleared here; the password stays
                                    // so the user retypes just the code.
                                    mCode.setText("");
                                    init_code();
                                    ToastUtil.show(Change_phone_validation_code_Activity.this, "验证码错误，请重新输入");
                                } else {
                                    // Any other status shows the server's own message and still
                                    // reloads the captcha.
                                    init_code();
                                    ToastUtil.show(Change_phone_validation_code_Activity.this, e);
                                }
                            } else {
                                ToastUtil.show(Change_phone_validation_code_Activity.this, "网络异常，请稍后再试");
                            }
                        }

                        @Override
                        public VerifyResetPhonePasswordBean convert(JsonElement responseBody) {
                            // Gson maps the body onto the bean; onSucess then reads the ticket
                            // from the bean's result object.
                            return new Gson().fromJson(responseBody, VerifyResetPhonePasswordBean.class);
                        }

                        @Override
                        public void onSucess(VerifyResetPhonePasswordBean data) {
                            Intent intent = new Intent(Change_phone_validation_code_Activity.this, Change_phone_Activity.class);
                            // The phone was read under the key "phone" but is forwarded under
                            // "mPhone", so the next screen must read that key.
                            intent.putExtra("ticket", data.getResult().getTicket());
                            intent.putExtra("mUid", mUid);
                            intent.putExtra("mPhone", mPhone);
                            startActivity(intent);
                            // Finishing removes this screen, so going back from the next one skips
                            // the password check.
                            finish();
                        }
                    });
                }
            }
        });

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher reads the other field, so the button unlocks whichever field is
                // filled last; e.g. password "abc" with an empty code stays blocked until "7" is
                // typed in the code. The edited field's own text is tested untrimmed, so spaces
                // alone count as text here.
                String string = mCode.getText().toString().trim();
                if (!s.toString().equals("") && !string.equals("")) {
                    mButton.setBackgroundResource(R.drawable.act_login_but_selected);
                    mButton.setTextColor(Color.parseColor("#333333"));
                    mButton_boolean = false;
                } else {
                    mButton.setBackgroundResource(R.drawable.button_transparent_blue);
                    mButton.setTextColor(Color.parseColor("#50333333"));
                    mButton_boolean = true;
                }

            }
        });
        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = mPassword.getText().toString().trim();
                if (!s.toString().equals("") && !string.equals("")) {
                    // This watcher sets a different enabled background from the password watcher
                    // and leaves the text colour as it was.
                    mButton.setBackgroundResource(R.drawable.but_click_on_the_effect_of);
                    mButton_boolean = false;
                } else {
                    mButton.setBackgroundResource(R.drawable.button_transparent_blue);
                    mButton_boolean = true;
                }

            }
        });

        mCode_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual refresh replaces the image but leaves the typed captcha in place.
                init_code();
            }
        });

        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here sends nothing and passes no result back.
                finish();
            }
        });
    }
}
