/*
 * Holds one page of orders nested three deep: pageInfo, then its list, then each order as a
 * ListBean, reached as getPageInfo().getList().get(i). ListBean takes all its fields from
 * OrderDetail and adds none of its own, and BOrderDetailBean, declared inside it, is the type for
 * one order line.
 */
package com.cydefen.zhubao.pojo;

import java.util.List;

/**
 * A page of the user's orders (/customer/BuyUser_order).
 */
public class OrderBean {

    /**
     * Null if never set, in which case getPageInfo().getList() throws NullPointerException.
     */
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public static class PageInfoBean {

        /**
         * The orders of this page; null rather than empty when never set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * An order of the list; the same record as OrderDetail.
         */
        public static class ListBean extends OrderDetail {

            /**
             * A line of an order: id is the line's id, used for refunds and reviews.
             */
            public static class BOrderDetailBean {

                /**
                 * An int, so an unset id reads as 0 and cannot be told from a real id of 0.
                 */
                private int id;
                /**
                 * These names match BalanceDetail's CarsBean: pname, specname, price, qty, purl
                 * and lettering.
                 */
                private String pname;
                private String specname;
                /**
                 * price is a double and qty an int, each 0 when unset.
                 */
                private double price;
                private int qty;
                private String purl;
                private String lettering;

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

                public String getPurl() {
                    return purl;
                }

                public void setPurl(String purl) {
                    this.purl = purl;
                }

                public String getLettering() {
                    return lettering;
                }

                public void setLettering(String lettering) {
                    this.lettering = lettering;
                }
            }
        }
    }
}
