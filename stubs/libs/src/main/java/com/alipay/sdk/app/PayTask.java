// Stand-in for Alipay's payment SDK (com.alipay.sdk:alipaysdk-android, class com.alipay.sdk.app.PayTask):
// only the members this app calls. The served SDK cannot pay under Robolectric (it answers 5000 or
// 4000 and reaches for Alipay's own hosts), and nothing here can pay, so every payment ends unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/** Pays an order string; without Alipay the user can only leave the payment, so it ends cancelled. */
public class PayTask {

    /**
     * Set by tests only (the app never sets it): answers payV2 in place of this stand-in, e.g. after
     * completing the order on the stand-in server. Null outside tests.
     */
    public static volatile Function<String, Map<String, String>> testPayer;

    public PayTask(Activity activity) {
    }

    /**
     * Answers the result map {resultStatus, result, memo}: "4000" for an order string without an
     * order number, otherwise "6001" (cancelled, nothing paid).
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Function<String, Map<String, String>> payer = testPayer;
        if (payer != null) {
            return payer.apply(orderInfo);
        }
        boolean hasOrder = orderInfo != null && orderInfo.contains("out_trade_no=");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", hasOrder ? "6001" : "4000");
        result.put("result", "");
        result.put("memo", hasOrder ? "支付未完成（此处无法使用支付宝）" : "订单信息错误");
        return result;
    }
}
