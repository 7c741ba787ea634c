/*
 * Lists the options of a multi-choice field and marks each row selected or unselected from a
 * parallel list of booleans. A tap on a row reaches the registered OnItemClickListener with the
 * position and option text. The adapter never changes mSelect, so a new mark appears only after
 * updataList supplies fresh lists.
 */
package com.fenlenor.shop.Login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Adapter.IndexedAdapterClickListener;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

/** 多选框适配器 */
public class FileMoreAdapter extends RecyclerView.Adapter<FileMoreAdapter.ViewHolder> {

    Context context;

    List<String> mData;

    /**
     * mSelect runs parallel to mData: mSelect.get(position) is read for every bound row, so it
     * needs at least as many entries as mData. updataList does not replace a null select list.
     */
    List<Boolean> mSelect;
    private OnItemClickListener mListener;

    public FileMoreAdapter(Context context){
        this.context = context;
    }

    // entry point used by the row click listener
    public static void dispatchItemClick(FileMoreAdapter adapter, int position, View v) {
        adapter.handleItemClick(position, v);
    }

    /**
     * mListener is called without a null check, so setOnItemClickListener must run before any row
     * can be tapped.
     */
    private void handleItemClick(int position, View v) {
        mListener.onItemClick(position,mData.get(position));
    }
    @Override
    public int getItemCount() {
        if (mData==null){
            return 0;
        }else {
            return mData.size();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mListener = onItemClickListener;
    }

    public void updataList(List<String> list,List<Boolean> select){
        if (list==null) {
            list = new ArrayList<>();
        }
        this.mData = list;
        this.mSelect = select;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Keeps the holder out of the reuse pool, so a bound row is not reused for another
        // position while this flag stays false.
        holder.setIsRecyclable(false);

        holder.tx_filemore_select.setText(mData.get(position));
        if (mSelect.get(position)){
            holder.ima_filemore_select.setBackgroundResource(R.mipmap.state_yes);
        }else {

            holder.ima_filemore_select.setBackgroundResource(R.mipmap.state_no);
        }
        // The click object receives this adapter, the position and the mode value 1.
        holder.lin_filemore_select.setOnClickListener(new IndexedAdapterClickListener(this,position,1));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_files_more_select,parent,false);

        return new ViewHolder(view);
    }


    public interface OnItemClickListener{
        void onItemClick(int position, String item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout lin_filemore_select;
        ImageView ima_filemore_select;
        TextView tx_filemore_select;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            lin_filemore_select = itemView.findViewById(R.id.lin_filemore_select);
            ima_filemore_select = itemView.findViewById(R.id.ima_filemore_select);
            tx_filemore_select = itemView.findViewById(R.id.tx_filemore_select);
        }
    }

}
