/*
 * Runs a questionnaire shown after login: it loads a province–city tree and the questionnaire
 * config from the server, lets the user answer each item through typed text, a single-choice
 * popup, a multi-choice popup or a province–city popup, then posts the answers and opens
 * MainActivity. processLogic starts the two GET-style requests one after the other without
 * waiting, so either may finish first. Every answer, whatever popup produced it, goes through
 * onSetFiles, which writes it into the item bean and into one of seven fields keyed by the item's
 * type. Those seven fields, not the bean list, are what onSaveFiles submits. The city popup shares
 * province_position, cityselect and its two adapters with selectProvince and selectCity.
 */
package com.fenlenor.shop.Login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Bean.SCityBean;
import com.fenlenor.shop.Home.Bean.SearchCityBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Login.Bean.FilesLoginBean;
import com.fenlenor.shop.Login.adapter.CityFilesAdapter;
import com.fenlenor.shop.Login.adapter.FileLoginAdapter;
import com.fenlenor.shop.Login.adapter.FileMoreAdapter;
import com.fenlenor.shop.Login.adapter.FilesAdapter;
import com.fenlenor.shop.Login.adapter.ProvinceFilesAdapter;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;

/**
 * Screen that collects the customer questionnaire; the skip button leaves without submitting, the
 * confirm button validates required items and submits.
 */
public class FilesLoginActivity extends Baseacivity {

    RecyclerView recy_files_login;

    /**
     * One bean per displayed question, in server order; the adapter, the popups and the
     * required-field check all address items by their index in this list.
     */
    private List<FilesLoginBean> mData = new ArrayList<>();//问卷列表
    private FileLoginAdapter fileLoginAdapter;
    /**
     * Pending choice inside the single-choice popup; it is copied into the answer only when the
     * popup is confirmed.
     */
    private String commit_dx;
    /**
     * These seven fields hold the submitted values; each starts as "" so an unanswered optional
     * item is sent as an empty string.
     */
    private String customer_type = "";//客户类型
    private String business_model = "";//营业模式
    private String brand = "";//采购品牌
    private String belong_city = "";//所属城市
    private String construction_area = "";//建设面积
    private String common_material = "";//常购材料
    private String learn_channel = "";//获取渠道
    @Override
    public int setLayout() {
        return R.layout.activity_file_login;
    }

    @Override
    public void initDatas() {
        tx_files_skip = findViewById(R.id.tx_files_skip);
        recy_files_login = findViewById(R.id.recy_files_login);
        lin_skip_sure = findViewById(R.id.lin_skip_sure);
        tx_skip_sure = findViewById(R.id.tx_skip_sure);

        LinearLayoutManager layoutManager = new LinearLayoutManager(baseacivity);
        recy_files_login.setLayoutManager(layoutManager);

        fileLoginAdapter = new FileLoginAdapter(baseacivity);
        recy_files_login.setAdapter(fileLoginAdapter);
    }

    @Override
    public void processLogic() {
        onGetCity();
        onGetFiles();
        onClick();
    }
    TextView tx_files_skip;
    LinearLayout lin_skip_sure;
    TextView tx_skip_sure;
    /**
     * Skip opens the main screen directly; confirm runs the required-item check before any request
     * is sent.
     */
    private void onClick() {
        tx_files_skip.setOnClickListener(this::openMainActivity);//跳过
        lin_skip_sure.setOnClickListener(this::saveFilesClick);//确定按钮
    }

