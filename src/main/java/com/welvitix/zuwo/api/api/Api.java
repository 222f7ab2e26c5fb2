/*
 * Wraps the Retrofit-generated ApiService in a lazily built singleton. All requests go through one
 * OkHttp client whose cookie jar keeps the server session. The jar holds cookies in memory and
 * rewrites the whole set to Hawk after each response, so a login survives a restart. Each public
 * method forwards its arguments to the matching ApiService call and returns that call's
 * Observable. A few methods first pass the result through retype, which only changes the element
 * type the caller sees.
 */
package com.welvitix.zuwo.api.api;

import com.orhanobut.hawk.Hawk;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.BaomingListModel;
import com.welvitix.zuwo.model.BaseModel;
import com.welvitix.zuwo.model.ImageInfo;
import com.welvitix.zuwo.model.MessageModel;
import com.welvitix.zuwo.model.UnreadCountMsgModel;
import com.welvitix.zuwo.model.UserCoustomModel;
import com.welvitix.zuwo.module.model.UserSeeModels;
import com.welvitix.zuwo.model.UserListModel;
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.model.VipDetailModel;
import com.welvitix.zuwo.model.VipModel;
import com.welvitix.zuwo.model.WeixinPayModel;
import com.welvitix.zuwo.api.model.QiNiuModel;
import com.welvitix.zuwo.module.model.AppConfigModel;
import com.welvitix.zuwo.module.model.FindCommentList;
import com.welvitix.zuwo.module.model.FindListModel;
import com.welvitix.zuwo.module.model.FindModel;
import com.welvitix.zuwo.module.model.JifenListModel;
import com.welvitix.zuwo.module.model.TopicListModel;
import com.welvitix.zuwo.module.model.ZhidingListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one entry to the server: ApiService over Retrofit, with the session cookie kept across calls
 * and, through Hawk, across restarts. Methods take and return what their callers use.
 */
public class Api {
    /**
     * ApiService paths resolve against this. Retrofit rejects a base URL that does not end in "/".
     */
    public static final String BASE_URL = "http://www.app-service.example/";
    /**
     * Created on the first getInstance call, never at class load.
     */
    private static Api instance;
    private final ApiService service;

    private Api() {
        // One client and one jar for every call, so the cookies from a login response go out with
        // every later request.
        OkHttpClient client = new OkHttpClient.Builder().cookieJar(new SavedCookieJar()).build();
        // The Gson converter parses each JSON body into the HttpResult types ApiService declares.
        // The RxJava2 adapter lets those calls return Observables.
        service = new Retrofit.Builder().baseUrl(BASE_URL).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
    }

    /**
     * Synchronized so two threads cannot each build a client with its own jar, which would split
     * the session between them.
     */
    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    /** For callers that read only msg and isSucc of an envelope typed otherwise than the server's. */
    @SuppressWarnings("unchecked")
    private static <T> Observable<T> retype(Observable<?> observable) {
        // The cast checks nothing at runtime: emitted objects stay as Gson built them for
        // ApiService's declared type. Calling getData() and using it as T can therefore fail with
        // a ClassCastException.
        return (Observable<T>) observable;
    }

    /** Cookies in memory, saved in Hawk as "host\tSet-Cookie" lines. */
    private static class SavedCookieJar implements CookieJar {
        /**
         * The Hawk key for the saved list of cookie lines.
         */
        private static final String KEY = "cookies";
        /**
         * Guarded by the synchronized save and load methods; the constructor fills it before the
         * jar is handed to OkHttp.
         */
        private final List<Cookie> cookies = new ArrayList<>();

