/*
 * Shows one after-sale request and lets the buyer act on it. The request id comes from the
 * launching intent. onSaleDetils posts that id to the server, parses the JSON reply into fields,
 * fills the views and picks which sections and bottom buttons to show from the "state" value. The
 * click handlers read those fields: cancel and confirm-amount post to the server and reload the
 * page, while modify and return-info open other screens through registerResult, whose RESULT_OK
 * also reloads. ischange records any change so the toolbar back button can return RESULT_OK to the
 * caller. Attachment grids either open an image viewer or download the file with DownFile. A
 * CountDownTimer and an IM login helper (doLogin) share the same reload path.
 */
package com.fenlenor.shop.Aftersale;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.fenlenor.shop.Aftersale.adapter.AfterDetailShopAdapter;
import com.fenlenor.shop.Aftersale.bean.AfterSaleShopBean;
import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Customized.CustOrderDetailsActivity;
import com.fenlenor.shop.Home.Bean.YXUserBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Im.BadgeNumberManager;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.AfterSaleDeliverAdapter;
import com.fenlenor.shop.Mine.Bean.OrderFileBean;
import com.fenlenor.shop.Mine.BuyOrderDetailsActivity;
import com.fenlenor.shop.Mine.OrderPhotoActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CacheDataManager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.FileTypeUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

import app.net.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.bumptech.glide.Glide;

/**
 * Most fields are overwritten by each successful onSaleDetils response and then read by the click
 * handlers, so a handler always sees the values from the latest load that got past JSON parsing.
 */
public class AfterSaleDetailsActivity extends Baseacivity {
    /**
     * recy_after_shop lists the goods in the request, recy_after_return_shops the buyer's media,
     * recy_deliver the refund vouchers, recy_logistics_photo the return-shipment media and
     * recy_remarks the shop's audit attachments.
     */
    private RecyclerView recy_after_shop,recy_after_return_shops, recy_deliver, recy_logistics_photo,
            recy_remarks;
    private TextView tx_deliver_remark, tx_audit_type, tx_after_duty, tx_aftersale_money, tx_after_remarks,
            tx_aftersale_type, tx_after_state, tx_after_number, tx_after_cancle_reason_name, tx_after_logistics_name,
            tx_after_logistics_name1, tx_after_logistics_num, tx_after_logistics_num1, tx_after_logistics_mark,
            tx_after_logistics_mark1, tx_after_logistics_photo, tx_after_ordernum, tx_after_money, tx_after_type,
            tx_after_reason, tx_after_reason_two, tx_after_cancle_reason, tx_count_down;
    private LinearLayout lin_aftersale_type, lin_afterdeatil_cancel, lin_afterdeatil_change, lin_afterdeatil_payment,
            lin_after_return, lin_after_return_change,lin_count_down;
    private ImageView ima_aftersale_type;
    private RelativeLayout rela_after_delivery, rela_after_audit, rela_after_photos, rela_after_remark,
            rela_after_logistics_photos, rela_after_logistics, rela_after_reason, rela_after_cancle_reason,
            rela_after_details_bottom, rela_saledetails_back;
    /**
     * These strings are copied from the detail response and forwarded as extras to
     * AfterSaleTypesActivity and ReturnInfoActivity. They stay null until the first load succeeds.
     * egoutype is filled only in initDatas, and only when the SHOPTYPE preference is non-empty.
     */
    private String id, ordersn, sname, order_type, order_state, receipt_state, reason, desc, type_word, apply_amount,
            uname, umobile, address, order_payment_amount, order_refund_amount_balance,egoutype;
    /**
     * Raw arrays from the response. They are kept so the modify button can pass them on with
     * toString(), which means a load must have finished before that button is used.
     */
    private JSONArray ass_sku, media;
    /**
     * These start as "" and are reset to "" whenever return_goods or one of its keys is missing,
     * so the isEmpty checks that hide the logistics rows never see a value left over from an
     * earlier load.
     */
    private String express_name = "", express_code = "", remark = "";
    /**
     * null means the response had no return media. The change-return button adds the "photo" extra
     * only when this is non-null.
     */
    private JSONArray return_media = null;
    /**
     * sku_img is taken from the first ass_sku entry and used by the confirm-amount popup. source
     * is the launching intent's "source" extra, read later by doLogin.
     */
    private String sku_img,source;
    /**
     * 0 until a cancel, amount confirmation or RESULT_OK from a launched screen succeeds; after
     * that it stays 1, which makes the toolbar back button return RESULT_OK.
     */
    private int ischange = 0;
    /**
     * At most one timer runs at a time. It is cancelled before each reload renders, before a new
     * one starts, and in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * A single launcher serves both AfterSaleTypesActivity and ReturnInfoActivity. Every result
     * from either screen is handled by the lambda in initResult.
     */
    private ActivityResultLauncher<Intent> registerResult;

