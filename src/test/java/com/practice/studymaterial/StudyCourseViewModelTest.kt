package com.practice.studymaterial

import android.content.Context
import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.practice.studymaterial.exo_player.VideoQualityModel
import com.practice.studymaterial.exo_player.VideoUrlExtractorStuty
import com.practice.studymaterial.model.Topic
import com.practice.studymaterial.ui.StudyCourseActivity
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

class StudyCourseViewModelTest : StandInTest() {
    /**
     * string() consumes the body, so each ResponseBody can be parsed only once.
     */
    private fun json(body: ResponseBody): JsonObject = JsonParser().parse(body.string()).asJsonObject

    private fun body(data: LiveData<ResponseBody>, previous: ResponseBody? = null) = json(awaitValue(data, previous)!!)

    private fun topicIds(body: JsonObject) = body["data"].asJsonArray.map { it.asJsonObject["topic_id"].asInt }

    private fun ids(topics: List<Topic>) = topics.map { it.topic_id }

    private val videoUrl get() = activity.getString(R.string.base_url) + "video/intro/master.m3u8"

    /**
     * Posts the three video parameters and waits for the resulting list, one that differs from
     * previous if given; the empty observer keeps videoQualityModelsLD active and is never
     * removed.
     */
    private fun videoQualities(type: Int, token: String, previous: List<VideoQualityModel>? = null): List<VideoQualityModel> {
        model.videoQualityModelsLD.observeForever { }
        model.videoUrlParamsMLD.postValue(hashMapOf("VideoUrl" to videoUrl, "VideoType" to type, "VideoToken" to token))
        return awaitValue(model.videoQualityModelsLD, previous)!!
    }

    @Test
    fun configIsTheAppsConfig() {
        assertEquals("Study Material", model.configModel.value!!.data!!["app_name"])
    }

    @Test
    fun courseDetailsComeInTheLanguageAsked() {
        // first is passed as previous so the wait is for the language 2 answer, not the one from
        // launch.
        val first = model._courseDetails.value
        model.apiCallCourseDetails(activity, "2")
        assertEquals("Kotlin desde cero", awaitValue(model._courseDetails, first)!!.course_name)
    }

    @Test
    fun completedTopicLeavesTheDueTopicsAndCountsOnTheDashboard() {
        model.apiCallGetDueTopics(activity, 26)
        val due = awaitValue(model._getDueTopics!!)!!
        assertEquals(listOf(101, 102, 103), topicIds(json(due)))
        // Completing 102 takes it out of the next due list, leaving 101 and 103, and the dashboard
        // then counts 1 completed of 3 in total.
        model.apiCallTopicComplete(activity, hashMapOf("topic_id" to "102"))
        assertTrue(awaitValue(model.baseModel)!!.status)
        model.apiCallGetDueTopics(activity, 26)
        assertEquals(listOf(101, 103), topicIds(body(model._getDueTopics!!, due)))
        model.apiGetDashboard(activity, 26)
        val progress = body(model._getDashboard!!)["data"].asJsonObject
        assertEquals(3, progress["total_topics"].asInt)
        assertEquals(1, progress["completed_topics"].asInt)
    }

    @Test
    fun chaptersAreThoseOfTheCourseAsked() {
        model.apiCallChapters(activity, 27)
        val chapters = awaitValue(model.chapterModel)!!.data
        assertEquals(listOf("Classes"), chapters.map { it.chapter_name })
        assertEquals(listOf(301), ids(chapters[0].topics))
        // apiCallChapters gets no language argument, so this shows it reads the language from the
        // preferences on each call: the same course now comes as Clases.
        activity.getSharedPreferences("study_material", Context.MODE_PRIVATE).edit().putInt(StudyCourseActivity.LANGUAGE_ID, 2).commit()
        model.apiCallChapters(activity, 27)
        assertEquals("Clases", awaitValue(model.chapterModel, model.chapterModel.value)!!.data[0].chapter_name)
    }

    @Test
    fun topicContentIsTheTopicsOrTheSubtopics() {
        model.apiCallTopicContent(activity, 101)
        val topic = awaitValue(model.topicModel)!!
        assertEquals("val is read-only, var can change.", topic.content)
        // The third argument picks subtopic 1001 of topic 101, whose content replaces the topic's
        // own.
        model.apiCallTopicContent(activity, 101, 1001)
        assertEquals("The compiler infers the type from the value.", awaitValue(model.topicModel, topic)!!.content)
    }

    @Test
    fun searchFindsTheTopicsWithTheWords() {
        model.apiCallSearchCourse(activity, hashMapOf("keyword" to "Safe", "language_id" to "1"))
        assertEquals(listOf(102, 103), ids(awaitValue(model.searchModel)!!.data))
    }

