/*
 * Plain holder for a shop's page: two phone fields, the address and its coordinates, a grade, a
 * review count, image URLs, the latest review and its reviewer's name. Every object field stays
 * null until its setter runs, and the nested BEvaluateBean adds nothing to
 * ProductDetail.EvaluateBean, so a shop review has exactly the fields of a product review.
 */
package com.cydefen.zhubao.pojo;

import java.util.List;

/**
 * A shop's page: busurl holds image URLs, and cusname is the name of bEvaluate's reviewer.
 */
public class ShopDetail {

    private String phone;
    private String phones;
    private String addressdetail;
    private String nickname;
    private double productnumgrade;
    /**
     * Longitude and latitude are kept as strings, the same types as the lat and lon that
     * NavigateUtil.startGuide places into its geo: URI as given.
     */
    private String lonval;
    private String latval;
    /**
     * Total number of reviews, kept apart from bEvaluate, which holds a single review.
     */
    private int bevaluatenum;
    private List<String> busurl;
    private BEvaluateBean bEvaluate;
    private String cusname;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhones() {
        return phones;
    }

    public void setPhones(String phones) {
        this.phones = phones;
    }

    public String getAddressdetail() {
        return addressdetail;
    }

    public void setAddressdetail(String addressdetail) {
        this.addressdetail = addressdetail;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * A double, so a fractional grade such as 4.5 is kept as is.
     */
    public double getProductnumgrade() {
        return productnumgrade;
    }

    public void setProductnumgrade(double productnumgrade) {
        this.productnumgrade = productnumgrade;
    }

    public String getLonval() {
        return lonval;
    }

    public void setLonval(String lonval) {
        this.lonval = lonval;
    }

    public String getLatval() {
        return latval;
    }

    public void setLatval(String latval) {
        this.latval = latval;
    }

    public int getBevaluatenum() {
        return bevaluatenum;
    }

    public void setBevaluatenum(int bevaluatenum) {
        this.bevaluatenum = bevaluatenum;
    }

    public List<String> getBusurl() {
        return busurl;
    }

    public void setBusurl(List<String> busurl) {
        this.busurl = busurl;
    }

    public BEvaluateBean getBEvaluate() {
        return bEvaluate;
    }

    public void setBEvaluate(BEvaluateBean bEvaluate) {
        this.bEvaluate = bEvaluate;
    }

    public String getCusname() {
        return cusname;
    }

    public void setCusname(String cusname) {
        this.cusname = cusname;
    }

    /**
     * The shop's latest review; the same record as ProductDetail.EvaluateBean.
     */
    public static class BEvaluateBean extends ProductDetail.EvaluateBean {
    }
}
