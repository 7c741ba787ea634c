/*
 * Lists chat sessions. Each session is a JSON string with a finish time, a session id tid, and a
 * user_im object holding the name, an optional icon and accid. Each bind parses the string, shows
 * the user's rounded avatar and name, and shows Utils.minutesBetween of the finish time and now. A
 * tap hands the position, tid, name and icon to the OnItemClickListener registered through
 * setOnItemClickListener. updataList must have run before items are counted.
 */
package com.fenlenor.shop.Home.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;

import com.bumptech.glide.request.RequestOptions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * IM 聊天列表
 */
public class HisIMMessageAdapter extends RecyclerView.Adapter<HisIMMessageAdapter.ViewHolder> {

    /**
     * JSON text per session; a null passed to updataList becomes an empty list.
     */
    private List<String> items;
    Context context;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    List<IMMessage> imMess = new ArrayList<>();

    public HisIMMessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    public void updataList(List<String> items) {

        this.items = items == null ? new ArrayList<String>() : items;
        notifyDataSetChanged();


    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Marks the holder as not recyclable, so RecyclerView does not return it to the pool for
        // another row.
        holder.setIsRecyclable(false);//禁止重用

        String a = items.get(position);
        try {
            JSONObject jobj = new JSONObject(a);
            // finish_time, tid, user_im, its name and accid are required: getString and
            // getJSONObject throw when one is missing, and the outer catch logs and leaves the row
            // unbound.
            String finish_time = jobj.getString("finish_time");
            final String tid = jobj.getString("tid");

            /*
             * 用户信息
             */
            JSONObject user_im = jobj.getJSONObject("user_im");
            final String finalName = user_im.getString("name");//用户名称
            String icon = "";
            // icon is optional; when absent it stays an empty string, which is also what the click
            // listener receives.
            try {
                icon = user_im.getString("icon");//用户头像
            } catch (JSONException e) {
            }
            final String finalIcon = icon;
            String accid = user_im.getString("accid");//用户id

            DateFormat bf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // A finish_time that does not match yyyy-MM-dd HH:mm:ss leaves lc at 0, and that 0 is
            // passed on as the start of the interval. Parsing uses the default time zone.
            long lc = 0;
            try {
                lc = bf.parse(finish_time).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Rounds the avatar's corners with a 15 px radius and shows the app logo when loading
            // fails.
            Glide.with(context).load(icon).apply(RequestOptions.bitmapTransform(new RoundedCorners(15))
                    .override(0, 0)
                    .error(R.mipmap.logo)).into(holder.ima_immessage);
            holder.tx_immessage.setText(finalName);
            holder.tx_immessage_state.setText(Utils.minutesBetween(lc, System.currentTimeMillis()));

            //消息点击
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position, tid, name and icon captured in this bind.
                    mOnItemClickListener.onItemClick(position, tid, finalName, finalIcon);
                }
            });
        } catch (JSONException e) {
            Log.e("dfsfdfdf", e.toString());
        }
    }

    /**
     * IM
     */
    public interface OnItemClickListener {
        /**
         * Receives the row's position, session id, display name and avatar URL, which may be
         * empty.
         */
        void onItemClick(int position, String tid, String name, String icon);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(TextView view, int position, String id, SessionTypeEnum sessionType);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_im_message, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ima_immessage;
        TextView tx_immessage, tx_immessage_state;
        LinearLayout lin_im_message_circle;
        TextView tx_im_message_num, tx_immessage_content;

        LinearLayout lin_im_state;
        ImageView ima_im_disturb;

        public ViewHolder(View itemView) {
            super(itemView);
            ima_immessage = itemView.findViewById(R.id.ima_immessage);
            tx_immessage = itemView.findViewById(R.id.tx_immessage);
            tx_immessage_state = itemView.findViewById(R.id.tx_immessage_state);
            lin_im_message_circle = itemView.findViewById(R.id.lin_im_message_circle);
            tx_im_message_num = itemView.findViewById(R.id.tx_im_message_num);
            tx_immessage_content = itemView.findViewById(R.id.tx_immessage_content);
            lin_im_state = itemView.findViewById(R.id.lin_im_state);
            ima_im_disturb = itemView.findViewById(R.id.ima_im_disturb);

        }
    }
}
