/*
 * Loads and shows one after-sale request. initDatas binds the views, gives each of the six lists a
 * layout manager and an adapter with null data, reads afs_id from the launching intent and posts
 * it to the return-detail endpoint. The success callback shows the scroll view and fills the
 * texts. It switches sections on apply_state and apply_type_val and passes the response lists to
 * the adapters. It also stores ordersn and auditlist, which the click handlers read later, so
 * before any response they hold their starting values. When the fill-in screen returns RESULT_OK,
 * the whole page is requested and painted again.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.AfterDetailAdapter;
import com.fenlenor.shop.Mine.Adapter.AfterDetailShopAdapter;
import com.fenlenor.shop.Mine.Adapter.AfterStateAdapter;
import com.fenlenor.shop.Mine.Adapter.BringTrialAdapter;
import com.fenlenor.shop.Mine.Adapter.RefundVoucherAdapter;
import com.fenlenor.shop.Mine.Adapter.UploadVoucherAdapter;
import com.fenlenor.shop.Mine.Bean.AfterDetailBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.fenlenor.shop.Utils.SpaceItemDecoration;

// 售后详情
public class AfterSaleDetailActivity extends Baseacivity {
    private RelativeLayout relaSaleDetailBack;  //返回键
    private NestedScrollView nestSaleDetail;//详情整体布局
    /**
     * Made visible together with txAfterSm only for apply_state 5 when the deadline text has a
     * time in it; hidden for states 3 and 4.
     */
    private TextView txAfterMc;
    private TextView txAfterSm; //状态文字
    private TextView txDrawbackMoney;   //退款金额
    private TextView txAftersaleShopping;   //店铺名称
    private RecyclerView recyAftersaleShopping; //店铺商品列表

    private TextView txAftersaleOrder;  //订单编号
    private TextView txAftersaleService;    //售后单号
    private TextView txAftersaleTime;   //申请时间
    private RelativeLayout relaInformation; //填写物流信息入口
    private LinearLayout linRefundInfo;
    private TextView txInformation;     //填写信息状态文字
    private RecyclerView recyAfterState;    //整个流程状态
    private RecyclerView recyAfterdetail;   //流程明细
    private RelativeLayout relaBringTrial;  //审核信息
    private RecyclerView recyBringTrial;    //审核信息列表

    private LinearLayout linAfterState; //状态标题
    private LinearLayout linAfterDetail;    //流程详情
    private ImageView imaAfterState;    //打开与关闭
    /**
     * Starts false, so the first tap on linAfterState shows the detail list; each tap flips it and
     * swaps the arrow image.
     */
    private boolean isStateShow = false;
    private RelativeLayout relaRefundDetails;   //退款详情
    private TextView txRefundReasons;   //退款原因
    private TextView txRefundName;  //退款联系人
    private TextView txRefundPhone; //退款联系方式
    private RelativeLayout relaReturnInformation;   //退货信息
    private TextView txReturnReason;    //退货原因
    private TextView txProblemDescription;  //问题描述
    private RecyclerView recyUploadVoucher; //上传凭证
    private TextView txReturnPeople;    //退货联系人
    private TextView txReturnPhone; //退货联系人电话
    private RelativeLayout relaAftersaleDetails;    //退货明细
    private RecyclerView recyRefundVoucher; //退款凭证
    /**
     * Set visible only when apply_state is 3 or 4, and hidden for every other state.
     */
    private LinearLayout linShopRefuse;


    private AfterStateAdapter afterStateAdapter;
    private AfterDetailAdapter afterDetailAdapter;
    private AfterDetailShopAdapter afterDetailShopAdapter;
    private BringTrialAdapter bringTrialAdapter;
    private UploadVoucherAdapter uploadVoucherAdapter;
    private RefundVoucherAdapter refundVoucherAdapter;
    /**
     * Request code given to startActivityForResult for the fill-in screen and matched again in
     * onActivityResult.
     */
    private int FILL_SHOP = 10011;
    /**
     * Taken from the launching intent; it is sent as the request parameter and passed on to the
     * fill-in screen.
     */
    private String afs_id;
    /**
     * Stays null until a response succeeds, so tapping the order number earlier passes a null
     * ordersn.
     */
    private String ordersn;
    /**
     * Refilled only for apply_state 6 when feedback_info is not empty; otherwise it keeps its
     * earlier entries. Being an ArrayList, it passes the Serializable cast when sent to the
     * fill-in screen.
     */
    private List<AfterDetailBean.FeedbackInfo> auditlist=new ArrayList<>();


    /**
     * Layout resource that holds every view bound in initDatas.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_aftersale_details;
    }

    /**
     * The adapters must be created before onAfterDetail runs, because its success callback calls
     * updataList on each of them.
     */
    @Override
    public void initDatas() {
        nestSaleDetail=findViewById(R.id.nest_sale_detail);
        relaSaleDetailBack=findViewById(R.id.rela_sale_detail_back);
        txAfterMc=findViewById(R.id.tx_after_mc);
        txAfterSm=findViewById(R.id.tx_after_sm);
        txDrawbackMoney=findViewById(R.id.tx_drawback_money);
        txAftersaleShopping=findViewById(R.id.tx_aftersale_shopping);
        recyAftersaleShopping=findViewById(R.id.recy_aftersale_shopping);
        txAftersaleOrder=findViewById(R.id.tx_aftersale_order);
        txAftersaleService=findViewById(R.id.tx_aftersale_service);
        txAftersaleTime=findViewById(R.id.tx_aftersale_time);
        relaInformation=findViewById(R.id.rela_information);
        linRefundInfo=findViewById(R.id.lin_refund_info);
        recyAfterState=findViewById(R.id.recy_after_state);
        recyAfterdetail=findViewById(R.id.recy_after_detail);
        relaBringTrial=findViewById(R.id.rela_bring_trial);
        recyBringTrial=findViewById(R.id.recy_bring_trial);
        linAfterState=findViewById(R.id.lin_after_state);
        linAfterDetail=findViewById(R.id.lin_after_detail);
        imaAfterState=findViewById(R.id.ima_after_state);
        relaRefundDetails=findViewById(R.id.rela_refund_details);
        txRefundReasons=findViewById(R.id.tx_refund_reasons);
        txRefundName=findViewById(R.id.tx_refund_name);
        txRefundPhone=findViewById(R.id.tx_refund_phone);
        relaReturnInformation=findViewById(R.id.rela_return_information);
        txReturnReason=findViewById(R.id.tx_return_reason);
        txProblemDescription=findViewById(R.id.tx_problem_description);
        recyUploadVoucher=findViewById(R.id.recy_upload_voucher);
        txReturnPeople=findViewById(R.id.tx_return_people);
        txReturnPhone=findViewById(R.id.tx_return_phone);
        relaAftersaleDetails=findViewById(R.id.rela_aftersale_details);
        recyRefundVoucher=findViewById(R.id.recy_refund_voucher);
        linShopRefuse=findViewById(R.id.lin_shop_refuse);
        txInformation=findViewById(R.id.tx_information);

        // Three-column grid for the after-sale step list; the upload voucher list below uses the
        // same layout.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        recyAfterState.setLayoutManager(gridLayoutManager);
        recyAfterState.setHasFixedSize(true);
        // Nested scrolling is turned off on each list so they move with the outer NestedScrollView
        // instead of scrolling on their own.
        recyAfterState.setNestedScrollingEnabled(false);
        afterStateAdapter=new AfterStateAdapter(this);
        // Starts with null data; the real steps and state arrive from the response.
        afterStateAdapter.updataList(null,null);
        recyAfterState.setAdapter(afterStateAdapter);

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyAfterdetail.setLayoutManager(layoutManager);
        recyAfterdetail.setHasFixedSize(true);
        recyAfterdetail.setNestedScrollingEnabled(false);
        afterDetailAdapter=new AfterDetailAdapter(this);
        afterDetailAdapter.updataList(null,null);
        recyAfterdetail.setAdapter(afterDetailAdapter);

        LinearLayoutManager layoutManager1=new LinearLayoutManager(this);
        recyAftersaleShopping.setLayoutManager(layoutManager1);
        recyAftersaleShopping.setHasFixedSize(true);
        recyAftersaleShopping.setNestedScrollingEnabled(false);
        afterDetailShopAdapter=new AfterDetailShopAdapter(this);
        afterDetailShopAdapter.updataList(null);
        recyAftersaleShopping.setAdapter(afterDetailShopAdapter);

        GridLayoutManager gridLayoutManager1=new GridLayoutManager(this,3);
        recyUploadVoucher.setLayoutManager(gridLayoutManager1);
        // 凭证列表的间距
        recyUploadVoucher.addItemDecoration(new SpaceItemDecoration(15));
        recyUploadVoucher.setHasFixedSize(true);
        recyUploadVoucher.setNestedScrollingEnabled(false);
        uploadVoucherAdapter=new UploadVoucherAdapter(this);
        uploadVoucherAdapter.updataList(null);
        recyUploadVoucher.setAdapter(uploadVoucherAdapter);

        LinearLayoutManager layoutManager2=new LinearLayoutManager(this);
        recyBringTrial.setLayoutManager(layoutManager2);
        recyBringTrial.setHasFixedSize(true);
        recyBringTrial.setNestedScrollingEnabled(false);
        bringTrialAdapter=new BringTrialAdapter(this);
        bringTrialAdapter.updataList(null);
        recyBringTrial.setAdapter(bringTrialAdapter);

        LinearLayoutManager layoutManager3=new LinearLayoutManager(this);
        recyRefundVoucher.setLayoutManager(layoutManager3);
        recyRefundVoucher.setHasFixedSize(true);
        recyRefundVoucher.setNestedScrollingEnabled(false);
        refundVoucherAdapter=new RefundVoucherAdapter(this);
        refundVoucherAdapter.updataList(null);
        recyRefundVoucher.setAdapter(refundVoucherAdapter);

        // Read before the request is built, since onAfterDetail puts it into the parameters.
        afs_id=getIntent().getStringExtra("afs_id");
        onAfterDetail();
    }

    @Override
    public void processLogic() {
        onClick();
    }

    /**
     * Attaches the back, expand and collapse, fill-in and order-number handlers.
     */
    private void onClick(){
        relaSaleDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        linAfterState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isStateShow){
                    isStateShow=false;
                    linAfterDetail.setVisibility(View.GONE);
                    imaAfterState.setBackgroundResource(R.mipmap.sale_mxx);
                }else{
                    isStateShow=true;
                    linAfterDetail.setVisibility(View.VISIBLE);
                    imaAfterState.setBackgroundResource(R.mipmap.sale_mxs);
                }
            }
        });

        // Opened for a result so that saving the return information reloads this page through
        // onActivityResult.
        linRefundInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AfterSaleDetailActivity.this,FillShoppingActivity.class);
                intent.putExtra("afs_id",afs_id);
                intent.putExtra("auditlist", (Serializable) auditlist);
                startActivityForResult(intent,FILL_SHOP);
            }
        });

        // Uses the ordersn stored by the last successful response.
        txAftersaleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AfterSaleDetailActivity.this,OrderDetailsActivity.class);
                intent.putExtra("ordersn",ordersn);
                startActivity(intent);
            }
        });
    }



    //售后详情
    private void onAfterDetail() {
        // Request parameters: a fixed device_source of "mall" and the afs_id from the intent.
        HashMap<String,String> map=new HashMap<>();
        map.put("device_source","mall");
        map.put("afs_id",afs_id);
        HttpRequest.Builder builder=new HttpRequest.Builder();
        builder.baseUrl=BaseUrl.BaseURL;
        builder.apiUrl=BaseUrl.ReturnShow;
        builder.params=map;
        builder.method=1;
        builder.headers=HeaderUtils.getInstance();
        HttpRequest request=new HttpRequest(builder);
        request.send(new BaseHttpCallBack<AfterDetailBean>() {
            // Checks the network first: APN type 0 or no connection gives the network message
            // whatever the code is. With the network up, code 10101 or 401 shows the expired-login
            // message and opens LoginActivity without finishing this screen; any other code shows
            // the server's desc.
            @Override
            public void error(String desc, int code) {
                if (NetStateUtils.getAPNType(AfterSaleDetailActivity.this) == 0 || !NetStateUtils.isNetworkConnected(AfterSaleDetailActivity.this)) {
                    com.fenlenor.shop.Utils.ToastUtil.show(AfterSaleDetailActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code==10101||code==401){
                        com.fenlenor.shop.Utils.ToastUtil.show(AfterSaleDetailActivity.this,"账号已失效，请重新登录");
                        Intent intent=new Intent(AfterSaleDetailActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }else{
                        com.fenlenor.shop.Utils.ToastUtil.show(AfterSaleDetailActivity.this,desc);
                    }
                }
            }

            // Parses the whole response body into AfterDetailBean with a new Gson instance.
            @Override
            public AfterDetailBean convert(JsonElement responseBody) {
                return new Gson().fromJson(responseBody, AfterDetailBean.class);
            }

            // Reveals the detail area, then fills it in this order: state block, apply-type
            // sections, audit list, step details, shop and goods, amount, and order numbers.
            @Override
            public void onSucess(AfterDetailBean obj) {
                nestSaleDetail.setVisibility(View.VISIBLE);
                // For states 3 and 4 the refusal block replaces the state texts and the fill-in
                // entry, and the step grid is not updated, so it keeps its earlier data.
                if(obj.getApply_state().equals("4")||obj.getApply_state().equals("3")){
                    linShopRefuse.setVisibility(View.VISIBLE);
                    txAfterMc.setVisibility(View.GONE);
                    txAfterSm.setVisibility(View.GONE);
                    relaInformation.setVisibility(View.GONE);
                }else{
                    linShopRefuse.setVisibility(View.GONE);
                    // The fill-in entry is hidden here and shown again only for states 5 and 6,
                    // whose labels differ between filling in and editing.
                    relaInformation.setVisibility(View.GONE);
                    if(obj.getApply_state().equals("5")){
                        txAfterSm.setText("请于"+obj.getUser_return_time()+"退回商品");
                        // The fixed text 请于 plus 退回商品 is six characters long, so a length over 6
                        // means the return time is not empty. For example, a ten-character time
                        // gives 16 characters. With an empty time, both texts keep whatever
                        // visibility they had before.
                        if(txAfterSm.getText().toString().length()>6){
                            txAfterMc.setVisibility(View.VISIBLE);
                            txAfterSm.setVisibility(View.VISIBLE);
                            ForegroundColorSpan colorSpan=new ForegroundColorSpan(getResources().getColor(R.color.shop_price));
                            SpannableStringBuilder builder1=new SpannableStringBuilder(txAfterSm.getText().toString());
                            // Colors up to ten characters right after 请于, stopping at the end
                            // of the text.
                            builder1.setSpan(colorSpan,2,Math.min(12,builder1.length()),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            txAfterSm.setText(builder1);
                        }
                        relaInformation.setVisibility(View.VISIBLE);
                        txInformation.setText("填写商品退回信息");
                    }else if(obj.getApply_state().equals("6")){
                        relaInformation.setVisibility(View.VISIBLE);
                        txInformation.setText("修改商品退回信息");
                        // An empty feedback list leaves auditlist as it was.
                        if(obj.getFeedback_info().size()>0){
                            auditlist.clear();
                            auditlist.addAll(obj.getFeedback_info());
                        }
                    }

                    afterStateAdapter.updataList(obj.getSteps_list(),obj.getApply_state());

                }

                // Value "1" shows only the refund block with reason and contact; any other value
                // shows the return block with description, uploaded media and contact. It also
                // shows the feedback voucher list when feedback_info has entries.
                if(obj.getApply_type_val().equals("1")){
                    relaRefundDetails.setVisibility(View.VISIBLE);
                    relaReturnInformation.setVisibility(View.GONE);
                    // This hide does not last: the audit_info check below sets the final
                    // visibility of the audit section for both types.
                    relaBringTrial.setVisibility(View.GONE);
                    relaAftersaleDetails.setVisibility(View.GONE);
                    txRefundReasons.setText(obj.getReason());
                    txRefundName.setText(obj.getContact_user());
                    txRefundPhone.setText(obj.getContact_number());
                }else{
                    relaRefundDetails.setVisibility(View.GONE);
                    relaReturnInformation.setVisibility(View.VISIBLE);
                    txReturnReason.setText(obj.getReason());
                    txProblemDescription.setText(obj.getDesc());
                    uploadVoucherAdapter.updataList(obj.getMedia());
                    txReturnPeople.setText(obj.getContact_user());
                    txReturnPhone.setText(obj.getContact_number());
                    if(obj.getFeedback_info().size()>0){
                        relaAftersaleDetails.setVisibility(View.VISIBLE);
                        refundVoucherAdapter.updataList(obj.getFeedback_info());
                    }else{
                        relaAftersaleDetails.setVisibility(View.GONE);
                    }
                }

                // The audit section is shown only when audit_info has entries.
                if(obj.getAudit_info().size()>0){
                    relaBringTrial.setVisibility(View.VISIBLE);
                    bringTrialAdapter.updataList(obj.getAudit_info());
                }else{
                    relaBringTrial.setVisibility(View.GONE);
                    relaBringTrial.setVisibility(View.GONE);
                }
                // Step details always get the current state, even for the refused states that skip
                // the step grid.
                afterDetailAdapter.updataList(obj.getSteps_detail(),obj.getApply_state());

                // The shop name comes from the first mall entry, so the response must carry at
                // least one.
                txAftersaleShopping.setText(obj.getMall().get(0).getSname());
                afterDetailShopAdapter.updataList(obj.getMall());

                txDrawbackMoney.setText(obj.getApply_amount());

                afterDetailShopAdapter.updataList(obj.getMall());

                // Kept for the order-number click handler.
                ordersn=obj.getOrdersn();
                txAftersaleOrder.setText(obj.getOrdersn());
                txAftersaleService.setText(obj.getAfs_code());
                txAftersaleTime.setText(obj.getCtime());
            }
        });
    }

    /**
     * Only RESULT_OK from the fill-in screen triggers a fresh request, and that request repaints
     * every section from the new response.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled fill-in screen leaves the page as loaded.
        if(requestCode==FILL_SHOP&&resultCode==RESULT_OK){
            onAfterDetail();
        }
    }
}
