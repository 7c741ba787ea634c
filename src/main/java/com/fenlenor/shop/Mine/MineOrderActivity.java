/*
 * Shows a user's orders in nine status tabs and runs cancel, pay, confirm-receipt and after-sale
 * actions on single orders. initDatas builds parallel lists of tab titles and fragments, wires
 * them into a ViewPager and a TabLayout, and opens the tab given by the "select" extra;
 * processLogic then attaches the header click handlers. Callers outside the class use the public
 * order methods, which store the order number and a tab key in shared fields, may show a
 * confirmation popup, and post to the server; each success handler reads the tab key to refresh
 * one fragment. Payment hands an order string to the Alipay SDK on a worker thread and returns
 * through a Handler that queries the server for the final state.
 */
package com.fenlenor.shop.Mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.fenlenor.shop.Aftersale.BaseActivityDismissRouter;
import com.fenlenor.shop.Aftersale.ObjectDismissRouterThree;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.PayDataBean;
import com.fenlenor.shop.Mine.Bean.QueryPayBean;
import com.fenlenor.shop.Mine.Bean.SelectSaleShopBean;
import com.fenlenor.shop.Mine.Fragment.CancelledFragment;
import com.fenlenor.shop.Mine.Fragment.CompletedFragment;
import com.fenlenor.shop.Mine.Fragment.ConfirmedFragment;
import com.fenlenor.shop.Mine.Fragment.MeasureFragment;
import com.fenlenor.shop.Mine.Fragment.PayMentFragment;
import com.fenlenor.shop.Mine.Fragment.ReceivedFragment;
import com.fenlenor.shop.Mine.Fragment.StagesFragment;
import com.fenlenor.shop.Mine.Fragment.WholeFragment;
import com.fenlenor.shop.Mine.Fragment.shippedFragment;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.AutoHeightViewPager;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PayResult;
import com.fenlenor.shop.Utils.ToastUtil;

