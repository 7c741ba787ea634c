/*
 * Fragment that shows a brand's albums on the brand detail screen. initView looks up the list and
 * the "no album" text. processLogic then configures the list, asks the host BrandDetailActivity
 * for the album strings, and shows either the list or the empty-state text. processLogic needs the
 * views that initView stores, so it must run after initView.
 */
package com.fenlenor.shop.Home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Home.BrandDetailActivity;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumBrandFragment extends BaseFragment {
    /**
     * A title held through getmTitle and setmTitle; nothing else in this class reads it.
     */
    private String mTitle;
    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String title) {
        mTitle = title;
    }
    RecyclerView recyAlbum;
    TextView txNoAlbum;
    /**
     * Starts empty and is replaced by the host's list in processLogic.
     */
    private List<String> albumlist=new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.fragment_album_brand;
    }

    @Override
    public void initView(View v,Bundle savedInstanceState) {
        // Both views are null until this runs, and processLogic reads them.
        recyAlbum=v.findViewById(R.id.recy_album);
        txNoAlbum=v.findViewById(R.id.tx_no_album);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void processLogic() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyAlbum.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list does not take scroll events for itself and scrolls
        // with its parent.
        recyAlbum.setNestedScrollingEnabled(false);
        recyAlbum.setHasFixedSize(true);
        // The cast fails with ClassCastException unless the host is a BrandDetailActivity. If
        // onAlbumBrand returns null, the size() check below throws NullPointerException.
        albumlist= ((BrandDetailActivity)getActivity()).onAlbumBrand();
        // An empty list, for example size 0, hides the list and shows the "no album" text. Any
        // other size, such as 3, does the reverse.
        if (albumlist.size()==0){
            recyAlbum.setVisibility(View.GONE);
            txNoAlbum.setVisibility(View.VISIBLE);
        }else {
            recyAlbum.setVisibility(View.VISIBLE);
            txNoAlbum.setVisibility(View.GONE);
        }
    }
}
