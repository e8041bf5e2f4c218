/*
 * Holds one string value together with one nested order record, as mutable state whose only
 * behaviour is field access. LogisticsBean keeps the string in exp and a reference to an
 * OrderBean. OrderBean is a flat holder of int, double, long, String and Object fields, each
 * private and reachable only through its own getter and setter pair. Nothing is computed or
 * checked: every getter returns the field as last set, and every setter overwrites it. Until set,
 * primitives are zero or false and reference fields are null.
 */
package com.cydefen.zhubao.pojo;

/**
 * No constructor is declared, so instances come only from the implicit no-argument constructor.
 * Both fields then start at null and must be filled through the setters.
 */
public class LogisticsBean {

    /**
     * Plain String with no format enforced. It is null until setExp is called, and any string,
     * including an empty one, is stored as given.
     */
    private String exp;
    /**
     * Holds a reference to a separately created OrderBean, not a copy. Changes made to that object
     * after setOrder are therefore seen through getOrder.
     */
    private OrderBean order;

    /**
     * Returns the field directly, so callers must handle null when setExp has not been called.
     */
    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    /**
     * Returns the same OrderBean reference that was stored, so a caller that modifies the result
     * modifies the object held here. It returns null if setOrder was never called.
     */
    public OrderBean getOrder() {
        return order;
    }

    /**
     * Overwrites any previous reference, and passing null clears it. No check ties the stored
     * order to the value in exp.
     */
    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Declared static, so it can be built with new LogisticsBean.OrderBean() without any
     * LogisticsBean instance and keeps no reference to one. It declares no constructor and
     * overrides none of equals, hashCode or toString. Two instances with equal field values
     * therefore still compare unequal under equals, which falls back to identity.
     */
    public static class OrderBean {

        /**
         * page and rows are plain ints that default to 0. Nothing here relates them to each other
         * or to pageNum and total, which are typed Object.
         */
        private int page;
        private int rows;
        /**
         * Boolean field whose getter is named isIspage, so bean-style property lookup reports the
         * property as ispage.
         */
        private boolean ispage;
        /**
         * Fields typed Object, such as this one, start at null and accept a value of any reference
         * type. A caller reading one back must cast it, and a cast to the wrong type throws
         * ClassCastException at that read rather than when the value was set.
         */
        private Object type;
        private Object pageNum;
        private Object total;
        /**
         * id and the other int fields default to 0, so an unset value cannot be told apart from a
         * real value of 0.
         */
        private int id;
        private String ordercode;
        private String paycode;
        private int supid;
        private int bid;
        private int cid;
        /**
         * The double amounts below are stored as given, with no rounding, sign check or relation
         * enforced among them. For example, setting totalmoney to 100.0 and discount to 150.0 is
         * accepted as is.
         */
        private double totalmoney;
        private double realmoney;
        private double goodsmoney;
        private double expmoney;
        private double discount;
        private double disscale;
        private double coupon;
        private double point;
        /**
         * Some int fields, such as paytype and orderstatus, sit beside Object fields with a name
         * suffix, such as payTypeName and orderStatusname. Nothing here keeps the two in step, so
         * setting one leaves the other unchanged.
         */
        private int paytype;
        private Object payTypeName;
        private Object confirmtime;
        private Object paytime;
        private int isstatem;
        /**
         * createtime is a long that defaults to 0L, while updatetime, paytime and the other time
         * fields are Object and default to null. A check for an unset value must therefore differ
         * by field.
         */
        private long createtime;
        private Object ctimestr;
        private Object updatetime;
        private int orderstatus;
        private Object orderStatusname;
        private Object remark;
        private String expcode;
        private Object expname;
        private Object sendtype;
        private Object sendTypename;
        private Object provincecode;
        private Object citycode;
        private Object areacode;
        private Object streetcode;
        private Object villagecode;
        private Object addressdetail;
        private Object receiver;
        private Object receivedphone;
        private Object zipcode;
        private Object sendtime;
        private Object receivedtime;
        private Object sendremark;
        private Object ordertype;
        private Object orderTypename;
        private int isneed;
        private Object pcodes;
        private String pstatus;
        /**
         * The field name starts with a lower-case letter followed by an upper-case one. Its
         * accessors getBOrderDetail and setBOrderDetail give the bean property name BOrderDetail,
         * because java.beans.Introspector leaves a name unchanged when its first two letters are
         * both upper case.
         */
        private Object bOrderDetail;
        private Object cashiercode;
        private int isagstatem;
        private Object salerid;
        private double salerscale;
        private Object salerbc;
        private Object starttime;
        private Object endtime;
        private Object statusname;
        private Object bname;
        private Object purl;
        private Object qty;
        private Object specname;
        private Object pcode;
        private Object pname;
        private Object realname;
        private Object expstatus;
        private Object num;
        private Object reservation;
        private Object starttimeStr;
        private Object endtimeStr;
        private Object bbossid;
        private Object plattype;
        private Object isstatemname;
        private Object bustype;
        private Object ordernum;
        private Object cname;
        private Object agname;
        private Object levelname;
        private Object refundmoney;
        private Object date;
        private Object bids;
        private Object bBusiness;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        /**
         * Uses the is prefix allowed for boolean getters, and returns false until setIspage(true)
         * is called.
         */
        public boolean isIspage() {
            return ispage;
        }