    /**
     * Binds every view and reads the "id" and "source" extras. Registration through initResult
     * comes first because the AndroidX result API requires registerForActivityResult to be called
     * before the activity reaches STARTED.
     */
    @Override
    public void initDatas() {
        initResult();
        rela_saledetails_back = findViewById(R.id.rela_saledetails_back);
        lin_aftersale_type = findViewById(R.id.lin_aftersale_type);
        ima_aftersale_type = findViewById(R.id.ima_aftersale_type);
        tx_aftersale_type = findViewById(R.id.tx_aftersale_type);
        tx_after_state = findViewById(R.id.tx_after_state);
        tx_after_number = findViewById(R.id.tx_after_number);
        rela_after_delivery = findViewById(R.id.rela_after_delivery);
        recy_deliver = findViewById(R.id.recy_deliver);
        tx_deliver_remark = findViewById(R.id.tx_deliver_remark);
        rela_after_audit = findViewById(R.id.rela_after_audit);
        tx_audit_type = findViewById(R.id.tx_audit_type);
        tx_after_duty = findViewById(R.id.tx_after_duty);
        tx_aftersale_money = findViewById(R.id.tx_aftersale_money);
        rela_after_photos = findViewById(R.id.rela_after_photos);
        rela_after_remark = findViewById(R.id.rela_after_remark);
        rela_after_logistics_photos = findViewById(R.id.rela_after_logistics_photos);
        recy_remarks = findViewById(R.id.recy_remarks);
        tx_after_remarks = findViewById(R.id.tx_after_remarks);
        rela_after_logistics = findViewById(R.id.rela_after_logistics);
        tx_after_logistics_name = findViewById(R.id.tx_after_logistics_name);
        tx_after_logistics_name1 = findViewById(R.id.tx_after_logistics_name1);
        tx_after_logistics_num = findViewById(R.id.tx_after_logistics_num);
        tx_after_logistics_num1 = findViewById(R.id.tx_after_logistics_num1);
        tx_after_logistics_mark = findViewById(R.id.tx_after_logistics_mark);
        tx_after_logistics_mark1 = findViewById(R.id.tx_after_logistics_mark1);
        tx_after_logistics_photo = findViewById(R.id.tx_after_logistics_photo);
        recy_logistics_photo = findViewById(R.id.recy_logistics_photo);
        tx_after_ordernum = findViewById(R.id.tx_after_ordernum);
        recy_after_shop = findViewById(R.id.recy_after_shop);
        recy_after_return_shops = findViewById(R.id.recy_after_return_shops);
        tx_after_money = findViewById(R.id.tx_after_money);
        tx_after_type = findViewById(R.id.tx_after_type);
        tx_after_reason = findViewById(R.id.tx_after_reason);
        tx_after_reason_two = findViewById(R.id.tx_after_reason_two);
        rela_after_reason = findViewById(R.id.rela_after_reason);
        rela_after_cancle_reason = findViewById(R.id.rela_after_cancle_reason);
        tx_after_cancle_reason_name = findViewById(R.id.tx_after_cancle_reason_name);
        tx_after_cancle_reason = findViewById(R.id.tx_after_cancle_reason);
        rela_after_details_bottom = findViewById(R.id.rela_after_details_bottom);
        lin_afterdeatil_cancel = findViewById(R.id.lin_afterdeatil_cancel);
        lin_afterdeatil_change = findViewById(R.id.lin_afterdeatil_change);
        lin_afterdeatil_payment = findViewById(R.id.lin_afterdeatil_payment);
        lin_after_return = findViewById(R.id.lin_after_return);
        lin_after_return_change = findViewById(R.id.lin_after_return_change);
        lin_count_down = findViewById(R.id.lin_count_down);
        tx_count_down = findViewById(R.id.tx_count_down);
        Intent intent = getIntent();
        // This is the caller's id. onSaleDetils later replaces it with the id echoed back by the
        // server.
        id = intent.getStringExtra("id");
        source = intent.getStringExtra("source");

        // The SHOPTYPE preference is read twice with "" as the default. egoutype is assigned only
        // for a non-empty value, so otherwise it stays null.
        if(MyApplication.tjhdshop.getString("SHOPTYPE", "")!=null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")){
            egoutype =  MyApplication.tjhdshop.getString("SHOPTYPE", "");
        }

    }
    /**
     * Downloads url into the app files folder under fileName and then offers to open the file with
     * another app. OkHttp runs the callback on a background thread. The failure toast is therefore
     * posted back to the UI thread with runOnUiThread. Every path through the callback calls
     * loadDiss to hide the loader that showUpdataloading raised. The client is built anew for each
     * download with 60-second connect, read and write timeouts.
     */
    private void DownFile(String url, String fileName) {
        showUpdataloading();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = clientBuilder.writeTimeout(60L, TimeUnit.SECONDS).build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        // The stored login token goes into Authorization as-is, with no scheme prefix. When no
        // token is stored, an empty header is sent.
        String token = MyApplication.tjhdshop.getString("token", "");
        Request request = requestBuilder.header("Authorization", token).build();

        // enqueue returns at once. Nothing after DownFile in the caller waits for the file.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(baseacivity, "文件下载失败"));


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                // The body is copied in 2048-byte chunks until read() returns -1.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    is = response.body().byteStream();
                    // A non-2xx reply throws here. The catch below only hides the loader and logs
                    // the error, so no file is opened and the user sees no toast in that case.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    // mkdir creates only the last folder level. If the parent path does not exist,
                    // the folder stays missing and the FileOutputStream below fails into the
                    // catch.
                    File file1 = new File(CacheDataManager.getFilesPath(baseacivity));
                    if (!file1.exists()) {
                        //不存在文件夹就创建这个文件
                        file1.mkdir();
                    }
                    File file = new File(CacheDataManager.getFilesPath(baseacivity), fileName);
                    // Rejects names that resolve outside the folder. For example, "../x.pdf"
                    // canonicalises to the folder's parent, fails the startsWith test against
                    // "<folder>/", and throws before anything is written.
                    if (!file.getCanonicalPath().startsWith(file1.getCanonicalPath() + File.separator)) {
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    // A createNewFile failure is only logged. The FileOutputStream below then
                    // either creates the file itself or throws into the outer catch.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // FileOutputStream without append truncates any existing file, so tapping the
                    // same attachment again overwrites the earlier copy.
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    loadDiss();
                    //下载完成
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // 设置intent的data和Type属性。
                    Uri data = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        data = FileProvider.getUriForFile(baseacivity, "com.fenlenor.shop.fileprovider", file);
                    } else {
                        data = Uri.fromFile(file);
                    }
                    // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content Uri.
                    // Without it, the receiver cannot open the FileProvider file.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type comes from the file's extension, falling back to "*/*" when
                    // it is unknown, so the chooser offers apps that accept this kind of file.
                    String ext = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    intent.setDataAndType(data, mimeType != null ? mimeType : "*/*");
                    // The chooser always shows, even when only one app can handle the type. The
                    // string argument is its title.
                    startActivity(Intent.createChooser(intent, "云采商城"));


                } catch (IOException e) {
                    loadDiss();
                    e.printStackTrace();
                } finally {
                    // loadDiss also runs here after the success and catch paths. Both streams are
                    // closed whether or not the copy finished.
                    loadDiss();
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        });
    }
    /**
     * DownFile does not write this field; each download keeps its own target file locally.
     */
    private File file = null;

    /**
     * Only RESULT_OK (-1 on the platform) counts as a change. It sets ischange and reloads the
     * details so the page shows the state the other screen produced. A cancelled result changes
     * nothing.
     */
    private void initResult() {
        registerResult = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {

                    if (result.getResultCode() == -1) {
                        ischange = 1;
                        onSaleDetils();

                    }
                });
    }

    /**
     * The same layout is inflated again, unattached, as the anchor view for both popups.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_after_sale_details;
    }

    /**
     * The detail request starts before the listeners are wired, but it completes asynchronously.
     * Handlers that read ass_sku, media or order_type therefore depend on that request having
     * finished.
     */
    @Override
    public void processLogic() {
        onSaleDetils();
        onClick();
    }

    /**
     * Hardware back on key-down finishes the screen. When the screen was opened from a push,
     * MainActivity is started first so the user does not fall out of the app. Unlike the toolbar
     * back button, this path never calls setResult, even when ischange is 1.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (AppManager.getAppManager().isPushActivity()) {
                Intent intent = new Intent(baseacivity, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the "cancel application" confirmation popup, 270×170 dp with custom texts. The
     * activity window is dimmed while the popup shows, and confirming dismisses it before calling
     * onAfterCancle.
     */
    private void onAddPupo() {

        View inflate = LayoutInflater.from(this).inflate(R.layout.popu_send, null, false);
        int heights = 0;
        int width = 0;
        new DensityUtils();
        width = DensityUtils.dip2px(this, 270);
        new DensityUtils();
        heights = DensityUtils.dip2px(this, 170);

        // setOutsideTouchable(false) means a tap outside does not dismiss the popup. Only the two
        // buttons close it.
        final PopupWindow pop = new PopupWindow(inflate, width, heights);
        pop.setContentView(inflate);
        pop.setAnimationStyle(R.style.PopupcularAnim);//设置动画
        pop.setOutsideTouchable(false);

        // Setting alpha 0.5 on the activity window's attributes dims the whole screen behind the
        // popup. The dismiss listener below restores alpha to 1.0 on the same lp object, which is
        // what undoes the dimming.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        LinearLayout lin_launch_cancle = inflate.findViewById(R.id.lin_launch_cancle);

        LinearLayout lin_launch_sure = inflate.findViewById(R.id.lin_launch_sure);

        TextView tx_send_title = inflate.findViewById(R.id.tx_send_title);
        TextView tx_lauch = inflate.findViewById(R.id.tx_lauch);
        TextView tx_determine = inflate.findViewById(R.id.tx_determine);
        TextView tx_cancel = inflate.findViewById(R.id.tx_cancel);
        tx_cancel.setText("我再想想");
        tx_send_title.setText("温馨提示");
        tx_lauch.setText("取消申请后不可恢复，确认取消么？");
        tx_determine.setText("取消申请");
        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        // The popup is dismissed before the request so the dim is cleared even if the request
        // takes a while.
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pop.dismiss();
                onAfterCancle();

            }
        });
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_after_sale_details, null);
        pop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Posts the request id with device_source "mall" to the cancel endpoint through the shared
     * HttpRequest builder. On success it toasts, marks ischange and reloads, so the page switches
     * to the state the server now reports.
     */
    private void onAfterCancle() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("device_source", "mall");
        params.put("id", id);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.orderAsscancle;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement rb) {
                return rb.toString();
            }

            @Override
            public void onSucess(String s) {
                ToastUtil.show(baseacivity, "售后单已成功取消");

                ischange = 1;
                onSaleDetils();
            }

            @Override
            public void error(String err, int code) {

                // Server errors are told apart from connectivity loss first. With a network type
                // other than 0 and a live connection, codes 10101 and 401 send the user to
                // LoginActivity and any other code shows the server's message. Without a network,
                // a generic network toast is shown instead. onConfirmAmount and onSaleDetils use
                // the same branching.
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");

                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(baseacivity, err);
                    }

                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }
        });
    }

    /**
     * Wires every button once. The handlers read the fields at click time, so they always act on
     * the latest load.
     */
    private void onClick() {
        rela_saledetails_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returning RESULT_OK only after a change lets the calling list refresh just when
                // something happened on this screen.
                if (ischange == 1) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    //如果是推送跳转进来
                    if (AppManager.getAppManager().isPushActivity()) {

                        Intent intent = new Intent(baseacivity, MainActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        finish();
                    }

                }

            }
        });
        // A statistics event is recorded before the confirmation popup appears, so it counts taps,
        // not confirmed cancels.
        lin_afterdeatil_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("取消申请");
                onAddPupo();
            }
        });
        // Reopens the application form with the current values prefilled. apply_amount travels as
        // "pay_amount", order_state as "state", and "changenum" "1" marks an edit. The launch goes
        // through registerResult so a saved edit reloads this page.
        lin_afterdeatil_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("修改申请");
                Intent intent = new Intent(baseacivity, AfterSaleTypesActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("ordersn", ordersn);
                intent.putExtra("sname", sname);
                intent.putExtra("order_type", order_type);
                intent.putExtra("state", order_state);
                intent.putExtra("receipt_state", receipt_state);
                intent.putExtra("pay_amount", apply_amount);
                intent.putExtra("refund_amount_balance", order_refund_amount_balance);
                intent.putExtra("type_word", type_word);
                intent.putExtra("reason", reason);
                // ass_sku and media are passed as JSON text. Both come from the last load, and
                // this line needs them to be non-null.
                intent.putExtra("skulist", ass_sku.toString());
                intent.putExtra("desc", desc);
                intent.putExtra("changenum", "1");
                intent.putExtra("media", media.toString());
                Log.e("dfasdfasfas", "1");
                registerResult.launch(intent);

            }
        });
        lin_afterdeatil_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirmPupo();
            }
        });

        // order_type "1" opens the purchase order screen. Any other value opens the customised
        // order screen, and both receive ordersn.
        tx_after_ordernum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = null;
                if (order_type.equals("1")) {
                    intent = new Intent(baseacivity, BuyOrderDetailsActivity.class);
                } else {
                    intent = new Intent(baseacivity, CustOrderDetailsActivity.class);
                }
                intent.putExtra("ordersn", ordersn);
                startActivity(intent);

            }
        });

        // The first entry of the return shipment form. It passes only the return address fields
        // taken from return_address.
        lin_after_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(baseacivity, ReturnInfoActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("address", address);
                intent.putExtra("name", uname);
                intent.putExtra("phone", umobile);
                registerResult.launch(intent);
            }
        });
        // Editing an existing return shipment: the same address extras plus the last express name,
        // remark and number. "photo" is added only when return media exist, so the receiver can
        // tell that none were sent.
        lin_after_return_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(baseacivity, ReturnInfoActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("address", address);
                intent.putExtra("name", uname);
                intent.putExtra("phone", umobile);
                intent.putExtra("return_name", express_name);
                intent.putExtra("return_mark", remark);
                intent.putExtra("return_number", express_code);
                if (return_media != null) {
                    intent.putExtra("photo", return_media.toString());
                }

                registerResult.launch(intent);
            }
        });

    }

    /**
     * Builds the bottom "confirm amount" popup: full width, 300 dp tall, the same dimming as
     * onAddPupo. The product image view is hidden. The confirm button dismisses the popup and
     * calls onConfirmAmount, while both close controls only dismiss it.
     */
    private void onConfirmPupo() {

        View inflate = LayoutInflater.from(this).inflate(R.layout.popu_shopping_takeover, null, false);
        int heights = 0;
        int width = 0;
        new DensityUtils();
        heights = DensityUtils.dip2px(this, 300);

        width = ViewGroup.LayoutParams.MATCH_PARENT;


        final PopupWindow pop = new PopupWindow(inflate, width, heights);
        pop.setAnimationStyle(R.style.PopupcularAnim);//设置动画
        pop.setContentView(inflate);
        pop.setOutsideTouchable(false);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        TextView tx_title = inflate.findViewById(R.id.tx_title);
        TextView tx_take_mark = inflate.findViewById(R.id.tx_take_mark);
        TextView tx_determine = inflate.findViewById(R.id.tx_determine);
        LinearLayout lin_shopping_close = inflate.findViewById(R.id.lin_shopping_close);
        ImageView ima_shopping_close = inflate.findViewById(R.id.ima_shopping_close);
        ImageView ima_shopping = inflate.findViewById(R.id.ima_shopping);
        TextView tx_shopping_name = inflate.findViewById(R.id.tx_shopping_name);
        LinearLayout lin_shopping_cancle = inflate.findViewById(R.id.lin_shopping_cancle);
        LinearLayout lin_shopping_delete = inflate.findViewById(R.id.lin_shopping_delete);

        ima_shopping.setVisibility(View.GONE);
        tx_title.setText("温馨提示");
        tx_shopping_name.setText("确认后不可恢复，是否确认金额？");
        tx_determine.setText("确认金额");
        tx_take_mark.setText("为了保证您的权益，请您确认退款责任和退款金额后再操作确认。");

        // sku_img is appended to PictureURL. It comes from the first ass_sku entry of the latest
        // load.
        Glide.with(this).load(BaseUrl.PictureURL + sku_img).into(ima_shopping);
        lin_shopping_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        lin_shopping_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pop.dismiss();
            }
        });
        lin_shopping_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                pop.dismiss();
                onConfirmAmount();

            }
        });
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_after_sale_details, null);

        pop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Posts the id to the amount-confirmation endpoint. Success shows no toast; it sets ischange
     * and reloads, and the new state then decides which buttons remain. Errors are handled as in
     * onAfterCancle.
     */
    private void onConfirmAmount() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("device_source", "mall");
        params.put("id", id);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.orderAssconfirmAmount;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement rb) {
                return rb.toString();
            }

            @Override
            public void onSucess(String s) {
                ischange = 1;
                onSaleDetils();
            }

            @Override
            public void error(String err, int code) {

                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    if (code == 10101 || code == 401) {

                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");

                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(baseacivity, err);
                    }

                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");

                }
            }
        });

    }

    /**
     * Fetches a fresh IM token for accid, stores it with KvDataUtil.PutYXtoken and then logs in
     * through doLogin. The stored token is written before login is attempted, so it is saved even
     * if the login later fails.
     */
    private void onGetYXToken(String accid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("accid", accid);


        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.refreshYXToken;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<YXUserBean>() {
            @Override
            public void error(String err, int code) {
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    // Unlike the other error handlers, an expired login here closes every activity
                    // through AppManager before opening LoginActivity.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号异地登录");
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(baseacivity, err);
                    }

                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }

            @Override
            public YXUserBean convert(JsonElement rb) {
                // Gson maps the raw JSON onto YXUserBean. Only getToken is read from it.
                YXUserBean ts = new Gson().fromJson(rb.toString(), YXUserBean.class);

                return ts;
            }

            @Override
            public void onSucess(YXUserBean baseBean) {

                //保存云信token到本地
                KvDataUtil.PutYXtoken(baseBean.getToken());
                doLogin(accid, baseBean.getToken());

            }
        });
    }

    /**
     * Loads the after-sale detail and renders it. onSucess reads the response into fields and
     * locals, builds the goods list, pulls the optional return address and shipment, chooses
     * visibilities by state, fills the shared texts, then builds up to four attachment grids. Any
     * JSONException that escapes the inner handlers lands in the final empty catch. Everything
     * after the failing read is then not rendered, while fields already assigned keep their new
     * values.
     */
    private void onSaleDetils() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("device_source", "mall");
        params.put("id", id);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.orderAssshow;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement rb) {
                return rb.toString();
            }

            @Override
            public void onSucess(String s) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    // The server's id replaces the intent id. Every later request uses it.
                    id = Utils.getStrVal(jsonObject, "id");
                    String uu_code = Utils.getStrVal(jsonObject, "uu_code");
                    sname = Utils.getStrVal(jsonObject, "sname");
                    ordersn = Utils.getStrVal(jsonObject, "ordersn");
                    order_type = Utils.getStrVal(jsonObject, "order_type");
                    order_state = Utils.getStrVal(jsonObject, "order_state");
                    receipt_state = Utils.getStrVal(jsonObject, "receipt_state");
                    reason = Utils.getStrVal(jsonObject, "reason");
                    desc = Utils.getStrVal(jsonObject, "desc");
                    String state = Utils.getStrVal(jsonObject, "state");
                    String type = Utils.getStrVal(jsonObject, "type");
                    String state_word = Utils.getStrVal(jsonObject, "state_word");
                    // schedule is required: a missing object or a missing schedule_time or
                    // schedule key throws and stops rendering. schedule_time is passed unchanged
                    // to startCountdown.
                    JSONObject schedule = jsonObject.getJSONObject("schedule");
                    int schedule_time = schedule.getInt("schedule_time");
                    Boolean scheduleEnabled = schedule.getBoolean("schedule");
                    apply_amount = Utils.getStrVal(jsonObject, "apply_amount");
                    String liability_judgment = Utils.getStrVal(jsonObject, "liability_judgment");
                    String refund_remark = Utils.getStrVal(jsonObject, "refund_remark");
                    // refund_voucher, media, shop_audit_attach and ass_sku are required arrays. If
                    // any one is missing, getJSONArray throws into the outer catch.
                    JSONArray refund_voucher = jsonObject.getJSONArray("refund_voucher");
                    type_word = Utils.getStrVal(jsonObject, "type_word");
                    String liability_judgment_word = Utils.getStrVal(jsonObject, "liability_judgment_word");
                    String ass_amount = Utils.getStrVal(jsonObject, "ass_amount");
                    order_payment_amount = Utils.getStrVal(jsonObject, "order_payment_amount");
                    order_refund_amount_balance = Utils.getStrVal(jsonObject, "order_refund_amount_balance");
                    String shop_audit_amount = Utils.getStrVal(jsonObject, "shop_audit_amount");
                    String shop_audit_content = Utils.getStrVal(jsonObject, "shop_audit_content");
                    String shop_audit_state = Utils.getStrVal(jsonObject, "shop_audit_state");
                    media = jsonObject.getJSONArray("media");
                    JSONArray shop_audit_attach = jsonObject.getJSONArray("shop_audit_attach");
                    ass_sku = jsonObject.getJSONArray("ass_sku");

                    // The first SKU supplies sku_img for the confirm popup. An empty ass_sku makes
                    // get(0) throw, and the outer catch then skips all the rendering below.
                    JSONObject jsonShop = new JSONObject(ass_sku.get(0).toString());
                    sku_img = Utils.getStrVal(jsonShop, "sku_img");
                    List<AfterSaleShopBean> mList = new ArrayList<>();
                    // Only rows with ass_nums above 0 are listed. For example, three SKUs with
                    // ass_nums 2, 0 and 1 give a two-row list. A malformed row stops the loop but
                    // keeps the rows already added.
                    for (int j = 0; j < ass_sku.length(); j++) {
                        try {
                            JSONObject skus = new JSONObject(ass_sku.get(j).toString());
                            if (skus.getInt("ass_nums") > 0) {
                                AfterSaleShopBean bean = new AfterSaleShopBean();
                                // ass_nums goes into the bean as text, made with + "", while
                                // buy_num stays an int.
                                bean.setAss_nums(skus.getInt("ass_nums") + "");
                                bean.setBuy_num(skus.getInt("buy_num"));
                                bean.setOrdersub_sn(Utils.getStrVal(skus, "ordersub_sn"));
                                bean.setSku_attribute(Utils.getStrVal(skus, "sku_attribute"));
                                bean.setSku_img(Utils.getStrVal(skus, "sku_img"));
                                bean.setSku_name(Utils.getStrVal(skus, "sku_name"));
                                bean.setSupply_cycle(Utils.getStrVal(skus, "supply_cycle"));
                                bean.setTotal_actual_amount(Utils.getStrVal(skus, "total_actual_amount"));
                                bean.setActual_sku_amount(Utils.getStrVal(skus, "actual_sku_amount"));
                                bean.setAss_amount(Utils.getStrVal(skus, "ass_amount"));
                                mList.add(bean);
                            }


                        } catch (JSONException e) {
                            // 解析失败时停止读取后续商品
                            break;
                        }

                    }
                    // A new adapter is set on every load, replacing the previous list instead of
                    // updating it.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(baseacivity);
                    recy_after_shop.setLayoutManager(layoutManager);
                    recy_after_shop.setNestedScrollingEnabled(false);
                    recy_after_shop.setHasFixedSize(true);
                    AfterDetailShopAdapter afterDetailShopAdapter = new AfterDetailShopAdapter(baseacivity, mList, order_type);
                    recy_after_shop.setAdapter(afterDetailShopAdapter);

                    // return_address is optional. When it is missing, the three fields become ""
                    // so ReturnInfoActivity receives empty strings rather than values from an
                    // earlier load.
                    try {
                        JSONObject return_address = jsonObject.getJSONObject("return_address");
                        address = Utils.getStrVal(return_address, "address");
                        uname = Utils.getStrVal(return_address, "uname");
                        umobile = Utils.getStrVal(return_address, "umobile");
                    } catch (JSONException e) {
                        address = "";
                        uname = "";
                        umobile = "";
                    }

                    // return_goods and each of its four keys are optional on their own. A missing
                    // object resets all four, and a missing key resets only that one.
                    try {
                        JSONObject return_goods = jsonObject.getJSONObject("return_goods");
                        try {
                            return_media = return_goods.getJSONArray("media");
                        } catch (JSONException e) {
                            return_media = null;
                        }
                        try {
                            express_name = return_goods.getString("express_name");
                        } catch (JSONException e) {
                            express_name = "";
                        }
                        try {
                            express_code = return_goods.getString("express_code");
                        } catch (JSONException e) {
                            express_code = "";
                        }
                        try {
                            remark = return_goods.getString("remark");
                        } catch (JSONException e) {
                            remark = "";
                        }

                    } catch (JSONException e) {
                        return_media = null;
                        express_name = "";
                        express_code = "";
                        remark = "";
                    }
                    // The warning banner is the default for every state. Only state "7" replaces
                    // it with the completed style below.
                    lin_aftersale_type.setBackgroundResource(R.drawable.order_details_warning);
                    ima_aftersale_type.setBackgroundResource(R.mipmap.project_warning);
                    tx_aftersale_type.setText("请您查看并确认售后信息");
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    lin_count_down.setVisibility(View.GONE);
                    // Each branch sets the visibility of the same ten views, so the result does
                    // not depend on the previous load. A state value outside "1" to "8" matches no
                    // branch and leaves those views as the earlier load or the layout left them.
                    // State "1" shows only the bottom bar, with cancel and modify.
                    if (state.equals("1")) {

                        rela_after_delivery.setVisibility(View.GONE);
                        rela_after_audit.setVisibility(View.GONE);
                        rela_after_logistics.setVisibility(View.GONE);
                        rela_after_cancle_reason.setVisibility(View.GONE);
                        rela_after_details_bottom.setVisibility(View.VISIBLE);
                        lin_afterdeatil_cancel.setVisibility(View.VISIBLE);
                        lin_afterdeatil_change.setVisibility(View.VISIBLE);
                        lin_afterdeatil_payment.setVisibility(View.GONE);
                        lin_after_return.setVisibility(View.GONE);
                        lin_after_return_change.setVisibility(View.GONE);
                        tx_after_state.setTextColor(Color.parseColor("#FFC200"));
                        // The countdown is started only in states 1 and 3, and only when the
                        // schedule flag is true. Any timer from an earlier load is cancelled and
                        // hidden before the state branch.
                        if(scheduleEnabled){
                            //创建并启动CountDownTimer
                            startCountdown(schedule_time,state);
                        }

                    } else if (state.equals("2")) {

                        // State "2" adds the audit section and offers cancel plus filling in the
                        // return shipment.
                        rela_after_delivery.setVisibility(View.GONE);
                        rela_after_audit.setVisibility(View.VISIBLE);
                        rela_after_logistics.setVisibility(View.GONE);
                        rela_after_cancle_reason.setVisibility(View.GONE);
                        rela_after_details_bottom.setVisibility(View.VISIBLE);
                        lin_afterdeatil_cancel.setVisibility(View.VISIBLE);
                        lin_afterdeatil_change.setVisibility(View.GONE);
                        lin_afterdeatil_payment.setVisibility(View.GONE);
                        lin_after_return.setVisibility(View.VISIBLE);
                        lin_after_return_change.setVisibility(View.GONE);
                        tx_after_state.setTextColor(Color.parseColor("#FFC200"));
                    } else if (state.equals("3")) {
                        // State "3" shows audit and logistics. The only button is the one for
                        // changing the shipment info, and the countdown may run as in state "1".
                        rela_after_delivery.setVisibility(View.GONE);
                        rela_after_audit.setVisibility(View.VISIBLE);
                        rela_after_logistics.setVisibility(View.VISIBLE);
                        rela_after_cancle_reason.setVisibility(View.GONE);
                        rela_after_details_bottom.setVisibility(View.VISIBLE);
                        lin_afterdeatil_cancel.setVisibility(View.GONE);
                        lin_afterdeatil_change.setVisibility(View.GONE);
                        lin_afterdeatil_payment.setVisibility(View.GONE);
                        lin_after_return.setVisibility(View.GONE);
                        lin_after_return_change.setVisibility(View.VISIBLE);
                        tx_after_state.setTextColor(Color.parseColor("#FFC200"));
                        if(scheduleEnabled){
                            //创建并启动CountDownTimer
                            startCountdown(schedule_time,state);
                        }

                    } else if (state.equals("4")) {
                        // State "4" shows the confirm-amount button. Cancel stays available only
                        // when type is "1".
                        rela_after_delivery.setVisibility(View.GONE);
                        rela_after_audit.setVisibility(View.VISIBLE);
                        rela_after_logistics.setVisibility(View.VISIBLE);
                        rela_after_cancle_reason.setVisibility(View.GONE);
                        rela_after_details_bottom.setVisibility(View.VISIBLE);
                        if(type.equals("1")){
                            lin_afterdeatil_cancel.setVisibility(View.VISIBLE);
                        }else{
                            lin_afterdeatil_cancel.setVisibility(View.GONE);
                        }

                        lin_afterdeatil_change.setVisibility(View.GONE);
                        lin_afterdeatil_payment.setVisibility(View.VISIBLE);
                        lin_after_return.setVisibility(View.GONE);
                        lin_after_return_change.setVisibility(View.GONE);
                        tx_after_state.setTextColor(Color.parseColor("#FFC200"));
                    } else if (state.equals("5") || state.equals("6")) {
                        // States "5" and "6" are read-only: the audit and logistics sections stay
                        // and the whole bottom bar is hidden.
                        rela_after_delivery.setVisibility(View.GONE);
                        rela_after_audit.setVisibility(View.VISIBLE);
                        rela_after_logistics.setVisibility(View.VISIBLE);
                        rela_after_cancle_reason.setVisibility(View.GONE);
                        rela_after_details_bottom.setVisibility(View.GONE);
                        lin_afterdeatil_cancel.setVisibility(View.GONE);
                        lin_afterdeatil_change.setVisibility(View.GONE);
                        lin_afterdeatil_payment.setVisibility(View.GONE);
                        lin_after_return.setVisibility(View.GONE);
                        lin_after_return_change.setVisibility(View.GONE);
                        tx_after_state.setTextColor(Color.parseColor("#FFC200"));
                    } else if (state.equals("7")) {
                        // State "7" shows the delivery section, a green status and the
                        // refund-completed banner, then fills the refund voucher grid.
                        rela_after_delivery.setVisibility(View.VISIBLE);
                        rela_after_audit.setVisibility(View.VISIBLE);
                        rela_after_logistics.setVisibility(View.VISIBLE);
                        rela_after_cancle_reason.setVisibility(View.GONE);
                        rela_after_details_bottom.setVisibility(View.GONE);
                        lin_afterdeatil_cancel.setVisibility(View.GONE);
                        lin_afterdeatil_change.setVisibility(View.GONE);
                        lin_afterdeatil_payment.setVisibility(View.GONE);
                        lin_after_return.setVisibility(View.GONE);
                        lin_after_return_change.setVisibility(View.GONE);
                        tx_after_state.setTextColor(Color.parseColor("#00C244"));
                        lin_aftersale_type.setBackgroundResource(R.drawable.order_details_completed);
                        ima_aftersale_type.setBackgroundResource(R.mipmap.after_state_end);
                        tx_aftersale_type.setText("您好，您的订单已完成退款");
                        // With no vouchers, or when one entry fails to read, the delivery section
                        // is hidden again even though this branch showed it.
                        if (refund_voucher.length() != 0) {
                            try {
                                List<OrderFileBean> mList2 = new ArrayList<>();
                                Gson jp = new Gson();
                                for (int j = 0; j < refund_voucher.length(); j++) {

                                    OrderFileBean person = jp.fromJson(refund_voucher.get(j).toString(), OrderFileBean.class);
                                    mList2.add(person);

                                }
                                // Three-column grid. The spacing decoration is added only when
                                // none exists, because the same RecyclerView is reused across
                                // reloads and each added decoration would stack its spacing.
                                GridLayoutManager layoutManager3 = new GridLayoutManager(baseacivity, 3);
                                recy_deliver.setLayoutManager(layoutManager3);
                                if (recy_deliver.getItemDecorationCount() == 0) {
                                    recy_deliver.addItemDecoration(new SpaceItemDecoration(15));
                                }
                                recy_deliver.setHasFixedSize(true);
                                recy_deliver.setNestedScrollingEnabled(false);
                                AfterSaleDeliverAdapter afterSaleAdapter3 = new AfterSaleDeliverAdapter(baseacivity, mList2);
                                recy_deliver.setAdapter(afterSaleAdapter3);
                                // Tapping a file shows a banner explaining the permission, then
                                // requests MANAGE_EXTERNAL_STORAGE through XXPermissions. The file
                                // is opened only after the result. The banner is dismissed on
                                // grant, partial grant and denial alike.
                                afterSaleAdapter3.setOnItemClickListener(new AfterSaleDeliverAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        if (IsClickUtils.ischeck()) {
                                            TopWindowUtils.show(baseacivity, "文件管理权限使用说明:", "云采商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");

                                            XXPermissions request = XXPermissions.with(baseacivity);
                                            request.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
                                            request.request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {
                                                    // With full grant, images open in
                                                    // OrderPhotoActivity, .mp4 files do nothing, and any
                                                    // other file is downloaded from UploadURL plus its
                                                    // relative url. A partial grant shows a toast and
                                                    // opens the permission settings instead.
                                                    if(all){
                                                        if (FileTypeUtils.Image(mList2.get(position).getUrl())) {
                                                            int pot = 0;
                                                            // The viewer gets only the image URLs, so the tapped
                                                            // index has to be remapped. For [a.pdf, b.jpg,
                                                            // c.png], tapping c.png gives mp = [b.jpg, c.png]
                                                            // and pot = 1.
                                                            List<String> mp = new ArrayList<>();
                                                            for (int i = 0; i < mList2.size(); i++) {
                                                                if (FileTypeUtils.Image(mList2.get(i).getUrl())) {
                                                                    mp.add(mList2.get(i).getUrl());
                                                                }
                                                            }
                                                            // The loop keeps the last match. If the same URL
                                                            // appears twice, the viewer opens at its later
                                                            // position.
                                                            for (int j = 0; j < mp.size(); j++) {
                                                                if (mp.get(j).equals(mList2.get(position).getUrl())) {
                                                                    pot = j;
                                                                }
                                                            }
                                                            Intent intent = new Intent(baseacivity, OrderPhotoActivity.class);
                                                            intent.putExtra("position", pot);
                                                            intent.putStringArrayListExtra("photo", (ArrayList<String>) mp);
                                                            intent.putExtra("total", mp.size());
                                                            startActivity(intent);
                                                        } else {
                                                            if (!FileTypeUtils.MP4(mList2.get(position).getUrl())) {
                                                                DownFile(BaseUrl.UploadURL + mList2.get(position).getUrl(), mList2.get(position).getName());

                                                            }

                                                        }
                                                    }else{
                                                        ToastUtil.show(baseacivity,"获取部分权限成功，但部分权限未正常授予");
                                                        XXPermissions.startPermissionActivity(baseacivity,permissions);
                                                    }

                                                    TopWindowUtils.dismiss();

                                                }

                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {
                                                    ToastUtil.show(baseacivity,"权限获取失败");
                                                    TopWindowUtils.dismiss();

                                                }
                                            });


                                        }

                                    }

                                });
                            } catch (JSONException e) {
                                rela_after_delivery.setVisibility(View.GONE);
                            }
                        } else {
                            rela_after_delivery.setVisibility(View.GONE);
                        }

                    } else if (state.equals("8")) {
                        // State "8" shows only the cancellation reason, in grey. A
                        // shop_audit_state of "2" shows the seller's audit content; otherwise the
                        // text says the buyer cancelled.
                        rela_after_delivery.setVisibility(View.GONE);
                        rela_after_audit.setVisibility(View.GONE);
                        rela_after_logistics.setVisibility(View.GONE);
                        rela_after_cancle_reason.setVisibility(View.VISIBLE);
                        rela_after_details_bottom.setVisibility(View.GONE);
                        lin_afterdeatil_cancel.setVisibility(View.GONE);
                        lin_afterdeatil_change.setVisibility(View.GONE);
                        lin_afterdeatil_payment.setVisibility(View.GONE);
                        lin_after_return.setVisibility(View.GONE);
                        lin_after_return_change.setVisibility(View.GONE);
                        tx_after_state.setTextColor(Color.parseColor("#999999"));
                        if (shop_audit_state.equals("2")) {
                            tx_after_cancle_reason_name.setText("卖家审核原因：");
                            tx_after_cancle_reason.setText(shop_audit_content);
                        } else {
                            tx_after_cancle_reason_name.setText("取消原因：");
                            tx_after_cancle_reason.setText("买家取消申请");
                        }

                    }

                    // These texts are filled after the branches for every state, including states
                    // whose sections are hidden.
                    tx_after_state.setText(state_word);
                    tx_after_number.setText(uu_code);
                    tx_deliver_remark.setText(refund_remark);
                    tx_audit_type.setText(type_word);
                    tx_after_duty.setText(liability_judgment_word);
                    // shop_audit_amount is shown as the server sent it, with only a ¥ prefix and
                    // no formatting.
                    tx_aftersale_money.setText("¥" + shop_audit_amount);
                    // The shop remark row appears only when shop_audit_content has text.
                    if (shop_audit_content.isEmpty()) {
                        rela_after_remark.setVisibility(View.GONE);
                    } else {
                        rela_after_remark.setVisibility(View.VISIBLE);
                        tx_after_remarks.setText(shop_audit_content);
                    }

                    // Each logistics value is hidden together with its label view (the "1" twin),
                    // so an empty express name, number or remark leaves no bare label.
                    if (express_name.isEmpty()) {
                        tx_after_logistics_name1.setVisibility(View.GONE);
                        tx_after_logistics_name.setVisibility(View.GONE);
                    } else {
                        tx_after_logistics_name1.setVisibility(View.VISIBLE);
                        tx_after_logistics_name.setVisibility(View.VISIBLE);
                        tx_after_logistics_name.setText(express_name);
                    }
                    if (express_code.isEmpty()) {
                        tx_after_logistics_num1.setVisibility(View.GONE);
                        tx_after_logistics_num.setVisibility(View.GONE);
                    } else {
                        tx_after_logistics_num1.setVisibility(View.VISIBLE);
                        tx_after_logistics_num.setVisibility(View.VISIBLE);
                        tx_after_logistics_num.setText(express_code);
                    }
                    if (remark.isEmpty()) {
                        tx_after_logistics_mark1.setVisibility(View.GONE);
                        tx_after_logistics_mark.setVisibility(View.GONE);
                    } else {
                        tx_after_logistics_mark1.setVisibility(View.VISIBLE);
                        tx_after_logistics_mark.setVisibility(View.VISIBLE);
                        tx_after_logistics_mark.setText(remark);
                    }
                    tx_after_ordernum.setText("订单编号" + ordersn + ">");
                    tx_after_money.setText("¥" + apply_amount);
                    // receipt_state "1" shows "not received". Any other value, including an
                    // unexpected one, shows "received".
                    if (receipt_state.equals("1")) {
                        tx_after_type.setText("未收到货");
                    } else {
                        tx_after_type.setText("已收到货");
                    }

                    tx_after_reason.setText(reason);
                    tx_after_reason_two.setText(desc);
                    // The buyer's own media use the same grid, decoration guard and tap handling
                    // as the refund vouchers. An empty array hides the grid.
                    if (media.length() != 0) {
                        try {
                            recy_after_return_shops.setVisibility(View.VISIBLE);
                            List<OrderFileBean> mList2 = new ArrayList<>();
                            Gson jp = new Gson();
                            for (int j = 0; j < media.length(); j++) {

                                OrderFileBean person = jp.fromJson(media.get(j).toString(), OrderFileBean.class);
                                mList2.add(person);

                            }
                            GridLayoutManager layoutManager3 = new GridLayoutManager(baseacivity, 3);
                            recy_after_return_shops.setLayoutManager(layoutManager3);
                            if (recy_after_return_shops.getItemDecorationCount() == 0) {
                                recy_after_return_shops.addItemDecoration(new SpaceItemDecoration(15));
                            }
                            recy_after_return_shops.setHasFixedSize(true);
                            recy_after_return_shops.setNestedScrollingEnabled(false);
                            AfterSaleDeliverAdapter afterSaleAdapter3 = new AfterSaleDeliverAdapter(baseacivity, mList2);
                            recy_after_return_shops.setAdapter(afterSaleAdapter3);
                            afterSaleAdapter3.setOnItemClickListener(new AfterSaleDeliverAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Same flow as the refund voucher grid: permission banner,
                                    // then an image viewer over just the images, nothing for .mp4,
                                    // or DownFile for other files.
                                    if (IsClickUtils.ischeck()) {
                                        TopWindowUtils.show(baseacivity, "文件管理权限使用说明:", "云采商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");
                                        XXPermissions request = XXPermissions.with(baseacivity);
                                        request.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
                                        request.request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                if(all){
                                                    if (FileTypeUtils.Image(mList2.get(position).getUrl())) {
                                                        int pot = 0;
                                                        List<String> mp = new ArrayList<>();
                                                        for (int i = 0; i < mList2.size(); i++) {
                                                            if (FileTypeUtils.Image(mList2.get(i).getUrl())) {
                                                                mp.add(mList2.get(i).getUrl());
                                                            }
                                                        }
                                                        for (int j = 0; j < mp.size(); j++) {
                                                            if (mp.get(j).equals(mList2.get(position).getUrl())) {
                                                                pot = j;
                                                            }
                                                        }
                                                        Intent intent = new Intent(baseacivity, OrderPhotoActivity.class);
                                                        intent.putExtra("position", pot);
                                                        intent.putStringArrayListExtra("photo", (ArrayList<String>) mp);
                                                        intent.putExtra("total", mp.size());
                                                        startActivity(intent);
                                                    } else {
                                                        if (!FileTypeUtils.MP4(mList2.get(position).getUrl())) {
                                                            DownFile(BaseUrl.UploadURL + mList2.get(position).getUrl(), mList2.get(position).getName());
                                                        }
                                                    }
                                                }else{
                                                    ToastUtil.show(baseacivity,"获取部分权限成功，但部分权限未正常授予");
                                                    XXPermissions.startPermissionActivity(baseacivity,permissions);
                                                }

                                                TopWindowUtils.dismiss();

                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                ToastUtil.show(baseacivity,"权限获取失败");
                                                TopWindowUtils.dismiss();
                                            }
                                        });

                                    }

                                }

                            });
                        } catch (JSONException e) {
                            recy_after_return_shops.setVisibility(View.GONE);
                        }
                    } else {
                        recy_after_return_shops.setVisibility(View.GONE);
                    }
                    //商家审核凭证
                    if (shop_audit_attach.length() != 0) {
                        try {
                            rela_after_photos.setVisibility(View.VISIBLE);
                            List<OrderFileBean> mList2 = new ArrayList<>();
                            Gson jp = new Gson();
                            for (int j = 0; j < shop_audit_attach.length(); j++) {

                                OrderFileBean person = jp.fromJson(shop_audit_attach.get(j).toString(), OrderFileBean.class);
                                mList2.add(person);

                            }
                            GridLayoutManager layoutManager3 = new GridLayoutManager(baseacivity, 3);
                            recy_remarks.setLayoutManager(layoutManager3);
                            if (recy_remarks.getItemDecorationCount() == 0) {
                                recy_remarks.addItemDecoration(new SpaceItemDecoration(15));
                            }
                            recy_remarks.setHasFixedSize(true);
                            recy_remarks.setNestedScrollingEnabled(false);
                            AfterSaleDeliverAdapter afterSaleAdapter3 = new AfterSaleDeliverAdapter(baseacivity, mList2);
                            recy_remarks.setAdapter(afterSaleAdapter3);
                            afterSaleAdapter3.setOnItemClickListener(new AfterSaleDeliverAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Same tap handling as the other attachment grids, applied to
                                    // the shop's audit files.
                                    if (IsClickUtils.ischeck()) {
                                        TopWindowUtils.show(baseacivity, "文件管理权限使用说明:", "云采商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");
                                        XXPermissions request = XXPermissions.with(baseacivity);
                                        request.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
                                        request.request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                if(all){
                                                    if (FileTypeUtils.Image(mList2.get(position).getUrl())) {
                                                        int pot = 0;
                                                        List<String> mp = new ArrayList<>();
                                                        for (int i = 0; i < mList2.size(); i++) {
                                                            if (FileTypeUtils.Image(mList2.get(i).getUrl())) {
                                                                mp.add(mList2.get(i).getUrl());
                                                            }
                                                        }
                                                        for (int j = 0; j < mp.size(); j++) {
                                                            if (mp.get(j).equals(mList2.get(position).getUrl())) {
                                                                pot = j;
                                                            }
                                                        }
                                                        Intent intent = new Intent(baseacivity, OrderPhotoActivity.class);
                                                        intent.putExtra("position", pot);
                                                        intent.putStringArrayListExtra("photo", (ArrayList<String>) mp);
                                                        intent.putExtra("total", mp.size());
                                                        startActivity(intent);
                                                    } else {
                                                        if (!FileTypeUtils.MP4(mList2.get(position).getUrl())) {
                                                            DownFile(BaseUrl.UploadURL + mList2.get(position).getUrl(), mList2.get(position).getName());
                                                        }
                                                    }
                                                }else{
                                                    ToastUtil.show(baseacivity,"获取部分权限成功，但部分权限未正常授予");
                                                    XXPermissions.startPermissionActivity(baseacivity,permissions);
                                                }

                                                TopWindowUtils.dismiss();

                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                ToastUtil.show(baseacivity,"权限获取失败");
                                                TopWindowUtils.dismiss();
                                            }
                                        });

                                    }

                                }

                            });
                        } catch (JSONException e) {
                            rela_after_photos.setVisibility(View.GONE);

                        }
                    } else {
                        rela_after_photos.setVisibility(View.GONE);
                    }
                    //寄回的物流附件信息
                    if (return_media != null && return_media.length() != 0) {

                        try {
                            rela_after_logistics_photos.setVisibility(View.VISIBLE);
                            List<OrderFileBean> mList2 = new ArrayList<>();
                            Gson jp = new Gson();
                            for (int j = 0; j < return_media.length(); j++) {

                                OrderFileBean person = jp.fromJson(return_media.get(j).toString(), OrderFileBean.class);
                                mList2.add(person);

                            }
                            GridLayoutManager layoutManager3 = new GridLayoutManager(baseacivity, 3);
                            recy_logistics_photo.setLayoutManager(layoutManager3);
                            if (recy_logistics_photo.getItemDecorationCount() == 0) {
                                recy_logistics_photo.addItemDecoration(new SpaceItemDecoration(15));
                            }
                            recy_logistics_photo.setHasFixedSize(true);
                            recy_logistics_photo.setNestedScrollingEnabled(false);
                            AfterSaleDeliverAdapter afterSaleAdapter3 = new AfterSaleDeliverAdapter(baseacivity, mList2);
                            recy_logistics_photo.setAdapter(afterSaleAdapter3);
                            afterSaleAdapter3.setOnItemClickListener(new AfterSaleDeliverAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Same tap handling as the other grids, applied to the
                                    // return-shipment files.
                                    if (IsClickUtils.ischeck()) {
                                        TopWindowUtils.show(baseacivity, "文件管理权限使用说明:", "云采商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");

                                        XXPermissions request = XXPermissions.with(baseacivity);
                                        request.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
                                        request.request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                if(all){
                                                    if (FileTypeUtils.Image(mList2.get(position).getUrl())) {
                                                        int pot = 0;
                                                        List<String> mp = new ArrayList<>();
                                                        for (int i = 0; i < mList2.size(); i++) {
                                                            if (FileTypeUtils.Image(mList2.get(i).getUrl())) {
                                                                mp.add(mList2.get(i).getUrl());
                                                            }
                                                        }
                                                        for (int j = 0; j < mp.size(); j++) {
                                                            if (mp.get(j).equals(mList2.get(position).getUrl())) {
                                                                pot = j;
                                                            }
                                                        }
                                                        Intent intent = new Intent(baseacivity, OrderPhotoActivity.class);
                                                        intent.putExtra("position", pot);
                                                        intent.putStringArrayListExtra("photo", (ArrayList<String>) mp);
                                                        intent.putExtra("total", mp.size());
                                                        startActivity(intent);
                                                    } else {
                                                        if (!FileTypeUtils.MP4(mList2.get(position).getUrl())) {
                                                            DownFile(BaseUrl.UploadURL + mList2.get(position).getUrl(), mList2.get(position).getName());

                                                        }

                                                    }
                                                }else{
                                                    ToastUtil.show(baseacivity,"获取部分权限成功，但部分权限未正常授予");
                                                    XXPermissions.startPermissionActivity(baseacivity,permissions);
                                                }

                                                TopWindowUtils.dismiss();

                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                ToastUtil.show(baseacivity,"权限获取失败");
                                                TopWindowUtils.dismiss();

                                            }
                                        });

                                    }

                                }

                            });
                        } catch (JSONException e) {
                            rela_after_logistics_photos.setVisibility(View.GONE);
                        }
                    } else {
                        rela_after_logistics_photos.setVisibility(View.GONE);
                    }


                } catch (JSONException e) {

                }

            }

            @Override
            public void error(String err, int code) {

                // Network and login errors branch as in onAfterCancle.
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    if (code == 10101 || code == 401) {

                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");

                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(baseacivity, err);
                    }

                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }
        });


    }

    /**
     * Starts the "awaiting review" countdown. time is passed as the total to
     * Utils.createCountDownTimer with a 1000 ms tick. onTick shows the row and the formatted text
     * only for states "1" and "3", and onFinish hides the row. The timer is held in countDownTimer
     * so reloads and onDestroy can cancel it.
     */
    private void startCountdown(int time,String state) {
        //如果存在上一个倒计时，先取消它
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Any earlier timer was cancelled just above, so replacing the field does not leave an
        // orphan timer still ticking into tx_count_down.
        countDownTimer = Utils.createCountDownTimer(time,1000L, new Utils.CountDownCallback() {
            @Override
            public void onTick(int millisUntilFinished,String time) {
                // 更新UI显示剩余时间
                if(state.equals("1") ||state.equals("3")){
                    lin_count_down.setVisibility(View.VISIBLE);
                    tx_count_down.setText("等待审核" + time);
                }
            }

            @Override
            public void onFinish() {
                // 倒计时结束时的处理
                lin_count_down.setVisibility(View.GONE);
            }
        });

        countDownTimer.start();
    }
    /**
     * Cancelling here stops further ticks from writing to views of a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 在 Activity 销毁时取消倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * Logs into the IM service with account and token. On success it reloads the details and, when
     * the screen was opened with source "payload", sets the app badge to the total unread message
     * count. onFailed and onException do nothing, so a failed login leaves the page as it was.
     */
    public void doLogin(String account, String token) {
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        onSaleDetils();

                        if(source!=null &&source.equals("payload") ){
                            //更新app角标
                            BadgeNumberManager.setBadgeNumber(baseacivity,NIMClient.getService(MsgService.class).getTotalUnreadCount());
                        }


                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                };

        // The login is asynchronous: setCallback attaches the callback and the result arrives
        // later.
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }
}
