/*
 * Shows the signed-in user's delivery addresses, fetched from the server, and lets the user add,
 * edit, delete or pick one. initDatas reads the launch extras and calls onAdressInfo, which fills
 * the shared list and builds the RecyclerView adapter over it; processLogic wires the back and add
 * buttons. The public methods Adress, ChangeAdress and DeleteAdress take a position into that same
 * list, so list must match what the adapter shows. When the "type" extra is "order_change" the
 * screen acts as a picker: the chosen or newly created address goes back to the caller through
 * setResult and the screen finishes. Otherwise adds and edits return under STATE_ADD and the list
 * is reloaded. Deleting first opens a confirm popup that dims the window, and resetWindowAlpha
 * undoes the dimming.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.net.HttpRequest;

import com.fenlenor.shop.Aftersale.ObjectDismissRouterTwo;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.AdressMangerAdapter;
import com.fenlenor.shop.Mine.Bean.AdressInfoBean;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;

public class AdressMangerActivity extends Baseacivity {
    @BindView(R.id.rela_setting_back)
    RelativeLayout relaSettingBack;
    @BindView(R.id.tx_adress_manger)
    TextView tx_adress_manger;//标题
    @BindView(R.id.rela_adress_title)
    RelativeLayout relaAdressTitle;
    @BindView(R.id.rela_adress_add_one)
    RelativeLayout rela_adress_add_one;//添加结构一
    @BindView(R.id.recy_adress)
    RecyclerView recyAdress;//有添加的地址列表
    @BindView(R.id.lin_adress_add)
    LinearLayout linAdressAdd;//没有添加的地址
    @BindView(R.id.lin_add_adress_no)
    LinearLayout lin_add_adress_no;//没有添加的结构
    @BindView(R.id.lin_adress_add_two)
    LinearLayout lin_adress_add_two;//没有添加的结构二
    private String defa;
    private String role;
    /**
     * Holds the "type" extra; only the value "order_change" is tested, and it switches every flow
     * into picker mode.
     */
    private String mangerType;
    /**
     * Rebuilt on every successful load; onAdressDelete uses it, so a delete can only follow a
     * non-empty load.
     */
    private AdressMangerAdapter adressMangerAdapter;
    private PopupWindow CpopupWindow;
    private String title;
    /**
     * Request code for plain add and edit; any result under it triggers a full reload in
     * onActivityResult.
     */
    private int STATE_ADD = 10001;
    /**
     * Request code for add or edit started in picker mode; a RESULT_OK result under it is passed
     * straight on to this screen's caller.
     */
    private int ORDER_CHANGE = 10003;
    /**
     * Backing data shared with the adapter; every position argument in this class indexes into it.
     */
    private List<AdressInfoBean> list = new ArrayList<>();
    /**
     * Passed to the adapter as its third argument outside picker mode; picker mode passes 0
     * instead.
     */
    private int defaultadress = -1;

    @Override
    public int setLayout() {
        return R.layout.activity_adress_manger;
    }

    @Override
    public void initDatas() {
        Intent BintentType = getIntent();
        role = BintentType.getStringExtra("role");
        mangerType = BintentType.getStringExtra("type");
        defa = BintentType.getStringExtra("defa");
        title = BintentType.getStringExtra("title");
        // The layout's own title stays unless a non-empty "title" extra was given.
        if (title != null && !title.isEmpty()) {
            tx_adress_manger.setText(title);
        }

        // Only initial load; later reloads come from onActivityResult.
        onAdressInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == STATE_ADD) {
            // Cleared before reloading because onSucess appends with addAll; without this every
            // entry would show twice after an add or edit.
            list.clear();
            onAdressInfo();
        } else if (requestCode == ORDER_CHANGE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Result keys depend on role: "brand_home" gets "adress" and "address_id",
                    // every other role gets name, phone, adressinfo and address_id, matching the
                    // keys OnAdressAdd and Adress send.
                    if (role.equals("brand_home")) {
                        Intent intent = new Intent();
                        intent.putExtra("adress", data.getStringExtra("adress"));
                        intent.putExtra("address_id", data.getStringExtra("address_id"));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Intent dataintent = new Intent();
                        dataintent.putExtra("name", data.getStringExtra("name"));
                        dataintent.putExtra("phone", data.getStringExtra("phone"));
                        dataintent.putExtra("adressinfo", data.getStringExtra("adressinfo"));
                        dataintent.putExtra("address_id", data.getStringExtra("address_id"));
                        setResult(RESULT_OK, dataintent);
                        finish();
                    }
                }
            }
        }
        // The base class sees every result after this screen has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void processLogic() {
        onClick();
    }

    private void onClick() {
        relaSettingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        linAdressAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("新增收货地址");
                // Picker mode sends change_type "0" under ORDER_CHANGE so the new address is
                // passed back to the caller; otherwise type "add" under STATE_ADD so this list
                // reloads.
                if (mangerType != null && mangerType.equals("order_change")) {
                    Intent intent = new Intent(AdressMangerActivity.this, AdressAddActivity.class);
                    intent.putExtra("role", role);
                    intent.putExtra("type", mangerType);
                    intent.putExtra("change_type", "0");//0为添加 1为修改
                    startActivityForResult(intent, ORDER_CHANGE);
                } else {
                    Intent intent = new Intent(AdressMangerActivity.this, AdressAddActivity.class);
                    intent.putExtra("role", role);
                    intent.putExtra("type", "add");
                    startActivityForResult(intent, STATE_ADD);
                }

            }
        });
        // Second add entry, shown with the empty-list layout; it follows the same branches as
        // linAdressAdd.
        lin_adress_add_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("新增收货地址");

                if (mangerType != null && mangerType.equals("order_change")) {
                    Intent intent = new Intent(AdressMangerActivity.this, AdressAddActivity.class);
                    intent.putExtra("role", role);
                    intent.putExtra("type", mangerType);
                    intent.putExtra("change_type", "0");//0为添加 1为修改
                    startActivityForResult(intent, ORDER_CHANGE);
                } else {
                    Intent intent = new Intent(AdressMangerActivity.this, AdressAddActivity.class);
                    intent.putExtra("role", role);
                    intent.putExtra("type", "add");
                    startActivityForResult(intent, STATE_ADD);
                }
            }
        });
    }

    /**
     * 选取默认地址
     */
    public void Adress(int position) {
        // Does nothing outside picker mode. For "brand_home" and "other" the address is first
        // saved as default through OnAdressAdd, which returns the result only after the server
        // replies; other roles return at once without a request.
        if (mangerType != null && mangerType.equals("order_change")) {
            if (role.equals("brand_home") || role.equals("other")) {
                OnAdressAdd(position, 1);
            } else {
                Intent intent = new Intent();
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("phone", list.get(position).getMobile_true());
                intent.putExtra("adressinfo", list.get(position).getInfo());
                intent.putExtra("address_id", list.get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    /**
     * 修改地址
     */
    public void ChangeAdress(int position) {
        StatisticsBase.insertData("编辑");
        // Prefills the edit form from the entry at position, including its id so the form can tell
        // which address it edits.
        Intent intent = new Intent(AdressMangerActivity.this, AdressAddActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("name", list.get(position).getName());
        intent.putExtra("phone", list.get(position).getMobile_true());
        // Region names are joined with no separator, e.g. province "A", city "B", area "C" gives
        // "ABC"; a null or empty area gives "AB".
        if (list.get(position).getArea_name() != null && !list.get(position).getArea_name().equals("")) {
            intent.putExtra("city", list.get(position).getProvince_name() + list.get(position).getCity_name() + list.get(position).getArea_name());

        } else {
            intent.putExtra("city", list.get(position).getProvince_name() + list.get(position).getCity_name());
        }
        intent.putExtra("adressinfo", list.get(position).getAddress());
        intent.putExtra("provinceid", list.get(position).getProvince_id());
        intent.putExtra("cityid", list.get(position).getCity_id());
        intent.putExtra("areaid", list.get(position).getArea_id());
        // Picker mode marks the edit with change_type "1" under ORDER_CHANGE so the edited address
        // goes back to the caller; otherwise type "change" under STATE_ADD reloads the list.
        if (mangerType != null && mangerType.equals("order_change")) {
            intent.putExtra("role", role);
            intent.putExtra("type", "order_change");
            intent.putExtra("change_type", "1");//0为添加 1为修改
            startActivityForResult(intent, ORDER_CHANGE);
        } else {
            intent.putExtra("type", "change");
            startActivityForResult(intent, STATE_ADD);
        }

    }


    /**
     * 删除地址
     */
    public void DeleteAdress(int position, String ID) {
        View contentView = LayoutInflater.from(AdressMangerActivity.this).inflate(R.layout.popu_adress_delete, null, false);
        LinearLayout ok = contentView.findViewById(R.id.lin_adress_ok);//确定
        LinearLayout cancel = contentView.findViewById(R.id.lin_adress_cancel);//取消
        // Fixed size of 270 by 130 dp, converted to pixels for this screen's density.
        final PopupWindow popupWindow = new PopupWindow(contentView, new DensityUtils().dp2px(AdressMangerActivity.this, 270), new DensityUtils().dp2px(AdressMangerActivity.this, 130));
        CpopupWindow = popupWindow;
        CpopupWindow.setAnimationStyle(R.style.PopupcularAnim);
        // Without focus and outside touches the popup closes only through its two buttons or
        // dismiss.
        CpopupWindow.setFocusable(false);// 不取得焦点
        CpopupWindow.setOutsideTouchable(false);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window to half opacity while the popup is shown.
        params.alpha = 0.5f;//设置透明度
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        //添加pop窗口关闭事件
        CpopupWindow.setOnDismissListener(new ObjectDismissRouterTwo(this, params, 13));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the request, and the list changes only in
                // onAdressDelete's success callback, so a failed delete leaves the row in place.
                popupWindow.dismiss();
                StatisticsBase.insertData("删除");
                onAdressDelete(position, ID);
            }
        });
        CpopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }


    /**
     * 地址列表
     */
    private void onAdressInfo() {
        // The list request sends no parameters; the user is identified only by the headers.
        HashMap<String, Object> Map = new HashMap<>();
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        requestBuilder.baseUrl = BaseUrl.Base_New_URL;
        requestBuilder.apiUrl = BaseUrl.AdressInfo;
        requestBuilder.params = Map;
        requestBuilder.method = 2;
        requestBuilder.headers = HeaderUtils.getInstance();
        new HttpRequest(requestBuilder).send(new BaseHttpCallBack<List<AdressInfoBean>>() {
            @Override
            public void onSucess(List<AdressInfoBean> value) {
                // A null or empty reply shows the empty layout instead of the list.
                if (value != null && value.size() > 0) {
                    rela_adress_add_one.setVisibility(View.VISIBLE);
                    recyAdress.setVisibility(View.VISIBLE);
                    lin_add_adress_no.setVisibility(View.GONE);
                    // Appends to list, so callers must clear it before a reload, as
                    // onActivityResult does.
                    list.addAll(value);
                    LinearLayoutManager inlinearLayoutManager = new LinearLayoutManager(AdressMangerActivity.this);
                    recyAdress.setLayoutManager(inlinearLayoutManager);
                    recyAdress.setHasFixedSize(true);
                    recyAdress.setNestedScrollingEnabled(false);
                    // A fresh layout manager and adapter are created on each successful load,
                    // replacing any previous adapter.
                    if (mangerType != null && mangerType.equals("order_change")) {
                        adressMangerAdapter = new AdressMangerAdapter(AdressMangerActivity.this, list, 0);
                    } else {
                        adressMangerAdapter = new AdressMangerAdapter(AdressMangerActivity.this, list, defaultadress);
                    }
                    recyAdress.setAdapter(adressMangerAdapter);
                } else {
                    rela_adress_add_one.setVisibility(View.GONE);
                    recyAdress.setVisibility(View.GONE);
                    lin_add_adress_no.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(String msg, int code) {
                // Connectivity is checked first, so a network failure never reaches the login
                // branch.
                if (NetStateUtils.getAPNType(AdressMangerActivity.this) == 0 || !NetStateUtils.isNetworkConnected(AdressMangerActivity.this)) {
                    ToastUtil.show(AdressMangerActivity.this, "网络异常，请稍后再试");
                } else {
                    // Codes 10101 and 401 send the user to LoginActivity while leaving this screen
                    // on the back stack.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(AdressMangerActivity.this, "账号已失效，请重新登录");
                        Intent intent = new Intent(AdressMangerActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(AdressMangerActivity.this, msg);
                    }
                }
            }

            @Override
            public List<AdressInfoBean> convert(JsonElement value) {
                // Parses the response's data element into a list of AdressInfoBean.
                return new Gson().fromJson(value, new TypeToken<List<AdressInfoBean>>(){}.getType());
            }

        });
    }

    /**
     * 删除接口
     */
    private void onAdressDelete(int postion, String adressid) {
        // Deletion is keyed only by the address id; postion is used only to update the adapter
        // afterwards.
        HashMap<String, Object> Map = new HashMap<>();
        Map.put("id", adressid);
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        requestBuilder.baseUrl = BaseUrl.Base_New_URL;
        requestBuilder.apiUrl = BaseUrl.AdressDelete;
        requestBuilder.params = Map;
        requestBuilder.method = 2;
        requestBuilder.headers = HeaderUtils.getInstance();
        new HttpRequest(requestBuilder).send(new BaseHttpCallBack<Boolean>() {
            @Override
            public void onSucess(Boolean object) {
                // The returned Boolean is not inspected; any success callback removes the row.
                adressMangerAdapter.Remove(postion);
                // This reflects the removal only if the adapter's Remove takes the row out of the
                // same list it was given in onAdressInfo.
                if (list.size() == 0) {
                    rela_adress_add_one.setVisibility(View.GONE);
                    recyAdress.setVisibility(View.GONE);
                    lin_add_adress_no.setVisibility(View.VISIBLE);
                }
                ToastUtil.show(AdressMangerActivity.this, "删除成功");
            }

            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(AdressMangerActivity.this) == 0 || !NetStateUtils.isNetworkConnected(AdressMangerActivity.this)) {
                    ToastUtil.show(AdressMangerActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(AdressMangerActivity.this, "账号已失效，请重新登录");
                        Intent intent = new Intent(AdressMangerActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Other failures show a fixed message rather than the server's msg.
                        ToastUtil.show(AdressMangerActivity.this, "保存失败");
                    }
                }
            }

            @Override
            public Boolean convert(JsonElement value) {
                return new Gson().fromJson(value, Boolean.class);
            }

        });
    }

    /**
     * Re-sends every field of the entry at pos with its existing id and is_default set to defalut,
     * which Adress passes as 1, so the picked address is saved as the default.
     */
    private void OnAdressAdd(int pos, int defalut) {
        HashMap<String, Object> Map = new HashMap<>();
        Map.put("id", list.get(pos).getId());
        Map.put("province_id", list.get(pos).getProvince_id());
        Map.put("city_id", list.get(pos).getCity_id());
        Map.put("area_id", list.get(pos).getArea_id());
        Map.put("address", list.get(pos).getAddress());
        Map.put("name", list.get(pos).getName());
        Map.put("mobile", list.get(pos).getMobile_true());
        Map.put("is_default", defalut);
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        requestBuilder.baseUrl = BaseUrl.Base_New_URL;
        requestBuilder.apiUrl = BaseUrl.AdressAdd;
        requestBuilder.params = Map;
        requestBuilder.method = 2;
        requestBuilder.headers = HeaderUtils.getInstance();
        new HttpRequest(requestBuilder).send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String object) {
                // Only "other" and "brand_home" reach here through Adress; "other" gets the full
                // name, phone, info and id set, while the else branch returns only the bare
                // address field and id.
                if (role.equals("other")) {
                    Intent intent = new Intent();
                    intent.putExtra("name", list.get(pos).getName());
                    intent.putExtra("phone", list.get(pos).getMobile_true());
                    intent.putExtra("adressinfo", list.get(pos).getInfo());
                    intent.putExtra("address_id", list.get(pos).getId());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("adress", list.get(pos).getAddress());
                    intent.putExtra("address_id", list.get(pos).getId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(AdressMangerActivity.this) == 0 || !NetStateUtils.isNetworkConnected(AdressMangerActivity.this)) {
                    ToastUtil.show(AdressMangerActivity.this, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(AdressMangerActivity.this, "账号已失效，请重新登录");
                        Intent intent = new Intent(AdressMangerActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(AdressMangerActivity.this, msg);
                    }
                }
            }

            @Override
            public String convert(JsonElement value) {
                return new Gson().fromJson(value, String.class);
            }
        });
    }

    /*调节屏幕透明度*/
    public static void resetWindowAlpha(AdressMangerActivity activity, WindowManager.LayoutParams lp) {
        activity.applyWindowReset(lp);
    }

    private void applyWindowReset(WindowManager.LayoutParams lp) {
        // Returns the window to full opacity and writes the params back.
        lp.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
