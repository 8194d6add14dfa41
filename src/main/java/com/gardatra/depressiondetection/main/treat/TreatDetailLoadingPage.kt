/*
 * Box content that watches the record and service-status LiveData and shows DetailList only once a
 * record is present, passing continueCbt straight through.
 */
package com.gardatra.depressiondetection.main.treat

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.MutableLiveData
import com.gardatra.depressiondetection.model.entity.CbtRecord

private class TreatDetailLoadingPage(
    private val cbtRecord: MutableLiveData<CbtRecord>,
    private val cbtServiceStatus: MutableLiveData<String>,
    private val continueCbt: () -> Unit
) : @Composable BoxScope.() -> Unit {

    @Composable
    override fun invoke(scope: BoxScope) {
        // Each observeAsState reads the current value and recomposes when it changes.
        val recordObserved = cbtRecord.observeAsState().value
        val status = cbtServiceStatus.observeAsState().value
        // Until a record arrives nothing is drawn; a null status is passed on as is.
        if (recordObserved != null) DetailList(recordObserved, status, continueCbt)
    }
}
