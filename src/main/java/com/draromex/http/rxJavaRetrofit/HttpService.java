/*
 * Declares the app's REST endpoints as a Retrofit interface: Retrofit builds the implementation,
 * maps each annotation to an HTTP verb and a relative path under ja/v1 or ja/v2, and turns
 * parameters into path segments, query strings, JSON bodies or multipart parts. Every method
 * returns an rx Observable of a JsonResultData envelope, so a call does its work when subscribed,
 * not when the method is invoked. SimpleFunc can then unwrap the envelope's data or raise
 * ApiException, and a subscriber such as SimpleProgressSubscriber handles the result. Methods
 * typed JSONObject leave field parsing to the caller. Several paths are shared, and only the verb
 * tells the operations apart.
 */
package com.draromex.http.rxJavaRetrofit;

import com.alibaba.fastjson.JSONObject;
import com.draromex.domain.AccountFlow;
import com.draromex.domain.Article;
import com.draromex.domain.AutoInvest;
import com.draromex.domain.Bank;
import com.draromex.domain.BankCard;
import com.draromex.domain.BankCardSimple;
import com.draromex.domain.Banner;
import com.draromex.domain.ChatInfo;
import com.draromex.domain.CompanyInfo;
import com.draromex.domain.CompanyLoanApply;
import com.draromex.domain.Coupon;
import com.draromex.domain.GuideStatus;
import com.draromex.domain.InvestTenderInfo;
import com.draromex.domain.InviteRecord;
import com.draromex.domain.InviteRecordReward;
import com.draromex.domain.Loan;
import com.draromex.domain.LoginInfo;
import com.draromex.domain.Message;
import com.draromex.domain.PersonInfo;
import com.draromex.domain.PersonLoanApply;
import com.draromex.domain.RecommendTender;
import com.draromex.domain.RegisterInfo;
import com.draromex.domain.Share;
import com.draromex.domain.Tender;
import com.draromex.domain.UserInfo;
import com.draromex.domain.UserInvestRecord;
import com.draromex.domain.Version;
import com.draromex.domain.VideoItem;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * http服务类
 */

interface HttpService {
    /**
     * Interface fields are implicitly public static final, so callers read them as
     * HttpService.CODE_TYPE_*; getCode and checkCode put whatever type string they receive
     * straight into the sms/{type} path without checking it.
     */
    String CODE_TYPE_REGISTER = "regist";// 注册验证码
    String CODE_TYPE_RESET_PWD = "reset_pwd";// 忘记密码验证码
    String CODE_TYPE_ID_CARD = "idcard";// 忘记支付密码验证码
    String CODE_TYPE_BORROW_REGISTER = "borrow_regist";// 注册借款账号验证码

    /**
     * The RegisterInfo object is serialized by the Retrofit converter as the JSON body; a GET on
     * this same path is checkMobilPhoneIsRegister below.
     */
    @POST("ja/v1/user/regist")
    Observable<JsonResultData<UserInfo>> register(@Body RegisterInfo info);

    /**
     * Both invest calls send a flat string map as the body, so the caller chooses the field names
     * and formats every value as text.
     */
    @POST("ja/v1/invest/tender")
    Observable<JsonResultData<InvestTenderInfo>> investTender(@Body Map<String, String> map);

    @POST("ja/v1/invest/tender/experinece")
    Observable<JsonResultData<InvestTenderInfo>> investTasteTender(@Body Map<String, String> map);

    @POST("ja/v1/auto/invest")
    Observable<JsonResultData<String>> autoInvest(@Body AutoInvest info);

    /**
     * A POST with no body; the server decides everything from the request alone.
     */
    @POST("ja/v1/invest/tender/guide")
    Observable<JsonResultData<JSONObject>> investTasteTenderGuide();

    @POST("ja/v1/user/login")
    Observable<JsonResultData<UserInfo>> login(@Body LoginInfo info);

    @GET("ja/v1/user/login/info")
    Observable<JsonResultData<JSONObject>> getLoginInfo(@Query("name") String name);

    /**
     * The same path as login, told apart by verb: POST logs in, GET asks whether the session is
     * logged in, PUT logs out, and none of them takes a user identifier.
     */
    @GET("ja/v1/user/login")
    Observable<JsonResultData<String>> isLogin();

    @PUT("ja/v1/user/login")
    Observable<JsonResultData<String>> logout();

    /**
     * For a POST such as getCode(CODE_TYPE_REGISTER, map) Retrofit builds ja/v1/sms/regist with
     * the map as the body.
     */
    @POST("ja/v1/sms/{type}")
    Observable<JsonResultData<String>> getCode(@Path("type") String type, @Body Map<String, String> map);

