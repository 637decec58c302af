package com.account.adb.bean;

/**
 * One news or notice row of Informationlist ("records"); createTime is epoch milliseconds.
 */
public class MainBean {

    private int id;  //资讯id
    private String title;  //标题
    private String titleUrl;  //封面图
    private String content;  //内容
    private String contentUrl;
    private long createTime;  //发布时间(毫秒)

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public long getCreateTime() {
        return createTime;
    }
}
