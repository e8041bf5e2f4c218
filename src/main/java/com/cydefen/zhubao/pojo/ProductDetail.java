/*
 * Holds one product record and its related data as a mutable bean: an outer class with fields and
 * get/set pairs, plus three static nested beans for spec properties with their details, product
 * files and an evaluation. Instances start from the implicit no-arg constructors with Java
 * defaults (0, 0.0, false, null) and are filled field by field through setters. No method
 * validates, converts or cross-checks values. The outer object reaches the nested beans only by
 * reference, through two typed lists and one EvaluateBean field, while many other fields are
 * declared Object and hold whatever a caller stores. No class overrides equals, hashCode or
 * toString, so instances compare by identity.
 */
package com.cydefen.zhubao.pojo;

import java.util.List;

/**
 * Has no behaviour beyond accessors, so every rule a caller relies on (required fields, ranges,
 * consistency between fields) must be enforced by the code that fills or reads the object.
 */
public class ProductDetail {

    private String busphone;
    /**
     * page and rows are plain ints, so an unset value reads as 0 rather than null. No setter
     * bounds them, so zero or negative values pass through unchanged.
     */
    private int page;
    private int rows;

    /**
     * Primitive int fields such as id, supid and bid cannot hold null, so a value that was never
     * set cannot be told apart from one set to 0.
     */
    private int id;
    private int supid;
    private String pcode;
    private int bid;
    private String productname;
    private String descval;
    private int sort;
    private String properties;
    /**
     * Declared Object, so the compiler accepts any value here. A reader must test with instanceof
     * and cast, and a wrong cast fails only at run time with ClassCastException.
     */
    private Object prelation;
    private int rewardtype;
    /**
     * Any int is accepted; the class defines no set of allowed status values.
     */
    private int status;
    /**
     * A long rather than an int, so values above Integer.MAX_VALUE (2,147,483,647), such as
     * 1,500,000,000,000, fit without overflow.
     */
    private long createtime;
    /**
     * Object, unlike the long createtime above, so it can hold null or a value of any type;
     * comparing it with createtime requires converting it first.
     */
    private Object updatetime;
    private Object shelvestime;
    private Object unshelvestime;
    private String purls;
    private String keywords;
    /**
     * isexp, isdummy and iscoupons are ints rather than booleans, so values other than 0 and 1 are
     * stored as given. A caller testing them must decide how to treat a value such as 2 or -1.
     */
    private int isexp;
    private int expid;
    private Object icon;
    /**
     * firstid is an int, while secondid and thirdid below are Object. The three cannot be copied
     * between one another without conversion, and only firstid defaults to 0 instead of null.
     */
    private int firstid;
    private Object secondid;
    private Object thirdid;
    private int dummynum;
    private int isdummy;
    private Object bonid;
    private int iscoupons;
    /**
     * point and referrals are doubles, so decimal amounts are held approximately in binary. For
     * example, 0.1 + 0.2 gives 0.30000000000000004, which affects sums and comparisons with ==.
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
    private Object purl;
    private Object detailList;
    private Object urls;
    /**
     * price, costprice, saleqty and qty are Object rather than numeric types. Arithmetic on them
     * needs an instanceof Number check and a cast, and each defaults to null.
     */
    private Object price;
    private Object costprice;
    private Object saleqty;
    private Object qty;
    private Object sorttype;
    private Object reservation;
    private Object starttime;
    private Object endtime;
    private Object isfy;
    /**
     * The field is named bProductDetail, but its accessors use BProductDetail; getBProductDetail
     * shows how this changes the reported property name.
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
    private Object specDetails;
    /**
     * The only outer field typed directly with a nested bean; it holds a single EvaluateBean
     * reference and is null until setEvaluate is called.
     */
    private EvaluateBean evaluate;

    private Object sdetail;
    /**
     * pageNum and total are Object, while page and rows at the top are int. Nothing keeps these
     * four consistent, so a caller must set each one.
     */
    private Object pageNum;
    private Object total;
    private Object type;
    private boolean ispage;

    private boolean customization;

    /**
     * oldprice is a primitive double defaulting to 0.0, whereas price is an Object defaulting to
     * null, so comparing the two requires converting price first.
     */
    private double oldprice;
    private String baddress;
    /**
     * false on a new instance; only setCollect changes it.
     */
    private boolean collect;
    /**
     * Both lists start out null, not empty, so iterating them on a fresh instance without a null
     * check throws NullPointerException.
     */
    private List<ProductFilesBean> productFiles;
    /**
     * Typed as List<SpecPropertiesBean> here, whereas EvaluateBean has its own specProperties
     * field of type Object; the two are separate fields of different types.
     */
    private List<SpecPropertiesBean> specProperties;


