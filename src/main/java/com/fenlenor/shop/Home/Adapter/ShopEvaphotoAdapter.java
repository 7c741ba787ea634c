/*
 * Shows up to three attached files of one review as a small grid, each cell a thumbnail chosen by
 * file type. The list is fixed at construction. getItemCount caps it at three cells, and the third
 * cell overlays the total file count so that hidden files are signalled. Taps report the cell
 * position through OnItemClickListener, which ShopEvaAdapter uses to open its photo viewer.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import org.raphets.roundimageview.RoundImageView;

public class ShopEvaphotoAdapter extends RecyclerView.Adapter<ShopEvaphotoAdapter.ViewHolder> {
    private Context context;
    private List<OrderFileBean> list;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Shared by every request except videos; the same generic icon serves as both placeholder and
     * error image.
     */
    private RequestOptions mOptions = new RequestOptions()
            .placeholder(R.mipmap.fragment_data_list_item_wz)
            .error(R.mipmap.fragment_data_list_item_wz);

    public ShopEvaphotoAdapter(Context context, List<OrderFileBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // Caps the grid at three cells: 5 files give 3 cells, and 2 files give 2.
        return Math.min(list.size(), 3);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The type checks run in order on the url and the first match wins. An unrecognised type
        // shows the generic icon.
        if (FileTypeUtils.Image(list.get(position).getUrl())) {
            Glide.with(context).load(list.get(position).getUrl()).apply(mOptions).into(holder.imaOrderFileType);
        } else if (FileTypeUtils.Dwg_dwg(list.get(position).getUrl()) || FileTypeUtils.Dwg(list.get(position).getUrl())) {
            Glide.with(context).load(R.mipmap.fragment_data_list_item_dwg).apply(mOptions).into(holder.imaOrderFileType);
        } else if (FileTypeUtils.Excel(list.get(position).getUrl())) {
            Glide.with(context).load(R.mipmap.fragment_data_list_item_excel).apply(mOptions).into(holder.imaOrderFileType);
        } else if (FileTypeUtils.MP4(list.get(position).getUrl())) {
            // Video thumbnails load from BaseUrl.BaseURL joined with the stored url, using the
            // logo as placeholder and error image.
            final String url = BaseUrl.BaseURL + list.get(position).getUrl();
            holder.imaOrderFileType.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestManager requestManager = Glide.with(context);
            RequestOptions videoOptions = new RequestOptions().dontTransform()
                    .centerCrop()
                    .error(R.mipmap.logo)
                    .placeholder(R.mipmap.logo);
            // the video thumbnail options apply to this request only
            requestManager.load(url).apply(videoOptions).into(holder.imaOrderFileType);
        } else if (FileTypeUtils.Ppt(list.get(position).getUrl())) {
            Glide.with(context).load(R.mipmap.fragment_data_list_item_ppt).apply(mOptions).into(holder.imaOrderFileType);
        } else if (FileTypeUtils.Txt(list.get(position).getUrl())) {
            Glide.with(context).load(R.mipmap.fragment_data_list_item_txt).apply(mOptions).into(holder.imaOrderFileType);
        } else {
            Glide.with(context).load(R.mipmap.fragment_data_list_item_wz).apply(mOptions).into(holder.imaOrderFileType);
        }
        // Only position 2, the last visible cell, shows the count, and it shows list.size() rather
        // than the cell count: 7 files display "7". With fewer than three files no cell has
        // position 2, so no count appears. The else branch hides the overlay on recycled holders.
        if (position == 2) {
            holder.lin_shop_evaluat_photonum.setVisibility(View.VISIBLE);
            holder.tx_shop_evaluat_photonum.setText("" + list.size());
        } else {
            holder.lin_shop_evaluat_photonum.setVisibility(View.GONE);
        }
        // A listener must be set before any tap, and the position is the one captured at bind
        // time.
        holder.imaOrderFileType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    //onCreateViewHolder，是创建ViewHolder的时候调用的方法，获取Views(这是一个机制，所以一定要加上ViewHolder，这样就不用每次都findviewid了，这是固定格式）
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.item_evaluat_file, parent, false);
        return new ViewHolder(rowView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ima_order_file_type)
        RoundImageView imaOrderFileType;
        @BindView(R.id.lin_shop_evaluat_photonum)
        LinearLayout lin_shop_evaluat_photonum;
        @BindView(R.id.tx_shop_evaluat_photonum)
        TextView tx_shop_evaluat_photonum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
