package com.fenlenor.shop.Home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.ShopDetailsAdapter;
import com.fenlenor.shop.Home.Adapter.ShopDetailsCommentAdapter;
import com.fenlenor.shop.Home.Adapter.ShopNormalAdapter;
import com.fenlenor.shop.Home.Adapter.ShopParameterAdapter;
import com.fenlenor.shop.Home.Adapter.banShopPotoAdapter;
import com.fenlenor.shop.Home.Bean.HomeBannerBean;
import com.fenlenor.shop.Home.Bean.ShoppingDetailsBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HttpUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import z8.j_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Product detail screen. Its layout depends on shoptype, usertype, egoutype and project_id, plus
 * the selected SKU in the server response.
 */
public class ShoppingDetailsActivity extends Baseacivity  {
    @BindView(R.id.ima_shop_photo)
    ImageView imaShopPhoto;
    TextView tx_shop_adress;
    @BindView(R.id.tx_shopping_name)
    TextView txShoppingName;
    @BindView(R.id.tx_details_price)
    TextView txDetailsPrice;
    @BindView(R.id.tx_details_name)
    TextView txShopDetailsName;
    @BindView(R.id.tx_details_type)
    TextView txShopType;

    TextView tx_cancle_day;
    LinearLayout lin_cancle_day;

    @BindView(R.id.tx_price)
    TextView txShopDetailsMoney;
    @BindView(R.id.tx_details_num)
    TextView txDetailsNum;

    @BindView(R.id.tx_Quality_num)
    TextView txQualityNum;
    @BindView(R.id.tx_Time_num)
    TextView txTimeNum;
    @BindView(R.id.tx_shop_service_num)
    TextView txShopServiceNum;

    @BindView(R.id.tx_shopkeeper_one)
    TextView txShopkeeperOne;
    @BindView(R.id.tx_shopkeeper_two)
    TextView txShopkeeperTwo;
    @BindView(R.id.tx_shopkeeper_three)
    TextView txShopkeeperThree;

    @BindView(R.id.cir_ima_shopping_people)
    CircleImageView cirimaShopPeople;
    @BindView(R.id.tx_shop_people_name)
    TextView txShopPeopleName;
    @BindView(R.id.tx_shop_details_type)
    TextView txShopDetailsType;
    @BindView(R.id.tx_shop_commit)
    TextView txShopCommit;

    @BindView(R.id.rec_shopdetail_list)
    RecyclerView recyShopdetailPhoto;

    @BindView(R.id.tx_shop_details)
    TextView txDetails;
    @BindView(R.id.rec_shop_details)
    RecyclerView recyShopDetails;

    @BindView(R.id.rec_parameter_details)
    RecyclerView recyShopParameter;
        @BindView(R.id.nestShopDetails)
    NestedScrollView nestShopDetails;
    @BindView(R.id.flo_details_label)
    TagFlowLayout floDetailsLabel;
    private String shoptype;
    private ShoppingDetailsBean shoppingDetailsBeans;
    /**
     * Raw body of the last details response, stored even when it fails the format check.
     */
    private String reuslts;
    private String scode;

    private String id;

    private LinearLayoutManager scrolllinearLayoutManager;

    //销售价格
    @BindView(R.id.ima_project_price)
    ImageView imaProjectPrice;
    //销售价格数字
    @BindView(R.id.tx_projectr_price)
    TextView txProjectPrice;
    //计算器
    @BindView(R.id.ima_shopping_calculator)
    ImageView imaCalculator;

    /**
     * sku_id is sent with the request. sku_id_true comes from the selected SKU and is matched
     * against calcularlist.
     */
    private String sku_id;
    private String sku_id_true;
    @BindView(R.id.rea_details_entry)
    RelativeLayout relaDetailsEntry;
    @BindView(R.id.rea_standard_bottom)
    RelativeLayout relaStandardBottom;

    ImageView  ima_shop_adress;
    RelativeLayout rela_shop_adress;
    RelativeLayout   rela_normal,rela_laborcost;
    RecyclerView   recy_normal;
    LinearLayout   lin_normal_not,lin_brand_buy;
    private ShopNormalAdapter  shopNormalAdapter;

