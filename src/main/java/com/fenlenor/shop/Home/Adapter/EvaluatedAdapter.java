/*
 * Binds one review form per purchased item: the product image and name from skulist, three star
 * ratings and a text box backed by the EvaluatedBean at the same position, and a three-column
 * photo grid from priclist. updataList must run before the list is laid out, since getItemCount
 * and every bind read the fields it sets. Edits flow the other way: text changes and rating
 * changes are written straight into the bean for that position. Each rating change also calls
 * ButtonShow on the hosting EvaluatedActivity. All three collections are indexed by the same
 * adapter position.
 */
package com.fenlenor.shop.Home.Adapter;

import com.fenlenor.shop.Utils.SpaceItemDecoration;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Aftersale.adapter.EvaluatedPhotoAdapter;
import com.fenlenor.shop.Aftersale.bean.EvaluatSkuBean;
import com.fenlenor.shop.Aftersale.bean.EvaluatedBean;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.EvaluatedActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.Glide;

import org.raphets.roundimageview.RoundImageView;

/**
 * 评论
 */

public class EvaluatedAdapter extends RecyclerView.Adapter<EvaluatedAdapter.ViewHolder> {

    /**
     * Review state per row; the text watcher and rating listeners change these beans in place, so
     * the caller's list holds the entered ratings and text.
     */
    private List<EvaluatedBean> items;
    private Context context;
    /**
     * Product shown for each row, read at the same index as items.
     */
    private List<EvaluatSkuBean> skulist;
    /**
     * Photos per row, keyed by adapter position; priclist.get(position) feeds that row's nested
     * photo grid.
     */
    private HashMap<Integer, ArrayList<FileBean>> priclist;
    /**
     * When equal to "2", the three rating rows are hidden on every bind.
     */
    String eva_type;

