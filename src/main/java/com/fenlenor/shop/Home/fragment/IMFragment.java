/*
 * Lists the merchant's recent NIM chat sessions, keeps that list current, and lets the merchant go
 * online or offline as customer service, pin or unpin sessions, end a reception, and open the
 * official support chat. initDatas checks the permission value, builds the adapter, registers a
 * recent-contact observer, fetches the service state and wires the click handlers. onResume,
 * onHiddenChanged and several handlers clear both shared lists and rebuild them through
 * onMessageList. That rebuild keeps only team sessions that pass a check on the team's extServer
 * JSON. SDK callbacks, HTTP callbacks and the observer all mutate recentContactLists and teamlist,
 * and the adapter receives them only after a fixed delay.
 */
package com.fenlenor.shop.Home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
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
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.HistoryImConversationActivity;
import com.fenlenor.shop.Home.MainActivity;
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
import app.net.HttpRequest;

/**
 * Shows the merchant's recent IM sessions. recentContactLists and teamlist are handed to the
 * adapter together, which pairs them by id: teamlist is filled in callback order, so a session is
 * removed from recentContactLists by index and from teamlist by its id.
 */
public class IMFragment extends BaseFragment {
    private RecyclerView recy_imlist;
    private IMMessageAdapter imMessageAdapter;
    private TextView tx_imlist_title,tx_im_message_content,tx_no_content,tx_im,tx_button_online,tx_button_off;
    private LinearLayout lin_no_content,lin_nowork,lin_im_type,lin_im_online,lin_im_off;
    private RelativeLayout rela_his_im,rela_im_service,rela_im_state;
    private View view_im;
    /**
     * Sessions in display order. onMessageList puts pinned sessions first, and the observer
     * inserts new or updated sessions at index 0. Team lookups that fail remove their entry later
     * by object, so indexes into this list can shift after a delayed callback.
     */
    private List<RecentContact> recentContactLists=new ArrayList<>();
    /**
     * Kept in a field so onDestroyView can unregister the same instance it registered; it is built
     * only when the permission check in initDatas passes.
     */
    private Observer<List<RecentContact>> recentContactChangeObserver;
    private List<NimUserInfo> userlist=new ArrayList<>();
    /**
     * One IMTeamBean per displayed session, with type "1" for a P2P contact and "2" for a team.
     * Beans for teams are appended from asynchronous callbacks, so this list's order can differ
     * from recentContactLists.
     */
    private List<IMTeamBean> teamlist=new ArrayList<>();
    /**
     * Assigned only by onCustomerService; each call replaces the field with a new observer and
     * registers it.
     */
    public Observer<StatusCode> loginObserver=null;
    /**
     * Mirrors whether rela_im_state is visible. The lin_im_type click toggles it, and a successful
     * online or offline request resets it to false.
     */
    private boolean isStateShow=false;
    @Override
    public int setLayout() {
        return R.layout.fragment_im;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tx_imlist_title=view.findViewById(R.id.tx_imlist_title);
        recy_imlist=view.findViewById(R.id.recy_imlist);
        lin_no_content=view.findViewById(R.id.lin_no_content);
        lin_nowork=view.findViewById(R.id.lin_nowork);
        lin_im_type=view.findViewById(R.id.lin_im_type);
        tx_im_message_content=view.findViewById(R.id.tx_im_message_content);
        rela_im_service=view.findViewById(R.id.rela_im_service);
        rela_his_im=view.findViewById(R.id.rela_his_im);
        view_im=view.findViewById(R.id.view_im);
        tx_im=view.findViewById(R.id.tx_im);
        rela_im_state=view.findViewById(R.id.rela_im_state);
        lin_im_online=view.findViewById(R.id.lin_im_online);
        lin_im_off=view.findViewById(R.id.lin_im_off);
        tx_button_online=view.findViewById(R.id.tx_button_online);
        tx_button_off=view.findViewById(R.id.tx_button_off);
        tx_no_content=view.findViewById(R.id.tx_no_content);
    }