    @Test
    fun examplesAreThoseOfTheCourseAsked() {
        model.apiGetExample(activity, "27")
        assertEquals(listOf(302), ids(awaitValue(model.exampleData)!!.data))
    }

    @Test
    fun exampleDetailIsTheExamplesContent() {
        model.apiGetExampleDetail(activity, "201")
        assertEquals("fun main() = println(\"Hello\")", awaitValue(model.exampleDetailData)!!.content)
    }

    @Test
    fun userIsNotPremium() {
        model.apiGetIfUserPremium(activity)
        assertFalse(body(model._getIsPremisumResponse!!)["is_premium"].asBoolean)
    }

    @Test
    fun subscriptionPlansAreListed() {
        model.apiGetSubscriptionPlans(activity)
        val plans = body(model._getSubscriptionPlansResponse!!)["data"].asJsonArray
        assertEquals(listOf("Monthly", "Yearly"), plans.map { it.asJsonObject["name"].asString })
    }

    @Test
    fun purchaseIsRecordedUnpaidAndListed() {
        // Plan 2 is bought; its transaction_id then finds the purchase through check_transaction
        // and in the history, still unpaid.
        model.apiPurchasePlan(activity, hashMapOf("plan_id" to "2"))
        val purchase = awaitValue(model._getPlanPurchaseResponse!!)!!
        assertEquals("2", purchase.plan_id)
        model.apiCheckTransaction(activity, hashMapOf("transaction_id" to purchase.transaction_id))
        val status = body(model._getPlanPurchaseStatus!!)["data"].asJsonObject
        assertEquals("unpaid", status["payment_status"].asString)
        model.apiGetTransactionHistory(activity)
        assertEquals(listOf(purchase.transaction_id), awaitValue(model._getTransactionHistory!!)!!.data.map { it.transaction_id })
    }

    @Test
    fun videoQualitiesAreTheMasterPlaylistsStreamsOrTheFileItself() {
        // The intro playlist lists heights 360, 720 and 1080 in that order, and each variant's
        // relative URI, e.g. 720p/index.m3u8, is resolved against the master's URL.
        val streams = videoQualities(VideoUrlExtractorStuty.TYPE_HLS, "study-token")
        assertEquals(listOf("360p", "720p", "1080p"), streams.map { it.quality })
        assertEquals(videoUrl.replace("master.m3u8", "720p/index.m3u8"), streams[1].url)
        // TYPE_FILE needs no token and gives the URL itself; streams is passed as previous because
        // the LiveData still holds that list.
        val file = videoQualities(VideoUrlExtractorStuty.TYPE_FILE, "", streams)
        assertEquals(listOf(videoUrl), file.map { it.url })
    }

    @Test
    fun wrongVideoTokenGivesNoQualities() {
        assertEquals(emptyList<VideoQualityModel>(), videoQualities(VideoUrlExtractorStuty.TYPE_HLS, "wrong"))
    }

    @Test
    fun expiredSessionShowsTheAlertAndPostsNothing() {
        val config = model.configModel.value
        server.expired = true
        model.apiCallConfig(activity)
        model.apiCallChapters(activity, 26)
        model.apiGetTransactionHistory(activity)
        // Each of the three calls is expected to show its own session-expired dialog.
        awaitMain { ShadowDialog.getShownDialogs().size == 3 }
        assertEquals(3, ShadowDialog.getShownDialogs().size)
        val alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(activity.getString(R.string.session_expired), alert.title)
        // Nothing is posted on expiry: config is still the very object from launch, the rest stay
        // null, and no error message appears.
        assertSame(config, model.configModel.value)
        assertNull(model.chapterModel.value)
        assertNull(model._getTransactionHistory!!.value)
        assertNull(model.errorMessage.value)
    }

    @Test
    fun refusalPostsTheServersMessageOrTheLocalString() {
        model.apiCallChapters(activity, 99)
        val message = awaitValue(model.errorMessage)
        assertEquals("Unknown course", message)
        model.apiCallCourseDetails(activity, "9")
        assertEquals(activity.getString(R.string.courses_details_empty), awaitValue(model.errorMessage, message))
    }

    @Test
    fun failedRequestPostsWentWrong() {
        server.close()
        model.apiCallChapters(activity, 26)
        val message = awaitValue(model.errorMessage)
        assertEquals(activity.getString(R.string.went_wrong), message)
        model.apiCallConfig(activity)
        assertEquals(activity.getString(R.string.courses_details_empty), awaitValue(model.errorMessage, message))
    }
}
