/*
 * Integer status codes for the not-started, unfinished and finished states.
 */
package com.gardatra.depressiondetection.model.entity

const val statusNotStart = 1

const val statusNotFinish = 2 // 未完成

const val statusFinish = 9 // 完成
