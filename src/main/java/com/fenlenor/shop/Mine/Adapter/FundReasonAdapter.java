/*
 * Lists refund reasons as rows and marks the one chosen before with orange text and a check image.
 * The mark comes from reasontype, which is given once in the constructor. A row tap only reports
 * its position to RefundReasonActivity, which must be the context.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Mine.RefundReasonActivity;
import com.fenlenor.shop.R;

import java.util.List;

public class FundReasonAdapter extends RecyclerView.Adapter<FundReasonAdapter.ViewHolder> {

    private Context context;
    private List<String> realist;
    /**
     * One-based number of the chosen reason; 0, or any value above the list size, marks no row.
     */
    private int reasontype;

    public FundReasonAdapter(Context context, List<String> realist, int reasontype) {
        this.context = context;
        this.reasontype = reasontype;
        this.realist = realist;
    }

    @Override
    public int getItemCount() {
        return realist.size();
    }

    @Override
    public void onBindViewHolder(FundReasonAdapter.ViewHolder holder, int position) {
        holder.txFundReason.setText(realist.get(position));
        // Compared with the zero-based position, so reasontype 3 marks position 2, the third row.
        // Both branches set colour and visibility, so a recycled row never keeps an old mark.
        if (position == reasontype-1) {
            holder.txFundReason.setTextColor(Color.parseColor("#FFA200"));
            holder.imaRefundSelect.setVisibility(View.VISIBLE);
        } else {
            holder.txFundReason.setTextColor(Color.parseColor("#111111"));
            holder.imaRefundSelect.setVisibility(View.GONE);
        }
        // Reports the zero-based position, one less than the matching reasontype. reasontype is
        // set only in the constructor, so the tap by itself does not move the mark.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RefundReasonActivity) context).selpopu(position);
            }
        });
    }


    @Override
    public FundReasonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fund_reason, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txFundReason;
        private ImageView imaRefundSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            txFundReason = itemView.findViewById(R.id.tx_fund_reason);
            imaRefundSelect = itemView.findViewById(R.id.ima_refund_select);
        }
    }
}
