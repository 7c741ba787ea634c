/*
 * Fills a two-column grid of recommended brand products on the home screen, giving even rows
 * square images and odd rows taller ones. Data arrives through updataList, which must be called
 * before the list is laid out, because items starts out null. Each row shows an image from the
 * picture server, a name and a price. Taps are passed by position to the listener set through
 * setOnItemClickListener.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Bean.BrandShopBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 品牌推荐 商品适配器
 */
public class BrandHomeAdapter extends RecyclerView.Adapter<BrandHomeAdapter.ViewHolder> {

    private final double STANDARD_SCALE = 1.1d;
    /**
     * Height-to-width ratio used for images in odd rows.
     */
    private final float  SCALE = 4.0f / 3.0f;
    private List<BrandShopBean.IsDelivery.Data> items;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    //设置监听
    public interface OnItemClickListener {
        void onItemClick(int Position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BrandHomeAdapter(Context context) {
        this.context = context;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ima_brandhome;
        TextView tx_brandhome;
        TextView tx_brandhome_money;
        TextView tx_brandhome_price;
        ImageView ima_platform;

        public ViewHolder(View v) {
            super(v);
            ima_brandhome = v.findViewById(R.id.ima_brandhome);
            ima_platform = v.findViewById(R.id.ima_platform);
            tx_brandhome = v.findViewById(R.id.tx_brandhome);
            tx_brandhome_money = v.findViewById(R.id.tx_brandhome_money);
            tx_brandhome_price = v.findViewById(R.id.tx_brandhome_price);
        }
    }

    /**
     * A null list is replaced by an empty one so getItemCount has a list to count, and then every
     * row is redrawn.
     */
    public void updataList(List<BrandShopBean.IsDelivery.Data> list) {
        if (list == null) {
            items = new ArrayList<>();
        } else {
            items = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //设置图片大小
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.ima_brandhome.getLayoutParams();

        // Column width is half of the display width less 20 pixels. The arithmetic is integer, so
        // a 1080-pixel display gives (1080 - 20) / 2 = 530. The context must be a MainActivity for
        // this cast.
        float mainWidth = (((MainActivity) context).getWindowManager().getDefaultDisplay().getWidth() - 20) / 2;//每列宽度
        params.width = (int) mainWidth;
        DensityUtils density = new DensityUtils();//像素转换
        int dp170 = density.dip2px(context, 170f);
        int dp200 = density.dip2px(context, 200f);

        // Even positions get a square image and odd ones a 4:3 taller one. With a 530-pixel
        // column, row 0 is 530 × 530 and row 1 is 530 × 706 after truncation.
        if (position % 2 == 0) {
            params.height = (int) mainWidth;
        } else {
            params.height = (int) (mainWidth * SCALE);
        }
        //将修改好的大小设置回去
        holder.ima_brandhome.setLayoutParams(params);

        Glide.with(context).load(BaseUrl.PictureURL + items.get(position).getImg()).into(holder.ima_brandhome);
        holder.tx_brandhome.setText(items.get(position).getName());
        holder.tx_brandhome_money.setText("¥ ");
        //设置价格，若为0则显示“暂无金额”，否则显示金额
        if (Double.parseDouble(items.get(position).getSale_price()) == 0) {
            holder.tx_brandhome_price.setText("暂无金额");
        } else {
            holder.tx_brandhome_price.setText(items.get(position).getSale_price());
        }
        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must have been set before any row is tapped.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public BrandHomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_brand_home, parent, false);
        BrandHomeAdapter.ViewHolder holder = new BrandHomeAdapter.ViewHolder(v);
        return holder;
    }
}
