/*
 * Plain holder of two Strings, tryurl and specname, each null until set and exposed by a getter
 * and setter.
 */
package com.cydefen.zhubao.pojo;

public class TryBean {

    private String tryurl;
    private String specname;

    public String getTryurl() {
        return tryurl;
    }

    public void setTryurl(String tryurl) {
        this.tryurl = tryurl;
    }

    public String getSpecname() {
        return specname;
    }

    public void setSpecname(String specname) {
        this.specname = specname;
    }
}
