package com.practice.studymaterial.api

import android.content.Context
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.practice.studymaterial.R
import retrofit2.converter.gson.GsonConverterFactory

object Retrofit {
    /** Null until init has built the client. */
    var networkingGson: ApiInterface? = null

    /** Builds the client for the server that the base_url setting names. */
    fun init(context: Context) {
        networkingGson = retrofit2.Retrofit.Builder()
            .baseUrl(context.getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(ApiInterface::class.java)
    }
}
