/*
 * Holds one ledger entry as a time, a remark, a direction flag and an amount.
 */
package com.cydefen.zhubao.pojo;

/**
 * A line of the account ledger: isout is 1 for income and 0 for an expense.
 */
public class CashDetail {

    /**
     * createtime is a raw long, not a date object; formatting is left to the caller.
     */
    private long createtime;
    private String remark;
    private int isout;
    /**
     * cost is a double, kept as received.
     */
    private double cost;

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsout() {
        return isout;
    }

    public void setIsout(int isout) {
        this.isout = isout;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }
}
