/*
 * Lets the user rate and review the products of an order, attach pictures, upload any local
 * pictures and publish the reviews to the server. processLogic builds one of three setups from the
 * intent extras: a single follow-up review, an existing review reopened for editing with its
 * values taken from the extras, or blank reviews for every item that onPreget fetches for an
 * order. In each setup, list, skulist and the two picture maps hold data for the same item at the
 * same index. The public methods addVouch, delVouch and ButtonShow change the pictures and the
 * submit state. On submit, local pictures upload one after another, each response starting the
 * next, and the publish request in onEvaluatPush follows the last one.
 */
package com.fenlenor.shop.Home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.fenlenor.shop.Aftersale.bean.EvaluatSkuBean;
import com.fenlenor.shop.Aftersale.bean.EvaluatedBean;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Home.Adapter.EvaluatedAdapter;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.UploadBean;
import com.fenlenor.shop.Mine.reportActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.net.HttpRequest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Screen state lives in collections aligned by index: position i of list, skulist, priclist and
 * medialist all describe the same item. Keys of both maps run from 0 to n-1, so loops can call
 * get(i) up to the map size.
 */
public class EvaluatedActivity extends Baseacivity {

    RecyclerView recy_evaluated;
    RelativeLayout rela_evaluat_back, rela_evaluat_anonymous;
    ImageView ima_evaluat_anonymous;
    LinearLayout lin_launch_sure;
    TextView tx_determine;
    /**
     * Anonymity toggle state. The click handler copies it into every item as is_anonymity 1 when
     * on and 2 when off.
     */
    private boolean ismous = false;
    /**
     * Setup values from the intent. eva_type "2" selects the single follow-up setup, and "1"
     * together with changetype "2" selects editing an existing review.
     */
    private String eva_type, ordersn, order_type, sku_name, sku_img, changetype;
    /**
     * photonum is the total picture count at submit time. uploadsSuccessfulNumber counts pictures
     * already on the server plus uploads that have answered, and publishing starts once the two
     * are equal.
     */
    private int id, photonum, uploadsSuccessfulNumber;
    private EvaluatedAdapter evaluatedAdapter;
    /**
     * Gates the submit button. The follow-up and edit setups set it at once; in the order setup
     * ButtonShow sets it once an item has all three ratings.
     */
    private boolean ispush = false;
    private List<EvaluatedBean> list = new ArrayList<>();
    private List<EvaluatSkuBean> skulist = new ArrayList<>();
    /**
     * keylist and valuelist are parallel: entry n gives the item key and picture position of the
     * n-th picture still to upload. Both are rebuilt on each submit.
     */
    private List<Integer> keylist = new ArrayList<>();
    private List<Integer> valuelist = new ArrayList<>();
    /**
     * Pictures as shown on screen: a local path for a newly picked file, or a full URL for one
     * already on the server.
     */
    private HashMap <Integer, ArrayList<FileBean>> priclist = new HashMap <>();
    /**
     * The same pictures as sent to the server, kept in step with priclist position for position.
     * Each holds the relative url from existing media, or the upload's file token once a local
     * file is uploaded.
     */
    private HashMap <Integer, ArrayList<FileBean>> medialist = new HashMap <>();

    @Override
    public int setLayout() {
        return R.layout.activity_evaluated;
    }

