/*
 * Shows a two-column staggered grid of brand goods for a delivery address, loaded from the server
 * 20 at a time. initDatas first asks for the default address and only in that request's callback,
 * on success or on a non-network error, requests the first page, so a known address id goes into
 * the list request. Pull-to-refresh, the retry view and an address returned with RESULT_OK restart
 * at page 1, while load-more moves to the next page. The listeners and the request callbacks share
 * page, isLoad, isRefrensh, isEnd and requestGen, which allow one load-more at a time and drop
 * answers that belong to an earlier address.
 */
package com.fenlenor.shop.Home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.Adapter.BrandHomeAdapter;
import com.fenlenor.shop.Home.Bean.BrandShopBean;
import com.fenlenor.shop.Home.Bean.DefaultBean;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.AdressMangerActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.net.HttpRequest;

import com.google.gson.JsonElement;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class BrandHomeFragment extends BaseFragment {
    //整体商品区域
    LinearLayout lin_brand_adress,linNoWork,linNoContent;
    TextView tx_brand_adress;
    RecyclerView recy_brand;
    SmartRefreshLayout refresh_brandhome;
    private BrandHomeAdapter brandHomeAdapter;//首次列表

    private int page = 1;
    private int sign = 1;
    private boolean isRefrensh = false;//判断是否下拉刷新
    private boolean isLoad = false;//判断是否加载
    /**
     * Nonzero while a load-more request is in flight, which blocks further load-more. The callbacks
     * of that request set it back to 0, as does an address change.
     */
    private int isEnd = 0;
    /**
     * Generation counter that each list request captures when sent; onActivityResult increments
     * it, so the callbacks of requests sent before an address change return without touching the
     * list, the views or the flags.
     */
    private int requestGen = 0;
    /**
     * Request code used for both the address picker and the goods detail screen, so a RESULT_OK
     * with data from either one reloads the list for the returned address.
     */
    private int ORDER_CHANGE=10003;
    /**
     * An empty address_id means no address is known; the list request then has no address_id
     * parameter and the detail screen gets no address extras.
     */
    private String ppaddress="", address_id="";
    /**
     * Collects every page received since the last reset; the adapter is handed this same list and
     * click positions index into it, so it is cleared before page 1 is fetched again.
     */
    private List<BrandShopBean.IsDelivery.Data> brandShoplist = new ArrayList<>();//适用品牌可见列表

    @Override
    public int setLayout() {
        return R.layout.fragment_brand;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        lin_brand_adress = rootView.findViewById(R.id.lin_brand_adress);
        tx_brand_adress = rootView.findViewById(R.id.tx_brand_adress);
        refresh_brandhome = rootView.findViewById(R.id.refresh_brandhome);
        recy_brand = rootView.findViewById(R.id.recy_brand);
        linNoWork = rootView.findViewById(R.id.lin_no_work);
        linNoContent = rootView.findViewById(R.id.lin_no_content);
    }

    @Override
    public void processLogic() {
        onClick();
    }

    @Override
    public void initDatas() {
        //品牌
        StaggeredGridLayoutManager gridLayoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recy_brand.setLayoutManager(gridLayoutManager1);
        // With no item animator, list updates redraw without item animations.
        recy_brand.setItemAnimator(null);
        recy_brand.addItemDecoration(new SpaceItemDecoration(10));
        brandHomeAdapter = new BrandHomeAdapter(getActivity());
        // The adapter starts with no list until the first page arrives.
        brandHomeAdapter.updataList(null);
        recy_brand.setAdapter(brandHomeAdapter);
        //获取默认收货地址
        onGetDefault();
    }

    //获取默认收货地址
    private void onGetDefault(){
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetDefault;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<DefaultBean>() {
            @Override
            public void onSucess(DefaultBean defaultBean) {
                // A null answer leaves ppaddress and address_id empty, so the list is then
                // requested without an address.
                if(defaultBean == null){
                    tx_brand_adress.setText("");
                }else{
                    ppaddress=defaultBean.getAddress();
                    address_id=defaultBean.getId();
                    tx_brand_adress.setText(defaultBean.getAddress());
                    // Also stores the address text and id in mkvData under the im_brand_address
                    // keys.
                    MyApplication.mkvData.encode("im_brand_address",defaultBean.getAddress());
                    MyApplication.mkvData.encode("im_brand_address_id",defaultBean.getId());
                }
                //获取内容
                onBrandHomeShopping();
            }

            @Override
            public void error(String msg, int code) {
                // Without a network this returns before onBrandHomeShopping, so the grid stays
                // empty until the user refreshes or taps the retry view.
                if(NetStateUtils.getAPNType(getActivity()) == 0||!NetStateUtils.isNetworkConnected(getActivity())){
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    return;
                }
                // Codes 10101 and 401 are treated as an expired account and open LoginActivity.
                if(code == 10101||code == 401){
                    ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else{
                    // Other error codes show this message, and the list is still requested without
                    // an address.
                    ToastUtil.show(getActivity(),"保存失败");
                }
                //获取内容
                onBrandHomeShopping();
            }

            @Override
            public DefaultBean convert(JsonElement bodyString) {
                return new Gson().fromJson(bodyString, DefaultBean.class);
            }
        });
    }

    //点击事件
    private void onClick(){
        //地址选择
        lin_brand_adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AdressMangerActivity.class);
                intent.putExtra("role","brand_home");
                intent.putExtra("type","order_change");
                startActivityForResult(intent, ORDER_CHANGE);
            }
        });
        //品牌购物具体商品详情
        brandHomeAdapter.setOnItemClickListener(new BrandHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ShoppingDetailsActivity.class);
                // The position is used directly as an index into brandShoplist, which matches the
                // adapter because both use the same list.
                intent.putExtra("id",brandShoplist.get(position).getId());
                intent.putExtra("sku_id",brandShoplist.get(position).getSku_id());
                intent.putExtra("usertype","brand");
                // The address text and id go to the detail screen only once an id is known.
                if(!address_id.equals("")){
                    intent.putExtra("address",tx_brand_adress.getText().toString());
                    intent.putExtra("address_id",address_id);
                }
                startActivityForResult(intent, ORDER_CHANGE);
            }
        });

        refresh_brandhome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends any load-more animation before the refresh starts.
                refresh_brandhome.finishLoadMore();
                refresh_brandhome.setDisableContentWhenRefresh(true);
                if(NetStateUtils.getAPNType(getActivity()) == 0||!NetStateUtils.isNetworkConnected(getActivity())){
                    refresh_brandhome.setEnableLoadMore(false);
                    refresh_brandhome.finishRefresh();
                    ToastUtil.show(getActivity(),"网络连接失败，请检查网络连接");
                }else{
                    // A refresh is ignored while a load-more is in flight, so page and the list
                    // are not reset under a pending page request.
                    if(isLoad){
                        refresh_brandhome.finishRefresh();
                        return;
                    }
                    refresh_brandhome.setEnableLoadMore(true);
                    isRefrensh = true;
                    // Back to page 1 with an empty list, so the reply replaces the old items
                    // instead of being appended to them.
                    page = 1;
                    brandShoplist.clear();
                    onBrandHomeShopping();//重新请求
                    //延时1.5秒
                    Handler handler = new Handler();
                    // The refresh indicator is closed after 1.5 seconds even if no reply has come;
                    // a successful reply closes it earlier.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refresh_brandhome.finishRefresh();
                        }
                    },1500);
                }
            }
        });
        refresh_brandhome.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh_brandhome.setDisableContentWhenLoading(true);
                if(NetStateUtils.getAPNType(getActivity()) == 0||!NetStateUtils.isNetworkConnected(getActivity())){
                    ToastUtil.show(getActivity(),"网络异常，请稍后再试");
                    refresh_brandhome.finishLoadMore();
                    return;
                }
                // Ignored during a refresh or while another load-more is pending; this returns
                // without finishLoadMore, so the indicator stays until the request started earlier
                // calls back.
                if(isRefrensh||isEnd != 0){
                    return;
                }
                isLoad = true;
                // For example page 1 becomes 2 and page 2 is requested; if it fails, error sets
                // page back to 1.
                page++;
                isEnd = 1;
                onBrandHomeShopping();
            }
        });
        // The retry view resets to page 1 like a refresh, but without the isLoad check and without
        // the delayed finishRefresh.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh_brandhome.setEnableLoadMore(true);
                isRefrensh = true;
                page = 1;
                brandShoplist.clear();
                onBrandHomeShopping();
            }
        });
    }

    //获取品牌首页适用品牌可见列表
    private void onBrandHomeShopping(){
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The address id is sent only when known; otherwise the server gets only the page and the
        // page size.
        if(!address_id.equals("")){
            paramsMap.put("address_id", address_id);
        }
        paramsMap.put("page", page);
        // The page size of 20 is also the limit checked below to decide whether more pages exist.
        paramsMap.put("pageSize", 20);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BrandShopping;
        builder.params = paramsMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest = new HttpRequest(builder);
        // Captures the current generation so the callbacks can tell whether the address changed
        // while this request was out.
        final int gen = requestGen;
        httpRequest.send(new BaseHttpCallBack<BrandShopBean>() {

            @Override
            public BrandShopBean convert(JsonElement bodyString) {
                return new Gson().fromJson(bodyString, BrandShopBean.class);
            }

            @Override
            public void onSucess(BrandShopBean brandShopBean) {
                // A reply to a request sent before the latest address change is dropped.
                if(gen != requestGen){
                    return;
                }
                linNoWork.setVisibility(View.GONE);
                linNoContent.setVisibility(View.GONE);
                recy_brand.setVisibility(View.VISIBLE);
                // Clears the load-more guard so the next pull can request the following page.
                if(isLoad){ // 加载状态
                    isLoad = false;
                    refresh_brandhome.finishLoadMore();
                    isEnd = 0;
                }
                if(isRefrensh){
                    isRefrensh = false;
                    refresh_brandhome.finishRefresh();
                }
                // When the bean is not null, getIs_delivery() and its data are used without a null
                // check.
                if(brandShopBean != null && brandShopBean.getIs_delivery().getData().size() > 0){
                    brandShoplist.addAll(brandShopBean.getIs_delivery().getData());
                    brandHomeAdapter.updataList(brandShoplist);
                    // A short page ends paging: for example 13 items on page 3 shows no more data,
                    // while exactly 20 re-enables load-more.
                    if(brandShopBean.getIs_delivery().getData().size() < 20){
                        refresh_brandhome.finishLoadMoreWithNoMoreData();
                        refresh_brandhome.setEnableScrollContentWhenLoaded(true);
                    }else{
                        refresh_brandhome.resetNoMoreData();
                        refresh_brandhome.setEnableScrollContentWhenLoaded(true);
                    }
                }else{
                    // An empty page shows the empty view only when nothing was loaded before;
                    // otherwise the loaded items stay and paging stops.
                    if(brandShoplist.size() == 0){
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.VISIBLE);
                        recy_brand.setVisibility(View.GONE);
                    }
                    refresh_brandhome.finishLoadMoreWithNoMoreData();
                    refresh_brandhome.setEnableScrollContentWhenLoaded(true);
                }
            }

            @Override
            public void error(String msg, int code) {
                if(gen != requestGen){
                    return;
                }
                // A failed load-more moves page back, so the next pull asks for the same page
                // again.
                if(isLoad){
                    isLoad = false;
                    isEnd = 0;
                    page--;
                    refresh_brandhome.finishLoadMore();
                }
                // Any error hides the grid, including items already loaded, shows the retry view
                // and turns load-more off until a refresh or a retry turns it on again.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                recy_brand.setVisibility(View.GONE);
                refresh_brandhome.setEnableLoadMore(false);
                // Without a network only this message is shown; the login check below is skipped.
                if(NetStateUtils.getAPNType(getActivity()) == 0||!NetStateUtils.isNetworkConnected(getActivity())){
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    return;
                }
                if(code == 10101||code == 401){
                    ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else{
                    ToastUtil.show(getActivity(),msg);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == ORDER_CHANGE &&resultCode ==Activity.RESULT_OK){
            if(data != null){
                // The result extras are read under the keys adress and address_id.
                ppaddress = data.getStringExtra("adress");
                address_id = data.getStringExtra("address_id");
                tx_brand_adress.setText(data.getStringExtra("adress"));
                page=1;
                // Makes replies to requests already sent stale, so they cannot mix with the new
                // address's list.
                requestGen++;
                isLoad = false;
                // Resets the load-more state in case a load-more was pending when the address
                // changed.
                isEnd = 0;
                refresh_brandhome.finishLoadMore();
                brandShoplist.clear();
                // Shows an empty grid at once, before page 1 for the new address arrives.
                brandHomeAdapter.updataList(brandShoplist);
                onBrandHomeShopping();
            }
        }
    }
}
