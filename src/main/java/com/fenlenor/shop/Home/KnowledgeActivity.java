/*
 * Shows knowledge articles grouped into tabs, one page per category. The category list comes from
 * a single network request; each entry adds an id, a title and a KnowledgeFragment to three
 * parallel lists that share one index. typeSelect holds the current index and is shared by the
 * pager listener, the category popup, isZan and onResume, which all reload that tab's fragment
 * with its category id. is_resume stays false until a load succeeds with at least one tab, so
 * onResume only refreshes once the lists are filled.
 */
package com.fenlenor.shop.Home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhy.view.flowlayout.FlowLayout;
import com.google.gson.JsonElement;
import app.net.HttpRequest;

import com.google.android.material.tabs.TabLayout;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.fragment.KnowledgeFragment;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.AutoHeightViewPager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;

public class KnowledgeActivity extends Baseacivity {
    /**
     * These views are bound in initDatas, which has to run before processLogic, because every
     * other method here reads them.
     */
    RelativeLayout rela_knowledge_back, rela_knowledge;
    TabLayout tab_knowledge;
    ImageView ima_tab_more;
    LinearLayout lin_no_content;
    AutoHeightViewPager vp_knowledge;
    /**
     * Each fragment at index i belongs to the category whose id is tabposilist[i] and whose title
     * is tabtitlelist[i].
     */
    private ArrayList<KnowledgeFragment> fragments = new ArrayList<KnowledgeFragment>();
    private KnowledgeFragment knowledgeFragment;
    /**
     * Index into the three parallel lists, not a category id.
     */
    private int typeSelect = 0;
    private ArrayList<String> tabtitlelist = new ArrayList<>();
    private ArrayList<Integer> tabposilist = new ArrayList<>();
    /**
     * onResume checks this flag before indexing the lists, so it must stay false whenever they may
     * be empty.
     */
    private boolean is_resume = false;
    @Override
    public void processLogic() {
        // The request is asynchronous, so the listeners below are attached before any tab exists.
        // The more-button popup reads tabtitlelist and is empty until the response arrives.
        onKnowInfo();
        onClick();
    }

    private void onClick() {
        rela_knowledge_back.setOnClickListener(v -> finish());
        ima_tab_more.setOnClickListener(v -> {
            popuShopShow();
        });
    }
    private PopupWindow popuKnowShow;

