/*
 * Declares the study server's calls for Retrofit, which Retrofit.init turns into the client kept
 * in Retrofit.networkingGson, each path resolved against the base_url string. Every call that
 * sends data is a form-encoded POST whose HashMap becomes its form fields; the three calls without
 * parameters are GETs. Through the coroutine call adapter each method returns a Deferred to await,
 * holding either the model Gson parsed or, where the type is ResponseBody, the raw body that the
 * caller reads and parses itself.
 */
package com.practice.studymaterial.api

import com.practice.studymaterial.model.BaseResponse
import com.practice.studymaterial.model.ChapterDataModel
import com.practice.studymaterial.model.ConfigModel
import com.practice.studymaterial.model.CourseStudyData
import com.practice.studymaterial.model.ExampleContent
import com.practice.studymaterial.model.ExampleModel
import com.practice.studymaterial.model.SearchData
import com.practice.studymaterial.model.Topic
import com.practice.studymaterial.model.TransactionModel
import com.practice.studymaterial.model.TransactionsModel
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The study server's calls. */
interface ApiInterface {
    @FormUrlEncoded
    @POST("config")
    fun configAPI(@FieldMap params: HashMap<String, String>): Deferred<ConfigModel>

    @FormUrlEncoded
    @POST("course_details")
    fun apiCallCourseDetails(@FieldMap params: HashMap<String, String>): Deferred<CourseStudyData>

    /**
     * The first of five calls typed as ResponseBody, with dashboard, is_premium,
     * subscription_plans and check_transaction: Gson parses nothing for them, so status and
     * is_expiry must be read from the body by hand, and the body can be read only once.
     */
    @FormUrlEncoded
    @POST("due_topics")
    fun apiCallGetDueTopics(@FieldMap params: HashMap<String, String>): Deferred<ResponseBody>

    @FormUrlEncoded
    @POST("dashboard")
    fun apiGetDashboard(@FieldMap params: HashMap<String, String>): Deferred<ResponseBody>

    @FormUrlEncoded
    @POST("chapters")
    fun apiCallChapters(@FieldMap params: HashMap<String, String>): Deferred<ChapterDataModel>

    @FormUrlEncoded
    @POST("topic_content")
    fun apiCallTopicContent(@FieldMap params: HashMap<String, String>): Deferred<Topic>

    @FormUrlEncoded
    @POST("topic_complete")
    fun apiCallTopicComplete(@FieldMap params: HashMap<String, String>): Deferred<BaseResponse>

    @FormUrlEncoded
    @POST("search")
    fun apiCallSearchCourse(@FieldMap params: HashMap<String, String>): Deferred<SearchData>

    @FormUrlEncoded
    @POST("examples")
    fun apiGetExample(@FieldMap params: HashMap<String, String>): Deferred<ExampleModel>

    @FormUrlEncoded
    @POST("example_detail")
    fun apiGetExampleDetail(@FieldMap params: HashMap<String, String>): Deferred<ExampleContent>

    @GET("is_premium")
    fun apiGetIfUserPremium(): Deferred<ResponseBody>

    @GET("subscription_plans")
    fun apiGetSubscriptionPlans(): Deferred<ResponseBody>

    @FormUrlEncoded
    @POST("purchase_plan")
    fun apiPurchasePlan(@FieldMap params: HashMap<String, String>): Deferred<TransactionModel>

    @FormUrlEncoded
    @POST("check_transaction")
    fun apiCheckTransaction(@FieldMap params: HashMap<String, String>): Deferred<ResponseBody>

    /**
     * TransactionsModel is not a BaseResponse, so this answer exposes is_expiry but no status or
     * message.
     */
    @GET("transaction_history")
    fun apiGetTransactionHistory(): Deferred<TransactionsModel>
}
