/*
 * Mirrors one order record field by field, with a getter and a setter for each field that store
 * and return values unchanged and no other logic. The block comment above the fields shows a
 * sample of the expected shape. Seven fields, cancelTime, finishTime, guardMobile, guardName,
 * guardPickUp, guardScore and serviceTime, are typed Object, so they accept any value, and callers
 * must check the type before casting. Numeric fields read 0 and the others null until they are
 * set.
 */
package com.account.adb.bean;

/**
 * 功能：  安全守
 */
public class AQSOrderBean {

    /**
     * cancelId : 0
     * cancelRole : string
     * cancelTime : string
     * dsc : string
     * finishTime : string
     * guardId : 0
     * guardMobile : string
     * guardName : string
     * guardPickUp : string
     * guardScore : string
     * id : 0
     * ifassess : string
     * kg : 0.01
     * orderNo : string
     * pickupTime : 424174100442
     * score : 0
     * sendAddress : string
     * sendCode : 0
     * sendCount : 0
     * sendDsc : string
     * sendId : 0
     * sendLocation : string
     * sendName : string
     * sendPhone : string
     * sendPickUpTime : 972018919201
     * sendType : 0
     * sendTypeName : string
     * senderAddress : string
     * senderCode : 0
     * senderDsc : string
     * senderId : 0
     * senderLocation : string
     * senderName : string
     * senderPhone : string
     * serviceTime : string
     * status : assess
     */

    private int cancelId;
    /**
     * A plain String, while the neighbouring cancelTime is an Object.
     */
    private String cancelRole;
    /**
     * As an Object, it returns whatever was stored, whether a String, a number or null; casting it
     * to the wrong type throws ClassCastException at the caller.
     */
    private Object cancelTime;
    private String dsc;
    private Object finishTime;
    private int guardId;
    private Object guardMobile;
    private Object guardName;
    private Object guardPickUp;
    private Object guardScore;
    private int id;
    private String ifassess;
    /**
     * Stored as a String even though the sample shows a decimal number, so callers parse it
     * themselves if they need arithmetic.
     */
    private String kg;
    private String orderNo;
    /**
     * A long, like sendPickUpTime; the sample values above exceed the int range, so an int field
     * could not hold them.
     */
    private long pickupTime;
    /**
     * An int, while guardScore is an Object, so the two scores have to be read in different ways.
     */
    private int score;
    private String sendAddress;
    private int sendCode;
    private int sendCount;
    private String sendDsc;
    /**
     * sendId and senderId are long, while id, guardId and the code fields are int.
     */
    private long sendId;
    private String sendLocation;
    private String sendName;
    private String sendPhone;
    private long sendPickUpTime;
    private int sendType;
    private String sendTypeName;
    private String senderAddress;
    private int senderCode;
    private String senderDsc;
    private long senderId;
    private String senderLocation;
    private String senderName;
    private String senderPhone;
    private Object serviceTime;
    /**
     * The sample shows "assess" here; no value is checked against any list.
     */
    private String status;

    public int getCancelId() {
        return cancelId;
    }

    public void setCancelId(int cancelId) {
        this.cancelId = cancelId;
    }

    public String getCancelRole() {
        return cancelRole;
    }

    public void setCancelRole(String cancelRole) {
        this.cancelRole = cancelRole;
    }

    /**
     * The return type is Object, so test the value with instanceof before casting it.
     */
    public Object getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(Object cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getDsc() {
        return dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public Object getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Object finishTime) {
        this.finishTime = finishTime;
    }

    public int getGuardId() {
        return guardId;
    }

    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }

    public Object getGuardMobile() {
        return guardMobile;
    }

    /**
     * Accepts any object, so nothing limits this field to text even though it holds a mobile
     * number.
     */
    public void setGuardMobile(Object guardMobile) {
        this.guardMobile = guardMobile;
    }

    public Object getGuardName() {
        return guardName;
    }

    public void setGuardName(Object guardName) {
        this.guardName = guardName;
    }

    public Object getGuardPickUp() {
        return guardPickUp;
    }

    public void setGuardPickUp(Object guardPickUp) {
        this.guardPickUp = guardPickUp;
    }

    public Object getGuardScore() {
        return guardScore;
    }

    public void setGuardScore(Object guardScore) {
        this.guardScore = guardScore;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIfassess() {
        return ifassess;
    }

    public void setIfassess(String ifassess) {
        this.ifassess = ifassess;
    }

    /**
     * Returns the weight text exactly as set, or null if setKg was never called.
     */
    public String getKg() {
        return kg;
    }

    public void setKg(String kg) {
        this.kg = kg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getPickupTime() {
        return pickupTime;
    }

    /**
     * There is no range check, so a negative or 0 time is stored as given.
     */
    public void setPickupTime(long pickupTime) {
        this.pickupTime = pickupTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public int getSendCode() {
        return sendCode;
    }

    public void setSendCode(int sendCode) {
        this.sendCode = sendCode;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public String getSendDsc() {
        return sendDsc;
    }

    public void setSendDsc(String sendDsc) {
        this.sendDsc = sendDsc;
    }

    public long getSendId() {
        return sendId;
    }

    public void setSendId(long sendId) {
        this.sendId = sendId;
    }

    public String getSendLocation() {
        return sendLocation;
    }

    public void setSendLocation(String sendLocation) {
        this.sendLocation = sendLocation;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public long getSendPickUpTime() {
        return sendPickUpTime;
    }

    public void setSendPickUpTime(long sendPickUpTime) {
        this.sendPickUpTime = sendPickUpTime;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getSendTypeName() {
        return sendTypeName;
    }

    public void setSendTypeName(String sendTypeName) {
        this.sendTypeName = sendTypeName;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public int getSenderCode() {
        return senderCode;
    }

    public void setSenderCode(int senderCode) {
        this.senderCode = senderCode;
    }

    public String getSenderDsc() {
        return senderDsc;
    }

    public void setSenderDsc(String senderDsc) {
        this.senderDsc = senderDsc;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public String getSenderLocation() {
        return senderLocation;
    }

    public void setSenderLocation(String senderLocation) {
        this.senderLocation = senderLocation;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    /**
     * Like the other Object getters, this gives back the stored value unchanged, so its type
     * depends on whatever the caller set.
     */
    public Object getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(Object serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Overwrites the status with the given text, null included, without checking it against the
     * values in the sample.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
