package com.cydefen.zhubao.pojo;

/**
 * The envelope of every server reply: status tells success, desc is the message shown on failure,
 * data the payload.
 */
public class Response<T> {

    private boolean status;
    private String desc;
    private T data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
