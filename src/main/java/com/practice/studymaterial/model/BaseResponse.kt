package com.practice.studymaterial.model

import com.google.gson.annotations.SerializedName

/**
 * What every model answer of the study server carries: whether the session has expired, whether
 * the call succeeded, and the server's message.
 */
open class BaseResponse {
    @SerializedName("is_expiry")
    var isExpiry = false
    var status = false
    var message: String? = null
}
