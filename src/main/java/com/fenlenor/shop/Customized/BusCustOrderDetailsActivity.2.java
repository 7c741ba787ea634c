package com.fenlenor.shop.Customized;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Customized.Adapter.TemplateAdapter;
import com.fenlenor.shop.Customized.Bean.AddPlateBean;
import com.fenlenor.shop.Customized.Bean.TemPlateBean;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusCustOrderDetailsActivity extends Baseacivity {
    private String ordersn;
    private String custState;
    private Boolean isTemplate = false;
    private Boolean cust_State_show = false;

    //订单状态
    private List<String> statelist = new ArrayList<>();
    private String template_name = "";
    private String addProcess_name = "";
    private JSONArray workflow_config;
    private String flow_config_two;
    private CountDownHandler mCountDownHandler;
    private PopupWindow popuConfirmShow, popuAddShow;
    private ActivityResultLauncher<Intent> registerResult;
    TextView tx_confirshop_template;
    LinearLayout lin_confirshop_template_two,lin_skip_sure;
    RecyclerView recy_template_two;
    private TextView tx_add_template;
    TextView tx_skip_determine;
    TextView tx_cust_state;
    ImageView ima_cust_state;
    RecyclerView recy_cust_state;

    private void SkipPupo() {//异常跳过
        LayoutInflater inflater = LayoutInflater.from(baseacivity);
        View popuView = inflater.inflate(R.layout.popu_business_skip, null);

        // 创建PopupWindow 对象 ，需要设置宽高
        DensityUtils densityUtils =new DensityUtils();
        int height=DensityUtils.dip2px(baseacivity,500);
        PopupWindow popuShow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        // 设置popwindow 进出动画
        popuShow.setAnimationStyle(R.style.PopupcularAnim);
        // 设置 popwindow 显示view
        popuShow.setContentView(popuView);
        popuShow.setFocusable(true);
        popuShow.setTouchable(true);
        popuShow.setOutsideTouchable(false);
        // 设置弹出和软键盘交互的模式.
        popuShow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popuShow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popuShow.showAtLocation(popuView, Gravity.BOTTOM, 0, 0);
        popuShow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect = new Rect();
                v.getLocalVisibleRect(rect);
                return !rect.contains((int) event.getX(), (int) event.getY());
            }
        });
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        LinearLayout lin_skip_close = popuView.findViewById(R.id.lin_skip_close);
        TextView tx_skip_title =popuView.findViewById(R.id.tx_skip_title);
        EditText edi_skip_remark = popuView.findViewById(R.id.edi_skip_remark);
        lin_skip_sure =popuView.findViewById(R.id.lin_skip_sure);
        tx_skip_determine =popuView.findViewById(R.id.tx_skip_determine);
        edi_skip_remark.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edi_skip_remark, InputMethodManager.SHOW_IMPLICIT);
        }

        Message message = mCountDownHandler.obtainMessage();
        message.what = 13002;
        message.obj = 20;
        mCountDownHandler.sendMessageDelayed(message, 1000);

        String skip_name="";
        for(int i=0;i<workflow_config.length();i++){
            try {
                String temp_js =workflow_config.get(i).toString();
                JSONObject temp_json = new JSONObject(temp_js);
                String flow = temp_json.getString("flow");
                int state = temp_json.getInt("state");
                if(flow.equals(custState)&&state==1){
                    String next_temp_js =workflow_config.get(i+1).toString();
                    JSONObject next_temp_json = new JSONObject(next_temp_js);
                    skip_name = Utils.getStrVal(next_temp_json,"flow_name");
                    break;
                }
            } catch (JSONException e) {
            }
        }
        tx_skip_title.setText("您在操作订单异常跳过，异常跳过后当前订制流程将继续流转到“"+skip_name+"”，流转后不可恢复，确认提交？");

        lin_skip_close.setOnClickListener(v -> onSkipClose(popuShow, v));
        lin_skip_sure.setOnClickListener(v -> onSkipSure(edi_skip_remark, popuShow, v));
        // 关闭时恢复背景透明度
        popuShow.setOnDismissListener(() -> onSkipDismiss(params));
    }

    private int dpToPx(int dp) {
        final float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    private void initResult() {
        registerResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onRegisterResult(result));
    }

    private static String judgeType(String fileName) {
        String type;
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        type = fileNameMap.getContentTypeFor(fileName);
        if (type == null) type = "application/octet-stream";
        return type;
    }

    private void onAddProcessTemplateClick(View view) {
        addProcess_name=tx_add_template.getText().toString();
        ShowAddPupo();
    }

    private void onAddProcessConfirm(List<String> flow_list, View view) {
        if(isTemplate){
            if(flow_list.size()>=20){
                ToastUtil.show(baseacivity,"最多添加20个模块");
                return;
            }
            ArrayList<AddPlateBean> templatelist = new ArrayList<>();
            int state = 0,state2=0,state3=0,state4=0,stateIn=0;
            for (int i = 0; i < flow_list.size(); i++) {
                try {
                    JSONObject temp_json = new JSONObject(flow_list.get(i));
                    AddPlateBean addPlateBean = new AddPlateBean();
                    int temp_state =temp_json.getInt("state");
                    int temp_id =temp_json.getInt("id");
                    addPlateBean.setFlow_name(Utils.getStrVal(temp_json,"flow_name"));
                    addPlateBean.setId(temp_json.getInt("id"));
                    addPlateBean.setIs_show(temp_json.getInt("is_show"));
                    addPlateBean.setType(temp_json.getInt("type"));
                    addPlateBean.setFlow(temp_json.getInt("flow"));
                    addPlateBean.setSkip(temp_json.getInt("skip"));
                    addPlateBean.setState(temp_state);

                    if(temp_id==9&&state4==0){
                        ++stateIn;
                    }

                    if(temp_id==5){
                        ++state;
                    }
                    if(temp_state==1){
                        state4 = i+1;
                    }else {
                        if(state4>0&&temp_id==5){
                            ++state2;
                        }
                        if(state4>0&&temp_id==3){
                            ++state3;
                        }
                    }
                    templatelist.add(addPlateBean);
                } catch (JSONException e) {

                }
            }


            if(state3>=1&&addProcess_name.equals("增项")){
                ToastUtil.show(baseacivity,"增项后不可加报价");
                return;
            }
            if(state2==0&&addProcess_name.equals("增项")){
                ToastUtil.show(baseacivity,"请先在增项后添加最少一个付款");
                return;
            }
            if(stateIn>=1&&addProcess_name.equals("报价")){
                ToastUtil.show(baseacivity,"增项后不可加报价");
                return;
            }
            if(state2==0&&addProcess_name.equals("报价")){
                ToastUtil.show(baseacivity,"报价后请最少添加一个付款");
                return;
            }
            if(state>=5&&addProcess_name.equals("付款")){
                ToastUtil.show(baseacivity,"请正确配置流程");
                return;
            }
            AddPlateBean addPlateBean = new AddPlateBean();
            addPlateBean.setType(2);
            addPlateBean.setIs_show(1);
            addPlateBean.setState(0);
            addPlateBean.setSkip(0);
            addPlateBean.setFlow_name(addProcess_name);
            if(addProcess_name.equals("测量")){
                addPlateBean.setId(2);
                addPlateBean.setFlow(2);
            }else if(addProcess_name.equals("发货")){
                addPlateBean.setId(12);
                addPlateBean.setFlow(12);
            }else if(addProcess_name.equals("报价")){
                addPlateBean.setId(3);
                addPlateBean.setFlow(3);
            }else if(addProcess_name.equals("打样")){
                addPlateBean.setId(4);
                addPlateBean.setFlow(4);
            }else if(addProcess_name.equals("安装")){
                addPlateBean.setId(7);
                addPlateBean.setFlow(7);
            }else if(addProcess_name.equals("生产")){
                addPlateBean.setId(6);
                addPlateBean.setFlow(6);
            }else if(addProcess_name.equals("付款")){
                addPlateBean.setId(5);
                addPlateBean.setFlow(5);
            }
            else if(addProcess_name.equals("增项")){
                addPlateBean.setId(9);
                addPlateBean.setFlow(9);
            }
            // 新模块插入到当前进行中的流程之后
            templatelist.add(state4,addPlateBean);

            z8.j_2 jsonConverter = new z8.j_2();
            onMakeConfig(ordersn,jsonConverter.i(templatelist),"2");
            popuAddShow.dismiss();
        }
    }

    private void onAddProcessCancel(View view) {
        popuAddShow.dismiss();
    }

    private void onAddProcessDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    private void onCompleDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    private void onConfirmCancel(View view) {
        popuConfirmShow.dismiss();
        mCountDownHandler.removeMessages(13000);
    }

    private void onConfirmTemplateClick(List<String> flow_list, View view) {
        ShowTemplatePupo(flow_list,tx_confirshop_template.getText().toString());
    }

    private void onConfirmSubmit(String ordersn, List<String> flow_list, View view) {
        if(isTemplate){
            z8.j_2 jsonConverter = new z8.j_2();
            if(tx_confirshop_template.getText().toString().isEmpty()){
                onMakeConfig(ordersn,jsonConverter.i(flow_list),"1");
            }else {
                try {
                    ArrayList<TemPlateBean> templatelist = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(flow_config_two);
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject temp_json = new JSONObject(jsonArray.get(i).toString());
                        TemPlateBean temPlateBean = new TemPlateBean();
                        temPlateBean.setFlow_name(Utils.getStrVal(temp_json,"flow_name"));
                        temPlateBean.setId(temp_json.getInt("id"));
                        temPlateBean.setIs_show(temp_json.getInt("is_show"));
                        temPlateBean.setType(temp_json.getInt("type"));
                        if(i==0){
                            temPlateBean.setState(2);
                        }else if(i==1){
                            temPlateBean.setState(1);
                        }else {
                            temPlateBean.setState(0);
                        }
                        templatelist.add(temPlateBean);
                    }
                    onMakeConfig(ordersn,jsonConverter.i(templatelist),"1");
                } catch (JSONException e) {

                }
            }
            popuConfirmShow.dismiss();
        }
    }

    private void onConfirmDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    private void onShowAddCancel(PopupWindow popuShow, View view) {
        popuShow.dismiss();
        mCountDownHandler.removeMessages(13001);
    }

    private void onShowAddConfirm(PopupWindow popuShow, View view) {
        if(addProcess_name.isEmpty()){
            ToastUtil.show(baseacivity,"请选择追加模块");
        }else {
            mCountDownHandler.removeMessages(13001);
            tx_add_template.setText(addProcess_name);
            Message message = mCountDownHandler.obtainMessage();
            message.what = 13001;
            message.obj = 20;
            mCountDownHandler.sendMessageDelayed(message, 1000);
            popuShow.dismiss();
        }
    }

    private void onShowTemplateCancel(PopupWindow popuShow, View view) {
        popuShow.dismiss();
        mCountDownHandler.removeMessages(13000);
    }

    private void onShowTemplateConfirm(PopupWindow popuShow, View view) {
        if(this.template_name.isEmpty()){
            ToastUtil.show(baseacivity,"请选择模版");
        }else {
            mCountDownHandler.removeMessages(13000);
            tx_confirshop_template.setText(this.template_name);
            lin_confirshop_template_two.setVisibility(View.VISIBLE);
            ArrayList<String> list = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(flow_config_two);
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                    int id = jsonObject.getInt("id");
                    if(id!=1&&id!=11&&id!=8){
                        list.add(jsonArray.get(i).toString());
                    }
                }
                TemplateAdapter adapter = new TemplateAdapter(baseacivity,list);
                recy_template_two.setAdapter(adapter);
            } catch (JSONException e) {

            }
            Message message = mCountDownHandler.obtainMessage();
            message.what = 13000;
            message.obj = 20;
            mCountDownHandler.sendMessageDelayed(message, 1000);
            popuShow.dismiss();
        }
    }

    private void onSkipClose(PopupWindow popuShow, View view) {
        popuShow.dismiss();
        mCountDownHandler.removeMessages(13002);
    }

    private void onSkipSure(EditText edi_skip_remark, PopupWindow popuShow, View view) {
        if(isTemplate){
            String remark = edi_skip_remark.getText().toString();
            if(remark.isEmpty()){
                ToastUtil.show(baseacivity,"请填写跳过原因");
                return;
            }
            // 统计当前流程之后的付款模块数量
            int payCount = 0;
            int state = 0;
            for(int i=0;i<workflow_config.length();i++){
                try {
                    JSONObject temp_json = new JSONObject(workflow_config.get(i).toString());
                    int flow = temp_json.getInt("flow");
                    if(flow!=1&&flow!=11&&flow!=8){
                        int pl_id = temp_json.getInt("id");
                        if(temp_json.getInt("state")==1){
                            ++state;
                        }else if(state>0&&pl_id==5){
                            ++payCount;
                        }
                    }
                } catch (JSONException e) {

                }
            }
            if(payCount==0){
                ToastUtil.show(baseacivity,"当前付款模块不支持跳过");
                return;
            }
            showloading();
            if(custState.equals("2")){
                onMeasureShop(remark);
            }else if(custState.equals("3")){
                onQuation(remark);
            }else if(custState.equals("4")){
                onProofingShop(remark);
            }else if(custState.equals("5")){
                onPayShop(remark);
            }else if(custState.equals("6")){
                onProduceShop(remark);
            }else if(custState.equals("7")){
                onInstallShop(remark);
            }else if(custState.equals("8")){
                onAcceptanceShop(remark);
            }else if(custState.equals("9")){
                onAddition(remark);
            }else if(custState.equals("12")){
                onSend(remark);
            }
            popuShow.dismiss();
        }
    }

    private void onSkipDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    private void onDeleteTypeFileDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    private void onRegisterResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            statelist.clear();
            onCustOrderDetails();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onProofingClick(View view) {
        StatisticsBase.insertData("商家填写打样");
        Intent intent = new Intent(baseacivity, ProofingActivity.class);
        intent.putExtra("ordersn", ordersn);
        registerResult.launch(intent);
    }

    private void onPayInforClick(View view) {
        // 当前流程之后还有付款模块时 payType 为 1
        int payCount = 0;
        int state = 0;
        for(int i=0;i<workflow_config.length();i++){
            try {
                JSONObject temp_json = new JSONObject(workflow_config.get(i).toString());
                int flow = temp_json.getInt("flow");
                if(flow!=1&&flow!=11&&flow!=8){
                    int pl_id = temp_json.getInt("id");
                    int pl_state = temp_json.getInt("state");
                    if(pl_state==1){
                        ++state;
                    }else if(state>0&&pl_id==5){
                        ++payCount;
                    }
                }
            } catch (JSONException e) {

            }
        }
        StatisticsBase.insertData("商家填写付款信息");
        Intent intent = new Intent(baseacivity, PaymentInforActivity.class);
        intent.putExtra("ordersn", ordersn);
        if(payCount>0){
            intent.putExtra("payType", "1");
        }else {
            intent.putExtra("payType", "2");
        }
        registerResult.launch(intent);
    }

    private void onProduceClick(View view) {
        StatisticsBase.insertData("商家填写生产信息");
        Intent intent = new Intent(baseacivity, ProduceActivity.class);
        intent.putExtra("ordersn", ordersn);
        registerResult.launch(intent);
    }

    private void onInstallClick(View view) {
        StatisticsBase.insertData("商家填写安装信息");
        Intent intent = new Intent(baseacivity, InstallActivity.class);
        intent.putExtra("ordersn", ordersn);
        registerResult.launch(intent);
    }

    private void onAdditionClick(View view) {
        StatisticsBase.insertData("商家填写增减项");
        Intent intent = new Intent(baseacivity, AdditionalActivity.class);
        intent.putExtra("ordersn", ordersn);
        intent.putExtra("state", "2");
        registerResult.launch(intent);
    }

    private void onCustSureClick(View view) {
        StatisticsBase.insertData("商家确认订制流程");
        ComplePupo(ordersn);
    }

    private void onSendClick(View view) {
        StatisticsBase.insertData("商家填写发货信息");
        Intent intent = new Intent(baseacivity, CustSendShopActivity.class);
        intent.putExtra("ordersn", ordersn);
        registerResult.launch(intent);
    }

    private void onAddFlowClick(View view) {//添加
        StatisticsBase.insertData("商家添加流程");
        ArrayList<String> flow_list = new ArrayList<>();
        for(int i=0;i<workflow_config.length();i++){
            try {
                JSONObject temp_json = new JSONObject(workflow_config.get(i).toString());
                int flow = temp_json.getInt("flow");
                if(flow!=1&&flow!=11&&flow!=8){
                    flow_list.add(workflow_config.get(i).toString());
                }
            } catch (JSONException e) {

            }
        }
        AddProcessPupo(flow_list);
    }

    private void onCustStateClick(View view) {//查看流程折叠
        cust_State_show=!cust_State_show;
        if(cust_State_show){
            tx_cust_state.setText("收起");
            ima_cust_state.setBackgroundResource(R.mipmap.sale_mxs);
            recy_cust_state.setVisibility(View.VISIBLE);
        }else {
            tx_cust_state.setText("展开");
            ima_cust_state.setBackgroundResource(R.mipmap.sale_mxx);
            recy_cust_state.setVisibility(View.GONE);
        }
    }
}
