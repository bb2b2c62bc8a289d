/*
 * Plain holder of three public, mutable string fields, each initialized empty rather than null.
 */
package com.velreto.library;

public class UserInfo {
    public String userAgent = "";
    public String referer = "";
    public String referer2 = "";
}
