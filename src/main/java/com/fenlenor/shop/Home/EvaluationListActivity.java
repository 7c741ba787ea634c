/*
 * Shows a two-tab pager of review lists, one page per fragment, and opens on the tab index passed
 * in the "select" extra. processLogic reuses any fragments the FragmentManager restored, builds
 * the parallel label and fragment lists, attaches them to the pager and tab strip, and then hooks
 * the listeners. typeSelect records the visible page, so onResume can refresh only that fragment
 * through Updata. processLogic must assign both fragment fields before the first onResume, because
 * onResume dereferences them.
 */
package com.fenlenor.shop.Home;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.fragment.EvaluatedFragment;
import com.fenlenor.shop.Home.fragment.ReviewedFragment;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.AutoHeightViewPager;

import java.util.ArrayList;

public class EvaluationListActivity extends Baseacivity {

    RelativeLayout rela_evaluat_back;
    TabLayout tab_evaluat_list;
    AutoHeightViewPager vp_evaluat_list;

    /**
     * Assigned in processLogic, either to a restored instance or to a new one; onResume and the
     * page listener call Updata on whichever is held.
     */
    private EvaluatedFragment evaluatedFragment;
    private ReviewedFragment reviewedFragment;

    /**
     * Parallel to fragments: index i gives both the tab label and the page for position i.
     */
    private ArrayList<String> tablist = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The page index, 0 or 1, that onResume refreshes; it is seeded from the intent and then kept
     * in step by onPageSelected.
     */
    private int typeSelect = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_evaluated_list;
    }

    @Override
    public void initDatas() {
        rela_evaluat_back = findViewById(R.id.rela_evaluat_back);
        tab_evaluat_list = findViewById(R.id.tab_evaluat_list);
        vp_evaluat_list = findViewById(R.id.vp_evaluat_list);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Values other than 0 and 1 refresh nothing.
        if(typeSelect == 0){
            evaluatedFragment.Updata();
        }else if(typeSelect == 1){
            reviewedFragment.Updata();
        }
    }

    @Override
    public void processLogic() {

        Intent intent = getIntent();
        typeSelect = intent.getIntExtra("select",0);

        // After recreation, FragmentPagerAdapter reattaches the fragments it finds by tag and does
        // not call getItem for them, so reusing those instances makes Updata reach the fragments
        // on screen rather than unattached copies.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof EvaluatedFragment) {
                evaluatedFragment = (EvaluatedFragment) restored;
            } else if (restored instanceof ReviewedFragment) {
                reviewedFragment = (ReviewedFragment) restored;
            }
        }

        tablist.add("待评价");
        if (evaluatedFragment == null) {
            evaluatedFragment = new EvaluatedFragment();
        }
        fragments.add(evaluatedFragment);

        tablist.add("已评价/追评");
        if (reviewedFragment == null) {
            reviewedFragment = new ReviewedFragment();
        }
        fragments.add(reviewedFragment);

        // The FragmentManager instance passed here must be the same one searched above for
        // restored fragments.
        vp_evaluat_list.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {      //设置viewPager适配器
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        tab_evaluat_list.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is inflated on first use, so each tab only gets the text view
                // that the styles are applied to when it is selected or unselected.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(baseacivity, R.style.TabLayoutTextSelected);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(baseacivity, R.style.TabLayoutTextUnSelected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tab_evaluat_list.setupWithViewPager(vp_evaluat_list);     //viewPager与滑动标签关联
        // Two pages, so both fragments stay alive while the user swipes between them.
        vp_evaluat_list.setOffscreenPageLimit(tablist.size());       //viewPager缓存数量
        // The labels are set after setupWithViewPager, because that call rebuilds the tabs from
        // the adapter, which supplies no page titles.
        for (int i = 0; i < tablist.size(); i++) {      //滑动标签添加标签文本
            tab_evaluat_list.getTabAt(i).setText(tablist.get(i));
        }
        // typeSelect must be a valid tab index here (0 or 1), since getTabAt returns null outside
        // the tab range; this select happens before the page listener is added, so the first
        // refresh comes from onResume.
        tab_evaluat_list.getTabAt(typeSelect).select();

        vp_evaluat_list.setCanSwipe(true);              //viewPager是否可滑动


        vp_evaluat_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {     //viewPager滑动监听
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recorded so that the next onResume refreshes the page now in view.
                typeSelect = position;
                // Asks the pager to measure again, since the newly selected page can need a
                // different height.
                vp_evaluat_list.requestLayout();
                if (position == 0) {
                    StatisticsBase.insertData("待评价");
                    evaluatedFragment.Updata();
                } else if (position == 1) {
                    StatisticsBase.insertData("已评价/追评");
                    reviewedFragment.Updata();

                }
            }
        });
        onClick();

    }

    private void onClick() {
        rela_evaluat_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
