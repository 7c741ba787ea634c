/*
 * Holds, as static strings, the server addresses and endpoint suffixes that the app's network
 * requests are built from. The first block holds absolute base addresses, each ending in a slash,
 * and everything after it is a suffix with no host. Suffixes come in three shapes: slash-separated
 * REST paths such as apps/..., and two query forms that name a dotted server method after ?s= or
 * after ?service=. A request address comes from joining a base with a suffix. Only the first four
 * fields are final, and every other field can be reassigned at runtime.
 */
package com.fenlenor.shop.Base;

/**
 * All members are static and are read as BaseUrl.Name, so the class carries no instance state and
 * nothing needs constructing.
 */
public class BaseUrl {

    //生产环境
    public final static String BASE_9D_URL_BIM = "https://api2.mall-platform.example/bim/login/";
    //地上地下
    public final static String BASE_NINED_BASEURL = "https://api.mall-platform.example/";
    //地上地下
    public final static String BASE_NINED_URL = "https://api2.mall-platform.example/bim/";
    //地上地下表单
    public final static String BASE_NINED_FORM = "https://api2.mall-platform.example/form/";
    /**
     * Unlike the four constants above, this field is not final. Assigning a new value redirects
     * every request built from it afterwards, while strings already concatenated from the old
     * value keep the old host.
     */
    public static String BaseURL="https://api2.mall-platform.example/mall/";
    // 图片
    public static String PictureURL = "https://onlineoss.mall-platform.example/";
    /**
     * A different host from PictureURL and from the mall bases, so a suffix meant for one base is
     * not automatically valid against this one.
     */
    public static String OSS_URL = "https://api3.mall-platform.example/";

    /**
     * Uses a host separate from BaseURL, so suffixes joined to it go to a different server than
     * the mall suffixes.
     */
    public static String LoginURL = "https://auth.mall-platform.example/";
    /**
     * Equals BaseURL with one extra login/ segment, but as an independent literal rather than a
     * derived value. Reassigning BaseURL at runtime leaves this field pointing at the old host.
     */
    public static String EGBaseURL = "https://api2.mall-platform.example/mall/login/";
    public static String Base_New_URL = "https://api2.mall-platform.example/lmall/";

    /**
     * Repeats Base_New_URL plus login/ as its own literal, so the two must be changed together
     * when the host changes.
     */
    public static String Base_New_URL_LOGIN = "https://api2.mall-platform.example/lmall/login/";


    public static String UserURL="https://api2.mall-platform.example/user/";

    /**
     * RegisURL and AgreementURL hold identical strings but are separate fields, so reassigning one
     * leaves the other unchanged.
     */
    public static String RegisURL = "https://shop.mall-platform.example/";
    public static String AgreementURL = "https://shop.mall-platform.example/";

