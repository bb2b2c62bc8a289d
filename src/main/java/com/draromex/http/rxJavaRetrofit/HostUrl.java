/*
 * Holds base hosts for the API and H5 pages and builds page URLs from them. HOST_H5 and HOST are
 * mutable statics, while the other hosts are constants. Static initialisers run in textual order,
 * so the static block sets HOST_H5 before the HTML_ fields below it are computed, and those URLs
 * use the value set in the block. Each URL is built once at class load, so later changes to
 * HOST_H5 or HOST do not reach them.
 */
package com.draromex.http.rxJavaRetrofit;

/**
 * host url for net Services.
 */
public class HostUrl {

    //test host
    public static final String HOST_DEV = "http://devtest.platform.example";

    // release code while product
    public static String HOST_H5 = "https://www.platform.example";
    public static String HOST = "https://api.platform.example";

    //release  host
    public static final String HOST_RELEASE = "https://release.platform.example";
    public static final String HOST_RELEASE_H5 = "https://release-m.platform.example";

    //online  host
    public static final String HOST_ONLINE = "https://api.platform.example";

    //dev H5 host
    public static final String HOST_DEV_H5 = "https://dev-m.platform.example";

    static {
        // Overrides the field initialiser above; because it runs first, every HTML_ URL below
        // starts with this host rather than that one.
        HOST_H5 = "https://m.platform.example";
    }

    //注册协议    借款人服务协议       平台使用协议
    public static final String HTML_REGISTRATION = HOST_H5 + "/apph5/deal/";
    public static final String HTML_SERVICES = HOST_H5 + "/apph5/mediary/";
    public static final String HTML_BORROWER_SER = HOST_H5 + "/apph5/borrower/";

    public static final String HTML_COUPON_RULE = HOST_H5 + "/apph5/couponuse/";
    public static final String HTML_PAY = HOST_H5 + "/apph5/paymentDec/";
    public static final String HTML_NEWS_DETAIL = HOST_H5 + "/newsdetail?subId=";
    public static final String HTML_SAFE = HOST_H5 + "/safety";
    public static final String HTML_QUESTION = HOST_H5 + "/sethelp/commonIssue";
    public static final String HTML_HOW_INVEST = HOST_H5 + "/new/howInvest";
    public static final String HTML_OPEN_DATA = HOST_H5 + "/new/datas";
    //自动投标协议
    public static final String HTML_AUTO_INVEST_AGREEMENT = "" + HOST_H5 + "/apph5/autoInvestDeal";

    public static final String HTML_INVEST_FRIEND = HOST_H5 + "/newinviteDesc";

    /**
     * Built from HOST rather than HOST_H5, so it points at the API host, not the H5 pages.
     */
    public static final String HTML_GET_MEMBER_CODE = HOST + "/ja/v1/auth/code";


}
