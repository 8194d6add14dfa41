/*
 * Starts an update check through the update library, with UpdateAppHttpUtil doing the network
 * calls and a data folder under the app's files directory as the download target. autoCheck
 * separates background checks from checks the user asked for. Only a manual check shows a toast,
 * either when the app is already up to date or when the check fails.
 */
package com.gardatra.depressiondetection.utils

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.DepressionApplication
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getString
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateAppManager
import com.vector.update_app_kotlin.Callback
import com.vector.update_app_kotlin.updateApp
import java.io.File

class UpdateAppUtil {

    companion object {

        fun checkUpdate(activity: Activity,autoCheck : Boolean) {
            //更新地址
            val manager = activity.updateApp(UpdateAppHttpUtil()) {
                // The path ends with a separator, giving filesDir/data/.
                setTargetPath(DepressionApplication.application.filesDir.toString() + File.separator + "data" + File.separator)
            }
            manager.checkNewApp(Callback().apply {
                onBefore {
                }
                noNewApp {
                    if (!autoCheck) {
                        FToastUtils.showShort(R.string.already_newest_version.getString());
                    }
                }
                hasNewApp{ updateApp: UpdateAppBean, updateAppManager: UpdateAppManager ->
                    //定义什么情况下提示更新
                    LogUtils.e(updateApp.isConstraint)
                     // Yields true only for an automatic check of an update that is not forced.
                     // Manual checks and forced updates yield false.
                     return@hasNewApp autoCheck &&  !updateApp.isConstraint
                }
                onError {
                    if(!autoCheck) {
                        FToastUtils.showShort(it);
                    }
                }
                onAfter {
                }
            })
        }

    }
}
