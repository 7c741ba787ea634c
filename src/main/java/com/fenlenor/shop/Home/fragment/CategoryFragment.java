/*
 * Shows a two-level category browser: a left list of top-level categories and a right list of the
 * chosen category's spu items, fetched once when initDatas runs. Pulling down moves to the
 * previous category and pulling up to the next, with no new request. Both gestures rebuild
 * cateSelectList so that only the entry at index select is true, hand it to the first-level
 * adapter, and call SelectList to put in a new second-level adapter. The views come from @BindView
 * fields, and initView does nothing.
 */
package com.fenlenor.shop.Home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Adapter.CategoryAdapter;
import com.fenlenor.shop.Home.Adapter.CategoryTwoAdapter;
import com.fenlenor.shop.Home.Bean.CategoryBean;
import com.fenlenor.shop.Home.SeachShoppingActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.NetStateUtils;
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

public class CategoryFragment extends BaseFragment {
    @BindView(R.id.lin_seach)
    LinearLayout linSeach;//搜索
    @BindView(R.id.tx_home_seach)
    TextView txHomeSeach;//搜索框
    @BindView(R.id.recy_category)
    RecyclerView recyCategory;//一级目录
    @BindView(R.id.recy_two_category)
    RecyclerView recyTwoCategory;//二级目录
    @BindView(R.id.refresh_cate)
    SmartRefreshLayout refreshCate;//刷新

    private CategoryAdapter categoryAdapter;//一级目录
    private CategoryTwoAdapter categoryTwoAdapter;//二级目录
    /**
     * One flag per category, parallel to seletList, with true at the selected index; the
     * first-level adapter receives this list object.
     */
    private List<Boolean> cateSelectList = new ArrayList<>();//分类选择
    /**
     * Every category from the server; its size bounds select during the gestures.
     */
    private List<CategoryBean> seletList = new ArrayList<>();
    /**
     * Index into seletList of the category whose spu items are shown; it starts at 0.
     */
    private int select=0;

