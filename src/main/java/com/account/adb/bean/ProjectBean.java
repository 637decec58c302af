package com.account.adb.bean;

/**
 * One report category of ADB_getGuardRepordsList ("data"). id picks the report screen:
 * 1 job, 3 inspection, 5 event, 7 training, 9 police, 11 attendance.
 */
public class ProjectBean {

    private int id;
    private String name;  //报告名称

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
