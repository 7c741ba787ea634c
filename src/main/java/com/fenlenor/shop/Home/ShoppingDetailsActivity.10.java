package com.fenlenor.shop.Home;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r_2;

import butterknife.BindView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.Adapter.ShopEvaAdapter;
import com.fenlenor.shop.Home.Adapter.ShopNormalAdapter;
import com.fenlenor.shop.Home.Adapter.ShopRemarkAdapter;
import com.fenlenor.shop.Home.Bean.CalcularCustBean;
import com.fenlenor.shop.Mine.Bean.OrderFileBean;
import com.fenlenor.shop.Mine.OrderPhotoActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DoubleUtil;
import com.fenlenor.shop.Utils.FileTypeUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import java.util.ArrayList;
import java.util.List;

import ma.b0_2;
import ma.e_2;

import org.json.JSONArray;
import org.raphets.roundimageview.RoundImageView;

/**
 * 商品详情
 */

public class ShoppingDetailsActivity extends Baseacivity {
    @BindView(R.id.recy_banner)
    RecyclerView recyBanner;
    private LinearLayoutManager scrolllinearLayoutManager;

    @BindView(R.id.re_shopdetails_bar)
    RelativeLayout reShopdetailsBar;
    @BindView(R.id.nest_shopDetails)
    NestedScrollView nestShopDetails;
    @BindView(R.id.rela_details_entry)
    RelativeLayout relaDetailsEntry;
    @BindView(R.id.rela_shopping)
    RelativeLayout relaShopping;

    ImageView imaBrandSelect;
    ImageView ima_shop_adress;
    ImageView ima_shop_evalute;
    RoundImageView ima_shop_evalute_photo;
    LinearLayout linBrandSelect;
    LinearLayout lin_brand_buy;
    LinearLayout lin_cancle_day;
    LinearLayout lin_normal_not;
    LinearLayout lin_shop_evaluat_photonum;
    LinearLayout lin_shop_prompt;
    RecyclerView recy_evaluated;
    RecyclerView recy_normal;
    SmartRefreshLayout refresh_evaluated;
    RelativeLayout rela_brand_service;
    RelativeLayout rela_evaluat_back;
    RelativeLayout rela_evaluat_title;
    RelativeLayout rela_laborcost;
    RelativeLayout rela_normal;
    RelativeLayout rela_shop_adress;
    RelativeLayout rela_shop_evaluat;
    RelativeLayout rela_shop_evaluat_photo;
    private RelativeLayout rela_shop_evalute;
    RelativeLayout rela_shopping_service;
    TextView tx_cancle_day;
    private TextView tx_custbuy_money;
    private TextView tx_day_money;
    TextView tx_eva_nodata;
    TextView tx_evaluat_name;
    TextView tx_evaluat_type;
    TextView tx_evaluated;
    private TextView tx_height_money;
    private TextView tx_night_money;
    TextView tx_shop_adress;
    TextView tx_shop_evaluat;
    TextView tx_shop_evaluat_num;
    TextView tx_shop_evaluat_photonum;
    private TextView tx_work_money;
    private ShopNormalAdapter shopNormalAdapter;
    private ShopRemarkAdapter shopRemarkAdapter;
    private ShopEvaAdapter shopevaluatAdapter;
    private JSONArray calculator_attribute_array;

    private String usertype;
    private String egoutype;
    private PopupWindow calPopupWindow;
    private String state;
    private String sku_id,address_id,material_id,show_calcuar;
    private String shoptype;
    private String id;
    private String project_id;
    private String project_name;
    private String address;
    private int iscalcular=0;
    /**
     * Remarks are edited, set and deleted by row position, so indexes here must match the remark
     * adapter's rows.
     */
    private List<String> markslist=new ArrayList<>();
    private List<String> numberlist=new ArrayList<>();
    /**
     * One entry per calculator row. CalcularQuan addresses rows by the same position the adapter
     * reports.
     */
    private ArrayList<CalcularCustBean> calcularquantitylist=new ArrayList<>();
    /**
     * Running sum of quantity times unit price over all calculator rows, rebuilt from zero on each
     * change.
     */
    private Double buycalcularmoney;
    private int ORDER_CHANGE;
    private int brandchanges;
    private boolean isevaluat;
    private int page;
    private List<String> evaluatlist;
    private int[] levelImagesGroup1;
    private int[] levelImagesGroup2;
    private int[] levelImagesGroup3;
    private int[] levelImagesGroup4;
    private ImageView[] imageViews;
    public Observer<StatusCode> loginObserver;

