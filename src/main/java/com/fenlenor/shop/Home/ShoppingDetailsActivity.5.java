package com.fenlenor.shop.Home;

import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.Adapter.ShopEvaAdapter;
import com.fenlenor.shop.Home.Adapter.ShopRemarkAdapter;
import com.fenlenor.shop.Home.Bean.ShoppingDetailsBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonConverter;
import json.ResponseBody;
import app.net.HttpRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;
import util.JsonParser;

/**
 * Product detail screen. The fields hold the evaluation preview, the paged "all evaluations" list
 * and the state of the spec-remark popup.
 */
public class ShoppingDetailsActivity extends Baseacivity {

    TextView tx_eva_nodata,tx_shop_evaluat_num,tx_shop_evaluat,tx_shop_evaluat_photonum;
    RoundImageView ima_shop_evalute_photo;
    ImageView ima_shop_evalute;
    TextView tx_evaluat_name,tx_evaluat_type,tx_evaluated;
    private RelativeLayout rela_shop_evalute;
    RelativeLayout rela_shop_evaluat_photo;
    RecyclerView recy_evaluated;
    private int isSelect;
    private List<String> markslist = new ArrayList<>();
    private String buynums,project_id;
    private String id,material_id;
    LinearLayout lin_shop_evaluat_photonum;
    private List<String> evaluatlist;
    private int isEnd,page;
    SmartRefreshLayout refresh_evaluated;
    private boolean isRefrensh;
    private boolean isLoad;
    private ShopRemarkAdapter shopRemarkAdapter;
    private ShopEvaAdapter shopevaluatAdapter;


    private boolean iscomments;//是否有评价



    private String sku_id;
    private ShoppingDetailsBean shoppingDetailsBeans;
    private String sku_id_true;

    /**
     * 商品评价列表
     * @param pageSize 为1时只取首条评价和总数
     */
    private void onEvaluateList(int pageSize){
        // pageSize 1 fetches only the first evaluation and the total, for the preview block. Any
        // other size feeds the paged list, and the two modes are sent to different base URLs.
        HashMap<String, Object> log = new HashMap<>();
        log.put("page",page);
        log.put("pageSize",pageSize);
        log.put("sku_id",sku_id_true);
        String urls = (pageSize == 1? BaseUrl.Base_New_URL_LOGIN:BaseUrl.Base_New_URL);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = urls;
        builder.apiUrl = BaseUrl.mallEvaluateList;
        builder.params = log;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String errorMsg, int code) {
                // Codes 10101 and 401 both mean an expired session. Unlike the other login
                // redirects on this screen, this one passes no "change" extra.
                if (code == 10101 || code == 401){
                    ToastUtil.show(baseacivity,"账号已失效，请重新登录");
                    startActivity(new Intent(baseacivity, LoginActivity.class));
                }else {
                    ToastUtil.show(baseacivity,errorMsg);
                }
            }

            @Override
            public String convert(ResponseBody body) {
                return body.toString();
            }

