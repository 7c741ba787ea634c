/*
 * Fills each row of a shopping cart commodity list with its image, name, supply cycle, prices and
 * quantity controls, chosen by the item's type and state. It also draws the select icon from a
 * parallel selection list. Row events do no cart arithmetic here: clicks, long presses and
 * quantity taps pass the category position, shop position and row position to methods on the
 * hosting MainActivity. The adapter shares the item list and the shop's selection bean with its
 * caller and reads both at the same index, so the two lists must stay aligned in order and length.
 * Button colors (#444444 usable, #cccccc greyed) are recomputed on every bind from the count, the
 * minimum and the state.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Bean.CartSelectBean;
import com.fenlenor.shop.Home.Bean.ShopCartInfoBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;

import java.util.List;

/**
 * Each instance serves the items of one shop within one category. proPosition and shopPosition are
 * fixed at construction and passed back unchanged with every callback.
 */
public class CommodityInfoAdapter extends RecyclerView.Adapter<CommodityInfoAdapter.ViewHolder> {
    /**
     * Used for inflation, Glide and starting activities, and cast to MainActivity in every row
     * callback.
     */
    private Context context; // 上下文对象
    /**
     * Held by reference, so getItemCount and every bind read the caller's current list directly.
     */
    private List<ShopCartInfoBean.CartInfo> commoditylist; // 商品列表数据
    /**
     * Its getCommoditySelBeans list is indexed with the same position as commoditylist. A
     * commoditysel of 1 draws the selected icon, and the select handler treats 1, 2 and 3
     * differently.
     */
    private CartSelectBean.ShopSelBean shopSel; // 购物车选择状态管理类
    private int proPosition; // 商品类型位置
    private int shopPosition; // 店铺位置
    /**
     * This Boolean is unboxed by the == false comparisons, so it must not be null. When true,
     * invalid rows get the invalid select icon and entries with commoditysel 3 cannot be selected.
     */
    private Boolean edits; // 购物车处于编辑模式

    // 构造函数，初始化适配器所需的全局变量
    public CommodityInfoAdapter(Context context, List<ShopCartInfoBean.CartInfo> commoditylist, CartSelectBean.ShopSelBean shopSel, int proPosition, int shopPosition, Boolean edits) {
        this.context = context;
        this.commoditylist = commoditylist;
        this.shopSel = shopSel;
        this.proPosition = proPosition;
        this.shopPosition = shopPosition;
        this.edits = edits;
    }

