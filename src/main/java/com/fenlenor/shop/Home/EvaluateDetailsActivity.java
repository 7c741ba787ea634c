/*
 * Shows one product evaluation (its ratings, attached files, follow-up review and review state),
 * lists its replies page by page, and lets the user post a reply. processLogic reads the
 * evaluation id and user_type from the launching Intent and starts two independent requests.
 * onEvaluatDetails fills the header card and stores the evaluation fields that the edit screen
 * later receives, while onEvaluatReply appends pages of reply JSON strings to evaluatlist for
 * EvaluateDetailsAdapter. Pull-to-refresh resets the page and the list and reloads both requests;
 * load-more moves to the next page, guarded by the isLoad, isRefrensh and isEnd flags that the
 * reply callbacks reset. Tapping an attached image asks for file-management permission and then
 * opens a gallery of only the image entries.
 */
package com.fenlenor.shop.Home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixribex.floatraingbar.library.FloatRatingBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.EvaluateDetailsAdapter;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.AfterSaleDeliverAdapter;
import com.fenlenor.shop.Mine.Bean.OrderFileBean;
import com.fenlenor.shop.Mine.OrderPhotoActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.FileTypeUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.SoftKeyBoardListener;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import app.net.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.google.gson.JsonElement;

/**
 * Builds on Baseacivity, which supplies the baseacivity context used throughout and the initDatas,
 * processLogic and setLayout hooks. The requests and listeners set up in processLogic write into
 * views bound in initDatas, so those views must be bound first.
 */
public class EvaluateDetailsActivity extends Baseacivity {

    private RelativeLayout rela_evaluat_back, rela_evaluatdetails;

    private SmartRefreshLayout refresh_evaluat_details;
    private LinearLayout lin_shop, lin_evaluat_behind, lin_launch_sure;
    private RoundImageView round_shop;
    private TextView tx_shop_name, tx_evaluatdetails_name, tx_evaluatdetails_time, tx_evaluatdetails_type,
            tx_evaluatdetails, tx_evaluatdetails_replynum;
    private RecyclerView recy_evaluatdetails_photo;
    private CircleImageView ima_shop_evaluatdetails;
    private FloatRatingBar float_service, float_speed, float_describe;

    private TextView tx_evaluat_behind, tx_evaluat_rehindnum, tx_evaluat_no, tx_determine;
    private RecyclerView recy_evaluatdetails;
    private EvaluateDetailsAdapter evaluateDetailsAdapter;

    private EditText edi_evaluatdetails_reply;

    private ImageView ima_evaluatdetails_replynum;


    /**
     * Evaluation id from the Intent extra "id", or 0 when the extra is absent. All three requests
     * send it, and it is passed back to the edit screen.
     */
    private int id;
    /**
     * user_type comes straight from the Intent and picks the "type" parameter of a posted reply.
     * ordersn is filled by the details response and forwarded to the edit screen.
     */
    private String user_type, ordersn;
    /**
     * Set from the details response. A value of 1 labels the purchase with deputy_name; any other
     * value uses name. It is forwarded to the edit screen as a string.
     */
    private int order_type;
    private int type = 0;

    /**
     * True while the reply box holds any text at all. The send click checks it, so an empty box
     * never starts a post.
     */
    private boolean iscomment = false;

    /**
     * page is the 1-based reply page sent with each reply request. Refresh resets it to 1,
     * load-more increments it, and a failed load-more decrements it again.
     */
    private int page = 1, sign = 1;
    /**
     * isRefrensh is true while a pull-to-refresh reload of replies is in flight, and isLoad while
     * a load-more page is. The reply callbacks clear both, and each one stops the other gesture
     * from starting its own reply request.
     */
    private boolean isRefrensh = false, isLoad = false;
    /**
     * 0 lets load-more request the next page; it is 1 while that page request is pending.
     */
    private int isEnd = 0;

    /**
     * Accumulated replies, each kept as its raw JSON object string. Pages are appended in arrival
     * order, and only a refresh clears the list.
     */
    private ArrayList<String> evaluatlist = new ArrayList<>();

    /**
     * Product fields from the details response. sku_name and sku_img go to the edit screen, and
     * sku_img is also the thumbnail path. uu_code and sku_uu_code open the product detail page,
     * and they stay empty strings until that response has been parsed.
     */
    private String sku_name = "", sku_img = "", uu_code = "", sku_uu_code = "";

