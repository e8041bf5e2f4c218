/*
 * Holds one bank entry: an id, a name, and a logo split into a path field and a file name field.
 */
package com.cydefen.zhubao.pojo;

public class BankTypeItem {

    private int id;
    private String bankname;
    /**
     * The two logo fields are never joined here; callers decide how to combine them.
     */
    private String logofilepath;
    private String logofilename;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getLogofilepath() {
        return logofilepath;
    }

    public void setLogofilepath(String logofilepath) {
        this.logofilepath = logofilepath;
    }

    public String getLogofilename() {
        return logofilename;
    }

    public void setLogofilename(String logofilename) {
        this.logofilename = logofilename;
    }
}
