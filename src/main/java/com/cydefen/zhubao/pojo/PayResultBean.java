/*
 * Carries the payment payload for either channel, with a toString that lists the fields of payReq
 * by name.
 */
package com.cydefen.zhubao.pojo;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * The server's payment payload: payReq for WeChat, info the order string for Alipay.
 */
public class PayResultBean {

    private PayReq payReq;
    private String info;

    public PayReq getPayReq() {
        return payReq;
    }

    public void setPayReq(PayReq payReq) {
        this.payReq = payReq;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // A null payReq prints as "payReq=null" without being dereferenced; otherwise seven of its
        // fields are written out, then info.
        return "PayResultBean{payReq=" + (payReq == null ? null : "{appId=" + payReq.appId + ", partnerId="
                + payReq.partnerId + ", prepayId=" + payReq.prepayId + ", nonceStr=" + payReq.nonceStr
                + ", timeStamp=" + payReq.timeStamp + ", packageValue=" + payReq.packageValue + ", sign="
                + payReq.sign + "}") + ", info=" + info + "}";
    }
}
