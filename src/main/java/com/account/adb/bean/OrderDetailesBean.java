/*
 * Holds the detail view of one service order, with the same snake_case fields and plain accessors
 * as OrderBean for ids, status, service and caller locations, booked start time, receipt time and
 * charge. It differs by having a nickname field and no name field, by typing serial_number as
 * long, and by lacking the start, end, create and finish times, counts and score. As in OrderBean,
 * nothing links fields or validates values.
 */
package com.account.adb.bean;

public class OrderDetailesBean {
    private int service_guard_id;

    /**
     * nickname and ifassess have no allowed values in code; both read null until set.
     */
    private String nickname;
    private String ifassess;
    private String mobile;      //报警人电话
    private String status;        //订单状态    执行中(GOING), 已取消(CANCEL), 待审批(WAIT)
    private int account_id;        //用户ID
    /**
     * As a long, the order number reads 0 until set and can't hold leading zeros or letters, so
     * converting from OrderBean's String form needs Long.parseLong, which throws
     * NumberFormatException on non-digit text.
     */
    private long serial_number;    //订单号
    private String service_item;    //服务内容    服务内容, 例如: 保卫, 护卫, 安监, 订餐等...
    private String service_location;    //服务地点
    private String service_location_address;    //服务地点默认地址
    /**
     * Coordinates default to 0.0; check service_location_address or person_location_address before
     * treating a point as supplied.
     */
    private double service_location_lat;    //服务地点_纬度
    private double service_location_lng;    //服务地点_经度
    private String account_type;//用户种类
    private int service_time;  //服务时长
    private String person_location;    //报警人地点
    private String person_location_address;    //报警人默认地址
    private double person_location_lat;    //报警人地址_纬度
    private double person_location_lng;    //报警人地址_经度
    private int order_type;//订单类型
    private long reserve_service_start_time;//预约订单服务器应该开始工作的时间
    private long guard_receiving_time;//订单接收成功时间
    /**
     * Amount in fen, so 2999 means 29.99 yuan; an int count of fen keeps totals exact.
     */
    private int service_charge;//该订单总金额(单位:分)


    public double getPerson_location_lat() {
        return person_location_lat;
    }

    public void setPerson_location_lat(double person_location_lat) {
        this.person_location_lat = person_location_lat;
    }

    public int getService_time() {
        return service_time;
    }

    public void setService_time(int service_time) {
        this.service_time = service_time;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getService_location() {
        return service_location;
    }

    public void setService_location(String service_location) {
        this.service_location = service_location;
    }

    public long getReserve_service_start_time() {
        return reserve_service_start_time;
    }

    public void setReserve_service_start_time(long reserve_service_start_time) {
        this.reserve_service_start_time = reserve_service_start_time;
    }

    public int getService_guard_id() {
        return service_guard_id;
    }

    public void setService_guard_id(int service_guard_id) {
        this.service_guard_id = service_guard_id;
    }

    public String getIfassess() {
        return ifassess;
    }

    public void setIfassess(String ifassess) {
        this.ifassess = ifassess;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns a primitive long, so an order with no number set yields 0 rather than null.
     */
    public long getSerial_number() {
        return serial_number;
    }

    /**
     * Takes a primitive long, so a null Long passed in throws NullPointerException on unboxing,
     * and a number outside the long range can't be stored.
     */
    public void setSerial_number(long serial_number) {
        this.serial_number = serial_number;
    }

    public String getService_item() {
        return service_item;
    }

    public void setService_item(String service_item) {
        this.service_item = service_item;
    }

    public String getPerson_location() {
        return person_location;
    }

    public void setPerson_location(String person_location) {
        this.person_location = person_location;
    }

    public String getService_location_address() {
        return service_location_address;
    }

    public void setService_location_address(String service_location_address) {
        this.service_location_address = service_location_address;
    }

    public double getService_location_lng() {
        return service_location_lng;
    }

    public void setService_location_lng(double service_location_lng) {
        this.service_location_lng = service_location_lng;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public int getService_charge() {
        return service_charge;
    }

    public void setService_charge(int service_charge) {
        this.service_charge = service_charge;
    }

    public double getService_location_lat() {
        return service_location_lat;
    }

    public void setService_location_lat(double service_location_lat) {
        this.service_location_lat = service_location_lat;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public double getPerson_location_lng() {
        return person_location_lng;
    }

    public void setPerson_location_lng(double person_location_lng) {
        this.person_location_lng = person_location_lng;
    }

    public String getPerson_location_address() {
        return person_location_address;
    }

    public void setPerson_location_address(String person_location_address) {
        this.person_location_address = person_location_address;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public long getGuard_receiving_time() {
        return guard_receiving_time;
    }

    public void setGuard_receiving_time(long guard_receiving_time) {
        this.guard_receiving_time = guard_receiving_time;
    }

    /**
     * Compare the returned text with the literal first, e.g. "WAIT".equals(getStatus()), which
     * also handles a null status.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
