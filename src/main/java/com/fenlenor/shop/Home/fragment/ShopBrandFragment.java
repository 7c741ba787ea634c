/*
 * Lists a brand's products from data held by the hosting activity, without making a request.
 * processLogic reads the list from BrandDetailActivity.onShopBrand. It either shows the list
 * through BrandShopAdapter or shows the empty view instead. initView and initDatas have to run
 * first so that the views and the layout manager exist.
 */
package com.fenlenor.shop.Home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Home.Adapter.BrandShopAdapter;
import com.fenlenor.shop.Home.BrandDetailActivity;
import com.fenlenor.shop.R;

import java.util.List;

public class ShopBrandFragment extends BaseFragment {

    RecyclerView recyBrandShopping;
    RelativeLayout relaNoShopbrand;
    private String mTitle;

    private List<String> skulist;

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        recyBrandShopping = view.findViewById(R.id.recy_brand_shopping);
        relaNoShopbrand = view.findViewById(R.id.rela_no_shopbrand);

    }

    @Override
    public int setLayout() {

        return R.layout.fragment_shopbrand;
    }

    @Override
    public void initDatas() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyBrandShopping.setLayoutManager(linearLayoutManager);
        recyBrandShopping.setNestedScrollingEnabled(false);
        recyBrandShopping.setHasFixedSize(true);

    }

    @Override
    public void processLogic() {

        // Because of this cast, the fragment can only be hosted by BrandDetailActivity. Any other
        // host throws ClassCastException here.
        skulist = ((BrandDetailActivity) getActivity()).onShopBrand();
        // An empty list hides the RecyclerView and shows rela_no_shopbrand instead.
        if (skulist.size() == 0) {
            recyBrandShopping.setVisibility(View.GONE);
            relaNoShopbrand.setVisibility(View.VISIBLE);
        } else {
            recyBrandShopping.setVisibility(View.VISIBLE);
            relaNoShopbrand.setVisibility(View.GONE);
            BrandShopAdapter brandShopAdapter = new BrandShopAdapter(getActivity(), skulist);

            recyBrandShopping.setAdapter(brandShopAdapter);
        }


    }


    /**
     * This class only stores and returns mTitle, for callers to read.
     */
    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
