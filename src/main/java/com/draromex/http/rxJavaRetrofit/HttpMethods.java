/*
 * Wraps the app's remote calls behind one lazily created object. Each public request method builds
 * its arguments (a plain value, a string map, a domain object or a hand-built JSON body) and calls
 * the matching HttpService method. Most calls then map the JsonResultData envelope down to its
 * payload with SimpleFunc. The resulting Observable goes to toSubscribe, which runs the request on
 * the io scheduler and delivers the Subscriber callbacks on the Android main thread. All calls
 * share the one Retrofit instance and HttpService proxy built in the private constructor, over an
 * OkHttpClient with 15-second timeouts, a custom SSL socket factory and HttpHandlerInterceptor.
 */
package com.draromex.http.rxJavaRetrofit;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.draromex.app.App;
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
import com.draromex.help.OnProgressRequestBodyListener;
import com.draromex.util.LogUtils;
import com.draromex.util.TwoWaysAuthenticationSSLSocketFactory;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds one Retrofit and one HttpService for the whole process. Obtain it through getHttpMethods,
 * since the constructor is private. The request methods return nothing, so results reach callers
 * only through the Subscriber they pass in.
 */
public class HttpMethods {

    /**
     * Seconds. The value is applied separately to connect, write and read, so each timeout is its
     * own limit rather than a cap on the whole call.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    /**
     * Built once in the constructor and used only there, to create httpService.
     */
    private Retrofit retrofit;
    /**
     * Retrofit-generated proxy whose methods return Observables. Every request method in this
     * class goes through it.
     */
    private HttpService httpService;
    /**
     * Process-wide instance, created on the first getHttpMethods call and reused afterwards.
     */
    private static HttpMethods httpMethods;

    public static HttpMethods getHttpMethods() {
        // The first call builds the client, the SSL socket factory and the service proxy. Every
        // later call returns that same object, so the timeouts, interceptor and base URL are fixed
        // for the life of the process.
        if (null == httpMethods) {
            httpMethods = new HttpMethods();
        }
        return httpMethods;
    }

    private HttpMethods() {
        try {
            // The order matters: the OkHttp client must exist before Retrofit is built, and
            // Retrofit before the proxy is created. FastJsonConverterFactory converts bodies to
            // JsonResultData and the domain types. RxJavaCallAdapterFactory lets HttpService
            // methods return Observable. HostUrl.HOST is the base that every relative endpoint
            // path resolves against, and Retrofit rejects a base URL whose path does not end in a
            // slash.
            retrofit = new Retrofit.Builder()
                    .client(httpClientFactory().build())
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(HostUrl.HOST)
                    .build();
        } catch (KeyManagementException e) {
            // Both checked exceptions can only come from creating the SSL socket factory inside
            // httpClientFactory.
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Creates the proxy for the HttpService interface. All later request methods share this
        // one object.
        httpService = retrofit.create(HttpService.class);
    }


    /**
     * Returns the builder rather than a built client. The constructor calls build on it exactly
     * once.
     */
    @NonNull
    private OkHttpClient.Builder httpClientFactory() throws KeyManagementException, NoSuchAlgorithmException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // Uses the application's base context through App.getInstance(). Any
        // KeyManagementException or NoSuchAlgorithmException raised here propagates up to the
        // constructor.
        SSLSocketFactory sslSocketFactory = TwoWaysAuthenticationSSLSocketFactory.createSocketFactory(App.getInstance().getBaseContext());
        // Every HTTPS connection made by this client uses this socket factory instead of the
        // platform default.
        builder.sslSocketFactory(sslSocketFactory);
        // An application-level interceptor. It sees every request from this class before it is
        // sent, and each response before Retrofit converts it.
        builder.addInterceptor(new HttpHandlerInterceptor());
        return builder;
    }

