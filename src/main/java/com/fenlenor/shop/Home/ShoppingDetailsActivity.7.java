package com.fenlenor.shop.Home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.PopuShopNormalAdapter;
import com.fenlenor.shop.Home.Bean.ShoppingDetailsBean;
import com.fenlenor.shop.Im.bean.IMSkuBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Yunxin.ChatListActivity;
import json.JsonConverter;
import java.util.List;

public class ShoppingDetailsActivity extends Baseacivity {
    private int isSelect;
    //是否显示自定义库存底部弹窗
    private PopupWindow popuCustShow;
    //默认竖屏
    private  int landscape;
    private String usertype;
    private String address;
    private String address_id;
    private  ShoppingDetailsBean shoppingDetailsBeans;
    public Observer<StatusCode> loginObserver;
    /**
     * Fetches the chat target's profile, then opens the chat with the currently selected SKU as a
     * "sku" payload. isSelect must be a valid index into getSku().
     */
    private void onUserInfo(List<String> accounts, String id_true) {
        //获取用户的name 头像
        NIMClient.getService(UserService.class)
                .fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                        JsonConverter jsonConverter = new JsonConverter();
                        String custom_messge;
                        // Only type "1" is sent as "1"/"标准品"; any other type is sent as "2"/"订制品".
                        // The two branches differ only in those two arguments.
                        if(shoppingDetailsBeans.getSku().get(isSelect).getType().equals("1")) {
                            custom_messge = jsonConverter.toJson(new IMSkuBean(shoppingDetailsBeans.getSku().get(isSelect).getSku_id_true(), "1", "标准品", shoppingDetailsBeans.getInfo().getSid(), shoppingDetailsBeans.getInfo().getSname(), shoppingDetailsBeans.getSku().get(isSelect).getUnit(),
                                    shoppingDetailsBeans.getSku().get(isSelect).getName(), shoppingDetailsBeans.getSku().get(isSelect).getImg(), shoppingDetailsBeans.getSku().get(isSelect).getSale_price(), "", shoppingDetailsBeans.getSku().get(isSelect).getSupply_cycle(), "",
                                    shoppingDetailsBeans.getSku().get(isSelect).getMinimum(), shoppingDetailsBeans.getSku().get(isSelect).getSale_num(), "",shoppingDetailsBeans.getSku().get(isSelect).getId_true(),shoppingDetailsBeans.getSku().get(isSelect).getSku_id(),shoppingDetailsBeans.getSku().get(isSelect).getId()));
                        }else {
                            custom_messge = jsonConverter.toJson(new IMSkuBean(shoppingDetailsBeans.getSku().get(isSelect).getSku_id_true(), "2", "订制品", shoppingDetailsBeans.getInfo().getSid(), shoppingDetailsBeans.getInfo().getSname(), shoppingDetailsBeans.getSku().get(isSelect).getUnit(),
                                    shoppingDetailsBeans.getSku().get(isSelect).getName(), shoppingDetailsBeans.getSku().get(isSelect).getImg(), shoppingDetailsBeans.getSku().get(isSelect).getSale_price(), "", shoppingDetailsBeans.getSku().get(isSelect).getSupply_cycle(), "",
                                    shoppingDetailsBeans.getSku().get(isSelect).getMinimum(), shoppingDetailsBeans.getSku().get(isSelect).getSale_num(), "",shoppingDetailsBeans.getSku().get(isSelect).getId_true(),shoppingDetailsBeans.getSku().get(isSelect).getSku_id(),shoppingDetailsBeans.getSku().get(isSelect).getId()));
                        }
                        Intent intent = new Intent(ShoppingDetailsActivity.this, ChatListActivity.class);
                        intent.putExtra("custom_type", "sku");
                        intent.putExtra("params", custom_messge);
                        // The null check comes first so a missing usertype skips the brand extras
                        // instead of throwing.
                        if(usertype != null&&usertype.equals("brand")){
                            intent.putExtra("usertype", "brand");
                            intent.putExtra("address", address);
                            intent.putExtra("address_id", address_id);
                        }
                        intent.putExtra("accId", id_true);
                        // Name and avatar come from the first fetched record, so the result needs
                        // at least one entry.
                        intent.putExtra("name",param.get(0).getName());
                        intent.putExtra("avatar",param.get(0).getAvatar());
                        startActivity(intent);
                    }