    public EvaluatedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the data and rebinds everything. A null items becomes an empty list, so getItemCount
     * returns 0. skulist, pricture and eva_type are kept as given, so whenever items is non-empty
     * they must be non-null, and skulist and pricture must have an entry for every index of items.
     */
    public void updataList(List<EvaluatedBean> items, List<EvaluatSkuBean> skulist, HashMap<Integer, ArrayList<FileBean>> pricture, String eva_type) {
        this.items = items == null ? new ArrayList<EvaluatedBean>() : items;

        this.skulist = skulist;
        this.priclist = pricture;
        this.eva_type = eva_type;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The image path is appended to BaseUrl.PictureURL to form the URL Glide loads.
        Glide.with(context).load(BaseUrl.PictureURL + skulist.get(position).getImg()).into(holder.round_evaluat);

        holder.tx_evaluatshop.setText(skulist.get(position).getName());


        // eva_type "2" hides the service, speed and describe rows; any other value shows them,
        // which also resets a recycled holder that was last bound with "2".
        if (eva_type.equals("2")) {
            holder.lin_evaluat_service.setVisibility(View.GONE);
            holder.lin_evaluat_speed.setVisibility(View.GONE);
            holder.lin_evaluat_describe.setVisibility(View.GONE);
        } else {
            holder.lin_evaluat_service.setVisibility(View.VISIBLE);
            holder.lin_evaluat_speed.setVisibility(View.VISIBLE);
            holder.lin_evaluat_describe.setVisibility(View.VISIBLE);
        }


        // Listeners are cleared before setRating below, so restoring the stored ratings does not
        // fire the previous bind's listener, which would write into that bind's bean and call
        // ButtonShow.
        holder.rat_service.setOnRatingBarChangeListener(null);
        holder.rat_speed.setOnRatingBarChangeListener(null);
        holder.rat_describe.setOnRatingBarChangeListener(null);
        //显示初始数据
        if (items.get(position).getService_level() != 0) {
            // A level of 0 clears the bar, so 0 counts as "not rated". The int passes
            // through its string form, e.g. 4 → "4" → 4.0f.
            holder.rat_service.setRating(Float.parseFloat(String.valueOf(items.get(position).getService_level())));
        } else {
            holder.rat_service.setRating(0);
        }
        if (items.get(position).getLogistics_level() != 0) {
            holder.rat_speed.setRating(Float.parseFloat(String.valueOf(items.get(position).getLogistics_level())));
        } else {
            holder.rat_speed.setRating(0);
        }
        if (items.get(position).getDescribe_level() != 0) {
            holder.rat_describe.setRating(Float.parseFloat(String.valueOf(items.get(position).getDescribe_level())));
        } else {
            holder.rat_describe.setRating(0);
        }
        // Holders are recycled, so the watcher added by the previous bind is kept in the tag and
        // removed here, before setText. Without this, old watchers would keep writing text into
        // other rows' beans.
        if (holder.edi_evaluat_shop.getTag() instanceof TextWatcher) {
            holder.edi_evaluat_shop.removeTextChangedListener((TextWatcher) holder.edi_evaluat_shop.getTag());
        }
        // Restores the saved text and its count, which is the string's length in chars, e.g. "好用"
        // gives 已写2个字. Empty content resets the box so a recycled holder does not show another
        // row's text.
        if (!items.get(position).getContent().isEmpty()) {
            holder.edi_evaluat_shop.setText(items.get(position).getContent());
            holder.tx_evaluat_remark_num.setText("已写" + items.get(position).getContent().length() + "个字");
        } else {
            holder.edi_evaluat_shop.setText("");
            holder.tx_evaluat_remark_num.setText("已写0个字");
        }

        // 评价图片
        GridLayoutManager mManager = new GridLayoutManager(context, 3);
        holder.recy_evaluat.setLayoutManager(mManager);
        // A recycled holder keeps its decorations, so the spacing is added only on its first bind;
        // adding it every time would stack another 5-unit gap on each rebind.
        if (holder.recy_evaluat.getItemDecorationCount() == 0) {
            holder.recy_evaluat.addItemDecoration(new SpaceItemDecoration(5));
        }
        holder.recy_evaluat.setHasFixedSize(true);
        holder.recy_evaluat.setNestedScrollingEnabled(false);

        // A fresh photo adapter is made on each bind and given this row's photos and its position.
        EvaluatedPhotoAdapter evaluatedPhotoAdapter = new EvaluatedPhotoAdapter(context);
        evaluatedPhotoAdapter.updataList(priclist.get(position), position);
        holder.recy_evaluat.setAdapter(evaluatedPhotoAdapter);


        // Made on each bind and tied to this position; it is added only after the setText above,
        // so restoring saved content does not write back into the bean.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change stores the full text in the bean and refreshes the character count.
                items.get(position).setContent(s.toString());
                holder.tx_evaluat_remark_num.setText("已写" + s.length() + "个字");

            }
        };
        // The tag keeps this watcher so the next bind of this holder can remove it.
        holder.edi_evaluat_shop.addTextChangedListener(textWatcher);
        holder.edi_evaluat_shop.setTag(textWatcher);

        //焦点改变的处理方式
        holder.edi_evaluat_shop.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //失去焦点
                    holder.edi_evaluat_shop.setCursorVisible(false);
                } else {
                    holder.edi_evaluat_shop.setCursorVisible(true);
                    // Gaining focus puts the cursor after the existing text.
                    holder.edi_evaluat_shop.setSelection(holder.edi_evaluat_shop.getText().toString().length());

                }
            }
        });

        //监听器
        holder.rat_service.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //ratingBar：RatingBar选项
                int a = Utils.convertInt(new DecimalFormat("#########.#").format(rating));

                // context must be an EvaluatedActivity, or the cast on the next line throws
                // ClassCastException.
                items.get(position).setService_level(a);
                ((EvaluatedActivity) context).ButtonShow();
            }
        });
        // ratingBar值改变的处理方式
        holder.rat_speed.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //ratingBar：RatingBar选项
                int a = Utils.convertInt(new DecimalFormat("#########.#").format(rating));
                // Same conversion as the service bar, stored as the logistics level.
                items.get(position).setLogistics_level(a);
                ((EvaluatedActivity) context).ButtonShow();
            }
        });
        // ratingBar值改变的处理方式
        holder.rat_describe.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //ratingBar：RatingBar选项
                int a = Utils.convertInt(new DecimalFormat("#########.#").format(rating));
                // Same conversion, stored as the describe level.
                items.get(position).setDescribe_level(a);
                ((EvaluatedActivity) context).ButtonShow();
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the view to the list itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_evaluated, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    /**
     * Caches the row's views once per holder so binds do not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recy_evaluat;
        EditText edi_evaluat_shop;
        TextView tx_evaluat_remark_num, tx_evaluat_service, tx_evaluat_speed, tx_evaluat_describe;
        RoundImageView round_evaluat;
        TextView tx_evaluatshop;

        RatingBar rat_service, rat_speed, rat_describe;
        LinearLayout lin_evaluat_service, lin_evaluat_speed, lin_evaluat_describe;

        public ViewHolder(View itemView) {
            super(itemView);
            recy_evaluat = itemView.findViewById(R.id.recy_evaluat);
            edi_evaluat_shop = itemView.findViewById(R.id.edi_evaluat_shop);
            tx_evaluat_remark_num = itemView.findViewById(R.id.tx_evaluat_remark_num);
            rat_service = itemView.findViewById(R.id.rat_service);
            tx_evaluat_service = itemView.findViewById(R.id.tx_evaluat_service);
            rat_speed = itemView.findViewById(R.id.rat_speed);
            tx_evaluat_speed = itemView.findViewById(R.id.tx_evaluat_speed);
            rat_describe = itemView.findViewById(R.id.rat_describe);
            tx_evaluat_describe = itemView.findViewById(R.id.tx_evaluat_describe);
            round_evaluat = itemView.findViewById(R.id.round_evaluat);
            tx_evaluatshop = itemView.findViewById(R.id.tx_evaluatshop);

            lin_evaluat_service = itemView.findViewById(R.id.lin_evaluat_service);
            lin_evaluat_speed = itemView.findViewById(R.id.lin_evaluat_speed);
            lin_evaluat_describe = itemView.findViewById(R.id.lin_evaluat_describe);
        }
    }
}
