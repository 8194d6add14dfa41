// Stand-in for the unserved library com.qianwen:update-app (package com.vector.update_app): only the members this app calls.
package com.vector.update_app

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.vector.update_app_kotlin.Callback
import java.io.File

/**
 * Runs one update check through the app's HttpManager, shows a plain dialog with the update log
 * when the app does not handle a new version itself, and downloads the apk to the target path.
 */
class UpdateAppManager(private val activity: Activity, private val httpManager: HttpManager) {

    private var target: String = activity.cacheDir.absolutePath + File.separator

    /** Folder the apk is downloaded into. */
    fun setTargetPath(path: String) {
        target = path
    }

    /**
     * onBefore, then one of hasNewApp / noNewApp / onError, then onAfter. When hasNewApp returns
     * false the update dialog is shown; true means the caller has handled it.
     */
    fun checkNewApp(callback: Callback) {
        callback.before()
        httpManager.checkVersion(object : HttpManager.VersionCallback {
            override fun onResponse(updateApp: UpdateAppBean) {
                if (updateApp.isUpdate) {
                    if (!callback.hasNew(updateApp, this@UpdateAppManager)) showDialog(updateApp)
                } else {
                    callback.noNew()
                }
                callback.after()
            }

            override fun onError(error: String?) {
                callback.error(error ?: "")
                callback.after()
            }
        })
    }

    /** A mandatory update (isConstraint) can't be put off. */
    fun showDialog(updateApp: UpdateAppBean) {
        if (activity.isFinishing) return
        val message = StringBuilder()
        if (!updateApp.targetSize.isNullOrEmpty()) message.append("Size: ").append(updateApp.targetSize).append('\n')
        message.append(updateApp.updateLog ?: "")
        val builder = AlertDialog.Builder(activity)
            .setTitle("New version " + (updateApp.newVersion ?: ""))
            .setMessage(message)
            .setCancelable(!updateApp.isConstraint)
            .setPositiveButton("Update") { _, _ -> download(updateApp) }
        if (!updateApp.isConstraint) builder.setNegativeButton("Later", null)
        builder.show()
    }

    /** Downloads the apk through HttpManager.download, showing the progress, then opens the installer. */
    fun download(updateApp: UpdateAppBean) {
        val url = updateApp.apkFileUrl ?: return
        File(target).mkdirs()
        val fileName = url.substringBefore('?').substringAfterLast('/').ifEmpty { "update.apk" }
        val progress = AlertDialog.Builder(activity)
            .setTitle("Downloading " + (updateApp.newVersion ?: ""))
            .setMessage("0%")
            .setCancelable(false)
            .create()
        httpManager.download(url, target, fileName, object : HttpManager.FileCallback {
            override fun onBefore() {
                if (!activity.isFinishing) progress.show()
            }

            override fun onProgress(progressValue: Float, total: Long) {
                progress.setMessage("${(progressValue * 100).toInt()}%")
            }

            override fun onError(error: String?) {
                progress.dismiss()
                Toast.makeText(activity, error ?: "Download failed", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(file: File) {
                progress.dismiss()
                install(file)
            }
        })
    }

    private fun install(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            // No installer may take a file uri here; the apk stays where it was downloaded.
            Toast.makeText(activity, file.absolutePath, Toast.LENGTH_LONG).show()
        }
    }
}
