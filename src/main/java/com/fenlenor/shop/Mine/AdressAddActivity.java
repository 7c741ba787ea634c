/*
 * Collects a recipient's name, phone, region and street address and posts it to the address
 * endpoint, either creating a new address or saving an edited one. initDatas reads the launch mode
 * ("type"), "role" and region ids from the intent, pre-fills the fields in edit modes, then
 * fetches the province/city/area tree into adresslist. Tapping the region row opens a bottom popup
 * that walks province, then city, then area, and writes provinceid, cityid, areaid and the region
 * text. The save button validates the fields and calls OnAdressAdd, whose success callback picks a
 * result code and extras from the same type and role. The picker needs adresslist to be loaded
 * first; an empty list shows the no-network layout instead.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.net.HttpRequest;

import com.fenlenor.shop.Aftersale.BaseActivityDismissRouter;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.AdressAreaAdapter;
import com.fenlenor.shop.Mine.Adapter.AdressCityAdapter;
import com.fenlenor.shop.Mine.Adapter.AdressProvinceAdapter;
import com.fenlenor.shop.Mine.Bean.AdressCityBean;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.PhoneClass;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;

/**
 * Supplies the layout, the listener wiring and the data loading to Baseacivity through setLayout,
 * processLogic and initDatas.
 */
public class AdressAddActivity extends Baseacivity {

    @BindView(R.id.rela_adressadd_back)
    RelativeLayout relaAdressaddBack;
    @BindView(R.id.tx_adress_title)
    TextView txAdressTitle;
    @BindView(R.id.rela_adressadd_title)
    RelativeLayout relaAdressaddTitle;
    @BindView(R.id.edi_adress_name)
    EditText ediAdressName;
    @BindView(R.id.edi_adress_phone)
    EditText ediAdressPhone;
    @BindView(R.id.edi_adress_position)
    EditText ediAdressPosition;
    @BindView(R.id.edi_adress_detailed)
    EditText ediAdressDetailed;
    @BindView(R.id.line_adress_preservation)
    LinearLayout linAdressPreservation;
    @BindView(R.id.rela_adress_position)
    RelativeLayout relaAdressPosition;
    @BindView(R.id.tx_Preservation)
    TextView txPreservation;
    /**
     * State layouts that the code toggles together: linNoWork shows on failures and linAddAdress
     * shows the form once the region tree loads, while linNoContent is set to GONE in every branch
     * here.
     */
    @BindView(R.id.line_szdz_no_content)
    LinearLayout linNoContent;
    @BindView(R.id.line_szdz_no_wifi)
    LinearLayout linNoWork;
    @BindView(R.id.line_not_add_adress)
    LinearLayout linAddAdress;
    /**
     * Sent as the "id" parameter: "0" for a new address, or the intent's "id" when editing; the
     * "order_add" mode never assigns it.
     */
    private String types;
    /**
     * Launch mode from the "type" extra: "order_add", "add", "order_change", or any other value,
     * which is handled as editing an existing address. Both initDatas and the save success
     * callback branch on it.
     */
    private String type;
    private String name;
    private String phone;
    private String city;
    private String adressinfo;
    /**
     * The region picker that was shown most recently; choose() replaces it on each opening, and
     * onBackPressed checks whether it is showing.
     */
    PopupWindow CpopupWindow;
    /**
     * Region tree from OnCityInfo; it stays empty until that request succeeds and is then replaced
     * by the response list. The picker inserts placeholder rows into its nested area lists.
     */
    List<AdressCityBean> adresslist = new ArrayList<>();
    /**
     * Indices of the last tapped province, city and area, which the nested click handlers use to
     * index back into adresslist.
     */
    int ProPosition = 0;
    int CityPosition = 0;
    int AreaPosition = 0;
    private String role;

