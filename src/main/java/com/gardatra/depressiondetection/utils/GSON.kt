/*
 * Holds one shared Gson instance, created when the object is first accessed.
 */
package com.gardatra.depressiondetection.utils

import com.google.gson.Gson

object GSON {
    val ins: Gson = Gson()
}
