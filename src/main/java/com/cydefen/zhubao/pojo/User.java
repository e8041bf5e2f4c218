/*
 * Holds one user record as mutable fields, with a getter and a setter for each field and no other
 * logic. Each setter stores its argument unchanged, and each getter returns the stored value with
 * no validation, conversion or copying. The fields mix primitives, Strings and untyped Object.
 * Primitives start at 0 or false and references start at null until they are set. The accessors
 * follow JavaBeans naming, so a JavaBeans-based mapper would see each field as a property named
 * after it; for example, getIsvip maps to "isvip".
 */
package com.cydefen.zhubao.pojo;

/**
 * No constructor is declared, so Java supplies a public no-argument one. A new User has every int,
 * long and double at 0, ispage false, and every reference null.
 */
public class User {
    /**
     * rows and page are plain ints with no range check, so their setters accept zero and negative
     * values. An unset value reads as 0, the same as an explicit 0.
     */
    private int rows;
    /**
     * This is the only boolean field. Its getter is isIspage rather than getIspage, which under
     * JavaBeans rules still gives the property name ispage.
     */
    private boolean ispage;
    /**
     * type, pageNum and total are declared Object, so a boxed number, a string or any other value
     * can be stored. Callers must cast what they read back, and a wrong cast fails at runtime with
     * ClassCastException rather than at compile time.
     */
    private Object type;
    private Object pageNum;
    private Object total;
    private int page;
    /**
     * ispromoter is declared among the first fields, but its accessors sit later, next to those of
     * isnew and protime.
     */
    private int ispromoter;
    /**
     * id and parentid are ints, so a User that never had them set reads 0 for both. A caller
     * cannot tell an unset id from an id that was explicitly set to 0.
     */
    private int id;
    private String phone;
    private String password;
    /**
     * payword is declared Object while password is a String, so the two can hold values of
     * different types.
     */
    private Object payword;
    private String nickname;
    private Object openid;
    private Object unionid;
    private String wxnickname;
    private Object idcard;
    private Object realname;
    private int sex;
    private Object birthday;
    private Object addresscode;
    private String addressdetail;
    private Object lonval;
    private Object latval;
    /**
     * createtime and protime are long, while lasttime, updatetime, viptime, businesstime and
     * proxytime are Object. Values with similar names can therefore arrive as different types
     * depending on the field.
     */
    private long createtime;
    private Object lasttime;
    private Object updatetime;
    private int status;
    private int fromtype;
    /**
     * isvip, isbusiness, isproxy, isvalid, isnew, isfollow and ispromoter are ints rather than
     * booleans, so any int is accepted. Code that reads them must decide for itself which values
     * count as set.
     */
    private int isvip;
    private Object viptime;
    private int level;
    private int isbusiness;
    private Object businesstime;
    private Object businessid;
    private int isproxy;
    private Object proxytime;
    private int generation;
    private int parentid;
    private String parentname;
    private String qrurl;
    private String headurl;
    private int isvalid;
    private int isnew;
    private long protime;
    private int isfollow;
    private Object murl;
    private String rytoken;
    /**
     * proid, cityid and areaid are Object here. Any number stored in them is boxed, and it must be
     * cast back before arithmetic or comparison.
     */
    private Object proid;
    private Object cityid;
    private Object areaid;
    private Object addr;
    private String genes;
    private Object num;
    /**
     * money, piont, frozenpoint, waitpoint, frozenmoney and yesscale are doubles. Binary floating
     * point holds most decimal fractions only approximately; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. Sums of these fields may therefore need rounding before display or an
     * equality test.
     */
    private double money;
    private Object bond;
    /**
     * point (Object) and piont (double) are separate fields with separate accessors, and writing
     * one leaves the other unchanged. Code must use whichever one its data source fills.
     */
    private Object point;
    private double piont;
    private String levelname;
    private Object totalmoney;
    private Object lurl;
    private Object bnickname;
    private Object number;
    private Object mid;
    private Object purviews;
    private Object bbossid;
    private Object endnum;
    private Object pronum;
    private Object proname;
    /**
     * terdaymoney is an int, unlike money and frozenmoney, so it holds only whole values. Storing
     * a fractional amount needs an explicit cast, which truncates toward zero; for example, (int)
     * 12.9 gives 12.
     */
    private int terdaymoney;
    private int usevoucher;
    private double frozenpoint;
    private double waitpoint;
    private double frozenmoney;
    private String qyremark;
    private Object yespoint;
    private double yesscale;
    private String yesremark;
    private Object tjlogin;
    private Object promotestatus;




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
     * Returns the primitive value itself, so false here also covers a User whose ispage was never
     * set.
     */
    public boolean isIspage() {
        return ispage;
    }