        SavedCookieJar() {
            // Defaults to an empty list on first run, when nothing has been saved yet.
            List<String> saved = Hawk.get(KEY, new ArrayList<String>());
            for (String line : saved) {
                // A limit of 2 splits only at the first tab, so the Set-Cookie text stays whole.
                // For example, "host\tsid=1; path=/" gives "host" and "sid=1; path=/".
                String[] parts = line.split("\t", 2);
                // Parsing against a URL built from the saved domain restores the cookie's domain.
                // Cookie.parse returns null for text it cannot accept, and such lines are dropped.
                Cookie cookie = Cookie.parse(HttpUrl.get("http://" + parts[0] + "/"), parts[1]);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
            // Name, domain and path together identify a cookie, so a received cookie replaces any
            // stored one with the same three values.
            for (Cookie cookie : received) {
                Iterator<Cookie> it = cookies.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                // A cookie already expired, such as one sent with Max-Age=0 to delete it, only
                // removes the old copy and is not stored.
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.add(cookie);
                }
            }
            // The whole in-memory list is written, not just this response's cookies. Stored
            // cookies that have expired since are saved too, and are pruned on the next load.
            List<String> lines = new ArrayList<>();
            for (Cookie cookie : cookies) {
                // Cookie.toString gives the Set-Cookie form, which is what the constructor parses
                // back.
                lines.add(cookie.domain() + "\t" + cookie);
            }
            Hawk.put(KEY, lines);
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            // Holds only the live cookies that Cookie.matches accepts for this URL, based on
            // domain, path and the secure flag.
            List<Cookie> result = new ArrayList<>();
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                // Expired cookies leave memory here. Hawk keeps them until the next
                // saveFromResponse rewrites the list.
                if (cookie.expiresAt() <= System.currentTimeMillis()) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }

    /**
     * Like the other forwarding methods, this returns ApiService's Observable unchanged. The
     * request is made only when something subscribes, for example through HttpUtils.toSubscribe.
     */
    public Observable<HttpResult<UserMode>> postLogin(String username, String password) {
        return service.postLogin(username, password);
    }

    public Observable<HttpResult<Object>> postRegisterSms(String phone) {
        return service.postRegisterSms(phone);
    }

    public Observable<HttpResult<UserMode>> postResetCodePassword(String phone, String password, String verifcode) {
        return service.postResetCodePassword(phone, password, verifcode);
    }

    public Observable<HttpResult<Object>> postResetPassword(String raw_password, String new_password) {
        return service.postResetPassword(raw_password, new_password);
    }

    /**
     * The user id goes as a String here, while getHomeFindList takes an int; callers must convert
     * accordingly.
     */
    public Observable<HttpResult<UserMode>> getHomeUseInfoZw(String app_user_id) {
        return service.getHomeUseInfoZw(app_user_id);
    }

    public Observable<HttpResult<UserModel>> getUseInfo() {
        return service.getUseInfo();
    }

    public Observable<HttpResult<UserMode>> getUseInfoZw() {
        return service.getUseInfoZw();
    }

    /**
     * The only call here without an HttpResult envelope, so callers have no isSucc or getMsg to
     * check.
     */
    public Observable<Object> getLoginExit() {
        return service.getLoginExit();
    }

    /**
     * The map is handed over as-is; its keys and values become the request parameters ApiService
     * defines.
     */
    public Observable<HttpResult<UserCoustomModel>> getUserSelect(Map<String, Object> map) {
        return service.getUserSelect(map);
    }

    /**
     * Three profile updates differ in map value type and result type; callers pick the one
     * matching the fields they send and the model they read back.
     */
    public Observable<HttpResult<UserModel>> UpdataInfoUseInfo(Map<String, String> params) {
        return service.UpdataInfoUseInfo(params);
    }

    public Observable<HttpResult<UserMode>> UpdataNewInfoUseInfo(Map<String, Object> params) {
        return service.UpdataNewInfoUseInfo(params);
    }

    public Observable<HttpResult<UserModel>> UpdataInfoUseInfos(Map<String, Object> params) {
        return service.UpdataInfoUseInfos(params);
    }

    /**
     * The result's token field holds the upload token for the named file.
     */
    public Observable<HttpResult<QiNiuModel>> getQiNiuToken(String file_name, String file_type) {
        return service.getQiNiuToken(file_name, file_type);
    }

    /**
     * Reuses QiNiuModel; its token field carries what the IM login needs.
     */
    public Observable<HttpResult<QiNiuModel>> getIMToken() {
        return service.getIMToken();
    }

    public Observable<HttpResult<JifenListModel>> getJifenProductList(int page) {
        return service.getJifenProductList(page);
    }

    public Observable<HttpResult<UserCoustomModel>> getUserZhiDingList(int page) {
        return service.getUserZhiDingList(page);
    }

    public Observable<HttpResult<BaseModel>> getWeixin(String app_user_id) {
        return service.getWeixin(app_user_id);
    }

