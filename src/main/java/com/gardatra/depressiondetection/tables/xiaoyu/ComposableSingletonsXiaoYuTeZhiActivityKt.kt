/*
 * Keeps fixed Compose content lambdas as shared values, so each is created once and not rebuilt
 * per call. They are a grey close icon, items for a lazy list that are either an HSpacer of a
 * fixed dp size or a DialogBody1 heading read from string resources, and an empty lambda.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.ui.widgets.HSpacer

internal object `ComposableSingletons$XiaoYuTeZhiActivityKt` {

    /**
     * Draws a 21dp icon; its contentDescription gives accessibility services the label "close".
     */
    internal val lambda_1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_delete_circle_grey),
            contentDescription = "close",
            modifier = Modifier.size(21.dp),
        )
    }

    /**
     * The LazyItemScope receiver lets these lambdas be passed directly as lazy list items.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        HSpacer(24.dp)
    }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        DialogBody1(stringResource(R.string.my_tag))
    }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        HSpacer(30.dp)
    }

    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        HSpacer(40.dp)
    }

    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        DialogBody1(stringResource(R.string.suggestion))
    }

    internal val lambda_7: @Composable LazyItemScope.() -> Unit = {
        HSpacer(15.dp)
    }

    internal val lambda_8: @Composable LazyItemScope.() -> Unit = {
        HSpacer(30.dp)
    }

    /**
     * Emits no UI when invoked.
     */
    internal val lambda_9: @Composable () -> Unit = {
    }
}
