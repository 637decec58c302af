/*
 * Holds one submitted training record for a guard as a plain value object: identity fields for the
 * report, guard, training item and company, three free-standing image strings, ten numbered
 * training slots, and the place and submission time. Each slot N is the triple trainNTime,
 * trainNCounts and trainNImg. Every field is reached only through its own getter and setter, with
 * no validation, no defaults beyond Java's and no links between fields. Since every field is an
 * int or a String and the class implements Serializable, a whole record can be written and read
 * with Java serialization.
 */
package com.account.adb.bean;

import java.io.Serializable;

public class BgTainBean implements Serializable {
    /**
     * Primary key as a primitive int, so it reads 0 until setId is called.
     */
    private int id;
    private String reportNo;//报告单号
    private int guardId;//保安id
    private String guardName;//保安姓名
    /**
     * The item is identified twice, by this int id and by the String itemNo, and nothing in the
     * class keeps the two consistent.
     */
    private int itemId;//培训项目id
    private String itemNo;//培训项目编号
    private String itemName;//培训项目名称
    /**
     * The company id is a String while guardId and itemId are ints, so matching it against numeric
     * ids needs an explicit Integer.parseInt or String.valueOf.
     */
    private String dscId;//保安公司Id
    /**
     * img1 to img3 stand apart from the per-slot trainNImg fields; nothing ties any of them to a
     * slot.
     */
    private String img1;
    private String img2;
    private String img3;

    private String train1Time;//保安培训第一项开始时间
    /**
     * Slot counts are kept as text, so a count of 30 is stored as "30" and must go through
     * Integer.parseInt before any sum; a slot never set returns null, not "0".
     */
    private String train1Counts;
    /**
     * The same three-field pattern repeats unchanged for slots 2 to 10, and no code loops over
     * slots, so an eleventh slot needs its three fields plus a setter and getter for each.
     */
    private String train1Img;
    private String train2Time;
    private String train2Counts;
    private String train2Img;
    private String train3Time;
    private String train3Counts;
    private String train3Img;
    private String train4Time;
    private String train4Counts;
    private String train4Img;
    private String train5Time;
    private String train5Counts;
    private String train5Img;
    private String train6Time;
    private String train6Counts;
    private String train6Img;
    private String train7Time;
    private String train7Counts;
    private String train7Img;
    private String train8Time;
    private String train8Counts;
    private String train8Img;
    private String train9Time;
    private String train9Counts;
    private String train9Img;
    private String train10Time;
    private String train10Counts;
    private String train10Img;
    /**
     * The place is free text with no latitude or longitude, unlike the order beans in this
     * package, which pair each location with coordinates.
     */
    private String address;//培训地点
    /**
     * createTime is a String, unlike the long timestamps in the order beans, so it sorts and
     * compares as text unless it is parsed first.
     */
    private String createTime;//培训提交时间
    /**
     * After the paired accessors for dscId and img1 to img3, all remaining setters come as one
     * block and all getters as another, with slots in mixed order, so find a slot's methods by
     * name rather than by position.
     */
    public String getDscId() {
        return dscId;
    }

