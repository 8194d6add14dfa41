/*
 * Draws a dashed horizontal rule across the top edge of whatever DrawScope it receives, so it can
 * serve as a Canvas or drawBehind lambda.
 */
package com.gardatra.depressiondetection.coupon

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.gardatra.depressiondetection.ui.theme.colorTextNormal2

private object CouponNotUsedDashedLine : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        // The pattern is 1 px on and 3 px off, repeating every 4 px, so a 100 px wide canvas gets
        // 25 dashes.
        canvas.drawLine(
            colorTextNormal2,
            start = Offset.Zero,
            end = Offset(canvas.size.width, 0f),
            strokeWidth = 1f,
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(1f, 3f),
                phase = 0f
            )
        )
    }
}
