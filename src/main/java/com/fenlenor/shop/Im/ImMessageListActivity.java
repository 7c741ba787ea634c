/*
 * Shows the user's recent NIM SDK conversations as a list, with pin, unpin and delete actions on
 * long press and a button that opens a customer-service chat. initDatas binds the views, sets the
 * title from the unread count and registers an observer that updates rows as contacts change;
 * processLogic wires the clicks. Each onResume clears both lists and calls onMessageList, which
 * queries recent contacts, puts pinned sessions first, checks each contact with a team search and
 * redraws after a delay. The code keeps recentContactLists and teamlist paired by index: row i
 * shows contact i with the display data in bean i. onDestroy removes the observer that initDatas
 * registered.
 */
package com.fenlenor.shop.Im;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.fenlenor.shop.Aftersale.repair.data.Utils_Json;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Im.adapter.IMMessageAdapter;
import com.fenlenor.shop.Im.adapter.ImListButtonAdapter;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.BubblePopupWindow;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Yunxin.ChatListActivity;
import com.fenlenor.shop.Yunxin.data.IMTeamBean;
import com.fenlenor.shop.Yunxin.util.TimerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;

public class ImMessageListActivity extends Baseacivity {

    RelativeLayout rela_messagelist_back, rela_im_service;

    TextView tx_messagelist_title;

    RecyclerView recy_im_messagelist;

    LinearLayout lin_no_content, lin_nowork;

    /**
     * Conversations in display order. Every add, set or remove here is matched by the same change
     * at the same index in teamlist, because the adapter reads both lists by one position.
     */
    private List<RecentContact>  recentContactLists = new ArrayList<>();

    /**
     * Display data (avatar, name, mute flag, member count, type "1" for P2P or "2" for team) for
     * the contact at the same index in recentContactLists.
     */
    private List<IMTeamBean> teamlist = new ArrayList<>();

    private IMMessageAdapter imMessageAdapter;

    /**
     * Kept in a field so onDestroy can unregister the same instance that initDatas registered.
     */
    private Observer<List<RecentContact>> messageObserver;

    /**
     * Reset to 1 before every full reload. At 1, onMessageList clears recentContact; otherwise it
     * takes the last loaded contact.
     */
    private int page = 1;

    private int sign = 1;

    private boolean isRefrensh = false, isLoad = false;

    private int isEnd = 0;

    /**
     * Set by onMessageList from page: null on the first page, otherwise the last contact in the
     * list.
     */
    private RecentContact recentContact = null;

    @Override
    public int setLayout() {
        return R.layout.activity_im_messagelist;
    }

