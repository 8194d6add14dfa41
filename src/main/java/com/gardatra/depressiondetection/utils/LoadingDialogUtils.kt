/*
 * Keeps at most one loading dialog through a single static reference: each show dismisses the
 * previous dialog before creating a new one, and cancel dismisses it and clears the reference.
 * showR starts an action in the caller's scope, then shows the dialog with a listener that cancels
 * the action's job. The dialog is dismissed in every case, whether the action succeeds, fails or
 * is cancelled.
 */
package com.gardatra.depressiondetection.utils

import androidx.fragment.app.FragmentManager
import com.gardatra.depressiondetection.model.entity.Results
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

class LoadingDialogUtils private constructor() {
    /**
     * Blocks instantiation, even through reflection, since every member lives in the companion.
     */
    init {
        throw UnsupportedOperationException("cannot be instantiated")
    }

    companion object {

        private var sLoadingDialog: LoadingDialog? = null
        private val TAG = LoadingDialogUtils::class.java.simpleName;

        /**
         * Show loading dialog.
         *
         * @param fragmentManager The fragment manager.
         * @param listener On cancel loading dialog listener.
         */
        fun show(fragmentManager: FragmentManager,cancelable: Boolean = false, listener: (() -> Unit)? = null) {

            //如果已经有了，则取消
            sLoadingDialog?.dismissAllowingStateLoss();

            sLoadingDialog = LoadingDialog(listener)
            sLoadingDialog!!.isCancelable = cancelable;
            sLoadingDialog!!.show(fragmentManager, null)
        }

        fun show(fragmentManager: FragmentManager, listener: (() -> Unit)? = null) {
            // This overload makes the dialog cancelable, unlike the three-argument form, whose
            // default is false.
            show(fragmentManager,true,listener)
        }



        /**
         * Shows the loading dialog while action runs and returns its result; cancelling the dialog
         * cancels the action, which then gives a Failure.
         */
        suspend fun <T> showR(
            scope: CoroutineScope,
            fragmentManager: FragmentManager,
            action: suspend () -> Results<T>,
            isCancelable: Boolean = false
        ): Results<T> {
            val job = scope.async { action() }
            show(fragmentManager, isCancelable) { job.cancel() }
            return try {
                job.await()
            } catch (e: CancellationException) {
                // Rethrows if the calling coroutine was itself cancelled, so only cancellation of
                // the action's job, such as from the dialog, becomes a Failure.
                coroutineContext.ensureActive()
                Results.Failure(e)
            } finally {
                cancel()
            }
        }

        /**
         * Cancel loading dialog.
         */
        fun cancel() {
            if (sLoadingDialog != null) {
                sLoadingDialog?.dismissAllowingStateLoss();
            }
            sLoadingDialog = null;
        }

    }
}
