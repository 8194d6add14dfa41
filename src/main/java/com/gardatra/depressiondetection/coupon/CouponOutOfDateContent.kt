/*
 * Renders a coupon card body as a full-width 1 dp divider above the coupon's usage rule text. Its
 * type fits Compose's AnimatedVisibilityScope content lambda, so AnimatedVisibility can take an
 * instance directly. The layout matches CouponNotUsedContent line for line.
 */
package com.gardatra.depressiondetection.coupon

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.gardatra.depressiondetection.model.entity.Coupon
import com.gardatra.depressiondetection.ui.theme.colorTextNormal2
import com.gardatra.depressiondetection.ui.widgets.fbSp

private class CouponOutOfDateContent(private val coupon: Coupon) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun AnimatedVisibilityScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The divider uses the same colour that CouponNotUsedTriangle fills with, not the
            // colour of CouponOutOfDateTriangle.
            Box(Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFFDF4CF)))
            val ruleStyle = TextStyle(fontSize = 10.fbSp, color = colorTextNormal2)
            // With 6 dp horizontal padding, a 250 dp wide column leaves 238 dp for the rule text
            // to wrap in. The vertical padding keeps 8 dp between the text and the divider.
            Text(
                text = coupon.couponsUseRule,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp, vertical = 8.dp),
                style = ruleStyle
            )
        }
    }
}