    @Override
    public int setLayout() {
        return R.layout.fragment_category;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void processLogic() {
        onClick();
    }

    //获取分类
    private void onCateInfo(){
        HashMap<String, Object> paramsMap =new HashMap<>();
        HttpRequest.Builder builder=new HttpRequest.Builder();
        // Uses the login base URL with empty parameters and no headers.
        builder.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        builder.apiUrl = BaseUrl.CateInfo;
        builder.params = paramsMap;
        builder.method = 2;
        HttpRequest httpRequest=new HttpRequest(builder);

        httpRequest.send(new BaseHttpCallBack<List<CategoryBean>>() {
            @Override
            public List<CategoryBean> convert(JsonElement bodyString) {
                return new Gson().fromJson(bodyString, new TypeToken<List<CategoryBean>>(){}.getType());
            }

            @Override
            public void onSucess(List<CategoryBean> categoryBeans) {
                //分类数据填充
                if(categoryBeans.size() > 0){
                    // Appends the categories; the request runs only from initDatas, so the list is
                    // filled once.
                    seletList.addAll(categoryBeans);
                    for(int i = 0; i< categoryBeans.size(); i++){
                        // Only the first entry added to an empty flag list is true; for example 3
                        // categories give true, false, false.
                        if(cateSelectList.size() == 0){
                            cateSelectList.add(true);
                        }else{
                            cateSelectList.add(false);
                        }
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyCategory.setLayoutManager(linearLayoutManager);
                    recyCategory.setHasFixedSize(true);
                    recyCategory.setNestedScrollingEnabled(false);
                    // The same cateSelectList object is passed here and later to ChangeItem, after
                    // it has been cleared and refilled in place.
                    categoryAdapter = new CategoryAdapter(getActivity(),categoryBeans,cateSelectList);
                    recyCategory.setAdapter(categoryAdapter);
                    //二级目录
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
                    recyTwoCategory.setLayoutManager(linearLayoutManager2);
                    recyTwoCategory.setHasFixedSize(true);
                    recyTwoCategory.setNestedScrollingEnabled(false);
                    // The second level starts with the spu items of index select, which is 0 on
                    // this first load.
                    categoryTwoAdapter = new CategoryTwoAdapter(getActivity(),categoryBeans.get(select).getSpu());
                    recyTwoCategory.setAdapter(categoryTwoAdapter);
                }else{
                    // An empty category list is reported as a network problem.
                    ToastUtil.show(getActivity(),"网络异常，请稍后再试");
                }
            }

            @Override
            public void error(String msg, int code) {
                if(NetStateUtils.getAPNType(getActivity()) == 0||!NetStateUtils.isNetworkConnected(getActivity())){
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    return;
                }
                // Codes 10101 and 401 open LoginActivity as an expired account; other errors show
                // the server message.
                if(code == 10101||code == 401){
                    ToastUtil.show(getActivity(),"账号已失效，请重新登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else{
                    ToastUtil.show(getActivity(),msg);
                }
            }
        });
    }

    private void onClick(){
        //搜索
        linSeach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeachShoppingActivity.class);
                // Extras passed to the search screen: type a and the source label 分类.
                intent.putExtra("type", "a");
                intent.putExtra("from", "分类");
                startActivity(intent);
            }
        });
        //刷新，切换到上一个分类
        refreshCate.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshCate.finishLoadMore();
                refreshCate.setDisableContentWhenRefresh(true);
                refreshCate.setEnableLoadMore(true);
                // At the first category there is nothing before it, so the refresh just ends.
                if(select == 0){
                    refreshCate.finishRefresh();
                }else{
                    // The flags are rebuilt with select moved back by one; for example select 2 of
                    // 4 becomes 1 with false, true, false, false.
                    cateSelectList.clear();
                    select--;
                    for (int i=0;i<seletList.size();i++){
                        if (i==select){
                            cateSelectList.add(true);
                        }else {
                            cateSelectList.add(false);
                        }
                    }
                    categoryAdapter.ChangeItem(cateSelectList);
                    categoryAdapter.notifyDataSetChanged();//通知adapter更新
                    SelectList(select);//更新二级分类
                    // Ends the refresh at once; the delayed call 1.5 seconds later repeats it.
                    refreshCate.finishRefresh();
                    //延时1.5秒
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshCate.finishRefresh();
                        }
                    },1500);
                }

            }
        });
        //加载更多，切换到下一个分类
        refreshCate.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshCate.setDisableContentWhenLoading(true);
                    // At the last category, or before any category has loaded, when size minus 1
                    // is -1 and select 0 passes the test, loading just ends without a change.
                    if(select >= (seletList.size()-1)){
                        refreshCate.finishLoadMore();
                    }else{
                        cateSelectList.clear();
                        // Moves to the next category; for example select 1 of 4 becomes 2 with
                        // false, false, true, false.
                        select++;
                        for (int i=0;i<seletList.size();i++){
                            if (i==select){
                                cateSelectList.add(true);
                            }else {
                                cateSelectList.add(false);
                            }
                        }
                        categoryAdapter.ChangeItem(cateSelectList);
                        categoryAdapter.notifyDataSetChanged();//通知adapter更新
                        SelectList(select);//更新二级分类
                        refreshCate.finishLoadMore();

                    }

            }
        });
    }
    //分类切换
    public void SelectList(int position){
        // Does nothing until categories have loaded; otherwise it also sets select, so later
        // gestures step from this position.
        if (seletList.size() > 0){
            select=position;
            // Each switch builds a new second-level adapter for the spu items of the chosen
            // category instead of updating the existing one.
            categoryTwoAdapter = new CategoryTwoAdapter(getActivity(),seletList.get(select).getSpu());
            recyTwoCategory.setAdapter(categoryTwoAdapter);
            categoryTwoAdapter.notifyDataSetChanged();//通知刷新数据
        }
    }

    @Override
    public void initDatas() {
        //获取一级分类和二级分类
        onCateInfo();

    }
}