import app.net.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MineOrderActivity extends Baseacivity {
    /**
     * Message "what" code that marks an Alipay result posted from the payment thread to mHandler;
     * handleMessage ignores any other code.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.lin_mineorder_back)
    LinearLayout linMineorderBack;
    @BindView(R.id.txMineorder_Title)
    TextView txMineorderTitle;
    @BindView(R.id.lin_mineorder_customized)
    LinearLayout linMineorderCustomized;
    @BindView(R.id.ima_mineorder_customized)
    ImageView imaMineorderCustomized;
    @BindView(R.id.tab_MineOrder)
    TabLayout tabMineOrder;
    @BindView(R.id.vp_MineOrder)
    AutoHeightViewPager vpMineOrder;
    @BindView(R.id.edi_mine_order)
    EditText ediMineOrder;
    @BindView(R.id.lin_mine_seach)
    LinearLayout linMineSeach;

    /**
     * Tab titles and fragments are appended in pairs, so index i in both lists is the same tab: 0
     * all, 1 to confirm, 2 measuring, 3 to pay, 4 instalments, 5 to ship, 6 to receive, 7
     * completed, 8 cancelled. The position checks in onPageSelected and onRestart rely on this
     * order.
     */
    private ArrayList<String> tabtitlelist = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    //全部
    private WholeFragment wholefragment;
    //待确认
    private ConfirmedFragment confirmedfragment;
    //测量中
    private MeasureFragment measurefragment;
    //待付款
    private PayMentFragment paymentfragment;
    //分期中
    private StagesFragment stagesFragment;
    //待发货
    private shippedFragment shippedfragment;
    //待收货
    private ReceivedFragment receivedFragment;
    //已完成
    private CompletedFragment completedFragment;
    //已取消
    private CancelledFragment cancelledFragment;

    /**
     * Filter value sent to every fragment by the header toggle; it only ever holds "0" or "2",
     * starting at "0".
     */
    private String orderType = "0";

    /**
     * Created on the main thread while the activity is constructed, so messages sent from the
     * payment worker thread are handled on the main thread, where toasts and the follow-up request
     * can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // "9000" is the Alipay success status; even then the order is checked again
                    // with the server through onPayQueryPay instead of trusting the client result.
                    // Any other status, including a cancelled payment, only shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //请求服务器接口

                        onPayQueryPay();

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        ToastUtil.show(MineOrderActivity.this, "支付失败");

                    }
                    break;
                }

                default:
                    break;
            }
        }

        ;
    };

    /**
     * Order number and tab key of the order being acted on. CancleOrder, PayOrder and ReceiptOrder
     * overwrite them, and the popup buttons and asynchronous response handlers read them later, so
     * a second action started before the first response arrives changes which order and tab the
     * first one refreshes.
     */
    private String ordersn;
    private String types;

    /**
     * Taken from the "project_id" extra; the value "0" selects the plain order title, and the
     * value is passed on to the search screen and exposed through getProjectID.
     */
    private String project_id;
    /**
     * Index of the tab currently shown, first from the "select" extra and then kept up to date by
     * onPageSelected; onRestart uses it to pick which fragment to reload.
     */
    private int typeSelect = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_mine_order;
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        project_id = intent.getStringExtra("project_id");
        // The "select" extra must be a tab index from 0 to 8, because it is later passed to
        // getTabAt and the returned tab is used without a null check. A missing extra gives 0, the
        // all-orders tab.
        typeSelect = intent.getIntExtra("select", 0);
        // project_id is compared with equals directly, so the "project_id" extra is required; any
        // value other than "0" shows the project order title.
        if (!project_id.equals("0")) {
            txMineorderTitle.setText("项目订单");
        } else {
            txMineorderTitle.setText("我的订单");
        }
        tabtitlelist.add("全部");

        wholefragment = new WholeFragment();
        fragments.add(wholefragment);

        tabtitlelist.add("待确认");

        confirmedfragment = new ConfirmedFragment();
        fragments.add(confirmedfragment);

        tabtitlelist.add("测量中");

        measurefragment = new MeasureFragment();
        fragments.add(measurefragment);
        tabtitlelist.add("待付款");
        paymentfragment = new PayMentFragment();
        fragments.add(paymentfragment);
        tabtitlelist.add("分期中");
        stagesFragment = new StagesFragment();
        fragments.add(stagesFragment);
        tabtitlelist.add("待发货");
        shippedfragment = new shippedFragment();
        fragments.add(shippedfragment);
        tabtitlelist.add("待收货");
        receivedFragment = new ReceivedFragment();
        fragments.add(receivedFragment);
        tabtitlelist.add("已完成");
        completedFragment = new CompletedFragment();
        fragments.add(completedFragment);
        tabtitlelist.add("已取消");
        cancelledFragment = new CancelledFragment();
        fragments.add(cancelledFragment);

        // The adapter serves the pre-built fragment instances by position and defines no page
        // titles, which is why the tab texts are set by hand further down.
        vpMineOrder.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // Registered before setupWithViewPager and the initial select call, so the starting tab
        // already gets the selected text style. Both callbacks put the tab_layout_text view on a
        // tab that has none yet, so the style can be applied to its text1 view whichever callback
        // reaches the tab first.
        tabMineOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(MineOrderActivity.this, R.style.TabLayoutTextSelected);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(MineOrderActivity.this, R.style.TabLayoutTextUnSelected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter, so titles must be set after this
        // call; setting them earlier would be lost.
        tabMineOrder.setupWithViewPager(vpMineOrder);
        // A limit of 9, the tab count, keeps all pages retained instead of destroyed when they are
        // off screen.
        vpMineOrder.setOffscreenPageLimit(tabtitlelist.size());

        // Fills in titles by index from tabtitlelist, since the adapter provides none;
        // tabtitlelist and the tab count are both 9 here.
        for (int i = 0; i < tabtitlelist.size(); i++) {
            tabMineOrder.getTabAt(i).setText(tabtitlelist.get(i));
        }
        // This selection happens before the page change listener is added below, so it does not
        // call Updata through that listener; typeSelect already holds the same index.
        tabMineOrder.getTabAt(typeSelect).select();
        vpMineOrder.setCanSwipe(false);

        // On every page change the matching fragment is told to reload, for example switching to
        // position 3 calls paymentfragment.Updata. Positions outside 0 to 8 reload nothing.
        vpMineOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                typeSelect = position;
                // Asks the pager to lay out again, because the newly shown page can have a
                // different content height.
                vpMineOrder.requestLayout();
                if (position == 0) {
                    wholefragment.Updata();
                }else if (position == 1) {
                    confirmedfragment.Updata();
                }else if (position == 2) {
                    measurefragment.Updata();
                }else if (position == 3) {
                    paymentfragment.Updata();
                }else if (position == 4) {
                    stagesFragment.Updata();
                }else if (position == 5) {
                    shippedfragment.Updata();
                }else if (position == 6) {
                    receivedFragment.Updata();
                }else if (position == 7) {
                    completedFragment.Updata();
                }else if (position == 8) {
                    cancelledFragment.Updata();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (typeSelect == 0) {
            wholefragment.Updata();
        }else if (typeSelect == 1) {
            confirmedfragment.Updata();
        }else if (typeSelect == 2) {
            measurefragment.Updata();
        }else if (typeSelect == 3) {
            paymentfragment.Updata();
        }else if (typeSelect == 4) {
            stagesFragment.Updata();
        }else if (typeSelect == 5) {
            shippedfragment.Updata();
        }else if (typeSelect == 6) {
            receivedFragment.Updata();
        }else if (typeSelect == 7) {
            completedFragment.Updata();
        }else if (typeSelect == 8) {
            cancelledFragment.Updata();
        }

    }

    @Override
    public void processLogic() {
        onClick();
    }

    private void onClick() {
        linMineorderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Toggles the filter between "0" and "2" and switches the icon to match: starting at "0",
        // one tap gives "2" with the selected icon and a second tap returns to "0". The new value
        // is pushed to all nine fragments, not only the one on screen, so every tab uses the same
        // filter.
        linMineorderCustomized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderType.equals("0")) {
                    orderType = "2";
                    imaMineorderCustomized.setBackgroundResource(R.mipmap.shop_cart_select);
                } else {
                    orderType = "0";
                    imaMineorderCustomized.setBackgroundResource(R.mipmap.shop_cart_no);
                }

                wholefragment.ChangeOrder(orderType);
                //待确认
                confirmedfragment.ChangeOrder(orderType);
                //测量中
                measurefragment.ChangeOrder(orderType);
                //待付款
                paymentfragment.ChangeOrder(orderType);
                //分期中
                stagesFragment.ChangeOrder(orderType);
                //待发货
                shippedfragment.ChangeOrder(orderType);
                //待收货
                receivedFragment.ChangeOrder(orderType);
                //已完成
                completedFragment.ChangeOrder(orderType);
                //已取消
                cancelledFragment.ChangeOrder(orderType);
            }
        });
        // The search screen gets the same project_id so it can search within the same scope.
        linMineSeach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent = new Intent(MineOrderActivity.this,SeachOrderActivity.class);
                    intent.putExtra("project_id",project_id);
                    startActivity(intent);
            }
        });
    }


    /**
     * Public entry for cancelling an order. It only records the tab key and order number and opens
     * the confirmation popup; the request is sent later from the popup's confirm button.
     */
    public void CancleOrder(String types, String ordersn) {
        this.types = types;
        this.ordersn = ordersn;
        onCancelPupo();
    }

    /**
     * Forwards the index unchanged to the to-confirm fragment; nothing else in this class reads or
     * changes it.
     */
    public void ConfirCancleOrder(int index) {
        confirmedfragment.ConfirCancleOrder(index);
    }

    /**
     * Builds a confirmation popup of 270 by 140 dp, converted to pixels by dip2px, and dims the
     * activity window to alpha 0.5 while it is shown. Both buttons dismiss it; only the confirm
     * button goes on to onCancel, which uses the types and ordersn stored by CancleOrder.
     */
    private void onCancelPupo() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_shopping_delete, null,
                false);

        DensityUtils du = new DensityUtils();
        int w = du.dip2px(this, 270);
        du = new DensityUtils();
        int h = du.dip2px(this, 140);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                w, h);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        //设置PopupWindow的视图内容
        popupWindow.setContentView(contentView);
        //PopupWindow以外点击无反应
        popupWindow.setOutsideTouchable(false);
        //设置背景半透明
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        LinearLayout cancle = contentView.findViewById(R.id.lin_shopcart_cancle);
        LinearLayout delete = contentView.findViewById(R.id.lin_shopcart_delete);
        TextView title = contentView.findViewById(R.id.tx_title);
        TextView cancletext = contentView.findViewById(R.id.tx_cancel);
        TextView deletetext = contentView.findViewById(R.id.tx_determine);
        title.setText("取消订单将无法恢复，请慎重考虑");
        cancletext.setText("我再想想");
        deletetext.setText("取消订单");
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onCancel();
            }
        });

        // The listener receives this activity, the dimmed params and the number 15, and is the
        // object meant to undo the dimming when the popup closes.
        popupWindow.setOnDismissListener(new BaseActivityDismissRouter(this, params, 15));
        //设置好参数之后再show
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_mine_order, null);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

    }

    //弹窗关闭后恢复背景
    public static void restoreWindowFromCancelDialog(MineOrderActivity mineOrderActivity, WindowManager.LayoutParams params) {
        mineOrderActivity.restoreCancelWindow(params);
    }

    /**
     * Sets alpha back to 1.0 on the params taken when the popup opened and writes them to the
     * window, removing the dimming.
     */
    private void restoreCancelWindow(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }


    /**
     * Sends the cancel request for the stored order number. On failure it checks connectivity
     * first, then treats states 10101 and 401 as an expired login and opens the login screen,
     * otherwise it shows the server message.
     */
    private void onCancel() {

        HashMap<String, String> map = new HashMap<>();
        map.put("device_source", "mall");
        map.put("ordersn", ordersn);
        //请求
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.OrderCancel;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<QueryPayBean>() {
            @Override
            public void error(String msg, int state) {
                if (NetStateUtils.getAPNType(MineOrderActivity.this) == 0 || !NetStateUtils.isNetworkConnected(MineOrderActivity.this)) {
                    ToastUtil.show(MineOrderActivity.this, "网络异常，请稍后再试");
                } else {
                    if (state == 10101 ||
                            state == 401) {
                        ToastUtil.show(MineOrderActivity.this, "账号已失效，请重新登录");
                        Intent intent = new Intent(MineOrderActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(MineOrderActivity.this, msg);
                    }
                }
            }

            @Override
            public QueryPayBean convert(JsonElement responseBody) {
                return new Gson().fromJson(responseBody, QueryPayBean.class);
            }

            @Override
            public void onSucess(QueryPayBean queryPayBean) {
                ToastUtil.show(MineOrderActivity.this, "订单已成功取消");

                if (types.equals("whole")) {
                    wholefragment.Updata();
                } else if (types.equals("confirmed")) {
                    confirmedfragment.Updata();
                } else if (types.equals("measure")) {
                    measurefragment.Updata();
                } else if (types.equals("payment")) {
                    paymentfragment.Updata();
                } else if (types.equals("stages")) {
                    stagesFragment.Updata();
                } else if (types.equals("shipped")) {
                    shippedfragment.Updata();
                } else if (types.equals("received")) {
                    receivedFragment.Updata();
                } else if (types.equals("completed")) {
                    completedFragment.Updata();
                } else if (types.equals("cancel")) {
                    cancelledFragment.Updata();
                }
            }
        });
    }

    /**
     * Public entry for paying an order: records the tab key and order number, then asks the server
     * straight away how to pay, with no confirmation popup.
     */
    public void PayOrder(String types, String ordersn) {
        this.types = types;
        this.ordersn = ordersn;
        onPay();
    }

    /**
     * Requests payment data for the stored order number and branches on the returned state string:
     * "1" starts the Alipay SDK, "2" is treated as paid at once with a success toast and a reload
     * of the tab named by types, and any other value shows a failure toast.
     */
    private void onPay() {

        HashMap<String, String> map = new HashMap<>();
        map.put("device_source", "mall");
        map.put("ordersn", ordersn);
        //请求
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.OrderGetPay;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<PayDataBean>() {
            @Override
            public void error(String msg, int state) {
                if (NetStateUtils.getAPNType(MineOrderActivity.this) == 0 || !NetStateUtils.isNetworkConnected(MineOrderActivity.this)) {
                    ToastUtil.show(MineOrderActivity.this, "网络异常，请稍后再试");
                } else {
                    if (state == 10101 ||
                            state == 401) {
                        ToastUtil.show(MineOrderActivity.this, "账号已失效，请重新登录");
                        Intent intent = new Intent(MineOrderActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(MineOrderActivity.this, msg);
                    }
                }
            }

            @Override
            public PayDataBean convert(JsonElement responseBody) {
                return new Gson().fromJson(responseBody, PayDataBean.class);
            }

            @Override
            public void onSucess(PayDataBean payDataBean) {
                // getState is compared with equals directly, so a response without a state field
                // ends in an exception here rather than in the failure branch.
                if (payDataBean.getState().equals("1")) {

                    // payV2 waits until the payment screen returns, so it runs on a separate
                    // thread to keep the main thread free; with the second argument true the SDK
                    // shows its own loading view. The result map is sent back to mHandler under
                    // SDK_PAY_FLAG.
                    final Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(MineOrderActivity.this);
                            Map<String, String> result = alipay.payV2(payDataBean.getData().getData(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                } else if (payDataBean.getState().equals("2")) {

                    ToastUtil.show(MineOrderActivity.this, "支付成功");

                    if (types.equals("whole")) {
                        wholefragment.Updata();
                    } else if (types.equals("confirmed")) {
                        confirmedfragment.Updata();
                    } else if (types.equals("measure")) {
                        measurefragment.Updata();
                    } else if (types.equals("payment")) {
                        paymentfragment.Updata();
                    } else if (types.equals("stages")) {
                        stagesFragment.Updata();
                    } else if (types.equals("shipped")) {
                        shippedfragment.Updata();
                    } else if (types.equals("received")) {
                        receivedFragment.Updata();
                    } else if (types.equals("completed")) {
                        completedFragment.Updata();
                    } else if (types.equals("cancel")) {
                        cancelledFragment.Updata();
                    }

                } else {
                    ToastUtil.show(MineOrderActivity.this, "支付失败");
                }
            }
        });
    }

    public void ReceiptOrder(String types, String ordersn) {
        this.types = types;
        this.ordersn = ordersn;
        onReceiptPupo();
    }

    /**
     * Same popup layout, size and dimming as onCancelPupo, with confirm-receipt texts; its confirm
     * button calls onReceipt for the order stored by ReceiptOrder.
     */
    private void onReceiptPupo() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_shopping_delete, null,
                false);

        DensityUtils du = new DensityUtils();
        int w = du.dip2px(this, 270);
        du = new DensityUtils();
        int h = du.dip2px(this, 140);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                w, h);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        //设置PopupWindow的视图内容
        popupWindow.setContentView(contentView);
        //PopupWindow以外点击无反应
        popupWindow.setOutsideTouchable(false);
        //设置背景半透明
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        LinearLayout cancle = contentView.findViewById(R.id.lin_shopcart_cancle);
        LinearLayout delete = contentView.findViewById(R.id.lin_shopcart_delete);
        TextView title = contentView.findViewById(R.id.tx_title);
        TextView cancletext = contentView.findViewById(R.id.tx_cancel);
        TextView deletetext = contentView.findViewById(R.id.tx_determine);
        title.setText("确认收到货了吗？");
        cancletext.setText("取消");
        deletetext.setText("确认收货");
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onReceipt();
            }
        });

        // Uses a different dismiss listener class from the cancel popup, with the number 17, for
        // undoing this popup's dimming.
        popupWindow.setOnDismissListener(new ObjectDismissRouterThree(this, params, 17));
        //设置好参数之后再show
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_mine_order, null);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

    }

    //弹窗关闭后恢复背景
    public static void restoreWindowFromReceiptDialog(MineOrderActivity mineOrderActivity, WindowManager.LayoutParams params) {
        mineOrderActivity.restoreReceiptWindow(params);
    }

    private void restoreReceiptWindow(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }


    /**
     * Sends the confirm-receipt request with the same parameters and error handling as onCancel.
     * On success it only reloads the tab named by the stored key, with no toast.
     */
    private void onReceipt() {

        HashMap<String, String> map = new HashMap<>();
        map.put("device_source", "mall");
        map.put("ordersn", ordersn);
        //请求
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.OrderReceiving;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<QueryPayBean>() {
            @Override
            public void error(String msg, int state) {
                if (NetStateUtils.getAPNType(MineOrderActivity.this) == 0 || !NetStateUtils.isNetworkConnected(MineOrderActivity.this)) {
                    ToastUtil.show(MineOrderActivity.this, "网络异常，请稍后再试");
                } else {
                    if (state == 10101 ||
                            state == 401) {
                        ToastUtil.show(MineOrderActivity.this, "账号已失效，请重新登录");
                        Intent intent = new Intent(MineOrderActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(MineOrderActivity.this, msg);
                    }
                }
            }

            @Override
            public QueryPayBean convert(JsonElement responseBody) {
                return new Gson().fromJson(responseBody, QueryPayBean.class);
            }

            @Override
            public void onSucess(QueryPayBean queryPayBean) {
                if (types.equals("whole")) {
                    wholefragment.Updata();
                } else if (types.equals("confirmed")) {
                    confirmedfragment.Updata();
                } else if (types.equals("measure")) {
                    measurefragment.Updata();
                } else if (types.equals("payment")) {
                    paymentfragment.Updata();
                } else if (types.equals("stages")) {
                    stagesFragment.Updata();
                } else if (types.equals("shipped")) {
                    shippedfragment.Updata();
                } else if (types.equals("received")) {
                    receivedFragment.Updata();
                } else if (types.equals("completed")) {
                    completedFragment.Updata();
                } else if (types.equals("cancel")) {
                    cancelledFragment.Updata();
                }
            }
        });
    }


    /**
     * Asks the server for the final payment state of the stored order after the SDK reports
     * success. Data 0 shows failure, 1 shows success and reloads the tab named by types, 2 sends
     * the same query again at once, and any other value does nothing. Errors only show the server
     * message, without the connectivity and login checks the other requests make.
     */
    private void onPayQueryPay() {

        HashMap<String, String> map = new HashMap<>();
        map.put("device_source", "mall");
        map.put("ordersn", ordersn);
        //请求
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.OrderQueryPay;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<QueryPayBean>() {
            @Override
            public void error(String msg, int state) {
                ToastUtil.show(MineOrderActivity.this, msg);
            }

            @Override
            public QueryPayBean convert(JsonElement responseBody) {
                return new Gson().fromJson(responseBody, QueryPayBean.class);
            }

            @Override
            public void onSucess(QueryPayBean queryPayBean) {
                // Each result of 2 immediately sends another query, so the loop continues until
                // the server answers 0, 1, another value or an error.
                if (queryPayBean.getData() == 0) {
                    ToastUtil.show(MineOrderActivity.this, "支付失败");
                } else if (queryPayBean.getData() == 1) {
                    ToastUtil.show(MineOrderActivity.this, "支付成功");
                    if (types.equals("whole")) {
                        wholefragment.Updata();
                    } else if (types.equals("confirmed")) {
                        confirmedfragment.Updata();
                    } else if (types.equals("measure")) {
                        measurefragment.Updata();
                    } else if (types.equals("payment")) {
                        paymentfragment.Updata();
                    } else if (types.equals("stages")) {
                        stagesFragment.Updata();
                    } else if (types.equals("shipped")) {
                        shippedfragment.Updata();
                    } else if (types.equals("received")) {
                        receivedFragment.Updata();
                    } else if (types.equals("completed")) {
                        completedFragment.Updata();
                    } else if (types.equals("cancel")) {
                        cancelledFragment.Updata();
                    }
                } else if (queryPayBean.getData() == 2) {
                    //结果未定，重新查询
                    onPayQueryPay();
                }
            }
        });
    }

    /**
     * Looks up one order before after-sale handling and opens one of two screens. The parameter
     * hides the ordersn field, so both intents carry the number passed in, and the stored types
     * and ordersn fields are neither read nor changed here.
     */
    public void CheckOrder(String ordersn) {
        HashMap<String, String> map = new HashMap<>();
        map.put("device_source", "mall");
        map.put("ordersn", ordersn);
        //请求
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.Preview;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<SelectSaleShopBean>() {
            @Override
            public void error(String msg, int state) {
                if (NetStateUtils.getAPNType(MineOrderActivity.this) == 0 || !NetStateUtils.isNetworkConnected(MineOrderActivity.this)) {
                    ToastUtil.show(MineOrderActivity.this, "网络异常，请稍后再试");
                } else {
                    if (state == 10101 ||
                            state == 401) {
                        ToastUtil.show(MineOrderActivity.this, "账号已失效，请重新登录");
                        Intent intent = new Intent(MineOrderActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(MineOrderActivity.this, msg);
                    }
                }
            }

            @Override
            public SelectSaleShopBean convert(JsonElement responseBody) {
                return new Gson().fromJson(responseBody, SelectSaleShopBean.class);
            }

            @Override
            public void onSucess(SelectSaleShopBean selectSaleShopBean) {
                // Order states "4" and "6" go to the refund reason screen with apply_type "1";
                // every other state, and any state string that fails the two equals checks, goes
                // to the after-sale type screen. getOrder_state must not be null here.
                if (selectSaleShopBean.getOrder_state().equals("4") ||
                        selectSaleShopBean.getOrder_state().equals("6")) {
                    Intent intent = new Intent(MineOrderActivity.this, RefundReasonActivity.class);
                    intent.putExtra("ordersn", ordersn);
                    intent.putExtra("apply_type", "1");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MineOrderActivity.this, AfterSaleTypeActivity.class);
                    intent.putExtra("ordersn", ordersn);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Returns the "project_id" extra read in initDatas, so a call before initDatas returns null.
     */
    public String getProjectID() {
        return project_id;
    }
}
