/*
 * Shows the message history of one team session, named by the "tid" extra, in a list, and lets the
 * user narrow it to one day or start a new conversation. On start, getAllHistoryList pages
 * backward from the current time, 100 messages at a time. Choosing a date clears the shared list
 * and sets dateSelected so that later pages of the full load are dropped, and getHistoryList then
 * pages forward through that day instead. Each page adds its messages to seachlist, fetches the
 * senders' profiles and attaches them, then either requests the next page or hands the whole list
 * to the adapter. The conversation button opens a confirm popup over a dimmed window, and
 * confirming asks the server before ChatListActivity opens.
 */
package com.fenlenor.shop.Yunxin;

import android.app.Activity;
import android.content.Intent;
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
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.fenlenor.shop.Aftersale.repair.ClickDispatcher;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.DismissDispatcher;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.selectTimeUtil;
import com.fenlenor.shop.Yunxin.adapter.HistoryListAdapter;
import com.fenlenor.shop.Yunxin.data.HistorySeachBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpRequest;
import app.listener.ChangeSampleClickListener;
import app.listener.ItemClickListener;
import com.google.gson.JsonElement;

public class HistoryRecordActivity extends Baseacivity {


    /**
     * Accumulates messages across every page of the current query and is shared by both loaders.
     * Only selectDate clears it, so each adapter update receives everything collected so far.
     */
    ArrayList<HistorySeachBean> seachlist = new ArrayList<>();
    /**
     * name and avatar are read only when type is "history"; otherwise they stay null and
     * onShoplinkUp passes them on as null extras. time caches the date label text when the picker
     * opens.
     */
    private String type, tid, name, avatar, time;
    RelativeLayout rela_record_time, rela_record_back;
    TextView tx_record_time, tx_his_conversation;
    RecyclerView recy_record;
    LinearLayout lin_no_content;
    private HistoryListAdapter madapter;
    /**
     * Set once a day is picked and never reset. After that, getAllHistoryList callbacks return at
     * once, so pages of the full load still in flight cannot add beans to the day's list.
     */
    private boolean dateSelected;

    @Override
    public int setLayout() {
        return R.layout.activity_his_record;
    }

