/*
 * Runs the merchant screen for editing a customized order's item rows and final price, in a
 * portrait list and a landscape fill-in table that share the same row data. processLogic sets up
 * four list adapters, loads the order detail into normallist and installs the click listeners.
 * Rows added on this screen go into addllist, and the recalculations sum quantity × unit price
 * over both lists into total_amount. Entering landscape copies both lists into snapshot lists, and
 * issave decides whether returning to portrait keeps the landscape edits or restores the snapshot.
 * Submitting merges both lists and posts them as a quotation (state "1") or as an addition with a
 * remark, and a successful response finishes with RESULT_OK. Each popup dims the window to alpha
 * 0.5 and hands the same layout params to its dismiss listener.
 */
package com.fenlenor.shop.Business;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;


import com.fenlenor.shop.Aftersale.BaseDismissRouter;
import com.fenlenor.shop.Aftersale.ObjectDismissRouterOne;
import com.fenlenor.shop.Aftersale.ObjectDismissRouterThree;
import com.fenlenor.shop.Aftersale.ObjectDismissRouterTwo;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.DismissDispatcher;
import com.fenlenor.shop.Business.Adapter.AdditionalAdapter;
import com.fenlenor.shop.Business.Adapter.HorAdditionalAdapter;
import com.fenlenor.shop.Business.Adapter.HorCustAddendumAdapter;
import com.fenlenor.shop.Business.Adapter.MoreAdditionalAdapter;
import com.fenlenor.shop.Business.Bean.NormalBean;
import com.fenlenor.shop.Customized.Bean.CustOrderDetailBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.DigitEditText;
import com.fenlenor.shop.Utils.DoubleUtil;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

/**
 * 商务确认清单
 */
public class AdditionalActivity extends Baseacivity {
/**竖屏模式*/
    private RelativeLayout rela_vertical;
    private RelativeLayout rela_additional_back;
    private LinearLayout lin_landscape;//点此横屏填写
    private TextView tx_additional_title;//修改商品清单
    private TextView tx_buy_code;//订单编号
    private LinearLayout lin_buy_copy;//复制
    private TextView tx_order_all;//货品详单
    private LinearLayout lin_additional_all;//展开全部
    private TextView tx_send_all;//展开全部
    private ImageView ima_send_all;//向上向下的箭头
    private RecyclerView recy_additional;//购买清单
    private LinearLayout lin_add_additional;
    private RecyclerView recy_add_additional;//追加购车清单
    private TextView tx_modify_buyprice;//修改商品总价
    private TextView tx_modify_buyyh;//优惠
    private DigitEditText edi_change_price;//输入框  //改价格
    private LinearLayout lin_change_prices;
    private LinearLayout lin_add_order;//添加清单
    private LinearLayout lin_additional_next;//提交修改
    private AdditionalAdapter additionalAdapter;//清单适配器
    private MoreAdditionalAdapter moreAdditionalAdapter;//增项适配器
    /**
     * Purchase rows parsed from the order's inventory "normal" array; each index lines up with
     * explandlist, and the load and delete paths add or remove in both lists together so they stay
     * parallel.
     */
    private List<NormalBean> normallist=new ArrayList<>();//清单内容
    /**
     * Rows appended on this screen, from the portrait popup or the landscape blank row; each gets
     * id "0" and is_addendum "1", and both add buttons refuse new rows once the size reaches 20.
     */
    private List<NormalBean> addllist=new ArrayList<>();//增项内容
    private String sku_name;//订单名称
    private ClipboardManager clipboardManager;//复制
    private String ordersn;//订单编号
    /**
     * Goods total as a string; it starts as the server value and is replaced by the formatted sum
     * of quantity × unit price when rows are added, requantified or removed from addllist, and it
     * is the upper bound for the edited price.
     */
    private String total_amount;//商品总金额
    /**
     * Amount already paid; the addition branch of the submit button requires the edited price to
     * be at least this value.
     */
    private String payment_amount;//实付金额
    /**
     * Next workflow code from the order detail; both confirmation popups build their text from it,
     * with "8" and "11" getting the final-step wording.
     */
    private String next_workflow;//下一个流转状态
    /**
     * 0 while the toggle reads "expand all" and 1 while it reads "collapse all"; the delete and
     * expand callbacks resync it from the expand flags.
     */
    private int pand_all=0;//是否全部展开
    /**
     * One flag per normallist row telling the portrait adapter whether that row is shown expanded.
     */
    private List<Boolean> explandlist=new ArrayList<>();//是否展开
    /**
     * One flag per addllist row; onAddOrder appends to it together with addllist, the landscape
     * add button does not, and the portrait branch with issave 1 rebuilds it to match the row
     * count.
     */
    private List<Boolean> explandaddlist=new ArrayList<>();//是否展开
    /**
     * Holds only the submit confirmation popups from onAdditionPupo and onNextpupo so their
     * listeners can dismiss them; every other popup is a local variable.
     */
    private PopupWindow popupWindow;//提交修改的弹框
    /**
     * Item count shown in the header text: the server array length at load, later recomputed from
     * the list sizes.
     */
    private int normal_number;//订单清单的条目数
    /**
     * Remark typed in the addition popup, read by onAddition when it builds the request.
     */
    private String inventory_remark;//加项备注
    /**
     * Intent extra choosing the flow: "1" is the item-list quotation path and any other value the
     * addition path; it also picks the titles and the success toast.
     */
    private String state;//判断是从哪个页面过来的 1是清单页面过来的，其他是增项页面
     /**横屏模式*/
    private RelativeLayout rela_horizontal;
    private RecyclerView recy_horizontal_additional;//横屏下购买清单
    private RecyclerView recy_horizontal_add_additional;//加项的购买清单
    private RelativeLayout rela_horizontal_additional_back;
    private LinearLayout lin_horizontal_add_additional;//横屏下增项的布局
    private LinearLayout lin_horizontal_add_order;//添加订单
    private LinearLayout lin_horizontal_additional_next;
    private TextView tx_horizontal;
    private HorAdditionalAdapter horAdditionalAdapter;
    private HorCustAddendumAdapter horCustAddendumAdapter;
    /**
     * Snapshot of normallist taken on entering landscape, copied back when portrait returns with
     * issave 0, and emptied on every portrait change.
     */
    private List<NormalBean> normalsavelist=new ArrayList<>();//横屏下保存的购买清单
    /**
     * Snapshot of addllist, filled only when addllist has rows on entering landscape.
     */
    private List<NormalBean> addsavelist=new ArrayList<>();//横屏下保存的加项清单
    /**
     * Set to 1 by the "fill in landscape" button so repeated taps do nothing; the landscape back
     * and save buttons reset it to 0.
     */
    private int landscape=0;//是否横屏填写 0否
    /**
     * Read by the portrait branch of onConfigurationChanged: 0 restores the snapshots and discards
     * landscape edits, 1 keeps the edited lists and recomputes the totals.
     */
    private int issave=0;//标记 是否横横屏下点了保存。因为点了保存后横竖屏判断数据又要重新整理。0 是自己旋转的   1 是点了保存自己旋转的
    /**
     * The layout holds both the portrait and landscape containers; visibility toggles choose which
     * one shows.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_additional;
    }

    /**
     * Binds the views of both containers and reads ordersn and state from the launching intent.
     */
    @Override
    public void initDatas() {
        /* 竖屏 */
        rela_vertical=findViewById(R.id.rela_vertical);
        rela_additional_back=findViewById(R.id.rela_additional_back);//返回
        lin_landscape=findViewById(R.id.lin_landscape);//横屏填写
        tx_additional_title=findViewById(R.id.tx_additional_title);//标题
        tx_buy_code=findViewById(R.id.tx_buy_code);//订单编号
        lin_buy_copy=findViewById(R.id.lin_buy_copy);//复制订单
        tx_order_all=findViewById(R.id.tx_order_all);//货品详单
        lin_additional_all=findViewById(R.id.lin_additional_all);//展开全部
        tx_send_all=findViewById(R.id.tx_send_all);//查看全部
        ima_send_all=findViewById(R.id.ima_send_all);//收起向上的箭头
        recy_additional=findViewById(R.id.recy_additional);//清单的adapter
        lin_add_additional=findViewById(R.id.lin_add_additional);//追加购车清单里面的标题
        recy_add_additional=findViewById(R.id.recy_add_additional);//增项的adapter
        tx_modify_buyprice=findViewById(R.id.tx_modify_buyprice);//商品总价
        tx_modify_buyyh=findViewById(R.id.tx_modify_buyyh);//优惠金额
        edi_change_price=findViewById(R.id.edi_change_price);//订单需要改成的金额
        lin_change_prices=findViewById(R.id.lin_change_prices);//改价
        lin_add_order=findViewById(R.id.lin_add_order);//添加清单
        lin_additional_next=findViewById(R.id.lin_additional_next);//提交下一步
        /* 横屏 */
        rela_horizontal=findViewById(R.id.rela_horizontal);//横屏的布局
        rela_horizontal_additional_back=findViewById(R.id.rela_horizontal_additional_back);//返回
        lin_horizontal_add_order=findViewById(R.id.lin_horizontal_add_order);//添加订单
        lin_horizontal_additional_next=findViewById(R.id.lin_horizontal_additional_next);//提交下一步
        recy_horizontal_additional=findViewById(R.id.recy_horizontal_additional);//横屏的adapter
        lin_horizontal_add_additional=findViewById(R.id.lin_horizontal_add_additional);//增项标题
        recy_horizontal_add_additional=findViewById(R.id.recy_horizontal_add_additional);//横屏的增项adapter
        tx_horizontal=findViewById(R.id.tx_horizontal);//标题
        /*获取赋值*/
        Intent intent=getIntent();
        ordersn=intent.getStringExtra("ordersn");
        state=intent.getStringExtra("state");
        // "1" gives the item-list titles; any other value gives the addition titles in both
        // orientations.
        if(state.equals("1")){
            tx_additional_title.setText("修改商品清单");
            tx_horizontal.setText("填写订制清单");
        }else {
            tx_additional_title.setText("修改增项");
            tx_horizontal.setText("修改增项");
        }

    }

