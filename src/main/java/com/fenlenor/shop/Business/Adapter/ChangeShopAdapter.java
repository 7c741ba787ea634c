/*
 * Lets the user edit the quantity and unit price of each item in an order, held as ChangeShopBean
 * objects, and shows the list and actual line totals as they change. Plus and minus buttons move
 * the quantity within the item's minimum and 999999. Two text watchers recompute the totals on
 * every edit and report quantity and price to the hosting ChangeShopInfoActivity through
 * CommBuyNum and ChangeActual, and the reset button calls its Reset. The context must be that
 * activity, because every callback casts it. Each watcher is kept in its field's tag so that the
 * next bind can remove it before adding a new one.
 */
package com.fenlenor.shop.Business.Adapter;

import android.annotation.SuppressLint;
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
import com.fenlenor.shop.Business.Bean.ChangeShopBean;
import com.fenlenor.shop.Business.ChangeShopInfoActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DigitEditText;
import com.fenlenor.shop.Utils.DoubleUtil;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChangeShopAdapter extends RecyclerView.Adapter<ChangeShopAdapter.ViewHolder> {
    private Context context;
    /**
     * This is null until updataList runs, and getItemCount reads its size directly, so updataList
     * must be called before the RecyclerView lays out.
     */
    private List<ChangeShopBean> commoditylist;

    public ChangeShopAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return (commoditylist.size());
    }

    //更新标准商品数据列表
    public void updataList(List<ChangeShopBean> orderList) {
        // A null argument becomes an empty list; a non-null list is kept by reference, so items
        // are read from the caller's list on every bind.
        commoditylist = (orderList == null) ? new ArrayList<>() : orderList;
        notifyDataSetChanged();
    }


    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        // Marks the holder as not recyclable, so it is not returned to the pool to show another
        // row while the flag is set.
        viewholder.setIsRecyclable(false);

        Glide.with(context).load(BaseUrl.PictureURL + commoditylist.get(position).getSku_img()).into(viewholder.imaShopcartPhoto);
        viewholder.txCommodityName.setText(commoditylist.get(position).getSku_name());
        viewholder.txCommodityType.setText("SKUID：" + commoditylist.get(position).getSku_id());
        viewholder.txMinimum.setText("(起订量" + commoditylist.get(position).getMinimum() + ")");
        // The quantity is written into the field here. The buttons and watchers below read the
        // count back from this field instead of from the bean.
        viewholder.edi_popu_num.setText("" + commoditylist.get(position).getBuy_num());
        viewholder.tx_change_skuamount.setText("¥" + commoditylist.get(position).getSku_amount());
        viewholder.tx_change_all_skuamount.setText("¥" + commoditylist.get(position).getTotal_amount());
        viewholder.edi_change_price.setText(commoditylist.get(position).getActual_sku_amount());
        viewholder.tx_commodity_price.setText(DoubleUtil.keepDecimal(commoditylist.get(position).getTotal_actual_amount()));
        //超过最低购买数量字体颜色改变
        if (Integer.parseInt(viewholder.edi_popu_num.getText().toString()) > commoditylist.get(position).getMinimum()) {
            // The minus label is grey when the quantity is at or below the minimum. With a minimum
            // of 10, a quantity of 10 gives grey and 11 gives the dark color.
            viewholder.txReduce.setTextColor(Color.parseColor("#444444"));
        } else {
            viewholder.txReduce.setTextColor(Color.parseColor("#cccccc"));
        }
        //加
        viewholder.linNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is capped at 999999; below that, one is added. Each setText fires
                // the quantity watcher, which recomputes the totals and reports the new count to
                // the activity.
                if (Integer.parseInt(viewholder.edi_popu_num.getText().toString()) >= 999999) {
                    viewholder.edi_popu_num.setText("999999");
                    viewholder.txReduce.setTextColor(Color.parseColor("#cccccc"));

                } else {
                    viewholder.edi_popu_num.setText("" + (Integer.parseInt(viewholder.edi_popu_num.getText().toString()) + 1));
                    viewholder.txReduce.setTextColor(Color.parseColor("#444444"));

                }

            }
        });
        //减
        viewholder.linNumReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only quantities above the minimum are lowered. At exactly one above the minimum
                // the label turns grey first, because the decrement lands on the minimum: with a
                // minimum of 5, a quantity of 6 greys the label and becomes 5.
                if (Integer.parseInt(viewholder.edi_popu_num.getText().toString()) > commoditylist.get(position).getMinimum()) {
                    if (Integer.parseInt(viewholder.edi_popu_num.getText().toString()) == commoditylist.get(position).getMinimum() + 1) {
                        viewholder.txReduce.setTextColor(Color.parseColor("#cccccc"));

                    } else {
                        viewholder.txReduce.setTextColor(Color.parseColor("#444444"));

                    }
                    viewholder.edi_popu_num.setText("" + (Integer.parseInt(viewholder.edi_popu_num.getText().toString()) - 1));
                } else {
                    viewholder.txReduce.setTextColor(Color.parseColor("#cccccc"));

                }

            }
        });
        //修复textwatch
        if (viewholder.edi_popu_num.getTag() != null && viewholder.edi_popu_num.getTag() instanceof TextWatcher) {
            // Removes the watcher left by the previous bind of this holder, so that one edit does
            // not run several watchers that captured different positions.
            viewholder.edi_popu_num.removeTextChangedListener((TextWatcher) viewholder.edi_popu_num.getTag());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //数量输入框
                if (s != null && !s.toString().equals("")) {
                    // Runs only for non-empty quantity text, so clearing the field leaves the
                    // totals and the activity's count unchanged. The unit price is read from the
                    // price field, and an empty price counts as 0.
                    String priceText = viewholder.edi_change_price.getText().toString();
                    double unitPrice = priceText.equals("") ? 0 : Double.parseDouble(priceText);
                    //商品数量超过最大数
                    if (Integer.parseInt(s.toString()) >= 999999) {
                        ((ChangeShopInfoActivity) context).CommBuyNum(position,"999999");
                        // At 999999 or more, the activity has just been given 999999 and the
                        // totals use that count, while the field keeps the typed text.
                        Double mall_num = DoubleUtil.keepDecimal_two(unitPrice * Integer.parseInt("999999"));
                        Double num_skuamount = DoubleUtil.keepDecimal_two(Double.parseDouble(commoditylist.get(position).getSku_amount()) * Integer.parseInt("999999"));
                        viewholder.tx_commodity_price.setText(DoubleUtil.keepDecimals(mall_num));
                        viewholder.tx_change_all_skuamount.setText("¥" + DoubleUtil.keepDecimals(num_skuamount));
                    } else {
                        ((ChangeShopInfoActivity) context).CommBuyNum(position,s.toString());
                        // Both totals are the count times a price. A unit price of 2.5 with a
                        // count of 4 gives 10 for the actual total, and a list price of 3 gives 12
                        // for the list total; each value passes through DoubleUtil before display.
                        Double mall_num = DoubleUtil.keepDecimal_two(unitPrice * Integer.parseInt(s.toString()));
                        Double num_skuamount = DoubleUtil.keepDecimal_two(Double.parseDouble(commoditylist.get(position).getSku_amount()) * Integer.parseInt(s.toString()));
                        viewholder.tx_commodity_price.setText(DoubleUtil.keepDecimals(mall_num));
                        viewholder.tx_change_all_skuamount.setText("¥" + DoubleUtil.keepDecimals(num_skuamount));
                    }
                }
            }
        };
        viewholder.edi_popu_num.addTextChangedListener(watcher);
        viewholder.edi_popu_num.setTag(watcher);

        //失去焦点时隐藏光标
        viewholder.edi_popu_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    viewholder.edi_popu_num.setCursorVisible(false);
                } else {
                    viewholder.edi_popu_num.setCursorVisible(true);
                }
            }
        });
        //修复textwatch
        if (viewholder.edi_change_price.getTag() != null && viewholder.edi_change_price.getTag() instanceof TextWatcher) {
            viewholder.edi_change_price.removeTextChangedListener((TextWatcher) viewholder.edi_change_price.getTag());
        }
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //价格输入框
                if (s != null && !s.toString().equals("")) {
                    String numText = viewholder.edi_popu_num.getText().toString();
                    // An empty quantity counts as 0, so the line total becomes 0 while the typed
                    // price is still reported.
                    int buyNum = numText.equals("") ? 0 : Integer.parseInt(numText);
                    //修改金额大于售价，弹提示框
                    if (Double.parseDouble(s.toString()) > Double.parseDouble(commoditylist.get(position).getSku_amount())) {
                        // A price above the list price sku_amount is replaced by sku_amount. That
                        // setText runs this watcher again with the equal value, which takes the
                        // else branch and reports it. The outer call then reports the same price
                        // and its total a second time.
                        ToastUtil.show(context, "修改金额需要小于或等于商品售价");
                        viewholder.edi_change_price.setText(commoditylist.get(position).getSku_amount());
                        viewholder.edi_change_price.setSelection(viewholder.edi_change_price.getText().toString().length());
                        Double mall_num = DoubleUtil.keepDecimal_two(Double.parseDouble(commoditylist.get(position).getSku_amount()) * buyNum);
                        viewholder.tx_commodity_price.setText(DoubleUtil.keepDecimals(mall_num));
                        ((ChangeShopInfoActivity) context).ChangeActual(position,commoditylist.get(position).getSku_amount(),String.valueOf(mall_num));
                    } else {
                        Double mall_num = DoubleUtil.keepDecimal_two(Double.parseDouble(s.toString()) * buyNum);
                        viewholder.tx_commodity_price.setText(DoubleUtil.keepDecimals(mall_num));
                        ((ChangeShopInfoActivity) context).ChangeActual(position,s.toString(),String.valueOf(mall_num));
                    }
                } else {
                    // Clearing the price shows 0.00 and reports 0.00 as both the unit price and
                    // the line total.
                    viewholder.tx_commodity_price.setText("0.00");
                    ((ChangeShopInfoActivity) context).ChangeActual(position,"0.00","0.00");
                }
            }
        };
        viewholder.edi_change_price.addTextChangedListener(priceWatcher);
        viewholder.edi_change_price.setTag(priceWatcher);

        //失去焦点时隐藏光标
        viewholder.edi_change_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    viewholder.edi_change_price.setCursorVisible(false);
                } else {
                    viewholder.edi_change_price.setCursorVisible(true);
                    // Moves the cursor to the end on focus so that typing adds to the shown price.
                    viewholder.edi_change_price.setSelection(viewholder.edi_change_price.getText().toString().length());

                }
            }
        });

        //重置
        viewholder.lin_change_reset.setOnClickListener(v -> resetItem(position, v));
    }

    /**
     * Passes the position captured at bind to the activity's Reset, which decides what is
     * restored.
     */
    public void resetItem(int position,View v){
        ((ChangeShopInfoActivity) context).Reset(position);
    }


    // 创建自定义布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row view is inflated against the parent without attaching it, because RecyclerView
        // adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_changeshop, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Holds the views of item_changeshop. Both edit fields are DigitEditText, and each carries its
     * current TextWatcher in its tag.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imaShopcartPhoto;
        TextView txCommodityName, txCommodityType, tx_commodity_price, txReduce;
        DigitEditText edi_popu_num;
        TextView txMinimum;
        LinearLayout linNumReduce, linNumAdd;
        TextView tx_change_skuamount, tx_change_all_skuamount;
        DigitEditText edi_change_price;
        LinearLayout lin_change_reset;

        public ViewHolder(View v) {
            super(v);
            imaShopcartPhoto = v.findViewById(R.id.ima_shopcart_photo);
            txCommodityName = v.findViewById(R.id.tx_commodity_name);
            txCommodityType = v.findViewById(R.id.tx_commodity_type);
            tx_commodity_price = v.findViewById(R.id.tx_commodity_price);
            txReduce = v.findViewById(R.id.tx_reduce);
            linNumReduce = v.findViewById(R.id.lin_num_reduce);
            edi_popu_num = v.findViewById(R.id.edi_popu_num);
            linNumAdd = v.findViewById(R.id.lin_num_add);
            txMinimum = v.findViewById(R.id.tx_minimum);
            tx_change_skuamount = v.findViewById(R.id.tx_change_skuamount);
            tx_change_all_skuamount = v.findViewById(R.id.tx_change_all_skuamount);
            edi_change_price = v.findViewById(R.id.edi_change_price);
            lin_change_reset = v.findViewById(R.id.lin_change_reset);
        }
    }


}
