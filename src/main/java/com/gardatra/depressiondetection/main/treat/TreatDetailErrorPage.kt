/*
 * Draws the default error widget in a Box, handing it the stored refresh callback.
 */
package com.gardatra.depressiondetection.main.treat

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.gardatra.depressiondetection.ui.widgets.DefaultErrorWidget

private class TreatDetailErrorPage(
    private val refresh: () -> Unit
) {

    @Composable
    operator fun invoke(scope: BoxScope) {
        // DefaultErrorWidget is an imported BoxScope extension, so it needs the caller's scope as
        // receiver.
        scope.DefaultErrorWidget(refresh)
    }
}
