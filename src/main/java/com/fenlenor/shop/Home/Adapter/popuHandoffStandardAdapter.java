/*
 * Shows a list of HandoffBean rows in two layouts, chosen by each bean's type. Type 1 rows show an
 * attribute name, a marker for required attributes, and a tag flow where at most one tag is
 * selected. Type 2 rows show name, content and unit with a tick image, and row 0 of those acts as
 * a select-all switch. upDataList supplies the list, and tick-image clicks come back through
 * MultiClickListener kind 1 to handleItemClick, which updates the shared selection flags.
 */
package com.fenlenor.shop.Home.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Aftersale.repair.data.Utils_Json;
import com.fenlenor.shop.Home.Bean.HandoffBean;
import com.fenlenor.shop.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class popuHandoffStandardAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until upDataList runs, so upDataList must be called before the RecyclerView asks
     * for items.
     */
    private ArrayList<HandoffBean> mData;
    private OnItemClickListener mListener;

    /**
     * getItemViewType passes HandoffBean.getType() straight through, and onCreateViewHolder builds
     * holders only for these two values.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ITEM_T = 2;
    private Activity act;

    public popuHandoffStandardAdapter(Activity act) {
        this.act=act;
    }
    @Override
    public int getItemCount() {
        // Both branches return mData.size(), which is zero for an empty list.
        return mData.size() == 0 ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        HandoffBean itemBean = mData.get(position);

        return itemBean.getType();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int po) {
        if (holder instanceof ItemViewHolder) {
            int position= po;
            HandoffBean handoffBean=mData.get(position);
            JSONObject object= handoffBean.getJsonObject();
            final String attribute_name=Utils_Json.getStrVal(object,"attribute_name");
            final String is_require=Utils_Json.getStrVal(object,"require");
            ((ItemViewHolder) holder).mNameTv.setText(attribute_name);
            // Only the string "1" shows the required marker; any other value hides it.
            if(is_require.equals("1")){
                ((ItemViewHolder) holder).mXTv.setVisibility(View.VISIBLE);
            }else{
                ((ItemViewHolder) holder).mXTv.setVisibility(View.GONE);
            }
            //处理流式布局的点击事件
            ((ItemViewHolder) holder).tagFlowLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<HandoffBean.Item>(handoffBean.getData()) {
                @Override
                public View getView(FlowLayout parent, int position, HandoffBean.Item s) {
                    View view= LayoutInflater.from(act).inflate(R.layout.adapter_handoff_standard_item_type,parent,false);
                    LinearLayout linearLayout=view.findViewById(R.id.adapter_handoff_standard_item_type_name_linear);
                    TextView textView=view.findViewById(R.id.adapter_handoff_standard_item_type_name_tv);
                    textView.setText(s.getName());
                    // Selected and unselected tags differ only in the drawable and text colour
                    // set below.
                    if(s.isSelected()){
                        linearLayout.setBackgroundResource(R.drawable.handoff_type); textView.setTextColor(Color.parseColor("#FFC700"));
                    }else{
                        linearLayout.setBackgroundResource(R.drawable.intel_type_no); textView.setTextColor(Color.parseColor("#222222"));
                    }
                    return view;
                }
            });
            ((ItemViewHolder) holder).tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Reads the holder's current adapter position rather than the bound po, since
                    // the row may have moved since binding; -1 means the holder no longer has a
                    // position, and the click is then ignored.
                    int index=((ItemViewHolder) holder).getAdapterPosition();
                    if(index!=-1) {
                        List<HandoffBean.Item> list=mData.get(index).getData();
                        // Single-select with deselect: the clicked tag flips, and every other tag
                        // is cleared. With A selected, clicking B leaves only B selected; clicking
                        // B again leaves none selected.
                        for (int i = 0; i < list.size(); i++) {
                            if (i == position) {
                                if (list.get(i).isSelected()) {
                                    list.get(i).setSelected(false);
                                } else {
                                    list.get(i).setSelected(true);
                                }
                            } else {
                                list.get(i).setSelected(false);
                            }
                        }
                        ((ItemViewHolder) holder).tagFlowLayout.getAdapter().notifyDataChanged();
                    }
                    // Returning true marks the tag click as handled.
                    return true;
                }
            });
        } else if (holder instanceof ItemViewTHolder) {
            int position=po;
            HandoffBean handoffBean=mData.get(position);
            // The first row gets a grey background to set it apart as the select-all row handled
            // in toggleHandoffItem.
            if(position == 0){
                ((ItemViewTHolder) holder).mLinear.setBackgroundColor(Color.parseColor("#F3F4F6"));
            }else{
                ((ItemViewTHolder) holder).mLinear.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            if(handoffBean.isSelected()){
                ((ItemViewTHolder) holder).mImageView.setImageResource(R.mipmap.adapter_handoff_standard_item_t_image_yes);
            }else{
                ((ItemViewTHolder) holder).mImageView.setImageResource(R.mipmap.adapter_handoff_standard_item_t_image_no);
            }
            ((ItemViewTHolder) holder).mNameTv.setText(handoffBean.getName());
            ((ItemViewTHolder) holder).mContentTv.setText(handoffBean.getContent());
            ((ItemViewTHolder) holder).mUnitTv.setText(handoffBean.getUnit());
            ((ItemViewTHolder) holder).mImageView.setOnClickListener(new MultiClickListener(this,po, handoffBean,1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_handoff_standard_item, parent, false);
            holder = new ItemViewHolder(view);
        }else if(viewType == TYPE_ITEM_T) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_handoff_standard_item_t, parent, false);
            holder = new ItemViewTHolder(view);
        }
        return holder;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TagFlowLayout tagFlowLayout;
        TextView mNameTv,mXTv;
        public ItemViewHolder(View view) {
            super(view);
            mNameTv=view.findViewById(R.id.adapter_handoff_standard_item_name);
            mXTv=view.findViewById(R.id.adapter_handoff_standard_item_x);
            tagFlowLayout= view.findViewById(R.id.adapter_handoff_standard_item_tag);
        }
    }
    public class ItemViewTHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mNameTv,mContentTv,mUnitTv;
        LinearLayout mLinear;
        public ItemViewTHolder(View view) {
            super(view);
            mImageView=view.findViewById(R.id.adapter_handoff_standard_item_t_image);
            mNameTv=view.findViewById(R.id.adapter_handoff_standard_item_t_name);
            mContentTv=view.findViewById(R.id.adapter_handoff_standard_item_t_content);
            mUnitTv=view.findViewById(R.id.adapter_handoff_standard_item_t_unit);
            mLinear  = view.findViewById(R.id.adapter_handoff_standard_item_t_linear);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    /**
     * A null list becomes an empty one, so getItemCount returns 0. A non-null list is stored by
     * reference, so selection changes land in the caller's beans.
     */
    public void upDataList(ArrayList<HandoffBean> list) {
        if(list == null) {
            mData = new ArrayList<>();
        }else {
            mData = list;
        }
        notifyDataSetChanged();
    }

    // Entry point used by the item image click listener
    public static void handleItemClick(popuHandoffStandardAdapter adapter, int pos, HandoffBean item, View v) {
        adapter.toggleHandoffItem(pos, item, v);
    }

    /**
     * Row 0 flips its own state and copies it to every row, itself included. For example, with
     * three unselected rows, clicking row 0 selects all three; clicking it again clears all three.
     */
    private void toggleHandoffItem(int pos, HandoffBean item, View v) {
        if(pos==0){
            boolean isSelected=!mData.get(0).isSelected();
            for(HandoffBean h:mData){
                h.setSelected(isSelected);
            }
            notifyDataSetChanged();
        }else{
            // Any other row flips only itself, and then row 0 is recomputed. Row 0 is selected
            // only if rows 1 to the end are all selected; the loop starts at 1 so row 0's own flag
            // is not counted. With rows 1 and 2 selected, unticking row 2 also unticks row 0.
            item.setSelected(!item.isSelected());
            notifyItemChanged(pos);
            boolean isHodffAll=true;
            for (int i=1;i<mData.size();i++){
                if(!mData.get(i).isSelected()){
                    isHodffAll=false;
                    break;
                }
            }
            mData.get(0).setSelected(isHodffAll);
            notifyItemChanged(0);
        }
    }
}
