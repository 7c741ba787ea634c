/*
 * Shows a merchant's profile page: the stored nickname and avatar, sales amounts and order counts,
 * and store rating scores with trend arrows, all reloaded from a statistics request. initView
 * binds every widget, initDatas hides the title bar, and processLogic wires the scroll fade and
 * the tap handlers that open the identity switch, settings and two rule-detail screens. onResume
 * and onHiddenChanged(false) both call onSjStatistics, which writes into the views bound in
 * initView, so that binding has to happen before either refresh runs. A failed request either
 * sends the user to LoginActivity or shows a toast, depending on network state and error id.
 */
package com.fenlenor.shop.Home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.EgRuleDetailsActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.EgouTypeActivity;
import com.fenlenor.shop.Mine.SettingActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DoubleUtil;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import app.net.HttpRequest;

import com.bumptech.glide.request.RequestOptions;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;

/**
 * 商家端个人中心页面
 */
public class MineSJFragment extends BaseFragment {

    /**
     * Widget fields are assigned only in initView, so any method touching them before that binding
     * would hit null.
     */
    RelativeLayout rela_shop_type, rela_mine_title;
    ImageView ima_mine_setting, ima_mine_head, ima_sj_trend, ima_sj_trend_two, ima_sj_trend_three, ima_dsr_info;
    NestedScrollView nest_mine;

    TextView tx_mine_name, tx_scoring, tx_dsr_scoring;
    TextView tx_sj_fs_one, tx_sj_fs_two, tx_sj_fs_three;
    ProgressBar pro_sj_one, pro_sj_two, pro_sj_three;

    TextView tx_sj_day, tx_sj_bz_day, tx_sj_cust_day;
    TextView tx_sj_num, tx_sj_bz_num, tx_sj_cust_num;
    LinearLayout lin_dsr_info;
    /**
     * Request code for the identity switch screen; because it is launched through the host
     * activity, the activity's onActivityResult gets this code, not the fragment's.
     */
    private int USER_CHANGE = 10000002;

    @Override
    public void initDatas() {


        // The title bar starts fully transparent and only becomes visible through the scroll
        // listener in onClick.
        rela_mine_title.setAlpha(0f);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        rela_shop_type = view.findViewById(R.id.rela_shop_type);
        ima_mine_setting = view.findViewById(R.id.ima_mine_setting);
        rela_mine_title = view.findViewById(R.id.rela_mine_title);
        nest_mine = view.findViewById(R.id.nest_mine);

        //基本信息
        ima_mine_head = view.findViewById(R.id.ima_mine_head);
        tx_mine_name = view.findViewById(R.id.tx_mine_name);

        //我的销售统计
        tx_sj_day = view.findViewById(R.id.tx_sj_day);
        tx_sj_bz_day = view.findViewById(R.id.tx_sj_bz_day);
        tx_sj_cust_day = view.findViewById(R.id.tx_sj_cust_day);
        tx_sj_num = view.findViewById(R.id.tx_sj_num);
        tx_sj_bz_num = view.findViewById(R.id.tx_sj_bz_num);
        tx_sj_cust_num = view.findViewById(R.id.tx_sj_cust_num);


        //店铺动态评级
        ima_dsr_info = view.findViewById(R.id.ima_dsr_info);  //查看更多规则
        tx_dsr_scoring = view.findViewById(R.id.tx_dsr_scoring);  //评分
        lin_dsr_info = view.findViewById(R.id.lin_dsr_info);      //点击查看
        tx_scoring = view.findViewById(R.id.tx_scoring);  //共几人打分

        ima_sj_trend = view.findViewById(R.id.ima_sj_trend);   //商品描述趋势
        tx_sj_fs_one = view.findViewById(R.id.tx_sj_fs_one);  //商品描述评分
        pro_sj_one = view.findViewById(R.id.pro_sj_one);  //商品描述进度

        ima_sj_trend_two = view.findViewById(R.id.ima_sj_trend_two);   //服务趋势
        tx_sj_fs_two = view.findViewById(R.id.tx_sj_fs_two);  //服务评分
        pro_sj_two = view.findViewById(R.id.pro_sj_two);  //服务进度

        ima_sj_trend_three = view.findViewById(R.id.ima_sj_trend_three);   //物流趋势
        tx_sj_fs_three = view.findViewById(R.id.tx_sj_fs_three);  //物流评分
        pro_sj_three = view.findViewById(R.id.pro_sj_three);  //物流进度
    }

