/*
 * Renders a mixed list of invoice headers in a RecyclerView, where each InvoiceListBean supplies a
 * view type through getType and a string through getJson. getItemViewType passes that type to
 * onCreateViewHolder, which picks one of four row layouts. onBindViewHolder then fills the row
 * according to its holder class. For the three invoice row kinds the string is parsed as a JSON
 * object and handed back to the hosting InvoiceHeadActivity on click; for header rows it is a
 * plain label. Until updataList is called the list reports zero rows.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Aftersale.repair.data.Utils_Json;
import com.fenlenor.shop.Mine.Bean.InvoiceListBean;
import com.fenlenor.shop.Mine.InvoiceHeadActivity;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceHeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cast to InvoiceHeadActivity in every click handler, so the adapter must be built with that
     * activity as its context or a tap throws ClassCastException.
     */
    private Context context;
    /**
     * Set only by updataList and kept by reference; it stays null before that, which getItemCount
     * treats as an empty list.
     */
    private List<InvoiceListBean> items;
    private OnItemClickListener mListener;

    /**
     * View type codes expected from InvoiceListBean.getType; each one maps to one layout and one
     * holder class in onCreateViewHolder. Invoice_head marks a section label row rather than an
     * invoice.
     */
    public static final int Invoice_head = 0;
    public static final int Invoice_value = 1;
    public static final int Invoice_project = 2;
    public static final int Invoice_mine = 3;

    public InvoiceHeadAdapter(Context context){
            this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType ==Invoice_value){
            // Rows are inflated with the parent's context and attachToRoot false, so the
            // RecyclerView adds the view itself.
            return new Invoice_ValueHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_invoice_value, parent, false));
        }else if(viewType ==Invoice_project){
            return new Invoice_ProjectHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_invoice_project, parent, false));
        }else if (viewType ==Invoice_mine){
            return new Invoice_MineHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_invoice_mine, parent, false));
        }else if(viewType ==Invoice_head){
            return new  Invoice_TitleHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_invoice_title, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same string plays two roles, JSON text for invoice rows and a label key for header
        // rows. It is captured by the click listeners below, so a click reports the entry that was
        // bound at this position.
        String json = items.get(position).getJson();
         if (holder instanceof  Invoice_ValueHolder){
            try {
                // If parsing throws, both text views keep whatever a recycled holder showed
                // before, but the click listeners below are still replaced. The tax number is
                // shown with the 税号 prefix in front of the payee_register_no value.
                JSONObject item = new JSONObject(json);
                ((Invoice_ValueHolder)holder).tx_invoice_value_name.setText(Utils_Json.getStrVal(item,"title"));
                ((Invoice_ValueHolder)holder).tx_invoice_value_code.setText("税号："+Utils_Json.getStrVal(item,"payee_register_no"));
            } catch (JSONException e) {

            }
            ((Invoice_ValueHolder)holder).tx_invoice_value_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //携带点进发票信息编辑页面
                    ((InvoiceHeadActivity)context).InvoiceEdit(json);
                }
            });
            // Tapping the edit view opens editing through InvoiceEdit, while tapping elsewhere on
            // the row selects the entry through Choice. Both calls receive the raw JSON string.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((InvoiceHeadActivity)context).Choice(json);
                }
            });
        }else if (holder instanceof Invoice_ProjectHolder){
            try {
                // Filled the same way as the value row: title, plus the prefixed
                // payee_register_no.
                JSONObject item = new JSONObject(json);
                ((Invoice_ProjectHolder)holder).tx_invoice_project_name.setText(Utils_Json.getStrVal(item,"title"));
                ((Invoice_ProjectHolder)holder).tx_invoice_project_code.setText("税号："+Utils_Json.getStrVal(item,"payee_register_no"));
            } catch (JSONException e) {

            }
            ((Invoice_ProjectHolder)holder).tx_invoice_project_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //携带点进发票信息编辑页面
                    ((InvoiceHeadActivity)context).InvoiceEdit(json);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((InvoiceHeadActivity)context).Choice(json);
                }
            });
        }else if (holder instanceof  Invoice_MineHolder){
            try {
                // The personal row shows only the title; its holder has no tax number view.
                JSONObject item = new JSONObject(json);
                ((Invoice_MineHolder)holder).tx_invoice_mine_name.setText(Utils_Json.getStrVal(item,"title"));
            } catch (JSONException e) {

            }
            ((Invoice_MineHolder)holder).tx_invoice_mine_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //携带点进发票信息编辑页面
                    ((InvoiceHeadActivity)context).InvoiceEdit(json);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((InvoiceHeadActivity)context).Choice(json);
                }
            });
        }else if (holder instanceof  Invoice_TitleHolder){
             // Header rows compare the raw string against three fixed labels and show the matching
             // heading. Any other string leaves the text view unchanged, so a recycled holder
             // keeps its previous heading.
             if ( items.get(position).getJson().equals("增值税")){
                 ((Invoice_TitleHolder)holder).tx_invoicehead_title.setText("增值税发票");
             }else if ( items.get(position).getJson().equals("个人")){
                 ((Invoice_TitleHolder)holder).tx_invoicehead_title.setText("普通发票抬头-个人");
             }else if ( items.get(position).getJson().equals("单位")){
                 ((Invoice_TitleHolder)holder).tx_invoicehead_title.setText("普通发票抬头-单位");
             }


         }

    }


    @Override
    public int getItemViewType(int position) {
        // The result must be one of the four constants above, since onCreateViewHolder has layouts
        // only for those values.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // Guards the period before updataList, when items is still null.
        return items == null ? 0 : items.size();
    }
    //增值税发票
    public static class Invoice_ValueHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder, so binding does not repeat findViewById.
         */
        TextView tx_invoice_value_name;
        TextView tx_invoice_value_code;
        TextView tx_invoice_value_edit;


        public Invoice_ValueHolder(View view) {
            super(view);
            tx_invoice_value_name = view.findViewById(R.id.tx_invoice_value_name);
            tx_invoice_value_code = view.findViewById(R.id.tx_invoice_value_code);
            tx_invoice_value_edit = view.findViewById(R.id.tx_invoice_value_edit);

        }
    }
    //普通发票-项目
    public static class Invoice_ProjectHolder extends RecyclerView.ViewHolder {
        TextView tx_invoice_project_name;
        TextView tx_invoice_project_code;
        TextView tx_invoice_project_edit;

        public Invoice_ProjectHolder(View view) {
            super(view);
            tx_invoice_project_name = view.findViewById(R.id.tx_invoice_project_name);
            tx_invoice_project_code = view.findViewById(R.id.tx_invoice_project_code);
            tx_invoice_project_edit = view.findViewById(R.id.tx_invoice_project_edit);

        }
    }
    //普通发票-个人
    public static class Invoice_MineHolder extends RecyclerView.ViewHolder {
        TextView tx_invoice_mine_name;
        TextView tx_invoice_mine_edit;

        public Invoice_MineHolder(View view) {
            super(view);
            tx_invoice_mine_name = view.findViewById(R.id.tx_invoice_mine_name);
            tx_invoice_mine_edit = view.findViewById(R.id.tx_invoice_mine_edit);

        }
    }
    public static class Invoice_TitleHolder extends RecyclerView.ViewHolder {
        TextView tx_invoicehead_title;
        public Invoice_TitleHolder(View view) {
            super(view);
            tx_invoicehead_title =view.findViewById(R.id.tx_invoicehead_title);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null becomes an empty list; a non-null list is kept by reference, so later changes the
     * caller makes to it appear only after the next notify. notifyDataSetChanged rebinds every
     * row, because no item-level changes are computed.
     */
    public void updataList(List<InvoiceListBean> list){
        items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }
}
