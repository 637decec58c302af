/*
 * Holds one user's identity, contact, profile and pay figures as plain mutable fields, each read
 * and written through its own getter and setter with no checks or conversion. There is only the
 * default constructor, so int fields read as 0 and String fields as null until their setter runs.
 * Pay parts are whole ints, while score, ticket number and the two flags are kept as text.
 */
package com.account.adb.bean;

public class UserBean {
    /**
     * Held as an int, so no fractional amount can be stored; the bean never adds it to subsidy,
     * welfare or the overtime fields.
     */
    private int wages;//工资加班费
    /**
     * Kept as text, so a caller must parse it before doing any arithmetic with it.
     */
    private String score;//分值
    private String number;//票号
    private int birthYear;//出生年份
    private int id;//用户id
    private String idCardNo;//身份证号
    private String pwd;//密码
    private String name;//姓名
    private String nickname;//真实姓名
    private String city;//所在城市
    private int subsidy;//补助
    /**
     * Stored separately from wages and from the other overtime figure; no total is computed here.
     */
    private int overWages;//innerover
    private int otherOverWages;//outerover
    private int socialSecurity;//五险
    private String email;//邮箱
    private int weal;//福利
    private int itemId;//项目id
    private String mobile;//手机号
    /**
     * A bare int code whose meaning is not defined in this class.
     */
    private int certificateType;//证件类型
    private int height;//身高
    private int sex;//性别
    private String photo;//照片
    /**
     * Kept as a String, so callers must compare it with "0" or "1" as text, not as numbers.
     */
    private String delFlag;//0：正常，1：逻辑删除
    /**
     * Stored as given; the bean never reads or interprets it.
     */
    private String isChecked;//1=选中

    public void setCity(String city) {
        this.city = city;
    }

    public void setSubsidy(int subsidy) {
        this.subsidy = subsidy;
    }

    public void setOtherOverWages(int otherOverWages) {
        this.otherOverWages = otherOverWages;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public void setWeal(int weal) {
        this.weal = weal;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setWages(int wages) {
        this.wages = wages;
    }


    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Stores the value unchanged; until this is called the id reads as 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setOverWages(int overWages) {
        this.overWages = overWages;
    }

    /**
     * Stores the text exactly as passed, with no encoding or checks.
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSocialSecurity(int socialSecurity) {
        this.socialSecurity = socialSecurity;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public String getCity() {
        return city;
    }

    public int getSubsidy() {
        return subsidy;
    }

    public int getOtherOverWages() {
        return otherOverWages;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public int getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public int getWeal() {
        return weal;
    }

    public int getItemId() {
        return itemId;
    }

    public String getNumber() {
        return number;
    }

    public String getScore() {
        return score;
    }

    public int getWages() {
        return wages;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getId() {
        return id;
    }

    public int getOverWages() {
        return overWages;
    }

    public String getPwd() {
        return pwd;
    }

    public int getSocialSecurity() {
        return socialSecurity;
    }

    public String getEmail() {
        return email;
    }

    public int getCertificateType() {
        return certificateType;
    }

    /**
     * A plain store like the other setters; any int is accepted, including 0 or negative values.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
