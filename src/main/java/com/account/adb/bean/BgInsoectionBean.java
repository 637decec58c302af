/*
 * Holds one inspection record as mutable state, reached only through paired getters and setters
 * that keep values exactly as passed. The record links an item, a guard, a report number and a
 * creation time, and adds a location as address text plus lat and lng text. Most of the record is
 * a numbered set of check points. Points p1 through p10 each have a Value field and a Dsc field,
 * while p11 through p16 have only a Dsc. No method relates a point's Value to its Dsc or fills one
 * from the other, so callers set each independently.
 */
package com.account.adb.bean;

import java.io.Serializable;

/**
 * @Description: 巡检
 */

public class BgInsoectionBean implements Serializable {
    /**
     * Point fields are declared out of numeric order, and the order has no effect on behaviour, so
     * look a point up by name. For example, p7Value is declared in the first group while p7Dsc
     * sits in the second.
     */
    private String p6Value;
    private String p3Value;
    /**
     * p10Value is the highest-numbered Value field, and there is no p11Value through p16Value.
     * Adding a Value for any of those points means adding a field, a getter and a setter.
     */
    private String p10Value;
    private String p8Dsc;
    private String p14Dsc;
    private String p12Dsc;
    private String itemNo;
    private String p6Dsc;
    private String p10Dsc;
    private String guardName;
    private String p9Value;
    private String p2Dsc;
    private String p4Value;
    private String p4Dsc;
    private String itemName;
    private String p7Value;

    /**
     * id, itemId and guardId are primitive ints that default to 0, while String fields, including
     * every point field, default to null until set.
     */
    private int id;
    private String reportNo;
    /**
     * lat and lng are stored as strings, not numbers. No parsing or range check (such as -90 to 90
     * for latitude) happens here, so malformed text is kept as given.
     */
    private String lat;
    private String address;
    private String lng;
    private String p7Dsc;
    private String p15Dsc;
    private String p13Dsc;
    private String p5Dsc;
    private String p11Dsc;
    private String p9Dsc;

    private int itemId;
    private String p1Value;
    private String p1Dsc;
    private String p3Dsc;
    private int guardId;
    /**
     * p16Dsc is the last point field, and like p11Dsc to p15Dsc it has no Value counterpart.
     */
    private String p16Dsc;
    private String createTime;
    private String p5Value;
    private String p2Value;
    private String p8Value;


    /**
     * Setters are independent of one another: setting p6Value leaves p6Dsc untouched, and the
     * reverse holds too.
     */
    public void setP6Value(String p6Value) {
        this.p6Value = p6Value;
    }

    public void setP3Value(String p3Value) {
        this.p3Value = p3Value;
    }

    public void setP10Value(String p10Value) {
        this.p10Value = p10Value;
    }

    public void setP8Dsc(String p8Dsc) {
        this.p8Dsc = p8Dsc;
    }

    public void setP14Dsc(String p14Dsc) {
        this.p14Dsc = p14Dsc;
    }

    public void setP12Dsc(String p12Dsc) {
        this.p12Dsc = p12Dsc;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setP6Dsc(String p6Dsc) {
        this.p6Dsc = p6Dsc;
    }

    public void setP10Dsc(String p10Dsc) {
        this.p10Dsc = p10Dsc;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public void setP9Value(String p9Value) {
        this.p9Value = p9Value;
    }

    public void setP2Dsc(String p2Dsc) {
        this.p2Dsc = p2Dsc;
    }

    public void setP4Value(String p4Value) {
        this.p4Value = p4Value;
    }

    public void setP4Dsc(String p4Dsc) {
        this.p4Dsc = p4Dsc;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setP7Value(String p7Value) {
        this.p7Value = p7Value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setP7Dsc(String p7Dsc) {
        this.p7Dsc = p7Dsc;
    }

    public void setP15Dsc(String p15Dsc) {
        this.p15Dsc = p15Dsc;
    }

    public void setP13Dsc(String p13Dsc) {
        this.p13Dsc = p13Dsc;
    }

    public void setP5Dsc(String p5Dsc) {
        this.p5Dsc = p5Dsc;
    }

    public void setP11Dsc(String p11Dsc) {
        this.p11Dsc = p11Dsc;
    }

    public void setP9Dsc(String p9Dsc) {
        this.p9Dsc = p9Dsc;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setP1Value(String p1Value) {
        this.p1Value = p1Value;
    }

    public void setP1Dsc(String p1Dsc) {
        this.p1Dsc = p1Dsc;
    }

    public void setP3Dsc(String p3Dsc) {
        this.p3Dsc = p3Dsc;
    }

    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }

    public void setP16Dsc(String p16Dsc) {
        this.p16Dsc = p16Dsc;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setP5Value(String p5Value) {
        this.p5Value = p5Value;
    }

    public void setP2Value(String p2Value) {
        this.p2Value = p2Value;
    }

    public void setP8Value(String p8Value) {
        this.p8Value = p8Value;
    }

    /**
     * Getters return the stored reference directly. Because String is immutable, callers cannot
     * change the record through a returned value.
     */
    public String getP6Value() {
        return p6Value;
    }

    public String getP3Value() {
        return p3Value;
    }

    public String getP10Value() {
        return p10Value;
    }

    public String getP8Dsc() {
        return p8Dsc;
    }

    public String getP14Dsc() {
        return p14Dsc;
    }

    public String getP12Dsc() {
        return p12Dsc;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getP6Dsc() {
        return p6Dsc;
    }

    public String getP10Dsc() {
        return p10Dsc;
    }

    public String getGuardName() {
        return guardName;
    }

    public String getP9Value() {
        return p9Value;
    }

    public String getP2Dsc() {
        return p2Dsc;
    }

    public String getP4Value() {
        return p4Value;
    }

    public String getP4Dsc() {
        return p4Dsc;
    }

    public String getItemName() {
        return itemName;
    }

    public String getP7Value() {
        return p7Value;
    }

    public int getId() {
        return id;
    }

    public String getReportNo() {
        return reportNo;
    }

    public String getLat() {
        return lat;
    }

    public String getAddress() {
        return address;
    }

    public String getLng() {
        return lng;
    }

    public String getP7Dsc() {
        return p7Dsc;
    }

    public String getP15Dsc() {
        return p15Dsc;
    }

    public String getP13Dsc() {
        return p13Dsc;
    }

    public String getP5Dsc() {
        return p5Dsc;
    }

    public String getP11Dsc() {
        return p11Dsc;
    }

    public String getP9Dsc() {
        return p9Dsc;
    }

    public int getItemId() {
        return itemId;
    }

    public String getP1Value() {
        return p1Value;
    }

    public String getP1Dsc() {
        return p1Dsc;
    }

    public String getP3Dsc() {
        return p3Dsc;
    }

    public int getGuardId() {
        return guardId;
    }

    public String getP16Dsc() {
        return p16Dsc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getP5Value() {
        return p5Value;
    }

    public String getP2Value() {
        return p2Value;
    }

    public String getP8Value() {
        return p8Value;
    }
}
