/*
 * Shows a paged, two-column list of items related to a product and lets the user add one of them
 * to the cart. The product id, relation type and unit come from the launching intent. processLogic
 * sets the title from the type, loads page 1 and attaches listeners. Each load-more pull requests
 * the next page of 20, appends the returned entries to mData and to a parallel list of in-cart
 * flags, and hands both lists to the adapter. CartAdd posts a one-item cart request and, on
 * success, sets the flag at the given position.
 */
package com.fenlenor.shop.Home;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.net.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.RecommmendAdapter;
import com.fenlenor.shop.Home.Bean.AddCart;
import com.fenlenor.shop.Home.Bean.AddCartBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.StableStaggeredGridLayoutManager;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopRecommendActiviyty extends Baseacivity {

    RelativeLayout rela_shop_recommend_back;
    TextView tx_shop_recommend_title;
    SmartRefreshLayout refresh_recommend;
    RecyclerView recy_recommend;

    private RecommmendAdapter recommmendAdapter;
    private StableStaggeredGridLayoutManager layoutManager;
    /**
     * mData and cartlist stay index-aligned: every appended item adds one false flag, so
     * cartlist.get(i) is the in-cart state of mData.get(i).
     */
    List<String> mData = new ArrayList<String>();
    List<Boolean> cartlist = new ArrayList<Boolean>();
    private String spu_id, retype, unit;
    /**
     * page is the page number the next request asks for. It moves forward before a load-more
     * request and back by one if that request fails.
     */
    private int page = 1;
    private int sign = 1;
    private boolean isRefrensh = false, isLoad = false;
    /**
     * isEnd is 1 while a load-more request is in flight and 0 otherwise. This keeps a second pull
     * from sending another page request before the first one returns.
     */
    private int isEnd = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_recommend;
    }

    @Override
    public void initDatas() {
        rela_shop_recommend_back = findViewById(R.id.rela_shop_recommend_back);
        tx_shop_recommend_title = findViewById(R.id.tx_shop_recommend_title);
        refresh_recommend = findViewById(R.id.refresh_recommend);
        recy_recommend = findViewById(R.id.recy_recommend);
        // Pull-to-refresh is off and only load-more is on, so the list grows only by appending
        // later pages.
        refresh_recommend.setEnableRefresh(false);//是否开启下拉刷新功能
        refresh_recommend.setEnableLoadMore(true);//是否开启上拉加载功能
        recy_recommend.setHasFixedSize(true);
        //开启绘图缓存
        recy_recommend.setDrawingCacheEnabled(true);
        //指定绘图缓存的质量
        recy_recommend.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //列表布局
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置自己的布局
        recy_recommend.setLayoutManager(manager);
        // The adapter is given null lists here, before any data arrives. Each later response hands
        // it mData and cartlist instead.
        recommmendAdapter = new RecommmendAdapter(baseacivity);
        recommmendAdapter.updataList(null,null);
        recy_recommend.setAdapter(recommmendAdapter);

    }

    @Override
    public void processLogic() {
        Intent intent = getIntent();
        spu_id = intent.getStringExtra("spu_id");
        retype = intent.getStringExtra("retype");
        unit = intent.getStringExtra("unit");
        // Only a retype of exactly "1" selects the first title; null or any other value falls
        // through to the second.
        if (retype != null && retype.equals("1")) {
            tx_shop_recommend_title.setText("相关推荐");
        } else {
            tx_shop_recommend_title.setText("替代品推荐");
        }
        onConmend();
        onClick();
    }

    private void onClick() {
        rela_shop_recommend_back.setOnClickListener(view -> finish());
        refresh_recommend.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // When offline, the load-more indicator is closed at once and page is left
                // unchanged.
                refresh_recommend.setDisableContentWhenLoading(true);
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                    refresh_recommend.finishLoadMore();
                } else {
                    // Example: after page 1, a pull sets page to 2 and isEnd to 1. A second pull
                    // before the reply does nothing, and the reply resets isEnd to 0.
                    if (!isRefrensh) {
                        if (isEnd == 0) {
                            isLoad = true;
                            page = page + 1;
                            isEnd =1;
                            onConmend();
                        }
                    }
                }
            }
        });
    }

    private void onConmend() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("spu_id", spu_id);
        map.put("spu_related_type", retype);
        map.put("unit", unit);
        // The page size is fixed at 20, and the success handler uses the same number to decide
        // whether more pages exist.
        map.put("page", page); map.put("pageSize", 20); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;//基础URL
        builder.apiUrl = BaseUrl.spuRelatedSkuList;//接口URL
        builder.params = map;//参数集合
        builder.method = 2;//请求类型
        builder.headers = HeaderUtils.getInstance();//请求头
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String response) {
                // isLoad is true only for load-more requests, so the initial load leaves the
                // load-more state alone.
                if (isLoad){
                    isLoad = false;
                    refresh_recommend.finishLoadMore();
                    isEnd =0;
                }
                if (response == null) {
                    refresh_recommend.finishLoadMoreWithNoMoreData();
                    refresh_recommend.setEnableScrollContentWhenLoaded(true);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Each array entry is stored as its JSON text, and the adapter receives
                        // the whole accumulated list, not just the new page.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                mData.add(jsonArray.get(i).toString());
                                cartlist.add(false);
                            }
                            recommmendAdapter.updataList(mData, cartlist);
                            // A short page marks the end: 13 entries on page 3 mean no more data.
                            // Exactly 20 entries keep load-more enabled, and a later empty page
                            // then ends it.
                            if (jsonArray.length() < 20) {
                                refresh_recommend.finishLoadMoreWithNoMoreData();
                                refresh_recommend.setEnableScrollContentWhenLoaded(true);
                            } else {
                                refresh_recommend.resetNoMoreData();
                                refresh_recommend.setEnableScrollContentWhenLoaded(true);
                            }
                        } else {
                            refresh_recommend.finishLoadMoreWithNoMoreData();
                            refresh_recommend.setEnableScrollContentWhenLoaded(true);
                        }
                    } catch (JSONException e) {

                    }
                }
            }

            @Override
            public String convert(JsonElement body) {

                return body.toString();
            }

            @Override
            public void error(String msg, int code) {
                // A failed load-more moves page back by one, so the next pull asks for the same
                // page again. For example, a failure on page 3 returns page to 2, and the next
                // pull requests 3.
                if (isLoad) {
                    isLoad = false;
                    refresh_recommend.finishLoadMore();
                    isEnd = 0;
                    page = page - 1;
                }
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)){
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                    return;
                }
                if (code == 10101 || code == 401) {
                    ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                    startActivity(new Intent(baseacivity, LoginActivity.class));
                    return;
                }
                ToastUtil.show(baseacivity, msg);
            }

        });
    }
    /**
     * postion must be a valid index into cartlist, because the success handler calls cartlist.set
     * on it and List.set throws for an out-of-range index. The loading indicator shown here is
     * dismissed in both callbacks.
     */
    public void CartAdd(final int postion, String sid, String id, String sku_id, String nums, String type) {
        showloading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_source", "mall");
        AddCart addCart = new AddCart();
        addCart.setSid(sid);
        addCart.setId(id);
        addCart.setSku_id(sku_id);
        addCart.setNums(nums);
        // Fields the caller does not supply get fixed values: project "0", an empty project name,
        // inventory and remark, and selected set to true.
        addCart.setProject_id("0");
        addCart.setProject_name("");
        addCart.setSelected(true);
        addCart.setInventory("");
        addCart.setRemark("");
        addCart.setType(type);
        // HTML escaping is turned off so that characters such as <, > and & in the values are
        // written literally in the JSON rather than as unicode escapes.
        GsonBuilder converterBuilder = new GsonBuilder();
        converterBuilder.disableHtmlEscaping();
        Gson gson = converterBuilder.create();
        List<AddCart> listdata = new ArrayList<>();
        listdata.add(addCart);
        // The single AddCart is wrapped in a list, so "data" is sent as a JSON array string with
        // one element.
        map.put("data", gson.toJson(listdata));
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;//基础URL
        builder.apiUrl = BaseUrl.AddCart;//接口URL
        builder.params = map;//参数集合
        builder.method = 1;//请求类型
        builder.headers = HeaderUtils.getInstance();//请求头
        new HttpRequest(builder).send(new BaseHttpCallBack<AddCartBean>() {
            @Override
            public void onSucess(AddCartBean addCartBean) {
                loadDiss();
                // The flag at the tapped position is set first, and then both lists are handed to
                // the adapter again so that it receives the updated state.
                cartlist.set(postion,true);
                ToastUtil.show(baseacivity, "加入购物车成功");
                recommmendAdapter.updataList(mData,cartlist);
            }

            @Override
            public AddCartBean convert(JsonElement body) {

                return new Gson().fromJson(body, AddCartBean.class);
            }

            @Override
            public void error(String msg, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)){
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                    return;
                }
                if (code == 10101 || code == 401) {
                    ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                    Intent intent = new Intent(baseacivity, LoginActivity.class);
                    // Unlike the page-load error path, this login intent carries the extra
                    // "change" = "shopdetail".
                    intent.putExtra("change", "shopdetail");
                    startActivity(intent);
                    return;
                }
                ToastUtil.show(baseacivity, msg);
            }

        });
    }
}
