/*
 * Holds one option group as an id, a name and its details list; DetailsBean is the entry type of
 * that list.
 */
package com.cydefen.zhubao.pojo;

import java.util.List;

/**
 * An option group of the designer's custom order, with the options to choose from.
 */
public class CustomizationBean {

    private int id;
    private String name;
    /**
     * Null if never set, so a missing list and an empty group are different cases for callers.
     */
    private List<DetailsBean> details;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * One option, with its own id and name, separate from the group's id.
     */
    public static class DetailsBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
