/*
 * Spacing helpers for Compose. The fixed spacers are sized by width and height modifiers. The
 * weighted spacers can only be called inside a Row or Column scope, where they absorb leftover
 * space.
 */
package com.gardatra.depressiondetection.ui.widgets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun FSpacer(width: Dp = 0.dp, height: Dp = 0.dp) {
    Spacer(modifier = Modifier.width(width).height(height))
}

//自适应 横向 Spacer
@Composable
fun RowScope.WSpacer() {
    // Weight 1f splits the leftover row width among weighted children, so a WSpacer on each side
    // of a child centres it.
    Spacer(modifier = Modifier.weight(1f))
}

//类型2，传入具体值
@Composable
fun WSpacer(width: Dp = 0.dp) {
    Spacer(modifier = Modifier.width(width))
}

//自适应竖向 Spacer
@Composable
fun ColumnScope.HSpacer() {
    Spacer(modifier = Modifier.weight(1f))
}

//类型2，传入具体值
@Composable
fun HSpacer(height: Dp = 0.dp) {
    Spacer(modifier = Modifier.height(height))
}
