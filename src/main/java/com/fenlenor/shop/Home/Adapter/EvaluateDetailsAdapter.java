/*
 * Lists the comments on one review, where each item is a JSON string carrying the commenter's
 * avatar address, name, time and text. The list is set through updataList and parsed on every
 * bind. The divider under each row is hidden on the last one, so the list ends without a trailing
 * line.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 评价详情
 * */
public class EvaluateDetailsAdapter extends RecyclerView.Adapter<EvaluateDetailsAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until updataList is called; getItemCount reads it, so the list must be set before the
     * adapter is used.
     */
    private ArrayList<String> items;

    public EvaluateDetailsAdapter(Context context) {
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluat_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null argument is replaced by an empty list, so the adapter shows no rows instead of
     * failing.
     */
    public void updataList(ArrayList<String> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String head = "";
        String name = "";
        String time = "";
        String mark = "";
        // Keys are read in order; if one is missing, it and the later values stay empty, so a row
        // may show an avatar and name but no time or text.
        try {
            JSONObject obj = new JSONObject(items.get(position));
            head = Utils.getStrVal(obj, "user_avatar");
            name = Utils.getStrVal(obj, "user_name");
            time = Utils.getStrVal(obj, "evaluate_time");
            mark = Utils.getStrVal(obj, "content");
        } catch (JSONException e) {
            // fields after the failing one stay empty
        }

        // Unlike the review list, the avatar value is loaded as given, with no base URL prefix.
        Glide.with(context).load(head).into(holder.ima_head_evaluatdetails);
        holder.tx_evaluatdetails_name.setText(name);
        holder.tx_evaluatdetails_time.setText(time);
        holder.tx_evaluatdetails.setText(mark);
        // Example: with three items, position 2 gives 3 == size, so that row's divider is hidden
        // while rows 0 and 1 show theirs.
        if ((position + 1) == items.size()) {
            holder.view_evaluatdetails.setVisibility(View.GONE);
        } else {
            holder.view_evaluatdetails.setVisibility(View.VISIBLE);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ima_head_evaluatdetails;
        TextView tx_evaluatdetails_name;
        TextView tx_evaluatdetails_time;
        TextView tx_evaluatdetails;
        View view_evaluatdetails;

        public ViewHolder(View view) {
            super(view);
            ima_head_evaluatdetails = view.findViewById(R.id.ima_head_evaluatdetails); // 头像
            tx_evaluatdetails_name = view.findViewById(R.id.tx_evaluatdetails_name);   // 用户名称
            tx_evaluatdetails_time = view.findViewById(R.id.tx_evaluatdetails_time);  // 评论时间
            tx_evaluatdetails = view.findViewById(R.id.tx_evaluatdetails); // 评论内容
            view_evaluatdetails = view.findViewById(R.id.view_evaluatdetails); // 横线
        }
    }

}
