/*
 * Gson model of example_detail: one example's id, name and content.
 */
package com.practice.studymaterial.model

class ExampleContent(val topic_id: Int, val topic_name: String, val content: String) : BaseResponse()
