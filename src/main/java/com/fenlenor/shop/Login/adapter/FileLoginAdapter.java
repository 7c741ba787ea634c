/*
 * Draws the registration form with one row per FilesLoginBean: select fields show a read-only
 * value with an arrow, typed fields show an EditText, and required fields get a marker. Typed
 * edits flow back to FilesLoginActivity.AddText with the row position. Taps on select rows are
 * routed by handleItemClick to the city, multi-choice or single-choice popup on the same activity,
 * so the context passed in must be a FilesLoginActivity.
 */
package com.fenlenor.shop.Login.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Customized.Adapter.ItemClickListener;
import com.fenlenor.shop.Login.Bean.FilesLoginBean;
import com.fenlenor.shop.Login.FilesLoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.IsClickUtils;

import java.util.ArrayList;
import java.util.List;

/** 注册信息适配器 */
public class FileLoginAdapter  extends RecyclerView.Adapter<FileLoginAdapter.ViewHolder> {

    Context context;

    /**
     * mData is null until the first updataList call, and getItemCount treats null as zero rows.
     */
    List<FilesLoginBean> mData;


    public FileLoginAdapter(Context context){
        this.context = context;
    }

    // entry point used by the row click listener
    public static void dispatchItemClick(FileLoginAdapter adapter, FilesLoginBean bean, int position, View v) {
        adapter.handleItemClick(bean, position, v);
    }

    /**
     * This runs only when IsClickUtils.ischeck() returns true, and only for select rows; other
     * rows ignore taps. For example, input_type "select", type "2" and is_multiple "1" skip the
     * city branch and open SelectMorePopu with the title, options, word and position.
     */
    private void handleItemClick(FilesLoginBean bean, int position, View v) {
        if (IsClickUtils.ischeck()){
            if (bean.getInput_type().equals("select")) {
                // Type "4" is checked before is_multiple, so a city field never reaches the
                // multi-choice or single-choice popup.
                if (bean.getType().equals("4")){
                    ((FilesLoginActivity)context).SelectCityPopu(bean.getTitle(),position);
                }else {
                    if (bean.getIs_multiple().equals("1")) {
                        ((FilesLoginActivity) context).SelectMorePopu(bean.getTitle(), bean.getOptions(), bean.getWord(), position);
                    } else {
                        ((FilesLoginActivity) context).SelectPopu(bean.getTitle(), bean.getOptions(), bean.getWord(), position);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mData==null){
            return 0;
        }else {
            return mData.size();
        }
    }

    /**
     * A null list becomes an empty one, and notifyDataSetChanged rebinds every row, which also
     * installs fresh text watchers.
     */
    public void updataList(List<FilesLoginBean> list){
        if (list==null) {
            list = new ArrayList<>();
        }
        mData = list;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Marking the holder as not recyclable keeps it out of RecyclerView's reuse pool while the
        // flag stays false.
        holder.setIsRecyclable(false);
        final FilesLoginBean bean = mData.get(position);

        holder.tx_files_title.setText(bean.getTitle());
        // equals is called on the bean's own value, so every bean needs a non-null input_type and
        // validate.
        if (bean.getInput_type().equals("select")){
            holder.tx_files_more.setVisibility(View.VISIBLE);
            holder.edi_files_more.setVisibility(View.GONE);
            holder.tx_files_more.setText(bean.getWord());
            holder.ima_files_more.setVisibility(View.VISIBLE);
        }else {
            holder.tx_files_more.setVisibility(View.GONE);
            holder.edi_files_more.setVisibility(View.VISIBLE);
            holder.edi_files_more.setText(bean.getWord());
            holder.ima_files_more.setVisibility(View.GONE);
        }
        if (bean.getValidate().equals("required")){
            holder.tx_files_must.setVisibility(View.VISIBLE);
        }else {
            holder.tx_files_must.setVisibility(View.GONE);
        }

        // The watcher from the previous bind lives in the EditText's tag, and removing it first
        // keeps one watcher per field. Without this, each rebind would stack another watcher and
        // an edit would also be reported for old positions.
        if (holder.edi_files_more.getTag()!=null&&holder.edi_files_more.getTag() instanceof TextWatcher){

            holder.edi_files_more.removeTextChangedListener((TextWatcher)holder.edi_files_more.getTag());

        }

        TextWatcher textWatcher = new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Sends the whole current text with the position captured at bind time, so the
            // activity receives the row's full value on every change.
            @Override
            public void afterTextChanged(Editable editable) {
                ((FilesLoginActivity)context).AddText(position,editable.toString());
            }
        };
        holder.edi_files_more.addTextChangedListener(textWatcher);

            holder.edi_files_more.setTag(textWatcher);

        // The cursor shows only while the field has focus, and gaining focus moves the caret to
        // the end of the existing text.
        holder.edi_files_more.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    holder.edi_files_more.setCursorVisible(false);
                }else {
                    holder.edi_files_more.setCursorVisible(true);

                    holder.edi_files_more.setSelection(holder.edi_files_more.getText().toString().length());
                }
            }
        });

        // The listener receives this adapter, the bean and the position of this bind.
        holder.rela_files.setOnClickListener(new ItemClickListener(this,bean,position));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_files_login,parent,false);

        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout rela_files;
        TextView tx_files_title,tx_files_must,tx_files_more;
        EditText edi_files_more;
        ImageView ima_files_more;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rela_files = itemView.findViewById(R.id.rela_files);
            tx_files_title = itemView.findViewById(R.id.tx_files_title);
            tx_files_must = itemView.findViewById(R.id.tx_files_must);
            tx_files_more = itemView.findViewById(R.id.tx_files_more);
            edi_files_more = itemView.findViewById(R.id.edi_files_more);
            ima_files_more = itemView.findViewById(R.id.ima_files_more);
        }
    }

}
