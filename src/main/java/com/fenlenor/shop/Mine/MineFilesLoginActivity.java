/*
 * Collects a user's profile answers as a questionnaire and posts them back to the server.
 * processLogic shows a loading indicator and requests two things: a province/city tree, which
 * onGetCity stores in city_provincelist, provinceselectlist and citymap, and the question
 * definitions with saved answers, which onGetFiles turns into mData rows for MineFileLoginAdapter.
 * Answers come in through AddText, or through SelectPopu, SelectCityPopu or SelectMorePopu once
 * their popup is confirmed. Each of these routes ends in onSetFiles, which writes the answer into
 * its row and into one of seven string fields chosen by the row's type. The save button runs
 * checkRequiredAndSave, which blocks on any required row left empty and otherwise lets onSaveFiles
 * post those seven fields.
 */
package com.fenlenor.shop.Mine;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Bean.SCityBean;
import com.fenlenor.shop.Home.Bean.SearchCityBean;
import com.fenlenor.shop.Login.Bean.FilesLoginBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Login.adapter.FileMoreAdapter;
import com.fenlenor.shop.Login.adapter.FilesAdapter;
import com.fenlenor.shop.Mine.Adapter.CityFilesMineAdapter;
import com.fenlenor.shop.Mine.Adapter.MineFileLoginAdapter;
import com.fenlenor.shop.Mine.Adapter.ProvinceMineFilesAdapter;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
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

import app.net.HttpRequest;

/**
 * 用户标签填写
 */
public class MineFilesLoginActivity extends Baseacivity {

    RelativeLayout rela_file_login_back;

    RecyclerView recy_files_login;
    /**
     * Container of the save button; its background and text colour switch between a dark look
     * (answers present or edited) and a grey look, set in onGetFiles and onSetFiles.
     */
    LinearLayout lin_skip_sure;
    TextView tx_skip_sure;


    /**
     * One row per question, in the order of the server's config array; a row's index here is the
     * position that onSetFiles and the popup methods receive, so rows must not be reordered after
     * loading.
     */
    private List<FilesLoginBean> mData = new ArrayList<>();
    private MineFileLoginAdapter fileLoginAdapter;
    /**
     * Each popup field is replaced every time its popup opens, so the dismiss and confirm handlers
     * always act on the most recently shown window.
     */
    private PopupWindow popuShow;        //单选
    private PopupWindow popuCityShow;    //城市选择
    private PopupWindow popuMoreShow;    //多选

    /**
     * These seven values start empty, are filled from saved answers in onGetFiles and from edits
     * in onSetFiles, and are sent as they stand by onSaveFiles, so an unanswered question is sent
     * as an empty string.
     */
    private String customer_type = "";      //1-客户类型
    private String business_model = "";     //2-经营模式
    private String brand = "";              //3-采购所属品牌
    private String belong_city = "";        //4-所属城市
    private String construction_area = "";  //5-建设面积
    private String common_material = "";    //6-常用建材
    private String learn_channel = "";      //7-了解渠道

    /**
     * Both adapters are only created when SelectCityPopu opens, so selectProvince and selectCity
     * must not run before that popup has been shown once.
     */
    private ProvinceMineFilesAdapter provinceAdapter;
    private CityFilesMineAdapter cityAdapter;

    /**
     * Index i here lines up with provinceselectlist index i and with citymap key i, all three
     * filled in the same loop of onGetCity.
     */
    private List<SearchCityBean> city_provincelist = new ArrayList<>();   //省市联动集合
    /**
     * One highlight flag per province; the code keeps it true only at province_position and false
     * everywhere else.
     */
    private List<Boolean> provinceselectlist = new ArrayList<>();

    /**
     * Keyed by the province's index in the response, not by its id, so lookups use
     * province_position directly.
     */
    private HashMap<Integer, List<SCityBean>> citymap = new HashMap<>();      //二级城市选择
    /**
     * Starts at 0, so the first province is highlighted when the city popup first opens; cancel
     * and an empty close also reset it to 0.
     */
    private int province_position = 0;  //选中省份位置
    /**
     * An empty string means no city is chosen, and the confirm button refuses to save in that
     * state.
     */
    private String cityselect = "";      //点击城市名称

