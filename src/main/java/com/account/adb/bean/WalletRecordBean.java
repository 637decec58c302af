/*
 * Holds one wallet transfer record as plain fields, each with a getter and setter pair and no
 * validation or conversion.
 */
package com.account.adb.bean;

public class WalletRecordBean {
    /**
     *putNum : 交易号
     * money : 金钱
     * putBy :转入人
     * putTime :交易时间
     * id :流水id
     * putTo :转入人
     * */
    private String putNum;
    /**
     * The amount is kept as text, so a caller must parse it before summing or comparing amounts.
     */
    private String money;
    /**
     * The sender side is an int, while the receiving side is a String, so the two cannot be
     * compared directly.
     */
    private int putBy;
    /**
     * A long timestamp; this class fixes no unit or time zone for it.
     */
    private long putTime;
    private int id;
    private String putTo;

    public void setPutNum(String putNum) {
        this.putNum = putNum;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPutBy(int putBy) {
        this.putBy = putBy;
    }

    public void setPutTime(long putTime) {
        this.putTime = putTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPutTo(String putTo) {
        this.putTo = putTo;
    }

    public String getPutNum() {
        return putNum;
    }

    public String getMoney() {
        return money;
    }

    public int getPutBy() {
        return putBy;
    }

    public long getPutTime() {
        return putTime;
    }

    public int getId() {
        return id;
    }

    public String getPutTo() {
        return putTo;
    }
}