    public double getOldprice() {
        return oldprice;
    }

    public void setOldprice(double oldprice) {
        this.oldprice = oldprice;
    }

    public boolean isCustomization() {
        return customization;
    }

    public void setCustomization(boolean customization) {
        this.customization = customization;
    }

    public String getBusphone() {
        return busphone;
    }

    public void setBusphone(String busphone) {
        this.busphone = busphone;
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
     * Bean introspection derives the boolean property name ispage from the is prefix in isIspage,
     * so renaming this accessor changes that name even if the field stays the same.
     */
    public boolean isIspage() {
        return ispage;
    }

    public void setIspage(boolean ispage) {
        this.ispage = ispage;
    }

    /**
     * Returns whatever object was last stored, with no conversion, or null if setType was never
     * called.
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

    public int getId() {
        return id;
    }

    /**
     * Stores the argument with no range check, so zero or negative ids are kept as given.
     */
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

    public String getDescval() {
        return descval;
    }

    public void setDescval(String descval) {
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
     * Returns a long. Assigning it to an int needs an explicit cast, which silently drops the high
     * bits: 4,294,967,297 becomes 1.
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

    public int getExpid() {
        return expid;
    }

    public void setExpid(int expid) {
        this.expid = expid;
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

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

    /**
     * Returns the stored double unchanged, including NaN or an infinity if one was set; no
     * rounding is applied.
     */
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

    public Object getPurl() {
        return purl;
    }

    public void setPurl(Object purl) {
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
     * Returns an Object, so a caller must check instanceof Number before reading a numeric value.
     * A null result means setPrice was never called or was called with null.
     */
    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getCostprice() {
        return costprice;
    }

    public void setCostprice(Object costprice) {
        this.costprice = costprice;
    }

    public Object getSaleqty() {
        return saleqty;
    }

    public void setSaleqty(Object saleqty) {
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
     * java.beans.Introspector keeps a name whose first two letters are uppercase as it is. Bean
     * introspection therefore reports this property as BProductDetail, not bProductDetail, and
     * code that looks it up by the field name will not find it.
     */
    public Object getBProductDetail() {
        return bProductDetail;
    }

    public void setBProductDetail(Object bProductDetail) {
        this.bProductDetail = bProductDetail;
    }

    /**
     * Follows the same naming pattern as getBProductDetail, so introspection reports the property
     * as BExpensesDetail.
     */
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

    public Object getSpecDetails() {
        return specDetails;
    }

    public void setSpecDetails(Object specDetails) {
        this.specDetails = specDetails;
    }

    /**
     * Returns the stored reference itself. Changes made through it, such as calling setScore on
     * the returned bean, are visible through this ProductDetail too.
     */
    public EvaluateBean getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(EvaluateBean evaluate) {
        this.evaluate = evaluate;
    }

    public String getBaddress() {
        return baddress;
    }

    public void setBaddress(String baddress) {
        this.baddress = baddress;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing elements through the result
     * changes this object's contents.
     */
    public List<ProductFilesBean> getProductFiles() {
        return productFiles;
    }

    /**
     * Keeps the caller's list reference, so caller and object share it; null is accepted and makes
     * getProductFiles return null.
     */
    public void setProductFiles(List<ProductFilesBean> productFiles) {
        this.productFiles = productFiles;
    }

    /**
     * Returns the stored list, and its elements are the SpecPropertiesBean instances themselves,
     * so editing one edits this product's data.
     */
    public List<SpecPropertiesBean> getSpecProperties() {
        return specProperties;
    }

    public void setSpecProperties(List<SpecPropertiesBean> specProperties) {
        this.specProperties = specProperties;
    }

    /**
     * Static nested, so it holds no reference to an enclosing ProductDetail and is created with
     * new ProductDetail.SpecPropertiesBean(). A ProductDetail reaches it only through its
     * specProperties list, and each instance holds its own list of DetailsBean entries.
     */
    public static class SpecPropertiesBean {

        private long createtime;
        private String code;
        /**
         * null until setDetails is called. The chain from ProductDetail through specProperties to
         * details can therefore be null at either list.
         */
        private List<DetailsBean> details;
        private int issystem;
        private Object surl;
        private String name;
        /**
         * Stored as given; no method in these classes orders any list by it, so order is whatever
         * the list holder provides.
         */
        private int sort;
        private int supid;
        private int id;
        private int firstid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFirstid() {
            return firstid;
        }

        public void setFirstid(int firstid) {
            this.firstid = firstid;
        }

        /**
         * Independent of ProductDetail.supid; nothing checks that a spec property carries the same
         * value as the product that lists it.
         */
        public int getSupid() {
            return supid;
        }

        public void setSupid(int supid) {
            this.supid = supid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getSurl() {
            return surl;
        }

        public void setSurl(Object surl) {
            this.surl = surl;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getIssystem() {
            return issystem;
        }

        public void setIssystem(int issystem) {
            this.issystem = issystem;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * Stores the given list reference as it is; a null argument makes getDetails return null.
         */
        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * Nested inside SpecPropertiesBean, so its full name is
         * ProductDetail.SpecPropertiesBean.DetailsBean. It keeps no reference to the bean whose
         * list contains it, so navigation goes only from parent to child.
         */
        public static class DetailsBean {

            private Object surl;
            private String name;
            private String code;
            private int issystem;
            private long createtime;
            /**
             * Object rather than boolean, so it may be null, a Boolean or any other value.
             */
            private Object checked;
            private int supid;
            private int id;
            private int sid;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public int getSupid() {
                return supid;
            }

            public void setSupid(int supid) {
                this.supid = supid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getSurl() {
                return surl;
            }

            public void setSurl(Object surl) {
                this.surl = surl;
            }

            public int getIssystem() {
                return issystem;
            }

            public void setIssystem(int issystem) {
                this.issystem = issystem;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            /**
             * Returns the raw Object. Casting it to Boolean throws ClassCastException if something
             * else was stored, and unboxing a null Boolean throws NullPointerException.
             */
            public Object getChecked() {
                return checked;
            }

            public void setChecked(Object checked) {
                this.checked = checked;
            }
        }
    }

    /**
     * Reached from ProductDetail through the productFiles list. All its fields are String, int or
     * long, so unlike most of the outer class nothing here needs a cast.
     */
    public static class ProductFilesBean {

        private long createtime;
        private String filename;
        private String path;
        private String servicename;
        /**
         * ProductDetail also has a pcode field; the two are independent, and no code copies one
         * into the other.
         */
        private String pcode;
        private int id;
        private int pid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getPcode() {
            return pcode;
        }

        public void setPcode(String pcode) {
            this.pcode = pcode;
        }

        public String getServicename() {
            return servicename;
        }

        public void setServicename(String servicename) {
            this.servicename = servicename;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public long getCreatetime() {
            return createtime;
        }

        /**
         * Accepts any long, including 0 or negative values, and offers no conversion from date
         * types.
         */
        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }
    }

    /**
     * Held singly by ProductDetail.evaluate. It repeats many outer field names, such as page,
     * rows, ispage, pageNum, total, type, cid, purls, urls, bname and specProperties, but each is
     * separate storage, and some have different types.
     */
    public static class EvaluateBean {

        private String cname;
        private int egrade;
        private String curl;
        private int rows;
        /**
         * total is Object while rows is int, so here too the two fields differ in type and in
         * default (null versus 0).
         */
        private Object total;
        private String contents;
        /**
         * Grades come in two kinds: the doubles productgrade, sevegrade and logisticsgrade, and
         * the ints pgrade, sgrade and egrade. Nothing derives one kind from the other, so each
         * must be set explicitly.
         */
        private double sevegrade;
        private long createtime;
        private int status;
        private String purls;
        /**
         * one to five are five separate Object fields, not an array, so code handling them in turn
         * must name each accessor.
         */
        private Object two;
        private double productgrade;
        private int id;
        private int bid;
        private int pid;
        private int pdetailid;
        private int pgrade;
        private int sgrade;
        private Object urls;
        private Object pnameAndPspec;
        private double logisticsgrade;

        /**
         * An int here, while ProductDetail.cid is Object. Copying between them needs a cast, and
         * unboxing a null source throws NullPointerException.
         */
        private int cid;
        private int orderid;
        private int score;
        private String nickname;
        private Object one;
        private Object shopSyntGrade;
        private Object shopSyntGradeNum;

        private String headurl;
        private Object synthesize;
        private Object listUrls;
        private Object countPeople;
        private boolean ispage;
        private Object pageNum;
        private Object specname;
        private Object bname;
        private Object purl;
        private Object createdate;
        /**
         * Object here, unlike the List<SpecPropertiesBean> of the same name in ProductDetail, so a
         * typed list can be read from it only through an unchecked cast.
         */
        private Object specProperties;
        private Object specDetails;
        private Object three;
        private Object four;
        private Object five;
        private int page;
        private Object type;
        private int productnum;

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

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getPdetailid() {
            return pdetailid;
        }

        public void setPdetailid(int pdetailid) {
            this.pdetailid = pdetailid;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        /**
         * Returns the double as stored; no method computes it from pgrade or the other grades.
         */
        public double getProductgrade() {
            return productgrade;
        }

        public void setProductgrade(double productgrade) {
            this.productgrade = productgrade;
        }

        public double getSevegrade() {
            return sevegrade;
        }

        public void setSevegrade(double sevegrade) {
            this.sevegrade = sevegrade;
        }

        public double getLogisticsgrade() {
            return logisticsgrade;
        }

        public void setLogisticsgrade(double logisticsgrade) {
            this.logisticsgrade = logisticsgrade;
        }

        public String getPurls() {
            return purls;
        }

        public void setPurls(String purls) {
            this.purls = purls;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getOrderid() {
            return orderid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public Object getCreatedate() {
            return createdate;
        }

        public void setCreatedate(Object createdate) {
            this.createdate = createdate;
        }

        public Object getUrls() {
            return urls;
        }

        public void setUrls(Object urls) {
            this.urls = urls;
        }

        public Object getSpecProperties() {
            return specProperties;
        }

        public void setSpecProperties(Object specProperties) {
            this.specProperties = specProperties;
        }

        public Object getSpecDetails() {
            return specDetails;
        }

        public void setSpecDetails(Object specDetails) {
            this.specDetails = specDetails;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public Object getBname() {
            return bname;
        }

        public void setBname(Object bname) {
            this.bname = bname;
        }

        public String getHeadurl() {
            return headurl;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        /**
         * Returns an int, so pgrade cannot hold a fraction; a value like 4.5 must be rounded or
         * cast by the caller before setPgrade accepts it.
         */
        public int getPgrade() {
            return pgrade;
        }

        public void setPgrade(int pgrade) {
            this.pgrade = pgrade;
        }

        public int getSgrade() {
            return sgrade;
        }

        public void setSgrade(int sgrade) {
            this.sgrade = sgrade;
        }

        public int getEgrade() {
            return egrade;
        }

        public void setEgrade(int egrade) {
            this.egrade = egrade;
        }

        public Object getListUrls() {
            return listUrls;
        }

        public void setListUrls(Object listUrls) {
            this.listUrls = listUrls;
        }

        public Object getCountPeople() {
            return countPeople;
        }

        public void setCountPeople(Object countPeople) {
            this.countPeople = countPeople;
        }

        public int getScore() {
            return score;
        }

        /**
         * Has no range check, so any int, including negatives, is stored.
         */
        public void setScore(int score) {
            this.score = score;
        }

        /**
         * Returns null until setOne is called; getTwo through getFive each read their own field in
         * the same way.
         */
        public Object getOne() {
            return one;
        }

        public void setOne(Object one) {
            this.one = one;
        }

        public Object getTwo() {
            return two;
        }

        public void setTwo(Object two) {
            this.two = two;
        }

        public Object getThree() {
            return three;
        }

        public void setThree(Object three) {
            this.three = three;
        }

        public Object getFour() {
            return four;
        }

        public void setFour(Object four) {
            this.four = four;
        }

        public Object getFive() {
            return five;
        }

        public void setFive(Object five) {
            this.five = five;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getProductnum() {
            return productnum;
        }

        public void setProductnum(int productnum) {
            this.productnum = productnum;
        }

        public Object getPurl() {
            return purl;
        }

        public void setPurl(Object purl) {
            this.purl = purl;
        }

        public String getCurl() {
            return curl;
        }

        public void setCurl(String curl) {
            this.curl = curl;
        }

        public Object getPnameAndPspec() {
            return pnameAndPspec;
        }

        public void setPnameAndPspec(Object pnameAndPspec) {
            this.pnameAndPspec = pnameAndPspec;
        }

        public Object getSynthesize() {
            return synthesize;
        }

        public void setSynthesize(Object synthesize) {
            this.synthesize = synthesize;
        }

        /**
         * Object-typed, unlike the double grade fields, so reading it as a number needs an
         * instanceof check and a cast.
         */
        public Object getShopSyntGrade() {
            return shopSyntGrade;
        }

        public void setShopSyntGrade(Object shopSyntGrade) {
            this.shopSyntGrade = shopSyntGrade;
        }

        public Object getShopSyntGradeNum() {
            return shopSyntGradeNum;
        }

        public void setShopSyntGradeNum(Object shopSyntGradeNum) {
            this.shopSyntGradeNum = shopSyntGradeNum;
        }

        /**
         * Object here, although SpecPropertiesBean and DetailsBean keep their name as a String.
         * Storing a name taken from either works without a cast, but reading it back as a String
         * needs one.
         */
        public Object getSpecname() {
            return specname;
        }

        public void setSpecname(Object specname) {
            this.specname = specname;
        }
    }
}