    private void onKnowInfo() {
        HttpRequest.Builder homeBuilder = new HttpRequest.Builder();
        homeBuilder.baseUrl = BaseUrl.Base_New_URL;
        homeBuilder.apiUrl = BaseUrl.tabList;
        // The request mode is passed through to HttpRequest as given.
        homeBuilder.method = 2;
        homeBuilder.headers = HeaderUtils.getInstance();
        HttpRequest builder = new HttpRequest(homeBuilder);
        builder.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String error, int code) {
                // Cleared on every failure so onResume does not read lists that were never filled.
                is_resume = false;
                // A failure while the device reports a live connection is treated as a server-side
                // error. Otherwise a generic network message is shown.
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    // Either code means the session is no longer valid, so the user is sent to the
                    // login screen and this screen is closed.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                        finish();
                    } else {
                        ToastUtil.show(baseacivity, error);
                    }
                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement response) {
                // Hands the raw JSON text to onSucess, which parses it again as a JSONArray.
                String s = response.toString();
                return s;
            }

            @Override
            public void onSucess(String data) {
                rela_knowledge.setVisibility(View.VISIBLE);
                vp_knowledge.setVisibility(View.VISIBLE);
                // Set before parsing. The empty-list branch and the JSONException branch both
                // reset it to false.
                is_resume = true;
                if (data != null) {
                    lin_no_content.setVisibility(View.GONE);
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Example: [{"id":3,"name":"A"},{"id":7,"name":"B"}] gives tabposilist
                            // [3,7], tabtitlelist [A,B] and two fragments. A missing "id" makes
                            // getInt throw and the catch below handles it.
                            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                            int id = jsonObject.getInt("id");
                            String name = Utils.getStrVal(jsonObject, "name");
                            tabposilist.add(id);
                            tabtitlelist.add(name);
                            knowledgeFragment = new KnowledgeFragment();
                            fragments.add(knowledgeFragment);
                        }
                        // getPageTitle is not overridden, so the tabs that setupWithViewPager
                        // creates have no text. The loop after it writes the titles in.
                        vp_knowledge.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public int getCount() {
                                return fragments.size();
                            }

                            @Override
                            public Fragment getItem(int position) {
                                return fragments.get(position);
                            }
                        });
                        tab_knowledge.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                // A tab gets the custom text layout the first time it is selected
                                // or unselected. After that only its text style changes.
                                if (tab.getCustomView() == null) {
                                    tab.setCustomView(R.layout.tab_layout_text);
                                }
                                TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
                                tv.setTextAppearance(baseacivity, R.style.TabLayoutTextSelected);
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                if (tab.getCustomView() == null) {
                                    tab.setCustomView(R.layout.tab_layout_text);
                                }
                                TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
                                tv.setTextAppearance(baseacivity, R.style.TabLayoutTextUnSelected);
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                        vp_knowledge.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }
                            @Override
                            public void onPageSelected(int position) {
                                // The only place where a swipe or a tab tap updates typeSelect.
                                // The matching fragment then loads with its category id, so with
                                // the example above page 1 loads id 7.
                                typeSelect = position;
                                // Asks the auto-height pager to measure again for the newly shown
                                // page.
                                vp_knowledge.requestLayout();
                                fragments.get(typeSelect).Updata(tabposilist.get(typeSelect));
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // Linking the tabs to the pager means selecting a tab moves the pager, and
                        // that fires onPageSelected.
                        tab_knowledge.setupWithViewPager(vp_knowledge);
                        // An offscreen limit equal to the tab count keeps every fragment alive, so
                        // switching back does not rebuild a page.
                        vp_knowledge.setOffscreenPageLimit(tabtitlelist.size());
                        for (int i = 0; i < tabtitlelist.size(); i++) {
                            tab_knowledge.getTabAt(i).setText(tabtitlelist.get(i));
                        }
                        // An empty array passes parsing, so this check runs before the lists are
                        // indexed below. Without it, getTabAt(0) would return null.
                        if (fragments.isEmpty()) {
                            is_resume = false;
                            rela_knowledge.setVisibility(View.GONE);
                            vp_knowledge.setVisibility(View.GONE);
                            lin_no_content.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Selecting the tab that is already current may not fire onPageSelected,
                        // so the first page is loaded directly on the next line.
                        tab_knowledge.getTabAt(typeSelect).select();
                        fragments.get(typeSelect).Updata(tabposilist.get(typeSelect));

                    } catch (JSONException e) {
                        // The views made visible above stay visible, but the flag stops onResume
                        // from indexing partly filled lists.
                        is_resume = false;
                    }

                } else {
                    rela_knowledge.setVisibility(View.GONE);
                    vp_knowledge.setVisibility(View.GONE);
                    lin_no_content.setVisibility(View.VISIBLE);
                }
            }


        });
    }

    /**
     * Opens a bottom sheet with every category title as a tag, with the current one highlighted.
     * Tapping a tag only marks a choice. The pager moves when lin_knowledge is tapped, and the
     * close control throws the choice away.
     */
    public void popuShopShow() {
        //一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(baseacivity).inflate(
                R.layout.popu_knowledge_catege, null, false);
        TextView tx_knowledge_title = contentView.findViewById(R.id.tx_knowledge_title);
        View lin_knowledge_close = contentView.findViewById(R.id.lin_knowledge_close);
        LinearLayout lin_knowledge = contentView.findViewById(R.id.lin_knowledge);
        TagFlowLayout flo_knowledge_shop = contentView.findViewById(R.id.flo_knowledge_shop);
        flo_knowledge_shop.setAdapter(new TagAdapter<String>(tabtitlelist) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                View view = LayoutInflater.from(baseacivity).inflate(R.layout.flow_type, parent, false);
                LinearLayout lin = view.findViewById(R.id.lin_type);
                TextView tv_text = view.findViewById(R.id.tv_text);
                tv_text.setText(t);
                // typeSelect is read each time a tag is drawn, so onChanged repaints the highlight
                // after a tap.
                if (typeSelect == position) {
                    lin.setBackgroundResource(R.drawable.spu_shopping_add); tv_text.setTextColor(Color.parseColor("#FFC700"));
                } else {
                    lin.setBackgroundResource(R.drawable.knowledge_no); tv_text.setTextColor(Color.parseColor("#666666"));
                }
                return view;
            }
        });
        flo_knowledge_shop.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Changes only the shared index and not the pager. Another control in the popup
                // then either applies or discards it.
                typeSelect = position;
                flo_knowledge_shop.onChanged();
                return true;
            }
        });
        DensityUtils densityUtils = new DensityUtils();
        // Converts 500dp to pixels for this device, so the sheet has the same physical height on
        // any screen density.
        int height = densityUtils.dip2px(baseacivity, 500f);
        //创建并显示popWindow
        popuKnowShow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        popuKnowShow.setAnimationStyle(R.style.PopupcularAnim);
        popuKnowShow.setContentView(contentView);
        popuKnowShow.setFocusable(true);
        // A non-null background drawable, even a fully transparent one, lets PopupWindow close on
        // touches outside it.
        popuKnowShow.setOutsideTouchable(true);
        popuKnowShow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //背景色
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Lowers the activity window's alpha while the popup is open. The dismiss listener sets it
        // back to 1.0.
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        lin_knowledge_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resets the pending choice to the page that is actually showing, so a tag tapped
                // before closing has no effect.
                typeSelect = vp_knowledge.getCurrentItem();
                popuKnowShow.dismiss();
            }
        });
        lin_knowledge.setOnClickListener(v -> {
            // Dismissing first restores the window alpha. Selecting the tab then moves the pager,
            // and onPageSelected loads that category.
            popuKnowShow.dismiss();
            tab_knowledge.getTabAt(typeSelect).select();
        });
        // Runs on every dismissal, both from the buttons and from outside taps, so the dimming is
        // always undone.
        popuKnowShow.setOnDismissListener(() -> {
            params.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        });
        popuKnowShow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void initDatas() {
        rela_knowledge_back = findViewById(R.id.rela_knowledge_back);
        rela_knowledge = findViewById(R.id.rela_knowledge);
        tab_knowledge = findViewById(R.id.tab_knowledge);
        ima_tab_more = findViewById(R.id.ima_tab_more);
        vp_knowledge = findViewById(R.id.vp_knowledge);
        lin_no_content = findViewById(R.id.lin_no_content);
    }

    /**
     * Posts the given id to the knowledgeZan endpoint. It takes an article id, not a tab index.
     */
    public void isZan(int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpRequest.Builder addinvoiceBuilder = new HttpRequest.Builder();
        addinvoiceBuilder.baseUrl = BaseUrl.Base_New_URL;
        addinvoiceBuilder.apiUrl = BaseUrl.knowledgeZan;
        addinvoiceBuilder.params = map;
        // Uses the same request mode, base URL and headers as the category request.
        addinvoiceBuilder.method = 2;
        addinvoiceBuilder.headers = HeaderUtils.getInstance();
        HttpRequest builder = new HttpRequest(addinvoiceBuilder);
        builder.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String error, int code) {
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    // Error handling is the same as in the category request, but is_resume is not
                    // changed because the lists are already filled.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                        finish();
                    } else {
                        ToastUtil.show(baseacivity, error);
                    }
                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement response) {
                String s = response.toString();
                return s;
            }

            @Override
            public void onSucess(String data) {
                // Reloads the current tab's fragment so its content shows the server's new state.
                // This assumes the category list has already loaded.
                fragments.get(typeSelect).Updata(tabposilist.get(typeSelect));
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_knowledge;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (is_resume) {
            // Reloads the visible category each time the screen comes back to the foreground. The
            // flag is only true after a non-empty successful load, so typeSelect points into
            // filled lists.
            fragments.get(typeSelect).Updata(tabposilist.get(typeSelect));
        }
    }
}
