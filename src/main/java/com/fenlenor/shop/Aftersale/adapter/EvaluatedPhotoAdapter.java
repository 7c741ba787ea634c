/*
 * Drives a grid of up to nine photo thumbnails followed by an add tile, for one entry whose index
 * is held in number. The host supplies the list and that index through updataList before the first
 * layout, because onBindViewHolder reads items without a null check. The context must be an
 * EvaluatedActivity, since both click handlers cast to it. Tapping the add tile calls
 * addVouch(number), and tapping a delete badge calls delVouch(number, position).
 */
package com.fenlenor.shop.Aftersale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Home.EvaluatedActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;

import java.util.ArrayList;

public class EvaluatedPhotoAdapter extends RecyclerView.Adapter<EvaluatedPhotoAdapter.ViewHolder> {
    private Context context;
    private ArrayList<FileBean> items;
    /**
     * Taken from updataList and handed back unchanged to both activity callbacks.
     */
    private int number;
    public EvaluatedPhotoAdapter(Context context){
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // Below nine photos, one extra row holds the add tile; from nine photos up, the count is
        // capped at nine. For example, 4 photos give 5 rows, and 9 or 12 photos give 9.
        return  items==null?0:items.size()<9?items.size()+1:9;
    }

    public void updataList(ArrayList<FileBean> list,int position){
        // A null list becomes an empty one, which shows a single add-tile row. A non-null list is
        // held by reference, not copied.
        this.items = list==null?new ArrayList<>():list;
        this.number=position;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(EvaluatedPhotoAdapter.ViewHolder holder, int position) {
        // Keeps the holder out of the recycle pool, so a row is never rebound with view visibility
        // that another position left behind. Not every branch below sets all three views.
        holder.setIsRecyclable(false);

        if(items.size()==0){
            if(position==0){
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
            }else{
                holder.ima_vouchers_show.setVisibility(View.GONE);
            }
            holder.ima_vouchers.setVisibility(View.GONE);
            holder.ima_vouchers_delete.setVisibility(View.GONE);
        }else if(items.size()==9){
            holder.ima_vouchers_show.setVisibility(View.GONE);
            holder.ima_vouchers.setVisibility(View.VISIBLE);
            if(position<items.size()){
                Glide.with(context).load(items.get(position).getUrl()).into(holder.ima_vouchers);
                holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
            }

        } else if(items.size()<9){
            // The slot just after the last photo is the add tile. With 3 photos, rows 0 to 2 are
            // photos and row 3 adds.
            if(position==items.size()){
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
                holder.ima_vouchers.setVisibility(View.GONE);
                holder.ima_vouchers_delete.setVisibility(View.GONE);
            } else if(position<items.size()){
                holder.ima_vouchers_show.setVisibility(View.GONE);
                holder.ima_vouchers.setVisibility(View.VISIBLE);
                Glide.with(context).load(items.get(position).getUrl()).into(holder.ima_vouchers);
                holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
            }
        }else{
            if(position==9){
                holder.ima_vouchers_show.setVisibility(View.GONE);
                holder.ima_vouchers.setVisibility(View.GONE);
                holder.ima_vouchers_delete.setVisibility(View.GONE);
            }
        }
        holder.ima_vouchers_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EvaluatedActivity)context).addVouch(number);
            }
        });
        holder.ima_vouchers_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EvaluatedActivity)context).delVouch(number,position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout parameters.
        View view= LayoutInflater.from(context).inflate(R.layout.item_evaluation_photo,viewGroup ,false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView ima_vouchers_show;
        private ImageView ima_vouchers;
        private ImageView ima_vouchers_delete;
        public ViewHolder(View itemView) {
            super(itemView);
            ima_vouchers_show = itemView.findViewById(R.id.ima_vouchers_show);
            ima_vouchers = itemView.findViewById(R.id.ima_vouchers);
            ima_vouchers_delete = itemView.findViewById(R.id.ima_vouchers_delete);
        }
    }
}
