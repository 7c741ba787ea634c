/*
 * Drives the account ("mine") tab of the shop app: it shows the signed-in user's name, avatar and
 * role, order-status badges, a grid of featured products, and entry rows that open the order,
 * after-sale, account and settings screens. The base fragment's hooks (setLayout, initView,
 * initDatas, processLogic) build the view, load the product grid and wire every click listener,
 * while onResume and onHiddenChanged re-run onMineInfo each time the tab becomes visible.
 * onMineInfo reads the stored SHOPTYPE to pick which sections to show and, for buyers, starts the
 * two order-count requests. All network callbacks share one no-network layout and one
 * pull-to-refresh widget, with the isLoad and isRefrensh flags telling a success callback which
 * refresh indicator to close.
 */
package com.fenlenor.shop.Home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;

import app.net.HttpRequest;


import com.google.gson.JsonElement;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Aftersale.AfterSaleListActivity;
import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Customized.CustMineActivity;
import com.fenlenor.shop.Home.Adapter.CommodityAdapter;
import com.fenlenor.shop.Home.Adapter.NeedwithAdapter;
import com.fenlenor.shop.Home.Bean.CustOrderNumberBean;
import com.fenlenor.shop.Home.Bean.HomeShoppingBean;
import com.fenlenor.shop.Home.Bean.OrderNumberBean;
import com.fenlenor.shop.Home.EgRuleActivity;
import com.fenlenor.shop.Home.EvaluationListActivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.Im.BadgeNumberManager;
import com.fenlenor.shop.Login.AgreeWebActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.AboutUsActivity;
import com.fenlenor.shop.Mine.AdressMangerActivity;
import com.fenlenor.shop.Mine.Bean.OrderTrackingBean;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Mine.CancelLationActivity;
import com.fenlenor.shop.Mine.Change_password_Activity;
import com.fenlenor.shop.Mine.Change_phone_validation_Activity;
import com.fenlenor.shop.Mine.Change_phone_validation_code_Activity;
import com.fenlenor.shop.Mine.EgouTypeActivity;
import com.fenlenor.shop.Mine.ProjectOrderActivity;
import com.fenlenor.shop.Mine.QualificationActivity;
import com.fenlenor.shop.Mine.SettingActivity;
import com.fenlenor.shop.Mine.SettingMessageActivity;
import com.fenlenor.shop.Mine.reportActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CacheDataManager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.Modify_phone_Dialog;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.google.gson.Gson;
import com.fenlenor.shop.Utils.SpaceItemDecoration;

