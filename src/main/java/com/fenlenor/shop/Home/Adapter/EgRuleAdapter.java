/*
 * Shows a flat list of EGRuleBean items in which each bean's type decides whether it is a group
 * title or a rule row under it. Title rows use the bean's show flag to pick their icon, background
 * and divider, and send clicks to the EgRuleActivity through TwoShow. Rule rows parse their JSON
 * for a name, ctime and id, and on click record a statistics entry and open EgRuleDetailsActivity.
 * Clicks reach the private handlers through the static dispatchTitleClick and dispatchDetailClick
 * methods, which take the adapter as a parameter.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Customized.Adapter.ItemClickListener;
import com.fenlenor.shop.Home.Bean.EGRuleBean;
import com.fenlenor.shop.Home.EgRuleActivity;
import com.fenlenor.shop.Home.EgRuleDetailsActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EgRuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values must match the beans' getType(), because getItemViewType returns that value
     * unchanged.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_RULE = 2;
    private Context context;
    /**
     * Stays null until updataList is called; getItemCount reports 0 in the meantime.
     */
    private ArrayList<EGRuleBean> items;


    public EgRuleAdapter(Context context) {
        this.context = context;
    }


    public class TitleViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rela_rule_title;
        TextView tx_rule_titlename;
        ImageView ima_rule_title;
        View view_rule_title;

        public TitleViewHolder(View view) {
            super(view);
            rela_rule_title = view.findViewById(R.id.rela_rule_title);
            tx_rule_titlename = view.findViewById(R.id.tx_rule_titlename);
            ima_rule_title = view.findViewById(R.id.ima_rule_title);
            view_rule_title = view.findViewById(R.id.view_rule_title);
        }
    }

    public class RuleViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rela_rule;
        TextView tx_rule_name;
        ImageView ima_rule;
        View view_rule;

        public RuleViewHolder(View view) {
            super(view);
            rela_rule = view.findViewById(R.id.rela_rule);
            tx_rule_name = view.findViewById(R.id.tx_rule_name);
            ima_rule = view.findViewById(R.id.ima_rule);
            view_rule = view.findViewById(R.id.view_rule);
        }
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EGRuleBean item = items.get(position);

        if (holder instanceof TitleViewHolder) {
            TitleViewHolder holder1 = (TitleViewHolder) holder;
            // Title rows show the bean's json text directly as the label; only rule rows parse it
            // as JSON.
            holder1.tx_rule_titlename.setText(item.getJson());
            // A show value of 1 picks the rule_bot icon and rule_white background and hides the
            // divider; any other value picks rule_top and rule_round and shows the divider.
            if (item.getShow() == 1) {
                holder1.ima_rule_title.setBackgroundResource(R.mipmap.rule_bot);
                holder1.rela_rule_title.setBackgroundResource(R.drawable.rule_white);
                holder1.view_rule_title.setVisibility(View.GONE);
            } else {
                holder1.ima_rule_title.setBackgroundResource(R.mipmap.rule_top);
                holder1.rela_rule_title.setBackgroundResource(R.drawable.rule_round);
                holder1.view_rule_title.setVisibility(View.VISIBLE);
            }
            // Passes the adapter, position and bean to ItemClickListener with the flag 1.
            holder1.rela_rule_title.setOnClickListener(new ItemClickListener(this, position, item, 1));
        }else if( holder instanceof RuleViewHolder) {
            //最后一位判断
            int num = position + 1;
            try {
                // A rule row closes its group when it is the last item or the next item is a title
                // (type 1). Such rows get update_version, and the rest get plain white. For types
                // [1,2,2,1,2], index 1 is white while indexes 2 and 4 get update_version.
                if (num == items.size()) {
                    ((RuleViewHolder) holder).rela_rule.setBackgroundResource(R.drawable.update_version);
                } else {
                    if(items.get(num).getType()==1) {
                        ((RuleViewHolder) holder).rela_rule.setBackgroundResource(R.drawable.update_version);
                    }else{
                        ((RuleViewHolder) holder).rela_rule.setBackgroundResource(R.color.white);
                    }
                }
                // The rule's json is read for its name, ctime and id fields through
                // Utils.getStrVal.
                JSONObject jsonObject = new JSONObject(item.getJson());

                String name= Utils.getStrVal(jsonObject, "name");
                String ctime= Utils.getStrVal(jsonObject, "ctime");
                String id= Utils.getStrVal(jsonObject, "id");

                ((RuleViewHolder) holder).tx_rule_name.setText(name);
                ((RuleViewHolder) holder).rela_rule.setOnClickListener(new DelegatingClickListener(this, ctime,name,id,0));

            } catch (JSONException ignored) {
            }
        }

    }

    /**
     * Static entry points that forward to the adapter's private handlers for the given instance.
     */
    public static void dispatchTitleClick(EgRuleAdapter adapter, int position, EGRuleBean item, View view) {
        adapter.invokeTitleClick(position, item, view);
    }

    public static void dispatchDetailClick(EgRuleAdapter adapter, String ctime, String name, String id, View view) {
        adapter.invokeDetailClick(ctime, name, id, view);
    }

    private void invokeTitleClick(int position, EGRuleBean item, View view) {
        ((EgRuleActivity)context).TwoShow(position, item.getJson(), item.getShow());
    }

    /**
     * Records a statistics entry, then opens EgRuleDetailsActivity with ctime, name and id passed
     * as string extras.
     */
    private void invokeDetailClick(String ctime, String name, String id, View view) {
        //新增统计项   规则详情
        StatisticsBase.insertData("规则详情");

        Intent intent = new Intent(context, EgRuleDetailsActivity.class);
        intent.putExtra("ctime", ctime);
        intent.putExtra("name", name);
        intent.putExtra("id", id);

        context.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the two known view types produce a holder; any other value returns null.
            if (viewType == TYPE_TITLE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule_title, parent, false);
                return new TitleViewHolder(view);
            } else if (viewType == TYPE_RULE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule_eg, parent, false);
                return new RuleViewHolder(view);
            }
            return null;
        }

    public void updataList(ArrayList<EGRuleBean> dataList) {
        // A null argument is replaced with an empty list, so items is never null after this call.
        items = dataList == null ? new ArrayList<EGRuleBean>() : dataList;
        notifyDataSetChanged();
    }
}
