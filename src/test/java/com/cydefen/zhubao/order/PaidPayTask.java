/*
 * Is applied only where a test's @Config lists it, as PaidCheckoutTest does. payV2 ignores the
 * order info and loading flag and returns a map holding resultStatus alone.
 */
package com.cydefen.zhubao.order;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/** Test-only shadow of the PayTask stand-in that answers paid (resultStatus 9000). */
@Implements(PayTask.class)
public class PaidPayTask {

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        return result;
    }
}
