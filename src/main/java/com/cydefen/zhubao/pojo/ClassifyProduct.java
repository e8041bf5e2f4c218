/*
 * Holds one product row as plain fields: id, pname, pprice, pimgUrl, saleQty and the customization
 * flag.
 */
package com.cydefen.zhubao.pojo;

public class ClassifyProduct {

    private int id;
    private String pname;
    /**
     * A double, so sums of prices can carry binary rounding.
     */
    private double pprice;
    private String pimgUrl;
    /**
     * saleQty is an int and reads as 0 when absent.
     */
    private int saleQty;
    /**
     * A missing value reads as false.
     */
    private boolean customization;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public double getPprice() {
        return pprice;
    }

    public void setPprice(double pprice) {
        this.pprice = pprice;
    }

    public String getPimgUrl() {
        return pimgUrl;
    }

    public void setPimgUrl(String pimgUrl) {
        this.pimgUrl = pimgUrl;
    }

    public int getSaleQty() {
        return saleQty;
    }

    public void setSaleQty(int saleQty) {
        this.saleQty = saleQty;
    }

    public boolean getCustomization() {
        return customization;
    }

    public void setCustomization(boolean customization) {
        this.customization = customization;
    }
}
