/*
 * Holds two reusable composable lambdas: one puts a 30 dp HSpacer inside a lazy list item, and the
 * other shows the default empty-state widget with the no-coupons text inside a box.
 */
package com.gardatra.depressiondetection.coupon

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.ui.widgets.DefaultEmptyWidget
import com.gardatra.depressiondetection.ui.widgets.HSpacer

object `ComposableSingletons$CouponRecordsActivityKt` {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        HSpacer(30.dp)
    }
    internal val lambda_2: @Composable BoxScope.() -> Unit = {
        DefaultEmptyWidget(
            stringResource(R.string.no_coupons)
        )
    }
}
