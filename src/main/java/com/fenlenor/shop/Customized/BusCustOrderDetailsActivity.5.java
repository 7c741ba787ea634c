package com.fenlenor.shop.Customized;

import android.Manifest;
import android.content.Intent;

import com.fenlenor.shop.Base.AppManager;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Customized.Bean.BusFileBean;
import com.fenlenor.shop.Home.Bean.YXUserBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.OrderPhotoActivity;
import com.fenlenor.shop.Mine.OrderVideoActivity;
import com.fenlenor.shop.Utils.FileTypeUtils;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.IsClickUtils;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;

import app.net.HttpRequest;
import http.ResponseBody;
import json.JsonParser;
import permission.PermissionCallback;
import permission.PermissionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Order-details screen for a customized business order. Each stage action posts to the server and
 * then reloads the details.
 */
public class BusCustOrderDetailsActivity extends Baseacivity{

    private String ordersn;
    private List<String> statelist = new ArrayList<>();

    /**
     * Opens the file at position in list once file-management permission is granted. position must
     * be a valid index into list. Images open in a pager over all images, MP4s in the video
     * player, and anything else is downloaded.
     */
    private void onFileShow(int position, List<BusFileBean> list) {
        if (IsClickUtils.ischeck()) {
            // The explanation banner is shown before the system prompt and dismissed in both
            // onGranted and onDenied. A new result path must also dismiss it, or it stays on
            // screen.
            TopWindowUtils.show(baseacivity, "文件管理权限使用说明:", "示例商城需要申请文件管理权限用于查看订单文件。拒绝或取消授权不影响使用其他服务");
            PermissionRequest request = new PermissionRequest(baseacivity);
            request.addPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            request.request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean isAll) {
                    // isAll 判断是否所有权限被授予
                    if (isAll) {
                        // 已经获取到权限
                        if (FileTypeUtils.Image(list.get(position).getUrl())) {
                            // Only image entries are collected, so the photo viewer can page
                            // through every image in the order and open on the tapped one. Videos
                            // and other files are skipped, which is why the two indexes differ.
                            ArrayList<String> path = new ArrayList<>();
                            for (int i=0; i<list.size(); i++) {
                                if (FileTypeUtils.Image(list.get(i).getUrl()))
                                    path.add(BaseUrl.PictureURL + list.get(i).getUrl());
                            }
                            int Position = 0;
                            for (int i= 0; i<path.size(); i++) {
                                // Position is the index inside the image-only list, not in the
                                // full list. For list [a.pdf, b.jpg, c.mp4, d.jpg] with position
                                // 3, path is [b.jpg, d.jpg] and Position becomes 1. If the same
                                // URL appears twice, the last match wins. It stays 0 if nothing
                                // matches.
                                if (path.get(i).equals(BaseUrl.PictureURL + list.get(position).getUrl())) Position = i;
                            }
                            Intent intent = new Intent(baseacivity, OrderPhotoActivity.class);
                            intent.putExtra("position", Position);
                            intent.putStringArrayListExtra("photo", path);
                            intent.putExtra("total", path.size());
                            startActivity(intent);
                        } else if (FileTypeUtils.MP4(list.get(position).getUrl())) {
                            Intent intent = new Intent(baseacivity, OrderVideoActivity.class);
                            intent.putExtra("videoUrl", BaseUrl.PictureURL + list.get(position).getUrl());
                            intent.putExtra("name", list.get(position).getName());
                            startActivity(intent);
                        } else {
                            // Anything that is neither an image nor an MP4 is downloaded rather
                            // than previewed. It is fetched from UploadURL, while previews use
                            // PictureURL.
                            DownFile(BaseUrl.UploadURL + list.get(position).getUrl(), list.get(position).getName());
                        }
                    } else {
                        // isAll is false when only some permissions were granted. The user is told
                        // and sent to the settings page instead of opening the file.
                        ToastUtil.show(BusCustOrderDetailsActivity.this.baseacivity, "获取部分权限成功，但部分权限未正常授予");
                        // 打开权限设置页
                        PermissionRequest.openSettings(baseacivity, permissions);
                    }
                    // Runs for both the full and partial grant paths, so the banner never outlives
                    // the request.
                    TopWindowUtils.dismiss();
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    ToastUtil.show(BusCustOrderDetailsActivity.this.baseacivity, "权限获取失败");
                    TopWindowUtils.dismiss();
                }
            });
        }
    }

    /**
     * Requests a fresh YX token for accid, saves it, then logs in with it.
     */
    private void onGetYXToken(String accid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accid",accid);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.refreshYXToken;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<YXUserBean>() {
            @Override
            public void error(String msg, int code) {
                // Connectivity is checked before the server code, so an offline device shows the
                // generic network message instead of the server text.
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) { //无网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    // Only this handler closes every activity before opening login. The
                    // order-stage handlers below just start LoginActivity on top of the current
                    // stack.
                    if (code == 10101 || code == 401) { //异地登录
                        ToastUtil.show(baseacivity, "账号异地登录");
                        //关闭所有的Activity
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public YXUserBean convert(ResponseBody response) {
                return (YXUserBean) JsonParser.parse(response, YXUserBean.class);
            }

            @Override
            public void onSucess(YXUserBean yxuserBean) {
                // The refreshed token is stored first and then handed to doLogin with the same
                // accid.
                KvDataUtil.PutYXtoken(yxuserBean.getToken());
                doLogin(accid, yxuserBean.getToken());
            }
        });
    }

    /**
     * Submits the install stage for ordersn with the given remark. On success the details are
     * reloaded.
     */
    private void onInstallShop(String context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        // Every stage submit sends the same three fields: the order number, a fixed skip value of
        // "1", and the user's remark text. Only the endpoint differs.
        map.put("skip", "1");
        map.put("remark", context);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_install;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                // The loading state is closed on both failure and success, so each submit path
                // ends it exactly once.
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) { //无网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) { //账号失效
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(ResponseBody response) {
                // The raw body is returned as a string. onSucess ignores it and only reacts to the
                // call succeeding.
                String str = response.toString();
                return str;
            }

            @Override
            public void onSucess(String string) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                // statelist is emptied before the details are fetched again, so the reload does
                // not build on the old stage list.
                statelist.clear();
                onCustOrderDetails();
            }
        });
    }

    /**
     * Posts the workflow configuration for the given order. stage only chooses the success message
     * and is not sent.
     */
    private void onMakeConfig(String ordersn, String flowconfig, String stage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        map.put("flow_config", flowconfig);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_makeWorkFlowConfig;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request= new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) { //无网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    // Codes 10101 and 401 send the user back to login. Every other code shows the
                    // server message.
                    if (code == 10101 || code == 401) { //账号失效
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(ResponseBody response) {
                String str = response.toString();
                return str;
            }

            @Override
            public void onSucess(String string) {
                // stage "1" selects the confirm-flow message, and any other value selects the
                // add-flow message. A null stage would throw here.
                if (stage.equals("1"))
                    ToastUtil.show(baseacivity, "确认订制流程成功");
                else
                    ToastUtil.show(baseacivity, "添加流程成功");

                statelist.clear();
                onCustOrderDetails();
            }
        });
    }

    /**
     * Submits the measure stage for ordersn with the given remark. On success the details are
     * reloaded.
     */
    private void onMeasureShop(String context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        map.put("skip", "1");
        map.put("remark", context);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_measure;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) { //无网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) { //账号失效
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(ResponseBody response) {
                String str = response.toString();
                return str;
            }

            @Override
            public void onSucess(String string) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                statelist.clear();
                onCustOrderDetails();
            }
        });
    }

    /**
     * Submits the payment stage for ordersn with the given remark. On success the details are
     * reloaded.
     */
    private void onPayShop(String context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        map.put("skip", "1");
        map.put("remark", context);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_payment;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) { //无网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) { //账号失效
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(ResponseBody response) {
                String str = response.toString();
                return str;
            }

            @Override
            public void onSucess(String string) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                statelist.clear();
                onCustOrderDetails();
            }
        });
    }

    /**
     * Submits the make stage for ordersn with the given remark. On success the details are
     * reloaded.
     */
    private void onProduceShop(String context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        map.put("skip", "1");
        map.put("remark", context);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_make;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) { //无网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) { //账号失效
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(ResponseBody response) {
                String str = response.toString();
                return str;
            }

            @Override
            public void onSucess(String string) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                statelist.clear();
                onCustOrderDetails();
            }
        });
    }

    /**
     * Submits the proofing stage for ordersn with the given remark. On success the details are
     * reloaded.
     */
    private void onProofingShop(String context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        map.put("skip", "1");
        map.put("remark", context);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_proofing;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) { //无网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) { //账号失效
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(ResponseBody response) {
                String str = response.toString();
                return str;
            }

            @Override
            public void onSucess(String string) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                statelist.clear();
                onCustOrderDetails();
            }
        });
    }

    /**
     * Submits the quoted stage for ordersn with the given remark. On success the details are
     * reloaded.
     */
    private void onQuation(String context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersn", ordersn);
        map.put("skip", "1");
        map.put("remark", context);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.bus_customizedOrder_quoted;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        HttpRequest request = new HttpRequest(builder);
        request.send(new BaseHttpCallBack<String>() {

            @Override
            public void error(String msg, int code) {
                loadDiss();
                if (NetStateUtils.getAPNType(baseacivity) == 0 || !NetStateUtils.isNetworkConnected(baseacivity)) { //无网络
                    ToastUtil.show(baseacivity, "网络异常，请稍后再试");
                } else {
                    if (code == 10101 || code == 401) { //账号失效
                        ToastUtil.show(baseacivity, "账号已失效，请重新登录");
                        startActivity(new Intent(baseacivity, LoginActivity.class));
                    } else
                        ToastUtil.show(baseacivity, msg);
                }
            }

            @Override
            public String convert(ResponseBody response) {
                String str = response.toString();
                return str;
            }

            @Override
            public void onSucess(String string) {
                loadDiss();
                ToastUtil.show(baseacivity, "提交成功");
                statelist.clear();
                onCustOrderDetails();
            }
        });
    }


}
