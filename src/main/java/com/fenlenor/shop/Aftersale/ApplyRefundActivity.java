/*
 * Gathers an after-sale refund request and sends it to the server. processLogic reads the order,
 * its line items, the refund balance and any earlier reason, note and media from the launching
 * Intent, then works out the refundable amount and which goods-state choices are allowed.
 * Attachments live in two lists kept index-aligned: priclist holds what the photo grid shows, and
 * medialist holds what is sent. On submit, every local file is uploaded through OkHttp, and each
 * finished entry is counted by countUpload. When that count reaches medialist's size,
 * onCommitApply posts the form through HttpRequest, opens AfterSaleSuccessfulActivity, and
 * finishes this screen with RESULT_OK.
 */
package com.fenlenor.shop.Aftersale;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import com.google.gson.reflect.TypeToken;
import com.fenlenor.shop.Aftersale.adapter.ApplyPhotoAdapter;
import com.fenlenor.shop.Aftersale.adapter.ApplyResonAdapter;
import com.fenlenor.shop.Aftersale.adapter.ReturnShopAdapter;
import com.fenlenor.shop.Aftersale.bean.AfterSaleShopBean;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.UploadBean;
import com.fenlenor.shop.Mine.reportActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.DoubleUtil;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;

import com.luck.picture.lib.basic.PictureSelectionModel;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.hjq.permissions.XXPermissions;

import app.net.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import java.util.Map;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * 申请售后
 */
public class ApplyRefundActivity extends Baseacivity {

    RelativeLayout rela_saletype_back;
    TextView tx_saletype_title;
    RecyclerView recy_apply_refund;
    TextView tx_apply;
    TextView tx_apply_one;
    RelativeLayout rela_apply_shoptype;
    TextView tx_apply_shoptype;
    RelativeLayout rela_apply_reason;
    TextView tx_apply_reason;
    EditText edi_apply_mark;
    RecyclerView recy_apply_photo;
    Button but_apply_refund;
    ImageView ima_apply_shoptype;
    private ReturnShopAdapter returnShopAdapter;
    private ApplyPhotoAdapter applyPhotoAdapter;
    /**
     * The ten fixed reason labels are appended in initDatas, and a label's index here is the index
     * used by resonselect and by the reason popup's rows.
     */
    private List<String> resonlist = new ArrayList<>();  //原因
    /**
     * Holds one selection flag per resonlist entry, with at most one set to true. The list is
     * filled with false each time the reason popup opens and is emptied again when the popup is
     * closed, cancelled or confirmed, so its size only matches resonlist while the popup is
     * showing.
     */
    private List<Boolean> resonselect = new ArrayList<>();

    /**
     * The chosen reason text. It starts from the Intent's "reason" extra, is replaced only by
     * confirming the popup, and must be non-empty before a submit goes ahead.
     */
    String creason="";
    /**
     * Goods-state label: either the not-received label, the received label, or empty.
     * onCommitApply maps the first to receipt_state 1 and the second to 2; any other value sends
     * no receipt_state.
     */
    String shoptype="";

    private String saleid;
    private boolean iscust;
    /**
     * When true, taps on the goods-state row are ignored because processLogic has fixed the state.
     */
    private String type;
    private String state;
    private String order_type;
    private String ordersn;
    private String pay_amount;
    private String refund_amount_balance;
    private String receipt_state;
    /**
     * JSON array text of the line items, parsed in processLogic into ass_sku.
     */
    private String skulist;
    private List<AfterSaleShopBean> ass_sku;
    /**
     * Display entries for the photo grid. Prefilled entries carry BaseUrl.PictureURL in front of
     * their url; picked entries carry the local path. Index i always pairs with medialist index i.
     */
    private ArrayList<FileBean> priclist = new ArrayList<>();
    /**
     * Entries serialised as the "media" parameter. The url is the raw server value for prefilled
     * media, a local path for picked files, or the file token once onUpImage has succeeded.
     */
    private ArrayList<FileBean> medialist = new ArrayList<>();
    /**
     * Note text, kept in step with edi_apply_mark by its TextWatcher and sent as "desc" only when
     * non-empty.
     */
    private String apply_mark;
    private String desc;
    private String media;
    /**
     * Sum over ass_sku of actual_sku_amount times ass_nums, built up in processLogic.
     */
    private double apply_amount = 0;
    private ArrayList<FileBean> mFiles = new ArrayList<>();
    /**
     * Reset to 0 at each submit. countUpload raises it for entries that are already on the server
     * as well as for fresh uploads, so it counts finished entries rather than only uploads.
     */
    private int uploadsSuccessfulNumber;//上传成功的图片数

