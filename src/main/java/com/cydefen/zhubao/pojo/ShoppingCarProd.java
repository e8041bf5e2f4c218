/*
 * Plain holder for one cart line: product name, chosen spec, image URL, unit price and quantity,
 * plus a checked flag that ShoppingCarAdapter reads for totals and ids.
 */
package com.cydefen.zhubao.pojo;

/**
 * A cart line: id is the line's id. checked is kept on the phone only.
 */
public class ShoppingCarProd {

    private int id;
    private String pname;
    private String specname;
    private String purl;
    /**
     * Unit price: ShoppingCarAdapter multiplies it by qty for each checked line, so 12.5 with qty
     * 2 adds 25.0 to the total.
     */
    private double price;
    private int qty;
    /**
     * Starts false, so a freshly built line counts toward neither the total nor the checked ids
     * until it is ticked.
     */
    private boolean checked;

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

    public String getSpecname() {
        return specname;
    }

    public void setSpecname(String specname) {
        this.specname = specname;
    }

    public String getPurl() {
        return purl;
    }

    public void setPurl(String purl) {
        this.purl = purl;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
