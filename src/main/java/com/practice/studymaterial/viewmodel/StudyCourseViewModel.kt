/*
 * Fetches course, topic, search, example, config, premium and transaction data over the network
 * and exposes each result as LiveData for the UI to observe. Each public api method builds a
 * string parameter map, usually reading the language id from SharePrefStudy, then launches a
 * coroutine on Dispatchers.IO in viewModelScope. Most launches hand the map to a private suspend
 * overload, which routes the call through postModel for BaseResponse models or postBody for raw
 * ResponseBody answers. Failures converge on errorMessage, and an expired session opens a dialog
 * instead of posting data. Separately, videoQualityModelsLD re-runs video URL extraction each time
 * a new parameter map is set on videoUrlParamsMLD.
 */
package com.practice.studymaterial.viewmodel

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.practice.studymaterial.R
import com.practice.studymaterial.StudyMaterialModel
import com.practice.studymaterial.api.Retrofit
import com.practice.studymaterial.exo_player.VideoQualityModel
import com.practice.studymaterial.exo_player.VideoUrlExtractorStuty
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
import com.practice.studymaterial.ui.StudyCourseActivity
import com.practice.studymaterial.utils.DialogInfo
import com.practice.studymaterial.utils.SharePrefStudy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

class StudyCourseViewModel : ViewModel() {
    val TAG = "StudyCourseViewModel"
    /**
     * Filled only by apiCallCourseDetails, whose status-false fallback text is
     * courses_details_empty rather than went_wrong.
     */
    val _courseDetails = MutableLiveData<CourseStudyData>()
    val chapterModel = MutableLiveData<ChapterDataModel>()
    val topicModel = MutableLiveData<Topic>()
    val searchModel = MutableLiveData<SearchData>()
    val configModel = MutableLiveData<ConfigModel>()
    val baseModel = MutableLiveData<BaseResponse>()
    /**
     * This and isSubscriptionPlans hold raw bodies that are posted as received, with no expiry or
     * status check.
     */
    val isPremiumResponse = MutableLiveData<ResponseBody>()
    val isSubscriptionPlans = MutableLiveData<ResponseBody>()
    private val _exampleData = MutableLiveData<ExampleModel>()
    private val _planPurchaseResponse = MutableLiveData<TransactionModel>()
    private val _onPlanPurchaseStatus = MutableLiveData<ResponseBody>()
    private val _dueTopics = MutableLiveData<ResponseBody>()
    private val _dashboardData = MutableLiveData<ResponseBody>()
    private val _transactionHistory = MutableLiveData<TransactionsModel>()
    private val _exampleDetailData = MutableLiveData<ExampleContent>()
    /**
     * Shared sink for every failure in this class: thrown exceptions, status-false answers and the
     * config error path all post their message here.
     */
    private val _errorMessage = MutableLiveData<String>()
    private val _onPurchaseResponse = MutableLiveData<BaseResponse>()
    /**
     * Created on first use, which is the first time the switchMap below runs
     * getExtractedVideoQualityModels.
     */
    private val videoUrlExtractor: VideoUrlExtractorStuty by lazy { VideoUrlExtractorStuty() }
    val videoUrlParamsMLD = MutableLiveData<HashMap<String, Any>>()
    /**
     * Each new map posted to videoUrlParamsMLD swaps the source to a fresh extraction, and
     * switchMap stops forwarding the previous one. Nothing is emitted until a map has been set and
     * this LiveData is observed.
     */
    val videoQualityModelsLD: LiveData<List<VideoQualityModel>> =
        Transformations.switchMap(videoUrlParamsMLD, ::getExtractedVideoQualityModels)
    val exampleData: LiveData<ExampleModel>
        get() = _exampleData
    val exampleDetailData: LiveData<ExampleContent>
        get() = _exampleDetailData
    val errorMessage: LiveData<String>
        get() = _errorMessage

    // The getters below always expose the backing live data above; the setters only store the value.
    var _getTransactionHistory: MutableLiveData<TransactionsModel>? = null
        get() = _transactionHistory
    var _getPlanPurchaseResponse: MutableLiveData<TransactionModel>? = null
        get() = _planPurchaseResponse
    var _getPlanPurchaseStatus: MutableLiveData<ResponseBody>? = null
        get() = _onPlanPurchaseStatus
    var _getDueTopics: MutableLiveData<ResponseBody>? = null
        get() = _dueTopics
    var _getIsPremisumResponse: MutableLiveData<ResponseBody>? = null
        get() = isPremiumResponse
    var _getSubscriptionPlansResponse: MutableLiveData<ResponseBody>? = null
        get() = isSubscriptionPlans
    var studyMaterial: StudyMaterialModel? = null
    var _getDashboard: MutableLiveData<ResponseBody>? = null
        get() = _dashboardData

