/*
 * Gson model of the examples answer: the course's examples as topics.
 */
package com.practice.studymaterial.model

class ExampleModel(val data: List<Topic>) : BaseResponse()