    /**
     * Province list and its selection flags are kept index-aligned: entry i of provinceselectlist
     * is true only for the province at province_position.
     */
    private List<SearchCityBean> city_provincelist=new ArrayList<>();//省列表
    private List<Boolean> provinceselectlist = new ArrayList<>();
    /**
     * City lists keyed by the province's index in city_provincelist, so
     * citymap.get(province_position) gives the cities of the selected province.
     */
    private HashMap<Integer,List<SCityBean>> citymap = new HashMap<>();
    private int province_position = 0;//省  初始位置
    /**
     * Name of the chosen city only; the province part is added when the city popup is confirmed.
     */
    private String cityselect="";
    //获取省市列表
    private void onGetCity(){
        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        builder.apiUrl = BaseUrl.getReginCity;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request  = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void onSucess(String data) {
                try {
                    JSONArray array = new JSONArray(data);
                    // For each province, its flag is true only when i equals province_position (0
                    // at load), so the first province starts highlighted.
                    for (int i = 0; i < array.length(); i++) {
                        SearchCityBean bean = new SearchCityBean();
                        JSONObject object = new JSONObject(array.get(i).toString());
                        bean.setId(Utils.getStrVal(object,"id"));
                        bean.setName(Utils.getStrVal(object,"name"));
                        city_provincelist.add(bean);
                        provinceselectlist.add(i==province_position);

                        //城市列表
                        JSONArray jsoncity= Utils.getJSONArrayVal(object,"children");
                        List<SCityBean> workcitylist = new ArrayList<>();
                        for (int j = 0; j < jsoncity.length(); j++) {
                            SCityBean coutrybean = new SCityBean();
                            JSONObject cityobject = new JSONObject(jsoncity.get(j).toString());
                            coutrybean.setId(Utils.getStrVal(cityobject,"id"));
                            coutrybean.setName(Utils.getStrVal(cityobject,"name"));
                            workcitylist.add(coutrybean);

                        }
                        // Cities are stored under the same index i as the province, keeping
                        // citymap aligned with city_provincelist.
                        citymap.put(i,workcitylist);
                    }
                } catch (JSONException e) {
                    // A parse error stops the loop and returns silently; provinces already added
                    // before the error stay in the lists.
                    return;
                }
            }

            @Override
            public void error(String msg, int code) {
                // Error handling is the same in all three requests: no network gives a network
                // toast, codes 10101 or 401 show an expired-account toast and open LoginActivity
                // without finishing this screen, and any other code shows the server message.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code==10101||code==401){
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    }else {
                        ToastUtil.show(baseacivity, msg);
                    }
                }
            }
        });
    }

    /**
     * Set from the questionnaire response; when true the learn_channel item is neither shown nor
     * submitted.
     */
    private Boolean exist = false;//问卷是否已存在
    //获取问卷列表
    private void onGetFiles(){
        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        builder.apiUrl = BaseUrl.questionnaire_info;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request  = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void onSucess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getBoolean throws when "exist" is missing, which lands in the catch and
                    // leaves the list empty.
                    exist = jsonObject.getBoolean("exist");//已存在问卷时不显示获取渠道
                    JSONArray jsonArray = jsonObject.getJSONArray("config");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = new JSONObject(jsonArray.get(i).toString());
                        // With an existing questionnaire every item except the one whose alias is
                        // learn_channel is added; otherwise all items are added. The two branches
                        // fill the bean the same way.
                        if (exist){
                            if (!Utils.getStrVal(object,"alias").equals("learn_channel")){
                                FilesLoginBean bean = new FilesLoginBean();
                                bean.setTitle(Utils.getStrVal(object,"title"));
                                bean.setType(Utils.getStrVal(object,"type"));
                                bean.setAlias(Utils.getStrVal(object,"alias"));
                                bean.setOptions(Utils.getStrVal(object,"options"));
                                bean.setValidate(Utils.getStrVal(object,"validate"));
                                bean.setInput_type(Utils.getStrVal(object,"input_type"));
                                bean.setIs_multiple(Utils.getStrVal(object,"is_multiple"));
                                // Options list is stored as the JSON array's text form, for the
                                // adapter to parse later.
                                bean.setOptions_list(Utils.getJSONArrayVal(object,"options_list").toString());
                                bean.setWord("");
                                mData.add(bean);
                            }
                        }else {
                            FilesLoginBean bean = new FilesLoginBean();
                            bean.setTitle(Utils.getStrVal(object,"title"));
                            bean.setType(Utils.getStrVal(object,"type"));
                            bean.setAlias(Utils.getStrVal(object,"alias"));
                            bean.setOptions(Utils.getStrVal(object,"options"));
                            bean.setValidate(Utils.getStrVal(object,"validate"));
                            bean.setInput_type(Utils.getStrVal(object,"input_type"));
                            bean.setIs_multiple(Utils.getStrVal(object,"is_multiple"));
                            bean.setOptions_list(Utils.getJSONArrayVal(object,"options_list").toString());
                            bean.setWord("");
                            mData.add(bean);
                        }
                    }
                    // The adapter is refreshed once, after the whole array is parsed; a parse
                    // error before this point leaves the screen empty.
                    fileLoginAdapter.updataList(mData);
                } catch (JSONException e) {
                    return;
                }
            }

            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code==10101||code==401){
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    }else {
                        ToastUtil.show(baseacivity, msg);
                    }
                }
            }
        });
    }



    /**
     * Walks mData in order and stops at the first item whose validate is "required" and whose
     * answer is still empty; only when none is found is the questionnaire posted.
     */
    public void saveFilesClick(View view) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getValidate().equals("required")){
                if (mData.get(i).getWord().isEmpty()){
                    ToastUtil.show(baseacivity, "请填写必填项");
                    return;
                }
            }
        }
        onSaveFiles();
    }

    //提交问卷
    private void onSaveFiles(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("customer_type", customer_type);
        params.put("business_model", business_model);
        params.put("brand", brand);
        params.put("belong_city", belong_city);
        params.put("construction_area", construction_area);
        params.put("common_material", common_material);
        // Mirrors the filtering in onGetFiles: the channel answer is sent only when the item was
        // shown.
        if (!exist){//问卷不存在时才提交获取渠道
            params.put("learn_channel", learn_channel);
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        builder.apiUrl = BaseUrl.questionnaire_save;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request  = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public String convert(JsonElement body) {
                return body.toString();
            }

            @Override
            public void onSucess(String data) {
                ToastUtil.show(baseacivity, "信息已提交,欢迎使用示例商城");
                Intent intent = new Intent(baseacivity,MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code==10101||code==401){
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    }else {
                        ToastUtil.show(baseacivity, msg);
                    }
                }
            }
        });
    }


    /**
     * Single sink for all answers: stores the word on the item, copies it into the field matching
     * the item's type "1" to "7" (other types update only the bean), restyles the confirm button
     * as active and redraws the list.
     */
    private void onSetFiles(int file_position,String word){
        mData.get(file_position).setWord(word);
        String type = mData.get(file_position).getType();
        // Mapping example: an item with type "4" answered "A-B" sets belong_city to "A-B"; the
        // same word on an item with type "9" changes only that item's bean.
        if (type.equals("1")) {
            customer_type = word;
        }else if (type.equals("2")){
            business_model = word;
        }else if (type.equals("3")){
            brand = word;
        }else if (type.equals("4")){
            belong_city = word;
        }else if (type.equals("5")){
            construction_area = word;
        }else if (type.equals("6")){
            common_material = word;
        }else if (type.equals("7")){
            learn_channel = word;
        }
        lin_skip_sure.setBackgroundResource(R.drawable.seach_screen);
        tx_skip_sure.setTextColor(Color.parseColor("#000000"));
        fileLoginAdapter.updataList(mData);
    }
    /**
     * Entry point for typed answers; it behaves exactly like a popup confirmation.
     */
    public void AddText(int file_position,String word){//更改输入文字
        onSetFiles(file_position,word);
    }

    private PopupWindow popuCityShow;//城市列表
    private ProvinceFilesAdapter provinceAdapter;
    private CityFilesAdapter cityAdapter;
    /**
     * Builds a fresh province–city popup on each call and replaces provinceAdapter and
     * cityAdapter, so selectProvince and selectCity always update the popup built last. The city
     * list is taken from citymap for the current province_position, so it reflects any earlier
     * selection.
     */
    public void SelectCityPopu(String title,int file_position){
        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_search_shop_city, null, false);
        LinearLayout lin_shoptype_close = popupView.findViewById(R.id.lin_shoptype_close);//关闭
        TextView tx_title = popupView.findViewById(R.id.tx_title);//标题
        RecyclerView recy_search_province = popupView.findViewById(R.id.recy_search_province);//省列表
        RecyclerView recy_search_city = popupView.findViewById(R.id.recy_search_city);//市列表
        LinearLayout lin_apply_cancle = popupView.findViewById(R.id.lin_apply_cancle);//清空
        LinearLayout lin_apply_refund = popupView.findViewById(R.id.lin_apply_refund);//确定
        TextView tx_determine = popupView.findViewById(R.id.tx_determine);//确定文字

        tx_title.setText(title);
        tx_determine.setText("确认");

        LinearLayoutManager layoutManager_province = new LinearLayoutManager(baseacivity);
        recy_search_province.setLayoutManager(layoutManager_province);
        recy_search_province.setHasFixedSize(true);
        recy_search_province.setNestedScrollingEnabled(false);
        provinceAdapter = new ProvinceFilesAdapter(baseacivity,city_provincelist,provinceselectlist);
        recy_search_province.setAdapter(provinceAdapter);

        LinearLayoutManager layoutManager_city = new LinearLayoutManager(baseacivity);
        recy_search_city.setLayoutManager(layoutManager_city);
        recy_search_city.setHasFixedSize(true);
        recy_search_city.setNestedScrollingEnabled(false);
        cityAdapter = new CityFilesAdapter(baseacivity,citymap.get(province_position),cityselect);
        recy_search_city.setAdapter(cityAdapter);

        DensityUtils dip=new DensityUtils();
        // Popup height is dip2px of 500, with full screen width.
        int height=dip.dip2px(baseacivity,500);
        popuCityShow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,height);
        //设置popupWindow里的的动画
        popuCityShow.setAnimationStyle(R.style.PopupcularAnim);
        popuCityShow.setContentView(popupView);
        // Not focusable and not closed by outside touches, so the popup is left only through its
        // close or confirm buttons.
        popuCityShow.setFocusable(false);
        popuCityShow.setOutsideTouchable(false);

        // Dims the activity window to half alpha while the popup is open; the dismiss listener
        // restores full alpha through the same params object.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);

        lin_shoptype_close.setOnClickListener(new View.OnClickListener() {//关闭
            @Override
            public void onClick(View view) {
                popuCityShow.dismiss();
                // Closing with no city chosen resets the highlight to the first province; with a
                // city chosen, province and city are kept for the next opening.
                if (cityselect.isEmpty()){
                    province_position = 0;
                    for (int i = 0; i < provinceselectlist.size(); i++) {
                        provinceselectlist.set(i,i==province_position);
                    }
                    recy_search_province.scrollToPosition(0);
                    provinceAdapter.updataList(city_provincelist,provinceselectlist);
                    cityAdapter.updataList(citymap.get(province_position),cityselect);
                }
            }
        });
        // Clear button drops the city, reselects the first province and scrolls back to the top,
        // but leaves the popup open and does not change the stored answer.
        lin_apply_cancle.setOnClickListener(new View.OnClickListener() {//清空
            @Override
            public void onClick(View view) {
                cityselect = "";
                province_position = 0;
                for (int i = 0; i < provinceselectlist.size(); i++) {
                    provinceselectlist.set(i,i==province_position);
                }
                recy_search_province.scrollToPosition(0);
                provinceAdapter.updataList(city_provincelist,provinceselectlist);
                cityAdapter.updataList(citymap.get(province_position),cityselect);
            }
        });
        lin_apply_refund.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View view) {
                // Confirm needs a city; the answer joins province and city with a hyphen, e.g.
                // province "A" and city "B" give "A-B".
                if (cityselect.isEmpty()){
                    ToastUtil.show(baseacivity, "请选择城市");
                    return;
                }
                String typeword = city_provincelist.get(province_position).getName()+ "-" + cityselect;
                onSetFiles(file_position,typeword);
                popuCityShow.dismiss();
            }
        });
        // Restoring the dim on dismiss covers every way out, including the close and confirm
        // buttons.
        popuCityShow.setOnDismissListener(() -> resetCityPopuParams(params));

        View rootview = LayoutInflater.from(baseacivity).inflate(R.layout.activity_seach_shopping, null);
        popuCityShow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }
    public void resetCityPopuParams(WindowManager.LayoutParams params){
        params.alpha= 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }


    private PopupWindow popuMoreShow;//多选弹窗
    private String moreMark;//其他标记信息
    /**
     * Builds a multi-choice popup from the comma-separated config and the item's current answer;
     * the selection flags live in a local list that the item listener, the done button and the
     * "其他" text field all share.
     */
    public void SelectMorePopu(String title,String config,String word,int file_position) {//postion文件标记下标
        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_files_more, null, false);
        DensityUtils dip=new DensityUtils();
        int height=dip.dip2px(baseacivity,550);
        popuMoreShow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,height);
        //设置popupWindow里的的动画
        popuMoreShow.setAnimationStyle(R.style.PopupcularAnim);
        popuMoreShow.setContentView(popupView);
        // Focusable with resize input mode so the keyboard can open for the "其他" text field
        // without covering it.
        popuMoreShow.setFocusable(true);
        popuMoreShow.setTouchable(true);
        popuMoreShow.setOutsideTouchable(false);
        popuMoreShow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popuMoreShow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);

        LinearLayout lin_filemore_close = popupView.findViewById(R.id.lin_filemore_close);//关闭
        TextView tx_title = popupView.findViewById(R.id.tx_title);
        RecyclerView recy_filemore = popupView.findViewById(R.id.recy_filemore);//列表
        LinearLayout lin_other = popupView.findViewById(R.id.lin_other);//其他输入框容器
        EditText edi_files_more = popupView.findViewById(R.id.edi_files_more);//其他输入
        LinearLayout lin_filemore_sure = popupView.findViewById(R.id.lin_filemore_sure);//完成


        tx_title.setText(title);
        // Example: config "a,b,其他" and answer "a,xyz" give eachslect [a, xyz] and flags [true,
        // false, false].
        List<String> eachslect = Arrays.asList(word.split(","));//已选中的选项
        List<String> eachlist = Arrays.asList(config.split(","));//所有选项
        List<Boolean> moreslect = new ArrayList<>();//选项选中状态
        for (int i = 0; i < eachlist.size(); i++) {
            boolean select = false;
            for (int j = 0; j < eachslect.size(); j++) {
                if (eachlist.get(i).equals(eachslect.get(j))){
                    select = true;
                }
            }
            moreslect.add(select);
        }
        // The last answer entry is taken as custom "其他" text when the config string does not
        // contain it: in the example "xyz" fills the text field and the last flag becomes true,
        // giving [true, false, true]. An empty answer splits to [""], which every config contains,
        // so moreMark becomes "".
        if (!eachslect.isEmpty() && !config.contains(eachslect.get(eachslect.size()-1))){//其他标记信息
            lin_other.setVisibility(View.VISIBLE);
            moreMark = eachslect.get(eachslect.size()-1);
            edi_files_more.setText(moreMark);
            moreslect.set(moreslect.size()-1,true);
        }else {
            moreMark = "";
        }

        // Options are laid out in a grid of two columns with spacing 10.
        GridLayoutManager layoutManager = new GridLayoutManager(baseacivity,2);//默认最多两列
        recy_filemore.addItemDecoration(new SpaceItemDecoration(10));
        recy_filemore.setLayoutManager(layoutManager);
        recy_filemore.setHasFixedSize(true);
        recy_filemore.setNestedScrollingEnabled(false);
        FileMoreAdapter adapter = new FileMoreAdapter(baseacivity);
        adapter.updataList(eachlist,moreslect);
        recy_filemore.setAdapter(adapter);

        adapter.setOnItemClickListener(new FileMoreAdapter.OnItemClickListener() {//点击
            @Override
            public void onItemClick(int position, String content) {
                // Toggles the clicked option; toggling "其他" also clears the custom text and shows
                // the text field when it was turned on or hides it when it was turned off.
                boolean slect =moreslect.get(position);
                moreslect.set(position,!slect);
                if (content.equals("其他")){
                    moreMark = "";
                    edi_files_more.setText(moreMark);
                    if (slect){//取消其他
                        lin_other.setVisibility(View.GONE);
                    }else {
                        lin_other.setVisibility(View.VISIBLE);
                    }
                }
                adapter.updataList(eachlist,moreslect);
            }
        });

        edi_files_more.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps moreMark in step with the text field, including the setText calls above,
                // so confirm reads the latest custom text.
                moreMark = s.toString();
            }
        });

        lin_filemore_close.setOnClickListener(this::dismissMorePopu);//关闭
        lin_filemore_sure.setOnClickListener(view -> confirmMorePopu(moreslect,eachlist,lin_other,file_position,view));//完成
        popuMoreShow.setOnDismissListener(() -> resetMorePopuParams(params));

        popuMoreShow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Requires at least one flag; joins the checked options other than "其他" with commas and
     * appends moreMark when the text field is visible and non-empty. Example: flags [true, false,
     * true] on "a,b,其他" with text "xyz" give "a,xyz"; only "其他" checked with empty text passes
     * this check but stores "", which the required check still rejects.
     */
    public void confirmMorePopu(List<Boolean> moreslect,List<String> eachlist,LinearLayout lin_other,int file_position,View view) {
        if (moreslect.contains(true)){
            String typeword = "";
            for (int i = 0; i < eachlist.size(); i++) {
                if (moreslect.get(i) && !eachlist.get(i).equals("其他")) {
                    if (typeword.isEmpty()){
                        typeword = eachlist.get(i);
                    }else {
                        typeword += "," + eachlist.get(i);
                    }
                }
            }
            if (lin_other.getVisibility() == View.VISIBLE && !moreMark.isEmpty()){
                if (typeword.isEmpty()){
                    typeword = moreMark;
                }else {
                    typeword += "," + moreMark;
                }
            }
            onSetFiles(file_position,typeword);
            popuMoreShow.dismiss();
        }else {
            ToastUtil.show(baseacivity, "请选择信息");
        }
    }
    public void dismissMorePopu(View view){
        popuMoreShow.dismiss();
    }
    /**
     * Restores full window alpha once the multi-choice popup is gone, whatever closed it.
     */
    public void resetMorePopuParams(WindowManager.LayoutParams params){
        params.alpha= 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    private PopupWindow popuShow;//单选弹窗
    /**
     * Builds a single-choice popup; the flags are local and shared with the item listener and the
     * done button, while the chosen text goes through commit_dx.
     */
    public void SelectPopu(String title,String config,String word,int file_position) {
        View popupView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_files_login, null, false);
        TextView tx_title = popupView.findViewById(R.id.tx_title);
        LinearLayout lin_filelogin_close = popupView.findViewById(R.id.lin_filelogin_close);//关闭
        RecyclerView recy_filelogin = popupView.findViewById(R.id.recy_filelogin);//列表
        LinearLayout lin_filelogin_sure = popupView.findViewById(R.id.lin_filelogin_sure);//完成

        DensityUtils dip=new DensityUtils();
        int height=dip.dip2px(baseacivity,550);
        popuShow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,height);
        //设置popupWindow里的的动画
        popuShow.setAnimationStyle(R.style.PopupcularAnim);
        popuShow.setContentView(popupView);
        popuShow.setFocusable(true);
        popuShow.setTouchable(true);
        popuShow.setOutsideTouchable(false);

        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);

        tx_title.setText(title);
        commit_dx = word;
        List<String> eachdata = Arrays.asList(config.split(","));//所有选项
        List<Boolean> filesslect = new ArrayList<>();//选项选中状态
        for (int i = 0; i < eachdata.size(); i++) {
            // An option is pre-selected when its text contains the current answer as a substring;
            // an empty answer pre-selects nothing.
            if (!commit_dx.isEmpty() && eachdata.get(i).contains(commit_dx)){
                filesslect.add(true);
            }else {
                filesslect.add(false);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseacivity);
        recy_filelogin.setLayoutManager(layoutManager);
        recy_filelogin.setHasFixedSize(true);
        recy_filelogin.setNestedScrollingEnabled(false);
        FilesAdapter filesAdapter = new FilesAdapter(baseacivity);
        filesAdapter.updataList(eachdata,filesslect);
        recy_filelogin.setAdapter(filesAdapter);
        filesAdapter.setOnItemClickListener(new FilesAdapter.OnItemClickListener() {//单选
            @Override
            public void onItemClick(int position, String data) {
                // The loop below overwrites the toggle, so the clicked option always ends up the
                // only selected one, even when it was already selected.
                boolean slect =filesslect.get(position);
                filesslect.set(position,!slect);
                for (int i = 0; i < filesslect.size(); i++) {
                    if (i==position){
                        filesslect.set(i,true);
                    }else {
                        filesslect.set(i,false);
                    }
                }
                commit_dx = data;
                filesAdapter.updataList(eachdata,filesslect);
            }
        });

        lin_filelogin_close.setOnClickListener(this::dismissPopu);//关闭
        lin_filelogin_sure.setOnClickListener(view -> confirmPopu(filesslect,file_position,view));//完成
        popuShow.setOnDismissListener(() -> resetPopuParams(params));

        View rootview = LayoutInflater.from(baseacivity).inflate(R.layout.activity_file_login, null);
        popuShow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Confirm needs a selected option and stores commit_dx as the answer before closing.
     */
    public void confirmPopu(List<Boolean> filesslect,int file_position,View view) {
        if (filesslect.contains(true)){
            onSetFiles(file_position,commit_dx);
            popuShow.dismiss();
        }else {
            ToastUtil.show(baseacivity, "请选择信息");
        }
    }
    public void dismissPopu(View view){
        popuShow.dismiss();
    }
    /**
     * Same restore as the other popups: full alpha on the params captured when this popup opened.
     */
    private void resetPopuParams(WindowManager.LayoutParams params){
        params.alpha= 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }


    /**
     * Selecting a province clears the chosen city and shows that province's cities; it relies on
     * the adapters created by SelectCityPopu, so it has to follow at least one call to it.
     */
    public void selectProvince(int position) {//选省
        province_position = position;
        cityselect = "";
        for (int i = 0; i < provinceselectlist.size(); i++) {
            provinceselectlist.set(i,i==province_position);
        }
        provinceAdapter.updataList(city_provincelist,provinceselectlist);
        cityAdapter.updataList(citymap.get(province_position),cityselect);
    }
    /**
     * Only the city name is kept here; the popup's confirm adds the province name.
     */
    public void selectCity(String scityname) {//选市
        cityselect =scityname;
        cityAdapter.updataList(citymap.get(province_position),cityselect);
    }
    /**
     * Used by the skip button: opens the main screen and finishes this one without sending any
     * answers.
     */
    public void openMainActivity(View view) {//返回主页
        Intent intent = new Intent(baseacivity, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
