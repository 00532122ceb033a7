package com.practice.studymaterial

/** The study material that StudyCourseViewModel may hold; nothing in this part reads it yet. */
class StudyMaterialModel