    public Observable<HttpResult<ZhidingListModel>> getFee(int type, int platform) {
        return service.getFee(type, platform);
    }

    public Observable<HttpResult<UserMode>> postRezhen(String realname, String idnumber) {
        return service.postRezhen(realname, idnumber);
    }

    /**
     * The caller sees FindListModel, but getData() holds whatever ApiService parsed, so it must
     * not be read as a FindListModel.
     */
    public Observable<HttpResult<FindListModel>> postRenZhen(String realname, String idnumber) {
        return retype(service.postRenZhen(realname, idnumber));
    }

    public Observable<HttpResult<JifenListModel>> getJifenList(int page) {
        return service.getJifenList(page);
    }

    public Observable<HttpResult<Object>> getJifenProduct(String id, int page) {
        return service.getJifenProduct(id, page);
    }

    public Observable<HttpResult<Object>> postTixian(String account, String amount) {
        return service.postTixian(account, amount);
    }

    public Observable<HttpResult<Object>> postGetWx(String to_customer_id, int demand_type) {
        return service.postGetWx(to_customer_id, demand_type);
    }

    /**
     * getData() is not a UserMode unless ApiService declares one.
     */
    public Observable<HttpResult<UserMode>> postUserFollow(String user_id, String status) {
        return retype(service.postUserFollow(user_id, status));
    }

    /**
     * As with postUserFollow, only the envelope's code and msg match their declared types.
     */
    public Observable<HttpResult<UserMode>> deleteUserFollow(String user_id) {
        return retype(service.deleteUserFollow(user_id));
    }

    public Observable<HttpResult<UserCoustomModel>> getNearyUserList(int page) {
        return service.getNearyUserList(page);
    }

    public Observable<HttpResult<UserCoustomModel>> getTaskUserList(int page) {
        return service.getTaskUserList(page);
    }

    /**
     * onFollow and onUnFollow name the target user's id; postUserFollow and deleteUserFollow take
     * user_id instead.
     */
    public Observable<HttpResult<Object>> onFollow(String to_app_user_id) {
        return service.onFollow(to_app_user_id);
    }

    public Observable<HttpResult<Object>> onReport(int target_type, String target_id) {
        return service.onReport(target_type, target_id);
    }

    public Observable<HttpResult<Object>> onUnFollow(String to_app_user_id) {
        return service.onUnFollow(to_app_user_id);
    }

    public Observable<HttpResult<UserListModel>> getFollowinglist(int page) {
        return service.getFollowinglist(page);
    }

    public Observable<HttpResult<UserListModel>> getFollowingMeList(int page) {
        return service.getFollowingMeList(page);
    }

    public Observable<HttpResult<UserSeeModels>> getVisitUserList(int page) {
        return service.getVisitUserList(page);
    }

    public Observable<HttpResult<FindListModel>> getMeList(int page) {
        return service.getMeList(page);
    }

    public Observable<HttpResult<Object>> postPublishYueYou(Map<String, Object> map) {
        return service.postPublishYueYou(map);
    }

    /**
     * Takes the user id as an int, unlike getHomeUseInfoZw.
     */
    public Observable<HttpResult<FindListModel>> getHomeFindList(int app_user_id, int page) {
        return service.getHomeFindList(app_user_id, page);
    }

    public Observable<HttpResult<FindListModel>> getFindList(String order, int page) {
        return service.getFindList(order, page);
    }

    public Observable<HttpResult<UserCoustomModel>> getFindAd() {
        return service.getFindAd();
    }

    public Observable<HttpResult<UnreadCountMsgModel>> getUnreadCount() {
        return service.getUnreadCount();
    }

    public Observable<HttpResult<MessageModel>> getCommentMessage(int page) {
        return service.getCommentMessage(page);
    }

    public Observable<HttpResult<Object>> deleteFind(String id) {
        return service.deleteFind(id);
    }

    public Observable<HttpResult<BaomingListModel>> getJourneyAttendList(int page) {
        return service.getJourneyAttendList(page);
    }

    public Observable<HttpResult<MessageModel>> getGuanzhuMessage(int page) {
        return service.getGuanzhuMessage(page);
    }

    public Observable<HttpResult<MessageModel>> getBaomingMessage(int page) {
        return service.getBaomingMessage(page);
    }

