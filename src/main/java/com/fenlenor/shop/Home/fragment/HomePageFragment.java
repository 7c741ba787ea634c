/*
 * Builds the home tab from two independent requests. The home-info call fills the rotating search
 * hints, the banner, up to three rows of category icons and the enterprise strip. The goods call
 * fills a two-column grid and stores the goods' names for search. Both run from initDatas, again
 * from the retry view and on pull-down refresh, and each callback returns early if the fragment
 * has no activity or its views are gone. Taps on the search bar, banner, icons, goods and entry
 * icons record a statistics event and open another screen, several of them SeachShoppingActivity.
 */
package com.fenlenor.shop.Home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.Adapter.CommodityAdapter;
import com.fenlenor.shop.Home.Adapter.EnterpriseAdapter;
import com.fenlenor.shop.Home.Adapter.HomeCateGroyAdapter;
import com.fenlenor.shop.Home.Bean.HomeInfoBean;
import com.fenlenor.shop.Home.Bean.HomeShoppingBean;
import com.fenlenor.shop.Home.IntelligentQuotationActivity;
import com.fenlenor.shop.Home.KnowledgeActivity;
import com.fenlenor.shop.Home.SeachShoppingActivity;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.Im.ImMessageListActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ScrollTextView;
import com.fenlenor.shop.Utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.net.HttpRequest;

/**
 * The buyer's home page: the search bar with the suggested words, the banner, the three rows of
 * category icons, the intelligent-quotation and knowledge entries, the featured enterprises and the
 * recommended goods. It loads the home info once and again on pull-down.
 */
public class HomePageFragment extends BaseFragment {
    /**
     * None of these view fields is assigned in this class; initView and processLogic dereference
     * them, so they must be bound before those run.
     */
    ScrollTextView txHomeSeach;
    LinearLayout linSeach;
    Banner banHome;
    RecyclerView recyHomeCategory;
    RelativeLayout relaIntelligentQuotation;
    RelativeLayout relaBannerNodata;
    RecyclerView recyHomeCategoryMid;
    RecyclerView recyHomeCategoryLast;
    View viewButton;
    HorizontalScrollView horKing;
    TextView txEnterprise;
    RecyclerView recyEnterprise;
    TextView txCommodity;
    RecyclerView recyCommodity;
    SmartRefreshLayout refreshHome;
    LinearLayout linHomeInfo;
    LinearLayout linNoContent;
    LinearLayout linNoWork;
    LinearLayout lin_zhxc;
    ImageView ima_home_message;
    LinearLayout lin_home_message_circle;
    TextView tx_home_message_num;
    ImageView ima_intelligent_quotation;
    ImageView ima_knowledge;
    View view_zhxc;

