/*
 * Renders attribute rows for IntelligentQuotationActivity. Each row is a JSON string that becomes
 * a title, an optional "required" marker and a TagFlowLayout of value tags. The caller passes the
 * rows and a position-to-selected-id map through updataList. getView highlights the tag whose id
 * matches the row's map entry, and a tap updates that entry in place before calling SeletType or
 * DeletType on the activity. Because the map is kept by reference, the activity and this adapter
 * share the same selection state.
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
import com.fenlenor.shop.Home.IntelligentQuotationActivity;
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

public class IntelligentTypeAdapter extends RecyclerView.Adapter<IntelligentTypeAdapter.ViewHolder> {

    Context context;

    /**
     * One JSON string per row, holding the row name in "attribute_name", the mandatory flag in
     * "require" and its values in "vals".
     */
    private ArrayList<String> mData;

    /**
     * Key is the row position and value is the selected tag id; an optional row that is deselected
     * gets -1.
     */
    private HashMap<Integer,Integer> intelligent_map = new HashMap<>();


    public IntelligentTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Both arguments are stored as given, not copied, and the whole list is redrawn; selection
     * keys refer to positions in the supplied list.
     */
    public void updataList(ArrayList<String> list ,HashMap<Integer,Integer> listData) {
        mData = list;
        intelligent_map = listData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String data = mData.get(position);

        // On malformed data the catch ends binding at the step that threw, and whatever the holder
        // showed before stays for the parts not reached.
        try {
            JSONObject object = new JSONObject(data);

            String type_val = Utils.getStrVal(object,"attribute_name");
            // Zero hides the marker and allows deselection below; any other value shows it and
            // keeps the current choice locked once made.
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
                // Elements are round-tripped through toString and reparsed, and each tag bean
                // carries the row's require value for the click handler.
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

                    // Compares the row's stored id with this tag's id to choose between the
                    // highlighted and the plain look.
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


                    // A different tag replaces the stored id and notifies SeletType. A second tap
                    // on the selected tag clears it only if require is 0. Example: row 0 stores 7,
                    // tapping id 9 stores 9, and tapping 9 again on an optional row stores -1 and
                    // calls DeletType.
                    if (intelligent_map.get(position) != typelist.get(position1).getId() ){
                        intelligent_map.put(position, typelist.get(position1).getId());
                        ((IntelligentQuotationActivity)context).SeletType(intelligent_map,type_val,typelist.get(position1).getAttribute_val());
                    }else if (typelist.get(position1).getRequire() == 0){
                        intelligent_map.put(position, -1);
                        ((IntelligentQuotationActivity)context).DeletType(intelligent_map,type_val,typelist.get(position1).getAttribute_val());
                    }

                    // Triggers getView for every tag so colours reflect the new selection, then
                    // returns true to consume the event.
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
        // The context given to the constructor must be an IntelligentQuotationActivity, since the
        // click handler casts it to call back.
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
