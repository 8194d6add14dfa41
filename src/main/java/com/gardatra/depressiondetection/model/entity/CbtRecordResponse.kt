/*
 * One list of thought records, paired with its PageBean.
 */
package com.gardatra.depressiondetection.model.entity

data class CbtRecordResponse(val pager: PageBean, val thoughts: MutableList<CbtRecord>)
