/*
 * Shows and edits four message notification switches: new-message alerts, ring, vibration and
 * showing message details in the status bar. processLogic reads the saved flags through
 * KvDataUtil, paints each icon open or closed and attaches the click handlers. A click flips one
 * in-memory flag and its icon, then onSetConfig sends all four flags with the account id to the
 * server. Only when the request succeeds are the flags pushed into the NIM SDK and saved; on error
 * processLogic reloads the saved values, so the screen matches what is stored.
 */
package com.fenlenor.shop.Mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.net.HttpRequest;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimPermissionRequester;
import com.netease.nimlib.sdk.NimPermissionResultCallback;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusBarNotificationFilter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Im.ImMessageListActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.SaveHeaderBean;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

public class SettingMessageActivity extends Baseacivity {

    RelativeLayout rela_settingmess_back;
    ImageView ima_message_new;
    ImageView ima_ringing;
    ImageView ima_shock;
    ImageView ima_notification;
    /**
     * The four Boolean fields hold the current, possibly unsaved, switch states; they are unboxed
     * in if tests and sent in the request map, so processLogic must fill them before any click can
     * run.
     */
    private Boolean vibrate;
    private Boolean hideContent;
    private Boolean newMessage;
    private Boolean ring;
    /**
     * Shop type read from preferences with an empty default; it chooses which account id is sent
     * and which screen a notification opens.
     */
    private String egoutype;

    @Override
    public void initDatas() {
        rela_settingmess_back = findViewById(R.id.rela_settingmess_back);
        ima_message_new = findViewById(R.id.ima_message_new);
        ima_ringing = findViewById(R.id.ima_ringing);
        ima_shock = findViewById(R.id.ima_shock);
        ima_notification = findViewById(R.id.ima_notification);
        // Read once here, so a change to the stored shop type while this screen is open is not
        // seen.
        egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
    }


    @Override
    public void processLogic() {
        newMessage = KvDataUtil.GetNewMessage();//是否开启云信消息通知
        ring = KvDataUtil.GetRing();//铃声
        vibrate = KvDataUtil.GetVibrate();//震动
        hideContent = KvDataUtil.GetNotification();//通知栏是否显示消息详情
        // Each icon mirrors its flag: the open image for true, the closed image for false.
        if (newMessage) {
            ima_message_new.setBackgroundResource(R.mipmap.message_open);
        } else {
            ima_message_new.setBackgroundResource(R.mipmap.message_close);
        }
        if (ring) {
            ima_ringing.setBackgroundResource(R.mipmap.message_open);
        } else {
            ima_ringing.setBackgroundResource(R.mipmap.message_close);
        }
        if (vibrate) {
            ima_shock.setBackgroundResource(R.mipmap.message_open);
        } else {
            ima_shock.setBackgroundResource(R.mipmap.message_close);
        }
        // hideContent is true when details are shown, despite its name, since it comes from
        // GetNotification and its icon shows open for true.
        if (hideContent) {
            ima_notification.setBackgroundResource(R.mipmap.message_open);
        } else {
            ima_notification.setBackgroundResource(R.mipmap.message_close);
        }
        // Because the listeners are registered here, every later processLogic call, including the
        // one in the request error path, sets them again; each setOnClickListener replaces the
        // previous one.
        onClick();
    }

