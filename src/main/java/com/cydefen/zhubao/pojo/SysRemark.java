/*
 * Plain holder for one remark: the writer's head image URL and name plus the remark text, all
 * Strings that stay null until set.
 */
package com.cydefen.zhubao.pojo;

public class SysRemark {

    private String cheadurl;
    private String cname;
    private String content;

    public String getCheadurl() {
        return cheadurl;
    }

    public void setCheadurl(String cheadurl) {
        this.cheadurl = cheadurl;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
