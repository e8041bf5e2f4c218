/*
 * Holds the three-level region tree as nested lists: each province owns its CityBean list, and
 * each city owns its AreaBean list. Every level carries an int id and an addressname; only cities
 * add pykey, and AreaBean is the leaf with no list below it.
 */
package com.cydefen.zhubao.pojo;

import java.util.List;

/**
 * A province of the region tree read from assets/address.json (not from the server):
 * province, then its cities, then each city's areas, all under the key modelList.
 */
public class Address {

    /**
     * An int that is never set stays 0, so 0 cannot tell a missing id from a real one.
     */
    private int id;
    private String addressname;
    /**
     * The cities of this province; null until set, like every list field here.
     */
    private List<CityBean> modelList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddressname() {
        return addressname;
    }

    public void setAddressname(String addressname) {
        this.addressname = addressname;
    }

    public List<CityBean> getModelList() {
        return modelList;
    }

    public void setModelList(List<CityBean> modelList) {
        this.modelList = modelList;
    }

    public static class CityBean {

        private int id;
        private String addressname;
        private String pykey;
        /**
         * The areas of this city, under the same modelList key the province uses for its cities.
         */
        private List<AreaBean> modelList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAddressname() {
            return addressname;
        }

        public void setAddressname(String addressname) {
            this.addressname = addressname;
        }

        public String getPykey() {
            return pykey;
        }

        public void setPykey(String pykey) {
            this.pykey = pykey;
        }

        public List<AreaBean> getModelList() {
            return modelList;
        }

        public void setModelList(List<AreaBean> modelList) {
            this.modelList = modelList;
        }

        public static class AreaBean {

            private int id;
            private String addressname;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAddressname() {
                return addressname;
            }

            public void setAddressname(String addressname) {
                this.addressname = addressname;
            }
        }
    }
}
