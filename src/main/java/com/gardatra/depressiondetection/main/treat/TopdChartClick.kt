/*
 * Wraps a Topd chart binding as a callback that calls onClickChart with its root context and
 * chart.
 */
package com.gardatra.depressiondetection.main.treat

import com.gardatra.depressiondetection.databinding.ItemXiaoyuChartTopdComposeBinding

private class TopdChartClick(
    private val binding: ItemXiaoyuChartTopdComposeBinding
) : () -> Unit {

    override fun invoke() {
        onClickChart(binding.root.context, binding.chart)
    }
}
