package com.practice.studymaterial

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.practice.studymaterial.stubs.StudyServerStub
import com.practice.studymaterial.ui.StudyCourseActivity
import com.practice.studymaterial.viewmodel.StudyCourseViewModel
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Starts the study server stand-in where the base_url setting points, then the app's launcher. */
@RunWith(RobolectricTestRunner::class)
abstract class StandInTest {
    lateinit var server: StudyServerStub
    lateinit var activity: StudyCourseActivity
    lateinit var model: StudyCourseViewModel

    @Before
    fun launch() {
        server = StudyServerStub(URL(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port)
        activity = Robolectric.buildActivity(StudyCourseActivity::class.java).setup().get()
        model = ViewModelProvider(activity).get(StudyCourseViewModel::class.java)
        awaitValue(model.configModel)
        awaitValue(model._courseDetails)
    }

    @After
    fun stop() = server.close()

    /** Runs the main looper until [done] holds, for at most five seconds. */
    fun awaitMain(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The first value of [data] that isn't [previous], or null when none comes. */
    fun <T> awaitValue(data: LiveData<T>, previous: T? = null): T? {
        awaitMain { data.value != null && data.value !== previous }
        return data.value?.takeIf { it !== previous }
    }
}
