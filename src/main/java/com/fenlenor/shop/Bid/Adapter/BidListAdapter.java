/*
 * Shows a list of bid records as rows, each with a project and product name, a colored status
 * label, an optional remark box, an address and a deadline. The hosting screen passes records to
 * updataList, which replaces the backing list and redraws every row. mData starts null, so
 * updataList must run before the list is laid out. onCreateViewHolder inflates a row and ViewHoler
 * caches its views, then onBindViewHolder picks the label, the colors and the remark source from
 * the record's state, and a tap on a state 1 to 4 row asks the hosting activity to open that
 * record by id.
 */
package com.fenlenor.shop.Bid.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Bid.BidListActivity;
import com.fenlenor.shop.Bid.Bean.BidListBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.R;

import java.util.ArrayList;

public class BidListAdapter extends RecyclerView.Adapter<BidListAdapter.ViewHoler> {

    /**
     * Used to inflate rows and, on a tap, cast to BidListActivity or else MainActivity, so it must
     * be one of those two screens.
     */
    private Context context;
    /**
     * The rows shown; null until the first updataList call, and never null after it.
     */
    private ArrayList<BidListBean.Data> mData;

    public BidListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes to it show at
     * the next redraw; a null argument becomes an empty list, which gives zero rows.
     */
    public void updataList(ArrayList<BidListBean.Data> mData) {
        if (mData == null) {
            this.mData = new ArrayList<>();
        } else {
            this.mData = mData;
        }
        // Redraws every row, since the new list may differ from the old one in size and order.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHoler holer, int position) {
        // Joins the two names with a hyphen; by Java string concatenation a null part appears as
        // the text null.
        holer.tx_bid_project_name.setText(mData.get(position).getProject_name() + "-" + mData.get(position).getSpu_name());
        // The state picks one branch below; each branch sets the label text, the label color and
        // the name color, and states 4, 5, 6 and 9 may also show a remark.
        int state = mData.get(position).getState();
        // Hidden first because rows are recycled: without this a row in state 1, 2, 3 or 7, whose
        // branches never touch the box, could keep the remark of the record it showed before.
        holer.rela_bid_status_remark.setVisibility(View.GONE);
        if (state == 1) {
            holer.tx_bidlist_type.setText("待投标");
            holer.tx_bidlist_type.setTextColor(Color.parseColor("#FFA200"));
            holer.tx_bid_project_name.setTextColor(Color.parseColor("#373C40"));

        } else if (state == 2) {

            holer.tx_bidlist_type.setText("已投标");
            holer.tx_bidlist_type.setTextColor(Color.parseColor("#FFA200"));
            holer.tx_bid_project_name.setTextColor(Color.parseColor("#373C40"));

        } else if (state == 3) {

            holer.tx_bidlist_type.setText("待定标");
            holer.tx_bidlist_type.setTextColor(Color.parseColor("#FFA200"));
            holer.tx_bid_project_name.setTextColor(Color.parseColor("#373C40"));

        } else if (state == 4) {

            holer.tx_bidlist_type.setText("已中标");
            holer.tx_bidlist_type.setTextColor(Color.parseColor("#10CA4D"));
            holer.tx_bid_project_name.setTextColor(Color.parseColor("#373C40"));
            // A remark shows only when it is non-null, non-empty and not the four-letter text
            // null, so the word null sent as text is treated like a missing value.
            if (mData.get(position).getOp_content() != null && !mData.get(position).getOp_content().equals("") &&
                !mData.get(position).getOp_content().equals("null")) {      //开标备注
                holer.rela_bid_status_remark.setVisibility(View.VISIBLE);
                holer.tx_bid_status_remark.setText(mData.get(position).getOp_content());
                // Won bids use the green box background, icon and text color; every other remark
                // branch uses the grey set.
                holer.rela_bid_status_remark.setBackgroundResource(R.drawable.bidlist_green);
                holer.ima_bid_status.setBackgroundResource(R.mipmap.bid_list_green);
                holer.tx_bid_status_remark.setTextColor(Color.parseColor("#10CA4D"));
            } else {
                holer.rela_bid_status_remark.setVisibility(View.GONE);
            }
        } else if (state == 5) {

            holer.tx_bidlist_type.setText("不参与");
            holer.tx_bidlist_type.setTextColor(Color.parseColor("#CCCCCC"));
            holer.tx_bid_project_name.setTextColor(Color.parseColor("#999999"));
            // State 5 reads remark instead of op_content, under the same three checks.
            if (mData.get(position).getRemark() != null && !mData.get(position).getRemark().equals("") &&
                !mData.get(position).getRemark().equals("null")) {           //不参与备注
                holer.rela_bid_status_remark.setVisibility(View.VISIBLE);
                holer.tx_bid_status_remark.setText(mData.get(position).getRemark());
                holer.rela_bid_status_remark.setBackgroundResource(R.drawable.bidlist_grey);
                holer.ima_bid_status.setBackgroundResource(R.mipmap.bid_list_grey);
                holer.tx_bid_status_remark.setTextColor(Color.parseColor("#999999"));
            } else {
                holer.rela_bid_status_remark.setVisibility(View.GONE);
            }
        } else if (state == 6) {

            holer.tx_bidlist_type.setText("未中标");
            holer.tx_bidlist_type.setTextColor(Color.parseColor("#CCCCCC"));
            holer.tx_bid_project_name.setTextColor(Color.parseColor("#373C40"));
            // State 6 shows the same opening remark as state 4, but in the grey style.
            if (mData.get(position).getOp_content() != null && !mData.get(position).getOp_content().equals("") &&
                !mData.get(position).getOp_content().equals("null")) {      //开标备注
                holer.rela_bid_status_remark.setVisibility(View.VISIBLE);
                holer.tx_bid_status_remark.setText(mData.get(position).getOp_content());
                holer.rela_bid_status_remark.setBackgroundResource(R.drawable.bidlist_grey);
                holer.ima_bid_status.setBackgroundResource(R.mipmap.bid_list_grey);
                holer.tx_bid_status_remark.setTextColor(Color.parseColor("#999999"));
            } else {
                holer.rela_bid_status_remark.setVisibility(View.GONE);
            }
        } else if (state == 7) {

            // State 7 has no remark, so its box stays hidden from the reset above.
            holer.tx_bidlist_type.setText("已逾期");
            holer.tx_bidlist_type.setTextColor(Color.parseColor("#CCCCCC"));
            holer.tx_bid_project_name.setTextColor(Color.parseColor("#999999"));

        } else if (state == 9) {

            // State 8 and any value outside 1 to 7 and 9 match no branch, so for them only the
            // remark box is reset.
            holer.tx_bidlist_type.setText("已终止");
            holer.tx_bidlist_type.setTextColor(Color.parseColor("#CCCCCC"));
            holer.tx_bid_project_name.setTextColor(Color.parseColor("#999999"));
            // State 9 shows terminate_content, under the same three checks.
            if (mData.get(position).getTerminate_content() != null && !mData.get(position).getTerminate_content().equals("") &&
                !mData.get(position).getTerminate_content().equals("null")) {      //终止备注
                holer.rela_bid_status_remark.setVisibility(View.VISIBLE);
                holer.tx_bid_status_remark.setText(mData.get(position).getTerminate_content());
                holer.rela_bid_status_remark.setBackgroundResource(R.drawable.bidlist_grey);
                holer.ima_bid_status.setBackgroundResource(R.mipmap.bid_list_grey);
                holer.tx_bid_status_remark.setTextColor(Color.parseColor("#999999"));
            } else {
                holer.rela_bid_status_remark.setVisibility(View.GONE);
            }
        }


        holer.tx_bid_adress.setText(mData.get(position).getSend_sample_address_word());             //地址

        // Keeps the first 16 characters of the deadline; a deadline that is null or shorter than
        // 16 characters throws instead of showing.
        holer.tx_bid_timer.setText(mData.get(position).getDeadline().substring(0, 16));          //时间

        // A new listener is set on each bind and replaces the one left from the row's previous
        // record; it captures this bind's state and position.
        holer.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only states 1 to 4 open the details, through the screen that holds the list:
                // BidListActivity, or MainActivity for the bid tab.
                if (state == 1 || state == 2 || state == 3 || state == 4) {
                    // Only the record's id is handed to the activity's ToDetails, read from mData
                    // at the position captured when the row was bound.
                    if (context instanceof BidListActivity) ((BidListActivity) context).ToDetails(mData.get(position).getId()); else ((MainActivity) context).ToDetails(mData.get(position).getId());
                }
            }
        });

    }

    @Override
    public ViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView adds the
        // view itself.
        View mview = LayoutInflater.from(context)
                .inflate(R.layout.item_bidlist, parent, false);
        ViewHoler holer = new ViewHoler(mview);
        return holer;
    }

    /**
     * Looks up each row's views once, when the row is created, so binding does not search the view
     * tree again.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {

        TextView tx_bidlist_type;
        TextView tx_bid_project_name;
        TextView tx_bid_adress;
        TextView tx_bid_timer;
        /**
         * The remark box; its background, the icon inside it and the remark text color are
         * restyled for each state that shows a remark.
         */
        RelativeLayout rela_bid_status_remark;
        TextView tx_bid_status_remark;
        ImageView ima_bid_status;

        public ViewHoler(final View itemView) {
            super(itemView);

            tx_bidlist_type = itemView.findViewById(R.id.tx_bidlist_type);
            tx_bid_project_name = itemView.findViewById(R.id.tx_bid_project_name);
            tx_bid_adress = itemView.findViewById(R.id.tx_bid_adress);
            tx_bid_timer = itemView.findViewById(R.id.tx_bid_timer);

            rela_bid_status_remark = itemView.findViewById(R.id.rela_bid_status_remark);
            tx_bid_status_remark = itemView.findViewById(R.id.tx_bid_status_remark);
            ima_bid_status = itemView.findViewById(R.id.ima_bid_status);

        }

    }
}
