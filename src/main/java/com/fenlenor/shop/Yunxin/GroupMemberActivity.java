/*
 * Shows a settings screen for one team chat session, named by the "account" intent extra. From it
 * the user can toggle message notifications, pin or unpin the session, open history and order
 * lists, and end a reception. processLogic uses the views bound in initDatas: it reads the stored
 * shop type, asks the NIM SDK for the team's name, icon and notification type, reads the pinned
 * state, and only then attaches the click listeners. For shop type "1", two HTTP calls run one
 * after the other (team info, then user info) to fill the phone that the order screens receive.
 * Ending a reception shows a confirmation popup that dims the window, then sends a disconnect
 * request; on success it closes the screen with result code 11.
 */
package com.fenlenor.shop.Yunxin;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Business.StandardOrderActivity;
import com.fenlenor.shop.Customized.BusinessCustActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Yunxin.util.TimerService;

import com.bumptech.glide.request.RequestOptions;

import app.net.HttpRequest;

import java.util.HashMap;

import com.bumptech.glide.load.DecodeFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;

import com.google.gson.JsonElement;

/**
 * Mirrors two server-side session settings locally: notice for notification type and isTop for
 * pinning. The click handlers read these to decide which SDK call to make.
 */
public class GroupMemberActivity extends Baseacivity {
    ImageView ima_group_member;
    private String name;
    private String avatar;
    TextView tx_group_member_name;
    ImageView ima_group_member_disturb;
    RelativeLayout rela_group_member_back;
    RelativeLayout rela_im_history;
    TextView tx_group_member_title;
    RelativeLayout rela_bpim_order;
    RelativeLayout rela_custim_order;
    LinearLayout lin_shop_group;
    LinearLayout lin_end_reception;
    /**
     * Team id read from the "account" extra. It is sent as tid in every HTTP request and used as
     * the session id in every NIM call.
     */
    private String account;
    /**
     * True when notifications are set to All. The toggle flips it before its SDK call returns and
     * flips it back on failure, so while a call is pending it holds the requested state.
     */
    private boolean notice;
    /**
     * Mobile number from the user info request. It stays null until that request succeeds and is
     * never set unless the shop type is "1", so the order screens can receive null.
     */
    private String  phone;
    private TeamMessageNotifyTypeEnum type;
    /**
     * Pinned state, first read from the SDK in processLogic and changed only in the pin and unpin
     * success callbacks.
     */
    private  boolean  isTop;
ImageView ima_group_member_top;
    @Override
    public int setLayout() {
        return R.layout.activity_group_member;
    }

