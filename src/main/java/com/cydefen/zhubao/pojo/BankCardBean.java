/*
 * Wraps a list of BankCardItem records under the single field list.
 */
package com.cydefen.zhubao.pojo;

import java.util.List;

public class BankCardBean {

    private List<BankCardItem> list;

    public List<BankCardItem> getList() {
        return list;
    }

    public void setList(List<BankCardItem> list) {
        this.list = list;
    }
}
