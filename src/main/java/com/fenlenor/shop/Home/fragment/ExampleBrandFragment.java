/*
 * Shows a list of brand case entries that it takes from the hosting BrandDetailActivity, or a "no
 * example" text when that list is empty. processLogic does all the setup: it configures the
 * RecyclerView, pulls the list from the activity and picks which of the two views to show.
 */
package com.fenlenor.shop.Home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Home.Adapter.ExampleBrandAdapter;
import com.fenlenor.shop.Home.BrandDetailActivity;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ExampleBrandFragment extends BaseFragment {

    RecyclerView recyExample;
    TextView txNoExample;
    private List<String> brandCaselist = new ArrayList<>();
    /**
     * Only stored and returned by its accessors; nothing in this class reads it.
     */
    private String mTitle;//标题

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_examplebrand;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        recyExample = view.findViewById(R.id.recy_example);
        txNoExample = view.findViewById(R.id.tx_no_example);
    }

    /**
     * Left empty because the data comes from the activity, which processLogic reads directly.
     */
    @Override
    public void initDatas() {

    }

    @Override
    public void processLogic() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        recyExample.setLayoutManager(layoutManager);
        recyExample.setNestedScrollingEnabled(false);
        recyExample.setHasFixedSize(true);
        // The host must be a BrandDetailActivity, or this cast throws; the field is replaced by
        // whatever list the activity returns, and a null list would fail at size() below.
        brandCaselist = ((BrandDetailActivity) getActivity()).onExampleBrand();//活动页面传值

        // An empty list hides the RecyclerView and shows txNoExample instead, and no adapter is
        // created in that case.
        if (brandCaselist.size() == 0) {
            recyExample.setVisibility(View.GONE);
            txNoExample.setVisibility(View.VISIBLE);
        } else {
            recyExample.setVisibility(View.VISIBLE);
            txNoExample.setVisibility(View.GONE);
            ExampleBrandAdapter exampleBrandAdapter = new ExampleBrandAdapter(getActivity(), brandCaselist);
            recyExample.setAdapter(exampleBrandAdapter);
        }
        


    }
}
