/*
 * Holds one alarm record as mutable state behind paired getters and setters that store and return
 * values unchanged. Alongside the item, guard, report number and creation time identifiers shared
 * with the other records here, it has a description with up to three description images. It also
 * has two address fields and eight numbered type groups. Each group N has a typeNImg field plus
 * one or more typeNValueK fields. Nothing in the class links a group's values to its image, so
 * callers fill each one independently. Text fields read as null and ints as 0 until set.
 */
package com.account.adb.bean;

import java.io.Serializable;

/**
 * @Description: 报警
 */

public class BgPoliceBean implements Serializable {
    /**
     * Types 1, 2, 3 and 5 have Value1 and Value2, type 4 has Value1 to Value5, and types 6, 7 and
     * 8 have Value1 only. For example, type4Value5 exists but type5Value3 does not.
     */
    private String type1Value2;
    private String type6Value1;
    private String type2Img;
    private String type4Img;
    private String type2Value1;
    private String itemNo;
    private String type1Value1;
    private String guardName;
    private String type4Value4;
    private String type4Value3;
    private String itemName;
    private String type4Value5;
    private String type1Img;
    private String type4Value2;
    private String type4Value1;

    /**
     * id, itemId and guardId are the only primitive fields, and they default to 0.
     */
    private int id;
    private String reportNo;
    /**
     * dscImg1 to dscImg3 are independent slots, and none of them needs the others to be set.
     */
    private String dscImg1;
    private String dscImg2;
    private String type7Value1;
    /**
     * accountAddress and adddress are separate fields with separate accessors, so setting one
     * never updates the other. The spelling adddress must be used exactly as written in
     * getAdddress and setAdddress.
     */
    private String accountAddress;
    private String dscImg3;
    private String type5Value1;
    private String type5Img;
    private String adddress;
    private String type3Img;
    private String type5Value2;

    private int itemId;
    private int guardId;
    private String createTime;
    private String dsc;
    private String type8Value1;
    private String type3Value2;
    private String type3Value1;
    private String type2Value2;

    /**
     * Each setter is a single assignment, so the order of calls across fields does not matter and
     * a later call simply overwrites the earlier value.
     */
    public void setType1Value2(String type1Value2) {
        this.type1Value2 = type1Value2;
    }

    public void setType6Value1(String type6Value1) {
        this.type6Value1 = type6Value1;
    }

    public void setType4Img(String type4Img) {
        this.type4Img = type4Img;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setType2Img(String type2Img) {
        this.type2Img = type2Img;
    }

    public void setType1Value1(String type1Value1) {
        this.type1Value1 = type1Value1;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public void setType4Value4(String type4Value4) {
        this.type4Value4 = type4Value4;
    }

    public void setType4Value3(String type4Value3) {
        this.type4Value3 = type4Value3;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setType1Img(String type1Img) {
        this.type1Img = type1Img;
    }

    public void setType4Value5(String type4Value5) {
        this.type4Value5 = type4Value5;
    }

    public void setType4Value2(String type4Value2) {
        this.type4Value2 = type4Value2;
    }

    public void setType4Value1(String type4Value1) {
        this.type4Value1 = type4Value1;
    }

    public void setType2Value1(String type2Value1) {
        this.type2Value1 = type2Value1;
    }

    public void setType2Value2(String type2Value2) {
        this.type2Value2 = type2Value2;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public void setDscImg1(String dscImg1) {
        this.dscImg1 = dscImg1;
    }

    public void setDscImg2(String dscImg2) {
        this.dscImg2 = dscImg2;
    }

    public void setType7Value1(String type7Value1) {
        this.type7Value1 = type7Value1;
    }

    public void setAccountAddress(String accountAddress) {
        this.accountAddress = accountAddress;
    }

    public void setDscImg3(String dscImg3) {
        this.dscImg3 = dscImg3;
    }

    public void setType5Value1(String type5Value1) {
        this.type5Value1 = type5Value1;
    }

    public void setType5Img(String type5Img) {
        this.type5Img = type5Img;
    }

    public void setAdddress(String adddress) {
        this.adddress = adddress;
    }

    public void setType3Img(String type3Img) {
        this.type3Img = type3Img;
    }

    public void setType5Value2(String type5Value2) {
        this.type5Value2 = type5Value2;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public void setType8Value1(String type8Value1) {
        this.type8Value1 = type8Value1;
    }

    public void setType3Value2(String type3Value2) {
        this.type3Value2 = type3Value2;
    }

    public void setType3Value1(String type3Value1) {
        this.type3Value1 = type3Value1;
    }

    /**
     * Getters return the stored value or the default directly, with no fallback between related
     * fields. For example, getAdddress does not fall back to accountAddress.
     */
    public String getType1Value2() {
        return type1Value2;
    }

    public String getType6Value1() {
        return type6Value1;
    }

    public String getType4Img() {
        return type4Img;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getType2Img() {
        return type2Img;
    }

    public String getType1Value1() {
        return type1Value1;
    }

    public String getGuardName() {
        return guardName;
    }

    public String getType4Value4() {
        return type4Value4;
    }

    public String getType4Value3() {
        return type4Value3;
    }

    public String getItemName() {
        return itemName;
    }

    public String getType1Img() {
        return type1Img;
    }

    public String getType4Value5() {
        return type4Value5;
    }

    public String getType4Value2() {
        return type4Value2;
    }

    public String getType4Value1() {
        return type4Value1;
    }

    public String getType2Value1() {
        return type2Value1;
    }

    public String getType2Value2() {
        return type2Value2;
    }

    public int getId() {
        return id;
    }

    public String getReportNo() {
        return reportNo;
    }

    public String getDscImg1() {
        return dscImg1;
    }

    public String getDscImg2() {
        return dscImg2;
    }

    public String getType7Value1() {
        return type7Value1;
    }

    public String getAccountAddress() {
        return accountAddress;
    }

    public String getDscImg3() {
        return dscImg3;
    }

    public String getType5Value1() {
        return type5Value1;
    }

    public String getType5Img() {
        return type5Img;
    }

    public String getAdddress() {
        return adddress;
    }

    public String getType3Img() {
        return type3Img;
    }

    public String getType5Value2() {
        return type5Value2;
    }

    public int getItemId() {
        return itemId;
    }

    public int getGuardId() {
        return guardId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDsc() {
        return dsc;
    }

    public String getType8Value1() {
        return type8Value1;
    }

    public String getType3Value2() {
        return type3Value2;
    }

    public String getType3Value1() {
        return type3Value1;
    }

    /**
     * The image fields for types 6, 7 and 8 are declared after the other accessors. This placement
     * has no effect on behaviour or on serialization, since Java serialization writes every
     * non-transient instance field regardless of where it is declared.
     */
    private String type6Img;

    public String getType6Img() {
        return type6Img;
    }

    public void setType6Img(String type6Img) {
        this.type6Img = type6Img;
    }


    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape.
     * Adding, removing or retyping a field such as these changes that value, and instances
     * serialized earlier will no longer read back.
     */
    private String type7Img;

    public String getType7Img() {
        return type7Img;
    }

    public void setType7Img(String type7Img) {
        this.type7Img = type7Img;
    }

    /**
     * type8Img completes the set, so each type group from 1 to 8 has exactly one image field.
     */
    private String type8Img;

    public String getType8Img() {
        return type8Img;
    }

    public void setType8Img(String type8Img) {
        this.type8Img = type8Img;
    }

}
