/*
 * Declares the backend's HTTP endpoints as Retrofit methods, each returning an RxJava Observable
 * that runs the request when it is subscribed to. Retrofit builds the implementation from the
 * annotations, which give the method, the relative URL, the query string and the form or multipart
 * body. Most responses are converted into HttpResult wrapping a model type for the payload. Paths
 * without a leading slash resolve under the base URL's path, while paths starting with a slash
 * resolve from the host root, so the two styles reach different prefixes if the base URL has a
 * path. Several overloads share a path and differ only in which fields or query parameters they
 * send.
 */
package com.welvitix.zuwo.api.api;

import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.QiNiuModel;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.BaomingListModel;
import com.welvitix.zuwo.model.BaseModel;
import com.welvitix.zuwo.model.ImageInfo;
import com.welvitix.zuwo.model.MessageModel;
import com.welvitix.zuwo.model.MoneyMode;
import com.welvitix.zuwo.model.ReadStatus;
import com.welvitix.zuwo.model.UnreadCountMsgModel;
import com.welvitix.zuwo.model.UserCoustomModel;
import com.welvitix.zuwo.model.UserListModel;
import com.welvitix.zuwo.model.UserModel;
import com.welvitix.zuwo.model.VipDetailModel;
import com.welvitix.zuwo.model.VipModel;
import com.welvitix.zuwo.model.WeixinModel;
import com.welvitix.zuwo.model.WeixinPayModel;
import com.welvitix.zuwo.model.WenZhangListModel;
import com.welvitix.zuwo.module.model.AppConfigModel;
import com.welvitix.zuwo.module.model.FindCommentList;
import com.welvitix.zuwo.module.model.FindListModel;
import com.welvitix.zuwo.module.model.FindModel;
import com.welvitix.zuwo.module.model.JifenListModel;
import com.welvitix.zuwo.module.model.TopicListModel;
import com.welvitix.zuwo.module.model.TopicModel;
import com.welvitix.zuwo.module.model.UserSeeModels;
import com.welvitix.zuwo.module.model.UserViewListModel;
import com.welvitix.zuwo.module.model.UserWhoModel;
import com.welvitix.zuwo.module.model.ZhidingListModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each call only builds a cold Observable. Nothing is sent until subscription, and every new
 * subscription sends the request again, so a repeated subscribe repeats side effects such as
 * posts, follows and payments.
 */
public interface ApiService {

    /**
     * Sends four form fields, and a null argument drops that field from the body instead of
     * sending it empty. This overload and the next share a name but target different paths and
     * field names, so argument count alone decides the endpoint.
     */
    @FormUrlEncoded
    @POST("api/passport/login")
    Observable<HttpResult<UserMode>> postLogin(@Field("phone") String phone, @Field("verifycode") String verifycode, @Field("sence") String sence, @Field("platform") String platform);

    @FormUrlEncoded
    @POST("customer/login/")
    Observable<HttpResult<UserMode>> postLogin(@Field("account") String username, @Field("password") String password);

    /**
     * platform is an int here and is written into the form body as decimal text, e.g. 1 becomes
     * "1".
     */
    @FormUrlEncoded
    @POST("api/passport/login/mob")
    Observable<HttpResult<UserMode>> onePostLogin(@Field("opToken") String opToken, @Field("token") String token,
                                                  @Field("operator") String operator, @Field("md5") String md5,
                                                  @Field("platform") int platform);

