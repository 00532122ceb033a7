package com.practice.studymaterial.model

/** The application's config, as the server's key and value pairs. */
class ConfigModel(val data: Map<String, String>?) : BaseResponse()