    @Override
    public void initDatas() {
        // The IM list is built only when the stored permission value equals "1000". Any other
        // value shows the no-permission text and creates neither the adapter nor the observer, so
        // imMessageAdapter stays null; onResume and onHiddenChanged test that null before
        // reloading.
        if (KvDataUtil.GetSJPermiss().equals("1000")){
            lin_im_type.setVisibility(View.VISIBLE);
            rela_his_im.setVisibility(View.VISIBLE);
            recy_imlist.setVisibility(View.VISIBLE);
            lin_no_content.setVisibility(View.GONE);
            tx_no_content.setText("暂无数据");
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
            recy_imlist.setLayoutManager(linearLayoutManager);
            recy_imlist.setHasFixedSize(true);
            recy_imlist.setNestedScrollingEnabled(false);
            imMessageAdapter=new IMMessageAdapter(getActivity());
            // The adapter starts with null lists and gets real data only after the first
            // onMessageList or observer refresh.
            imMessageAdapter.updataList(null,null);
            recy_imlist.setAdapter(imMessageAdapter);
            // For each changed contact, isblean decides whether the contact ends up inserted at
            // the head of both lists. The observer either replaces an unchanged entry in place,
            // drops an old entry so it can be re-added at the top, or removes a session whose
            // reception has ended.
            recentContactChangeObserver = new Observer<List<RecentContact>>() {
                @Override
                public void onEvent(List<RecentContact> Contactlist) {
                    // Any change event hides the empty and error panels and shows the list, even
                    // before the delayed refresh supplies new data.
                    lin_no_content.setVisibility(View.GONE);
                    lin_nowork.setVisibility(View.GONE);
                    recy_imlist.setVisibility(View.VISIBLE);
                    Log.e("fdffd","       接收新消息");
                    for (int i=0;i<Contactlist.size();i++){
                        String accId=Contactlist.get(i).getContactId();
                        boolean isblean=true;
                        long data= Contactlist.get(i).getTime();
                        // A contact with no recent message id, or whose last message is a
                        // notification, is never inserted. This matches onMessageList, which also
                        // skips empty recent message ids.
                        if (Contactlist.get(i).getRecentMessageId().isEmpty()){
                            isblean=false;
                        }
                        if (Contactlist.get(i).getMsgType()== MsgTypeEnum.notification){
                            isblean=false;
                        }
                        // For custom messages, the SDK's last stored message for the session is
                        // read so that its attachment's custom_type can be inspected.
                        if (isblean && Contactlist.get(i).getMsgType()== MsgTypeEnum.custom){
                            //获取自定义消息的内容
                            NIMMessage IMMessageInfo = NIMClient.getService(MsgService.class).queryLastMessage(Contactlist.get(i).getContactId(), Contactlist.get(i).getSessionType());
                            // When no last message is found, isblean keeps its true value and the
                            // contact is inserted without checking for an existing entry.
                            if (IMMessageInfo!=null){
                                String custormInfo=IMMessageInfo.getAttachStr();
                                if (custormInfo!=null){
                                    JSONObject zidinduanObject = null;
                                    try {
                                        zidinduanObject = new JSONObject(custormInfo);
                                    } catch (JSONException e) {

                                    }
                                    String custom_type= Utils_Json.getStrVal(zidinduanObject, "custom_type");
                                    if (zidinduanObject!=null ||!custom_type.isEmpty()){
                                        // endChat drops the session's TimerService key and removes
                                        // its entry from both lists with isblean set to false.
                                        // When the contact is not in the list, no match is found,
                                        // isblean stays true, and the contact is inserted as new.
                                        if (custom_type.equals("endChat")){
                                            //结束接待
                                            TimerService.getInstance().removeKey(Contactlist.get(i).getContactId());
                                            for (int j=0;j<recentContactLists.size();j++){
                                                String adduserId=recentContactLists.get(j).getContactId();
                                                if (accId.equals(adduserId)){
                                                    recentContactLists.remove(j);
                                                    teamlist.removeIf(b -> accId.equals(b.getId()));
                                                    isblean=false;
                                                    break;
                                                }
                                            }
                                        }else{
                                            // Other custom types follow the same rule as ordinary
                                            // messages. For example, a stored entry with time 1000
                                            // and an event with time 1000 are replaced in place.
                                            // An event with time 2000 removes the stored entry and
                                            // its bean, and the contact is then re-inserted at
                                            // index 0.
                                            for (int j=0;j<recentContactLists.size();j++){
                                                String adduserId=recentContactLists.get(j).getContactId();
                                                long addtime=recentContactLists.get(j).getTime();
                                                if (accId.equals(adduserId)){
                                                    if(data==addtime){
                                                        recentContactLists.set(j,Contactlist.get(i));
                                                        isblean=false;
                                                        break;
                                                    }else{
                                                        recentContactLists.remove(j);
                                                        teamlist.removeIf(b -> accId.equals(b.getId()));
                                                        isblean=true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }else{
                                        // Reached when the parsed attachment is null and
                                        // custom_type is empty. The contact is then inserted
                                        // without looking for an existing entry.
                                        isblean=true;
                                    }
                                }else{
                                    // A custom message with no attachment string is also inserted
                                    // without looking for an existing entry.
                                    isblean=true;
                                }
                            }
                        }else if (isblean){
                            // Ordinary, non-custom messages: an unchanged time replaces the entry
                            // in place, and a changed time moves the session to the top by
                            // removing it and re-inserting it below.
                            for (int j=0;j<recentContactLists.size();j++){
                                String adduserId=recentContactLists.get(j).getContactId();
                                long addtime=recentContactLists.get(j).getTime();
                                if (accId.equals(adduserId)){
                                    if(data==addtime){
                                        recentContactLists.set(j,Contactlist.get(i));
                                        isblean=false;
                                        break;
                                    }else{
                                        recentContactLists.remove(j);
                                        teamlist.removeIf(b -> accId.equals(b.getId()));
                                        isblean=true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (isblean){
                            // The contact is placed at the head at once, but a team's bean arrives
                            // only when searchTeam answers. Until then recentContactLists holds an
                            // entry with no matching bean in teamlist.
                            recentContactLists.add(0,Contactlist.get(i));
                            RecentContact recentContact=Contactlist.get(i);
                            if (recentContact.getSessionType()== SessionTypeEnum.Team){
                                // A failed or thrown lookup removes the contact again by object
                                // identity, so the insert above is undone without relying on an
                                // index.
                                NIMClient.getService(TeamService.class).searchTeam(recentContact.getContactId()).setCallback(new RequestCallback<Team>() {
                                    @Override
                                    public void onSuccess(Team team) {
                                        String avatar="";
                                        String name="";
                                        if (team!=null){
                                            //Avatar
                                            String extServer=team.getExtServer();
                                            // extServer is parsed for "u" as the name and "i" as
                                            // the avatar; "t" is read but its value is discarded.
                                            // getString throws when a key is missing, which leaves
                                            // later fields empty. For example, a JSON object with
                                            // "t" and "u" but no "i" yields the name from "u" and
                                            // an empty avatar.
                                            JSONObject jsonObj=null;
                                            try {
                                                jsonObj = new JSONObject(extServer);
                                                jsonObj.getString("t");
                                                name=jsonObj.getString("u");
                                                avatar=jsonObj.getString("i");
                                            } catch (JSONException e) {

                                            }
                                            IMTeamBean bean=new IMTeamBean();
                                            bean.setAvatar(avatar);
                                            bean.setName(name);
                                            // A notify type that is neither All nor Mute leaves
                                            // is_disturb at the bean's default.
                                            if (team.getMessageNotifyType()== TeamMessageNotifyTypeEnum.All){
                                                bean.setIs_disturb(false);
                                            }else if(team.getMessageNotifyType()==TeamMessageNotifyTypeEnum.Mute){
                                                bean.setIs_disturb(true);
                                            }
                                            bean.setMemberNum(team.getMemberCount());
                                            bean.setType("2");
                                            bean.setId(recentContact.getContactId());
                                            // The bean goes to the head, mirroring the head insert
                                            // into recentContactLists. Because callbacks may
                                            // return in any order, the adapter pairs entries by
                                            // id, not by position.
                                            teamlist.add(0,bean);
                                        }
                                    }
                                    @Override
                                    public void onFailed(int i) {
                                        recentContactLists.remove(recentContact);
                                    }
                                    @Override
                                    public void onException(Throwable throwable) {
                                        recentContactLists.remove(recentContact);
                                    }
                                });
                            }else if(recentContact.getSessionType()==SessionTypeEnum.P2P){
                                // P2P details come synchronously from the SDK's local user cache.
                                // A contact not in that cache gets an empty name and avatar
                                // instead of a null.
                                UserInfo userInfo= NIMClient.getService(UserService.class).getUserInfo(recentContact.getContactId());
                                boolean type = NIMClient.getService(FriendService.class).isNeedMessageNotify(recentContact.getContactId());
                                IMTeamBean bean=new IMTeamBean();
                                if (userInfo==null){
                                    bean.setAvatar("");
                                    bean.setName("");
                                }else{
                                    bean.setAvatar(userInfo.getAvatar());
                                    bean.setName(userInfo.getName());
                                }
                                // is_disturb is the inverse of the SDK's need-notify flag, so a
                                // contact whose notifications are enabled is shown as not muted.
                                bean.setIs_disturb(!type);
                                bean.setMemberNum(1);
                                bean.setType("1");
                                // P2P beans always carry unread "1" and a member count of 1,
                                // whatever the contact's actual unread count.
                                bean.setUnread("1");
                                bean.setId(recentContact.getContactId());
                                teamlist.add(0,bean);
                            }
                        }
                    }
                    // The adapter refresh waits 700 ms so that searchTeam callbacks started in the
                    // loop above have time to add their beans to teamlist before the adapter reads
                    // both lists.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imMessageAdapter.updataList(recentContactLists,teamlist);
                        }
                    },700);
                }
            };
            // Registered with true here and with false in onDestroyView; both calls must pass the
            // same observer instance.
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactChangeObserver, true);
            // onClick must follow the adapter's creation, because it sets listeners on
            // imMessageAdapter.
            onkfUser();
            onClick();
        }else{
            lin_im_type.setVisibility(View.GONE);
            rela_his_im.setVisibility(View.GONE);
            recy_imlist.setVisibility(View.GONE);
            rela_im_service.setVisibility(View.GONE);
            lin_no_content.setVisibility(View.VISIBLE);
            tx_no_content.setText("暂无权限");
        }
    }

    /**
     * Wires every click handler. Opening a chat or the history screen is gated on tx_im showing
     * the online label, which onkfUser, ononline and onoffline set from server responses.
     */
    private void onClick() {
        imMessageAdapter.setOnItemClickListener(new IMMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RecentContact currentRecentContact, IMTeamBean nimUserInfo) {
                // Only while online does an item click clear the session's unread count; the chat
                // screen opens only after that clear succeeds.
                if (tx_im.getText().toString().equals("在线")){
                    //消息设置未读数量为0
                    onClearUnreadCount(currentRecentContact,nimUserInfo);
                    StatisticsBase.insertData("商家客服聊天");
                }
            }
        });
        rela_im_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading indicator before the two-step request chain. onTJConsult's
                // error callback or onLinkUpOfficial dismisses it.
                if (IsClickUtils.ischeck()){
                    ((MainActivity)getActivity()).showloading();
                    StatisticsBase.insertData("示例客服");
                    onTJConsult();
                }
            }
        });
        lin_im_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the state panel and keeps isStateShow in step with its visibility.
                if (isStateShow){
                    isStateShow=false;
                    rela_im_state.setVisibility(View.GONE);
                }else{
                    isStateShow=true;
                    rela_im_state.setVisibility(View.VISIBLE);
                }
            }
        });
        lin_im_online.setOnClickListener(v -> {
            // Each state change is throttled through IsClickUtils.ischeck. The UI switches only
            // when the server request succeeds.
            if (IsClickUtils.ischeck()){
                StatisticsBase.insertData("商家客服上线");
                ononline();
            }
        });
        lin_im_off.setOnClickListener(v -> {
            if (IsClickUtils.ischeck()){
                StatisticsBase.insertData("商家客服下线");
                onoffline();
            }
        });
        rela_his_im.setOnClickListener(v -> {
            if (tx_im.getText().toString().equals("在线")){
                StatisticsBase.insertData("商家历史会话");
                startActivity(new Intent(getActivity(), HistoryImConversationActivity.class));
            }
        });
        // Long-pressing a session opens a bubble menu anchored below the buyer's name. The menu
        // always holds two entries: pin or unpin, chosen by the session's current pin state, then
        // end reception.
        imMessageAdapter.setOnItemLongClickListener(new IMMessageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(TextView buyerTx, int positions, String sessionId, SessionTypeEnum sessionType) {
                ArrayList<String> buttonList=new ArrayList<>();
                if (NIMClient.getService(MsgService.class).isStickTopSession(sessionId,sessionType)){
                    buttonList.add("取消置顶");
                }else{
                    buttonList.add("置顶该聊天");
                }
                buttonList.add("结束接待");
                BubblePopupWindow leftTopWindow = new BubblePopupWindow(getActivity());
                View contentView= LayoutInflater.from(getActivity()).inflate(R.layout.popu_imlist_view,null);
                RecyclerView recyclerView=contentView.findViewById(R.id.recy_im_button);
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                ImListButtonAdapter imListButtonAdapter=new ImListButtonAdapter(getActivity());
                imListButtonAdapter.updataList(buttonList);
                recyclerView.setAdapter(imListButtonAdapter);
                imListButtonAdapter.setOnItemClickListener(new ImListButtonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String name) {
                        if(name.equals("取消置顶")){
                            // After unpinning, both lists are cleared and reloaded so that
                            // onMessageList rebuilds the pinned-first order. On failure only the
                            // popup closes and the list keeps its current order.
                            NIMClient.getService(MsgService.class).removeStickTopSession(sessionId, sessionType,"").setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    leftTopWindow.dismiss();
                                    recentContactLists.clear();
                                    teamlist.clear();
                                    onMessageList();
                                    ToastUtil.show(getActivity(),"删除置顶会话成功");
                                }
                                @Override
                                public void onFailed(int i) {
                                    leftTopWindow.dismiss();
                                    ToastUtil.show(getActivity(),"删除置顶会话失败");
                                }

                                @Override
                                public void onException(Throwable throwable) {
                                    leftTopWindow.dismiss();
                                }
                            });
                        }else if(name.equals("置顶该聊天")){
                            // Pinning mirrors unpinning: on success both lists are rebuilt so the
                            // session moves into the pinned group at the top.
                            NIMClient.getService(MsgService.class).addStickTopSession(sessionId, sessionType,"").setCallback(new RequestCallback<StickTopSessionInfo>() {
                                @Override
                                public void onSuccess(StickTopSessionInfo messageservice) {
                                    leftTopWindow.dismiss();
                                    recentContactLists.clear();
                                    teamlist.clear();
                                    onMessageList();
                                    ToastUtil.show(getActivity(),"添加置顶会话成功");
                                }

                                @Override
                                public void onFailed(int i) {
                                    leftTopWindow.dismiss();
                                    ToastUtil.show(getActivity(),"添加置顶会话失败");
                                }

                                @Override
                                public void onException(Throwable throwable) {
                                    leftTopWindow.dismiss();
                                }
                            });
                        }else if(name.equals("删除该聊天")){
                            if (NIMClient.getService(MsgService.class).isStickTopSession(sessionId, sessionType)){
                                NIMClient.getService(MsgService.class).removeStickTopSession(sessionId,sessionType,"");
                            }
                            leftTopWindow.dismiss();
                            NIMClient.getService(MsgService.class).clearServerHistory(recentContactLists.get(positions).getContactId(),SessionTypeEnum.Team,true,"");
                            recentContactLists.remove(positions);
                            teamlist.remove(positions);
                        }else if(name.equals("结束接待")){
                            // Ending a reception first asks for confirmation. The contact id is
                            // read here from the long-pressed position and then passed along, so
                            // later list changes do not alter which session is ended.
                            leftTopWindow.dismiss();
                            onpopuEndout(recentContactLists.get(positions).getContactId(),positions);
                        }
                    }
                });
                DensityUtils densityUtils=new DensityUtils();
                // The bubble is sized at 165 by 128 dp, converted to pixels for the current screen
                // density.
                int height= densityUtils.dip2px(getActivity(),128);
                leftTopWindow.setHeight(height);   // 设置气泡高度
                densityUtils=new DensityUtils();
                int width=densityUtils.dip2px(getActivity(),165);
                leftTopWindow.setWidth(width);
                leftTopWindow.setBubbleView(contentView);
                leftTopWindow.show(buyerTx, Gravity.BOTTOM, 0);
            }
        });
        lin_nowork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the network-error panel: both lists must be cleared first, because
                // onMessageList appends to recentContactLists.
                recentContactLists.clear();
                teamlist.clear();
                onMessageList();
            }
        });
    }

    /**
     * Builds a team bean from the team's own icon and name, not from extServer, and appends it to
     * the end of teamlist. recentContactLists is not touched, and failed or thrown lookups are
     * ignored.
     */
    public void onAddMessage(RecentContact recentContact){
        NIMClient.getService(TeamService.class).searchTeam(recentContact.getContactId()).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                IMTeamBean bean=new IMTeamBean();
                if (team!=null){
                    // A null icon or name is stored as an empty string, so the bean never holds
                    // null for these fields.
                    if (team.getIcon()==null){
                        bean.setAvatar("");
                    }else{
                        bean.setAvatar(team.getIcon());
                    }
                    if (team.getName()==null){
                        bean.setName("");
                    }else{
                        bean.setName(team.getName());
                    }
                    if (team.getMessageNotifyType()==TeamMessageNotifyTypeEnum.All){
                        bean.setIs_disturb(false);
                    }else if(team.getMessageNotifyType()==TeamMessageNotifyTypeEnum.Mute){
                        bean.setIs_disturb(true);
                    }
                    bean.setMemberNum(team.getMemberCount());
                    bean.setType("2");
                    bean.setUnread("1");
                    bean.setId(recentContact.getContactId());
                    teamlist.add(bean);
                }
            }
            @Override
            public void onFailed(int i) {

            }
            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * Registers an online-status observer. When the SDK reports a status that will not log in
     * again automatically, it sends the user to LoginActivity. Otherwise it fetches the stored
     * official account's info and opens a chat with accId.
     */
    private void onCustomerService(String accId) {
        loginObserver = new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                if (statusCode.wontAutoLogin()) {
                    ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else{
                    List<String> accountLists=new ArrayList<>();
                    accountLists.add(KvDataUtil.GetTJaccid());
                    onUserInfo(accountLists,accId);
                }
            }
        };
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, true);
    }

    /**
     * Showing the fragment rebuilds the list from scratch, but only when the adapter exists, that
     * is, when the permission check passed. Hiding it resets the SDK's chatting account.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            if (imMessageAdapter!=null){
                recentContactLists.clear();
                teamlist.clear();
                onMessageList();
            }
        }else{
            // Together with onPause, this undoes the "all" chatting account that onResume sets, so
            // that setting holds only while this fragment is in front.
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        }
    }

    @Override
    public void onDestroyView() {
        if (recentContactChangeObserver!=null){
            // Unregisters the observer before the view goes away, so later events are not
            // delivered to a fragment whose views are gone.
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactChangeObserver, false);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    /**
     * Every resume clears and reloads both lists, even when the fragment is hidden. The chatting
     * account is then set to "all" with no session type.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (imMessageAdapter!=null){
            recentContactLists.clear();
            teamlist.clear();
            onMessageList();
        }
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
    }

    /**
     * Ends the reception for team tid on the server. Only on success is the TimerService key
     * dropped and the session removed from both lists (by id: its
     * endChat message may have removed it already). Errors change nothing locally.
     */
    private void onEndout(String tid,int positions) {
            // The only parameter sent is the team id. Success and error are handled on the
            // callback below; nothing changes locally before the server answers.
            HashMap<String,Object> map = new HashMap<String, Object>();
            map.put("tid",tid);
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.baseUrl = BaseUrl.Base_New_URL;
            builder.apiUrl = BaseUrl.timeout;
            builder.method = 2;
            builder.params = map;
            builder.headers = HeaderUtils.getInstance();
            HttpRequest httpRequest = new HttpRequest(builder);
            // Removal uses ids, not positions, because the list may have changed since the dialog
            // opened.
            httpRequest.send(new BaseHttpCallBack<String>() {
                @Override
                public void onSucess(String baseModel) {
                    TimerService.getInstance().removeKey(tid);
                    recentContactLists.removeIf(c -> c.getContactId().equals(tid));
                    teamlist.removeIf(b -> tid.equals(b.getId()));
                }
                @Override
                public void error(String msg,int status) {
                    // Any server error is shown as a toast with the server's message, and both
                    // lists stay unchanged.
                    ToastUtil.show(getActivity(),msg);
                }
                @Override
                public String convert(JsonElement response) {
                    return response.toString();
                }
            });
    }

    /**
     * Shows a centred confirmation dialog of 270 by 170 dp and dims the activity window to half
     * alpha while the dialog is open. Cancelling only closes the dialog; confirming closes it and
     * calls onEndout.
     */
    public void onpopuEndout(String tid, int positions) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popu_send, null,false);
        DensityUtils densityUtils=new DensityUtils();
        int width=densityUtils.dip2px(getActivity(),270);
        densityUtils=new DensityUtils();
        int height=densityUtils.dip2px(getActivity(),170);
        PopupWindow popupwindow = new PopupWindow(contentView,width,height);
        popupwindow.setContentView(contentView);
        popupwindow.setAnimationStyle(R.style.PopupcularAnim);
        popupwindow.setOutsideTouchable(false);
        // lp is the same attributes object that the dismiss listener later changes back, so both
        // the dimming and the restore write to one instance.
        WindowManager.LayoutParams lp=getActivity().getWindow().getAttributes();
        lp.alpha=0.5f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
        LinearLayout lin_launch_cancle=contentView.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure=contentView.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title=contentView.findViewById(R.id.tx_send_title);
        TextView tx_lauch=contentView.findViewById(R.id.tx_lauch);
        TextView tx_determine=contentView.findViewById(R.id.tx_determine);
        TextView tx_cancel=contentView.findViewById(R.id.tx_cancel);
        tx_send_title.setText("结束接待");
        tx_lauch.setText("结束接待后，用户重新发起的会话将重新转接。确认结束？");
        tx_cancel.setText("等一下");
        tx_determine.setText("结束接待");
        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupwindow.dismiss();
            }
        });
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupwindow.dismiss();
                onEndout(tid, positions);
            }
        });
        // restore the window transparency when the popup closes
        popupwindow.setOnDismissListener(() -> {
            // Runs on every dismissal, whether the user cancelled or confirmed, so the window is
            // always restored to full alpha.
            lp.alpha=1.0f;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getActivity().getWindow().setAttributes(lp);
        });
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.activity_group_member,null);
        popupwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void processLogic() {

    }

    /**
     * On success, asks MainActivity to refresh its IM count and sets the title from the SDK's
     * total unread count, capped for display. For example, 150 unread gives 消息(99+), 5 gives
     * 消息(5), and 0 gives 消息. Failure shows the network-error panel.
     */
    private void onUserInfo(List<String> accountLists) {
        NIMClient.getService(UserService.class).fetchUserInfo(accountLists).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> userlist) {
                ((MainActivity)getActivity()).getImCount();
                int totalUnreadCount=NIMClient.getService(MsgService.class).getTotalUnreadCount();
                if (totalUnreadCount>0){
                    if (totalUnreadCount>99){
                        tx_imlist_title.setText("消息(99+)");
                    }else{
                        tx_imlist_title.setText("消息("+totalUnreadCount+")");
                    }
                }else{
                    tx_imlist_title.setText("消息");
                }
            }

            @Override
            public void onFailed(int i) {
                lin_nowork.setVisibility(View.VISIBLE);
                lin_no_content.setVisibility(View.GONE);
                recy_imlist.setVisibility(View.GONE);
            }

            @Override
            public void onException(Throwable throwable) {
                lin_nowork.setVisibility(View.VISIBLE);
                lin_no_content.setVisibility(View.GONE);
                recy_imlist.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens a chat with accId, using the first fetched user's name and avatar, so the fetch must
     * return at least one user. A failure or exception shows the customer-service-resting toast
     * instead.
     */
    private void onUserInfo(List<String> accountLists,String accId) {
        NIMClient.getService(UserService.class).fetchUserInfo(accountLists).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> userlist) {
                Intent intent=new Intent(getActivity(), ChatListActivity.class);
                intent.putExtra("accId",accId);
                intent.putExtra("name",userlist.get(0).getName());
                intent.putExtra("avatar",userlist.get(0).getAvatar());
                startActivity(intent);
            }

            @Override
            public void onFailed(int i) {
                ToastUtil.show(getActivity(),"客服已休息");
            }

            @Override
            public void onException(Throwable throwable) {
                ToastUtil.show(getActivity(),"客服已休息");
            }
        });
    }

    /**
     * Rebuilds the session list. It appends to recentContactLists, so callers clear both lists
     * first, as every caller here does, or entries would be duplicated.
     */
    private void onMessageList() {
        ((MainActivity)getActivity()).showloading();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int i, List<RecentContact> list, Throwable throwable) {
                if (i==ResponseCode.RES_SUCCESS){
                    Log.e("fdffd",list.size()+"       加载新消息");
                    List<RecentContact> toplist=new ArrayList<>();
                    for (int k = 0; k < list.size(); k++) {
                        // Sessions without a recent message id are skipped. Pinned sessions are
                        // collected separately and placed first, keeping their relative order. For
                        // example, A (pinned), B and C (pinned) become [A, C, B].
                        if (!list.get(k).getRecentMessageId().isEmpty()) {
                            if (NIMClient.getService(MsgService.class).isStickTopSession(list.get(k).getContactId(), list.get(k).getSessionType())){
                                toplist.add(list.get(k));
                            }else{
                               recentContactLists.add(list.get(k));
                            }
                        }
                    }
                    recentContactLists.addAll(0,toplist);
                    // With no sessions left, the loading indicator is dismissed at once and the
                    // empty panel shown. No team lookups or delayed refresh run.
                    if (recentContactLists.isEmpty()){
                        if (getActivity() != null) {
                            ((MainActivity)getActivity()).loadDiss();
                        }
                        lin_no_content.setVisibility(View.VISIBLE);
                        recy_imlist.setVisibility(View.GONE);
                        lin_nowork.setVisibility(View.GONE);
                    }else{
                        // Each session is checked as a team. Walking from the end means that a
                        // callback which removes its contact before the loop moves on does not
                        // shift the indexes still to be visited.
                        for (int j = recentContactLists.size()-1; j >=0; j--) {
                            RecentContact recentContact=recentContactLists.get(j);
                            NIMClient.getService(TeamService.class).searchTeam(recentContactLists.get(j).getContactId()).setCallback(new RequestCallback<Team>() {
                                @Override
                                public void onSuccess(Team team) {
                                    //Avatar
                                    String extServer=team.getExtServer();
                                    // extServer fields default to empty strings and a leader id of
                                    // 0. A parse failure or a missing key leaves the remaining
                                    // defaults, and a leader id of 0 then fails the check below.
                                    JSONObject jsonObj=null;
                                    String t="";
                                    String name="";
                                    String avatar="";
                                    int leaderId=0;
                                    try {
                                        jsonObj = new JSONObject(extServer);
                                        t=jsonObj.getString("t");
                                        name=jsonObj.getString("u");
                                        avatar=jsonObj.getString("i");
                                        leaderId=jsonObj.getInt("l_id");
                                    } catch (JSONException e) {

                                    }
                                    // A team is kept only if the user belongs to it, its "t" is
                                    // not "official" and its "l_id" is non-zero. Every other
                                    // session, and any lookup that fails or throws, is removed
                                    // from recentContactLists by object.
                                    if (team.isMyTeam() && !t.equals("official") && leaderId!=0){
                                        IMTeamBean bean=new IMTeamBean();
                                        // A null team icon or name blanks the field; otherwise the
                                        // values parsed from extServer are used, not the team's
                                        // own icon or name.
                                        if (team.getIcon()==null){
                                            bean.setAvatar("");
                                        }else{
                                            bean.setAvatar(avatar);
                                        }
                                        if (team.getName()==null){
                                            bean.setName("");
                                        }else{
                                            bean.setName(name);
                                        }
                                        if (team.getMessageNotifyType()==TeamMessageNotifyTypeEnum.All){
                                            bean.setIs_disturb(false);
                                        }else if(team.getMessageNotifyType()==TeamMessageNotifyTypeEnum.Mute){
                                            bean.setIs_disturb(true);
                                        }
                                        bean.setMemberNum(team.getMemberCount());
                                        bean.setType("2");
                                        bean.setUnread("1");
                                        // The bean's id comes from the team itself, which is what
                                        // the adapter uses to pair it with its session.
                                        bean.setId(team.getId());
                                        teamlist.add(bean);
                                    }else{
                                        recentContactLists.remove(recentContact);
                                    }
                                }

                                @Override
                                public void onFailed(int i) {
                                    recentContactLists.remove(recentContact);
                                }

                                @Override
                                public void onException(Throwable throwable) {
                                    recentContactLists.remove(recentContact);
                                }
                            });
                        }

                        Handler handler=new Handler();
                        // After 1100 ms the loading indicator is dismissed and the panel is chosen
                        // from whatever the team callbacks have left. An empty list shows the
                        // empty panel; otherwise both lists go to the adapter.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    ((MainActivity)getActivity()).loadDiss();
                                }
                                if (recentContactLists.isEmpty()){
                                    lin_no_content.setVisibility(View.VISIBLE);
                                    recy_imlist.setVisibility(View.GONE);
                                    lin_nowork.setVisibility(View.GONE);
                                }else{
                                    lin_no_content.setVisibility(View.GONE);
                                    lin_nowork.setVisibility(View.GONE);
                                    recy_imlist.setVisibility(View.VISIBLE);
                                    imMessageAdapter.updataList(recentContactLists,teamlist);
                                }
                            }
                        },1100);
                    }
                }else{
                    if (getActivity() != null) {
                        ((MainActivity)getActivity()).loadDiss();
                    }
                    // Any non-success result code from the recent-contact query shows the
                    // network-error panel. Tapping that panel retries through the lin_nowork
                    // handler.
                    lin_nowork.setVisibility(View.VISIBLE);
                    lin_no_content.setVisibility(View.GONE);
                    recy_imlist.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends the merchant's account id and reads "tid" from the response, then passes it to
     * onLinkUpOfficial. A response without "tid" throws JSONException, which is caught and
     * discarded, so the second request is never sent.
     */
    private void onTJConsult() {
        HashMap<String,Object> map=new HashMap<>();
        map.put("user_accid", KvDataUtil.GetSJaccid());
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.consultOfficial;
        builder.method = 2;
        builder.params = map;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String baseModel) {
                try {
                    JSONObject jsonObj = new JSONObject(baseModel);
                    String tid=jsonObj.getString("tid");
                    onLinkUpOfficial(tid);
                } catch (JSONException e) {
                }
            }
            @Override
            public void error(String msg, int status) {
                if (getActivity() != null) {
                    ((MainActivity)getActivity()).loadDiss();
                }
                // The same error handling appears in all five HTTP helpers. When a network is
                // present and connected, status 10101 or 401 shows the expired-login toast and
                // opens LoginActivity, and any other status shows the server's message. Without a
                // network, a generic network-error toast is shown.
                if (NetStateUtils.getAPNType(getActivity())!=0 && NetStateUtils.isNetworkConnected(getActivity())){
                    if (status==10101 || status==401){
                        ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }else{
                        ToastUtil.show(getActivity(),msg);
                    }
                }else{
                    ToastUtil.show(getActivity(),"网络异常，请稍后再试");
                }
            }
            @Override
            public String convert(JsonElement response) {
                return response.toString();
            }
        });
    }

    /**
     * Links the merchant to the official team tid. On a response that parses as JSON, it dismisses
     * the loading indicator and opens the team chat with a fixed display name.
     */
    private void onLinkUpOfficial(String tid){
        HashMap<String,Object> map=new HashMap<>();
        map.put("tid",tid);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.linkUpOfficial;
        builder.method = 2;
        builder.params = map;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String baseModel) {
                try {
                    JSONObject jsonObj = new JSONObject(baseModel);
                    //切换到队伍会话窗口
                    if (getActivity() != null) {
                        ((MainActivity)getActivity()).loadDiss();
                    }
                    Intent intent=new Intent(getActivity(), ChatListActivity.class);
                    intent.putExtra("accId",tid);
                    intent.putExtra("name","示例商城官方客服");
                    startActivity(intent);
                } catch (JSONException e) {
                }
            }
            @Override
            public void error(String msg, int status) {
                if (getActivity() != null) {
                    ((MainActivity)getActivity()).loadDiss();
                }
                if (NetStateUtils.getAPNType(getActivity())!=0 && NetStateUtils.isNetworkConnected(getActivity())){
                    if (status==10101 || status==401){
                        ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }else{
                        ToastUtil.show(getActivity(),msg);
                    }
                }else{
                    ToastUtil.show(getActivity(),"网络异常，请稍后再试");
                }
            }
            @Override
            public String convert(JsonElement response) {
                return response.toString();
            }
        });
    }

    /**
     * Loads the merchant's current customer-service state. "online" shows the online dot, label
     * and button; any other value shows the offline set. A response without online_state throws,
     * the exception is caught, and the UI is left as it was.
     */
    private void onkfUser(){
        HashMap<String,Object> map=new HashMap<>();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.kfUser;
        builder.method = 2;
        builder.params = map;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String baseModel) {
                try {
                    JSONObject jsonObj = new JSONObject(baseModel);
                    String online_state=jsonObj.getString("online_state");
                    if (online_state.equals("online")){
                        //在线
                        view_im.setBackgroundResource(R.drawable.im_round_view);
                        tx_im.setText("在线");
                        tx_button_online.setVisibility(View.VISIBLE);
                        tx_button_off.setVisibility(View.GONE);
                    }else{
                        //离线
                        view_im.setBackgroundResource(R.drawable.cancellation_next);
                        tx_im.setText("离线");
                        tx_button_online.setVisibility(View.GONE);
                        tx_button_off.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                }
            }
            @Override
            public void error(String msg, int status) {
                if (NetStateUtils.getAPNType(getActivity())!=0 && NetStateUtils.isNetworkConnected(getActivity())){
                    if (status==10101 || status==401){
                        ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }else{
                        ToastUtil.show(getActivity(),msg);
                    }
                }else{
                    ToastUtil.show(getActivity(),"网络异常，请稍后再试");
                }
            }
            @Override
            public String convert(JsonElement response) {
                return response.toString();
            }
        });
    }

    /**
     * On success, hides the state panel, resets isStateShow and switches every status view to
     * online. The online label set here is what the item-click and history handlers check before
     * acting.
     */
    private void ononline(){
        HashMap<String,Object> map=new HashMap<>();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.online;
        builder.method = 2;
        builder.params = map;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String baseModel) {
                isStateShow=false;
                rela_im_state.setVisibility(View.GONE);
                tx_button_online.setVisibility(View.VISIBLE);
                tx_button_off.setVisibility(View.GONE);
                view_im.setBackgroundResource(R.drawable.im_round_view);
                tx_im.setText("在线");
            }
            @Override
            public void error(String msg, int status) {
                if (NetStateUtils.getAPNType(getActivity())!=0 && NetStateUtils.isNetworkConnected(getActivity())){
                    if (status==10101 || status==401){
                        ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }else{
                        ToastUtil.show(getActivity(),msg);
                    }
                }else{
                    ToastUtil.show(getActivity(),"网络异常，请稍后再试");
                }
            }
            @Override
            public String convert(JsonElement response) {
                return response.toString();
            }
        });
    }

    /**
     * The offline counterpart of ononline. Once its label is shown, item clicks and the history
     * entry stop responding until the state returns to online.
     */
    private void onoffline(){
        HashMap<String,Object> map=new HashMap<>();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.offline;
        builder.method = 2;
        builder.params = map;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String baseModel) {
                isStateShow=false;
                rela_im_state.setVisibility(View.GONE);
                tx_button_online.setVisibility(View.GONE);
                tx_button_off.setVisibility(View.VISIBLE);
                view_im.setBackgroundResource(R.drawable.cancellation_next);
                tx_im.setText("离线");
            }
            @Override
            public void error(String msg, int status) {
                if (NetStateUtils.getAPNType(getActivity())!=0 && NetStateUtils.isNetworkConnected(getActivity())){
                    if (status==10101 || status==401){
                        ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }else{
                        ToastUtil.show(getActivity(),msg);
                    }
                }else{
                    ToastUtil.show(getActivity(),"网络异常，请稍后再试");
                }
            }
            @Override
            public String convert(JsonElement response) {
                return response.toString();
            }
        });
    }

    /**
     * The chat opens only after the SDK confirms that the unread count is cleared. A failure or
     * exception does nothing visible, so the tap appears to have no effect.
     */
    private void onClearUnreadCount(RecentContact currentRecentContact, IMTeamBean nimUserInfo) {
        NIMClient.getService(MsgService.class).clearUnreadCount(currentRecentContact.getContactId(),currentRecentContact.getSessionType()).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The name and avatar come from the session's paired bean, so a P2P contact
                // missing from the user cache opens with an empty name and avatar.
                Intent intent=new Intent(getActivity(), ChatListActivity.class);
                intent.putExtra("accId",currentRecentContact.getContactId());
                intent.putExtra("name",nimUserInfo.getName());
                intent.putExtra("avatar",nimUserInfo.getAvatar());
                startActivity(intent);
            }
            @Override
            public void onFailed(int code) {
            }
            @Override
            public void onException(Throwable exception) {
            }
        });
    }

}
