/*
 * Lets the user edit their nickname: the field is pre-filled from the stored nickname, and Save
 * validates the trimmed text and posts it to the SetNickname endpoint. On success the new name is
 * stored locally and the screen closes. All setup runs from initDatas, with initView first because
 * initData uses the views it binds, and processLogic is left empty.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.net.HttpRequest;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.HashMap;


import com.google.gson.JsonElement;

public class ChangeNameActivity extends Baseacivity {

    private TextView mSave;
    private EditText mEditText;

    @Override
    public void initDatas() {
        initView();
        initData();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_names;
    }

    @Override
    public void processLogic() {

    }

    private void initData() {
        mEditText.setText(MyApplication.tjhdshop.getString("nickname", ""));
        // Puts the cursor after the last character so typing appends to the existing name.
        mEditText.setSelection(MyApplication.tjhdshop.getString("nickname", "").length());
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed length must be 2 to 16 chars inclusive: "  a " trims to "a", length
                // 1, and is rejected as too short, while a 17-char name is too long. Both bounds
                // count UTF-16 code units.
                final String mname = mEditText.getText().toString().trim();
                if (mname.length() > 16) {
                    ToastUtil.show(ChangeNameActivity.this, "昵称太长");
                } else if (mname.length() < 2) {
                    ToastUtil.show(ChangeNameActivity.this, "昵称太短");
                } else {
                    StatisticsBase.insertData("保存");
                    initUrl(mname, MyApplication.tjhdshop.getString("token", ""));
                }
            }
        });
    }

    private void initUrl(String mname, String token) {
        // Only device_source and the new nickname are sent as parameters.
        HashMap hashmap = new HashMap<>(); hashmap.put("device_source", "mall"); hashmap.put("nickname", mname);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = "https://api.backend.example/bim/";// 接口所属业务前缀路径
        builder.apiUrl = BaseUrl.SetNickname;  //接口资源部分
        builder.params = hashmap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(ChangeNameActivity.this) == 0 || !NetStateUtils.isNetworkConnected(ChangeNameActivity.this)) {
                    ToastUtil.show(ChangeNameActivity.this,"网络异常，请稍后再试");
                } else {
                    if (code == 10101||code==401) {
                        ToastUtil.show(ChangeNameActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(ChangeNameActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(ChangeNameActivity.this,msg);
                    }
                }
            }

            @Override
            public String convert(JsonElement responseBody) {
                // The reply is kept as raw JSON text, and onSucess ignores it.
                return responseBody.toString();
            }

            @Override
            public void onSucess(String result) {
                ToastUtil.show(ChangeNameActivity.this, "昵称修改成功");
                // The local nickname is updated only after the server accepts it, and
                // "nickchanges" is set to "1". Both writes are committed synchronously before
                // finish().
                MyApplication.edit.putString("nickname", mname).commit();
                MyApplication.edit.putString("nickchanges", "1").commit();
                finish();
            }
        });
    }

    private void initView() {
        mSave = findViewById(R.id.act_change_name_button);
        mEditText = findViewById(R.id.act_change_name_ed);
        // The close control leaves without saving.
        findViewById(R.id.act_name_change_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
