/*
 * Declares the app's HTTP endpoints for Retrofit: each suspend method maps to a path relative to
 * the base URL and, except downloadFile, returns a Results wrapper around the decoded payload.
 * Several paths serve both a GET and a POST, told apart only by the method annotation. Nullable
 * @Query arguments that are null are left out of the URL, so a default of null means the parameter
 * is not sent.
 */
package com.gardatra.depressiondetection.http

import com.gardatra.depressiondetection.model.entity.ActivityInfo
import com.gardatra.depressiondetection.model.entity.BatchQuestionResult
import com.gardatra.depressiondetection.model.entity.BatchQuestions
import com.gardatra.depressiondetection.model.entity.BatchRecords
import com.gardatra.depressiondetection.model.entity.BatchTables
import com.gardatra.depressiondetection.model.entity.CbtOrders
import com.gardatra.depressiondetection.model.entity.CbtQuestion
import com.gardatra.depressiondetection.model.entity.CbtRecord
import com.gardatra.depressiondetection.model.entity.CbtRecordResponse
import com.gardatra.depressiondetection.model.entity.CbtService
import com.gardatra.depressiondetection.model.entity.CbtServicePayRequest
import com.gardatra.depressiondetection.model.entity.CbtServiceStatus
import com.gardatra.depressiondetection.model.entity.Coupons
import com.gardatra.depressiondetection.model.entity.FeedbackRequest
import com.gardatra.depressiondetection.model.entity.FinishTableRequest
import com.gardatra.depressiondetection.model.entity.HistoryBatchRequest
import com.gardatra.depressiondetection.model.entity.LoginRequest
import com.gardatra.depressiondetection.model.entity.MoodDiaries
import com.gardatra.depressiondetection.model.entity.MoodDiary
import com.gardatra.depressiondetection.model.entity.OneQuestionAnswer
import com.gardatra.depressiondetection.model.entity.Order
import com.gardatra.depressiondetection.model.entity.OrderInfo
import com.gardatra.depressiondetection.model.entity.OrderResult
import com.gardatra.depressiondetection.model.entity.QiniuToken
import com.gardatra.depressiondetection.model.entity.Question
import com.gardatra.depressiondetection.model.entity.RecommendTables
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.TableInfo
import com.gardatra.depressiondetection.model.entity.TableQuestions
import com.gardatra.depressiondetection.model.entity.TtsToken
import com.gardatra.depressiondetection.model.entity.UpdateBatchStatusRequest
import com.gardatra.depressiondetection.model.entity.UserProfile
import com.gardatra.depressiondetection.model.entity.XiaoYuRecords
import com.gardatra.depressiondetection.model.entity.XiaoYuReport
import com.gardatra.depressiondetection.model.entity.XiaoYuSessionId
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {
    /**
     * Posts the LoginRequest as the body; the payload is typed Any, so it is not decoded into a
     * model here.
     */
    @POST("api/user/login")
    suspend fun login(@Body data: LoginRequest?): Results<Any>

    /**
     * POST with no request body.
     */
    @POST("api/user/logout")
    suspend fun logout(): Results<Any?>

    /**
     * Reads the profile; updateUserProfile posts the same UserProfile type back as its body.
     */
    @GET("api/user/me")
    suspend fun getUserProfile(): Results<UserProfile>

    @POST("api/user/update")
    suspend fun updateUserProfile(@Body data: UserProfile?): Results<Any?>

    /**
     * GET on the same path that uploadInfo POSTs to; sessionId is non-null, so it is always sent.
     */
    @GET("api/user/table/info")
    suspend fun getBatchQuestions(@Query("sessionId") sessionId: String): Results<BatchQuestions?>

    @POST("api/user/table/info")
    suspend fun uploadInfo(@Body data: BatchQuestionResult): Results<Any>

    /**
     * sessionId and questionId are dropped from the query when null; questionId defaults to null,
     * so a call without it sends only tableCode and any sessionId.
     */
    @GET("api/user/table/question")
    suspend fun getQuestion(
        @Query("sessionId") sessionId: String?,
        @Query("tableCode") tableCode: String, @Query("questionId") questionId: Int? = null
    ): Results<Question>

    /**
     * POST twin of getQuestion on the same path: one answer goes up as the body.
     */
    @POST("api/user/table/question")
    suspend fun postQuestion(@Body answer: OneQuestionAnswer?): Results<Any?>

    /**
     * phone is a query parameter and is left out entirely when null.
     */
    @GET("api/user/getCode")
    suspend fun getCode(@Query("phone") phone: String?): Results<Any?>

    @POST("api/user/table/finish")
    suspend fun finishTable(@Body data: FinishTableRequest?): Results<Any?>

    /**
     * The Content-Type header is set on a GET that sends no body; the report comes back untyped as
     * Any?.
     */
    @GET("api/user/batch/report")
    @Headers("Content-Type:application/json;charset=utf-8")
    suspend fun getBatchReport(@Query("sessionId") sessionId: String?): Results<Any?>

    /**
     * Fetches the BatchTables for a session; a null sessionId omits the parameter.
     */
    @GET("api/user/batch/info")
    suspend fun getBatchTables(@Query("sessionId") sessionId: String?): Results<BatchTables?>

    /**
     * Fetches a TtsToken from the aliyun path; the payload may be null.
     */
    @GET("api/aliyun/token")
    suspend fun getAliyunToken(): Results<TtsToken?>

    @GET("api/user/auth")
    suspend fun checkLoginStatus(): Results<Any>

    @GET("api/table/info")
    suspend fun getTableInfo(@Query("tableCode") tableCode: String): Results<TableInfo?>

    /**
     * tableCode is always sent; sessionId only when it is not null.
     */
    @GET("api/table/questions")
    suspend fun getTableQuestions(
        @Query("tableCode") tableCode: String,
        @Query("sessionId") sessionId: String?
    ): Results<TableQuestions?>

    /**
     * Posts an Order and gets OrderInfo back; checkOrderResult queries an order by orderId, which
     * is omitted when null.
     */
    @POST("api/user/table/order")
    suspend fun getOrderInfo(@Body data: Order?): Results<OrderInfo?>

    @GET("api/user/order")
    suspend fun checkOrderResult(@Query("orderId") orderId: String?): Results<OrderResult?>

    /**
     * The filter travels as a POST body, unlike the page and pageSize queries of the two history
     * calls below.
     */
    @POST("api/user/history")
    suspend fun getHistoryBatches(@Body data: HistoryBatchRequest?): Results<BatchRecords>

    @GET("api/table/all")
    suspend fun getAllTables(): Results<List<TableInfo>>

    /**
     * page and pageSize are always sent; getOrgTestRecords adds status only when it is non-null,
     * and its default is null.
     */
    @GET("api/user/history/individual")
    suspend fun getIndividualTestRecords(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Results<BatchRecords>

    @GET("api/user/history/organization")
    suspend fun getOrgTestRecords(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: String? = null
    ): Results<BatchRecords>

    /**
     * 更新批次用户状态
     */
    @POST("api/batch/user/update")
    suspend fun updateBatchStatus(@Body data: UpdateBatchStatusRequest): Results<Any?>

    @GET("api/cbt/service/status")
    suspend fun getServiceStatus(): Results<CbtServiceStatus?>

    @GET("api/cbt/thought/last")
    suspend fun getLastThought(): Results<CbtRecord?>

    /**
     * Fetches one CbtRecord by a required id; getLastThought takes no arguments.
     */
    @GET("api/cbt/thought")
    suspend fun getCbtThought(@Query("id") id: Int): Results<CbtRecord?>

    /**
     * status 2 lists the records still on treatment, 9 the treated ones.
     */
    @GET("api/cbt/thoughts")
    suspend fun getCbtUserThoughts(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: Int
    ): Results<CbtRecordResponse?>

    /**
     * Paged list of CBT service orders; both paging values are always sent.
     */
    @GET("api/cbt/service/orders")
    suspend fun getCbtServiceOrders(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Results<CbtOrders?>

    @GET("api/cbt/services")
    suspend fun getAllService(): Results<List<CbtService>?>

    /**
     * Posts the payment request and returns OrderInfo, the type getOrderInfo also returns;
     * checkCbtOrderResult is the GET on this same path and takes a non-null orderId.
     */
    @POST("api/cbt/service/order")
    suspend fun buyService(@Body data: CbtServicePayRequest): Results<OrderInfo?>

    @GET("api/cbt/service/order")
    suspend fun checkCbtOrderResult(@Query("orderId") orderId: String): Results<OrderResult?>

    /**
     * midwayBack is sent as true or false; this GET shares its path with postCbtQuestions, which
     * POSTs a Question.
     */
    @GET("api/cbt/question")
    suspend fun getCbtQuestions(@Query("midwayBack") midwayBack: Boolean): Results<CbtQuestion?>

    /**
     * The map itself is the body, so its keys become the field names under the configured
     * converter.
     */
    @POST("api/cbt/continue")
    suspend fun continueCbt(@Body data: Map<String, Int>): Results<CbtQuestion?>

    @POST("api/cbt/question")
    suspend fun postCbtQuestions(@Body data: Question): Results<CbtQuestion?>

    /**
     * The xiaoyu calls: recommendations, a report for a non-null sessionId, paged records, and a
     * new session created by a POST without a body.
     */
    @GET("api/xiaoyu/recommend")
    suspend fun getXiaoYuRecommend(): Results<RecommendTables?>

    @GET("api/xiaoyu/report")
    suspend fun getXiaoYuReport(@Query("sessionId") sessionId: String): Results<XiaoYuReport>

    /**
     * status is a required argument but is still left out of the query when null.
     */
    @GET("api/xiaoyu/records")
    suspend fun getXiaoYuTestRecords(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: String?
    ): Results<XiaoYuRecords?>

    @POST("api/xiaoyu/session")
    suspend fun getXiaoYuSession(): Results<XiaoYuSessionId?>

    /**
     * Null dates and tag are left out. With startDate alone, the entries of that month come back.
     */
    @GET("api/mood/diaries")
    suspend fun getMoodDiaries(
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("tag") tag: String?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Results<MoodDiaries?>

    /**
     * Adds one MoodDiary, sent as the body.
     */
    @POST("api/mood/diary")
    suspend fun addMoodDiary(@Body data: MoodDiary): Results<Any?>

    /**
     * status is non-null, so it is always in the query.
     */
    @GET("api/user/coupons")
    suspend fun getCoupons(@Query("status") status: String): Results<Coupons?>

    @GET("api/activity/info")
    suspend fun getActivityInfo(@Query("id") id: String): Results<ActivityInfo>

    /**
     * path is sent as a query parameter, not as part of the URL path.
     */
    @GET("api/qiniu/token")
    suspend fun getQiniuToken(@Query("path") path: String): Results<QiniuToken>

    /**
     * The FeedbackRequest goes as the body of the email feedback POST.
     */
    @POST("api/feedback/email")
    suspend fun emailFeedback(@Body data: FeedbackRequest): Results<Any?>

    // 通过URL下载文件（报告等），使用动态@Url
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody
}
