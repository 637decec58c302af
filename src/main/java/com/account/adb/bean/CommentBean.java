/*
 * Carries one reply in a comment thread: the replying account's int id, the reply text, the
 * replier's name and the reply time, each behind a plain getter and setter.
 */
package com.account.adb.bean;

public class CommentBean {

    private int replyAccountId;  //回复用户ID
    private String replyContext;
    private String replyName;
    private long replyTime; //评论时间(单位:秒)


    public int getReplyAccountId() {
        return replyAccountId;
    }

    public void setReplyAccountId(int replyAccountId) {
        this.replyAccountId = replyAccountId;
    }

    public String getReplyContext() {
        return replyContext;
    }

    public void setReplyContext(String replyContext) {
        this.replyContext = replyContext;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public long getReplyTime() {
        return replyTime;
    }

    /**
     * The time is in seconds, so multiply by 1000 before building a java.util.Date, which takes
     * milliseconds; 90 seconds becomes 90000.
     */
    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }
}
