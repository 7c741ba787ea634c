/*
 * Renders each product review, supplied as a JSON string, as one row of the product page's review
 * list. updataList swaps in the strings and refreshes the list. onBindViewHolder parses one string
 * and fills in the reviewer, the purchased-variant line, the text, three star ratings and the
 * reply count. It also builds up to two nested ShopEvaphotoAdapter grids: one for the review's
 * media and one for its follow-up ("add_to") review. A photo tap reaches the hosting
 * ShoppingDetailsActivity's showphoto with the full file list, and a row tap opens
 * EvaluateDetailsActivity for that review's id.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixribex.floatraingbar.library.FloatRatingBar;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.EvaluateDetailsActivity;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.Mine.Bean.OrderFileBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import com.fenlenor.shop.Utils.Utils;


import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//商品页面评价信息
public class ShopEvaAdapter extends RecyclerView.Adapter<ShopEvaAdapter.ViewHolder> {
    private Context context;
    /**
     * Raw JSON text of each review, one per row. It stays null until updataList runs, and
     * getItemCount reads it directly, so updataList must be called before the list is shown.
     */
    private List<String> evaluatlist;
    private ShopEvaAdapter.OnItemClickListener mOnItemClickListener;

    public ShopEvaAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return evaluatlist.size();
    }


    public void setOnItemClickListener(ShopEvaAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void updataList(List<String> list) {
        // A null argument is replaced with an empty list, so passing null clears the rows and
        // getItemCount returns 0.
        this.evaluatlist = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ShopEvaAdapter.ViewHolder holder, final int position) {
        // Each field starts as an empty string or 0 so the view-filling code below still runs when
        // parsing stops early. For example, getInt throwing on a missing order_type skips every
        // later read and leaves those defaults.
        String user_avatar = "";
        String user_name = "";
        String evaluate_time = "";
        int order_type = 0;
        String deputy_name = "";
        String name = "";
        String content_add_to = "";
        String content = "";
        int service_level = 0;
        int describe_level = 0;
        int logistics_level = 0;
        int evaluate_nums = 0;
        int id = 0;
        try {
            // Each row's string is reparsed on every bind; nothing parsed is cached across binds.
            JSONObject jsonObject = new JSONObject(evaluatlist.get(position));
            user_avatar = Utils.getStrVal(jsonObject, "user_avatar");
            user_name = Utils.getStrVal(jsonObject, "user_name");
            evaluate_time = Utils.getStrVal(jsonObject, "evaluate_time");
            order_type = jsonObject.getInt("order_type");
            content = Utils.getStrVal(jsonObject, "content");
            try {
                // The media value is a JSON array, read as text and reparsed below. A missing key
                // throws here and lands in the catch that hides the grid.
                String files = jsonObject.getString("media");
                ArrayList<OrderFileBean> fileList = new ArrayList<>();
                if (files != null) {
                    try {
                        JSONArray myArray = new JSONArray(files);
                        for (int i = 0; i < myArray.length(); i++) {
                            JSONObject jsonObject1 = new JSONObject(myArray.get(i).toString());
                            // Each entry's relative url is prefixed with BaseUrl.PictureURL before
                            // it is stored.
                            String url = BaseUrl.PictureURL + Utils.getStrVal(jsonObject1, "url");
                            String name1 = Utils.getStrVal(jsonObject1, "name");
                            String type = Utils.getStrVal(jsonObject1, "type");
                            String size = Utils.getStrVal(jsonObject1, "size");
                            fileList.add(new OrderFileBean(url, name1, type, size));
                        }
                        // Visibility is set in every branch because holders are recycled: a row
                        // that showed photos must hide its grid when rebound to a review with
                        // none.
                        if (!fileList.isEmpty()) {
                            holder.recy_evaluatdetails_photo.setVisibility(View.VISIBLE);
                            // Three columns, matching the photo adapter's cap of three cells.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                            holder.recy_evaluatdetails_photo.setLayoutManager(gridLayoutManager);
                            // a recycled holder already carries the spacing
                            if (holder.recy_evaluatdetails_photo.getItemDecorationCount() == 0) {
                                holder.recy_evaluatdetails_photo.addItemDecoration(new SpaceItemDecoration(15));
                            }
                            holder.recy_evaluatdetails_photo.setHasFixedSize(true);
                            holder.recy_evaluatdetails_photo.setNestedScrollingEnabled(false);
                            // A fresh adapter is built on each bind over the full list; it
                            // displays at most three cells.
                            ShopEvaphotoAdapter adapter = new ShopEvaphotoAdapter(context, fileList);
                            holder.recy_evaluatdetails_photo.setAdapter(adapter);
                            // The handler casts context to ShoppingDetailsActivity, so photo taps
                            // need this adapter to be built with that activity. fileList holds
                            // every file, so showphoto receives them all even though the grid
                            // shows at most three.
                            adapter.setOnItemClickListener(new ShopEvaphotoAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int positions) {
                                    ((ShoppingDetailsActivity) context).showphoto(positions, fileList);
                                }
                            });
                        } else {
                            holder.recy_evaluatdetails_photo.setVisibility(View.GONE);
                        }
                    } catch (JSONException j) {
                        // a malformed media list hides the photo grid
                        holder.recy_evaluatdetails_photo.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException j) {
                holder.recy_evaluatdetails_photo.setVisibility(View.GONE);
            }
            // A missing rating, count or id throws to the outer catch and leaves the remaining
            // fields at their defaults.
            service_level = jsonObject.getInt("service_level");
            describe_level = jsonObject.getInt("describe_level");
            logistics_level = jsonObject.getInt("logistics_level");
            evaluate_nums = jsonObject.getInt("evaluate_nums");
            id = jsonObject.getInt("id");
            // A review without an sku object throws here, so the add_to section below is not
            // processed.
            JSONObject jsonSku = jsonObject.getJSONObject("sku");
            deputy_name = Utils.getStrVal(jsonSku, "deputy_name");
            name = Utils.getStrVal(jsonSku, "name");
            try {
                // The follow-up section is shown first and hidden in the catch when add_to is
                // absent, so a recycled row does not keep the previous review's follow-up state.
                holder.lin_evaluat_behind.setVisibility(View.VISIBLE);
                // add_to is a nested follow-up review carrying its own content and media, parsed
                // the same way as the main review.
                JSONObject jsonObject1 = jsonObject.getJSONObject("add_to");
                content_add_to = Utils.getStrVal(jsonObject1, "content");
                try {
                    String files = jsonObject1.getString("media");
                    ArrayList<OrderFileBean> fileList = new ArrayList<>();
                    if (files != null) {
                        try {
                            JSONArray myArray = new JSONArray(files);
                            for (int i = 0; i < myArray.length(); i++) {
                                JSONObject jsonObject2 = new JSONObject(myArray.get(i).toString());
                                String url = BaseUrl.PictureURL + Utils.getStrVal(jsonObject2, "url");
                                String name1 = Utils.getStrVal(jsonObject2, "name");
                                String type = Utils.getStrVal(jsonObject2, "type");
                                String size = Utils.getStrVal(jsonObject2, "size");
                                fileList.add(new OrderFileBean(url, name1, type, size));
                            }
                            if (!fileList.isEmpty()) {
                                holder.recy_evaluat_behind_photo.setVisibility(View.VISIBLE);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                                holder.recy_evaluat_behind_photo.setLayoutManager(gridLayoutManager);
                                // a recycled holder already carries the spacing
                                if (holder.recy_evaluat_behind_photo.getItemDecorationCount() == 0) {
                                    holder.recy_evaluat_behind_photo.addItemDecoration(new SpaceItemDecoration(15));
                                }
                                holder.recy_evaluat_behind_photo.setHasFixedSize(true);
                                holder.recy_evaluat_behind_photo.setNestedScrollingEnabled(false);
                                ShopEvaphotoAdapter adapter = new ShopEvaphotoAdapter(context, fileList);
                                holder.recy_evaluat_behind_photo.setAdapter(adapter);
                                adapter.setOnItemClickListener(new ShopEvaphotoAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int positions) {
                                        ((ShoppingDetailsActivity) context).showphoto(positions, fileList);
                                    }
                                });
                            } else {
                                holder.recy_evaluat_behind_photo.setVisibility(View.GONE);
                            }
                        } catch (JSONException j) {
                            // a malformed media list hides the photo grid
                            holder.recy_evaluat_behind_photo.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException j) {
                    holder.recy_evaluat_behind_photo.setVisibility(View.GONE);
                }
            } catch (JSONException j) {
                holder.lin_evaluat_behind.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // fields that could not be read keep their defaults
        }

        Glide.with(context).load(user_avatar).into(holder.ima_shop_evaluat);
        holder.tx_evaluat_name.setText(user_name);
        holder.tx_evaluat_time.setText(evaluate_time);
        // order_type 1 labels the row with the sku's deputy_name. Any other value, including the
        // default 0, uses the sku name.
        if (order_type == 1) {
            holder.tx_evaluat_type.setText("已购：" + deputy_name);
        } else {
            holder.tx_evaluat_type.setText("已购：" + name);
        }
        holder.tx_evaluatdetails.setText(content);
        // Each int level becomes a float through its string form; for example, 4 becomes "4" and
        // then 4.0f. logistics_level feeds float_speed.
        holder.float_service.setRate(Float.parseFloat(String.valueOf(service_level)));
        holder.float_speed.setRate(Float.parseFloat(String.valueOf(logistics_level)));
        holder.float_describe.setRate(Float.parseFloat(String.valueOf(describe_level)));
        // Counts of 99 or more collapse to "99+", so 99 and 150 both show "99+", while 98 shows
        // "98".
        if (evaluate_nums >= 99) {
            holder.tx_evaluatdetails_replynum.setText("99+");
        } else {
            holder.tx_evaluatdetails_replynum.setText(evaluate_nums + "");
        }
        holder.tx_evaluat_behind.setText(content_add_to);
        // The anonymous listener needs an effectively final copy. It stays 0 when parsing failed
        // before id was read.
        int finalId = id;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen receives the review id plus a user_type of "shop".
                Intent intent = new Intent(context, EvaluateDetailsActivity.class);
                intent.putExtra("id", finalId);
                intent.putExtra("user_type","shop");
                context.startActivity(intent);
            }
        });
    }

    //onCreateViewHolder，是创建ViewHolder的时候调用的方法，获取Views(这是一个机制，所以一定要加上ViewHolder，这样就不用每次都findviewid了，这是固定格式）
    @Override
    public ShopEvaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the layout params from item_shop_evalist apply. attachToRoot
        // stays false because RecyclerView attaches the row itself.
        View rowView = LayoutInflater.from(context).inflate(R.layout.item_shop_evalist, parent, false);
        return new ViewHolder(rowView);
    }

    /**
     * Resolves every row view once by id so binds do not search the hierarchy again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ima_shop_evaluat;
        TextView tx_evaluat_name, tx_evaluat_time, tx_evaluat_type, tx_evaluatdetails;
        TextView tx_evaluatdetails_replynum, tx_evaluat_behind;
        RecyclerView recy_evaluatdetails_photo;
        RecyclerView recy_evaluat_behind_photo;
        FloatRatingBar float_service, float_speed, float_describe;
        LinearLayout lin_evaluat_behind;

        public ViewHolder(View view) {
            super(view);
            ima_shop_evaluat = view.findViewById(R.id.ima_shop_evaluat);
            tx_evaluat_name = view.findViewById(R.id.tx_evaluat_name);
            tx_evaluat_time = view.findViewById(R.id.tx_evaluat_time);
            tx_evaluat_type = view.findViewById(R.id.tx_evaluat_type);
            tx_evaluatdetails = view.findViewById(R.id.tx_evaluatdetails);
            recy_evaluatdetails_photo = view.findViewById(R.id.recy_evaluatdetails_photo);
            float_service = view.findViewById(R.id.float_service);
            float_speed = view.findViewById(R.id.float_speed);
            float_describe = view.findViewById(R.id.float_describe);
            lin_evaluat_behind = view.findViewById(R.id.lin_evaluat_behind);
            tx_evaluat_behind = view.findViewById(R.id.tx_evaluat_behind);
            recy_evaluat_behind_photo = view.findViewById(R.id.recy_evaluat_behind_photo);
            tx_evaluatdetails_replynum = view.findViewById(R.id.tx_evaluatdetails_replynum);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
