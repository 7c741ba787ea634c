/*
 * Shows the user's saved invoice headers and lets them add or edit one. When the activity is
 * opened with type "order", it also lets the user pick one and return it to the caller. Every
 * onResume clears the shared lists and section flags and sends one list request. The request's
 * callback sorts the JSON entries into sections and hands the rows to InvoiceHeadAdapter. The add
 * and edit screens are launched for a result only in order mode, and onActivityResult passes their
 * result straight back to this activity's own caller. processLogic relies on initDatas having
 * bound the views before onClick attaches listeners.
 */
package com.fenlenor.shop.Mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import com.fenlenor.shop.Aftersale.repair.data.Utils_Json;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.InvoiceHeadAdapter;
import com.fenlenor.shop.Mine.Bean.InvoiceListBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;

public class InvoiceHeadActivity extends Baseacivity {
    RelativeLayout rela_invoice_head_back;
    RecyclerView recy_invoice_head;
    Button but_invoice_head_add;
    LinearLayout lin_no_content;
    private InvoiceHeadAdapter invoiceHeadAdapter;
    /**
     * These flags make sure each section header row is added at most once per load; onResume
     * resets them before every reload.
     */
    private boolean zz_head = false;
    private boolean gr_head = false;
    private boolean qy_head = false;
    /**
     * Rows handed to the adapter: kind 0 is a section header carrying its label, and kinds 1, 2
     * and 3 are entries carrying the raw JSON string of one header.
     */
    private List<InvoiceListBean> mData = new ArrayList<>();
    /**
     * Raw JSON strings of the fetched entries, reordered into display order before mData is built
     * from them.
     */
    private ArrayList<String> mlist = new ArrayList<>();
    private String type;
    /**
     * One request code serves both the add and the edit launches, so onActivityResult handles a
     * result from either screen the same way.
     */
    private int ORDER_INVOICE = 10005;

    @Override
    public int setLayout() {
        return R.layout.activity_invoice_head;
    }

