/*
 * Holds the single-product purchase preview as flat fields: the address, the product's pname,
 * specname, price, qty, lettering and url, and three money values, expmoney, accproductprice and
 * accmoney.
 */
package com.cydefen.zhubao.pojo;

/**
 * "Buy now" preview of one product with the user's default address (null when there is none).
 */
public class OrderBalanceBean {

    /**
     * Callers must check for null before reading it; the getter is named getCReceivedAddr.
     */
    private ReceiveAddress cReceivedAddr;
    /**
     * busaddress is a plain string beside the address object, not part of it.
     */
    private String busaddress;
    private String pname;
    private String specname;
    private double price;
    /**
     * qty is an int, 0 when absent.
     */
    private int qty;
    /**
     * lettering is a String and may be null.
     */
    private String lettering;
    private String url;
    /**
     * The three money values are stored as received; nothing here adds them up, and each reads 0.0
     * when unset.
     */
    private double expmoney;
    private double accproductprice;
    private double accmoney;

    public ReceiveAddress getCReceivedAddr() {
        return cReceivedAddr;
    }

    public void setCReceivedAddr(ReceiveAddress cReceivedAddr) {
        this.cReceivedAddr = cReceivedAddr;
    }

    public String getBusaddress() {
        return busaddress;
    }

    public void setBusaddress(String busaddress) {
        this.busaddress = busaddress;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getSpecname() {
        return specname;
    }

    public void setSpecname(String specname) {
        this.specname = specname;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getLettering() {
        return lettering;
    }

    public void setLettering(String lettering) {
        this.lettering = lettering;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getExpmoney() {
        return expmoney;
    }

    public void setExpmoney(double expmoney) {
        this.expmoney = expmoney;
    }

    public double getAccproductprice() {
        return accproductprice;
    }

    public void setAccproductprice(double accproductprice) {
        this.accproductprice = accproductprice;
    }

    public double getAccmoney() {
        return accmoney;
    }

    public void setAccmoney(double accmoney) {
        this.accmoney = accmoney;
    }
}
