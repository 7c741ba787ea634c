/*
 * Renders one card per shop group, where each inner list holds one shop's items and its first item
 * supplies the shop-level fields: name, type, sample flag, remark and attachments. Each card nests
 * an OrderChangeCommodityAdapter for the products and an OrderChangePhotoAdapter for attachments
 * parsed from a JSON string. Remark edits, invoice taps and sample toggles all go to
 * OrderActivity, so the context must be an OrderActivity. One TextWatcher is shared by every
 * remark field, so the focus listener must record the focused row in etFocusPos before typing is
 * reported. Bound holders are marked non-recyclable, which keeps each row's nested adapters and
 * listeners attached to the view they were set on.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Bean.OrderChangeBean;
import com.fenlenor.shop.Home.Bean.userInvoiceBean;
import com.fenlenor.shop.Home.OrderActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.SpaceItemDecoration;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderChangeShoppingAdapter extends RecyclerView.Adapter<OrderChangeShoppingAdapter.ViewHolder> {
    private Context context;
    /**
     * Each inner list is one shop group; binding reads get(0) for shop-level fields, so every
     * inner list must be non-empty.
     */
    private List<List<OrderChangeBean>> shoppinglist;
    /**
     * Forwarded unchanged to the OrderActivity callbacks and to both nested adapters, next to the
     * group position.
     */
    private int proPosition;
    /**
     * Matched to groups by sku id in onBindViewHolder to choose the invoice text.
     */
    private List<userInvoiceBean> invoicelist;
    /**
     * When false, every card gets the same background; when true, only the last card gets the
     * bottom background and the others get a divider.
     */
    private boolean is_change_adress;

    public OrderChangeShoppingAdapter(Context context, List<List<OrderChangeBean>> shoppinglist, int proPosition, List<userInvoiceBean> invoicelist, boolean is_change_adress) {
        this.context = context;
        this.shoppinglist = shoppinglist;
        this.proPosition = proPosition;
        this.invoicelist = invoicelist;
        this.is_change_adress = is_change_adress;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    //当前获得焦点的 EditText 所在位置
    private int etFocusPos;
    private final InputMethodManager inputMethodManager;
    /**
     * A single watcher serves every row, so it cannot tell which field fired; it relies on
     * etFocusPos, which the focus listener sets when a remark field gains focus.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        // Sends the full current text with the focused group's first-item project_id, sid and
        // sku_id, plus proPosition and the group index.
        @Override
        public void afterTextChanged(Editable editable) {
            ((OrderActivity) context).AddRemark(
                    editable.toString(),
                    shoppinglist.get(etFocusPos).get(0).getProject_id(),
                    shoppinglist.get(etFocusPos).get(0).getSid(),
                    shoppinglist.get(etFocusPos).get(0).getSku_id(),
                    proPosition,
                    etFocusPos );
        }
    };


    @Override
    public int getItemCount() {
        return shoppinglist.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //不要回收item
        holder.setIsRecyclable(false);
        if(!is_change_adress){
            holder.rela_change_shop_info.setBackgroundResource(R.drawable.shop_entry_background);
            holder.view_defult.setVisibility(View.GONE);
        }else{
            // With three groups and is_change_adress true, positions 0 and 1 get a white
            // background with view_defult shown, and position 2 gets order_change_bottom with it
            // hidden.
            if(position + 1 == shoppinglist.size()){
                holder.rela_change_shop_info.setBackgroundResource(R.drawable.order_change_bottom);
                holder.view_defult.setVisibility(View.GONE);
            }else{
                holder.rela_change_shop_info.setBackgroundResource(R.color.white);
                holder.view_defult.setVisibility(View.VISIBLE);
            }
        }


        holder.txOrderShopname.setText(shoppinglist.get(position).get(0).getSname());

        // The sample-flag block below sets lin_order_change_sample and view_order_invoice again,
        // so in the end only rela_order_sample's visibility depends on type.
        if(shoppinglist.get(position).get(0).getType().equals("2")){
            holder.rela_order_sample.setVisibility(View.GONE);
            holder.lin_order_change_sample.setVisibility(View.GONE);
            holder.view_order_invoice.setVisibility(View.VISIBLE);
        }else{
            holder.rela_order_sample.setVisibility(View.VISIBLE);
            holder.lin_order_change_sample.setVisibility(View.VISIBLE);
            holder.view_order_invoice.setVisibility(View.GONE);
        }

        // When a sample is requested, the hint mentions attachments, the attachment strip is shown
        // and view_order_invoice is hidden; otherwise the reverse.
        if(shoppinglist.get(position).get(0).isOrder_sample()){
            holder.ediOrderRemarks.setHint("请输入备注文字或上传附件");
            holder.ima_order_sample.setBackgroundResource(R.mipmap.cancle_yes);
            holder.lin_order_change_sample.setVisibility(View.VISIBLE);
            holder.view_order_invoice.setVisibility(View.GONE);
        }else {
            holder.ediOrderRemarks.setHint("请输入备注文字");
            holder.ima_order_sample.setBackgroundResource(R.mipmap.cancle_no);
            holder.lin_order_change_sample.setVisibility(View.GONE);
            holder.view_order_invoice.setVisibility(View.VISIBLE);
        }
        //防止因为复用导致 EditText 的TextWatcher混乱，可以通过为TextWatcher设置tag进行区分，然后获取tag即可
        if (holder.ediOrderRemarks.getTag() != null && holder.ediOrderRemarks.getTag() instanceof TextWatcher) {
            // The tag holds the watcher added by the previous bind; removing it before setText
            // keeps the stored remark from being reported back through AddRemark.
            holder.ediOrderRemarks.removeTextChangedListener((TextWatcher) holder.ediOrderRemarks.getTag());
        }
        holder.ediOrderRemarks.setText(shoppinglist.get(position).get(0).getRemark());
        holder.ediOrderRemarks.addTextChangedListener(textWatcher);
        // The tag records the watcher so the next bind of this holder can detach it.
        holder.ediOrderRemarks.setTag(textWatcher);

        // The listener captures this bind's position; on focus gain it becomes etFocusPos and the
        // cursor moves to the end of the text.
        holder.ediOrderRemarks.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etFocusPos = position;
                    //设置光标
                    holder.ediOrderRemarks.setCursorVisible(true);
                    //保证光标在文本末尾
                    holder.ediOrderRemarks.setSelection(holder.ediOrderRemarks.getText().length());

                } else {
                    //设置光标
                    holder.ediOrderRemarks.setCursorVisible(false);
                    //判断当前文本内容是否为空
                    String string = holder.ediOrderRemarks.getText().toString();
                    if (string.equals("")) {
                    }
                }
            }
        });

        // Gathers every sku id in the group so any item's sku can select the invoice.
        List<String> listSku = new ArrayList<>();
        for(int i = 0; i < shoppinglist.get(position).size(); i++){
            listSku.add(shoppinglist.get(position).get(i).getSku_id());
        }

        // A fresh bean is the fallback when nothing matches. Otherwise the first invoice whose
        // getSku_ids equals one of the group's sku ids wins.
        userInvoiceBean invoiceBean = new userInvoiceBean();
        for(int i =0; i < invoicelist.size(); i++){
            if (listSku.contains(invoicelist.get(i).getSku_ids())) {
                invoiceBean = invoicelist.get(i);
                break;
            }
        }
        //发票
        if(invoiceBean.getInvoice_title().isEmpty()){
            holder.tx_invoice.setText("本次不开具发票");
        }else{
            if(invoiceBean.getReceive_type() == 2){
                holder.tx_invoice.setText("电子(" + invoiceBean.getInvoice_title() + ")");
            }else{
                holder.tx_invoice.setText("纸质(" + invoiceBean.getInvoice_title() + ")");
            }
        }

        // The whole group list is passed, so the invoice popup sees every item of this shop.
        holder.rela_order_invoice.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ((OrderActivity)context).onPopuInvoice(shoppinglist.get(position));
            }
        });

        //切换是否需要样品
        holder.rela_order_sample.setOnClickListener(v -> {
            ((OrderActivity) context).IsSample(proPosition, position, !shoppinglist.get(position).get(0).isOrder_sample());
        });

        LinearLayoutManager layoutManager_1 = new LinearLayoutManager(context);
        layoutManager_1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Bind can run again on the same holder, so the spacing decoration is added only when none
        // exists, which keeps the gaps from stacking.
        if (holder.recy_order_change_shop.getItemDecorationCount() == 0) {
            holder.recy_order_change_shop.addItemDecoration(new SpaceItemDecoration(10));
        }
        holder.recy_order_change_shop.setLayoutManager(layoutManager_1);

        holder.recy_order_change_shop.setNestedScrollingEnabled(false);//禁止滑动
        holder.recy_order_change_shop.setHasFixedSize(true);
        // A new photo adapter is made on every bind, tied to this group through proPosition and
        // position.
        OrderChangePhotoAdapter popupPhotoAdapter = new OrderChangePhotoAdapter(context,proPosition, position);
        holder.recy_order_change_shop.setAdapter(popupPhotoAdapter);

        // attach is expected to be a JSON array of objects with url, name, type and size. When it
        // is null, the photo adapter is never given a list.
        String attach = shoppinglist.get(position).get(0).getAttach();
        if(attach != null){
            // 1，新建附件列表
            ArrayList<FileBean> List = new ArrayList<>();
            JSONArray dataArray;
            try {
                // 2，解析  name, size,type, url
                dataArray = new JSONArray(attach);
                JSONObject object1;
                for (int i = 0; i < dataArray.length(); i++) {
                    // Each element is turned into a string and parsed again as an object. Every
                    // url gets BaseUrl.PictureURL as a prefix, and missing keys are read through
                    // Utils.getStrVal.
                    object1 = new JSONObject(dataArray.get(i).toString());
                    List.add(new FileBean(BaseUrl.PictureURL+Utils.getStrVal(object1,"url"),Utils.getStrVal(object1,"name"),Utils.getStrVal(object1,"type"),Utils.getStrVal(object1,"size")));
                }
            } catch (JSONException ignored) {
            }
            // If parsing fails partway, the entries parsed before the failure are still passed on,
            // because the exception is swallowed.
            popupPhotoAdapter.updataList(List);
        }

        //产品列表布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.recyOrderShopping.setLayoutManager(layoutManager);
        holder.recyOrderShopping.setNestedScrollingEnabled(false);//禁止滑动
        holder.recyOrderShopping.setHasFixedSize(true);
        // The product adapter gets this group's own list along with both positions, so its
        // callbacks can point back to this group.
        OrderChangeCommodityAdapter myBackMsgAdapter = new OrderChangeCommodityAdapter(context, shoppinglist.get(position),proPosition, position);
        holder.recyOrderShopping.setAdapter(myBackMsgAdapter);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_change_shopinfo, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout rela_change_shop_info;
        TextView txOrderShopname;
        RecyclerView recyOrderShopping;

        TextView txShopallPrice;
        LinearLayout linOrderShopall;
        LinearLayout linOrderDiscount;
        TextView txDiscount;


        EditText ediOrderRemarks;
        RelativeLayout rela_order_invoice;
        RelativeLayout rela_order_sample;
        TextView tx_invoice;
        ImageView ima_order_sample;
        LinearLayout lin_order_change_sample;
        RecyclerView recy_order_change_shop;
        View view_order_invoice;
        View view_defult;

        /**
         * Resolves each row view once at creation; binding then uses these references.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rela_change_shop_info = itemView.findViewById(R.id.rela_change_shop_info);
            txOrderShopname = itemView.findViewById(R.id.tx_order_shopname);
            recyOrderShopping = itemView.findViewById(R.id.recy_order_shopping);
            txShopallPrice = itemView.findViewById(R.id.tx_shopall_price);
            linOrderShopall = itemView.findViewById(R.id.lin_order_shopall);
            ediOrderRemarks = itemView.findViewById(R.id.edi_order_remarks);
            rela_order_invoice = itemView.findViewById(R.id.rela_order_invoice);
            rela_order_sample = itemView.findViewById(R.id.rela_order_sample);
            tx_invoice = itemView.findViewById(R.id.tx_invoice);
            ima_order_sample = itemView.findViewById(R.id.ima_order_sample);
            lin_order_change_sample = itemView.findViewById(R.id.lin_order_change_sample);
            recy_order_change_shop = itemView.findViewById(R.id.recy_order_change_shop);
            view_order_invoice = itemView.findViewById(R.id.view_order_invoice);
            view_defult = itemView.findViewById(R.id.view_defult);
        }
    }
}
