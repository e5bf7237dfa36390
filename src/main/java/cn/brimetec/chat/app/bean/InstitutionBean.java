/*
 * Carries one user record as a plain mutable bean: forty private fields, each with a getter and a
 * setter that read or write the field directly with no checks or defaults. Only userCode,
 * userName, phone and siteName are typed String, and userStatus and tokenExpire Integer; every
 * other field is Object, so its runtime type is whatever the filling code stored, and callers must
 * check it before casting. Every field starts null, and no field is computed from another.
 */
package cn.brimetec.chat.app.bean;

public class InstitutionBean {
    /**
     * Typed Object, so this class enforces neither a numeric nor a string form for the id; test
     * the runtime type before casting.
     */
    private Object userId;
    /**
     * userCode and userName are the only identity fields with a fixed String type.
     */
    private String userCode;
    private String userName;
    private Object nickName;
    private Object siteId;
    private Object deptId;
    private Object roleId;
    private Object columnId;
    private Object userType;
    /**
     * Kept as the exact reference the setter receives, and the getter hands back that same
     * reference.
     */
    private Object password;
    private Object email;
    /**
     * phone is one of the four String fields, so no cast is needed, but it is still null until
     * set.
     */
    private String phone;
    private Object smsOn;
    private Object smsPattern;
    private Object extField;
    /**
     * Boxed, so it is null when unset; assigning it to an int or comparing it with an int unboxes
     * it and throws NullPointerException on null.
     */
    private Integer userStatus;
    private Object lastModifyTime;
    /**
     * validDay and expireTime are set separately, and nothing here derives one from the other or
     * keeps them consistent.
     */
    private Object validDay;
    private Object expireTime;
    /**
     * Each place level is split into an id field and a name field, provinceId and province, cityId
     * and city, countyId and county, and each is set on its own, so nothing keeps a name in step
     * with its id.
     */
    private Object provinceId;
    private Object province;
    private Object cityId;
    private Object city;
    private Object countyId;
    private Object county;
    private Object userPerm;
    /**
     * loginTime and lastModifyTime are untyped, so this class fixes no time format; readers must
     * learn it from the stored value.
     */
    private Object loginTime;
    private Object loginIp;
    private Object avatar;
    private Object deviceToken;
    private Object lxAccount;
    private Object idCard;
    private Object certNum;
    private Object certType;
    private Object sex;
    /**
     * siteName is String while the matching deptName is Object, so the two names need different
     * handling when read.
     */
    private String siteName;
    private Object deptName;
    /**
     * Boxed like userStatus; null when unset, and unboxing null throws.
     */
    private Integer tokenExpire;
    private Object extReq;
    private Object ukey;

    /**
     * Returns the stored reference as it is, null until setUserId has run.
     */
    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Object getNickName() {
        return nickName;
    }

    public void setNickName(Object nickName) {
        this.nickName = nickName;
    }

    public Object getSiteId() {
        return siteId;
    }

    public void setSiteId(Object siteId) {
        this.siteId = siteId;
    }

    public Object getDeptId() {
        return deptId;
    }

    public void setDeptId(Object deptId) {
        this.deptId = deptId;
    }

    public Object getRoleId() {
        return roleId;
    }

    public void setRoleId(Object roleId) {
        this.roleId = roleId;
    }

    public Object getColumnId() {
        return columnId;
    }

    public void setColumnId(Object columnId) {
        this.columnId = columnId;
    }

    public Object getUserType() {
        return userType;
    }

    public void setUserType(Object userType) {
        this.userType = userType;
    }

    /**
     * Hands back the stored value unchanged, with no masking.
     */
    public Object getPassword() {
        return password;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Object getSmsOn() {
        return smsOn;
    }

    public void setSmsOn(Object smsOn) {
        this.smsOn = smsOn;
    }

    public Object getSmsPattern() {
        return smsPattern;
    }

    public void setSmsPattern(Object smsPattern) {
        this.smsPattern = smsPattern;
    }

    public Object getExtField() {
        return extField;
    }

    public void setExtField(Object extField) {
        this.extField = extField;
    }

    /**
     * May return null; check before unboxing into an int.
     */
    public Integer getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }

    public Object getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Object lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public Object getValidDay() {
        return validDay;
    }

    public void setValidDay(Object validDay) {
        this.validDay = validDay;
    }

    public Object getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Object expireTime) {
        this.expireTime = expireTime;
    }

    public Object getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Object provinceId) {
        this.provinceId = provinceId;
    }

    public Object getProvince() {
        return province;
    }

    public void setProvince(Object province) {
        this.province = province;
    }

    public Object getCityId() {
        return cityId;
    }

    public void setCityId(Object cityId) {
        this.cityId = cityId;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public Object getCountyId() {
        return countyId;
    }

    public void setCountyId(Object countyId) {
        this.countyId = countyId;
    }

    public Object getCounty() {
        return county;
    }

    public void setCounty(Object county) {
        this.county = county;
    }

    public Object getUserPerm() {
        return userPerm;
    }

    public void setUserPerm(Object userPerm) {
        this.userPerm = userPerm;
    }

    public Object getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Object loginTime) {
        this.loginTime = loginTime;
    }

    public Object getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(Object loginIp) {
        this.loginIp = loginIp;
    }

    public Object getAvatar() {
        return avatar;
    }

    public void setAvatar(Object avatar) {
        this.avatar = avatar;
    }

    public Object getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(Object deviceToken) {
        this.deviceToken = deviceToken;
    }

    public Object getLxAccount() {
        return lxAccount;
    }

    public void setLxAccount(Object lxAccount) {
        this.lxAccount = lxAccount;
    }

    public Object getIdCard() {
        return idCard;
    }

    public void setIdCard(Object idCard) {
        this.idCard = idCard;
    }

    public Object getCertNum() {
        return certNum;
    }

    public void setCertNum(Object certNum) {
        this.certNum = certNum;
    }

    public Object getCertType() {
        return certType;
    }

    public void setCertType(Object certType) {
        this.certType = certType;
    }

    public Object getSex() {
        return sex;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }



    /**
     * Returns the String directly; the Object-typed getters around it need a cast instead.
     */
    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public Object getDeptName() {
        return deptName;
    }

    public void setDeptName(Object deptName) {
        this.deptName = deptName;
    }

    /**
     * May return null when no expiry was set; unboxing that null into an int throws.
     */
    public Integer getTokenExpire() {
        return tokenExpire;
    }

    public void setTokenExpire(Integer tokenExpire) {
        this.tokenExpire = tokenExpire;
    }

    public Object getExtReq() {
        return extReq;
    }

    public void setExtReq(Object extReq) {
        this.extReq = extReq;
    }

    public Object getUkey() {
        return ukey;
    }

    public void setUkey(Object ukey) {
        this.ukey = ukey;
    }
}
