/*
 * Fixed ARGB colors for Compose: the primary color, a disabled gray, and text grays running from
 * dark to hint.
 */
package com.gardatra.depressiondetection.ui.theme

import androidx.compose.ui.graphics.Color

val colorPrimary = Color(0xFF34B7B9)
val colorDisable = Color(0xFFD6D6D6)
val colorTextDark = Color(0xFF333333)
val colorTextNormal = Color(0xFF666666)
val colorTextNormal2 = Color(0xFF999999)
val colorTextLight = Color(0xFFB0B0B0)
val colorTextVeryLight = Color(0xFFC0C4CC)
val colorTextHint = Color(0xFFE2E2E2)
