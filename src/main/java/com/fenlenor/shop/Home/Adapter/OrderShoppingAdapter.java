/*
 * Shows one card per store in an order, each built from a group of order items whose first item
 * supplies the store name, type, remark and ids. onBindViewHolder sums the group's total and
 * discount prices, looks up the group's invoice choice, and hands the whole group to a new nested
 * OrderCommodityAdapter. A single shared TextWatcher is added while a card is attached to the
 * window and removed when it detaches. It reports remark edits to the hosting OrderActivity for
 * the card whose remark last gained focus. etFocusPos and remarkFocused carry that card across
 * recycling so that the attach step can restore focus; the context must be an OrderActivity.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Home.Bean.OrderBean;
import com.fenlenor.shop.Home.Bean.userInvoiceBean;
import com.fenlenor.shop.Home.OrderActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DoubleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器，加载商铺订单数据
 *
 */
public class OrderShoppingAdapter extends RecyclerView.Adapter<OrderShoppingAdapter.ViewHolder> {

    /**
     * The outer index is the store card and the inner list holds its items. Item 0 is read for
     * store-level fields, so every group must hold at least one item.
     */
    private List<List<OrderBean.OrderList>> shoppinglist;//store数据
    private Context context;
    /**
     * Passed unchanged to OrderActivity.AddRemark and to each nested OrderCommodityAdapter.
     */
    private int proPosition;
    /**
     * Adapter position of the card whose remark last gained focus. The watcher reports that card's
     * ids, and the attach and detach steps compare against it.
     */
    private int etFocusPos;
    /**
     * True once any remark field has gained focus.
     */
    private boolean remarkFocused;
    /**
     * One watcher serves all cards, so it can be removed by identity in onViewDetachedFromWindow.
     */
    private final TextWatcher textWatcher;
    /**
     * Invoice choices, matched to a card by sku id in onBindViewHolder.
     */
    private List<userInvoiceBean> invoicelist;
    private final InputMethodManager inputMethodManager;


