package com.cydefen.zhubao.pojo;

import java.util.List;

/**
 * The cart lines of one shop: bname is the shop's name.
 */
public class Shoppingcar {

    private String bname;
    private List<ShoppingCarProd> cars;

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public List<ShoppingCarProd> getCars() {
        return cars;
    }

    public void setCars(List<ShoppingCarProd> cars) {
        this.cars = cars;
    }
}
