/*
 * Lists search suggestions and tints every occurrence of the current search word in each one with
 * #FFA200. updataList swaps in the suggestions and the word together, then redraws all rows. A tap
 * reports the row position to the listener registered through setOnItemClickListener.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AssociationAdapter extends RecyclerView.Adapter<AssociationAdapter.ViewHolder> {
    private Context context;
    private List<String> mData;
    private String seachname;
    /**
     * Must be registered before any row is tapped, because the row click calls it directly.
     */
    private OnItemClickListener mOnItemClickListener;

    public AssociationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AssociationAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_assoction, viewGroup, false);

        return new AssociationAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AssociationAdapter.ViewHolder viewHolder, int position) {
        //加上不同颜色显示
        viewHolder.txAssocName.setText(matcherSearchTitle(Color.parseColor("#FFA200"), mData.get(position), seachname));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * The match ignores case because both text and keyword are lowercased before the search, while
     * the spans are laid on the original text so its case is kept. Each match gets its own span.
     * Example: text "Oak Table" with keyword "TA" finds "ta" at 4 to 6 and colours "Ta".
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        String s = text.toLowerCase();
        // the keyword is matched literally, not as a regular expression
        Pattern p = Pattern.compile(Pattern.quote(keyword.toLowerCase()));

        Matcher m = p.matcher(s);
        SpannableString spannableString = new SpannableString(text);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    //刷新数据
    public void updataList(ArrayList<String> mData, String seachname) {
        // A null list is replaced with an empty one, so getItemCount returns 0 instead of failing.
        this.mData = mData == null ? new ArrayList<>() : mData;
        this.seachname = seachname;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txAssocName;

        public ViewHolder(View itemView) {
            super(itemView);
            txAssocName = itemView.findViewById(R.id.tx_assoc_name);
        }
    }
}
