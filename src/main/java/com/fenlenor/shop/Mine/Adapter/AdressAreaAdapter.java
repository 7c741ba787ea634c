/*
 * Shows a list of area names, one row per child entry of a city bean, and reports which row was
 * tapped. RecyclerView asks for a row view, whose views the nested holder binds through
 * ButterKnife. Binding then writes the name and puts a click handler on the row's select layout,
 * which passes the row position to the listener stored by setOnItemClickListener. The list is kept
 * by reference, so a caller that changes it must notify the adapter itself.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Mine.Bean.AdressCityBean;
import com.fenlenor.shop.R;

import java.util.List;

public class AdressAreaAdapter extends RecyclerView.Adapter<AdressAreaAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read the caller's list
     * directly.
     */
    private List<AdressCityBean.Children.ChildrenBean> list;

    public AdressAreaAdapter(Context context, List<AdressCityBean.Children.ChildrenBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


//创建新View，被LayoutManager所调用

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so RecyclerView, not the inflater, adds the row to the parent,
        // while the parent's layout params are still applied.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_adress_area, viewGroup, false);
        return new ViewHolder(view);
    }

    // 定义点击监听
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    //设置点击监听
    private OnItemClickListener mOnItemClickListener;
    /**
     * Store the listener before rows can be tapped, since the click handler calls it directly.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The position i is captured when the row is bound, and each rebind of a reused holder
     * replaces the previous click handler.
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.txAdressArea.setText(list.get(i).getName());
         //地址选择
        viewHolder.linAdressSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传递地区下标
                mOnItemClickListener.onItemClick(i);
            }
        });
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_adress_area) TextView txAdressArea;
        @BindView(R.id.lin_adress_select) LinearLayout linAdressSelect;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
