/*
 * Gson model of the chapters answer: each chapter with its topics.
 */
package com.practice.studymaterial.model

class ChapterDataModel(val data: List<Chapter>) : BaseResponse() {
    class Chapter(val chapter_id: Int, val chapter_name: String, val topics: List<Topic>)
}
