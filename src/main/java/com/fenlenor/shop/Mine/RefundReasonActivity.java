/*
 * Lets a buyer apply for an after-sale refund on one order. It loads the refundable sub-order
 * lines from the preview endpoint and lets the buyer pick lines, quantities, a reason, contact
 * details and an amount, plus voucher photos for return-and-refund, then posts the application.
 * Three pieces of state drive the flow: refundlist holds the loaded lines, selectshoplist holds
 * one checked flag per line at the same index, and refundMoey holds the running sum of price times
 * refund quantity over checked lines. The public methods EdiNum, isSelect, addVouch, delVouch and
 * selpopu are the entry points that change this state from outside the class. On submit, photos
 * are uploaded one request each, and onSub sends the application only once the number of returned
 * file tokens equals the number of pictures.
 */
package com.fenlenor.shop.Mine;

import android.Manifest;
import android.app.ActionBar;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.FundReasonAdapter;
import com.fenlenor.shop.Mine.Adapter.RefundReasonAdapter;
import com.fenlenor.shop.Mine.Adapter.UploadVouchersAdapter;
import com.fenlenor.shop.Mine.Bean.RefreshRefundEvent;
import com.fenlenor.shop.Mine.Bean.RefundComBean;
import com.fenlenor.shop.Mine.Bean.RefundReasonBean;
import com.fenlenor.shop.Mine.Bean.SelectSaleShopBean;
import com.fenlenor.shop.Mine.Bean.UploadBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.DigitEditText;
import com.fenlenor.shop.Utils.DoubleUtil;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PhoneClass;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;

import com.luck.picture.lib.basic.PictureSelectionModel;

import app.net.HttpRequest;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import org.greenrobot.eventbus.EventBus;

/**
 * 申请退款
 */
public class RefundReasonActivity extends Baseacivity {

    /**
     * 返回
     */
    private RelativeLayout relaRefundResonBack;
    /**
     * 店铺名
     */
    private TextView txRefundName;
    /**
     * 全选
     */
    private ImageView imaSaleshopSelect;
    /**
     * 店铺商品信息
     */
    private RecyclerView recyRefundReason;
    /**
     * 退款类型
     */
    private TextView txRefundReasonType;
    /**
     * 原因
     */
    private RelativeLayout relaRefundType;
    /**
     * 问题描述
     */
    private EditText ediRefundReason;
    /**
     * 提交凭证
     */
    private RecyclerView recyUploadVouchers;
    /**
     * 预估退款
     */
    private DigitEditText ediRefundMoney;
    /**
     * 退款明细
     */
    private LinearLayout linRefundDetailed;
    /**
     * 提交
     */
    private Button butRefund;
    /**
     * 退款选择
     */
    private RelativeLayout relaRefundReason;
    /**
     * 付款方式
     */
    private RelativeLayout relaPaytype;
    /**
     * 退款金额
     */
    private TextView txPaytypeMoney;

    //查询退款订单数据
    private String ordersn,apply_type;

    /**
     * Selected reason as a 1-based number: it indexes realist as reason-1 and is sent unchanged in
     * the application, so the default 1 shows and submits the first entry.
     */
    private int reason=1;

    private RefundReasonAdapter refundReasonAdapter;

    /**
     * Recreated on every showReason call; selpopu dismisses whichever instance was created last,
     * so selpopu must not run before showReason has run once.
     */
    private PopupWindow reasonPopupWindow;

    private UploadVouchersAdapter vouchersAdapter;

    /**
     * Only lines with a positive max_afs_num are kept, in server order; for apply types 2 and 3
     * index i here matches index i in selectshoplist.
     */
    private ArrayList<SelectSaleShopBean.OrderSub> refundlist=new ArrayList<>();//退款列表
    //原因
    private TextView txRefundReason;
    //提交人
    private EditText ediRefundPeople;
    //联系电话
    private EditText ediRefundPhone;
    //退款明细展开图标
    private ImageView imaRefundDetailed;
    //文案
    private TextView txRefundCozy,txAfterCozy;