    public OrderShoppingAdapter(Context context, List<List<OrderBean.OrderList>> shoppinglist, int proPosition, List<userInvoiceBean> userInvoices) {
        this.context = context;
        this.shoppinglist = shoppinglist;
        this.proPosition = proPosition;
        this.invoicelist = userInvoices;

        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ((OrderActivity) context).AddRemark(editable.toString(), shoppinglist.get(etFocusPos).get(0).getProject_id(), shoppinglist.get(etFocusPos).get(0).getSid(), shoppinglist.get(etFocusPos).get(0).getSku_id(), proPosition, etFocusPos);
            }
        };

    }

    @Override
    public int getItemCount() {
        return shoppinglist.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.txOrderShopname.setText(shoppinglist.get(position).get(0).getSname());
        // Cards whose first item has type "2" hide the total row and skip the summing.
        if(shoppinglist.get(position).get(0).getType().equals("2")){
            holder.linOrderShopall.setVisibility(View.GONE);
        }else {
            holder.linOrderShopall.setVisibility(View.VISIBLE);
            double totalprice=0;
            double discountprice=0;
            // Prices arrive as strings; for example, items of 10.50 and 4.25 sum to 14.75 through
            // DoubleUtil.add. A non-numeric price string makes Double.parseDouble throw.
            for (int i = 0; i < shoppinglist.get(position).size(); i++) {
                totalprice= DoubleUtil.add(Double.parseDouble(shoppinglist.get(position).get(i).getTotal_price()),totalprice);
                discountprice=DoubleUtil.add(Double.parseDouble(shoppinglist.get(position).get(i).getTotal_discount_price()),discountprice);
            }
            // A zero total hides the total row. The discount row is decided separately, so it can
            // still show.
            if(totalprice==0){
                holder.linOrderShopall.setVisibility(View.GONE);
            }else{
                holder.txShopallPrice.setText(DoubleUtil.getFloorDoubleToString(totalprice, 2));
            }
            if(discountprice>0){
                holder.linOrderDiscount.setVisibility(View.VISIBLE);
                holder.txDiscount.setText(DoubleUtil.getFloorDoubleToString(discountprice, 2));
            }else{
                holder.linOrderDiscount.setVisibility(View.GONE);
            }
        }

        if (holder.ediOrderRemarks.getTag() != null && holder.ediOrderRemarks.getTag() instanceof TextWatcher) {
            holder.ediOrderRemarks.removeTextChangedListener(((TextWatcher) holder.ediOrderRemarks.getTag()));
        }
        // The remark is reset from the first item, so a recycled card does not show the previous
        // store's text.
        holder.ediOrderRemarks.setText(shoppinglist.get(position).get(0).getRemark());
        // The listener captures this bind's position. Gaining focus records it in etFocusPos;
        // losing focus hides the cursor and rewrites a non-empty remark through
        // DoubleUtil.keepDecimal.
        holder.ediOrderRemarks.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etFocusPos = position;
                    remarkFocused = true;
                    holder.ediOrderRemarks.setCursorVisible(true);
                }else{
                    holder.ediOrderRemarks.setCursorVisible(false);
                    if(!holder.ediOrderRemarks.getText().toString().equals("")){
                        holder.ediOrderRemarks.setText(DoubleUtil.keepDecimal(holder.ediOrderRemarks.getText().toString()));
                    }
                }
            }
        });

        // The first invoice whose sku_ids value equals one of the group's sku ids is used. With no
        // match, the empty userInvoiceBean stays.
        List<String> skuIds=new ArrayList<>();
        for(int i=0;i<shoppinglist.get(position).size();i++){
            skuIds.add(shoppinglist.get(position).get(i).getSku_id());
        }
        userInvoiceBean invoiceBean=new userInvoiceBean();
        for(int i=0;i<invoicelist.size();i++){
            if(skuIds.contains(invoicelist.get(i).getSku_ids())){
                 invoiceBean= invoicelist.get(i);
                break;
            }
        }
        // An empty title shows 本次不开具发票, meaning no invoice this time. Otherwise, receive_type 2
        // labels the invoice electronic (电子) and any other value labels it paper (纸质); for
        // example, title T with type 2 shows 电子(T).
        if(invoiceBean.getInvoice_title().isEmpty()){
            holder.tx_invoice.setText("本次不开具发票");
        }else{
            if(invoiceBean.getReceive_type()==2){
                holder.tx_invoice.setText("电子("+invoiceBean.getInvoice_title()+")");
            }else{
                holder.tx_invoice.setText("纸质("+invoiceBean.getInvoice_title()+")");
            }
        }
        holder.rela_order_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Each bind gives the nested list a new layout manager and adapter for this group. Turning
        // nested scrolling off lets the outer list do all the scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.recyOrderShopping.setLayoutManager(layoutManager);
        holder.recyOrderShopping.setNestedScrollingEnabled(false);
        holder.recyOrderShopping.setHasFixedSize(true);
        // position is passed in as the nested adapter's shopPosition.
        OrderCommodityAdapter adapter = new OrderCommodityAdapter(context, shoppinglist.get(position), proPosition, position);
        holder.recyOrderShopping.setAdapter(adapter);


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_shopinfo, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The shared watcher is added only while the card is attached, so edits in off-screen
        // cards are not reported.
        holder.ediOrderRemarks.addTextChangedListener(textWatcher);

        // If the focused card scrolls back into view, focus returns to its remark with the cursor
        // at the end.
        if (remarkFocused && etFocusPos == holder.getAdapterPosition()) {
            holder.ediOrderRemarks.requestFocus();
            holder.ediOrderRemarks.setSelection(holder.ediOrderRemarks.getText().length());
        }
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.ediOrderRemarks.removeTextChangedListener(textWatcher);
        // Focus is dropped on detach, while etFocusPos and remarkFocused stay set so the attach
        // step can restore it. The keyboard is hidden only when the detaching card is the focused
        // one.
        holder.ediOrderRemarks.clearFocus();

        if (etFocusPos == holder.getAdapterPosition()) {
            inputMethodManager.hideSoftInputFromWindow(holder.ediOrderRemarks.getWindowToken(), 0);
        }
    }

    /**
     * Views of one store card, filled in the constructor by ButterKnife.bind through
     * OrderShoppingAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_order_shopname)
        TextView txOrderShopname;
        @BindView(R.id.recy_order_shopping)
        RecyclerView recyOrderShopping;
        @BindView(R.id.tx_shopall_price)
        TextView txShopallPrice;
        @BindView(R.id.lin_order_shopall)
        LinearLayout linOrderShopall;
        @BindView(R.id.edi_order_remarks)
        EditText ediOrderRemarks;
        @BindView(R.id.tx_discount)
        TextView txDiscount;
        @BindView(R.id.lin_order_discount)
        LinearLayout linOrderDiscount;
        @BindView(R.id.rela_order_invoice)
        RelativeLayout rela_order_invoice;
        @BindView(R.id.tx_invoice)
        TextView tx_invoice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }
}
