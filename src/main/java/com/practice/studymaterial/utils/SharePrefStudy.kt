package com.practice.studymaterial.utils

import android.content.Context
import android.content.SharedPreferences

object SharePrefStudy {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("study_material", Context.MODE_PRIVATE)
    }

    /** A value never stored reads as 1, the app's first language. */
    fun getSharedPreferenceIntValue(key: String): Int = preferences.getInt(key, 1)
}
