/*
 * Settings screen for the logged-in user. initDatas fills in the avatar, cache size and version,
 * and sets section visibility from the stored shop type; processLogic then wires every row's click
 * handler. Changing the avatar is a chain: a permission request, a one-image picker, a multipart
 * upload in onUpImage, then onSaveHeader sends the returned file token to the shop backend, and on
 * success onSaveYXHeader sends the full picture URL to the IM avatar endpoint. The chain passes
 * its data through the fields file and imageurl and through the app-wide preferences
 * MyApplication.tjhdshop/edit. A static list of live instances lets finishAll close every
 * registered instance.
 */
package com.fenlenor.shop.Mine;

import app.net.HttpRequest;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.luck.picture.lib.basic.PictureSelector;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Call;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Bid.BidListActivity;
import com.fenlenor.shop.Im.BadgeNumberManager;
import com.fenlenor.shop.Login.AgreeWebActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.SaveHeaderBean;
import com.fenlenor.shop.Mine.Bean.UploadBean;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CacheDataManager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.Modify_phone_Dialog;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.RequestOptions;

import com.luck.picture.lib.basic.PictureSelectionModel;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.hjq.permissions.XXPermissions;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.google.gson.JsonElement;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * 设置
 *
 */
public class SettingActivity extends Baseacivity {

    @BindView(R.id.iv_user_head)
    CircleImageView cirimaHead;
    @BindView(R.id.iv_back_rela)
    RelativeLayout relaSettingBack;
    /**
     * Each instance adds itself in setLayout and removes itself in onDestroy; finishAll walks this
     * list.
     */
    public static List<Activity> activities = new ArrayList<>();
    /**
     * A new dialog is created on every show_phone_loading call, and this field keeps the most
     * recent one.
     */
    private Modify_phone_Dialog mModify_dialog;
    @BindView(R.id.rela_head)
    RelativeLayout relaHead;
    @BindView(R.id.rela_adress)
    RelativeLayout relaAdress;
    @BindView(R.id.rela_Modify)
    RelativeLayout relaModify;
    @BindView(R.id.rela_password)
    RelativeLayout relaPassword;
    @BindView(R.id.rela_clear)
    RelativeLayout relaClear;
    @BindView(R.id.rela_name)
    RelativeLayout relaName;
    @BindView(R.id.tx_clear_size)
    TextView txClearSize;
    @BindView(R.id.rela_qualification)
    RelativeLayout relaQualification;
    @BindView(R.id.rela_app_info)
    RelativeLayout relaAppInfo;
    @BindView(R.id.rela_cancelation)
    RelativeLayout relaCancelLation;
    @BindView(R.id.lin_login_out)
    LinearLayout linLoginOut;
    @BindView(R.id.rela_mine_files_login)
    RelativeLayout relaMineFilesLogin;
    @BindView(R.id.tx_version_code)
    TextView txVersionCode;
    @BindView(R.id.rela_bid)
    RelativeLayout relaBid;
    @BindView(R.id.rela_mine_invoice)
    RelativeLayout rela_mine_invoice;
    @BindView(R.id.rela_report)
    RelativeLayout relativeReport;
    /**
     * Set from the picker result before onUpImage is called; onUpImage reads its path and name to
     * build the upload part.
     */
    private File file;
    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1;
    /**
     * Copy of the SHOPTYPE preference, read only in initDatas.
     */
    private String egoutype;
    /**
     * File token returned by the upload; it is also saved under "avatar" and passed on to
     * onSaveHeader.
     */
    private String imageurl;
    @BindView(R.id.lin_mine_setting)
    LinearLayout linMineSetting;
    @BindView(R.id.rela_privacy)
    RelativeLayout relaPrivacy;
    @BindView(R.id.rela_setting_message)
    RelativeLayout rela_setting_message;


    /**
     * Registering in activities here means the instance is tracked from the moment its layout id
     * is requested.
     */
    @Override
    public int setLayout() {
        activities.add(this);
        return R.layout.activity_setting;

    }