    /**
     * The REST-style suffixes have no leading slash. Joining one to a base that ends in a slash
     * therefore yields a single separator; a leading slash here would produce a double one in the
     * final address.
     */
    public static String HomeInfos="apps/home/info";//登录后主页
    public static String AdressInfo="apps/address/getList";//用户地址
    public static String AdressAdd="apps/address/manage";//新建或编辑用户地址
    public static String AdressDelete="apps/address/destroy";//删除用户地址
    public static String CateInfo="apps/category/getList";//所有下级品类信息
    public static String GetDefault="apps/address/getDefault";//获取默认地址
    public static String GetShopList="apps/category/getShopList";//获取某品类下所有商品
    public static String SeachInfo="apps/category/search";//搜索
    public static String Shopdetail="apps/shop/mall/detail";//获取商品详情
    public static String GetShopSeach="apps/category/shopSeach";//商品搜索
    public static String GetCalculator="apps/mall/getCalculator";//获取商品计算因子
    /**
     * This starts the query-style suffixes, each beginning with ?s= and naming a dotted server
     * method. Such a suffix is appended directly to a base with nothing in between, and any
     * further parameter has to start with & rather than ?, because the ? is already present.
     */
    public static String AddCart = "?s=App.ShoppingCart.Put";//加购物车
    public static String GetTotal = "?s=App.ShoppingCart.GetTotal";//购物车界面
    public static String ChangeNums = "?s=App.ShoppingCart.ChangeNums";//改变购物车商品数量
    public static String CartInfo="?s=App.ShoppingCart.GetInfo";//获取购物车
    public static String ChangeSelected = "?s=App.ShoppingCart.ChangeSelected";//改变购物车商品选中状态
    public static String CartRemove = "?s=App.ShoppingCart.Remove";//移除商品
    public static String CorderConfirm = "?s=App.Order.CorderConfirm";//点击结算订单信息
    public static String ProjectGetList = "?s=App.Project.GetList";//获取项目列表
    public static String ProjectShow = "?s=V3En.Mall.GetProjectInfo";//获取项目详情
    public static String ProjectSku = "?s=Task.Material.GetMaterialOrder";//项目物料订单
    public static String SelectedAppointMall = "?s=App.Project.SelectedAppointMall";//增加授权商品
    public static String RemoveAppointMall = "?s=App.Project.RemoveAppointMall";//移除授权商品
    public static String GetUser = "?s=User.Login.GetUserInfo";  //获取用户信息
    /**
     * A REST path in the middle of the query-style block. The shape of each suffix, not its
     * position in the file, decides how it is joined.
     */
    public static String OrderCorder = "apps/mallOrder/PlaceOrder";//创建订单
     /**
      * Targets the User.Auth namespace, whereas SendLoginSms further down targets Enterprise.User.
      * The two send-login-SMS suffixes therefore reach different server methods.
      */
     public static String GetCaptchaFrist = "?s=User.Auth.SendLoginSms";//获取验证码第一次登陆
    public static String GetCaptchaLoging = "?s=User.Auth.GetCaptcha";//获取验证码重新登陆
    public static String register = "?s=User.Auth.Register";//注册接口
    public static String GetCaptcha = "?s=V3Tj.Captcha.GetCaptcha";//获取验证码
    public static String login = "?s=User.Auth.PasswordLogin";//登陆
    public static String GetInfo = "?s=App.UC.GetInfo";//用户界面数据
    public static String checkversion = "?s=App.Home.CheckVersion";//检查版本

    public static String LoginNeedCaptcha = "?s=User.Auth.LoginNeedCaptcha";//是否需要验证码
     /**
      * UserBind, UserCancel and UserConfirm hold the same method selector and use the ?service=
      * key instead of ?s=. The server gets an identical request for all three, yet each is its own
      * field, so editing one does not change the others.
      */
     public static String UserBind = "?service=User.Auth.Confirm";//绑定
    public static String UserCancel = "?service=User.Auth.Confirm";//取消绑定
     public static String UserConfirm = "?service=User.Auth.Confirm";//第三方登录验证
    public static String HomeInfo = "?s=App.Home.GetInfo";//主页
    public static String ColumnsList = "?s=App.Category.ColumnsList";//整装套餐主页
    public static String HomeShopping = "?s=App.Home.GetQualityMallList";//主页推荐产品
    //订单详情
    public static String OrderList = "?service=App.Order.OrderList";//订单界面
    public static String OrderCancel = "?service=App.Order.Cancel";//订单取消
    public static String OrderQueryPay = "?service=App.Order.QueryPay";//订单查询是否支付
    public static String OrderGetPay = "?service=App.Order.GetPayParams";//订单获取支付参数
    public static String OrderGetInfo = "?service=App.Order.GetInfo";//订单请求信息
    public static String OrderReceiving = "?service=App.Order.Receiving";//确认收货
    public static String Brandlist = "?s=App.COBranding.GetBrandList";//委托设计小区列表
    public static String ProjectOrderList = "?service=App.Order.ProjectOrderList";//项目总订单列表
    public static String BrandDetail = "?s=App.COBranding.BrandDetail";//委托设计获取主页数据
    /**
     * Unlike its neighbours, this is a full absolute address rather than a suffix. It holds the
     * same string as BASE_NINED_URL, but this field is mutable where that one is final.
     */
    public static String UploadURL = "https://api2.mall-platform.example/bim/";// 旧上传图片
    /**
     * Ends in a slash, so anything appended becomes a further path segment instead of extending
     * sts/sls.
     */
    public static String GetStsSls = "biz/api/sts/sls/";// 获取sls  key