    public void setIspage(boolean ispage) {
        this.ispage = ispage;
    }

    /**
     * Returns the same reference that setType stored. A mutable object passed in is therefore
     * shared between the caller and this User, not copied.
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

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Object getPayword() {
        return payword;
    }

    public void setPayword(Object payword) {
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

    public Object getIdcard() {
        return idcard;
    }

    public void setIdcard(Object idcard) {
        this.idcard = idcard;
    }

    public Object getRealname() {
        return realname;
    }

    public void setRealname(Object realname) {
        this.realname = realname;
    }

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

    public Object getAddresscode() {
        return addresscode;
    }

    public void setAddresscode(Object addresscode) {
        this.addresscode = addresscode;
    }

    public String getAddressdetail() {
        return addressdetail;
    }

    public void setAddressdetail(String addressdetail) {
        this.addressdetail = addressdetail;
    }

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
     * Returns 0 for a User whose createtime was never set, because the field is a primitive long.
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

    public int getGeneration() {
        return generation;
    }

    public void setGeneration(int generation) {
        this.generation = generation;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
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

    public Object getProid() {
        return proid;
    }

    public void setProid(Object proid) {
        this.proid = proid;
    }

    public Object getCityid() {
        return cityid;
    }

    public void setCityid(Object cityid) {
        this.cityid = cityid;
    }

    public Object getAreaid() {
        return areaid;
    }

    public void setAreaid(Object areaid) {
        this.areaid = areaid;
    }

    public Object getAddr() {
        return addr;
    }

    public void setAddr(Object addr) {
        this.addr = addr;
    }

    public String getGenes() {
        return genes;
    }

    public void setGenes(String genes) {
        this.genes = genes;
    }

    public Object getNum() {
        return num;
    }

    public void setNum(Object num) {
        this.num = num;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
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

    /**
     * Under JavaBeans naming this is property "piont", distinct from property "point" exposed by
     * getPoint.
     */
    public double getPiont() {
        return piont;
    }

    public void setPiont(double piont) {
        this.piont = piont;
    }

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

    public int getTerdaymoney() {
        return terdaymoney;
    }

    public void setTerdaymoney(int terdaymoney) {
        this.terdaymoney = terdaymoney;
    }

    public int getUsevoucher() {
        return usevoucher;
    }

    public void setUsevoucher(int usevoucher) {
        this.usevoucher = usevoucher;
    }

    public double getFrozenpoint() {
        return frozenpoint;
    }

    public void setFrozenpoint(double frozenpoint) {
        this.frozenpoint = frozenpoint;
    }

    public double getWaitpoint() {
        return waitpoint;
    }

    public void setWaitpoint(double waitpoint) {
        this.waitpoint = waitpoint;
    }

    public double getFrozenmoney() {
        return frozenmoney;
    }

    public void setFrozenmoney(double frozenmoney) {
        this.frozenmoney = frozenmoney;
    }

    public String getQyremark() {
        return qyremark;
    }

    public void setQyremark(String qyremark) {
        this.qyremark = qyremark;
    }

    public Object getYespoint() {
        return yespoint;
    }

    public void setYespoint(Object yespoint) {
        this.yespoint = yespoint;
    }

    public double getYesscale() {
        return yesscale;
    }

    public void setYesscale(double yesscale) {
        this.yesscale = yesscale;
    }

    public String getYesremark() {
        return yesremark;
    }

    public void setYesremark(String yesremark) {
        this.yesremark = yesremark;
    }

    public Object getTjlogin() {
        return tjlogin;
    }

    public void setTjlogin(Object tjlogin) {
        this.tjlogin = tjlogin;
    }

    public Object getPromotestatus() {
        return promotestatus;
    }

    /**
     * Like every setter in this class, this stores null or any other value without checks and has
     * no effect on other fields.
     */
    public void setPromotestatus(Object promotestatus) {
        this.promotestatus = promotestatus;
    }
}