    /**
     * Registers all listeners on the bound views; it runs from processLogic rather than initView,
     * so it depends on initView having filled the fields.
     */
    private void onClick() {
        //滚动时渐变显示标题栏
        nest_mine.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly with scroll distance: at scrollY 125 the bar is at 0.5, and
                // it is fully opaque once scrollY reaches 250.
                float i = (float) scrollY / 250;
                rela_mine_title.setAlpha(i);
            }
        });


        rela_shop_type.setOnClickListener(new View.OnClickListener() {  //类型切换
            @Override
            public void onClick(View view) {
                // Each tap logs a named event through StatisticsBase before navigating; the
                // rule-detail handlers below do the same.
                StatisticsBase.insertData("切换身份");

                Intent intent = new Intent(getActivity(), EgouTypeActivity.class);
                // Started for a result with USER_CHANGE so the host can react when the identity is
                // switched.
                getActivity().startActivityForResult(intent, USER_CHANGE);
            }
        });


        ima_mine_setting.setOnClickListener(new View.OnClickListener() { //设置
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("设置");

                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

        // Both entries open EgRuleDetailsActivity, differing only in the rule name and id they
        // pass.
        ima_dsr_info.setOnClickListener(v -> openShopRuleDetails(v));
        lin_dsr_info.setOnClickListener(v -> openShopRating(v));
    }

    /**
     * Opens the store rating rules page with type "shop", an empty ctime, a fixed rule name and id
     * "123".
     */
    private void openShopRuleDetails(View view) {
        StatisticsBase.insertData("规则详情");

        Intent intent = new Intent(getActivity(), EgRuleDetailsActivity.class);
        //type 区分用户端公示管理
        // ctime 创建时间
        //name 规则名称
        //id 规则id
        intent.putExtra("type", "shop");
        intent.putExtra("ctime", "");
        intent.putExtra("name", "店铺动态评级规则");
        intent.putExtra("id", "123");
        getActivity().startActivity(intent);
    }

    /**
     * Same launch as openShopRuleDetails but for the rating page itself, with id "122"; it logs
     * the same event name.
     */
    private void openShopRating(View view) {
        StatisticsBase.insertData("规则详情");

        Intent intent = new Intent(getActivity(), EgRuleDetailsActivity.class);
        //type 区分用户端公示管理
        // ctime 创建时间
        //name 规则名称
        //id 规则id
        intent.putExtra("type", "shop");
        intent.putExtra("ctime", "");
        intent.putExtra("name", "店铺动态评级");
        intent.putExtra("id", "122");
        getActivity().startActivity(intent);
    }

    @Override
    public void processLogic() {
        onClick();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_sj_mine;
    }

    private void onSjStatistics() {  //获取商户统计/即商户交易信息

        // Nickname and avatar URL are read from MyApplication.tjhdshop with empty-string defaults;
        // Glide shows R.mipmap.logo if the image fails to load.
        tx_mine_name.setText(MyApplication.tjhdshop.getString("nickname", ""));

        Glide.with(getActivity()).load(MyApplication.tjhdshop.getString("head", "")).apply(new RequestOptions().error(R.mipmap.logo))
                .into(ima_mine_head);

        // The request needs the new base URL, the statistic endpoint and the shared header set
        // from HeaderUtils.
        HttpRequest.Builder params = new HttpRequest.Builder();
        params.baseUrl = BaseUrl.Base_New_URL;
        params.apiUrl = BaseUrl.statistic;
        params.method = 2;
        params.headers = HeaderUtils.getInstance();
        new HttpRequest(params).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String error, int errId) {

                // An APN type of 0 or no connection both give the generic network toast; only a
                // connected device looks at errId.
                if (NetStateUtils.getAPNType(getActivity()) != 0) {
                    if (NetStateUtils.isNetworkConnected(getActivity())) {
                        // Error ids 10101 and 401 reopen LoginActivity with the "change" extra;
                        // any other error just shows the server message.
                        if (errId == 10101 || errId == 401) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("change", "changes");
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getActivity(), error);
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                        }
                    } else {
                        ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement value) {

                // The raw JSON text is passed on so onSucess can parse it with org.json.
                return value.toString();
            }

            @Override
            public void onSucess(String data) {
                try {
                    // The response must hold gmv, nums and dsr objects; a missing key throws
                    // JSONException, which is caught silently and leaves every view unchanged.
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject gmvj = jsonObject.getJSONObject("gmv");
                    JSONObject numsj = jsonObject.getJSONObject("nums");
                    JSONObject dsr = jsonObject.getJSONObject("dsr");
                    // gmv holds money amounts and nums holds order counts, each split into normal,
                    // customized and total.
                    String normal = Utils.getStrVal(gmvj, "normal");
                    String customized = Utils.getStrVal(gmvj, "customized");
                    String total = Utils.getStrVal(gmvj, "total");

                    String normals = Utils.getStrVal(numsj, "normal");
                    String customizeds = Utils.getStrVal(numsj, "customized");
                    String totals = Utils.getStrVal(numsj, "total");


                    //店铺动态评级总人数
                    String user = Utils.getStrVal(dsr, "user");
                    //商品描述、服务、物流：score--评分  trend--趋势 1：上升，其他：下降
                    String dsrs = Utils.getStrVal(dsr, "dsr");
                    // Each rating block carries a score and a trend; a missing block throws before
                    // any view is written.
                    JSONObject describe = dsr.getJSONObject("describe");
                    JSONObject service = dsr.getJSONObject("service");
                    JSONObject logistics = dsr.getJSONObject("logistics");

                    String scores = Utils.getStrVal(describe, "score");
                    String trends = Utils.getStrVal(describe, "trend");
                    String scoresss = Utils.getStrVal(service, "score");
                    String trends1 = Utils.getStrVal(service, "trend");
                    String scoresss2 = Utils.getStrVal(logistics, "score");
                    String trends2 = Utils.getStrVal(logistics, "trend");


                    // Amounts above 999999 get 9sp text, others 13sp; both branches set the size,
                    // so a view shrunk on an earlier refresh grows back when the amount drops. For
                    // example "1200000" gives 9sp and "5000" gives 13sp.
                    if (Double.parseDouble(total) > 999999) {
                        tx_sj_day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    } else {
                        tx_sj_day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    }
                    // Amounts are shown with a yuan sign in front of the
                    // DoubleUtil.keepDecimal_money result; a non-numeric amount fails parseDouble
                    // first and is caught.
                    tx_sj_day.setText("¥" + DoubleUtil.keepDecimal_money(total));
                    if (Double.parseDouble(normal) > 999999) {
                        tx_sj_bz_day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    } else {
                        tx_sj_bz_day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    }
                    tx_sj_bz_day.setText("¥" + DoubleUtil.keepDecimal_money(normal));
                    if (Double.parseDouble(customized) > 999999) {
                        tx_sj_cust_day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    } else {
                        tx_sj_cust_day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    }
                    tx_sj_cust_day.setText("¥" + DoubleUtil.keepDecimal_money(customized));

                    // Order counts are shown exactly as received, with no formatting.
                    tx_sj_num.setText(totals);
                    tx_sj_bz_num.setText(normals);
                    tx_sj_cust_num.setText(customizeds);

                    tx_dsr_scoring.setText(dsrs);
                    // The rater count is put into the sentence "共N人打分".
                    tx_scoring.setText("共" + user + "人打分");

                    tx_sj_fs_one.setText(scores);

                    // A score on a 0 to 5 scale becomes a percentage, with the cast dropping any
                    // fraction: "2.5" gives 2.5 / 5 * 100 = 50. A non-numeric score throws here,
                    // after the sales views are already updated, so those keep their new values
                    // while the rating views stay stale.
                    int i = (int) (Double.parseDouble(scores) / 5 * 100);
                    pro_sj_one.setProgress(i);
                    // A trend of "1" shows the upward arrow dsr_top; any other value shows
                    // dsr_bottom.
                    if (trends.equals("1")) {
                        ima_sj_trend.setBackgroundResource(R.mipmap.dsr_top);
                    } else {
                        ima_sj_trend.setBackgroundResource(R.mipmap.dsr_bottom);
                    }

                    tx_sj_fs_two.setText(scoresss);
                    // Same percentage mapping as for the description score, applied to the service
                    // score.
                    int ii = (int) (Double.parseDouble(scoresss) / 5 * 100);
                    pro_sj_two.setProgress(ii);
                    if (trends1.equals("1")) {
                        ima_sj_trend_two.setBackgroundResource(R.mipmap.dsr_top);
                    } else {
                        ima_sj_trend_two.setBackgroundResource(R.mipmap.dsr_bottom);
                    }

                    tx_sj_fs_three.setText(scoresss2);
                    // Same mapping for the logistics score.
                    int iii = (int) (Double.parseDouble(scoresss2) / 5 * 100);
                    pro_sj_three.setProgress(iii);
                    if (trends2.equals("1")) {
                        ima_sj_trend_three.setBackgroundResource(R.mipmap.dsr_top);
                    } else {
                        ima_sj_trend_three.setBackgroundResource(R.mipmap.dsr_bottom);
                    }
                } catch (JSONException | NumberFormatException e) {
                }
            }
        });
    }

    /**
     * Show and hide through fragment transactions do not trigger onResume, so becoming visible
     * again triggers a reload here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onSjStatistics();
        }
    }

    @Override
    public void onResume() {
        // Every resume refetches, so returning from settings or the identity switch screen shows
        // fresh statistics.
        super.onResume();
        onSjStatistics();
    }


}
