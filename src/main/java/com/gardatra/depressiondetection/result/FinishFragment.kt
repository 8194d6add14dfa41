/*
 * Shows the closing screen that ResultActivity uses when no report is to be displayed; its start
 * button reopens the main activity and sends the shared AppViewModel back to page 0.
 */
package com.gardatra.depressiondetection.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.FragmentFinishBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.main.MainActivity

class FinishFragment : Fragment() {
    private lateinit var binding: FragmentFinishBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored in the lateinit field before initView runs, because the click setup reads it.
        binding = FragmentFinishBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView(){
        binding.btStart.onClick(lifecycleScope= lifecycleScope) {
            MainActivity.launch(requireContext())
            AppViewModel.get().toPage(page = 0)
        }
    }
}
