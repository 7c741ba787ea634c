/*
 * Shows the user's shopping cart and lets them tick items for checkout or deletion, change
 * quantities and delete items, keeping the ticks in step with the server. onShopCartInfo fetches
 * the cart and builds two parallel trees indexed [project][group][item]: shoppinglist holds the
 * cart records, and cartSelectlist holds a 1/2/3 flag for each project, group and item. The click
 * handlers and the Sel*, Can* and Comm* methods change those flags and put the target ids in
 * cartID, selected and is_all. They then call onChangeSelect, onChangeNum or onDeleteCart, whose
 * replies refresh the bottom totals bar. The edits field switches between checkout mode and delete
 * mode.
 */
package com.fenlenor.shop.Home.fragment;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Adapter.ShopCartProjectAdapter;
import com.fenlenor.shop.Home.Bean.CartSelectBean;
import com.fenlenor.shop.Home.Bean.ChangeSelectBean;
import com.fenlenor.shop.Home.Bean.OrderBean;
import com.fenlenor.shop.Home.Bean.ShopCartInfoBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Home.OrderActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import app.net.HttpRequest;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All cart state lives in instance fields. Each reload clears the six lists first, because
 * onShopCartInfo only appends to them and would otherwise duplicate every project, group and item.
 */
public class ShoppingFragment extends BaseFragment {
    /**
     * A new adapter is created by each successful onShopCartInfo. The handlers below refresh the
     * rows through it with UpProject, UpBuyNum or ChangeEdi followed by notifyDataSetChanged.
     */
    private ShopCartProjectAdapter shopCartProjectAdapter;
    /**
     * Distinct project ids in the order they first appear in the cart reply. Index i here is the
     * project index used by every other list and by the handlers' pos or proPosition argument.
     */
    private List<String> projectlist = new ArrayList<>();
    /**
     * Project names at the same index as projectlist. A name is added only together with a new id,
     * so both lists always have the same length.
     */
    private List<String> projectNamelist = new ArrayList<>();
    /**
     * For each project index, the distinct shop ids (sid) of that project's items, in order of
     * first appearance.
     */
    private List<List<String>> shoplist = new ArrayList<>();
    /**
     * For each project index, every cart record of that project before it is split into groups.
     * Because of how projectlist is built, each entry holds at least one record.
     */
    private List<List<ShopCartInfoBean.CartInfo>> shoplists = new ArrayList<>();
    /**
     * Cart records as [project][group][item]. Group and item positions must match cartSelectlist's
     * ShopSelBeans and CommoditySelBeans exactly, because every handler reads both trees with the
     * same three indexes, for example to take getCart_id of an item whose flag is 1.
     */
    private List<List<List<ShopCartInfoBean.CartInfo>>> shoppinglist = new ArrayList<>();
    /**
     * Selection flags mirroring shoppinglist: one CartSelectBean per project, with a ShopSelBean
     * per group and a CommoditySelBean per item. The handlers change these flags locally first and
     * send the change to the server afterwards.
     */
    private List<CartSelectBean> cartSelectlist = new ArrayList<>();
    @BindView(R.id.tx_shopcart_edit)
    TextView txShopcartEdit;
    @BindView(R.id.rela_shopping_edit)
    RelativeLayout relaShoppingEdit;
    @BindView(R.id.relation_shop_cart)
    NestedScrollView nestCart;
    /**
     * cartID is the comma-joined list of ids for the next request. selected is "1" to tick or "0"
     * to untick. is_all is "1" when a select-all tap sends the change and "0" for a targeted one.
     * ediBuyNum mirrors the quantity popup's text. discountprice is the server's discount total as
     * text, parsed with Double.parseDouble before display.
     */
    private String cartID, selected, is_all = "1", ediBuyNum, discountprice;
    /**
     * Ids gathered for a delete; cleared at the start of each delete action. The request itself
     * carries cartID, which is built from the same ids.
     */
    private List<String> deletelist = new ArrayList<>();
    /**
     * Selected item count from the latest server reply, shown inside the bottom button label in
     * both modes.
     */
    private int selectednums;
    /**
     * Selected total price text from the latest server reply. It is compared as a string against
     * "0" and "0.00" before display.
     */
    private String selectedprice;
    @BindView(R.id.rela_cart_nodata)
    RelativeLayout relaCartNodata;
    @BindView(R.id.txShoppingcartNum)
    TextView txShoppingcartNum;
    @BindView(R.id.rela_bottom_cart)
    RelativeLayout relaBottomCart;
    @BindView(R.id.tx_select_num)
    TextView txSelectNum;
    @BindView(R.id.lin_select_all)
    LinearLayout linSelectAll;
    @BindView(R.id.recy_shop_cart)
    RecyclerView recyShopCart;
    @BindView(R.id.ima_select_all)
    ImageView imaSelectAll;
    @BindView(R.id.tx_all_money)
    TextView txAllMoney;
    @BindView(R.id.tx_shopcart_price_all)
    TextView txShopPriceAll;
    @BindView(R.id.lin_shopcart_all_price)
    LinearLayout linShopcartAllPrice;
    @BindView(R.id.lin_cart_discount)
    LinearLayout linCartDiscount;
    @BindView(R.id.txDiscount)
    TextView txDiscount;
    @BindView(R.id.lin_select_num)
    LinearLayout linSelectNum;
    @BindView(R.id.lin_cart_find)
    LinearLayout linCartFind;
    @BindView(R.id.txShopWarning)
    TextView txShopWarning;
    /**
     * True in checkout mode and false in delete mode. The edit button toggles it, and it decides
     * which label text, totals and branch the handlers use.
     */
    private boolean edits = true;
    // Selection states: 1 = selected, 2 = not selected, 3 = invalid item
    private boolean ALLSELECT = true;//whether every valid item is selected
    private boolean ALLINVALID = false;//whether every item in the cart is invalid