    public static String ShopingInfo = "?s=App.Mall.GetInfo";//获取主页商城数据
    public static String SendRegisterSms = "?s=User.Auth.SendRegisterSms";//注册验证码
    public static String SendLoginSms = "?s=Enterprise.User.SendLoginSms";//登陆验证码
    public static String SendResetSms = "?s=Enterprise.User.SendResetSms";//重设验证码
    public static String Apply = "?s=App.AFS.Apply";//商品退货申请(选择手机号界面)
    /**
     * Order suffixes come in mall/customized pairs that share a last segment, for example
     * confirmPublicTransfer under both apps/mallOrder and apps/customizedOrder. Picking the wrong
     * prefix sends the call for the other order type.
     */
    public static String BuyPublicTransfer= "apps/mallOrder/confirmPublicTransfer";//采购订单线下转账
    public static String Preview = "?s=App.AFS.Preview";//选择服务类型数据
    public static String seachRecommendList = "apps/category/seachRecommendList";//获取猜你喜欢数据
    /**
     * Unlike most REST suffixes, this one ends in a slash, so whatever a caller appends forms its
     * own path segment.
     */
    public static String GetConsult = "apps/im/kf/consult/";//开始(虚拟)或者提交(真实)会话
    public static String ReturnShow = "?s=App.AFS.Show";//退货详情
    public static String BrandShopping = "apps/mall/mallListOfcustomer";//品牌商品
    public static String AfsList = "?s=App.AFS.AfsList";//退货列表界面
    public static String ToFeedback = "?s=App.AFS.ToFeedback";//反馈中提交
    public static String SetPasswd = "?s=Enterprise.User.SetPasswd";//设置密码
    public static String HasCalculator = "apps/mall/hasCalculator";//是否有材料/计算因子没有就不可用
    /**
     * This REST path and OrderGetPay's ?service= App.Order.GetPayParams are different server
     * endpoints, not aliases, even though both fetch pay parameters.
     */
    public static String GetPayParams = "apps/mallOrder/getPayParams";//支付宝购买支付
    public static String OrderBuyQueryPay = "apps/mallOrder/queryPay";//订单查询是否支付
    public static String GetTodoPayList = "apps/mallOrder/getTodoPayList";//获取待支付订单列表
    public static String OrderNum = "apps/mallOrder/orderBadge";//订单待办提示
    public static String BuyCustOrder = "apps/customizedOrder/list";//定制品订单列表
    public static String CustOrderNum = "apps/customizedOrder/orderBadge";//定制品待办提示
    public static String BuyCustOrderDetail = "apps/customizedOrder/detail";//定制品订单详情
    public static String ChangeAmount = "apps/mallOrder/changeAmount";//订单修改金额
    public static String Quote = "apps/customizedOrder/quote";//定制品报价
    public static String Acceptance = "apps/customizedOrder/acceptance";//定制品验收
    public static String BuyOrder = "apps/mallOrder/list";//采购订单列表
    public static String SendShop = "apps/mallOrder/deliverGoods";//采购订单发货
    public static String CustSendShop = "apps/customizedOrder/deliverGoods";//定制品订单发货
    public static String CustPublicTransfer = "apps/customizedOrder/confirmPublicTransfer";//定制品订单线下转账
    public static String MineOrderCancel = "apps/mallOrder/cancel";//采购订单订单取消
    public static String MineCustOrderCancel = "apps/customizedOrder/cancel";//定制品订单取消
    public static String CancelReasonList = "apps/mallOrder/cancelReasonList";//采购订单取消原因列表
    public static String CancelCustReasonList = "apps/customizedOrder/cancelReasonList";//定制品取消原因列表
    public static String BuyOrderDetail = "apps/mallOrder/detail";//采购订单详情
    public static String BuyReceiving = "apps/mallOrder/receipt";//采购订单确认收货
    public static String setConfig = "apps/im/setConfig";//配置
    public static String GetAddressList = "apps/category/getAddressList";//获取上级省市区信息
    public static String RemoveInstructions = "apps/protocol/notices";//用户须知协议
    public static String GetAuth = "apps/user/authInfo";//获取认证信息
    public static String ChangeAuth = "apps/user/changeAuth";//提交认证信息
    public static String GetCustPayParams = "apps/customizedOrder/getPayParams";//定制品商品获取支付参数
    public static String OrderCustQueryPay = "apps/customizedOrder/queryPay";//定制品商品查询是否支付
    /**
     * Carries the same token-refresh comment as ResetToken further down. One is a REST path and
     * the other an Enterprise.User query method, so they are separate endpoints.
     */
    public static String refreshYXToken = "apps/im/refreshToken";//刷新token
    /**
     * CityInfo and getReginCity share a comment but point to different paths, one under
     * apps/address and one under config/.
     */
    public static String CityInfo = "apps/address/config";//省市区公用数据
    public static String getReginCity = "config/getReginCity";//省市区公用数据
    public static String IsDelivery = "apps/mall/isDelivery";//传regionId只支持 标识是否能送到
    public static String Evaluatdiscuss = "apps/sku_evaluate/discuss";//各商品评价星级
    public static String Evaluatlist = "apps/sku_evaluate/list";//商品对应评论列表
    public static String customizedInventoryTempleteDetail = "apps/quote/customizedInventoryTempleteDetail";//定制品报价自由模板详情
    public static String disconnect = "apps/im/shop/kf/disconnect";//断开连接
    public static String shop_SpuList = "apps/shop/mall/shopSpuList";//供应商首页spu
    public static String shop_SkuList = "apps/mall/shop/skuList";//供应商首页sku
    public static String customizedInventoryTempletePlanDetail = "apps/quote/customizedInventoryTempletePlanDetail";//定制品报价方案模板详情
    public static String MakeOrderPayQr = "apps/order/makeOrderPayQr";//生成线下交易订单payQr
    public static String payQrDetail = "apps/order/payQrDetail";//生成线下交易订单详情
    public static String skipPay = "apps/mallOrder/skipPay";//跳过支付，用于线下结算
    public static String custskipPay = "apps/customizedOrder/skipPay";//定制品订单跳过支付，用于线下结算
    public static String quotespuList = "apps/quote/spuList";//定制品报价spu列表
    public static String quotemake = "apps/quote/make";//定制品报价单提交
    public static String quotemakeDetail = "apps/quote/makeDetail";//定制品报价单详情
    public static String installation = "apps/customizedOrder/installation";//定制品安排安装
    public static String hasSale = "apps/mall/hasSale";//是否已销售
    public static String shopMallList = "apps/im/shop/kf/shopMallList";//客服店铺商品列表
    public static String shopSpuList = "apps/im/shop/kf/shopSpuList";//客服店铺spu列表
    public static String offline = "supplier/im/kf/offline";//客服下线

