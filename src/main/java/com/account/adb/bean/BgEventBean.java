/*
 * Holds one event record as mutable state behind paired getters and setters, each of which stores
 * or returns the value unchanged with no validation. Besides the id, item, guard, report number
 * and creation time shared with the other records in this package, it carries event type, address,
 * description and handling text plus several timestamps. Unset text fields read as null and unset
 * ints as 0.
 */
package com.account.adb.bean;

import java.io.Serializable;

/**
 * @Description: 事件
 */

public class BgEventBean implements Serializable {
    /**
     * attendanceTime, presentationTime, eventTime and createTime are all plain strings. Nothing
     * here parses them or checks that they are in order, so whatever format the caller supplies is
     * kept as is.
     */
    private String attendanceTime;
    private String itemNo;
    private String eventType;
    private String guardName;
    private String presentationTime;
    /**
     * Like id and guardId, itemId is a primitive int, so 0 is both its default and a value that
     * can be stored.
     */
    private int itemId;
    private String itemName;
    private int guardId;
    private String treatmentProcess;
    private String dsc;
    private String createTime;
    private String eventTime;
    private String eventAddress;
    private int id;
    private String reportNo;

    /**
     * Each setter overwrites the previous value, and passing null clears a text field.
     */
    public void setEventAddress(String eventAddress) {
        this.eventAddress = eventAddress;
    }

    public void setAttendanceTime(String attendanceTime) {
        this.attendanceTime = attendanceTime;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public void setPresentationTime(String presentationTime) {
        this.presentationTime = presentationTime;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }

    public void setTreatmentProcess(String treatmentProcess) {
        this.treatmentProcess = treatmentProcess;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public String getEventAddress() {
        return eventAddress;
    }

    public String getAttendanceTime() {
        return attendanceTime;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getEventType() {
        return eventType;
    }

    public String getGuardName() {
        return guardName;
    }

    public String getPresentationTime() {
        return presentationTime;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getGuardId() {
        return guardId;
    }

    public String getTreatmentProcess() {
        return treatmentProcess;
    }

    public String getDsc() {
        return dsc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEventTime() {
        return eventTime;
    }

    public int getId() {
        return id;
    }

    public String getReportNo() {
        return reportNo;
    }
}
