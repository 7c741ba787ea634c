package com.fenlenor.shop.Customized;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.fenlenor.shop.Aftersale.AfterSaleDetailsActivity;
import com.fenlenor.shop.Aftersale.AfterSaleTypesActivity;
import com.fenlenor.shop.Aftersale.bean.AfterSaleShopBean;
import com.fenlenor.shop.Aftersale.repair.RequestRepairActivity;
import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Business.AddInstallActivity;
import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Customized.Adapter.CustOrderDetailsAdapter;
import com.fenlenor.shop.Home.Adapter.OrderButtonAdapter;
import com.fenlenor.shop.Home.EvaluatedActivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Mine.Bean.OrderFileBean;
import com.fenlenor.shop.Mine.InvoiceApplyActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.BubblePopupWindow;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:订制单详情
 */
public class CustOrderDetailsActivity extends Baseacivity {

    @BindView(R.id.rela_order_details_back)
    RelativeLayout relaOrderDetailsBack;
    @BindView(R.id.lin_cust_state)
    LinearLayout lin_cust_state;
    @BindView(R.id.ima_cust_state)
    ImageView ima_cust_state;
    @BindView(R.id.tx_cust_state)
    TextView tx_cust_state;
    @BindView(R.id.recy_cust_state)
    RecyclerView recy_cust_state;
    @BindView(R.id.lin_nomal_change)
    LinearLayout lin_nomal_change;
    @BindView(R.id.ima_nomal_change)
    ImageView ima_nomal_change;
    @BindView(R.id.tx_nomal_change)
    TextView tx_nomal_change;
    @BindView(R.id.lin_order_info)
    LinearLayout lin_order_info;
    @BindView(R.id.lin_order_install)
    LinearLayout lin_order_install;
    @BindView(R.id.lin_order_check)//确认验收
    LinearLayout lin_order_check;
    @BindView(R.id.linOrderCancel)//取消
    LinearLayout linOrderCancel;
    @BindView(R.id.linOrderPayment)//支付
    LinearLayout linOrderPayment;
    @BindView(R.id.lin_order_addition)//追图/补充参数
    LinearLayout lin_order_addition;
    @BindView(R.id.tx_order_addition)
    TextView tx_order_addition;
    @BindView(R.id.tx_order_pupo)//更多弹窗
    TextView tx_order_pupo;

    @BindView(R.id.lin_buy_copy)
    LinearLayout lin_buy_copy;
    @BindView(R.id.rela_custshop_service)
    RelativeLayout rela_custshop_service;
    @BindView(R.id.lin_order_maintenance)//申请维修
    LinearLayout lin_order_maintenance;
    @BindView(R.id.lin_order_evaluat)//去评价
    LinearLayout lin_order_evaluat;
    @BindView(R.id.lin_order_cust_invoice)//查看发票
    LinearLayout lin_order_cust_invoice;
    @BindView(R.id.lin_order_cust_again)//再次购买
    LinearLayout lin_order_cust_again;
    @BindView(R.id.lin_order_after)//申请售后
    LinearLayout lin_order_after;
    @BindView(R.id.lin_order_afterdetails)//售后详情
    LinearLayout lin_order_afterdetails;
    @BindView(R.id.lin_custorder_form)//订单表单
    LinearLayout lin_custorder_form;
    @BindView(R.id.rela_custtj_service)
    RelativeLayout rela_custtj_service;
    @BindView(R.id.lin_NoWork)//加载失败
            LinearLayout linNoWork;

    private String ordersn;
    private String sname;
    private String status;
    private String payment_module;
    private String payment_amount;
    private String refund_amount_balance;
    private String buy_num;
    private String sku_attribute;
    private String sku_img;
    private String supply_cycle;
    private String sku_name;
    private String copyordersn;
    private ClipboardManager clipboardManager;
    private CustOrderDetailsAdapter custOrderDetailsAdapter;
    private ArrayList<String> statelist = new ArrayList<>();//订单产品状态
    private ArrayList<Integer> speedNolist = new ArrayList<>();//订单进度
    private ArrayList<Integer> speedlist = new ArrayList<>();//订单进度
    private Boolean IStages;
    private Boolean BILLPRICE;
    private Boolean cust_State_show;//状态列表展开状况
    private int CUST_CHANGE;
    private int normal_change = 0;//常规订制
    private int normal_number;//常规订制订单
    private int isAfter;//售后权限
    private List<String> state;
    private int repair;
    private int refund;
    private int ass_id, complete_ass_id;
    private String scode;
    private CountDownTimer countDownTimer;
    private String total_todo_payment_amount;

