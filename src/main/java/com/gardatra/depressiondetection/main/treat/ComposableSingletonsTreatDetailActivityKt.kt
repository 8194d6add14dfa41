/*
 * Defines three composable list-item lambdas, each adding a vertical spacer: 20 dp for the first
 * and 28 dp for the other two.
 */
package com.gardatra.depressiondetection.main.treat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.gardatra.depressiondetection.ui.widgets.HSpacer

internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    HSpacer(20.dp)
}

internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    HSpacer(28.dp)
}

internal val lambda3: @Composable LazyItemScope.() -> Unit = {
    HSpacer(28.dp)
}
