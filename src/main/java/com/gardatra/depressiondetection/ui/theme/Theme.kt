/*
 * Wraps Compose content in a MaterialTheme built from the light palette, the package's typography
 * and shapes.
 */
package com.gardatra.depressiondetection.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.ExperimentalUnitApi

/**
 * Primary, primary variant and secondary all use colorPrimary, so secondary elements match primary
 * ones. Content drawn on them is white, and content on background or surface is black.
 */
private val LightColorPalette = lightColors(
    primary = colorPrimary,
    primaryVariant = colorPrimary,
    secondary = colorPrimary,
    background = Color.White,
    surface = Color.White,
    onPrimary = Color.White,
    onSecondary = Color.White,
    onBackground = Color.Black,
    onSurface = Color.Black,
)

/**
 * Callers must opt in to ExperimentalUnitApi to use this theme.
 */
@ExperimentalUnitApi
@Composable
fun FbTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
        MaterialTheme(
            colors = LightColorPalette,
            typography = typography,
            shapes = shapes,
            content = content
        )

}
