/*
 * Lets the user set a new login password. The new and confirmation fields are read when the
 * confirm row is tapped, checked locally, and only then sent to the server. processLogic wires the
 * click listeners. The click handler runs its checks in a fixed order and returns at the first
 * failure with a toast, and OnSettingPassWord makes the request. On success a stored flag is
 * written, a HeadEvent is posted and the screen closes; on failure the user sees a network,
 * re-login or server message.
 */
package com.fenlenor.shop.Home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import app.net.HttpRequest;
import org.greenrobot.eventbus.EventBus;
import com.google.gson.JsonElement;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.HeadEvent;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.MD5Util;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PhoneClass;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.HashMap;

public class SetLoginPassActivity extends Baseacivity {

    @BindView(R.id.rela_setlogin_back)
    RelativeLayout relaSetloginBack;
    @BindView(R.id.edi_setpass)
    EditText ediSetpass;
    @BindView(R.id.edi_setpass_two)
    EditText ediSetpassTwo;
    @BindView(R.id.lin_change_password)
    LinearLayout linChangePassword;

    @Override
    public int setLayout() {
        return R.layout.activity_set_login;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void processLogic() {
        onClick();
    }

    /**
     * This is attached from processLogic, after the views are bound. The back row simply closes
     * the screen without sending anything.
     */
    private void onClick(){
        relaSetloginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetLoginPassActivity.this.finish();
            }
        });

        linChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so leading or trailing spaces never count toward the
                // password: "  ab12cd34 " is checked and sent as "ab12cd34".
                String pass = ediSetpass.getText().toString().trim();
                String passTwo = ediSetpassTwo.getText().toString().trim();
                // The checks run in order and stop at the first failure, so the user sees one
                // message at a time. For example, "ab12cd34" and "ab12cd35" pass both format
                // checks and are rejected only by the final equality test.
                if (pass.equals("")){
                    ToastUtil.show(SetLoginPassActivity.this,"请输入新密码");
                    return;
                }else if (!PhoneClass.Verify_password(pass)){
                    ToastUtil.show(SetLoginPassActivity.this,"请输入至少含数字和字母的8-16位密码");
                    return;
                }else if (passTwo.equals("")){
                    ToastUtil.show(SetLoginPassActivity.this,"请输入确认密码");
                    return;
                }else if (!PhoneClass.Verify_password(passTwo)){
                    ToastUtil.show(SetLoginPassActivity.this,"请输入至少含数字和字母的8-16位密码");
                    return;
                }else if (!pass.equals(passTwo)){
                    ToastUtil.show(SetLoginPassActivity.this,"两次输入密码不一致");
                    return;
                }else {
                    OnSettingPassWord(pass);
                }

            }
        });
    }

    private void OnSettingPassWord(String pass){
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_source", "mall");
        // The password goes into the parameters only as the value MD5Util.encrypt returns, not as
        // the text typed into the field.
        map.put("passwd", MD5Util.encrypt(pass));
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;//基础URL
        builder.apiUrl = BaseUrl.SetPasswd;//接口URL
        builder.params = map;//参数集合
        builder.method = 2;//请求类型
        builder.headers = HeaderUtils.getInstance();//请求头
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String response) {
                ToastUtil.show(SetLoginPassActivity.this, "密码初始化成功");
                // "firsthead" is set to "2" before HeadEvent("3") is posted on the default
                // EventBus, so subscribers are notified after the flag is written. The screen
                // finishes last.
                MyApplication.edit.putString("firsthead", "2").commit();
                EventBus.getDefault().post(new HeadEvent("3"));
                SetLoginPassActivity.this.finish();
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void error(String msg, int code) {
                // Connectivity is checked before the error code, so when the device is offline the
                // user gets the network message even if a code came back.
                if (NetStateUtils.getAPNType(SetLoginPassActivity.this) == 0 || !NetStateUtils.isNetworkConnected(SetLoginPassActivity.this)){
                    ToastUtil.show(SetLoginPassActivity.this, "网络异常，请稍后再试");
                    return;
                }
                // Codes 10101 and 401 are both treated as an ended session. The login screen is
                // opened on top, and this screen is not finished.
                if (code == 10101 || code == 401) {
                    ToastUtil.show(SetLoginPassActivity.this, "账号已失效，请重新登录");
                    startActivity(new Intent(SetLoginPassActivity.this, LoginActivity.class));
                    return;
                }
                ToastUtil.show(SetLoginPassActivity.this, msg);
            }

        });
    }
}
