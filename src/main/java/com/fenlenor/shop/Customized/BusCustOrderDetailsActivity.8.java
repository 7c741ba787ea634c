package com.fenlenor.shop.Customized;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Customized.Adapter.BusCustomizedListAdapter;
import com.fenlenor.shop.Customized.Adapter.BusStateDetailsAdapter;
import com.fenlenor.shop.Customized.Adapter.CustAddendumAdapter;
import com.fenlenor.shop.Customized.Adapter.CustNormalAdapter;
import com.fenlenor.shop.Customized.Adapter.CustOrderStateAdapter;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;
import com.fenlenor.shop.Yunxin.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Order detail screen for a customized order. It starts countdowns that hold back the confirm and
 * submit buttons, and lets the user pick files from a document picker.
 */
public class BusCustOrderDetailsActivity extends Baseacivity {
    RelativeLayout rela_order_details_back;
    TextView tx_order_details_add;
    LinearLayout lin_order_customized_state;
    RecyclerView recy_order_state,recy_cust_state;
    LinearLayout lin_cust_state;
    TextView tx_cust_state;
    ImageView ima_cust_state,ima_cust_shopping;
    TextView tx_cust_name,tx_cust_skuid,tx_tracking_supply;
    LinearLayout lin_custorder_form;
    RelativeLayout rela_order_details_price;
    TextView tx_order_payprice,tx_order_payallprice,tx_order_buyprice,tx_shop_buyprice,tx_shop_buyyh,
            tx_paynum,tx_whole_pay_price;
    TextView tx_cust_details_proname;
    LinearLayout lin_adress_copy;

    TextView tx_cust_details_peophone,tx_cust_details_adress;
    RecyclerView recy_order_details_model;
    LinearLayout lin_order_details_info;
    TextView tx_buy_code;
    LinearLayout lin_buy_copy;
    TextView tx_buy_type;
    RelativeLayout rela_buy_ordertime;
    TextView tx_buy_ordertime;
    RelativeLayout rela_cust_remark;
    TextView tx_buy_remark;
    RelativeLayout rela_custorder_bottom;
    LinearLayout lin_order_skip,lin_order_confirm,lin_order_measure,lin_order_addtion,lin_order_proofing,
            lin_order_pay,lin_order_produce,lin_order_install,lin_order_addition,lin_order_comple;
    LinearLayout lin_order_info;
    RelativeLayout rela_tx_buyorder_project;
    RelativeLayout rela_order_details_price_cancle,rela_order_details_price_custom;
    TextView tx_order_cancleprice;
    RelativeLayout rela_order_payprice,rela_order_payallprice,rela_shop_buyzx;
    TextView tx_shop_buyzx;
    RelativeLayout rela_paynum;
    LinearLayout  lin_nomal_change;
    TextView tx_nomal_change;
    ImageView ima_nomal_change;
    RecyclerView recy_normal,recy_addnormal;
    LinearLayout  lin_custadd_form;
    TextView tx_custorder_form;
    LinearLayout lin_order_details_abnormal;
    RecyclerView recy_details_abnormal;
    NestedScrollView nest_order_details;
    RelativeLayout rela_ordertime;
    TextView tx_ordertime;
    RelativeLayout rela_tx_buyorder_paytime_two;
    TextView tx_buyorder_paytime_two;
    RelativeLayout rela_tx_buyorder_paytime_three;
    TextView tx_buyorder_paytime_three;
    RelativeLayout rela_tx_buyorder_paytime_four;
    TextView tx_buyorder_paytime_four;
    RelativeLayout rela_buyorder_paidtime;
    TextView tx_buyorder_paidtime;
    RelativeLayout rela_buyorder_paidresult;
    TextView tx_buyorder_paidresult;
    RelativeLayout rela_standard_cancletime;
    TextView tx_standard_cancletime;
    RelativeLayout rela_standard_canclereason;
    TextView tx_standard_canclereason;
    LinearLayout lin_count_down;
    TextView tx_count_down;
    LinearLayout lin_confirm_sure;
    TextView tx_tem_sure;
    LinearLayout lin_skip_sure;
    TextView tx_skip_determine;
    private LinearLayout lin_add_sure;
    private TextView tx_add_determine;

