/*
 * Holds a fixed lookup table from fully qualified class-name strings of screens and fragments to a
 * pair of labels, a module name and a page name, kept in the nested value class. The table is
 * built once in the static initializer when the class is first used and is read through the public
 * static map. There is no instance state and no call order to keep beyond class loading. Several
 * keys share the same label pair, so many screens map onto fewer page names.
 */
package com.fenlenor.shop.Point;

import java.util.HashMap;
import java.util.Map;

public class StatisticsMap {

    /**
     * Keys are compared as exact strings, so a lookup must pass the full dotted class name. get
     * with a name not in the table returns null, which callers must handle before reading the
     * labels.
     */
    public static final Map<String, StatisticsMapData> mMap;

    /**
     * Label pair that does not change: both fields are set only by the constructor and exposed by
     * getters with no setters, so an entry stays as the static block created it.
     */
    public static class StatisticsMapData {
        private String current_module;
        private String current_page;

        /**
         * Stores the arguments as given, with no null or empty check; every entry made below
         * passes two non-empty literals.
         */
        public StatisticsMapData(String current_module, String current_page) {
            this.current_module = current_module;
            this.current_page = current_page;
        }


        public String getCurrent_module() {
            return current_module;
        }

        public String getCurrent_page() {
            return current_page;
        }
    }

    static {
        // Runs once during class initialization, before any code can read mMap. HashMap.put
        // replaces an existing value, so a repeated key here would keep only its last label pair;
        // no key is repeated in this list.
        mMap = new HashMap<>();
        mMap.put("com.fenlenor.shop.Login.LoginActivity", new StatisticsMapData("登录", "登录页"));
        mMap.put("com.fenlenor.shop.Login.RegisterActivity", new StatisticsMapData("登录", "注册账号"));
        mMap.put("com.fenlenor.shop.Home.SeachShoppingActivity", new StatisticsMapData("首页", "首页"));
        // This fragment key and the search activity key above map to the same module and page
        // pair, so the labels alone do not tell the two screens apart.
        mMap.put("com.fenlenor.shop.Home.fragment.HomePageFragment", new StatisticsMapData("首页", "首页"));
        mMap.put("com.fenlenor.shop.Home.EnterprisesListActivity", new StatisticsMapData("首页", "名企列表"));
        mMap.put("com.fenlenor.shop.Home.BrandDetailActivity", new StatisticsMapData("首页", "名企详情"));
        mMap.put("com.fenlenor.shop.Home.ShoppingDetailsActivity", new StatisticsMapData("首页", "商品详情"));
        mMap.put("com.fenlenor.shop.Im.ImMessageListActivity", new StatisticsMapData("首页", "消息"));
        mMap.put("com.fenlenor.shop.Yunxin.ChatListActivity", new StatisticsMapData("首页", "聊天"));
        mMap.put("com.fenlenor.shop.Yunxin.GroupMemberActivity", new StatisticsMapData("首页", "聊天设置"));
        mMap.put("com.fenlenor.shop.Mine.BuyOrderDetailsActivity", new StatisticsMapData("首页", "订单详情"));
        // Two order-details screens in different packages share one label pair here, as do the two
        // cart keys just below.
        mMap.put("com.fenlenor.shop.Customized.CustOrderDetailsActivity", new StatisticsMapData("首页", "订单详情"));
        mMap.put("com.fenlenor.shop.Home.ShopCartActivity", new StatisticsMapData("购物车", "购物车"));
        mMap.put("com.fenlenor.shop.Home.fragment.ShoppingFragment", new StatisticsMapData("购物车", "购物车"));
        mMap.put("com.fenlenor.shop.Home.OrderActivity", new StatisticsMapData("购物车", "订单确认"));
        mMap.put("com.fenlenor.shop.Customized.PayCenterActivity", new StatisticsMapData("购物车", "支付中心"));
        mMap.put("com.fenlenor.shop.Mine.PaySuccessfulActivity", new StatisticsMapData("购物车", "支付成功"));
        mMap.put("com.fenlenor.shop.Customized.TransferActivity", new StatisticsMapData("购物车", "订单转账信息"));
        mMap.put("com.example.tjhd.fragment.mainFragmentMine", new StatisticsMapData("我的", "我的"));
        mMap.put("com.fenlenor.shop.Mine.SettingActivity", new StatisticsMapData("我的", "设置"));
        mMap.put("com.fenlenor.shop.Mine.ChangeNameActivity", new StatisticsMapData("我的", "修改昵称"));
        mMap.put("com.fenlenor.shop.Mine.AdressMangerActivity", new StatisticsMapData("我的", "地址管理"));
        mMap.put("com.fenlenor.shop.Mine.AdressAddActivity", new StatisticsMapData("我的", "新增收货地址"));
        mMap.put("com.fenlenor.shop.Mine.Change_phone_Activity", new StatisticsMapData("我的", "修改账号"));
        mMap.put("com.fenlenor.shop.Mine.Change_password_Activity", new StatisticsMapData("我的", "修改密码"));
        mMap.put("com.fenlenor.shop.Mine.SettingMessageActivity", new StatisticsMapData("我的", "消息设置"));
        mMap.put("com.fenlenor.shop.Mine.reportActivity", new StatisticsMapData("我的", "举报"));
        mMap.put("com.fenlenor.shop.Mine.CancelLationActivity", new StatisticsMapData("我的", "注销账号"));
        mMap.put("com.fenlenor.shop.Mine.BuyOrderActivity", new StatisticsMapData("我的", "我的订单"));
        mMap.put("com.fenlenor.shop.Customized.CustMineActivity", new StatisticsMapData("我的", "我的订制"));
        mMap.put("com.fenlenor.shop.Home.EvaluationListActivity", new StatisticsMapData("我的", "我的评价"));
        mMap.put("com.fenlenor.shop.Home.EvaluateDetailsActivity", new StatisticsMapData("我的", "评价详情"));
        mMap.put("com.fenlenor.shop.Home.EvaluatedActivity", new StatisticsMapData("我的", "评价"));
        mMap.put("com.fenlenor.shop.Home.EvaluatSuccessActivity", new StatisticsMapData("我的", "评价完成"));
        mMap.put("com.fenlenor.shop.Aftersale.AfterSaleListActivity", new StatisticsMapData("我的", "退款/售后"));
        mMap.put("com.fenlenor.shop.Aftersale.ApplyRefundActivity", new StatisticsMapData("我的", "申请退款"));
        mMap.put("com.fenlenor.shop.Aftersale.AfterSaleSuccessfulActivity", new StatisticsMapData("我的", "售后申请成功"));
        mMap.put("com.fenlenor.shop.Aftersale.repair.RequestRepairActivity", new StatisticsMapData("我的", "维修申请"));
    }
}