    @Override
    public void initDatas() {
        rela_invoice_head_back = findViewById(R.id.rela_invoice_head_back);
        recy_invoice_head = findViewById(R.id.recy_invoice_head);
        but_invoice_head_add = findViewById(R.id.but_invoice_head_add);
        lin_no_content = findViewById(R.id.lin_no_content);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseacivity);
        recy_invoice_head.setLayoutManager(linearLayoutManager);
        invoiceHeadAdapter = new InvoiceHeadAdapter(baseacivity);
        recy_invoice_head.setAdapter(invoiceHeadAdapter);
    }

    private void onClick() {
        rela_invoice_head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        but_invoice_head_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(baseacivity, InvoiceHeadAddActivity.class);
                // The add path always sends id "0", while InvoiceEdit sends the entry's real id as
                // a string.
                mIntent.putExtra("id", "0");
                mIntent.putExtra("type",type);
                if (type.equals("order")){
                    startActivityForResult(mIntent,ORDER_INVOICE);
                }else {
                    startActivity(mIntent);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying data is forwarded. Missing int extras become 0 and
        // missing string extras stay null, and this screen then closes with the same fields.
        if (requestCode == ORDER_INVOICE && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent();
            intent.putExtra("invoice_type",data.getIntExtra("invoice_type",0));
            intent.putExtra("invoice_sub_type",data.getIntExtra("invoice_sub_type",0));
            intent.putExtra("invoice_title",data.getStringExtra("invoice_title"));
            intent.putExtra("payee_register_no",data.getStringExtra("payee_register_no"));
            intent.putExtra("payee_address",data.getStringExtra("payee_address"));
            intent.putExtra("payee_tel",data.getStringExtra("payee_tel"));
            intent.putExtra("payee_bank_account",data.getStringExtra("payee_bank_account"));
            intent.putExtra("payee_bank_name",data.getStringExtra("payee_bank_name"));
            intent.putExtra("receive_tel",data.getStringExtra("receive_tel"));
            intent.putExtra("invoice_content",data.getStringExtra("invoice_content"));

            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing here keeps a reload from appending a second copy of every entry and header
        // after returning from the add or edit screen.
        mData.clear();
        mlist.clear();
        zz_head = false;
        gr_head = false;
        qy_head = false;
        onInvoiceList();
    }

    private void onInvoiceList() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Only the first page of up to 100 entries is requested, and no further pages are fetched.
        hashMap.put("device_source", "mall");
        hashMap.put("page", "1");
        hashMap.put("pageSize", "100");
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.invoicelist;
        builder.params = hashMap;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {
            @Override
            public void onSucess(String json) {
                // A null body or an empty array shows the empty view; any other body shows the list.
                if (json == null || "[]".equals(json.trim())) {
                    recy_invoice_head.setVisibility(View.GONE);
                    lin_no_content.setVisibility(View.VISIBLE);
                } else {
                    recy_invoice_head.setVisibility(View.VISIBLE);
                    lin_no_content.setVisibility(View.GONE);

                    try {
                        // Order entries: VAT first, then company, then personal
                        JSONArray jsonArray = new JSONArray(json);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is parsed again from its string form. A missing or
                            // non-numeric type ends parsing in the catch below, and the adapter is
                            // then not updated for this load.
                            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                            int type = jsonObject.getInt("type");
                            if (type == 2) {
                                mlist.add(jsonArray.get(i).toString());
                            }
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                            int type = jsonObject.getInt("type");
                            // This pass reads sub_type for every entry, including type 2, so a
                            // type 2 entry without sub_type also ends parsing here.
                            int sub_type = jsonObject.getInt("sub_type");
                            if (type == 1) {
                                if (sub_type == 2) {
                                    mlist.add(jsonArray.get(i).toString());
                                }
                            }
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                            int type = jsonObject.getInt("type");
                            int sub_type = jsonObject.getInt("sub_type");
                            if (type == 1) {
                                if (sub_type == 1) {
                                    mlist.add(jsonArray.get(i).toString());
                                }
                            }
                        }

                        // Walks mlist in display order and puts a section header before the first
                        // entry of each group. For example, entries with (type, sub_type) of
                        // (1,1), (2,x) and (1,2) give mlist order (2,x), (1,2), (1,1). mData then
                        // becomes: 增值税 header, kind 1 row, 单位 header, kind 2 row, 个人 header, kind
                        // 3 row.
                        for (int i = 0; i < mlist.size(); i++) {
                            JSONObject jsonObject = new JSONObject(mlist.get(i));
                            int type = jsonObject.getInt("type");
                            if (type == 1) {
                                int sub_type = jsonObject.getInt("sub_type");
                                if (sub_type == 1) {
                                    if (!gr_head) {
                                        gr_head = true;
                                        mData.add(new InvoiceListBean(0, "个人"));
                                    }
                                    // Entries whose type is neither 1 nor 2, or whose type is 1
                                    // with a sub_type other than 1 or 2, never reached mlist, so
                                    // no row is made for them.
                                    mData.add(new InvoiceListBean(3, mlist.get(i)));
                                } else if (sub_type == 2) {
                                    if (!qy_head) {
                                        qy_head = true;
                                        mData.add(new InvoiceListBean(0, "单位"));
                                    }
                                    mData.add(new InvoiceListBean(2, mlist.get(i)));
                                }
                            } else if (type == 2) {
                                if (!zz_head) {
                                    zz_head = true;
                                    mData.add(new InvoiceListBean(0, "增值税"));
                                }
                                mData.add(new InvoiceListBean(1, mlist.get(i)));
                            }
                        }
                        // The adapter receives the complete list only after every entry has been
                        // placed.
                        invoiceHeadAdapter.updataList(mData);
                    } catch (JSONException e) {
                    }
                }
            }

            @Override
            public String convert(JsonElement body) {
                // Hands the body's JSON text to onSucess, which parses it again with org.json.
                return body.toString();
            }

            @Override
            public void error(String msg,int code) {
                // When either NetStateUtils check reports no usable network, a generic network
                // message replaces whatever the server sent.
                if(NetStateUtils.getAPNType(baseacivity)==0|| !NetStateUtils.isNetworkConnected(baseacivity)){
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                }else {
                    // Codes 10101 and 401 are treated as an expired login: the user is told and
                    // LoginActivity is opened on top of this screen.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    }else{
                        ToastUtil.show(baseacivity,msg);
                    }

                }
            }
        });
    }

    public void Choice(String json) {
        // Outside order mode this method does nothing, so picking an entry only returns a result
        // when the screen was opened for an order.
        if (type.equals("order")){
            try {
                JSONObject jsonObject = new JSONObject(json);
                Intent intent = new Intent();
                // The extra keys match the ones onActivityResult forwards, so the caller receives
                // the same fields whether a header was picked here or created on the add screen.
                intent.putExtra("invoice_type",jsonObject.getInt("type"));
                intent.putExtra("invoice_sub_type",jsonObject.getInt("sub_type"));
                intent.putExtra("invoice_title",Utils_Json.getStrVal(jsonObject,"title"));
                intent.putExtra("payee_register_no",Utils_Json.getStrVal(jsonObject,"payee_register_no"));
                intent.putExtra("payee_address",Utils_Json.getStrVal(jsonObject,"payee_address"));
                intent.putExtra("payee_tel",Utils_Json.getStrVal(jsonObject,"payee_tel"));
                intent.putExtra("payee_bank_account",Utils_Json.getStrVal(jsonObject,"payee_bank_account"));
                intent.putExtra("payee_bank_name",Utils_Json.getStrVal(jsonObject,"payee_bank_name"));
                intent.putExtra("receive_tel",Utils_Json.getStrVal(jsonObject,"receive_tel"));
                intent.putExtra("invoice_content",Utils_Json.getStrVal(jsonObject,"invoice_content"));

                // RESULT_OK is what the caller's result check expects.
                setResult(RESULT_OK, intent);
                finish();
            } catch (JSONException e) {
            }
        }
    }

    public void InvoiceEdit(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Intent mIntent = new Intent(baseacivity, InvoiceHeadAddActivity.class);
            // Fills the add screen with the entry's current fields so it opens as an edit of that
            // header.
            mIntent.putExtra("invoice_type", jsonObject.getInt("type"));
            mIntent.putExtra("invoice_sub_type", jsonObject.getInt("sub_type"));
            mIntent.putExtra("invoice_title", Utils_Json.getStrVal(jsonObject, "title"));
            mIntent.putExtra("payee_register_no", Utils_Json.getStrVal(jsonObject, "payee_register_no"));
            mIntent.putExtra("payee_address", Utils_Json.getStrVal(jsonObject, "payee_address"));
            mIntent.putExtra("payee_tel", Utils_Json.getStrVal(jsonObject, "payee_tel"));
            mIntent.putExtra("payee_bank_account", Utils_Json.getStrVal(jsonObject, "payee_bank_account"));
            mIntent.putExtra("payee_bank_name", Utils_Json.getStrVal(jsonObject, "payee_bank_name"));
            mIntent.putExtra("receive_tel", Utils_Json.getStrVal(jsonObject, "receive_tel"));
            mIntent.putExtra("invoice_content", Utils_Json.getStrVal(jsonObject, "invoice_content"));
            // The id is sent as a string, the same form as the "0" that the add button sends.
            mIntent.putExtra("id", String.valueOf(jsonObject.getInt("id")));
            mIntent.putExtra("type",type);
            // In order mode the edit is launched for a result, so a header saved there is returned
            // through onActivityResult.
            if (type.equals("order")){
                startActivityForResult(mIntent,ORDER_INVOICE);
            }else {
                startActivity(mIntent);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void processLogic() {
        // Reads the mode from the launching intent. The value "order" is what switches both
        // launches and Choice into result mode.
        type=getIntent().getStringExtra("type");
        onClick();
    }
}
