/*
 * Subclasses the AndroidX FileProvider without adding any behavior.
 */
package com.gardatra.depressiondetection.utils

import androidx.core.content.FileProvider

class BaseFileProvider : FileProvider()
