/*
 * Holds one tracking step as a remark and a datetime, both strings.
 */
package com.cydefen.zhubao.pojo;

public class LogisticItem {

    private String remark;
    /**
     * datetime is a String and is never parsed here.
     */
    private String datetime;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
