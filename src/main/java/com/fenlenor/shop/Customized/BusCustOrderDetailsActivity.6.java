package com.fenlenor.shop.Customized;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.y0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.Call;
import be.Callback;
import be.MediaType;
import be.MultipartBody;
import be.OkHttpClient;
import be.Request;
import be.Response;
import be.d0_2;
import be.e0_2;
import be.z_2;
import com.fenlenor.shop.Aftersale.repair.adapter.ClickDispatcher;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Business.Adapter.MultiArgClickListener;
import com.fenlenor.shop.Customized.Adapter.TemplateAdapter;
import com.fenlenor.shop.Customized.Bean.CustStateBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.UploadBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.HorizontalMarginDecoration;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;
import com.fenlenor.shop.Yunxin.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for a customized business order. It uploads attachments, submits delivery, shows
 * the confirm and complete pop-ups, and runs the state countdown.
 */
public class BusCustOrderDetailsActivity extends Baseacivity {

    LinearLayout lin_confirm_sure,lin_confirshop_template_two,lin_count_down;
    TextView tx_confirshop_template,tx_tem_sure,tx_count_down;
    private PopupWindow popuConfirmShow;
    private CountDownHandler mCountDownHandler;
    RecyclerView recy_template_two;
    private List<String> statelist = new ArrayList<>();
    private Boolean isTemplate = cust_State_show = false;
    private String template_name = "";
    private int uploadsSuccessfulNumber;
    private CountDownTimer countDownTimer;
    private String ordersn;
    private ArrayList<File> priclist = new ArrayList<>();
    private ArrayList<FileBean> medialist = new ArrayList<>();

