package com.account.adb.bean;

/**
 * Public fields with no accessors. license holds the expiry timestamp as text, so parse it before
 * comparing it with the clock.
 */
public class LoginBean {
    public String access_token;//access_token : 身份验证令牌，用于后继请求的身份验证;
    public String refresh_token;//refresh_token : 刷新令牌，用于在令牌过期后刷新access_token
    public String token_type;//token_type : 令牌类型;
    public String jti;//jti : 本次生成的令牌ID;
    public String license;//license : 令牌过期时间（时间戳）;
    public String scope;
    public String userId;//userId : 登录的用户Id;
}
