/*
 * Carries a flat set of values for other code to fill and read, with no behaviour of its own: each
 * private field has one getter and one setter, and each of these touches only its own field.
 * Nothing here validates, converts or copies, so a getter hands back exactly the reference or
 * number last passed to its setter. Primitive fields (int, long, boolean) start at 0 or false, and
 * Object and String fields start at null, so an unset numeric field reads the same as one set to
 * zero. No constructor is declared, so instances come from the implicit no-argument one and can be
 * filled through setters in any order; nothing is synchronized.
 */
package com.cydefen.zhubao.pojo;

public class Partner {

    /**
     * Fields typed Object accept a value of any class. Whoever reads them must cast to the class
     * that was stored, and a wrong cast fails with ClassCastException at the caller, not here.
     * Until set they hold null.
     */
    private Object addr;
    /**
     * String fields stay null until a setter runs; an empty string and null are kept as distinct
     * values.
     */
    private String addresscode;
    private String addressdetail;
    /**
     * int fields default to 0, so code reading areaid, cityid or proid cannot tell a field that
     * was never set from one explicitly set to 0.
     */
    private int areaid;
    private Object bbossid;
    private Object birthday;
    private Object bnickname;
    private Object bond;
    private Object businessid;
    private Object businesstime;
    private int cityid;
    /**
     * createtime and protime are the only long fields, so they can hold values above
     * Integer.MAX_VALUE (2,147,483,647), which the int fields cannot.
     */
    private long createtime;
    private Object endnum;
    private int fromtype;
    private Object frozenmoney;
    private Object frozenpoint;
    private int generation;
    private Object genes;
    private String headurl;
    private int id;
    private String idcard;
    private int isbusiness;
    private int isfollow;
    private int isnew;
    /**
     * ispage is the only boolean field; its getter is named isIspage, following the JavaBeans "is"
     * prefix for boolean properties instead of "get".
     */
    private boolean ispage;
    private int ispromoter;
    private int isproxy;
    private int isvalid;
    private int isvip;
    private Object lasttime;
    private Object latval;
    private int level;
    private String levelname;
    private Object lonval;
    private Object lurl;
    private Object mid;
    private Object money;
    private Object murl;
    private String nickname;
    private Object num;
    private Object number;
    private Object openid;
    /**
     * page and rows are plain ints with no bounds check, so zero or negative values are stored
     * exactly as given.
     */
    private int page;
    private Object pageNum;
    private int parentid;
    private Object parentname;
    /**
     * password and payword are held as passed in, and their getters return the same String object.
     */
    private String password;
    private String payword;
    private String phone;
    /**
     * piont and point are separate fields with separate accessors; setting one leaves the other
     * untouched.
     */
    private Object piont;
    private Object point;
    private int proid;
    private Object promotestatus;
    private Object proname;
    private Object pronum;
    private long protime;
    private Object proxytime;
    private Object purviews;
    private String qrurl;
    private Object qyremark;
    private String realname;
    private int rows;
    private String rytoken;
    private int sex;
    private int status;
    private Object terdaymoney;
    private Object tjlogin;
    private Object total;
    private Object totalmoney;
    private Object type;
    private Object unionid;
    private Object updatetime;
    private int usevoucher;
    private Object viptime;
    private Object waitpoint;
    private String wxnickname;
    private Object yespoint;
    private Object yesremark;
    private Object yesscale;

    /**
     * Returns 0 until setPage is called.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    /**
     * Stores any int, including 0 or a negative count; nothing checks it against page or total.
     */
    public void setRows(int rows) {
        this.rows = rows;
    }

    /**
     * Returns false until setIspage(true) is called.
     */
    public boolean isIspage() {
        return ispage;
    }

    public void setIspage(boolean ispage) {
        this.ispage = ispage;
    }

    /**
     * Returns the stored Object as is, or null if setType was never called.
     */
    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    /**
     * pageNum is an Object field independent of the int page field; writing one never changes the
     * other.
     */
    public Object getPageNum() {
        return pageNum;
    }