    @Override
    public void initDatas() {

        rela_messagelist_back = findViewById(R.id.rela_messagelist_back);
        tx_messagelist_title = findViewById(R.id.tx_messagelist_title);
        rela_im_service = findViewById(R.id.rela_im_service);
        recy_im_messagelist = findViewById(R.id.recy_im_messagelist);
        lin_no_content = findViewById(R.id.lin_no_content);
        lin_nowork = findViewById(R.id.lin_nowork);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recy_im_messagelist.setLayoutManager(layoutManager);
        recy_im_messagelist.setHasFixedSize(true);   //固定大小
        recy_im_messagelist.setNestedScrollingEnabled(false);  //内部监听滑动

        // Starts with null lists; the real lists arrive from the observer or from the delayed
        // redraw in onMessageList.
        imMessageAdapter = new IMMessageAdapter(this);
        imMessageAdapter.updataList(null, null);
        recy_im_messagelist.setAdapter(imMessageAdapter);

        //未读消息显示
        int unreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        // Caps the badge text at 99. For example, 150 unread gives "消息(99+)", 5 gives "消息(5)" and
        // 0 gives just "消息". onUserInfo applies the same rule.
        if (unreadCount > 0) {
            if (unreadCount > 99) {
                tx_messagelist_title.setText("消息(99+)");
            } else {
                tx_messagelist_title.setText("消息(" + unreadCount + ")");
            }
        } else {
            tx_messagelist_title.setText("消息");
        }


        // Handles each batch of changed recent contacts from the SDK. A contact already in the
        // list with the same time is replaced in place. One with a new time is taken out of both
        // lists and put back at the top. A new contact goes to the top with display data built on
        // the spot.
        messageObserver = new Observer<List<RecentContact>>() {
            @Override
            public void onEvent(List<RecentContact> messages) {

                // Any change shows the list and hides the empty and no-network views, even if the
                // batch adds no rows.
                lin_no_content.setVisibility(View.GONE);
                lin_nowork.setVisibility(View.GONE);
                recy_im_messagelist.setVisibility(View.VISIBLE);

                for (int i = 0; i < messages.size(); i++) {

                    // True means the contact will be put at index 0 of both lists. It is cleared
                    // only when an existing row with the same time is replaced in place.
                    boolean is = false;

                    String company_id = messages.get(i).getContactId();
                    long time = messages.get(i).getTime();

                    // Contacts with no recent message id are skipped. Contacts whose last message
                    // is a notification keep is false and are not shown.
                    if (!messages.get(i).getRecentMessageId().isEmpty()) {

                        if (messages.get(i).getMsgType() != MsgTypeEnum.notification) {

                            is = true;

                            if (messages.get(i).getMsgType() == MsgTypeEnum.custom) {
                                // For custom messages, the last message's attachment is parsed to
                                // read "custom_type". If the attachment is not valid JSON, json
                                // stays null.
                                NIMMessage lastMsg = NIMClient.getService(MsgService.class).queryLastMessage(messages.get(i).getContactId(), messages.get(i).getSessionType());
                                if (lastMsg != null && lastMsg.getAttachStr() != null) {
                                    JSONObject json = null;
                                    try {
                                        json = new JSONObject(lastMsg.getAttachStr());
                                    } catch (JSONException e) {
                                        // attachment is not JSON
                                    }
                                    String type = Utils_Json.getStrVal(json, "custom_type");
                                    if (json != null || !type.isEmpty()) {
                                        // An "endChat" custom message removes this contact's key
                                        // from the TimerService singleton before the row is
                                        // updated.
                                        if (type.equals("endChat")){
                                            TimerService.getInstance().removeKey(messages.get(i).getContactId());
                                        }
                                        for (int j = 0; j < recentContactLists.size(); j++) {

                                            String company_id2 = recentContactLists.get(j).getContactId();
                                            long time2 = recentContactLists.get(j).getTime();

                                            // Only the first row with the same contact id is
                                            // handled, then the search stops. If the time differs,
                                            // the row is removed at j from both lists so the add
                                            // below can put it on top. For example, if a contact
                                            // sits at index 3 with an older time, it leaves index
                                            // 3 and comes back at index 0.
                                            if (company_id.equals(company_id2)) {

                                                if (time == time2) {
                                                    recentContactLists.set(j, messages.get(i));
                                                    is = false;
                                                } else {
                                                    recentContactLists.remove(j);
                                                    teamlist.remove(j);
                                                }
                                                break;
                                            }

                                        }
                                    }
                                }
                            } else {

                                // Same search as in the custom branch, used for every other
                                // message type that is not a notification.
                                for (int j = 0; j < recentContactLists.size(); j++) {

                                    String company_id2 = recentContactLists.get(j).getContactId();
                                    long time2 = recentContactLists.get(j).getTime();

                                    if (company_id.equals(company_id2)) {

                                        if (time == time2) {
                                            recentContactLists.set(j, messages.get(i));
                                            is = false;
                                        } else {
                                            recentContactLists.remove(j);
                                            teamlist.remove(j);
                                        }
                                        break;
                                    }

                                }
                            }

                        }
                    }else{
                        continue;
                    }
                    if (is) {
                        // Inserting at index 0 here and in teamlist below keeps the pair aligned.
                        // Session types other than Team and P2P get no bean.
                        recentContactLists.add(0, messages.get(i));

                        RecentContact message = messages.get(i);

                        if (message.getSessionType() == SessionTypeEnum.Team) {

                            // Team display data comes from the local team cache with
                            // queryTeamBlock. The mute flag is set only for the All and Mute
                            // notify types; any other type leaves it at the bean's default.
                            Team teamEntity = NIMClient.getService(TeamService.class).queryTeamBlock(message.getContactId());

                            IMTeamBean teamBean = new IMTeamBean();
                            teamBean.setAvatar(teamEntity.getIcon());
                            teamBean.setName(teamEntity.getName());
                            if (teamEntity.getMessageNotifyType() == TeamMessageNotifyTypeEnum.All) {
                                teamBean.setIs_disturb(false);
                            } else if (teamEntity.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                                teamBean.setIs_disturb(true);
                            }
                            teamBean.setMemberNum(teamEntity.getMemberCount());
                            teamBean.setType("2");
                            teamBean.setId(message.getContactId());
                            teamlist.add(0, teamBean);

                        }else if (message.getSessionType() == SessionTypeEnum.P2P) {

                            UserInfo userInfo =  NIMClient.getService(UserService.class).getUserInfo(message.getContactId());
                            // isNeedMessageNotify is true when alerts are on, so it is negated:
                            // is_disturb true means the P2P chat is muted.
                            boolean isDisturb = NIMClient.getService(FriendService.class).isNeedMessageNotify(message.getContactId());

                            IMTeamBean teamBean = new IMTeamBean();
                            if (userInfo == null){
                                teamBean.setAvatar("");
                                teamBean.setName("");
                            }else{
                                teamBean.setAvatar(userInfo.getAvatar());
                                teamBean.setName(userInfo.getName());
                            }
                            teamBean.setIs_disturb(!isDisturb);
                            teamBean.setMemberNum(1);
                            teamBean.setType("1");
                            teamBean.setUnread("1");
                            teamBean.setId(message.getContactId());
                            teamlist.add(0, teamBean);

                        }


                    }

                }

                // The whole list is pushed again after every batch, not just the rows that
                // changed.
                imMessageAdapter.updataList(recentContactLists, teamlist);


            }
        };

        // The second argument true registers the observer; onDestroy passes false with the same
        // instance to remove it.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, true);


    }

