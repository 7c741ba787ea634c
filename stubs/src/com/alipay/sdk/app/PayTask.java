// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by any registry): no payment is made.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers every payV2 call as not paid: resultStatus "6001" (the user left the payment) unless a
 * test has set another answer with {@link #answerNext}. The order strings it was given are kept in
 * {@link #ORDERS} so a test can see what the app asked to pay.
 */
public class PayTask {

    /** The order strings passed to payV2, oldest first. */
    public static final List<String> ORDERS = new CopyOnWriteArrayList<>();

    private static volatile String nextStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Sets the resultStatus the next payV2 calls answer (tests only); "6001" by default. */
    public static void answerNext(String resultStatus) {
        nextStatus = resultStatus == null ? "6001" : resultStatus;
    }

    /** Back to answering "6001" and forgets the orders seen. */
    public static void reset() {
        nextStatus = "6001";
        ORDERS.clear();
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        ORDERS.add(String.valueOf(orderInfo));
        String status = nextStatus;
        Map<String, String> result = new LinkedHashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return Collections.unmodifiableMap(result);
    }

    public String getVersion() {
        return "stand-in";
    }
}
