/*
 * Shows a list of strings, one per item_letter row, and reports taps by position to the hosting
 * SeachShoppingActivity. The list comes from the constructor and can be replaced through
 * updataList, which redraws all rows.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.SeachShoppingActivity;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class LetterAdapter extends RecyclerView.Adapter<LetterAdapter.ViewHolder> {


    private Context context;
    /**
     * Shown in order, one string per row; the constructor stores whatever it is given.
     */
    private List<String> letterlist;

    public LetterAdapter(Context context,List<String> letterlist) {
         this.context = context;
        this.letterlist = letterlist;
    }

    @Override
    public int getItemCount() {
        return letterlist.size();
    }

    public void updataList(List<String> mData) {

        // A null replacement becomes an empty list, so the item count then reads zero rows.
        if (mData == null) {
            letterlist = new ArrayList<>();
        } else {
            letterlist = mData;
        }


        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tx_letter.setText(letterlist.get(position));
        // The position is captured at bind time, and the context must be a SeachShoppingActivity
        // for the cast to succeed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SeachShoppingActivity)context).selectShopTitle(position);
            }
        });
    }

    @NonNull
    @Override
    public LetterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the context given to the constructor, the same one the click cast
        // relies on.
        View view = LayoutInflater.from(context).inflate(R.layout.item_letter, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tx_letter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tx_letter = itemView.findViewById(R.id.tx_letter);



        }
    }
}
