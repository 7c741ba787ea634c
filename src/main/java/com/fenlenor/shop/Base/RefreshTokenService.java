/*
 * Runs a repeating countdown on a Handler and, each time it reaches zero, sends a token refresh
 * request if a token is stored. onCreate posts the first tick carrying tokenTime. CountDownHandler
 * then re-posts itself once per second with the count lowered by one, and calls IsToken when the
 * count reaches zero. IsToken's no-token branch, the request's error callback and its success
 * callback each reset tokenTime to 3000 and post a new tick, so the cycle repeats for the life of
 * the service until onDestroy clears the queue.
 */
package com.fenlenor.shop.Base;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.fenlenor.shop.Login.Bean.RefreshTokenBean;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.HashMap;

import com.google.gson.Gson;
import app.net.HttpRequest;
import com.google.gson.JsonElement;

public class RefreshTokenService extends Service {
    private CountDownHandler mCountDownHandler;
    // seconds counted down before the token is refreshed
    private int tokenTime = 3000;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding isn't supported, so the service runs only when it is started.
        return null;
    }

    @Override
    public void onCreate() {
        mCountDownHandler = new CountDownHandler(RefreshTokenService.this);
        Message msg = mCountDownHandler.obtainMessage();
        msg.arg1 = 0;
        msg.arg2 = 1;
        msg.what = 111111;
        msg.obj = tokenTime;
        // The first tick is handled right away. With tokenTime at 3000 and one second per tick,
        // IsToken runs about 3000 seconds (50 minutes) later.
        mCountDownHandler.sendMessageDelayed(msg, 0);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The countdown starts in onCreate, which runs once per service instance, so repeated
        // start requests don't add another tick chain.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Holds a strong reference to the service and reaches into its handler field and IsToken
     * directly.
     */
    public static class CountDownHandler extends Handler {
        private RefreshTokenService context;

        public CountDownHandler(RefreshTokenService context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RefreshTokenService mView = context;
            switch (msg.what) {
                case 2222://取消倒计时
                    // Drops any pending tick, which halts the countdown until something posts a
                    // new one.
                    mView.mCountDownHandler.removeMessages(111111);
                    break;
                case 111111:
                    int time = (int) msg.obj;
                    Message msgIm = Message.obtain();
                    msgIm.arg1 = 0;
                    msgIm.arg2 = 1;
                    msgIm.what = 111111;
                    // Example: a message holding 5 schedules one holding 4 a second later. The
                    // message holding 0 schedules nothing and triggers IsToken instead.
                    msgIm.obj  = time - 1;
                    if (time > 0) {
                        sendMessageDelayed(msgIm,1000);
                    } else {
                        mView.IsToken();
                    }
                    break;
            }
        }
    }
    public void IsToken(){
        // A missing or empty stored token skips the request and only restarts the wait.
        if (MyApplication.tjhdshop.getString("token", "") != null
                && !MyApplication.tjhdshop.getString("token", "").equals("")){
            RefreToken();
        } else {
            tokenTime = 3000;
            Message msg = mCountDownHandler.obtainMessage();
            msg.arg1 = 0;
            msg.arg2 = 1;
            msg.what = 111111;
            msg.obj = tokenTime;
            mCountDownHandler.sendMessageDelayed(msg, 0);
        }
    }
    /**
     * Posts the stored uid and token. Both callbacks restart the countdown, so refreshes keep
     * recurring whether or not an attempt fails.
     */
    private void RefreToken(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_source", "mall");
        params.put("uid", MyApplication.tjhdshop.getString("uid",""));
        params.put("token", MyApplication.tjhdshop.getString("token",""));
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.ResetToken;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<RefreshTokenBean>() {
                    @Override
                    public void error(String error, int code) {
                        // On failure a toast appears and a fresh countdown starts, so the
                        // refresh is tried again later.
                        ToastUtil.show(RefreshTokenService.this,error);
                        tokenTime = 3000;
                        Message msg = mCountDownHandler.obtainMessage();
                        msg.arg1 = 0;
                        msg.arg2 = 1;
                        msg.what = 111111;
                        msg.obj = tokenTime;
                        mCountDownHandler.sendMessageDelayed(msg, 0);
                    }

                    @Override
                    public RefreshTokenBean convert(JsonElement body) {
                        return new Gson().fromJson(body,RefreshTokenBean.class);
                    }

                    @Override
                    public void onSucess(RefreshTokenBean data) {
                        // Stores the returned token so the next cycle sends the new value.
                        MyApplication.edit.putString("token",data.getToken()).commit();
                        tokenTime = 3000;
                        Message msg = mCountDownHandler.obtainMessage();
                        msg.arg1 = 0;
                        msg.arg2 = 1;
                        msg.what = 111111;
                        msg.obj = tokenTime;
                        mCountDownHandler.sendMessageDelayed(msg, 0);
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mCountDownHandler.removeMessages(111111);
        // Clears every queued message on this handler, so the countdown stops together with the
        // service.
        mCountDownHandler.removeCallbacksAndMessages(null);
    }
}
