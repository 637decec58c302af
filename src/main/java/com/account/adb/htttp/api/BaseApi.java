/*
 * Shared HTTP method codes and a fixed group id inherited by API classes.
 */
package com.account.adb.htttp.api;

public class BaseApi {

    public static final int GET = 0;

    public static final int POST = 1;

    public static final int PUT = 2;

    public static final int groupId = 109;

    private String TAG = getClass().getSimpleName();
}
