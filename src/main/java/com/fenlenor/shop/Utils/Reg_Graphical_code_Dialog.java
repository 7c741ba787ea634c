/*
 * Shows a dialog that asks for an image captcha before an SMS code is requested. On creation it
 * binds the views, then initData fetches a captcha image whose Base64 text show_bitmap decodes
 * into the image view, choosing endpoint and request helper by the mode string mCode. The confirm
 * button posts the phone number and typed captcha to an endpoint picked by the same mode. On
 * success it calls the listener with the mode and dismisses; on a captcha mismatch it shows the
 * fresh image sent back. The isChat flag, shared by all callbacks, blocks a second submit while
 * one is pending.
 */
package com.fenlenor.shop.Utils;


import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Login.Bean.ImageCodeBean;
import com.fenlenor.shop.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.net.HttpRequest;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * A dialog built from a caller-supplied layout, which must contain the six view ids looked up in
 * onCreate.
 */
public class Reg_Graphical_code_Dialog extends AlertDialog {

    private Activity mContext;
    private int layoutResId;
    private EditText mEditText;
    private ImageView mImageView;
    private ImageView mShuaxin;
    private TextView mTextview;
    private Button mButton1;
    private Button mButton2;
    private OnMyClickListener mListener;
    /**
     * Mode string that selects both the captcha fetch in initData and the submit request; the
     * submit handler reacts to smslogin, smsregister, smsreset and resetphone, while any other
     * value still fetches a captcha through the last branch of initData.
     */
    private String mCode;
    /**
     * Phone number sent with every submit request.
     */
    private String mPhone;
    /**
     * Only set by the five-argument constructor.
     */
    private String mUid;
    /**
     * Submit gate: true means no submit request is pending. The confirm handler sets it false
     * before posting, and each response or failure callback of a submit sets it back to true;
     * refresh, image tap and cancel also set it to true, so tapping them reopens the gate.
     */
    private Boolean isChat = true;

    /**
     * 此处为用户自定义点击回调接口
     */
    public interface OnMyClickListener {
        /**
         * 点击发送回调
         */
        void onMyClick(String code);
    }

    /**
     * Stores the arguments only; the views are inflated later, in onCreate, when the dialog is
     * first shown.
     */
    public Reg_Graphical_code_Dialog(Activity context, int xmlLayout, String phone, String code) {
        super(context);
        this.mContext = context;
        this.layoutResId = xmlLayout;
        this.mPhone = phone;
        this.mCode = code;
    }

    /**
     * Same as the four-argument constructor, but also stores uid.
     */
    public Reg_Graphical_code_Dialog(Activity context, int xmlLayout, String phone, String code, String uid) {
        super(context);
        this.mContext = context;
        this.layoutResId = xmlLayout;
        this.mPhone = phone;
        this.mCode = code;
        this.mUid = uid;
    }