    public Observable<HttpResult<BaomingListModel>> getBlackPerson(int target_type, int page) {
        return service.getBlackPerson(target_type, page);
    }

    public Observable<HttpResult<MessageModel>> getSystemMessage(int page) {
        return service.getSystemMessage(page);
    }

    public Observable<HttpResult<FindListModel>> getTopicFindList(String topic_id, int page) {
        return service.getTopicFindList(topic_id, page);
    }

    /**
     * Fetches one journey by id; its comments are paged separately through getFindCommentListZw.
     */
    public Observable<HttpResult<FindModel>> getFindDetailZw(String journey_id) {
        return service.getFindDetailZw(journey_id);
    }

    public Observable<HttpResult<FindCommentList>> getFindMessage(int page) {
        return service.getFindMessage(page);
    }

    public Observable<HttpResult<FindListModel>> getNewFindList(int page) {
        return service.getNewFindList(page);
    }

    public Observable<HttpResult<FindListModel>> getPersonFindList(String uid, int page) {
        return service.getPersonFindList(uid, page);
    }

    public Observable<HttpResult<FindCommentList>> getFindCommentListZw(String journey_id, int page) {
        return service.getFindCommentListZw(journey_id, page);
    }

    public Observable<HttpResult<TopicListModel>> getTopicList() {
        return service.getTopicList();
    }

    public Observable<HttpResult<Object>> postPublishFind(String topics, String text, boolean is_hidden_name, String images) {
        return service.postPublishFind(topics, text, is_hidden_name, images);
    }

    public Observable<HttpResult<Object>> postFeedback(String description) {
        return service.postFeedback(description);
    }

    public Observable<HttpResult<Object>> postReport(int report_type, String detail, String images, String to_customer_id) {
        return service.postReport(report_type, detail, images, to_customer_id);
    }

    /**
     * Typed as Object like the other post calls, so the only thing to read is the envelope's code
     * and msg.
     */
    public Observable<HttpResult<Object>> postJourneyComment(String journey_id, String content, String reply_id, String is_private) {
        return retype(service.postJourneyComment(journey_id, content, reply_id, is_private));
    }

    public Observable<HttpResult<Object>> deleteFindComment(String id) {
        return service.deleteFindComment(id);
    }

    public Observable<HttpResult<Object>> postJourneyAttend(String id) {
        return service.postJourneyAttend(id);
    }

    public Observable<HttpResult<Object>> postFindTopic(String name, String desc, String logourl) {
        return service.postFindTopic(name, desc, logourl);
    }

    public Observable<HttpResult<Object>> deleteFindTopic(String id) {
        return service.deleteFindTopic(id);
    }

    public Observable<HttpResult<Object>> getGroup(String id) {
        return service.getGroup(id);
    }

    public Observable<HttpResult<Object>> postPriseFind(String id, String text) {
        return service.postPriseFind(id, text);
    }

    public Observable<HttpResult<AppConfigModel>> getAppConfig() {
        return service.getAppConfig();
    }

    /**
     * createOrder and postVip return the same VipDetailModel, while postWeixinPay returns a
     * WeixinPayModel for the same arguments.
     */
    public Observable<HttpResult<VipDetailModel>> createOrder(int platform, int type, String product_id, int pay_type) {
        return service.createOrder(platform, type, product_id, pay_type);
    }

    public Observable<HttpResult<VipModel>> getVipList() {
        return service.getVipList();
    }

    public Observable<HttpResult<VipDetailModel>> postVip(int pk, int pay_type, String pay_from, int price_index) {
        return service.postVip(pk, pay_type, pay_from, price_index);
    }

    public Observable<HttpResult<WeixinPayModel>> postWeixinPay(int pk, int pay_type, String pay_from, int price_index) {
        return service.postWeixinPay(pk, pay_type, pay_from, price_index);
    }

    public Observable<HttpResult<ZhidingListModel>> getZhiDingVip() {
        return service.getZhiDingVip();
    }

    /**
     * A shallow copy is taken at call time, so later changes to the caller's map do not reach the
     * pending request. The RequestBody objects themselves are shared.
     */
    public Observable<HttpResult<ImageInfo>> uploadFile(Map<String, RequestBody> params) {
        return service.uploadFile(new HashMap<>(params));
    }
}
