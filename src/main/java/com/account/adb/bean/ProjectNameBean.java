package com.account.adb.bean;

/**
 * One of the guard's projects (sites) from ADB_getGuardItemsList ("data").
 */
public class ProjectNameBean {

    private int id;  //项目id
    private String itemName;  //项目名称
    private String itemNumber;  //项目编号

    public int getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemNumber() {
        return itemNumber;
    }
}
