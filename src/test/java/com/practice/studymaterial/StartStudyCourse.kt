package com.practice.studymaterial

import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.practice.studymaterial.stubs.StudyServerStub
import com.practice.studymaterial.ui.StudyCourseActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

/**
 * The README's start, not a test: runs StudyCourseActivity under Robolectric against the study
 * server stand-in and prints what its screen shows. -Dlanguage=ID stores that language first.
 */
@RunWith(RobolectricTestRunner::class)
class StartStudyCourse {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // It must be written before setup, since onCreate reads it; the file name must match the
        // one SharePrefStudy opens, and a value that is not a number throws from toInt.
        System.getProperty("language")?.let {
            app.getSharedPreferences("study_material", Context.MODE_PRIVATE).edit()
                .putInt(StudyCourseActivity.LANGUAGE_ID, it.toInt()).commit()
        }
        StudyServerStub(URL(app.getString(R.string.base_url)).port).use {
            val activity = Robolectric.buildActivity(StudyCourseActivity::class.java).setup().get()
            val title = activity.requireViewById<TextView>(R.id.titleBeginTxt)
            repeat(250) {
                shadowOf(Looper.getMainLooper()).idle()
                // At most 250 rounds; sleeping 20 ms only while nothing has shown caps the wait
                // near five seconds, and once something shows the remaining rounds just idle.
                if (title.text.isEmpty() && ShadowToast.getLatestToast() == null) Thread.sleep(20)
            }
            println("Course: ${title.text}")
            println("Description: ${activity.requireViewById<TextView>(R.id.descriptionTxt).text}")
            ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        }
    }
}
