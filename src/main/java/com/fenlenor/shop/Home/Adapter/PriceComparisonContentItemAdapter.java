/*
 * Renders one comparison row's cells horizontally, with each ContentBean's title deciding how its
 * content appears. The image title loads a picture, the tax rate becomes a whole percentage, and
 * unit prices get a yuan sign. Loss rates get a percent sign, and two titles can show a calculator
 * link when the bean has one. The link's click goes to SmartPriceClickListener with this adapter
 * and the bean; openShoppingDetails is a static entry that opens ShoppingDetailsActivity for a
 * bean. Cell heights are equalized: each bind measures its cell once, and a new tallest height
 * rebinds all cells at that height.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.LayoutInflater;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Customized.SmartPriceClickListener;
import com.fenlenor.shop.Home.Bean.SmartPriceBean;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PriceComparisonContentItemAdapter extends RecyclerView.Adapter<PriceComparisonContentItemAdapter.Viewholder> {

    private Activity act;
    private ArrayList<SmartPriceBean.ContentBean> mData;
    /**
     * Tallest cell height seen so far. It only grows, and upDataList does not reset it.
     */
    private int maxHeight = 0;

    public PriceComparisonContentItemAdapter(Activity act) {
        this.act = act;
    }

    public void upDataList(ArrayList<SmartPriceBean.ContentBean> dataList) {
        if (dataList == null) {
            mData = new ArrayList<>();
        } else {
            mData = dataList;
        }
        notifyDataSetChanged();
    }


    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_price_comparison_content_item, parent, false);
        PriceComparisonContentItemAdapter.Viewholder viewholder = new PriceComparisonContentItemAdapter.Viewholder(view);
        return viewholder;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Viewholder Viewholder, @SuppressLint("RecyclerView") int position) {
        // Titles must be non-null, since equals is called on them below.
        SmartPriceBean.ContentBean contentBean = mData.get(position);

        String titles = contentBean.getTitle();
        String contents = contentBean.getContent();
        // Hidden first so a recycled holder doesn't keep an earlier link. Only the branch for the
        // two requirement and name titles can show it again.
        Viewholder.mCalcularlin.setVisibility(View.GONE);   //查看含税换算
        if (titles.equals("SKU图片")) {
            Viewholder.mContentTv.setVisibility(View.GONE);
            Viewholder.mImageView.setVisibility(View.VISIBLE);
            Glide.with(act).load(BaseUrl.PictureURL + contents).into(Viewholder.mImageView);
        } else {
            Viewholder.mContentTv.setVisibility(View.VISIBLE);
            Viewholder.mImageView.setVisibility(View.GONE);
            if (titles.equals("税率")) {
                try {
                    // The fraction is scaled by 100 and truncated. For example, "0.13" gives "13%"
                    // and "0.135" also gives "13%". Unparsable text clears the cell.
                    BigDecimal rate = BigDecimal.valueOf(Double.parseDouble(contents)).movePointRight(2);
                    String ratePercentage = rate.intValue() + "%";
                    Viewholder.mContentTv.setText(ratePercentage);
                } catch (NumberFormatException e) {
                    Viewholder.mContentTv.setText("");
                }
            } else if (titles.equals("除税单价") || titles.equals("含税单价")) {
                Viewholder.mContentTv.setText("￥" + contents);
            } else if (titles.contains("损耗率")) {
                // Unlike the tax rate, this content is shown as-is with "%" appended, so "5" shows
                // "5%".
                Viewholder.mContentTv.setText(contents + "%");
            } else if (titles.equals("具体要求") || titles.equals("SKU名称")) {//sku名称
                // The calculator link is shown only for these two titles.
                if (contentBean.isHas_calculator()) {
                    Viewholder.mCalcularlin.setVisibility(View.VISIBLE);   //查看含税换算
                } else {
                    Viewholder.mCalcularlin.setVisibility(View.GONE);   //查看含税换算
                }
                Viewholder.mContentTv.setText(contents);
            } else {
                Viewholder.mContentTv.setText(contents);
            }
        }
        // Attached on every bind, even while the link is hidden.
        Viewholder.mCalcularlin.setOnClickListener(new SmartPriceClickListener(1, this, contentBean));

        // 在ViewHolder的onBindViewHolder方法中，添加ViewTreeObserver来获取View的高度
        // 获取当前项的最大高度
        Viewholder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Removes itself on the first layout, so each bind measures its cell exactly once.
            @Override
            public void onGlobalLayout() {
                // 移除监听器，防止多次调用
                Viewholder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 获取当前项的高度
                int height = Viewholder.itemView.getHeight();
                // 更新最大高度
                if (height > maxHeight) {
                    // For example, cells measuring 80, 120 and 100 px: 80 sets the maximum, 120
                    // raises it and rebinds every cell, and 100 changes nothing. Rebound cells get
                    // the fixed 120, so measuring them again does not trigger another refresh.
                    maxHeight = height; // 更新最大高度
                    // 通知所有项刷新 已获取最高项的高度对所有item进行设置
                    notifyItemRangeChanged(0, getItemCount()); // 刷新所有项
                }
            }
        });

        // 获取当前 View 的 LayoutParams
        ViewGroup.LayoutParams layoutParams = Viewholder.itemView.getLayoutParams();
        // 设置新高度
        if (maxHeight > 0) {
            // 设置当前项的高度为最大高度
            if (layoutParams.height != maxHeight) {
                // Only cells bound after a maximum is known are fixed to it; earlier cells get it
                // once the range refresh rebinds them.
                layoutParams.height = maxHeight; // 设置为最大高度
                Viewholder.itemView.setLayoutParams(layoutParams); // 更新布局
            }
        }

    }


    /**
     * 打开商品详情
     */
    public static void openShoppingDetails(PriceComparisonContentItemAdapter priceComparisonContentItemAdapter, SmartPriceBean.ContentBean contentBean, View view) {
        // Static bridge that lets code outside the adapter reach the private launcher.
        priceComparisonContentItemAdapter.startShoppingDetails(contentBean, view);
    }


    private void startShoppingDetails(SmartPriceBean.ContentBean contentBean, View view) {
        String mall_code = contentBean.getMall_code();
        String sku_code = contentBean.getSku_code();
        Intent intent = new Intent(act, ShoppingDetailsActivity.class);
        // Passes the bean's mall code as "id" and its SKU code as "sku_id". "show_calcuar" is
        // always the string "0".
        intent.putExtra("id", mall_code);
        intent.putExtra("sku_id", sku_code);
        intent.putExtra("show_calcuar", "0");
        act.startActivity(intent);

    }

    /**
     * Caches the text, image and calculator-link views once per holder.
     */
    public class Viewholder extends RecyclerView.ViewHolder {

        TextView mContentTv;
        ImageView mImageView;
        LinearLayout mCalcularlin; //查看含税换算

        public Viewholder(View itemView) {
            super(itemView);
            mContentTv = itemView.findViewById(R.id.adapter_price_comparison_content_tv);
            mImageView = itemView.findViewById(R.id.adapter_price_comparison_content_image);
            mCalcularlin = itemView.findViewById(R.id.adapter_price_comparison_calcular_lin);
        }
    }


}
