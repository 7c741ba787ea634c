/*
 * Second step of changing the account's phone number, opened by Change_phone_validation_Activity
 * with a uid, a ticket and the current number. The user types a new number, asks for an SMS code
 * through the graphical-code dialog, then submits the number, code and ticket to the ResetPhone
 * endpoint. initDatas binds the views, reads the extras and then wires the listeners. Both text
 * watchers write mButton_boolean, which gates the confirm click. A "resetphone" dialog callback
 * starts a 60-second countdown on the get-code button, and onDestroy cancels it. On success the
 * user goes to LoginActivity and this screen finishes.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.fenlenor.shop.Utils.PhoneClass;
import com.fenlenor.shop.Utils.Reg_Graphical_code_Dialog;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.HashMap;

import com.google.gson.Gson;
import app.net.HttpRequest;
import com.google.gson.JsonElement;

public class Change_phone_Activity extends Baseacivity {
    private ImageView mFinish;
    private EditText mEd_Phone;
    private BaseEditText_two mEd_Code;
    private Button mbutton_get_code,mButton;
    /**
     * Both come from the intent in initData. mUid is handed to the code dialog, and ticket is the
     * value the verification screen got from the server, sent back with the reset request.
     */
    private String mUid = "",ticket = "";
    /**
     * Current account number, taken from the "mPhone" extra. Both click handlers compare the typed
     * number against it to reject an unchanged number.
     */
    private String mPhone = "";
    private Reg_Graphical_code_Dialog mCode_dialog;//点击获取验证码弹出框
    /**
     * True means the confirm button is inactive and its click does nothing. Only the text watchers
     * set it to false, and only when both the phone and code fields are non-empty.
     */
    private boolean mButton_boolean = true;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    /**
     * Held in a field so onDestroy can cancel it, otherwise ticks would keep updating the button
     * after the screen is gone.
     */
    private CountDownTimer timer;

    @Override
    public void processLogic() {

    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * Opens a non-cancellable dialog for the given phone and type. The countdown starts only when
     * the dialog reports back through its listener with type "resetphone", not when the dialog is
     * shown.
     */
    private void show_code_loading(String phone,String type) {
        mCode_dialog = new Reg_Graphical_code_Dialog(this, R.layout.reg_graphical_code_dialog, phone, type, mUid);
        mCode_dialog.setCancelable(false);
        mCode_dialog.setCanceledOnTouchOutside(false);
        mCode_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mCode_dialog.show();
        mCode_dialog.setOnMyClickListener(new Reg_Graphical_code_Dialog.OnMyClickListener() {
            @Override
            public void onMyClick(String type) {
                // Makes the get-code button unclickable and grey so it can't open another dialog
                // while this countdown runs. onFinish restores clickability, colour and label.
                if (type.equals("resetphone")){
                    mbutton_get_code.setClickable(false);
                    mbutton_get_code.setTextColor(Color.parseColor("#CCCCCC"));
                    // Runs 60 000 ms with a tick every 1000 ms. Integer division truncates, so 42
                    // 500 ms left shows "42 秒可重新获取".
                    timer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onFinish() {
                            mbutton_get_code.setClickable(true);
                            mbutton_get_code.setTextColor(Color.parseColor("#FFC700"));
                            mbutton_get_code.setText("获取验证码");
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            //循环展现剩余时间
                            mbutton_get_code.setText(millisUntilFinished / 1000 + " 秒可重新获取");
                        }
                    };
                    timer.start();
                }

            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_phone;
    }

    /**
     * Only fills the fields and does not touch views. An extra that was not supplied leaves the
     * field null, replacing its "" default.
     */
    public void initData() {
        Intent intent = getIntent();
        mUid = intent.getStringExtra("mUid");
        ticket = intent.getStringExtra("ticket");
        mPhone = intent.getStringExtra("mPhone");

    }

    @Override
    public void initDatas() {
        // initView must run first because initViewOper attaches listeners to the views it looks
        // up.
        initView();  //初始化控件
        initData();
        initViewOper();  //初始化控件操作
    }

    public void initView() {
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        mFinish = findViewById(R.id.activity_change_phone_finish);
        mEd_Phone = findViewById(R.id.activity_change_phone_phone);
        mEd_Code = findViewById(R.id.activity_change_phone_code);
        mbutton_get_code = findViewById(R.id.activity_change_phone_getcode);
        mButton = findViewById(R.id.activity_change_phone_button);
        // The screen starts in the inactive look with mButton_boolean true, matching two empty
        // fields.
        mButton.setBackgroundResource(R.drawable.button_transparent_blue);
        mButton_boolean = true;

    }

    public void initViewOper() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        mEd_Phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String mCode = mEd_Code.getText().toString().trim();

                // Re-evaluated on every phone edit by reading the code field too. Both fields must
                // be non-empty after trimming the code for confirm to become active, e.g. phone
                // "138" with an empty code keeps it inactive.
                if (s.toString().equals("") || mCode.equals("")){
                    mButton_boolean = true;
                    mButton.setBackgroundResource(R.drawable.button_transparent_blue);
                    mButton.setTextColor(Color.parseColor("#50333333"));
                }else {
                    mButton.setBackgroundResource(R.drawable.act_login_but_selected);
                    mButton.setTextColor(Color.parseColor("#333333"));
                    mButton_boolean = false;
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

                String mPhone = mEd_Phone.getText().toString().trim();

                // Mirror of the phone watcher, reading the trimmed phone instead. When active it
                // uses the but_click_on_the_effect_of background and leaves the text colour
                // unchanged.
                if (s.toString().equals("") || mPhone.equals("")){
                    mButton_boolean = true;
                    mButton.setBackgroundResource(R.drawable.button_transparent_blue);
                }else {
                    mButton.setBackgroundResource(R.drawable.but_click_on_the_effect_of);
                    mButton_boolean = false;
                }
            }
        });


        mbutton_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mPhone = mEd_Phone.getText().toString().trim();

                // Checked in this order: same as the current number (both fields cleared), empty
                // (only the code cleared), then the PhoneClass.isChinaPhoneLegal format check
                // (both cleared). Only a number passing all three opens the code dialog.
                if (Change_phone_Activity.this.mPhone.equals(mPhone)){
                    ToastUtil.show(Change_phone_Activity.this, "新的手机号和当前账号一致，请重新输入");
                    mEd_Phone.setText("");
                    mEd_Code.setText("");
                }else if (mPhone.equals("")){
                    ToastUtil.show(Change_phone_Activity.this, "手机号不合法，请重新输入");
                    mEd_Code.setText("");
                }else if (!PhoneClass.isChinaPhoneLegal(mPhone)){
                    mEd_Phone.setText("");
                    mEd_Code.setText("");
                    ToastUtil.show(Change_phone_Activity.this, "手机号不合法，请重新输入");
                }else {
                    show_code_loading(mPhone,"resetphone");
                }
            }
        });



        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inactive state: the click is swallowed with no message.
                if (mButton_boolean){

                }else {
                    StatisticsBase.insertData("确定");
                    String mPhone = mEd_Phone.getText().toString().trim();

                    // Repeats the get-code checks, because the phone field can be edited after a
                    // code was sent.
                    if (Change_phone_Activity.this.mPhone.equals(mPhone)){
                        ToastUtil.show(Change_phone_Activity.this, "新的手机号和当前账号一致，请重新输入");
                        mEd_Phone.setText("");
                        mEd_Code.setText("");
                    }else if (mPhone.equals("")){
                        mEd_Code.setText("");
                        ToastUtil.show(Change_phone_Activity.this, "手机号不合法，请重新输入");
                    }else if (!PhoneClass.isChinaPhoneLegal(mPhone)){
                        mEd_Phone.setText("");
                        mEd_Code.setText("");
                        ToastUtil.show(Change_phone_Activity.this, "手机号不合法，请重新输入");
                    }else {
                        String mCode = mEd_Code.getText().toString().trim();
                        HashMap<String,String>map = new HashMap<>();
                                map.put("device_source","mall");
                                map.put("phone",mEd_Phone.getText().toString().trim()
                        );
                        // The code is passed through MD5Util.encrypt instead of being sent as
                        // typed.
                        map.put("code", MD5Util.encrypt(mCode));
                        // Ticket from the verification step links this reset to that successful
                        // check.
                        map.put("ticket",ticket);

                        HttpRequest.Builder builder = new HttpRequest.Builder();
                        builder.baseUrl = "https://api2.mall.example/bim/";
                        builder.apiUrl = BaseUrl.ResetPhone;
                        builder.params = map;
                        // Method 1 here, while the verification request uses 2.
                        builder.method = 1;
                        builder.headers = HeaderUtils.getInstance();
                        HttpRequest request = new HttpRequest(builder);

                        request.send(new BaseHttpCallBack<ResetPasswordBean>() {
                            @Override
                            public void error(String message, int code) {
                                // 10101 and 401 both send the user to the login screen without a
                                // message. The screen stays open underneath because finish is not
                                // called.
                                if (code == 10101 || code == 401) {
                                    startActivity(new Intent(Change_phone_Activity.this, LoginActivity.class));
                                } else if (code == 10030) {
                                    ToastUtil.show(Change_phone_Activity.this, "连续错误5次，账号锁定5分钟");
                                    startActivity(new Intent(Change_phone_Activity.this, LoginActivity.class));
                                } else if (code == 10106) {
                                    ToastUtil.show(Change_phone_Activity.this, "验证码错误，请重新输入");
                                    mEd_Code.setText("");
                                } else {
                                    mEd_Phone.setText("");
                                    mEd_Code.setText("");
                                    ToastUtil.show(Change_phone_Activity.this, message);
                                }
                            }

                            @Override
                            public ResetPasswordBean convert(JsonElement body) {
                                return new Gson().fromJson(body, ResetPasswordBean.class);
                            }

                            @Override
                            public void onSucess(ResetPasswordBean bean) {
                                ToastUtil.show(Change_phone_Activity.this, "账号修改成功");
                                Intent intent = new Intent(Change_phone_Activity.this, LoginActivity.class);
                                // The "change" extra tells LoginActivity that it was reached after
                                // a number change.
                                intent.putExtra("change","changes");
                                startActivity(intent);
                                // Finishing removes this screen from the back stack, so Back from
                                // login doesn't return to a completed form.
                                finish();
                            }
                        });

                    }
                }
            }
        });
    }





}
