/*
 * Builds the test tab. It inflates the layout, moves the toolbar below the status bar, and wires
 * two controls: one opens TableBuyActivity and the other calls toPageIndex(2) on the host
 * MainActivity.
 */
package com.gardatra.depressiondetection.main.test

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.gardatra.depressiondetection.buy.TableBuyActivity
import com.gardatra.depressiondetection.databinding.FragmentTestBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.main.MainActivity

class TestFragment: Fragment() {

    private lateinit var binding: FragmentTestBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTestBinding.inflate(inflater)

        initView()

        return binding.root
    }

    private fun initView() {
        // The cast requires MarginLayoutParams, and setting layoutParams again, rather than only
        // changing them, makes the view lay out with the new top margin.
        binding.toolbar.layoutParams = binding.toolbar.layoutParams.apply {
            (this as ViewGroup.MarginLayoutParams)
            this.topMargin = BarUtils.getStatusBarHeight()
        }

        binding.btSelect.onClick(lifecycleScope = lifecycleScope) {
            startActivity(Intent(requireContext(), TableBuyActivity::class.java))
        }
        // requireActivity is cast to MainActivity, so any other host activity throws
        // ClassCastException here.
        binding.tvHistory.onClickInActivity {
            (requireActivity() as MainActivity).toPageIndex(2)
        }
    }
}