    @Override
    public void initDatas() {
        rela_record_back=findViewById(R.id.rela_record_back);
        tx_his_conversation = findViewById(R.id.tx_his_conversation);
        rela_record_time = findViewById(R.id.rela_record_time);
        tx_record_time = findViewById(R.id.tx_record_time);
        recy_record = findViewById(R.id.recy_record);
        lin_no_content = findViewById(R.id.lin_no_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recy_record.setLayoutManager(layoutManager);
        recy_record.setHasFixedSize(true);
        recy_record.setNestedScrollingEnabled(false);
        madapter = new HistoryListAdapter(baseacivity);
        madapter.updataList(null);
        recy_record.setAdapter(madapter);
    }

    @Override
    public void processLogic() {
        Intent intent = getIntent();
        tid = intent.getStringExtra("tid");
        type = intent.getStringExtra("type");
        // Only the "history" entry shows the start-conversation button and supplies the name and
        // avatar later handed to ChatListActivity.
        if (type != null && type.equals("history")) {
            tx_his_conversation.setVisibility(View.VISIBLE);
            name=intent.getStringExtra("name");
            avatar=intent.getStringExtra("avatar");
        } else {
            tx_his_conversation.setVisibility(View.GONE);
        }
        // The first page is anchored at the current time, so the full load walks back from the
        // newest message.
        getAllHistoryList(System.currentTimeMillis());
        onClick();
    }

    private void onClick() {
        // Each listener class receives this activity and an int code; the static methods below are
        // the public entry points to the private handlers.
        rela_record_back.setOnClickListener(new ClickDispatcher(this, 19));
        tx_his_conversation.setOnClickListener(new ChangeSampleClickListener(this, 21));
        rela_record_time.setOnClickListener(new ItemClickListener(this, 21));
    }

    /**
     * Static forwarders that expose the private handlers to code outside this class; each passes
     * its argument straight through.
     */
    public static void invokeBackClick(HistoryRecordActivity receiver$0, View it) {

        receiver$0.onBackClick(it);

    }public static void applyDateSelection(HistoryRecordActivity receiver$0, String date) {

        receiver$0.selectDate( date);

    }
    public static void onTimePickerClick(HistoryRecordActivity receiver$0, View v) {

        receiver$0.showTimePicker(v);

    }
    public static void onStartConversationClick(HistoryRecordActivity receiver$0, View v) {

        receiver$0.startConversation(v);

    }
    public static void onPopupDismiss(HistoryRecordActivity receiver$0, WindowManager.LayoutParams params) {

        receiver$0.setWindowAlpha(params);

    }

    private void onBackClick(View v) {
        // RESULT_OK is set before finish so the calling screen receives it.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void startConversation(View v) {

        // Records a statistics event before the confirm popup opens. The conversation itself
        // starts only after the user confirms and the server agrees.
        StatisticsBase.insertData("聊天记录发起会话");
        onConversation();


    }
    private void selectDate( String date) {
        // Clearing happens first, so every page of the day query starts from an empty list. A
        // parse failure is swallowed by the empty catch, and no query runs.
        seachlist.clear();
        dateSelected = true;
        //传递开始和结束的时间，获取历史消息
        String d1 = date + " 24:00:00";
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        try {
            Date date0 = format.parse(date);
            // Parsing d1 relies on SimpleDateFormat being lenient by default, which rolls hour 24
            // over to midnight at the start of the next day. For a chosen day D, the range
            // therefore runs from D 00:00 up to D+1 00:00.
            Date date1 = format1.parse(d1);

            long time = date0.getTime();

            long time1 = date1.getTime();
            // An empty message stamped at the day's first millisecond serves as the anchor;
            // getHistoryList reads forward from it up to time1.
            IMMessage anchor = MessageBuilder.createEmptyMessage(tid, SessionTypeEnum.Team, time);
            getHistoryList(anchor, time1);
            // The label swaps 年 and 月 for dashes and drops 日, giving a year-month-day form. It is
            // set only after both parses succeed.
            tx_record_time.setText(date.replace("年", "-").replace("月", "-").replace("日", ""));
        } catch (ParseException e) {
        }
    }
    private void showTimePicker(View v) {
        StatisticsBase.insertData("查看聊天记录");
        // When the label has text, that text becomes the picker's starting value; when it is
        // empty, today's date in the same pattern is used instead.
        time = tx_record_time.getText().toString().trim();
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String dateString = simpleDateFormat.format(curDate);//获取当前时间
        String mes = "";
        selectTimeUtil util = new selectTimeUtil(baseacivity);
        if (!time.isEmpty()) {
            mes = time;
        } else {
            mes = dateString;
        }
        util.showDateDialog("选择时间", new boolean[]{true, true, true, false, false, false}, "yyyy年MM月dd日", mes);
        // The callback hands the picked string to applyDateSelection, and selectDate then parses
        // it with the same pattern given to the dialog.
        util.setOnTimeCallback(date -> applyDateSelection(HistoryRecordActivity.this, date));
    }

    private void setWindowAlpha(WindowManager.LayoutParams params) {
        // Restores full alpha after the popup closes, reversing the 0.5 set in onConversation.
        params.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    private void onShoplinkUp(String tid) {
        // Sends tid to the shoplinkUp endpoint with the shared headers to ask whether a new
        // conversation may start.
        HashMap<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.shoplinkUp;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
                    @Override
                    public void onSucess(String strResult) {
                        try {
                            JSONObject jsonObject = new JSONObject(strResult);
                            // Both keys are read before the check. A reply missing either one
                            // throws JSONException into the empty catch, and nothing is shown.
                            String shoplink = jsonObject.getString("link_state");
                            String erroer = jsonObject.getString("erroer");
                            // Only link_state "200" opens ChatListActivity with this team as accId
                            // and closes this screen with RESULT_OK. Any other value shows the
                            // server's erroer text.
                            if (shoplink.equals("200")) {
                                Intent intent = new Intent(baseacivity, ChatListActivity.class);
                                intent.putExtra("accId", tid);
                                intent.putExtra("name", name);
                                intent.putExtra("avatar", avatar);
                                startActivity(intent);
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.show(baseacivity, erroer);
                            }

                        } catch (JSONException e) {
                        }


                    }

                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void error(String error, int code) {
                        // Checks run in order. No network comes first. Codes 10101 and 401 come
                        // next: they show a re-login message and open LoginActivity without
                        // finishing this screen. Anything else shows the raw error text.
                        if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        } else if (code == 10101 || code == 401) {
                            ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                            Intent intent = new Intent(baseacivity, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(baseacivity, error);
                        }
                    }
                });
    }