    /**
     * Repeats the mall/customized pairing under apps/shop/: attachAddOne and attachAddOne_cust
     * differ only in the order-type segment.
     */
    public static String attachAddOne = "apps/shop/mallOrder/attachAddOne";//补充凭证
    public static String attachAddOne_cust = "apps/shop/customizedOrder/attachAddOne";//定制品补充凭证
    //首页数据统计订单
    public static String statisticOrder = "apps/shop/home/statisticOrder";//首页数据统计订单
    public static String statistic = "apps/shop/home/statistic";//商户统计（交易额、订单数、店铺动态评级）
    /**
     * Pairs with offline above, and both live under supplier/im/kf/ rather than apps/.
     */
    public static String online = "supplier/im/kf/online";//客服上线
    public static String kfUser = "supplier/im/kf/kfUser";//客服信息

    public static String transfer = "apps/im/shop/kf/transfer";//客服转接
    public static String kfUserlist = "apps/im/shop/kf/transferKfList";//可转接客服列表
    /**
     * sendSmsCaptcha and signUp begin with login/. Joining them to a base that already ends in
     * login/ would therefore repeat that segment in the final path.
     */
    public static String sendSmsCaptcha = "login/supplier/merchant/sendCaptcha";//供应商发送验证码

    public static String reportCreate = "?service=Tj.Report.Create";//创建报告
    public static String signUp = "login/supplier/merchant/signUp";//供应商注册
    /**
     * shoplinkUp/linkUp and shoplinkList/linkList share comments but sit under different prefixes
     * (apps/im/shop/kf/, apps/im/kf/, supplier/im/kf/), so each pair names two distinct endpoints.
     * linkUp also ends in a slash, like timeout below.
     */
    public static String shoplinkUp = "apps/im/shop/kf/linkUp";//供应商开始话
    public static String shoplinkList = "apps/im/shop/kf/linkList";//会话列表
    public static String linkUp = "apps/im/kf/linkUp/";//供应商开始话
    public static String linkList = "supplier/im/kf/linkList";//会话列表
    public static String linkUpOfficial = "apps/im/shop/kf/linkUpOfficial";//官方客服开始会话
    public static String consultOfficial = "apps/im/shop/kf/consultOfficial";//咨询官方客服
    public static String timeout = "apps/im/kf/timeout/";//会话超时
    public static String teamInfo = "apps/im/kf/teamInfo";//客服团队信息
    /**
     * The Enterprise.User entries switch between the ?s= and ?service= keys from one field to the
     * next (SetAvatar uses ?s=, SetNickname uses ?service=). Each suffix must be used exactly as
     * written rather than rebuilt from its method name.
     */
    public static String Cancellation = "?s=Enterprise.User.Remove";//更改商户注销状态
    public static String RemovePublicity = "?s=Enterprise.User.RemovePublicity";  //获取注销的状态
    public static String VerifyResetSms = "?s=Enterprise.User.VerifyResetSms";  //验证重置
    public static String ResetPassword = "?s=Enterprise.User.ResetPassword";  //重置密码
    public static String SetAvatar = "?s=Enterprise.User.SetAvatar";  //改头像
    public static String checkNine = "?s=Enterprise.User.Enterprise";//企业信息

