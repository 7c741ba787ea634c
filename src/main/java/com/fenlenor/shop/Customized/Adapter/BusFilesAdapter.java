/*
 * Shows the files attached to one workflow step of a custom order as thumbnails. The url of each
 * BusFileBean picks a remote image, a video preview frame, or a fixed icon for drawing,
 * spreadsheet, slide or text files. Tapping a thumbnail passes the row position to the listener
 * set by setOnItemClickListener. Tapping the delete icon builds the list without that row and
 * hands it as JSON, with order_workflow_id, to the hosting BusCustOrderDetailsActivity. So the
 * context must be that activity, and a listener must be set before any thumbnail is tapped.
 */
package com.fenlenor.shop.Customized.Adapter;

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
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Customized.Bean.BusFileBean;
import com.fenlenor.shop.Customized.BusCustOrderDetailsActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.FileTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class BusFilesAdapter extends RecyclerView.Adapter<BusFilesAdapter.ViewHolder> {
    private Context context;
    private List<BusFileBean> list;
    /**
     * Shared by the image and icon branches: center-crop, with the generic file icon shown while
     * loading and when loading fails.
     */
    private RequestOptions mOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.fragment_data_list_item_wz).error(R.mipmap.fragment_data_list_item_wz);
    private String order_workflow_id;
    private String mk_state;
    /**
     * Order state string checked at bind time; the value "99" hides the delete icon on every row.
     */
    private String custState;
    public BusFilesAdapter(Context context, List<BusFileBean> dataList,String order_workflow_id,String custState) {
        this.context=context;
        this.list=dataList;
        this.order_workflow_id=order_workflow_id;
        this.custState=custState;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ima_order_file_type)
        ImageView imaOrderFileType;
        @BindView(R.id.tx_order_filename)
        TextView txOrderFilename;
        @BindView(R.id.ima_file_delete)
        ImageView ima_file_delete;
        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }
    }
    @Override
    public int getItemCount() {
        return list.size() ;
    }
    private BusFilesAdapter.OnItemClickListener mOnItemClickListener;
    //设置回调接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(BusFilesAdapter.OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(final BusFilesAdapter.ViewHolder holder, final int position) {
        // Delete icon rule: files whose property is "native" never show it, and other files show
        // it unless custState is "99". Both checks call equals on these values, so property and
        // custState must be non-null.
        if(list.get(position).getProperty().equals("native")){
            holder.ima_file_delete.setVisibility(View.GONE);
        }else {
            if(custState.equals("99")){
                holder.ima_file_delete.setVisibility(View.GONE);
            }else {
                holder.ima_file_delete.setVisibility(View.VISIBLE);
            }
        }
        // The type checks run top to bottom and the first match decides the thumbnail. A url that
        // matches none of them gets the generic icon.
        if (FileTypeUtils.Image(list.get(position).getUrl())) {
            // Image files load from PictureURL plus the stored url, using the shared options.
            Glide.with(context).load(BaseUrl.PictureURL+list.get(position).getUrl()).apply(mOptions).into(holder.imaOrderFileType);

        } else if (FileTypeUtils.Dwg_dwg(list.get(position).getUrl()) || FileTypeUtils.Dwg(list.get(position).getUrl())) {

            Glide.with(context).load(R.mipmap.fragment_data_list_item_dwg).apply(mOptions).into(holder.imaOrderFileType);


        }else if (FileTypeUtils.Excel(list.get(position).getUrl())) {

            Glide.with(context).load(R.mipmap.fragment_data_list_item_excel).apply(mOptions).into(holder.imaOrderFileType);

        }else if (FileTypeUtils.MP4(list.get(position).getUrl())) {
            // Videos are loaded from BaseURL plus the url, not from PictureURL as images are.
            String baseUrl = BaseUrl.BaseURL+list.get(position).getUrl();
            holder.imaOrderFileType.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestManager requestManager = Glide.with(context);
            // frame(1000000) asks Glide for the frame at 1,000,000 microseconds, one second into
            // the video, as the preview, with the logo as placeholder and error image.
            RequestOptions videoOptions = new RequestOptions().frame(1000000).centerCrop().error(R.mipmap.logo).placeholder(R.mipmap.logo);
            synchronized (requestManager) {
                // The video options are set as the request manager's defaults instead of passed
                // through apply, and the load call below picks them up from there.
                requestManager.setDefaultRequestOptions(videoOptions);
            }
            requestManager.load(baseUrl).into(holder.imaOrderFileType);

        }else if (FileTypeUtils.Ppt(list.get(position).getUrl())) {

            Glide.with(context).load(R.mipmap.fragment_data_list_item_ppt).apply(mOptions).into(holder.imaOrderFileType);

        }else if (FileTypeUtils.Txt(list.get(position).getUrl())) {

            Glide.with(context).load(R.mipmap.fragment_data_list_item_txt).apply(mOptions).into(holder.imaOrderFileType);

        }  else{

            Glide.with(context).load(R.mipmap.fragment_data_list_item_wz).apply(mOptions).into(holder.imaOrderFileType);

        }
        holder.imaOrderFileType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so the listener gets the index the
                // row had at its last bind.
                mOnItemClickListener.onItemClick(position);
            }


        });
        holder.ima_file_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies every file except the tapped one; tapping index 1 of [a, b, c] sends [a,
                // c]. The adapter's own list is not changed here. The cast requires the context to
                // be a BusCustOrderDetailsActivity, which gets the remaining files as JSON, the
                // workflow id and 2 as arguments.
                List<BusFileBean> mList= new ArrayList<>();
                for (int i = 0; i <list.size() ; i++) {
                    if(i!=position){
                        mList.add(list.get(i));
                    }
                }
                ((BusCustOrderDetailsActivity)context).deleteTypeFilePopu(new Gson().toJson(mList),order_workflow_id,2);
            }
        });
    }

    @Override
    public BusFilesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bus_file, parent, false);
        return new BusFilesAdapter.ViewHolder(view);
    }
}
