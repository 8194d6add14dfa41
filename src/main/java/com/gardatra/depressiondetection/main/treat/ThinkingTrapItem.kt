/*
 * Holds one CbtRecord and renders it as a lazy-list row through ThinkingTrap.
 */
package com.gardatra.depressiondetection.main.treat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gardatra.depressiondetection.model.entity.CbtRecord

class ThinkingTrapItem(
    private val cbtRecord: CbtRecord
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Both fields are joined with a colon, so trap X with content Y shows as "X: Y".
        ThinkingTrap(thinkingTrap = "${cbtRecord.thinkingTrap}: ${cbtRecord.content}")
    }
}