    /**
     * Fixed reason texts, filled once in initDatas; a text's position plus one is the reason
     * number sent to the server.
     */
    private List<String> realist =new ArrayList<>();//原因

    /**
     * Local voucher files picked from the gallery, shown by vouchersAdapter and uploaded only when
     * apply_type is 2.
     */
    private ArrayList<File> priclist=new ArrayList<>();//图片列表

    /**
     * Filled from upload callbacks on OkHttp background threads, hence the lock around add and
     * size check; its size reaching priclist's size is the signal to submit.
     */
    private ArrayList<String> medialist=new ArrayList<>();//已上传图片的file_token列表

    /**
     * True while the payment-method detail row is shown; flipped by each tap on the detail header.
     */
    private boolean findmx=false;//退款明细

    /**
     * refundMoey is the sum of actual_sku_price times refund_num over checked lines; Moey is the
     * server's preview_afs_amount and caps what may be typed into the amount field.
     */
    private double refundMoey=0,Moey=0;

    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM= 1;//动态添加图片

    /**
     * One flag per refundlist row, filled only for apply types 2 and 3, so for type 1 it stays
     * empty and the select-all and counting loops do nothing.
     */
    private ArrayList<Boolean> selectshoplist=new ArrayList<>();
    //全选
    private boolean allsel=true;

