/*
 * Shows one row per JSON string in items, labelled with its name and unit, and lets the user type
 * a quantity that goes back to the hosting ShoppingDetailsActivity through Quantity(position,
 * text). updataList must run before the list is laid out, because getItemCount reads items with no
 * null check. On each bind the row's text comes from numberlist. The watcher kept in the EditText
 * tag is detached, and a new one tied to the current position is attached and stored in the tag.
 * Losing focus rewrites a non-empty entry through DoubleUtil.keepDecimal.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DigitEditText;
import com.fenlenor.shop.Utils.DoubleUtil;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCalcularAdapter  extends RecyclerView.Adapter<ShopCalcularAdapter.ViewHolder> {


    /**
     * Raw JSON object strings, one per row; null until updataList runs.
     */
    private ArrayList<String> items;
    /**
     * Typed quantities by row index; may be null or shorter than items, which bind treats as an
     * empty entry.
     */
    private List<String> numberlist;
    private Context context;

    public ShopCalcularAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updataList(ArrayList<String> jsonArray, List<String> numberarray) {
        // A null list becomes empty so getItemCount returns 0 instead of throwing; numberarray is
        // stored as given, null included.
        items = jsonArray==null ? new ArrayList<>() : jsonArray;
        this.numberlist=numberarray;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Marks the holder non-recyclable, so RecyclerView does not put it in its reuse pool when
        // it scrolls away.
        holder.setIsRecyclable(false);

        try {
            // If the row string does not parse, the exception is swallowed and the label and hint
            // keep whatever they showed before.
            JSONObject json=new JSONObject(items.get(position));
            // With name Steel and unit kg the label reads Steel(kg).
            holder.tx_calcular_type.setText(Utils.getStrVal(json,"name")+"("+Utils.getStrVal(json,"unit")+")");
            holder.edi_calcular_num.setHint("请输入"+Utils.getStrVal(json,"name"));

        } catch (JSONException e) {
        }

        // Each bind shows the quantity held in numberlist for this row and tells the activity that
        // value. The old watcher is removed first, so it reports nothing for the position it
        // captured.
        //设置EditText的监听
        if(holder.edi_calcular_num.getTag()!=null&&holder.edi_calcular_num.getTag() instanceof TextWatcher){
            holder.edi_calcular_num.removeTextChangedListener((TextWatcher) holder.edi_calcular_num.getTag());
        }
        // Falls back to an empty string when numberlist is null, too short, or holds null here, so
        // setText never gets null.
        String number = numberlist != null && position < numberlist.size() && numberlist.get(position) != null ? numberlist.get(position) : "";
        // No watcher is attached at this point, so only the explicit Quantity call below reports
        // this value.
        holder.edi_calcular_num.setText(number);
        ((ShoppingDetailsActivity)context).Quantity(position,number);

        // Captures this bind's position; afterTextChanged passes the raw text on, including an
        // empty string.
        TextWatcher textWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {

                ((ShoppingDetailsActivity)context).Quantity(position,s.toString());
            }


        };

        holder.edi_calcular_num.addTextChangedListener(textWatcher);

        // The tag is the only reference the next bind has to this watcher, so it can be removed
        // there.
        holder.edi_calcular_num.setTag(textWatcher);

        //设置EDITTEXT的焦点
        holder.edi_calcular_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){

                    holder.edi_calcular_num.setCursorVisible(false);

                    if(!holder.edi_calcular_num.getText().toString().equals("")){

                      // This setText passes through the watcher attached above, so Quantity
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


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_calcular, parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tx_calcular_type;
        DigitEditText edi_calcular_num;


        public ViewHolder(View itemView) {
            super(itemView);
            tx_calcular_type=itemView.findViewById(R.id.tx_calcular_type);
            edi_calcular_num=itemView.findViewById(R.id.edi_calcular_num);

        }
    }
}
