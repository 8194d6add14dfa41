/*
 * Defines the app's Material text styles and a separate card title style. All of them use the
 * default font family and fbSp sizes, and take their colors from colorTextDark, colorTextNormal2
 * or white. Both values carry the ExperimentalUnitApi marker, so any code that reads them must opt
 * in too.
 */
package com.gardatra.depressiondetection.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.ExperimentalUnitApi
import com.gardatra.depressiondetection.ui.widgets.fbSp

/**
 * Only the caption, body1, button, subtitle1, subtitle2 and body2 slots are overridden; every
 * other Typography slot keeps its Material default. Caption and subtitle2 are identical, and so
 * are subtitle1 and body2.
 */
@ExperimentalUnitApi
// Set of Material typography styles to start with
val typography = Typography(
    caption = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 12.fbSp,
        color = colorTextNormal2
    ),

    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 16.fbSp,
        color = colorTextDark
    ),

    button = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 18.fbSp,
        color = Color.White
    ),

    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 14.fbSp,
        color = colorTextDark
    ),

    subtitle2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 12.fbSp,
        color = colorTextNormal2
    ),

    body2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 14.fbSp,
        color = colorTextDark
    )
)

/**
 * Matches body1 field for field, but it is a separate value, so editing one does not change the
 * other.
 */
@ExperimentalUnitApi
val CardTitleStyle = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Bold,
    fontSize = 16.fbSp,
    color = colorTextDark
)
