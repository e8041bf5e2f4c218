/*
 * Holds one collected entry as plain fields: pid, pname, url, descval and price.
 */
package com.cydefen.zhubao.pojo;

public class CollectItem {

    /**
     * pid is an int, so an unset value reads as 0.
     */
    private int pid;
    private String pname;
    private String url;
    private String descval;
    /**
     * price is a double, kept as received.
     */
    private double price;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescval() {
        return descval;
    }

    public void setDescval(String descval) {
        this.descval = descval;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
