/*
 * Shows a list of attribute rows and keeps one chosen value id per row. Each row is parsed from a
 * JSON string into a name, a "required" label and a flow of value tags. The caller supplies the
 * row strings and a selection map through updataList. Binding reads the map to colour the tags,
 * and a tag tap writes the map and reports the change to the hosting IntelligentSystemActivity.
 * The map object is the one the caller passed in, so every put made here is seen by whoever still
 * holds it.
 */
package com.fenlenor.shop.Home.Adapter;

import android.graphics.Color;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.IntelligentTypeBean;
import com.fenlenor.shop.Home.IntelligentSystemActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zhy.view.flowlayout.FlowLayout;

public class IntelligentSystemTypeAdapter extends RecyclerView.Adapter<IntelligentSystemTypeAdapter.ViewHolder> {

    Context context;

    /**
     * Each element is one row's JSON text, with "attribute_name", "require" and a "vals" array of
     * objects that each hold "id" and "attribute_val".
     */
    private ArrayList<String> mData;

    /**
     * Maps an adapter position to the id of the value chosen in that row; -1 is written when an
     * optional row is cleared by a tap.
     */
    private HashMap<Integer,Integer> intelligent_map = new HashMap<>();


    public IntelligentSystemTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces the rows and the selection map by reference and redraws every row, so the map's
     * keys must line up with positions in the new list.
     */
    public void updataList(ArrayList<String> list ,HashMap<Integer,Integer> listData) {
        mData = list;
        intelligent_map = listData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String data = mData.get(position);

        // A JSONException from a missing key or malformed text stops binding this row at the
        // failing step, and the steps after it are not applied.
        try {
            JSONObject object = new JSONObject(data);

            String type_val = Utils.getStrVal(object,"attribute_name");
            // A nonzero "require" marks the row as mandatory. It shows the label here, and in the
            // click handler it stops the current choice from being cleared.
            int require = object.getInt("require");
            if (require == 0){
                holder.tx_select_intelligent_must.setVisibility(View.GONE);
            }else {
                holder.tx_select_intelligent_must.setVisibility(View.VISIBLE);
            }

            JSONArray array = Utils.getJSONArrayVal(object,"vals");

            ArrayList<IntelligentTypeBean> typelist = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
                Object object_type = array.get(i);
                // Each array element is turned back into text and parsed again, so it must itself
                // be a JSON object. The row's require flag is copied into every tag bean.
                JSONObject objectj = new JSONObject(object_type.toString());
                IntelligentTypeBean typeBean = new IntelligentTypeBean(Utils.getStrVal(objectj,"attribute_val"),objectj.getInt("id"),require);
                typelist.add(typeBean);
            }

            holder.tx_select_intelligent_name.setText(type_val);

            holder.flo_select_intelligent_type.setAdapter(new TagAdapter<IntelligentTypeBean>(typelist) {
                @Override
                public View getView(FlowLayout parent, int index, IntelligentTypeBean o) {
                    View view = LayoutInflater.from(context).inflate(R.layout.flow_type, parent, false);

                    LinearLayout lin_type = view.findViewById(R.id.lin_type);
                    TextView tv_text = view.findViewById(R.id.tv_text);
                    tv_text.setText(o.getAttribute_val());

                    // A tag is highlighted only when its id equals the id stored for this row's
                    // position; every other tag gets the plain background and dark text.
                    if (intelligent_map.get(position) == o.getId()){
                        lin_type.setBackgroundResource(R.drawable.intel_type); tv_text.setTextColor(Color.parseColor("#FFC700"));
                    }else {
                        lin_type.setBackgroundResource(R.drawable.intel_type_no); tv_text.setTextColor(Color.parseColor("#222222"));
                    }
                    return view;
                }
            });

            holder.flo_select_intelligent_type.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position1, FlowLayout parent) {


                    // Tapping a tag other than the current choice selects it. Tapping the current
                    // choice clears it only when the row is optional. Example: row 3 holds 15;
                    // tapping id 15 with require 0 stores -1 and calls DeletType, while with
                    // require 1 the map and activity are left untouched.
                    if (intelligent_map.get(position) != typelist.get(position1).getId() ){
                        intelligent_map.put(position, typelist.get(position1).getId());
                        ((IntelligentSystemActivity)context).SeletType(intelligent_map,type_val,typelist.get(position1).getAttribute_val(),2);
                    }else if (typelist.get(position1).getRequire() == 0){
                        intelligent_map.put(position, -1);
                        ((IntelligentSystemActivity)context).DeletType(intelligent_map,type_val,typelist.get(position1).getAttribute_val(),2);
                    }

                    // Rebuilds the tag views through getView so the highlight follows the updated
                    // map entry; returning true consumes the tap.
                    holder.flo_select_intelligent_type.onChanged();
                    return true;
                }
            });

        } catch (JSONException e) {
            // 数据格式异常时忽略该项
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation and the click casts both use the constructor's context, which must be an
        // IntelligentSystemActivity for SeletType and DeletType to be reached.
        View view = LayoutInflater.from(context).inflate(R.layout.item_intelligent_type, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tx_select_intelligent_name;
        TextView tx_select_intelligent_must;

        TagFlowLayout flo_select_intelligent_type;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tx_select_intelligent_name = itemView.findViewById(R.id.tx_select_intelligent_name);
            tx_select_intelligent_must = itemView.findViewById(R.id.tx_select_intelligent_must);

            flo_select_intelligent_type = itemView.findViewById(R.id.flo_select_intelligent_type);
        }
    }


}
