/*
 * Shows the buyer's orders in five tabbed list fragments and carries out the actions those
 * fragments hand back: pay, cancel, confirm receipt, buy again, after-sale, repair, invoice and
 * review. The public methods that fragments call copy the order's identifiers into shared fields
 * (types, ordersn, batch_code, title_price, payment_module), and the request chain that follows
 * reads them from there. Paying and cancelling both start with onTodoPayList, which opens a batch
 * popup when the order is part of a combined batch and otherwise goes straight to single-order
 * mode. payType and cancleType then decide whether ordersn or batch_code is sent. A payment that
 * needs the Alipay SDK runs PayTask on a worker thread, reports back through mHandler, and ends
 * with a delayed server query; after each outcome a tab is reloaded through its fragment's Updata.
 */
package com.fenlenor.shop.Mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.fenlenor.shop.Aftersale.AfterSaleDetailsActivity;
import com.fenlenor.shop.Aftersale.AfterSaleTypesActivity;
import com.fenlenor.shop.Aftersale.repair.RequestRepairActivity;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Customized.PayCenterActivity;
import com.fenlenor.shop.Customized.TransferActivity;
import com.fenlenor.shop.Home.Adapter.OrderButtonAdapter;
import com.fenlenor.shop.Home.Bean.AddCart;
import com.fenlenor.shop.Home.Bean.AddCartBean;
import com.fenlenor.shop.Home.Bean.OrderBuyQueryPayBean;
import com.fenlenor.shop.Home.Bean.PayBuyBean;
import com.fenlenor.shop.Home.EvaluatedActivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.CancleResonAdapter;
import com.fenlenor.shop.Mine.Adapter.PopuShopPayAdapter;
import com.fenlenor.shop.Mine.Bean.BuyOrderListBean;
import com.fenlenor.shop.Mine.Bean.HasCaleBean;
import com.fenlenor.shop.Mine.Bean.PopuShopPayBean;
import com.fenlenor.shop.Mine.Bean.QueryPayBean;
import com.fenlenor.shop.Mine.Fragment.CancelledBuyFragment;
import com.fenlenor.shop.Mine.Fragment.CompletedBuyFragment;
import com.fenlenor.shop.Mine.Fragment.PayMentBuyFragment;
import com.fenlenor.shop.Mine.Fragment.ReceivedBuyFragment;
import com.fenlenor.shop.Mine.Fragment.WholeBuyFragment;
import com.fenlenor.shop.Mine.Fragment.shippedBuyFragment;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.AutoHeightViewPager;
import com.fenlenor.shop.Utils.BubblePopupWindow;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PayResult;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpRequest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.bumptech.glide.Glide;

/**
 * Activity whose callbacks all share the order fields below. processLogic uses the views that
 * initDatas looks up, so initDatas must run before it. Every refresh goes through the fragment
 * fields created in processLogic, which means no Updata call may come before processLogic has run.
 */
public class BuyOrderActivity extends Baseacivity {

    /*** 布局控件声明 *********************/
    RelativeLayout rela_buy_back;//返回
    /**
     * Tabs are bound to vp_mine_order by setupWithViewPager, so selecting a tab moves the pager,
     * and the pager's page listener then does the reload.
     */
    TabLayout tab_mine_order;//tab
    /**
     * Custom pager that accepts setCanSwipe; onPageSelected calls requestLayout on it each time
     * the page changes, so it is measured again for the new page.
     */
    AutoHeightViewPager vp_mine_order;//viewpager

    /*** 控件声明: 需要使用的其他PopupWindow ***********************/
    private PopupWindow popuShopPay;//支付Popu

    /** 功能性变量声明 *********************************************************************/

    private ArrayList<String> tabtitlelist = new ArrayList<>();//tab标签集合
    /**
     * Holds the pages in tab order, so index i here, tab i and typeSelect i all refer to the same
     * fragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();//Fragment列表
    private String orderType="0";
    /**
     * Index of the current tab. It starts from the intent's "select" extra, onPageSelected updates
     * it, and cancel and receipt success reset it to 0; onResume and updateNeed read it to choose
     * which fragment to reload.
     */
    private int typeSelect = 0;//类型下标
    /**
     * Reason texts from onCancelReasonList; the cancel popup shows them in this order, and creason
     * is taken from the tapped entry.
     */
    private List<String> resonlist=new ArrayList<>();//取消原因集合
    /**
     * One flag per entry in resonlist, filled with false when the cancel popup opens. At most one
     * entry is true at a time because the item click clears every other index.
     */
    private List<Boolean> resonselect=new ArrayList<>();//选择原因集合
    /**
     * Text sent as cancel_reason by onCancel; it holds the most recently tapped reason from the
     * popup.
     */
    private String creason="";//取消原因
    private int BUY_CHANGE=10000004;
    /**
     * "1" makes onPay and onSkipPay send ordersn; any other value, which confirmShopPay sets to
     * "2", makes them send batch_code. onTodoPayList and the zftpay branch of onSkipPay set it
     * back to "1".
     */
    private String payType="1";//支付类型  单独支付
    /**
     * Same switch for onCancel: "1" sends ordersn, and the "2" set by confirmShopCancel sends
     * batch_code.
     */
    private String cancleType="1";//单独取消

    /**
     * Single order number sent by onPay, onSkipPay, onCancel, onReceipt and onPayQueryPay; set by
     * PayOrder, CancleOrder and ReceiptOrder.
     */
    private String ordersn;//订单编号
    /**
     * Batch code that onTodoPayList always sends. onPay, onSkipPay and onCancel send it in place
     * of ordersn when their mode flag is not "1".
     */
    private String batch_code;//订单号
    /**
     * Key such as "whole" or "payment" that the pay callbacks use to choose which fragment to
     * reload. Fragments pass it in, and onPageSelected, updateNeed and onResume overwrite it with
     * the current tab's key.
     */
    private String types;//type类型
    private int assId;//保修id
    private String state;//保修状态
    /**
     * Passed on as total_price when onSkipPay opens PayCenterActivity.
     */
    private String title_price;//订单总计
    /**
     * List of payment options that onSkipPay searches with contains for zftpay, offline and
     * zfthelppay; it has to be set (by PayOrder) before the single-order path of onSkipPay reads
     * it.
     */
    private String payment_module;//支付方式
    private String skuname;//skuname
    /**
     * Extra read at start; when it is non-null and non-empty, the back button returns to
     * MainActivity's mine page and does not just finish.
     */
    private String backtype;

    /** Fragment 声明 *********************************************************************/
    private WholeBuyFragment wholefragment;
    private  PayMentBuyFragment paymentfragment;
    private  shippedBuyFragment shippedfragment;
    private  ReceivedBuyFragment receivedFragment;
    private  CompletedBuyFragment completedFragment;
    private CancelledBuyFragment cancelledFragment;