            @Override
            public void onSucess(String ands) {
                try {
                    JSONObject jsonObject = new JSONObject(ands);
                    // total is read before branching. A response without it throws, the outer
                    // catch swallows the exception, and the views stay as they were.
                    int total = jsonObject.getInt("total");
                    if (pageSize == 1){
                        if (total == 0){
                            tx_shop_evaluat_num.setText("评价("+0+")");
                            rela_shop_evalute.setVisibility(View.GONE);
                            tx_eva_nodata.setVisibility(View.VISIBLE);
                            iscomments = false;
                        }else {
                            iscomments = true;
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Only the first row is shown. If "data" is empty while total is above
                            // 0, get(0) throws and the outer catch stops here with iscomments
                            // already true.
                            JSONObject jsonObject1 = new JSONObject(jsonArray.get(0).toString());
                            String user_avatar = Utils.getStrVal(jsonObject1, "user_avatar");
                            String user_name = Utils.getStrVal(jsonObject1, "user_name");
                            String content = Utils.getStrVal(jsonObject1, "content");
                            int order_type = jsonObject1.getInt("order_type");
                            JSONObject skuObject = jsonObject1.getJSONObject("sku");
                            String deputy_name = Utils.getStrVal(skuObject, "deputy_name");
                            String name = Utils.getStrVal(skuObject, "name");
                            JSONArray photoImage = null;
                            String media = "";
                            // "media" is optional. A missing key leaves media empty, and text that
                            // is not a JSON array leaves photoImage null; both cases hide the
                            // photo block.
                            try {
                                media = jsonObject1.getString("media");
                            } catch (JSONException e) {
                            }
                            if (!media.isEmpty()){
                                try {
                                    photoImage = new JSONArray(media);
                                } catch (JSONException e) {
                                }
                            }else {
                                rela_shop_evaluat_photo.setVisibility(View.GONE);
                            }
                            if (photoImage != null && photoImage.length() > 0){
                                rela_shop_evaluat_photo.setVisibility(View.VISIBLE);
                                JSONObject jsonObject2 = new JSONObject(photoImage.get(0).toString());
                                String url = Utils.getStrVal(jsonObject2, "url");
                                Glide.with(baseacivity).load(BaseUrl.PictureURL+url).into(ima_shop_evalute_photo);
                                // The count badge appears only for two or more photos and shows
                                // the full count, so 3 photos show "3".
                                if (photoImage.length() > 1){
                                    lin_shop_evaluat_photonum.setVisibility(View.VISIBLE);
                                    tx_shop_evaluat_photonum.setText(photoImage.length()+"");
                                }else{
                                    lin_shop_evaluat_photonum.setVisibility(View.GONE);
                                }

                            }else{
                                rela_shop_evaluat_photo.setVisibility(View.GONE);
                            }


                            // The display is capped, so exactly 99 already shows "99+", while 42
                            // shows "评价(42)".
                            if (total >=99){
                                tx_shop_evaluat_num.setText("评价(99+)");
                            }else{
                                tx_shop_evaluat_num.setText("评价("+total+")");
                            }
                            rela_shop_evalute.setVisibility(View.VISIBLE);
                            tx_eva_nodata.setVisibility(View.GONE);
                            Glide.with(baseacivity).load(user_avatar).into(ima_shop_evalute);
                            tx_evaluat_name.setText(user_name);
                            // order_type 1 labels the purchase with the SKU's deputy_name; any
                            // other value uses its name.
                            if (order_type == 1){
                                tx_evaluat_type.setText("已购"+deputy_name);
                            }else{
                                tx_evaluat_type.setText("已购"+name);
                            }
                            tx_shop_evaluat.setText(content);
                        }
                    }else{
                        if (total >=99){
                            tx_evaluated.setText("全部评价(99+)");
                        }else {
                            tx_evaluated.setText("全部评价("+total+")");
                        }
                        // Each flag records which gesture started this request. It is cleared here
                        // so its matching refresh-layout call runs only once per request.
                        if (isLoad){
                            isLoad = false;
                            refresh_evaluated.h();
                            isEnd = 0;
                        }
                        if (isRefrensh){
                            isRefrensh = false;
                            refresh_evaluated.q();
                        }
                        // This branch only appends. Nothing here clears evaluatlist, so rows from
                        // earlier pages stay in it.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length() > 0){
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String s = jsonArray.get(i).toString();
                                evaluatlist.add(s);
                            }
                            shopevaluatAdapter.updataList(evaluatlist);
                            // A page shorter than 20 rows counts as the last one. A full last page
                            // of exactly 20 keeps loading enabled, which costs one more request
                            // that comes back empty.
                            if (jsonArray.length() < 20){
                                refresh_evaluated.p();
                                refresh_evaluated.N = true;
                            }else {
                                refresh_evaluated.z();
                                refresh_evaluated.N = true;
                            }
                        }else {
                            // An empty page hides the list only when nothing has been loaded
                            // before.
                            if (evaluatlist.size() == 0){
                                recy_evaluated.setVisibility(View.GONE);
                            }
                            refresh_evaluated.p();
                            refresh_evaluated.N = true;
                        }
                    }

                } catch (JSONException e) {

                }

            }

        });
    }



    /**
     * 更多规格
     */
    private void onMoreRemark(String types){
        // markslist is shared with onProjectAdd. It is reset on each open and seeded with one
        // empty entry, so the popup starts with one input row.
        markslist.clear();
        View inflate = LayoutInflater.from(this).inflate(R.layout.popu_shopping_more, null, false);
        new DensityUtils();
        // The popup height is fixed at 520dp and converted to pixels for the current screen
        // density.
        int dip2px = DensityUtils.dip2px(this, 520);
        PopupWindow popupWindow = new PopupWindow(inflate,ViewGroup.LayoutParams.MATCH_PARENT, dip2px);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(inflate);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // The activity window is dimmed to alpha 0.5 while the popup is open. The same params
        // object is handed to onPopupDismiss.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        RelativeLayout rela_more_close = inflate.findViewById(R.id.rela_more_close);
        RelativeLayout rela_more_select = inflate.findViewById(R.id.rela_more_select);
        RecyclerView recy_shop_remarks = inflate.findViewById(R.id.recy_shop_remarks);

        LinearLayout lin_more_add = inflate.findViewById(R.id.lin_more_add);
        markslist.add("");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy_shop_remarks.setLayoutManager(linearLayoutManager);
        recy_shop_remarks.setHasFixedSize(true);
        recy_shop_remarks.setNestedScrollingEnabled(false);
        shopRemarkAdapter = new ShopRemarkAdapter(this, markslist);
        recy_shop_remarks.setAdapter(shopRemarkAdapter);

        rela_more_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is refused while any row is still empty, and the popup stays open.
                for (int i = 0; i < markslist.size(); i++) {
                    if (markslist.get(i).equals("")){
                        ToastUtil.show(ShoppingDetailsActivity.this,"请填写更多规格信息");
                        return;
                    }
                }
                // "cart" adds the item to the cart, while "select" and "buy" go to the order
                // screen. Any other type only closes the popup.
                if (types.equals("cart")){
                    onAddShoppingCart();
                    popupWindow.dismiss();
                }else if (types.equals("select") || types.equals("buy")){

                    // An empty stored token counts as logged out. The user is sent to login, the
                    // popup closes, and this screen stays open.
                    if (MyApplication.tjhdshop.getString("token","") == null || MyApplication.tjhdshop.getString("token","").equals("")){
                        ToastUtil.show(ShoppingDetailsActivity.this,"账号已失效，请重新登录");
                        Intent intent = new Intent(ShoppingDetailsActivity.this, LoginActivity.class);
                        intent.putExtra("change","shopdetail");
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(ShoppingDetailsActivity.this, OrderActivity.class);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id",id);
                        map.put("sku_id",sku_id);
                        map.put("buy_num",buynums);
                        map.put("project_id","0");
                        map.put("project_name","");
                        map.put("selected","1");
                        map.put("inventory","");
                        // This local shadows the types parameter. It joins the remark rows with
                        // ";", so ["red","2m"] becomes "red;2m". onProjectAdd sends the same rows
                        // as a JSON array instead.
                        String types = "";
                        if (markslist.isEmpty()){
                            map.put("remark","");
                        }else{
                            for (int i = 0; i < markslist.size(); i++) {
                                if (i == 0){
                                    types = markslist.get(i);
                                }else{
                                    types += ";"+markslist.get(i);
                                }
                            }
                            map.put("remark",types);
                        }

                        intent.putExtra("data", new JsonConverter().toJson(map));
                        intent.putExtra("ordertype","shopping");
                        intent.putExtra("iscart","0");
                        startActivity(intent);
                        // Finishing here means Back from the order screen does not return to this
                        // activity.
                        finish();
                    }
                    popupWindow.dismiss();
                }else {
                    popupWindow.dismiss();
                }


            }
        });
        rela_more_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        lin_more_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending at size() adds the new empty row at the end. The adapter receives the
                // list and redraws every row.
                markslist.add(markslist.size(),"");
                shopRemarkAdapter.updata(markslist);
                shopRemarkAdapter.notifyDataSetChanged();
            }
        });
        // Every dismissal, including the close button, runs onPopupDismiss with the window params
        // that were dimmed above.
        popupWindow.setOnDismissListener(() -> onPopupDismiss(this, params)); //pop窗口关闭监听
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_shop_details, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM,0,0);
    }


    /**
     * 加入项目清单
     */
    private void onProjectAdd(){
        // isSelect must be a valid index into getSku(), because the SKU code sent comes from that
        // entry.
        HashMap<String, Object> log = new HashMap<>();
        log.put("device_source","mall");
        log.put("project_id",project_id);
        log.put("sid",shoppingDetailsBeans.getInfo().getSid());
        log.put("product_id",id);
        log.put("sku_id",shoppingDetailsBeans.getSku().get(isSelect).getSku_code());
        // A non-empty remark list is sent as a JSON array string; an empty one is sent as "".
        if (!markslist.isEmpty()){
            log.put("remark",new JsonConverter().toJson(markslist));
        }else {
            log.put("remark","");
        }
        log.put("material_id",material_id);


        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.SelectedAppointMall;
        builder.params = log;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<Boolean>() {
            @Override
            public void error(String errorMsg, int code) {
                // The network check runs first, so an offline failure shows the network toast
                // whatever the code is.
                if (NetStateUtils.getAPNType(ShoppingDetailsActivity.this) == 0 ||(! NetStateUtils.isNetworkConnected(ShoppingDetailsActivity.this))){
                    ToastUtil.show(ShoppingDetailsActivity.this,"网络异常，请稍后再试");
                }else{
                    if (code == 10101 || code == 401){
                        ToastUtil.show(ShoppingDetailsActivity.this,"账号已失效，请重新登录");
                        Intent intent = new Intent(ShoppingDetailsActivity.this, LoginActivity.class);
                        intent.putExtra("change","shopdetail");
                        startActivity(intent);
                    }else{
                        ToastUtil.show(ShoppingDetailsActivity.this,errorMsg);
                    }
                }

            }

            @Override
            public Boolean convert(ResponseBody body) {
                return  (Boolean)  JsonParser.fromJson(body, Boolean.class);
            }

            @Override
            public void onSucess(Boolean s) {
                ToastUtil.show(ShoppingDetailsActivity.this,"成功加入采购清单");
                // -1 is Activity.RESULT_OK, and this screen closes right after setting it.
                setResult(-1);
                finish();
            }

        });
    }



}
