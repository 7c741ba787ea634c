/*
 * Shows a tabbed order screen with five child fragments in a pager, one for each order state.
 * initView finds the views and reads the stored SHOPTYPE value, then calls onShowBrand, which
 * fills the tab titles and page fragments and attaches them to vp_brand_order. processLogic adds a
 * click handler and a page listener; on a page change the listener records the index in
 * brandSelect and a key in types, then calls Updata on that page's fragment. brandSelect is the
 * state shared between them: onShowBrand reselects it when the view is rebuilt, and ChangeType
 * sets it back to 0.
 */
package com.fenlenor.shop.Home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Business.Fragment.CompletedStoreFragment;
import com.fenlenor.shop.Business.Fragment.PayMentStoreFragment;
import com.fenlenor.shop.Business.Fragment.ReceivedStoreFragment;
import com.fenlenor.shop.Business.Fragment.WholeStoreFragment;
import com.fenlenor.shop.Business.Fragment.shippedStoreFragment;
import com.fenlenor.shop.Customized.CustMineActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.AutoHeightViewPager;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment {

    LinearLayout lin_order_mine_name;
    LinearLayout lin_brand_order;
    TabLayout tab_brand_order;
    AutoHeightViewPager vp_brand_order;

    LinearLayout lin_shop_order;
    TabLayout tab_shop_order;
    AutoHeightViewPager vp_shop_order;

    //Tab标题集
    private ArrayList<String> tabtitlelist = new ArrayList<>();
    //fragment集合
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The five page fragments are kept in fields so that onShowBrand reuses the same instances
     * when the view is rebuilt, and so the page listener can call Updata on them by index.
     */
    private shippedStoreFragment shippedfragment;
    private PayMentStoreFragment payMentStoreFragment;
    private ReceivedStoreFragment receivedStoreFragment;
    private WholeStoreFragment wholeStoreFragment;
    private CompletedStoreFragment completedStoreFragment;

    /**
     * Set only when the stored SHOPTYPE string is non-empty; otherwise it keeps whatever value it
     * had before.
     */
    private String egoutype;

    /**
     * Index of the current page, 0 to 4, restored by onShowBrand. For example, if the user was on
     * page 3 when the view was destroyed, the rebuilt tabs open on page 3 again.
     */
    private int brandSelect = 0;
    /**
     * Starts as "whole" to match page 0; onPageSelected replaces it with the key for each page it
     * handles.
     */
    private String types = "whole";

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        lin_order_mine_name = view.findViewById(R.id.lin_order_mine_name);
        lin_brand_order = view.findViewById(R.id.lin_brand_order);
        tab_brand_order = view.findViewById(R.id.tab_brand_order);
        vp_brand_order = view.findViewById(R.id.vp_brand_order);

        lin_shop_order = view.findViewById(R.id.lin_shop_order);
        tab_shop_order = view.findViewById(R.id.tab_shop_order);
        vp_shop_order = view.findViewById(R.id.vp_shop_order);

        // Reads with "" as the default, so a missing key and an empty stored value both skip the
        // assignment.
        if (MyApplication.tjhdshop.getString("SHOPTYPE","") !=null &&!MyApplication.tjhdshop.getString("SHOPTYPE","").equals("")){
            egoutype = MyApplication.tjhdshop.getString("SHOPTYPE","");

        }

        // Has to run after the findViewById calls above, because it uses vp_brand_order and
        // tab_brand_order directly.
        onShowBrand();
    }

    @Override
    public void processLogic() {

        onClick();
    }

    private void onClick() {
        // Opens CustMineActivity with the int extra "select" set to 0.
        lin_order_mine_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CustMineActivity.class);
                intent.putExtra("select",0);
                startActivity(intent);
            }
        });

        // The listener calls Updata on the fragment fields, so it relies on onShowBrand having
        // created them; without that, these fields would be null.
        vp_brand_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int t) {
                // Indices map to pages in the order they were added: 0 whole, 1 payment, 2
                // shipped, 3 received, 4 completed. For example, t = 2 sets types to "shipped" and
                // refreshes shippedfragment.
                brandSelect = t;
                // Asks the pager to lay out again after the page changes, so it is measured with
                // the newly shown page.
                vp_brand_order.requestLayout();
                if (t == 0){
                    types = "whole";
                    wholeStoreFragment.Updata();
                }else if (t == 1){
                    types = "payment";
                    payMentStoreFragment.Updata();
                }else if (t == 2){
                    types = "shipped";
                    shippedfragment.Updata();
                }else if (t == 3){
                    types = "received";
                    receivedStoreFragment.Updata();
                }else if (t == 4){
                    types = "completed";
                    completedStoreFragment.Updata();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Refills the title and fragment lists on each view, keeping the page fragments already made.
     * Title i labels page i, so both lists must grow in the same order.
     */
    private void onShowBrand() {

        tabtitlelist.clear();
        fragments.clear();
        tabtitlelist.add("全部");

        // Created only the first time; when the view is built again, the existing instance goes
        // back into the list.
        if (wholeStoreFragment == null) wholeStoreFragment = new WholeStoreFragment();

        fragments.add(wholeStoreFragment);

        tabtitlelist.add("待付款");

        if (payMentStoreFragment == null) payMentStoreFragment = new PayMentStoreFragment();

        fragments.add(payMentStoreFragment);

        tabtitlelist.add("待发货");

        if (shippedfragment == null) shippedfragment = new shippedStoreFragment();

        fragments.add(shippedfragment);

        tabtitlelist.add("待收货");

        if (receivedStoreFragment == null) receivedStoreFragment = new ReceivedStoreFragment();

        fragments.add(receivedStoreFragment);

        tabtitlelist.add("已完成");
        if (completedStoreFragment == null) completedStoreFragment = new CompletedStoreFragment();

        fragments.add(completedStoreFragment);

        // The adapter reads fragments on each call, so its count is the size of the list just
        // filled, which is five, and position i returns the i-th fragment added.
        vp_brand_order.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override public Fragment getItem(int position) {
                return fragments.get(position);
            }

        });

        // Each tab's custom text view is inflated on first use, whether the tab is being selected
        // or unselected, and then given the selected or unselected text style.
        tab_brand_order.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                ((TextView)tab.getCustomView().findViewById(android.R.id.text1)).setTextAppearance(getActivity(), R.style
                        .TabLayoutTextSelected);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                ((TextView)tab.getCustomView().findViewById(android.R.id.text1)).setTextAppearance(getActivity(), R.style
                        .TabLayoutTextUnSelected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //与ViewPager关联
        tab_brand_order.setupWithViewPager(vp_brand_order);
        //配置tab_brand_order标题
        vp_brand_order.setOffscreenPageLimit(tabtitlelist.size());
        for (int i = 0; i < tabtitlelist.size(); i++) {
            tab_brand_order.getTabAt(i).setText(tabtitlelist.get(i));
        }
        // Selecting the saved index moves the pager to the same page the user had before the
        // rebuild.
        tab_brand_order.getTabAt(brandSelect).select();
        vp_brand_order.setCanSwipe(false);

    }
    /**
     * Sets the screen back to the first tab and reloads it. If another tab was selected, the
     * select call changes the page and triggers onPageSelected(0). The direct Updata call makes
     * the reload happen even when tab 0 was already selected, because then no page change fires.
     */
    public void ChangeType() {
        brandSelect = 0;
        tab_brand_order.getTabAt(0).select();
        wholeStoreFragment.Updata();

    }


    @Override
    public int setLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initDatas() {

    }

}
