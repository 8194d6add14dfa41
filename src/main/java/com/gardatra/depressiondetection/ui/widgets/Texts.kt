/*
 * Text composables with fixed styles. The dialog title and content sizes go through fbSp, which
 * scales a design-time size by screenWidth over the 375 design width. The body and subtitle
 * helpers take their styles from the MaterialTheme typography.
 */
package com.gardatra.depressiondetection.ui.widgets

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.gardatra.depressiondetection.ui.theme.CardTitleStyle

/**
 * This mutable global is read on every fbSp access. It starts equal to the design width, so sizes
 * stay unscaled until something assigns the real width.
 */
var screenWidth: Int = 375
/**
 * fbSp divides by this design width. For example, with screenWidth 414, 18.fbSp becomes 18*414/375
 * ≈ 19.87 sp.
 */
const val uiScreenWidth = 375

// Font size scaled by the ratio of the actual screen width to the design width
@ExperimentalUnitApi
val Int.fbSp: TextUnit
    get() = (this.toFloat() * screenWidth / uiScreenWidth).sp

@Composable
@ExperimentalUnitApi
fun DialogTitle(text: String) {
    // Colour, size and weight are fixed here, so these dialog texts ignore the MaterialTheme
    // typography.
    Text(
        text = text,
        style = TextStyle(
            color = Color(0xFF333333),
            fontSize = 18.fbSp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default
        ),
    )
}

@Composable
@ExperimentalUnitApi
fun DialogContent(text: String) {
    Text(
        text = text,
        style = TextStyle(
            color = Color(0xFF666666),
            fontSize = 15.fbSp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default
        ),
    )
}

@Composable
fun Body1(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.body1,
    )
}

@Composable
fun Body2(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.body2,
    )
}

@Composable
fun SubTitle1(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.subtitle1,
    )
}

@Composable
fun SubTitle2(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.subtitle2,
    )
}

@Composable
@ExperimentalUnitApi
fun CardTitle(text: String) {
    // CardTitleStyle comes from the theme package rather than MaterialTheme.typography.
    Text(
        text = text,
        style = CardTitleStyle
    )
}
