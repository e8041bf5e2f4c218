package com.cydefen.zhubao.pojo;

import java.util.List;

/**
 * A page of product reviews; each review is a ProductDetail.EvaluateBean.
 */
public class EvluateBean {

    private List<ProductDetail.EvaluateBean> list;

    public List<ProductDetail.EvaluateBean> getList() {
        return list;
    }

    public void setList(List<ProductDetail.EvaluateBean> list) {
        this.list = list;
    }
}
