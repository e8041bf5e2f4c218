/*
 * Plain holder for the choices of the diamond query: a list of carat ranges, and under
 * bHomeProduct a list of spec properties, each with its own list of options. Every level is a
 * getter-and-setter holder; lists and nested objects stay null until set, and every id reads 0
 * until set.
 */
package com.cydefen.zhubao.pojo;

import java.util.List;

/**
 * Choices of the white diamond query: carat ranges and spec options.
 */
public class WhiteDiamondBean {

    /**
     * Carat ranges in list order; null until setBWeights runs, so a caller iterating it must
     * handle that.
     */
    private List<BWeightsBean> bWeights;
    /**
     * Adds one level of nesting around the spec properties; null until setBHomeProduct runs.
     */
    private BHomeProductBean bHomeProduct;

    public List<BWeightsBean> getBWeights() {
        return bWeights;
    }

    public void setBWeights(List<BWeightsBean> bWeights) {
        this.bWeights = bWeights;
    }

    public BHomeProductBean getBHomeProduct() {
        return bHomeProduct;
    }

    public void setBHomeProduct(BHomeProductBean bHomeProduct) {
        this.bHomeProduct = bHomeProduct;
    }

    /**
     * A carat range, named like "0.3~0.5".
     */
    public static class BWeightsBean {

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

    /**
     * Its only field is specProperties.
     */
    public static class BHomeProductBean {

        private List<SpecPropertiesBean> specProperties;

        public List<SpecPropertiesBean> getSpecProperties() {
            return specProperties;
        }

        public void setSpecProperties(List<SpecPropertiesBean> specProperties) {
            this.specProperties = specProperties;
        }

        /**
         * One spec property: an id, a name, and details listing the options that can be chosen for
         * it.
         */
        public static class SpecPropertiesBean {

            private int id;
            private String name;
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
             * One option of a property, an int id and a name, with the same shape as BWeightsBean.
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
    }
}
