/*
 * Declares top-level integer flags: numFalse is -1 and numTrue is 1.
 */
package com.gardatra.depressiondetection.entity

const val numFalse = -1

const val numTrue = 1
