/*
 * Lists brands in a two-column grid beside a list of business-format filters. initDatas finds the
 * views and requests the brand list with no format; processLogic sets the layout managers and the
 * back button. The response replaces enterlist and formatlist, puts an all-formats entry at index
 * 0, builds one selection flag per format and creates both adapters. selectEnter moves the
 * selection and gives the brand adapter either the full list or the brands matching the chosen
 * format.
 */
package com.fenlenor.shop.Home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.EnterBrandAdapter;
import com.fenlenor.shop.Home.Adapter.EnterSelectAdapter;
import com.fenlenor.shop.Home.Bean.EnterprisesListBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnterprisesListActivity extends Baseacivity {

    RelativeLayout relaEnterprisesBack;
    RelativeLayout relaEnterprisesTitle;
    RecyclerView recyEnterSelect,recyEnterBrand;

    private EnterSelectAdapter enterSelectAdapter;
    private EnterBrandAdapter enterBrandAdapter;

    private List<EnterprisesListBean.FormatList> formatlist = new ArrayList<>();
    /**
     * Selection flags parallel to formatlist by index. After each response, or each selectEnter
     * call with an in-range position, exactly one flag is true.
     */
    private List<Boolean> entermap = new ArrayList<>();
    private List<EnterprisesListBean.Data> enterlist = new ArrayList<>();


    @Override
    public void initDatas() {
        relaEnterprisesBack = findViewById( R.id.rela_enterprises_back );
        relaEnterprisesTitle = findViewById( R.id.rela_enterprises_title );
        recyEnterSelect = findViewById( R.id.recy_enter_select );
        recyEnterBrand = findViewById( R.id.recy_enter_brand );

        onEnterprisesDetails( "" );
    }


    private void onEnterprisesDetails(String s){

        HashMap<String,Object> map=new HashMap<>(  );
        // The format parameter is sent only for a non-empty filter; the empty string sends no
        // filter.
        if (!s.equals( "" )) {

            map.put( "format",s );

        }

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.EGBaseURL;
        builder.apiUrl = BaseUrl.Brandlist;
        builder.params = map;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();

        HttpRequest httpRequest = new HttpRequest( builder );
        httpRequest.send( new BaseHttpCallBack<EnterprisesListBean>() {
            // Failures are dropped silently, and the lists and adapters keep whatever they held.
            @Override
            public void error(String message, int type) {

            }

            @Override
            public EnterprisesListBean convert(JsonElement s) {
                return new Gson().fromJson( s, EnterprisesListBean.class );
            }

            @Override
            public void onSucess(EnterprisesListBean s) {

                // The clears act on the old lists; the fields are then replaced by the response's
                // lists.
                enterlist.clear();
                formatlist.clear();
                entermap.clear();
                enterlist = s.getData();
                formatlist = s.getFormat_list();
                EnterprisesListBean.FormatList formatList = new EnterprisesListBean.FormatList();
                formatList.setFormat( "全部业态" );
                // The inserted entry, 全部业态 (all formats), becomes index 0, which selectEnter
                // treats as showing every brand; real formats start at index 1.
                formatlist.add( 0,formatList );

                for (int i = 0; i < formatlist.size(); i++) {
                    if (i == 0) {
                        entermap.add( true );
                    }else{
                        entermap.add( false );
                    }
                }

                enterSelectAdapter = new EnterSelectAdapter( EnterprisesListActivity.this,formatlist,entermap );
                recyEnterSelect.setAdapter( enterSelectAdapter );
                enterBrandAdapter = new EnterBrandAdapter( EnterprisesListActivity.this,enterlist );
                recyEnterBrand.setAdapter( enterBrandAdapter );
            }
        } );

    }

    @Override
    public int setLayout() {
        return R.layout.activity_enterprises; // 布局资源
    }

    @Override
    public void processLogic() {

        LinearLayoutManager manager = new LinearLayoutManager( this );
        recyEnterSelect.setLayoutManager( manager );
        recyEnterSelect.setHasFixedSize( true );
        recyEnterSelect.setNestedScrollingEnabled( false );

        GridLayoutManager gridLayoutManager = new GridLayoutManager( this, 2 );
        recyEnterBrand.setLayoutManager( gridLayoutManager );
        recyEnterBrand.setHasFixedSize( true );
        recyEnterBrand.setNestedScrollingEnabled( false );


        relaEnterprisesBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );
    }


    /**
     * pos indexes formatlist and entermap together and has to be within their shared size.
     */
    public void selectEnter(int pos) {

        for (int i = 0; i < entermap.size(); i++) {
            if (i==pos){
                entermap.set( pos,true );
            }else{
                entermap.set( i,false );
            }
        }

        List<EnterprisesListBean.Data> ecp = new ArrayList<>();
        for (int i = 0; i < enterlist.size(); i++) {
            // A brand is kept when its format value contains the chosen format; the result is used
            // only when pos isn't 0.
            if(enterlist.get( i ).getFormat().contains( formatlist.get( pos ).getFormat() )){
                ecp.add( enterlist.get( i ) );
            }
        }

        enterSelectAdapter.selectChange( entermap );
        enterSelectAdapter.notifyDataSetChanged();
        // Position 0 shows enterlist unfiltered, because the all-formats label isn't a real format
        // to match against.
        if (pos==0){
            enterBrandAdapter.onEnterBandSelect( enterlist );
        }else{
            enterBrandAdapter.onEnterBandSelect( ecp );
        }

        enterBrandAdapter.notifyDataSetChanged();
    }
}
