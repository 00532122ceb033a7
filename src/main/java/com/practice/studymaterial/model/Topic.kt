package com.practice.studymaterial.model

/** A topic or subtopic; lists of topics leave its content out. */
class Topic(val topic_id: Int, val topic_name: String, val content: String?) : BaseResponse()
