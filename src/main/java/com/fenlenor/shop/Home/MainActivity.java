/*
 * Builds the main screen by hiding every tab button, showing the set for the stored role, and
 * swapping one fragment per tab into main_frame. Each fragment is created on first use and hidden,
 * not removed, when another tab is picked. initDatas reads the role and registers the sign-in
 * launcher before processLogic wires the tab listener and handles the launch intent, and
 * onNewIntent repeats the tab choice and deep link for later intents. Tabs that need an account
 * show the sign-in prompt while no token is stored, and a return from sign-in rebuilds the role's
 * tabs.
 */
package com.fenlenor.shop.Home;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Aftersale.AfterSaleDetailsActivity;
import com.fenlenor.shop.Aftersale.AfterSaleTypesActivity;
import com.fenlenor.shop.Aftersale.repair.RequestRepairActivity;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Bid.BidDetailsActivity;
import com.fenlenor.shop.Home.Adapter.OrderButtonAdapter;
import com.fenlenor.shop.Home.Bean.TjShowEvent;
import com.fenlenor.shop.Home.fragment.BidFragment;
import com.fenlenor.shop.Home.fragment.BrandHomeFragment;
import com.fenlenor.shop.Home.fragment.CategoryFragment;
import com.fenlenor.shop.Home.fragment.HomePageFragment;
import com.fenlenor.shop.Home.fragment.IMFragment;
import com.fenlenor.shop.Home.fragment.MerchantFragment;
import com.fenlenor.shop.Home.fragment.MineFragment;
import com.fenlenor.shop.Home.fragment.MineSJFragment;
import com.fenlenor.shop.Home.fragment.OrderFragment;
import com.fenlenor.shop.Home.fragment.ProjectFragment;
import com.fenlenor.shop.Home.fragment.ShoppingFragment;
import com.fenlenor.shop.Im.ImMessageListActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.BuyOrderListBean;
import com.fenlenor.shop.Mine.BuyOrderDetailsActivity;
import com.fenlenor.shop.Mine.InvoiceApplyActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.BubblePopupWindow;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.IMRadioButton;
import com.fenlenor.shop.Utils.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a tab bar over the Home/fragment pages. The tabs depend on the user's role
 * (SHOPTYPE: 1 merchant, 2 buyer, 3 brand); the "selcetChange" extra picks the tab to show, and the
 * deep-link extras from the launch screen ("id", and "sku_id" for a product) open the page they name.
 * Adapters and fragments call the public methods below; each passes the call on to the fragment or
 * screen that does the work.
 */
public class MainActivity extends Baseacivity {
    FrameLayout rl;
    RadioButton amHomePage;
    RadioButton amBrand;
    IMRadioButton amIM;
    RadioButton amOrder;
    RadioButton amCategory;
    RadioButton amBid;
    RadioButton amPurchase;
    RadioButton amShopping;
    RadioButton amMine;
    RadioButton amShopMine;
    RadioGroup amGroup;
    /**
     * mainFrame hosts the tab fragments; linNoLogin takes its place when a tab needs sign-in and
     * no token is stored.
     */
    FrameLayout mainFrame;
    LinearLayout homeLogin;
    LinearLayout linNoLogin;
    View viewHome;

    /** Request code of the role switch (Mine tab), and of an order's details (order tab). */
    private final int USER_CHANGE = 10000002;
    /**
     * openOrder starts the details screen with this code, and onActivityResult then calls
     * orderFragment.ChangeType whatever the result code.
     */
    private final int BUY_CHANGE = 10000004;