    /**
     * Ids sent on save; they start as intent extras and are overwritten only when an area row is
     * tapped, so an edit saved without reopening the picker resends the original ids.
     */
    String provinceid;
    String cityid;
    String areaid;
    /**
     * Result codes: STATE_ADD for a plain add or edit, ORDER_ADD for "order_add"; "order_change"
     * returns RESULT_OK instead.
     */
    private int STATE_ADD=10001;
    private int  ORDER_ADD=10002;
    private int  ORDER_CHANGE=10003;

    @Override
    public int setLayout() {
        return R.layout.activity_adress_add;
    }

    @Override
    public void processLogic() {
        // Only wires click listeners; the network requests start from initDatas.
        onClick();
    }

    private void onClick() {
        relaAdressaddBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        relaAdressPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no region tree loaded, the no-network layout replaces the form instead of
                // opening an empty picker; otherwise the keyboard is hidden before the popup
                // opens.
                if (adresslist.size()==0){
                    linNoWork.setVisibility(View.VISIBLE);
                    linNoContent.setVisibility(View.GONE);
                    linAddAdress.setVisibility(View.GONE);
                }else {
                    initcloseKeyBoard();
                    choose();
                }
            }
        });
        linAdressPreservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the IsClickUtils gate, so a tap rejected by that
                // gate still closes it and returns with no feedback.
                initcloseKeyBoard();
                if (!IsClickUtils.ischeck()){
                    return;
                }
                // Checks run in order: empty name, empty phone, phone format through
                // PhoneClass.isChinaPhoneLegal, empty region, empty detail. The first failure
                // shows a toast and nothing is sent.
                if (ediAdressName.getText().toString().equals("")) {
                    ToastUtil.show(AdressAddActivity.this, "请输入收货人姓名");
                } else if (ediAdressPhone.getText().toString().equals("")) {
                    ToastUtil.show(AdressAddActivity.this, "请输入手机号码");
                } else if (!PhoneClass.isChinaPhoneLegal(ediAdressPhone.getText().toString())) {
                    ToastUtil.show(AdressAddActivity.this, "请输入正确的手机号码");
                } else if (ediAdressPosition.getText().toString().equals("")) {
                    ToastUtil.show(AdressAddActivity.this, "请选择省市区");
                } else if (ediAdressDetailed.getText().toString().equals("")) {
                    ToastUtil.show(AdressAddActivity.this, "请输入详细地址");
                } else {
                    StatisticsBase.insertData("保存");
                    // The argument becomes is_default. It is 1 for "order_add", for "order_change"
                    // with role "other", and for role "brand_home" in any mode, and 0 otherwise.
                    // For example, type "add" with no role gives 0.
                    if (type.equals("order_add")) {
                        OnAdressAdd(1);
                    } else if (role!=null&&role.equals("other")&& type.equals("order_change")){
                        OnAdressAdd(1);
                    }else if (role!=null&&role.equals("brand_home")){
                        OnAdressAdd(1);
                    }else {
                        OnAdressAdd(0);
                    }

                }

            }
        });
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        // All of these extras are read before branching, so the region ids are set in every mode
        // even when the fields stay blank.
        role = intent.getStringExtra("role");
        type = intent.getStringExtra("type");
        provinceid=intent.getStringExtra("provinceid");
        cityid=intent.getStringExtra("cityid");
        areaid=intent.getStringExtra("areaid");
        // Order edit mode pre-fills the form from the r_name, r_tel, city and address extras.
        if (type.equals("order_add")) {
            txAdressTitle.setText("编辑收货地址");
            name = intent.getStringExtra("r_name");
            phone = intent.getStringExtra("r_tel");
            city = intent.getStringExtra("city");
            adressinfo = intent.getStringExtra("address");
            ediAdressName.setText(name);
            ediAdressPhone.setText(phone);
            ediAdressPosition.setText(city);
            ediAdressDetailed.setText(adressinfo);
            txPreservation.setText("保存并使用");
        } else if (type.equals("add")) {
            types = "0";
            txAdressTitle.setText("新增收货地址");

        } else if (type.equals("order_change")){
            txPreservation.setText("保存并使用");
            String change_type = intent.getStringExtra("change_type");
            if (change_type.equals("1")){
                types = intent.getStringExtra("id");
                name = intent.getStringExtra("name");
                phone = intent.getStringExtra("phone");
                city = intent.getStringExtra("city");
                adressinfo = intent.getStringExtra("adressinfo");
                ediAdressName.setText(name);
                ediAdressPhone.setText(phone);
                ediAdressPosition.setText(city);
                ediAdressDetailed.setText(adressinfo);
                txAdressTitle.setText("编辑收货地址");
            }else {
                types = "0";
                txAdressTitle.setText("新增收货地址");

            }

        }else {
            // Fallback edit mode, using the id, name, phone, city and adressinfo extras.
            types = intent.getStringExtra("id");
            name = intent.getStringExtra("name");
            phone = intent.getStringExtra("phone");
            city = intent.getStringExtra("city");
            adressinfo = intent.getStringExtra("adressinfo");
            ediAdressName.setText(name);
            ediAdressPhone.setText(phone);
            ediAdressPosition.setText(city);
            ediAdressDetailed.setText(adressinfo);
            //修改地址
            txAdressTitle.setText("编辑收货地址");
        }
        // Moves the cursor to the end of the pre-filled name.
        ediAdressName.setSelection(ediAdressName.length());
        // Starts the region tree request after the form is filled; until it returns, the region
        // row shows the no-network layout.
        OnCityInfo();
    }

    private void OnAdressAdd(int staTe) {
        // Every callback path calls loadDiss to close the loading indicator shown here.
        showloading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", types);
        map.put("province_id", provinceid);
        map.put("city_id", cityid);
        map.put("area_id", areaid);

        // The detail text is sent untrimmed, while name and mobile are trimmed.
        map.put("address", ediAdressDetailed.getText().toString());
        map.put("name", ediAdressName.getText().toString().trim());
        map.put("mobile", ediAdressPhone.getText().toString().trim());
        map.put("is_default", staTe);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.AdressAdd;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        // convert turns the response body into a String with Gson, and onSucess returns that
        // string to the caller as "address_id".
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public void error(String error, int code) {
                        loadDiss();
                        // The device connectivity check comes first (APN type 0 or not connected).
                        // Only when the device is online does the server code decide: 10101 or 401
                        // opens LoginActivity without finishing this screen, and any other code
                        // shows the server's message.
                        if (NetStateUtils.getAPNType(AdressAddActivity.this) == 0 || !NetStateUtils.isNetworkConnected(AdressAddActivity.this)) {
                            //判断是否联网
                            linNoWork.setVisibility(View.VISIBLE);
                            linNoContent.setVisibility(View.GONE);
                            linAddAdress.setVisibility(View.GONE);
                            ToastUtil.show(AdressAddActivity.this, "网络异常，请稍后再试");
                        } else {
                            if (code == 10101 || code == 401) {
                                //账号失效
                                ToastUtil.show(AdressAddActivity.this, "账号已失效，请重新登录");
                                startActivity(new Intent(AdressAddActivity.this, LoginActivity.class));
                            } else {
                                ToastUtil.show(AdressAddActivity.this, error);
                            }
                        }
                    }
                    @Override
                    public String convert(JsonElement body) {
                        return new Gson().fromJson(body, String.class);
                    }

                    @Override
                    public void onSucess(String userDta) {
                        loadDiss();
                        // A plain add returns STATE_ADD with no extras.
                        if (type.equals("add")) {
                            ToastUtil.show(AdressAddActivity.this, "成功新建地址");
                            setResult(STATE_ADD);
                            finish();
                        } else if (type.equals("order_change")){
                            // For "brand_home", only the detail text goes back under "adress".
                            // Other roles get the name, the phone and "adressinfo", which is the
                            // region and the detail joined by one space. For example, region "A B
                            // C" and detail "No. 5" give "A B C No. 5".
                            if (role!=null&&role.equals("brand_home")){
                                Intent intent = new Intent();
                                intent.putExtra("adress", ediAdressDetailed.getText().toString());
                                intent.putExtra("address_id", userDta);
                                AdressAddActivity.this.setResult(RESULT_OK, intent);
                                finish();
                            }else {
                                Intent intent = new Intent();
                                intent.putExtra("name", ediAdressName.getText().toString());
                                intent.putExtra("phone", ediAdressPhone.getText().toString());
                                intent.putExtra("adressinfo", ediAdressPosition.getText().toString() + " " + ediAdressDetailed.getText().toString());
                                intent.putExtra("address_id", userDta);
                                AdressAddActivity.this.setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else if (type.equals("order_add")) {
                            // Order add mode returns the four fields separately, plus the new
                            // address_id, under ORDER_ADD.
                            Intent intent = new Intent();
                            intent.putExtra("orderAdressName", ediAdressName.getText().toString());
                            intent.putExtra("orderAdressPhone", ediAdressPhone.getText().toString());
                            intent.putExtra("orderAdressPosition", ediAdressPosition.getText().toString());
                            intent.putExtra("orderAdressDetailed", ediAdressDetailed.getText().toString());
                            intent.putExtra("address_id", userDta);
                            setResult(ORDER_ADD, intent);
                            finish();
                        }else {
                            // Any other mode is an edit of a saved address and returns STATE_ADD
                            // after a toast.
                            ToastUtil.show(AdressAddActivity.this, "修改成功");
                            setResult(STATE_ADD);
                            finish();
                        }
                    }
                });

    }

    private void OnCityInfo() {
        // The region tree request sends an empty parameter map.
        HashMap<String,Object>map=new HashMap<>();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.CityInfo;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<List<AdressCityBean>>() {
                    @Override
                    public void error(String msg, int i) {
                        // On any failure the form is hidden behind the no-network layout; only the
                        // toast and the login redirect depend on the cause.
                        linNoWork.setVisibility(View.VISIBLE);
                        linNoContent.setVisibility(View.GONE);
                        linAddAdress.setVisibility(View.GONE);
                        if (NetStateUtils.getAPNType(AdressAddActivity.this) == 0 || !NetStateUtils.isNetworkConnected(AdressAddActivity.this)) {
                            //判断是否联网
                            ToastUtil.show(AdressAddActivity.this, "网络异常，请稍后再试");
                        }else {
                            if (i==10101 || i==401){
                                ToastUtil.show(AdressAddActivity.this,"账号已失效，请重新登录");
                                startActivity(new Intent(AdressAddActivity.this, LoginActivity.class));
                            }else {
                                ToastUtil.show(AdressAddActivity.this,msg);
                            }
                        }
                    }

                    @Override
                    public List<AdressCityBean> convert(JsonElement body) {
                        // A TypeToken carries the generic List type that Gson needs, since a plain
                        // class literal cannot express it.
                        return new Gson().fromJson(body, new TypeToken<List<AdressCityBean>>(){}.getType());
                    }

                    @Override
                    public void onSucess(List<AdressCityBean> userDta) {
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.GONE);
                        linAddAdress.setVisibility(View.VISIBLE);
                        // The list reference is kept as is; the picker's adapters and placeholder
                        // insertions work on this same object.
                        adresslist = userDta;
                    }
                });

    }

    private void choose() {
        // A picker still open from an earlier tap is closed first, so the field never loses a
        // popup that shows.
        if (CpopupWindow != null && CpopupWindow.isShowing()) {
            CpopupWindow.dismiss();
        }
        // A fresh picker layout is inflated each time, full width and 500dp tall, converted to
        // pixels through DensityUtils.
        View pv = LayoutInflater.from(this).inflate(R.layout.popu_select_adress, null, false);
        new DensityUtils();
        int i = DensityUtils.dp2px(this, 500);
        CpopupWindow = new PopupWindow(pv, ViewGroup.LayoutParams.MATCH_PARENT, i);
        CpopupWindow.setAnimationStyle(R.style.PopupcularAnim);
        // Because it is neither focusable nor outside-touchable, a tap outside does not close the
        // popup; it closes by the close icon, an area tap or back.
        CpopupWindow.setFocusable(false);
        CpopupWindow.setOutsideTouchable(false);
        // The activity window is dimmed to alpha 0.5 through this lp object, and the same object
        // goes to the dismiss listener and restoreWindowAlpha.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置透明度
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        ImageView ima_popu_close = pv.findViewById(R.id.ima_popu_close);
        TextView txProvince = pv.findViewById(R.id.tx_adress_province);

        TextView txCity = pv.findViewById(R.id.tx_adress_city);
        TextView txArea = pv.findViewById(R.id.tx_adress_area);
        RecyclerView recyAdressProvince = pv.findViewById(R.id.recy_adress_province);
        RecyclerView recyAdressCity = pv.findViewById(R.id.recy_adress_city);
        RecyclerView recyAdressArea = pv.findViewById(R.id.recy_adress_area);
        recyAdressProvince.setLayoutManager(new LinearLayoutManager(this));
        recyAdressProvince.setHasFixedSize(true);
        recyAdressProvince.setNestedScrollingEnabled(false);
        List<AdressCityBean> Prolist = adresslist;
        // The province adapter is built on adresslist itself.
        AdressProvinceAdapter proadapter = new AdressProvinceAdapter(this, Prolist);
        recyAdressProvince.setAdapter(proadapter);
        proadapter.setOnItemClickListener(new AdressProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A province tap records ProPosition, shows a prompt in the city header and swaps
                // the province list for a new city adapter built from that province's children.
                ProPosition = position;
                txProvince.setText(adresslist.get(position).getName());
                txCity.setText("请选择");
                txCity.setVisibility(View.VISIBLE);

                //设置省份布局为GONE
                recyAdressProvince.setVisibility(View.GONE);
                //设置城市布局为VISIBLE
                recyAdressCity.setVisibility(View.VISIBLE);
                recyAdressArea.setVisibility(View.GONE);

                LinearLayoutManager manager = new LinearLayoutManager(AdressAddActivity.this);
                recyAdressCity.setLayoutManager(manager);
                recyAdressCity.setHasFixedSize(true);
                recyAdressCity.setNestedScrollingEnabled(false);
                List<AdressCityBean.Children> City = adresslist.get(ProPosition).getChildren();
                AdressCityAdapter cityadapter = new AdressCityAdapter(AdressAddActivity.this, City);
                recyAdressCity.setAdapter(cityadapter);
                cityadapter.setOnItemClickListener(new AdressCityAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int childPostion) {
                        // A city tap records CityPosition, prompts in the area header and switches
                        // to the area list.
                        CityPosition = childPostion;
                        txCity.setText(adresslist.get(ProPosition).getChildren().get(childPostion).getName());
                        txArea.setText("请选择");
                        txArea.setVisibility(View.VISIBLE);

                        recyAdressProvince.setVisibility(View.GONE);
                        recyAdressCity.setVisibility(View.GONE);
                        recyAdressArea.setVisibility(View.VISIBLE);
                        AdressCityBean.Children.ChildrenBean em = new AdressCityBean.Children.ChildrenBean();
                        em.setName("暂不选择");
                        // A "暂不选择" placeholder is put before the chosen city's areas, once: the
                        // change is made in the shared adresslist, so it stays for later openings
                        // of the picker. Tapping index 0 means "no area" (see the AreaPosition == 0
                        // branch).
                        List<AdressCityBean.Children.ChildrenBean> areas0 = adresslist.get(ProPosition).getChildren().get(CityPosition).getChildren(); if (areas0.isEmpty() || !"暂不选择".equals(areas0.get(0).getName())) areas0.add(0, em);


                        LinearLayoutManager manager = new LinearLayoutManager(AdressAddActivity.this);
                        recyAdressArea.setLayoutManager(manager);
                        recyAdressArea.setHasFixedSize(true);
                        recyAdressArea.setNestedScrollingEnabled(false);
                        // This is the same list object as areas0, so after the step above index 0
                        // is always the placeholder and real areas start at index 1.
                        List<AdressCityBean.Children.ChildrenBean> Area = adresslist.get(ProPosition).getChildren().get(CityPosition).getChildren();
                        AdressAreaAdapter areadapter = new AdressAreaAdapter(AdressAddActivity.this, Area);
                        recyAdressArea.setAdapter(areadapter);
                        areadapter.setOnItemClickListener(new AdressAreaAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int AreaPosition) {

                                // The click parameter has the same name as the field, so the
                                // this-qualified assignment is what stores it.
                                AdressAddActivity.this.AreaPosition = AreaPosition;
                                txArea.setText(adresslist.get(ProPosition).getChildren().get(CityPosition).getChildren().get(AreaPosition).getName());

                                // The province and city ids are updated only here, once an area is
                                // tapped; closing the picker earlier leaves the previous ids and
                                // region text in place.
                                String pvid = adresslist.get(ProPosition).getId();
                                provinceid=pvid;

                                String curl = adresslist.get(ProPosition).getChildren().get(CityPosition).getId();
                                cityid=curl;
                                //暂不选择时传空,其他传对应下标的id
                                if (AreaPosition==0){
                                    areaid="";

                                    ediAdressPosition.setText(

                                            adresslist.get(ProPosition).getName()
                                                    + " "
                                                    + adresslist.get(ProPosition).getChildren().get(CityPosition).getName()
                                    );
                                }else {
                                    // For example, with areas [placeholder, X, Y], tapping index 2
                                    // sets areaid to Y's id and the text to "Province City Y".
                                    String arid = adresslist.get(ProPosition).getChildren().get(CityPosition).getChildren().get(AreaPosition).getId();
                                    areaid=arid;
                                    ediAdressPosition.setText(

                                            adresslist.get(ProPosition).getName()
                                                    + " "
                                                    + adresslist.get(ProPosition).getChildren().get(CityPosition).getName()
                                                    + " " + adresslist.get(ProPosition).getChildren().get(CityPosition).getChildren().get(AreaPosition).getName()
                                    );

                                }
                                // Closes the picker only after a full province, city and area
                                // choice.
                                CpopupWindow.dismiss();
                            }
                        });
                    }
                });


            }
        });

        // The dismiss listener receives this activity, the dimmed lp and 12.
        CpopupWindow.setOnDismissListener(new BaseActivityDismissRouter(this,lp,12));
        ima_popu_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CpopupWindow.dismiss();


            }
        });
        // The popup is shown with bottom gravity and zero offsets, anchored to a newly inflated
        // copy of the screen layout, not a view already on screen.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_adress_add, null);
        CpopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);


    }

    //弹窗关闭时恢复透明度
    public static void onPopupDismiss(AdressAddActivity activity, WindowManager.LayoutParams lp) {
        // A static entry point that forwards to the private restoreWindowAlpha, so code outside
        // this class can undo the dimming.
        activity.restoreWindowAlpha(lp);
    }

    private void restoreWindowAlpha(WindowManager.LayoutParams lp) {
        // Sets the shared lp back to full opacity and reapplies it to the window.
        lp.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    private void initcloseKeyBoard() {
        // The keyboard is hidden through the decor view's window token; if the decor view does not
        // exist yet, nothing happens.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is also hidden each time the screen pauses.
        initcloseKeyBoard();
    }

    @Override
    public void onBackPressed() {
        // While the popup is showing, back only dismisses it. Otherwise the activity finishes.
        if (CpopupWindow != null && CpopupWindow.isShowing()) {
            CpopupWindow.dismiss();
            return;
        }
        super.onBackPressed();

    }
}
