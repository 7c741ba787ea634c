package com.fenlenor.shop.Home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.Bean.ShoppingDetailsBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.AdressMangerActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Product detail screen. Shop/detail tabs follow the scroll position, buttons open the spec picker
 * in cart, buy or project modes, and a paged review list swaps in over the scroll content. When an
 * address was picked, it is handed back to the caller on exit.
 */
public class ShoppingDetailsActivity extends Baseacivity {
    @BindView(R.id.ima_shopdetails_back)
    ImageView imaShopdetailsBack;
    @BindView(R.id.ima_calculator)
    ImageView imaCalculator;
    @BindView(R.id.rela_details)
    RelativeLayout relaDetails;
    @BindView(R.id.rela_shop)
    RelativeLayout relaShop;
    @BindView(R.id.re_shopdetails_bar)
    RelativeLayout reShopdetailsBar;
    @BindView(R.id.nest_shop_details)
    NestedScrollView nestShopDetails;
    @BindView(R.id.tx_shoping)
    TextView txShopping;
    @BindView(R.id.view_shop_label)
    View viewShopLabel;
    @BindView(R.id.tx_detail)
    TextView txDetail;
    @BindView(R.id.view_details_label)
    View viewDetailsLabel;
    @BindView(R.id.tx_commit)
    TextView txCommit;
    @BindView(R.id.view_commit_label)
    View viewCommitLabel;
    @BindView(R.id.rela_shopping_shop)
    RelativeLayout rela_shopping_shop;

    @BindView(R.id.rela_shoping)
    RelativeLayout relaShoppings;
    @BindView(R.id.rela_shoping_purchase)
    RelativeLayout relaShoppingPurchase;
    @BindView(R.id.rela_shoping_cart)
    RelativeLayout relaShoppingCart;
    @BindView(R.id.rela_shoping_details)
    RelativeLayout relaShoppingDetails;
    @BindView(R.id.rela_shop_type_select)
    RelativeLayout relaShopTypeSelect;
    @BindView(R.id.ima_banner_back)
    ImageView imaBannerBack;
    @BindView(R.id.lin_shoppingcart_add)
    LinearLayout linShoppingcartAdd;//加入购物车
    @BindView(R.id.lin_shoppingpay)
    LinearLayout linShoppingPay;//立即购买
    @BindView(R.id.lin_purchase_add)
    LinearLayout linPurchaseAdd;

    RelativeLayout rela_shopping_service;
    private int ORDER_CHANGE;
    private  String address_id;
    private int brandchanges;
    private PopupWindow popuCustShow;
    private String number = "";
    private List<String> markslist = new ArrayList<>();
    private List<String> calcularlist=new ArrayList<>();
    private List<ShoppingDetailsBean.Sku> calcularshoplist=new ArrayList<>();
    private EditText txNumber;
    private String shoptype;
    private String state;
    LinearLayout lin_brand_buy;
    LinearLayout linBrandSelect;
    RelativeLayout rela_shop_evaluat;
    RelativeLayout rela_evaluat_title;
    RelativeLayout rela_evaluat_back;
    RelativeLayout rela_normal;
    RelativeLayout rela_brand_service;
    RelativeLayout rela_shop_adress;
    TextView tx_shop_adress;
    private ShoppingDetailsBean shoppingDetailsBeans;
    private boolean isevaluat;
    private boolean iscomments;
    private int landscape;
    private int isSelect;
    SmartRefreshLayout refresh_evaluated;
    private boolean isRefrensh;
    private boolean isLoad;
    private int isEnd;
    private int page;
    private List<String> evaluatlist;

