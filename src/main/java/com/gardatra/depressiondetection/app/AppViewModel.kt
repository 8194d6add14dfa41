/*
 * Holds the current evaluation batch, meaning its table records and its set of pre-questions, and
 * answers the navigation queries the screens make about it. getBatchTables clears the old state,
 * then loads the tables and the questions. startTest runs that load behind a loading dialog and
 * then sends the activity to the question screen or to a table start screen. Until a load
 * succeeds, the table queries return null or false. get() asks for the instance from the
 * application's ViewModelStore, so every caller shares the same state.
 */
package com.gardatra.depressiondetection.app

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.gardatra.depressiondetection.DepressionApplication
import com.gardatra.depressiondetection.batchquestion.BatchQuestionActivity
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.BatchQuestions
import com.gardatra.depressiondetection.model.entity.BatchTables
import com.gardatra.depressiondetection.model.entity.IResults
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.tables.other.TableOtherStartActivity
import com.gardatra.depressiondetection.tables.self.TableSelfStartActivity
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.LoadingDialogUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AppViewModel : ViewModel() {

    val mainActivityInfo = MainActivityInfo()

    // The WeChat pay result, for the screen that waits for it
    val wxPayInfo = WxPayInfo()

    var batchTables: BatchTables? = null
    var batchQuestions: BatchQuestions? = null

    /**
     * This is also true when no batch is loaded, because null != 1.
     */
    fun hasQuestionsFinished(): Boolean = batchTables?.status != 1

    fun toPage(page: Int) {
        mainActivityInfo.pagePosition.value = page
    }

    fun sessionId(): String? = batchTables?.sessionId

    fun resetPage() {
        mainActivityInfo.pagePosition.value = 0
    }

    fun tableInfos() = batchTables?.evalRecords?.map { it.table }

    /**
     * These are the unfinished records in list order, so the first one is the table that comes
     * next.
     */
    fun toDoTableInfos() = batchTables?.evalRecords?.filter { !it.finished() }?.map { it.table }

    fun displayReport() = batchTables?.reportDisplayEnabled ?: false

    fun aiEvalCamEnabled() = batchTables?.aiEvalCamEnabled() ?: false

    fun hasTodoOtherTable() = batchTables?.hasTodoOtherTable() ?: false

    fun needAnswerQuestions() = !batchQuestions?.info.isNullOrEmpty()

    fun hasNext(): Boolean = toDoTableInfos()?.isNotEmpty() == true

    fun nextType(): Int? = next()?.type

    /**
     * Gives -1 when every record is finished, and null when no batch is loaded.
     */
    fun nextPosition(): Int? = batchTables?.evalRecords?.indexOfFirst { !it.finished() }

    fun next() = toDoTableInfos()?.firstOrNull()

    fun nextEvalRecord() = batchTables?.evalRecords?.find { !it.finished() }

    fun finishNext(time: Long) {
        nextEvalRecord()?.finish(time)
    }

    /**
     * Walks the records in order and is true only if the first unfinished table is type 2 and no
     * finished type-2 table comes before it. For example, types [1 done, 2 open] give true, while
     * [2 done, 2 open] give false.
     */
    fun isFirstOtherTable(): Boolean {
        val records = batchTables?.evalRecords ?: return false
        for (r in records) {
            if (!r.finished()) {
                return r.table.type == 2
            } else if (r.table.type == 2) {
                return false
            }
        }
        return false
    }

    fun resetBatchTable() {
        batchTables = null
        batchQuestions = null
    }

    suspend fun getBatchTables(sessionId: String): IResults {
        // Clearing first means a failed request leaves no state from the previous session.
        resetBatchTable()

        val service = HttpModule.retrofit.create(ApiService::class.java)
        val apiResults = service.getBatchTables(sessionId)
        if (apiResults !is Results.Success) {
            return apiResults
        }

        // The tables are kept even if the question request below fails. The caller's result,
        // however, reflects only that second request.
        batchTables = apiResults.data?.filter()

        val apiQuestionResults = HttpModule.retrofit.create(ApiService::class.java).getBatchQuestions(sessionId)
        if (apiQuestionResults is Results.Success) {
            batchQuestions = apiQuestionResults.data
        }

        return apiQuestionResults
    }

    fun startTest(
        fragmentManager: FragmentManager,
        activityRef: WeakReference<AppCompatActivity>,
        enableController: Boolean,
        lifecycleScope: CoroutineScope,
        sessionId: String
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The load runs as a Deferred so the dialog's cancel callback can stop it. A cancelled
            // Deferred makes await throw, so the rest of the block is skipped.
            val deferred = async { getBatchTables(sessionId) }
            LoadingDialogUtils.show(fragmentManager) {
                deferred.cancel()
            }

            val results = deferred.await()
            LoadingDialogUtils.cancel()
            if (!results.isOk()) {
                FToastUtils.showShort(results.error())
                return@launch
            }

            // The activity may have been destroyed during the request. In that case the results
            // are dropped without navigating.
            val activity = activityRef.get() ?: return@launch

            if (hasQuestionsFinished()) {
                // A null type, meaning no unfinished table, also takes the other-table route.
                if (nextType() != 1) {
                    TableOtherStartActivity.launch(activity)
                } else {
                    TableSelfStartActivity.launch(activity)
                }
                if (enableController) {
                    activity.finish()
                }
            } else {
                BatchQuestionActivity.launch(activity)
                if (enableController) {
                    activity.finish()
                }
            }
        }
    }

    companion object {
        fun get(): AppViewModel {
            return ViewModelProvider(
                DepressionApplication.application as ViewModelStoreOwner,
                ViewModelProvider.AndroidViewModelFactory.getInstance(DepressionApplication.application)
            )[AppViewModel::class.java]
        }
    }
}
