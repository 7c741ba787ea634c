/*
 * Runs a two-step quote picker. It loads categories from the quotespuList endpoint, and the user
 * picks a category and then either an SPU entry or a customized template entry. onQuote fills four
 * parallel lists indexed by category position and wires the adapters, whose click listeners write
 * the shared selection fields (cate_position, type_position, isSpu, spu_ids, attrs, unit). For an
 * SPU, the attribute panel calls SeletType and DeletType, which keep require_sx as comma-separated
 * name:value pairs and intelligent_map as attribute index to chosen option. The next and sure
 * buttons launch IntelligentSystemActivity; result code 100 clears all state and reloads, while
 * RESULT_OK closes this screen.
 */
package com.fenlenor.shop.Home;

import com.fenlenor.shop.Utils.SpaceItemDecoration;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.IntelligentTypeAdapter;
import com.fenlenor.shop.Home.Adapter.TwoCustAdapter;
import com.fenlenor.shop.Home.Adapter.TwoSpuAdapter;
import com.fenlenor.shop.Home.Bean.TempleteBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Yunxin.adapter.OneCategoryAdapter;
import com.fenlenor.shop.Yunxin.data.OneCateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Intelligent quotation activity.
 */
public class IntelligentQuotationActivity extends Baseacivity {
    RelativeLayout rela_intelgent_back;
    RelativeLayout rela_intelligent_category;
    RecyclerView recy_intelligent_category;
    RecyclerView recy_twointelligent_category;
    RecyclerView recy_twointelligent_cust;
    Button but_intelligent_next;

    RelativeLayout rela_intelligent_type;
    RecyclerView recy_intelligent_type;
    LinearLayout lin_intelligent_cancle;
    LinearLayout lin_intelligent_sure;

    LinearLayout lin_no_content;
    TextView tx_determine;

    TextView tx_spu_name;
    TextView tx_cust_name;
    LinearLayout lin_spu_name;
    View view_spu_name;
    LinearLayout lin_cust_name;
    View view_cust_name;
    LinearLayout lin_list_nocontent;

    private IntelligentTypeAdapter intelligentTypeAdapter;
    private OneCategoryAdapter categoryAdapter;

    /**
     * Selection flag per category, parallel to oneCatelist; onQuote marks only index 0 true, and a
     * category click keeps exactly one entry true.
     */
    private ArrayList<Boolean> oneCateSelectlist = new ArrayList<>();
    private ArrayList<OneCateBean> oneCatelist = new ArrayList<>();
    /**
     * Raw JSON text of each category's "spu" array, indexed by category position and handed to
     * TwoSpuAdapter.
     */
    private ArrayList<String> twoCatelist = new ArrayList<>();
    /**
     * Gson JSON of each category's flattened TempleteBean list, indexed by category position and
     * handed to TwoCustAdapter.
     */
    private ArrayList<String> twoCustlist = new ArrayList<>();
    /**
     * JSON text of each non-unit attribute of the selected SPU, in the order its keys appear in
     * intelligent_map.
     */
    private ArrayList<String> intelligent_typelist = new ArrayList<>();
    /**
     * attribute_name of every attribute of the selected SPU whose require flag is 1; the sure
     * button checks these against require_sx.
     */
    private ArrayList<String> intelligent_requirelist = new ArrayList<>();

    /**
     * Maps attribute index (0, 1, 2 …) to the chosen option id, with -1 meaning unselected; the
     * sure button reads keys 0 to size-1, so the keys must stay contiguous from 0.
     */
    private HashMap<Integer, Integer> intelligent_map = new HashMap<>();

    /**
     * Index of the selected category in the parallel lists; starts at 0 because the first loaded
     * category is preselected.
     */
    private int cate_position = 0;
    /**
     * Position of the selected SPU or template entry inside the current category, or -1 when
     * nothing is selected, which makes the next button do nothing.
     */
    private int type_position = -1;
    /**
     * True when the current selection came from the SPU list and false when it came from a
     * customized template; this decides which path the next button takes.
     */
    private boolean isSpu = true;
    private int spu_ids;
    /**
     * Template id sent with the customized path; only set by the template click listener.
     */
    private int templete_id;