    /**
     * Shares its path with the next overload, and calling this one leaves sence out of the form
     * body entirely.
     */
    @FormUrlEncoded
    @POST("api/passport/send_sms_code")
    Observable<HttpResult<Object>> postRegisterSms(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/passport/send_sms_code")
    Observable<HttpResult<Object>> postRegisterSms(@Field("phone") String phone, @Field("sence") String sence);

    @FormUrlEncoded
    @POST("customer/enroll/")
    Observable<HttpResult<UserMode>> postRegister(@Field("account") String phone, @Field("password") String password,
                                                  @Field("code") String code);


    /**
     * Shares its path with postResetPassword below but sends account, password and code instead of
     * raw_password and new_password. It also converts the reply into UserMode instead of Object.
     */
    @FormUrlEncoded
    @POST("customer/password/")
    Observable<HttpResult<UserMode>> postResetCodePassword(@Field("account") String phone, @Field("password") String password,
                                                           @Field("code") String verifcode);

    @FormUrlEncoded
    @POST("customer/password/")
    Observable<HttpResult<Object>> postResetPassword(@Field("raw_password") String raw_password,
                                                     @Field("new_password") String new_password);


    /**
     * The reply here is not wrapped in HttpResult, so the converter turns the raw body into an
     * untyped Object.
     */
    @GET("customer/logout/")
    Observable<Object> getLoginExit();

    /**
     * A null app_user_id omits the query parameter, so the request goes to the bare path.
     */
    @GET("api/user/info")
    Observable<HttpResult<UserMode>> getHomeUseInfoZw(@Query("app_user_id") String app_user_id);

    /**
     * The leading slash resolves this from the host root. userid is percent-encoded into the path,
     * so a slash inside it becomes "%2F", and a null value makes Retrofit throw before any request
     * is sent.
     */
    @GET("/customer/{userid}/")
    Observable<HttpResult<UserModel>> getUserInfo(@Path("userid") String userid);

    /**
     * This method and getUseInfoZw hit the same path and differ only in the model the reply is
     * converted into.
     */
    @GET("api/my/user/info")
    Observable<HttpResult<UserModel>> getUseInfo();

    @GET("api/my/user/info")
    Observable<HttpResult<UserMode>> getUseInfoZw();

    /**
     * Every map entry becomes one form field. Retrofit throws for a null map or a null key or
     * value when the call is built, so unset entries must be removed rather than set to null. In
     * the Object-valued overloads below, each value is sent as its toString text.
     */
    @FormUrlEncoded
    @POST("customer/profile/")
    Observable<HttpResult<UserModel>> UpdataInfoUseInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/my/user/save")
    Observable<HttpResult<UserMode>> UpdataNewInfoUseInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("customer/profile/")
    Observable<HttpResult<UserModel>> UpdataInfoUseInfos(@FieldMap Map<String, Object> params);

    /**
     * Both values go into the query string, e.g. file_name=a.jpg&file_type=image, and a null one
     * is left out.
     */
    @GET("/token/")
    Observable<HttpResult<QiNiuModel>> getQiNiuToken(@Query("file_name") String file_name, @Query("file_type") String file_type);

    @GET("/im/")
    Observable<HttpResult<QiNiuModel>> getIMToken();

    /**
     * page is a primitive int, so it is always sent, and page 0 goes out as "0".
     */
    @GET("/api/skus/")
    Observable<HttpResult<JifenListModel>> getJifenProductList(@Query("page") int page);

    @GET("api/user/top_recommends")
    Observable<HttpResult<UserCoustomModel>> getUserZhiDingList(@Query("page") int page);

    @GET("api/user/wechat")
    Observable<HttpResult<BaseModel>> getWeixin(@Query("app_user_id") String app_user_id);

    @GET("api/register/aggrement")
    Observable<HttpResult<BaseModel>> getRegisterAggrement();

    /**
     * Sends only type. The overload below adds platform on the same path.
     */
    @GET("api/payment/vip_fee")
    Observable<HttpResult<ZhidingListModel>> getFee(@Query("type") int type);


    @GET("api/payment/vip_fee")
    Observable<HttpResult<ZhidingListModel>> getFee(@Query("type") int type, @Query("platform") int platform);

    @GET("api/my/recharge/fee_info")
    Observable<HttpResult<BaseModel>> getRenzhenFee();

    /**
     * Sends realname and idnumber to a different path than postRenZhen below, which uses other
     * field names for similar arguments.
     */
    @FormUrlEncoded
    @POST("api/idcard/")
    Observable<HttpResult<UserMode>> postRezhen(@Field("realname") String realname,
                                                @Field("idnumber") String idnumber);

    /**
     * The Java parameter names do not reach the server. realname is sent as truename and idnumber
     * as identify_no, as the annotations specify.
     */
    @FormUrlEncoded
    @POST("api/my/user/authenticate")
    Observable<HttpResult<Object>> postRenZhen(@Field("truename") String realname,
                                               @Field("identify_no") String idnumber);


    @GET("/api/points/")
    Observable<HttpResult<JifenListModel>> getJifenList(@Query("page") int page);

    /**
     * "page" is sent as a form field in the POST body.
     */
    @FormUrlEncoded
    @POST("/api/skus/{pk}/exchage/")
    Observable<HttpResult<Object>> getJifenProduct(@Path("pk") String id, @Field("page") int page);

    /**
     * Same paging pattern as the other list calls: one int page in the query string.
     */
    @GET("/api/bonus/")
    Observable<HttpResult<JifenListModel>> getMoneyList(@Query("page") int page);

    @GET("/api/withdraw/detail_info/")
    Observable<HttpResult<MoneyMode>> getMoney();

    /**
     * amount is a String, so it goes out exactly as the caller formats it, e.g. "10.50" stays
     * "10.50".
     */
    @FormUrlEncoded
    @POST("/api/withdraw/")
    Observable<HttpResult<Object>> postTixian(@Field("alipay_account") String account, @Field("amount") String amount);


    /**
     * Both ints are primitive and always appear in the query, e.g. page=1&category=2.
     */
    @GET("/api/articles/")
    Observable<HttpResult<WenZhangListModel>> getWenzhang(@Query("page") int page, @Query("category") int category);


    @GET("/api/wechatcards/")
    Observable<HttpResult<WeixinModel>> getWxUser(@Query("page") int page);


    @GET("/api/customers/invitecode/")
    Observable<HttpResult<ReadStatus>> getInvoite();

    @GET("/notices/status/")
    Observable<HttpResult<ReadStatus>> getReadStatus();


    @GET("api/my/notify/summery")
    Observable<HttpResult<UnreadCountMsgModel>> getUnreadCount();


    @GET("/stats/records/unread/")
    Observable<HttpResult<ReadStatus>> getReadUserStatus();

    /**
     * Starts with a slash, so it resolves from the host root like the other /stats paths.
     */
    @GET("/stats/visitors/")
    Observable<HttpResult<UserSeeModels>> getVisitUserList(@Query("page") int page);

    @GET("/api/bottles-picked/")
    Observable<HttpResult<UserSeeModels>> getPiaoLiuList(@Query("page") int page);

    @GET("/api/bottles/pickone/")
    Observable<HttpResult<UserWhoModel>> getPiaoLiu();

    @FormUrlEncoded
    @POST("/api/bottles-mine/")
    Observable<HttpResult<Object>> postPiaoLiu(@Field("text") String text);

    /**
     * The argument named user_id fills the pk path segment. Like the other DELETE calls here, it
     * sends no body.
     */
    @DELETE("/api/bottles-mine/{pk}/")
    Observable<HttpResult<UserWhoModel>> deletePiaoLiu(@Path("pk") String user_id);


    @GET("/api/demands/unread/")
    Observable<HttpResult<ReadStatus>> getReadWxStatus();


    /**
     * demand_type is a required int, so this call cannot omit the filter. The received-list call
     * below has an overload without it.
     */
    @GET("/api/demands/mine/")
    Observable<HttpResult<UserSeeModels>> getonlineSerice(@Query("page") int page, @Query("demand_type") int demand_type);

    /**
     * Omits demand_type entirely. The next overload adds it on the same path.
     */
    @GET("/api/demands/received/")
    Observable<HttpResult<UserSeeModels>> getWxQuest(@Query("page") int page);

    @GET("/api/demands/received/")
    Observable<HttpResult<UserSeeModels>> getWxQuest(@Query("page") int page, @Query("demand_type") int demand_type);


    /**
     * A PUT with a form body. The pk path segment is required, and status is sent as decimal text.
     */
    @PUT("/api/demands/{pk}/reply/")
    @FormUrlEncoded
    Observable<HttpResult<Object>> postGetWxRefund(@Path("pk") String pk, @Field("status") int status);

    /**
     * Both values go in the POST form body. demand_type is the same filter value used by the list
     * calls above.
     */
    @POST("/api/demands/add_ask/")
    @FormUrlEncoded
    Observable<HttpResult<Object>> postGetWx(@Field("to_customer_id") String to_customer_id, @Field("demand_type") int demand_type);


    /**
     * Shares its path with postUserStatus. The only difference is that status is a String here and
     * an int there, so a numeric string produces the same body.
     */
    @FormUrlEncoded
    @POST("/customer/following/")
    Observable<HttpResult<Object>> postUserFollow(@Field("customer_id") String user_id, @Field("status") String status);


    @FormUrlEncoded
    @POST("/customer/following/")
    Observable<HttpResult<Object>> postUserStatus(@Field("customer_id") String user_id, @Field("status") int status);

    /**
     * These DELETE calls carry no form body, so customer_id and status go in the query string
     * instead.
     */
    @DELETE("/customer/following/")
    Observable<HttpResult<Object>> deleteUserFollow(@Query("customer_id") String user_id);

    @DELETE("/customer/following/")
    Observable<HttpResult<Object>> deleteUserStatus(@Query("customer_id") String user_id, @Query("status") int status);


    @GET("/customer/around/")
    Observable<HttpResult<UserCoustomModel>> getNearyUserList(@Query("page") int page);


    @GET("/customer/lists/")
    Observable<HttpResult<UserCoustomModel>> getUserList(@Query("page") int page);

    /**
     * Each map entry becomes one query parameter with its toString value. A null value makes
     * Retrofit throw, so unused filters must be left out of the map.
     */
    @GET("/api/user/lists")
    Observable<HttpResult<UserCoustomModel>> getUserSelect(@QueryMap Map<String, Object> map);


    @GET("/api/customers/recommend/")
    Observable<HttpResult<UserCoustomModel>> getUserRecommend(@Query("page") int page);

    @GET("/customer/lists/")
    Observable<HttpResult<UserCoustomModel>> getPersonList(@Query("page") int page);

    @GET("/api/customers/recommend/")
    Observable<HttpResult<UserCoustomModel>> getPersonRecommendList(@Query("page") int page);


    @GET("/customer/has_skills/lists/")
    Observable<HttpResult<UserCoustomModel>> getTaskUserList(@Query("page") int page);


    @GET("/customer/single/lists/")
    Observable<HttpResult<UserCoustomModel>> getXiangqingUserList(@Query("page") int page);

    @GET("/customer/unknown/lists/")
    Observable<HttpResult<UserCoustomModel>> getHomeList(@Query("page") int page);

    @GET("/customer/bothfolowinglist/")
    Observable<HttpResult<UserListModel>> getFollowingAllList(@Query("page") int page);

    /**
     * This method and getFollowingMeList share the paging shape and the UserListModel reply, but
     * they hit different paths.
     */
    @GET("/api/my/user/subscribe_users")
    Observable<HttpResult<UserListModel>> getFollowinglist(@Query("page") int page);

    @GET("/api/my/user/fans_users")
    Observable<HttpResult<UserListModel>> getFollowingMeList(@Query("page") int page);

    /**
     * Follow and unfollow both send a single app_user_id form field and differ only in path.
     */
    @FormUrlEncoded
    @POST("api/my/user/subscribe")
    Observable<HttpResult<Object>> onFollow(@Field("app_user_id") String to_app_user_id);

    /**
     * The target_type sent here is the same kind of int that getBlackPerson below filters by.
     */
    @FormUrlEncoded
    @POST("api/my/blacklist/create")
    Observable<HttpResult<Object>> onReport(@Field("target_type") int target_type, @Field("target_id") String target_id);

    @FormUrlEncoded
    @POST("api/my/user/unsubscribe")
    Observable<HttpResult<Object>> onUnFollow(@Field("app_user_id") String to_app_user_id);

    @GET("api/my/journey/lists")
    Observable<HttpResult<FindListModel>> getMeList(@Query("page") int page);

    /**
     * Follows the same FieldMap rules as the profile updates, with one form field per non-null
     * entry.
     */
    @POST("/api/my/journey/create")
    @FormUrlEncoded
    Observable<HttpResult<Object>> postPublishYueYou(@FieldMap Map<String, Object> map);


    /**
     * app_user_id is an int here, while other calls send the same query name as a String.
     */
    @GET("api/index/journey/home")
    Observable<HttpResult<FindListModel>> getHomeFindList(@Query("app_user_id") int app_user_id, @Query("page") int page);


    /**
     * A null order omits order_by, so only page is sent.
     */
    @GET("api/index/journey/lists")
    Observable<HttpResult<FindListModel>> getFindList(@Query("order_by") String order, @Query("page") int page);

    @GET("api/flash/lists")
    Observable<HttpResult<UserCoustomModel>> getFindAd();


    @GET("api/my/notify/comments")
    Observable<HttpResult<MessageModel>> getCommentMessage(@Query("page") int page);

    /**
     * id is percent-encoded into the path segment, and a null id throws before sending.
     */
    @DELETE("/moments/{id}/")
    Observable<HttpResult<Object>> deleteFind(@Path("id") String id);


    @GET("api/my/journey/attend_list")
    Observable<HttpResult<BaomingListModel>> getJourneyAttendList(@Query("page") int page);


    @GET("api/my/notify/subscribe")
    Observable<HttpResult<MessageModel>> getGuanzhuMessage(@Query("page") int page);

    @GET("api/my/notify/attends")
    Observable<HttpResult<MessageModel>> getBaomingMessage(@Query("page") int page);

    @GET("/api/my/blacklist/lists")
    Observable<HttpResult<BaomingListModel>> getBlackPerson(@Query("target_type") int target_type, @Query("page") int page);

    @GET("api/my/notify/sys")
    Observable<HttpResult<MessageModel>> getSystemMessage(@Query("page") int page);


    /**
     * A null journey_id is dropped from the query, while page is always present.
     */
    @GET("api/index/journey_attend/lists")
    Observable<HttpResult<UserViewListModel>> getUserViewList(@Query("journey_id") String journey_id, @Query("page") int page);


    @GET("/moments/search/")
    Observable<HttpResult<FindListModel>> getTopicFindList(@Query("topic_id") String topic_id, @Query("page") int page);


    @GET("api/index/journey/info")
    Observable<HttpResult<FindModel>> getFindDetailZw(@Query("journey_id") String journey_id);

    @GET("/notices/lists/")
    Observable<HttpResult<FindCommentList>> getFindMessage(@Query("page") int page);

    @GET("/api/message-templates/")
    Observable<HttpResult<WenZhangListModel>> getMessageModel();

    @GET("/moments/latest/lists/")
    Observable<HttpResult<FindListModel>> getNewFindList(@Query("page") int page);

    @GET("/moments/customer/{uid}/lists/")
    Observable<HttpResult<FindListModel>> getPersonFindList(@Path("uid") String uid, @Query("page") int page);

    @GET("/moments/detail/{pg}/")
    Observable<HttpResult<FindModel>> getFindDetail(@Path("pg") String id);


    /**
     * Paged by journey_id and page. The older comment list below takes only a path id and no page.
     */
    @GET("api/index/journey_comment/lists")
    Observable<HttpResult<FindCommentList>> getFindCommentListZw(@Query("journey_id") String journey_id, @Query("page") int page);


    @GET("/moments/{pk}/comment/")
    Observable<HttpResult<FindCommentList>> getFindCommentList(@Path("pk") String id);


    @GET("/moments/{pk}/likes/")
    Observable<HttpResult<FindCommentList>> getFindDianzhanList(@Path("pk") String id);

    @GET("/moments/topic/")
    Observable<HttpResult<TopicListModel>> getTopicList();

    @GET("/moments/topic/{pk}/")
    Observable<HttpResult<TopicModel>> getTopicModel(@Path("pk") String pk);


    /**
     * The boolean is written as "true" or "false". The overload further down shares this path and
     * omits images. Form fields are encoded in parameter order, so the two bodies also list text
     * and is_hidden_name in a different order.
     */
    @FormUrlEncoded
    @POST("/moments/")
    Observable<HttpResult<Object>> postPublishFind(@Field("topics") String topics, @Field("text") String text, @Field("is_hidden_name") boolean is_hidden_name,
                                                   @Field("images") String images);

    @FormUrlEncoded
    @POST("api/my/user/feedback")
    Observable<HttpResult<Object>> postFeedback(@Field("description") String description);

    /**
     * There is no field or body parameter, so Retrofit sends this POST with an empty body.
     */
    @POST("api/my/user/delete")
    Observable<HttpResult<Object>> postDeleteAccount();

    @FormUrlEncoded
    @POST("/moments/")
    Observable<HttpResult<Object>> postPublishFind(@Field("topics") String topics, @Field("is_hidden_name") boolean is_hidden_name,
                                                   @Field("text") String text);


    /**
     * report_type goes out as decimal text. A null images or to_customer_id value leaves that
     * field out.
     */
    @FormUrlEncoded
    @POST("/feedback/reports/")
    Observable<HttpResult<Object>> postReport(@Field("report_type") int report_type, @Field("detail") String detail, @Field("images") String images, @Field("to_customer_id") String to_customer_id);


    @POST("/moments/{pk}/comment/")
    @FormUrlEncoded
    Observable<HttpResult<Object>> postFindComment(@Path("pk") String id, @Field("text") String text);


    /**
     * Four String form fields. Passing null for reply_id or is_private leaves that field out of
     * the body.
     */
    @POST("/api/my/journey_comment/create/")
    @FormUrlEncoded
    Observable<HttpResult<FindListModel>> postJourneyComment(@Field("journey_id") String journey_id, @Field("content") String content, @Field("reply_id") String reply_id, @Field("is_private") String is_private);


    @POST("/moments/comment/{pk}/")
    @FormUrlEncoded
    Observable<HttpResult<Object>> postFindCommentPerson(@Path("pk") String id, @Field("text") String text);


    /**
     * Uses the same path as postFindCommentPerson, but as a DELETE with no body.
     */
    @DELETE("/moments/comment/{pk}/")
    Observable<HttpResult<Object>> deleteFindComment(@Path("pk") String id);


    @POST("/api/my/journey/attend")
    @FormUrlEncoded
    Observable<HttpResult<Object>> postJourneyAttend(@Field("journey_id") String id);


    /**
     * Three String form fields, and any null one is omitted from the body.
     */
    @POST("/moments/topic/")
    @FormUrlEncoded
    Observable<HttpResult<Object>> postFindTopic(@Field("name") String name, @Field("desc") String desc, @Field("logo_url") String logourl);


    @DELETE("/moments/topic/{pk}/")
    Observable<HttpResult<Object>> deleteFindTopic(@Path("pk") String id);

    /**
     * Shares this path with deleteGroup below and differs only in HTTP method.
     */
    @GET("/moments/topic/{pk}/chatgroup/")
    Observable<HttpResult<Object>> getGroup(@Path("pk") String id);


    @DELETE("/moments/topic/{pk}/chatgroup/")
    Observable<HttpResult<Object>> deleteGroup(@Path("pk") String id);

    /**
     * Even this like call posts a text form field, and a null text sends an empty form body.
     */
    @POST("/moments/{pk}/likes/")
    @FormUrlEncoded
    Observable<HttpResult<Object>> postPriseFind(@Path("pk") String id, @Field("text") String text);


    /**
     * Starts with a slash, so it resolves from the host root regardless of the base URL's path.
     */
    @GET("/appconfig/")
    Observable<HttpResult<AppConfigModel>> getAppConfig();


    /**
     * All three int fields are sent as decimal text.
     */
    @FormUrlEncoded
    @POST("api/payment/create_order")
    Observable<HttpResult<VipDetailModel>> createOrder(@Field("platform") int platform, @Field("type") int type, @Field("product_id") String product_id, @Field("pay_type") int pay_type);

        /**
         * This method and getZhiDingVip both GET this same path and convert the reply into
         * different models.
         */
        @GET("/api/virtual-services/")
    Observable<HttpResult<VipModel>> getVipList();

    /**
     * The path pk picks the service.
     */
    @FormUrlEncoded
    @POST("/api/virtual-services/{pk}/alipay/")
    Observable<HttpResult<VipDetailModel>> postVip(@Path("pk") int pk, @Field("pay_type") int pay_type,
                                                   @Field("pay_from") String pay_from, @Field("price_index") int price_index);

    /**
     * Takes the same parameters as postVip above, but on a different path, and the reply converts
     * to WeixinPayModel.
     */
    @FormUrlEncoded
    @POST("/api/virtual-services/{pk}/wechatpay/")
    Observable<HttpResult<WeixinPayModel>> postWeixinPay(@Path("pk") int pk, @Field("pay_type") int pay_type,
                                                         @Field("pay_from") String pay_from, @Field("price_index") int price_index);

    @GET("/api/virtual-services/")
    Observable<HttpResult<ZhidingListModel>> getZhiDingVip();

    // 通用单文件上传接口
    @Multipart
    @POST("api/file/upload")
    Observable<HttpResult<Object>> uploadSingleFile(@Part MultipartBody.Part file);

    /**
     * Each map key becomes the name of one form-data part, and its RequestBody supplies the
     * content and media type. The key sets only the part name, with no filename added. A null
     * value makes Retrofit throw when the call is built.
     */
    @Multipart
    @POST("api/file/multiupload")
    Observable<HttpResult<ImageInfo>> uploadFile(@PartMap HashMap<String, RequestBody> params);

}
