/*
 * Shows the files of an order as rows, each with a thumbnail picked by checks on the file's URL
 * and a delete icon. The icon is shown only for entries whose property is neither empty nor
 * "native", and only while the state is not "4". Tapping a thumbnail passes the row position to
 * the listener set through setOnItemClickListener. Tapping delete serialises every other entry to
 * JSON and hands it to the hosting StandardOrderDetailsActivity, which must be the context passed
 * in.
 */
package com.fenlenor.shop.Business.Adapter;

import android.annotation.SuppressLint;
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
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Business.StandardOrderDetailsActivity;
import com.fenlenor.shop.Customized.Bean.BusFileBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.FileTypeUtils;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

public class BusStandFilesAdapter extends RecyclerView.Adapter<BusStandFilesAdapter.ViewHolder> {
    private Context context;
    private List<BusFileBean> list;
    private String state;
    /**
     * Shared by every non-video thumbnail: center-cropped, with the same generic image shown while
     * loading, on error and for unrecognised file types.
     */
    private RequestOptions mOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.fragment_data_list_item_wz).error(R.mipmap.fragment_data_list_item_wz);

    /**
     * state is compared with "4" on every bind, so it must not be null.
     */
    public BusStandFilesAdapter(Context context, List<BusFileBean> list,String state) {
        this.context = context;
        this.list = list;
        this.state = state;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Null until setOnItemClickListener is called; thumbnail taps call it without a check, so set
     * it before rows can be tapped.
     */
    private BusStandFilesAdapter.OnItemClickListener mOnItemClickListener;

    //接口中的方法，回调给activity
    public interface OnItemClickListener {
        void onItemClick(int position); //外部调用时需要使用的参数
    }
    //调用此方法，将外部的listener赋值给全局的listener
    public void setOnItemClickListener(BusStandFilesAdapter.OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    @Override
    public void onBindViewHolder(BusStandFilesAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Property empty or "native" hides the icon whatever the state. Any other property shows
        // it, except when state is "4".
        if (list.get(position).getProperty().isEmpty()||list.get(position).getProperty().equals("native")){
            holder.ima_file_delete.setVisibility(View.GONE);
        }else {
            if (state.equals("4")){
                holder.ima_file_delete.setVisibility(View.GONE);
            }else {
                holder.ima_file_delete.setVisibility(View.VISIBLE);
            }
        }
        // The type checks run in this order and the first match wins. Images load from PictureURL
        // plus the URL, MP4 loads from BaseURL plus the URL, and the other types get a fixed icon.
        if (FileTypeUtils.Image(list.get(position).getUrl())) {
            Glide.with(context).load(BaseUrl.PictureURL + list.get(position).getUrl()).apply(mOptions).into(holder.imaOrderFileType);
        } else if (FileTypeUtils.Dwg_dwg(list.get(position).getUrl()) || FileTypeUtils.Dwg(list.get(position).getUrl())) {
            Glide.with(context).load(R.mipmap.fragment_data_list_item_dwg).apply(mOptions).into(holder.imaOrderFileType);
        } else if (FileTypeUtils.Excel(list.get(position).getUrl())) {
            Glide.with(context).load(R.mipmap.fragment_data_list_item_excel).apply(mOptions).into(holder.imaOrderFileType);
        } else if (FileTypeUtils.MP4(list.get(position).getUrl())) {
            String VideoURL = BaseUrl.BaseURL + list.get(position).getUrl();
            holder.imaOrderFileType.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Video rows use their own options with the logo as placeholder and error image
            // instead of mOptions.
            RequestOptions options = new RequestOptions().centerCrop().dontAnimate().error(R.mipmap.logo).placeholder(R.mipmap.logo);
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(VideoURL)
                    .into(holder.imaOrderFileType);
        } else if (FileTypeUtils.Ppt(list.get(position).getUrl())) {
            Glide.with(context).load(R.mipmap.fragment_data_list_item_ppt).apply(mOptions).into(holder.imaOrderFileType);
        } else if (FileTypeUtils.Txt(list.get(position).getUrl())) {
            Glide.with(context).load(R.mipmap.fragment_data_list_item_txt).apply(mOptions).into(holder.imaOrderFileType);
        } else {
            Glide.with(context).load(R.mipmap.fragment_data_list_item_wz).apply(mOptions).into(holder.imaOrderFileType);
        }

        // The position is captured at bind time, so the click reports the index the row had when
        // it was last bound.
        holder.imaOrderFileType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(position);
                }
        });

        holder.ima_file_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the remaining list by skipping only the tapped index. For example, three
                // files and position 1 leave entries 0 and 2. The adapter's own list is not
                // changed here.
                List<BusFileBean> DeleteList = new ArrayList<>();
                for (int i = 0;i < list.size();i++){
                    if (i != position){
                        DeleteList.add(list.get(i));
                    }
                }
                Gson converter = new Gson();
                String DeleteListStr = converter.toJson(DeleteList);
                ((StandardOrderDetailsActivity)context).deleteTypeFile(DeleteListStr,2);
            }
        });

    }




    @Override
    public BusStandFilesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        View LayoutViewHolder = LayoutInflater.from(context).inflate(R.layout.item_bus_file, parent, false);
        BusStandFilesAdapter.ViewHolder viewHolder = new BusStandFilesAdapter.ViewHolder(LayoutViewHolder);
        return viewHolder;
    }

    /**
     * The fields stay package-private so the binding class can assign them when ButterKnife.bind
     * runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ima_order_file_type)
        ImageView imaOrderFileType;
        @BindView(R.id.tx_order_filename)
        TextView txOrderFilename;
        @BindView(R.id.ima_file_delete)
        ImageView ima_file_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