    public void setPageNum(Object pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * total is typed Object, so a caller needing a number must check and cast what was stored.
     */
    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    /**
     * Returns 0 until setId runs, so an id of 0 reads the same as no id at all.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Stores the given String without trimming or format checks; null is accepted.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPayword() {
        return payword;
    }

    public void setPayword(String payword) {
        this.payword = payword;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Object getOpenid() {
        return openid;
    }

    public void setOpenid(Object openid) {
        this.openid = openid;
    }

    public Object getUnionid() {
        return unionid;
    }

    public void setUnionid(Object unionid) {
        this.unionid = unionid;
    }

    public String getWxnickname() {
        return wxnickname;
    }

    public void setWxnickname(String wxnickname) {
        this.wxnickname = wxnickname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * sex takes any int; nothing here restricts it to a fixed set of codes.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Object getBirthday() {
        return birthday;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public String getAddresscode() {
        return addresscode;
    }

    public void setAddresscode(String addresscode) {
        this.addresscode = addresscode;
    }

    public String getAddressdetail() {
        return addressdetail;
    }

    public void setAddressdetail(String addressdetail) {
        this.addressdetail = addressdetail;
    }

    /**
     * lonval and latval are typed Object, so readers must know and cast to whatever numeric or
     * text type the writer used.
     */
    public Object getLonval() {
        return lonval;
    }

    public void setLonval(Object lonval) {
        this.lonval = lonval;
    }

    public Object getLatval() {
        return latval;
    }

    public void setLatval(Object latval) {
        this.latval = latval;
    }

    /**
     * Returns 0L if setCreatetime was never called.
     */
    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public Object getLasttime() {
        return lasttime;
    }

    public void setLasttime(Object lasttime) {
        this.lasttime = lasttime;
    }

    public Object getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Object updatetime) {
        this.updatetime = updatetime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFromtype() {
        return fromtype;
    }

    public void setFromtype(int fromtype) {
        this.fromtype = fromtype;
    }

    /**
     * isvip, like the other is-prefixed int fields, stores any int: it is not limited to 0 and 1,
     * and the getter returns that int, not a boolean.
     */
    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public Object getViptime() {
        return viptime;
    }

    public void setViptime(Object viptime) {
        this.viptime = viptime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsbusiness() {
        return isbusiness;
    }

    public void setIsbusiness(int isbusiness) {
        this.isbusiness = isbusiness;
    }

    public Object getBusinesstime() {
        return businesstime;
    }

    public void setBusinesstime(Object businesstime) {
        this.businesstime = businesstime;
    }

    public Object getBusinessid() {
        return businessid;
    }

    public void setBusinessid(Object businessid) {
        this.businessid = businessid;
    }

    public int getIsproxy() {
        return isproxy;
    }

    public void setIsproxy(int isproxy) {
        this.isproxy = isproxy;
    }

    public Object getProxytime() {
        return proxytime;
    }

    public void setProxytime(Object proxytime) {
        this.proxytime = proxytime;
    }

    /**
     * generation is a plain int with no range check; negative values are kept.
     */
    public int getGeneration() {
        return generation;
    }

    public void setGeneration(int generation) {
        this.generation = generation;
    }

    /**
     * parentid is a plain int; nothing here compares it with id or with any other Partner
     * instance.
     */
    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public Object getParentname() {
        return parentname;
    }

    public void setParentname(Object parentname) {
        this.parentname = parentname;
    }

    public String getQrurl() {
        return qrurl;
    }

    public void setQrurl(String qrurl) {
        this.qrurl = qrurl;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public int getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public int getIsnew() {
        return isnew;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public int getIspromoter() {
        return ispromoter;
    }

    public void setIspromoter(int ispromoter) {
        this.ispromoter = ispromoter;
    }

    /**
     * Returns 0L until setProtime is called; the long type keeps values beyond the int range.
     */
    public long getProtime() {
        return protime;
    }

    public void setProtime(long protime) {
        this.protime = protime;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public Object getMurl() {
        return murl;
    }

    public void setMurl(Object murl) {
        this.murl = murl;
    }

    public String getRytoken() {
        return rytoken;
    }

    public void setRytoken(String rytoken) {
        this.rytoken = rytoken;
    }

    public int getProid() {
        return proid;
    }

    public void setProid(int proid) {
        this.proid = proid;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public Object getAddr() {
        return addr;
    }

    public void setAddr(Object addr) {
        this.addr = addr;
    }

    public Object getGenes() {
        return genes;
    }

    public void setGenes(Object genes) {
        this.genes = genes;
    }

    public Object getNum() {
        return num;
    }

    public void setNum(Object num) {
        this.num = num;
    }

    /**
     * money is typed Object, so no arithmetic happens here; callers must cast before computing
     * with it.
     */
    public Object getMoney() {
        return money;
    }

    public void setMoney(Object money) {
        this.money = money;
    }

    public Object getBond() {
        return bond;
    }

    public void setBond(Object bond) {
        this.bond = bond;
    }

    public Object getPoint() {
        return point;
    }

    public void setPoint(Object point) {
        this.point = point;
    }

    public Object getPiont() {
        return piont;
    }

    public void setPiont(Object piont) {
        this.piont = piont;
    }

    /**
     * levelname is stored independently of the int level field; nothing keeps the two consistent.
     */
    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public Object getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(Object totalmoney) {
        this.totalmoney = totalmoney;
    }

    public Object getLurl() {
        return lurl;
    }

    public void setLurl(Object lurl) {
        this.lurl = lurl;
    }

    public Object getBnickname() {
        return bnickname;
    }

    public void setBnickname(Object bnickname) {
        this.bnickname = bnickname;
    }

    public Object getNumber() {
        return number;
    }

    public void setNumber(Object number) {
        this.number = number;
    }

    public Object getMid() {
        return mid;
    }

    public void setMid(Object mid) {
        this.mid = mid;
    }

    public Object getPurviews() {
        return purviews;
    }

    public void setPurviews(Object purviews) {
        this.purviews = purviews;
    }

    public Object getBbossid() {
        return bbossid;
    }

    public void setBbossid(Object bbossid) {
        this.bbossid = bbossid;
    }

    public Object getEndnum() {
        return endnum;
    }

    public void setEndnum(Object endnum) {
        this.endnum = endnum;
    }

    public Object getPronum() {
        return pronum;
    }

    public void setPronum(Object pronum) {
        this.pronum = pronum;
    }

    public Object getProname() {
        return proname;
    }

    public void setProname(Object proname) {
        this.proname = proname;
    }

    public Object getTerdaymoney() {
        return terdaymoney;
    }

    public void setTerdaymoney(Object terdaymoney) {
        this.terdaymoney = terdaymoney;
    }

    /**
     * usevoucher accepts any int; an unset value reads as 0.
     */
    public int getUsevoucher() {
        return usevoucher;
    }

    public void setUsevoucher(int usevoucher) {
        this.usevoucher = usevoucher;
    }

    public Object getFrozenpoint() {
        return frozenpoint;
    }

    public void setFrozenpoint(Object frozenpoint) {
        this.frozenpoint = frozenpoint;
    }

    public Object getWaitpoint() {
        return waitpoint;
    }

    public void setWaitpoint(Object waitpoint) {
        this.waitpoint = waitpoint;
    }

    /**
     * Returns whatever object setFrozenmoney last stored, or null.
     */
    public Object getFrozenmoney() {
        return frozenmoney;
    }

    public void setFrozenmoney(Object frozenmoney) {
        this.frozenmoney = frozenmoney;
    }

    public Object getQyremark() {
        return qyremark;
    }

    public void setQyremark(Object qyremark) {
        this.qyremark = qyremark;
    }

    public Object getYespoint() {
        return yespoint;
    }

    public void setYespoint(Object yespoint) {
        this.yespoint = yespoint;
    }

    public Object getYesscale() {
        return yesscale;
    }

    public void setYesscale(Object yesscale) {
        this.yesscale = yesscale;
    }

    public Object getYesremark() {
        return yesremark;
    }

    public void setYesremark(Object yesremark) {
        this.yesremark = yesremark;
    }

    public Object getTjlogin() {
        return tjlogin;
    }

    /**
     * Stores any object, including null, replacing the previous value.
     */
    public void setTjlogin(Object tjlogin) {
        this.tjlogin = tjlogin;
    }

    public Object getPromotestatus() {
        return promotestatus;
    }

    /**
     * Like every setter here, it overwrites without returning the old value, so a caller that
     * needs the previous value must read it first.
     */
    public void setPromotestatus(Object promotestatus) {
        this.promotestatus = promotestatus;
    }
}
