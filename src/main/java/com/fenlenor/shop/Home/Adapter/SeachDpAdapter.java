/*
 * Shows a list of shops that match a search. Each row loads the shop icon with Glide, colours
 * every match of the keyword in the name orange, caps the sales figure and draws up to five rating
 * icons from the shop's level. A tap opens the shop page. Data arrives only through updataList,
 * which replaces the list and the keyword and refreshes every row. Rating icons go through the
 * shared static imageViews array: the ViewHolder constructor and onBindViewHolder each fill it,
 * use it, then clear it back to nulls, so updateLevelImages only works while one row's views are
 * loaded there.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Business.StandShopActivity;
import com.fenlenor.shop.Home.Bean.SeachDpBean;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

/**
 * 商家列表Adapter
 */
public class SeachDpAdapter extends RecyclerView.Adapter<SeachDpAdapter.ViewHolder>{

    /**
     * Used for Glide loads, for layout inflation and for starting the shop activity in
     * invokeItemClick.
     */
    Context context;
    /**
     * Stays null until updataList runs, and getItemCount reports that as zero rows, so no bind
     * happens before the first update.
     */
    private List<SeachDpBean> items;
    /**
     * onBindViewHolder calls isEmpty on this, so updataList must receive a non-null key; an empty
     * key turns highlighting off.
     */
    private String keyword;

    /**
     * Each of the four groups repeats one drawable five times, so the group picks the picture and
     * the index only picks the slot.
     */
    private int[] levelImagesGroup1 = {
            R.mipmap.rating_one, R.mipmap.rating_one, R.mipmap.rating_one, R.mipmap.rating_one, R.mipmap.rating_one};
    private int[] levelImagesGroup2 = {
            R.mipmap.rating_two, R.mipmap.rating_two, R.mipmap.rating_two, R.mipmap.rating_two, R.mipmap.rating_two};
    private int[] levelImagesGroup3 = {
            R.mipmap.rating_three, R.mipmap.rating_three, R.mipmap.rating_three, R.mipmap.rating_three, R.mipmap.rating_three};
    private int[] levelImagesGroup4 = {
            R.mipmap.rating_four, R.mipmap.rating_four, R.mipmap.rating_four, R.mipmap.rating_four, R.mipmap.rating_four};
    /**
     * Scratch slots for one row's five rating views. They hold views only during a holder's
     * constructor or a bind and are reset to null afterwards, so code reading them at any other
     * time sees nulls.
     */
    public static ImageView[] imageViews = new ImageView[5];

    public SeachDpAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return items == null? 0 : items.size();
    }

    /**
     * 更新数据
     * */
    public void updataList(List<SeachDpBean> data,String key){
        // A null list is stored as empty, so later counts and binds always have a list to read.
        this.items = data == null? new ArrayList<>() : data;
        this.keyword = key;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        Glide.with(context).load(BaseUrl.PictureURL + items.get(position).getIcon()).into(holder.round_seach_shop);
        SpannableString ss = new SpannableString(items.get(position).getName());
        // Matching ignores case and never overlaps, because each search resumes after the previous
        // hit. For example, the name "AbcABC" with keyword "abc" colours characters 0–3 and 3–6.
        if (!keyword.isEmpty()){
            String text = items.get(position).getName().toLowerCase();
            String search = keyword.toLowerCase();
            int index = text.indexOf(search);
            while (index >= 0) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA200")), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(search, index + keyword.length());
            }
        }
        holder.tx_seach_dp_name.setText(ss);

        // Counts up to 999999 are shown as they are; 1000000 and above show "999999+".
        if(items.get(position).getSkuSaleNum() <= 999999){
            holder.tx_seach_dp_num.setText("销量 "+ items.get(position).getSkuSaleNum());
        }else{
            holder.tx_seach_dp_num.setText("销量 " + "999999+");
        }

        // 让等级图片指向当前这一行的控件
        System.arraycopy(holder.ratingViews, 0, imageViews, 0, 5);
        // Must run after the copy and before the fill, because it writes through the static slots
        // that only hold this row's views in between.
        updateLevelImages(items.get(position).getLevel());
        Arrays.fill(imageViews, null);

        // The listener keeps the position from this bind; notifyDataSetChanged in updataList
        // rebinds every row, so positions are renewed with each data change.
        holder.rela_seach_shop.setOnClickListener(new ObjectClickListener(position, 1, this));
    }

    /** A shop row tapped (through ObjectClickListener kind 1): its shop page. */
    public static void invokeItemClick(SeachDpAdapter adapter, int position, View v) {
            // Records the tap under this label, then opens the shop page with the row's code as
            // the "scode" extra.
            StatisticsBase.insertData("商家店铺");
            Intent intent = new Intent(adapter.context, StandShopActivity.class);
            intent.putExtra("scode", adapter.items.get(position).getCode());
            adapter.context.startActivity(intent);
    }

    // 根据等级显示星级图片
    private void updateLevelImages(int level) {
        int[] levelImages;
        // Levels 1–5 use group 0, 6–10 use group 1, and so on; the remainder is how many slots
        // past the first are shown. For example, level 7 gives group 1 and remainder 1, so slots 0
        // and 1 show rating_two and slots 2–4 are hidden.
        int group = (level - 1) / 5; // 计算属于哪个组 (0-based index)
        int remainder = (level - 1) % 5; // 计算在组中的位置 (0-based index)

        // 根据组选择使用的图片数组
        switch (group) {
            case 0:
                levelImages = levelImagesGroup1;
                break;
            case 1:
                levelImages = levelImagesGroup2;
                break;
            case 2:
                levelImages = levelImagesGroup3;
                break;
            case 3:
                levelImages = levelImagesGroup4;
                break;
            // Levels above 20 stay on the fourth group with the remainder still in 0–4. Level 0
            // gives group 0 and remainder -1 (Java truncates toward zero), which hides all five
            // slots.
            default:
                levelImages = levelImagesGroup4;
                break;
        }

        for (int i = 0; i < 5; i++) {
            if (i <= remainder) {
                imageViews[i].setImageResource(levelImages[i]);
                imageViews[i].setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the slot's space in the layout, unlike GONE.
                imageViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_seach_dp, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends  RecyclerView.ViewHolder{

        TextView tx_seach_dp_name;
        TextView tx_seach_dp_num;
        RoundImageView round_seach_shop;
        RelativeLayout rela_seach_shop;
        /**
         * This row's own five rating views, in the order ima_rating1 to ima_rating5;
         * onBindViewHolder copies them into the static slots.
         */
        ImageView[] ratingViews = new ImageView[5];
        public ViewHolder(View itemView){
            super(itemView);

            // Fills the shared slots first, then copies them into ratingViews and clears the
            // shared array, so it is left empty again.
            imageViews[0] = itemView.findViewById(R.id.ima_rating1);
            imageViews[1] = itemView.findViewById(R.id.ima_rating2);
            imageViews[2] = itemView.findViewById(R.id.ima_rating3);
            imageViews[3] = itemView.findViewById(R.id.ima_rating4);
            imageViews[4] = itemView.findViewById(R.id.ima_rating5);
            System.arraycopy(imageViews, 0, ratingViews, 0, 5);
            Arrays.fill(imageViews, null);
            rela_seach_shop = itemView.findViewById(R.id.rela_seach_shop);
            round_seach_shop = itemView.findViewById(R.id.round_seach_shop);
            tx_seach_dp_name = itemView.findViewById(R.id.tx_seach_dp_name);
            tx_seach_dp_num = itemView.findViewById(R.id.tx_seach_dp_num);
        }
    }

}
