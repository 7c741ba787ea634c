/*
 * Shows the SKU rows of one shop and feeds the user's choices back to the hosting
 * ProjectDetailsActivity. Row content comes from skuData. The per-row count and selection flag
 * live in selectlist, indexed by the same position, so both lists must match skuData's sku_list in
 * length and order. onBindViewHolder picks one of three layouts by the SKU's type string, fills in
 * texts and colours, and attaches click handlers. Some handlers edit selectlist's count in place;
 * others call the activity with shopPosition and the row position. conversion_time and hour turn
 * server date strings into a padded year-month-day form for display.
 */
package com.fenlenor.shop.Home.Adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Bean.CartSelectBean;
import com.fenlenor.shop.Home.Bean.ProjectDetailsBean;
import com.fenlenor.shop.Home.ProjectDetailsActivity;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The context must be a ProjectDetailsActivity, because the selection and count taps cast it to
 * that class. Any other host throws ClassCastException on those taps.
 */
public class ProjectShopInfoAdapter extends RecyclerView.Adapter<ProjectShopInfoAdapter.ViewHolder> {

    private Context context;
    /**
     * Source of every row. getItemCount reads its sku_list size, so that list must not be null.
     */
    private ProjectDetailsBean.SkuData skuData;
    /**
     * Holds what the user changes. getBuynum holds each row's count as a decimal string and
     * getCommoditySelBeans holds each row's selection flag, both indexed by row position.
     */
    private CartSelectBean.ShopSelBean selectlist;
    /**
     * Index of this shop in the activity's list. It is passed back unchanged in every callback,
     * together with the row position.
     */
    private int shopPosition;