    /**
     * The listener receives the mode string on the UI thread after a successful submit; it must be
     * set before the user confirms, because the success branches call it directly.
     */
    public void setOnMyClickListener(OnMyClickListener listener) {
        this.mListener = listener;
    }
    /**
     * Decodes Base64 text into image bytes and then a Bitmap; BitmapFactory returns null when the
     * bytes are not an image it can decode, and show_bitmap passes that result straight to the
     * image view.
     */
    public static Bitmap base64ToBitmap(String base64String) {
        byte[] bytes = Base64.decode(base64String, Base64.NO_PADDING);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Requests a new captcha image for the current mode and hands the encoded image text to
     * show_bitmap. The login and register modes use HttpUtils with an OkHttp callback, differing
     * only in the captcha_api value; every other mode goes through HttpRequest with the mode sent
     * as code, and only the final branch attaches the shared headers. Runs from onCreate and from
     * the refresh and image taps, so each call replaces the shown image.
     */
    private void initData() {
        if (mCode.equals("smslogin")) {
            // Map.of builds an immutable map, so it is copied into a HashMap; the captcha_api
            // entry names the SMS service the captcha is requested for.
            HashMap<String, String> maps = new HashMap<>(Map.of("device_source", "mall",
                    "captcha_api", "User.Auth.SendLoginSms"));
            HttpUtils.doPost(BaseUrl.LoginURL+BaseUrl.GetCaptchaLoging, mContext, maps, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed captcha fetch leaves the current image in place and shows no
                    // message; only the submit gate is reset.
                    isChat = true;
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // OkHttp calls onResponse on a background thread, so the body is read here and
                    // all parsing and view updates are moved to the UI thread.
                    String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only errcode 200 leads to a new image; any other code leaves the
                            // image unchanged with no message.
                            BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                            if (baseResponse.getErrcode() == 200) {
                                Object data = baseResponse.getData();
                                // data is the JSON value of the data field: the comma-separated
                                // image string that show_bitmap splits.
                                String data1 = ((JsonElement) data).getAsString();
                                show_bitmap(data1);
                            }
                        }
                    });
                }
            });
        } else if (mCode.equals("smsregister")) {
            // Same flow as the login branch, naming the register SMS service instead.
            HashMap<String, String> maps = new HashMap<>(Map.of("device_source", "mall",
                    "captcha_api", "User.Auth.SendRegisterSms"));
            HttpUtils.doPost(BaseUrl.LoginURL+BaseUrl.GetCaptchaLoging, mContext, maps, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    isChat = true;
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                            if (baseResponse.getErrcode() == 200) {
                                Object data = baseResponse.getData();
                                String data1 = ((JsonElement) data).getAsString();
                                show_bitmap(data1);
                            }
                        }
                    });
                }
            });
        } else if (mCode.equals("smsreset")) {
            // Copied into a HashMap because the map from Map.of is immutable and code is added
            // next.
            HashMap<String, String> maps = new HashMap<>(Map.of("device_source", "mall"));
            maps.put("code", mCode); HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.baseUrl = "https://api2.mall.example/bim/login/";
            builder.apiUrl = BaseUrl.GetCaptcha;
            builder.params = maps;
            builder.method = 2;
            HttpRequest httpRequest = new HttpRequest(builder);
            // convert reads the response body as a single JSON string, the encoded image text that
            // onSucess passes to show_bitmap; error shows the server message as a toast.
            httpRequest.send(new BaseHttpCallBack<String>() {
                @Override
                public void onSucess(String data) {
                    show_bitmap(data);

                }

                @Override
                public String convert(JsonElement body) {
                    return body.getAsString();
                }

                @Override
                public void error(String msg, int code) {
                    ToastUtil.show(mContext, msg);
                }
            });
        } else {
            // Fallback for resetphone and any other mode; it matches the smsreset branch except
            // that the shared headers from HeaderUtils are added.
            HashMap<String, String> maps = new HashMap<>(Map.of("device_source", "mall"));
            maps.put("code", mCode); HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.baseUrl = "https://api2.mall.example/bim/login/";
            builder.apiUrl = BaseUrl.GetCaptcha;
            builder.params = maps;
            builder.method = 2;
            builder.headers = HeaderUtils.getInstance();
            HttpRequest httpRequest = new HttpRequest(builder);
            httpRequest.send(new BaseHttpCallBack<String>() {
                @Override
                public void onSucess(String data) {
                    show_bitmap(data);

                }

                @Override
                public String convert(JsonElement body) {
                    return body.getAsString();
                }

                @Override
                public void error(String msg, int code) {
                    ToastUtil.show(mContext, msg);
                }
            });
        }
    }

    /**
     * Wires the dialog's controls. Must run after onCreate has looked up the views, since every
     * listener is attached to a field set there.
     */
    private void initViewOpter() {
        //确定
        mButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty and is rejected before any
                // request.
                String Code = mEditText.getText().toString().trim();
                if (Code.equals("")) {
                    ToastUtil.show(mContext, "请输入验证码");
                    return;
                }
                // While a submit is pending isChat is false and further taps do nothing, without a
                // message.
                if (isChat) {
                    isChat = false;
                    if (mCode.equals("smsregister")) {
                        // Register submit: posts phone and the typed captcha to the register SMS
                        // endpoint.
                        HashMap<String, String> submitMaps = new HashMap<>(Map.of("device_source", "mall"));
                        submitMaps.put("phone", mPhone);
                        submitMaps.put("captcha", Code);
                        HttpUtils.doPost(BaseUrl.LoginURL + BaseUrl.SendRegisterSms, mContext, submitMaps, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                isChat = true;
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String result = response.body().string();
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson jc = new Gson();
                                        BaseResponse baseResponse = jc.fromJson(result, BaseResponse.class);
                                        // 200 means the SMS was sent: clear the error label,
                                        // notify the caller with the mode, close the dialog and
                                        // reopen the gate.
                                        if (baseResponse.getErrcode() == 200) {
                                            mTextview.setText("");
                                            mListener.onMyClick("smsregister");
                                            ToastUtil.show(mContext, "验证码发送成功");
                                            // isShowing keeps dismiss from running on a dialog the
                                            // user already closed while the request was pending.
                                            if (Reg_Graphical_code_Dialog.this != null && Reg_Graphical_code_Dialog.this.isShowing()) {
                                                Reg_Graphical_code_Dialog.this.dismiss();
                                            }
                                            isChat = true;
                                        } else if (baseResponse.getErrcode() == 10036) {
                                            isChat = true;
                                            ImageCodeBean imageCodeBean = jc.fromJson(result, ImageCodeBean.class);
                                            mTextview.setText("图形验证码错误");
                                            mEditText.setText("");
                                            show_bitmap(imageCodeBean.getData().getCaptcha());
                                        } else {
                                            isChat = true;
                                            ToastUtil.show(mContext, baseResponse.getMsg());
                                        }
                                    }
                                });
                            }
                        });
                    } else if (mCode.equals("smsreset")) {
                        // Unlike the other modes this request carries only phone and captcha,
                        // without device_source.
                        HashMap<String, String> submitMaps = new HashMap<>();
                        submitMaps.put("phone", mPhone);
                        submitMaps.put("captcha", Code);
                        HttpUtils.doPost("https://api2.mall.example/bim/login/" + BaseUrl.SendResetSms, mContext, submitMaps, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                isChat = true;
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String result = response.body().string();
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson jc = new Gson();
                                        BaseResponse baseResponse = jc.fromJson(result, BaseResponse.class);
                                        if (baseResponse.getErrcode() == 200) {
                                            mTextview.setText("");
                                            mListener.onMyClick("smsreset");
                                            ToastUtil.show(mContext, "验证码发送成功");
                                            if (Reg_Graphical_code_Dialog.this != null && Reg_Graphical_code_Dialog.this.isShowing()) {
                                                Reg_Graphical_code_Dialog.this.dismiss();
                                            }
                                            isChat = true;
                                        } else if (baseResponse.getErrcode() == 10036) {
                                            isChat = true;
                                            ImageCodeBean imageCodeBean = jc.fromJson(result, ImageCodeBean.class);
                                            mTextview.setText("图形验证码错误");
                                            mEditText.setText("");
                                            show_bitmap(imageCodeBean.getData().getCaptcha());
                                        } else {
                                            isChat = true;
                                            ToastUtil.show(mContext, baseResponse.getMsg());
                                        }
                                    }
                                });
                            }
                        });
                    } else if (mCode.equals("smslogin")) {
                        // Login submit posts to the base login URL and names the SMS service in
                        // the service field instead of in the path.
                        HashMap<String, String> maps = new HashMap<>(Map.of("device_source", "mall"));
                        maps.put("phone", mPhone);
                        maps.put("captcha", Code);
                        maps.put("service", "User.Auth.SendLoginSms");
                        HttpUtils.doPost(BaseUrl.LoginURL, mContext, maps, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                isChat = true;
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String result = response.body().string();
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson jc = new Gson();
                                        BaseResponse baseResponse = jc.fromJson(result, BaseResponse.class);
                                        if (baseResponse.getErrcode() == 200) {
                                            mTextview.setText("");
                                            mListener.onMyClick("smslogin");
                                            ToastUtil.show(mContext, "验证码发送成功");
                                            if (Reg_Graphical_code_Dialog.this != null && Reg_Graphical_code_Dialog.this.isShowing()) {
                                                Reg_Graphical_code_Dialog.this.dismiss();
                                            }
                                            isChat = true;
                                        } else if (baseResponse.getErrcode() == 10036) {
                                            ImageCodeBean imageCodeBean = jc.fromJson(result, ImageCodeBean.class);
                                            mTextview.setText("图形验证码错误");
                                            mEditText.setText("");
                                            show_bitmap(imageCodeBean.getData().getCaptcha());
                                            isChat = true;
                                        } else {
                                            isChat = true;
                                            ToastUtil.show(mContext, baseResponse.getMsg());
                                        }
                                    }
                                });
                            }
                        });
                    } else if (mCode.equals("resetphone")) {
                        // Phone-change submit; the response handling is the same as in the other
                        // three modes.
                        HashMap<String, String> maps = new HashMap<>(Map.of("device_source", "mall"));
                        maps.put("phone", mPhone);
                        maps.put("captcha", Code);
                        HttpUtils.doPost("https://api2.mall.example/bim/" + BaseUrl.SendResetPhoneSms, mContext, maps, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                isChat = true;
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String result = response.body().string();
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson jc = new Gson();
                                        BaseResponse baseResponse = jc.fromJson(result, BaseResponse.class);
                                        if (baseResponse.getErrcode() == 200) {
                                            mTextview.setText("");
                                            mListener.onMyClick("resetphone");
                                            ToastUtil.show(mContext, "验证码发送成功");
                                            if (Reg_Graphical_code_Dialog.this != null && Reg_Graphical_code_Dialog.this.isShowing()) {
                                                Reg_Graphical_code_Dialog.this.dismiss();
                                            }
                                            isChat = true;
                                        } else if (baseResponse.getErrcode() == 10036) {
                                            ImageCodeBean imageCodeBean = jc.fromJson(result, ImageCodeBean.class);
                                            mTextview.setText("图形验证码错误");
                                            mEditText.setText("");
                                            show_bitmap(imageCodeBean.getData().getCaptcha());
                                            isChat = true;
                                        } else {
                                            isChat = true;
                                            ToastUtil.show(mContext, baseResponse.getMsg());
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
        //取消
        mButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reopens the submit gate and closes the dialog.
                isChat = true;
                if (Reg_Graphical_code_Dialog.this != null && Reg_Graphical_code_Dialog.this.isShowing()) {
                    Reg_Graphical_code_Dialog.this.dismiss();
                }
            }
        });
        //刷新
        mShuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh fetches a new captcha and reopens the gate, so a submit can follow right
                // away.
                isChat = true;
                initData();
            }
        });
        //换一个
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image itself does the same as the refresh button.
                isChat = true;
                initData();
            }
        });
        //监听输入框变化
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Caps the input at 10 characters. If a paste makes the text 12 characters long,
            // setText keeps the first 10 and moves the cursor to the end; setText calls this
            // method again with length 10, which passes the check, so the cut does not repeat.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断编辑的字符、不能超过10
                if (s.length() > 10) {
                    //手动截取0-10字符复制给文本
                    mEditText.setText(s.toString().substring(0, 10));
                    //光标置于尾部
                    mEditText.setSelection(10);
                    //提示
                    Toast.makeText(mContext, "输入字数已达上限", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The payload must contain a comma, in the form "prefix,base64". Only the text between the
     * first and second comma is decoded. A payload without a comma leaves the image as it is.
     */
    private void show_bitmap(String dataString){
        // String.split drops trailing empty strings, so "prefix," yields one part and returns
        // early, while "prefix,payload" yields two parts and only "payload" is decoded.
        String[] split = dataString.split(",");
        if (split.length < 2) return;
        Bitmap Bitmap = base64ToBitmap(split[1]);
        mImageView.setImageBitmap(Bitmap);
    }

    /**
     * Views exist only after setContentView, so the lookups come before initData and
     * initViewOpter; the reply to initData's request arrives later, after the views are bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        mEditText = findViewById(R.id.reg_graphical_code_dialog_Edittext);
        mImageView = findViewById(R.id.reg_graphical_code_dialog_Image);
        mShuaxin = findViewById(R.id.reg_graphical_code_dialog_shuaxin);
        mTextview = findViewById(R.id.reg_graphical_code_dialog_Text);
        mButton1 = findViewById(R.id.reg_graphical_code_dialog_button1);
        mButton2 = findViewById(R.id.reg_graphical_code_dialog_button2);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM on its window, which keeps the soft keyboard from
        // appearing for an EditText added through setContentView; clearing it lets the user type
        // the captcha.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        initData();
        initViewOpter();
    }
}