    /** 以下是代码实现 *******************************************************************************************/

    /**
     * -初始化控件/初始化对象
     */
    @Override
    public void initDatas() {
        //布局
        rela_buy_back=findViewById(R.id.rela_buy_back);
        tab_mine_order=findViewById(R.id.tab_mine_order);
        vp_mine_order = findViewById(R.id.vp_mine_order);

        //获取页面参数
        Intent intent = getIntent();
        // Selects the initial tab. processLogic calls getTabAt on this value, so it must be an
        // index of one of the five tabs built there (0 to 4).
        typeSelect = intent.getIntExtra("select", 0);
        backtype = intent.getStringExtra("backtype");
    }

    /**
     * 展示数据，与最终交互
     */
    @Override
    public void processLogic() {
        //设置默认Fragment
        tabtitlelist.add("全部");
        // Titles and fragments are added in pairs so that each title's index matches its
        // fragment's index in fragments, which the pager adapter and the index checks elsewhere
        // rely on.
        wholefragment= new WholeBuyFragment();
        fragments.add(wholefragment);
        tabtitlelist.add("待付款");
        paymentfragment= new PayMentBuyFragment();
        fragments.add(paymentfragment);
        tabtitlelist.add("待发货");
        shippedfragment= new shippedBuyFragment();
        fragments.add(shippedfragment);
        tabtitlelist.add("待收货");
        receivedFragment= new ReceivedBuyFragment();
        fragments.add(receivedFragment);
        tabtitlelist.add("已完成");
        completedFragment= new CompletedBuyFragment();
        fragments.add(completedFragment);
        // The adapter returns the fragments built just above, so the fields that Updata is called
        // on are the same instances the pager shows. It defines no getPageTitle, so the tabs that
        // setupWithViewPager creates have no text until the loop below sets it.
        vp_mine_order.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Gives each tab the custom layout tab_layout_text on first selection change and switches
        // its text style between the selected and unselected styles.
        tab_mine_order.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is created on first use; its layout must contain a TextView with
                // id android.R.id.text1, because the cast below looks it up by that id, and
                // TabLayout puts the tab's text into that same view.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTextAppearance(BuyOrderActivity.this, R.style.TabLayoutTextSelected);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Same lazy custom view as in onTabSelected, so a tab can be styled even if it was
                // never selected before.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTextAppearance(BuyOrderActivity.this, R.style.TabLayoutTextUnSelected);
            }

            // Tapping the tab that is already selected does nothing and does not reload its list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Binding rebuilds the tabs from the adapter, so the text loop and the initial select have
        // to come after this call.
        tab_mine_order.setupWithViewPager(vp_mine_order);

        // A limit equal to the tab count keeps every page alive when it goes off screen, so each
        // fragment field keeps a live view when Updata is called for it.
        vp_mine_order.setOffscreenPageLimit(tabtitlelist.size());
        // Fills the titles that the adapter did not provide, tab i getting tabtitlelist entry i.
        for (int i = 0; i < tabtitlelist.size(); i++) {
            tab_mine_order.getTabAt(i).setText(tabtitlelist.get(i));
        }
        // Moves pager and tabs to the requested start tab. The page listener is only added later
        // in onClick, so this selection calls no Updata itself; onResume loads the tab chosen by
        // typeSelect.
        tab_mine_order.getTabAt(typeSelect).select();
        // With swiping off, pages change only through the tabs, and each change still passes
        // through onPageSelected.
        vp_mine_order.setCanSwipe(false);//禁止左右滑动

        //加载数据
        onCancelReasonList();

