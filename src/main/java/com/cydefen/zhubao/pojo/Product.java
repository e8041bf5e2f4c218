/*
 * Holds one product record as a plain mutable bean. Each private field is read and written only
 * through its paired getter and setter, which store or return the value with no checks, conversion
 * or copying. No constructor is declared, so the implicit no-arg constructor leaves every int,
 * long and double field at zero, every boolean at false and every String or Object field at null
 * until a setter runs. No field is derived from another, so callers must set each value they need,
 * in any order.
 */
package com.cydefen.zhubao.pojo;

/**
 * Neither equals nor hashCode is overridden, so two instances with identical field values compare
 * unequal and land in different HashSet or HashMap buckets. toString prints only the class name
 * and identity hash. There is no synchronization, so an instance shared between threads needs
 * outside coordination.
 */
public class Product {
    /**
     * Defaults to false. A caller that never calls setCustomization cannot tell that apart from an
     * explicit false.
     */
    private boolean customization;

    /**
     * Uses the get prefix on a boolean. JavaBeans introspection accepts this as well as is, and
     * still reports a readable property named customization.
     */
    public boolean getCustomization() {
        return customization;
    }

    public void setCustomization(boolean customization) {
        this.customization = customization;
    }

    /**
     * Independent of id further down. Setting one never changes the other, so callers must keep
     * them consistent themselves if both are used.
     */
    private int pid;
    /**
     * Stored as a binary double, so decimal amounts are not exact. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, and summing or comparing such values with == can drift.
     */
    private double money;
    private String pname;
    /**
     * page and rows are stored exactly as given. Nothing here rejects zero or negative values or
     * turns them into an offset, so any such arithmetic happens in the caller.
     */
    private int page;
    private int rows;
    /**
     * Being a primitive boolean, this flag is false unless setIspage(true) is called.
     */
    private boolean ispage;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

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
     * Under JavaBeans naming the is prefix is stripped, so the exposed property name is ispage,
     * matching the field.
     */
    public boolean isIspage() {
        return ispage;
    }

    public void setIspage(boolean ispage) {
        this.ispage = ispage;
    }

    /**
     * Fields typed Object accept any value. Readers must cast what they get back, and a wrong
     * guess about the stored type fails with ClassCastException at the cast site, not here.
     */
    private Object type;
    private Object pageNum;
    private Object total;
    /**
     * A primitive int, so an unset id reads as 0, not null.
     */
    private int id;
    private int supid;
    private String pcode;
    private int bid;
    private String productname;
    private Object descval;
    private int sort;
    private Object sdetail;
    private String properties;
    private Object prelation;
    private int rewardtype;
    private int status;
    /**
     * As a primitive long this reads 0 when never set, while the Object-typed time fields below
     * read null. Callers must treat the two kinds of "unset" differently.
     */
    private long createtime;
    private Object updatetime;
    private Object shelvestime;
    private Object unshelvestime;
    private String purls;
    private String keywords;
    private int isexp;
    private Object expid;
    private Object icon;
    private int firstid;
    private Object secondid;
    private Object thirdid;
    private int dummynum;
    /**
     * Held as an int, not a boolean, so any integer is stored unchanged. Whatever values count as
     * yes or no is up to the callers.
     */
    private int isdummy;
    private Object bonid;
    private int iscoupons;
    /**
     * point and referrals share the double rounding behaviour described for money.
     */
    private double point;
    private double referrals;
    private int bigclassify;
    private int popularity;
    private int wid;
    private String spec;
    private String prodetail;
    private Object firstname;
    private Object secondname;
    private Object thirdname;
    private String purl;
    /**
     * The getter returns the stored reference itself. If a mutable object such as a list is
     * stored, changes made through the getter's result show up in this Product too.
     */
    private Object detailList;
    private Object urls;
    private double price;
    private Object costprice;
    private int saleqty;
    private Object qty;
    private Object sorttype;
    private Object reservation;
    private Object starttime;
    private Object endtime;
    private Object isfy;
    /**
     * A lowercase letter followed by an uppercase one affects the bean property name produced by
     * the accessors below.
     */
    private Object bProductDetail;
    private Object bExpensesDetail;
    private Object pspecs;
    private Object bname;
    private Object productvos;
    private Object bevaluate;
    private Object describe;
    private Object service;
    private Object expressage;
    private Object supProductFiles;
    private Object purlids;
    private Object specnamearr;
    private Object cusBonus;
    private Object isstore;
    private Object cid;
    private Object typeid;
    private Object productFiles;
    private Object specDetails;
    private Object specProperties;
    private Object evaluate;
    private Object baddress;
    /**
     * The last field. Like customization, it defaults to false, and its accessor uses the is
     * prefix.
     */
    private boolean collect;

