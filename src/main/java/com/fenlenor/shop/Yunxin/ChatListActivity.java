/*
 * Runs one team chat session on the NIM client. It loads paged history, listens for incoming,
 * revoked, read-receipt and typing events, and sends text, emoji, voice, image, video, file and
 * custom card messages into the team whose id arrives as the accId extra. Every display row lives
 * in mData with the newest at index 0, and ChatListAdapter draws it in a reversed layout so index
 * 0 sits at the bottom; addMessageList builds most of the rows and time bubbles. Outgoing messages
 * pass through sendMessage, which reads the team's server extension and may call a backend link
 * endpoint before Message_Send hands the message to MsgService. The shop type stored under
 * SHOPTYPE and the extension field t decide which panels, menus and send paths apply, and
 * initDatas must read the extras before initView builds the adapter.
 */
package com.fenlenor.shop.Yunxin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.fenlenor.shop.Aftersale.ObjectDismissRouterOne;
import com.fenlenor.shop.Aftersale.ObjectDismissRouterTwo;
import com.fenlenor.shop.Aftersale.repair.data.Utils_Json;
import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Business.ClickDispatchListener;
import com.fenlenor.shop.Business.PopupClickListener;
import com.fenlenor.shop.Business.PopupOrderClickListener;
import com.fenlenor.shop.Customized.MultiActionClickListener;
import com.fenlenor.shop.Customized.SmartPriceClickListener;
import com.fenlenor.shop.Home.Bean.YXUserBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Im.BadgeNumberManager;
import com.fenlenor.shop.Im.bean.IMOrderBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Yunxin.adapter.ChatListAdapter;
import com.fenlenor.shop.Yunxin.adapter.ChatListEmojiAdapter;
import com.fenlenor.shop.Yunxin.adapter.KfSwitchAdapter;
import com.fenlenor.shop.Yunxin.adapter.OneCategoryAdapter;
import com.fenlenor.shop.Yunxin.adapter.TwoCategoryAdapter;
import com.fenlenor.shop.Yunxin.data.ChatData;
import com.fenlenor.shop.Yunxin.data.KfListBean;
import com.fenlenor.shop.Yunxin.data.MessageCustomOrderInfo;
import com.fenlenor.shop.Yunxin.data.MessageCustomSkuInfo;
import com.fenlenor.shop.Yunxin.data.MessageCustomWithdrawInfo;
import com.fenlenor.shop.Yunxin.data.MessageSendTjinfo;
import com.fenlenor.shop.Yunxin.data.OneCateBean;
import com.fenlenor.shop.Yunxin.util.ChatUtil;
import com.fenlenor.shop.Yunxin.util.EmojiModel;
import com.fenlenor.shop.Yunxin.util.EmojiUtils;
import com.fenlenor.shop.Yunxin.util.FileUtils;
import com.fenlenor.shop.Yunxin.util.ImUtils;
import com.fenlenor.shop.Yunxin.util.OnSoftKeyBoardChangeListener;
import com.fenlenor.shop.Yunxin.util.SoftKeyBoardListener;
import com.fenlenor.shop.Yunxin.util.SpannableUtils;
import com.fenlenor.shop.Yunxin.util.TimerService;
import com.fenlenor.shop.Yunxin.util.VideoUtils;
import com.fenlenor.shop.Yunxin.util.WrapContentLinearLayoutManager;
import com.fenlenor.shop.Yunxin.util.bottom_menu.BottomMenuFragment;
import com.fenlenor.shop.Yunxin.util.bottom_menu.MenuItem;
import com.fenlenor.shop.Yunxin.util.bottom_menu.MenuItemOnClickListener;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.luck.picture.lib.config.SelectMimeType;

import com.hjq.permissions.OnPermissionCallback;

import com.hjq.permissions.XXPermissions;

import app.net.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;







import com.google.gson.JsonElement;

public class ChatListActivity extends Baseacivity {

    /**
     * Rows shown by mAdapter, newest first: index 0 is the latest message and the last index holds
     * the oldest loaded entry, which getChatList uses as its paging anchor. Message rows, time
     * bubbles (type 0) and notice rows (type 201) all share this one list.
     */
    private ArrayList<ChatData> mData;
    private ChatListAdapter mAdapter;

    /**
     * Team id from the accId extra; it serves as the session id for every message, notification
     * and team query here, so addMessageList and the observers compare incoming session ids
     * against it.
     */
    private String accId = "";// 会话id
    private String name = "";// 会话名称
    private String avatar = "";// 会话头像
    /**
     * Only the value "payload" is acted on, in doLogin, where it triggers a badge update.
     */
    private String source;// 消息来源
    /**
     * Created in initAudio and released in onDestroy; the press-to-talk touch handler starts and
     * completes recordings on it.
     */
    AudioRecorder recorder;

    private RelativeLayout mFinish;
    private TextView mTvTitle;
    private LinearLayout mDeleteLinear;
    private Button mDeleteCancel;
    private EditText mEditText;
    private ImageView mImageEmj;
    private ImageView mImageAdd;
    private RelativeLayout relaMore;
    private ImageView imaMore;
    private ImageView mImageShowAudio;
    private Button mButPressSpeak;
    private LinearLayout bottomVoice;
    private ImageView mImageBottomVoiceClose;
    private TextView mTvBottomVoice;
    private ImageView mImageMicrophone;
    private TextView mTvMicrophone;
    private RelativeLayout mEmojiRl;
    private RelativeLayout mEmojiRlDelete;
    private RelativeLayout mEmojiRlSend;
    private LinearLayout mLinearAdd;
    private LinearLayout mLinearAddTwo;
    private LinearLayout mLinearAddImage;
    private LinearLayout mLinearAddCamera;
    private LinearLayout mLinearAddFile;
    private LinearLayout mLinearShopping;

    private LinearLayout mMerchandiseLinear;
    private ImageView mMerchandiseFinish;
    private ImageView mMerchandiseImage;
    private TextView mMerchandiseName;
    private TextView mMerchandisePrice;
    private Button mMerchandiseSend;

    private LinearLayout mOrderLinear;
    private ImageView mOrderFinish;
    private ImageView mOrderImage;
    private TextView mOrderName;
    private TextView mOrderPrice;
    private TextView mOrderPriceHead;
    private TextView mOrderState;
    private TextView mOrderNumber;
    private TextView mOrderTime;
    private Button mOrderSend;
    private LinearLayout mLinearSwitch;

    private RecyclerView mRecycler;
    private RecyclerView mRecyclerEmj;
    /**
     * Set by showCamera just before the camera is launched and read back in onActivityResult for
     * REQUEST_CODE_CAPTURE, so it must survive until the camera returns.
     */
    private String mFilePath;
    private ChatListEmojiAdapter mAdapterEmoji;


    /**
     * Static forwarders like this one let code outside the class that holds the activity reach the
     * private handler of the same name; each passes its arguments on and does nothing else.
     */
    public static void onMenuClick(ChatListActivity chatListActivity, View view) {
        chatListActivity.onMenuClick(view);
    }

