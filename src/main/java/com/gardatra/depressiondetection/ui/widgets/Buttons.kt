/*
 * Builds three stateless Compose button variants on Material's Button. Each forwards clicks to the
 * caller's lambda, shows its label as text and switches to colorDisable when not enabled.
 * BottomButton and DialogRectangleButton default their label to the R.string.ok resource and their
 * click to a no-op, so callers may omit both.
 */
package com.gardatra.depressiondetection.ui.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.ui.theme.FbTheme
import com.gardatra.depressiondetection.ui.theme.colorDisable
import com.gardatra.depressiondetection.ui.theme.colorPrimary

/**
 * Full-width pill button, 44dp tall, on colorPrimary. The default label is read from resources
 * during composition, so it follows the current locale.
 */
@Composable
fun BottomButton(text: String = stringResource(id = R.string.ok),
                 enabled: Boolean = true,
                 onClick: () -> Unit = {}) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .height(44.dp)
            .fillMaxWidth(),
        enabled = enabled,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = colorPrimary, disabledBackgroundColor = colorDisable)
    ) {
        Text(text = text, style = MaterialTheme.typography.button)
    }
}

/**
 * Rectangular dialog button, 40dp tall with 16dp rounded corners. Its width defaults to 108dp but
 * the caller can override it, unlike the full-width variants.
 */
@Composable
fun DialogRectangleButton(text: String = stringResource(id = R.string.ok),
                 enabled: Boolean = true,
                          width: Dp = 108.dp,
                 onClick: () -> Unit = {}) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .height(40.dp)
            .width(width),
        enabled = enabled,
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorPrimary, disabledBackgroundColor = colorDisable)
    ) {
        Text(text = text, style = MaterialTheme.typography.button)
    }
}

/**
 * Same 44dp full-width pill shape as BottomButton, but with its own fixed background and no
 * parameter defaults. Because it carries the ExperimentalUnitApi marker, its callers must opt in
 * too.
 */
@ExperimentalUnitApi
@Composable
fun BuyButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .height(44.dp)
            .fillMaxWidth(),
        enabled = enabled,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFE7C878), disabledBackgroundColor = colorDisable)
    ) {
        // The label uses its own TextStyle rather than the theme's button typography, so theme
        // typography changes do not reach it.
        Text(
            text = text,
            style = TextStyle(
                color = Color(0xFF503420),
                fontSize = 18.fbSp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

@ExperimentalUnitApi
@Preview
@Composable
fun PreviewTest() {
    FbTheme {
    }
}
