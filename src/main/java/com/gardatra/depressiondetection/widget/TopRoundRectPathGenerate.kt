/*
 * Builds a fresh clip path on each call with straight sides and bottom and the two top corners
 * rounded by radius, ignoring the old path and the view.
 */
package com.gardatra.depressiondetection.widget

import android.graphics.Path
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.yxf.clippathlayout.pathgenerator.PathGenerator

class TopRoundRectPathGenerate(
    private val radius: Float = SizeUtils.dp2px(20f).toFloat(),
) :
    PathGenerator {

    override fun generatePath(old: Path?, view: View?, width: Int, height: Int): Path {
        val path = Path()
        path.moveTo(0f, height.toFloat())
        path.lineTo(0f, radius)
        // 左上
        path.arcTo(0f, 0f, radius * 2, radius * 2, 180f, 90f, false)
        // With width 300 and radius 40, the top edge runs from x 40 to 260 and the right arc sits
        // in the box from x 220 to 300.
        path.lineTo(width.toFloat() - radius, 0f)
        //右上
        path.arcTo(
            width.toFloat() - radius * 2,
            0f,
            width.toFloat(),
            radius * 2,
            270f,
            90f,
            false
        )
        path.lineTo(width.toFloat(), height.toFloat())
        path.close()
        return path
    }
}
