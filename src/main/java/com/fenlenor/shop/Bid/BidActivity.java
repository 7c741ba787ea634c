/*
 * Shows a bid form for inventory items passed in as a JSON string, collects a unit price for each
 * item and submits the bid. initDatas parses the items into three index-aligned lists: raw JSON
 * strings for the adapter, price strings starting at "0.00", and the InventoryBean objects that
 * are sent. CombinePrice updates one item's price and recomputes the total shown on screen. The
 * confirm button requires every price to be non-zero, asks for confirmation and then calls onBid.
 * A successful submission returns RESULT_OK to the caller and closes the screen.
 */
package com.fenlenor.shop.Bid;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Bid.Adapter.BidInventoryAdapter;
import com.fenlenor.shop.Bid.Bean.InventoryBean;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DialogUtil;
import com.fenlenor.shop.Utils.DoubleUtil;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.net.HttpRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class BidActivity extends Baseacivity {
    private RelativeLayout rela_bid_back;
    private RecyclerView recy_bid;
    private EditText edi_bid_illustrate;
    private TextView tx_bid_money;
    private LinearLayout lin_bid_determine;
    private int BID_REFRESH = 10033;
    private LinearLayoutManager managers;
    private ArrayList<String> mDate = new ArrayList<>();
    private ArrayList<String> pricelist = new ArrayList<>();
    private ArrayList<InventoryBean> inventorylist = new ArrayList<>();
    /**
     * Bid id sent with the request. It is 0 when the launching intent has no "id" extra.
     */
    private int id;
    private String data;
    /**
     * Running total of price times quantity over all items, rebuilt by CombinePrice.
     */
    private double num;
    @Override
    public int setLayout() {
        return R.layout.activity_bid;
    }

    @Override
    public void initDatas() {
        rela_bid_back = findViewById(R.id.rela_bid_back);
        recy_bid = findViewById(R.id.recy_bid);
        edi_bid_illustrate = findViewById(R.id.edi_bid_illustrate);
        tx_bid_money = findViewById(R.id.tx_bid_money);
        lin_bid_determine = findViewById(R.id.lin_bid_determine);
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        data = intent.getStringExtra("data");
        try {
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = new JSONObject(jsonArray.get(i).toString());
                InventoryBean inventoryBean = new InventoryBean();
                // Every field is read before anything is added, so an element missing one throws
                // before the three lists grow, and the lists stay the same length. The catch then
                // ends the loop, which skips any later elements.
                String buy_id = object.getString("id");
                String nums = object.getString("nums");
                String params = object.getString("params");
                String unit = object.getString("unit");
                String remark = object.getString("remark");
                inventoryBean.setId(buy_id);
                inventoryBean.setNums(nums);
                inventoryBean.setParams(params);
                inventoryBean.setUnit(unit);
                inventoryBean.setRemark(remark);
                mDate.add(jsonArray.get(i).toString());
                // Each item starts unpriced at "0.00", which the confirm check treats as missing.
                pricelist.add("0.00");
                inventorylist.add(inventoryBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        managers = new LinearLayoutManager(this);
        recy_bid.setLayoutManager(managers);
        recy_bid.setHasFixedSize(true);
        recy_bid.setNestedScrollingEnabled(false);
        BidInventoryAdapter bidInventoryAdapter = new BidInventoryAdapter(this);
        // The adapter gets only the raw JSON strings. Their positions match the indices in
        // pricelist and inventorylist.
        bidInventoryAdapter.updataList(mDate);
        recy_bid.setAdapter(bidInventoryAdapter);
    }

    @Override
    public void processLogic() {
        rela_bid_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving needs confirmation. Only the confirming button finishes the activity;
                // the other button is given no listener.
                new DialogUtil(BidActivity.this).builder().setGone()
                        .setTitle("是否取消当前操作？")
                        .setCancelable(false)
                        .setNegativeButton("确认", R.color.text_adress_delete, false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BidActivity.this.finish();
                            }
                        }).setPositiveButton("取消",R.color.text_adress_delete, false, null)
                .show();
            }
        });
        lin_bid_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // every item needs a unit price before bidding
                for (int i = 0; i < pricelist.size(); i++) {
                    // An item still at zero blocks the bid with a toast, and a price string that
                    // isn't a number throws NumberFormatException. With no items at all the check
                    // passes and the dialog shows a zero total.
                    if (Double.parseDouble(pricelist.get(i)) == 0){
                        ToastUtil.show(BidActivity.this,"请输入投标单价");
                        return;
                    }
                }

                // The total in the question is num as last computed by CombinePrice.
                new DialogUtil(BidActivity.this).builder().setGone()
                        .setTitle("是否确认以"+ DoubleUtil.keepDecimal(String.valueOf(num))+"的价格投标？")
                        .setCancelable(false)
                        .setNegativeButton("确认投标", R.color.text_adress_delete, false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBid();
                            }
                        }).setPositiveButton("我再想想", R.color.text_adress_delete, true, null)
                        .show();

            }
        });
    }
    private void onBid(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",id);
        if (!edi_bid_illustrate.getText().toString().equals("")) {
            params.put("remark", edi_bid_illustrate.getText().toString());
        }

        // Sends the items serialised by Gson, including each unit_price set through CombinePrice,
        // as one JSON string parameter.
        params.put("inventory",new Gson().toJson(inventorylist));
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.baseUrl = BaseUrl.Base_New_URL;
        builder.apiUrl = BaseUrl.BidTodo;
        builder.params = params;
        builder.method = 2;
        builder.headers = HeaderUtils.getInstance();
        new HttpRequest(builder)
                .send(new BaseHttpCallBack<String>() {
                    @Override
                    public void error(String error, int code) {
                        // The error counts as coming from the server only when the network type is
                        // non-zero and a connection is present. Otherwise a generic network error
                        // is shown.
                        if (NetStateUtils.getAPNType(BidActivity.this) != 0 && NetStateUtils.isNetworkConnected(BidActivity.this)){
                            // Codes 10101 and 401 both open the login screen, and this screen
                            // stays open underneath it.
                            if (code == 10101 || code == 401){
                                ToastUtil.show(BidActivity.this,"账号已失效，请重新登录");
                                startActivity(new Intent(BidActivity.this, LoginActivity.class));
                            }else {
                                ToastUtil.show(BidActivity.this,error);
                            }
                        } else {
                            ToastUtil.show(BidActivity.this,"网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public String convert(JsonElement value) {
                        // The response body is kept only as its JSON text, and onSucess doesn't
                        // read it.
                        return value.toString();
                    }

                    @Override
                    public void onSucess(String data) {
                        ToastUtil.show(BidActivity.this,"投标成功");
                        // RESULT_OK tells the calling screen that the bid went through before this
                        // one closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
    /**
     * Example: prices "2.5" and "4" with nums "10" and "3" give num = 2.5×10 + 4×3 = 37, which
     * keepDecimal then formats. The total is rebuilt from every item on each call rather than
     * adjusted. An index outside the lists, or a price or quantity that isn't a number, throws.
     */
    public void CombinePrice(int i,String price) {
        pricelist.set(i,price);
        inventorylist.get(i).setUnit_price(price);
        num = 0;
        for (int a = 0;a < pricelist.size();a++){
            num = DoubleUtil.add(Double.valueOf(DoubleUtil.mul(Double.parseDouble(pricelist.get(a)) , Double.parseDouble(inventorylist.get(a).getNums()))) , num);
        }
        tx_bid_money.setText(DoubleUtil.keepDecimal(String.valueOf(num)));
    }
}
