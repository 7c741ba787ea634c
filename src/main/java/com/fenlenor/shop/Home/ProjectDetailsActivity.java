/*
 * Loads one project's header and its purchasable item groups, lets the user tick items and change
 * quantities, and posts the ticked items to the cart. onProjectDetails fetches the header, and on
 * success it chains to onProjectDetailsInfo, which fetches the item groups, builds or keeps the
 * selection model and installs a new ProjectDetailsAdapter. Selection lives in cartSelect for
 * project items and in otherSelectlist for the res groups; both are read by position alongside
 * projectDetailsBeans, so every index passed back from the adapter must match the same shop and
 * item in the response. CARNUM counts ticked items and feeds the settlement label, and ALLSELECT
 * mirrors the select-all icon. The adapter calls the public methods to toggle items or shops, open
 * the quantity popup or delete an item, and each of them refreshes the adapter when it finishes.
 */
package com.fenlenor.shop.Home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenlenor.shop.Aftersale.BaseActivityDismissRouter;
import com.fenlenor.shop.Aftersale.ObjectDismissRouterThree;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.ProjectDetailsAdapter;
import com.fenlenor.shop.Home.Bean.AddCart;
import com.fenlenor.shop.Home.Bean.AddCartBean;
import com.fenlenor.shop.Home.Bean.CartSelectBean;
import com.fenlenor.shop.Home.Bean.ProjectDetailBean;
import com.fenlenor.shop.Home.Bean.ProjectDetailsBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.LinearTopSmoothScroller;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectDetailsActivity extends Baseacivity {
    @BindView(R.id.lin_project_details_back)
    LinearLayout linProjectDetailsBack;
    @BindView(R.id.re_project_details_bar)
    RelativeLayout reProjectDetailsBar;
    @BindView(R.id.tx_project)
    TextView txProject;
    @BindView(R.id.view_project_label)
    View viewProjectLabel;
    @BindView(R.id.tx_appoint)
    TextView txAppoint;
    @BindView(R.id.view_appoint_label)
    View viewAppointLabel;
    @BindView(R.id.tx_other)
    TextView txOther;
    @BindView(R.id.view_other_label)
    View viewOtherLabel;
    @BindView(R.id.lin_project_warning)
    LinearLayout linProjectWarning;
    @BindView(R.id.lin_select_all)
    LinearLayout linSelectAll;
    @BindView(R.id.ima_select_all)
    ImageView imaSelectAll;
    @BindView(R.id.rela_project_info)
    RelativeLayout relaProjectInfo;
    @BindView(R.id.rela_shopping_info)
    RelativeLayout relaShoppingInfo;
    @BindView(R.id.rela_other_info)
    RelativeLayout relaOtherInfo;
    @BindView(R.id.rela_project_settlement)
    RelativeLayout relaProjectSettlement;
    @BindView(R.id.lin_select_num)
    LinearLayout linSelectNum;
    @BindView(R.id.tx_select_num)
    TextView txSelectNum;
    @BindView(R.id.refresh_project_details)
    SmartRefreshLayout refreshProjectDetails;
    @BindView(R.id.recy_project_details)
    RecyclerView recyProjectDetails;
    @BindView(R.id.lin_no_work)
    LinearLayout linNoWork;
    @BindView(R.id.lin_no_content)
    LinearLayout linNoContent;
    /**
     * Shared by the three tab clicks, which jump to adapter positions 0, 1 and 2, and by the
     * scroll listener, which reads the first visible position to highlight a tab.
     */
    private LinearLayoutManager manager;
    /**
     * id comes from the "global_id" extra and is sent as the project id in every request. proName
     * is copied into each cart entry built at settlement.
     */
    private String id, proName;
    /**
     * Set only by pull-to-refresh, so that the next successful header load finishes the refresh
     * animation; other reloads leave it false.
     */
    private boolean isRefrensh = false;
    /**
     * When true, the refresh listener ends the gesture at once and does not reload.
     */
    private boolean isLoad = false;
    /**
     * Latest item response. Its sku and res lists are indexed by the same shop and item positions
     * as cartSelect and otherSelectlist, and the delete path removes entries from both at once to
     * keep them aligned.
     */
    private ProjectDetailsBean projectDetailsBeans;
    private ProjectDetailsAdapter projectDetailsAdapter;
    /**
     * Selection for project items: one ShopSelBean per getSku_data() shop, holding per-item states
     * plus parallel sku code and quantity lists. Null or empty means the next item load rebuilds
     * it from the response.
     */
    private CartSelectBean cartSelect;
    /**
     * Selection for res groups, one CartSelectBean per getRes_data() entry. It is handed to the
     * adapter, cleared on refresh or retry, and read by the same positions as the response.
     */
    private List<CartSelectBean> otherSelectlist = new ArrayList<>();
    /**
     * True while the select-all icon shows the ticked state. The per-item and per-shop handlers
     * recompute it, and the select-all click flips it.
     */
    private boolean ALLSELECT = false;
    /**
     * CARNUM is the number of items in state 1, shown in the settlement label and required to be
     * above zero before posting to the cart. SELECT_PROJECT is the request code that
     * onActivityResult matches.
     */
    private int CARNUM = 0, SELECT_PROJECT = 10005;
    /**
     * "addcart" by default. onActivityResult sets "SELECT_PROJECT" so that the next item load
     * keeps the current selection without marking unavailable items, and the load then sets it
     * back to "addcart".
     */
    private String RusultType = "addcart";
    /**
     * Mirrors the quantity popup's text field through its TextWatcher, so the confirm button
     * validates exactly what is typed.
     */
    private String ediBuyNum;

    /**
     * Static bridge to the private restore method: it takes the activity and the params dimmed by
     * onBuyNumPupo and undims the window after the quantity popup.
     */
    public static void restoreAlphaAfterBuyNum(ProjectDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.RestoreBuyNumAlpha(params);
    }

    /**
     * Sets alpha back to 1.0 from the 0.5 applied when the popup opened, then reapplies the params
     * so the window redraws at full brightness.
     */
    private void RestoreBuyNumAlpha(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * Static bridge to the private restore method for the delete confirmation popup opened by
     * onDePupo.
     */
    public static void restoreAlphaAfterDelete(ProjectDetailsActivity activity, WindowManager.LayoutParams params) {
        activity.RestoreDeleteAlpha(params);
    }

    /**
     * Same restore as for the quantity popup: alpha back to 1.0 on the params captured when the
     * delete popup dimmed the window.
     */
    private void RestoreDeleteAlpha(WindowManager.LayoutParams params) {
        params.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_project_details;
    }

    /**
     * Reads the project id and name from the intent and disables load-more, because the whole list
     * arrives in one response. The layout manager is attached before any adapter exists, and the
     * first load starts here.
     */
    @Override
    public void initDatas() {
        Intent intent = getIntent();
        id = intent.getStringExtra("global_id");
        proName = intent.getStringExtra("proName");
        refreshProjectDetails.setEnableLoadMore(false);
        manager = new LinearLayoutManager(this);
        recyProjectDetails.setLayoutManager(manager);
        onProjectDetails();
    }

    /**
     * Wires every click, refresh and scroll listener once. The handlers use manager and the bound
     * views, so this expects initDatas to have run.
     */
    @Override
    public void processLogic() {
        onClick();
    }

    //项目详情
    private void onProjectDetails() {
        // First request of the two-step load. It sends the project id and, on success, passes the
        // parsed header straight to onProjectDetailsInfo, so the item list is requested only after
        // a header arrives.
        HashMap maps = new HashMap();
        maps.put("device_source", "mall");
        maps.put("global_project_id", id);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = "https://api.shop.example/bim/";
        builder.apiUrl = BaseUrl.ProjectShow;
        builder.params = maps;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<ProjectDetailBean>() {
                    @Override
                    public ProjectDetailBean convert(JsonElement data) {
                        return new Gson().fromJson(data, ProjectDetailBean.class);
                    }

                    @Override
                    public void onSucess(ProjectDetailBean bean) {
                        // A successful header hides both empty-state panels and shows the refresh
                        // container, even if the item request that follows later fails.
                        linNoWork.setVisibility(View.GONE);
                        linNoContent.setVisibility(View.GONE);
                        refreshProjectDetails.setVisibility(View.VISIBLE);
                        // Finishes the refresh only when a pull started it; the flag is cleared
                        // first, so a later onResume reload does not finish it again.
                        if (isRefrensh) {
                            isRefrensh = false;
                            refreshProjectDetails.finishRefresh();
                        }
                        // The header bean is passed through to the item request, which uses it to
                        // decide between the list and the warning panel.
                        onProjectDetailsInfo(bean);
                    }

                    @Override
                    public void error(String msg, int code) {
                        // A failed header load swaps the list for the no-network panel. Tapping
                        // that panel clears the selection and retries.
                        linNoWork.setVisibility(View.VISIBLE);
                        linNoContent.setVisibility(View.GONE);
                        refreshProjectDetails.setVisibility(View.GONE);
                        // The toast depends on the device's connection: when connected, code 10101
                        // or 401 opens LoginActivity and any other code shows the server message;
                        // when offline, a generic network toast appears. The pending refresh is
                        // ended by the 1500 ms timer set in the refresh listener.
                        if (NetStateUtils.getAPNType(ProjectDetailsActivity.this) != 0 && NetStateUtils.isNetworkConnected(ProjectDetailsActivity.this)) {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(ProjectDetailsActivity.this, "账号已失效，请重新登录");
                                Intent intent_one = new Intent(ProjectDetailsActivity.this, LoginActivity.class);
                                startActivity(intent_one);
                            } else {
                                ToastUtil.show(ProjectDetailsActivity.this, msg);
                            }

                        } else {
                            ToastUtil.show(ProjectDetailsActivity.this, "网络异常，请稍后再试");
                        }
                    }
                });
    }

    //项目详情数据
    private void onProjectDetailsInfo(ProjectDetailBean projectDetail) {
        // Second step of the load. It fetches the item groups for the same project id, keeps the
        // response for later index lookups, builds or keeps the selection model, then creates a
        // fresh adapter and installs it.
        HashMap maps = new HashMap();
        maps.put("device_source", "mall");
        maps.put("global_project_id", id);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = "https://api.shop.example/bim/";
        builder.apiUrl = BaseUrl.ProjectSku;
        builder.params = maps;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<ProjectDetailsBean>() {
                    @Override
                    public ProjectDetailsBean convert(JsonElement data) {
                        return new Gson().fromJson(data, ProjectDetailsBean.class);
                    }

                    @Override
                    public void onSucess(ProjectDetailsBean projectDetails) {
                        // Stored before anything else, so that later callbacks from the adapter
                        // resolve their positions against this response.
                        projectDetailsBeans = projectDetails;
                        // Empties the res list on the stored response, so the adapter and the
                        // height logic below receive no res groups from this load.
                        projectDetailsBeans.getRes_data().clear();
                        // Without a header the list stays hidden behind the warning panel,
                        // whatever the item response holds.
                        if (projectDetail != null) {
                            linProjectWarning.setVisibility(View.GONE);
                            relaProjectSettlement.setVisibility(View.VISIBLE);
                            // The label is rewritten with the current CARNUM. The count is not
                            // recomputed here, so a reload that keeps cartSelect keeps its count.
                            txSelectNum.setText("去购物车结算 (" + CARNUM + ")");
                            if (projectDetails.getSku_data() == null && projectDetails.getRes_data() == null) {
                                linProjectWarning.setVisibility(View.VISIBLE);
                                relaProjectSettlement.setVisibility(View.GONE);
                            } else {
                                // A new selection is built only when none exists or it has no
                                // shops. Otherwise the existing ticks and quantities are kept
                                // across reloads such as onResume.
                                if (projectDetails.getSku_data() != null && projectDetails.getSku_data().size() > 0) {
                                    if (cartSelect == null || cartSelect.getShopSelBeans().size() <= 0) {
                                        cartSelect = new CartSelectBean();
                                        List<CartSelectBean.ShopSelBean> shopSelBeans = new ArrayList<>();
                                        for (int a = 0; a < projectDetails.getSku_data().size(); a++) {
                                            CartSelectBean.ShopSelBean shopSelBean = new CartSelectBean.ShopSelBean();
                                            List<CartSelectBean.ShopSelBean.CommoditySelBean> commoditySelBeanList = new ArrayList<>();
                                            List<String> shopCodeList = new ArrayList<>();
                                            List<String> shopBuyNumList = new ArrayList<>();
                                            for (int b = 0; b < projectDetails.getSku_data().get(a).getSku_list().size(); b++) {
                                                CartSelectBean.ShopSelBean.CommoditySelBean commoditySelBean = new CartSelectBean.ShopSelBean.CommoditySelBean();
                                                // Every item of a rebuilt selection starts in state
                                                // 2 (not ticked), including items whose status is
                                                // not "1"; only the kept-selection branch below
                                                // moves those to 3.
                                                commoditySelBean.setCommoditysel(2);
                                                shopCodeList.add(projectDetails.getSku_data().get(a).getSku_list().get(b).getSku_uu_code());
                                                commoditySelBeanList.add(commoditySelBean);
                                                // The default quantity is the remaining plan,
                                                // plan_purchase minus buyed_nums, raised to the
                                                // minimum order. For example, plan 50, bought 20 and
                                                // minimum 10 give "30"; plan 12, bought 10 and
                                                // minimum 5 give 2, which is not above 5, so "5" is
                                                // stored. A remainder equal to the minimum also
                                                // takes the minimum string.
                                                int buyNum = projectDetails.getSku_data().get(a).getSku_list().get(b).getPlan_purchase() - projectDetails.getSku_data().get(a).getSku_list().get(b).getBuyed_nums();
                                                if (buyNum > Integer.parseInt(projectDetails.getSku_data().get(a).getSku_list().get(b).getMinimum())) {
                                                    shopBuyNumList.add(String.valueOf(buyNum));
                                                } else {
                                                    shopBuyNumList.add(projectDetails.getSku_data().get(a).getSku_list().get(b).getMinimum());
                                                }

                                            }
                                            // The item states, sku codes and quantities are three
                                            // lists kept at the same positions as the shop's
                                            // sku_list; settlement reads them by those positions.
                                            shopSelBean.setCommoditySelBeans(commoditySelBeanList);
                                            shopSelBean.setShopsel(2);
                                            shopSelBean.setShopsku(shopCodeList);
                                            shopSelBean.setBuynum(shopBuyNumList);
                                            shopSelBeans.add(shopSelBean);
                                        }
                                        cartSelect.setShopSelBeans(shopSelBeans);
                                        // The project level and each shop start in state 2, so the
                                        // select-all icon begins unticked.
                                        cartSelect.setProjectsel(2);
                                    } else {
                                        // Only in "addcart" mode does the kept selection re-mark
                                        // items whose getSku_statuss() is not "1" as state 3.
                                        // Those positions are looked up in the new response by the
                                        // old selection's shape, so the two must still match.
                                        if (RusultType.equals("addcart")) {
                                            for (int a = 0; a < cartSelect.getShopSelBeans().size(); a++) {
                                                for (int b = 0; b < cartSelect.getShopSelBeans().get(a).getCommoditySelBeans().size(); b++) {
                                                    if (!projectDetailsBeans.getSku_data().get(a).getSku_list().get(b).getSku_statuss().equals("1")) {
                                                        cartSelect.getShopSelBeans().get(a).getCommoditySelBeans().get(b).setCommoditysel(3);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                List<String> cartCodeList = new ArrayList<>();
                                // A new adapter is built on every load. It receives the header,
                                // both lists, the same selection objects this activity mutates,
                                // and the project id. Later handlers push those objects back
                                // through UpProject and UpOther before notifying.
                                projectDetailsAdapter = new ProjectDetailsAdapter(ProjectDetailsActivity.this, projectDetail, projectDetails.getSku_data(), projectDetails.getRes_data(), cartSelect, otherSelectlist, id);
                                recyProjectDetails.setAdapter(projectDetailsAdapter);
                                // One-shot listener: it removes itself on the first layout and
                                // then measures the three section views that the tabs scroll to.
                                recyProjectDetails.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // 移除监听器，避免重复调用
                                        recyProjectDetails.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        // 获取 RecyclerView 的高度等测量信息
                                        int height = refreshProjectDetails.getHeight();
                                        View view = recyProjectDetails.getChildAt(0);
                                        int firstViewH = 0;
                                        if (view != null) {
                                            firstViewH = view.getMeasuredHeight();
                                        }
                                        View vies = recyProjectDetails.getChildAt(1);
                                        int secondViewH = 0;
                                        if (vies != null) {
                                            secondViewH = vies.getMeasuredHeight();
                                        }
                                        View thirdView = recyProjectDetails.getChildAt(2);
                                        int thirdViewH = 0;
                                        if (thirdView != null) {
                                            thirdViewH = thirdView.getMeasuredHeight();
                                        }
                                        // Counts every item across all res groups and shops; it
                                        // gates the stretch when the sections already overflow.
                                        int totalCOunt = 0;
                                        for (int a = 0; a < projectDetails.getRes_data().size(); a++) {
                                            for (int b = 0; b < projectDetails.getRes_data().get(a).getSku_data().size(); b++) {
                                                for (int c = 0; c < projectDetails.getRes_data().get(a).getSku_data().get(b).getSku_list().size(); c++) {
                                                    totalCOunt++;
                                                }
                                            }
                                        }
                                        // If the three sections fit, the adapter gets the
                                        // container height minus the third section's height. For
                                        // example, a height of 1600 and sections of 400, 500 and
                                        // 300 total 1200, which is less than 1600, so
                                        // SetHeight(1300) is called.
                                        if ((firstViewH + secondViewH + thirdViewH) < height) {
                                            projectDetailsAdapter.SetHeight((height - thirdViewH));
                                            projectDetailsAdapter.notifyDataSetChanged();
                                        } else {
                                            // When the sections overflow, the same value is set
                                            // only if the third section plus 200 still fits and
                                            // the res groups hold at most three items. For
                                            // example, a height of 1600 with a third section of
                                            // 1500 gives 1700, which is not less than 1600, so
                                            // nothing changes.
                                            if ((thirdViewH + 200) < height) {
                                                if (projectDetails.getRes_data() != null) {
                                                    if (totalCOunt <= 3) {
                                                        projectDetailsAdapter.SetHeight((height - thirdViewH));
                                                        projectDetailsAdapter.notifyDataSetChanged();
                                                    }
                                                } else {
                                                    projectDetailsAdapter.SetHeight((height - thirdViewH));
                                                    projectDetailsAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }
                                });
                                // Notifies right away. The height set by the listener triggers a
                                // second notify after layout.
                                projectDetailsAdapter.notifyDataSetChanged();
                                // Resets the mode so that any reload other than the one after
                                // onActivityResult marks unavailable items again.
                                RusultType = "addcart";
                            }
                        } else {
                            // A null header shows the warning and hides the settlement bar, and no
                            // adapter is created for this load.
                            linProjectWarning.setVisibility(View.VISIBLE);
                            relaProjectSettlement.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(String msg, int code) {
                        if (NetStateUtils.getAPNType(ProjectDetailsActivity.this) != 0 && NetStateUtils.isNetworkConnected(ProjectDetailsActivity.this)) {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(ProjectDetailsActivity.this, "账号已失效，请重新登录");
                                Intent intent_one = new Intent(ProjectDetailsActivity.this, LoginActivity.class);
                                startActivity(intent_one);
                            } else {
                                ToastUtil.show(ProjectDetailsActivity.this, msg);
                            }
                        } else {
                            ToastUtil.show(ProjectDetailsActivity.this, "网络异常，请稍后再试");
                        }
                    }
                });
    }

    //去购物车结算
    private void onShopCartSettlement() {
        // Gathers every item in state 1 from both selection models into AddCart entries. Their ids
        // and details are read from projectDetailsBeans at the same positions, and the list is
        // sent as one JSON string under "data".
        HashMap maps = new HashMap();
        maps.put("device_source", "mall");
        List<AddCart> addCarts = new ArrayList<>();
        // Project items use uu_code and sku_uu_code as their ids. deputy_name fills both remark
        // and spec, and code fills the material code.
        if (cartSelect != null) {
            for (int a = 0; a < cartSelect.getShopSelBeans().size(); a++) {
                for (int b = 0; b < cartSelect.getShopSelBeans().get(a).getCommoditySelBeans().size(); b++) {
                    if (cartSelect.getShopSelBeans().get(a).getCommoditySelBeans().get(b).getCommoditysel() == 1) {
                        AddCart addCart = new AddCart();
                        addCart.setSid(projectDetailsBeans.getSku_data().get(a).getSupplier_eid());
                        addCart.setId(projectDetailsBeans.getSku_data().get(a).getSku_list().get(b).getUu_code());
                        addCart.setSku_id(projectDetailsBeans.getSku_data().get(a).getSku_list().get(b).getSku_uu_code());
                        // The quantity comes from the buynum list at the item's position, which is
                        // either the default from the load or the value confirmed in the popup.
                        addCart.setNums(cartSelect.getShopSelBeans().get(a).getBuynum().get(b));
                        addCart.setProject_id(id);
                        addCart.setProject_name(proName);
                        addCart.setSelected(true);
                        addCart.setType(projectDetailsBeans.getSku_data().get(a).getSku_list().get(b).getType());
                        addCart.setRemark(projectDetailsBeans.getSku_data().get(a).getSku_list().get(b).getDeputy_name());
                        addCart.setMaterial_code(projectDetailsBeans.getSku_data().get(a).getSku_list().get(b).getCode());
                        addCart.setSpec(projectDetailsBeans.getSku_data().get(a).getSku_list().get(b).getDeputy_name());
                        addCarts.add(addCart);
                    }
                }
            }
        }
        // Res items use product_code and sku_code as their ids and spec as the remark. No material
        // code or spec field is set for them.
        if (otherSelectlist != null) {
            for (int a = 0; a < otherSelectlist.size(); a++) {
                for (int b = 0; b < otherSelectlist.get(a).getShopSelBeans().size(); b++) {
                    for (int c = 0; c < otherSelectlist.get(a).getShopSelBeans().get(b).getCommoditySelBeans().size(); c++) {
                        if (otherSelectlist.get(a).getShopSelBeans().get(b).getCommoditySelBeans().get(c).getCommoditysel() == 1) {
                            AddCart addCart = new AddCart();
                            addCart.setSid(projectDetailsBeans.getRes_data().get(a).getSku_data().get(b).getSupplier_eid());
                            addCart.setId(projectDetailsBeans.getRes_data().get(a).getSku_data().get(b).getSku_list().get(c).getProduct_code());
                            addCart.setSku_id(projectDetailsBeans.getRes_data().get(a).getSku_data().get(b).getSku_list().get(c).getSku_code());
                            addCart.setNums(otherSelectlist.get(a).getShopSelBeans().get(b).getBuynum().get(c));
                            addCart.setProject_id(id);
                            addCart.setProject_name(proName);
                            addCart.setSelected(true);
                            addCart.setType(projectDetailsBeans.getRes_data().get(a).getSku_data().get(b).getSku_list().get(c).getType());
                            addCart.setRemark(projectDetailsBeans.getRes_data().get(a).getSku_data().get(b).getSku_list().get(c).getSpec());
                            addCarts.add(addCart);
                        }
                    }
                }
            }
        }
        // The entries are serialized before being placed in the params, so the server receives a
        // single string field. The click handler refuses to get here while CARNUM is 0.
        Gson gson = new Gson();
        String addCartsLife = gson.toJson(addCarts);
        maps.put("data", addCartsLife);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.AddCart;
        builder.params = maps;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<AddCartBean>() {
                    @Override
                    public AddCartBean convert(JsonElement data) {
                        return new Gson().fromJson(data, AddCartBean.class);
                    }

                    @Override
                    public void onSucess(AddCartBean addCartBean) {
                        // After success the user goes to ShopCartActivity with shoptype "project".
                        // Returning here triggers onResume, which reloads while keeping the
                        // current selection.
                        ToastUtil.show(ProjectDetailsActivity.this, "加入购物车成功");
                        Intent intent = new Intent(ProjectDetailsActivity.this, ShopCartActivity.class);
                        intent.putExtra("shoptype", "project");
                        startActivity(intent);
                    }

                    @Override
                    public void error(String msg, int code) {
                        // A failed add-to-cart also swaps the list for the no-network panel. Code
                        // 40001 shows the server message and reloads the project, while 10101 or
                        // 401 opens login.
                        linNoWork.setVisibility(View.VISIBLE);
                        linNoContent.setVisibility(View.GONE);
                        refreshProjectDetails.setVisibility(View.GONE);
                        if (NetStateUtils.getAPNType(ProjectDetailsActivity.this) != 0 && NetStateUtils.isNetworkConnected(ProjectDetailsActivity.this)) {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(ProjectDetailsActivity.this, "账号已失效，请重新登录");
                                Intent intent_one = new Intent(ProjectDetailsActivity.this, LoginActivity.class);
                                startActivity(intent_one);
                            } else if (code == 40001) {
                                ToastUtil.show(ProjectDetailsActivity.this, msg);
                                onProjectDetails();
                            } else {
                                ToastUtil.show(ProjectDetailsActivity.this, msg);
                            }
                        } else {
                            ToastUtil.show(ProjectDetailsActivity.this, "网络异常，请稍后再试");
                        }
                    }
                });
    }

    //删除预约采集
    private void onDeleteOther(int namePosition, int viewPager, int Projectposition) {
        // Asks the server to remove one res item, identified by its sid, product code and sku
        // code. It also sends every res_id of the item's group joined with commas: ["7","9"]
        // becomes "7,9", and an empty list sends "".
        HashMap maps = new HashMap();
        maps.put("device_source", "mall");
        maps.put("project_id", id);
        maps.put("sid", projectDetailsBeans.getRes_data().get(namePosition).getSku_data().get(viewPager).getSku_list().get(Projectposition).getSid());
        maps.put("product_id", projectDetailsBeans.getRes_data().get(namePosition).getSku_data().get(viewPager).getSku_list().get(Projectposition).getProduct_code());
        maps.put("sku_id", projectDetailsBeans.getRes_data().get(namePosition).getSku_data().get(viewPager).getSku_list().get(Projectposition).getSku_code());
        // The first id is taken as is and each later id is prefixed with a comma, so there is no
        // leading or trailing separator.
        String materialId = "";
        for (int a = 0; a < projectDetailsBeans.getRes_data().get(namePosition).getRes_id().size(); a++) {
            if (a == 0) {
                materialId = projectDetailsBeans.getRes_data().get(namePosition).getRes_id().get(0);
            } else {
                materialId = materialId + "," + projectDetailsBeans.getRes_data().get(namePosition).getRes_id().get(a);
            }
        }
        maps.put("material_id", materialId);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.BaseURL;
        builder.apiUrl = BaseUrl.RemoveAppointMall;
        builder.params = maps;
        builder.method = 1;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<Boolean>() {
                    @Override
                    public Boolean convert(JsonElement data) {
                        return new Gson().fromJson(data, Boolean.class);
                    }

                    @Override
                    public void onSucess(Boolean aBoolean) {
                        // A ticked item reduces CARNUM before it is removed. The state is read
                        // first, because the removal below shifts the positions.
                        if (otherSelectlist.get(namePosition).getShopSelBeans().get(viewPager).getCommoditySelBeans().get(Projectposition).getCommoditysel() == 1) {
                            CARNUM -= 1;
                            txSelectNum.setText("去购物车结算 (" + CARNUM + ")");
                        }
                        // The state, quantity and response entries are removed at the same
                        // position, so the parallel lists stay aligned for later callbacks.
                        otherSelectlist.get(namePosition).getShopSelBeans().get(viewPager).getCommoditySelBeans().remove(Projectposition);
                        otherSelectlist.get(namePosition).getShopSelBeans().get(viewPager).getBuynum().remove(Projectposition);
                        projectDetailsBeans.getRes_data().get(namePosition).getSku_data().get(viewPager).getSku_list().remove(Projectposition);
                        // A shop left with no items is removed from both the response and the
                        // selection, and later shops shift down by one position. The group itself
                        // is kept even when it has no shops left.
                        if (projectDetailsBeans.getRes_data().get(namePosition).getSku_data().get(viewPager).getSku_list().size() == 0) {
                            projectDetailsBeans.getRes_data().get(namePosition).getSku_data().remove(viewPager);
                            otherSelectlist.get(namePosition).getShopSelBeans().remove(viewPager);
                        }
                        int week = projectDetailsBeans.getRes_data().get(namePosition).getSku_data().size();
                        // Pushes the trimmed res list and selection to the adapter before
                        // notifying, because the adapter was built with the earlier references.
                        projectDetailsAdapter.UpOtherDetails(projectDetailsBeans.getRes_data());
                        projectDetailsAdapter.UpOther(otherSelectlist);
                        projectDetailsAdapter.notifyDataSetChanged();
                        ToastUtil.show(ProjectDetailsActivity.this, "删除成功");

                    }

                    @Override
                    public void error(String msg, int code) {
                        // Here the no-network panel is shown only when the device is offline.
                        // Server errors leave the list visible and only show a toast.
                        if (NetStateUtils.getAPNType(ProjectDetailsActivity.this) != 0 && NetStateUtils.isNetworkConnected(ProjectDetailsActivity.this)) {
                            if (code == 10101 || code == 401) {
                                ToastUtil.show(ProjectDetailsActivity.this, "账号已失效，请重新登录");
                                Intent intent_one = new Intent(ProjectDetailsActivity.this, LoginActivity.class);
                                startActivity(intent_one);
                            } else {
                                ToastUtil.show(ProjectDetailsActivity.this, msg);
                            }
                        } else {
                            linNoWork.setVisibility(View.VISIBLE);
                            linNoContent.setVisibility(View.GONE);
                            refreshProjectDetails.setVisibility(View.GONE);
                            ToastUtil.show(ProjectDetailsActivity.this, "网络异常，请稍后再试");
                        }
                    }
                });
    }

    private void onClick() {
        // The back button only finishes the activity; the selection is not kept anywhere else.
        linProjectDetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectDetailsActivity.this.finish();
            }
        });
        // The three tab clicks jump without animation to adapter positions 0, 1 and 2, which the
        // scroll listener then maps back to the highlighted tab.
        relaProjectInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.scrollToPosition(0);
            }
        });
        relaShoppingInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.scrollToPosition(1);
            }
        });
        relaOtherInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.scrollToPosition(2);
            }
        });
        // Pull-to-refresh stops any load-more and blocks touches on the content while refreshing.
        refreshProjectDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                refreshProjectDetails.finishLoadMore();
                refreshProjectDetails.setDisableContentWhenRefresh(true);
                if (NetStateUtils.getAPNType(ProjectDetailsActivity.this) != 0 && NetStateUtils.isNetworkConnected(ProjectDetailsActivity.this)) {
                    if (isLoad) {
                        refreshProjectDetails.finishRefresh();
                    } else {
                        // Clears every piece of selection state so that the reload rebuilds
                        // cartSelect from scratch. The refresh is finished either by the header
                        // success or by the 1500 ms timer, whichever comes first.
                        isRefrensh = true;
                        cartSelect = null;
                        ALLSELECT = false;
                        CARNUM = 0;
                        otherSelectlist.clear();
                        onProjectDetails();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshProjectDetails.finishRefresh();
                            }
                        }, 1500);
                    }
                } else {
                    // Offline: the gesture is ended at once and nothing is reloaded or cleared.
                    refreshProjectDetails.setEnableLoadMore(false);
                    refreshProjectDetails.finishRefresh();
                    ToastUtil.show(ProjectDetailsActivity.this, "网络连接失败，请检查网络连接");
                }
            }
        });
        recyProjectDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Highlights the tab for whichever of positions 0, 1 or 2 is first visible. Any
                // other position leaves the tab styling as it was.
                int itme = manager.findFirstVisibleItemPosition();
                if (itme == 0) {
                    viewProjectLabel.setVisibility(View.VISIBLE);
                    viewAppointLabel.setVisibility(View.GONE);
                    viewOtherLabel.setVisibility(View.GONE);
                    // The active tab gets the darker gray, 16 sp text and fake bold; the other two
                    // get the lighter gray and 14 sp.
                    txProject.setTextColor(Color.parseColor("#333333"));
                    txAppoint.setTextColor(Color.parseColor("#666666"));
                    txOther.setTextColor(Color.parseColor("#666666"));
                    txProject.setTextSize(16);
                    txAppoint.setTextSize(14);
                    txOther.setTextSize(14);
                    txProject.getPaint().setFakeBoldText(true); // true为粗体，false为非粗体
                    txAppoint.getPaint().setFakeBoldText(false); // true为粗体，false为非粗体
                    txOther.getPaint().setFakeBoldText(false); // true为粗体，false为非粗体
                } else if (itme == 1) {
                    viewProjectLabel.setVisibility(View.GONE);
                    viewAppointLabel.setVisibility(View.VISIBLE);
                    viewOtherLabel.setVisibility(View.GONE);
                    txProject.setTextColor(Color.parseColor("#666666"));
                    txAppoint.setTextColor(Color.parseColor("#333333"));
                    txOther.setTextColor(Color.parseColor("#666666"));
                    txProject.setTextSize(14);
                    txAppoint.setTextSize(16);
                    txOther.setTextSize(14);
                    txProject.getPaint().setFakeBoldText(false); // true为粗体，false为非粗体
                    txAppoint.getPaint().setFakeBoldText(true); // true为粗体，false为非粗体
                    txOther.getPaint().setFakeBoldText(false); // true为粗体，false为非粗体
                } else if (itme == 2) {
                    viewProjectLabel.setVisibility(View.GONE);
                    viewAppointLabel.setVisibility(View.GONE);
                    viewOtherLabel.setVisibility(View.VISIBLE);
                    txProject.setTextColor(Color.parseColor("#666666"));
                    txAppoint.setTextColor(Color.parseColor("#666666"));
                    txOther.setTextColor(Color.parseColor("#333333"));
                    txProject.setTextSize(14);
                    txAppoint.setTextSize(14);
                    txOther.setTextSize(16);
                    txProject.getPaint().setFakeBoldText(false); // true为粗体，false为非粗体
                    txAppoint.getPaint().setFakeBoldText(false); // true为粗体，false为非粗体
                    txOther.getPaint().setFakeBoldText(true); // true为粗体，false为非粗体
                }
            }
        });
        linSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning select-all off moves only state 1 items back to 2, so unavailable items
                // keep state 3. Shops and groups go to 2, and CARNUM is set straight to 0 instead
                // of being counted down.
                if (ALLSELECT) {
                    if (otherSelectlist != null) {
                        for (int a = 0; a < otherSelectlist.size(); a++) {
                            otherSelectlist.get(a).setProjectsel(2);
                            for (int b = 0; b < otherSelectlist.get(a).getShopSelBeans().size(); b++) {
                                otherSelectlist.get(a).getShopSelBeans().get(b).setShopsel(2);
                                for (int c = 0; c < otherSelectlist.get(a).getShopSelBeans().get(b).getCommoditySelBeans().size(); c++) {
                                    if (otherSelectlist.get(a).getShopSelBeans().get(b).getCommoditySelBeans().get(c).getCommoditysel() == 1) {
                                        otherSelectlist.get(a).getShopSelBeans().get(b).getCommoditySelBeans().get(c).setCommoditysel(2);
                                    }
                                }
                            }
                        }
                    }
                    if (cartSelect != null) {
                        for (int a = 0; a < cartSelect.getShopSelBeans().size(); a++) {
                            cartSelect.getShopSelBeans().get(a).setShopsel(2);
                            for (int b = 0; b < cartSelect.getShopSelBeans().get(a).getCommoditySelBeans().size(); b++) {
                                if (cartSelect.getShopSelBeans().get(a).getCommoditySelBeans().get(b).getCommoditysel() == 1) {
                                    cartSelect.getShopSelBeans().get(a).getCommoditySelBeans().get(b).setCommoditysel(2);
                                }
                            }
                        }
                    }
                    CARNUM = 0;
                    txSelectNum.setText("去购物车结算 (" + CARNUM + ")");
                    ALLSELECT = false;
                    imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                    projectDetailsAdapter.UpProject(cartSelect);
                    projectDetailsAdapter.UpOther(otherSelectlist);
                    projectDetailsAdapter.notifyDataSetChanged();
                } else {
                    // Turning select-all on ticks every item that is not yet ticked and whose
                    // status is "1", adding 1 to CARNUM for each. noSelect counts only the
                    // unavailable items, so a shop becomes 3 only when all of its items are
                    // unavailable. For example, 4 items with 1 already ticked and 1 unavailable
                    // adds 2 to CARNUM and leaves the shop at 1.
                    if (otherSelectlist != null) {
                        for (int a = 0; a < otherSelectlist.size(); a++) {
                            for (int b = 0; b < otherSelectlist.get(a).getShopSelBeans().size(); b++) {
                                int noSelect = 0;
                                for (int c = 0; c < otherSelectlist.get(a).getShopSelBeans().get(b).getCommoditySelBeans().size(); c++) {
                                    if (otherSelectlist.get(a).getShopSelBeans().get(b).getCommoditySelBeans().get(c).getCommoditysel() != 1
                                            && projectDetailsBeans.getRes_data().get(a).getSku_data().get(b).getSku_list().get(c).getSku_status().equals("1")) {
                                        otherSelectlist.get(a).getShopSelBeans().get(b).getCommoditySelBeans().get(c).setCommoditysel(1);
                                        CARNUM += 1;
                                    } else if (!projectDetailsBeans.getRes_data().get(a).getSku_data().get(b).getSku_list().get(c).getSku_status().equals("1")) {
                                        noSelect += 1;
                                    }
                                }
                                if (otherSelectlist.get(a).getShopSelBeans().get(b).getCommoditySelBeans().size() == noSelect) {
                                    otherSelectlist.get(a).getShopSelBeans().get(b).setShopsel(3);
                                } else {
                                    otherSelectlist.get(a).getShopSelBeans().get(b).setShopsel(1);
                                }
                            }
                            // A group becomes 1 if at least one of its shops is 1, and 3 if every
                            // shop is 3 or it has none.
                            int c = 0;
                            for (int d = 0; d < otherSelectlist.get(a).getShopSelBeans().size(); d++) {
                                if (otherSelectlist.get(a).getShopSelBeans().get(d).getShopsel() == 1) {
                                    c += 1;
                                }
                            }
                            if (c > 0) {
                                otherSelectlist.get(a).setProjectsel(1);
                            } else {
                                otherSelectlist.get(a).setProjectsel(3);
                            }
                        }
                    }
                    // Project items follow the same rule, but the status is read from
                    // getSku_statuss(). The project level is set to 1 without checking its shops.
                    if (cartSelect != null) {
                        for (int b = 0; b < cartSelect.getShopSelBeans().size(); b++) {
                            int noSelect = 0;
                            for (int c = 0; c < cartSelect.getShopSelBeans().get(b).getCommoditySelBeans().size(); c++) {
                                if (cartSelect.getShopSelBeans().get(b).getCommoditySelBeans().get(c).getCommoditysel() != 1
                                        && projectDetailsBeans.getSku_data().get(b).getSku_list().get(c).getSku_statuss().equals("1")) {
                                    cartSelect.getShopSelBeans().get(b).getCommoditySelBeans().get(c).setCommoditysel(1);
                                    CARNUM += 1;
                                } else if (!projectDetailsBeans.getSku_data().get(b).getSku_list().get(c).getSku_statuss().equals("1")) {
                                    noSelect += 1;
                                }
                            }
                            if (cartSelect.getShopSelBeans().get(b).getCommoditySelBeans().size() == noSelect) {
                                cartSelect.getShopSelBeans().get(b).setShopsel(3);
                            } else {
                                cartSelect.getShopSelBeans().get(b).setShopsel(1);
                            }
                        }
                        cartSelect.setProjectsel(1);
                    }
                    txSelectNum.setText("去购物车结算 (" + CARNUM + ")");
                    ALLSELECT = true;
                    imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                    projectDetailsAdapter.UpProject(cartSelect);
                    projectDetailsAdapter.UpOther(otherSelectlist);
                    projectDetailsAdapter.notifyDataSetChanged();
                }
            }
        });
        // Settlement needs at least one ticked item; with none it shows a toast and sends nothing.
        linSelectNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CARNUM == 0) {
                    ToastUtil.show(ProjectDetailsActivity.this, "请勾选商品");
                } else {
                    onShopCartSettlement();
                }
            }
        });
        // Retry from the no-network panel resets the selection as a refresh does, but it does not
        // set isRefrensh because no refresh gesture is running.
        linNoWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartSelect = null;
                ALLSELECT = false;
                CARNUM = 0;
                otherSelectlist.clear();
                onProjectDetails();
            }
        });
    }

    private void onBuyNumPupo(int index, int viewPager, int Projectposition, String num, String types) {
        // Builds a 270 × 186 dp focusable popup for one item's quantity. When types is "other",
        // the minimum is read from res group index; any other value reads project shop viewPager,
        // and index is not used.
        View popuView = LayoutInflater.from(this).inflate(R.layout.popu_shopping_change_buy, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int weight = densityUtils.dip2px(this, 270);
        DensityUtils densityUtil = new DensityUtils();
        int high = densityUtil.dip2px(this, 186);
        PopupWindow popupWindow = new PopupWindow(popuView, weight, high);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(popuView);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // The activity window is dimmed to half alpha. The same params object goes to the dismiss
        // listener so the window can be restored.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);

        LinearLayout linCancle = popuView.findViewById(R.id.lin_shopbuy_cancle);
        LinearLayout linBuyNum = popuView.findViewById(R.id.lin_shopbuy_num);
        LinearLayout linReduce = popuView.findViewById(R.id.lin_num_reduce);
        LinearLayout linAdd = popuView.findViewById(R.id.lin_num_add);
        EditText numberEdit = popuView.findViewById(R.id.edi_popu_num);
        TextView txReduce = popuView.findViewById(R.id.tx_reduce);
        TextView txAdd = popuView.findViewById(R.id.tx_num_add);
        numberEdit.setText(num);
        // The cursor is placed after the seeded number, and ediBuyNum is seeded too, so confirming
        // without an edit keeps the original quantity.
        numberEdit.setSelection(numberEdit.length());
        ediBuyNum = num;
        linReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field makes the minus button do nothing, which avoids parsing an empty
                // string.
                if (numberEdit.getText().toString().equals("")) {
                    return;
                }
                if (types.equals("other")) {
                    // The value is decremented only while it is above the minimum, and the minus
                    // text turns light gray when this step lands on the minimum. With a minimum of
                    // 5: 7 becomes 6 and stays dark, 6 becomes 5 and turns gray, and 5 stays 5.
                    if (Integer.parseInt(numberEdit.getText().toString()) > Integer.parseInt(projectDetailsBeans.getRes_data().get(index).getSku_data().get(viewPager).getSku_list().get(Projectposition).getMinimum())) {
                        if (Integer.parseInt(numberEdit.getText().toString()) == (Integer.parseInt(projectDetailsBeans.getRes_data().get(index).getSku_data().get(viewPager).getSku_list().get(Projectposition).getMinimum()) + 1)) {
                            txReduce.setTextColor(Color.parseColor("#cccccc"));
                        } else {
                            txReduce.setTextColor(Color.parseColor("#444444"));
                        }
                        numberEdit.setText((Integer.parseInt(numberEdit.getText().toString()) - 1) + "");
                    } else {
                        txReduce.setTextColor(Color.parseColor("#cccccc"));
                    }
                } else {
                    if (Integer.parseInt(numberEdit.getText().toString()) > Integer.parseInt(projectDetailsBeans.getSku_data().get(viewPager).getSku_list().get(Projectposition).getMinimum())) {
                        if (Integer.parseInt(numberEdit.getText().toString()) == (Integer.parseInt(projectDetailsBeans.getSku_data().get(viewPager).getSku_list().get(Projectposition).getMinimum()) + 1)) {
                            txReduce.setTextColor(Color.parseColor("#cccccc"));
                        } else {
                            txReduce.setTextColor(Color.parseColor("#444444"));
                        }
                        numberEdit.setText((Integer.parseInt(numberEdit.getText().toString()) - 1) + "");
                    } else {
                        txReduce.setTextColor(Color.parseColor("#cccccc"));
                    }
                }
            }
        });
        linAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numberEdit.getText().toString().equals("")) {
                    return;
                }
                // The plus button caps the value at 99999: 99999 + 1 rewrites 99999 and leaves the
                // minus color as it was.
                if ((Integer.parseInt(numberEdit.getText().toString()) + 1) > 99999) {
                    numberEdit.setText("99999");
                } else {
                    numberEdit.setText((Integer.parseInt(numberEdit.getText().toString()) + 1) + "");
                    txReduce.setTextColor(Color.parseColor("#444444"));
                }
            }
        });
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change, including the setText calls from the plus and minus buttons,
                // updates ediBuyNum.
                ediBuyNum = s.toString();
            }
        });
        linCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        linBuyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm rejects an empty value with a toast. A value above 99999 is reset to
                // 99999, and a value below the minimum is reset to the minimum; both show a toast
                // and keep the popup open. Only a value in range closes the popup and the keyboard
                // and is written into the shop's buynum list at the item's position.
                if (!ediBuyNum.equals("")) {
                    if (types.equals("other")) {
                        if (Integer.parseInt(ediBuyNum) > 99999) {
                            numberEdit.setText("99999");
                            ToastUtil.show(ProjectDetailsActivity.this, "最多选择99999件商品");
                        } else {
                            if (Integer.parseInt(ediBuyNum) < Integer.parseInt(projectDetailsBeans.getRes_data().get(index).getSku_data().get(viewPager).getSku_list().get(Projectposition).getMinimum())) {
                                numberEdit.setText(projectDetailsBeans.getRes_data().get(index).getSku_data().get(viewPager).getSku_list().get(Projectposition).getMinimum());
                                ToastUtil.show(ProjectDetailsActivity.this, "商品起订量不得小于" + Integer.parseInt(projectDetailsBeans.getRes_data().get(index).getSku_data().get(viewPager).getSku_list().get(Projectposition).getMinimum()) + "件");
                            } else {
                                popupWindow.dismiss();
                                initcloseKeyBoard();
                                // Res items store the quantity in otherSelectlist, and project
                                // items store it in cartSelect. CARNUM does not change, because a
                                // quantity edit does not change the ticked state.
                                otherSelectlist.get(index).getShopSelBeans().get(viewPager).getBuynum().set(Projectposition, ediBuyNum);
                            }
                        }
                    } else {
                        if (Integer.parseInt(ediBuyNum) > 99999) {
                            numberEdit.setText("99999");
                            ToastUtil.show(ProjectDetailsActivity.this, "最多选择99999件商品");
                        } else {
                            if (Integer.parseInt(ediBuyNum) < Integer.parseInt(projectDetailsBeans.getSku_data().get(viewPager).getSku_list().get(Projectposition).getMinimum())) {
                                numberEdit.setText(projectDetailsBeans.getSku_data().get(viewPager).getSku_list().get(Projectposition).getMinimum());
                                ToastUtil.show(ProjectDetailsActivity.this, "商品起订量不得小于" + Integer.parseInt(projectDetailsBeans.getSku_data().get(viewPager).getSku_list().get(Projectposition).getMinimum()) + "件");
                            } else {
                                popupWindow.dismiss();
                                initcloseKeyBoard();
                                cartSelect.getShopSelBeans().get(viewPager).getBuynum().set(Projectposition, ediBuyNum);
                            }
                        }
                    }
                } else {
                    ToastUtil.show(ProjectDetailsActivity.this, "请输入需要购买商品数量");
                }
                // The adapter is refreshed after every confirm tap, including rejected ones.
                projectDetailsAdapter.UpProjectDetails(projectDetailsBeans.getSku_data());
                projectDetailsAdapter.UpOtherDetails(projectDetailsBeans.getRes_data());
                projectDetailsAdapter.notifyDataSetChanged();
            }
        });
        // The dismiss listener receives the activity, the dimmed params and the value 9, and it
        // runs on cancel, on confirm and on any other dismissal.
        popupWindow.setOnDismissListener(new ObjectDismissRouterThree(this, params, 9));
        // The anchor is a freshly inflated copy of the activity layout and the popup is centered.
        // Only the window token matters for placement.
        popupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_project_details, null), Gravity.CENTER, 0, 0);
    }

    /**
     * Hides the soft keyboard through the decor view's token. If the decor view does not exist
     * yet, peekDecorView returns null and nothing happens.
     */
    private void initcloseKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Adapter entry point for a res item's quantity: the group, shop and item positions are passed
     * through with the "other" mode.
     */
    public void CommBuyNum(int namePosition, int viewPager, int Projectposition, String num) {
        onBuyNumPupo(namePosition, viewPager, Projectposition, num, "other");
    }

    /**
     * Adapter entry point for a project item's quantity: 0 fills the group slot, which the
     * "project" mode does not read.
     */
    public void CommProBuyNum(int viewPager, int Projectposition, String num) {
        onBuyNumPupo(0, viewPager, Projectposition, num, "project");
    }

    /**
     * Deleting a res item always goes through the confirmation popup first; the request is sent
     * only from its delete button.
     */
    public void DelOtherSel(int namePosition, int viewPager, int Projectposition) {
        onDePupo(namePosition, viewPager, Projectposition);
    }

    /**
     * A 270 × 140 dp confirmation popup that dims the window like the quantity popup. It is not
     * set focusable, and its dismiss listener is BaseActivityDismissRouter.
     */
    private void onDePupo(int namePosition, int viewPager, int Projectposition) {
        View popuView = LayoutInflater.from(this).inflate(R.layout.popu_shopping_delete, null, false);
        DensityUtils densityUtils = new DensityUtils();
        int weight = densityUtils.dip2px(this, 270);
        DensityUtils densityUtil = new DensityUtils();
        int high = densityUtil.dip2px(this, 140);
        PopupWindow popupWindow = new PopupWindow(popuView, weight, high);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        popupWindow.setContentView(popuView);
        popupWindow.setOutsideTouchable(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        LinearLayout linCancle = popuView.findViewById(R.id.lin_shopcart_cancle);
        LinearLayout linDelete = popuView.findViewById(R.id.lin_shopcart_delete);
        linCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        linDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request, so the window is undimmed while the
                // delete runs.
                popupWindow.dismiss();
                onDeleteOther(namePosition, viewPager, Projectposition);
            }
        });
        popupWindow.setOnDismissListener(new BaseActivityDismissRouter(this, params, 9));
        popupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_project_details, null), Gravity.CENTER, 0, 0);
    }

    /**
     * Sets one res item's state, then recomputes upward. The shop becomes 1 when no available
     * (status "1") item is left unticked, and 2 otherwise. The group becomes 1 when none of its
     * shops is 2. ALLSELECT becomes true only when no group is 2 and cartSelect is null or not 2.
     * For example, ticking the last unticked available item of the only shop sets that shop and
     * group to 1, and CARNUM rises by 1.
     */
    public void OtherSel(int namePosition, int viewPager, int materiPos, int seleType) {
        otherSelectlist.get(namePosition).getShopSelBeans().get(viewPager).getCommoditySelBeans().get(materiPos).setCommoditysel(seleType);
        int noselect = 0;
        for (int c = 0; c < otherSelectlist.get(namePosition).getShopSelBeans().get(viewPager).getCommoditySelBeans().size(); c++) {
            if (otherSelectlist.get(namePosition).getShopSelBeans().get(viewPager).getCommoditySelBeans().get(c).getCommoditysel() != 1
                    && projectDetailsBeans.getRes_data().get(namePosition).getSku_data().get(viewPager).getSku_list().get(c).getSku_status().equals("1")) {
                noselect++;
            }
        }
        if (noselect == 0) {
            otherSelectlist.get(namePosition).getShopSelBeans().get(viewPager).setShopsel(1);
        } else {
            otherSelectlist.get(namePosition).getShopSelBeans().get(viewPager).setShopsel(2);
        }
        int factoryOne = 0;
        for (int b = 0; b < otherSelectlist.get(namePosition).getShopSelBeans().size(); b++) {
            if (otherSelectlist.get(namePosition).getShopSelBeans().get(b).getShopsel() == 2) {
                factoryOne++;
            }
        }
        if (factoryOne == 0) {
            otherSelectlist.get(namePosition).setProjectsel(1);
            int factory = 0;
            for (int a = 0; a < otherSelectlist.size(); a++) {
                if (otherSelectlist.get(a).getProjectsel() == 2) {
                    factory++;
                }
            }
            if (factory == 0) {
                if (cartSelect != null) {
                    if (cartSelect.getProjectsel() == 2) {
                        ALLSELECT = false;
                        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                    } else {
                        ALLSELECT = true;
                        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                    }
                } else {
                    ALLSELECT = true;
                    imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                }
            } else {
                ALLSELECT = false;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            }
        } else {
            ALLSELECT = false;
            imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            otherSelectlist.get(namePosition).setProjectsel(2);
        }
        // CARNUM moves by exactly one in the direction of seleType. The adapter must call this
        // only for a real change, or the count drifts from the ticked items.
        if (seleType == 1) {
            CARNUM += 1;
        } else {
            CARNUM -= 1;
        }
        txSelectNum.setText("去购物车结算 (" + CARNUM + ")");
        projectDetailsAdapter.UpOther(otherSelectlist);
        projectDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Project-item counterpart of OtherSel. It uses getSku_statuss() for availability and
     * cartSelect for the shop and project levels. ALLSELECT depends on no res group being 2.
     */
    public void ProjectSel(int viewPager, int materiPos, int seleType) {
        cartSelect.getShopSelBeans().get(viewPager).getCommoditySelBeans().get(materiPos).setCommoditysel(seleType);
        int noselect = 0;
        for (int c = 0; c < cartSelect.getShopSelBeans().get(viewPager).getCommoditySelBeans().size(); c++) {
            if (cartSelect.getShopSelBeans().get(viewPager).getCommoditySelBeans().get(c).getCommoditysel() != 1
                    && projectDetailsBeans.getSku_data().get(viewPager).getSku_list().get(c).getSku_statuss().equals("1")) {
                noselect++;
            }
        }
        if (noselect == 0) {
            cartSelect.getShopSelBeans().get(viewPager).setShopsel(1);
        } else {
            cartSelect.getShopSelBeans().get(viewPager).setShopsel(2);
        }
        int factoryOne = 0;
        for (int b = 0; b < cartSelect.getShopSelBeans().size(); b++) {
            if (cartSelect.getShopSelBeans().get(b).getShopsel() == 2) {
                factoryOne++;
            }
        }
        // When no project shop is 2, the project level is set to 1 first, so the later check on it
        // passes and ALLSELECT then depends only on the res groups.
        if (factoryOne == 0) {
            cartSelect.setProjectsel(1);
            if (otherSelectlist != null) {
                int factory = 0;
                for (int a = 0; a < otherSelectlist.size(); a++) {
                    if (otherSelectlist.get(a).getProjectsel() == 2) {
                        factory++;
                    }
                }
                if (factory == 0) {
                    if (cartSelect.getProjectsel() == 1) {
                        ALLSELECT = true;
                        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                    } else {
                        ALLSELECT = false;
                        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                    }
                } else {
                    ALLSELECT = false;
                    imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                }
            } else {
                ALLSELECT = true;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
            }
        } else {
            ALLSELECT = false;
            imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            cartSelect.setProjectsel(2);
        }
        // As in OtherSel, the count moves by exactly one per call, whatever the item's earlier
        // state.
        if (seleType == 1) {
            CARNUM += 1;
        } else {
            CARNUM -= 1;
        }
        txSelectNum.setText("去购物车结算 (" + CARNUM + ")");
        projectDetailsAdapter.UpProject(cartSelect);
        projectDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Shop-level toggle. It applies seleType to every available item, and the count moves once per
     * available item whose selected state actually changes. Example: a shop with 3 available items,
     * 1 already selected, selected as a whole adds 2.
     */
    public void OtherShopSel(int namePosition, int viewPager, int seleType) {
        int noselect = 0;
        for (int c = 0; c < otherSelectlist.get(namePosition).getShopSelBeans().get(viewPager).getCommoditySelBeans().size(); c++) {
            if (projectDetailsBeans.getRes_data().get(namePosition).getSku_data().get(viewPager).getSku_list().get(c).getSku_status().equals("1")) {
                int before = otherSelectlist.get(namePosition).getShopSelBeans().get(viewPager).getCommoditySelBeans().get(c).getCommoditysel();
                otherSelectlist.get(namePosition).getShopSelBeans().get(viewPager).getCommoditySelBeans().get(c).setCommoditysel(seleType);
                if (seleType == 1) {
                    if (before != 1) {
                        CARNUM += 1;
                    }
                } else if (before == 1) {
                    CARNUM -= 1;
                }
            } else {
                noselect++;
            }
        }
        // If every item in the shop is unavailable, the shop becomes 3 and the method returns
        // early, so the label, ALLSELECT and the adapter are not refreshed on that path.
        if (noselect == otherSelectlist.get(namePosition).getShopSelBeans().get(viewPager).getCommoditySelBeans().size()) {
            otherSelectlist.get(namePosition).getShopSelBeans().get(viewPager).setShopsel(3);
            return;
        } else {
            // The shop takes seleType directly. The group becomes 1 only when no sibling shop is
            // 2, and ALLSELECT then follows the same rule as in OtherSel.
            otherSelectlist.get(namePosition).getShopSelBeans().get(viewPager).setShopsel(seleType);
            int selectNum = 0;
            for (int b = 0; b < otherSelectlist.get(namePosition).getShopSelBeans().size(); b++) {
                if (otherSelectlist.get(namePosition).getShopSelBeans().get(b).getShopsel() == 2) {
                    selectNum++;
                }
            }
            if (selectNum == 0) {
                otherSelectlist.get(namePosition).setProjectsel(1);
                int factory = 0;
                for (int a = 0; a < otherSelectlist.size(); a++) {
                    if (otherSelectlist.get(a).getProjectsel() == 2) {
                        factory++;
                    }
                }
                if (factory == 0) {
                    if (cartSelect != null) {
                        if (cartSelect.getProjectsel() == 2) {
                            ALLSELECT = false;
                            imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                        } else {
                            ALLSELECT = true;
                            imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                        }
                    } else {
                        ALLSELECT = true;
                        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                    }
                } else {
                    ALLSELECT = false;
                    imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                }
            } else {
                ALLSELECT = false;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                otherSelectlist.get(namePosition).setProjectsel(2);
            }
        }
        txSelectNum.setText("去购物车结算 (" + CARNUM + ")");
        projectDetailsAdapter.UpOther(otherSelectlist);
        projectDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Project counterpart of OtherShopSel. It applies seleType to each available item of one shop,
     * moves CARNUM only for items whose ticked state changes, and returns early when every item in
     * the shop is unavailable.
     */
    public void ProjectShopSel(int viewPager, int seleType) {
        int noselect = 0;
        for (int c = 0; c < cartSelect.getShopSelBeans().get(viewPager).getCommoditySelBeans().size(); c++) {
            if (projectDetailsBeans.getSku_data().get(viewPager).getSku_list().get(c).getSku_statuss().equals("1")) {
                int before = cartSelect.getShopSelBeans().get(viewPager).getCommoditySelBeans().get(c).getCommoditysel();
                cartSelect.getShopSelBeans().get(viewPager).getCommoditySelBeans().get(c).setCommoditysel(seleType);
                if (seleType == 1) {
                    if (before != 1) {
                        CARNUM += 1;
                    }
                } else if (before == 1) {
                    CARNUM -= 1;
                }
            } else {
                noselect++;
            }
        }
        if (noselect == cartSelect.getShopSelBeans().get(viewPager).getCommoditySelBeans().size()) {
            cartSelect.getShopSelBeans().get(viewPager).setShopsel(3);
            return;
        } else {
            cartSelect.getShopSelBeans().get(viewPager).setShopsel(seleType);
            int selectNum = 0;
            for (int b = 0; b < cartSelect.getShopSelBeans().size(); b++) {
                if (cartSelect.getShopSelBeans().get(b).getShopsel() == 2) {
                    selectNum++;
                }
            }
            // When no project shop remains at 2, the project level becomes 1. ALLSELECT is then
            // true only if no res group is 2.
            if (selectNum == 0) {
                cartSelect.setProjectsel(1);
                if (otherSelectlist != null) {
                    int factory = 0;
                    for (int a = 0; a < otherSelectlist.size(); a++) {
                        if (otherSelectlist.get(a).getProjectsel() == 2) {
                            factory++;
                        }
                    }
                    if (factory == 0) {
                        if (cartSelect.getProjectsel() == 1) {
                            ALLSELECT = true;
                            imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                        } else {
                            ALLSELECT = false;
                            imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                        }
                    } else {
                        ALLSELECT = false;
                        imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                    }
                } else {
                    ALLSELECT = true;
                    imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_select);
                }
            } else {
                ALLSELECT = false;
                imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
                cartSelect.setProjectsel(2);
            }
        }
        txSelectNum.setText("去购物车结算 (" + CARNUM + ")");
        projectDetailsAdapter.UpProject(cartSelect);
        projectDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the screen started with SELECT_PROJECT with RESULT_OK reloads in
        // "SELECT_PROJECT" mode, which keeps the existing selection without re-marking unavailable
        // items, and shows the unticked select-all icon.
        if (requestCode == SELECT_PROJECT && resultCode == RESULT_OK) {
            RusultType = "SELECT_PROJECT";
            imaSelectAll.setBackgroundResource(R.mipmap.shop_cart_no);
            onProjectDetails();
        }
    }

    /**
     * @param position 点击切换到指定位置item至顶部
     */
    private void scrollItemToTop(int position) {
        // Smooth-scrolls with LinearTopSmoothScroller so that the target item ends at the top,
        // unlike the instant scrollToPosition used by the tab clicks.
        RecyclerView.SmoothScroller scroller = new LinearTopSmoothScroller(this);
        scroller.setTargetPosition(position);
        manager.startSmoothScroll(scroller);
    }

    @Override
    public void onResume() {
        // Reloads every time the activity returns to the foreground. cartSelect is not cleared
        // here, so ticks and quantities survive a trip to the cart or another screen.
        super.onResume();
        onProjectDetails();
    }
}
