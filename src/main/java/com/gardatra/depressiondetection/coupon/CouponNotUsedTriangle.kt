/*
 * Fills a right triangle whose right angle sits at the canvas's top-left corner, with the
 * hypotenuse running from bottom-left to top-right.
 */
package com.gardatra.depressiondetection.coupon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

private object CouponNotUsedTriangle : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val path = Path().apply {
            // The three corners are the top-left, bottom-left and top-right points, so the filled
            // area is always half of the canvas.
            moveTo(0f, 0f)
            lineTo(0f, canvas.size.height)
            lineTo(canvas.size.width, 0f)
            close()
        }
        canvas.drawPath(path, color = Color(0xFFFDF4CF))
    }
}
