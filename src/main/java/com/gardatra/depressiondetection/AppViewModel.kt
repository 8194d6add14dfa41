/*
 * Holds state shared across screens: session id, phone, the table list and a report-display flag.
 * get() fetches it from the application's ViewModelStore, so callers share one instance; reset()
 * clears all four fields.
 */
package com.gardatra.depressiondetection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gardatra.depressiondetection.entity.TableInfo

class AppViewModel : ViewModel() {

    var sessionId: String? = null
    var phone: String? = null
    var tableInfos: List<TableInfo> = listOf()

    /**
     * True for -1 through size-2: with three tables, -1, 0 and 1 give true and 2 gives false; an
     * empty list always gives false.
     */
    fun hasNext(position: Int): Boolean {
        return position < tableInfos.size - 1 && position >= -1
    }

    var reportDisplayEnabled: Int? = null

    fun type(position: Int): Int? {
        return currentTableInfo(position)?.tableType
    }

    fun currentTableInfo(position: Int): TableInfo? {
        return if (tableInfos.isNotEmpty() && position in tableInfos.indices) {
            tableInfos[position]
        } else {
            null
        }
    }

    fun reset() {
        sessionId = null
        phone = null
        tableInfos = listOf()
        reportDisplayEnabled = null
    }

    companion object {
        fun get(): AppViewModel {
            return ViewModelProvider(
                DepressionApplication.application,
                ViewModelProvider.AndroidViewModelFactory.getInstance(DepressionApplication.application)
            ).get(AppViewModel::class.java)
        }
    }
}
