/*
 * Holds a response's code, data and msg as public strings; toString quotes all three, printing
 * code='null' for an unset field.
 */
package com.account.adb.bean;

public class code {
    public String code;
    public String data;
    public String msg;

    @Override
    public String toString() {
        return "code{" +
                "code='" + code + '\'' +
                ", data='" + data + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
