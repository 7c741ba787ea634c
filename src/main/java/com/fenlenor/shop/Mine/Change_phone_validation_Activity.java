/*
 * First step of changing the account's phone number: the user proves ownership of the current
 * number before picking a new one. The current number comes in the "phone" extra and is shown
 * read-only. The get-code button opens the graphical-code dialog, and its "resetphone" callback
 * starts a 60-second countdown. Confirm sends the number and the code to VerifyResetPhoneSms. On
 * success the ticket from the response is forwarded with the uid and number to
 * Change_phone_Activity, and this screen finishes.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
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
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.BaseEditText_two;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.MD5Util;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.Reg_Graphical_code_Dialog;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.HashMap;

import com.google.gson.Gson;
import app.net.HttpRequest;
import com.google.gson.JsonElement;

public class Change_phone_validation_Activity extends Baseacivity {

    private Button mButton,mbutton_get_code;
    /**
     * Number being verified, from the "phone" extra. The requests use this field, never the text
     * of the disabled field.
     */
    private String mPhone = "";
    private String mUid = "";
    private ImageView mFinish;
    private EditText mEd_Phone;
    private BaseEditText_two mEd_Code;
    private Reg_Graphical_code_Dialog mCode_dialog;
    /**
     * True keeps the confirm click inactive. Only the code watcher clears it, since the phone is
     * fixed.
     */
    private boolean mButton_boolean = true;
    /**
     * Cancelled in onDestroy so pending ticks can't reach the destroyed button.
     */
    private CountDownTimer mTimer;


    @Override
    public int setLayout() {
        return R.layout.activity_change_phone_validation;
    }

    /**
     * Same dialog setup as on the new-number screen, keyed with mUid. The countdown starts only on
     * the listener's "resetphone" callback.
     */
    private void show_code_loading(String phone,String type) {
        mCode_dialog = new Reg_Graphical_code_Dialog(this, R.layout.reg_graphical_code_dialog, phone,  type,mUid);
        mCode_dialog.setCancelable(false);
        mCode_dialog.setCanceledOnTouchOutside(false);
        mCode_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mCode_dialog.show();

        mCode_dialog.setOnMyClickListener(new Reg_Graphical_code_Dialog.OnMyClickListener() {
            @Override
            public void onMyClick(String type) {
                if (type.equals("resetphone")){
                    mbutton_get_code.setClickable(false);
                    mbutton_get_code.setTextColor(Color.parseColor("#CCCCCC"));
                    // 60 s total with 1 s ticks. For example 59 900 ms left shows "59 秒可重新获取".
                    // onFinish makes the button clickable again and resets its colour and text.
                    mTimer = new CountDownTimer(60 * 1000, 1000) {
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
                    mTimer.start();
                }

            }
        });
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Must run after initView: it writes into mEd_Phone, which is only looked up there. Disabling
     * the field and greying it keeps the verified number from being edited.
     */
    public void initData() {
        Intent intent = getIntent();
        mPhone = intent.getStringExtra("phone");
        mUid = intent.getStringExtra("mUid");
        mEd_Phone.setText(mPhone);
        mEd_Phone.setEnabled(false);
        mEd_Phone.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    public void initDatas() {
        // Order matters: views are found, then the extras fill them, then listeners are attached.
        initView();
        initData();
        initViewOper();
    }

    public void initView() {

        mFinish = findViewById(R.id.activity_change_phone_validation_finish);
        mEd_Phone = findViewById(R.id.activity_change_phone_validation_phone);
        mEd_Code = findViewById(R.id.activity_change_phone_validation_code);
        mbutton_get_code = findViewById(R.id.activity_change_phone_validation_getcode);
        mButton = findViewById(R.id.activity_change_phone_validation_button);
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


        mEd_Code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the code field decides the state. Any non-empty text, even spaces,
                // activates confirm, but the request sends the trimmed code.
                if (s.toString().equals("")){
                    mButton.setBackgroundResource(R.drawable.button_transparent_blue);
                    mButton.setTextColor(Color.parseColor("#50333333"));
                    mButton_boolean = true;
                }else {
                    mButton.setBackgroundResource(R.drawable.act_login_but_selected);
                    mButton.setTextColor(Color.parseColor("#333333"));
                    mButton_boolean = false;
                }
            }
        });



        mbutton_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No format check here, because the number is the fixed one from the intent.
                show_code_loading(mPhone,"resetphone");
            }
        });



        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inactive: the click does nothing until a code is typed.
                if (mButton_boolean){

                }else {
                    String mCode = mEd_Code.getText().toString().trim();
                    HashMap<String,String>map = new HashMap<>();
                    map.put("device_source","mall");
                    map.put("phone",mPhone);
                    // Code goes through MD5Util.encrypt, the same as on the reset screen, so both
                    // endpoints receive it in that form.
                    map.put("code", MD5Util.encrypt(mCode));

                    HttpRequest.Builder builder = new HttpRequest.Builder();
                    builder.baseUrl = "https://api2.mall.example/bim/";
                    builder.apiUrl = BaseUrl.VerifyResetPhoneSms;
                    builder.params = map;
                    // Method 2 here, while the reset request on the next screen uses 1.
                    builder.method = 2;
                    builder.headers = HeaderUtils.getInstance();
                    HttpRequest request = new HttpRequest(builder);

                    request.send(new BaseHttpCallBack<ResetPasswordBean>() {
                        @Override
                        public void error(String message, int code) {
                            // Network state is checked before the server code. With no connection
                            // the network message wins whatever code arrived.
                            if (NetStateUtils.getAPNType(Change_phone_validation_Activity.this) == 0 || !NetStateUtils.isNetworkConnected(Change_phone_validation_Activity.this)) {
                                ToastUtil.show(Change_phone_validation_Activity.this, "网络异常，请稍后再试");
                            } else if (code == 10101 || code == 401) {
                                ToastUtil.show(Change_phone_validation_Activity.this, "账号已失效，请重新登录");
                                startActivity(new Intent(Change_phone_validation_Activity.this, LoginActivity.class));
                            } else if (code == 10030) {
                                ToastUtil.show(Change_phone_validation_Activity.this, "连续错误5次，账号锁定5分钟");
                                startActivity(new Intent(Change_phone_validation_Activity.this, LoginActivity.class));
                            }else {
                                ToastUtil.show(Change_phone_validation_Activity.this, message);
                            }
                        }

                        @Override
                        public ResetPasswordBean convert(JsonElement body) {
                            return new Gson().fromJson(body, ResetPasswordBean.class);
                        }

                        @Override
                        public void onSucess(ResetPasswordBean bean) {
                            // The ticket from the response is the proof of verification that
                            // Change_phone_Activity must send with its ResetPhone request. The uid
                            // and current number travel along for the dialog and the same-number
                            // check there.
                            Intent intent = new Intent(Change_phone_validation_Activity.this, Change_phone_Activity.class);
                            intent.putExtra("ticket",bean.getTicket());
                            intent.putExtra("mUid",mUid);
                            intent.putExtra("mPhone",mPhone);
                            startActivity(intent);
                            // Finishing means Back from the next screen skips this verification
                            // step.
                            finish();
                        }
                    });
                }
            }
        });
    }





}