    public void setDscId(String dscId) {
        this.dscId = dscId;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    /**
     * Each setter stores its argument as given, including null or an empty string, so any checking
     * is up to the caller.
     */
    public void setTrain1Time(String train1Time){
        this.train1Time=train1Time;
    }
    public void setTrain7Counts(String train7Counts){
        this.train7Counts=train7Counts;
    }
    public void setTrain9Img(String train9Img){
        this.train9Img=train9Img;
    }
    public void setTrain2Time(String train2Time){
        this.train2Time=train2Time;
    }
    public void setItemNo( String itemNo){
        this.itemNo= itemNo;
    }
    public void setTrain1Img(String train1Img){
        this.train1Img=train1Img;
    }
    public void setTrain3Counts(String train3Counts){
        this.train3Counts=train3Counts;
    }
    public void setTrain6Time(String train6Time){
        this.train6Time=train6Time;
    }
    public void setTrain7Img(String train7Img){
        this.train7Img=train7Img;
    }
    public void setGuardName(String guardName){
        this.guardName=guardName;
    }
    public void setTrain5Img(String train5Img){
        this.train5Img=train5Img;
    }
    public void setTrain3Img(String train3Img){
        this.train3Img=train3Img;
    }
    public void setTrain2Counts(String train2Counts){
        this.train2Counts=train2Counts;
    }
    public void setTrain5Time(String train5Time){
        this.train5Time=train5Time;
    }
    public void setItemName( String itemName){
        this.itemName= itemName;
    }
    public void setTrain8Counts(String train8Counts){
        this.train8Counts=train8Counts;
    }
    /**
     * The id, itemId and guardId setters take primitive ints, so passing a null Integer throws
     * NullPointerException during unboxing before the setter runs.
     */
    public void setId( int id){
        this.id= id;
    }
    public void setReportNo(String reportNo){
        this.reportNo=reportNo;
    }
    public void setTrain5Counts(String train5Counts){
        this.train5Counts=train5Counts;
    }
    public void setTrain10Counts(String train10Counts){
        this.train10Counts=train10Counts;
    }
    public void setTrain9Time(String train9Time){
        this.train9Time=train9Time;
    }
    public void setTrain10Time(String train10Time){
        this.train10Time=train10Time;
    }
    public void setAddress( String address){
        this.address= address;
    }
    public void setTrain4Time(String train4Time){
        this.train4Time=train4Time;
    }
    public void setTrain10Img(String train10Img){
        this.train10Img=train10Img;
    }
    public void setTrain6Counts(String train6Counts){
        this.train6Counts=train6Counts;
    }
    public void setTrain8Img(String train8Img){
        this.train8Img=train8Img;
    }
    public void setTrain6Img(String train6Img){
        this.train6Img=train6Img;
    }

    public void setTrain2Img(String train2Img){
        this.train2Img=train2Img;
    }
    public void setTrain4Img(String train4Img){
        this.train4Img=train4Img;
    }
    public void setTrain8Time(String train8Time){
        this.train8Time=train8Time;
    }
    public void setItemId( int itemId){
        this.itemId= itemId;
    }
    public void setTrain3Time(String train3Time){
        this.train3Time=train3Time;
    }
    public void setGuardId( int guardId){
        this.guardId= guardId;
    }
    public void setCreateTime( String createTime){
        this.createTime=createTime;
    }
    public void setTrain4Counts(String train4Counts){
        this.train4Counts=train4Counts;
    }
    public void setTrain7Time(String train7Time){
        this.train7Time=train7Time;
    }
    public void setTrain1Counts(String train1Counts){
        this.train1Counts=train1Counts;
    }
    public void setTrain9Counts(String train9Counts){
        this.train9Counts=train9Counts;
    }
    /**
     * Getters return the stored reference directly; for String fields this is harmless because
     * String is immutable.
     */
    public String getTrain1Time(){
        return train1Time;
    }
    public String getTrain7Counts(){
        return train7Counts;
    }
    public String getTrain9Img(){
        return train9Img;
    }
    public String getTrain2Time(){
        return train2Time;
    }
    public String getItemNo(){
        return itemNo;
    }
    public String getTrain1Img(){
        return train1Img;
    }
    public String getTrain3Counts(){
        return train3Counts;
    }
    public String getTrain6Time(){
        return train6Time;
    }
    public String getTrain7Img(){
        return train7Img;
    }
    public String getGuardName(){
        return guardName;
    }
    public String getTrain5Img(){
        return train5Img;
    }
    public String getTrain3Img(){
        return train3Img;
    }
    public String getTrain2Counts(){
        return train2Counts;
    }
    public String getTrain5Time(){
        return train5Time;
    }
    public String getItemName(){
        return itemName;
    }
    public String getTrain8Counts(){
        return train8Counts;
    }
    /**
     * Returns 0 for a record whose id was never set.
     */
    public int getId(){
        return id;
    }
    public String getReportNo(){
        return reportNo;
    }
    public String getTrain5Counts(){
        return train5Counts;
    }
    public String getTrain10Counts(){
        return train10Counts;
    }
    public String getTrain9Time(){
        return train9Time;
    }
    public String getTrain10Time(){
        return train10Time;
    }
    public String getAddress(){
        return address;
    }
    public String getTrain4Time(){
        return train4Time;
    }
    public String getTrain10Img(){
        return train10Img;
    }
    public String getTrain6Counts(){
        return train6Counts;
    }
    public String getTrain8Img(){
        return train8Img;
    }
    public String getTrain6Img(){
        return train6Img;
    }

    public String getTrain2Img(){
        return train2Img;
    }
    public String getTrain4Img(){
        return train4Img;
    }
    public String getTrain8Time(){
        return train8Time;
    }
    public int getItemId(){
        return itemId;
    }
    public String getTrain3Time(){
        return train3Time;
    }
    public int getGuardId(){
        return guardId;
    }
    public String getCreateTime(){
        return createTime;
    }
    public String getTrain4Counts(){
        return train4Counts;
    }
    public String getTrain7Time(){
        return train7Time;
    }
    public String getTrain1Counts(){
        return train1Counts;
    }
    public String getTrain9Counts(){
        return train9Counts;
    }
}
