/*
 * Records delivery for a customized order. The order number comes from the launching intent's
 * "ordersn" extra and is shown and copyable, and an order-detail request fills next_workflow,
 * which sets the text and height of the confirmation popup. Attachments come from the photo picker
 * (addVouch) or the system document picker (initBottom, openFilePicker, onActivityResult); each
 * one is appended to priclist and medialist at the same index. Submitting checks the time,
 * attachments and remark, then shows the popup; on confirm every attachment uploads in parallel,
 * each success writes its file token into medialist, and the last success calls onSend, which
 * posts the delivery and finishes with RESULT_OK.
 */
package com.fenlenor.shop.Customized;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.listener.DialogClickListener;
import app.net.HttpRequest;

import com.fenlenor.shop.Aftersale.BaseDismissRouter;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Customized.Adapter.CustNormalAdapter;
import com.fenlenor.shop.Customized.Adapter.CustSendPhotoAdapter;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.UploadBean;
import com.fenlenor.shop.Mine.reportActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;
import com.fenlenor.shop.Utils.selectTimeUtil;
import com.fenlenor.shop.Yunxin.util.FileUtils;
import com.fenlenor.shop.Yunxin.util.bottom_menu.BottomMenuFragment;
import com.fenlenor.shop.Yunxin.util.bottom_menu.MenuItem;
import com.fenlenor.shop.Yunxin.util.bottom_menu.MenuItemOnClickListener;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

