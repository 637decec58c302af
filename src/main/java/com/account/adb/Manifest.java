/*
 * Holds the app's JPush message permission name as a constant.
 */
package com.account.adb;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.account.adb.permission.JPUSH_MESSAGE";
    }
}
