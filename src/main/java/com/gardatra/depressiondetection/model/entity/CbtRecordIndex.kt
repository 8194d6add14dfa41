/*
 * Interface for types that report an integer position through index().
 */
package com.gardatra.depressiondetection.model.entity

interface CbtRecordIndex {
    fun index(): Int
}
