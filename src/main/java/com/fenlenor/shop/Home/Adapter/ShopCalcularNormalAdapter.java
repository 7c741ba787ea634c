/*
 * Lists CalcularCustBean rows with index, name, parameters, unit, price and quantity, and lets the
 * user edit quantities only on rows whose regularlist flag is false. Edits go to the hosting
 * ShoppingDetailsActivity through CalcularQuan(position, text), and an emptied field is reported
 * as "0". Each bind first removes the watcher kept in the EditText tag, then loads the stored
 * quantity. Only for editable rows does it then attach a fresh watcher tied to the current
 * position. regularlist must have a non-null entry for every row in items, since bind indexes and
 * unboxes it without a check.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.CalcularCustBean;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DigitEditText;
import com.fenlenor.shop.Utils.DoubleUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopCalcularNormalAdapter extends RecyclerView.Adapter<ShopCalcularNormalAdapter.ViewHolder> {


    /**
     * Null until updataList runs; getItemCount reads it without a check.
     */
    private ArrayList<CalcularCustBean> items;
    /**
     * One flag per row: true locks the quantity field, false makes it editable.
     */
    private List<Boolean> regularlist;
    private Context context;


    public ShopCalcularNormalAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updataList(ArrayList<CalcularCustBean>  custsarray,List<Boolean> regularlist) {
        // Only the item list gets an empty default; regularlist is stored as given.
        items = custsarray==null ? new ArrayList<CalcularCustBean>() : custsarray;
        this.regularlist=regularlist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // One-based label, so position 0 shows 1.
        holder.tx_normal_num.setText((position+1)+"");
        holder.tx_normal_name.setText(items.get(position).getName());
        holder.tx_normal_parameter.setText(items.get(position).getParams());
        holder.tx_normal_unit.setText(items.get(position).getUnit());
        // The price is appended after the currency sign and a space, so a unit price of 12.5 reads
        // ¥ 12.5.
        holder.tx_normal_price.setText("¥ "+ items.get(position).getUnit_price());
        // The old watcher is detached before setText so loading the stored quantity does not call
        // CalcularQuan for the holder's previous position.
        if(holder.edi_calcular_num.getTag() instanceof TextWatcher){
            holder.edi_calcular_num.removeTextChangedListener((TextWatcher) holder.edi_calcular_num.getTag());
        }
        holder.edi_calcular_num.setText(items.get(position).getQuantities());

        // Locked rows get the plain background and a disabled field, and no watcher is attached,
        // so after the removal above they report nothing.
        if(regularlist.get(position)){
             holder.lin_calcular_num.setBackgroundResource(R.drawable.a_white_round);
             holder.edi_calcular_num.setEnabled(false);
        }
        else{
            holder.lin_calcular_num.setBackgroundResource(R.drawable.addition_change);
            holder.edi_calcular_num.setEnabled(true);
            // Focusability is set again here because a reused holder may last have shown a locked
            // row.
            holder.edi_calcular_num.setFocusable(true);
            holder.edi_calcular_num.setFocusableInTouchMode(true);
            //设置EditText的监听
            if(holder.edi_calcular_num.getTag()!=null&&holder.edi_calcular_num.getTag() instanceof TextWatcher){
                holder.edi_calcular_num.removeTextChangedListener((TextWatcher) holder.edi_calcular_num.getTag());
            }

            TextWatcher textWatcher=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {

                    // A cleared field is sent as "0" rather than an empty string, so the activity
                    // reads it as zero.
                    if(s!=null&&!s.toString().equals("")){

                        ((ShoppingDetailsActivity)context).CalcularQuan(position,s.toString());
                    }
                    else{

                        ((ShoppingDetailsActivity)context).CalcularQuan(position,"0");
                    }
                }


            };

            holder.edi_calcular_num.addTextChangedListener(textWatcher);

            // Kept in the tag so the next bind of this holder can find and remove it.
            holder.edi_calcular_num.setTag(textWatcher);

            //设置EDITTEXT的焦点
            holder.edi_calcular_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                          if(!hasFocus){

                              holder.edi_calcular_num.setCursorVisible(false);
                              if(!holder.edi_calcular_num.getText().toString().equals("")){

                                // This setText goes through the watcher above, so CalcularQuan
                                // receives the rounded value.
                                holder.edi_calcular_num.setText(DoubleUtil.keepDecimal(holder.edi_calcular_num.getText().toString()));

                              }
                          }
                          else{

                               holder.edi_calcular_num.setCursorVisible(true);
                        }
                        }
            });
        }


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_calcular_nomal, parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tx_normal_num;
        TextView tx_normal_name;
        LinearLayout lin_calcular_num;
        DigitEditText edi_calcular_num;
        TextView tx_normal_parameter;
        TextView tx_normal_unit;
        TextView tx_normal_price;

        public ViewHolder(View itemView) {
            super(itemView);

            tx_normal_num=itemView.findViewById(R.id.tx_normal_num);
            tx_normal_name=itemView.findViewById(R.id.tx_normal_name);
            lin_calcular_num=itemView.findViewById(R.id.lin_calcular_num);
            edi_calcular_num=itemView.findViewById(R.id.edi_calcular_num);
            tx_normal_parameter=itemView.findViewById(R.id.tx_normal_parameter);
            tx_normal_unit=itemView.findViewById(R.id.tx_normal_unit);
            tx_normal_price=itemView.findViewById(R.id.tx_normal_price);
        }
    }
}