        public void setIspage(boolean ispage) {
            this.ispage = ispage;
        }

        /**
         * Returns whatever object was last stored, with its runtime type unchanged, since nothing
         * converts it.
         */
        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getPageNum() {
            return pageNum;
        }

        public void setPageNum(Object pageNum) {
            this.pageNum = pageNum;
        }

        public Object getTotal() {
            return total;
        }

        public void setTotal(Object total) {
            this.total = total;
        }

        /**
         * Returns 0 for a bean that never had setId called.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrdercode() {
            return ordercode;
        }

        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }

        public String getPaycode() {
            return paycode;
        }

        public void setPaycode(String paycode) {
            this.paycode = paycode;
        }

        public int getSupid() {
            return supid;
        }

        public void setSupid(int supid) {
            this.supid = supid;
        }

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        /**
         * Returns the stored double exactly. No sum of goodsmoney and expmoney, or any other
         * derivation, is computed here.
         */
        public double getTotalmoney() {
            return totalmoney;
        }

        public void setTotalmoney(double totalmoney) {
            this.totalmoney = totalmoney;
        }

        public double getRealmoney() {
            return realmoney;
        }

        public void setRealmoney(double realmoney) {
            this.realmoney = realmoney;
        }

        public double getGoodsmoney() {
            return goodsmoney;
        }

        public void setGoodsmoney(double goodsmoney) {
            this.goodsmoney = goodsmoney;
        }

        public double getExpmoney() {
            return expmoney;
        }

