/*
 * Pages through a list of image addresses in a horizontal RecyclerView that snaps one item per
 * swipe, with an "n/total" counter. initDatas reads the extras, builds the adapter and jumps to
 * the starting page. processLogic adds a listener that refreshes the counter whenever scrolling
 * stops, and both the back bar and a tap on any photo close the screen.
 */
package com.fenlenor.shop.Home;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.PhotoDetailsAdapter;
import com.fenlenor.shop.R;

import java.util.ArrayList;

/**
 * Full-screen photos, one page each, swiped sideways. Extras: "Abbreviation", the images shown;
 * "Original", the full-size images offered per page (optional, same order); "position", the page
 * to open at; "total", the count shown as "n/total". Tapping a photo closes the viewer.
 */
public class PhotoDetailsActivity extends Baseacivity {
    private RelativeLayout relaPhotoBack;
    private TextView txPhotoNum;
    private RecyclerView recyPhotoDetails;
    private LinearLayoutManager manager;
    /**
     * The counter's denominator, fixed at start; it defaults to the number of images but may be
     * given separately.
     */
    private int total;

    @Override
    public int setLayout() {
        return R.layout.activity_photo_details;
    }

    @Override
    public void initDatas() {
        relaPhotoBack = findViewById(R.id.rela_photo_back);
        txPhotoNum = findViewById(R.id.tx_photo_num);
        recyPhotoDetails = findViewById(R.id.recy_photo_details);
        Intent intent = getIntent();
        int position = intent.getIntExtra("position", 0);
        ArrayList<String> abbreviation = intent.getStringArrayListExtra("Abbreviation");
        ArrayList<String> original = intent.getStringArrayListExtra("Original");
        // Without the Abbreviation extra the pager shows no pages and total defaults to 0.
        if (abbreviation == null) {
            abbreviation = new ArrayList<>();
        }
        total = intent.getIntExtra("total", abbreviation.size());
        manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyPhotoDetails.setLayoutManager(manager);
        recyPhotoDetails.setHasFixedSize(true);
        PhotoDetailsAdapter adapter = new PhotoDetailsAdapter(this, abbreviation, original);
        recyPhotoDetails.setAdapter(adapter);
        adapter.setOnItemClickListener(new PhotoDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                finish();
            }
        });
        // The snap helper makes each fling settle on a single page, so the first visible position
        // is the current page once scrolling goes idle.
        new PagerSnapHelper().attachToRecyclerView(recyPhotoDetails);
        // The jump happens without scrolling, so showNum sets the first counter directly instead
        // of waiting for the listener.
        manager.scrollToPosition(position);
        showNum(position);
    }

    private void showNum(int position) {
        // Positions count from 0, so position 2 with total 8 shows "3/8".
        txPhotoNum.setText((position + 1) + "/" + total);
    }

    @Override
    public void processLogic() {
        recyPhotoDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // findFirstVisibleItemPosition returns -1 when no item is shown, as with an empty
                // list; the counter is then left as it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findFirstVisibleItemPosition() >= 0) {
                    showNum(manager.findFirstVisibleItemPosition());
                }
            }
        });
        relaPhotoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
