/*
 * Shows attached order files as thumbnails. onBindViewHolder picks an image for each file from
 * FileTypeUtils checks on its URL: real pictures and video frames are loaded from the server, and
 * other types get fixed icons. A tap on a thumbnail is handed, by position, to the listener set
 * through setOnItemClickListener; the adapter itself opens nothing.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Mine.Bean.OrderFileBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.FileTypeUtils;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AfterSaleDeliverAdapter extends RecyclerView.Adapter<AfterSaleDeliverAdapter.ViewHolder>{

    private Context context;
    private List<OrderFileBean> list;
    /**
     * Called without a null check, so it must be set before any thumbnail can be tapped.
     */
    private OnItemClickListener mOnItemClickListener;


    public AfterSaleDeliverAdapter(Context context, List<OrderFileBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public AfterSaleDeliverAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sale_file,parent,false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Built once per adapter and shared by every load except videos: the image is center-cropped,
     * and the generic document icon shows both while loading and on failure.
     */
    private RequestOptions mOptions = new RequestOptions()
            .centerCrop()
            .error(R.mipmap.fragment_data_list_item_wz)
            .placeholder(R.mipmap.fragment_data_list_item_wz);

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The checks run in order and the first match wins, so a URL that more than one check
        // accepts gets the earlier branch's icon. Pictures are fetched from PictureURL plus the
        // stored path.
        if (FileTypeUtils.Image(list.get(position).getUrl())){

            Glide.with(context).load(BaseUrl.PictureURL+list.get(position).getUrl()).apply(mOptions).into(holder.imaOrderFileType);

        }else if (FileTypeUtils.Dwg_dwg(list.get(position).getUrl()) || FileTypeUtils.Dwg(list.get(position).getUrl())){

            Glide.with(context).load(R.mipmap.fragment_data_list_item_dwg).apply(mOptions).into(holder.imaOrderFileType);
            
        }else if (FileTypeUtils.Excel(list.get(position).getUrl())){

            Glide.with(context).load(R.mipmap.fragment_data_list_item_excel).apply(mOptions).into(holder.imaOrderFileType);

            //视频：拼接 BaseURL
        }else if (FileTypeUtils.MP4(list.get(position).getUrl())){

            // Videos use BaseURL rather than PictureURL as the prefix. frame(0) asks Glide for the
            // frame at time zero as the thumbnail, and the logo shows while loading or on error.
            String SchemeUrl= BaseUrl.BaseURL+list.get(position).getUrl();
            holder.imaOrderFileType.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestManager requestManager = Glide.with(context);
            RequestOptions videoOptions = new RequestOptions()
                    .frame(0)
                    .dontAnimate()
                    .placeholder(R.mipmap.logo) //设置默认图片
                    .error(R.mipmap.logo);//设置错误图片
            // The options apply to this request only, not to the manager's later loads.
            requestManager.load(SchemeUrl).apply(videoOptions).into(holder.imaOrderFileType);

        }else if (FileTypeUtils.Ppt(list.get(position).getUrl())){

            Glide.with(context).load(R.mipmap.fragment_data_list_item_ppt).apply(mOptions).into(holder.imaOrderFileType);

        }else if (FileTypeUtils.Txt(list.get(position).getUrl())){

            Glide.with(context).load(R.mipmap.fragment_data_list_item_txt).apply(mOptions).into(holder.imaOrderFileType);

        }else {

            // Any type that none of the checks accepts falls back to the generic document icon.
            Glide.with(context).load(R.mipmap.fragment_data_list_item_wz).apply(mOptions).into(holder.imaOrderFileType);

        }


        //点击事件
        holder.imaOrderFileType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the adapter position captured at bind time to the host.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tx_order_filename)
        TextView txOrderFilename;
        @BindView(R.id.ima_order_file_type)
        ImageView imaOrderFileType;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
