package com.fenlenor.shop.Customized;

import android.Manifest;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import b1.q0_2;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Mine.reportActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;
import com.fenlenor.shop.Yunxin.util.bottom_menu.BottomMenuFragment;
import com.fenlenor.shop.Yunxin.util.bottom_menu.MenuItem;
import com.fenlenor.shop.Yunxin.util.bottom_menu.MenuItemOnClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import j3.g_2;
import kb.a_2;
import ma.b0_2;
import ma.e_2;
import mb.j_2;

public class BusCustOrderDetailsActivity extends Baseacivity {

    private ArrayList<File> priclist = new ArrayList<>();
    private ArrayList<FileBean> medialist = new ArrayList<>();
    private int uploadsSuccessfulNumber;

    private int addtypes;
    private String order_workflow;

    public void initBottom(int add_num, String order_workflow, int addtypes, String type) {
        // Clearing both lists drops any earlier selection, so only files picked from this menu are
        // uploaded.
        priclist.clear();
        medialist.clear();
        // order_workflow and addtypes are kept in fields because the later upload and delete steps
        // run from callbacks without these arguments.
        this.order_workflow = order_workflow;
        this.addtypes = addtypes;

        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        ArrayList<MenuItem> menuItemList = new ArrayList<>();

        MenuItem menuItem = new MenuItem();
        menuItem.setText("拍照/选择照片");
        menuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem) {
            @Override
            public void onClickMenuItem(View view, MenuItem item) {
                // The action runs only when IsClickUtils.ischeck() returns true.
                if (IsClickUtils.ischeck()) {
                    addVouch(add_num);
                }
            }
        });

        MenuItem menuItemCamera = new MenuItem();
        menuItemCamera.setText("选择文件");
        menuItemCamera.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItemCamera) {
            @Override
            public void onClickMenuItem(View view, MenuItem item) {
                if (IsClickUtils.ischeck()) {
                    // The usage notice is shown before the permission request and dismissed in
                    // both the granted and the denied callback.
                    TopWindowUtils.show(baseacivity, "存储权限使用说明:", "示例商城需要申请存储、用于选择文件。拒绝或取消授权不影响使用其他服务");
                    b0_2 request = new b0_2(baseacivity);
                    request.a(Manifest.permission.READ_MEDIA_AUDIO);
                    request.a(Manifest.permission.READ_MEDIA_IMAGES);
                    request.a(Manifest.permission.READ_MEDIA_VIDEO);
                    request.b(new e_2() {
                        @Override
                        public void onGranted(List<String> deniedList, boolean requestAgain) {
                            openFilePicker();
                            TopWindowUtils.dismiss();
                        }

                        @Override
                        public void onDenied(List<String> grantList, boolean requestAgain) {
                            ToastUtil.show(baseacivity, "权限获取失败");
                            TopWindowUtils.dismiss();
                        }
                    });
                }
            }
        });

        // Exactly one menu item is offered: types "4" and "6" get the photo entry, every other
        // type gets the file entry. type must not be null.
        if (type.equals("4") || type.equals("6")){
            menuItemList.add(menuItem);
        }else {
            menuItemList.add(menuItemCamera);
        }
        bottomMenuFragment.setMenuItems(menuItemList);
        bottomMenuFragment.show(baseacivity.getFragmentManager(), "BottomMenuFragment");
    }

    public void addVouch(int add_num) {
        TopWindowUtils.show(baseacivity, "相机、存储权限使用说明:", "示例商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。拒绝或取消授权不影响使用其他服务");
        b0_2 request = new b0_2(baseacivity);
        request.a(Manifest.permission.READ_MEDIA_AUDIO);
        request.a(Manifest.permission.READ_MEDIA_IMAGES);
        request.a(Manifest.permission.READ_MEDIA_VIDEO);
        request.a(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.b(new e_2() {
            @Override
            public void onGranted(List<String> deniedList, boolean requestAgain) {
                // Only when requestAgain is true is the selector opened; otherwise a partial-grant
                // toast is shown and deniedList is passed to b0_2.c.
                if (requestAgain) {
                    q0_2 selector = new q0_2(baseacivity);
                    g_2 selectionModel = new g_2(selector, 1);
                    selectionModel.k(GlideEngine.createGlideEngine());
                    selectionModel.l(add_num);
                    selectionModel.d(new j_2<a_2>() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onResult(ArrayList<a_2> data) {
                            // Each pick appends one File and one FileBean, so priclist and
                            // medialist stay index-aligned for the upload calls below.
                            for (int a = 0; a < data.size(); a++) {
                                priclist.add(new File(data.get(a).c));
                                String filetype = "", filename = "";
                                try {
                                    // A path like "/sdcard/a/b.jpg" gives filetype "jpg" and
                                    // filename "b.jpg"; with no dot, lastIndexOf returns -1 and
                                    // filetype becomes the whole path.
                                    filetype = data.get(a).c.substring(data.get(a).c.lastIndexOf(".") + 1);
                                    filename = data.get(a).c.substring(data.get(a).c.lastIndexOf("/") + 1, data.get(a).c.length());
                                } catch (Exception ignored) {
                                }
                                medialist.add(new FileBean(data.get(a).c, filename, filetype, reportActivity.getFileLength(data.get(a).c)));
                            }
                            // The counter is reset and the loading view shown before any upload
                            // starts; one onUpImage call is made for each index in priclist.
                            uploadsSuccessfulNumber = 0;
                            showloading();
                            for (int a = 0; a < priclist.size(); a++) {
                                onUpImage(a);
                            }
                        }
                    });
                } else {
                    ToastUtil.show(baseacivity, "获取部分权限成功，但部分权限未正常授予");
                    b0_2.c(baseacivity, deniedList);
                }
                // The explanation window is dismissed on every outcome, granted or denied.
                TopWindowUtils.dismiss();
            }

            @Override
            public void onDenied(List<String> grantList, boolean requestAgain) {
                ToastUtil.show(baseacivity, "权限获取失败");
                TopWindowUtils.dismiss();
            }
        });
    }

    /**
     * 删除附件
     */
    public void deleteTypeFilePopu(String addone_attach, String order_workflow, int addtypes) {
        // These fields are overwritten here as well, so a delete uses the values passed with this
        // call.
        this.order_workflow = order_workflow;
        this.addtypes = addtypes;
        View view = LayoutInflater.from(baseacivity).inflate(R.layout.popu_shopping_delete, null, false);
        // The popup is 270 by 140 dp, converted to pixels for this screen.
        final PopupWindow popupWindow = new PopupWindow(view, new DensityUtils().dip2px(baseacivity, 270), new DensityUtils().dip2px(baseacivity, 140));
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.PopupcularAnim);
        // Outside touches do not close the popup; only the two buttons do.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        //背景透明度
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //设置按钮单击事件
        LinearLayout lin_shopcart_cancle = view.findViewById(R.id.lin_shopcart_cancle);
        lin_shopcart_cancle.setBackgroundResource(R.drawable.pay_successful_no);
        LinearLayout lin_shopcart_delete = view.findViewById(R.id.lin_shopcart_delete);
        TextView tx_title = view.findViewById(R.id.tx_title);
        TextView tx_cancel = view.findViewById(R.id.tx_cancel);
        TextView tx_determine = view.findViewById(R.id.tx_determine);
        tx_title.setText("是否删除？删除后不可恢复");
        tx_cancel.setText("我再想想");
        tx_cancel.setTextColor(Color.parseColor("#222222"));
        tx_determine.setText("确定删除");

        lin_shopcart_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        lin_shopcart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在此处进行删除操作
                popupWindow.dismiss();
                // The popup is dismissed before loading starts, so the two never show at the same
                // time.
                showloading();
                onAttachAddOne(addone_attach);
            }
        });

        popupWindow.setOnDismissListener(new OrderDetailsDismissListener(this, lp, 1));
        View view1 = LayoutInflater.from(baseacivity).inflate(R.layout.activity_buscust_details, null);
        popupWindow.showAtLocation(view1, Gravity.CENTER, 0, 0);
    }

    public void doLogin(String account, String token) {
        // 登录

        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {

                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        // Order details are loaded only after the login succeeds; onFailed and
                        // onException take no action.
                        onCustOrderDetails();
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                };
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }
}
