/*
 * Turns a reified type, generic arguments included, into a reflection Type through an anonymous
 * TypeToken.
 */
@file:JvmName("GsonKt")

package com.gardatra.depressiondetection.utils

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

inline fun <reified T> genericType(): Type = object : TypeToken<T>() {}.type