    public static String SetNickname = "?service=Enterprise.User.SetNickname";//设置昵称
    public static String SetYXAvatar = "apps/im/updateUser";//云信头像
    public static String getEmUserInfos = "apps/im/getEmUserInfos";//获取im信息
    public static String SendResetPhoneSms = "?s=Enterprise.User.SendResetPhoneSms";  //发送更换手机号
    public static String VerifyResetPhoneSms = "?service=Enterprise.User.VerifyResetPhoneSms";  //下一步获取信息
    public static String VerifyResetPhonePassword = "?service=Enterprise.User.VerifyResetPhonePassword";  //重置手机号
    public static String ResetPhone = "?service=Enterprise.User.ResetPhone";  //重置手机
    public static String ResetToken = "?s=Enterprise.User.ResetToken";  //刷新token


    /**
     * All the apps/orderAss/ entries follow the REST form. The spaces before some semicolons are
     * formatting only and are not part of the values.
     */
    public static String orderAssstatis = "apps/orderAss/statistics" ;//无忧退换货统计
    public static String orderAssStaic = "apps/orderAss/orderAssStaic" ;//无忧退换货订单统计
    public static String hasApplyAss = "apps/orderAss/hasApplyAss" ;//是否已申请无忧退换货
    public static String orderAsslist = "apps/orderAss/list";  //无忧退换货列表
    public static String orderAssshow = "apps/orderAss/show";  //无忧退换货详情
    public static String orderAssconfirmAmount = "apps/orderAss/confirmAmount";  //无忧退换货费用确认

    public static String orderAssRepairShow = "apps/orderAss/repairShow";  //无忧退换货维修详情
    public static String orderAssreturnGoods = "apps/orderAss/returnGoods";  //无忧退换货退货

    public static String orderAssrefund = "apps/orderAss/applyRefund" ;//无忧退换货退款
    public static String orderAssApplyRepair = "apps/orderAss/applyRepair" ;//无忧退换货维修

    public static String orderAsscancle = "apps/orderAss/cancel" ;//无忧退换货取消

    /**
     * The bus_ fields use apps/shop/ paths, a separate set of endpoints from the
     * apps/customizedOrder/ and apps/mallOrder/ entries above that share the same last segments.
     */
    public static String bus_customizedOrder_list = "apps/shop/customizedOrder/list" ;//定制品订单列表

    public static String mallEvaluatpreget = "apps/sku_evaluate/preget" ;//评价样式以及订单信息
    public static String mallEvaluatpublish = "apps/sku_evaluate/publish" ;//发布评价
    public static String mallEvaluatshow = "apps/sku_evaluate/show" ;//供应商回复人员的商品评价详情
    public static String mallEvaluateList = "apps/sku_evaluate/mallEvaluateList" ;//评价列表
    public static String mallEvaluatreplyList = "apps/sku_evaluate/replyList" ;//评价回复列表
    public static String shop_Info = "apps/mall/shop/info" ;//商家信息