    /**
     * 加载更多历史消息列表
     */
    public void getAllHistoryList(long time) {
        // 采用IMMessage类型的anchor作为查询的起点，可以根据锚点向前或向后查询消息
        IMMessage message = MessageBuilder.createEmptyMessage(tid, SessionTypeEnum.Team, time); // 定义一个IMMessage类型的锚点，并将时间设置为消息的发送时间
        // RequestCallbackWrapper routes success, failure and exceptions all into onResult. code
        // and exception are never read, so the branch depends only on whether result is null or
        // empty.
        NIMClient.getService(MsgService.class).pullMessageHistory(message, 100, true, false).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                // The guard is checked on every page, so the first page that arrives after a date
                // was picked ends the full load.
                if (dateSelected) {
                    return;
                }
                if (result != null && !result.isEmpty()) {
                    recy_record.setVisibility(View.VISIBLE);
                    lin_no_content.setVisibility(View.GONE);
                    ArrayList<String> nimusers = new ArrayList<>();
                    // Notification messages are skipped and add neither a sender nor a bean, yet
                    // the full-page check below still counts them in result.size(). For example, a
                    // page of 100 with 3 notifications adds 97 beans but still counts as full.
                    for (int i = 0; i < result.size(); i++) {
                        //存在历史聊天内容 然后匹配出用户信息
                        if (result.get(i).getMsgType() == MsgTypeEnum.notification) {
                            continue;
                        }
                        // nimusers can hold the same account many times, once per message from it.
                        nimusers.add(result.get(i).getFromAccount());
                        HistorySeachBean bean = new HistorySeachBean(null, result.get(i), false, tid);
                        seachlist.add(bean);
                    }
                    // Profiles are fetched for this page only, but the matching below walks the
                    // whole seachlist. Beans from earlier pages are therefore matched again
                    // against this page's profiles.
                    NIMClient.getService(UserService.class).fetchUserInfo(nimusers).setCallback(new RequestCallback<List<NimUserInfo>>() {
                        @Override
                        public void onSuccess(List<NimUserInfo> param) {
                            for (int i = 0; i < seachlist.size(); i++) {
                                // Every bean whose sender equals a returned profile's account gets
                                // that profile attached. A sender with no returned profile keeps
                                // whatever user info the bean already had.
                                for (NimUserInfo u : param) if (u.getAccount().equals(seachlist.get(i).getMessage().getFromAccount())) seachlist.get(i).setUserInfo(u);
                            }
                            // A full page starts the next page from the time of its 100th message.
                            // For example, 250 messages load as 100, 100 and 50, and the adapter
                            // is filled only after the short page. The next page and the adapter
                            // update both happen only in onSuccess, so a failed profile fetch
                            // stops loading and shows what was collected.
                            if (result.size() == 100) {
                                getAllHistoryList(result.get(99).getTime());
                            } else {
                                // 在这里处理查询到的历史消息列表
                                madapter.updataList(seachlist);
                            }

                        }

                        @Override
                        public void onFailed(int code) {
                            ToastUtil.show(baseacivity, "获取用户信息失败");
                            // On failure the collected list is still shown, and no further page is
                            // requested.
                            madapter.updataList(seachlist);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            ToastUtil.show(baseacivity, "获取用户信息失败");
                            madapter.updataList(seachlist);
                        }
                    });

                } else {
                    // Reached when a page comes back empty. If nothing was collected, the empty
                    // view shows; otherwise the list so far is shown. For example, 200 messages
                    // load as 100, then 100, then an empty third page, and this branch fills the
                    // adapter.
                    if (seachlist.isEmpty()) {
                        recy_record.setVisibility(View.GONE);
                        lin_no_content.setVisibility(View.VISIBLE);
                    } else {
                        madapter.updataList(seachlist);
                    }
                }

            }
        });
    }

    /**
     * Pages forward through one day and stops at end_time. Unlike getAllHistoryList, it keeps
     * notification messages and never checks dateSelected.
     */
    public void getHistoryList(IMMessage anchor, long end_time) {
        QueryDirectionEnum direction = QueryDirectionEnum.QUERY_NEW;
        // 查询类型，有三种：向前（时间戳从大到小）、向后（时间戳从小到大）、双向（无法保证绝对的时间戳顺序，只能保证每次查询所得结果时间顺序正确）
        NIMClient.getService(MsgService.class).pullMessageHistoryEx(anchor, end_time, 100, direction, false).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                if (result != null && !result.isEmpty()) {
                    recy_record.setVisibility(View.VISIBLE);
                    lin_no_content.setVisibility(View.GONE);
                    ArrayList<String> nimusers = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        //存在历史聊天内容 然后匹配出用户信息

                        nimusers.add(result.get(i).getFromAccount());
                        HistorySeachBean bean = new HistorySeachBean(null, result.get(i), false, tid);
                        seachlist.add(bean);
                    }
                    // Profile handling works as in getAllHistoryList: the whole seachlist is
                    // rematched, and a failed fetch shows what was collected.
                    NIMClient.getService(UserService.class).fetchUserInfo(nimusers).setCallback(new RequestCallback<List<NimUserInfo>>() {
                        @Override
                        public void onSuccess(List<NimUserInfo> param) {
                            for (int i = 0; i < seachlist.size(); i++) {
                                for (NimUserInfo u : param) if (u.getAccount().equals(seachlist.get(i).getMessage().getFromAccount())) seachlist.get(i).setUserInfo(u);
                            }
                            if (result.size() == 100) {
                                // The 100th message itself becomes the next anchor while end_time
                                // stays fixed. Paging continues until a page holds fewer than 100
                                // messages or comes back empty.
                                getHistoryList(result.get(99), end_time);
                            } else {
                                // 在这里处理查询到的历史消息列表
                                madapter.updataList(seachlist);
                            }

                        }

                        @Override
                        public void onFailed(int code) {
                            ToastUtil.show(baseacivity, "获取用户信息失败");
                            madapter.updataList(seachlist);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            ToastUtil.show(baseacivity, "获取用户信息失败");
                            madapter.updataList(seachlist);
                        }
                    });
                } else {
                    if (seachlist.isEmpty()) {
                        recy_record.setVisibility(View.GONE);
                        lin_no_content.setVisibility(View.VISIBLE);
                    } else {
                        madapter.updataList(seachlist);
                    }
                }

            }
        });
    }

    /**
     * Builds and shows a centred confirm popup over a dimmed window. The cancel button only
     * dismisses it, and the confirm button dismisses it and then asks the server.
     */
    public void onConversation() {

        View menuView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);

        // The size is fixed at 270 by 170 dp, converted to pixels for the current density.
        int popupWidth = DensityUtils.dip2px(baseacivity, 270);

        int popupHeight = DensityUtils.dip2px(baseacivity, 170);

        final PopupWindow popupWindow = new PopupWindow(menuView, popupWidth, popupHeight);

        popupWindow.setContentView(menuView);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);

        // 点击窗口外部时窗口不消失
        popupWindow.setOutsideTouchable(false);

        // The window's own attributes object is changed and reapplied, and the same object is
        // later given to the dismiss listener.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 当弹出pop时背景半透明
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        LinearLayout mypop_group_cancle = menuView.findViewById(R.id.lin_launch_cancle);
        LinearLayout mypop_group_sure = menuView.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title = menuView.findViewById(R.id.tx_send_title);
        TextView tx_lauch = menuView.findViewById(R.id.tx_lauch);
        TextView tx_determine = menuView.findViewById(R.id.tx_determine);
        TextView tx_cancel = menuView.findViewById(R.id.tx_cancel);
        // Title, message and both button labels are set in code rather than taken from the layout.
        tx_send_title.setText("发起会话");
        tx_lauch.setText("您要重新发起会话吗？发起后您可以主动联系客户或商家");
        tx_cancel.setText("等一下");
        tx_determine.setText("发起会话");
        mypop_group_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        mypop_group_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing first fires the dismiss listener, so the window is back to normal
                // before the server request and any finish.
                popupWindow.dismiss();
                onShoplinkUp(tid);


            }
        });

        // 设置窗口消失的监听事件
        popupWindow.setOnDismissListener(new DismissDispatcher(this, params, 14));

        // Anchoring to the decor view centres the popup over the whole window.
        View rootView = getWindow().getDecorView();
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

    }

}
