/*
 * Reports an image pick: the chosen media on success, or a message on failure.
 */
package com.gardatra.depressiondetection.setting.feedback

import com.luck.picture.lib.entity.LocalMedia

interface SelectCallback {
    fun onGet(result: List<LocalMedia>)

    fun onFailed(message: String)
}
