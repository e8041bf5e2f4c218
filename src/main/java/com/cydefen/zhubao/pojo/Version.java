/*
 * Plain holder for a version record: an int version number, a remark text and a URL.
 */
package com.cydefen.zhubao.pojo;

public class Version {

    /**
     * As an int, two versions compare by number, so 12 > 9, whereas as strings "12" would sort
     * before "9".
     */
    private int version;
    private String remark;
    private String url;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