    /**
     * Server flag read in onGetFiles; when true the learn_channel question is left out of mData
     * and is not sent by onSaveFiles.
     */
    private Boolean exist = false;


    /**
     * Free text typed into the "other" box of the multi-choice popup; a TextWatcher keeps it in
     * step with the box, and confirmMoreSelection appends it to the answer.
     */
    private String moreMark;        //自定义的其他内容
    /**
     * Value the single-choice popup will save: seeded from the row's current answer and replaced
     * by the text of each tapped option.
     */
    private String commit_dx;        //单选

    @Override
    public int setLayout() {
        return R.layout.activity_mine_file_login;
    }

    @Override
    public void initDatas() {
        rela_file_login_back = findViewById(R.id.rela_file_login_back);
        recy_files_login = findViewById(R.id.recy_files_login);
        lin_skip_sure = findViewById(R.id.lin_skip_sure);
        tx_skip_sure = findViewById(R.id.tx_skip_sure);


        LinearLayoutManager layoutManager = new LinearLayoutManager(baseacivity);
        recy_files_login.setLayoutManager(layoutManager);
        fileLoginAdapter = new MineFileLoginAdapter(baseacivity);
        recy_files_login.setAdapter(fileLoginAdapter);
    }

    @Override
    public void processLogic() {
        showloading();
        onGetCity();
        onGetFiles();
        onClick();
    }

    private void onClick() {
        rela_file_login_back.setOnClickListener(this::closeActivity);
        lin_skip_sure.setOnClickListener(this::checkRequiredAndSave);    //保存

    }