    /**
     * 用于异步请求时的数据传输
     *
     * @param observable 事件发生源
     * @param subscriber 事件接收者
     * @param <T>        传出数据类型
     */
    private <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // 以下三步都是RxJava的内容，不熟悉RxJava的可以看一下相关RxJava的教程
        Observable<T> o = observable.subscribeOn(Schedulers.io())        //指定订阅所在的线程
                .unsubscribeOn(Schedulers.io())    //指定取消订阅所在的线程
                .observeOn(AndroidSchedulers.mainThread()); //改变返回结果的线程为主线程
        //收到事件的回调在主线程可以直接进行UI操作
        o.subscribe(subscriber);

    }

    public void login(Subscriber<UserInfo> subscriber, LoginInfo loginInfo) {
        // SimpleFunc is the Func1 passed to map, turning JsonResultData<UserInfo> into UserInfo.
        // Every mapped method in this class uses it the same way, naming the envelope type and the
        // payload type.
        Observable<UserInfo> loginObservable =
                httpService.login(loginInfo)
                        .map(new SimpleFunc<JsonResultData<UserInfo>, UserInfo>());
        // This call is what starts the request. Retrofit's Rx adapter makes the HTTP call only on
        // subscription, so building the Observable above sends nothing.
        toSubscribe(loginObservable, subscriber);
    }

    public void isLogin(Subscriber<String> subscriber) {
        // Takes no arguments, and the answer arrives as the envelope's String payload.
        Observable<String> o =
                httpService.isLogin()
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        // toSubscribe drops the Subscription that subscribe returns. To cancel an in-flight call,
        // the caller unsubscribes the Subscriber it passed in.
        toSubscribe(o, subscriber);
    }

    public void getLoginInfo(Subscriber<JSONObject> subscriber, String ticket) {
        // The ticket is passed through unchanged. The payload is left as a raw fastjson
        // JSONObject, so callers read its fields by key.
        Observable<JSONObject> o =
                httpService.getLoginInfo(ticket)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getHome(Subscriber<JSONObject> subscriber) {
        // Like the other JSONObject methods, no typed model is applied; a changed field name on
        // the server only shows up where callers read the key.
        Observable<JSONObject> o =
                httpService.getHome()
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    /**
     * 获取短信验证码
     *
     * @param subscriber 发送者
     * @param mobilePhone 手机号
     * @param type 验证码类型
     */
    public void getCode(Subscriber<String> subscriber, String mobilePhone, String type) {
        // Only the phone number goes into the map; the code type travels as a separate HttpService
        // argument. For example, getRegisterCode(s, "12345678901") ends here with type "regist"
        // and the map {"phone": "12345678901"}.
        Map<String, String> maps = new HashMap<>();
        maps.put("phone", mobilePhone);
        Observable<String> o =
                httpService.getCode(type, maps)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    /**
     * 注册的短信验证码
     */
    public void getRegisterCode(Subscriber<String> subscriber, String mobilePhone) {
        // Each of these wrappers only fixes the type argument of getCode and shares its map and
        // callback handling.
        getCode(subscriber, mobilePhone, "regist");
    }

    public void getIdCardCode(Subscriber<String> subscriber, String mobilePhone) {
        // Same path as getRegisterCode, with the type tag "idcard".
        getCode(subscriber, mobilePhone, "idcard");
    }

    public void getBorrowCode(Subscriber<String> subscriber, String mobilePhone) {
        // Same path, with the type tag "borrow_regist".
        getCode(subscriber, mobilePhone, "borrow_regist");
    }

    /**
     * 获取重置密码的短信验证码
     */
    public void getResetPwdCode(Subscriber<String> subscriber, String mobilePhone) {
        // "reset_pwd" is also the tag that checkResetPwdCode sends when checking the code, so the
        // two strings must stay identical.
        getCode(subscriber, mobilePhone, "reset_pwd");
    }

    /**
     * 检查重置密码的短信验证码
     */
    public void checkResetPwdCode(Subscriber<JSONObject> subscriber, String mobilePhone, String code) {
        // Phone and code are passed as separate arguments rather than in a map as getCode does,
        // and the tag is fixed to "reset_pwd".
        Observable<JSONObject> o =
                httpService.checkCode("reset_pwd", mobilePhone, code)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }


    public void checkMobilPhoneIsRegister(Subscriber<String> subscriber, String mobilPhone) {
        // The phone number is forwarded unchanged, and the subscriber gets the String payload.
        Observable<String> o =
                httpService.checkMobilPhoneIsRegister(mobilPhone)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void register(Subscriber<UserInfo> subscriber, RegisterInfo registerInfo) {
        // The RegisterInfo object is handed to HttpService as is, and the payload converts to
        // UserInfo just as login's does.
        Observable<UserInfo> o =
                httpService.register(registerInfo)
                        .map(new SimpleFunc<JsonResultData<UserInfo>, UserInfo>());
        toSubscribe(o, subscriber);
    }

    public void checkIdCardIsUse(Subscriber<String> subscriber, String idCaradNo) {
        // The ID number is forwarded unchanged as a single argument.
        Observable<String> o =
                httpService.checkIdCardIsUse(idCaradNo)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void getGuideStatus(Subscriber<GuideStatus> subscriber) {
        Observable<GuideStatus> o =
                httpService.getGuideStatus()
                        .map(new SimpleFunc<JsonResultData<GuideStatus>, GuideStatus>());
        toSubscribe(o, subscriber);
    }

    public void resetPwdByForget(Subscriber<String> subscriber, String password, String settingToken) {
        // Both values go in one map, under the keys "password" and "setting_token". The token is
        // whatever the caller supplies; it is not fetched here.
        Map<String, String> maps = new HashMap<>();
        maps.put("password", password);
        maps.put("setting_token", settingToken);
        Observable<String> o =
                httpService.resetPwdByForget(maps)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void getTenderList(Subscriber<RetrofitPageData<Tender>> subscriber, int page) {
        // page is forwarded unchanged. RetrofitPageData wraps one page of Tender items, so each
        // page needs its own call.
        Observable<RetrofitPageData<Tender>> o =
                httpService.getTenderList(page)
                        .map(new SimpleFunc<JsonResultData<RetrofitPageData<Tender>>, RetrofitPageData<Tender>>());
        toSubscribe(o, subscriber);
    }

    public void getTasteTenderList(Subscriber<RetrofitPageData<Tender>> subscriber, int page) {
        // Same shape as getTenderList, through a different HttpService method.
        Observable<RetrofitPageData<Tender>> o =
                httpService.getTasteTenderList(page)
                        .map(new SimpleFunc<JsonResultData<RetrofitPageData<Tender>>, RetrofitPageData<Tender>>());
        toSubscribe(o, subscriber);
    }

    public void getUserExtendInfo(Subscriber<JSONObject> subscriber) {
        Observable<JSONObject> o =
                httpService.getUserExtendInfo()
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }


    public void getTenderDesc(Subscriber<Tender> subscriber, int id) {
        // id is a primitive int, so a value must always be given; the payload converts to Tender.
        Observable<Tender> o =
                httpService.getTenderDesc(id)
                        .map(new SimpleFunc<JsonResultData<Tender>, Tender>());
        toSubscribe(o, subscriber);
    }

    public void getTasteTenderDesc(Subscriber<JSONObject> subscriber, Integer couponId, Integer tenderId) {
        // couponId and tenderId are boxed Integers, so null can be passed in; how a null argument
        // is sent depends on the HttpService declaration.
        Observable<JSONObject> o =
                httpService.getTasteTenderDesc(couponId, tenderId)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getFriendHome(Subscriber<JSONObject> subscriber) {
        Observable<JSONObject> o =
                httpService.getFriendHome()
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getFriendList(Subscriber<RetrofitPageData<InviteRecord>> subscriber, int page) {
        // page is forwarded unchanged; each page of InviteRecord items is a separate call.
        Observable<RetrofitPageData<InviteRecord>> o =
                httpService.getFriendList(page)
                        .map(new SimpleFunc<JsonResultData<RetrofitPageData<InviteRecord>>, RetrofitPageData<InviteRecord>>());
        toSubscribe(o, subscriber);
    }

    public void getFriendRewardList(Subscriber<RetrofitPageData<InviteRecordReward>> subscriber, int type, int page) {
        // type and page are forwarded in that order.
        Observable<RetrofitPageData<InviteRecordReward>> o =
                httpService.getFriendRewardList(type, page)
                        .map(new SimpleFunc<JsonResultData<RetrofitPageData<InviteRecordReward>>, RetrofitPageData<InviteRecordReward>>());
        toSubscribe(o, subscriber);
    }

    public void logout(Subscriber<String> subscriber) {
        // No arguments; the subscriber gets the String payload once the call completes.
        Observable<String> o =
                httpService.logout()
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void getMyCenterInfo(Subscriber<JSONObject> subscriber) {
        Observable<JSONObject> o =
                httpService.getMyCenterInfo()
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void checkIdCard(Subscriber<String> subscriber, String name, String cardId, String code) {
        // Sends name, ID number and code as a string map under the keys name, idno and code.
        // verifyIdCard4ForgetPwd sends the same three keys as a JSON body instead.
        Map<String, String> maps = new HashMap<>();
        maps.put("name", name);
        maps.put("idno", cardId);
        maps.put("code", code);
        Observable<String> o =
                httpService.checkIdCard(maps)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void checkIdCardManual(Subscriber<String> subscriber, String name, String cardId, List<String> imageUrls) {
        // Built as a JSON body instead of a map so that pictures can be a real JSON array rather
        // than a string.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("idno", cardId);
        // Round-trips the list through fastjson, serialising and then parsing it, to get a
        // JSONArray. For example, ["a.jpg","b.jpg"] becomes the array value of pictures.
        jsonObject.put("pictures", JSONObject.parseArray(JSONObject.toJSONString(imageUrls)));
        LogUtils.logDebug("jsonObject.toJSONString():" + jsonObject.toJSONString());
        // Content type application/json. The body is the same toJSONString output that was just
        // logged.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
        Observable<String> o = httpService.checkIdCardManual(body).map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void verifyIdCard4ForgetPwd(Subscriber<String> subscriber, String name, String cardId, String code) {
        // Same keys as checkIdCard (name, idno, code), but sent as a JSON object.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("idno", cardId);
        jsonObject.put("code", code);

        // Wrapped as an application/json body because the HttpService method takes a RequestBody
        // here, not a map.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
        Observable<String> o = httpService.verifyIdCard4ForgetPwd(body).map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void getAccountInfo(Subscriber<JSONObject> subscriber) {
        // No arguments; the raw JSONObject payload is passed on unchanged.
        Observable<JSONObject> o =
                httpService.getAccountInfo()
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getBankList(Subscriber<List<Bank>> subscriber) {
        // The payload is a plain List<Bank>, not a paged result.
        Observable<List<Bank>> o =
                httpService.getBankList()
                        .map(new SimpleFunc<JsonResultData<List<Bank>>, List<Bank>>());
        toSubscribe(o, subscriber);
    }

    public void getIdCardInfo(Subscriber<JSONObject> subscriber) {
        // No arguments; the payload stays a raw JSONObject.
        Observable<JSONObject> o =
                httpService.getIdCardInfo()
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void editBankCard(Subscriber<String> subscriber, String cardId, String phone, String province, String city, String bankBranch) {
        // The keys here are cardId, phone, province, city and bankBranch. bindBankCard names its
        // card fields bankId and bankno instead, so each body must keep the key names of its own
        // endpoint.
        JSONObject jsonobj = new JSONObject();
        jsonobj.put("cardId", cardId);
        jsonobj.put("phone", phone);
        jsonobj.put("province", province);
        jsonobj.put("city", city);
        jsonobj.put("bankBranch", bankBranch);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonobj.toJSONString());
        Observable<String> o = httpService.editBankCard(body).map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void bindBankCard(Subscriber<BankCardSimple> subscriber, String bankId, String bankno, String phone, String province,
                             String city, String bankBranch, boolean corporateBank, String corporationName) {
        // isCompany is put as a JSON boolean, not a string, and userName carries corporationName.
        // For example, corporateBank=true yields "isCompany":true in the body.
        JSONObject jsonobj = new JSONObject();
        jsonobj.put("bankId", bankId);
        jsonobj.put("phone", phone);
        jsonobj.put("province", province);
        jsonobj.put("city", city);
        jsonobj.put("bankBranch", bankBranch);
        jsonobj.put("isCompany", corporateBank);
        jsonobj.put("bankno", bankno);
        jsonobj.put("userName", corporationName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonobj.toJSONString());
        Observable<BankCardSimple> o = httpService.bindBankCard(body).map(new SimpleFunc<JsonResultData<BankCardSimple>, BankCardSimple>());
        toSubscribe(o, subscriber);
    }

    public void getUserBankList(Subscriber<List<BankCardSimple>> subscriber) {
        // The payload is a plain list of BankCardSimple, the same type bindBankCard returns for
        // one card.
        Observable<List<BankCardSimple>> o =
                httpService.getUserBankList()
                        .map(new SimpleFunc<JsonResultData<List<BankCardSimple>>, List<BankCardSimple>>());
        toSubscribe(o, subscriber);
    }

    public void getUserBank(Subscriber<BankCard> subscriber, int cardId) {
        // cardId is an int here, although editBankCard takes a String cardId.
        Observable<BankCard> o =
                httpService.getUserBank(cardId)
                        .map(new SimpleFunc<JsonResultData<BankCard>, BankCard>());
        toSubscribe(o, subscriber);
    }

    public void validPayPwd(Subscriber<String> subscriber, String payPwd) {
        // The single value is sent under the key oldPayPwd; setPayPwd sends its value under
        // newPwd.
        Map<String, String> maps = new HashMap<>();
        maps.put("oldPayPwd", payPwd);
        Observable<String> o =
                httpService.validPayPwd(maps)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void setPayPwd(Subscriber<String> subscriber, String payPwd) {
        Map<String, String> maps = new HashMap<>();
        // Only the new value is sent, under the key newPwd.
        maps.put("newPwd", payPwd);
        Observable<String> o =
                httpService.setPayPwd(maps)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void modifyLoginPwd(Subscriber<String> subscriber, String oldPwd, String newPwd, String confirmNewPwd) {
        // All three values are sent; whether newPwd and confirmNewPwd match is not checked here.
        Map<String, String> maps = new HashMap<>();
        maps.put("oldPwd", oldPwd);
        maps.put("newPwd", newPwd);
        maps.put("confirmNewPwd", confirmNewPwd);
        Observable<String> o =
                httpService.modifyLoginPwd(maps)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void recharge(Subscriber<JsonResultData<JSONObject>> subscriber, String accNo, String txnAmt, String rechargeSource, String
            accountType) {
        // All four values are Strings, txnAmt included, so the amount goes out exactly as the
        // caller formatted it.
        Map<String, String> maps = new HashMap<>();
        maps.put("accNo", accNo);
        maps.put("txnAmt", txnAmt);
        maps.put("rechargeSource", rechargeSource);
        maps.put("accountType", accountType);
        // No SimpleFunc here. The subscriber receives the full JsonResultData<JSONObject> envelope
        // and must inspect it itself.
        Observable<JsonResultData<JSONObject>> o =
                httpService.recharge(maps);
        toSubscribe(o, subscriber);
    }

    public void getCash(Subscriber<String> subscriber, String accNo, String txnAmt, String accountType) {
        // Uses the same accNo, txnAmt and accountType keys as recharge, without rechargeSource.
        // Unlike recharge, it unwraps to the String payload.
        Map<String, String> maps = new HashMap<>();
        maps.put("accNo", accNo);
        maps.put("txnAmt", txnAmt);
        maps.put("accountType", accountType);
        Observable<String> o =
                httpService.getCash(maps)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void getInvestRecordList(Subscriber<RetrofitPageData<UserInvestRecord>> subscriber, int status, int page) {
        // status and page are forwarded in that order.
        Observable<RetrofitPageData<UserInvestRecord>> o =
                httpService.getInvestRecordList(status, page)
                        .map(new SimpleFunc<JsonResultData<RetrofitPageData<UserInvestRecord>>, RetrofitPageData<UserInvestRecord>>());
        toSubscribe(o, subscriber);
    }

    public void getRecommendTender(Subscriber<List<RecommendTender>> subscriber) {
        // No arguments. The payload is a plain List<RecommendTender>.
        Observable<List<RecommendTender>> o =
                httpService.getRecommendTender()
                        .map(new SimpleFunc<JsonResultData<List<RecommendTender>>, List<RecommendTender>>());
        toSubscribe(o, subscriber);
    }

    public void getIncomeDetail(Subscriber<JSONObject> subscriber, String recordType, int month, int page) {
        // recordType, month and page are forwarded in that order.
        Observable<JSONObject> o =
                httpService.getIncomeDetail(recordType, month, page)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getTotalAssets(Subscriber<JSONObject> subscriber) {
        // No arguments; the payload stays a raw JSONObject.
        Observable<JSONObject> o =
                httpService.getTotalAssets()
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getMessageList(Subscriber<RetrofitPageData<Message>> subscriber, String leval, int page) {
        // leval is forwarded as written, along with page.
        Observable<RetrofitPageData<Message>> o =
                httpService.getMessageList(leval, page)
                        .map(new SimpleFunc<JsonResultData<RetrofitPageData<Message>>, RetrofitPageData<Message>>());
        toSubscribe(o, subscriber);
    }

    public void setMessageRead(Subscriber<String> subscriber, List<Integer> messageIds) {
        // The map value is a List<Integer>, so the ids go out as a list under subjectIds. An empty
        // list is sent as is.
        Map<String, List<Integer>> maps = new HashMap<>();
        maps.put("subjectIds", messageIds);
        Observable<String> o =
                httpService.setMessageRead(maps)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void getVersionInfo(Subscriber<Version> subscriber) {
        // The payload converts to Version.
        Observable<Version> o =
                httpService.getVersionInfo()
                        .map(new SimpleFunc<JsonResultData<Version>, Version>());
        toSubscribe(o, subscriber);
    }

    public void setHeadImage(Subscriber<String> subscriber, String headImage) {
        // The URL string is sent under the key url.
        Map<String, String> maps = new HashMap<>();
        maps.put("url", headImage);
        Observable<String> o =
                httpService.setHeadImage(maps)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);

    }

    public void uploadFileBy7(Subscriber<String> subscriber, File imageFile, OnProgressRequestBodyListener onProgressListener) {
        // OkHttp reads the file when the body is written, on the io thread rather than here. The
        // File must therefore still exist when the request runs.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        // Wraps the file body together with the listener passed in by the caller.
        ProgressRequestBody progressBody = new ProgressRequestBody(fileRequestBody, onProgressListener);
        Map<String, RequestBody> maps = new HashMap<>();
        // The file goes under the key uploadedFile. The file name follows as a separate plain-text
        // part with no media type.
        maps.put("uploadedFile", progressBody);

        Observable<String> o =
                httpService.uploadFileBy7(maps, RequestBody.create(null, imageFile.getName()))
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void uploadFileByAli(Subscriber<String> subscriber, File imageFile, String type, OnProgressRequestBodyListener onProgressListener) {
        // Same construction as uploadFileBy7, with type added as a third plain-text part.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        ProgressRequestBody progressBody = new ProgressRequestBody(fileRequestBody, onProgressListener);
        Map<String, RequestBody> maps = new HashMap<>();
        maps.put("uploadedFile", progressBody);

        Observable<String> o =
                httpService.uploadFileByAli(maps, RequestBody.create(null, imageFile.getName()), RequestBody.create(null, type))
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void getCouponList(Subscriber<RetrofitPageData<Coupon>> subscriber, int type, int status) {
        // type and status are forwarded; the result is a page object even though no page number is
        // passed.
        Observable<RetrofitPageData<Coupon>> o =
                httpService.getCouponList(type, status)
                        .map(new SimpleFunc<JsonResultData<RetrofitPageData<Coupon>>, RetrofitPageData<Coupon>>());
        toSubscribe(o, subscriber);
    }

    public void getUseCouponList(Subscriber<RetrofitPageData<Coupon>> subscriber, int tenderId) {
        // Only tenderId is sent; the payload is a page of Coupon.
        Observable<RetrofitPageData<Coupon>> o =
                httpService.getUseCouponList(tenderId)
                        .map(new SimpleFunc<JsonResultData<RetrofitPageData<Coupon>>, RetrofitPageData<Coupon>>());
        toSubscribe(o, subscriber);
    }

    public void feedback(Subscriber<String> subscriber, List<String> imgs, String content, int category, String contactWay) {
        // Map<String, Object> because the values mix a List, Strings and an int. The contactWay
        // argument goes under contactPhone, and category goes under type.
        Map<String, Object> maps = new HashMap<>();
        maps.put("imageUrls", imgs);
        maps.put("content", content);
        maps.put("contactPhone", contactWay);
        maps.put("type", category);
        Observable<String> o =
                httpService.feedback(maps)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }


    public void investTender(Subscriber<InvestTenderInfo> subscriber, int tenderId, String amount, Integer couponId, String payPwd) {
        // All values are stringified for the map. For example, tenderId 42 becomes "42".
        Map<String, String> map = new HashMap<>();
        map.put("tenderId", tenderId + "");
        map.put("investMoney", amount);
        // couponId is optional. When it is null, the couponId key is left out of the map entirely.
        if (couponId != null) {
            map.put("couponId", couponId + "");
        }
        // The payment password travels in the same map as the amount.
        map.put("payPassword", payPwd);
        Observable<InvestTenderInfo> o =
                httpService.investTender(map)
                        .map(new SimpleFunc<JsonResultData<InvestTenderInfo>, InvestTenderInfo>());
        toSubscribe(o, subscriber);
    }

    public void investTasteTenderGuide(Subscriber<JSONObject> subscriber) {
        Observable<JSONObject> o =
                httpService.investTasteTenderGuide()
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void investTasteTender(Subscriber<InvestTenderInfo> subscriber, int tenderId, Integer couponId) {
        // Both ids are turned into strings by concatenation.
        Map<String, String> map = new HashMap<>();
        map.put("tenderId", tenderId + "");
        // There is no null check here: a null Integer concatenated with "" gives the string
        // "null", while 7 gives "7".
        map.put("couponId", couponId + "");
        Observable<InvestTenderInfo> o =
                httpService.investTasteTender(map)
                        .map(new SimpleFunc<JsonResultData<InvestTenderInfo>, InvestTenderInfo>());
        toSubscribe(o, subscriber);
    }

    public void registerBorrowAccount(Subscriber<String> subscriber, String name, String idCaradNo, String activityCode) {
        // Uses the same name, idno and code keys as checkIdCard; activityCode is sent under code.
        Map<String, String> maps = new HashMap<>();
        maps.put("name", name);
        maps.put("idno", idCaradNo);
        maps.put("code", activityCode);
        Observable<String> o =
                httpService.registerBorrowAccount(maps)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);

    }

    public void getBorrowHome(Subscriber<JSONObject> subscriber) {
        // No arguments; the payload stays a raw JSONObject.
        Observable<JSONObject> o =
                httpService.getBorrowHome()
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getCouponByCode(Subscriber<String> subscriber, String exchangeCode) {
        // The exchange code is sent unchanged under exchangeCode.
        Map<String, String> maps = new HashMap<>();
        maps.put("exchangeCode", exchangeCode);
        Observable<String> o =
                httpService.getCouponByCode(maps)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void getArticles(Subscriber<RetrofitPageData<Article>> subscriber, int type, int page) {
        // type and page are forwarded in that order; the payload is a page of Article.
        Observable<RetrofitPageData<Article>> o =
                httpService.getArticles(type, page)
                        .map(new SimpleFunc<JsonResultData<RetrofitPageData<Article>>, RetrofitPageData<Article>>());
        toSubscribe(o, subscriber);
    }

    public void getBorrowBill(Subscriber<JSONObject> subscriber) {
        // No arguments; the payload stays a raw JSONObject.
        Observable<JSONObject> o =
                httpService.getBorrowBill()
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getBorrowBillDetail(Subscriber<JSONObject> subscriber, int id) {
        // id is forwarded unchanged.
        Observable<JSONObject> o =
                httpService.getBorrowBillDetail(id)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getShareInfo(Subscriber<Share> subscriber, String category) {
        // category is passed unchanged, and the payload converts to Share.
        Observable<Share> o =
                httpService.getShareInfo(category)
                        .map(new SimpleFunc<JsonResultData<Share>, Share>());
        toSubscribe(o, subscriber);
    }

    public void getBorrowRepaymentInfo(Subscriber<JSONObject> subscriber, int id) {
        // id is forwarded unchanged; the payload stays a raw JSONObject.
        Observable<JSONObject> o =
                httpService.getBorrowRepaymentInfo(id)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void payOffTheLoan(Subscriber<JSONObject> subscriber, String orderId, String money) {
        // orderId is sent under tenderRepaymentId, and money is sent as a string, both in one map.
        Map<String, String> maps = new HashMap<>();
        maps.put("tenderRepaymentId", orderId);
        maps.put("money", money);
        Observable<JSONObject> o =
                httpService.payOffTheLoan(maps)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);

    }

    public void getBorrowCompanyConfig(Subscriber<JSONObject> subscriber, Integer personal) {
        // personal is a boxed Integer passed straight through. getBorrowPersonInfo takes the same
        // parameter.
        Observable<JSONObject> o =
                httpService.getBorrowCompanyConfig(personal)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getBorrowPersonInfo(Subscriber<JSONObject> subscriber, Integer personal) {
        // Same argument as getBorrowCompanyConfig, through a different HttpService method.
        Observable<JSONObject> o =
                httpService.getBorrowPersonInfo(personal)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void setCompanyInfo(Subscriber<JSONObject> subscriber, CompanyInfo companyInfo) {
        // The CompanyInfo object is handed to HttpService as is. Its encoding is decided by the
        // service declaration and FastJsonConverterFactory.
        Observable<JSONObject> o =
                httpService.setCompanyInfo(companyInfo)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void setEmail(Subscriber<String> subscriber, String email) {
        // The address is sent under the key email, with no format check here.
        Map<String, String> maps = new HashMap<>();
        maps.put("email", email);
        Observable<String> o =
                httpService.setEmail(maps)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void setPersonInfo(Subscriber<JSONObject> subscriber, PersonInfo personInfo) {
        // The PersonInfo object is handed to HttpService as is, and the payload stays a
        // JSONObject.
        Observable<JSONObject> o =
                httpService.setPersonInfo(personInfo)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getCompanyBorrowApplyInfo(Subscriber<JSONObject> subscriber, Integer id) {
        // id is boxed, so a null id can be passed through to HttpService.
        Observable<JSONObject> o =
                httpService.getCompanyBorrowApplyInfo(id)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);

    }

    public void getPersonBorrowApplyInfo(Subscriber<JSONObject> subscriber, Integer id) {
        // Same shape as getCompanyBorrowApplyInfo.
        Observable<JSONObject> o =
                httpService.getPersonBorrowApplyInfo(id)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void setCompanyBorrowApplyInfo(Subscriber<String> subscriber, CompanyLoanApply companyLoanApply) {
        // The payload is only a String, unlike the JSONObject that setCompanyInfo returns.
        Observable<String> o =
                httpService.setCompanyBorrowApplyInfo(companyLoanApply)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void setPersonBorrowApplyInfo(Subscriber<String> subscriber, PersonLoanApply personLoanApply) {
        // The PersonLoanApply object is passed unchanged, and the payload is a String.
        Observable<String> o =
                httpService.setPersonBorrowApplyInfo(personLoanApply)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);
    }

    public void getAccountMoneyRecord(Subscriber<RetrofitPageData<AccountFlow>> subscriber, String type, int page, int month) {
        // The argument order is type, page, month, which differs from getIncomeDetail's
        // recordType, month, page. Swapping the two ints would still compile.
        Observable<RetrofitPageData<AccountFlow>> o =
                httpService.getAccountMoneyRecord(type, page, month)
                        .map(new SimpleFunc<JsonResultData<RetrofitPageData<AccountFlow>>, RetrofitPageData<AccountFlow>>());
        toSubscribe(o, subscriber);

    }

    public void getMessage(Subscriber<JSONObject> subscriber, int id) {
        // id is forwarded unchanged; the payload stays a raw JSONObject.
        Observable<JSONObject> o =
                httpService.getMessage(id)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getBorrowList(Subscriber<RetrofitPageData<Loan>> subscriber, int type, int page) {
        // type and page are forwarded in that order; the payload is a page of Loan.
        Observable<RetrofitPageData<Loan>> o =
                httpService.getBorrowList(type, page)
                        .map(new SimpleFunc<JsonResultData<RetrofitPageData<Loan>>, RetrofitPageData<Loan>>());
        toSubscribe(o, subscriber);
    }

    public void getTenderDetail(Subscriber<JSONObject> subscriber, int id) {
        // getTenderDetail, getTenderRepaymentPlan and getTenderInvestRecord take the same id and
        // differ only in the HttpService method they call.
        Observable<JSONObject> o =
                httpService.getTenderDetail(id)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getTenderRepaymentPlan(Subscriber<JSONObject> subscriber, int id) {
        Observable<JSONObject> o =
                httpService.getTenderRepaymentPlan(id)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getTenderInvestRecord(Subscriber<JSONObject> subscriber, int id) {
        Observable<JSONObject> o =
                httpService.getTenderInvestRecord(id)
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getHomeHead(Subscriber<JSONObject> subscriber) {
        // No arguments; the payload stays a raw JSONObject.
        Observable<JSONObject> o =
                httpService.getHomeHead()
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getBannerList(Subscriber<List<Banner>> subscriber, int positionType) {
        // positionType is forwarded unchanged; the result is a plain list, not a page.
        Observable<List<Banner>> o =
                httpService.getBannerList(positionType)
                        .map(new SimpleFunc<JsonResultData<List<Banner>>, List<Banner>>());
        toSubscribe(o, subscriber);
    }

    public void authorizationInvite(Subscriber<JsonResultData<String>> subscriber, int userId, int status) {
        // As with recharge, there is no SimpleFunc, so the subscriber gets the whole
        // JsonResultData<String> envelope. userId and status are forwarded unchanged.
        Observable<JsonResultData<String>> o =
                httpService.authorizationInvite(userId, status);
        toSubscribe(o, subscriber);
    }

    public void getShowOption(Subscriber<JSONObject> subscriber) {
        // No arguments; the payload stays a raw JSONObject.
        Observable<JSONObject> o =
                httpService.getShowOption()
                        .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getAutoInvestConfig(Subscriber<AutoInvest> subscriber) {
        // Returns the same AutoInvest type that autoInvest sends, so a fetched config can be
        // changed and submitted back.
        Observable<AutoInvest> o =
                httpService.getAutoInvestConfig()
                        .map(new SimpleFunc<JsonResultData<AutoInvest>, AutoInvest>());
        toSubscribe(o, subscriber);
    }

    public void autoInvest(Subscriber<String> subscriber, AutoInvest autoInvest) {
        // The AutoInvest object is sent as is, and the payload is a String.
        Observable<String> o =
                httpService.autoInvest(autoInvest)
                        .map(new SimpleFunc<JsonResultData<String>, String>());
        toSubscribe(o, subscriber);

    }

    public void getOnlineKeFuId(Subscriber<ChatInfo> subscriber) {
        // The payload converts to ChatInfo.
        Observable<ChatInfo> o =
                httpService.getOnlineKeFuId()
                        .map(new SimpleFunc<JsonResultData<ChatInfo>, ChatInfo>());
        toSubscribe(o, subscriber);
    }

    public void getLiveNoticeData(Subscriber<JSONObject> subscriber){
        // No arguments; the payload stays a raw JSONObject.
        Observable<JSONObject> o = httpService.getLiveNoticeData()
                .map(new SimpleFunc<JsonResultData<JSONObject>, JSONObject>());
        toSubscribe(o, subscriber);
    }

    public void getVideoList(Subscriber<RetrofitPageData<VideoItem>> subscriber){
        // No page argument is sent, so every call asks HttpService for the same page result.
        Observable<RetrofitPageData<VideoItem>> o = httpService.getVideoList()
                .map(new SimpleFunc<JsonResultData<RetrofitPageData<VideoItem>>, RetrofitPageData<VideoItem>>());
        toSubscribe(o, subscriber);
    }

    public void getUserRole(Subscriber<Integer> subscriber){
        // The payload comes back as a boxed Integer, unwrapped from the envelope like the other
        // mapped calls.
        Observable<Integer> o = httpService.getUserRole()
                .map(new SimpleFunc<JsonResultData<Integer>, Integer>());
        toSubscribe(o, subscriber);
    }
}
