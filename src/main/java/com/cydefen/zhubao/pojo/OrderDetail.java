/*
 * Holds one order's detail record as a plain mutable bean. The presenter's getOrderDetail passes
 * this class to its request helper and hands the resulting OrderDetail to its listener, and
 * readers then use the getters. Each method only reads or writes its own field, so there is no
 * validation, no derived value and no required order of calls, and setting one field never changes
 * another. Primitive fields default to 0, 0.0 or false when nothing sets them, while String and
 * Object fields default to null. The order's line entries are kept as a list of the nested
 * BOrderDetailBean type declared under OrderBean.
 */
package com.cydefen.zhubao.pojo;

import java.util.List;

/**
 * No constructor is declared, so the implicit public no-argument constructor is the only way to
 * create an instance, and every field starts at its language default.
 */
public class OrderDetail {

    /**
     * page, rows and ispage are primitives, so a record that never had them set reads back as 0, 0
     * and false rather than null, and a reader cannot tell "unset" from a real zero or false.
     */
    private int page;
    private int rows;
    private boolean ispage;
    /**
     * From here on many fields are typed Object, so nothing constrains what is stored in them; a
     * reader must test with instanceof or cast, and a wrong cast fails at run time with
     * ClassCastException.
     */
    private Object type;
    private Object pageNum;
    private Object total;
    /**
     * id is an int, so 0 is both the default and a storable value; the field alone cannot show
     * whether an id was ever set.
     */
    private int id;
    private String ordercode;
    private String paycode;
    private int supid;
    private int bid;
    private int cid;
    /**
     * The money fields from totalmoney down to salerscale are primitive doubles, each 0.0 by
     * default; nothing here ties them together, so for example realmoney is not computed from
     * totalmoney and discount but holds only what was set.
     */
    private double totalmoney;
    private double realmoney;
    private double goodsmoney;
    private double expmoney;
    private double discount;
    private double disscale;
    private double coupon;
    private double point;
    private int paytype;
    private Object payTypeName;
    private Object confirmtime;
    /**
     * paytime and createtime are long while confirmtime, updatetime, sendtime and receivedtime are
     * Object, so comparing the two kinds of time value needs a conversion done by the caller.
     */
    private long paytime;
    private int isstatem;
    private long createtime;
    private Object ctimestr;
    private Object updatetime;
    /**
     * orderstatus holds a number and orderStatusname a separate String; setting one leaves the
     * other unchanged, so the two can disagree if only one is updated.
     */
    private int orderstatus;
    private String orderStatusname;
    private Object remark;
    private String expcode;
    private Object expname;
    private Object sendtype;
    private Object sendTypename;
    /**
     * The region code fields are Object while addressdetail, receiver and receivedphone are
     * String, so only the latter can be used as text without a check or cast.
     */
    private Object provincecode;
    private Object citycode;
    private Object areacode;
    private Object streetcode;
    private Object villagecode;
    private String addressdetail;
    private String receiver;
    private String receivedphone;
    private Object zipcode;
    private Object sendtime;
    private Object receivedtime;
    private Object sendremark;
    private Object ordertype;
    private Object orderTypename;
    private int isneed;
    private Object pcodes;
    private String pstatus;
    private Object cashiercode;
    private int isagstatem;
    private Object salerid;
    private double salerscale;
    private Object salerbc;
    private Object starttime;
    private Object endtime;
    private Object statusname;
    private String bname;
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
    /**
     * refundmoney is Object, unlike the double money fields above, so reading it as a number needs
     * a check such as instanceof Number followed by doubleValue, and it may be null.
     */
    private Object refundmoney;
    private Object date;
    private Object bids;
    private Object bBusiness;
    /**
     * Stays null until set; the setter stores the list reference it is given and the getter
     * returns that same reference, so changes made through either one are seen through both.
     */
    private List<OrderBean.PageInfoBean.ListBean.BOrderDetailBean> bOrderDetail;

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
     * The boolean getter uses the is prefix, so the bean property name is ispage and there is no
     * getIspage method.
     */
    public boolean isIspage() {
        return ispage;
    }

    public void setIspage(boolean ispage) {
        this.ispage = ispage;
    }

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

    public long getPaytime() {
        return paytime;
    }

    public void setPaytime(long paytime) {
        this.paytime = paytime;
    }

    /**
     * isstatem is an int with a separate Object isstatemname further down; the two are set
     * independently and nothing keeps them consistent.
     */
    public int getIsstatem() {
        return isstatem;
    }

    public void setIsstatem(int isstatem) {
        this.isstatem = isstatem;
    }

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

    public String getOrderStatusname() {
        return orderStatusname;
    }

    public void setOrderStatusname(String orderStatusname) {
        this.orderStatusname = orderStatusname;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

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

    public String getAddressdetail() {
        return addressdetail;
    }

    public void setAddressdetail(String addressdetail) {
        this.addressdetail = addressdetail;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceivedphone() {
        return receivedphone;
    }

    public void setReceivedphone(String receivedphone) {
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

    public String getPstatus() {
        return pstatus;
    }

    public void setPstatus(String pstatus) {
        this.pstatus = pstatus;
    }

    public Object getCashiercode() {
        return cashiercode;
    }

    public void setCashiercode(Object cashiercode) {
        this.cashiercode = cashiercode;
    }

    /**
     * isagstatem is an int, so it reads 0 when never set, the same as a stored 0.
     */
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

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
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
     * The accessors capitalize the leading b of the field name, giving getBBusiness and
     * setBBusiness for the field bBusiness.
     */
    public Object getBBusiness() {
        return bBusiness;
    }

    public void setBBusiness(Object bBusiness) {
        this.bBusiness = bBusiness;
    }

    /**
     * Same naming as for bBusiness: the field bOrderDetail is reached through getBOrderDetail and
     * setBOrderDetail.
     */
    public List<OrderBean.PageInfoBean.ListBean.BOrderDetailBean> getBOrderDetail() {
        return bOrderDetail;
    }

    public void setBOrderDetail(List<OrderBean.PageInfoBean.ListBean.BOrderDetailBean> bOrderDetail) {
        this.bOrderDetail = bOrderDetail;
    }

}
