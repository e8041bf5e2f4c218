/*
 * Plain holder for one spec: main carries the spec's name and detail lists its options, each an id
 * with a display name.
 */
package com.cydefen.zhubao.pojo;

import java.util.List;

/**
 * A spec of a product (an element of ProductDetail.spec) with the options it offers.
 */
public class SpecBean {

    private MainVo main;
    private List<DetailVo> detail;

    public MainVo getMain() {
        return main;
    }

    public void setMain(MainVo main) {
        this.main = main;
    }

    public List<DetailVo> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailVo> detail) {
        this.detail = detail;
    }

    /**
     * Only a name; the spec itself carries no id here.
     */
    public static class MainVo {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One option of the spec, with an int id that reads 0 until set and a name.
     */
    public static class DetailVo {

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
