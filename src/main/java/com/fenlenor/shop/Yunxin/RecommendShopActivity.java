/*
 * Lists products recommended for one product id and returns the one the user taps to the calling
 * screen. processLogic reads spu_id, tid, name and avatar from the intent, then posts spu_id to
 * the shopMallList endpoint. Each entry of the reply's data array becomes an IMSkuBean held in
 * mDtalist. A tap serializes the chosen bean with Gson and finishes with result code 10 plus the
 * chat extras, while the back button finishes without setting a result.
 */
package com.fenlenor.shop.Yunxin;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Im.bean.IMSkuBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Yunxin.adapter.RecommendShopAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpRequest;
import app.listener.ShopClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class RecommendShopActivity extends Baseacivity {

    private String tid, name, avatar;
    private int spu_id;
    /**
     * Filled once by onCommendShop and indexed by the adapter's click position, so its order must
     * match what the adapter shows.
     */
    private ArrayList<IMSkuBean> mDtalist = new ArrayList<>();
    private RecommendShopAdapter recommendShopAdapter;
    RelativeLayout rela_recommend_shop_back;
    RecyclerView recy_recommend_shop;
    LinearLayout lin_no_content;

    @Override
    public int setLayout() {
        return R.layout.activity_recommend_shop;
    }

    @Override
    public void initDatas() {
        rela_recommend_shop_back = findViewById(R.id.rela_recommend_shop_back);
        recy_recommend_shop = findViewById(R.id.recy_recommend_shop);
        lin_no_content = findViewById(R.id.lin_no_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseacivity);
        recy_recommend_shop.setLayoutManager(layoutManager);
        recy_recommend_shop.setHasFixedSize(true);
        recy_recommend_shop.setNestedScrollingEnabled(false);
        recommendShopAdapter = new RecommendShopAdapter(baseacivity);
        recommendShopAdapter.updataList(null);
        recy_recommend_shop.setAdapter(recommendShopAdapter);
    }

    @Override
    public void processLogic() {
        Intent it = getIntent();
        // A missing spu_id becomes 0 and is still sent to the server.
        spu_id = it.getIntExtra("spu_id", 0);
        name = it.getStringExtra("name");
        tid = it.getStringExtra("tid");
        avatar = it.getStringExtra("avatar");
        onCommendShop();
        onClick();
    }

    private void  onClick(){
        rela_recommend_shop_back.setOnClickListener(new ShopClickListener(this,13));
        recommendShopAdapter.setOnItemClickListener(new RecommendShopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                StatisticsBase.insertData("推荐商品");
                // pos is used directly as an index into mDtalist, so it must fall within the list
                // the adapter was given.
                String dataA = new Gson().toJson(mDtalist.get(pos));
                Intent intent = new Intent();
                // The caller receives custom_type "sku" and the bean as JSON in params, plus tid
                // as accId and the name and avatar it passed in.
                intent.putExtra("custom_type", "sku");
                intent.putExtra("params", dataA);
                intent.putExtra("accId", tid);
                intent.putExtra("name", name);
                intent.putExtra("avatar", avatar);
                // Result code 10 is the only result this screen sets. Leaving through back returns
                // the Activity default, RESULT_CANCELED.
                setResult(10, intent);
                finish();
            }
        });
    }

    /**
     * Static entry point that forwards to the private back handler.
     */
    public static void invokeBackClick(RecommendShopActivity receiver$0, View it) {

        receiver$0.onBackClick(it);

    }
    private void onBackClick( View v) {
        finish();
    }

    private void onCommendShop(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("spu_id", spu_id);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.shopMallList;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
                    @Override
                    public void onSucess(String strResult) {
                        try {
                            JSONObject jsonObject = new JSONObject(strResult);
                            // data must be an array; each element is re-parsed from its string
                            // form into its own JSONObject.
                            JSONArray output = jsonObject.getJSONArray("data");
                            for (int i = 0; i < output.length(); i++) {
                                JSONObject ttJsonObject = new JSONObject(output.get(i).toString());
                                // Type "1" maps to kind "1" with the label 標準品, and any other
                                // value maps to kind "2" with the label 订制品. Apart from those two
                                // fields, both branches build the bean from the same keys, with
                                // sku_id and id each filling two constructor slots.
                                String type = ttJsonObject.getString("type");
                                if (type.equals("1")) {
                                    // Every listed key must be present, because getString throws
                                    // JSONException on a missing one. That jumps to the empty
                                    // catch: entries parsed before it stay in mDtalist, but the
                                    // list and empty view are never updated.
                                    IMSkuBean bean = new IMSkuBean(ttJsonObject.getString("sku_id"), "1", "标准品",
                                            ttJsonObject.getString("sid"), ttJsonObject.getString("sname"), ttJsonObject.getString("unit"),
                                            ttJsonObject.getString("name"), ttJsonObject.getString("img"), ttJsonObject.getString("sale_price"),
                                            "", ttJsonObject.getString("supply_cycle"), "", "",
                                            ttJsonObject.getString("sale_num"), "", ttJsonObject.getString("id"),
                                            ttJsonObject.getString("sku_id"), ttJsonObject.getString("id"));
                                    mDtalist.add(bean);
                                } else {
                                    IMSkuBean bean = new IMSkuBean(ttJsonObject.getString("sku_id"), "2", "订制品",
                                            ttJsonObject.getString("sid"), ttJsonObject.getString("sname"), ttJsonObject.getString("unit"),
                                            ttJsonObject.getString("name"), ttJsonObject.getString("img"), ttJsonObject.getString("sale_price"),
                                            "", ttJsonObject.getString("supply_cycle"), "", "",
                                            ttJsonObject.getString("sale_num"), "", ttJsonObject.getString("id"),
                                            ttJsonObject.getString("sku_id"), ttJsonObject.getString("id"));
                                    mDtalist.add(bean);
                                }
                            }
                            // The empty view shows only when the data array was empty and parsing
                            // completed.
                            if (mDtalist.isEmpty()) {
                                lin_no_content.setVisibility(View.VISIBLE);
                                recy_recommend_shop.setVisibility(View.GONE);
                            } else {
                                lin_no_content.setVisibility(View.GONE);
                                recy_recommend_shop.setVisibility(View.VISIBLE);
                                recommendShopAdapter.updataList(mDtalist);
                            }
                        } catch (JSONException e) {
                        }


                    }

                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void error(String error, int code) {
                        // Checks run in order. No network comes first. Codes 10101 and 401 come
                        // next and open LoginActivity without closing this screen. Anything else
                        // shows the server's error text.
                        if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        } else if (code == 10101 || code == 401) {
                            ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                            Intent intent = new Intent(baseacivity, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(baseacivity, error);
                        }
                    }
                });
    }



}