    /**
     * 获取城市数据
     */
    private void onGetCity() {
        // Requests the province/city tree with no parameters; the parsed result is only read
        // later, when the city popup opens.
        HashMap<String, Object> param = new HashMap<>();
        HttpRequest.Builder request = new HttpRequest.Builder();
        request.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        request.apiUrl = BaseUrl.getReginCity;
        request.params = param;
        request.method = 2;
        request.headers = HeaderUtils.getInstance();
        new HttpRequest(request).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msg, int code) {
                // With no network a generic network toast is shown; codes 10101 and 401 show a
                // session-expired toast and open LoginActivity without finishing this screen; any
                // other error shows the server message.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity))
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(JsonElement responseBody) {
                // Hands the raw JSON text to onSucess, which parses it again with org.json.
                return responseBody.toString();
            }

            @Override
            public void onSucess(String data) {

                try {

                    // Expects a top-level array of provinces, each with id, name and a children
                    // array of cities. For example
                    // [{"id":"1","name":"A","children":[{"id":"11","name":"X"}]}] gives
                    // city_provincelist [A], provinceselectlist [true] and citymap {0: [X]}.
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        SearchCityBean bean = new SearchCityBean();
                        JSONObject object = new JSONObject(jsonArray.get(i).toString());
                        bean.setId(Utils.getStrVal(object, "id"));
                        bean.setName(Utils.getStrVal(object, "name"));
                        city_provincelist.add(bean);

                        // Marks only the province at province_position (0 on first load) as
                        // highlighted.
                        provinceselectlist.add(i == province_position);
                        JSONArray array = Utils.getJSONArrayVal(object, "children");
                        List<SCityBean> childslist = new ArrayList<>();
                        for (int j = 0; j < array.length(); j++) {
                            SCityBean cityBean = new SCityBean();
                            JSONObject cityobject = new JSONObject(array.get(j).toString());
                            cityBean.setId(Utils.getStrVal(cityobject, "id"));
                            cityBean.setName(Utils.getStrVal(cityobject, "name"));
                            childslist.add(cityBean);
                        }
                        // The lists are appended to and never cleared, so they hold one entry per
                        // province only because processLogic runs this once.
                        citymap.put(i, childslist);
                    }

                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * 获取标签信息
     */
    private void onGetFiles() {
        // Fetches the question definitions together with the user's saved answers and builds mData
        // from them.
        HashMap<String, Object> param = new HashMap<>();
        HttpRequest.Builder request = new HttpRequest.Builder();
        request.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        request.apiUrl = BaseUrl.questionnaire_info;
        request.params = param;
        request.method = 2;
        request.headers = HeaderUtils.getInstance();
        new HttpRequest(request).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msg, int code) {
                // Dismisses the loading indicator on failure as well, since showloading in
                // processLogic is paired only with this request.
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity))
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(JsonElement responseBody) {
                return responseBody.toString();
            }

            @Override
            public void onSucess(String data) {
                loadDiss();
                try {
                    // The response carries exist (boolean), config (question definitions: title,
                    // type, alias, options, validate, input_type, is_multiple, options_list) and
                    // user (saved answers, each with type and content).
                    JSONObject object = new JSONObject(data);
                    exist = object.getBoolean("exist");
                    JSONArray configarray = object.getJSONArray("config");
                    JSONArray userarray = object.getJSONArray("user");
                    // The dark button look is used only when the profile exists and has saved
                    // answers; otherwise the grey look stays until onSetFiles records an edit.
                    if (exist && userarray.length() > 0) {
                        lin_skip_sure.setBackgroundResource(R.drawable.seach_screen);
                        tx_skip_sure.setTextColor(Color.parseColor("#000000"));
                    } else {
                        lin_skip_sure.setBackgroundResource(R.drawable.intelligent_but);
                        tx_skip_sure.setTextColor(Color.parseColor("#999999"));
                    }
                    for (int i = 0; i < configarray.length(); i++) {
                        JSONObject configobject = new JSONObject(configarray.get(i).toString());
                        // The two branches build rows the same way; the exist branch only differs
                        // in dropping the row whose alias is learn_channel.
                        if (exist) {
                            //取出learn_channel不显示
                            if (!Utils.getStrVal(configobject, "alias").equals("learn_channel")) {
                                FilesLoginBean bean = new FilesLoginBean();
                                bean.setTitle(Utils.getStrVal(configobject, "title"));
                                bean.setType(Utils.getStrVal(configobject, "type"));
                                bean.setAlias(Utils.getStrVal(configobject, "alias"));
                                bean.setOptions(Utils.getStrVal(configobject, "options"));
                                //是否必填
                                bean.setValidate(Utils.getStrVal(configobject, "validate"));
                                bean.setInput_type(Utils.getStrVal(configobject, "input_type"));
                                //是否多选
                                bean.setIs_multiple(Utils.getStrVal(configobject, "is_multiple"));
                                //选择的部分
                                bean.setOptions_list(Utils.getJSONArrayVal(configobject, "options_list").toString());
                                // The answer starts empty, and a question with no matching saved
                                // answer keeps "" as its word.
                                bean.setWord("");
                                // Answers are matched to the question by the type string; if
                                // several answers share a type, the last one wins. For example,
                                // config type "4" with a user entry {type:"4", content:"A-X"} sets
                                // the word to "A-X" and belong_city to "A-X".
                                for (int j = 0; j < userarray.length(); j++) {
                                    JSONObject userobject = new JSONObject(userarray.get(j).toString());
                                    if (Utils.getStrVal(configobject, "type").equals(Utils.getStrVal(userobject, "type"))) {
                                        bean.setWord(Utils.getStrVal(userobject, "content"));
                                        String type = Utils.getStrVal(configobject, "type");
                                        String content = Utils.getStrVal(userobject, "content");
                                        // The same type-to-field mapping as in onSetFiles; types
                                        // outside "1" to "7" only set the row's word.
                                        if (type.equals("1"))
                                            customer_type = content;
                                        else if (type.equals("2")) {
                                            business_model = content;
                                        } else if (type.equals("3")) {
                                            brand = content;
                                        } else if (type.equals("4")) {
                                            belong_city = content;
                                        } else if (type.equals("5")) {
                                            construction_area = content;
                                        } else if (type.equals("6")) {
                                            common_material = content;
                                        } else if (type.equals("7")) {
                                            learn_channel = content;
                                        }

                                    }
                                }
                                mData.add(bean);
                            }
                        } else {
                            // With no existing profile every config row is kept, including
                            // learn_channel.
                            FilesLoginBean bean = new FilesLoginBean();
                            bean.setTitle(Utils.getStrVal(configobject, "title"));
                            bean.setType(Utils.getStrVal(configobject, "type"));
                            bean.setAlias(Utils.getStrVal(configobject, "alias"));
                            bean.setOptions(Utils.getStrVal(configobject, "options"));
                            bean.setValidate(Utils.getStrVal(configobject, "validate"));
                            bean.setInput_type(Utils.getStrVal(configobject, "input_type"));
                            bean.setIs_multiple(Utils.getStrVal(configobject, "is_multiple"));
                            bean.setOptions_list(Utils.getJSONArrayVal(configobject, "options_list").toString());
                            bean.setWord("");
                            for (int j = 0; j < userarray.length(); j++) {
                                JSONObject userobject = new JSONObject(userarray.get(j).toString());
                                if (Utils.getStrVal(configobject, "type").equals(Utils.getStrVal(userobject, "type"))) {
                                    bean.setWord(Utils.getStrVal(userobject, "content"));
                                    String type = Utils.getStrVal(configobject, "type");
                                    String content = Utils.getStrVal(userobject, "content");
                                    if (type.equals("1"))
                                        customer_type = content;
                                    else if (type.equals("2")) {
                                        business_model = content;
                                    } else if (type.equals("3")) {
                                        brand = content;
                                    } else if (type.equals("4")) {
                                        belong_city = content;
                                    } else if (type.equals("5")) {
                                        construction_area = content;
                                    } else if (type.equals("6")) {
                                        common_material = content;
                                    } else if (type.equals("7")) {
                                        learn_channel = content;
                                    }

                                }
                            }
                            mData.add(bean);
                        }
                    }
                    // Passes the same mData instance that later edits change; each edit passes it
                    // again to refresh the list.
                    fileLoginAdapter.updataList(mData);
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * 保存标签内容
     */
    private void onSaveFiles() {
        HashMap<String, Object> param = new HashMap<>();
        // The first six fields are always sent; learn_channel is only added when exist is false,
        // matching the row that onGetFiles hides.
        param.put("customer_type", customer_type);
//        1-客户类型
        param.put("business_model", business_model);
//        2-经营模式
        param.put("brand", brand);
//        3-采购所属品牌
        param.put("belong_city", belong_city);
//        4-所属城市
        param.put("construction_area", construction_area);
//        5-建设面积
        param.put("common_material", common_material);
//        6-常用建材
        if (!exist)
            param.put("learn_channel", learn_channel);
//        7-了解渠道

        HttpRequest.Builder request = new HttpRequest.Builder();
        // Uses the same base URL as the two load requests, with the save endpoint.
        request.baseUrl = BaseUrl.Base_New_URL_LOGIN;
        request.apiUrl = BaseUrl.questionnaire_save;
        request.params = param;
        request.method = 2;
        request.headers = HeaderUtils.getInstance();
        new HttpRequest(request).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity))
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                else {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(JsonElement responseBody) {
                return responseBody.toString();
            }

            @Override
            public void onSucess(String data) {
                // The response body is not read: any success shows a toast and closes the screen.
                ToastUtil.show(baseacivity, "提交成功");
                finish();
            }
        });
    }