        //点击事件
        onClick();
    }

    //点击事件
    private void onClick() {
        //返回
        rela_buy_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty backtype opens MainActivity with selcetChange "mine" before
                // finishing; a null or empty one just finishes.
                if(backtype!=null&&!backtype.isEmpty()){
                    Intent intent = new Intent(baseacivity, MainActivity.class);
                    intent.putExtra("selcetChange","mine");
                    startActivity(intent);
                    finish();
                }else {
                    finish();
                }
            }
        });

        //滑动
        vp_mine_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Keeps typeSelect and types in step with the page, records the tab name through
            // StatisticsBase, shows the loading indicator and reloads that page's fragment. The
            // later pay and refresh callbacks use the types key set here.
            public void onPageSelected(int i) {
                typeSelect=i;
                // Asks the pager to measure and lay out again now that a different page is
                // showing.
                vp_mine_order.requestLayout();
                if(i==0){
                    StatisticsBase.insertData("全部");
                    types="whole";
                    showloading();
                    wholefragment.Updata();
                }else if(i==1){
                    StatisticsBase.insertData("待付款");
                    types="payment";
                    showloading();
                    paymentfragment.Updata();
                }else if(i==2){
                    StatisticsBase.insertData("待发货");
                    types="shipped";
                    showloading();
                    shippedfragment.Updata();
                }else if(i==3){
                    StatisticsBase.insertData("待收货");
                    types="received";
                    showloading();
                    receivedFragment.Updata();
                }else if(i==4){
                    StatisticsBase.insertData("已完成");
                    types="completed";
                    showloading();
                    completedFragment.Updata();
                }else if(i==5){
                    types="cancel";
                    showloading();
                    cancelledFragment.Updata();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @Override
    public int setLayout() {
        // Layout that holds rela_buy_back, tab_mine_order and vp_mine_order, which initDatas looks
        // up.
        return R.layout.activity_buy_order;
    }

    /*
     * 获取Fragment传值
     */
   //申请售后
    public void AfterSale(String types, String ordersn, String state, String skulist, String sname, String pay_amount, String refund_amount_balance) {
        StatisticsBase.insertData("申请售后");
        this.types = types;
        this.state = state;
        Intent intent = new Intent(baseacivity, AfterSaleTypesActivity.class);
        intent.putExtra("ordersn", ordersn);
        intent.putExtra("sname", sname);
        intent.putExtra("state", state);
        intent.putExtra("pay_amount", pay_amount);
        intent.putExtra("refund_amount_balance", refund_amount_balance);
        intent.putExtra("order_type", "1");
        intent.putExtra("skulist", skulist);
        startActivity(intent);
    }

    //售后详情
    public void AfterDetails(String types, int assId, String state) {
        StatisticsBase.insertData("售后详情");
        this.types = types;
        Intent intent = new Intent(baseacivity, AfterSaleDetailsActivity.class);
        intent.putExtra("id", String.valueOf(assId));
        startActivity(intent);
    }

    //申请维修
    public void Maintenacnce(String types, int assId, String ordersn, String skuName) {
        StatisticsBase.insertData("申请维修");
        this.types = types;
        this.assId = assId;
        this.skuname = skuName;
        Intent intent = new Intent(baseacivity, RequestRepairActivity.class);
        intent.putExtra("ordersn", ordersn);
        intent.putExtra("order_type", "1");
        intent.putExtra("skuName", skuname);
        startActivity(intent);
    }

    //查看发票
    public void Checkinvoice(String ordersn) {
        Intent intent = new Intent(baseacivity, InvoiceApplyActivity.class);
        intent.putExtra("ordersn", ordersn);
        intent.putExtra("order_type", "1");
        startActivity(intent);
    }

    //评价
    public void Evaluation(String ordersn) {
        StatisticsBase.insertData("去评价");
        Intent intent = new Intent(baseacivity, EvaluatedActivity.class);
        intent.putExtra("ordersn", ordersn);
        intent.putExtra("order_type", "1");
        intent.putExtra("eva_type", "1");
        startActivity(intent);
    }

    //订单汇总按钮Popu
    public void OrderPuposhow(TextView tool_textCourseware, String type, int id, List<BuyOrderListBean.Data> list, int i, int adapterposition) {
        ArrayList<String> populist = new ArrayList<>();
        // Codes 1 to 4 give menus without the invoice entry, apart from code 4 which has invoice
        // only; codes 101 to 103 add invoice at the top of the entries that 1 to 3 list.
        if (i == 1) {
            populist.add("售后详情");
            populist.add("申请维修");
        } else if (i == 2) {
            populist.add("售后详情");
        } else if (i == 3) {
            populist.add("申请维修");
        } else if (i == 4) {
            populist.add("查看发票");
        } else if (i == 101) {
            populist.add("查看发票");
            populist.add("售后详情");
            populist.add("申请维修");
        } else if (i == 102) {
            populist.add("查看发票");
            populist.add("售后详情");
        } else if (i == 103) {
            populist.add("查看发票");
            populist.add("申请维修");
        }
        //创建弹框
        BubblePopupWindow popupWindow=new BubblePopupWindow(baseacivity);//创建一个气泡弹窗
        //设置需要显示的界面布局
        View popuview= LayoutInflater.from(baseacivity).inflate(R.layout.popu_evaluat_view,null);
        RecyclerView recy_order_button = popuview.findViewById(R.id.recy_order_button);
        recy_order_button.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_order_button.setHasFixedSize(true);
        // 禁用滑动
        recy_order_button.setNestedScrollingEnabled(false);
        OrderButtonAdapter adapter = new OrderButtonAdapter(baseacivity);
        adapter.updataList(populist);
        recy_order_button.setAdapter(adapter);
        //item点击事件
        adapter.setOnItemClickListener(new OrderButtonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String name
            ) {
                // Clicks are matched by the entry's text, so the labels here must stay identical
                // to the ones added above. The after-sale entry uses the id argument and not the
                // list entry.
                if (name.equals("售后详情")) {
                    StatisticsBase.insertData("售后详情");
                    types = type;
                    Intent intent = new Intent(baseacivity, AfterSaleDetailsActivity.class);
                    intent.putExtra("id", String.valueOf(id));
                    startActivity(intent);
                } else if (name.equals("申请维修")) {
                    // A repair value of 1 shows an expired-repair toast and nothing is opened; any
                    // other value opens the repair form.
                    if (list.get(adapterposition).getRepair() == 1) {
                        ToastUtil.show(baseacivity, "已过维修期限，如有问题请联系客服。");
                    } else {
                        // Uses the first mall item's sku name, so the order must have at least one
                        // mall item.
                        Maintenacnce(types, list.get(adapterposition).getAss_id(), list.get(adapterposition).getOrdersn(), list.get(adapterposition).getMall().get(0).getSku_name());
                    }
                } else if (name.equals("查看发票")) {
                    Checkinvoice(list.get(adapterposition).getOrdersn());
                }
            }
        });
        // 设置气泡的高宽属性
        if (populist.size() == 1) {
            new DensityUtils();
            int dip2px = DensityUtils.dip2px(baseacivity, 60);
            popupWindow.setHeight(dip2px);
        } else if (populist.size() == 2) {
            new DensityUtils();
            int dip2px = DensityUtils.dip2px(baseacivity, 80);
            popupWindow.setHeight(dip2px);
        } else if (populist.size() == 3) {
            new DensityUtils();
            int dip2px = DensityUtils.dip2px(baseacivity, 100);
            popupWindow.setHeight(dip2px);
        }
        new DensityUtils();
        int dip2px = DensityUtils.dip2px(baseacivity, 110);
        popupWindow.setWidth(dip2px);
        popupWindow.setBubbleView(popuview);//设置需要展示气泡窗口的view
        // Shows the bubble on the top side of the anchor view with no offset.
        popupWindow.show(tool_textCourseware, Gravity.TOP, 0);//弹窗背景和位置

    }

    //去付款
    public void PayOrder(String types, String ordersn, String title_price, String payment_module, String batch_code) {
        StatisticsBase.insertData("去付款");
        this.types = types;
        this.ordersn = ordersn;
        this.batch_code=batch_code;
        this.title_price = title_price;
        this.payment_module = payment_module;
        onTodoPayList("pay");
    }

    //取消订单
    public void CancleOrder(String types, String ordersn, String batch_code) {
        StatisticsBase.insertData("取消订单");
        this.types = types;
        this.ordersn = ordersn;
        this.batch_code=batch_code;
        onTodoPayList("cancle");
    }

    //确认收货
    public void ReceiptOrder(String types, String ordersn, String sku_image, String sname) {
        StatisticsBase.insertData("确认收货");
        this.types = types;
        this.ordersn = ordersn;
        onReceiptPupo(sku_image, sname);
    }

    //再次购买
    public void BuyAgain(BuyOrderListBean.Data data) {
        HashMap<String, Object> params = new HashMap<>();
        String skuid="";
        // Joins the SKU ids with commas; for mall items with ids A, B and C the loop gives
        // "A,B,C", and an order with no items sends an empty string.
        for (int i=0;i<data.getMall().size();i++){
            if (skuid.isEmpty()){
                skuid=data.getMall().get(i).getSku_id();
            }else {
                StringBuilder sb = new StringBuilder();
                sb.append(skuid);
                sb.append(",");
                skuid = sb.append(data.getMall().get(i).getSku_id()).toString();
            }
        }
        params.put("sku_code", skuid);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.hasSale;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<List<HasCaleBean>>() {
                    @Override
                    public void error(String msg, int code) {
                        // Error handling used by every request here: with a connection (APN type
                        // not 0 and connected), code 10101 or 401 opens LoginActivity and any
                        // other code shows the server message; without one, a network-error toast
                        // is shown.
                        if (NetStateUtils.getAPNType(baseacivity) != 0&&NetStateUtils.isNetworkConnected(baseacivity)) {
                            if (code == 10101|| code == 401) {//token过期，请重新登录
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                Intent intent = new Intent(baseacivity, LoginActivity.class);
                                // The "shopdetail" extra is only passed by the two requests in
                                // BuyAgain; the other requests open the login screen without it.
                                intent.putExtra("change", "shopdetail");
                                startActivity(intent);
                            }else{
                                ToastUtil.show(baseacivity, msg);
                            }
                        }else {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        }
                    }
                    @Override
                    public List<HasCaleBean> convert(JsonElement body) {
                        return new Gson().fromJson(body, new TypeToken<List<HasCaleBean>>(){}.getType());
                    }
                    @Override
                    public void onSucess(List<HasCaleBean> result) {
                        // Collects SKUs whose has_cale flag is false. For three results with one
                        // false, skui is 1, which is not 3, so the other two go to the cart. If
                        // every result is false, or the result list is empty (0 equals 0), only
                        // the off-shelf toast is shown.
                        List<String> stringList = new ArrayList<>();
                        int skui=0;
                        for (int i = 0; i < result.size(); i++) {
                            if (!result.get(i).getHas_cale()) {
                                stringList.add(result.get(i).getSku_id());
                                skui = skui + 1;
                            }
                        }
                        if (skui == result.size()) {
                            ToastUtil.show(baseacivity, "商品已下架");
                        } else {
                            HashMap<String, Object> params = new HashMap<>();
                            List<AddCart> list = new ArrayList<AddCart>();
                            for (int i = 0; i < data.getMall().size(); i++) {
                                // Adds every mall item not marked false, including items the
                                // server left out of its result.
                                if (!stringList.contains(data.getMall().get(i).getSku_id())) {
                                    AddCart addcart = new AddCart();
                                    // Each cart line takes the order's scode as sid, the item's
                                    // ids, quantity and remark, and empty project fields; it is
                                    // marked selected with type "1".
                                    addcart.setSid(data.getScode());
                                    addcart.setId(data.getMall().get(i).getMall_id());
                                    addcart.setSku_id(data.getMall().get(i).getSku_id());
                                    addcart.setNums(data.getMall().get(i).getBuy_num());
                                    addcart.setProject_id("");
                                    addcart.setProject_name("");
                                    addcart.setSelected(true);
                                    addcart.setType("1");
                                    addcart.setRemark(data.getMall().get(i).getRemark());
                                    list.add(addcart);
                                }
                            }
                            // The whole cart list goes as one JSON array string under "data".
                            params.put("data", new Gson().toJson(list));
                            HttpRequest.Builder cartBuilder = new HttpRequest.Builder();
                            // This request uses BaseURL with method 1, while the SKU check above
                            // uses Base_New_URL with method 2.
                            cartBuilder.baseUrl = BaseUrl.BaseURL;
                            cartBuilder.apiUrl = BaseUrl.AddCart;
                            cartBuilder.params = params;
                            cartBuilder.method = 1;
                            cartBuilder.headers = HeaderUtils.getInstance();
                            new HttpRequest(cartBuilder).send(new BaseHttpCallBack<AddCartBean>() {
                                        @Override
                                        public void error(String msg, int code) {
                                            if (NetStateUtils.getAPNType(baseacivity) != 0&&NetStateUtils.isNetworkConnected(baseacivity)) {
                                                if (code == 10101|| code == 401) {//token过期，请重新登录
                                                    ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                                    Intent intent = new Intent(baseacivity, LoginActivity.class);
                                                    intent.putExtra("change", "shopdetail");
                                                    startActivity(intent);
                                                }else{
                                                    ToastUtil.show(baseacivity, msg);
                                                }
                                            }else {
                                                ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                                            }
                                        }
                                        @Override
                                        public AddCartBean convert(JsonElement body) {
                                            return new Gson().fromJson(body, AddCartBean.class);
                                        }
                                        @Override
                                        public void onSucess(AddCartBean result) {
                                            // On success the cart page of MainActivity opens and
                                            // this screen closes.
                                            ToastUtil.show(baseacivity, "加入购物车成功");
                                            Intent intent = new Intent(baseacivity, MainActivity.class);
                                            intent.putExtra("selcetChange", "cart");
                                            startActivity(intent);
                                            finish();
                                        }
                                    });

                        }
                    }
                });
    }

    //更新接口
    public void updateNeed() {
        if(typeSelect==0){
            types="whole";
            wholefragment.Updata();
        }else if(typeSelect==1){
            types="payment";
            paymentfragment.Updata();
        }else if(typeSelect==2){
            types="shipped";
            shippedfragment.Updata();
        }else if(typeSelect==3){
            types="received";
            receivedFragment.Updata();
        }else if(typeSelect==4){
            types="completed";
            completedFragment.Updata();
        }else if(typeSelect==5){
            types="cancel";
            cancelledFragment.Updata();
        }
    }

    /************************************************************************/
    //取消原因列表
    private void onCancelReasonList() {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.CancelReasonList;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<List<String>>() {
                    @Override
                    public void error(String msg, int code) {
                        if (NetStateUtils.getAPNType(BuyOrderActivity.this) != 0&&NetStateUtils.isNetworkConnected(BuyOrderActivity.this)) {
                            if (code == 10101|| code == 401) {//token过期，请重新登录
                                ToastUtil.show(BuyOrderActivity.this, "账号已失效，请重新登录");
                                Intent intent = new Intent(BuyOrderActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }else{
                                ToastUtil.show(BuyOrderActivity.this, msg);
                            }
                        }else {
                            ToastUtil.show(BuyOrderActivity.this, "网络异常，请稍后再试");
                        }
                    }
                    @Override
                    public List<String> convert(JsonElement body) {
                        return new Gson().fromJson(body, new TypeToken<List<String>>(){}.getType());
                    }
                    @Override
                    public void onSucess(List<String> result) {
                        resonlist.addAll(result);
                    }
                });
    }

    //弹框 取消
    private void onCancelPupo(){
        View popuview= LayoutInflater.from(this).inflate(R.layout.popu_shopping_cancle,null,false);
        LinearLayout lin_shopping_close=popuview.findViewById(R.id.lin_shopping_close);
        ImageView ima_shopping_close=popuview.findViewById(R.id.ima_shopping_close);
        RecyclerView recy_cancle_reson=popuview.findViewById(R.id.recy_cancle_reson);
        LinearLayout lin_shopcart_cancle=popuview.findViewById(R.id.lin_shopcart_cancle);
        LinearLayout lin_shopcart_delete=popuview.findViewById(R.id.lin_shopcart_delete);

        //原因初始化
        for (int r=0;r<resonlist.size();r++){
            resonselect.add(false);
        }
        //原因显示
        recy_cancle_reson.setLayoutManager(new LinearLayoutManager(this));
        recy_cancle_reson.setHasFixedSize(true);
        // 禁用滑动
        recy_cancle_reson.setNestedScrollingEnabled(false);
        CancleResonAdapter cancleResonAdapter=new CancleResonAdapter(this);
        cancleResonAdapter.updataList(resonlist,resonselect);
        recy_cancle_reson.setAdapter(cancleResonAdapter);
        //原因点击事件
        cancleResonAdapter.setOnItemClickListener(new CancleResonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Single-choice toggle: the tapped row flips and every other row becomes false.
                // With flags [F,T,F], tapping row 1 gives [F,F,F] and tapping row 2 gives [F,F,T].
                // creason always takes the tapped text, so whenever a row is true it is the row
                // creason names.
                for (int i=0;i<resonselect.size();i++){
                    if (i == position){
                        if (resonselect.get(i)){
                            resonselect.set(i,false);
                        }else {
                            resonselect.set(i,true);
                        }
                    }else {
                        resonselect.set(i,false);
                    }
                }
                creason=resonlist.get(position);
                cancleResonAdapter.updataList(resonlist,resonselect);
            }
        });

        //创建弹框
        new DensityUtils();
        // Full-width popup 450dp high.
        PopupWindow popupWindow=new PopupWindow(popuview, WindowManager.LayoutParams.MATCH_PARENT,DensityUtils.dip2px(this,450));//创建一个气泡弹窗
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);//动画
        popupWindow.setContentView(popuview);
        popupWindow.setOutsideTouchable(false);//取消掉不会移除
        // Stores the window attributes in a one-element array so the dismiss listener can reach
        // them. Alpha 0.5 dims the activity window while the popup is open.
        final WindowManager.LayoutParams[] attributes = {getWindow().getAttributes()};//获取窗口对象
        attributes[0].alpha = 0.5f;//设置透明度.0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//添加背景模糊
        getWindow().setAttributes(attributes[0]);
        //关闭弹框
        lin_shopping_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resonselect.clear();
                popupWindow.dismiss();
            }
        });
        lin_shopcart_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resonselect.clear();
                popupWindow.dismiss();
            }
        });
        //取消点击事件
        lin_shopcart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts the selected rows. With none selected, a toast asks for a reason and the
                // popup stays open.
                int j=0;
                for (int i=0;i<resonselect.size();i++){
                    if (resonselect.get(i)){
                        j++;
                    }
                }
                if (j==0){
                    ToastUtil.show(BuyOrderActivity.this,"请选择取消原因");
                }else {
                    // Dismiss runs the restore listener first; the flags are then cleared and
                    // onCancel sends creason.
                    popupWindow.dismiss();
                    resonselect.clear();
                    onCancel();
                }
            }
        });
        // Every way of closing the popup ends here, so the window's alpha always returns to full.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreWindowOnCancelDismiss(attributes[0]);
            }
        });
        // Places the popup at the bottom of the screen, full width.
        popupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_buy_order, null), Gravity.BOTTOM,0,0);
    }

    /**
     * Sets alpha back to 1.0 and applies the attributes again, undoing the dimming done when the
     * popup opened.
     */
    private void restoreWindowOnCancelDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }


    //查询待支付列表 付款
    private void onPay(){
        HashMap<String, Object> params = new HashMap<>();
        if (payType.equals("1")){
            params.put("ordersn", ordersn);
        }else {
            params.put("batch_code",batch_code);
        }

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetPayParams;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<PayBuyBean>() {
                    @Override
                    public void error(String msg, int code) {
                        if (NetStateUtils.getAPNType(BuyOrderActivity.this) != 0&&NetStateUtils.isNetworkConnected(BuyOrderActivity.this)) {
                            if (code == 10101|| code == 401) {//token过期，请重新登录
                                ToastUtil.show(BuyOrderActivity.this, "账号已失效，请重新登录");
                                Intent intent = new Intent(BuyOrderActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }else{
                                ToastUtil.show(BuyOrderActivity.this, msg);
                            }
                        }else {
                            ToastUtil.show(BuyOrderActivity.this, "网络异常，请稍后再试");
                        }
                    }
                    @Override
                    public PayBuyBean convert(JsonElement body){
                        return new Gson().fromJson(body, PayBuyBean.class);
                    }
                    @Override
                    public void onSucess(PayBuyBean result) {
                        if (result.getIs_pay()){
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(BuyOrderActivity.this);
                                    // payV2 blocks until the payment UI returns; its result map is
                                    // passed to mHandler as msg.obj with what set to SDK_PAY_FLAG.
                                    Map<String, String> payMap = alipay.payV2(result.getParams(), true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = payMap;
                                    // mHandler was created with the activity on its main thread,
                                    // so handleMessage runs there and can touch the views.
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }else {
                            ToastUtil.show(BuyOrderActivity.this,"支付成功");
                            // Reloads the fragment matching types, which the fragment that started
                            // payment set through PayOrder.
                            if (types.equals("whole")){
                                wholefragment.Updata();
                            }else if (types.equals("payment")){
                                paymentfragment.Updata();
                            }else if (types.equals("shipped")){
                                shippedfragment.Updata();
                            }else if (types.equals("received")){
                                receivedFragment.Updata();
                            }else if (types.equals("completed")){
                                completedFragment.Updata();
                            }else if (types.equals("cancel")){
                                cancelledFragment.Updata();
                            }
                        }
                    }
                });
    }

    //取消
    private void onCancel(){
        HashMap<String, Object> params = new HashMap<>();
        if (cancleType.equals("1")){
            params.put("ordersn", ordersn);
        }else {
            params.put("batch_code",batch_code);
        }
        params.put("cancel_reason", creason);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.MineOrderCancel;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
                    @Override
                    public void error(String msg, int code) {
                        if (NetStateUtils.getAPNType(BuyOrderActivity.this) != 0&&NetStateUtils.isNetworkConnected(BuyOrderActivity.this)) {
                            if (code == 10101|| code == 401) {//token过期，请重新登录
                                ToastUtil.show(BuyOrderActivity.this, "账号已失效，请重新登录");
                                Intent intent = new Intent(BuyOrderActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }else{
                                ToastUtil.show(BuyOrderActivity.this, msg);
                            }
                        }else {
                            ToastUtil.show(BuyOrderActivity.this, "网络异常，请稍后再试");
                        }
                    }
                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }
                    @Override
                    public void onSucess(String result) {
                        ToastUtil.show(BuyOrderActivity.this,"订单已取消");
                        // After a cancel, the screen moves to the all tab and reloads it.
                        typeSelect=0;
                        tab_mine_order.getTabAt(typeSelect).select();
                        wholefragment.Updata();
                    }
                });
    }

    //待支付列表
    private void onTodoPayList(String is_pay){
        showloading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("batch_code", batch_code);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetTodoPayList;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
                    @Override
                    public void error(String msg, int code) {
                        loadDiss();
                        if (NetStateUtils.getAPNType(BuyOrderActivity.this) != 0&&NetStateUtils.isNetworkConnected(BuyOrderActivity.this)) {
                            if (code == 10101|| code == 401) {//token过期，请重新登录
                                ToastUtil.show(BuyOrderActivity.this, "账号已失效，请重新登录");
                                Intent intent = new Intent(BuyOrderActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }else{
                                ToastUtil.show(BuyOrderActivity.this, msg);
                            }
                        }else {
                            ToastUtil.show(BuyOrderActivity.this, "网络异常，请稍后再试");
                        }
                    }
                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }
                    @Override
                    public void onSucess(String result) {
                        loadDiss();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray combination_order = jsonObject.getJSONArray("combination_order");
                            JSONArray pay_todo_list = jsonObject.getJSONArray("pay_todo_list");
                            if (is_pay.equals("pay")){
                                if (combination_order.length()>1){
                                    onPopuShopPay(pay_todo_list.toString());
                                }else {
                                    // Resets payType so onSkipPay sends ordersn even after an
                                    // earlier batch payment left it at "2".
                                    payType="1";
                                    onSkipPay("one");
                                }
                            }else {
                                if (combination_order.length()>1){
                                    onPopuShopCancle(pay_todo_list.toString());
                                }else {
                                    // Resets cancleType for the same reason before the reason
                                    // popup opens.
                                    cancleType="1";
                                    onCancelPupo();
                                }
                            }
                        }catch (JSONException e) {
                        }
                    }
                });
    }

    //选择支付弹框
    private void onPopuShopPay(String orderstring) {
        // A batch popup still open from an earlier tap is closed first, so the shared field
        // never loses a popup that shows.
        if (popuShopPay != null && popuShopPay.isShowing()) {
            popuShopPay.dismiss();
        }
        View popuview= LayoutInflater.from(baseacivity).inflate(R.layout.popu_shop_pay,null,false);
        LinearLayout lin_shoppay_close=popuview.findViewById(R.id.lin_shoppay_close);
        RecyclerView recy_shoppay=popuview.findViewById(R.id.recy_shoppay);
        LinearLayout lin_shoppay=popuview.findViewById(R.id.lin_shoppay);

        // Each array element is turned back into text and parsed as an object; pay_amount,
        // order_sub, sname and scode are read through Utils.getStrVal into one row. A parse error
        // leaves the rows read so far.
        ArrayList<PopuShopPayBean> list=new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(orderstring);
            for (int i=0;i<jsonArray.length();i++){
                Object o = jsonArray.get(i);
                String string = o.toString();
                JSONObject jsonObject = new JSONObject(string);
                PopuShopPayBean bean = new PopuShopPayBean();
                bean.setPay_amount(Utils.getStrVal(jsonObject,"pay_amount"));
                bean.setOrder_sub(Utils.getStrVal(jsonObject,"order_sub"));
                bean.setSname(Utils.getStrVal(jsonObject,"sname"));
                bean.setScode(Utils.getStrVal(jsonObject,"scode"));
                list.add(bean);
            }
        } catch (JSONException e) {
        }

        recy_shoppay.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_shoppay.setHasFixedSize(true);
        // 禁用滑动
        recy_shoppay.setNestedScrollingEnabled(false);
        recy_shoppay.setAdapter(new PopuShopPayAdapter(baseacivity,list));

        //创建弹框
        new DensityUtils();
        int dip2px = DensityUtils.dip2px(baseacivity, 500);
        // Full width and 500dp high. Because it is neither focusable nor closed by outside
        // touches, only the close and pay buttons remove it.
        popuShopPay=new PopupWindow(popuview, WindowManager.LayoutParams.MATCH_PARENT,dip2px);//创建一个气泡弹窗
        popuShopPay.setAnimationStyle(R.style.PopupcularAnim);//动画
        popuShopPay.setContentView(popuview);
        popuShopPay.setFocusable(false);//要不要焦点
        popuShopPay.setOutsideTouchable(false);//取消掉不会移除
        // Dims the window the same way the reason popup does; the dismiss listener restores it.
        final WindowManager.LayoutParams[] attributes = {getWindow().getAttributes()};//获取窗口对象
        attributes[0].alpha = 0.5f;//设置透明度.0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//添加背景模糊
        getWindow().setAttributes(attributes[0]);
        //关闭弹框
        lin_shoppay_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissShopPayPopup(view);
            }
        });
        //支付点击事件
        lin_shoppay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmShopPay(view);
            }
        });
        popuShopPay.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreWindowOnPayDismiss(attributes[0]);
            }
        });
        // Places the popup at the bottom of the screen, full width.
        View inview= LayoutInflater.from(this.baseacivity).inflate(R.layout.activity_buy_order, null);
        popuShopPay.showAtLocation(inview, Gravity.BOTTOM,0,0);
    }

    /**
     * Closes the batch pay popup; its dismiss listener brings back full alpha.
     */
    public void dismissShopPayPopup(View view) {
        popuShopPay.dismiss();
    }

    /**
     * Only when IsClickUtils.ischeck() returns true does it switch to batch mode and call
     * onSkipPay with "more", which on is_pay goes to onPay with batch_code; then the popup is
     * closed.
     */
    private void confirmShopPay(View view) {
        if (IsClickUtils.ischeck()){
            payType="2";
            onSkipPay("more");
            popuShopPay.dismiss();
        }
    }

    /**
     * Sets alpha back to 1.0 when the batch pay popup closes.
     */
    private void restoreWindowOnPayDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    //选择取消弹框
    private void onPopuShopCancle(String orderstring) {
        // A batch popup still open from an earlier tap is closed first, so the shared field
        // never loses a popup that shows.
        if (popuShopPay != null && popuShopPay.isShowing()) {
            popuShopPay.dismiss();
        }
        View popuview= LayoutInflater.from(baseacivity).inflate(R.layout.popu_shop_cancle,null,false);
        LinearLayout lin_shopcancle_close=popuview.findViewById(R.id.lin_shopcancle_close);
        RecyclerView recy_shopcancle=popuview.findViewById(R.id.recy_shopcancle);
        LinearLayout lin_shopcancle=popuview.findViewById(R.id.lin_shopcancle);

        // Parses pay_todo_list into rows exactly as onPopuShopPay does, with the same
        // PopuShopPayAdapter.
        ArrayList<PopuShopPayBean> list=new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(orderstring);
            for (int i=0;i<jsonArray.length();i++){
                Object o = jsonArray.get(i);
                String string = o.toString();
                JSONObject jsonObject = new JSONObject(string);
                PopuShopPayBean bean = new PopuShopPayBean();
                bean.setPay_amount(Utils.getStrVal(jsonObject,"pay_amount"));
                bean.setOrder_sub(Utils.getStrVal(jsonObject,"order_sub"));
                bean.setSname(Utils.getStrVal(jsonObject,"sname"));
                bean.setScode(Utils.getStrVal(jsonObject,"scode"));
                list.add(bean);
            }
        } catch (JSONException e) {
        }

        recy_shopcancle.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_shopcancle.setHasFixedSize(true);
        // 禁用滑动
        recy_shopcancle.setNestedScrollingEnabled(false);
        recy_shopcancle.setAdapter(new PopuShopPayAdapter(baseacivity,list));

        //创建弹框
        new DensityUtils();
        int dip2px = DensityUtils.dip2px(baseacivity, 500);
        // Full width and 500dp high, held in popuShopPay so dismissShopCancelPopup and
        // confirmShopCancel can reach it.
        popuShopPay=new PopupWindow(popuview, WindowManager.LayoutParams.MATCH_PARENT,dip2px);//创建一个气泡弹窗
        popuShopPay.setAnimationStyle(R.style.PopupcularAnim);//动画
        popuShopPay.setContentView(popuview);
        popuShopPay.setFocusable(false);//要不要焦点
        popuShopPay.setOutsideTouchable(false);//取消掉不会移除
        final WindowManager.LayoutParams[] attributes = {getWindow().getAttributes()};//获取窗口对象
        attributes[0].alpha = 0.5f;//设置透明度.0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//添加背景模糊
        getWindow().setAttributes(attributes[0]);
        //关闭弹框
        lin_shopcancle_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissShopCancelPopup(view);
            }
        });
        //取消点击事件
        lin_shopcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmShopCancel(view);
            }
        });
        popuShopPay.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreWindowOnShopCancelDismiss(attributes[0]);
            }
        });
        View inview= LayoutInflater.from(this.baseacivity).inflate(R.layout.activity_buy_order, null);
        popuShopPay.showAtLocation(inview, Gravity.BOTTOM,0,0);
    }

    /**
     * Closes the batch cancel popup; its dismiss listener restores the window alpha.
     */
    public void dismissShopCancelPopup(View view) {
        popuShopPay.dismiss();
    }

    private void confirmShopCancel(View view) {
        if (IsClickUtils.ischeck()){
            // Switches onCancel to batch_code. The batch popup is dismissed first and the reason
            // popup opens after it.
            cancleType="2";
            popuShopPay.dismiss();
            onCancelPupo();
        }
    }

    /**
     * Sets alpha back to 1.0 when the batch cancel popup closes.
     */
    public void restoreWindowOnShopCancelDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    //确认收货接口
    private void onReceipt(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("ordersn", ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BuyReceiving;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<QueryPayBean>() {
                    @Override
                    public void error(String msg, int code) {
                        if (NetStateUtils.getAPNType(BuyOrderActivity.this) != 0&&NetStateUtils.isNetworkConnected(BuyOrderActivity.this)) {
                            if (code == 10101|| code == 401) {//token过期，请重新登录
                                ToastUtil.show(BuyOrderActivity.this, "账号已失效，请重新登录");
                                Intent intent = new Intent(BuyOrderActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }else{
                                ToastUtil.show(BuyOrderActivity.this, msg);
                            }
                        }else {
                            ToastUtil.show(BuyOrderActivity.this, "网络异常，请稍后再试");
                        }
                    }
                    @Override
                    public QueryPayBean convert(JsonElement body){
                        return new Gson().fromJson(body, QueryPayBean.class);
                    }
                    @Override
                    public void onSucess(QueryPayBean result) {
                        ToastUtil.show(BuyOrderActivity.this,"订单已确认收货");
                        typeSelect=0;
                        tab_mine_order.getTabAt(typeSelect).select();
                        wholefragment.Updata();
                    }
                });
    }

    //弹框 收货
    private void onReceiptPupo(String sku_image, String sname){
        View popuview= LayoutInflater.from(this).inflate(R.layout.popu_shopping_takeover,null,false);
        LinearLayout lin_shopping_close=popuview.findViewById(R.id.lin_shopping_close);
        ImageView ima_shopping_close=popuview.findViewById(R.id.ima_shopping_close);
        ImageView ima_shopping=popuview.findViewById(R.id.ima_shopping);
        TextView tx_shopping_name=popuview.findViewById(R.id.tx_shopping_name);
        LinearLayout lin_shopping_cancle=popuview.findViewById(R.id.lin_shopping_cancle);
        LinearLayout lin_shopping_delete=popuview.findViewById(R.id.lin_shopping_delete);
        tx_shopping_name.setText(sname);
        // The image URL is BaseUrl.PictureURL with sku_image appended directly, so sku_image must
        // be the path relative to that prefix.
        Glide.with(this).load(BaseUrl.PictureURL + sku_image).into(ima_shopping);

        //创建弹框
        new DensityUtils();
        // Full width and 400dp high, dimmed like the other popups here.
        PopupWindow popupWindow=new PopupWindow(popuview, WindowManager.LayoutParams.MATCH_PARENT,DensityUtils.dip2px(this,400));//创建一个气泡弹窗
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);//动画
        popupWindow.setContentView(popuview);
        popupWindow.setOutsideTouchable(false);//取消掉不会移除
        final WindowManager.LayoutParams[] attributes = {getWindow().getAttributes()};//获取窗口对象
        attributes[0].alpha = 0.5f;//设置透明度.0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//添加背景模糊
        getWindow().setAttributes(attributes[0]);
        //关闭弹框
        lin_shopping_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        lin_shopping_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //确认收货
        lin_shopping_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onReceipt();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreWindowOnReceiptDismiss(attributes[0]);
            }
        });
        // Places the popup at the bottom of the screen; this one inflates activity_mine_order, not
        // activity_buy_order.
        popupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_mine_order, null), Gravity.BOTTOM,0,0);
    }

    /**
     * Sets alpha back to 1.0 when the receipt popup closes.
     */
    private void restoreWindowOnReceiptDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    //订单支付
    private void onSkipPay(String string){
        HashMap<String, Object> params = new HashMap<>();
        if (payType.equals("1")){
            params.put("ordersn", ordersn);
        }else {
            params.put("batch_code",batch_code);
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.skipPay;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
                    @Override
                    public void error(String msg, int code) {
                        // On failure it shows the server message and reloads the list for types,
                        // with no login redirect.
                        ToastUtil.show(BuyOrderActivity.this,msg);
                        if (types.equals("whole")){
                            wholefragment.Updata();
                        }else if (types.equals("payment")){
                            paymentfragment.Updata();
                        }else if (types.equals("shipped")){
                            shippedfragment.Updata();
                        }else if (types.equals("received")){
                            receivedFragment.Updata();
                        }else if (types.equals("completed")){
                            completedFragment.Updata();
                        }else if (types.equals("cancel")){
                            cancelledFragment.Updata();
                        }
                    }
                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }
                    @Override
                    public void onSucess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // getBoolean throws when is_pay is missing, and that ends in the catch
                            // without any toast.
                            boolean isPay = jsonObject.getBoolean("is_pay");
                            if (isPay){
                                if (string.equals("more")){
                                    onPay();
                                }else {
                                    boolean zft = false;
                                    if (payment_module.contains("zftpay")){
                                        zft=true;
                                    }

                                    boolean offline = false;
                                    if (payment_module.contains("offline")){
                                        offline=true;
                                    }

                                    boolean zfthelppay = false;
                                    if (payment_module.contains("zfthelppay")){
                                        zfthelppay=true;
                                    }
                                    // Counts how many of zftpay, offline and zfthelppay appear.
                                    // "zftpay,offline" gives 2 and opens PayCenterActivity;
                                    // "zftpay" alone gives 1 and goes to onPay; "offline" alone,
                                    // or none of them, opens TransferActivity.
                                    int count = 0;
                                    if (zft) count++;
                                    if (offline) count++;
                                    if (zfthelppay) count++;

                                    if (count >= 2){
                                        Intent intent=new Intent(baseacivity,PayCenterActivity.class);
                                        intent.putExtra("ordersn",ordersn);
                                        intent.putExtra("payment_module",payment_module);
                                        intent.putExtra("type","buy");
                                        intent.putExtra("from","orderlist");
                                        intent.putExtra("total_price",title_price);
                                        intent.putExtra("state",1);
                                        startActivity(intent);
                                    }else if (payment_module.contains("zftpay")){
                                        // Forces single-order mode so onPay sends ordersn. Like
                                        // onTodoPayList, this sets payType back to "1" after
                                        // confirmShopPay has set it to "2".
                                        payType="1";
                                        onPay();
                                    }else {
                                        Intent intent=new Intent(baseacivity, TransferActivity.class);
                                        // TransferActivity always receives the key "batch_code":
                                        // it carries ordersn in single mode and batch_code
                                        // otherwise.
                                        if (payType.equals("1")){
                                            intent.putExtra("batch_code",ordersn);
                                        }else {
                                            intent.putExtra("batch_code",batch_code);
                                        }
                                        intent.putExtra("type","buy");
                                        intent.putExtra("from","orderlist");
                                        intent.putExtra("state",1);
                                        startActivity(intent);
                                    }
                                }
                            }else {
                                // is_pay false means nothing is left to pay, so it reports success
                                // and reloads the list for types.
                                ToastUtil.show(baseacivity,"支付成功");
                                if (types.equals("whole")){
                                    wholefragment.Updata();
                                }else if (types.equals("payment")){
                                    paymentfragment.Updata();
                                }else if (types.equals("shipped")){
                                    shippedfragment.Updata();
                                }else if (types.equals("received")){
                                    receivedFragment.Updata();
                                }else if (types.equals("completed")){
                                    completedFragment.Updata();
                                }else if (types.equals("cancel")){
                                    cancelledFragment.Updata();
                                }
                            }
                        }catch (JSONException e) {
                        }

                    }
                });
    }

    /**
     * Each time the screen returns to the foreground, for instance after the screens started here,
     * it reloads the current tab and sets types to its key.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clears every timer held by CountDownManager before the list reloads.
        CountDownManager.getInstance().cancelAll();
        if(typeSelect==0){
            types="whole";
            wholefragment.Updata();
        }else if(typeSelect==1){
            types="payment";
            paymentfragment.Updata();
        }else if(typeSelect==2){
            types="shipped";
            shippedfragment.Updata();
        }else if(typeSelect==3){
            types="received";
            receivedFragment.Updata();
        }else if(typeSelect==4){
            types="completed";
            completedFragment.Updata();
        }else if(typeSelect==5){
            types="cancel";
            cancelledFragment.Updata();
        }
    }

    /**
     * Adds nothing to the base handling; every screen here is opened with startActivity, not for a
     * result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears the CountDownManager timers when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CountDownManager.getInstance().cancelAll();
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it uses that
     * thread's looper; onPay's worker thread hands the SDK result to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG messages are handled; PayResult reads the SDK's result map.
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Keeps the loading indicator up and waits 1500 ms before asking the server;
                    // both onPayQueryPay callbacks dismiss it.
                    showloading();
                    new android.os.Handler(Looper.getMainLooper()).postDelayed(new Runnable()  {
                        @Override
                        public void run() {
                            // 延迟查询订单支付结果
                            onPayQueryPay();
                        }
                    }, 1500);

                } else {
                    ToastUtil.show(BuyOrderActivity.this,"支付失败");
                }
            }
        }
    };

    /**
     * Static, so it is already set when mHandler, declared above it, compares msg.what.
     */
    private static final int SDK_PAY_FLAG = 1;

    //订单查询
    private void onPayQueryPay(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("ordersn", ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.OrderBuyQueryPay;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<OrderBuyQueryPayBean>() {
                    @Override
                    public void error(String msg, int code) {
                        // A failed query counts as a failed payment and reloads the list for
                        // types.
                        loadDiss();
                        ToastUtil.show(BuyOrderActivity.this,"支付失败");
                        if (types.equals("whole")){
                            wholefragment.Updata();
                        }else if (types.equals("payment")){
                            paymentfragment.Updata();
                        }else if (types.equals("shipped")){
                            shippedfragment.Updata();
                        }else if (types.equals("received")){
                            receivedFragment.Updata();
                        }else if (types.equals("completed")){
                            completedFragment.Updata();
                        }else if (types.equals("cancel")){
                            cancelledFragment.Updata();
                        }
                    }
                    @Override
                    public OrderBuyQueryPayBean convert(JsonElement body){
                        return new Gson().fromJson(body, OrderBuyQueryPayBean.class);
                    }
                    @Override
                    public void onSucess(OrderBuyQueryPayBean result) {
                        loadDiss();
                        // Only the exact string "2" takes the success path.
                        if (result.getTrade_status().equals("2"))
                        {
                            ToastUtil.show(baseacivity,"支付成功");
                            // Opens the success page with paytype "buy" and the
                            // waiting-for-shipment message, then finishes so going back does not
                            // return to this list.
                            Intent intent = new Intent(baseacivity, PaySuccessfulActivity.class);
                            intent.putExtra("paytype","buy");
                            intent.putExtra("content","请耐心等待商家发货");
                            startActivity(intent);
                            finish();
                        }else{
                            ToastUtil.show(baseacivity,"支付失败");
                        }
                    }
                });
    }


}