    @Override
    public void processLogic() {
        onClick();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shop_details;
    }

    @Override
    public void initDatas() {
        lin_shop_prompt = (LinearLayout) findViewById(R.id.lin_shop_prompt);
        imaBrandSelect = (ImageView) findViewById(R.id.ima_brand_select);
        linBrandSelect = (LinearLayout) findViewById(R.id.lin_brand_select);
        rela_shop_adress = (RelativeLayout) findViewById(R.id.rela_shop_adress);
        ima_shop_adress = (ImageView) findViewById(R.id.ima_shop_adress);
        tx_shop_adress = (TextView) findViewById(R.id.tx_shop_adress);
        rela_normal = (RelativeLayout) findViewById(R.id.rela_normal);
        recy_normal = (RecyclerView) findViewById(R.id.recy_normal);
        lin_normal_not = (LinearLayout) findViewById(R.id.lin_normal_not);
        lin_brand_buy = (LinearLayout) findViewById(R.id.lin_brand_buy);


        rela_shop_evaluat = findViewById(R.id.rela_shop_evaluat);
        tx_shop_evaluat_num = findViewById(R.id.tx_shop_evaluat_num);
        ima_shop_evalute = findViewById(R.id.ima_shop_evalute);
        tx_evaluat_name = findViewById(R.id.tx_evaluat_name);
        tx_shop_evaluat = findViewById(R.id.tx_shop_evaluat);
        tx_evaluat_type = findViewById(R.id.tx_evaluat_type);
        rela_shop_evaluat_photo = findViewById(R.id.rela_shop_evaluat_photo);
        ima_shop_evalute_photo = findViewById(R.id.ima_shop_evalute_photo);
        lin_shop_evaluat_photonum = findViewById(R.id.lin_shop_evaluat_photonum);
        tx_shop_evaluat_photonum = findViewById(R.id.tx_shop_evaluat_photonum);
        lin_cancle_day = findViewById(R.id.lin_cancle_day);
        tx_cancle_day = findViewById(R.id.tx_cancle_day);
        imageViews[0] = findViewById(R.id.ima_rating1);
        imageViews[1] = findViewById(R.id.ima_rating2);
        imageViews[2] = findViewById(R.id.ima_rating3);
        imageViews[3] = findViewById(R.id.ima_rating4);
        imageViews[4] = findViewById(R.id.ima_rating5);
        rela_laborcost = findViewById(R.id.rela_laborcost);
        tx_day_money = findViewById(R.id.tx_day_money);
        tx_night_money = findViewById(R.id.tx_night_money);
        tx_height_money = findViewById(R.id.tx_height_money);
        tx_work_money = findViewById(R.id.tx_work_money);


        rela_evaluat_title = findViewById(R.id.rela_evaluat_title);
        rela_evaluat_back = findViewById(R.id.rela_evaluat_back);
        refresh_evaluated = findViewById(R.id.refresh_evaluated);
        recy_evaluated = findViewById(R.id.recy_evaluated);
        tx_evaluated = findViewById(R.id.tx_evaluated);
        tx_eva_nodata = findViewById(R.id.tx_eva_nodata);
        rela_shop_evalute = (RelativeLayout) findViewById(R.id.rela_shop_evalute);
        LinearLayoutManager leevaluatManager = new LinearLayoutManager(this);
        recy_evaluated.setLayoutManager(leevaluatManager);
        recy_evaluated.setHasFixedSize(true);
        // Nested scrolling is turned off so the list does not take scroll gestures for itself.
        recy_evaluated.setNestedScrollingEnabled(false);
        shopevaluatAdapter = new ShopEvaAdapter(this);
        shopevaluatAdapter.updataList(null);
        recy_evaluated.setAdapter(shopevaluatAdapter);

        rela_shopping_service = (RelativeLayout) findViewById(R.id.rela_shopping_service);
        rela_brand_service = (RelativeLayout) findViewById(R.id.rela_brand_service);
        // The top bar starts fully transparent.
        reShopdetailsBar.setAlpha(0);


        Intent intent=getIntent();
        id=intent.getStringExtra("id");
        sku_id=intent.getStringExtra("sku_id");
        shoptype=intent.getStringExtra("shoptype");
        state=intent.getStringExtra("state");
        usertype=intent.getStringExtra("usertype");
        address=intent.getStringExtra("address");
        address_id=intent.getStringExtra("address_id");
        project_id=intent.getStringExtra("projectId");
        show_calcuar=intent.getStringExtra("show_calcuar");
        // A missing projectId becomes "0", so later uses always get a non-null value.
        if(project_id==null){
            project_id="0";
        }
        project_name=intent.getStringExtra("project_name");
        material_id=intent.getStringExtra("material_id");
        // Only the "project" and "purchase" types turn on the calculator flag. A null or other
        // type leaves it at 0.
        if(shoptype!=null){
            if(shoptype.equals("project")||shoptype.equals("purchase")){
                iscalcular=1;
            }
        }



        scrolllinearLayoutManager = new LinearLayoutManager(this);
        scrolllinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyBanner.setLayoutManager(scrolllinearLayoutManager);
        recyBanner.setHasFixedSize(true);
        recyBanner.setNestedScrollingEnabled(false);
        r_2 snapHelper = new r_2();
        snapHelper.attachToRecyclerView(recyBanner);

        LinearLayoutManager normallinearLayoutManager = new LinearLayoutManager(this);
        recy_normal.setLayoutManager(normallinearLayoutManager);
        recy_normal.setHasFixedSize(true);
        recy_normal.setNestedScrollingEnabled(false);
        shopNormalAdapter = new ShopNormalAdapter(this);
        shopNormalAdapter.updataList(null);
        recy_normal.setAdapter(shopNormalAdapter);


    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading indicator is shown on every resume, before the login check decides what to
        // load.
        showloading();
        // A stored token means logged in. Logged-in users with SHOPTYPE "1" get entry, evaluation
        // and shopping sections hidden and no data load. Everyone else, including guests treated
        // as type "2", loads totals and calculator data.
        if (MyApplication.tjhdshop.getString("token","")!=null&&!MyApplication.tjhdshop.getString("token","").equals("")){
            egoutype= MyApplication.tjhdshop.getString("SHOPTYPE","");
            if(egoutype.equals("1")){
                relaDetailsEntry.setVisibility(View.GONE);
                rela_shop_evaluat.setVisibility(View.GONE);
                relaShopping.setVisibility(View.GONE);
            }else {
                OnGetTotal();
                HasCalculator(id);
            }
        }else {
            egoutype="2";
            OnGetTotal();
            HasCalculator(id);
        }


    }

