/*
 * Contract for types that supply a URL as a String through url().
 */
package com.gardatra.depressiondetection.tables.treatment

interface Readable {
    fun url(): String
}
