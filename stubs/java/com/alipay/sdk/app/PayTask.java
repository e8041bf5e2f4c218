// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask, which no registry serves: the project's own code,
// written from the app's calls (util/PayUtil). A payment service is not rebuilt here: every payment answers
// unpaid, resultStatus "6001" (the user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
