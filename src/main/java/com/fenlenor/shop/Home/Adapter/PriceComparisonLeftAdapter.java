/*
 * Feeds the fixed left column of a price comparison table. Each SmartPriceBean's own type picks
 * one of four row holders. The caller pushes both the rows and a per-position height map through
 * upDataList, which must run before the list first asks for its item count. Name rows show a
 * trimmed label and may take a forced height from that map. Separator rows are tinted by their
 * type, and the title row's text is fixed when its holder is built.
 */
package com.fenlenor.shop.Home.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.SmartPriceBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.Map;

public class PriceComparisonLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity act;
    /**
     * Rows in display order, null until upDataList runs; each row's getType value is used directly
     * as the view type, so it must be one of the five constants below.
     */
    ArrayList<SmartPriceBean> mData;
    /**
     * Row heights keyed by adapter position, replaced together with the rows by upDataList;
     * positions absent from the map keep their layout height.
     */
    private Map<Integer, Integer> itemHeights;

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_TITLE = 2;
    /**
     * Types 3 to 5 all inflate the same lines layout; type 3 shows it as is, while 4 and 5 hide
     * its line view and only color the background.
     */
    private static final int TYPE_Lines = 3;
    private static final int TYPE_Line = 4; //白色
    private static final int TYPE_Line5 = 5; //灰色


    public PriceComparisonLeftAdapter(Activity act) {
        this.act = act;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the bean's stored type unchanged, so a number outside the constants reaches
        // onCreateViewHolder with no mapping.
        return mData.get(position).getType();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            SmartPriceBean mSmartPriceBean = mData.get(position);
            String mName = mSmartPriceBean.getTitle();
            // A label made of one of the six listed words followed by digits loses its trailing
            // digits, so '单价3' is shown as '单价'.
            if (mName.matches("(材料|材料参数|单位|单价|工程量|损耗率)\\d+")){
                mName = mName.replaceAll("\\d+$", "");
            }
            // The bare word '材料' is the exception: a title like '材料2' is stripped to '材料' above
            // and then shown with its digits kept, taken from the original title.
            if (mName.equals("材料")) {
                ((ItemViewHolder) holder).mName.setText(mSmartPriceBean.getTitle());
            } else {
                ((ItemViewHolder) holder).mName.setText(mName);
            }

            // Lookup is by position, not by row content; a recycled holder keeps the last height
            // set on it when its new position has no entry.
            Integer linearHeight = itemHeights.get(position);
            if (linearHeight != null) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                params.height = linearHeight; // 设置相应的高度
                holder.itemView.setLayoutParams(params);

            }

        } else if (holder instanceof ItemViewLineHolder) {
            SmartPriceBean mSmartPriceBean = mData.get(position);
            int color = mSmartPriceBean.getType();
            ((ItemViewLineHolder) holder).mRelative.setBackgroundColor(Color.parseColor(color == 4 ? "#FFFFFF" : "#F3F4F6"));

        }


    }


    //每次有新的数据的到刷新
    @SuppressLint("NotifyDataSetChanged")
    public void upDataList(ArrayList<SmartPriceBean> mData, Map<Integer, Integer> itemHeights) {
        // Null input becomes an empty list so getItemCount returns 0; a non-null list is kept by
        // reference.
        this.mData = mData == null ? new ArrayList<>() : mData;
        this.itemHeights = itemHeights;
        // Rebinds every row, since old and new lists are not compared.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_price_comparison_left_name, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_price_comparison_content_title, parent, false);
            return new ItemViewTitleHolder(view);
        } else if (viewType == TYPE_Lines) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_price_comparison_content_lines, parent, false);
            return new ItemViewLinesHolder(view);
        } else if (viewType == TYPE_Line || viewType == TYPE_Line5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_price_comparison_content_lines, parent, false);
            return new ItemViewLineHolder(view);
        }
        return null;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mName;
        LinearLayout mLinear;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.adapter_price_comparison_left_name_tv);
            mLinear = itemView.findViewById(R.id.adapter_price_comparison_left_name_linear);
        }
    }

    public class ItemViewTitleHolder extends RecyclerView.ViewHolder {
        public ItemViewTitleHolder(@NonNull View itemView) {
            super(itemView);
            // Title text and black color are fixed once here, so onBindViewHolder has nothing to
            // do for this type.
            TextView mTitle = itemView.findViewById(R.id.adapter_price_comparison_content_title_tv);
            mTitle.setText("具体清单");
            mTitle.setTextColor(Color.parseColor("#000000"));

        }
    }

    public class ItemViewLinesHolder extends RecyclerView.ViewHolder {
        public ItemViewLinesHolder(@NonNull View itemView) {
            // Holds the lines layout with no bound views; onBindViewHolder leaves type 3 rows
            // untouched, with the line still visible.
            super(itemView);
        }
    }

    public class ItemViewLineHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRelative;

        public ItemViewLineHolder(@NonNull View itemView) {
            super(itemView);
            View mLine = itemView.findViewById(R.id.adapter_price_comparison_content_lines_view);
            mRelative = itemView.findViewById(R.id.adapter_price_comparison_content_lines_relative);
            // With the line hidden, only the relative container remains, and onBindViewHolder
            // colors its background.
            mLine.setVisibility(View.GONE);

        }
    }


}
