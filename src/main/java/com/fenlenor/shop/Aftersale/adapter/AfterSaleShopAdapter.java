/*
 * Lets the user pick products and quantities, or enter a refund amount, for an after-sale request
 * inside AfterSaleTypesActivity. updataList supplies the beans plus matching per-position lists
 * and refreshes the whole list. For order_type "1" each row offers a select toggle and a quantity
 * stepper, while other order types show an editable refund amount instead. Quantity edits write
 * ass_nums and ass_amount back into the bean. Selection clicks and refund text are handed to the
 * activity through ShopSelect and return_after_money. Each bind swaps the TextWatchers kept in the
 * views' tags, so a recycled row stops updating the item it showed before.
 */
package com.fenlenor.shop.Aftersale.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Aftersale.AfterSaleTypesActivity;
import com.fenlenor.shop.Aftersale.bean.AfterSaleShopBean;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;

import com.fenlenor.shop.Utils.DigitEditText;
import com.fenlenor.shop.Utils.DoubleUtil;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleShopAdapter extends RecyclerView.Adapter<AfterSaleShopAdapter.ViewHolder> {
    private Context context;
    private String order_type;
    private String state;
    /**
     * Selection flag per position. The adapter only reads it, and a click asks the activity to
     * flip it.
     */
    private List<Boolean> shopselect;
    private List<AfterSaleShopBean> item;
    /**
     * Highest quantity that may be applied for, per position, as decimal text. It is parsed with
     * Integer.parseInt on every check.
     */
    private List<String> ass_numlist;
    private String type_word;
    /**
     * Text shown after 可售后金额 ¥ on non-normal rows.
     */
    private String refund_amount_balance;
    /**
     * Prefills the refund field on non-normal rows. Null shows an empty field.
     */
    private String refund_amount_money;

    /**
     * Only the context is set here. item stays null until updataList runs, so getItemCount cannot
     * be used before then.
     */
    public AfterSaleShopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return item.size();
    }

    /**
     * A null item list becomes an empty one. shopselect and ass_numlist are read by position, so
     * each needs at least item.size() entries. order_type must be non-null; state may be null.
     */
    public void updataList(List<AfterSaleShopBean> item, String order_type, List<Boolean> shopselect, String state, List<String> ass_numlist, String type_word, String refund_amount_balance, String refund_amount_money) {
        if (item == null) {
            item = new ArrayList<>();
        }
        this.item = item;
        this.order_type = order_type;
        this.shopselect = shopselect;
        this.state = state;
        this.type_word = type_word;
        this.ass_numlist = ass_numlist;
        this.refund_amount_balance = refund_amount_balance;
        this.refund_amount_money = refund_amount_money;
        // A full refresh rebinds every visible row, which also reattaches fresh listeners for each
        // position.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AfterSaleShopAdapter.ViewHolder holder, int position) {
        // Only "1" takes this branch. Every other order_type, including null-safe values like "2",
        // shows the refund amount editor. order_type itself must not be null.
        if (order_type.equals("1")) { //普通
            holder.tx_saleshop_amount.setVisibility(View.VISIBLE);
            holder.lin_aftersale_change.setVisibility(View.GONE);
            holder.tx_saleshop_custamount.setVisibility(View.GONE);
            // State "2" or "3" hides the toggle and the stepper. A null state shows them, because
            // the comparison is written with the literal first.
            if ("2".equals(state) || "3".equals(state)) {
                holder.linSaleshopSelect.setVisibility(View.GONE);
                holder.relaSaleshopNum.setVisibility(View.GONE);
            } else {
                holder.linSaleshopSelect.setVisibility(View.VISIBLE);
                holder.relaSaleshopNum.setVisibility(View.VISIBLE);
            }

        } else {
            holder.linSaleshopSelect.setVisibility(View.GONE);
            holder.tx_saleshop_amount.setVisibility(View.GONE);
            holder.lin_aftersale_change.setVisibility(View.VISIBLE);
            holder.tx_saleshop_custamount.setVisibility(View.VISIBLE);
            holder.relaSaleshopNum.setVisibility(View.GONE);
            // Clearing the field on null stops a recycled row from still showing an earlier
            // amount.
            if (refund_amount_money == null) {
                holder.edi_aftersale_change.setText("");
            } else {
                holder.edi_aftersale_change.setText(refund_amount_money);
            }

        }
        String name = item.get(position).getSku_name();
        String photo = item.get(position).getSku_img();
        String type = item.get(position).getSku_attribute();
        int buy = item.get(position).getBuy_num();
        String num1 = item.get(position).getAss_nums();
        String total_actual_amount = item.get(position).getActual_sku_amount();
        item.get(position).getTotal_actual_amount();
        Glide.with(context).load(BaseUrl.PictureURL + photo).into(holder.imaSaleshopPhoto);
        holder.txSaleshopName.setText(name);
        holder.txSaleshopType.setText(type);
        holder.txSaleshopBuy.setText("x" + buy);
        // The old quantity watcher must come off before setText. Otherwise it would fire on this
        // programmatic text and write num1 into the bean at the position it was created for.
        if (holder.ediSaleshopNum.getTag() instanceof TextWatcher) {
            holder.ediSaleshopNum.removeTextChangedListener((TextWatcher) (holder.ediSaleshopNum.getTag()));
        }
        holder.ediSaleshopNum.setText(num1);
        // Shows the bean's actual_sku_amount, the same value the quantity watcher multiplies as a
        // unit price.
        holder.tx_saleshop_amount.setText("¥" + total_actual_amount);
        holder.tx_saleshop_custamount.setText("可售后金额 ¥" + refund_amount_balance);
        if (shopselect.get(position)) {
            holder.imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_select);
        } else {
            holder.imaSaleshopSelect.setBackgroundResource(R.mipmap.shop_cart_no);
        }

        // The plus sign is greyed (#cccccc) when the quantity equals the bought count. For
        // example, with 3 bought and "3" in the field, plus is greyed.
        if (holder.ediSaleshopNum.getText().toString().equals(String.valueOf(buy))) {
            holder.txNumAdd.setTextColor(Color.parseColor("#cccccc"));
        } else {
            holder.txNumAdd.setTextColor(Color.parseColor("#444444"));
        }

        // The minus sign is greyed when the quantity is exactly 1.
        if (holder.ediSaleshopNum.getText().toString().equals("1")) {
            holder.txReduce.setTextColor(Color.parseColor("#cccccc"));
        } else {
            holder.txReduce.setTextColor(Color.parseColor("#444444"));
        }

        holder.linSaleshopSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("勾选商品");
                ((AfterSaleTypesActivity) context).ShopSelect(position, !shopselect.get(position));
            }
        });

        // Removes the refund watcher left by the previous bind of this holder, so one field never
        // drives two watchers.
        if (holder.edi_aftersale_change.getTag() != null && holder.edi_aftersale_change.getTag() instanceof TextWatcher) {
            holder.edi_aftersale_change.removeTextChangedListener((TextWatcher) (holder.edi_aftersale_change.getTag()));
        }

        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is ignored here and in afterTextChanged, so clearing the field
                // reports nothing to the activity.
                if (s == null||s.toString().isEmpty()) return;
                String str = s.toString();
                if (str.contains(".")) {
                    // Cuts the text to two decimals. For example, "12.345" has its dot at 2, and 2
                    // < 6 − 3, so it becomes "12.34". The setText re-enters this watcher with two
                    // decimals, which stops the cut.
                    if (str.indexOf(".") < (str.length() - 3)) {
                        str = str.substring(0, str.indexOf(".") + 3);
                        holder.edi_aftersale_change.setText(str);
                        // setText puts the cursor at the start, so it is moved back to the end for
                        // further typing.
                        holder.edi_aftersale_change.setSelection(holder.edi_aftersale_change.getText().length());//光标移动到最后
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    //这里是赋值
                    ((AfterSaleTypesActivity) context).return_after_money(s.toString());
                }
            }
        };
        holder.edi_aftersale_change.addTextChangedListener(mTextWatcher);
        // The tag keeps this watcher so the next bind of the holder can remove it.
        holder.edi_aftersale_change.setTag(mTextWatcher);

        //获取焦点
        holder.edi_aftersale_change.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    holder.edi_aftersale_change.setCursorVisible(false);
                } else {
                    holder.edi_aftersale_change.setCursorVisible(true);
                    String title_search = holder.edi_aftersale_change.getText().toString();
                    holder.edi_aftersale_change.setSelection(title_search.length());
                }
            }
        });


        if (holder.ediSaleshopNum.getTag() != null && holder.ediSaleshopNum.getTag() instanceof TextWatcher) {
            holder.ediSaleshopNum.removeTextChangedListener((TextWatcher) (holder.ediSaleshopNum.getTag()));
        }
        TextWatcher mTextWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                StatisticsBase.insertData("修改数量");
                // Empty text or "0" is reset to "1". That setText runs this watcher again with
                // "1", which goes through the normal path below.
                if (s.toString().isEmpty() || s.toString().equals("0")) {
                    holder.ediSaleshopNum.setText("1");
                    // The amount is unit price times quantity from DoubleUtil.mul, stored back as
                    // text in ass_amount.
                    double price = Double.parseDouble(item.get(position).getActual_sku_amount());//单价
                    String money = String.valueOf(DoubleUtil.mul(Double.parseDouble("1"), price));
                    item.get(position).setAss_nums("1");
                    item.get(position).setAss_amount(money);
                    ToastUtil.show(context, "商品数量不能小于1");
                } else {
                    // A value above the position's allowed count also falls back to 1. For
                    // example, with an allowed count of "3", typing "5" gives 1.
                    if (Integer.parseInt(ass_numlist.get(position)) < Integer.parseInt(s.toString())) {
                        holder.ediSaleshopNum.setText("1");
                        double price = Double.parseDouble(item.get(position).getActual_sku_amount());//单价
                        String money = String.valueOf(DoubleUtil.mul(Double.parseDouble("1"), price));
                        item.get(position).setAss_nums("1");
                        item.get(position).setAss_amount(money);
                        ToastUtil.show(context, "商品数量不能大于可申请数量");
                    } else {
                        double price = Double.parseDouble(item.get(position).getActual_sku_amount());//单价
                        // For example, quantity "2" at unit price "19.9" stores ass_nums "2" and
                        // the DoubleUtil.mul product of 2 and 19.9 as ass_amount.
                        String money = String.valueOf(DoubleUtil.mul(Double.parseDouble(s.toString()), price));
                        item.get(position).setAss_nums(s.toString());
                        item.get(position).setAss_amount(money);
                    }
                }

            }
        };
        holder.ediSaleshopNum.addTextChangedListener(mTextWatcher2);
        // The tag keeps this watcher so the next bind of the holder can remove it.
        holder.ediSaleshopNum.setTag(mTextWatcher2);
        //获取焦点
        holder.ediSaleshopNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    holder.ediSaleshopNum.setCursorVisible(false);
                } else {
                    holder.ediSaleshopNum.setCursorVisible(true);
                    String title_search = holder.ediSaleshopNum.getText().toString();
                    holder.ediSaleshopNum.setSelection(title_search.length());
                }
            }
        });

        holder.linNumReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("修改数量");
                // Minus acts only while the quantity is within the allowed count. At 1 it just
                // greys itself. Otherwise it lowers the value by one, for example 3 → 2, and the
                // watcher then updates the bean.
                if (Integer.parseInt(holder.ediSaleshopNum.getText().toString()) <= Integer.parseInt(ass_numlist.get(position))) {
                    if (Integer.parseInt(holder.ediSaleshopNum.getText().toString()) == 1) {
                        holder.txReduce.setTextColor(Color.parseColor("#cccccc"));
                    } else {
                        int a = Integer.parseInt(holder.ediSaleshopNum.getText().toString());
                        a--;
                        holder.ediSaleshopNum.setText("" + a);
                        if (a == 1) {
                            holder.txReduce.setTextColor(Color.parseColor("#cccccc"));
                        } else {
                            holder.txReduce.setTextColor(Color.parseColor("#444444"));
                        }
                        holder.txNumAdd.setTextColor(Color.parseColor("#444444"));

                    }
                } else {
                    // A quantity above the allowed count is left unchanged, and minus is only
                    // greyed.
                    holder.txReduce.setTextColor(Color.parseColor("#cccccc"));
                }

            }
        });
        holder.linNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsBase.insertData("修改数量");
                // Plus raises the quantity only while it is below the allowed count. For example,
                // with an allowed count of "3", 2 → 3 greys plus, and at 3 plus stays greyed
                // without change.
                if (Integer.parseInt(holder.ediSaleshopNum.getText().toString()) < Integer.parseInt(ass_numlist.get(position))) {
                    int a = Integer.parseInt(holder.ediSaleshopNum.getText().toString());
                    a++;
                    holder.ediSaleshopNum.setText("" + a);
                    if (a == Integer.parseInt(ass_numlist.get(position))) {
                        holder.txNumAdd.setTextColor(Color.parseColor("#cccccc"));
                    } else {
                        holder.txNumAdd.setTextColor(Color.parseColor("#444444"));
                    }
                    holder.txReduce.setTextColor(Color.parseColor("#444444"));
                } else {
                    holder.txNumAdd.setTextColor(Color.parseColor("#cccccc"));
                }
            }
        });
    }

    @Override
    public AfterSaleShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_aftersale_shop;
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up all row views once with findViewById so binds reuse them. The quantity field is a
     * DigitEditText.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imaSaleshopPhoto;
        private TextView txSaleshopName;
        private ImageView imaSaleshopSelect;
        private TextView txSaleshopType;
        private TextView txSaleshopBuy;
        private LinearLayout linNumReduce;
        private LinearLayout linNumAdd;
        private DigitEditText ediSaleshopNum;
        private TextView txReduce;
        private TextView txNumAdd;
        private LinearLayout linSaleshopSelect;
        private RelativeLayout relaSaleshopNum;
        private TextView tx_saleshop_amount;
        private LinearLayout lin_aftersale_change;
        private EditText edi_aftersale_change;
        private TextView tx_saleshop_custamount;

        public ViewHolder(View itemView) {
            super(itemView);
            imaSaleshopPhoto = itemView.findViewById(R.id.ima_saleshop_photo);
            txSaleshopName = itemView.findViewById(R.id.tx_saleshop_name);
            imaSaleshopSelect = itemView.findViewById(R.id.ima_saleshop_select);
            txSaleshopType = itemView.findViewById(R.id.tx_saleshop_type);
            txSaleshopBuy = itemView.findViewById(R.id.tx_saleshop_buy);
            linNumReduce = itemView.findViewById(R.id.lin_num_reduce);
            linNumAdd = itemView.findViewById(R.id.lin_num_add);
            ediSaleshopNum = itemView.findViewById(R.id.edi_saleshop_num);
            txReduce = itemView.findViewById(R.id.tx_reduce);
            txNumAdd = itemView.findViewById(R.id.tx_num_add);
            linSaleshopSelect = itemView.findViewById(R.id.lin_saleshop_Select);
            relaSaleshopNum = itemView.findViewById(R.id.rela_saleshop_num);
            tx_saleshop_amount = itemView.findViewById(R.id.tx_saleshop_amount);
            lin_aftersale_change = itemView.findViewById(R.id.lin_aftersale_change);
            edi_aftersale_change = itemView.findViewById(R.id.edi_aftersale_change);
            tx_saleshop_custamount = itemView.findViewById(R.id.tx_saleshop_custamount);
        }
    }
}
