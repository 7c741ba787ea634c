/*
 * Shows one row per after-sale candidate item, with its picture, name, attributes, purchasable
 * count, a selection tick and an editable refund quantity with minus and plus buttons. updataList
 * supplies two lists that are read at the same index: the items and a parallel list of selection
 * flags. The adapter never changes either list. Ticks, button presses and edits of the quantity
 * field are all sent to the hosting SelectSaleShopActivity through isSelect and SelectNum, so the
 * context must be that activity. The buttons and the focus check read the quantity from the
 * field's text, not from the bean.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Mine.Bean.SelectSaleShopBean;
import com.fenlenor.shop.Mine.SelectSaleShopActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DigitEditText;

import java.util.ArrayList;

public class SelectSaleShopAdapter extends RecyclerView.Adapter<SelectSaleShopAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SelectSaleShopBean.OrderSub> items;
    /**
     * Indexed by the same position as items, so it must hold at least items.size() entries; unlike
     * items, a null value is stored as given.
     */
    private ArrayList<Boolean> selectshoplist;
    public SelectSaleShopAdapter(Context context) {
        this.context = context;
    }

    /**
     * items stays null until updataList runs, so updataList has to be called before the list asks
     * for a count.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null item list becomes an empty list, so the row count is 0 rather than a failure; both
     * lists are kept by reference and every row is rebound.
     */
    public void updataList(ArrayList<SelectSaleShopBean.OrderSub> items, ArrayList<Boolean> selectshoplist) {
        this.items = items == null ? new ArrayList<>() : items;
        this.selectshoplist = selectshoplist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The image URL is BaseUrl.PictureURL with the item's sku_img appended.
        Glide.with(context).load(BaseUrl.PictureURL + items.get(position).getSku_img()).into(holder.imaSaleshopPhoto);
        holder.txSaleshopName.setText(items.get(position).getSku_name());
        holder.txSaleshopType.setText(items.get(position).getSku_attribute());
        // Both the "x" count and the "最多申请" limit text show max_afs_num, which is also the cap
        // that the plus button and the focus check enforce.
        holder.txSaleshopBuy.setText("x" + items.get(position).getMax_afs_num());
        holder.txMinimum.setText("(最多申请" + items.get(position).getMax_afs_num() + "件)");
        // This text, not the bean's refund_num, is what the minus, plus and focus handlers later
        // read back.
        holder.ediSaleshopNum.setText(items.get(position).getRefund_num() + "");
        if (selectshoplist.get(position)) {
            holder.imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_select);
        } else {
            holder.imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_no);
        }
        // A button is greyed (#CCCCCC) when it can't move the quantity. With max 1 both are grey.
        // At the max only plus is grey; for example, max 3 and refund 3 leave minus dark. At 1
        // only minus is grey; otherwise both are dark (#444444).
        if (items.get(position).getMax_afs_num() == 1) {
            holder.txReduce.setTextColor(Color.parseColor("#CCCCCC"));
            holder.txNumAdd.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            if (items.get(position).getRefund_num() == items.get(position).getMax_afs_num()) {
                holder.txReduce.setTextColor(Color.parseColor("#444444"));
                holder.txNumAdd.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                if (items.get(position).getRefund_num() == 1) {
                    holder.txReduce.setTextColor(Color.parseColor("#CCCCCC"));
                    holder.txNumAdd.setTextColor(Color.parseColor("#444444"));
                } else {
                    holder.txReduce.setTextColor(Color.parseColor("#444444"));
                    holder.txNumAdd.setTextColor(Color.parseColor("#444444"));
                }
            }
        }
        // Sends the opposite of the row's current flag. The flag list itself is left for the
        // activity to change.
        holder.linSaleshopSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectshoplist.get(position)) {
                    ((SelectSaleShopActivity) context).isSelect(position, false);
                } else {
                    ((SelectSaleShopActivity) context).isSelect(position, true);
                }
            }
        });
        holder.linNumReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numText = holder.ediSaleshopNum.getText().toString();
                // An empty field or a value of 1 or less does nothing. For "3" the activity
                // receives 2.
                if (numText.equals("") || Integer.parseInt(numText) <= 1) {
                    return;
                }
                ((SelectSaleShopActivity) context).SelectNum(position, Integer.parseInt(numText) - 1);
            }
        });
        holder.linNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numText = holder.ediSaleshopNum.getText().toString();
                // An empty field counts as 0, so plus sends 1. At or above max_afs_num nothing is
                // sent; with max 2 and "2" shown, a press is ignored.
                int current = numText.equals("") ? 0 : Integer.parseInt(numText);
                if (current >= items.get(position).getMax_afs_num()) {
                    return;
                }
                ((SelectSaleShopActivity) context).SelectNum(position, current + 1);
            }
        });
        holder.ediSaleshopNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Typed quantities are checked only when focus leaves the field. Empty or "0" becomes 1,
        // and anything above max_afs_num is lowered to the max. In-range values are sent to the
        // activity as typed.
        holder.ediSaleshopNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the cursor and moves it to the end of the current text so
                // typing appends.
                if (hasFocus) {
                    holder.ediSaleshopNum.setCursorVisible(true);
                    holder.ediSaleshopNum.setSelection(holder.ediSaleshopNum.getText().toString().length());
                } else {
                    holder.ediSaleshopNum.setCursorVisible(false);
                    if (holder.ediSaleshopNum.getText().toString().equals("") || holder.ediSaleshopNum.getText().toString().equals("0")){
                        ((SelectSaleShopActivity) context).SelectNum(position, 1);
                        return;
                    }
                    if (Integer.parseInt(holder.ediSaleshopNum.getText().toString()) > items.get(position).getMax_afs_num()) {
                        ((SelectSaleShopActivity) context).SelectNum(position, items.get(position).getMax_afs_num());
                    } else {
                        ((SelectSaleShopActivity) context).SelectNum(position, Math.max(1, Integer.parseInt(holder.ediSaleshopNum.getText().toString())));
                    }
                }
            }
        });
    }
    /**
     * Each row view is inflated from item_select_saleshop without attaching it to the parent;
     * RecyclerView adds it itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_saleshop, parent, false);
        ViewHolder myViewHolder = new ViewHolder(view);
        return myViewHolder;
    }

    /**
     * Holds the row's views, looked up once by id when the row is inflated so that each bind
     * reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout linSaleshopSelect;//选中
        private ImageView imaSaleshopSelect;//选中
        private ImageView imaSaleshopPhoto;//商品图片
        private TextView txSaleshopName;//商品名称
        private TextView txSaleshopType;//商品规格类型
        private TextView txSaleshopBuy;//已购买x件
        private LinearLayout linNumReduce;//减一
        private LinearLayout linNumAdd;//加一
        private DigitEditText ediSaleshopNum;//数量件数
        private TextView txMinimum;//最多申请
        private TextView txReduce;//减一
        private TextView txNumAdd;//加一
        public ViewHolder(View view) {
            super(view);
            linSaleshopSelect = view.findViewById(R.id.lin_saleshop_Select);
            imaSaleshopSelect = view.findViewById(R.id.ima_saleshop_select);
            imaSaleshopPhoto = view.findViewById(R.id.ima_saleshop_photo);
            txSaleshopName = view.findViewById(R.id.tx_saleshop_name);
            txSaleshopType = view.findViewById(R.id.tx_saleshop_type);
            txSaleshopBuy = view.findViewById(R.id.tx_saleshop_buy);
            linNumReduce = view.findViewById(R.id.lin_num_reduce);
            linNumAdd = view.findViewById(R.id.lin_num_add);
            ediSaleshopNum = view.findViewById(R.id.edi_saleshop_num);
            txMinimum = view.findViewById(R.id.tx_minimum);
            txReduce = view.findViewById(R.id.tx_reduce);
            txNumAdd = view.findViewById(R.id.tx_num_add);
        }
    }
}