    /**
     * Ratings from the details response. They drive the three rating bars and are forwarded as
     * ints to the edit screen.
     */
    private int service_level = 0, describe_level = 0, logistics_level = 0;
    /**
     * content is the evaluation text. media is the raw JSON array string of its attachments,
     * forwarded unchanged to the edit screen.
     */
    private String content = "", media = "";
    private int is_anonymity = 0;

    /**
     * Only one of the state banner and the reply bar is shown at a time; onEvaluatDetails chooses
     * between them from the evaluation state.
     */
    private RelativeLayout rela_evaluatdetails_state, rela_evaluatdetails_reply;

    private TextView tx_evaluatdetails_state, tx_evaluatdetails_change, tx_evaluatdetails_reject;

    private RecyclerView recy_evaluat_behind_photo;

    private SoftKeyBoardListener softKeyBoardListener;

    /**
     * Launcher for the edit screen. It is registered from initDatas through initResult, early in
     * the activity's setup, because registerForActivityResult must be called before the activity
     * is started.
     */
    private ActivityResultLauncher<Intent> registerResult;

    private void initResult() {
        registerResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleResult(result));
    }

    /**
     * A RESULT_OK from the edit screen closes this screen. Any other result leaves it open with
     * the data it already shows, because nothing here reloads after returning.
     */
    void handleResult(ActivityResult result){
        if(result.getResultCode() == Activity.RESULT_OK){
            finish();
        }
    }


    /**
     * Binds every view and installs the reply list with an empty adapter, so that later responses
     * have views to write into.
     */
    @Override
    public void initDatas() {
        initResult();
        rela_evaluat_back = findViewById(R.id.rela_evaluat_back);
        refresh_evaluat_details = findViewById(R.id.refresh_evaluat_details);
        lin_shop = findViewById(R.id.lin_shop);
        round_shop = findViewById(R.id.round_shop);
        tx_shop_name = findViewById(R.id.tx_shop_name);
        ima_shop_evaluatdetails = findViewById(R.id.ima_shop_evaluatdetails);
        tx_evaluatdetails_name = findViewById(R.id.tx_evaluatdetails_name);
        tx_evaluatdetails_time = findViewById(R.id.tx_evaluatdetails_time);
        tx_evaluatdetails_type = findViewById(R.id.tx_evaluatdetails_type);
        tx_evaluatdetails = findViewById(R.id.tx_evaluatdetails);
        recy_evaluatdetails_photo = findViewById(R.id.recy_evaluatdetails_photo);

        float_service = findViewById(R.id.float_service);
        float_speed = findViewById(R.id.float_speed);
        float_describe = findViewById(R.id.float_describe);

        lin_evaluat_behind = findViewById(R.id.lin_evaluat_behind);
        tx_evaluat_behind = findViewById(R.id.tx_evaluat_behind);
        tx_evaluat_rehindnum = findViewById(R.id.tx_evaluat_rehindnum);

        recy_evaluatdetails = findViewById(R.id.recy_evaluatdetails);
        tx_evaluat_no = findViewById(R.id.tx_evaluat_no);
        tx_evaluatdetails_replynum = findViewById(R.id.tx_evaluatdetails_replynum);

        edi_evaluatdetails_reply = findViewById(R.id.edi_evaluatdetails_reply);

        ima_evaluatdetails_replynum = findViewById(R.id.ima_evaluatdetails_replynum);

        lin_launch_sure = findViewById(R.id.lin_launch_sure);
        tx_determine = findViewById(R.id.tx_determine);

        rela_evaluatdetails_state = findViewById(R.id.rela_evaluatdetails_state);
        rela_evaluatdetails_reply = findViewById(R.id.rela_evaluatdetails_reply);
        tx_evaluatdetails_state = findViewById(R.id.tx_evaluatdetails_state);
        tx_evaluatdetails_change = findViewById(R.id.tx_evaluatdetails_change);
        tx_evaluatdetails_reject = findViewById(R.id.tx_evaluatdetails_reject);

        recy_evaluat_behind_photo = findViewById(R.id.recy_evaluat_behind_photo);

        rela_evaluatdetails = findViewById(R.id.rela_evaluatdetails);


        LinearLayoutManager manager = new LinearLayoutManager(baseacivity);
        recy_evaluatdetails.setLayoutManager(manager);
        // Nested scrolling is turned off so the reply list does not take scroll gestures itself;
        // they go to its scrolling parent.
        recy_evaluatdetails.setHasFixedSize(true);
        recy_evaluatdetails.setNestedScrollingEnabled(false);

        evaluateDetailsAdapter = new EvaluateDetailsAdapter(baseacivity);
        // The adapter starts with null before any page arrives. Every later update passes the
        // whole evaluatlist.
        evaluateDetailsAdapter.updataList(null);
        recy_evaluatdetails.setAdapter(evaluateDetailsAdapter);

    }

    /**
     * Hides the soft keyboard before finishing, the same as the back button in the layout does.
     */
    @Override
    public void onBackPressed() {
        hideInput();
        finish();
    }

    /**
     * Reads the evaluation id and user_type, then sends the details request and the first
     * reply-page request without waiting for either. Each response writes only its own views and
     * fields, so they may arrive in either order.
     */
    @Override
    public void processLogic() {
        Intent intentData = getIntent();
        id = intentData.getIntExtra("id", 0);
        user_type = intentData.getStringExtra("user_type");

        onEvaluatDetails();
        onEvaluatReply();
        // The keyboard listener swaps the reply counter for the send button. The click handlers
        // below rely on fields that the details response fills later.
        setSoftKeyBoardListener();

        onClick();
    }


    /**
     * Wires every user interaction: back navigation, the product row, the reply box's send styling
     * and cursor, refresh and load-more paging, editing the evaluation, and sending a reply.
     */
    private void onClick() {
        rela_evaluat_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                finish();
            }
        });

        lin_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a statistics event under this label before opening the product page.
                // Tapped before the details arrive, the page is opened with empty id and sku_id.
                StatisticsBase.insertData("商品详情");
                Intent intent = new Intent(baseacivity, ShoppingDetailsActivity.class);
                intent.putExtra("id", uu_code);
                intent.putExtra("sku_id", sku_uu_code);
                startActivity(intent);
            }
        });

        edi_evaluatdetails_reply.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Any non-empty text, including only spaces, enables sending. The button then switches
            // from the dimmed drawable and 25%-alpha text (the 0x40 prefix, 64 of 255) to the
            // active style.
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    iscomment = false;
                    lin_launch_sure.setBackgroundResource(R.drawable.seach_screen_invalid);
                    tx_determine.setTextColor(Color.parseColor("#40222222"));
                } else {
                    iscomment = true;
                    lin_launch_sure.setBackgroundResource(R.drawable.seach_screen);
                    tx_determine.setTextColor(Color.parseColor("#222222"));
                }
            }
        });

        //光标问题
        edi_evaluatdetails_reply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // The cursor is shown only while the box has focus. On focus it is moved to the end of
            // the existing text, so typing appends to it.
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    edi_evaluatdetails_reply.setCursorVisible(false);
                } else {
                    edi_evaluatdetails_reply.setCursorVisible(true);
                    edi_evaluatdetails_reply.setSelection(edi_evaluatdetails_reply.getText().toString().length());
                }
            }
        });

        //刷新控件
        refresh_evaluat_details.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Any running load-more indicator is closed before the refresh starts.
                refresh_evaluat_details.finishLoadMore();
                refresh_evaluat_details.setDisableContentWhenRefresh(true);
                int netType = NetStateUtils.getAPNType(baseacivity);
                // With no network (getAPNType 0, or not connected) the refresh aborts and the old
                // data stays. Load-more stays disabled until a later refresh passes this check.
                if (netType == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    refresh_evaluat_details.setEnableLoadMore(false);
                    refresh_evaluat_details.finishRefresh();
                    ToastUtil.show(baseacivity, "网络连接失败，请检查网络连接");
                    return;
                }
                // A load-more page is still in flight, and refreshing now would reset page under
                // it, so this refresh is dropped.
                if (isLoad) {
                    refresh_evaluat_details.finishRefresh();
                    return;
                }
                refresh_evaluat_details.setEnableLoadMore(true);
                // While isRefrensh is set, load-more does nothing until the refreshed first page
                // returns. page and evaluatlist must be reset before onEvaluatReply runs, because
                // it reads page and appends to the list.
                isRefrensh = true;
                onEvaluatDetails();
                page = 1;
                evaluatlist.clear();
                onEvaluatReply();
                // The refresh indicator is closed after 1500 ms whatever happens; the reply
                // callback may close it earlier.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh_evaluat_details.finishRefresh();
                    }
                }, 1500);
            }
        });

        //加载控件
        refresh_evaluat_details.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Content interaction is disabled while the next page loads.
                refresh_evaluat_details.setDisableContentWhenLoading(true);
                int netType = NetStateUtils.getAPNType(baseacivity);
                if (netType == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                    refresh_evaluat_details.finishLoadMore();
                } else {
                    // isEnd blocks a second page request until a reply response has parsed or the
                    // request failed, either of which resets it to 0.
                    if (!isRefrensh) {
                        // Example: on page 1 with isEnd 0, a pull-up sets isLoad, moves page to 2
                        // and isEnd to 1, so further pull-ups do nothing until the reply callback
                        // returns isEnd to 0. If the request fails, page drops back to 1.
                        if (isEnd == 0) {
                            isLoad = true;
                            page++;
                            isEnd = 1;
                            onEvaluatReply();
                        }
                    }
                }
            }
        });

        //修改评价
        tx_evaluatdetails_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen prefilled with the fields stored by the details response.
                // eva_type and changetype are sent as strings and order_type is converted to a
                // string, while the ratings, is_anonymity and id stay ints.
                Intent intent = new Intent(baseacivity, EvaluatedActivity.class);
                intent.putExtra("ordersn", ordersn);
                intent.putExtra("order_type", String.valueOf(order_type));
                intent.putExtra("eva_type", "1");
                intent.putExtra("sku_name", sku_name);
                intent.putExtra("sku_img", sku_img);
                intent.putExtra("service_level", service_level);
                intent.putExtra("describe_level", describe_level);
                intent.putExtra("logistics_level", logistics_level);
                intent.putExtra("content", content);
                intent.putExtra("is_anonymity", is_anonymity);
                intent.putExtra("media", media);
                intent.putExtra("changetype", "2");
                intent.putExtra("id", id);

                // Launched through registerResult so that a RESULT_OK from the edit screen
                // finishes this one.
                registerResult.launch(intent);
            }
        });

        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing while the reply box is empty.
                if (iscomment) {
                    StatisticsBase.insertData("发布");
                    onEvaluatdiscuss();
                }
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_evaluated_details;
    }

    /**
     * Sends the evaluation id with method 2. On success it parses the details JSON, stores the
     * fields later forwarded to the edit screen, and fills the header card, the two file grids,
     * the ratings, the reply count and the review-state banner.
     */
    private void onEvaluatDetails() {
        HashMap<String, Object> maps = new HashMap<String, Object>();
        maps.put("id", id);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.mallEvaluatshow;
        builder.params = maps;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(JsonElement body) {
                        // Passes the raw response body on as a JSON string, so onSucess parses it
                        // with org.json.
                        return body.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        // content is cleared first. If parsing fails before the content key is
                        // read, the edit screen then gets an empty text instead of one left over
                        // from an earlier load.
                        content = "";
                        String name = "", deputy_name = "", sku_spu_name = "", audit_content = "",
                                evaluate_time = "", user_name = "", user_avatar = "";
                        int state = 0, evaluate_nums = 0;
                        // Each getInt or getJSONObject throws on a missing or non-numeric key.
                        // That jumps to the catch at the end, and every view set after that point
                        // keeps its previous value.
                        try {
                            JSONObject jsonData = new JSONObject(data);

                            ordersn = Utils.getStrVal(jsonData, "ordersn");
                            order_type = jsonData.getInt("order_type");
                            sku_name = Utils.getStrVal(jsonData, "sku_name");
                            sku_img = Utils.getStrVal(jsonData, "sku_img");
                            Utils.getStrVal(jsonData, "shop_name");
                            evaluate_time = Utils.getStrVal(jsonData, "evaluate_time");
                            user_name = Utils.getStrVal(jsonData, "user_name");
                            user_avatar = Utils.getStrVal(jsonData, "user_avatar");

                            content = Utils.getStrVal(jsonData, "content");

                            audit_content = Utils.getStrVal(jsonData, "audit_content");

                            service_level = jsonData.getInt("service_level");
                            describe_level = jsonData.getInt("describe_level");
                            logistics_level = jsonData.getInt("logistics_level");

                            evaluate_nums = jsonData.getInt("evaluate_nums");
                            type = jsonData.getInt("type");
                            state = jsonData.getInt("state");

                            is_anonymity = jsonData.getInt("is_anonymity");

                            // The nested sku object supplies the product ids used by the
                            // product-row click, plus the name parts shown in the purchase label
                            // and the product row.
                            JSONObject jsonSku = jsonData.getJSONObject("sku");
                            uu_code = Utils.getStrVal(jsonSku, "uu_code");
                            sku_uu_code = Utils.getStrVal(jsonSku, "sku_uu_code");
                            name = Utils.getStrVal(jsonSku, "name");
                            deputy_name = Utils.getStrVal(jsonSku, "deputy_name");
                            sku_spu_name = Utils.getStrVal(jsonSku, "spu_name");

                            // A missing media key hides the attachment grid and leaves media
                            // empty, so the grid is not rebuilt below.
                            try {
                                media = jsonData.getString("media");
                            } catch (JSONException e) {
                                media = "";
                                recy_evaluatdetails_photo.setVisibility(View.GONE);
                            }

                            if (!media.isEmpty()) {
                                JSONArray mediaArr = null;
                                // A media string that is not a JSON array leaves mediaArr null,
                                // and the grid is not rebuilt. Its visibility is still settled by
                                // the length check near the end of this method.
                                try {
                                    mediaArr = new JSONArray(media);
                                } catch (JSONException e) {
                                }
                                if (mediaArr != null) {
                                    ArrayList<OrderFileBean> fileImages = new ArrayList<>();
                                    for (int i = 0; i < mediaArr.length(); i++) {
                                        // Each element is parsed again from its string form into
                                        // an OrderFileBean of url, name, type and size. An element
                                        // that is not an object throws and ends the whole details
                                        // parse here.
                                        JSONObject mediaObje = new JSONObject(mediaArr.get(i).toString());
                                        fileImages.add(new OrderFileBean(Utils.getStrVal(mediaObje, "url"),
                                                Utils.getStrVal(mediaObje, "name"),
                                                Utils.getStrVal(mediaObje, "type"),
                                                Utils.getStrVal(mediaObje, "size")));
                                    }

                                    if (!fileImages.isEmpty()) {
                                        recy_evaluatdetails_photo.setVisibility(View.VISIBLE);
                                        // Three columns. The 15 spacing decoration is added only
                                        // when none is present, because this method runs again on
                                        // every refresh and each add would stack another
                                        // decoration.
                                        GridLayoutManager manager = new GridLayoutManager(baseacivity, 3);
                                        recy_evaluatdetails_photo.setLayoutManager(manager);
                                        if (recy_evaluatdetails_photo.getItemDecorationCount() == 0) {
                                            recy_evaluatdetails_photo.addItemDecoration(new SpaceItemDecoration(15));
                                        }
                                        recy_evaluatdetails_photo.setHasFixedSize(true);
                                        recy_evaluatdetails_photo.setNestedScrollingEnabled(false);
                                        // The click listener captures this response's fileImages,
                                        // so a tap opens the gallery over exactly these files.
                                        AfterSaleDeliverAdapter appTypeEditAdapter = new AfterSaleDeliverAdapter(baseacivity, fileImages);
                                        recy_evaluatdetails_photo.setAdapter(appTypeEditAdapter);
                                        appTypeEditAdapter.setOnItemClickListener(new AfterSaleDeliverAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                showphoto(position, fileImages);
                                            }
                                        });
                                    } else {
                                        recy_evaluatdetails_photo.setVisibility(View.GONE);
                                    }
                                }
                            }

                            String content_behind = "";
                            String media_behind = null;
                            JSONObject addToData;
                            try {
                                // The follow-up block is made visible first. It is hidden again
                                // only if add_to is missing or is not an object.
                                lin_evaluat_behind.setVisibility(View.VISIBLE);
                                addToData = jsonData.getJSONObject("add_to");
                            } catch (JSONException e) {
                                // A missing add_to becomes an empty object, so the media read
                                // below throws and the follow-up grid is hidden.
                                addToData = new JSONObject();
                                lin_evaluat_behind.setVisibility(View.GONE);
                            }

                            if (addToData != null) {
                                content_behind = Utils.getStrVal(addToData, "content");
                                try {
                                    media_behind = addToData.getString("media");
                                } catch (JSONException e) {
                                    recy_evaluat_behind_photo.setVisibility(View.GONE);
                                }
                                // media_behind stays null when the follow-up has no media key, and
                                // the grid then stays hidden.
                                if (media_behind != null) {
                                    ArrayList<OrderFileBean> fileImages = new ArrayList<>();
                                    // a malformed follow-up media list is skipped without aborting the rest
                                    try {
                                        JSONArray mediaArr = new JSONArray(media_behind);
                                        for (int i = 0; i < mediaArr.length(); i++) {
                                            JSONObject mediaObje = new JSONObject(mediaArr.get(i).toString());
                                            fileImages.add(new OrderFileBean(Utils.getStrVal(mediaObje, "url"),
                                                    Utils.getStrVal(mediaObje, "name"),
                                                    Utils.getStrVal(mediaObje, "type"),
                                                    Utils.getStrVal(mediaObje, "size")));
                                        }
                                        if (!fileImages.isEmpty()) {
                                            recy_evaluat_behind_photo.setVisibility(View.VISIBLE);

                                            GridLayoutManager manager = new GridLayoutManager(baseacivity, 3);
                                            recy_evaluat_behind_photo.setLayoutManager(manager);
                                            // Added once only, for the same reason as the main
                                            // grid: repeated refreshes would otherwise stack
                                            // spacing.
                                            if (recy_evaluat_behind_photo.getItemDecorationCount() == 0) {
                                                recy_evaluat_behind_photo.addItemDecoration(new SpaceItemDecoration(15));
                                            }
                                            recy_evaluat_behind_photo.setHasFixedSize(true);
                                            recy_evaluat_behind_photo.setNestedScrollingEnabled(false);
                                            AfterSaleDeliverAdapter appTypeEditAdapter = new AfterSaleDeliverAdapter(baseacivity, fileImages);
                                            recy_evaluat_behind_photo.setAdapter(appTypeEditAdapter);
                                            appTypeEditAdapter.setOnItemClickListener(new AfterSaleDeliverAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    showphoto(position, fileImages);
                                                }
                                            });
                                        } else {
                                            recy_evaluat_behind_photo.setVisibility(View.GONE);
                                        }
                                    } catch (JSONException e) {
                                    }
                                }

                            }


                            // The product image is a relative path joined to BaseUrl.PictureURL,
                            // while the avatar URL is loaded as given.
                            Glide.with(baseacivity).
                                    load(BaseUrl.PictureURL + sku_img).into(round_shop);
                            Glide.with(baseacivity).
                                    load(user_avatar).into(ima_shop_evaluatdetails);

                            tx_evaluatdetails_name.setText(user_name);
                            tx_evaluatdetails_time.setText(evaluate_time);
                            // order_type 1 labels the purchase with deputy_name, and any other
                            // value uses name. The product row shows the spu name followed by that
                            // same part.
                            if (order_type == 1) {
                                tx_evaluatdetails_type.setText("已购" + deputy_name);
                                tx_shop_name.setText(sku_spu_name + deputy_name);
                            } else {
                                tx_evaluatdetails_type.setText("已购" + name);
                                tx_shop_name.setText(sku_spu_name + name);
                            }
                            tx_evaluatdetails.setText(content);

                            // The int ratings become floats through their string form; for
                            // example, 4 becomes 4.0f.
                            float_service.setRate(Float.parseFloat(String.valueOf(service_level)));
                            float_speed.setRate(Float.parseFloat(String.valueOf(logistics_level)));
                            float_describe.setRate(Float.parseFloat(String.valueOf(describe_level)));

                            tx_evaluat_behind.setText(content_behind);

                            // Counts of 99 and above show as "99+", so exactly 99 shows as 99+. A
                            // count of 42 shows "42" in the counter and "42条回复" in the follow-up
                            // header.
                            if (evaluate_nums >= 99) {
                                tx_evaluatdetails_replynum.setText("99+");
                                tx_evaluat_rehindnum.setText("99+条回复");
                            } else {
                                tx_evaluatdetails_replynum.setText("" + evaluate_nums);
                                tx_evaluat_rehindnum.setText(evaluate_nums + "条回复");
                            }

                            // State 1 shows the pending-review banner with the edit link. State 2
                            // shows the rejection banner with audit_content as its text. Any other
                            // state hides the banner and shows the reply bar, so replies can be
                            // written only in those other states.
                            if (state == 1) {
                                rela_evaluatdetails_state.setVisibility(View.VISIBLE);
                                rela_evaluatdetails_state.setBackgroundResource(R.drawable.evaluat_examine);
                                tx_evaluatdetails_state.setText("审核中");
                                tx_evaluatdetails_state.setTextColor(Color.parseColor("#FFA200"));

                                tx_evaluatdetails_change.setVisibility(View.VISIBLE);
                                tx_evaluatdetails_reject.setVisibility(View.GONE);

                                rela_evaluatdetails_reply.setVisibility(View.GONE);
                            } else if (state == 2) {
                                rela_evaluatdetails_state.setVisibility(View.VISIBLE);
                                rela_evaluatdetails_state.setBackgroundResource(R.drawable.evaluat_reject);
                                tx_evaluatdetails_state.setText("已驳回");
                                tx_evaluatdetails_state.setTextColor(Color.parseColor("#E30030"));

                                tx_evaluatdetails_change.setVisibility(View.GONE);
                                tx_evaluatdetails_reject.setVisibility(View.VISIBLE);

                                tx_evaluatdetails_reject.setText(audit_content);

                                rela_evaluatdetails_reply.setVisibility(View.GONE);
                            } else {
                                rela_evaluatdetails_state.setVisibility(View.GONE);
                                rela_evaluatdetails_reply.setVisibility(View.VISIBLE);
                            }

                            // This runs after the grid was built, so the grid's final visibility
                            // depends only on whether media is empty.
                            if (media == null || media.length() == 0) {
                                recy_evaluatdetails_photo.setVisibility(View.GONE);
                            } else {
                                recy_evaluatdetails_photo.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {

                        }
                    }

                    @Override
                    public void error(String e, int code) {
                        if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        } else {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, e);
                            }
                        }
                    }
                });
    }

    /**
     * Requests reply page number page with 20 replies per page. On success it appends that page to
     * evaluatlist and gives the whole list to the adapter, then compares the page length with 20
     * to decide whether more pages exist.
     */
    private void onEvaluatReply() {
        HashMap<String, Object> maps = new HashMap<String, Object>();
        maps.put("id", id);
        maps.put("page", page);
        // The 20 here must match the 20 in the length comparison below; changing only one breaks
        // the no-more-data check.
        maps.put("pageSize", 20);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.mallEvaluatreplyList;
        builder.params = maps;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        JSONObject jsonData;
                        try {
                            jsonData = new JSONObject(data);
                        } catch (JSONException e) {
                            jsonData = null;
                        }

                        // A body that does not parse as a JSON object shows the no-replies text in
                        // place of the list.
                        if (jsonData == null) {
                            recy_evaluatdetails.setVisibility(View.GONE);
                            tx_evaluat_no.setVisibility(View.VISIBLE);
                        } else {
                            recy_evaluatdetails.setVisibility(View.VISIBLE);
                            tx_evaluat_no.setVisibility(View.GONE);

                            // Clearing isLoad and isEnd here lets the next pull-up request another
                            // page, and clearing isRefrensh lets load-more run again.
                            if (isLoad) {
                                isLoad = false;
                                refresh_evaluat_details.finishLoadMore();
                                isEnd = 0;
                            }
                            if (isRefrensh) {
                                isRefrensh = false;
                                refresh_evaluat_details.finishRefresh();
                            }

                            try {
                                JSONArray evaluatArray = jsonData.getJSONArray("data");
                                // total is read only to require it: a missing total throws, and
                                // this page is not appended.
                                jsonData.getInt("total");
                                if (evaluatArray.length() > 0) {
                                    for (int i = 0; i < evaluatArray.length(); i++) {
                                        evaluatlist.add(evaluatArray.get(i).toString());
                                    }
                                    // The adapter always gets the full accumulated list, not just
                                    // the new page.
                                    evaluateDetailsAdapter.updataList(evaluatlist);

                                    // A page shorter than 20 marks the end; for example, 45
                                    // replies come as 20, 20 and 5, and the third page turns on
                                    // no-more-data. With exactly 40 replies, page 2 is full and
                                    // clears that state, so a pull-up asks for page 3, which
                                    // returns empty and takes the branch below.
                                    if (evaluatArray.length() < 20) {
                                        refresh_evaluat_details.finishLoadMoreWithNoMoreData();
                                        refresh_evaluat_details.setEnableScrollContentWhenLoaded(true);
                                    } else {
                                        refresh_evaluat_details.setNoMoreData(false);
                                        refresh_evaluat_details.setEnableScrollContentWhenLoaded(true);
                                    }
                                } else {
                                    // An empty page switches to the no-replies text only when
                                    // nothing has been loaded yet; otherwise the earlier replies
                                    // stay on screen.
                                    if (evaluatlist.size() == 0) {
                                        recy_evaluatdetails.setVisibility(View.GONE);
                                        tx_evaluat_no.setVisibility(View.VISIBLE);
                                    }
                                    refresh_evaluat_details.finishLoadMoreWithNoMoreData();
                                    refresh_evaluat_details.setEnableScrollContentWhenLoaded(true);
                                }
                            } catch (
                                    JSONException e) {

                            }
                        }
                    }

                    @Override
                    public void error(String e, int code) {
                        // A failed load-more moves page back, so the next pull-up asks for the
                        // same page number again; a failure on page 3 returns page to 2.
                        if (isLoad) {
                            isLoad = false;
                            page--;
                            isEnd = 0;
                            refresh_evaluat_details.finishLoadMore();
                        }
                        if (isRefrensh) {
                            isRefrensh = false;
                            refresh_evaluat_details.finishRefresh();
                        }
                        if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        } else {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, e);
                            }
                        }
                    }
                });
    }

    /**
     * Posts the reply box text for this evaluation id with is_anonymity fixed at 2. A user_type of
     * "mine" sends type 2, and any other value sends type 4.
     */
    private void onEvaluatdiscuss() {
        HashMap<String, Object> maps = new HashMap<String, Object>();
        maps.put("id", id);
        maps.put("is_anonymity", 2);
        if (user_type.equals("mine")) {
            maps.put("type", 2);
        } else {
            maps.put("type", 4);
        }

        // The text is sent exactly as typed, not trimmed, matching the send gate, which accepts
        // spaces-only text.
        maps.put("content", edi_evaluatdetails_reply.getText().toString());
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.Evaluatdiscuss;
        builder.params = maps;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public String convert(JsonElement body) {
                        return body.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        // The posted reply is not added to the list. Clearing the box triggers the
                        // text watcher, which disables the send button again, and the keyboard is
                        // then hidden.
                        ToastUtil.show(baseacivity, "发布成功,审核通过后可见");
                        edi_evaluatdetails_reply.setText("");
                        hideInput();
                    }

                    @Override
                    public void error(String e, int code) {
                        if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                            ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                        } else {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                                startActivity(new Intent(baseacivity, LoginActivity.class));
                            } else {
                                ToastUtil.show(baseacivity, e);
                            }
                        }
                    }
                });
    }

    /**
     * While the keyboard is shown, the reply counter and its icon give way to the send button;
     * when the keyboard hides, they swap back.
     */
    private void setSoftKeyBoardListener() {
        softKeyBoardListener = new SoftKeyBoardListener(baseacivity);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                ima_evaluatdetails_replynum.setVisibility(View.GONE);
                tx_evaluatdetails_replynum.setVisibility(View.GONE);
                lin_launch_sure.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                ima_evaluatdetails_replynum.setVisibility(View.VISIBLE);
                tx_evaluatdetails_replynum.setVisibility(View.VISIBLE);
                lin_launch_sure.setVisibility(View.GONE);
            }
        });
    }

    //收回键盘
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Runs only when IsClickUtils.ischeck() passes. It shows a notice explaining the permission,
     * requests MANAGE_EXTERNAL_STORAGE through XXPermissions and, once that is fully granted,
     * opens OrderPhotoActivity over the image files. Both callbacks dismiss the notice.
     */
    public void showphoto(int psition, ArrayList<OrderFileBean> fileimg) {
        if (IsClickUtils.ischeck()) {
            TopWindowUtils.show(baseacivity,"文件管理权限使用说明:","示例商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");
            XXPermissions permissionRequest = XXPermissions.with(baseacivity);
            permissionRequest.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            permissionRequest.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted, boolean isAll) {
                    if (isAll) {
                        // Tapping a file that FileTypeUtils does not treat as an image opens
                        // nothing; only the notice is dismissed.
                        if (FileTypeUtils.Image(fileimg.get(psition).getUrl())) {
                            // The gallery holds only image entries, so the tapped index must be
                            // remapped. For example, files [document, image A, image B] with a tap
                            // on index 2 give photoset [A, B] and positionk 1.
                            ArrayList<String> photoset = new ArrayList<>();
                            for (int k = 0; k < fileimg.size(); k++) {
                                if (FileTypeUtils.Image(fileimg.get(k).getUrl())) {
                                    photoset.add(fileimg.get(k).getUrl());
                                }
                            }

                            int positionk = 0;
                            // If the same url appears more than once, the last match wins, because
                            // the loop keeps overwriting positionk.
                            for (int h = 0; h < photoset.size(); h++) {
                                if (photoset.get(h).equals(fileimg.get(psition).getUrl())) {
                                    positionk = h;
                                }
                            }

                            Intent intent = new Intent(baseacivity, OrderPhotoActivity.class);
                            intent.putExtra("position", positionk);
                            intent.putStringArrayListExtra("photo", photoset);
                            intent.putExtra("total", photoset.size());
                            startActivity(intent);
                        }
                    } else {
                        // On a partial grant, a toast is shown and
                        // XXPermissions.startPermissionActivity is called with the list this
                        // callback received.
                        ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                        XXPermissions.startPermissionActivity(baseacivity, permissionsGranted);
                    }
                    TopWindowUtils.dismiss();
                }

                @Override
                public void onDenied(List<String> permissionsDenied, boolean isAlways) {
                    ToastUtil.show(baseacivity, "权限获取失败");
                    TopWindowUtils.dismiss();
                }
            });
        }
    }
}
