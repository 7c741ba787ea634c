/*
 * Builds one row per attribute for the requirement popup of the intelligent system screen. Each
 * row parses a JSON string into the attribute name, a required flag and a list of values, and
 * shows the values as tags in a TagFlowLayout. intelligent_map maps row position to the id of the
 * chosen value, or -1 after an optional value is cleared. A tag tap updates the map, reports the
 * change to IntelligentSystemActivity through SeletType or DeletType, and redraws the tags so the
 * highlight follows the map.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.IntelligentTypeBean;
import com.fenlenor.shop.Home.IntelligentSystemActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequirePupoAdapter extends RecyclerView.Adapter<RequirePupoAdapter.ViewHolder> {
    Context context;
    private ArrayList<String> mData;

    /**
     * The constructor replaces this empty map with the caller's instance, so every change made by
     * tag taps is visible to the caller without copying.
     */
    private HashMap<Integer, Integer> intelligent_map = new HashMap<>();//选中属性map

    public RequirePupoAdapter(Context context, ArrayList<String> mData, HashMap<Integer, Integer> intelligent_map) {
        this.context = context;
        this.mData = mData;
        this.intelligent_map = intelligent_map;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String result = mData.get(position);
        try {
            final JSONObject json = new JSONObject(result);
            final String attribute_name = Utils.getStrVal(json, "attribute_name");//性质key
            // getInt throws JSONException when require is missing, which ends binding of the row.
            // 0 marks the attribute optional and hides the must marker, and any other value shows
            // it.
            final int require = json.getInt("require");
            if (require == 0) {
                //选填
                holder.tx_select_intelligent_must.setVisibility(View.GONE);
            } else {
                //必填
                holder.tx_select_intelligent_must.setVisibility(View.VISIBLE);
            }
            // Each value becomes an IntelligentTypeBean carrying its text, its id and the row's
            // require flag, so a tag click can tell from the tapped item whether it may be
            // cleared.
            final JSONArray array = Utils.getJSONArrayVal(json, "vals");
            final List<IntelligentTypeBean> typelist = new ArrayList<>();
            for (int a = 0; a < array.length(); a++) {
                JSONObject data = new JSONObject(array.get(a).toString());
                IntelligentTypeBean beans = new IntelligentTypeBean(Utils.getStrVal(data, "attribute_val"), data.getInt("id"), require);
                typelist.add(beans);
            }


            holder.tx_select_intelligent_name.setText(attribute_name);


            // A new TagAdapter is built on every bind from this row's values, so recycled rows
            // never show another attribute's tags.
            holder.flo_select_intelligent_type.setAdapter(new TagAdapter<IntelligentTypeBean>(typelist) {
                @Override
                public View getView(FlowLayout parent, int index, IntelligentTypeBean s) {
                    View view = LayoutInflater.from(context).inflate(R.layout.flow_type, parent, false);
                    LinearLayout lin_type = view.findViewById(R.id.lin_type);
                    TextView tv_tag = view.findViewById(R.id.tv_text);
                    tv_tag.setText(s.getAttribute_val());
                    // A tag is drawn selected when the map's value for this row equals its id. For
                    // example, the map entry {2 -> 15} highlights the tag with id 15 in row 2
                    // only.
                    if (intelligent_map.get(position) == s.getId()) {
                        lin_type.setBackgroundResource(R.drawable.intel_type);
                        tv_tag.setTextColor(Color.parseColor("#FFC700"));
                    } else {

                        lin_type.setBackgroundResource(R.drawable.intel_type_no);
                        tv_tag.setTextColor(Color.parseColor("#222222"));
                    }
                    return view;
                }

            });


            //点击标签选中或取消属性
            holder.flo_select_intelligent_type.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, final int maposition, FlowLayout parent) {
                    // Tapping an unchosen tag stores its id for the row and calls SeletType with
                    // flag 1. That replaces any earlier choice, so each attribute keeps at most
                    // one value. Tapping the chosen tag clears it to -1 and calls DeletType with
                    // flag 2 only when the attribute is optional. A required attribute stays
                    // chosen.
                    if (intelligent_map.get(position) != typelist.get(maposition).getId()) {
                        //没有选中就选中并记录
                        intelligent_map.put(position, typelist.get(maposition).getId());
                        ((IntelligentSystemActivity) context).SeletType(intelligent_map, attribute_name, typelist.get(maposition).getAttribute_val(), 1);


                    } else {
                        //如果已选中
                        //选填属性可以取消
                        if (typelist.get(maposition).getRequire() == 0) {
                            //选填
                            intelligent_map.put(position, -1);
                            ((IntelligentSystemActivity) context).DeletType(intelligent_map, attribute_name, typelist.get(maposition).getAttribute_val(), 2);
                        }
                    }

                    // onChanged makes the layout rebuild every tag through getView, so the
                    // highlight follows the updated map.
                    holder.flo_select_intelligent_type.onChanged();

                    return true;
                }
            });

        } catch (JSONException e) {
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent for layout params but left unattached, since RecyclerView
        // attaches the row itself.
        View sview = LayoutInflater.from(context).inflate(R.layout.item_require_popu, viewGroup, false);
        ViewHolder vh = new ViewHolder(sview);
        return vh;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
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
