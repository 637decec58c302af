/*
 * Holds one order's details as plain properties. Each private field has a setter that stores its
 * argument unchanged and a getter that returns it, with no validation, conversion or shared state.
 * No constructor sets anything, so fields never assigned read as 0 for numeric types and null for
 * String ones, and an unset id or score cannot be told from a real 0.
 */
package com.account.adb.bean;

public class AQSDetailsBean {

    /**
     * Kept as free text; no set of allowed values is checked here.
     */
    private String status;
    /**
     * Like pickupTime and sendPickUpTime, this time value is a long, not a date object, so any
     * formatting is left to the caller.
     */
    private long createTime;
    private String orderNo;
    private String dsc;
    private long pickupTime;
    private String ifassess;
    /**
     * Weight is kept as text, so nothing is parsed or rounded on the way in or out, and callers
     * that need a number must parse it themselves.
     */
    private String kg;
    /**
     * The send fields and the sender fields, such as senderId and senderName, are two separate
     * groups; setting one never changes its counterpart.
     */
    private long sendId;
    private String sendLocation;
    private String sendName;
    private String sendPhone;
    private String senderAddress;
    private long senderId;
    private String senderLocation;
    private String senderName;
    private String senderPhone;
    /**
     * An int, while sendId and senderId are long, so copying one of those ids into this field
     * needs a narrowing cast.
     */
    private int id;
    private int score;
    private int senderCode;
    private int cancelId;
    private int sendType;
    private String senderDsc;
    private int guardId;
    private String sendDsc;
    private int sendCount;
    private long sendPickUpTime;
    private int sendCode;
    private String sendAddress;
    private String sendTypeName;
    /**
     * A String here, whereas the field with the same name in AQSOrderBean is an Object, so moving
     * a value between the two classes needs a conversion.
     */
    private String guardMobile;
    private String guardName;

    /**
     * Setters come before getters and in a different order from the fields, so look up an accessor
     * by name rather than by position.
     */
    public void setGuardMobile(String guardMobile) {
        this.guardMobile = guardMobile;
    }

    public void setSendPickUpTime(long sendPickUpTime) {
        this.sendPickUpTime = sendPickUpTime;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public void setSendId(long sendId) {
        this.sendId = sendId;
    }

    public void setSendCode(int sendCode) {
        this.sendCode = sendCode;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public void setSendDsc(String sendDsc) {
        this.sendDsc = sendDsc;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSenderLocation(String senderLocation) {
        this.senderLocation = senderLocation;
    }

    public void setPickupTime(long pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSendTypeName(String sendTypeName) {
        this.sendTypeName = sendTypeName;
    }

    public void setSenderDsc(String senderDsc) {
        this.senderDsc = senderDsc;
    }

    /**
     * Overwrites the id without any check, so 0 or a negative id is stored as given.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setKg(String kg) {
        this.kg = kg;
    }

    public void setCancelId(int cancelId) {
        this.cancelId = cancelId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    /**
     * Stored as text rather than a boolean, so the field holds whatever string the caller passes,
     * including null.
     */
    public void setIfassess(String ifassess) {
        this.ifassess = ifassess;
    }

    public void setSendLocation(String sendLocation) {
        this.sendLocation = sendLocation;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public void setSenderCode(int senderCode) {
        this.senderCode = senderCode;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Each getter returns the stored reference or value itself, so String fields come back exactly
     * as they were set, including null.
     */
    public String getGuardMobile() {
        return guardMobile;
    }

    public long getSendPickUpTime() {
        return sendPickUpTime;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public long getSendId() {
        return sendId;
    }

    public int getSendCode() {
        return sendCode;
    }

    public String getGuardName() {
        return guardName;
    }

    public String getSendDsc() {
        return sendDsc;
    }

    public int getScore() {
        return score;
    }

    public String getSenderLocation() {
        return senderLocation;
    }

    public long getPickupTime() {
        return pickupTime;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSendTypeName() {
        return sendTypeName;
    }

    public String getSenderDsc() {
        return senderDsc;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the weight text as set, or null if setKg was never called.
     */
    public String getKg() {
        return kg;
    }

    public int getCancelId() {
        return cancelId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSendName() {
        return sendName;
    }

    public String getIfassess() {
        return ifassess;
    }

    public String getSendLocation() {
        return sendLocation;
    }

    public int getSendCount() {
        return sendCount;
    }

    public int getSenderCode() {
        return senderCode;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDsc() {
        return dsc;
    }

    public int getGuardId() {
        return guardId;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public int getSendType() {
        return sendType;
    }

    /**
     * Returns null until setStatus has been called.
     */
    public String getStatus() {
        return status;
    }

}