    /**
     * Wires every click handler on this screen. custOrderDetailsAdapter must already exist when
     * this runs, because its listeners are registered here.
     */
    private void onClick() {
        relaOrderDetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches finish this screen. Only the isPushActivity case starts
                // MainActivity first, so that the main screen is what remains.
                if (AppManager.getAppManager().isPushActivity()) {
                    Intent i = new Intent(baseacivity, MainActivity.class);
                    startActivity(i);
                    CustOrderDetailsActivity.this.finish();
                } else {
                    CustOrderDetailsActivity.this.finish();
                }
            }
        });//返回键
        lin_cust_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cust_State_show must be set before the first tap, since the Boolean is unboxed
                // here. When expanded, the label reads "收起" with sale_mxs and the list is shown;
                // when collapsed, it reads "展开" with sale_mxx and the list is gone.
                cust_State_show = !cust_State_show;
                if (cust_State_show) {
                    tx_cust_state.setText("收起");
                    ima_cust_state.setBackgroundResource(R.mipmap.sale_mxs);
                    recy_cust_state.setVisibility(View.VISIBLE);
                } else {
                    tx_cust_state.setText("展开");
                    ima_cust_state.setBackgroundResource(R.mipmap.sale_mxx);
                    recy_cust_state.setVisibility(View.GONE);
                }
            }
        });//状态列表
        lin_nomal_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // normal_change is 0 when the form is collapsed and 1 when it is expanded. The
                // collapsed label carries the count, so normal_number 3 gives "货品详单（3条）".
                if (normal_change == 0) {
                    normal_change = 1;
                    lin_custorder_form.setVisibility(View.VISIBLE);
                    ima_nomal_change.setBackgroundResource(R.mipmap.sale_mxs);
                    tx_nomal_change.setText("收起");
                } else {
                    normal_change = 0;
                    lin_custorder_form.setVisibility(View.GONE);
                    tx_nomal_change.setText("货品详单（" + normal_number + "条）");
                    ima_nomal_change.setBackgroundResource(R.mipmap.sale_mxx);
                }
            }
        });//常规订制
        lin_buy_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(CustOrderDetailsActivity.this, "复制成功");
                // The copied text is copyordersn, which is a separate field from ordersn. The
                // toast is shown before the clip is set.
                ClipData clip = ClipData.newPlainText("text", copyordersn);
                clipboardManager.setPrimaryClip(clip);
            }
        });//复制订单号
        linOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsClickUtils.ischeck()) {
                    StatisticsBase.insertData("取消订单");
                    onCancelPupo();
                }
            }
        });//取消订单
        lin_order_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsClickUtils.ischeck()) {
                    StatisticsBase.insertData("确认验收");
                    onCheckPupo(sku_img, sku_name);
                }
            }
        });//确认验收
        linOrderPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsClickUtils.ischeck()) {
                    StatisticsBase.insertData("去付款");
                    // Each check is a substring match on payment_module, so order and separators
                    // do not matter. "zfthelppay" does not contain "zftpay", so the three names
                    // count separately. payment_module must be non-null here.
                    int size = 0;//判断有多少种支付方式
                    if (payment_module.contains("zftpay")) {
                        size++;
                    }
                    if (payment_module.contains("offline")) {
                        size++;
                    }
                    if (payment_module.contains("zfthelppay")) {
                        size++;
                    }
                    // With two or more methods, for example "zftpay,offline", the user picks on
                    // PayCenterActivity, which gets total_todo_payment_amount and state 1.
                    if (size >= 2) {
                        Intent intent = new Intent(baseacivity, PayCenterActivity.class);
                        intent.putExtra("ordersn", ordersn);
                        intent.putExtra("payment_module", payment_module);
                        intent.putExtra("type", "cust");
                        intent.putExtra("from", "orderlist");
                        intent.putExtra("total_price", total_todo_payment_amount);
                        intent.putExtra("state", 1);
                        startActivity(intent);
                    } else if (payment_module.contains("zftpay")) {
                        onPay();
                    } else {
                        // This branch covers a lone "offline" or "zfthelppay", and also a
                        // payment_module holding none of the three. The order number is passed
                        // under the key "batch_code".
                        Intent intent = new Intent(baseacivity, TransferActivity.class);
                        intent.putExtra("batch_code", ordersn);
                        intent.putExtra("type", "cust");
                        intent.putExtra("from", "orderlist");
                        startActivity(intent);
                    }
                }
            }
        });//去付款
        lin_order_addition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustOrderDetailsActivity.this, AdditionalActivity.class);
                intent.putExtra("ordersn", ordersn);
                // The mode comes from the label text currently shown. "填写订制清单" sends state "1" and
                // any other text sends "5", so changing that label text changes the mode.
                if (tx_order_addition.getText().toString().equals("填写订制清单")) {
                    intent.putExtra("state", "1");
                } else {
                    intent.putExtra("state", "5");
                }
                // The addition, install and merchant-order screens all use the same request code
                // CUST_CHANGE, so a result cannot be traced back to one of them by code alone.
                startActivityForResult(intent, CUST_CHANGE);
            }
        });
        lin_order_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustOrderDetailsActivity.this, AddInstallActivity.class);
                intent.putExtra("ordersn", ordersn);
                startActivityForResult(intent, CUST_CHANGE);
            }
        });//运输安装
        lin_order_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustOrderDetailsActivity.this, CustSendShopActivity.class);
                intent.putExtra("ordersn", ordersn);
                startActivityForResult(intent, CUST_CHANGE);
            }
        });//填写/补充商家订单

        // setOnItemClickListener is overloaded by listener type, with one type for each stage:
        // install, mark, measure and produce. All four pass the tapped position and file list to
        // onFileShow.
        custOrderDetailsAdapter.setOnItemClickListener(new CustOrderDetailsAdapter.OnItemInstallClickListener() {
            @Override
            public void onItemClick(int position, List<OrderFileBean> fileList) {
                onFileShow(position, fileList);
            }
        });//运输安装
        custOrderDetailsAdapter.setOnItemClickListener(new CustOrderDetailsAdapter.OnItemMarkClickListener() {
            @Override
            public void onItemClick(int position, List<OrderFileBean> fileList) {
                onFileShow(position, fileList);
            }
        });//打标
        custOrderDetailsAdapter.setOnItemClickListener(new CustOrderDetailsAdapter.OnItemMeasureClickListener() {
            @Override
            public void onItemClick(int position, List<OrderFileBean> fileList) {
                onFileShow(position, fileList);
            }
        });//测量
        custOrderDetailsAdapter.setOnItemClickListener(new CustOrderDetailsAdapter.OnItemProduceClickListener() {
            @Override
            public void onItemClick(int position, List<OrderFileBean> fileList) {
                onFileShow(position, fileList);
            }
        });//生产

        //更多
        tx_order_pupo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local list shadows the field named state. isAfter 1, 2 and 3 give
                // after-sale plus repair, after-sale only, and repair only. Adding 100 to the code
                // puts "查看发票" first in the same pattern, and 104 gives the invoice entry alone.
                // Any other value leaves the list empty.
                ArrayList<String> state = new ArrayList<>();
                if (isAfter == 1) {
                    state.add("售后详情");
                    state.add("申请维修");
                } else if (isAfter == 2) {
                    state.add("售后详情");
                } else if (isAfter == 3) {
                    state.add("申请维修");
                } else if (isAfter == 101) {
                    state.add("查看发票");
                    state.add("售后详情");
                    state.add("申请维修");
                } else if (isAfter == 103) {
                    state.add("查看发票");
                    state.add("申请维修");
                } else if (isAfter == 102) {
                    state.add("查看发票");
                    state.add("售后详情");
                } else if (isAfter == 104) {
                    state.add("查看发票");
                }
                BubblePopupWindow bpWindow = new BubblePopupWindow(baseacivity);
                // 获取布局文件
                View view1 = LayoutInflater.from(baseacivity).inflate(R.layout.popu_evaluat_view, null);
                // 获取组件
                RecyclerView evaluatbackrect = view1.findViewById(R.id.recy_order_button);
                evaluatbackrect.setLayoutManager(new LinearLayoutManager(baseacivity));
                evaluatbackrect.setHasFixedSize(true);
                evaluatbackrect.setNestedScrollingEnabled(false);
                OrderButtonAdapter buttonAdapter = new OrderButtonAdapter(baseacivity);
                buttonAdapter.updataList(state);
                evaluatbackrect.setAdapter(buttonAdapter);
                buttonAdapter.setOnItemClickListener(new OrderButtonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos, String s) {
                        // Entries are matched by their label text, so these strings must stay
                        // identical to the ones added above.
                        if (s.equals("售后详情")) {
                            StatisticsBase.insertData("售后详情");
                            Intent intent = new Intent(baseacivity, AfterSaleDetailsActivity.class);
                            // ass_id is used when it is positive. Otherwise complete_ass_id is
                            // sent, converted to a string.
                            if (ass_id > 0) {
                                intent.putExtra("id", String.valueOf(ass_id));
                            } else {
                                intent.putExtra("id", String.valueOf(complete_ass_id));
                            }
                            startActivity(intent);
                        } else if (s.equals("申请维修")) {
                            // repair == 1 only shows the expired-repair toast. Every other value
                            // opens RequestRepairActivity.
                            if (repair == 1) {
                                ToastUtil.show(baseacivity, "已过维修期限，如有问题请联系客服。");
                            } else {
                                StatisticsBase.insertData("申请维修");
                                Intent intent = new Intent(baseacivity, RequestRepairActivity.class);
                                intent.putExtra("ordersn", ordersn);
                                // order_type "2" is what this screen passes to the repair,
                                // invoice, evaluation and after-sale screens.
                                intent.putExtra("order_type", "2");
                                intent.putExtra("skuName", sku_name);
                                startActivity(intent);
                            }
                        } else if (s.equals("查看发票")) {
                            Intent intent = new Intent(baseacivity, InvoiceApplyActivity.class);
                            intent.putExtra("ordersn", ordersn);
                            intent.putExtra("order_type", "2");
                            startActivity(intent);
                        }
                    }
                });
                // The height grows by 20dp per row: 1 row gives 60dp, 2 give 80dp, 3 give 100dp.
                // An empty list leaves the height unset, while the width is always 110dp.
                if (state.size() == 1) {
                    DensityUtils densityUtils = new DensityUtils();
                    bpWindow.setHeight(densityUtils.dip2px(baseacivity, 60));
                } else if (state.size() == 2) {
                    DensityUtils densityUtils = new DensityUtils();
                    bpWindow.setHeight(densityUtils.dip2px(baseacivity, 80));
                } else if (state.size() == 3) {
                    DensityUtils densityUtils = new DensityUtils();
                    bpWindow.setHeight(densityUtils.dip2px(baseacivity, 100));
                }
                DensityUtils densityUtils = new DensityUtils();
                bpWindow.setWidth(densityUtils.dip2px(baseacivity, 110));
                bpWindow.setBubbleView(view1);
                // The bubble opens above tx_order_pupo, with no offset.
                bpWindow.show(tx_order_pupo, Gravity.TOP, 0);
            }
        });
        //商家客服
        rela_custshop_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("商家客服");
                // The merchant line passes "1" with the shop code scode. The platform line below
                // passes "2" with an empty code.
                onConsult("1", scode);
            }
        });
        //平台客服
        rela_custtj_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBase.insertData("平台客服");
                onConsult("2", "");
            }
        });
        //售后详情
        lin_order_afterdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("售后详情");
                Intent intent = new Intent(baseacivity, AfterSaleDetailsActivity.class);
                // This follows the same rule as the "更多" popup: ass_id when positive, otherwise
                // complete_ass_id.
                if (ass_id > 0) {
                    intent.putExtra("id", String.valueOf(ass_id));
                } else {
                    intent.putExtra("id", String.valueOf(complete_ass_id));
                }
                startActivity(intent);
            }
        });
        //申请维修
        lin_order_maintenance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This follows the same repair gate as the popup entry, so the two paths behave
                // the same way.
                if (repair == 1) {
                    ToastUtil.show(baseacivity, "已过维修期限，如有问题请联系客服。");
                } else {
                    StatisticsBase.insertData("申请维修");
                    Intent intent = new Intent(baseacivity, RequestRepairActivity.class);
                    intent.putExtra("ordersn", ordersn);
                    intent.putExtra("order_type", "2");
                    intent.putExtra("skuName", sku_name);
                    startActivity(intent);
                }
            }
        });

        //申请售后/售后异常
        lin_order_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refund 0 opens the after-sale flow. Codes 1, 2 and 4 show the matching toast,
                // and any other value, such as 3, does nothing on tap.
                if (refund == 0) {
                    StatisticsBase.insertData("申请售后");
                    List<AfterSaleShopBean> afterSaleBeanList = new ArrayList<>();
                    AfterSaleShopBean afterSaleBean = new AfterSaleShopBean();
                    // buy_num must hold a plain integer string. Otherwise parseInt throws
                    // NumberFormatException and the screen is not opened.
                    afterSaleBean.setBuy_num(Integer.parseInt(buy_num));
                    afterSaleBean.setOrdersub_sn(ordersn);
                    afterSaleBean.setSku_attribute(sku_attribute);
                    afterSaleBean.setSku_img(sku_img);
                    afterSaleBean.setSku_name(sku_name);
                    afterSaleBean.setSupply_cycle(supply_cycle);
                    // The list holds this single order line, so payment_amount serves as both the
                    // total and the per-SKU amount.
                    afterSaleBean.setTotal_actual_amount(payment_amount);
                    afterSaleBean.setActual_sku_amount(payment_amount);
                    afterSaleBeanList.add(afterSaleBean);
                    // The one-item list is sent as a JSON string under "skulist" rather than as a
                    // parcel.
                    String listRef = new Gson().toJson(afterSaleBeanList);
                    Intent intent = new Intent(baseacivity, AfterSaleTypesActivity.class);
                    intent.putExtra("ordersn", ordersn);
                    intent.putExtra("sname", sname);
                    intent.putExtra("state", status);
                    // pay_amount and refund_amount_balance travel separately from the SKU JSON.
                    intent.putExtra("pay_amount", payment_amount);//实付金额
                    intent.putExtra("refund_amount_balance", refund_amount_balance);//退款余额
                    intent.putExtra("order_type", "2");
                    // receipt_state is always "2" from this screen.
                    intent.putExtra("receipt_state", "2");
                    intent.putExtra("skulist", listRef);
                    startActivity(intent);
                } else if (refund == 1) {
                    ToastUtil.show(baseacivity, "当前订单已过售后期限，如有疑问请联系客服。");
                } else if (refund == 2) {
                    ToastUtil.show(baseacivity, "当前订单已在售后，如有疑问请联系客服。");
                } else if (refund == 4) {
                    ToastUtil.show(baseacivity, "当前订单已完成退款，如有疑问请联系客服。");
                }
            }
        });

        //去评价
        lin_order_evaluat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("去评价");
                Intent intent = new Intent(baseacivity, EvaluatedActivity.class);
                intent.putExtra("ordersn", ordersn);
                intent.putExtra("order_type", "2");
                intent.putExtra("eva_type", "1");
                startActivity(intent);
            }
        });
        //查看发票
        lin_order_cust_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseacivity, InvoiceApplyActivity.class);
                intent.putExtra("ordersn", ordersn);
                intent.putExtra("order_type", "2");
                startActivity(intent);
            }
        });
        //再次购买
        lin_order_cust_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyAgain();
            }
        });
        //联网失败重连
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lists and flags are reset before reloading, so the reload does not append
                // onto data from the failed attempt. The field named state must be non-null here.
                statelist.clear();
                speedNolist.clear();
                speedlist.clear();
                state.clear();
                IStages = false;
                BILLPRICE = false;
                // An earlier countdown is cancelled so that the reload does not leave it running
                // alongside a new one.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                onCustOrderDetails();
            }
        });
    }

}
