/*
 * Holds every endpoint as a string constant, all computed once when the class loads from one base
 * address. Each URL is a plain string concatenation, so nothing here checks that an address is
 * well formed or reachable.
 */
package com.account.adb.htttp.api;

/**
 * 所有接口地址. The base address comes from the system property adb.server (default
 * http://127.0.0.1:8090, the replacement server in stubs/server); each call is served at
 * base + "/api/" + its constant's name, the image upload at base + "/api/upload/img".
 */
public class ConstantUrl {

    /**
     * Read only at class initialization, so adb.server must be set before ConstantUrl is first
     * used, and later changes to the property are not seen. The value is used as is: a base ending
     * in "/" yields paths containing "//api/".
     */
    public static final String BASE = System.getProperty("adb.server", "http://127.0.0.1:8090");

    /**
     * Private, so other classes get only the finished URLs or BASE, never the bare prefix.
     */
    private static final String API = BASE + "/api/";

    /** 图片上传 (OkHttp multipart, part "file"); the reply's "filename" is the image's URL */
    public static final String UPLOAD_IMG = API + "upload/img";

    /**
     * The constants below are in ASCII order of their names, capitals before lower case, which
     * puts ADB_LOGIN_out first. Each value ends with its constant's name exactly, case included,
     * so keep the two equal when adding one.
     */
    public static final String ADB_LOGIN_out = API + "ADB_LOGIN_out";
    public static final String ADB_attendanceReport = API + "ADB_attendanceReport";
    public static final String ADB_changePassword = API + "ADB_changePassword";
    public static final String ADB_checkGuardStatus = API + "ADB_checkGuardStatus";
    public static final String ADB_checkKeep = API + "ADB_checkKeep";
    public static final String ADB_checkRegid = API + "ADB_checkRegid";
    public static final String ADB_duty = API + "ADB_duty";
    public static final String ADB_dutylog = API + "ADB_dutylog";
    public static final String ADB_dutylogs = API + "ADB_dutylogs";
    public static final String ADB_end = API + "ADB_end";
    public static final String ADB_especiallyReport = API + "ADB_especiallyReport";
    public static final String ADB_explain = API + "ADB_explain";
    public static final String ADB_getAds = API + "ADB_getAds";
    /**
     * Its reply's "data" list is read as ProjectNameBean rows, one per project of the guard.
     */
    public static final String ADB_getGuardItemsList = API + "ADB_getGuardItemsList";
    /**
     * Its reply's "data" holds ProjectBean report categories, each of whose id selects a report
     * screen.
     */
    public static final String ADB_getGuardRepordsList = API + "ADB_getGuardRepordsList";
    public static final String ADB_getMoney = API + "ADB_getMoney";
    public static final String ADB_getOrderFlow = API + "ADB_getOrderFlow";
    public static final String ADB_getPutFlow = API + "ADB_getPutFlow";
    public static final String ADB_getRepords = API + "ADB_getRepords";
    public static final String ADB_inspectionReport = API + "ADB_inspectionReport";
    public static final String ADB_iskeep = API + "ADB_iskeep";
    public static final String ADB_lootOrderList = API + "ADB_lootOrderList";
    public static final String ADB_lootorder = API + "ADB_lootorder";
    public static final String ADB_ordertaking = API + "ADB_ordertaking";
    public static final String ADB_personal = API + "ADB_personal";
    public static final String ADB_putFlow = API + "ADB_putFlow";
    public static final String ADB_reply = API + "ADB_reply";
    public static final String ADB_safferPatrolReport = API + "ADB_safferPatrolReport";
    public static final String ADB_safferReport = API + "ADB_safferReport";
    public static final String ADB_selectNewById = API + "ADB_selectNewById";
    public static final String ADB_selectSendOrderInfoByOrderNo = API + "ADB_selectSendOrderInfoByOrderNo";
    public static final String ADB_selectSendOrderList = API + "ADB_selectSendOrderList";
    public static final String ADB_service = API + "ADB_service";
    public static final String ADB_serviceSender = API + "ADB_serviceSender";
    public static final String ADB_start = API + "ADB_start";
    public static final String ADB_stopOrding = API + "ADB_stopOrding";
    public static final String ADB_trainReport = API + "ADB_trainReport";
    public static final String ADB_upLocation = API + "ADB_upLocation";
    public static final String ADB_user = API + "ADB_user";
    /**
     * Besides the ADB_ and AUTH_ prefixes, AQS_ names and bare names appear; all share the same
     * /api/ prefix and the name-equals-path rule.
     */
    public static final String AQS_cancelSendOrder = API + "AQS_cancelSendOrder";
    public static final String AQS_img = API + "AQS_img";
    public static final String AUTH_LOGIN = API + "AUTH_LOGIN";
    public static final String AUTH_REGISTER = API + "AUTH_REGISTER";
    public static final String AUTH_REGISTERCODE = API + "AUTH_REGISTERCODE";
    public static final String AUTH_RESET_PWD = API + "AUTH_RESET_PWD";
    public static final String AUTH_RETRIEVE = API + "AUTH_RETRIEVE";
    public static final String AUTH_SEND_SMS = API + "AUTH_SEND_SMS";
    public static final String AUTH_UPDATE_PWD = API + "AUTH_UPDATE_PWD";
    public static final String CANCELAQS = API + "CANCELAQS";
    public static final String CANCELORDER = API + "CANCELORDER";
    /**
     * Its rows arrive under "records" and are read as MainBean, with createTime in epoch
     * milliseconds.
     */
    public static final String Informationlist = API + "Informationlist";
    public static final String LEGAL_PROVISION = API + "LEGAL_PROVISION";
    public static final String POST_OEDER = API + "POST_OEDER";
    public static final String SETTING_ABOUT = API + "SETTING_ABOUT";
    public static final String SETTING_SUGGEST = API + "SETTING_SUGGEST";
    public static final String USER_GUIDE = API + "USER_GUIDE";
}
