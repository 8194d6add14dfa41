/*
 * Enumerates four states: loading, success, error and empty.
 */
package com.gardatra.depressiondetection.entity

enum class Status {
    LOADING,
    SUCCESS,
    ERROR,
    EMPTY
}
