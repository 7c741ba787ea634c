package com.fenlenor.shop.Home;

import android.content.Intent;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;
import butterknife.BindView;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Business.StandShopActivity;
import com.fenlenor.shop.Home.Adapter.banShopPotoAdapter;
import com.fenlenor.shop.Home.Bean.AddCart;
import com.fenlenor.shop.Home.Bean.AddCartBean;
import com.fenlenor.shop.Home.Bean.CalcularCustBean;
import com.fenlenor.shop.Home.Bean.HomeBannerBean;
import com.fenlenor.shop.Home.Bean.ShoppingDetailsBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import helper.RequestFactory;
import parser.JsonParser;
import json.JsonConverter;
import json.JsonConverterBuilder;
import json.ResponseBody;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingDetailsActivity extends Baseacivity {


    @BindView(R.id.tx_details_price)
    TextView txDetailsPrice;
    @BindView(R.id.tx_project_price)
    TextView txProjectPrice;
    @BindView(R.id.ima_project_price)
    ImageView imaProjectPrice;
    @BindView(R.id.tx_details_num)
    TextView txDetailsNum;
    @BindView(R.id.tx_shop_details_name)
    TextView txShopDetailsName;
    @BindView(R.id.recy_banner)
    RecyclerView recyBanner;
    @BindView(R.id.lin_banner_num)
    LinearLayout linBannerNum;
    @BindView(R.id.tx_banner_num)
    TextView txBannerNum;
    @BindView(R.id.tx_shopping_cart_num)
    TextView txShoppingCartNum;
    @BindView(R.id.lin_cart_circle)
    LinearLayout linCartCircle;
    @BindView(R.id.tx_shop_type)
    TextView txShopType;
    @BindView(R.id.tx_Shop_Details_money)
    TextView txShopDetailsMoney;


    private LinearLayoutManager scrolllinearLayoutManager;

    private List<String> markslist = new ArrayList<>();
    private int isbanner = 0;
    private String id;
    private String scode;
    private String buynums;
    private ShoppingDetailsBean shoppingDetailsBeans;
    private List<ShoppingDetailsBean.Sku> calcularshoplist = new ArrayList<>();
    private List<String> numberlist = new ArrayList<>();
    private ArrayList<String> calcularinfolist = new ArrayList<>();
    private ArrayList<CalcularCustBean> calcularquantitylist = new ArrayList<>();
    private ArrayList<String> cal_imagelist;
    private String project_id;
    private String project_name;
    private String shoptype;
    private String sku_id;
    private String sku_ids;
    private int isSelect;

    private PopupWindow canumPupo;


    /**
     * Rebuilds the banner from the images of every SKU whose sku_code equals the given code.
     * sku_id must not be null. If no SKU matches, the banner and counter are left exactly as they
     * were.
     */
    private void isShowSkuPhoto(String sku_id) {
        ArrayList<HomeBannerBean> bannerimage = new ArrayList<>();
        ArrayList<String> imagelist = new ArrayList<>();
        for (int i = 0; i < shoppingDetailsBeans.getSku().size(); i++) {
            if (sku_id.equals(shoppingDetailsBeans.getSku().get(i).getSku_code())) {
                HomeBannerBean homeBannerBean = new HomeBannerBean();
                homeBannerBean.setBanImge(BaseUrl.PictureURL + shoppingDetailsBeans.getSku().get(i).getImg());
                bannerimage.add(homeBannerBean);
                imagelist.add(shoppingDetailsBeans.getSku().get(i).getImg());
            }
        }

        if (bannerimage.size() != 0) {
            // The counter always starts at the first image, e.g. "1/3" for three matching images.
            txBannerNum.setText("1/" + bannerimage.size());
            linBannerNum.setVisibility(View.VISIBLE);
            recyBanner.setVisibility(View.VISIBLE);
            banShopPotoAdapter banShopPotoAdapter = new banShopPotoAdapter(ShoppingDetailsActivity.this, bannerimage);
            recyBanner.setAdapter(banShopPotoAdapter);
            banShopPotoAdapter.setOnItemClickListener(new banShopPotoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(ShoppingDetailsActivity.this, PhotoDetailsActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("total", bannerimage.size());
                    intent.putStringArrayListExtra("Abbreviation", imagelist);
                    startActivity(intent);
                }
            });
            recyBanner.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisibleItemPosition = scrolllinearLayoutManager.findFirstVisibleItemPosition();
                    // The zero-based first visible index gets 1 added as an int before the string
                    // is built, so index 2 of 5 images reads "3/5". The position comes from
                    // scrolllinearLayoutManager rather than the recyclerView argument, so that
                    // field has to hold the manager attached to recyBanner.
                    txBannerNum.setText(firstVisibleItemPosition + 1 + "/" + bannerimage.size());
                }
            });
        }

    }

    // Static entry points that forward to the popup and click handlers below
    public static void dispatchShowShoppingTypeDismiss(ShoppingDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.onShowShoppingTypeDismiss(params);
    }

    public static void dispatchCanumPupoDismiss(ShoppingDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.onCanumPupoDismiss(params);
    }

    public static void dispatchOpenStandShop(ShoppingDetailsActivity activity, View view) {
        activity.openStandShop(view);
    }

    // Restores the window opacity once the tips popup is closed
    private void onShowTipsDismiss(WindowManager.LayoutParams params) {
        // Resetting alpha to 1.0 undoes the 0.5 dimming applied when the popup opened.
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    // Restores the window opacity once the minimum order popup is closed
    private void onCanumPupoDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * 商家店铺
     */
    private void openStandShop(View view) {
        StatisticsBase.insertData("商家店铺");
        Intent intent = new Intent(baseacivity, StandShopActivity.class);
        intent.putExtra("scode", scode);
        startActivity(intent);
    }

    // Restores the window opacity once the remark popup is closed
    private void onMoreRemarkDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    private void onPopuCustShowDismiss() {
        exitFullScreenMode();
    }

    // Opens the calculator picture in the photo viewer
    private void openCalcularPhoto(View view) {
        Intent intent = new Intent(baseacivity, PhotoDetailsActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("total", 1);
        intent.putStringArrayListExtra("Abbreviation", cal_imagelist);
        startActivity(intent);
    }

    // Clears the calculator selections and restores the window opacity
    private void onShowCalcularDismiss(WindowManager.LayoutParams params) {
        // cal_imagelist has no initial value, so it must be assigned before this popup is
        // dismissed. Unlike the other dismiss handlers, this one does not re-add FLAG_DIM_BEHIND.
        calcularshoplist.clear();
        numberlist.clear();
        calcularinfolist.clear();
        cal_imagelist.clear();
        calcularquantitylist.clear();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }

    // Restores the window opacity once the specification popup is closed
    private void onShowShoppingTypeDismiss(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    public static void dispatchShowTipsDismiss(ShoppingDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.onShowTipsDismiss(params);
    }

    /**
     * Offers to add the SKU at index i using the minimum order quantity calcularnums. Each call
     * replaces canumPupo with a new popup.
     */
    private void onCanumPupo(String calcularnums, int i) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popu_shopping_delete, null, false);
        PopupWindow popup = new PopupWindow(inflate, DensityUtils.dip2px(this, 300), DensityUtils.dip2px(this, 180));
        popup.setAnimationStyle(R.style.PopupcularAnim);
        popup.setContentView(inflate);
        // The popup is neither focusable nor closed by outside touches, so only its two buttons
        // dismiss it.
        popup.setOutsideTouchable(false);
        popup.setFocusable(false);
        canumPupo = popup;

        // lp is captured by the dismiss listener below, which sets it back to full opacity.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);


        LinearLayout cancel = inflate.findViewById(R.id.lin_shopcart_cancle);
        LinearLayout delete = inflate.findViewById(R.id.lin_shopcart_delete);
        TextView titexname = inflate.findViewById(R.id.tx_determine);
        TextView title = inflate.findViewById(R.id.tx_title);

        titexname.setText("加入购物车");
        title.setText("当前商品的起订量是" + calcularnums + "，是否按照最小起订量去加入购物车？");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling drops the pending quantities and adds nothing to the cart.
                numberlist.clear();
                canumPupo.dismiss();

            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSelect is taken from the method parameter here, before the loop below declares
                // its own i that shadows it.
                isSelect = i;
                // The selected code comes from sku_ids, not from index i, so sku_ids has to be set
                // before this popup is shown.
                sku_id = sku_ids;
                if (isbanner == 1) {
                    isShowSkuPhoto(sku_ids);
                }
                // A shoptype of null or "panoweb" updates the prices. Any other non-null shoptype
                // leaves the displayed prices untouched. project_id must not be null.
                if (shoptype != null) {
                    if (shoptype.equals("panoweb")) {
                        // Project id "0" shows the sale price. Any other project shows the batch
                        // price and prepares the struck-through sale price, which stays hidden.
                        if (project_id.equals("0")) {
                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                            imaProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setVisibility(View.GONE);
                        } else {
                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                            imaProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setText("¥" + " " + shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                            txProjectPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线
                        }

                    }
                } else {
                    if (project_id.equals("0")) {
                        txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                        imaProjectPrice.setVisibility(View.GONE);
                        txProjectPrice.setVisibility(View.GONE);
                    } else {
                        txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                        imaProjectPrice.setVisibility(View.GONE);
                        txProjectPrice.setVisibility(View.GONE);
                        txProjectPrice.setText("¥" + " " + shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                        txProjectPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线
                    }
                }


                txShopDetailsMoney.setVisibility(View.VISIBLE);
                txDetailsNum.setText("单位 " + shoppingDetailsBeans.getInfo().getUnit());
                txShopDetailsName.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());


                // Exactly one SKU ends up selected, the one at isSelect.
                for (int i = 0; i < shoppingDetailsBeans.getSku().size(); i++) {
                    if (i == isSelect) {
                        shoppingDetailsBeans.getSku().get(i).setSelected(true);
                    } else {
                        shoppingDetailsBeans.getSku().get(i).setSelected(false);
                    }
                }


                // Type "2" shows the SKU name. Every other type shows its deputy name. getType
                // must not return null.
                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")) {
                    txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());
                } else {
                    txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getDeputy_name());
                }

                // buynums must be set to the minimum quantity before onAddShoppingCart reads it.
                buynums = calcularnums;
                numberlist.clear();
                // Dismissing runs the dismiss listener, which restores the window opacity before
                // the request starts.
                canumPupo.dismiss();
                onAddShoppingCart();
            }
        });
        canumPupo.setOnDismissListener(() -> onCanumPupoDismiss(lp));
        View view = LayoutInflater.from(this).inflate(R.layout.activity_shop_details, null);
        canumPupo.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 获取到所购买商品的规格参数详情，添加到购物车
     */
    private void onAddShoppingCart() {
        HashMap<String, String> p = androidx.activity.result.d.r("device_source", "mall");
        AddCart addShopcar = new AddCart();
        addShopcar.setSid(shoppingDetailsBeans.getInfo().getSid());
        addShopcar.setId(id);
        // The cart entry uses the code of the SKU at isSelect, so isSelect must be a valid index
        // into getSku().
        addShopcar.setSku_id(shoppingDetailsBeans.getSku().get(isSelect).getSku_code());
        addShopcar.setNums(buynums);
        addShopcar.setProject_id(project_id);
        addShopcar.setProject_name(project_name);
        addShopcar.setSelected(true);
        addShopcar.setInventory("");

        JsonConverterBuilder converterBuilder = new JsonConverterBuilder();
        // HTML escaping is turned off, so remark text containing characters such as < or & goes
        // into the JSON without escaping.
        converterBuilder.escapeHtml = false;
        JsonConverter jsonConverter = converterBuilder.build();
        // No remarks produces an empty string. Otherwise the remarks are joined in order with ';'
        // separators, e.g. "a", "b", "c" becomes "a;b;c".
        if (markslist.isEmpty()) {
            addShopcar.setRemark("");
        } else {
            String data = "";
            for (int i = 0; i < markslist.size(); i++) {
                if (i == 0) {
                    data = markslist.get(i);
                } else {
                    data = RequestFactory.startBuilder(data, ";").append(markslist.get(i)).toString();
                }
            }
            addShopcar.setRemark(data);
        }
        addShopcar.setType(shoppingDetailsBeans.getSku().get(isSelect).getType());
        // The cart request carries a list, so a single item is wrapped in a one-element list
        // before serialising.
        List<AddCart> data2 = new ArrayList<>();
        data2.add(addShopcar);
        String json = jsonConverter.toJson(data2);
        HttpRequest.Builder builder = RequestFactory.newRequestBuilder(p, "data", json);
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.AddCart;
        builder.params = p;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<AddCartBean>() {
            @Override
            public AddCartBean convert(ResponseBody data) {
                return (AddCartBean) JsonParser.parse(data, AddCartBean.class);
            }

            @Override
            public void onSucess(AddCartBean data) {
                ToastUtil.show(ShoppingDetailsActivity.this, "加入购物车成功");
                linCartCircle.setVisibility(View.VISIBLE);
                // The badge shows the total item count the server returns, not a count kept
                // locally.
                txShoppingCartNum.setText(data.getTotal_nums());
            }

            @Override
            public void error(String message, int codes) {
                // The network check comes first, so any failure while offline shows the network
                // message whatever code was returned.
                if (NetStateUtils.getAPNType(ShoppingDetailsActivity.this) == 0
                        || !NetStateUtils.isNetworkConnected(ShoppingDetailsActivity.this)) {
                    ToastUtil.show(ShoppingDetailsActivity.this, "网络异常，请稍后再试");
                } else if (codes == 10101 || codes == 401) {
                    ToastUtil.show(ShoppingDetailsActivity.this, "账号已失效，请重新登录");
                    Intent intent2 = new Intent(ShoppingDetailsActivity.this, LoginActivity.class);
                    intent2.putExtra("change", "shopdetail");
                    startActivity(intent2);
                } else {
                    ToastUtil.show(ShoppingDetailsActivity.this, message);
                }
            }
        });
    }
}
