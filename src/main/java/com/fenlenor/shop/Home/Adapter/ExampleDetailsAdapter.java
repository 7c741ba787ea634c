/*
 * Shows one case card per JSON string: a cover image, the project name, area and address, and a
 * tap that logs a 案例 statistic and opens PanoramaWebActivity with the panorama URL. Each string
 * must be an object with six string keys. All six are read before any view is touched, so a
 * missing key jumps straight to the catch, which blanks the card and removes its click handler.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.PanoramaWebActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

/**
 * 案例详情
 */
public class ExampleDetailsAdapter extends RecyclerView.Adapter<ExampleDetailsAdapter.ViewHolder> {
    private Context context;
    /**
     * JSON text per card, taken from one element of ExampleBrandAdapter's "item" array.
     */
    private List<String> list;

    public ExampleDetailsAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject jobj = null;
        try {
            jobj = new JSONObject(list.get(position));
            // getString throws when a key is absent, so one missing field blanks the whole card.
            String cover = jobj.getString("cover");
            String project_name = jobj.getString("project_name");
            String decoration_area = jobj.getString("decoration_area");
            String project_address = jobj.getString("project_address");
            String panorama_url = jobj.getString("panorama_url");
            String brand_name = jobj.getString("brand_name");//案例品牌

            // Caches images on disk and crops them to fill the view; the cover path is appended to
            // BaseUrl.PictureURL.
            RequestOptions imageOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
            Glide.with(context).load(BaseUrl.PictureURL + cover)
                    .apply(imageOptions)
                    .into(holder.roundExample);
            holder.txStoreName.setText(project_name);
            holder.txStoreMeasure.setText("面积： " + decoration_area);
            holder.txStoreAdress.setText("地址： " + project_address);


            //点击案例详情跳全景
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The statistic is recorded before the activity starts.
                    StatisticsBase.insertData("案例");

                    Intent intent = new Intent(context, PanoramaWebActivity.class);
                    // The extras are panURL and title; the title is the case's brand name, not its
                    // project name.
                    intent.putExtra("panURL", panorama_url);
                    intent.putExtra("title", brand_name);
                    context.startActivity(intent);

                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
            // Blanks the recycled holder so a bad string does not leave the previous card's image,
            // text or click target showing.
            Glide.with(context).clear(holder.roundExample);
            holder.txStoreName.setText("");
            holder.txStoreMeasure.setText("");
            holder.txStoreAdress.setText("");
            holder.itemView.setOnClickListener(null);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_example_details, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView roundExample;
        TextView txStoreName;
        TextView txStoreMeasure;
        TextView txStoreAdress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            roundExample = itemView.findViewById(R.id.round_example);
            txStoreName = itemView.findViewById(R.id.tx_store_name);
            txStoreMeasure = itemView.findViewById(R.id.tx_store_measure);
            txStoreAdress = itemView.findViewById(R.id.tx_store_adress);

        }
    }
}
