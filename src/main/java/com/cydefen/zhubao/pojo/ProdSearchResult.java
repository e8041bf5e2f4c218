/*
 * Bundles a product list with two int settings, isup and sorttype, stored and returned unchanged
 * through plain accessors.
 */
package com.cydefen.zhubao.pojo;

import java.util.List;

public class ProdSearchResult {

    private List<Product> products;
    private int isup;
    private int sorttype;

    /**
     * Returns the list reference itself, so changes made through it show here; null until set.
     */
    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public int getIsup() {
        return isup;
    }

    public void setIsup(int isup) {
        this.isup = isup;
    }

    public int getSorttype() {
        return sorttype;
    }

    public void setSorttype(int sorttype) {
        this.sorttype = sorttype;
    }
}