/**
 * Most views are injected by ButterKnife from the ids in fragment_mine; the few plain private
 * fields hold paging flags, the popup dialog and the one view located by hand.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.ima_mine_head)
    ImageView imaMineHead;
    @BindView(R.id.ima_mine_setting)
    ImageView imaMineSetting;
    @BindView(R.id.lin_mine_shopall)
    LinearLayout linMineShopall;
    @BindView(R.id.ima_pay)
    ImageView imaPay;
    @BindView(R.id.ima_shipped)
    ImageView imaShipped;
    @BindView(R.id.ima_received)
    ImageView imaReceived;
    @BindView(R.id.ima_confir)
    ImageView imaConfir;
    @BindView(R.id.ima_measure)
    ImageView imaMeasure;
    /**
     * Not bound by annotation: initView assigns it with findViewById, and it must be set before
     * onClick registers its listener, or that call throws a NullPointerException.
     */
    private ImageView imaEz;
    @BindView(R.id.rela_mine_title)
    RelativeLayout relaMineTitle;
    @BindView(R.id.nest_mine)
    NestedScrollView nestMine;
    @BindView(R.id.tx_mine_name)
    TextView txMineName;
    @BindView(R.id.rela_shop_type)
    RelativeLayout relaShopType;
    @BindView(R.id.rela_adress)
    RelativeLayout rela_adress;
    @BindView(R.id.rela_modify)
    RelativeLayout rela_modify;
    @BindView(R.id.rela_password)
    RelativeLayout rela_password;
    @BindView(R.id.ima_mine_setting_message)
    ImageView ima_mine_message;
    @BindView(R.id.rela_setting_message)
    RelativeLayout rela_setting_message;
    @BindView(R.id.rela_clear)
    RelativeLayout relaClear;
    @BindView(R.id.tx_clear_size)
    TextView txClearSize;
    @BindView(R.id.rela_cancelLation)
    RelativeLayout relaCancelLation;
    @BindView(R.id.rela_qualification)
    RelativeLayout relaQualification;
    @BindView(R.id.rela_appInfo)
    RelativeLayout relaAppInfo;
    @BindView(R.id.rela_privacy)
    RelativeLayout relaPrivacy;
    @BindView(R.id.lin_loginout)
    LinearLayout linLoginOut;
    @BindView(R.id.tx_shop_type)
    TextView txShopType;
    @BindView(R.id.lin_pay_circle)
    LinearLayout linPayCircle;
    @BindView(R.id.tx_pay_num)
    TextView txPayNum;
    @BindView(R.id.lin_shipped_circle)
    LinearLayout linShippedCircle;
    @BindView(R.id.tx_shipped_num)
    TextView txShippedNum;
    @BindView(R.id.lin_received_circle)
    LinearLayout linReceivedCircle;
    @BindView(R.id.tx_received_num)
    TextView txReceivedNum;
    @BindView(R.id.lin_confir_circle)
    LinearLayout linConfirCircle;
    @BindView(R.id.tx_confir_num)
    TextView txConfirNum;
    @BindView(R.id.lin_measure_circle)
    LinearLayout linMeasureCircle;
    @BindView(R.id.tx_measure_num)
    TextView txMeasureNum;
    @BindView(R.id.tx_project)
    TextView txProject;
    @BindView(R.id.lin_project_circle)
    LinearLayout linProjectCircle;
    @BindView(R.id.tx_project_num)
    TextView txProjectNum;
    @BindView(R.id.refresh_mine)
    SmartRefreshLayout refreshMine;
    @BindView(R.id.recy_mine_commodity)
    RecyclerView recyMineCommodity;
    @BindView(R.id.rela_setting_rule)
    RelativeLayout rela_setting_rule;

    @BindView(R.id.rela_mine_order)
    RelativeLayout relaMineOrder;
    @BindView(R.id.rela_mine_cust_order)
    RelativeLayout relaMineCustOrder;
    @BindView(R.id.lin_mine_message_circle)
    LinearLayout lin_mine_message_circle;
    @BindView(R.id.tx_mine_message_num)
    TextView tx_mine_message_num;
    /**
     * Page number sent to the featured-products request; pull-to-refresh sets it back to 1 before
     * reloading.
     */
    private int page = 1;
    /**
     * Set just before a pull-to-refresh reload so that the next successful product response closes
     * the refresh indicator and clears the flag.
     */
    private boolean isRefrensh = false;
    /**
     * While true, a pull-to-refresh only closes its indicator without reloading; a successful
     * product response clears it and closes the load-more indicator.
     */
    private boolean isLoad = false;
    /**
     * Reset to 0 whenever a load-more finishes in the product success callback.
     */
    private int isEnd = 0;
    @BindView(R.id.recy_needwith)
    RecyclerView recyNeedwith;
    private OrderTrackingBean orderNumBeans;
    private LinearLayoutManager manager;
    private NeedwithAdapter needwithAdapter;
    /**
     * Public and reset to 0 before every profile or product reload (refresh, retry, onResume,
     * onHiddenChanged).
     */
    public int scrollshop = 0;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    @BindView(R.id.relative_report)
    RelativeLayout relativeReport;
    private Modify_phone_Dialog mModify_dialog;
    /**
     * Request code passed with the role-switch screen; since the screen is started from the host
     * activity, the result arrives in the activity's onActivityResult, not in this fragment.
     */
    private int USER_CHANGE = 10000002;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.rela_project_find)
    RelativeLayout relaProjectFind;
    @BindView(R.id.rela_mine_confirmed)
    RelativeLayout relaMineConfirmed;
    @BindView(R.id.rela_mine_measure)
    RelativeLayout relaMineMeasure;
    @BindView(R.id.rela_mine_pay)
    RelativeLayout relaMinePay;
    @BindView(R.id.rela_mine_deliver)
    RelativeLayout relaMineDeliver;
    @BindView(R.id.rela_mine_receiving)
    RelativeLayout relaMineReceiving;
    @BindView(R.id.rela_mine_refund)
    RelativeLayout relaMineRefund;
    @BindView(R.id.rela_brand_mine)
    LinearLayout lin_brand_mine;
    @BindView(R.id.rela_brand_aftersale)
    RelativeLayout rela_brand_aftersale;
    @BindView(R.id.rela_evaluate)
    RelativeLayout rela_evaluate;
    @BindView(R.id.rela_mine_commodity)
    RelativeLayout rela_mine_commodity;
    @BindView(R.id.rela_mine_evaluate)
    RelativeLayout rela_mine_evaluate;
    @BindView(R.id.lin_evaluate_circle)
    LinearLayout lin_evaluate_circle;
    @BindView(R.id.tx_evaluate_num)
    TextView tx_evaluate_num;
    @BindView(R.id.lin_refund_circle)
    LinearLayout lin_refund_circle;
    @BindView(R.id.tx_refund_num)
    TextView tx_refund_num;
    @BindView(R.id.lin_mine_cust_shopall)
    LinearLayout lin_mine_cust_shopall;
    @BindView(R.id.rela_mine_quotation)
    RelativeLayout rela_mine_quotation;
    @BindView(R.id.lin_quotation_circle)
    LinearLayout lin_quotation_circle;
    @BindView(R.id.tx_quotation_num)
    TextView tx_quotation_num;
    @BindView(R.id.rela_mine_Customized)
    RelativeLayout rela_mine_Customized;
    @BindView(R.id.lin_customized_circle)
    LinearLayout lin_customized_circle;
    @BindView(R.id.tx_customized_num)
    TextView tx_customized_num;
    @BindView(R.id.rela_mine_complete)
    RelativeLayout rela_mine_complete;
    @BindView(R.id.lin_complete_circle)
    LinearLayout lin_complete_circle;
    @BindView(R.id.tx_complete_num)
    TextView tx_complete_num;
    @BindView(R.id.rela_mine_cancle)
    RelativeLayout rela_mine_cancle;
    @BindView(R.id.lin_cancle_circle)
    LinearLayout lin_cancle_circle;
    @BindView(R.id.tx_cancle_num)
    TextView tx_cancle_num;
    @BindView(R.id.rela_mine_cust_evaluate)
    RelativeLayout rela_mine_cust_evaluate;
    @BindView(R.id.lin_cust_evaluate_circle)
    LinearLayout lin_cust_evaluate_circle;
    @BindView(R.id.tx_cust_evaluate_num)
    TextView tx_cust_evaluate_num;
    @BindView(R.id.rela_mine_refund_cust)
    RelativeLayout rela_mine_refund_cust;
    @BindView(R.id.lin_refund_cust_circle)
    LinearLayout lin_refund_cust_circle;
    @BindView(R.id.tx_refund_cust_num)
    TextView tx_refund_cust_num;
    @BindView(R.id.rela_mine_finish)
    RelativeLayout rela_mine_finish;
    @BindView(R.id.lin_finish_circle)
    LinearLayout lin_finish_circle;
    @BindView(R.id.tx_finish_num)
    TextView tx_finish_num;
    /**
     * Registers every listener of the tab in one pass; processLogic calls it once, and it relies
     * on the bound views and imaEz already being set.
     */
    private void onClick() {
        nestMine.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title bar fades in as the page scrolls: alpha is scrollY divided by 250, so
                // 0 px gives 0 (hidden), 125 px gives 0.5 and 250 px gives 1.0.
                relaMineTitle.setAlpha((float) scrollY / 250);
            }
        });
        // Pull-to-refresh first closes any load-more indicator and lets the content scroll once
        // the refresh ends.
        refreshMine.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                refreshMine.finishLoadMore();
                refreshMine.setEnableScrollContentWhenRefreshed(true);
                // When getAPNType reports 0 or isNetworkConnected is false, nothing is requested:
                // load-more is disabled, the refresh closes at once and a "network connection
                // failed" toast is shown.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    refreshMine.setEnableLoadMore(false);
                    refreshMine.finishRefresh();
                    ToastUtil.show(getActivity(), "网络连接失败，请检查网络连接");
                } else {
                    // A load-more still marked as running takes priority, so this refresh only
                    // closes its indicator instead of starting a second reload.
                    if (isLoad) {
                        refreshMine.finishRefresh();
                    } else {
                        // The flag must be set before the requests go out, because the product
                        // success callback checks it to close the refresh and then clears it.
                        isRefrensh = true;
                        page = 1;
                        scrollshop = 0;
                        onMineInfo();
                        onMineShopping();
                        // Closes the indicator after 1.5 seconds whatever the responses do; the
                        // error callbacks never call finishRefresh, so without this delay the
                        // spinner would stay open after a failed reload.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshMine.finishRefresh();
                            }
                        }, 1500);
                    }
                }
            }
        });
        imaMineSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("设置");
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
        // Entries for the whole order list and for each order status open BuyOrderActivity; the
        // status rows add a "select" index (1 to 4) and a project_id of "0", and most rows first
        // log a statistics event named after the visible label.
        linMineShopall.setOnClickListener(new View.OnClickListener() {//全部订单
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("我的订单");
                Intent intent = new Intent(getActivity(), BuyOrderActivity.class);
                startActivity(intent);
            }
        });
        // Custom-order entries open CustMineActivity with "select" 0 for the full list and 1 to 4
        // for the status rows below.
        lin_mine_cust_shopall.setOnClickListener(new View.OnClickListener() {//定制订单
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("我的订制");
                Intent intent=new Intent(getActivity(), CustMineActivity.class);
                intent.putExtra("select",0);
                startActivity(intent);
            }
        });
        relaProjectFind.setOnClickListener(new View.OnClickListener() {//项目工单
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ProjectOrderActivity.class);
                startActivity(intent);
            }
        });
        relaMineConfirmed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("待确认");
                Intent intent = new Intent(getActivity(), BuyOrderActivity.class);
                intent.putExtra("select", 1);
                intent.putExtra("project_id", "0");
                startActivity(intent);
            }
        });
        relaMineMeasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BuyOrderActivity.class);
                intent.putExtra("select", 2);
                intent.putExtra("project_id", "0");
                startActivity(intent);
            }
        });
        relaMinePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("待付款");
                Intent intent = new Intent(getActivity(), BuyOrderActivity.class);
                intent.putExtra("select", 1);
                intent.putExtra("project_id", "0");
                startActivity(intent);
            }
        });
        relaMineDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("待发货");
                Intent intent = new Intent(getActivity(), BuyOrderActivity.class);
                intent.putExtra("select", 2);
                intent.putExtra("project_id", "0");
                startActivity(intent);
            }
        });
        relaMineReceiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("待收货");
                Intent intent = new Intent(getActivity(), BuyOrderActivity.class);
                intent.putExtra("select", 3);
                intent.putExtra("project_id", "0");
                startActivity(intent);
            }
        });
        // Both the regular and the custom "to be reviewed" rows open the same
        // EvaluationListActivity with no extras.
        rela_mine_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("待评价");
                Intent intent = new Intent(getActivity(), EvaluationListActivity.class);
                startActivity(intent);
            }
        });
        rela_mine_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("已完成");
                Intent intent = new Intent(getActivity(), BuyOrderActivity.class);
                intent.putExtra("select", 4);
                intent.putExtra("project_id", "0");
                startActivity(intent);
            }
        });
        rela_mine_quotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("待确认");
                Intent intent=new Intent(getActivity(), CustMineActivity.class);
                intent.putExtra("select",1);
                startActivity(intent);
            }
        });
        rela_mine_Customized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("订制中");
                Intent intent=new Intent(getActivity(), CustMineActivity.class);
                intent.putExtra("select",2);
                startActivity(intent);
            }
        });
        rela_mine_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("已完成");
                Intent intent=new Intent(getActivity(), CustMineActivity.class);
                intent.putExtra("select",3);
                startActivity(intent);
            }
        });
        rela_mine_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), CustMineActivity.class);
                intent.putExtra("select",4);
                startActivity(intent);
            }
        });
        rela_mine_cust_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("待评价");
                Intent intent = new Intent(getActivity(), EvaluationListActivity.class);
                startActivity(intent);
            }
        });
        // After-sale entries open AfterSaleListActivity with aftertype "1" for regular orders; the
        // custom-order row passes "2" and the brand section's row passes "1".
        relaMineRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("退款/售后");
                Intent intent = new Intent(getActivity(), AfterSaleListActivity.class);
                intent.putExtra("aftertype", "1");
                startActivity(intent);
            }
        });
        rela_mine_refund_cust.setOnClickListener(new View.OnClickListener() {//定制
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("退款/售后");
                Intent intent = new Intent(getActivity(), AfterSaleListActivity.class);
                intent.putExtra("aftertype", "2");
                startActivity(intent);
            }
        });

        rela_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EvaluationListActivity.class);
                startActivity(intent);
            }
        });

        rela_brand_aftersale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AfterSaleListActivity.class);
                intent.putExtra("aftertype", "1");
                startActivity(intent);
            }
        });
        // The no-network layout acts as a retry button: it reloads the profile section and the
        // product list, but does not reset page or the refresh flags.
        linNoWork.setOnClickListener(new View.OnClickListener() {//网络加载失败
            @Override
            public void onClick(View view) {
                onMineInfo();
                scrollshop = 0;
                onMineShopping();

            }
        });
        // The cast requires the host activity to be MainActivity; in any other host this click
        // throws a ClassCastException.
        imaEz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).getTjApp();
            }
        });
        // Logs the "switch identity" event and opens the role screen through the activity, using
        // USER_CHANGE as the request code.
        relaShopType.setOnClickListener(new View.OnClickListener() {//切换身份
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("切换身份");
                Intent intent = new Intent(getActivity(), EgouTypeActivity.class);
                getActivity().startActivityForResult(intent, USER_CHANGE);
            }
        });
        // Opens address management with the role extra set to "other".
        rela_adress.setOnClickListener(new View.OnClickListener() {//地址管理
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AdressMangerActivity.class);
                intent.putExtra("role", "other");
                startActivity(intent);
            }
        });
        // Changing the account goes through a yes/no dialog first (see show_phone_loading) instead
        // of opening a screen directly.
        rela_modify.setOnClickListener(new View.OnClickListener() {//修改账号
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("商家修改账号");
                show_phone_loading();
            }
        });
        rela_password.setOnClickListener(new View.OnClickListener() {//修改密码
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("商家修改密码");
                Intent intent = new Intent(getActivity(), Change_password_Activity.class);
                // The phone number comes from the tjhdshop preferences; an empty string is passed
                // when none is stored.
                intent.putExtra("phone", MyApplication.tjhdshop.getString("phone", ""));
                startActivity(intent);
            }
        });
        relaCancelLation.setOnClickListener(new View.OnClickListener() {//注销账户
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("注销账户");
                Intent intent = new Intent(getActivity(), CancelLationActivity.class);
                startActivity(intent);
            }
        });

        // Message handling is delegated to MainActivity.isIMLogin, which again requires that the
        // host be MainActivity.
        ima_mine_message.setOnClickListener(new View.OnClickListener() {//消息
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("消息");
                ((MainActivity) getActivity()).isIMLogin();
            }
        });
        rela_setting_message.setOnClickListener(new View.OnClickListener() {//消息设置
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SettingMessageActivity.class);
                startActivity(intent);
            }
        });
        // Clearing the cache asks for confirmation in a popup (onDePupo) before anything is
        // deleted.
        relaClear.setOnClickListener(new View.OnClickListener() {//清空缓存
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("商家清空缓存");
                onDePupo();
            }
        });
        relaQualification.setOnClickListener(new View.OnClickListener() {//资质证明
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), QualificationActivity.class);
                startActivity(intent);
            }
        });
        relaAppInfo.setOnClickListener(new View.OnClickListener() {//关于我们
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("商家关于我们");
                Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
            }
        });
        relaPrivacy.setOnClickListener(new View.OnClickListener() {//隐私政策
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("商家隐私政策");
                Intent intent = new Intent(getActivity(), AgreeWebActivity.class);
                // The privacy page is the agreement base URL with a fixed hash route appended,
                // loaded by AgreeWebActivity.
                intent.putExtra("url", BaseUrl.AgreementURL + "#/egPrivacyPolicy");
                startActivity(intent);
            }
        });
        relativeReport.setOnClickListener(new View.OnClickListener() {//违规举报
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("商家违规举报");
                startActivity(new Intent(getActivity(), reportActivity.class));
            }
        });
        rela_setting_rule.setOnClickListener(new View.OnClickListener() {//平台规则
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("平台规则");
                startActivity(new Intent(getActivity(), EgRuleActivity.class));
            }
        });
        // Logout steps run in order: the launcher badge is set from the current unread count while
        // the message service can still be queried, the message service is logged out, and the
        // stored token is overwritten with an empty string using commit so it is written before
        // the screens close.
        linLoginOut.setOnClickListener(new View.OnClickListener() {//退出登录
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("商家退出登录");
                BadgeNumberManager.setBadgeNumber(getActivity(), NIMClient.getService(MsgService.class).getTotalUnreadCount());
                NIMClient.getService(AuthService.class).logout();
                MyApplication.edit.putString("token", "").commit();//清空
                // Every tracked activity is finished before the login screen opens; the "change"
                // extra is passed to the login screen, and this fragment's own activity is
                // finished last.
                AppManager.getAppManager().finishAllActivity();//销毁所有的Activity
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("change", "changes");
                startActivity(intent);
                getActivity().finish();

            }
        });

    }

    /**
     * 订单数量
     **/
    private void onOrderNum() {
        // Requests the per-status counts of regular orders from the new base URL with the shared
        // headers; the response is turned into an OrderNumberBean by Gson in convert.
        HttpRequest.Builder builder =new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.OrderNum;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest =new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<OrderNumberBean>() {

            @Override
            public void error(String errorMsg, int code) {
                // Any failure replaces the whole page with the no-network layout, hides the
                // content, title bar and the empty-content view, and disables load-more.
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshMine.setVisibility(View.GONE);
                relaMineTitle.setVisibility(View.GONE);
                refreshMine.setEnableLoadMore(false);
                // Without a connection only a "network error, try later" toast is shown; with a
                // connection, codes 10101 and 401 open the login screen with the "change" extra,
                // and any other code shows the server's message.
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("change", "changes");
                        startActivity(intent);
                    }else{
                        ToastUtil.show(getActivity(), errorMsg);
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                    }
                }
            }

            @Override
            public OrderNumberBean convert(JsonElement responseBody) {
                return new Gson().fromJson(responseBody, OrderNumberBean.class);
            }

            @Override
            public void onSucess(OrderNumberBean orderNumberBean) {
                // Each status badge follows the same rule: a count above zero shows the circle
                // with the number as text (a topay of 3 shows "3"), and zero or less hides it;
                // unlike the message badge there is no 99+ cap.
                if (orderNumberBean.getTotal().getTopay() > 0) {
                    linPayCircle.setVisibility(View.VISIBLE);
                    txPayNum.setText(orderNumberBean.getTotal().getTopay() + "");
                } else {
                    linPayCircle.setVisibility(View.GONE);
                }

                if (orderNumberBean.getTotal().getDeliver() > 0) {
                    linShippedCircle.setVisibility(View.VISIBLE);
                    txShippedNum.setText(orderNumberBean.getTotal().getDeliver() + "");
                } else {
                    linShippedCircle.setVisibility(View.GONE);
                }
                if (orderNumberBean.getTotal().getReceipt() > 0) {
                    linReceivedCircle.setVisibility(View.VISIBLE);
                    txReceivedNum.setText(orderNumberBean.getTotal().getReceipt() + "");
                } else {
                    linReceivedCircle.setVisibility(View.GONE);
                }
                if (orderNumberBean.getTotal().getComplete() > 0) {
                    lin_finish_circle.setVisibility(View.VISIBLE);
                    tx_finish_num.setText(orderNumberBean.getTotal().getComplete() + "");
                } else {
                    lin_finish_circle.setVisibility(View.GONE);
                }

                if (orderNumberBean.getTotal().getEvaluate() > 0) {
                    lin_evaluate_circle.setVisibility(View.VISIBLE);
                    tx_evaluate_num.setText(orderNumberBean.getTotal().getEvaluate() + "");
                } else {
                    lin_evaluate_circle.setVisibility(View.GONE);
                }

                if (orderNumberBean.getTotal().getRefund() > 0) {
                    lin_refund_circle.setVisibility(View.VISIBLE);
                    tx_refund_num.setText(orderNumberBean.getTotal().getRefund() + "");
                } else {
                    lin_refund_circle.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 订制订单数量
     */
    private void onCustOrderNum() {
        // Same request pattern as onOrderNum, but for custom orders, using the CustOrderNumber
        // path and CustOrderNumberBean.
        HttpRequest.Builder builder =new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.CustOrderNum;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest =new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<CustOrderNumberBean>() {

            @Override
            public void error(String errorMsg, int code) {
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshMine.setVisibility(View.GONE);
                relaMineTitle.setVisibility(View.GONE);
                refreshMine.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("change", "changes");
                        startActivity(intent);
                    }else{
                        ToastUtil.show(getActivity(), errorMsg);
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                    }
                }
            }

            @Override
            public CustOrderNumberBean convert(JsonElement responseBody) {
                return new Gson().fromJson(responseBody, CustOrderNumberBean.class);
            }

            @Override
            public void onSucess(CustOrderNumberBean custOrderNumberBean) {
                // Only the bean itself is checked for null; getTotal() is used without a check,
                // and each count then follows the show-if-above-zero rule used for the
                // regular-order badges.
                if(custOrderNumberBean!=null){
                    if(custOrderNumberBean.getTotal().getQuote()>0){
                        lin_quotation_circle.setVisibility(View.VISIBLE);
                        tx_quotation_num.setText(custOrderNumberBean.getTotal().getQuote()+"");
                    }else {
                        lin_quotation_circle.setVisibility(View.GONE);
                    }
                    if(custOrderNumberBean.getTotal().getWorkflow()>0){
                        lin_customized_circle.setVisibility(View.VISIBLE);
                        tx_customized_num.setText(custOrderNumberBean.getTotal().getWorkflow()+"");
                    }else {
                        lin_customized_circle.setVisibility(View.GONE);
                    }
                    if(custOrderNumberBean.getTotal().getCancel()>0){
                        lin_cancle_circle.setVisibility(View.VISIBLE);
                        tx_cancle_num.setText(custOrderNumberBean.getTotal().getCancel()+"");
                    }else {
                        lin_cancle_circle.setVisibility(View.GONE);
                    }
                    if(custOrderNumberBean.getTotal().getEvaluate()>0){
                        lin_cust_evaluate_circle.setVisibility(View.VISIBLE);
                        tx_cust_evaluate_num.setText(custOrderNumberBean.getTotal().getEvaluate()+"");
                    }else {
                        lin_cust_evaluate_circle.setVisibility(View.GONE);
                    }
                    if(custOrderNumberBean.getTotal().getRefund()>0){
                        lin_refund_cust_circle.setVisibility(View.VISIBLE);
                        tx_refund_cust_num.setText(custOrderNumberBean.getTotal().getRefund()+"");
                    }else {
                        lin_refund_cust_circle.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    private void onMineInfo() {
        // getString is called with a default of "", so a missing key falls into the final else
        // branch and is treated as a buyer.
        if (MyApplication.tjhdshop.getString("SHOPTYPE", "") != null && !MyApplication.tjhdshop.getString("SHOPTYPE", "").equals("")) {
            String type = MyApplication.tjhdshop.getString("SHOPTYPE", "");
            if (type.equals("1")) {
                txShopType.setText("我是商家");
                relaMineOrder.setVisibility(View.GONE);
                relaMineCustOrder.setVisibility(View.GONE);
                rela_mine_commodity.setVisibility(View.GONE);
                imaMineSetting.setVisibility(View.GONE);
                linLoginOut.setVisibility(View.VISIBLE);
                lin_brand_mine.setVisibility(View.VISIBLE);
                // The message-settings row is shown only when KvDataUtil.GetSJPermiss() returns
                // "1000"; for any other value it is hidden.
                if (KvDataUtil.GetSJPermiss().equals("1000")) {
                    rela_setting_message.setVisibility(View.VISIBLE);
                } else {
                    rela_setting_message.setVisibility(View.GONE);
                }
            } else if (type.equals("2")) {
                txShopType.setText("我是买家");
                relaMineOrder.setVisibility(View.VISIBLE);
                relaMineCustOrder.setVisibility(View.VISIBLE);
                rela_mine_commodity.setVisibility(View.VISIBLE);
                imaMineSetting.setVisibility(View.VISIBLE);
                linLoginOut.setVisibility(View.GONE);
                lin_brand_mine.setVisibility(View.GONE);
                // Only the buyer layouts fetch the two order-count requests, so the merchant and
                // brand layouts never make those network calls.
                onOrderNum();
                onCustOrderNum();
            } else if (type.equals("3")) {
                txShopType.setText("我是品牌方");
                relaMineOrder.setVisibility(View.GONE);
                relaMineCustOrder.setVisibility(View.GONE);
                rela_mine_commodity.setVisibility(View.GONE);
                linLoginOut.setVisibility(View.GONE);
                lin_brand_mine.setVisibility(View.VISIBLE);
                imaMineSetting.setVisibility(View.GONE);
            }
        } else {
            txShopType.setText("我是买家");
            relaMineOrder.setVisibility(View.VISIBLE);
            relaMineCustOrder.setVisibility(View.VISIBLE);
            rela_mine_commodity.setVisibility(View.VISIBLE);
            imaMineSetting.setVisibility(View.VISIBLE);
            linLoginOut.setVisibility(View.GONE);
            lin_brand_mine.setVisibility(View.GONE);
            onOrderNum();
            onCustOrderNum();
        }

        // The nickname and avatar URL come from the same preferences; Glide shows the app logo as
        // a placeholder while the image loads.
        txMineName.setText(MyApplication.tjhdshop.getString("nickname", ""));

        Glide.with(getActivity())
                .load(MyApplication.tjhdshop.getString("head", ""))
                .apply(new RequestOptions().placeholder(R.mipmap.logo))
                .into(imaMineHead);
    }

    /**
     * 商城商品
     *
     */
    private void onMineShopping() {
        // The featured-product query always sends device_source "mall", type "2", the current page
        // and a page size of 10; with page left at 1, each call fetches the first ten items.
        HashMap<String, Object> params = new HashMap<>(); params.put("device_source", "mall"); params.put("type", "2");
        params.put("page", page); params.put("pageSize", 10); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.EGBaseURL;
        builder.apiUrl = BaseUrl.HomeShopping;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest =new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<HomeShoppingBean>() {
            @Override
            public void error(String errorMsg, int code) {
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshMine.setVisibility(View.GONE);
                relaMineTitle.setVisibility(View.GONE);
                refreshMine.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("change", "changes");
                        startActivity(intent);
                    }else{
                        ToastUtil.show(getActivity(), errorMsg);
                    }
                }
            }

            @Override
            public HomeShoppingBean convert(JsonElement responseBody) {
                return new Gson().fromJson(responseBody, HomeShoppingBean.class);
            }

            @Override
            public void onSucess(HomeShoppingBean homeShoppingBean) {
                // A successful response undoes the error state: the no-network and empty views are
                // hidden and the refresh layout and title bar shown again.
                linNoWork.setVisibility(View.GONE);//错误
                linNoContent.setVisibility(View.GONE);
                refreshMine.setVisibility(View.VISIBLE);
                relaMineTitle.setVisibility(View.VISIBLE);
                // Whichever indicator started this load is closed here and its flag cleared, so a
                // later response does not close it a second time.
                if (isLoad) {//上下拉刷新
                    isLoad = false;
                    refreshMine.finishLoadMore();
                    isEnd = 0;
                }
                if (isRefrensh) {
                    isRefrensh = false;
                    refreshMine.finishRefresh();
                }
                // A new adapter is installed on each response, so the grid shows only the latest
                // page instead of adding to the old items.
                CommodityAdapter commodityAdapter = new CommodityAdapter(getActivity(), homeShoppingBean.getData());
                recyMineCommodity.setAdapter(commodityAdapter);
                commodityAdapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        StatisticsBase.insertData("精选商品-商品");
                        Intent intent = new Intent(getActivity(), ShoppingDetailsActivity.class);
                        // The click handler reads from the captured response, so the position must
                        // index into the same list that the adapter was built from; id and
                        // sku_uu_code go to the details screen.
                        intent.putExtra("id", homeShoppingBean.getData().get(position).getId());
                        intent.putExtra("sku_id", homeShoppingBean.getData().get(position).getSku_uu_code());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    public void updateNeed() {
    }

    private void onNeedWith() {
        HashMap<String, Object> params = new HashMap<>(); params.put("device_source", "mall"); params.put("is_banner", "1");
        HttpRequest.Builder builder =new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.OrderList;
        builder.params = params;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest httpRequest =new HttpRequest(builder);
        httpRequest.send(new BaseHttpCallBack<OrderTrackingBean>() {

            @Override
            public void error(String errorMsg, int code) {
                linNoWork.setVisibility(View.VISIBLE);
                linNoContent.setVisibility(View.GONE);
                refreshMine.setVisibility(View.GONE);
                relaMineTitle.setVisibility(View.GONE);
                refreshMine.setEnableLoadMore(false);
                if (NetStateUtils.getAPNType(getActivity()) == 0 || !NetStateUtils.isNetworkConnected(getActivity())) {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("change", "changes");
                        startActivity(intent);
                    }else{
                        ToastUtil.show(getActivity(), errorMsg);
                    }
                }
            }

            @Override
            public void onSucess(OrderTrackingBean bean) {

            }

            @Override
            public OrderTrackingBean convert(JsonElement body) {
                return new Gson().fromJson(body, OrderTrackingBean.class);
            }
        });
    }

    /**
     * Runs on every resume so that the role, name, avatar and buyer counts reflect changes made on
     * other screens, such as the role switch.
     */
    @Override
    public void onResume() {
        super.onResume();
        scrollshop = 0;
        onMineInfo();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * Only imaEz is looked up by hand; the other views are bound by annotation.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        imaEz = view.findViewById(R.id.ima_tjez);
    }

    /**
     * Runs one-time setup: the title starts fully transparent to match scroll position 0,
     * load-more stays off, and the products use a two-column grid with 10 spacing between items.
     */
    @Override
    public void initDatas() {
        relaMineTitle.setAlpha(0);
        refreshMine.setEnableLoadMore(false);
        GridLayoutManager modeManager = new GridLayoutManager(getActivity(), 2);
        recyMineCommodity.setLayoutManager(modeManager);
        recyMineCommodity.addItemDecoration(new SpaceItemDecoration(10));
        // 设置固定高度
        recyMineCommodity.setHasFixedSize(true);
        //控制是否启用子View嵌套滚动功能
        recyMineCommodity.setNestedScrollingEnabled(false);

        // Snaps the recyNeedwith list one page per swipe; the featured products are then loaded
        // for the first time.
        new PagerSnapHelper().attachToRecyclerView(recyNeedwith);
        onMineShopping();//精选商品
    }

    /**
     * Asks "can this account receive SMS normally?" with "是" (yes) and "否" (no) buttons; the
     * dialog can't be cancelled by back or by an outside tap, and its window background is made
     * transparent.
     */
    private void show_phone_loading() {
        mModify_dialog = new Modify_phone_Dialog(getActivity(), "是", "否", "当前账号是否能正常接收短信？");
        mModify_dialog.setCancelable(false);
        mModify_dialog.setCanceledOnTouchOutside(false);
        mModify_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 设置透明
        mModify_dialog.show();

        mModify_dialog
                .setOnMyClickListener(new Modify_phone_Dialog.OnMyClickListener() {

                    @Override
                    public void onMyClick(String btn) {
                        // Buttons are told apart by their label text, so these strings must match
                        // the ones passed to the constructor; "yes" opens the phone validation
                        // screen and "no" the validation-code screen, both with the stored phone
                        // and uid.
                        if (btn.equals("是")) {
                            Intent intent = new Intent(getActivity(), Change_phone_validation_Activity.class);//修改账号
                            intent.putExtra("phone", MyApplication.tjhdshop.getString("phone", ""));
                            intent.putExtra("mUid", MyApplication.tjhdshop.getString("uid", ""));
                            startActivity(intent);
                        } else if (btn.equals("否")) {
                            Intent intent = new Intent(getActivity(), Change_phone_validation_code_Activity.class);//修改账号
                            intent.putExtra("phone", MyApplication.tjhdshop.getString("phone", ""));
                            intent.putExtra("mUid", MyApplication.tjhdshop.getString("uid", ""));
                            startActivity(intent);
                        }
                    }
                });

        // The height is adjusted after show() and converted from 253 dp to pixels; at a density of
        // 2.0 that is 506 px.
        Window dialogWindow = mModify_dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DensityUtils dp=new DensityUtils();
        lp.height = dp.dip2px(getActivity(), 253); // 高度
        dialogWindow.setAttributes(lp);

    }

    /**
     * Listener wiring is done in processLogic, after the base class has called initView, so imaEz
     * is already set.
     */
    @Override
    public void processLogic() {
        onClick();
    }

    /**
     * Shows a centered confirmation popup before the cache is cleared; the popup takes focus, so
     * it receives key events, and touches outside it are not treated as outside taps.
     */
    private void onDePupo() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.popu_shopping_delete, null, false);
        DensityUtils dp = new DensityUtils();
        int popheight = dp.dip2px(getActivity(), 270);
        int popwidth = dp.dip2px(getActivity(), 140);
        // PopupWindow takes width before height, so the popup is 270 dp wide and 140 dp high
        // despite the variable names.
        final PopupWindow popupWindow = new PopupWindow(popView, popheight, popwidth);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(popView);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        //设置屏幕的背景透明度
        final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Dims the activity window to half opacity while the popup is open; the dismiss listener
        // sets alpha back to 1 on the same params object.
        params.alpha = 0.5f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(params);

        LinearLayout lin_popdelete_cancle = popView.findViewById(R.id.lin_shopcart_cancle);
        LinearLayout lin_shopcart_delete = popView.findViewById(R.id.lin_shopcart_delete);

        TextView tx_title = popView.findViewById(R.id.tx_title);
        TextView tx_cancel = popView.findViewById(R.id.tx_cancel);
        TextView tx_determine = popView.findViewById(R.id.tx_determine);
        tx_title.setText("是否清空缓存");
        tx_cancel.setText("取消");
        tx_determine.setText("确定");

        //取消
        lin_popdelete_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //确定
        lin_shopcart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After CacheDataManager clears the cache, the size label is set to "0.0M"
                // directly instead of being measured again.
                CacheDataManager.clearAllCache(getActivity());
                txClearSize.setText("0.0M");
                popupWindow.dismiss();
            }
        });

        // Runs on every way the popup closes (cancel, confirm or back), so the dimming is always
        // removed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(params);
            }
        });

        //利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // A fresh inflation of activity_main is passed as the parent view for showAtLocation, with
        // the popup centered and no offset.
        View view = inflater.inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    /**
     * Public entry for refreshing the unread-message badge; the null checks skip the update when
     * the views are not bound yet, for example when this is called before the layout exists.
     */
    public void getImCount() {
        if (lin_mine_message_circle != null && tx_mine_message_num != null) {
            int unreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            // Zero unread hides the circle; 1 to 99 is shown as the number, and anything above is
            // capped as text, so 7 shows "7" and 150 shows "99+".
            if (unreadCount > 0) {
                lin_mine_message_circle.setVisibility(View.VISIBLE);
                if (unreadCount > 99) {
                    tx_mine_message_num.setText("99+");
                } else {
                    tx_mine_message_num.setText(unreadCount + "");
                }
            } else {
                lin_mine_message_circle.setVisibility(View.GONE);
            }
            // The launcher icon badge gets the uncapped total, read again from the message
            // service.
            BadgeNumberManager.setBadgeNumber(getActivity(), NIMClient.getService(MsgService.class).getTotalUnreadCount());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(final StatusCode code) {
            }
        }, false);
    }

    /**
     * With show/hide fragment transactions onResume does not fire when the tab comes back, so
     * becoming visible again re-runs the same profile refresh as onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//不是隐藏的
            scrollshop = 0;
            onMineInfo();
        }
    }

}
