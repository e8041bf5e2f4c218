/*
 * Plain holder for one delivery address; being Serializable lets a whole instance be put into an
 * Intent extra.
 */
package com.cydefen.zhubao.pojo;

import java.io.Serializable;

/**
 * A delivery address of the user. Travels in the "addressDetail" extra. isdefault is 0 for the
 * default address.
 */
public class ReceiveAddress implements Serializable {

    private int id;
    private String name;
    private String phone;
    private String address;
    /**
     * Since 0 marks the default address and an unset int is 0, a freshly built instance reads as
     * the default until setIsdefault gives it another value.
     */
    private int isdefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }
}
