/*
 * Holds one guard's attendance summary for a month: company, staff number, name, duty site, month,
 * day counts, on- and off-duty times and durations, status and guard id. Every value except
 * daysOfMonth is a String, and each accessor only stores or returns its field.
 */
package com.account.adb.bean;

public class KqingBean {
    // 所在公司
    private String supplyDsc;
    // 工号
    private String number;
    // 姓名
    private String name;
    // 所在维保
    private String dutyHouse;
    // 月份
    private String onDate;
    // 上班天数
    private int daysOfMonth;
    // 上班时间
    private String onButy;
    // 上班时长
    private String onDutytime;
    // 下班天数
    private String offDuty;
    // 下班时长
    private String offDutytime;
    // 考勤状态
    private String status;
    // 保安id
    private String guardId;

    /**
     * daysOfMonth is the only numeric field; it reads 0 until set, while every String field reads
     * null.
     */
    public int getDaysOfMonth() {
        return daysOfMonth;
    }

    public void setDaysOfMonth(int daysOfMonth) {
        this.daysOfMonth = daysOfMonth;
    }

    public String getDutyHouse() {
        return dutyHouse;
    }

    public void setDutyHouse(String dutyHouse) {
        this.dutyHouse = dutyHouse;
    }

    /**
     * The guard id is a String here but an int in BgTainBean, so matching attendance to training
     * records needs Integer.parseInt or String.valueOf.
     */
    public String getGuardId() {
        return guardId;
    }

    public void setGuardId(String guardId) {
        this.guardId = guardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * offDuty is text, so compare it with daysOfMonth only after parsing, e.g. "22" to 22;
     * Integer.parseInt throws NumberFormatException on null or non-digit text.
     */
    public String getOffDuty() {
        return offDuty;
    }

    public void setOffDuty(String offDuty) {
        this.offDuty = offDuty;
    }

    public String getOffDutytime() {
        return offDutytime;
    }

    public void setOffDutytime(String offDutytime) {
        this.offDutytime = offDutytime;
    }

    public String getOnButy() {
        return onButy;
    }

    public void setOnButy(String onButy) {
        this.onButy = onButy;
    }

    public String getOnDate() {
        return onDate;
    }

    public void setOnDate(String onDate) {
        this.onDate = onDate;
    }

    public String getOnDutytime() {
        return onDutytime;
    }

    public void setOnDutytime(String onDutytime) {
        this.onDutytime = onDutytime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSupplyDsc() {
        return supplyDsc;
    }

    public void setSupplyDsc(String supplyDsc) {
        this.supplyDsc = supplyDsc;
    }
}
