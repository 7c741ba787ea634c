/*
 * Shows platform rules as a collapsible list. Each distinct label_name among items whose type_name
 * is 平台规则 (platform rules) gets one header row, and an expanded header has one row under it for
 * each fetched item with that label. initDatas sets up the RecyclerView and attaches the adapter
 * before any data exists. processLogic fetches the content list with onRule and wires the back
 * button. The response fills ruleList with every item's raw JSON and mdata with header rows.
 * TwoShow later inserts or removes child rows in mdata and hands it back to the adapter.
 */
package com.fenlenor.shop.Home;

import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;
import com.google.gson.JsonElement;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.EgRuleAdapter;
import com.fenlenor.shop.Home.Bean.EGRuleBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EgRuleActivity extends Baseacivity {

    RecyclerView recy_erule;
    RelativeLayout rela_erule_back;

    /**
     * Raw JSON text of every fetched item in response order, whatever its type_name; TwoShow scans
     * it by index to find a label's items.
     */
    private List<String> ruleList;
    private EgRuleAdapter egRuleAdapter;
    /**
     * Adapter rows: type 1 headers carry a label and a show flag, and type 2 children carry one
     * item's JSON text.
     */
    private ArrayList<EGRuleBean> mdata = new ArrayList<>();
    /**
     * Indexes here match ruleList, so TwoShow takes a child's JSON from this array at the index it
     * matched in ruleList.
     */
    JSONArray jsonArray = null;

    @Override
    public void initDatas() {

        rela_erule_back = findViewById( R.id.rela_erule_back );
        recy_erule = findViewById( R.id.recy_erule );

        LinearLayoutManager manager = new LinearLayoutManager( baseacivity );
        recy_erule.setLayoutManager( manager );
        recy_erule.setHasFixedSize( true );
        recy_erule.setNestedScrollingEnabled( false );

        egRuleAdapter = new EgRuleAdapter( baseacivity );
        egRuleAdapter.updataList( null );
        recy_erule.setAdapter( egRuleAdapter );

    }

    @Override
    public int setLayout() {
        return R.layout.activity_eg_rule; // 布局资源
    }

    @Override
    public void processLogic() {

        onRule();
        onClick();

    }

    private void onClick(){
        rela_erule_back.setOnClickListener( view -> finish() );
    }

    private void onRule(){

        HashMap map = new HashMap(); map.put( "platform_id","3");
                map.put( "status","1");

        map.put( "s", "App.Content.GetContentList" ); HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = "https://api2.mall.example/form/";
        builder.apiUrl = "";
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();

        HttpRequest httpRequest = new HttpRequest( builder );
        httpRequest.send( new BaseHttpCallBack<String>() {
            @Override
            public void error(String message, int type) {
                // Having no network takes precedence over any error type; otherwise types 10101
                // and 401 toast that the account expired and open login, and any other type toasts
                // the server message.
                if (NetStateUtils.getAPNType( baseacivity )==0||!NetStateUtils.isNetworkConnected( baseacivity )){
                    ToastUtil.show( baseacivity, "网络异常，请稍后再试" );
                }else{
                    if (type==10101||type==401){
                        ToastUtil.show( baseacivity, "账号已失效，请重新登录" );
                        startActivity( new Intent( baseacivity,LoginActivity.class) );
                    }else{
                        ToastUtil.show( baseacivity, message );
                    }
                }
            }

            @Override
            public String convert(JsonElement s) {
                return s.toString();
            }

            @Override
            public void onSucess(String s) {
                if(s != null){
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        jsonArray = new JSONArray(jsonObject.getString("items"));

                        ArrayList<String> group = new ArrayList(); // 存放入group键
                        ruleList = new ArrayList<String>();
                        for(int i = 0 ; i < jsonArray.length() ; i ++){
                            JSONObject objticket = new JSONObject(jsonArray.get( i ).toString());
                            String typeName = Utils.getStrVal(objticket, "type_name");
                            String labelName = Utils.getStrVal(objticket, "label_name");

                            ruleList.add(jsonArray.get(i).toString());
                            // group keeps one header per label, in order of first appearance:
                            // labels X, Y, X under platform rules give headers X and Y.
                            if(typeName.equals("平台规则")&&!group.contains( labelName )){
                                group.add(labelName);
                                mdata.add( new EGRuleBean(1, 1 , labelName));
                            }
                        }

                        egRuleAdapter.updataList( mdata);

                    } catch (JSONException e) {
                        // Header rows added to mdata before the failing item are discarded.
                        jsonArray = null;
                        mdata.clear();
                        egRuleAdapter.updataList( mdata );
                        ToastUtil.show( baseacivity, "数据解析失败，请稍后再试" );
                    }
                }
            }
        } );


    }


    /**
     * i is the header's index in mdata. show 1 expands the header and marks it 2; any other value
     * collapses it and marks it 1. The adapter is then refreshed.
     */
    public void TwoShow(int i, String labelname, int show) {
        EGRuleBean egRuleBean;
        int zhal = 1;
        if (show == 1) { // 展开（重新插回）
            zhal = 2;
            // Walking backwards while always inserting at i + 1 keeps response order. With items A
            // (X), B (Y), C (X) and header X at 0, C goes in first and then A in front of it,
            // giving X, A, C. Children come from every item with the label, not only platform
            // rules.
            for (int j = ruleList.size() - 1; j >= 0; j--) {
                try {
                    String label = Utils.getStrVal( new JSONObject( ruleList.get( j ) ), "label_name" );
                    if (label.equals( labelname )) {
                        mdata.add( i + 1, new EGRuleBean( 2, 0, jsonArray.get( j ).toString() ) );
                    }
                } catch (JSONException e) {

                }
            }
        } else { //收起 out
            // Removal goes through the iterator so the list can change during the walk; header
            // rows and other labels' children stay.
            Iterator<EGRuleBean> iterator = mdata.iterator();
            while (iterator.hasNext()) {
                EGRuleBean next = iterator.next();
                if (next.getType() == 2) {
                    try {
                        String label = Utils.getStrVal( new JSONObject( next.getJson() ), "label_name" );
                        if (label.equals( labelname )) {
                            iterator.remove();
                        }
                    } catch (JSONException e) {

                    }

                }

            }
        }

        // The header is still at index i, because expansion inserts only after it and collapse
        // removes only child rows carrying this label.
        egRuleBean = mdata.get( i );
        egRuleBean.setShow( zhal );
        mdata.set( i, egRuleBean );
        egRuleAdapter.updataList( mdata );

    }


}
