/*
 * Shows a list of SKU rows, each with a photo, name, tags, prices and a quantity stepper, and
 * passes row actions back to the hosting ProjectDetailsActivity. Three lists are read in parallel
 * by index: list supplies the SKU data and the item count, otherlist holds each row's selection
 * flag, and buylist holds each row's chosen quantity as a string, which the plus and minus buttons
 * edit in place. onCreateViewHolder inflates a row and binds its widgets, then onBindViewHolder
 * fills them according to the SKU's type code and attaches listeners that capture the row's
 * position. Selecting, long-press deletion and typing a quantity are handed to the activity,
 * together with proPosition and shopPosition, which the adapter only passes through.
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

import java.util.ArrayList;
import java.util.List;

public class ProjectOtherInfoAdapter extends RecyclerView.Adapter<ProjectOtherInfoAdapter.ViewHolder> {

    /**
     * Supplies the item count, so otherlist and buylist must hold at least as many entries, or
     * binding a row throws IndexOutOfBoundsException.
     */
    private List<ProjectDetailsBean.ResData.SkuData.SkuList> list;
    private List<CartSelectBean.ShopSelBean.CommoditySelBean> otherlist;
    /**
     * Each entry must parse as an int, because binding and the minus button call Integer.parseInt
     * on it. The constructor keeps the caller's list itself, so the counts that the steppers write
     * back are visible to the caller.
     */
    private List<String> buylist; //购买商品数量集合
    /**
     * Read only to be handed back unchanged in OtherSel, DelOtherSel and CommBuyNum, so the
     * activity can locate this list within its own data.
     */
    private int proPosition, shopPosition;
    /**
     * Must be a ProjectDetailsActivity, because the click handlers cast it to call back into it.
     * It is also used to load images, inflate rows and start the details screen.
     */
    private Context context;

    public ProjectOtherInfoAdapter(Context context, List<ProjectDetailsBean.ResData.SkuData.SkuList> list, List<CartSelectBean.ShopSelBean.CommoditySelBean> otherlist, List<String> buylist, int proPosition, int shopPosition) {
        this.context = context;
        this.list = list;
        this.otherlist = otherlist;
        this.buylist = buylist;
        this.proPosition = proPosition;
        this.shopPosition = shopPosition;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Loads the SKU image under BaseUrl.PictureURL with corners rounded to 15 pixels. Visibility
     * is set explicitly for type codes "1" to "3" because RecyclerView reuses holders, and a view
     * hidden for one row would otherwise stay hidden for the next. Every listener captures the
     * position given to this bind.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //加载图片
        Glide.with(context)
                .load(BaseUrl.PictureURL + list.get(position).getImg()).apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                .into(holder.imaShopinfoPhoto);
        // A sku_status of "1" is the only active state. Any other value shows the invalid overlay,
        // and the same test later blocks selection, the steppers and editing the quantity.
        if (!list.get(position).getSku_status().equals("1")) {
            holder.linShopinfoInvalid.setVisibility(View.VISIBLE);
        } else {
            holder.linShopinfoInvalid.setVisibility(View.GONE);
        }
        holder.txShopinfoName.setText(list.get(position).getName());
        holder.txShopinfoSupply.setText("供货周期 " + list.get(position).getSupply_cycle() + "天");
        holder.txShopinfoPaynum.setText("已购" + list.get(position).getSale_num() + list.get(position).getUnit());
        holder.txShopinfoPaynum.setTextColor(Color.parseColor("#999999"));
        // These three lines are hidden on every bind, so this adapter never shows them.
        holder.txShopinfoResourcesNum.setVisibility(View.GONE);
        holder.txShopinfoEndtime.setVisibility(View.GONE);
        holder.txShopinfoEnduse.setVisibility(View.GONE);

        // Type "1" shows the tags, the batch price, the sale price struck through, and the
        // standard stepper. It hides the customized block.
        if (list.get(position).getType().equals("1")) {
            holder.txShopinfoType.setVisibility(View.VISIBLE);
            // Tags are copied into a fresh list before being given to the FlowLayout. Each tag
            // becomes one flow_shop_cart item whose tv_text shows the tag's toString. An empty tag
            // list hides the label area.
            if (list.get(position).getTag().size() > 0) {
                holder.floShopinfoLabel.setVisibility(View.VISIBLE);
                List<String> shoplabel = new ArrayList<>();
                shoplabel.addAll(list.get(position).getTag());
                holder.floShopinfoLabel.setAdapter(shoplabel, R.layout.flow_shop_cart, new FlowLayout.ItemView() {
                    @Override
                    public void getCover(Object data, FlowLayout.ViewHolder viewHolder, View itemView, int position) {
                        String a = data.toString();
                        ((TextView) viewHolder.getView(R.id.tv_text)).setText(a);

                    }
                });
            } else {
                holder.floShopinfoLabel.setVisibility(View.GONE);
            }
            holder.linShopinfoPrice.setVisibility(View.VISIBLE);
            holder.txShopinfoPrice.setVisibility(View.VISIBLE);
            holder.txShopinfoMoney.setVisibility(View.VISIBLE);
            holder.relaStandardNum.setVisibility(View.VISIBLE);
            holder.linCustomizedNumber.setVisibility(View.GONE);
            holder.imaCustomized.setVisibility(View.GONE);

            holder.imaProjectPrice.setVisibility(View.VISIBLE);
            holder.txProjectPrice.setVisibility(View.VISIBLE);
            holder.txProjectPrice.setText("¥ " + list.get(position).getSale_price());
            // OR-ing adds the strike-through while keeping the TextView's other paint flags.
            holder.txProjectPrice.setPaintFlags(holder.txProjectPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线遮住价格

            holder.txShopinfoType.setText(list.get(position).getSpec());
            holder.txShopinfoPrice.setText(list.get(position).getBatch_price());
            holder.txMinimum.setText("(起订量" + list.get(position).getMinimum() + ")");
            holder.txPopuNum.setText(buylist.get(position));
            // The minus sign is dark only while the count is above the minimum. With a minimum of
            // "5", a count of "6" gives #444444 and a count of "5" gives #cccccc. Both strings
            // must be integers, or parseInt throws NumberFormatException.
            if (Integer.parseInt(buylist.get(position)) > Integer.parseInt(list.get(position).getMinimum())) {
                holder.txReduce.setTextColor(Color.parseColor("#444444"));
            } else {
                holder.txReduce.setTextColor(Color.parseColor("#cccccc"));
            }
        } else if (list.get(position).getType().equals("2")) {
            // Type "2" (customized) hides the tags, the prices and the standard stepper, and shows
            // the customized quantity block and badge instead.
            holder.txShopinfoType.setVisibility(View.GONE);
            holder.floShopinfoLabel.setVisibility(View.GONE);
            holder.txShopinfoPrice.setVisibility(View.GONE);
            holder.relaStandardNum.setVisibility(View.GONE);

            holder.imaProjectPrice.setVisibility(View.GONE);
            holder.txProjectPrice.setVisibility(View.GONE);
            holder.txShopinfoMoney.setVisibility(View.GONE);
            holder.txShopinfoPrice.setText("暂无金额");
            holder.linCustomizedNumber.setVisibility(View.VISIBLE);
            holder.imaCustomized.setVisibility(View.VISIBLE);
        } else if (list.get(position).getType().equals("3")) {
            // Type "3" shows the tags, the spec and the standard stepper like type "1". It hides
            // the struck price and the money views and sets the no-amount label as the price text.
            if (list.get(position).getTag().size() > 0) {
                holder.floShopinfoLabel.setVisibility(View.VISIBLE);
                List<String> shoplabel = new ArrayList<>();
                shoplabel.addAll(list.get(position).getTag());
                holder.floShopinfoLabel.setAdapter(shoplabel, R.layout.flow_shop_cart, new FlowLayout.ItemView() {
                    @Override
                    public void getCover(Object data, FlowLayout.ViewHolder viewHolder, View itemView, int position) {
                        String a = data.toString();
                        ((TextView) viewHolder.getView(R.id.tv_text)).setText(a);

                    }
                });
            } else {
                holder.floShopinfoLabel.setVisibility(View.GONE);
            }

            holder.imaProjectPrice.setVisibility(View.GONE);
            holder.txProjectPrice.setVisibility(View.GONE);
            holder.txShopinfoMoney.setVisibility(View.GONE);
            holder.txShopinfoPrice.setText("暂无金额");
            holder.relaStandardNum.setVisibility(View.VISIBLE);
            holder.linCustomizedNumber.setVisibility(View.GONE);
            holder.imaCustomized.setVisibility(View.GONE);
            holder.txShopinfoType.setVisibility(View.VISIBLE);
            holder.txShopinfoType.setText(list.get(position).getSpec());
            holder.txMinimum.setText("(起订量" + list.get(position).getMinimum() + ")");
            holder.txPopuNum.setText(buylist.get(position));
            if (Integer.parseInt(buylist.get(position)) > Integer.parseInt(list.get(position).getMinimum())) {
                holder.txReduce.setTextColor(Color.parseColor("#444444"));
            } else {
                holder.txReduce.setTextColor(Color.parseColor("#cccccc"));
            }
        }


        //商品选中状态
        if (otherlist.get(position).getCommoditysel() == 1) { //选中
            // A commoditysel of 1 means selected and takes priority over the invalid state. An
            // unselected row shows the invalid icon and a grey name when its SKU is inactive, and
            // the plain unselected icon otherwise.
            holder.imaShopinfoSelect.setBackgroundResource(R.mipmap.shop_cart_select);
            holder.txShopinfoName.setTextColor(Color.parseColor("#333333"));
        } else { //未选中
            if (!list.get(position).getSku_status().equals("1")) {
                holder.imaShopinfoSelect.setBackgroundResource(R.mipmap.select_invalid);
                holder.txShopinfoName.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.imaShopinfoSelect.setBackgroundResource(R.mipmap.shop_cart_no);
                holder.txShopinfoName.setTextColor(Color.parseColor("#333333"));
            }
        }
        //点击按钮
        holder.linShopinfoSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.get(position).getSku_status().equals("1")) {
                    return;
                }
                // OtherSel receives the requested action: 2 when the row is currently selected and
                // 1 otherwise. This listener does not change the icon itself.
                if (otherlist.get(position).getCommoditysel() == 1) {
                    ((ProjectDetailsActivity) context).OtherSel(proPosition, shopPosition, position, 2);
                } else {
                    ((ProjectDetailsActivity) context).OtherSel(proPosition, shopPosition, position, 1);
                }
            }
        });

        // A long press asks the activity to delete the row, and this is allowed even for inactive
        // SKUs.
        holder.relaProshopDetails.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((ProjectDetailsActivity) context).DelOtherSel(proPosition, shopPosition, position);
                // Returning true consumes the press, so the click listener on the same view does
                // not also open the details screen.
                return true;
            }
        });

        //跳转商品详情
        holder.relaProshopDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the product and SKU codes plus the fixed shoptype "purchase". Inactive
                // SKUs also add state "invalid"; active ones send no state extra.
                Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                intent.putExtra("id", list.get(position).getProduct_code());
                intent.putExtra("sku_id", list.get(position).getSku_code());
                intent.putExtra("shoptype", "purchase");

                //状态--失效
                if (!list.get(position).getSku_status().equals("1")) {
                    intent.putExtra("state", "invalid");

                }

                context.startActivity(intent);


            }
        });

        //加符号
        holder.linNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Customized and inactive rows ignore the plus button.
                if (list.get(position).getType().equals("2")) { //定制
                    return;
                }
                if (!list.get(position).getSku_status().equals("1")) { //失效--不可点击
                    return;
                }
                // Reads the count from the displayed text, not from buylist, and caps it at 99999.
                // A displayed 99999 stays 99999 and buylist is left unchanged; any lower count
                // goes up by one.
                if (Integer.parseInt(holder.txPopuNum.getText().toString()) >= 99999) {
                    holder.txPopuNum.setText("99999");

                } else {
                    // The new quantity is stored in buylist as well, so a rebind keeps it.
                    int num = Integer.parseInt(holder.txPopuNum.getText().toString()) + 1;
                    holder.txPopuNum.setText(num + "");
                    buylist.set(position, num + "");

                }
                // The minus sign turns dark after every accepted press, including a press at the
                // cap.
                holder.txReduce.setTextColor(Color.parseColor("#444444"));
            }
        });

        //减符号
        holder.linNumReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Customized and inactive rows ignore the minus button.
                if (list.get(position).getType().equals("2")) { //定制
                    return;
                }
                if (!list.get(position).getSku_status().equals("1")) { //失效--不可点击
                    return;
                }
                // Decrements only while the count is above the minimum, so the count never drops
                // below it. The colour is chosen from the count before the step: with a minimum of
                // 10, a count of 11 greys the sign because it becomes 10, while 12 keeps the sign
                // dark and becomes 11.
                if (Integer.parseInt(holder.txPopuNum.getText().toString()) > Integer.parseInt(list.get(position).getMinimum())) {
                    if (Integer.parseInt(holder.txPopuNum.getText().toString()) == Integer.parseInt(list.get(position).getMinimum()) + 1) {
                        holder.txReduce.setTextColor(Color.parseColor("#cccccc"));
                    } else {
                        holder.txReduce.setTextColor(Color.parseColor("#444444"));
                    }
                    int num = Integer.parseInt(holder.txPopuNum.getText().toString()) - 1;
                    holder.txPopuNum.setText(num + "");
                    buylist.set(position, num + "");
                } else {
                    // At or below the minimum, nothing changes except that the sign turns grey.
                    holder.txReduce.setTextColor(Color.parseColor("#cccccc"));
                }
            }
        });

        //控制输入购买数量
        holder.txPopuNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Customized and inactive rows cannot open the quantity editor.
                if (list.get(position).getType().equals("2")) { //定制
                    return;
                }

                // CommBuyNum receives the stored buylist value, not the displayed text. This
                // listener changes nothing on screen itself.
                if (!list.get(position).getSku_status().equals("1")) { //失效--不可点击
                    return;
                }
                //编辑购买数量
                ((ProjectDetailsActivity) context).CommBuyNum(proPosition, shopPosition, position, buylist.get(position));
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView can add the row itself. The ViewHolder
        // constructor then binds all of the row's widgets at once.
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_shopinfo, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Holds a row's widgets, which ButterKnife.bind fills in the constructor through
     * ProjectOtherInfoAdapter$ViewHolder_ViewBinding. The fields are package-private so that
     * class, in the same package, can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ima_shopinfo_select)
        ImageView imaShopinfoSelect; //选中状态
        @BindView(R.id.lin_shopinfo_Select)
        LinearLayout linShopinfoSelect; //选中状态
        @BindView(R.id.ima_shopinfo_photo)
        ImageView imaShopinfoPhoto; //商品图片
        @BindView(R.id.lin_shopinfo_invalid)
        LinearLayout linShopinfoInvalid; //商品失效
        @BindView(R.id.ima_customized)
        ImageView imaCustomized; //定制
        @BindView(R.id.tx_shopinfo_name)
        TextView txShopinfoName; //名称
        @BindView(R.id.lin_shopinfo_name)
        LinearLayout linShopinfoName;
        @BindView(R.id.tx_shopinfo_type)
        TextView txShopinfoType; //型号
        @BindView(R.id.flo_shopinfo_label)
        FlowLayout floShopinfoLabel; //标签
        @BindView(R.id.tx_shopinfo_paynum)
        TextView txShopinfoPaynum; //购买数量
        @BindView(R.id.tx_shopinfo_resources_num)
        TextView txShopinfoResourcesNum; //可调运量
        @BindView(R.id.tx_shopinfo_supply)
        TextView txShopinfoSupply; //供应周期
        @BindView(R.id.tx_shopinfo_endtime)
        TextView txShopinfoEndtime; //有效期
        @BindView(R.id.tx_shopinfo_enduse)
        TextView txShopinfoEnduse; //使用年限
        @BindView(R.id.tx_reduce)
        TextView txReduce; //减号
        @BindView(R.id.lin_num_reduce)
        LinearLayout linNumReduce; //减号
        @BindView(R.id.tx_popu_num)
        TextView txPopuNum; //购买数量
        @BindView(R.id.tx_num_add)
        TextView txNumAdd; //添加数量
        @BindView(R.id.lin_num_add)
        LinearLayout linNumAdd;
        @BindView(R.id.lin_shopinfo_number)
        LinearLayout linShopinfoNumber;
        @BindView(R.id.tx_minimum)
        TextView txMinimum; //起定量
        @BindView(R.id.tx_shopinfo_price)
        TextView txShopinfoPrice;
        @BindView(R.id.lin_shopinfo_price)
        LinearLayout linShopinfoPrice;
        @BindView(R.id.rela_standard_num)
        RelativeLayout relaStandardNum; //工程商品数量选择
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
        /**
         * Shown instead of the standard stepper only for type "2" rows.
         */
        @BindView(R.id.lin_customized_number)
        LinearLayout linCustomizedNumber;
        /**
         * The row's main area: a tap opens the details screen and a long press deletes the row.
         */
        @BindView(R.id.rela_proshop_details)
        RelativeLayout relaProshopDetails;
        @BindView(R.id.tx_shopinfo_money)
        TextView txShopinfoMoney; //金额类型
        @BindView(R.id.ima_project_price)
        ImageView imaProjectPrice; //价格类型
        @BindView(R.id.tx_project_price)
        TextView txProjectPrice; //项目价格

        public ViewHolder(View view) {
            super(view);
            // Binds every annotated field when the holder is created, so a missing id in
            // item_project_shopinfo throws here rather than when a row is bound.
            ButterKnife.bind(this, view);
        }
    }

}