    @Override
    public void initDatas() {
        rela_evaluat_back = findViewById(R.id.rela_evaluat_back);
        recy_evaluated = findViewById(R.id.recy_evaluated);
        ima_evaluat_anonymous = findViewById(R.id.ima_evaluat_anonymous);
        lin_launch_sure = findViewById(R.id.lin_launch_sure);
        tx_determine = findViewById(R.id.tx_determine);
        rela_evaluat_anonymous = findViewById(R.id.rela_evaluat_anonymous);
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseacivity);
        recy_evaluated.setLayoutManager(layoutManager);
        recy_evaluated.setHasFixedSize(true);
        recy_evaluated.setNestedScrollingEnabled(false);
        evaluatedAdapter = new EvaluatedAdapter(baseacivity);
        evaluatedAdapter.updataList(null, null, null, null);
        recy_evaluated.setAdapter(evaluatedAdapter);

    }

    @Override
    public void processLogic() {
        Intent intent = getIntent();
        ordersn = intent.getStringExtra("ordersn");
        order_type = intent.getStringExtra("order_type");
        eva_type = intent.getStringExtra("eva_type");
        // Follow-up setup: one blank type 3 item whose parent is the passed id. The anonymity row
        // is hidden and submit is enabled at once.
        if (eva_type != null && eva_type.equals("2")) {
            rela_evaluat_anonymous.setVisibility(View.GONE);
            ispush = true;
            tx_determine.setTextColor(Color.parseColor("#222222"));
            lin_launch_sure.setBackgroundResource(R.drawable.seach_screen);
            id = intent.getIntExtra("id", 0);
            sku_name = intent.getStringExtra("sku_name");
            sku_img = intent.getStringExtra("sku_img");
            EvaluatedBean evaluatedBean = new EvaluatedBean();
            evaluatedBean.setId(id);
            evaluatedBean.setParent_id(id);
            evaluatedBean.setType(3);
            // Not anonymous by default, which matches the toggle's off value.
            evaluatedBean.setIs_anonymity(2);
            evaluatedBean.setContent("");
            evaluatedBean.setMedia("");
            evaluatedBean.setService_level(0);
            evaluatedBean.setLogistics_level(0);
            evaluatedBean.setDescribe_level(0);
            evaluatedBean.setEvaluate_time("");
            list.add(evaluatedBean);
            EvaluatSkuBean evaluatSkuBean = new EvaluatSkuBean();
            evaluatSkuBean.setImg(sku_img);
            evaluatSkuBean.setName(sku_name);
            skulist.add(evaluatSkuBean);
            ArrayList <FileBean> plist = new ArrayList <>();
            // Empty lists at key 0 are required because the submit and publish loops call get on
            // every key below the map size.
            priclist.put(0, plist);
            ArrayList <FileBean> mlist = new ArrayList <>();
            medialist.put(0, mlist);
            evaluatedAdapter.updataList(list, skulist, priclist, eva_type);
        } else {
            if (eva_type != null && eva_type.equals("1")) {
                changetype = intent.getStringExtra("changetype");
                // Edit setup: rebuilds one type 1 item from the extras and restores the toggle
                // from is_anonymity, where 1 means on.
                if (changetype != null && changetype.equals("2")) {
                    ispush = true;
                    tx_determine.setTextColor(Color.parseColor("#222222"));
                    lin_launch_sure.setBackgroundResource(R.drawable.seach_screen);
                    id = intent.getIntExtra("id", 0);
                    sku_name = intent.getStringExtra("sku_name");
                    sku_img = intent.getStringExtra("sku_img");
                    String content = intent.getStringExtra("content");
                    final String media = intent.getStringExtra("media");
                    int service_level = intent.getIntExtra("service_level", 0);
                    int describe_level = intent.getIntExtra("describe_level", 0);
                    int logistics_level = intent.getIntExtra("logistics_level", 0);
                    int is_anonymity = intent.getIntExtra("is_anonymity", 0);
                    if (is_anonymity == 1) {
                        ismous = true;
                        ima_evaluat_anonymous.setBackgroundResource(R.mipmap.shop_cart_select);
                    } else {
                        ismous = false;
                        ima_evaluat_anonymous.setBackgroundResource(R.mipmap.shop_cart_no);
                    }
                    // Each media element is an object with url, name, type and size. With no media
                    // the maps get empty lists at key 0.
                    if (media != null && !media.isEmpty()) {
                        try {
                            JSONArray jsonArray = new JSONArray(media);
                            final ArrayList <FileBean> plist = new ArrayList <>();
                            final ArrayList <FileBean> mlist = new ArrayList <>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                final String rduce = jsonArray.get(i).toString();
                                JSONObject jsonObject = new JSONObject(rduce);
                                // The display copy gets BaseUrl.PictureURL put in front so the
                                // image can load. The server copy keeps the stored url unchanged,
                                // so republishing sends the same value back.
                                final String url = BaseUrl.PictureURL + Utils.getStrVal(jsonObject, "url");
                                final String name = Utils.getStrVal(jsonObject, "name");
                                final String type = Utils.getStrVal(jsonObject, "type");
                                final String size = Utils.getStrVal(jsonObject, "size");
                                plist.add(new FileBean(url, name, type, size));
                                final String urlm = Utils.getStrVal(jsonObject, "url");
                                final String namem = Utils.getStrVal(jsonObject, "name");
                                final String typem = Utils.getStrVal(jsonObject, "type");
                                final String sizem = Utils.getStrVal(jsonObject, "size");
                                mlist.add(new FileBean(urlm, namem, typem, sizem));
                            }
                            priclist.put(0, plist);
                            medialist.put(0, mlist);
                        } catch (JSONException e) {
                            // Malformed media JSON leaves the item with no pictures. The raw media
                            // string is still set on the bean below, but onEvaluatPush replaces it
                            // with medialist's JSON.
                            ArrayList <FileBean> plist = new ArrayList <>();
                            priclist.put(0, plist);
                            ArrayList <FileBean> mlist = new ArrayList <>();
                            medialist.put(0, mlist);
                        }
                    } else {
                        priclist.put(0, new ArrayList <FileBean>());
                        medialist.put(0, new ArrayList <FileBean>());
                    }
                    EvaluatedBean evaluatedBean = new EvaluatedBean();
                    evaluatedBean.setId(id);
                    // parent_id 0 and type 1 mark a first review, unlike type 3 with a parent in
                    // the follow-up setup.
                    evaluatedBean.setParent_id(0);
                    evaluatedBean.setType(1);
                    evaluatedBean.setIs_anonymity(is_anonymity);
                    evaluatedBean.setContent(content);
                    evaluatedBean.setMedia(media);
                    evaluatedBean.setService_level(service_level);
                    evaluatedBean.setLogistics_level(logistics_level);
                    evaluatedBean.setDescribe_level(describe_level);
                    evaluatedBean.setEvaluate_time("");
                    list.add(evaluatedBean);
                    EvaluatSkuBean evaluatSkuBean = new EvaluatSkuBean();
                    evaluatSkuBean.setImg(sku_img);
                    evaluatSkuBean.setName(sku_name);
                    skulist.add(evaluatSkuBean);
                    evaluatedAdapter.updataList(list, skulist, priclist, eva_type);
                } else {
                    // Order setup: the items come from the server, so the lists fill only when the
                    // response arrives.
                    onPreget();
                }
            }
        }
        onClick();
    }

    private void onClick() {
        rela_evaluat_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back asks for confirmation instead of leaving at once.
                onFinPupo();
            }
        });
        ima_evaluat_anonymous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ismous) {
                    ismous = false;
                    ima_evaluat_anonymous.setBackgroundResource(R.mipmap.shop_cart_no);
                } else {
                    ismous = true;
                    ima_evaluat_anonymous.setBackgroundResource(R.mipmap.shop_cart_select);
                }
                // Applies the new state to every item so that the published JSON carries it.
                for (int i = 0; i < list.size(); i++) {
                    if (ismous) {
                        list.get(i).setIs_anonymity(1);
                    } else {
                        list.get(i).setIs_anonymity(2);
                    }
                }
            }
        });
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A follow-up needs text. Only item 0 is checked, because it is the only item in
                // that setup.
                if (eva_type != null && eva_type.equals("2") && list.get(0).getContent().isEmpty()) {
                    ToastUtil.show(baseacivity,"请您完善评价后提交，您的评价对我们很重要");
                    return;
                }
                StatisticsBase.insertData("发布");
                if (ispush) {
                    //获取图片视频数量
                    photonum = 0;
                    // Sums the pictures over keys 0..size-1. For example, maps {0:[a,b], 1:[c]}
                    // give photonum 3.
                    for (int i = 0; i < priclist.size(); i++) {
                        if (priclist.get(i).size() > 0) {
                            photonum = photonum + priclist.get(i).size();
                        }
                    }
                    // The loading indicator is closed by loadDiss in the publish callbacks or when
                    // an upload fails.
                    showloading();
                    uploadsSuccessfulNumber = 0;
                    keylist.clear();
                    valuelist.clear();
                    // Pictures whose display URL starts with "https:" count as already uploaded.
                    // Every other picture is queued by its item key and position.
                    for (int j = 0; j < priclist.size(); j++) {
                        if (priclist.get(j).size() > 0) {
                            for (int i = 0; i < priclist.get(j).size(); i++) {
                                if (priclist.get(j).get(i).getUrl().startsWith("https:")) {
                                    uploadsSuccessfulNumber++;
                                } else {
                                    keylist.add(j);
                                    valuelist.add(i);
                                }
                            }
                        }
                    }
                    // 无需上传时直接发布一次，否则逐个上传后再发布
                    if (uploadsSuccessfulNumber == photonum) {
                        onEvaluatPush();
                    } else if (!keylist.isEmpty()) {
                        // Example: with 3 pictures of which 1 is already uploaded, the count
                        // starts at 1 and two are queued. Each answered upload raises the count,
                        // so the second response reaches 3 and publishes. With no pictures, 0
                        // equals 0 and the first branch publishes directly.
                        onUpImage(0);
                    }
                } else {
                    // Reached while ispush is false, which is when the button shows its disabled
                    // look.
                    ToastUtil.show(baseacivity,"请您完善评价后提交，您的评价对我们很重要");
                }
            }
        });
    }

    /**
     * Publishes all reviews. Each item's server-side pictures are written into its media field as
     * JSON, and the list is then sent under the "evaluate" parameter.
     */
    private void onEvaluatPush() {
        Gson converter = new Gson();
        String gson;
        // Relies on the medialist keys matching list indices. An item with no pictures gets the
        // Gson output for an empty list, "[]".
        for (int i = 0; i < medialist.size(); i++) {
            gson = converter.toJson(medialist.get(i));
            list.get(i).setMedia(gson);
        }
        HashMap <String, Object> params = new HashMap <>();
        // For eva_type "1", only items with all three ratings nonzero are sent. For example, an
        // order of two items where only one was rated sends one review.
        if (eva_type != null && eva_type.equals("1")) {
            List <EvaluatedBean> onelist = new ArrayList <>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getService_level() != 0 && list.get(i).getLogistics_level() != 0 && list.get(i).getDescribe_level() != 0) {
                    onelist.add(list.get(i));
                }
            }
            gson = converter.toJson(onelist);
        } else {
            gson = converter.toJson(list);
        }
        params.put("evaluate", gson);
        //创建参数构造器
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.mallEvaluatpublish;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        //创建参数
        HttpRequest httpRequest = new HttpRequest(builder);
        //发送请求
        httpRequest.send(new BaseHttpCallBack <String>() {
            @Override
            public void error(String msg, int errCode) {
                loadDiss();
                // When a network is up, codes 10101 and HTTP 401 open LoginActivity and any other
                // code shows the server message. With no network, a generic network message is
                // shown instead.
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    if (errCode == 10101 || errCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        Intent logint = new Intent(baseacivity, LoginActivity.class);
                        startActivity(logint);
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement json) {
                return json.toString();
            }

            @Override
            public void onSucess(String data) {
                loadDiss();
                // Opens the success screen and finishes this one, so going back from there does
                // not return to the filled form.
                Intent intent = new Intent(baseacivity, EvaluatSuccessActivity.class);
                startActivity(intent);
                // RESULT_OK tells the caller that publishing succeeded.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Fetches the items to review by ordersn and order_type and builds one blank item per array
     * element, with empty picture lists at the same index.
     */
    private void onPreget() {
        HashMap <String, Object> params = new HashMap <>();
        params.put("ordersn", ordersn);
        params.put("order_type", order_type);
        //创建参数构造器
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.mallEvaluatpreget;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        //创建参数
        HttpRequest httpRequest = new HttpRequest(builder);
        //发送请求
        httpRequest.send(new BaseHttpCallBack <String>() {
            @Override
            public void error(String msg, int errCode) {
                if (NetStateUtils.getAPNType(baseacivity) != 0 && NetStateUtils.isNetworkConnected(baseacivity)) {
                    if (errCode == 10101 || errCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        Intent logint = new Intent(baseacivity, LoginActivity.class);
                        startActivity(logint);
                    } else {
                        ToastUtil.show(baseacivity, msg);
                    }
                } else {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement json) {
                return json.toString();
            }

            @Override
            public void onSucess(String data) {
                if (data != null) {
                    // Each element needs an integer id and a sku object with img and name. If one
                    // is missing, the loop stops: items added so far stay in list, but the adapter
                    // is not refreshed.
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                            EvaluatedBean evaluatedBean = new EvaluatedBean();
                            evaluatedBean.setId(jsonObject.getInt("id"));
                            // Type and parent follow eva_type as in the local setups: type 1 with
                            // parent 0 for "1", otherwise type 3 under id.
                            if (eva_type.equals("1")) {
                                evaluatedBean.setParent_id(0);
                                evaluatedBean.setType(1);
                            } else {
                                evaluatedBean.setParent_id(id);
                                evaluatedBean.setType(3);
                            }
                            evaluatedBean.setIs_anonymity(2);
                            evaluatedBean.setContent("");
                            evaluatedBean.setMedia("");
                            evaluatedBean.setService_level(0);
                            evaluatedBean.setLogistics_level(0);
                            evaluatedBean.setDescribe_level(0);
                            evaluatedBean.setEvaluate_time("");
                            list.add(evaluatedBean);
                            JSONObject json = jsonObject.getJSONObject("sku");
                            EvaluatSkuBean evaluatSkuBean = new EvaluatSkuBean();
                            evaluatSkuBean.setImg(json.getString("img"));
                            evaluatSkuBean.setName(json.getString("name"));
                            skulist.add(evaluatSkuBean);
                            ArrayList <FileBean> plist = new ArrayList <>();
                            // list starts empty in this setup, so the array index i equals the
                            // item's position in list, which keeps the map keys aligned.
                            priclist.put(i, plist);
                            ArrayList <FileBean> mlist = new ArrayList <>();
                            medialist.put(i, mlist);
                        }
                        evaluatedAdapter.updataList(list, skulist, priclist, eva_type);
                    } catch (JSONException ignored) {

                    }
                }
            }
        });
    }

    /**
     * Uploads the i-th pending picture, identified by the pair keylist.get(i)/valuelist.get(i).
     * The next call is chained from the response, so uploads run one at a time in order. The file
     * is read from the display copy, which keeps the local path even after an earlier upload.
     */
    private void onUpImage(final int i) {
        // A new client is built for each upload, with 60-second connect and read timeouts.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
        File file = new File(priclist.get(keylist.get(i)).get(valuelist.get(i)).getUrl());
        Log.e("fdfdffd", keylist.get(i) + "     图片     " + valuelist.get(i) + "       "+i);
        Log.e("fdfdffd", judgeType(file.getPath()));
        // The part's content type is guessed from the file name by judgeType.
        final RequestBody requestBody = RequestBody.create(MediaType.parse(judgeType(file.getPath())), file);
        final MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestBody);
        builder.build();
        // Extra form field sent next to the file part.
        HashMap<String, String> formFields = new HashMap<>();
        formFields.put("device_source", "mall");
        for (String key : formFields.keySet()) {
            builder.addFormDataPart(key, Objects.requireNonNull(formFields.get(key)));
        }
        MultipartBody body = builder.build();//提交参数
        // The stored "token" value is sent as the Authorization header.
        String token = MyApplication.tjhdshop.getString("token", "");
        Request request = new Request.Builder()
                .url(BaseUrl.UploadURL + "?service=App.Oss.UploadImage")
                .post(body)//参数
                .addHeader("Authorization", token)
                .build();
        Call call = client.newCall(request);
        //异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure ends the chain: later queued pictures are not uploaded and
                // nothing is published. The toast goes through runOnUiThread because OkHttp calls
                // back off the main thread.
                loadDiss();
                runOnUiThread(() -> ToastUtil.show(baseacivity, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed as a BaseResponse. errcode 200 means the upload worked, and
                // in that case data holds an UploadBean.
                BaseResponse baseResponse = new Gson().fromJson(response.body().string(), BaseResponse.class);
                if (baseResponse.getErrcode() == 200){
                    UploadBean uploadBean=new Gson().fromJson(baseResponse.getData(), UploadBean.class);
                    uploadsSuccessfulNumber++;
                    // Only the server copy gets the file token. The display copy keeps the local
                    // path, so delVouch positions still match.
                    medialist.get(keylist.get(i)).get(valuelist.get(i)).setUrl(uploadBean.getFile_token());
                    // Reaching photonum means this was the last queued picture.
                    if (uploadsSuccessfulNumber == photonum) {
                        onEvaluatPush();
                    } else {
                        onUpImage(i + 1);
                    }
                }else {
                    // A rejected upload still counts, so the chain moves on and the publish still
                    // happens. That picture's media entry is left at its local path.
                    uploadsSuccessfulNumber++;
                    if (uploadsSuccessfulNumber == photonum) {
                        onEvaluatPush();
                    } else {
                        onUpImage(i + 1);
                    }
                }
            }
        });
    }

    /**
     * Shows a notice about camera and storage permissions, asks for media permissions, then opens
     * an image-only gallery for the item at index and adds the chosen pictures to both picture
     * maps.
     */
    public void addVouch(final int index) {
        TopWindowUtils.show(baseacivity,"相机、存储权限使用说明:",
                "示例商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。拒绝或取消授权不影响使用其他服务");
        final XXPermissions request = XXPermissions.with(baseacivity);
        request.permission(Manifest.permission.READ_MEDIA_AUDIO);
        request.permission(Manifest.permission.READ_MEDIA_IMAGES);
        request.permission(Manifest.permission.READ_MEDIA_VIDEO);
        request.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List <String> grantedList, boolean isAllGranted) {
                if (isAllGranted) {
                    // An item holds at most 9 pictures: with 4 already attached, the picker allows
                    // 5 more. priclist must already hold a list at index.
                    PictureSelector.create(baseacivity).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(9 - priclist.get(index).size()).forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            for (int i = 0; i < result.size(); i++) {
                                String effct = "";
                                String name = "";
                                try {
                                    // The extension is the text after the last dot and the name is
                                    // the text after the last slash, so "/DCIM/a.jpg" gives "jpg"
                                    // and "a.jpg". With no dot, lastIndexOf returns -1 and the
                                    // whole path becomes the extension.
                                    effct = result.get(i).getPath().substring(result.get(i).getPath().lastIndexOf(".") + 1);
                                    name = result.get(i).getPath().substring(result.get(i).getPath().lastIndexOf("/") + 1, result.get(i).getPath().length());
                                } catch (Exception ignored) {

                                }
                                // Both maps get an equal entry with the local path, so positions
                                // stay parallel for delVouch and the upload step.
                                priclist.get(index).add(new FileBean(result.get(i).getPath(), name, effct, reportActivity.getFileLength(result.get(i).getPath())));
                                medialist.get(index).add(new FileBean(result.get(i).getPath(), name, effct, reportActivity.getFileLength(result.get(i).getPath())));
                            }
                            evaluatedAdapter.updataList(list, skulist, priclist, eva_type);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    ToastUtil.show(baseacivity,"获取部分权限成功，但部分权限未正常授予");
                    // Opens the settings page for exactly the permissions that are not in
                    // grantedList.
                    List <String> missingList = new ArrayList <>(Arrays.asList(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                    missingList.removeAll(grantedList);
                    XXPermissions.startPermissionActivity(baseacivity, missingList);
                }
                TopWindowUtils.dismiss();
            }

            @Override
            public void onDenied(final List <String> deniedList, boolean neverAskAgainList) {
                hideInput();
                // A permanent denial can be undone only in settings, so that page is opened for
                // the denied permissions. The notice window is closed in every branch.
                if (neverAskAgainList) {
                    ToastUtil.show(baseacivity,"被永久拒绝，请手动授予相机与读写权限");
                    XXPermissions.startPermissionActivity(baseacivity, deniedList);
                } else {
                    ToastUtil.show(baseacivity,"权限获取失败");
                }
                TopWindowUtils.dismiss();
            }
        });
    }

    /**
     * Maps a file name to a MIME type through the JDK's file name map. Names the map does not know
     * fall back to application/octet-stream.
     */
    private static String judgeType(String imgName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(imgName);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * Shows a centred 270x170 dp confirmation popup before leaving. "再想想" only closes it, while
     * "放弃编辑" closes it, hides the keyboard and finishes, so the entered content is lost.
     */
    public void onFinPupo() {
        View localView = LayoutInflater.from(baseacivity).inflate(R.layout.popu_evaluat, null, false);
        //载入弹窗xml
        final PopupWindow popupWindow = new PopupWindow(localView, new DensityUtils().dip2px(baseacivity, 270), new DensityUtils().dip2px(baseacivity, 170));
        popupWindow.setContentView(localView);
        // 设置popWindow弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setOutsideTouchable(false);
        //调节透明度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window while the popup is up. The dismiss listener sets alpha back to
        // 1 for either button.
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        LinearLayout lin_launch_cancle = localView.findViewById(R.id.lin_launch_cancle);
        LinearLayout lin_launch_sure = localView.findViewById(R.id.lin_launch_sure);
        TextView tx_send_title = localView.findViewById(R.id.tx_send_title);
        TextView tx_lauch = localView.findViewById(R.id.tx_lauch);
        TextView tx_eva_remark =  localView.findViewById(R.id.tx_eva_remark);
        TextView tx_determine =  localView.findViewById(R.id.tx_determine);
        TextView tx_cancel =  localView.findViewById(R.id.tx_cancel);
        tx_cancel.setText("再想想");
        tx_send_title.setText("温馨提示");
        tx_lauch.setText("您的意见对我们很重要");
        tx_eva_remark.setText("返回后编辑内容不可恢复，确认返回？");
        tx_determine.setText("放弃编辑");
        lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //popupWindow隐藏时恢复屏幕正常透明度
                popupWindow.dismiss();
            }
        });
        lin_launch_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //popupWindow隐藏时恢复屏幕正常透明度
                popupWindow.dismiss();
                hideInput();
                finish();
            }
        });
        popupWindow.setOnDismissListener(() -> {
            //恢复透明度
            params.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        });
        //弹窗居中显示
        View mView = LayoutInflater.from(baseacivity).inflate(R.layout.activity_evaluated, null);
        popupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
    }

    /**
     * Recomputes the submit state from the ratings. Submit is enabled when at least one item has
     * service, logistics and describe levels all nonzero; otherwise ispush becomes false and the
     * button takes its disabled look.
     */
    public void ButtonShow() {
        int count = 0;
        for (int k = 0; k < list.size(); k++) {
            if (list.get(k).getService_level() != 0 && list.get(k).getLogistics_level() != 0 && list.get(k).getDescribe_level() != 0) {
                count++;
            }
        }
        if (count > 0) {
            ispush = true;
            tx_determine.setTextColor(Color.parseColor("#222222"));
            lin_launch_sure.setBackgroundResource(R.drawable.seach_screen);
        } else {
            ispush = false;
            // The same colour with a low alpha byte gives the disabled text.
            tx_determine.setTextColor(Color.parseColor("#40222222"));
            lin_launch_sure.setBackgroundResource(R.drawable.seach_screen_invalid);
        }
    }

    /**
     * Removes picture j of item i from both maps together so they stay parallel, then redraws the
     * list.
     */
    public void delVouch(int i, int j) {
        priclist.get(i).remove(j);
        medialist.get(i).remove(j);
        evaluatedAdapter.updataList(list, skulist, priclist, eva_type);
    }

    /**
     * Hides the soft keyboard, and does nothing while the window has no decor view.
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = this.getWindow().peekDecorView();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