    private BusStateDetailsAdapter custOrderDetailsAdapter;
    private CustOrderStateAdapter custOrderStateAdapter;
    private BusCustomizedListAdapter custStateListAdapter;
    private CustAddendumAdapter custAddendumAdapter;
    private CustNormalAdapter custNormalAdapter;

    private ClipboardManager clipboardManager;
    private String ordersn;
    private CountDownTimer countDownTimer;
    /**
     * Set up in initDatas and used again in onDestroy, so initDatas must run before the activity
     * can be destroyed.
     */
    private CountDownHandler mCountDownHandler;
    private File file;
    /**
     * Reset to zero each time a picked file starts a new round of uploads.
     */
    private int uploadsSuccessfulNumber;
    public Observer<StatusCode> loginObserver = null;
    private Boolean isTemplate = cust_State_show = Boolean.FALSE;
    /**
     * Kept in step with medialist: entry i of both lists describes the same picked file, because
     * every successful pick appends to both.
     */
    private ArrayList<File> priclist = new ArrayList<>();
    private ArrayList<FileBean> medialist = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_buscust_details;
    }

    @Override
    public void initDatas() {
        initResult();

        // Created before the views are bound. It holds the activity only through a weak reference.
        mCountDownHandler=new CountDownHandler(BusCustOrderDetailsActivity.this);
        rela_order_details_back=findViewById(R.id.rela_order_details_back);
        tx_order_details_add=findViewById(R.id.tx_order_details_add);
        lin_order_customized_state=findViewById(R.id.lin_order_customized_state);
        recy_order_state=findViewById(R.id.recy_order_state);
        recy_cust_state=findViewById(R.id.recy_cust_state);
        lin_cust_state=findViewById(R.id.lin_cust_state);
        tx_cust_state=findViewById(R.id.tx_cust_state);
        ima_cust_state=findViewById(R.id.ima_cust_state);
        ima_cust_shopping=findViewById(R.id.ima_cust_shopping);
        tx_cust_name=findViewById(R.id.tx_cust_name);
        tx_cust_skuid=findViewById(R.id.tx_cust_skuid);
        tx_tracking_supply=findViewById(R.id.tx_tracking_supply);
        lin_custorder_form=findViewById(R.id.lin_custorder_form);
        rela_order_details_price=findViewById(R.id.rela_order_details_price);
        tx_order_payprice=findViewById(R.id.tx_order_payprice);
        tx_order_payallprice=findViewById(R.id.tx_order_payallprice);
        tx_order_buyprice=findViewById(R.id.tx_order_buyprice);
        tx_shop_buyprice=findViewById(R.id.tx_shop_buyprice);
        tx_shop_buyyh=findViewById(R.id.tx_shop_buyyh);
        tx_paynum=findViewById(R.id.tx_paynum);
        tx_whole_pay_price=findViewById(R.id.tx_whole_pay_price);
        tx_cust_details_proname=findViewById(R.id.tx_cust_details_proname);
        lin_adress_copy=findViewById(R.id.lin_adress_copy);
        tx_cust_details_peophone=findViewById(R.id.tx_cust_details_peophone);
        tx_cust_details_adress=findViewById(R.id.tx_cust_details_adress);
        recy_order_details_model=findViewById(R.id.recy_order_details_model);
        lin_order_details_info=findViewById(R.id.lin_order_details_info);
        tx_buy_code=findViewById(R.id.tx_buy_code);
        lin_buy_copy=findViewById(R.id.lin_buy_copy);
        tx_buy_type=findViewById(R.id.tx_buy_type);
        rela_buy_ordertime=findViewById(R.id.rela_buy_ordertime);
        tx_buy_ordertime=findViewById(R.id.tx_buy_ordertime);
        rela_cust_remark=findViewById(R.id.rela_cust_remark);
        tx_buy_remark=findViewById(R.id.tx_buy_remark);
        rela_custorder_bottom=findViewById(R.id.rela_custorder_bottom);
        lin_order_skip=findViewById(R.id.lin_order_skip);
        lin_order_confirm=findViewById(R.id.lin_order_confirm);
        lin_order_measure=findViewById(R.id.lin_order_measure);
        lin_order_addtion=findViewById(R.id.lin_order_addtion);
        lin_order_proofing=findViewById(R.id.lin_order_proofing);
        lin_order_pay=findViewById(R.id.lin_order_pay);
        lin_order_produce=findViewById(R.id.lin_order_produce);
        lin_order_install=findViewById(R.id.lin_order_install);
        lin_order_addition=findViewById(R.id.lin_order_addition);
        lin_order_comple=findViewById(R.id.lin_order_comple);
        lin_order_info=findViewById(R.id.lin_order_info);
        rela_tx_buyorder_project=findViewById(R.id.rela_tx_buyorder_project);

        rela_order_details_price_cancle=findViewById(R.id.rela_order_details_price_cancle);
        rela_order_details_price_custom=findViewById(R.id.rela_order_details_price_custom);
        tx_order_cancleprice=findViewById(R.id.tx_order_cancleprice);
        rela_order_payprice=findViewById(R.id.rela_order_payprice);
        rela_order_payallprice=findViewById(R.id.rela_order_payallprice);
        rela_shop_buyzx=findViewById(R.id.rela_shop_buyzx);
        tx_shop_buyzx=findViewById(R.id.tx_shop_buyzx);
        rela_paynum=findViewById(R.id.rela_paynum);
        lin_nomal_change=findViewById(R.id.lin_nomal_change);
        tx_nomal_change=findViewById(R.id.tx_nomal_change);
        ima_nomal_change=findViewById(R.id.ima_nomal_change);
        recy_normal=findViewById(R.id.recy_normal);
        recy_addnormal=findViewById(R.id.recy_addnormal);
        lin_custadd_form=findViewById(R.id.lin_custadd_form);
        tx_custorder_form=findViewById(R.id.tx_custorder_form);
        lin_order_details_abnormal=findViewById(R.id.lin_order_details_abnormal);
        recy_details_abnormal=findViewById(R.id.recy_details_abnormal);
        nest_order_details=findViewById(R.id.nest_order_details);

        rela_ordertime=findViewById(R.id.rela_ordertime);
        tx_ordertime=findViewById(R.id.tx_ordertime);
        rela_tx_buyorder_paytime_two=findViewById(R.id.rela_tx_buyorder_paytime_two);
        tx_buyorder_paytime_two=findViewById(R.id.tx_buyorder_paytime_two);
        rela_tx_buyorder_paytime_three=findViewById(R.id.rela_tx_buyorder_paytime_three);
        tx_buyorder_paytime_three=findViewById(R.id.tx_buyorder_paytime_three);
        rela_tx_buyorder_paytime_four=findViewById(R.id.rela_tx_buyorder_paytime_four);
        tx_buyorder_paytime_four=findViewById(R.id.tx_buyorder_paytime_four);
        rela_buyorder_paidtime=findViewById(R.id.rela_buyorder_paidtime);
        tx_buyorder_paidtime=findViewById(R.id.tx_buyorder_paidtime);
        rela_buyorder_paidresult=findViewById(R.id.rela_buyorder_paidresult);
        tx_buyorder_paidresult=findViewById(R.id.tx_buyorder_paidresult);
        rela_standard_cancletime=findViewById(R.id.rela_standard_cancletime);
        tx_standard_cancletime=findViewById(R.id.tx_standard_cancletime);
        rela_standard_canclereason=findViewById(R.id.rela_standard_canclereason);
        tx_standard_canclereason=findViewById(R.id.tx_standard_canclereason);
        lin_count_down=findViewById(R.id.lin_count_down);
        tx_count_down=findViewById(R.id.tx_count_down);


        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(baseacivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_order_state.setLayoutManager(linearLayoutManager);
        // Fixed size lets the RecyclerView skip relayout of itself when items change. The list's
        // own size must therefore not depend on its content.
        recy_order_state.setHasFixedSize(true);
        // Nested scrolling is off so these lists move with the outer NestedScrollView instead of
        // scrolling on their own.
        recy_order_state.setNestedScrollingEnabled(false);
        custOrderStateAdapter=new CustOrderStateAdapter(baseacivity);
        // Every adapter is given null data at setup, so each list already has an adapter before
        // the order details are requested in processLogic.
        custOrderStateAdapter.updataList(null,null);
        recy_order_state.setAdapter(custOrderStateAdapter);

        LinearLayoutManager linearLayoutStateManager= new LinearLayoutManager(baseacivity);
        linearLayoutStateManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_cust_state.setLayoutManager(linearLayoutStateManager);
        recy_cust_state.setHasFixedSize(true);
        recy_cust_state.setNestedScrollingEnabled(false);
        custStateListAdapter=new BusCustomizedListAdapter(baseacivity);
        custStateListAdapter.updataList(null);
        recy_cust_state.setAdapter(custStateListAdapter);

        LinearLayoutManager linearLayoutManagernormal= new LinearLayoutManager(baseacivity);
        recy_normal.setLayoutManager(linearLayoutManagernormal);
        recy_normal.setHasFixedSize(true);
        recy_normal.setNestedScrollingEnabled(false);
        custNormalAdapter=new CustNormalAdapter(baseacivity);
        custNormalAdapter.updataList(null,null);
        recy_normal.setAdapter(custNormalAdapter);

        LinearLayoutManager linearLayoutaddnormal= new LinearLayoutManager(baseacivity);
        recy_addnormal.setLayoutManager(linearLayoutaddnormal);
        recy_addnormal.setHasFixedSize(true);
        recy_addnormal.setNestedScrollingEnabled(false);
        custAddendumAdapter=new CustAddendumAdapter(baseacivity);
        custAddendumAdapter.updataList(null);
        recy_addnormal.setAdapter(custAddendumAdapter);


        LinearLayoutManager linearLayoutModelManager= new LinearLayoutManager(baseacivity);
        recy_order_details_model.setLayoutManager(linearLayoutModelManager);
        recy_order_details_model.setHasFixedSize(true);
        recy_order_details_model.setNestedScrollingEnabled(false);
        custOrderDetailsAdapter=new BusStateDetailsAdapter(baseacivity);
        custOrderDetailsAdapter.updataList(null,null);
        recy_order_details_model.setAdapter(custOrderDetailsAdapter);

        // This list gets a layout manager here but no adapter.
        LinearLayoutManager linearLayoutAbnManager= new LinearLayoutManager(baseacivity);
        linearLayoutAbnManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_details_abnormal.setLayoutManager(linearLayoutAbnManager);
        recy_details_abnormal.setHasFixedSize(true);
        recy_details_abnormal.setNestedScrollingEnabled(false);


    }

    @Override
    public void processLogic() {
        // This is null if the launching intent carries no "ordersn" extra.
        ordersn=getIntent().getStringExtra("ordersn");

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Passing true registers the observer. onPause passes false with the same observer to
        // remove it.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, true);//监听云信

        onCustOrderDetails();

        onClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 must match the one used in openFilePicker. A cancelled pick or a missing
        // intent leaves both file lists unchanged.
        if (requestCode == 4 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            File pickedFile = null;
            // If the URI cannot be turned into a file, pickedFile stays null and nothing is added
            // or uploaded.
            try {
                pickedFile = FileUtils.getFileFromUritwo(baseacivity, uri);
            } catch (IOException e) {
            }
            if (pickedFile != null) {
                priclist.add(pickedFile);
                medialist.add(new FileBean(pickedFile.getAbsolutePath(), pickedFile.getName(),
                        FileUtils.getFileType(pickedFile), FileUtils.getFileSize(pickedFile)));
                // The counter and the loading indicator are set up before any onUpImage call
                // starts.
                uploadsSuccessfulNumber = 0;
                showloading();
                // This walks the whole list, so files picked earlier are passed to onUpImage again
                // along with the new one.
                for (int i = 0; i < priclist.size(); i++) {
                    onUpImage(i);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, false);
    }

    /**
     * Pending countdown ticks are dropped and the timer is cancelled, so no delayed tick reaches
     * this activity after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mCountDownHandler.removeMessages(13000);
        mCountDownHandler.removeMessages(13001);
        mCountDownHandler.removeMessages(13002);
        // A null token removes every pending message and callback, which includes the three
        // countdown codes above.
        mCountDownHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Opens any openable document type. The result comes back through onActivityResult with
     * request code 4.
     */
    public void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, 4);
    }

    /**
     * Static handler with a weak reference, so queued delayed messages do not keep the activity
     * alive.
     */
    public static class CountDownHandler extends Handler {
        public final WeakReference<BusCustOrderDetailsActivity> mainActivityWeakReference;

        public CountDownHandler(BusCustOrderDetailsActivity mainActivity) {
            this.mainActivityWeakReference = new WeakReference<>(mainActivity);
        }

        /**
         * Codes 13000, 13001 and 13002 each drive a once-per-second countdown for a different
         * button. msg.obj holds the seconds left as an Integer.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity is read once per message and then used directly for every view update
            // in this tick.
            BusCustOrderDetailsActivity mainActivity = mainActivityWeakReference.get();
            switch (msg.what){
                case 13000:
                    // Example: posting code 13000 with obj 5 shows "(5s)", "(4s)" … "(1s)", one
                    // second apart. The tick with 0 then restores the plain label, about five
                    // seconds after the first tick.
                    int count= (int) msg.obj;
                    Message message=Message.obtain();
                    message.what = 13000;
                    // The next tick's message is built on every pass but only sent while the count
                    // is above zero. This is how the chain stops.
                    message.obj=count-1;
                    // Grey text and the intelligent_but background mark the button as waiting. A
                    // negative count matches neither branch and does nothing.
                    if (count>0){
                        // All three countdowns share isTemplate. While any of them is counting
                        // down it is false, and each one sets it to true when it reaches zero.
                        mainActivity.isTemplate=false;
                        mainActivity.lin_confirm_sure.setBackgroundResource(R.drawable.intelligent_but);
                        mainActivity.tx_tem_sure.setText("确认订制流程("+count+"s)");
                        mainActivity.tx_tem_sure.setTextColor(Color.parseColor("#999999"));
                        sendMessageDelayed(message,1000);
                    }else if (count==0){
                        // At zero the normal background, label and black text come back, and no
                        // further tick is posted.
                        mainActivity.isTemplate=true;
                        mainActivity.lin_confirm_sure.setBackgroundResource(R.drawable.seach_screen);
                        mainActivity.tx_tem_sure.setText("确认订制流程");
                        mainActivity.tx_tem_sure.setTextColor(Color.parseColor("#000000"));
                    }


                    break;
                // Same countdown scheme as 13000, applied to the submit button held in
                // lin_add_sure and tx_add_determine.
                case 13001:
                    int addcount= (int) msg.obj;
                    Message messageadd=Message.obtain();
                    messageadd.what = 13001;
                    messageadd.obj=addcount-1;
                    if (addcount>0){
                        mainActivity.isTemplate=false;
                        mainActivity.lin_add_sure.setBackgroundResource(R.drawable.intelligent_but);
                        mainActivity.tx_add_determine.setText("提交("+addcount+"s)");
                        mainActivity.tx_add_determine.setTextColor(Color.parseColor("#999999"));
                        sendMessageDelayed(messageadd,1000);
                    }else if (addcount==0){
                        mainActivity.isTemplate=true;
                        mainActivity.lin_add_sure.setBackgroundResource(R.drawable.seach_screen);
                        mainActivity.tx_add_determine.setText("提交");
                        mainActivity.tx_add_determine.setTextColor(Color.parseColor("#000000"));
                    }

                    break;

                // Same countdown scheme again, applied to lin_skip_sure and tx_skip_determine.
                case 13002:
                    int skipcount= (int) msg.obj;
                    Message messageskip=Message.obtain();
                    messageskip.what = 13002;
                    messageskip.obj=skipcount-1;
                    if (skipcount>0){
                        mainActivity.isTemplate=false;
                        mainActivity.lin_skip_sure.setBackgroundResource(R.drawable.intelligent_but);
                        mainActivity.tx_skip_determine.setText("提交("+skipcount+"s)");
                        mainActivity.tx_skip_determine.setTextColor(Color.parseColor("#999999"));
                        sendMessageDelayed(messageskip,1000);
                    }else if (skipcount==0){
                        mainActivity.isTemplate=true;
                        mainActivity.lin_skip_sure.setBackgroundResource(R.drawable.seach_screen);
                        mainActivity.tx_skip_determine.setText("提交");
                        mainActivity.tx_skip_determine.setTextColor(Color.parseColor("#000000"));
                    }

                    break;
            }
        }
    }

}