    private void onClick() {
        imaShopdetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // brandchanges is 1 only after the address picker was opened. The caller then
                    // gets the shown address text and address_id back with RESULT_OK. Otherwise
                    // the screen closes without a result.
                    if (brandchanges==1){
                        Intent intent = new Intent();
                        intent.putExtra("adress", tx_shop_adress.getText().toString());
                        intent.putExtra("address_id", address_id);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else {
                        finish();
                    }
            }
        });
        // Same exit rule as the header back button, for the back button over the banner.
        imaBannerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (brandchanges==1){
                    Intent intent = new Intent();
                    intent.putExtra("adress", tx_shop_adress.getText().toString());
                    intent.putExtra("address_id", address_id);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    finish();
                }
            }
        });
        relaShoppingDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the details section. The active tab title is #111111 and the others
                // #666666; the scroll listener uses the same scheme.
                nestShopDetails.scrollTo(0,relaDetails.getTop());
                viewShopLabel.setVisibility(View.GONE);
                viewCommitLabel.setVisibility(View.GONE);
                viewDetailsLabel.setVisibility(View.VISIBLE);
                imaBannerBack.setVisibility(View.GONE);
                txShopping.setTextColor(Color.parseColor("#666666"));
                txCommit.setTextColor(Color.parseColor("#666666"));
                txDetail.setTextColor(Color.parseColor("#111111"));
            }
        });
        relaShoppings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nestShopDetails.f(View.FOCUS_UP);
                viewShopLabel.setVisibility(View.VISIBLE);
                viewCommitLabel.setVisibility(View.GONE);
                viewDetailsLabel.setVisibility(View.GONE);
                imaBannerBack.setVisibility(View.VISIBLE);
                txShopping.setTextColor(Color.parseColor("#111111"));
                txCommit.setTextColor(Color.parseColor("#666666"));
                txDetail.setTextColor(Color.parseColor("#666666"));
            }
        });

        nestShopDetails.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Header fades in with scrolling, e.g. scrollY 125 gives alpha 0.5 and it reaches
                // 1.0 at 250 px.
                reShopdetailsBar.setAlpha(scrollY / 250f);
                // Under 30 px only the banner back button shows, and the header is hidden and not
                // clickable so it cannot catch taps. Between 30 and 1900 the shop tab is marked,
                // and the final branch marks the details tab.
                if (0 <= scrollY && scrollY < 30){
                    imaBannerBack.setVisibility(View.VISIBLE);
                    reShopdetailsBar.setVisibility(View.GONE);
                    reShopdetailsBar.setClickable(false);
                }else if (30<scrollY && scrollY<1900){
                    reShopdetailsBar.setVisibility(View.VISIBLE);
                    reShopdetailsBar.setClickable(true);
                    viewShopLabel.setVisibility(View.VISIBLE);
                    viewCommitLabel.setVisibility(View.GONE);
                    viewDetailsLabel.setVisibility(View.GONE);
                    imaBannerBack.setVisibility(View.GONE);
                    txShopping.setTextColor(Color.parseColor("#111111"));
                    txCommit.setTextColor(Color.parseColor("#666666"));
                    txDetail.setTextColor(Color.parseColor("#666666"));
                }else {
                    reShopdetailsBar.setVisibility(View.VISIBLE);
                    reShopdetailsBar.setClickable(true);
                    viewShopLabel.setVisibility(View.GONE);
                    viewCommitLabel.setVisibility(View.GONE);
                    viewDetailsLabel.setVisibility(View.VISIBLE);
                    imaBannerBack.setVisibility(View.GONE);
                    txShopping.setTextColor(Color.parseColor("#666666"));
                    txCommit.setTextColor(Color.parseColor("#666666"));
                    txDetail.setTextColor(Color.parseColor("#111111"));
                }

            }
        });

        relaShopTypeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spec picker opens only once details are loaded with at least one sku. A
                // "project" shoptype uses the projectselect mode.
                if (shoppingDetailsBeans != null && shoppingDetailsBeans.getSku().size() > 0) {
                    StatisticsBase.insertData("选择规格");
                    if (shoptype != null && shoptype.equals("project")) {
                        showShoppingType("projectselect");
                    } else {
                        showShoppingType("select");
                    }
                }
            }
        });

        // Layout shrinks when the keyboard opens and grows back when it closes;
        // the quantity is checked once the keyboard is closed.
        relaShop.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Zero bounds are skipped so the first layout pass, which has nothing to compare
                // against, is ignored. A smaller bottom means the layout shrank, so the cursor
                // moves to the end of the quantity field.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > 0) {
                    if (txNumber != null) {
                        txNumber.setSelection(txNumber.getText().length());
                    }
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > 0) {
                    // Checks apply only to skus of type "1". number is parsed as an int, so it
                    // must hold digits only. shoppingDetailsBeans must be loaded and isSelect must
                    // be a valid sku index here.
                    if (!number.isEmpty() && shoppingDetailsBeans.getSku().get(isSelect).getType().equals("1")) {
                        // Below the minimum order, the field is reset to that minimum. From 1000
                        // to 99999 the text drops to size 10 so four and five digit counts fit.
                        // Above 99999 it is capped at "99999"; e.g. 120000 becomes 99999.
                        if (Integer.parseInt(number) < Integer.parseInt(shoppingDetailsBeans.getSku().get(isSelect).getMinimum())) {
                            ToastUtil.show(ShoppingDetailsActivity.this, "数量不能低于起订量");
                            txNumber.setText(shoppingDetailsBeans.getSku().get(isSelect).getMinimum());
                            txNumber.setTextSize(12);
                        } else if (1000 <= Integer.parseInt(number) && Integer.parseInt(number) <= 99999) {
                            txNumber.setTextSize(10);
                        } else if (Integer.parseInt(number) > 99999) {
                            txNumber.setText("99999");
                            txNumber.setTextSize(10);
                            ToastUtil.show(ShoppingDetailsActivity.this, "最多订购99999件商品");
                        }
                    }
                }
            }
        });
        rela_evaluat_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isevaluat = false;
                nestShopDetails.setVisibility(View.VISIBLE);
                reShopdetailsBar.setVisibility(View.VISIBLE);
                rela_evaluat_title.setVisibility(View.GONE);
                refresh_evaluated.setVisibility(View.GONE);
                // Leaving the review list also resets paging. It reloads with an argument of 1,
                // while opening the list passes 20.
                page = 1;
                evaluatlist.clear();
                onEvaluateList(1);
            }
        });
        rela_shop_evaluat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reviews open only when iscomments is true. Paging restarts at page 1 with an
                // empty list.
                if (iscomments){
                    isevaluat = true;
                    nestShopDetails.setVisibility(View.GONE);
                    reShopdetailsBar.setVisibility(View.GONE);
                    rela_evaluat_title.setVisibility(View.VISIBLE);
                    refresh_evaluated.setVisibility(View.VISIBLE);
                    page = 1;
                    evaluatlist.clear();
                    StatisticsBase.insertData("评价");
                    onEvaluateList(20);
                }
            }
        });
        rela_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // landscape works as a one-shot flag. Rotation is requested only from portrait,
                // and nothing in this method sets the flag back to 0.
                if (landscape==0){
                    landscape=1;
                    int orientation1 = baseacivity.getResources().getConfiguration().orientation;
                    if (orientation1 == Configuration.ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        popuCustShow();
                    }
                }
            }
        });

        refresh_evaluated.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh_evaluated.h();
                refresh_evaluated.R=true;
                // Both a non-zero APN type and a live connection are required before reloading.
                if (NetStateUtils.getAPNType(baseacivity)!=0&&NetStateUtils.isNetworkConnected(baseacivity)){
                    // While a load-more is running, the refresh is ended without reloading, so the
                    // two do not both rewrite page and evaluatlist.
                    if (isLoad) {
                        refresh_evaluated.q();
                    } else {
                        refresh_evaluated.y(true);
                        isRefrensh = true;
                        page = 1;
                        evaluatlist.clear();
                        onEvaluateList(20);
                        // The refresh indicator ends after 1500 ms whether or not the request has
                        // returned.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //完成刷新
                                refresh_evaluated.q();
                            }
                        }, 1500);
                    }
                }else {
                    refresh_evaluated.y(false);
                    refresh_evaluated.q();
                    ToastUtil.show(baseacivity,"网络连接失败，请检查网络连接");
                }

            }
        });
        refresh_evaluated.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refresh_evaluated.S=true;
               if (NetStateUtils.getAPNType(baseacivity)!=0&&NetStateUtils.isNetworkConnected(baseacivity)) {
                   // Load-more is ignored during a refresh. isEnd is set to 1 before the request
                   // so repeated triggers do not fetch the same page twice. Further pages load
                   // only after isEnd returns to 0.
                   if (!isRefrensh) {
                       if (isEnd == 0) {
                           isLoad = true;
                           page = page + 1;
                           isEnd = 1;
                           onEvaluateList(20);
                       }
                   }
               }else {
                   ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                   refresh_evaluated.h();
               }
            }
        });
        linShoppingcartAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null state blocks both add-to-cart and buy-now.
                if (state!=null){
                    return;
                }
                StatisticsBase.insertData("加入购物车");
                showShoppingType("cart");
            }
        });

        linShoppingPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state!=null){
                    return;
                }
                StatisticsBase.insertData("立即购买");
                showShoppingType("buy");
            }
        });


        lin_brand_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShoppingType("buy");
            }
        });


        linPurchaseAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shoppingDetailsBeans == null) {
                    return;
                } else if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("3")) {
                    if (markslist.isEmpty()) {
                        onMoreRemark("projectselect");
                    } else {
                        int emptyCount = 0;
                        for (int i = 0; i < markslist.size(); i++) {
                            if (markslist.get(i).equals("")) {
                                emptyCount++;
                            }
                        }
                        if (emptyCount > 0) {
                            onMoreRemark("projectselect");
                        } else {
                            onProjectAdd();
                        }
                    }
                } else {
                    onProjectAdd();
                }
            }
        });

        relaShoppingPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShoppingDetailsActivity.this, ProjectDetailsActivity.class);
                startActivity(intent);
            }
        });

        relaShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored token the user goes to login, tagged "shopdetail" as the
                // origin.
                if (MyApplication.tjhdshop.getString("token","")==null||MyApplication.tjhdshop.getString("token","").equals("")){
                    ToastUtil.show(ShoppingDetailsActivity.this,"账号已失效，请重新登录");
                    Intent intent = new Intent(ShoppingDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("change","shopdetail");
                    startActivity(intent);
                }else {
                    StatisticsBase.insertData("购物车");
                    Intent intent = new Intent(ShoppingDetailsActivity.this, ShopCartActivity.class);
                    startActivity(intent);
                }
            }
        });

        linBrandSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("名企优选");
                Intent intent = new Intent(ShoppingDetailsActivity.this, EnterprisesListActivity.class);
                startActivity(intent);
            }
        });
        imaCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the loaded skus whose sku_id_true is in calcularlist before showing the
                // calculator. shoppingDetailsBeans must already be loaded.
                for (int j = 0; j < shoppingDetailsBeans.getSku().size(); j++) {
                    if (calcularlist.contains(shoppingDetailsBeans.getSku().get(j).getSku_id_true())) {
                        calcularshoplist.add(shoppingDetailsBeans.getSku().get(j));
                    }
                }
                showCalcular();
            }
        });

        rela_shop_adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShoppingDetailsActivity.this, AdressMangerActivity.class);
                //给到下一个页面什么值
                brandchanges =1;
                intent.putExtra("role","brand_home");
                intent.putExtra("type","order_change");
                startActivityForResult(intent,ORDER_CHANGE);
            }


        });

        rela_shopping_shop.setOnClickListener(view -> onShoppingShopClick(this, view));
        rela_shopping_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("客服");
                onshopService();
            }
        });
        rela_brand_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onshopService();
            }
        });
    }
}
