/*
 * Shows a payment code for an order or batch so that another person can pay it. processLogic reads
 * the order extras and onGetQr then requests the code from the server. The response is decoded
 * into a Base64 QR bitmap, the amount, the buyer's name, the masked phone, the time and a list of
 * order entries, which fill both the visible views and a mirrored panel. The back control opens a
 * confirmation popup that leads to the home screen or an order list. The save button asks for
 * storage permissions and then writes that mirrored panel to the gallery as an image.
 */
package com.fenlenor.shop.Customized;

import app.net.HttpRequest;

import com.google.gson.JsonElement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Customized.Adapter.TrAdapter;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Utils.ViewToImageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views ending in _save belong to lin_dai_save, the panel that is rendered to an image. They get
 * the same values as their on-screen counterparts so the saved picture matches what the user sees.
 */
public class DaiFuActivity extends Baseacivity {

    ImageView ima_daipay,ima_daipay_save;
    RelativeLayout rela_dai_back;
    TextView tx_dai_money,tx_dai_save_money,tx_dai_save_name,tx_dai_save_phone,tx_dai_save_time;
    RecyclerView recy_dai;
    Button but_dai_save;
    /**
     * Filled from intent extras in processLogic. order_type is sent with the request, handed to
     * the adapter and used by the popup to pick which order screen to open.
     */
    private  String order_type,batch_code,ordersn;
    LinearLayout lin_dai_save;
    private TrAdapter trAdapter;
    /**
     * Each element is the string form of one order_list entry. It is cleared at the start of every
     * successful response so a reload replaces entries instead of appending to them.
     */
    private ArrayList<String> sku_list=new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_daipay;
    }

    @Override
    public void initDatas() {
        ima_daipay=findViewById(R.id.ima_daipay);
        rela_dai_back=findViewById(R.id.rela_dai_back);
        tx_dai_money=findViewById(R.id.tx_dai_money);
        recy_dai=findViewById(R.id.recy_dai);
        but_dai_save=findViewById(R.id.but_dai_save);
        lin_dai_save=findViewById(R.id.lin_dai_save);
        tx_dai_save_money=findViewById(R.id.tx_dai_save_money);
        ima_daipay_save=findViewById(R.id.ima_daipay_save);
        tx_dai_save_name=findViewById(R.id.tx_dai_save_name);
        tx_dai_save_phone=findViewById(R.id.tx_dai_save_phone);
        tx_dai_save_time=findViewById(R.id.tx_dai_save_time);

        // Nested scrolling is turned off, so the list does not scroll on its own and moves with
        // its parent layout instead.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseacivity);
        recy_dai.setLayoutManager(linearLayoutManager);
        recy_dai.setHasFixedSize(true);
        recy_dai.setNestedScrollingEnabled(false);
        trAdapter= new TrAdapter(baseacivity);
        recy_dai.setAdapter(trAdapter);
    }

    @Override
    public void processLogic() {
        // These extras must be read before onGetQr runs, because the request parameters are built
        // from them.
        Intent intent=getIntent();
        batch_code=intent.getStringExtra("batch_code");
        ordersn=intent.getStringExtra("ordersn");
        order_type=intent.getStringExtra("order_type");

        onGetQr();
        onClick();
    }

    /**
     * Sends batch_code when it is non-null and non-empty, and otherwise falls back to ordersn. For
     * example, a batch_code of "" sends ordersn instead. order_type and a fixed size of 30 are
     * always added.
     */
    public void onGetQr(){
        HashMap<String, Object> params=new HashMap<>();

        if (batch_code!=null&&!batch_code .isEmpty()){
            params.put("batch_code",batch_code);
        }else {
            params.put("ordersn",ordersn);
        }
        params.put("order_type",order_type);
        params.put("size",30);
        HttpRequest.Builder builder=new HttpRequest.Builder();
        builder.baseUrl=BaseUrl.Base_New_URL;
        builder.apiUrl=BaseUrl.MakeOrderPayQr;
        builder.params=params;
        builder.method=2;
        builder.headers=HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String result) {
                sku_list.clear();
                try {
                    JSONObject object=new JSONObject(result);

                    String pay_cods=Utils.getStrVal(object,"app_qr");
                    String pay_amount=Utils.getStrVal(object,"pay_amount");
                    String uname=Utils.getStrVal(object,"uname");
                    String umobile=Utils.getStrVal(object,"umobile");
                    String ctime=Utils.getStrVal(object,"ctime");
                    // Each element is stored through toString(), so JSON objects arrive in the
                    // adapter as JSON text.
                    JSONArray jsonArrayVal=Utils.getJSONArrayVal(object,"order_list");

                    for (int i=0;i<jsonArrayVal.length();i++){
                        sku_list.add(jsonArrayVal.get(i).toString());
                    }

                    // The bitmap is decoded and set inside a runOnUiThread block. The same decoded
                    // Bitmap instance is shown in both the visible image and the save panel.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            byte[] decode = Base64.decode(pay_cods,Base64.DEFAULT);

                            Bitmap decodeByte = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                            ima_daipay.setImageBitmap(decodeByte);
                            ima_daipay_save.setImageBitmap(decodeByte);
                        }
                    });
                    tx_dai_money.setText(pay_amount);
                    tx_dai_save_money.setText(pay_amount);
                    tx_dai_save_name.setText(uname);
                    // Shows the phone number masked; see maskPhoneNumber.
                    tx_dai_save_phone.setText(maskPhoneNumber(umobile));
                    tx_dai_save_time.setText(ctime);

                    // Passes the full list together with order_type, so the adapter receives both
                    // at once.
                    trAdapter.upDataList(sku_list,order_type);
                } catch (JSONException e) {

                }
            }

            @Override
            public void error(String msg,int code) {
                // The connectivity check runs first, so an offline failure shows a generic network
                // message instead of the server's msg.
                if (NetStateUtils.getAPNType(baseacivity)==0|| !NetStateUtils.isNetworkConnected(baseacivity)){
                    ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                    return;
                }

                // Codes 10101 and 401 are treated as an expired login and open LoginActivity. This
                // screen is not finished, so it stays on the back stack.
                if (code==10101||code==401){
                    ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                    Intent intent=new Intent(baseacivity, LoginActivity.class);
                    startActivity(intent);

                }else {
                    ToastUtil.show(baseacivity,msg);
                }
            }

            @Override
            public String convert(JsonElement t) {
                return t.toString();
            }
        });

    }

    private void onClick(){

        rela_dai_back.setOnClickListener(v -> onDaiClose());

        but_dai_save.setOnClickListener(v -> onSaveClicked(v));
    }

    /**
     * Builds a 270×170 dp popup centred on the window and dims the activity to alpha 0.5 while it
     * is shown. Both buttons dismiss the popup, start another screen and finish this one.
     */
    private void onDaiClose(){

        View view=LayoutInflater.from(baseacivity).inflate(R.layout.popu_send,null,false);
        int width = new DensityUtils().dip2px(baseacivity, 270);  // 宽度270dp
        int heigth = new DensityUtils().dip2px(baseacivity, 170); // 高度170dp
        final PopupWindow popupWindow = new PopupWindow(view, width, heigth);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);    //设置popupWindow 启动和关闭动画
        // Touches outside the popup do not dismiss it, so the user must choose one of the two
        // buttons.
        popupWindow.setOutsideTouchable(false);   // 其余部分点击无操作

        // This same LayoutParams object is handed to restoreWindow through the dismiss listener,
        // so the alpha that was changed here is the one restored there.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.5f; // 窗口透明度
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);

        LinearLayout lin_launch_cancle=view.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure=view.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title=view.findViewById(R.id.tx_send_title);
        TextView tx_lauch=view.findViewById(R.id.tx_lauch);
        TextView tx_determine=view.findViewById(R.id.tx_determine);
        TextView tx_cancel=view.findViewById(R.id.tx_cancel);

        tx_cancel.setText("去首页");
        tx_send_title.setText("温馨提示");
        tx_lauch.setText("本页面需作为付款凭证，请截图后保存，关闭页面后，可在我的页面查看订单信息");
        tx_determine.setText("查看订单");

        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                //去首页
                Intent intent=new Intent(baseacivity, MainActivity.class);
                startActivity(intent);
                finish();

            }
        });

        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // An order_type of "1" opens BuyOrderActivity, and any other value opens
                // CustMineActivity. Both receive backtype "1".
                if (order_type.equals("1")){
                    //查看订单
                    Intent intent=new Intent(baseacivity, BuyOrderActivity.class);
                    intent.putExtra("backtype","1");
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent=new Intent(baseacivity, CustMineActivity.class);
                    intent.putExtra("backtype","1");
                    startActivity(intent);
                    finish();
                }
            }
        });

        // 在popupwindow对框进行消失后，恢复原状
        popupWindow.setOnDismissListener(() -> restoreWindow(layoutParams));

        // 显示popupwindow
        View rootview = getWindow().getDecorView();
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    /**
     * Puts the window alpha back to 1.0 after the popup closes. It reuses the attributes object
     * captured when the popup was opened.
     */
    public void restoreWindow(WindowManager.LayoutParams layoutParams) {
        layoutParams.alpha = 1.0f; // 恢复窗口透明度
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }



    /**
     * Runs only when IsClickUtils.ischeck() returns true. The TopWindowUtils banner explains the
     * storage request while the permission prompt is open and is dismissed in both the granted and
     * denied callbacks.
     */
    public void onSaveClicked(View v){

        if (IsClickUtils.ischeck()) {

            TopWindowUtils.show(baseacivity, "存储权限使用说明:", "优选商城需要申请存储权限用于他人付款。拒绝或取消授权不影响使用其他服务");
            XXPermissions request = XXPermissions.with(baseacivity);
            request.permission("android.permission.READ_MEDIA_IMAGES");
            request.permission("android.permission.WRITE_EXTERNAL_STORAGE");
            request.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> granted, boolean allGranted) {
                    if (allGranted){
                        boolean saveImage;
                        // 存
                        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
                            saveImage = ViewToImageUtils.saveViewToGalleryQ(lin_dai_save, baseacivity, System.currentTimeMillis() + ""); // Android 10 适配分区储存
                        }else {
                            saveImage = ViewToImageUtils.saveViewToGallery(lin_dai_save, baseacivity, System.currentTimeMillis() + ""); // 存相册
                        }
                        if (saveImage){
                            ToastUtil.show(baseacivity, "保存成功");
                        }else {
                            ToastUtil.show(baseacivity, "保存失败");
                        }
                    }else {
                        ToastUtil.show(baseacivity,"获取部分权限成功，但部分权限未正常授予");
                        // The still-missing permissions are found by removing granted from the two
                        // requested ones. For example, if granted holds only READ_MEDIA_IMAGES,
                        // denied becomes [WRITE_EXTERNAL_STORAGE] and is passed to
                        // XXPermissions.startPermissionActivity.
                        List<String> denied = new ArrayList<>(Arrays.asList("android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE"));
                        denied.removeAll(granted);
                        XXPermissions.startPermissionActivity(baseacivity,denied);
                    }
                    TopWindowUtils.dismiss();
                }

                @Override
                public void onDenied(List<String> denied, boolean never) {
                    ToastUtil.show(baseacivity,"权限获取失败");
                    TopWindowUtils.dismiss();
                }
            });

        }
    }


    /**
     * A null value or one shorter than 11 characters is returned unchanged. Otherwise the first 3
     * characters are kept, everything from index 7 on is kept, and the characters between are
     * replaced by "****". For example, "13812345678" becomes "138****5678", and a 12-character
     * number keeps its last 5 characters.
     */
    public static String maskPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() < 11) {
            return phoneNumber;
        }

        String prefix = phoneNumber.substring(0, 3);
        String suffix = phoneNumber.substring(7);

        return prefix + "****" + suffix;
    }
}
