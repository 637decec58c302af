/*
 * Describes one income line for a guard: the ids and order number, the creation, booked and actual
 * service times as longs, the order type and place, and the charge and duration as ints. Each
 * accessor stores or returns its field unchanged, and nothing checks that a start time comes
 * before its end time.
 */
package com.account.adb.bean;

public class IncomeDetailesBean {
    private int id;
    private int aId;//交易人id
    private int gId;//保安员id
    private String serialNumber;//订单号
    private long orderBeginTime;//订单创建时间
    private long ordreStartTime;//预约订单开始时间
    private long ordreEndTime;//预约订单结束时间
    private String orderType;//订单类型保卫，安监，护卫
    /**
     * The charge is an int with no unit given in code, so sums over many records stay in whole
     * units and are limited to Integer.MAX_VALUE (2147483647).
     */
    private int serviceCharge;//服务费
    private String serviceLocation;//服务地点
    private long serviceStartTime;//服务开始时间
    private long serviceEndTime;//服务结束时间
    /**
     * serviceTime is stored on its own and never computed from serviceStartTime and serviceEndTime
     * here, so the three agree only if the caller keeps them in step.
     */
    private int serviceTime;//服务时长

    public void setServiceLocation( String serviceLocation){
        this.serviceLocation= serviceLocation;
    }
    public void setOrderType( String orderType){
        this.orderType= orderType;
    }
    public void setServiceEndTime( long serviceEndTime){
        this.serviceEndTime= serviceEndTime;
    }
    /**
     * By java.beans.Introspector rules, setGId/getGId and setAId/getAId define properties named
     * GId and AId, because a name whose first two letters are capitals keeps its case; tools that
     * map by property name see those names, while tools that read fields see gId and aId.
     */
    public void setGId( int gId){
        this.gId= gId;
    }
    public void setSerialNumber( String serialNumber){
        this.serialNumber= serialNumber;
    }
    public void setServiceTime( int serviceTime){
        this.serviceTime= serviceTime;
    }
    public void setServiceCharge( int serviceCharge){
        this.serviceCharge= serviceCharge;
    }
    public void setServiceStartTime( long serviceStartTime){
        this.serviceStartTime= serviceStartTime;
    }
    public void setId( int id){
        this.id= id;
    }
    public void setOrdreStartTime( long ordreStartTime){
        this.ordreStartTime= ordreStartTime;
    }
    public void setAId( int aId){
        this.aId= aId;
    }
    public void setOrderBeginTime( long orderBeginTime){
        this.orderBeginTime= orderBeginTime;
    }
    public void setOrdreEndTime( long ordreEndTime){
        this.ordreEndTime= ordreEndTime;
    }
    public String getServiceLocation(){
        return serviceLocation;
    }
    public String getOrderType(){
        return orderType;
    }
    public long getServiceEndTime(){
        return serviceEndTime;
    }
    public int getGId(){
        return gId;
    }
    public String getSerialNumber(){
        return serialNumber;
    }
    public int getServiceTime(){
        return serviceTime;
    }
    public int getServiceCharge(){
        return serviceCharge;
    }
    public long getServiceStartTime(){
        return serviceStartTime;
    }
    public int getId(){
        return id;
    }
    public long getOrdreStartTime(){
        return ordreStartTime;
    }
    public int getAId(){
        return aId;
    }
    public long getOrderBeginTime(){
        return orderBeginTime;
    }
    public long getOrdreEndTime(){
        return ordreEndTime;
    }
}
