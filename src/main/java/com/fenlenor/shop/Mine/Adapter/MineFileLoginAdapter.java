/*
 * Shows a form of profile fields where each row is either a text box or a pick-from-options entry.
 * Edits and picks are reported to the hosting MineFilesLoginActivity by row position. updataList
 * supplies the rows, and until it is called the list counts as empty. Typed text goes through a
 * per-row TextWatcher, and clicks on select rows open a city, multi-choice or single-choice picker
 * in the activity. The context must be a MineFilesLoginActivity for those casts to succeed.
 */
package com.fenlenor.shop.Mine.Adapter;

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

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Login.Bean.FilesLoginBean;
import com.fenlenor.shop.Mine.MineFilesLoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.IsClickUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFileLoginAdapter extends RecyclerView.Adapter<MineFileLoginAdapter.ViewHolder> {

    List<FilesLoginBean> mData;
    Context context;

    public MineFileLoginAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // mData is null before the first updataList call, and that case counts as an empty list.
        return mData == null ? 0 : mData.size();
    }

    public void updataList(List<FilesLoginBean> list) {
        // A null list is replaced by an empty one, so later counts and binds never see null.
        mData = list == null ? new ArrayList<FilesLoginBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder is marked not recyclable, so RecyclerView does not reuse it for another
        // position.
        holder.setIsRecyclable(false);

        FilesLoginBean   data= mData.get(position);

        holder.tx_files_title.setText(data.getTitle());
        // Select rows show the chosen word in a text view with an arrow image, and any other input
        // type shows it in an editable box. getInput_type() and getValidate() must not return
        // null, because equals is called on them.
        if(data.getInput_type().equals("select")){/*选择*/
            holder.tx_files_more.setVisibility(View.VISIBLE);
            holder.edi_files_more.setVisibility(View.GONE);
            holder.tx_files_more.setText(data.getWord());
            holder.ima_files_more.setVisibility(View.VISIBLE);
        }else {
            holder.tx_files_more.setVisibility(View.GONE);
            holder.edi_files_more.setVisibility(View.VISIBLE);
            holder.edi_files_more.setText(data.getWord());
            holder.ima_files_more.setVisibility(View.GONE);
        }
        if(data.getValidate().equals("required")){/*必填*/
            holder.tx_files_must.setVisibility(View.VISIBLE);
        }else {
            holder.tx_files_must.setVisibility(View.GONE);
        }

        // The tag holds the watcher from this EditText's previous bind. Removing it first keeps
        // one box from reporting edits for more than one position.
        if (holder.edi_files_more.getTag() != null && holder.edi_files_more.getTag()
                instanceof TextWatcher){
            holder.edi_files_more.removeTextChangedListener((TextWatcher) holder.edi_files_more.getTag());
        }

        // Only afterTextChanged acts: each change sends the full current text, with this row's
        // position, to the activity's AddText.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            };
            @Override
            public void onTextChanged(CharSequence cs, int start, int count, int after) {
            };
            @Override
            public void afterTextChanged(Editable s) {
                ((MineFilesLoginActivity)context).AddText(position,s.toString());
            };

        };

        holder.edi_files_more.addTextChangedListener(textWatcher);
        // The watcher is stored in the tag so the next bind can find and remove it.
        holder.edi_files_more.setTag(textWatcher);

        // The cursor is visible only while the box has focus, and gaining focus moves it to the
        // end of the text.
        holder.edi_files_more.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus){
                    holder.edi_files_more.setCursorVisible(false);
                }else{
                    holder.edi_files_more.setCursorVisible(true);
                    holder.edi_files_more.setSelection( holder.edi_files_more.getText().toString().length());/*设置光标一直在最后*/
                }
            }
        });

        // Clicks act only on select rows, and only when IsClickUtils.ischeck() returns true. Type
        // "4" opens the city picker with the title and position. Otherwise is_multiple "1" opens
        // the multi-choice picker and any other value opens the single-choice one, each given the
        // title, options, current word and position.
        holder.rela_files.setOnClickListener(view -> {
            if (data.getInput_type().equals("select") && IsClickUtils.ischeck()) {
                    if(data.getType().equals("4")){/*城市*/
                        ((MineFilesLoginActivity)context).SelectCityPopu(data.getTitle(),position);
                    }else {
                        if(data.getIs_multiple().equals("1")){/*多选*/
                            ((MineFilesLoginActivity)context).SelectMorePopu( data.getTitle(),data.getOptions(),data.getWord(),position);
                        }else {/*单选*/
                            ((MineFilesLoginActivity)context).SelectPopu( data.getTitle(),data.getOptions(),data.getWord(),position);
                        }
                    }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates item_files_login with the parent for layout params but without attaching it,
        // because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_files_login, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rela_files;
        TextView tx_files_title,tx_files_must,tx_files_more;
        EditText edi_files_more;
        ImageView ima_files_more;
        public ViewHolder(View view) {
            super(view);
            rela_files=view.findViewById(R.id.rela_files);
            tx_files_title=view.findViewById(R.id.tx_files_title);
            tx_files_must=view.findViewById(R.id.tx_files_must);
            tx_files_more=view.findViewById(R.id.tx_files_more);
            edi_files_more=view.findViewById(R.id.edi_files_more);
            ima_files_more=view.findViewById(R.id.ima_files_more);

        }
    }

}
