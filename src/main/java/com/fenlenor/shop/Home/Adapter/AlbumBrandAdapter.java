/*
 * Binds the album sections of a brand page. Each list entry is a JSON string with a "title" and an
 * "album_item" array. Each row shows the title above a nested three-column grid of those items,
 * driven by AlbumsAdapter. The map passed in holds a page count for each section position. The
 * grid shows up to 21 times that count of images, and a "more" label stays visible while some
 * items are still hidden. Tapping that label hands the section position and its current count to
 * the hosting BrandDetailActivity.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.BrandDetailActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumBrandAdapter extends RecyclerView.Adapter<AlbumBrandAdapter.ViewHolder> {
    private Context context;
    private List<String> albumlist;
    private int index;
    /**
     * Keyed by section position. It is read on every bind and again on each tap of the more label,
     * so the tap sees the latest value in the map.
     */
    private HashMap<Integer, Integer> albmap;

    public AlbumBrandAdapter(Context context, List<String> list, HashMap<Integer, Integer> albmap) {
        this.context = context;
        albumlist = list;
        this.albmap = albmap;
        index = 1;
    }

    @Override
    public AlbumBrandAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_album_brand, viewGroup, false);

        return new AlbumBrandAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AlbumBrandAdapter.ViewHolder viewHolder, int i) {
        // Collects each album item as its JSON text, which is the form the inner adapter parses.
        List<String> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(albumlist.get(i));
            String title = jsonObject.getString("title");
            JSONArray albumJsonarray = jsonObject.getJSONArray("album_item");
            viewHolder.txAlbumCate.setText(title);
            for (int j = 0; j < albumJsonarray.length(); j++) {
                list.add(albumJsonarray.get(j).toString());
            }
            // Overwrites the shared field on every bind, so only the value for the row being bound
            // matters from here down.
            index = albmap.get(i);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            viewHolder.recyBrandAlbum.setLayoutManager(gridLayoutManager);
            // A recycled holder keeps its decoration, so the 10-unit spacing is added only once
            // instead of stacking on each bind.
            if (viewHolder.recyBrandAlbum.getItemDecorationCount() == 0) {
                viewHolder.recyBrandAlbum.addItemDecoration(new SpaceItemDecoration(10));
            }
            viewHolder.recyBrandAlbum.setHasFixedSize(true);
            viewHolder.recyBrandAlbum.setNestedScrollingEnabled(false);
            // The whole section list goes along too, so a tap inside the grid can open the photo
            // viewer with every section.
            AlbumsAdapter albumsAdapter = new AlbumsAdapter(context, list, i, index, albumlist);
            viewHolder.recyBrandAlbum.setAdapter(albumsAdapter);
            // Example: a count of 1 with 30 items gives 21 < 30, so the label is shown; a count of
            // 2 gives 42 >= 30, so it is hidden.
            if (index * 21 < list.size()) {
                viewHolder.txAlbumMore.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txAlbumMore.setVisibility(View.GONE);
            }
            viewHolder.txAlbumMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BrandDetailActivity) context).AlbumChange(i, albmap.get(i));
                }
            });
        } catch (JSONException e) {
            // A section string that fails to parse leaves the row partly bound and only logs the
            // error.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return albumlist.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txAlbumCate, txAlbumMore;
        RecyclerView recyBrandAlbum;

        public ViewHolder(View itemView) {
            super(itemView);
            txAlbumCate = itemView.findViewById(R.id.tx_album_cate);
            txAlbumMore = itemView.findViewById(R.id.tx_album_more);
            recyBrandAlbum = itemView.findViewById(R.id.recy_brand_album);
        }
    }
}
