package com.fenlenor.shop.Home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.y0_2;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.fenlenor.shop.Aftersale.BaseDismissRouter;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.Adapter.ShopNormalAdapter;
import com.fenlenor.shop.Home.Bean.ShoppingDetailsBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import image.ImageOptions;
import json.JsonConverter;
import strings.StringJoin;
import taglayout.FlowContainer;
import transform.CornerRadiusTransform;

/**
 * Product details screen. This part builds the spec-selection popup and its quantity, cart and buy
 * flows.
 */
public class ShoppingDetailsActivity extends Baseacivity {

    @BindView(R.id.tx_shop_details_money)
    TextView txShopDetailsMoney;
    @BindView(R.id.tx_details_num)
    TextView txDetailsNum;
    @BindView(R.id.im_calculator)
    ImageView imaCalculator;
    @BindView(R.id.tx_details_price)
    TextView txDetailsPrice;
    @BindView(R.id.ima_project_price)
    ImageView imaProjectPrice;
    @BindView(R.id.tx_project_price)
    TextView txProjectPrice;
    @BindView(R.id.tx_shop_details_name)
    TextView txShopDetailsName;
    @BindView(R.id.tx_shop_type)
    TextView txShopType;

    private TagFlowLayout flowLayout;
    private EditText txNumber;
    LinearLayout lin_normal_not;//暂无报价
    RelativeLayout rela_normal,rela_laborcost;//报价
    private TextView tx_work_money,tx_height_money,tx_night_money,tx_day_money;//人工费用
    private RelativeLayout rela_test;

    private ShoppingDetailsBean shoppingDetailsBeans;
    private String sku_id,id;
    private String project_id;//项目id
    /**
     * Index into getSku() of the spec currently shown and highlighted.
     */
    private int isSelect;
    private String shoptype;//店铺类型
    private String egoutype;//egou专属
    private String buynums;//购买数量
    private int isclicks;//0为不能修改数量 ，1为可以修改数量
    /**
     * Last non-empty text of the quantity field, set only by its text watcher. Used by the range
     * checks on confirm.
     */
    private String number ="";
    RecyclerView recy_normal;
    private ShopNormalAdapter shopNormalAdapter;
    TextView tx_shop_adress;


    private String usertype;
    private String sku_id_true;
    /**
     * 0 when the selected SKU is listed in calcularlist, else 1.
     */
    private int iscalcular = 0;
    /**
     * Joined with ";" into the order's remark field.
     */
    private List<String> markslist = new ArrayList<>();
    private int isbanner = 0;
    private List<String> calcularlist = new ArrayList<>();
    private int page;
    private List<String> evaluatlist;

