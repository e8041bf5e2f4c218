/*
 * Plain holder for one news item: id, title, a URL, body content, a count of evaluations and a
 * creation time.
 */
package com.cydefen.zhubao.pojo;

public class SysNews {

    private int id;
    private String title;
    private String url;
    private String content;
    /**
     * An int count that reads 0 until set.
     */
    private int evaluatenum;
    /**
     * Kept as a long, so a value above 2147483647, the int limit, is held without overflow.
     */
    private long createtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEvaluatenum() {
        return evaluatenum;
    }

    public void setEvaluatenum(int evaluatenum) {
        this.evaluatenum = evaluatenum;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
}
