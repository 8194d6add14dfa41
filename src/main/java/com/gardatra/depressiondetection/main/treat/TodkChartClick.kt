/*
 * Function value for the Todk chart binding; invoking it passes the chart and root context to
 * onClickChart.
 */
package com.gardatra.depressiondetection.main.treat

import com.gardatra.depressiondetection.databinding.ItemXiaoyuChartTodkComposeBinding

private class TodkChartClick(
    private val binding: ItemXiaoyuChartTodkComposeBinding
) : () -> Unit {

    override fun invoke() {
        onClickChart(binding.root.context, binding.chart)
    }
}