    /**
     * Activities already finishing are skipped. Nothing is removed here, because removal happens
     * in each instance's onDestroy.
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void initDatas() {

        // Shows the saved "head" value, which may be a local picker path after an avatar change.
        // If the load fails, the app logo is shown.
        Glide.with(SettingActivity.this).load(MyApplication.tjhdshop.getString("head", "")).apply(new RequestOptions().error(R.mipmap.logo)).into(cirimaHead);

        // If getTotalCacheSize throws, totalCacheSize stays null and the label is set to null.
        String totalCacheSize = null;
        try {
            totalCacheSize = CacheDataManager.getTotalCacheSize(SettingActivity.this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        txClearSize.setText(totalCacheSize);
        // Prefix "V" plus the package versionName, e.g. "2.3.1" shows "V2.3.1". If the lookup
        // failed, string concatenation gives "Vnull".
        txVersionCode.setText("V" + getVersionName(SettingActivity.this));
        // Missing or empty SHOPTYPE shows linMineSetting. "2" shows it, "1" or "3" hides it, and
        // any other value leaves the visibility from the layout.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
            if (egoutype.equals("1")) {
                linMineSetting.setVisibility(View.GONE);
            } else if (egoutype.equals("2")) {
                linMineSetting.setVisibility(View.VISIBLE);

            } else if (egoutype.equals("3")) {
                linMineSetting.setVisibility(View.GONE);
            }
        } else {
            linMineSetting.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Reads this package's PackageInfo with flags 0. Returns null when NameNotFoundException is
     * thrown.
     */
    public static String getVersionName(Context mContext) {
        // 获取packagemanager的实例
        PackageManager packageManager = mContext.getPackageManager();
        // getPackageName()是当前应用的包名
        String versionName=null;
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the instance keeps finishAll from touching a destroyed activity and stops the
        // static list from holding it.
        activities.remove(this);
    }

    @Override
    public void processLogic() {

        // The only step here is wiring click listeners. Data loading happens in initDatas.
        onClick();

    }

