/*
 * Shows one project's detail screen as exactly three fixed rows: project info, specified products
 * and other products, chosen by position alone. The constructor takes the project, both product
 * lists, the cart selections and the project id. The Up* setters and SetHeight only swap those
 * fields, so new values appear only once the caller notifies the adapter or the row rebinds. Both
 * product rows build a fresh nested adapter on every bind, and the project row formats its dates
 * through conversion_time.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Home.Bean.CartSelectBean;
import com.fenlenor.shop.Home.Bean.ProjectDetailBean;
import com.fenlenor.shop.Home.Bean.ProjectDetailsBean;
import com.fenlenor.shop.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProjectDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ProjectDetailBean project;
    private Context context;
    private List<ProjectDetailsBean.SkuData> skuDataList;
    private List<ProjectDetailsBean.ResData> resDataList;
    private CartSelectBean cartSelect;
    /**
     * Height in pixels for the spacer at the bottom of the other-products row; 0 until SetHeight
     * is called.
     */
    private int OtherHeight;
    private String projectID;
    private List<CartSelectBean> otherSelectlist;


    private final int PROJECT_VIEW_TYPE = 0;
    private final int SHIP_VIEW_TYPE = 1;
    private final int OTHER_VIEW_TYPE = 2;


    public ProjectDetailsAdapter(Context mContext, ProjectDetailBean mproject, List<ProjectDetailsBean.SkuData> mskuDataList, List<ProjectDetailsBean.ResData> mresDataList, CartSelectBean mcartSelect, List<CartSelectBean> motherSelectlist, String mprojectID) {
        this.context = mContext;
        this.project = mproject;
        this.skuDataList = mskuDataList;
        this.resDataList = mresDataList;
        this.cartSelect = mcartSelect;
        this.otherSelectlist = motherSelectlist;
        this.projectID = mprojectID;
        // Starts at 0 so the spacer takes no room before SetHeight.
        OtherHeight = 0;
    }

    public void SetHeight(int height) {
        OtherHeight = height;
    }

    //项目信息+指定信息+其它商品信息
    @Override
    public int getItemCount() {
        // The count ignores list contents; empty product lists still get their rows, with a count
        // of 0 in the heading.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return PROJECT_VIEW_TYPE;
        } else if (position == 1) {
            return SHIP_VIEW_TYPE;
        } else {
            return OTHER_VIEW_TYPE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        // Layouts are inflated with the context passed to the constructor, not the parent's.
        if (viewType == PROJECT_VIEW_TYPE) {
            //项目信息
            view = LayoutInflater.from(context).inflate(R.layout.item_prodetails_adress, parent, false);
            viewHolder = new ProjectDetailsAdapter.AdressViewHolder(view);
        } else if (viewType == SHIP_VIEW_TYPE) {
            //指定商品
            view = LayoutInflater.from(context).inflate(R.layout.item_prodetails_shiping, parent, false);
            viewHolder = new ProjectDetailsAdapter.ShippingViewHolder(view);
        } else if (viewType == OTHER_VIEW_TYPE) {
            //其它商品
            view = LayoutInflater.from(context).inflate(R.layout.item_prodetails_other, parent, false);
            viewHolder = new ProjectDetailsAdapter.OtherViewHolder(view);
        }
        // Reached only for a view type outside the three above, which then gets the other-products
        // layout.
        if (viewHolder == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_prodetails_other, parent, false);
            viewHolder = new ProjectDetailsAdapter.OtherViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdressViewHolder) {
            //项目信息
            AdressViewHolder adressViewHolder = (AdressViewHolder) holder;

            adressViewHolder.txProjectName.setText(project.getProject_name());
            // A null date leaves the view's current text as it was.
            if (project.getPlan_start() != null)
                adressViewHolder.txPlannedStartTime.setText(conversion_time(project.getPlan_start()));
            if (project.getReal_start() != null)
                adressViewHolder.txActualStartTime.setText(conversion_time(project.getReal_start()));
            if (project.getPlan_end() != null)
                adressViewHolder.txPlannedEndTime.setText(conversion_time(project.getPlan_end()));
            adressViewHolder.txProjectAdresss.setText(project.getAddress());
        } else if (holder instanceof ShippingViewHolder) {
            //指定商品信息
            ShippingViewHolder shippingViewHolder = (ShippingViewHolder) holder;

            // 统计所有SKU数量
            int shopSize = 0;
            // Adds up the sizes of every SkuData's sku list, so groups of 3 and 2 give '(5)'; the
            // heading counts single SKUs, not groups.
            for (int i = 0; i < skuDataList.size(); i++) {
                for (int j = 0; j < skuDataList.get(i).getSku_list().size(); j++) {
                    shopSize++;
                }
            }

            shippingViewHolder.txProjectShopping.setText("指定商品  (" + shopSize + ")");

            LinearLayoutManager ship_layout = new LinearLayoutManager(context);
            shippingViewHolder.recyProjectShopping.setLayoutManager(ship_layout);
            // Disabled nested scrolling hands scroll gestures to the outer list; setHasFixedSize
            // tells the inner list that adapter changes do not alter its own size.
            shippingViewHolder.recyProjectShopping.setHasFixedSize(true);
            shippingViewHolder.recyProjectShopping.setNestedScrollingEnabled(false);
            // A new adapter is built on each bind, so it picks up whatever skuDataList and
            // cartSelect the Up* methods last stored.
            ProjectShoppingAdapter shipingAdapter = new ProjectShoppingAdapter(context, skuDataList, cartSelect);
            shippingViewHolder.recyProjectShopping.setAdapter(shipingAdapter);

        } else if (holder instanceof OtherViewHolder) {
            //其它商品信息
            OtherViewHolder otherViewHolder = (OtherViewHolder) holder;

            // Unlike the specified products, this count is just the number of ResData entries.
            otherViewHolder.txProjectOther.setText("其他商品  (" + resDataList.size() + ")");

            LinearLayoutManager other_layout = new LinearLayoutManager(context);
            otherViewHolder.recyProjectOther.setLayoutManager(other_layout);
            otherViewHolder.recyProjectOther.setHasFixedSize(true);
            otherViewHolder.recyProjectOther.setNestedScrollingEnabled(false);
            // Also gets the project id, project name and other-item selections; rebuilt on each
            // bind like the shipping adapter.
            ProjectOtherAdapter otherAdapter = new ProjectOtherAdapter(context, resDataList, projectID, project.getProject_name(), otherSelectlist);
            otherViewHolder.recyProjectOther.setAdapter(otherAdapter);

            //更改高度
            ViewGroup.LayoutParams params = otherViewHolder.ViewHeight.getLayoutParams();
            // Applies the SetHeight value; the default 0 collapses the spacer.
            params.height = OtherHeight;
            otherViewHolder.ViewHeight.setLayoutParams(params);

        }
    }

    public static class AdressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_project_name)
        TextView txProjectName;
        @BindView(R.id.tx_planned_start_time)
        TextView txPlannedStartTime;
        @BindView(R.id.tx_actual_start_time)
        TextView txActualStartTime;
        @BindView(R.id.tx_planned_end_time)
        TextView txPlannedEndTime;
        @BindView(R.id.tx_project_adresss)
        TextView txProjectAdresss;

        public AdressViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching binding class, which throws if a
            // required view is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ShippingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_project_shopping)
        TextView txProjectShopping;
        @BindView(R.id.recy_project_shopping)
        RecyclerView recyProjectShopping;

        public ShippingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class OtherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_project_other)
        TextView txProjectOther;
        @BindView(R.id.recy_project_other)
        RecyclerView recyProjectOther;
        @BindView(R.id.View_height)
        View ViewHeight;


        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * These setters replace the reference without any notify call, so the caller must refresh the
     * adapter to see the change.
     */
    public void UpProject(CartSelectBean CartSelect) {
        this.cartSelect = CartSelect;
    }

    public void UpProjectDetails(List<ProjectDetailsBean.SkuData> skuDatalist) {
        this.skuDataList = skuDatalist;
    }

    public void UpOtherDetails(List<ProjectDetailsBean.ResData> resDatalist) {
        this.resDataList = resDatalist;
    }

    public void UpOther(List<CartSelectBean> otherSelectlist) {

        this.otherSelectlist = otherSelectlist;

    }

    //Calendar时间工具类
    public static String hour(int a) {
        // Pads 0 to 9 with a leading zero, so 3 becomes '03' and 12 stays '12'.
        if (a <= 9) {
            return "0" + a;
        }
        return "" + a;
    }

    public static String conversion_time(String time) {
        // The literal text 'null' and the empty string both give an empty result; callers check
        // for a real null before calling.
        if (time.equals("null") || time.equals("")) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormats = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // The full date-time pattern is tried first; a date-only string fails it and falls
            // back to the second pattern, and a string matching neither gives an empty result.
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            try {
                date = simpleDateFormats.parse(time);
            } catch (ParseException parseException) {
                return "";
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months start at 0, so January's 0 becomes 1 and then '01'; the year is not
        // padded and the time of day is dropped.
        return calendar.get(Calendar.YEAR) + "-" + hour((calendar.get(Calendar.MONTH) + 1)) + "-" + hour(calendar.get(Calendar.DAY_OF_MONTH));
    }
}
