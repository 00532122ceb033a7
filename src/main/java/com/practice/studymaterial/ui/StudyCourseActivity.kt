/*
 * Prepares the preferences and the HTTP client, binds the screen, then hands the work to
 * StudyCourseViewModel: its course details fill the title and description, and each error message
 * becomes a long toast.
 */
package com.practice.studymaterial.ui

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.practice.studymaterial.api.Retrofit
import com.practice.studymaterial.databinding.FragmentStudyCourseBinding
import com.practice.studymaterial.utils.SharePrefStudy
import com.practice.studymaterial.viewmodel.StudyCourseViewModel

/** The launcher: the study course screen, with the course's name and description. */
class StudyCourseActivity : AppCompatActivity() {
    private lateinit var binding: FragmentStudyCourseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentStudyCourseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both inits come before the view model calls: SharePrefStudy's preferences is lateinit
        // and Retrofit.networkingGson is null until init runs.
        SharePrefStudy.init(this)
        Retrofit.init(this)

        val viewModel = ViewModelProvider(this).get(StudyCourseViewModel::class.java)
        viewModel._courseDetails.observe(this) {
            binding.titleBeginTxt.text = it.course_name
            binding.descriptionTxt.text = it.description
        }
        viewModel.errorMessage.observe(this) { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
        viewModel.apiCallConfig(this)
        // The language id is sent as text, e.g. 2 becomes "2".
        viewModel.apiCallCourseDetails(this, SharePrefStudy.getSharedPreferenceIntValue(LANGUAGE_ID).toString())
    }

    companion object {
        /** The preference that holds the chosen language's id. */
        const val LANGUAGE_ID = "language_id"
    }
}