    private String spu_name;
    private String spu_icon;
    /**
     * Set from the spuStr passed by the SPU click listener and forwarded as category_source.
     */
    private String categorySource;
    /**
     * JSON text of the "vals" array of the attribute whose group_id is 1; forwarded as unit.
     */
    private String unit;
    /**
     * Full attribute JSON of the selected SPU, forwarded unchanged as attrs.
     */
    private String attrs = "";
    /**
     * Selected attributes as "name:value" pairs joined by commas, for example "Color:Red,Size:L";
     * an empty string means nothing is chosen, and the sure button rejects that.
     */
    private String require_sx = "";

    /**
     * Created in initResult; both buttons that start IntelligentSystemActivity launch through it,
     * so it must exist before those clicks can happen.
     */
    private ActivityResultLauncher<Intent> registerResult;

    @Override
    public int setLayout() {
        return R.layout.activity_intelligent_quotation;
    }

    @Override
    public void initDatas() {
        // Clears the translucent flag and makes the status bar transparent, so the gradient set on
        // the decor view below also shows behind the status bar.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int[] intArray = new int[]{Color.parseColor("#FFC400"), Color.parseColor("#FEBA0D")};
        GradientDrawable gdp = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArray);
        getWindow().getDecorView().setBackground(gdp);

        rela_intelgent_back = findViewById(R.id.rela_intelgent_back);
        rela_intelligent_category = findViewById(R.id.rela_intelligent_category);
        recy_intelligent_category = findViewById(R.id.recy_intelligent_category);
        recy_twointelligent_category = findViewById(R.id.recy_twointelligent_category);
        recy_twointelligent_cust = findViewById(R.id.recy_twointelligent_cust);
        but_intelligent_next = findViewById(R.id.but_intelligent_next);

        rela_intelligent_type = findViewById(R.id.rela_intelligent_type);
        recy_intelligent_type = findViewById(R.id.recy_intelligent_type);
        lin_intelligent_cancle = findViewById(R.id.lin_intelligent_cancle);
        lin_intelligent_sure = findViewById(R.id.lin_intelligent_sure);
        lin_no_content = findViewById(R.id.lin_no_content);
        tx_determine = findViewById(R.id.tx_determine);

        tx_spu_name = findViewById(R.id.tx_spu_name);
        tx_cust_name = findViewById(R.id.tx_cust_name);
        lin_spu_name = findViewById(R.id.lin_spu_name);
        view_spu_name = findViewById(R.id.view_spu_name);
        lin_cust_name = findViewById(R.id.lin_cust_name);
        view_cust_name = findViewById(R.id.view_cust_name);
        lin_list_nocontent = findViewById(R.id.lin_list_nocontent);

        // Vertical list for the attribute panel; its adapter gets data only when the next button
        // is pressed on an SPU selection.
        LinearLayoutManager intelligent_type = new LinearLayoutManager(baseacivity);
        recy_intelligent_type.setLayoutManager(intelligent_type);
        recy_intelligent_type.setHasFixedSize(true);
        recy_intelligent_type.setNestedScrollingEnabled(false);
        intelligentTypeAdapter = new IntelligentTypeAdapter(baseacivity);
        recy_intelligent_type.setAdapter(intelligentTypeAdapter);

        // Only the layout is set for the category list here; its adapter is created in onQuote's
        // success callback once data has arrived.
        LinearLayoutManager oneCategory = new LinearLayoutManager(baseacivity);
        recy_intelligent_category.setLayoutManager(oneCategory);
        recy_intelligent_category.setHasFixedSize(true);
        recy_intelligent_category.setNestedScrollingEnabled(false);

        // Three-column grid with 15 spacing for the SPU entries of the selected category.
        GridLayoutManager gvManager = new GridLayoutManager(baseacivity, 3);
        recy_twointelligent_category.setLayoutManager(gvManager);
        int space = 15;
        recy_twointelligent_category.addItemDecoration(new SpaceItemDecoration(space));
        recy_twointelligent_category.setHasFixedSize(true);
        recy_twointelligent_category.setNestedScrollingEnabled(false);