    /**
     * Uploads the file at position in priclist. It runs once per file, and the uploads complete in
     * any order.
     */
    private void onUpImage(final int position) {//多个文件上传

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.a(60L, unit);
        OkHttpClient client = androidx.activity.result.d.l(builder, 60L, unit, builder);
        d0_2 body = e0_2.e(MediaType.b(judgeType(priclist.get(position).getPath())),
                priclist.get(position));
        final MultipartBody.Builder builder1 = new MultipartBody.Builder();
        builder1.setType(MultipartBody.f);
        // The form part is named "file" and carries the file's own name. Its MIME type comes from
        // judgeType on the file path.
        builder1.addPart(MultipartBody.Part.createFormData("file", priclist.get(position).getName(), body));
        MultipartBody multipartBody = builder1.build();

        HashMap<String, String> params = new HashMap<>();
        String device_source = "mall";
        params.put("device_source", device_source);
        for (String key : params.keySet()) {
            builder1.addFormDataPart(key, params.get(key));
        }
        String UploadsUrl = "";
        // Image files and all other files go to different upload services.
        if (FileUtils.isImageFile(priclist.get(position))){
            UploadsUrl = "?service=App.Oss.UploadImage";
        } else {
            UploadsUrl = "?service=App.Oss.UploadFile";
        }
        Request.Builder bdy = new Request.Builder();
        bdy.g(BaseUrl.UploadURL + UploadsUrl);
        // The body is built again here, after the loop above, so the device_source form field is
        // part of the request that is sent.
        bdy.method("POST", builder1.build());
        // The stored token goes into the Authorization header. If no token is stored, an empty
        // string is used.
        String token = MyApplication.tjhdshop.getString("token", "");

        z_2.b(client, y0_2.j(bdy.headers, "Authorization", token, "Authorization", token, bdy), false).H(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                ToastUtil.show(baseacivity, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only errcode 200 counts as success. Any other code adds no token, shows no
                // message and does not advance the counter.
                BaseResponse returnBean = (BaseResponse) y0_2.l(BaseResponse.class, response.body.z());
                if (returnBean.getErrcode() == 200) {
                    UploadBean uploadBean = (UploadBean) v3.d.U(returnBean.getData(), UploadBean.class);
                    // position indexes both priclist and medialist, so the two lists must have the
                    // same length and order. Each FileBean gets the token of the file at the same
                    // index.
                    medialist.get(position).setUrl(uploadBean.getFile_token());
                    uploadsSuccessfulNumber++;
                    // The attachment list is sent only once every file in priclist has uploaded
                    // with errcode 200. One failed or rejected upload leaves the counter short, so
                    // onAttachAddOne never runs. This method does not reset the counter.
                    if (uploadsSuccessfulNumber == priclist.size()) {
                        onAttachAddOne(new z8.j_2().i(medialist));
                    }
                }
            }
        });
    }

    public static void forwardConfirmPupo19(BusCustOrderDetailsActivity activity, View view){
        
        activity.confirmPupo19(view);
    }

    public static void forwardComplePupo29(BusCustOrderDetailsActivity activity, WindowManager.LayoutParams lp){
        
        activity.complePupo29(lp);
    }

    public static void forwardOnClick1(BusCustOrderDetailsActivity activity, View view){
        
        activity.onClick1(view);
    }

    public static void forwardOnClick3(BusCustOrderDetailsActivity activity, View view){
        
        activity.onClick3(view);
    }

    public static void forwardOnClick4(BusCustOrderDetailsActivity activity, View view){
        
        activity.onClick4(view);
    }

    public static void forwardOnClick10(BusCustOrderDetailsActivity activity, View view){
        
        activity.onClick10(view);
    }


    private void onSend(String action) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ordersn", ordersn);
        // Sent with skip "1" and the given text as the remark. On success the order details are
        // reloaded.
        hashMap.put("skip", "1");
        hashMap.put("remark", action);

        q6.a_2.a_3 build = new q6.a_2.a_3();
        build.d = BaseUrl.Base_New_URL;
        build.e = BaseUrl.bus_customizedOrder_delivery;
        build.b = hashMap;
        build.a = 2;
        build.c = HeaderUtils.getInstance();

        new q6.a_2(build)
                .a(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(z8.o_2 itemData) {
                        return itemData.toString();
                    }

                    @Override
                    public void onSucess(String result) {
                        loadDiss();
                        ToastUtil.show(baseacivity, "提交成功");
                        // Clear the state list before reloading the details so the steps are
                        // rebuilt rather than appended.
                        statelist.clear();
                        onCustOrderDetails();
                    }

                    @Override
                    public void error(String msg, int code) {
                        loadDiss();
                        // The connectivity check separates offline failures from server errors.
                        // Codes 10101 and 401 send the user to the login screen.
                        if (NetStateUtils.getAPNType(baseacivity) !=0 &&
                                NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (code == 10101 ||  code == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            }else {
                                ToastUtil.show(baseacivity,msg);
                            }
                        }
                        else{
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }
                });
    }

    public static void forwardOnClick11(BusCustOrderDetailsActivity activity, View view){
        
        activity.onClick11(view);
    }

    public static void forwardOnClick12(BusCustOrderDetailsActivity activity, View view){
        
        activity.onClick12(view);
    }

    public static void forwardOnClick13(BusCustOrderDetailsActivity activity, View view){
        
        activity.onClick13(view);
    }

    public static void forwardOnClick15(BusCustOrderDetailsActivity activity, View view){
        
        activity.onClick15(view);
    }

    public static void forwardOnClick16(BusCustOrderDetailsActivity activity, View view){
        
        activity.onClick16(view);
    }


    /**
     * Asks the user to confirm that the order is complete. The window is neither focusable nor
     * closed by outside touches, so only its two buttons dismiss it. Confirming dismisses it first
     * and then calls onCompleShop.
     */
    public void ComplePupo(final String ordersn){
        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);
        // 270 × 170 dp, converted to pixels for the current screen density.
        int width = new DensityUtils().dip2px(baseacivity, 270);
        int height = new DensityUtils().dip2px(baseacivity, 170);
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height );
        //设置popuwindow出现和消失动画
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        //设置背后的颜色
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Dims the activity to half alpha while the pop-up shows. The same lp is handed to the
        // dismiss listener.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(lp);
        LinearLayout lin_launch_cancle = (LinearLayout) contentView.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure = (LinearLayout) contentView.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title = (TextView) contentView.findViewById(R.id.tx_send_title);
        TextView tx_lauch = (TextView) contentView.findViewById(R.id.tx_lauch);
        TextView tx_determine = (TextView) contentView.findViewById(R.id.tx_determine);
        tx_send_title.setText("温馨提示");
        tx_lauch.setText("当前订单已经完成全部订制流程？确认后当前订单将流转到已完成。提交后不可恢复,确认提交？");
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
                popupWindow.dismiss();
                onCompleShop(ordersn);
            }
        });
        popupWindow.setOnDismissListener(new BusCustOrderDismissListener(this, lp, 0));
        //加载一个布局
        final View view = LayoutInflater.from(baseacivity).inflate(R.layout.activity_buscust_details,null);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Opens the bottom confirm sheet. flowlist fills the first template row and is passed to the
     * submit listener; new_flowlist goes to the template picker.
     */
    public void ConfirmPupo(final String ordersn,List<String> flowlist, List<String> new_flowlist){
        // Clear the previous template choice each time the pop-up opens so an old selection is not
        // submitted again.
        template_name = "";
        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_business_confirm, null, false);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = new DensityUtils().dip2px(baseacivity, 500);
        popuConfirmShow = new PopupWindow(contentView, width, height );
        //设置popuwindow出现和消失动画
        popuConfirmShow.setAnimationStyle(R.style.PopupcularAnim);
        popuConfirmShow.setContentView(contentView);
        popuConfirmShow.setFocusable(false);
        popuConfirmShow.setOutsideTouchable(false);
        //设置背后的颜色
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(lp);
        LinearLayout lin_confirshop_close = (LinearLayout) contentView.findViewById(R.id.lin_confirshop_close);
        RecyclerView recy_template = (RecyclerView) contentView.findViewById(R.id.recy_template);
        recy_template_two = (RecyclerView) contentView.findViewById(R.id.recy_template_two);
        RelativeLayout rela_confirshop_select = (RelativeLayout) contentView.findViewById(R.id.rela_confirshop_select);
        tx_confirshop_template = (TextView) contentView.findViewById(R.id.tx_confirshop_template);//选择模板
        lin_confirshop_template_two = (LinearLayout) contentView.findViewById(R.id.lin_confirshop_template_two);
        lin_confirm_sure = (LinearLayout) contentView.findViewById(R.id.lin_confirm_sure);//确定
        tx_tem_sure = (TextView) contentView.findViewById(R.id.tx_determine);//确定
        tx_confirshop_template.setText("");
        isTemplate = false;
        // mCountDownHandler must already be set before this pop-up opens. The first countdown
        // message is delivered after one second.
        Message countMessage = mCountDownHandler.obtainMessage();//开始倒计时
        countMessage.what = 13000;
        countMessage.obj = 20;
        mCountDownHandler.sendMessageDelayed(countMessage,1000);
        recy_template.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        int left1 = dpToPx(20); // 左间距
        int right1 = dpToPx(25); // 右间距
        // Each pop-up inflates new RecyclerViews, so the decorations added here do not pile up
        // across openings.
        recy_template.addItemDecoration(new HorizontalMarginDecoration(left1, right1));
        recy_template.setAdapter(new TemplateAdapter(baseacivity,flowlist));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recy_template_two.setLayoutManager(layoutManager);
        int left = dpToPx(20); // 左间距
        int right = dpToPx(25); // 右间距
        recy_template_two.addItemDecoration(new HorizontalMarginDecoration(left, right));
        //关闭
        lin_confirshop_close.setOnClickListener(new OrderDetailsActionClickListener(this, 0));
        //选择模板
        rela_confirshop_select.setOnClickListener(new ClickDispatcher(1, this, new_flowlist));
        //确定提交
        lin_confirm_sure.setOnClickListener(new MultiArgClickListener(this, ordersn, flowlist, 1));
        popuConfirmShow.setOnDismissListener(new BusCustOrderDismissListener(this, lp, 1));
        //加载一个布局
        final View view = LayoutInflater.from(baseacivity).inflate(R.layout.activity_buscust_details,null);
        popuConfirmShow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //配置list
    private List<CustStateBean> showcustState(JSONArray state) {
        List<CustStateBean> comp_List = new ArrayList<>();
        for (int i = 0; i < state.length(); i++) {
            try {
                JSONObject json = new JSONObject(state.get(i).toString());
                int sort = json.getInt("state");
                int is_show = json.getInt("is_show");

                String flow_name = json.getString("flow_name");
                if (is_show != 0) {
                    int skip = 0 ;
                    try {
                        // getInt throws when skip is absent, so the catch below adds the same bean
                        // with skip 0.
                        skip = json.getInt("skip");
                        if (!flow_name.equals("下单") && !flow_name.equals("完成")){
                            CustStateBean custStateBean = new CustStateBean();
                            custStateBean.setState(sort);
                            custStateBean.setFlow_name(flow_name);
                            custStateBean.setSkip(skip);
                            comp_List.add(custStateBean);
                        }
                    } catch (JSONException e) {
                        // 没有 skip 字段时按 0 处理
                        skip = 0;
                        if (!flow_name.equals("下单") && !flow_name.equals("完成")){
                            CustStateBean custStateBean = new CustStateBean();
                            custStateBean.setState(sort);
                            custStateBean.setFlow_name(flow_name);
                            custStateBean.setSkip(skip);
                            comp_List.add(custStateBean);
                        }
                    }
                }
            } catch (JSONException e) {

            }
        }
        return comp_List;
    }

    //倒计时
    private void startCountdown(int seconds, String state) {
        // Cancel any earlier timer so that only one countdown updates tx_count_down at a time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        
        countDownTimer = Utils.createCountDownTimer(seconds, 1000, new Utils.CountDownCallback() {
            @Override
            public void onTick(int secondsLeft, String timeText) {
                // Only states "1" and "2" show the countdown text. Any other state leaves
                // lin_count_down as it already is until onFinish hides it.
                if (state.equals("1")) {
                    lin_count_down.setVisibility(View.VISIBLE);
                    a5.d.w("等待卖家确认", timeText, tx_count_down);
                }else if (state.equals("2")){
                    lin_count_down.setVisibility(View.VISIBLE);
                    a5.d.w("用户剩余验收时间", timeText, tx_count_down);
                }
            }

            @Override
            public void onFinish() {
                // 倒计时结束，隐藏倒计时布局
                lin_count_down.setVisibility(View.GONE);
            }
        });

        countDownTimer.start();
    }


    /**
     * Maps a flow code to its "订制中" label. Codes not listed, including 10 and 11, give an empty
     * string.
     */
    private String todoName(String flow) {
        if (flow.equals("2")){
            return "订制中-测量";
        }else if (flow.equals("12")){
            return "订制中-发货";
        }else if (flow.equals("3")){
            return "订制中-报价";
        }else if (flow.equals("4")){
            return "订制中-打样";
        }else if (flow.equals("7")){
            return "订制中-安装";
        }else if (flow.equals("6")){
            return "订制中-生产";
        }else if (flow.equals("5")){
            return "订制中-付款";
        }else if (flow.equals("9")) {
            return "订制中-增项";
        }else if (flow.equals("8")){
            return "订制中-完成";
        }
        return "";
    }

    /**
     * Returns the label for the first entry whose flow equals the given flow. Flow 10 and flows
     * that are not found give an empty string.
     */
    private String todoState(JSONArray flow_manage, String flow) {
        String des = "";
        for (int i = 0; i < flow_manage.length(); i++) {
            try {
                JSONObject json = new JSONObject(flow_manage.get(i).toString());
                String flow1 = json.getString("flow");
                if (flow1.equals(flow)){
                    // 流程 11 显示上一个流程的名称
                    if (flow1.equals("11")){
                        // Flow 11 takes its label from the entry just before it. If flow 11 is the
                        // first entry, get(i-1) throws a JSONException, the catch swallows it and
                        // the scan goes on to later entries.
                        JSONObject json1 = new JSONObject(flow_manage.get(i-1).toString());
                        String parentFlow = Utils.getStrVal(json1,"flow");
                        return todoName(parentFlow);
                    }else if (flow1.equals("10")) {
                        return des;
                    }
                    return todoName(flow1);
                }
            } catch (JSONException e) {

            }
        }
        return "";
    }
}
