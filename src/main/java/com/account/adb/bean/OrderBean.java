/*
 * Represents one service order as listed for a user or guard: who placed and took it, its number
 * and status, the kind and place of service, where the caller was, booked and actual times, the
 * charge and the rating. Fields keep snake_case names, so accessors such as getService_location
 * carry the underscores. Each accessor stores or returns its field unchanged. Times are longs and
 * coordinates are doubles, and nothing in the class relates one field to another.
 */
package com.account.adb.bean;

public class OrderBean {
    /**
     * The guard's id is a primitive int and reads 0 until set.
     */
    private int service_guard_id;

    private String name;        //保安姓名
    private String mobile;        //保安电话号
    /**
     * status is a String, so compare with "GOING".equals(status) rather than ==; putting the
     * literal first also avoids a NullPointerException when status is unset and null.
     */
    private String status;        //订单状态	执行中(GOING), 已取消 (CANCEL),待审批(WAIT)
    private int account_id;        //用户ID
    /**
     * The order number is a String here but a long in OrderDetailesBean, so moving a value between
     * the two needs Long.parseLong or String.valueOf.
     */
    private String serial_number;    //订单号
    private String service_item;    //服务内容	服务内容,例如保卫,护卫,安监,订餐
    private String service_location;    //服务地点
    private String service_location_address;    //服务地点默认地址
    /**
     * Unset coordinates read 0.0, which is itself a valid point, so check service_location or
     * service_location_address before treating them as supplied.
     */
    private double service_location_lat;    //服务地点_纬度
    private double service_location_lng;    //服务地点_经度
    private long service_start_time;    //服务开始时间
    private long service_end_time;    //服务结束时间
    private int service_time;  //服务时长
    private String account_type;//用户种类
    private String person_location;    //报警人地点
    private String person_location_address;    //报警人默认地址
    private double person_location_lat;    //报警人地址_纬度
    private double person_location_lng;    //报警人地址_经度
    private int counts;//订单个数
    /**
     * order_type is a raw int with no constants, so code branches on 1 and 2 directly; any other
     * value, including the default 0, matches neither.
     */
    private int order_type;//订单类型 订单类型, 1:预约订单,2:立即订单
    private long reserve_service_start_time;//预约订单服务器应该开始工作的时间
    private long guard_receiving_time;//订单接收成功时间
    private long create_time;//订单创建时间
    private long finish_time;//订单完成时间
    /**
     * Money is in fen, so 1500 means 15.00 yuan; keep sums in int fen and divide by 100 only for
     * display so totals stay exact.
     */
    private int service_charge;//该订单总金额(单位:分)
    /**
     * score is a String, so the unrated case has to be checked both as null and as the text "-1";
     * comparing it with the int -1 never matches.
     */
    private String score;//订单评分(0:差评;1:好评;null或-1:未进行评价)
    /**
     * ifassess is set independently of score, so the two agree only if both are updated together.
     */
    private String ifassess;//评价结果差评和好评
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

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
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

    /**
     * Returns the raw String, which is null for an order that has no rating set.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public double getService_location_lat() {
        return service_location_lat;
    }

    public void setService_location_lat(double service_location_lat) {
        this.service_location_lat = service_location_lat;
    }

    public double getPerson_location_lng() {
        return person_location_lng;
    }

    public void setPerson_location_lng(double person_location_lng) {
        this.person_location_lng = person_location_lng;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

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

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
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

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getService_item() {
        return service_item;
    }

    public void setService_item(String service_item) {
        this.service_item = service_item;
    }

    public long getService_start_time() {
        return service_start_time;
    }

    public void setService_start_time(long service_start_time) {
        this.service_start_time = service_start_time;
    }

    public double getService_location_lng() {
        return service_location_lng;
    }

    public void setService_location_lng(double service_location_lng) {
        this.service_location_lng = service_location_lng;
    }

    public long getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(long finish_time) {
        this.finish_time = finish_time;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPerson_location_address() {
        return person_location_address;
    }

    public void setPerson_location_address(String person_location_address) {
        this.person_location_address = person_location_address;
    }

    public long getService_end_time() {
        return service_end_time;
    }

    public void setService_end_time(long service_end_time) {
        this.service_end_time = service_end_time;
    }

    public long getGuard_receiving_time() {
        return guard_receiving_time;
    }

    public void setGuard_receiving_time(long guard_receiving_time) {
        this.guard_receiving_time = guard_receiving_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