    /**
     * Most rows record a label with StatisticsBase.insertData before starting their target screen.
     * The qualification, about, privacy, bid and message rows start their screens without
     * recording.
     */
    private void onClick() {
        /*举报*/
        relativeReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("违规举报");
                startActivity(new Intent(SettingActivity.this, com.fenlenor.shop.Mine.reportActivity.class));
            }
        });
        relaSettingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        relaHead.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // When ischeck returns false the tap is dropped, so the permission flow does not
               // start.
               if (!IsClickUtils.ischeck()) {
                   return;
               }
               // The explanation banner stays up during the system prompt. It is dismissed in both
               // onGranted and onDenied.
               TopWindowUtils.show(SettingActivity.this, "相机、存储权限使用说明:", "示例商城需要申请相机、存储权限用于选择用户头像。拒绝或取消授权不影响使用其他服务");
   /*----------------动态申请危险权限-----------------*/
               XXPermissions request = XXPermissions.with(SettingActivity.this);
   /*添加想要的权限*/
               request.permission(Manifest.permission.READ_MEDIA_AUDIO);
               // All four permissions are requested in one call, and the picker opens only when
               // every one of them is granted.
               request.permission(Manifest.permission.READ_MEDIA_IMAGES);
               request.permission(Manifest.permission.READ_MEDIA_VIDEO);
               request.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

   /*    开始申请权限*/
               request.request(new OnPermissionCallback() {
                   @Override
                   public void onGranted(List<String> permissions, boolean isAll) {
                       // isAll true opens the gallery for images only, capped at one selection and
                       // using the Glide image engine.
                       if (isAll) {
                           PictureSelector selector = PictureSelector.create(SettingActivity.this);
                           PictureSelectionModel selectionModel = selector.openGallery(SelectMimeType.ofImage());
                           selectionModel.setImageEngine(GlideEngine.createGlideEngine());
                           selectionModel.setMaxSelectNum(1);
                           selectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
                                       @Override
                                       public void onCancel() {

                                       }

                                       @Override
                                       public void onResult(ArrayList<LocalMedia> result) {

                                           // Only the first item is read, which matches the
                                           // one-image cap. The real path feeds the upload, while
                                           // getPath is used for display and storage.
                                           file = new File(result.get(0).getRealPath());


                                           Glide.with(SettingActivity.this)

                                                   .load(result.get(0).getPath())
                                                   .into(cirimaHead);
                                           // The picked path is saved under "head" before the
                                           // upload starts, so initDatas shows it next time
                                           // whatever the upload's outcome.
                                           MyApplication.edit.putString("head", result.get(0).getPath()).commit();
                                           // Starts the chain upload, then onSaveHeader, then
                                           // onSaveYXHeader.
                                           onUpImage();


                                       }


                                   });

                       } else {

                           // Partial grant: a toast is shown, then the permission settings page is
                           // opened for the returned list.
                           ToastUtil.show(SettingActivity.this, "获取部分权限成功，但部分权限未正常授予");
                           XXPermissions.startPermissionActivity(SettingActivity.this, permissions);
                       }
                       // Runs on both branches. In the granted case the picker has only been
                       // started when the banner is removed.
                       TopWindowUtils.dismiss();
                   }

                   @Override
                   public void onDenied(List<String> permissions, boolean isNeverAsk) {

                       // Denial only informs the user, and no picker is opened.
                       ToastUtil.show(SettingActivity.this,  "权限获取失败");
                       TopWindowUtils.dismiss();
                   }


               });


           }
        });

        relaAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("地址管理");
                Intent intent = new Intent(SettingActivity.this, AdressMangerActivity.class);
                // The "role" extra tells AdressMangerActivity which entry point opened it.
                intent.putExtra("role", "other");
                startActivity(intent);
            }
        });
        rela_mine_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("发票抬头");
                Intent intent = new Intent(SettingActivity.this, InvoiceHeadActivity.class);
                // Passes type "mine" to the invoice header screen.
                intent.putExtra("type","mine");
                startActivity(intent);
            }
        });
        relaName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("昵称");
                Intent intent = new Intent(SettingActivity.this, com.fenlenor.shop.Mine.ChangeNameActivity.class);
                startActivity(intent);
            }
        });
        relaMineFilesLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("档案信息");
                Intent intent = new Intent(SettingActivity.this, MineFilesLoginActivity.class);
                startActivity(intent);
            }
        });
        relaModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("修改账号");
                // Opens the SMS-capability question instead of going directly to a change screen.
                show_phone_loading();
            }
        });
        relaPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("修改密码");
                Intent intent = new Intent(SettingActivity.this, Change_password_Activity.class);
                // The phone number comes from the stored preference, not from the server.
                intent.putExtra("phone", MyApplication.tjhdshop.getString("phone", ""));
                startActivity(intent);
            }
        });
        relaClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDePupo();
            }
        });
        relaQualification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SettingActivity.this, com.fenlenor.shop.Mine.QualificationActivity.class);
                startActivity(intent);
            }
        });
        relaAppInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SettingActivity.this, com.fenlenor.shop.Mine.AboutUsActivity.class);
                startActivity(intent);
            }
        });
        relaPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, com.fenlenor.shop.Login.AgreeWebActivity.class);
                // The privacy page URL is AgreementURL with the "#/egPrivacyPolicy" fragment
                // appended.
                intent.putExtra("url", BaseUrl.AgreementURL + "#/egPrivacyPolicy");
                startActivity(intent);
            }
        });
        relaCancelLation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("注销账户");
                Intent intent = new Intent(SettingActivity.this, com.fenlenor.shop.Mine.CancelLationActivity.class);
                startActivity(intent);
            }
        });
        linLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("退出登录");
                // Logout order: set the launcher badge to the current IM unread count, log out of
                // IM, blank the stored token, finish all activities through AppManager, then open
                // LoginActivity with change=changes and finish this one.
                BadgeNumberManager.setBadgeNumber(baseacivity, NIMClient.getService(MsgService.class).getTotalUnreadCount());
                /*退出登录后，同时清除网易IM的信息*/
                NIMClient.getService(AuthService.class).logout();
                MyApplication.edit.putString("token", "").commit();
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(SettingActivity.this, com.fenlenor.shop.Login.LoginActivity.class);
                intent.putExtra("change", "changes");
                startActivity(intent);
                finish();
            }
        });


        /*投标记录*/
        relaBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, com.fenlenor.shop.Bid.BidListActivity.class);
                startActivity(intent);
            }
        });
        /*消息设置*/
        rela_setting_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, com.fenlenor.shop.Mine.SettingMessageActivity.class);
                startActivity(intent);

            }
        });
    }


    /**
     * Builds a confirm popup from the shared delete layout and retitles it for cache clearing. It
     * is sized 270x140 dp and centered, and the activity window is dimmed to alpha 0.5 while it is
     * shown.
     */
    private void onDePupo() {


        PopupWindow popupWindow;

        // A one-element holder lets lp[0] be assigned after declaration while the dismiss listener
        // still captures it.
        final WindowManager.LayoutParams[] lp = new WindowManager.LayoutParams[1];

        LinearLayout lin_shopcart_cancle, lin_shopcart_delete;

        final View popView = LayoutInflater.from(this).inflate(R.layout.popu_shopping_delete, null, false);
        TextView tx_title = popView.findViewById(R.id.tx_title);

        TextView cancel = popView.findViewById(R.id.tx_cancel);

        TextView tx_determine = popView.findViewById(R.id.tx_determine);

        //新建一个PopupWindow对象并设置宽高
        DensityUtils mDensityUtils = new DensityUtils();
        int widthPixels = mDensityUtils.dip2px(SettingActivity.this, 270);
        DensityUtils mDensityUtils1 = new DensityUtils();
        int heightPixels = mDensityUtils1.dip2px(SettingActivity.this, 140);
        popupWindow = new PopupWindow(popView,
                widthPixels,
                heightPixels);
        /*动画效果*/
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        //把这个设置为content
        popupWindow.setContentView(popView);

        //点击外部不消失
        popupWindow.setOutsideTouchable(false);
        //设置可以点击
        popupWindow.setFocusable(true);

        // 获取当前Activity的LayoutParams对象,遮罩层
        lp[0] = getWindow().getAttributes();
        // Alpha is applied to the whole activity window, which gives the mask effect behind the
        // popup.
        lp[0].alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 更改当前Activity页面的透明度
        getWindow().setAttributes(lp[0]);

        lin_shopcart_cancle = popView.findViewById(R.id.lin_shopcart_cancle);
        lin_shopcart_delete = popView.findViewById(R.id.lin_shopcart_delete);
        tx_title.setText("是否清空缓存");
        cancel.setText("取消");
        tx_determine.setText("确定");
        lin_shopcart_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        lin_shopcart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After clearing, the label is set to a fixed "0.0M" instead of being recomputed.
                CacheDataManager.clearAllCache(SettingActivity.this);
                txClearSize.setText("0.0M");
                popupWindow.dismiss();
            }
        });
        // Both buttons call dismiss, so this restore of alpha 1 runs after either choice as well
        // as any other dismissal.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹窗消失时恢复页面透明度
                lp[0].alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp[0]);
            }
        });
        View rootView = getWindow().getDecorView();
        //设置弹窗出现的位置为居中
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }


    /**
     * Sends device_source "mall" and the uploaded file token as "avatar" to BaseURL + SetAvatar
     * with the shared headers. Success passes the same token on to onSaveYXHeader.
     */
    private void onSaveHeader(String imageurl) {
        HashMap params = new HashMap<>(); params.put("device_source", "mall"); params.put("avatar", imageurl);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.SetAvatar;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<SaveHeaderBean>() {
            @Override
            public void error(String errMsg, int errCode) {
                // With no network, the network toast is shown whatever the code. Otherwise codes
                // 10101 or 401 show the expired-account toast and open login, and any other code
                // shows the server message.
                if (NetStateUtils.getAPNType(SettingActivity.this) == 0 || !NetStateUtils.isNetworkConnected(SettingActivity.this)) {
                    ToastUtil.show(SettingActivity.this, "网络异常，请稍后再试");
                } else {
                    if (errCode == 10101 || errCode == 401) {
                        ToastUtil.show(SettingActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(SettingActivity.this, errMsg);

                    }
                }
            }

            @Override
            public SaveHeaderBean convert(JsonElement result) {
                // The parsed bean is not read by onSucess, which only triggers the next step.
                return new Gson().fromJson(result, SaveHeaderBean.class);
            }

            @Override
            public void onSucess(SaveHeaderBean data) {
                onSaveYXHeader(imageurl);


            }
        });
    }


    /**
     * Uses a different base URL (Base_New_URL) from onSaveHeader. The icon is PictureURL + token,
     * e.g. token "a/b.png" gives PictureURL + "a/b.png", and the account id comes from
     * KvDataUtil.GetYXAccid.
     */
    private void onSaveYXHeader(String imageurl) {

        HashMap<String, String> params = new HashMap<>();

        params.put("icon", BaseUrl.PictureURL + imageurl);
        params.put("accid", KvDataUtil.GetYXAccid()); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.SetYXAvatar;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<SaveHeaderBean>() {
            @Override
            public void error(String errMsg, int errCode) {
                // Same error branching as onSaveHeader, so a failure here is reported after the
                // shop backend has already accepted the avatar.
                if (NetStateUtils.getAPNType(SettingActivity.this) == 0 || !NetStateUtils.isNetworkConnected(SettingActivity.this)) {
                    ToastUtil.show(SettingActivity.this, "网络异常，请稍后再试");
                } else {
                    if (errCode == 10101 || errCode == 401) {
                        ToastUtil.show(SettingActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                    } else {
                        ToastUtil.show(SettingActivity.this, errMsg);

                    }
                }
            }

            @Override
            public SaveHeaderBean convert(JsonElement result) {
                return new Gson().fromJson(result, SaveHeaderBean.class);
            }

            @Override
            public void onSucess(SaveHeaderBean data) {
                // Success of the IM update is the only point where the user is told the avatar
                // changed.
                ToastUtil.show(SettingActivity.this, "头像修改成功");
                // Writes the "nickchanges" flag as "1" in shared preferences.
                MyApplication.edit.putString("nickchanges", "1").commit();
            }
        });
    }



    /**
     * Maps the file name's extension through the JDK FileNameMap, e.g. "photo.png" gives
     * "image/png". An unknown extension falls back to application/octet-stream.
     */
    private static String judgeType(String path) {

        String contentType = URLConnection.getFileNameMap().getContentTypeFor(path);

        if (contentType == null) {

            contentType = "application/octet-stream";

        }

        return contentType;

    }


    /**
     * Each call builds a fresh OkHttpClient with 60 s connect and write timeouts, and the read
     * timeout is left at the default. The multipart form carries the "file" part and
     * device_source, and is POSTed to UploadURL with service=App.Oss.UploadImage.
     */
    private void onUpImage() {
        OkHttpClient client;
        OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();

        mBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        client = mBuilder.writeTimeout(60L, TimeUnit.SECONDS).build();


        // The media type comes from judgeType on the picked file's path.
        RequestBody fileBody = RequestBody.create(MediaType.parse(judgeType(file.getPath())), file);

        //创建MultipartBody
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addPart(MultipartBody.Part.createFormData("file", file.getName(), fileBody));
        builder.build();
        //如果有参数就加上参数
        HashMap<String, String> params = new HashMap<>();
        params.put("device_source", "mall");
        // Every entry in params becomes a plain form field. Today that is only device_source.
        for (String key : params.keySet()) {
            String obj = params.get(key);
            builder.addFormDataPart(key, obj);
        }


        Request.Builder mBuilderimg = new Request.Builder();
        mBuilderimg.url(BaseUrl.UploadURL + "?service=App.Oss.UploadImage");
        mBuilderimg.method("POST", builder.build());
        String token = MyApplication.tjhdshop.getString("token", "");

        // The stored token goes into the Authorization header exactly as saved, with no scheme
        // prefix.
        Request request = mBuilderimg.addHeader("Authorization", token).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            // OkHttp calls this on a background thread, which is why the toast is posted through
            // runOnUiThread.
            @Override
            public void onFailure(Call call, final IOException e) {
                //请求失败调用
                loadDiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(SettingActivity.this, e.toString());
                    }
                });
            }

            // Also runs on a background thread. Only errcode 200 continues, and any other code
            // ends the chain without a message.
            @Override
            public void onResponse(Call call, Response response) throws IOException {


                //请求成功所调用
                BaseResponse baseResponse = new Gson().fromJson(response.body().string(), BaseResponse.class);
                if (baseResponse.getErrcode() == 200) {
                    // The data element is parsed a second time, into UploadBean, to get the file
                    // token. That token is saved as "avatar" and handed to onSaveHeader.
                    UploadBean uploadBean = new Gson().fromJson(baseResponse.getData(), UploadBean.class);
                    imageurl = uploadBean.getFile_token();
                    MyApplication.edit.putString("avatar", imageurl).commit();
                    onSaveHeader(imageurl);
                }


            }

        });
    }

    /**
     * Shows a non-cancelable yes/no dialog asking whether the account can still receive SMS. Each
     * answer opens a different validation screen with the stored phone and uid.
     */
    private void show_phone_loading() {
        mModify_dialog = new Modify_phone_Dialog(SettingActivity.this, "是", "否", "当前账号是否能正常接收短信？");
        mModify_dialog.setCancelable(false);
        mModify_dialog.setCanceledOnTouchOutside(false);  //对话框外不可取消
        // A transparent background lets the dialog's own layout shape show through.
        mModify_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mModify_dialog.show();
        mModify_dialog.setOnMyClickListener(new Modify_phone_Dialog.OnMyClickListener() {
            @Override
            public void onMyClick(String rule) {
                // rule is compared against the button labels passed to the constructor, so the
                // labels and these checks must stay identical.
                if (rule.equals("是")) {
                    Intent intent = new Intent(SettingActivity.this, com.fenlenor.shop.Mine.Change_phone_validation_Activity.class);
                    intent.putExtra("phone", MyApplication.tjhdshop.getString("phone", ""));
                    intent.putExtra("mUid", MyApplication.tjhdshop.getString("uid", ""));
                    startActivity(intent);
                } else if (rule.equals("否")) {
                    Intent intent = new Intent(SettingActivity.this, com.fenlenor.shop.Mine.Change_phone_validation_code_Activity.class);
                    intent.putExtra("phone", MyApplication.tjhdshop.getString("phone", ""));
                    intent.putExtra("mUid", MyApplication.tjhdshop.getString("uid", ""));
                    startActivity(intent);
                }
            }
        });
        // Height is set to 253 dp after show(). setAttributes updates the window that is already
        // showing.
        Window dialogWindow = mModify_dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DensityUtils mDensityUtils = new DensityUtils();
        int heightPixels = mDensityUtils.dip2px(SettingActivity.this, 253);
        lp.height = heightPixels;
        dialogWindow.setAttributes(lp);
    }
}