    private void onClick() {
        rela_settingmess_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /**
         * 通知提醒全局开关
         */
        ima_message_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle runs only when IsClickUtils.ischeck() returns true; otherwise the
                // click leaves flag, icon and server untouched.
                if (IsClickUtils.ischeck()) {
                    StatisticsBase.insertData("新消息通知");
                    // The flag is flipped first so onSetConfig sends the new value; it stays
                    // unsaved until the request succeeds.
                    if (newMessage) {
                        newMessage = false;
                        ima_message_new.setBackgroundResource(R.mipmap.message_close);
                    } else {
                        newMessage = true;
                        ima_message_new.setBackgroundResource(R.mipmap.message_open);
                    }
                    onSetConfig();

                }

            }
        });
        /**
         * 铃声
         */
        ima_ringing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsClickUtils.ischeck()) {
                    // Same pattern as the other switches, but ring and vibration toggles record
                    // nothing through StatisticsBase.
                    if (ring) {
                        ring = false;
                        ima_ringing.setBackgroundResource(R.mipmap.message_close);
                    } else {
                        ring = true;
                        ima_ringing.setBackgroundResource(R.mipmap.message_open);
                    }
                    onSetConfig();
                }

            }
        });
        /**
         * 震动
         */
        ima_shock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsClickUtils.ischeck()) {
                    if (vibrate) {
                        vibrate = false;
                        ima_shock.setBackgroundResource(R.mipmap.message_close);
                    } else {
                        vibrate = true;
                        ima_shock.setBackgroundResource(R.mipmap.message_open);
                    }
                    onSetConfig();
                }


            }
        });
        /**
         * 显示消息详情
         */
        ima_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsClickUtils.ischeck()) {
                    StatisticsBase.insertData("通知栏显示消息详情");
                    if (hideContent) {
                        hideContent = false;
                        ima_notification.setBackgroundResource(R.mipmap.message_close);
                    } else {
                        hideContent = true;
                        ima_notification.setBackgroundResource(R.mipmap.message_open);
                    }
                    onSetConfig();
                }

            }
        });
    }

    /**
     * 设置通知选项：
     * 新消息通知，提示音，震动
     * 在状态栏上显示消息详情
     */
    private void onSetConfig() {
        // Every request carries all four flags, not only the one just changed, so the server
        // receives the full current set.
        HashMap<String, Object> map = new HashMap<>();
        // Shop type "1" sends the id from GetSJaccid; any other value, including the empty
        // default, sends GetYXAccid.
        if (egoutype.equals("1")) {
            map.put("accid", KvDataUtil.GetSJaccid());
        } else {
            map.put("accid", KvDataUtil.GetYXAccid());
        }
        map.put("msg_tips", newMessage);//是否开启新消息通知
        map.put("msg_tips_type_bell", ring);//是否开启铃声
        map.put("msg_tips_type_vibration", vibrate);// 是否开启震动
        map.put("msg_show_type_notification_bar", hideContent);// 是否开启通知栏显示
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.setConfig;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        // Flags change on click but are persisted only in onSucess below; until then they exist
        // only in this activity's fields.
        new HttpRequest(builder).send(new BaseHttpCallBack<SaveHeaderBean>() {

            @Override
            public void error(String errorMessage, int code) {
                // Nothing was applied, so flags and icons go back to the saved values.
                processLogic();
                // Server messages are shown only when a network type is reported and a connection
                // exists; otherwise a generic network error is shown whatever the code.
                if (NetStateUtils.getAPNType(SettingMessageActivity.this) != 0 && NetStateUtils.isNetworkConnected(SettingMessageActivity.this)) {
                    // Codes 10101 and 401 both show the account-expired message and send the user
                    // to LoginActivity, while this screen stays in the back stack.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(SettingMessageActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(SettingMessageActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(SettingMessageActivity.this, errorMessage);
                    }
                } else {
                    ToastUtil.show(SettingMessageActivity.this, "网络异常，请稍后再试");
                }
            }


            @Override
            public SaveHeaderBean convert(JsonElement body) {
                // Gson maps the response body to SaveHeaderBean; onSucess never reads the bean,
                // only reaching success matters.
                return new Gson().fromJson(body, SaveHeaderBean.class);
            }

            @Override
            public void onSucess(SaveHeaderBean bean) {
                // Toggles the NIM SDK's new-message notifications with the flag that was just
                // sent.
                NIMClient.toggleNotification(newMessage);//是否开启新消息通知
                /*
                 * 设置状态栏通知
                 * notificationEntrance 通知跳转UI配置
                 *  notificationSmallIconId 通知小图标
                 *  ring 是否开启铃声
                 *  vibrate 是否开启震动
                 *  hideContent 是否开启通知栏显示
                 */
                StatusBarNotificationConfig config = new StatusBarNotificationConfig();
                // Shop type "2" opens ImMessageListActivity from a notification and "3" opens
                // MainActivity; for "1" or any other value the entrance is left unset.
                if (egoutype.equals("2")) {
                    config.notificationEntrance = ImMessageListActivity.class;
                } else if (egoutype.equals("3")) {
                    config.notificationEntrance = MainActivity.class;
                }
                config.notificationSmallIconId = R.mipmap.about;
                //收到通知栏消息时，在myapplication里面标记来自通知
                config.notificationFilter = new StatusBarNotificationFilter() {
                    @Override
                    public FilterPolicy apply(IMMessage message) {
                        // Every message passing this filter marks the app as opened from a
                        // notification, while DEFAULT leaves the SDK's normal handling unchanged.
                        MyApplication.FROMNOTIFICATION = true;
                        return FilterPolicy.DEFAULT;
                    }
                };

                // 通知权限申请
                config.postNotificationsRequester = new NimPermissionRequester() {
                    @Override
                    public void requestPermission(String permission, NimPermissionResultCallback callback) {
                        // The permission prompt is tied to the activity returned by
                        // MyApplication.getActivity(), not to this screen.
                        Activity act = MyApplication.getActivity();
                        XXPermissions request = XXPermissions.with(act);
                        request.permission("android.permission.POST_NOTIFICATIONS");
                        request.request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // FROMNOTIFICATION is true only when every requested permission
                                // was granted; a partial grant sets it false.
                                if (all) {
                                    MyApplication.FROMNOTIFICATION = true;
                                } else {
                                    MyApplication.FROMNOTIFICATION = false;
                                }
                            }

                            @Override
                            public void onDenied(List permissions, boolean all) {

                            }
                        });
                    }
                };
                config.ring = ring;//是否开启铃声
                config.vibrate = vibrate;// 是否开启震动
                // NIM's hideContent means hide, while the local flag means show details, so the
                // value is negated: a stored true becomes config false and details appear.
                config.hideContent = !hideContent;// 是否开启通知栏显示
                config.notificationFoldStyle = NotificationFoldStyle.CONTACT;
                NIMClient.updateStatusBarNotificationConfig(config);
                // Saving comes last, so local storage changes only after the SDK has received the
                // new settings; the saved hideContent keeps the show-details meaning, not the
                // negated one.
                KvDataUtil.PutNewMessage(newMessage);//是否开启新消息通知
                KvDataUtil.PutRing(ring);//是否开启铃声
                KvDataUtil.PutVibrate(vibrate);//是否开启震动
                KvDataUtil.PutNotification(hideContent);//是否通知栏显示
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_setting_message;
    }
}