    /**
     * checkCode sends the phone and the code as query parameters, so both appear in the URL, not
     * in a body.
     */
    @GET("ja/v1/sms/{type}")
    Observable<JsonResultData<JSONObject>> checkCode(@Path("type") String type, @Query("phone") String phone,
                                                     @Query("code") String code);

    @PUT("ja/v1/user/modifyLoginPwd")
    Observable<JsonResultData<String>> modifyLoginPwd(@Body Map<String, String> map);

    @PUT("ja/v1/user/modifyPayPwd")
    Observable<JsonResultData<String>> setPayPwd(@Body Map<String, String> map);

    @POST("ja/v1/email/bind")
    Observable<JsonResultData<String>> setEmail(@Body Map<String, String> map);

    @Multipart
    @POST("ja/v1/upload/file")
    Observable<JsonResultData<String>> uploadFileByAli(@PartMap Map<String, RequestBody> fileMap,
                                                       @Part(value = "fileName") RequestBody fileName, @Part(value = "type") RequestBody type);

    @POST("ja/v1/user/avatars")
    Observable<JsonResultData<String>> setHeadImage(@Body Map<String, String> map);

    /**
     * Same multipart layout as uploadFileByAli but to a different path and without the type part.
     */
    @Multipart
    @POST("ja/v1/file/upload")
    Observable<JsonResultData<String>> uploadFileBy7(@PartMap Map<String, RequestBody> fileMap,
                                                     @Part(value = "fileName") RequestBody fileName);

    @POST("ja/v1/user/pwd")
    Observable<JsonResultData<String>> resetPwdByForget(@Body Map<String, String> map);

    @POST("ja/v1/user/validPayPwd")
    Observable<JsonResultData<String>> validPayPwd(@Body Map<String, String> map);

    /**
     * Shares bankcard/bind with bindBankCard below, PUT editing and POST binding; both take a raw
     * RequestBody, so the caller sets the media type and content and the converter is skipped.
     */
    @PUT("ja/v1/bankcard/bind")
    Observable<JsonResultData<String>> editBankCard(@Body RequestBody body);

    /**
     * Also a raw RequestBody, built by the caller, not serialized from an object.
     */
    @POST("ja/v1/user/verifyIdentity4ForgetPayPwd")
    Observable<JsonResultData<String>> verifyIdCard4ForgetPwd(@Body RequestBody body);

    @POST("ja/v1/bankcard/bind")
    Observable<JsonResultData<BankCardSimple>> bindBankCard(@Body RequestBody body);

    @GET("ja/v1/user/regist")
    Observable<JsonResultData<String>> checkMobilPhoneIsRegister(@Query("phone") String phone);

    @GET("ja/v1/bankcards")
    Observable<JsonResultData<List<BankCardSimple>>> getUserBankList();


    /**
     * The int id is written into the path, for example 5 giving ja/v1/bankcard/5.
     */
    @GET("ja/v1/bankcard/{id}")
    Observable<JsonResultData<BankCard>> getUserBank(@Path("id") int id);

    @POST("ja/v1/idcard/bind")
    Observable<JsonResultData<String>> checkIdCard(@Body Map<String, String> map);

    @POST("ja/v1/idcard/bind/check")
    Observable<JsonResultData<String>> checkIdCardManual(@Body RequestBody body);

    @GET("ja/v1/idcard")
    Observable<JsonResultData<JSONObject>> getIdCardInfo();

    @GET("ja/v1/banks")
    Observable<JsonResultData<List<Bank>>> getBankList();

    @GET("ja/v1/user/investorInfo")
    Observable<JsonResultData<JSONObject>> getAccountInfo();

    /**
     * Paged lists come back wrapped in RetrofitPageData; page is the page number the caller asks
     * for.
     */
    @GET("ja/v1/articles")
    Observable<JsonResultData<RetrofitPageData<Article>>> getArticles(@Query("type") int type, @Query("page") int page);

    @GET("ja/v1/tender/{id}")
    Observable<JsonResultData<Tender>> getTenderDesc(@Path("id") int id);

    @POST("ja/v1/user/feedback")
    Observable<JsonResultData<String>> feedback(@Body Map<String, Object> map);

    @GET("ja/v1/user/getHomeData4Investor")
    Observable<JsonResultData<JSONObject>> getMyCenterInfo();

    /**
     * The Integer parameters are boxed, so a null couponId or tenderId is left out of the query
     * string by Retrofit, not sent as a value.
     */
    @GET("ja/v1/tender/experience/coupon")
    Observable<JsonResultData<JSONObject>> getTasteTenderDesc(@Query("couponId") Integer couponId, @Query("tenderId") Integer tenderId);

