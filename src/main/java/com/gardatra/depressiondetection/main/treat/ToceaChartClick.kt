/*
 * No-argument callback that, on each call, hands the Tocea binding's chart view and its root
 * context to onClickChart.
 */
package com.gardatra.depressiondetection.main.treat

import com.gardatra.depressiondetection.databinding.ItemXiaoyuChartToceaComposeBinding

private class ToceaChartClick(
    private val binding: ItemXiaoyuChartToceaComposeBinding
) : () -> Unit {

    override fun invoke() {
        onClickChart(binding.root.context, binding.chart)
    }
}