    /**
     * Styles all but the last character with textSize and textBold, and the last character with
     * texturesize and texturebold. Sizes are in dp because each AbsoluteSizeSpan is created with
     * dip set to true. For "128 起" (length 5), indexes 0 to 3 get the first style and index 4 gets
     * the second.
     */
    public static void setTextWithLastCharDifferent(TextView textView, String text,int textSize, boolean textBold, int texturesize, boolean texturebold) {
        SpannableString spannableString = new SpannableString(text);
        // 分别设置前面字符和最后一个字符的样式
        int length = text.length();
        if (length > 1) {
            spannableString.setSpan(new StyleSpan(textBold?Typeface.BOLD: Typeface.NORMAL), 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Applies to any non-empty text; a one-character string gets only this last-character
        // style, and an empty string is set with no spans.
        if (length > 0) {
            spannableString.setSpan(new StyleSpan(texturebold?Typeface.BOLD: Typeface.NORMAL), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(texturesize, true), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    // 获取列表项个数
    @Override
    public int getItemCount() {
        // The row count comes only from commoditylist, so the selection list must have at least as
        // many entries or the bind lookup by position fails.
        return commoditylist.size();
    }

    // 绑定数据到视图
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // 加载商品图片
        Glide.with(context).load(BaseUrl.PictureURL + commoditylist.get(position).getImg()).apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).into(holder.imaShopcartPhoto);
        // The photo above is loaded from BaseUrl.PictureURL joined with the item's img path and
        // drawn with 15-pixel rounded corners. Every value below comes from the same commoditylist
        // entry.
        holder.txCommodityName.setText(commoditylist.get(position).getName());
        // 设置供货周期
        holder.txCommoditySupply.setText("供货周期 " + commoditylist.get(position).getSupply_cycle() + "天");

        // 根据商品类型设置不同的展示内容
        if (commoditylist.get(position).getType().equals("1")) {
            // 常规商品
            holder.txCommodityType.setVisibility(View.VISIBLE);
            // Type "1" shows the standard counter and the minimum and hides the custom quantity
            // controls; the price label then depends on the project id.
            holder.txCommodityMoney.setVisibility(View.VISIBLE);
            holder.relaStandardNum.setVisibility(View.VISIBLE);
            holder.linCustomizedNumber.setVisibility(View.GONE);
            holder.tx_customized_minimum.setVisibility(View.GONE);
            holder.imaCustomized.setVisibility(View.GONE);
            // A project_id of "0" shows the sale price alone. Any other id shows the sale price
            // struck through next to the batch price, which becomes the main price.
            if (commoditylist.get(position).getProject_id().equals("0")) {
                holder.imaProjectPrice.setVisibility(View.GONE);
                holder.txProjectPrice.setVisibility(View.GONE);
                holder.txCommodityPrice.setText(commoditylist.get(position).getSale_price());
            } else {
                holder.imaProjectPrice.setVisibility(View.VISIBLE);
                holder.txProjectPrice.setVisibility(View.VISIBLE);
                holder.txProjectPrice.setText("¥ "+commoditylist.get(position).getSale_price());
                // OR-ing the strike flag into the current paint flags keeps the view's other flags
                // intact.
                holder.txProjectPrice.setPaintFlags(holder.txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txCommodityPrice.setText(commoditylist.get(position).getBatch_price());
            }
            // 设置类别名称和起订量
            holder.txCommodityType.setText(commoditylist.get(position).getDeputy_name());
            holder.txMinimum.setVisibility(View.VISIBLE);
            holder.txMinimum.setText("(起订量" + commoditylist.get(position).getMinimum() + ")");
            // The counter handlers and the minimum check below parse this text as the current
            // count, so buy_num must be an integer string.
            holder.txPopuNum.setText(commoditylist.get(position).getBuy_num());
        } else if (commoditylist.get(position).getType().equals("2")) {
            // 定制加工
            holder.txCommodityType.setVisibility(View.GONE);
            holder.floCommodityLabel.setVisibility(View.GONE);
            holder.imaProjectPrice.setVisibility(View.GONE);
            holder.txProjectPrice.setVisibility(View.GONE);
            holder.txCommodityMoney.setVisibility(View.VISIBLE);
            // Example: a sale price of "128" becomes "128 起", drawn as "128 " at 15dp bold and "起"
            // at 10dp regular.
            setTextWithLastCharDifferent(holder.txCommodityPrice,commoditylist.get(position).getSale_price()+" 起",15,true,10,false);
            holder.tx_customized_minimum.setVisibility(View.VISIBLE);
            holder.tx_customized_minimum.setText("(订制次数)");
            // The standard counter is hidden and the custom quantity group shown instead, and the
            // add, reduce and count handlers below also return early for type "2".
            holder.relaStandardNum.setVisibility(View.GONE);
            holder.linCustomizedNumber.setVisibility(View.VISIBLE);
            // This branch never sets txPopuNum, so the minimum check after the branches parses
            // whatever text that view already holds.
            holder.imaCustomized.setVisibility(View.VISIBLE);
        } else if (commoditylist.get(position).getType().equals("3")) {
            holder.txCommodityType.setVisibility(View.VISIBLE);
            holder.imaProjectPrice.setVisibility(View.GONE);
            holder.txProjectPrice.setVisibility(View.GONE);
            // Type "3" keeps the standard counter but hides the money label and shows a fixed
            // no-amount text in place of a price.
            holder.txCommodityMoney.setVisibility(View.GONE);
            holder.txCommodityPrice.setText("暂无金额");
            holder.relaStandardNum.setVisibility(View.VISIBLE);
            holder.linCustomizedNumber.setVisibility(View.GONE);
            holder.tx_customized_minimum.setVisibility(View.GONE);
            holder.imaCustomized.setVisibility(View.GONE);
            // 设置类别名称和起订量
            holder.txCommodityType.setText(commoditylist.get(position).getDeputy_name());
            holder.txMinimum.setVisibility(View.VISIBLE);
            holder.txMinimum.setText("(起订量" + commoditylist.get(position).getMinimum()+ ")");
            holder.txPopuNum.setText(commoditylist.get(position).getBuy_num());
        }
        //判读购买数量是否大于起订量
        if (Integer.parseInt(holder.txPopuNum.getText().toString()) > Integer.parseInt(commoditylist.get(position).getMinimum())) {
            //大于起订量可点按钮
            holder.txReduce.setTextColor(Color.parseColor("#444444"));
            // This branch is reached when the count is above the minimum, so reduce is dark; for
            // example minimum 10 and count 11. At 99999 or more, the limit the add handler keeps,
            // add turns grey as well.
            if (Integer.parseInt(holder.txPopuNum.getText().toString()) >= 99999){
                holder.txNumAdd.setTextColor(Color.parseColor("#cccccc"));
            }else {
                holder.txNumAdd.setTextColor(Color.parseColor("#444444"));
            }
        } else {
            //小于起订量，不可点
            holder.txReduce.setTextColor(Color.parseColor("#cccccc"));
            // At or below the minimum, for example minimum 10 and count 10, reduce is greyed while
            // add stays usable.
            holder.txNumAdd.setTextColor(Color.parseColor("#444444"));
        }
        // 根据商品状态显示失效标识
        if (!commoditylist.get(position).getState().equals("3")) {
            // Any state other than "3" counts as invalid: the overlay is shown and both buttons
            // are greyed, overriding the colors set above.
            holder.linCartInvalid.setVisibility(View.VISIBLE);
            holder.txNumAdd.setTextColor(Color.parseColor("#cccccc"));
            holder.txReduce.setTextColor(Color.parseColor("#cccccc"));
        }else {
            holder.linCartInvalid.setVisibility(View.GONE);
        }

        // 设置选择按钮图标
        if (shopSel.getCommoditySelBeans().get(position).getCommoditysel() == 1) {
            // A commoditysel of 1 shows the selected icon even on an invalid row.
            holder.imaCommoditySelect.setBackgroundResource(R.mipmap.shop_cart_select);
            holder.txCommodityName.setTextColor(Color.parseColor("#333333"));
        } else if (!commoditylist.get(position).getState().equals("3")) {
            if (edits == false) {
                // Invalid, unselected rows show the plain unselected icon outside edit mode, and
                // in edit mode the invalid icon with a grey name.
                holder.imaCommoditySelect.setBackgroundResource(R.mipmap.shop_cart_no);
                holder.txCommodityName.setTextColor(Color.parseColor("#333333"));
            }else {
                holder.imaCommoditySelect.setBackgroundResource(R.mipmap.select_invalid);
                holder.txCommodityName.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            holder.imaCommoditySelect.setBackgroundResource(R.mipmap.shop_cart_no);
            holder.txCommodityName.setTextColor(Color.parseColor("#333333"));
        }

        // 商品详情点击事件
        holder.relaCartInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the event, then opens the detail screen with id and sku_id. It adds
                // shoptype "purchase" when project_id is not "0" and state "invalid" when state is
                // not "3".
                StatisticsBase.insertData("商品详情");
                Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                // position is captured from this bind call, so the listeners refer to the right
                // item only until the list changes and the row is bound again.
                intent.putExtra("id", commoditylist.get(position).getId());
                intent.putExtra("sku_id", commoditylist.get(position).getSku_id());
                //类型判断
                if (!commoditylist.get(position).getProject_id().equals("0")) {
                    intent.putExtra("shoptype", "purchase");
                }
                if (!commoditylist.get(position).getState().equals("3")){
                    intent.putExtra("state","invalid");
                }
                context.startActivity(intent);
            }
        });

        // 商品详情长按事件
        holder.relaCartInfo.setOnLongClickListener(new View.OnLongClickListener() {
            // Like every callback here, this casts context to MainActivity, so the adapter must be
            // created with that activity as its context.
            @Override
            public boolean onLongClick(View v) {
                ((MainActivity) context).Delete(proPosition, shopPosition, position);
                // Returning true consumes the long press, so the click listener above does not
                // fire for the same touch.
                return true;
            }
        });

        // 选择按钮点击事件
        holder.linCommoditySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the current entry: 1 asks MainActivity to unselect with 2, 2 asks it to
                // select with 1, and 3 selects only outside edit mode. Any other value does
                // nothing, and the icon is not redrawn here.
                if (shopSel.getCommoditySelBeans().get(position).getCommoditysel() == 1) {
                    ((MainActivity) context).CanCommodity(proPosition, shopPosition, position, 2,edits);
                } else if (shopSel.getCommoditySelBeans().get(position).getCommoditysel() == 2) {
                    ((MainActivity) context).SelCommodity(proPosition, shopPosition, position, 1,edits);
                } else if (shopSel.getCommoditySelBeans().get(position).getCommoditysel() == 3) {
                   if (edits == false){
                       ((MainActivity) context).SelCommodity(proPosition, shopPosition, position, 1,edits);
                   }

                }
            }
        });

