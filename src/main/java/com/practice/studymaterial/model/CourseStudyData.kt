/*
 * Gson model of course_details: the course's id, name and description.
 */
package com.practice.studymaterial.model

class CourseStudyData(val course_id: Int, val course_name: String, val description: String) : BaseResponse()
