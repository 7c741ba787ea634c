/*
 * Shows a list of order files in a RecyclerView, one row per OrderFileBean with a type icon and
 * the file name. onCreateViewHolder inflates item_order_file, and the ViewHolder binds its two
 * views. onBindViewHolder then picks the icon from the file's URL, loads it through Glide and sets
 * the name. A tap on the icon goes to the single listener registered with setOnItemClickListener,
 * which receives the row position.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class OrderDeliverAdapter extends RecyclerView.Adapter<OrderDeliverAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. getItemCount reads its current size each time, so callers
     * that change it must notify the adapter before the rows reflect the change.
     */
    private List<OrderFileBean> list;
    /**
     * Shared by every branch except video. The same default document icon serves as the
     * placeholder while loading and as the fallback when a load fails.
     */
    private RequestOptions mOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.fragment_data_list_item_wz)
            .error(R.mipmap.fragment_data_list_item_wz);
    public OrderDeliverAdapter(Context context, List<OrderFileBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stays null until setOnItemClickListener runs. onClick calls it without a check, so it must
     * be set before any icon can be tapped.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener=listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The type tests run in this order and the first match wins, so a URL that matches several
        // tests gets the earliest icon. Images are fetched from the server with BaseUrl.PictureURL
        // prefixed. CAD, Excel, PPT and TXT files show a bundled icon, and anything unmatched
        // shows the default document icon.
        if (FileTypeUtils.Image(list.get(position).getUrl())){
            RequestManager requestManager = Glide.with(context);
            requestManager.load(BaseUrl.PictureURL + list.get(position).getUrl()).apply(mOptions).into(holder.imaOrderFileType);
        }//CAD图纸
        else if (FileTypeUtils.Dwg_dwg(list.get(position).getUrl()) ||  FileTypeUtils.Dwg(list.get(position).getUrl())){
            RequestManager requestManager = Glide.with(context);
            requestManager.load(R.mipmap.fragment_data_list_item_dwg).apply(mOptions).into(holder.imaOrderFileType);
        }//Excel
        else if (FileTypeUtils.Excel(list.get(position).getUrl())){
            RequestManager requestManager = Glide.with(context);
            requestManager.load(R.mipmap.fragment_data_list_item_excel).apply(mOptions).into(holder.imaOrderFileType);
        }//视频
        else if (FileTypeUtils.MP4(list.get(position).getUrl())){
            // Videos are prefixed with BaseUrl.BaseURL rather than PictureURL. frame(0) asks Glide
            // for the frame at time zero as a thumbnail, with the logo as both placeholder and
            // error image.
            String url = BaseUrl.BaseURL + list.get(position).getUrl();
            holder.imaOrderFileType.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestManager requestManager = Glide.with(context);
            requestManager.load(url).apply( new RequestOptions().frame(0).dontAnimate().error(R.mipmap.logo).placeholder(R.mipmap.logo)).into(holder.imaOrderFileType);
        }//PPT
        else if (FileTypeUtils.Ppt(list.get(position).getUrl())){
            RequestManager requestManager = Glide.with(context);
            requestManager.load(R.mipmap.fragment_data_list_item_ppt).apply(mOptions).into(holder.imaOrderFileType);
        }//TXT
        else if (FileTypeUtils.Txt(list.get(position).getUrl())){
            RequestManager requestManager = Glide.with(context);
            requestManager.load(R.mipmap.fragment_data_list_item_txt).apply(mOptions).into(holder.imaOrderFileType);
        }
        else{
            RequestManager requestManager = Glide.with(context);
            requestManager.load(R.mipmap.fragment_data_list_item_wz).apply(mOptions).into(holder.imaOrderFileType);
        }

        holder.txOrderFilename.setText(list.get(position).getName());
        holder.imaOrderFileType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was last bound, passed to the
                // listener unchanged.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_file,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ima_order_file_type)
        ImageView imaOrderFileType;
        @BindView(R.id.tx_order_filename)
        TextView txOrderFilename;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
