/*
 * Shows one SKU of a merchant's product and lets the merchant change its sale state. initDatas
 * reads the id and sku_id extras and prepares the lists; processLogic wires the clicks and calls
 * onDetails, whose result onShow spreads over the picture banner, price, inventory, parameters and
 * HTML details. The state of the chosen SKU decides which bottom button appears: 3 offers taking
 * it off the shelf, 4 offers sending it for audit. Either button opens onConfirmPopu, whose
 * confirm calls onStateChange, and a successful change reloads through onDetails. A failed load,
 * other than a network or login problem, swaps the content for the invalid view.
 */
package com.fenlenor.shop.Business;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Business.Adapter.BusShopNormalAdapter;
import com.fenlenor.shop.Business.Adapter.BusShopParameterAdapter;
import com.fenlenor.shop.Business.Adapter.PopuBusShopNormalAdapter;
import com.fenlenor.shop.Business.Bean.BusShoppingDetailsBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.net.HttpRequest;
import butterknife.BindView;

/**
 * 商家端商品详情: one SKU of the merchant's product (extras id and sku_id, as the product list and the
 * chat cards send them), with its pictures, price, customized inventory, parameters and details. A product
 * on sale (state 3) can be taken off the shelf, one off the shelf (state 4) sent for audit; both ask first
 * in a popup and reload the details afterwards.
 */
public class BusinessShopDetailsActivity extends Baseacivity {
    /**
     * The scrolling content the section labels move through; hidden together with the bottom bar
     * when the details can't be shown.
     */
    @BindView(R.id.nest_shop_details)
    NestedScrollView nestShopDetails;
    @BindView(R.id.ima_shopdetails_back)
    ImageView imaShopdetailsBack;
    @BindView(R.id.re_shopdetails_bar)
    RelativeLayout reShopdetailsBar;
    @BindView(R.id.view_shop_label)
    View viewShopLabel;
    @BindView(R.id.tx_shopping)
    TextView txShopping;
    @BindView(R.id.view_commit_label)
    View viewCommitLabel;
    @BindView(R.id.tx_commit)
    TextView txCommit;
    @BindView(R.id.view_details_label)
    View viewDetailsLabel;
    @BindView(R.id.tx_detail)
    TextView txDetail;
    @BindView(R.id.ban_shop_photo)
    Banner banShopPhoto;
    @BindView(R.id.recy_banner)
    RecyclerView recyBanner;
    @BindView(R.id.tx_details_price)
    TextView txDetailsPrice;
    @BindView(R.id.tx_details_num)
    TextView txDetailsNum;
    @BindView(R.id.tx_shop_details_name)
    TextView txShopDetailsName;
    @BindView(R.id.tx_volume)
    TextView txVolume;
    @BindView(R.id.rela_shop_details)
    RelativeLayout relaShopDetails;
    @BindView(R.id.tx_shop_type)
    TextView txShopType;
    @BindView(R.id.rela_shop_type_select)
    RelativeLayout relaShopTypeSelect;
    @BindView(R.id.rela_details)
    RelativeLayout relaDetails;
    @BindView(R.id.tx_banner_num)
    TextView txBannerNum;
    @BindView(R.id.lin_banner_num)
    LinearLayout linBannerNum;
    @BindView(R.id.rela_shop)
    RelativeLayout relaShop;
    @BindView(R.id.tx_shop_details_money)
    TextView txShopDetailsMoney;
    @BindView(R.id.recy_shop_details)
    RecyclerView recyShopDetails;
    @BindView(R.id.tx_xq)
    TextView txXq;
    @BindView(R.id.tx_details)
    TextView txDetails;
    /**
     * Shown in place of the content and the bottom bar when onDetails fails for a reason other
     * than the network or the login.
     */
    @BindView(R.id.lin_banner_invalid)
    LinearLayout linBannerInvalid;
    @BindView(R.id.ima_banner_back)
    ImageView imaBannerBack;
    @BindView(R.id.ima_project_price)
    ImageView imaProjectPrice;
    @BindView(R.id.tx_project_price)
    TextView txProjectPrice;
    /**
     * The 提交审核 button, visible only for SKU state 4.
     */
    @BindView(R.id.rela_shoppings)
    RelativeLayout relaShoppings;
    /**
     * The 下架 button, visible only for SKU state 3.
     */
    @BindView(R.id.rela_shopping_details)
    RelativeLayout relaShoppingDetails;
    @BindView(R.id.rela_bottom)
    RelativeLayout relaBottom;
    /**
     * Its top is where the 参数 label scrolls to; hidden when the product has no parameters.
     */
    @BindView(R.id.rela_parameter)
    RelativeLayout relaParameter;
    @BindView(R.id.recy_shop_parameter)
    RecyclerView recyShopParameter;