                    @Override
                    public void onFailed(int code) {
                        // Failure and exception show the same toast and open no chat.
                        ToastUtil.show(ShoppingDetailsActivity.this, "客服已休息");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtil.show(ShoppingDetailsActivity.this, "客服已休息");
                    }
                });

    }

    private void onshopService() {
        // Passing true registers loginObserver for online-status changes, so it must be assigned
        // before this call.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, true);
    }

    private void popuCustShow() {
        View popuView = LayoutInflater.from(this).inflate(R.layout.popu_shopping_addition, null, false);
        RelativeLayout popuCustBack = popuView.findViewById(R.id.rela_shop_popu_back);
        RecyclerView popuCustRecy = popuView.findViewById(R.id.recy_popu_normal);
        LinearLayout popuCustNot = popuView.findViewById(R.id.lin_popunormal_not);
        popuCustRecy.setLayoutManager(new LinearLayoutManager(this));
        popuCustRecy.setHasFixedSize(true);
        popuCustRecy.setNestedScrollingEnabled(false);
        PopuShopNormalAdapter popuShopNormalAdapter = new PopuShopNormalAdapter(this);
        //为recyclerview添加适配器类
        popuCustRecy.setAdapter(popuShopNormalAdapter);
        // An empty customized inventory shows the "not" placeholder instead of the list. The
        // inventory list itself must not be null.
        if (shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory().size() > 0) {
            popuCustRecy.setVisibility(View.VISIBLE);
            popuCustNot.setVisibility(View.GONE);
            popuShopNormalAdapter.updataList(shoppingDetailsBeans.getSku().get(isSelect).getCustomized_inventory());
        } else {
            popuCustNot.setVisibility(View.VISIBLE);
            popuCustRecy.setVisibility(View.GONE);
        }
        //初始化PopupWindow
        popuCustShow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popuCustShow.setContentView(popuView);
        // The popup is not focusable and ignores outside touches. The back view is the only close
        // path set up here.
        popuCustShow.setFocusable(false);
        popuCustShow.setOutsideTouchable(false);
        // Full-screen mode is entered before the popup is shown.
        enterFullScreenMode();
        popuCustBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuCustShow.dismiss();
                // Closing from the back view resets landscape to 0, the portrait default, and
                // forces portrait orientation.
                landscape=0;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        // This runs on every dismiss, including the back-view path above.
        popuCustShow.setOnDismissListener(() -> {
            onPopuCustDismiss();
        });
        //设置窗口的位置
        View rootview = LayoutInflater.from(baseacivity).inflate(R.layout.activity_shop_details, null);
        // The popup fills the screen and is anchored to the bottom.
        popuCustShow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }


    /***
     * TextView显示两种字体
     * @param fontOne  第一种字体大小
     * @param fontTwo  第二种字体大小
     */
    public static void setTextWithLastCharDifferent(TextView textView, String content, int fontOne, boolean istrueOne, int fontTwo, boolean istrueTwo) {
        //fontOne 和  fontTwo 单位为dp
        // 创建SpannableString
        SpannableString spannableString = new SpannableString(content);
        int length = content.length();
        // With length 1 only the last-character styling below applies, and an empty string gets no
        // spans. For "1234", indices 0–2 get fontOne and index 3 gets fontTwo.
        if (length > 1) {// 如果文本长度大于1，将前n-1个字符设置为第一个字号
            StyleSpan boldSpan = new StyleSpan(istrueOne ? Typeface.BOLD : Typeface.NORMAL);
            spannableString.setSpan(boldSpan, 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置加粗样式
            // The true flag makes the size dp, not pixels, so fontOne and fontTwo are dp values.
            AbsoluteSizeSpan firstCharSpan = new AbsoluteSizeSpan(fontOne, true); // 第一个字号
            spannableString.setSpan(firstCharSpan, 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (length > 0) { // 将最后一个字符设置为第二个字号
            StyleSpan boldSpan = new StyleSpan(istrueTwo ? Typeface.BOLD : Typeface.NORMAL);
            spannableString.setSpan(boldSpan, length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置加粗样式
            AbsoluteSizeSpan lastCharSpan = new AbsoluteSizeSpan(fontTwo, true); // 最后一个字号
            // The end index is exclusive, so this covers exactly the final character.
            spannableString.setSpan(lastCharSpan, length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } // 填充SpannableString到TextView
        textView.setText(spannableString);
    }

}