        public void setExpmoney(double expmoney) {
            this.expmoney = expmoney;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public double getDisscale() {
            return disscale;
        }

        public void setDisscale(double disscale) {
            this.disscale = disscale;
        }

        public double getCoupon() {
            return coupon;
        }

        public void setCoupon(double coupon) {
            this.coupon = coupon;
        }

        public double getPoint() {
            return point;
        }

        public void setPoint(double point) {
            this.point = point;
        }

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public Object getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(Object payTypeName) {
            this.payTypeName = payTypeName;
        }

        public Object getConfirmtime() {
            return confirmtime;
        }

        public void setConfirmtime(Object confirmtime) {
            this.confirmtime = confirmtime;
        }

        public Object getPaytime() {
            return paytime;
        }

        public void setPaytime(Object paytime) {
            this.paytime = paytime;
        }

        public int getIsstatem() {
            return isstatem;
        }

        public void setIsstatem(int isstatem) {
            this.isstatem = isstatem;
        }

        /**
         * Returns 0L when unset, and this class does not interpret or convert the value into any
         * date form.
         */
        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public Object getCtimestr() {
            return ctimestr;
        }

        public void setCtimestr(Object ctimestr) {
            this.ctimestr = ctimestr;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public int getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(int orderstatus) {
            this.orderstatus = orderstatus;
        }

        public Object getOrderStatusname() {
            return orderStatusname;
        }

        public void setOrderStatusname(Object orderStatusname) {
            this.orderStatusname = orderStatusname;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        /**
         * expcode is one of the few String fields in OrderBean. It is independent of the outer exp
         * field, and neither setter copies into the other.
         */
        public String getExpcode() {
            return expcode;
        }

        public void setExpcode(String expcode) {
            this.expcode = expcode;
        }

        public Object getExpname() {
            return expname;
        }

        public void setExpname(Object expname) {
            this.expname = expname;
        }

        public Object getSendtype() {
            return sendtype;
        }

        public void setSendtype(Object sendtype) {
            this.sendtype = sendtype;
        }

        public Object getSendTypename() {
            return sendTypename;
        }

        public void setSendTypename(Object sendTypename) {
            this.sendTypename = sendTypename;
        }

        public Object getProvincecode() {
            return provincecode;
        }

        public void setProvincecode(Object provincecode) {
            this.provincecode = provincecode;
        }

        public Object getCitycode() {
            return citycode;
        }

        public void setCitycode(Object citycode) {
            this.citycode = citycode;
        }

        public Object getAreacode() {
            return areacode;
        }

        public void setAreacode(Object areacode) {
            this.areacode = areacode;
        }

        public Object getStreetcode() {
            return streetcode;
        }

        public void setStreetcode(Object streetcode) {
            this.streetcode = streetcode;
        }

        public Object getVillagecode() {
            return villagecode;
        }

        public void setVillagecode(Object villagecode) {
            this.villagecode = villagecode;
        }

        public Object getAddressdetail() {
            return addressdetail;
        }

        public void setAddressdetail(Object addressdetail) {
            this.addressdetail = addressdetail;
        }

        public Object getReceiver() {
            return receiver;
        }

        public void setReceiver(Object receiver) {
            this.receiver = receiver;
        }

        public Object getReceivedphone() {
            return receivedphone;
        }

        public void setReceivedphone(Object receivedphone) {
            this.receivedphone = receivedphone;
        }

        public Object getZipcode() {
            return zipcode;
        }

        public void setZipcode(Object zipcode) {
            this.zipcode = zipcode;
        }

        public Object getSendtime() {
            return sendtime;
        }

        public void setSendtime(Object sendtime) {
            this.sendtime = sendtime;
        }

        public Object getReceivedtime() {
            return receivedtime;
        }

        public void setReceivedtime(Object receivedtime) {
            this.receivedtime = receivedtime;
        }

        public Object getSendremark() {
            return sendremark;
        }

        public void setSendremark(Object sendremark) {
            this.sendremark = sendremark;
        }

        public Object getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(Object ordertype) {
            this.ordertype = ordertype;
        }

        public Object getOrderTypename() {
            return orderTypename;
        }

        public void setOrderTypename(Object orderTypename) {
            this.orderTypename = orderTypename;
        }

        public int getIsneed() {
            return isneed;
        }

        public void setIsneed(int isneed) {
            this.isneed = isneed;
        }

        public Object getPcodes() {
            return pcodes;
        }

        public void setPcodes(Object pcodes) {
            this.pcodes = pcodes;
        }

        /**
         * pstatus is a String, unlike the int orderstatus, so comparing its content needs equals
         * rather than ==.
         */
        public String getPstatus() {
            return pstatus;
        }

        public void setPstatus(String pstatus) {
            this.pstatus = pstatus;
        }

        /**
         * Bean introspection reaches this method through the property named BOrderDetail, while
         * the field itself is bOrderDetail.
         */
        public Object getBOrderDetail() {
            return bOrderDetail;
        }

        public void setBOrderDetail(Object bOrderDetail) {
            this.bOrderDetail = bOrderDetail;
        }

        public Object getCashiercode() {
            return cashiercode;
        }

        public void setCashiercode(Object cashiercode) {
            this.cashiercode = cashiercode;
        }

        public int getIsagstatem() {
            return isagstatem;
        }

        public void setIsagstatem(int isagstatem) {
            this.isagstatem = isagstatem;
        }

        public Object getSalerid() {
            return salerid;
        }

        public void setSalerid(Object salerid) {
            this.salerid = salerid;
        }

        /**
         * salerscale is a double that defaults to 0.0, and no range is enforced on it.
         */
        public double getSalerscale() {
            return salerscale;
        }

        public void setSalerscale(double salerscale) {
            this.salerscale = salerscale;
        }

        public Object getSalerbc() {
            return salerbc;
        }

        public void setSalerbc(Object salerbc) {
            this.salerbc = salerbc;
        }

        public Object getStarttime() {
            return starttime;
        }

        public void setStarttime(Object starttime) {
            this.starttime = starttime;
        }

        public Object getEndtime() {
            return endtime;
        }

        public void setEndtime(Object endtime) {
            this.endtime = endtime;
        }

        public Object getStatusname() {
            return statusname;
        }

        public void setStatusname(Object statusname) {
            this.statusname = statusname;
        }

        public Object getBname() {
            return bname;
        }

        public void setBname(Object bname) {
            this.bname = bname;
        }

        public Object getPurl() {
            return purl;
        }

        public void setPurl(Object purl) {
            this.purl = purl;
        }

        public Object getQty() {
            return qty;
        }

        public void setQty(Object qty) {
            this.qty = qty;
        }

        public Object getSpecname() {
            return specname;
        }

        public void setSpecname(Object specname) {
            this.specname = specname;
        }

        public Object getPcode() {
            return pcode;
        }

        public void setPcode(Object pcode) {
            this.pcode = pcode;
        }

        public Object getPname() {
            return pname;
        }

        public void setPname(Object pname) {
            this.pname = pname;
        }

        public Object getRealname() {
            return realname;
        }

        public void setRealname(Object realname) {
            this.realname = realname;
        }

        public Object getExpstatus() {
            return expstatus;
        }

        public void setExpstatus(Object expstatus) {
            this.expstatus = expstatus;
        }

        public Object getNum() {
            return num;
        }

        public void setNum(Object num) {
            this.num = num;
        }

        public Object getReservation() {
            return reservation;
        }

        public void setReservation(Object reservation) {
            this.reservation = reservation;
        }

        public Object getStarttimeStr() {
            return starttimeStr;
        }

        public void setStarttimeStr(Object starttimeStr) {
            this.starttimeStr = starttimeStr;
        }

        public Object getEndtimeStr() {
            return endtimeStr;
        }

        public void setEndtimeStr(Object endtimeStr) {
            this.endtimeStr = endtimeStr;
        }

        public Object getBbossid() {
            return bbossid;
        }

        public void setBbossid(Object bbossid) {
            this.bbossid = bbossid;
        }

        public Object getPlattype() {
            return plattype;
        }

        public void setPlattype(Object plattype) {
            this.plattype = plattype;
        }

        public Object getIsstatemname() {
            return isstatemname;
        }

        public void setIsstatemname(Object isstatemname) {
            this.isstatemname = isstatemname;
        }

        public Object getBustype() {
            return bustype;
        }

        public void setBustype(Object bustype) {
            this.bustype = bustype;
        }

        public Object getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(Object ordernum) {
            this.ordernum = ordernum;
        }

        public Object getCname() {
            return cname;
        }

        public void setCname(Object cname) {
            this.cname = cname;
        }

        public Object getAgname() {
            return agname;
        }

        public void setAgname(Object agname) {
            this.agname = agname;
        }

        public Object getLevelname() {
            return levelname;
        }

        public void setLevelname(Object levelname) {
            this.levelname = levelname;
        }

        public Object getRefundmoney() {
            return refundmoney;
        }

        public void setRefundmoney(Object refundmoney) {
            this.refundmoney = refundmoney;
        }

        public Object getDate() {
            return date;
        }

        public void setDate(Object date) {
            this.date = date;
        }

        public Object getBids() {
            return bids;
        }

        public void setBids(Object bids) {
            this.bids = bids;
        }

        /**
         * Follows the same pattern as BOrderDetail: the getter name yields the property BBusiness,
         * while the field is bBusiness.
         */
        public Object getBBusiness() {
            return bBusiness;
        }

        /**
         * Like the other setters, it stores the argument without validation and returns void, so
         * setter calls cannot be chained.
         */
        public void setBBusiness(Object bBusiness) {
            this.bBusiness = bBusiness;
        }
    }
}
