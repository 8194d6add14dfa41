/*
 * One page of MoodDiary entries, with a PageBean describing that page.
 */
package com.gardatra.depressiondetection.model.entity

data class MoodDiaries(
        val moodDiary: List<MoodDiary>,
        val pager: PageBean
)