    @Override
    public int setLayout() {
        // Layout resource for this screen, holding every view that initDatas looks up.
        return R.layout.activity_apply_refund;
    }

    @Override
    public void initDatas() {
        rela_saletype_back = findViewById(R.id.rela_saletype_back);
        tx_saletype_title = findViewById(R.id.tx_saletype_title);
        recy_apply_refund = findViewById(R.id.recy_apply_refund);
        tx_apply = findViewById(R.id.tx_apply);
        tx_apply_one = findViewById(R.id.tx_apply_one);
        rela_apply_shoptype = findViewById(R.id.rela_apply_shoptype);
        tx_apply_shoptype = findViewById(R.id.tx_apply_shoptype);
        rela_apply_reason = findViewById(R.id.rela_apply_reason);
        tx_apply_reason = findViewById(R.id.tx_apply_reason);
        edi_apply_mark = findViewById(R.id.edi_apply_mark);
        recy_apply_photo = findViewById(R.id.recy_apply_photo);
        but_apply_refund = findViewById(R.id.but_apply_refund);
        ima_apply_shoptype = findViewById(R.id.ima_apply_shoptype);

        // The window is flagged for dimming here so the popups only need to change lp.alpha to
        // darken the screen behind them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Pan mode moves the window up instead of resizing it, so the note field stays visible
        // above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        LinearLayoutManager linearlayout = new LinearLayoutManager(this);
        recy_apply_refund.setLayoutManager(linearlayout);
        recy_apply_refund.setHasFixedSize(true);
        // With nested scrolling off, the item list scrolls together with the outer page instead of
        // on its own.
        recy_apply_refund.setNestedScrollingEnabled(false);
        returnShopAdapter = new ReturnShopAdapter(this);
        // Both adapters start with null data and are filled in processLogic once the Intent extras
        // have been read.
        returnShopAdapter.updataList(null,null);
        recy_apply_refund.setAdapter(returnShopAdapter);

        // The attachment grid shows three columns with a spacing of 5 between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recy_apply_photo.setLayoutManager(gridLayoutManager);
        recy_apply_photo.addItemDecoration(new SpaceItemDecoration(5));
        recy_apply_photo.setHasFixedSize(true);
        recy_apply_photo.setNestedScrollingEnabled(false);
        applyPhotoAdapter = new ApplyPhotoAdapter(this);
        applyPhotoAdapter.updataList(null);
        recy_apply_photo.setAdapter(applyPhotoAdapter);


        // The order of these labels is the order the reason popup shows, and each label's index is
        // its resonselect position.
        resonlist.add("不想要了");
        resonlist.add("地址信息填写错误");
        resonlist.add("配送时间问题");
        resonlist.add("商品降价");
        resonlist.add("商品错选/多选");
        resonlist.add("商品无货");
        resonlist.add("货物破损已拒签");
        resonlist.add("价格高于其他平台");
        resonlist.add("未收到货");
        resonlist.add("没用/少用/错用优惠");

    }