    /**
     * Records one answer: position indexes mData, and the row's type picks the field to update.
     * For example, a row of type "5" given "200" sets its word and construction_area to "200". Any
     * edit then switches the save button to its dark look and refreshes the list.
     */
    private void onSetFiles(int position, String content) {
        mData.get(position).setWord(content);
        String type = mData.get(position).getType();
        if (type.equals("1"))
            customer_type = content;
        else if (type.equals("2")) {
            business_model = content;
        } else if (type.equals("3")) {
            brand = content;
        } else if (type.equals("4")) {
            belong_city = content;
        } else if (type.equals("5")) {
            construction_area = content;
        } else if (type.equals("6")) {
            common_material = content;
        } else if (type.equals("7")) {
            learn_channel = content;
        }
        lin_skip_sure.setBackgroundResource(R.drawable.seach_screen);
        tx_skip_sure.setTextColor(Color.parseColor("#000000"));
        fileLoginAdapter.updataList(mData);
    }

    /*
     * 信息填写
     */
    public void AddText(int position, String messages) {
        // Text-input rows pass their text through unchanged, with no validation at this point.
        onSetFiles(position, messages);
    }

    /**
     * 单选弹窗
     */
    public void SelectPopu(String title, String content, String selectcontent, int file_position) {
        // Single-choice popup: content is the comma-separated option list, selectcontent is the
        // row's current answer and file_position the row to write back on confirm.
        View firstRouterView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_files_login, null, false);
        TextView tx_title = firstRouterView.findViewById(R.id.tx_title);
        LinearLayout lin_close = firstRouterView.findViewById(R.id.lin_filelogin_close);
        RecyclerView recy_filelogin = firstRouterView.findViewById(R.id.recy_filelogin);
        LinearLayout lin_sure = firstRouterView.findViewById(R.id.lin_filelogin_sure);
        DensityUtils densityUtils = new DensityUtils();
        int height = densityUtils.dip2px(baseacivity, 550);
        // Fixed height of 550dp converted to pixels, full width.
        popuShow = new PopupWindow(firstRouterView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        //设置popupwindow弹出窗体动画效果
        popuShow.setAnimationStyle(R.style.PopupcularAnim);
        popuShow.setContentView(firstRouterView);
        popuShow.setFocusable(true);
        popuShow.setTouchable(true);
        // Focusable, but touches outside do not dismiss it, so only the close and confirm buttons
        // end it.
        popuShow.setOutsideTouchable(false);

        // lp is the activity window's attribute object; halving alpha dims the screen, and the
        // dismiss listener restores it through the same object.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        tx_title.setText(title);
        commit_dx = selectcontent;
        // Options are split on commas into a fixed-size list; for example "A,B,C" gives three
        // rows.
        List<String> fileslist = Arrays.asList(content.split(","));

        List<Boolean> filesslect = new ArrayList<>();
        for (int i = 0; i < fileslist.size(); i++) {
            // Preselection uses contains, not equals, so with options "Retail,Retail chain" and a
            // saved answer "Retail" both rows start checked.
            if (!commit_dx.isEmpty() && fileslist.get(i).contains(commit_dx))
                filesslect.add(true);
            else
                filesslect.add(false);
        }
        LinearLayoutManager filesloginlayoutManager = new LinearLayoutManager(baseacivity);
        recy_filelogin.setLayoutManager(filesloginlayoutManager);
        recy_filelogin.setHasFixedSize(true);
        recy_filelogin.setNestedScrollingEnabled(false);
        FilesAdapter filesAdapter = new FilesAdapter(baseacivity);
        filesAdapter.updataList(fileslist, filesslect);
        recy_filelogin.setAdapter(filesAdapter);
        filesAdapter.setOnItemClickListener(new FilesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String messages) {
                // The toggle is overwritten by the loop below, so the tapped option always ends
                // checked and every other option unchecked; tapping it again does not clear it.
                boolean flag = filesslect.get(position);
                filesslect.set(position, !flag);
                //单选
                for (int i = 0; i < filesslect.size(); i++) {
                    if (i == position)
                        filesslect.set(i, true);
                    else
                        filesslect.set(i, false);
                }
                // The saved value is the tapped text, not the index, so confirm writes the option
                // label.
                commit_dx = messages;
                filesAdapter.updataList(fileslist, filesslect);
            }
        });
        lin_close.setOnClickListener(this::dismissPopu);   //关闭
        // Confirm receives this popup's flag list and the row index captured when the popup
        // opened.
        lin_sure.setOnClickListener(v -> selectPopuConfirm(filesslect, file_position, v));   //单选填写
        popuShow.setOnDismissListener(() -> restoreFilesWindow(lp));

        // The popup is shown at the bottom of the screen with no offset, using a separately
        // inflated layout as the anchor view.
        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.activity_file_login, null);
        popuShow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 恢复窗口透明度
     */
    public void restoreFilesWindow(WindowManager.LayoutParams lp) {
        // Brings the activity back to full opacity after any dismissal, whether by close or by
        // confirm.
        lp.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    /**
     * 关闭页面
     */
    void closeActivity(View view) {
        finish();
    }


    /**
     * 关闭单选弹窗
     */
    public void dismissPopu(View view) {
        // Dismissing also fires the OnDismissListener, so the window is restored through
        // restoreFilesWindow.
        popuShow.dismiss();
    }


    /**
     * 单选处理
     */
    private void selectPopuConfirm(List<Boolean> checklist, int file_position, View view) {

        // Needs at least one checked flag, but the value written is commit_dx. If the user
        // confirms a preselected option without tapping, commit_dx is still the original answer
        // from SelectPopu.
        if (checklist.contains(true)) {
            //确定
            onSetFiles(file_position, commit_dx);
            popuShow.dismiss();
        } else
            ToastUtil.show(baseacivity, "请选择信息");

    }


    /**
     * 展示选择市
     */
    public void SelectCityPopu(String title, int file_position) {
        // City popup built over the shared province and city state, so reopening it shows the last
        // highlighted province and city; the row's saved answer is not parsed back into that
        // state.
        View firstRouterView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_search_shop_city, null, false);
        LinearLayout lin_close = firstRouterView.findViewById(R.id.lin_shoptype_close);
        TextView tx_city_title = firstRouterView.findViewById(R.id.tx_title);
        RecyclerView recy_search_province = firstRouterView.findViewById(R.id.recy_search_province);
        RecyclerView recy_search_city = firstRouterView.findViewById(R.id.recy_search_city);
        LinearLayout lin_apply_cancle = firstRouterView.findViewById(R.id.lin_apply_cancle);
        LinearLayout lin_apply_refund = firstRouterView.findViewById(R.id.lin_apply_refund);
        TextView tx_determine = firstRouterView.findViewById(R.id.tx_determine);
        tx_city_title.setText(title);
        tx_determine.setText("确认");
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseacivity);
        recy_search_province.setLayoutManager(layoutManager);
        recy_search_province.setHasFixedSize(true);
        recy_search_province.setNestedScrollingEnabled(false);
        // The adapter is given the shared lists themselves, and selectProvince and the buttons
        // below change them and then call updataList.
        provinceAdapter = new ProvinceMineFilesAdapter(baseacivity, city_provincelist, provinceselectlist);
        recy_search_province.setAdapter(provinceAdapter);


        LinearLayoutManager citylayoutManager = new LinearLayoutManager(baseacivity);
        recy_search_city.setLayoutManager(citylayoutManager);
        recy_search_city.setHasFixedSize(true);
        recy_search_city.setNestedScrollingEnabled(false);
        // Shows the cities of the currently highlighted province, with cityselect marking the
        // chosen name.
        cityAdapter = new CityFilesMineAdapter(baseacivity, citymap.get(province_position), cityselect);
        recy_search_city.setAdapter(cityAdapter);

        DensityUtils densityUtils = new DensityUtils();
        int height = densityUtils.dip2px(baseacivity, 500);

        // 创建PopupWindow对象
        popuCityShow = new PopupWindow(firstRouterView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        //设置popupwindow弹出窗体动画效果
        popuCityShow.setAnimationStyle(R.style.PopupcularAnim);
        popuCityShow.setContentView(firstRouterView);
        // Unlike the other two popups this one is not focusable.
        popuCityShow.setFocusable(false);
        popuCityShow.setOutsideTouchable(false);

        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);


        lin_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuCityShow.dismiss();

                // Closing without a chosen city resets the highlight to the first province; with a
                // city chosen the state is kept for the next opening.
                if (cityselect.isEmpty()) {
                    province_position = 0;
                    for (int i = 0; i < provinceselectlist.size(); i++)
                        provinceselectlist.set(i, (i == province_position));
                    //滑动
                    recy_search_province.scrollToPosition(0);
                    provinceAdapter.updataList(city_provincelist, provinceselectlist);
                    cityAdapter.updataList(citymap.get(province_position), cityselect);
                }
            }
        });

        //取消
        lin_apply_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel clears the city and returns to the first province, but leaves the popup
                // open.
                cityselect = "";
                province_position = 0;
                for (int i = 0; i < provinceselectlist.size(); i++)
                    provinceselectlist.set(i, (i == province_position));
                //滑动
                recy_search_province.scrollToPosition(0);
                provinceAdapter.updataList(city_provincelist, provinceselectlist);
                cityAdapter.updataList(citymap.get(province_position), cityselect);
            }
        });

        //确定
        lin_apply_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm saves "province-city" through onSetFiles; for example province "A" with
                // city "X" is stored as "A-X".
                if (cityselect.isEmpty())
                    ToastUtil.show(baseacivity, "请选择城市");
                else {
                    onSetFiles(file_position, city_provincelist.get(province_position).getName() + "-" + cityselect);
                    popuCityShow.dismiss();
                }

            }
        });

        // Restores window opacity when the popup closes, through the same attribute object used to
        // dim it.
        popuCityShow.setOnDismissListener(() -> restoreCityWindow(lp));

        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.activity_seach_shopping, null);
        popuCityShow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 选择省份
     *
     * @param position
     */
    public void selectProvince(int position) {
        // Picking a province clears the city, because a name from the previous province's list no
        // longer applies, then redraws both lists.
        province_position = position;
        cityselect = "";
        for (int i = 0; i < provinceselectlist.size(); i++)
            provinceselectlist.set(i, (i == province_position));
        provinceAdapter.updataList(city_provincelist, provinceselectlist);
        cityAdapter.updataList(citymap.get(province_position), cityselect);
    }

    /**
     * 选择城市
     *
     * @param city
     */
    public void selectCity(String city) {
        // Stores only the city name; the province part of the answer comes from province_position
        // at confirm time.
        cityselect = city;
        cityAdapter.updataList(citymap.get(province_position), cityselect);
    }

    /**
     * 恢复窗口透明度
     *
     * @param lp
     */
    void restoreCityWindow(WindowManager.LayoutParams lp) {
        // Returns the activity window to full opacity after the city popup closes.
        lp.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 多选弹窗
     */
    public void SelectMorePopu(String title, String content, String selectcontent, int file_position) {
        // Multi-choice popup: content is the comma-separated option list, and selectcontent is the
        // saved answer, whose last element may be custom text.
        View firstRouterView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_files_more, null, false);

        DensityUtils densityUtils = new DensityUtils();
        int height = densityUtils.dip2px(baseacivity, 550);

        // 创建PopupWindow对象
        popuMoreShow = new PopupWindow(firstRouterView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        //设置popupwindow弹出窗体动画效果
        popuMoreShow.setAnimationStyle(R.style.PopupcularAnim);
        popuMoreShow.setContentView(firstRouterView);
        popuMoreShow.setFocusable(true);
        popuMoreShow.setTouchable(true);
        popuMoreShow.setOutsideTouchable(false);
        // Lets the soft keyboard appear and resize the popup so the "other" text box stays usable
        // while typing.
        popuMoreShow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popuMoreShow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);


        LinearLayout lin_close = firstRouterView.findViewById(R.id.lin_filemore_close);
        TextView tx_city_title = firstRouterView.findViewById(R.id.tx_title);
        RecyclerView recy_filemore = firstRouterView.findViewById(R.id.recy_filemore);
        LinearLayout lin_other = firstRouterView.findViewById(R.id.lin_other);
        EditText edi_files_more = firstRouterView.findViewById(R.id.edi_files_more);

        LinearLayout lin_sure = firstRouterView.findViewById(R.id.lin_filemore_sure);
        tx_city_title.setText(title);
        // An empty saved answer splits to [""], not to an empty list; "" is contained in any
        // content, so the custom-text branch below is skipped and moreMark becomes "".
        List<String> selectlist = Arrays.asList(selectcontent.split(","));

        List<String> morelist = Arrays.asList(content.split(","));
        List<Boolean> moreslect = new ArrayList<>();
        // Preselection here uses exact equality for each saved value against each option.
        for (int i = 0; i < morelist.size(); i++) {
            boolean isselect = false;
            for (int j = 0; j < selectlist.size(); j++) {
                if (morelist.get(i).equals(selectlist.get(j)))
                    isselect = true;
            }
            moreslect.add(isselect);
        }
        //判断最后一位是自定义的内容。
        if (!selectlist.isEmpty() && !content.contains(selectlist.get(selectlist.size() - 1))) {
            lin_other.setVisibility(View.VISIBLE);
            moreMark = selectlist.get(selectlist.size() - 1);
            edi_files_more.setText(moreMark);
            moreslect.set(moreslect.size() - 1, true);
        } else
            moreMark = "";


        // Two-column grid with 10 spacing between items.
        LinearLayoutManager layoutManager = new GridLayoutManager(baseacivity, 2);
        recy_filemore.setLayoutManager(layoutManager);
        recy_filemore.addItemDecoration(new SpaceItemDecoration(10));
        recy_filemore.setHasFixedSize(true);
        recy_filemore.setNestedScrollingEnabled(false);
        FileMoreAdapter adapter = new FileMoreAdapter(baseacivity);
        adapter.updataList(morelist, moreslect);
        recy_filemore.setAdapter(adapter);

        adapter.setOnItemClickListener(new FileMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String messages) {
                // Tapping toggles the option; tapping "其他" also clears the custom text and hides
                // the box if it was checked, or shows it if it was not.
                boolean flag = moreslect.get(position);
                moreslect.set(position, !flag);
                if (messages.equals("其他")) {
                    moreMark = "";
                    edi_files_more.setText(moreMark);
                    if (flag) {
                        lin_other.setVisibility(View.GONE);
                    } else
                        lin_other.setVisibility(View.VISIBLE);

                }
                adapter.updataList(morelist, moreslect);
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
                // Keeps moreMark equal to the box contents after every change, including the
                // setText calls made by this method.
                moreMark = s.toString();
            }
        });

        //关闭
        lin_close.setOnClickListener(this::dismissMorePopu);
        //确定信息
        lin_sure.setOnClickListener(v -> confirmMoreSelection(moreslect, morelist, lin_other, file_position, v));
        popuMoreShow.setOnDismissListener(() -> restoreMoreWindow(lp));
        // Shown at the bottom of the screen with no offset, anchored on its own content view.
        popuMoreShow.showAtLocation(firstRouterView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 确定多选多的信息
     */
    void confirmMoreSelection(List moreslect, List morelist, LinearLayout lin_other, int file_position, View view) {
        // Joins the checked labels with commas, leaving out "其他", then appends moreMark when the
        // box is visible and not empty. For example flags [true,false,true] over "A,B,其他" with
        // moreMark "Foo" give "A,Foo"; with only "其他" checked and the box empty the answer written
        // is "".
        if (moreslect.contains(true)) {
            String fileseach = "";
            for (int i = 0; i < morelist.size(); i++) {
                if ((Boolean) moreslect.get(i) && !((String) morelist.get(i)).equals("其他")) {
                    if (fileseach.isEmpty())
                        fileseach = (String) morelist.get(i);
                    else
                        fileseach = fileseach + "," + morelist.get(i);
                }
            }

            //确定好其他了，是不是还要添加进
            if (lin_other.getVisibility() == View.VISIBLE && !moreMark.isEmpty()) {
                if (fileseach.isEmpty())
                    fileseach = moreMark;
                else
                    fileseach = fileseach + "," + moreMark;
            }
            onSetFiles(file_position, fileseach);

            popuMoreShow.dismiss();
        } else
            ToastUtil.show(baseacivity, "请选择信息");
    }

    /**
     * 关闭
     *
     * @param view
     */
    void dismissMorePopu(View view) {
        // Dismissing also triggers restoreMoreWindow through the listener set in SelectMorePopu.
        popuMoreShow.dismiss();
    }

    /**
     * 恢复
     *
     * @param lp
     */
    void restoreMoreWindow(WindowManager.LayoutParams lp) {
        // Returns the activity window to full opacity after the multi-choice popup closes.
        lp.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 检验是否必填
     */
    public void checkRequiredAndSave(View view) {
        // Runs only when IsClickUtils.ischeck() returns true. The first row whose validate is
        // "required" and whose word is empty shows one toast and stops the check; the save request
        // is sent only if no such row exists.
        if (IsClickUtils.ischeck()) {
            boolean isrequired = false;
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getValidate().equals("required") && mData.get(i).getWord().isEmpty()) {
                    isrequired = true;
                    ToastUtil.show(baseacivity, "请填写必填项");
                    break;
                }
            }
            if (!isrequired)
                onSaveFiles();
        }
    }

}