    /**
     * Read from the SHOPTYPE preference; "" when absent, which every test below treats like the
     * buyer role, since only "1" and "3" are matched.
     */
    private String shoptype;
    /**
     * Each page fragment is created on first use and kept in its field; the forwarding methods
     * below call into one only when it is non-null, so a call made before that tab was ever opened
     * is dropped.
     */
    private HomePageFragment homePageFragment;
    private MerchantFragment merchantFragment;
    private BrandHomeFragment brandHomeFragment;
    private IMFragment imFragment;
    private OrderFragment orderFragment;
    private CategoryFragment categoryFragment;
    private BidFragment bidFragment;
    private ProjectFragment projectFragment;
    private ShoppingFragment shoppingFragment;
    private MineFragment mineFragment;
    private MineSJFragment mineSJFragment;
    /**
     * The fragment now shown; null until the first showFragment, which in that case also removes
     * fragments left in main_frame.
     */
    private Fragment current;
    /**
     * AndroidX requires a result launcher to be registered before the activity is started, so
     * registration sits in initDatas.
     */
    private ActivityResultLauncher<Intent> loginLauncher;

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initDatas() {
        shoptype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
        loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (ActivityResultCallback) new IndexedResultAndItemListener(this, 1));
        // Runs after shoptype is read, because the visible buttons depend on it.
        showRoleTabs();
    }

    @Override
    public void processLogic() {
        // A RadioGroup fires this only when the checked button changes, so re-picking the checked
        // button needs the direct onTab call in selectTab.
        amGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTab(checkedId);
            }
        });
        homeLogin.setOnClickListener(new QuotationKnowledgeClickListener(this, 2));
        // The tab is chosen first, so the deep-linked screen is started on top of it.
        selectTab(getIntent());
        openDeepLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, whose deep-link extras openDeepLink
        // then removes.
        setIntent(intent);
        selectTab(intent);
        openDeepLink(intent);
    }

    /** Shows the tab buttons of the user's role: 1 merchant, 3 brand, anything else buyer. */
    private void showRoleTabs() {
        // All ten buttons are hidden first, so after a role change no button of the old role stays
        // visible.
        for (RadioButton b : new RadioButton[]{amHomePage, amBrand, amIM, amOrder, amCategory, amBid, amPurchase,
                amShopping, amMine, amShopMine}) {
            b.setVisibility(View.GONE);
        }
        // Role "2", "" or any other value falls to the final branch and gets the buyer tabs.
        if (shoptype.equals("1")) {
            amHomePage.setVisibility(View.VISIBLE);
            amIM.setVisibility(View.VISIBLE);
            amBid.setVisibility(View.VISIBLE);
            amShopMine.setVisibility(View.VISIBLE);
        } else if (shoptype.equals("3")) {
            amBrand.setVisibility(View.VISIBLE);
            amIM.setVisibility(View.VISIBLE);
            amOrder.setVisibility(View.VISIBLE);
            amMine.setVisibility(View.VISIBLE);
        } else {
            amHomePage.setVisibility(View.VISIBLE);
            amCategory.setVisibility(View.VISIBLE);
            amPurchase.setVisibility(View.VISIBLE);
            amShopping.setVisibility(View.VISIBLE);
            amMine.setVisibility(View.VISIBLE);
        }
    }

    /** The tab named by the "selcetChange" extra (home, brand, cate, cart, project, mine), else the role's first tab. */
    private void selectTab(Intent intent) {
        // A null intent, as passed from relayInitResultLambda, gives no extra and so the role's
        // default tab.
        String change = intent == null ? null : intent.getStringExtra("selcetChange");
        RadioButton button;
        if ("brand".equals(change)) {
            button = amBrand;
        } else if ("cate".equals(change)) {
            button = amCategory;
        } else if ("cart".equals(change)) {
            button = amShopping;
        } else if ("project".equals(change)) {
            button = amPurchase;
        } else if ("mine".equals(change)) {
            // "mine" picks the merchant's mine button for role "1" and the common one for every
            // other role.
            button = shoptype.equals("1") ? amShopMine : amMine;
        } else {
            button = shoptype.equals("3") ? amBrand : amHomePage;
        }
        // Fallback when the named button is hidden for this role: for example "cart" with role "1"
        // leaves amShopping hidden, so amHomePage is chosen; "cate" with role "3" falls back to
        // amBrand.
        if (button.getVisibility() != View.VISIBLE) {
            button = shoptype.equals("3") ? amBrand : amHomePage;
        }
        // Setting an already checked button fires no listener, so onTab is called directly; this
        // re-runs the sign-in check and shows the page.
        if (button.isChecked()) {
            onTab(button.getId());
        } else {
            button.setChecked(true);
        }
    }

    /** Deep links from the launch screen: a product (id + sku_id) or a brand (id). */
    private void openDeepLink(Intent intent) {
        // Nothing happens without an "id" extra, which includes every intent after openDeepLink
        // has cleared it.
        if (intent == null || intent.getStringExtra("id") == null) {
            return;
        }
        String id = intent.getStringExtra("id");
        String skuId = intent.getStringExtra("sku_id");
        Intent open;
        // The presence of sku_id alone decides between product details and brand details; an empty
        // sku_id still counts as present.
        if (skuId != null) {
            open = new Intent(this, ShoppingDetailsActivity.class);
            open.putExtra("id", id);
            open.putExtra("sku_id", skuId);
        } else {
            open = new Intent(this, BrandDetailActivity.class);
            open.putExtra("id", id);
        }
        // Clearing both extras stops a later pass over the same intent, such as after recreate,
        // which keeps the current intent, from opening the page again.
        intent.removeExtra("id");
        intent.removeExtra("sku_id");
        startActivity(open);
    }

    private boolean isLoggedIn() {
        // Signed in means only that a non-empty "token" preference exists; the token itself is not
        // checked here.
        return !MyApplication.tjhdshop.getString("token", "").equals("");
    }

    private void onTab(int checkedId) {
        Fragment next;
        // Defaults to true; only the home page of a non-merchant role and the category page clear
        // it.
        boolean needsLogin = true;
        if (checkedId == R.id.am_home_page) {
            // For role "1" the home tab shows MerchantFragment and needs an account; every other
            // role gets HomePageFragment without one.
            if (shoptype.equals("1")) {
                if (merchantFragment == null) merchantFragment = new MerchantFragment();
                next = merchantFragment;
            } else {
                if (homePageFragment == null) homePageFragment = new HomePageFragment();
                next = homePageFragment;
                needsLogin = false;
            }
        } else if (checkedId == R.id.am_brand) {
            if (brandHomeFragment == null) brandHomeFragment = new BrandHomeFragment();
            next = brandHomeFragment;
        } else if (checkedId == R.id.am_im) {
            if (imFragment == null) imFragment = new IMFragment();
            next = imFragment;
        } else if (checkedId == R.id.am_order) {
            if (orderFragment == null) orderFragment = new OrderFragment();
            next = orderFragment;
        } else if (checkedId == R.id.am_category) {
            if (categoryFragment == null) categoryFragment = new CategoryFragment();
            next = categoryFragment;
            needsLogin = false;
        } else if (checkedId == R.id.am_bid) {
            if (bidFragment == null) bidFragment = new BidFragment();
            next = bidFragment;
        } else if (checkedId == R.id.am_purchase) {
            if (projectFragment == null) projectFragment = new ProjectFragment();
            next = projectFragment;
        } else if (checkedId == R.id.am_shopping) {
            if (shoppingFragment == null) shoppingFragment = new ShoppingFragment();
            next = shoppingFragment;
        } else if (checkedId == R.id.am_mine) {
            if (mineFragment == null) mineFragment = new MineFragment();
            next = mineFragment;
        } else if (checkedId == R.id.am_shop_mine) {
            if (mineSJFragment == null) mineSJFragment = new MineSJFragment();
            next = mineSJFragment;
        } else {
            // An id matching no tab, including -1 when the group is cleared, leaves the screen as
            // it is.
            return;
        }
        // A signed-out user sees the sign-in prompt in place of the tabs that need an account.
        if (needsLogin && !isLoggedIn()) {
            // The fragment was created above but is not shown, and current is left unchanged, so
            // the page appears once a later onTab finds a token.
            linNoLogin.setVisibility(View.VISIBLE);
            mainFrame.setVisibility(View.GONE);
            return;
        }
        linNoLogin.setVisibility(View.GONE);
        mainFrame.setVisibility(View.VISIBLE);
        showFragment(next);
    }

    private void showFragment(Fragment next) {
        // Picking the page already shown starts no transaction.
        if (next == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding keeps the old page's view and state for when its tab is picked again.
        if (current != null) {
            ft.hide(current);
        } else {
            // Pages kept from an earlier instance of this screen are not reachable from the fields.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                // getId of an added fragment is its container id, so only pages placed in
                // main_frame are removed, and the page about to be shown is kept.
                if (f != next && f.getId() == R.id.main_frame) {
                    ft.remove(f);
                }
            }
        }
        // A page added before is only shown again; a new one is added to main_frame.
        if (next.isAdded()) {
            ft.show(next);
        } else {
            ft.add(R.id.main_frame, next);
        }
        // Runs the transaction at once, so current matches what is on screen, and does not throw
        // when called after the state was saved, at the cost of the change possibly being lost on
        // restore.
        ft.commitNowAllowingStateLoss();
        current = next;
    }

    /** Click of the sign-in prompt (through QuotationKnowledgeClickListener selector 2). */
    public static void relayOnClickLambda(MainActivity activity, View view) {
        // The result comes back to relayInitResultLambda through the launcher registered in
        // initDatas.
        activity.loginLauncher.launch(new Intent(activity, LoginActivity.class));
    }

    /** Back from the sign-in screen (through IndexedResultAndItemListener selector 1): show the chosen tab again. */
    public static void relayInitResultLambda(MainActivity activity, ActivityResult result) {
        // Without a token nothing changes, so the sign-in prompt stays in place.
        if (activity.isLoggedIn()) {
            // The role is read again because the account that signed in may have a different one,
            // and the buttons are rebuilt to match.
            activity.shoptype = MyApplication.tjhdshop.getString("SHOPTYPE", "");
            activity.showRoleTabs();
            // When no button is checked the id is -1 and findViewById returns null; a checked
            // button the new role hides is also skipped, and selectTab(null) then picks the role's
            // default.
            View checked = activity.amGroup.findViewById(activity.amGroup.getCheckedRadioButtonId());
            if (checked != null && checked.getVisibility() == View.VISIBLE) {
                // The button is already checked, so the group listener would not fire and onTab is
                // called directly.
                activity.onTab(checked.getId());
            } else {
                activity.selectTab(null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == USER_CHANGE && resultCode == RESULT_OK) {
            // Recreating rebuilds every tab from the stored role with the same intent, which is
            // why openDeepLink clears its extras.
            recreate();
        } else if (requestCode == BUY_CHANGE && orderFragment != null) {
            orderFragment.ChangeType();
        }
    }

    // ---- category and cart (buyer) ----

    /** "Go shopping" from the empty cart: to the category tab. */
    public void ChangeCate() {
        // Checking the button fires the group listener and so onTab; the category page needs no
        // sign-in.
        amCategory.setChecked(true);
    }

    /** A first-level category picked in the category tab's left column. */
    public void SelectCate(int position) {
        if (categoryFragment != null) {
            // Dropped when the category tab has never been opened, because categoryFragment is
            // still null.
            categoryFragment.SelectList(position);
        }
    }

    /**
     * The cart calls below pass the adapter's indices and values unchanged to ShoppingFragment and
     * are dropped while the cart tab has never been opened.
     */
    public void SelProject(int pos, int sel, boolean edits) {
        if (shoppingFragment != null) shoppingFragment.SelProject(pos, sel, edits);
    }

    public void CanProject(int pos, int sel, boolean edits) {
        if (shoppingFragment != null) shoppingFragment.CanProject(pos, sel, edits);
    }

    public void SelShop(int pos, int shop, int sel, boolean edits) {
        if (shoppingFragment != null) shoppingFragment.SelShop(pos, shop, sel, edits);
    }

    public void CanShop(int pos, int shop, int sel, boolean edits) {
        if (shoppingFragment != null) shoppingFragment.CanShop(pos, shop, sel, edits);
    }

    public void SelCommodity(int pos, int shop, int comm, int sel, boolean edits) {
        if (shoppingFragment != null) shoppingFragment.SelCommodity(pos, shop, comm, sel, edits);
    }

    public void CanCommodity(int pos, int shop, int comm, int sel, boolean edits) {
        if (shoppingFragment != null) shoppingFragment.CanCommodity(pos, shop, comm, sel, edits);
    }

    public void CommAddNum(int pos, int shop, int comm, int num) {
        if (shoppingFragment != null) shoppingFragment.CommAddNum(pos, shop, comm, num);
    }

    public void CommReduceNum(int pos, int shop, int comm, int num) {
        if (shoppingFragment != null) shoppingFragment.CommReduceNum(pos, shop, comm, num);
    }

    public void CommBuyNum(int pos, int shop, int comm, String num) {
        if (shoppingFragment != null) shoppingFragment.CommBuyNum(pos, shop, comm, num);
    }

    public void Delete(int pos, int shop, int comm) {
        if (shoppingFragment != null) shoppingFragment.Delete(pos, shop, comm);
    }

    // ---- mine, messages, bids ----

    /** A to-do order's countdown ended: the mine tab reloads its list. */
    public void updateNeed() {
        // Dropped when the mine tab has never been opened.
        if (mineFragment != null) mineFragment.updateNeed();
    }

    /** Unread messages changed: the badges of the message tab, the home page and the mine page follow. */
    public void getImCount() {
        // The count is read from the IM SDK on each call; the home and mine badges only update
        // when those fragments exist.
        int unread = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        amIM.setUnreadCount(unread);
        if (homePageFragment != null) homePageFragment.setMessageNum(unread);
        if (mineFragment != null) mineFragment.getImCount();
    }

    /** The message list (the mine page's message entry). */
    public void isIMLogin() {
        startActivity(new Intent(this, ImMessageListActivity.class));
    }

    /** The mine page's logo: tells listeners the user's name and avatar are to be shown. */
    public void getTjApp() {
        // Posts "1" with the stored avatar and username, each "" when absent, and this activity.
        EventBus.getDefault().post(new TjShowEvent("1", MyApplication.tjhdshop.getString("avatar", ""),
                MyApplication.tjhdshop.getString("username", ""), this));
    }

    /** A tender picked in the bid tab. */
    public void ToDetails(int id) {
        Intent intent = new Intent(this, BidDetailsActivity.class);
        // Put as an int extra, so the details screen has to read "id" as an int.
        intent.putExtra("id", id);
        startActivity(intent);
    }

    // ---- store orders (brand's order tab, ShopWholeAdapter) ----

    /** Opens the order's details, where paying, cancelling, receipt, changes and shipping are done. */
    private void openOrder(String ordersn) {
        Intent intent = new Intent(this, BuyOrderDetailsActivity.class);
        intent.putExtra("ordersn", ordersn);
        // Started for a result, so returning runs orderFragment.ChangeType through
        // onActivityResult.
        startActivityForResult(intent, BUY_CHANGE);
    }

    public void CancleOrder(String types, String ordersn) {
        // Cancel, pay and receipt each record a statistics event under the button's label and then
        // open the details screen with the order number alone; ChangeOrder and SendOrder open it
        // without recording.
        StatisticsBase.insertData("取消订单");
        openOrder(ordersn);
    }

    public void PayOrder(String types, String ordersn, String price, String paymentModule) {
        StatisticsBase.insertData("去付款");
        openOrder(ordersn);
    }

    public void ReceiptOrder(String types, String ordersn, String skuImage, String skuName) {
        StatisticsBase.insertData("确认收货");
        openOrder(ordersn);
    }

    public void ChangeOrder(String types, String ordersn) {
        openOrder(ordersn);
    }

    public void SendOrder(String types, String ordersn) {
        openOrder(ordersn);
    }

    public void AfterDetails(String types, int assId, String ordersn) {
        StatisticsBase.insertData("售后详情");
        Intent intent = new Intent(this, AfterSaleDetailsActivity.class);
        // The int assId is sent as a string "id" extra, unlike the int "id" of ToDetails.
        intent.putExtra("id", String.valueOf(assId));
        startActivity(intent);
    }

    public void Maintenacnce(String types, int assId, String ordersn, String skuName) {
        StatisticsBase.insertData("申请维修");
        Intent intent = new Intent(this, RequestRepairActivity.class);
        intent.putExtra("ordersn", ordersn);
        // order_type "1" is also set by the after-sale, evaluation and invoice screens started
        // from here.
        intent.putExtra("order_type", "1");
        intent.putExtra("skuName", skuName);
        startActivity(intent);
    }

    public void AfterSale(String types, String ordersn, String state, String skulist, String sname, String payAmount,
                          String refundAmountBalance) {
        StatisticsBase.insertData("申请售后");
        Intent intent = new Intent(this, AfterSaleTypesActivity.class);
        intent.putExtra("ordersn", ordersn);
        intent.putExtra("sname", sname);
        intent.putExtra("state", state);
        intent.putExtra("pay_amount", payAmount);
        intent.putExtra("refund_amount_balance", refundAmountBalance);
        intent.putExtra("order_type", "1");
        intent.putExtra("skulist", skulist);
        startActivity(intent);
    }

    public void Evaluation(String ordersn) {
        StatisticsBase.insertData("去评价");
        Intent intent = new Intent(this, EvaluatedActivity.class);
        intent.putExtra("ordersn", ordersn);
        intent.putExtra("order_type", "1");
        intent.putExtra("eva_type", "1");
        startActivity(intent);
    }

    public void Checkinvoice(String ordersn) {
        Intent intent = new Intent(this, InvoiceApplyActivity.class);
        intent.putExtra("ordersn", ordersn);
        intent.putExtra("order_type", "1");
        startActivity(intent);
    }

    /** The order row's "more" bubble: after-sale details, repair, invoice, as the row's state allows. */
    public void OrderPuposhow(TextView anchor, String types, int assId, List<BuyOrderListBean.Data> list, int state,
                              int position) {
        ArrayList<String> items = new ArrayList<>();
        // The menu follows the state: 101 gets all three items, 102 invoice and after-sale
        // details, 103 invoice and repair, 1 after-sale details and repair, 4 invoice only, 2
        // after-sale details only, 3 repair only; any other state leaves the list empty.
        if (state == 101 || state == 102 || state == 103 || state == 4) {
            items.add("查看发票");
        }
        if (state == 1 || state == 2 || state == 101 || state == 102) {
            items.add("售后详情");
        }
        if (state == 1 || state == 3 || state == 101 || state == 103) {
            items.add("申请维修");
        }
        BubblePopupWindow popupWindow = new BubblePopupWindow(this);
        View popuview = LayoutInflater.from(this).inflate(R.layout.popu_evaluat_view, null);
        RecyclerView recy = popuview.findViewById(R.id.recy_order_button);
        recy.setLayoutManager(new LinearLayoutManager(this));
        OrderButtonAdapter adapter = new OrderButtonAdapter(this);
        adapter.updataList(items);
        recy.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderButtonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, String name) {
                popupWindow.dismiss();
                // The row is read from the list at click time; after-sale details use the assId
                // argument, while repair uses the row's own ass_id.
                BuyOrderListBean.Data data = list.get(position);
                if (name.equals("售后详情")) {
                    AfterDetails(types, assId, data.getOrdersn());
                } else if (name.equals("申请维修")) {
                    // A repair flag of 1 shows a toast in place of the repair screen.
                    if (data.getRepair() == 1) {
                        ToastUtil.show(MainActivity.this, "已过维修期限，如有问题请联系客服。");
                    } else {
                        Maintenacnce(types, data.getAss_id(), data.getOrdersn(), data.getMall().get(0).getSku_name());
                    }
                } else if (name.equals("查看发票")) {
                    Checkinvoice(data.getOrdersn());
                }
            }
        });
        // Height is 40 dp plus 20 dp per item, converted to pixels: three items give 100 dp, one
        // gives 60 dp, an empty list 40 dp.
        popupWindow.setHeight(DensityUtils.dip2px(this, 40 + 20 * items.size()));
        popupWindow.setWidth(DensityUtils.dip2px(this, 110));
        popupWindow.setBubbleView(popuview);
        popupWindow.show(anchor, Gravity.TOP, 0);
    }
}