    private void onClick() {
        rela_group_member_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 消息提醒
        ima_group_member_disturb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsClickUtils.ischeck()) {
                    // notice is flipped before the request is sent. For example, starting at true
                    // it becomes false and Mute is sent; starting at false it becomes true and All
                    // is sent.
                    if (notice){
                        notice =false;
                        type = TeamMessageNotifyTypeEnum.Mute;
                    }else {
                        notice =true;
                        type = TeamMessageNotifyTypeEnum.All;
                    }
                    NIMClient.getService(TeamService.class).muteTeam(account,type).setCallback(new RequestCallback<Void>() {

                        @Override
                        public void onSuccess(Void o) {
                            // notice already holds the new state here, so the icon and the
                            // statistics label are chosen from it.
                            if (notice){
                                StatisticsBase.insertData("开启消息提醒");
                                ima_group_member_disturb.setBackgroundResource(R.mipmap.disturb);
                            }else {
                                StatisticsBase.insertData("关闭消息提醒");
                                ima_group_member_disturb.setBackgroundResource(R.mipmap.disturb_not);
                            }
                        }
                        @Override
                        public void onFailed(int i) {
                            // Reverts the early flip. The icon was not changed before the call, so
                            // it still matches the restored value.
                            notice = !notice;
                        }
                        @Override
                        public void onException(Throwable throwable) {
                            notice = !notice;
                        }
                    });
                }

            }
        });
        // 聊天置顶
        ima_group_member_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsClickUtils.ischeck()) {
                    // Unlike the notification toggle, isTop changes only on success, so a failed
                    // call leaves both the flag and the icon as they were.
                    if (isTop){
                        StatisticsBase.insertData("取消聊天置顶");

                        NIMClient.getService(MsgService.class).removeStickTopSession(account,SessionTypeEnum.Team,"").setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                isTop =false;
                                ima_group_member_top.setBackgroundResource(R.mipmap.disturb_not);
                                ToastUtil.show(baseacivity,"删除置顶会话成功");
                            }
                            @Override
                            public void onFailed(int code) {
                                ToastUtil.show(baseacivity,"删除置顶会话失败");
                            }
                            // An exception shows no toast and leaves isTop and the icon unchanged.
                            @Override
                            public void onException(Throwable exception) {

                            }
                        });

                    }else {
                        StatisticsBase.insertData("聊天置顶");
                        NIMClient.getService(MsgService.class).addStickTopSession(account,SessionTypeEnum.Team,"").setCallback(new RequestCallback<StickTopSessionInfo>() {
                            @Override
                            public void onSuccess(StickTopSessionInfo stickTopSessionInfo) {
                                isTop =true;
                                ima_group_member_top.setBackgroundResource(R.mipmap.disturb);
                                ToastUtil.show(baseacivity,"添加置顶会话成功");
                            }
                            @Override
                            public void onFailed(int code) {
                                ToastUtil.show(baseacivity,"添加置顶会话失败");
                            }
                            @Override
                            public void onException(Throwable exception) {

                            }
                        });
                    }

                }

            }
        });
        rela_im_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "setting" type and the team id are passed as extras so the history screen
                // can load this team's records.
                Intent intent = new Intent(baseacivity, HistoryRecordActivity.class);
                intent.putExtra("type", "setting");
                intent.putExtra("tid", account);
                startActivity(intent);
            }
        });

        rela_bpim_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("客服查看标品订单");
                // Passes typeSelect 0 and the phone from the user info chain, which is null if
                // that chain has not finished or did not run.
                Intent intent = new Intent(baseacivity, StandardOrderActivity.class);
                intent.putExtra("tid", account);
                intent.putExtra("phone", phone);
                intent.putExtra("typeSelect", 0);
                startActivity(intent);
            }
        });

        rela_custim_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("客服查看订制品订单");
                Intent intent = new Intent(baseacivity, BusinessCustActivity.class);
                intent.putExtra("tid", account);
                intent.putExtra("phone", phone);
                intent.putExtra("typeSelect", 0);
                startActivity(intent);
            }
        });
        // Goes through the confirmation popup first; the disconnect request is sent only when the
        // user confirms there.
        lin_end_reception.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onpopuEndout();
            }
        });

    }
    /**
     * The parameter shadows the account field; onpopuEndout passes that field, so both hold the
     * same team id. is_timeout "0" is sent with every call.
     */
    private void onEndout(String account) {
        HashMap<String ,Object> params = new HashMap<>();
        params.put("tid", account);
        params.put("is_timeout", "0");

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.disconnect;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {

                    @Override
                    public String convert(JsonElement responseBody) {
                        return responseBody.toString();
                    }


                    @Override
                    public void onSucess(String s) {
                        // Removes this team from TimerService before closing. The activity that
                        // started this one receives result code 11 only on this success path.
                        TimerService.getInstance().removeKey(account);
                        setResult(11);
                        finish();
                    }

                    // Errors are ignored. The popup is already dismissed, so the user stays on
                    // this screen with no message.
                    @Override
                    public void error(String e, int et) {

                    }
                });
    }

    /**
     * Static entry point used by the popup's dismiss listener to undo the dimming on the given
     * activity.
     */
    public static void restoreWindowAlpha (GroupMemberActivity activity, WindowManager.LayoutParams params){
        activity.resetWindowParams(params);
    }

    /**
     * Sets alpha back to 1.0 on the same LayoutParams object that onpopuEndout lowered to 0.5,
     * then applies it to the window.
     */
    private void resetWindowParams(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }
    /**
     * Builds and shows the end-reception confirmation dialog. A new PopupWindow is created on each
     * call and is not kept in a field.
     */
    public void onpopuEndout() {
        View contentView = LayoutInflater.from(baseacivity
        ).inflate(R.layout.popu_send, null, false);
        // The size is fixed at 270 by 170 dp, converted to pixels for the current screen density.
        PopupWindow popupWindow = new PopupWindow(contentView,
                new DensityUtils().dip2px(baseacivity, 270),
                new DensityUtils().dip2px(baseacivity, 170));
        popupWindow.setContentView(contentView);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        // 设置点击窗口外边窗口不消失
        popupWindow.setOutsideTouchable(false);
        // This is the window's own attributes object. It is captured so the dismiss listener can
        // restore the same instance.
        final WindowManager.LayoutParams params = getWindow().getAttributes();

        // 设置透明度为0.5
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);

        LinearLayout lin_launch_cancle = contentView.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure = contentView.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title = contentView.findViewById(R.id.tx_send_title);
        TextView tx_lauch = contentView.findViewById(R.id.tx_lauch);
        TextView tx_determine = contentView.findViewById(R.id.tx_determine);
        TextView tx_cancel = contentView.findViewById(R.id.tx_cancel);
        tx_send_title.setText("结束接待");
        tx_lauch.setText("结束接待后，用户重新发起的会话将重新转接。确认结束？");
        tx_cancel.setText("等一下");
        tx_determine.setText("结束接待");
        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first triggers the dismiss listener, which restores the window alpha
                // before the request is sent.
                popupWindow.dismiss();
                onEndout(account);
            }
        });

        // Both buttons call dismiss, so the window brightness is restored whichever one is tapped.
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha(GroupMemberActivity.this, params));
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0, 0);
    }
    @Override
    public void initDatas() {
        rela_group_member_back = findViewById(R.id.rela_group_member_back);
        tx_group_member_title = findViewById(R.id.tx_group_member_title);
        ima_group_member = findViewById(R.id.ima_group_member);
        tx_group_member_name = findViewById(R.id.tx_group_member_name);
        ima_group_member_disturb = findViewById(R.id.ima_group_member_disturb);
        ima_group_member_top = findViewById(R.id.ima_group_member_top);
        lin_shop_group = findViewById(R.id.lin_shop_group);
        rela_im_history = findViewById(R.id.rela_im_history);
        rela_bpim_order = findViewById(R.id.rela_bpim_order);
        rela_custim_order = findViewById(R.id.rela_custim_order);
        lin_end_reception = findViewById(R.id.lin_end_reception);
    }

    /**
     * First step of the phone lookup. The loading indicator shown here is dismissed by this
     * request's error path, by a parse failure, or by onGetEmUserInfos.
     */
    private void onTeamInfo() {
        showloading();

        HashMap<String ,Object> params = new HashMap<>();
        params.put("tid", account);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.teamInfo;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {

                    @Override
                    public String convert(JsonElement responseBody) {
                        return responseBody.toString();
                    }

                    @Override
                    public void onSucess(String s) {
                        try {
                            JSONObject jb = new JSONObject(s);
                            // The response must contain an "owner" object. If it is absent, the
                            // loading indicator is dismissed and the second request never runs.
                            JSONObject value = jb.getJSONObject("owner");
                            // The owner's accid is the key for the second request, which looks up
                            // that user's mobile number.
                            String accid = Utils.getStrVal(value, "accid");
                            onGetEmUserInfos(accid);
                        } catch (JSONException e) {
                            loadDiss();
                        }

                    }

                    @Override
                    public void error(String e, int et) {
                        loadDiss();
                    }
                });
    }

    /**
     * Second step of the phone lookup. It runs only after onTeamInfo has read an owner accid.
     */
    private void onGetEmUserInfos(String accid) {
        HashMap<String ,Object> params = new HashMap<>();
        params.put("accid", accid);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.getEmUserInfos;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {

                    @Override
                    public String convert(JsonElement responseBody) {
                        return responseBody.toString();
                    }

                    @Override
                    public void onSucess(String s) {
                        // The indicator is dismissed before parsing, so it closes even if the body
                        // cannot be read.
                        loadDiss();

                        try {
                            JSONArray jsonArray = new JSONArray(s);
                            // Only the first array element is used. An empty array throws
                            // JSONException, which is caught, leaving phone unchanged.
                            JSONObject object = new JSONObject(jsonArray.get(0).toString());
                            phone = Utils.getStrVal(object,"mobile");
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void error(String e, int et) {
                        loadDiss();
                    }
                });
    }


    @Override
    public void processLogic() {
        // Read before any SDK or HTTP call, since each of those uses account.
        account = getIntent().getStringExtra("account");
        // A missing or empty SHOPTYPE skips this block. "1" shows the shop group and starts the
        // phone lookup, "2" hides the group, and "3" leaves the layout as inflated.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "")!=null&&!MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
            String shopType = MyApplication.tjhdshop.getString("SHOPTYPE", "");
            if (shopType.equals("1")){
                lin_shop_group.setVisibility(View.VISIBLE);
                onTeamInfo();
            } else if (shopType.equals("2")){
                lin_shop_group.setVisibility(View.GONE);
            }else if (shopType.equals("3")){
            }
        }
        // Asynchronous. Name, icon and notification state are filled when the SDK answers, which
        // may be after the listeners below are attached.
        NIMClient.getService(TeamService.class).queryTeam(account).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                name = team.getName();
                avatar = team.getIcon();
                Glide.with(baseacivity)
                        .load(avatar)
                        .apply(mOptionsAvatar)
                        .into(ima_group_member);
                tx_group_member_name.setText(name);
                // Only All and Mute are handled. Any other notify type leaves notice at its
                // default false and the icon as inflated.
                if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.All) {//开启了消息提醒
                    notice = true;
                    ima_group_member_disturb.setBackgroundResource(R.mipmap.disturb);
                } else if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute){
                    notice = false;
                    ima_group_member_disturb.setBackgroundResource(R.mipmap.disturb_not);
                }

            }

            // On failure the header stays empty and notice stays false, so the first toggle tap
            // requests All.
            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
        // Read directly from the SDK, so the pin icon is correct before the first click.
        isTop =   NIMClient.getService(MsgService.class).isStickTopSession(account,SessionTypeEnum.Team);
        if (isTop){
            ima_group_member_top.setBackgroundResource(R.mipmap.disturb);
        }else {
            ima_group_member_top.setBackgroundResource(R.mipmap.disturb_not);
        }
        // Listeners are attached last, after isTop and the views are set. notice may still be
        // waiting for the queryTeam callback.
        onClick();
    }
    /**
     * Avatar load options: centre crop, no fade-in, and a placeholder while loading.
     * PREFER_RGB_565 asks Glide for 2 bytes per pixel instead of the 4 used by ARGB_8888. As a
     * field initializer it is ready before processLogic runs.
     */
    private RequestOptions mOptionsAvatar = new RequestOptions()
            .centerCrop()
            .dontAnimate()
            .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
            .placeholder(R.mipmap.adapter_chat_list_head);
}
