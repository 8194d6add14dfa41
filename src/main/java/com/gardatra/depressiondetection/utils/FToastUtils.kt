/*
 * Wraps the utility toast calls so that null or empty messages show nothing, while string resource
 * ids are passed through unless null.
 */
package com.gardatra.depressiondetection.utils

import com.blankj.utilcode.util.ToastUtils

object FToastUtils {
    fun showShort(msg: String?) {
        msg?.run {
            if (!isEmpty())
                ToastUtils.showShort(msg)
        }
    }

    fun showLong(msg: String?) {
        msg?.run {
            if (!isEmpty())
                ToastUtils.showLong(msg)
        }
    }

    fun showShort(id: Int?) {
        id?.run {
            ToastUtils.showShort(id)
        }
    }
}
