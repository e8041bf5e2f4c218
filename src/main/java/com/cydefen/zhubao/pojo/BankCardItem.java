/*
 * Holds one card record as plain fields with getters and setters; being Serializable, it is passed
 * whole in an Intent extra.
 */
package com.cydefen.zhubao.pojo;

import java.io.Serializable;

/**
 * A bank card of the user. Travels in the "bankItem" extra. isdefaul (so spelt by the server)
 * is 0 for the default card.
 */
public class BankCardItem implements Serializable {

    /**
     * Every field is a String or an int, which keeps the class serializable; a field of a
     * non-serializable type would make putting it into an extra fail.
     */
    private int id;
    private String logo;
    private String bankcode;
    private String bankname;
    private String banktype;
    private String realname;
    /**
     * idcard and phone are personal data and travel with the object whenever it is serialized into
     * an extra.
     */
    private String idcard;
    private String phone;
    private int typeid;
    /**
     * An unset int also reads as 0, which this scheme treats as the default card.
     */
    private int isdefaul;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBanktype() {
        return banktype;
    }

    public void setBanktype(String banktype) {
        this.banktype = banktype;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getIsdefaul() {
        return isdefaul;
    }

    public void setIsdefaul(int isdefaul) {
        this.isdefaul = isdefaul;
    }
}