    @POST("ja/v1/company/info")
    Observable<JsonResultData<JSONObject>> setCompanyInfo(@Body CompanyInfo info);

    @POST("ja/v1/person/info")
    Observable<JsonResultData<JSONObject>> setPersonInfo(@Body PersonInfo info);

    @GET("ja/v1/tender/{id}/item")
    Observable<JsonResultData<JSONObject>> getTenderDetail(@Path("id") int id);

    @GET("ja/v1/tender/{id}/repaymentPlan")
    Observable<JsonResultData<JSONObject>> getTenderRepaymentPlan(@Path("id") int id);

    @GET("ja/v1/tender/{id}/invest")
    Observable<JsonResultData<JSONObject>> getTenderInvestRecord(@Path("id") int id);

    /**
     * The Java parameter is named bannerType, but it fills the {type} path segment.
     */
    @GET("ja/v1/banner/{type}/type")
    Observable<JsonResultData<List<Banner>>> getBannerList(@Path("type") int bannerType);

    @GET("ja/v1/share/{type}")
    Observable<JsonResultData<Share>> getShareInfo(@Path("type") String type);

    @GET("ja/v1/home")
    Observable<JsonResultData<JSONObject>> getHome();

    /**
     * The only v2 path besides getBorrowCompanyConfig; it is separate from getHome on v1.
     */
    @GET("ja/v2/home")
    Observable<JsonResultData<JSONObject>> getHomeHead();

    @GET("ja/v1/user/role")
    Observable<JsonResultData<Integer>> getUserRole();

    @GET("ja/v1/user/extend")
    Observable<JsonResultData<JSONObject>> getUserExtendInfo();

    @GET("ja/v1/experience/tender")
    Observable<JsonResultData<RetrofitPageData<Tender>>> getTasteTenderList(@Query("page") int page);

    @GET("ja/v1/tender")
    Observable<JsonResultData<RetrofitPageData<Tender>>> getTenderList(@Query("page") int page);

    @GET("ja/v1/account/Investor/TotalAssets")
    Observable<JsonResultData<JSONObject>> getTotalAssets();

    /**
     * Query values are matched by name, not position: getAccountMoneyRecord("x", 1, 3) requests
     * ja/v1/account/x/flow?page=1&month=3, while getIncomeDetail takes month before page.
     */
    @GET("ja/v1/account/{type}/flow")
    Observable<JsonResultData<RetrofitPageData<AccountFlow>>> getAccountMoneyRecord(@Path("type") String type, @Query("page") int page, @Query("month") int month);

    @GET("ja/v1/account/{type}/income")
    Observable<JsonResultData<JSONObject>> getIncomeDetail(@Path("type") String type, @Query("month") int month, @Query("page") int page);

    @POST("ja/v1/app/recharge")
    Observable<JsonResultData<JSONObject>> recharge(@Body Map<String, String> map);

    @POST("ja/v1/account/reflect")
    Observable<JsonResultData<String>> getCash(@Body Map<String, String> map);

    /**
     * Returns the coupons for one tender id taken from the path, still wrapped as a page.
     */
    @GET("ja/v1/account/select/{tenderId}/coupon")
    Observable<JsonResultData<RetrofitPageData<Coupon>>> getUseCouponList(@Path("tenderId") int tenderId);

    /**
     * usetype fills {type} and status fills {status}, so both filters are path segments, not query
     * parameters.
     */
    @GET("ja/v1/account/coupon/{type}/{status}")
    Observable<JsonResultData<RetrofitPageData<Coupon>>> getCouponList(@Path("type") int usetype, @Path("status") int status);

    @GET("ja/v1/account/borrow/myBill")
    Observable<JsonResultData<JSONObject>> getBorrowBill();

    @GET("ja/v1/account/borrow/billDatail/{tenderId}")
    Observable<JsonResultData<JSONObject>> getBorrowBillDetail(@Path("tenderId") int tenderId);

    @GET("ja/v1/account/borrow/Repayment/{tenderRepaymentId}")
    Observable<JsonResultData<JSONObject>> getBorrowRepaymentInfo(@Path("tenderRepaymentId") int tenderRepaymentId);

    /**
     * recordType fills the {status} path segment, and page goes in the query.
     */
    @GET("ja/v1/user/investRecord/{status}")
    Observable<JsonResultData<RetrofitPageData<UserInvestRecord>>> getInvestRecordList(@Path("status") int recordType, @Query("page") int page);

