package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Bean.HomeInfoBean;
import com.fenlenor.shop.Home.BrandDetailActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;

import java.util.List;

/**
 * Shows the home page's list of featured brands, each with a small logo, a name and a label.
 * Tapping a row records a statistics entry and opens BrandDetailActivity with the brand's id. The
 * holder's view fields are filled through ButterKnife.
 */
public class EnterpriseAdapter extends RecyclerView.Adapter<EnterpriseAdapter.ViewHolder> {
    private Context context;
    private List<HomeInfoBean.Brand> list;

    public EnterpriseAdapter(Context context, List<HomeInfoBean.Brand> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The logo URL is BaseUrl.PictureURL followed by the brand's min_logo path.
        Glide.with(context).load(BaseUrl.PictureURL + list.get(position).getMin_logo()).into(holder.imaEnterprise);
        holder.txHomeEnterprise.setText(list.get(position).getName());
        // The label is a fixed prefix followed by the brand's complete_project value.
        holder.txHomeLabel.setText("完工项目 " + list.get(position).getComplete_project());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //新增统计项   首页名企之选-名企详情
                StatisticsBase.insertData("名企之选-名企详情");

                Intent intent = new Intent(context, BrandDetailActivity.class);
                // The listener uses the position captured at bind time to pick the id it sends as
                // the "id" extra.
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_enterprise, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ima_enterprise)
        ImageView imaEnterprise;
        @BindView(R.id.tx_home_enterprise)
        TextView txHomeEnterprise;
        @BindView(R.id.tx_home_label)
        TextView txHomeLabel;
        public ViewHolder(View itemview) {
            super(itemview);
            // ButterKnife.bind fills the three annotated fields through the
            // EnterpriseAdapter$ViewHolder_ViewBinding class, so the fields must stay non-private.
            ButterKnife.bind(this, itemview);
        }
    }
}
