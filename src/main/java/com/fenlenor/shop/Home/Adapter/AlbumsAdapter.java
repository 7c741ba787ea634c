/*
 * Fills the grid of one album section. Each entry is a JSON string whose img_attr.image_q_url is
 * appended to BaseUrl.PictureURL and loaded with Glide. Only the first 21 times index positions
 * are displayed. Later cells stay in the adapter but are hidden and shrunk to zero size, so
 * raising the count grows the grid without rebuilding the list. Tapping a cell records a
 * statistics entry and opens BrandPhotoActivity with all sections, this section's position and the
 * tapped position.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.BrandPhotoActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private List<String> albumlist;
    /**
     * fristPosition is this section's position in the outer list; index is the page count that
     * caps how many cells are visible.
     */
    private int fristPosition, index;

    public AlbumsAdapter(Context context, List<String> list, int fristPosition, int index, List<String> albumlist) {
        this.context = context;
        this.list = list;
        this.fristPosition = fristPosition;
        this.index = index;
        this.albumlist = albumlist;
    }

    @Override
    public AlbumsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_albums, viewGroup, false);

        return new AlbumsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AlbumsAdapter.ViewHolder viewHolder, int i) {

        try {
            JSONObject jsonObject = new JSONObject(list.get(i));
            JSONObject img_attr = jsonObject.getJSONObject("img_attr");
            String url = img_attr.getString("image_q_url");
            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
            // Example: an index of 1 shows positions 0 to 20, and position 21 takes the else
            // branch.
            if (i < 21 * index) {
                viewHolder.linAlbum.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(BaseUrl.PictureURL + url)
                        .into(viewHolder.roundAlbum);
                // -2 and -1 are WRAP_CONTENT and MATCH_PARENT. They are set again here because a
                // recycled holder may still carry the 0 by 0 size of a hidden cell.
                layoutParams.height = -2;
                layoutParams.width = -1;
            } else {
                viewHolder.linAlbum.setVisibility(View.GONE);
                // Hiding the content alone would still leave a cell-sized gap in the grid; the
                // zero size closes it.
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            viewHolder.itemView.setLayoutParams(layoutParams);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsBase.insertData("相册");
                    Intent intent = new Intent(context, BrandPhotoActivity.class);
                    // The cast requires the shared section list to be an ArrayList, since
                    // putStringArrayListExtra accepts only that type.
                    intent.putStringArrayListExtra("albumlist", (ArrayList<String>) albumlist);
                    intent.putExtra("fristPosition", fristPosition);
                    intent.putExtra("position", i);
                    context.startActivity(intent);
                }
            });
        } catch (JSONException e) {
            // An entry that fails to parse keeps the recycled view's previous image, size and
            // click handler.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView roundAlbum;
        LinearLayout linAlbum;

        public ViewHolder(View itemView) {
            super(itemView);
            roundAlbum = itemView.findViewById(R.id.round_album);
            linAlbum = itemView.findViewById(R.id.lin_album);
        }
    }
}
