/*
 * Shows one image loaded by Glide from a URL passed in the intent. A tap closes the screen, and a
 * long press offers to save the image as a PNG into the "Gardatra" album folder. On Android 10 and
 * newer the save runs directly. On older versions it first asks for the storage permission, and a
 * denial shows a toast instead. A toast reports the outcome of every save attempt.
 */
package com.gardatra.depressiondetection.tables.treatment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.MyImageUtil
import com.gardatra.depressiondetection.utils.UiUtil
import com.kongzue.dialogx.dialogs.BottomMenu

class ImagePreviewActivity : AppCompatActivity() {
    companion object {
        /**
         * Callers open the screen only through this method, which passes the image address under
         * the "url" extra that onCreate reads.
         */
        fun launch(context: Context, url: String) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontBlack(this, 0)
        setContentView(R.layout.activity_image_preview)
        val imageView = findViewById<ImageView>(R.id.imageView)
        // Without a "url" extra, onCreate returns right after setting the layout, so nothing loads
        // and neither the tap nor the long-press listener is attached.
        val url = intent?.getStringExtra("url") ?: return
        Glide.with(this).load(url).into(imageView)
        imageView.setOnLongClickListener {
            // The menu has a single Save entry, and the handler below ignores which item was
            // chosen.
            BottomMenu.show(listOf(getString(R.string.save)))
                .setMessage("")
                .setOnMenuItemClickListener { dialog, text, index ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveToAlbum(url)
                    } else {
                        PermissionUtils.permission(PermissionConstants.STORAGE)
                            .callback { isAllGranted, _, _, _ ->
                                if (isAllGranted) {
                                    saveToAlbum(url)
                                } else {
                                    FToastUtils.showShort(R.string.permission_denied)
                                }
                            }.request()
                    }
                    false
                }
            // Returning true consumes the long press, so releasing the finger does not also fire
            // the tap that closes the screen.
            true
        }
        imageView.onClickInActivity { finish() }
    }

    /**
     * A null result from save2Album counts as failure, and the failure toast is shown.
     */
    private fun saveToAlbum(url: String) {
        val saveFile = MyImageUtil.save2Album(
            MyImageUtil.getBitmap(
                url
            ), "Gardatra", Bitmap.CompressFormat.PNG
        )
        if (saveFile != null) {
            // On success the message names the folder holding the file, taken from the saved
            // file's parent directory.
            FToastUtils.showLong("图片已保存至${saveFile.parentFile?.absolutePath}文件夹")//图片已保存至xxx文件夹
        } else {
            FToastUtils.showShort(R.string.picture_save_failed)
        }
    }
}
