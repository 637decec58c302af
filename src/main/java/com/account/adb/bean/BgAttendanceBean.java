/*
 * Holds one attendance record as plain mutable state, and every field is private and reached only
 * through its matching getter and setter. Each setter stores the value as given and each getter
 * returns it, with no checks or conversion in between. A record carries an int id and links to an
 * item (itemId, itemNo, itemName), a guard (guardId, guardName), a report number and a creation
 * time. The numbered type fields group per-type values and image references that the class stores
 * but never interprets. Unset String fields read as null and unset ints as 0, and accessors may be
 * called in any order.
 */
package com.account.adb.bean;

import java.io.Serializable;

/**
 * @Description: 出勤
 */

public class BgAttendanceBean implements Serializable {
    /**
     * Only type1 has supplement and status text as well as values and an image. Types 2 and 3 pair
     * values with an image, type4 splits its values into two fields with no image, and type5 has
     * values alone.
     */
    private String type1Supplement;
    private String type1Values;
    private String address;
    private String type4Values1;
    private String type3Img;
    private String type4Values2;
    private String itemNo;
    private String type1Status;
    private String type2Img;
    private String guardName;
    private String type5Values;

    /**
     * itemId, guardId and id are primitive ints that default to 0, so a record never given one
     * reads the same as one set to 0.
     */
    private int itemId;
    private String itemName;
    private String type1Img;
    /**
     * The creation time is kept as an unparsed string, and no format or ordering is enforced here.
     */
    private String createTime;
    private int guardId;
    private String type2Values;
    private int id;
    private String type3Values;
    private String reportNo;

    public void setType1Supplement(String type1Supplement) {
        this.type1Supplement = type1Supplement;
    }

    public void setType1Values(String type1Values) {
        this.type1Values = type1Values;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setType4Values1(String type4Values1) {
        this.type4Values1 = type4Values1;
    }

    public void setType3Img(String type3Img) {
        this.type3Img = type3Img;
    }

    public void setType4Values2(String type4Values2) {
        this.type4Values2 = type4Values2;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setType1Status(String type1Status) {
        this.type1Status = type1Status;
    }

    public void setType2Img(String type2Img) {
        this.type2Img = type2Img;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public void setType5Values(String type5Values) {
        this.type5Values = type5Values;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setType1Img(String type1Img) {
        this.type1Img = type1Img;
    }

    /**
     * The createTime accessors are spelled with a lowercase c (setcreateTime, getcreateTime), so
     * callers must use that exact spelling.
     */
    public void setcreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }

    public void setType2Values(String type2Values) {
        this.type2Values = type2Values;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType3Values(String type3Values) {
        this.type3Values = type3Values;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public String getType1Supplement() {
        return type1Supplement;
    }

    public String getType1Values() {
        return type1Values;
    }

    public String getAddress() {
        return address;
    }

    public String getType4Values1() {
        return type4Values1;
    }

    public String getType3Img() {
        return type3Img;
    }

    public String getType4Values2() {
        return type4Values2;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getType1Status() {
        return type1Status;
    }

    public String getType2Img() {
        return type2Img;
    }

    public String getGuardName() {
        return guardName;
    }

    public String getType5Values() {
        return type5Values;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getType1Img() {
        return type1Img;
    }

    public String getcreateTime() {
        return createTime;
    }

    public int getGuardId() {
        return guardId;
    }

    public String getType2Values() {
        return type2Values;
    }

    public int getId() {
        return id;
    }

    public String getType3Values() {
        return type3Values;
    }

    public String getReportNo() {
        return reportNo;
    }
}
