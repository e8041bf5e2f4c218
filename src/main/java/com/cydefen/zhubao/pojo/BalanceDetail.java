/*
 * Holds the reply behind checkout in two parts: map, the priced preview, and addrs, the address
 * choices. The preview nests as map, then payVos with one PayVosBean per shop, then each group's
 * cars with one CarsBean per line, so a line is reached as
 * getMap().getPayVos().get(i).getCars().get(j). Values are only stored; nothing is computed here.
 */
package com.cydefen.zhubao.pojo;

import java.util.List;

/**
 * Checkout preview of the cart lines (/order/showPay) and the user's delivery addresses.
 */
public class BalanceDetail {

    private MapBean map;
    /**
     * Null rather than empty if never set, so callers that loop over it must check first.
     */
    private List<ReceiveAddress> addrs;

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public List<ReceiveAddress> getAddrs() {
        return addrs;
    }

    public void setAddrs(List<ReceiveAddress> addrs) {
        this.addrs = addrs;
    }

    public static class MapBean {

        private List<PayVosBean> payVos;
        /**
         * realmoney sits at map level beside the groups and is not derived from them in this
         * class.
         */
        private double realmoney;
        private String busaddress;

        public List<PayVosBean> getPayVos() {
            return payVos;
        }

        public void setPayVos(List<PayVosBean> payVos) {
            this.payVos = payVos;
        }

        public double getRealmoney() {
            return realmoney;
        }

        public void setRealmoney(double realmoney) {
            this.realmoney = realmoney;
        }

        public String getBusaddress() {
            return busaddress;
        }

        public void setBusaddress(String busaddress) {
            this.busaddress = busaddress;
        }

        /**
         * One group of the checkout, one per shop.
         */
        public static class PayVosBean {

            /**
             * goodmoney and expmoney are kept as received; like every double here, an unset value
             * stays 0.0.
             */
            private double goodmoney;
            private double expmoney;
            private List<CarsBean> cars;

            public double getGoodmoney() {
                return goodmoney;
            }

            public void setGoodmoney(double goodmoney) {
                this.goodmoney = goodmoney;
            }

            public double getExpmoney() {
                return expmoney;
            }

            public void setExpmoney(double expmoney) {
                this.expmoney = expmoney;
            }

            public List<CarsBean> getCars() {
                return cars;
            }

            public void setCars(List<CarsBean> cars) {
                this.cars = cars;
            }

            public static class CarsBean {

                /**
                 * The same field names, pname, specname, price, qty, lettering and purl, appear in
                 * OrderBean's order line.
                 */
                private String pname;
                private String specname;
                private double price;
                /**
                 * qty is an int, so a missing value reads as 0 rather than null.
                 */
                private int qty;
                private String lettering;
                private String purl;

                public String getPname() {
                    return pname;
                }

                public void setPname(String pname) {
                    this.pname = pname;
                }

                public String getSpecname() {
                    return specname;
                }

                public void setSpecname(String specname) {
                    this.specname = specname;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getQty() {
                    return qty;
                }

                public void setQty(int qty) {
                    this.qty = qty;
                }

                public String getLettering() {
                    return lettering;
                }

                public void setLettering(String lettering) {
                    this.lettering = lettering;
                }

                public String getPurl() {
                    return purl;
                }

                public void setPurl(String purl) {
                    this.purl = purl;
                }
            }
        }
    }
}