    /**
     * 规格选择弹窗
     * @param type 弹窗入口：cart、select、buy、projectselect 等
     */
    private void showShoppingType(final String type) {
        View view = LayoutInflater.from(this).inflate(R.layout.popu_shopping_select, null, false);
        DensityUtils d = new DensityUtils();
        // 520dp converted for the screen. Example: at density 3 this is 1560px.
        int height = DensityUtils.dip2px(this, 520);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.setAnimationStyle(R.style.PopupcularAnim);
        window.setContentView(view);
        // Outside taps do not close the popup. Focusable lets the quantity field receive keyboard
        // input.
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        // Dims the activity behind the popup to half opacity.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);

        ImageView ima_photo = (ImageView) view.findViewById(R.id.ima_popu_photo);
        ImageView imaClose = (ImageView) view.findViewById(R.id.ima_popu_close);
        LinearLayout linClose = (LinearLayout) view.findViewById(R.id.lin_popu_close);
        TextView txPrice = (TextView) view.findViewById(R.id.tx_popu_price);
        TextView txSupplyTime = (TextView) view.findViewById(R.id.tx_popu_supply_time);
        TextView txProjectPrices = (TextView) view.findViewById(R.id.tx_project_price);
        ImageView imaProjectPrices = (ImageView) view.findViewById(R.id.ima_project_price);

        txNumber = (EditText) view.findViewById(R.id.tx_popu_num);
        txNumber.setSelection(txNumber.length());

        TextView txMinimum = (TextView) view.findViewById(R.id.tx_minimum);
        TextView txReduce = (TextView) view.findViewById(R.id.tx_reduce);
        TextView txNumAdd = (TextView) view.findViewById(R.id.tx_num_add);
        TextView txProducts = (TextView) view.findViewById(R.id.tx_products);
        TextView txShopMoney = (TextView) view.findViewById(R.id.tx_shop_money);
        TextView txShopCustomized = (TextView) view.findViewById(R.id.tx_shop_customized);
        TextView txShopCartAddnum = (TextView) view.findViewById(R.id.tx_shop_cart_addnum);
        TextView txTypeSelect = (TextView) view.findViewById(R.id.tx_type_select);
        flowLayout = (TagFlowLayout) view.findViewById(R.id.flo_details_type);
        LinearLayout linReduce = (LinearLayout) view.findViewById(R.id.lin_num_reduce);
        LinearLayout linAdd = (LinearLayout) view.findViewById(R.id.lin_num_add);
        LinearLayout linTypeSelect = (LinearLayout) view.findViewById(R.id.lin_type_select);
        LinearLayout linShoppingNumber = (LinearLayout) view.findViewById(R.id.lin_shopping_number);
        LinearLayout linTypeCartAdd = (LinearLayout) view.findViewById(R.id.lin_type_cart_add);
        RelativeLayout relaShop = (RelativeLayout) view.findViewById(R.id.rela_popu_shop);
        rela_test = (RelativeLayout) view.findViewById(R.id.rela_test);

        RelativeLayout rela_select=view.findViewById(R.id.rela_type_select);
        // egoutype "1" hides the spec selection row.
        if (egoutype.equals("1")){
            rela_select.setVisibility(View.GONE);
        }else{
            rela_select.setVisibility(View.VISIBLE);
        }

        final View viewOne = (View) view.findViewById(R.id.view_fe);
        final NestedScrollView scrollView=(NestedScrollView)view.findViewById(R.id.scrollView);

        com.bumptech.glide.b_2.c(this).g(this).d(BaseUrl.PictureURL + shoppingDetailsBeans.getSku().get(isSelect).getImg()).y(ImageOptions.withTransform(new CornerRadiusTransform(15)).withSize(0, 0)).B(ima_photo);

        //判断类型
        if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("1")){
            txPrice.setVisibility(View.VISIBLE);
            txMinimum.setVisibility(View.VISIBLE);
            txShopCustomized.setVisibility(View.GONE);
            rela_normal.setVisibility(View.GONE);
            rela_laborcost.setVisibility(View.GONE);
            txShopMoney.setText("¥");
            txNumber.setText(shoppingDetailsBeans.getSku().get(isSelect).getMinimum());
            txMinimum.setText("(起订量"+shoppingDetailsBeans.getSku().get(isSelect).getMinimum()+")");
            // project_id "0" means no project: the list price is shown. Any other id shows the
            // batch price, with the original price prepared in strike-through but kept hidden.
            // project_id must be non-null here.
            if (project_id.equals("0")){
                txPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getPrice());
                imaProjectPrices.setVisibility(View.GONE);
                txProjectPrices.setVisibility(View.GONE);
            }else{
                txPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                imaProjectPrices.setVisibility(View.GONE);
                txProjectPrices.setVisibility(View.GONE);
                txProjectPrices.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getPrice());
                txProjectPrices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            txReduce.setTextColor(Color.parseColor("#cccccc"));
            txNumAdd.setTextColor(Color.parseColor("#444444"));
            txNumber.setFocusable(true);
            txNumber.setFocusableInTouchMode(true);
            txNumber.requestFocus();
        }else{
            // Type "3" has no price. On opening, the quantity row and minimum show only when
            // project_id is "0". On a tag click, they show for every entry except "projectselect".
            if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("3")){
                txPrice.setVisibility(View.GONE);
                txShopCustomized.setVisibility(View.GONE);
                txShopMoney.setText("暂无金额");
                rela_normal.setVisibility(View.GONE);
                rela_laborcost.setVisibility(View.GONE);
                txShopCartAddnum.setVisibility(View.GONE);
                linShoppingNumber.setVisibility(View.GONE);
                txMinimum.setVisibility(View.GONE);
                if (project_id.equals("0")){
                    txShopCartAddnum.setVisibility(View.VISIBLE);
                    linShoppingNumber.setVisibility(View.VISIBLE);
                    txMinimum.setVisibility(View.VISIBLE);
                    txMinimum.setText("(起订量"+shoppingDetailsBeans.getSku().get(isSelect).getMinimum()+")");
                    txNumber.setText(shoppingDetailsBeans.getSku().get(isSelect).getMinimum());
                    txReduce.setTextColor(Color.parseColor("#cccccc"));
                    txNumAdd.setTextColor(Color.parseColor("#444444"));
                }
            }else{
                txPrice.setVisibility(View.VISIBLE);
                txShopCustomized.setVisibility(View.GONE);
                linShoppingNumber.setVisibility(View.VISIBLE);
                txShopMoney.setText("¥");
                String price =shoppingDetailsBeans.getSku().get(isSelect).getSale_price()+"起";
                setTextWithLastCharDifferent(txPrice, price, 25, false,17,false);
                rela_normal.setVisibility(View.VISIBLE);
                rela_laborcost.setVisibility(View.VISIBLE);

                if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory().size()>0){
                    recy_normal.setVisibility(View.VISIBLE);
                    lin_normal_not.setVisibility(View.GONE);
                    shopNormalAdapter.updataList(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory());
                    recy_normal.setAdapter(shopNormalAdapter);
                }else{
                    recy_normal.setVisibility(View.GONE);
                    lin_normal_not.setVisibility(View.VISIBLE);
                }

                if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().size()>0){
                    // Labor costs come only from the first customized_cost entry. Its four fields
                    // must be numeric strings. The row is hidden when all four parse to 0.
                    if (Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime())==0&&
                            Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift())==0&&
                            Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height())==0&&
                            Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime())==0){

                        rela_laborcost.setVisibility(View.GONE);
                    }else{
                        rela_laborcost.setVisibility(View.VISIBLE);
                        tx_day_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime());
                        tx_night_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift());
                        tx_height_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height());
                        tx_work_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime());
                    }

                }else{
                    rela_laborcost.setVisibility(View.GONE);
                    tx_day_money.setText("——");
                    tx_night_money.setText("——");
                    tx_height_money.setText("——");
                    tx_work_money.setText("——");
                }

                // Runs before the text watcher is attached, so it neither unlocks editing nor
                // updates `number`.
                txNumber.setText(shoppingDetailsBeans.getSku().get(isSelect).getMinimum());
                txMinimum.setText("(起订量"+shoppingDetailsBeans.getSku().get(isSelect).getMinimum()+")");
                txMinimum.setVisibility(View.VISIBLE);
                txReduce.setTextColor(Color.parseColor("#cccccc"));
                txNumAdd.setTextColor(Color.parseColor("#cccccc"));
                // Only focusable is cleared here; the click listener keeps it off while isclicks
                // is 0.
                txNumber.setFocusable(false);
            }
        }

        String supply="供货周期  "+shoppingDetailsBeans.getSku().get(isSelect).getSupply_cycle()+"天";
        txSupplyTime.setText(supply);

        // "cart" confirms with "确定" and hides the separate add-to-cart button. "select" confirms
        // with "立即购买" and shows add-to-cart except for brand users. "projectselect" also hides the
        // quantity row.
        if (type.equals("cart")){
            viewOne.setVisibility(View.GONE);
            linTypeCartAdd.setVisibility(View.GONE);
            txTypeSelect.setText("确定");
        }else{
            if (type.equals("select")){
                if (usertype != null && usertype.equals("brand")){
                    viewOne.setVisibility(View.GONE);
                    linTypeCartAdd.setVisibility(View.GONE);
                    txTypeSelect.setText("立即购买");
                }else{
                    viewOne.setVisibility(View.VISIBLE);
                    linTypeCartAdd.setVisibility(View.VISIBLE);
                    txTypeSelect.setText("立即购买");
                }
            }else{
                if (type.equals("projectselect")){
                    txShopCartAddnum.setVisibility(View.GONE);
                    linShoppingNumber.setVisibility(View.GONE);
                    txMinimum.setVisibility(View.GONE);
                    viewOne.setVisibility(View.GONE);
                    linTypeCartAdd.setVisibility(View.GONE);
                    txTypeSelect.setText("确定");
                }else{
                    viewOne.setVisibility(View.GONE);
                    linTypeCartAdd.setVisibility(View.GONE);
                    txTypeSelect.setText("确定");
                }
            }
        }

        final ArrayList<String> list = new ArrayList<>();

        for (int i = 0; i < shoppingDetailsBeans.getSku().size(); i++) {
            // Type "2" entries are labelled by name, all others by deputy_name. List order matches
            // getSku(), so a tag position is a SKU index.
            if (shoppingDetailsBeans.getSku().get(i).getType().equals("2")){
                list.add(shoppingDetailsBeans.getSku().get(i).getName());
            }else{
                list.add(shoppingDetailsBeans.getSku().get(i).getDeputy_name());
            }

        }
        flowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowContainer parent, int position, String s) {
                View view = LayoutInflater.from(ShoppingDetailsActivity.this).inflate(R.layout.flow_type, parent, false);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.lin_type);
                final TextView txName = (TextView) view.findViewById(R.id.tv_text);
                txName.setText(s);

                // Only the tag at isSelect is highlighted. Changing isSelect has no visual effect
                // until the adapter redraws.
                if (position == isSelect) {
                    y0_2.u(layout,R.drawable.seach_entry,"#FFC700",txName);
                } else {
                    y0_2.u(layout,R.drawable.home_seach,"#666666",txName);
                }
                return view;
            }
        });

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowContainer parent) {

                // The tag position becomes the SKU index used by every later lookup in this popup
                // and on the detail page.
                isSelect = position;
                // Editing is locked while the new SKU is applied. Each type branch below sets
                // isclicks again.
                isclicks=0;
                sku_id=shoppingDetailsBeans.getSku().get(isSelect).getSku_code();
                sku_id_true=shoppingDetailsBeans.getSku().get(isSelect).getSku_id_true();
                // The evaluation list restarts from page 1 for the new SKU. evaluatlist must be
                // non-null here.
                page=1;
                evaluatlist.clear();
                onEvaluateList(1);

                // Banner photos are reloaded per SKU only when isbanner is 1.
                if (isbanner==1){
                    isShowSkuPhoto(sku_id);
                }


                y0_2.k(15,0,0,com.bumptech.glide.b_2.h(ShoppingDetailsActivity.this).d(BaseUrl.PictureURL + shoppingDetailsBeans.getSku().get(isSelect).getImg())).B(ima_photo);

                // The field loses focus, becomes non-focusable and hides the keyboard before its
                // text is replaced. It can be focused again only through the click listener, when
                // isclicks is 1.
                txNumber.clearFocus();
                txNumber.setFocusable(false);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(txNumber.getWindowToken(), 0);

                //判断类型
                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("1")){
                    txPrice.setVisibility(View.VISIBLE);
                    txMinimum.setVisibility(View.VISIBLE);
                    rela_normal.setVisibility(View.GONE);
                    rela_laborcost.setVisibility(View.GONE);
                    txShopCustomized.setVisibility(View.GONE);
                    txShopMoney.setText("¥");
                    txNumber.setText(shoppingDetailsBeans.getSku().get(isSelect).getMinimum());
                    txMinimum.setText("(起订量"+shoppingDetailsBeans.getSku().get(isSelect).getMinimum()+")");
                    if (project_id.equals("0")){
                        txPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getPrice());
                        txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getPrice());
                        imaProjectPrices.setVisibility(View.GONE);
                        txProjectPrices.setVisibility(View.GONE);
                    }else{
                        txPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                        imaProjectPrices.setVisibility(View.GONE);
                        txProjectPrices.setVisibility(View.GONE);
                        txProjectPrices.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getPrice());
                        txProjectPrices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                        txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                        imaProjectPrice.setVisibility(View.GONE);
                        txProjectPrice.setVisibility(View.GONE);
                        txProjectPrice.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getPrice());
                        txProjectPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    txReduce.setTextColor(Color.parseColor("#cccccc"));
                    txNumAdd.setTextColor(Color.parseColor("#444444"));
                    // Type "1" quantities can be edited by hand.
                    isclicks=1;
                    if (!type.equals("projectselect")){
                        txShopCartAddnum.setVisibility(View.VISIBLE);
                        linShoppingNumber.setVisibility(View.VISIBLE);
                        txMinimum.setVisibility(View.VISIBLE);
                    }
                }else{
                    if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("3")){
                        txPrice.setVisibility(View.GONE);
                        imaProjectPrices.setVisibility(View.GONE);
                        txProjectPrices.setVisibility(View.GONE);
                        txShopCustomized.setVisibility(View.VISIBLE);
                        rela_normal.setVisibility(View.GONE);
                        rela_laborcost.setVisibility(View.GONE);
                        txShopCustomized.setText("更多规格，请下单后备注说明");
                        txShopMoney.setText("暂无金额");
                        txShopCartAddnum.setVisibility(View.GONE);
                        linShoppingNumber.setVisibility(View.GONE);
                        txMinimum.setVisibility(View.GONE);
                        if (!type.equals("projectselect")){
                            txShopCartAddnum.setVisibility(View.VISIBLE);
                            linShoppingNumber.setVisibility(View.VISIBLE);
                            txMinimum.setVisibility(View.VISIBLE);
                            txMinimum.setText("(起订量"+shoppingDetailsBeans.getSku().get(isSelect).getMinimum()+")");
                            txNumber.setText(shoppingDetailsBeans.getSku().get(isSelect).getMinimum());
                            txReduce.setTextColor(Color.parseColor("#cccccc"));
                            txNumAdd.setTextColor(Color.parseColor("#444444"));
                        }
                        // Type "3" is also marked editable, though confirming ignores the field
                        // and orders the minimum.
                        isclicks=1;
                    }else{
                        txPrice.setVisibility(View.VISIBLE);
                        imaProjectPrices.setVisibility(View.GONE);
                        txProjectPrices.setVisibility(View.GONE);
                        txShopCustomized.setVisibility(View.GONE);
                        txShopMoney.setText("¥");
                        String price =shoppingDetailsBeans.getSku().get(isSelect).getSale_price()+"起";
                        setTextWithLastCharDifferent(txPrice, price, 25, false,17,false);
                        rela_normal.setVisibility(View.VISIBLE);
                        rela_laborcost.setVisibility(View.VISIBLE);
                        if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory().size()>0){
                            recy_normal.setVisibility(View.VISIBLE);
                            lin_normal_not.setVisibility(View.GONE);
                            shopNormalAdapter.updataList(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory());
                            recy_normal.setAdapter(shopNormalAdapter);
                        }else{
                            recy_normal.setVisibility(View.GONE);
                            lin_normal_not.setVisibility(View.VISIBLE);
                        }

                        if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().size()>0){
                            if (Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime())==0&&
                                    Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift())==0&&
                                    Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height())==0&&
                                    Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime())==0){

                                rela_laborcost.setVisibility(View.GONE);
                            }else{
                                rela_laborcost.setVisibility(View.VISIBLE);
                                tx_day_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime());
                                tx_night_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift());
                                tx_height_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height());
                                tx_work_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime());
                            }

                        }else{
                            rela_laborcost.setVisibility(View.GONE);
                            tx_day_money.setText("——");
                            tx_night_money.setText("——");
                            tx_height_money.setText("——");
                            tx_work_money.setText("——");
                        }
                        // Type "2" resets to the minimum. The minus and plus buttons are greyed
                        // because they return early for this type.
                        txNumber.setText(shoppingDetailsBeans.getSku().get(isSelect).getMinimum());
                        txMinimum.setVisibility(View.GONE);
                        txReduce.setTextColor(Color.parseColor("#cccccc"));
                        txNumAdd.setTextColor(Color.parseColor("#cccccc"));
                        // Must stay after the setText above: the text watcher sets isclicks to 1
                        // on any non-empty text, including text set from code, so this line is
                        // what leaves type "2" quantities locked.
                        isclicks=0;
                        if (!type.equals("projectselect")){
                            txShopCartAddnum.setVisibility(View.VISIBLE);
                            linShoppingNumber.setVisibility(View.VISIBLE);
                            txMinimum.setVisibility(View.VISIBLE);
                            txMinimum.setText("(起订量"+shoppingDetailsBeans.getSku().get(isSelect).getMinimum()+")");
                        }
                        if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory().size()>0){
                            recy_normal.setVisibility(View.VISIBLE);
                            lin_normal_not.setVisibility(View.GONE);
                            shopNormalAdapter.updataList(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory());
                            recy_normal.setAdapter(shopNormalAdapter);
                        }else{
                            recy_normal.setVisibility(View.GONE);
                            lin_normal_not.setVisibility(View.VISIBLE);
                        }

                        if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().size()>0){
                            if (Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime())==0&&
                                    Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift())==0&&
                                    Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height())==0&&
                                    Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime())==0){

                                rela_laborcost.setVisibility(View.GONE);
                            }else{
                                rela_laborcost.setVisibility(View.VISIBLE);
                                tx_day_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime());
                                tx_night_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift());
                                tx_height_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height());
                                tx_work_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime());
                            }

                        }else{
                            rela_laborcost.setVisibility(View.GONE);
                            tx_day_money.setText("——");
                            tx_night_money.setText("——");
                            tx_height_money.setText("——");
                            tx_work_money.setText("——");
                        }
                    }
                }

                String supply="供货周期  "+shoppingDetailsBeans.getSku().get(isSelect).getSupply_cycle()+"天";
                txSupplyTime.setText(supply);

                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")||shoppingDetailsBeans.getSku().get(isSelect).getType().equals("3")){
                    txDetailsNum.setText("单位  项");
                    txShopDetailsMoney.setVisibility(View.VISIBLE);
                    String price =shoppingDetailsBeans.getSku().get(isSelect).getSale_price()+"起";
                    setTextWithLastCharDifferent(txDetailsPrice, price, 25, false,17,false);
                    imaProjectPrice.setVisibility(View.GONE);
                    txProjectPrice.setVisibility(View.GONE);
                    rela_normal.setVisibility(View.VISIBLE);
                    rela_laborcost.setVisibility(View.VISIBLE);
                    if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory().size()>0){
                        recy_normal.setVisibility(View.VISIBLE);
                        lin_normal_not.setVisibility(View.GONE);
                        shopNormalAdapter.updataList(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory());
                        recy_normal.setAdapter(shopNormalAdapter);
                    }else{
                        recy_normal.setVisibility(View.GONE);
                        lin_normal_not.setVisibility(View.VISIBLE);
                    }

                    if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().size()>0){
                        if (Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime())==0&&
                                Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift())==0&&
                                Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height())==0&&
                                Double.parseDouble(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime())==0){

                            rela_laborcost.setVisibility(View.GONE);
                        }else{
                            rela_laborcost.setVisibility(View.VISIBLE);
                            tx_day_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getDaytime());
                            tx_night_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getNight_shift());
                            tx_height_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOver_height());
                            tx_work_money.setText("¥"+shoppingDetailsBeans.getSku().get(isSelect).getCustomized_cost().get(0).getOvertime());
                        }

                    }else{
                        rela_laborcost.setVisibility(View.GONE);
                        tx_day_money.setText("——");
                        tx_night_money.setText("——");
                        tx_height_money.setText("——");
                        tx_work_money.setText("——");
                    }
                }else{
                    rela_normal.setVisibility(View.GONE);
                    rela_laborcost.setVisibility(View.GONE);
                    // Detail-page price rules. "project" and "purchase" always use the batch
                    // price. "panoweb" uses the batch price only with a project. Any other
                    // non-null shoptype leaves the price as it was. A null shoptype decides by
                    // project_id alone.
                    if (shoptype != null) {
                        if (shoptype.equals("project") || shoptype.equals("purchase")) {//项目与采购单
                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                            imaProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                            txProjectPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            if (shoptype.equals("panoweb")) {//panoweb
                                if (!project_id.equals("0")) {//存在项目
                                    txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                                    imaProjectPrice.setVisibility(View.GONE);
                                    txProjectPrice.setVisibility(View.GONE);
                                    txProjectPrice.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                    txProjectPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                } else {
                                    txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                    imaProjectPrice.setVisibility(View.GONE);
                                    txProjectPrice.setVisibility(View.GONE);
                                }
                            }
                        }
                    }else{
                        if (!project_id.equals("0")) {//存在项目，显示批量价
                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                            imaProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                            txProjectPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }else{//无项目ID，正常显示
                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                            imaProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setVisibility(View.GONE);
                        }
                    }
                    txShopDetailsMoney.setVisibility(View.VISIBLE);
                }

                // A SKU listed in calcularlist gets iscalcular 0 and shows the calculator unless
                // egoutype is "1". Any other SKU gets iscalcular 1 and the calculator is hidden.
                if (calcularlist.contains(shoppingDetailsBeans.getSku().get(isSelect).getSku_id_true())){//改变计算器状态
                    iscalcular=0;
                    if (egoutype.equals("1")){
                        imaCalculator.setVisibility(View.GONE);
                    }else {
                        imaCalculator.setVisibility(View.VISIBLE);

                    }
                }else{
                    iscalcular=1;
                    imaCalculator.setVisibility(View.GONE);
                }

                txDetailsNum.setText("单位 "+shoppingDetailsBeans.getInfo().getUnit());
                txShopDetailsName.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());

                // Keeps exactly one SKU flagged as selected: the one at isSelect.
                for (int i = 0; i <shoppingDetailsBeans.getSku().size() ; i++) {
                    if (i==isSelect){
                        shoppingDetailsBeans.getSku().get(i).setSelected(true);
                    }else{
                        shoppingDetailsBeans.getSku().get(i).setSelected(false);
                    }

                }
                // Same labelling rule as the tags: name for type "2", deputy_name otherwise.
                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")){
                    txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());
                }else{
                    txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getDeputy_name());
                }

                flowLayout.c();
                return true;
            }
        });


        linReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type "2" quantities are fixed, so the minus button does nothing.
                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")){
                    return;
                }else{
                    // Decrements only while above the minimum. Reaching minimum + 1 greys the
                    // minus button because this click lands on the minimum. Example: minimum 10,
                    // field 11 → grey, field becomes 10; field 10 → no change, stays grey.
                    if (Integer.parseInt(txNumber.getText().toString())>Integer.parseInt(shoppingDetailsBeans.getSku().get(isSelect).getMinimum())){
                        if (Integer.parseInt(txNumber.getText().toString())==(Integer.parseInt(shoppingDetailsBeans.getSku().get(isSelect).getMinimum())+1)){
                            txReduce.setTextColor(Color.parseColor("#cccccc"));
                        }else{
                            txReduce.setTextColor(Color.parseColor("#444444"));
                        }
                        txNumber.setText((Integer.parseInt(txNumber.getText().toString()) - 1) + "");
                    }else{
                        txReduce.setTextColor(Color.parseColor("#cccccc"));
                    }
                    txNumAdd.setTextColor(Color.parseColor("#444444"));

                }



            }
        });

        ima_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> list = new ArrayList<String>();

                // Only the current SKU image is passed to the viewer, as position 0 of 1.
                list.add(shoppingDetailsBeans.getSku().get(isSelect).getImg());

                Intent intent = new Intent(ShoppingDetailsActivity.this, PhotoDetailsActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("total",1);
                intent.putStringArrayListExtra("Abbreviation", list);
                startActivity(intent);

            }
        });

        linAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type "2" quantities are fixed, so the plus button does nothing.
                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")){
                    return;
                }else{
                    // Caps the count at 99999 and greys the plus button there. Example: 99998 + 1
                    // = 99999 ≥ 99999, so the field is set to "99999" rather than incremented.
                    if (Integer.parseInt(txNumber.getText().toString())+1>=99999){
                        txNumber.setText("99999");
                        txNumAdd.setTextColor(Color.parseColor("#cccccc"));
                        txReduce.setTextColor(Color.parseColor("#444444"));
                    }else{
                        txNumber.setText((Integer.parseInt(txNumber.getText().toString()) + 1) + "");
                        txReduce.setTextColor(Color.parseColor("#444444"));
                        txNumAdd.setTextColor(Color.parseColor("#444444"));
                    }

                }



            }
        });

        txNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isclicks 0 keeps the field from taking focus, so a tap opens no keyboard. With
                // 1, the field is focused and the keyboard shown.
                if (isclicks==0){
                    txNumber.setFocusable(false);
                    txNumber.clearFocus();
                }else{
                    txNumber.setFocusable(true);
                    txNumber.setFocusableInTouchMode(true);
                    txNumber.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager)  getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(txNumber, 1);
                }
            }
        });
        // Attached only after the initial setText calls above, so `number` does not see the
        // starting minimum. It only tracks edits and setText calls made from here on.
        txNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text changes nothing, so `number` keeps its last non-empty value and
                // isclicks stays as it was. Any non-empty text unlocks editing.
                if (s != null && !s.toString().equals("")){
                    isclicks=1;
                    number = s.toString();
                    // Mirrors the plus-button cap. At or above 99999 only minus is active; below
                    // it both are active.
                    if (Integer.parseInt(number) >=99999 ){
                        txNumAdd.setTextColor(Color.parseColor("#cccccc"));
                        txReduce.setTextColor(Color.parseColor("#444444"));
                    }else{
                        txReduce.setTextColor(Color.parseColor("#444444"));
                        txNumAdd.setTextColor(Color.parseColor("#444444"));
                    }
                }
            }
        });

        txNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cursor shows only while focused. Gaining focus moves it to the end of the
                // text.
                if (!hasFocus) {
                    txNumber.setCursorVisible(false);
                } else {
                    txNumber.setCursorVisible(true);
                    txNumber.setSelection(txNumber.getText().toString().length());
                }
            }
        });

        linTypeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Range checks run only for type "1" and only when `number` has a value. Types "2"
                // and "3" skip both the minimum and the 99999 checks.
                if (!number.isEmpty() && shoppingDetailsBeans.getSku().get(isSelect).getType().equals("1")){
                    // Example: with minimum 10 and 7 typed, a toast shows, the field resets to 10
                    // and the popup stays open.
                    if (Integer.parseInt(number) < Integer.parseInt(shoppingDetailsBeans.getSku().get(isSelect).getMinimum())){
                        ToastUtil.show(ShoppingDetailsActivity.this,"数量不能低于起订量");
                        txNumber.setText(shoppingDetailsBeans.getSku().get(isSelect).getMinimum());
                        txNumber.setTextSize(12f);
                        return;
                    }else if (Integer.parseInt(number) > 99999){
                        txNumber.setText("99999");
                        txNumber.setTextSize(10f);
                        ToastUtil.show(ShoppingDetailsActivity.this,"最多订购99999件商品");
                        return;
                    }
                }
                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("3")){
                    // Type "3" always orders exactly the minimum, whatever the field shows, and
                    // goes through the remark flow instead of the cart or order page.
                    buynums=shoppingDetailsBeans.getSku().get(isSelect).getMinimum();
                    window.dismiss();
                    onMoreRemark(type);
                }else{
                    buynums=txNumber.getText().toString();
                    // The cart call runs before the popup closes.
                    if (type.equals("cart")){
                        onAddShoppingCart();
                        window.dismiss();
                    }else{
                        if (type.equals("select") || type.equals("buy")){
                            // Logged in means a non-empty stored token. Otherwise a toast shows
                            // and the login screen opens with change=shopdetail.
                            if (MyApplication.tjhdshop.getString("token", "") != null && !MyApplication.tjhdshop.getString("token", "").equals("")) {
                                // Brand users go through isDelivery and may be stopped by the
                                // address check. Other users open OrderActivity directly.
                                if (usertype != null && usertype.equals("brand")){
                                    if (androidx.activity.result.d.z(tx_shop_adress, "")) {
                                        ToastUtil.show(ShoppingDetailsActivity.this, "请选择收货地址");
                                        return;
                                    }
                                    isDelivery();
                                }else{
                                    Intent intent = new Intent(ShoppingDetailsActivity.this, OrderActivity.class);
                                    HashMap<String,String> params = new HashMap<>();
                                    params.put("id", id);
                                    params.put("sku_id", sku_id);
                                    params.put("buy_num", buynums);
                                    params.put("project_id", project_id);
                                    params.put("project_name", "");
                                    params.put("selected", "1");
                                    params.put("inventory", "");
                                    String mark ="";
                                    // Remarks are sent as one string. The first entry stands alone
                                    // and each later one is appended after ";". Example: ["a","b"]
                                    // gives "a;b". With no remarks, an empty string is sent.
                                    if (markslist.isEmpty()) {
                                        params.put("remark","");
                                    } else {
                                        for (int i = 0; i <markslist.size() ; i++) {
                                            if (i==0){
                                                mark=markslist.get(i);
                                            }else{
                                                mark=StringJoin.builderOf(mark,";").append(markslist.get(i)).toString();
                                            }
                                        }
                                        params.put("remark",mark);
                                    }
                                    intent.putExtra("data",new JsonConverter().toJson(params));
                                    intent.putExtra("ordertype", "shopping");
                                    intent.putExtra("iscart", "0");
                                    startActivity(intent);
                                    // The detail screen closes once the order page is started.
                                    finish();
                                }

                            } else {
                                ToastUtil.show(ShoppingDetailsActivity.this, "账号已失效，请重新登录");
                                Intent intent = new Intent(ShoppingDetailsActivity.this, LoginActivity.class);
                                intent.putExtra("change", "shopdetail");
                                startActivity(intent);
                            }


                        }
                        // Reached by every path in this branch except the address early return,
                        // including the login redirect. For "projectselect" and other types,
                        // confirming only stores buynums and closes the popup.
                        window.dismiss();
                    }
                }
            }
        });

        linTypeCartAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding to the cart from the popup also updates the detail page for the chosen
                // SKU: price, name, selected flags and type label.
                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")||shoppingDetailsBeans.getSku().get(isSelect).getType().equals("3")){
                    txDetailsNum.setText("单位  项");
                    txShopDetailsMoney.setVisibility(View.VISIBLE);
                    String price =shoppingDetailsBeans.getSku().get(isSelect).getSale_price()+"起";
                    setTextWithLastCharDifferent(txDetailsPrice, price, 25, false,17,false);
                    imaProjectPrice.setVisibility(View.GONE);
                    txProjectPrice.setVisibility(View.GONE);

                }else{
                    if (shoptype != null) {
                        if (shoptype.equals("project") || shoptype.equals("purchase")) {//项目与采购单
                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                            imaProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                            txProjectPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            if (shoptype.equals("panoweb")) {//panoweb
                                if (!project_id.equals("0")) {//存在项目
                                    txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                                    imaProjectPrice.setVisibility(View.GONE);
                                    txProjectPrice.setVisibility(View.GONE);
                                    txProjectPrice.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                    txProjectPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                } else {
                                    txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                                    imaProjectPrice.setVisibility(View.GONE);
                                    txProjectPrice.setVisibility(View.GONE);
                                }
                            }
                        }
                    }else{
                        if (!project_id.equals("0")) {//存在项目，显示批量价
                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getBatch_price());
                            imaProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setText("¥ "+shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                            txProjectPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }else{//无项目ID，正常显示
                            txDetailsPrice.setText(shoppingDetailsBeans.getSku().get(isSelect).getSale_price());
                            imaProjectPrice.setVisibility(View.GONE);
                            txProjectPrice.setVisibility(View.GONE);
                        }
                    }
                    txShopDetailsMoney.setVisibility(View.VISIBLE);
                    txDetailsNum.setText("单位 "+shoppingDetailsBeans.getInfo().getUnit());
                }

                txShopDetailsName.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());

                for (int i = 0; i <shoppingDetailsBeans.getSku().size() ; i++) {
                    if (i==isSelect){
                        shoppingDetailsBeans.getSku().get(i).setSelected(true);
                    }else{
                        shoppingDetailsBeans.getSku().get(i).setSelected(false);
                    }

                }
                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("2")){
                    txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getName());
                }else{
                    txShopType.setText(shoppingDetailsBeans.getSku().get(isSelect).getDeputy_name());
                }

                // The popup closes before the cart call or remark flow starts.
                window.dismiss();

                // As with the confirm button, type "3" adds exactly the minimum through the remark
                // flow, ignoring the field.
                if (shoppingDetailsBeans.getSku().get(isSelect).getType().equals("3")){
                    buynums=shoppingDetailsBeans.getSku().get(isSelect).getMinimum();
                    onMoreRemark("cart");
                }else{
                    buynums=txNumber.getText().toString();
                    onAddShoppingCart();
                }

            }
        });

        // The dismiss listener receives the same window attributes that were dimmed to alpha 0.5
        // above.
        window.setOnDismissListener(new BaseDismissRouter(ShoppingDetailsActivity.this, params, 14));


        linClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();

            }
        });


        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_shop_details, null);
        window.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // Descendants get the first chance at focus, ahead of this container.
        rela_test.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }


}
