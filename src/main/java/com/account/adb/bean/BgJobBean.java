/*
 * Holds one job report as mutable state, reached through paired getters and setters that store and
 * return values unchanged. It carries the same item, guard, report number and creation time
 * identifiers as the other records here, plus a location as address, lat and lng text. It also
 * holds up to three image paths and free-text fields for leaders, staff, training, rewards,
 * punishments, leave, complaints and requirements. Every field except itemId, id and guardId is a
 * String, so counts or flags held in those text fields are neither parsed nor checked.
 */
package com.account.adb.bean;

import java.io.Serializable;

/**
 * There is no explicit constructor, so the compiler supplies a public no-argument one and every
 * field starts at its default value.
 */
public class BgJobBean implements Serializable {
    /**
     * Text fields are null until set. Setters accept null and store it, so any getter here may
     * return null.
     */
    private String address;
    private String workDsc;
    private String dayLeader;
    private String charge;
    private String itemNo;
    private String guardName;
    private String newStaff;
    private String reportNo;
    /**
     * imgPath, img2Path and img3Path are independent slots with no ordering rule, so img3Path can
     * be filled while the first two stay null.
     */
    private String img3Path;
    private String lianBan;
    private String itemName;
    private String quitStaff;
    private String img2Path;
    /**
     * lat and lng are strings, so coordinates are kept verbatim without any range or format check.
     */
    private String lat;
    private String train;
    private String workingReward;
    private String require;
    private String lng;
    private String nightLeader;
    private String workingLeave;
    private String complaint;
    private String workings;
    private String workingNowork;
    private String workPunish;
    private String imgPath;
    private String safeStaff;
    private String createTime;



    /**
     * These are the only primitive fields. They default to 0, so an unset id, itemId or guardId
     * reads the same as 0.
     */
    private int itemId;
    private int id;
    private int guardId;

    /**
     * Accessors do not follow field order. Each setter is a single assignment with no side
     * effects, so the order in which callers set fields does not matter.
     */
    public void setWorkDsc(String workDsc) {
        this.workDsc = workDsc;
    }

    public void setDayLeader(String dayLeader) {
        this.dayLeader = dayLeader;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public void setNewStaff(String newStaff) {
        this.newStaff = newStaff;
    }

    public void setImg3Path(String img3Path) {
        this.img3Path = img3Path;
    }

    public void setLianBan(String lianBan) {
        this.lianBan = lianBan;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setQuitStaff(String quitStaff) {
        this.quitStaff = quitStaff;
    }

    public void setImg2Path(String img2Path) {
        this.img2Path = img2Path;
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

    public void setTrain(String train) {
        this.train = train;
    }

    public void setWorkingReward(String workingReward) {
        this.workingReward = workingReward;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setNightLeader(String nightLeader) {
        this.nightLeader = nightLeader;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public void setWorkingLeave(String workingLeave) {
        this.workingLeave = workingLeave;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setWorkingNowork(String workingNowork) {
        this.workingNowork = workingNowork;
    }

    public void setWorkPunish(String workPunish) {
        this.workPunish = workPunish;
    }

    public void setWorkings(String workings) {
        this.workings = workings;
    }

    public void setSafeStaff(String safeStaff) {
        this.safeStaff = safeStaff;
    }

    /**
     * Getters have no fallback: each returns exactly what the last setter stored, or the field
     * default if none was called.
     */
    public String getWorkDsc() {
        return workDsc;
    }

    public String getDayLeader() {
        return dayLeader;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getGuardName() {
        return guardName;
    }

    public String getNewStaff() {
        return newStaff;
    }

    public String getImg3Path() {
        return img3Path;
    }

    public String getLianBan() {
        return lianBan;
    }

    public String getItemName() {
        return itemName;
    }

    public String getQuitStaff() {
        return quitStaff;
    }

    public String getImg2Path() {
        return img2Path;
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

    public String getTrain() {
        return train;
    }

    public String getWorkingReward() {
        return workingReward;
    }

    public String getCharge() {
        return charge;
    }

    public String getAddress() {
        return address;
    }

    public String getLng() {
        return lng;
    }

    public String getNightLeader() {
        return nightLeader;
    }

    public String getRequire() {
        return require;
    }

    public String getWorkingLeave() {
        return workingLeave;
    }

    public int getItemId() {
        return itemId;
    }

    public int getGuardId() {
        return guardId;
    }

    public String getComplaint() {
        return complaint;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getWorkingNowork() {
        return workingNowork;
    }

    public String getWorkPunish() {
        return workPunish;
    }

    public String getWorkings() {
        return workings;
    }

    public String getSafeStaff() {
        return safeStaff;
    }
}
