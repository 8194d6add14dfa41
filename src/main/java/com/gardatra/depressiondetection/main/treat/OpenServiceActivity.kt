package com.gardatra.depressiondetection.main.treat

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.unit.ExperimentalUnitApi

import com.gardatra.depressiondetection.model.entity.CbtServicePayRequest

class OpenServiceActivity : AppCompatActivity() {
    private val viewModel: OpenServiceViewModel by viewModels()

    @ExperimentalUnitApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OpenServicePage(
                { this.finish() },
                {
                    // Pay for the service at the selected position, if the list is loaded
                    val selected = viewModel.selected.value
                    val list = viewModel.serviceList
                    // Taps do nothing until both a selection and the loaded list exist, so they
                    // are ignored while loading or after a failed fetch.
                    val current = if (selected != null && list != null) list[selected] else null
                    if (current != null) {
                        // The request carries the chosen service's id, month and price; the fourth
                        // field is left null.
                        CbtPaySelectActivity.launch(
                            this,
                            CbtServicePayRequest(
                                current.id,
                                current.month,
                                current.price,
                                null
                            )
                        )
                    }
                }
            )
        }
    }
}
