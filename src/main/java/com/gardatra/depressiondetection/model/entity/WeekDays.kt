package com.gardatra.depressiondetection.model.entity

/**
 * Week day names indexed by java.util.Calendar.DAY_OF_WEEK (1 is Sunday, 7 is Saturday); index 0
 * is unused.
 */
val chineseWeekDays = listOf("", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