    public static String knowledgeZan = "apps/knowledge/zan" ;//知识点赞
    public static String knowledgeList = "apps/knowledge/list" ;//知识列表
    public static String knowledgeShow = "apps/knowledge/show" ;//知识详情
    public static String tabList = "apps/knowledge/tabList" ;//知识分类标签
    public static String spuRelatedSkuList = "apps/mall/spuRelatedSkuList" ;//关联商品
    /**
     * Begins with api/ rather than apps/, so the path it produces depends entirely on which base
     * the caller joins it to.
     */
    public static String oss_accredit = "api/oss/accredit/guest" ;//oss 上传
    public static String bus_customizedOrder_detail = "apps/shop/customizedOrder/detail" ;//订单详情
    public static String bus_customizedOrder_makeWorkFlowConfig = "apps/shop/customizedOrder/makeWorkFlowConfig" ;//定制品生产配置
    public static String bus_customizedOrder_make = "apps/shop/customizedOrder/make" ;//开始生产
    public static String bus_customizedOrder_measure = "apps/shop/customizedOrder/measure" ;//安排测量
    /**
     * A different endpoint from installation above (apps/customizedOrder/installation), even
     * though both are commented as arranging installation.
     */
    public static String bus_customizedOrder_install = "apps/shop/customizedOrder/install" ;//安排安装
    public static String bus_customizedOrder_proofing = "apps/shop/customizedOrder/proofing" ;//定制品量尺报单
    public static String bus_customizedOrder_complete = "apps/shop/customizedOrder/complete" ;//完成安装
    public static String bus_customizedOrder_addOn = "apps/shop/customizedOrder/addOn" ;//定制品补充预算
    public static String bus_customizedOrder_acceptance = "apps/shop/customizedOrder/acceptance" ;//定制品确认收货
    public static String bus_customizedOrder_payment = "apps/shop/customizedOrder/payment" ;//定制品支付尾款
    public static String bus_customizedOrder_delivery = "apps/shop/customizedOrder/delivery" ;//订单配送
    public static String bus_customizedOrder_quoted = "apps/shop/customizedOrder/quoted" ;//报价
    public static String bus_mallOrder = "apps/shop/mallOrder/list" ;//采购订单列表
    public static String bus_mallOrder_changeAmount = "apps/shop/mallOrder/changeAmount" ;//订单修改金额
    public static String bus_mallOrder_deliverGoods = "apps/shop/mallOrder/deliverGoods" ;//采购订单发货
    public static String bus_mallOrder_detail = "apps/shop/mallOrder/detail" ;//订单详情
    public static String shopmalllist = "apps/shop/mall/list" ;//商品列表
    public static String GetBidList = "apps/bos/bid/getList" ;//竞价列表
    public static String GetBidDetails = "apps/bos/bid/show" ;//竞价详情
    public static String toHiddenSku = "apps/shop/mall/toHiddenSku" ;//隐藏商品sku
    public static String applyAuditSku = "apps/shop/mall/applyAuditSku" ;//申请发布商品
    public static String BidShowNodify = "apps/bos/bid/showNotify" ;//竞价通知
    public static String BidAbandon = "apps/bos/bid/abandon" ;//放弃竞价
    public static String BidTodo = "apps/bos/bid/todo" ;//参与竞价

    /**
     * Every invoice suffix ends in a slash, so an appended value becomes its own segment. Without
     * the slash it would merge into the last segment.
     */
    public static String invoicelist = "apps/invoice/list/" ;//发票列表
    public static String invoicechange = "apps/invoice/manage/" ;//新建或编辑发票
    public static String invoicedelete = "apps/invoice/destroy/" ;//删除发票
    public static String invoiceinfo = "apps/invoice/order/info/" ;//订单发票信息
    public static String invoicesend = "apps/invoice/order/send/" ;//订单发票提交
    public static String invoicecancle = "apps/invoice/order/cancel/" ;//订单发票取消

    /**
     * Unlike the invoice group above, the questionnaire suffixes have no trailing slash.
     */
    public static String questionnaire_info = "apps/questionnaire/info" ;//问卷信息
    public static String questionnaire_save = "apps/questionnaire/save" ;//问卷保存
}