    @Override
    public void processLogic() {

        // The extras order_type and skulist must be present, along with a numeric
        // refund_amount_balance, because they are dereferenced below without null checks. state
        // must also be present when order_type is "1".
        Intent intent = getIntent();
        saleid = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        state = intent.getStringExtra("state");
        order_type = intent.getStringExtra("order_type");
        ordersn = intent.getStringExtra("ordersn");
        pay_amount = intent.getStringExtra("pay_amount");
        refund_amount_balance = intent.getStringExtra("refund_amount_balance");
        receipt_state = intent.getStringExtra("receipt_state");
        creason = intent.getStringExtra("reason");
        skulist = intent.getStringExtra("skulist");
        desc = intent.getStringExtra("desc");
        media = intent.getStringExtra("media");

        // receipt_state "1" selects the not-received label and any other non-null value selects
        // the received label. The order_type and state rules below can still override this choice.
        if (receipt_state!=null) {
            if (receipt_state.equals("1")) {
                shoptype = "未收到货";
            }else {
                shoptype = "已收到货";
            }
        }

        // Setting apply_mark here, and not only through the watcher, means a resubmit without any
        // edits still sends the earlier note.
        if (desc!=null) {
            apply_mark = desc;
            edi_apply_mark.setText(desc);
        }

        // media is a JSON array of objects holding url, name, type and size. Each object adds one
        // pair at the same index: the display copy with the PictureURL prefix and the sent copy
        // without it. A JSON error stops the loop, keeps the pairs parsed so far, and the grid is
        // still refreshed.
        if (media!=null) {
            try {
                JSONArray jsonArray = new JSONArray(media);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb_alipic = new JSONObject(jsonArray.get(i).toString());
                    priclist.add(new FileBean(BaseUrl.PictureURL+Utils.getStrVal(jb_alipic,"url"),Utils.getStrVal(jb_alipic,"name"),Utils.getStrVal(jb_alipic,"type"),Utils.getStrVal(jb_alipic,"size")));
                    medialist.add(new FileBean(Utils.getStrVal(jb_alipic,"url"),Utils.getStrVal(jb_alipic,"name"),Utils.getStrVal(jb_alipic,"type"),Utils.getStrVal(jb_alipic,"size")));
                }
            } catch (JSONException e) {
            }
            applyPhotoAdapter.updataList(priclist);
        }

        // For order_type "1", state "2" forces the not-received label and hides the row, and state
        // "4" forces the received label and locks the row. Any other state leaves the row tappable
        // with the label taken from receipt_state. Every other order_type is locked to the
        // received label. Example: order_type "1", state "3" and no receipt_state leave shoptype
        // empty, so submit then asks for a goods state.
        if (order_type.equals("1")) {
            ima_apply_shoptype.setVisibility(View.VISIBLE);
            iscust = false;
            if (state.equals("2")) {
                shoptype = "未收到货";
                rela_apply_shoptype.setVisibility(View.GONE);
                ima_apply_shoptype.setVisibility(View.GONE);
            }else {
                if (state.equals("4")) {
                    iscust = true;
                    shoptype = "已收到货";
                    ima_apply_shoptype.setVisibility(View.GONE);
                }
                rela_apply_shoptype.setVisibility(View.VISIBLE);
            }
        }else {
            iscust = true;
            shoptype = "已收到货";
            rela_apply_shoptype.setVisibility(View.VISIBLE);
            ima_apply_shoptype.setVisibility(View.GONE);
        }

        // Shows the goods state and reason settled above. The reason popup and goods-state popup
        // only change these labels later.
        tx_apply_shoptype.setText(shoptype);
        tx_apply_reason.setText(creason);

        Gson jsonConverter = new Gson();
        Type token = new TypeToken<List<AfterSaleShopBean>>(){}.getType();
        // Parses the line items; the adapter also gets order_type, which it may use to vary how
        // rows are drawn.
        ass_sku = jsonConverter.fromJson(skulist, token);
        returnShopAdapter.updataList(ass_sku,order_type);

        // Each item adds amount times quantity through DoubleUtil.mul. Example: items 12.50×2 and
        // 3.00×1 give 25.00 + 3.00 = 28.00.
        for (int i = 0; i < ass_sku.size(); i++) {
            double price = Double.parseDouble(ass_sku.get(i).getActual_sku_amount());
            double num = Double.parseDouble(ass_sku.get(i).getAss_nums());
            apply_amount = apply_amount + DoubleUtil.mul(Double.parseDouble(""+num),price);
        }

        // The shown amount is the smaller of the balance and the computed total, and a tie uses
        // the balance. Example: a balance of 20 against a total of 28 shows 20, formatted by
        // keepDecimal. onCommitApply sends this text as apply_amount, so the label is the source
        // of the amount sent.
        if (Double.parseDouble(refund_amount_balance)>apply_amount) {
            tx_apply.setText(DoubleUtil.keepDecimal(String.valueOf(apply_amount)));
            tx_apply_one.setText("最多"+ DoubleUtil.keepDecimal(String.valueOf(apply_amount))+"，不可修改");
        }else {
            tx_apply.setText(DoubleUtil.keepDecimal(String.valueOf(Double.parseDouble(refund_amount_balance))));
            tx_apply_one.setText("最多"+ DoubleUtil.keepDecimal(String.valueOf(Double.parseDouble(refund_amount_balance)))+"，不可修改");
        }

