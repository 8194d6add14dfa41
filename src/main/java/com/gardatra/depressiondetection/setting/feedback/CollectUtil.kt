/*
 * Asks for the camera and storage permissions, then opens the picture selector on either the
 * camera or the gallery and hands the picked images to a SelectCallback. The selector is
 * configured and opened only inside onGranted; denial and cancel have empty bodies, so the caller
 * then gets no call at all.
 */
package com.gardatra.depressiondetection.setting.feedback

import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.PermissionUtils
import com.gardatra.depressiondetection.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class CollectUtil {
    companion object {
        fun selectImage(fragment: Fragment, type: Int, maxSelectNumber: Int, callback: SelectCallback) {
            PermissionUtils.permission("CAMERA", "STORAGE")
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: MutableList<String>) {
                        // The if/else is an expression that yields the selection model, so the
                        // engine, compression and limit settings after it apply to both sources;
                        // only imageCamera opens the camera, and imageAll, imageFile or any other
                        // value opens the gallery.
                        if (type == imageCamera) {
                            PictureSelector.create(fragment).openCamera(PictureMimeType.ofImage())
                        } else {
                            PictureSelector.create(fragment)
                                .openGallery(PictureMimeType.ofImage())
                        }.imageEngine(GlideEngine.createGlideEngine())
                            .isPreviewImage(false)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .maxSelectNum(maxSelectNumber)
                            .isCompress(true)
                            .minimumCompressSize(10000)
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: MutableList<LocalMedia>) {
                                    // An empty result is dropped, so onGet only ever receives at
                                    // least one image.
                                    if (result.isNotEmpty())
                                        callback.onGet(result)
                                }

                                override fun onCancel() {

                                }
                            })
                    }

                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>
                    ) {
                    }
                })
                .request()

        }

        /**
         * Values for the type argument of selectImage; only imageCamera is compared here, so the
         * other two behave the same.
         */
        const val imageAll = 0
        const val imageFile = 1
        const val imageCamera = 2
    }

}