    /**
     * Binds the views, sets up both lists empty and fills the reason texts, then reads ordersn and
     * apply_type from the launching Intent and switches the form. Types 1 and 3 show refund only
     * with the reason row hidden, and type 3 also shows select-all. Any other value shows the
     * return-and-refund form with the reason row. Last, it starts the preview request, whose reply
     * fills the line list later.
     */
    @Override
    public void initDatas() {

        relaRefundResonBack=findViewById(R.id.rela_refund_reson_back);//返回
        txRefundName=findViewById(R.id.tx_refund_name);//店铺名
        imaSaleshopSelect=findViewById(R.id.ima_saleshop_select);//全选
        recyRefundReason=findViewById(R.id.recy_refund_reason);//店铺商品信息
        txRefundReasonType=findViewById(R.id.tx_refund_reason_type);//退款类型
        relaRefundType=findViewById(R.id.rela_refund_type);//原因选择
        txRefundReason=findViewById(R.id.tx_refund_reason);//原因
        ediRefundReason=findViewById(R.id.edi_refund_reason);//问题描述
        ediRefundPeople=findViewById(R.id.edi_refund_people);//提交人
        ediRefundPhone=findViewById(R.id.edi_refund_phone);//联系电话
        ediRefundMoney=findViewById(R.id.edi_refund_money);//预估金额
        linRefundDetailed=findViewById(R.id.lin_refund_detailed);//退款明细
        imaRefundDetailed=findViewById(R.id.ima_refund_detailed);//退款明细展开图标
        relaRefundReason=findViewById(R.id.rela_refund_reason);//退款原因
        relaPaytype=findViewById(R.id.rela_paytype);//付款方式
        recyUploadVouchers=findViewById(R.id.recy_upload_vouchers);//相册照片列表
        butRefund=findViewById(R.id.but_refund);//提交
        txPaytypeMoney=findViewById(R.id.tx_paytype_money);//退款金额
        txRefundCozy=findViewById(R.id.tx_refund_cozy);//文案
        txAfterCozy=findViewById(R.id.tx_after_cozy);//文案

        LinearLayoutManager manager=new LinearLayoutManager(this);
        recyRefundReason.setLayoutManager(manager);
        recyRefundReason.setHasFixedSize(true);
        recyRefundReason.setNestedScrollingEnabled(false);
        refundReasonAdapter=new RefundReasonAdapter(this);
        // Starts with null data so the list renders empty until onPreView's reply arrives.
        refundReasonAdapter.updataList(null,null,null);
        recyRefundReason.setAdapter(refundReasonAdapter);

        realist.add("我不想要了");
        realist.add("商品信息选择错误，重新拍");
        realist.add("下单后，商家不发货");
        realist.add("商品质量/数量等问题");
        realist.add("其他问题");


        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        recyUploadVouchers.setLayoutManager(manager1);
        // Three-column grid of voucher thumbnails; nested scrolling is off so the grid moves with
        // the page.
        recyUploadVouchers.addItemDecoration(new SpaceItemDecoration(15));
        recyUploadVouchers.setHasFixedSize(true);
        recyUploadVouchers.setNestedScrollingEnabled(false);
        vouchersAdapter=new UploadVouchersAdapter(this);
        vouchersAdapter.updataList(null);
        recyUploadVouchers.setAdapter(vouchersAdapter);


        Intent intent=getIntent();
        ordersn=intent.getStringExtra("ordersn");
        apply_type=intent.getStringExtra("apply_type");//#退款方式:1=仅退款; 2=退货退款

        if (apply_type.equals("1")||apply_type.equals("3")){
            relaRefundReason.setVisibility(View.GONE);//退款原因
            txRefundCozy.setVisibility(View.VISIBLE);//文案
            txAfterCozy.setVisibility(View.GONE);//文案
            txRefundReasonType.setText("仅退款");//退款类型
            if (apply_type.equals("3")){
                imaSaleshopSelect.setVisibility(View.VISIBLE);//全选
            }else{
                imaSaleshopSelect.setVisibility(View.GONE);//全选
            }

        }else{
            txRefundReasonType.setText("退货退款");//退款类型
            imaSaleshopSelect.setVisibility(View.VISIBLE);//全选
            relaRefundReason.setVisibility(View.VISIBLE);//退款原因
            txRefundCozy.setVisibility(View.GONE);//文案
            txAfterCozy.setVisibility(View.VISIBLE);//文案
        }


        // Called after apply_type is read because the reply handler branches on it.
        onPreView();

        // reason starts at 1, so this shows realist's first text until selpopu changes it.
        txRefundReason.setText(realist.get(reason-1));

    }
    /**
     * Attaches every listener on the form; run from processLogic.
     */
    private void onClick() {

        relaRefundResonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //全选
        imaSaleshopSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all toggles on the stored allsel flag rather than counting rows.
                // Switching off zeros each row's quantity and leaves the sum at 0. Switching on
                // restores each row to max_afs_num and rebuilds the sum. Example: rows priced 12.5
                // with max 2 and 3 with max 1 give 25 + 3 = 28.
                refundMoey=0;
                if (allsel){
                    allsel=false;
                    imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_no);
                    for (int i = 0; i < selectshoplist.size(); i++) {
                        selectshoplist.set(i,false);
                        refundlist.get(i).setRefund_num(0);
                    }
                }else{
                    allsel=true;
                    imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_select);
                    for (int i = 0; i < selectshoplist.size(); i++) {
                        selectshoplist.set(i,true);
                        refundlist.get(i).setRefund_num(refundlist.get(i).getMax_afs_num());
                        refundMoey=DoubleUtil.mul(Double.parseDouble(refundlist.get(i).getActual_sku_price()),Double.parseDouble(String.valueOf(refundlist.get(i).getRefund_num())))+refundMoey;
                    }
                }
                ediRefundMoney.setText(DoubleUtil.keepDecimals(refundMoey));
                // Pushes the same list objects back to the adapter so the rows redraw with the new
                // checks and quantities.
                refundReasonAdapter.updataList(refundlist,apply_type,selectshoplist);
            }
        });

        //退款原因
        relaRefundType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReason(reason);
            }
        });

        //退款明细
        linRefundDetailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findmx){
                    findmx=false;
                    imaRefundDetailed.setBackgroundResource(R.mipmap.sale_mxx);//收起
                    relaPaytype.setVisibility(View.GONE);

                }else{
                    findmx=true;
                    relaPaytype.setVisibility(View.VISIBLE);
                    imaRefundDetailed.setBackgroundResource(R.mipmap.sale_mxs);//展开
                }
            }
        });

        ediRefundMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field re-enters this watcher with an empty string, which the empty
                // check lets through, so the reset does not loop. Any value above Moey, the
                // preview amount, is wiped with a toast.
                if (!s.toString().equals("")){
                    if (Double.parseDouble(s.toString())>Moey){
                        ToastUtil.show(RefundReasonActivity.this,"输入金额不能超过预估退款金额");
                        ediRefundMoney.setText("");
                    }
                }
            }
        });

        ediRefundMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field loses focus the typed text is reformatted by
                // DoubleUtil.keepDecimal, so the submitted value is the reformatted one.
                if (!hasFocus){
                    ediRefundMoney.setText(DoubleUtil.keepDecimal(ediRefundMoney.getText().toString()));
                }
            }
        });

        //提交
        butRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in a fixed order and stop at the first failure. Type 2 needs a
                // description and at least one checked line, and type 3 needs at least one checked
                // line. Then every type needs a contact name, a non-empty phone that PhoneClass
                // accepts, and an amount that is non-empty and not zero.
                if (apply_type.equals("2")){
                    if (ediRefundReason.getText().toString().equals("")){
                        ToastUtil.show(RefundReasonActivity.this,"请输入问题描述信息");
                        return;
                    }
                    int num=0;
                    for (int i = 0; i < selectshoplist.size(); i++) {
                        if (selectshoplist.get(i)){
                            num++;
                        }
                    }
                    if (num==0){
                        ToastUtil.show(RefundReasonActivity.this,"请选择退货商品");
                        return;
                    }

                }
                if (apply_type.equals("3")){
                    int num=0;
                    for (int i = 0; i < selectshoplist.size(); i++) {
                        if (selectshoplist.get(i)){
                            num++;
                        }
                    }
                    if (num==0){
                        ToastUtil.show(RefundReasonActivity.this,"请选择退货商品");
                        return;
                    }

                }
                if (ediRefundPeople.getText().toString().equals("")){
                    ToastUtil.show(RefundReasonActivity.this,"请填写联系人");
                    return;
                }
                if (ediRefundPhone.getText().toString().equals("")){
                    ToastUtil.show(RefundReasonActivity.this,"请填写联系电话");
                    return;
                }
                if (!PhoneClass.isPhoneLegal(ediRefundPhone.getText().toString())){
                    ToastUtil.show(RefundReasonActivity.this,"请填写正确的联系电话");
                    return;
                }
                if (ediRefundMoney.getText().toString().equals("")||Double.parseDouble(ediRefundMoney.getText().toString())==0){
                    ToastUtil.show(RefundReasonActivity.this,"请输入正确的金额");
                    return;
                }

                // Only return-and-refund sends photos. The token list is emptied first so a
                // repeated submit does not count tokens from an earlier attempt. When there are
                // photos, onSub runs from the upload callback that brings the token count up to
                // the picture count, not from here.
                if (apply_type.equals("2")){
                    if (priclist.size()>0){
                        //重新上传前清空上次提交的结果
                        medialist.clear();
                        for (int i = 0; i < priclist.size(); i++) {
                            onUpImage(i);
                        }
                    }else{
                        onSub();
                    }
                }else{
                    onSub();
                }
            }
        });

    }

    /**
     * Sets one row's quantity, then rebuilds refundMoey from scratch over checked rows only, so a
     * quantity on an unchecked row does not count. Example: a checked row at 10 × 2 and an
     * unchecked row at 4 × 3 give 20, shown after keepDecimals formatting. The amount watcher then
     * clears the field if the sum exceeds Moey.
     */
    public void EdiNum(int index,int num){
        refundlist.get(index).setRefund_num(num);
        refundMoey=0;
        for (int i = 0; i < refundlist.size(); i++) {
            if (selectshoplist.get(i)){
                refundMoey=DoubleUtil.mul(Double.parseDouble(refundlist.get(i).getActual_sku_price()),Double.parseDouble(String.valueOf(refundlist.get(i).getRefund_num())))+refundMoey;
            }
        }
        ediRefundMoney.setText(DoubleUtil.keepDecimals(refundMoey));
    }

    //选择
    public void isSelect(int index,boolean isselect){
        // Checking a row sets its quantity to max_afs_num and unchecking sets it to 0. The sum is
        // then rebuilt over checked rows, and allsel and the select-all icon follow whether every
        // row is now checked. Example: with two rows both checked, unchecking one sets allsel
        // false and shows the empty icon, so the next select-all tap checks all rows.
        selectshoplist.set(index,isselect);
        if (isselect){
            refundlist.get(index).setRefund_num(refundlist.get(index).getMax_afs_num());
        }else {
            refundlist.get(index).setRefund_num(0);
        }
        refundMoey=0;
        boolean select=true;
        for (int i = 0; i < refundlist.size(); i++) {
            if (selectshoplist.get(i)){
                refundMoey=DoubleUtil.mul(Double.parseDouble(refundlist.get(i).getActual_sku_price()),Double.parseDouble(String.valueOf(refundlist.get(i).getRefund_num())))+refundMoey;
            }else{
                select=false;
            }
        }
        if (select){
            allsel=true;
            imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_select);
        }else{
            allsel=false;
            imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_no);
        }
        ediRefundMoney.setText(DoubleUtil.keepDecimals(refundMoey));

    }
    //添加图片
    public void addVouch(int index){

        // Shows the purpose notice over the screen before the system prompt; both callbacks
        // dismiss it. All four media and storage permissions must be granted to open the gallery;
        // a partial grant opens the permission settings page instead.
        TopWindowUtils.show(this,"相机、存储权限使用说明:", "示例商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。拒绝或取消授权不影响使用其他服务");
        XXPermissions permissionRequest = XXPermissions.with(this);

        permissionRequest.permission(Manifest.permission.READ_MEDIA_AUDIO);//读取音频文件
        permissionRequest.permission(Manifest.permission.READ_MEDIA_IMAGES);//读取图片文件
        permissionRequest.permission(Manifest.permission.READ_MEDIA_VIDEO);//读取视频文件
        permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermission, boolean allGranted) {
                if (allGranted){
                    PictureSelector selector = PictureSelector.create(RefundReasonActivity.this);
                    PictureSelectionModel clickListener = selector.openGallery(SelectMimeType.ofImage());
                    clickListener.setImageEngine(GlideEngine.createGlideEngine());
                    // One image per pick, so each successful pick adds exactly one file and
                    // result.get(0) is that single selection.
                    clickListener.setMaxSelectNum(1);
                    clickListener.forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {

                            // The picked item's real path becomes a File that stays in priclist
                            // until delVouch removes it.
                            priclist.add(new File(result.get(0).getRealPath()));
                            vouchersAdapter.updataList(priclist);

                        }

                        @Override
                        public void onCancel() {

                        }
                    });


                } else {
                    //grantedPermission就是授权之后的权限值
                    ToastUtil.show(RefundReasonActivity.this,"获取部分权限成功，但部分权限未正常授予");

                    XXPermissions.startPermissionActivity(RefundReasonActivity.this,grantedPermission);
                }
                TopWindowUtils.dismiss();
            }

            @Override
            public void onDenied(List<String> unDeniedPermission, boolean doNotAskAgain) {
                //unDeniedPermission就是拒绝授权的权限值
                ToastUtil.show(RefundReasonActivity.this,"权限获取失败");

                TopWindowUtils.dismiss();

            }
        });
    }
    //删除图片
    public void delVouch(int index){
        // Removes by position, so the index must match the current order of priclist that the
        // adapter shows.
        priclist.remove(index);
        vouchersAdapter.updataList(priclist);

    }

    /**
     * Builds the application body and posts it as JSON in the data parameter next to
     * device_source. Type 3 is sent as type 1, so the server receives it as refund only, while its
     * line list is built from the checked rows as for type 2.
     */
    private void onSub() {
        HashMap<String, String> param = new HashMap<>();
        param.put("device_source", "mall");
        RefundComBean bean = new RefundComBean();
        bean.setOrdersn(ordersn);//订单编号
        if (apply_type.equals("3")){
            bean.setApply_type("1");
        }else{
            bean.setApply_type(apply_type);
        }
        bean.setReason(String.valueOf(reason));//#申请原因：原因序号，例如1
        // Description and voucher tokens are attached only for type 2, the only type that uploads
        // photos.
        if (apply_type.equals("2")){
            bean.setDesc(ediRefundReason.getText().toString());//#申请描述
            bean.setMedia(medialist);//凭证图片的file_token
        }
        bean.setContact_number(ediRefundPhone.getText().toString());//#联系电话
        bean.setContact_user(ediRefundPeople.getText().toString());//#联系人
        // total_amount is the raw double of the computed sum, such as 28.0, while apply_amount is
        // the text in the field, which the user may have lowered.
        bean.setTotal_amount(String.valueOf(refundMoey));//#可退总金额
        bean.setApply_amount(ediRefundMoney.getText().toString());//#申请退款总金额

        ArrayList<RefundComBean.MallBean> list=new ArrayList<>();
        for (int j = 0; j < refundlist.size(); j++) {

            // Type 1 sends every kept line at its full max_afs_num. Other types send only checked
            // lines with their current refund_num, so unchecked rows, whose quantity is 0, are
            // left out.
            if (apply_type.equals("1")){
                RefundComBean.MallBean b=new RefundComBean.MallBean();
                b.setOrder_sub_sn(refundlist.get(j).getOrder_sub_sn());
                b.setAfs_num(String.valueOf(refundlist.get(j).getMax_afs_num()));
                list.add(b);
            }else{
                if (selectshoplist.get(j)){
                    RefundComBean.MallBean b=new RefundComBean.MallBean();
                    b.setOrder_sub_sn(refundlist.get(j).getOrder_sub_sn());
                    b.setAfs_num(String.valueOf(refundlist.get(j).getRefund_num()));
                    list.add(b);
                }
            }

        }
        bean.setMall(list);
        param.put("data", new Gson().toJson(bean));
        HttpRequest.Builder mBuilder = new HttpRequest.Builder();
        mBuilder.baseUrl = BaseUrl.BaseURL;
        mBuilder.apiUrl = BaseUrl.Apply;
        mBuilder.params=param;
        mBuilder.method=1;
        mBuilder.headers=HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(mBuilder);
        httpRequest.send(new BaseHttpCallBack<RefundReasonBean>() {
            @Override
            public void onSucess(RefundReasonBean data) {

                // Posts RefreshRefundEvent so its subscribers can reload, then opens
                // AfterSaleDetailActivity with the returned code as afs_id and closes this screen.
                EventBus.getDefault().post(new RefreshRefundEvent());

                Intent in=new Intent(RefundReasonActivity.this,AfterSaleDetailActivity.class);
                in.putExtra("afs_id",data.getCode());
                startActivity(in);
                finish();
            }

            @Override
            public RefundReasonBean convert(JsonElement data) {
                return new Gson().fromJson(data, RefundReasonBean.class);
            }

            @Override
            public void error(String data, int code) {
                // Offline state is checked first, so a failure while offline always shows the
                // network message. Codes 10101 and 401 count as an expired login and open
                // LoginActivity without closing this screen. Any other code shows the server's
                // message.
                if (NetStateUtils.getAPNType(RefundReasonActivity.this) == 0 || !NetStateUtils.isNetworkConnected(RefundReasonActivity.this)) {
                    ToastUtil.show(RefundReasonActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code == 10101||code==401){
                        ToastUtil.show(RefundReasonActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(RefundReasonActivity.this, LoginActivity.class));
                    }else {
                        ToastUtil.show(RefundReasonActivity.this, data);
                    }
                }

            }
        });

    }
    //提交图片

    private static String judgeType(String imgFile) {
        String fileName;// 图片文件路径
        fileName = imgFile;
        // Looks up the MIME type from the file name through the JDK file name map; a name the map
        // does not know gives null and falls back to application/octet-stream.
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        if (null == contentTypeFor){
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }
    /**
     * Uploads the picture at priclist[num] as a multipart form with a file part and a
     * device_source field, on a new client with 60-second connect and write timeouts built for
     * each call. The request carries the stored login token as Authorization, or an empty value if
     * none is saved. OkHttp runs the callbacks on a background thread, so the failure toast goes
     * through runOnUiThread.
     */
    private void onUpImage(int num) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(60L, unit);
        OkHttpClient client = clientBuilder.writeTimeout(60L, unit).build();
        RequestBody requestFile = RequestBody.create(MediaType.parse(judgeType(priclist.get(num).getPath())), priclist.get(num));

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addPart(MultipartBody.Part.createFormData("file", priclist.get(num).getName(), requestFile));
        builder.build();

        HashMap<String, String> param = new HashMap<>();
        param.put("device_source", "mall");
        Set<String> keys = param.keySet();
        for (String key : keys) {
            builder.addFormDataPart(key, param.get(key));
        }
        Request.Builder rBuilder = new Request.Builder();
        rBuilder.url(BaseUrl.UploadURL + "?service=App.Oss.UploadImage");
        rBuilder.method("POST", builder.build());
        String token = MyApplication.tjhdshop.getString("token", "");
        client.newCall(rBuilder.addHeader("Authorization", token).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(RefundReasonActivity.this, e.toString()));

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On errcode 200 the file token is added under a lock on medialist, and the size
                // check happens inside the same lock, so only the callback that completes the set
                // sees done as true and calls onSub. Example: with three pictures, the third token
                // to arrive makes the size 3 and triggers the submit.
                String responseData = response.body().string();
                BaseResponse result = new Gson().fromJson(responseData, BaseResponse.class);
                if (result.getErrcode() == 200) {
                    String file_token = new Gson().fromJson(result.getData(), UploadBean.class).getFile_token();
                    boolean done;
                    synchronized (medialist) {
                        medialist.add(file_token);
                        done = medialist.size()==priclist.size();
                    }
                    if (done){
                        onSub();
                    }

                }
            }
        });
    }

    /**
     * 原因
     */
    private void showReason(int s) {
        // Builds a new 450dp bottom popup listing realist, passing s, the current 1-based reason,
        // to FundReasonAdapter to mark the selection. Outside touches do not close it; the close
        // icon or a choice through selpopu does.
        View cview=LayoutInflater.from(this).inflate(R.layout.pupo_return_reason,null,false);
        DensityUtils utils=new DensityUtils();
        int popupWindowHeight =utils.dp2px(this,450);
        reasonPopupWindow =new PopupWindow(cview,ActionBar.LayoutParams.MATCH_PARENT,popupWindowHeight);
        reasonPopupWindow.setAnimationStyle(R.style.PopupcularAnim);
        reasonPopupWindow.setContentView(cview);//设置View
        reasonPopupWindow.setOutsideTouchable(false);//点击外部不消失
        reasonPopupWindow.setFocusable(true);//获得焦点
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to half opacity while the popup is open; the dismiss listener
        // sets alpha back to 1.0 on the same attributes object.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        ImageView imClosePopup = cview.findViewById(R.id.ima_refund_close);//关闭
        RecyclerView recyclerView=cview.findViewById(R.id.recy_refund_reason);//原因列表

        //列表
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new FundReasonAdapter(this,realist,s));//退款原因列表

        //关闭时恢复窗口透明度
        reasonPopupWindow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        imClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonPopupWindow.dismiss();
            }
        });

        View rootview = LayoutInflater.from(RefundReasonActivity.this).inflate(R.layout.activity_refund_reason, null);
        // Shown at the bottom of the window with no offset.
        reasonPopupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    //选择原因
    public void selpopu(int pos){
        // Converts the list's 0-based position to the 1-based reason number. Example: pos 2 stores
        // reason 3, shows realist's third text and closes the popup.
        reason=pos+1;
        txRefundReason.setText(realist.get(pos));
        reasonPopupWindow.dismiss();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_refund_reason;
    }

    @Override
    public void processLogic() {
        // Listeners are attached here, separately from the view setup in initDatas.
        onClick();
    }

    //查询售后单
    private void onPreView() {
        // Fetches the order's refundable lines by ordersn.
        HashMap<String, String> param = new HashMap<>();
        param.put("device_source", "mall");
        param.put("ordersn", ordersn);
        HttpRequest.Builder mBuilder = new HttpRequest.Builder();
        mBuilder.baseUrl=BaseUrl.BaseURL;
        mBuilder.apiUrl = BaseUrl.Preview;
        mBuilder.params=param;
        mBuilder.method=1;
        mBuilder.headers=HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(mBuilder);
        httpRequest.send(new BaseHttpCallBack<SelectSaleShopBean>() {
            @Override
            public void onSucess(SelectSaleShopBean data) {

                // A null reply or an empty line list leaves the screen unchanged. Lines with
                // max_afs_num of 0 are skipped, and every kept line starts at its full quantity.
                // For types 2 and 3 each kept line also starts checked and adds to the sum.
                // Example: lines at 12.5 with max 2 and at 3 with max 0 keep only the first,
                // giving a sum of 25.
                if (data!=null&&data.getOrder_sub().size()>0){


                    txRefundName.setText(data.getSname());
                    for (int i = 0; i < data.getOrder_sub().size(); i++) {
                        if (data.getOrder_sub().get(i).getMax_afs_num()>0){
                            data.getOrder_sub().get(i).setRefund_num(data.getOrder_sub().get(i).getMax_afs_num());
                            refundlist.add(data.getOrder_sub().get(i));
                            if (apply_type.equals("2")||apply_type.equals("3")){
                                selectshoplist.add(true);
                                refundMoey=DoubleUtil.mul(Double.parseDouble(data.getOrder_sub().get(i).getActual_sku_price()),Double.parseDouble(String.valueOf(data.getOrder_sub().get(i).getMax_afs_num())))+refundMoey;
                            }
                        }

                    }
                    refundReasonAdapter.updataList(refundlist,apply_type,selectshoplist);

                    // Moey is set before the field is filled so the watcher compares against the
                    // new cap rather than 0. Type 1 shows the server's preview amount and other
                    // types show the computed sum, while the detail row shows the preview amount
                    // for every type.
                    Moey=Double.parseDouble(data.getPreview_afs_amount());

                    if (apply_type.equals("1")){
                        ediRefundMoney.setText(DoubleUtil.keepDecimal(data.getPreview_afs_amount()));
                    }else{
                        ediRefundMoney.setText(DoubleUtil.keepDecimals(refundMoey));
                    }

                    txPaytypeMoney.setText(DoubleUtil.keepDecimal(data.getPreview_afs_amount()));


                }
            }

            @Override
            public SelectSaleShopBean convert(JsonElement data) {
                return new Gson().fromJson(data, SelectSaleShopBean.class);
            }

            @Override
            public void error(String data, int code) {
                // Same handling as in onSub: offline first, then 10101 or 401 opens LoginActivity,
                // and anything else shows the server's message.
                if (NetStateUtils.getAPNType(RefundReasonActivity.this) == 0 || !NetStateUtils.isNetworkConnected(RefundReasonActivity.this)) {
                    ToastUtil.show(RefundReasonActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code == 10101||code==401){
                        ToastUtil.show(RefundReasonActivity.this, "账号已失效，请重新登录");
                        startActivity(new Intent(RefundReasonActivity.this, LoginActivity.class));
                    }else {
                        ToastUtil.show(RefundReasonActivity.this, data);
                    }
                }

            }
        });
    }
}