    /**
     * The ID number string goes into the path; Retrofit URL-encodes path values by default.
     */
    @GET("ja/v1/idcard/{idno}/use")
    Observable<JsonResultData<String>> checkIdCardIsUse(@Path("idno") String idno);

    @GET("ja/v1/borrow/{type}/list")
    Observable<JsonResultData<RetrofitPageData<Loan>>> getBorrowList(@Path("type") int type, @Query("page") int page);

    @GET("ja/v1/friend/home")
    Observable<JsonResultData<JSONObject>> getFriendHome();

    @GET("ja/v1/friends")
    Observable<JsonResultData<RetrofitPageData<InviteRecord>>> getFriendList(@Query("page") int page);

    @GET("ja/v1/friend/reward/{type}")
    Observable<JsonResultData<RetrofitPageData<InviteRecordReward>>> getFriendRewardList(@Path("type") int type, @Query("page") int page);

    @GET("ja/v1/friend/home/forward")
    Observable<JsonResultData<JSONObject>> getShowOption();

    @POST("ja/v1/account/exchange/coupon")
    Observable<JsonResultData<String>> getCouponByCode(@Body Map<String, String> map);

    @POST("ja/v1/account/borrow/register")
    Observable<JsonResultData<String>> registerBorrowAccount(@Body Map<String, String> map);

    /**
     * A null financeId drops the query parameter entirely, and the same holds for the other
     * financeId lookups below.
     */
    @GET("ja/v1/borrow/company/param")
    Observable<JsonResultData<JSONObject>> getCompanyBorrowApplyInfo(@Query("financeId") Integer financeId);

    @POST("ja/v1/borrow/company/info")
    Observable<JsonResultData<String>> setCompanyBorrowApplyInfo(@Body CompanyLoanApply info);

    @GET("ja/v1/borrow/person/param")
    Observable<JsonResultData<JSONObject>> getPersonBorrowApplyInfo(@Query("financeId") Integer financeId);

    @POST("ja/v1/borrow/person/info")
    Observable<JsonResultData<String>> setPersonBorrowApplyInfo(@Body PersonLoanApply info);

    @GET("ja/v1/user/guide")
    Observable<JsonResultData<GuideStatus>> getGuideStatus();

    /**
     * Takes no page argument, yet the result is wrapped in RetrofitPageData.
     */
    @GET("ja/v1/live/record/list")
    Observable<JsonResultData<RetrofitPageData<VideoItem>>> getVideoList();

    @GET("ja/v1/live/chat/id")
    Observable<JsonResultData<ChatInfo>> getOnlineKeFuId();

    @GET("ja/v1/live/notice/list")
    Observable<JsonResultData<JSONObject>> getLiveNoticeData();

    @GET("ja/v1/user/recommendTenders")
    Observable<JsonResultData<List<RecommendTender>>> getRecommendTender();

    @GET("ja/v2/company/param")
    Observable<JsonResultData<JSONObject>> getBorrowCompanyConfig(@Query("financeId") Integer financeId);

    @GET("ja/v1/person/param")
    Observable<JsonResultData<JSONObject>> getBorrowPersonInfo(@Query("financeId") Integer financeId);

    @GET("ja/v1/account/borrow/home")
    Observable<JsonResultData<JSONObject>> getBorrowHome();

    /**
     * Unlike most POSTs here that return a plain string, this one returns a JSON object.
     */
    @POST("ja/v1/account/borrow/payOffTheLoan")
    Observable<JsonResultData<JSONObject>> payOffTheLoan(@Body Map<String, String> map);

    @GET("ja/v1/user/msg/subject/{type}/list")
    Observable<JsonResultData<RetrofitPageData<Message>>> getMessageList(@Path("type") String type, @Query("page") int page);

    @GET("ja/v1/user/msg/{subjectId}/content")
    Observable<JsonResultData<JSONObject>> getMessage(@Path("subjectId") int subjectId);

    /**
     * The body maps each key to a list of message ids, so several messages can be marked read in
     * one request.
     */
    @POST("ja/v1/user/msg/markRead")
    Observable<JsonResultData<String>> setMessageRead(@Body Map<String, List<Integer>> map);

    /**
     * A GET that carries its status as a query parameter, with the user id taken from the path.
     */
    @GET("ja/v1/friend/auth/{userId}")
    Observable<JsonResultData<String>> authorizationInvite(@Path("userId") int userId,@Query("status") int status);

    @GET("ja/v1/auto/invest")
    Observable<JsonResultData<AutoInvest>> getAutoInvestConfig();

    @GET("ja/v1/jhjr/versionInfo")
    Observable<JsonResultData<Version>> getVersionInfo();
}
