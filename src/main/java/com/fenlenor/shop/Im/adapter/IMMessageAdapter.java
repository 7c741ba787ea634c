/*
 * Binds the recent sessions to list rows. For each contact it finds display data (name, avatar,
 * do-not-disturb flag), builds a one-line preview of the last message, formats its time, and shows
 * the unread count and pinned state. The contact and team lists are set together through
 * updataList and read by position at bind time and at click time. Pinned state is asked of the NIM
 * message service on every bind rather than stored. Clicks and long presses go to listeners set by
 * the screen, with the row's current position.
 */
package com.fenlenor.shop.Im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Yunxin.data.IMTeamBean;
import com.fenlenor.shop.Yunxin.util.ImUtils;
import com.fenlenor.shop.Yunxin.util.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The session list: each recent contact with its team's (or user's) name and avatar, the last
 * message, its time and the unread count ("99+" above 99). Pinned sessions are marked.
 */
public class IMMessageAdapter extends RecyclerView.Adapter<IMMessageAdapter.ViewHolder> {
    private final Context context;
    /**
     * Kept as given by updataList, not copied, so changes to it must go through updataList so that
     * notifyDataSetChanged runs.
     */
    private List<RecentContact> contacts = new ArrayList<>();
    private List<IMTeamBean> teams = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * A null or failed avatar load shows the default head image, cropped to a circle like real
     * avatars.
     */
    private final RequestOptions avatarOptions = new RequestOptions().circleCrop()
            .placeholder(R.mipmap.adapter_chat_list_head).error(R.mipmap.adapter_chat_list_head);

    public interface OnItemClickListener {
        void onItemClick(int position, RecentContact recentContact, IMTeamBean team);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(TextView view, int position, String sessionId, SessionTypeEnum sessionType);
    }

    public IMMessageAdapter(Context context) {
        this.context = context;
    }

    /** Shows these contacts with their display data; null lists show nothing. */
    public void updataList(List<RecentContact> contacts, List<IMTeamBean> teams) {
        this.contacts = contacts == null ? new ArrayList<>() : contacts;
        this.teams = teams == null ? new ArrayList<>() : teams;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /** The display data of a contact: the bean with its id, else the one at the same index. */
    private IMTeamBean teamOf(int position) {
        String id = contacts.get(position).getContactId();
        // A match by id wins; e.g. contact "t1", with the bean for "t1" at index 3, gets that bean
        // even when it is bound at position 0.
        for (IMTeamBean t : teams) if (t != null && id.equals(t.getId())) return t;
        // Without an id match the bean at the same index is used, so the two lists are expected to
        // line up; past the end of teams the result is null, and the row shows an empty name and
        // the default avatar.
        return position < teams.size() ? teams.get(position) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_im_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecentContact contact = contacts.get(position);
        IMTeamBean team = teamOf(position);
        String name = team == null || team.getName() == null ? "" : team.getName();
        String avatar = team == null ? null : team.getAvatar();
        holder.name.setText(name);
        Glide.with(context).load(avatar).apply(avatarOptions).into(holder.avatar);
        holder.content.setText(preview(contact));
        holder.time.setText(TimeUtils.getTimeAgo(contact.getTime()));
        int unread = contact.getUnreadCount();
        // Both branches set visibility because rows are recycled: 150 unread shows "99+", 7 shows
        // "7", and 0 hides a badge left over from an earlier binding.
        if (unread > 0) {
            holder.unread.setVisibility(View.VISIBLE);
            holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        } else {
            holder.unread.setVisibility(View.GONE);
        }
        holder.disturb.setVisibility(team != null && team.isIs_disturb() ? View.VISIBLE : View.GONE);
        // Asked of the message service on each bind, so a pin change appears once the row is bound
        // again.
        boolean top = NIMClient.getService(MsgService.class).isStickTopSession(contact.getContactId(), contact.getSessionType());
        holder.top.setVisibility(top ? View.VISIBLE : View.GONE);
        // Pinned rows get a light grey-blue background and all others white, which also resets
        // recycled rows.
        holder.itemView.setBackgroundColor(top ? 0xFFF5F5FA : 0xFFFFFFFF);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind time, so it still names the
            // right contact after rows move; NO_POSITION means the row is being removed, and the
            // click is dropped.
            int p = holder.getAdapterPosition();
            if (onItemClickListener != null && p != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(p, contacts.get(p), teamOf(p));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (onItemLongClickListener != null && p != RecyclerView.NO_POSITION) {
                onItemLongClickListener.onItemLongClick(holder.name, p, contacts.get(p).getContactId(), contacts.get(p).getSessionType());
            }
            // Returning true consumes the long press, so a plain click does not also fire.
            return true;
        });
    }

    /** The last message as one line: text as it is, other kinds as a bracketed label. */
    private String preview(RecentContact contact) {
        // Only custom messages are relabelled; every other type shows the service's own content
        // text.
        if (contact.getMsgType() != MsgTypeEnum.custom) return contact.getContent();
        JSONObject json = null;
        try {
            // A null attachment becomes an empty string, which is not valid JSON, so json stays
            // null like any other attachment that cannot be parsed.
            json = new JSONObject(contact.getAttachment() == null ? "" : contact.getAttachment().toJson(false));
        } catch (JSONException ignored) {
            // not JSON: shown as a plain custom message
        }
        // The custom_type value picks the label; e.g. "mall_order" and "customized_order" both
        // give [订单消息], and an unlisted type gives [消息].
        switch (ImUtils.getStrVal(json, "custom_type")) {
            case "sku":
                return "[商品消息]";
            case "mall_order":
            case "customized_order":
                return "[订单消息]";
            case "revoke":
                return "[撤回消息]";
            case "img":
                return "[图片]";
            case "im_card":
                return "[名片]";
            case "addService":
                // Shows the to_nickName value after the fixed prefix.
                return "已为您转接" + ImUtils.getStrVal(json, "to_nickName");
            case "endChat":
                return ImUtils.getStrVal(json, "describe");
            default:
                return "[消息]";
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar, top, disturb;
        TextView name, content, time, unread;

        public ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.ima_im_message_avatar);
            name = view.findViewById(R.id.tx_im_message_name);
            content = view.findViewById(R.id.tx_im_message_last);
            time = view.findViewById(R.id.tx_im_message_time);
            unread = view.findViewById(R.id.tx_im_message_unread);
            top = view.findViewById(R.id.ima_im_message_top);
            disturb = view.findViewById(R.id.ima_im_message_disturb);
        }
    }
}