    @BindView(R.id.rea_purchase_bottom)
    RelativeLayout relaPurchaseBottom;
    LinearLayout lin_shop_prompt;

    //是否可以计算器
    private String egoutype;
    //state  失效是invalid
    private String state;

    @BindView(R.id.rea_bottom)
    RelativeLayout relaBottom;

    //选择切换商品
    @BindView(R.id.rea_shop_type_select)
    RelativeLayout relaShopTypeSelect;

    @BindView(R.id.rec_banner)
    RecyclerView recyBanner;
    @BindView(R.id.lin_banner_num)
    LinearLayout linBannerNum;
    @BindView(R.id.tx_banner_num)
    TextView txBannerNum;


    /**
     * Index in getSku() of the SKU the server marked selected.
     */
    private int isSelect;
    //购物车
    @BindView(R.id.lin_shoppingcart_add)
    LinearLayout linShoppingcartAdd;
    @BindView(R.id.tx_shoppingcart_add)
    TextView txShoppingcartAdd;

    @BindView(R.id.tx_shopping_pay_invalid)
    TextView txShoppingPayInvalid;

    @BindView(R.id.lin_shopping_pay)
    LinearLayout linShoppingPay;
    private String buynums;

    //失效
    @BindView(R.id.lin_banner_invalid)
    LinearLayout linBannerInvalid;




    private String address;


    private String usertype;
    private String project_id;

    //判断是否求计费条件

    private int iscalcular=0;

    //价格计算器
    private TextView tx_day_money,tx_night_money,tx_height_money,tx_work_money;

    //  放大图片
    private ArrayList<String> Abbreviation = new ArrayList<>();
    private ArrayList<String> Original = new ArrayList<>();

    /**
     * Set to 1 when the product has no images and the SKU photo is used instead.
     */
    private int isbanner=0;
    //标准库价格计算的SKUid集合
    private List<String> calcularlist=new ArrayList<>();

    //找到对应的sku的存在的sku
    private List<ShoppingDetailsBean.Sku> calcularshoplist=new ArrayList<>();

    //评价
    private List<String> evaluatlist;
    private int page;

    /**
     * "0" requests a one-time calculator dialog after the details load.
     */
    private String show_calcuar;



    /**
     * Requests details for the current id and sku_id, with device_source fixed to "mall". A
     * successful response sets up the bottom bar by mode, the banner, the selected SKU's price and
     * unit, tags, shop info, comments, content and parameters. It then reloads page 1 of the
     * comments.
     */
    private void onShopingInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("sku_id", sku_id);
        map.put("device_source", "mall");
        HttpUtils.doGets(BaseUrl.EGBaseURL + BaseUrl.ShopingInfo, this,map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The loading indicator is dismissed on both failure and success, before any
                // result is handled.
                loadDiss();
                ToastUtil.show(ShoppingDetailsActivity.this, e.toString());
            }

