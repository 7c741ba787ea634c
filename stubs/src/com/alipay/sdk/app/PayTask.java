// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by any registry): no payment is made.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers every payV2 call as not paid: resultStatus "6001" (the user left the payment). The order
 * strings it was given are kept in {@link #ORDERS} so a test can see what the app asked to pay.
 */
public class PayTask {

    /** The order strings passed to payV2, oldest first. */
    public static final List<String> ORDERS = new CopyOnWriteArrayList<>();

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Forgets the orders seen. */
    public static void reset() {
        ORDERS.clear();
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        ORDERS.add(String.valueOf(orderInfo));
        Map<String, String> result = new LinkedHashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return Collections.unmodifiableMap(result);
    }

    public String getVersion() {
        return "stand-in";
    }
}
