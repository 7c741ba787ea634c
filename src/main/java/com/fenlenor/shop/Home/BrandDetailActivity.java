/*
 * Shows one brand's detail page. initDatas binds the views and requests the brand by the "id"
 * intent extra. The reply, handled on the UI thread, fills the header (name, logo, optional
 * cover), three string lists and an album-index map that back a vertical RecyclerView through
 * BrandDetailAdapter. processLogic wires the back, panorama and three section-tab clicks, and a
 * scroll listener highlights the tab matching the first visible row, with positions 0, 1 and 2 as
 * the shop, example and album sections. processLogic uses the layout manager and views that
 * initDatas sets, so it must run after it.
 */
package com.fenlenor.shop.Home;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.BrandDetailAdapter;
import com.fenlenor.shop.Home.Bean.BrandDetailBean;
import com.fenlenor.shop.Home.fragment.AlbumBrandFragment;
import com.fenlenor.shop.Home.fragment.ExampleBrandFragment;
import com.fenlenor.shop.Home.fragment.ShopBrandFragment;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HttpUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;
import com.google.gson.Gson;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BrandDetailActivity extends Baseacivity {

    RelativeLayout relaBrandBack;
    TextView txBrandTitle;
    RelativeLayout relaBrandTitle;
    ImageView imaBrands;
    TextView txBrandsName;
    RoundImageView roundBrand;
    RelativeLayout relaBrandWeb;
    AppBarLayout appbarBrand;
    RecyclerView recyBrandDetails;
    RelativeLayout relaTab;
    CoordinatorLayout coordBrand;
    RelativeLayout relaShopInfo;
    View viewShopLabel;
    TextView txShop;
    RelativeLayout relaExampleInfo;
    View viewExampleLabel;
    TextView txExample;
    RelativeLayout relaAlbumInfo;
    View viewAlbumLabel;
    TextView txAlbum;
    TabLayout tabBrandDetail;
    ViewPager amcViewPager;
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragments;
    private ShopBrandFragment shopBrandFragment;
    private ExampleBrandFragment exampleBrandFragment;
    private AlbumBrandFragment albumBrandFragment;
    private BrandDetailAdapter brandDetailAdapter;
    private BrandDetailBean.Brand brand;
    private List<String> skulist = new ArrayList<>();
    private List<String> albumlist = new ArrayList<>();
    private List<String> brandCaselist = new ArrayList<>();
    /**
     * Maps each album's position in albumlist to its current image number, counted from 1. It is
     * filled with 1 per album when the reply arrives, and AlbumChange updates it; it is handed to
     * the adapter at construction and again through AlbumChange.
     */
    private HashMap<Integer, Integer> albmap = new HashMap<>();
    private String names;
    private String panorama_url;
    private LinearLayoutManager manager;

    /**
     * Fetches the brand detail with a GET carrying the id. The network callback reads the whole
     * body on its own thread, then moves all parsing and view work onto the UI thread, since views
     * may only be touched there. Results are appended to the lists, so each list holds exactly one
     * response's entries only when this runs once, as initDatas calls it.
     */
    private void onBrandDetails(String id) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("id",id);
        HttpUtils.doGets(BaseUrl.EGBaseURL + BaseUrl.BrandDetail, BrandDetailActivity.this, parms, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, because string() consumes the stream
                // and may block; only the resulting text is captured by the Runnable.
                String result = response.body().string();

                BrandDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply that comes after the user left the screen is dropped: the image
                        // loader cannot start for a destroyed activity.
                        if (isDestroyed()) return;
                        // Any body that does not begin with a JSON object whose first key is ret,
                        // for example an HTML error page, gets a network-error toast before Gson
                        // sees it.
                        if(!result.startsWith("{\"ret\":")){
                            ToastUtil.show(BrandDetailActivity.this,"网络请求错误！！");
                            return;
                        }
                        BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                        String msg = baseResponse.getMsg();
                        Object data = baseResponse.getData();
                        int errcode = baseResponse.getErrcode();
                        // Only errcode 200 counts as success; any other code shows the server's
                        // msg as a toast. The same text is parsed again with org.json to reach the
                        // nested brand, sku, album and brand_case parts, and a missing key throws
                        // before the later views are filled.
                        if (errcode == 200) {
                            try {
                                JSONObject resposeJSON= new JSONObject(result);
                                JSONObject dataJSON = resposeJSON.getJSONObject("data");
                                JSONObject brandJSON = dataJSON.getJSONObject("brand");
                                JSONArray skuJSON = dataJSON.getJSONArray("sku");
                                JSONArray albumJSON = dataJSON.getJSONArray("album");
                                JSONArray brandcaseJSON = dataJSON.getJSONArray("brand_case");
                                String min_logo = brandJSON.getString("min_logo");
                                String cover = brandJSON.getString("cover");
                                // The name and panorama_url are kept in fields because the
                                // panorama click handler in processLogic sends them on; until this
                                // line runs they are null.
                                names = brandJSON.getString("name");
                                panorama_url = brandJSON.getString("panorama_url");

                                txBrandTitle.setText(names);
                                txBrandsName.setText(names);
                                Glide.with(BrandDetailActivity.this).load(BaseUrl.PictureURL + min_logo).into(imaBrands);

                                // The cover row is shown only for a non-empty cover path. The
                                // path, like the logo, is appended to BaseUrl.PictureURL, and the
                                // cover is center-cropped and cached on disk in both original and
                                // resized form.
                                if(cover == null || cover.equals("")){//网站信息
                                    relaBrandWeb.setVisibility(View.GONE);
                                }else {
                                    relaBrandWeb.setVisibility(View.VISIBLE);
                                    RequestOptions mImageOption = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
                                    Glide.with(BrandDetailActivity.this).load(BaseUrl.PictureURL + cover).apply(mImageOption).into(roundBrand);
                                }
                                // Each array element is stored in its toString form, so object
                                // elements keep their JSON text for later parsing.
                                for (int i = 0; i < skuJSON.length(); i++) {//主营类目
                                    skulist.add(skuJSON.get(i).toString());
                                }
                                for (int i = 0; i < albumJSON.length(); i++) {//企业样貌
                                    albumlist.add(albumJSON.get(i).toString());
                                }
                                for (int i = 0; i < brandcaseJSON.length(); i++) {//经典案例
                                    brandCaselist.add(brandcaseJSON.get(i).toString());
                                }

                                // Every album starts at image number 1, keyed by album positions 0
                                // to size-1; for example, three albums give {0=1, 1=1, 2=1}.
                                for(int i = 0 ; i< albumlist.size();i++){
                                    albmap.put(i,1);
                                }

                                brandDetailAdapter = new BrandDetailAdapter(BrandDetailActivity.this,skulist,albumlist,brandCaselist,albmap);
                                recyBrandDetails.setAdapter(brandDetailAdapter);
                                // After each layout pass this tries to give the adapter the screen
                                // height left below the title bar and tab bar. It unregisters
                                // itself once it has done so; until then it runs again on every
                                // layout.
                                recyBrandDetails.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {

                                        int h1 = getResources().getDisplayMetrics().heightPixels;
                                        int h2 = 0;
                                        // getChildAt counts attached child views, not adapter
                                        // positions, so this is the third row currently laid out;
                                        // with fewer than three rows h2 stays 0.
                                        View view = recyBrandDetails.getChildAt(2);
                                        if(view!=null){
                                            h2 = view.getMeasuredHeight();
                                        }
                                        // This is the space under the two fixed bars: for a
                                        // 2000-pixel screen, a 150-pixel title bar and a 120-pixel
                                        // tab bar, h3 is 1730 and the adapter is given 1680.
                                        int h3 = h1 - relaBrandTitle.getMeasuredHeight()-relaTab.getMeasuredHeight();

                                        // With no albums the height is set at once. Otherwise it
                                        // waits until the third row is measured and shorter than
                                        // h3, e.g. 900 against 1730; a row of 0 pixels, or of 1730
                                        // or more, leaves the listener registered for the next
                                        // layout.
                                        if(albumlist.size() == 0){
                                            recyBrandDetails.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                            brandDetailAdapter.SetHeight(h3-50);
                                            brandDetailAdapter.notifyDataSetChanged();
                                        }else {
                                            if(h2>0&&h2<h3){
                                                recyBrandDetails.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                brandDetailAdapter.SetHeight(h3-50);
                                                brandDetailAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                });

                                brandDetailAdapter.notifyDataSetChanged();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            ToastUtil.show(BrandDetailActivity.this, msg);
                        }
                    }
                });
            }
        });
    }


    /**
     * Records that the album at possition now shows image index, counted from 0, and stores it
     * one-based to match the initial 1s. It then hands the map to the adapter and redraws every
     * row; e.g. AlbumChange(2, 4) stores 5 for album 2. brandDetailAdapter exists only after a
     * successful reply.
     */
    public void AlbumChange(int possition,int index){
        albmap.put(possition,index+1);
        brandDetailAdapter.AlbumChange(albmap);
        brandDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_brand_details;
    }
    @Override
    public void initDatas() {
        relaBrandBack = findViewById(R.id.rela_brand_back);
        txBrandTitle = findViewById(R.id.tx_brand_title);
        relaBrandTitle = findViewById(R.id.rela_brand_title);
        imaBrands = findViewById(R.id.ima_brands);
        txBrandsName = findViewById(R.id.tx_brands_name);
        roundBrand = findViewById(R.id.round_brand);
        relaBrandWeb = findViewById(R.id.rela_brand_web);
        appbarBrand = findViewById(R.id.appbar_brand);
        relaTab = findViewById(R.id.rela_tab);
        coordBrand = findViewById(R.id.coord_brand);

        recyBrandDetails = findViewById(R.id.recy_brand_details);
        manager = new LinearLayoutManager(BrandDetailActivity.this);
        recyBrandDetails.setLayoutManager(manager);
        relaShopInfo = findViewById(R.id.rela_shop_info);
        viewShopLabel = findViewById(R.id.view_shop_label);
        txShop = findViewById(R.id.tx_shop);
        relaExampleInfo = findViewById(R.id.rela_example_info);
        viewExampleLabel = findViewById(R.id.view_example_label);
        txExample = findViewById(R.id.tx_example);
        relaAlbumInfo = findViewById(R.id.rela_album_info);
        viewAlbumLabel = findViewById(R.id.view_album_label);
        txAlbum = findViewById(R.id.tx_album);

        String id = getIntent().getStringExtra("id");
        onBrandDetails(id);

    }

    @Override
    public void processLogic() {

        relaBrandBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the panorama page with the stored URL and brand name as extras; this row is
        // visible only when the reply carried a cover.
        relaBrandWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BrandDetailActivity.this,PanoramaWebActivity.class);
                intent.putExtra("panURL",panorama_url);
                intent.putExtra("title",names);
                startActivity(intent);
            }
        });

        relaShopInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offset 0 puts the chosen section's top at the top of the list; the three tabs
                // use positions 0, 1 and 2.
                manager.scrollToPositionWithOffset(0, 0);
            }
        });

        relaExampleInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.scrollToPositionWithOffset(1, 0);
            }
        });

        relaAlbumInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.scrollToPositionWithOffset(2, 0);
            }
        });

        recyBrandDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int fristPosition = manager.findFirstVisibleItemPosition();
                if(fristPosition == 0){
                    viewShopLabel.setVisibility(View.VISIBLE);
                    viewExampleLabel.setVisibility(View.GONE);
                    viewAlbumLabel.setVisibility(View.GONE);
                    txShop.setTextColor(Color.parseColor("#333333"));
                    txExample.setTextColor(Color.parseColor("#666666"));
                    txAlbum.setTextColor(Color.parseColor("#666666"));
                    txShop.setTextSize(16);
                    txExample.setTextSize(14);
                    txAlbum.setTextSize(14);
                    txShop.getPaint().setFakeBoldText(true);
                    txExample.getPaint().setFakeBoldText(false);
                    txAlbum.getPaint().setFakeBoldText(false);
                }else if(fristPosition == 1){
                    viewShopLabel.setVisibility(View.GONE);
                    viewExampleLabel.setVisibility(View.VISIBLE);
                    viewAlbumLabel.setVisibility(View.GONE);
                    txShop.setTextColor(Color.parseColor("#666666"));
                    txExample.setTextColor(Color.parseColor("#333333"));
                    txAlbum.setTextColor(Color.parseColor("#666666"));

                    txShop.setTextSize(14);
                    txExample.setTextSize(16);
                    txAlbum.setTextSize(14);

                    txShop.getPaint().setFakeBoldText(false);
                    txExample.getPaint().setFakeBoldText(true);
                    txAlbum.getPaint().setFakeBoldText(false);
                }else if(fristPosition == 2){
                    viewShopLabel.setVisibility(View.GONE);
                    viewExampleLabel.setVisibility(View.GONE);
                    viewAlbumLabel.setVisibility(View.VISIBLE);
                    txShop.setTextColor(Color.parseColor("#666666"));
                    txExample.setTextColor(Color.parseColor("#666666"));
                    txAlbum.setTextColor(Color.parseColor("#333333"));

                    txShop.setTextSize(14);
                    txExample.setTextSize(14);
                    txAlbum.setTextSize(16);

                    txShop.getPaint().setFakeBoldText(false);
                    txExample.getPaint().setFakeBoldText(false);
                    txAlbum.getPaint().setFakeBoldText(true);
                }
            }
        });

    }

    /**
     * These return the activity's own list objects, which stay empty until the detail reply is
     * parsed and are filled in place after that.
     */
    public List<String> onShopBrand(){

        return skulist;
    }
    public List<String> onExampleBrand(){

        return brandCaselist;
    }
    public List<String> onAlbumBrand(){

        return albumlist;
    }
}