    /**
     * Returns the raw Object, which is null if setType was never called.
     */
    public Object getType() {
        return type;
    }

    /**
     * Any object, including null, replaces the previous value without checks.
     */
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
     * Returns 0 for a product whose id was never set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSupid() {
        return supid;
    }

    public void setSupid(int supid) {
        this.supid = supid;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public Object getDescval() {
        return descval;
    }

    public void setDescval(Object descval) {
        this.descval = descval;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Object getSdetail() {
        return sdetail;
    }

    public void setSdetail(Object sdetail) {
        this.sdetail = sdetail;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public Object getPrelation() {
        return prelation;
    }

    public void setPrelation(Object prelation) {
        this.prelation = prelation;
    }

    public int getRewardtype() {
        return rewardtype;
    }

    public void setRewardtype(int rewardtype) {
        this.rewardtype = rewardtype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the raw long exactly as stored. No unit or conversion is applied here.
     */
    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public Object getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Object updatetime) {
        this.updatetime = updatetime;
    }

    public Object getShelvestime() {
        return shelvestime;
    }

    public void setShelvestime(Object shelvestime) {
        this.shelvestime = shelvestime;
    }

    public Object getUnshelvestime() {
        return unshelvestime;
    }

    public void setUnshelvestime(Object unshelvestime) {
        this.unshelvestime = unshelvestime;
    }

    public String getPurls() {
        return purls;
    }

    public void setPurls(String purls) {
        this.purls = purls;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getIsexp() {
        return isexp;
    }

    public void setIsexp(int isexp) {
        this.isexp = isexp;
    }

    /**
     * Object-typed, so a missing value comes back as null, unlike the int fields nearby.
     */
    public Object getExpid() {
        return expid;
    }

    public void setExpid(Object expid) {
        this.expid = expid;
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    /**
     * firstid is an int while secondid and thirdid are Object. Only the first reads 0 when unset;
     * the other two read null.
     */
    public int getFirstid() {
        return firstid;
    }

    public void setFirstid(int firstid) {
        this.firstid = firstid;
    }

    public Object getSecondid() {
        return secondid;
    }

    public void setSecondid(Object secondid) {
        this.secondid = secondid;
    }

    public Object getThirdid() {
        return thirdid;
    }

    public void setThirdid(Object thirdid) {
        this.thirdid = thirdid;
    }

    public int getDummynum() {
        return dummynum;
    }

    public void setDummynum(int dummynum) {
        this.dummynum = dummynum;
    }

    public int getIsdummy() {
        return isdummy;
    }

    public void setIsdummy(int isdummy) {
        this.isdummy = isdummy;
    }

    public Object getBonid() {
        return bonid;
    }

    public void setBonid(Object bonid) {
        this.bonid = bonid;
    }

    public int getIscoupons() {
        return iscoupons;
    }

    public void setIscoupons(int iscoupons) {
        this.iscoupons = iscoupons;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public double getReferrals() {
        return referrals;
    }

    public void setReferrals(double referrals) {
        this.referrals = referrals;
    }

    public int getBigclassify() {
        return bigclassify;
    }

    public void setBigclassify(int bigclassify) {
        this.bigclassify = bigclassify;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public int getWid() {
        return wid;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getProdetail() {
        return prodetail;
    }

    public void setProdetail(String prodetail) {
        this.prodetail = prodetail;
    }

    public Object getFirstname() {
        return firstname;
    }

    public void setFirstname(Object firstname) {
        this.firstname = firstname;
    }

    public Object getSecondname() {
        return secondname;
    }

    public void setSecondname(Object secondname) {
        this.secondname = secondname;
    }

    public Object getThirdname() {
        return thirdname;
    }

    public void setThirdname(Object thirdname) {
        this.thirdname = thirdname;
    }

    public String getPurl() {
        return purl;
    }

    public void setPurl(String purl) {
        this.purl = purl;
    }

    public Object getDetailList() {
        return detailList;
    }

    public void setDetailList(Object detailList) {
        this.detailList = detailList;
    }

    public Object getUrls() {
        return urls;
    }

    public void setUrls(Object urls) {
        this.urls = urls;
    }

    /**
     * price is a separate double from money. Setting one leaves the other untouched.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Object getCostprice() {
        return costprice;
    }

    public void setCostprice(Object costprice) {
        this.costprice = costprice;
    }

    /**
     * saleqty is an int, but qty below is an Object. Reading qty needs a cast, and it reads null
     * when unset.
     */
    public int getSaleqty() {
        return saleqty;
    }

    public void setSaleqty(int saleqty) {
        this.saleqty = saleqty;
    }

    public Object getQty() {
        return qty;
    }

    public void setQty(Object qty) {
        this.qty = qty;
    }

    public Object getSorttype() {
        return sorttype;
    }

    public void setSorttype(Object sorttype) {
        this.sorttype = sorttype;
    }

    public Object getReservation() {
        return reservation;
    }

    public void setReservation(Object reservation) {
        this.reservation = reservation;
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

    public Object getIsfy() {
        return isfy;
    }

    public void setIsfy(Object isfy) {
        this.isfy = isfy;
    }

    /**
     * java.beans.Introspector keeps a name unchanged when its first two letters are uppercase.
     * This getter therefore exposes a property named BProductDetail rather than the field name
     * bProductDetail, and the same applies to getBExpensesDetail.
     */
    public Object getBProductDetail() {
        return bProductDetail;
    }

    /**
     * Stores the reference as passed. Nothing is copied or validated.
     */
    public void setBProductDetail(Object bProductDetail) {
        this.bProductDetail = bProductDetail;
    }

    public Object getBExpensesDetail() {
        return bExpensesDetail;
    }

    public void setBExpensesDetail(Object bExpensesDetail) {
        this.bExpensesDetail = bExpensesDetail;
    }

    public Object getPspecs() {
        return pspecs;
    }

    public void setPspecs(Object pspecs) {
        this.pspecs = pspecs;
    }

    public Object getBname() {
        return bname;
    }

    public void setBname(Object bname) {
        this.bname = bname;
    }

    public Object getProductvos() {
        return productvos;
    }

    public void setProductvos(Object productvos) {
        this.productvos = productvos;
    }

    public Object getBevaluate() {
        return bevaluate;
    }

    public void setBevaluate(Object bevaluate) {
        this.bevaluate = bevaluate;
    }

    public Object getDescribe() {
        return describe;
    }

    public void setDescribe(Object describe) {
        this.describe = describe;
    }

    public Object getService() {
        return service;
    }

    public void setService(Object service) {
        this.service = service;
    }

    public Object getExpressage() {
        return expressage;
    }

    public void setExpressage(Object expressage) {
        this.expressage = expressage;
    }

    public Object getSupProductFiles() {
        return supProductFiles;
    }

    public void setSupProductFiles(Object supProductFiles) {
        this.supProductFiles = supProductFiles;
    }

    public Object getPurlids() {
        return purlids;
    }

    public void setPurlids(Object purlids) {
        this.purlids = purlids;
    }

    public Object getSpecnamearr() {
        return specnamearr;
    }

    public void setSpecnamearr(Object specnamearr) {
        this.specnamearr = specnamearr;
    }

    public Object getCusBonus() {
        return cusBonus;
    }

    public void setCusBonus(Object cusBonus) {
        this.cusBonus = cusBonus;
    }

    public Object getIsstore() {
        return isstore;
    }

    public void setIsstore(Object isstore) {
        this.isstore = isstore;
    }

    public Object getCid() {
        return cid;
    }

    public void setCid(Object cid) {
        this.cid = cid;
    }

    public Object getTypeid() {
        return typeid;
    }

    public void setTypeid(Object typeid) {
        this.typeid = typeid;
    }

    public Object getProductFiles() {
        return productFiles;
    }

    public void setProductFiles(Object productFiles) {
        this.productFiles = productFiles;
    }

    public Object getSpecDetails() {
        return specDetails;
    }

    public void setSpecDetails(Object specDetails) {
        this.specDetails = specDetails;
    }

    public Object getSpecProperties() {
        return specProperties;
    }

    public void setSpecProperties(Object specProperties) {
        this.specProperties = specProperties;
    }

    public Object getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(Object evaluate) {
        this.evaluate = evaluate;
    }

    public Object getBaddress() {
        return baddress;
    }

    public void setBaddress(Object baddress) {
        this.baddress = baddress;
    }

    /**
     * The property name is collect. It reads false until setCollect(true) is called.
     */
    public boolean isCollect() {
        return collect;
    }

    /**
     * Overwrites the flag unconditionally. Repeated calls with the same value have no further
     * effect.
     */
    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
