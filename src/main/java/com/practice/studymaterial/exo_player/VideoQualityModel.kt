package com.practice.studymaterial.exo_player

/** One quality of a video: its name, such as 720p, and the URL that plays it. */
data class VideoQualityModel(val quality: String, val url: String)