        LinearLayoutManager intelligent_cust = new LinearLayoutManager(baseacivity);
        recy_twointelligent_cust.setLayoutManager(intelligent_cust);
        recy_twointelligent_cust.setHasFixedSize(true);
        recy_twointelligent_cust.setNestedScrollingEnabled(false);

        // Starts loading categories; the SPU and template adapters and their click listeners are
        // attached only when this request succeeds.
        onQuote();
    }

    @Override
    public void processLogic() {
        // The launcher is registered before the listeners are wired, because the next and sure
        // buttons call registerResult.launch.
        initResult();
        onClick();
    }

    private void initResult() {
        registerResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int resultCode = result.getResultCode();
            // Result code 100 from the launched screen restarts the flow: it returns to the
            // category panel with the SPU tab highlighted and both lists hidden until the reload
            // decides what to show.
            if (resultCode == 100) {
                rela_intelligent_category.setVisibility(View.VISIBLE);
                rela_intelligent_type.setVisibility(View.GONE);
                tx_spu_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                view_spu_name.setVisibility(View.VISIBLE);
                tx_cust_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                view_cust_name.setVisibility(View.GONE);
                recy_twointelligent_category.setVisibility(View.GONE);
                recy_twointelligent_cust.setVisibility(View.GONE);

                // All lists must be cleared before onQuote, because onQuote appends to them;
                // without this, categories would appear twice and positions would no longer match
                // the adapters.
                oneCateSelectlist.clear();
                oneCatelist.clear();
                twoCatelist.clear();
                twoCustlist.clear();
                intelligent_typelist.clear();
                intelligent_map.clear();
                intelligent_requirelist.clear();
                require_sx = "";
                attrs = "";
                spu_name = "";
                spu_icon = "";
                categorySource = "";
                cate_position = 0;
                type_position = -1;
                isSpu = true;
                spu_ids = 0;
                templete_id = 0;
                // Puts the sure and next buttons back into their inactive look, matching
                // type_position -1 and an empty require_sx.
                lin_intelligent_sure.setBackgroundResource(R.drawable.intelligent_but);
                but_intelligent_next.setBackgroundResource(R.drawable.intelligent_but);
                but_intelligent_next.setTextColor(Color.parseColor("#40000000"));
                tx_determine.setTextColor(Color.parseColor("#40000000"));
                onQuote();
            } else if (resultCode == RESULT_OK) {
                finish();
            }
        });
    }

    private void onClick() {
        // The back control does not finish directly; Leave shows a confirmation popup first.
        rela_intelgent_back.setOnClickListener(view -> {
            StatisticsBase.insertData("报价列表返回");
            Leave();
        });
        // Switches to the SPU tab for the current category; if that category's SPU array is empty,
        // both lists are hidden and the no-content view is shown. A JSONException leaves the
        // visibility unchanged.
        lin_spu_name.setOnClickListener(view -> {
            tx_spu_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view_spu_name.setVisibility(View.VISIBLE);
            tx_cust_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            view_cust_name.setVisibility(View.GONE);
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(twoCatelist.get(cate_position));
                if (jsonArray.length() == 0) {
                    recy_twointelligent_category.setVisibility(View.GONE);
                    recy_twointelligent_cust.setVisibility(View.GONE);
                    lin_list_nocontent.setVisibility(View.VISIBLE);
                } else {
                    recy_twointelligent_category.setVisibility(View.VISIBLE);
                    recy_twointelligent_cust.setVisibility(View.GONE);
                    lin_list_nocontent.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
            }
        });
        // Same as the SPU tab, but reads twoCustlist and shows the template list instead.
        lin_cust_name.setOnClickListener(view -> {
            tx_spu_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            view_spu_name.setVisibility(View.GONE);
            tx_cust_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view_cust_name.setVisibility(View.VISIBLE);
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(twoCustlist.get(cate_position));
                if (jsonArray.length() == 0) {
                    recy_twointelligent_category.setVisibility(View.GONE);
                    recy_twointelligent_cust.setVisibility(View.GONE);
                    lin_list_nocontent.setVisibility(View.VISIBLE);
                } else {
                    recy_twointelligent_category.setVisibility(View.GONE);
                    recy_twointelligent_cust.setVisibility(View.VISIBLE);
                    lin_list_nocontent.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
            }
        });
        // Clicks are ignored until an SPU or template entry is picked (type_position is not -1).
        but_intelligent_next.setOnClickListener(view -> {
            if (type_position != -1) {
                // An SPU selection opens the attribute panel in place. The adapter receives the
                // attribute list and the current map, which starts with every value set to -1.
                if (isSpu) {
                    rela_intelligent_category.setVisibility(View.GONE);
                    rela_intelligent_type.setVisibility(View.VISIBLE);
                    intelligentTypeAdapter.updataList(intelligent_typelist, intelligent_map);
                } else {
                    StatisticsBase.insertData("订制品报价");
                    Intent intent = new Intent(baseacivity, IntelligentSystemActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("id", spu_ids);
                    intent.putExtra("templete_id", templete_id);
                    registerResult.launch(intent);
                }
            }
        });
        // Cancel only switches panels back; the chosen attributes in require_sx and
        // intelligent_map are kept.
        lin_intelligent_cancle.setOnClickListener(view -> {
            rela_intelligent_category.setVisibility(View.VISIBLE);
            rela_intelligent_type.setVisibility(View.GONE);
        });
        lin_intelligent_sure.setOnClickListener(view -> {
            // At least one attribute pair must be chosen before a quote can be requested.
            if (require_sx.isEmpty()) {
                ToastUtil.show(baseacivity, "请最少选择一个条件");
                return;
            }
            // Each required attribute name must occur somewhere in require_sx. This is a plain
            // substring check on the whole string, not a match on pair names.
            if (!intelligent_requirelist.isEmpty()) {
                boolean canguan = true;
                for (int k = 0; k < intelligent_requirelist.size(); k++) {
                    if (!require_sx.contains(intelligent_requirelist.get(k))) {
                        canguan = false;
                    }
                }
                if (!canguan) {
                    ToastUtil.show(baseacivity, "请选择必选项");
                    return;
                }
            }
            // Joins the chosen option ids in key order, skipping -1. For example, {0:12, 1:-1,
            // 2:7} gives "12,7". The keys must run 0 to size-1, because get(k) on a missing key
            // returns null.
            StringBuilder options_id = new StringBuilder();
            for (int k = 0; k < intelligent_map.size(); k++) {
                if (intelligent_map.get(k) != -1) {
                    if (options_id.length() == 0) {
                        options_id = new StringBuilder(String.valueOf(intelligent_map.get(k)));
                    } else {
                        options_id.append(",").append(intelligent_map.get(k));
                    }
                }
            }

            StatisticsBase.insertData("标准品报价");
            // The SPU path launches with type "1" and sends the selected SPU's fields, the chosen
            // pairs, the unit values and the joined option ids.
            Intent intent = new Intent(baseacivity, IntelligentSystemActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("id", spu_ids);
            intent.putExtra("spu_name", spu_name);
            intent.putExtra("spu_icon", spu_icon);
            intent.putExtra("category_source", categorySource);
            intent.putExtra("require_sx", require_sx);
            intent.putExtra("unit", unit);
            intent.putExtra("vals", options_id.toString());
            intent.putExtra("attrs", attrs);
            registerResult.launch(intent);

        });
    }

    /**
     * Requests the category list and, on success, builds the parallel per-category lists, attaches
     * the three adapters and registers their click listeners. Those listeners hold the selection
     * state that the buttons read later.
     */
    private void onQuote() {
        HashMap<String, Object> httpMap = new HashMap<>();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.quotespuList;
        builder.params = httpMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(JsonElement jsonData) {
                        // The raw JSON text is kept so onSucess can re-parse it with org.json.
                        return jsonData.toString();
                    }
                    @Override
                    public void onSucess(String data) {
                        try {
                            Gson jsonConverter = new Gson();
                            JSONArray jsonArray = new JSONArray(data);
                            // Each element needs id, name, spu and customized_templete. A
                            // JSONException ends the whole loop, and the categories added before
                            // it remain.
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject jsonObject = new JSONObject(jsonArray.get(k).toString());
                                OneCateBean oneCateBean = new OneCateBean(jsonObject.getInt("id"), jsonObject.getString(("name")));

                                // Only the first category is preselected, so its two arrays decide
                                // the starting tab highlight and which list is visible.
                                if (k == 0) {
                                    oneCateSelectlist.add(true);
                                    JSONArray spuarray = new JSONArray(jsonObject.getJSONArray("spu").toString());
                                    if (spuarray.length() == 0) {
                                        recy_twointelligent_category.setVisibility(View.GONE);
                                        tx_spu_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                        view_spu_name.setVisibility(View.GONE);
                                    } else {
                                        recy_twointelligent_category.setVisibility(View.VISIBLE);
                                    }

                                    // If neither array has entries, the no-content view appears
                                    // with the SPU tab highlighted. If only templates exist, the
                                    // template tab is highlighted and its list shown.
                                    JSONArray custarray = new JSONArray(jsonObject.getJSONArray("customized_templete").toString());
                                    if (custarray.length() == 0) {
                                        recy_twointelligent_cust.setVisibility(View.GONE);
                                        tx_cust_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                        view_cust_name.setVisibility(View.GONE);
                                        if (spuarray.length() == 0) {
                                            lin_list_nocontent.setVisibility(View.VISIBLE);
                                            tx_spu_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                            view_spu_name.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (spuarray.length() == 0) {
                                            tx_cust_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                            view_cust_name.setVisibility(View.VISIBLE);
                                            recy_twointelligent_category.setVisibility(View.GONE);
                                            recy_twointelligent_cust.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    oneCateSelectlist.add(false);
                                }
                                twoCatelist.add(jsonObject.getJSONArray("spu").toString());
                                List<TempleteBean> templeteBeans = new ArrayList<>();
                                // Flattens each template into one header bean (type 0, template
                                // name) followed by one bean of type 1 per plan. For example,
                                // template "A" with plans p1 and p2 gives (0,A), (1,p1), (1,p2).
                                JSONArray jsonArray1 = new JSONArray(jsonObject.getJSONArray("customized_templete").toString());
                                for (int z = 0; z < jsonArray1.length(); z++) {
                                    JSONObject ordJson = new JSONObject(jsonArray1.get(z).toString());
                                    TempleteBean templeteBean = new TempleteBean(0, Utils.getStrVal(ordJson, "name"));
                                    templeteBeans.add(templeteBean);

                                    JSONArray jsonArray2 = ordJson.getJSONArray("plan_list");
                                    for (int y = 0; y < jsonArray2.length(); y++) {
                                        templeteBean = new TempleteBean(1, jsonArray2.get(y).toString());
                                        templeteBeans.add(templeteBean);
                                    }
                                }
                                twoCustlist.add(jsonConverter.toJson(templeteBeans));
                                // The category bean is added last, after both arrays have been
                                // read successfully.
                                oneCatelist.add(oneCateBean);
                            }
                        } catch (JSONException e) {
                        }
                        // An empty result hides the category panel and shows the no-content view
                        // instead of attaching adapters.
                        if (oneCatelist.isEmpty()) {
                            rela_intelligent_category.setVisibility(View.GONE);
                            lin_no_content.setVisibility(View.VISIBLE);
                        } else {
                            rela_intelligent_category.setVisibility(View.VISIBLE);
                            lin_no_content.setVisibility(View.GONE);
                            categoryAdapter = new OneCategoryAdapter(baseacivity, oneCatelist, oneCateSelectlist);
                            recy_intelligent_category.setAdapter(categoryAdapter);
                            // The SPU and template adapters share the full per-category lists and
                            // receive the current category and selected position.
                            TwoSpuAdapter twoSpuAdapter = new TwoSpuAdapter(baseacivity, twoCatelist, cate_position, type_position);
                            recy_twointelligent_category.setAdapter(twoSpuAdapter);

                            TwoCustAdapter twoCustAdapter = new TwoCustAdapter(baseacivity, twoCustlist, cate_position, type_position);
                            recy_twointelligent_cust.setAdapter(twoCustAdapter);

                            categoryAdapter.setOnItemClickListener(position -> {
                                // Tapping the category that is already selected does nothing.
                                // Otherwise the selection flags are rewritten so only the tapped
                                // index is true.
                                if (cate_position != position) {
                                    for (int k = 0; k < oneCateSelectlist.size(); k++) {
                                        if (k == position) {
                                            oneCateSelectlist.set(k, true);
                                        } else {
                                            oneCateSelectlist.set(k, false);
                                        }
                                    }
                                    cate_position = position;
                                    // A new category drops any SPU or template selection, and both
                                    // adapters are told that nothing is selected. The earlier
                                    // isSpu and attribute state stay until the next entry click.
                                    type_position = -1;
                                    twoSpuAdapter.updataList(cate_position, type_position);
                                    twoCustAdapter.updataList(cate_position, -1);
                                    categoryAdapter.updataList(oneCateSelectlist);

                                    JSONArray jsonArray = null;
                                    try {
                                        jsonArray = new JSONArray(twoCatelist.get(cate_position));
                                        // The SPU tab is highlighted when the new category has
                                        // SPUs. With no SPUs but some templates, the template tab
                                        // and list are shown. With neither, the no-content view is
                                        // shown.
                                        if (jsonArray.length() == 0) {
                                            recy_twointelligent_category.setVisibility(View.GONE);
                                            tx_spu_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                            view_spu_name.setVisibility(View.GONE);
                                        } else {
                                            tx_spu_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                            view_spu_name.setVisibility(View.VISIBLE);
                                            tx_cust_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                            view_cust_name.setVisibility(View.GONE);
                                            recy_twointelligent_category.setVisibility(View.VISIBLE);
                                            recy_twointelligent_cust.setVisibility(View.GONE);
                                            lin_list_nocontent.setVisibility(View.GONE);
                                        }
                                        JSONArray custArray = new JSONArray(twoCustlist.get(cate_position));
                                        if (custArray.length() == 0) {
                                            recy_twointelligent_cust.setVisibility(View.GONE);
                                            if (jsonArray.length() == 0) {
                                                lin_list_nocontent.setVisibility(View.VISIBLE);
                                            }
                                            tx_cust_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                            view_cust_name.setVisibility(View.GONE);
                                        } else {
                                            if (jsonArray.length() == 0) {
                                                tx_cust_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                                view_cust_name.setVisibility(View.VISIBLE);
                                                recy_twointelligent_category.setVisibility(View.GONE);
                                                recy_twointelligent_cust.setVisibility(View.VISIBLE);
                                                lin_list_nocontent.setVisibility(View.GONE);
                                            }
                                        }
                                    } catch (JSONException e) {

                                    }
                                }
                            });

                            // Selecting an SPU makes it the current choice, resets every attribute
                            // choice and builds the attribute lists from attrVal.
                            twoSpuAdapter.setOnItemClickListener((spuId, typePosition, attrVal, spuStr, spuName, spuImg) -> {
                                // Re-tapping the SPU that is already selected keeps the attributes
                                // already chosen.
                                if (isSpu && type_position == typePosition) {

                                } else {
                                    isSpu = true;
                                    categorySource = spuStr;
                                    spu_ids = spuId;
                                    spu_name = spuName;
                                    spu_icon = spuImg;

                                    type_position = typePosition;
                                    // Attribute state from any earlier selection is cleared, so
                                    // require_sx and intelligent_map describe only this SPU.
                                    intelligent_typelist.clear();
                                    intelligent_map.clear();
                                    intelligent_requirelist.clear();
                                    require_sx = "";
                                    attrs = attrVal;
                                    but_intelligent_next.setBackgroundResource(R.drawable.seach_screen);
                                    but_intelligent_next.setText("下一步");
                                    but_intelligent_next.setTextColor(Color.parseColor("#000000"));
                                    twoSpuAdapter.updataList(cate_position, type_position);
                                    // The template adapter gets -1, so no template shows as
                                    // selected while an SPU is.
                                    twoCustAdapter.updataList(cate_position, -1);

                                    try {
                                        // Walks the SPU's attributes. The one with group_id 1 only
                                        // sets unit; every other one gets the next index x. For
                                        // example, [unit, A(require 1), B] gives typelist [A, B],
                                        // map {0:-1, 1:-1} and requirelist [A's attribute_name].
                                        JSONArray jsonArray = new JSONArray(attrVal);
                                        int x = -1;
                                        for (int z = 0; z < jsonArray.length(); z++) {
                                            // A bad element is skipped by the inner catch, so the
                                            // other attributes still load.
                                            try {
                                                JSONObject jsonObject = new JSONObject(jsonArray.get(z).toString());
                                                int require = jsonObject.getInt("require");
                                                int group_id = jsonObject.getInt("group_id");
                                                if (group_id == 1) {
                                                    JSONArray valArray = jsonObject.getJSONArray("vals");
                                                    unit = valArray.toString();
                                                } else {
                                                    x++;
                                                    intelligent_typelist.add(jsonArray.get(z).toString());
                                                    intelligent_map.put(x, -1);

                                                    if (require == 1) {
                                                        String requirev = Utils.getStrVal(jsonObject, "attribute_name");
                                                        intelligent_requirelist.add(requirev);
                                                    }
                                                }
                                            } catch (JSONException e) {

                                            }
                                        }
                                    } catch (JSONException e) {

                                    }
                                }
                            });

                            // Selecting a template makes it the current choice. No attribute panel
                            // is used, so the attribute state is simply cleared.
                            twoCustAdapter.setOnItemClickListener((spuId, templeteId, typePosition) -> {
                                // Re-tapping the template that is already selected does nothing.
                                if (!isSpu && type_position == typePosition) {

                                } else {
                                    isSpu = false;
                                    spu_ids = spuId;
                                    templete_id = templeteId;

                                    type_position = typePosition;
                                    intelligent_typelist.clear();
                                    intelligent_requirelist.clear();
                                    intelligent_map.clear();
                                    require_sx = "";
                                    but_intelligent_next.setBackgroundResource(R.drawable.seach_screen);
                                    but_intelligent_next.setText("开始报价");
                                    but_intelligent_next.setTextColor(Color.parseColor("#000000"));
                                    // The SPU adapter gets -1 so only the template shows as
                                    // selected.
                                    twoSpuAdapter.updataList(cate_position, -1);
                                    twoCustAdapter.updataList(cate_position, type_position);
                                }
                            });
                        }
                    }

                    @Override
                    public void error(String msg, int code) {
                        // Without a network connection a generic network message is shown.
                        // Otherwise codes 10101 and 401 open LoginActivity, and any other code
                        // shows the server message.
                        if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        } else {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, msg);
                            }
                        }
                    }
                });
    }

    /**
     * Records the option chosen for an attribute: it replaces intelligent_map with the caller's
     * map and inserts or replaces the name:value pair in require_sx, then shows the sure button as
     * active.
     */
    public void SeletType(HashMap<Integer, Integer> integerMap, String name, String value) {
        intelligent_map = integerMap;
        if (require_sx.isEmpty()) {
            require_sx = name + ":" + value;
        } else {
            // Replacing keeps the pair's position. For "a:1,b:2" and name "a" with value "9": m=0,
            // n=2, the next comma is at 3, and the result is "a:9,b:2". For name "b": m=4, n=6,
            // there is no later comma, and the result is "a:1,b:9".
            int m = indexOfPair(name);
            if (m != -1) {
                int n = m + name.length() + 1;
                int x = require_sx.indexOf(",", n);
                if (x == -1) {
                    String s = require_sx.substring(0, n);
                    require_sx = s + value;
                } else {
                    String s = require_sx.substring(0, n);
                    String s2 = require_sx.substring(x);
                    require_sx = s + value + s2;
                }
            } else {
                // A name not yet present is appended. For example, "a:1" with c and 3 becomes
                // "a:1,c:3".
                StringBuilder require_sx_No = new StringBuilder();
                require_sx_No.append(require_sx).append(",").append(name).append(":");
                require_sx = require_sx_No.append(value).toString();
            }
        }
        lin_intelligent_sure.setBackgroundResource(R.drawable.seach_screen);
        tx_determine.setTextColor(Color.parseColor("#222222"));
    }

    /**
     * Returns the index where the pair for name starts in require_sx, or -1 when there is none.
     */
    private int indexOfPair(String name) {
        // Matching ",name:" instead of "name:" stops a name from matching the tail of another
        // name. For example, "b" does not match inside "ab:1".
        if (require_sx.startsWith(name + ":")) {
            return 0;
        }
        int i = require_sx.indexOf("," + name + ":");
        return i == -1 ? -1 : i + 1;
    }

    /**
     * Removes the pair for key from require_sx after replacing intelligent_map with the caller's
     * map. When the string becomes empty, the sure button goes back to its inactive look.
     */
    public void DeletType(HashMap<Integer, Integer> integerMap, String key, String value) {
        intelligent_map = integerMap;
        int j = indexOfPair(key);
        // For "a:1,b:2,c:3": key b gives j=4 and x=7, joining "a:1," with "c:3" to give "a:1,c:3".
        // Key c gives j=8 and x=-1, so the trailing comma of "a:1,b:2," is removed. Key a in "a:1"
        // leaves an empty string.
        int x = require_sx.indexOf(",", j);
        if (x == -1) {
            String s = require_sx.substring(0, j);
            if (s.isEmpty()) {
                require_sx = "";
                lin_intelligent_sure.setBackgroundResource(R.drawable.intelligent_but);
                tx_determine.setTextColor(Color.parseColor("#40000000"));
            } else {
                require_sx = s.substring(0, s.length() - 1);
            }
        } else {
            String s = require_sx.substring(0, j);
            String s2 = require_sx.substring(x + 1);
            if (s2.isEmpty()) {
                require_sx = s;
            } else {
                require_sx = s + s2;
            }
        }
    }

    /**
     * Shows a centered confirmation popup. Its two buttons either just close the popup or finish
     * the activity.
     */
    public void Leave() {
        View contentView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_shopping_delete, null, false);
        new DensityUtils();
        int w = DensityUtils.dip2px(baseacivity, 270f);
        new DensityUtils();
        int h = DensityUtils.dip2px(baseacivity, 140f);
        PopupWindow popupWindow = new PopupWindow(contentView, w, h);
        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        // Dims this window to half alpha while the popup is open. The dismiss listener sets it
        // back to 1, whichever button closed the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        LinearLayout lin_shopcart_cancle = contentView.findViewById(R.id.lin_shopcart_cancle);
        lin_shopcart_cancle.setBackgroundResource(R.drawable.pay_successful_no);
        LinearLayout lin_shopcart_delete = contentView.findViewById(R.id.lin_shopcart_delete);

        TextView tx_title = contentView.findViewById(R.id.tx_title);
        TextView tx_cancel = contentView.findViewById(R.id.tx_cancel);
        TextView tx_determine = contentView.findViewById(R.id.tx_determine);
        tx_title.setText("退出后报价数据不可恢复？");
        tx_cancel.setText("我再想想");
        tx_cancel.setTextColor(Color.parseColor("#222222"));
        tx_determine.setText("退出");

        lin_shopcart_cancle.setOnClickListener(view -> popupWindow.dismiss());

        // Finishing first closes the screen; the popup is dismissed as well, so its dismiss
        // listener still restores the window alpha.
        lin_shopcart_delete.setOnClickListener(view -> {
            finish();
            popupWindow.dismiss();
        });

        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });

        // The popup is centered using a freshly inflated view as the anchor for showAtLocation.
        popupWindow.showAtLocation(LayoutInflater.from(baseacivity).inflate(R.layout.activity_paycenter, null), Gravity.CENTER, 0, 0);

    }
}
