/*
 * Shows one bid, fetched by the integer "id" extra, and lets the user act on it or open its
 * attachments. initDatas binds the views, attaches the two list adapters and then calls
 * onBidDetail. That request's callback parses the JSON reply, fills the header fields and the
 * invited inventory list, and hands the attachment array to onFile. It then picks which panels and
 * buttons are visible from the "bid_state" string, calling bidJson and calibrateJson for the later
 * states. Tapping an attachment asks for file access, then opens images or videos in viewer
 * screens, or downloads the file with OkHttp through DownFile and offers it to other apps.
 */
package com.fenlenor.shop.Bid;

import com.google.gson.reflect.TypeToken;
import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Bid.Adapter.BidDetailsAdapter;
import com.fenlenor.shop.Bid.Adapter.BidInviteAdapter;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.OrderDeliverAdapter;
import com.fenlenor.shop.Mine.Bean.OrderFileBean;
import com.fenlenor.shop.Mine.OrderPhotoActivity;
import com.fenlenor.shop.Mine.OrderVideoActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.CacheDataManager;
import com.fenlenor.shop.Utils.FileTypeUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.Utils;

import app.net.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

import com.google.gson.JsonElement;

/**
 * Screen state lives in the view fields below, filled from one onBidDetail reply. The two string
 * lists feed the two adapters, and bidinvens carries the raw bid inventory to BidActivity.
 */
public class BidDetailsActivity extends Baseacivity {
    private RelativeLayout rela_bid_back;
    private LinearLayout line_tenders_details_Tips;
    private TextView tx_bid_title,tx_coust_name,tx_tenders_details_project,tx_tenders_details_adress,tx_tenders_details_mobolization,tx_tenders_details_completed,
            tx_bid_details_type,tx_biddtime,tx_bidendtime,tx_bid_details_answer,tx_bidmark,tx_bid_details_construction,tx_bid_details_adress,tx_bid_details_time;
    private RecyclerView recy_bidfile,recy_bid_inventory;
    private LinearLayoutManager manager,managers;

    private LinearLayout lin_bids;
    private TextView tx_bid_details_bidtime,tx_bid_details_bidpersons,tx_bid_details_bidmarks;
    private RecyclerView recy_bid;
    private TextView tx_bid_details_money;

    private LinearLayout lin_bidevaluation;
    private TextView tx_bid_details_bidevaluation_time,tx_bid_details_bidevaluation_mark;

    private RelativeLayout rela_tenders_details;
    private Button but_tenders_details_no,but_tenders_details_bid,but_bid_winning_notice;

    private BidInviteAdapter bidInviteAdapter;
    private BidDetailsAdapter bidDetailsAdapter;
    /**
     * Raw JSON text of the top-level "bid_inventory" array, set in onBidDetail's callback and sent
     * to BidActivity as the "data" extra. It stays null until a reply has been parsed that far.
     */
    private String bidinvens;
    /**
     * Holds each element of "bid_inventory" as text for bidDetailsAdapter. bidJson appends to it;
     * this class never clears it.
     */
    private ArrayList<String> details=new ArrayList<>();
    /**
     * Holds each element of "call_bid_inventory" as text for bidInviteAdapter, appended in
     * onBidDetail's success callback.
     */
    private ArrayList<String> inventorys=new ArrayList<>();
    /**
     * Bid id from the launching intent, or 0 when the extra is absent. It is sent as the request
     * parameter and forwarded to each child screen.
     */
    private int id;
    private File file;

