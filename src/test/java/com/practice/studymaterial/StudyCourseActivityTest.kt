package com.practice.studymaterial

import android.view.ViewGroup
import com.practice.studymaterial.databinding.FragmentStudyCourseBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class StudyCourseActivityTest : StandInTest() {
    @Test
    fun screenIsBoundAndShowsTheCourseFromTheServer() {
        // The content frame's first child is the root that setContentView placed, so this binding
        // reaches the same views the activity filled.
        val binding = FragmentStudyCourseBinding.bind(activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals("Kotlin from Zero", binding.titleBeginTxt.text.toString())
        assertEquals("Learn Kotlin step by step, from variables to lambdas.", binding.descriptionTxt.text.toString())
    }

    @Test
    fun bindNamesTheViewThatTheTreeLacks() {
        val binding = FragmentStudyCourseBinding.inflate(activity.layoutInflater)
        binding.proLay.removeView(binding.txtTryPro)
        val error = assertThrows(NullPointerException::class.java) { FragmentStudyCourseBinding.bind(binding.root) }
        assertEquals("Missing required view with ID: com.practice.studymaterial:id/txtTryPro", error.message)
    }
}
