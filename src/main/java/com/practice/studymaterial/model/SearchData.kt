/*
 * Gson model of the search answer: the topics that were found.
 */
package com.practice.studymaterial.model

class SearchData(val data: List<Topic>) : BaseResponse()
