/*
 * Displays a knowledge list that mixes section title rows and article rows, chosen by each bean's
 * type. Each bean carries a JSON string: title rows read a name, and article rows read an id, an
 * image array, text, a view count, a like count and a liked flag. Article taps open
 * KnowledgeDetailsActivity, and like taps are forwarded to the hosting KnowledgeActivity. When
 * parsing fails, the row's text, image and listeners are cleared so a recycled view keeps nothing
 * from an earlier item.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Bean.KnowledgeBean;
import com.fenlenor.shop.Home.KnowledgeActivity;
import com.fenlenor.shop.Home.KnowledgeDetailsActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type value from KnowledgeBean.getType for section title rows, which use
     * item_knowledge_title.
     */
    private final int KNOW_SPU_TYPE = 0;//知识普及标题

    /**
     * View type value for article rows, which use item_knowledge.
     */
    private final int KNOW_LEDGE_TYPE = 1;//知识普及列表

    /**
     * Null until the first updataList; getItemCount returns 0 for that state.
     */
    private List<KnowledgeBean> items;
    private Context context;

    public KnowledgeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own type selects the layout, and onCreateViewHolder builds a holder only for
        // 0 and 1.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof KnowSpuViewHolder) {

            KnowledgeBean homeItemBean = items.get(position);

            try {
                // The title row's "name" field becomes the heading. If parsing fails, the heading
                // is set to empty so a recycled view does not keep an old title.
                JSONObject jsonObject = new JSONObject(homeItemBean.getContent());
                String title = Utils.getStrVal(jsonObject,"name");

                ((KnowSpuViewHolder) holder).tx_know_title.setText(title);

            } catch (JSONException e) {
                // 数据格式异常时清空该项
                ((KnowSpuViewHolder) holder).tx_know_title.setText("");
            }
        }else if (holder instanceof KnowLedgeViewHolder) {

            KnowledgeBean homeItemBean = items.get(position);

            try {
                JSONObject jsonObject = new JSONObject(homeItemBean.getContent());

                int id = jsonObject.getInt("id");

                String url = Utils.getStrVal(jsonObject,"img");

                // "img" holds a JSON array as text, and only its first entry's "url" is used,
                // appended to BaseUrl.PictureURL. An empty array makes get(0) throw, which sends
                // the row to the clearing branch.
                JSONArray jsonArray  = new JSONArray(url);

                Object object = jsonArray.get(0);

                JSONObject jsonObject1 = new JSONObject(object.toString());

                String img_url = Utils.getStrVal(jsonObject1,"url");

                Glide.with(context).load(BaseUrl.PictureURL + img_url).into(((KnowLedgeViewHolder) holder).ima_knowledge);

                String title = Utils.getStrVal(jsonObject,"title");
                String introduce = Utils.getStrVal(jsonObject,"introduce");
                int browse_nums = jsonObject.getInt("browse_nums");
                int zan_nums = jsonObject.getInt("zan_nums");
                // All of these keys must be present, because a missing one throws and the row is
                // blanked.
                Boolean has_zan = jsonObject.getBoolean("has_zan");


                ((KnowLedgeViewHolder) holder).tx_knowledge_title.setText(title);
                ((KnowLedgeViewHolder) holder).tx_knowledge_remark.setText(introduce);

                // View counts above 999999 are shown as the fixed text "999999". For example,
                // 1234567 displays as 999999, while 5000 displays as 5000.
                if (browse_nums > 999999){
                    ((KnowLedgeViewHolder) holder).tx_knowledge_look.setText("999999");
                }else {
                    ((KnowLedgeViewHolder) holder).tx_knowledge_look.setText(browse_nums+"");
                }

                // Likes above 999 show "999+", for example 1500 becomes "999+". A count of 0 clears
                // the text.
                if (zan_nums > 999){
                    ((KnowLedgeViewHolder) holder).tx_knowledge_dz.setText("999+");
                }else if (zan_nums == 0){
                    ((KnowLedgeViewHolder) holder).tx_knowledge_dz.setText("");
                }else {
                    ((KnowLedgeViewHolder) holder).tx_knowledge_dz.setText(zan_nums+"");
                }

                // The liked flag picks both the count colour and the icon, so the two always
                // change together.
                if (has_zan){
                    ((KnowLedgeViewHolder) holder).tx_knowledge_dz.setTextColor(Color.parseColor("#FFA200"));
                    ((KnowLedgeViewHolder) holder).ima_knowledge_dz.setBackgroundResource(R.mipmap.know_dz);
                }else {
                    ((KnowLedgeViewHolder) holder).tx_knowledge_dz.setTextColor(Color.parseColor("#999999"));
                    ((KnowLedgeViewHolder) holder).ima_knowledge_dz.setBackgroundResource(R.mipmap.know_dz_no);
                }

                ((KnowLedgeViewHolder) holder).rela_knowledge.setOnClickListener(view -> {
                    // The detail screen receives the id and title captured when this row was
                    // bound.
                    Intent intent = new Intent(context, KnowledgeDetailsActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("title",title);
                    context.startActivity(intent);
                });

                ((KnowLedgeViewHolder) holder).lin_knowledge_dz.setOnClickListener(view -> {
                    // IsClickUtils.ischeck decides whether the tap goes ahead; the context must be
                    // a KnowledgeActivity, which receives this article's id.
                    if (IsClickUtils.ischeck()){
                        ((KnowledgeActivity)context).isZan(id);
                    }
                });

            } catch (JSONException e) {
                // 数据格式异常时清空该项
                KnowLedgeViewHolder h = (KnowLedgeViewHolder) holder;
                // Cancels any image load into the view and drops both listeners, so a malformed
                // row neither shows an old picture nor acts on an old id.
                Glide.with(context).clear(h.ima_knowledge);
                h.tx_knowledge_title.setText("");
                h.tx_knowledge_remark.setText("");
                h.tx_knowledge_look.setText("");
                h.tx_knowledge_dz.setText("");
                h.rela_knowledge.setOnClickListener(null);
                h.lin_knowledge_dz.setOnClickListener(null);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == KNOW_SPU_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_knowledge_title, parent, false);
            KnowSpuViewHolder homeUserViewHolder = new KnowSpuViewHolder(view);
            return homeUserViewHolder;
        } else if (viewType == KNOW_LEDGE_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_knowledge, parent, false);
            KnowLedgeViewHolder holder = new KnowLedgeViewHolder(view);
            return holder;
        }

        return null;
    }

    /**
     * A null argument becomes an empty list so that later binding calls work on a real list; a
     * non-null list is kept by reference, not copied.
     */
    public void updataList(ArrayList<KnowledgeBean> mData) {
        if (mData == null) {
            items = new ArrayList<>();
        } else {
            items = mData;
        }

        notifyDataSetChanged();
    }

    /**
     * Holds the article row's views: a clickable body, image, title, intro, view count and a like
     * area with its icon and count.
     */
    public static class KnowLedgeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rela_knowledge;
        ImageView ima_knowledge;
        TextView tx_knowledge_title;
        TextView tx_knowledge_remark;
        TextView tx_knowledge_look;
        LinearLayout lin_knowledge_dz;
        ImageView ima_knowledge_dz;
        TextView tx_knowledge_dz;

        public KnowLedgeViewHolder(@NonNull View itemView) {
            super(itemView);

            rela_knowledge = itemView.findViewById(R.id.rela_knowledge);
            ima_knowledge =itemView.findViewById(R.id.ima_knowledge);
            tx_knowledge_title = itemView.findViewById(R.id.tx_knowledge_title);
            tx_knowledge_remark = itemView.findViewById(R.id.tx_knowledge_remark);
            tx_knowledge_look = itemView.findViewById(R.id.tx_knowledge_look);
            lin_knowledge_dz= itemView.findViewById(R.id.lin_knowledge_dz);
            ima_knowledge_dz= itemView.findViewById(R.id.ima_knowledge_dz);
            tx_knowledge_dz = itemView.findViewById(R.id.tx_knowledge_dz);

        }
    }


    /**
     * Holds the single heading text of a section title row.
     */
    public static class KnowSpuViewHolder extends RecyclerView.ViewHolder {

        TextView tx_know_title;

        public KnowSpuViewHolder(@NonNull View itemView) {
            super(itemView);

            tx_know_title = itemView.findViewById(R.id.tx_know_title);
        }
    }
}