    /**
     * Only wires up the click listeners. The cart data is loaded from onResume and onHiddenChanged
     * instead.
     */
    @Override
    public void processLogic() {
        onClick();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    public void initDatas() {

    }

    /**
     * Reloads the cart each time the fragment becomes visible again. The lists are cleared first
     * because onShopCartInfo appends to them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            projectlist.clear();
            projectNamelist.clear();
            shoplist.clear();
            shoplists.clear();
            shoppinglist.clear();
            cartSelectlist.clear();
            onShopCartInfo();
        }
    }

    /**
     * Clears the six lists and reloads the cart from the server every time the fragment resumes,
     * so flags and totals always start from the server's state.
     */
    @Override
    public void onResume() {
        super.onResume();
        projectlist.clear();
        projectNamelist.clear();
        shoplist.clear();
        shoplists.clear();
        shoppinglist.clear();
        cartSelectlist.clear();
        onShopCartInfo();
    }

    /**
     * Installs the four click listeners. It is called once from processLogic, so the bound views
     * must already exist at that point.
     */
    private void onClick() {
        relaShoppingEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering delete mode hides the price and discount rows, puts the delete-mode
                // text with selectednums on the bottom button, and tells the adapter the new mode
                // so it can redraw its rows.
                if (edits) {
                    StatisticsBase.insertData("\u7f16\u8f91");
                    edits = false;
                    txShopcartEdit.setText("\u5b8c\u6210");
                    linShopcartAllPrice.setVisibility(View.GONE);
                    linCartDiscount.setVisibility(View.GONE);
                    txSelectNum.setText("\u5220\u9664(" + selectednums + ")");
                    // If any item in the cart is flagged 3, ALLSELECT becomes false and the
                    // select-all icon shows unticked. The flags themselves are left unchanged
                    // here.
                    for (int i = 0; i < cartSelectlist.size(); i++) {
                        for (int j = 0; j < cartSelectlist.get(i).getShopSelBeans().size(); j++) {
                            for (int k = 0; k < cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().size(); k++) {
                                if (cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).getCommoditysel() == 3) {
                                    ALLSELECT = false;
                                    imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                                }
                            }
                        }
                    }
                    // The adapter is not rebuilt. ChangeEdi passes the new mode, and
                    // notifyDataSetChanged redraws the existing rows.
                    shopCartProjectAdapter.ChangeEdi(edits);
                    shopCartProjectAdapter.notifyDataSetChanged();
                } else {
                    StatisticsBase.insertData("\u5b8c\u6210");
                    edits = true;
                    txShopcartEdit.setText("\u7f16\u8f91");
                    txSelectNum.setText("\u7ed3\u7b97(" + selectednums + ")");
                    linShopcartAllPrice.setVisibility(View.VISIBLE);
                    // discountprice must hold a number string here. A value above zero shows the
                    // discount row with that text, and zero or less hides it.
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
                    // ALLSELECT is reset to true before the reload because onShopCartInfo can only
                    // lower it, which it does when it meets a valid item that is not selected.
                    ALLSELECT = true;
                    onShopCartInfo();
                }
            }
        });
        linSelectNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In checkout mode this counts the items flagged 1 and passes the count to
                // onOrderInfo, which compares it with the length of the server's order list.
                if (edits) {
                    int shop = 0;
                    for (int i = 0; i < cartSelectlist.size(); i++) {
                        for (int j = 0; j < cartSelectlist.get(i).getShopSelBeans().size(); j++) {
                            for (int k = 0; k < cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().size(); k++) {
                                if (cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).getCommoditysel() == 1) {
                                    shop++;
                                }
                            }
                        }
                    }
                    // With nothing flagged 1, a toast is shown and no request is sent.
                    if (shop == 0) {
                        ToastUtil.show(getActivity(), "\u8bf7\u9009\u62e9\u5546\u54c1");
                        return;
                    }
                    StatisticsBase.insertData("\u7ed3\u7b97");
                    onOrderInfo(shop);
                } else {
                    // In delete mode this gathers the id of every item flagged 1 into deletelist
                    // and cartID, then asks for confirmation.
                    if (countSelectedItems() == 0) {
                        ToastUtil.show(getActivity(), "\u8bf7\u9009\u62e9\u5546\u54c1");
                        return;
                    }
                    deletelist.clear();
                    cartID = "";
                    // While walking the tree, each project and group is set to 1; item flags are
                    // only read. Example: items with ids 11 and 12 flagged 1 give cartID "11,12"
                    // and a deletelist of both.
                    for (int i = 0; i < cartSelectlist.size(); i++) {
                        cartSelectlist.get(i).setProjectsel(1);
                        for (int j = 0; j < cartSelectlist.get(i).getShopSelBeans().size(); j++) {
                            cartSelectlist.get(i).getShopSelBeans().get(j).setShopsel(1);
                            for (int k = 0; k < cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().size(); k++) {
                                if (cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).getCommoditysel() == 1) {
                                    deletelist.add(shoppinglist.get(i).get(j).get(k).getCart_id());
                                    // The first id starts the string and later ones are appended
                                    // after a comma, so cartID never begins or ends with a comma.
                                    if (cartID.equals("")) {
                                        cartID = shoppinglist.get(i).get(j).get(k).getCart_id();
                                    } else {
                                        cartID = cartID + "," + shoppinglist.get(i).get(j).get(k).getCart_id();
                                    }
                                }
                            }
                        }
                    }
                    StatisticsBase.insertData("\u5220\u9664");
                    // The delete request is sent only if the user confirms in the popup.
                    // Cancelling leaves cartID and deletelist as they were built.
                    onDePupo();
                }
            }
        });
        // Select-all toggles on ALLSELECT: when it is true, the tap unticks everything; when it is
        // false, the tap ticks everything allowed in the current mode.
        linSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edits) {
                    // When every item in the cart is invalid, select-all does nothing in checkout
                    // mode.
                    if(ALLINVALID){
                        return;
                    }
                    StatisticsBase.insertData("\u5168\u9009");
                    // Untick in checkout mode: every project and group becomes 2, and items
                    // flagged 1 become 2, while items flagged 3 keep 3. The request is sent with
                    // an empty cartID, is_all "1" and selected "0".
                    if (ALLSELECT) {
                        cartID = "";
                        selected = "0";
                        is_all = "1";
                        for (int i = 0; i < cartSelectlist.size(); i++) {
                            cartSelectlist.get(i).setProjectsel(2);
                            for (int j = 0; j < cartSelectlist.get(i).getShopSelBeans().size(); j++) {
                                cartSelectlist.get(i).getShopSelBeans().get(j).setShopsel(2);
                                for (int k = 0; k < cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().size(); k++) {
                                    if (cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).getCommoditysel() == 1) {
                                        cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).setCommoditysel(2);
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
                        // Only valid items (state "3") get selected; shops with only invalid items are marked invalid
                        for (int i = 0; i < cartSelectlist.size(); i++) {
                            for (int j = 0; j < cartSelectlist.get(i).getShopSelBeans().size(); j++) {
                                // nosel counts the items whose state is not "3", whatever their
                                // flag. A group made only of such items becomes 3 and any other
                                // group becomes 1. Example: a group with one valid unticked item
                                // and one invalid item ticks the valid one; nosel is 1 of 2, so
                                // the group becomes 1.
                                int nosel = 0;
                                for (int k = 0; k < cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().size(); k++) {
                                    if (cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).getCommoditysel() != 1
                                            && shoppinglist.get(i).get(j).get(k).getState().equals("3")) {
                                        cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).setCommoditysel(1);
                                    } else if (!shoppinglist.get(i).get(j).get(k).getState().equals("3")) {
                                        nosel++;
                                    }
                                }
                                if (cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().size() == nosel) {
                                    cartSelectlist.get(i).getShopSelBeans().get(j).setShopsel(3);
                                } else {
                                    cartSelectlist.get(i).getShopSelBeans().get(j).setShopsel(1);
                                }
                            }
                            // The project becomes 1 if at least one of its groups is 1. Otherwise
                            // it becomes 3, meaning each of its groups holds only items with a
                            // state other than "3".
                            int prjsum = 0;
                            for (int j = 0; j < cartSelectlist.get(i).getShopSelBeans().size(); j++) {
                                if (cartSelectlist.get(i).getShopSelBeans().get(j).getShopsel() == 1) {
                                    prjsum++;
                                }
                            }
                            if (prjsum > 0) {
                                cartSelectlist.get(i).setProjectsel(1);
                            } else {
                                cartSelectlist.get(i).setProjectsel(3);
                            }
                        }
                        // The tick is sent with an empty cartID, is_all "1" and selected "1".
                        ALLSELECT = true;
                        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                        onChangeSelect();
                    }
                } else {
                    StatisticsBase.insertData("\u5168\u9009");
                    if (ALLSELECT) {
                        cartID = "";
                        selected = "0";
                        is_all = "1";
                        for (int i = 0; i < cartSelectlist.size(); i++) {
                            cartSelectlist.get(i).setProjectsel(2);
                            for (int j = 0; j < cartSelectlist.get(i).getShopSelBeans().size(); j++) {
                                cartSelectlist.get(i).getShopSelBeans().get(j).setShopsel(2);
                                for (int k = 0; k < cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().size(); k++) {
                                    if (cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).getCommoditysel() == 1) {
                                        cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).setCommoditysel(2);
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
                        for (int i = 0; i < cartSelectlist.size(); i++) {
                            cartSelectlist.get(i).setProjectsel(1);
                            for (int j = 0; j < cartSelectlist.get(i).getShopSelBeans().size(); j++) {
                                cartSelectlist.get(i).getShopSelBeans().get(j).setShopsel(1);
                                for (int k = 0; k < cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().size(); k++) {
                                    if (cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).getCommoditysel() != 1) {
                                        cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).setCommoditysel(1);
                                    }
                                }
                            }
                        }
                        ALLSELECT = true;
                        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                        onChangeSelect();
                    }
                }
            }
        });
        // Casts the host to MainActivity and calls its ChangeCate. The cast throws
        // ClassCastException if another activity hosts this fragment.
        linCartFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).ChangeCate();
            }
        });
    }

    // Counts the items currently flagged 1 across the whole cart
    private int countSelectedItems() {
        int count = 0;
        for (int i = 0; i < cartSelectlist.size(); i++) {
            for (int j = 0; j < cartSelectlist.get(i).getShopSelBeans().size(); j++) {
                for (int k = 0; k < cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().size(); k++) {
                    if (cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).getCommoditysel() == 1) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Opens a centred popup for typing a quantity for item
     * [onePosition][twoPosition][threePosition], where updata is its current quantity text. The
     * window behind is dimmed to alpha 0.5 until the popup's dismissal restores it.
     */
    private void onBuyNumPupo(int onePosition, int twoPosition, int threePosition, String updata) {
        View popuview = LayoutInflater.from(getActivity()).inflate(R.layout.popu_shopping_change_buy, null, false);
        // The popup is 270 by 186 dp, converted to pixels with DensityUtils.
        PopupWindow popupWindow = new PopupWindow(popuview, new DensityUtils().dip2px(getActivity(), 270), new DensityUtils().dip2px(getActivity(), 186));
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(popuview);
        popupWindow.setOutsideTouchable(false);
        // Made focusable so the EditText inside can take keyboard input.
        popupWindow.setFocusable(true);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.5f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(params);

        LinearLayout linShopbuyCancle = popuview.findViewById(R.id.lin_shopbuy_cancle);
        LinearLayout linShopbuyNum = popuview.findViewById(R.id.lin_shopbuy_num);
        LinearLayout linNumReduce = popuview.findViewById(R.id.lin_num_reduce);
        LinearLayout linNumAdd = popuview.findViewById(R.id.lin_num_add);
        EditText editnum = popuview.findViewById(R.id.edi_popu_num);
        TextView tx_num_add = popuview.findViewById(R.id.tx_num_add);
        TextView tx_reduce = popuview.findViewById(R.id.tx_reduce);
        editnum.setText(updata);
        editnum.setSelection(editnum.length());
        // ediBuyNum starts as the current quantity and then follows every edit through the
        // TextWatcher below. updata must be an integer string, or parseInt throws
        // NumberFormatException.
        ediBuyNum = updata;
        // At 99999 or more, the add label takes #cccccc; otherwise both labels take #444444.
        if (Integer.parseInt(ediBuyNum) >= 99999) {
            tx_num_add.setTextColor(Color.parseColor("#cccccc"));
            tx_reduce.setTextColor(Color.parseColor("#444444"));
        } else {
            tx_reduce.setTextColor(Color.parseColor("#444444"));
            tx_num_add.setTextColor(Color.parseColor("#444444"));
        }

        linNumReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is ignored, since parseInt would throw on empty text.
                if (editnum.length() == 0) {
                    return;
                }
                // The quantity decreases only while it is above the item's minimum. Example with
                // minimum 5: at 6, the reduce label turns #cccccc and the text becomes 5; at 5,
                // only the label colour is set.
                if (Integer.parseInt(editnum.getText().toString()) > Integer.parseInt(shoppinglist.get(onePosition).get(twoPosition).get(threePosition).getMinimum())) {
                    if (Integer.parseInt(editnum.getText().toString()) == Integer.parseInt(shoppinglist.get(onePosition).get(twoPosition).get(threePosition).getMinimum()) + 1) {
                        tx_reduce.setTextColor(Color.parseColor("#cccccc"));
                    } else {
                        tx_reduce.setTextColor(Color.parseColor("#444444"));
                    }
                    // setText fires the TextWatcher, which keeps ediBuyNum equal to the new text.
                    editnum.setText("" + (Integer.parseInt(editnum.getText().toString()) - 1));
                } else {
                    tx_reduce.setTextColor(Color.parseColor("#cccccc"));
                }
                editnum.setSelection(editnum.length());
                tx_num_add.setTextColor(Color.parseColor("#444444"));
            }
        });
        linNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editnum.length() == 0) {
                    return;
                }
                // Increments stop at 99999. At 99998 the text becomes 99999 and the add label
                // turns #cccccc; below that the value simply rises by one.
                if ((Integer.parseInt(editnum.getText().toString()) + 1) >= 99999) {
                    editnum.setText("" + 99999);
                    tx_num_add.setTextColor(Color.parseColor("#cccccc"));
                    tx_reduce.setTextColor(Color.parseColor("#444444"));
                } else {
                    editnum.setText("" + (Integer.parseInt(editnum.getText().toString()) + 1));
                    tx_reduce.setTextColor(Color.parseColor("#444444"));
                    tx_num_add.setTextColor(Color.parseColor("#444444"));
                }
                editnum.setSelection(editnum.length());
            }
        });
        editnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ediBuyNum = s.toString();
                if (!s.toString().isEmpty()) {
                    if (Integer.parseInt(ediBuyNum) >= 99999) {
                        tx_num_add.setTextColor(Color.parseColor("#cccccc"));
                        tx_reduce.setTextColor(Color.parseColor("#444444"));
                    } else {
                        tx_reduce.setTextColor(Color.parseColor("#444444"));
                        tx_num_add.setTextColor(Color.parseColor("#444444"));
                    }
                }
            }
        });

        linShopbuyCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        linShopbuyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, only a value between the item's minimum and 99999 is sent. A value
                // outside that range is replaced in the field with the nearest bound, a toast
                // explains it, and the popup stays open.
                if (!ediBuyNum.equals("")) {
                    StatisticsBase.insertData("\u4fee\u6539\u5546\u54c1\u6570\u91cf");
                    // Quantity is limited to 99999 and may not go below the item's minimum order
                    if (Integer.parseInt(ediBuyNum) > 99999) {
                        // The replacement passes through the TextWatcher, so ediBuyNum becomes the
                        // corrected value and a second confirm sends it.
                        editnum.setText("" + 99999);
                        tx_num_add.setTextColor(Color.parseColor("#cccccc"));
                        tx_reduce.setTextColor(Color.parseColor("#444444"));
                        ToastUtil.show(getActivity(), "\u6700\u591a\u9009\u62e999999\u4ef6\u5546\u54c1");
                    } else if (Integer.parseInt(ediBuyNum) < Integer.parseInt(shoppinglist.get(onePosition).get(twoPosition).get(threePosition).getMinimum())) {
                        editnum.setText(shoppinglist.get(onePosition).get(twoPosition).get(threePosition).getMinimum());
                        tx_reduce.setTextColor(Color.parseColor("#cccccc"));
                        tx_num_add.setTextColor(Color.parseColor("#444444"));
                        ToastUtil.show(getActivity(), "\u5546\u54c1\u8d77\u8ba2\u91cf\u4e0d\u5f97\u5c0f\u4e8e" + Integer.parseInt(shoppinglist.get(onePosition).get(twoPosition).get(threePosition).getMinimum()) + "\u4ef6");
                    } else {
                        // For a valid value the popup closes, the keyboard is hidden, the item's
                        // id becomes cartID, and its buy_num is updated locally before onChangeNum
                        // sends it.
                        popupWindow.dismiss();
                        initcloseKeyBoard();
                        cartID = shoppinglist.get(onePosition).get(twoPosition).get(threePosition).getCart_id();
                        shoppinglist.get(onePosition).get(twoPosition).get(threePosition).setBuy_num(ediBuyNum);
                        onChangeNum(Integer.parseInt(ediBuyNum));
                    }
                } else {
                    ToastUtil.show(getActivity(), "\u8bf7\u8f93\u5165\u9700\u8981\u8d2d\u4e70\u5546\u54c1\u6570\u91cf");
                }
            }
        });


        // Any dismissal, whether from cancel, confirm or another path, restores the window opacity
        // through restoreBuyNumWindow with the same params object.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBuyNumWindow(params);
            }
        });

        // A fresh activity_main view is inflated and passed as the parent to showAtLocation, which
        // centres the popup with no offset.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View rootview = inflater.inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * Hides the soft keyboard using the decor view's window token. It does nothing when
     * peekDecorView returns null, meaning no decor view exists yet.
     */
    private void initcloseKeyBoard() {
        InputMethodManager m = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            m.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Restores full window opacity once the quantity popup is closed
    public void restoreBuyNumWindow(WindowManager.LayoutParams params) {
        params.alpha = 1f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(params);
    }

    /**
     * Asks the user to confirm a delete. The caller must set cartID first, because confirming
     * calls onDeleteCart, which sends cartID as it stands.
     */
    private void onDePupo() {
        View popuview = LayoutInflater.from(getActivity()).inflate(R.layout.popu_shopping_delete, null, false);
        // The popup is 270 by 140 dp. Unlike the quantity popup, it is not made focusable.
        PopupWindow popupWindow = new PopupWindow(popuview, new DensityUtils().dip2px(getActivity(), 270), new DensityUtils().dip2px(getActivity(), 140));
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(popuview);
        popupWindow.setOutsideTouchable(false);

        // Dims the window behind to alpha 0.5. restoreDeleteWindow sets it back to 1 when the
        // popup is dismissed.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.5f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(params);

        LinearLayout cancelDelete = popuview.findViewById(R.id.lin_shopcart_cancle);
        LinearLayout confirmDelete = popuview.findViewById(R.id.lin_shopcart_delete);
        cancelDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        confirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, so the window is restored before the delete
                // request goes out.
                popupWindow.dismiss();
                onDeleteCart();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreDeleteWindow(params);
            }
        });

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View rootview = inflater.inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    // Restores full window opacity once the delete popup is closed
    private void restoreDeleteWindow(WindowManager.LayoutParams params) {
        params.alpha = 1f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(params);
    }

    /**
     * Ticks project pos. With b true, only valid items (state "3") not yet flagged 1 are ticked
     * and sent. With b false, every flag in the project becomes 1 locally, and only the delete
     * count and the adapter are refreshed.
     */
    public void SelProject(int pos, int sel, boolean b) {
        if (b) {
            cartID = "";
            // cartID collects exactly the newly ticked ids. Example: groups [id 11 unticked and
            // valid, one invalid item] and [id 12 unticked and valid] give cartID "11,12". The
            // first group has nosel 1 of 2 and becomes 1, and so does the second.
            for (int i = 0; i < cartSelectlist.get(pos).getShopSelBeans().size(); i++) {
                int nosel = 0;
                for (int j = 0; j < cartSelectlist.get(pos).getShopSelBeans().get(i).getCommoditySelBeans().size(); j++) {
                    if (shoppinglist.get(pos).get(i).get(j).getState().equals("3") && cartSelectlist.get(pos).getShopSelBeans().get(i).getCommoditySelBeans().get(j).getCommoditysel() != 1) {
                        cartSelectlist.get(pos).getShopSelBeans().get(i).getCommoditySelBeans().get(j).setCommoditysel(1);
                        if (cartID.equals("")) {
                            cartID = shoppinglist.get(pos).get(i).get(j).getCart_id();
                        } else {
                            cartID = cartID + "," + shoppinglist.get(pos).get(i).get(j).getCart_id();
                        }
                    } else {
                        if (!shoppinglist.get(pos).get(i).get(j).getState().equals("3")) {
                            nosel++;
                        }
                    }
                }
                // A group whose items all have a state other than "3" becomes 3; otherwise it
                // becomes 1.
                if (cartSelectlist.get(pos).getShopSelBeans().get(i).getCommoditySelBeans().size() == nosel) {
                    cartSelectlist.get(pos).getShopSelBeans().get(i).setShopsel(3);
                } else {
                    cartSelectlist.get(pos).getShopSelBeans().get(i).setShopsel(1);
                }
            }
            // The project is 1 if any of its groups is 1, otherwise 3.
            int shop = 0;
            for (int i = 0; i < cartSelectlist.get(pos).getShopSelBeans().size(); i++) {
                if (cartSelectlist.get(pos).getShopSelBeans().get(i).getShopsel() == 1) {
                    shop++;
                }
            }
            if (shop > 0) {
                cartSelectlist.get(pos).setProjectsel(1);
            } else {
                cartSelectlist.get(pos).setProjectsel(3);
            }
            // This block runs only when at least one id was collected. It overwrites the project
            // flag with sel, marks the request as targeted, and lets ALLSELECT follow the number
            // of projects flagged 1.
            if (!cartID.equals("")) {
                cartSelectlist.get(pos).setProjectsel(sel);
                is_all = "0";
                int prjsum = 0;
                for (int i = 0; i < cartSelectlist.size(); i++) {
                    if (cartSelectlist.get(i).getProjectsel() == 1) {
                        prjsum++;
                    }
                }
                // ALLSELECT changes only at the extremes: no project at 1 makes it false, and all
                // projects at 1 make it true. Any count in between leaves it as it was; for
                // example, 2 of 3 projects at 1 changes nothing.
                if (prjsum == 0) {
                    ALLSELECT = false;
                    imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                } else if (prjsum == cartSelectlist.size()) {
                    ALLSELECT = true;
                    imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                }
                selected = "1";
                onChangeSelect();
            }

        } else {
            // In delete mode, everything under the project becomes 1, including items flagged 3.
            cartSelectlist.get(pos).setProjectsel(1);
            for (int i = 0; i < cartSelectlist.get(pos).getShopSelBeans().size(); i++) {
                cartSelectlist.get(pos).getShopSelBeans().get(i).setShopsel(1);
                for (int j = 0; j < cartSelectlist.get(pos).getShopSelBeans().get(i).getCommoditySelBeans().size(); j++) {
                    cartSelectlist.get(pos).getShopSelBeans().get(i).getCommoditySelBeans().get(j).setCommoditysel(1);
                }
            }

            int prjsum = 0;
            for (int i = 0; i < cartSelectlist.size(); i++) {
                if (cartSelectlist.get(i).getProjectsel() == 1) {
                    prjsum++;
                }
            }
            if (prjsum == 0) {
                ALLSELECT = false;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            } else if (prjsum == cartSelectlist.size()) {
                ALLSELECT = true;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
            }

            // Recounts the items flagged 1 across the whole cart for the delete label, since no
            // server totals are requested in this branch.
            int commsel = 0;
            for (int i = 0; i < cartSelectlist.size(); i++) {
                for (int j = 0; j < cartSelectlist.get(i).getShopSelBeans().size(); j++) {
                    for (int k = 0; k < cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().size(); k++) {
                        if (cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).getCommoditysel() == 1) {
                            commsel++;
                        }
                    }
                }
            }
            txSelectNum.setText("\u5220\u9664(" + commsel + ")");
            // UpProject passes the flag tree to the adapter before the redraw.
            shopCartProjectAdapter.UpProject(cartSelectlist);
            shopCartProjectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ticks group shop of project pos. With b true, only newly ticked valid items are sent; with b
     * false, every item of the group is ticked locally.
     */
    public void SelShop(int pos, int shop, int sel, boolean b) {
        if (b) {
            cartID = "";
            // Works like SelProject, but for one group: valid unticked items are ticked and their
            // ids joined into cartID, while nosel counts items whose state is not "3".
            int nosel = 0;
            for (int i = 0; i < cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().size(); i++) {
                if (shoppinglist.get(pos).get(shop).get(i).getState().equals("3") && cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().get(i).getCommoditysel() != 1) {
                    cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().get(i).setCommoditysel(1);
                    if (cartID.equals("")) {
                        cartID = shoppinglist.get(pos).get(shop).get(i).getCart_id();
                    } else {
                        cartID = cartID + "," + shoppinglist.get(pos).get(shop).get(i).getCart_id();
                    }
                } else {
                    if (!shoppinglist.get(pos).get(shop).get(i).getState().equals("3")) {
                        nosel++;
                    }
                }
            }
            // A group holding only such items becomes 3 and nothing is sent. Otherwise the group
            // takes sel.
            if (nosel == cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().size()) {
                cartSelectlist.get(pos).getShopSelBeans().get(shop).setShopsel(3);
            } else {
                cartSelectlist.get(pos).getShopSelBeans().get(shop).setShopsel(sel);
                // The request and the project and ALLSELECT updates happen only if at least one id
                // was collected.
                if (!cartID.equals("")) {
                    cartSelectlist.get(pos).getShopSelBeans().get(shop).setShopsel(sel);
                    // A project becomes 1 when none of its groups is 2, so a sibling group
                    // flagged 3 does not hold the project back.
                    int prjsum = 0;
                    for (int i = 0; i < cartSelectlist.get(pos).getShopSelBeans().size(); i++) {
                        if (cartSelectlist.get(pos).getShopSelBeans().get(i).getShopsel() == 2) {
                            prjsum++;
                        }
                    }
                    if (prjsum == 0) {
                        cartSelectlist.get(pos).setProjectsel(1);
                    } else {
                        cartSelectlist.get(pos).setProjectsel(2);
                    }

                    is_all = "0";
                    int prjsum2 = 0;
                    for (int i = 0; i < cartSelectlist.size(); i++) {
                        if (cartSelectlist.get(i).getProjectsel() == 1) {
                            prjsum2++;
                        }
                    }
                    // ALLSELECT follows the same rule as in SelProject: only zero or all projects
                    // at 1 change it.
                    if (prjsum2 == 0) {
                        ALLSELECT = false;
                        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                    } else if (prjsum2 == cartSelectlist.size()) {
                        ALLSELECT = true;
                        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                    }
                    selected = "1";
                    onChangeSelect();
                }
            }
        } else {
            // In delete mode, the group takes sel and all its items become 1. Here a project
            // becomes 1 only if every group is 1, so a sibling group flagged 3 keeps the project
            // at 2, unlike in the b true branch.
            cartSelectlist.get(pos).getShopSelBeans().get(shop).setShopsel(sel);
            for (int j = 0; j < cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().size(); j++) {
                cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().get(j).setCommoditysel(1);
            }
            int prjsum = 0;
            for (int i = 0; i < cartSelectlist.get(pos).getShopSelBeans().size(); i++) {
                if (cartSelectlist.get(pos).getShopSelBeans().get(i).getShopsel() != 1) {
                    prjsum++;
                }
            }
            if (prjsum == 0) {
                cartSelectlist.get(pos).setProjectsel(1);
            } else {
                cartSelectlist.get(pos).setProjectsel(2);
            }

            int prjsum2 = 0;
            for (int i = 0; i < cartSelectlist.size(); i++) {
                if (cartSelectlist.get(i).getProjectsel() == 1) {
                    prjsum2++;
                }
            }
            if (prjsum2 == 0) {
                ALLSELECT = false;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            } else if (prjsum2 == cartSelectlist.size()) {
                ALLSELECT = true;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
            }

            // Recounts the items flagged 1 across the cart for the delete label, then refreshes
            // the adapter.
            int commsel = 0;
            for (int i = 0; i < cartSelectlist.size(); i++) {
                for (int j = 0; j < cartSelectlist.get(i).getShopSelBeans().size(); j++) {
                    for (int k = 0; k < cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().size(); k++) {
                        if (cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).getCommoditysel() == 1) {
                            commsel++;
                        }
                    }
                }
            }
            txSelectNum.setText("\u5220\u9664(" + commsel + ")");
            shopCartProjectAdapter.UpProject(cartSelectlist);
            shopCartProjectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets one item's flag to num and recomputes upward. The group is 1 only if all its items are
     * 1 (with b true, if none of its items is 2). The project is 1 if none of its groups is 2.
     * ALLSELECT is true if no project is 2.
     */
    public void SelCommodity(int proPosition, int shopPosition, int posititon, int num, boolean b) {
        // The item's flag is written before the group is recounted, so the counts below already
        // include the new value.
        cartSelectlist.get(proPosition).getShopSelBeans().get(shopPosition).getCommoditySelBeans().get(posititon).setCommoditysel(num);
        if (b) {
            int comm = 0;
            for (int i = 0; i < cartSelectlist.get(proPosition).getShopSelBeans().get(shopPosition).getCommoditySelBeans().size(); i++) {
                // Only items flagged 2 are counted, so an invalid item does not hold the group
                // back. At project level only groups flagged 2 are counted, so a
                // group flagged 3 does not hold the project back.
                if (cartSelectlist.get(proPosition).getShopSelBeans().get(shopPosition).getCommoditySelBeans().get(i).getCommoditysel() == 2) {
                    comm++;
                }
            }
            if (comm == 0) {
                cartSelectlist.get(proPosition).getShopSelBeans().get(shopPosition).setShopsel(1);
            } else {
                cartSelectlist.get(proPosition).getShopSelBeans().get(shopPosition).setShopsel(2);
            }
            int shop = 0;
            for (int i = 0; i < cartSelectlist.get(proPosition).getShopSelBeans().size(); i++) {
                if (cartSelectlist.get(proPosition).getShopSelBeans().get(i).getShopsel() == 2) {
                    shop++;
                }
            }

            if (shop == 0) {
                cartSelectlist.get(proPosition).setProjectsel(1);
            } else {
                cartSelectlist.get(proPosition).setProjectsel(2);
            }

            is_all = "0";
            int prjsum = 0;
            for (int i = 0; i < cartSelectlist.size(); i++) {
                if (cartSelectlist.get(i).getProjectsel() == 2) {
                    prjsum++;
                }
            }
            if (prjsum == 0) {
                ALLSELECT = true;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
            } else {
                ALLSELECT = false;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }

            // Only this item's id is sent, with is_all "0" and selected "1", whatever num was.
            cartID = shoppinglist.get(proPosition).get(shopPosition).get(posititon).getCart_id();
            selected = "1";
            onChangeSelect();
        } else {
            // In delete mode, items not flagged 1 are counted, so an item flagged 3 keeps its
            // group at 2 here.
            int comm = 0;
            for (int i = 0; i < cartSelectlist.get(proPosition).getShopSelBeans().get(shopPosition).getCommoditySelBeans().size(); i++) {
                if (cartSelectlist.get(proPosition).getShopSelBeans().get(shopPosition).getCommoditySelBeans().get(i).getCommoditysel() != 1) {
                    comm++;
                }
            }
            if (comm == 0) {
                cartSelectlist.get(proPosition).getShopSelBeans().get(shopPosition).setShopsel(1);
            } else {
                cartSelectlist.get(proPosition).getShopSelBeans().get(shopPosition).setShopsel(2);
            }
            int shop = 0;
            for (int i = 0; i < cartSelectlist.get(proPosition).getShopSelBeans().size(); i++) {
                if (cartSelectlist.get(proPosition).getShopSelBeans().get(i).getShopsel() == 2) {
                    shop++;
                }
            }

            if (shop == 0) {
                cartSelectlist.get(proPosition).setProjectsel(1);
            } else {
                cartSelectlist.get(proPosition).setProjectsel(2);
            }

            int prjsum = 0;
            for (int i = 0; i < cartSelectlist.size(); i++) {
                if (cartSelectlist.get(i).getProjectsel() == 2) {
                    prjsum++;
                }
            }
            if (prjsum == 0) {
                ALLSELECT = true;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
            } else {
                ALLSELECT = false;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }

            // Recounts the items flagged 1 for the delete label; no request is sent in this
            // branch.
            int commsel = 0;
            for (int i = 0; i < cartSelectlist.size(); i++) {
                for (int j = 0; j < cartSelectlist.get(i).getShopSelBeans().size(); j++) {
                    for (int k = 0; k < cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().size(); k++) {
                        if (cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).getCommoditysel() == 1) {
                            commsel++;
                        }
                    }
                }
            }
            txSelectNum.setText("\u5220\u9664(" + commsel + ")");
            shopCartProjectAdapter.UpProject(cartSelectlist);
            shopCartProjectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unticks project pos. The select-all icon turns unticked at once, and the project takes sel.
     * CanProject, CanShop and CanCommodity only lower flags and never set any to 1.
     */
    public void CanProject(int pos, int sel, boolean b) {
        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
        cartSelectlist.get(pos).setProjectsel(sel);
        if (b) {
            cartID = "";
            // Every group becomes 2, and items flagged 1 become 2 as their ids join cartID; items
            // flagged 3 stay 3. Example: items 11 (flag 1) and 12 (flag 3) give cartID "11" and
            // leave item 12 at 3.
            for (int i = 0; i < cartSelectlist.get(pos).getShopSelBeans().size(); i++) {
                cartSelectlist.get(pos).getShopSelBeans().get(i).setShopsel(2);
                for (int j = 0; j < cartSelectlist.get(pos).getShopSelBeans().get(i).getCommoditySelBeans().size(); j++) {
                    if (cartSelectlist.get(pos).getShopSelBeans().get(i).getCommoditySelBeans().get(j).getCommoditysel() == 1) {
                        cartSelectlist.get(pos).getShopSelBeans().get(i).getCommoditySelBeans().get(j).setCommoditysel(2);
                        if (cartID.equals("")) {
                            cartID = shoppinglist.get(pos).get(i).get(j).getCart_id();
                        } else {
                            cartID = cartID + "," + shoppinglist.get(pos).get(i).get(j).getCart_id();
                        }
                    }
                }
            }

            // ALLSELECT turns false when any project is not 1; it is never set to true here.
            is_all = "0";
            int prjsum = 0;
            for (int i = 0; i < cartSelectlist.size(); i++) {
                if (cartSelectlist.get(i).getProjectsel() != 1) {
                    prjsum++;
                }
            }
            if (prjsum != 0) {
                ALLSELECT = false;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }

            // The untick is sent with selected "0" and is_all "0", even when cartID is empty
            // because nothing was flagged 1.
            selected = "0";
            onChangeSelect();
        } else {
            // In delete mode, the same untick is done locally, then the delete label and the
            // adapter are refreshed without a request.
            for (int i = 0; i < cartSelectlist.get(pos).getShopSelBeans().size(); i++) {
                cartSelectlist.get(pos).getShopSelBeans().get(i).setShopsel(2);
                for (int j = 0; j < cartSelectlist.get(pos).getShopSelBeans().get(i).getCommoditySelBeans().size(); j++) {
                    if (cartSelectlist.get(pos).getShopSelBeans().get(i).getCommoditySelBeans().get(j).getCommoditysel() == 1) {
                        cartSelectlist.get(pos).getShopSelBeans().get(i).getCommoditySelBeans().get(j).setCommoditysel(2);
                    }
                }
            }

            int prjsum = 0;
            for (int i = 0; i < cartSelectlist.size(); i++) {
                if (cartSelectlist.get(i).getProjectsel() != 1) {
                    prjsum++;
                }
            }
            if (prjsum != 0) {
                ALLSELECT = false;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }
            int commsel = 0;
            for (int i = 0; i < cartSelectlist.size(); i++) {
                for (int j = 0; j < cartSelectlist.get(i).getShopSelBeans().size(); j++) {
                    for (int k = 0; k < cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().size(); k++) {
                        if (cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).getCommoditysel() == 1) {
                            commsel++;
                        }
                    }
                }
            }
            txSelectNum.setText("\u5220\u9664(" + commsel + ")");
            shopCartProjectAdapter.UpProject(cartSelectlist);
            shopCartProjectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unticks group shop of project pos. ALLSELECT becomes false and the icon unticked before
     * anything else, and the group takes sel.
     */
    public void CanShop(int pos, int shop, int sel, boolean b) {
        ALLSELECT = false;
        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
        cartSelectlist.get(pos).getShopSelBeans().get(shop).setShopsel(sel);
        if (b) {
            cartID = "";
            // Items flagged 1 become 2, and their ids join cartID in order.
            for (int i = 0; i < cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().size(); i++) {
                if (cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().get(i).getCommoditysel() == 1) {
                    cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().get(i).setCommoditysel(2);
                    if (cartID.equals("")) {
                        cartID = shoppinglist.get(pos).get(shop).get(i).getCart_id();
                    } else {
                        cartID = cartID + "," + shoppinglist.get(pos).get(shop).get(i).getCart_id();
                    }
                }
            }

            // The project drops to 2 if any of its groups is not 1; otherwise it is left as it
            // was.
            int prjsum = 0;
            for (int i = 0; i < cartSelectlist.get(pos).getShopSelBeans().size(); i++) {
                if (cartSelectlist.get(pos).getShopSelBeans().get(i).getShopsel() != 1) {
                    prjsum++;
                }
            }
            if (prjsum != 0) {
                cartSelectlist.get(pos).setProjectsel(2);
            }
            is_all = "0";
            int prjsum2 = 0;
            for (int i = 0; i < cartSelectlist.size(); i++) {
                if (cartSelectlist.get(i).getProjectsel() == 1) {
                    prjsum2++;
                }
            }
            if (prjsum2 == 0) {
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }

            // Sends the collected ids with selected "0" and is_all "0".
            selected = "0";
            onChangeSelect();
        } else {
            // In delete mode, the same local untick is followed by the delete-label recount and an
            // adapter refresh.
            for (int i = 0; i < cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().size(); i++) {
                if (cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().get(i).getCommoditysel() == 1) {
                    cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().get(i).setCommoditysel(2);
                }
            }

            int prsum = 0;
            for (int i = 0; i < cartSelectlist.get(pos).getShopSelBeans().size(); i++) {
                if (cartSelectlist.get(pos).getShopSelBeans().get(i).getShopsel() != 1) {
                    prsum++;
                }
            }
            if (prsum != 0) {
                cartSelectlist.get(pos).setProjectsel(2);
            }

            int prjsum = 0;
            for (int i = 0; i < cartSelectlist.size(); i++) {
                if (cartSelectlist.get(i).getProjectsel() == 1) {
                    prjsum++;
                }
            }
            if (prjsum == 0) {
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }

            int commsel = 0;
            for (int i = 0; i < cartSelectlist.size(); i++) {
                for (int j = 0; j < cartSelectlist.get(i).getShopSelBeans().size(); j++) {
                    for (int k = 0; k < cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().size(); k++) {
                        if (cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).getCommoditysel() == 1) {
                            commsel++;
                        }
                    }
                }
            }
            txSelectNum.setText("\u5220\u9664(" + commsel + ")");
            shopCartProjectAdapter.UpProject(cartSelectlist);
            shopCartProjectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unticks one item: ALLSELECT becomes false and the item takes sel. The group then drops to 2
     * if any of its items is not 1, and the project drops to 2 if any of its groups is not 1; no
     * flag is raised here.
     */
    public void CanCommodity(int pos, int shop, int comm, int sel, boolean b) {
        ALLSELECT = false;
        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
        cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().get(comm).setCommoditysel(sel);
        if (b) {
            int commsum = 0;
            for (int i = 0; i < cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().size(); i++) {
                if (cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().get(i).getCommoditysel() != 1) {
                    commsum++;
                }
            }
            if (commsum != 0) {
                cartSelectlist.get(pos).getShopSelBeans().get(shop).setShopsel(2);
            }
            int shopsum = 0;
            for (int i = 0; i < cartSelectlist.get(pos).getShopSelBeans().size(); i++) {
                if (cartSelectlist.get(pos).getShopSelBeans().get(i).getShopsel() != 1) {
                    shopsum++;
                }
            }
            if (shopsum != 0) {
                cartSelectlist.get(pos).setProjectsel(2);
            }

            is_all = "0";
            int prjsum = 0;
            for (int i = 0; i < cartSelectlist.size(); i++) {
                if (cartSelectlist.get(i).getProjectsel() != 1) {
                    prjsum++;
                }
            }
            if (prjsum != 0) {
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }
            // Only this item's id is sent, with selected "0" and is_all "0".
            cartID = shoppinglist.get(pos).get(shop).get(comm).getCart_id();
            selected = "0";
            onChangeSelect();
        } else {
            // In delete mode, the same cascade runs, followed by the delete label and an adapter
            // refresh, with no request.
            int commsum = 0;
            for (int i = 0; i < cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().size(); i++) {
                if (cartSelectlist.get(pos).getShopSelBeans().get(shop).getCommoditySelBeans().get(i).getCommoditysel() != 1) {
                    commsum++;
                }
            }
            if (commsum != 0) {
                cartSelectlist.get(pos).getShopSelBeans().get(shop).setShopsel(2);
            }
            int shopsum = 0;
            for (int i = 0; i < cartSelectlist.get(pos).getShopSelBeans().size(); i++) {
                if (cartSelectlist.get(pos).getShopSelBeans().get(i).getShopsel() != 1) {
                    shopsum++;
                }
            }
            if (shopsum != 0) {
                cartSelectlist.get(pos).setProjectsel(2);
            }

            int prsum = 0;
            for (int i = 0; i < cartSelectlist.size(); i++) {
                if (cartSelectlist.get(i).getProjectsel() != 1) {
                    prsum++;
                }
            }

            if (prsum != 0) {
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }

            int commsel = 0;
            for (int i = 0; i < cartSelectlist.size(); i++) {
                for (int j = 0; j < cartSelectlist.get(i).getShopSelBeans().size(); j++) {
                    for (int k = 0; k < cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().size(); k++) {
                        if (cartSelectlist.get(i).getShopSelBeans().get(j).getCommoditySelBeans().get(k).getCommoditysel() == 1) {
                            commsel++;
                        }
                    }
                }
            }
            txSelectNum.setText("\u5220\u9664(" + commsel + ")");
            shopCartProjectAdapter.UpProject(cartSelectlist);
            shopCartProjectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes the new quantity num onto the record and sends it. num arrives already changed, and
     * no range check is made here. The adapter is refreshed in onChangeNum's success callback.
     */
    public void CommAddNum(int proPosition, int shopPosition, int posititon, int num) {
        cartID = shoppinglist.get(proPosition).get(shopPosition).get(posititon).getCart_id();
        shoppinglist.get(proPosition).get(shopPosition).get(posititon).setBuy_num(String.valueOf(num));
        onChangeNum(num);
    }

    /**
     * Performs the same steps as CommAddNum: it sets cartID and buy_num, then calls onChangeNum.
     */
    public void CommReduceNum(int proPosition, int shopPosition, int posititon, int num) {
        cartID = shoppinglist.get(proPosition).get(shopPosition).get(posititon).getCart_id();
        shoppinglist.get(proPosition).get(shopPosition).get(posititon).setBuy_num(String.valueOf(num));
        onChangeNum(num);
    }

    /**
     * Opens the quantity popup with the item's current quantity text; the popup validates the
     * value and sends it.
     */
    public void CommBuyNum(int proPosition, int shopPosition, int posititon, String num) {
        onBuyNumPupo(proPosition, shopPosition, posititon, num);
    }

    /**
     * Deletes one item after confirmation: its id replaces deletelist's contents and becomes
     * cartID, then the confirm popup opens.
     */
    public void Delete(int proPosition, int shopPosition, int posititon) {
        deletelist.clear();
        String id = cartID = shoppinglist.get(proPosition).get(shopPosition).get(posititon).getCart_id();
        deletelist.add(id);
        onDePupo();
    }

    /**
     * Sends the new quantity for cartID with type "input". On success, it stores the server's
     * selected count, price and discount, and redraws the bottom bar for the current mode.
     */
    private void onChangeNum(int num) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_source", "mall");
        map.put("id", cartID);
        map.put("nums", num);
        map.put("type", "input");

        // The request is built from BaseUrl.BaseURL with the ChangeNums path, the map as
        // parameters, method 1 and the HeaderUtils headers, like every request in this class.
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.ChangeNums;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        final HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<ChangeSelectBean>() {

            @Override
            public void error(String msg, int success) {
                // Error handling shared by all requests: when getAPNType returns 0 or
                // isNetworkConnected is false, a network toast is shown. Codes 10101 and 401 show
                // a toast and open LoginActivity with extra change "shop", and any other code
                // shows the server's msg.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                } else {
                    if (success == 10101 || success == 401) {
                        ToastUtil.show(getActivity(), "\u8d26\u53f7\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("change", "shop");
                        startActivity(intent);
                    } else {
                        ToastUtil.show(getActivity(), msg);
                    }
                }
            }

            @Override
            public ChangeSelectBean convert(JsonElement response) {
                // Gson maps the reply JSON onto ChangeSelectBean; fields absent from the JSON stay
                // null.
                ChangeSelectBean model = new Gson().fromJson(response, ChangeSelectBean.class);
                return model;
            }

            @Override
            public void onSucess(ChangeSelectBean model) {
                selectednums = model.getSelected_nums();
                selectedprice = model.getSelected_price();
                discountprice = model.getTotal_discount_price();
                if (edits) {
                    txSelectNum.setText("\u7ed3\u7b97(" + selectednums + ")");
                    linShopcartAllPrice.setVisibility(View.VISIBLE);
                    // The price text is compared literally. "0" shows txAllMoney with "0.00", and
                    // exactly "0.00" hides txAllMoney and shows a fixed text. Anything else, such
                    // as "0.0" or "12.50", is shown as given.
                    if (selectedprice.equals("0")) {
                        txAllMoney.setVisibility(View.VISIBLE);
                        txShopPriceAll.setText("0.00");
                    } else if (selectedprice.equals("0.00")) {
                        txShopPriceAll.setText("\u6682\u65e0\u91d1\u989d");
                        txAllMoney.setVisibility(View.GONE);
                    } else {
                        txAllMoney.setVisibility(View.VISIBLE);
                        txShopPriceAll.setText(selectedprice);
                    }
                    // The discount row shows only for a value above zero. discountprice must be a
                    // number string, or parseDouble throws.
                    if (Double.parseDouble(discountprice) > 0) {
                        linCartDiscount.setVisibility(View.VISIBLE);
                        txDiscount.setText(discountprice);
                    } else {
                        linCartDiscount.setVisibility(View.GONE);
                    }
                } else {
                    txSelectNum.setText("\u5220\u9664(" + selectednums + ")");
                    linShopcartAllPrice.setVisibility(View.GONE);
                    linCartDiscount.setVisibility(View.GONE);
                }
                // UpBuyNum hands the records, now holding the new buy_num, to the adapter before
                // the redraw.
                shopCartProjectAdapter.UpBuyNum(shoppinglist);
                shopCartProjectAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the tick state held in cartID, is_all and selected, so callers must set all three
     * first. The local flags have already changed, and the adapter receives them through UpProject
     * only on success.
     */
    private void onChangeSelect() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_source", "mall");
        map.put("id", cartID);
        map.put("is_all", is_all);
        map.put("selected", selected);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.ChangeSelected;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        final HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<ChangeSelectBean>() {

            @Override
            public void error(String msg, int success) {
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                } else {
                    if (success == 10101 || success == 401) {
                        ToastUtil.show(getActivity(), "\u8d26\u53f7\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("change", "shop");
                        startActivity(intent);
                    } else {
                        ToastUtil.show(getActivity(), msg);
                    }
                }
            }

            @Override
            public ChangeSelectBean convert(JsonElement response) {
                ChangeSelectBean model = new Gson().fromJson(response, ChangeSelectBean.class);
                return model;
            }

            @Override
            public void onSucess(ChangeSelectBean model) {
                // The bottom bar is updated from the reply exactly as in onChangeNum's success
                // callback.
                selectednums = model.getSelected_nums();
                selectedprice = model.getSelected_price();
                discountprice = model.getTotal_discount_price();
                if (edits) {
                    txSelectNum.setText("\u7ed3\u7b97(" + selectednums + ")");
                    linShopcartAllPrice.setVisibility(View.VISIBLE);
                    if (selectedprice.equals("0")) {
                        txAllMoney.setVisibility(View.VISIBLE);
                        txShopPriceAll.setText("0.00");
                    } else if (selectedprice.equals("0.00")) {
                        txShopPriceAll.setText("\u6682\u65e0\u91d1\u989d");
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
                    txSelectNum.setText("\u5220\u9664(" + selectednums + ")");
                    linShopcartAllPrice.setVisibility(View.GONE);
                    linCartDiscount.setVisibility(View.GONE);
                }

                // Pushes the locally changed flag tree to the adapter and redraws.
                shopCartProjectAdapter.UpProject(cartSelectlist);
                shopCartProjectAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Removes the items listed in cartID on the server. On success, it updates the totals and then
     * reloads the whole cart, which rebuilds both trees and the adapter.
     */
    private void onDeleteCart() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_source", "mall");
        map.put("id", cartID);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.CartRemove;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        final HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<ChangeSelectBean>() {

            @Override
            public void error(String msg, int success) {
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                } else {
                    if (success == 10101 || success == 401) {
                        ToastUtil.show(getActivity(), "\u8d26\u53f7\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("change", "shop");
                        startActivity(intent);
                    } else {
                        ToastUtil.show(getActivity(), msg);
                    }
                }
            }

            @Override
            public ChangeSelectBean convert(JsonElement response) {
                ChangeSelectBean model = new Gson().fromJson(response, ChangeSelectBean.class);
                return model;
            }

            @Override
            public void onSucess(ChangeSelectBean model) {
                selectednums = model.getSelected_nums();
                selectedprice = model.getSelected_price();
                discountprice = model.getTotal_discount_price();
                if (edits) {
                    txSelectNum.setText("\u7ed3\u7b97(" + selectednums + ")");
                    linShopcartAllPrice.setVisibility(View.VISIBLE);
                    if (selectedprice.equals("0")) {
                        txAllMoney.setVisibility(View.VISIBLE);
                        txShopPriceAll.setText("0.00");
                    } else if (selectedprice.equals("0.00")) {
                        txShopPriceAll.setText("\u6682\u65e0\u91d1\u989d");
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
                    txSelectNum.setText("\u5220\u9664(" + selectednums + ")");
                    linShopcartAllPrice.setVisibility(View.GONE);
                    linCartDiscount.setVisibility(View.GONE);
                }
                // The lists are cleared before the reload because onShopCartInfo only appends to
                // them.
                projectlist.clear();
                projectNamelist.clear();
                shoplist.clear();
                shoplists.clear();
                shoppinglist.clear();
                cartSelectlist.clear();
                onShopCartInfo();
            }
        });
    }

    /**
     * Public way to clear all lists and reload the cart; onOrderInfo uses it when the order check
     * fails.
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

    /**
     * Asks the server to confirm an order from the cart, and checks that the reply lists nums
     * entries, nums being the count of items flagged 1 here.
     */
    private void onOrderInfo(int nums) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_source", "mall");
        // project_id "0" is sent without any cart ids, so the check below rests on the count
        // alone.
        map.put("project_id", "0");
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.CorderConfirm;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        final HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<OrderBean>() {

            @Override
            public void error(String msg, int success) {
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                } else {
                    if (success == 10101 || success == 401) {
                        ToastUtil.show(getActivity(), "\u8d26\u53f7\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("change", "shop");
                        startActivity(intent);
                    } else if (success == 40001) {
                        ToastUtil.show(getActivity(), "\u6709\u5546\u54c1\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u4e0b\u5355");
                        onShopData();
                    } else {
                        ToastUtil.show(getActivity(), msg);
                    }
                }
            }

            @Override
            public OrderBean convert(JsonElement response) {
                OrderBean model = new Gson().fromJson(response, OrderBean.class);
                return model;
            }

            @Override
            public void onSucess(OrderBean model) {
                // An empty list, or a size different from nums, shows a toast and reloads; only an
                // exact match opens OrderActivity. Example: 3 items ticked here but 2 returned
                // leads to a reload.
                if (model.getList().isEmpty()) {
                    ToastUtil.show(getActivity(), "\u6709\u5546\u54c1\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u4e0b\u5355");
                    onShopData();
                } else {
                    if (model.getList().size() == nums) {
                        // OrderActivity is started with extras ordertype "cart" and iscart "1".
                        Intent intent = new Intent(getActivity(), OrderActivity.class);
                        intent.putExtra("ordertype", "cart");
                        intent.putExtra("iscart", "1");
                        startActivity(intent);
                    } else {
                        ToastUtil.show(getActivity(), "\u6709\u5546\u54c1\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u4e0b\u5355");
                        onShopData();
                    }
                }
            }
        });
    }

    /**
     * Fetches the whole cart and rebuilds every list, the flag tree and a new adapter. The six
     * lists must be empty before it is called, since it only appends to them.
     */
    private void onShopCartInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_source", "mall");
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.CartInfo;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<ShopCartInfoBean>() {
            @Override
            public void error(String msg, int success) {
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                } else {
                    if (success == 10101 || success == 401) {
                        ToastUtil.show(getActivity(), "\u8d26\u53f7\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("change", "shop");
                        startActivity(intent);
                    } else {
                        ToastUtil.show(getActivity(), msg);
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                    }
                }
            }

            @Override
            public ShopCartInfoBean convert(JsonElement response) {
                ShopCartInfoBean baseResult = new Gson().fromJson(response, ShopCartInfoBean.class);
                return baseResult;
            }

            @Override
            public void onSucess(ShopCartInfoBean model) {
                // A null or empty list switches to the empty-cart view.
                if (model.getList() != null && model.getList().size() > 0) {
                    nestCart.setVisibility(View.VISIBLE);
                    relaBottomCart.setVisibility(View.VISIBLE);
                    relaCartNodata.setVisibility(View.GONE);
                    // The header shows the server's total_nums in parentheses.
                    txShoppingcartNum.setText("\u8d2d\u7269\u8f66 (" + model.getTotal_nums() + ")");
                    linSelectNum.setVisibility(View.VISIBLE);
                    relaShoppingEdit.setVisibility(View.VISIBLE);
                    // The bottom bar is set from the reply the same way as in onChangeNum.
                    selectednums = model.getSelected_nums();
                    selectedprice = model.getSelected_price();
                    discountprice = model.getTotal_discount_price();
                    if (edits) {
                        txSelectNum.setText("\u7ed3\u7b97(" + selectednums + ")");
                        linShopcartAllPrice.setVisibility(View.VISIBLE);
                        if (selectedprice.equals("0")) {
                            txAllMoney.setVisibility(View.VISIBLE);
                            txShopPriceAll.setText("0.00");
                        } else if (selectedprice.equals("0.00")) {
                            txShopPriceAll.setText("\u6682\u65e0\u91d1\u989d");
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
                        txSelectNum.setText("\u5220\u9664(" + selectednums + ")");
                        linShopcartAllPrice.setVisibility(View.GONE);
                        linCartDiscount.setVisibility(View.GONE);
                    }
                    // Collect the distinct projects in the cart
                    for (int i = 0; i < model.getList().size(); i++) {
                        // contains on the growing list keeps first-seen order, and a name is
                        // stored only with a new id, so both lists stay aligned.
                        if (!projectlist.contains(model.getList().get(i).getProject_id())) {
                            projectlist.add(model.getList().get(i).getProject_id());
                            projectNamelist.add(model.getList().get(i).getProject_name());
                        }
                    }
                    // Count invalid items; if all are invalid, "select all" is disabled
                    int invalid = 0;
                    // A valid unselected item lowers ALLSELECT; nothing here raises it, so it
                    // otherwise keeps the value set before the reload. invalid counts the items
                    // whose state is not "3".
                    for (int i = 0; i < model.getList().size(); i++) {
                        if (model.getList().get(i).getState().equals("3") && !model.getList().get(i).getSelected().equals("1")) {
                            ALLSELECT = false;
                        }else {
                            if(!model.getList().get(i).getState().equals("3")){
                                invalid++;
                            }
                        }
                    }
                    // Example: 4 items, all with a state other than "3", set ALLINVALID and the
                    // invalid icon; a single valid item leaves ALLINVALID false.
                    if(invalid==model.getList().size()){
                        ALLINVALID = true;
                        imaSelectAll.setBackgroundResource(R.mipmap.select_invalid);
                    }else {
                        ALLINVALID = false;
                    }
                    // For each project, commno counts valid unselected items and comm counts items
                    // whose state is not "3". The project flag is 2 if commno is above 0, else 3
                    // if every item is invalid, else 1.
                    for (int i = 0; i < projectlist.size(); i++) {
                        List<ShopCartInfoBean.CartInfo> projectCarts = new ArrayList<>();
                        int commno = 0, comm = 0;
                        for (int j = 0; j < model.getList().size(); j++) {
                            if (model.getList().get(j).getProject_id().equals(projectlist.get(i))) {
                                projectCarts.add(model.getList().get(j));
                                if (model.getList().get(j).getState().equals("3") && !model.getList().get(j).getSelected().equals("1")) {
                                    commno++;
                                } else {
                                    if (!model.getList().get(j).getState().equals("3")) {
                                        comm++;
                                    }
                                }
                            }
                        }
                        // projectCarts always holds at least one record, because each project id
                        // was taken from the same list, so shoplists and cartSelectlist stay
                        // aligned with projectlist.
                        if (!projectCarts.isEmpty()) {
                            shoplists.add(projectCarts);
                            CartSelectBean cartSelectBean = new CartSelectBean();
                            if (commno > 0) {
                                cartSelectBean.setProjectsel(2);
                            } else {
                                if (comm == projectCarts.size()) {
                                    cartSelectBean.setProjectsel(3);
                                } else {
                                    cartSelectBean.setProjectsel(1);
                                }
                            }
                            cartSelectlist.add(cartSelectBean);
                        }
                    }

                    // Collect the distinct shops of each project
                    for (int i = 0; i < shoplists.size(); i++) {
                        // sids keeps first-seen order within project i, and its positions become
                        // the shop order used when groups are built.
                        List<String> sids = new ArrayList<>();
                        for (int j = 0; j < shoplists.get(i).size(); j++) {
                            if (!sids.contains(shoplists.get(i).get(j).getSid())) {
                                sids.add(shoplists.get(i).get(j).getSid());
                            }
                        }
                        if (!sids.isEmpty()) {
                            shoplist.add(sids);
                        }
                    }
                    // Builds the groups of project i. For each shop, one group holds its items of
                    // type "1" or "3", followed by one single-item group per type "2" item; items
                    // of other types join no group. Example: shop S with A (type 1), B (type 2)
                    // and C (type 3) gives groups [A, C] and [B].
                    for (int i = 0; i < shoplists.size(); i++) {
                        List<List<ShopCartInfoBean.CartInfo>> comlist = new ArrayList<>();
                        List<CartSelectBean.ShopSelBean> shopSelBeans = new ArrayList<>();
                        for (int j = 0; j < shoplist.get(i).size(); j++) {
                            List<ShopCartInfoBean.CartInfo> scsalist = new ArrayList<>();
                            CartSelectBean.ShopSelBean shopSelBean = new CartSelectBean.ShopSelBean();
                            List<CartSelectBean.ShopSelBean.CommoditySelBean> commoditySelBeans = new ArrayList<>();
                            int scsu = 0, comm = 0;
                            for (int k = 0; k < model.getList().size(); k++) {
                                if (model.getList().get(k).getProject_id().equals(projectlist.get(i)) && model.getList().get(k).getSid().equals(shoplist.get(i).get(j)) &&
                                        (model.getList().get(k).getType().equals("1") || model.getList().get(k).getType().equals("3"))) {
                                    scsalist.add(model.getList().get(k));
                                    CartSelectBean.ShopSelBean.CommoditySelBean commoditySelBean = new CartSelectBean.ShopSelBean.CommoditySelBean();
                                    // Item flag: selected "1" gives 1. Otherwise, state "3" gives
                                    // 2 (counted in scsu) and any other state gives 3 (counted in
                                    // comm).
                                    if (model.getList().get(k).getSelected().equals("1")) {
                                        commoditySelBean.setCommoditysel(1);
                                        commoditySelBeans.add(commoditySelBean);
                                    } else {
                                        if (model.getList().get(k).getState().equals("3")) {
                                            commoditySelBean.setCommoditysel(2);
                                            scsu++;
                                        } else {
                                            if (!model.getList().get(k).getState().equals("3")) {
                                                comm++;
                                                commoditySelBean.setCommoditysel(3);
                                            }
                                        }
                                        commoditySelBeans.add(commoditySelBean);
                                    }
                                }
                            }
                            // Group flag: 2 if any item is 2, else 3 if every item is 3, else 1. A
                            // selected invalid item is flagged 1, so it does not count toward
                            // comm.
                            if (!scsalist.isEmpty()) {
                                comlist.add(scsalist);
                                if (scsu > 0) {
                                    shopSelBean.setShopsel(2);
                                } else {
                                    if (comm == scsalist.size()) {
                                        shopSelBean.setShopsel(3);
                                    } else {
                                        shopSelBean.setShopsel(1);
                                    }
                                }
                                shopSelBean.setCommoditySelBeans(commoditySelBeans);
                                shopSelBeans.add(shopSelBean);
                            }

                            // Items of type "2" each get their own group
                            for (int k = 0; k < model.getList().size(); k++) {
                                // A type "2" item's flag follows only its selected field, giving 1
                                // or 2, and its one-item group takes the same flag; its state is
                                // not checked.
                                if (model.getList().get(k).getProject_id().equals(projectlist.get(i)) &&
                                        model.getList().get(k).getSid().equals(shoplist.get(i).get(j)) && model.getList().get(k).getType().equals("2")) {
                                    List<ShopCartInfoBean.CartInfo> cxlist = new ArrayList<>();
                                    CartSelectBean.ShopSelBean shopSelBean2 = new CartSelectBean.ShopSelBean();
                                    List<CartSelectBean.ShopSelBean.CommoditySelBean> commoditySelBeans2 = new ArrayList<>();
                                    CartSelectBean.ShopSelBean.CommoditySelBean commoditySelBean2 = new CartSelectBean.ShopSelBean.CommoditySelBean();

                                    cxlist.add(model.getList().get(k));
                                    comlist.add(cxlist);
                                    if (model.getList().get(k).getSelected().equals("1")) {
                                        commoditySelBean2.setCommoditysel(1);
                                        commoditySelBeans2.add(commoditySelBean2);
                                        shopSelBean2.setShopsel(1);
                                    } else {
                                        commoditySelBean2.setCommoditysel(2);
                                        commoditySelBeans2.add(commoditySelBean2);
                                        shopSelBean2.setShopsel(2);
                                    }
                                    shopSelBean2.setCommoditySelBeans(commoditySelBeans2);
                                    shopSelBeans.add(shopSelBean2);
                                }
                            }
                        }
                        // Groups are stored only when the project has any. shoppinglist[i] and the
                        // ShopSelBeans of cartSelectlist[i] are filled in the same loop order, so
                        // their indexes match.
                        if (!comlist.isEmpty()) {
                            shoppinglist.add(comlist);
                            cartSelectlist.get(i).setShopSelBeans(shopSelBeans);
                        }
                    }
                    linSelectAll.setVisibility(View.VISIBLE);
                    // When ALLINVALID is set, the invalid icon set earlier is kept instead of the
                    // ticked or unticked one.
                    if (!ALLINVALID) {
                        if (ALLSELECT) {
                            imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                        } else {
                            imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                        }
                    }
                    // A new layout manager and adapter are created on every load. Nested scrolling
                    // is turned off for the list inside nestCart.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    recyShopCart.setLayoutManager(layoutManager);
                    recyShopCart.setNestedScrollingEnabled(false);
                    recyShopCart.setHasFixedSize(true);
                    // The adapter receives the lists and the current edits mode, so a reload in
                    // either mode draws the matching rows.
                    shopCartProjectAdapter = new ShopCartProjectAdapter(getActivity(), projectlist, shoppinglist, projectNamelist, cartSelectlist, edits);
                    recyShopCart.setAdapter(shopCartProjectAdapter);
                    shopCartProjectAdapter.notifyDataSetChanged();
                } else {
                    // For an empty cart, the list, bottom bar and edit button are hidden, the
                    // no-data view is shown, and the header drops the count.
                    nestCart.setVisibility(View.GONE);
                    relaBottomCart.setVisibility(View.GONE);
                    relaShoppingEdit.setVisibility(View.GONE);
                    relaCartNodata.setVisibility(View.VISIBLE);
                    txShoppingcartNum.setText("\u8d2d\u7269\u8f66");
                }
            }
        });
    }
}