    /**
     * Requests the detail for id and renders the reply on the views. The callback writes into the
     * views and both adapters, so initDatas must have created them before this runs.
     */
    private void onBidDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id",id);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.GetBidDetails;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        // convert hands the reply's JSON element on as text, so onSucess parses it again with
        // org.json.
        new HttpRequest(builder).send(
                        new BaseHttpCallBack<String>() {
                            @Override
                            public String convert(JsonElement value) {
                                return value.toString();
                            }

                            @Override
                            public void onSucess(String data) {
                                try {
                                    // The reply holds a "bid" object plus two top-level arrays,
                                    // "call_bid_inventory" and "bid_inventory". A missing required
                                    // key throws JSONException, which the outer catch only logs.
                                    // Every step after the failing read is then skipped.
                                    JSONObject jsonObject=new JSONObject(data);
                                    JSONObject json=jsonObject.getJSONObject("bid");
                                    String project_name=json.getString("project_name");
                                    String customer_name=json.getString("customer_name");
                                    String adress=json.getString("address");
                                    // Start and end dates are optional. A missing key is caught
                                    // here and blanks just that field instead of aborting the
                                    // parse.
                                    try {
                                        String ordertime=json.getString("plan_start_date");
                                        // Keeps the first 10 characters, so a "yyyy-MM-dd
                                        // HH:mm:ss" value shows as "yyyy-MM-dd". A shorter value
                                        // (empty, or null read as "null") blanks the field.
                                        tx_tenders_details_mobolization.setText(ordertime.length()>=10 ? ordertime.substring(0,10) : "");
                                    } catch (JSONException e) {
                                        tx_tenders_details_mobolization.setText("");
                                    }
                                    try {
                                        String orderendtime=json.getString("plan_end_date");
                                        tx_tenders_details_completed.setText(orderendtime.length()>=10 ? orderendtime.substring(0,10) : "");
                                    } catch (JSONException e) {
                                        tx_tenders_details_completed.setText("");
                                    }
                                    String state=json.getString("bid_state");
                                    String call_bid_ctime=json.getString("call_bid_ctime");
                                    String deadline=json.getString("call_bid_deadline");
                                    String call_bid_linkman=json.getString("call_bid_linkman");
                                    String call_bid_remark=json.getString("call_bid_remark");

                                    // The value is discarded, but the read still makes the key
                                    // required: without it, the rest of this callback is skipped.
                                    json.getString("call_bid_product_type");
                                    String spu=json.getString("spu_name");
                                    String send_sample_address_word=json.getString("call_bid_send_sample_address_word");
                                    String send_sample_date=json.getString("call_bid_send_sample_date");
                                    // The attachment array is optional. When it is absent, onFile
                                    // is not called and the file grid gets no adapter.
                                    JSONArray call_attach = null;
                                    try {
                                         call_attach=json.getJSONArray("call_attach");
                                    } catch (JSONException e) {

                                    }
                                    if (call_attach!=null){
                                        // onFile takes a Gson element, so the org.json array is
                                        // turned into text and parsed again by Gson.
                                        JsonElement body=new Gson().fromJson(call_attach.toString(), JsonElement.class);
                                        onFile(body);
                                    }

                                    JSONArray inventory=jsonObject.getJSONArray("call_bid_inventory");
                                    // Kept as text before the state branches below, because the
                                    // bid button passes it to BidActivity whichever branch runs.
                                    bidinvens=jsonObject.getJSONArray("bid_inventory").toString();
                                    for (int i = 0; i < inventory.length(); i++) {
                                        inventorys.add(inventory.get(i)+"");
                                    }
                                    bidInviteAdapter.updataList(inventorys);


                                    // These texts are set only after every required key above has
                                    // been read, so a parse failure leaves them as laid out.
                                    tx_coust_name.setText(customer_name);
                                    tx_tenders_details_project.setText(project_name);
                                    tx_tenders_details_adress.setText(adress);
                                    tx_bid_details_type.setText(state);
                                    // These cuts expect at least 16 (or 10) characters:
                                    // "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd HH:mm". A shorter
                                    // value throws StringIndexOutOfBoundsException, which is not a
                                    // JSONException.
                                    tx_biddtime.setText(call_bid_ctime.substring(0,16));
                                    tx_bidendtime.setText(deadline.substring(0,16));
                                    tx_bid_details_answer.setText(call_bid_linkman);
                                    tx_bidmark.setText(call_bid_remark);
                                    tx_bid_details_construction.setText(spu);
                                    tx_bid_details_adress.setText(send_sample_address_word);
                                    tx_bid_details_time.setText(send_sample_date.substring(0,10));


                                    // Four state strings are handled; each sets the state colour
                                    // and shows a different mix of panels. Any other string
                                    // changes no visibility, leaving the layout defaults. Only
                                    // this first branch shows the countdown tip together with the
                                    // decline and bid buttons.
                                    if (state.equals("待投标")){
                                        tx_bid_details_type.setTextColor(Color.parseColor("#FFA800"));
                                        lin_bids.setVisibility(View.GONE);
                                        lin_bidevaluation.setVisibility(View.GONE);
                                        line_tenders_details_Tips.setVisibility(View.VISIBLE);

                                        // The current time is formatted as "yyyy-MM-dd HH:mm" and
                                        // passed, with the full deadline string, to
                                        // Utils.getGapCount.
                                        Date curDate =    new Date(System.currentTimeMillis());//获取当前时间
                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                        String str = formatter.format(curDate);

                                        // A result of 1 selects the last-day wording. Any other
                                        // result is printed as the number of days left.
                                        // getGapCount is called once for the test and again for
                                        // the text.
                                        if (Utils.getGapCount(str,deadline)==1){
                                            tx_bid_title.setText("今天是招标（"+Utils.changeYearsMoonDay(deadline.substring(0,16))+")最后一天");
                                        }else {
                                            tx_bid_title.setText("今天距招标截止时间（"+Utils.changeYearsMoonDay(deadline.substring(0,16))+")还有"+Utils.getGapCount(str,deadline)+"天");
                                        }

                                        rela_tenders_details.setVisibility(View.VISIBLE);
                                        but_tenders_details_no.setVisibility(View.VISIBLE);
                                        but_tenders_details_bid.setVisibility(View.VISIBLE);
                                        but_bid_winning_notice.setVisibility(View.GONE);
                                    }else if (state.equals("待定标")||state.equals("已投标")){
                                        tx_bid_details_type.setTextColor(Color.parseColor("#FFA200"));
                                        line_tenders_details_Tips.setVisibility(View.GONE);
                                        lin_bids.setVisibility(View.VISIBLE);
                                        lin_bidevaluation.setVisibility(View.GONE);
                                        rela_tenders_details.setVisibility(View.GONE);
                                        bidJson(json,jsonObject);
                                    }else if (state.equals("未中标")){
                                        tx_bid_details_type.setTextColor(Color.parseColor("#FF5050"));
                                        line_tenders_details_Tips.setVisibility(View.GONE);
                                        lin_bids.setVisibility(View.VISIBLE);
                                        lin_bidevaluation.setVisibility(View.VISIBLE);
                                        rela_tenders_details.setVisibility(View.GONE);

                                        bidJson(json,jsonObject);
                                        calibrateJson(json,jsonObject);
                                    }else if (state.equals("已中标")){
                                        tx_bid_details_type.setTextColor(Color.parseColor("#10CA4D"));
                                        line_tenders_details_Tips.setVisibility(View.GONE);
                                        lin_bids.setVisibility(View.VISIBLE);
                                        lin_bidevaluation.setVisibility(View.VISIBLE);
                                        rela_tenders_details.setVisibility(View.VISIBLE);
                                        but_tenders_details_no.setVisibility(View.GONE);
                                        but_tenders_details_bid.setVisibility(View.GONE);
                                        but_bid_winning_notice.setVisibility(View.VISIBLE);

                                        bidJson(json,jsonObject);
                                        calibrateJson(json,jsonObject);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void error(String msg, int code) {
                                // The network check comes first, so with no connection the local
                                // message replaces whatever the server sent.
                                if (NetStateUtils.getAPNType(BidDetailsActivity.this) == 0 ||
                                        !NetStateUtils.isNetworkConnected(BidDetailsActivity.this)) {
                                    msg = "网络异常，请稍后再试";
                                    ToastUtil.show(BidDetailsActivity.this, msg);

                                } else if (code == 10101 || code == 401) {//账号失效
                                    // Codes 10101 and 401 both open LoginActivity; this screen
                                    // itself is not finished.
                                    msg = "账号已失效，请重新登录";

                                    ToastUtil.show(BidDetailsActivity.this, msg);
                                    startActivity(new Intent(BidDetailsActivity.this, LoginActivity.class));
                                } else {
                                    // Any other failure shows the server's message as given.
                                    ToastUtil.show(BidDetailsActivity.this, msg);

                                }
                            }
                        });
    }

    /**
     * Binds the attachments to a three-column grid and wires each tap to the permission request
     * and the file handling. Items are OrderFileBean entries parsed by Gson from the "call_attach"
     * array.
     */
    private void onFile(JsonElement body){
        List<OrderFileBean> orderFileBeans = new Gson().fromJson(body, new TypeToken<List<OrderFileBean>>(){}.getType());
        GridLayoutManager manager=new GridLayoutManager(this,3);
        recy_bidfile.setLayoutManager(manager);
        recy_bidfile.addItemDecoration(new SpaceItemDecoration(15));
        recy_bidfile.setHasFixedSize(true);
        recy_bidfile.setNestedScrollingEnabled(false);
        OrderDeliverAdapter adapter=new OrderDeliverAdapter(BidDetailsActivity.this,orderFileBeans);
        recy_bidfile.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderDeliverAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Nothing happens unless IsClickUtils.ischeck() returns true. The explanatory
                // window shown next is dismissed in both permission callbacks.
                if (IsClickUtils.ischeck()) {
                    TopWindowUtils.show(BidDetailsActivity.this,
                            "文件管理权限使用说明:", "示例商城需要申请文件管理权限用于查看招标文件。拒绝或取消授权不影响使用其他服务");
                    XXPermissions request = XXPermissions.with(BidDetailsActivity.this);
                    request.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    request.request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // all is true only when every requested permission was
                                    // granted; the tapped file is then routed by the type of its
                                    // URL.
                                    if (all) {
                                        // For an image, every image URL is gathered in list order,
                                        // and the viewer opens at the tapped one. For example,
                                        // files [a.jpg, b.pdf, c.png] tapped at position 2 give
                                        // photo [a.jpg, c.png] and index 1. If the same URL
                                        // appears twice, the later match wins.
                                        if (FileTypeUtils.Image(orderFileBeans.get(position).getUrl())){
                                            ArrayList<String> photo=new ArrayList<>();
                                            for (int i = 0; i < orderFileBeans.size(); i++) {
                                                if (FileTypeUtils.Image(orderFileBeans.get(i).getUrl())) {
                                                    photo.add(orderFileBeans.get(i).getUrl());
                                                }
                                            }
                                            int index = 0;
                                            for (int i = 0; i < photo.size(); i++) {
                                                if (photo.get(i).equals(orderFileBeans.get(position).getUrl())) {
                                                    index = i;
                                                }
                                            }
                                            Intent intent=new Intent(BidDetailsActivity.this,OrderPhotoActivity.class);
                                            intent.putExtra("position",index);
                                            intent.putStringArrayListExtra("photo",photo);
                                            intent.putExtra("total",photo.size());
                                            startActivity(intent);
                                        }else if (FileTypeUtils.MP4(orderFileBeans.get(position).getUrl())) {
                                            Intent intent=new Intent(BidDetailsActivity.this,OrderVideoActivity.class);
                                            intent.putExtra("videoUrl",orderFileBeans.get(position).getUrl());
                                            intent.putExtra("name",orderFileBeans.get(position).getName());
                                            startActivity(intent);
                                        }else if (FileTypeUtils.Excel(orderFileBeans.get(position).getUrl())) {
                                            DownFile(BaseUrl.BaseURL+orderFileBeans.get(position).getUrl(),orderFileBeans.get(position).getName());
                                        }else if (FileTypeUtils.Ppt(orderFileBeans.get(position).getUrl())) {
                                            DownFile(BaseUrl.BaseURL+orderFileBeans.get(position).getUrl(),orderFileBeans.get(position).getName());
                                        }else if (FileTypeUtils.Dwg_dwg(orderFileBeans.get(position).getUrl())) {
                                            DownFile(BaseUrl.BaseURL+orderFileBeans.get(position).getUrl(),orderFileBeans.get(position).getName());
                                        }else if (FileTypeUtils.Txt(orderFileBeans.get(position).getUrl())) {
                                            DownFile(BaseUrl.BaseURL+orderFileBeans.get(position).getUrl(),orderFileBeans.get(position).getName());
                                        }else if (FileTypeUtils.Dwg(orderFileBeans.get(position).getUrl())) {
                                            DownFile(BaseUrl.BaseURL+orderFileBeans.get(position).getUrl(),orderFileBeans.get(position).getName());
                                        }else if (FileTypeUtils.Pdf(orderFileBeans.get(position).getUrl())) {
                                            DownFile(BaseUrl.BaseURL+orderFileBeans.get(position).getUrl(),orderFileBeans.get(position).getName());
                                        } else {
                                            DownFile(BaseUrl.UploadURL+orderFileBeans.get(position).getUrl(),orderFileBeans.get(position).getName());
                                        }

                                    } else {
                                        // On a partial grant, the permission settings screen is
                                        // opened for the listed permissions instead of the file.
                                        ToastUtil.show(BidDetailsActivity.this, "获取部分权限成功，但部分权限未正常授予");
                                        XXPermissions.startPermissionActivity(BidDetailsActivity.this, permissions);
                                    }
                                    TopWindowUtils.dismiss();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    ToastUtil.show(BidDetailsActivity.this, "权限获取失败");
                                    TopWindowUtils.dismiss();
                                }
                            });
                }
            }
        });
    }

    /**
     * Downloads url into the app files folder as fileName, then offers the file to other apps
     * through a chooser. The OkHttp callbacks run off the main thread, so toasts are posted with
     * runOnUiThread. The loading indicator shown first is dismissed in both the failure and the
     * response paths.
     */
    private void DownFile(String url, String fileName) {
        showUpdataloading();
        //构建一个请求对象
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS).build();
        // The stored token, or an empty string if none is saved, is sent as the Authorization
        // header.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url) //请求的接口
                .addHeader("Authorization", MyApplication.tjhdshop.getString("token", ""))
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Runs when the call fails before a response arrives, so no stream has been opened
                // yet.
                loadDiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(BidDetailsActivity.this, "文件下载失败");
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String destFileName = fileName;
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx status closes the response and returns. The finally block below
                    // still dismisses the loading indicator.
                    if (!response.isSuccessful()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(BidDetailsActivity.this, "文件下载失败");
                            }
                        });
                        response.close();
                        return;
                    }
                    is = response.body().byteStream();
                    // mkdir creates only the last folder level; a missing parent makes it fail
                    // quietly.
                    File files = new File(CacheDataManager.getFilesPath(BidDetailsActivity.this));
                    if (!files.exists()) {
                        files.mkdir();
                    }
                    // The target is always resolved through resolveInside; each download keeps
                    // its own target file.
                    File file = resolveInside(files, destFileName);
                    // An existing file with the same name is reused and overwritten by the stream
                    // below.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    fos = new FileOutputStream(file);
                    // Copies the body in 2048-byte chunks until read returns -1 at the end of the
                    // stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();

                    loadDiss();

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(BidDetailsActivity.this, "com.fenlenor.shop.fileprovider", file);
                    }else {
                        uri = Uri.fromFile(file);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The read grant lets the chosen app open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type comes from the file's extension, falling back to "*/*" when it is
                    // unknown, so the chooser offers apps that accept this kind of file.
                    String ext = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
                    // For example, "Plan.PDF" gives "pdf". With no dot in the name, lastIndexOf
                    // returns -1, so ext becomes the whole lowercased name, which usually maps to
                    // no type.
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    intent.setDataAndType(uri, mimeType != null ? mimeType : "*/*");
                    startActivity(Intent.createChooser(intent, "示例商城"));

                } catch (IOException e) {
                    // An IOException, including a name rejected by resolveInside, is only logged;
                    // no toast is shown.
                    loadDiss();
                    e.printStackTrace();
                } finally {
                    // Runs on success, on the early return and on exceptions alike. Each stream is
                    // closed only if it was opened.
                    loadDiss();
                    if (is != null)
                        is.close();
                    if (fos != null)
                        fos.close();
                }
            }
        });
    }

    /**
     * Builds dir/name and throws IOException when the canonical path of the result is not under
     * dir's canonical path. For example, "../x.pdf" is rejected. The separator is appended to the
     * prefix so that a sibling folder such as "files2" does not pass as inside "files".
     */
    private static File resolveInside(File dir, String name) throws IOException {
        File target = new File(dir, name);
        String base = dir.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!target.getCanonicalPath().startsWith(prefix)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    /**
     * Fills the submitted-bid panel from the "bid" object and the top-level "bid_inventory" array.
     * Only "remark" is optional: a missing one becomes null, which TextView shows as empty. The
     * texts are set only after all reads succeed, so any other missing key leaves the panel
     * unchanged.
     */
    private void bidJson(JSONObject json,JSONObject jsonObject){
        try {
            String apply_time=json.getString("apply_time");
            String uname=json.getString("uname");
            String umobile=json.getString("umobile");
            String remark;
            try {
                remark=json.getString("remark");
            } catch (JSONException e) {
                remark=null;
            }
            String amount=json.getString("amount");

            JSONArray bid_inventory=jsonObject.getJSONArray("bid_inventory");
            for (int i = 0; i < bid_inventory.length(); i++) {
                details.add(bid_inventory.get(i)+"");
            }
            bidDetailsAdapter.updataList(details);

            tx_bid_details_bidtime.setText(apply_time.substring(0,16));
            tx_bid_details_bidpersons.setText(uname +"-"+umobile);
            tx_bid_details_bidmarks.setText(remark);
            tx_bid_details_money.setText(amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the evaluation panel from "complete_time", cut to 16 characters, and "op_content". A
     * missing key leaves both fields unchanged.
     */
    private void calibrateJson(JSONObject json,JSONObject jsonObject){
        try {
            String alibration_time=json.getString("complete_time");
            String alibration_mark=json.getString("op_content");
            tx_bid_details_bidevaluation_time.setText(alibration_time.substring(0,16));
            tx_bid_details_bidevaluation_mark.setText(alibration_mark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_bid_details;
    }

    /**
     * Binds every view and sets up both inventory lists with linear layouts and their adapters.
     * Only then does it read id and call onBidDetail, whose callback writes into all of these.
     */
    @Override
    public void initDatas() {
        rela_bid_back=findViewById(R.id.rela_bid_back);
        line_tenders_details_Tips=findViewById(R.id.line_tenders_details_Tips);
        tx_bid_title=findViewById(R.id.tx_bid_title);
        tx_coust_name=findViewById(R.id.tx_coust_name);
        tx_tenders_details_project=findViewById(R.id.tx_tenders_details_project);
        tx_tenders_details_adress=findViewById(R.id.tx_tenders_details_adress);
        tx_tenders_details_mobolization=findViewById(R.id.tx_tenders_details_mobolization);
        tx_tenders_details_completed=findViewById(R.id.tx_tenders_details_completed);
        tx_bid_details_type=findViewById(R.id.tx_bid_details_type);
        tx_biddtime=findViewById(R.id.tx_biddtime);
        tx_bidendtime=findViewById(R.id.tx_bidendtime);
        tx_bid_details_answer=findViewById(R.id.tx_bid_details_answer);
        tx_bidmark=findViewById(R.id.tx_bidmark);
        tx_bid_details_construction=findViewById(R.id.tx_bid_details_construction);
        tx_bid_details_adress=findViewById(R.id.tx_bid_details_adress);
        tx_bid_details_time=findViewById(R.id.tx_bid_details_time);
        recy_bidfile=findViewById(R.id.recy_bidfile);
        recy_bid_inventory=findViewById(R.id.recy_bid_inventory);
        manager=new LinearLayoutManager(this);
        recy_bid_inventory.setLayoutManager(manager);
        recy_bid_inventory.setHasFixedSize(true);
        recy_bid_inventory.setNestedScrollingEnabled(false);
        bidInviteAdapter=new BidInviteAdapter(BidDetailsActivity.this);
        bidInviteAdapter.updataList(null);
        recy_bid_inventory.setAdapter(bidInviteAdapter);

        lin_bids=findViewById(R.id.lin_bids);
        tx_bid_details_bidtime=findViewById(R.id.tx_bid_details_bidtime);
        tx_bid_details_bidpersons=findViewById(R.id.tx_bid_details_bidpersons);
        tx_bid_details_bidmarks=findViewById(R.id.tx_bid_details_bidmarks);
        recy_bid=findViewById(R.id.recy_bid);
        tx_bid_details_money=findViewById(R.id.tx_bid_details_money);
        managers=new LinearLayoutManager(this);
        recy_bid.setLayoutManager(managers);
        recy_bid.setHasFixedSize(true);
        recy_bid.setNestedScrollingEnabled(false);
        bidDetailsAdapter=new BidDetailsAdapter(BidDetailsActivity.this);
        bidDetailsAdapter.updataList(null);
        recy_bid.setAdapter(bidDetailsAdapter);

        lin_bidevaluation=findViewById(R.id.lin_bidevaluation);
        tx_bid_details_bidevaluation_time=findViewById(R.id.tx_bid_details_bidevaluation_time);
        tx_bid_details_bidevaluation_mark=findViewById(R.id.tx_bid_details_bidevaluation_mark);

        rela_tenders_details=findViewById(R.id.rela_tenders_details);
        but_tenders_details_no=findViewById(R.id.but_tenders_details_no);
        but_tenders_details_bid=findViewById(R.id.but_tenders_details_bid);
        but_bid_winning_notice=findViewById(R.id.but_bid_winning_notice);

        // With no extra, the request is sent with id 0.
        id=getIntent().getIntExtra("id",0);
        onBidDetail();
    }

    /**
     * Wires the back row and the three action buttons. The decline and bid screens share
     * BID_REFRESH, so either one can trigger the close in onActivityResult.
     */
    @Override
    public void processLogic() {
        rela_bid_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        but_tenders_details_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(BidDetailsActivity.this, BidParticipatingNoActivity.class);
                intent.putExtra("id",id);
                startActivityForResult(intent,BID_REFRESH);
            }
        });

        but_tenders_details_bid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bidinvens is still null if the detail reply has not been parsed that far.
                Intent intent=new Intent(BidDetailsActivity.this, BidActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("data",bidinvens);
                startActivityForResult(intent,BID_REFRESH);
            }
        });

        but_bid_winning_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notice screen is started without a result, so returning from it does not
                // close this one.
                Intent intent=new Intent(BidDetailsActivity.this,BidNoticeActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }

    /**
     * Request code shared by the decline and bid screens.
     */
    private int BID_REFRESH=10033;

    /**
     * When either child screen returns RESULT_OK, this screen reports RESULT_OK to its own caller
     * and closes instead of reloading. Any other result leaves it open as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BID_REFRESH && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
