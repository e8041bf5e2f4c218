package com.cydefen.zhubao.pojo;

/**
 * The priced SKU for chosen options: price is the deposit, oldprice the full price.
 */
public class SpecDetail {

    private int id;
    private double price;
    private double oldprice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOldprice() {
        return oldprice;
    }

    public void setOldprice(double oldprice) {
        this.oldprice = oldprice;
    }
}
