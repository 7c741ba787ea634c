/*
 * Shows a paged list of records requested from orderAsslist with state "4", 20 per page, using a
 * RepairListAdapter; tapping a row opens RepairDetailsActivity with the row's id. The fragment is
 * its own refresh and load-more listener, and both gestures and Updata lead to postAfterInfo. The
 * request stores its page, and its success clears mItems for page 1 and appends for later pages.
 * requestSeq makes only the newest success change the list. The @BindView fields must already be
 * bound when initView runs, because initView uses them directly.
 */
package com.fenlenor.shop.Aftersale.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Map;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.HttpRequest;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.Aftersale.repair.RepairDetailsActivity;
import com.fenlenor.shop.Aftersale.repair.adapter.RepairListAdapter;
import com.fenlenor.shop.Base.BaseFragment;
import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;

@SuppressLint("NonConstantResourceId")
public class MaintenanceFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.lin_no_content)
    LinearLayout mLinearNoData;
    @BindView(R.id.fragment_repair_list_recycler)
    RecyclerView mRecycler;

    @BindView(R.id.fragment_repair_list_smartRefresh)
    SmartRefreshLayout mSmartRefresh;

    private int page = 1;
    /**
     * Stamp of the newest request. An older success is ignored, while an older error still closes
     * the indicator but leaves page unchanged.
     */
    private int requestSeq = 0;
    /**
     * Sent as order_type; empty until Updata sets it.
     */
    private String order_type = "";

    /**
     * Parsed items from every page loaded since the last page-1 response; the list is cleared only
     * when such a response arrives, so old rows stay on screen during a refresh.
     */
    private ArrayList<JSONObject> mItems = new ArrayList<>();
    private RepairListAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.fragment_repair_list;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // refresh and load-more listeners on the layout
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);
        // Load-more fires on its own when the list is scrolled to the end.
        mSmartRefresh.setEnableAutoLoadMore(true);
        mSmartRefresh.setEnableRefresh(true);

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RepairListAdapter(getActivity());
        mAdapter.upDataList(null);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void processLogic() {
        // Each row click passes its id to openDetail.
        mAdapter.setOnItemClickListener(id -> openDetail(id));
    }

    /**
     * Sets the order type and requests page 1; mItems is not cleared here, so the old rows stay
     * until the reply replaces them.
     */
    public void Updata(String type, String text) {
        this.order_type = type;
        page = 1;
        postAfterInfo();
    }

    /**
     * Closes whichever indicator the layout reports as active and does nothing in any other state,
     * so both callbacks can call it whatever started the request.
     */
    private void finishRefresh() {
        if (mSmartRefresh.getState() == RefreshState.Refreshing) {
            mSmartRefresh.finishRefresh();
        } else if (mSmartRefresh.getState() == RefreshState.Loading) {
            mSmartRefresh.finishLoadMore();
        }
    }

    private void openDetail(String order_id) {
        Intent intent = new Intent(getActivity(), RepairDetailsActivity.class);
        // The details screen receives the record id under the extra key "id".
        intent.putExtra("id", order_id);
        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request is sent. The page sent with the request decides
        // whether its response clears the list.
        page += 1;
        postAfterInfo();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        postAfterInfo();
    }

    private void postAfterInfo() {
        final int reqPage = page;
        final int seq = ++requestSeq;
        HashMap<String, Object> map = new HashMap<>(Map.of("device_source", "mall"));
        map.put("page", page);
        map.put("pageSize", "20");
        map.put("state", "4");
        map.put("order_type", order_type);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.orderAsslist;
        builder.params = map;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder).send(new BaseHttpCallBack<String>() {

            @Override
            public void onSucess(String json) {
                if (seq != requestSeq) return;
                // This runs after the stamp check, so for a superseded success the newer request's
                // callback closes the indicator.
                finishRefresh();
                // Page 1 replaces the list and later pages append. The page is the one that was
                // sent with this request.
                if (reqPage == 1) mItems.clear();
                try {
                    JSONArray data = new JSONObject(json).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        mItems.add(data.getJSONObject(i));
                    }
                } catch (JSONException ignored) {
                }
                // If parsing stops partway, the items added before the exception stay in mItems
                // and are still shown.
                mAdapter.upDataList(mItems);
                // For example, a page 1 with no items hides the list and shows the no-data view,
                // while an empty page 3 after 40 items changes nothing visible.
                mSmartRefresh.setVisibility(mItems.isEmpty() ? View.GONE : View.VISIBLE);
                mLinearNoData.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void error(String msg, int code) {
                // The indicator is closed even when this error belongs to a superseded request.
                finishRefresh();
                // For example, if a load-more for page 3 fails, page goes back to 2 and the next
                // load-more asks for 3 again; a failed page-1 request leaves page at 1.
                if (seq == requestSeq && reqPage > 1) page = reqPage - 1;
                if (NetStateUtils.getAPNType(getActivity()) != 0 && NetStateUtils.isNetworkConnected(getActivity())) {
                    if (code == 10101 || code == 401) {
                        ToastUtil.show(getActivity(), "账号已失效，请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), msg);
                    }
                } else {
                    ToastUtil.show(getActivity(), "网络异常，请稍后再试");
                }
            }

            @Override
            public String convert(JsonElement body) {
                // Turns the Gson body into text for org.json parsing in onSucess.
                return body.toString();
            }
        });
    }


}
