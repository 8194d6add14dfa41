/*
 * Inside one async job on the Main dispatcher, gets the consult session and, when it has an id,
 * loads that session's tables through getBatchTables. A loading dialog covers the wait, and
 * cancelling the dialog cancels the job. A failure from either step becomes a toast. On success,
 * an activity still reachable through the weak reference opens XiaoYuZiXunActivity and may finish
 * itself.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.LoadingDialogUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Starts the user's unfinished AI consult, or a new one, as the current batch, then opens
 * XiaoYuZiXunActivity on it.
 */
fun AppViewModel.startXiaoYuTest(
    fragmentManager: FragmentManager,
    activityRe: WeakReference<AppCompatActivity>,
    finishLastActivity: Boolean,
    scope: CoroutineScope
) {
    scope.launch(Dispatchers.Main) {
        val deferred = async {
            val session = HttpModule.retrofit.create(ApiService::class.java).getXiaoYuSession()
            // A failed or id-less session result is returned as it is, so its error reaches the
            // toast below.
            val sessionId = (session as? Results.Success)?.data?.sessionId ?: return@async session
            getBatchTables(sessionId)
        }
        LoadingDialogUtils.show(fragmentManager) {
            deferred.cancel()
        }

        // If the dialog was cancelled, await throws CancellationException and the rest of the
        // launch does not run.
        val results = deferred.await()
        LoadingDialogUtils.cancel()
        if (!results.isOk()) {
            FToastUtils.showShort(results.error())
            return@launch
        }

        val activity = activityRe.get() ?: return@launch
        XiaoYuZiXunActivity.launch(activity)
        if (finishLastActivity) {
            activity.finish()
        }
    }
}
