package com.fenlenor.shop.Customized;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.fenlenor.shop.Aftersale.BaseActivityDismissRouter;
import com.fenlenor.shop.Aftersale.ObjectDismissRouterThree;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.CancleResonAdapter;
import com.fenlenor.shop.Mine.Bean.QueryPayBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import helper.RequestFactory;
import json.JsonParser;
import app.net.HttpRequest;
import response.ResponseBody;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Order details screen for a customized order. It hosts the cancel-order popup, the acceptance
 * popup, and the requests behind them. After a cancel or an acceptance succeeds, it resets its
 * state and reloads the details.
 */
public class CustOrderDetailsActivity extends Baseacivity {
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    @BindView(R.id.lin_order_check)
    LinearLayout lin_order_check;
    @BindView(R.id.nest_order_details)
    NestedScrollView nestOrderDetails;
    @BindView(R.id.rela_custorder_bottom)
    RelativeLayout rela_custorder_bottom;

    private ArrayList<String> statelist = new ArrayList<>();
    private ArrayList<Integer> speedNolist = new ArrayList<>();
    private ArrayList<Integer> speedlist = new ArrayList<>();
    private Boolean IStages;
    private Boolean BILLPRICE;
    private CountDownTimer countDownTimer;

    private List<String> resonlist;
    /**
     * Parallel to resonlist: one selection flag per reason, at the same index. It is filled when
     * the cancel popup opens and cleared on every button that closes it.
     */
    private List<Boolean> resonselect;
    private String creason;
    private int checktype;

    private String ordersn;

    private List<String> state;
    @SuppressLint("HandlerLeak")
    private Handler mHandler;

    /**
     * 恢复窗口背景透明度
     */
    private void restorePopuStageWindow(WindowManager.LayoutParams lp) {
        // Undoes the 0.5 alpha set when a popup opens. Without it, the screen stays dimmed after
        // the popup closes.
        lp.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 取消订单
     */
    private void onCancel() {
        HashMap<String, Object> paramss = new HashMap<>();
        paramss.put("ordersn", ordersn);
        HttpRequest.Builder builder_favorite = RequestFactory.createBuilder(paramss, "cancel_reason", creason);
        builder_favorite.baseUrl = BaseUrl.Base_New_URL;
        builder_favorite.apiUrl = BaseUrl.MineCustOrderCancel;
        // params is assigned the same map again after the factory has built the builder.
        builder_favorite.params = paramss;
        builder_favorite.method = 2;
        builder_favorite.headers = HeaderUtils.getInstance();
        new HttpRequest(builder_favorite).send(new BaseHttpCallBack<QueryPayBean>() {
            @Override
            public void error(String msg, int code) {

                // When there is no connection, the whole detail view is swapped for the no-network
                // layout. The other requests only show a toast.
                if (NetStateUtils.getAPNType(CustOrderDetailsActivity.this) == 0 || !NetStateUtils.isNetworkConnected(CustOrderDetailsActivity.this)) {
                    linNoWork.setVisibility(View.VISIBLE);
                    linNoContent.setVisibility(View.GONE);
                    nestOrderDetails.setVisibility(View.GONE);
                    rela_custorder_bottom.setVisibility(View.GONE);
                    ToastUtil.show(CustOrderDetailsActivity.this, "网络异常，请稍后再试");
                } else {
                    // Codes 10101 and 401 are treated as an expired session and open the login
                    // screen. Any other code shows the server message.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(CustOrderDetailsActivity.this, "账号已失效，请重新登录");
                        Intent in = new Intent(CustOrderDetailsActivity.this, LoginActivity.class);
                        startActivity(in);
                    } else {
                        ToastUtil.show(CustOrderDetailsActivity.this, msg);
                    }
                }
            }

            @Override
            public QueryPayBean convert(ResponseBody value) {
                return (QueryPayBean) JsonParser.parseObject(value, QueryPayBean.class);
            }

            @Override
            public void onSucess(QueryPayBean data) {
                ToastUtil.show(CustOrderDetailsActivity.this, "订单已取消");
                // Drops queued handler messages with what 888888, so they do not run against the
                // state cleared below.
                mHandler.removeMessages(888888);
                // Lists and flags are emptied before onCustOrderDetails reloads the order, so the
                // new data is not added on top of the old.
                statelist.clear();
                speedNolist.clear();
                speedlist.clear();
                state.clear();
                IStages = false;
                BILLPRICE = false;
                // The timer may never have been created, so it is only cancelled when present. It
                // is stopped so it does not keep ticking for the old order state.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                onCustOrderDetails();
            }
        });
    }