        // Listeners are attached only after iscust, shoptype and the amount are settled, because
        // they read those fields.
        onClick();
    }

    private void onClick() {
        rela_saletype_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rela_apply_shoptype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A locked goods state ignores the tap, so no popup can change a state that
                // processLogic fixed.
                if (iscust) {
                    return;
                }else {
                    onShoppingTypePupo();
                }
            }
        });

        rela_apply_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReasonPupo();
            }
        });

        edi_apply_mark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps apply_mark equal to the field's current text, including an empty string
                // once the field is cleared.
                apply_mark = editable.toString();
            }
        });

        edi_apply_mark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The cursor shows only while the field has focus, and gaining focus moves it to
                // the end of the existing text.
                if (!b) {
                    edi_apply_mark.setCursorVisible(false);
                }else {
                    edi_apply_mark.setCursorVisible(true);
                    edi_apply_mark.setSelection(edi_apply_mark.getText().toString().length());
                }
            }
        });

        but_apply_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard first so the loading indicator and any toast are not covered.
                hideInput();

                StatisticsBase.insertData("提交");

                // A reason is always required. The goods state is required only for order_type "1"
                // outside state "2", because every other case already had shoptype forced in
                // processLogic.
                if (creason==null||creason.isEmpty()) {
                    ToastUtil.show(baseacivity,"请选择退款原因");
                    return;
                }

                if (order_type.equals("1")&&!state.equals("2")) {
                    if (shoptype==null||shoptype.isEmpty()) {
                        ToastUtil.show(baseacivity,"请选择货物状态");
                        return;
                    }
                }

                Gson jsonConverter = new Gson();
                //选择图片
                if (priclist.size() > 0) {
                    // The counter is reset and loading is shown before any upload starts. Each
                    // entry either counts at once or starts an asynchronous upload, and whichever
                    // call takes the count to medialist's size triggers the single commit.
                    // Example: with three entries, one prefilled and two local, the loop brings
                    // the count to 1, and the second finished upload brings it to 3 and commits.
                    // The loop reads medialist at the same index as priclist, so both lists must
                    // keep equal lengths.
                    uploadsSuccessfulNumber = 0;
                    showloading();
                    for (int i = 0; i < priclist.size(); i++) {
                        // Entries whose display URL starts with "https:" or differs from the sent
                        // URL (already swapped for a file token by an earlier upload) count as
                        // already on the server and are not uploaded again. Prefilled media qualify
                        // too. Every other entry is a local path handed to onUpImage.
                        if (priclist.get(i).getUrl().startsWith("https:") || !priclist.get(i).getUrl().equals(medialist.get(i).getUrl())) {
                            if (countUpload()) {
                                onCommitApply(jsonConverter.toJson(medialist));
                            }
                        }else {
                            onUpImage(i);
                        }
                    }
                }else {
                    // With no attachments the commit gets an empty string, and onCommitApply then
                    // leaves out the media key.
                    showloading();
                    onCommitApply("");
                }


            }
        });
    }

    private void onCommitApply(String media) {

        // Map.of returns an immutable map, so it is copied into a HashMap to allow the puts that
        // follow.
        HashMap map = new HashMap<>(Map.of("device_source", "mall"));
        // "id" is sent only when the Intent supplied one.
        if (saleid != null) {
            map.put("id", saleid);
        }
        map.put("ordersn", ordersn);
        map.put("order_type", order_type);
        Gson jsonConverter = new Gson();
        // The line items are re-serialised from the parsed beans rather than forwarded as the raw
        // skulist text.
        map.put("ass_sku", jsonConverter.toJson(ass_sku));
        // apply_amount is taken from the displayed text, which processLogic set to the smaller of
        // balance and total.
        map.put("apply_amount", DoubleUtil.keepDecimal(tx_apply.getText().toString()));
        map.put("type", type);
        // Labels other than the two known ones leave receipt_state out of the request.
        if (shoptype.equals("未收到货")) {
            map.put("receipt_state", 1);
        }else if (shoptype.equals("已收到货")) {
            map.put("receipt_state", 2);
        }
        map.put("reason", creason);
        if (apply_mark!=null&&!apply_mark.isEmpty()) {
            map.put("desc", apply_mark);
        }
        // media must not be null here. Both callers pass either "" or medialist's JSON.
        if (!media.isEmpty()) {
            map.put("media", media);
        }

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.orderAssrefund;
        builder.params = map;
        builder.method = 2;
        // Request headers come from HeaderUtils.getInstance().
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String obj, int code) {
                // Loading is always dismissed first. When there is no network a connectivity
                // message is shown; codes 10101 and 401 show a re-login message and open
                // LoginActivity; any other code shows the server's message.
                loadDiss();
                if(NetStateUtils.getAPNType(baseacivity)==0|| !NetStateUtils.isNetworkConnected(baseacivity)){
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }else {
                    if(code==10101||code==401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    }else {
                        ToastUtil.show(baseacivity, obj);
                    }
                }
            }

            @Override
            public String convert(JsonElement body) {
                // Passes the JSON body through as text so onSucess can read the id itself.
                return body.toString();
            }

            @Override
            public void onSucess(String result) {
                // If the body has no integer "id", aftersaleid stays 0 and the success screen
                // still opens with "0".
                loadDiss();
                int aftersaleid=0;
                try {
                    JSONObject jb_id = new JSONObject(result);
                    aftersaleid = jb_id.getInt("id");
                } catch (JSONException e) {
                }

                Intent intent = new Intent(baseacivity,AfterSaleSuccessfulActivity.class);
                intent.putExtra("id",String.valueOf(aftersaleid));
                startActivity(intent);

                // The result is set before finish so the calling screen receives RESULT_OK.
                setResult(RESULT_OK);

                finish();
            }


        });
    }

    /**
     * 原因弹窗
     */
    private void onReasonPupo() {
        // The popup is 550dp tall and spans the full width.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_apply_reason, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int screenHeight = densityUtils.dip2px(this, 550);
        //第2步:创建PopupWindow对象
        PopupWindow popupWindow = new PopupWindow(contentView,
                RecyclerView.LayoutParams.MATCH_PARENT, screenHeight);
        //第3步:给PopupWindow指定弹出和退出的动画
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        //第4步:给PopupWindow指定contentView
        popupWindow.setContentView(contentView);
        //第5步：设置触摸外围PopupWindow是否自动消失,true为自动消失,否则不消失
        popupWindow.setOutsideTouchable(false);
        //第6步:通过代码背景昏昏,使背景半透明
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the screen behind the popup by setting window alpha to 0.5; the dismiss listener
        // restores 1.0.
        lp.alpha = 0.5f;  //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        //给按钮赋值和监听
        LinearLayout line_shoptype_close = contentView.findViewById(R.id.lin_shopping_close);  //关闭弹窗
        RecyclerView recy_apply_reson = contentView.findViewById(R.id.recy_apply_reson);

        LinearLayout lin_cancle = contentView.findViewById(R.id.lin_apply_cancle); //取消
        LinearLayout lin_refund = contentView.findViewById(R.id.lin_apply_refund); //确认

        // Adds one false flag per reason. This relies on resonselect being empty on entry, which
        // the close, cancel and confirm paths ensure, so a previous choice is never shown as
        // preselected.
        for (int i = 0; i < resonlist.size(); i++) {
            resonselect.add(false);
        }

        recy_apply_reson.setLayoutManager(new LinearLayoutManager(ApplyRefundActivity.this));
        recy_apply_reson.setHasFixedSize(true);
        recy_apply_reson.setNestedScrollingEnabled(false);
        ApplyResonAdapter applyResonAdapter = new ApplyResonAdapter(ApplyRefundActivity.this);
        applyResonAdapter.updataList(resonlist,resonselect);
        recy_apply_reson.setAdapter(applyResonAdapter);
        
        applyResonAdapter.setOnItemClickListener(new ApplyResonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped row toggles and every other row is cleared, so tapping the selected
                // row again clears them all. Example: [F,T,F] with row 1 tapped gives [F,F,F];
                // with row 2 tapped it gives [F,F,T].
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
                applyResonAdapter.updataList(resonlist,resonselect);
            }
        });

        line_shoptype_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing on close keeps the next popup from appending to stale flags, and
                // creason is left as it was.
                resonselect.clear();
                popupWindow.dismiss();
            }
        });

        lin_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resonselect.clear();
                popupWindow.dismiss();
            }
        });

        lin_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int isselect=0;
                // Confirm needs a true flag. creason takes the selected row only here, so closing or
                // cancelling the popup keeps the reason the screen shows.
                for (int i = 0; i < resonselect.size(); i++) {
                    if (resonselect.get(i)) {
                        isselect++;
                        creason = resonlist.get(i);
                    }
                }

                // With nothing selected the popup stays open and shows a toast.
                if (isselect==0) {
                    ToastUtil.show(ApplyRefundActivity.this,"请选择退款原因");
                    return;
                }

                // The label is updated only after a confirmed choice, so it always matches
                // creason.
                popupWindow.dismiss();
                resonselect.clear();
                tx_apply_reason.setText(creason);
            }
        });


        //第8步：添加消失监听事件,恢复背景透明度
        popupWindow.setOnDismissListener(() -> {
            // Restores full opacity however the popup was dismissed.
            lp.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        // The popup is placed at the bottom edge with zero offsets, using a freshly inflated copy
        // of the screen layout as the anchor view.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_apply_refund, null);
        //第9步：显示popupWindow
        popupWindow.showAtLocation
                (rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 货物状态
     */
    private void onShoppingTypePupo() {
        // The popup is 450dp tall, and dimming plus restoring work as in the reason popup.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_shop_type, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int screenHeight = densityUtils.dip2px(this, 450);
        //第2步:创建PopupWindow对象
        PopupWindow popupWindow = new PopupWindow(contentView,
                RecyclerView.LayoutParams.MATCH_PARENT, screenHeight);
        //第3步:给PopupWindow指定弹出和退出的动画
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        //第4步:给PopupWindow指定contentView
        popupWindow.setContentView(contentView);
        //第5步：设置触摸外围PopupWindow是否自动消失,true为自动消失,否则不消失
        popupWindow.setOutsideTouchable(false);
        //第6步:通过代码背景昏昏,使背景半透明
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;  //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        //给按钮赋值和监听
        LinearLayout line_shoptype_close = contentView.findViewById(R.id.lin_shoptype_close);//关闭弹窗
        RelativeLayout rela_shoptype_unreceive = contentView.findViewById(R.id.rela_shop_unreceive); //未收到货
        TextView tx_shop_unreceive = contentView.findViewById(R.id.tx_shop_unreceive);
        ImageView ima_shop_unreceive = contentView.findViewById(R.id.ima_shop_unreceive);
        RelativeLayout rela_shop_receive = contentView.findViewById(R.id.rela_shop_receive);//已收到货
        TextView tx_shop_receive = contentView.findViewById(R.id.tx_shop_receive);
        ImageView ima_shop_receive = contentView.findViewById(R.id.ima_shop_receive);

        // Marks the current state with bold text and a visible check icon, while the other option
        // is set to normal text with its icon hidden. When shoptype is empty, neither option is
        // marked.
        if (shoptype!=null&&!shoptype.isEmpty()) {
            if (shoptype.equals("未收到货")) {
                tx_shop_unreceive.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
                ima_shop_unreceive.setVisibility(View.VISIBLE);
                tx_shop_receive.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ima_shop_receive.setVisibility(View.GONE);
            } else if (shoptype.equals("已收到货")) {
                tx_shop_unreceive.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//字体正常
                ima_shop_unreceive.setVisibility(View.GONE);
                tx_shop_receive.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ima_shop_receive.setVisibility(View.VISIBLE);
            }
        }else {
            tx_shop_unreceive.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//字体正常
            ima_shop_unreceive.setVisibility(View.GONE);
            tx_shop_receive.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ima_shop_receive.setVisibility(View.GONE);
        }

        line_shoptype_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // A choice takes effect at once, with no confirm step: it sets shoptype, updates the main
        // label and closes the popup.
        rela_shoptype_unreceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shoptype = "未收到货";
                tx_shop_unreceive.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
                ima_shop_unreceive.setVisibility(View.VISIBLE);
                tx_shop_receive.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ima_shop_receive.setVisibility(View.GONE);
                tx_apply_shoptype.setText(shoptype);
                popupWindow.dismiss();
            }
        });

        rela_shop_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shoptype = "已收到货";
                tx_shop_unreceive.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//字体正常
                ima_shop_unreceive.setVisibility(View.GONE);
                tx_shop_receive.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ima_shop_receive.setVisibility(View.VISIBLE);
                tx_apply_shoptype.setText(shoptype);
                popupWindow.dismiss();
            }
        });


        //第8步：添加消失监听事件,恢复背景透明度
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_apply_refund, null);
        //第9步：显示popupWindow
        popupWindow.showAtLocation
                (rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Uploads the local file at this index of medialist. On errcode 200 it counts the file and
     * commits once every attachment is counted; any other errcode ends the submit with a message.
     */
    private void onUpImage(int position) {

        // Builds a new client for each upload, with 60-second connect and write timeouts.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.writeTimeout(60L, TimeUnit.SECONDS).build();
        // At this point the sent entry's url is the local file path that addVouch stored.
        File file = new File(medialist.get(position).getUrl());
        RequestBody fileBody = RequestBody.create(MediaType.parse(
                judgeType(file.getPath())), file);

        // The builder is built once here with only the file part. It is built again at the POST
        // step after the device_source field has been added, so the request carries both parts.
        MultipartBody.Builder multiparBuilder = new MultipartBody.Builder();
        multiparBuilder.setType(MultipartBody.FORM);
        multiparBuilder.addPart(MultipartBody.Part.createFormData("file", file.getName(), fileBody));
        multiparBuilder.build();

        HashMap<String, String> map = new HashMap<>();
        map.put("device_source", "mall");
        for (String key : map.keySet()) {
            multiparBuilder.addFormDataPart(key, map.get(key));
        }
        Request.Builder builder = new Request.Builder();
        // The upload endpoint is chosen through the service query parameter.
        builder.url(BaseUrl.UploadURL + "?service=App.Oss.UploadImage");
        builder.method("POST", multiparBuilder.build());
        // The saved token, or "" when none is saved, is sent as the Authorization header.
        String token= MyApplication.tjhdshop.getString("token","");

        // OkHttp runs these callbacks on a background thread, so toasts go through runOnUiThread
        // and the shared counter is changed only inside the synchronized countUpload.
        client.newCall(builder.header("Authorization", token).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // A failure shows the exception text and does not advance the counter, so this
                // submit does not commit. The user has to press submit again.
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(baseacivity, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read once and parsed as BaseResponse, and errcode 200 means the
                // upload succeeded.
                BaseResponse baseResponse = new Gson().fromJson(response.body().string(), BaseResponse.class);
                if (baseResponse.getErrcode() == 200) {

                    UploadBean uploadBean = new Gson().fromJson(baseResponse.getData(), UploadBean.class);

                    // Replaces the local path with the returned file token, while priclist keeps
                    // the path. This is the difference the submit loop later uses to skip the
                    // entry.
                    medialist.get(position).setUrl(uploadBean.getFile_token());
                    if (countUpload()) {
                        Gson jsonConverter = new Gson();
                        onCommitApply(jsonConverter.toJson(medialist));
                    }
                } else {
                    // Any other errcode ends the submit without advancing the counter.
                    loadDiss();
                    runOnUiThread(() -> ToastUtil.show(baseacivity, "图片上传失败"));
                }
            }
        });
    }

    /**
     * Increments and compares in one synchronized step, so only one caller sees equality even when
     * calls come from several threads. Example: with two entries, the first call gives 1==2
     * (false) and the second gives 2==2 (true).
     */
    private synchronized boolean countUpload() {
        return ++uploadsSuccessfulNumber == medialist.size();
    }

    /**
     * Looks up the MIME type from the file name's extension through URLConnection's FileNameMap.
     * An unknown extension, or a path such as /x/photo with no extension, falls back to
     * application/octet-stream.
     */
    private static String judgeType(String imgFile) {
        String fileName = imgFile;
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(fileName);
        if(type == null){
            type = "application/octet-stream";
        }
        return type;
    }


    /**
     * 相机权限申请和数据处理
     */
    public void addVouch(int position) {

        //敏感权限说明
        TopWindowUtils.show(ApplyRefundActivity.this, "相机、存储权限使用说明:", "示例商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。"+"拒绝或取消授权不影响使用其他服务");

        // Asks for the media-read permissions and the storage-write permission in a single
        // request. The explanation banner shown above is dismissed in both the granted and denied
        // callbacks.
        XXPermissions permissionRequest = XXPermissions.with(ApplyRefundActivity.this);
        permissionRequest.permission(Manifest.permission.READ_MEDIA_AUDIO);
        permissionRequest.permission(Manifest.permission.READ_MEDIA_IMAGES);
        permissionRequest.permission(Manifest.permission.READ_MEDIA_VIDEO);
        permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean b) {
                // b is XXPermissions' all-granted flag; the gallery opens only when every
                // requested permission was granted.
                if(b){

                    PictureSelector activity = PictureSelector.create(ApplyRefundActivity.this);
                    PictureSelectionModel picker = activity.openGallery(SelectMimeType.ofImage());
                    picker.setImageEngine(GlideEngine.createGlideEngine());//加载图片的方式
                    // Caps the total at nine attachments. Example: with 4 already attached, up to
                    // 5 more can be picked.
                    picker.setMaxSelectNum(9-priclist.size());//最多选择的数量
                    picker.forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            //返回选择的结果
                            for (int i = 0; i < result.size();i++) {
                                String type="";
                                String name;
                                try {
                                    // type is the text after the last '.', and name is the text
                                    // after the last '/'. Example: /sdcard/DCIM/a.jpg gives "jpg"
                                    // and "a.jpg". If reading the path throws, name becomes "" and
                                    // type stays "".
                                    type = result.get(i).getRealPath().substring(result.get(i).getRealPath().lastIndexOf(".")+1);
                                    name = result.get(i).getRealPath().substring(result.get(i).getRealPath().lastIndexOf("/")+1,result.get(i).getRealPath().length());
                                }catch (Exception e){
                                    name="";
                                }

                                // Both lists get the same local path, which makes the submit loop
                                // treat the entry as not yet uploaded. The size comes from
                                // reportActivity.getFileLength.
                                priclist.add(new FileBean(result.get(i).getRealPath(),name,type, reportActivity.getFileLength(result.get(i).getRealPath())));
                                medialist.add(new FileBean(result.get(i).getRealPath(),name,type, reportActivity.getFileLength(result.get(i).getRealPath())));
                            }
                            applyPhotoAdapter.updataList(priclist);
                        }
                        @Override
                        public void onCancel() {
                            //取消
                        }
                    });

                }else {
                    // A partial grant shows a toast and opens the system permission page through
                    // XXPermissions.
                    ToastUtil.show(ApplyRefundActivity.this, "获取部分权限成功，但部分权限未正常授予");
                    //权限打开
                    XXPermissions.startPermissionActivity(ApplyRefundActivity.this,list);
                }

                TopWindowUtils.dismiss();
            }

            @Override
            public void onDenied(List<String> deniedList, boolean neverAskAgain) {
                hideInput();
                // A permanent denial sends the user to the permission page, while an ordinary
                // denial only shows a toast.
                if (neverAskAgain) {
                    ToastUtil.show(ApplyRefundActivity.this, "被永久拒绝，请手动授予相机与读写权限");
                    //权限打开
                    XXPermissions.startPermissionActivity(ApplyRefundActivity.this,deniedList);
                }else {
                    ToastUtil.show(ApplyRefundActivity.this, "权限获取失败");
                }
                TopWindowUtils.dismiss();

            }
        });

    }



    //删除凭证
    public void delVouch(int position) {
        // Removes the same index from both lists to keep them aligned; position must be a valid
        // index.
        priclist.remove(position);
        medialist.remove(position);
        applyPhotoAdapter.updataList(priclist);
    }

    /**
     * 隐藏软键盘
     */
    public void hideInput() {
        // The keyboard is hidden using the decor view's window token, and only when a decor view
        // already exists.
        InputMethodManager im = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // 得到InputMethodManager的实例
        if (getWindow().peekDecorView() != null) {
            //隐藏软键盘
            im.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
        }
    }




}
