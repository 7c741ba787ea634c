/*
 * Shows the shopping cart as a three-level list of projects, then shop groups, then items, and
 * keeps a matching tree of check states. It syncs checks, quantities, deletions and checkout with
 * the server. onShopCartInfo fetches the cart, and its onSucess rebuilds every derived list from
 * the response. The public Can*, Sel*, Comm* and Delete methods take positions into that tree,
 * edit check states, and in normal mode send the change through onChangeSelect or onChangeNum.
 * Request values travel through the shared fields cartID, is_all and selected, which each caller
 * sets just before sending. Every full reload must clear the lists first, because onSucess only
 * appends to them.
 */
package com.fenlenor.shop.Home;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.ShopCartAdapter;
import com.fenlenor.shop.Home.Bean.CartSelectBean;
import com.fenlenor.shop.Home.Bean.ChangeSelectBean;
import com.fenlenor.shop.Home.Bean.OrderBean;
import com.fenlenor.shop.Home.Bean.ShopCartInfoBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCartActivity extends Baseacivity {

    /*布局*/
    @BindView(R.id.rela_shopcart_back)
    RelativeLayout relaShopcartBack;
    /**
     * Edit/done toggle; onSucess hides it while the cart is empty and shows it when there are
     * items.
     */
    @BindView(R.id.rela_shoppingEdit)
    RelativeLayout relaShoppingEdit;
    @BindView(R.id.rela_shopCart)
    RelativeLayout relaShopCart;
    /**
     * Empty-cart panel, shown by onSucess when the server list is null or has no entries, and
     * hidden whenever a load fails.
     */
    @BindView(R.id.rela_cart_nodata)
    RelativeLayout relaCartNodata;
    @BindView(R.id.recy_ShopCart)
    RecyclerView recyShopCart;
    @BindView(R.id.lin_cart_find)
    LinearLayout linCartFind;
    @BindView(R.id.lin_shopcart_allPrice)
    LinearLayout linShopcartAllPrice;
    @BindView(R.id.lin_cart_discount)
    LinearLayout linCartDiscount;
    /**
     * Bottom action button: it checks out in normal mode and opens the delete confirmation in edit
     * mode, with its label text switched to match.
     */
    @BindView(R.id.lin_select_num)
    LinearLayout linSelectNum;
    @BindView(R.id.lin_select_all)
    LinearLayout linSelectAll;
    /**
     * Retry panel, shown when loading fails; tapping it clears the lists and loads the cart again.
     */
    @BindView(R.id.lin_NoWork)
    LinearLayout linNoWork;
    /**
     * Select-all icon, switched between shop_cart_select, shop_cart_no and, when ALLINVALID is
     * set, select_invalid.
     */
    @BindView(R.id.ima_select_all)
    ImageView imaSelectAll;
    @BindView(R.id.tx_shop_priceAll)
    TextView txShopPriceAll;
    @BindView(R.id.tx_shop_warning)
    TextView txShopWarning;
    @BindView(R.id.tx_shopcart_edit)
    TextView txShopcartEdit;
    @BindView(R.id.tx_allMoney)
    TextView txAllMoney;
    @BindView(R.id.tx_discount)
    TextView txDiscount;
    @BindView(R.id.tx_select_num)
    TextView txSelectNum;
    /**
     * Header title; onSucess appends the server's total item count in brackets, and an empty cart
     * shows the bare title.
     */
    @BindView(R.id.tx_shoppingcart_num)
    TextView txShoppingcartNum;
    /**
     * Pull-to-refresh container. Load-more is switched off in initDatas, so only the refresh
     * gesture reaches the listener.
     */
    @BindView(R.id.refresh_projectorder)
    SmartRefreshLayout refreshProjectorder;
    /*适配器*/
    private ShopCartAdapter shopCartAdapter;
    /*变量*/
    private String cartID;
    /**
     * Value sent by onChangeSelect: "1" when the change checks items and "0" when it unchecks
     * them. Together with is_all and cartID it forms a set of shared request fields that each
     * caller assigns right before calling onChangeSelect, onDeleteCart or onChangeNum.
     */
    private String selected;
    private String sId;
    private String projectId;
    /**
     * Checked count from the last server response. It is shown in the bottom button label, while
     * the edit-mode handlers count checked items locally instead.
     */
    private int selectednums;
    /**
     * Total of checked items as sent by the server. "0" is shown as 0.00, while "0.00" shows a
     * placeholder text and hides txAllMoney.
     */
    private String selectedprice;
    /**
     * Discount total from the server. Every use runs it through Double.parseDouble, so it must
     * hold a numeric string before the discount row is shown or hidden.
     */
    private String discountprice;
    /**
     * "1" for the select-all and unselect-all taps, which send an empty cartID. "0" for changes
     * scoped to a project, shop group or item, where cartID names the affected cart ids.
     */
    private String is_all = "1";
    /**
     * Live text of the quantity popup's input, kept in step by its TextWatcher. The confirm button
     * validates this string rather than reading the EditText directly.
     */
    private String ediBuyNum;
    /**
     * True in normal mode, where the bottom button checks out, totals are visible and checks are
     * sent to the server. False in edit mode, where the button deletes and totals are hidden.
     */
    private boolean edits = true;           //false编辑用
    /**
     * Drives the select-all tap: when true, the next tap unchecks everything, otherwise it checks
     * everything. onSucess can only lower it; the select-all check path, the edit-done reset and
     * the Sel* handlers raise it.
     */
    private boolean ALLSELECT = true;       //true全选
    /**
     * Set by onSucess when no cart item has state "3". In normal mode the select-all tap then does
     * nothing, and the toggle keeps the select_invalid icon.
     */
    private boolean ALLINVALID = false;     //true全部失效
    /**
     * Intent extra read in initDatas; the value "project" makes onBackPressed also open
     * ProjectDetailsActivity.
     */
    private String shoptype;                //返回时跳转判断用
    /*列表*/
    private List<String> projectlist = new ArrayList<>();
    /**
     * Distinct project ids (projectlist) and their names (this list) are index-aligned, in order
     * of first appearance in the server list. The index p used here is the same p used in
     * shoplists, shoplist, shoppinglist and cartSelectlist.
     */
    private List<String> projectNamelist = new ArrayList<>();
    /**
     * shoplist.get(p) holds the distinct sid values of project p in first-seen order. The grouping
     * loop in onSucess walks these for each project.
     */
    private List<List<String>> shoplist = new ArrayList<>();
    /**
     * shoplists.get(p) holds every server item of project p, not yet split into groups. It is the
     * source for the sid lists in shoplist.
     */
    private List<List<ShopCartInfoBean.CartInfo>> shoplists = new ArrayList<>();
    /**
     * The tree the adapter is built from: shoppinglist.get(p).get(s).get(c) is one item. For each
     * sid, one group holds that shop's type "1" and "3" items, followed by one single-item group
     * per type "2" item. So s counts groups, not shops.
     */
    private List<List<List<ShopCartInfoBean.CartInfo>>> shoppinglist = new ArrayList<>();
    /**
     * Check-state tree that mirrors shoppinglist index for index. Each level uses 1 for checked
     * and 2 for unchecked, and 3 for an unchecked item whose state is not "3". Groups and projects
     * get 3 under the counts made in onSucess, and select-all in normal mode leaves every 3 alone.
     */
    private List<CartSelectBean> cartSelectlist = new ArrayList<>();
    /**
     * Cart ids gathered for deletion, by the edit-mode bottom button or by Delete. The delete
     * request itself sends cartID.
     */
    private List<String> deletelist = new ArrayList<>();
    /*刷新*/
    private int page = 1;
    private int sign = 1;
    /**
     * Set before a pull-to-refresh reload and cleared by onSucess, which then stops the spinner.
     * On error it stays set, and the 1500 ms timer in the refresh listener stops the spinner
     * instead.
     */
    private boolean isRefrensh = false;         //true刷新中
    /**
     * While true, a refresh gesture ends at once without reloading. onSucess clears it and
     * finishes load-more.
     */
    private boolean isLoad = false;         //false加载才执行
    private int isEnd = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_cart;
    }

    @Override
    public void processLogic() {
        onClick();
    }

    @Override
    public void initDatas() {
        /*来源标记*/
        shoptype = getIntent().getStringExtra("shoptype");
        // Only pull-to-refresh is used; the cart request sends no page number.
        refreshProjectorder.setEnableLoadMore(false);

    }

    /**
     * Registers every click and refresh listener once. The handlers share the check tree and the
     * request fields with the public position-based methods further down.
     */
    private void onClick() {
        /*返回*/
        relaShopcartBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /*下拉刷新*/
        refreshProjectorder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends any load-more state first, and blocks touches on the list content while the
                // refresh spinner runs.
                refreshProjectorder.finishLoadMore();
                refreshProjectorder.setDisableContentWhenRefresh(true);
                // Reloads only when there is a connection. While isLoad is set, the lists are left
                // alone. After 1500 ms refreshProjectorder.finishRefresh() is called whether or not the
                // response has arrived; onSucess also calls it when isRefrensh is set.
                if (NetStateUtils.getAPNType(ShopCartActivity.this) != 0 && NetStateUtils.isNetworkConnected(ShopCartActivity.this)) {
                    if (isLoad) {
                        refreshProjectorder.finishRefresh();

                    } else {
                        isRefrensh = true;
                        page = 1;
                        // The lists must be emptied before onShopCartInfo, since onSucess appends
                        // to them and would otherwise duplicate every project and group.
                        projectlist.clear();
                        projectNamelist.clear();
                        shoplist.clear();
                        shoplists.clear();
                        shoppinglist.clear();
                        cartSelectlist.clear();
                        onShopCartInfo();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                refreshProjectorder.finishRefresh();
                            }
                        }, 1500);
                    }
                } else {
                    // Offline: the spinner ends at once, the current list stays on screen, and a
                    // toast reports the failure.
                    refreshProjectorder.setEnableLoadMore(false);
                    refreshProjectorder.finishRefresh();
                    ToastUtil.show(ShopCartActivity.this, "网络连接失败，请检查网络连接");
                }
            }

        });
        /*编辑*/
        relaShoppingEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering edit mode: the totals hide, and the button label switches to the delete
                // count taken from the last server response.
                if (edits) {
                    StatisticsBase.insertData("编辑");
                    edits = false;
                    txShopcartEdit.setText("完成");
                    linShopcartAllPrice.setVisibility(View.GONE);
                    linCartDiscount.setVisibility(View.GONE);
                    txSelectNum.setText("删除(" + selectednums + ")");
                    // Walks project, group and item indexes of cartSelectlist. Any item with check
                    // state 3 means not everything is checked, so the select-all toggle is reset
                    // to unchecked.
                    for (int p = 0; p < cartSelectlist.size(); p++) {
                        for (int s = 0; s < cartSelectlist.get(p).getShopSelBeans().size(); s++) {
                            for (int c = 0; c < cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                                if (cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).getCommoditysel() == 3) {
                                    ALLSELECT = false;
                                    imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                                }
                            }
                        }
                    }
                    // The adapter is given the new mode before it redraws.
                    shopCartAdapter.ChangeEdi(edits);
                    shopCartAdapter.notifyDataSetChanged();
                } else {
                    // Leaving edit mode: checks made locally while editing are dropped by a full
                    // reload, so the server's selection is shown again.
                    StatisticsBase.insertData("完成");
                    edits = true;
                    txShopcartEdit.setText("编辑");
                    txSelectNum.setText("结算(" + selectednums + ")");
                    linShopcartAllPrice.setVisibility(View.VISIBLE);
                    // discountprice is whatever the last successful response held. A value above
                    // zero shows the discount row; for example "5.00" shows it and "0" hides it.
                    if (Double.parseDouble(discountprice) > 0) {
                        linCartDiscount.setVisibility(View.VISIBLE);
                        txDiscount.setText(discountprice);
                    } else {
                        linCartDiscount.setVisibility(View.GONE);
                    }
                    projectlist.clear();
                    projectNamelist.clear();
                    shoplist.clear();
                    shoplists.clear();
                    shoppinglist.clear();
                    cartSelectlist.clear();
                    // Reset before the reload because onSucess can only clear ALLSELECT, never set
                    // it.
                    ALLSELECT = true;
                    onShopCartInfo();
                }


            }
        });
        /*结算*/
        linSelectNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Normal mode, checkout: counts checked items (state 1) across the whole tree, and
                // that count is later compared with the server's confirmation list.
                if (edits) {
                    int signcom = 0;
                    for (int p = 0; p < cartSelectlist.size(); p++) {
                        for (int s = 0; s < cartSelectlist.get(p).getShopSelBeans().size(); s++) {
                            for (int c = 0; c < cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                                if (cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).getCommoditysel() == 1) {
                                    signcom++;
                                }
                            }
                        }
                    }
                    if (signcom == 0) {
                        ToastUtil.show(ShopCartActivity.this, "请选择商品");
                    } else {
                        StatisticsBase.insertData("结算");
                        // Example: 3 checked items give onOrderInfo(3), and the order screen opens
                        // only if the server confirms exactly 3 list entries.
                        onOrderInfo(signcom);
                    }
                } else {
                    // Delete in edit mode: builds cartID from the cart ids of checked items,
                    // joined by commas. Example: ids 12, 15 and 20 give "12,15,20". Every project
                    // and group is also set to 1, or to 2 when it holds an unchecked item, before
                    // the confirmation popup opens.
                    deletelist.clear();
                    cartID = "";
                    for (int p = 0; p < cartSelectlist.size(); p++) {
                        cartSelectlist.get(p).setProjectsel(1);
                        for (int s = 0; s < cartSelectlist.get(p).getShopSelBeans().size(); s++) {
                            cartSelectlist.get(p).getShopSelBeans().get(s).setShopsel(1);
                            for (int c = 0; c < cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                                if (cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).getCommoditysel() == 1) {
                                    deletelist.add(shoppinglist.get(p).get(s).get(c).getCart_id());
                                    if (cartID.equals("")) {
                                        cartID = shoppinglist.get(p).get(s).get(c).getCart_id();
                                    } else {
                                        cartID = cartID + "," + shoppinglist.get(p).get(s).get(c).getCart_id();
                                    }
                                } else {
                                    cartSelectlist.get(p).getShopSelBeans().get(s).setShopsel(2);
                                    cartSelectlist.get(p).setProjectsel(2);
                                }
                            }
                        }
                    }
                    StatisticsBase.insertData("删除");
                    onDePupo();
                }
            }
        });
        /*全选*/
        linSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edits) {
                    if (!ALLINVALID) {              //不全部失效
                        StatisticsBase.insertData("全选");
                        // ALLSELECT true means everything is checked, so this tap unchecks. Every
                        // project and group becomes 2 and every checked item becomes 2, while
                        // items in state 3 keep 3. The server is told with is_all "1", selected
                        // "0" and an empty id.
                        if (ALLSELECT) {
                            cartID = "";
                            selected = "0";
                            is_all = "1";
                            for (int p = 0; p < cartSelectlist.size(); p++) {
                                cartSelectlist.get(p).setProjectsel(2);
                                for (int s = 0; s < cartSelectlist.get(p).getShopSelBeans().size(); s++) {
                                    cartSelectlist.get(p).getShopSelBeans().get(s).setShopsel(2);
                                    for (int c = 0; c < cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                                        if (cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).getCommoditysel() == 1) {
                                            cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).setCommoditysel(2);
                                        }
                                    }
                                }
                            }
                            ALLSELECT = false;
                            imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                            onChangeSelect();
                        } else {
                            // Checking all: only unchecked items whose state is "3" become 1.
                            // comsel2 counts the items in the group whose state is not "3"; a
                            // group made only of those becomes 3, and any other becomes 1.
                            // Example: a group of three items, two in state "3" and one not, gives
                            // comsel2 = 1, so the group is 1.
                            cartID = "";
                            selected = "1";
                            is_all = "1";
                            for (int p = 0; p < cartSelectlist.size(); p++) {
                                for (int s = 0; s < cartSelectlist.get(p).getShopSelBeans().size(); s++) {
                                    int comsel2 = 0;//全选商品判断用失效商品
                                    for (int c = 0; c < cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                                        if (cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).getCommoditysel() != 1 && shoppinglist.get(p).get(s).get(c).getState().equals("3")) {
                                            cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).setCommoditysel(1);
                                        } else {
                                            if (!shoppinglist.get(p).get(s).get(c).getState().equals("3")) {
                                                comsel2++;
                                            }
                                        }
                                    }
                                    if (cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().size() == comsel2) {
                                        cartSelectlist.get(p).getShopSelBeans().get(s).setShopsel(3);
                                    } else {
                                        cartSelectlist.get(p).getShopSelBeans().get(s).setShopsel(1);
                                    }
                                }
                                // Groups are only 1 or 3 at this point, so a project is 1 when at
                                // least one of its groups is 1, and 3 when all of them are 3.
                                int shopsel = 0;//全选项目判断用
                                for (int s = 0; s < cartSelectlist.get(p).getShopSelBeans().size(); s++) {
                                    if (cartSelectlist.get(p).getShopSelBeans().get(s).getShopsel() == 1) {
                                        shopsel++;
                                    }
                                }
                                if (shopsel > 0) {
                                    cartSelectlist.get(p).setProjectsel(1);
                                } else {
                                    cartSelectlist.get(p).setProjectsel(3);
                                }
                            }
                            ALLSELECT = true;
                            imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                            onChangeSelect();
                        }
                    }
                } else {
                    StatisticsBase.insertData("全选");
                    // Edit mode ignores item states. Unchecking sets all projects and groups to 2
                    // and checked items to 2, while checking sets every item, group and project to
                    // 1, including items whose state is not "3". Both paths still send
                    // onChangeSelect with is_all "1".
                    if (ALLSELECT) {
                        cartID = "";
                        selected = "0";
                        is_all = "1";
                        for (int p = 0; p < cartSelectlist.size(); p++) {
                            cartSelectlist.get(p).setProjectsel(2);
                            for (int s = 0; s < cartSelectlist.get(p).getShopSelBeans().size(); s++) {
                                cartSelectlist.get(p).getShopSelBeans().get(s).setShopsel(2);
                                for (int c = 0; c < cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                                    if (cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).getCommoditysel() == 1) {
                                        cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).setCommoditysel(2);
                                    }
                                }
                            }
                        }
                        ALLSELECT = false;
                        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                        onChangeSelect();
                    } else {
                        cartID = "";
                        selected = "1";
                        is_all = "1";
                        for (int p = 0; p < cartSelectlist.size(); p++) {
                            for (int s = 0; s < cartSelectlist.get(p).getShopSelBeans().size(); s++) {
                                for (int c = 0; c < cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                                    if (cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).getCommoditysel() != 1) {
                                        cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).setCommoditysel(1);
                                    }
                                }
                                cartSelectlist.get(p).getShopSelBeans().get(s).setShopsel(1);
                            }
                            cartSelectlist.get(p).setProjectsel(1);
                        }
                        ALLSELECT = true;
                        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                        onChangeSelect();
                    }

                }
            }
        });
        /*网络错误*/
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the retry panel: the same clear-then-reload sequence as onShopData,
                // without touching the refresh spinner.
                page = 1;
                projectlist.clear();
                projectNamelist.clear();
                shoplist.clear();
                shoplists.clear();
                shoppinglist.clear();
                cartSelectlist.clear();
                onShopCartInfo();
            }
        });
        /*去分类页*/
        linCartFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MainActivity with the extra selcetChange = "cate" and closes the cart.
                Intent inte = new Intent(ShopCartActivity.this, MainActivity.class);
                inte.putExtra("selcetChange", "cate");
                startActivity(inte);
                finish();
            }
        });
    }

    /*删除弹窗*/
    private void onDePupo() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_shopping_delete, null, false);
        // Confirmation popup for deletion. cartID must already hold the ids to delete, because the
        // confirm button only calls onDeleteCart. Its size is 270 by 140 dp, converted to pixels.
        final PopupWindow mPopWindow;

        mPopWindow = new PopupWindow(contentView, new DensityUtils().dip2px(this, 270), new DensityUtils().dip2px(this, 140));
        mPopWindow.setAnimationStyle(R.style.PopupcularAnim);
        mPopWindow.setContentView(contentView);

        // No setFocusable call here, so this popup takes no keyboard input. The quantity popup
        // below sets it because it holds an EditText.
        mPopWindow.setOutsideTouchable(false);

        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Halves the activity window's opacity so the popup stands out. The dismiss listener sets
        // it back to 1 through restoreDeleteAlpha, which covers both cancel and delete.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //初始化控件
        LinearLayout linShopcartCancle = contentView.findViewById(R.id.lin_shopcart_cancle);
        LinearLayout linDelete = contentView.findViewById(R.id.lin_shopcart_delete);

        /*设置点击监听*/

        /*取消*/
        linShopcartCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPopWindow.dismiss();
            }
        });
        /*删除*/
        linDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Dismisses first so restoreDeleteAlpha runs, then sends the delete. The reload
                // after success redraws the list.
                mPopWindow.dismiss();
                onDeleteCart();
            }
        });
        /*PopupWindow消失*/
        mPopWindow.setOnDismissListener(() -> restoreDeleteAlpha(lp));

        //显示PopupWindow
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_shop_cart, null);
        // Shown centred, anchored on a freshly inflated copy of the activity layout.
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /*商品数量弹窗*/
    private void onBuyNumPupo(int proPosition, int shopPosition, int position, String buyNum) {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_shopping_change_buy, null, false);
        // Quantity popup for the item at shoppinglist[proPosition][shopPosition][position]. The
        // lower bound is that item's getMinimum() and the upper bound is 99999. The plus and minus
        // labels turn grey (#cccccc) at a bound and dark (#444444) otherwise.
        final PopupWindow mPopWindow;

        mPopWindow = new PopupWindow(contentView, new DensityUtils().dip2px(this, 270), new DensityUtils().dip2px(this, 186));
        mPopWindow.setAnimationStyle(R.style.PopupcularAnim);
        mPopWindow.setContentView(contentView);
        mPopWindow.setOutsideTouchable(false);
        // Focusable so the EditText can take typing and bring up the soft keyboard.
        mPopWindow.setFocusable(true);

        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //初始化控件
        LinearLayout linShopbuyCancle = contentView.findViewById(R.id.lin_shopbuy_cancle);
        LinearLayout linShopbuy = contentView.findViewById(R.id.lin_shopbuy_num);
        LinearLayout linReduce = contentView.findViewById(R.id.lin_num_reduce);
        LinearLayout linAdd = contentView.findViewById(R.id.lin_num_add);
        EditText ediBuynum = contentView.findViewById(R.id.edi_popu_num);
        TextView txReduce = contentView.findViewById(R.id.tx_reduce);
        TextView txNumAdd = contentView.findViewById(R.id.tx_num_add);

        // Starts with the current count, with the cursor placed at its end.
        ediBuynum.setText(buyNum);
        ediBuynum.setSelection(ediBuynum.length());

        // Seeds ediBuyNum so that confirming without typing submits the unchanged count.
        ediBuyNum = buyNum;
        // Only the upper bound is checked on opening, so the minus label starts dark even at the
        // minimum.
        if (Integer.parseInt(buyNum) >= 99999) {
            txNumAdd.setTextColor(Color.parseColor("#cccccc"));
            txReduce.setTextColor(Color.parseColor("#444444"));
        } else {
            txReduce.setTextColor(Color.parseColor("#444444"));
            txNumAdd.setTextColor(Color.parseColor("#444444"));
        }
        /*减*/
        linReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field is ignored rather than parsed.
                if (ediBuynum.length() == 0) {
                    return;
                }
                // Decrements only above the minimum. Example: with minimum 2 and field 3, the
                // field becomes 2, and because 3 equals 2 + 1 the minus label greys at the same
                // time. At field 2 the value stays and the label just greys.
                if (Integer.parseInt(ediBuynum.getText().toString()) > Integer.parseInt(shoppinglist.get(proPosition).get(shopPosition).get(position).getMinimum())) {
                    if (Integer.parseInt(ediBuynum.getText().toString()) == Integer.parseInt(shoppinglist.get(proPosition).get(shopPosition).get(position).getMinimum()) + 1) {
                        txReduce.setTextColor(Color.parseColor("#cccccc"));
                    } else {
                        txReduce.setTextColor(Color.parseColor("#444444"));
                    }
                    ediBuynum.setText((Integer.parseInt(ediBuynum.getText().toString()) - 1) + "");
                } else {
                    txReduce.setTextColor(Color.parseColor("#cccccc"));
                }
                ediBuynum.setSelection(ediBuynum.length());
                txNumAdd.setTextColor(Color.parseColor("#444444"));
            }
        });
        /*加*/
        linAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ediBuynum.length() == 0) {
                    return;
                }
                // Caps at 99999. Example: 99998 + 1 reaches 99999, so the field becomes 99999 and
                // plus greys; 500 becomes 501 with both labels dark.
                if (Integer.parseInt(ediBuynum.getText().toString()) + 1 >= 99999) {
                    ediBuynum.setText("99999");
                    txNumAdd.setTextColor(Color.parseColor("#cccccc"));
                    txReduce.setTextColor(Color.parseColor("#444444"));
                } else {
                    ediBuynum.setText((Integer.parseInt(ediBuynum.getText().toString()) + 1) + "");
                    txReduce.setTextColor(Color.parseColor("#444444"));
                    txNumAdd.setTextColor(Color.parseColor("#444444"));
                }
                ediBuynum.setSelection(ediBuynum.length());
            }
        });
        /*输入购买数量*/
        ediBuynum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // setText calls in the buttons above also land here, so ediBuyNum always matches
                // the field, including clamped values.
                ediBuyNum = editable.toString();
                if (!editable.toString().isEmpty()) {
                    if (Integer.parseInt(ediBuyNum) >= 99999) {
                        txNumAdd.setTextColor(Color.parseColor("#cccccc"));
                        txReduce.setTextColor(Color.parseColor("#444444"));
                    } else {
                        txReduce.setTextColor(Color.parseColor("#444444"));
                        txNumAdd.setTextColor(Color.parseColor("#444444"));
                    }
                }
            }
        });

        /*设置点击监听*/

        /*取消*/
        linShopbuyCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPopWindow.dismiss();
            }
        });
        /*确定*/
        linShopbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Empty input only shows a toast; the popup stays open.
                if (!ediBuyNum.equals("")) {
                    StatisticsBase.insertData("修改商品数量");
                    // Over 99999: the field is reset to 99999, which updates ediBuyNum through the
                    // watcher. The popup stays open, so a second tap submits 99999.
                    if (Integer.parseInt(ediBuyNum) > 99999) {//大于最大值
                        ediBuynum.setText("99999");
                        txNumAdd.setTextColor(Color.parseColor("#cccccc"));
                        txReduce.setTextColor(Color.parseColor("#444444"));
                        ToastUtil.show(ShopCartActivity.this, "最多选择99999件商品");
                    } else {
                        // Below the minimum: the field is raised to it and a toast names it, and
                        // again a second tap submits. Example: minimum 5 and input 3 give a field
                        // of 5.
                        if (Integer.parseInt(ediBuyNum) < Integer.parseInt(shoppinglist.get(proPosition).get(shopPosition).get(position).getMinimum())) {
                            ediBuynum.setText(shoppinglist.get(proPosition).get(shopPosition).get(position).getMinimum());
                            txReduce.setTextColor(Color.parseColor("#cccccc"));
                            txNumAdd.setTextColor(Color.parseColor("#444444"));
                            ToastUtil.show(ShopCartActivity.this, "商品起订量不得小于" + Integer.parseInt(shoppinglist.get(proPosition).get(shopPosition).get(position).getMinimum()) + "件");
                        } else {
                            // Valid input: closes the popup and keyboard, writes the new count
                            // into the local item first, then sends it. onChangeNum's success only
                            // pushes shoppinglist back to the adapter.
                            mPopWindow.dismiss();

                            initcloseKeyBoard();  //强制隐藏键盘

                            cartID = shoppinglist.get(proPosition).get(shopPosition).get(position).getCart_id();
                            shoppinglist.get(proPosition).get(shopPosition).get(position).setBuy_num(ediBuyNum);
                            onChangeNum(Integer.parseInt(ediBuyNum));
                        }
                    }
                } else {
                    ToastUtil.show(ShopCartActivity.this, "请输入需要购买商品数量");
                }
            }
        });
        /*PopupWindow消失*/
        mPopWindow.setOnDismissListener(() -> restoreBuyNumAlpha(lp));

        //显示PopupWindow
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_shop_cart, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /***************************************************接口********************************************/
    /*商品数据接口*/
    private void onShopCartInfo() {
        // Fetches the whole cart, with device_source as the only parameter. Callers clear the six
        // lists first, since onSucess only appends.
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_source", "mall");
        HttpRequest.Builder builder = new HttpRequest.Builder();

        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.CartInfo;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<ShopCartInfoBean>() {
            @Override
            public void error(String message, int errCode) {
                // Any failure hides the cart and shows the retry panel, whatever the error code.
                linNoWork.setVisibility(View.VISIBLE);
                relaCartNodata.setVisibility(View.GONE);
                relaShopCart.setVisibility(View.GONE);
                refreshProjectorder.setVisibility(View.GONE);
                // Online: codes 10101 and 401 open LoginActivity with change = "shop", and this
                // screen is not finished. Other codes show the server message. Offline: a generic
                // network toast.
                if (NetStateUtils.getAPNType(ShopCartActivity.this) != 0 && NetStateUtils.isNetworkConnected(ShopCartActivity.this)) {
                    if (errCode == 10101 || errCode == 401) {
                        ToastUtil.show(ShopCartActivity.this, "账号已失效，请重新登录");
                        Intent inte = new Intent(ShopCartActivity.this, LoginActivity.class);
                        inte.putExtra("change", "shop");
                        startActivity(inte);
                    } else {
                        ToastUtil.show(ShopCartActivity.this, message);
                    }
                } else {
                    ToastUtil.show(ShopCartActivity.this, "网络异常，请稍后再试");
                }
            }

            @Override
            public void onSucess(ShopCartInfoBean info) {

                // Success turns the retry panel off and the cart and refresh container on, then
                // stops any running load-more or refresh spinner.
                linNoWork.setVisibility(View.GONE);
                relaShopCart.setVisibility(View.VISIBLE);
                refreshProjectorder.setVisibility(View.VISIBLE);
                if (isLoad) {//加载
                    isLoad = false;
                    refreshProjectorder.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) { //刷新
                    isRefrensh = false;
                    refreshProjectorder.finishRefresh();
                }
                // Non-empty cart: the header shows the total count, and the bottom bar values are
                // taken from the response before the tree is rebuilt.
                if (info.getList() != null && info.getList().size() > 0) {
                    txShoppingcartNum.setText("购物车" + " (" + info.getTotal_nums() + ")");
                    linSelectNum.setVisibility(View.VISIBLE);
                    relaShoppingEdit.setVisibility(View.VISIBLE);
                    selectednums = info.getSelected_nums();
                    selectedprice = info.getSelected_price();
                    discountprice = info.getTotal_discount_price();
                    if (edits) {
                        txSelectNum.setText("结算(" + selectednums + ")");
                        linShopcartAllPrice.setVisibility(View.VISIBLE);
                        // selectedprice "0" shows 0.00 with the money label, "0.00" shows the
                        // placeholder text and hides that label, and anything else is shown as
                        // sent.
                        if (selectedprice.equals("0")) {
                            txAllMoney.setVisibility(View.VISIBLE);
                            txShopPriceAll.setText("0.00");
                        } else if (selectedprice.equals("0.00")) {
                            txShopPriceAll.setText("暂无金额");
                            txAllMoney.setVisibility(View.GONE);
                        } else {
                            txAllMoney.setVisibility(View.VISIBLE);
                            txShopPriceAll.setText(selectedprice);
                        }
                        if (Double.parseDouble(discountprice) > 0) {
                            linCartDiscount.setVisibility(View.VISIBLE);
                            txDiscount.setText(discountprice);
                        } else {
                            linCartDiscount.setVisibility(View.GONE);
                        }
                    } else {
                        txSelectNum.setText("删除(" + selectednums + ")");
                        linShopcartAllPrice.setVisibility(View.GONE);
                        linCartDiscount.setVisibility(View.GONE);
                    }
                    // One pass collects distinct project ids in first-seen order and checks the
                    // select-all state. Any unchecked item in state "3" clears ALLSELECT, and
                    // signALLIN counts items whose state is not "3". Example: 4 items, none in
                    // state "3", give signALLIN = 4 = size, which sets ALLINVALID and the
                    // select_invalid icon.
                    int signALLIN = 0;//全失效用
                    for (int k = 0; k < info.getList().size(); k++) {//获取项目
                        if (!projectlist.contains(info.getList().get(k).getProject_id())) {
                            projectlist.add(info.getList().get(k).getProject_id());
                            projectNamelist.add(info.getList().get(k).getProject_name());
                        }
                        if (info.getList().get(k).getState().equals("3") && !info.getList().get(k).getSelected().equals("1")) {//判断全选
                            ALLSELECT = false;
                        } else {
                            if (!info.getList().get(k).getState().equals("3")) {
                                signALLIN++;
                            }
                        }
                    }
                    if (signALLIN == info.getList().size()) {
                        ALLINVALID = true;
                        imaSelectAll.setBackgroundResource(R.mipmap.select_invalid);
                    } else {
                        ALLINVALID = false;
                    }
                    // Builds shoplists and each project's check state. signpro counts unchecked
                    // items in state "3", and signpros counts items in any other state. The
                    // project is 2 if signpro > 0, else 3 if every item is in another state, else
                    // 1. Example: one checked and one unchecked item, both in state "3", give
                    // signpro 1, so 2.
                    for (int p = 0; p < projectlist.size(); p++) {

                        List<ShopCartInfoBean.CartInfo> aciList = new ArrayList<>();
                        int signpro = 0;//未选中的有效商品
                        int signpros = 0;//失效商品
                        for (int c = 0; c < info.getList().size(); c++) {
                            if (info.getList().get(c).getProject_id().equals(projectlist.get(p))) {
                                aciList.add(info.getList().get(c));
                                if (info.getList().get(c).getState().equals("3") && !info.getList().get(c).getSelected().equals("1")) {//判断全选
                                    signpro++;
                                } else {
                                    if (!info.getList().get(c).getState().equals("3")) {
                                        signpros++;
                                    }
                                }
                            }
                        }
                        // When the lists were cleared first, every id in projectlist comes from
                        // this response, so aciList is never empty and index p in cartSelectlist
                        // matches p in projectlist.
                        if (aciList.isEmpty()) {//防止列表中有空数组
                        } else {
                            shoplists.add(aciList);
                            CartSelectBean bean = new CartSelectBean();
                            if (signpro > 0) {
                                bean.setProjectsel(2);//未全选
                            } else {
                                if (signpros == aciList.size()) {
                                    bean.setProjectsel(3);//全部失效禁用
                                } else {
                                    bean.setProjectsel(1);//全选
                                }
                            }
                            cartSelectlist.add(bean);
                        }
                    }
                    // Collects the distinct sid values per project in first-seen order; the
                    // grouping loop below walks these.
                    for (int p = 0; p < shoplists.size(); p++) {
                        List<String> shopid = new ArrayList<>();
                        for (int s = 0; s < shoplists.get(p).size(); s++) {
                            if (!shopid.contains(shoplists.get(p).get(s).getSid())) {
                                shopid.add(shoplists.get(p).get(s).getSid());
                            }
                        }
                        if (shopid.isEmpty()) {//防止列表中有空数组
                        } else {
                            shoplist.add(shopid);
                        }
                    }
                    // Splits each project into groups and builds the matching check beans. For a
                    // shop, type "1" and "3" items share one group, and each type "2" item then
                    // gets its own group, whose state follows its selected flag (1 or 2).
                    for (int p = 0; p < shoplists.size(); p++) {
                        List<List<ShopCartInfoBean.CartInfo>> pros = new ArrayList<>();
                        List<CartSelectBean.ShopSelBean> shopsele = new ArrayList<>();
                        for (int s = 0; s < shoplist.get(p).size(); s++) {
                            List<ShopCartInfoBean.CartInfo> shoplistBean = new ArrayList<>();
                            CartSelectBean.ShopSelBean shopselebean = new CartSelectBean.ShopSelBean();
                            List<CartSelectBean.ShopSelBean.CommoditySelBean> commodityselelist = new ArrayList<>();

                            // In the shared group, a selected item is 1, an unselected item in
                            // state "3" is 2 (counted in signshop), and any other unselected item
                            // is 3 (counted in signshopcom). The group is 2 if signshop > 0, 3 if
                            // every item was counted in signshopcom, else 1. Example: two
                            // unselected items in another state give signshopcom 2 = size, so 3.
                            int signshop = 0;               //未选中的有效商品
                            int signshopcom = 0;            //店铺判断用
                            for (int c = 0; c < info.getList().size(); c++) {
                                if (info.getList().get(c).getProject_id().equals(projectlist.get(p)) && info.getList().get(c).getSid().equals(shoplist.get(p).get(s))) {
                                    if (info.getList().get(c).getType().equals("1") || info.getList().get(c).getType().equals("3")) {
                                        shoplistBean.add(info.getList().get(c));
                                        CartSelectBean.ShopSelBean.CommoditySelBean selebeana = new CartSelectBean.ShopSelBean.CommoditySelBean();
                                        if (info.getList().get(c).getSelected().equals("1")) {
                                            selebeana.setCommoditysel(1);
                                            commodityselelist.add(selebeana);
                                        } else {
                                            if (info.getList().get(c).getState().equals("3")) {
                                                selebeana.setCommoditysel(2);
                                                signshop++;
                                            } else {
                                                if (!info.getList().get(c).getState().equals("3")) {
                                                    signshopcom++;
                                                    selebeana.setCommoditysel(3);
                                                }
                                            }
                                            commodityselelist.add(selebeana);
                                        }
                                    }
                                }
                            }
                            if (shoplistBean.isEmpty()) {//防止列表中有空数组
                            } else {
                                pros.add(shoplistBean);
                                if (signshop > 0) {
                                    shopselebean.setShopsel(2);
                                } else {
                                    if (signshopcom == shoplistBean.size()) {
                                        shopselebean.setShopsel(3);
                                    } else {
                                        shopselebean.setShopsel(1);
                                    }
                                }
                                shopselebean.setCommoditySelBeans(commodityselelist);
                                shopsele.add(shopselebean);
                            }
                            // A second pass over the same shop adds the type "2" groups after the
                            // shared group, so the order is the shared group first, then type "2"
                            // items in server order.
                            for (int c = 0; c < info.getList().size(); c++) {
                                if (info.getList().get(c).getProject_id().equals(projectlist.get(p)) && info.getList().get(c).getSid().equals(shoplist.get(p).get(s))) {
                                    if (info.getList().get(c).getType().equals("2")) {
                                        List<ShopCartInfoBean.CartInfo> shoplistBeans = new ArrayList<>();
                                        CartSelectBean.ShopSelBean shopselebeans = new CartSelectBean.ShopSelBean();
                                        List<CartSelectBean.ShopSelBean.CommoditySelBean> commodityselelists = new ArrayList<>();
                                        CartSelectBean.ShopSelBean.CommoditySelBean selebeanas = new CartSelectBean.ShopSelBean.CommoditySelBean();
                                        shoplistBeans.add(info.getList().get(c));
                                        pros.add(shoplistBeans);
                                        if (info.getList().get(c).getSelected().equals("1")) {
                                            selebeanas.setCommoditysel(1);
                                            commodityselelists.add(selebeanas);
                                            shopselebeans.setShopsel(1);
                                        } else {
                                            selebeanas.setCommoditysel(2);
                                            commodityselelists.add(selebeanas);
                                            shopselebeans.setShopsel(2);
                                        }
                                        shopselebeans.setCommoditySelBeans(commodityselelists);
                                        shopsele.add(shopselebeans);
                                    }
                                }
                            }
                        }
                        if (pros.isEmpty()) {//防止列表中有空数组
                        } else {
                            // Groups attach to cartSelectlist.get(p), the bean created for the
                            // same p in the project loop above.
                            shoppinglist.add(pros);
                            cartSelectlist.get(p).setShopSelBeans(shopsele);
                        }
                    }

                    // If ALLINVALID is set, the select_invalid icon chosen above stays; otherwise
                    // the toggle shows ALLSELECT.
                    linSelectAll.setVisibility(View.VISIBLE);
                    if (!ALLINVALID) {
                        if (ALLSELECT) {
                            imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                        } else {
                            imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                        }
                    }

                    /*设置布局管理器*/
                    LinearLayoutManager layoutManager = new LinearLayoutManager(ShopCartActivity.this);
                    // A new adapter is built on every successful load from the rebuilt lists and
                    // the current mode, replacing any earlier one. Later updates go through
                    // shopCartAdapter.
                    recyShopCart.setLayoutManager(layoutManager);
                    recyShopCart.setNestedScrollingEnabled(false);
                    recyShopCart.setHasFixedSize(true);
                    shopCartAdapter = new ShopCartAdapter(ShopCartActivity.this, projectlist, shoppinglist, projectNamelist, cartSelectlist, edits);

                    recyShopCart.setAdapter(shopCartAdapter);
                    shopCartAdapter.notifyDataSetChanged();
                } else {
                    // Empty cart: only the empty panel shows, and the title drops its count.
                    linNoWork.setVisibility(View.GONE);
                    relaCartNodata.setVisibility(View.VISIBLE);
                    relaShoppingEdit.setVisibility(View.GONE);
                    relaShopCart.setVisibility(View.GONE);
                    refreshProjectorder.setVisibility(View.GONE);
                    txShoppingcartNum.setText("购物车");
                }
            }

            @Override
            public ShopCartInfoBean convert(JsonElement body) {
                ShopCartInfoBean bean = new Gson().fromJson(body, ShopCartInfoBean.class);
                return bean;
            }
        });

    }

    /*商品勾选状态*/
    private void onChangeSelect() {
        // Sends a check change. Callers set cartID, is_all and selected first: select-all sends id
        // "" with is_all "1", and scoped changes send a comma list or a single cart id with is_all
        // "0". Example: unchecking a group with checked ids 4 and 6 sends id "4,6", is_all "0" and
        // selected "0".
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_source", "mall");
        params.put("id", cartID);
        params.put("is_all", is_all);
        params.put("selected", selected);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.ChangeSelected;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<ChangeSelectBean>() {
            @Override
            public void error(String message, int errCode) {
                // Only offline failures swap in the retry panel here, unlike the cart load. The
                // local check tree is not rolled back on error.
                if (NetStateUtils.getAPNType(ShopCartActivity.this) != 0 && NetStateUtils.isNetworkConnected(ShopCartActivity.this)) {
                    if (errCode == 10101 || errCode == 401) {
                        ToastUtil.show(ShopCartActivity.this, "账号已失效，请重新登录");
                        Intent inte = new Intent(ShopCartActivity.this, LoginActivity.class);
                        inte.putExtra("change", "shop");
                        startActivity(inte);
                    } else {
                        ToastUtil.show(ShopCartActivity.this, message);
                    }
                } else {
                    linNoWork.setVisibility(View.VISIBLE);
                    relaCartNodata.setVisibility(View.GONE);
                    relaShopCart.setVisibility(View.GONE);
                    refreshProjectorder.setVisibility(View.GONE);
                    ToastUtil.show(ShopCartActivity.this, "网络异常，请稍后再试");
                }
            }

            @Override
            public void onSucess(ChangeSelectBean info) {
                // Success refreshes the totals from the response, then hands the locally edited
                // cartSelectlist to the adapter; the item tree is not reloaded.
                selectednums = info.getSelected_nums();
                selectedprice = info.getSelected_price();
                discountprice = info.getTotal_discount_price();
                if (edits) {
                    txSelectNum.setText("结算(" + selectednums + ")");
                    linShopcartAllPrice.setVisibility(View.VISIBLE);
                    // Same price display rules as in the cart load's onSucess.
                    if (selectedprice.equals("0")) {
                        txAllMoney.setVisibility(View.VISIBLE);
                        txShopPriceAll.setText("0.00");
                    } else if (selectedprice.equals("0.00")) {
                        txShopPriceAll.setText("暂无金额");
                        txAllMoney.setVisibility(View.GONE);
                    } else {
                        txAllMoney.setVisibility(View.VISIBLE);
                        txShopPriceAll.setText(selectedprice);
                    }
                    if (Double.parseDouble(discountprice) > 0) {
                        linCartDiscount.setVisibility(View.VISIBLE);
                        txDiscount.setText(discountprice);
                    } else {
                        linCartDiscount.setVisibility(View.GONE);
                    }
                } else {
                    txSelectNum.setText("删除(" + selectednums + ")");
                    linShopcartAllPrice.setVisibility(View.GONE);
                    linCartDiscount.setVisibility(View.GONE);
                }
                shopCartAdapter.UpProject(cartSelectlist);
                shopCartAdapter.notifyDataSetChanged();

            }

            @Override
            public ChangeSelectBean convert(JsonElement body) {
                ChangeSelectBean bean = new Gson().fromJson(body, ChangeSelectBean.class);
                return bean;
            }
        });

    }

    /*删除购物车*/
    private void onDeleteCart() {
        // Deletes the ids in cartID: a single id from Delete, or a comma list from the edit-mode
        // bottom button.
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_source", "mall");
        params.put("id", cartID);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.CartRemove;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<ChangeSelectBean>() {
            @Override
            public void error(String message, int errCode) {
                if (NetStateUtils.getAPNType(ShopCartActivity.this) != 0 && NetStateUtils.isNetworkConnected(ShopCartActivity.this)) {
                    if (errCode == 10101 || errCode == 401) {
                        ToastUtil.show(ShopCartActivity.this, "账号已失效，请重新登录");
                        Intent inte = new Intent(ShopCartActivity.this, LoginActivity.class);
                        inte.putExtra("change", "shop");
                        startActivity(inte);
                    } else {
                        ToastUtil.show(ShopCartActivity.this, message);
                    }
                } else {
                    linNoWork.setVisibility(View.VISIBLE);
                    relaCartNodata.setVisibility(View.GONE);
                    relaShopCart.setVisibility(View.GONE);
                    refreshProjectorder.setVisibility(View.GONE);
                    ToastUtil.show(ShopCartActivity.this, "网络异常，请稍后再试");
                }
            }

            @Override
            public void onSucess(ChangeSelectBean info) {
                selectednums = info.getSelected_nums();
                selectedprice = info.getSelected_price();
                discountprice = info.getTotal_discount_price();
                if (edits) {
                    txSelectNum.setText("结算(" + selectednums + ")");
                    linShopcartAllPrice.setVisibility(View.VISIBLE);
                    if (selectedprice.equals("0")) {
                        txAllMoney.setVisibility(View.VISIBLE);
                        txShopPriceAll.setText("0.00");
                    } else if (selectedprice.equals("0.00")) {
                        txShopPriceAll.setText("暂无金额");
                        txAllMoney.setVisibility(View.GONE);
                    } else {
                        txAllMoney.setVisibility(View.VISIBLE);
                        txShopPriceAll.setText(selectedprice);
                    }
                    if (Double.parseDouble(discountprice) > 0) {
                        linCartDiscount.setVisibility(View.VISIBLE);
                        txDiscount.setText(discountprice);
                    } else {
                        linCartDiscount.setVisibility(View.GONE);
                    }
                } else {
                    txSelectNum.setText("删除(" + selectednums + ")");
                    linShopcartAllPrice.setVisibility(View.GONE);
                    linCartDiscount.setVisibility(View.GONE);
                }
                // After deletion the tree no longer matches the cart, so it is cleared and
                // reloaded, and that reload may replace the totals just shown.
                projectlist.clear();
                projectNamelist.clear();
                shoplist.clear();
                shoplists.clear();
                shoppinglist.clear();
                cartSelectlist.clear();
                onShopCartInfo();
            }

            @Override
            public ChangeSelectBean convert(JsonElement body) {
                ChangeSelectBean bean = new Gson().fromJson(body, ChangeSelectBean.class);
                return bean;
            }
        });

    }

    /*修改购买数量*/
    private void onChangeNum(int nums) {

        // Sends the new count nums, with type "input", for the single item in cartID. Callers have
        // already written that count into shoppinglist.
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_source", "mall");
        params.put("id", cartID);
        params.put("nums", nums);
        params.put("type", "input");

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.ChangeNums;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<ChangeSelectBean>() {
            @Override
            public void error(String message, int errCode) {
                if (NetStateUtils.getAPNType(ShopCartActivity.this) != 0 && NetStateUtils.isNetworkConnected(ShopCartActivity.this)) {
                    if (errCode == 10101 || errCode == 401) {
                        ToastUtil.show(ShopCartActivity.this, "账号已失效，请重新登录");
                        Intent inte = new Intent(ShopCartActivity.this, LoginActivity.class);
                        inte.putExtra("change", "shop");
                        startActivity(inte);
                    } else {
                        ToastUtil.show(ShopCartActivity.this, message);
                    }
                } else {
                    linNoWork.setVisibility(View.VISIBLE);
                    relaCartNodata.setVisibility(View.GONE);
                    relaShopCart.setVisibility(View.GONE);
                    refreshProjectorder.setVisibility(View.GONE);
                    ToastUtil.show(ShopCartActivity.this, "网络异常，请稍后再试");
                }
            }

            @Override
            public void onSucess(ChangeSelectBean info) {
                selectednums = info.getSelected_nums();
                selectedprice = info.getSelected_price();
                discountprice = info.getTotal_discount_price();
                if (edits) {
                    txSelectNum.setText("结算(" + selectednums + ")");
                    linShopcartAllPrice.setVisibility(View.VISIBLE);
                    if (selectedprice.equals("0")) {
                        txAllMoney.setVisibility(View.VISIBLE);
                        txShopPriceAll.setText("0.00");
                    } else if (selectedprice.equals("0.00")) {
                        txShopPriceAll.setText("暂无金额");
                        txAllMoney.setVisibility(View.GONE);
                    } else {
                        txAllMoney.setVisibility(View.VISIBLE);
                        txShopPriceAll.setText(selectedprice);
                    }
                    if (Double.parseDouble(discountprice) > 0) {
                        linCartDiscount.setVisibility(View.VISIBLE);
                        txDiscount.setText(discountprice);
                    } else {
                        linCartDiscount.setVisibility(View.GONE);
                    }
                } else {
                    txSelectNum.setText("删除(" + selectednums + ")");
                    linShopcartAllPrice.setVisibility(View.GONE);
                    linCartDiscount.setVisibility(View.GONE);
                }

                // Success only refreshes the totals and gives the adapter the locally updated
                // shoppinglist.
                shopCartAdapter.UpBuyNum(shoppinglist);
                shopCartAdapter.notifyDataSetChanged();

            }

            @Override
            public ChangeSelectBean convert(JsonElement body) {
                ChangeSelectBean bean = new Gson().fromJson(body, ChangeSelectBean.class);
                return bean;
            }
        });
    }

    /*结算接口*/
    private void onOrderInfo(int sign) {
        // Asks the server to confirm the order before opening the order screen. The parameter sign
        // is the locally counted number of checked items, and it shadows the field of the same
        // name.
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_source", "mall");
        params.put("project_id", "0");
        HttpRequest.Builder builder = new HttpRequest.Builder();

        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.CorderConfirm;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<OrderBean>() {
            @Override
            public void error(String message, int errCode) {
                if (NetStateUtils.getAPNType(ShopCartActivity.this) != 0 && NetStateUtils.isNetworkConnected(ShopCartActivity.this)) {
                    if (errCode == 10101 || errCode == 401) {
                        ToastUtil.show(ShopCartActivity.this, "账号已失效，请重新登录");
                        Intent inte = new Intent(ShopCartActivity.this, LoginActivity.class);
                        inte.putExtra("change", "shop");
                        startActivity(inte);
                    } else {
                        // Code 40001 gets the same toast and reload as a count mismatch on
                        // success.
                        if (errCode == 40001) {
                            ToastUtil.show(ShopCartActivity.this, "有商品失效，请重新下单");
                            onShopData();
                        } else {
                            ToastUtil.show(ShopCartActivity.this, message);
                        }
                    }
                } else {
                    linNoWork.setVisibility(View.VISIBLE);
                    relaCartNodata.setVisibility(View.GONE);
                    relaShopCart.setVisibility(View.GONE);
                    refreshProjectorder.setVisibility(View.GONE);
                    ToastUtil.show(ShopCartActivity.this, "网络异常，请稍后再试");
                }
            }

            @Override
            public void onSucess(OrderBean info) {
                // An empty or mismatched confirmation shows a toast and reloads, so the check
                // states match the server again. Example: 3 checked locally but 2 returned gives a
                // reload, while 3 returned opens OrderActivity with ordertype "cart" and iscart
                // "1".
                if (info.getList().isEmpty()) {
                    ToastUtil.show(ShopCartActivity.this, "有商品失效，请重新下单");
                    onShopData();
                } else {
                    if (info.getList().size() != sign) {
                        ToastUtil.show(ShopCartActivity.this, "有商品失效，请重新下单");
                        onShopData();
                    } else {
                        Intent inte = new Intent(ShopCartActivity.this, OrderActivity.class);
                        inte.putExtra("ordertype", "cart");
                        inte.putExtra("iscart", "1");
                        startActivity(inte);
                    }
                }
            }

            @Override
            public OrderBean convert(JsonElement body) {
                OrderBean bean = new Gson().fromJson(body, OrderBean.class);
                return bean;
            }
        });

    }

    /**
     * Full reload: clears all six derived lists, then fetches. onResume calls it, so the cart
     * reloads each time the screen comes back.
     */
    public void onShopData() {
        projectlist.clear();
        projectNamelist.clear();
        shoplist.clear();
        shoplists.clear();
        shoppinglist.clear();
        cartSelectlist.clear();
        onShopCartInfo();
    }

    /*适配器回调使用*/
    public void CanProject(int projectPox, int sel, boolean boo) {
        // Unchecks project projectPox; boo is true in normal mode. Normal mode collects the ids of
        // items that were checked, unchecks them and every group, and sends them with selected
        // "0". Example: checked ids 7 and 9 give cartID "7,9". If none were checked, cartID stays
        // "" and is still sent with is_all "0".
        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);//全选取消
        cartSelectlist.get(projectPox).setProjectsel(sel);
        if (boo) {//非编辑状态
            cartID = "";
            for (int s = 0; s < cartSelectlist.get(projectPox).getShopSelBeans().size(); s++) {
                cartSelectlist.get(projectPox).getShopSelBeans().get(s).setShopsel(2);
                for (int c = 0; c < cartSelectlist.get(projectPox).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                    if (cartSelectlist.get(projectPox).getShopSelBeans().get(s).getCommoditySelBeans().get(c).getCommoditysel() == 1) {
                        cartSelectlist.get(projectPox).getShopSelBeans().get(s).getCommoditySelBeans().get(c).setCommoditysel(2);
                        if (cartID.equals("")) {
                            cartID = shoppinglist.get(projectPox).get(s).get(c).getCart_id();
                        } else {
                            cartID = cartID + "," + shoppinglist.get(projectPox).get(s).get(c).getCart_id();
                        }
                    }
                }
            }
            is_all = "0";
            int signpro = 0;
            // ALLSELECT drops only when some project is not 1 after the change; the icon was
            // already set to unchecked on entry.
            for (int p = 0; p < cartSelectlist.size(); p++) {
                if (cartSelectlist.get(p).getProjectsel() != 1) {
                    signpro++;
                }
            }
            if (signpro != 0) {
                ALLSELECT = false;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }
            selected = "0";
            onChangeSelect();
        } else {//编辑状态
            // Edit mode makes the same local changes without a request, and recounts the delete
            // label from the tree instead of taking it from the server.
            for (int s = 0; s < cartSelectlist.get(projectPox).getShopSelBeans().size(); s++) {
                cartSelectlist.get(projectPox).getShopSelBeans().get(s).setShopsel(2);
                for (int c = 0; c < cartSelectlist.get(projectPox).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                    if (cartSelectlist.get(projectPox).getShopSelBeans().get(s).getCommoditySelBeans().get(c).getCommoditysel() == 1) {
                        cartSelectlist.get(projectPox).getShopSelBeans().get(s).getCommoditySelBeans().get(c).setCommoditysel(2);
                    }
                }
            }
            int signpro = 0;
            for (int p = 0; p < cartSelectlist.size(); p++) {
                if (cartSelectlist.get(p).getProjectsel() != 1) {
                    signpro++;
                }
            }
            if (signpro != 0) {
                ALLSELECT = false;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }
            int signshops = 0;
            for (int p = 0; p < cartSelectlist.size(); p++) {
                for (int s = 0; s < cartSelectlist.get(p).getShopSelBeans().size(); s++) {
                    for (int c = 0; c < cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                        if (cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).getCommoditysel() == 1) {
                            signshops++;
                        }
                    }
                }
            }
            txSelectNum.setText("删除(" + signshops + ")");
            shopCartAdapter.UpProject(cartSelectlist);
            shopCartAdapter.notifyDataSetChanged();
        }
    }

    public void CanShop(int projectPox, int shopPox, int sel, boolean boo) {
        // Unchecks group shopPox. Its checked items become 2 and, in normal mode, their ids are
        // sent with selected "0". The parent project becomes 2 if any of its groups is not 1
        // afterwards.
        ALLSELECT = false;
        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);//全选取消
        cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).setShopsel(sel);
        if (boo) {//非编辑状态
            cartID = "";
            for (int c = 0; c < cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().size(); c++) {
                if (cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().get(c).getCommoditysel() == 1) {
                    cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().get(c).setCommoditysel(2);
                    if (cartID.equals("")) {
                        cartID = shoppinglist.get(projectPox).get(shopPox).get(c).getCart_id();
                    } else {
                        cartID = cartID + "," + shoppinglist.get(projectPox).get(shopPox).get(c).getCart_id();
                    }
                }
            }
            int signsho = 0;
            for (int s = 0; s < cartSelectlist.get(projectPox).getShopSelBeans().size(); s++) {
                if (cartSelectlist.get(projectPox).getShopSelBeans().get(s).getShopsel() != 1) {
                    signsho++;
                }
            }
            if (signsho != 0) {
                cartSelectlist.get(projectPox).setProjectsel(2);
            }
            is_all = "0";
            int signpro = 0;
            for (int p = 0; p < cartSelectlist.size(); p++) {
                if (cartSelectlist.get(p).getProjectsel() == 1) {
                    signpro++;
                }
            }
            if (signpro == 0) {
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }
            selected = "0";
            onChangeSelect();
        } else {//编辑状态
            // Edit mode repeats the local changes and recounts the delete label, without a
            // request.
            for (int c = 0; c < cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().size(); c++) {
                if (cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().get(c).getCommoditysel() == 1) {
                    cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().get(c).setCommoditysel(2);
                }
            }
            int signsho = 0;
            for (int s = 0; s < cartSelectlist.get(projectPox).getShopSelBeans().size(); s++) {
                if (cartSelectlist.get(projectPox).getShopSelBeans().get(s).getShopsel() != 1) {
                    signsho++;
                }
            }
            if (signsho != 0) {
                cartSelectlist.get(projectPox).setProjectsel(2);
            }
            int signpro = 0;
            for (int p = 0; p < cartSelectlist.size(); p++) {
                if (cartSelectlist.get(p).getProjectsel() == 1) {
                    signpro++;
                }
            }
            if (signpro == 0) {
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }
            int signshops = 0;
            for (int p = 0; p < cartSelectlist.size(); p++) {
                for (int s = 0; s < cartSelectlist.get(p).getShopSelBeans().size(); s++) {
                    for (int c = 0; c < cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                        if (cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).getCommoditysel() == 1) {
                            signshops++;
                        }
                    }
                }
            }
            txSelectNum.setText("删除(" + signshops + ")");
            shopCartAdapter.UpProject(cartSelectlist);
            shopCartAdapter.notifyDataSetChanged();
        }

    }

    public void CanCommodity(int projectPox, int shopPox, int commodityPos, int sel, boolean boo) {
        // Unchecks one item. sel is written first, then the group becomes 2 if any of its items is
        // not 1, and the project becomes 2 if any group is not 1. In normal mode only this item's
        // cart id is sent, with selected "0".
        ALLSELECT = false;
        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);//全选取消
        cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().get(commodityPos).setCommoditysel(sel);
        if (boo) {//非编辑状态
            int signcom = 0;//商品
            for (int c = 0; c < cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().size(); c++) {
                if (cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().get(c).getCommoditysel() != 1) {
                    signcom++;
                }
            }
            if (signcom != 0) {//商品未全选，店铺未选中
                cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).setShopsel(2);
            }
            int signsho = 0;
            for (int s = 0; s < cartSelectlist.get(projectPox).getShopSelBeans().size(); s++) {
                if (cartSelectlist.get(projectPox).getShopSelBeans().get(s).getShopsel() != 1) {
                    signsho++;
                }
            }
            if (signsho != 0) { //店铺未全选，项目未选中
                cartSelectlist.get(projectPox).setProjectsel(2);
            }
            is_all = "0";
            int signpro = 0;
            for (int p = 0; p < cartSelectlist.size(); p++) {
                if (cartSelectlist.get(p).getProjectsel() != 1) {
                    signpro++;
                }
            }
            if (signpro != 0) {
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }
            cartID = shoppinglist.get(projectPox).get(shopPox).get(commodityPos).getCart_id();
            selected = "0";
            onChangeSelect();
        } else {//编辑状态
            // Edit mode runs the same cascade without a request; the delete label counts every
            // item still at 1.
            int signcom = 0;//商品
            for (int c = 0; c < cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().size(); c++) {
                if (cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().get(c).getCommoditysel() != 1) {
                    signcom++;
                }
            }
            if (signcom != 0) {
                cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).setShopsel(2);
            }
            int signsho = 0;
            for (int s = 0; s < cartSelectlist.get(projectPox).getShopSelBeans().size(); s++) {
                if (cartSelectlist.get(projectPox).getShopSelBeans().get(s).getShopsel() != 1) {
                    signsho++;
                }
            }
            if (signsho != 0) {
                cartSelectlist.get(projectPox).setProjectsel(2);
            }
            int signpro = 0;
            for (int p = 0; p < cartSelectlist.size(); p++) {
                if (cartSelectlist.get(p).getProjectsel() != 1) {
                    signpro++;
                }
            }
            if (signpro != 0) {
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }
            int signshops = 0;
            for (int p = 0; p < cartSelectlist.size(); p++) {
                for (int s = 0; s < cartSelectlist.get(p).getShopSelBeans().size(); s++) {
                    for (int c = 0; c < cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                        if (cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).getCommoditysel() == 1) {
                            signshops++;
                        }
                    }
                }
            }
            txSelectNum.setText("删除(" + signshops + ")");
            shopCartAdapter.UpProject(cartSelectlist);
            shopCartAdapter.notifyDataSetChanged();
        }


    }

    public void SelProject(int projectPox, int sel, boolean boo) {
        // Checks project projectPox. Normal mode checks only unchecked items in state "3" and
        // collects their ids. signshop counts the items in each group whose state is not "3", so a
        // group made only of those becomes 3 and any other becomes 1. The project becomes 1 if any
        // group is 1, else 3.
        if (boo) {//非编辑状态
            cartID = "";
            for (int s = 0; s < cartSelectlist.get(projectPox).getShopSelBeans().size(); s++) {
                int signshop = 0;
                for (int c = 0; c < cartSelectlist.get(projectPox).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                    if (shoppinglist.get(projectPox).get(s).get(c).getState().equals("3") && cartSelectlist.get(projectPox).getShopSelBeans().get(s).getCommoditySelBeans().get(c).getCommoditysel() != 1) {
                        cartSelectlist.get(projectPox).getShopSelBeans().get(s).getCommoditySelBeans().get(c).setCommoditysel(1);
                        if (cartID.equals("")) {
                            cartID = shoppinglist.get(projectPox).get(s).get(c).getCart_id();
                        } else {
                            cartID = cartID + "," + shoppinglist.get(projectPox).get(s).get(c).getCart_id();
                        }
                    } else {
                        if (!shoppinglist.get(projectPox).get(s).get(c).getState().equals("3")) {
                            signshop++;
                        }
                    }
                }
                if (cartSelectlist.get(projectPox).getShopSelBeans().get(s).getCommoditySelBeans().size() == signshop) {
                    cartSelectlist.get(projectPox).getShopSelBeans().get(s).setShopsel(3);
                } else {
                    cartSelectlist.get(projectPox).getShopSelBeans().get(s).setShopsel(1);
                }
            }
            int signshops = 0;
            for (int s = 0; s < cartSelectlist.get(projectPox).getShopSelBeans().size(); s++) {
                if (cartSelectlist.get(projectPox).getShopSelBeans().get(s).getShopsel() == 1) {
                    signshops++;
                }
            }
            if (signshops > 0) {
                cartSelectlist.get(projectPox).setProjectsel(1);
            } else {
                cartSelectlist.get(projectPox).setProjectsel(3);
            }

            // A request goes out only when at least one item was newly checked. Then the project
            // takes sel, and the toggle becomes checked when all projects are 1, unchecked when
            // none are, and stays as it is in between. With nothing to send, the tree keeps its
            // changes but the adapter is not refreshed here.
            if (!cartID.equals("")) {
                cartSelectlist.get(projectPox).setProjectsel(sel);
                is_all = "0";
                int selePro = 0;//全选
                for (int p = 0; p < cartSelectlist.size(); p++) {
                    if (cartSelectlist.get(p).getProjectsel() == 1) {
                        selePro++;
                    }
                }
                if (selePro == 0) {
                    ALLSELECT = false;
                    imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                } else if (selePro == cartSelectlist.size()) {
                    ALLSELECT = true;
                    imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                }
                selected = "1";
                onChangeSelect();
            }


        } else {//编辑状态
            // Edit mode sets every item, group and project level to 1 regardless of state, then
            // recounts the delete label.
            cartSelectlist.get(projectPox).setProjectsel(1);
            for (int s = 0; s < cartSelectlist.get(projectPox).getShopSelBeans().size(); s++) {
                cartSelectlist.get(projectPox).getShopSelBeans().get(s).setShopsel(1);
                for (int c = 0; c < cartSelectlist.get(projectPox).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                    cartSelectlist.get(projectPox).getShopSelBeans().get(s).getCommoditySelBeans().get(c).setCommoditysel(1);
                }
            }
            int selePro = 0;//全选
            for (int p = 0; p < cartSelectlist.size(); p++) {
                if (cartSelectlist.get(p).getProjectsel() == 1) {
                    selePro++;
                }
            }
            if (selePro == 0) {
                ALLSELECT = false;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            } else if (selePro == cartSelectlist.size()) {
                ALLSELECT = true;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
            }
            int signshops = 0;
            for (int p = 0; p < cartSelectlist.size(); p++) {
                for (int s = 0; s < cartSelectlist.get(p).getShopSelBeans().size(); s++) {
                    for (int c = 0; c < cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                        if (cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).getCommoditysel() == 1) {
                            signshops++;
                        }
                    }
                }
            }
            txSelectNum.setText("删除(" + signshops + ")");
            shopCartAdapter.UpProject(cartSelectlist);
            shopCartAdapter.notifyDataSetChanged();
        }

    }

    public void SelShop(int projectPox, int shopPox, int sel, boolean boo) {
        // Checks group shopPox. Normal mode checks its unchecked items in state "3" and collects
        // their ids. A group whose items all have another state becomes 3, and nothing is sent.
        if (boo) {//非编辑状态
            cartID = "";
            int signshop = 0;
            for (int c = 0; c < cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().size(); c++) {
                if (shoppinglist.get(projectPox).get(shopPox).get(c).getState().equals("3") && cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().get(c).getCommoditysel() != 1) {
                    cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().get(c).setCommoditysel(1);
                    if (cartID.equals("")) {
                        cartID = shoppinglist.get(projectPox).get(shopPox).get(c).getCart_id();
                    } else {
                        cartID = cartID + "," + shoppinglist.get(projectPox).get(shopPox).get(c).getCart_id();
                    }
                } else {
                    if (!shoppinglist.get(projectPox).get(shopPox).get(c).getState().equals("3")) {
                        signshop++;
                    }
                }
            }
            if (signshop == cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().size()) {//无可用
                cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).setShopsel(3);
            } else {
                // Otherwise the group takes sel. If ids were collected, the project becomes 1 only
                // when every group is 1, the toggle follows the same all/none rule as SelProject,
                // and the ids are sent with selected "1".
                cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).setShopsel(sel);

                if (!cartID.equals("")) {
                    cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).setShopsel(sel);
                    int selesho = 0;//全选
                    for (int s = 0; s < cartSelectlist.get(projectPox).getShopSelBeans().size(); s++) {
                        if (cartSelectlist.get(projectPox).getShopSelBeans().get(s).getShopsel() != 1) {
                            selesho++;
                        }
                    }
                    if (selesho == 0) {
                        cartSelectlist.get(projectPox).setProjectsel(1);
                    } else {
                        cartSelectlist.get(projectPox).setProjectsel(2);
                    }
                    is_all = "0";
                    int selePro = 0;//全选
                    for (int p = 0; p < cartSelectlist.size(); p++) {
                        if (cartSelectlist.get(p).getProjectsel() == 1) {
                            selePro++;
                        }
                    }
                    if (selePro == 0) {
                        ALLSELECT = false;
                        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                    } else if (selePro == cartSelectlist.size()) {
                        ALLSELECT = true;
                        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                    }
                    selected = "1";
                    onChangeSelect();
                }
            }

        } else {//编辑状态
            // Edit mode: the group takes sel and all its items become 1 regardless of state. The
            // project and toggle follow the all/none rules, and the delete label is recounted.
            cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).setShopsel(sel);
            for (int c = 0; c < cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().size(); c++) {
                cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().get(c).setCommoditysel(1);
            }
            int selesho = 0;//全选
            for (int s = 0; s < cartSelectlist.get(projectPox).getShopSelBeans().size(); s++) {
                if (cartSelectlist.get(projectPox).getShopSelBeans().get(s).getShopsel() != 1) {
                    selesho++;
                }
            }
            if (selesho == 0) {
                cartSelectlist.get(projectPox).setProjectsel(1);
            } else {
                cartSelectlist.get(projectPox).setProjectsel(2);
            }
            int signpros = 0;
            for (int p = 0; p < cartSelectlist.size(); p++) {
                if (cartSelectlist.get(p).getProjectsel() == 1) {
                    signpros++;
                }
            }
            if (signpros == 0) {
                ALLSELECT = false;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            } else if (signpros == cartSelectlist.size()) {
                ALLSELECT = true;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
            }
            int signshops = 0;
            for (int p = 0; p < cartSelectlist.size(); p++) {
                for (int s = 0; s < cartSelectlist.get(p).getShopSelBeans().size(); s++) {
                    for (int c = 0; c < cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                        if (cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).getCommoditysel() == 1) {
                            signshops++;
                        }
                    }
                }
            }
            txSelectNum.setText("删除(" + signshops + ")");
            shopCartAdapter.UpProject(cartSelectlist);
            shopCartAdapter.notifyDataSetChanged();
        }


    }

    public void SelCommodity(int projectPox, int shopPox, int commodityPos, int sel, boolean boo) {
        // Checks one item. Parents are judged here by counting 2s, not non-1s: the group is 1 only
        // if all its items are 1, but a project stays 1 while its groups are 1 or 3, and the
        // toggle is checked when no project is 2. Example: groups {1, 3} give project 1.
        cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().get(commodityPos).setCommoditysel(sel);
        if (boo) {//非编辑状态
            int signcom = 0;//商品
            for (int c = 0; c < cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().size(); c++) {
                if (cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().get(c).getCommoditysel() != 1) {
                    signcom++;
                }
            }
            if (signcom == 0) {
                cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).setShopsel(1);
            } else {
                cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).setShopsel(2);
            }
            int signsho = 0;
            for (int s = 0; s < cartSelectlist.get(projectPox).getShopSelBeans().size(); s++) {
                if (cartSelectlist.get(projectPox).getShopSelBeans().get(s).getShopsel() == 2) {
                    signsho++;
                }
            }
            if (signsho == 0) {
                cartSelectlist.get(projectPox).setProjectsel(1);
            } else {
                cartSelectlist.get(projectPox).setProjectsel(2);
            }
            is_all = "0";
            int signpro = 0;
            for (int p = 0; p < cartSelectlist.size(); p++) {
                if (cartSelectlist.get(p).getProjectsel() == 2) {
                    signpro++;
                }
            }
            if (signpro == 0) {
                ALLSELECT = true;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
            } else {
                ALLSELECT = false;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }
            // Only this item's cart id is sent, with is_all "0" and selected "1".
            cartID = shoppinglist.get(projectPox).get(shopPox).get(commodityPos).getCart_id();
            selected = "1";
            onChangeSelect();
        } else {//编辑状态
            // Edit mode runs the same cascade without a request, then recounts the delete label.
            int signcom = 0;//商品
            for (int c = 0; c < cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().size(); c++) {
                if (cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).getCommoditySelBeans().get(c).getCommoditysel() != 1) {
                    signcom++;
                }
            }
            if (signcom == 0) {
                cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).setShopsel(1);
            } else {
                cartSelectlist.get(projectPox).getShopSelBeans().get(shopPox).setShopsel(2);
            }
            int signsho = 0;
            for (int s = 0; s < cartSelectlist.get(projectPox).getShopSelBeans().size(); s++) {
                if (cartSelectlist.get(projectPox).getShopSelBeans().get(s).getShopsel() == 2) {
                    signsho++;
                }
            }
            if (signsho == 0) {
                cartSelectlist.get(projectPox).setProjectsel(1);
            } else {
                cartSelectlist.get(projectPox).setProjectsel(2);
            }
            int signpro = 0;
            for (int p = 0; p < cartSelectlist.size(); p++) {
                if (cartSelectlist.get(p).getProjectsel() == 2) {
                    signpro++;
                }
            }
            if (signpro == 0) {
                ALLSELECT = true;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
            } else {
                ALLSELECT = false;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }
            int signshops = 0;
            for (int p = 0; p < cartSelectlist.size(); p++) {
                for (int s = 0; s < cartSelectlist.get(p).getShopSelBeans().size(); s++) {
                    for (int c = 0; c < cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().size(); c++) {
                        if (cartSelectlist.get(p).getShopSelBeans().get(s).getCommoditySelBeans().get(c).getCommoditysel() == 1) {
                            signshops++;
                        }
                    }
                }
            }
            txSelectNum.setText("删除(" + signshops + ")");
            shopCartAdapter.UpProject(cartSelectlist);
            shopCartAdapter.notifyDataSetChanged();
        }


    }

    public void CommBuyNum(int proPosition, int shopPox, int position, String buyNum) {
        // Opens the quantity popup; buyNum must parse as an int, since the popup calls
        // Integer.parseInt on it right away.
        onBuyNumPupo(proPosition, shopPox, position, buyNum);
    }

    public void CommReduceNum(int proPosition, int shopPox, int position, int hint) {
        // hint is the new count. The local item is updated before the request, and onChangeNum
        // sends it for this item's cart id.
        cartID = shoppinglist.get(proPosition).get(shopPox).get(position).getCart_id();
        shoppinglist.get(proPosition).get(shopPox).get(position).setBuy_num(String.valueOf(hint));
        onChangeNum(hint);
    }

    public void CommAddNum(int proPosition, int shopPox, int position, int hint) {
        // Same steps as CommReduceNum: write the count locally, then send it for this item's cart
        // id.
        cartID = shoppinglist.get(proPosition).get(shopPox).get(position).getCart_id();
        shoppinglist.get(proPosition).get(shopPox).get(position).setBuy_num(String.valueOf(hint));
        onChangeNum(hint);

    }

    public void Delete(int proPosition, int shopPox, int position) {
        // Single-item delete: cartID holds just this item's cart id before the confirmation popup
        // opens.
        deletelist.clear();
        cartID = shoppinglist.get(proPosition).get(shopPox).get(position).getCart_id();
        deletelist.add(cartID);
        onDePupo();
    }

    /*返回*/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, shoptype "project" also starts ProjectDetailsActivity,
        // and finish() then closes this screen.
        if (shoptype != null) {
            if (shoptype.equals("project")) {
                Intent intent1 = new Intent(ShopCartActivity.this, ProjectDetailsActivity.class);
                startActivity(intent1);
            }
        }
        finish();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including the first display and returns from the login or order
        // screens, so the lists always start from fresh server data.
        super.onResume();
        onShopData();

    }

    /*数量弹窗关闭设置*/
    public void restoreBuyNumAlpha(WindowManager.LayoutParams lp) {
        // Restores full window opacity after the quantity popup closes. lp is the same attributes
        // object that was dimmed when the popup opened.
        lp.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /*删除弹窗关闭恢复透明度*/
    private void restoreDeleteAlpha(WindowManager.LayoutParams lp) {
        // Same opacity restore, for the delete popup.
        lp.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /*关闭输入键盘*/
    private void initcloseKeyBoard() {
        // Hides the soft keyboard left open by the quantity popup's EditText. peekDecorView
        // returns null before the decor view exists, and the call is skipped in that case.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = this.getWindow().peekDecorView();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        }
    }
}