    /**
     * Expects the keys VideoUrl, VideoType and VideoToken. A missing VideoType, or one that is not
     * an Int, throws at the cast. A missing URL or token becomes the text "null" through toString.
     * The flow is collected in viewModelScope's context while this LiveData has observers.
     */
    private fun getExtractedVideoQualityModels(map: HashMap<String, Any>): LiveData<List<VideoQualityModel>> {
        return videoUrlExtractor.getExtractedVideoModels(
            map["VideoUrl"].toString(),
            map["VideoType"] as Int,
            map["VideoToken"].toString()
        ).asLiveData(viewModelScope.coroutineContext)
    }

    /* ********************************************************************* */

    /***
        Course Details
     */

    /* ********************************************************************* */

    fun apiCallCourseDetails(context: Context, languageID: String) {
        // Here the caller supplies the language id, whereas the other builders read it from shared
        // preferences.
        val map = hashMapOf<String, String>()
        map["language_id"] = languageID

        // Results are delivered with postValue because this coroutine runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Resolves to the private suspend overload that takes the map. The ViewModel is passed
            // explicitly as this@StudyCourseViewModel.
            apiCallCourseDetails(map, this@StudyCourseViewModel, context)
        }
    }

    fun apiCallGetDueTopics(context: Context, courseID: Int) {
        val params = hashMapOf<String, String>()
        // The stored int language id is sent as its decimal string, for example 3 becomes "3".
        params["language_id"] = SharePrefStudy.getSharedPreferenceIntValue(StudyCourseActivity.LANGUAGE_ID).toString()
        params["course_id"] = courseID.toString()

        viewModelScope.launch(Dispatchers.IO) {
            apiCallGetDueTopics(params, this@StudyCourseViewModel, context)
        }
    }

    fun apiGetDashboard(context: Context, courseID: Int) {
        val map = hashMapOf<String, String>()
        map["language_id"] = SharePrefStudy.getSharedPreferenceIntValue(StudyCourseActivity.LANGUAGE_ID).toString()
        map["course_id"] = courseID.toString()

        viewModelScope.launch(Dispatchers.IO) {
            apiGetDashboard(map, this@StudyCourseViewModel, context)
        }

    }

    /* Topic List */

    fun apiCallChapters(context: Context, courseID: Int) {
        val map = hashMapOf<String, String>()
        map["language_id"] = SharePrefStudy.getSharedPreferenceIntValue(StudyCourseActivity.LANGUAGE_ID).toString()
        map["course_id"] = courseID.toString()

        viewModelScope.launch(Dispatchers.IO) {
            apiCallChapters(map, this@StudyCourseViewModel, context)
        }

    }

    /* ********************************************************************* */

    /***
        Topic Complete
     */

    /* ********************************************************************* */

    fun apiCallTopicContent(context: Context, topicID: Int, subTopicID: Int = 0) {
        val map = hashMapOf<String, String>()
        map["language_id"] = SharePrefStudy.getSharedPreferenceIntValue(StudyCourseActivity.LANGUAGE_ID).toString()
        map["topic_id"] = topicID.toString()
        // Zero means no subtopic, so the key is left out. For example, (ctx, 12) sends only
        // language_id and topic_id, while (ctx, 12, 5) adds lsubtopic_id "5".
        if (subTopicID != 0) {
            map["lsubtopic_id"] = subTopicID.toString()
        }
        viewModelScope.launch(Dispatchers.IO) {
            apiCallTopicContent(map, this@StudyCourseViewModel, context)
        }
    }

    /**
     * The caller builds the whole parameter map here; it is forwarded unchanged.
     */
    fun apiCallTopicComplete(context: Context, params: HashMap<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            apiCallTopicComplete(params, this@StudyCourseViewModel, context)
        }
    }

    /* ********************************************************************* */

    /***
        Course Search
     */

    /* ********************************************************************* */

    fun apiCallSearchCourse(context: Context, params: HashMap<String, String>) {
        // The search parameters also come entirely from the caller, and a successful answer lands
        // in searchModel.
        viewModelScope.launch(Dispatchers.IO) {
            apiCallSearchCourse(params, this@StudyCourseViewModel, context)
        }
    }

    /* ********************************************************************* */

    /***
        Config
     */

    /* ********************************************************************* */

    fun apiCallConfig(context: Context) {
        val params = HashMap<String, String>()
        params["application_id"] = "2"

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null networkingGson makes config null. In that case nothing is posted at all,
                // neither data nor an error.
                val config =
                    Retrofit.networkingGson?.configAPI(params = params)
                        ?.await()

                if (config != null) {
                    // Expiry is checked before status, so an expired answer shows the dialog even
                    // when status is true. The cast throws if context is not an Activity, and the
                    // catch below turns that into the generic empty message.
                    if (config.isExpiry) {
                        showAuthExpiryDialog(context as Activity)
                    } else {
                        if (config.status) {
                            configModel.postValue(config)
                        } else {
                            _errorMessage.postValue(
                                config.message ?: context.getString(R.string.courses_details_empty)
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Unlike postModel, every exception here reports courses_details_empty rather than
                // went_wrong.
                _errorMessage.postValue(context.getString(R.string.courses_details_empty))
            }
        }

    }

    /* ********************************************************************* */

    /***
        Examples
     */

    /* ********************************************************************* */

    fun apiGetExample(context: Context, courseId: String) {
        val map = hashMapOf<String, String>()
        map["course_id"] = courseId
        map["language_id"] =
            SharePrefStudy.getSharedPreferenceIntValue(StudyCourseActivity.LANGUAGE_ID).toString()

        viewModelScope.launch(Dispatchers.IO) {
            apiGetExample(map, this@StudyCourseViewModel, context)
        }
    }

    fun apiGetExampleDetail(context: Context, topicId: String) {
        val map = hashMapOf<String, String>()
        map["topic_id"] = topicId
        map["language_id"] =
            SharePrefStudy.getSharedPreferenceIntValue(StudyCourseActivity.LANGUAGE_ID).toString()
        viewModelScope.launch(Dispatchers.IO) {
            apiGetExampleDetail(map, this@StudyCourseViewModel, context)
        }
    }

    /* ********************************************************************* */

    /**
        Premium
    */

    /* ********************************************************************* */

    fun apiGetIfUserPremium(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The raw body goes to observers whatever its content. Only a thrown exception
                // produces an error message.
                val response = Retrofit.networkingGson?.apiGetIfUserPremium()?.await()
                if (response != null) {
                    isPremiumResponse.postValue(response)
                }
            } catch (e: Exception) {
                _errorMessage.postValue(context.getString(R.string.went_wrong))
            }
        }
    }

    fun apiGetSubscriptionPlans(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = Retrofit.networkingGson?.apiGetSubscriptionPlans()?.await()
                if (response != null) {
                    isSubscriptionPlans.postValue(response)
                }
            } catch (e: Exception) {
                _errorMessage.postValue(context.getString(R.string.went_wrong))
            }
        }
    }

    fun apiPurchasePlan(context: Context, params: HashMap<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            apiPurchasePlan(params, this@StudyCourseViewModel, context)
        }
    }

    fun apiCheckTransaction(context: Context, params: HashMap<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            apiCheckTransaction(params, this@StudyCourseViewModel, context)
        }
    }

    fun apiGetTransactionHistory(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Only expiry is checked here. A non-expired history is posted regardless of any
                // status, unlike the postModel path.
                val history = Retrofit.networkingGson?.apiGetTransactionHistory()?.await()

                // Logs the whole history object at error level, including on successful calls.
                Log.e(TAG, "apiGetTransactionHistory: $history")
                if (history != null) {

                        if (history.is_expiry) {
                            showAuthExpiryDialog(context as Activity)
                        } else {
                            _transactionHistory.postValue(history)
                        }

                }
            } catch (e: Exception) {
                Log.e(TAG, "apiGetTransactionHistory exception: ${e.localizedMessage}")
                _errorMessage.postValue(context.getString(R.string.went_wrong))
            }

        }
    }

    /* ********************************************************************* */

    /**
        Server calls
     */

    /* ********************************************************************* */

    private suspend fun apiCallCourseDetails(map: HashMap<String, String>, viewModel: StudyCourseViewModel, context: Context) =
        viewModel.postModel(context, viewModel._courseDetails, R.string.courses_details_empty) {
            Retrofit.networkingGson?.apiCallCourseDetails(map)?.await()
        }

    /**
     * Due topics and the dashboard go through postBody, so observers receive the raw body even if
     * it signals an expired session.
     */
    private suspend fun apiCallGetDueTopics(params: HashMap<String, String>, viewModel: StudyCourseViewModel, context: Context) =
        viewModel.postBody(context, viewModel._dueTopics) { Retrofit.networkingGson?.apiCallGetDueTopics(params)?.await() }

    private suspend fun apiGetDashboard(map: HashMap<String, String>, viewModel: StudyCourseViewModel, context: Context) =
        viewModel.postBody(context, viewModel._dashboardData) { Retrofit.networkingGson?.apiGetDashboard(map)?.await() }

    private suspend fun apiCallChapters(map: HashMap<String, String>, viewModel: StudyCourseViewModel, context: Context) =
        viewModel.postModel(context, viewModel.chapterModel) { Retrofit.networkingGson?.apiCallChapters(map)?.await() }

    private suspend fun apiCallTopicContent(map: HashMap<String, String>, viewModel: StudyCourseViewModel, context: Context) =
        viewModel.postModel(context, viewModel.topicModel) { Retrofit.networkingGson?.apiCallTopicContent(map)?.await() }

    private suspend fun apiCallTopicComplete(params: HashMap<String, String>, viewModel: StudyCourseViewModel, context: Context) =
        viewModel.postModel(context, viewModel.baseModel) { Retrofit.networkingGson?.apiCallTopicComplete(params)?.await() }

    private suspend fun apiCallSearchCourse(params: HashMap<String, String>, viewModel: StudyCourseViewModel, context: Context) =
        viewModel.postModel(context, viewModel.searchModel) { Retrofit.networkingGson?.apiCallSearchCourse(params)?.await() }

    private suspend fun apiGetExample(map: HashMap<String, String>, viewModel: StudyCourseViewModel, context: Context) =
        viewModel.postModel(context, viewModel._exampleData) { Retrofit.networkingGson?.apiGetExample(map)?.await() }

    private suspend fun apiGetExampleDetail(map: HashMap<String, String>, viewModel: StudyCourseViewModel, context: Context) =
        viewModel.postModel(context, viewModel._exampleDetailData) { Retrofit.networkingGson?.apiGetExampleDetail(map)?.await() }

    /**
     * The purchase request yields a TransactionModel through postModel, so expiry and status
     * apply. The follow-up check below is a raw body through postBody.
     */
    private suspend fun apiPurchasePlan(params: HashMap<String, String>, viewModel: StudyCourseViewModel, context: Context) =
        viewModel.postModel(context, viewModel._planPurchaseResponse) { Retrofit.networkingGson?.apiPurchasePlan(params)?.await() }

    private suspend fun apiCheckTransaction(params: HashMap<String, String>, viewModel: StudyCourseViewModel, context: Context) =
        viewModel.postBody(context, viewModel._onPlanPurchaseStatus) { Retrofit.networkingGson?.apiCheckTransaction(params)?.await() }

    /**
     * Model answers, as in apiCallConfig: expiry first, then status, then the server's message or
     * the local string. A null client or answer posts nothing.
     */
    private suspend fun <T : BaseResponse> postModel(
        context: Context,
        target: MutableLiveData<T>,
        emptyMessage: Int = R.string.went_wrong,
        call: suspend () -> T?
    ) {
        try {
            // Returns early, posting nothing, when either the client or the answer is null. A
            // silent null is therefore indistinguishable from a call still in flight.
            val response = call() ?: return
            // Checked in this order: expiry, then status. A status-false answer posts the server's
            // message if present, otherwise the string resource passed as emptyMessage.
            if (response.isExpiry) {
                showAuthExpiryDialog(context as Activity)
            } else if (response.status) {
                target.postValue(response)
            } else {
                _errorMessage.postValue(response.message ?: context.getString(emptyMessage))
            }
        } catch (e: Exception) {
            // Any thrown failure ends up here with went_wrong, including network errors,
            // deserialization errors and a failed Activity cast. In every such case the target is
            // left untouched.
            _errorMessage.postValue(context.getString(R.string.went_wrong))
        }
    }

    /** Raw answers, as in apiGetIfUserPremium: posted as they come, with no expiry check. */
    private suspend fun postBody(context: Context, target: MutableLiveData<ResponseBody>, call: suspend () -> ResponseBody?) {
        try {
            // A null body is dropped silently. Any non-null body is posted without inspection.
            call()?.let { target.postValue(it) }
        } catch (e: Exception) {
            _errorMessage.postValue(context.getString(R.string.went_wrong))
        }
    }

    /* ********************************************************************* */

    /**
        Expiry
    */

    /* ********************************************************************* */

    private fun showAuthExpiryDialog(act: Activity) {
        // Every caller of this method reaches it from an IO coroutine, after casting the stored
        // Context to Activity.
        DialogInfo.showTokenExpiryDialog(act)
    }

}
