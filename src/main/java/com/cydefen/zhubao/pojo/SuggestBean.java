/*
 * Plain holder for one suggestion: an int id and its text content, each with a getter and setter.
 */
package com.cydefen.zhubao.pojo;

public class SuggestBean {

    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
