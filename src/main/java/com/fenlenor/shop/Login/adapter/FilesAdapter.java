/*
 * Lists the options of a single-choice field and marks each row from a parallel list of booleans.
 * Taps go to the caller's OnItemClickListener with the position and option text. The adapter
 * leaves mSelect untouched, so the caller decides which row is chosen and shows it by passing new
 * lists to updataList.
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

import com.fenlenor.shop.Business.Adapter.AdapterClickListener;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

/** 单选框适配器 */
public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.ViewHolder> {

    Context context;

    List<String> mData;

    /**
     * mSelect must hold an entry for each item in mData, since onBindViewHolder reads
     * mSelect.get(position) for every row. Only the item list gets an empty fallback in
     * updataList.
     */
    List<Boolean> mSelect;
    private OnItemClickListener mListener;

    public FilesAdapter(Context context){
        this.context = context;
    }

    // entry point used by the row click listener
    public static void dispatchItemClick(FilesAdapter adapter, int position, View v) {
        adapter.handleItemClick(position, v);
    }

    /**
     * mListener is read without a null check, so a listener must be set before rows are tapped.
     */
    private void handleItemClick(int position, View v) {
        mListener.onItemClick(position,mData.get(position));
    }
    @Override
    public int getItemCount() {
        // mData is null until updataList runs, and this check reports that as zero rows.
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
        // The holder stays out of the reuse pool while this flag is false.
        holder.setIsRecyclable(false);

        holder.tx_files_select.setText(mData.get(position));
        if (mSelect.get(position)){
            holder.ima_files_select.setBackgroundResource(R.mipmap.state_yes);
        }else {

            holder.ima_files_select.setBackgroundResource(R.mipmap.state_no);
        }
        // Passes this adapter, the row position and the mode value 2 to the click object.
        holder.lin_files_select.setOnClickListener(new AdapterClickListener(this,position,2));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_files_select,parent,false);

        return new ViewHolder(view);
    }


    public interface OnItemClickListener{
        void onItemClick(int position,String item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout lin_files_select;
        ImageView ima_files_select;
        TextView tx_files_select;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            lin_files_select = itemView.findViewById(R.id.lin_files_select);
            ima_files_select = itemView.findViewById(R.id.ima_files_select);
            tx_files_select = itemView.findViewById(R.id.tx_files_select);
        }
    }

}
