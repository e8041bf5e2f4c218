/*
 * Plain holder for four order counts, one per order state, each with a getter and setter.
 */
package com.cydefen.zhubao.pojo;

/**
 * Order counts by state: dfk unpaid, dfh unshipped, yfh shipped, ywc received.
 */
public class OrderCountBean {

    /**
     * Each count is a primitive int, so none can be null and each reads 0 until its setter is
     * called.
     */
    private int dfk;
    private int dfh;
    private int yfh;
    private int ywc;

    public int getDfk() {
        return dfk;
    }

    public void setDfk(int dfk) {
        this.dfk = dfk;
    }

    public int getDfh() {
        return dfh;
    }

    public void setDfh(int dfh) {
        this.dfh = dfh;
    }

    public int getYfh() {
        return yfh;
    }

    public void setYfh(int yfh) {
        this.yfh = yfh;
    }

    public int getYwc() {
        return ywc;
    }

    public void setYwc(int ywc) {
        this.ywc = ywc;
    }
}
