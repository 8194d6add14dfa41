/*
 * A frame layout that, once inflated from XML, clips its first child so only its top corners are
 * rounded, using TopRoundRectPathGenerate with its default radius.
 */
package com.gardatra.depressiondetection.widget

import android.content.Context
import android.util.AttributeSet
import com.yxf.clippathlayout.PathInfo
import com.yxf.clippathlayout.impl.ClipPathFrameLayout

class TopRoundRectClipPathFrameLayout : ClipPathFrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only the child at index 0 when inflation finishes is clipped, and children added later
        // get no clip.
        val childAt = try {
            getChildAt(0)
        } catch (e: Exception) {
            return
        }
        // 创建PathInfo对象, 指定PathGenerator以及需要对裁切的视图
        val pathInfo =
            PathInfo.Builder(TopRoundRectPathGenerate(), childAt).create()
        // 应用裁切属性
        applyPathInfo(pathInfo)
    }
}