    @Override
    public void processLogic() {

        rela_messagelist_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        rela_im_service.setOnClickListener(v -> {
            // onConsult runs only when IsClickUtils.ischeck() returns true.
            if (IsClickUtils.ischeck()) {
                onConsult();
            }
        });

        //跳聊天窗口
        imMessageAdapter.setOnItemClickListener(new IMMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, RecentContact message,IMTeamBean team) {

                //进入聊天，清除未读条数
                onClearUnreadCount(message);

                StatisticsBase.insertData("聊天窗口");

                Intent intent = new Intent(ImMessageListActivity.this, ChatListActivity.class);

                intent.putExtra("accId", message.getContactId());
                intent.putExtra("name", team.getName());
                intent.putExtra("avatar", team.getAvatar());
                startActivity(intent);

                //更新角标
                BadgeNumberManager.setBadgeNumber(baseacivity, NIMClient.getService(MsgService.class).getTotalUnreadCount());

            }

        });

        //置顶 删除
        imMessageAdapter.setOnItemLongClickListener(new IMMessageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(TextView view, int position,String sessionId,SessionTypeEnum sessionType) {

                ArrayList<String> list = new ArrayList<>();
                if (NIMClient.getService(MsgService.class).isStickTopSession(sessionId,sessionType)){
                    list.add("取消置顶");
                }else{
                    list.add("置顶该聊天");
                }
                list.add("删除该聊天");

                BubblePopupWindow leftTopWindow = new BubblePopupWindow(baseacivity);
                LayoutInflater inflater = LayoutInflater.from(baseacivity);
                // Inflated with a null parent because the view is handed to the popup window, not
                // attached to a layout.
                @SuppressLint("InflateParams") View contentview = inflater.inflate(R.layout.popu_imlist_view, null);

                RecyclerView recy_im = contentview.findViewById(R.id.recy_im_button);

                LinearLayoutManager layoutManager = new LinearLayoutManager(baseacivity);
                recy_im.setLayoutManager(layoutManager);
                recy_im.setHasFixedSize(true);   //固定大小
                recy_im.setNestedScrollingEnabled(false);  //内部监听滑动

                ImListButtonAdapter imListButtonAdapter = new ImListButtonAdapter(baseacivity);

                imListButtonAdapter.updataList(list);

                recy_im.setAdapter(imListButtonAdapter);

                imListButtonAdapter.setOnItemClickListener(new ImListButtonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index,String text) {

                        // Unpinning and pinning both reload the whole list when they succeed, so
                        // onMessageList can put pinned sessions first again. On failure only a
                        // toast is shown, and an exception just closes the popup.
                        if (text.equals("取消置顶")){
                            StatisticsBase.insertData("取消置顶");
                            NIMClient.getService(MsgService.class).removeStickTopSession(sessionId,sessionType,"").setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    leftTopWindow.dismiss();

                                    page = 1;
                                    recentContactLists.clear();
                                    teamlist.clear();
                                    onMessageList();

                                    ToastUtil.show(baseacivity,"删除置顶会话成功");
                                }
                                @Override
                                public void onFailed(int code) {
                                    leftTopWindow.dismiss();
                                    ToastUtil.show(baseacivity,"删除置顶会话失败");
                                }
                                @Override
                                public void onException(Throwable exception) {
                                    leftTopWindow.dismiss();
                                }
                            });
                        }else if(text.equals("置顶该聊天")){
                            StatisticsBase.insertData("置顶");

                            NIMClient.getService(MsgService.class).addStickTopSession(sessionId,sessionType,"").setCallback(new RequestCallback<StickTopSessionInfo>() {
                                @Override
                                public void onSuccess(StickTopSessionInfo param) {
                                    leftTopWindow.dismiss();

                                    page = 1;
                                    recentContactLists.clear();
                                    teamlist.clear();
                                    onMessageList();

                                    ToastUtil.show(baseacivity,"添加置顶会话成功");
                                }
                                @Override
                                public void onFailed(int code) {
                                    leftTopWindow.dismiss();
                                    ToastUtil.show(baseacivity,"添加置顶会话失败");
                                }
                                @Override
                                public void onException(Throwable exception) {
                                    leftTopWindow.dismiss();
                                }
                            });
                        }else if(text.equals("删除该聊天")){

                            // A pinned session is unpinned first. That request is not awaited, and
                            // history clearing starts right after.
                            if (NIMClient.getService(MsgService.class).isStickTopSession(sessionId,sessionType)){
                               NIMClient.getService(MsgService.class).removeStickTopSession(sessionId,sessionType,"");
                            }

                            StatisticsBase.insertData("删除");
                            leftTopWindow.dismiss();
                            // History is cleared for the row at position, with its session
                            // type. The row is then removed from both lists so
                            // their indexes stay paired.
                            NIMClient.getService(MsgService.class).clearServerHistory(recentContactLists.get(position).getContactId(),sessionType,true, "");
                            recentContactLists.remove(position);
                            teamlist.remove(position);
                            imMessageAdapter.updataList(recentContactLists, teamlist);
                        }
                    }
                });

                // The popup size is set in dp and converted to pixels: 128 dp high and 165 dp
                // wide.
                leftTopWindow.setHeight(new DensityUtils().dip2px(baseacivity,128));
                leftTopWindow.setWidth(new DensityUtils().dip2px(baseacivity,165));
                leftTopWindow.setBubbleView(contentview);


                //会话窗口及点击事件
                leftTopWindow.show(view, Gravity.BOTTOM, 0);

            }
        });

        //刷新
        lin_nowork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                recentContactLists.clear();
                teamlist.clear();
                onMessageList();
            }
        });

    }

    //在线咨询
    private void onConsult() {

        // The loading indicator is dismissed in both the error and the success callbacks.
        showloading();

        HashMap<String, Object> params = new HashMap<>();
        // The server is sent the user's IM account id, which it uses to find the service contact.
        params.put("user_accid",KvDataUtil.GetYXAccid());

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetConsult;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String message, int code) {
                loadDiss();
                //失败
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)){

                    ToastUtil.show(baseacivity,"网络异常，请稍后再试");

                }else if (code == 10101 || code == 401){

                    ToastUtil.show(baseacivity,"账号已失效，请重新登录");

                    Intent intent = new Intent(baseacivity, LoginActivity.class);
                    startActivity(intent);

                }else{

                    ToastUtil.show(baseacivity,message);

                }
            }

            @Override
            public String convert(JsonElement t) {
                // The raw JSON element is passed on as a string, and onSucess parses it again with
                // org.json.
                return t.toString();
            }

            @Override
            public void onSucess(String data) {

                loadDiss();

                //解析对接人
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    // "tid" is the account id of the chat to open. If it is missing, getString
                    // throws, the exception is caught and nothing opens.
                    String tid = jsonObject.getString("tid");

                    Intent intent = new Intent(baseacivity, ChatListActivity.class);
                    intent.putExtra("accId", tid);
                    intent.putExtra("name", "示例商城官方客服");
                    startActivity(intent);

                } catch (JSONException e) {
                }

            }
        });


    }


    //获取消息列表
    private void onMessageList() {

        // Two list orders are built from one query. Unpinned contacts are appended as they arrive,
        // and pinned ones are collected in tage and put in front afterwards. Contacts with an
        // empty recent message id are dropped. Each contact gets a placeholder bean so both lists
        // keep the same length.
        if (page == 1) {
            recentContact = null;
        } else {
            recentContact = recentContactLists.get(recentContactLists.size() - 1);
        }

        // The SDK fills result and calls back with code 200 on success. Any other code shows the
        // no-network view and leaves the lists as they were.
        NIMClient.getService(MsgService.class).queryRecentContacts(MsgTypeEnum.notification).setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                if (code == 200) {

                    List<RecentContact> tage = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        if (!result.get(i).getRecentMessageId().isEmpty()) {

                            if (NIMClient.getService(MsgService.class).isStickTopSession(result.get(i).getContactId(),result.get(i).getSessionType())){
                                tage.add(result.get(i));
                            }else{
                                recentContactLists.add(result.get(i));
                                teamlist.add(emptyTeamBean(result.get(i)));
                            }

                        }
                    }

                    // addAll at index 0 keeps tage's order. The reverse loop below inserts beans
                    // at 0 from last to first, so they come out in the same order. For example,
                    // tage [A, B] gives beans B then A inserted at 0, which yields [A, B, ...].
                    recentContactLists.addAll(0,tage);
                    for (int i = tage.size() - 1; i >= 0; i--) {
                        teamlist.add(0, emptyTeamBean(tage.get(i)));
                    }

                    // With nothing to show, the empty view appears and no team searches or redraw
                    // are scheduled.
                    if (recentContactLists.isEmpty()){
                        lin_no_content.setVisibility(View.VISIBLE);
                        recy_im_messagelist.setVisibility(View.GONE);
                        lin_nowork.setVisibility(View.GONE);
                        return;
                    }
                    lin_no_content.setVisibility(View.GONE);
                    lin_nowork.setVisibility(View.GONE);
                    recy_im_messagelist.setVisibility(View.VISIBLE);

                    // Each contact is checked with an asynchronous team search. Member teams
                    // put their info at the contact's index through onAddMessage. Non-member teams
                    // are removed from both lists. A failed search neither removes nor
                    // adds anything.
                    for (int i = recentContactLists.size()-1; i >= 0; i--) {

                        RecentContact message = recentContactLists.get(i);

                        NIMClient.getService(TeamService.class).searchTeam(recentContactLists.get(i).getContactId())
                                .setCallback(new RequestCallback<Team>() {
                                    @Override
                                    public void onSuccess(Team team) {
                                        // The index is looked up again when the callback runs,
                                        // because other callbacks may already have shifted or
                                        // removed rows. A contact that is already gone is ignored.
                                        int index = recentContactLists.indexOf(message);
                                        if (index < 0) {
                                            return;
                                        }
                                        if (team.isMyTeam()){
                                            onAddMessage(team);
                                            // onAddMessage appends the new bean, and here it is
                                            // moved onto the contact's index in place of the
                                            // placeholder. For example, with 4 beans and index 1,
                                            // the append makes 5 beans, remove(4) takes the new
                                            // one back out, and set(1, ...) replaces the
                                            // placeholder.
                                            teamlist.set(index, teamlist.remove(teamlist.size() - 1));
                                        }else{
                                            recentContactLists.remove(index);
                                            teamlist.remove(index);
                                        }
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                    }

                                    @Override
                                    public void onException(Throwable exception) {

                                    }
                                });
                    }

                    // The lists are shown after a fixed 1100 ms delay, so only the search results
                    // that have arrived by then are in that redraw. The empty check is made again
                    // because the callbacks may have removed every row.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (recentContactLists.isEmpty()){
                                lin_no_content.setVisibility(View.VISIBLE);
                                recy_im_messagelist.setVisibility(View.GONE);
                                lin_nowork.setVisibility(View.GONE);
                            }else{
                                lin_no_content.setVisibility(View.GONE);
                                lin_nowork.setVisibility(View.GONE);
                                recy_im_messagelist.setVisibility(View.VISIBLE);

                                imMessageAdapter.updataList(recentContactLists,teamlist);
                            }
                        }
                    },1100);

                } else {
                    lin_nowork.setVisibility(View.VISIBLE);
                    lin_no_content.setVisibility(View.GONE);
                    recy_im_messagelist.setVisibility(View.GONE);

                }
            }
        });

    }


    /**
     * Fetches user info for the given accounts. On success it refreshes the title with the same
     * 99+ rule as initDatas. On failure or exception it shows the no-network view.
     */
    private void onUserInfo(List<String> accounts) {

        NIMClient.getService(UserService.class).fetchUserInfo(accounts)
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                        int unreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                        if (unreadCount > 0) {
                            if (unreadCount > 99) {
                                tx_messagelist_title.setText("消息(99+)");
                            } else {
                                tx_messagelist_title.setText("消息(" + unreadCount + ")");
                            }
                        } else {
                            tx_messagelist_title.setText("消息");
                        }

                    }

                    @Override
                    public void onFailed(int code) {
                        lin_nowork.setVisibility(View.VISIBLE);
                        lin_no_content.setVisibility(View.GONE);
                        recy_im_messagelist.setVisibility(View.GONE);

                    }

                    @Override
                    public void onException(Throwable exception) {
                        lin_nowork.setVisibility(View.VISIBLE);
                        lin_no_content.setVisibility(View.GONE);
                        recy_im_messagelist.setVisibility(View.GONE);

                    }
                });

    }

    /**
     * Appends to the end of teamlist; the search callback then moves it to its contact's index.
     * A null team or a null icon or name falls back to an empty string.
     */
    public void onAddMessage(Team teams) {

        // Fields left unset here keep the bean's own defaults.
        IMTeamBean teamlistInfo = new IMTeamBean();

        if (teams != null && teams.getIcon() != null){
            teamlistInfo.setAvatar(teams.getIcon());
        }else{
            teamlistInfo.setAvatar("");
        }

        if (teams != null && teams.getName() != null){
            teamlistInfo.setName(teams.getName());
        }else{
            teamlistInfo.setName("");
        }

        if (teams != null) {
            // The mute flag is set only for the All and Mute notify types; any other type leaves
            // it unset.
            if (teams.getMessageNotifyType() == TeamMessageNotifyTypeEnum.All) {
                teamlistInfo.setIs_disturb(false);
            } else if (teams.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                teamlistInfo.setIs_disturb(true);
            }
            teamlistInfo.setMemberNum(teams.getMemberCount());
        }

        teamlistInfo.setType("2");
        teamlistInfo.setUnread("1");
        teamlistInfo.setId(teams.getId());
        teamlist.add(teamlistInfo);
    }

    /**
     * Placeholder kept at the contact's index until a team search result replaces it. Type is "1"
     * for P2P and "2" for any other session type; name and avatar stay empty.
     */
    private IMTeamBean emptyTeamBean(RecentContact contact) {
        IMTeamBean teamBean = new IMTeamBean();
        teamBean.setAvatar("");
        teamBean.setName("");
        teamBean.setType(contact.getSessionType() == SessionTypeEnum.P2P ? "1" : "2");
        teamBean.setUnread("1");
        teamBean.setId(contact.getContactId());
        return teamBean;
    }

    //清空未读设置
    private void onClearUnreadCount(RecentContact recentContact) {

        // Called before the chat screen opens. All three callbacks are empty, so success and
        // failure look the same to the user.
        NIMClient.getService(MsgService.class).clearUnreadCount(recentContact.getContactId(), recentContact.getSessionType())
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Passing false removes the observer registered in initDatas, so the SDK stops calling it
        // once the activity is destroyed.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, false);

    }

    @Override
    public void onPause() {
        super.onPause();

        // Resets the SDK's chatting account to MSG_CHATTING_ACCOUNT_NONE whenever the list leaves
        // the foreground. onResume sets it back.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen rebuilds both lists from scratch. Clearing both lists before
        // the query keeps them paired and stops rows from being duplicated.
        page = 1;
        recentContactLists.clear();
        teamlist.clear();
        onMessageList();

        // Marks the chatting account as the literal "all" with no session type while this screen
        // is in front.
        NIMClient.getService(MsgService.class).setChattingAccount("all",SessionTypeEnum.None);
    }
}
