/*
 * Wraps a list of CollectItem records under the single field list.
 */
package com.cydefen.zhubao.pojo;

import java.util.List;

public class CollectBean {

    private List<CollectItem> list;

    public List<CollectItem> getList() {
        return list;
    }

    public void setList(List<CollectItem> list) {
        this.list = list;
    }
}