import org.json.JSONException;
import org.json.JSONObject;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class CustSendShopActivity extends Baseacivity {

    /**
     * Confirmation popup, created anew each time onNextpupo runs and closed by its own cancel and
     * confirm buttons.
     */
    private PopupWindow popupWindow;
    /**
     * 返回键
     */
    private RelativeLayout rela_send_shop_back;
    private TextView tx_cust_code;
    /**
     * 点击复制
     */
    private LinearLayout lin_cust_copy;
    /**
     * 选择发货时间
     */
    private RelativeLayout rela_send_shop_time,rela_tx_buyorder_project;
    /**
     * Holds the chosen delivery time; empty text means none was chosen, and the same text is the
     * submit check and the picker's starting value.
     */
    private TextView tx_send_shop_time;
    /**
     * 图片展示
     */
    private ImageView ima_order_shopping,ima_send_all;
    /**
     * recy_send_shop shows priclist in a three-column grid.
     */
    private RecyclerView recy_send_shop,recy_normal;
    /**
     * 输入备注
     */
    private EditText edi_send_shop_mark;
    /**
     * 确定发货
     */
    private LinearLayout lin_send_shop_sure;

    /**
     * 剪辑板
     */
    private ClipboardManager clipboardManager;

    /**
     * 选择发货时间
     */
    private String currentTime;

    /**
     * 发货时间、发货备注
     */
    private String delivery_time,delivery_remark;
    /**
     * Every attachment in the order added, from both pickers. Index i here always matches index i
     * in medialist, and the upload callbacks and delVouch rely on that. Its size caps the total at
     * 10 and is the count that successful uploads must reach before onSend runs.
     */
    private ArrayList<File> priclist = new ArrayList<>();
    /**
     * Redrawn with priclist after every add and delete.
     */
    private CustSendPhotoAdapter custSendPhotoAdapter;
    private CustNormalAdapter custNormalAdapter;
    /**
     * 图片上传
     */
    private ArrayList<File> filelist = new ArrayList<>();
    /**
     * filelist holds photo-picker files and photolist holds document-picker files; addVouch uses
     * filelist's size to limit photos, and delVouch removes the first entry in either list whose
     * name matches.
     */
    private ArrayList<File> photolist = new ArrayList<>();

    /**
     * 图片上传
     */
    private ArrayList<FileBean> medialist = new ArrayList<>();
    /**
     * Counts uploads answered with errcode 200 in the current submission. It is reset to 0 on
     * confirm and raised under a lock on the activity, because OkHttp callbacks run on worker
     * threads; for 3 attachments, the third success makes it 3 and calls onSend once.
     */
    private int uploadsSuccessfulNumber;
    /**
     * 定制
     */
    private String ordersn;
    private String adressAll;
    private int normal_number;
    /**
     * Workflow stage string from the order-detail response; it stays null until that request
     * succeeds.
     */
    private String next_workflow;

    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1;
    private int send_all = 0;
    /**
     * Maximum number of items for the next photo-picker session, computed in addVouch and read
     * later in its permission callback.
     */
    private int photo_num = 0;

    /**
     * Layout that the base activity inflates before initDatas.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_custsend_shop;
    }

    /**
     * Binds the views and sets up the attachment grid before processLogic runs.
     */
    @Override
    public void initDatas() {
        rela_send_shop_back  = findViewById(R.id.rela_send_shop_back);
        tx_cust_code         = findViewById(R.id.tx_cust_code);
        lin_cust_copy        = findViewById(R.id.lin_cust_copy);
        rela_send_shop_time  = findViewById(R.id.rela_send_shop_time);
        tx_send_shop_time    = findViewById(R.id.tx_send_shop_time);
        recy_send_shop       = findViewById(R.id.recy_send_shop);
        edi_send_shop_mark   = findViewById(R.id.edi_send_shop_mark);
        lin_send_shop_sure   = findViewById(R.id.lin_send_shop_sure);

        //图片
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recy_send_shop.setLayoutManager(gridLayoutManager);
        recy_send_shop.setHasFixedSize(true);
        recy_send_shop.setNestedScrollingEnabled(false);
        custSendPhotoAdapter = new CustSendPhotoAdapter(this);
        // The adapter starts with a null list until the first file is added.
        custSendPhotoAdapter.updataList(null);//设置null
        recy_send_shop.setAdapter(custSendPhotoAdapter);


    }

    /**
     * ordersn must be read from the intent before onCustOrderDetails, because the detail request
     * sends it as its only parameter.
     */
    @Override
    public void processLogic() {
        clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ordersn          = getIntent().getStringExtra("ordersn");

        tx_cust_code.setText(ordersn);

        onCustOrderDetails();

        onClick();
    }

    /**
     * Wires back, copy, time and submit clicks; it runs after the views are bound in initDatas.
     */
    private void onClick(){

        //返回
        rela_send_shop_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                hideInput();
                finish();
            }
        });

        //复制
        lin_cust_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the order number as plain text labelled "text".
                ToastUtil.show(CustSendShopActivity.this,"复制成功");
                ClipData clip = ClipData.newPlainText("text", ordersn);
                clipboardManager.setPrimaryClip(clip);
            }
        });

        //选择时间
        rela_send_shop_time.setOnClickListener(new DialogClickListener(this,8));

        //确定发货
        lin_send_shop_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a statistics event on every tap, before validation.
                StatisticsBase.insertData("商家提交发货信息");
                // The values are stored in fields because onSend posts them later, after the
                // uploads. Checks run in the order time, attachments, remark, so only the first
                // missing item is reported.
                delivery_time   = tx_send_shop_time.getText().toString();
                delivery_remark = edi_send_shop_mark.getText().toString();

                if(delivery_time.isEmpty()){
                    ToastUtil.show(baseacivity,"请选择发货时间");
                }else if(priclist.isEmpty())
                    ToastUtil.show(baseacivity,"请上传发货信息");
                else if(delivery_remark.isEmpty())
                    ToastUtil.show(baseacivity,"请上传发货备注");
                else{
                    hideInput();
                    onNextpupo();
                }
            }
        });


    }

    /**
     * 关闭键盘
     */
    public void hideInput(){
        // Uses the decor view's window token; if the decor view does not exist yet, nothing is
        // hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if(v !=null){
            imm.hideSoftInputFromWindow(v.getWindowToken(),0);
        }
    }

    /**
     * 查询订单详情
     */
    private void onCustOrderDetails(){
        // Fetches the order detail only to read next_workflow, which onNextpupo uses.
        HashMap<String, Object> params = new HashMap<>();

        params.put("ordersn", ordersn); HttpRequest.Builder stringBuilder = new HttpRequest.Builder();
        stringBuilder.baseUrl = BaseUrl.Base_New_URL;
        stringBuilder.apiUrl = BaseUrl.bus_customizedOrder_detail;
        stringBuilder.params = params;
        stringBuilder.method = 2;
        stringBuilder.headers = HeaderUtils.getInstance();

        HttpRequest httpRequest = new HttpRequest(stringBuilder);

        httpRequest.send(new BaseHttpCallBack<String>() {

            @Override
            public void onSucess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // A response that is not valid JSON throws, and the empty catch leaves
                    // next_workflow unchanged.
                    next_workflow = Utils.getStrVal(jsonObject,"next_workflow");

                } catch (JSONException e) {
                }
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void error(String msg, int errorCode) {
                // Network state is checked first; with a connection, codes 10101 and 401 open
                // LoginActivity without finishing this screen, and any other code shows the server
                // message.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)){
                    ToastUtil.show(baseacivity,"网络异常，请稍后再试");
                }else {
                    if(errorCode == 10101 || errorCode==401){
                        ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity,LoginActivity.class));
                    }else{
                        ToastUtil.show(baseacivity,msg);
                    }
                }
            }

        });

    }

    /**
     * Static entry point that lets code outside the class open the time picker.
     */
    public static void dispatchTimeClick(CustSendShopActivity activity, View v) {
        activity.showTimePicker(v);
    }
    private void showTimePicker(View v) {
        // Runs only when IsClickUtils.ischeck() returns true.
        if (IsClickUtils.ischeck()) {
            // With no time chosen yet, the picker starts at the current time in "yyyy年MM月dd日
            // HH:mm"; otherwise it starts from the text already shown.
            if(tx_send_shop_time.getText().toString().isEmpty()){
                Date date=new Date(System.currentTimeMillis());
                //获取当前时间
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                currentTime = formatter.format(date);
            }else{
                currentTime = tx_send_shop_time.getText().toString();
            }

            selectTimeUtil selectOne = new selectTimeUtil(baseacivity);
            selectOne.showDateDialog("选择时间", new boolean[]{true, true, true, true, true, false}, "yyyy-MM-dd HH:mm", currentTime);
            selectOne.setOnTimeCallback(new selectTimeUtil.onTimeCallback() {
                @Override
                public void onTimeSelect(String time) {
                    // The picked text has its date characters turned into dashes and seconds
                    // appended, so "YYYY年MM月DD日 HH:mm" becomes "YYYY-MM-DD HH:mm:00", the form
                    // later sent as delivery_time.
                    String replace = time.replace("年", "-").replace("月", "-").replace("日", "");
                    tx_send_shop_time.setText(replace +":00");
                }
            });

        }
    }

    /**
     * 弹出框关闭时恢复背景
     */
    public static void dispatchPopupDismiss(CustSendShopActivity activity, WindowManager.LayoutParams params) {
        // Static entry point that forwards a popup dismissal to restoreWindowAlpha.
        activity.restoreWindowAlpha(params);
    }
    /**
     * Undoes the 0.5 alpha set in onNextpupo by writing alpha 1 back through the same params
     * object passed to the dismiss listener.
     */
    private void restoreWindowAlpha(WindowManager.LayoutParams params) {
        params.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }
    /**
     * 弹出框
     */
    private void onNextpupo() {
        String next_workflow = this.next_workflow == null ? "" : this.next_workflow;
        View layout = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null,false);
        // next_workflow is set only after the order-detail request has succeeded; until then it
        // counts as "", which names no stage.
        // Workflow 11 gets a 200dp-high popup, and every other value gets 170dp.
        if(next_workflow.equals("11")){
            // Both branches use a 270dp width; dip2px converts dp to pixels for the screen
            // density.
            popupWindow = new PopupWindow(layout, new DensityUtils().dip2px(baseacivity, 270), new DensityUtils().dip2px(baseacivity, 200));
        }else {
            popupWindow = new PopupWindow(layout, new DensityUtils().dip2px(baseacivity, 270), new DensityUtils().dip2px(baseacivity, 170));
        }
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(layout);
        popupWindow.setOutsideTouchable(false);
        // Dims the activity to half alpha while the popup is open; the dismiss listener restores
        // it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);

        LinearLayout lin_launch_cancle = layout.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure = layout.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title = layout.findViewById(R.id.tx_send_title);
        TextView tx_lauch = layout.findViewById(R.id.tx_lauch);
        TextView tx_determine = layout.findViewById(R.id.tx_determine);

        tx_send_title.setText("温馨提示");
        // Stages "8" and "11" get the final-step message; any other value gets the continue
        // message with a stage name.
        if(next_workflow.equals("8") || next_workflow.equals("11")){
            tx_lauch.setText("提交后测量信息将同步到用户端;\n当前已是最终流程，确认提交？\n\n提交后请尽快联系用户验收，感谢配合。");
        }else {

            // Codes not listed below, including the empty string, leave the name empty, so the
            // message quotes nothing.
            String workflow_desc = "";
            if(next_workflow.equals("1"))
                workflow_desc= "下单";
            else if(next_workflow.equals("2"))
                workflow_desc= "测量";
            else if(next_workflow.equals("3"))
                workflow_desc= "报价";
            else if(next_workflow.equals("4"))
                workflow_desc= "打样";
            else if(next_workflow.equals("5"))
                workflow_desc= "付款";
            else if(next_workflow.equals("6"))
                workflow_desc= "生产";
            else if(next_workflow.equals("7"))
                workflow_desc= "安装";
            else if(next_workflow.equals("9"))
                workflow_desc= "增项";
            else if(next_workflow.equals("12"))
                workflow_desc= "发货";

            tx_lauch.setText("提交后测量信息将同步到用户端;\n订制流程将继续流转到“"+workflow_desc+"”确认提交？");
        }

        tx_determine.setText("确定");

        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the popup, resets the counter and starts one upload per attachment
                // index. All uploads run at once and may finish in any order, which is why each
                // callback writes by index.
                popupWindow.dismiss();
                uploadsSuccessfulNumber = 0;
                showloading();
                for (int i=0;i<priclist.size();i++){
                    onUpImage(i);
                }
            }
        });

        // The dismiss listener receives the same params object that was dimmed, so the restore
        // writes to the same attributes.
        popupWindow.setOnDismissListener(new BaseDismissRouter(this, params,8));
        View rootView = LayoutInflater.from(baseacivity).inflate(R.layout.activity_custsend_shop, null);
        // Centers the popup; the anchor passed is a freshly inflated copy of the screen layout.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * 上传图片
     */
    private void onUpImage(int number){
        // Builds a new client for each file with 60-second connect, read and write timeouts. The
        // request is a multipart form with the file under "file" plus device_source=mall.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(60L, unit);
        OkHttpClient client = clientBuilder.readTimeout(60L, unit).writeTimeout(60L, unit).build();
        // The part's media type comes from judgeType, which reads the file name's extension.
        RequestBody body = RequestBody.create(MediaType.parse(judgeType(priclist.get(number).getPath())), priclist.get(number));
        MultipartBody.Builder RequestBody = new MultipartBody.Builder();
        RequestBody.setType(MultipartBody.FORM);
        RequestBody.addPart(MultipartBody.Part.createFormData("file", priclist.get(number).getName(),body));
        RequestBody.build();
        HashMap<String,Object> map = new HashMap<>();//这里演示添加一个参数
        map.put("device_source","mall");
        for (String key: map.keySet()){
            RequestBody.addFormDataPart(key, (String) map.get(key));
        }
        // Image files go to the image upload service and all other files to the file upload
        // service, chosen by FileUtils.isImageFile.
        String serviceName = "";
        if(FileUtils.isImageFile(priclist.get(number))){
            serviceName = "?service=App.Oss.UploadImage";
        }else{
            serviceName = "?service=App.Oss.UploadFile";
        }
        Request.Builder request = new Request.Builder();
        request.url(BaseUrl.UploadURL+serviceName);
        request.method("POST", RequestBody.build());
        // Sends the "token" preference from MyApplication.tjhdshop, defaulting to an empty string,
        // as the Authorization header.
        String token = MyApplication.tjhdshop.getString("token", "");

        Call call = client.newCall(request.header("Authorization", token).build());
        call.enqueue(new Callback() {
                   @Override
                   public void onFailure(Call call, IOException e) {
                       // Runs on an OkHttp thread, so the toast is posted to the UI thread. The
                       // counter no longer reaches priclist.size(), so onSend is not called for
                       // this submission.
                       loadDiss();
                       runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               ToastUtil.show(CustSendShopActivity.this,e.toString());
                           }
                       });
                   }
                   @Override
                   public void onResponse(Call call, Response response) throws IOException {
                       // The body is read and parsed on the callback thread; an errcode of 200
                       // marks success.
                       final String body = response.body().string();//拿到服务器返回的数据
                       BaseResponse baseResponse = new Gson().fromJson(body, BaseResponse.class);//解析数据
                       if (baseResponse.getErrcode()== 200) {
                           UploadBean linliaoenty = new Gson().fromJson(baseResponse.getData(), UploadBean.class);
                           String file_token = linliaoenty.getFile_token();
                           // Writes the server's file token into the medialist entry at this
                           // upload's index, the same index used in priclist.
                           medialist.get(number).setUrl(file_token);
                           // The lock makes the increment and the size check one step, so only the
                           // callback that reaches the count calls onSend.
                           synchronized (CustSendShopActivity.this) {
                               uploadsSuccessfulNumber++;
                               if(uploadsSuccessfulNumber == priclist.size()){
                                   // onSend starts on this worker thread.
                                   onSend();
                               }
                           }
                       } else {
                           loadDiss();
                           runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   ToastUtil.show(CustSendShopActivity.this,"上传失败");
                               }
                           });
                       }
                   }
               });
    }
    /**
     * 判断文件类型
     */
    private static String judgeType(String filePath) {
        // Looks up a MIME type from the file name in the JDK's file-name map; a name with no
        // entry, such as "notes.xyz", falls back to "application/octet-stream".
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(filePath);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * 确定发货
     */
    private void onSend(){
        // delivery_attach is the JSON of medialist with the uploaded tokens set. Submit already
        // requires attachments and a remark, so both are normally present; delivery_time is always
        // sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ordersn",ordersn);
        if (medialist.size()>0){
            params.put("delivery_attach",new Gson().toJson(medialist));
        }
        params.put("delivery_time",delivery_time);
        if (!delivery_remark.isEmpty()) {
            params.put("delivery_remark", delivery_remark);
        }

        HttpRequest.Builder stringBuilder = new HttpRequest.Builder();
        stringBuilder.baseUrl = BaseUrl.Base_New_URL;
        stringBuilder.apiUrl = BaseUrl.bus_customizedOrder_delivery;
        stringBuilder.params = params;
        stringBuilder.method = 2;
        stringBuilder.headers = HeaderUtils.getInstance();

        HttpRequest httpRequest = new HttpRequest(stringBuilder);

        httpRequest.send(new BaseHttpCallBack<String>() {

            @Override
            public void onSucess(String response) {
                // Hides the loading view, sets RESULT_OK for the caller and closes the screen.
                loadDiss();
                ToastUtil.show(CustSendShopActivity.this,"发货成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void error(String msg, int errorCode) {
                // Same handling as the detail request, except that the loading view is hidden
                // first.
                loadDiss();
                if (NetStateUtils.getAPNType(CustSendShopActivity.this) == 0 || !NetStateUtils.isNetworkConnected(CustSendShopActivity.this)){
                    ToastUtil.show(CustSendShopActivity.this,"网络异常，请稍后再试");
                }else {
                    if(errorCode == 10101|| errorCode==401){
                        ToastUtil.show(CustSendShopActivity.this,"账号已失效，请重新登录");
                        startActivity(new Intent(CustSendShopActivity.this,LoginActivity.class));
                    }else{
                        ToastUtil.show(CustSendShopActivity.this,msg);
                    }
                }
            }

        });
    }


    /**
     * photo_num is the smaller of the 10-file room left and the 5-photo room left. For example, 3
     * files with 3 photos gives 5 - 3 = 2; 8 files with 0 photos gives min(2, 5) = 2.
     */
    public void addVouch(int position) {
        if (10 - priclist.size() >= 5) {//一次最多五个
            photo_num = 5 - filelist.size();
        } else {
            int isfirst = 10 - priclist.size();
            int photoNumber = 5 - filelist.size();
            if (isfirst > photoNumber) {
                photo_num = photoNumber;
            } else {
                photo_num = isfirst;
            }
        }

        // Shows the permission explanation banner; each permission callback dismisses it.
        TopWindowUtils.show(baseacivity, "相机、存储权限使用说明:", "示例商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。拒绝或取消授权不影响使用其他服务");
        //申请权限
        XXPermissions permissionRequest = XXPermissions.with(baseacivity);
        // The picker opens only if every requested permission is granted. On partial grant,
        // startPermissionActivity is called with the list passed to onGranted.
        permissionRequest.permission("android.permission.READ_MEDIA_AUDIO");
        permissionRequest.permission("android.permission.READ_MEDIA_IMAGES");
        permissionRequest.permission("android.permission.READ_MEDIA_VIDEO");
        permissionRequest.permission("android.permission.WRITE_EXTERNAL_STORAGE");
        permissionRequest.request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            PictureSelector selectorContext = PictureSelector.create(baseacivity);
                            PictureSelectionModel imageSelector = new PictureSelectionModel(selectorContext, 1);
                            imageSelector.setImageEngine(GlideEngine.createGlideEngine());
                            // Limits this session to the photo_num computed above.
                            imageSelector.setMaxSelectNum(photo_num);
                            imageSelector.forResult(new OnResultCallbackListener<LocalMedia>() {

                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            for (int i = 0; i < result.size(); i++) {

                                                // Each pick is appended to priclist, filelist and
                                                // medialist with the same real path. type is the
                                                // text after the last dot and fileName the text
                                                // after the last slash, so "/x/y/pic.jpg" gives
                                                // "jpg" and "pic.jpg"; if parsing throws, both stay
                                                // empty.
                                                priclist.add(new File(result.get(i).getRealPath()));
                                                filelist.add(new File(result.get(i).getRealPath()));
                                                String type = "";
                                                String fileName = "";
                                                try {
                                                    type = result.get(i).getRealPath().substring(result.get(i).getRealPath().lastIndexOf(".") + 1);
                                                    fileName = result.get(i).getRealPath().substring(result.get(i).getRealPath().lastIndexOf("/") + 1, result.get(i).getRealPath().length());
                                                } catch (Exception e) {

                                                }
                                                // The size comes from reportActivity.getFileLength
                                                // on the same path.
                                                medialist.add(new FileBean(result.get(i).getRealPath(),fileName,type,reportActivity.getFileLength(result.get(i).getRealPath())));
                                            }
                                            // Redraws once after the whole batch is added.
                                            custSendPhotoAdapter.updataList(priclist);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }

                                    });
                        } else {
                            ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                            XXPermissions.startPermissionActivity(baseacivity, permissions);
                        }
                        TopWindowUtils.dismiss();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        hideInput();
                        ToastUtil.show(baseacivity, "权限获取失败");
                        TopWindowUtils.dismiss();
                    }
                });
    }


    /**
     * 附件
     */
    private static final int READ_REQUEST_CODE = 4;
    /**
     * Shows a bottom menu with a single "选择文件" item that leads to the document picker.
     */
    public void initBottom(int position) {
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();

        ArrayList<MenuItem> menuItems = new ArrayList<>();

        MenuItem grpChatMenuItem = new MenuItem();

        grpChatMenuItem.setText("选择文件");
        grpChatMenuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, grpChatMenuItem) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                if(IsClickUtils.ischeck()) {
                    // Refuses to open when priclist already holds 10 files, the same total cap
                    // used in addVouch.
                    if (priclist.size() >= 10) {
                        ToastUtil.show(baseacivity, "最多选择10个文件");
                    } else {
                        TopWindowUtils.show(baseacivity, "存储权限使用说明:", "示例商城需要申请存储、用于选择文件。拒绝或取消授权不影响使用其他服务");
                        //申请权限
                        XXPermissions permissionRequest = XXPermissions.with(baseacivity);
                        permissionRequest.permission("android.permission.READ_MEDIA_AUDIO");
                        permissionRequest.permission("android.permission.READ_MEDIA_IMAGES");
                        permissionRequest.permission("android.permission.READ_MEDIA_VIDEO");
                        permissionRequest.request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        openFilePicker();
                                        TopWindowUtils.dismiss();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        ToastUtil.show(baseacivity, "权限获取失败");
                                        TopWindowUtils.dismiss();
                                    }
                                });
                    }
                }

            }
        });

        menuItems.add(grpChatMenuItem);

        // 向Fragment设置菜单项
        bottomMenuFragment.setMenuItems(menuItems);

        // 显示Fragment
        bottomMenuFragment.show(baseacivity.getFragmentManager(), "BottomMenuFragment");
    }


    /**
     * Opens the system document picker for any openable MIME type; the result returns to
     * onActivityResult with READ_REQUEST_CODE.
     */
    public void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");//设置类型
        startActivityForResult(intent, READ_REQUEST_CODE);
    }

    /**
     * 附件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Acts only on this picker's code with RESULT_OK and data. The URI is turned into a File
        // by FileUtils.getFileFromUritwo, and an IOException leaves it null, so nothing is added.
        if (requestCode == READ_REQUEST_CODE && resultCode == RESULT_OK && resultData !=null) {
            Uri uri = resultData.getData();
            File selectedFile = null;
            try {
                selectedFile = FileUtils.getFileFromUritwo(baseacivity,uri);
            } catch (IOException e) {
            }
            if (selectedFile !=null){
                priclist.add(selectedFile);
                photolist.add(selectedFile);
                // The medialist entry is appended at the same index as the priclist entry, with
                // type and size from FileUtils.
                medialist.add(new FileBean(selectedFile.getAbsolutePath(), selectedFile.getName(), FileUtils.getFileType(selectedFile), FileUtils.getFileSize(selectedFile)));
                custSendPhotoAdapter.updataList(priclist);
            }
        }
    }

    /**
     * The name lookups read priclist.get(positon) before that entry is removed, so the removals
     * must stay last. Only the first entry with a matching name is removed from filelist and
     * photolist, and priclist and medialist lose the same position.
     */
    public void delVouch(int positon) {
        for(int i = 0; i< filelist.size(); i++) {
            if(priclist.get(positon).getName().equals(filelist.get(i).getName())) {
                filelist.remove(i);
                break;
            }
        }
        for(int i = 0; i< photolist.size(); i++) {
            if(priclist.get(positon).getName().equals(photolist.get(i).getName())) {
                photolist.remove(i);
                break;
            }
        }
        priclist.remove(positon);
        medialist.remove(positon);
        custSendPhotoAdapter.updataList(priclist);
    }

    @Override
    public void onBackPressed() {
        // Finishes the screen and then runs the default back handling.
        finish();
        super.onBackPressed();
    }
}
