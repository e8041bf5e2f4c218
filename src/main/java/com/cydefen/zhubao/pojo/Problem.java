/*
 * Plain holder for one help topic: an int id plus question and answer text, each with a getter and
 * setter.
 */
package com.cydefen.zhubao.pojo;

/**
 * A help topic: title is the question, content the answer.
 */
public class Problem {

    /**
     * Reads 0 until setId is called.
     */
    private int id;
    private String title;
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