    @Override
    public void onPause() {  //退出登录的状态码
        super.onPause();
        // Passing false unregisters the online-status observer, so no status events arrive while
        // the screen is paused.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the address text and address_id are replaced together, and only when a result with
        // data comes back for ORDER_CHANGE.
        if (requestCode == ORDER_CHANGE && resultCode == RESULT_OK && data != null) {
            tx_shop_adress.setText(data.getStringExtra("adress"));
            address_id = data.getStringExtra("address_id");
        }
    }

    @Override
    public void onBackPressed() {
        // In evaluation-list mode, Back returns to the details view instead of closing. It resets
        // paging to page 1 and clears the loaded list before reloading the first page.
        if (isevaluat) {
            //从评价列表返回商品详情
            isevaluat = false;
            nestShopDetails.setVisibility(View.VISIBLE);
            reShopdetailsBar.setVisibility(View.VISIBLE);
            rela_evaluat_title.setVisibility(View.GONE);
            refresh_evaluated.setVisibility(View.GONE);
            page = 1;
            evaluatlist.clear();
            onEvaluateList(1);
        } else if (brandchanges == 1) {
            Intent intent = new Intent();
            intent.putExtra("adress", tx_shop_adress.getText().toString());
            intent.putExtra("address_id", address_id);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * 等级图标，每5级换一组图标
     */
    private void updateLevelImages(int level) {
        int index = level - 1;
        int group = index / 5;
        int count = index % 5;
        int[] images;
        if (group == 0) {
            images = levelImagesGroup1;
        } else if (group == 1) {
            images = levelImagesGroup2;
        } else if (group == 2) {
            images = levelImagesGroup3;
        } else {
            images = levelImagesGroup4;
        }
        // INVISIBLE rather than GONE keeps the five slots in place, so the shown icons do not
        // shift.
        for (int i = 0; i < 5; i++) {
            if (i <= count) {
                imageViews[i].setImageResource(images[i]);
                imageViews[i].setVisibility(View.VISIBLE);
            } else {
                imageViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    //键盘收起
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();//返回最顶层的view,即decorview
        // peekDecorView returns null before the window's decor exists. In that case there is no
        // token, so nothing is hidden.
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 计算器自动
     */
    public void CalcularQuan(int position,String quantity){
        // With no rows loaded, the call changes nothing and the shown total keeps its old value.
        if(!calcularquantitylist.isEmpty()){
            CalcularCustBean calcularCustBean=calcularquantitylist.get(position);
            calcularCustBean.setQuantities(quantity);
            calcularquantitylist.set(position,calcularCustBean);
            buycalcularmoney=0.0;
            Double total = null;
            for (int i=0;i< calcularquantitylist.size();i++){
                buycalcularmoney = DoubleUtil.add(buycalcularmoney,DoubleUtil.mul(Double.parseDouble(calcularquantitylist.get(i).getQuantities()),Double.parseDouble(calcularquantitylist.get(i).getUnit_price())));
                // The total is only assigned when the loop reaches the last index of
                // calculator_attribute_array. The row list therefore needs at least that many
                // entries.
                if(i==calculator_attribute_array.length()-1){
                    total=DoubleUtil.keepDecimal_Thousand(buycalcularmoney);
                }
            }
            tx_custbuy_money.setText(DoubleUtil.keepDecimals(total));
        }
    }
    /**
     * 计算器多规格数量
     */
    public void Quantity(int position,String quantity){
        numberlist.set(position,quantity);
    }

    /**
     * 计算器添加备注
     */
    public void AddShopRemark(String tx,int position){
        markslist.set(position,tx);
    }
    /**
     * 计算器删除备注
     */
    public void OnDeleteMore(int position){
        markslist.remove(position);
        shopRemarkAdapter.updata(markslist);
        shopRemarkAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the calculator popup is showing, touches are not dispatched to the activity's
        // views at all.
        if ((calPopupWindow != null && calPopupWindow.isShowing())) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 申请文件管理权限后查看订单图片
     */
    public void showphoto(int position, ArrayList<OrderFileBean> list) {
        if (IsClickUtils.ischeck()) {
            TopWindowUtils.show(baseacivity, "\u6587\u4ef6\u7ba1\u7406\u6743\u9650\u4f7f\u7528\u8bf4\u660e:",
                    "\u793a\u4f8b\u5546\u57ce\u9700\u8981\u7533\u8bf7\u6587\u4ef6\u7ba1\u7406\u6743\u9650\u7528\u4e8e\u67e5\u770b\u8ba2\u5355\u6587\u4ef6\u3002\u62d2\u7edd\u6216\u53d6\u6d88\u6388\u6743\u4e0d\u5f71\u54cd\u4f7f\u7528\u5176\u4ed6\u670d\u52a1");
            b0_2 permissionRequest = new b0_2(baseacivity);
            permissionRequest.a("android.permission.MANAGE_EXTERNAL_STORAGE");
            permissionRequest.b(new e_2() {
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    ToastUtil.show(ShoppingDetailsActivity.this.baseacivity, "\u6743\u9650\u83b7\u53d6\u5931\u8d25");
                    TopWindowUtils.dismiss();
                }

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        // Nothing opens unless the tapped file itself is an image.
                        if (FileTypeUtils.Image(list.get(position).getUrl())) {
                            //只取图片文件
                            ArrayList<String> photolist = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                if (FileTypeUtils.Image(list.get(i).getUrl())) {
                                    photolist.add(list.get(i).getUrl());
                                }
                            }
                            // The tapped file's index is looked up again in the image-only list,
                            // because skipped non-image files shift the positions. Example: files
                            // [pdf, a.jpg, b.png] with position 2 give photos [a.jpg, b.png] and
                            // photoposition 1. If the same URL appears twice, the last match wins.
                            int photoposition = 0;
                            for (int i = 0; i < photolist.size(); i++) {
                                if (photolist.get(i).equals(list.get(position).getUrl())) {
                                    photoposition = i;
                                }
                            }
                            Intent intent = new Intent(ShoppingDetailsActivity.this.baseacivity,
                                    OrderPhotoActivity.class);
                            intent.putExtra("position", photoposition);
                            intent.putStringArrayListExtra("photo", photolist);
                            intent.putExtra("total", photolist.size());
                            ShoppingDetailsActivity.this.startActivity(intent);
                        }
                    } else {
                        ToastUtil.show(ShoppingDetailsActivity.this.baseacivity,
                                "\u83b7\u53d6\u90e8\u5206\u6743\u9650\u6210\u529f\uff0c\u4f46\u90e8\u5206\u6743\u9650\u672a\u6b63\u5e38\u6388\u4e88");
                        b0_2.c(ShoppingDetailsActivity.this.baseacivity, permissions);
                    }
                    // The top banner is dismissed on both the full and the partial grant paths, as
                    // well as in onDenied.
                    TopWindowUtils.dismiss();
                }
            });
        }
    }

}
