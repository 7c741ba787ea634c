/*
 * Shows a list of photo path strings as pages in a RecyclerView, each with an "n/total" counter
 * and an optional save button. onBindViewHolder turns each string into a loadable address, loads
 * it with Glide into the item's image and decides from that address whether saving is offered.
 * Taps on the photo and on the save button go to one OnItemClickListener, set through
 * setOnItemClickListener. The list is held by reference, so callers that change it must notify the
 * adapter themselves.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.R;

import java.util.List;

public class OrderPhotoAdapter extends RecyclerView.Adapter<OrderPhotoAdapter.ViewHolder> {
    private Activity act;
    private List<String> list;
    private OnItemClickListener mOnItemClickListener;
    public OrderPhotoAdapter(Activity context, List<String> list) {
        this.act = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.mOnItemClickListener=onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String url;
        if (list.get(position).contains("http")||list.get(position).contains("file://")) {
            Glide.with(act).load(list.get(position)).into(holder.imaPhotoDetails);
            url=list.get(position);
        }else {
            // relative paths are resolved against the picture host
            url=BaseUrl.PictureURL + list.get(position);
            Glide.with(act).load(BaseUrl.PictureURL + list.get(position)).into(holder.imaPhotoDetails);
        }
        // The counter is 1-based: position 0 of a three-item list shows "1/3".
        holder.txStatis.setText((position+1)+"/"+list.size());

        if (url.contains("http")) {
            holder.mImageSave.setVisibility(View.VISIBLE);
        } else {
            holder.mImageSave.setVisibility(View.GONE);
        }

        holder.imaPhotoDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener must be
                // called before the user can tap. The position passed is the one captured when
                // this holder was bound.
                mOnItemClickListener.onItemClick(position);
            }
        });

        // The listener receives the resolved address, not the raw list entry.
        holder.mImageSave.setOnClickListener(view -> mOnItemClickListener.onItemSaveClick(url));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(act).inflate(R.layout.item_order_photo, parent, false);
        return new OrderPhotoAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.ima_photo_details)
        ImageView imaPhotoDetails;
        @BindView(R.id.tx_statis)
        TextView txStatis;
        @BindView(R.id.item_order_photo_save)
        ImageView mImageSave;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * onItemClick gets the tapped photo's adapter position. onItemSaveClick gets the full address
     * of the photo whose save button was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onItemSaveClick(String url);
    }
}
