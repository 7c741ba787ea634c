/*
 * Shows all images of a brand's albums as a horizontal, one-per-page gallery that starts at a
 * chosen image. initDatas reads the album JSON strings from the intent, flattens every album_item
 * entry into one list, computes the start index in that list and sets up the snapping
 * RecyclerView. processLogic then keeps the title showing the current item's title and its n/total
 * counter as the user pages.
 */
package com.fenlenor.shop.Home;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.BrandPhototAdapter;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.recyclerview.widget.PagerSnapHelper;

public class BrandPhotoActivity extends Baseacivity {

    RelativeLayout relaBrandPhotoBack;
    TextView txBrandPhotoTitle;
    RelativeLayout relaBrandPhotoTitle;
    RecyclerView recyBrandPhotoDetails;
    private LinearLayoutManager manager;
    private int position;
    private int fristPosition;
    private List<String> list;
    private List<String> ablumlist;
    private int total;
    private int showPosition;


    @Override
    public int setLayout() {
        return R.layout.activity_brand_photo;
    }
    @Override
    public void initDatas() {
        relaBrandPhotoBack = findViewById(R.id.rela_brand_photo_back);
        txBrandPhotoTitle = findViewById(R.id.tx_brand_photo_title);
        relaBrandPhotoTitle = findViewById(R.id.rela_brand_photo_title);
        recyBrandPhotoDetails = findViewById(R.id.recy_brand_photo_details);

        Intent intent = getIntent();
        // position is the image within its album and fristPosition is the album's index in
        // albumlist; both default to 0.
        position = intent.getIntExtra("position",0);
        fristPosition = intent.getIntExtra("fristPosition",0);
        list = intent.getStringArrayListExtra("albumlist");
        ablumlist = new ArrayList<>();

        try {
            // Flattening keeps album order and item order, so album k's items follow all items of
            // the albums before it.
            for(int i = 0 ; i< list.size();i++){
                JSONObject brandJSON = new JSONObject(list.get(i));
                JSONArray albumItemJSON = brandJSON.getJSONArray("album_item");
                for (int j = 0; j < albumItemJSON.length(); j++) {
                    ablumlist.add(albumItemJSON.get(j).toString());
                }
            }
            // The start index is the item count of all albums before fristPosition plus position:
            // with albums of 3, 5 and 2 items, fristPosition 1 and position 2 give 3 + 2 = 5, the
            // sixth image.
            showPosition = 0;
            for(int i =0;i<list.size();i++){
                JSONObject brandJSON = new JSONObject(list.get(i));
                JSONArray albumItemJSON = brandJSON.getJSONArray("album_item");

                if(fristPosition >i){
                    showPosition += albumItemJSON.length();
                }else if(fristPosition == i){
                    showPosition += position;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // total is taken after the loops, so after a JSON error it counts only the items added
        // before that error.
        total = ablumlist.size();

        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyBrandPhotoDetails.setLayoutManager(manager);
        recyBrandPhotoDetails.setHasFixedSize(true);
        recyBrandPhotoDetails.setNestedScrollingEnabled(false);
        BrandPhototAdapter brandPhototAdapter = new BrandPhototAdapter(BrandPhotoActivity.this, ablumlist);
        recyBrandPhotoDetails.setAdapter(brandPhototAdapter);
        manager.scrollToPosition(showPosition);

        // PagerSnapHelper makes each fling or drag settle on a single item, which gives
        // page-by-page browsing.
        new PagerSnapHelper().attachToRecyclerView(recyBrandPhotoDetails);

    }

    @Override
    public void processLogic() {

        recyBrandPhotoDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                JSONObject brandJSON = null;

                String title = "";
                try {
                    brandJSON = new JSONObject(ablumlist.get(manager.findFirstVisibleItemPosition()));
                    title = brandJSON.getString("title");
                    txBrandPhotoTitle.setText(title+"("+(manager.findFirstVisibleItemPosition()+1)+"/"+total+")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

        relaBrandPhotoBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
