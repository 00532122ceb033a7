package com.practice.studymaterial.exo_player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request

class VideoUrlExtractorStuty {
    private val client = OkHttpClient()

    /** Emits the qualities of the video once; a fetch that fails gives an empty list. */
    fun getExtractedVideoModels(url: String, type: Int, token: String): Flow<List<VideoQualityModel>> = flow {
        emit(if (type == TYPE_HLS) extractHls(url, token) else listOf(VideoQualityModel(ORIGINAL, url)))
    }.flowOn(Dispatchers.IO)

    /** Fetches the master playlist with the token: each variant stream is a quality named by its height. */
    private fun extractHls(url: String, token: String): List<VideoQualityModel> = try {
        client.newCall(Request.Builder().url(url).header("token", token).build()).execute().use { response ->
            val qualities = mutableListOf<VideoQualityModel>()
            if (response.isSuccessful) {
                var height: String? = null
                for (line in response.body()!!.string().lines()) {
                    if (line.startsWith("#EXT-X-STREAM-INF")) {
                        height = RESOLUTION.find(line)?.groupValues?.get(1)
                    } else if (height != null && line.isNotBlank() && !line.startsWith("#")) {
                        qualities += VideoQualityModel("${height}p", response.request().url().resolve(line.trim()).toString())
                        height = null
                    }
                }
            }
            qualities
        }
    } catch (e: Exception) {
        emptyList()
    }

    companion object {
        /** A plain video file: its one quality is the URL itself. */
        const val TYPE_FILE = 0
        /** An HLS master playlist. */
        const val TYPE_HLS = 1
        const val ORIGINAL = "original"
        private val RESOLUTION = Regex("RESOLUTION=\\d+x(\\d+)")
    }
}
