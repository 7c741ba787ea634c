/*
 * Lists the current account's past chat conversations, which are fetched once from the server, and
 * opens a history screen for the one that is tapped. initDatas sets up the list and registers the
 * result launcher, and processLogic starts the request and wires the clicks. The JSON "data" array
 * from the reply feeds userlist, which is handed to HisIMMessageAdapter. If the opened history
 * screen returns RESULT_OK, this screen closes as well. Request failures show a toast, and an
 * expired session sends the user to LoginActivity.
 */
package com.fenlenor.shop.Home;

import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.HisIMMessageAdapter;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Yunxin.HistoryRecordActivity;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryImConversationActivity extends Baseacivity {
    RelativeLayout rela_history_conversation_back;
    RecyclerView recy_im_hislist;

    /**
     * Registered in initDatas, because registerForActivityResult must be called before the
     * activity reaches the started state.
     */
    private ActivityResultLauncher<Intent> registerResult;

    private HisIMMessageAdapter hisIMMessageAdapter;
    /**
     * Raw JSON text of each conversation entry, in server order; it is appended to and never
     * cleared, and it stays correct only because onHisList runs once per processLogic.
     */
    List<String> userlist = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_conversation_im;
    }

    @Override
    public void initDatas() {
        rela_history_conversation_back = findViewById(R.id.rela_history_conversation_back);
        recy_im_hislist = findViewById(R.id.recy_im_hislist);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseacivity);
        recy_im_hislist.setLayoutManager(linearLayoutManager);
        recy_im_hislist.setHasFixedSize(true);
        recy_im_hislist.setNestedScrollingEnabled(false);

        hisIMMessageAdapter = new HisIMMessageAdapter(baseacivity);
        // The adapter starts with no data; the list is filled only when onSucess calls updataList.
        hisIMMessageAdapter.updataList(null);
        recy_im_hislist.setAdapter(hisIMMessageAdapter);
        initResult();
    }

    @Override
    public void processLogic() {

        onHisList();
        rela_history_conversation_back.setOnClickListener(view -> finish());
        hisIMMessageAdapter.setOnItemClickListener(new HisIMMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String urault, String name, String face) {
                Intent intent = new Intent(baseacivity, HistoryRecordActivity.class);
                // The extras carry the conversation id, display name and avatar taken from the
                // tapped row, marked with type "history".
                intent.putExtra("type", "history");
                intent.putExtra("tid", urault);
                intent.putExtra("name", name);
                intent.putExtra("avatar", face);
                registerResult.launch(intent);
            }
        });
    }

    private void initResult() {
        registerResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        finish();
                    }
                });
    }

    private void onHisList() {
        HashMap<String, Object> params = new HashMap<>();
        // The request is keyed only by the stored account id taken from KvDataUtil.
        params.put("accid", KvDataUtil.GetSJaccid());

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.shoplinkList;
        builder.params = params;
        // request method code
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
            @Override
            public void error(String mes, int code) {
                // A missing connection is checked first, so the network toast replaces any server
                // code or message.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) {
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    // Both 10101 and 401 are treated as an invalid session; the login screen opens
                    // on top of this one and this one stays open.
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else {
                        ToastUtil.show(baseacivity, mes);
                    }
                }
            }

            @Override
            public String convert(JsonElement ss) {
                // The response is kept as raw JSON text, and onSucess parses it again with
                // org.json.
                return ss.toString();
            }

            @Override
            public void onSucess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A reply without a "data" array throws JSONException, which leads to the data
                    // error toast and leaves the list empty.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is stored as its JSON text; for example, a "data" value of
                        // two objects adds two strings, each holding one object's JSON.
                        userlist.add(jsonArray.get(i).toString());
                    }
                    hisIMMessageAdapter.updataList(userlist);
                } catch (JSONException e) {
                    ToastUtil.show(baseacivity, "数据异常，请稍后再试");

                }

            }
        });
    }
}
