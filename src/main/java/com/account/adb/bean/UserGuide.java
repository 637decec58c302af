package com.account.adb.bean;

/**
 * One entry of the user guide (Userguide).
 */
public class UserGuide {

    private int id;
    private String title;  //标题
    private String content;  //内容

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
