/*
 * Parses JSON into an instance of the given class, using a fresh Gson on each call.
 */
package com.account.adb.util;

import com.google.gson.Gson;

/**
 * Gson 解析
 */
public class GsonTools {

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