    /**
     * Both default to empty so requests never carry null; initDatas replaces them from the extras.
     */
    private String id = "";
    private String sku_id = "";
    private BusShopNormalAdapter normalAdapter;
    /**
     * The shown SKU's inventory rows, replaced on each onShow; the list adapter and the popup both
     * read it, and an empty list keeps the popup closed.
     */
    private List<BusShoppingDetailsBean.SkuDTO.CustomizedInventoryDTO> inventory = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_business_shop_details;
    }

    @Override
    public void initDatas() {
        // A missing extra becomes an empty string, so onShow's sku_id.equals and the request
        // parameters never meet null.
        id = getIntent().getStringExtra("id") == null ? "" : getIntent().getStringExtra("id");
        sku_id = getIntent().getStringExtra("sku_id") == null ? "" : getIntent().getStringExtra("sku_id");
        recyShopDetails.setLayoutManager(new LinearLayoutManager(this));
        // Scrolling is left to the outer NestedScrollView, so this list scrolls with the page
        // instead of on its own.
        recyShopDetails.setNestedScrollingEnabled(false);
        normalAdapter = new BusShopNormalAdapter(this);
        normalAdapter.updataList(null);
        recyShopDetails.setAdapter(normalAdapter);
        recyShopParameter.setLayoutManager(new LinearLayoutManager(this));
        recyShopParameter.setNestedScrollingEnabled(false);
        // The pictures are shown by the Banner; this list stays hidden on this screen.
        recyBanner.setVisibility(View.GONE);
        // The page opens with the 商品 label marked, matching the scroll position at the top.
        selectLabel(0);
    }

    @Override
    public void processLogic() {
        imaShopdetailsBack.setOnClickListener(v -> finish());
        imaBannerBack.setOnClickListener(v -> finish());
        txShopping.setOnClickListener(v -> {
            selectLabel(0);
            nestShopDetails.smoothScrollTo(0, 0);
        });
        txCommit.setOnClickListener(v -> {
            selectLabel(1);
            // getTop is read at tap time, after layout, so the offset follows the sections'
            // heights as they were loaded.
            nestShopDetails.smoothScrollTo(0, relaParameter.getTop());
        });
        txDetail.setOnClickListener(v -> {
            selectLabel(2);
            nestShopDetails.smoothScrollTo(0, relaDetails.getTop());
        });
        relaShopDetails.setOnClickListener(v -> {
            // The popup opens only when ischeck passes and the SKU has rows, so an empty inventory
            // never shows an empty popup.
            if (IsClickUtils.ischeck() && !inventory.isEmpty()) {
                onInventoryPopu();
            }
        });
        // 提交审核 / 操作下架
        relaShoppings.setOnClickListener(v -> openReviewPopu(this, v));
        relaShoppingDetails.setOnClickListener(v -> openShelfPopu(this, v));
        // The first load runs after all clicks are wired; later loads come only from a successful
        // state change.
        onDetails();
    }

    /** Marks the section label under 商品 (0), 参数 (1) or 详情 (2). */
    private void selectLabel(int index) {
        // Each index marks one label and greys the other two; a value outside 0 to 2 leaves all
        // three unmarked.
        viewShopLabel.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        viewCommitLabel.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        viewDetailsLabel.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
        txShopping.setTextColor(Color.parseColor(index == 0 ? "#1C1C1E" : "#999999"));
        txCommit.setTextColor(Color.parseColor(index == 1 ? "#1C1C1E" : "#999999"));
        txDetail.setTextColor(Color.parseColor(index == 2 ? "#1C1C1E" : "#999999"));
    }

    /**
     * true makes the confirmation popup ask about sending the SKU for audit.
     */
    public static void openReviewPopu(BusinessShopDetailsActivity activity, View view) {
        if (IsClickUtils.ischeck()) activity.onConfirmPopu(true);
    }

    /**
     * false makes the confirmation popup ask about taking the SKU off the shelf.
     */
    public static void openShelfPopu(BusinessShopDetailsActivity activity, View view) {
        if (IsClickUtils.ischeck()) activity.onConfirmPopu(false);
    }

    private void onDetails() {
        // Every path of the callback below calls loadDiss, so the loading view always closes.
        showloading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("sku_id", sku_id);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.Shopdetail;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<BusShoppingDetailsBean>() {
            @Override
            public BusShoppingDetailsBean convert(JsonElement data) {
                return new Gson().fromJson(data, BusShoppingDetailsBean.class);
            }

            @Override
            public void onSucess(BusShoppingDetailsBean bean) {
                loadDiss();
                // A null bean closes the loading view but leaves the screen as it was.
                if (bean == null) return;
                // A successful reload after an earlier failure brings the content back and hides
                // the invalid view.
                linBannerInvalid.setVisibility(View.GONE);
                nestShopDetails.setVisibility(View.VISIBLE);
                relaBottom.setVisibility(View.VISIBLE);
                onShow(bean);
            }

            @Override
            public void error(String msg, int code) {
                loadDiss();
                // A lost connection only shows a toast, so content already on screen stays instead
                // of turning into the invalid view.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else if (code == 10101 || code == 401) {
                    ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                    startActivity(new Intent(baseacivity, LoginActivity.class));
                } else {
                    // A product that can't be shown (removed, not this shop's) gets the invalid view.
                    linBannerInvalid.setVisibility(View.VISIBLE);
                    nestShopDetails.setVisibility(View.GONE);
                    relaBottom.setVisibility(View.GONE);
                    ToastUtil.show(baseacivity, msg);
                }
            }
        });
    }

    private void onShow(BusShoppingDetailsBean bean) {
        BusShoppingDetailsBean.SkuDTO sku = null;
        if (bean.getSku() != null) {
            for (BusShoppingDetailsBean.SkuDTO s : bean.getSku()) {
                // The first SKU is kept unless one matches sku_id, e.g. SKUs A, B, C with B
                // matching gives B, and with no match gives A.
                if (sku == null || sku_id.equals(s.getSkuId())) sku = s;
            }
        }
        BusShoppingDetailsBean.MallDTO mall = bean.getMall();

        List<String> imgs = new ArrayList<>();
        // The product's own images come first; the SKU's single image is used only when the
        // product has none.
        if (bean.getImg() != null) imgs.addAll(bean.getImg());
        if (imgs.isEmpty() && sku != null && sku.getImg() != null && !sku.getImg().isEmpty()) imgs.add(sku.getImg());
        linBannerNum.setVisibility(imgs.isEmpty() ? View.GONE : View.VISIBLE);
        // Three images show 1/3; with none the counter reads 0/0 but is hidden.
        txBannerNum.setText((imgs.isEmpty() ? 0 : 1) + "/" + imgs.size());
        banShopPhoto.isAutoLoop(false);
        banShopPhoto.setAdapter(new BannerImageAdapter<String>(imgs) {
            @Override
            public void onBindView(BannerImageHolder holder, String url, int position, int size) {
                // Image entries are paths joined to PictureURL.
                Glide.with(baseacivity).load(BaseUrl.PictureURL + url).into(holder.imageView);
            }
        });
        banShopPhoto.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions count from 0, so the third of three images shows 3/3.
                txBannerNum.setText((position + 1) + "/" + imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Each field prefers the SKU, then the mall, then empty, e.g. a SKU without a name shows
        // the mall's name.
        String name = sku != null && sku.getName() != null ? sku.getName() : mall != null ? mall.getName() : "";
        txShopDetailsName.setText(name);
        String price = sku != null && sku.getSalePrice() != null ? sku.getSalePrice() : mall != null ? mall.getPrice() : "";
        // A missing price still shows the ¥ sign alone.
        txDetailsPrice.setText("¥" + (price == null ? "" : price));
        String unit = sku != null && sku.getUnit() != null ? sku.getUnit() : mall != null ? mall.getUnit() : "";
        // A unit of m shows as /m after the price; no unit shows nothing.
        txDetailsNum.setText(unit == null || unit.isEmpty() ? "" : "/" + unit);
        Integer sale = sku != null && sku.getSaleNum() != null ? sku.getSaleNum() : mall != null ? mall.getSaleNum() : null;
        // A missing sale count shows as 0.
        txVolume.setText("销量 " + (sale == null ? 0 : sale));
        String batch = sku != null ? sku.getBatchPrice() : null;
        // An empty batch price or 0 counts as none, so the batch price line is hidden.
        if (batch != null && !batch.isEmpty() && !batch.equals("0")) {
            imaProjectPrice.setVisibility(View.VISIBLE);
            txProjectPrice.setVisibility(View.VISIBLE);
            txProjectPrice.setText("批量价 ¥" + batch);
        } else {
            imaProjectPrice.setVisibility(View.GONE);
            txProjectPrice.setVisibility(View.GONE);
        }

        // 规格: the SKU's model and its state, e.g. "1.2m 售卖中"
        int state = sku != null && sku.getState() != null ? sku.getState() : 0;
        String model = sku != null && sku.getModel() != null ? sku.getModel() : "";
        String stateWord = sku != null && sku.getStateWord() != null ? sku.getStateWord() : "";
        // trim drops the joining space when a part is empty, e.g. no model and 售卖中 shows just 售卖中.
        txShopType.setText((model + " " + stateWord).trim());

        // 订制品 inventory: a short list here, the full rows (tax price, amounts, loss) in a popup
        inventory = sku != null && sku.getCustomizedInventory() != null ? sku.getCustomizedInventory() : new ArrayList<>();
        if (inventory.isEmpty()) {
            relaShop.setVisibility(View.GONE);
        } else {
            relaShop.setVisibility(View.VISIBLE);
            double total = 0;
            for (BusShoppingDetailsBean.SkuDTO.CustomizedInventoryDTO row : inventory) {
                try {
                    // Each row adds unit price times count, e.g. 12.5 and 4 add 50, shown as 清单合计
                    // ¥50.00; a missing or non-numeric field throws and is skipped.
                    total += Double.parseDouble(row.getUnitPrice()) * Double.parseDouble(row.getNums());
                } catch (RuntimeException e) {
                    // a row without a number adds nothing
                }
            }
            txShopDetailsMoney.setText("清单合计 ¥" + String.format("%.2f", total));
        }
        normalAdapter.updataList(inventory);

        // Parameters come from the mall and are the same for every SKU.
        List<BusShoppingDetailsBean.MallDTO.ParameterBean> params = mall != null && mall.getParams() != null ? mall.getParams() : new ArrayList<>();
        relaParameter.setVisibility(params.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter is set on each onShow, so a reload shows the fresh parameters.
        recyShopParameter.setAdapter(new BusShopParameterAdapter(this, params));

        String txt = bean.getContent() != null && bean.getContent().getTxt() != null ? bean.getContent().getTxt() : "";
        txXq.setText("商品详情");
        // Details arrive as HTML and are rendered in legacy mode; missing text renders as empty.
        txDetails.setText(Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY));

        // 3 售卖中: may be taken off the shelf; 4 已下架: may be sent for audit
        relaShoppingDetails.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        relaShoppings.setVisibility(state == 4 ? View.VISIBLE : View.GONE);
    }

    /** The full customized inventory, from the bottom. */
    private void onInventoryPopu() {
        View v = LayoutInflater.from(baseacivity).inflate(R.layout.popu_bus_shop_normal, null, false);
        // Full width and a fixed 450dp height, opened from the bottom.
        PopupWindow popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(baseacivity, 450));
        popup.setAnimationStyle(R.style.PopupcularAnim);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // The window is dimmed while the popup is open; the dismiss listener restores full alpha.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        RecyclerView recy = v.findViewById(R.id.recy_popu_normal);
        recy.setLayoutManager(new LinearLayoutManager(baseacivity));
        PopuBusShopNormalAdapter adapter = new PopuBusShopNormalAdapter(baseacivity);
        adapter.updataList(inventory);
        recy.setAdapter(adapter);
        v.findViewById(R.id.lin_popu_normal_close).setOnClickListener(view -> popup.dismiss());
        // Runs on every dismissal, whether by the close button, an outside tap or back, so the dim
        // never stays.
        popup.setOnDismissListener(() -> {
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        });
        popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /** The ask-first popup: true to send for audit, false to take off the shelf. */
    private void onConfirmPopu(boolean review) {
        View v = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);
        // A fixed 270 by 170dp box; outside taps don't dismiss it, so its two buttons decide.
        PopupWindow popuPoints = new PopupWindow(v, DensityUtils.dip2px(baseacivity, 270), DensityUtils.dip2px(baseacivity, 170));
        popuPoints.setAnimationStyle(R.style.PopupcularAnim);
        popuPoints.setOutsideTouchable(false);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);
        TextView tx_send_title = v.findViewById(R.id.tx_send_title);
        TextView tx_lauch = v.findViewById(R.id.tx_lauch);
        TextView tx_determine = v.findViewById(R.id.tx_determine);
        TextView tx_cancel = v.findViewById(R.id.tx_cancel);
        tx_cancel.setText("取消");
        if (review) {
            tx_send_title.setText("提交审核");
            tx_lauch.setText("商品审核通过后将按照上架时间自动上架，是否提交审核");
            tx_determine.setText("提交");
        } else {
            tx_send_title.setText("操作下架");
            tx_lauch.setText("商品下架后,用户将无法查看或购买,确认下架？");
            tx_determine.setText("确认下架");
        }
        v.findViewById(R.id.lin_launch_cancle).setOnClickListener(view -> popuPoints.dismiss());
        v.findViewById(R.id.lin_launch_sure).setOnClickListener(view -> {
            // The popup is dismissed first, so the dim lifts before the loading view appears.
            popuPoints.dismiss();
            onStateChange(review);
        });
        popuPoints.setOnDismissListener(() -> {
            attributes.alpha = 1f;
            getWindow().setAttributes(attributes);
        });
        popuPoints.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    private void onStateChange(boolean review) {
        showloading();
        HashMap<String, Object> par = new HashMap<>();
        // Only sku_id is sent; review picks the endpoint, audit or take down.
        par.put("sku_id", sku_id);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = review ? BaseUrl.applyAuditSku : BaseUrl.toHiddenSku;
        builder.params = par;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement data) {
                // The body is kept as raw JSON text, since only the success matters.
                return data.toString();
            }

            @Override
            public void onSucess(String s) {
                loadDiss();
                ToastUtil.show(baseacivity, review ? "商品已提交审核" : "下架成功");
                // Reloading brings the new state, which swaps the visible bottom button.
                onDetails();
            }

            @Override
            public void error(String msg, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else if (code == 10101 || code == 401) {
                    ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                    startActivity(new Intent(baseacivity, LoginActivity.class));
                } else {
                    // Unlike a failed load, a failed state change keeps the current content and
                    // only shows the message.
                    ToastUtil.show(baseacivity, msg);
                }
            }
        });
    }
}
