/*
 * Binds a list of SystemCardBean cards into item_intelligent_system rows. Each row shows a title
 * with the result count, the selected attribute, city, category, product name and picture, an
 * animated price and a tax rate. Nothing is shown until updataList supplies the list and a
 * landscape flag. The flag and each card's type decide which view groups are visible, so every
 * branch sets the visibility of the same views again for recycled rows. Click handlers cast
 * context to IntelligentSystemActivity and call into it, so the adapter must be built with that
 * activity.
 */
package com.fenlenor.shop.Home.Adapter;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Aftersale.repair.data.Utils_Json;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Home.Bean.SystemCardBean;
import com.fenlenor.shop.Home.IntelligentSystemActivity;
import com.fenlenor.shop.Home.PhotoDetailsActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DoubleUtil;
import com.fenlenor.shop.Utils.IsClickUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntellSystemAdapter extends RecyclerView.Adapter<IntellSystemAdapter.ViewHolder> {

    /**
     * Used for inflating, Glide, resources and starting activities; most click handlers cast it to
     * IntelligentSystemActivity, so any other Activity fails with ClassCastException on those
     * clicks.
     */
    Activity context;
    /**
     * Stays null until updataList is called; getItemCount reports 0 meanwhile, so onBindViewHolder
     * never runs on a null list.
     */
    List<SystemCardBean> mData;
    /**
     * 0 selects one set of visible view groups in onBindViewHolder and any other value selects the
     * other set; it is also passed on to SystemNormalAdapter.
     */
    private int landscape = 0;

    public IntellSystemAdapter(Activity context) {
        this.context =context;
    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }

    /**
     * Replaces the list reference without copying and redraws every row, because the landscape
     * flag can change the layout of all of them at once.
     */
    public void updataList(List<SystemCardBean> mData, int landscape) {
        this.mData = mData;
        this.landscape = landscape;
        notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull IntellSystemAdapter.ViewHolder bholder, int position) {
        // Kept as a local because the attribute click listener below captures this list for this
        // row.
        List<SystemCardBean.Unit_data> mattribute_vals = mData.get(position).getUnit_vals();

        // Cleared first because the three spans are added with append, and a recycled row would
        // otherwise keep the previous card's title in front.
        bholder.tx_intelligent_system_title.setText("");
        SpannableString sp1 = new SpannableString("智慧询采为您找到 ");
        SpannableString sp2 = new SpannableString(mData.get(position).getSku_nums()+"个");
        SpannableString sp3 = new SpannableString(" 商品结果");
        // onClick is empty; the span only serves to draw the count in the shop_price colour with
        // no underline through updateDrawState.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.shop_price));
                ds.setUnderlineText(false);
            }
        };
        sp2.setSpan(clickableSpan,0,sp2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bholder.tx_intelligent_system_title.append(sp1);
        bholder.tx_intelligent_system_title.append(sp2);
        bholder.tx_intelligent_system_title.append(sp3);

        String ima ="";
        // Type "1" cards hide the customized marker and panel and show the "must" group in the
        // layout with landscape 0; every other type shows those, hides "must" and lists
        // cust_normal entries instead.
        if (mData.get(position).getType().equals("1")){
            bholder.ima_customized.setVisibility(View.GONE);
            bholder.rela_intelligent_system_cust.setVisibility(View.GONE);

            if (landscape==0) {
                bholder.tx_intelligent_system_title.setVisibility(View.VISIBLE);
                // The close button is shown only when more than one card exists; INVISIBLE rather
                // than GONE keeps its space so the header does not shift.
                if (mData.size()>1){
                    bholder.lin_intelligent_system_close.setVisibility(View.VISIBLE);
                }else {
                    bholder.lin_intelligent_system_close.setVisibility(View.INVISIBLE);
                }
                bholder.lin_intelligent_system_st.setVisibility(View.VISIBLE);
                bholder.rela_intelligent_system_must.setVisibility(View.VISIBLE);
                bholder.rela_intelligent_system_ca.setVisibility(View.VISIBLE);
                bholder.mTaxRateLinearL.setVisibility(View.VISIBLE);
                bholder.tx_mid_title.setVisibility(View.VISIBLE);
                bholder.rela_intelligent_system_shopping.setVisibility(View.VISIBLE);
                bholder.rela_intelligent_system_shu.setVisibility(View.VISIBLE);
                bholder.rela_intelligent_system_heng.setVisibility(View.GONE);
                bholder.rela_serial_number.setVisibility(View.GONE);
            }else {
                bholder.tx_intelligent_system_title.setVisibility(View.GONE);
                bholder.lin_intelligent_system_close.setVisibility(View.GONE);
                bholder.lin_intelligent_system_st.setVisibility(View.GONE);
                bholder.rela_intelligent_system_must.setVisibility(View.GONE);
                bholder.rela_intelligent_system_ca.setVisibility(View.GONE);
                bholder.mTaxRateLinearL.setVisibility(View.GONE);
                bholder.tx_mid_title.setVisibility(View.GONE);
                bholder.rela_intelligent_system_shopping.setVisibility(View.GONE);
                bholder.rela_intelligent_system_shu.setVisibility(View.GONE);
                bholder.rela_intelligent_system_heng.setVisibility(View.VISIBLE);
                bholder.rela_serial_number.setVisibility(View.VISIBLE);
            }
            bholder.tx_intelligent_system_sx.setText(mData.get(position).getRequire_sx());

            // With several attribute values the arrow is shown and the text takes the selected
            // value; if more than one is selected the last wins, and if none is, the text keeps
            // whatever the recycled row showed before. With a single value its text is used
            // directly.
            if(mattribute_vals.size()>1){
                bholder.ima_intelligent_system_ty.setVisibility(View.VISIBLE);
                String ty = "";
                for (int i=0;i<mattribute_vals.size();i++){
                    if (mattribute_vals.get(i).isSelect()){
                        ty = mattribute_vals.get(i).getAttribute_val();
                        bholder.tx_intelligent_system_ty.setText(ty);
                    }
                }
            }else {
                bholder.ima_intelligent_system_ty.setVisibility(View.GONE);
                bholder.tx_intelligent_system_ty.setText(mattribute_vals.get(0).getAttribute_val());
            }

        }else {
            bholder.ima_customized.setVisibility(View.VISIBLE);
            bholder.rela_intelligent_system_cust.setVisibility(View.VISIBLE);
            bholder.ima_intelligent_system_ty.setVisibility(View.GONE);
            // Customized cards always show the first unit value with no arrow, so the attribute
            // menu has no visible cue for them.
            bholder.tx_intelligent_system_ty.setText(mData.get(position).getUnit_vals().get(0).getAttribute_val());

            if (landscape==0) {
                bholder.tx_intelligent_system_title.setVisibility(View.VISIBLE);
                if (mData.size()>1){
                    bholder.lin_intelligent_system_close.setVisibility(View.VISIBLE);
                }else {
                    bholder.lin_intelligent_system_close.setVisibility(View.INVISIBLE);
                }
                bholder.lin_intelligent_system_st.setVisibility(View.VISIBLE);
                bholder.rela_intelligent_system_must.setVisibility(View.GONE);
                bholder.rela_intelligent_system_ca.setVisibility(View.VISIBLE);
                bholder.mTaxRateLinearL.setVisibility(View.VISIBLE);
                bholder.tx_mid_title.setVisibility(View.VISIBLE);
                bholder.rela_intelligent_system_shopping.setVisibility(View.VISIBLE);
                bholder.rela_intelligent_system_shu.setVisibility(View.VISIBLE);
                bholder.rela_intelligent_system_heng.setVisibility(View.GONE);
                bholder.rela_serial_number.setVisibility(View.GONE);
            }else {
                bholder.tx_intelligent_system_title.setVisibility(View.GONE);
                bholder.lin_intelligent_system_close.setVisibility(View.GONE);
                bholder.lin_intelligent_system_st.setVisibility(View.GONE);
                bholder.rela_intelligent_system_must.setVisibility(View.GONE);
                bholder.rela_intelligent_system_ca.setVisibility(View.GONE);
                bholder.mTaxRateLinearL.setVisibility(View.GONE);
                bholder.tx_mid_title.setVisibility(View.GONE);
                bholder.rela_intelligent_system_shopping.setVisibility(View.GONE);
                bholder.rela_intelligent_system_shu.setVisibility(View.GONE);
                bholder.rela_intelligent_system_heng.setVisibility(View.VISIBLE);
                bholder.rela_serial_number.setVisibility(View.VISIBLE);
            }

            // An empty cust_normal list swaps the nested list for the lin_normal_not placeholder;
            // otherwise a new SystemNormalAdapter is built on every bind.
            if(mData.get(position).getCust_normal().isEmpty()){
                bholder.recy_normal.setVisibility(View.GONE);
                bholder.lin_normal_not.setVisibility(View.VISIBLE);
            }else {
                bholder.recy_normal.setVisibility(View.VISIBLE);
                bholder.lin_normal_not.setVisibility(View.GONE);
                // Vertical scrolling of the nested list is switched off here and nested scrolling
                // below, so the outer list handles the drag and the inner list lays out at full
                // height.
                LinearLayoutManager mlinClass = new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        // 直接禁止垂直滑动
                        return false;
                    }
                };
                bholder.recy_normal.setLayoutManager(mlinClass);
                bholder.recy_normal.setHasFixedSize(true);
                bholder.recy_normal.setNestedScrollingEnabled(false);//禁止滑动
                SystemNormalAdapter systemNormalAdapter = new SystemNormalAdapter(context,landscape,mData.get(position).getCust_normal());
                bholder.recy_normal.setAdapter(systemNormalAdapter);
            }

        }

        //城市
        if (mData.get(position).getCity().getName()!=null&&!mData.get(position).getCity().getName().isEmpty()){
            // A null or empty city name clears the text so a recycled row does not show another
            // card's city.
            bholder.tx_intelligent_system_city.setText(mData.get(position).getCity().getName());
        }else {
            bholder.tx_intelligent_system_city.setText("");
        }

        bholder.tx_intelligent_system_type.setText(mData.get(position).getCategory_source());



        //商品名称
        if (mData.get(position).getType().equals("1")){
            // Type "1" cards take the name and icon directly from the bean; the icon path is
            // appended to BaseUrl.PictureURL.
            bholder.tx_tracking_name.setText(mData.get(position).getSpu_name());
            Glide.with(context).load(BaseUrl.PictureURL+mData.get(position).getSpu_icon()).into(bholder.ima_intelligent_system_shopping);
        }else {
            String plan_name = "";
            String icon = "";
            //定制
            try {
                // plan_data is a JSON array; each element overwrites plan_name and icon, so the
                // last element wins. A parse error leaves whatever was read before it, or the
                // empty strings.
                String plan_data = mData.get(position).getPlan_data();

                JSONArray j_icon = new JSONArray(plan_data);
                for (int i = 0; i < j_icon.length(); i++) {
                    JSONObject data = j_icon.getJSONObject(i);
                    plan_name = Utils_Json.getStrVal(data, "plan_name");
                    icon = Utils_Json.getStrVal(data, "icon");
                }
            } catch (JSONException e) {

            }
            //获取图片
            String imagUrl;
            try {
                // icon is itself a JSON array string of objects with a "url" key, again last one
                // wins. For plan_data [{"plan_name":"A","icon":"[{\"url\":\"x.jpg\"}]"}] the row
                // shows "A" and loads PictureURL+"x.jpg"; an empty icon string fails to parse and
                // yields "".
                JSONArray jUrl = new JSONArray(icon);
                imagUrl = "";
                for (int i = 0; i < jUrl.length(); i++) {
                    JSONObject data = jUrl.getJSONObject(i);
                    imagUrl = Utils_Json.getStrVal(data, "url");
                }
            } catch (JSONException e) {
                imagUrl = "";
            }
            ima = imagUrl;

            bholder.tx_tracking_name.setText(plan_name);
            Glide.with(context).load(BaseUrl.PictureURL + imagUrl).into(bholder.ima_intelligent_system_shopping);
        }

        //价格
        if (bholder.tx_intelligent_system_price.getText().toString().isEmpty()){
            // An empty price text means the row is showing this price for the first time, so it
            // animates up from 0 over 1200 ms.
            startNumberAnimation(0,Float.parseFloat(mData.get(position).getEstimated_price()),1200,bholder.tx_intelligent_system_price);
        }else {
            // substring(1) drops the "¥" that startNumberAnimation writes in front. The string is
            // compared with the new estimated price, and only a change animates from the old value
            // to the new one.
            String yuan_price = bholder.tx_intelligent_system_price.getText().toString().substring(1);
            if (!yuan_price.equals(mData.get(position).getEstimated_price())){
                startNumberAnimation(Float.parseFloat(yuan_price),Float.parseFloat(mData.get(position).getEstimated_price()),1200,bholder.tx_intelligent_system_price);
            }
        }

        // Copied into a final local because the lambda cannot capture ima, which is reassigned
        // above.
        String finalIma = ima;
        bholder.ima_intelligent_system_shopping.setOnClickListener(v -> showPhotoDetails(position, finalIma, v));

        //税率
        try {
            // The rate is a decimal fraction moved two places right and truncated to an int, e.g.
            // "0.13" gives 13 and "13%"; text that is not a number clears the field.
            int taxRate = BigDecimal.valueOf(Double.parseDouble(mData.get(position).getTax_rate())).movePointRight(2).intValue();
            String value = taxRate + "%";
            bholder.mTaxRateTv.setText(value);
        } catch (NumberFormatException e) {
            bholder.mTaxRateTv.setText("");
        }

        // The popup receives the raw tax_rate string, not the formatted percentage.
        bholder.mTaxRateLinear.setOnClickListener(v -> showTaxRatePopup(position, v));
        //比价
        bholder.mParityLinear.setOnClickListener(v -> startParityActivity(bholder, v));
        //水平滑动冲突解决
        bholder.mObservableScrollView.setOnTouchListener(new View.OnTouchListener() {
            // Asking the parent not to intercept lets the horizontal scroll view keep sideways
            // drags that the vertical list would otherwise take.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed so the scroll view still scrolls.
                return false;
            }
        });

        // These listeners are set again on every bind; the ones that take position or bholder
        // capture this bind's values, so a recycled row always acts on its current card.
        bholder.lin_intelligent_system_close.setOnClickListener(this::onDeleteClick);
        bholder.rela_intelligent_system_sx.setOnClickListener(this::onRequireClick);
        bholder.rela_intelligent_system_city.setOnClickListener(this::onCityClick);
        bholder.lin_intelligent_system_sx.setOnClickListener(v -> onSxMenuClick(mattribute_vals, bholder, v));
        bholder.lin_intelligent_system_screen.setOnClickListener(this::onScreenClick);
        bholder.rela_heng_back.setOnClickListener(this::onShuScreenClick);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_intelligent_system, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up each child view once when the row is created so binding only sets values and
     * visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_intelligent_system_type, lin_intelligent_system_close, rela_intelligent_system_must,
                lin_intelligent_system_sx, lin_intelligent_system_screen,
                lin_normal_not, lin_intelligent_system_st, rela_intelligent_system_ca,mTaxRateLinearL;
        RelativeLayout rela_heng_back, rela_intelligent_system_sx, rela_intelligent_system_city,
                rela_intelligent_system_cust, rela_serial_number, rela_intelligent_system_shopping,
                rela_intelligent_system_shu, rela_intelligent_system_heng;
        TextView tx_intelligent_system_type, tx_intelligent_system_sx, tx_intelligent_system_shopsx,
                tx_intelligent_system_price, tx_intelligent_system_city, tx_tracking_name, tx_intelligent_system_title, tx_mid_title, tx_intelligent_system_ty;
        ImageView ima_intelligent_system_ty, ima_intelligent_system_shopping, ima_customized;
        RecyclerView recy_normal;
        HorizontalScrollView mObservableScrollView;
        LinearLayout mParityLinear;
        LinearLayout mTaxRateLinear;
        TextView mTaxRateTv;

        public ViewHolder(View view) {
            super(view);
            tx_intelligent_system_title = view.findViewById(R.id.tx_intelligent_system_title);
            lin_intelligent_system_close = view.findViewById(R.id.lin_intelligent_system_close);

            lin_intelligent_system_type = view.findViewById(R.id.lin_intelligent_system_type);
            tx_intelligent_system_type = view.findViewById(R.id.tx_intelligent_system_type);
            rela_intelligent_system_must = view.findViewById(R.id.rela_intelligent_system_must);
            rela_intelligent_system_sx = view.findViewById(R.id.rela_intelligent_system_sx);
            tx_intelligent_system_sx = view.findViewById(R.id.tx_intelligent_system_sx);
            rela_intelligent_system_city = view.findViewById(R.id.rela_intelligent_system_city);
            tx_intelligent_system_city = view.findViewById(R.id.tx_intelligent_system_city);
            ima_intelligent_system_shopping = view.findViewById(R.id.ima_intelligent_system_shopping);
            ima_customized = view.findViewById(R.id.ima_customized);
            tx_tracking_name = view.findViewById(R.id.tx_tracking_name);
            tx_intelligent_system_shopsx = view.findViewById(R.id.tx_intelligent_system_shopsx);
            tx_intelligent_system_price = view.findViewById(R.id.tx_intelligent_system_price);

            rela_intelligent_system_cust = view.findViewById(R.id.rela_intelligent_system_cust);
            lin_intelligent_system_screen = view.findViewById(R.id.lin_intelligent_system_screen);

            rela_serial_number = view.findViewById(R.id.rela_serial_number);
            // The nested list uses the id recy_normal_recy_normal, not recy_normal.
            recy_normal = view.findViewById(R.id.recy_normal_recy_normal);
            lin_normal_not = view.findViewById(R.id.lin_normal_not);
            lin_intelligent_system_sx = view.findViewById(R.id.lin_intelligent_system_sx);
            tx_intelligent_system_ty = view.findViewById(R.id.tx_intelligent_system_ty);
            ima_intelligent_system_ty = view.findViewById(R.id.ima_intelligent_system_ty);
            rela_heng_back = view.findViewById(R.id.rela_heng_back);
            lin_intelligent_system_st = view.findViewById(R.id.lin_intelligent_system_st);
            rela_intelligent_system_ca = view.findViewById(R.id.rela_intelligent_system_ca);
            tx_mid_title = view.findViewById(R.id.tx_mid_title);
            rela_intelligent_system_shopping = view.findViewById(R.id.rela_intelligent_system_shopping);
            rela_intelligent_system_shu = view.findViewById(R.id.rela_intelligent_system_shu);
            rela_intelligent_system_heng = view.findViewById(R.id.rela_intelligent_system_heng);
            mTaxRateLinear = view.findViewById(R.id.lin_intelligent_system_tax_rate_linear);
            mTaxRateTv = view.findViewById(R.id.lin_intelligent_system_tax_rate);
            mTaxRateLinearL = view.findViewById(R.id.lin_intelligent_system_tax_rate_linear_l);
            mObservableScrollView = view.findViewById(R.id.lin_intelligent_system_scroll_view);
            mParityLinear = view.findViewById(R.id.item_intelligent_system_parity);
        }
    }

    /**
     * Type "1" cards pass the bean's spu_icon path as stored, without the PictureURL prefix; other
     * cards pass the URL extracted from plan_data.
     */
    private void showPhotoDetails(int position, String image, View v){
        ArrayList<String> photoList = new ArrayList<>();

        if (mData.get(position).getType().equals("1")){
            photoList.add(mData.get(position).getSpu_icon());
        }else {
            photoList.add(image);
        }

        // A one-item viewer: position 0 of a total of 1, with the list under the "Abbreviation"
        // extra.
        Intent intent = new Intent(context, PhotoDetailsActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("total", 1);
        intent.putStringArrayListExtra("Abbreviation", photoList);
        context.startActivity(intent);
    }

    /**
     * Hands this card's tax_rate string to the activity, which shows the popup.
     */
    private void showTaxRatePopup(int position,View v){
        ((IntelligentSystemActivity)context).popuWTaxRateShow(mData.get(position).getTax_rate());
    }

    /**
     * Runs a float animator from start to end; AccelerateInterpolator makes the number change
     * slowly at first and faster near the end.
     */
    private void startNumberAnimation(float start, float end, long duration, TextView textView) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            // Each frame is parsed back to double, formatted by DoubleUtil.keepDecimals and
            // prefixed with "¥", which is the prefix onBindViewHolder strips when it reads the old
            // value.
            double value = Double.parseDouble(String.valueOf(valueAnimator1.getAnimatedValue()));
            Double doub = value;
            textView.setText("¥" + DoubleUtil.keepDecimals(doub));
        });
        valueAnimator.start();
    }

    /**
     * Reads the category from the row's text view rather than from mData, trimmed, and passes it
     * to the activity to open the comparison screen.
     */
    private void startParityActivity(IntellSystemAdapter.ViewHolder bholder,View v){
        String status = bholder.tx_intelligent_system_type.getText().toString().trim();
        ((IntelligentSystemActivity)context).startActivityParity(status);
    }

    // 关闭cad
    public void onDeleteClick(View v) {
        ((IntelligentSystemActivity)context).deleteIntell();
    }

    /**
     * The popup opens only when IsClickUtils.ischeck() returns true, like the city and attribute
     * handlers; delete and screen handlers have no such check.
     */
    private void onRequireClick(View v) {
        if (IsClickUtils.ischeck()) {
            ((IntelligentSystemActivity)context).popuRequireShow();
        }
    }

    // 城市
    public void onCityClick(View v) {
        if (IsClickUtils.ischeck()) {
            ((IntelligentSystemActivity)context).popuCityShow();
        }
    }

    // 属性
    private void onSxMenuClick(List<SystemCardBean.Unit_data> mattribute_vals, IntellSystemAdapter.ViewHolder bholder, View v) {
        // The menu is offered only when there is more than one value to pick from, and it is
        // anchored to the attribute row.
        if (IsClickUtils.ischeck()) {
            if (mattribute_vals.size() > 1) {
                ((IntelligentSystemActivity)context).showPopupMenu(bholder.lin_intelligent_system_sx, mattribute_vals);
            }
        }
    }


    // 屏幕
    public void onScreenClick(View v){
        ((IntelligentSystemActivity)context).onScreen();
    }

    /**
     * Bound to rela_heng_back, which is part of the group shown when landscape is not 0; it calls
     * onShuScreen on the activity.
     */
    public void onShuScreenClick(View v){
        ((IntelligentSystemActivity)context).onShuScreen();
    }

}