    public ProjectShopInfoAdapter(Context context, ProjectDetailsBean.SkuData skuData, CartSelectBean.ShopSelBean selectlist, int shopPosition) {
        this.context = context;
        this.skuData = skuData;
        this.selectlist = selectlist;
        this.shopPosition = shopPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_shopinfo, parent, false);
        ProjectShopInfoAdapter.ViewHolder viewHolder = new ProjectShopInfoAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return skuData.getSku_list().size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //加载商品图片
        Glide.with(context).load(BaseUrl.PictureURL + skuData.getSku_list().get(position).getImg()).apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).into(holder.imaShopinfoPhoto);
        // Any status other than "1" counts as unavailable. The overlay shows here, the checkbox
        // gets the invalid icon below when unselected, and the checkbox, add, reduce and count
        // taps return early. The detail tap still opens.
        if (!skuData.getSku_list().get(position).getSku_statuss().equals("1")) {
            holder.linShopinfoInvalid.setVisibility(View.VISIBLE);
        } else
            holder.linShopinfoInvalid.setVisibility(View.GONE);
        holder.txShopinfoName.setText(skuData.getSku_list().get(position).getName());//商品名称
        holder.txShopinfoSupply.setText("供货周期 " + skuData.getSku_list().get(position).getSupply_cycle() + "天");//供货天数
        // The count text turns #FF5050 when getBuyed_nums exceeds getPlan_purchase, for example
        // plan 10 with 12 bought. Equal values, such as 10 and 10, keep #666666.
        if (skuData.getSku_list().get(position).getPlan_purchase() < skuData.getSku_list().get(position).getBuyed_nums()) {
            holder.txShopinfoPaynum.setTextColor(Color.parseColor("#FF5050"));
        } else {
            holder.txShopinfoPaynum.setTextColor(Color.parseColor("#666666"));
        }
        // The reference quantity is followed directly by the unit string, with no space between
        // them.
        holder.txShopinfoResourcesNum.setText("(参考数量" + skuData.getSku_list().get(position).getBuyed_nums() + skuData.getSku_list().get(position).getUnits() + ")");
        // A null date clears the text, so a recycled row never shows an earlier item's date.
        if (skuData.getSku_list().get(position).getPlan_order() != null) {
            // A "null" or empty string is not Java null, so it reaches conversion_time. The result
            // is the label and spaces with no date.
            holder.txShopinfoEndtime.setText("计划最迟下单日期" + "   " + conversion_time(skuData.getSku_list().get(position).getPlan_order()));
        } else
            holder.txShopinfoEndtime.setText("");
        if (skuData.getSku_list().get(position).getPlan_accept() != null) {
            holder.txShopinfoEnduse.setText("计划最迟到验日期" + "   " + conversion_time(skuData.getSku_list().get(position).getPlan_accept()));
        } else
            holder.txShopinfoEnduse.setText("");
        // Type "1" is the priced layout: sale price struck through, batch price, and the standard
        // stepper. A type other than "1", "2" or "3" matches no branch, so those views keep
        // whatever the recycled row last set.
        if (skuData.getSku_list().get(position).getType().equals("1")) {
            holder.txShopinfoType.setVisibility(View.VISIBLE);
            holder.floShopinfoLabel.setVisibility(View.GONE);
            holder.txShopinfoMoney.setVisibility(View.VISIBLE);
            holder.txShopinfoPaynum.setText("已购" + skuData.getSku_list().get(position).getPlan_purchase() + skuData.getSku_list().get(position).getUnits());//已购
            holder.linShopinfoPrice.setVisibility(View.VISIBLE);
            holder.relaStandardNum.setVisibility(View.VISIBLE);
            holder.linCustomizedNumber.setVisibility(View.GONE);
            holder.imaCustomized.setVisibility(View.GONE);
            holder.imaProjectPrice.setVisibility(View.VISIBLE);
            holder.txProjectPrice.setVisibility(View.VISIBLE);
            holder.txProjectPrice.setText("¥ " + skuData.getSku_list().get(position).getSale_price());
            // OR-ing adds the strike-through while keeping the view's other paint flags. The types
            // that do not use this price hide the view instead.
            holder.txProjectPrice.setPaintFlags(holder.txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 设置删除线
            holder.txShopinfoType.setText(skuData.getSku_list().get(position).getDeputy_name());
            holder.txShopinfoPrice.setText(skuData.getSku_list().get(position).getBatch_price());//批价
            holder.txMinimum.setText("(起订量" + skuData.getSku_list().get(position).getMinimum() + ")");//起订量
            holder.txPopuNum.setText(selectlist.getBuynum().get(position));
            // The minus sign is dark only when the stored count is above the minimum, matching
            // where reducing stops. Count 5 with minimum 5 gives the dim #cccccc. Both strings
            // must parse as integers, or parseInt throws during binding.
            if (Integer.parseInt(selectlist.getBuynum().get(position)) > Integer.parseInt(skuData.getSku_list().get(position).getMinimum())) {
                holder.txReduce.setTextColor(Color.parseColor("#444444"));
            } else
                holder.txReduce.setTextColor(Color.parseColor("#cccccc"));
        } else if (skuData.getSku_list().get(position).getType().equals("2")) {
            // Type "2" shows a count of customised items and no amount. It swaps the standard
            // stepper for the customised block, and its add, reduce and count taps return early.
            holder.txShopinfoPaynum.setText("已定制" + skuData.getSku_list().get(position).getPlan_purchase() + "项");
            holder.txShopinfoType.setVisibility(View.GONE);
            holder.floShopinfoLabel.setVisibility(View.GONE);
            holder.imaProjectPrice.setVisibility(View.GONE);
            holder.txProjectPrice.setVisibility(View.GONE);
            holder.txShopinfoMoney.setVisibility(View.GONE);
            holder.txShopinfoPrice.setText("暂无金额");
            holder.relaStandardNum.setVisibility(View.GONE);
            holder.linCustomizedNumber.setVisibility(View.VISIBLE);
            holder.imaCustomized.setVisibility(View.VISIBLE);
        } else if (skuData.getSku_list().get(position).getType().equals("3")) {
            // Type "3" shows the sub-name, optional tag labels and the standard stepper, but no
            // price.
            holder.txShopinfoType.setVisibility(View.VISIBLE);
            // Labels are set up only when tags exist. Otherwise the flow area is hidden, so a
            // recycled row shows no old labels.
            if (skuData.getSku_list().get(position).getTag().size() > 0) {
                holder.floShopinfoLabel.setVisibility(View.VISIBLE);
                // The flow adapter takes a List<Object>, so each tag is reduced to its name.
                // getCover turns it back into text with toString.
                final List<Object> mList = new ArrayList<>();
                for (int l = 0; l < skuData.getSku_list().get(position).getTag().size(); l++) {
                    mList.add(skuData.getSku_list().get(position).getTag().get(l).getName());
                }
                holder.floShopinfoLabel.setAdapter(mList, R.layout.flow_shop_cart, new FlowLayout.ItemView() {
                    @Override
                    public void getCover(Object mList, FlowLayout.ViewHolder baseFlowHolder, View itemView, int position) {
                        String val = mList.toString();
                        TextView tv_text = (TextView) baseFlowHolder.getView(R.id.tv_text);
                        tv_text.setText(val);
                    }
                });
            } else {
                holder.floShopinfoLabel.setVisibility(View.GONE);
            }
            holder.txShopinfoPaynum.setText("已购" + skuData.getSku_list().get(position).getPlan_purchase() + skuData.getSku_list().get(position).getUnits());
            holder.imaProjectPrice.setVisibility(View.GONE);
            holder.txProjectPrice.setVisibility(View.GONE);
            holder.txShopinfoMoney.setVisibility(View.GONE);
            holder.txShopinfoPrice.setText("暂无金额");
            holder.relaStandardNum.setVisibility(View.VISIBLE);
            holder.linCustomizedNumber.setVisibility(View.GONE);
            holder.imaCustomized.setVisibility(View.GONE);
            holder.txShopinfoType.setText(skuData.getSku_list().get(position).getDeputy_name());
            holder.txMinimum.setText("(起订量" + skuData.getSku_list().get(position).getMinimum() + ")");//起订量
            holder.txPopuNum.setText(selectlist.getBuynum().get(position));
            if (Integer.parseInt(selectlist.getBuynum().get(position)) > Integer.parseInt(skuData.getSku_list().get(position).getMinimum())) {
                holder.txReduce.setTextColor(Color.parseColor("#444444"));
            } else
                holder.txReduce.setTextColor(Color.parseColor("#cccccc"));
        }

        // Selection wins over status. A selected row keeps the selected icon even when its status
        // is not "1". Only unselected, unavailable rows get the invalid icon and the grey name.
        if (selectlist.getCommoditySelBeans().get(position).getCommoditysel() == 1) {
            holder.imaShopinfoSelect.setBackgroundResource(R.mipmap.shop_cart_select);
            holder.txShopinfoName.setTextColor(Color.parseColor("#333333"));
        } else if (!skuData.getSku_list().get(position).getSku_statuss().equals("1")) {
            holder.imaShopinfoSelect.setBackgroundResource(R.mipmap.select_invalid);
            holder.txShopinfoName.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.imaShopinfoSelect.setBackgroundResource(R.mipmap.shop_cart_no);
            holder.txShopinfoName.setTextColor(Color.parseColor("#333333"));
        }

        holder.linShopinfoSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on an unavailable row's checkbox are ignored.
                if (!skuData.getSku_list().get(position).getSku_statuss().equals("1")) {
                    return;
                }
                // The last argument is 2 when the row is already selected and 1 when it is not.
                // This handler never writes selectlist, so the icon changes only after the flag
                // there changes and the row is bound again.
                if (selectlist.getCommoditySelBeans().get(position).getCommoditysel() == 1) {
                    ((ProjectDetailsActivity) context).ProjectSel(shopPosition, position, 2);//商品的自选
                } else {
                    ((ProjectDetailsActivity) context).ProjectSel(shopPosition, position, 1);
                }
            }
        });

        holder.relaProshopDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the SKU detail screen with the item and SKU codes and "purchase" as the
                // shop type. The "state" extra is added only for unavailable rows.
                Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                intent.putExtra("id", skuData.getSku_list().get(position).getUu_code());
                intent.putExtra("sku_id", skuData.getSku_list().get(position).getSku_uu_code());
                intent.putExtra("shoptype", "purchase");
                if (!skuData.getSku_list().get(position).getSku_statuss().equals("1")) {
                    intent.putExtra("state", "invalid");
                }
                context.startActivity(intent);
            }
        });

        holder.linNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is blocked for customised and unavailable rows, the same checks the
                // reduce and count taps use.
                if (skuData.getSku_list().get(position).getType().equals("2")) {
                    return;
                }
                if (!skuData.getSku_list().get(position).getSku_statuss().equals("1")) {
                    return;
                }
                // The count is capped at 99999. For example, 99998 becomes 99999, and 99999 is
                // rewritten as 99999 instead of growing. The text must hold an integer or parseInt
                // throws.
                if (Integer.parseInt(holder.txPopuNum.getText().toString()) >= 99999) {
                    holder.txPopuNum.setText("99999");
                } else
                    holder.txPopuNum.setText((Integer.parseInt(holder.txPopuNum.getText().toString()) + 1) + "");//自增
                // The shown text is copied into selectlist, so the new count survives rebinding
                // and later callbacks read it.
                selectlist.getBuynum().set(position, holder.txPopuNum.getText().toString());
                // Set dark after every add, without comparing the count to the minimum.
                holder.txReduce.setTextColor(Color.parseColor("#444444"));
            }
        });

        holder.linNumReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skuData.getSku_list().get(position).getType().equals("2")) {
                    return;
                }
                if (!skuData.getSku_list().get(position).getSku_statuss().equals("1")) {
                    return;
                }
                // Reduces only while the count is above the minimum, so tapping never takes it
                // below. With minimum 5: at 7 the sign stays dark and the count becomes 6; at 6 it
                // turns dim and the count becomes 5; at 5 only the dim colour is set.
                if (Integer.parseInt(holder.txPopuNum.getText().toString()) > Integer.parseInt(skuData.getSku_list().get(position).getMinimum())) {
                    if (Integer.parseInt(holder.txPopuNum.getText().toString()) == Integer.parseInt(skuData.getSku_list().get(position).getMinimum()) + 1) {
                        holder.txReduce.setTextColor(Color.parseColor("#cccccc"));
                    } else {
                        holder.txReduce.setTextColor(Color.parseColor("#444444"));
                    }
                    // The add and reduce taps store the new count in selectlist as well as on
                    // screen.
                    holder.txPopuNum.setText((Integer.parseInt(holder.txPopuNum.getText().toString()) - 1) + "");//自减
                    selectlist.getBuynum().set(position, holder.txPopuNum.getText().toString());
                } else {
                    holder.txReduce.setTextColor(Color.parseColor("#cccccc"));
                }
            }
        });

        holder.txPopuNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Customised rows are ignored here, like the add and reduce taps.
                if (skuData.getSku_list().get(position).getType().equals("2")) {
                    return;
                }
                // On an available row, the stored count string goes to the activity's
                // CommProBuyNum together with shopPosition and the row position.
                if (!skuData.getSku_list().get(position).getSku_statuss().equals("1")) {
                    return;
                } else ((ProjectDetailsActivity) context).CommProBuyNum(shopPosition, position, selectlist.getBuynum().get(position));
            }
        });
    }

    /**
     * Returns year-month-day with month and day padded to two digits. It tries the date-time
     * pattern first, then the date-only pattern. "null" text, empty text, or a string neither
     * pattern parses gives "". txtime must not be Java null, since equals is called on it.
     */
    public static String conversion_time(String txtime) {
        if (txtime.equals("null") || txtime.equals("")) {
            return "";
        } else {
            Date date = null;
            //注意format的格式要与日期String的格式相匹配
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both formatters are built on each call and use the default locale and time zone.
            DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // The inner catch only switches to the shorter pattern. A ParseException from that
                // second try goes to the outer catch, which returns "".
                try {
                    date = sdf.parse(txtime);
                } catch (ParseException e) {
                    date = sdf1.parse(txtime);
                }
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // Calendar.MONTH counts from 0, hence the +1. Month index 0 becomes 1 and prints
                // as "01".
                return cal.get(Calendar.YEAR) + "-" + hour(cal.get(Calendar.MONTH) + 1) + "-" + hour(cal.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException e) {
                return "";
            }
        }
    }

    /**
     * Pads values of 9 or less with a leading zero: 7 gives "07", 12 gives "12".
     */
    public static String hour(int ti) {
        if (ti <= 9) {
            return "0" + ti;
        } else {
            return "" + ti;
        }
    }

    /**
     * Holds every view of item_project_shopinfo. The fields are filled when ButterKnife.bind runs in
     * the constructor. The customised stepper views are bound but never used by the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ima_shopinfo_select)
        ImageView imaShopinfoSelect;
        @BindView(R.id.lin_shopinfo_Select)
        LinearLayout linShopinfoSelect;
        @BindView(R.id.ima_shopinfo_photo)
        ImageView imaShopinfoPhoto;
        @BindView(R.id.lin_shopinfo_invalid)
        LinearLayout linShopinfoInvalid;
        @BindView(R.id.ima_customized)
        ImageView imaCustomized;
        @BindView(R.id.tx_shopinfo_name)
        TextView txShopinfoName;
        @BindView(R.id.lin_shopinfo_name)
        LinearLayout linShopinfoName;
        @BindView(R.id.tx_shopinfo_type)
        TextView txShopinfoType;
        @BindView(R.id.flo_shopinfo_label)
        FlowLayout floShopinfoLabel;
        @BindView(R.id.tx_shopinfo_paynum)
        TextView txShopinfoPaynum;
        @BindView(R.id.tx_shopinfo_resources_num)
        TextView txShopinfoResourcesNum;
        @BindView(R.id.tx_shopinfo_supply)
        TextView txShopinfoSupply;
        @BindView(R.id.tx_shopinfo_endtime)
        TextView txShopinfoEndtime;
        @BindView(R.id.tx_shopinfo_enduse)
        TextView txShopinfoEnduse;
        @BindView(R.id.tx_reduce)
        TextView txReduce;
        @BindView(R.id.lin_num_reduce)
        LinearLayout linNumReduce;
        @BindView(R.id.tx_popu_num)
        TextView txPopuNum;
        @BindView(R.id.tx_num_add)
        TextView txNumAdd;
        @BindView(R.id.lin_num_add)
        LinearLayout linNumAdd;
        @BindView(R.id.lin_shopinfo_number)
        LinearLayout linShopinfoNumber;
        @BindView(R.id.tx_minimum)
        TextView txMinimum;
        @BindView(R.id.tx_shopinfo_price)
        TextView txShopinfoPrice;
        @BindView(R.id.lin_shopinfo_price)
        LinearLayout linShopinfoPrice;
        @BindView(R.id.rela_standard_num)
        RelativeLayout relaStandardNum;
        @BindView(R.id.tx_customized_reduce)
        TextView txCustomizedReduce;
        @BindView(R.id.lin_customizednum_reduce)
        LinearLayout linCustomizednumReduce;
        @BindView(R.id.tx_customized_num)
        TextView txCustomizedNum;
        @BindView(R.id.tx_customized_add)
        TextView txCustomizedAdd;
        @BindView(R.id.lin_customized_add)
        LinearLayout linCustomizedAdd;
        @BindView(R.id.lin_customized_number)
        LinearLayout linCustomizedNumber;
        @BindView(R.id.rela_proshop_details)
        RelativeLayout relaProshopDetails;
        @BindView(R.id.ima_project_price)
        ImageView imaProjectPrice;
        @BindView(R.id.tx_project_price)
        TextView txProjectPrice;
        @BindView(R.id.tx_shopinfo_money)
        TextView txShopinfoMoney;

        public ViewHolder(View view) {
            super(view);
            // Each @BindView id must exist in item_project_shopinfo with a matching view class, or
            // binding throws when the row is created.
            ButterKnife.bind(this, view);
        }
    }
}
