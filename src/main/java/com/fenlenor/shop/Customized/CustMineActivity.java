/*
 * Shows the user's customized orders as five tab pages and carries out the order actions those
 * pages call back into: paying, cancelling, confirming acceptance, after-sale, repair, invoice,
 * buying again and the supplementary-order screens. A ViewPager holds the five fragments. The
 * selected index is kept in typeSelect, with a matching key in types, and most flows end by
 * calling Updata on the fragment that key names. Action methods first store ordersn, types, state
 * or workflow_configs in fields, and the follow-up steps (onCancel, onCheck, onPay, onPayQueryPay)
 * read them back, so an action method must run before its follow-up. Payment runs the Alipay SDK
 * on a worker thread, reports back through mHandler, and then asks the server for the final
 * payment status.
 */
package com.fenlenor.shop.Customized;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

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

import app.net.HttpRequest;
import com.google.gson.Gson;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.fenlenor.shop.Aftersale.AfterSaleDetailsActivity;
import com.fenlenor.shop.Aftersale.AfterSaleTypesActivity;
import com.fenlenor.shop.Aftersale.repair.RequestRepairActivity;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Business.AddInstallActivity;
import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Customized.Bean.BuyCustOrderListBean;
import com.fenlenor.shop.Customized.Fragment.CancelledCustFragment;
import com.fenlenor.shop.Customized.Fragment.CompletedCustFragment;
import com.fenlenor.shop.Customized.Fragment.CustomizedFragment;
import com.fenlenor.shop.Customized.Fragment.QuotationFragment;
import com.fenlenor.shop.Customized.Fragment.WholeCustFragment;
import com.fenlenor.shop.Home.Adapter.OrderButtonAdapter;
import com.fenlenor.shop.Home.Bean.AddCart;
import com.fenlenor.shop.Home.Bean.AddCartBean;
import com.fenlenor.shop.Home.Bean.OrderBuyQueryPayBean;
import com.fenlenor.shop.Home.Bean.PayBuyBean;
import com.fenlenor.shop.Home.EvaluatedActivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.CancleResonAdapter;
import com.fenlenor.shop.Mine.Bean.HasCaleBean;
import com.fenlenor.shop.Mine.Bean.QueryPayBean;
import com.fenlenor.shop.Mine.InvoiceApplyActivity;
import com.fenlenor.shop.Mine.PaySuccessfulActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.AutoHeightViewPager;
import com.fenlenor.shop.Utils.BubblePopupWindow;
import com.fenlenor.shop.Utils.CountDownManager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PayResult;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustMineActivity extends Baseacivity {
    /**
     * Pager holding the five order fragments in tab order; onPageSelected calls requestLayout on
     * it whenever the page changes.
     */
    AutoHeightViewPager aut_cust_order;
    RelativeLayout rela_cust_back;

    TabLayout tab_cust_order;

    private int assIds;
    /**
     * Index of the selected tab, 0 to 4, taken from the "select" extra (default 0); onResume and
     * updateNeed use it to pick which fragment to refresh.
     */
    private int typeSelect = 0;
    /**
     * types holds the key of the active page ("whole", "quo", "cust", "completed" or "cancelled")
     * and drives the refresh after payment; ordersn is the order the current action works on;
     * egoutype is the shop type from preferences and is passed to every Updata call; backtype
     * decides back navigation; state is set only by PayOrder and is forwarded by AfterSale.
     */
    private String types, ordersn, egoutype, backtype, state;
    /**
     * Filled in parallel in initDatas, so title i always belongs to fragment i.
     */
    private ArrayList<String> tabtitlelist = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private WholeCustFragment wholeCustFragment;
    private QuotationFragment quotationFragment;
    private CustomizedFragment customizedFragment;
    private CompletedCustFragment completedCustFragment;
    private CancelledCustFragment cancelledCustFragment;
    /**
     * resonlist holds the cancel reasons from the server; resonselect holds one selection flag per
     * reason and is rebuilt each time the cancel popup opens.
     */
    private List<String> resonlist = new ArrayList<>();
    private List<Boolean> resonselect = new ArrayList<>();
    /**
     * Text of the last reason row clicked in the cancel popup, sent as cancel_reason by onCancel.
     */
    private String creason = "";
    /**
     * Workflow JSON array handed in by PayOrder and parsed by onPayQueryPay to decide whether a
     * payment is complete.
     */
    private JsonElement workflow_configs;
    /**
     * Choice in the acceptance popup: 0 none yet, 1 the first option, 2 the second; onCheck turns
     * it into the feedback text.
     */
    private int checktype = 0;
    /**
     * Request code for child screens that can change an order; a RESULT_OK reply under this code
     * moves the list back to the first tab.
     */
    private int CUST_CHANGE = 100050;
    /**
     * Message.what value that marks an Alipay result posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    public int setLayout() {
        return R.layout.activity_cust;
    }

    @Override
    public void initDatas() {
        // Binds the views, builds the five title/fragment pairs in tab order, attaches them to the
        // pager and tabs, then starts loading the cancel reasons.
        rela_cust_back = findViewById(R.id.rela_cust_back);

        tab_cust_order = findViewById(R.id.tab_cust_order);
        aut_cust_order = findViewById(R.id.aut_cust_order);
        // egoutype is taken only when the stored SHOPTYPE is non-empty; otherwise it stays null
        // and null is what the fragments receive.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
        }
        Intent intent = getIntent();
        // The extra must be 0 to 4 because it later indexes getTabAt before select().
        typeSelect = intent.getIntExtra("select", 0);
        // Any non-empty value makes the back button open MainActivity on its mine page instead of
        // just finishing.
        backtype = intent.getStringExtra("backtype");
        tabtitlelist.add("全部");
        wholeCustFragment = new WholeCustFragment();
        fragments.add(wholeCustFragment);

        tabtitlelist.add("待确认");
        quotationFragment = new QuotationFragment();
        fragments.add(quotationFragment);

        tabtitlelist.add("订制中");
        customizedFragment = new CustomizedFragment();
        fragments.add(customizedFragment);

        tabtitlelist.add("已完成");
        completedCustFragment = new CompletedCustFragment();
        fragments.add(completedCustFragment);

        tabtitlelist.add("已取消");
        cancelledCustFragment = new CancelledCustFragment();
        fragments.add(cancelledCustFragment);

        // The adapter hands out the prebuilt fragment instances, so the fields such as
        // wholeCustFragment refer to the same objects the pager shows.
        aut_cust_order.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        aut_cust_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Swaps the text style of a tab on select and unselect; a tab without a custom view first
        // gets tab_layout_text, whose android.R.id.text1 view takes the style.
        tab_cust_order.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) tab.setCustomView(R.layout.tab_layout_text);
                final TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(CustMineActivity.this, R.style.TabLayoutTextSelected);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) tab.setCustomView(R.layout.tab_layout_text);
                final TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(CustMineActivity.this, R.style.TabLayoutTextUnSelected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter, which supplies no page titles, so
        // the titles have to be set afterwards by the loop below; setting them earlier would be
        // lost.
        tab_cust_order.setupWithViewPager(aut_cust_order);
        // 缓存全部页面
        aut_cust_order.setOffscreenPageLimit(tabtitlelist.size());
        for (int i = 0; i < tabtitlelist.size(); i++) {
            tab_cust_order.getTabAt(i).setText(tabtitlelist.get(i));
        }
        // Moves the tabs and pager to the requested starting page; for index 0 that tab is already
        // the current one.
        tab_cust_order.getTabAt(typeSelect).select();
        aut_cust_order.setCanSwipe(true);
        // Reasons are loaded once here so the cancel popup can show them; until the reply arrives
        // the popup list is empty.
        onCancelReasonList();
    }

    @Override
    public void processLogic() {
        onClick();
    }

    private void onClick() {
        //返回
        rela_cust_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backtype != null && !backtype.isEmpty()) {
                    Intent intent = new Intent(baseacivity, MainActivity.class);
                    intent.putExtra("selcetChange", "mine");
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        // On each page change this records a statistic with the tab title, stores the new index
        // and key, and reloads that page; for example, swiping to index 3 sets typeSelect 3, types
        // "completed" and calls completedCustFragment.Updata(egoutype).
        aut_cust_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                typeSelect = position;
                aut_cust_order.requestLayout();
                if (position == 0) {
                    StatisticsBase.insertData("全部");
                    types = "whole";
                    wholeCustFragment.Updata(egoutype);
                } else if (position == 1) {
                    StatisticsBase.insertData("待确认");
                    types = "quo";
                    quotationFragment.Updata(egoutype);
                } else if (position == 2) {
                    StatisticsBase.insertData("订制中");
                    types = "cust";
                    customizedFragment.Updata(egoutype);
                } else if (position == 3) {
                    StatisticsBase.insertData("已完成");
                    types = "completed";
                    completedCustFragment.Updata(egoutype);
                } else if (position == 4) {
                    StatisticsBase.insertData("已取消");
                    types = "cancelled";
                    cancelledCustFragment.Updata(egoutype);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Stores the order and opens the install screen for a result; a RESULT_OK reply is handled in
     * onActivityResult.
     */
    public void AddInstall(String shopstype, String shopordersn) {
        types = shopstype;
        ordersn = shopordersn;
        Intent intent = new Intent(CustMineActivity.this, AddInstallActivity.class);
        intent.putExtra("ordersn", ordersn);
        startActivityForResult(intent, CUST_CHANGE);
    }

    //补发货单
    public void AddInfo(String shopstype, String shopordersn) {
        types = shopstype;
        ordersn = shopordersn;
        // Same pattern as AddInstall, opening CustSendShopActivity for the stored order.
        Intent intent = new Intent(CustMineActivity.this, CustSendShopActivity.class);
        intent.putExtra("ordersn", ordersn);
        startActivityForResult(intent, CUST_CHANGE);
    }

    /**
     * Opens AdditionalActivity with state "1"; Additional below opens the same screen with state
     * "5", which is the only difference between them.
     */
    public void AddInventory(String shopstype, String shopordersn) {
        types = shopstype;
        ordersn = shopordersn;
        Intent intent = new Intent(CustMineActivity.this, AdditionalActivity.class);
        intent.putExtra("ordersn", ordersn);
        intent.putExtra("state", "1");
        startActivityForResult(intent, CUST_CHANGE);
    }

    public void Additional(String shopstype, String shopordersn) {
        types = shopstype;
        ordersn = shopordersn;
        Intent intent = new Intent(CustMineActivity.this, AdditionalActivity.class);
        intent.putExtra("ordersn", ordersn);
        intent.putExtra("state", "5");
        startActivityForResult(intent, CUST_CHANGE);
    }

    //售后详情
    public void AfterDetails(String shopstype, int id, String ordertype) {
        StatisticsBase.insertData("售后详情");
        types = shopstype;
        Intent intent = new Intent(baseacivity, AfterSaleDetailsActivity.class);
        intent.putExtra("id", String.valueOf(id));
        startActivity(intent);
    }

    //申请售后
    public void AfterSale(String shopstype, String shopsordersn, String sku_list, String sname, String pay_amount, String refund_amount_balance) {
        StatisticsBase.insertData("申请售后");
        types = shopstype;
        Intent intent = new Intent(baseacivity, AfterSaleTypesActivity.class);
        intent.putExtra("ordersn", shopsordersn);
        intent.putExtra("sname", sname);
        intent.putExtra("state", state);
        intent.putExtra("pay_amount", pay_amount);
        intent.putExtra("refund_amount_balance", refund_amount_balance);
        intent.putExtra("receipt_state", "2");
        intent.putExtra("order_type", "2");
        intent.putExtra("skulist", sku_list);
        startActivity(intent);
    }

    //再次购买
    public void BuyAgain(BuyCustOrderListBean.Data custorderdata) {
        HashMap<String, Object> senBeanMap = new HashMap<>();
        senBeanMap.put("sku_code", custorderdata.getSku_id());
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.hasSale;
        builder.params = senBeanMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        new HttpRequest(builder).send(new BaseHttpCallBack<List<HasCaleBean>>() {
            @Override
            public void error(String error, int errorCode) {
                // Errors are split only when the device has a connection: codes 10101 and 401 show
                // a re-login toast and open LoginActivity, any other code shows the server
                // message; without a connection a generic network toast is shown.
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        Intent intent = new Intent(baseacivity, LoginActivity.class);
                        intent.putExtra("change", "shopdetail");
                        startActivity(intent);
                    } else {
                        ToastUtil.show(baseacivity, error);
                    }
                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }

            @Override
            public List<HasCaleBean> convert(JsonElement body) {
                return new Gson().fromJson(body, new TypeToken<List<HasCaleBean>>(){}.getType());
            }

            @Override
            public void onSucess(List<HasCaleBean> data) {
                // Counts entries whose has_cale is false; with data [false, true] num is 1, which
                // differs from 2, so the item goes to the cart, while an empty list gives 0 == 0
                // and is reported as off the shelf.
                int num = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getHas_cale() == false) {
                        num++;
                    }
                }

                if (num == data.size()) {
                    ToastUtil.show(baseacivity, "商品已下架");
                } else {
                    HashMap<String, Object> beanMap = new HashMap<>();
                    List<AddCart> addCarts = new ArrayList<>();
                    // A single cart entry is built from the order, with quantity sent as text,
                    // empty project fields, type "2" and selected set to true.
                    AddCart addCart = new AddCart();
                    addCart.setSid(custorderdata.getScode());
                    addCart.setId(custorderdata.getMall_id());
                    addCart.setSku_id(custorderdata.getSku_id());
                    addCart.setNums(custorderdata.getBuy_num() + "");
                    addCart.setProject_id("");
                    addCart.setProject_name("");
                    addCart.setSelected(true);
                    addCart.setType("2");
                    addCart.setRemark(custorderdata.getRemark());
                    addCarts.add(addCart);
                    // The entry list is sent as one JSON string under "data", to BaseURL with
                    // method 1, unlike the other requests here, which use Base_New_URL with method
                    // 2.
                    beanMap.put("data", new Gson().toJson(addCarts));
                    HttpRequest.Builder builder = new HttpRequest.Builder();
                    builder.baseUrl = BaseUrl.BaseURL;
                    builder.apiUrl = BaseUrl.AddCart;
                    builder.params = beanMap;
                    builder.method = 1;
                    builder.headers = HeaderUtils.getInstance();

                    new HttpRequest(builder).send(new BaseHttpCallBack<AddCartBean>() {
                        @Override
                        public void error(String error, int errorCode) {
                            if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                                if (errorCode == 10101 || errorCode == 401) {
                                    ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                    Intent intent = new Intent(baseacivity, LoginActivity.class);
                                    intent.putExtra("change", "shopdetail");
                                    startActivity(intent);
                                } else {
                                    ToastUtil.show(baseacivity, error);
                                }
                            } else {
                                ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                            }
                        }

                        @Override
                        public AddCartBean convert(JsonElement body) {
                            return new Gson().fromJson(body, AddCartBean.class);
                        }

                        @Override
                        public void onSucess(AddCartBean data) {
                            // After a successful add the app opens MainActivity on its cart page
                            // and closes this screen.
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

    //取消订单
    public void CancleOrder(String shopstype, String shopordersn) {
        // Only records the order and shows the reason popup; the cancel request itself is sent by
        // onCancel once a reason is confirmed.
        StatisticsBase.insertData("取消订单");
        types = shopstype;
        ordersn = shopordersn;
        onCancelPupo();
    }

    //去付款
    public void PayOrder(String shopstype, String shopordersn, String httpstate, JsonElement payworksflow, String pirce, String paypaymentmodule) {
        // Chooses the payment route from how many of three module keywords appear in
        // paypaymentmodule, which must be non-null because contains is called on it.
        StatisticsBase.insertData("去付款");
        types = shopstype;
        ordersn = shopordersn;
        // Kept for AfterSale and for onPayQueryPay, which runs after the SDK reports success.
        state = httpstate;
        workflow_configs = payworksflow;
        int num = 0;
        if ( paypaymentmodule.contains("zftpay")) {
            num++;
        }
        if ( paypaymentmodule.contains("offline")) {
            num++;
        }
        if ( paypaymentmodule.contains("zfthelppay")) {
            num++;
        }
        // Example: "zftpay,offline" gives 2 and opens PayCenterActivity; "zftpay" alone gives 1
        // and goes to onPay; "offline" alone, or a string with none of the keywords, opens
        // TransferActivity.
        if (num >= 2) {
            Intent intent = new Intent(baseacivity, PayCenterActivity.class);
            intent.putExtra("ordersn", ordersn);
            intent.putExtra("payment_module", paypaymentmodule);
            intent.putExtra("type", "cust");
            intent.putExtra("from", "orderlist");
            intent.putExtra("total_price", pirce);
            intent.putExtra("state", 1);
            startActivity(intent);
        } else {
            if (paypaymentmodule.contains("zftpay")) {
                onPay();
            } else {
                Intent intent = new Intent(baseacivity, TransferActivity.class);
                intent.putExtra("batch_code", ordersn);
                intent.putExtra("type", "cust");
                intent.putExtra("from", "orderlist");
                startActivity(intent);
            }
        }
    }

    //申请维修
    public void Maintenacnce(String shopstype, String shopsordersn, String skuname) {
        // Opens the repair request with order_type "2"; OrderPuposhow also calls this, passing
        // egoutype as the type.
        StatisticsBase.insertData("申请维修");
        types = shopstype;
        Intent intent = new Intent(baseacivity, RequestRepairActivity.class);
        intent.putExtra("ordersn", shopsordersn);
        intent.putExtra("order_type", "2");
        intent.putExtra("skuName", skuname);
        startActivity(intent);
    }

    //去评价
    public void Evaluation(String datasatus) {
        // The parameter is put into the intent as the order number.
        StatisticsBase.insertData("去评价");
        Intent intent = new Intent(baseacivity, EvaluatedActivity.class);
        intent.putExtra("ordersn", datasatus);
        intent.putExtra("order_type", "2");
        intent.putExtra("eva_type", "1");
        startActivity(intent);
    }

    //查看发票
    public void Checkinvoice(String datastatus) {
        Intent intent = new Intent(baseacivity, InvoiceApplyActivity.class);
        intent.putExtra("ordersn", datastatus);
        intent.putExtra("order_type", "2");
        startActivity(intent);
    }

    //确认验收
    public void CheckOrder(String shopstype, String shopordersn, String purl, String pname) {
        // Stores the order and opens the acceptance popup showing the product picture and name.
        StatisticsBase.insertData("确认验收");
        types = shopstype;
        ordersn = shopordersn;
        onCheckPupo(purl, pname);
    }

    //更多
    public void OrderPuposhow(TextView view, String type, int assids,
                              List<BuyCustOrderListBean.Data> wholecustlist, int orderstatus, int wholeselectposition) {
        // The menu items depend on orderstatus; for example 101 yields invoice, after-sale details
        // and repair, while any code not listed here yields an empty menu.
        ArrayList<String> stringsoc = new ArrayList<>();
        if (orderstatus == 1) {
            stringsoc.add("售后详情");
            stringsoc.add("申请维修");
        } else if (orderstatus == 2) {
            stringsoc.add("售后详情");
        } else if (orderstatus == 3) {
            stringsoc.add("申请维修");
        } else if (orderstatus == 101) {
            stringsoc.add("查看发票");
            stringsoc.add("售后详情");
            stringsoc.add("申请维修");
        } else if (orderstatus == 102) {
            stringsoc.add("查看发票");
            stringsoc.add("售后详情");
        } else if (orderstatus == 103) {
            stringsoc.add("查看发票");
            stringsoc.add("申请维修");
        } else if (orderstatus == 104) {
            stringsoc.add("查看发票");
        }
        BubblePopupWindow popupWindow = new BubblePopupWindow(baseacivity);
        View popupView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_evaluat_view, null);
        RecyclerView recy_order_button = popupView.findViewById(R.id.recy_order_button);
        recy_order_button.setLayoutManager(new LinearLayoutManager(baseacivity));
        recy_order_button.setHasFixedSize(true);
        recy_order_button.setNestedScrollingEnabled(false);
        OrderButtonAdapter buyOrderListAdapter = new OrderButtonAdapter(baseacivity);
        buyOrderListAdapter.updataList(stringsoc);
        recy_order_button.setAdapter(buyOrderListAdapter);
        buyOrderListAdapter.setOnItemClickListener(new OrderButtonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, String data) {
                if (data.equals("售后详情")) {
                    StatisticsBase.insertData("售后详情");
                    types = type;
                    Intent intent = new Intent(baseacivity, AfterSaleDetailsActivity.class);
                    intent.putExtra("id", String.valueOf(assids));
                    startActivity(intent);
                } else if (data.equals("申请维修")) {
                    // A getRepair value of 1 blocks the repair request with a toast;
                    // wholeselectposition must be a valid index into wholecustlist.
                    if (wholecustlist.get(wholeselectposition).getRepair() == 1) {
                        ToastUtil.show(baseacivity, "已过维修期限，如有问题请联系客服。");
                    } else {
                        Maintenacnce(egoutype, wholecustlist.get(wholeselectposition).getOrdersn(),wholecustlist.get(wholeselectposition).getSku_name());
                    }
                } else if (data.equals("查看发票")) {
                    Checkinvoice(wholecustlist.get(wholeselectposition).getOrdersn());
                }
            }
        });

        // The popup is 60, 80 or 100 dp tall for one, two or three items, i.e. 40 dp plus 20 dp
        // per item; with no items this method sets no height.
        if (stringsoc.size() == 1) {
            DensityUtils densityUtils = new DensityUtils();
            popupWindow.setHeight(densityUtils.dip2px(baseacivity, 60));
        } else if (stringsoc.size() == 2) {
            DensityUtils densityUtils = new DensityUtils();
            popupWindow.setHeight(densityUtils.dip2px(baseacivity, 80));
        } else if (stringsoc.size() == 3) {
            DensityUtils densityUtils = new DensityUtils();
            popupWindow.setHeight(densityUtils.dip2px(baseacivity, 100));
        }

        DensityUtils densityUtils = new DensityUtils();
        popupWindow.setWidth(densityUtils.dip2px(baseacivity, 110));
        popupWindow.setBubbleView(popupView);
        // The bubble is shown against the tapped view with Gravity.TOP, at a fixed width of 110
        // dp.
        popupWindow.show(view, Gravity.TOP, 0);
    }

    //获取订单支付信息
    private void onPay() {
        // Asks the server for the Alipay parameters of the stored order; when is_pay is false
        // there is nothing to collect, so it reports success and reloads the page named by types.
        HashMap<String, Object> beanMap = new HashMap<>();
        beanMap.put("ordersn", ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetCustPayParams;
        builder.params = beanMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        new HttpRequest(builder).send(new BaseHttpCallBack<PayBuyBean>() {
            @Override
            public void error(String error, int errorCode) {
                if (NetStateUtils.getAPNType(CustMineActivity.this) != 0 && NetStateUtils.isNetworkConnected(CustMineActivity.this)) {
                    if ( errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(CustMineActivity.this, "账号已失效，请重新登录");
                        Intent intent = new Intent(CustMineActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(CustMineActivity.this, error);
                    }
                } else {
                    ToastUtil.show(CustMineActivity.this, "网络异常，请稍后再试");
                }
            }

            @Override
            public PayBuyBean convert(JsonElement body) {
                return new Gson().fromJson(body, PayBuyBean.class);
            }

            @Override
            public void onSucess(PayBuyBean data) {
                if (data.getIs_pay()) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 does not return until the payment flow ends, which is why it
                            // runs on its own thread; the result map is posted to mHandler so it
                            // is handled on the main thread.
                            PayTask alipay = new PayTask(CustMineActivity.this);
                            Map<String, String> result = alipay.payV2(data.getParams(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtil.show(CustMineActivity.this, "支付成功");
                    // types was set by PayOrder before this request, so it names the page the user
                    // paid from.
                    if (types.equals("whole")) {
                        wholeCustFragment.Updata(egoutype);
                    } else if (types.equals("quo")) {
                        quotationFragment.Updata(egoutype);
                    } else if (types.equals("cust")) {
                        customizedFragment.Updata(egoutype);
                    } else if (types.equals("completed")) {
                        completedCustFragment.Updata(egoutype);
                    } else if (types.equals("cancelled")) {
                        cancelledCustFragment.Updata(egoutype);
                    }
                }
            }
        });
    }

    /**
     * Created without a Looper, so it is bound to the thread that builds the activity, which is
     * the main thread; it handles only SDK_PAY_FLAG messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                      // On a 9000 status the loading indicator is shown and the status query runs
                      // 1500 ms later; the indicator stays up until loadDiss runs in either
                      // onPayQueryPay callback.
                      showloading();
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //查询支付状态

                                onPayQueryPay();

                            }
                        }, 1500);


                    } else {
                        // Any other status string is reported as a failed payment and no status
                        // query is made.
                        ToastUtil.show(CustMineActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //查询订制支付状态
    private void onPayQueryPay() {
        // Asks the server for the payment records of the stored order and decides success by
        // comparing them with the workflow entries that PayOrder stored.
        HashMap<String, Object> beanMap = new HashMap<>();
        beanMap.put("ordersn", ordersn);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.OrderCustQueryPay;
        builder.params = beanMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        new HttpRequest(builder).send(new BaseHttpCallBack<List<OrderBuyQueryPayBean>>() {
            @Override
            public void error(String error, int errorCode) {
                // On error the failure toast is shown and the page named by types is reloaded so
                // its order state is redrawn.
                loadDiss();
                ToastUtil.show(CustMineActivity.this, "支付失败");
                if (types.equals("whole")) {
                    wholeCustFragment.Updata(egoutype);
                } else if (types.equals("quo")) {
                    quotationFragment.Updata(egoutype);
                } else if (types.equals("cust")) {
                    customizedFragment.Updata(egoutype);
                } else if (types.equals("completed")) {
                    completedCustFragment.Updata(egoutype);
                } else if (types.equals("cancelled")) {
                    cancelledCustFragment.Updata(egoutype);
                }
            }

            @Override
            public List<OrderBuyQueryPayBean> convert(JsonElement body) {
                return new Gson().fromJson(body, new TypeToken<List<OrderBuyQueryPayBean>>(){}.getType());
            }

            @Override
            public void onSucess(List<OrderBuyQueryPayBean> data) {
                loadDiss();
                try {
                    // workflow_configs is turned into text and parsed again with org.json so each
                    // entry's state and id can be read as ints.
                    JSONArray jsonarr = new JSONArray(workflow_configs.toString());
                    int workflow_config = 0;
                    // Counts entries with id 5 and stops after the first id-5 entry whose state is
                    // not 2; for example, entries (id 5, state 2), (id 5, state 2), (id 3) give 2,
                    // while a first id-5 entry with state 1 gives 1 and ends the loop.
                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject structure = new JSONObject(jsonarr.get(i).toString());
                        int stateworkflow = structure.getInt("state");
                        int sId = structure.getInt("id");
                        if (sId == 5) {
                            if (stateworkflow != 2) {
                                workflow_config++;
                                break;
                            } else {
                                workflow_config++;
                            }
                        }
                    }

                    // Success needs a non-empty record list as long as that count, with the last
                    // record's trade_status equal to "2"; success opens PaySuccessfulActivity and
                    // closes this screen.
                    if (workflow_config == data.size() && !data.isEmpty()) {
                        if (data.get(data.size() - 1).getTrade_status().equals("2")) {
                            ToastUtil.show(CustMineActivity.this, "支付成功");
                            Intent intent = new Intent(CustMineActivity.this, PaySuccessfulActivity.class);
                            intent.putExtra("paytype", "cust");
                            intent.putExtra("content", "");
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.show(baseacivity, "支付失败");
                        }
                    } else {
                        ToastUtil.show(CustMineActivity.this, "支付失败");
                    }

                } catch (JSONException e) {

                }
            }
        });
    }

    //获取订单取消原因列表
    private void onCancelReasonList() {
        // The server's reasons are appended to resonlist; this is called once from initDatas.
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.CancelCustReasonList;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        new HttpRequest(builder).send(new BaseHttpCallBack<List<String>>() {
            @Override
            public void error(String error, int errorCode) {
                if (NetStateUtils.getAPNType(CustMineActivity.this) != 0 && NetStateUtils.isNetworkConnected(CustMineActivity.this)) {
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(CustMineActivity.this, "账号已失效，请重新登录");
                        Intent intent = new Intent(CustMineActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(CustMineActivity.this, error);
                    }
                } else {
                    ToastUtil.show(CustMineActivity.this, "网络异常，请稍后再试");
                }
            }

            @Override
            public List<String> convert(JsonElement body) {
                return new Gson().fromJson(body, new TypeToken<List<String>>(){}.getType());
            }

            @Override
            public void onSucess(List<String> data) {
                resonlist.addAll(data);
            }
        });
    }

    //取消订单
    private void onCancelPupo() {
        // Builds a full-width popup 450 dp tall at the bottom of the screen and dims the window to
        // alpha 0.5 until the popup is dismissed.
        View rootView = LayoutInflater.from(this).inflate(R.layout.popu_shopping_cancle, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = densityUtils.dip2px(this, 450);
        final PopupWindow window = new PopupWindow(rootView, width, height);
        window.setAnimationStyle(R.style.PopupcularAnim);
        window.setContentView(rootView);
        window.setOutsideTouchable(false);
        //设置背景色
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        LinearLayout lin_shopping_close = rootView.findViewById(R.id.lin_shopping_close);
        ImageView ima_check_close = rootView.findViewById(R.id.ima_shopping_close);
        RecyclerView recycler = rootView.findViewById(R.id.recy_cancle_reson);
        LinearLayout lin_shopcart_cancle = rootView.findViewById(R.id.lin_shopcart_cancle);
        LinearLayout lin_shopcart_delete = rootView.findViewById(R.id.lin_shopcart_delete);
        // Adds one false flag per reason; every close, cancel and confirm path below clears the
        // list, so the next popup starts again with all flags false.
        for (int i = 0; i < resonlist.size(); i++) {
            resonselect.add(false);
        }
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        final CancleResonAdapter adapter = new CancleResonAdapter(this);
        adapter.updataList(resonlist, resonselect);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new CancleResonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Single choice with toggle: with flags [F, T, F], clicking row 1 gives [F, F, F]
                // and clicking row 2 gives [F, F, T]; creason takes the clicked row's text on
                // every click.
                for (int i = 0; i < resonselect.size(); i++) {
                    if (i == position) {
                        if (resonselect.get(i)) {
                            resonselect.set(i, false);
                        } else {
                            resonselect.set(i, true);
                        }
                    } else {
                        resonselect.set(i, false);
                    }
                }
                creason = resonlist.get(position);
                adapter.updataList(resonlist, resonselect);
            }
        });
        lin_shopping_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resonselect.clear();
                window.dismiss();
            }
        });
        lin_shopcart_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resonselect.clear();
                window.dismiss();
            }
        });
        lin_shopcart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm goes ahead only when some flag is true; the popup closes and the flags
                // are cleared before onCancel sends the request.
                int num = 0;
                for (int i = 0; i < resonselect.size(); i++) {
                    if (resonselect.get(i)) {
                        num++;
                    }
                }
                if (num == 0) {
                    ToastUtil.show(CustMineActivity.this, "请选择取消原因");
                } else {
                    window.dismiss();
                    resonselect.clear();
                    onCancel();
                }
            }
        });
        // Restores full window opacity when the popup goes away, whichever button closed it.
        window.setOnDismissListener(() -> {
            params.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        });
        window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    //取消订单
    private void onCancel() {
        // Sends the stored order number and reason; on success it shows a toast, returns to the
        // first tab and reloads it.
        HashMap<String, Object> beanMap = new HashMap<>();
        beanMap.put("ordersn", ordersn);
        beanMap.put("cancel_reason", creason);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.MineCustOrderCancel;
        builder.params = beanMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        new HttpRequest(builder).send(new BaseHttpCallBack<QueryPayBean>() {
            @Override
            public void error(String error, int errorCode) {
                if (NetStateUtils.getAPNType(CustMineActivity.this) != 0 && NetStateUtils.isNetworkConnected(CustMineActivity.this)) {
                    if ( errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(CustMineActivity.this, "账号已失效，请重新登录");
                        Intent intent = new Intent(CustMineActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(CustMineActivity.this, error);
                    }
                } else {
                    ToastUtil.show(CustMineActivity.this, "网络异常，请稍后再试");
                }
            }

            @Override
            public QueryPayBean convert(JsonElement body) {
                return new Gson().fromJson(body, QueryPayBean.class);
            }

            @Override
            public void onSucess(QueryPayBean data) {
                ToastUtil.show(CustMineActivity.this, "订单已取消");
                typeSelect = 0;
                types = "whole";
                tab_cust_order.getTabAt(typeSelect).select();
                wholeCustFragment.Updata(egoutype);
            }
        });
    }

    //确认验收
    private void onCheckPupo(String purl, String pname) {
        // Builds the acceptance popup (full width, 420 dp tall, window dimmed) with the product
        // image loaded from PictureURL plus purl.
        View rootView = LayoutInflater.from(this).inflate(R.layout.popu_shopping_check, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = densityUtils.dip2px(this, 420);
        final PopupWindow window = new PopupWindow(rootView, width, height);
        window.setAnimationStyle(R.style.PopupcularAnim);
        window.setContentView(rootView);
        window.setOutsideTouchable(false);
        //设置背景色
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        LinearLayout lin_check_close = rootView.findViewById(R.id.lin_check_close);
        ImageView ima_check_close = rootView.findViewById(R.id.ima_check_close);
        ImageView ima_shopping = rootView.findViewById(R.id.ima_shopping);
        TextView tx_shopping_name = rootView.findViewById(R.id.tx_shopping_name);
        final LinearLayout lin_check_typeone = rootView.findViewById(R.id.lin_check_typeone);
        final LinearLayout lin_check_typetwo = rootView.findViewById(R.id.lin_check_typetwo);
        final ImageView ima_check_typeone = rootView.findViewById(R.id.ima_check_typeone);
        final ImageView ima_check_typetwo = rootView.findViewById(R.id.ima_check_typetwo);
        LinearLayout lin_check_install = rootView.findViewById(R.id.lin_check_install);
        final LinearLayout lin_check = rootView.findViewById(R.id.lin_check);
        tx_shopping_name.setText(pname);
        Glide
                .with(this)
                .load(BaseUrl.PictureURL + purl)
                .into(ima_shopping);
        // Reset on every open so a choice from an earlier popup does not carry over into this one.
        checktype = 0;
        //close
        lin_check_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        lin_check_typeone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first option takes the selection unless it already has it; each option swaps
                // both icons so only one is marked.
                if (checktype == 2 || checktype == 0) {
                    checktype = 1;
                    ima_check_typeone.setBackgroundResource(R.mipmap.check_accpt);
                    ima_check_typetwo.setBackgroundResource(R.mipmap.check_defult);
                }
            }
        });

        lin_check_typetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checktype == 1 || checktype == 0) {
                    checktype = 2;
                    ima_check_typeone.setBackgroundResource(R.mipmap.check_defult);
                    ima_check_typetwo.setBackgroundResource(R.mipmap.check_refuse);
                }
            }
        });
        // Leaves the popup and opens the order details for a result, so a RESULT_OK return resets
        // the list to the first tab.
        lin_check_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                Intent intent = new Intent(CustMineActivity.this, CustOrderDetailsActivity.class);
                intent.putExtra("ordersn", ordersn);
                startActivityForResult(intent, CUST_CHANGE);
            }
        });
        lin_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is refused until one of the two options has been chosen.
                if (checktype == 0) {
                    ToastUtil.show(CustMineActivity.this, "请选择配送时间及安装沟通是否满意");
                } else {
                    window.dismiss();
                    onCheck();
                }
            }
        });

        window.setOnDismissListener(() -> {
            params.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        });
        window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    //确认验收
    private void onCheck() {
        // Sends the acceptance for the stored order with feedback "满意" when checktype is 1 and
        // "有待提高" otherwise; on success it returns to the first tab and reloads it.
        HashMap<String, Object> beanMap = new HashMap<>();
        beanMap.put("ordersn", ordersn);
        // Only 1 or 2 can reach this point, because onCheckPupo refuses to confirm while checktype
        // is 0.
        if (checktype == 1) {
            beanMap.put("feedback", "满意");
        } else {
            beanMap.put("feedback", "有待提高");
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.Acceptance;
        builder.params = beanMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        new HttpRequest(builder).send(new BaseHttpCallBack<QueryPayBean>() {
            @Override
            public void error(String error, int errorCode) {
                if (NetStateUtils.getAPNType(CustMineActivity.this) != 0 && NetStateUtils.isNetworkConnected(CustMineActivity.this)) {
                    if (errorCode == 10101 || errorCode == 401) {
                        ToastUtil.show(CustMineActivity.this, "账号已失效，请重新登录");
                        Intent intent = new Intent(CustMineActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(CustMineActivity.this, error);
                    }
                } else {
                    ToastUtil.show(CustMineActivity.this, "网络异常，请稍后再试");
                }
            }

            @Override
            public QueryPayBean convert(JsonElement body) {
                return new Gson().fromJson(body, QueryPayBean.class);
            }

            @Override
            public void onSucess(QueryPayBean data) {
                ToastUtil.show(CustMineActivity.this, "订单已确认验收");
                typeSelect = 0;
                types = "whole";
                tab_cust_order.getTabAt(typeSelect).select();
                wholeCustFragment.Updata(egoutype);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every countdown kept by the shared CountDownManager when the screen is destroyed.
        CountDownManager.getInstance().cancelAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // All countdowns are cancelled before the current page is reloaded; this runs on first
        // display and again whenever a child screen started here returns.
        CountDownManager.getInstance().cancelAll();
        if (typeSelect == 0) {
            types = "whole";
            wholeCustFragment.Updata(egoutype);
        } else if (typeSelect == 1) {
            types = "quo";
            quotationFragment.Updata(egoutype);
        } else if (typeSelect == 2) {
            types = "cust";
            customizedFragment.Updata(egoutype);
        } else if (typeSelect == 3) {
            types = "completed";
            completedCustFragment.Updata(egoutype);
        } else if (typeSelect == 4) {
            types = "cancelled";
            cancelledCustFragment.Updata(egoutype);
        }
    }

    /**
     * Reloads the current page and resets types to match it, like onResume but without cancelling
     * countdowns.
     */
    public void updateNeed() {
        if (typeSelect == 0) {
            types = "whole";
            wholeCustFragment.Updata(egoutype);
        } else if (typeSelect == 1) {
            types = "quo";
            quotationFragment.Updata(egoutype);
        } else if (typeSelect == 2) {
            types = "cust";
            customizedFragment.Updata(egoutype);
        } else if (typeSelect == 3) {
            types = "completed";
            completedCustFragment.Updata(egoutype);
        } else if (typeSelect == 4) {
            types = "cancelled";
            cancelledCustFragment.Updata(egoutype);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onActivityResult runs before onResume, so setting typeSelect to 0 here makes onResume
        // reload the first page after a child screen reports RESULT_OK.
        if (requestCode == CUST_CHANGE && resultCode == RESULT_OK) {
            typeSelect = 0;
            types = "whole";
            tab_cust_order.getTabAt(0).select();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