        // 数量增加按钮点击事件
        holder.linNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //定制产品 不可点击
                if (commoditylist.get(position).getType().equals("2")){
                    return;
                }
                //失效产品 不可点击
                if (!commoditylist.get(position).getState().equals("3")){
                    return;
                }
                // If the count is already at 99999, the display is pinned there and CommAddNum is
                // not called. For example, 99998 + 1 = 99999 is passed to CommAddNum.
                if (Integer.parseInt(holder.txPopuNum.getText().toString()) >= 99999) {
                    holder.txPopuNum.setText("99999");
                    holder.txNumAdd.setTextColor(Color.parseColor("#cccccc"));
                    holder.txReduce.setTextColor(Color.parseColor("#444444"));
                } else {
                    ((MainActivity) context).CommAddNum(proPosition, shopPosition, position, Integer.parseInt(holder.txPopuNum.getText().toString()) + 1);
                    // The count text is not changed here; the new value goes only to CommAddNum,
                    // while both buttons are set usable.
                    holder.txReduce.setTextColor(Color.parseColor("#444444"));
                    holder.txNumAdd.setTextColor(Color.parseColor("#444444"));
                }
            }
        });

        // 数量减少按钮点击事件
        holder.linNumReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //定制产品 不可点击
                if (commoditylist.get(position).getType().equals("2")){
                    return;
                }
                //失效产品 不可点击
                if (!commoditylist.get(position).getState().equals("3")){
                    return;
                }
                // Only counts above the minimum may drop. Example with minimum 10: a count of 11
                // sends 10 to CommReduceNum and greys reduce, since 10 is the floor; a count of 12
                // sends 11 and keeps reduce dark; a count of 10 sends nothing.
                if (Integer.parseInt(holder.txPopuNum.getText().toString()) > Integer.parseInt(commoditylist.get(position).getMinimum())) {
                    if (Integer.parseInt(holder.txPopuNum.getText().toString()) == Integer.parseInt(commoditylist.get(position).getMinimum()) + 1) {
                        holder.txReduce.setTextColor(Color.parseColor("#cccccc"));
                    } else {
                        holder.txReduce.setTextColor(Color.parseColor("#444444"));
                    }
                    ((MainActivity) context).CommReduceNum(proPosition, shopPosition, position, Integer.parseInt(holder.txPopuNum.getText().toString()) - 1);
                } else {
                    holder.txReduce.setTextColor(Color.parseColor("#cccccc"));
                }
                // Add is set usable after every reduce tap that passes the type and state checks,
                // whether or not the count dropped.
                holder.txNumAdd.setTextColor(Color.parseColor("#444444"));
            }
        });

        // 购买数量输入框处理
        holder.txPopuNum.setOnClickListener(new View.OnClickListener() {
            // Tapping the count passes the stored buy_num, not the shown text, to CommBuyNum after
            // the same type and state checks as the buttons.
            @Override
            public void onClick(View v) {
                //定制产品 不可点击
                if (commoditylist.get(position).getType().equals("2")){
                    return;
                }
                //失效产品 不可点击
                if (!commoditylist.get(position).getState().equals("3")){
                    return;
                }
                ((MainActivity) context).CommBuyNum(proPosition, shopPosition, position, commoditylist.get(position).getBuy_num());
            }
        });
    }


    // 创建ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's root parameters are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_commodity, parent, false);
        return new ViewHolder(view);
    }

    // 列表项的视图持有者
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ima_commodity_select)
        ImageView imaCommoditySelect;  // 商品选择图片
        @BindView(R.id.lin_commodity_Select)
        LinearLayout linCommoditySelect;  // 商品选择线性布局
        @BindView(R.id.ima_shopcart_photo)
        ImageView imaShopcartPhoto;  // 购物车商品图片
        @BindView(R.id.tx_commodity_name)
        TextView txCommodityName;  // 商品名称文本
        @BindView(R.id.tx_commodity_type)
        TextView txCommodityType;  // 商品类别文本
        @BindView(R.id.flo_commodity_label)
        FlowLayout floCommodityLabel;  // 标签流布局
        @BindView(R.id.tx_commodity_supply)
        TextView txCommoditySupply;  // 商品供应文本
        @BindView(R.id.tx_commodity_price)
        TextView txCommodityPrice;  // 商品价格文本
        @BindView(R.id.lin_commodity_price)
        LinearLayout linCommodityPrice;  // 商品价格线性布局
        @BindView(R.id.tx_reduce)
        TextView txReduce;  // 减少按钮文本
        @BindView(R.id.lin_num_reduce)
        LinearLayout linNumReduce;  // 减少数量线性布局
        @BindView(R.id.tx_popu_num)
        TextView txPopuNum;  // 购买数量文本
        @BindView(R.id.tx_num_add)
        TextView txNumAdd;  // 增加数量文本
        @BindView(R.id.lin_num_add)
        LinearLayout linNumAdd;  // 增加数量线性布局
        @BindView(R.id.lin_shopping_number)
        LinearLayout linShoppingNumber;  // 购物数量线性布局
        @BindView(R.id.tx_minimum)
        TextView txMinimum;  // 最小订单文本
        @BindView(R.id.tx_customized_minimum)
        TextView tx_customized_minimum;  // 定制最小订单文本
        @BindView(R.id.rela_standard_num)
        RelativeLayout relaStandardNum;  // 标准数量相对布局
        @BindView(R.id.tx_customized_reduce)
        TextView txCustomizedReduce;  // 定制减少按钮文本
        @BindView(R.id.lin_customizednum_reduce)
        LinearLayout linCustomizednumReduce;  // 定制数量减少线性布局
        @BindView(R.id.tx_customized_num)
        EditText txCustomizedNum;  // 定制数量编辑文本
        @BindView(R.id.tx_customized_add)
        TextView txCustomizedAdd;  // 定制增加按钮文本
        @BindView(R.id.lin_customized_add)
        LinearLayout linCustomizedAdd;  // 定制数量增加线性布局
        @BindView(R.id.lin_customized_number)
        LinearLayout linCustomizedNumber;  // 定制数量线性布局
        @BindView(R.id.rela_cart_info)
        RelativeLayout relaCartInfo;  // 购物车商品详情相对布局
        @BindView(R.id.lin_cart_invalid)
        LinearLayout linCartInvalid;  // 失效商品线性布局
        @BindView(R.id.ima_customized)
        ImageView imaCustomized;  // 定制商品图片
        @BindView(R.id.tx_commodity_money)
        TextView txCommodityMoney; // 单价
        @BindView(R.id.ima_project_price)
        ImageView imaProjectPrice;
        @BindView(R.id.tx_project_price)
        TextView txProjectPrice;

        // ViewHolder构造函数，绑定ButterKnife注解
        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills every @BindView field from view here, so none of them is set
            // before the constructor finishes.
            ButterKnife.bind(this, view);
        }
    }
}
