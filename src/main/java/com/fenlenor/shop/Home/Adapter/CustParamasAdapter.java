/*
 * Shows one row per title in custSlectlist, each with a flow of option tags taken from
 * custSlectmap for that title. The current choice is held in two strings: selctID, which holds the
 * selected option ids, and selctParams, which holds the title and value text. Binding marks a tag
 * as selected when its id appears in selctID. Clicking an unselected tag swaps the old id for the
 * new one, rebuilds the value after that title in selctParams, and hands both strings to the
 * hosting IntelligentSystemActivity. New strings come back in through updataList, which redraws
 * every row.
 */
package com.fenlenor.shop.Home.Adapter;

import android.graphics.Color;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.SysParamsCustBean;
import com.fenlenor.shop.Home.IntelligentSystemActivity;
import com.fenlenor.shop.R;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.zhy.view.flowlayout.FlowLayout;


import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustParamasAdapter extends RecyclerView.Adapter<CustParamasAdapter.ViewHolder> {
    Context context;
    /**
     * Titles in display order; each one is also the key into custSlectmap and is searched for as
     * plain text inside selctParams.
     */
    List<String> custSlectlist;
    HashMap<String, List<SysParamsCustBean>> custSlectmap;
    /**
     * Selected option ids kept as a single string; ids are found with a digit-bounded regex rather
     * than by splitting, so any non-digit separator works.
     */
    String selctID;
    String selctParams;

    public CustParamasAdapter(Context context,List<String> custSlectlist,HashMap<String, List<SysParamsCustBean>> custSlectmap,String selctID,String selctParams){
        this.context = context;
        this.custSlectlist = custSlectlist;
        this.custSlectmap = custSlectmap;
        this.selctID = selctID;
        this.selctParams = selctParams;
    }

    @Override
    public int getItemCount() {
        return custSlectlist.size();
    }

    /**
     * Replaces both selection strings and redraws all rows, so every tag checks its selected state
     * again against the new ids.
     */
    public void updataList(String selctID,String selctParams) {
        this.selctID = selctID;
        this.selctParams = selctParams;
        notifyDataSetChanged();
    }

    /**
     * Matches the id only as a whole number, because the lookbehind and lookahead reject a
     * neighbouring digit: in "3,12,5" id 12 matches, while in "112" it does not. Pattern.quote
     * keeps the id text literal.
     */
    private static Pattern idPattern(String id) {
        return Pattern.compile("(?<!\\d)" + Pattern.quote(id) + "(?!\\d)");
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tx_select_intelligent_name.setText(custSlectlist.get(position));
        holder.tx_select_intelligent_must.setVisibility(View.VISIBLE);
        // Options for this row come from the map entry keyed by the same title text shown in the
        // row.
        List<SysParamsCustBean> paramslist = custSlectmap.get(custSlectlist.get(position));
        // A one-element array so the anonymous TagAdapter can write to it; it ends up holding the
        // index of the last tag drawn as selected, or stays 0 if none matched, and the click
        // handler uses it to know which id to replace.
        int[] sel_cust = new int[1];
        holder.flo_select_intelligent_type.setAdapter(new TagAdapter<SysParamsCustBean>(paramslist) {
            @Override
            public View getView(FlowLayout parent, int position, SysParamsCustBean bean) {
                View view = LayoutInflater.from(context).inflate(R.layout.flow_type, parent, false);
                LinearLayout lin_type = view.findViewById(R.id.lin_type);
                TextView tx_text = view.findViewById(R.id.tv_text);
                tx_text.setText(bean.getVal());
                // A tag counts as selected when its id, as text, occurs in selctID without adjoining digits.
                if (idPattern(String.valueOf(paramslist.get(position).getId())).matcher(selctID).find()) {
                    sel_cust[0] = position;
                    lin_type.setBackgroundResource(R.drawable.intel_type); tx_text.setTextColor(Color.parseColor("#FFC700"));
                } else {
                    lin_type.setBackgroundResource(R.drawable.intel_type_no); tx_text.setTextColor(Color.parseColor("#222222"));
                }
                return view;
            }
        });

        // Swap the selected id and rewrite this title's value in the params string
        holder.flo_select_intelligent_type.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position1, FlowLayout parent) {
                // Clicking the tag that is already selected skips the rewrite and only refreshes
                // the flow.
                if (!idPattern(String.valueOf(paramslist.get(position1).getId())).matcher(selctID).find()) {
                    // Only the first occurrence of the previously selected id is replaced, so
                    // "3,12,5" with old id 12 and new id 14 becomes "3,14,5". The field is
                    // assigned here, so later clicks in any row already see the new id.
                    selctID = idPattern(String.valueOf(paramslist.get(sel_cust[0]).getId())).matcher(selctID).replaceFirst(Matcher.quoteReplacement(String.valueOf(paramslist.get(position1).getId())));
                    int title_index_first = selctParams.indexOf(custSlectlist.get(position));
                    // The value starts one character after the first occurrence of the title,
                    // which skips a single separator. For example, with "Color:Red,Size:L" and
                    // title "Size" at index 10, the value starts at 15.
                    int it_title_content_first = title_index_first + custSlectlist.get(position).length() + 1;
                    // The value ends at the next comma; -1 means this title's entry is the last
                    // one in the string.
                    int title_index = selctParams.indexOf(",", it_title_content_first);
                    String newParams;
                    if (title_index == -1) {
                        // Last entry: everything from the value start is replaced, so
                        // "Color:Red,Size:L" becomes "Color:Red,Size:XL".
                        newParams = new StringBuilder(selctParams.substring(0, it_title_content_first))
                                .append(paramslist.get(position1).getVal())
                                .toString();
                    } else {
                        // Otherwise the text from the comma onward is kept, so "Size:L,Color:Red"
                        // becomes "Size:XL,Color:Red".
                        newParams = new StringBuilder(selctParams.substring(0, it_title_content_first))
                                .append(paramslist.get(position1).getVal())
                                .append(selctParams.substring(title_index))
                                .toString();
                    }
                    ((IntelligentSystemActivity) context).CustParams(selctID, newParams);
                }
                // Runs getView again for every tag so the highlighting follows the updated
                // selctID.
                holder.flo_select_intelligent_type.onChanged();
                return true;
            }
        });
    }


    @Override
    public CustParamasAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_require_popu, parent,false);
        CustParamasAdapter.ViewHolder viewHolder = new CustParamasAdapter.ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tx_select_intelligent_name;
        TextView tx_select_intelligent_must;
        TagFlowLayout flo_select_intelligent_type;
        public ViewHolder(View itemView) {
            super(itemView);
            tx_select_intelligent_name = itemView.findViewById(R.id.tx_select_intelligent_name);
            tx_select_intelligent_must = itemView.findViewById(R.id.tx_select_intelligent_must);
            flo_select_intelligent_type = itemView.findViewById(R.id.flo_select_intelligent_type);
        }
    }
}
