/*
 * Shows a list of JSON template strings as rows, each showing the template's "name" and a yes or
 * no icon depending on whether that name equals the currently selected template. Tapping a row
 * passes its position, name and serialized "flow_config" array to the registered listener.
 * updataList only changes which name counts as selected and redraws every row.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusCustTemAdapter extends RecyclerView.Adapter<BusCustTemAdapter.ViewHolder> {
    Context context;
    List<String> template_list;
/**
 * Name of the currently selected template; each row's "name" is compared against it on bind.
 */
String template;
    public BusCustTemAdapter(Context context, List<String> template_list,String template) {
        this.context = context;
        this.template_list = template_list;
        this.template = template;
    }

    @Override
    public int getItemCount() {
        return template_list.size();
    }

    @Override
    public void onBindViewHolder(BusCustTemAdapter.ViewHolder holder, int position) {

        // The holder is kept out of the reuse pool, so views are not shared between positions.
        holder.setIsRecyclable(false);
        String template_ = template_list.get(position);
        try {
            JSONObject jsonObject = new JSONObject(template_);
            String name = Utils.getStrVal(jsonObject, "name");
            JSONArray order = Utils.getJSONArrayVal(jsonObject, "flow_config");
            holder.tx_bus_state.setText(name);
            // Every row whose name equals template gets the yes icon, so two templates with the
            // same name both appear selected.
            if (name.equals(template)) {
                holder.ima_bus_state.setBackgroundResource(R.mipmap.state_yes);
            } else {
                holder.ima_bus_state.setBackgroundResource(R.mipmap.state_no);
            }
            // The third argument, declared as id, receives the whole flow_config array as JSON
            // text.
            holder.itemView.setOnClickListener(v ->mOnItemClickListener.onItemClick(position,name,order.toString()));
        } catch (JSONException e) {

        }
    }


    @Override
    public BusCustTemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bus_state, parent, false);
        return new BusCustTemAdapter.ViewHolder(view);
    }

    public  static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ima_bus_state;
        TextView tx_bus_state;
        public ViewHolder(View itemView) {
            super(itemView);
            ima_bus_state = itemView.findViewById(R.id.ima_bus_state);
            tx_bus_state = itemView.findViewById(R.id.tx_bus_state);
        }
    }
    /**
     * 定义接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position,String name,String id);
    }

    /**
     * 定义接口回调对象
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * 提供set方法
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;

    }
    /**
     * The list contents stay the same; notifyDataSetChanged rebinds every row so the icons follow
     * the new selection.
     */
    public void updataList(String template_) {
        template = template_;
        notifyDataSetChanged();

    }
}
