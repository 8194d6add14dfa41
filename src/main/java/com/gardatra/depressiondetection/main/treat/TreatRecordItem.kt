/*
 * Implements the LazyItemScope.() -> Unit function type, so one instance can be given directly as
 * list-item content that draws TreatRecord for its CbtRecord.
 */
package com.gardatra.depressiondetection.main.treat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gardatra.depressiondetection.model.entity.CbtRecord

class TreatRecordItem(
    private val cbtRecord: CbtRecord
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        TreatRecord(cbtRecord = cbtRecord)
    }
}