    /** Icons per row visible at once in the category rows. */
    private static final int KING_PER_ROW = 5;
    private HomeInfoBean homeInfoBean;
    /**
     * Search hints from the last home info; showSeachWords never leaves it null.
     */
    private List<HomeInfoBean.SeachWord> seachWords = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Nested scrolling is turned off on every list here, so the lists do not take part in
        // nested scrolling with the page's scrolling parent.
        recyEnterprise.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyEnterprise.setNestedScrollingEnabled(false);
        // Goods are laid out two per row.
        recyCommodity.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyCommodity.setNestedScrollingEnabled(false);
        // The three category rows share the same horizontal, non-nesting setup.
        for (RecyclerView row : new RecyclerView[]{recyHomeCategory, recyHomeCategoryMid, recyHomeCategoryLast}) {
            row.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            row.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public void initDatas() {
        // The two requests are independent and may complete in either order; neither waits for the
        // other.
        onHomeInfo();
        onHomeShopping();
    }

    @Override
    public void processLogic() {
        linSeach.setOnClickListener(v -> {
            // Each click handler records a statistics label before navigating.
            StatisticsBase.insertData("搜索");
            Intent intent = new Intent(getActivity(), SeachShoppingActivity.class);
            // Type "a" is the plain search entry; openSeach sends type "b" together with a word
            // and category ids.
            intent.putExtra("type", "a");
            intent.putExtra("from", "首页");
            startActivity(intent);
        });
        // One listener serves both the quotation row and its image, so both record the same event.
        View.OnClickListener quotation = v -> {
            StatisticsBase.insertData("智能报价");
            startActivity(new Intent(getActivity(), IntelligentQuotationActivity.class));
        };
        relaIntelligentQuotation.setOnClickListener(quotation);
        ima_intelligent_quotation.setOnClickListener(quotation);
        ima_knowledge.setOnClickListener(v -> {
            StatisticsBase.insertData("知识库");
            startActivity(new Intent(getActivity(), KnowledgeActivity.class));
        });
        ima_home_message.setOnClickListener(v -> {
            StatisticsBase.insertData("消息");
            startActivity(new Intent(getActivity(), ImMessageListActivity.class));
        });
        // The no-network view also acts as a retry button that reissues both requests.
        linNoWork.setOnClickListener(v -> {
            onHomeInfo();
            onHomeShopping();
        });
        // Only pull-down refresh is used; loading more is turned off.
        refreshHome.setEnableLoadMore(false);
        refreshHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When getAPNType reports 0 or isNetworkConnected is false, the spinner stops at
                // once and no request is sent. Otherwise the home-info callbacks stop it; the
                // goods callbacks do not.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refreshHome.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                    return;
                }
                onHomeInfo();
                onHomeShopping();
            }
        });
    }

    /** The home info: search words, banner, category rows and enterprises. */
    private void onHomeInfo() {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        // Home info is requested from the login base URL with an empty parameter map and the
        // shared headers from HeaderUtils.
        builder.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        builder.apiUrl = BaseUrl.HomeInfos;
        builder.params = new HashMap<String, Object>();
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<HomeInfoBean>() {
            @Override
            public HomeInfoBean convert(JsonElement data) {
                return new Gson().fromJson(data, HomeInfoBean.class);
            }

            @Override
            public void onSucess(HomeInfoBean bean) {
                // The response can arrive after the fragment has detached or its views have been
                // released, and it is then dropped.
                if (getActivity() == null || linHomeInfo == null) {
                    return;
                }
                refreshHome.finishRefresh();
                linNoWork.setVisibility(View.GONE);
                homeInfoBean = bean;
                // The page counts as empty only when the banner and brand lists are null or empty
                // and KingKong is absent; search words and goods do not affect it. For example, no
                // banners, no brands and a null KingKong show the no-content view.
                boolean empty = isEmpty(bean.getBanner()) && isEmpty(bean.getBrand()) && bean.getKingKong() == null;
                linNoContent.setVisibility(empty ? View.VISIBLE : View.GONE);
                linHomeInfo.setVisibility(empty ? View.GONE : View.VISIBLE);
                // Every section is redrawn even when empty, so content from an earlier load does
                // not linger.
                showSeachWords(bean.getSeach_word());
                showBanner(bean.getBanner());
                showKing(bean.getKingKong());
                showEnterprises(bean.getBrand());
            }

            @Override
            public void error(String msg, int code) {
                if (getActivity() == null || linHomeInfo == null) {
                    return;
                }
                refreshHome.finishRefresh();
                // Errors are handled in order. With no network, the retry view is shown. Codes
                // 10101 or 401 open LoginActivity and leave the current content visible. Any other
                // code shows the retry view with the server's message.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    linNoWork.setVisibility(View.VISIBLE);
                    linHomeInfo.setVisibility(View.GONE);
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else if (code == 10101 || code == 401) {
                    ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    linNoWork.setVisibility(View.VISIBLE);
                    linHomeInfo.setVisibility(View.GONE);
                    ToastUtil.show(getActivity(), msg);
                }
            }
        });
    }

    /** The recommended goods under the enterprises. */
    private void onHomeShopping() {
        HashMap<String, Object> params = new HashMap<>();
        // Only the first page of ten goods is fetched, since loading more is turned off.
        params.put("device_source", "mall");
        params.put("page", 1);
        params.put("pageSize", 10);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.EGBaseURL;
        builder.apiUrl = BaseUrl.HomeShopping;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<HomeShoppingBean>() {
            @Override
            public HomeShoppingBean convert(JsonElement data) {
                return new Gson().fromJson(data, HomeShoppingBean.class);
            }

            @Override
            public void onSucess(HomeShoppingBean bean) {
                if (getActivity() == null || recyCommodity == null) {
                    return;
                }
                // A null data list is treated as empty, which hides the goods title and stores the
                // names as "[]".
                List<HomeShoppingBean.Data> goods = bean.getData() == null ? new ArrayList<>() : bean.getData();
                // The goods' names are kept for the search box's suggestions ("skuName").
                List<String> names = new ArrayList<>();
                for (HomeShoppingBean.Data d : goods) {
                    names.add(d.getName());
                }
                // The names are stored as a JSON array string; two goods named A and B give
                // ["A","B"].
                MyApplication.edit.putString("skuName", new Gson().toJson(names)).commit();
                txCommodity.setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
                // A new adapter is set on every load, replacing the previous list rather than
                // appending to it.
                CommodityAdapter adapter = new CommodityAdapter(getActivity(), goods);
                recyCommodity.setAdapter(adapter);
                // The listener indexes the same goods list the adapter was built from, so adapter
                // positions line up with it.
                adapter.setOnItemClickListener(position -> {
                    StatisticsBase.insertData("首页-商品");
                    Intent intent = new Intent(getActivity(), ShoppingDetailsActivity.class);
                    intent.putExtra("id", goods.get(position).getId());
                    intent.putExtra("sku_id", goods.get(position).getSku_uu_code());
                    startActivity(intent);
                });
            }

            @Override
            public void error(String msg, int code) {
                // A failed goods load only hides the title; the grid keeps any earlier adapter.
                if (getActivity() != null && txCommodity != null) {
                    txCommodity.setVisibility(View.GONE);
                }
            }
        });
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    private void showSeachWords(List<HomeInfoBean.SeachWord> words) {
        // A null list becomes empty; the scrolling text then gets the empty list but is not
        // started.
        seachWords = words == null ? new ArrayList<>() : words;
        List<String> names = new ArrayList<>();
        for (HomeInfoBean.SeachWord w : seachWords) {
            names.add(w.getShow_name());
        }
        txHomeSeach.setList(names);
        if (!names.isEmpty()) {
            txHomeSeach.startScroll();
        }
    }

    private void showBanner(List<HomeInfoBean.Banner> banners) {
        // With no banners, the placeholder takes the banner's place.
        if (isEmpty(banners)) {
            banHome.setVisibility(View.GONE);
            relaBannerNodata.setVisibility(View.VISIBLE);
            return;
        }
        banHome.setVisibility(View.VISIBLE);
        relaBannerNodata.setVisibility(View.GONE);
        banHome.setAdapter(new BannerImageAdapter<HomeInfoBean.Banner>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeInfoBean.Banner data, int position, int size) {
                // Image paths are joined onto PictureURL by plain string concatenation.
                Glide.with(holder.itemView).load(BaseUrl.PictureURL + data.getImg_url()).into(holder.imageView);
            }
        });
        banHome.setOnBannerListener(new OnBannerListener<HomeInfoBean.Banner>() {
            @Override
            public void OnBannerClick(HomeInfoBean.Banner data, int position) {
                StatisticsBase.insertData("轮播图");
                HomeInfoBean.ExtraDate extra = data.getExtra_date();
                // A banner without extra data does nothing beyond recording the statistics event.
                if (extra != null) {
                    openSeach(extra.getSeach_word(), extra.getSpu_id(), extra.getCategory_first_id(),
                            extra.getCategory_second_id(), extra.getCategory_third_id());
                }
            }
        });
    }

    /** The three rows of category icons ("KingKong": head, middle, last). */
    private void showKing(JsonElement kingKong) {
        // KingKong is parsed only when it is a JSON object; anything else, such as an array or
        // null, leaves all three rows and their container hidden.
        HomeInfoBean.King king = kingKong == null || !kingKong.isJsonObject() ? null
                : new Gson().fromJson(kingKong, HomeInfoBean.King.class);
        RecyclerView[] rows = {recyHomeCategory, recyHomeCategoryMid, recyHomeCategoryLast};
        List<List<HomeInfoBean.Head>> lists = new ArrayList<>();
        lists.add(king == null ? null : king.getHead());
        lists.add(king == null ? null : king.getMiddle());
        lists.add(king == null ? null : king.getLast());
        boolean any = false;
        // Rows map by index: 0 is head, 1 is middle and 2 is last. An empty row is hidden while
        // the others still show.
        for (int i = 0; i < rows.length; i++) {
            List<HomeInfoBean.Head> heads = lists.get(i);
            if (isEmpty(heads)) {
                rows[i].setVisibility(View.GONE);
                continue;
            }
            any = true;
            rows[i].setVisibility(View.VISIBLE);
            HomeCateGroyAdapter adapter = new HomeCateGroyAdapter(getActivity(), heads);
            rows[i].setAdapter(adapter);
            adapter.setOnItemClickListener(position -> {
                StatisticsBase.insertData("金刚区");
                HomeInfoBean.Head head = heads.get(position);
                HomeInfoBean.ExtraData extra = head.getExtra_data();
                if (extra != null) {
                    // An icon's search word falls back to the icon's name when the extra data has
                    // no word or an empty one. Without extra data, the name is searched with every
                    // id set to 0.
                    openSeach(extra.getSeach_word() == null || extra.getSeach_word().isEmpty() ? head.getName() : extra.getSeach_word(),
                            extra.getSpu_id(), extra.getCategory_first_id(), extra.getCategory_second_id(), extra.getCategory_third_id());
                } else {
                    openSeach(head.getName(), 0, 0, 0, 0);
                }
            });
            // The icon width depends on the row's width, known once it is laid out.
            horKing.post(new KingCateUpdater(this, king, i, adapter, KING_PER_ROW, null));
        }
        // The container shows when at least one row has icons.
        horKing.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    /** Sizes one row's icons so that KING_PER_ROW of them fill the visible width. */
    public static void runKingHeadLayout(HomePageFragment fragment, HomeInfoBean.King king, int row,
                                         HomeCateGroyAdapter adapter, int perRow, RecyclerView.ViewHolder viewHolder) {
        // The posted task may run after the views have been released, and then nothing is resized.
        if (fragment.horKing == null) {
            return;
        }
        // Before layout the width is 0, so the screen width is used instead. For example, 1080 px
        // gives 1080 / 5 = 216 px per icon, with integer division dropping any remainder.
        int width = fragment.horKing.getWidth();
        if (width <= 0) {
            width = fragment.getResources().getDisplayMetrics().widthPixels;
        }
        adapter.updataList(width / perRow);
    }

    private void showEnterprises(List<HomeInfoBean.Brand> brands) {
        // The title and the list hide together when there are no brands; otherwise a new adapter
        // replaces any previous one.
        boolean empty = isEmpty(brands);
        txEnterprise.setVisibility(empty ? View.GONE : View.VISIBLE);
        recyEnterprise.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            recyEnterprise.setAdapter(new EnterpriseAdapter(getActivity(), brands));
        }
    }

    /** Results for a word, within the categories and the spu given (0 for none). */
    private void openSeach(String word, int spuId, int first, int second, int third) {
        Intent intent = new Intent(getActivity(), SeachShoppingActivity.class);
        intent.putExtra("type", "b");
        intent.putExtra("from", "首页");
        intent.putExtra("name", word == null ? "" : word);
        // An spu id of 0 becomes an empty string and any other id its decimal text, so 37 gives
        // "37". Category ids are passed as ints unchanged, 0 included.
        intent.putExtra("spuId", spuId == 0 ? "" : String.valueOf(spuId));
        intent.putExtra("category_first_id", first);
        intent.putExtra("category_second_id", second);
        intent.putExtra("category_third_id", third);
        startActivity(intent);
    }

    /** The unread-message badge on the message icon (from MainActivity.getImCount). */
    public void setMessageNum(int unread) {
        // Calls that come before the views are bound are ignored.
        if (lin_home_message_circle == null) {
            return;
        }
        lin_home_message_circle.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped on screen, so 150 shows "99+". At 0 or below the badge is
        // hidden, though its text is still set.
        tx_home_message_num.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }
}
