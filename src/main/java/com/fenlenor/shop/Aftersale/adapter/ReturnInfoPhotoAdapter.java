/*
 * Drives a list of up to nine photo thumbnails followed by an add tile, hosted by the
 * ReturnInfoActivity passed as context; both click handlers cast to it. updataList must run before
 * the first layout, because onBindViewHolder reads items without a null check. Holders here are
 * recycled, so for lists of up to nine photos, every branch that runs sets the visibility of all
 * three views. This keeps a reused row from showing a previous row's state.
 */
package com.fenlenor.shop.Aftersale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Aftersale.ReturnInfoActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;

import java.util.ArrayList;

public class ReturnInfoPhotoAdapter extends RecyclerView.Adapter<ReturnInfoPhotoAdapter.ViewHolder> {
    private Context context;
    private ArrayList<FileBean> items;
    public ReturnInfoPhotoAdapter(Context context){
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // One more row than photos, except at nine photos, where no add tile is shown. 2 photos
        // give 3 rows, and 9 photos give 9.
        return  items==null?0:(items.size()==9?items.size():items.size()+1);
    }

    public void updataList(ArrayList<FileBean> list){
        // Null is replaced by an empty list, which shows one add-tile row. A non-null list is held
        // by reference, not copied.
        this.items = list==null?new ArrayList<>():list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ReturnInfoPhotoAdapter.ViewHolder holder, int position) {


        // With no photos, only row 0 exists, and it is the add tile.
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
            // The row just past the last photo is the add tile. With 3 photos, it sits at row 3.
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
        }
        holder.ima_vouchers_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ReturnInfoActivity)context).addVouch(position);
            }
        });
        holder.ima_vouchers_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ReturnInfoActivity)context).delVouch(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated without attaching, since RecyclerView adds it to its parent itself.
        View view= LayoutInflater.from(context).inflate(R.layout.item_vouchers,viewGroup ,false);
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