            @Override
            public void onResponse(Call call, Response httpResponse) throws IOException {
                loadDiss();
                // The body can be read only once. It is read on the callback thread before
                // switching to the UI thread, and kept in reuslts whether or not it parses.
                final String result = httpResponse.body().string();
                reuslts = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only bodies that begin with exactly {"ret": are parsed. Leading
                        // whitespace or a different first key fails this check and shows the
                        // generic error toast, even if the JSON itself is valid.
                        if (!result.startsWith("{\"ret\":")) {
                            ToastUtil.show(ShoppingDetailsActivity.this, "网络请求错误！！");
                        } else {
                            j_2 jsonConverter = new j_2();
                            BaseResponse baseResponse = (BaseResponse) jsonConverter.c(BaseResponse.class, result);
                            // Only errcode 200 updates the screen. Any other code leaves the page
                            // as it was, and no message is shown.
                            if (baseResponse.getErrcode() == 200) {
                                ShoppingDetailsBean shoppingDetailsBean = jsonConverter.e(baseResponse.getData(), ShoppingDetailsBean.class);
                                // The details scroll view is shown only after a successful parse.
                                nestShopDetails.setVisibility(View.VISIBLE);
                                shoppingDetailsBeans = shoppingDetailsBean;

                                scode = shoppingDetailsBeans.getInfo().getSid();
                                //模块类型    配置不一样
                                if (null != shoptype && shoptype.equals("project")) {
                                    // egoutype is dereferenced without a null check in three
                                    // branches, so it must be set before any response arrives. A
                                    // value of "1" hides the whole bottom bar.
                                    if (egoutype.equals("1")) {
                                        relaBottom.setVisibility(View.GONE);
                                    } else {
                                        relaBottom.setVisibility(View.VISIBLE);
                                    }

                                    relaPurchaseBottom.setVisibility(View.VISIBLE);
                                    //标准库底部
                                    relaStandardBottom.setVisibility(View.GONE);
                                    //品牌版底部不显示
                                    lin_brand_buy.setVisibility(View.GONE);
                                    imaProjectPrice.setVisibility(View.GONE);
                                    txProjectPrice.setVisibility(View.GONE);
                                    //普通采购
                                }else  if (null != shoptype&&shoptype.equals("purchase")) {
                                    // Plain purchase mode hides every bottom bar and the model
                                    // selector.
                                    relaBottom.setVisibility(View.GONE);
                                    relaPurchaseBottom.setVisibility(View.GONE);
                                    //标准库底部
                                    relaStandardBottom.setVisibility(View.GONE);

                                    relaShopTypeSelect.setVisibility(View.GONE);
                                    imaProjectPrice.setVisibility(View.GONE);
                                    txProjectPrice.setVisibility(View.GONE);
                                } else if (null != usertype && usertype.equals("brand")) {
                                    if (egoutype.equals("1")) {
                                        relaBottom.setVisibility(View.GONE);
                                    } else {
                                        relaBottom.setVisibility(View.VISIBLE);
                                    }
                                    relaPurchaseBottom.setVisibility(View.GONE);
                                    //标准库底部
                                    relaStandardBottom.setVisibility(View.GONE);
                                    //品牌版底部显示
                                   lin_brand_buy.setVisibility(View.VISIBLE);
                                    //详情中导航显示 都不显示
                                    if (!project_id.equals("0")){
                                        imaProjectPrice.setVisibility(View.GONE);
                                        txProjectPrice.setVisibility(View.GONE);
                                    }else {
                                        imaProjectPrice.setVisibility(View.GONE);
                                        txProjectPrice.setVisibility(View.GONE);
                                    }
                                }else {
                                    if (egoutype.equals("1")) {
                                        relaBottom.setVisibility(View.GONE);
                                    } else {
                                        relaBottom.setVisibility(View.VISIBLE);
                                    }
                                    relaPurchaseBottom.setVisibility(View.GONE);
                                    //标准库底部
                                    relaStandardBottom.setVisibility(View.VISIBLE);
                                    //品牌版底部不显示
                                    lin_brand_buy.setVisibility(View.GONE);
                                    if (!project_id.equals("0")){
                                        imaProjectPrice.setVisibility(View.GONE);
                                        txProjectPrice.setVisibility(View.GONE);
                                    }else {
                                        imaProjectPrice.setVisibility(View.GONE);
                                        txProjectPrice.setVisibility(View.GONE);
                                    }
                                }
                                // week_return "1" shows the return prompt. Any other non-null
                                // value hides it.
                                if (shoppingDetailsBean.getInfo().getWeek_return().equals("1")) {
                                    lin_shop_prompt.setVisibility(View.VISIBLE);
                                } else {
                                    lin_shop_prompt.setVisibility(View.GONE);
                                }


                                // Any non-null state, not only "invalid", switches the cart and
                                // pay buttons to their disabled look and hides the model selector.
                                if (state != null) {
                                    //失效  选择失效    规格禁掉，
                                    linBannerInvalid.setVisibility(View.VISIBLE);
                                    //隐藏选择型号
                                    relaShopTypeSelect.setVisibility(View.GONE);
                                    linShoppingcartAdd.setBackgroundResource(R.drawable.shopping_cart_add_invalid);
                                    // The alpha byte dims the colour. 0x40 is 64/255, about 25%
                                    // opacity, and 0x30 on the pay text is 48/255, about 19%.
                                    txShoppingcartAdd.setTextColor(Color.parseColor("#40FFC700"));
                                    linShoppingPay.setBackgroundResource(R.drawable.seach_screen_invalid);
                                    txShoppingPayInvalid.setTextColor(Color.parseColor("#30333333"));
                                }
                                //去详情中图片添加集合
                                if (shoppingDetailsBean.getImg().size() > 0) {

                                ArrayList<HomeBannerBean> homeBannerBeanlist = new ArrayList<>();
                                ArrayList<String> imagelist=new ArrayList<>();
                                for (int i = 0; i < shoppingDetailsBean.getImg().size(); i++) {
                                    HomeBannerBean homeBannerBean = new HomeBannerBean();
                                    // The banner adapter gets full URLs with PictureURL prepended.
                                    // The viewer below gets the raw paths in imagelist and no
                                    // "Original" list.
                                    homeBannerBean.setBanImge(BaseUrl.PictureURL +shoppingDetailsBean.getImg().get(i));
                                    homeBannerBeanlist.add(homeBannerBean);
                                    imagelist.add(shoppingDetailsBean.getImg().get(i));
                                }
                                    if (homeBannerBeanlist.size() != 0) {
                                        // The counter starts at the first image, for example "1/5"
                                        // for five images.
                                        txBannerNum.setText("1/" + homeBannerBeanlist.size());
                                        linBannerNum.setVisibility(View.VISIBLE);
                                        recyBanner.setVisibility(View.VISIBLE);
                                        banShopPotoAdapter banShopPotoAdapter = new banShopPotoAdapter(ShoppingDetailsActivity.this, homeBannerBeanlist);
                                        recyBanner.setAdapter(banShopPotoAdapter);
                                        banShopPotoAdapter.setOnItemClickListener(new banShopPotoAdapter.OnItemClickListener() {
                                            //放大图片
                                            @Override
                                            public void onItemClick(int position) {
                                                Intent intent = new Intent(ShoppingDetailsActivity.this, PhotoDetailsActivity.class);
                                                intent.putExtra("position", position);
                                                intent.putExtra("total", homeBannerBeanlist.size());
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

                                                // This assumes scrolllinearLayoutManager is the
                                                // layout manager attached to recyBanner. The
                                                // position is zero-based, so first visible item 2 of
                                                // 5 shows "3/5".
                                                txBannerNum.setText(scrolllinearLayoutManager.findFirstVisibleItemPosition() + 1 + "/" + homeBannerBeanlist.size());
                                            }
                                        });


                                    }
                                }else {
                                  isbanner=1;
                                 isShowSkuPhoto(sku_id);
                                }

                                // Every SKU flagged selected runs this block. If the server flags
                                // several, the last one wins, both here and in the
                                // minimum-quantity loop below. If none is flagged, isSelect,
                                // sku_id_true and the price views keep their earlier values.
                                for (int i = 0; i < shoppingDetailsBean.getSku().size(); i++) {
                                    //当后台给出selected表示该规格选中
                                    if (shoppingDetailsBean.getSku().get(i).isSelected() == true) {
                                        // From here on, getSku().get(isSelect) and getSku().get(i)
                                        // refer to the same SKU. shoppingDetailsBeans was assigned
                                        // this same bean above.
                                        isSelect = i;
                                        //初始中规格的名字
                                        txShopDetailsName.setText(shoppingDetailsBean.getSku().get(i).getName());

                                        //初始中规格的区别名  假如规格type=2   规格替换
                                        if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2") ) {
                                            txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());
                                        } else {
                                            txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getDeputy_name());
                                        }

                                        //skuID
                                        sku_id_true=shoppingDetailsBean.getSku().get(i).getSku_id_true();
                                        //集合中的标准库可以求算
                                        if (calcularlist.contains(shoppingDetailsBean.getSku().get(i).getSku_id_true())){
                                            iscalcular=0;
                                            if (egoutype.equals("1")) {
                                                imaCalculator.setVisibility(View.GONE);
                                            } else {
                                                imaCalculator.setVisibility(View.VISIBLE);
                                            }
                                        }else {
                                            iscalcular=1;
                                            imaCalculator.setVisibility(View.GONE);
                                        }


                                        // Brand users see the address row instead of the details
                                        // entry. A null or empty address clears the text and shows
                                        // the no-address icon.
                                        if (null != usertype&&usertype.equals("brand")) {
                                            rela_shop_adress.setVisibility(View.VISIBLE);
                                            relaDetailsEntry.setVisibility(View.GONE);
                                            if (null != address&&!address.equals("")) {
                                                tx_shop_adress.setText(address);
                                                ima_shop_adress.setBackgroundResource(R.mipmap.pp_adress_yes);
                                            } else {
                                                tx_shop_adress.setText("");
                                                ima_shop_adress.setBackgroundResource(R.mipmap.pp_adress_no);
                                            }

                                        }
                                        //初始中规格的价格

                                        if (shoppingDetailsBean.getSku().get(i).getType().equals("2")||shoppingDetailsBean.getSku().get(i).getType().equals("3")){//关联组件  标准计费规格
                                            rela_normal.setVisibility(View.VISIBLE);
                                            rela_laborcost.setVisibility(View.VISIBLE);
                                            // An empty customized inventory shows the "none"
                                            // placeholder instead of the list.
                                            if (shoppingDetailsBean.getSku().get(i).getCustomized_inventory().size()>0){
                                                recy_normal.setVisibility(View.VISIBLE);
                                                lin_normal_not.setVisibility(View.GONE);
                                                shopNormalAdapter.updataList(shoppingDetailsBean.getSku().get(i).getCustomized_inventory());
                                                recy_normal.setAdapter(shopNormalAdapter);
                                            }else {
                                                recy_normal.setVisibility(View.GONE);
                                                lin_normal_not.setVisibility(View.VISIBLE);
                                            }
                                            if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().size()>0){
                                                // Only the first customized_cost entry is read. Each
                                                // of its four fields must parse as a double, or a
                                                // NumberFormatException is thrown on the UI thread.
                                                // The labor row is hidden only when all four are
                                                // zero, for example "0", "0.00", "0", "0".
                                                if (Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime())==0
                                                        &&Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift())==0
                                                        &&Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height())==0
                                                        &&Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime())==0  ){
                                                    rela_laborcost.setVisibility(View.GONE);
                                                }else {
                                                    rela_laborcost.setVisibility(View.VISIBLE);
                                                    tx_day_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime());
                                                    tx_night_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift());
                                                    tx_height_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height());
                                                    tx_work_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime());
                                                }
                                            }else {
                                                // Placeholder dashes are written even though the row
                                                // is hidden, so the labels never keep another SKU's
                                                // rates.
                                                rela_laborcost.setVisibility(View.GONE);
                                              tx_day_money.setText("——");
                                                tx_night_money.setText("——");
                                                tx_height_money.setText("——");
                                                tx_work_money.setText("——");
                                            }
                                            txDetailsNum.setText("单位  项");
                                            txShopDetailsMoney.setVisibility(View.VISIBLE);
                                            // The suffix is appended to the sale price, so
                                            // "120.00" is displayed as "120.00起".
                                            setTextWithLastCharDifferent(txDetailsPrice, shoppingDetailsBeans.getSku().get(isSelect).getSale_price()+"起", 25, false, 17, false);

                                            imaProjectPrice.setVisibility(View.GONE);
                                            txProjectPrice.setVisibility(View.GONE);
                                        }
                                        else {
                                            // A non-null shoptype other than project, purchase or
                                            // panoweb sets no value on txDetailsPrice. The price
                                            // text then stays whatever it was before.
                                            if (null != shoptype) {

                                                if (shoptype.equals("project")||shoptype.equals("purchase")) {
                                                txDetailsPrice.setText(shoppingDetailsBean.getSku().get(i).getBatch_price());
                                                imaProjectPrice.setVisibility(View.GONE);
                                                txProjectPrice.setVisibility(View.GONE);
                                                txProjectPrice.setText("¥ " + shoppingDetailsBean.getSku().get(i).getSale_price());
                                                //采购价格删除线
                                                txProjectPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                }else   if (shoptype.equals("panoweb")) {

                                                    if (!project_id.equals("0")){
                                                        txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                                                        imaProjectPrice.setVisibility(View.GONE);
                                                        txProjectPrice.setVisibility(View.GONE);

                                                        txProjectPrice.setText("¥ " + shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                                        //采购价格删除线
                                                        txProjectPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                                                    }else {//标准库
                                                        txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                                        imaProjectPrice.setVisibility(View.GONE);
                                                        txProjectPrice.setVisibility(View.GONE);
                                                    }
                                                }

                                            } else {
                                                if (!project_id.equals("0")){
                                                    txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                                                    imaProjectPrice.setVisibility(View.GONE);
                                                    txProjectPrice.setVisibility(View.GONE);

                                                    txProjectPrice.setText("¥ " + shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                                    //采购价格删除线
                                                    txProjectPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                                                }else {//标准库
                                                    txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());

                                                    imaProjectPrice.setVisibility(View.GONE);
                                                    txProjectPrice.setVisibility(View.GONE);
                                                }
                                            }
                                            txShopDetailsMoney.setVisibility(View.VISIBLE);
                                            //初始规格选中的单位
                                            txDetailsNum.setText("单位 " + shoppingDetailsBean.getInfo().getUnit());
                                        }
                                        // Any sku_status other than 1 marks the product invalid.
                                        // This method sets state but never clears it, so the
                                        // disabled styling from the check above also applies to
                                        // every later response.
                                        if (shoppingDetailsBean.getSku().get(i).getSku_status()!=1){
                                            state="invalid";
                                            //失效  选择失效    规格禁掉，
                                            linBannerInvalid.setVisibility(View.VISIBLE);
                                            //隐藏选择型号
                                            relaShopTypeSelect.setVisibility(View.GONE);
                                            //隐藏计算器
                                            imaCalculator.setVisibility(View.GONE);
                                            linShoppingcartAdd.setBackgroundResource(R.drawable.shopping_cart_add_invalid);
                                            txShoppingcartAdd.setTextColor(Color.parseColor("#40FFC700"));
                                            linShoppingPay.setBackgroundResource(R.drawable.seach_screen_invalid);
                                            txShoppingPayInvalid.setTextColor(Color.parseColor("#30333333"));


                                            // In panoweb mode an invalid SKU also triggers
                                            // ShowTips.
                                            if (null != shoptype&&shoptype.equals("panoweb")){
                                              ShowTips();
                                            }
                                        }

                                    }

                                }
                                //初始显示的最小起订量

                                for (int i = 0; i < shoppingDetailsBean.getSku().size(); i++) {
                                    if (shoppingDetailsBean.getSku().get(i).isSelected() == true) {
                                        //规格替换
                                        if (shoppingDetailsBeans.getSku().get(i).getType().equals("2") ){
                                            buynums = "1";
                                        }else {
                                            buynums = shoppingDetailsBean.getSku().get(i).getMinimum();
                                        }
                                    }
                                }
                                if (shoppingDetailsBean.getTag().size() > 0) {

                                //flowLayout 标签展示
                                List<String> stringlist=new ArrayList<>();
                                for (int i=0;i<shoppingDetailsBean.getTag().size();i++){
                                  stringlist.add(shoppingDetailsBean.getTag().get(i).getName());
                                }

                                // Each tag is inflated from flow_shop_details with only its name
                                // filled in.
                                floDetailsLabel.setAdapter(new TagAdapter<String>(stringlist) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, String s) {
                                        View view = LayoutInflater.from(ShoppingDetailsActivity.this).inflate(R.layout.flow_shop_details, parent, false);

                                        TextView tv = view.findViewById(R.id.tv_text);
                                        tv.setText(s);
                                        return view;
                                    }
                                });
                                floDetailsLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        //点击事件
                                        Intent intent = new Intent(ShoppingDetailsActivity.this, BrandDetailActivity.class);
                                        // The position indexes getTag() directly. This works
                                        // because stringlist was built from the tags in the same
                                        // order.
                                        intent.putExtra("id", shoppingDetailsBean.getTag().get(position).getId());
                                        startActivity(intent);
                                        // Returning true consumes the tag click.
                                        return true;
                                    }
                                });
                            }else {
                                    //不显示相应的标签
                                    floDetailsLabel.setVisibility(View.GONE);
                                }
                                //店铺信息
                                String level = shoppingDetailsBean.getShop_info().getLevel();

                                //店铺是否会注销通知
                                String cancel_state = shoppingDetailsBean.getShop_info().getCancel_state();
                                int countdown_day = shoppingDetailsBean.getShop_info().getCountdown_day();

                                // The closing notice appears only when cancel_state is "2" and at
                                // least one day remains. A countdown of 3 gives "…预计3天后关店".
                                if (cancel_state.equals("2")&&countdown_day>0){
                                    lin_cancle_day.setVisibility(View.VISIBLE);
                                    tx_cancle_day.setText("当前店铺注销公示中，预计"+countdown_day+"天后关店");
                                }else {
                                    lin_cancle_day.setVisibility(View.GONE);
                                }

                                //店铺等级星星
                                updateLevelImages(Integer.parseInt(level));

                                // The shop icon is drawn with a 15-pixel corner radius.
                                Glide.with(ShoppingDetailsActivity.this).load(BaseUrl.PictureURL + shoppingDetailsBean.getShop_info().getIcon()).transform(new RoundedCorners(15)).into(imaShopPhoto);
                                txShoppingName.setText(shoppingDetailsBean.getShop_info().getName());
                                // Score must hold at least three entries. Indexes 0, 1 and 2 feed
                                // the quality, time and service rows.
                                txShopkeeperOne.setText(shoppingDetailsBean.getShop_info().getScore().get(0).getLable());
                                txShopkeeperTwo.setText(shoppingDetailsBean.getShop_info().getScore().get(1).getLable());
                                txShopkeeperThree.setText(shoppingDetailsBean.getShop_info().getScore().get(2).getLable());

                                txQualityNum.setText(shoppingDetailsBean.getShop_info().getScore().get(0).getLevel());
                                txTimeNum.setText(shoppingDetailsBean.getShop_info().getScore().get(1).getLevel());
                                txShopServiceNum.setText(shoppingDetailsBean.getShop_info().getScore().get(2).getLevel());

                                //评价
                                if (shoppingDetailsBean.getComment().size()>0){//显示评价内容
                                    Glide.with(ShoppingDetailsActivity.this).load(BaseUrl.PictureURL + shoppingDetailsBean.getComment().get(0).getAvatar()).into(cirimaShopPeople);
                                    txShopPeopleName.setText(shoppingDetailsBean.getComment().get(0).getUname());
                                    txShopDetailsType.setText(shoppingDetailsBean.getComment().get(0).getSku());
                                    //评价的内容
                                    txShopCommit.setText(shoppingDetailsBean.getComment().get(0).getContent());

                                    LinearLayoutManager manager = new LinearLayoutManager(ShoppingDetailsActivity.this);//设置水平或者垂直
                                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    recyShopdetailPhoto.setLayoutManager(manager);
                                    recyShopdetailPhoto.setHasFixedSize(true);
                                    recyShopdetailPhoto.setNestedScrollingEnabled(false);
                                    //照片的集合
                                    ShopDetailsCommentAdapter shopDetailsCommentAdapter = new ShopDetailsCommentAdapter(ShoppingDetailsActivity.this, shoppingDetailsBean.getComment().get(0).getImg());
                                    recyShopdetailPhoto.setAdapter(shopDetailsCommentAdapter);
                                }
                                // The content text is shown in both branches. The image list and
                                // its viewer are set up only when images exist.
                                if (shoppingDetailsBean.getContent() != null&&shoppingDetailsBean.getContent().getImg() != null&&shoppingDetailsBean.getContent().getImg().size()>0) {
                                    txDetails.setText(shoppingDetailsBean.getContent().getTxt());
                                    LinearLayoutManager manager = new LinearLayoutManager(ShoppingDetailsActivity.this);
                                    recyShopDetails.setLayoutManager(manager);
                                    recyShopDetails.setHasFixedSize(true);
                                    recyShopDetails.setNestedScrollingEnabled(false);
                                    ShopDetailsAdapter shopDetailsAdapter = new ShopDetailsAdapter(ShoppingDetailsActivity.this, shoppingDetailsBean.getContent().getImg());
                                    recyShopDetails.setAdapter(shopDetailsAdapter);
                                    // Parallel lists are built here: the same index gives the
                                    // thumbnail and the full image for the viewer.
                                    for (int i = 0; i < shoppingDetailsBean.getContent().getImg().size(); i++) {
                                        Abbreviation.add(shoppingDetailsBean.getContent().getImg().get(i).getImage_q_url());
                                        Original.add(shoppingDetailsBean.getContent().getImg().get(i).getImage_url());
                                    }

                                    shopDetailsAdapter.setOnItemClickListener(new ShopDetailsAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            Intent intent = new Intent(ShoppingDetailsActivity.this, PhotoDetailsActivity.class);
                                            intent.putExtra("position", position);
                                            intent.putExtra("total", shoppingDetailsBean.getContent().getImg().size());
                                            intent.putStringArrayListExtra("Abbreviation", Abbreviation);
                                            intent.putStringArrayListExtra("Original", Original);
                                            startActivity(intent);
                                        }
                                    });
                                }else  if (shoppingDetailsBean.getContent() != null&&!shoppingDetailsBean.getContent().getTxt().equals("")) {
                                    txDetails.setText(shoppingDetailsBean.getContent().getTxt());
                                }
                                //初始显示的参数
                                if (shoppingDetailsBeans.getInfo().getParams().size() > 0) {
                                    LinearLayoutManager manager = new LinearLayoutManager(ShoppingDetailsActivity.this);
                                    recyShopParameter.setLayoutManager(manager);
                                    recyShopParameter.setHasFixedSize(true);
                                    recyShopParameter.setNestedScrollingEnabled(false);
                                    List<ShoppingDetailsBean.Info.ParameterBean> parameterBeans=new ArrayList<>();
                                    parameterBeans.addAll(shoppingDetailsBeans.getInfo().getParams());
                                    // A header row is inserted at index 0 of a copy, so the bean's
                                    // own params list is not changed. Adapter position n shows
                                    // param n-1.
                                    ShoppingDetailsBean.Info.ParameterBean parameterBean=new ShoppingDetailsBean.Info.ParameterBean();
                                    parameterBean.setName("参数名称");
                                    parameterBean.setValue("参数内容");
                                    parameterBeans.add(0,parameterBean);
                                    ShopParameterAdapter shopParameterAdapter = new ShopParameterAdapter(ShoppingDetailsActivity.this, parameterBeans);
                                    recyShopParameter.setAdapter(shopParameterAdapter);
                                }
                                //评价内容
                                page=1;
                                evaluatlist.clear();
                                onEvaluateList(1);
 // "0" means the calculator dialog should open once. The flag is set to "1" first, so later
 // responses skip it.
 if (show_calcuar!=null&&show_calcuar.equals("0")){//为0时展示计费，只展示一次
     show_calcuar="1";
     for (int i=0;i<shoppingDetailsBeans.getSku().size();i++){
         // calcularshoplist keeps the server's SKU order and contains only SKUs whose sku_id_true
         // is in calcularlist.
         if (calcularlist.contains(shoppingDetailsBeans.getSku().get(i).getSku_id_true())){
             calcularshoplist.add(shoppingDetailsBeans.getSku().get(i));
         }
     }
     showCalcular();
 }

                            }


                        }

                    }
                });
            }
        });
    }



}