    //拍照、拍视频菜单
    private void initBottom() {
        // Builds a two-item bottom menu on every call. Both items run the same camera permission
        // flow: the first ends in showCamera, the second launches the system video recorder.
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        ArrayList<MenuItem> menuItems = new ArrayList<>();
        MenuItem cameraItem = new MenuItem();
        cameraItem.setText("拍照");
        cameraItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, cameraItem) {
            @Override
            public void onClickMenuItem(View v, MenuItem cameraItem) {
                // The tap proceeds only when IsClickUtils.ischeck() returns true. The explanation
                // banner from TopWindowUtils is dismissed in both the granted and denied
                // callbacks, so it never outlives the request.
                if (IsClickUtils.ischeck()) {
                    TopWindowUtils.show(ChatListActivity.this, "相机权限使用说明:", "示例商城需要申请相机、用于拍摄图片。拒绝或取消授权不影响使用其他服务");
                    XXPermissions permissionRequest = XXPermissions.with(ChatListActivity.this);
                    permissionRequest.permission(android.Manifest.permission.CAMERA);
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> grantedPermissions, boolean all) {
                            showCamera();
                            TopWindowUtils.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions, boolean never) {
                            ToastUtil.show(ChatListActivity.this, "权限获取失败");
                            TopWindowUtils.dismiss();
                        }
                    });
                }

            }
        });
        menuItems.add(cameraItem);
        MenuItem textMessageItem = new MenuItem();
        textMessageItem.setText("拍视频");
        textMessageItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, textMessageItem) {
            @Override
            public void onClickMenuItem(View v, MenuItem textMessageItem) {

                if (IsClickUtils.ischeck()) {
                    TopWindowUtils.show(ChatListActivity.this, "相机权限使用说明:", "示例商城需要申请相机、用于拍摄视频。拒绝或取消授权不影响使用其他服务");
                    XXPermissions permissionRequest = XXPermissions.with(ChatListActivity.this);
                    permissionRequest.permission(android.Manifest.permission.CAMERA);
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> grantedPermissions, boolean all) {
                            Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // The size limit is 100 * 1024 * 1024 = 104,857,600 bytes. The
                            // recording returns to onActivityResult under REQUEST_CODE_VIDEO,
                            // where the returned Uri is turned into a file path.
                            i.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 100 * 1024 * 1024L);//不大于100M
                            i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//1：高质量    0：低质量
                            startActivityForResult(i, REQUEST_CODE_VIDEO);
                            TopWindowUtils.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions, boolean never) {
                            ToastUtil.show(ChatListActivity.this, "权限获取失败");
                            TopWindowUtils.dismiss();
                        }
                    });
                }
            }
        });
        menuItems.add(textMessageItem);
        bottomMenuFragment.setMenuItems(menuItems);
        bottomMenuFragment.show(getFragmentManager(), "BottomMenuFragment");
    }


    public static void onVoiceSwitchClick(ChatListActivity chatListActivity, View view) {
        chatListActivity.onVoiceSwitchClick(view);
    }


    /**
     * Gap in milliseconds, 1000 * 60 * 5 = 300,000 (five minutes), above which addMessageList adds
     * a time bubble between two neighbouring messages.
     */
    private static final long MIN_10 = 1000 * 60 * 5L;//5分钟

    public static void onFileSelectClick(ChatListActivity chatListActivity, View view) {
        chatListActivity.onFileSelectClick(view);
    }

    public static void dismissSwitchPopup(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
    }

    public static void dismissShoppingPopup(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
    }

    public static void exitChat(ChatListActivity chatListActivity, View view) {
        chatListActivity.exitChat(view);
    }

    public static void insertEmoji(ChatListActivity chatListActivity, EmojiModel emojiModel) {
        chatListActivity.insertEmoji(emojiModel);
    }

    /**
     * Set true on ACTION_DOWN and then kept by checkCancel: true while the finger stays below the
     * bottom edge of the cancel icon, false once it moves above it. ACTION_UP and ACTION_CANCEL
     * pass its inverse to completeRecord.
     */
    private boolean mVoiceClose = false;

    /*     * 隐藏软键盘     */
    private void hideSoftInputFromWindow() {
        // The edit text's window token names the window whose keyboard is closed; flag 0 adds no
        // extra hide conditions.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /*     * 发送文字     */
    private void sendTextMessage() {
        // The trimmed text is checked, so input made only of spaces gets the empty-message toast.
        // Otherwise the trimmed text is sent and the field is cleared at once, before the
        // asynchronous send finishes.
        String text = mEditText.getText().toString().trim();
        if (text.equals("")) {
            ToastUtil.show(ChatListActivity.this, "不能发送空白消息");
        } else {
            sendMessage(MessageBuilder.createTextMessage(accId, SessionTypeEnum.Team, text));
            mEditText.setText("");
        }
    }

    /*     * 发送语音     */
    private void initAudio() {
        // Only the success and max-time callbacks act; ready, start, fail and cancel are empty, so
        // the panel and prompts are driven by the touch handler.
        IAudioRecordCallback iAudioRecordCallback = new IAudioRecordCallback() {
            @Override
            public void onRecordReady() {

            }

            @Override
            public void onRecordStart(File audioFile, RecordType recordType) {

            }

            @Override
            public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
                // audioLength is in milliseconds: an 800 ms clip is rejected with a toast, while a
                // 1,200 ms clip becomes an audio message to the team through sendMessage.
                if (audioLength < 1000) {
                    ToastUtil.show(ChatListActivity.this, "录制时间过短");
                } else {
                    // 创建音频消息
                    IMMessage audioMessage = MessageBuilder.createAudioMessage(accId, SessionTypeEnum.Team, audioFile, audioLength);
                    sendMessage(audioMessage);
                }
            }

            @Override
            public void onRecordFail() {

            }

            @Override
            public void onRecordCancel() {

            }

            @Override
            public void onRecordReachedMaxTime(int i) {
                // Ends the recording once the limit given to the constructor is reached and hides
                // the recording panel, since the finger may still be on the button.
                recorder.handleEndRecord(true, i);//到达指定时长 结束录音
                bottomVoice.setVisibility(View.GONE);//结束录音 关闭选项界面
            }
        };
        // AAC recording with 60 passed as the maximum duration; reaching it fires
        // onRecordReachedMaxTime above.
        recorder = new AudioRecorder(this, RecordType.AAC, 60, iAudioRecordCallback);
    }

    private static final int READ_REQUEST_CODE = 4;
    private static final int REQUEST_CODE_CAPTURE = 2;
    private static final int REQUEST_CODE_VIDEO = 3;

    /*     * 拍照     */
    private void showCamera() {
        //创建用于保存图片的文件
        File dir = new File(getInnerSDCardPath(), "Pictures");
        // mkdir creates only the last level; its parent is the app directory returned by
        // getInnerSDCardPath.
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The name is IMG_ plus the current milliseconds, so each shot gets a new path; the path
        // is kept in mFilePath for onActivityResult.
        mFilePath = dir.getAbsolutePath() + "/IMG_" + System.currentTimeMillis() + ".jpg";
        //启动系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //寻找指定 Uri 对应的content provider并为其获取访问权限
            Uri contentUri = FileProvider.getUriForFile(
                    this,
                    "com.fenlenor.shop.fileprovider",
                    new File(mFilePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mFilePath)));
        }
        startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    }

    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1;


    /**
     * Launcher for screens whose result codes 10 and 11 are handled by onRegisterResult; it is
     * created in initResult and used by the settings button and the recommend popup.
     */
    private ActivityResultLauncher<Intent> registerResult;
    /**
     * The team extension's l_id, captured by initView's team search for shop type "1" only, and
     * passed to onTransfer as link_id; it stays 0 otherwise.
     */
    private int l_linid;

    /**
     * Shop type read from the SHOPTYPE entry; "1" and "2" change the menus and the send path, and
     * the value stays empty when nothing is stored.
     */
    private String egoutype = "";

    /**
     * kflist and kfselectlist stay index-aligned: onkfUserList fills both and puts a placeholder
     * at index 0 in each, and a tap in the switch popup leaves exactly one flag true.
     */
    private ArrayList<KfListBean> kflist = new ArrayList<>();
    private ArrayList<Boolean> kfselectlist = new ArrayList<>();
    /**
     * Filled in parallel by onshopSpuList: entry i of oneCatelist, oneCateSelectlist and
     * twoCatelist (the JSON text of that category's spu array) describe the same category.
     */
    private ArrayList<Boolean> oneCateSelectlist = new ArrayList<>();
    private ArrayList<OneCateBean> oneCatelist = new ArrayList<>();
    private ArrayList<String> twoCatelist = new ArrayList<>();
    /**
     * -1 means no row is chosen in the switch popup, which makes onSwitchCommitClick ignore the
     * commit; 0 is the placeholder row that sends the official-service card.
     */
    private int kf_position = -1;
    /**
     * Category shown in the recommend popup's grid; the shopping button resets it to 0 each time
     * the popup opens.
     */
    private int cate_position = 0;
    /**
     * True while the last history page came back full (20 messages), which lets the scroll
     * listener ask for the next older page.
     */
    private boolean messageHistoryScrolled = true;

    public static void onDeleteMessagesClick(ChatListActivity chatListActivity, View view) {
        chatListActivity.onDeleteMessagesClick(view);
    }

    public static void onKfListClick(ChatListActivity chatListActivity, View view) {
        chatListActivity.onKfListClick(view);
    }

    public static void onAddClick(ChatListActivity chatListActivity, View view) {
        chatListActivity.onAddClick(view);
    }

    /**
     * Value of the team extension's t field; "official" changes the settings target, the
     * plus-panel rows and the link step in sendMessage. Written by initView's team search and
     * again by sendMessage.
     */
    private String TJType = "";

    public static void onImageSelectClick(ChatListActivity chatListActivity, View view) {
        chatListActivity.onImageSelectClick(view);
    }

    public static void onDeleteCancelClick(ChatListActivity chatListActivity, View view) {
        chatListActivity.onDeleteCancelClick(view);
    }

    public static void onSendClick(ChatListActivity chatListActivity, View view) {
        chatListActivity.onSendClick(view);
    }

    public static void onEmojiClick(ChatListActivity chatListActivity, View view) {
        chatListActivity.onEmojiClick(view);
    }

    public static void onEmojiDeleteClick(ChatListActivity chatListActivity, View view) {
        chatListActivity.onEmojiDeleteClick(view);
    }


    public static void onSwitchCommitClick(ChatListActivity chatListActivity, PopupWindow popupWindow, View v) {
        chatListActivity.onSwitchCommitClick(popupWindow, v);
    }

    public static void restoreShoppingAlpha(ChatListActivity chatListActivity, WindowManager.LayoutParams attributes) {
        chatListActivity.restoreShoppingAlpha(attributes);
    }

    public static void restoreSwitchAlpha(ChatListActivity chatListActivity, WindowManager.LayoutParams attributes) {
        chatListActivity.restoreSwitchAlpha(attributes);
    }

    public static void onRegisterResult(ChatListActivity chatListActivity, ActivityResult result) {
        chatListActivity.onRegisterResult(result);
    }

    public static void onMerchandiseCloseClick(ChatListActivity chatListActivity, View view) {
        chatListActivity.onMerchandiseCloseClick(view);
    }

    public static void onMerchandiseSendClick(ChatListActivity chatListActivity, MessageCustomSkuInfo.Params params, View view) {
        chatListActivity.onMerchandiseSendClick(params, view);
    }

    public static void onOrderSendClick(ChatListActivity chatListActivity, String customType, IMOrderBean imOrderBean, View view) {
        chatListActivity.onOrderSendClick(customType, imOrderBean, view);
    }

    public static void onOrderCloseClick(ChatListActivity chatListActivity, View view) {
        chatListActivity.onOrderCloseClick(view);
    }


    /**
     * 初始化View
     */
    private void initView() {
        mFinish = findViewById(R.id.activity_chat_list_finish);
        mTvTitle = findViewById(R.id.activity_chat_list_title);
        mEditText = findViewById(R.id.activity_chat_list_edit);
        mImageEmj = findViewById(R.id.activity_chat_list_emj);
        mImageAdd = findViewById(R.id.activity_chat_list_add);
        relaMore = findViewById(R.id.rela_chat_list_more);
        imaMore = findViewById(R.id.ima_chat_list_more);
        mImageShowAudio = findViewById(R.id.activity_chat_list_icon_audio);
        mButPressSpeak = findViewById(R.id.activity_chat_list_press_speak);
        bottomVoice = findViewById(R.id.activity_chat_list_bottom_voice);
        mImageBottomVoiceClose = findViewById(R.id.activity_chat_list_bottom_voice_close);
        mTvBottomVoice = findViewById(R.id.activity_chat_list_bottom_voice_tv);
        mImageMicrophone = findViewById(R.id.activity_chat_list_microphone);
        mTvMicrophone = findViewById(R.id.activity_chat_list_microphone_tv);
        mRecyclerEmj = findViewById(R.id.activity_chat_list_emoji_rl_recycler);
        mEmojiRl = findViewById(R.id.activity_chat_list_emoji_rl);
        mEmojiRlDelete = findViewById(R.id.activity_chat_list_emoji_rl_delete);
        mEmojiRlSend = findViewById(R.id.activity_chat_list_emoji_rl_send);
        mLinearAdd = findViewById(R.id.activity_chat_list_icon_add);
        mLinearAddImage = findViewById(R.id.activity_chat_list_icon_add_image);
        mLinearAddCamera = findViewById(R.id.activity_chat_list_icon_add_camera);
        mLinearAddFile = findViewById(R.id.activity_chat_list_icon_add_file);
        mMerchandiseLinear = findViewById(R.id.activity_chat_list_send_merchandise_linear);
        mMerchandiseImage = findViewById(R.id.activity_chat_list_send_merchandise_image);
        mMerchandiseName = findViewById(R.id.activity_chat_list_send_merchandise_name);
        mMerchandiseFinish = findViewById(R.id.activity_chat_list_send_merchandise_finish);
        mMerchandisePrice = findViewById(R.id.activity_chat_list_send_merchandise_price);
        mMerchandiseSend = findViewById(R.id.activity_chat_list_send_merchandise_send);
        mOrderLinear = findViewById(R.id.activity_chat_list_send_order_linear);
        mOrderImage = findViewById(R.id.activity_chat_list_send_order_image);
        mOrderName = findViewById(R.id.activity_chat_list_send_order_name);
        mOrderFinish = findViewById(R.id.activity_chat_list_send_order_finish);
        mOrderPrice = findViewById(R.id.activity_chat_list_send_order_price);
        mOrderPriceHead = findViewById(R.id.activity_chat_list_send_order_price_head);
        mOrderState = findViewById(R.id.activity_chat_list_send_order_state);
        mOrderNumber = findViewById(R.id.activity_chat_list_send_order_number);
        mOrderTime = findViewById(R.id.activity_chat_list_send_order_time);
        mOrderSend = findViewById(R.id.activity_chat_list_send_order_send);
        mDeleteCancel = findViewById(R.id.activity_chat_list_delete_cancel);
        mDeleteLinear = findViewById(R.id.activity_chat_list_delete_linear);
        mLinearAddTwo = findViewById(R.id.activity_chat_list_icon_add_two);
        mLinearSwitch = findViewById(R.id.activity_chat_list_icon_add_switch);
        mLinearShopping = findViewById(R.id.activity_chat_list_icon_add_shopping);
        // Seven emoji per row; the adapter shows EmojiUtils.emojiModelList.
        mRecyclerEmj.setLayoutManager(new GridLayoutManager(ChatListActivity.this, 7));
        mAdapterEmoji = new ChatListEmojiAdapter(ChatListActivity.this);
        mAdapterEmoji.upDataList(EmojiUtils.emojiModelList);
        mRecyclerEmj.setAdapter(mAdapterEmoji);

        mRecycler = findViewById(R.id.activity_chat_list_recycler);

        //判断店铺类型，未保存时不赋值
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
            if (egoutype.equals("1")) {
                //判断是否是官方客服
                TimerService.getInstance().addKey(accId);

                // searchTeam resolves asynchronously, so TJType and l_linid hold their defaults
                // until the callback runs. If the extension fails to parse, TJTypep stays empty
                // and onshopSpuList runs, because any value other than "official" loads the
                // recommendation categories.
                NIMClient.getService(TeamService.class).searchTeam(accId).setCallback(new RequestCallback<Team>() {
                    @Override
                    public void onSuccess(Team team) {
                        String p1 = team.getExtServer();//服务器扩展
                        String TJTypep = "";
                        Log.e("dfsfdf", p1);
                        try {
                            JSONObject ext = new JSONObject(p1);
                            TJTypep = ext.getString("t");
                            l_linid = ext.getInt("l_id");
                        } catch (JSONException e) {
                        }
                        TJType = TJTypep;
                        if (!TJType.equals("official")) {
                            onshopSpuList();
                        }
                    }

                    @Override
                    public void onFailed(int i) {
                    }

                    @Override
                    public void onException(Throwable throwable) {
                    }
                });
            } else if (!egoutype.equals("2")) {
                egoutype.equals("3");
            }
        }

        // Reverse layout puts index 0 of mData at the bottom, and stacking from the end keeps
        // short lists pinned there; scrollToPosition(0) therefore jumps to the newest message.
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(ChatListActivity.this, RecyclerView.VERTICAL, false);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        mRecycler.setLayoutManager(layoutManager);
        // The adapter receives the peer name and avatar, the user's own head image from tjhdshop,
        // the team id and the shop type, so accId, name, avatar and egoutype must be set before
        // this line.
        mAdapter = new ChatListAdapter(ChatListActivity.this, avatar, name, MyApplication.tjhdshop.getString("head", ""), accId, egoutype);
        // The adapter is handed this same list object, so later in-place edits of mData, followed
        // by notify calls, are what update the screen.
        mData = new ArrayList<>();
        mAdapter.upDataList(mData);
        mRecycler.setAdapter(mAdapter);
    }


    /**
     * Setup runs in a fixed order: extras first, since initView and the adapter read them; then
     * the optional auto-sent text, the first history page, recorder, observers, product or order
     * preview, and last the result launcher.
     */
    @Override
    public void initDatas() {
        Intent intent = getIntent();
        // accId must be supplied, because addMessageList and the observers compare against it and
        // every message is addressed to it.
        accId = intent.getStringExtra("accId");
        name = intent.getStringExtra("name");
        avatar = intent.getStringExtra("avatar");
        source = intent.getStringExtra("source");

        /**
         * 初始化View
         */
        initView();
        mTvTitle.setText(name);

        /**
         * 自动发送消息
         */
        String messageCard = intent.getStringExtra("message_card");
        // message_card holds text sent once when the screen opens, as onConsult supplies when it
        // hands a message to a new chat; it goes through sendMessage, so the link checks there
        // apply.
        if (messageCard != null && !messageCard.isEmpty()) {
            IMMessage message = MessageBuilder.createTextMessage(accId, SessionTypeEnum.Team, messageCard);
            sendMessage(message);
        }

        /**
         * 获取历史会话
         */
        getChatList(true);

        /**
         * 初始化语音
         */
        initAudio();

        /**
         * 获取消息
         */
        initObserveMessage();

        /**
         * 商品派发
         */
        String customType = intent.getStringExtra("custom_type");
        // custom_type picks the preview bar: "sku" shows the product bar, the two order types show
        // the order bar, and params carries the JSON each init method parses with Gson.
        if (customType != null) {
            if (customType.equals("sku")) {
                initMerchandise(intent.getStringExtra("params"));
            } else if (customType.equals("mall_order") || customType.equals("customized_order")) {
                initOrder(intent.getStringExtra("params"), customType);
            }
        }

        /**
         * 注册返回
         */
        initResult();
    }

    /*     * 注册页面返回结果     */
    private void initResult() {
        // registerForActivityResult must be called before the activity reaches the STARTED state,
        // so it belongs to setup rather than to a click handler.
        registerResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onRegisterResult(this, result));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_chat_list;
    }

    /**
     * Wires every listener; it uses mAdapter, mAdapterEmoji and the views, so it must run after
     * initDatas has built them.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void processLogic() {
        /**
         * 列表滑动收起
         */
        mRecycler.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
                // Only ACTION_DOWN is inspected and the super result is returned, so touches still
                // reach the list; tapping the history closes the keyboard and panels and resets
                // the plus icon's 45 degree rotation.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    hideSoftInputFromWindow();
                    mEmojiRl.setVisibility(View.GONE);
                    mLinearAdd.setVisibility(View.GONE);
                    mLinearAddTwo.setVisibility(View.GONE);
                    mLinearShopping.setVisibility(View.GONE);
                    mImageAdd.setRotation(0);
                }
                return super.onInterceptTouchEvent(recyclerView, motionEvent);
            }
        });

        relaMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shop type "1" with an official team opens HistoryRecordActivity in settings mode
                // without a result; every other case opens GroupMemberActivity through
                // registerResult, so it can answer with result code 10 or 11.
                if (egoutype.equals("1")) {
                    if (TJType.equals("official")) {
                        Intent intent = new Intent(baseacivity, HistoryRecordActivity.class);
                        intent.putExtra("type", "setting");
                        intent.putExtra("tid", accId);
                        startActivity(intent);
                    } else {
                        StatisticsBase.insertData("设置");
                        Intent intent = new Intent(baseacivity, GroupMemberActivity.class);
                        intent.putExtra("account", accId);
                        registerResult.launch(intent);
                    }
                } else {
                    StatisticsBase.insertData("设置");
                    Intent intent = new Intent(baseacivity, GroupMemberActivity.class);
                    intent.putExtra("account", accId);
                    registerResult.launch(intent);
                }
            }
        });
        /**
         * 聊天记录长按点击
         */
        mAdapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
            @Override
            public void onMultipleChoicesClick() {
                // Long-press multi-select shows the delete bar and cancel button and hides the
                // more icon; onDeleteMessagesClick and onDeleteCancelClick reverse this.
                mDeleteLinear.setVisibility(View.VISIBLE);
                mDeleteCancel.setVisibility(View.VISIBLE);
                imaMore.setVisibility(View.GONE);
            }

            @Override
            public void onRevokeClick() {
                // Sends a custom message with custom_type "revoke"; addMessageList renders such
                // messages as a one-line notice row of type 201.
                MessageCustomWithdrawInfo messageBean = new MessageCustomWithdrawInfo("revoke");
                IMMessage withdra = MessageBuilder.createCustomMessage(accId, SessionTypeEnum.Team, messageBean);
                sendMessage(withdra);
            }
        });


        /**
         * 多选删除
         */
        mDeleteLinear.setOnClickListener(new ChatListClickListener(this, 0));

        /**
         * 多选取消
         */
        mDeleteCancel.setOnClickListener(new ChatListPairOtherClickListener(this, 0));


        /**
         * 软键盘监听
         */
        SoftKeyBoardListener.setListener(this, new OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide() {
                // Empty content tells the peer's custom-notification observer to show the chat
                // name again in place of the typing text.
                sendTyping("");
            }

            @Override
            public void keyBoardShow() {
                mEmojiRl.setVisibility(View.GONE);
                mLinearAdd.setVisibility(View.GONE);
                mLinearAddTwo.setVisibility(View.GONE);
                mLinearShopping.setVisibility(View.GONE);
                mImageAdd.setRotation(0);
                // Showing the keyboard closes the other panels, announces typing to online team
                // members and jumps to the newest message when the list is not empty.
                sendTyping("正在输入...");
                if (mData.size() != 0) {
                    mRecycler.scrollToPosition(0);
                }
            }
        });

        /**
         * 发送消息
         */
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is consumed; other actions fall through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendTextMessage();
                    return true;
                }
                return false;
            }
        });

        /**
         * 显示表情包
         */
        mImageEmj.setOnClickListener(new ChatListTripleOtherClickListener(ChatListActivity.this, 0));

        /**
         * 添加表情包
         */
        mAdapterEmoji.setOnImageListener(emojiModel -> insertEmoji(this, emojiModel));

        /**
         * 表情包删除
         */
        mEmojiRlDelete.setOnClickListener(new com.fenlenor.shop.Yunxin.ChatListPairClickListener(this, 1));

        /**
         * 表情包发送
         */
        mEmojiRlSend.setOnClickListener(new com.fenlenor.shop.Yunxin.ChatListTripleClickListener(this, 1));

        /**
         * 长按说话
         */
        mButPressSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without RECORD_AUDIO the gesture only starts the permission request and returns
                // true, so no recording begins; after granting, the user has to press again.
                if (ContextCompat.checkSelfPermission(ChatListActivity.this,
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    TopWindowUtils.show(ChatListActivity.this, "录音权限使用说明:", "示例商城需要申请录音权限用于发送语音消息。拒绝或取消授权不影响使用其他服务");
                    XXPermissions permissionRequest = XXPermissions.with(ChatListActivity.this);
                    permissionRequest.permission(android.Manifest.permission.RECORD_AUDIO);
                    permissionRequest.request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> grantedPermissions, boolean all) {
                            TopWindowUtils.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions, boolean never) {
                            ToastUtil.show(ChatListActivity.this, "权限获取失败");
                            TopWindowUtils.dismiss();
                        }
                    });
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing shows the recording panel, assumes release-to-send (mVoiceClose
                        // true, normal prompt) and starts recording.
                        bottomVoice.setVisibility(View.VISIBLE);
                        mVoiceClose = true;
                        flushed(true);
                        recorder.startRecord();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        checkCancel(event);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    // Release and system cancel both hide the panel and end the recording;
                    // completeRecord gets false when mVoiceClose is true and true otherwise.
                    case MotionEvent.ACTION_UP:
                        bottomVoice.setVisibility(View.GONE);
                        if (mVoiceClose)//滑动了取消 录音终止
                        {
                            recorder.completeRecord(false);
                        } else//松手发送 录音终止
                        {
                            recorder.completeRecord(true);
                        }
                        break;
                    default:
                        break;
                }
                // Returns false so the button's own touch handling still runs.
                return false;
            }
        });


        mImageAdd.setOnClickListener(new ChatListPairAltClickListener(this, 1));

        /**
         * 切换说话状态
         */
        mImageShowAudio.setOnClickListener(new ChatListPairOtherClickListener(this, 1));

        // canScrollVertically(-1) is false once the top is reached, which in the reversed layout
        // is the oldest loaded row, so the next older page is fetched; messageHistoryScrolled
        // stops this once a page came back short.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (messageHistoryScrolled) {
                    if (!recyclerView.canScrollVertically(-1)) {
                        getChatList(false);
                    }
                }
            }
        });


        /**
         * 相册
         */
        mLinearAddImage.setOnClickListener(new ChatListTripleOtherClickListener(ChatListActivity.this, 1));

        /**
         * 拍照
         */
        mLinearAddCamera.setOnClickListener(new com.fenlenor.shop.Yunxin.ChatListClickListener(this, 1));

        /**
         * 文件
         */
        mLinearAddFile.setOnClickListener(new com.fenlenor.shop.Yunxin.ChatListPairClickListener(this, 0));

        /**
         * 推荐商品
         */
        mLinearShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each opening starts on the first category.
                cate_position = 0;
                onpopuShopping();
            }
        });

        /**
         * 切换客服
         */
        mLinearSwitch.setOnClickListener(new com.fenlenor.shop.Yunxin.ChatListTripleClickListener(this, 0));

        /**
         * 返回
         */
        mFinish.setOnClickListener(new ChatListPairAltClickListener(this, 0));
    }

    /*     * 批量删除选中的消息     */
    private void onDeleteMessagesClick(View view) {
        // An empty selection only shows a toast and leaves multi-select on.
        if (mAdapter.deleteMessageList.isEmpty()) {
            ToastUtil.show(this, "请选择");
            return;
        }
        // For each selected message, the first row holding the very same IMMessage object (==
        // identity, not uuid) is removed from mData; the break limits this to one removal per
        // selected message.
        for (int i = 0; i < mAdapter.deleteMessageList.size(); i++) {
            IMMessage message = mAdapter.deleteMessageList.get(i);
            Iterator<ChatData> iterator = mData.iterator();
            while (iterator.hasNext()) {
                if (message == iterator.next().getMessage()) {
                    iterator.remove();
                    break;
                }
            }
        }
        // deleteMsgSelf receives the whole selection with an empty extension string; the adapter
        // is then redrawn in full with multi-select off and the bars reset.
        NIMClient.getService(MsgService.class).deleteMsgSelf(mAdapter.deleteMessageList, "");
        mAdapter.isMultipleChoices = false;
        mAdapter.notifyDataSetChanged();
        mDeleteLinear.setVisibility(View.GONE);
        mDeleteCancel.setVisibility(View.GONE);
        imaMore.setVisibility(View.VISIBLE);
    }

    /*     * 取消多选     */
    private void onDeleteCancelClick(View view) {
        // Only the mode flag and the bars are reset; mAdapter.deleteMessageList is left as it is.
        mAdapter.isMultipleChoices = false;
        mAdapter.notifyDataSetChanged();
        mDeleteLinear.setVisibility(View.GONE);
        mDeleteCancel.setVisibility(View.GONE);
        imaMore.setVisibility(View.VISIBLE);
    }

    /*     * 显示/隐藏表情包     */
    private void onEmojiClick(View view) {
        // Opening emoji hides the keyboard and plus panels; if the press-to-talk button was
        // showing, input switches back to the text field so inserted emoji have somewhere to go.
        hideSoftInputFromWindow();
        mLinearAdd.setVisibility(View.GONE);
        mLinearAddTwo.setVisibility(View.GONE);
        mLinearShopping.setVisibility(View.GONE);
        mImageAdd.setRotation(0);
        if (mData.size() != 0) {
            mRecycler.scrollToPosition(0);
        }
        if (mEmojiRl.getVisibility() == View.VISIBLE) {
            mEmojiRl.setVisibility(View.GONE);
        } else {
            mEmojiRl.setVisibility(View.VISIBLE);
        }
        if (mButPressSpeak.getVisibility() == View.VISIBLE) {
            mImageShowAudio.setImageResource(R.mipmap.activity_chat_list_icon_audio_t);
            mButPressSpeak.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
        }
    }

    /*     * 在光标处插入表情     */
    private void insertEmoji(EmojiModel emojiModel) {
        // Insertion is allowed only while the cursor index is 494 or lower; beyond that a toast is
        // shown and the text is unchanged.
        int selectionStart = mEditText.getSelectionStart();
        if (selectionStart <= 494) {
            // Trimming can make the text shorter than the cursor position, hence the Math.min:
            // with text "  ab " and the cursor at 5, the trimmed "ab" has length 2, so the tag is
            // inserted at 2.
            String text = mEditText.getText().toString().trim();
            StringBuilder builder = new StringBuilder(text);
            // 去掉首尾空格后光标可能超出文本长度
            builder.insert(Math.min(selectionStart, builder.length()), emojiModel.getTag());
            // The whole string is rendered again through SpannableUtils at the field's text size,
            // and the cursor then moves to the end of the text.
            mEditText.setText(SpannableUtils.getSpanString(builder.toString(), this, (int) mEditText.getTextSize(),
                    (int) mEditText.getTextSize()));
            mEditText.setSelection(builder.length(), builder.length());
        } else {
            ToastUtil.show(baseacivity, "输入文字已达到上限");
        }
    }

    /*     * 删除光标前的一个字符或一个完整的表情 [xx]     */
    private void onEmojiDeleteClick(View view) {
        // Edits the Editable in place. A ']' before the cursor starts a backward scan for '['; for
        // "hi[smile]" with the cursor at 9 the scan stops at index 2 and delete(2, 9) leaves "hi".
        // With no '[' before it nothing is removed; any other char is deleted alone; a cursor at 0
        // does nothing.
        Editable text = mEditText.getText();
        int selectionStart = mEditText.getSelectionStart();
        if (selectionStart > 0 && selectionStart <= text.length()) {
            int i = selectionStart - 1;
            if (text.charAt(i) == ']') {
                for (; i >= 0 && text.charAt(i) != '['; i--) {
                }
                if (i >= 0 && text.charAt(i) == '[') {
                    text.delete(i, selectionStart);
                }
            } else {
                text.delete(i, selectionStart);
            }
        }
    }

    private void onSendClick(View view) {
        sendTextMessage();
    }

    /*     * 展开/收起更多功能     */
    private void onAddClick(View view) {
        hideSoftInputFromWindow();
        mEmojiRl.setVisibility(View.GONE);
        if (mData.size() != 0) {
            mRecycler.scrollToPosition(0);
        }
        // Toggles the plus panel: opening rotates the icon 45 degrees, closing resets it to 0 and
        // hides every extra row.
        if (mLinearAdd.getVisibility() == View.VISIBLE) {
            mImageAdd.setRotation(0);
            mLinearAdd.setVisibility(View.GONE);
            mLinearAddTwo.setVisibility(View.GONE);
            mLinearShopping.setVisibility(View.GONE);
        } else {
            mImageAdd.setRotation(45);
            mLinearAdd.setVisibility(View.VISIBLE);
            // The second row and the product entry appear only for shop type "1" with a
            // non-official team; type "2" keeps them hidden.
            if (egoutype.equals("1")) {
                if (!TJType.equals("official")) {
                    mLinearAddTwo.setVisibility(View.VISIBLE);
                    mLinearShopping.setVisibility(View.VISIBLE);
                }
            } else if (egoutype.equals("2")) {
                mLinearAddTwo.setVisibility(View.GONE);
                mLinearShopping.setVisibility(View.GONE);
            } else {
                egoutype.equals("3");
            }
        }
    }

    /*     * 切换语音/文字输入     */
    private void onVoiceSwitchClick(View view) {
        // Hides the keyboard and panels, then swaps the press-to-talk button and text field,
        // flipping the icon between its _t and _f images.
        hideSoftInputFromWindow();
        mEmojiRl.setVisibility(View.GONE);
        mLinearAdd.setVisibility(View.GONE);
        mLinearAddTwo.setVisibility(View.GONE);
        mLinearShopping.setVisibility(View.GONE);
        mImageAdd.setRotation(0);
        if (mButPressSpeak.getVisibility() == View.VISIBLE) {
            mImageShowAudio.setImageResource(R.mipmap.activity_chat_list_icon_audio_t);
            mButPressSpeak.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
        } else {
            mImageShowAudio.setImageResource(R.mipmap.activity_chat_list_icon_audio_f);
            mButPressSpeak.setVisibility(View.VISIBLE);
            mEditText.setVisibility(View.GONE);
        }
    }

    /*     * 相册选择图片视频     */
    private void onImageSelectClick(View view) {
        // The four media and storage permissions are requested together. With all granted,
        // PictureSelector opens for up to nine items of any type with its camera tile hidden, and
        // each chosen item's real path is sent one by one; partial grants show a toast and open
        // the permission page with the granted list.
        if (IsClickUtils.ischeck()) {
            TopWindowUtils.show(this, "相机、存储权限使用说明:", "示例商城需要申请相机、存储权限用于选择图片视频。拒绝或取消授权不影响使用其他服务");
            XXPermissions permissionRequest = XXPermissions.with(this);
            permissionRequest.permission("android.permission.READ_MEDIA_AUDIO");
            permissionRequest.permission("android.permission.READ_MEDIA_IMAGES");
            permissionRequest.permission("android.permission.READ_MEDIA_VIDEO");
            permissionRequest.permission("android.permission.WRITE_EXTERNAL_STORAGE");
            permissionRequest.request(new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> deniedPermissions, boolean never) {
                    ToastUtil.show(ChatListActivity.this, "权限获取失败");
                    TopWindowUtils.dismiss();
                }

                @Override
                public void onGranted(List<String> grantedPermissions, boolean all) {
                    if (all) {
                        PictureSelector mediaSelector = PictureSelector.create(ChatListActivity.this);
                        PictureSelectionModel selectionModel = new PictureSelectionModel(mediaSelector, SelectMimeType.ofAll());
                        selectionModel.setImageEngine(GlideEngine.createGlideEngine());
                        selectionModel.setMaxSelectNum(9);
                        selectionModel.isDisplayCamera(false);
                        selectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                for (int i = 0; i < result.size(); i++) {
                                    sendImageVideoMessage(result.get(i).getRealPath());
                                }
                            }
                        });
                    } else {
                        ToastUtil.show(ChatListActivity.this, "获取部分权限成功，但部分权限未正常授予");
                        XXPermissions.startPermissionActivity(ChatListActivity.this, grantedPermissions);
                    }
                    TopWindowUtils.dismiss();
                }
            });
        }
    }

    private void onMenuClick(View view) {
        initBottom();
    }

    /*     * 选择文件     */
    private void onFileSelectClick(View view) {
        // The picker opens after any grant, whether or not all three media permissions were given.
        if (IsClickUtils.ischeck()) {
            TopWindowUtils.show(this, "存储权限使用说明:", "示例商城需要申请存储、用于选择文件。拒绝或取消授权不影响使用其他服务");
            XXPermissions permissionRequest = XXPermissions.with(this);
            permissionRequest.permission("android.permission.READ_MEDIA_AUDIO");
            permissionRequest.permission("android.permission.READ_MEDIA_IMAGES");
            permissionRequest.permission("android.permission.READ_MEDIA_VIDEO");
            permissionRequest.request(new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> deniedPermissions, boolean never) {
                    ToastUtil.show(ChatListActivity.this, "权限获取失败");
                    TopWindowUtils.dismiss();
                }

                @Override
                public void onGranted(List<String> grantedPermissions, boolean all) {
                    openFilePicker();
                    TopWindowUtils.dismiss();
                }
            });
        }
    }

    private void onKfListClick(View view) {
        onkfUserList();
    }

    /*     * 退出聊天     */
    private void exitChat(View view) {
        // When AppManager reports a push launch, MainActivity is started first so the user lands
        // on the main screen; the keyboard is hidden before finishing in both cases.
        if (AppManager.getAppManager().isPushActivity()) {
            startActivity(new Intent(baseacivity, MainActivity.class));
            hideSoftInputFromWindow();
            finish();
        } else {
            hideSoftInputFromWindow();
            finish();
        }
    }


    /**
     * 员工切换
     */
    private void onkfUserList() {

        //类型customized_order_user=智能取料订单； mall_order_user=电商订单；shop=店铺
        HashMap<String, Object> request = new HashMap<>();
        // The request carries the team id and type "shop".
        request.put("tid", accId);
        request.put("type", "shop");
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.kfUserlist;
        builder.params = request;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        // Both lists are rebuilt from scratch on each reply. Every array element
                        // needs nickname, accid, category_name_list and id; a JSONException stops
                        // parsing and keeps only the elements read before it.
                        kflist.clear();
                        kfselectlist.clear();

                        if (data != null) {
                            try {
                                JSONArray jsonArray = new JSONArray(data);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jo = new JSONObject(jsonArray.get(i).toString());
                                    String nickname = jo.getString("nickname");
                                    String accidp = jo.getString("accid");
                                    String category_name_list = jo.getString("category_name_list");
                                    int id = jo.getInt("id");
                                    KfListBean kfListBean = new KfListBean(nickname, accidp, category_name_list, id, 1);
                                    kflist.add(kfListBean);
                                    kfselectlist.add(false);
                                }

                            } catch (JSONException e) {
                            }
                        }
                        // A blank entry with 0 as its last argument (parsed staff get 1) is always
                        // placed at index 0 of both lists; onSwitchCommitClick treats position 0
                        // as the official-service card.
                        KfListBean kfListBean = new KfListBean("", "", "", 0, 0);
                        kflist.add(0, kfListBean);
                        kfselectlist.add(0, false);

                        // Reset to -1 so a commit without a fresh tap does nothing.
                        kf_position = -1;
                        onpopuSwitch();
                    }

                    @Override
                    public void error(String msg, int code) {

                        // Error handling shared by the requests in this class: with a network,
                        // codes 10101 and 401 show an account-expired toast and open
                        // LoginActivity, other codes show the server message; without a network a
                        // generic network toast is shown.
                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, msg);
                            }
                        } else {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }
                });
    }

    /**
     * 客服切换弹窗
     */
    private void onpopuSwitch() {
        //设置布局
        View mSwitchLayout = LayoutInflater.from(baseacivity).inflate(R.layout.popu_switch, null, false);
        // Full width and 500 dp tall; focusable so it takes input, and outside touches do not
        // dismiss it.
        int screenWidth2 = ViewGroup.LayoutParams.MATCH_PARENT;
        DensityUtils densityUtils = new DensityUtils();
        int screenHeight2 = densityUtils.dip2px(baseacivity, 500);
        final PopupWindow mPopWindow = new PopupWindow(mSwitchLayout, screenWidth2, screenHeight2);
        //设置布局
        mPopWindow.setContentView(mSwitchLayout);
        //设置自定义动画
        mPopWindow.setAnimationStyle(R.style.PopupcularAnim);
        //设置点击外面不消失
        mPopWindow.setOutsideTouchable(false);
        //设置获取焦点
        mPopWindow.setFocusable(true);

        /**
         * 背景变暗
         */
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity by lowering its window alpha to 0.5; restoreSwitchAlpha sets the same
        // parameters back to 1.0.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        /**
         * 布局填充
         */
        LinearLayout linear = mSwitchLayout.findViewById(R.id.lin_switch_close);
        RecyclerView recyclerView = mSwitchLayout.findViewById(R.id.recy_switch);
        Button commit = mSwitchLayout.findViewById(R.id.but_switch_commit);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseacivity));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        final KfSwitchAdapter kfSwitchAdapter = new KfSwitchAdapter(baseacivity, kflist, kfselectlist);
        recyclerView.setAdapter(kfSwitchAdapter);

        kfSwitchAdapter.setOnItemClickListener(new KfSwitchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Single choice: the tapped row's flag becomes true and all others false, and
                // kf_position records that row for the commit button.
                for (int i = 0; i < kfselectlist.size(); i++) {
                    if (i == position) {
                        kfselectlist.set(i, true);
                    } else {
                        kfselectlist.set(i, false);
                    }
                }
                kf_position = position;
                kfSwitchAdapter.updataList(kfselectlist);
            }
        });

        commit.setOnClickListener(new MultiActionClickListener(3, this, mPopWindow));
        linear.setOnClickListener(new PopupOrderClickListener(mPopWindow, 1));
        /**
         * 关闭时恢复背景
         */
        mPopWindow.setOnDismissListener(new ObjectDismissRouterOne(this, lp, 17));
        // The popup is anchored on a freshly inflated copy of the chat layout, at the bottom with
        // no offset.
        View rootView = LayoutInflater.from(baseacivity).inflate(R.layout.activity_chat_list, null);
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /*     * 确认切换客服     */
    private void onSwitchCommitClick(PopupWindow popupWindow, View v) {
        // Position 0 sends an im_card custom message recommending the official service, with a
        // fixed image and the chat name in its text; any other row asks the backend to transfer
        // the team to that staff account, passing l_linid.
        if (kf_position != -1) {
            popupWindow.dismiss();
            if (kf_position == 0) {
                // 推荐官方客服名片
                MessageSendTjinfo.Params params = new MessageSendTjinfo.Params(accId,
                        "https://oss.example/80d695041358bee298e728fd0e187b70.jpg", "",
                        new StringBuilder().append(name).append("推荐我联系官方客服").toString(),
                        "示例商城官方客服");
                MessageSendTjinfo tjinfo = new MessageSendTjinfo("im_card", "", params);
                sendMessage(MessageBuilder.createCustomMessage(accId, SessionTypeEnum.Team, tjinfo));
            } else {
                onTransfer(accId, kflist.get(kf_position).getAccid(), l_linid);
            }
        }
    }

    /**
     * Sets the window alpha back to 1.0 on the same LayoutParams that the popup dimmed.
     */
    private void restoreSwitchAlpha(WindowManager.LayoutParams lp) {
        lp.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 获取推荐商品分类
     */
    private void onshopSpuList() {
        HashMap<String, Object> request = new HashMap<>();
        // Keyed by the shop code from KvDataUtil; the results are appended to the three category
        // lists rather than replacing them.
        request.put("scode", KvDataUtil.GetSJScode());
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.shopSpuList;
        builder.params = request;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void onSucess(String data) {

                        // Each element must carry id, name and an spu array; a parse error stops
                        // the loop at that element.
                        try {
                            JSONArray jsonArray = new JSONArray(data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = new JSONObject(jsonArray.get(i).toString());
                                OneCateBean oneCateBean = new OneCateBean(jo.getInt("id"), jo.getString("name"));
                                oneCatelist.add(oneCateBean);

                                oneCateSelectlist.add(false);

                                JSONArray ja = jo.getJSONArray("spu");
                                twoCatelist.add(ja.toString());
                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void error(String msg, int code) {
                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, msg);
                            }
                        } else {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }
                });
    }

    /**
     * 商品推荐弹窗
     */
    private void onpopuShopping() {
        //设置布局
        View mReSubLayout = LayoutInflater.from(baseacivity).inflate(R.layout.popu_recommend_shop, null, false);
        int screenWidth2 = ViewGroup.LayoutParams.MATCH_PARENT;
        DensityUtils densityUtils = new DensityUtils();
        int screenHeight2 = densityUtils.dip2px(baseacivity, 500);
        final PopupWindow mPopWindow = new PopupWindow(mReSubLayout, screenWidth2, screenHeight2);
        //设置布局
        mPopWindow.setContentView(mReSubLayout);
        //设置自定义动画
        mPopWindow.setAnimationStyle(R.style.PopupcularAnim);
        //设置点击外面不消失
        mPopWindow.setOutsideTouchable(false);
        //设置获取焦点
        mPopWindow.setFocusable(true);

        /**
         * 背景变暗
         */
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        /**
         * 布局填充
         */
        LinearLayout linear = mReSubLayout.findViewById(R.id.lin_recommend_close);
        RecyclerView recyclerView = mReSubLayout.findViewById(R.id.recy_recommend_category);
        RecyclerView recyclerView2 = mReSubLayout.findViewById(R.id.recy_tworecommend_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseacivity));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        final OneCategoryAdapter categoryAdapter = new OneCategoryAdapter(baseacivity, oneCatelist, oneCateSelectlist);
        recyclerView.setAdapter(categoryAdapter);

        // Second-level grid: three columns with 25 spacing, starting on the items of
        // cate_position.
        recyclerView2.setLayoutManager(new GridLayoutManager(baseacivity, 3));
        recyclerView2.addItemDecoration(new SpaceItemDecoration(25));
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setNestedScrollingEnabled(false);
        final TwoCategoryAdapter categoryTwoAdapter = new TwoCategoryAdapter(baseacivity, twoCatelist, cate_position);
        recyclerView2.setAdapter(categoryTwoAdapter);


        categoryAdapter.setOnItemClickListener(new OneCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A category tap flips the flags so only that category is true, then tells the
                // grid to show its items.
                for (int i = 0; i < oneCateSelectlist.size(); i++) {
                    if (i == position) {
                        oneCateSelectlist.set(i, true);
                    } else {
                        oneCateSelectlist.set(i, false);
                    }
                }
                cate_position = position;
                categoryTwoAdapter.updataList(cate_position);
                categoryAdapter.updataList(oneCateSelectlist);
            }
        });

        categoryTwoAdapter.setOnItemClickListener(new TwoCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // Choosing an item closes the popup and opens RecommendShopActivity with the spu
                // id and chat details; if it returns result code 10 with custom_type "sku",
                // onRegisterResult sends the recommendation card.
                mPopWindow.dismiss();
                Intent m_intent = new Intent(baseacivity, RecommendShopActivity.class);
                m_intent.putExtra("spu_id", id);
                m_intent.putExtra("tid", accId);
                m_intent.putExtra("name", name);
                m_intent.putExtra("avatar", avatar);
                registerResult.launch(m_intent);
            }
        });


        linear.setOnClickListener(new PopupClickListener(mPopWindow, 1));
        /**
         * 关闭时恢复背景
         */
        mPopWindow.setOnDismissListener(() -> restoreShoppingAlpha(this, lp));
        View rootView = LayoutInflater.from(baseacivity).inflate(R.layout.activity_chat_list, null);
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Restores full window alpha on the parameters that onpopuShopping dimmed to 0.5.
     */
    private void restoreShoppingAlpha(WindowManager.LayoutParams lp) {
        lp.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 成员切换
     *
     * @param tid      群组id
     * @param kf_accid 成员id
     * @param l_id     关联id
     */
    private void onTransfer(String tid, String kf_accid, int l_id) {
        // link_id is the team's l_id recorded by initView; on success the team id is added to
        // TimerService again.
        HashMap request = new HashMap(); request.put("tid", tid); request.put("kf_accid", kf_accid);
        request.put("link_id", l_id);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.transfer;
        builder.params = request;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        TimerService.getInstance().addKey(accId);
                    }

                    @Override
                    public void error(String msg, int code) {
                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, msg);
                            }
                        } else {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }
                });
    }

    /**
     * 关联上下级
     */
    private void onLinkUp(IMMessage IMmessage) {
        // Used by sendMessage for shop type "2" teams without an l_id: the backend is asked to
        // link the team, and the message is sent only if the response body parses as a JSON
        // object, whose fields are not read.
        HashMap<String, Object> request = new HashMap<>();
        request.put("tid", accId); HttpRequest.Builder track_arr = new HttpRequest.Builder();
        track_arr.baseUrl = BaseUrl.Base_New_URL;
        track_arr.apiUrl = BaseUrl.linkUp;
        track_arr.params = request;
        track_arr.method = 2;
        track_arr.headers = HeaderUtils.getInstance();
        new HttpRequest(track_arr).send(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        try {
                            new JSONObject(data);
                            Message_Send(IMmessage);
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void error(String msg, int code) {

                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, msg);
                            }
                        } else {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }
                });
    }

    /**
     * 创建关联
     */
    private void onLinkUpOfficial(IMMessage IMmessage) {
        // For official teams of shop type "1" without an l_id. The response needs both link_state
        // and erroer: "200" sends the message, any other state shows erroer, and a missing field
        // throws JSONException, so the message is not sent.
        HashMap<String, Object> request = new HashMap<>();
        request.put("tid", accId); HttpRequest.Builder track_arr = new HttpRequest.Builder();
        track_arr.baseUrl = BaseUrl.Base_New_URL;
        track_arr.apiUrl = BaseUrl.linkUpOfficial;
        track_arr.params = request;
        track_arr.method = 2;
        track_arr.headers = HeaderUtils.getInstance();
        new HttpRequest(track_arr).send(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        try {
                            JSONObject jo = new JSONObject(data);
                            String link_state = jo.getString("link_state");
                            String erroer = jo.getString("erroer");
                            if (link_state.equals("200")) {
                                Message_Send(IMmessage);
                            } else {
                                ToastUtil.show(baseacivity, erroer);
                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void error(String msg, int code) {

                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, msg);
                            }
                        } else {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }
                });
    }

    /**
     * 咨询店铺
     *
     * @param scode   所属店铺的scode
     * @param name    会话名称
     * @param icon    会话头像
     * @param message 要转发的消息
     */
    public void onConsult(String scode, String name, String icon, String message) {
        // Asks the backend for the team of the given shop using the user's own NIM account id,
        // then opens a new chat on that team with message as message_card, so the new screen sends
        // it on open, and finishes this one.
        HashMap<String, Object> request = new HashMap<>();
        request.put("user_accid", KvDataUtil.GetYXAccid());
        request.put("scode", scode);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetConsult;
        builder.params = request;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        try {
                            JSONObject jo = new JSONObject(data);
                            String tid = jo.getString("tid");

                            Intent intent = new Intent(baseacivity, ChatListActivity.class);
                            intent.putExtra("accId", tid);
                            intent.putExtra("name", name);
                            intent.putExtra("avatar", icon);
                            intent.putExtra("message_card", message);
                            startActivity(intent);
                            finish();
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void error(String msg, int code) {
                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, msg);
                            }
                        } else {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }
                });
    }

    /**
     * 消息发送
     *
     * @param message
     */
    private void sendMessage(IMMessage message) {
        // The team is queried before every send to read its server extension. A non-zero l_id
        // sends at once; with l_id 0, shop type "2" goes through onLinkUp and type "1" official
        // through onLinkUpOfficial, and any other combination is not sent. A failed query sends
        // nothing.
        NIMClient.getService(TeamService.class).queryTeam(accId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                int l_id = 0;
                team.getMemberCount();//群成员
                String p1 = team.getExtServer();//服务器扩展
                try {
                    // l_id is read before t, so a missing l_id also skips t and leaves TJType as
                    // it was.
                    JSONObject ext = new JSONObject(p1);
                    l_id = ext.getInt("l_id");
                    TJType = ext.getString("t");
                } catch (JSONException e) {
                }
                if (l_id == 0) {
                    if (egoutype.equals("2")) {
                        onLinkUp(message);
                    } else if (egoutype.equals("1")) {
                        if (TJType.equals("official")) {
                            onLinkUpOfficial(message);
                        }
                    }

                } else {
                    Message_Send(message);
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
     * 消息发送
     *
     * @param message
     */
    private void Message_Send(IMMessage message) {
        // Files, videos and images are shown before upload as outgoing rows with the progress flag
        // on, checked against the current newest message for a time bubble; other types appear
        // only after the server accepts them.
        if (message.getMsgType() == MsgTypeEnum.file || message.getMsgType() == MsgTypeEnum.video || message.getMsgType() == MsgTypeEnum.image) {
            IMMessage lastMessage = null;
            if (!mData.isEmpty()) {
                lastMessage = mData.get(0).getMessage();
            }
            addMessageList(message, true, lastMessage);
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (message.getMsgType() == MsgTypeEnum.file || message.getMsgType() == MsgTypeEnum.video || message.getMsgType() == MsgTypeEnum.image) {
                    for (int i = 0; i < mData.size(); i++) {
                        // The early row is found by message time: the first row from the newest
                        // down with an equal getTime() has its progress hidden and is redrawn.
                        if (message.getTime() == mData.get(i).getMessage().getTime()) {
                            mData.get(i).setShowProgress(false);
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                } else {
                    IMMessage lastMessage = null;
                    if (!mData.isEmpty()) {
                        lastMessage = mData.get(0).getMessage();
                    }
                    addMessageList(message, true, lastMessage);
                }
            }

            @Override
            public void onFailed(int code) {
                // On failure only a toast is shown; an early media row stays in the list.
                ToastUtil.show(ChatListActivity.this, "消息发送失败");
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.show(ChatListActivity.this, "消息发送失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Observers are removed first so late events stop reaching this screen; the empty typing
        // notification clears the peer's indicator, and the recorder is released.
        super.onDestroy();
        unregisterObservers();
        sendTyping("");
        /**
         * 销毁语音资源
         */
        recorder.destroyAudioRecorder();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like exitChat without hiding the keyboard; super still gets the event after
        // finish().
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (AppManager.getAppManager().isPushActivity()) {
                startActivity(new Intent(baseacivity, MainActivity.class));
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // setChattingAccount marks which session the user is viewing: cleared on pause, set to
        // this team in onResume.
        NIMClient.getService(MsgService.class)
                .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(accId, SessionTypeEnum.Team);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAPTURE) {
            //通知系统多媒体库刷新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mFilePath)));
            sendImageVideoMessage(mFilePath);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_VIDEO) {
            // Recorded video: VideoUtils turns the returned content Uri into a path before
            // sending; missing data or Uri means nothing is sent.
            if (data != null) {
                if (data.getData() != null) {
                    String filepath = VideoUtils.getPath(ChatListActivity.this, data.getData());
                    sendImageVideoMessage(filepath);
                }
            }
        } else if (requestCode == READ_REQUEST_CODE && resultCode == RESULT_OK) {
            // 处理选择的文件
            if (data != null) {
                // Picked document: FileUtils builds a File from the Uri; an IOException leaves
                // file null and nothing is sent. The message uses the file's own name as its
                // display name.
                Uri uri = data.getData();
                File file = null;
                try {
                    file = FileUtils.getFileFromUritwo(ChatListActivity.this, uri);
                } catch (IOException e) {

                }
                if (file != null) {
                    // 创建文件消息并发送
                    IMMessage messagefile = MessageBuilder.createFileMessage(accId, SessionTypeEnum.Team, file, file.getName());
                    sendMessage(messagefile);
                }
            }
        }
    }

    private void sendImageVideoMessage(String filepath) {
        // The message kind comes from ChatUtil's checks on the path, image first, then MP4; any
        // other path produces no message.
        IMMessage imageMessage = null;
        File file = new File(filepath);
        if (ChatUtil.Image(filepath)) {
            // 创建图片消息
            imageMessage = MessageBuilder.createImageMessage(accId, SessionTypeEnum.Team, file, file.getName());
        } else if (ChatUtil.MP4(filepath)) {
            // Duration, width and height stay 0 if MediaPlayer cannot open the file; when it
            // opens, they are read (duration in milliseconds) and the player is released at once.
            long duration = 0;
            int height = 0;
            int width = 0;
            MediaPlayer mp = null;
            try {
                mp = MediaPlayer.create(ChatListActivity.this, Uri.fromFile(file));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mp != null) {
                duration = mp.getDuration();
                height = mp.getVideoHeight();
                width = mp.getVideoWidth();
                mp.release();
            }
            imageMessage = MessageBuilder.createVideoMessage(accId, SessionTypeEnum.Team, file, duration, width, height, null);
        }
        if (imageMessage != null) {
            sendMessage(imageMessage);
        }
    }


    /**
     * 发送正在输入状态
     *
     * @param content
     */
    private void sendTyping(String content) {
        // Typing state travels as a custom notification to the team with JSON {accid, content},
        // delivered only to online members; empty content means typing stopped.
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(accId);
        notification.setSessionType(SessionTypeEnum.Team);
        JSONObject json = new JSONObject();
        try {
            json.put("accid", accId);
            json.put("content", content);
        } catch (JSONException e) {
        }
        notification.setContent(json.toString());
        notification.setSendToOnlineUserOnly(true);
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    /**
     * 添加本地消息
     *
     * @param message     message
     * @param addOrAppend true 插入到最新位置，false 追加到历史末尾
     * @param lastMessage 用于判断是否补充时间气泡
     */
    private void addMessageList(IMMessage message, boolean addOrAppend, IMMessage lastMessage) {

        // Messages from other sessions are ignored entirely, though TimerService has this team's
        // key added on every call, matching or not.
        String id = message.getSessionId();
        TimerService.getInstance().addKey(accId);
        if (accId.equals(id)) {
            String accid = message.getFromAccount();
            // User info comes from the local cache; null info or null fields become empty strings.
            UserInfo info = NIMClient.getService(UserService.class).getUserInfo(accid);

            MsgTypeEnum type = message.getMsgType();
            MsgDirectionEnum direct = message.getDirect();//出和入


            String inname = (info == null || info.getName() == null) ? "" : info.getName();
            String inavatar = (info == null || info.getAvatar() == null) ? "" : info.getAvatar();
            // sizeBefore shows whether any row was added, because several types and custom_type
            // values add nothing.
            int sizeBefore = mData.size();
            switch (type) {
                // Row type: incoming uses the base code, outgoing adds 100 (text 1/101, image
                // 2/102, video 3/103, audio 4/104, file 5/105). addOrAppend true inserts at index
                // 0 (newest); false appends at the end (older history).
                case text:
                    if (addOrAppend) {
                        mData.add(0, new ChatData(direct == MsgDirectionEnum.In ? 1 : 101, message.getContent(), message, message.isRemoteRead(), inname, inavatar));
                    } else {
                        mData.add(new ChatData(direct == MsgDirectionEnum.In ? 1 : 101, message.getContent(), message, message.isRemoteRead(), inname, inavatar));
                    }
                    break;
                case image:
                    if (addOrAppend) {
                        // For media, the progress flag is true only for newly added outgoing
                        // messages; history rows always pass false.
                        mData.add(0, new ChatData(direct == MsgDirectionEnum.In ? 2 : 102, message.getAttachment().toJson(false), message, direct != MsgDirectionEnum.In, message.isRemoteRead(), inname, inavatar));
                    } else {
                        mData.add(new ChatData(direct == MsgDirectionEnum.In ? 2 : 102, message.getAttachment().toJson(false), message, false, message.isRemoteRead(), inname, inavatar));
                    }
                    break;
                case video:
                    if (addOrAppend) {
                        mData.add(0, new ChatData(direct == MsgDirectionEnum.In ? 3 : 103, message.getAttachment().toJson(false), message, direct != MsgDirectionEnum.In, message.isRemoteRead(), inname, inavatar));
                    } else {
                        mData.add(new ChatData(direct == MsgDirectionEnum.In ? 3 : 103, message.getAttachment().toJson(false), message, false, message.isRemoteRead(), inname, inavatar));
                    }
                    break;
                case file:
                    if (addOrAppend) {
                        mData.add(0, new ChatData(direct == MsgDirectionEnum.In ? 5 : 105, message.getAttachment().toJson(false), message, direct != MsgDirectionEnum.In, message.isRemoteRead(), inname, inavatar));
                    } else {
                        mData.add(new ChatData(direct == MsgDirectionEnum.In ? 5 : 105, message.getAttachment().toJson(false), message, false, message.isRemoteRead(), inname, inavatar));
                    }
                    break;
                case audio:
                    if (addOrAppend) {
                        mData.add(0, new ChatData(direct == MsgDirectionEnum.In ? 4 : 104, message.getAttachment().toJson(false), message, message.isRemoteRead(), inname, inavatar));
                    } else {
                        mData.add(new ChatData(direct == MsgDirectionEnum.In ? 4 : 104, message.getAttachment().toJson(false), message, message.isRemoteRead(), inname, inavatar));
                    }
                    break;
                // Custom messages are routed by the custom_type field of their attachment JSON:
                // sku is 6/106, both order types are 107 in either direction, img is 2 in either
                // direction, im_card is 7/108, and revoke, addService and endChat become 201
                // notice rows. Unknown values add nothing.
                case custom:
                    JSONObject object = null;
                    try {
                        object = new JSONObject(message.getAttachStr());
                    } catch (JSONException e) {
                    }
                    String sta = ImUtils.getStrVal(object, "custom_type");
                    if (sta.equals("sku")) {

                        if (addOrAppend) {
                            mData.add(0, new ChatData(direct == MsgDirectionEnum.In ? 6 : 106, message.getAttachStr(), message, message.isRemoteRead(), inname, inavatar));
                        } else {
                            mData.add(new ChatData(direct == MsgDirectionEnum.In ? 6 : 106, message.getAttachStr(), message, message.isRemoteRead(), inname, inavatar));
                        }
                    } else if (sta.equals("customized_order") || sta.equals("mall_order")) {
                        if (addOrAppend) {
                            mData.add(0, new ChatData(107, message.getAttachStr(), message, message.isRemoteRead(), inname, inavatar));
                        } else {
                            mData.add(new ChatData(107, message.getAttachStr(), message, message.isRemoteRead(), inname, inavatar));
                        }
                    } else if (sta.equals("revoke")) {
                        // The notice text depends only on direction: incoming says the other side
                        // revoked a message, outgoing says you did.
                        String str1 = direct == MsgDirectionEnum.In ? "对方撤回了一条消息" : "你撤回了一条消息";
                        if (addOrAppend) {
                            mData.add(0, new ChatData(201, str1, message, message.isRemoteRead(), inname, inavatar));
                        } else {
                            mData.add(new ChatData(201, str1, message, message.isRemoteRead(), inname, inavatar));
                        }
                    } else if (sta.equals("img")) {
                        if (addOrAppend) {
                            mData.add(0, new ChatData(2, message.getAttachStr(), message, false, message.isRemoteRead(), inname, inavatar));
                        } else {
                            mData.add(new ChatData(2, message.getAttachStr(), message, false, message.isRemoteRead(), inname, inavatar));
                        }
                    } else if (sta.equals("im_card")) {
                        if (addOrAppend) {
                            mData.add(0, new ChatData(direct == MsgDirectionEnum.In ? 7 : 108, message.getAttachStr(), message, false, message.isRemoteRead(), inname, inavatar));
                        } else {
                            mData.add(new ChatData(direct == MsgDirectionEnum.In ? 7 : 108, message.getAttachStr(), message, false, message.isRemoteRead(), inname, inavatar));
                        }
                    } else if (sta.equals("addService")) {
                        // addService shows a transfer notice with to_nickName appended; endChat
                        // shows its describe field as the notice text.
                        String strVal = ImUtils.getStrVal(object, "to_nickName");
                        if (addOrAppend) {
                            mData.add(0, new ChatData(201, "已为您转接" + strVal, message, message.isRemoteRead(), inname, inavatar));
                        } else {
                            mData.add(new ChatData(201, "已为您转接" + strVal, message, message.isRemoteRead(), inname, inavatar));
                        }
                    } else if (sta.equals("endChat")) {
                        if (addOrAppend) {
                            mData.add(0, new ChatData(201, ImUtils.getStrVal(object, "describe"), message, message.isRemoteRead(), inname, inavatar));
                        } else {
                            mData.add(new ChatData(201, ImUtils.getStrVal(object, "describe"), message, message.isRemoteRead(), inname, inavatar));
                        }
                    }
                    break;
                default:
                    break;
            }

            // When nothing was added (notification, tip or an unknown custom type), the method
            // returns before the bubble and scroll steps.
            if (mData.size() == sizeBefore) {
                return;
            }
            mAdapter.notifyItemInserted(addOrAppend ? 0 : mData.size() - 1);

            //补充时间气泡
            if (lastMessage != null) {
                // Time bubble: a type 0 row holding the new message's time. When adding the
                // newest, it goes to index 1 (shown just above it) if new minus previous newest
                // exceeds MIN_10, e.g. 12:06:00 after 12:00:00 gives 360,000 > 300,000. For
                // history, it is appended after the message when the newer neighbour minus this
                // message exceeds MIN_10.
                long bCreateTime = lastMessage.getTime();
                long cacheTime = message.getTime();
                if (addOrAppend) {
                    if (cacheTime - bCreateTime > MIN_10) {
                        mData.add(1, new ChatData(0, String.valueOf(message.getTime()), message, message.isRemoteRead(), inname, inavatar));
                        mAdapter.notifyItemInserted(addOrAppend ? 1 : mData.size() - 1);
                    }
                } else {
                    if (bCreateTime - cacheTime > MIN_10) {
                        mData.add(new ChatData(0, String.valueOf(message.getTime()), message, message.isRemoteRead(), inname, inavatar));
                        mAdapter.notifyItemInserted(addOrAppend ? 1 : mData.size() - 1);
                    }
                }
            }

            // Only live additions jump to the newest row; history loading keeps the scroll
            // position.
            if (addOrAppend) {
                mRecycler.scrollToPosition(0);
            }
        }
    }

    /**
     * 获取内置SD卡路径
     *
     * @return
     */
    public String getInnerSDCardPath() {
        // Prefers the app's external files directory when storage is mounted and falls back to
        // internal files; both results end with a separator so callers can append names.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File cacheDir = getExternalFilesDir(null);
            if (cacheDir != null) {
                return cacheDir.getAbsolutePath() + File.separator;
            }
        }
        return getFilesDir().getAbsolutePath() + File.separator;
    }

    /*     * 录制语音     */
    private void checkCancel(MotionEvent event) {
        // Compares the finger's raw screen Y with the bottom edge of the cancel icon. With the
        // icon top at 1200 px and a height of 80 px the edge is 1280: a finger at 1250 sets
        // mVoiceClose false with the cancel prompt, and one at 1400 sets it true with the send
        // prompt.
        int[] location = new int[2];
        mImageBottomVoiceClose.getLocationOnScreen(location);
        int qdImgViewTop = location[1];
        int qdHeight = mImageBottomVoiceClose.getHeight();
        int qdImgViewButtom = qdImgViewTop + qdHeight;

        if (event.getRawY() < qdImgViewButtom)
        {
            mVoiceClose = false;
            flushed(false);
        } else {
            mVoiceClose = true;
            flushed(true);
        }
    }

    private void flushed(boolean flushed) {
        // true shows the normal release-to-send prompt with the regular icons; false shows the
        // cE60012-coloured release-to-cancel prompt with the _f icon variants.
        if (flushed) {
            mTvBottomVoice.setText("松手发送，上划取消");
            mTvBottomVoice.setTextColor(getResources().getColor(R.color.c666666));
            mImageBottomVoiceClose.setImageResource(R.mipmap.activity_chat_list_audio_close);
            mImageMicrophone.setImageResource(R.mipmap.activity_chat_list_icon_microphone);
            mTvMicrophone.setTextColor(getResources().getColor(R.color.c222222));
        } else {
            mTvBottomVoice.setText("松手取消");
            mTvBottomVoice.setTextColor(getResources().getColor(R.color.cE60012));
            mImageBottomVoiceClose.setImageResource(R.mipmap.activity_chat_list_audio_close_f);
            mImageMicrophone.setImageResource(R.mipmap.activity_chat_list_icon_microphone_f);
            mTvMicrophone.setTextColor(getResources().getColor(R.color.cCCCCCC));
        }
    }


    /*     * 打开系统文件管理器选择文件     */
    public void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*"); // 设置文件类型为任意类型

        startActivityForResult(intent, READ_REQUEST_CODE); // 启动系统文件管理器
    }

    /*     * 发送订单     */
    private void initOrder(String result, String customType) {
        // params is IMOrderBean JSON; the bar shows the cover (prefixed with BaseUrl.PictureURL),
        // sku, amount, state, order number and creation time.
        IMOrderBean imOrderBean = new Gson().fromJson(result, IMOrderBean.class);
        mOrderLinear.setVisibility(View.VISIBLE);
        Glide.with(this).load(BaseUrl.PictureURL + imOrderBean.getCover()).apply(ImUtils.mOptions).into(mOrderImage);
        mOrderName.setText(imOrderBean.getSku());
        // An amount that converts to 0 hides the currency label and shows the no-amount text.
        if (ImUtils.convertDouble(imOrderBean.getTotal_actual_amount()) == 0) {
            mOrderPriceHead.setVisibility(View.GONE);
            mOrderPrice.setText("暂无金额");
        } else {
            mOrderPriceHead.setVisibility(View.VISIBLE);
            mOrderPrice.setText("￥" + imOrderBean.getTotal_actual_amount());
        }
        // State colour: cancelled uses cCCCCCC, completed c666666, and every other state cFFa200.
        int color = R.color.cFFa200;
        String state = imOrderBean.getState();
        if (state.equals("已取消")) {
            color = R.color.cCCCCCC;
        } else if (state.equals("已完成")) {
            color = R.color.c666666;
        }
        mOrderState.setTextColor(getResources().getColor(color));
        mOrderState.setText(state);
        mOrderNumber.setText("订单号        " + imOrderBean.getOrdersn());
        mOrderTime.setText("创建时间    " + imOrderBean.getCtime());

        mOrderSend.setOnClickListener(new ClickDispatchListener(this, customType, imOrderBean, 2));
        mOrderFinish.setOnClickListener(new ChatListTripleOtherClickListener(this, 2));

    }

    /*     * 发送订单卡片     */
    private void onOrderSendClick(String customType, IMOrderBean imOrderBean, View view) {
        // Hides the bar and sends a custom card carrying customType, a fixed consult text and the
        // order bean; addMessageList shows it as type 107.
        mOrderLinear.setVisibility(View.GONE);
        MessageCustomOrderInfo info = new MessageCustomOrderInfo(customType, "我要咨询这个订单", imOrderBean);
        sendMessage(MessageBuilder.createCustomMessage(accId, SessionTypeEnum.Team, info));
    }

    private void onOrderCloseClick(View view) {
        mOrderLinear.setVisibility(View.GONE);
    }


    /*     * 处理注册的活动返回的结果     */
    private void onRegisterResult(ActivityResult result) {
        // Result 10 carries custom_type and params: "sku" sends a recommendation card at once,
        // while the order types only show the order bar for the user to send. Result 11 closes the
        // chat; other codes are ignored.
        int resultCode = result.getResultCode();
        if (resultCode == 10) {
            Intent data = result.getData();
            String type = data.getStringExtra("custom_type");
            if (type != null) {
                if (type.equals("sku")) {
                    MessageCustomSkuInfo.Params params = new Gson().fromJson(data.getStringExtra("params"), MessageCustomSkuInfo.Params.class);
                    MessageCustomSkuInfo info = new MessageCustomSkuInfo("sku", "为您推荐", params);
                    IMMessage messager = MessageBuilder.createCustomMessage(accId, SessionTypeEnum.Team, info);
                    sendMessage(messager);
                } else if (type.equals("mall_order") || type.equals("customized_order")) {
                    initOrder(data.getStringExtra("params"), type);
                }
            }
        } else if (resultCode == 11) {
            finish();
        }
    }


    /*     * 添加商品消息派发     */
    private void initMerchandise(String result) {
        // Parses the product params and fills the product bar; a price that converts to 0 shows
        // the no-amount text in place of the ¥ price.
        MessageCustomSkuInfo.Params params = new Gson().fromJson(result, MessageCustomSkuInfo.Params.class);
        mMerchandiseLinear.setVisibility(View.VISIBLE);
        Glide.with(this).load(BaseUrl.PictureURL + params.getImg()).apply(ImUtils.mOptions).into(mMerchandiseImage);
        mMerchandiseName.setText(params.getName());
        if (ImUtils.convertDouble(params.getSale_price()) == 0) {
            mMerchandisePrice.setText("暂无金额");
        } else {
            mMerchandisePrice.setText("￥" + params.getSale_price());
        }

        mMerchandiseFinish.setOnClickListener(new com.fenlenor.shop.Yunxin.ChatListTripleClickListener(this, 2));

        mMerchandiseSend.setOnClickListener(new SmartPriceClickListener(3, this, params));

    }

    private void onMerchandiseCloseClick(View view) {
        mMerchandiseLinear.setVisibility(View.GONE);
    }

    /*     * 发送商品卡片     */
    private void onMerchandiseSendClick(MessageCustomSkuInfo.Params params, View view) {
        // Hides the bar and sends a custom "sku" card with a fixed consult text; addMessageList
        // shows it as type 6 or 106.
        mMerchandiseLinear.setVisibility(View.GONE);
        MessageCustomSkuInfo info = new MessageCustomSkuInfo("sku", "我要咨询这个商品", params);
        sendMessage(MessageBuilder.createCustomMessage(accId, SessionTypeEnum.Team, info));
    }


    /**
     * Each registered observer is kept so unregisterObservers can pass the same instance with
     * false; each field is nulled after removal, which makes a second call a no-op.
     */
    private Observer<RevokeMsgNotification> revokeObserver;
    private Observer<List<TeamMessageReceipt>> receiptObserver;
    private Observer<CustomNotification> customObserver;
    private Observer<List<IMMessage>> receiveObserver;

    private void unregisterObservers() {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        if (revokeObserver != null) {
            service.observeRevokeMessage(revokeObserver, false);
            revokeObserver = null;
        }
        if (receiptObserver != null) {
            service.observeTeamMessageReceipt(receiptObserver, false);
            receiptObserver = null;
        }
        if (customObserver != null) {
            service.observeCustomNotification(customObserver, false);
            customObserver = null;
        }
        if (receiveObserver != null) {
            service.observeReceiveMessage(receiveObserver, false);
            receiveObserver = null;
        }
    }

    private void initObserveMessage() {
        // Clearing first lets this run again, as doLogin does after a login, without registering
        // duplicate observers.
        unregisterObservers();
        // 监听并接收消息撤回通知
        Observer<RevokeMsgNotification> messageNotification = new Observer<RevokeMsgNotification>() {
            @Override
            public void onEvent(RevokeMsgNotification message) {
                // Every observer here returns early once ImUtils reports the activity destroyed.
                if (ImUtils.isDestroy(ChatListActivity.this)) {
                    return;
                }
                if (mAdapter != null) {
                    // A revoke removes only the first row whose message uuid matches, scanning
                    // from the newest.
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).getMessage().getUuid().equals(message.getMessage().getUuid())) {
                            mData.remove(i);
                            mAdapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                }
            }
        };
        // true 表示注册，false表示注销
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(messageNotification, true);
        revokeObserver = messageNotification;

        //是否已读
        Observer<List<TeamMessageReceipt>> messageReceiptObserver =
                new Observer<List<TeamMessageReceipt>>() {
                    @Override
                    public void onEvent(List<TeamMessageReceipt> messageReceipts) {
                        if (ImUtils.isDestroy(ChatListActivity.this)) {
                            return;
                        }
                        // A receipt for this team marks every outgoing row not yet read as read,
                        // not only the receipted message.
                        for (int j = 0; j < messageReceipts.size(); j++) {
                            if (messageReceipts.get(j).getSessionId().equals(accId)) {
                                for (int k = 0; k < mData.size(); k++) {
                                    if (mData.get(k).isRemoteRead()) {
                                        continue;
                                    }
                                    if (mData.get(k).getMessage().getDirect() == MsgDirectionEnum.Out) {
                                        mData.get(k).setRemoteRead(true);
                                        mAdapter.notifyItemChanged(k);
                                    }
                                }
                            }
                        }
                    }
                };
        NIMClient.getService(MsgServiceObserve.class).observeTeamMessageReceipt(messageReceiptObserver, true);
        receiptObserver = messageReceiptObserver;


        // 正在输入...ing
        Observer<CustomNotification> observer = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification message) {
                if (ImUtils.isDestroy(ChatListActivity.this)) {
                    return;
                }
                // Typing notifications for this team replace the title with their content; empty
                // content restores the chat name.
                if (message.getSessionId().equals(accId)) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(message.getContent());
                    } catch (JSONException e) {
                    }
                    String strMessage = ImUtils.getStrVal(object, "content");
                    if (strMessage.equals("")) {
                        mTvTitle.setText(name);
                    } else {
                        mTvTitle.setText(strMessage);
                    }
                }
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(observer, true);//true 表示注册，false表示注销
        customObserver = observer;

        // 监听接收消息回调
        Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> messages) {
                if (ImUtils.isDestroy(ChatListActivity.this)) {
                    return;
                }
                TimerService instance = TimerService.getInstance();
                instance.addKey(accId);
                IMMessage lastMessage = null;
                if (!mData.isEmpty()) {
                    lastMessage = mData.get(0).getMessage();
                }
                // Notification-type messages are skipped. An endChat custom message removes the
                // team's TimerService key after addKey set it above; each message that adds rows
                // becomes lastMessage for the next one and gets a read receipt.
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).getMsgType() != MsgTypeEnum.notification) {
                        if (messages.get(i).getMsgType() == MsgTypeEnum.custom) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(messages.get(i).getAttachStr());
                            } catch (JSONException e) {
                            }
                            String sta = Utils_Json.getStrVal(object, "custom_type");
                            if (sta.equals("endChat")) {
                                instance.removeKey(accId);
                            }
                        }

                        int beforeSize = mData.size();
                        addMessageList(messages.get(i), true, lastMessage);
                        if (beforeSize != mData.size()) {
                            lastMessage = messages.get(i);
                            //收到消息后发送已读回执
                            NIMClient.getService(MsgService.class).sendMessageReceipt(accId, messages.get(i));
                        }
                    }
                }
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        receiveObserver = incomingMessageObserver;
    }

    /**
     * 获取历史消息
     */
    public void getChatList(boolean reachTail) {
        IMMessage message;

        // Anchor: the oldest loaded message, or for an empty list a placeholder stamped with the
        // current time, so the first call fetches the latest page.
        if (mData.isEmpty()) {
            message = MessageBuilder.createEmptyMessage(accId, SessionTypeEnum.Team, System.currentTimeMillis());
        } else {
            message = mData.get(mData.size() - 1).getMessage();
        }

        // Up to 20 messages older than the anchor are pulled; each is appended after the current
        // oldest row and compared with the previous message of the same page for time bubbles.
        NIMClient.getService(MsgService.class).pullMessageHistory(message, 20, true, false).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                IMMessage lastMessage = null;
                if (messages != null) {
                    // A full page of 20 keeps paging on; fewer means the start of the history was
                    // reached.
                    messageHistoryScrolled = messages.size() == 20;
                    for (IMMessage message : messages) {
                        if (message.getMsgType() == MsgTypeEnum.notification) {
                            continue;
                        }

                        addMessageList(message, false, lastMessage);
                        lastMessage = message;
                    }
                }

                // At the start of history: if the oldest row is not a time bubble, a bubble with
                // its time is appended; with at least 20 rows, a no-more-messages notice built
                // from the final row's message goes last.
                if (!messageHistoryScrolled && mData.size() != 0) {
                    //补足滑动到顶的显示项
                    if (mData.get(mData.size() - 1).getType() != 0) {
                        mData.add(new ChatData(0, String.valueOf(mData.get(mData.size() - 1).getMessage().getTime()), mData.get(mData.size() - 1).getMessage(), mData.get(mData.size() - 1).getMessage().isRemoteRead(), mData.get(mData.size() - 1).getName(), mData.get(mData.size() - 1).getAvatar()));
                        mAdapter.notifyItemInserted(mData.size() - 1);
                    }
                    if (mData.size() >= 20) {
                        mData.add(new ChatData(201, "没有更多消息了", mData.get(mData.size() - 1).getMessage(), mData.get(mData.size() - 1).getMessage().isRemoteRead(), mData.get(mData.size() - 1).getName(), mData.get(mData.size() - 1).getAvatar()));
                        mAdapter.notifyItemInserted(mData.size() - 1);
                    }
                }

                // On the first load the list jumps to the newest row and a read receipt is sent
                // for it.
                if (reachTail) {
                    mRecycler.scrollToPosition(0);
                    if (!mData.isEmpty()) {
                        NIMClient.getService(MsgService.class).sendMessageReceipt(accId, mData.get(0).getMessage());
                    }
                }
            }
        });
    }

    /*     * 刷新云信token后登录     */
    private void onGetYXToken(String accid) {
        // Fetches a fresh NIM token for accid, stores it with KvDataUtil and logs in with it;
        // codes 10101 and 401 here close every activity before opening LoginActivity.
        HashMap request = new HashMap(); request.put("accid", accid);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.refreshYXToken;
        builder.params = request;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<YXUserBean>() {
                    @Override
                    public YXUserBean convert(JsonElement body) {
                        return new Gson().fromJson(body, YXUserBean.class);
                    }

                    @Override
                    public void onSucess(YXUserBean data) {
                        KvDataUtil.PutYXtoken(data.getToken());
                        doLogin(accid, data.getToken());
                    }

                    @Override
                    public void error(String msg, int code) {
                        if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(baseacivity, "账号异地登录");
                                AppManager.getAppManager().finishAllActivity();
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, msg);
                            }
                        } else {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }
                });
    }

    /*     * 登录     */
    public void doLogin(String yxuic, String yxToken) {
        // After a successful NIM login the chat is set up again: history, recorder and observers;
        // when opened from a notification (source "payload"), the app badge is set to the total
        // unread count. Failures are ignored.
        LoginInfo info = new LoginInfo(yxuic, yxToken);
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                getChatList(true);

                /*             * 初始化语音             */
                initAudio();

                /*             * 获取消息             */
                initObserveMessage();
                //可以查看是否是点击消息栏的消息选项进来的
                if (source != null) {
                    if (source.equals("payload")) {
                        BadgeNumberManager.setBadgeNumber(baseacivity, NIMClient.getService(MsgService.class).getTotalUnreadCount());
                    }
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {

            }
        };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);

    }


}
