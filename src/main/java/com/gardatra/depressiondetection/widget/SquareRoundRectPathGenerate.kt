/*
 * Builds a rounded-square clip path for the clip-path layout library. The square has side
 * min(width, height), is centred in the view and has corners of the given radius. When an old path
 * is supplied, it is reset and reused.
 */
package com.gardatra.depressiondetection.widget

import android.graphics.Path
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.yxf.clippathlayout.pathgenerator.PathGenerator

class SquareRoundRectPathGenerate(private val radius: Float = SizeUtils.dp2px(20f).toFloat()) :
    PathGenerator {
    override fun generatePath(old: Path?, view: View?, width: Int, height: Int): Path {
        val path = old?.apply { reset() } ?: Path()
        // Centered square inside the view bounds
        val left = if (width > height) (width - height) / 2f else 0f
        val top = if (width <= height) (height - width) / 2f else 0f
        val right = if (width > height) (width + height) / 2f else width.toFloat()
        val bottom = if (width > height) height.toFloat() else (height + width) / 2f
        path.addRoundRect(left, top, right, bottom, radius, radius, Path.Direction.CW)
        return path
    }
}
