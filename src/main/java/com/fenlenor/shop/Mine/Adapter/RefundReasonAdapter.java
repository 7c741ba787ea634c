/*
 * Shows the sub-order items of an after-sale request as a list, one row per item, with a photo,
 * name, attributes and the maximum quantity that can be requested. When apply_type is "1" the row
 * only shows the item and fixes its quantity at that maximum. For any other apply_type each row
 * also gets a select toggle and a quantity stepper. The adapter keeps the selection flags in the
 * caller's selectshoplist, writes the chosen quantity into each bean, and reports changes to the
 * hosting RefundReasonActivity through isSelect and EdiNum. updataList must run before the list is
 * laid out, and the context must be a RefundReasonActivity for those casts to succeed.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Mine.Bean.SelectSaleShopBean;
import com.fenlenor.shop.Mine.RefundReasonActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DigitEditText;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;

public class RefundReasonAdapter extends RecyclerView.Adapter<RefundReasonAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until updataList runs, so getItemCount and binding depend on that call happening first.
     */
    private ArrayList<SelectSaleShopBean.OrderSub> items;
    /**
     * One flag per item position, in the same order as items. This is the caller's own list,
     * changed in place by the toggle, so the caller sees each selection without a callback. It
     * needs at least as many entries as items when apply_type is not "1".
     */
    private ArrayList<Boolean> selectshoplist;
    /**
     * Compared with equals on every bind, so it must not be null. The value "1" selects the
     * whole-quantity layout.
     */
    private String apply_type;
    public RefundReasonAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null data list becomes an empty one, but apply_type and selectshoplist are stored exactly
     * as passed. The full redraw rebinds every row, which re-attaches fresh listeners.
     */
    public void updataList(ArrayList<SelectSaleShopBean.OrderSub> data,String apply_type,ArrayList<Boolean> selectshoplist) {
        items = data == null ?new ArrayList<SelectSaleShopBean.OrderSub>():data;
        this.apply_type=apply_type;
        this.selectshoplist=selectshoplist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Whole-quantity request: the selection and stepper views are hidden, and the field is
        // filled with the maximum so the row reads as the full amount.
        if(apply_type.equals("1")){
            holder.relaSaleshopNum.setVisibility(View.GONE);
            holder.linSaleshopSelect.setVisibility(View.GONE);
            holder.ediSaleshopNum.setText(items.get(position).getMax_afs_num()+"");
        }else{
            holder.relaSaleshopNum.setVisibility(View.VISIBLE);
            holder.linSaleshopSelect.setVisibility(View.VISIBLE);
            // A selected row gets an editable field showing its stored refund_num. An unselected
            // row shows "0" and cannot take focus.
            if(selectshoplist.get(position)) {
                holder.ediSaleshopNum.setFocusable(true);//设置输入框可聚集
                holder.ediSaleshopNum.setFocusableInTouchMode(true);//设置触摸聚焦
                holder.ediSaleshopNum.requestFocus();//请求焦点
                holder.ediSaleshopNum.setText(items.get(position).getRefund_num()+"");
                holder.imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_select);
            }else {
                holder.ediSaleshopNum.setFocusable(false);
                holder.ediSaleshopNum.clearFocus();
                holder.ediSaleshopNum.setText("0");
                holder.imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_no);
            }
            // Puts the cursor after the last digit so typing appends to the number.
            holder.ediSaleshopNum.setSelection(holder.ediSaleshopNum.getText().toString().length());
            // For sku_type "2" the field stays locked even when selected. The stepper still
            // changes it, since its handlers only check the selection flag.
            if(items.get(position).getSku_type().equals("2")){
                holder.ediSaleshopNum.setFocusable(false);
                holder.ediSaleshopNum.clearFocus();
            }
        }
        Glide.with(context).load(BaseUrl.PictureURL + items.get(position).getSku_img()).into(holder.imaSaleshopPhoto);
        holder.txSaleshopName.setText(items.get(position).getSku_name());
        holder.txSaleshopType.setText(items.get(position).getSku_attribute());
        holder.txSaleshopBuy.setText("x"+items.get(position).getMax_afs_num());
        holder.txMinimum.setText("(最多申请"+items.get(position).getMax_afs_num()+"件)");
        // Stepper colours: grey marks a button that cannot move further, dark one that can. For
        // example, with a max of 3 and refund_num 3, reduce is dark and add grey. With refund_num
        // 1, reduce is grey and add dark. With a max of 1, both are grey.
        if(items.get(position).getMax_afs_num()==1){
            holder.txReduce.setTextColor(Color.parseColor("#CCCCCC"));//灰色
            holder.txNumAdd.setTextColor(Color.parseColor("#CCCCCC"));//灰色
        }else {
            if (items.get(position).getRefund_num() == items.get(position).getMax_afs_num()){
                holder.txReduce.setTextColor(Color.parseColor("#444444"));//黑色
                holder.txNumAdd.setTextColor(Color.parseColor("#CCCCCC"));//灰色
            } else if (items.get(position).getRefund_num() == 1) {
                holder.txReduce.setTextColor(Color.parseColor("#CCCCCC"));//灰色
                holder.txNumAdd.setTextColor(Color.parseColor("#444444"));//黑色
            } else {
                holder.txReduce.setTextColor(Color.parseColor("#444444"));//黑色
                holder.txNumAdd.setTextColor(Color.parseColor("#444444"));//黑色
            }
        }
        // The flag is changed before setText, and this order matters. setText fires the text
        // watcher, which reads the flag. On select it stores the maximum as refund_num and reports
        // it through EdiNum. On deselect the flag is already false, so the written "0" is ignored.
        holder.linSaleshopSelect.setOnClickListener(new View.OnClickListener() {//选择点击
            @Override
            public void onClick(View v) {
                if (selectshoplist.get(position)){
                    selectshoplist.set(position, false);
                    holder.imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_no);
                    holder.ediSaleshopNum.setText(String.valueOf(0));
                    holder.txReduce.setTextColor(Color.parseColor("#CCCCCC"));//灰色
                    holder.txNumAdd.setTextColor(Color.parseColor("#CCCCCC"));//灰色
                    ((RefundReasonActivity)context).isSelect(position,false);
                }else {
                    selectshoplist.set(position, true);
                    holder.imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_select);
                    holder.ediSaleshopNum.setText(String.valueOf(items.get(position).getMax_afs_num()));
                    holder.txReduce.setTextColor(Color.parseColor("#444444"));//黑色
                    holder.txNumAdd.setTextColor(Color.parseColor("#CCCCCC"));//灰色
                    ((RefundReasonActivity)context).isSelect(position,true);
                }
            }
        });
        // Works only on a selected row, and stops at "1", "0" or empty text. Otherwise it writes
        // the value minus one, for example "3" becomes "2". The text watcher then stores the new
        // value and recolours the buttons.
        holder.linNumReduce.setOnClickListener(new View.OnClickListener() {//数量减少一件
            @Override
            public void onClick(View v) {
                if(selectshoplist.get(position)) {
                    if (holder.ediSaleshopNum.getText().toString().equals("1")
                            || holder.ediSaleshopNum.getText().toString().equals("0")
                            || holder.ediSaleshopNum.getText().toString().equals("")
                    ) {
                        return;
                    } else {
                        holder.ediSaleshopNum.setText(String.valueOf(Integer.parseInt(holder.ediSaleshopNum.getText().toString()) - 1));
                    }
                }
            }
        });
        // Stops when the text equals the maximum, is empty, or already exceeds it. For example,
        // with a max of 3, "2" becomes "3", and the next click matches "3" and returns. The
        // written value goes through the text watcher like typed input.
        holder.linNumAdd.setOnClickListener(new View.OnClickListener() {//数量加一件
            @Override
            public void onClick(View v) {
                if(selectshoplist.get(position)) {
                    if (holder.ediSaleshopNum.getText().toString().equals(String.valueOf(items.get(position).getMax_afs_num()))
                            || holder.ediSaleshopNum.getText().toString().equals("")) {
                        return;
                    } else if (Integer.parseInt(holder.ediSaleshopNum.getText().toString())>
                            items.get(position).getMax_afs_num()) {
                        return;
                    }else {
                        holder.ediSaleshopNum.setText(String.valueOf(Integer.parseInt(holder.ediSaleshopNum.getText().toString()) + 1));
                    }
                }
            }
        });
        // Rows are recycled, so the watcher added at the previous bind is kept in the view's tag
        // and removed here. Otherwise it would keep firing with its old position and write into
        // another item's bean.
        if (holder.ediSaleshopNum.getTag() != null
                && holder.ediSaleshopNum.getTag() instanceof TextWatcher) {
            holder. ediSaleshopNum.removeTextChangedListener((TextWatcher)  holder.ediSaleshopNum.getTag());
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits on unselected rows are ignored, which covers the "0" the adapter writes
                // itself.
                if(selectshoplist.get(position)) {
                    if(s!=null&&!s.toString().equals("")){
                        // A value above the maximum is replaced by the maximum. That setText
                        // re-enters afterTextChanged, and the in-range branch then stores it. For
                        // example, with a max of 5, typing 9 gives "5", which is stored as 5.
                        if (Integer.parseInt(s.toString()) > items.get(position).getMax_afs_num()) {
                            holder.ediSaleshopNum.setText(items.get(position).getMax_afs_num()+"");
                        } else if (Integer.parseInt(s.toString()) == 0) {
                            // Zero is raised to "1" the same way, through a second pass that
                            // stores 1.
                            holder.ediSaleshopNum.setText("1");
                        } else if (Integer.parseInt(s.toString()) > 0 && Integer.parseInt(s.toString())<= items.get(position).getMax_afs_num()) {
                            // Only an in-range value reaches the bean and the activity, so
                            // refund_num stays between 1 and the maximum.
                            items.get(position).setRefund_num(Integer.parseInt(s.toString()));
                            ((RefundReasonActivity)context).EdiNum(position, Integer.parseInt(s.toString()));
                            if(items.get(position).getMax_afs_num()==1) {
                                holder.txReduce.setTextColor(Color.parseColor("#CCCCCC"));//灰色
                                holder.txNumAdd.setTextColor(Color.parseColor("#CCCCCC"));//灰色
                            }else{
                                if (Integer.parseInt(s.toString()) == items.get(position).getMax_afs_num()) {
                                    holder.txReduce.setTextColor(Color.parseColor("#444444"));//黑色
                                    holder.txNumAdd.setTextColor(Color.parseColor("#CCCCCC"));//灰色
                                } else if (Integer.parseInt(s.toString()) < items.get(position).getMax_afs_num()) {
                                    if(Integer.parseInt(s.toString())==1){
                                        holder.txReduce.setTextColor(Color.parseColor("#CCCCCC"));//灰色
                                        holder.txNumAdd.setTextColor(Color.parseColor("#444444"));//黑色
                                    }else{
                                        holder.txReduce.setTextColor(Color.parseColor("#444444"));//黑色
                                        holder.txNumAdd.setTextColor(Color.parseColor("#444444"));//黑色
                                    }
                                } else {
                                    holder.txReduce.setTextColor(Color.parseColor("#CCCCCC"));//灰色
                                    holder.txNumAdd.setTextColor(Color.parseColor("#CCCCCC"));//灰色
                                }
                            }
                        }
                    }else {
                        // Empty text only shows a notice. refund_num keeps its last stored value.
                        ToastUtil.show(context,"选择退货商品数量为空时，将按最大数量退货");
                    }
                }
            }
        };
        // Shows the cursor only while the field has focus. On gaining focus the cursor moves to
        // the end of the number.
        holder.ediSaleshopNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    holder.ediSaleshopNum.setCursorVisible(false);
                }else{
                    holder.ediSaleshopNum.setCursorVisible(true);
                    holder.ediSaleshopNum.setSelection( holder.ediSaleshopNum.getText().toString().length());
                }
            }
        });
        // The watcher is stored in the tag so the next bind of this holder can remove it first.
        holder.ediSaleshopNum.addTextChangedListener(textWatcher);
        holder. ediSaleshopNum.setTag(textWatcher);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_select_saleshop, parent, false);
        return new ViewHolder(convertView);
    }

    /**
     * Holds the views of one item_select_saleshop row, looked up once when the row is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linSaleshopSelect;
        private ImageView imaSaleshopSelect;
        private ImageView imaSaleshopPhoto;
        private TextView txSaleshopName;
        private TextView txSaleshopType;
        private TextView txSaleshopBuy;
        private LinearLayout linNumReduce;
        private LinearLayout linNumAdd;
        private DigitEditText ediSaleshopNum;
        private TextView txMinimum;
        private TextView txReduce;
        private TextView txNumAdd;
        private RelativeLayout relaSaleshopNum;
        public ViewHolder(View itemView) {
            super(itemView);
            linSaleshopSelect=itemView.findViewById(R.id.lin_saleshop_Select);
            imaSaleshopSelect=itemView.findViewById(R.id.ima_saleshop_select);
            imaSaleshopPhoto=itemView.findViewById(R.id.ima_saleshop_photo);
            txSaleshopName=itemView.findViewById(R.id.tx_saleshop_name);
            txSaleshopType=itemView.findViewById(R.id.tx_saleshop_type);
            txSaleshopBuy=itemView.findViewById(R.id.tx_saleshop_buy);
            linNumReduce=itemView.findViewById(R.id.lin_num_reduce);
            linNumAdd=itemView.findViewById(R.id.lin_num_add);
            ediSaleshopNum=itemView.findViewById(R.id.edi_saleshop_num);
            txMinimum=itemView.findViewById(R.id.tx_minimum);
            txReduce=itemView.findViewById(R.id.tx_reduce);
            txNumAdd=itemView.findViewById(R.id.tx_num_add);
            relaSaleshopNum=itemView.findViewById(R.id.rela_saleshop_num);
        }
    }
}