    /**
     * Sets up the four list adapters with no data, then requests the order detail and attaches the
     * listeners; the detail arrives asynchronously, so the lists stay empty until onSucess fills
     * them.
     */
    @Override
    public void processLogic() {
        clipboardManager=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        /**竖屏的布局*/
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recy_additional.setLayoutManager(manager);
        recy_additional.setNestedScrollingEnabled(false);  //解决滑动不流畅
        recy_additional.setHasFixedSize(true); //解决滑动不流畅
        additionalAdapter=new AdditionalAdapter(this);
        // The adapters start with null data and receive real lists only through later updataList
        // calls.
        additionalAdapter.updataList(null,null);
        recy_additional.setAdapter(additionalAdapter);
        LinearLayoutManager manager_add=new LinearLayoutManager(this);
        recy_add_additional.setLayoutManager(manager_add);
        recy_add_additional.setNestedScrollingEnabled(false);  //解决滑动不流畅
        recy_add_additional.setHasFixedSize(true); //解决滑动不流畅
        moreAdditionalAdapter=new MoreAdditionalAdapter(this);
        moreAdditionalAdapter.updataList(null,null);
        recy_add_additional.setAdapter(moreAdditionalAdapter);
        /*横屏布局*/
        LinearLayoutManager manager_hor=new LinearLayoutManager(this);
        recy_horizontal_additional.setLayoutManager(manager_hor);
        recy_horizontal_additional.setHasFixedSize(true); //解决滑动不流畅
        recy_horizontal_additional.setNestedScrollingEnabled(false);  //解决滑动不流畅
        horAdditionalAdapter=new HorAdditionalAdapter(this);
        horAdditionalAdapter.updataList(null);
        recy_horizontal_additional.setAdapter(horAdditionalAdapter);
        LinearLayoutManager manager_hor_add=new LinearLayoutManager(this);
        recy_horizontal_add_additional.setLayoutManager(manager_hor_add);
        recy_horizontal_add_additional.setHasFixedSize(true); //解决滑动不流畅
        recy_horizontal_add_additional.setNestedScrollingEnabled(false);  //解决滑动不流畅
        horCustAddendumAdapter=new HorCustAddendumAdapter(this);
        horCustAddendumAdapter.updataList(null,null);
        recy_horizontal_add_additional.setAdapter(horCustAddendumAdapter);
        onOrderDetails();//清单信息
        onClick();

    }
    //清单
    private void onOrderDetails(){
        // Posts the order number to the customized-order detail endpoint; onSucess fills
        // normallist, explandlist and the price fields, and error shows a toast.
        HashMap<String, Object> businessMap=new HashMap<String, Object>();
        businessMap.put("ordersn", ordersn); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_detail;
        builder.params = businessMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<CustOrderDetailBean>() {
            @Override
            public void error(String message, int status) {
                // Connectivity is checked first, so an offline device gets the network message
                // whatever the status; 10101 or 401 then opens LoginActivity, and any other
                // failure shows the server message.
                if(NetStateUtils.getAPNType(AdditionalActivity.this)==0 || !NetStateUtils.isNetworkConnected(AdditionalActivity.this)){
                    ToastUtil.show(AdditionalActivity.this,"网络异常，请稍后再试");
                    return;
                }
                if (status==10101 || status==401){
                    ToastUtil.show(AdditionalActivity.this,"账号已失效，请重新登录");
                    Intent intent = new Intent(AdditionalActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtil.show(AdditionalActivity.this,message);
                }
            }
            @Override
            public CustOrderDetailBean convert(JsonElement body) {
                //json转对象
                return new Gson().fromJson(body, CustOrderDetailBean.class);
            }

            @Override
            public void onSucess(CustOrderDetailBean data) {
                // The portrait container is shown as soon as the response arrives, whatever the
                // current orientation.
                rela_vertical.setVisibility(View.VISIBLE);
                rela_horizontal.setVisibility(View.GONE);
                next_workflow=data.getNext_workflow();//下一个流程
                JSONArray normal=null;
                try {
                    // The inventory is re-parsed from its string form with org.json; any failure
                    // here, including a missing "normal" key, leaves normal null and is treated as
                    // an empty list.
                    JSONObject inventory_obj=new JSONObject(data.getInventory().toString());
                    normal=inventory_obj.getJSONArray("normal");//获取购买清单
                }catch (Exception e){
                    //解析不到时按没有清单处理
                }
                if(normal!=null){
                    // The count is the array length, taken before any row is parsed.
                    normal_number=normal.length();//订单清单长度
                    for (int i=0;i<normal.length();i++){
                        try {
                            // Each field is read with getString, so a row missing name, params,
                            // unit, unit_price, quantities or is_addendum is dropped by the outer
                            // catch and the loop moves on.
                            JSONObject normal_oj=new JSONObject(normal.get(i).toString());
                            NormalBean bean=new NormalBean();
                            bean.setName(normal_oj.getString("name"));
                            bean.setParams(normal_oj.getString("params"));
                            bean.setUnit(normal_oj.getString("unit"));
                            bean.setUnit_price(normal_oj.getString("unit_price"));
                            bean.setQuantities(normal_oj.getString("quantities"));
                            bean.setIs_addendum(normal_oj.getString("is_addendum"));
                            // id is optional: a row without it gets "0", the same id given to rows
                            // added on this screen.
                            try {
                                //有id时取id，没有id时置为0
                                bean.setId(normal_oj.getString("id"));
                            }catch (JSONException e){
                                bean.setId("0");
                            }
                            // The bean and its collapsed flag are added together so both lists
                            // keep the same indexes.
                            normallist.add(bean);
                            explandlist.add(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    normal_number=0;
                }
                total_amount=data.getTotal_amount();//付款总金额
                payment_amount=data.getPayment_amount();//实付金额
                sku_name=data.getSku_name();//订单名称
                // The header is the sku name plus the count; for example, 3 rows give "…货品详单（3条）".
                tx_order_all.setText(data.getSku_name()+"- 货品详单（"+normal_number+"条）");
                tx_modify_buyprice.setText("¥"+data.getTotal_amount());
                // A discount that parses to exactly 0 is shown as-is with no minus sign; any other
                // value gets a "-" prefix.
                if(Double.parseDouble(data.getTotal_discount_amount())==0){//当优惠金额为0元时不显示负号
                    tx_modify_buyyh.setText("¥"+data.getTotal_discount_amount());
                }else{
                    tx_modify_buyyh.setText("-"+"¥"+ data.getTotal_discount_amount());
                }
                // Setting the price fires the TextWatcher, which recomputes the discount text from
                // the total_amount set above; for example, a total of 131 and an actual amount of
                // 120 show "-¥" plus DoubleUtil.keepDecimals(11).
                edi_change_price.setText(data.getTotal_actual_amount());
                tx_buy_code.setText(data.getOrdersn());
                additionalAdapter.updataList(normallist,explandlist);
            }
        });
    }
    /**
     * Installs the listeners for both containers: back, copy, landscape switch, expand-all, price
     * edit, add and submit in portrait, and back, add row and save in landscape.
     */
    private void onClick(){
        /*竖屏部分*/
        //返回
        rela_additional_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                finish();
            }
        });
        //复制订单编号
        lin_buy_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(AdditionalActivity.this,"复制成功");
                ClipData myClip;
                // Copies the order number taken from the intent, not the one shown from the
                // response; the toast is shown before the clip is set.
                String text = ordersn;
                myClip = ClipData.newPlainText("text", text);
                clipboardManager.setPrimaryClip(myClip);
            }
        });
        //点此横屏填写
        lin_landscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set even when the device is already landscape; in that case no
                // orientation is requested.
                if(landscape==0){
                    landscape=1;
                    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){//跳转横屏
                        //跳转横屏模式
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            }
        });
        //展开全部
        lin_additional_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every flag in both expand lists at once and pushes them to both adapters;
                // for example, 3 purchase rows and 1 added row all become true.
                if(pand_all==0){
                    pand_all=1;
                    tx_send_all.setText("收起全部");
                    ima_send_all.setBackgroundResource(R.mipmap.sale_mxs);
                    for(int i=0;i<explandlist.size();i++){
                        explandlist.set(i,true);
                    }
                    for(int i=0;i<explandaddlist.size();i++){
                        explandaddlist.set(i,true);
                    }
                    additionalAdapter.updataList(normallist,explandlist);
                    moreAdditionalAdapter.updataList(addllist,explandaddlist);
                }else {
                    pand_all=0;
                    tx_send_all.setText("展开全部");
                    ima_send_all.setBackgroundResource(R.mipmap.sale_mxx);
                    for(int i=0;i<explandlist.size();i++){
                        explandlist.set(i,false);
                    }
                    for(int i=0;i<explandaddlist.size();i++){
                        explandaddlist.set(i,false);
                    }
                    additionalAdapter.updataList(normallist,explandlist);
                    moreAdditionalAdapter.updataList(addllist,explandaddlist);
                }
            }
        });
        //监听修改金额是否大于商品总金额（大于则报错并恢复为商品总金额）
        edi_change_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // An empty box shows a zero discount; otherwise the discount is total_amount minus
                // the typed value.
                if(s!=null && !s.toString().equals("")){
                        // Example: a total of 131 and a typed 120 give 11, shown as "-¥" plus
                        // DoubleUtil.keepDecimals(11); a typed 131 gives 0 and "¥0.00".
                        Double yh=Double.parseDouble(total_amount)-Double.parseDouble(s.toString());
                        if(yh>0){
                            tx_modify_buyyh.setText("-"+"¥"+ DoubleUtil.keepDecimals(yh));
                        }else if(yh==0){
                            tx_modify_buyyh.setText("¥"+"0.00");
                        }else {
                            // A typed value above the total, such as 140 against 131, resets the
                            // box to total_amount; that setText fires this watcher again with a
                            // zero difference, and the cursor moves to the end.
                            tx_modify_buyyh.setText("¥"+"0.00");
                            ToastUtil.show(AdditionalActivity.this,"修改金额不能大于商品总金额");
                            edi_change_price.setText(total_amount);
                            edi_change_price.setSelection(total_amount.length());
                        }
                }else {
                    tx_modify_buyyh.setText("¥"+"0.00");
                }
            }
        });
        //输入框改变焦点
        edi_change_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the cursor is hidden and a non-empty value is reformatted with
                // DoubleUtil.keepDecimal, which runs the watcher again.
                if(!hasFocus){
                    edi_change_price.setCursorVisible(false);
                    if(!edi_change_price.getText().toString().equals("")){
                        edi_change_price.setText(DoubleUtil.keepDecimal(edi_change_price.getText().toString()));
                    }
                }else{
                    edi_change_price.setCursorVisible(true);
                }
            }
        });
        //改价提示
        lin_change_prices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the price row focuses the box and opens the keyboard.
                showInputTips(edi_change_price);
            }
        });
        //添加清单
        lin_add_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap counts only added rows; at exactly 20 the popup is not opened.
                if(addllist.size()==20){
                    ToastUtil.show(AdditionalActivity.this,"最多新增20条清单");
                }else {
                    onAddOrder();
                }
            }
        });
        //提交修改
        lin_additional_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty price box blocks both submit paths before the keyboard is hidden.
                String s_edi=edi_change_price.getText().toString();
                if(s_edi.isEmpty()){
                    ToastUtil.show(AdditionalActivity.this,"请填写订单金额");
                    return;
                }
                hideInput();
                // The item-list flow goes straight to the quotation popup with no range check on
                // the price.
                if(state.equals("1")){
                    StatisticsBase.insertData("商家提交报价");
                    onNextpupo();//确认是否提交下一步
                }else {
                    double edi_modify_price=Double.parseDouble(s_edi);
                    double total_amount_ss=Double.parseDouble(total_amount);
                    //实付金额<=金额<=订单商品总金额
                    if(edi_modify_price>=Double.parseDouble(payment_amount) && edi_modify_price<=total_amount_ss){
                        StatisticsBase.insertData("商家提交增减项");
                        onAdditionPupo();//增项提交下一步
                    }else{
                        ToastUtil.show(AdditionalActivity.this,"请输入范围（实付总金额≤金额≤订单商品总金额）");
                    }
                }


            }
        });

        /*横屏部分*/
        //横屏返回
        rela_horizontal_additional_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back in landscape asks for confirmation instead of leaving the activity.
                onBanckPupo();
            }
        });
        //横屏添加订单
        lin_horizontal_add_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 20-row cap as the portrait add button.
                if(addllist.size()==20){
                    ToastUtil.show(AdditionalActivity.this,"最多新增20条清单");
                }else {
                    lin_horizontal_add_additional.setVisibility(View.VISIBLE);
                    // Appends a blank row with quantity "1" for the landscape table; its empty
                    // fields are checked by the landscape save button before rotating back.
                    NormalBean bean=new NormalBean();
                    bean.setName("");
                    bean.setParams("");
                    bean.setUnit("");
                    bean.setUnit_price("");
                    bean.setQuantities("1");
                    bean.setIs_addendum("1");
                    bean.setId("0");
                    addllist.add(bean);
                    // The addendum adapter also receives normallist's size as a string.
                    horCustAddendumAdapter.updataList(addllist,String.valueOf(normallist.size()));
                }
            }
        });
        //提交修改
        lin_horizontal_additional_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows whose id is "0" are validated; the first empty field stops the save
                // with a toast naming it.
                for (int i=0;i<addllist.size();i++){
                    if(addllist.get(i).getId().equals("0")){
                        if(addllist.get(i).getName().equals("")){
                            ToastUtil.show(AdditionalActivity.this,"请输入材料名称");
                            return;
                        }
                        if(addllist.get(i).getParams().equals("")){
                            ToastUtil.show(AdditionalActivity.this,"请输入材料参数");
                            return;
                        }
                        if(addllist.get(i).getUnit().equals("")){
                            ToastUtil.show(AdditionalActivity.this,"请输入单位");
                            return;
                        }
                        if(addllist.get(i).getUnit_price().equals("")){
                            ToastUtil.show(AdditionalActivity.this,"请输入单价");
                            return;
                        }
                        if(addllist.get(i).getQuantities().equals("")){
                            ToastUtil.show(AdditionalActivity.this,"请输入工程量");
                            return;
                        }
                    }
                }
                // Setting issave to 1 before requesting portrait makes the configuration change
                // keep the edited lists instead of restoring the snapshot.
                landscape=0;
                issave=1;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
    }

    /**
     * Swaps the two containers on an orientation change and moves row data between the live lists
     * and the snapshot lists according to issave.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                rela_horizontal.setVisibility(View.GONE);
                rela_vertical.setVisibility(View.VISIBLE);
                // With issave 0 the live lists are replaced by the snapshots and every expand flag
                // is cleared. The snapshots hold the same NormalBean objects, so rows removed in
                // landscape come back and rows appended there are dropped, while values written
                // into shared beans stay.
                if(issave==0){ //手动旋转
                    normallist.clear();
                    normallist.addAll(normalsavelist);//恢复横屏前保存的清单
                    for(int i=0;i<explandlist.size();i++){
                        explandlist.set(i,false);
                    }
                    additionalAdapter.updataList(normallist,explandlist);
                    addllist.clear();
                    addllist.addAll(addsavelist);//恢复横屏前保存的增项
                    for(int i=0;i<explandaddlist.size();i++){
                        explandaddlist.set(i,false);
                    }
                    moreAdditionalAdapter.updataList(addllist,explandaddlist);
                }else if(issave==1){
                    // With issave 1 the expand flags are rebuilt from scratch, one false per row,
                    // so their sizes match lists that changed in landscape.
                    explandlist.clear();//水平页面的数据是不能展开收起的，设置为false，展开的数据就相反的收起
                    for (int i=0;i<normallist.size();i++){
                        explandlist.add(false);
                    }
                    additionalAdapter.updataList(normallist,explandlist);
                    // The added-items header is shown only when addllist has rows.
                    if(addllist.size()>0){
                        lin_add_additional.setVisibility(View.VISIBLE);
                        explandaddlist.clear();
                        for(int i=0;i<addllist.size();i++){
                            explandaddlist.add(false);
                        }
                        moreAdditionalAdapter.updataList(addllist,explandaddlist);
                    }else{
                        lin_add_additional.setVisibility(View.GONE);
                    }
                    // Recomputes the count and total over both lists; for example, rows 2 × 15.5
                    // and 1 × 100 give 131, shown as the goods total and copied into the price box
                    // with a zero discount.
                    normal_number=normallist.size()+addllist.size();//订单清单的条目数
                    double total_ss=0;
                    for (int i=0;i<normallist.size();i++){
                        double unit=Double.parseDouble(normallist.get(i).getUnit_price());
                        total_ss+=Double.parseDouble(normallist.get(i).getQuantities())*unit;
                    }
                    for (int i=0;i<addllist.size();i++){
                        double unit=Double.parseDouble(addllist.get(i).getUnit_price());
                        total_ss+=Double.parseDouble(addllist.get(i).getQuantities())*unit;
                    }
                    tx_order_all.setText(sku_name+"- 货品详单（"+normal_number+"条）");
                    total_amount=String.valueOf(DoubleUtil.keepDecimals(total_ss));
                    tx_modify_buyprice.setText("¥"+total_amount);
                    tx_modify_buyyh.setText("¥"+"0.00");
                    edi_change_price.setText(total_amount);
                }
                // Both portrait branches reset the expand-all toggle and empty the snapshots, so
                // the next landscape entry takes a fresh copy.
                pand_all=0;
                tx_send_all.setText("展开全部");
                ima_send_all.setBackgroundResource(R.mipmap.sale_mxx);
                normalsavelist.clear();
                addsavelist.clear();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                // Shows the table, feeds the live normallist to its adapter and snapshots it; the
                // snapshots are emptied only in the portrait branch, so a second landscape change
                // without a portrait one between appends to the same snapshot.
                rela_horizontal.setVisibility(View.VISIBLE);
                rela_vertical.setVisibility(View.GONE);
                horAdditionalAdapter.updataList(normallist);
                normalsavelist.addAll(normallist);//把已存在的保留下来 ，然后 在进来的时候不 调用clear
                // The addendum section appears only when there are added rows, and only then is
                // addllist snapshotted.
                if(!addllist.isEmpty()){
                    addsavelist.addAll(addllist);
                    lin_horizontal_add_additional.setVisibility(View.VISIBLE);
                    horCustAddendumAdapter.updataList(addllist,String.valueOf(normallist.size()));
                }
                break;
        }
    }
    //修改价格
    private void showInputTips(EditText edi_change_price) {
        // 请求获得焦点
        edi_change_price.setFocusable(true);
        // 请求焦点
        edi_change_price.setFocusableInTouchMode(true);
        // 请求点击状态
        edi_change_price.requestFocus();
        // 获得输入法服务
        InputMethodManager imm = (InputMethodManager) edi_change_price.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first so showSoftInput targets the box; the cursor is then placed
        // after the last character.
        imm.showSoftInput(edi_change_price, 0);
        edi_change_price.setCursorVisible(true);//设置输入框中的光标可见
        edi_change_price.setSelection( edi_change_price.length());//将光标移至文字末尾
    }
    //添加订单
    private void onAddOrder(){
        // Builds a 500dp bottom popup for entering one added row: name, params, unit, unit price
        // and a quantity stepper.
        View view = LayoutInflater.from(AdditionalActivity.this).inflate(R.layout.popu_cust_details, null, false);
        new DensityUtils();
        int height = DensityUtils.dip2px(AdditionalActivity.this, 500);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        // The popup is focusable so its EditTexts can take keyboard input, and touches outside it
        // do not dismiss it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Dims the activity to half opacity while the popup shows; the same params object goes to
        // the dismiss listener below.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //获取控件
        LinearLayout close = view.findViewById(R.id.lin_cust_close);//关闭
        EditText edi_custorder_name = view.findViewById(R.id.edi_custorder_name);//材料名称
        EditText edi_custorder_params = view.findViewById(R.id.edi_custorder_params);//材料参数
        EditText edi_custorder_unit = view.findViewById(R.id.edi_custorder_unit);//单位
        DigitEditText edi_custorder_price = view.findViewById(R.id.edi_custorder_price);//单价
        LinearLayout lin_reduce = view.findViewById(R.id.lin_customizednum_reduce);//减
        TextView tx_customized_reduce = view.findViewById(R.id.tx_customized_reduce);
        DigitEditText edi_customized_num = view.findViewById(R.id.edi_customized_num);//编辑框
        LinearLayout lin_customized_add = view.findViewById(R.id.lin_customized_add);//加
        TextView tx_customized_add = view.findViewById(R.id.tx_customized_add);
        Button but_commit = view.findViewById(R.id.but_cust_commit);//提交
        //减
        lin_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty quantity becomes "0" and the minus label is greyed.
                String num=edi_customized_num.getText().toString();
                if(num.equals("")){
                    edi_customized_num.setText("0");
                    tx_customized_reduce.setTextColor(Color.parseColor("#cccccc"));
                    return;
                }
                // At "0" minus does nothing; otherwise it decrements, so "5" becomes "4" with dark
                // labels and "1" becomes "0" with minus greyed.
                if(num.equals("0")){

                }else {
                    int minnum=Integer.parseInt(num)-1;
                    if(minnum==0){
                        edi_customized_num.setText("0");
                        tx_customized_reduce.setTextColor(Color.parseColor("#cccccc"));
                    }else {
                        edi_customized_num.setText(minnum+"");
                        tx_customized_reduce.setTextColor(Color.parseColor("#444444"));
                        if(minnum<=999999){
                            tx_customized_add.setTextColor(Color.parseColor("#444444"));
                        }
                    }
                }
            }
        });
        //加
        lin_customized_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plus mirrors minus: empty becomes "0" and "999999" is the ceiling, so "7"
                // becomes "8"; the typed text goes through Integer.parseInt.
                String num=edi_customized_num.getText().toString();
                if(num.equals("")){
                    edi_customized_num.setText("0");
                    tx_customized_add.setTextColor(Color.parseColor("#cccccc"));
                    return;
                }
                if(num.equals("999999")){

                }else {
                    int addnum=Integer.parseInt(num)+1;
                    if(addnum>999999){
                        edi_customized_num.setText("999999");
                        tx_customized_add.setTextColor(Color.parseColor("#cccccc"));
                    }else {
                        edi_customized_num.setText(addnum+"");
                        tx_customized_add.setTextColor(Color.parseColor("#444444"));
                    }
                }
            }
        });
        //点击关闭按钮关闭popwindow
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //提交
        but_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in order, and the first empty one stops the commit with its
                // own toast.
                if(edi_custorder_name.getText().toString().equals("")){
                    ToastUtil.show(AdditionalActivity.this,"请输入材料名称");
                    return;
                }
                if(edi_custorder_params.getText().toString().equals("")){
                    ToastUtil.show(AdditionalActivity.this,"请输入材料参数");
                    return;
                }
                if(edi_custorder_unit.getText().toString().equals("")){
                    ToastUtil.show(AdditionalActivity.this,"请输入单位");
                    return;
                }
                if(edi_custorder_price.getText().toString().equals("")){
                    ToastUtil.show(AdditionalActivity.this,"请输入单价");
                    return;
                }
                if(edi_customized_num.getText().toString().equals("")){
                    ToastUtil.show(AdditionalActivity.this,"请输入工程量");
                    return;
                }
                // A committed row shows the added-items header and is appended with id "0" and
                // is_addendum "1", together with a collapsed flag.
                lin_add_additional.setVisibility(View.VISIBLE);
                NormalBean bean=new NormalBean();
                bean.setName(edi_custorder_name.getText().toString());
                bean.setParams(edi_custorder_params.getText().toString());
                bean.setUnit(edi_custorder_unit.getText().toString());
                bean.setUnit_price(edi_custorder_price.getText().toString());
                bean.setQuantities(edi_customized_num.getText().toString());
                bean.setIs_addendum("1");
                bean.setId("0");
                addllist.add(bean);
                explandaddlist.add(false);
                moreAdditionalAdapter.updataList(addllist,explandaddlist);

                // The count and total are recomputed over both lists, which overwrites any
                // hand-edited price and resets the discount to zero; for example, a total of 131
                // plus a new row of 3 × 10 gives 161.
                normal_number=normallist.size()+addllist.size();//订单清单的条目数
                double total_ss=0;
                for (int i=0;i<normallist.size();i++){
                    double unit=Double.parseDouble(normallist.get(i).getUnit_price());
                    total_ss+=Double.parseDouble(normallist.get(i).getQuantities())*unit;
                }
                for (int i=0;i<addllist.size();i++){
                    double unit=Double.parseDouble(addllist.get(i).getUnit_price());
                    total_ss+=Double.parseDouble(addllist.get(i).getQuantities())*unit;
                }
                tx_order_all.setText(sku_name+"- 货品详单（"+normal_number+"条）");
                total_amount=String.valueOf(DoubleUtil.keepDecimals(total_ss));
                tx_modify_buyprice.setText("¥"+total_amount);
                edi_change_price.setText(total_amount);
                tx_modify_buyyh.setText("¥"+"0.00");
                popupWindow.dismiss();
            }
        });
        // The dismiss listener receives this activity, the dimmed params and the value 2.
        popupWindow.setOnDismissListener(new ObjectDismissRouterThree(this, lp, 2));
        View rootview = LayoutInflater.from(AdditionalActivity.this).inflate(R.layout.activity_additional, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }
    //增项添加
    private void onAdditionPupo(){
        // Confirmation popup for the addition flow: it shows the target workflow and requires a
        // remark before calling onAddition.
        View view = LayoutInflater.from(this).inflate(R.layout.popu_business_addition, null, false);
        new DensityUtils();
        int height = DensityUtils.dip2px(baseacivity, 500);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //显示PopupWindow
        View rootview = view;
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        // Touches outside the visible rectangle of the popup view are consumed, so they do
        // nothing.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Rect r = new Rect();
                v.getLocalVisibleRect(r);
                if (!r.contains((int) event.getX(), (int) event.getY())) {
                    return true;
                }
                return false;
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        //获取控件
        LinearLayout iv_close = view.findViewById(R.id.lin_skip_close);//关闭
        TextView tx_title = view.findViewById(R.id.tx_skip_title);//说明
        EditText edi_remark = view.findViewById(R.id.edi_skip_remark);//输入框
        LinearLayout lin_launch_sure = view.findViewById(R.id.lin_launch_sure);//确认
        LinearLayout lin_launch_cancle = view.findViewById(R.id.lin_launch_cancle);//取消
        lin_launch_cancle.setVisibility(View.VISIBLE);
        //点击关闭按钮关闭popwindow
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Workflow "8" or "11" shows the final-step text; other codes map to a stage label, and a
        // code not in the chain gives an empty label.
        if(next_workflow.equals("8") || next_workflow.equals("11")){
            tx_title.setText("提交后测量信息将同步到用户端;\n当前已是最终流程，确认提交？\n\n提交后请尽快联系用户验收，感谢配合。");
        }else {
            // Example: next_workflow "6" with a price of 120 produces a text naming "¥120" and the
            // stage "生产".
            String workflow=next_workflow.equals("1")?"下单":next_workflow.equals("2")?"测量":next_workflow.equals("3")?"报价":next_workflow.equals("4")?"打样":next_workflow.equals("5")?"付款":next_workflow.equals("6")?"生产":next_workflow.equals("7")?"安装":next_workflow.equals("9")?"增项":next_workflow.equals("12")?"发货":"";
            tx_title.setText("确认提交？修改后订单金额为“¥"+edi_change_price.getText().toString()+"”"+" 订单将流转为"+"”"+workflow+"”确认提交？");
        }
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认提交增项
                inventory_remark=edi_remark.getText().toString();
                // An empty remark keeps the popup open and shows a toast.
                if(inventory_remark.isEmpty()){
                    ToastUtil.show(baseacivity,"请填写增减项备注");
                    return;
                }
                popupWindow.dismiss();
                // Purchase rows come first and added rows second, in a new list, so the live lists
                // are not reordered.
                List<NormalBean> newlist=new ArrayList<>();
                newlist.addAll(normallist);
                newlist.addAll(addllist);
                onAddition(newlist);
            }
        });
        popupWindow.setOnDismissListener(new ObjectDismissRouterTwo(this, lp, 2));
    }
    //下一步
    private void onNextpupo(){
        // Confirmation popup for the quotation flow; the cancel button is hidden and the remark
        // label and hint are relabelled for a quotation.
        View view = LayoutInflater.from(baseacivity).inflate(R.layout.popu_business_addition, null, false);
        new DensityUtils();
        int height = DensityUtils.dip2px(baseacivity, 500);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        //设置popupwindow
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //显示PopupWindow
        View rootview = view;
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Rect r = new Rect();
                v.getLocalVisibleRect(r);
                if (!r.contains((int) event.getX(), (int) event.getY())) {
                    return true;
                }
                return false;
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        //获取控件
        LinearLayout iv_close = view.findViewById(R.id.lin_skip_close);//关闭
        TextView tx_title = view.findViewById(R.id.tx_skip_title);//说明
        TextView tx_remark_title = view.findViewById(R.id.tx_skip_title_two);//说明
        EditText edi_remark = view.findViewById(R.id.edi_skip_remark);//输入框
        LinearLayout lin_launch_sure = view.findViewById(R.id.lin_launch_sure);//确认
        LinearLayout lin_launch_cancle = view.findViewById(R.id.lin_launch_cancle);//取消
        lin_launch_cancle.setVisibility(View.GONE);
        tx_remark_title.setText("报价备注：");
        edi_remark.setHint("请仔细填写报价备注");
        //点击关闭按钮关闭popwindow
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Same workflow-to-label chain as onAdditionPupo, with the quotation wording.
        if(next_workflow.equals("8") || next_workflow.equals("11")){
            tx_title.setText("请填写备注后，提交报价\n"+"提交后测量信息将同步到用户端;\n当前已是最终流程，确认提交？\n\n提交后请尽快联系用户验收，0感谢配合。");
        }else {
            String workflow=next_workflow.equals("1")?"下单":next_workflow.equals("2")?"测量":next_workflow.equals("3")?"报价":next_workflow.equals("4")?"打样":next_workflow.equals("5")?"付款":next_workflow.equals("6")?"生产":next_workflow.equals("7")?"安装":next_workflow.equals("9")?"增项":next_workflow.equals("12")?"发货":"";
            tx_title.setText("请填写备注后，提交报价"+"\n"+"提交后测量信息将同步到用户端;\n"+"订制流程将继续流转到"+"“"+workflow+"”确认提交？");
        }
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认提交报价
                popupWindow.dismiss();
                // Confirm dismisses the popup first, then submits both lists with purchase rows
                // first.
                List<NormalBean> newlist=new ArrayList<>();
                newlist.addAll(normallist);
                newlist.addAll(addllist);
                onQuation(newlist);
            }
        });
        popupWindow.setOnDismissListener(new AdditionalDismissListener(this, lp, 1));
    }
    //删除商品清单
    public void Delete(int postion){
        // Asks for confirmation, then removes purchase row postion and its expand flag, resyncs
        // the expand-all toggle and updates the header count.
        View view = LayoutInflater.from(AdditionalActivity.this).inflate(R.layout.popu_shopping_delete, null, false);
        new DensityUtils();
        int width = DensityUtils.dip2px(AdditionalActivity.this, 270);
        new DensityUtils();
        int height = DensityUtils.dip2px(AdditionalActivity.this, 140);
        PopupWindow popupWindow = new PopupWindow(view, width, height);
        //设置popupwindow
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        //获取控件
         LinearLayout lin_shopcart_cancle =view.findViewById(R.id.lin_shopcart_cancle);
        lin_shopcart_cancle.setBackgroundResource(R.drawable.pay_successful_no);
        LinearLayout lin_shopcart_delete = view.findViewById(R.id.lin_shopcart_delete);
        TextView tx_title = view.findViewById(R.id.tx_title);
        TextView tx_cancel= view.findViewById(R.id.tx_cancel);
        TextView tx_determine= view.findViewById(R.id.tx_determine);
        tx_title.setText("是否删除？删除后不可恢复");
        tx_cancel.setText("我再想想");
        tx_cancel.setTextColor(Color.parseColor("#222222"));
        tx_determine.setText("确定删除");
        //点击关闭按钮关闭popwindow
        lin_shopcart_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        lin_shopcart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normallist.remove(postion);
                explandlist.remove(postion);
                additionalAdapter.updataList(normallist,explandlist);
                // Counts expanded rows after removal: none expanded sets "expand all", all
                // expanded sets "collapse all", and a mix leaves the toggle alone. For example, 3
                // rows with 2 expanded lose the collapsed one and leave 2 of 2, giving "collapse
                // all"; an emptied list matches the first case.
                int n=0;
                for(int i=0;i<explandlist.size();i++){
                    if(explandlist.get(i)){
                        n+=1;
                    }
                }
                if(n==0){
                    //展开全部
                    pand_all=0;
                    tx_send_all.setText("展开全部");
                    ima_send_all.setBackgroundResource(R.mipmap.sale_mxx);
                }else if(n==explandlist.size()){
                    pand_all=1;
                    tx_send_all.setText("收起全部");
                    ima_send_all.setBackgroundResource(R.mipmap.sale_mxs);
                }
                // total_amount and the price box are left as they were by this deletion.
                normal_number=normallist.size();//订单清单的条目数
                tx_order_all.setText(sku_name+"- 货品详单（"+normal_number+"条）");

                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new ObjectDismissRouterOne(this, lp, 2));
        View rootview = LayoutInflater.from(AdditionalActivity.this).inflate(R.layout.activity_additional, null);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }
    //删除新增项清单
    public void DeleteMore(int postion){
        // Confirmation popup for removing added row postion; after removal it resyncs the toggle,
        // the count and the total.
        View view = LayoutInflater.from(AdditionalActivity.this).inflate(R.layout.popu_shopping_delete, null, false);
        new DensityUtils();
        int width = DensityUtils.dip2px(AdditionalActivity.this, 270);
        new DensityUtils();
        int height = DensityUtils.dip2px(AdditionalActivity.this, 140);
        PopupWindow popupWindow = new PopupWindow(view, width, height);
        //设置popupwindow
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        //获取控件
        LinearLayout lin_shopcart_cancle =view.findViewById(R.id.lin_shopcart_cancle);
        lin_shopcart_cancle.setBackgroundResource(R.drawable.pay_successful_no);
        LinearLayout lin_shopcart_delete = view.findViewById(R.id.lin_shopcart_delete);
        TextView tx_title = view.findViewById(R.id.tx_title);
        TextView tx_cancel= view.findViewById(R.id.tx_cancel);
        TextView tx_determine= view.findViewById(R.id.tx_determine);
        tx_title.setText("是否删除？删除后不可恢复");
        tx_cancel.setText("我再想想");
        tx_cancel.setTextColor(Color.parseColor("#222222"));
        tx_determine.setText("确定删除");
        //点击关闭按钮关闭popwindow
        lin_shopcart_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        lin_shopcart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addllist.remove(postion);
                explandaddlist.remove(postion);
                moreAdditionalAdapter.updataList(addllist,explandaddlist);
                int an=0;
                // An emptied addllist hides the added-items header.
                if(explandaddlist.size()==0){
                    lin_add_additional.setVisibility(View.GONE);
                }else {
                    for(int i=0;i<explandaddlist.size();i++){
                        if(explandaddlist.get(i)){
                            an+=1;
                        }
                    }
                }
                int n=0;
                for(int i=0;i<explandlist.size();i++){
                    if(explandlist.get(i)){
                        n+=1;
                    }
                }
                // The toggle changes only when both lists agree: nothing expanded anywhere, or
                // everything expanded in both.
                if(an==0 && n==0){
                    //展开全部
                    pand_all=0;
                    tx_send_all.setText("展开全部");
                    ima_send_all.setBackgroundResource(R.mipmap.sale_mxx);
                }else if(an==explandaddlist.size() && n==explandlist.size()){
                    pand_all=1;
                    tx_send_all.setText("收起全部");
                    ima_send_all.setBackgroundResource(R.mipmap.sale_mxs);
                }
                normal_number=normallist.size()+addllist.size();//订单清单的条目数
                tx_order_all.setText(sku_name+"- 货品详单（"+normal_number+"条）");
                // Total recomputed; for example, purchase 2 × 15.5 with added rows 1 × 100 and 3 ×
                // 10 drops from 161 to 131 when the 3 × 10 row is deleted, copied to the price box
                // with a zero discount.
                double total_ss=0;
                for (int i=0;i<normallist.size();i++){
                    double unit=Double.parseDouble(normallist.get(i).getUnit_price());
                    total_ss+=Double.parseDouble(normallist.get(i).getQuantities())*unit;
                }
                if(addllist.size()>0){
                    for (int i=0;i<addllist.size();i++){
                        double unit=Double.parseDouble(addllist.get(i).getUnit_price());
                        total_ss+=Double.parseDouble(addllist.get(i).getQuantities())*unit;
                    }
                }
                total_amount=String.valueOf(DoubleUtil.keepDecimals(total_ss));
                tx_modify_buyprice.setText("¥"+total_amount);
                edi_change_price.setText(total_amount);
                tx_modify_buyyh.setText("¥"+"0.00");

                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new BaseDismissRouter(this, lp, 2));
        View rootview = LayoutInflater.from(AdditionalActivity.this).inflate(R.layout.activity_additional, null);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }
    //点是否展开
    public void ISExpand(int position,boolean ISList){
        // Stores the row's new state and resyncs the toggle the same way Delete does, from
        // purchase rows only.
        explandlist.set(position,ISList);
        additionalAdapter.updataList(normallist,explandlist);
        int n=0;
        for(int i=0;i<explandlist.size();i++){
            if(explandlist.get(i)){
                n+=1;
            }
        }
        if(n==0){
            //展开全部
            pand_all=0;
            tx_send_all.setText("展开全部");
            ima_send_all.setBackgroundResource(R.mipmap.sale_mxx);
        }else if(n==explandlist.size()){
            pand_all=1;
            tx_send_all.setText("收起全部");
            ima_send_all.setBackgroundResource(R.mipmap.sale_mxs);
        }
    }
    /**
     * Stores an added row's expand state; the toggle reads "collapse all" only when every flag in
     * both lists is true and "expand all" only when none is.
     */
    public void ISExpandMore(int position,boolean ISList){
        explandaddlist.set(position,ISList);
        moreAdditionalAdapter.updataList(addllist,explandaddlist);
        int an=0;
        for(int i=0;i<explandaddlist.size();i++){
            if(explandaddlist.get(i)){
                an+=1;
            }
        }
        int n=0;
        for(int i=0;i<explandlist.size();i++){
            if(explandlist.get(i)){
                n+=1;
            }
        }
        if(an==0 && n==0){
            //展开全部
            pand_all=0;
            tx_send_all.setText("展开全部");
            ima_send_all.setBackgroundResource(R.mipmap.sale_mxx);
        }else if(an==explandaddlist.size() && n==explandlist.size()){
            pand_all=1;
            tx_send_all.setText("收起全部");
            ima_send_all.setBackgroundResource(R.mipmap.sale_mxs);
        }
    }
    //清单的填写
    public void ChangeQUA(int postion,int number,String state){
        // state here is the parameter, which shadows the field: "1" targets normallist and
        // anything else addllist; the int quantity is stored as its decimal string.
        if(state.equals("1")){//购买清单
            normallist.get(postion).setQuantities(number+"");
        }else {//增项
            addllist.get(postion).setQuantities(number+"");
        }
        // Example: rows 2 × 15.5 and 1 × 100; changing the first to 4 gives 162, which replaces
        // total_amount and the price box and resets the discount.
        double total_ss=0;
        for (int i=0;i<normallist.size();i++){
            double unit_price=Double.parseDouble(normallist.get(i).getUnit_price());
            double quan_price=Double.parseDouble(normallist.get(i).getQuantities());
            total_ss+=quan_price*unit_price;
        }
        if(addllist.size()>0){
            for (int i=0;i<addllist.size();i++){
                double unit_price=Double.parseDouble(addllist.get(i).getUnit_price());
                double quan_price=Double.parseDouble(addllist.get(i).getQuantities());
                total_ss+=quan_price*unit_price;
            }
        }
        total_amount=String.valueOf(DoubleUtil.keepDecimals(total_ss));
        tx_modify_buyprice.setText("¥"+total_amount);
        edi_change_price.setText(total_amount);
        tx_modify_buyyh.setText("¥"+"0.00");
    }
    /************************************/
    /*********************横屏填写******************/
    /************************************/
    //横屏 键盘 填写 材料名称
    public void HorChangename(int postion,String number,String state){
        // "qingdan" selects normallist and any other value addllist; no total is recomputed here,
        // and number+"" turns a null into the text "null".
        if(state.equals("qingdan")){//购买清单
            normallist.get(postion).setName(number+"");
        }else{
            addllist.get(postion).setName(number+"");
        }
    }
    //横屏 键盘 填写 材料参数
    public void HorChangeparams(int postion,String number,String state){
        // Same list choice as HorChangename, applied to the params field.
        if(state.equals("qingdan")){//购买清单
            normallist.get(postion).setParams(number+"");
        }else{
            addllist.get(postion).setParams(number+"");
        }
    }
    //横屏 键盘 填写 单位
    public void HorChangeunit(int postion,String  number,String state){
        // Same list choice, applied to the unit field.
        if(state.equals("qingdan")){//购买清单
            normallist.get(postion).setUnit(number+"");
        }else{
            addllist.get(postion).setUnit(number+"");
        }
    }
    //横屏 键盘 填写 单价
    public void HorChangeprice(int postion,String number ,String state){
        // The unit price stays a string; the later total recomputation runs it through
        // Double.parseDouble.
        if(state.equals("qingdan")){//购买清单
            normallist.get(postion).setUnit_price(number+"");
        }else{
            addllist.get(postion).setUnit_price(number+"");
        }
    }
    //横屏 键盘 填写 工程量
    public void HorChangeQUA(int postion,int number,String state){
        // The quantity arrives as an int and is stored as its string.
        if(state.equals("qingdan")){//购买清单
            normallist.get(postion).setQuantities(number+"");
        }else {//增项
            addllist.get(postion).setQuantities(number+"");
        }
    }
    //横屏
    public void HorDelete(int postion,String state){
        // Confirmed deletion in the landscape table: removes from normallist or addllist depending
        // on state and leaves the expand lists as they are, to be realigned by the portrait
        // change.
        View view = LayoutInflater.from(AdditionalActivity.this).inflate(R.layout.popu_shopping_delete, null, false);
        new DensityUtils();
        int width = DensityUtils.dip2px(AdditionalActivity.this, 270);
        new DensityUtils();
        int height = DensityUtils.dip2px(AdditionalActivity.this, 140);
        PopupWindow popupWindow = new PopupWindow(view, width, height);
        //设置popupwindow
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        //获取控件
        LinearLayout lin_shopcart_cancle =view.findViewById(R.id.lin_shopcart_cancle);
        lin_shopcart_cancle.setBackgroundResource(R.drawable.pay_successful_no);
        LinearLayout lin_shopcart_delete = view.findViewById(R.id.lin_shopcart_delete);
        TextView tx_title = view.findViewById(R.id.tx_title);
        TextView tx_cancel= view.findViewById(R.id.tx_cancel);
        TextView tx_determine= view.findViewById(R.id.tx_determine);
        tx_title.setText("是否删除？删除后不可恢复");
        tx_cancel.setText("我再想想");
        tx_cancel.setTextColor(Color.parseColor("#222222"));
        tx_determine.setText("确定删除");
        //点击关闭按钮关闭popwindow
        lin_shopcart_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        lin_shopcart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(state.equals("qingdan")){
                    normallist.remove(postion);
                    horAdditionalAdapter.updataList(normallist);
                }else{
                    addllist.remove(postion);
                    horCustAddendumAdapter.updataList(addllist,String.valueOf(normallist.size()));
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new AdditionalDismissListener(this, lp, 0));
        View rootview = LayoutInflater.from(AdditionalActivity.this).inflate(R.layout.activity_additional, null);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }
    //退出横屏提示
    private void onBanckPupo(){
        // Exit-landscape popup; confirming sets issave 0, so the portrait change discards the
        // landscape edits by restoring the snapshots.
        View view = LayoutInflater.from(baseacivity).inflate(R.layout.popu_send, null, false);
        new DensityUtils();
        int width = DensityUtils.dip2px(baseacivity, 270);
        new DensityUtils();
        int height = DensityUtils.dip2px(baseacivity, 170);
        PopupWindow popupWindow = new PopupWindow(view, width, height);
        //设置popupwindow
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setOutsideTouchable(false);
        // The window is dimmed and the params go to the DismissDispatcher below.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //获取控件
        LinearLayout cancle = view.findViewById(R.id.lin_launch_cancle);
        LinearLayout sure = view.findViewById(R.id.lin_launch_sure);
        TextView title_tv = view.findViewById(R.id.tx_send_title);
        TextView launch_tv = view.findViewById(R.id.tx_lauch);
        TextView determine_tv=view.findViewById(R.id.tx_determine);
        TextView cancle_tv=view.findViewById(R.id.tx_cancel);
        cancle_tv.setText("取消");
        title_tv.setText("温馨提示");
        launch_tv.setText("确认退出横屏？退出后不保存页面数据");
        determine_tv.setText("退出横屏");
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // landscape 0 lets the portrait button request landscape again.
                landscape=0;
                issave=0;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        //添加popupWindow关闭事件
        popupWindow.setOnDismissListener(new DismissDispatcher(this, lp, 1));
        View rootview = LayoutInflater.from(baseacivity).inflate(R.layout.activity_additional, null);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }
    // 弹框关闭后恢复页面亮度
    public static void restoreWindowDelete(AdditionalActivity additionalActivity, WindowManager.LayoutParams param) {
        // Static entry that takes the activity explicitly and forwards to the instance method that
        // undims the window.
        additionalActivity.resetWindowDelete(param);
    }
    /**
     * Sets alpha back to 1.0 on the passed params and applies them to the window, undoing the 0.5
     * set when the popup opened.
     */
    private void resetWindowDelete(WindowManager.LayoutParams param) {
        //  弹框关闭后回调页面不变暗
        param.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(param);
    }
    // 弹框关闭后恢复页面亮度
    public static void restoreWindowDeleteMore(AdditionalActivity additionalActivity, WindowManager.LayoutParams param) {
        // Forwards to the matching instance reset for the given activity.
        additionalActivity.resetWindowDeleteMore(param);
    }
    /**
     * Same undimming as resetWindowDelete: alpha 1.0 applied to the window.
     */
    private void resetWindowDeleteMore(WindowManager.LayoutParams param) {
        //  弹框关闭后回调页面不变暗
        param.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(param);
    }
    // 弹框关闭后恢复页面亮度
    public static void restoreWindowHorDelete(AdditionalActivity additionalActivity, WindowManager.LayoutParams param) {
        // Forwards to the matching instance reset for the given activity.
        additionalActivity.resetWindowHorDelete(param);
    }
    /**
     * Same undimming: alpha 1.0 applied to the window.
     */
    private void resetWindowHorDelete(WindowManager.LayoutParams param) {
        //  弹框关闭后回调页面不变暗
        param.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(param);
    }
    // 弹框关闭后恢复页面亮度
    public static void restoreWindowAddOrder(AdditionalActivity additionalActivity, WindowManager.LayoutParams param) {
        // Forwards to the matching instance reset for the given activity.
        additionalActivity.resetWindowAddOrder(param);
    }
    /**
     * Same undimming: alpha 1.0 applied to the window.
     */
    private void resetWindowAddOrder(WindowManager.LayoutParams param) {
        //  弹框关闭后回调页面不变暗
        param.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(param);
    }
    // 弹框关闭后恢复页面亮度
    public static void restoreWindowAdditionPopup(AdditionalActivity additionalActivity, WindowManager.LayoutParams param) {
        // Forwards to the matching instance reset for the given activity.
        additionalActivity.resetWindowAdditionPopup(param);
    }
    /**
     * Same undimming: alpha 1.0 applied to the window.
     */
    private void resetWindowAdditionPopup(WindowManager.LayoutParams param) {
        //  弹框关闭后回调页面不变暗
        param.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(param);
    }
    // 弹框关闭后恢复页面亮度
    public static void restoreWindowBackPopup(AdditionalActivity additionalActivity, WindowManager.LayoutParams param) {
        // Forwards to the matching instance reset for the given activity.
        additionalActivity.resetWindowBackPopup(param);
    }
    /**
     * Same undimming: alpha 1.0 applied to the window.
     */
    private void resetWindowBackPopup(WindowManager.LayoutParams param) {
        //  弹框关闭后回调页面不变暗
        param.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(param);
    }
    // 弹框关闭后恢复页面亮度
    public static void restoreWindowNextPopup(AdditionalActivity additionalActivity, WindowManager.LayoutParams param) {
        // Forwards to the matching instance reset for the given activity.
        additionalActivity.resetWindowNextPopup(param);
    }
    /**
     * Same undimming: alpha 1.0 applied to the window.
     */
    private void resetWindowNextPopup(WindowManager.LayoutParams param) {
        //  弹框关闭后回调页面不变暗
        param.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(param);
    }


    //增项提交
    private void onAddition(List<NormalBean> data){
        // Posts ordersn, the amount, the merged rows as a Gson JSON string and the remark to the
        // add-on endpoint.
        HashMap<String, Object> businessMap=new HashMap<String, Object>();
        businessMap.put("ordersn",ordersn);
        // An empty price box falls back to total_amount for the amount.
        if(edi_change_price.getText().toString().equals("")){
            businessMap.put("amount",total_amount);
        }else {
            businessMap.put("amount",edi_change_price.getText().toString());
        }
        businessMap.put("inventory",new Gson().toJson(data));
        businessMap.put("inventory_remark", inventory_remark); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_addOn;
        builder.params = businessMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String message, int status) {
                if(NetStateUtils.getAPNType(AdditionalActivity.this)==0 || !NetStateUtils.isNetworkConnected(AdditionalActivity.this)){
                    ToastUtil.show(AdditionalActivity.this,"网络异常，请稍后再试");
                    return;
                }
                if (status==10101 || status==401){
                    ToastUtil.show(AdditionalActivity.this,"账号已失效，请重新登录");
                    Intent intent = new Intent(AdditionalActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtil.show(AdditionalActivity.this,message);
                }
            }
            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void onSucess(String data) {
                // The success toast depends on the state field; the activity then returns
                // RESULT_OK with an empty intent and closes.
                if(state.equals("1")){
                    ToastUtil.show(AdditionalActivity.this,"添加清单成功");
                }else {
                    ToastUtil.show(AdditionalActivity.this,"添加增项成功");
                }
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    //报价
    private void onQuation(List<NormalBean> data){
        // Same request shape as onAddition but without the remark, sent to the quoted endpoint.
        HashMap<String, Object> businessMap=new HashMap<String, Object>();
        businessMap.put("ordersn",ordersn);
        if(edi_change_price.getText().toString().equals("")){
            businessMap.put("amount",total_amount);
        }else {
            businessMap.put("amount",edi_change_price.getText().toString());
        }
        businessMap.put("inventory",new Gson().toJson(data));
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_quoted;
        builder.params = businessMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String message, int status) {
                if(NetStateUtils.getAPNType(AdditionalActivity.this)==0 || !NetStateUtils.isNetworkConnected(AdditionalActivity.this)){
                    ToastUtil.show(AdditionalActivity.this,"网络异常，请稍后再试");
                    return;
                }
                if (status==10101 || status==401){
                    ToastUtil.show(AdditionalActivity.this,"账号已失效，请重新登录");
                    Intent intent = new Intent(AdditionalActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtil.show(AdditionalActivity.this,message);
                }
            }
            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            // On success it finishes with RESULT_OK, just like onAddition.
            @Override
            public void onSucess(String data) {
                if(state.equals("1")){
                    ToastUtil.show(AdditionalActivity.this,"添加清单成功");
                }else {
                    ToastUtil.show(AdditionalActivity.this,"添加增项成功");
                }
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
               finish();
            }
        });
    }
    /**
     * 隐藏虚拟键盘
     */
    public void hideInput() {
        // Hides the keyboard using the decor view's window token; when peekDecorView returns null,
        // nothing happens.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
