/*
 * Shows a list of EmojiModel entries as image cells and reports a tapped cell's model to a single
 * listener. Each model's tag is looked up in EmojiUtils.emotionsKeyString to find a drawable
 * resource. Cells whose tag is blank or unknown stay invisible but keep their space. upDataList
 * installs the data and pads it with two blank entries before redrawing. A click goes through
 * dispatchImageClick to handleImageClick, which hands the model at that position to the listener
 * set by setOnImageListener.
 */
package com.fenlenor.shop.Yunxin.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Adapter.IndexedAdapterClickListener;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Yunxin.util.EmojiModel;
import com.fenlenor.shop.Yunxin.util.EmojiUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatListEmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity act;
    /**
     * Null until upDataList runs; getItemCount reports 0 in that state.
     */
    private List<EmojiModel> list;
    private OnItemClickListener mListener;

    public static class TypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public TypeViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.adapter_chat_list_emoji_item_image);
        }
    }

    public interface OnItemClickListener {
        void onImage(EmojiModel emojiModel);
    }

    public ChatListEmojiAdapter(Activity activity) {
        this.act = activity;
    }

    // Entry point for the item click listener.
    public static void dispatchImageClick(ChatListEmojiAdapter adapter, int position, View view) {
        adapter.handleImageClick(position, view);
    }

    private void handleImageClick(int position, View view) {
        // Reads the model at the position captured when the row was bound. mListener is used
        // without a null check, so setOnImageListener must be called before any cell is tapped.
        this.mListener.onImage(this.list.get(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<EmojiModel> list = this.list;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Every row uses view type 1, the only type onCreateViewHolder inflates; any other type
        // would get no holder.
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        Integer num;
        if (viewHolder instanceof TypeViewHolder) {
            // A blank tag, or a tag with no entry in emotionsKeyString, hides the image with
            // INVISIBLE rather than GONE, so the cell keeps its size.
            if (!this.list.get(position).getTag().equals("") && (num = EmojiUtils.emotionsKeyString.get(this.list.get(position).getTag())) != null) {
                ((TypeViewHolder) viewHolder).imageView.setVisibility(View.VISIBLE);
                ((TypeViewHolder) viewHolder).imageView.setImageResource(num.intValue());
            } else {
                ((TypeViewHolder) viewHolder).imageView.setVisibility(View.INVISIBLE);
            }
            // The listener is attached to padding cells as well, so tapping one delivers a model
            // whose tag is empty.
            viewHolder.itemView.setOnClickListener(new IndexedAdapterClickListener(this, position, 2));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            return new TypeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_chat_list_emoji_item, viewGroup, false));
        }
        return null;
    }

    public void setOnImageListener(OnItemClickListener onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    public void upDataList(List<EmojiModel> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list = list;
        // Two entries with empty tags are appended to the list that was passed in, not to a copy;
        // they bind as invisible cells. With null input the adapter shows just these two blanks.
        list.add(new EmojiModel("", "", ""));
        this.list.add(new EmojiModel("", "", ""));
        notifyDataSetChanged();
    }
}