    /**
     * 取消订单——弹窗
     */
    private void onCancelPupo() {
        View pview = LayoutInflater.from(this).inflate(R.layout.popu_shopping_cancle, null, false);
        DensityUtils densityUtils = new DensityUtils();
        // The popup height is fixed at 450 dp, converted to pixels for this device.
        int pxh = densityUtils.dip2px(this, 450);
        PopupWindow popupWindow = new PopupWindow(pview, ViewGroup.LayoutParams.MATCH_PARENT, pxh);
        popupWindow.setContentView(pview);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        //是否消失
        popupWindow.setOutsideTouchable(false);
        //背景透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to half opacity while the popup is open. lp is passed to the dismiss
        // listener, and restorePopuStageWindow sets the alpha back to 1.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //关闭
        LinearLayout iconclose = pview.findViewById(R.id.lin_shopping_close);
        ImageView img = pview.findViewById(R.id.ima_shopping_close);
        //取消原因
        RecyclerView recyclerView = pview.findViewById(R.id.recy_cancle_reson);
        //取消订单
        LinearLayout cancle = pview.findViewById(R.id.lin_shopcart_cancle);
        //确认取消
        LinearLayout delete = pview.findViewById(R.id.lin_shopcart_delete);
        //状态
        for (int i = 0; i < resonlist.size(); i++) {
            resonselect.add(false);
        }
        //取消原因
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        CancleResonAdapter adapter = new CancleResonAdapter(CustOrderDetailsActivity.this);
        adapter.updataList(resonlist, resonselect);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CancleResonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Single-choice toggle. Tapping the selected reason deselects it, and tapping
                // another selects it and clears the rest, so at most one flag is ever true.
                for (int i = 0; i < resonselect.size(); i++) {
                    if (i == position) {
                        if (resonselect.get(i)) {
                            resonselect.set(i, false);
                        } else {
                            resonselect.set(i, true);
                        }
                    } else {
                        resonselect.set(i, false);
                    }
                }
                //信息
                creason = resonlist.get(position);
                adapter.updataList(resonlist, resonselect);
            }
        });
        //关闭图标
        iconclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resonselect.clear();
                popupWindow.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resonselect.clear();
                popupWindow.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts selected flags. Because of the toggle above, the count is always 0 or 1.
                int acc = 0;
                for (int i = 0; i < resonselect.size(); i++) {
                    if (resonselect.get(i)) {
                        acc = acc + 1;
                    }
                }
                if (acc == 0) {
                    ToastUtil.show(CustOrderDetailsActivity.this, "请选择取消原因");
                } else {
                    // The popup is dismissed and the flags cleared before the request, so
                    // reopening the popup rebuilds the flags from scratch.
                    popupWindow.dismiss();
                    resonselect.clear();
                    onCancel();
                }
            }
        });
        //pop消失
        popupWindow.setOnDismissListener(new BaseActivityDismissRouter(CustOrderDetailsActivity.this, lp, 5));
        //在activity的根布局显示
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_custbuyorder_details, null);//获取根布局
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    //取消订单原因
    private void onCancelReasonList() {
        HttpRequest.Builder builder_favorite = new HttpRequest.Builder();
        builder_favorite.baseUrl = BaseUrl.Base_New_URL;
        builder_favorite.apiUrl = BaseUrl.CancelCustReasonList;
        builder_favorite.method = 2;
        builder_favorite.headers = HeaderUtils.getInstance();
        new HttpRequest(builder_favorite).send(new BaseHttpCallBack<List<String>>() {
            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(CustOrderDetailsActivity.this) == 0 || !NetStateUtils.isNetworkConnected(CustOrderDetailsActivity.this)) {
                    ToastUtil.show(CustOrderDetailsActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(CustOrderDetailsActivity.this, "账号已失效，请重新登录");
                        Intent in = new Intent(CustOrderDetailsActivity.this, LoginActivity.class);
                        startActivity(in);
                    } else {
                        ToastUtil.show(CustOrderDetailsActivity.this, msg);
                    }
                }
            }

            @Override
            public List<String> convert(ResponseBody value) {
                return JsonParser.parseList(value, String.class);
            }

            @Override
            public void onSucess(List<String> data) {
                // Appends without clearing first, so a second call would duplicate every reason in
                // the popup.
                resonlist.addAll(data);
            }
        });
    }


    //确定收货
    private void onCheck() {
        HashMap<String, Object> paramss = new HashMap<>();
        paramss.put("ordersn", ordersn);
        // checktype 1 sends "满意". Any other value sends "有待提高", which in practice is 2.
        if (checktype == 1) {
            paramss.put("feedback", "满意");
        } else {
            paramss.put("feedback", "有待提高");
        }

        HttpRequest.Builder builder_favorite = new HttpRequest.Builder();
        builder_favorite.baseUrl = BaseUrl.Base_New_URL;
        builder_favorite.apiUrl = BaseUrl.Acceptance;
        builder_favorite.params = paramss;
        builder_favorite.method = 2;
        builder_favorite.headers = HeaderUtils.getInstance();
        new HttpRequest(builder_favorite).send(new BaseHttpCallBack<QueryPayBean>() {
            @Override
            public void error(String msg, int code) {

                if (NetStateUtils.getAPNType(CustOrderDetailsActivity.this) == 0 || !NetStateUtils.isNetworkConnected(CustOrderDetailsActivity.this)) {
                    ToastUtil.show(CustOrderDetailsActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(CustOrderDetailsActivity.this, "账号已失效，请重新登录");
                        Intent in = new Intent(CustOrderDetailsActivity.this, LoginActivity.class);
                        startActivity(in);
                    } else {
                        ToastUtil.show(CustOrderDetailsActivity.this, msg);
                    }
                }
            }

            @Override
            public QueryPayBean convert(ResponseBody value) {
                return (QueryPayBean) JsonParser.parseObject(value, QueryPayBean.class);
            }

            @Override
            public void onSucess(QueryPayBean data) {
                ToastUtil.show(CustOrderDetailsActivity.this, "订单已确认验收");
                // Acceptance and the bottom bar are hidden right away, before the reload fills in
                // the new state.
                lin_order_check.setVisibility(View.GONE);
                rela_custorder_bottom.setVisibility(View.GONE);
                statelist.clear();
                speedNolist.clear();
                speedlist.clear();
                state.clear();
                IStages = false;
                BILLPRICE = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                onCustOrderDetails();
            }
        });
    }


    /**
     * 确定收货——弹窗
     */
    private void onCheckPupo(String goodimg, String goodname) {
        View pview = LayoutInflater.from(this).inflate(R.layout.popu_shopping_check, null, false);
        DensityUtils densityUtils = new DensityUtils();
        // The acceptance popup height is fixed at 420 dp, converted to pixels for this device.
        int pxh = densityUtils.dip2px(this, 420);
        PopupWindow popupWindow = new PopupWindow(pview, ViewGroup.LayoutParams.MATCH_PARENT, pxh);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(pview);
        //是否消失
        popupWindow.setOutsideTouchable(false);
        //背景透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //关闭
        LinearLayout iconclose = pview.findViewById(R.id.lin_check_close);
        ImageView img = pview.findViewById(R.id.ima_check_close);
        //商品图片
        ImageView goodsimage = pview.findViewById(R.id.ima_shopping);
        //商品名称
        TextView goodsname = pview.findViewById(R.id.tx_shopping_name);
        //配送时间
        LinearLayout check_typeone = pview.findViewById(R.id.lin_check_typeone);
        LinearLayout check_typetwo = pview.findViewById(R.id.lin_check_typetwo);
        ImageView ima_check_typeone = pview.findViewById(R.id.ima_check_typeone);
        ImageView ima_check_typetwo = pview.findViewById(R.id.ima_check_typetwo);
        //取消
        LinearLayout cancle = pview.findViewById(R.id.lin_check_install);
        //确认验收
        LinearLayout lin_check = pview.findViewById(R.id.lin_check);

        goodsname.setText(goodname);
        // The image path from the order is appended to BaseUrl.PictureURL to form the full URL.
        Glide.with(CustOrderDetailsActivity.this)
                .load(BaseUrl.PictureURL + goodimg)
                .into(goodsimage);

        // Reset on every open, so an earlier choice does not carry over. 0 means nothing chosen, 1
        // satisfied, 2 needs improvement.
        checktype = 0;

        //关闭图标
        iconclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //满意
        check_typeone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only switches when the other option or nothing is chosen. Tapping the current
                // choice again does not deselect it, unlike the cancel reasons.
                if (checktype == 2 || checktype == 0) {
                    checktype = 1;
                    ima_check_typeone.setBackgroundResource(R.mipmap.check_accpt);
                    ima_check_typetwo.setBackgroundResource(R.mipmap.check_defult);
                }
            }
        });
        //不满意
        check_typetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checktype == 1 || checktype == 0) {
                    checktype = 2;
                    ima_check_typeone.setBackgroundResource(R.mipmap.check_defult);
                    ima_check_typetwo.setBackgroundResource(R.mipmap.check_refuse);
                }
            }
        });
        //取消
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //确认验收
        lin_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acceptance is blocked until an option is picked, so onCheck only ever runs with
                // checktype 1 or 2.
                if (checktype == 0) {
                    ToastUtil.show(CustOrderDetailsActivity.this, "请选择配送时间及安装沟通是否满意");
                } else {
                    popupWindow.dismiss();
                    onCheck();
                }
            }
        });
        //pop消失
        popupWindow.setOnDismissListener(new ObjectDismissRouterThree(CustOrderDetailsActivity.this, lp, 5));
        //在activity的根布局显示
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_custbuyorder_details, null);//获取根布局
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }


}
