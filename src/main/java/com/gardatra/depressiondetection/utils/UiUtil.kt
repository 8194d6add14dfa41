package com.gardatra.depressiondetection.utils

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

/**
 * Status bar colour, with light icons (White) or dark icons (Black) on it.
 */
object UiUtil {
    fun setBarColorAndFontWhite(activity: Activity, color: Int) {
        BarUtils.setStatusBarColor(activity, color)
        BarUtils.setStatusBarLightMode(activity, false)
    }

    fun setBarColorAndFontBlack(activity: Activity, color: Int) {
        BarUtils.setStatusBarColor(activity, color)
        BarUtils.setStatusBarLightMode(activity, true)
    }
}
